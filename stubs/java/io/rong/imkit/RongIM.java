// Stands in for RongCloud IMKit's RongIM: the kit's entry; sends through the message interceptor, then the client.
package io.rong.imkit;

import android.content.Context;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static final RongIM instance = new RongIM();

    public static RongIM getInstance() {
        return instance;
    }

    /** The app key names the app to the cloud; the stand-in service serves one app, so only the kit is readied. */
    public static void init(Context context, String appKey) {
        IMCenter.getInstance();
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        IMCenter.getInstance();
        RongIMClient.connect(token, callback);
    }

    public static void setUserInfoProvider(UserDataProvider.UserInfoProvider provider, boolean isCacheUserInfo) {
        RongUserInfoManager.getInstance().setUserInfoProvider(provider, isCacheUserInfo);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public void joinChatRoom(String chatRoomId, int defMessageCount, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().joinChatRoom(chatRoomId, defMessageCount, callback);
    }

    public void quitChatRoom(String chatRoomId, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().quitChatRoom(chatRoomId, callback);
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        send(message, pushContent, pushData, callback, false);
    }

    public void sendMediaMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMediaMessageCallback callback) {
        send(message, pushContent, pushData, callback, true);
    }

    /** An interceptor returning true from interceptOnSendMessage drops the send; a sent message shows in the open views. */
    private void send(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback, boolean media) {
        MessageInterceptor interceptor = IMCenter.getInstance().getMessageInterceptor();
        if (interceptor != null && interceptor.interceptOnSendMessage(message)) {
            return;
        }
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                if (callback != null) {
                    callback.onAttached(message);
                }
            }

            @Override
            public void onSuccess(Message message) {
                if (interceptor != null) {
                    interceptor.interceptOnSentMessage(message);
                }
                // The message reaches the open views only after a successful send, and a failed
                // send never does. IMKit shows the message from onAttached with a sending state.
                IMCenter.getInstance().showInViews(message);
                // Media sends report progress only once here, as 100 on success. The kit reports
                // upload progress as the upload goes on.
                if (media && callback != null) {
                    ((IRongCallback.ISendMediaMessageCallback) callback).onProgress(message, 100);
                }
                if (callback != null) {
                    callback.onSuccess(message);
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                if (interceptor != null) {
                    interceptor.interceptOnSentMessage(message);
                }
                if (callback != null) {
                    callback.onError(message, errorCode);
                }
            }
        });
    }
}
