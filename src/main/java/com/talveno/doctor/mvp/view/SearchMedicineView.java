/*
 * Data flows both ways: the view supplies an RxJava Observable of query text that a presenter can
 * subscribe to, and receives LevelModelThree results, loading toggles and a detail-open call.
 */
package com.talveno.doctor.mvp.view;

import androidx.lifecycle.LifecycleOwner;

import com.talveno.doctor.model.medicineQueryModel.LevelModelThree;

import io.reactivex.Observable;

import java.util.List;

public interface SearchMedicineView extends LifecycleOwner {

    Observable<CharSequence> getSearchQueryObservable();

    void showSearchResult(List<LevelModelThree> searchResult);

    void showLoadingUi();

    void hideLoadingUi();

    void openMedicineDetail(LevelModelThree levelModeTwo);
}
