/*
 * Fetches issue medicine data for one revisit id as a RevisitIssueAddModel and publishes it
 * through the base class's status and data.
 */
package com.talveno.doctor.mvp.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talveno.doctor.model.RevisitIssueAddModel;
import com.talveno.doctor.retrofit.RetrofitSingleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RevisitIssueAddOrEditViewModel extends BaseViewModel<RevisitIssueAddModel> {
    public RevisitIssueAddOrEditViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Failures set only FAILED, so a model loaded earlier stays in data. A 2xx reply replaces it
     * with the new body, which may be null.
     */
    public void setHttpValue(String revisitId){
        Call<RevisitIssueAddModel> call=RetrofitSingleton.get().getRevisitIssueMedicineData(revisitId);
        call.enqueue(new Callback<RevisitIssueAddModel>() {
            @Override
            public void onResponse(Call<RevisitIssueAddModel> call, Response<RevisitIssueAddModel> response) {
                if (!response.isSuccessful()) {
                    setStatus(Status.FAILED);
                    return;
                }
                setStatus(Status.SUCCESS);
                setData(response.body());
            }

            @Override
            public void onFailure(Call<RevisitIssueAddModel> call, Throwable t) {
                setStatus(Status.FAILED);
            }
        });
    }
}
