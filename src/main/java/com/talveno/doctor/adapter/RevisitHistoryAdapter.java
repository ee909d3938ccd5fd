/*
 * Shows revisit history models in a RecyclerView with item_revisit_history rows, filling head
 * picture, name, age, a time and a sex icon. ButterKnife binds the views in the holder, and the
 * adapter listens to every row. Each bind stores the position as the row tag, and onClick hands
 * that position to the registered listener.
 */
package com.talveno.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talveno.doctor.R;
import com.talveno.doctor.mvp.model.RevisitHistoryModel;
import com.talveno.doctor.ui.view.MyImageView;

import java.util.List;

public class RevisitHistoryAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private List<RevisitHistoryModel> models;
    private Context context;

    public RevisitHistoryAdapter(List<RevisitHistoryModel> models, Context context) {
        this.models = models;
        this.context = context;
    }


    /**
     * Null until setOnItemClickListener is called; clicks are ignored until then.
     */
    private onItemClickListener onItemClickListener;

    public interface onItemClickListener{
        void onItemClick(int position);
    }

    public void setOnItemClickListener(RevisitHistoryAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_revisit_history, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.view.setTag(position);
        final RevisitHistoryModel model = models.get(position);
        // The picture value goes to Glide unchanged, with no base URL prepended.
        Glide.with(context).load(model.pic).into(viewHolder.itemRevisitHistoryHeadPic);
        viewHolder.itemRevisitHistoryName.setText(model.realname);
        viewHolder.itemRevisitHistoryOld.setText(model.age);
        // ghtime is the only time shown, placed in the last-time view.
        viewHolder.revisitHistroyLastTime.setText(model.ghtime);
        // sex must be non-null because equals is called on it; only "女" chooses the woman icon and
        // every other value gets the man icon.
        if (model.sex.equals("女")){
            viewHolder.itemRevisitHistorySixPic.setImageResource(R.drawable.revisit_woman);
        }else {
            viewHolder.itemRevisitHistorySixPic.setImageResource(R.drawable.revisit_man);
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // The cast unboxes the Integer position stored in onBindViewHolder.
            int position = (int) v.getTag();
            onItemClickListener.onItemClick(position);
        }
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields, and the root view is kept to
     * carry the position tag.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_revisit_history_head_pic)
        MyImageView itemRevisitHistoryHeadPic;
        @BindView(R.id.item_revisit_history_name)
        TextView itemRevisitHistoryName;
        @BindView(R.id.item_revisit_history_six_pic)
        ImageView itemRevisitHistorySixPic;
        @BindView(R.id.item_revisit_history_old)
        TextView itemRevisitHistoryOld;
        @BindView(R.id.revisit_histroy_last_time)
        TextView revisitHistroyLastTime;
        public View view;

        ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }
}
