/*
 * Pairs a maxid string with a list of LevelModelTwo entries, storing the given list reference;
 * toString embeds each entry's own toString output.
 */
package com.talveno.doctor.model.medicineQueryModel;

import java.util.List;

public class MedicineQueryLevelTwo {

    public String maxid;
    public List<LevelModelTwo> lists;

    public MedicineQueryLevelTwo() {
    }

    public MedicineQueryLevelTwo(String maxid, List<LevelModelTwo> lists) {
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
