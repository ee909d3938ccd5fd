/*
 * Order-screen callbacks: one delivers loaded order data, and four switch the screen between
 * confirm, cancel, not-started and finished states; implementers are LifecycleOwners.
 */
package com.talveno.doctor.mvp.view;

import androidx.lifecycle.LifecycleOwner;

import com.talveno.doctor.mvp.model.TakeOrderModel;

public interface DownLookView extends LifecycleOwner {
    /*执行数据加载的操作*/
    void onGetDataSuccess(TakeOrderModel takeOrderModel);

    /*显示确认接单的操作*/
    void showConfirmView();

    /*显示取消接单的操作*/
    void showCancelView();

    /*显示时间没有到的View*/
    void showNotStartView();

    /*显示问诊已经结束的View*/
    void showFinishView();

}
