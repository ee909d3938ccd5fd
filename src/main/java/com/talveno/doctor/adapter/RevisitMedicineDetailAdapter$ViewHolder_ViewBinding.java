/*
 * Connects the tvName1, tvName2 and tvTotal fields of RevisitMedicineDetailAdapter.ViewHolder to
 * TextViews in the row by id, and clears them again in unbind. ButterKnife.bind in the holder's
 * constructor creates this binder.
 */
package com.talveno.doctor.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class RevisitMedicineDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It becomes null after unbind.
   */
  private RevisitMedicineDetailAdapter.ViewHolder target;

  @UiThread
  public RevisitMedicineDetailAdapter$ViewHolder_ViewBinding(RevisitMedicineDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails immediately if the id is missing or its view is not a TextView.
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    RevisitMedicineDetailAdapter.ViewHolder target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName1 = null;
    target.tvName2 = null;
    target.tvTotal = null;
  }
}
