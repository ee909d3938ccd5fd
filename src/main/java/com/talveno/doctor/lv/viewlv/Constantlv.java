/*
 * Holds one doctor name in a mutable static string shared across the whole process; it starts
 * empty until assigned.
 */
package com.talveno.doctor.lv.viewlv;

public class Constantlv {
    public static String doctorname="";
}
