/*
 * A cid and name pair, both strings, used as the entries of DiagnoseNewModel's comorbid and body
 * lists.
 */
package com.talveno.doctor.mvp.model;

public class PersonalHisComorbid {

    /**
     * cid : 1
     * name : 糖尿病
     */

    public String cid;
    public String name;

    public PersonalHisComorbid() {
    }

    public PersonalHisComorbid(String cid, String name) {
        this.cid = cid;
        this.name = name;
    }
}
