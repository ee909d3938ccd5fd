/*
 * Carries only a response's operate status field, with no payload.
 */
package com.talveno.doctor.lv.bean;

public class DataBean {

    private String operate;

    public String getOperate() {
        return operate;
    }
}
