/*
 * Searches revisit history by text and publishes the matches as a List of RevisitHistoryModel
 * through the base class's status and data.
 */
package com.talveno.doctor.mvp.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talveno.doctor.mvp.model.RevisitHistoryModel;
import com.talveno.doctor.retrofit.RetrofitSingleton;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RevisitSearchHistoryViewModel extends BaseViewModel<List<RevisitHistoryModel>> {

    public RevisitSearchHistoryViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Uses the getRevisitHistoryList overload that takes searchValue. On a non-2xx reply or a
     * network error only FAILED is set, so the results of an earlier search stay in data.
     */
    public void setHttpValue(String searchValue){
        Call<List<RevisitHistoryModel>> call=RetrofitSingleton.get().getRevisitHistoryList(searchValue);
        call.enqueue(new Callback<List<RevisitHistoryModel>>() {
            @Override
            public void onResponse(Call<List<RevisitHistoryModel>> call, Response<List<RevisitHistoryModel>> response) {
                if (!response.isSuccessful()) {
                    setStatus(Status.FAILED);
                    return;
                }
                setStatus(Status.SUCCESS);
                setData(response.body());
            }

            @Override
            public void onFailure(Call<List<RevisitHistoryModel>> call, Throwable t) {
                setStatus(Status.FAILED);
            }
        });
    }




}
