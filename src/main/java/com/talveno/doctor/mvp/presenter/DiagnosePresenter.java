/*
 * Presenter contract for the diagnosis list screen: load by patient id, save the selected
 * diagnosis items, and delete a record found either by its list position or by its row view.
 */
package com.talveno.doctor.mvp.presenter;

import android.view.View;

import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.mvp.model.DiagnoseItemModel;

import java.util.List;

public interface DiagnosePresenter extends BasePresenter{
    void initHttpData(String id);

    @Override
    void initHttpData(BaseActivity context);
    @Override
    void initView();
    void saveData(String type, String content, List<DiagnoseItemModel> list);
    void deleteData(int position, String recordid);
    void deleteData(View view, String recordid);
}
