/*
 * Delivers medical records as a List and three picture sets as ArrayList<String>, so callers must
 * pass an ArrayList there, not any List; implementers are LifecycleOwners.
 */
package com.talveno.doctor.mvp.view;

import androidx.lifecycle.LifecycleOwner;

import com.talveno.doctor.mvp.model.RevisitMedicalModel;

import java.util.ArrayList;
import java.util.List;

public interface RevisitPatientHistoryView extends LifecycleOwner {
    void showMedical(List<RevisitMedicalModel> hisotries);

    void showInspectpic(ArrayList<String> patientList);

    void showClinicpic(ArrayList<String> patientList);

    void showHospitalpic(ArrayList<String> patientList);
}
