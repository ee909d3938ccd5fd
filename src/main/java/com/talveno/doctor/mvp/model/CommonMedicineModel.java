/*
 * Data holder for a medicine brand's id, name and unit, plus a stagedays string list that the
 * three-argument constructor leaves null.
 */
package com.talveno.doctor.mvp.model;

import java.util.List;

public class CommonMedicineModel {

    public String brandId;
    public String brandName;
    public String brandUnit;
    public List<String> stagedays;

    public CommonMedicineModel() {
    }

    public CommonMedicineModel(String brandId, String brandName, String brandUnit) {
        this.brandId = brandId;
        this.brandName = brandName;
        this.brandUnit = brandUnit;
    }
}
