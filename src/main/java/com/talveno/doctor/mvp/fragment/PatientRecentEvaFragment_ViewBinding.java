/*
 * Binds the fragment's three views: the constructor looks each one up by id in the inflated layout
 * and stores it in the fragment's fields. unbind clears those fields, so code that runs later must
 * null-check them.
 */
package com.talveno.doctor.mvp.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class PatientRecentEvaFragment_ViewBinding implements Unbinder {
  private PatientRecentEvaFragment target;

  public PatientRecentEvaFragment_ViewBinding(PatientRecentEvaFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has the wrong type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.recent_refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.rcyRecentEva = Utils.findRequiredViewAsType(source, R.id.rcy_recent_eva, "field 'rcyRecentEva'", RecyclerView.class);
    target.tvNoPatient = Utils.findRequiredView(source, R.id.tv_no_patient, "field 'tvNoPatient'");
  }

  @Override
  public void unbind() {
    PatientRecentEvaFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcyRecentEva = null;
    target.tvNoPatient = null;
  }
}
