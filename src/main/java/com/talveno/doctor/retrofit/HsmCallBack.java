/*
 * Turns Retrofit callbacks into a success hook plus shared failure handling, reported through
 * EventBus events or toasts. The constructor may post a show-dialog event. onResponse sends 2xx
 * responses to the abstract onSuccess and sends every other response to onFailed as a
 * SystemException carrying the error-body text. onFailure passes the transport error straight to
 * onFailed. Both paths end in onFinish, which posts the dismiss-dialog event.
 */
package com.talveno.doctor.retrofit;

import android.widget.Toast;

import com.talveno.doctor.app.App;
import com.talveno.doctor.retrofit.exception.SystemException;
import com.talveno.doctor.utils.EventBusUtil;
import com.tencent.bugly.crashreport.BuglyLog;

import de.greenrobot.event.EventBus;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class HsmCallBack<T> implements Callback<T> {

    private boolean isShowProgress;
    private boolean isHandleError;

    public HsmCallBack() {
        this(false, true);
    }

    public HsmCallBack(boolean isShowProgress, boolean isHandleError) {
        this.isShowProgress = isShowProgress;
        this.isHandleError = isHandleError;
        // Called from the constructor, so the show-dialog event is posted when the callback is
        // created, not when the call completes.
        onStart();
    }

    private void onStart() {
        if (isShowProgress) {
            EventBus.getDefault().post(new EventBusUtil("retrofit_request_show_dialog"));
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(call, response.body());
        } else {
            String errorMsg = "";
            // Any failure reading the error body is swallowed, leaving errorMsg empty.
            try {
                ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    errorMsg = errorBody.string();
                }
            } catch (Exception ignored) {
            }
            BuglyLog.v("HsmcallBack onResponse", "errorMsg="+errorMsg);
            onFailed(call, new SystemException(errorMsg));
        }
        onFinish();
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFailed(call, t);
        onFinish();
    }

    protected abstract void onSuccess(Call<T> call, T response);

    protected void onFailed(Call<T> call, Throwable t) {
        // Matching is by simple class name, so subclasses and unlisted types, such as transport
        // errors from onFailure, get no handling.
        switch (t.getClass().getSimpleName()) {
            case "SystemException":
                // The error text is not forwarded; subscribers receive an empty string.
                EventBus.getDefault().post(new EventBusUtil("SystemException", ""));
                break;
            case "OperationFailedNewException":
            case "OperationEndException":
                if (isHandleError) {
                    EventBus.getDefault().post(new EventBusUtil("OperationFailedNewException", t.getMessage()));
                }
                break;
            case "OperationFailedException":
            case "OperationMsgException":
                Toast.makeText(App.getInstance(), t.getMessage(), Toast.LENGTH_LONG).show();
                break;
        }
    }

    private void onFinish() {
        isShowProgress = false;
        EventBus.getDefault().post(new EventBusUtil("retrofit_request_dismiss_dialog"));
    }
}
