/*
 * Handles RongIM connection status changes by posting an EventBusUtil event with code "3" when
 * another client logs in with the same account and this device is kicked offline. Every other
 * status is ignored.
 */
package com.talveno.doctor.rongyun;

import com.talveno.doctor.utils.EventBusUtil;

import de.greenrobot.event.EventBus;

import io.rong.imlib.RongIMClient;

/**
 * 融云监听
 */

public class MyConnectionStatusListener implements RongIMClient.ConnectionStatusListener {

    @Override
    public void onChanged(ConnectionStatus connectionStatus) {
        switch (connectionStatus) {

            case CONNECTED://连接成功。
                break;
            case DISCONNECTED://断开连接。
                break;
            case CONNECTING://连接中。
                break;
            case NETWORK_UNAVAILABLE://网络不可用。
                break;
            case KICKED_OFFLINE_BY_OTHER_CLIENT://用户账户在其他设备登录，本机会被踢掉线
                // Subscribers must match on the string "3"; no other detail about the event is
                // sent.
                EventBus.getDefault().post(new EventBusUtil("3"));
                break;
        }
    }
}
