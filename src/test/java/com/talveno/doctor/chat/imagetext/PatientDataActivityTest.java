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

public class PatientDataActivityTest extends AppTest {

    /** As SearchActivity opens a patient. */
    private static PatientDataActivity open() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PatientDataActivity.class)
                .putExtra("ConversationType", "private").putExtra("targetId", "p2001").putExtra("type", 0);
        return Robolectric.buildActivity(PatientDataActivity.class, open).setup().get();
    }

    @Test
    public void theRevisitSwitchTurnsThePatientsRevisitOff() throws Exception {
        logIn("1001");
        StubServer.db().find("patients", "patientid", "2001").put("isdistance", "1");
        PatientDataActivity hub = open();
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
        PatientDataActivity hub = open();
        waitUntil(() -> shows(hub, "张伟"));
        settle();
        assertEquals(View.GONE, hub.findViewById(R.id.give_three).getVisibility());
    }
}
