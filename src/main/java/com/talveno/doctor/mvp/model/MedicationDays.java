/*
 * One numbered day of a medication schedule, with its doses as MedicationMedicine time and num
 * pairs, all kept as strings.
 */
package com.talveno.doctor.mvp.model;

import java.util.List;

public class MedicationDays {

    /**
     * days : 1
     * doses : [{"time":"早上","num":"1"},{"time":"中午","num":"2"},{"time":"下午","num":"3"},{"time":"晚上","num":"4"}]
     */

    public String days;
    public List<MedicationMedicine> doses;

    public MedicationDays() {
    }

    public MedicationDays(String days, List<MedicationMedicine> doses) {
        this.days = days;
        this.doses = doses;
    }

}
