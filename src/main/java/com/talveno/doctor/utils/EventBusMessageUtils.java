/*
 * Wraps one PushNotificationMessage in an event object; getMsgIn returns the reference given at
 * construction, null included.
 */
package com.talveno.doctor.utils;

import io.rong.push.notification.PushNotificationMessage;

public class EventBusMessageUtils {

    private PushNotificationMessage mdatain;

    public EventBusMessageUtils(PushNotificationMessage mdatain) {

        this.mdatain = mdatain;
    }

    public PushNotificationMessage getMsgIn() {
        return mdatain;
    }

}
