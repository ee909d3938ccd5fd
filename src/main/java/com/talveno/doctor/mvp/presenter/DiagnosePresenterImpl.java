/*
 * Connects the diagnosis screen to DiagnoseViewModel and keeps request context in fields so that
 * the asynchronous observers set up in initView can finish each operation. initHttpData(String)
 * must run first because it stores the patient id that saveData sends. saveData stores the type
 * and the item list that the save observer reads, and the deleteData overloads record the target
 * that the delete observer reports back. Only one pending context is held at a time, so a second
 * save or delete sent before the first result arrives overwrites it.
 */
package com.talveno.doctor.mvp.presenter;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.mvp.model.DiagnoseItemModel;
import com.talveno.doctor.mvp.model.DiagnoseModel;
import com.talveno.doctor.mvp.view.DiagnoseView;
import com.talveno.doctor.mvp.viewmodel.DiagnoseViewModel;
import com.talveno.doctor.mvp.viewmodel.Status;

import java.util.List;

public class DiagnosePresenterImpl implements DiagnosePresenter {
    private DiagnoseViewModel viewModel;
    private DiagnoseView view;
    private int position;
    private String patientid;
    private List<DiagnoseItemModel> itemModels;
    private String type;
    private View deleteView;

    public DiagnosePresenterImpl(DiagnoseView view, DiagnoseViewModel viewModel) {
        this.view = view;
        this.viewModel = viewModel;
    }


    @Override
    public void saveData(String type, String content, List<DiagnoseItemModel> list) {
        // The item list and the type are kept because the save observer needs them when the result
        // arrives.
        itemModels = list;
        this.type = type;
        String name = "";
        // Names are joined with commas. One item A gives "A". Items A and B build ",A,B", which
        // substring(1) trims to "A,B". An empty list gives "".
        if (list.size() == 1) {
            name = list.get(0).name;
        }
        // Null or empty content is sent as an empty string.
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        if (list.size()>1){
            for (int i = 0; i < list.size(); i++) {
                DiagnoseItemModel itemModel = list.get(i);
                name += "," + itemModel.name;
            }
            name = name.substring(1,name.length());
        }
        // patientid comes from initHttpData(String) and is still null if that method has not run.
        viewModel.saveData(patientid,name,content,type);
    }

    /**
     * Both fields must be set before the request goes out, because the observer reads them only
     * when the result arrives.
     */
    @Override
    public void deleteData(int position, String recordid) {
        this.position = position;
        deleteView = null;
        viewModel.deleteData(recordid);
    }

    @Override
    public void deleteData(View view, String recordid) {
        // deleteView is what the delete observer passes to showDeleteSuccess. The position
        // overload clears it, so the observer passes the position instead.
        deleteView = view;
        viewModel.deleteData(recordid);
    }

    @Override
    public void initHttpData(String id) {
        // The id is stored for later saveData calls before the list request is sent.
        patientid = id;
        viewModel.initHttpData(id);
    }

    @Override
    public void initHttpData(BaseActivity context) {

    }
    @Override
    public void initView() {
        viewModel.getData().observe(view, new Observer<DiagnoseModel>() {
            @Override
            public void onChanged(DiagnoseModel diagnoseModel) {
                if (viewModel.getStatus() == Status.SUCCESS) {
                    view.showHaveDataView(diagnoseModel);
                } else {
                    // On this screen, an update whose status is not SUCCESS shows a network error
                    // instead of being dropped.
                    view.showErrorMsg("请检查您的网络");
                }
            }
        });
        viewModel.saveLiveData.observe(view, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Any value other than "failed" is taken to be the id of the newly saved record.
                if (s.equals("failed")) {
                    view.showErrorMsg("保存失败，请检查您的网络");
                } else {
                    // Only saves of type "new" reach the view. The returned id is written into the
                    // first stored item's did, and that item goes to showAddSuccess. Other types,
                    // or an empty list, succeed silently.
                    if (type.equals("new") && !itemModels.isEmpty()) {
                        itemModels.get(0).did=s;
                        view.showAddSuccess(itemModels.get(0));
                    }
                }
            }
        });
        viewModel.deleteLiveData.observe(view, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Only the exact string "success" counts; any other value shows the delete error.
                if (s.equals("success")) {
                    if (deleteView == null) {
                        view.showDeleteSuccess(position);
                    } else {
                        view.showDeleteSuccess(deleteView);
                    }
                } else {
                    view.showErrorMsg("删除失败，请检查您的网络");
                }
            }
        });
    }

}
