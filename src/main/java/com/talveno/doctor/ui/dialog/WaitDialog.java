/*
 * A progress dialog with fixed "please wait" text for network requests; touches outside it do not
 * close it.
 */
package com.talveno.doctor.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 网络请求等待框
 */
public class WaitDialog extends ProgressDialog {

    public WaitDialog(Context context) {
        super(context);
        setMessage("请稍候...");
        setCanceledOnTouchOutside(false);
    }
}
