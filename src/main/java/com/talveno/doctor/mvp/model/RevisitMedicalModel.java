/*
 * Holds name, rate and dose strings; implementing Serializable with only String fields lets
 * instances pass through Java serialization.
 */
package com.talveno.doctor.mvp.model;

import java.io.Serializable;

public class RevisitMedicalModel implements Serializable {

    public String name;
    public String rate;
    public String dose;

    public RevisitMedicalModel() {
    }

    public RevisitMedicalModel(String name, String rate, String dose) {
        this.name = name;
        this.rate = rate;
        this.dose = dose;
    }

}
