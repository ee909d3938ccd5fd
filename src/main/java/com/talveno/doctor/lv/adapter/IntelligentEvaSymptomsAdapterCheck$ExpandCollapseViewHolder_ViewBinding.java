/*
 * Links ExpandCollapseViewHolder's btn_expand_collapse field to its view for ButterKnife, and
 * clears it again on unbind. The constructor looks the view up by id in source. findRequiredView
 * throws if the layout lacks that id, naming the field in its message.
 */
package com.talveno.doctor.lv.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class IntelligentEvaSymptomsAdapterCheck$ExpandCollapseViewHolder_ViewBinding implements Unbinder {
  private IntelligentEvaSymptomsAdapterCheck.ExpandCollapseViewHolder target;

  public IntelligentEvaSymptomsAdapterCheck$ExpandCollapseViewHolder_ViewBinding(IntelligentEvaSymptomsAdapterCheck.ExpandCollapseViewHolder target,
      View source) {
    this.target = target;

    target.btn_expand_collapse = Utils.findRequiredView(source, R.id.btn_expand_collapse, "field 'btn_expand_collapse'");
  }

  @Override
  public void unbind() {
    IntelligentEvaSymptomsAdapterCheck.ExpandCollapseViewHolder target = this.target;
    // The target reference is dropped on the first unbind, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_expand_collapse = null;
  }
}
