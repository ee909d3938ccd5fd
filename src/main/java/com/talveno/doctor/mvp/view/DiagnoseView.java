/*
 * Screen callbacks for loaded diagnosis data, a newly added item, a deletion and error text; as a
 * LifecycleOwner, each implementer also supplies an androidx Lifecycle.
 */
package com.talveno.doctor.mvp.view;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.talveno.doctor.mvp.model.DiagnoseItemModel;
import com.talveno.doctor.mvp.model.DiagnoseModel;

public interface DiagnoseView extends LifecycleOwner {

    public void showHaveDataView(DiagnoseModel data);

    public void showAddSuccess(DiagnoseItemModel data);

    /**
     * Overloaded with the View form below; Java picks the version by argument type, so an int call
     * lands here.
     */
    public void showDeleteSuccess(int position);

    public void showDeleteSuccess(View view);

    public void showErrorMsg(String msg);
}
