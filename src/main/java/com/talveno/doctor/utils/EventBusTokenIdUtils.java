/*
 * Wraps one TokenIdModel in an event object; getMsgIn returns the stored reference unchanged.
 */
package com.talveno.doctor.utils;

import com.talveno.doctor.model.TokenIdModel;

public class EventBusTokenIdUtils {

    private TokenIdModel mdatain;

    public EventBusTokenIdUtils(TokenIdModel mdatain) {

        this.mdatain = mdatain;
    }

    public TokenIdModel getMsgIn() {
        return mdatain;
    }

}
