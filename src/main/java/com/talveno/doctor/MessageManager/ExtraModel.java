/*
 * Holds the four string fields parsed from a message's "extra" JSON. The public field names must
 * match the JSON keys for parsing to fill them.
 */
package com.talveno.doctor.MessageManager;

import java.io.Serializable;

public class ExtraModel implements Serializable {
    public ExtraModel(String key, String messageText, String sendTime, String customData) {
        this.key = key;
        this.messageText = messageText;
        this.sendTime = sendTime;
        this.customData = customData;
    }

    public ExtraModel() {
    }

    public String key;
    public String messageText;
    public String sendTime;
    public String customData;
}
