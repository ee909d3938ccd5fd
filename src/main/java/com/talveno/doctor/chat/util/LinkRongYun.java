/*
 * Connects the chat client using the push token saved in preferences. Nothing happens when no
 * token is stored. On a successful connect it stores the user id that the server returned. It then
 * routes the chat kit's conversation list and conversation screens to this app's activities, and
 * installs the custom user info provider. Finally it sets a Glide portrait loader that crops
 * images to circles and sets an extension config that offers only the image plugin. Connection
 * errors are logged and nothing else is done.
 */
package com.talveno.doctor.chat.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.talveno.doctor.R;
import com.talveno.doctor.activity.DownLookActivity;
import com.talveno.doctor.activity.NowTelDataActivity;
import com.talveno.doctor.app.App;
import com.talveno.doctor.chat.imagetext.ImageTextActivity;
import com.talveno.doctor.chat.imagetext.PatientDataActivity;
import com.talveno.doctor.constant.SPConstant;
import com.talveno.doctor.mvp.activity.RevisitInfoActivity;
import com.talveno.doctor.ui.mental_health.activity.MentalHealthMainActivity;
import com.talveno.doctor.utils.SPUtils;
import com.elmelia.rongcloud.RongCloudUtil;

import io.rong.imkit.GlideKitImageEngine;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public class LinkRongYun {

    /**
     * Set on each linkRY call; the connect callbacks use App.getInstance() rather than this field.
     */
    Context context;

    public void linkRY(Context mcontext) {
        this.context = mcontext;

        // The token is saved under PUSH_TOKEN elsewhere. A null or empty value leaves the client
        // unconnected.
        String push_token = SPUtils.getString(mcontext, SPConstant.PUSH_TOKEN);
        if (TextUtils.isEmpty(push_token)) {

        } else {
            connect(push_token);
        }
    }

    private void connect(String token) {
        RongCloudUtil.getInstance().connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {
                Log.e("TAG", "s:" + s);
                // The id returned by a successful connect is saved under IM_DOCTOR_KEY for later
                // use as the doctor's chat id.
                SPUtils.put(App.getInstance(), SPConstant.IM_DOCTOR_KEY, s);
                // 将自己的会话页面交给本应用来处理
                RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationListActivity, ImageTextActivity.class);
                // Several activities are registered for the same ConversationActivity route type,
                // one after another.
                RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity, PatientDataActivity.class);
                RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity, RevisitInfoActivity.class);
                RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity, NowTelDataActivity.class);
                RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity, DownLookActivity.class);
                RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity, MentalHealthMainActivity.class);
                // 设置自定义用户信息
                RongIM.setUserInfoProvider(new HsmUserInfoProvider(), true);
                RongConfigCenter.featureConfig().setKitImageEngine(new GlideKitImageEngine() {
                    @Override
                    public void loadConversationPortrait(Context context, String url, ImageView imageView, Message message) {
                        // Both the placeholder and the error image are patient_default, so an
                        // empty or failing URL still shows the default avatar, circle-cropped.
                        Glide.with(imageView).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(R.drawable.patient_default).error(R.drawable.patient_default).into(imageView);
                    }
                });
                // 自定义会话扩展栏插件
                RongExtensionManager.getInstance().setExtensionConfig(new MyExtensionConfig());
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                // No retry is attempted here; the client stays disconnected until linkRY is called
                // again.
                Log.e("TAG", "connect error:" + errorCode);
            }

        });
    }

}
