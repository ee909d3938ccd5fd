/*
 * Fetches a doctor's patient count, the filter conditions, patients grouped by diagnosis, one page
 * of patients and a patient's most recent evaluation, and follows a patient, all through
 * RetrofitSingleton.get(true). Most results go to public LiveData fields, where null means the
 * request failed. The paged list and the follow action report through caller-supplied listeners,
 * so each call delivers to its own listener rather than to a shared field. The inherited String
 * data of the base class is never set here.
 */
package com.talveno.doctor.mvp.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.talveno.doctor.mvp.model.PatientAllTypeModel;
import com.talveno.doctor.mvp.model.PatientRecentEvaModel;
import com.talveno.doctor.mvp.model.PatientTypeModel;
import com.talveno.doctor.retrofit.HsmCallBack;
import com.talveno.doctor.retrofit.RetrofitSingleton;

import java.util.List;

import retrofit2.Call;

public class PatientFrViewModel extends BaseViewModel<String> {

    /**
     * No method in this class sets it, so any value comes from outside the class.
     */
    public MutableLiveData<String> patientTypeSelect = new MutableLiveData<>();

    /**
     * Holds the patient count as the server's string, or null on failure.
     */
    public MutableLiveData<String> patientNumLiveData = new MutableLiveData<>();

    public MutableLiveData<List<PatientTypeModel>> patientTypeData = new MutableLiveData<>();

    public MutableLiveData<PatientRecentEvaModel> recentEvaModelMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<List<PatientAllTypeModel>> typePatientDataLiveDatas = new MutableLiveData<>();

    public PatientFrViewModel(@NonNull Application application) {
        super(application);
    }

    //获取患者总数
    public void getPatientNum(String docturId) {
        HsmCallBack<String> callBack = new HsmCallBack<String>() {
            @Override
            protected void onSuccess(Call<String> call, String patNum) {
                patientNumLiveData.setValue(patNum);
            }

            @Override
            protected void onFailed(Call<String> call, Throwable throwable) {
                super.onFailed(call, throwable);
                patientNumLiveData.setValue(null);
            }
        };
        RetrofitSingleton.get(true).getPatientNumNew(docturId).enqueue(callBack);
    }


    //查询患者筛选条件
    public void getScreenCondition() {
        // The filter conditions land on patientTypeData as a list, or null on failure.
        HsmCallBack<List<PatientTypeModel>> callBack = new HsmCallBack<List<PatientTypeModel>>() {
            @Override
            protected void onSuccess(Call<List<PatientTypeModel>> call, List<PatientTypeModel> patNum) {
                Log.d("sss", "onSuccess: " + patNum);
                patientTypeData.setValue(patNum);
            }

            @Override
            protected void onFailed(Call<List<PatientTypeModel>> call, Throwable throwable) {
                super.onFailed(call, throwable);
                Log.d("sss", "onFailed: ");
                patientTypeData.setValue(null);
            }
        };
        RetrofitSingleton.get(true).getScreenCondition().enqueue(callBack);
    }

    /**
     * Receives one page of patients from patientByDiagnose. It is not called on failure, so a
     * caller waiting for more data gets no signal then.
     */
    public interface AddMoreListener {
        void onResponse(PatientAllTypeModel model);
    }

    //获取各类病人列表
    public void patientByDiagnose(String doctorId, String page, String size, AddMoreListener addMoreListener) {
        // The page and size strings are passed through unchanged. The listener must be non-null,
        // because onSuccess calls it without a check.
        HsmCallBack<PatientAllTypeModel> callBack = new HsmCallBack<PatientAllTypeModel>() {
            @Override
            protected void onSuccess(Call<PatientAllTypeModel> call, PatientAllTypeModel data) {
                addMoreListener.onResponse(data);
            }

            @Override
            protected void onFailed(Call<PatientAllTypeModel> call, Throwable throwable) {
                super.onFailed(call, throwable);
            }
        };
        RetrofitSingleton.get(true).patientByDiagnoseNew(doctorId, page, size).enqueue(callBack);
    }

    public void getRecentEvaData(String patientId) {
        // Publishes the latest evaluation model, or null on failure. A later call overwrites the
        // earlier result.
        HsmCallBack<PatientRecentEvaModel> callBack = new HsmCallBack<PatientRecentEvaModel>() {
            @Override
            protected void onSuccess(Call<PatientRecentEvaModel> call, PatientRecentEvaModel typeListModel) {
                recentEvaModelMutableLiveData.setValue(typeListModel);
            }

            @Override
            protected void onFailed(Call<PatientRecentEvaModel> call, Throwable throwable) {
                super.onFailed(call, throwable);
                recentEvaModelMutableLiveData.setValue(null);
            }
        };

        RetrofitSingleton.get(true).recentEvaPatient(patientId).enqueue(callBack);
    }

    /**
     * Receives either the server's status string or a fixed failure message from focusPatient.
     */
    public interface OnFocusListener {
        void onFocus(String error);
    }

    /**
     * 关注患者
     *
     * @param docturId
     */
    public void focusPatient(String docturId, String patientId, OnFocusListener onFocusListener) {
        // A null listener is allowed: both paths check it, so the request still runs, but nobody
        // is told the result.
        HsmCallBack<String> callBack = new HsmCallBack<String>(true, true) {

            @Override
            protected void onSuccess(Call<String> call, String status) {
                //关注成功
                if (onFocusListener != null) {
                    onFocusListener.onFocus(status);
                }
            }

            @Override
            protected void onFailed(Call<String> call, Throwable throwable) {
                //关注失败
                if (onFocusListener != null) {
                    onFocusListener.onFocus("关注失败，请检查您的网络");
                }
            }

        };
        RetrofitSingleton.get(true)
                .focusPatient(docturId, patientId)
                .enqueue(callBack);
    }

    //按诊断分组查询患者
    public void getTypePatient(String doctorId) {
        // Publishes the grouped patient list, or null when the request fails.
        HsmCallBack<List<PatientAllTypeModel>> callBack = new HsmCallBack<List<PatientAllTypeModel>>() {
            @Override
            protected void onSuccess(Call<List<PatientAllTypeModel>> call, List<PatientAllTypeModel> patNum) {
                String s = patNum.toString();
                typePatientDataLiveDatas.setValue(patNum);
            }

            @Override
            protected void onFailed(Call<List<PatientAllTypeModel>> call, Throwable throwable) {
                super.onFailed(call, throwable);
                typePatientDataLiveDatas.setValue(null);
            }
        };
        RetrofitSingleton.get(true).groupByDiagnoseNew(doctorId).enqueue(callBack);
    }

}
