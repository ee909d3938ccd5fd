package com.talveno.doctor.chat.custom_message;

import io.rong.imlib.MessageTag;

/**
 * A patient's request for medicine advice (图文咨询申请).
 * Its extra is the server's JSON with the consult's details.
 */
@MessageTag(value = "imgtext:apply", flag = MessageTag.ISCOUNTED)
public class ConsultApplyMessage extends ContentMessage {

    public ConsultApplyMessage(byte[] data) {
        super(data);
    }
}
