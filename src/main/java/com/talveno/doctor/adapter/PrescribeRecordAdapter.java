/*
 * RecyclerView adapter for prescription records. setItems replaces and addItems appends to an
 * owned list, and each call rebinds all rows. onBindViewHolder fills a row from the record's
 * userInfo, status, courier number and medicine titles. It hands the record to the click listener
 * if one is set. type is fixed at construction and decides whether the courier line may appear.
 */
package com.talveno.doctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talveno.doctor.R;
import com.talveno.doctor.mvp.model.PrescribeRecordModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Prescription records of one type: "doctor" (诊间订单) or "revisit" (安心取药). Only revisit
 * records are sent out, so only they show a courier number.
 */
public class PrescribeRecordAdapter extends RecyclerView.Adapter<PrescribeRecordAdapter.ViewHolder> {
    private Context context;
    private String type;
    /**
     * Owned list: callers' elements are copied in, so later changes to the caller's list do not
     * alter the rows.
     */
    private List<PrescribeRecordModel.PrescribeRecord> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(PrescribeRecordModel.PrescribeRecord itemModel);
    }

    public PrescribeRecordAdapter(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setItems(List<PrescribeRecordModel.PrescribeRecord> list) {
        // A null list leaves the adapter empty.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addItems(List<PrescribeRecordModel.PrescribeRecord> list) {
        // Used for appending further records; a null list adds nothing but still refreshes.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prescribe_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PrescribeRecordModel.PrescribeRecord record = items.get(position);
        PrescribeRecordModel.PrescribeRecord.UserInfo userInfo = record.userInfo;
        // Holders are recycled, so the else branch resets every view; without it, a record with no
        // userInfo would show the previous row's patient.
        if (userInfo != null) {
            Glide.with(context).load(userInfo.pic).into(holder.pic);
            holder.name.setText(userInfo.name);
            // A missing sex or age becomes empty text, so a null age still leaves the sex followed
            // by a space.
            holder.sexAge.setText((userInfo.sex == null ? "" : userInfo.sex) + " " + (userInfo.age == null ? "" : userInfo.age));
            // The VIP badge shows only when isvip is exactly "1"; null or any other value hides
            // it.
            holder.vip.setVisibility("1".equals(userInfo.isvip) ? View.VISIBLE : View.GONE);
            holder.time.setText(userInfo.medictime);
        } else {
            // Loading null clears the image a recycled view was still showing.
            Glide.with(context).load((String) null).into(holder.pic);
            holder.name.setText("");
            holder.sexAge.setText("");
            holder.vip.setVisibility(View.GONE);
            holder.time.setText("");
        }
        holder.status.setText(record.medicStatus);
        // For any type other than "revisit", or for an empty courierNum, the line is hidden, which
        // also resets recycled rows.
        if ("revisit".equals(type) && !TextUtils.isEmpty(record.courierNum)) {
            holder.courier.setVisibility(View.VISIBLE);
            holder.courier.setText("快递单号：" + record.courierNum);
        } else {
            holder.courier.setVisibility(View.GONE);
        }
        // One medicine title per line; a null and an empty medicArry both leave it blank.
        StringBuilder medicines = new StringBuilder();
        if (record.medicArry != null) {
            for (PrescribeRecordModel.PrescribeRecord.Medicine medicine : record.medicArry) {
                // A newline goes only between titles, so titles A and B give "A\nB" with no
                // trailing break.
                if (medicines.length() > 0) {
                    medicines.append("\n");
                }
                medicines.append(medicine.title);
            }
        }
        holder.medicines.setText(medicines);
        // The listener field is read at click time, so a listener set after binding still gets the
        // click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(record);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the row's views once per holder, so binding does not search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView pic;
        TextView name, sexAge, vip, time, status, courier, medicines;

        ViewHolder(View view) {
            super(view);
            pic = view.findViewById(R.id.item_prescribe_record_pic);
            name = view.findViewById(R.id.item_prescribe_record_name);
            sexAge = view.findViewById(R.id.item_prescribe_record_sex_age);
            vip = view.findViewById(R.id.item_prescribe_record_vip);
            time = view.findViewById(R.id.item_prescribe_record_time);
            status = view.findViewById(R.id.item_prescribe_record_status);
            courier = view.findViewById(R.id.item_prescribe_record_courier);
            medicines = view.findViewById(R.id.item_prescribe_record_medicines);
        }
    }
}
