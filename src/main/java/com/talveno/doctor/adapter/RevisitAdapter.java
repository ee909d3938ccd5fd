/*
 * Shows revisit index models in a RecyclerView using item_revisit rows and reports taps by
 * position. Each row's views are bound by ButterKnife in the ViewHolder constructor.
 * onBindViewHolder loads the head picture with Glide and fills name, age and the two times. It
 * also picks the sex icon, the last-time colours and the visibility of imgtyle from the model. The
 * adapter is the click listener for every row; it recovers the position from the tag set during
 * binding and passes it to the listener registered with setOnItemClickListener.
 */
package com.talveno.doctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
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
import com.talveno.doctor.mvp.model.RevisitIndexModel;
import com.talveno.doctor.ui.view.MyImageView;

import java.util.List;

public class RevisitAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private List<RevisitIndexModel> models;
    private Context context;

    public RevisitAdapter(List<RevisitIndexModel> models, Context context) {
        this.models = models;
        this.context = context;
    }


    /**
     * Stays null until set; taps are dropped while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_revisit, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        // A single listener serves all rows, so the tapped row is known only from its tag.
        itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The stored position is the one from this bind; onClick casts it back to int.
        viewHolder.view.setTag(position);
        final RevisitIndexModel model = models.get(position);
        // model.pic is passed to Glide as given, with no base URL prepended.
        Glide.with(context).load(model.pic).into(viewHolder.itemRevisitHeadPic);
        viewHolder.itemRevisitName.setText(model.realname);
        viewHolder.itemRevisitOld.setText(model.age);
        viewHolder.revisitStartTime.setText(model.ghtime);
        viewHolder.revisitLastTime.setText(model.cftime);
        // A null sex falls back to the man icon, as does any value other than "女".
        if (model.sex != null){
            if (model.sex.equals("女")){
                viewHolder.itemRevisitSixPic.setImageResource(R.drawable.revisit_woman);
            }else {
                viewHolder.itemRevisitSixPic.setImageResource(R.drawable.revisit_man);
            }
        }else {
            viewHolder.itemRevisitSixPic.setImageResource(R.drawable.revisit_man);
        }
        // status must be non-null because equals is called on it. Status "1" shows the red
        // last-time icon with both texts in #FF7384. Any other value restores the normal icon,
        // with #333333 for the time and #B3B3B3 for its label, so recycled rows never keep the red
        // state.
        if (model.status.equals("1")){
            viewHolder.revisitLastTimeImg.setImageResource(R.drawable.revisit_last_red);
            viewHolder.revisitLastTime.setTextColor(Color.parseColor("#FF7384"));
            viewHolder.revisitLastTimeText.setTextColor(Color.parseColor("#FF7384"));
        }else {
            viewHolder.revisitLastTimeImg.setImageResource(R.drawable.revisit_last);
            viewHolder.revisitLastTime.setTextColor(Color.parseColor("#333333"));
            viewHolder.revisitLastTimeText.setTextColor(Color.parseColor("#B3B3B3"));
        }
        String resource = model.resource;
        // imgtyle is hidden only when resource is exactly "online_imgtext"; a null, empty or any
        // other value shows it. Both branches set visibility, so a recycled row does not keep a
        // hidden state.
        if (!TextUtils.isEmpty(resource)){
            if (resource.equals("online_imgtext")){
                viewHolder.imgtyle.setVisibility(View.GONE);
            }else {
                viewHolder.imgtyle.setVisibility(View.VISIBLE);
            }
        }else {
            viewHolder.imgtyle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            int position = (int) v.getTag();
            onItemClickListener.onItemClick(position);
        }
    }

    /**
     * Static, so it holds no adapter reference. ButterKnife fills the annotated fields, so they
     * must not be private.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_revisit_head_pic)
        MyImageView itemRevisitHeadPic;
        @BindView(R.id.item_revisit_name)
        TextView itemRevisitName;
        @BindView(R.id.item_revisit_six_pic)
        ImageView itemRevisitSixPic;
        @BindView(R.id.item_revisit_old)
        TextView itemRevisitOld;
        @BindView(R.id.revisit_start_time)
        TextView revisitStartTime;
        @BindView(R.id.revisit_last_time_img)
        ImageView revisitLastTimeImg;
        @BindView(R.id.revisit_last_time_text)
        TextView revisitLastTimeText;
        @BindView(R.id.revisit_last_time)
        TextView revisitLastTime;
        @BindView(R.id.imgtyle)
        ImageView imgtyle;
        /**
         * The row root is kept in its own field so the bind step can set the position tag on it.
         */
        public View view;

        ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }
}
