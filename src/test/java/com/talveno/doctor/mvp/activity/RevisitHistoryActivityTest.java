/*
 * Walks from the revisit screen through the history of past revisits to one patient's orders, then
 * into the chat of a paid order. Row texts are checked on each list. Each screen is built from the
 * intent the previous one started. Each list is waited on until its adapter holds the expected
 * number of rows. The search and setting tests also use the tap and text helpers defined here.
 */
package com.talveno.doctor.mvp.activity;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talveno.doctor.AppTest;
import com.talveno.doctor.R;
import com.talveno.doctor.lv.activity.ChatCustomActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.talveno.doctor.lv.activity.ChatCustomActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RevisitHistoryActivityTest extends AppTest {

    @Test
    public void aPatientsPastRevisitOpensItsChat() throws Exception {
        logIn("1001");
        RevisitActivity revisits = Robolectric.buildActivity(RevisitActivity.class).setup().get();
        tap(revisits.findViewById(R.id.revisit_history_click));
        RevisitHistoryActivity history = Robolectric.buildActivity(RevisitHistoryActivity.class,
                shadowOf(revisits).getNextStartedActivity()).setup().get();
        RecyclerView patients = history.findViewById(R.id.revisit_history_rcy);
        // The adapter may be set only once data arrives, so it is checked for null before its
        // count.
        waitUntil(() -> patients.getAdapter() != null && patients.getAdapter().getItemCount() == 2);
        // Row 1 holds this name, while row 0 is checked for the last-visit time.
        assertEquals("张国强", text(row(patients, 1), R.id.item_revisit_history_name));
        assertEquals("2024-04-01 09:00", text(row(patients, 0), R.id.revisit_histroy_last_time));
        // Clicking the first row opens that patient's orders.
        row(patients, 0).performClick();

        RevisitNameActivity names = Robolectric.buildActivity(RevisitNameActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        RecyclerView orders = names.findViewById(R.id.revisit_name_rcy);
        waitUntil(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 2);
        // Order rows show their type and payment status: the first is paid, the second refused,
        // and only the first is opened.
        assertEquals("图文订单时间", text(row(orders, 0), R.id.tvtype));
        assertEquals("已支付", text(row(orders, 0), R.id.item_revisit_name_status));
        assertEquals("已拒绝", text(row(orders, 1), R.id.item_revisit_name_status));
        row(orders, 0).performClick();

        ChatCustomActivity chat = Robolectric.buildActivity(ChatCustomActivity.class,
                shadowOf(names).getNextStartedActivity()).setup().get();
        RecyclerView messages = chat.findViewById(R.id.recyclerview_chat);
        waitUntil(() -> messages.getAdapter().getItemCount() == 1);
        // The chat loads exactly one message, shown in the left-side message view.
        assertEquals("医生，上次的药还要继续吃吗？", text(row(messages, 0), R.id.text_left_message));
    }

    /** Clicks a view, then lets ButterKnife take clicks again (it ignores them until the main looper runs). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the text of a TextView inside a row. It throws a ClassCastException if the id is not a
     * TextView, and a NullPointerException if the row lacks that id.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
