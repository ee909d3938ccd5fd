/*
 * Serializable holder of three public strings, am, pm and wm, which the constructor sets in that
 * order.
 */
package com.talveno.doctor.model;

import java.io.Serializable;

public class DayModel implements Serializable {
    public String am;
    public String pm;
    public String wm;

    public DayModel(String am, String pm, String wm) {
        this.am = am;
        this.pm = pm;
        this.wm = wm;
    }

    public DayModel() {

    }
}
