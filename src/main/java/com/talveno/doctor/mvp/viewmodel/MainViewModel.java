/*
 * Issues no requests and only holds four public LiveData fields for observers to exchange a
 * view-state flag, a patient-type list, and reset and confirm strings. Nothing in this class
 * writes to any of them.
 */
package com.talveno.doctor.mvp.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.talveno.doctor.mvp.model.PatientTypeModel;

import java.util.List;

public class MainViewModel extends BaseViewModel<String> {

    public MutableLiveData<Boolean> changeViewStatus = new MutableLiveData<>();

    public MutableLiveData<List<PatientTypeModel>> typeDataList = new MutableLiveData<>();

    public MutableLiveData<String> reset = new MutableLiveData<>();

    public MutableLiveData<String> confirm = new MutableLiveData<>();

    public MainViewModel(@NonNull Application application) {
        super(application);
    }

}
