/*
 * Screen callbacks for loading state, diagnosis data, a group name, item selection and failures;
 * it does not extend LifecycleOwner, so implementers need not supply a Lifecycle.
 */
package com.talveno.doctor.mvp.view;

import com.talveno.doctor.mvp.model.InitialDiagnosisModel;

public interface InitialDiagnosisView {

    void setGroupName(String groupName);

    void removeSelf();

    void showLoadingUi();

    void hideLoadingUi();

    void handleFailure(Throwable e);

    void showDiagnosisModel(InitialDiagnosisModel model);

    void setItemSelected(String text, boolean isChoose);
}
