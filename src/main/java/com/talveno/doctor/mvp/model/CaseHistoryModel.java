/*
 * Holds a list of case history entries together with a lastmsgid string, both public and set
 * directly or through the constructor.
 */
package com.talveno.doctor.mvp.model;

import java.util.List;

public class CaseHistoryModel {

    public List<CaseHistoryItemModel> lists;
    public String lastmsgid;

    public CaseHistoryModel() {
    }

    public CaseHistoryModel(List<CaseHistoryItemModel> lists, String lastmsgid) {
        this.lists = lists;
        this.lastmsgid = lastmsgid;
    }
}
