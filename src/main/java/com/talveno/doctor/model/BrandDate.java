/*
 * Serializable holder of five time-of-day strings, plus a fixed list of the Chinese
 * medication-timing labels defined in the nested enum.
 */
package com.talveno.doctor.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class BrandDate implements Serializable {


    /**
     * morning : 09:25
     * nece : 18:09
     * noon : 18:07
     * night : 18:08
     * sleep : 20：00
     */

    public String morning;
    public String nece;
    public String noon;
    public String night;
    public String sleep;


    /**
     * Returns the labels in enum declaration order; Arrays.asList gives a fixed-size list, so add
     * or remove on it throws UnsupportedOperationException.
     */
    public static List<String> getMedicineDates() {
        return Arrays.asList(MedicineDate.MORNING.getName(),
                MedicineDate.NOON.getName(),
                MedicineDate.NIGHT.getName(),
                MedicineDate.SLEEP.getName(),
                MedicineDate.NECE.getName());
    }

    /**
     * Each constant stores its display label, and getName returns that label unchanged.
     */
    public enum MedicineDate {
        MORNING("早饭后"),
        NOON("中饭后"),
        NIGHT("晚饭后"),
        SLEEP("睡前"),
        NECE("必要时");
        private String name;

        MedicineDate(String s) {
            name = s;
        }

        public String getName() {
            return name;
        }
    }
}
