/*
 * Groups the pictures a patient uploaded under one date string; list holds one P per picture, and
 * each P keeps its picture string in pic.
 */
package com.talveno.doctor.model;

import java.util.List;

/**
 * The medical-record pictures a patient uploaded on one date.
 */
public class PatientBookModel {

    private String date;
    private List<P> list;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<P> getList() {
        return list;
    }

    public void setList(List<P> list) {
        this.list = list;
    }

    /**
     * Exposes its picture string both as the public field pic and through getPic.
     */
    public static class P {
        public String pic;

        public String getPic() {
            return pic;
        }
    }
}
