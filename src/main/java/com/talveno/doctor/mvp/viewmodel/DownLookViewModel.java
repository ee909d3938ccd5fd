/*
 * Loads the details of one appointment and confirms a follow-up visit for it, using HsmCallBack
 * subclasses enqueued on RetrofitSingleton.get(). The details reach the base class via setData, or
 * null on failure. The confirmation result goes to the public confirmOkLiveData.
 */
package com.talveno.doctor.mvp.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.talveno.doctor.mvp.model.TakeOrderModel;
import com.talveno.doctor.retrofit.HsmCallBack;
import com.talveno.doctor.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class DownLookViewModel extends BaseViewModel<TakeOrderModel> {
    /**
     * Set to "ok_success" when confirmOk succeeds and to null when it fails. It is public, so
     * observers subscribe to the field directly.
     */
    public MutableLiveData<String> confirmOkLiveData = new MutableLiveData<>();

    public DownLookViewModel(@NonNull Application application) {
        super(application);
    }

    public void getBaseHttpData (String appointId) {
        HsmCallBack<TakeOrderModel> callBack = new HsmCallBack<TakeOrderModel>() {
            @Override
            protected void onSuccess(Call<TakeOrderModel> call, TakeOrderModel baseModel) {
                setData(baseModel);
            }

            @Override
            protected void onFailed(Call<TakeOrderModel> call, Throwable throwable) {
                // Runs the inherited HsmCallBack failure handling first, then clears the data to
                // null so observers can tell the request failed.
                super.onFailed(call, throwable);
                setData(null);
            }
        };
        RetrofitSingleton.get()
                .queryAppointInfoVist(appointId)
                .enqueue(callBack);
    }

    //复诊
    public void confirmOk(String appointId) {
        HsmCallBack<String> callBack = new HsmCallBack<String>() {
            @Override
            protected void onSuccess(Call<String> call, String data) {
                confirmOkLiveData.setValue("ok_success");
            }

            @Override
            protected void onFailed(Call<String> call, Throwable throwable) {
                super.onFailed(call, throwable);
                confirmOkLiveData.setValue(null);
            }
        };
        RetrofitSingleton.get()
                .appointConfirmVist(appointId)
                .enqueue(callBack);
    }
}
