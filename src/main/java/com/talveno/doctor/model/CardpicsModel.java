/*
 * Serializable holder of three public strings, picid, picurl and thumburl, set together by the
 * constructor or left null by the no-argument one.
 */
package com.talveno.doctor.model;

import java.io.Serializable;

public class CardpicsModel implements Serializable {
    public String picid;
    public String picurl;
    public String thumburl;

    public CardpicsModel(String picid, String picurl, String thumburl) {
        this.picid = picid;
        this.picurl = picurl;
        this.thumburl = thumburl;
    }
    public CardpicsModel() {
    }
}
