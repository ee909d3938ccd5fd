/*
 * Wires all ten views of a case history row holder to its inflated item view and clears them on
 * unbind. The row layout carries a full left-side group and a full right-side group, each with an
 * avatar, a message, a time and a container, plus one spacer view per side. Each typed lookup
 * throws if the id is missing or the view is of another class; the spacers are looked up untyped
 * as plain views. unbind works once, then throws on any further call.
 */
package com.talveno.doctor.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class CaseHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CaseHistoryAdapter.ViewHolder target;

  @UiThread
  public CaseHistoryAdapter$ViewHolder_ViewBinding(CaseHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Left-side group: avatar, message text, time text and the container that holds them.
    target.imgHeadpicLeft = Utils.findRequiredViewAsType(source, R.id.img_headpic_left, "field 'imgHeadpicLeft'", ImageView.class);
    target.tvLeftMsg = Utils.findRequiredViewAsType(source, R.id.tv_left_msg, "field 'tvLeftMsg'", TextView.class);
    target.tvTimeLeft = Utils.findRequiredViewAsType(source, R.id.tv_time_left, "field 'tvTimeLeft'", TextView.class);
    target.consLeft = Utils.findRequiredViewAsType(source, R.id.cons_left, "field 'consLeft'", ConstraintLayout.class);
    // Right-side group, matching the left one view for view.
    target.imgHeadpicRight = Utils.findRequiredViewAsType(source, R.id.img_headpic_right, "field 'imgHeadpicRight'", ImageView.class);
    target.tvRightMsg = Utils.findRequiredViewAsType(source, R.id.tv_right_msg, "field 'tvRightMsg'", TextView.class);
    target.tvTimeRight = Utils.findRequiredViewAsType(source, R.id.tv_time_right, "field 'tvTimeRight'", TextView.class);
    target.consRight = Utils.findRequiredViewAsType(source, R.id.cons_right, "field 'consRight'", ConstraintLayout.class);
    // Spacer views need no cast, so they are found as plain View.
    target.holderLeft = Utils.findRequiredView(source, R.id.holder_left, "field 'holderLeft'");
    target.holderRight = Utils.findRequiredView(source, R.id.holder_right, "field 'holderRight'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseHistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHeadpicLeft = null;
    target.tvLeftMsg = null;
    target.tvTimeLeft = null;
    target.consLeft = null;
    target.imgHeadpicRight = null;
    target.tvRightMsg = null;
    target.tvTimeRight = null;
    target.consRight = null;
    target.holderLeft = null;
    target.holderRight = null;
  }
}
