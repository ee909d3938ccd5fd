/*
 * Adds meeting-room entry and a server fetch to the base presenter contract.
 */
package com.talveno.doctor.mvp.presenter;

public interface VideoMeetingPresenter extends BasePresenter {
    void intoMeetingRoomData();

    void initHttpData();
}
