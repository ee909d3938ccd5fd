/*
 * Drives the difficult-case flow end to end against the StubServer data. It covers the home
 * screen's difficult-case entry, the case list, and one case with its message history. It then
 * pulls down to page in older messages and sends a reply. Each screen is built from the intent the
 * previous one started, so the screens are linked the way the app links them. The StubServer
 * tables are the shared state the assertions read back, and every test starts logged in as doctor
 * 1001.
 */
package com.talveno.doctor.mvp.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talveno.doctor.AppTest;
import com.talveno.doctor.R;
import com.talveno.doctor.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IntractableCaseActivityTest extends AppTest {

    @Before
    public void logInAsDoctor() {
        logIn("1001");
    }

    /**
     * Builds and sets up a fresh MainActivity, then waits until the logged-in doctor's name is
     * shown, which means the home data has arrived. A second call gives a new activity that loads
     * from the server again.
     */
    private static MainActivity home() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> shows(main, "王明"));
        return main;
    }

    @Test
    public void theHomeScreenShowsDifficultCasesOnlyWhileThereAreCases() throws Exception {
        assertEquals(View.VISIBLE, home().findViewById(R.id.difficult_case).getVisibility());
        // Clearing the table and then building a second home screen is what hides the entry; the
        // first screen built in this test is left as it was.
        StubServer.db().table("intractable_cases").clear();
        // With no cases the entry is INVISIBLE, not GONE, so this assertion depends on that exact
        // state.
        assertEquals(View.INVISIBLE, home().findViewById(R.id.difficult_case).getVisibility());
    }

    @Test
    public void theDoctorReadsACaseWithItsOlderMessagesAndSendsOne() throws Exception {
        MainActivity main = home();
        click(main.findViewById(R.id.difficult_case), "难题病例");
        IntractableCaseListActivity list = Robolectric.buildActivity(IntractableCaseListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        waitUntil(() -> shows(list, "张伟"));
        click(list.findViewById(R.id.rcy_patient), "张伟");
        Intent link = shadowOf(list).getNextStartedActivity();
        assertEquals(IntractableCaseActivity.class.getName(),
                list.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        IntractableCaseActivity screen = Robolectric.buildActivity(IntractableCaseActivity.class, link).setup().get();
        waitUntil(() -> shows(screen, "共病：焦虑状态") && shows(screen, "两周后复诊再讨论"));
        assertTrue(shows(screen, "分享医生：李芳  市第一医院") && shows(screen, "病程：3年，主诉：入睡困难，早醒"));
        RecyclerView history = screen.findViewById(R.id.rcy_case_history);
        // The first page of the history holds 10 messages.
        assertEquals(10, history.getAdapter().getItemCount());

        // pulled down at the top, the older page comes in above
        history.scrollToPosition(0);
        // A pull only starts a refresh once the list can no longer scroll up, so the test waits
        // until the list sits at its top.
        waitUntil(() -> !history.canScrollVertically(-1));
        View refresh = screen.findViewById(R.id.case_refresh);
        long now = SystemClock.uptimeMillis();
        // A down at y 10, a move to y 300 and an up on the refresh layout act as a 290-pixel
        // downward pull. All three events share one timestamp.
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 50, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 300, 0));
        // The older page adds 2 messages above, so the count goes from 10 to 12.
        waitUntil(() -> history.getAdapter().getItemCount() == 12);
        history.scrollToPosition(0);
        waitUntil(() -> shows(screen, "这位患者换过三种安眠药，效果都不理想，请大家看看"));

        // With the message field still empty, the send button only shows a toast and sends
        // nothing.
        screen.findViewById(R.id.btn_case_send).performClick();
        assertEquals("请输入消息内容", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_case_message)).setText("同意，先加曲唑酮");
        screen.findViewById(R.id.btn_case_send).performClick();
        // The send is checked on both sides: the server's case_messages row count and the text on
        // screen.
        waitUntil(() -> StubServer.db().table("case_messages").size() == 14 && shows(screen, "同意，先加曲唑酮"));

        // A second screen built from the same intent loads the history from the server again, so
        // the message showing there proves it was stored.
        IntractableCaseActivity reloaded = Robolectric.buildActivity(IntractableCaseActivity.class, link).setup().get();
        waitUntil(() -> shows(reloaded, "同意，先加曲唑酮"));
        // The sent message must sit in tv_right_msg, the right-hand message view of its row, not a
        // left-side one.
        assertEquals(R.id.tv_right_msg, find(reloaded.findViewById(R.id.rcy_case_history), "同意，先加曲唑酮").getId());
    }
}
