/*
 * Loads issued medicines for a revisit as a RevisitIssueMedicineMainModel and publishes them
 * through the base class's status and data.
 */
package com.talveno.doctor.mvp.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talveno.doctor.mvp.model.RevisitIssueMedicineMainModel;
import com.talveno.doctor.retrofit.RetrofitSingleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RevisitIssueViewModel extends BaseViewModel<RevisitIssueMedicineMainModel> {

    public RevisitIssueViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * Every outcome sets both status and data. A 404 reply gives FAILED and null. A 200 reply
     * gives SUCCESS and its body. A network error gives FAILED and null.
     */
    public void setHttpValue(String revisitId){
        Call<RevisitIssueMedicineMainModel> call= RetrofitSingleton.get().getIssueMedicines(revisitId);
        call.enqueue(new Callback<RevisitIssueMedicineMainModel>() {
            @Override
            public void onResponse(Call<RevisitIssueMedicineMainModel> call, Response<RevisitIssueMedicineMainModel> response) {
                setStatus(response.isSuccessful() ? Status.SUCCESS : Status.FAILED);
                setData(response.isSuccessful() ? response.body() : null);
            }

            @Override
            public void onFailure(Call<RevisitIssueMedicineMainModel> call, Throwable t) {
                setStatus(Status.FAILED);
                setData(null);
            }
        });
    }



}
