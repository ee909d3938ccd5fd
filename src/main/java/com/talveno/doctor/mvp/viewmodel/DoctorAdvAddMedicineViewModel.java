/*
 * Loads a patient's editable medicine data, then adds or saves medicine entries, through three
 * asynchronous Retrofit calls from RetrofitSingleton.get(). The loaded model goes to the base
 * class through setStatus and setData. The add and save outcomes go to two separate LiveData
 * string channels. Each channel carries "success" or null, so an observer reacts to whether the
 * value is null rather than parsing text. No call waits for another to finish, so the caller
 * decides the order.
 */
package com.talveno.doctor.mvp.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.talveno.doctor.mvp.model.EditPatientMedicineModel;
import com.talveno.doctor.retrofit.RetrofitSingleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoctorAdvAddMedicineViewModel extends BaseViewModel<EditPatientMedicineModel> {

    /**
     * Receives the outcome of addMedicine: "success" once the server answers, or null when the
     * call fails outright.
     */
    private MutableLiveData<String> addLiveData;
    private MutableLiveData<String> saveLiveData;

    public DoctorAdvAddMedicineViewModel(@NonNull Application application) {
        super(application);
        addLiveData = new MutableLiveData<>();
        saveLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<String> getAddLiveData() {
        return addLiveData;
    }

    public MutableLiveData<String> getSaveLiveData() {
        return saveLiveData;
    }

    /**
     * Requests the edit data for doctorUserId. A non-2xx reply and a transport failure end the
     * same way, with FAILED and null data, so base-data observers see null in both cases. On a 2xx
     * reply the body is published with SUCCESS, and that body can itself be null for an empty
     * reply.
     */
    public void setHttpValue(String doctorUserId) {
        RetrofitSingleton.get()
                .getEditMedicineData(doctorUserId)
                .enqueue(new Callback<EditPatientMedicineModel>() {
                    @Override
                    public void onResponse(Call<EditPatientMedicineModel> call, Response<EditPatientMedicineModel> response) {
                        if (!response.isSuccessful()) {
                            setStatus(Status.FAILED);
                            setData(null);
                            return;
                        }
                        setStatus(Status.SUCCESS);
                        Log.d("ss", "onResponse: " + response.body());
                        setData(response.body());
                    }

                    @Override
                    public void onFailure(Call<EditPatientMedicineModel> call, Throwable throwable) {
                        setStatus(Status.FAILED);
                        setData(null);
                    }
                });
    }

    /**
     * Retrofit calls onResponse for any HTTP reply, error statuses included, so any completed
     * exchange yields "success" and only a failed call yields null. The reply body is never read.
     */
    public void saveMedicine(String time,String id) {
        RetrofitSingleton.get()
                .saveMedicineData(time,id)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        saveLiveData.setValue("success");
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable throwable) {
                        saveLiveData.setValue(null);
                    }
                });
    }

    public void addMedicine(String id, String type, String fre,String ways) {
        RetrofitSingleton.get()
                .addMedicineData(id, type,fre,ways)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        addLiveData.setValue("success");
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable throwable) {
                        addLiveData.setValue(null);
                    }
                });
    }

}
