/*
 * Holds thirteen public string fields and offers two constructors that differ only in whether
 * isbtn is set.
 */
package com.talveno.doctor.mvp.model;

public class RevisitMedicineDetailBasicModel {
    public String number;
    public String realname;
    public String birthday;
    public String sex;
    public String mobile;
    public String time;
    public String root;
    public String doctorname;
    /**
     * Set only by the thirteen-argument constructor; the twelve-argument one leaves it null.
     */
    public String isbtn;

    /**
     * These four are passed right after doctorname in both constructors.
     */
    public String diagnose;
    public String autograph;
    public String status;
    public String notice;

    public RevisitMedicineDetailBasicModel() {
    }

    /**
     * Takes every field except isbtn, in the order number through doctorname, then diagnose,
     * autograph, status, notice.
     */
    public RevisitMedicineDetailBasicModel(String number, String realname, String birthday, String sex, String mobile, String time, String root, String doctorname, String diagnose, String autograph, String status, String notice) {
        this.number = number;
        this.realname = realname;
        this.birthday = birthday;
        this.sex = sex;
        this.mobile = mobile;
        this.time = time;
        this.root = root;
        this.doctorname = doctorname;
        this.diagnose = diagnose;
        this.autograph = autograph;
        this.status = status;
        this.notice = notice;
    }

    /**
     * Makes the same assignments as the twelve-argument constructor plus isbtn as the last
     * argument; a change to one body should be mirrored in the other to keep them consistent.
     */
    public RevisitMedicineDetailBasicModel(String number, String realname, String birthday, String sex, String mobile, String time, String root, String doctorname, String diagnose, String autograph, String status, String notice,String isbtn) {
        this.number = number;
        this.realname = realname;
        this.birthday = birthday;
        this.sex = sex;
        this.mobile = mobile;
        this.time = time;
        this.root = root;
        this.doctorname = doctorname;
        this.diagnose = diagnose;
        this.autograph = autograph;
        this.status = status;
        this.notice = notice;
        this.isbtn = isbtn;
    }

}
