/*
 * Loads the home data model and a doctor's new-message string with two independent Retrofit calls
 * from RetrofitSingleton.get(). The home model goes to the base class together with a SUCCESS or
 * FAILED status. The message text goes to messageLiveData. Neither request depends on the other,
 * so they can be issued in either order.
 */
package com.talveno.doctor.mvp.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.talveno.doctor.mvp.model.MainFragmentNewModel;
import com.talveno.doctor.retrofit.RetrofitSingleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainFragmentViewModel extends BaseViewModel<MainFragmentNewModel> {
    private MutableLiveData<String> messageLiveData;

    public MainFragmentViewModel(@NonNull Application application) {
        super(application);
        messageLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<String> getMessageLiveData() {
        return messageLiveData;
    }

    /**
     * A non-2xx reply is treated like a transport failure: FAILED plus null data. On a 2xx reply
     * the raw body is passed through, and Retrofit leaves it null for an empty reply.
     */
    public void getMainData() {
        RetrofitSingleton.get()
                .getMainData()
                .enqueue(new Callback<MainFragmentNewModel>() {
                    @Override
                    public void onResponse(Call<MainFragmentNewModel> call, Response<MainFragmentNewModel> response) {
                        if (!response.isSuccessful()) {
                            setStatus(Status.FAILED);
                            setData(null);
                            return;
                        }
                        setStatus(Status.SUCCESS);
                        setData(response.body());
                    }

                    @Override
                    public void onFailure(Call<MainFragmentNewModel> call, Throwable throwable) {
                        setStatus(Status.FAILED);
                        setData(null);
                    }
                });
    }

    /**
     * Publishes response.body() as is. For a non-2xx reply Retrofit's body() is null, so observers
     * see null both for error statuses and for failed calls.
     */
    public void getNewMessage(String doctorId) {
        RetrofitSingleton.get()
                .getNewMessage(doctorId)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        messageLiveData.setValue(response.body());
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable throwable) {
                        messageLiveData.setValue(null);
                    }
                });
    }

}
