/*
 * Contract for the main screen: switch pages, request the home data and other information, and
 * clean up when destroyed.
 */
package com.talveno.doctor.mvp.presenter;

public interface MainPresenter extends BasePresenter{

    //跳转到某个tab
    public void toCustomerPage();

    //要求获取首页信息
    public void getMainData();

    //要求获取信息
    public void getCustomerAndPicTextNoReadNum();

    public void onDestroy();
}
