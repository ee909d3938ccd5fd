/*
 * Loads video meeting data with the token returned by SPUtils.getUtoken and publishes it through
 * the inherited status and data holders.
 */
package com.talveno.doctor.mvp.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talveno.doctor.mvp.model.VideoMeetingModel;
import com.talveno.doctor.retrofit.RetrofitSingleton;
import com.talveno.doctor.utils.SPUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoMeetingViewModel extends BaseViewModel<VideoMeetingModel> {
    public VideoMeetingViewModel(@NonNull Application application) {
        super(application);
    }
    public void setHttpValue(){
        // The token is read on each call, so a token stored after construction is still used.
        Call<VideoMeetingModel> call = RetrofitSingleton.get().getVideoMeeting(SPUtils.getUtoken());
        call.enqueue(new Callback<VideoMeetingModel>() {
            @Override
            public void onResponse(Call<VideoMeetingModel> call, Response<VideoMeetingModel> response) {
                if (response.isSuccessful()) {
                    setStatus(Status.SUCCESS);
                    setData(response.body());
                }else{
                    // A non-2xx reply only sets FAILED; the previous data stays in place, as it
                    // does for the network failures below.
                    setStatus(Status.FAILED);
                }
            }

            @Override
            public void onFailure(Call<VideoMeetingModel> call, Throwable t) {
                setStatus(Status.FAILED);
            }
        });
    }
}
