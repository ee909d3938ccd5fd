/*
 * Fetches one patient's repeat medication record list through RetrofitSingleton.get() and stores
 * it in the base class with a status.
 */
package com.talveno.doctor.mvp.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talveno.doctor.mvp.model.MedicationModel;
import com.talveno.doctor.retrofit.HsmCallBack;
import com.talveno.doctor.retrofit.RetrofitSingleton;

import java.util.List;

import retrofit2.Call;

public class MedicationRecordAgainViewModel extends BaseViewModel<List<MedicationModel>> {
    public MedicationRecordAgainViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * On success the list is stored with SUCCESS. On failure the inherited HsmCallBack handling
     * runs first, then FAILED and null data are set, so observers should check the status rather
     * than read null as an empty list.
     */
    public void getHttpData(String patientId) {
        HsmCallBack<List<MedicationModel>> callBack = new HsmCallBack<List<MedicationModel>>() {
            @Override
            protected void onSuccess(Call<List<MedicationModel>> call, List<MedicationModel> list) {
                setStatus(Status.SUCCESS);
                setData(list);
            }

            @Override
            protected void onFailed(Call<List<MedicationModel>> call, Throwable throwable) {
                super.onFailed(call, throwable);
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        RetrofitSingleton.get()
                .patientMedicineRecordAgain(patientId)
                .enqueue(callBack);
    }

}
