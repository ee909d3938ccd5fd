/*
 * Assigns the time and count text views of MedicationMedicineAdapter.ViewHolder from the item view
 * by id, throwing on a missing or mistyped view, and sets them back to null in unbind.
 */
package com.talveno.doctor.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class MedicationMedicineAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MedicationMedicineAdapter.ViewHolder target;

  public MedicationMedicineAdapter$ViewHolder_ViewBinding(MedicationMedicineAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvMedicineTime = Utils.findRequiredViewAsType(source, R.id.tv_medicine_time, "field 'tvMedicineTime'", TextView.class);
    target.tvMedicineCount = Utils.findRequiredViewAsType(source, R.id.tv_medicine_count, "field 'tvMedicineCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicationMedicineAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference makes any repeated unbind fail the null check above with
    // IllegalStateException.
    this.target = null;

    target.tvMedicineTime = null;
    target.tvMedicineCount = null;
  }
}
