/*
 * Holds nine public string fields, filled directly or by the nine-argument constructor.
 */
package com.talveno.doctor.mvp.model;

public class RevisitHistoryModel {
    public String tokenid;
    public String revisitid;
    public String patientid;
    public String pic;
    public String realname;
    public String sex;
    public String age;
    public String ghtime;
    public String resource;

    public RevisitHistoryModel() {
    }

    /**
     * Parameters run patientid, pic, realname, sex, age, ghtime, tokenid, resource, revisitid, not
     * the field declaration order, so positional callers must follow this sequence.
     */
    public RevisitHistoryModel(String patientid, String pic, String realname, String sex, String age, String ghtime, String tokenid, String resource, String revisitid) {
        this.patientid = patientid;
        this.pic = pic;
        this.realname = realname;
        this.sex = sex;
        this.age = age;
        this.ghtime = ghtime;
        this.tokenid = tokenid;
        this.resource = resource;
        this.revisitid = revisitid;
    }

}
