/*
 * Serializable holder of seven public strings: qrurl, pic, name, postitle, hospital, title and
 * subtitle. The full constructor takes them in field order, and the empty constructor leaves each
 * one null.
 */
package com.talveno.doctor.model;

import java.io.Serializable;

public class MyCardData implements Serializable {
    public String qrurl;
    public String pic;
    public String name;
    public String postitle;
    public String hospital;
    public String title;
    public String subtitle;

    public MyCardData(String qrurl, String pic, String name, String postitle, String hospital, String title, String subtitle) {
        this.qrurl = qrurl;
        this.pic = pic;
        this.name = name;
        this.postitle = postitle;
        this.hospital = hospital;
        this.title = title;
        this.subtitle = subtitle;
    }

    public MyCardData() {
    }
}
