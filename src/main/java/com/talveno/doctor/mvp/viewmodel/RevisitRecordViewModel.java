/*
 * Loads one revisit record detail for the id held in revisitIdLiveData and publishes it through
 * the base class's status and data.
 */
package com.talveno.doctor.mvp.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.talveno.doctor.mvp.model.RevisitRecordModel;
import com.talveno.doctor.retrofit.RetrofitSingleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RevisitRecordViewModel extends BaseViewModel<RevisitRecordModel> {

    /**
     * Read by getRecordDetail when the request is built, so it must be set first. If it is unset,
     * null is passed as the id.
     */
    public MutableLiveData<String> revisitIdLiveData=new MutableLiveData<>();
    public RevisitRecordViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * A non-2xx reply and a network error both set FAILED and clear data. Observers therefore
     * never see an old record alongside a failed status.
     */
    public void getRecordDetail(){
        Call<RevisitRecordModel> call=RetrofitSingleton.get().getRevisitRecordDetail(revisitIdLiveData.getValue());
        call.enqueue(new Callback<RevisitRecordModel>() {
            @Override
            public void onResponse(Call<RevisitRecordModel> call, Response<RevisitRecordModel> response) {
                if (!response.isSuccessful()) {
                    setStatus(Status.FAILED);
                    setData(null);
                    return;
                }
                setStatus(Status.SUCCESS);
                setData(response.body());
            }

            @Override
            public void onFailure(Call<RevisitRecordModel> call, Throwable t) {
                setStatus(Status.FAILED);
                setData(null);
            }
        });
    }

}
