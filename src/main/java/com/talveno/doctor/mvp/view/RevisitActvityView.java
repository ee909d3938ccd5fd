/*
 * Two-state list contract offering an empty state and a filled state with RevisitIndexModel rows;
 * implementers must also be androidx LifecycleOwners.
 */
package com.talveno.doctor.mvp.view;

import androidx.lifecycle.LifecycleOwner;

import com.talveno.doctor.mvp.model.RevisitIndexModel;

import java.util.List;

public interface RevisitActvityView extends LifecycleOwner {

    /**
     * 显示没有数据的vw
     */
    void showNoData();

    /**
     * 显示有数据的view
     *
     * @param patientList 有数据的实体类
     */
    void showHaveData(List<RevisitIndexModel> patientList);
}
