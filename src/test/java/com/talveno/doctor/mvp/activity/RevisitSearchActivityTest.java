/*
 * Runs searches from two entry points: open revisits, and the past-revisit history. One shared
 * helper types a keyword, expects a single matching row and returns the intent that row starts.
 * That intent is checked for its target activity and the id extra it carries: a visitid for an
 * open revisit, a patientid for a past patient. Screens are opened with tap so that later clicks
 * are not dropped.
 */
package com.talveno.doctor.mvp.activity;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talveno.doctor.AppTest;
import com.talveno.doctor.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.talveno.doctor.lv.activity.ChatCustomActivityTest.row;
import static com.talveno.doctor.mvp.activity.RevisitHistoryActivityTest.tap;
import static com.talveno.doctor.mvp.activity.RevisitHistoryActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RevisitSearchActivityTest extends AppTest {

    @Test
    public void searchingFindsOpenRevisitsAndPastPatients() throws Exception {
        logIn("1001");
        RevisitActivity revisits = Robolectric.buildActivity(RevisitActivity.class).setup().get();
        tap(revisits.findViewById(R.id.revisit_search_click));
        // Open-revisit rows keep the name in item_revisit_name, which is what the keyword must
        // match.
        Intent found = search(shadowOf(revisits).getNextStartedActivity(), "刘", R.id.item_revisit_name);
        assertEquals(RevisitInfoActivity.class.getName(), found.getComponent().getClassName());
        assertEquals("5002", found.getStringExtra("visitid"));

        tap(revisits.findViewById(R.id.revisit_history_click));
        RevisitHistoryActivity history = Robolectric.buildActivity(RevisitHistoryActivity.class,
                shadowOf(revisits).getNextStartedActivity()).setup().get();
        tap(history.findViewById(R.id.revisit_history_search_click));
        // History rows use a different layout, so the name is read from item_revisit_history_name
        // instead.
        found = search(shadowOf(history).getNextStartedActivity(), "国", R.id.item_revisit_history_name);
        assertEquals(RevisitNameActivity.class.getName(), found.getComponent().getClassName());
        assertEquals("2004", found.getStringExtra("patientid"));
    }

    /** Types keyword on the search screen, expects one row and taps it. */
    private static Intent search(Intent intent, String keyword, int nameId) throws Exception {
        RevisitSearchActivity search = Robolectric.buildActivity(RevisitSearchActivity.class, intent).setup().get();
        RecyclerView list = search.findViewById(R.id.revisit_search_rcy);
        ((EditText) search.findViewById(R.id.revisit_search_edit)).setText(keyword);
        // The wait ends only when exactly one row is shown and its name contains the keyword. For
        // example, a one-character keyword matches anywhere inside a full name.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                && text(row(list, 0), nameId).contains(keyword));
        row(list, 0).performClick();
        // Returns the started intent instead of building the next screen, so callers can check its
        // class and extras.
        return shadowOf(search).getNextStartedActivity();
    }
}
