/*
 * Fills money_data_item rows with the orderName, orderFirstLine and orderSecondLine text of each
 * MoneyDataModel. Rows are recycled through convertView, and a ViewHolder stored as the row's tag
 * saves the findViewById lookups on reuse.
 */
package com.talveno.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talveno.doctor.R;
import com.talveno.doctor.model.MoneyDataModel;

import java.util.List;

public class MoneyDataAdapter extends BaseAdapter {
	
	/**
	 * Held by reference from the constructor, and getCount and getView read it directly, so it has
	 * to be non-null.
	 */
	List<MoneyDataModel> datas;
	Context context;
	
	public MoneyDataAdapter(List<MoneyDataModel> datas, Context context) {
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
		// A new row is inflated only when there is none to recycle; the holder is attached with
		// setTag so the else branch can fetch it back.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.money_data_item, null);
			viewHolder.orderName = (TextView) convertView
					.findViewById(R.id.orderName);
			viewHolder.orderFirstLine = (TextView) convertView
					.findViewById(R.id.orderFirstLine);
			viewHolder.orderSecondLine = (TextView) convertView
					.findViewById(R.id.orderSecondLine);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.orderName.setText(datas.get(position).orderName);
		viewHolder.orderFirstLine.setText(datas.get(position).orderFirstLine);
		viewHolder.orderSecondLine.setText(datas.get(position).orderSecondLine);
		return convertView;
	}

	private static class ViewHolder {
		TextView orderName;
		TextView orderFirstLine;
		TextView orderSecondLine;
	}
}
