/*
 * Runs two independent medicine lookups over Retrofit. searchMedicine sets the inherited status
 * and then publishes through the inherited data LiveData. getCommonMedicine publishes only through
 * its own commonMedicineLiveData and sets no status. Both calls are asynchronous, so overlapping
 * calls are published in the order their responses arrive. Each failure publishes null, which
 * observers must handle.
 */
package com.talveno.doctor.mvp.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.talveno.doctor.mvp.model.CommonMedicineModel;
import com.talveno.doctor.retrofit.HsmCallBack;
import com.talveno.doctor.retrofit.RetrofitSingleton;

import java.util.List;

import retrofit2.Call;

public class AdviceSearchMedViewModel extends BaseViewModel<List<CommonMedicineModel>> {
    public MutableLiveData<List<CommonMedicineModel>> commonMedicineLiveData = new MutableLiveData<>();
    public AdviceSearchMedViewModel(@NonNull Application application) {
        super(application);
    }

    public void searchMedicine(String str){
        HsmCallBack<List<CommonMedicineModel>> hsmCallBack = new HsmCallBack<List<CommonMedicineModel>>() {
            @Override
            protected void onSuccess(Call<List<CommonMedicineModel>> call, List<CommonMedicineModel> response) {
                // Status is a plain field, not LiveData. Setting it before setData lets an
                // observer reading getStatus inside its change callback see the status that
                // matches this result.
                setStatus(Status.SUCCESS);
                setData(response);
            }
            @Override
            protected void onFailed(Call<List<CommonMedicineModel>> call, Throwable t) {
                // The base callback's own failure handling runs first, then FAILED and a null list
                // are published.
                super.onFailed(call, t);
                setStatus(Status.FAILED);
                setData(null);
            }
        };
        Call<List<CommonMedicineModel>> call = RetrofitSingleton.get().queryMedicineBrand(str);
        call.enqueue(hsmCallBack);
    }
    public void getCommonMedicine(){
        HsmCallBack<List<CommonMedicineModel>> hsmCallBack = new HsmCallBack<List<CommonMedicineModel>>() {
            @Override
            protected void onSuccess(Call<List<CommonMedicineModel>> call, List<CommonMedicineModel> response) {
                // Both outcomes go to this separate LiveData, so a common-drug result never
                // replaces the search result held in data.
                commonMedicineLiveData.setValue(response);
            }
            @Override
            protected void onFailed(Call<List<CommonMedicineModel>> call, Throwable t) {
                super.onFailed(call, t);
                commonMedicineLiveData.setValue(null);
            }
        };
        Call<List<CommonMedicineModel>> doctorCommonDrug = RetrofitSingleton.get().doctorCommonDrug();
        doctorCommonDrug.enqueue(hsmCallBack);
    }
}
