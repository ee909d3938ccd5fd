/*
 * Binds MyCardActivity's @BindView fields and click handlers from a root view. Thirteen views are
 * assigned to fields. Six of them, plus the back image that has no field, also get a
 * DebouncingOnClickListener that forwards to onViewClicked. Each click view is also kept in its
 * own field here so unbind() can detach it. unbind() works once: it nulls every bound field on the
 * activity and removes all seven listeners.
 */
package com.talveno.doctor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.talveno.doctor.ui.view.MyImageView;

public class MyCardActivity_ViewBinding implements Unbinder {
	/**
	 * Null after unbind(); unbind() uses this to refuse a second call.
	 */
	private MyCardActivity target;

	/**
	 * These fields hold the seven click views so that their listeners can be removed in unbind()
	 * without searching the view tree again.
	 */
	private View view7f0902ab;
	private View view7f0903f3;
	private View view7f0903f4;
	private View view7f0903da;
	private View view7f0903db;
	private View view7f09012a;
	private View view7f090128;

	/**
	 * Searches the window's decor view, so setContentView must have run first; each lookup below
	 * fails if its view is missing.
	 */
	public MyCardActivity_ViewBinding(MyCardActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * Each required lookup throws if its id is absent or the view has the wrong type. Lookups go
	 * in declaration order, so the first missing view stops all binding after it.
	 */
	public MyCardActivity_ViewBinding(final MyCardActivity target, View source) {
		this.target = target;

		View view;
		target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
		target.tvDoctorHospital = Utils.findRequiredViewAsType(source, R.id.tv_doctor_hospital, "field 'tvDoctorHospital'", TextView.class);
		target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
		target.tvDoctorHospitalVisit = Utils.findRequiredViewAsType(source, R.id.tv_doctor_hospital_visit, "field 'tvDoctorHospitalVisit'", TextView.class);
		target.tvDoctorImg = Utils.findRequiredViewAsType(source, R.id.tv_doctor_img, "field 'tvDoctorImg'", MyImageView.class);
		// The share rows are both fields and click sources; their clicks all reach onViewClicked,
		// which tells them apart by view id.
		view = Utils.findRequiredView(source, R.id.ll_wechat_friend_click, "field 'llWechatFriendClick' and method 'onViewClicked'");
		target.llWechatFriendClick = Utils.castView(view, R.id.ll_wechat_friend_click, "field 'llWechatFriendClick'", LinearLayout.class);
		view7f0903f3 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_wechat_zone_click, "field 'llWechatZoneClick' and method 'onViewClicked'");
		target.llWechatZoneClick = Utils.castView(view, R.id.ll_wechat_zone_click, "field 'llWechatZoneClick'", LinearLayout.class);
		view7f0903f4 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_qq_friend_click, "field 'llQqFriendClick' and method 'onViewClicked'");
		target.llQqFriendClick = Utils.castView(view, R.id.ll_qq_friend_click, "field 'llQqFriendClick'", LinearLayout.class);
		view7f0903da = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_qq_zone_click, "field 'llQqZoneClick' and method 'onViewClicked'");
		target.llQqZoneClick = Utils.castView(view, R.id.ll_qq_zone_click, "field 'llQqZoneClick'", LinearLayout.class);
		view7f0903db = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// card_left is stored in view7f090128 and card_right in view7f09012a, and unbind() clears
		// them by those names.
		view = Utils.findRequiredView(source, R.id.card_left, "field 'card_left' and method 'onViewClicked'");
		target.card_left = Utils.castView(view, R.id.card_left, "field 'card_left'", RelativeLayout.class);
		view7f090128 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.card_right, "field 'card_right' and method 'onViewClicked'");
		target.card_right = Utils.castView(view, R.id.card_right, "field 'card_right'", RelativeLayout.class);
		view7f09012a = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The two tab labels are fields only; onViewClicked recolors them and they take no clicks.
		target.card_leftText = Utils.findRequiredViewAsType(source, R.id.card_leftText, "field 'card_leftText'", TextView.class);
		target.card_rightText = Utils.findRequiredViewAsType(source, R.id.card_rightText, "field 'card_rightText'", TextView.class);
		// img_card_title_back has no field on the activity; view7f0902ab is the only reference
		// kept for unbind().
		view = Utils.findRequiredView(source, R.id.img_card_title_back, "method 'onViewClicked'");
		view7f0902ab = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		MyCardActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvDoctorName = null;
		target.tvDoctorHospital = null;
		target.iv = null;
		target.tvDoctorHospitalVisit = null;
		target.tvDoctorImg = null;
		target.llWechatFriendClick = null;
		target.llWechatZoneClick = null;
		target.llQqFriendClick = null;
		target.llQqZoneClick = null;
		target.card_left = null;
		target.card_right = null;
		target.card_leftText = null;
		target.card_rightText = null;

		view7f0903f3.setOnClickListener(null);
		view7f0903f3 = null;
		view7f0903f4.setOnClickListener(null);
		view7f0903f4 = null;
		view7f0903da.setOnClickListener(null);
		view7f0903da = null;
		view7f0903db.setOnClickListener(null);
		view7f0903db = null;
		view7f090128.setOnClickListener(null);
		view7f090128 = null;
		view7f09012a.setOnClickListener(null);
		view7f09012a = null;
		view7f0902ab.setOnClickListener(null);
		view7f0902ab = null;
	}
}
