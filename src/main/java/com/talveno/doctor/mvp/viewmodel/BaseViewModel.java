/*
 * Holds one observable payload of type T plus a plain Status field for subclasses to fill. Status
 * is not observable, so observers read getStatus when data changes.
 */
package com.talveno.doctor.mvp.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class BaseViewModel<T> extends AndroidViewModel {
    private MutableLiveData<T> data = new MutableLiveData<>();
    /**
     * Stays null until a subclass first calls setStatus.
     */
    private Status status;

    public MutableLiveData<T> getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }

    public void setData(T t) {
        // setValue must run on the main thread and notifies active observers synchronously.
        data.setValue(t);
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }


}
