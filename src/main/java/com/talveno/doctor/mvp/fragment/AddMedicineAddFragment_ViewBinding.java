/*
 * Connects an AddMedicineAddFragment to its inflated layout. The constructor looks up every
 * required view under the source view and stores the typed ones in the fragment's fields. It
 * attaches a DebouncingOnClickListener to twelve views, and each click goes to the fragment's
 * single onViewClicked(View), which must tell the views apart by the view it receives. Every view
 * with a listener is also kept in a view7f... field of this object so unbind() can detach it.
 * unbind() may run only once per binding; it nulls the fragment's fields and this object's
 * references.
 */
package com.talveno.doctor.mvp.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;

public class AddMedicineAddFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being filled in; unbind() sets it to null, and that null is how a second unbind()
   * call is detected.
   */
  private AddMedicineAddFragment target;

  /**
   * Each view7f... field holds one view that was given a click listener, kept only so unbind() can
   * remove it; the five plain TextViews bound first get no listener and have no such field.
   */
  private View view7f0901b4;

  private View view7f0901c3;

  private View view7f0901c6;

  private View view7f0901c0;

  private View view7f0901bb;

  private View view7f0901b3;

  private View view7f0901c2;

  private View view7f0901c5;

  private View view7f0901bf;

  private View view7f0901ba;

  private View view7f0901b2;

  private View view7f0901b5;

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is absent under source or the
   * view has another type, putting the quoted description in the message, so the layout must
   * contain all seventeen ids used here.
   */
  public AddMedicineAddFragment_ViewBinding(final AddMedicineAddFragment target, View source) {
    this.target = target;

    View view;
    // These five TextViews are only assigned to fields; no listener is attached to them.
    target.doctorAdvMedicineZao = Utils.findRequiredViewAsType(source, R.id.doctor_adv_medicine_zao, "field 'doctorAdvMedicineZao'", TextView.class);
    target.doctorAdvMedicineZhong = Utils.findRequiredViewAsType(source, R.id.doctor_adv_medicine_zhong, "field 'doctorAdvMedicineZhong'", TextView.class);
    target.doctorAdvMedicineWan = Utils.findRequiredViewAsType(source, R.id.doctor_adv_medicine_wan, "field 'doctorAdvMedicineWan'", TextView.class);
    target.doctorAdvMedicineShui = Utils.findRequiredViewAsType(source, R.id.doctor_adv_medicine_shui, "field 'doctorAdvMedicineShui'", TextView.class);
    target.doctorAdvMedicineBi = Utils.findRequiredViewAsType(source, R.id.doctor_adv_medicine_bi, "field 'doctorAdvMedicineBi'", TextView.class);
    // Lookup and cast are split because the same View object is needed again below for the click
    // listener and the stored reference.
    view = Utils.findRequiredView(source, R.id.doctor_adv_medicine_day, "field 'doctorAdvMedicineDay' and method 'onViewClicked'");
    target.doctorAdvMedicineDay = Utils.castView(view, R.id.doctor_adv_medicine_day, "field 'doctorAdvMedicineDay'", EditText.class);
    view7f0901b4 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // the current one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doctor_adv_medicine_zao_img, "field 'doctorAdvMedicineZaoImg' and method 'onViewClicked'");
    target.doctorAdvMedicineZaoImg = Utils.castView(view, R.id.doctor_adv_medicine_zao_img, "field 'doctorAdvMedicineZaoImg'", ImageView.class);
    view7f0901c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doctor_adv_medicine_zhong_img, "field 'doctorAdvMedicineZhongImg' and method 'onViewClicked'");
    target.doctorAdvMedicineZhongImg = Utils.castView(view, R.id.doctor_adv_medicine_zhong_img, "field 'doctorAdvMedicineZhongImg'", ImageView.class);
    view7f0901c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doctor_adv_medicine_wan_img, "field 'doctorAdvMedicineWanImg' and method 'onViewClicked'");
    target.doctorAdvMedicineWanImg = Utils.castView(view, R.id.doctor_adv_medicine_wan_img, "field 'doctorAdvMedicineWanImg'", ImageView.class);
    view7f0901c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doctor_adv_medicine_shui_img, "field 'doctorAdvMedicineShuiImg' and method 'onViewClicked'");
    target.doctorAdvMedicineShuiImg = Utils.castView(view, R.id.doctor_adv_medicine_shui_img, "field 'doctorAdvMedicineShuiImg'", ImageView.class);
    view7f0901bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doctor_adv_medicine_bi_img, "field 'doctorAdvMedicineBiImg' and method 'onViewClicked'");
    target.doctorAdvMedicineBiImg = Utils.castView(view, R.id.doctor_adv_medicine_bi_img, "field 'doctorAdvMedicineBiImg'", ImageView.class);
    view7f0901b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The *_click views have no field in the fragment; they are looked up only to carry the
    // listener, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.doctor_adv_medicine_zao_click, "method 'onViewClicked'");
    view7f0901c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doctor_adv_medicine_zhong_click, "method 'onViewClicked'");
    view7f0901c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doctor_adv_medicine_wan_click, "method 'onViewClicked'");
    view7f0901bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doctor_adv_medicine_shui_click, "method 'onViewClicked'");
    view7f0901ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doctor_adv_medicine_bi_click, "method 'onViewClicked'");
    view7f0901b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doctor_adv_medicine_day_click, "method 'onViewClicked'");
    view7f0901b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local first because the field is cleared before the fragment's
    // fields are nulled.
    AddMedicineAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's references lets the old view tree be released while the fragment
    // itself lives on.
    target.doctorAdvMedicineZao = null;
    target.doctorAdvMedicineZhong = null;
    target.doctorAdvMedicineWan = null;
    target.doctorAdvMedicineShui = null;
    target.doctorAdvMedicineBi = null;
    target.doctorAdvMedicineDay = null;
    target.doctorAdvMedicineZaoImg = null;
    target.doctorAdvMedicineZhongImg = null;
    target.doctorAdvMedicineWanImg = null;
    target.doctorAdvMedicineShuiImg = null;
    target.doctorAdvMedicineBiImg = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // binding no longer calls into the fragment.
    view7f0901b4.setOnClickListener(null);
    view7f0901b4 = null;
    view7f0901c3.setOnClickListener(null);
    view7f0901c3 = null;
    view7f0901c6.setOnClickListener(null);
    view7f0901c6 = null;
    view7f0901c0.setOnClickListener(null);
    view7f0901c0 = null;
    view7f0901bb.setOnClickListener(null);
    view7f0901bb = null;
    view7f0901b3.setOnClickListener(null);
    view7f0901b3 = null;
    view7f0901c2.setOnClickListener(null);
    view7f0901c2 = null;
    view7f0901c5.setOnClickListener(null);
    view7f0901c5 = null;
    view7f0901bf.setOnClickListener(null);
    view7f0901bf = null;
    view7f0901ba.setOnClickListener(null);
    view7f0901ba = null;
    view7f0901b2.setOnClickListener(null);
    view7f0901b2 = null;
    view7f0901b5.setOnClickListener(null);
    view7f0901b5 = null;
  }
}
