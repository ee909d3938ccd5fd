/*
 * Loads breathing graph data for a given value and publishes status and data through the inherited
 * holders.
 */
package com.talveno.doctor.mvp.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talveno.doctor.mvp.model.SleepBreathModel;
import com.talveno.doctor.retrofit.RetrofitSingleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SleepReportBreathViewModel extends BaseViewModel<SleepBreathModel> {
    public SleepReportBreathViewModel(@NonNull Application application) {
        super(application);
    }

    public void getHttpData(String value) {
        Call<SleepBreathModel> call = RetrofitSingleton.get().diaryGraph(value);
        call.enqueue(new Callback<SleepBreathModel>() {
            @Override
            public void onResponse(Call<SleepBreathModel> call, Response<SleepBreathModel> response) {
                // Any non-2xx reply sets FAILED and clears data to null, the same as a network
                // failure below, so observers never keep a stale graph after an error.
                setStatus(response.isSuccessful() ? Status.SUCCESS : Status.FAILED);
                setData(response.isSuccessful() ? response.body() : null);
            }

            @Override
            public void onFailure(Call<SleepBreathModel> call, Throwable t) {
                setStatus(Status.FAILED);
                setData(null);
            }
        });
    }
}
