package com.talveno.doctor.mvp.model;

/**
 * Medication history answers t1 to t6, with t4extra as the free text that goes with t4.
 */
public class MedicalHistoryMed {

    public String t1;
    public String t2;
    public String t3;
    public String t4;
    public String t4extra;
    public String t5;
    public String t6;

    public MedicalHistoryMed() {
    }
}
