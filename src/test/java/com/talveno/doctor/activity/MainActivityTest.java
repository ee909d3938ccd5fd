/*
 * Opens MainActivity as doctor 1001 and checks its home card and news, and that the update panel
 * appears only when the stub reports a newer version. The second test raises the seeded version,
 * accepts the update, answers the prompt shown when not on Wi-Fi, and compares the downloaded
 * update.apk byte for byte with target/resources.ap_.
 */
package com.talveno.doctor.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Environment;

import com.talveno.doctor.AppTest;
import com.talveno.doctor.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import server.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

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
        // The release-note text belongs to the update panel, so its absence shows that no update
        // is offered at the seeded version.
        assertFalse(shows(main, "修复已知问题\n"));
    }

    @Test
    public void aNewerForcedVersionShowsTheUpdatePanelAndDownloadsIt() throws Exception {
        // The stub's seed is edited in place and set back to 4.9.0 at the end of the test.
        StubServer.db().seed.getJSONObject("version").put("v", "9.0.0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.findViewById(R.id.main_update) != null && shows(main, "修复已知问题\n"));

        // Storage and install permissions are granted up front, so the download path does not stop
        // at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        // as on a device, binding the download service starts it
        System.setProperty("robolectric.bindRealServices", "true");
        try {
            main.findViewById(R.id.main_version_ok_click).performClick();
            // not on Wi-Fi: the app asks first
            waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitUntil(() -> shows(main, "已下载，点击安装"));
        } finally {
            // Cleared in finally, so later tests go back to Robolectric's default of not binding
            // real services.
            System.clearProperty("robolectric.bindRealServices");
        }
        File apk = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        assertArrayEquals(Files.readAllBytes(Paths.get("target/resources.ap_")), Files.readAllBytes(apk.toPath()));
        StubServer.db().seed.getJSONObject("version").put("v", "4.9.0");
    }
}
