/*
 * Holds a response's operate status and its list of video categories. Setters let either one be
 * replaced after parsing.
 */
package com.talveno.doctor.model;

import java.util.List;

public class AllVideoBean {

    private String operate;
    private List<VideoTypeBean> data;

    public String getOperate() {
        return operate;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }

    public List<VideoTypeBean> getData() {
        return data;
    }

    public void setData(List<VideoTypeBean> data) {
        this.data = data;
    }
}
