/*
 * Serializable pair of a time-of-day name and a dose string, used as one entry in a step's taking
 * list.
 */
package com.talveno.doctor.mvp.model;

import java.io.Serializable;

public class DoctorAdvTimeModel implements Serializable {

    /**
     * name : 早上
     * dose : 0.2
     */

    public String name;
    public String dose;

    public DoctorAdvTimeModel() {
    }

    public DoctorAdvTimeModel(String name, String dose) {
        this.name = name;
        this.dose = dose;
    }

}
