package com.talveno.doctor.model;

/**
 * Data for entering a patient's consult room: the unread count and the doctor's own name,
 * picture and unique id.
 */
public class IntoChatroomModel {

    private String num;
    private String doctorname;
    private String doctorpic;
    private String doctorunquid;

    public String getNum() {
        return num;
    }

    public String getDoctorname() {
        return doctorname;
    }

    public String getDoctorpic() {
        return doctorpic;
    }

    public String getDoctorunquid() {
        return doctorunquid;
    }
}
