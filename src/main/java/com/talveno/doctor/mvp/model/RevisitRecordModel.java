/*
 * Groups three lists of strings with an ArrayList of Serializable RevisitMedicalModel entries; the
 * constructor stores each reference as passed.
 */
package com.talveno.doctor.mvp.model;

import java.util.ArrayList;
import java.util.List;

public class RevisitRecordModel {

    public List<String> clinicpic;
    public List<String> hospitalpic;
    public List<String> inspectpic;
    /**
     * Typed as ArrayList rather than List, so callers must supply that concrete class.
     */
    public ArrayList<RevisitMedicalModel> medical;

    public RevisitRecordModel() {
    }

    public RevisitRecordModel(List<String> clinicpic, List<String> hospitalpic, List<String> inspectpic, ArrayList<RevisitMedicalModel> medical) {
        this.clinicpic = clinicpic;
        this.hospitalpic = hospitalpic;
        this.inspectpic = inspectpic;
        this.medical = medical;
    }

}
