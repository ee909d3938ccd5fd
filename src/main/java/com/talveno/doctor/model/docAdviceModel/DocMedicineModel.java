/*
 * Carries one record as eight public string fields, from mid and brand_id through brand_unit, with
 * no parsing or checks, so values such as isstop and createtime stay as text.
 */
package com.talveno.doctor.model.docAdviceModel;

import java.io.Serializable;

public class DocMedicineModel implements Serializable {
    public  String mid;
    public String brand_id;
    public String brand_name;
    public String brand_date;
    public String brand_num;
    public String isstop;
    public String createtime;
    public String brand_unit;

    public DocMedicineModel() {
    }

    /**
     * Every parameter is a String and assignment is purely positional, so swapping two arguments,
     * such as brand_num and brand_unit, still compiles.
     */
    public DocMedicineModel(String mid, String brand_id, String brand_name, String brand_date, String brand_num, String isstop, String createtime, String brand_unit) {
        this.mid = mid;
        this.brand_id = brand_id;
        this.brand_name = brand_name;
        this.brand_date = brand_date;
        this.brand_num = brand_num;
        this.isstop = isstop;
        this.createtime = createtime;
        this.brand_unit = brand_unit;
    }
}
