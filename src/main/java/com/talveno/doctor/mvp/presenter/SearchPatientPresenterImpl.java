/*
 * Searches patients by key and shows either the matching list or an empty state. The view has to
 * be a FragmentActivity, because the view model is obtained by casting the view to one, so it is
 * shared with anything else that asks that activity for a SearchViewModel. searchPatient registers
 * its result observer on first use, then forwards the key to the view model.
 */
package com.talveno.doctor.mvp.presenter;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.mvp.model.PatientSearchModel;
import com.talveno.doctor.mvp.view.SearchPatientView;
import com.talveno.doctor.mvp.viewmodel.SearchViewModel;
import com.talveno.doctor.mvp.viewmodel.Status;

public class SearchPatientPresenterImpl implements SearchPatientPresenter {

    private SearchViewModel mSearchViewModel;
    private SearchPatientView mView;
    /**
     * Becomes true on the first searchPatient call and never goes back, so repeated searches add
     * no further observers.
     */
    private boolean mObserving;

    public SearchPatientPresenterImpl(SearchPatientView view) {
        mView=view;
        mSearchViewModel=ViewModelProviders.of((FragmentActivity)view).get(SearchViewModel.class);
    }

    @Override
    public void initHttpData(BaseActivity activity) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void searchPatient(String key) {
        // The observer is registered before the request is made. Only the first call registers
        // it on the activity-scoped LiveData.
        if (!mObserving) {
        mObserving = true;
        mSearchViewModel.getData().observe(mView, new Observer<PatientSearchModel>() {
            @Override
            public void onChanged(PatientSearchModel patientSearchModel) {
                // Every other case, including a null model, a null list or a non-success status,
                // falls through to showEmpty.
                if (mSearchViewModel.getStatus() == Status.SUCCESS) {
                    if (patientSearchModel != null && patientSearchModel.list != null && patientSearchModel.list.size() > 0) {
                        mView.showPatientListView(patientSearchModel.list);
                        return;
                    }
                }
                mView.showEmpty();

            }
        });
        }
        mSearchViewModel.getHttpData(key);
    }
}
