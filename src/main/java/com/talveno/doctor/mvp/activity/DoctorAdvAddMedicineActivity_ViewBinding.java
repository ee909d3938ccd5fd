/*
 * Connects DoctorAdvAddMedicineActivity's annotated fields and its click handler to views in its
 * layout. The constructor finds each view by ID, casts it into the matching activity field, and
 * hooks the two clickable views to onViewClicked. unbind undoes this by clearing the fields and
 * removing the listeners.
 */
package com.talveno.doctor.mvp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.talveno.doctor.ui.viewpager.MyWrapViewPager;

public class DoctorAdvAddMedicineActivity_ViewBinding implements Unbinder {
  private DoctorAdvAddMedicineActivity target;

  private View doctorAdvMedicineNameClickView;
  private View doctorAdvMedicineOkClickView;

  public DoctorAdvAddMedicineActivity_ViewBinding(DoctorAdvAddMedicineActivity target) {
    // The one-argument form searches the window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public DoctorAdvAddMedicineActivity_ViewBinding(final DoctorAdvAddMedicineActivity target,
      View source) {
    this.target = target;

    View view;
    // The required-view lookups throw when the ID is absent, using the description string in the
    // message.
    target.doctorAdvMedicineName = Utils.findRequiredViewAsType(source, R.id.doctor_adv_medicine_name, "field 'doctorAdvMedicineName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.doctor_adv_medicine_name_click, "field 'doctor_adv_medicine_name_click' and method 'onViewClicked'");
    target.doctor_adv_medicine_name_click = Utils.castView(view, R.id.doctor_adv_medicine_name_click, "field 'doctor_adv_medicine_name_click'", LinearLayout.class);
    doctorAdvMedicineNameClickView = view;
    // The debouncing listener collapses rapid repeated taps into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.doctorAdvMedicineStep = Utils.findRequiredViewAsType(source, R.id.doctor_adv_medicine_step, "field 'doctorAdvMedicineStep'", RecyclerView.class);
    target.doctorAdvMedicineVp = Utils.findRequiredViewAsType(source, R.id.doctor_adv_medicine_vp, "field 'doctorAdvMedicineVp'", MyWrapViewPager.class);
    // The OK button is only wired for clicks and has no matching field.
    view = Utils.findRequiredView(source, R.id.doctor_adv_medicine_ok_click, "method 'onViewClicked'");
    doctorAdvMedicineOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DoctorAdvAddMedicineActivity target = this.target;
    // unbind works once: it nulls `target`, so a second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.doctorAdvMedicineName = null;
    target.doctor_adv_medicine_name_click = null;
    target.doctorAdvMedicineStep = null;
    target.doctorAdvMedicineVp = null;

    // Listeners are removed so the views no longer hold the activity through the handler.
    doctorAdvMedicineNameClickView.setOnClickListener(null);
    doctorAdvMedicineNameClickView = null;
    doctorAdvMedicineOkClickView.setOnClickListener(null);
    doctorAdvMedicineOkClickView = null;
  }
}
