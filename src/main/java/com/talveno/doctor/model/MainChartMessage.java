/*
 * Plain entity that MainChartMessageDao stores and loads: eleven fields with getters and setters
 * and two constructors. The DAO calls these accessors by their exact names, so renaming one breaks
 * binding or reading.
 */
package com.talveno.doctor.model;

/**
 * The latest chat message from one sender, kept for the home page's message list. senderUserId
 * is the key, so each sender has one row; noReadNumber counts the messages not read yet.
 */
public class MainChartMessage {

    private String senderUserId;
    private String objectName;
    private String extra;
    private String sendContent;
    private String conversationType;
    private String sendUserHeadImage;
    private String sendUserName;
    /**
     * A primitive, so a new entity holds 0 and the NOT NULL column always gets a value.
     */
    private long sendTime;
    private String targetId;
    /**
     * Stored as 1 or 0 through getIsRead and setIsRead.
     */
    private boolean isRead;
    /**
     * Primitive int, 0 for a new entity until set.
     */
    private int noReadNumber;

    /**
     * The argument order follows the table's column order, with the sender id (the key) first.
     */
    public MainChartMessage(String senderUserId, String objectName, String extra, String sendContent,
                            String conversationType, String sendUserHeadImage, String sendUserName, long sendTime,
                            String targetId, boolean isRead, int noReadNumber) {
        this.senderUserId = senderUserId;
        this.objectName = objectName;
        this.extra = extra;
        this.sendContent = sendContent;
        this.conversationType = conversationType;
        this.sendUserHeadImage = sendUserHeadImage;
        this.sendUserName = sendUserName;
        this.sendTime = sendTime;
        this.targetId = targetId;
        this.isRead = isRead;
        this.noReadNumber = noReadNumber;
    }

    /**
     * Used by the DAO's readEntity, which creates an empty entity and then fills each field from
     * the cursor through the setters.
     */
    public MainChartMessage() {
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    /**
     * The key the DAO reads in getKey and hasKey; while it is null, hasKey reports no key.
     */
    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getSendContent() {
        return sendContent;
    }

    public void setSendContent(String sendContent) {
        this.sendContent = sendContent;
    }

    public String getConversationType() {
        return conversationType;
    }

    public void setConversationType(String conversationType) {
        this.conversationType = conversationType;
    }

    public String getSendUserHeadImage() {
        return sendUserHeadImage;
    }

    public void setSendUserHeadImage(String sendUserHeadImage) {
        this.sendUserHeadImage = sendUserHeadImage;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public int getNoReadNumber() {
        return noReadNumber;
    }

    public void setNoReadNumber(int noReadNumber) {
        this.noReadNumber = noReadNumber;
    }
}
