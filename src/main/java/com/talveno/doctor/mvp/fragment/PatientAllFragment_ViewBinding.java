/*
 * Finds the expandable list, the refresh layout and the target container in the inflated view and
 * assigns them to PatientAllFragment's bound fields. A missing id fails at construction with the
 * field named. No click listeners are attached here, so unbind only nulls the three fields. It may
 * run once per binding, and a second call throws.
 */
package com.talveno.doctor.mvp.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.talveno.doctor.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class PatientAllFragment_ViewBinding implements Unbinder {
  private PatientAllFragment target;

  public PatientAllFragment_ViewBinding(PatientAllFragment target, View source) {
    this.target = target;

    target.group = Utils.findRequiredViewAsType(source, R.id.expandable_list_view, "field 'group'", FloatingGroupExpandableListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.all_refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.target = Utils.findRequiredViewAsType(source, R.id.target, "field 'target'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PatientAllFragment target = this.target;
    // target is cleared right after this check, so calling unbind again fails instead of repeating
    // the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.group = null;
    target.refreshLayout = null;
    target.target = null;
  }
}
