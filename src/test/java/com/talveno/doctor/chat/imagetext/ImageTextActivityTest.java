/*
 * Tests the consult settings screen opened from the image-text consult screen: it loads the
 * doctor's current switch state and price of "30", saves a switch change and a new price to the
 * stub server, and keeps the save button off when the price field holds a lone point.
 */
package com.talveno.doctor.chat.imagetext;

import android.view.View;
import android.widget.EditText;

import com.talveno.doctor.AppTest;
import com.talveno.doctor.R;
import com.talveno.doctor.activity.ConListSettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ImageTextActivityTest extends AppTest {

    @Test
    public void theConsultSettingsShowAndSaveThePrice() throws Exception {
        logIn("1001");
        ImageTextActivity consults = Robolectric.buildActivity(ImageTextActivity.class).setup().get();
        consults.findViewById(R.id.ll_tuwen_time_setting).performClick();
        ConListSettingActivity settings = Robolectric.buildActivity(ConListSettingActivity.class, shadowOf(consults).getNextStartedActivity()).setup().get();
        EditText price = settings.findViewById(R.id.chart_setting_edit);
        waitUntil(() -> shows(settings, "已开启，患者可以向你发起图文咨询") && "30".equals(price.getText().toString()));

        View toggle = settings.findViewById(R.id.switch_is_stop_consult);
        // The invalidation flag is cleared first so the check below sees only the redraw caused by
        // this tap.
        shadowOf(toggle).clearWasInvalidated();
        toggle.performClick();
        // the switch draws itself: a tap redraws it in its new state
        assertTrue(shadowOf(toggle).wasInvalidated());
        // Switching off updates both the text on screen and the "isimgtext" field of the doctor's
        // settings row.
        waitUntil(() -> shows(settings, "已关闭，不接收图文咨询") && "N".equals(StubServer.db().find("imgtext_settings", "doctorid", "1001").getString("isimgtext")));
        price.setText("50");
        settings.findViewById(R.id.chart_setting_ok_click).performClick();
        waitUntil(() -> "50".equals(StubServer.db().find("imgtext_settings", "doctorid", "1001").getString("price")));
        // Saving the price leaves the switch state that was saved before it.
        assertEquals("N", StubServer.db().find("imgtext_settings", "doctorid", "1001").getString("isimgtext"));
    }

    @Test
    public void aLonePointForThePriceLeavesSaveOff() throws Exception {
        logIn("1001");
        ImageTextActivity consults = Robolectric.buildActivity(ImageTextActivity.class).setup().get();
        consults.findViewById(R.id.ll_tuwen_time_setting).performClick();
        ConListSettingActivity settings = Robolectric.buildActivity(ConListSettingActivity.class, shadowOf(consults).getNextStartedActivity()).setup().get();
        EditText price = settings.findViewById(R.id.chart_setting_edit);
        waitUntil(() -> "30".equals(price.getText().toString()));

        price.setText(".");
        // A price of "." alone is not a number, and the save button must be disabled for it.
        assertFalse(settings.findViewById(R.id.chart_setting_ok_click).isEnabled());
    }
}
