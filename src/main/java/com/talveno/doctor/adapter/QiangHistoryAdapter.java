/*
 * Renders the same patient models through a BaseAdapter using the qiangdan_list_item layout, with
 * its own truncation and status colouring. getView reuses a recycled row when one is passed in. It
 * keeps the row's looked-up child views in a ViewHolder stored as the row's tag, so findViewById
 * runs only when a row is first inflated. There is no click handling, and the position doubles as
 * the item id.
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
import com.talveno.doctor.model.QiangDanPatientModel;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class QiangHistoryAdapter extends BaseAdapter {
	List<QiangDanPatientModel> datas;
	Context context;

	public QiangHistoryAdapter(List<QiangDanPatientModel> qieDanDatas,
			Context context) {
		this.datas = qieDanDatas;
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
		ViewHolder holder = null;
		// A null convertView means no row is available for reuse, so a new one is inflated and its
		// holder attached as the tag. Otherwise the holder is recovered from that tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.qiangdan_list_item, null);
			holder.name = convertView.findViewById(R.id.qiangdan_name);
			holder.age = convertView.findViewById(R.id.qiangdan_age);
			holder.pic = convertView.findViewById(R.id.qiangdan_pic);
			holder.sex = convertView.findViewById(R.id.qiangdan_sex);
			holder.bz = convertView.findViewById(R.id.qiangdan_bz);
			holder.desc = convertView.findViewById(R.id.desc);
			holder.imgType = convertView.findViewById(R.id.img_call_type);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		QiangDanPatientModel data = datas.get(position);
		holder.name.setText(data.name);
		holder.age.setText(data.age);
		// Text longer than 14 characters shows its first 13 plus "...". A 15-character symptom
		// becomes 13 characters and an ellipsis, while a 14-character one stays whole.
		if (data.symptom.length() > 14) {
			holder.bz.setText(data.symptom.substring(0, 13) + "...");
		} else {
			holder.bz.setText(data.symptom);
		}

		// Only the exact "女" value selects the woman icon.
		if (data.sex.equals("女")) {
			holder.sex.setImageResource(R.drawable.woman);
		} else {
			holder.sex.setImageResource(R.drawable.man);
		}
		if (TextUtils.isEmpty(data.pic)) {// 没有图片使用默认

			Picasso.with(context).load(R.drawable.patient_default)
					.into(holder.pic);
		} else {

			Picasso.with(context)
					.load("https://service.example/upload/" + data.pic)
					.into(holder.pic);
		}

		// The background is the same for every row, so only the text colour depends on the status.
		holder.desc.setBackgroundResource(R.drawable.right_white_background);
		// Only the "电话未接通" status is drawn in orange; every other status uses the register_shili
		// colour.
		if (data.desc.equals("电话未接通")) {

			holder.desc.setTextColor(context.getResources().getColor(
					R.color.Orange));
		} else {

			holder.desc.setTextColor(context.getResources().getColor(
					R.color.register_shili));
		}
		holder.desc.setText(data.desc);
		if (data.type.equals("tel")) {
			holder.imgType.setImageResource(R.drawable.call_tel);
		} else if (data.type.equals("video")) {
			holder.imgType.setImageResource(R.drawable.call_video);
		} else {
			// Clearing the image keeps a reused row from showing the earlier item's call icon.
			holder.imgType.setImageDrawable(null);
		}
		return convertView;
	}

	/**
	 * Static, so it holds no reference to the adapter; there is one instance per inflated row.
	 */
	private static class ViewHolder {

		TextView name;
		TextView age;
		CircleImageView pic;
		ImageView sex;
		TextView bz;
		TextView desc;
		ImageView imgType;
	}
}
