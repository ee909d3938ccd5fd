/*
 * Wraps a CityModel list in one event object; getMsgIn returns the same list reference, not a
 * copy.
 */
package com.talveno.doctor.utils;

import com.talveno.doctor.model.CityModel;

import java.util.ArrayList;

public class EventBusCityUtils {

    private ArrayList<CityModel> mdatain;

    public EventBusCityUtils(ArrayList<CityModel> mdatain) {

        this.mdatain = mdatain;
    }

    public ArrayList<CityModel> getMsgIn() {
        return mdatain;
    }

}
