/*
 * HsmCallBack variant that drives a progress dialog on the given activity directly instead of
 * through the show-dialog event. The dialog is shown in the constructor and dismissed only after
 * the superclass has run onSuccess or onFailed and posted its dismiss event.
 */
package com.talveno.doctor.retrofit;

import com.talveno.doctor.app.BaseActivity;

import retrofit2.Call;
import retrofit2.Response;

public abstract class LoadingHsmCallBack<T> extends HsmCallBack<T>{

    private BaseActivity activity;

    public LoadingHsmCallBack(BaseActivity activity) {
        super(false,true);
        this.activity = activity;
        activity.showProgressDialog();
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        super.onResponse(call, response);
        activity.dismissProgressDialog();
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        super.onFailure(call, t);
        activity.dismissProgressDialog();
    }
}
