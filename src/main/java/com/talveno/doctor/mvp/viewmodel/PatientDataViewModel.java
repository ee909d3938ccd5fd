/*
 * Loads a patient's main data, follows the patient for a doctor, saves a note, records the
 * doctor's follow-up choice and books a follow-up, each as its own Retrofit request. Results go to
 * separate public LiveData fields instead of one shared status, so each observer listens only to
 * its own action. getHttpData also fills patientIdLiveData from the loaded model, right after
 * setting the base data.
 */
package com.talveno.doctor.mvp.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.model.PatientsMainDataModel;
import com.talveno.doctor.retrofit.HsmCallBack;
import com.talveno.doctor.retrofit.LoadingHsmCallBack;
import com.talveno.doctor.retrofit.RetrofitSingleton;

import retrofit2.Call;

public class PatientDataViewModel extends BaseViewModel<PatientsMainDataModel> {
    /**
     * Carries the server's reply string for goToRevisit, or null when that call fails.
     */
    public MutableLiveData<String> goToRevisitLiveData = new MutableLiveData<>();
    public MutableLiveData<String> patientIdLiveData = new MutableLiveData<>();
    /**
     * Holds either the server's status string after a follow request or a fixed network-error
     * message on failure. Observers get text in both cases and must compare the value to tell them
     * apart.
     */
    public MutableLiveData<String> focuaPatientLiveData = new MutableLiveData<>();
    /**
     * Set by savePatientComNote to "save_comment_success" or to null.
     */
    public MutableLiveData<String> saveCommentLiveData = new MutableLiveData<>();

    public PatientDataViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Passes the activity to LoadingHsmCallBack and overrides only onSuccess, so failure handling
     * is left to that class.
     */
    public void getHttpData(String patientId, BaseActivity activity) {
        LoadingHsmCallBack<PatientsMainDataModel> callBack = new LoadingHsmCallBack<PatientsMainDataModel>(activity) {

            @Override
            protected void onSuccess(Call<PatientsMainDataModel> call, PatientsMainDataModel patientBaseInfoModel) {
                // The data is set before the id, so an observer of patientIdLiveData can already
                // read the full model. basedata must be non-null for the id to be read.
                setData(patientBaseInfoModel);
                patientIdLiveData.setValue(patientBaseInfoModel.basedata.patientid);
                Log.i("xbc", "onSuccess: " + patientBaseInfoModel.toString());
            }

        };
        RetrofitSingleton.get(true)
                .baseInfo(patientId)
                .enqueue(callBack);
    }

    /**
     * 关注患者
     *
     * @param patientId
     */
    public void focusPatient(String doctorId, String patientId) {
        HsmCallBack<String> callBack = new HsmCallBack<String>(true, true) {

            @Override
            protected void onSuccess(Call<String> call, String status) {
                //关注成功
                focuaPatientLiveData.setValue(status);
            }

            @Override
            protected void onFailed(Call<String> call, Throwable throwable) {
                //关注失败
                focuaPatientLiveData.setValue("请求失败，请检查您的网络");
            }

        };
        RetrofitSingleton.get(true)
                .focusPatient(doctorId, patientId)
                .enqueue(callBack);
    }

    /**
     * 保存评论
     *
     * @param noteType
     * @param noteText
     * @param patientId
     */
    public void savePatientComNote(String patientId, String noteType, String noteText) {
        // Success ignores the reply body and always posts the same marker string. Failure skips
        // super.onFailed, so the null value is the only signal.
        HsmCallBack<String> callBack = new HsmCallBack<String>(false, true) {
            @Override
            protected void onSuccess(Call<String> call, String status) {
                saveCommentLiveData.setValue("save_comment_success");
            }

            @Override
            protected void onFailed(Call<String> call, Throwable throwable) {
                saveCommentLiveData.setValue(null);
            }

        };
        RetrofitSingleton.get()
                .saveComment(patientId, noteType, noteText)
                .enqueue(callBack);
    }

    //医生选择复诊
    public void setRevisitStatus(String data, String isOrNot, String patientId) {
        // The success override is empty and failure only runs the inherited handling, so this
        // request changes no LiveData here.
        HsmCallBack<String> callBack = new HsmCallBack<String>() {
            @Override
            protected void onSuccess(Call<String> call, String model) {
            }

            @Override
            protected void onFailed(Call<String> call, Throwable throwable) {
                super.onFailed(call, throwable);
            }
        };
        RetrofitSingleton.get()
                .utilPatientInfoSavePatientDistance(data, isOrNot, patientId)
                .enqueue(callBack);
    }

    /**
     * The reply string is forwarded unchanged on success, and null is published on failure after
     * the inherited handling runs.
     */
    public void goToRevisit(String data, String dainoseTypeId) {
        HsmCallBack<String> callBack = new HsmCallBack<String>() {
            @Override
            protected void onSuccess(Call<String> call, String model) {
                goToRevisitLiveData.setValue(model);
            }

            @Override
            protected void onFailed(Call<String> call, Throwable throwable) {
                super.onFailed(call, throwable);
                goToRevisitLiveData.setValue(null);
            }
        };
        RetrofitSingleton.get()
                .RevisitForAppoint(data, dainoseTypeId)
                .enqueue(callBack);
    }

}
