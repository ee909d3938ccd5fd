// Stands in for RongCloud's TextMessage ("RC:TxtMsg"): a line of text.
package io.rong.message;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISCOUNTED)
public class TextMessage extends MessageContent {
    private String content;

    private TextMessage(String content) {
        this.content = content;
    }

    public TextMessage(byte[] data) {
        try {
            // Malformed JSON throws here, where RongCloud's class logs it; only content is read,
            // not extra, user or mention info.
            content = new JSONObject(new String(data, StandardCharsets.UTF_8)).optString("content", null);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static TextMessage obtain(String text) {
        return new TextMessage(text);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public byte[] encode() {
        try {
            return new JSONObject().put("content", content).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
