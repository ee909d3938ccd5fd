/*
 * Finds the medicine name, rate and count TextViews of a RevisitRecordMedicineAdapter.ViewHolder's
 * row by id and stores them in the holder. unbind sets them back to null. ButterKnife.bind in the
 * holder's constructor creates this binder.
 */
package com.talveno.doctor.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class RevisitRecordMedicineAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It becomes null once unbind has run.
   */
  private RevisitRecordMedicineAdapter.ViewHolder target;

  @UiThread
  public RevisitRecordMedicineAdapter$ViewHolder_ViewBinding(RevisitRecordMedicineAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is missing or its view is not a TextView, and the field
    // is named in the message.
    target.tvMedicineName = Utils.findRequiredViewAsType(source, R.id.tv_medicine_name, "field 'tvMedicineName'", TextView.class);
    target.tvMedicineRate = Utils.findRequiredViewAsType(source, R.id.tv_medicine_rate, "field 'tvMedicineRate'", TextView.class);
    target.tvMedicineCount = Utils.findRequiredViewAsType(source, R.id.tv_medicine_count, "field 'tvMedicineCount'", TextView.class);
  }

  @Override
  public void unbind() {
    RevisitRecordMedicineAdapter.ViewHolder target = this.target;
    // A second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMedicineName = null;
    target.tvMedicineRate = null;
    target.tvMedicineCount = null;
  }
}
