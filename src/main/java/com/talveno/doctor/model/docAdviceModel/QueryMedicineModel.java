/*
 * Serializable holder of brandId, brandName, number, unit and units, all strings; unit and units
 * are separate fields passed in that order, and since both are Strings a swap still compiles.
 */
package com.talveno.doctor.model.docAdviceModel;

import java.io.Serializable;

public class QueryMedicineModel implements Serializable {
    public  String brandId;
    public String brandName;
    public String number;
    public String unit;
    public String units;

    public QueryMedicineModel() {
    }

    public QueryMedicineModel(String brandId, String brandName, String number, String unit, String units) {
        this.brandId = brandId;
        this.brandName = brandName;
        this.number = number;
        this.unit = unit;
        this.units = units;
    }
}
