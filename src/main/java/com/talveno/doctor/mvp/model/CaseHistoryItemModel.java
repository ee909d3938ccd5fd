/*
 * Plain data holder for one case history entry, with every field kept as a string and set directly
 * or through the all-fields constructor.
 */
package com.talveno.doctor.mvp.model;

public class CaseHistoryItemModel {

    public String position;
    public String doctorname;
    public String avatar;
    public String content;
    public String time;

    public CaseHistoryItemModel() {
    }

    public CaseHistoryItemModel(String position, String doctorname, String avatar, String content, String time) {
        this.position = position;
        this.doctorname = doctorname;
        this.avatar = avatar;
        this.content = content;
        this.time = time;
    }
}
