package com.talveno.doctor.activity;

import com.talveno.doctor.AppTest;
import com.talveno.doctor.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import server.StubServer;

import static org.junit.Assert.assertFalse;

public class MainActivityTest extends AppTest {

    @Before
    public void logInDoctor() {
        logIn("1001");
    }

    @Test
    public void homeShowsTheDoctorsCardAndTheNews() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> shows(main, "王明"));
        waitUntil(() -> shows(main, "市第一医院") && shows(main, "失眠的认知行为治疗"));
        assertFalse(shows(main, "修复已知问题\n"));
    }

    @Test
    public void aNewerForcedVersionShowsTheUpdatePanel() throws Exception {
        StubServer.db().seed.getJSONObject("version").put("v", "9.0.0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.findViewById(R.id.main_update) != null && shows(main, "修复已知问题\n"));
        StubServer.db().seed.getJSONObject("version").put("v", "4.9.0");
    }
}
