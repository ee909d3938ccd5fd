/*
 * Follows a logged-in doctor through the appointment lists that TeleDownActivity shows for the
 * extra "key", "0" or "1" here. In the first list the doctor opens a booked phone consult, dials
 * the patient, confirms the order after returning, and opens the prescription screen for the
 * order's revisit. In the second the doctor opens an offline visit and confirms it. Each step is
 * checked against the rows the stub server holds.
 */
package com.talveno.doctor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.talveno.doctor.AppTest;
import com.talveno.doctor.R;
import com.talveno.doctor.mvp.activity.RevisitIssueActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TeleDownActivityTest extends AppTest {

    @Before
    public void logInDoctor() {
        logIn("1001");
    }

    @Test
    public void theDoctorCallsABookedPatientConfirmsTheCallAndPrescribes() throws Exception {
        TeleDownActivity list = open("0");
        // The list must show the row as ready to contact and not yet started before it is clicked.
        waitUntil(() -> shows(list, "去沟通") && shows(list, "未开始"));
        shadowOf((ListView) list.findViewById(R.id.patient_down_list)).performItemClick(0);

        ActivityController<NowTelDataActivity> controller = Robolectric.buildActivity(NowTelDataActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        NowTelDataActivity order = controller.get();
        waitUntil(() -> shows(order, "凌晨四点醒后难再入睡"));
        order.findViewById(R.id.img_start_call).performClick();
        // The appointment row is looked up before confirming and read again after it, to see the
        // status change.
        JSONObject row = StubServer.db().find("appoints", "appointid", "801");
        // Starting a call opens the dialer on the patient's number for appointment 801.
        assertEquals("tel:17100000801", next(order).getDataString());

        // back from the dialer
        controller.pause().resume();
        // Pausing and resuming the order screen stands in for coming back from the dialer; only
        // after that does the confirm panel show.
        waitUntil(() -> order.findViewById(R.id.ll_confirm_order_c).getVisibility() == View.VISIBLE);
        order.findViewById(R.id.img_confirm_order).performClick();
        waitUntil(() -> shows(order, "￥50"));
        // Confirming shows the fee and sets the appointment's status to "1".
        assertEquals("1", row.getString("status"));

        // 开处方: the prescription of the order's revisit
        order.findViewById(R.id.img_take_order_finish).performClick();
        Intent prescribe = next(order);
        assertEquals(RevisitIssueActivity.class.getName(), prescribe.getComponent().getClassName());
        // The prescription screen is opened with the id of a revisit row that links back to
        // appointment 801 and patient 2001.
        JSONObject revisit = StubServer.db().find("revisits", "revisitid", prescribe.getStringExtra("revisitid"));
        assertEquals("801", revisit.getString("busid"));
        assertEquals("2001", revisit.getString("patientid"));
        RevisitIssueActivity issue = Robolectric.buildActivity(RevisitIssueActivity.class, prescribe).setup().get();
        waitUntil(() -> issue.findViewById(R.id.revisit_issue_no_medicine_show).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theDoctorConfirmsAnOfflineVisit() throws Exception {
        TeleDownActivity list = open("1");
        waitUntil(() -> shows(list, "去沟通") && shows(list, "2026-12-11 14:00-15:00"));
        shadowOf((ListView) list.findViewById(R.id.patient_down_list)).performItemClick(0);

        DownLookActivity visit = Robolectric.buildActivity(DownLookActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        waitUntil(() -> shows(visit, "希望面诊调整用药"));
        // 张伟 has a count on record, so the reward footer stays hidden
        settle();
        assertEquals(View.GONE, visit.findViewById(R.id.give_three).getVisibility());
        visit.findViewById(R.id.img_confirm_order).performClick();
        waitUntil(() -> shows(visit, "￥200"));
        // Confirming the offline visit shows its fee and sets visit 901's state to "W".
        assertEquals("W", StubServer.db().find("visits", "visitid", "901").getString("state"));
    }

    private static TeleDownActivity open(String key) {
        // The "key" extra picks which list the screen loads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeleDownActivity.class).putExtra("key", key);
        return Robolectric.buildActivity(TeleDownActivity.class, intent).setup().get();
    }
}
