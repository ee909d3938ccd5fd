/*
 * Connects the view fields of RevisitMedicineDetailFragment to the views in its inflated layout,
 * and later clears them. The constructor looks up each id in source, checks the view's type and
 * stores it in the matching package-private field of the target. unbind nulls the same fields and
 * drops the target. The fields can be used only after the constructor has run. Each binding can be
 * unbound only once.
 */
package com.talveno.doctor.mvp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talveno.doctor.R;
import com.talveno.doctor.ui.view.MyScrollview;

public class RevisitMedicineDetailFragment_ViewBinding implements Unbinder {
  private RevisitMedicineDetailFragment target;

  public RevisitMedicineDetailFragment_ViewBinding(RevisitMedicineDetailFragment target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing from source or the view is
    // not of the given class. The quoted field name is used in that error message.
    target.tvMedicalNum = Utils.findRequiredViewAsType(source, R.id.tv_medical_num, "field 'tvMedicalNum'", TextView.class);
    target.tvMedicalName = Utils.findRequiredViewAsType(source, R.id.tv_medical_name, "field 'tvMedicalName'", TextView.class);
    target.tvMedicalSex = Utils.findRequiredViewAsType(source, R.id.tv_medical_sex, "field 'tvMedicalSex'", TextView.class);
    target.textviewPhone = Utils.findRequiredViewAsType(source, R.id.textview_phone, "field 'textviewPhone'", TextView.class);
    target.tvMedicalDate = Utils.findRequiredViewAsType(source, R.id.tv_medical_date, "field 'tvMedicalDate'", TextView.class);
    target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
    target.rcyMedicine = Utils.findRequiredViewAsType(source, R.id.rcy_medicine, "field 'rcyMedicine'", RecyclerView.class);
    target.imgDoctorSign = Utils.findRequiredViewAsType(source, R.id.img_doctor_sign, "field 'imgDoctorSign'", ImageView.class);
    target.tvMedicalBirthday = Utils.findRequiredViewAsType(source, R.id.tv_medical_birthday, "field 'tvMedicalBirthday'", TextView.class);
    target.tvMedicalPhone = Utils.findRequiredViewAsType(source, R.id.tv_medical_phone, "field 'tvMedicalPhone'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
    target.myScrollview = Utils.findRequiredViewAsType(source, R.id.myscrollview, "field 'myScrollview'", MyScrollview.class);
    // noDataView is declared as a plain View, so it is looked up without a type check.
    target.noDataView = Utils.findRequiredView(source, R.id.no_data_view, "field 'noDataView'");
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvDoPrescribtion = Utils.findRequiredViewAsType(source, R.id.tv_do_prescribtion, "field 'tvDoPrescribtion'", TextView.class);
  }

  @Override
  public void unbind() {
    RevisitMedicineDetailFragment target = this.target;
    // this.target is cleared just below, so a second unbind call finds null and throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to views of a destroyed layout. Any use
    // of these fields after unbind throws a NullPointerException.
    target.tvMedicalNum = null;
    target.tvMedicalName = null;
    target.tvMedicalSex = null;
    target.textviewPhone = null;
    target.tvMedicalDate = null;
    target.tvDoctor = null;
    target.rcyMedicine = null;
    target.imgDoctorSign = null;
    target.tvMedicalBirthday = null;
    target.tvMedicalPhone = null;
    target.tvNotice = null;
    target.imgStatus = null;
    target.myScrollview = null;
    target.noDataView = null;
    target.tvNoData = null;
    target.tvResult = null;
    target.tvDoPrescribtion = null;
  }
}
