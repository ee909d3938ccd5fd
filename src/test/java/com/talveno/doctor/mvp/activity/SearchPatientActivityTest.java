/*
 * Follows a prescription from patient search to a signed note. The search picks the patient, the
 * prescribing screen gets a medicine and a diagnosis, and the signature screen signs. The note
 * then shows the result, and the server marks the revisit's medicstatus as 1. A second test checks
 * that a touch down and up at one point on the signing board does not count as a signature. Each
 * screen is built with next from the intent the previous one started. The prescribing screen is
 * kept as a controller so it can be paused and resumed after the add screen.
 */
package com.talveno.doctor.mvp.activity;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talveno.doctor.AppTest;
import com.talveno.doctor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SearchPatientActivityTest extends AppTest {

    @Test
    public void theDoctorPrescribesForAPatientAndSigns() throws Exception {
        logIn("1001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SearchPatientActivity search = Robolectric.setupActivity(SearchPatientActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("张伟");
        RecyclerView patients = search.findViewById(R.id.recycler_view);
        // Both the adapter count and the laid-out children must be 1 before the first child can be
        // clicked.
        waitUntil(() -> patients.getAdapter().getItemCount() == 1 && patients.getChildCount() == 1);
        patients.getChildAt(0).performClick();

        ActivityController<PrescribingActivity> prescribing = Robolectric.buildActivity(PrescribingActivity.class, next(search)).setup();
        waitUntil(() -> shows(prescribing.get(), "张伟 男 45"));
        prescribing.get().findViewById(R.id.layout_add_medicine).performClick();

        RevisitIssueAddOrEditAcitivity add = Robolectric.buildActivity(RevisitIssueAddOrEditAcitivity.class, next(prescribing.get())).setup().get();
        addTheFirstGoodForAWeek(add);

        // The added medicine and its dose are only checked after the prescribing screen is paused
        // and resumed.
        prescribing.pause().resume();
        waitUntil(() -> shows(prescribing.get(), "右佐匹克隆片") && shows(prescribing.get(), "1片"));
        ((EditText) prescribing.get().findViewById(R.id.et_diagnostic_result)).setText("慢性失眠");
        // With a medicine and a diagnosis present, this click opens the signature screen rather
        // than showing a toast.
        prescribing.get().findViewById(R.id.confirm_and_sign).performClick();

        RevisitDoctorSignActivity sign = Robolectric.buildActivity(RevisitDoctorSignActivity.class, next(prescribing.get())).setup().get();
        // signAndConfirm acts on the signature screen built from the intent the sign click
        // started.
        signAndConfirm(sign);

        RevisitPatientMedicineRecordActitivy note = Robolectric.buildActivity(RevisitPatientMedicineRecordActitivy.class, next(sign)).setup().get();
        // The note shows the diagnosis, the medicine with its box count, and the price.
        waitUntil(() -> shows(note, "慢性失眠") && shows(note, "右佐匹克隆片 ×1盒") && shows(note, "36.50"));
        // The revisit_id extra of the note's intent is the key used to find the server row checked
        // next.
        String revisitid = note.getIntent().getStringExtra("revisit_id");
        // The signing is confirmed on the server through the revisit row's medicstatus field.
        assertEquals("1", StubServer.db().find("revisits", "revisitid", revisitid).getString("medicstatus"));
    }

    @Test
    public void aTapOnTheBoardIsNoSignature() throws Exception {
        logIn("1001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // as the prescribing screen opens it for its revisit
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RevisitDoctorSignActivity.class)
                .putExtra("revisitid", "5101").putExtra("isRecord", "0");
        // The screen is opened directly with only a revisit id and isRecord of "0".
        RevisitDoctorSignActivity sign = Robolectric.buildActivity(RevisitDoctorSignActivity.class, open).setup().get();
        View board = sign.findViewById(R.id.white_broad);
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point, 10,10, draw no stroke, so the board holds nothing to sign
        // with.
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        sign.findViewById(R.id.img_sign_confirm).performClick();
        // Lets queued work run before the toast is read.
        settle();
        assertEquals("请签名", ShadowToast.getTextOfLatestToast());
        // No next screen is started, so the refused signature leaves the doctor on this screen.
        assertNull(shadowOf(sign).getNextStartedActivity());
    }
}
