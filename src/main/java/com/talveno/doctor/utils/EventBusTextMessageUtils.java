/*
 * Wraps one TextMessage in an event object; getMsgIn returns the stored reference unchanged.
 */
package com.talveno.doctor.utils;

import io.rong.message.TextMessage;

public class EventBusTextMessageUtils {

    private TextMessage mdatain;

    public EventBusTextMessageUtils(TextMessage mdatain) {

        this.mdatain = mdatain;
    }

    public TextMessage getMsgIn() {
        return mdatain;
    }

}
