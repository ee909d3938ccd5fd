/*
 * Mutable message record with a Long id and eleven string fields. It is filled either all at once
 * through the full constructor, or field by field after the no-argument constructor through the
 * setters.
 */
package com.talveno.doctor.model;

public class ActiveMessage {

    /**
     * A boxed Long, so it stays null after the no-argument constructor, and unboxing it then
     * throws NullPointerException.
     */
    private Long id;
    private String title;
    private String content;
    private String openurl;
    private String pushtype;
    /**
     * Held as a string rather than a boolean; the class applies no conversion or check to the
     * value.
     */
    private String readed;
    private String messagekey;
    private String messageid;
    private String historyid;
    /**
     * Both time fields are kept as strings and never parsed here, so their format is whatever the
     * caller stores.
     */
    private String effectivetime;
    private String sendTime;
    private String ids;

    /**
     * Arguments follow the field order; every parameter except id is a String, so swapping two
     * neighbouring arguments still compiles and silently misassigns them.
     */
    public ActiveMessage(Long id, String title, String content, String openurl, String pushtype, String readed,
                         String messagekey, String messageid, String historyid, String effectivetime, String sendTime,
                         String ids) {
        super();
        this.id = id;
        this.title = title;
        this.content = content;
        this.openurl = openurl;
        this.pushtype = pushtype;
        this.readed = readed;
        this.messagekey = messagekey;
        this.messageid = messageid;
        this.historyid = historyid;
        this.effectivetime = effectivetime;
        this.sendTime = sendTime;
        this.ids = ids;
    }


    /**
     * Leaves every field null until the setters run.
     */
    public ActiveMessage() {
    }


    /**
     * The accessors below read and write fields directly, with no validation or normalisation.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOpenurl() {
        return openurl;
    }

    public void setOpenurl(String openurl) {
        this.openurl = openurl;
    }

    public String getPushtype() {
        return pushtype;
    }

    public void setPushtype(String pushtype) {
        this.pushtype = pushtype;
    }


    public String getReaded() {
        return readed;
    }


    public void setReaded(String readed) {
        this.readed = readed;
    }


    public String getMessagekey() {
        return messagekey;
    }


    public void setMessagekey(String messagekey) {
        this.messagekey = messagekey;
    }


    public String getMessageid() {
        return messageid;
    }


    public void setMessageid(String messageid) {
        this.messageid = messageid;
    }


    public String getHistoryid() {
        return historyid;
    }


    public void setHistoryid(String historyid) {
        this.historyid = historyid;
    }


    public String getEffectivetime() {
        return effectivetime;
    }


    public void setEffectivetime(String effectivetime) {
        this.effectivetime = effectivetime;
    }


    public String getSendTime() {
        return sendTime;
    }


    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
