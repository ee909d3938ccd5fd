package com.talveno.doctor.chat.custom_message;

import io.rong.imlib.MessageTag;

/**
 * A grey tip line in the chat.
 */
@MessageTag(value = "imgtext:give", flag = MessageTag.ISPERSISTED)
public class TipGiveMessage extends ContentMessage {

    public TipGiveMessage(byte[] data) {
        super(data);
    }
}
