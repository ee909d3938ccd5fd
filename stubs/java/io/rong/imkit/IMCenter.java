// Stands in for RongCloud IMKit's IMCenter: holds the kit's listeners and interceptor and feeds received messages to open views.
package io.rong.imkit;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public class IMCenter {
    private static IMCenter instance;
    private static ConversationClickListener conversationClickListener;
    private static ConversationListBehaviorListener conversationListBehaviorListener;
    private final List<RongIMClient.OnReceiveMessageListener> viewListeners = new CopyOnWriteArrayList<>();
    private MessageInterceptor messageInterceptor;

    private IMCenter() {
        RongIMClient.addOnReceiveMessageListener(this::onReceived);
    }

    public static synchronized IMCenter getInstance() {
        if (instance == null) {
            instance = new IMCenter();
        }
        return instance;
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public static ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    public static ConversationListBehaviorListener getConversationListBehaviorListener() {
        return conversationListBehaviorListener;
    }

    public void setMessageInterceptor(MessageInterceptor interceptor) {
        messageInterceptor = interceptor;
    }

    public MessageInterceptor getMessageInterceptor() {
        return messageInterceptor;
    }

    /** Open conversation and list views hear each message shown in them, received or sent. */
    public void addOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        viewListeners.add(listener);
    }

    public void removeOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        viewListeners.remove(listener);
    }

    private boolean onReceived(Message message, int left) {
        MessageInterceptor interceptor = messageInterceptor;
        if (interceptor != null) {
            if (interceptor.interceptReceivedMessage(message, left, false, false)) {
                return true;
            }
            // In IMKit this check is made only when an incoming message is inserted locally. This
            // stub makes it for each received message, and a true result keeps the message out of
            // the views.
            if (interceptor.interceptOnInsertIncomingMessage(message.getConversationType(), message.getTargetId(),
                    message.getSenderUserId(), Message.ReceivedStatus.UNREAD, message.getContent(), message.getSentTime())) {
                return false;
            }
        }
        showInViews(message);
        return false;
    }

    /** Posted, so the app's own receive listener has run (and its requests are queued) before the views reload. */
    void showInViews(Message message) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (RongIMClient.OnReceiveMessageListener listener : viewListeners) {
                // The views always get 0 as the count of messages still to come. In IMKit,
                // listeners get the real count.
                listener.onReceived(message, 0);
            }
        });
    }
}
