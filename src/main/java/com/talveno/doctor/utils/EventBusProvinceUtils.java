/*
 * Wraps a ProvinceModel list in one event object; the reference is stored and returned as is, and
 * null is accepted.
 */
package com.talveno.doctor.utils;

import com.talveno.doctor.model.ProvinceModel;

import java.util.ArrayList;

public class EventBusProvinceUtils {

    private ArrayList<ProvinceModel> mdatain;

    public EventBusProvinceUtils(ArrayList<ProvinceModel> mdatain) {

        this.mdatain = mdatain;
    }

    public ArrayList<ProvinceModel> getMsgIn() {
        return mdatain;
    }

}
