/*
 * Callbacks for a titled, position-based evaluation screen with separate loading and empty states;
 * it is not a LifecycleOwner.
 */
package com.talveno.doctor.mvp.view;

import com.talveno.doctor.mvp.model.IntelligentEvaModel;

import java.util.List;

public interface IntelligentEvaView {
    void showLoadingView();

    void hideLoadingView();

    /**
     * The titles arrive together with an int index of the last view.
     */
    void setTitles(List<String> titles, int lastViewIndex);

    void showData(int position, IntelligentEvaModel data);

    void showNoDataView(String title);

    void hideNoDataView();
}
