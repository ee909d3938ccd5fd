/*
 * Shows a list of patient models in a RecyclerView, one qiangdan_list_item row per entry, and
 * reports row taps by adapter position. onCreateViewHolder inflates a row, looks up its views once
 * in MyViewHolder and makes this adapter the row's click listener. onBindViewHolder fills the row
 * from the model and stores the position in the row's tag. onClick reads that tag back and
 * forwards it to the listener set through setOnItemClickListener. The list is held by reference,
 * so changes to it appear only after the owner notifies the adapter.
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

import com.talveno.doctor.R;
import com.talveno.doctor.model.QiangDanPatientModel;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class QiangDanAdapter extends RecyclerView.Adapter implements
		View.OnClickListener {
	/**
	 * Backing list, read on every bind; its size is the item count.
	 */
	List<QiangDanPatientModel> datas;

	Context context;
	/**
	 * Null until setOnItemClickListener is called; taps are ignored while it is null.
	 */
	private OnRecyclerViewItemClickListener mOnItemClickListener = null;

	public QiangDanAdapter(List<QiangDanPatientModel> qieDanDatas,
			Context context) {
		this.datas = qieDanDatas;
		this.context = context;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.qiangdan_list_item, parent, false);
		// One adapter instance listens to every row, so rows are told apart only by the position
		// tag set during binding.
		itemView.setOnClickListener(this);

		MyViewHolder holder = new MyViewHolder(itemView);

		return holder;

	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder,
			final int position) {
		MyViewHolder myViewHolder = (MyViewHolder) holder;
		// name, age, symptom, sex, desc and type are read without null checks, so each must be
		// non-null.
		QiangDanPatientModel data = datas.get(position);
		myViewHolder.name.setText(data.name);
		myViewHolder.age.setText(data.age);
		// Symptoms longer than 11 characters are cut to their first 10 plus an ellipsis. A
		// 12-character text shows 10 characters then "...", while an 11-character text is shown
		// whole.
		if (data.symptom.length() > 11) {
			myViewHolder.bz.setText(data.symptom.substring(0, 10) + "...");
		} else {
			myViewHolder.bz.setText(data.symptom);
		}

		// Only the exact "女" value picks the woman icon; any other value, including an empty one,
		// gets the man icon.
		if (data.sex.equals("女")) {
			myViewHolder.sex.setImageResource(R.drawable.woman);
		} else {
			myViewHolder.sex.setImageResource(R.drawable.man);
		}
		// An empty or null picture name loads the bundled default avatar; otherwise the name is
		// appended to a fixed upload base URL.
		if (TextUtils.isEmpty(data.pic)) {// 没有图片使用默认
			Picasso.with(context).load(R.drawable.patient_default)
					.into(myViewHolder.pic);

		} else {

			Picasso.with(context)
					.load("https://service.example/upload/" + data.pic)
					.into(myViewHolder.pic);
		}

		// These two status texts get green text on a green outline, and every other status gets
		// the info colour on a white background. Both branches set text, colour and background, so
		// a recycled row keeps no styling from its previous item.
		if (data.desc.equals("等待接诊") || data.desc.equals("你已接诊")) {

			myViewHolder.desc.setText(data.desc);
			myViewHolder.desc.setTextColor(context.getResources().getColor(
					R.color.green));
			myViewHolder.desc.setBackgroundResource(R.drawable.round_green_line);
		} else {

			myViewHolder.desc.setText(data.desc);
			myViewHolder.desc.setTextColor(context.getResources().getColor(
					R.color.all_video_info));
			myViewHolder.desc.setBackgroundResource(R.drawable.white_background);
		}
		// Clearing the drawable for unknown types stops a recycled row from showing the previous
		// item's call icon.
		if (data.type.equals("tel")) {
			myViewHolder.imgType.setImageResource(R.drawable.call_tel);
		} else if (data.type.equals("video")) {
			myViewHolder.imgType.setImageResource(R.drawable.call_video);
		} else {
			myViewHolder.imgType.setImageDrawable(null);
		}

		// onClick reads this tag to report which item was tapped; it holds the position from the
		// most recent bind.
		myViewHolder.itemView.setTag(position);

	}

	class MyViewHolder extends RecyclerView.ViewHolder {
		public View itemView;
		public TextView name;
		public TextView age;
		public CircleImageView pic;
		public ImageView sex;
		public TextView bz;
		public TextView desc;
		public ImageView imgType;

		public MyViewHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			name = itemView.findViewById(R.id.qiangdan_name);
			age = itemView.findViewById(R.id.qiangdan_age);
			pic = itemView.findViewById(R.id.qiangdan_pic);
			sex = itemView.findViewById(R.id.qiangdan_sex);
			bz = itemView.findViewById(R.id.qiangdan_bz);
			desc = itemView.findViewById(R.id.desc);
			imgType = itemView.findViewById(R.id.img_call_type);
		}

	}

	@Override
	public int getItemCount() {

		return datas.size();
	}

	@Override
	public void onClick(View v) {
		if (mOnItemClickListener != null) {
			// 注意这里使用getTag方法获取数据
			int position = (int) v.getTag();
			mOnItemClickListener.onItemClick(v, position);
		}

	}

	public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
		this.mOnItemClickListener = listener;
	}

	/**
	 * Callback for row taps, receiving the tapped row view and its adapter position.
	 */
	public interface OnRecyclerViewItemClickListener {
		void onItemClick(View view, int position);
	}

}
