/*
 * Wraps RongCloud instant messaging behind one lazily created shared instance. init registers the
 * app key with the SDK, connect opens a session with a user token and then installs a push
 * configuration, and startChat opens a one-to-one conversation screen. init has to come before
 * connect and startChat.
 */
package com.elmelia.rongcloud;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import io.rong.imkit.RongIM;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;

public class RongCloudUtil {
    /**
     * Bundle keys under which startChat stores the title and target id; the receiving screen must
     * read them with the same keys.
     */
    public static String TARGET_ID_TYPE = "TARGET_ID_TYPE";
    public static String TITLE_TYPE = "TITLE_TYPE";
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * object.
     */
    private static volatile RongCloudUtil instance;

    public static RongCloudUtil getInstance() {
        if (instance == null) {
            synchronized (RongCloudUtil.class) {
                // Re-checked under the lock so two threads that both saw null create only one
                // instance.
                if (instance == null) {
                    instance = new RongCloudUtil();
                }
            }
        }
        return instance;
    }
    public void init(Application app,String appKey) {
        RongIM.init(app, appKey);
    }
    public void connect(String token, RongIMClient.ConnectCallback connectCallback){
        RongIM.connect(token,connectCallback);
        // A fresh push configuration is built and set on every connect call, replacing any earlier
        // one.
        PushConfig.Builder builder =new PushConfig.Builder();
        builder
                .enableMiPush("YOUR_MI_APP_ID", "YOUR_MI_APP_KEY") // 开启小米推送
                .enableHWPush(true) // 开启华为推送
                .enableOppoPush("YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET") // 开启 OPPO 推送
                .enableVivoPush(true); // 开启 vivo 推送
        RongPushClient.setPushConfig(builder.build());
    }
    /**
     * 进入会话页面
     * @param targetId
     */
    public void startChat(Context context,String title,String targetId) {

        Bundle bundle = new Bundle();
        bundle.putString(TITLE_TYPE, title);

        bundle.putString(TARGET_ID_TYPE, targetId);

        // PRIVATE makes this a one-to-one chat with targetId, which is also passed in the bundle.
        RouteUtils.routeToConversationActivity(context, Conversation.ConversationType.PRIVATE, targetId, bundle);
    }
}
