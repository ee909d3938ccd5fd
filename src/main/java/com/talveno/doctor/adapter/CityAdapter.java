/*
 * Lists cities by name in an adapter view and colours the entry whose stauts field is "current"
 * green.
 */
package com.talveno.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talveno.doctor.R;
import com.talveno.doctor.model.CityModel;

import java.util.List;

public class CityAdapter extends BaseAdapter {

	List<CityModel> datas;
	Context context;

	public CityAdapter(List<CityModel> datas, Context context) {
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
		View view = null;
		// A new row is inflated on every call and convertView is not reused. Because of that, a
		// green colour set for one item never carries over to another row, even though it is never
		// reset here.
		view = View.inflate(context, R.layout.select_city_item, null);

		TextView tv_city_name = view.findViewById(R.id.city_name);
		tv_city_name.setText(datas.get(position).city);
		if (datas.get(position).stauts.equals("current")) {
			tv_city_name.setTextColor(context.getResources().getColor(R.color.green));
		}

		return view;
	}

}
