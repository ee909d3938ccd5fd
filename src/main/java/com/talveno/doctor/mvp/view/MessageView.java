/*
 * Message-list callbacks for adapter setup, loaded messages, load failure and post-deletion
 * counts; it does not extend LifecycleOwner.
 */
package com.talveno.doctor.mvp.view;

import com.talveno.doctor.model.ActiveMessage;

import java.util.List;

public interface MessageView {
    void setAdapter();

    void getDataSuccess(List<ActiveMessage> datas);

    void getDataFailed();

    /**
     * 删除数据后更新UI
     *
     * @param numberOfData
     * @param numberOfUnread
     */
    void deleteDataFinish(int numberOfData, int numberOfUnread);
}
