/*
 * Serializable holder of six public strings. The full constructor takes them in field order
 * (title, sharecontent, smallicon, miancontent, createtime, newid), while the empty constructor
 * leaves them all null.
 */
package com.talveno.doctor.model;

import java.io.Serializable;

public class CBIModel implements Serializable {
    public String title;
    public String sharecontent;
    public String smallicon;
    public String  miancontent;
    public String  createtime;
    public String  newid;


    public CBIModel(String title, String sharecontent, String smallicon, String miancontent, String createtime, String newid) {
        this.title = title;
        this.sharecontent = sharecontent;
        this.smallicon = smallicon;
        this.miancontent = miancontent;
        this.createtime = createtime;
        this.newid = newid;
    }
    public CBIModel() {
    }
}
