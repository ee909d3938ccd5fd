/*
 * Search presenter contract: a keyword query plus a mode selection that decides which search runs.
 */
package com.talveno.doctor.mvp.presenter;

public interface RevisitSearchPresenter extends BasePresenter {
    void getHttpData(String keyword);

    void selectStatus(String status);
}
