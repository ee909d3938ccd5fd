/*
 * Covers the medication plan for patient 2004. The tests add a medicine through search, set a
 * bedtime dose per stage, save it, stop it, and plan two stages. The plan, search and stop screens
 * are built from intents made the way the patient hub's fragment and swipe menu make them. The
 * tests check both the hub's list and the advice_medicines row on StubServer.
 */
package com.talveno.doctor.mvp.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.talveno.doctor.AppTest;
import com.talveno.doctor.R;
import com.talveno.doctor.activity.StopActivity;
import com.talveno.doctor.chat.imagetext.PatientDataActivity;
import com.talveno.doctor.mvp.activity.AdviceSearchMedicineActivity;
import com.talveno.doctor.mvp.activity.DoctorAdvAddMedicineActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MedicationFragmentTest extends AppTest {

    @Test
    public void theDoctorAddsAMedicineAndStopsIt() throws Exception {
        logIn("1001");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PatientDataActivity.class)
                .putExtra("ConversationType", "private").putExtra("targetId", "p2004").putExtra("type", 2);
        PatientDataActivity hub = Robolectric.buildActivity(PatientDataActivity.class, open).setup().get();
        // the medicines are in, so a later list is not shown over by this one
        waitUntil(() -> shows(hub, "张国强") && shows(hub, "暂无数据"));
        // Before the plan is saved, the medicine is not on the hub.
        assertFalse(shows(hub, "阿普唑仑片"));

        // as the fragment's add button opens the plan
        Intent add = new Intent(hub, DoctorAdvAddMedicineActivity.class).putExtra("status", "add").putExtra("patientid", "2004");
        DoctorAdvAddMedicineActivity plan = Robolectric.buildActivity(DoctorAdvAddMedicineActivity.class, add).setup().get();
        plan.findViewById(R.id.doctor_adv_medicine_name_click).performClick();
        // The search screen is built from the intent the name field starts.
        Intent searchIntent = shadowOf(plan).getNextStartedActivity();
        AdviceSearchMedicineActivity search = Robolectric.buildActivity(AdviceSearchMedicineActivity.class, searchIntent).setup().get();
        waitUntil(() -> shows(search, "右佐匹克隆片"));
        ((EditText) search.findViewById(R.id.search)).setText("阿普");
        RecyclerView found = search.findViewById(R.id.rcy_medicine);
        // The keyword narrows the list to a single child, which is then clicked.
        waitUntil(() -> shows(search, "阿普唑仑片") && found.getChildCount() == 1);
        found.getChildAt(0).performClick();
        // Picking a medicine finishes the search and fills the name on the plan screen, with no
        // result intent handled by the test.
        assertTrue(search.isFinishing());
        assertTrue(shows(plan, "阿普唑仑片"));

        // 睡前 one tablet, for the brand's first stage of 7 days
        plan.findViewById(R.id.doctor_adv_medicine_shui_click).performClick();
        // Accepting the dialog's default choice sets the bedtime dose, and the screen then shows
        // 1mg.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shows(plan, "1mg"));
        plan.findViewById(R.id.doctor_adv_medicine_ok_click).performClick();
        // Saving finishes the plan screen, and the hub reloads to show the new medicine with its
        // dose.
        waitUntil(plan::isFinishing);
        waitUntil(() -> shows(hub, "阿普唑仑片") && shows(hub, "1mg"));

        // 停药, as the row's swipe menu opens it
        JSONObject added = StubServer.db().find("advice_medicines", "patientid", "2004");
        // Position 0 is the first row of the hub's medicine list.
        Intent stopIntent = new Intent(hub, StopActivity.class).putExtra("mid", added.getString("mid")).putExtra("position", 0);
        StopActivity stop = Robolectric.buildActivity(StopActivity.class, stopIntent).setup().get();
        stop.findViewById(R.id.stop_ok).performClick();
        waitUntil(stop::isFinishing);
        // The same JSONObject shows isstop as 1 once the stop is confirmed.
        assertEquals("1", added.getString("isstop"));
        // The hub then shows today's date, taken from LocalDate.now in the default time zone.
        waitUntil(() -> shows(hub, LocalDate.now().toString()));
    }

    @Test
    public void theDoctorPlansASecondStage() throws Exception {
        logIn("1001");
        Intent add = new Intent(RuntimeEnvironment.getApplication(), DoctorAdvAddMedicineActivity.class).putExtra("status", "add").putExtra("patientid", "2004");
        DoctorAdvAddMedicineActivity plan = Robolectric.buildActivity(DoctorAdvAddMedicineActivity.class, add).setup().get();
        plan.findViewById(R.id.doctor_adv_medicine_name_click).performClick();
        AdviceSearchMedicineActivity search = Robolectric.buildActivity(AdviceSearchMedicineActivity.class, shadowOf(plan).getNextStartedActivity()).setup().get();
        waitUntil(() -> shows(search, "右佐匹克隆片"));
        // Here the medicine is picked by clicking its name instead of filtering first.
        click(search.getWindow().getDecorView(), "右佐匹克隆片");
        assertTrue(shows(plan, "右佐匹克隆片"));

        // 睡前 one tablet in each stage; the brand's stages last 7 and then 14 days
        plan.findViewById(R.id.doctor_adv_medicine_shui_click).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Adding a stage creates a second tab and a second page in the pager.
        click(plan.getWindow().getDecorView(), "+ 添加");
        waitUntil(() -> shows(plan, "阶段二"));
        click(plan.getWindow().getDecorView(), "阶段二");
        // Clicking the second tab moves the pager to item 1.
        assertEquals(1, ((ViewPager) plan.findViewById(R.id.doctor_adv_medicine_vp)).getCurrentItem());
        // The second stage's fragment is created asynchronously, so the test waits until the
        // manager holds two AddMedicineAddFragment instances.
        waitUntil(() -> plan.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof AddMedicineAddFragment).count() == 2);
        // skip(1) takes the second such fragment in the manager's order, and clicks that
        // fragment's own bedtime button.
        plan.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof AddMedicineAddFragment).skip(1).findFirst().get()
                .getView().findViewById(R.id.doctor_adv_medicine_shui_click).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the dialog's choice reach the fragment before the plan is saved.
        settle();
        plan.findViewById(R.id.doctor_adv_medicine_ok_click).performClick();
        waitUntil(plan::isFinishing);

        JSONObject added = StubServer.db().find("advice_medicines", "patientid", "2004");
        // Each stage becomes one stagedata entry, so two stages give size 2, with 7 and 14 days in
        // order.
        assertEquals(2, added.getJSONArray("stagedata").size());
        assertEquals("7", added.getJSONArray("stagedata").getJSONObject(0).getString("days"));
        assertEquals("14", added.getJSONArray("stagedata").getJSONObject(1).getString("days"));
    }
}
