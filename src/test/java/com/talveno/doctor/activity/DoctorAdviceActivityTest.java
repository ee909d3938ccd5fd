/*
 * Opens the patient hub the way search does, follows its advice entry into DoctorAdviceActivity,
 * and switches that screen to its fourth tab, checking the seeded medication, dose, note and
 * assessment names appear at each stage.
 */
package com.talveno.doctor.activity;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.talveno.doctor.AppTest;
import com.talveno.doctor.R;
import com.talveno.doctor.chat.imagetext.PatientDataActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DoctorAdviceActivityTest extends AppTest {

    @Test
    public void theHubOpensThePatientsAdviceAndItsTabs() throws Exception {
        logIn("1001");
        // as SearchActivity opens a patient
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PatientDataActivity.class)
                .putExtra("ConversationType", "private").putExtra("targetId", "p2001").putExtra("type", 0);
        PatientDataActivity hub = Robolectric.buildActivity(PatientDataActivity.class, open).setup().get();
        // Waits for both the name and the group line, so the hub has finished loading before its
        // buttons are used.
        waitUntil(() -> shows(hub, "张伟") && shows(hub, "失眠研究组"));

        hub.findViewById(R.id.patient_data_advice).performClick();
        // Under Robolectric the click only queues an Intent; it is read back here and the advice
        // screen is built from it, so that screen gets exactly the extras the hub sent.
        Intent advice = shadowOf(hub).getNextStartedActivity();
        assertEquals(DoctorAdviceActivity.class.getName(), advice.getComponent().getClassName());
        DoctorAdviceActivity activity = Robolectric.buildActivity(DoctorAdviceActivity.class, advice).setup().get();
        waitUntil(() -> shows(activity, "右佐匹克隆片") && shows(activity, "3mg") && shows(activity, "PSQI 14分，入睡困难"));

        // the 评估 tab
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.doctor_advice_tab)).getChildAt(0)).getChildAt(3).performClick();
        // Child 0 of the tab strip holds one view per tab, so child 3 is the fourth tab, and the
        // pager's current item must follow it to 3.
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.doctor_advice_vp)).getCurrentItem());
        waitUntil(() -> shows(activity, "匹兹堡睡眠质量指数(PSQI)") && shows(activity, "焦虑自评量表(SAS)"));
    }
}
