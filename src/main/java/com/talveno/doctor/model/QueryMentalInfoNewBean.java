/*
 * Holds only a status string, readable directly or through its getter.
 */
package com.talveno.doctor.model;

public class QueryMentalInfoNewBean {
    public String status;

    public String getStatus() {
        return status;
    }


}
