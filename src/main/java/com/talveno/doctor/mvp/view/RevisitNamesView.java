/*
 * Two-state category contract offering an empty view and a view of RevisitNamesModel entries;
 * implementers must also be androidx LifecycleOwners.
 */
package com.talveno.doctor.mvp.view;

import androidx.lifecycle.LifecycleOwner;

import com.talveno.doctor.mvp.model.RevisitNamesModel;

import java.util.List;

public interface RevisitNamesView extends LifecycleOwner {

    /**
     * 无数据的View
     */
    void showNoData();

    /**
     * 有数据的view
     *
     * @param categoryList View显示的数据
     */
    void showHaveData(List<RevisitNamesModel> categoryList);
}
