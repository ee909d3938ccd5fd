/*
 * Presenter type for the revisit activity; it adds no methods to BasePresenter.
 */
package com.talveno.doctor.mvp.presenter;

public interface RevisitActivityPresenter extends BasePresenter {

}
