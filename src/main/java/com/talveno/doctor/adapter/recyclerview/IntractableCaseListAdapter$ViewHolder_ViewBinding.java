/*
 * Looks up the six child views of an intractable-case row by resource id, stores them in the
 * holder's fields, and nulls them again on unbind.
 */
package com.talveno.doctor.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.talveno.doctor.ui.view.MyImageView;

public class IntractableCaseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IntractableCaseListAdapter.ViewHolder target;

  public IntractableCaseListAdapter$ViewHolder_ViewBinding(IntractableCaseListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the row layout or the view is not of
    // the given class, and the quoted field name appears in that error.
    target.imgHeadpic = Utils.findRequiredViewAsType(source, R.id.img_headpic, "field 'imgHeadpic'", MyImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCom = Utils.findRequiredViewAsType(source, R.id.tv_com, "field 'tvCom'", TextView.class);
  }

  @Override
  public void unbind() {
    IntractableCaseListAdapter.ViewHolder target = this.target;
    // Target is read into a local and nulled first, so a second unbind call throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHeadpic = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvTime = null;
    target.tvCom = null;
  }
}
