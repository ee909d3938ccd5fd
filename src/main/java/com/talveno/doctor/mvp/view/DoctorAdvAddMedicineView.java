/*
 * Callbacks through which medicine-editing data, error text and a request to close the page reach
 * the screen; implementers must also be androidx LifecycleOwners.
 */
package com.talveno.doctor.mvp.view;

import androidx.lifecycle.LifecycleOwner;

import com.talveno.doctor.mvp.model.EditPatientMedicineModel;

public interface DoctorAdvAddMedicineView extends LifecycleOwner {

    /**
     * 结束当前页面
     */
    void finishActivity();

    /**
     * 显示数据
     *
     * @param data EditPatientMedicineModel
     */
    void showHaveDataView(EditPatientMedicineModel data);

    /**
     * 显示错误信息
     *
     * @param msg 错误信息
     */
    void showErrorMsg(String msg);
}
