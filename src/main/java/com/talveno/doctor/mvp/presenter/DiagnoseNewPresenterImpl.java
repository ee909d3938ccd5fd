/*
 * Forwards the screen's requests to a DiagnoseNewViewModel and turns its LiveData updates into
 * view calls. initHttpData(String) and saveData only pass their arguments on, and their outcomes
 * arrive later through the observers that initView registers. initView therefore has to run before
 * any request whose result should reach the view. The view is passed to observe as the
 * LifecycleOwner, so the observers follow the view's lifecycle.
 */
package com.talveno.doctor.mvp.presenter;

import android.view.View;

import androidx.lifecycle.Observer;

import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.mvp.model.DiagnoseItemModel;
import com.talveno.doctor.mvp.model.DiagnoseNewModel;
import com.talveno.doctor.mvp.view.DiagnoseNewView;
import com.talveno.doctor.mvp.viewmodel.DiagnoseNewViewModel;
import com.talveno.doctor.mvp.viewmodel.Status;

import java.util.List;

public class DiagnoseNewPresenterImpl implements DiagnoseNewPresenter {
    private DiagnoseNewViewModel viewModel;
    private DiagnoseNewView view;
    private int position;
    private String patientid;
    private List<DiagnoseItemModel> itemModels;
    private String type;
    private View deleteView;

    public DiagnoseNewPresenterImpl(DiagnoseNewViewModel viewModel, DiagnoseNewView view) {
        this.viewModel = viewModel;
        this.view = view;
    }

    @Override
    public void initHttpData(BaseActivity context) {

    }

    @Override
    public void initHttpData(String id) {
        viewModel.setHttpValue(id);
    }

    @Override
    public void saveResult(int position, String did, List<String> resultlist) {

    }

    @Override
    public void saveData(String content, String rdid) {
        viewModel.saveData(content, rdid);
    }


    @Override
    public void initView() {
        viewModel.getData().observe(view, new Observer<DiagnoseNewModel>() {
            @Override
            public void onChanged(DiagnoseNewModel diagnoseNewModel) {
                // Updates whose status is not SUCCESS are dropped, and the view is not told about
                // them.
                if (viewModel.getStatus() == Status.SUCCESS) {
                    view.showHaveDataView(diagnoseNewModel);
                }
            }
        });
        viewModel.saveLiveData.observe(view, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Only the exact string "failed" counts as a save error, and every other value is
                // ignored here; the view model must post non-null strings for equals to work.
                if (s.equals("failed")) {
                    view.showErrorMsg("保存失败，请检查您的网络");
                }
            }
        });
        viewModel.deleteLiveData.observe(view, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Anything other than the exact string "success" is reported as a delete failure,
                // while a success makes no view call at all.
                if (!s.equals("success")) {
                    view.showErrorMsg("删除失败，请检查您的网络");
                }
            }
        });
    }

}
