/*
 * Presenter contract for a tabbed evaluation screen that adds a call to switch the tab shown.
 */
package com.talveno.doctor.mvp.presenter;

public interface IntelligentEvaPresenter extends BasePresenter {
    public void switchToTab(int tabNo);
}
