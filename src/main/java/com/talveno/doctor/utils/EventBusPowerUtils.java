/*
 * Wraps a PowerModel list in one event object; the list is not copied, so later changes by the
 * sender are visible.
 */
package com.talveno.doctor.utils;

import com.talveno.doctor.model.PowerModel;

import java.util.ArrayList;

public class EventBusPowerUtils {

    private ArrayList<PowerModel> mdatain;

    public EventBusPowerUtils(ArrayList<PowerModel> mdatain) {

        this.mdatain = mdatain;
    }

    public ArrayList<PowerModel> getMsgIn() {
        return mdatain;
    }

}
