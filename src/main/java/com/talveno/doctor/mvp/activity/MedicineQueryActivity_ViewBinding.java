/*
 * Wires a MedicineQueryActivity to its layout. The constructor looks up the tab indicator and the
 * view pager under a root view and stores them in the activity. unbind clears both fields and can
 * run only once. No click listeners are set here.
 */
package com.talveno.doctor.mvp.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.talveno.doctor.ui.viewpager.NoScrollAnimationViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MedicineQueryActivity_ViewBinding implements Unbinder {
  private MedicineQueryActivity target;

  public MedicineQueryActivity_ViewBinding(MedicineQueryActivity target) {
    // The decor view is the root, so the lookup covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public MedicineQueryActivity_ViewBinding(MedicineQueryActivity target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator3, "field 'magicIndicator'", MagicIndicator.class);
    target.medicineQueryVp = Utils.findRequiredViewAsType(source, R.id.medicine_query_vp, "field 'medicineQueryVp'", NoScrollAnimationViewPager.class);
  }

  @Override
  public void unbind() {
    MedicineQueryActivity target = this.target;
    // The target is cleared first, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.medicineQueryVp = null;
  }
}
