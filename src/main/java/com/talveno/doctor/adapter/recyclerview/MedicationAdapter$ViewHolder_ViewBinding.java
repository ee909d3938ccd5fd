/*
 * Binds a medication group row: the nested swipe-menu list, the header layout and its time and
 * type labels, found by id in the given view. unbind nulls those fields and target, and throws if
 * called twice.
 */
package com.talveno.doctor.adapter.recyclerview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MedicationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MedicationAdapter.ViewHolder target;

  public MedicationAdapter$ViewHolder_ViewBinding(MedicationAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view that is not a SwipeMenuRecyclerView, makes construction fail.
    target.rcyInner = Utils.findRequiredViewAsType(source, R.id.rcy_inner, "field 'rcyInner'", SwipeMenuRecyclerView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  public void unbind() {
    MedicationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyInner = null;
    target.llTop = null;
    target.tvTime = null;
    target.tvType = null;
  }
}
