/*
 * Fetches a patient's evaluation result through Retrofit and then shows either a no-data message
 * or a set of tabs whose contents come from the stored result. initView starts the load.
 * switchToTab later reads the same resultModel, so it may only be called after a load that reached
 * setTitles. The Context passed in is used only to read string resources.
 */
package com.talveno.doctor.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.mvp.model.IntelligentDiagnoseResultModel;
import com.talveno.doctor.mvp.view.IntelligentEvaView;
import com.talveno.doctor.retrofit.FailureHandler;
import com.talveno.doctor.retrofit.RetrofitSingleton;
import com.talveno.doctor.utils.SPUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IntelligentEvaPresenterImpl implements IntelligentEvaPresenter {


    private Context context;
    private IntelligentEvaView intelligentEvaView;
    private String patientId;
    private IntelligentDiagnoseResultModel resultModel;

    public IntelligentEvaPresenterImpl(Context context, IntelligentEvaView intelligentEvaView, String patientId) {
        this.context = context;
        this.intelligentEvaView = intelligentEvaView;
        this.patientId = patientId;
    }

    @Override
    public void initView() {
        // The activity argument is never read, so null is passed.
        initHttpData(null);
    }

    @Override
    public void initHttpData(BaseActivity activity) {
        intelligentEvaView.showLoadingView();
        RetrofitSingleton.get().utilSleepCountdiagnoseResult(SPUtils.getUtoken(), patientId).enqueue(new Callback<IntelligentDiagnoseResultModel>() {
            @Override
            public void onResponse(Call<IntelligentDiagnoseResultModel> call, Response<IntelligentDiagnoseResultModel> response) {
                intelligentEvaView.hideLoadingView();
                if (response.isSuccessful()) {
                    // The checks run in order: a null body, then a non-empty msg from the server,
                    // then an empty title list. The first check that applies shows its message and
                    // stops.
                    resultModel = response.body();
                    if (resultModel == null) {
                        intelligentEvaView.showNoDataView(context.getString(R.string.loading_failed));
                        return;
                    }
                    if (!TextUtils.isEmpty(resultModel.msg)) {
                        intelligentEvaView.showNoDataView(resultModel.msg);
                        return;
                    }
                    if (CommentUtil.isEmpty(resultModel.title)) {
                        intelligentEvaView.showNoDataView(context.getString(R.string.no_diagnosis));
                        return;
                    }
                    // Tab 0 is selected first. List entries are matched to titles by index, so
                    // list needs an entry for each title.
                    intelligentEvaView.setTitles(resultModel.title, 0);
                    intelligentEvaView.showData(0, resultModel.list.get(0));
                } else {
                    // A non-2xx response shows the same loading-failed text as a null body.
                    intelligentEvaView.showNoDataView(context.getString(R.string.loading_failed));
                }
            }

            @Override
            public void onFailure(Call<IntelligentDiagnoseResultModel> call, Throwable t) {
                intelligentEvaView.hideLoadingView();
                // The failure text comes from the shared basic failure handler.
                intelligentEvaView.showNoDataView(new FailureHandler.BasicFailureHandler().handleFailure(t));
            }
        });
    }

    @Override
    public void switchToTab(int tabNo) {
        // tabNo indexes resultModel.list directly, so a tab past the end of the list, or a call
        // before a successful load, throws.
        intelligentEvaView.showData(tabNo, resultModel.list.get(tabNo));
    }
}
