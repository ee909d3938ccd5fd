/*
 * Binds a list of patient rows for a plain list: each row shows an avatar, a sex icon, name, age,
 * a date and a status chip. Rows reuse recycled views through a tag-held ViewHolder, so every bind
 * must set each child again. The constructor's key decides which date and status pair every row
 * reads: the appointment/call pair, or the visit pair. The list is held by reference, not copied,
 * so changes to it show on the next refresh.
 */
package com.talveno.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.model.PatientDownModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PatientDownAdapter extends BaseAdapter {
    List<PatientDownModel> datas;
    Context context;
    /**
     * Mode flag fixed at construction: "0" binds appointdate and callstatus, and any other value
     * binds visitdate and visitstatus.
     */
    String key;

    public PatientDownAdapter(List<PatientDownModel> datas, Context context, String key) {
        this.datas = datas;
        this.context = context;
        this.key = key;
    }

    public int getCount() {
        return this.datas.size();
    }

    public Object getItem(int position) {
        return this.datas.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Caches the six child views found once per inflated row, so rebinding a recycled row skips
     * the findViewById lookups.
     */
    private static class ViewHolder {
        TextView age;
        TextView change;
        TextView name;
        CircleImageView pic;
        ImageView sex;
        TextView time;

        private ViewHolder() {
        }
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when the list offers no recycled view; the holder rides on the
        // view's tag and is read back in the else branch.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(this.context, R.layout.patient_down_item, null);
            holder.pic = convertView.findViewById(R.id.patient_down_list_img);
            holder.sex = convertView.findViewById(R.id.patient_down_list_sex);
            holder.age = convertView.findViewById(R.id.patient_down_list_age);
            holder.name = convertView.findViewById(R.id.patient_down_list_name);
            holder.time = convertView.findViewById(R.id.patient_down_list_time);
            holder.change = convertView.findViewById(R.id.patient_down_change);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Glide loads the avatar from the upload base URL plus pic, and shows patient_default if
        // the load fails.
        PatientDownModel patientDownModel = this.datas.get(position);
        ((RequestBuilder) Glide.with(this.context).load("https://service.example/upload/" + patientDownModel.pic).error((int) R.drawable.patient_default)).into(holder.pic);
        // Only a sex value equal to "女" picks the woman icon; any other value, empty included,
        // falls to the man icon.
        if (patientDownModel.sex.equals("女")) {
            holder.sex.setImageResource(R.drawable.woman);
        } else {
            holder.sex.setImageResource(R.drawable.man);
        }
        holder.name.setText(patientDownModel.name);
        holder.age.setText(patientDownModel.age);
        // Both branches below style and label the same chip and differ only in which date and
        // status fields they read.
        if (this.key.equals("0")) {
            holder.time.setText(patientDownModel.appointdate);
            // A status of "进入接诊" gets the green outline and green text; any other status gets the
            // white background and the register_shili color.
            if (!patientDownModel.callstatus.equals("进入接诊")) {
                holder.change.setBackgroundResource(R.drawable.patient_white_title);
                holder.change.setTextColor(this.context.getResources().getColor(R.color.register_shili));
            } else {
                holder.change.setBackgroundResource(R.drawable.round_green_line);
                holder.change.setTextColor(this.context.getResources().getColor(R.color.green));
            }
            // The label swaps "进入接诊" for "去沟通"; other statuses are shown as they stand, so for
            // example a status "已结束" shows "已结束".
            holder.change.setText("进入接诊".equals(patientDownModel.callstatus) ? "去沟通" : patientDownModel.callstatus);
        } else {
            holder.time.setText(patientDownModel.visitdate);
            if (!CommentUtil.isEquals(patientDownModel.visitstatus, "进入接诊")) {
                holder.change.setBackgroundResource(R.drawable.patient_white_title);
                holder.change.setTextColor(this.context.getResources().getColor(R.color.register_shili));
            } else {
                holder.change.setBackgroundResource(R.drawable.round_green_line);
                holder.change.setTextColor(this.context.getResources().getColor(R.color.green));
            }
            holder.change.setText("进入接诊".equals(patientDownModel.visitstatus) ? "去沟通" : patientDownModel.visitstatus);
        }
        return convertView;
    }
}
