/*
 * Binds MultipleOptionsActivity's views from a root view. Four views are looked up and stored in
 * fields. The save view is stored in a field and also forwards clicks to onViewClick. The close
 * view only forwards clicks to onViewClicked. unbind() undoes this once, nulling the fields and
 * detaching both listeners.
 */
package com.talveno.doctor.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class MultipleOptionsActivity_ViewBinding implements Unbinder {
	private MultipleOptionsActivity target;

	private View view7f090894;
	private View view7f0903b1;

	/**
	 * Uses the window's decor view as the search root, so the activity's layout must already be
	 * set, because every lookup below is required.
	 */
	public MultipleOptionsActivity_ViewBinding(MultipleOptionsActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public MultipleOptionsActivity_ViewBinding(final MultipleOptionsActivity target, View source) {
		this.target = target;

		View view;
		target.upRecyclerview = Utils.findRequiredViewAsType(source, R.id.reciclerview_up, "field 'upRecyclerview'", RecyclerView.class);
		target.downRecyclerview = Utils.findRequiredViewAsType(source, R.id.reciclerview_down, "field 'downRecyclerview'", RecyclerView.class);
		target.tvSelectorame = Utils.findRequiredViewAsType(source, R.id.tv_selector_name, "field 'tvSelectorame'", TextView.class);
		target.llEvaluateTime = Utils.findRequiredViewAsType(source, R.id.ll_evaluate_time, "field 'llEvaluateTime'", LinearLayout.class);
		// The description names both the field and the handler, so a missing tv_save fails with a
		// message that covers both uses of the view.
		view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClick'");
		target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
		// view7f090894 keeps the save view only so unbind() can clear its listener later.
		view7f090894 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		// ll_close has no field on the activity; view7f0903b1 is the only reference kept to it.
		view = Utils.findRequiredView(source, R.id.ll_close, "method 'onViewClicked'");
		view7f0903b1 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		MultipleOptionsActivity target = this.target;
		// this.target is nulled right after this check, so a second unbind() throws here instead
		// of clearing the views again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.upRecyclerview = null;
		target.downRecyclerview = null;
		target.tvSelectorame = null;
		target.llEvaluateTime = null;
		target.tvSave = null;

		view7f090894.setOnClickListener(null);
		view7f090894 = null;
		view7f0903b1.setOnClickListener(null);
		view7f0903b1 = null;
	}
}
