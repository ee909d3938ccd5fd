/*
 * Presenter type for revisit history; it adds no methods to BasePresenter.
 */
package com.talveno.doctor.mvp.presenter;

public interface RevisitHistoryPresenter extends BasePresenter {

}
