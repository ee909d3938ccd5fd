/*
 * Checks DiseaseSearchActivity from two callers. From the personal history screen, a searched
 * disease is added to the comorbid chips and is still there on reopening. From the intractable
 * case list, typing a name filters the cases. chips reads the disease names out of the history's
 * flow layout. openHistory builds that screen for patient 2001 with type body0 and waits until at
 * least one chip is present.
 */
package com.talveno.doctor.mvp.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talveno.doctor.AppTest;
import com.talveno.doctor.R;
import com.talveno.doctor.app.App;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DiseaseSearchActivityTest extends AppTest {

    @Before
    public void logInAsDoctor() {
        logIn("1001");
        // Runs after logIn, so any user data App holds is null at the start of each test.
        App.setUserData(null);
    }

    private static List<String> chips(PersonalHistoryActivity history) {
        ViewGroup flow = history.findViewById(R.id.flow_layout_comorbid);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            // Each chip's name is read from its tv_disease_name view, in layout order.
            names.add(((TextView) flow.getChildAt(i).findViewById(R.id.tv_disease_name)).getText().toString());
        }
        return names;
    }

    private static PersonalHistoryActivity openHistory() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalHistoryActivity.class)
                .putExtra("patientid", "2001").putExtra("type", "body0");
        PersonalHistoryActivity history = Robolectric.buildActivity(PersonalHistoryActivity.class, intent).setup().get();
        // A non-empty chip list shows that the patient's saved diseases have loaded; the first
        // test expects exactly one.
        waitUntil(() -> !chips(history).isEmpty());
        return history;
    }

    @Test
    public void aSearchedDiseaseIsAddedToThePersonalHistory() throws Exception {
        PersonalHistoryActivity history = openHistory();
        assertEquals(List.of("高血压"), chips(history));
        history.findViewById(R.id.ll_search).performClick();
        DiseaseSearchActivity search = Robolectric.buildActivity(DiseaseSearchActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();

        ((EditText) search.findViewById(R.id.search_edit)).setText("高");
        ListView list = search.findViewById(R.id.search_disease_list);
        // The typed text filters the list to two matches, and the second is the one picked below.
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("高血脂", list.getAdapter().getItem(1));
        // performItemClick with a null view, position 1 and id 1 picks the second match, after
        // which the search screen must finish.
        list.performItemClick(null, 1, 1);
        waitUntil(search::isFinishing);
        // The first history screen must show both chips without being rebuilt. A fresh screen from
        // openHistory must still list the new one, so it was saved and not only shown.
        assertEquals(List.of("高血压", "高血脂"), chips(history));
        assertTrue(chips(openHistory()).contains("高血脂"));
    }

    @Test
    public void intractableCasesAreSearchedByPatientName() throws Exception {
        IntractableCaseListActivity cases = Robolectric.buildActivity(IntractableCaseListActivity.class).setup().get();
        RecyclerView all = cases.findViewById(R.id.rcy_patient);
        // The adapter is set asynchronously; two cases must be listed before the search is opened.
        waitUntil(() -> all.getAdapter() != null && all.getAdapter().getItemCount() == 2);
        cases.findViewById(R.id.ll_search).performClick();
        DiseaseSearchActivity search = Robolectric.buildActivity(DiseaseSearchActivity.class,
                shadowOf(cases).getNextStartedActivity()).setup().get();

        ((EditText) search.findViewById(R.id.search_edit)).setText("陈");
        RecyclerView found = search.findViewById(R.id.search_case_list);
        // Both the adapter count and the laid-out child count must be 1, so getChildAt(0) is the
        // bound row.
        waitUntil(() -> found.getAdapter().getItemCount() == 1 && found.getChildCount() == 1);
        assertEquals("陈静", ((TextView) found.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }
}
