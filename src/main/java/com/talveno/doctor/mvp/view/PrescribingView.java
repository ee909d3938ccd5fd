/*
 * Prescribing-screen callbacks: patient info arrives as a PrescribingModel, while the list uses
 * RevisitIssueMedicineModel rows; implementers are also androidx LifecycleOwners.
 */
package com.talveno.doctor.mvp.view;

import androidx.lifecycle.LifecycleOwner;

import com.talveno.doctor.mvp.model.PrescribingModel;
import com.talveno.doctor.mvp.model.RevisitIssueMedicineModel;

import java.util.List;

public interface PrescribingView extends LifecycleOwner {

    void showNoData();

    void showHaveData(List<RevisitIssueMedicineModel> patientList);

    void showPatientInfo(PrescribingModel data);

    void showToast(String msg);
}
