/*
 * Fetches the revisit list for a query string and publishes it through the inherited status and
 * data holders, with one asynchronous request for each setHttpValue call.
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

public class RevisitSearchViewModel extends BaseViewModel<List<RevisitIndexModel>> {
    public RevisitSearchViewModel(@NonNull Application application) {
        super(application);
    }
    public void setHttpValue(String value){
        Call<List<RevisitIndexModel>> call = RetrofitSingleton.get().getRevisitList( value);
        call.enqueue(new Callback<List<RevisitIndexModel>>() {
            @Override
            public void onResponse(Call<List<RevisitIndexModel>> call, Response<List<RevisitIndexModel>> response) {
                // A non-2xx reply only sets FAILED and leaves data untouched, so observers keep
                // whatever list was published before.
                if (!response.isSuccessful()) {
                    setStatus(Status.FAILED);
                    return;
                }
                setStatus(Status.SUCCESS);
                setData(response.body());
            }

            @Override
            public void onFailure(Call<List<RevisitIndexModel>> call, Throwable t) {
                // Network or conversion errors also only set FAILED, again leaving the old data in
                // place.
                setStatus(Status.FAILED);
            }
        });
    }
}
