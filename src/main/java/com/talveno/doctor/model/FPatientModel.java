/*
 * Serializable holder of six public strings. Age and sex are strings too, so no numeric or enum
 * checks apply, and the full constructor takes arguments in field order.
 */
package com.talveno.doctor.model;

import java.io.Serializable;

public class FPatientModel implements Serializable{
    public String tokenid;
    public String name;
    public String age;
    public String pic;
    public String comment;
    public String sex;

    public FPatientModel(String tokenid, String name, String age, String pic, String comment, String sex) {
        this.tokenid = tokenid;
        this.name = name;
        this.age = age;
        this.pic = pic;
        this.comment = comment;
        this.sex = sex;
    }

    public FPatientModel() {
    }
}
