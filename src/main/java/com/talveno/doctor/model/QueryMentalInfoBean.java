/*
 * Holds an int length, which is zero by default, and a status string. length has a setter, while
 * status has only a getter.
 */
package com.talveno.doctor.model;

public class QueryMentalInfoBean {
    public int length;
    public String status;

    public String getStatus() {
        return status;
    }


    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
