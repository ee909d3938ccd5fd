/*
 * ListView adapter of province names. Each row is inflated anew, labelled with the model's name
 * and coloured green when its stauts field is "current". The list is held by reference, so its
 * size and order define the rows.
 */
package com.talveno.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talveno.doctor.R;
import com.talveno.doctor.model.ProvinceModel;

import java.util.List;

public class ProvinceAdapter extends BaseAdapter {

	List<ProvinceModel> datas;
	Context context;

	public ProvinceAdapter(List<ProvinceModel> datas, Context context) {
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
		// convertView is ignored, so every call inflates a fresh row, and a non-current row keeps
		// the layout's own text colour rather than a colour left from reuse.
		view = View.inflate(context, R.layout.select_province_item, null);

		TextView tv_province_name = view.findViewById(R.id.province_name);
		tv_province_name.setText(datas.get(position).name);
		// Only the exact string "current" colours a row; null or any other value leaves it as
		// inflated.
		if ("current".equals(datas.get(position).stauts)) {
			tv_province_name.setTextColor(context.getResources().getColor(R.color.green));
		}

		return view;
	}

}
