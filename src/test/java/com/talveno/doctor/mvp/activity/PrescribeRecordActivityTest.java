/*
 * Opens the prescription records as the logged-in doctor and checks the default tab. It then
 * switches tabs by label and opens one order's prescription note from the intent the records
 * screen starts. The note is checked for its number, diagnosis, medicine and price.
 */
package com.talveno.doctor.mvp.activity;

import com.talveno.doctor.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PrescribeRecordActivityTest extends AppTest {

    @Test
    public void theTabsListSignedPrescriptionsAndOneOpensItsNote() throws Exception {
        logIn("1001");
        PrescribeRecordActivity records = Robolectric.setupActivity(PrescribeRecordActivity.class);
        // 诊间订单
        waitUntil(() -> shows(records, "2024-05-10 10:20") && shows(records, "已完成"));

        // Tabs are chosen by clicking whatever view in the window shows their label.
        click(records.getWindow().getDecorView(), "安心取药");
        waitUntil(() -> shows(records, "快递单号：SF1402837461") && shows(records, "待缴费"));
        click(records.getWindow().getDecorView(), "2024-04-12 09:40");

        RevisitPatientMedicineRecordActitivy note = Robolectric.buildActivity(RevisitPatientMedicineRecordActitivy.class,
                next(records)).setup().get();
        waitUntil(() -> shows(note, "CF5102") && shows(note, "失眠伴焦虑") && shows(note, "曲唑酮片 ×1盒") && shows(note, "28.00"));
    }
}
