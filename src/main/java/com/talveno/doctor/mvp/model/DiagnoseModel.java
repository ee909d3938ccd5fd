/*
 * Groups diagnosis items into four separate lists next to a single diagnose string; each list
 * holds DiagnoseItemModel entries and stays null when the no-argument constructor is used.
 */
package com.talveno.doctor.mvp.model;

import java.util.List;

public class DiagnoseModel {

    public String diagnose; //阶段
    public List<DiagnoseItemModel> common;
    public List<DiagnoseItemModel> disease;
    public List<DiagnoseItemModel> news;
    public List<DiagnoseItemModel> state;

    public DiagnoseModel() {
    }

    public DiagnoseModel(String diagnose, List<DiagnoseItemModel> common, List<DiagnoseItemModel> disease, List<DiagnoseItemModel> news, List<DiagnoseItemModel> state) {
        this.diagnose = diagnose;
        this.common = common;
        this.disease = disease;
        this.news = news;
        this.state = state;
    }
}
