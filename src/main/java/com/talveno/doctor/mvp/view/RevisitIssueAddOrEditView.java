/*
 * Callbacks for adding or editing an entry: existing data, a medicine list to pick from, the
 * chosen medicine, error text and save success; implementers are LifecycleOwners.
 */
package com.talveno.doctor.mvp.view;

import androidx.lifecycle.LifecycleOwner;

import com.talveno.doctor.model.RevisitIssueAddModel;
import com.talveno.doctor.mvp.model.RevisitIssueQueryMedicineModel;

import java.util.List;

public interface RevisitIssueAddOrEditView extends LifecycleOwner {
   /**
    * Takes a model from the com.talveno.doctor.model package, unlike the mvp.model types used
    * beside it.
    */
   void showHaveData(RevisitIssueAddModel data);
   void showMedicineList(List<RevisitIssueQueryMedicineModel> medicineModels);
   void showAfterSelectName(RevisitIssueQueryMedicineModel data);
   void showErrorMsg(String msg);
   void saveSuccess();
}
