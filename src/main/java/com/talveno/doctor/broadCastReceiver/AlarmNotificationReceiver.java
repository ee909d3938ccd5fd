/*
 * Turns a broadcast carrying a NotificationModel into a system notification. The model arrives
 * either as a Parcelable extra or as marshalled bytes under the same key. Its class type picks
 * what a tap opens: "push100" builds an intent for the web view from the model's JSON, and any
 * other value gets an empty Intent. The model's JSON string and request code are reused as the
 * PendingIntent request code and as the notification's tag and id.
 */
package com.talveno.doctor.broadCastReceiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.talveno.doctor.R;
import com.talveno.doctor.activity.OneNewWebViewActivity;
import com.talveno.doctor.model.ActiveMessage;
import com.talveno.doctor.model.NotificationModel;
import com.talveno.doctor.utils.ParcelableUtil;

/**
 * 好睡眠推送
 *
 */
public class AlarmNotificationReceiver extends BroadcastReceiver {
    private static final String TAG = AlarmNotificationReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // The Parcelable form is tried first. When it is absent, a byte array under the same key
        // is rebuilt through NotificationModel.CREATOR, and when neither is present, nothing is
        // posted.
        NotificationModel model = intent.getParcelableExtra("notificationModel");
        if (null == model) {
            byte[] bytes = intent.getByteArrayExtra("notificationModel");
            if (null != bytes) {
                model = ParcelableUtil.unMarshall(bytes, NotificationModel.CREATOR);
            }
        }

        if (null != model) {
            String classType = model.getClassType();
            String title = model.getTitle();
            String content = model.getContent();

            Intent notificationIntent = null;
            if (!TextUtils.isEmpty(classType)) {
                // Only "push100" opens the web view. Every other class type, including an empty
                // one, gets a bare Intent.
                switch (classType) {
                    case "push100":
                        // The JSON is parsed only to pull out the URL and page title for the web
                        // view; the raw JSON string also travels along as "pushjson".
                        ActiveMessage activeMessage = JSONObject.parseObject(model.getJosn(), ActiveMessage.class);
                        notificationIntent = new Intent(context, OneNewWebViewActivity.class);
                        notificationIntent.putExtra("ispush", 1);
                        notificationIntent.putExtra("pushjson", model.getJosn());
                        notificationIntent.putExtra("url", activeMessage.getOpenurl());
                        notificationIntent.putExtra("title", activeMessage.getTitle());
                        break;
                    case "patient_appoint_notification":
                    default:
                        notificationIntent = new Intent();
                        break;
                }
            } else {
                notificationIntent = new Intent();
            }

            //获取通知栏系统服务
            NotificationManager notificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            //创建通知实体
            Notification.Builder builder;
            //SDk大于等于26
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //创建渠道
                NotificationChannel notificationChannel = new NotificationChannel("1", "Channel1", NotificationManager.IMPORTANCE_HIGH);
                //把渠道添加到通知管理器里面
                notificationManager.createNotificationChannel(notificationChannel);
                //创建Builder对象
                builder = new Notification.Builder(context, "1");
            } else {
                //创建Builder对象
                builder = new Notification.Builder(context);
            }
            builder.setContentTitle(title)
                    .setContentText(content)
                    .setAutoCancel(true)
                    .setTicker("好睡眠365消息")
                    .setWhen(System.currentTimeMillis())
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setOngoing(false)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setSmallIcon(R.mipmap.ic_launcher);

            // Distinct request codes keep PendingIntents for different models apart.
            // FLAG_UPDATE_CURRENT makes an existing matching PendingIntent take this intent's
            // extras.
            builder.setContentIntent(PendingIntent.getActivity(context, model.getRequestCode(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT));

            //完成设置
            Notification notification = builder.build();
            // Tag and id together identify the notification, so a second broadcast with the same
            // JSON and request code replaces the shown one instead of adding another.
            notificationManager.notify(model.getJosn(), model.getRequestCode(), notification);
        }
    }
}
