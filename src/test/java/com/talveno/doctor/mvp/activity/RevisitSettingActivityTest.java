/*
 * Checks the revisit price settings. The screen loads the doctor's saved prices and rejects a
 * consultation price outside 20 to 600. A valid set is saved to the revisit_configs row on
 * StubServer, and stopping the service makes the screen ask for dates. The config row is held as a
 * JSONObject that later server writes show up in, so the test can wait on its fields. The second
 * test puts status back to Y before it ends.
 */
package com.talveno.doctor.mvp.activity;

import android.widget.CompoundButton;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.talveno.doctor.AppTest;
import com.talveno.doctor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import static com.talveno.doctor.mvp.activity.RevisitHistoryActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RevisitSettingActivityTest extends AppTest {

    @Test
    public void theDoctorChangesHisPrices() throws Exception {
        logIn("1001");
        RevisitActivity revisits = Robolectric.buildActivity(RevisitActivity.class).setup().get();
        tap(revisits.findViewById(R.id.ll_tuwen_time_setting));
        RevisitSettingActivity setting = Robolectric.buildActivity(RevisitSettingActivity.class,
                shadowOf(revisits).getNextStartedActivity()).setup().get();
        EditText money = setting.findViewById(R.id.chart_setting_edit);
        // The saved price arrives after setup, so the test waits on the field's text.
        waitUntil(() -> money.getText().toString().equals("50"));
        assertEquals("30", ((EditText) setting.findViewById(R.id.edittwprice)).getText().toString());

        // A lone dot is not a number and gets the same range message as an out-of-range price.
        money.setText(".");
        tap(setting.findViewById(R.id.setting_click));
        assertEquals("咨询区间需设置在20-600元之间", ShadowToast.getTextOfLatestToast());

        // 700 is above the upper bound of 600.
        money.setText("700");
        tap(setting.findViewById(R.id.setting_click));
        assertEquals("咨询区间需设置在20-600元之间", ShadowToast.getTextOfLatestToast());

        // 80 lies within 20 to 600, so the save goes through, along with a phone price of 90 once
        // its switch is on.
        money.setText("80");
        ((CompoundButton) setting.findViewById(R.id.switcphone)).setChecked(true);
        ((EditText) setting.findViewById(R.id.editphoneprice)).setText("90");
        tap(setting.findViewById(R.id.setting_click));
        // The row is fetched before the save completes; waiting on the toast then lets the server
        // update this same object.
        JSONObject config = StubServer.db().find("revisit_configs", "doctorid", "1001");
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("80", config.getString("money"));
        // The checked phone switch is stored as Y.
        assertEquals("Y", config.getString("appoint_open"));
        assertEquals("90", config.getString("appoint_price"));
    }

    @Test
    public void stoppingTheServiceAsksForItsDates() throws Exception {
        logIn("1001");
        // Built without an intent from the revisit screen.
        RevisitSettingActivity setting = Robolectric.buildActivity(RevisitSettingActivity.class).setup().get();
        EditText money = setting.findViewById(R.id.chart_setting_edit);
        waitUntil(() -> !money.getText().toString().isEmpty());
        ((CompoundButton) setting.findViewById(R.id.switch_is_stop_downplan)).setChecked(true);
        JSONObject config = StubServer.db().find("revisit_configs", "doctorid", "1001");
        // Turning the stop switch on writes status N to the server at once, before any save.
        waitUntil(() -> "N".equals(config.getString("status")));
        // Saving while stopped first requires a service start time, and the empty field is
        // refused.
        tap(setting.findViewById(R.id.setting_click));
        assertEquals("请输入服务开始时间", ShadowToast.getTextOfLatestToast());
        // Restores the row's status to Y.
        config.put("status", "Y");
    }
}
