/*
 * Posts messages through ImService into a logged-in app that is connected to IM, and checks how
 * the app receives them. A push100 message must raise the number of unread ActiveMessage rows,
 * show that number as the home tab badge, appear in MessageActivity and open its openurl in
 * OneNewWebViewActivity. A push207 notice must post a system notification with its text. Both
 * tests call startConnectedToIm first.
 */
package com.talveno.doctor.rongyun;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;

import cn.bingoogolapple.badgeview.BGABadgeRadioButton;

import com.talveno.doctor.AppTest;
import com.talveno.doctor.R;
import com.talveno.doctor.activity.MainActivity;
import com.talveno.doctor.activity.OneNewWebViewActivity;
import com.talveno.doctor.app.App;
import com.talveno.doctor.greendao.ActiveMessageDao;
import com.talveno.doctor.mvp.activity.MessageActivity;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.db.GreenDaoDBUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.ImService;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ReceiveMessageListenerTest extends AppTest {

    @Test
    public void aSystemMessageBadgesHomeAndOpensFromTheMessageList() throws Exception {
        MainActivity main = startConnectedToIm();

        // Unread rows may already exist, so the test compares against the count taken before
        // posting, not a fixed number.
        int before = unread();
        // The extra value is a JSON string nested inside the message JSON, so its quotes are
        // escaped twice; customData holds the pushtype, title, content, openurl and messageid that
        // the later assertions look for.
        ImService.post("admin", "1001", "PRIVATE", "RC:TxtMsg", "{\"content\":\"新的睡眠课程上线\",\"extra\":"
                + "\"{\\\"messageText\\\":\\\"新的睡眠课程上线\\\",\\\"sendTime\\\":\\\"2026-12-02 09:00:00\\\",\\\"customData\\\":"
                + "{\\\"pushtype\\\":\\\"push100\\\",\\\"title\\\":\\\"新的睡眠课程上线\\\",\\\"content\\\":\\\"本周开放刺激控制疗法课程\\\","
                + "\\\"openurl\\\":\\\"https://service.example/news/1\\\",\\\"readed\\\":\\\"0\\\",\\\"messagekey\\\":\\\"m77\\\",\\\"messageid\\\":\\\"77\\\"}}\"}", null);
        BGABadgeRadioButton home = main.findViewById(R.id.main_tab_home);
        // The badge text must equal the current unread count, so a badge showing a stale number
        // fails.
        waitUntil(() -> unread() > before && home.isShowBadge() && String.valueOf(unread()).equals(home.getBadgeViewHelper().getBadgeText()));

        main.findViewById(R.id.btv_customer).performClick();
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitUntil(() -> shows(messages, "新的睡眠课程上线") && shows(messages, "本周开放刺激控制疗法课程") && shows(messages, "2026-12-02"));
        ((View) messages.findViewById(R.id.tv_message_title).getParent()).performClick();
        Intent page = shadowOf(messages).getNextStartedActivity();
        assertEquals(OneNewWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://service.example/news/1", page.getStringExtra("url"));
        OneNewWebViewActivity web = Robolectric.buildActivity(OneNewWebViewActivity.class, page).setup().get();
        waitUntil(() -> shows(web, "新的睡眠课程上线"));
    }

    @Test
    public void aNoticeFromAdminBeforeAnyNewsShowsANotification() throws Exception {
        startConnectedToIm();

        ImService.post("admin", "1001", "PRIVATE", "RC:TxtMsg", "{\"content\":\"您有新的预约\",\"extra\":"
                + "\"{\\\"messageText\\\":\\\"您有新的预约\\\",\\\"sendTime\\\":\\\"2026-12-02 09:00:00\\\",\\\"customData\\\":"
                + "{\\\"pushtype\\\":\\\"push207\\\",\\\"title\\\":\\\"您有新的预约\\\",\\\"messageid\\\":\\\"78\\\"}}\"}", null);
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        waitUntil(() -> shadowOf(notifications).getAllNotifications().stream()
                .anyMatch(n -> "您有新的预约".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))));
    }

    /** Doctor 1001 logged in, with home open and connected to the IM service. */
    private MainActivity startConnectedToIm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        logIn("1001");
        // Stored before App.inPrivacyPolicySdkInit and the MainActivity build, so the token is
        // already set when those run.
        SPUtils.put(app, "push_token", ImService.register("1001"));
        App.inPrivacyPolicySdkInit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The helper returns only once IM_DOCTOR_KEY holds the doctor id, which these tests take
        // as the sign that the connection is up.
        waitUntil(() -> "1001".equals(SPUtils.getString(app, "IM_DOCTOR_KEY")));
        return main;
    }

    private static int unread() {
        // Readed is matched against the string "0", so read state is compared as text.
        return GreenDaoDBUtil.getDaoSession().getActiveMessageDao().queryBuilder().where(ActiveMessageDao.Properties.Readed.eq("0")).list().size();
    }
}
