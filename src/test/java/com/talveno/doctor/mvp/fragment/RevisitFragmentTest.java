/*
 * Drives the revisit list as doctor 1001: it opens the second row, follows the intent that the
 * click records into RevisitInfoActivity, and checks the call status, two medicine names, two
 * pictures and the hidden give_three footer. The conditions given to waitUntil carry the parts of
 * each screen that fill in after setup returns.
 */
package com.talveno.doctor.mvp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talveno.doctor.AppTest;
import com.talveno.doctor.R;
import com.talveno.doctor.mvp.activity.RevisitActivity;
import com.talveno.doctor.mvp.activity.RevisitInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.talveno.doctor.lv.activity.ChatCustomActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RevisitFragmentTest extends AppTest {

    @Test
    public void aRevisitOpensOnItsRecordAndCallStatus() throws Exception {
        logIn("1001");
        RevisitActivity revisits = Robolectric.buildActivity(RevisitActivity.class).setup().get();
        RecyclerView list = revisits.findViewById(R.id.revisit_rcy);
        // The adapter is checked for null first because it may not be set right after setup; a
        // count of two is what makes row index 1 exist for the next step.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        View row = row(list, 1);
        assertEquals("刘洋", ((TextView) row.findViewById(R.id.item_revisit_name)).getText().toString());
        row.performClick();

        // The click only records the intent on the shadow, so the detail screen is built from that
        // same intent, along with whatever extras the row put in it.
        Intent intent = shadowOf(revisits).getNextStartedActivity();
        assertEquals(RevisitInfoActivity.class.getName(), intent.getComponent().getClassName());
        RevisitInfoActivity info = Robolectric.buildActivity(RevisitInfoActivity.class, intent).setup().get();
        waitUntil(() -> info.findViewById(R.id.revisit_medicine_rcy) != null
                && ((RecyclerView) info.findViewById(R.id.revisit_medicine_rcy)).getAdapter() != null);
        // The status text, meaning the patient has not been called yet, is awaited rather than
        // asserted because it appears only after the detail data loads.
        waitUntil(() -> "尚未呼叫患者".equals(((TextView) info.findViewById(R.id.revisit_call_status)).getText().toString()));
        RecyclerView medicine = info.findViewById(R.id.revisit_medicine_rcy);
        assertEquals("艾司唑仑片", ((TextView) row(medicine, 0).findViewById(R.id.tv_medicine_name)).getText().toString());
        assertEquals("曲唑酮片", ((TextView) row(medicine, 1).findViewById(R.id.tv_medicine_name)).getText().toString());
        assertEquals(2, ((RecyclerView) info.findViewById(R.id.revisit_pic_rcy)).getAdapter().getItemCount());
        // 刘洋 has a count on record, so the reward footer stays hidden
        settle();
        assertEquals(View.GONE, info.findViewById(R.id.give_three).getVisibility());
    }
}
