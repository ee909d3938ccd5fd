/*
 * Shows intractable cases, one row per IntractableListModel, with avatar, name, sex, age, time and
 * the source doctor and hospital. The constructor keeps the caller's list reference, so the caller
 * must use the adapter's notify methods after changing it. Rows are inflated in onCreateViewHolder
 * and filled in onBindViewHolder, which also sends row taps to an optional OnItemClickListener by
 * position.
 */
package com.talveno.doctor.adapter.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.listener.OnItemClickListener;
import com.talveno.doctor.mvp.model.IntractableListModel;
import com.talveno.doctor.ui.view.MyImageView;

import java.util.List;

/**
 * 难症列表，适配器
 */
public class IntractableCaseListAdapter extends RecyclerView.Adapter {
    private static final String TAG = "IntractableCaseListAdap";
    private LayoutInflater inflater;
    private Context context;

    private List<IntractableListModel> dataList;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * May stay null, in which case taps are ignored; the click handler reads it at tap time, so it
     * can be set after rows are bound.
     */
    private OnItemClickListener onItemClickListener;

    public IntractableCaseListAdapter(Context context, List<IntractableListModel> dataList) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_intractable_case_list, viewGroup, false);
        return new IntractableCaseListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        IntractableCaseListAdapter.ViewHolder holder = (IntractableCaseListAdapter.ViewHolder) viewHolder;
        final IntractableListModel model = dataList.get(position);

        Glide.with(context).load(model.avatar).into(holder.imgHeadpic);

        // Null or empty fields become empty text, and every field is set on each bind, so a
        // recycled row never keeps the previous item's text.
        String name = TextUtils.isEmpty(model.name) ? "" : model.name;
        holder.tvName.setText(name);
        String age = TextUtils.isEmpty(model.age) ? "" : model.age;
        holder.tvAge.setText(age);
        String sex = TextUtils.isEmpty(model.sex) ? "" : model.sex;
        holder.tvSex.setText(sex);
        // Missing parts turn into empty strings while the label and spacing stay, so doctorname
        // "A" with no hospital shows "来自： A   ".
        String com = "来自： " + (TextUtils.isEmpty(model.doctorname) ? "" : model.doctorname) + "   " + (TextUtils.isEmpty(model.hospital) ? "" : model.hospital);
        holder.tvCom.setText(com);
        String time = TextUtils.isEmpty(model.time) ? "" : model.time;
        holder.tvTime.setText(time);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // This is the position captured when the row was bound, so it stays current
                    // only until the list changes and the row is rebound.
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return CommentUtil.isEmpty(dataList) ? 0 : dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_headpic)
        MyImageView imgHeadpic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_sex)
        TextView tvSex;
        @BindView(R.id.tv_age)
        TextView tvAge;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_com)
        TextView tvCom;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
