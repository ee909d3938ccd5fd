/*
 * Fetches the revisit names for the given id and publishes them as a List of RevisitNamesModel
 * through the base class's status and data.
 */
package com.talveno.doctor.mvp.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talveno.doctor.mvp.model.RevisitNamesModel;
import com.talveno.doctor.retrofit.RetrofitSingleton;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RevisitNameViewModel extends BaseViewModel<List<RevisitNamesModel>> {

    public RevisitNameViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Only a 2xx reply stores the list. On any other reply, or on a network error, the status
     * turns FAILED and the previous list stays in data.
     */
    public void setHttpValue(String id){
        Call<List<RevisitNamesModel>> call= RetrofitSingleton.get().getRevisitNames(id);
        call.enqueue(new Callback<List<RevisitNamesModel>>() {
            @Override
            public void onResponse(Call<List<RevisitNamesModel>> call, Response<List<RevisitNamesModel>> response) {
                if (!response.isSuccessful()) {
                    setStatus(Status.FAILED);
                    return;
                }
                setStatus(Status.SUCCESS);
                setData(response.body());
            }

            @Override
            public void onFailure(Call<List<RevisitNamesModel>> call, Throwable t) {
                setStatus(Status.FAILED);
            }
        });
    }

}
