/*
 * Wraps one VoiceMessage in an event object; getMsgIn returns the stored reference unchanged.
 */
package com.talveno.doctor.utils;

import io.rong.message.VoiceMessage;

public class EventBusVoiceMessageUtils {

    private VoiceMessage mdatain;

    public EventBusVoiceMessageUtils(VoiceMessage mdatain) {

        this.mdatain = mdatain;
    }

    public VoiceMessage getMsgIn() {
        return mdatain;
    }

}
