/*
 * Serializable holder of brand_id, brand_name and brand_num strings plus a BrandDate; a non-null
 * brandDate must itself be Serializable for Java serialization of this object to succeed.
 */
package com.talveno.doctor.model.docAdviceModel;

import com.talveno.doctor.model.BrandDate;

import java.io.Serializable;

public class ModifyMedicineModel implements Serializable {
    public String brand_id;
    public String brand_name;
    public BrandDate brandDate;
    public String brand_num;

    public ModifyMedicineModel() {
    }

    public ModifyMedicineModel(String brand_id, String brand_name, BrandDate brandDate, String brand_num) {
        this.brand_id = brand_id;
        this.brand_name = brand_name;
        this.brandDate = brandDate;
        this.brand_num = brand_num;
    }
}
