/*
 * Groups name, tyname and english strings with a list of MedicineDetail entries; the constructor
 * keeps the caller's list reference, not a copy, so later changes to that list show here.
 */
package com.talveno.doctor.model.medicineQueryModel;

import java.util.List;

public class MedicineQueryDetail {

    public String name;
    public String tyname;
    public String english;
    public List<MedicineDetail> list;

    public MedicineQueryDetail() {
    }

    public MedicineQueryDetail(String name, String tyname, String english, List<MedicineDetail> list) {
        this.name = name;
        this.tyname = tyname;
        this.english = english;
        this.list = list;
    }

    @Override
    public String toString() {
        // The list goes through List.toString, which calls MedicineDetail.toString on each entry;
        // a null list prints as null.
        return "MedicineQueryDetail{" +
                "name='" + name + '\'' +
                ", tyname='" + tyname + '\'' +
                ", english='" + english + '\'' +
                ", list=" + list +
                '}';
    }
}
