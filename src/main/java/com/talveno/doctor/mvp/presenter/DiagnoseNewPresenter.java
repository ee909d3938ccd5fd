/*
 * Presenter contract for the new-diagnosis screen. It adds an id-based load, a result save and a
 * content save to the base contract.
 */
package com.talveno.doctor.mvp.presenter;

import com.talveno.doctor.app.BaseActivity;

import java.util.List;

public interface DiagnoseNewPresenter extends BasePresenter{
    void initHttpData(String id);

    void initHttpData(BaseActivity context);
    @Override
    void initView();
    void saveResult(int position, String did, List<String> idlist);
    void saveData(String content, String rdid);
}
