/*
 * Shows records from MoneyDataInfoModel as rows with a photo, username, purchase time, final
 * amount and bus_type2 text. A ViewHolder kept in the convertView tag holds the five looked-up
 * views so recycled rows skip findViewById. Every getView call rewrites all five from the model at
 * that position, so no stale value survives reuse.
 */
package com.talveno.doctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talveno.doctor.R;
import com.talveno.doctor.model.MoneyDataInfoModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MoneyDataInfoAdapter extends BaseAdapter {

    /**
     * Read directly by getCount, getItem and getView, so it must be non-null; the list is kept by
     * reference, not copied.
     */
    List<MoneyDataInfoModel> datas;
    Context context;

    public MoneyDataInfoAdapter(List<MoneyDataInfoModel> datas, Context context) {
        super();
        this.datas = datas;
        this.context = context;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.money_data_info_item, null);
            viewHolder.pic = convertView.findViewById(R.id.money_info_pic);
            viewHolder.name = convertView.findViewById(R.id.money_info_name);
            viewHolder.time = convertView.findViewById(R.id.money_info_time);
            viewHolder.money = convertView.findViewById(R.id.money_info_money);
            viewHolder.type = convertView.findViewById(R.id.money_info_type);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MoneyDataInfoModel model = datas.get(position);
        // A null or empty pic shows the bundled patient_default drawable; otherwise the name is
        // appended to the fixed upload base URL and fetched by Picasso.
        if (!TextUtils.isEmpty(model.pic)) {
            Picasso.with(context).load("https://service.clinic-app.example/upload/" + model.pic).into(viewHolder.pic);
        } else {
            Picasso.with(context).load(R.drawable.patient_default).into(viewHolder.pic);
        }

        viewHolder.name.setText(model.username);
        // The purchase time is prefixed with a fixed label, while the name, amount and type are
        // shown as given.
        viewHolder.time.setText("购买时间：" + model.buyer_time);
        viewHolder.money.setText(model.finalMoney);
        viewHolder.type.setText(model.bus_type2);
        return convertView;
    }

    private static class ViewHolder {
        ImageView pic;
        TextView name;
        TextView time;
        TextView money;
        TextView type;
    }
}
