/*
 * Connects TakeOrderVideoFragment to its inflated layout. The constructor looks up each required
 * view by id and stores it in the fragment's fields. It also wires five clickable views to the
 * fragment's single onViewClick method through debouncing listeners. unbind reverses this by
 * nulling the fragment's fields and detaching those listeners. The constructor must run before
 * unbind, and unbind may run only once per binding, because the cleared target field is what marks
 * the binding as finished.
 */
package com.talveno.doctor.mvp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class TakeOrderVideoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null and uses that null to reject a second
   * call.
   */
  private TakeOrderVideoFragment target;

  /**
   * Each of the five view fields keeps a clickable view after its listener is set, so unbind can
   * remove the listener without looking the view up again.
   */
  private View view7f0902d4;

  private View view7f0902d7;

  private View view7f0907f9;

  private View view7f0902c2;

  private View view7f0902a9;

  /**
   * source is the view hierarchy searched for every id. Each ButterKnife required lookup throws an
   * exception naming the field when the id is absent or the view has another type. A layout edit
   * that drops or retypes one of these views therefore fails here, at bind time, rather than later
   * as a null field.
   */
  public TakeOrderVideoFragment_ViewBinding(final TakeOrderVideoFragment target, View source) {
    this.target = target;

    View view;
    target.imageview1 = Utils.findRequiredViewAsType(source, R.id.imageview1, "field 'imageview1'", ImageView.class);
    target.textview1 = Utils.findRequiredViewAsType(source, R.id.textview1, "field 'textview1'", TextView.class);
    target.tvPatientSymptom = Utils.findRequiredViewAsType(source, R.id.tv_patient_symptom, "field 'tvPatientSymptom'", TextView.class);
    target.imageview2 = Utils.findRequiredViewAsType(source, R.id.imageview2, "field 'imageview2'", ImageView.class);
    target.textview2 = Utils.findRequiredViewAsType(source, R.id.textview2, "field 'textview2'", TextView.class);
    target.tvSymptomDes = Utils.findRequiredViewAsType(source, R.id.tv_symptom_des, "field 'tvSymptomDes'", TextView.class);
    target.consSymptomDes = Utils.findRequiredViewAsType(source, R.id.cons_symptom_des, "field 'consSymptomDes'", ConstraintLayout.class);
    target.imageview3 = Utils.findRequiredViewAsType(source, R.id.imageview3, "field 'imageview3'", ImageView.class);
    target.textview3 = Utils.findRequiredViewAsType(source, R.id.textview3, "field 'textview3'", TextView.class);
    target.tvPhoneTime = Utils.findRequiredViewAsType(source, R.id.tv_phone_time, "field 'tvPhoneTime'", TextView.class);
    target.consCallTime = Utils.findRequiredViewAsType(source, R.id.cons_call_time, "field 'consCallTime'", ConstraintLayout.class);
    target.imageview4 = Utils.findRequiredViewAsType(source, R.id.imageview4, "field 'imageview4'", ImageView.class);
    target.textview4 = Utils.findRequiredViewAsType(source, R.id.textview4, "field 'textview4'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.consCallMoney = Utils.findRequiredViewAsType(source, R.id.cons_call_money, "field 'consCallMoney'", ConstraintLayout.class);
    // Clickable views are found untyped first, because the raw View is needed both for the cast
    // into the field and for the listener; the description names the field and the method so a
    // missing-view error points at both.
    view = Utils.findRequiredView(source, R.id.img_start_call, "field 'imgStartCall' and method 'onViewClick'");
    target.imgStartCall = Utils.castView(view, R.id.img_start_call, "field 'imgStartCall'", ImageView.class);
    view7f0902d4 = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // quick double tap produces one onViewClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five click handlers call the same onViewClick with the clicked view, so the fragment
        // must tell them apart by the view it is given.
        target.onViewClick(v);
      }
    });
    target.llStartOrderD = Utils.findRequiredViewAsType(source, R.id.ll_start_order_d, "field 'llStartOrderD'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_video_confirm, "field 'imgVideoConfirm' and method 'onViewClick'");
    target.imgVideoConfirm = Utils.castView(view, R.id.img_video_confirm, "field 'imgVideoConfirm'", ImageView.class);
    view7f0902d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.llVideoConfirm = Utils.findRequiredViewAsType(source, R.id.ll_video_confirm, "field 'llVideoConfirm'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_video_again, "field 'tvConfirmVideoAgain' and method 'onViewClick'");
    target.tvConfirmVideoAgain = Utils.castView(view, R.id.tv_confirm_video_again, "field 'tvConfirmVideoAgain'", TextView.class);
    view7f0907f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // llConfirmVideoC is bound as a ConstraintLayout while its neighbours are LinearLayouts, so
    // the fragment's field type must match that class.
    target.llConfirmVideoC = Utils.findRequiredViewAsType(source, R.id.ll_confirm_video_c, "field 'llConfirmVideoC'", ConstraintLayout.class);
    target.llFinishY = Utils.findRequiredViewAsType(source, R.id.ll_finish_y, "field 'llFinishY'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_not_start, "field 'imgNotStart' and method 'onViewClick'");
    target.imgNotStart = Utils.castView(view, R.id.img_not_start, "field 'imgNotStart'", ImageView.class);
    view7f0902c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.llNotTimeU = Utils.findRequiredViewAsType(source, R.id.ll_not_time_u, "field 'llNotTimeU'", LinearLayout.class);
    target.llOtherDoctorB = Utils.findRequiredViewAsType(source, R.id.ll_other_doctor_b, "field 'llOtherDoctorB'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_call_again, "field 'imgCallAgain' and method 'onViewClick'");
    target.imgCallAgain = Utils.castView(view, R.id.img_call_again, "field 'imgCallAgain'", ImageView.class);
    view7f0902a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.llNotThroughN = Utils.findRequiredViewAsType(source, R.id.ll_not_through_n, "field 'llNotThroughN'", LinearLayout.class);
    target.llPatientCancelQ = Utils.findRequiredViewAsType(source, R.id.ll_patient_cancel_q, "field 'llPatientCancelQ'", LinearLayout.class);
    target.textviewNotice = Utils.findRequiredViewAsType(source, R.id.textview_notice, "field 'textviewNotice'", TextView.class);
    target.tvNotice1 = Utils.findRequiredViewAsType(source, R.id.tv_notice1, "field 'tvNotice1'", TextView.class);
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", ConstraintLayout.class);
    target.imgFinishCall = Utils.findRequiredViewAsType(source, R.id.img_finish_call, "field 'imgFinishCall'", ImageView.class);
  }

  @Override
  public void unbind() {
    TakeOrderVideoFragment target = this.target;
    // Reading target into a local and nulling the field before clearing makes a repeated unbind
    // fail with IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the fragment outlive its view hierarchy without holding on to
    // the old views.
    target.imageview1 = null;
    target.textview1 = null;
    target.tvPatientSymptom = null;
    target.imageview2 = null;
    target.textview2 = null;
    target.tvSymptomDes = null;
    target.consSymptomDes = null;
    target.imageview3 = null;
    target.textview3 = null;
    target.tvPhoneTime = null;
    target.consCallTime = null;
    target.imageview4 = null;
    target.textview4 = null;
    target.tvMoney = null;
    target.consCallMoney = null;
    target.imgStartCall = null;
    target.llStartOrderD = null;
    target.imgVideoConfirm = null;
    target.llVideoConfirm = null;
    target.tvConfirmVideoAgain = null;
    target.llConfirmVideoC = null;
    target.llFinishY = null;
    target.imgNotStart = null;
    target.llNotTimeU = null;
    target.llOtherDoctorB = null;
    target.imgCallAgain = null;
    target.llNotThroughN = null;
    target.llPatientCancelQ = null;
    target.textviewNotice = null;
    target.tvNotice1 = null;
    target.notice = null;
    target.imgFinishCall = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer keep it reachable; the view fields are then nulled as well.
    view7f0902d4.setOnClickListener(null);
    view7f0902d4 = null;
    view7f0902d7.setOnClickListener(null);
    view7f0902d7 = null;
    view7f0907f9.setOnClickListener(null);
    view7f0907f9 = null;
    view7f0902c2.setOnClickListener(null);
    view7f0902c2 = null;
    view7f0902a9.setOnClickListener(null);
    view7f0902a9 = null;
  }
}
