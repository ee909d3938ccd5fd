/*
 * Paging callbacks for prescription records: refresh and load-more each deliver a list of
 * PrescribeRecord, noMore carries no data, and implementers are LifecycleOwners.
 */
package com.talveno.doctor.mvp.view;

import androidx.lifecycle.LifecycleOwner;

import com.talveno.doctor.mvp.model.PrescribeRecordModel;

import java.util.List;

public interface PrescribeRecordView extends LifecycleOwner {
    void finishRefresh(List<PrescribeRecordModel.PrescribeRecord> prescribeRecordList);
    void finishLoadMore(List<PrescribeRecordModel.PrescribeRecord> prescribeRecordList);
    void noMore();
    void showToast(String text);
}
