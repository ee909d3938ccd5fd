package com.talveno.doctor.mvp.presenter;

/**
 * Paged prescription records of one type.
 */
public interface PrescribeRecordPresenter extends BasePresenter {
    //刷新, 从第一页开始
    void refresh(String type);

    //加载下一页
    void loadMore(String type);
}
