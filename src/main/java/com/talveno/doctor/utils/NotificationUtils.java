/*
 * Schedules a one-shot exact wake-up alarm that later broadcasts to AlarmNotificationReceiver. The
 * NotificationModel travels marshalled to bytes under the "notificationModel" extra. The first
 * overload only packs its arguments into a model, and alarms whose trigger time has already passed
 * are dropped silently.
 */
package com.talveno.doctor.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.talveno.doctor.app.App;
import com.talveno.doctor.broadCastReceiver.AlarmNotificationReceiver;
import com.talveno.doctor.model.NotificationModel;

public class NotificationUtils {

    public static void alarmNotification(long triggerAtMillis, String title, String content, String classType, String josn, int requestCode) {

        NotificationModel notificationModel = new NotificationModel(title, content, classType, josn, requestCode, triggerAtMillis);

        alarmNotification(notificationModel);
    }


    public static void alarmNotification(NotificationModel notificationModel) {


        long currentTimeMillis = System.currentTimeMillis();

        long TriggerTime = notificationModel.getTriggerTime();

        // For example, a trigger time one second before now returns here with nothing scheduled,
        // while a time equal to now is still scheduled.
        if (currentTimeMillis > TriggerTime) {  // 提醒时间小于当前时间

            return;
        }

        int requestCode = notificationModel.getRequestCode();
        String classType = notificationModel.getClassType();

        Intent intent = new Intent(App.getInstance(), AlarmNotificationReceiver.class);
        // Sent as bytes rather than as the Parcelable itself; the receiver must unmarshall the
        // same "notificationModel" key.
        byte[] data = ParcelableUtil.marshall(notificationModel);
        intent.putExtra("notificationModel", data);            //传递对象

        // 患者提醒
        if (!TextUtils.isEmpty(classType) && classType.equals("patient_appoint_notification")) {

            // The data URI takes part in PendingIntent matching, so patient reminders with
            // different JSON get separate pending intents even under one request code.
            intent.setData(getPatientAppointDataUri(notificationModel.getJosn()));
        }

        // FLAG_UPDATE_CURRENT replaces the extras of a matching existing pending intent. setExact
        // with that same pending intent then replaces its earlier alarm rather than adding a
        // second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(App.getInstance(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) App.getInstance().getSystemService(Context.ALARM_SERVICE);

        //闹钟的唤醒时间
        if (alarmManager != null) {

            alarmManager.setExact(AlarmManager.RTC_WAKEUP, TriggerTime, pendingIntent);
        }
    }

    /**
     * 患者提醒 url
     */
    private static Uri getPatientAppointDataUri(String josn) {

        // appendEncodedPath adds the text as-is without escaping, so the JSON must already be
        // valid as a URI path.
        return Uri.parse("com.talveno.doctor://patient_appoint_notification").buildUpon()
                .appendEncodedPath(josn).build();
    }


}
