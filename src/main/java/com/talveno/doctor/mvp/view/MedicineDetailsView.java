/*
 * Callbacks for a medicine detail screen covering loading, the medicine itself, a toggleable menu,
 * scrolling and a more-details link; failure handling comes from FailureHandler, not
 * LifecycleOwner.
 */
package com.talveno.doctor.mvp.view;

import com.talveno.doctor.model.medicineQueryModel.MedicineQueryDetail;
import com.talveno.doctor.retrofit.FailureHandler;

public interface MedicineDetailsView extends FailureHandler {

    void showLoadingUi();

    void hideLoadingUi();

    void showToast(String text);

    void showMedicine(MedicineQueryDetail medicineDetail);

    void showMenuToggle(boolean needShownMenuToggle);

    void showMoreDetails(String detailUrl);

    /**
     * The only method here that returns a value; it reports menu state, so a caller can choose
     * between showMenu and hideMenu.
     */
    boolean isMenuShown();

    void showMenu();

    void hideMenu();

    void jumpToTop();

    void jumpToPosition(int position);

    void hideMoreDetailButton();
}
