/*
 * Holds a status string and a tips string, exposed both as public fields and through read-only
 * getters.
 */
package com.talveno.doctor.model;

public class QueryMentalCallBean {
    public String status;
    public String tips;

    public String getTips() {
        return tips;
    }

    public String getStatus() {
        return status;
    }



}
