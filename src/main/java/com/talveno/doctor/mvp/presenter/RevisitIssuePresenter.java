/*
 * Presenter contract for a revisit issue screen: load by revisit id, save diagnosis, delete
 * medicine.
 */
package com.talveno.doctor.mvp.presenter;

public interface RevisitIssuePresenter extends BasePresenter {

    //根据处置id开始请求
    void initHttpData(String revisitid);

    //点击下一步并且保存diagnose
    void nextStep(String diagnose,String revisitId);

    //删除药品
    void deleteMedicine(String patientId);
}
