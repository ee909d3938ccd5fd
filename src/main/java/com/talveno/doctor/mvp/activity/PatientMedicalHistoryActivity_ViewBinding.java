/*
 * Puts the views of a patient medical history screen into fields of PatientMedicalHistoryActivity
 * and sends clicks on two of those views to its onViewClicked method. unbind later reverses both
 * steps. The one-argument constructor searches under the activity window's decor view, and the
 * two-argument constructor accepts any root view. unbind clears every view field and removes both
 * click listeners. It works once per binding: a second call throws IllegalStateException.
 */
package com.talveno.doctor.mvp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.talveno.doctor.ui.view.MyImageView;

public class PatientMedicalHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null. Null is the marker that tells unbind the
   * bindings are already cleared.
   */
  private PatientMedicalHistoryActivity target;

  /**
   * Kept only so that unbind can take its click listener off this view again.
   */
  private View patientBackBtnView;

  /**
   * Kept for the same reason as the back button view: unbind removes its listener through this
   * reference.
   */
  private View patientBackRightView;

  public PatientMedicalHistoryActivity_ViewBinding(PatientMedicalHistoryActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set,
    // or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public PatientMedicalHistoryActivity_ViewBinding(final PatientMedicalHistoryActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view has a different
    // type. The quoted text names the field in that error.
    target.imgHeadpic = Utils.findRequiredViewAsType(source, R.id.img_headpic, "field 'imgHeadpic'", MyImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.tvVipDate = Utils.findRequiredViewAsType(source, R.id.tv_vip_date, "field 'tvVipDate'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    target.tvProfession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tvProfession'", TextView.class);
    target.tvLostSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_lost_sleep_time, "field 'tvLostSleepTime'", TextView.class);
    target.tvMed1 = Utils.findRequiredViewAsType(source, R.id.tv_med1, "field 'tvMed1'", TextView.class);
    target.tvMed2 = Utils.findRequiredViewAsType(source, R.id.tv_med2, "field 'tvMed2'", TextView.class);
    target.tvMed3 = Utils.findRequiredViewAsType(source, R.id.tv_med3, "field 'tvMed3'", TextView.class);
    target.tvMed4 = Utils.findRequiredViewAsType(source, R.id.tv_med4, "field 'tvMed4'", TextView.class);
    target.tvMed5 = Utils.findRequiredViewAsType(source, R.id.tv_med5, "field 'tvMed5'", TextView.class);
    target.imaVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'imaVip'", ImageView.class);
    target.rightImageView = Utils.findRequiredViewAsType(source, R.id.patient_back_right_img, "field 'rightImageView'", ImageView.class);
    target.historyRv = Utils.findRequiredViewAsType(source, R.id.history_rv, "field 'historyRv'", RecyclerView.class);
    View view;
    // Looked up without a cast because no field stores this view; only its click listener is
    // needed.
    view = Utils.findRequiredView(source, R.id.patient_back_btn, "method 'onViewClicked'");
    patientBackBtnView = view;
    // The debouncing listener ignores rapid repeat clicks, so a fast double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views share this handler, and the activity tells them apart by the view
        // passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.patient_back_right, "method 'onViewClicked'");
    patientBackRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PatientMedicalHistoryActivity target = this.target;
    // Reading into a local and nulling the field first makes a second unbind throw rather than
    // silently clear a released activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views once the binding is
    // released.
    target.imgHeadpic = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvStartDate = null;
    target.tvVipDate = null;
    target.tvId = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvEducation = null;
    target.tvProfession = null;
    target.tvLostSleepTime = null;
    target.tvMed1 = null;
    target.tvMed2 = null;
    target.tvMed3 = null;
    target.tvMed4 = null;
    target.tvMed5 = null;
    target.imaVip = null;
    target.rightImageView = null;
    target.historyRv = null;

    // The anonymous listeners capture target, so clearing them stops the views from keeping the
    // activity reachable.
    patientBackBtnView.setOnClickListener(null);
    patientBackBtnView = null;
    patientBackRightView.setOnClickListener(null);
    patientBackRightView = null;
  }
}
