/*
 * Drives a prescribing screen. It requests a patient's prescription through a ViewModel and keeps
 * the last successful result. It uses that result's revisit id to open the medicine editor or,
 * after saving a diagnosis, the signature screen. addMedicine and comfirmAndSignature do nothing
 * until getPrescribeData has produced a model. deleteMedicine calls the backend directly and then
 * reloads through getPrescribeData, so the same observer updates the view.
 */
package com.talveno.doctor.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.mvp.activity.RevisitDoctorSignActivity;
import com.talveno.doctor.mvp.activity.RevisitIssueAddOrEditAcitivity;
import com.talveno.doctor.mvp.model.PrescribingModel;
import com.talveno.doctor.mvp.view.PrescribingView;
import com.talveno.doctor.mvp.viewmodel.PrescribingViewModel;
import com.talveno.doctor.mvp.viewmodel.Status;
import com.talveno.doctor.retrofit.RetrofitSingleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrescribingPresenterImpl implements PrescribingPresenter {


    private PrescribingView mView;
    private PrescribingViewModel mPrescribingViewModel;
    /**
     * Set only by the observer on a successful, non-null result. It stays null until then and
     * keeps its old value when a later load fails or returns null.
     */
    private PrescribingModel mPrescribingModel;
    //是否后台进来
    private boolean backMain;
    /**
     * The view must be an activity: it is cast to FragmentActivity here and later to Activity and
     * Context to start screens. backMain is only passed on to the signature screen.
     */
    public PrescribingPresenterImpl(PrescribingView mView,boolean backMain) {
        this.mView = mView;
        this.backMain = backMain;
        mPrescribingViewModel = ViewModelProviders.of((FragmentActivity) mView).get(PrescribingViewModel.class);
    }


    @Override
    public void getPrescribeData(String patientId) {

        // Registers an observer before starting the request, once only; later calls,
        // including the reload after a delete, reuse it.
        if (!mPrescribingViewModel.getData().hasObservers()) {
        mPrescribingViewModel.getData().observe(mView, new Observer<PrescribingModel>() {
            @Override
            public void onChanged(PrescribingModel prescribingModel) {
                // A non-success status changes nothing on screen and keeps the previous model.
                if (mPrescribingViewModel.getStatus() == Status.SUCCESS){
                    if(prescribingModel!=null){
                        // Patient info is shown for any non-null model, even one whose medicine
                        // list is null or empty.
                        mView.showPatientInfo(prescribingModel);
                        if(prescribingModel.getList()!=null && prescribingModel.getList().size() >0){
                            mView.showHaveData(prescribingModel.getList());
                        }else {
                            mView.showNoData();
                        }
                        mPrescribingModel = prescribingModel;
                    }else{
                        mView.showNoData();
                    }

                }
            }
        });
        }

        this.mPrescribingViewModel.setHttpValue(patientId);
    }

    @Override
    public void addMedicine() {
        // The editor receives the revisit id of the last loaded model.
        if(mPrescribingModel != null){
            Intent intent = new Intent((Activity) mView, RevisitIssueAddOrEditAcitivity.class);
            intent.putExtra("revisitid", mPrescribingModel.getRevisitid());
            ((Activity) mView).startActivity(intent);
        }
    }

    @Override
    public void deleteMedicine(final String id, final String patientid) {
        RetrofitSingleton.get().deleteIssueMedicine(id).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A rejected delete is reported before the list reloads.
                if (!response.isSuccessful()) {
                    mView.showToast("删除失败");
                }
                getPrescribeData(patientid);
            }

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                // A transport failure only shows a message; the list is not requested again.
                mView.showToast("删除失败，请检查您的网络");
            }
        });
    }

    @Override
    public void comfirmAndSignature(String diagnose) {
        if(mPrescribingModel==null){
            return;
        }
        // The signature screen opens on a successful HTTP response. The revisit id comes from the last
        // loaded model.
        RetrofitSingleton.get().saveDiagnoseNext(mPrescribingModel.getRevisitid(), diagnose).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful()) {
                    mView.showToast("保存失败");
                    return;
                }
                // The revisit id is read from the field again when the response arrives, not
                // captured when the request was sent; null is passed as the third argument.
                RevisitDoctorSignActivity.start((Context) mView,mPrescribingModel.getRevisitid(),null,backMain);
            }

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                // On a transport failure the screen stays open and only a message is shown.
                mView.showToast("请检查您的网络");
            }
        });
    }

    /**
     * Nothing to set up here; loading starts from getPrescribeData.
     */
    @Override
    public void initView() {

    }

    @Override
    public void initHttpData(BaseActivity activity) {

    }
}
