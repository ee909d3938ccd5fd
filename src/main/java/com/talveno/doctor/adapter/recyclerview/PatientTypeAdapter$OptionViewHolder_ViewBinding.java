/*
 * Fills a PatientTypeAdapter.OptionViewHolder's title, left and right text views from its row view
 * by id, and clears them again on unbind. Each lookup is required, so a layout that lacks one of
 * these ids, or holds a different view class under it, fails when the binding is built rather than
 * later.
 */
package com.talveno.doctor.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class PatientTypeAdapter$OptionViewHolder_ViewBinding implements Unbinder {
  private PatientTypeAdapter.OptionViewHolder target;

  public PatientTypeAdapter$OptionViewHolder_ViewBinding(
      PatientTypeAdapter.OptionViewHolder target, View source) {
    this.target = target;

    target.tvOptionTitle = Utils.findRequiredViewAsType(source, R.id.tv_option_title, "field 'tvOptionTitle'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    PatientTypeAdapter.OptionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail the null check above.
    this.target = null;

    target.tvOptionTitle = null;
    target.tvLeft = null;
    target.tvRight = null;
  }
}
