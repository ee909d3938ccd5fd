/*
 * Holds six public string fields, set directly or through the five-argument constructor.
 */
package com.talveno.doctor.mvp.model;

public class RevisitIssueMedicineModel {
    public String prescribeid;
    public String status;
    public String title;
    public String rate;
    public String num;
    public String dose;

    public RevisitIssueMedicineModel() {
    }

    /**
     * Takes no status argument, so status stays null until assigned directly.
     */
    public RevisitIssueMedicineModel(String prescribeid, String title, String rate, String num, String dose) {
        this.prescribeid = prescribeid;
        this.title = title;
        this.rate = rate;
        this.num = num;
        this.dose = dose;
    }

}
