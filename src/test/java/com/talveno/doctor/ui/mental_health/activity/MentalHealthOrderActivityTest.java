/*
 * Walks the consult history: from MentalHealthActivity's header button to the list of days, into
 * one day's orders, then to one order's hub, each screen built from the intent the previous one
 * started. The day list must show two days with one and two orders and no empty message. The
 * chosen order must show its GAD-7 score and the doctor's reply.
 */
package com.talveno.doctor.ui.mental_health.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talveno.doctor.AppTest;
import com.talveno.doctor.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MentalHealthOrderActivityTest extends AppTest {

    @Test
    public void aPastConsultOpensFromItsDay() throws Exception {
        logIn("1001");
        MentalHealthActivity consults = Robolectric.buildActivity(MentalHealthActivity.class).setup().get();
        consults.findViewById(R.id.tv_right_text_white).performClick();
        MentalHealthOrderActivity orders = Robolectric.buildActivity(MentalHealthOrderActivity.class,
                shadowOf(consults).getNextStartedActivity()).setup().get();
        RecyclerView days = orders.findViewById(R.id.recyclerView);
        // Counting child views checks rows that are actually laid out, so the text checks that
        // follow can find them.
        waitUntil(() -> days.getChildCount() == 2);
        assertTrue(shows(orders, "2024年1月15日") && shows(orders, "共1单") && shows(orders, "共2单") && !shows(orders, "暂无订单"));
        click(days, "2024年2月20日");

        MentalHealthOrderDetailsActivity details = Robolectric.buildActivity(MentalHealthOrderDetailsActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        RecyclerView list = details.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() == 2);
        assertTrue(shows(details, "刘洋") && shows(details, "2024-02-20 15:00"));
        click(list, "张伟");

        MentalHealthMainActivity hub = Robolectric.buildActivity(MentalHealthMainActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        TextView tips = hub.findViewById(R.id.mental_tips);
        // The exact text is compared, including the newline before the reply, so the hub must join
        // the assessment and the reply in this format.
        waitUntil(() -> tips.getText().toString().equals("GAD-7 焦虑量表 得分 9\n医生回复：注意规律作息"));
    }
}
