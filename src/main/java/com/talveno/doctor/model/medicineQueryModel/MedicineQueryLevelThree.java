/*
 * Pairs a maxid string with a list of LevelModelThree entries, storing the given list reference
 * rather than a copy; toString embeds each entry's toString.
 */
package com.talveno.doctor.model.medicineQueryModel;

import java.util.List;

public class MedicineQueryLevelThree {

    public String maxid;
    public List<LevelModelThree> lists;

    public MedicineQueryLevelThree() {
    }

    public MedicineQueryLevelThree(String maxid, List<LevelModelThree> lists) {
        this.maxid = maxid;
        this.lists = lists;
    }

    @Override
    public String toString() {
        return "MedicineQueryLevelThree{" +
                "maxid='" + maxid + '\'' +
                ", lists=" + lists +
                '}';
    }
}
