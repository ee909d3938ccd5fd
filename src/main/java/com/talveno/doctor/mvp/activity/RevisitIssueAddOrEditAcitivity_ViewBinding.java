/*
 * Connects the views of RevisitIssueAddOrEditAcitivity's layout to its fields, routes clicks on
 * ten of them to its onViewClicked method, and undoes all of it on unbind. The two-argument
 * constructor does every lookup in one pass. Each required id is found under the source view and
 * cast to the field's type. Each clickable id is also kept in a private field here and given a
 * debouncing listener. unbind may run only once, and it clears both the activity's fields and
 * those listeners.
 */
package com.talveno.doctor.mvp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class RevisitIssueAddOrEditAcitivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null also marks the bindings as already
   * cleared.
   */
  private RevisitIssueAddOrEditAcitivity target;

  /**
   * Each View field below holds one clickable view so unbind can remove its listener. The
   * activity's own field for the same view is cleared separately and may be typed more narrowly.
   */
  private View closeClickView;

  private View pcClickView;

  private View jlClickView;

  private View fsClickView;

  private View dayLeftClickView;

  private View dayRightClickView;

  private View numLeftClickView;

  private View numRightClickView;

  private View saveClickView;

  private View imgCloseInnerView;

  /**
   * Binds against the window's decor view, so every id is searched for across the whole activity
   * window. The activity must already have set its content view, or the required lookups fail.
   */
  public RevisitIssueAddOrEditAcitivity_ViewBinding(RevisitIssueAddOrEditAcitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils throws, quoting the field description, if a required id is missing from source or is not
   * of the expected class. A layout change that drops or retypes one of these ids therefore fails
   * here at bind time, not later as a null field.
   */
  public RevisitIssueAddOrEditAcitivity_ViewBinding(final RevisitIssueAddOrEditAcitivity target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and onViewClicked, so a failure message points at both
    // bindings that depend on this id.
    view = Utils.findRequiredView(source, R.id.revisit_issue_aoe_close_click, "field 'revisitIssueAoeCloseClick' and method 'onViewClicked'");
    target.revisitIssueAoeCloseClick = Utils.castView(view, R.id.revisit_issue_aoe_close_click, "field 'revisitIssueAoeCloseClick'", ImageView.class);
    // Kept here because unbind clears the activity's field before it removes this view's listener.
    closeClickView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // released on the main thread, so a double tap does not call onViewClicked twice. Every
    // listener here passes the clicked view on, so onViewClicked must tell the ten views apart by
    // their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only display, such as this EditText, get no listener. They are bound with the
    // one-step find-and-cast and have no private View field.
    target.revisitIssueAoeEdit = Utils.findRequiredViewAsType(source, R.id.revisit_issue_aoe_edit, "field 'revisitIssueAoeEdit'", EditText.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.revisitIssueAoePcText = Utils.findRequiredViewAsType(source, R.id.revisit_issue_aoe_pc_text, "field 'revisitIssueAoePcText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.revisit_issue_aoe_pc_click, "field 'revisitIssueAoePcClick' and method 'onViewClicked'");
    target.revisitIssueAoePcClick = Utils.castView(view, R.id.revisit_issue_aoe_pc_click, "field 'revisitIssueAoePcClick'", LinearLayout.class);
    pcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.revisitIssueAoeJlText = Utils.findRequiredViewAsType(source, R.id.revisit_issue_aoe_jl_text, "field 'revisitIssueAoeJlText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.revisit_issue_aoe_jl_click, "field 'revisitIssueAoeJlClick' and method 'onViewClicked'");
    target.revisitIssueAoeJlClick = Utils.castView(view, R.id.revisit_issue_aoe_jl_click, "field 'revisitIssueAoeJlClick'", LinearLayout.class);
    jlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.revisitIssueAoeFsText = Utils.findRequiredViewAsType(source, R.id.revisit_issue_aoe_fs_text, "field 'revisitIssueAoeFsText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.revisit_issue_aoe_fs_click, "field 'revisitIssueAoeFsClick' and method 'onViewClicked'");
    target.revisitIssueAoeFsClick = Utils.castView(view, R.id.revisit_issue_aoe_fs_click, "field 'revisitIssueAoeFsClick'", LinearLayout.class);
    fsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The day and number rows each pair a left and a right image button around an EditText and a
    // unit TextView. All four buttons share onViewClicked, so any change to the edit values on
    // these clicks is up to that method.
    view = Utils.findRequiredView(source, R.id.revisit_issue_aoe_day_left_click, "field 'revisitIssueAoeDayLeftClick' and method 'onViewClicked'");
    target.revisitIssueAoeDayLeftClick = Utils.castView(view, R.id.revisit_issue_aoe_day_left_click, "field 'revisitIssueAoeDayLeftClick'", ImageView.class);
    dayLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.revisitIssueAoeDayEdit = Utils.findRequiredViewAsType(source, R.id.revisit_issue_aoe_day_edit, "field 'revisitIssueAoeDayEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.revisit_issue_aoe_day_right_click, "field 'revisitIssueAoeDayRightClick' and method 'onViewClicked'");
    target.revisitIssueAoeDayRightClick = Utils.castView(view, R.id.revisit_issue_aoe_day_right_click, "field 'revisitIssueAoeDayRightClick'", ImageView.class);
    dayRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.revisitIssueAoeDayUnit = Utils.findRequiredViewAsType(source, R.id.revisit_issue_aoe_day_unit, "field 'revisitIssueAoeDayUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.revisit_issue_aoe_num_left_click, "field 'revisitIssueAoeNumLeftClick' and method 'onViewClicked'");
    target.revisitIssueAoeNumLeftClick = Utils.castView(view, R.id.revisit_issue_aoe_num_left_click, "field 'revisitIssueAoeNumLeftClick'", ImageView.class);
    numLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.revisitIssueAoeNumEdit = Utils.findRequiredViewAsType(source, R.id.revisit_issue_aoe_num_edit, "field 'revisitIssueAoeNumEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.revisit_issue_aoe_num_right_click, "field 'revisitIssueAoeNumRightClick' and method 'onViewClicked'");
    target.revisitIssueAoeNumRightClick = Utils.castView(view, R.id.revisit_issue_aoe_num_right_click, "field 'revisitIssueAoeNumRightClick'", ImageView.class);
    numRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.revisitIssueAoeNumUnit = Utils.findRequiredViewAsType(source, R.id.revisit_issue_aoe_num_unit, "field 'revisitIssueAoeNumUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.revisit_issue_aoe_save_click, "field 'revisitIssueAoeSaveClick' and method 'onViewClicked'");
    target.revisitIssueAoeSaveClick = Utils.castView(view, R.id.revisit_issue_aoe_save_click, "field 'revisitIssueAoeSaveClick'", TextView.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imgCloseInner and ivClose are separate ids. Only imgCloseInner gets a click listener;
    // ivClose is bound as a plain field.
    view = Utils.findRequiredView(source, R.id.img_close_inner, "field 'imgCloseInner' and method 'onViewClicked'");
    target.imgCloseInner = Utils.castView(view, R.id.img_close_inner, "field 'imgCloseInner'", ImageView.class);
    imgCloseInnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.medicineListview = Utils.findRequiredViewAsType(source, R.id.medicine_listview, "field 'medicineListview'", ListView.class);
    // The field llMedicineLayout is bound to the include_layout id, so renaming that include in
    // the layout must be matched here.
    target.llMedicineLayout = Utils.findRequiredViewAsType(source, R.id.include_layout, "field 'llMedicineLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RevisitIssueAddOrEditAcitivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a failure below still leaves this binder marked
    // as cleared.
    this.target = null;

    // Nulling the activity's fields lets the views be collected even if the activity object
    // outlives its layout. Code in the activity must not touch these fields after unbind.
    target.revisitIssueAoeCloseClick = null;
    target.revisitIssueAoeEdit = null;
    target.ivClose = null;
    target.revisitIssueAoePcText = null;
    target.revisitIssueAoePcClick = null;
    target.revisitIssueAoeJlText = null;
    target.revisitIssueAoeJlClick = null;
    target.revisitIssueAoeFsText = null;
    target.revisitIssueAoeFsClick = null;
    target.revisitIssueAoeDayLeftClick = null;
    target.revisitIssueAoeDayEdit = null;
    target.revisitIssueAoeDayRightClick = null;
    target.revisitIssueAoeDayUnit = null;
    target.revisitIssueAoeNumLeftClick = null;
    target.revisitIssueAoeNumEdit = null;
    target.revisitIssueAoeNumRightClick = null;
    target.revisitIssueAoeNumUnit = null;
    target.revisitIssueAoeSaveClick = null;
    target.imgCloseInner = null;
    target.medicineListview = null;
    target.llMedicineLayout = null;

    // Removing each listener drops the anonymous class that holds the activity. A view kept
    // elsewhere then no longer keeps the activity reachable.
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    pcClickView.setOnClickListener(null);
    pcClickView = null;
    jlClickView.setOnClickListener(null);
    jlClickView = null;
    fsClickView.setOnClickListener(null);
    fsClickView = null;
    dayLeftClickView.setOnClickListener(null);
    dayLeftClickView = null;
    dayRightClickView.setOnClickListener(null);
    dayRightClickView = null;
    numLeftClickView.setOnClickListener(null);
    numLeftClickView = null;
    numRightClickView.setOnClickListener(null);
    numRightClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    imgCloseInnerView.setOnClickListener(null);
    imgCloseInnerView = null;
  }
}
