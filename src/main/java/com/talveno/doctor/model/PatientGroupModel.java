/*
 * Serializable patient group that holds string identifiers and counts plus a list of
 * SearchPatientModel entries. A download flag starts true for every instance. toString prints all
 * nine fields, including the nested list.
 */
package com.talveno.doctor.model;

import java.io.Serializable;
import java.util.List;

public class PatientGroupModel implements Serializable {

    public String id;
    public String groupid;
    public String group_name;
    public String num;
    public String lastid;
    public String more;
    public List<SearchPatientModel> patients;
    /**
     * Both constructors leave this at true, because neither takes it as a parameter.
     */
    public boolean download = true;
    public String t;


    public PatientGroupModel() {
        super();
    }

    /**
     * Arguments map to fields in order with t last, after the patient list; download is untouched
     * and keeps its true default.
     */
    public PatientGroupModel(String id, String groupid, String group_name, String num, String lastid, String more,
                             List<SearchPatientModel> patients, String t) {
        this.id = id;
        this.groupid = groupid;
        this.group_name = group_name;
        this.num = num;
        this.lastid = lastid;
        this.more = more;
        this.patients = patients;
        this.t = t;
    }

    /**
     * The list prints through List.toString using each entry's short form, so a null list shows as
     * patients=null.
     */
    @Override
    public String toString() {
        return "PatientGroupModel{" +
                "id='" + id + '\'' +
                ", groupid='" + groupid + '\'' +
                ", group_name='" + group_name + '\'' +
                ", num='" + num + '\'' +
                ", lastid='" + lastid + '\'' +
                ", more='" + more + '\'' +
                ", patients=" + patients +
                ", download=" + download +
                ", t='" + t + '\'' +
                '}';
    }
}
