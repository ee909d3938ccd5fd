/*
 * Turns a request error into a user message, shows it as a toast and returns the text. The basic
 * handler maps converter exceptions as follows: operation failures show their own message,
 * decryption and JSON errors show a parsing message, logout shows nothing, and anything else shows
 * a generic loading-failed string.
 */
package com.talveno.doctor.retrofit;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.app.App;
import com.talveno.doctor.retrofit.exception.DesDecryptException;
import com.talveno.doctor.retrofit.exception.OperationFailedException;
import com.talveno.doctor.retrofit.exception.OperationLogoutException;

public interface FailureHandler {

    String handleFailure(Throwable error);

    class BasicFailureHandler implements FailureHandler {

        @Override
        public String handleFailure(Throwable error) {
            String msg;
            if (error instanceof OperationFailedException) {
                msg = "操作失败: " + ((OperationFailedException) error).getMessage();
            } else if (error instanceof OperationLogoutException) {
                // A null message suppresses the toast, because DesDecryptConverterFactory has
                // already toasted the logout message.
                msg = null;
            } else if (error instanceof JsonSyntaxException || error instanceof DesDecryptException) {
                msg = App.getInstance().getString(R.string.parsing_failed);
            } else {
                msg = App.getInstance().getString(R.string.loading_failed);
            }
            if (!TextUtils.isEmpty(msg)) {
                CommentUtil.showSingleToast(App.getInstance(), msg);
            }
            return msg;
        }
    }
}
