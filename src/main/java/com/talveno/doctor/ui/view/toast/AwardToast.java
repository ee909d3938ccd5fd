/*
 * Builds a toast whose custom view shows two text lines from the award_toast layout; makeText
 * creates it and show displays it.
 */
package com.talveno.doctor.ui.view.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talveno.doctor.R;

public class AwardToast {
	 
	private Toast mToast;

	/**
	 * Inflating with a null parent drops the layout root's own layout params, and the duration
	 * goes straight to the Toast.
	 */
	private AwardToast(Context context, CharSequence s1,CharSequence s2, int duration) {
		LayoutInflater inflate = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View v = inflate.inflate(R.layout.award_toast, null);
		TextView tv1 = v.findViewById(R.id.award_toast_text1);
		TextView tv2 = v.findViewById(R.id.award_toast_text2);
		tv1.setText(s1);
		tv2.setText(s2);
		mToast = new Toast(context);
		mToast.setDuration(duration);
		mToast.setView(v);
	}

	public static AwardToast makeText(Context context, CharSequence s1,CharSequence s2,
			int duration) {
		AwardToast result = new AwardToast(context, s1, s2,duration);
		return result;

	}

	/**
	 * Gravity is reset to center on every call, so an earlier setGravity call never affects where
	 * the toast appears.
	 */
	public void show() {
		if (mToast != null) {
			mToast.setGravity(Gravity.CENTER, 0, 0);
			mToast.show();
		}
	}

	/**
	 * Only stores a placement, which the next show replaces with center.
	 */
	public void setGravity(int gravity, int xOffset, int yOffset) {
		if (mToast != null) {
			mToast.setGravity(gravity, xOffset, yOffset);
		}
	}
}
