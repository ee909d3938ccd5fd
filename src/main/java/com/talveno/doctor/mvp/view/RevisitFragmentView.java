package com.talveno.doctor.mvp.view;

import androidx.lifecycle.LifecycleOwner;

import com.talveno.doctor.mvp.model.RevisitRecordModel;

/**
 * A LifecycleOwner view; each of the three call states below is a separate method taking no data.
 */
public interface RevisitFragmentView  extends LifecycleOwner {
    /*显示没有问诊的View*/
    void showNoCall();

    /*显示已经呼叫并且未接的View*/
    void showAfterCall();

    /*显示正在进行呼叫的View*/
    void showCalling();

    /**
     * 手动拨打电话
     */
    void manualCallPhone(String phoneNum);

    /**
     * 显示有数据的view
     *
     * @param patientMessage 有数据的实体类
     */
    void showHaveData(RevisitRecordModel patientMessage);

    /**
     * 显示错误信息
     *
     * @param msg 提示错误信息
     */
    void showErrorMsg(String msg);

    /**
     * 显示拒绝回访成功
     */
    void refuseSuccess();
}
