/*
 * Connects the push-message screen to the local message store through MessageManager. loadData
 * prepares the adapter and then reads every stored message. updateReadData passes one message to
 * the manager to be updated. deleteData removes a message and hands the view the row together with
 * the int the manager returns.
 */
package com.talveno.doctor.mvp.presenter;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.model.ActiveMessage;
import com.talveno.doctor.mvp.manager.MessageDbListener;
import com.talveno.doctor.mvp.manager.MessageManager;
import com.talveno.doctor.mvp.manager.OnHttpDataListener;
import com.talveno.doctor.mvp.view.MessageView;

import java.util.List;

public class MessagePresenterImpl implements MessagePresenter {

    private MessageView messageView;
    private MessageDbListener messageManager;

    public MessagePresenterImpl(MessageView messageView) {
        this.messageView = messageView;
        messageManager = new MessageManager();
    }

    @Override
    public void loadData() {
        // The adapter is set before the load starts, so a result that comes back has a list to
        // fill.
        messageView.setAdapter();
        messageManager.loadAllData(new OnHttpDataListener() {
            @Override
            public void onSuccess(Object object) {
                // Unchecked cast: the manager must deliver a List of ActiveMessage here, or a
                // ClassCastException is thrown.
                List<ActiveMessage> datas = (List<ActiveMessage>) object;
                // An empty store is shown the same way as a failed read.
                if (CommentUtil.isEmpty(datas)) {
                    messageView.getDataFailed();
                } else {
                    messageView.getDataSuccess(datas);
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailed() {
                messageView.getDataFailed();
            }
        });
    }

    @Override
    public void updateReadData(ActiveMessage message) {
        // There is no callback, so the view gets no notice when the update is done.
        messageManager.updateData(message);
    }

    @Override
    public void deleteData(final int position, ActiveMessage message) {
        messageManager.deleteData(message, new OnHttpDataListener() {
            @Override
            public void onSuccess(Object object) {
                // The manager must pass an Integer; it is unboxed to int, and any other type
                // throws ClassCastException.
                messageView.deleteDataFinish(position, (int) object);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailed() {

            }
        });
    }
}
