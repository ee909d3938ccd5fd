/*
 * Offers an empty state or a list of PatientNewModel rows; implementers must also be androidx
 * LifecycleOwners.
 */
package com.talveno.doctor.mvp.view;

import androidx.lifecycle.LifecycleOwner;

import com.talveno.doctor.mvp.model.PatientNewModel;

import java.util.List;

/**
 * 查询患者的
 */
public interface SearchPatientView extends LifecycleOwner {
    void showEmpty();

    void showPatientListView(List<PatientNewModel> patientList);
}
