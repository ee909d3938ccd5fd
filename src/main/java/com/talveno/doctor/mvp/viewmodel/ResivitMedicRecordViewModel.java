/*
 * Loads a PrescribeRecordModel for one pair of revisit id and disease id, and exposes it through
 * the base class's status and data.
 */
package com.talveno.doctor.mvp.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talveno.doctor.mvp.model.PrescribeRecordModel;
import com.talveno.doctor.retrofit.RetrofitSingleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResivitMedicRecordViewModel extends BaseViewModel<PrescribeRecordModel> {

    public ResivitMedicRecordViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Both ids go to revisitMedicRecord in the order given. A 2xx reply stores the body with
     * SUCCESS. A non-2xx reply such as 500, or a network error, clears data to null and sets
     * FAILED.
     */
    public void setHttpValue(String revisitid,String diseaseId){
        Call<PrescribeRecordModel> call=RetrofitSingleton.get().revisitMedicRecord(revisitid,diseaseId);
        call.enqueue(new Callback<PrescribeRecordModel>() {
            @Override
            public void onResponse(Call<PrescribeRecordModel> call, Response<PrescribeRecordModel> response) {
                if (!response.isSuccessful()) {
                    setStatus(Status.FAILED);
                    setData(null);
                    return;
                }
                setStatus(Status.SUCCESS);
                setData(response.body());
            }

            @Override
            public void onFailure(Call<PrescribeRecordModel> call, Throwable t) {
                setStatus(Status.FAILED);
                setData(null);

            }
        });
    }

}
