/*
 * Serializable record of one callback request and its patient. It holds the callback id, call
 * type, token and patient details as public strings.
 */
package com.talveno.doctor.model;

import java.io.Serializable;

public class QiangDanPatientModel implements Serializable {

    public String rcallid;  //回呼ID
    public String type;  // 呼叫类型
    public String tokenid;
    public String name;
    public String age;
    public String sex;
    public String pic;
    public String symptom;
    public String desc;
    /**
     * The nine-argument constructor never sets this, so it stays null until assigned directly.
     */
    public String patientid;

    public QiangDanPatientModel() {
        super();
    }

    /**
     * Sets every field except patientid, taking the arguments in field order.
     */
    public QiangDanPatientModel(String rcallid, String type, String tokenid, String name, String age, String sex, String pic, String symptom, String desc) {
        this.rcallid = rcallid;
        this.type = type;
        this.tokenid = tokenid;
        this.name = name;
        this.age = age;
        this.sex = sex;
        this.pic = pic;
        this.symptom = symptom;
        this.desc = desc;
    }
}
