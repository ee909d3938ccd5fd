/*
 * Presenter contract for a revisit fragment: start a call, load by task id, refuse a revisit.
 */
package com.talveno.doctor.mvp.presenter;

public interface RevisitFragmentPresenter extends BasePresenter {

    void call(String patientId,String courtesy,boolean isClickCall);

    void initHttpData(String taskId);

    @Override
    void initView();

    void refuse(String revisitid);
}
