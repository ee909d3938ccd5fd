/*
 * Binds the tab icons, labels, pager and top frame of RevisitPatientMedicineRecordActitivy under a
 * source view. It routes clicks on the two tab layouts, ll_prescribe and ll_record, to the
 * activity's onClick. Each clickable view is also kept here so unbind can remove its listener
 * after the activity's fields are nulled. unbind may run only once; a second call throws.
 */
package com.talveno.doctor.mvp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class RevisitPatientMedicineRecordActitivy_ViewBinding implements Unbinder {
  private RevisitPatientMedicineRecordActitivy target;

  private View llPrescribeView;

  private View llRecordView;

  public RevisitPatientMedicineRecordActitivy_ViewBinding(
      RevisitPatientMedicineRecordActitivy target) {
    // Looks up every id across the activity window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RevisitPatientMedicineRecordActitivy_ViewBinding(
      final RevisitPatientMedicineRecordActitivy target, View source) {
    this.target = target;

    View view;
    target.imgPrescribe = Utils.findRequiredViewAsType(source, R.id.img_prescribe, "field 'imgPrescribe'", ImageView.class);
    target.tvPrescribe = Utils.findRequiredViewAsType(source, R.id.tv_prescribe, "field 'tvPrescribe'", TextView.class);
    // A missing ll_prescribe or ll_record, or one that is not a LinearLayout, throws at bind time
    // with the quoted description.
    view = Utils.findRequiredView(source, R.id.ll_prescribe, "field 'llPrescribe' and method 'onClick'");
    target.llPrescribe = Utils.castView(view, R.id.ll_prescribe, "field 'llPrescribe'", LinearLayout.class);
    llPrescribeView = view;
    // The debouncing listener drops a repeat tap that comes before the previous one is released,
    // so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgRecord = Utils.findRequiredViewAsType(source, R.id.img_record, "field 'imgRecord'", ImageView.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_record, "field 'llRecord' and method 'onClick'");
    target.llRecord = Utils.castView(view, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
    llRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.flTop = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'flTop'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RevisitPatientMedicineRecordActitivy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPrescribe = null;
    target.tvPrescribe = null;
    target.llPrescribe = null;
    target.imgRecord = null;
    target.tvRecord = null;
    target.llRecord = null;
    target.viewpager = null;
    target.flTop = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the tab
    // views no longer keep it reachable.
    llPrescribeView.setOnClickListener(null);
    llPrescribeView = null;
    llRecordView.setOnClickListener(null);
    llRecordView = null;
  }
}
