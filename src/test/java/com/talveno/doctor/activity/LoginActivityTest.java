/*
 * Exercises LoginActivity against the stub server. A good login stores the doctor's identity in
 * shared preferences and opens MainActivity, a wrong password shows the server's message in a
 * dialog, and an empty password or a short phone is refused locally before any request. A password
 * reset goes through EmptyWordActivity with the SMS code read from the stub's store. A request
 * made with a session token the server does not know sends the app back to login. Every test
 * starts from openLogin, which stores a fresh session token and opens the login screen with
 * cb_login already clicked.
 */
package com.talveno.doctor.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.talveno.doctor.AppTest;
import com.talveno.doctor.R;
import com.talveno.doctor.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

    /**
     * Rebuilt before each test by openLogin.
     */
    private LoginActivity login;

    @Before
    public void openLogin() {
        // The token from newSession is stored before the screen opens; the first test later checks
        // that the token saved after login maps, in the stub, to doctor 1001.
        SPUtils.put(RuntimeEnvironment.getApplication(), "utoken", newSession());
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.cb_login).performClick();
    }

    /**
     * Overloads the base class's one-argument logIn: this one types into the open form and presses
     * the button, and leaves waiting for the result to the caller.
     */
    private void logIn(String mobile, String password) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_checkcode)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
    }

    @Test
    public void theSeededDoctorLogsIn() throws Exception {
        logIn("13800000001", "123456");
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertEquals("1", SPUtils.getString(login, "islogin"));
        assertEquals("1001", SPUtils.getString(login, "doctor_id"));
        assertEquals("王明", SPUtils.getString(login, "doctor_name"));
        // The token saved after login must be a key in the stub's sessions map, bound to doctor
        // 1001.
        assertEquals(StubServer.db().sessions.get(SPUtils.getString(login, "utoken")).doctorId, "1001");
        // push_token must be stored and non-empty after a successful login.
        assertFalse(SPUtils.getString(login, "push_token").isEmpty());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        logIn("13800000001", "wrong");
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("密码错误", shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anEmptyPasswordOrABadPhoneIsNotSent() {
        // The request count is read before and after; equal counts prove that neither bad form
        // reached the server.
        int requests = StubServer.requests();
        logIn("13800000001", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // A seven-digit phone is refused with its own toast.
        logIn("1380000", "123456");
        assertEquals("电话错误", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, StubServer.requests());
    }

    @Test
    public void forgottenPasswordIsReplacedWithAnSmsCode() throws Exception {
        login.findViewById(R.id.forget).performClick();
        Intent forget = shadowOf(login).getNextStartedActivity();
        EmptyWordActivity empty = Robolectric.buildActivity(EmptyWordActivity.class, forget).setup().get();
        ((EditText) empty.findViewById(R.id.empty_phone)).setText("13900000002");
        empty.findViewById(R.id.empty_get_check_code).performClick();
        waitUntil(() -> StubServer.db().smsCode("13900000002") != null);

        String code = StubServer.db().smsCode("13900000002");
        ((EditText) empty.findViewById(R.id.empty_checkcode)).setText(code.equals("000000") ? "000001" : "000000");
        ((EditText) empty.findViewById(R.id.empty_pwd)).setText("newpass");
        empty.findViewById(R.id.empty_save).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("验证码错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        ((EditText) empty.findViewById(R.id.empty_checkcode)).setText(code);
        empty.findViewById(R.id.empty_save).performClick();
        waitUntil(() -> "修改成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(empty.isFinishing());

        // On the same login screen, the old password must now be refused and the new one accepted.
        logIn("13900000002", "abc123");
        waitUntil(() -> "密码错误".equals(ShadowAlertDialog.getLatestAlertDialog() == null ? null
                : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        logIn("13900000002", "newpass");
        // peek rather than get leaves the started Intent in the queue.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
    }

    @Test
    public void anUnknownSessionReturnsToLogin() throws Exception {
        // An unknown token makes the next server call fail its session check; the app is expected
        // to open LoginActivity, store a token the stub knows, and set islogin to 0.
        SPUtils.put(login, "utoken", "expired");
        EmptyWordActivity empty = Robolectric.buildActivity(EmptyWordActivity.class).setup().get();
        ((EditText) empty.findViewById(R.id.empty_phone)).setText("13900000002");
        empty.findViewById(R.id.empty_get_check_code).performClick();
        assertEquals(LoginActivity.class.getName(), next(empty).getComponent().getClassName());
        assertTrue(StubServer.db().sessions.containsKey(SPUtils.getString(empty, "utoken")));
        assertEquals("0", SPUtils.getString(empty, "islogin"));
    }
}
