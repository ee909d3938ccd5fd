/*
 * ButterKnife binding for DocAdviceMedicineAdapter.DefaultViewHolder. The constructor looks up the
 * date text, the dose text and the stop icon by id in the source view and throws if any is missing
 * or has the wrong type. unbind nulls the same three fields once.
 */
package com.talveno.doctor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class DocAdviceMedicineAdapter$DefaultViewHolder_ViewBinding implements Unbinder {
  private DocAdviceMedicineAdapter.DefaultViewHolder target;

  public DocAdviceMedicineAdapter$DefaultViewHolder_ViewBinding(
      DocAdviceMedicineAdapter.DefaultViewHolder target, View source) {
    this.target = target;

    target.tvMedicineDate = Utils.findRequiredViewAsType(source, R.id.tv_medicine_date, "field 'tvMedicineDate'", TextView.class);
    target.tvMedicineNum = Utils.findRequiredViewAsType(source, R.id.tv_medicine_num, "field 'tvMedicineNum'", TextView.class);
    target.imgMedicineStop = Utils.findRequiredViewAsType(source, R.id.img_medicine_stop, "field 'imgMedicineStop'", ImageView.class);
  }

  @Override
  public void unbind() {
    DocAdviceMedicineAdapter.DefaultViewHolder target = this.target;
    // target is cleared on the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMedicineDate = null;
    target.tvMedicineNum = null;
    target.imgMedicineStop = null;
  }
}
