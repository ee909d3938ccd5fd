/*
 * Pairs an operate string with a VideoData payload, both read and replaced through plain getters
 * and setters.
 */
package com.talveno.doctor.model;

public class VideoListBean {

    private String operate;
    private VideoData data;

    public String getOperate() {
        return operate;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }

    public VideoData getData() {
        return data;
    }

    public void setData(VideoData data) {
        this.data = data;
    }
}
