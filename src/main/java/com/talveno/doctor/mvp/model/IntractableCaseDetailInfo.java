/*
 * Basic details of one patient: an int patient_id plus string fields for name, mobile, gender,
 * birthday, profession and address.
 */
package com.talveno.doctor.mvp.model;

public class IntractableCaseDetailInfo {

    /**
     * patient_id is the only int field, so it defaults to 0, while the string fields stay null
     * after the no-argument constructor.
     */
    public int patient_id;
    public String name;
    public String mobile;
    public String gender;
    public String birthday;
    public String profession;
    public String address;

    public IntractableCaseDetailInfo() {
    }

    public IntractableCaseDetailInfo(int patient_id, String name, String mobile, String gender, String birthday, String profession, String address) {
        this.patient_id = patient_id;
        this.name = name;
        this.mobile = mobile;
        this.gender = gender;
        this.birthday = birthday;
        this.profession = profession;
        this.address = address;
    }
}
