/*
 * Shows a list of revisit history entries. initView registers an observer on the ViewModel's list,
 * and initHttpData starts the request whose result reaches the view only through that observer.
 */
package com.talveno.doctor.mvp.presenter;

import androidx.lifecycle.Observer;

import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.mvp.model.RevisitHistoryModel;
import com.talveno.doctor.mvp.view.RevisitHistoryView;
import com.talveno.doctor.mvp.viewmodel.RevisitHistoryViewModel;
import com.talveno.doctor.mvp.viewmodel.Status;

import java.util.List;

public class RevisitHistoryPresenterImpl implements RevisitHistoryPresenter {

    private RevisitHistoryView view;
    private RevisitHistoryViewModel viewModel;

    public RevisitHistoryPresenterImpl(RevisitHistoryView view, RevisitHistoryViewModel viewModel) {
        this.view = view;
        this.viewModel = viewModel;
    }

    @Override
    public void initView() {
        viewModel.getData().observe(view, new Observer<List<RevisitHistoryModel>>() {
            @Override
            public void onChanged(List<RevisitHistoryModel> list) {
                // Both a non-success status and an empty list end in showNoData; only a
                // successful, non-empty list is shown.
                if(viewModel.getStatus() == Status.SUCCESS){
                    if(list.size()!=0){
                        view.showHaveData(list);
                    }else {
                        view.showNoData();
                    }
                }else {
                    view.showNoData();
                }
            }
        });

    }

    @Override
    public void initHttpData(BaseActivity activity) {
        // The activity argument is not used.
        viewModel.setHttpValue();
    }
}
