/*
 * Pairs a maxid string with a list of LevelModelOne entries, keeping the caller's list reference;
 * toString nests each entry's own toString output.
 */
package com.talveno.doctor.model.medicineQueryModel;

import java.util.List;

public class MedicineQueryLevelOne {


    public String maxid;
    public List<LevelModelOne> lists;

    public MedicineQueryLevelOne() {
    }

    public MedicineQueryLevelOne(String maxid, List<LevelModelOne> lists) {
        this.maxid = maxid;
        this.lists = lists;
    }

    @Override
    public String toString() {
        return "MedicineQueryLevelOne{" +
                "maxid='" + maxid + '\'' +
                ", lists=" + lists +
                '}';
    }
}
