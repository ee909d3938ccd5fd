/*
 * Loads medicine detail for the revisit whose id is held in revisitidLiveData, and publishes it
 * through the base class's status and data.
 */
package com.talveno.doctor.mvp.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.talveno.doctor.mvp.model.RevisitMedicineDetailModel;
import com.talveno.doctor.retrofit.RetrofitSingleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RevisitMedicineDetailViewModel extends BaseViewModel<RevisitMedicineDetailModel> {

    /**
     * Must be set before getMedicineDetail, which reads the current value when it builds the call.
     * If it is unset, null is passed to getRevisitMedicineDetail as the id.
     */
    public MutableLiveData<String> revisitidLiveData=new MutableLiveData<>();
    public RevisitMedicineDetailViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * A non-2xx reply or a network error clears data to null with FAILED, so an earlier detail is
     * not left showing after a failed reload.
     */
    public void getMedicineDetail(){
        Call<RevisitMedicineDetailModel> call=RetrofitSingleton.get().getRevisitMedicineDetail(revisitidLiveData.getValue());
        call.enqueue(new Callback<RevisitMedicineDetailModel>() {
            @Override
            public void onResponse(Call<RevisitMedicineDetailModel> call, Response<RevisitMedicineDetailModel> response) {
                if (!response.isSuccessful()) {
                    setStatus(Status.FAILED);
                    setData(null);
                    return;
                }
                setStatus(Status.SUCCESS);
                setData(response.body());
            }

            @Override
            public void onFailure(Call<RevisitMedicineDetailModel> call, Throwable t) {
                setStatus(Status.FAILED);
                setData(null);
            }
        });

    }

}
