/*
 * Plain holder for a name, a picture reference and a text, filled either all at once through the
 * three-argument constructor or field by field through the setters; the no-argument constructor
 * leaves all three fields null until they are set.
 */
package com.talveno.doctor.lv.bean;

public class BeanCharRoom {
    private String doctorname;
    private String doctorpic;
    private String content;

    public BeanCharRoom() {
    }

    public BeanCharRoom(String doctorname, String doctorpic, String content) {
        this.doctorname = doctorname;
        this.doctorpic = doctorpic;
        this.content = content;
    }

    public String getDoctorname() {
        return doctorname;
    }

    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }

    public String getDoctorpic() {
        return doctorpic;
    }

    public void setDoctorpic(String doctorpic) {
        this.doctorpic = doctorpic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
