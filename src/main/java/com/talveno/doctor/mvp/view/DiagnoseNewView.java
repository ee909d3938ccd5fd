/*
 * Callback contract a presenter uses to push diagnosis items with a sex value, loaded diagnosis
 * data, an edit result code and error text to a screen; implementers must also supply an androidx
 * Lifecycle.
 */
package com.talveno.doctor.mvp.view;

import androidx.lifecycle.LifecycleOwner;

import com.talveno.doctor.mvp.model.DiagnoseItemModel;
import com.talveno.doctor.mvp.model.DiagnoseNewModel;

import java.util.List;

public interface DiagnoseNewView extends LifecycleOwner {

    public void showMiddleView(String sex, List<DiagnoseItemModel> data);

    public void showHaveDataView(DiagnoseNewModel data);

    public void editResultSuccess(int type);

    public void showErrorMsg(String error);
}
