// Stands in for RongCloud Push's PushNotificationMessage: a vendor push notice (push vendors are devices here).
package io.rong.push.notification;

public class PushNotificationMessage {
}
