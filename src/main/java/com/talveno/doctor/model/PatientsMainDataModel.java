/*
 * Serializable container that pairs one PatientsDataModel with a list of SleepchartModel entries
 * and four text fields. It has only the default constructor, so every field starts null.
 */
package com.talveno.doctor.model;

import java.io.Serializable;
import java.util.List;

public class PatientsMainDataModel implements Serializable{
    public PatientsDataModel basedata;
    public List<SleepchartModel> sleepchart;
    public String pgstr;
    public String groupname;
    public String tips;
    public String revisittips;
}
