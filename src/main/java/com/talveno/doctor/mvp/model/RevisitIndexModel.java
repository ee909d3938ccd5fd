/*
 * Holds twelve public string fields, filled directly or by the twelve-argument constructor; the
 * no-argument constructor leaves all of them null.
 */
package com.talveno.doctor.mvp.model;

public class RevisitIndexModel {
    public String revisitid;
    public String patientid;
    public String pic;
    public String realname;
    public String sex;
    public String age;
    public String ghtime;
    public String cftime;
    public String status;
    public String isrecord;
    public String tokenid;
    public String resource;

    /**
     * Parameters start with revisitid but put patientid ninth, after status, followed by isrecord,
     * tokenid and resource, so the order differs from the fields and positional calls must match
     * it exactly.
     */
    public RevisitIndexModel(String revisitid, String pic, String realname, String sex, String age, String ghtime, String cftime, String status, String patientid, String isrecord, String tokenid, String resource) {
        this.revisitid = revisitid;
        this.pic = pic;
        this.realname = realname;
        this.sex = sex;
        this.age = age;
        this.ghtime = ghtime;
        this.cftime = cftime;
        this.status = status;
        this.patientid = patientid;
        this.isrecord = isrecord;
        this.tokenid = tokenid;
        this.resource = resource;
    }

    public RevisitIndexModel() {
    }

}
