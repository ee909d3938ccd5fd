/*
 * Finds the views of a TakeOrderRCallFragment inside a given root view, stores them in the
 * fragment's fields and routes clicks on seven of them to the fragment's onViewClick. All lookup
 * and listener wiring happens in the constructor, and unbind undoes it by clearing the fragment's
 * fields and detaching every listener it set. The object holds the fragment only between those two
 * calls, and unbind may run once, since a second call throws IllegalStateException.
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

public class TakeOrderRCallFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; set in the constructor and nulled by unbind, which treats null here as a
   * sign that the bindings were already cleared.
   */
  private TakeOrderRCallFragment target;

  /**
   * Each of the seven View fields keeps one clickable view so unbind can remove the listener it
   * was given; only views that get a click listener are kept this way.
   */
  private View view7f0902c1;

  private View view7f0902d4;

  private View view7f0902af;

  private View view7f0907f8;

  private View view7f0907f7;

  private View view7f0902c2;

  private View view7f0902a9;

  /**
   * Looks up every id in source in a fixed order; if a required view is missing or has the wrong
   * type, Utils throws an IllegalStateException whose message includes the quoted field
   * description, and the fields assigned before that point stay set.
   */
  public TakeOrderRCallFragment_ViewBinding(final TakeOrderRCallFragment target, View source) {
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
    // Clickable views are fetched as plain View first, because the uncast reference is both stored
    // for unbind and given the listener; castView then checks that it is an ImageView before
    // assigning the fragment field.
    view = Utils.findRequiredView(source, R.id.img_music_record, "field 'imgMusicRecord' and method 'onViewClick'");
    target.imgMusicRecord = Utils.castView(view, R.id.img_music_record, "field 'imgMusicRecord'", ImageView.class);
    view7f0902c1 = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a quick
    // double tap reaches onViewClick once; every clickable view calls the same method, and the
    // fragment tells them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.consCallTime = Utils.findRequiredViewAsType(source, R.id.cons_call_time, "field 'consCallTime'", ConstraintLayout.class);
    target.imageview4 = Utils.findRequiredViewAsType(source, R.id.imageview4, "field 'imageview4'", ImageView.class);
    target.textview4 = Utils.findRequiredViewAsType(source, R.id.textview4, "field 'textview4'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.consCallMoney = Utils.findRequiredViewAsType(source, R.id.cons_call_money, "field 'consCallMoney'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.img_start_call, "field 'imgStartCall' and method 'onViewClick'");
    target.imgStartCall = Utils.castView(view, R.id.img_start_call, "field 'imgStartCall'", ImageView.class);
    view7f0902d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.llStartOrderD = Utils.findRequiredViewAsType(source, R.id.ll_start_order_d, "field 'llStartOrderD'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_confirm_order, "field 'imgConfirmOrder' and method 'onViewClick'");
    target.imgConfirmOrder = Utils.castView(view, R.id.img_confirm_order, "field 'imgConfirmOrder'", ImageView.class);
    view7f0902af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.llCallConfirm = Utils.findRequiredViewAsType(source, R.id.ll_call_confirm, "field 'llCallConfirm'", LinearLayout.class);
    // This clickable view is cast to TextView, so the layout must use a TextView for this id or
    // castView throws.
    view = Utils.findRequiredView(source, R.id.tv_confirm_prescribe, "field 'tvConfirmPrescribe' and method 'onViewClick'");
    target.tvConfirmPrescribe = Utils.castView(view, R.id.tv_confirm_prescribe, "field 'tvConfirmPrescribe'", TextView.class);
    view7f0907f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_call_again, "field 'tvConfirmCallAgain' and method 'onViewClick'");
    target.tvConfirmCallAgain = Utils.castView(view, R.id.tv_confirm_call_again, "field 'tvConfirmCallAgain'", TextView.class);
    view7f0907f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The class argument, not the field name, decides the expected type: this view must be a
    // ConstraintLayout in the layout.
    target.llConfirmOrderC = Utils.findRequiredViewAsType(source, R.id.ll_confirm_order_c, "field 'llConfirmOrderC'", ConstraintLayout.class);
    target.llFinishY = Utils.findRequiredViewAsType(source, R.id.ll_finish_y, "field 'llFinishY'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_not_start, "field 'imgNotStart' and method 'onViewClick'");
    target.imgNotStart = Utils.castView(view, R.id.img_not_start, "field 'imgNotStart'", ImageView.class);
    view7f0902c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.llNotTimeU = Utils.findRequiredViewAsType(source, R.id.ll_not_time_u, "field 'llNotTimeU'", LinearLayout.class);
    target.llOtherDoctorB = Utils.findRequiredViewAsType(source, R.id.ll_other_doctor_b, "field 'llOtherDoctorB'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_call_again, "field 'imgCallAgain' and method 'onViewClick'");
    target.imgCallAgain = Utils.castView(view, R.id.img_call_again, "field 'imgCallAgain'", ImageView.class);
    view7f0902a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.llNotThroughN = Utils.findRequiredViewAsType(source, R.id.ll_not_through_n, "field 'llNotThroughN'", LinearLayout.class);
    target.llPatientCancelQ = Utils.findRequiredViewAsType(source, R.id.ll_patient_cancel_q, "field 'llPatientCancelQ'", LinearLayout.class);
    target.textviewNotice = Utils.findRequiredViewAsType(source, R.id.textview_notice, "field 'textviewNotice'", TextView.class);
    target.tvNotice1 = Utils.findRequiredViewAsType(source, R.id.tv_notice1, "field 'tvNotice1'", TextView.class);
    target.tvNotice2 = Utils.findRequiredViewAsType(source, R.id.tv_notice2, "field 'tvNotice2'", TextView.class);
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    TakeOrderRCallFragment target = this.target;
    // A second call to unbind fails here instead of clearing again, because target was nulled by
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment is held in a local so this.target can be cleared before the fields are reset.
    this.target = null;

    // Nulling the fragment's view fields drops its references to the old view hierarchy; fragment
    // code that reads these fields after unbind sees null.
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
    target.imgMusicRecord = null;
    target.consCallTime = null;
    target.imageview4 = null;
    target.textview4 = null;
    target.tvMoney = null;
    target.consCallMoney = null;
    target.imgStartCall = null;
    target.llStartOrderD = null;
    target.imgConfirmOrder = null;
    target.llCallConfirm = null;
    target.tvConfirmPrescribe = null;
    target.tvConfirmCallAgain = null;
    target.llConfirmOrderC = null;
    target.llFinishY = null;
    target.imgNotStart = null;
    target.llNotTimeU = null;
    target.llOtherDoctorB = null;
    target.imgCallAgain = null;
    target.llNotThroughN = null;
    target.llPatientCancelQ = null;
    target.textviewNotice = null;
    target.tvNotice1 = null;
    target.tvNotice2 = null;
    target.notice = null;

    // Listeners are removed through the stored views, not the fragment fields, which were just set
    // to null; each listener holds the fragment, so leaving it attached would keep the fragment
    // reachable from the view.
    view7f0902c1.setOnClickListener(null);
    view7f0902c1 = null;
    view7f0902d4.setOnClickListener(null);
    view7f0902d4 = null;
    view7f0902af.setOnClickListener(null);
    view7f0902af = null;
    view7f0907f8.setOnClickListener(null);
    view7f0907f8 = null;
    view7f0907f7.setOnClickListener(null);
    view7f0907f7 = null;
    view7f0902c2.setOnClickListener(null);
    view7f0902c2 = null;
    view7f0902a9.setOnClickListener(null);
    view7f0902a9 = null;
  }
}
