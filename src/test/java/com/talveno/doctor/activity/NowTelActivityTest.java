/*
 * Covers open call orders in NowTelActivity, each backed by a row of the stub's rcalls table.
 * Opening an order in NowTelDataActivity takes it for the doctor and offers to dial the patient;
 * accepting sets status C and starts a dial Intent. Another test marks a row as taken by doctor
 * 1002 after the list has loaded, and the detail screen must then show the taken panel. The last
 * test turns video orders off in NowTelSettingActivity and checks that a newly built list hides
 * the open video order. reopen resets order 703 and the doctor's video setting, so the outcome
 * does not depend on test order.
 */
package com.talveno.doctor.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.talveno.doctor.AppTest;
import com.talveno.doctor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class NowTelActivityTest extends AppTest {

    @Test
    public void theDoctorTakesAnOpenCallOrderAndCallsThePatient() throws Exception {
        logIn("1001");
        NowTelActivity list = Robolectric.buildActivity(NowTelActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rcy_qiang_list);
        waitUntil(() -> shows(list, "入睡困难三个月") && shows(list, "等待接诊"));
        // The first row is expected to open order 701, the row asserted on below.
        rows.getChildAt(0).performClick();

        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(NowTelDataActivity.class.getName(), open.getComponent().getClassName());
        NowTelDataActivity order = Robolectric.buildActivity(NowTelDataActivity.class, open).setup().get();
        // taking the order offers the call
        JSONObject row = StubServer.db().find("rcalls", "rcallid", "701");
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "确定要拨打患者电话吗".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        // By the time the dial prompt shows, the order already carries this doctor's id.
        assertEquals("1001", row.getString("doctorid"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitUntil(() -> "C".equals(row.getString("status")));
        // The dial Intent carries the patient's number as a tel: URI.
        Intent dial = next(order);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:17100000701", dial.getDataString());

        list.findViewById(R.id.tv_right_text_white).performClick();
        QiangHistoryActivity history = Robolectric.buildActivity(QiangHistoryActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The history must list orders in more than one state.
        waitUntil(() -> shows(history, "服药后白天嗜睡") && shows(history, "已完成") && shows(history, "待确认"));
    }

    @Test
    public void anOrderAnotherDoctorTookFirstShowsAsTaken() throws Exception {
        logIn("1001");
        JSONObject row = reopen("703");
        NowTelActivity list = Robolectric.buildActivity(NowTelActivity.class).setup().get();
        waitUntil(() -> shows(list, "夜间多梦"));
        // The row is changed after the list has loaded, so the list still shows the order as open
        // while the detail screen must find it taken.
        row.put("doctorid", "1002");
        row.put("status", "T");
        RecyclerView rows = list.findViewById(R.id.rcy_qiang_list);
        // The matching row is found by its note text, so the test does not depend on where order
        // 703 sits in the list.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("夜间多梦".equals(((TextView) rows.getChildAt(i).findViewById(R.id.qiangdan_bz)).getText().toString())) {
                rows.getChildAt(i).performClick();
            }
        }

        NowTelDataActivity order = Robolectric.buildActivity(NowTelDataActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // Waiting for the start panel to be GONE lets the load finish before the other-doctor
        // panel is checked.
        waitUntil(() -> order.findViewById(R.id.ll_start_order_d).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, order.findViewById(R.id.ll_other_doctor_b).getVisibility());
    }

    @Test
    public void turningVideoOrdersOffHidesOpenVideoOrders() throws Exception {
        logIn("1001");
        reopen("703");
        NowTelActivity list = Robolectric.buildActivity(NowTelActivity.class).setup().get();
        waitUntil(() -> shows(list, "夜间多梦"));
        list.findViewById(R.id.ll_instant_consult_setting).performClick();
        NowTelSettingActivity settings = Robolectric.buildActivity(NowTelSettingActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        CompoundButton video = settings.findViewById(R.id.switch_is_stop_video);
        // With isrcallvideo reset to 0 by reopen, the video switch is expected to load checked.
        waitUntil(video::isChecked);
        // the screen saves the switches it was loaded with too: let those saves land first
        settle();
        video.performClick();
        JSONObject saved = StubServer.db().find("consult_settings", "doctorid", "1001");
        waitUntil(() -> "1".equals(saved.getString("isrcallvideo")));

        NowTelActivity again = Robolectric.buildActivity(NowTelActivity.class).setup().get();
        // A non-empty amount field shows the new list has loaded, so the absence check that
        // follows means something.
        waitUntil(() -> ((TextView) again.findViewById(R.id.amount)).length() > 0);
        assertFalse(shows(again, "夜间多梦"));
        // Puts isrcallvideo back to 0 for later tests.
        saved.put("isrcallvideo", "0");
    }

    /** The order open again, as the patient left it. */
    private static JSONObject reopen(String rcallid) {
        // Clears the doctor who took the order, sets its status to D and resets doctor 1001's
        // isrcallvideo to 0, then returns the row so the test can change it further.
        JSONObject row = StubServer.db().find("rcalls", "rcallid", rcallid);
        row.put("doctorid", "");
        row.put("status", "D");
        StubServer.db().find("consult_settings", "doctorid", "1001").put("isrcallvideo", "0");
        return row;
    }
}
