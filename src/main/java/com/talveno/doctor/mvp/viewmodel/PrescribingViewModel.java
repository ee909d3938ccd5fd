/*
 * Fetches a PrescribingModel for a revisit id with Retrofit and publishes it through the base
 * class's status and data. Calling setHttpValue again reloads it.
 */
package com.talveno.doctor.mvp.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talveno.doctor.mvp.model.PrescribingModel;
import com.talveno.doctor.retrofit.RetrofitSingleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrescribingViewModel extends BaseViewModel<PrescribingModel> {


    public PrescribingViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * A non-2xx reply and a transport failure both end as FAILED with null data, so the view sees
     * a single failure state. Only a 2xx reply stores the body with SUCCESS, and Retrofit can
     * still give a null body there.
     */
    public void setHttpValue(String revisitid){
        Call<PrescribingModel> call= RetrofitSingleton.get().revisitForDoctor(revisitid);
        call.enqueue(new Callback<PrescribingModel>() {
            @Override
            public void onResponse(Call<PrescribingModel> call, Response<PrescribingModel> response) {
                if (!response.isSuccessful()) {
                    setStatus(Status.FAILED);
                    setData(null);
                    return;
                }
                setStatus(Status.SUCCESS);
                setData(response.body());
            }

            @Override
            public void onFailure(Call<PrescribingModel> call, Throwable t) {
                setStatus(Status.FAILED);
                setData(null);
            }
        });
    }
}
