/*
 * Presenter contract that adds one keyword-driven data request to the base presenter.
 */
package com.talveno.doctor.mvp.presenter;

public interface RevisitNamePresenter extends BasePresenter {
    void getHttpData(String keyword);
}
