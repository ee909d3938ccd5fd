/*
 * Serializable record of six public strings: pic, name, regist, service, srys and sex. The full
 * constructor sets all six, and the empty one leaves them null.
 */
package com.talveno.doctor.model;

import java.io.Serializable;

public class PatientServiceModel implements Serializable {

    public String pic;
    public String name;
    public String regist;
    public String service;
    public String srys;
    public String sex;

    public PatientServiceModel() {
        super();
    }

    /**
     * Arguments map one to one to fields in declared order; none are checked.
     */
    public PatientServiceModel(String pic, String name, String regist, String service, String srys, String sex) {
        this.pic = pic;
        this.name = name;
        this.regist = regist;
        this.service = service;
        this.srys = srys;
        this.sex = sex;
    }

}
