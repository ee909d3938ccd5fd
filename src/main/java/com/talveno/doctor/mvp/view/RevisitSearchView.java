/*
 * Search results come in two shapes, RevisitIndexModel or RevisitHistoryModel rows, which share
 * one showNoData; implementers must also be androidx LifecycleOwners.
 */
package com.talveno.doctor.mvp.view;

import androidx.lifecycle.LifecycleOwner;

import com.talveno.doctor.mvp.model.RevisitHistoryModel;
import com.talveno.doctor.mvp.model.RevisitIndexModel;

import java.util.List;

public interface RevisitSearchView extends LifecycleOwner {

    void showRevisitSearchData(List<RevisitIndexModel> patientList);

    void showNoData();

    void showRevisitHistorySearchData(List<RevisitHistoryModel> patientList);
}
