/*
 * Binds SetServiceAmountActivity's amount field and confirm button through ButterKnife, sending
 * clicks on stop_ok to onViewClicked. unbind nulls the field and removes the listener.
 */
package com.talveno.doctor.ui.mental_health.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class SetServiceAmountActivity_ViewBinding implements Unbinder {
  private SetServiceAmountActivity target;

  /**
   * Kept so unbind can remove the click listener, since the activity holds no field for this
   * button.
   */
  private View viewStopOk;

  @UiThread
  public SetServiceAmountActivity_ViewBinding(SetServiceAmountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetServiceAmountActivity_ViewBinding(final SetServiceAmountActivity target, View source) {
    this.target = target;

    View view;
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.stop_ok, "method 'onViewClicked'");
    viewStopOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetServiceAmountActivity target = this.target;
    // A second unbind throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNum = null;

    viewStopOk.setOnClickListener(null);
    viewStopOk = null;
  }
}
