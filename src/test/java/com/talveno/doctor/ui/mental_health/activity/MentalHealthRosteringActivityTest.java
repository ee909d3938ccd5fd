/*
 * Adds a working time to the mental-health roster from end to end. In AddHealthTimeActivity it
 * sets 14:30 on the start picker, an amount of 080 and the Tuesday row, then saves. It hands each
 * child screen's result back by hand, then checks the roster text and the rule stored in
 * StubServer. wheels collects the picker dialog's NumberPicker columns by walking its view tree.
 */
package com.talveno.doctor.ui.mental_health.activity;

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

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MentalHealthRosteringActivityTest extends AppTest {

    /**
     * The tree is walked depth-first, so pickers are added in layout order; the test relies on the
     * hour column coming before the minute column.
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

    @Test
    public void aNewTimeWithItsPriceShowsInTheRoster() throws Exception {
        logIn("1001");
        MentalHealthRosteringActivity roster = Robolectric.buildActivity(MentalHealthRosteringActivity.class).setup().get();
        // Waiting for the existing rule first ensures the roster has loaded before anything is
        // added.
        waitUntil(() -> shows(roster, "09:00~10:00") && shows(roster, "周一,周三"));

        roster.findViewById(R.id.add_work_times).performClick();
        Intent openAdd = shadowOf(roster).getNextStartedActivity();
        AddHealthTimeActivity add = Robolectric.buildActivity(AddHealthTimeActivity.class, openAdd).setup().get();
        add.findViewById(R.id.add_work_date_start).performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> hourMinute = new ArrayList<>();
        wheels(picker.getWindow().getDecorView(), hourMinute);
        // Index 0 is the hour and index 1 the minute, because of the depth-first order that wheels
        // uses.
        hourMinute.get(0).setValue(14);
        hourMinute.get(1).setValue(30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        add.findViewById(R.id.communication_amount).performClick();
        Intent openAmount = shadowOf(add).getNextStartedActivity();
        SetServiceAmountActivity amount = Robolectric.buildActivity(SetServiceAmountActivity.class, openAmount).setup().get();
        ((EditText) amount.findViewById(R.id.et_num)).setText("080");
        amount.findViewById(R.id.stop_ok).performClick();
        // Robolectric does not pass a finished activity's result to an activity built separately,
        // so the child's own result code and intent are passed back by hand.
        shadowOf(add).receiveResult(openAmount, shadowOf(amount).getResultCode(), shadowOf(amount).getResultIntent());

        ((ListView) add.findViewById(R.id.week_list)).performItemClick(null, 2, 2);
        add.findViewById(R.id.tv_right_text_white).performClick();
        waitUntil(add::isFinishing);
        shadowOf(roster).receiveResult(openAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // The end 15:30 is one hour after the picked 14:30, and the typed "080" must show as 80元,
        // with the leading zero gone.
        waitUntil(() -> shows(roster, "14:30~15:30") && shows(roster, "80元") && shows(roster, "周二"));
        JSONObject rule = StubServer.db().find("mental_rules", "callstart", "14:30");
        assertEquals("1001", rule.getString("doctorid"));
        assertEquals("2", rule.getString("week"));
    }
}
