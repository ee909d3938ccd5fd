/*
 * Loads a patient's medication list from one of two endpoints, chosen by a flag, and stores it in
 * the base class with a SUCCESS or FAILED status.
 */
package com.talveno.doctor.mvp.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talveno.doctor.mvp.model.MedicationModel;
import com.talveno.doctor.retrofit.HsmCallBack;
import com.talveno.doctor.retrofit.RetrofitSingleton;

import java.util.List;

import retrofit2.Call;

public class MedicationViewModel extends BaseViewModel<List<MedicationModel>> {

    public MedicationViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * @param init true为初始化方案，false为用药记录
     */
    public void getHttpData(boolean init, String patientId) {
        // One callback serves both branches, and every reply overwrites the data. With overlapping
        // calls the last reply to arrive wins, not the last request made: calling with true and
        // then false can still leave the plan list if its reply comes later.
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
        // True asks for the initial medication plan and false for the medication record, as the
        // parameter note states.
        if (init) {
            RetrofitSingleton.get()
                    .initPatientMedicine(patientId)
                    .enqueue(callBack);
        } else {
            RetrofitSingleton.get()
                    .patientMedicineRecord(patientId)
                    .enqueue(callBack);
        }
    }

}
