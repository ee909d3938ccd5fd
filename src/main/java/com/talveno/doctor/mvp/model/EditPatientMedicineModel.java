/*
 * Full editable plan for one medicine: its mid, name and unit, a stagedays list, and the flat list
 * of per-day steps in stagedata.
 */
package com.talveno.doctor.mvp.model;

import java.util.List;

public class EditPatientMedicineModel {

    /**
     * mid : 1
     * name : 氟哌啶醇
     * unit : mg
     * stagedays : ["3", "5"]
     * stagedata : [{"stages":"1","days":"1","taking":[{"name":"早上","dose":"0.2"},{"name":"中午","dose":"4"}]},{"stages":"1","days":"2","taking":[{"name":"早上","dose":"0.2"},{"name":"中午","dose":"4"}]},{"stages":"1","days":"3","taking":[{"name":"早上","dose":"0.2"},{"name":"中午","dose":"4"}]},{"stages":"2","days":"1","taking":[{"name":"早上","dose":"0.2"},{"name":"中午","dose":"4"}]},{"stages":"2","days":"2","taking":[{"name":"下午","dose":"6"},{"name":"睡前","dose":"1"}]},{"stages":"2","days":"3","taking":[{"name":"下午","dose":"6"},{"name":"睡前","dose":"1"}]},{"stages":"2","days":"4","taking":[{"name":"下午","dose":"6"},{"name":"睡前","dose":"1"}]},{"stages":"2","days":"5","taking":[{"name":"下午","dose":"6"},{"name":"睡前","dose":"1"}]}]
     */

    public String mid;
    public String name;
    public String unit;
    /**
     * In the sample, stagedays is ["3", "5"] and stagedata holds three stage-1 entries followed by
     * five stage-2 entries, so each value matches the number of day entries for its stage.
     */
    public List<String> stagedays;
    /**
     * Steps are not nested by stage; each AddMedicineStepModel repeats its own stages and days
     * strings.
     */
    public List<AddMedicineStepModel> stagedata;

    public EditPatientMedicineModel() {
    }

    public EditPatientMedicineModel(String mid, String name, String unit, List<String> stagedays, List<AddMedicineStepModel> stagedata) {
        this.mid = mid;
        this.name = name;
        this.unit = unit;
        this.stagedays = stagedays;
        this.stagedata = stagedata;
    }
}
