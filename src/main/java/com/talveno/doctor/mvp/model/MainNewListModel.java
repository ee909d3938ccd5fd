/*
 * One newlist entry: a newid, title, sharecontent, smallicon, miancontent and createtime, all
 * strings, filled directly or through the six-argument constructor in field order.
 */
package com.talveno.doctor.mvp.model;

public class MainNewListModel  {

    public String newid;
    public String title;
    public String sharecontent;
    public String smallicon;
    public String miancontent;
    public String createtime;

    public MainNewListModel() {
    }

    public MainNewListModel(String newid, String title, String sharecontent, String smallicon, String miancontent, String createtime) {
        this.newid = newid;
        this.title = title;
        this.sharecontent = sharecontent;
        this.smallicon = smallicon;
        this.miancontent = miancontent;
        this.createtime = createtime;
    }
}
