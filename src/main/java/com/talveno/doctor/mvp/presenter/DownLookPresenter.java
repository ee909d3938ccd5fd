package com.talveno.doctor.mvp.presenter;

/**
 * init must run first. It stores the visit id that the later calls use.
 */
public interface DownLookPresenter {
    /**
     * 初始化
     *
     * @param visitId
     */
    void init(String visitId);

    /**
     * 请求网络
     */
    void getHttpData();

    /**
     * 确认接单
     */
    void confirmOk();
}
