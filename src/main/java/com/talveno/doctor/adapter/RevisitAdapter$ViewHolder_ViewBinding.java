/*
 * Binds and releases the views of a RevisitAdapter.ViewHolder. The constructor looks up each
 * annotated child of the row by id and assigns it to the matching holder field with a type check.
 * unbind clears those fields again. Each instance serves a single holder and can be unbound only
 * once.
 */
package com.talveno.doctor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.talveno.doctor.ui.view.MyImageView;

public class RevisitAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RevisitAdapter.ViewHolder target;

  public RevisitAdapter$ViewHolder_ViewBinding(RevisitAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // row or the view is not of the given class. A layout mismatch therefore surfaces when the
    // holder is built, not later as a null field.
    target.itemRevisitHeadPic = Utils.findRequiredViewAsType(source, R.id.item_revisit_head_pic, "field 'itemRevisitHeadPic'", MyImageView.class);
    target.itemRevisitName = Utils.findRequiredViewAsType(source, R.id.item_revisit_name, "field 'itemRevisitName'", TextView.class);
    target.itemRevisitSixPic = Utils.findRequiredViewAsType(source, R.id.item_revisit_six_pic, "field 'itemRevisitSixPic'", ImageView.class);
    target.itemRevisitOld = Utils.findRequiredViewAsType(source, R.id.item_revisit_old, "field 'itemRevisitOld'", TextView.class);
    target.revisitStartTime = Utils.findRequiredViewAsType(source, R.id.revisit_start_time, "field 'revisitStartTime'", TextView.class);
    target.revisitLastTimeImg = Utils.findRequiredViewAsType(source, R.id.revisit_last_time_img, "field 'revisitLastTimeImg'", ImageView.class);
    target.revisitLastTimeText = Utils.findRequiredViewAsType(source, R.id.revisit_last_time_text, "field 'revisitLastTimeText'", TextView.class);
    target.revisitLastTime = Utils.findRequiredViewAsType(source, R.id.revisit_last_time, "field 'revisitLastTime'", TextView.class);
    target.imgtyle = Utils.findRequiredViewAsType(source, R.id.imgtyle, "field 'imgtyle'", ImageView.class);
  }

  @Override
  public void unbind() {
    RevisitAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the holder reference marks this binding as spent for the check above, before the
    // holder's fields are released.
    this.target = null;

    target.itemRevisitHeadPic = null;
    target.itemRevisitName = null;
    target.itemRevisitSixPic = null;
    target.itemRevisitOld = null;
    target.revisitStartTime = null;
    target.revisitLastTimeImg = null;
    target.revisitLastTimeText = null;
    target.revisitLastTime = null;
    target.imgtyle = null;
  }
}
