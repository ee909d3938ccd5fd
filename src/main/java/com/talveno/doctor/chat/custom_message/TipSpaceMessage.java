package com.talveno.doctor.chat.custom_message;

import io.rong.imlib.MessageTag;

/**
 * A grey tip line in the chat.
 */
@MessageTag(value = "imgtext:space", flag = MessageTag.ISPERSISTED)
public class TipSpaceMessage extends ContentMessage {

    public TipSpaceMessage(byte[] data) {
        super(data);
    }
}
