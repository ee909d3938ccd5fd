/*
 * Loads, checks and saves one medicine entry of a prescription, and searches medicines by keyword.
 * initView observes the ViewModel so that getHttpData(id) fills the form through showHaveData.
 * saveData and saveNewData check the model's fields in a fixed order and stop at the first failing
 * check, clamp values that are too large, then post to the backend. They call saveSuccess only on
 * a successful HTTP status. getSearchList hands the search result straight to the view.
 */
package com.talveno.doctor.mvp.presenter;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.model.RevisitIssueAddModel;
import com.talveno.doctor.mvp.model.RevisitIssueQueryMedicineModel;
import com.talveno.doctor.mvp.view.RevisitIssueAddOrEditView;
import com.talveno.doctor.mvp.viewmodel.RevisitIssueAddOrEditViewModel;
import com.talveno.doctor.mvp.viewmodel.Status;
import com.talveno.doctor.retrofit.RetrofitSingleton;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RevisitIssueAddOrEditPresenterImpl implements RevisitIssueAddOrEditPresenter {

    private RevisitIssueAddOrEditView view;
    private RevisitIssueAddOrEditViewModel viewModel;

    public RevisitIssueAddOrEditPresenterImpl(RevisitIssueAddOrEditView view, RevisitIssueAddOrEditViewModel viewModel) {
        this.view = view;
        this.viewModel = viewModel;
    }

    @Override
    public void initView() {
        viewModel.getData().observe(view, new Observer<RevisitIssueAddModel>() {
            @Override
            public void onChanged(RevisitIssueAddModel model) {
                // Only successful loads reach the view; other statuses leave the form as it is.
                if(viewModel.getStatus() == Status.SUCCESS){
                    view.showHaveData(model);
                }
            }
        });
    }

    @Override
    public void initHttpData(BaseActivity activity) {
    }

    @Override
    public void getHttpData(String id) {
        viewModel.setHttpValue(id);
    }

    @Override
    public void saveData(RevisitIssueAddModel model) {
        // Checks run in the order name, rate, dose, usage, days, num, and each failing one returns
        // before any request, so at most one message appears per attempt.
        if(TextUtils.isEmpty(model.name)){
            view.showErrorMsg("请选择药物");
            return;
        }

        if(TextUtils.isEmpty(model.rate)){
            view.showErrorMsg("请选择频次");
            return;
        }

        if(TextUtils.isEmpty(model.dose)){
            view.showErrorMsg("请选择服用剂量");
            return;
        }

        if(TextUtils.isEmpty(model.usage)){
            view.showErrorMsg("请选择服用方式");
            return;
        }

        if(TextUtils.isEmpty(model.days)){
            return;
        }else {
            // The comparison is on text, so it matches only the exact string "0".
            if(model.days.equals("0")){
                view.showErrorMsg("请填写服用天数");
                return;
            }
        }

        if(TextUtils.isEmpty(model.num)){
            return;
        }else{
            if(model.num.equals("0")){
                view.showErrorMsg("请填写数量");
                return;
            }
        }

        // Values over the limit are clamped, not rejected. Days "45" becomes "30", a message is
        // shown, and the save still goes ahead with 30.
        if(Integer.parseInt(model.days)>30){
            model.days="30";
            view.showErrorMsg("您配药天数已超限");
        }

        // num is capped the same way at 4, so "6" is sent as "4".
        if(Integer.parseInt(model.num)>4){
            model.num="4";
            view.showErrorMsg("此药药量已超限");
        }

        // The model's fields are sent as they are now, including any clamped values.
        RetrofitSingleton.get().saveRevisitMedicineData(model.prescirbeid,model.brandid,model.rate,model.usage,model.dose
                ,model.days,model.num).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Reports success only on a successful HTTP status code.
                if(!response.isSuccessful()){
                    view.showErrorMsg("保存失败");
                    return;
                }
                view.saveSuccess();
            }

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                view.showErrorMsg("保存失败，请检查您的网络");
            }
        });
    }

    @Override
    public void saveNewData(RevisitIssueAddModel model) {

        // Unlike saveData, a new entry also needs a brandid, and that is checked before every
        // other field.
        if(TextUtils.isEmpty(model.brandid)){
            view.showErrorMsg("请选择正确的药物");
            return;
        }
        if(TextUtils.isEmpty(model.name)){
            view.showErrorMsg("请选择药物");
            return;
        }

        if(TextUtils.isEmpty(model.rate)){
            view.showErrorMsg("请选择频次");
            return;
        }

        if(TextUtils.isEmpty(model.dose)){
            view.showErrorMsg("请选择服用剂量");
            return;
        }

        if(TextUtils.isEmpty(model.usage)){
            view.showErrorMsg("请选择服用方式");
            return;
        }

        if(TextUtils.isEmpty(model.days)){
            return;
        }else {
            if(model.days.equals("0")){
                view.showErrorMsg("请填写服用天数");
                return;
            }
        }

        if(TextUtils.isEmpty(model.num)){
            return;
        }else{
            if(model.num.equals("0")){
                view.showErrorMsg("请填写数量");
                return;
            }
        }

        // Days over 30 are clamped as in saveData; num is not capped on this path.
        if(Integer.parseInt(model.days)>30){
            model.days="30";
            view.showErrorMsg("您配药天数已超限");
        }

        int num =Integer.parseInt(model.num);
        String maxDate = model.maxnum;

        RetrofitSingleton.get().saveNewRevisitMedicineData(model.prescirbeid,model.brandid,model.rate,model.usage,model.dose
                ,model.days,model.num).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Uses the same success rule as saveData: only a successful HTTP status counts.
                if(!response.isSuccessful()){
                    view.showErrorMsg("保存失败");
                    return;
                }
                view.saveSuccess();
            }

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                view.showErrorMsg("保存失败，请检查您的网络");
            }
        });
    }

    @Override
    public void getSearchList(String keyword) {
        RetrofitSingleton.get().getQureyMedicine(keyword).enqueue(new Callback<List<RevisitIssueQueryMedicineModel>>() {
            @Override
            public void onResponse(Call<List<RevisitIssueQueryMedicineModel>> call, Response<List<RevisitIssueQueryMedicineModel>> response) {
                // The body is handed to the view whatever the status code; only a transport
                // failure shows an error.
                view.showMedicineList(response.body());

            }

            @Override
            public void onFailure(Call<List<RevisitIssueQueryMedicineModel>> call, Throwable throwable) {
                view.showErrorMsg("搜索失败，请检查您的网络");
            }
        });
    }
}
