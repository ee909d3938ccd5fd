/*
 * A BaseViewModel with a String payload that adds no requests of its own.
 */
package com.talveno.doctor.mvp.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

public class CallPrescribeViewModel extends BaseViewModel<String> {
    public CallPrescribeViewModel(@NonNull Application application) {
        super(application);
    }
}
