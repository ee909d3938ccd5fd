/*
 * Shows a list of revisit index entries. initView registers an observer on the ViewModel's list,
 * and initHttpData starts the request whose result reaches the view only through that observer.
 */
package com.talveno.doctor.mvp.presenter;

import androidx.lifecycle.Observer;

import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.mvp.model.RevisitIndexModel;
import com.talveno.doctor.mvp.view.RevisitActvityView;
import com.talveno.doctor.mvp.viewmodel.RevisitActivityViewModel;
import com.talveno.doctor.mvp.viewmodel.Status;

import java.util.List;

public class RevisitActivityPresenterImpl implements RevisitActivityPresenter {

    private RevisitActivityViewModel viewModel;
    private RevisitActvityView view;

    public RevisitActivityPresenterImpl(RevisitActivityViewModel viewModel, RevisitActvityView view) {
        this.viewModel = viewModel;
        this.view = view;
    }

    @Override
    public void initView() {
        viewModel.getData().observe(view, new Observer<List<RevisitIndexModel>>() {
            @Override
            public void onChanged(List<RevisitIndexModel> list) {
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
