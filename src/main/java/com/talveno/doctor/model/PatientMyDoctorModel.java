/*
 * Serializable record of six public strings: token id, name, age, picture, buytime and sex. The
 * full constructor sets all six, and the empty one leaves them null.
 */
package com.talveno.doctor.model;

import java.io.Serializable;

public class PatientMyDoctorModel implements Serializable {

    public String tokenid;
    public String name;
    public String age;
    public String pic;
    public String buytime;
    public String sex;


    public PatientMyDoctorModel() {
        super();
    }

    /**
     * Arguments map to fields in declared order with sex last, and none are checked.
     */
    public PatientMyDoctorModel(String tokenid, String name, String age, String pic, String buytime, String sex) {
        this.tokenid = tokenid;
        this.name = name;
        this.age = age;
        this.pic = pic;
        this.buytime = buytime;
        this.sex = sex;
    }


}
