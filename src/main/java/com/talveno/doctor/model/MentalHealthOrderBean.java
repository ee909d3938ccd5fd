/*
 * Pairs a date label string with an int count; the defaults are a preset label and 0.
 */
package com.talveno.doctor.model;

public class MentalHealthOrderBean {

    /**
     * date : 2022年11月1日
     * count : 5
     */

    public String date = "2022年11月1日";
    public int count = 0;

    public String getDate() {
        return date;
    }

    public int getCount() {
        return count;
    }
}
