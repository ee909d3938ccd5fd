/*
 * Holds eight public string fields, set directly or by the eight-argument constructor.
 */
package com.talveno.doctor.mvp.model;

public class RevisitNamesModel {
    public String revisitid;
    public String cftime;
    public String status;
    public String isrecord;
    public String tokenid;
    public String resource;
    public String pic;
    public String realname;

    public RevisitNamesModel() {
    }

    /**
     * Arguments follow the field declaration order exactly, from revisitid to realname, so
     * reordering the fields needs a matching change here and at call sites.
     */
    public RevisitNamesModel(String revisitid, String cftime, String status, String isrecord, String tokenid, String resource, String pic, String realname) {
        this.revisitid = revisitid;
        this.cftime = cftime;
        this.status = status;
        this.isrecord = isrecord;
        this.tokenid = tokenid;
        this.resource = resource;
        this.pic = pic;
        this.realname = realname;
    }

}
