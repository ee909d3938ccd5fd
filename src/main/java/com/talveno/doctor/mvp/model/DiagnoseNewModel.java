/*
 * Diagnosis data in a list-based shape: diagnose is a string list, and the comorbid and body
 * entries use PersonalHisComorbid instead of DiagnoseItemModel.
 */
package com.talveno.doctor.mvp.model;

import java.util.List;

public class DiagnoseNewModel {

    public List<String> diagnose; //阶段
    public String isfollow;
    public List<DiagnoseItemModel> state;
    public List<PersonalHisComorbid> comorbid;
    public String groupname;
    public List<PersonalHisComorbid> body;
    /**
     * research has no constructor parameter, so it is only set by direct assignment.
     */
    public String research;


    public DiagnoseNewModel() {
    }

    public DiagnoseNewModel(List<String> diagnose, String isfollow, List<DiagnoseItemModel> state, List<PersonalHisComorbid> comorbid, String groupname, List<PersonalHisComorbid> body) {
        this.diagnose = diagnose;
        this.isfollow = isfollow;
        this.state = state;
        this.comorbid = comorbid;
        this.groupname = groupname;
        this.body = body;
    }
}
