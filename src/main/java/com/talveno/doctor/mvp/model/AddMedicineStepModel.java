/*
 * Plain data holder for one step of a medicine plan: a stage and a day, both kept as strings, plus
 * the list of dose entries taken on that day.
 */
package com.talveno.doctor.mvp.model;

import java.util.List;

public class AddMedicineStepModel {
    /**
     * stages : 1
     * days : 1
     * taking : [{"name":"早上","dose":"0.2"},{"name":"中午","dose":"4"}]
     */

    public String stages;
    public String days;
    public List<DoctorAdvTimeModel> taking;

    public AddMedicineStepModel() {
    }

    public AddMedicineStepModel(String stages, String days, List<DoctorAdvTimeModel> taking) {
        this.stages = stages;
        this.days = days;
        this.taking = taking;
    }
}
