/*
 * Both showNoData and showHaveData receive a RevisitIssueMedicineMainModel, so the empty state
 * still gets the model; implementers are LifecycleOwners.
 */
package com.talveno.doctor.mvp.view;

import androidx.lifecycle.LifecycleOwner;

import com.talveno.doctor.mvp.model.RevisitIssueMedicineMainModel;

public interface RevisitIssueView extends LifecycleOwner {
    void showNoData(RevisitIssueMedicineMainModel data);
    void showHaveData(RevisitIssueMedicineMainModel data);
    void nextStep();
    void showErrorToast(String msg);
}
