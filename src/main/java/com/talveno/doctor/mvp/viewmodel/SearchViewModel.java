/*
 * Searches patients by a text value and publishes the result through the inherited status and data
 * holders. It also sends a follow request for a patient, whose outcome is reported through a
 * callback rather than through LiveData.
 */
package com.talveno.doctor.mvp.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talveno.doctor.mvp.model.PatientSearchModel;
import com.talveno.doctor.retrofit.HsmCallBack;
import com.talveno.doctor.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class SearchViewModel extends BaseViewModel<PatientSearchModel> {
    public SearchViewModel(@NonNull Application application) {
        super(application);
    }

    public void getHttpData(String value) {
        HsmCallBack<PatientSearchModel> callBack = new HsmCallBack<PatientSearchModel>(false,true) {
            @Override
            protected void onSuccess(Call<PatientSearchModel> call, PatientSearchModel result) {
                setStatus(Status.SUCCESS);
                setData(result);
            }
            @Override
            protected void onFailed(Call<PatientSearchModel> call, Throwable t) {
                // Failure clears data to null, so observers must handle a null PatientSearchModel
                // alongside FAILED.
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        Call<PatientSearchModel> call = RetrofitSingleton.get(true).searchPatient(value);
        call.enqueue(callBack);
    }

    /**
     * Both outcomes call onFocus with a string: the server's result on success and a fixed failure
     * message otherwise, so the listener cannot tell them apart by type. A null listener is
     * ignored.
     */
    public void focusPatient(String patientId, String uid, OnFocusListener listener) {
        HsmCallBack<String> callBack = new HsmCallBack<String>(true,true) {
            @Override
            protected void onSuccess(Call<String> call, String result) {
                if (listener != null) {
                    listener.onFocus(result);
                }
            }
            @Override
            protected void onFailed(Call<String> call, Throwable t) {
                if (listener != null) {
                    listener.onFocus("关注失败，请检查您的网络");
                }
            }
        };
        Call<String> call = RetrofitSingleton.get(true).focusPatient(patientId, uid);
        call.enqueue(callBack);
    }

    public interface OnFocusListener {
        void onFocus(String message);
    }
}
