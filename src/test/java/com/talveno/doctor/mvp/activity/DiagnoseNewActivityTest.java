/*
 * Walks a doctor through the diagnosis screen for patient p2004, opened from the patient hub. The
 * doctor adds a description group of his own, picks a research group and chooses the illness
 * state, and each step is checked on screen and in StubServer's db. next takes the Intent the last
 * click started, asserts its target class and builds that screen, so each call must follow exactly
 * one started activity.
 */
package com.talveno.doctor.mvp.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.talveno.doctor.AppTest;
import com.talveno.doctor.R;
import com.talveno.doctor.activity.DiagnoseList2Activity;
import com.talveno.doctor.activity.DiagnoseListActivity;
import com.talveno.doctor.chat.imagetext.PatientDataActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DiagnoseNewActivityTest extends AppTest {

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity returns and removes the oldest recorded Intent. If no click
        // started an activity it returns null, and getComponent then throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void theDoctorDescribesThePatientsIllnessAndResearchGroup() throws Exception {
        logIn("1001");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PatientDataActivity.class)
                .putExtra("ConversationType", "private").putExtra("targetId", "p2004").putExtra("type", 0);
        PatientDataActivity hub = Robolectric.buildActivity(PatientDataActivity.class, open).setup().get();
        // the hub's own data, not only its title: its entries read it
        waitUntil(() -> shows(hub, "张国强") && shows(hub, "61"));

        hub.findViewById(R.id.patient_data_result).performClick();
        DiagnoseNewActivity diagnose = next(hub, DiagnoseNewActivity.class);
        // Both the existing description and the current state must be shown before anything is
        // changed.
        waitUntil(() -> shows(diagnose, "失眠障碍") && shows(diagnose, "巩固期"));

        // a description of his own, added to the patient's
        diagnose.findViewById(R.id.diagnose_result_add_click).performClick();
        DiagnoseListActivity groups = next(diagnose, DiagnoseListActivity.class);
        waitUntil(() -> shows(groups, "焦虑抑郁"));
        groups.findViewById(R.id.add).performClick();
        // The add button opens an AlertDialog; the name is typed into its et_patient_name field
        // and submitted with the positive button.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_patient_name)).setText("昼夜节律紊乱");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shows(groups, "昼夜节律紊乱"));
        click(groups.getWindow().getDecorView(), "昼夜节律紊乱");
        groups.findViewById(R.id.tv_right_text_white).performClick();
        // Confirming must finish the list, and the new group must show next to the description
        // already there.
        waitUntil(() -> groups.isFinishing() && shows(diagnose, "昼夜节律紊乱") && shows(diagnose, "失眠障碍"));
        // The new group's patientids must include 2004 once it has been saved for this patient.
        assertTrue(StubServer.db().find("diagnose_groups", "group_name", "昼夜节律紊乱").getJSONArray("patientids").contains("2004"));

        diagnose.findViewById(R.id.diagnose_result_add_click_fz).performClick();
        DiagnoseList2Activity research = next(diagnose, DiagnoseList2Activity.class);
        waitUntil(() -> shows(research, "睡眠呼吸暂停随访研究/观察组"));
        click(research.getWindow().getDecorView(), "睡眠呼吸暂停随访研究/观察组");
        research.findViewById(R.id.tv_right_text_white).performClick();
        // The research list returns its choice the same way: confirm finishes it and the diagnosis
        // screen shows the pick.
        waitUntil(() -> research.isFinishing() && shows(diagnose, "睡眠呼吸暂停随访研究/观察组"));

        // the illness' state: one chosen at a time
        click(diagnose.getWindow().getDecorView(), "巩固期");
        JSONObject patient = StubServer.db().find("patients", "patientid", "2004");
        // The tap alone saves the state to the patient row, with no confirm step.
        waitUntil(() -> "巩固期".equals(patient.getString("diagnose_state")));
    }
}
