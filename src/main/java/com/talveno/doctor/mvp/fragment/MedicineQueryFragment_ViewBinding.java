/*
 * Connects MedicineQueryFragment's list, refresh layout and no-data container to views under a
 * layout root and clears them again on unbind. No click listeners are attached.
 */
package com.talveno.doctor.mvp.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class MedicineQueryFragment_ViewBinding implements Unbinder {
  private MedicineQueryFragment target;

  public MedicineQueryFragment_ViewBinding(MedicineQueryFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type.
    target.medicineQueryRcy = Utils.findRequiredViewAsType(source, R.id.medicine_query_rcy, "field 'medicineQueryRcy'", RecyclerView.class);
    target.trefresh = Utils.findRequiredViewAsType(source, R.id.trefresh, "field 'trefresh'", TwinklingRefreshLayout.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MedicineQueryFragment target = this.target;
    // A second unbind call throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.medicineQueryRcy = null;
    target.trefresh = null;
    target.llNodata = null;
  }
}
