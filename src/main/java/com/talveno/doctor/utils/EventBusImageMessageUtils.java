/*
 * Wraps one ImageMessage in an event object; getMsgIn returns the stored reference unchanged.
 */
package com.talveno.doctor.utils;

import io.rong.message.ImageMessage;

public class EventBusImageMessageUtils {

    private ImageMessage mdatain;

    public EventBusImageMessageUtils(ImageMessage mdatain) {

        this.mdatain = mdatain;
    }

    public ImageMessage getMsgIn() {
        return mdatain;
    }

}
