/*
 * One dose entry made of a time string and a num string, both stored as given.
 */
package com.talveno.doctor.mvp.model;

public class MedicationMedicine {

    /**
     * time : 早上
     * num : 1
     */
    public String time;
    public String num;

    public MedicationMedicine() {
    }

    public MedicationMedicine(String time, String num) {
        this.time = time;
        this.num = num;
    }

}
