/*
 * One medicine in a medication record, with a mid, a name, an isstop string and its day-by-day
 * lists; shouldAnimation is a boolean kept alongside the data.
 */
package com.talveno.doctor.mvp.model;

import java.util.List;

public class MedicationItemModel {
    /**
     * mid : 1
     * name :碳酸氢钠
     * isstop:0
     * lists :[{"days":"1", "doses":[{"time":"早上","num":"1"},{"time":"中午","num":"2"},{"time":"下午","num":"3"},{"time":"晚上","num":"4"}]},
     */

    public String days;
    public String num;
    public String time;
    public String units;
    public String usage;
    public String mid;
    public String name;
    public String isstop;
    public List<MedicationDays> lists;
    public boolean shouldAnimation;

    public MedicationItemModel() {
    }

    public MedicationItemModel(String mid, String name, String isstop, List<MedicationDays> lists, boolean shouldAnimation) {
        this.mid = mid;
        this.name = name;
        this.isstop = isstop;
        this.lists = lists;
        this.shouldAnimation = shouldAnimation;
    }

}
