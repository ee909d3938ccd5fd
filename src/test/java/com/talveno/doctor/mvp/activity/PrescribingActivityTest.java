package com.talveno.doctor.mvp.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talveno.doctor.AppTest;
import com.talveno.doctor.R;
import com.talveno.doctor.lv.activity.PrescriptionRecordsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PrescribingActivityTest extends AppTest {

    @Test
    public void anEarlierPrescriptionIsReusedForTheNewOne() throws Exception {
        logIn("1001");
        // as PatientDataFragMent opens it
        ActivityController<PrescribingActivity> prescribing = Robolectric.buildActivity(PrescribingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PrescribingActivity.class)
                        .putExtra("patientid", "2001").putExtra("backMain", false)).setup();
        waitUntil(() -> shows(prescribing.get(), "张伟 男 45"));
        prescribing.get().findViewById(R.id.tv_prescription_records).performClick();

        PrescriptionRecordsActivity records = Robolectric.buildActivity(PrescriptionRecordsActivity.class,
                next(prescribing.get())).setup().get();
        RecyclerView list = records.findViewById(R.id.rv);
        waitUntil(() -> list.getAdapter().getItemCount() > 1);
        // the earliest, 安心取药 of 04-12
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil(() -> shows(records, "04-12 09:40") && shows(records, "曲唑酮片") && shows(records, "1盒"));
        ((View) find(records.getWindow().getDecorView(), "04-12 09:40").getParent()).findViewById(R.id.tv_prescription_records).performClick();
        waitUntil(records::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(records).getResultCode());

        prescribing.pause().resume();
        waitUntil(() -> shows(prescribing.get(), "曲唑酮片") && shows(prescribing.get(), "每日两次"));
    }
}
