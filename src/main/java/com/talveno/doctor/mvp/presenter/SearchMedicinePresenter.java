/*
 * Presenter contract for medicine search that is also a lifecycle observer, so an implementation
 * can react to its owner's lifecycle events.
 */
package com.talveno.doctor.mvp.presenter;

import androidx.lifecycle.LifecycleObserver;

import com.talveno.doctor.model.medicineQueryModel.LevelModelThree;

public interface SearchMedicinePresenter extends BasePresenter, LifecycleObserver {
    void showMedicineDetail(LevelModelThree levelModelThree);
}
