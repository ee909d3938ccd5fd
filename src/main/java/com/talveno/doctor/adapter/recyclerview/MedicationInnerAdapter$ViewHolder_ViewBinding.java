/*
 * Connects each view field of MedicationInnerAdapter.ViewHolder to the child of the item view that
 * has the matching layout id, and clears those fields again in unbind. Utils.findRequiredView and
 * findRequiredViewAsType throw when an id is missing from the layout or the view has the wrong
 * class, so such a mismatch fails as soon as the holder is built.
 */
package com.talveno.doctor.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.talveno.doctor.ui.flowlayout.FlowLayout;

public class MedicationInnerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private MedicationInnerAdapter.ViewHolder target;

  public MedicationInnerAdapter$ViewHolder_ViewBinding(MedicationInnerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvMedicineName = Utils.findRequiredViewAsType(source, R.id.tv_medicine_name, "field 'tvMedicineName'", TextView.class);
    target.viewTextLine = Utils.findRequiredView(source, R.id.view_text_line, "field 'viewTextLine'");
    target.consName = Utils.findRequiredViewAsType(source, R.id.cons_name, "field 'consName'", ConstraintLayout.class);
    target.tvStopMedicine = Utils.findRequiredViewAsType(source, R.id.tv_stop_medicine, "field 'tvStopMedicine'", TextView.class);
    target.tvWithdrawalDate = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_date, "field 'tvWithdrawalDate'", TextView.class);
    target.flowLayoutItem = Utils.findRequiredViewAsType(source, R.id.flow_layout_item, "field 'flowLayoutItem'", FlowLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicationInnerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference marks the bindings as cleared, so a repeated unbind throws at the
    // check above instead of running the cleanup twice.
    this.target = null;

    target.tvMedicineName = null;
    target.viewTextLine = null;
    target.consName = null;
    target.tvStopMedicine = null;
    target.tvWithdrawalDate = null;
    target.flowLayoutItem = null;
    target.viewLine = null;
  }
}
