// Stands in for RongCloud's ImageMessage ("RC:ImgMsg"): a picture by its URL.
package io.rong.message;

import android.net.Uri;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends MessageContent {
    private Uri mediaUrl;

    /**
     * Only the remote URL is read: no thumbnail, no local file, and no factory method, while the
     * SDK's ImageMessage also carries a thumbnail and a local URI.
     */
    public ImageMessage(byte[] data) {
        try {
            String url = new JSONObject(new String(data, StandardCharsets.UTF_8)).optString("imageUri", null);
            mediaUrl = url == null ? null : Uri.parse(url);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public Uri getMediaUrl() {
        return mediaUrl;
    }

    @Override
    public byte[] encode() {
        try {
            return new JSONObject().put("imageUri", mediaUrl == null ? null : mediaUrl.toString())
                    .toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
