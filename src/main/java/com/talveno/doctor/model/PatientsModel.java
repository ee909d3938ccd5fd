/*
 * Serializable patient row of fourteen public strings, including paired number and color values
 * for psqi, gad and phq.
 */
package com.talveno.doctor.model;

import java.io.Serializable;

public class PatientsModel implements Serializable {

    public String uid;
    public String stages;
    public String name;
    public String sex;
    public String age;
    /**
     * Each _num field goes with the _color field after it. Both are plain strings, so nothing
     * enforces a numeric range or a color format.
     */
    public String psqi_num;
    public String psqi_color;
    public String gad_num;
    public String gad_color;
    public String phq_num;
    public String phq_color;
    public String pic;
    public String input;
    public String tokenid;

    public PatientsModel() {
        super();
    }

    /**
     * Takes all fourteen values in field order, from uid through tokenid, with no checks.
     */
    public PatientsModel(String uid, String stages, String name, String sex, String age, String psqi_num, String psqi_color, String gad_num, String gad_color, String phq_num, String phq_color, String pic, String input, String tokenid) {
        this.uid = uid;
        this.stages = stages;
        this.name = name;
        this.sex = sex;
        this.age = age;
        this.psqi_num = psqi_num;
        this.psqi_color = psqi_color;
        this.gad_num = gad_num;
        this.gad_color = gad_color;
        this.phq_num = phq_num;
        this.phq_color = phq_color;
        this.pic = pic;
        this.input = input;
        this.tokenid = tokenid;
    }
}
