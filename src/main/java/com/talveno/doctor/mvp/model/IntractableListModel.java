/*
 * One entry of a case list, holding groupid, shareid, avatar, name, sex, age, doctorname,
 * hospital, time and unquid, all kept as strings.
 */
package com.talveno.doctor.mvp.model;

public class IntractableListModel {

    public String groupid;
    public String shareid;
    public String avatar;
    public String name;
    public String sex;
    public String age;
    public String doctorname;
    public String hospital;
    public String time;
    public String unquid;

    public IntractableListModel() {
    }

    /**
     * The ten string parameters follow the field order exactly, and their types cannot catch a
     * swapped argument, so positional callers must keep this order.
     */
    public IntractableListModel(String groupid, String shareid, String avatar, String name, String sex, String age, String doctorname, String hospital, String time, String unquid) {
        this.groupid = groupid;
        this.shareid = shareid;
        this.avatar = avatar;
        this.name = name;
        this.sex = sex;
        this.age = age;
        this.doctorname = doctorname;
        this.hospital = hospital;
        this.time = time;
        this.unquid = unquid;
    }
}
