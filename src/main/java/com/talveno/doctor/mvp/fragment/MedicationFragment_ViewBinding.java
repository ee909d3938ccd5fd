/*
 * Connects MedicationFragment's annotated view fields to views found under a layout root, and
 * routes clicks on the add image to onViewClick. The constructor does all lookups up front and
 * throws if a required view is absent or of the wrong type. unbind nulls the fragment's fields and
 * removes the click listener. It may run once per binding.
 */
package com.talveno.doctor.mvp.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.talveno.doctor.ui.view.VersionNewNoDataView;

public class MedicationFragment_ViewBinding implements Unbinder {
  private MedicationFragment target;

  private View imgAddMedicineView;

  public MedicationFragment_ViewBinding(final MedicationFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found; the string names the field and method for the error message.
    view = Utils.findRequiredView(source, R.id.img_add_medicine, "field 'imgAddMedicine' and method 'onViewClick'");
    target.imgAddMedicine = Utils.castView(view, R.id.img_add_medicine, "field 'imgAddMedicine'", ImageView.class);
    // Kept so unbind can remove the click listener from the same view.
    imgAddMedicineView = view;
    // ButterKnife's debouncing listener drops a rapid repeat click before forwarding the click to
    // onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rcyMedicine = Utils.findRequiredViewAsType(source, R.id.rcy_medicine, "field 'rcyMedicine'", RecyclerView.class);
    target.llPrescribe = Utils.findRequiredViewAsType(source, R.id.ll_prescribe, "field 'llPrescribe'", FrameLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", VersionNewNoDataView.class);
    target.rlRcy = Utils.findRequiredViewAsType(source, R.id.rl_rcy, "field 'rlRcy'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MedicationFragment target = this.target;
    // A second unbind call throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAddMedicine = null;
    target.rcyMedicine = null;
    target.llPrescribe = null;
    target.noData = null;
    target.rlRcy = null;

    imgAddMedicineView.setOnClickListener(null);
    imgAddMedicineView = null;
  }
}
