/*
 * Binds RevisitIssueActivity's back and next buttons, its medicine list, its empty-state view and
 * its diagnosis field to their layout views. Taps on back, next, add-medicine and prescription
 * records all go to the single onViewClicked method, which switches on the view id. unbind nulls
 * the fields and removes all four listeners, and it may run only once.
 */
package com.talveno.doctor.mvp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class RevisitIssueActivity_ViewBinding implements Unbinder {
  private RevisitIssueActivity target;

  /**
   * Each of these four fields keeps a clicked view only so unbind can detach its listener. The
   * add-medicine and records views have no field on the activity.
   */
  private View view2131297954;

  private View view2131297953;

  private View view2131297935;

  private View view2131298432;

  public RevisitIssueActivity_ViewBinding(RevisitIssueActivity target) {
    // Searches the window's decor view, so setContentView must already have run; otherwise the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RevisitIssueActivity_ViewBinding(final RevisitIssueActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.revisit_issue_back_click, "field 'revisitIssueBackClick' and method 'onViewClicked'");
    target.revisitIssueBackClick = Utils.castView(view, R.id.revisit_issue_back_click, "field 'revisitIssueBackClick'", LinearLayout.class);
    view2131297954 = view;
    // Debouncing filters rapid repeat taps, so one press of back or next does not run the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.revisit_issue_next_click, "field 'revisitIssueNextClick' and method 'onViewClicked'");
    target.revisitIssueNextClick = Utils.castView(view, R.id.revisit_issue_next_click, "field 'revisitIssueNextClick'", LinearLayout.class);
    view2131297953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.revisitIssueRcy = Utils.findRequiredViewAsType(source, R.id.revisit_issue_rcy, "field 'revisitIssueRcy'", SwipeMenuRecyclerView.class);
    target.revisitIssueNoMedicineShow = Utils.findRequiredViewAsType(source, R.id.revisit_issue_no_medicine_show, "field 'revisitIssueNoMedicineShow'", LinearLayout.class);
    target.etResult = Utils.findRequiredViewAsType(source, R.id.et_result, "field 'etResult'", EditText.class);
    // Bound only for its click, and routed through the same onViewClicked, which tells the four
    // buttons apart by id.
    view = Utils.findRequiredView(source, R.id.revisit_issue_add_medicine_click, "method 'onViewClicked'");
    view2131297935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_prescription_records, "method 'onViewClicked'");
    view2131298432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RevisitIssueActivity target = this.target;
    // A null target means bindings were already cleared, so a second unbind throws instead of
    // dereferencing the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.revisitIssueBackClick = null;
    target.revisitIssueNextClick = null;
    target.revisitIssueRcy = null;
    target.revisitIssueNoMedicineShow = null;
    target.etResult = null;

    view2131297954.setOnClickListener(null);
    view2131297954 = null;
    view2131297953.setOnClickListener(null);
    view2131297953 = null;
    view2131297935.setOnClickListener(null);
    view2131297935 = null;
    view2131298432.setOnClickListener(null);
    view2131298432 = null;
  }
}
