/*
 * Declares prescribing actions: load a patient's prescription, add or delete medicine, confirm a
 * diagnosis.
 */
package com.talveno.doctor.mvp.presenter;

public interface PrescribingPresenter extends BasePresenter {

    void getPrescribeData(String patientId);

    void addMedicine();

    //获取patient ID来刷新数据
    void deleteMedicine(String id, String patientid);

    //确认信息并签名
    void comfirmAndSignature(String diagnose);
}
