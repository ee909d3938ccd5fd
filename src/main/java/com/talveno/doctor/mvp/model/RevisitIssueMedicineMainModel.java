/*
 * Pairs a diagnose string with a list of RevisitIssueMedicineModel entries; the constructor stores
 * the passed list reference, not a copy.
 */
package com.talveno.doctor.mvp.model;

import java.util.List;

public class RevisitIssueMedicineMainModel {
    public String  diagnose;
    public List<RevisitIssueMedicineModel> list;

    public RevisitIssueMedicineMainModel(String diagnose, List<RevisitIssueMedicineModel> list) {
        this.diagnose = diagnose;
        this.list = list;
    }

    public RevisitIssueMedicineMainModel() {
    }
}
