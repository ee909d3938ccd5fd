/*
 * Covers two paths through the prescribing screen for patient 2001. One reuses an earlier
 * prescription picked from the records screen. The other refuses to sign once the only added
 * medicine is deleted. Both open the screen with the extras the patient data screen passes, and
 * keep its ActivityController so it can be paused and resumed. The resume is the point where the
 * screen picks up what another activity changed. The records screen reports back by finishing with
 * RESULT_OK.
 */
package com.talveno.doctor.mvp.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talveno.doctor.AppTest;
import com.talveno.doctor.R;
import com.talveno.doctor.lv.activity.PrescriptionRecordsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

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
        // This click starts the intent the records screen is built from below.
        prescribing.get().findViewById(R.id.tv_prescription_records).performClick();

        PrescriptionRecordsActivity records = Robolectric.buildActivity(PrescriptionRecordsActivity.class,
                next(prescribing.get())).setup().get();
        RecyclerView list = records.findViewById(R.id.rv);
        waitUntil(() -> list.getAdapter().getItemCount() > 1);
        // the earliest, 安心取药 of 04-12
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil(() -> shows(records, "04-12 09:40") && shows(records, "曲唑酮片") && shows(records, "1盒"));
        ((View) find(records.getWindow().getDecorView(), "04-12 09:40").getParent()).findViewById(R.id.tv_prescription_records).performClick();
        // Picking a record finishes the records screen rather than starting another one.
        waitUntil(records::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(records).getResultCode());

        // The reused medicines are only checked after the prescribing screen is paused and
        // resumed.
        prescribing.pause().resume();
        waitUntil(() -> shows(prescribing.get(), "曲唑酮片") && shows(prescribing.get(), "每日两次"));
    }

    @Test
    public void withItsOnlyMedicineDeletedThePrescriptionIsNotSigned() throws Exception {
        logIn("1001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<PrescribingActivity> prescribing = Robolectric.buildActivity(PrescribingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PrescribingActivity.class)
                        .putExtra("patientid", "2001").putExtra("backMain", false)).setup();
        waitUntil(() -> shows(prescribing.get(), "张伟 男 45"));
        prescribing.get().findViewById(R.id.layout_add_medicine).performClick();
        // addTheFirstGoodForAWeek fills in the add screen built from the intent the add-medicine
        // click started.
        addTheFirstGoodForAWeek(Robolectric.buildActivity(RevisitIssueAddOrEditAcitivity.class, next(prescribing.get())).setup().get());
        prescribing.pause().resume();
        waitUntil(() -> shows(prescribing.get(), "右佐匹克隆片"));

        // Clicking the row's delete label removes the only medicine, which brings up the
        // no-medicine view.
        click(prescribing.get().findViewById(R.id.revisit_issue_rcy), "删除");
        waitUntil(() -> prescribing.get().findViewById(R.id.prescribing_no_medicine_show).getVisibility() == View.VISIBLE);
        ((EditText) prescribing.get().findViewById(R.id.et_diagnostic_result)).setText("慢性失眠");
        prescribing.get().findViewById(R.id.confirm_and_sign).performClick();
        // Signing is refused with a toast instead of opening the signature screen.
        assertEquals("请添加药物", ShadowToast.getTextOfLatestToast());
    }
}
