/*
 * Top level of a medication record: a date string, a type string and a list of MedicationItemModel
 * entries, each carrying its own per-day dose lists.
 */
package com.talveno.doctor.mvp.model;

import java.util.List;

public class MedicationModel {

    /**
     * date : 03-29 09:18
     * type : 1
     * lists : [{"mid":"1","name":"碳酸氢钠", "isstop":"0","lists":[{"days":"1", "doses":[{"time":"早上","num":"1"},{"time":"中午","num":"2"},{"time":"下午","num":"3"},{"time":"晚上","num":"4"}]},{"days":"2", "doses":[{"time":"早上","num":"1"},{"time":"中午","num":"1"},{"time":"下午","num":"1"},{"time":"晚上","num":"2"}]},{"days":"3", "doses":[{"time":"早上","num":"1"},{"time":"中午","num":"1"},{"time":"下午","num":"1"},{"time":"晚上","num":"1"}]}]},{"mid":"2","name":"小苏打", "isstop":"0","lists":[{"days":"1", "doses":[{"time":"早上","num":"1"}]}]}]
     */

    public String date;
    public String type;
    public List<MedicationItemModel> lists;

    public MedicationModel() {
    }

    public MedicationModel(String date, String type, List<MedicationItemModel> lists) {
        this.date = date;
        this.type = type;
        this.lists = lists;
    }

}
