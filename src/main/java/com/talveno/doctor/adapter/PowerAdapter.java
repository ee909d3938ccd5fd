/*
 * Lists PowerModel names in single-line select_city_item rows and turns the row whose status is
 * "current" green.
 */
package com.talveno.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talveno.doctor.R;
import com.talveno.doctor.model.PowerModel;

import java.util.ArrayList;

public class PowerAdapter extends BaseAdapter {
    ArrayList<PowerModel> datas;
    Context context;

    public PowerAdapter(ArrayList<PowerModel> datas, Context context) {
        this.datas = datas;
        this.context = context;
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

    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, so rows that are not current keep the layout's
        // default text color and never inherit green from a recycled view.
        View view = View.inflate(this.context, R.layout.select_city_item, null);
        TextView cityname = view.findViewById(R.id.city_name);
        cityname.setText(this.datas.get(position).name);
        if (this.datas.get(position).status.equals("current")) {
            cityname.setTextColor(this.context.getResources().getColor(R.color.green));
        }
        return view;
    }
}
