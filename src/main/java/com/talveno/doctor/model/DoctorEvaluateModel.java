/*
 * Serializable holder of four public strings, evaid, title, status and isedit; status and isedit
 * stay strings and are never parsed here.
 */
package com.talveno.doctor.model;

import java.io.Serializable;

public class DoctorEvaluateModel implements Serializable {
    public String evaid;
    public String title;
    public String status;
    public String isedit;

    public DoctorEvaluateModel(String evaid, String title, String status, String isedit) {
        this.evaid = evaid;
        this.title = title;
        this.status = status;
        this.isedit = isedit;
    }
    public DoctorEvaluateModel() {
    }
}
