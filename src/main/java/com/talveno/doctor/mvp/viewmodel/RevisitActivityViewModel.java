/*
 * Fetches the revisit list with no parameters and publishes it as a List of RevisitIndexModel
 * through the base class's status and data.
 */
package com.talveno.doctor.mvp.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talveno.doctor.mvp.model.RevisitIndexModel;
import com.talveno.doctor.retrofit.RetrofitSingleton;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RevisitActivityViewModel extends BaseViewModel<List<RevisitIndexModel>> {
    public RevisitActivityViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * On a non-2xx reply or a network failure only the status becomes FAILED. Data is not cleared,
     * so a list loaded by an earlier call stays visible to observers.
     */
    public void setHttpValue(){
        Call<List<RevisitIndexModel>> call= RetrofitSingleton.get().getRevisitList();
        call.enqueue(new Callback<List<RevisitIndexModel>>() {
            @Override
            public void onResponse(Call<List<RevisitIndexModel>> call, Response<List<RevisitIndexModel>> response) {
                if (!response.isSuccessful()) {
                    setStatus(Status.FAILED);
                    return;
                }
                setStatus(Status.SUCCESS);
                setData(response.body());
            }

            @Override
            public void onFailure(Call<List<RevisitIndexModel>> call, Throwable t) {
                setStatus(Status.FAILED);
            }
        });
    }



}
