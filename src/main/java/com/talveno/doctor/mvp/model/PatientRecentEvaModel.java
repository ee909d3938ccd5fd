/*
 * One page of recent evaluation results: a page string and a userlist of PatientNewModel entries,
 * which the sample shows may be empty.
 */
package com.talveno.doctor.mvp.model;

import java.util.List;

public class PatientRecentEvaModel {

    /**
     * page : 2
     * userlist : []
     */

    public String page;
    public List<PatientNewModel> userlist;

    public PatientRecentEvaModel() {

    }

    public PatientRecentEvaModel(String page, List<PatientNewModel> userlist) {
        this.page = page;
        this.userlist = userlist;
    }
}
