/*
 * Combines one RevisitMedicineDetailBasicModel with an ArrayList of
 * RevisitMedicineDetailMedicineModel entries; the constructor stores both references as passed,
 * and the empty one leaves them null.
 */
package com.talveno.doctor.mvp.model;

import java.util.ArrayList;

public class RevisitMedicineDetailModel {
    public RevisitMedicineDetailBasicModel info;
    public ArrayList<RevisitMedicineDetailMedicineModel> prescribe;

    public RevisitMedicineDetailModel(RevisitMedicineDetailBasicModel info, ArrayList<RevisitMedicineDetailMedicineModel> prescribe) {
        this.info = info;
        this.prescribe = prescribe;
    }

    public RevisitMedicineDetailModel() {
    }
}
