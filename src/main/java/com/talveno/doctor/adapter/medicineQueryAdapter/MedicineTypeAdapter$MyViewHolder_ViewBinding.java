/*
 * Binds a MedicineTypeAdapter.MyViewHolder to its row by finding the name TextView, the enclosing
 * LinearLayout and the content TextView by id, then assigning them to the holder; unbind nulls all
 * three. The view with id tv_medicine_content is stored in tvMedicineCompany, so the adapter's
 * company text appears there.
 */
package com.talveno.doctor.adapter.medicineQueryAdapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class MedicineTypeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MedicineTypeAdapter.MyViewHolder target;

  public MedicineTypeAdapter$MyViewHolder_ViewBinding(MedicineTypeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvMedicineName = Utils.findRequiredViewAsType(source, R.id.tv_medicine_name, "field 'tvMedicineName'", TextView.class);
    target.llTextBase = Utils.findRequiredViewAsType(source, R.id.ll_text_base, "field 'llTextBase'", LinearLayout.class);
    // Id and field name differ on purpose of this mapping: the field tvMedicineCompany points at
    // the tv_medicine_content view.
    target.tvMedicineCompany = Utils.findRequiredViewAsType(source, R.id.tv_medicine_content, "field 'tvMedicineCompany'", TextView.class);
  }

  @Override
  public void unbind() {
    MedicineTypeAdapter.MyViewHolder target = this.target;
    // Throws if unbind runs twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMedicineName = null;
    target.llTextBase = null;
    target.tvMedicineCompany = null;
  }
}
