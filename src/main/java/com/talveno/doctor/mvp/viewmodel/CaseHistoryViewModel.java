/*
 * Fetches one case's history for an avatar id and case id, and publishes the model through the
 * inherited data LiveData. Failure publishes null. Status is never set here, so getStatus reports
 * whatever was set before, or null.
 */
package com.talveno.doctor.mvp.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talveno.doctor.mvp.model.CaseHistoryModel;
import com.talveno.doctor.retrofit.HsmCallBack;
import com.talveno.doctor.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class CaseHistoryViewModel extends BaseViewModel<CaseHistoryModel> {
    public CaseHistoryViewModel(@NonNull Application application) {
        super(application);
    }

    public void getHttpData(String avatarId,String caseId){
        HsmCallBack<CaseHistoryModel> hsmCallBack = new HsmCallBack<CaseHistoryModel>() {
            @Override
            protected void onSuccess(Call<CaseHistoryModel> call, CaseHistoryModel response) {
                setData(response);
            }
            @Override
            protected void onFailed(Call<CaseHistoryModel> call, Throwable t) {
                super.onFailed(call, t);
                // Observers get null as the only sign that the request failed.
                setData(null);
            }
        };
        // This call uses get(true) rather than the no-argument get() that most view models here
        // use.
        Call<CaseHistoryModel> caseMessageLists = RetrofitSingleton.get(true).getCaseMessageLists(avatarId, caseId);
        caseMessageLists.enqueue(hsmCallBack);
    }

}
