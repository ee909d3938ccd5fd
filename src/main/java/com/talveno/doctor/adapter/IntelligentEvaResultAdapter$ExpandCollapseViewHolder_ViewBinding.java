/*
 * Connects IntelligentEvaResultAdapter.ExpandCollapseViewHolder to its layout: the constructor
 * finds btn_expand_collapse in the source view and stores it in the holder, and unbind clears that
 * field.
 */
package com.talveno.doctor.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class IntelligentEvaResultAdapter$ExpandCollapseViewHolder_ViewBinding implements Unbinder {
  private IntelligentEvaResultAdapter.ExpandCollapseViewHolder target;

  public IntelligentEvaResultAdapter$ExpandCollapseViewHolder_ViewBinding(IntelligentEvaResultAdapter.ExpandCollapseViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if the layout has no view with this id.
    target.btn_expand_collapse = Utils.findRequiredView(source, R.id.btn_expand_collapse, "field 'btn_expand_collapse'");
  }

  @Override
  public void unbind() {
    IntelligentEvaResultAdapter.ExpandCollapseViewHolder target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_expand_collapse = null;
  }
}
