/*
 * Drives the screen for a single visit id. init stores the id and registers observers, getHttpData
 * loads the visit, and confirmOk sends a confirmation. init must run first because the other two
 * methods send visitid, which stays null until init sets it. Each non-empty confirmation result
 * triggers a reload, and each loaded model both fills the view and picks a layout for its status.
 */
package com.talveno.doctor.mvp.presenter;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.talveno.doctor.mvp.model.TakeOrderModel;
import com.talveno.doctor.mvp.view.DownLookView;
import com.talveno.doctor.mvp.viewmodel.DownLookViewModel;

public class DownLookPresenterImpl implements DownLookPresenter {
    private static final String TAG = "DownLookPresenterImpl";
    private DownLookViewModel viewModel;
    private DownLookView downLookView;
    private String visitid;

    public DownLookPresenterImpl(DownLookView downLookView, DownLookViewModel viewModel) {
        this.downLookView = downLookView;
        this.viewModel = viewModel;
    }

    @Override
    public void init(String visitid) {
        this.visitid = visitid;
        viewModel.getData().observe(downLookView, new Observer<TakeOrderModel>() {
            @Override
            public void onChanged(TakeOrderModel takeOrderModel) {
                // Null models are ignored, so a failed load leaves whatever the view already
                // shows.
                if (takeOrderModel != null) {
                    downLookView.onGetDataSuccess(takeOrderModel);
                    judgeStatus(takeOrderModel.status);
                }
            }
        });
        viewModel.confirmOkLiveData.observe(downLookView, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // A non-empty confirmation result reloads the visit, and the new status then picks
                // the view. An empty or null result does nothing.
                if (!TextUtils.isEmpty(s)) {
                    getHttpData();
                }
            }
        });
    }

    /**
     * 判断状态
     *
     * @param status
     */
    private void judgeStatus(String status) {
        // Codes U, Y, C and W each map to one view state, and any other code leaves the current
        // state unchanged. A switch on a String needs a non-null status.
        switch (status) {
            case "U":
                downLookView.showNotStartView();
                break;
            case "Y":
                downLookView.showConfirmView();
                break;
            case "C":
                downLookView.showCancelView();
                break;
            case "W":
                downLookView.showFinishView();
                break;
        }
    }


    @Override
    public void getHttpData() {
        viewModel.getBaseHttpData(visitid);
    }

    @Override
    public void confirmOk() {
        viewModel.confirmOk(visitid);
    }

}
