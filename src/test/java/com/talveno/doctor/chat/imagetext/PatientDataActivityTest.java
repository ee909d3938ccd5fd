package com.talveno.doctor.chat.imagetext;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.talveno.doctor.AppTest;
import com.talveno.doctor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PatientDataActivityTest extends AppTest {

    /** As SearchActivity opens a patient. */
    private static PatientDataActivity open(String targetId) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PatientDataActivity.class)
                .putExtra("ConversationType", "private").putExtra("targetId", targetId).putExtra("type", 0);
        return Robolectric.buildActivity(PatientDataActivity.class, open).setup().get();
    }

    @Test
    public void theRevisitSwitchTurnsThePatientsRevisitOff() throws Exception {
        logIn("1001");
        StubServer.db().find("patients", "patientid", "2001").put("isdistance", "1");
        PatientDataActivity hub = open("p2001");
        CompoundButton revisit = hub.findViewById(R.id.patient_data_revisit_switch);
        waitUntil(() -> shows(hub, "张伟") && revisit.isChecked());
        // the loaded switch sends its state back to the server: that lands first
        settle();

        hub.findViewById(R.id.patient_data_revisit).performClick();
        assertFalse(revisit.isChecked());
        waitUntil(() -> "0".equals(StubServer.db().find("patients", "patientid", "2001").getString("isdistance")));
    }

    @Test
    public void theFooterFollowsThePatientsOwnCountFromTheFirstOpen() throws Exception {
        logIn("1001");
        // 张伟 has a count on record, so the reward footer stays hidden
        PatientDataActivity hub = open("p2001");
        waitUntil(() -> shows(hub, "张伟"));
        settle();
        assertEquals(View.GONE, hub.findViewById(R.id.give_three).getVisibility());
    }

    @Test
    public void theRewardFooterShowsOnTheConsultTabAndCanBeAskedAgain() throws Exception {
        logIn("1001");
        // 张国强 has no count on record; his hub opens on the basic info
        PatientDataActivity hub = open("p2004");
        waitUntil(() -> shows(hub, "张国强"));
        settle();
        View give = hub.findViewById(R.id.give_three);
        assertEquals(View.GONE, give.getVisibility());
        click(hub.findViewById(R.id.patient_three_title_view), "诊后咨询");
        assertEquals(View.VISIBLE, give.getVisibility());

        // the server refuses the reward: the button can be pressed again
        StubServer.db().find("patients", "patientid", "2004").put("doctorid", "1002");
        hub.findViewById(R.id.give_ok).performClick();
        settle();
        assertTrue(hub.findViewById(R.id.give_ok).isEnabled());
    }
}
