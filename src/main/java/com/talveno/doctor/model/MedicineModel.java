/*
 * Serializable pair of public strings, name and brandid, which the constructor sets in that order.
 */
package com.talveno.doctor.model;

import java.io.Serializable;

public class MedicineModel implements Serializable {
    public String name;
    public String brandid;

    public MedicineModel(String name, String brandid) {
        this.name = name;
        this.brandid = brandid;
    }

    public MedicineModel() {
    }
}
