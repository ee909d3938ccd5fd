/*
 * Declares what a video-call order screen can ask for: loading the order, calling, redialing,
 * connect and finish reports, confirmation, and a first-call flag.
 */
package com.talveno.doctor.mvp.presenter;

public interface TakeOrderVideoPresenter {

    void initData(String rcallid);

    void getBaseHttpData();

    void callPatient();

    void confirmVideoOk();

    boolean isFirstVideoCall();

    void setFirstVideoCall(boolean firstVideoCall);

    void videoCallAgain();

    void setVideoConErrorStatus(String orderStatus);

    void videoCallConnect();

    void videoCallSuccess();
}
