/*
 * Shows a list of revisit names: getHttpData passes a value to the view model, and the observer
 * set up in initView shows each published list or an empty state. The view itself is the lifecycle
 * owner, so updates stop when it is destroyed.
 */
package com.talveno.doctor.mvp.presenter;

import androidx.lifecycle.Observer;

import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.mvp.model.RevisitNamesModel;
import com.talveno.doctor.mvp.view.RevisitNamesView;
import com.talveno.doctor.mvp.viewmodel.RevisitNameViewModel;
import com.talveno.doctor.mvp.viewmodel.Status;

import java.util.List;

public class RevisitNamesPresenterImpl implements RevisitNamePresenter {

    private RevisitNamesView view;
    private RevisitNameViewModel viewModel;

    public RevisitNamesPresenterImpl(RevisitNamesView view, RevisitNameViewModel viewModel) {
        this.view = view;
        this.viewModel = viewModel;
    }

    @Override
    public void initHttpData(BaseActivity activity) {
    }

    @Override
    public void initView() {
        viewModel.getData().observe(view, new Observer<List<RevisitNamesModel>>() {
            @Override
            public void onChanged( List<RevisitNamesModel> results) {
                // A non-success status and an empty list both lead to showNoData, so the view
                // never receives an empty list.
                if (viewModel.getStatus() == Status.SUCCESS) {
                    if (results.size() != 0) {
                        view.showHaveData(results);
                    } else {
                        view.showNoData();
                    }
                } else {
                    view.showNoData();
                }
            }
        });
    }

    @Override
    public void getHttpData(String revisitid) {
        // Only forwards the value; the result reaches the view through the observer from initView.
        viewModel.setHttpValue(revisitid);
    }
}
