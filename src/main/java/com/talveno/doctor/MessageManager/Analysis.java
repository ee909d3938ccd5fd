package com.talveno.doctor.MessageManager;

import io.rong.imlib.model.Message;

/**
 * Keeps the last admin push message. saveMessage parses it through DataBaseManager, whose getters
 * then hold that message's key, text, time and customData.
 */
public class Analysis {
    private static final Analysis analysis = new Analysis();
    private Message message;

    private Analysis() {
    }

    public static Analysis getInstance() {
        return analysis;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public DataBaseManager saveMessage() {
        return DataBaseManager.getInstance().sendMessage(message);
    }
}
