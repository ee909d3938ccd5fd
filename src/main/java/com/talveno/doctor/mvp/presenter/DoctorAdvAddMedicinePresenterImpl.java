/*
 * Passes the screen's load, add and save requests straight to DoctorAdvAddMedicineViewModel and
 * reacts to the three LiveData streams observed in initView. A load shows the model on SUCCESS and
 * a network error for any other status. Add and save share one rule: a null or empty result string
 * means failure, and any non-empty result closes the screen through finishActivity. Call initView
 * once before making requests, since results reach the view only through these observers.
 */
package com.talveno.doctor.mvp.presenter;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.mvp.model.EditPatientMedicineModel;
import com.talveno.doctor.mvp.view.DoctorAdvAddMedicineView;
import com.talveno.doctor.mvp.viewmodel.DoctorAdvAddMedicineViewModel;
import com.talveno.doctor.mvp.viewmodel.Status;

public class DoctorAdvAddMedicinePresenterImpl implements DoctorAdvAddMedicinePresenter {
    private DoctorAdvAddMedicineView view;
    private DoctorAdvAddMedicineViewModel viewModel;

    public DoctorAdvAddMedicinePresenterImpl(DoctorAdvAddMedicineView view, DoctorAdvAddMedicineViewModel viewModel) {
        this.view = view;
        this.viewModel = viewModel;
    }

    @Override
    public void initHttpData(String id) {
        viewModel.setHttpValue(id);
    }

    @Override
    public void addHttpData(String patientid, String number, String name, String price) {
        // The values are forwarded unchanged, and this layer does not check number or price.
        viewModel.addMedicine(patientid, number, name, price);
    }

    @Override
    public void saveHttpData(String id, String content) {
        viewModel.saveMedicine(id, content);
    }

    @Override
    public void initHttpData(BaseActivity context) {

    }

    @Override
    public void initView() {
        viewModel.getData().observe(view, new Observer<EditPatientMedicineModel>() {
            @Override
            public void onChanged(EditPatientMedicineModel editPatientMedicineModel) {
                if (viewModel.getStatus() == Status.SUCCESS) {
                    view.showHaveDataView(editPatientMedicineModel);
                } else {
                    view.showErrorMsg("请检查您的网络");
                }
            }
        });
        viewModel.getAddLiveData().observe(view, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // TextUtils.isEmpty treats null and "" alike, so either one shows the error and
                // leaves the screen open.
                if (TextUtils.isEmpty(s)) {
                    view.showErrorMsg("请检查您的网络");
                } else {
                    view.finishActivity();
                }
            }
        });
        viewModel.getSaveLiveData().observe(view, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Follows the same rule as the add result: an empty string is a failure, and any
                // content is a success that closes the screen.
                if (TextUtils.isEmpty(s)) {
                    view.showErrorMsg("请检查您的网络");
                } else {
                    view.finishActivity();
                }
            }
        });
    }
}
