/*
 * Wraps the platform AlertDialog in a chained builder. builder() must be called first, because
 * every setter and show, isShow and dismiss work on the dialog it creates. Button presses are
 * passed on as View.OnClickListener calls with the pressed Button. Message gravity is stored until
 * show, because the message TextView can only be looked up once the dialog is showing.
 */
package com.talveno.doctor.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

/**
 * 提示框: new AlertDialog(context).builder().setTitle(..).setMsg(..).setPositiveButton(..).show()
 */
public class AlertDialog {

    private Context context;
    private android.app.AlertDialog dialog;
    /**
     * -1 means no gravity was set and the default is kept.
     */
    private int msgGravity = -1;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        // Each call creates a fresh dialog, so settings made before it are lost.
        dialog = new android.app.AlertDialog.Builder(context).create();
        return this;
    }

    public AlertDialog setTitle(String title) {
        dialog.setTitle(title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        dialog.setMessage(msg);
        return this;
    }

    public AlertDialog setMsgGravity(int gravity) {
        msgGravity = gravity;
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        return setButton(DialogInterface.BUTTON_POSITIVE, text, listener);
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        return setButton(DialogInterface.BUTTON_NEGATIVE, text, listener);
    }

    private AlertDialog setButton(int which, String text, final View.OnClickListener listener) {
        // The platform dialog closes itself after a button press, so the listener does not need to
        // call dismiss.
        dialog.setButton(which, text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int w) {
                // A null listener gives a button that only closes the dialog.
                if (listener != null) {
                    // getButton turns the pressed button's id back into its Button view for the
                    // listener.
                    listener.onClick(dialog.getButton(w));
                }
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
        // The message view is only reachable after show(), which is why gravity is applied here
        // and not in setMsgGravity.
        if (msgGravity != -1) {
            ((TextView) dialog.findViewById(android.R.id.message)).setGravity(msgGravity);
        }
    }

    public boolean isShow() {
        // False before show() and after dismiss().
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
