/*
 * Covers the doctor's plan screen, reached the way openPlan does it: build TeleDownActivity with a
 * key extra and follow its title link. One test uses key 0 to add a time slot in NewWorkActivity,
 * setting start, end and people on dialog pickers and choosing a weekday from a list. The other
 * uses key 1 to pick a price in SelectMoneyActivity and edit the address in EditActivity, then
 * reads the stored consult_settings row from the stub server. The pick and wheels helpers find the
 * NumberPicker wheels in whichever AlertDialog opened last and confirm it.
 */
package com.talveno.doctor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONObject;
import com.talveno.doctor.AppTest;
import com.talveno.doctor.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DownPlanActivityTest extends AppTest {

    /**
     * Runs before each test, so both tests start logged in as doctor 1001.
     */
    @Before
    public void logInDoctor() {
        logIn("1001");
    }

    @Test
    public void theDoctorAddsAPhoneAppointmentTimeSlot() throws Exception {
        DownPlanActivity plan = openPlan("0");
        waitUntil(() -> shows(plan, "周一,周三") && shows(plan, "50元/次"));
        plan.findViewById(R.id.add_work_times).performClick();

        NewWorkActivity work = Robolectric.buildActivity(NewWorkActivity.class, shadowOf(plan).getNextStartedActivity()).setup().get();
        work.findViewById(R.id.add_work_date_start).performClick();
        // pick(9, 0) sets the first wheel to 9 and the second to 0; with 12 and 30 for the end,
        // the plan is expected to show 09:00~12:30.
        pick(9, 0);
        work.findViewById(R.id.add_work_date_end).performClick();
        pick(12, 30);
        work.findViewById(R.id.add_work_people).performClick();
        // With no values, pick leaves every wheel at its default and only confirms the dialog.
        pick();
        // Position 6 of the week list must be the day the plan then shows as 周六.
        shadowOf((ListView) work.findViewById(R.id.week_list)).performItemClick(6);
        work.findViewById(R.id.tv_right_text_white).performClick();
        // Saving finishes NewWorkActivity, and the plan screen, still alive, must then show the
        // new day and time range.
        waitUntil(() -> work.isFinishing() && shows(plan, "周六") && shows(plan, "09:00~12:30"));
    }

    @Test
    public void theDoctorSetsTheVisitPriceAndAddress() throws Exception {
        DownPlanActivity plan = openPlan("1");
        waitUntil(() -> shows(plan, "200元/次") && shows(plan, "市第一医院门诊楼三层睡..."));
        // the screen saves its switch and reloads: let that land before the price changes
        settle();
        plan.findViewById(R.id.add_work_money).performClick();
        SelectMoneyActivity money = Robolectric.buildActivity(SelectMoneyActivity.class, shadowOf(plan).getNextStartedActivity()).setup().get();
        // The third price row is expected to be 300, which is checked both on screen and, below,
        // in the stored row.
        shadowOf((ListView) money.findViewById(R.id.select_money_list)).performItemClick(2);
        waitUntil(() -> shows(plan, "300元/次"));

        plan.findViewById(R.id.add_work_address).performClick();
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, shadowOf(plan).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.edit_text)).setText("市第二医院睡眠中心");
        edit.findViewById(R.id.tv_right_text_white).performClick();
        // Checks the stored settings rather than the screen, so the test covers the saved address
        // and also confirms the earlier price save was kept.
        JSONObject settings = StubServer.db().find("consult_settings", "doctorid", "1001");
        waitUntil(() -> "市第二医院睡眠中心".equals(settings.getString("visitadress")));
        assertEquals("300", settings.getString("visitprice"));
    }

    /**
     * Builds TeleDownActivity with the given key, clicks its title link, and builds
     * DownPlanActivity from the Intent that click queued.
     */
    private static DownPlanActivity openPlan(String key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeleDownActivity.class).putExtra("key", key);
        TeleDownActivity tele = Robolectric.buildActivity(TeleDownActivity.class, intent).setup().get();
        tele.findViewById(R.id.patient_down_title_into).performClick();
        return Robolectric.buildActivity(DownPlanActivity.class, shadowOf(tele).getNextStartedActivity()).setup().get();
    }

    /** Turns the wheels of the open picker to the values and confirms it. */
    private static void pick(int... values) {
        // Only the most recently shown AlertDialog is examined, so pick must be called right after
        // the click that opens the picker.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are collected depth-first from the dialog's decor view, so values map to pickers
        // in layout order; passing more values than there are wheels throws from get.
        wheels(dialog.getWindow().getDecorView(), wheels);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the positive button's handler and any UI updates it posts
        // run before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Recursive search: a NumberPicker is added without looking inside it, any other ViewGroup is
     * walked child by child, and other views are ignored.
     */
    private static void wheels(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
