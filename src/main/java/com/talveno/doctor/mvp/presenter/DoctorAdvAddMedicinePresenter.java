/*
 * Presenter contract for the medicine screen: load by id, add a medicine for a patient with its
 * number, name and price, or save edited content.
 */
package com.talveno.doctor.mvp.presenter;

import com.talveno.doctor.app.BaseActivity;

public interface DoctorAdvAddMedicinePresenter extends BasePresenter{
    void initHttpData(String id);
    void addHttpData(String patientid,String number,String name,String price);
    void saveHttpData(String id,String content);
    @Override
    void initHttpData(BaseActivity context);
    @Override
    void initView();
}
