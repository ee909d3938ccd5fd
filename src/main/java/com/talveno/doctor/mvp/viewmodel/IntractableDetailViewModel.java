/*
 * Fetches the detail record of one case and sends a text answer to a patient, both through
 * RetrofitSingleton.get(true). The detail reaches the base class via setData, or null on failure.
 * The send call publishes nothing, so this class returns no result for it.
 */
package com.talveno.doctor.mvp.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talveno.doctor.mvp.model.IntractableCaseDetailModel;
import com.talveno.doctor.retrofit.HsmCallBack;
import com.talveno.doctor.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class IntractableDetailViewModel extends BaseViewModel<IntractableCaseDetailModel> {

    public IntractableDetailViewModel(@NonNull Application application) {
        super(application);
    }

    public void getBaseInfoData(String caseId) {
        HsmCallBack<IntractableCaseDetailModel> callBack = new HsmCallBack<IntractableCaseDetailModel>() {
            @Override
            protected void onSuccess(Call<IntractableCaseDetailModel> call, IntractableCaseDetailModel model) {
                setData(model);
            }

            @Override
            protected void onFailed(Call<IntractableCaseDetailModel> call, Throwable throwable) {
                super.onFailed(call, throwable);
                setData(null);
            }
        };
        RetrofitSingleton.get(true)
                .getCaseDetail(caseId)
                .enqueue(callBack);
    }

    /**
     * Fire-and-forget: success is ignored and failure only runs the inherited HsmCallBack
     * handling, so no LiveData or status changes after the answer is sent.
     */
    public void setTxtMessage(String patientUserId, String answer) {
        HsmCallBack<String> callBack = new HsmCallBack<String>() {
            @Override
            protected void onSuccess(Call<String> call, String data) {
            }

            @Override
            protected void onFailed(Call<String> call, Throwable throwable) {
                super.onFailed(call, throwable);
            }
        };
        RetrofitSingleton.get(true).sendMessage(patientUserId, answer).enqueue(callBack);
    }
}
