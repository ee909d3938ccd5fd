/*
 * Carries only the operate status field of a server response.
 */
package com.talveno.doctor.lv.bean;

public class Beanliveinfo {

    private String operate;

    public String getOperate() {
        return operate;
    }
}
