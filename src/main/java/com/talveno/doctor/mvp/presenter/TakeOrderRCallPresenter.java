/*
 * The same call-order actions as TakeOrderPresenter, except that callPatient takes no first-call
 * flag.
 */
package com.talveno.doctor.mvp.presenter;

public interface TakeOrderRCallPresenter {

    void initData(String ordernum);

    void callPatient();

    void getBaseHttpData();

    void confirmCallOk();

    void getCallVoiceListByPoint();

    void goToRevisit();
}
