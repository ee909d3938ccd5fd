/*
 * Keeps process-wide state reachable through static members: the Application instance, a lazily
 * cached user, patient filter maps and a flag that tracks whether any activity is started.
 * onCreate sets the instance first, then starts the chat SDK only if the stored "Privacy_Policy"
 * flag is true. Otherwise inPrivacyPolicySdkInit must be called later, and only after onCreate,
 * since it reads the instance.
 */
package com.talveno.doctor.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.elmelia.rongcloud.RongCloudUtil;
import com.talveno.doctor.chat.custom_message.ConsultApplyMessage;
import com.talveno.doctor.chat.custom_message.ConsultApplyMessageProvider;
import com.talveno.doctor.chat.custom_message.ConsultCloseMessage;
import com.talveno.doctor.chat.custom_message.ConsultCloseMessageProvider;
import com.talveno.doctor.chat.custom_message.ConsultOpenMessage;
import com.talveno.doctor.chat.custom_message.ConsultOpenMessageProvider;
import com.talveno.doctor.chat.custom_message.ConsultPlistMessage;
import com.talveno.doctor.chat.custom_message.ConsultPlistMessageProvider;
import com.talveno.doctor.chat.custom_message.TipGiveMessage;
import com.talveno.doctor.chat.custom_message.TipGiveMessageProvider;
import com.talveno.doctor.chat.custom_message.TipSpaceMessage;
import com.talveno.doctor.chat.custom_message.TipSpaceMessageProvider;
import com.talveno.doctor.constant.HttpConstant;
import com.talveno.doctor.mvp.model.UserData;
import com.talveno.doctor.rongyun.MyConnectionStatusListener;
import com.talveno.doctor.rongyun.ReceiveMessageListener;
import com.talveno.doctor.utils.SPUtils;

import io.rong.imkit.config.ConversationConfig;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imlib.RongIMClient;

import java.util.HashMap;
import java.util.Map;

public class App extends Application {

    /**
     * Set in onCreate; null before that.
     */
    private static App instance;
    /**
     * Cache for getUserData; setting it to null makes the next read reload it from SPUtils.
     */
    private static UserData userData;
    // 患者筛选条件: 字段名 -> 选中的值
    public static Map<String, String> toServerMap = new HashMap<>();
    public static Map<String, String> patientSelectMap = new HashMap<>();
    // 应用是否在后台
    public boolean isBehind;
    /**
     * Number of activities between onStart and onStop; isBehind becomes true when it falls to
     * zero.
     */
    private int startedActivities;

    public static App getInstance() {
        return instance;
    }

    public static UserData getUserData() {
        // Loads from SPUtils only while the cache is null, so if SPUtils also gives null, each
        // later call tries again.
        if (userData == null) {
            userData = SPUtils.getUserData();
        }
        return userData;
    }

    public static void setUserData(UserData data) {
        userData = data;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
                isBehind = false;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Example: A starts (1), B starts (2), A stops (1, isBehind stays false), B stops
                // (0, so isBehind is true).
                isBehind = --startedActivities == 0;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        if (SPUtils.getBoolean(this, "Privacy_Policy")) {
            inPrivacyPolicySdkInit();
        }
    }

    /**
     * 同意隐私政策后初始化第三方SDK
     */
    public static void inPrivacyPolicySdkInit() {
        // 融云
        RongCloudUtil.getInstance().init(instance, HttpConstant.APPKEY);
        RongIMClient.setOnReceiveMessageListener(new ReceiveMessageListener());
        RongIMClient.setConnectionStatusListener(new MyConnectionStatusListener());
        // Each custom message class is registered so the SDK can decode messages carrying its tag
        // into that class; the providers added below render those types in the conversation view.
        // A new custom type follows the same two steps here.
        RongIMClient.registerMessageType(ConsultApplyMessage.class);
        RongIMClient.registerMessageType(ConsultOpenMessage.class);
        RongIMClient.registerMessageType(ConsultCloseMessage.class);
        RongIMClient.registerMessageType(ConsultPlistMessage.class);
        RongIMClient.registerMessageType(TipGiveMessage.class);
        RongIMClient.registerMessageType(TipSpaceMessage.class);
        // config is the SDK's shared conversation configuration, so the providers added to it
        // apply to every conversation screen.
        ConversationConfig config = RongConfigCenter.conversationConfig();
        config.addMessageProvider(new ConsultApplyMessageProvider());
        config.addMessageProvider(new ConsultOpenMessageProvider());
        config.addMessageProvider(new ConsultCloseMessageProvider());
        config.addMessageProvider(new ConsultPlistMessageProvider());
        config.addMessageProvider(new TipGiveMessageProvider());
        config.addMessageProvider(new TipSpaceMessageProvider());
    }

    public int getDisplayWidth() {
        // Raw pixels from the app resources' display metrics, not dp.
        return getResources().getDisplayMetrics().widthPixels;
    }

    public int getDisplayHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }
}
