/*
 * Tests the "my" tab of the main screen for a logged-in doctor: income totals and monthly income
 * pages, editing and saving the profile, logging out, and the demo video list. Each test starts
 * from the tab after its profile has loaded and closes the main screen afterwards. Tests that
 * change stub server data put the original values back at the end. The page, shows and
 * pressInTitleBar helpers search the screens' view trees.
 */
package com.talveno.doctor.fragments;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.talveno.doctor.AppTest;
import com.talveno.doctor.R;
import com.talveno.doctor.activity.EditActivity;
import com.talveno.doctor.activity.EditMyDataActivity;
import com.talveno.doctor.activity.ForAppActivity;
import com.talveno.doctor.activity.LoginActivity;
import com.talveno.doctor.activity.MainActivity;
import com.talveno.doctor.activity.MoneyDataActivity;
import com.talveno.doctor.activity.MoneyDataInfoActivity;
import com.talveno.doctor.activity.OneWebViewActivity;
import com.talveno.doctor.activity.SelectcityActivity;
import com.talveno.doctor.activity.StartVideoActivity;
import com.talveno.doctor.activity.ViedoListActivity;
import com.talveno.doctor.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyFragMentTest extends AppTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void openMe() throws Exception {
        logIn("1001");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.main_tab_my).performClick();
        // The tab is ready only once its income button exists and the doctor's hospital is shown.
        waitUntil(() -> main.findViewById(R.id.my_money) != null && shows(main, "市第一医院"));
    }

    /** The tab's fragment listens for profile changes on the app-wide bus: it goes with its screen. */
    @After
    public void closeMe() {
        controller.pause().stop().destroy();
    }

    private <T extends android.app.Activity> T open(int button, Class<T> screen) {
        main.findViewById(button).performClick();
        // The child screen is built from the intent the tab started, so it gets the extras the app
        // passes it.
        return Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void incomeShowsTotalsAndTheMonthsOrdersByType() throws Exception {
        JSONObject income = new JSONObject();
        income.put("doctorid", "1001");
        income.put("ordertype", "ImgTextOrder");
        income.put("patientid", "2001");
        income.put("money", "45.00");
        // Dated now so the new 45.00 income falls in the current month's list.
        income.put("paytime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        StubServer.db().table("incomes").add(income);

        MoneyDataActivity money = open(R.id.my_money, MoneyDataActivity.class);
        waitUntil(() -> shows(money, "174.00") && shows(money, "图文咨询") && shows(money, "收入：45.00元"));
        money.findViewById(R.id.money_data_info).performClick();
        ActivityController<MoneyDataInfoActivity> infoScreen = Robolectric.buildActivity(MoneyDataInfoActivity.class,
                shadowOf(money).getNextStartedActivity()).setup();
        MoneyDataInfoActivity info = infoScreen.get();
        waitUntil(() -> page(info, "图文咨询数：") != null && shows(page(info, "图文咨询数："), "张伟"));
        View page = page(info, "图文咨询数：");
        page.findViewById(R.id.money_data_info_left_l).performClick();
        // The left arrow turns to another month, where the 30.00 order is listed and the 45.00 one
        // is not.
        waitUntil(() -> shows(page, "30.00") && !shows(page, "45.00"));
        // turned, the screen is built again and each page keeps its own type
        infoScreen.recreate();
        MoneyDataInfoActivity turned = infoScreen.get();
        waitUntil(() -> page(turned, "图文咨询数：") != null && shows(page(turned, "图文咨询数："), "张伟"));
        // The added income is removed so the table holds only its seeded rows again.
        StubServer.db().table("incomes").remove(income);
    }

    /** The income page whose count reads label. */
    private static View page(MoneyDataInfoActivity info, String label) {
        // Pages are found by the label on their count text, not by index, so the order of the
        // pager's children does not matter.
        ViewGroup pager = info.findViewById(R.id.money_data_info_vp);
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView change = pager.getChildAt(i).findViewById(R.id.money_data_info_change_text);
            // Pages without the count view, or with another label, are skipped; null means no
            // built page matches yet.
            if (change != null && label.equals(change.getText().toString())) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        // The whole text must match, as in the activity-level lookups.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Presses word in the screen's title bar, where it stands on screen after the title. */
    private static void pressInTitleBar(android.app.Activity screen, String title, String word) {
        View bar = screen.findViewById(R.id.base_title_bar);
        View titleView = find(bar, title);
        View button = find(bar, word);
        // Both views must be shown and laid out with a width, so a button that never appears on
        // screen fails here rather than being clicked.
        assertTrue(titleView.isShown() && titleView.getWidth() > 0 && button.isShown() && button.getWidth() > 0);
        // The button must start at or after the title's right edge and end within the bar.
        assertTrue(button.getLeft() >= titleView.getRight() && button.getRight() <= bar.getWidth());
        click(bar, word);
    }

    @Test
    public void anEditedProfileIsSavedAndShown() throws Exception {
        click(main.getWindow().getDecorView(), "个人信息");
        EditMyDataActivity edit = Robolectric.buildActivity(EditMyDataActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitUntil(() -> shows(edit, "北京市,北京市") && shows(edit, "王明"));

        edit.findViewById(R.id.edit_select_name).performClick();
        EditActivity name = Robolectric.buildActivity(EditActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        ((EditText) name.findViewById(R.id.edit_text)).setText("王明远");
        pressInTitleBar(name, "姓名", "确定");

        edit.findViewById(R.id.edit_city).performClick();
        SelectcityActivity city = Robolectric.buildActivity(SelectcityActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        ListView provinces = city.findViewById(R.id.province);
        waitUntil(() -> provinces.getCount() == 2);
        provinces.performItemClick(null, 1, 1);
        ListView cities = city.findViewById(R.id.city);
        waitUntil(() -> cities.getCount() == 2);
        cities.performItemClick(null, 1, 1);

        pressInTitleBar(edit, "个人信息", "保存");
        waitUntil(edit::isFinishing);
        JSONObject doctor = StubServer.db().doctor("1001");
        assertEquals("广东省,深圳市", doctor.getString("state"));
        // Saving the profile must keep the stored photo list as it was.
        assertEquals("[\"doctor/medical/1.jpg\"]", doctor.getJSONArray("medical").toJSONString());
        waitUntil(() -> shows(main, "王明远"));
        // The profile's name and city are put back to the values it opened with.
        doctor.put("name", "王明");
        doctor.put("state", "北京市,北京市");
    }

    @Test
    public void loggingOutEndsTheSessionAndReturnsToLogin() throws Exception {
        ForAppActivity about = open(R.id.my_for_hsm, ForAppActivity.class);
        about.findViewById(R.id.for_app_xy).performClick();
        OneWebViewActivity agreement = Robolectric.buildActivity(OneWebViewActivity.class,
                shadowOf(about).getNextStartedActivity()).setup().get();
        // The agreement opens in a web view screen whose title reads "用户协议".
        assertTrue(shows(agreement, "用户协议"));

        String utoken = SPUtils.getString(RuntimeEnvironment.getApplication(), "utoken");
        about.findViewById(R.id.exit).performClick();
        // Logging out opens the login screen, sets "islogin" to "0" and removes the stored session
        // from the stub server.
        Intent login = next(about);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("0", SPUtils.getString(RuntimeEnvironment.getApplication(), "islogin"));
        assertFalse(StubServer.db().sessions.containsKey(utoken));
    }

    @Test
    public void anOpenDemoVideoPlaysAndAClosedOneDoesNot() throws Exception {
        ViedoListActivity videos = open(R.id.my_move, ViedoListActivity.class);
        // The list reports two of three videos open before any click.
        waitUntil(() -> shows(videos, "2/3") && shows(videos, "规律作息的重要性") && shows(videos, "已为您开放2个视频"));
        RecyclerView list = videos.findViewById(R.id.rcy_video_list);
        // Scrolling makes the third row laid out, since only rows that exist as children can be
        // clicked.
        list.scrollToPosition(2);
        waitUntil(() -> shows(videos, "刺激控制疗法"));
        MainFragment3VTest.click(videos, "刺激控制疗法");
        // Clicking the closed video starts no screen.
        assertNull(shadowOf(videos).getNextStartedActivity());

        list.scrollToPosition(0);
        waitUntil(() -> shows(videos, "规律作息的重要性"));
        MainFragment3VTest.click(videos, "规律作息的重要性");
        StartVideoActivity player = Robolectric.buildActivity(StartVideoActivity.class, shadowOf(videos).getNextStartedActivity()).setup().get();
        VideoView video = MainFragment3VTest.find(player.findViewById(R.id.sleep_training_player), VideoView.class);
        waitUntil(() -> "https://service.example/video/801.mp4".equals(shadowOf(video).getVideoURIString()));
        // Playing the open video raises its play count on the stub server to "13".
        assertEquals("13", StubServer.db().find("videos", "videoid", "801").getString("playes"));
    }
}
