package com.talveno.doctor.chat.custom_message;

import io.rong.imlib.MessageTag;

/**
 * A prescription card sent in a consult.
 * Its extra is the server's JSON with the consult's details.
 */
@MessageTag(value = "imgtext:plist", flag = MessageTag.ISCOUNTED)
public class ConsultPlistMessage extends ContentMessage {

    public ConsultPlistMessage(byte[] data) {
        super(data);
    }
}
