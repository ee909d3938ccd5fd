/*
 * Wraps one PatientsModel in an event object; getMsgIn returns the stored reference unchanged.
 */
package com.talveno.doctor.utils;

import com.talveno.doctor.model.PatientsModel;

public class EventBusPatientUtils {

    private PatientsModel mdatain;

    public EventBusPatientUtils(PatientsModel mdatain) {

        this.mdatain = mdatain;
    }

    public PatientsModel getMsgIn() {
        return mdatain;
    }

}
