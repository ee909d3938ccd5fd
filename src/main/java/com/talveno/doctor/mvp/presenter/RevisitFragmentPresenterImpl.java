/*
 * Backs a revisit fragment. initHttpData(String) asks the ViewModel for a task's call status and
 * its record, and the two observers registered in initView route each result to the view. call and
 * refuse go straight to the backend through RetrofitSingleton and report the outcome from their
 * Retrofit callbacks. call asks the server to start a call and, when the server allows it, has the
 * view dial the returned mobile number.
 */
package com.talveno.doctor.mvp.presenter;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.mvp.model.RevisitCallStatusModel;
import com.talveno.doctor.mvp.model.RevisitRecordModel;
import com.talveno.doctor.mvp.view.RevisitFragmentView;
import com.talveno.doctor.mvp.viewmodel.RevisitFragmentViewModel;
import com.talveno.doctor.mvp.viewmodel.Status;
import com.talveno.doctor.retrofit.RetrofitSingleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RevisitFragmentPresenterImpl implements RevisitFragmentPresenter {

    RevisitFragmentView view;
    RevisitFragmentViewModel viewModel;

    public RevisitFragmentPresenterImpl(RevisitFragmentView view, RevisitFragmentViewModel viewModel) {
        this.view = view;
        this.viewModel = viewModel;
    }

    @Override
    public void call(String patientId, String courtesy, boolean isClickCall) {
        String type;
        // isClickCall selects the call type sent to the server: true sends "doctor", false sends
        // "assistant".
        if(isClickCall){
            type = "doctor";
        }else {
            type = "assistant";
        }
        RetrofitSingleton.get().startCall(patientId, courtesy, type).enqueue(new Callback<RevisitCallStatusModel>() {
            @Override
            public void onResponse(Call<RevisitCallStatusModel> call, Response<RevisitCallStatusModel> response) {
                //T-可以拨打电话
                if(response.body()!=null && "T".equals(response.body().status)){
                    // Only status "T" leads to dialing. Any other status, or an empty body, ends
                    // without telling the view.
                    view.manualCallPhone(response.body().mobile);
                }
            }

            @Override
            public void onFailure(Call<RevisitCallStatusModel> call, Throwable throwable) {
                // The exception's own message is shown if it has one; otherwise a generic network
                // message is shown.
                if(throwable!=null && !TextUtils.isEmpty(throwable.getMessage())){
                    view.showErrorMsg(throwable.getMessage());
                }else {
                    view.showErrorMsg("拨打失败，请检查您的网络");
                }
            }
        });
    }

    @Override
    public void refuse(String revisitId) {
        RetrofitSingleton.get().refuse(revisitId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Reported as success only on a successful HTTP response. Other responses and
                // transport failures show an error message.
                if(response.isSuccessful()){
                    view.refuseSuccess();
                }else {
                    view.showErrorMsg("拒绝失败");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                // Uses the same message choice as the failure handler in call.
                if(throwable!=null && !TextUtils.isEmpty(throwable.getMessage())){
                    view.showErrorMsg(throwable.getMessage());
                }else {
                    view.showErrorMsg("拒绝失败，请检查您的网络");
                }
            }
        });
    }

    @Override
    public void initView() {
        viewModel.getData().observe(view, new Observer<RevisitRecordModel>() {
            @Override
            public void onChanged(RevisitRecordModel model) {
                // A non-success status is ignored, so the current display stays.
                if(viewModel.getStatus() == Status.SUCCESS){
                    System.out.println("--json:"+JSONObject.toJSONString(model));
                    view.showHaveData(model);


                }
            }
        });

        viewModel.getCallStatus().observe(view, new Observer<String>() {
            @Override
            public void onChanged(String callStatus) {
                // An empty status is ignored. "0" calls showNoCall, and any other value calls
                // showAfterCall.
                if(!TextUtils.isEmpty(callStatus)){
                    if(callStatus.equals("0")){
                        view.showNoCall();
                    }else {
                        view.showAfterCall();
                    }
                }
            }
        });

    }

    @Override
    public void initHttpData(BaseActivity activity) { }

    @Override
    public void initHttpData(String taskId) {
        // Both requests use the same task id. Their results arrive separately through the
        // observers from initView.
        viewModel.setCallStatusHttpValue(taskId);
        viewModel.setRecordHttpValue(taskId);
    }
}
