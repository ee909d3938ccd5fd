/*
 * Base for the app's custom chat message types: the constructor reads UTF-8 JSON with "content"
 * and an optional "extra", and encode writes the same two keys back.
 */
package com.talveno.doctor.chat.custom_message;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.model.MessageContent;

/**
 * The app's own chat messages: each travels as JSON {"content", "extra"}.
 */
public abstract class ContentMessage extends MessageContent {
    private String content = "";

    protected ContentMessage(byte[] data) {
        try {
            // Unparsable data is only logged; content keeps its initial value and extra stays
            // unset.
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            content = json.optString("content");
            if (json.has("extra")) {
                setExtra(json.optString("extra"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("content", content);
            // A null extra leaves the key out, as org.json's put removes a key given null.
            json.put("extra", getExtra());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getContent() {
        return content;
    }
}
