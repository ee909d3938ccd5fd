package com.talveno.doctor.mvp.model;

import java.util.List;

/**
 * A patient's revisit as the prescribing screen opens it: the patient, the diagnosis group and
 * the medicines already prescribed.
 */
public class PrescribingModel {

    private String revisitid;
    private String groupname;
    private PatientInfo patientInfo;
    private List<RevisitIssueMedicineModel> list;

    public String getRevisitid() {
        return revisitid;
    }

    public String getGroupname() {
        return groupname;
    }

    public PatientInfo getPatientInfo() {
        return patientInfo;
    }

    public List<RevisitIssueMedicineModel> getList() {
        return list;
    }

    public static class PatientInfo {
        private String name;
        private String sex;
        private String age;

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }
    }
}
