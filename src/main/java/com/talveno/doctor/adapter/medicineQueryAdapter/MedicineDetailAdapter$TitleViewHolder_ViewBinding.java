/*
 * Wires a MedicineDetailAdapter.TitleViewHolder to the header layout by finding its three name
 * TextViews by id and assigning them to the holder; unbind sets them back to null. The header has
 * no click handling, so there is no listener to bind or remove.
 */
package com.talveno.doctor.adapter.medicineQueryAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class MedicineDetailAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private MedicineDetailAdapter.TitleViewHolder target;

  public MedicineDetailAdapter$TitleViewHolder_ViewBinding(MedicineDetailAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout or is not a TextView, so
    // the layout and the holder must change together.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_general_name = Utils.findRequiredViewAsType(source, R.id.tv_general_name, "field 'tv_general_name'", TextView.class);
    target.tv_english_name = Utils.findRequiredViewAsType(source, R.id.tv_english_name, "field 'tv_english_name'", TextView.class);
  }

  @Override
  public void unbind() {
    MedicineDetailAdapter.TitleViewHolder target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_general_name = null;
    target.tv_english_name = null;
  }
}
