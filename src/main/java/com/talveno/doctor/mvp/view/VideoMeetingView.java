/*
 * Callbacks that set a background from a video URL, set the entry button from a boolean and enter
 * the meeting room with its data.
 */
package com.talveno.doctor.mvp.view;

import androidx.lifecycle.LifecycleOwner;

import com.talveno.doctor.mvp.model.VideoMeetingModel;

public interface VideoMeetingView extends LifecycleOwner {

    void setBackGround(String videoUrl);

    void setIntoButtonStatus(boolean verificationBasis);

    void intoMeetingRoomData(VideoMeetingModel haveDate);

}
