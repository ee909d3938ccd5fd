/*
 * Feeds a rolling list of QiangDanPatientModel patients to an AdapterView, filling name, sex, age
 * and symptom text and loading the head image with Glide. Data arrives through the two-argument
 * constructor or through setItems, which replaces the list and notifies observers.
 */
package com.talveno.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talveno.doctor.R;
import com.talveno.doctor.model.QiangDanPatientModel;

import java.util.List;

/**
 * <p>
 * 首页 滚动抢单 adapter
 * </p>
 */
public class MainRollingAdapter extends BaseAdapter {


    private List<QiangDanPatientModel> mData;
    private Context context;

    public MainRollingAdapter(Context context) {
        this.context = context;
    }

    public MainRollingAdapter(Context context, List<QiangDanPatientModel> data) {
        this.context = context;
        this.mData = data;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the one-argument constructor yields no rows until
        // setItems is called.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData == null ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay tied to a patient across setItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // convertView is not reused; every call inflates a fresh item_main_rolling row.
        View view = layoutInflater.inflate(R.layout.item_main_rolling, parent, false);
        QiangDanPatientModel model = (QiangDanPatientModel) getItem(position);
        ((TextView) view.findViewById(R.id.tv_name)).setText(model.name);
        ((TextView) view.findViewById(R.id.tv_sex)).setText(model.sex);
        ((TextView) view.findViewById(R.id.tv_age)).setText(String.valueOf(model.age));
        ((TextView) view.findViewById(R.id.tv_symptom)).setText(model.symptom);
        // The picture name is appended to the fixed upload base URL and loaded by Glide into
        // imgeview_head.
        Glide.with(context).load("https://service.clinic-app.example/upload/" + model.pic).into((ImageView) view.findViewById(R.id.imgeview_head));
        return view;
    }


    public void setItems(List<QiangDanPatientModel> items) {
        this.mData = items;
        notifyDataSetChanged();
    }


}
