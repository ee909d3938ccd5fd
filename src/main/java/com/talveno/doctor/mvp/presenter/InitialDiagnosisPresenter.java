/*
 * Contract for the initial-diagnosis screen: open the diagnosis result list, select or deselect
 * items, save, and release resources on destroy.
 */
package com.talveno.doctor.mvp.presenter;

public interface InitialDiagnosisPresenter extends BasePresenter {

    public void openDiagnosisResult();

    public void onDestroy();

    public void addItem(String item);

    public void removeItem(String item);

    public void toggleItem(String item);

    public void saveInitialDiagnosis();
}
