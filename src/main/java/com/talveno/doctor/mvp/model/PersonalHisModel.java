/*
 * Holds PersonalHisComorbid lists and a string list in public fields; body is set by neither
 * constructor and stays null until assigned.
 */
package com.talveno.doctor.mvp.model;

import java.util.List;

public class PersonalHisModel {
    public List<PersonalHisComorbid> comorbid;
    public List<String> common;

    public List<PersonalHisComorbid>  body;

    public PersonalHisModel() {
    }

    public PersonalHisModel(List<PersonalHisComorbid> comorbid, List<String> common) {
        this.comorbid = comorbid;
        this.common = common;
    }
}
