/*
 * One patient group: its id, group_name, num and groupid, plus a page of patients with lastid and
 * more strings.
 */
package com.talveno.doctor.mvp.model;

import java.util.List;

public class PatientAllTypeModel {

    public int id;
    public String group_name;
    public int num;
    public int groupid;
    public String lastid;
    public String more;
    public List<PatientNewModel> patients;

    public PatientAllTypeModel() {

    }

    /**
     * Parameters put patients before lastid and more, unlike the field order, so positional
     * callers must follow this signature.
     */
    public PatientAllTypeModel(int id, String group_name, int num, int groupid, List<PatientNewModel> patients,String lastid,String more) {
        this.id = id;
        this.group_name = group_name;
        this.num = num;
        this.groupid = groupid;
        this.patients = patients;
        this.lastid = lastid;
        this.more = more;
    }
}
