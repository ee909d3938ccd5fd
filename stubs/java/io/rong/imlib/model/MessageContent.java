// Stands in for RongCloud IMLib's MessageContent: a message body that travels as JSON bytes.
package io.rong.imlib.model;

/**
 * A subclass names its type with {@link io.rong.imlib.MessageTag}, writes itself with {@link #encode()}
 * and reads itself back through a public constructor taking those bytes (used when a message arrives).
 * The base keeps the fields every content carries: extra and the sender's user info.
 */
public abstract class MessageContent {
    private String extra;
    private UserInfo userInfo;

    public MessageContent() {
    }

    public MessageContent(byte[] data) {
    }

    public abstract byte[] encode();

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
