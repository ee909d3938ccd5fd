/*
 * Status callbacks for an appointment order screen: after order data loads, the view offers
 * start-call, confirm-finish, call-failed, cancelled, taken-by-another, not-started and finished
 * states, a manual dial with a phone string, an end dialog with tip text, a voice-record list and
 * a clear-all call.
 */
package com.talveno.doctor.mvp.view;

import androidx.lifecycle.LifecycleOwner;

import com.talveno.doctor.mvp.model.MusicRecordModel;
import com.talveno.doctor.mvp.model.TakeOrderModel;

import java.util.ArrayList;

public interface TakeOrderAppointView extends LifecycleOwner {
    /*执行数据加载的操作*/
    void onGetAppointDataSuccess(TakeOrderModel takeOrderModel);

    /*显示准备开始呼叫*/
    void showStartCallView();

    /*显示开始呼叫失败和再次呼叫的界面*/
    void showCallFailedAndReCallView();

    /*手动拨打电话，进行呼叫*/
    void manualCallPhone(String phone);

    /*显示有听筒听筒故障、语言障碍等等，医生取消接单的情况*/
    void showCancelView();

    /*显示其他医生已经接单的化*/
    void showOtherDocReceiveView();

    /*显示时间没有到的View*/
    void showNotStartView();

    /*显示问诊已经结束的View*/
    void showFinishView();

    void showConfirmCallFinishView();


    /*显示结束会诊的dialog*/
    void showOperationEndDialog(String tips);

    /**
     * Takes an ArrayList rather than a List, so a caller must hand over an ArrayList of
     * MusicRecordModel.
     */
    void showVoiceListView(ArrayList<MusicRecordModel> musicRecordModels);

    void goneAllStatusView();
}
