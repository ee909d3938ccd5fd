/*
 * Finds PrescribingActivity's five bound views by id, assigns them to its fields, and points five
 * clickable views at the activity's single onClick, which switches on the view id. Each listener
 * view is kept in its own field so unbind can detach it. Construction needs the content view in
 * place, since a missing id fails the required lookup. Unbind may run only once.
 */
package com.talveno.doctor.mvp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class PrescribingActivity_ViewBinding implements Unbinder {
  private PrescribingActivity target;

  /**
   * Holds the iv_close view, which is both the mCloseIv field and a click source.
   */
  private View view2131297575;

  private View view2131297084;

  private View view2131296604;

  private View view2131297129;

  private View view2131298432;

  public PrescribingActivity_ViewBinding(PrescribingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrescribingActivity_ViewBinding(final PrescribingActivity target, View source) {
    this.target = target;

    View view;
    target.mPatientInfo = Utils.findRequiredViewAsType(source, R.id.tv_patient_info, "field 'mPatientInfo'", TextView.class);
    target.mDiagnosticResultEt = Utils.findRequiredViewAsType(source, R.id.et_diagnostic_result, "field 'mDiagnosticResultEt'", EditText.class);
    // iv_close is found once and then cast, because the same view serves as a field and as a click
    // source; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mCloseIv' and method 'onClick'");
    target.mCloseIv = Utils.castView(view, R.id.iv_close, "field 'mCloseIv'", ImageView.class);
    view2131297575 = view;
    // Debouncing drops taps that come in quick succession before forwarding the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPrescribingNoMedicineShow = Utils.findRequiredViewAsType(source, R.id.prescribing_no_medicine_show, "field 'mPrescribingNoMedicineShow'", LinearLayout.class);
    target.revisitIssueRcy = Utils.findRequiredViewAsType(source, R.id.revisit_issue_rcy, "field 'revisitIssueRcy'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.prescribing_back_click, "method 'onClick'");
    view2131297084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_and_sign, "method 'onClick'");
    view2131296604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_add_medicine, "method 'onClick'");
    view2131297129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_prescription_records, "method 'onClick'");
    view2131298432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrescribingActivity target = this.target;
    // Nulling target before clearing the fields makes a second unbind throw here rather than
    // detach the listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPatientInfo = null;
    target.mDiagnosticResultEt = null;
    target.mCloseIv = null;
    target.mPrescribingNoMedicineShow = null;
    target.revisitIssueRcy = null;

    // Removing each listener drops that listener's reference to the activity before the view
    // reference is cleared.
    view2131297575.setOnClickListener(null);
    view2131297575 = null;
    view2131297084.setOnClickListener(null);
    view2131297084 = null;
    view2131296604.setOnClickListener(null);
    view2131296604 = null;
    view2131297129.setOnClickListener(null);
    view2131297129 = null;
    view2131298432.setOnClickListener(null);
    view2131298432 = null;
  }
}
