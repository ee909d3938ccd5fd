/*
 * Walks as doctor 1002 from ForAppActivity through account settings to the cancellation screen and
 * confirms the cancellation. It then checks that the stub's doctor row is marked logoff 1 and that
 * the app goes to LoginActivity. Finally it builds that login screen from the returned Intent,
 * tries the account's phone and password, and expects the frozen-account message in a dialog with
 * no further activity started.
 */
package com.talveno.doctor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.talveno.doctor.AppTest;
import com.talveno.doctor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ForAppActivityTest extends AppTest {

    @Test
    public void cancellingTheAccountFreezesItAndItNoLongerLogsIn() throws Exception {
        logIn("1002");
        ForAppActivity about = Robolectric.buildActivity(ForAppActivity.class).setup().get();
        about.findViewById(R.id.rl_account_settings).performClick();
        AccountSettingsActivity settings = Robolectric.buildActivity(AccountSettingsActivity.class,
                shadowOf(about).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.account_cancellation).performClick();
        AccountCancellationActivity cancel = Robolectric.buildActivity(AccountCancellationActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // The cancel button must start disabled, before the agreement checkbox is ticked.
        assertFalse(cancel.findViewById(R.id.btn_account_cancellation).isEnabled());

        ((CheckBox) cancel.findViewById(R.id.cb_account_cancellation)).setChecked(true);
        // The dialog that follows is answered with its negative button, which in this flow is the
        // one that goes on with the cancellation.
        cancel.findViewById(R.id.btn_account_cancellation).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent login = next(cancel);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The server side is checked directly: the logoff field on doctor 1002's row must be the
        // string "1".
        assertEquals("1", StubServer.db().doctor("1002").getString("logoff"));

        // the frozen account no longer logs in
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        // As in LoginActivityTest, cb_login is clicked before the credentials are typed.
        again.findViewById(R.id.cb_login).performClick();
        ((EditText) again.findViewById(R.id.et_phone)).setText("13900000002");
        ((EditText) again.findViewById(R.id.et_checkcode)).setText("abc123");
        again.findViewById(R.id.bt_login).performClick();
        waitUntil(() -> "该账号已申请注销，审核期间账号处于冻结状态".equals(
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        // No started activity means the frozen account stayed on the login screen.
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
