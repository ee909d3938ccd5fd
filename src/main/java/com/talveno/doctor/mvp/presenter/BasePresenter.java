/*
 * Contract shared by presenters: register view observers in initView and start the first data load
 * in initHttpData.
 */
package com.talveno.doctor.mvp.presenter;

import com.talveno.doctor.app.BaseActivity;

public interface BasePresenter {

    void initView();

    void initHttpData(BaseActivity context);

}
