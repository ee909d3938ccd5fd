/*
 * Holds seven public strings, set in declaration order by the full constructor or left null by the
 * empty one.
 */
package com.talveno.doctor.mvp.model;

public class RevisitIssueQueryMedicineModel {
    public String brandid;
    public String brandname;
    public String number;
    public String unit;
    public String units;
    /**
     * Kept as a String like the others, so numeric use means parsing it first.
     */
    public String maxnum;
    public String maxtips;


    public RevisitIssueQueryMedicineModel() {
    }

    public RevisitIssueQueryMedicineModel(String brandid, String brandname, String number, String unit, String units, String maxnum, String maxtips) {
        this.brandid = brandid;
        this.brandname = brandname;
        this.number = number;
        this.unit = unit;
        this.units = units;
        this.maxnum = maxnum;
        this.maxtips = maxtips;
    }
}
