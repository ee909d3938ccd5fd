/*
 * Looks up the views of a PatientDataFragMent's layout, stores them in the fragment's fields and
 * sends clicks on fourteen of them to the fragment's onViewClick, then reverses all of that in
 * unbind. The constructor does the work in one pass over the source view. Each lookup either finds
 * a view of the expected type or throws, so a layout missing any listed id fails at bind time
 * rather than later. Each clickable view is also kept in a private field of this class, because
 * unbind needs it to detach the listener after the fragment's own fields have been cleared.
 */
package com.talveno.doctor.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.talveno.doctor.ui.MySwitchButton.UISwitchButton2;
import com.talveno.doctor.ui.view.imageview.CustomShapeImageView;

public class PatientDataFragMent_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets it to null, and that null is what marks the
   * binding as already cleared.
   */
  private PatientDataFragMent target;

  /**
   * This field and the thirteen below each hold one clickable view, so that unbind can remove its
   * listener; nothing else in this class reads them.
   */
  private View view7f0904db;

  private View view7f0904de;

  private View view7f0904d4;

  private View view7f0904da;

  private View view7f0904dd;

  private View view7f0904d3;

  private View view7f0904d9;

  private View view7f0904d8;

  private View view7f0904d5;

  private View view7f0904e0;

  private View view7f0904dc;

  private View view7f090163;

  private View view7f0904d7;

  private View view7f0901c9;

  /**
   * source is the root view to search and target is the fragment that receives the views. Lookups
   * do not depend on each other, so their order can change. However, one missing or mistyped view
   * aborts the constructor with an exception, and the fields assigned before it stay set.
   */
  public PatientDataFragMent_ViewBinding(final PatientDataFragMent target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method so the exception message shows what needs that id. castView then throws if the view
    // is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.patient_data_fx, "field 'patientDataFx' and method 'onViewClick'");
    target.patientDataFx = Utils.castView(view, R.id.patient_data_fx, "field 'patientDataFx'", LinearLayout.class);
    view7f0904db = view;
    // Every listener forwards the clicked view to the same onViewClick, so the fragment tells the
    // fourteen sources apart by the view it receives. The debouncing base class ignores a rapid
    // repeat click instead of dispatching it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // This is a display-only TextView. findRequiredViewAsType does the lookup and the cast in one
    // step, and no listener or retained reference is needed because unbind only has to null the
    // fragment field.
    target.patientDataResultLast = Utils.findRequiredViewAsType(source, R.id.patient_data_result_last, "field 'patientDataResultLast'", TextView.class);
    view = Utils.findRequiredView(source, R.id.patient_data_result, "field 'patientDataResult' and method 'onViewClick'");
    target.patientDataResult = Utils.castView(view, R.id.patient_data_result, "field 'patientDataResult'", LinearLayout.class);
    view7f0904de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.patient_data_advice, "field 'patientDataAdvice' and method 'onViewClick'");
    target.patientDataAdvice = Utils.castView(view, R.id.patient_data_advice, "field 'patientDataAdvice'", LinearLayout.class);
    view7f0904d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.patient_data_flag, "field 'patientDataFlag' and method 'onViewClick'");
    target.patientDataFlag = Utils.castView(view, R.id.patient_data_flag, "field 'patientDataFlag'", LinearLayout.class);
    view7f0904da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.patient_data_note, "field 'patientDataNote' and method 'onViewClick'");
    target.patientDataNote = Utils.castView(view, R.id.patient_data_note, "field 'patientDataNote'", LinearLayout.class);
    view7f0904dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.patient_compliance, "field 'patientCompliance' and method 'onViewClick'");
    target.patientCompliance = Utils.castView(view, R.id.patient_compliance, "field 'patientCompliance'", LinearLayout.class);
    view7f0904d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.patient_data_drug, "field 'patientDataDrug' and method 'onViewClick'");
    target.patientDataDrug = Utils.castView(view, R.id.patient_data_drug, "field 'patientDataDrug'", LinearLayout.class);
    view7f0904d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.patient_data_doctor_note, "field 'patientDataDoctorNote' and method 'onViewClick'");
    target.patientDataDoctorNote = Utils.castView(view, R.id.patient_data_doctor_note, "field 'patientDataDoctorNote'", LinearLayout.class);
    view7f0904d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.patientDataDoctorCommentLast = Utils.findRequiredViewAsType(source, R.id.patient_data_doctor_comment_last, "field 'patientDataDoctorCommentLast'", TextView.class);
    view = Utils.findRequiredView(source, R.id.patient_data_doctor_comment, "field 'patientDataDoctorComment' and method 'onViewClick'");
    target.patientDataDoctorComment = Utils.castView(view, R.id.patient_data_doctor_comment, "field 'patientDataDoctorComment'", LinearLayout.class);
    view7f0904d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The switch itself gets no click listener here; only its container, patientDataRevisit below,
    // forwards clicks to onViewClick.
    target.patientDataRevisitSwitch = Utils.findRequiredViewAsType(source, R.id.patient_data_revisit_switch, "field 'patientDataRevisitSwitch'", UISwitchButton2.class);
    view = Utils.findRequiredView(source, R.id.patient_data_revisit, "field 'patientDataRevisit' and method 'onViewClick'");
    target.patientDataRevisit = Utils.castView(view, R.id.patient_data_revisit, "field 'patientDataRevisit'", LinearLayout.class);
    view7f0904e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.patient_data_game, "field 'patientDataGame' and method 'onViewClick'");
    target.patientDataGame = Utils.castView(view, R.id.patient_data_game, "field 'patientDataGame'", LinearLayout.class);
    view7f0904dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.imgHeadpic = Utils.findRequiredViewAsType(source, R.id.img_headpic, "field 'imgHeadpic'", CustomShapeImageView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    target.tvPatientSex = Utils.findRequiredViewAsType(source, R.id.tv_patient_sex, "field 'tvPatientSex'", TextView.class);
    target.tvPatientAge = Utils.findRequiredViewAsType(source, R.id.tv_patient_age, "field 'tvPatientAge'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cons_patient_info, "field 'consPatientInfo' and method 'onViewClick'");
    target.consPatientInfo = Utils.castView(view, R.id.cons_patient_info, "field 'consPatientInfo'", LinearLayout.class);
    view7f090163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.patient_data_doctor_fz, "field 'patient_data_doctor_fz' and method 'onViewClick'");
    target.patient_data_doctor_fz = Utils.castView(view, R.id.patient_data_doctor_fz, "field 'patient_data_doctor_fz'", LinearLayout.class);
    view7f0904d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Unlike the other clickable views, this one is cast to FrameLayout, so changing its layout
    // element to another type makes castView throw at bind time.
    view = Utils.findRequiredView(source, R.id.doctor_describe_layout, "field 'doctorDescribeLayout' and method 'onViewClick'");
    target.doctorDescribeLayout = Utils.castView(view, R.id.doctor_describe_layout, "field 'doctorDescribeLayout'", FrameLayout.class);
    view7f0901c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The field name and layout id differ here: the field pgstrTv is filled from R.id.pgstr.
    target.pgstrTv = Utils.findRequiredViewAsType(source, R.id.pgstr, "field 'pgstrTv'", TextView.class);
    target.iv_doctor_describe = Utils.findRequiredViewAsType(source, R.id.iv_doctor_describe, "field 'iv_doctor_describe'", ImageView.class);
  }

  /**
   * Call this at most once, after the fragment is done with its views; a second call throws. It
   * first nulls the fragment's view fields, then removes each retained view's listener, which also
   * drops that anonymous listener's reference to the fragment.
   */
  @Override
  public void unbind() {
    PatientDataFragMent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any repeat call is rejected by the check above.
    this.target = null;

    // Nulling every bound field lets the old view hierarchy be collected while the fragment
    // instance lives on. Any fragment code that reads these fields after unbind gets null.
    target.patientDataFx = null;
    target.patientDataResultLast = null;
    target.patientDataResult = null;
    target.patientDataAdvice = null;
    target.patientDataFlag = null;
    target.patientDataNote = null;
    target.patientCompliance = null;
    target.patientDataDrug = null;
    target.patientDataDoctorNote = null;
    target.patientDataDoctorCommentLast = null;
    target.patientDataDoctorComment = null;
    target.patientDataRevisitSwitch = null;
    target.patientDataRevisit = null;
    target.patientDataGame = null;
    target.imgHeadpic = null;
    target.tvPatientName = null;
    target.tvPatientSex = null;
    target.tvPatientAge = null;
    target.arrow = null;
    target.consPatientInfo = null;
    target.patient_data_doctor_fz = null;
    target.doctorDescribeLayout = null;
    target.pgstrTv = null;
    target.iv_doctor_describe = null;

    // Setting the listener to null releases the anonymous listener, which captured target and
    // would otherwise keep the fragment reachable from the view. The retained field is then
    // cleared as well.
    view7f0904db.setOnClickListener(null);
    view7f0904db = null;
    view7f0904de.setOnClickListener(null);
    view7f0904de = null;
    view7f0904d4.setOnClickListener(null);
    view7f0904d4 = null;
    view7f0904da.setOnClickListener(null);
    view7f0904da = null;
    view7f0904dd.setOnClickListener(null);
    view7f0904dd = null;
    view7f0904d3.setOnClickListener(null);
    view7f0904d3 = null;
    view7f0904d9.setOnClickListener(null);
    view7f0904d9 = null;
    view7f0904d8.setOnClickListener(null);
    view7f0904d8 = null;
    view7f0904d5.setOnClickListener(null);
    view7f0904d5 = null;
    view7f0904e0.setOnClickListener(null);
    view7f0904e0 = null;
    view7f0904dc.setOnClickListener(null);
    view7f0904dc = null;
    view7f090163.setOnClickListener(null);
    view7f090163 = null;
    view7f0904d7.setOnClickListener(null);
    view7f0904d7 = null;
    view7f0901c9.setOnClickListener(null);
    view7f0901c9 = null;
  }
}
