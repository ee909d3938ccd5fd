/*
 * Connects a revisit's issued-medicine screen to its view model and to two direct REST calls.
 * initHttpData(String) stores the revisit id and asks the view model to load, and the observer
 * registered in initView then picks between the data view and the no-data view. deleteMedicine
 * reloads through that stored id once the server answers, so initHttpData(String) has to run first
 * for the reload to target the right revisit. nextStep posts the save for the revisit id it is
 * given.
 */
package com.talveno.doctor.mvp.presenter;

import androidx.lifecycle.Observer;

import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.mvp.model.RevisitIssueMedicineMainModel;
import com.talveno.doctor.mvp.view.RevisitIssueView;
import com.talveno.doctor.mvp.viewmodel.RevisitIssueViewModel;
import com.talveno.doctor.mvp.viewmodel.Status;
import com.talveno.doctor.retrofit.RetrofitSingleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RevisitIssuePresenterImpl implements RevisitIssuePresenter {
    private RevisitIssueView view;
    private RevisitIssueViewModel viewModel;

    public RevisitIssuePresenterImpl(RevisitIssueView view, RevisitIssueViewModel viewModel) {
        this.view = view;
        this.viewModel = viewModel;
    }

    @Override
    public void initHttpData(BaseActivity activity) {

    }

    @Override
    public void initView() {
        // The observer is bound to the view's lifecycle, so changes reach it only while the view
        // is active. A non-success status and an empty list both end in showNoData, which still
        // receives the model.
        viewModel.getData().observe(view, new Observer<RevisitIssueMedicineMainModel>() {
            @Override
            public void onChanged(final RevisitIssueMedicineMainModel revisitIssueMedicineMainModel) {
                if (viewModel.getStatus() == Status.SUCCESS) {
                   if(revisitIssueMedicineMainModel.list.size() !=0){
                       view.showHaveData(revisitIssueMedicineMainModel);
                   }else {
                   view.showNoData(revisitIssueMedicineMainModel);
                   }

                } else {
                    view.showNoData(revisitIssueMedicineMainModel);
                }
            }
        });
    }
    /**
     * Set only by initHttpData(String) and null until then; deleteMedicine reuses it to reload the
     * list after a delete.
     */
    private String revisitid;
    @Override
    public void initHttpData(String revisitid) {
      this.revisitid = revisitid;
        viewModel.setHttpValue(revisitid);
    }

    @Override
    public void deleteMedicine(final String id) {
        RetrofitSingleton.get().deleteIssueMedicine(id).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Retrofit calls onResponse for any HTTP reply, error codes included, so a rejected
                // delete is reported before the list reloads.
                if (!response.isSuccessful()) {
                    view.showErrorToast("删除失败");
                }
                // The reload runs after both accepted and rejected deletes, so the list shows the
                // server's current state; a network failure goes to onFailure and does not reload.
                initHttpData(revisitid);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.showErrorToast("删除失败，请检查您的网络");
            }
        });
    }

    @Override
    public void nextStep(String revisitid,String trflag) {
        // Uses the revisit id passed in, not the stored field, so it works even if
        // initHttpData(String) was never called.
        RetrofitSingleton.get().saveDiagnoseNext(revisitid,trflag).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The view advances only on a successful HTTP reply; an error status shows a toast.
                if (!response.isSuccessful()) {
                    view.showErrorToast("保存失败");
                    return;
                }
                view.nextStep();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.showErrorToast("请检查您的网络");
            }
        });
    }
}
