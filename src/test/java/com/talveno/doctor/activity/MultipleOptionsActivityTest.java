/*
 * Opens DoctorAdviceActivity for patient 2001 and uses MultipleOptionsActivity from two of its
 * tabs. On the second tab it swaps the chosen check for another. On the fourth it picks a
 * follow-up interval and an assessment, and expects the advice screen to show that assessment and
 * the date one week from today.
 */
package com.talveno.doctor.activity;

import android.content.Intent;
import android.view.ViewGroup;

import com.talveno.doctor.AppTest;
import com.talveno.doctor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import static org.robolectric.Shadows.shadowOf;

public class MultipleOptionsActivityTest extends AppTest {

    /**
     * Builds the options screen from the Intent the advice screen started last, so it must be
     * called right after the click that opens it.
     */
    private static MultipleOptionsActivity options(DoctorAdviceActivity advice) {
        return Robolectric.buildActivity(MultipleOptionsActivity.class, shadowOf(advice).getNextStartedActivity()).setup().get();
    }

    @Test
    public void chosenChecksAndEvaluationsShowOnTheirTabs() throws Exception {
        logIn("1001");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DoctorAdviceActivity.class).putExtra("patientid", "2001");
        DoctorAdviceActivity advice = Robolectric.buildActivity(DoctorAdviceActivity.class, open).setup().get();
        // Child 0 of the tab strip holds one view per tab, so indexes 1 and 3 below are the second
        // and fourth tabs.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) advice.findViewById(R.id.doctor_advice_tab)).getChildAt(0);

        tabs.getChildAt(1).performClick();
        waitUntil(() -> shows(advice, "肝功能"));
        click(advice.getWindow().getDecorView(), "肝功能");
        MultipleOptionsActivity checks = options(advice);
        waitUntil(() -> shows(checks, "心电图"));
        click(checks.getWindow().getDecorView(), "心电图");
        checks.findViewById(R.id.tv_save).performClick();
        // After the save, the advice list must show only the newly picked check, so the picker's
        // save replaces the earlier selection rather than adding to it.
        waitUntil(() -> checks.isFinishing() && shows(advice, "心电图") && !shows(advice, "肝功能"));

        tabs.getChildAt(3).performClick();
        waitUntil(() -> shows(advice, "匹兹堡睡眠质量指数(PSQI)"));
        advice.findViewById(R.id.ll_next_eva).performClick();
        MultipleOptionsActivity evaluations = options(advice);
        waitUntil(() -> shows(evaluations, "1周后") && shows(evaluations, "抑郁自评量表(SDS)"));
        click(evaluations.getWindow().getDecorView(), "1周后");
        click(evaluations.getWindow().getDecorView(), "抑郁自评量表(SDS)");
        evaluations.findViewById(R.id.tv_save).performClick();
        // The date is computed at run time as today plus one week in ISO form, to match the
        // one-week interval picked above.
        waitUntil(() -> evaluations.isFinishing() && shows(advice, "抑郁自评量表(SDS)")
                && shows(advice, LocalDate.now().plusWeeks(1).toString()));
    }
}
