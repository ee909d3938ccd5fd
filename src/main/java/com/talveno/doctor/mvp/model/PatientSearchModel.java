/*
 * Search result holding a list of PatientNewModel entries; no constructor is declared.
 */
package com.talveno.doctor.mvp.model;

import java.util.List;

public class PatientSearchModel {

    public List<PatientNewModel> list;
}
