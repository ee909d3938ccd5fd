/*
 * Serves a revisit screen with two independent results. Revisit records go through the base
 * class's status and data. A call-status string for a phone number goes into a separate LiveData,
 * which callers read through getCallStatus.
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

public class RevisitFragmentViewModel extends BaseViewModel<RevisitRecordModel> {

    /**
     * Holds only the call-status text. It is kept apart from the record data so the two requests
     * never overwrite each other.
     */
    private MutableLiveData<String> liveData =new MutableLiveData<>();
    public RevisitFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Loads records for revisitId. On a non-2xx reply or a network error only FAILED is set, and
     * any earlier record stays in data.
     */
    public void setRecordHttpValue(String revisitId){
        Call<RevisitRecordModel> call= RetrofitSingleton.get().getRecords(revisitId);
        call.enqueue(new Callback<RevisitRecordModel>() {
            @Override
            public void onResponse(Call<RevisitRecordModel> call, Response<RevisitRecordModel> response) {
                if (!response.isSuccessful()) {
                    setStatus(Status.FAILED);
                    return;
                }
                setStatus(Status.SUCCESS);
                setData(response.body());
            }

            @Override
            public void onFailure(Call<RevisitRecordModel> call, Throwable t) {
                setStatus(Status.FAILED);
            }
        });
    }


    /**
     * There is no isSuccessful check. Retrofit gives a null body for a non-2xx reply, so observers
     * receive null for both HTTP errors and network failures and cannot tell the two apart.
     */
    public void setCallStatusHttpValue(String phone){
        Call<String> call=RetrofitSingleton.get().getRevisitCallStatus(phone);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                liveData.setValue(response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                liveData.setValue(null);
            }
        });
    }


    /**
     * Returns the mutable LiveData itself rather than a read-only view, so callers can also write
     * to it.
     */
    public MutableLiveData<String> getCallStatus(){
        return liveData;
    }

}
