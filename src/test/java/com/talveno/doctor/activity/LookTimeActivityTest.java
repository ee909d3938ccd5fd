/*
 * Toggles one clinic half-day in LookTimeActivity and checks that the stub's consult_settings row
 * gains it. It then edits the announcement in EditOutpatientAnnouncementActivity and hands that
 * activity's result back to the week screen by hand.
 */
package com.talveno.doctor.activity;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.talveno.doctor.AppTest;
import com.talveno.doctor.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

public class LookTimeActivityTest extends AppTest {

    @Test
    public void theDoctorAddsAClinicHalfDayAndEditsTheAnnouncement() throws Exception {
        logIn("1001");
        LookTimeActivity week = Robolectric.buildActivity(LookTimeActivity.class).setup().get();
        waitUntil(() -> shows(week, "周三下午为睡眠专病门诊"));
        // The w2_am_l cell is expected to add "am" to the stored row's w2 array.
        week.findViewById(R.id.w2_am_l).performClick();
        JSONObject settings = StubServer.db().find("consult_settings", "doctorid", "1001");
        // The null check covers the time before the first save, when the row has no w2 array yet.
        waitUntil(() -> settings.getJSONArray("w2") != null && settings.getJSONArray("w2").contains("am"));

        week.findViewById(R.id.edit).performClick();
        // The edit screen is started for a result, so its Intent is read from the for-result queue
        // and kept, so the result can be matched to this request.
        Intent intent = shadowOf(week).getNextStartedActivityForResult().intent;
        EditOutpatientAnnouncementActivity edit = Robolectric.buildActivity(EditOutpatientAnnouncementActivity.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.et_outpatient)).setText("周三、周五下午为睡眠专病门诊");
        edit.findViewById(R.id.tv_save_disease).performClick();
        waitUntil(edit::isFinishing);

        // Robolectric does not route one built activity's result to another, so receiveResult
        // delivers the edit screen's code and data to the week screen, which must then show the
        // new text.
        shadowOf(week).receiveResult(intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitUntil(() -> shows(week, "周三、周五下午为睡眠专病门诊"));
    }
}
