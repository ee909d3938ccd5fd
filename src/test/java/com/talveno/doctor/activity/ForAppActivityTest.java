package com.talveno.doctor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;

import com.talveno.doctor.AppTest;
import com.talveno.doctor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class ForAppActivityTest extends AppTest {

    @Test
    public void cancellingTheAccountFreezesItAndReturnsToLogin() throws Exception {
        logIn("1002");
        ForAppActivity about = Robolectric.buildActivity(ForAppActivity.class).setup().get();
        about.findViewById(R.id.rl_account_settings).performClick();
        AccountSettingsActivity settings = Robolectric.buildActivity(AccountSettingsActivity.class,
                shadowOf(about).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.account_cancellation).performClick();
        AccountCancellationActivity cancel = Robolectric.buildActivity(AccountCancellationActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        assertFalse(cancel.findViewById(R.id.btn_account_cancellation).isEnabled());

        ((CheckBox) cancel.findViewById(R.id.cb_account_cancellation)).setChecked(true);
        cancel.findViewById(R.id.btn_account_cancellation).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> shadowOf(cancel).peekNextStartedActivity() != null);
        Intent login = shadowOf(cancel).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1", StubServer.db().doctor("1002").remove("logoff"));
    }
}
