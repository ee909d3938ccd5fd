/*
 * Wraps one MedicineEventModel in an event object; with no setter, the reference from construction
 * is never replaced.
 */
package com.talveno.doctor.utils;

import com.talveno.doctor.model.MedicineEventModel;

public class EventBusMedicineUtils {

    private MedicineEventModel mdatain;

    public EventBusMedicineUtils(MedicineEventModel mdatain) {

        this.mdatain = mdatain;
    }

    public MedicineEventModel getMsgIn() {
        return mdatain;
    }

}
