/*
 * Backs diagnosis search screens with five asynchronous Retrofit requests. Disease search and
 * body-item search both write the inherited data LiveData, so the last response to arrive wins.
 * addDisease and addBody both write addDiseaseLiveData. Intractable-case search and medicine-brand
 * search each have their own LiveData. Every failure publishes null, and no method here sets the
 * inherited status.
 */
package com.talveno.doctor.mvp.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.talveno.doctor.mvp.model.CommonMedicineModel;
import com.talveno.doctor.mvp.model.IntractableListModel;
import com.talveno.doctor.retrofit.HsmCallBack;
import com.talveno.doctor.retrofit.RetrofitSingleton;

import java.util.List;

import retrofit2.Call;

public class DiseaseSearchViewModel extends BaseViewModel<List<String>> {
    public MutableLiveData<String> addDiseaseLiveData = new MutableLiveData<>();
    public MutableLiveData<List<IntractableListModel>> intractableSearchLiveData = new MutableLiveData<>();
    public MutableLiveData<List<CommonMedicineModel>> doctorAdviceSearchData = new MutableLiveData<>();

    public DiseaseSearchViewModel(@NonNull Application application) {
        super(application);
    }

    public void getDiseaseSearchData(String str) {
        HsmCallBack<List<String>> hsmCallBack = new HsmCallBack<List<String>>() {
            @Override
            protected void onSuccess(Call<List<String>> call, List<String> response) {
                // The status is left untouched, so callers rely on a null list alone to detect
                // failure.
                setData(response);
            }

            @Override
            protected void onFailed(Call<List<String>> call, Throwable t) {
                super.onFailed(call, t);
                setData(null);
            }
        };
        Call<List<String>> call = RetrofitSingleton.get().searchDiseaseListForDiagnose(str);
        call.enqueue(hsmCallBack);
    }

    public void getBodySearchData(String str) {
        HsmCallBack<List<String>> hsmCallBack = new HsmCallBack<List<String>>() {
            @Override
            protected void onSuccess(Call<List<String>> call, List<String> response) {
                // This shares data with getDiseaseSearchData. If both run at once, an observer
                // cannot tell which search a list came from.
                setData(response);
            }

            @Override
            protected void onFailed(Call<List<String>> call, Throwable t) {
                super.onFailed(call, t);
                setData(null);
            }
        };
        Call<List<String>> call = RetrofitSingleton.get().searchQtListForDiagnose(str);
        call.enqueue(hsmCallBack);
    }

    public void addDisease(String name, String selectionDiagnosisItem) {
        HsmCallBack<String> hsmCallBack = new HsmCallBack<String>() {
            @Override
            protected void onSuccess(Call<String> call, String response) {
                // An empty reply is replaced with a fixed message string, so null reaches
                // addDiseaseLiveData only when the request fails.
                if (TextUtils.isEmpty(response)) {
                    addDiseaseLiveData.setValue("该数据已添加");
                } else {
                    addDiseaseLiveData.setValue(response);
                }
            }

            @Override
            protected void onFailed(Call<String> call, Throwable t) {
                super.onFailed(call, t);
                addDiseaseLiveData.setValue(null);
            }
        };
        Call<String> call = RetrofitSingleton.get().addDiseaseListForDiagnose(name, selectionDiagnosisItem);
        call.enqueue(hsmCallBack);
    }

    public void addBody(String name, String selectionDiagnosisItem) {
        HsmCallBack<String> hsmCallBack = new HsmCallBack<String>() {
            @Override
            protected void onSuccess(Call<String> call, String response) {
                // This follows the same rule as addDisease and writes the same LiveData, so adding
                // a disease and adding a body item report through one channel.
                if (TextUtils.isEmpty(response)) {
                    addDiseaseLiveData.setValue("该数据已添加");
                } else {
                    addDiseaseLiveData.setValue(response);
                }
            }

            @Override
            protected void onFailed(Call<String> call, Throwable t) {
                super.onFailed(call, t);
                addDiseaseLiveData.setValue(null);
            }
        };
        Call<String> call = RetrofitSingleton.get().addBodyListForDiagnose(name, selectionDiagnosisItem);
        call.enqueue(hsmCallBack);
    }

    public void getIntractableSearchData(String str) {
        HsmCallBack<List<IntractableListModel>> hsmCallBack = new HsmCallBack<List<IntractableListModel>>() {
            @Override
            protected void onSuccess(Call<List<IntractableListModel>> call, List<IntractableListModel> response) {
                intractableSearchLiveData.setValue(response);
            }

            @Override
            protected void onFailed(Call<List<IntractableListModel>> call, Throwable t) {
                super.onFailed(call, t);
                // A null on this channel means failure. A successful search with no matches
                // arrives as whatever list the server sent.
                intractableSearchLiveData.setValue(null);
            }
        };
        // Like CaseHistoryViewModel, this request uses the get(true) client rather than get().
        Call<List<IntractableListModel>> caseLists = RetrofitSingleton.get(true).getCaseLists(str);
        caseLists.enqueue(hsmCallBack);
    }

    public void doctorAdviceSearch(String str) {
        HsmCallBack<List<CommonMedicineModel>> hsmCallBack = new HsmCallBack<List<CommonMedicineModel>>() {
            @Override
            protected void onSuccess(Call<List<CommonMedicineModel>> call, List<CommonMedicineModel> response) {
                doctorAdviceSearchData.setValue(response);
            }

            @Override
            protected void onFailed(Call<List<CommonMedicineModel>> call, Throwable t) {
                super.onFailed(call, t);
                doctorAdviceSearchData.setValue(null);
            }
        };
        // This calls the same queryMedicineBrand endpoint as
        // AdviceSearchMedViewModel.searchMedicine, but publishes to doctorAdviceSearchData without
        // touching data or status.
        Call<List<CommonMedicineModel>> call = RetrofitSingleton.get().queryMedicineBrand(str);
        call.enqueue(hsmCallBack);
    }

}
