/*
 * Serializable patient summary of nine public strings, including isfocus and isvip flags that are
 * stored as text rather than booleans.
 */
package com.talveno.doctor.model;

import java.io.Serializable;

public class PatientsDataModel implements Serializable {

    public String pic;
    public String name;
    public String sex;
    public String age;
    public String isfocus;
    public String patientid;
    public String comment;
    public String isvip;
    public String isdistance;

    public PatientsDataModel() {
        super();
    }

    /**
     * The last two arguments come as isdistance then isvip, the reverse of the field order, so
     * callers must pass them in that order.
     */
    public PatientsDataModel(String pic, String name, String sex, String age, String isfocus, String patientid,
                             String comment, String isdistance, String isvip) {
        this.pic = pic;
        this.name = name;
        this.sex = sex;
        this.age = age;
        this.isfocus = isfocus;
        this.patientid = patientid;
        this.comment = comment;
        this.isdistance = isdistance;
        this.isvip = isvip;
    }
}
