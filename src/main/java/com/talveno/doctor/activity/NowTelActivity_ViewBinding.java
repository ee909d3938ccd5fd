/*
 * Wires the activity's settings row for ButterKnife. The constructor looks up the row in the given
 * view, or the window's decor view by default, stores it in the activity field and attaches a
 * click listener that forwards to onViewClicked. unbind clears that field and the listener, and it
 * may run only once.
 */
package com.talveno.doctor.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class NowTelActivity_ViewBinding implements Unbinder {
  private NowTelActivity target;

  private View llInstantConsultSettingView;

  public NowTelActivity_ViewBinding(NowTelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NowTelActivity_ViewBinding(final NowTelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the text names the field and method for
    // that error.
    view = Utils.findRequiredView(source, R.id.ll_instant_consult_setting, "field 'll_instant_consult_setting' and method 'onViewClicked'");
    target.ll_instant_consult_setting = Utils.castView(view, R.id.ll_instant_consult_setting, "field 'll_instant_consult_setting'", LinearLayout.class);
    llInstantConsultSettingView = view;
    // The debouncing listener drops rapid repeated clicks, so one tap opens a single settings
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NowTelActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_instant_consult_setting = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    llInstantConsultSettingView.setOnClickListener(null);
    llInstantConsultSettingView = null;
  }
}
