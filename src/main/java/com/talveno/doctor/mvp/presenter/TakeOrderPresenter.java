/*
 * Actions for an appointment call order: load it, call the patient, confirm the call, fetch voice
 * records and open a revisit.
 */
package com.talveno.doctor.mvp.presenter;

public interface TakeOrderPresenter {

    void initData(String ordernum);

    void callPatient(boolean firstCall);

    void getBaseHttpData();

    void confirmCallOk();

    void getCallVoiceListByPoint();

    void goToRevisit();
}
