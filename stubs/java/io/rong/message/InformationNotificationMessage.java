// Stands in for RongCloud's InformationNotificationMessage ("RC:InfoNtf"): a grey system notice in a chat.
package io.rong.message;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:InfoNtf", flag = MessageTag.ISPERSISTED)
public class InformationNotificationMessage extends MessageContent {
    private String message;

    public InformationNotificationMessage(byte[] data) {
        try {
            // Malformed JSON throws here; RongCloud's class logs the error instead, and it also
            // reads extra and user info.
            message = new JSONObject(new String(data, StandardCharsets.UTF_8)).optString("message", null);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getMessage() {
        return message;
    }

    @Override
    public byte[] encode() {
        try {
            return new JSONObject().put("message", message).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
