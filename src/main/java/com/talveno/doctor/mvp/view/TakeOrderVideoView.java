/*
 * Status callbacks for a video order screen; it shares onGetRCallDataSuccess by name and signature
 * with TakeOrderRCallView but has no manualCallPhone or showVoiceListView, so a class implementing
 * both needs only one data method.
 */
package com.talveno.doctor.mvp.view;

import androidx.lifecycle.LifecycleOwner;

import com.talveno.doctor.mvp.model.TakeOrderModel;

public interface TakeOrderVideoView extends LifecycleOwner {
    /*执行数据加载的操作*/
    void onGetRCallDataSuccess(TakeOrderModel takeOrderModel);

    /*显示准备开始呼叫*/
    void showStartCallView();

    void showConfirmCallFinishView();

    /*显示开始呼叫失败和再次呼叫的界面*/
    void showCallFailedAndReCallView();

    /*显示有听筒听筒故障、语言障碍等等，医生取消接单的情况*/
    void showCancelView();

    /*显示其他医生已经接单的化*/
    void showOtherDocReceiveView();

    /*显示没有开始的View*/
    void showNotStartView();

    /*显示问诊已经结束的View*/
    void showFinishView();

    /*显示结束会诊的dialog*/
    void showOperationEndDialog(String tips);

    void goneAllStatusView();
}
