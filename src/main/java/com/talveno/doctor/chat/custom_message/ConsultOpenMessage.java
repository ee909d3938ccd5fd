package com.talveno.doctor.chat.custom_message;

import io.rong.imlib.MessageTag;

/**
 * Notice that a picture-text consult has opened.
 * Its extra is the server's JSON with the consult's details.
 */
@MessageTag(value = "imgtext:open", flag = MessageTag.ISCOUNTED)
public class ConsultOpenMessage extends ContentMessage {

    public ConsultOpenMessage(byte[] data) {
        super(data);
    }
}
