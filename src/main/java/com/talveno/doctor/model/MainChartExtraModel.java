/*
 * Holder of seven public strings: shareid, title, avatar, patientid, name, doctorname and
 * hospital. The full constructor sets them in that order. Unlike many of the models here, it does
 * not implement Serializable.
 */
package com.talveno.doctor.model;

public class MainChartExtraModel {
    public String shareid;
    public String title;
    public String avatar;
    public String patientid;
    public String name;
    public String doctorname;
    public String hospital;

    public MainChartExtraModel(String shareid, String title, String avatar, String patientid, String name, String doctorname, String hospital) {
        this.shareid = shareid;
        this.title = title;
        this.avatar = avatar;
        this.patientid = patientid;
        this.name = name;
        this.doctorname = doctorname;
        this.hospital = hospital;
    }

    public MainChartExtraModel() {
    }
}
