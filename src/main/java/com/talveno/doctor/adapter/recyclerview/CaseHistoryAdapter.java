/*
 * Shows case history entries as a two-sided conversation, each row placed on the left or the right
 * by its model's position field. Every row inflates both sides and hides one, so the same holder
 * can serve either side when recycled. insertData puts new entries in front of the existing ones
 * in the shared list and tells the view only about the inserted range. Binding shows or hides the
 * time line and a trailing spacer depending on the entry and on whether it is the last row.
 */
package com.talveno.doctor.adapter.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.mvp.model.CaseHistoryItemModel;

import java.util.ArrayList;
import java.util.List;

public class CaseHistoryAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference and changed in place by insertData, so the caller's list changes too.
     */
    private List<CaseHistoryItemModel> dataList;
    private LayoutInflater inflater;
    private Context context;


    public CaseHistoryAdapter(Context context, List<CaseHistoryItemModel> dataList) {
        this.context = context;
        this.dataList = dataList;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Prepends items. With [A, B] held and [X, Y] given, the list becomes [X, Y, A, B] and rows 0
     * to 1 are reported as inserted, so the existing rows shift down without a full redraw.
     */
    public void insertData(List<CaseHistoryItemModel> insertList) {
        List<CaseHistoryItemModel> tmpList = new ArrayList<>();
        // The copy is needed because clearing dataList below would otherwise lose the existing
        // entries.
        tmpList.addAll(dataList);
        int insertCount = insertList.size();
        dataList.clear();
        dataList.addAll(insertList);
        dataList.addAll(tmpList);
        notifyItemRangeInserted(0, insertCount);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_case_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        CaseHistoryItemModel model = dataList.get(position);
        // Only the exact value "left" selects the left side; null or any other value, such as
        // "right", falls through to the right side.
        if (TextUtils.equals(model.position, "left")) {
            setLeftData(viewHolder, model, position);
        } else {
            setRightData(viewHolder, model, position);
        }
    }

    @Override
    public int getItemCount() {
        return CommentUtil.isEmpty(dataList) ? 0 : dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_headpic_left)
        ImageView imgHeadpicLeft;
        @BindView(R.id.tv_left_msg)
        TextView tvLeftMsg;
        @BindView(R.id.tv_time_left)
        TextView tvTimeLeft;
        @BindView(R.id.cons_left)
        ConstraintLayout consLeft;
        @BindView(R.id.img_headpic_right)
        ImageView imgHeadpicRight;
        @BindView(R.id.tv_right_msg)
        TextView tvRightMsg;
        @BindView(R.id.tv_time_right)
        TextView tvTimeRight;
        @BindView(R.id.cons_right)
        ConstraintLayout consRight;
        @BindView(R.id.holder_left)
        View holderLeft;
        @BindView(R.id.holder_right)
        View holderRight;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Fills the left group and hides the right one; both visibilities are set every time because a
     * recycled holder may have last shown the other side.
     */
    private void setLeftData(ViewHolder holder, CaseHistoryItemModel model, int position) {
        holder.consLeft.setVisibility(View.VISIBLE);
        holder.consRight.setVisibility(View.GONE);

        // Glide loads the avatar asynchronously into the image view, tied to this context's
        // lifecycle.
        Glide.with(context).load(model.avatar).into(holder.imgHeadpicLeft);

        // Null or empty content becomes an empty string, so a recycled row never keeps an older
        // message.
        String tvMsg = TextUtils.isEmpty(model.content) ? "" : model.content;
        holder.tvLeftMsg.setText(tvMsg);

        // With no time, the time line is hidden rather than left blank; otherwise it is shown
        // again in case an earlier bind hid it.
        if (TextUtils.isEmpty(model.time)) {
            holder.tvTimeLeft.setVisibility(View.GONE);
        } else {
            holder.tvTimeLeft.setVisibility(View.VISIBLE);
            holder.tvTimeLeft.setText(model.time);
        }

        // The spacer shows only under the final row: with five entries, only position 4 gets it.
        if (position == dataList.size() - 1) {
            holder.holderLeft.setVisibility(View.VISIBLE);
        } else {
            holder.holderLeft.setVisibility(View.GONE);
        }
    }

    /**
     * Mirror of setLeftData for the right-hand side, with the same content, time and spacer rules.
     */
    private void setRightData(ViewHolder holder, CaseHistoryItemModel model, int position) {
        holder.consLeft.setVisibility(View.GONE);
        holder.consRight.setVisibility(View.VISIBLE);

        Glide.with(context).load(model.avatar).into(holder.imgHeadpicRight);

        String tvMsg = TextUtils.isEmpty(model.content) ? "" : model.content;
        holder.tvRightMsg.setText(tvMsg);

        if (TextUtils.isEmpty(model.time)) {
            holder.tvTimeRight.setVisibility(View.GONE);
        } else {
            holder.tvTimeRight.setVisibility(View.VISIBLE);
            holder.tvTimeRight.setText(model.time);
        }

        if (position == dataList.size() - 1) {
            holder.holderRight.setVisibility(View.VISIBLE);
        } else {
            holder.holderRight.setVisibility(View.GONE);
        }
    }
}
