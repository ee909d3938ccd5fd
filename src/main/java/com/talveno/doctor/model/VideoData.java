/*
 * Groups a msg string and a desc string with a list of VideoBean entries, all private behind
 * getters and setters.
 */
package com.talveno.doctor.model;

import java.util.List;

public class VideoData {

    private String msg;
    private String desc;
    private List<VideoBean> videoes;


    /**
     * Stores the given list reference directly, so later changes to that list show through
     * getVideoes.
     */
    public VideoData(String msg, String desc, List<VideoBean> videoes) {
        this.msg = msg;
        this.desc = desc;
        this.videoes = videoes;
    }

    public VideoData() {
        super();
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<VideoBean> getVideoes() {
        return videoes;
    }

    public void setVideoes(List<VideoBean> videoes) {
        this.videoes = videoes;
    }

    /**
     * The list prints through List.toString, which calls toString on each VideoBean. VideoBean has
     * no override, so its entries appear in Object's class-name@hash form.
     */
    @Override
    public String toString() {
        return "VideoData{" +
                "msg='" + msg + '\'' +
                ", desc='" + desc + '\'' +
                ", videoes=" + videoes +
                '}';
    }
}
