/*
 * Robolectric tests of the medicine advice screens against the stub server, using the helpers from
 * AppTest. The first test has doctor 1001 open patient 2001's advice, add a medicine found by
 * filtering, see the save refused until a time is chosen, and then find the medicine on the advice
 * and today's date in its history. The second deletes the last record of a history and checks both
 * the server's table and the screen.
 */
package com.talveno.doctor.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.talveno.doctor.AppTest;
import com.talveno.doctor.R;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class AddMedicineActivityTest extends AppTest {

    @Test
    public void anAddedMedicineShowsOnTheAdviceAndInItsHistory() throws Exception {
        logIn("1001");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DoctorAdviceActivity.class).putExtra("patientid", "2001");
        DoctorAdviceActivity advice = Robolectric.buildActivity(DoctorAdviceActivity.class, open).setup().get();
        // Waiting for the existing advice first means the later check sees the new medicine added
        // to a loaded list.
        waitUntil(() -> shows(advice, "右佐匹克隆片"));

        advice.findViewById(R.id.add_medicine).performClick();
        AddMedicineActivity add = Robolectric.buildActivity(AddMedicineActivity.class, shadowOf(advice).getNextStartedActivity()).setup().get();
        ListView list = add.findViewById(R.id.medicine_listview);
        // The list is expected to load three rows before typing; the text filter then leaves one.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        ((EditText) add.findViewById(R.id.et_medicine_name)).setText("阿普");
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        add.findViewById(R.id.btn_save).performClick();
        // Saving without a time is refused with a toast and the screen stays open.
        assertEquals("请选择服药时间", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        add.findViewById(R.id.after_dinner).performClick();
        // Idling again before saving lets this click's debounce pass so the save click isn't
        // ignored.
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.btn_save).performClick();
        waitUntil(() -> add.isFinishing() && shows(advice, "阿普唑仑片") && shows(advice, "1片"));

        // Finds the row by its text and clicks the nearest ancestor that has a click listener.
        click(advice.getWindow().getDecorView(), "阿普唑仑片");
        DocAdviceMedicineHistoryActivity history = Robolectric.buildActivity(DocAdviceMedicineHistoryActivity.class,
                shadowOf(advice).getNextStartedActivity()).setup().get();
        // The history shows the medicine's title and a record dated today.
        waitUntil(() -> shows(history, "阿普唑仑片 记录") && shows(history, LocalDate.now().toString()));
    }

    @Test
    public void deletingTheLastRecordEmptiesTheHistory() throws Exception {
        logIn("1001");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DocAdviceMedicineHistoryActivity.class)
                .putExtra("patientid", "2001").putExtra("brandId", "32");
        DocAdviceMedicineHistoryActivity history = Robolectric.buildActivity(DocAdviceMedicineHistoryActivity.class, open).setup().get();
        waitUntil(() -> shows(history, "2024-03-01"));

        click(history.getWindow().getDecorView(), "删除");
        // Waits on the server's table, then settle lets the screen's follow-up requests come back
        // before the screen is checked.
        waitUntil(() -> StubServer.db().find("advice_medicine_records", "mid", "513") == null);
        settle();
        assertFalse(shows(history, "2024-03-01"));
    }
}
