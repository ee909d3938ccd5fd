/*
 * Loads video meeting data through VideoMeetingViewModel and caches the last successful result so
 * the view can enter the room with it. initView registers the observer that fills the view and
 * caches the model. initHttpData triggers the load, and intoMeetingRoomData does nothing until a
 * successful result has arrived.
 */
package com.talveno.doctor.mvp.presenter;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.mvp.model.VideoMeetingModel;
import com.talveno.doctor.mvp.view.VideoMeetingView;
import com.talveno.doctor.mvp.viewmodel.Status;
import com.talveno.doctor.mvp.viewmodel.VideoMeetingViewModel;

public class VideoMeetingPresenterImpl implements VideoMeetingPresenter {
    private VideoMeetingView videoMeetingView;
    private VideoMeetingViewModel viewModel;

    private VideoMeetingModel meetingModel; //网络返回model

    public VideoMeetingPresenterImpl(VideoMeetingView videoMeetingView, VideoMeetingViewModel viewModel) {
        this.videoMeetingView = videoMeetingView;
        this.viewModel = viewModel;
    }

    @Override
    public void intoMeetingRoomData() {
        if (meetingModel != null) {
            videoMeetingView.intoMeetingRoomData(meetingModel);
        }
    }

    @Override
    public void initHttpData() {
        viewModel.setHttpValue();
    }

    @Override
    public void initHttpData(BaseActivity baseActivity) {

    }

    @Override
    public void initView() {
        viewModel.getData().observe(videoMeetingView, new Observer<VideoMeetingModel>() {
            @Override
            public void onChanged(@Nullable VideoMeetingModel model) {
                // Results are used only when the view model reports SUCCESS; otherwise the view
                // and the cached model stay unchanged.
                Status status = viewModel.getStatus();
                if (status == Status.SUCCESS) {
                    videoMeetingView.setBackGround(model.imageUrl);

                    // The entry button is enabled only for status "Y"; any other value disables
                    // it.
                    if (model.status.equals("Y")) {
                        videoMeetingView.setIntoButtonStatus(true);
                    } else {
                        videoMeetingView.setIntoButtonStatus(false);
                    }
                    meetingModel = model;
                }
            }
        });
    }
}
