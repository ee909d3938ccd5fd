/*
 * Opens the only open consult from MentalHealthActivity into its hub and checks its PHQ-9 score
 * text. It then submits a reply and checks that the reply is appended to mental_tips and saved on
 * order 4001 in StubServer. Finally it checks that the give_three footer stays hidden.
 */
package com.talveno.doctor.ui.mental_health.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talveno.doctor.AppTest;
import com.talveno.doctor.R;
import com.talveno.doctor.app.App;
import com.talveno.doctor.ui.mental_health.activity.MentalHealthActivity;
import com.talveno.doctor.ui.mental_health.activity.MentalHealthMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MentalHealthFragmentTest extends AppTest {

    @Test
    public void anOpenConsultShowsItsAssessmentAndTakesAReply() throws Exception {
        logIn("1001");
        // User data in App is cleared after logging in, so these screens run with none set.
        App.setUserData(null);

        MentalHealthActivity consults = Robolectric.buildActivity(MentalHealthActivity.class).setup().get();
        RecyclerView list = consults.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() == 1);
        assertTrue(shows(consults, "张伟"));
        // The row view itself is clicked, and the hub is built from the intent that the click
        // records.
        list.getChildAt(0).performClick();
        MentalHealthMainActivity hub = Robolectric.buildActivity(MentalHealthMainActivity.class,
                shadowOf(consults).getNextStartedActivity()).setup().get();

        TextView tips = hub.findViewById(R.id.mental_tips);
        waitUntil(() -> tips.getText().toString().equals("PHQ-9 抑郁量表 得分 14"));
        ((EditText) hub.findViewById(R.id.mental_content)).setText("建议复诊");
        hub.findViewById(R.id.mental_submit).performClick();
        // endsWith is used because the reply is added after the assessment text already shown, not
        // in place of it.
        waitUntil(() -> tips.getText().toString().endsWith("医生回复：建议复诊"));
        assertEquals("建议复诊", StubServer.db().find("mental_orders", "mentalid", "4001").getString("reply"));
        // 张伟 has a count on record, so the reward footer stays hidden
        settle();
        assertEquals(View.GONE, hub.findViewById(R.id.give_three).getVisibility());
    }
}
