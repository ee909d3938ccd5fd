/*
 * Presenter contract with a single patient search by key on top of the base presenter.
 */
package com.talveno.doctor.mvp.presenter;

public interface SearchPatientPresenter extends BasePresenter {

    void searchPatient(String  key);

}
