// Stands in for RongCloud Push's RongPushClient: takes the vendor push settings (push vendors are devices here).
package io.rong.push;

import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {
    private static PushConfig pushConfig;

    public static void setPushConfig(PushConfig config) {
        pushConfig = config;
    }
}
