/*
 * Describes one video category with title, nownum, totalnum, status and code, all private strings
 * behind getters and setters.
 */
package com.talveno.doctor.model;

public class VideoTypeBean {

    private String title;
    private String nownum;
    private String totalnum;
    private String status;
    private String code;


    /**
     * Takes the five values in field order. nownum and totalnum stay strings, so any progress
     * calculation needs parsing by the caller.
     */
    public VideoTypeBean(String title, String nownum, String totalnum, String status, String code) {
        this.title = title;
        this.nownum = nownum;
        this.totalnum = totalnum;
        this.status = status;
        this.code = code;
    }

    /**
     * Leaves all five fields null.
     */
    public VideoTypeBean() {
        super();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNownum() {
        return nownum;
    }

    /**
     * Any string is accepted, and nothing compares it with totalnum.
     */
    public void setNownum(String nownum) {
        this.nownum = nownum;
    }

    public String getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(String totalnum) {
        this.totalnum = totalnum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Prints all five fields in quotes, and null values appear as the text null, for example
     * VideoTypeBean{title='x', nownum='2', totalnum='5', status='null', code='null'}.
     */
    @Override
    public String toString() {
        return "VideoTypeBean{" +
                "title='" + title + '\'' +
                ", nownum='" + nownum + '\'' +
                ", totalnum='" + totalnum + '\'' +
                ", status='" + status + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
