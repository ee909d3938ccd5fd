/*
 * Manages the diagnosis of one case. initHttpData loads a DiagnoseModel through the inherited data
 * and status. saveData sends the primary code, differential codes and remark, and reports through
 * saveLiveData. deleteData takes a primary code and reports through deleteLiveData. childData
 * fetches the items under a superior code into childListLiveData. Save and delete publish
 * "success", "failed" or the server's text, so observers compare strings rather than types.
 */
package com.talveno.doctor.mvp.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.talveno.doctor.mvp.model.DiagnoseItemModel;
import com.talveno.doctor.mvp.model.DiagnoseModel;
import com.talveno.doctor.retrofit.RetrofitSingleton;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiagnoseViewModel extends BaseViewModel<DiagnoseModel> {
    public MutableLiveData<String> saveLiveData = new MutableLiveData<>();
    public MutableLiveData<String> deleteLiveData = new MutableLiveData<>();
    public MutableLiveData<List<DiagnoseItemModel>> childListLiveData = new MutableLiveData<>();

    public DiagnoseViewModel(@NonNull Application application) {
        super(application);
    }

    public void initHttpData(String caseId) {
        Call<DiagnoseModel> call = RetrofitSingleton.get().diagnoseData(caseId);
        call.enqueue(new Callback<DiagnoseModel>() {
            @Override
            public void onResponse(Call<DiagnoseModel> call, Response<DiagnoseModel> response) {
                // Unsuccessful HTTP codes end up in the same state as a transport failure: status
                // FAILED and null data. Status is set before data for observers that read it on
                // change.
                if (!response.isSuccessful()) {
                    setStatus(Status.FAILED);
                    setData(null);
                    return;
                }
                setStatus(Status.SUCCESS);
                setData(response.body());
            }

            @Override
            public void onFailure(Call<DiagnoseModel> call, Throwable t) {
                setStatus(Status.FAILED);
                setData(null);
            }
        });
    }

    public void saveData(String caseId, String primaryCode, String differentialCodes, String remark) {
        Call<String> call = RetrofitSingleton.get().saveDiagmose(caseId, primaryCode, differentialCodes, remark);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Whatever non-empty text the server returns is forwarded as the result. Only an
                // empty or null body maps to "success".
                if (!TextUtils.isEmpty(response.body())) {
                    saveLiveData.setValue(response.body());
                } else {
                    saveLiveData.setValue("success");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                saveLiveData.setValue("failed");
            }
        });
    }

    public void deleteData(String primaryCode) {
        // The primary code is the only key sent for deletion. No case id is passed.
        Call<String> call = RetrofitSingleton.get().diagnoseDelete(primaryCode);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The response content is not inspected. Reaching onResponse alone publishes
                // "success".
                deleteLiveData.setValue("success");
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                deleteLiveData.setValue("failed");
            }
        });
    }

    public void childData(String caseId, String superiorCode) {
        Call<List<DiagnoseItemModel>> call = RetrofitSingleton.get().diagnoseChild(caseId, superiorCode);
        call.enqueue(new Callback<List<DiagnoseItemModel>>() {
            @Override
            public void onResponse(Call<List<DiagnoseItemModel>> call, final Response<List<DiagnoseItemModel>> response) {
                // An unsuccessful response yields a null body, which looks the same to observers
                // as the null published in onFailure.
                childListLiveData.setValue(response.body());
            }

            @Override
            public void onFailure(Call<List<DiagnoseItemModel>> call, Throwable t) {
                childListLiveData.setValue(null);
            }
        });
    }
}
