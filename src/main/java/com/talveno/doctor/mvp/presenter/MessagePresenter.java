package com.talveno.doctor.mvp.presenter;

import com.talveno.doctor.model.ActiveMessage;

/**
 * Presenter for the stored push message list.
 */
public interface MessagePresenter {
    //加载全部消息
    void loadData();

    //标记为已读
    void updateReadData(ActiveMessage message);

    /**
     * 删除消息
     *
     * @param position the row, handed back to the view with the remaining count
     */
    void deleteData(int position, ActiveMessage message);
}
