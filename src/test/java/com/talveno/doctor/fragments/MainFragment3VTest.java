/*
 * Runs two flows from the main screen of a logged-in doctor. In the first, a patient's message is
 * posted to the IM stub before the main screen starts; the doctor opens the consult list, opens
 * that patient's page and sends a reply through the chat input bar, which the IM stub must
 * receive. In the second, the doctor walks the drug categories down to one drug's details. The
 * static click, row, contains and find helpers search the view tree and are reused by the other
 * main screen tests.
 */
package com.talveno.doctor.fragments;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talveno.doctor.AppTest;
import com.talveno.doctor.R;
import com.talveno.doctor.activity.MainActivity;
import com.talveno.doctor.app.App;
import com.talveno.doctor.chat.imagetext.ImageTextActivity;
import com.talveno.doctor.chat.imagetext.PatientDataActivity;
import com.talveno.doctor.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.rong.imkit.conversation.extension.RongExtension;
import server.ImService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainFragment3VTest extends AppTest {

    @Test
    public void theDoctorReadsAPatientsMessageAndReplies() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        logIn("1001");
        // The IM token is stored and the SDK started before the main screen opens, and the
        // patient's message is posted before that, so it is already waiting when the screen
        // connects.
        SPUtils.put(app, "push_token", ImService.register("1001"));
        App.inPrivacyPolicySdkInit();
        ImService.post("p2001", "1001", "PRIVATE", "RC:TxtMsg", "{\"content\":\"医生您好，我昨晚又失眠了\"}", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen is only ready for IM once it has stored the doctor's id under
        // "IM_DOCTOR_KEY".
        waitUntil(() -> "1001".equals(SPUtils.getString(app, "IM_DOCTOR_KEY")));

        main.findViewById(R.id.pic_text_consultation).performClick();
        ImageTextActivity consults = Robolectric.buildActivity(ImageTextActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitUntil(() -> shows(consults, "医生您好，我昨晚又失眠了"));
        // The consult list is the first ListView found under the container; row 0 is the patient
        // who wrote.
        ListView rows = find(consults.findViewById(R.id.container), ListView.class);
        rows.performItemClick(rows.getChildAt(0), 0, 0);

        Intent chat = shadowOf(consults).getNextStartedActivity();
        assertEquals("p2001", chat.getStringExtra("targetId"));
        PatientDataActivity hub = Robolectric.buildActivity(PatientDataActivity.class, chat).setup().get();
        waitUntil(() -> shows(hub, "张伟") && shows(hub, "医生您好，我昨晚又失眠了"));
        // Child 0 of the input bar is taken as the text field and child 1 as the send button.
        RongExtension bar = find(hub.findViewById(R.id.patient_data_vp), RongExtension.class);
        // Messages are counted before sending, so index before in the list afterwards is the
        // reply.
        int before = ImService.messagesFrom("1001").size();
        ((EditText) bar.getChildAt(0)).setText("睡前一小时不要看手机");
        bar.getChildAt(1).performClick();
        waitUntil(() -> ImService.messagesFrom("1001").size() > before && shows(hub, "睡前一小时不要看手机"));
        JsonObject reply = ImService.messagesFrom("1001").get(before);
        assertEquals("p2001", reply.get("targetId").getAsString());
        assertTrue(reply.get("content").getAsString().contains("睡前一小时不要看手机"));
        // Besides the text and the target patient, the reply's extra field must carry "push300".
        assertTrue(reply.get("extra").getAsString().contains("push300"));
    }

    @Test
    public void theDoctorLooksUpADrugByCategory() throws Exception {
        logIn("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.use_medicine_check).performClick();
        com.talveno.doctor.mvp.activity.MedicineQueryActivity query = Robolectric.buildActivity(
                com.talveno.doctor.mvp.activity.MedicineQueryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitUntil(() -> shows(query, "精神障碍用药"));
        // Each level is waited for before the next click, because each list fills only after its
        // request returns.
        click(query, "神经系统用药");
        waitUntil(() -> shows(query, "镇静催眠药"));
        click(query, "镇静催眠药");
        waitUntil(() -> shows(query, "唑吡坦片"));
        click(query, "右佐匹克隆片");

        Intent details = shadowOf(query).getNextStartedActivity();
        com.talveno.doctor.mvp.activity.MedicineDetailsActivity drug = Robolectric.buildActivity(
                com.talveno.doctor.mvp.activity.MedicineDetailsActivity.class, details).setup().get();
        // The details screen must show the usage heading and the dosage line for the chosen drug.
        waitUntil(() -> shows(drug, "【用法用量】") && shows(drug, "睡前口服，成人推荐起始剂量为1mg。"));
    }

    /** Clicks the row of the shown lists that reads text. */
    static void click(android.app.Activity activity, String text) {
        // The search starts at the decor view, so every list on the screen is looked at.
        View row = row(activity.getWindow().getDecorView(), text);
        assertTrue("no row " + text, row != null);
        row.performClick();
    }

    /**
     * Depth-first search: at each RecyclerView its shown children are tried as rows first, and the
     * search then goes on into every child. Only a child of a RecyclerView can be returned, so
     * text that sits outside any list gives null.
     */
    private static View row(View view, String text) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildAt(i).isShown() && contains(list.getChildAt(i), text)) {
                    return list.getChildAt(i);
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = row(((ViewGroup) view).getChildAt(i), text);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    private static boolean contains(View view, String text) {
        // The match is on the whole text, so "镇静催眠药" does not match a longer label that contains
        // it.
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Depth-first, preorder: the view itself is tested before its children, and the first match in
     * child order wins; null if none matches.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
