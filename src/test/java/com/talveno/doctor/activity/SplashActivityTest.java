/*
 * Checks the splash screen's three starts: a first run that shows the privacy policy popup and
 * accepts it, a first run that refuses it, and a run with a login already stored. Accepting must
 * record the consent, get a session token the stub server knows and open the login screen. A
 * stored login must lead to the main screen once the splash delay has passed.
 */
package com.talveno.doctor.activity;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.talveno.doctor.AppTest;
import com.talveno.doctor.R;
import com.talveno.doctor.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTest {

    @Test
    public void firstStartAsksForThePrivacyPolicyThenGetsATokenAndOpensLogin() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) popup.findViewById(R.id.tv_message)).getText().toString().contains("隐私权政策"));

        popup.findViewById(R.id.yes).performClick();
        // Accepting stores the consent flag, and the new "utoken" must be a session the stub
        // server holds, while "islogin" stays "0".
        assertTrue(SPUtils.getBoolean(splash, "Privacy_Policy"));
        assertEquals(LoginActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(StubServer.db().sessions.containsKey(SPUtils.getString(splash, "utoken")));
        assertEquals("0", SPUtils.getString(splash, "islogin"));
    }

    @Test
    public void refusingThePrivacyPolicyFinishesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertTrue(splash.isFinishing());
        // Refusing finishes the splash screen without storing consent.
        assertTrue(!SPUtils.getBoolean(splash, "Privacy_Policy"));
    }

    @Test
    public void aStoredLoginGoesToMain() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "islogin", "1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Running the main looper two seconds ahead lets the delayed move to the main screen fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
