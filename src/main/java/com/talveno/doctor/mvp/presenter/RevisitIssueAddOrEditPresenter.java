/*
 * Presenter contract for a medicine entry: load by id, save existing or new, search by keyword.
 */
package com.talveno.doctor.mvp.presenter;

import com.talveno.doctor.model.RevisitIssueAddModel;

public interface RevisitIssueAddOrEditPresenter extends  BasePresenter  {

    void getHttpData(String id);

    void saveData(RevisitIssueAddModel model);

    void saveNewData(RevisitIssueAddModel model);

    void getSearchList(String keyword);
}
