/*
 * Lists music records, each bound through a MusicRecordPlayViewHolder that receives the record,
 * its position and the click listener. selectPlayPos sets the isPlay flag only on the record at
 * the given position, clears it on all others and redraws every row. At most one record is
 * therefore flagged as playing at a time.
 */
package com.talveno.doctor.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.mvp.model.MusicRecordModel;
import com.talveno.doctor.mvp.viewholder.MusicRecordPlayViewHolder;

import java.util.List;

public class MusicRecordAdapter extends RecyclerView.Adapter {
    private static final String TAG = "MusicRecordAdapter";
    private List<MusicRecordModel> dataList;
    private Context context;
    /**
     * Handed to each holder on every bind, so a listener set after the rows exist reaches them
     * once they are rebound.
     */
    private MusicRecordPlayViewHolder.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(MusicRecordPlayViewHolder.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public MusicRecordAdapter(List<MusicRecordModel> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    public void selectPlayPos(int pos) {
        // A position outside 0 to size-1, for example -1, matches no index and so leaves every
        // record not playing.
        for (int i = 0; i < dataList.size(); i++) {
            if (i == pos) {
                dataList.get(i).isPlay = true;
            } else {
                dataList.get(i).isPlay = false;
            }
        }
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music_record, parent, false);
        // The holder gets the Context passed to the constructor, not the parent view's context.
        return new MusicRecordPlayViewHolder(context, item_view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final MusicRecordPlayViewHolder viewHolder = (MusicRecordPlayViewHolder) holder;
        final MusicRecordModel musicRecordModel = dataList.get(position);
        viewHolder.setOnItemClickListener(onItemClickListener);
        viewHolder.setData(musicRecordModel, position);
    }

    @Override
    public int getItemCount() {
        return CommentUtil.isEmpty(dataList) ? 0 : dataList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it follows the row slot rather than any particular
        // record.
        return position;
    }
}
