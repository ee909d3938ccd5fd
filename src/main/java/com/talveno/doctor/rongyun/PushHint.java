/*
 * Builds and posts one auto-cancelling notification whose tap launches the given intent, with
 * sound and vibration chosen by an integer code.
 */
package com.talveno.doctor.rongyun;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

/**
 * 通知消息提示
 */
public class PushHint {

    public void show(Context context, String title, String text, String tickerString, int vibrate, int icon, Intent intent) {
        // NotificationManager 是一个系统Service，必须通过 getSystemService()方法来获取。
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        //创建 NotificationCompat.Builder 对象
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(title);//设置下拉列表中的标题
        builder.setContentText(text);//设置上下文内容
        builder.setSmallIcon(icon);//设置状态栏中的小图标
        builder.setTicker(tickerString);//设置状态栏的显示的信息
        // Request code 0 with FLAG_CANCEL_CURRENT cancels any matching earlier PendingIntent, so a
        // tap delivers the latest intent's extras rather than stale ones.
        builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT));//设置通知栏点击跳转
        builder.setAutoCancel(true);
        // Code 1, and any value other than 2 to 4, sets no defaults, so the notification has no
        // default sound or vibration.
        switch (vibrate) {
            case 1:
                break;
            case 2:
                builder.setDefaults(Notification.DEFAULT_SOUND);//设置为铃声
                break;
            case 3:
                builder.setDefaults(Notification.DEFAULT_VIBRATE);//设置为震动
                break;
            case 4:
                builder.setDefaults(Notification.DEFAULT_ALL);//设置为震动和铃声同时存在
                break;
        }
        // The fixed id 1 means each call replaces the previous notification instead of adding
        // another.
        manager.notify(1, builder.build());
    }
}
