/*
 * Pairs a twoid string with an int position; both are public and set by the only constructor.
 */
package com.talveno.doctor.model;

public class MedicineEventModel1 {
     public String twoid;
     public int position;

    public MedicineEventModel1( String twoid, int position) {
        this.twoid = twoid;
        this.position = position;
    }
}
