/*
 * Two-state history contract offering an empty page and a page of RevisitHistoryModel rows;
 * implementers must also be androidx LifecycleOwners.
 */
package com.talveno.doctor.mvp.view;

import androidx.lifecycle.LifecycleOwner;

import com.talveno.doctor.mvp.model.RevisitHistoryModel;

import java.util.List;

public interface RevisitHistoryView extends LifecycleOwner {

    /**
     * 显示无数据的页面
     */
    void showNoData();

    /**
     * 显示带数据的页面
     *
     * @param patientList 显示数据的List集合
     */
    void showHaveData(List<RevisitHistoryModel> patientList);
}
