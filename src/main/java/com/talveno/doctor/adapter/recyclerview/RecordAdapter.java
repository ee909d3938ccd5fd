/*
 * Shows a list of recordings, one RecordViewHolder per RecordItemModel, and tracks which one is
 * marked as playing through each model's isPlay flag. The click listener set on the adapter is
 * handed to every holder as it is bound.
 */
package com.talveno.doctor.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talveno.doctor.R;
import com.talveno.doctor.mvp.model.RecordItemModel;

import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter {
    private List<RecordItemModel> models;
    private Context context;
    private RecordViewHolder.onItemClickListener onItemClickListener;

    public RecordAdapter(Context context, List<RecordItemModel> models) {
        this.context = context;
        this.models = models;
    }

    public void setOnItemClickListener(RecordViewHolder.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Sets isPlay only at the given index and clears it everywhere else: with four items and 2,
     * only item 2 is true, and -1 clears all. No row is redrawn here.
     */
    public void selectPlayPos(int selectPlayPos) {
        for (int i = 0; i < models.size(); i++) {
            if (i == selectPlayPos) {
                models.get(i).isPlay = true;
            } else {
                models.get(i).isPlay = false;
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_record, parent, false);
        RecordViewHolder recordViewHolder = new RecordViewHolder(context, view);
        return recordViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecordViewHolder recordViewHolder = (RecordViewHolder) holder;
        recordViewHolder.setData(models.get(position), position);
        // Passing the listener on each bind means a listener set after rows exist reaches them
        // when they are next bound.
        recordViewHolder.setOnItemClickListener(onItemClickListener);

    }

    @Override
    public int getItemCount() {
        return models.size();
    }
}
