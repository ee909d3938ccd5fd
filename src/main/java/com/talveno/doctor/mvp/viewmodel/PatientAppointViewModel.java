/*
 * Loads the list of patient appointments through RetrofitSingleton.get() and stores it in the base
 * class with a SUCCESS or FAILED status.
 */
package com.talveno.doctor.mvp.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talveno.doctor.mvp.model.PatientAppointModel;
import com.talveno.doctor.retrofit.RetrofitSingleton;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PatientAppointViewModel extends BaseViewModel<List<PatientAppointModel>> {

    public PatientAppointViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * No id is passed from here. Non-2xx replies and transport failures both set FAILED with null
     * data. A 2xx reply prints the body to standard output and then publishes it.
     */
    public void requestPatientAppointData() {
        RetrofitSingleton.get()
                .getPatientAppoint()
                .enqueue(new Callback<List<PatientAppointModel>>() {
                    @Override
                    public void onResponse(Call<List<PatientAppointModel>> call, Response<List<PatientAppointModel>> response) {
                        if (!response.isSuccessful()) {
                            setStatus(Status.FAILED);
                            setData(null);
                            return;
                        }
                        setStatus(Status.SUCCESS);
                        System.out.println("PatientAppointViewModel data=" + response.body());
                        setData(response.body());
                    }

                    @Override
                    public void onFailure(Call<List<PatientAppointModel>> call, Throwable throwable) {
                        setStatus(Status.FAILED);
                        setData(null);
                    }
                });
    }

}
