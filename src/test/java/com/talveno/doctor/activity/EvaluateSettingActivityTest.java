/*
 * Selects two assessments in EvaluateSettingActivity, saves, and compares the stub server's
 * doctor_evaluations table with an exact JSON string.
 */
package com.talveno.doctor.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talveno.doctor.AppTest;
import com.talveno.doctor.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.StubServer;

import static org.junit.Assert.assertEquals;

public class EvaluateSettingActivityTest extends AppTest {

    /** The app's row view, inside the swipe layout of its position. */
    private static View row(RecyclerView list, int position) {
        // Measuring and laying out at a fixed 1000x2000 makes the RecyclerView bind its holders,
        // so the position lookup below finds one instead of returning null.
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        // The clickable row is the parent of the select_name text, not the holder's item view,
        // which is the swipe layout.
        return (View) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.select_name).getParent();
    }

    @Test
    public void aChosenAssessmentIsSaved() throws Exception {
        logIn("1001");
        EvaluateSettingActivity setting = Robolectric.buildActivity(EvaluateSettingActivity.class).setup().get();
        waitUntil(() -> shows(setting, "抑郁自评量表(SDS)") && shows(setting, "焦虑自评量表(SAS)"));
        RecyclerView list = setting.findViewById(R.id.recycler_view);
        // Positions are clicked in the order 2 then 1, yet the expected table lists evaid 1 before
        // 3.
        row(list, 2).performClick();
        row(list, 1).performClick();
        setting.findViewById(R.id.tv_right_text_white).performClick();
        waitUntil(setting::isFinishing);
        // The comparison is on the full string, so key order, array order and row count must all
        // match exactly.
        assertEquals("[{\"doctorid\":\"1001\",\"evaid\":\"1\"},{\"doctorid\":\"1001\",\"evaid\":\"3\"}]",
                StubServer.db().table("doctor_evaluations").toJSONString());
    }
}
