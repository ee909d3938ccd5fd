/*
 * Binds a MedicineDetailSectionAdapter.SectionViewHolder to its row layout by finding the section
 * name and index TextViews by id and assigning them to the holder; unbind clears both fields and
 * drops the target.
 */
package com.talveno.doctor.adapter.medicineQueryAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class MedicineDetailSectionAdapter$SectionViewHolder_ViewBinding implements Unbinder {
  private MedicineDetailSectionAdapter.SectionViewHolder target;

  public MedicineDetailSectionAdapter$SectionViewHolder_ViewBinding(MedicineDetailSectionAdapter.SectionViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or is not a TextView, so the row layout must keep
    // both ids.
    target.tv_section_name = Utils.findRequiredViewAsType(source, R.id.tv_section_name, "field 'tv_section_name'", TextView.class);
    target.tv_section_index = Utils.findRequiredViewAsType(source, R.id.tv_section_index, "field 'tv_section_index'", TextView.class);
  }

  @Override
  public void unbind() {
    MedicineDetailSectionAdapter.SectionViewHolder target = this.target;
    // Stops a second unbind from running against an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_section_name = null;
    target.tv_section_index = null;
  }
}
