/*
 * Finds EditMyDataActivity's llInfoTip by id as a ConstraintLayout in a root view, the window's
 * decor view by default, and assigns it to the field. unbind clears it, and a second unbind throws
 * IllegalStateException.
 */
package com.talveno.doctor.activity;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class EditMyDataActivity_ViewBinding implements Unbinder {
  private EditMyDataActivity target;

  public EditMyDataActivity_ViewBinding(EditMyDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditMyDataActivity_ViewBinding(EditMyDataActivity target, View source) {
    this.target = target;

    // The required lookup throws if ll_info_tip is missing or is not a ConstraintLayout.
    target.llInfoTip = Utils.findRequiredViewAsType(source, R.id.ll_info_tip, "field 'llInfoTip'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    EditMyDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llInfoTip = null;
  }
}
