/*
 * Holds only the operate status string of a response.
 */
package com.talveno.doctor.lv.bean;

public class SubmitPrescriBean {

    private String operate;

    public String getOperate() {
        return operate;
    }
}
