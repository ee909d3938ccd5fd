/*
 * Wraps one MedicineEventModel1 in an event object; getMsgIn returns the reference given at
 * construction.
 */
package com.talveno.doctor.utils;

import com.talveno.doctor.model.MedicineEventModel1;

public class EventBusMedicineUtils1 {

    private MedicineEventModel1 mdatain;

    public EventBusMedicineUtils1(MedicineEventModel1 mdatain) {

        this.mdatain = mdatain;
    }

    public MedicineEventModel1 getMsgIn() {
        return mdatain;
    }

}
