/*
 * Holds title, content and money strings; money is text, so any sum over these entries needs
 * parsing first.
 */
package com.talveno.doctor.mvp.model;

public class RevisitMedicineDetailMedicineModel {
    public String title;
    public String content;
    public String money;

    public RevisitMedicineDetailMedicineModel() {
    }

    public RevisitMedicineDetailMedicineModel(String title, String content, String money) {
        this.title = title;
        this.content = content;
        this.money = money;
    }

}
