/*
 * Manages a diagnosis keyed by an avatar id. setHttpValue loads it through the inherited data and
 * status. saveData, deleteData and childData each report through their own LiveData, so their
 * results never overwrite the loaded model. Save and delete publish the string markers "success"
 * or "failed", or a server reply. Every request is asynchronous, and its callback runs
 * independently of the others.
 */
package com.talveno.doctor.mvp.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.talveno.doctor.mvp.model.DiagnoseItemModel;
import com.talveno.doctor.mvp.model.DiagnoseNewModel;
import com.talveno.doctor.retrofit.RetrofitSingleton;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiagnoseNewViewModel extends BaseViewModel<DiagnoseNewModel> {
    public MutableLiveData<String> saveLiveData = new MutableLiveData<>();
    public MutableLiveData<String> deleteLiveData = new MutableLiveData<>();
    public MutableLiveData<List<DiagnoseItemModel>> childListLiveData = new MutableLiveData<>();

    public DiagnoseNewViewModel(@NonNull Application application) {
        super(application);
    }

    public void setHttpValue(String avatarId) {
        Call<DiagnoseNewModel> call = RetrofitSingleton.get().initDiagnose(avatarId);
        call.enqueue(new Callback<DiagnoseNewModel>() {
            @Override
            public void onResponse(Call<DiagnoseNewModel> call, Response<DiagnoseNewModel> response) {
                // A non-2xx HTTP reply is treated like a network failure: FAILED status and null
                // data. Status is set first so observers read the matching value.
                if (!response.isSuccessful()) {
                    setStatus(Status.FAILED);
                    setData(null);
                    return;
                }
                setStatus(Status.SUCCESS);
                setData(response.body());
            }

            @Override
            public void onFailure(Call<DiagnoseNewModel> call, Throwable t) {
                setStatus(Status.FAILED);
                setData(null);
            }
        });
    }

    public void saveData(String avatarId, String state) {
        Call<String> call = RetrofitSingleton.get().editState(avatarId, state);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A non-empty body is passed on verbatim. An empty or null body becomes "success".
                // "failed" appears only when the call itself fails in onFailure.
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

    public void deleteData(String avatarId) {
        Call<String> call = RetrofitSingleton.get().diagnoseDelete(avatarId);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Any HTTP response, whatever its status code or body, is published as "success".
                deleteLiveData.setValue("success");
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                deleteLiveData.setValue("failed");
            }
        });
    }

    public void childData(String avatarId, String superiorCode) {
        Call<List<DiagnoseItemModel>> call = RetrofitSingleton.get().diagnoseChild(avatarId, superiorCode);
        call.enqueue(new Callback<List<DiagnoseItemModel>>() {
            @Override
            public void onResponse(Call<List<DiagnoseItemModel>> call, final Response<List<DiagnoseItemModel>> response) {
                // body() is null when the response is unsuccessful, so observers get null both
                // here and on failure.
                childListLiveData.setValue(response.body());
            }

            @Override
            public void onFailure(Call<List<DiagnoseItemModel>> call, Throwable t) {
                childListLiveData.setValue(null);
            }
        });
    }
}
