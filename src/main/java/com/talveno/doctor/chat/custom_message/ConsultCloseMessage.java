package com.talveno.doctor.chat.custom_message;

import io.rong.imlib.MessageTag;

/**
 * Notice that a picture-text consult has closed.
 * Its extra is the server's JSON with the consult's details.
 */
@MessageTag(value = "imgtext:close", flag = MessageTag.ISCOUNTED)
public class ConsultCloseMessage extends ContentMessage {

    public ConsultCloseMessage(byte[] data) {
        super(data);
    }
}
