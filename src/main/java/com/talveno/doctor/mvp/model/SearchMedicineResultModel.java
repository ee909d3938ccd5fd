/*
 * Wraps one LevelModelThree list, which starts null because no constructor is declared.
 */
package com.talveno.doctor.mvp.model;

import com.talveno.doctor.model.medicineQueryModel.LevelModelThree;

import java.util.List;

public class SearchMedicineResultModel {

    public List<LevelModelThree> lists;

}
