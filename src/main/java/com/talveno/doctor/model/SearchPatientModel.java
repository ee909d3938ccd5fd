/*
 * Serializable patient search result made of seven strings plus a havemore flag.
 */
package com.talveno.doctor.model;

import java.io.Serializable;

public class SearchPatientModel implements Serializable {

    public String patientid;
    public String tokenid;
    public String name;
    public String age;
    public String sex;
    public String pic;
    public String comment;
    /**
     * Neither constructor sets this, so it stays false until a caller changes it.
     */
    public boolean havemore = false;

    public SearchPatientModel() {
        super();
    }

    public SearchPatientModel(String patientid, String tokenid, String name, String age, String sex, String pic, String comment) {
        this.patientid = patientid;
        this.tokenid = tokenid;
        this.name = name;
        this.age = age;
        this.sex = sex;
        this.pic = pic;
        this.comment = comment;
    }

    /**
     * Prints only id and name; for example, a row with patientid 7 and no name gives
     * SearchPatientModel[id: 7 name null].
     */
    @Override
    public String toString() {
        return "SearchPatientModel[id: " + patientid + " name " + name + "]";
    }
}
