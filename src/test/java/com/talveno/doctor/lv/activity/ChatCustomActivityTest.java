/*
 * Tests the revisit chat (ChatCustomActivity) as doctor 1001 connected to ImService. The @Before
 * goes from MainActivity through RevisitActivity into the chat and waits for four messages; every
 * test starts from that state through the chat and messages fields. The tests send text, inject a
 * patient message with ImService.post, open the picture viewer, and prescribe and sign. They check
 * the rows the chat adapter shows and the records ImService and StubServer's db hold. row scrolls
 * a position into view and idles the main looper so that its view holder exists.
 */
package com.talveno.doctor.lv.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talveno.doctor.AppTest;
import com.talveno.doctor.R;
import com.talveno.doctor.activity.MainActivity;
import com.talveno.doctor.app.App;
import com.talveno.doctor.mvp.activity.RevisitActivity;
import com.talveno.doctor.mvp.activity.RevisitDoctorSignActivity;
import com.talveno.doctor.mvp.activity.RevisitIssueAddOrEditAcitivity;
import com.talveno.doctor.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import io.rong.imkit.IMCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import server.ImService;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatCustomActivityTest extends AppTest {

    /**
     * Built in openChat from the Intent RevisitActivity started for the first revisit.
     */
    private ChatCustomActivity chat;
    /**
     * The chat's message list; positions 1 to 3 are the loaded history checked by the tests.
     */
    private RecyclerView messages;

    /** Doctor 1001, connected to the IM service, opens 复诊开药 from home and taps the picture-text revisit of 张伟. */
    @Before
    public void openChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // as after a fresh start: no patient chat of an earlier test left its send interceptor in the kit
        IMCenter.getInstance().setMessageInterceptor(null);
        logIn("1001");
        // The token ImService.register returns for 1001 is stored as push_token before the SDK
        // init and before MainActivity is built.
        SPUtils.put(app, "push_token", ImService.register("1001"));
        App.inPrivacyPolicySdkInit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The test waits until IM_DOCTOR_KEY holds 1001 before it leaves the home screen.
        waitUntil(() -> "1001".equals(SPUtils.getString(app, "IM_DOCTOR_KEY")));
        main.findViewById(R.id.main_prescribe_layout).performClick();
        RevisitActivity revisits = Robolectric.buildActivity(RevisitActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = revisits.findViewById(R.id.revisit_rcy);
        // The adapter is set asynchronously, so it is null-checked before its count of two
        // revisits.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        View row = row(list, 0);
        assertEquals("张伟", ((TextView) row.findViewById(R.id.item_revisit_name)).getText().toString());
        row.performClick();

        Intent intent = shadowOf(revisits).getNextStartedActivity();
        assertEquals(ChatCustomActivity.class.getName(), intent.getComponent().getClassName());
        chat = Robolectric.buildActivity(ChatCustomActivity.class, intent).setup().get();
        messages = chat.findViewById(R.id.recyclerview_chat);
        // The history gives four rows: 1 is a patient text on the left, 2 the application card and
        // 3 a doctor text on the right.
        waitUntil(() -> messages.getAdapter().getItemCount() == 4);
    }

    /** The row at position, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        // scrollToPosition only requests a layout, and idling the main looper runs it. Without the
        // idle, findViewHolderForAdapterPosition can return null for a row off screen.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theRevisitsChatIsShown() {
        assertEquals("张伟", ((TextView) chat.findViewById(R.id.title_name)).getText().toString());
        assertEquals("医生您好，药快吃完了，想复诊开药。",
                ((TextView) row(messages, 1).findViewById(R.id.text_left_message)).getText().toString());
        assertEquals("收到，我先看一下您的病历。",
                ((TextView) row(messages, 3).findViewById(R.id.text_right_message)).getText().toString());
    }

    @Test
    public void aPictureOfTheApplicationOpensLarge() {
        // Row 2 is the application card, which holds the illness description and a group of two
        // picture views.
        View application = row(messages, 2);
        assertEquals("病情描述: 失眠三个月，服药后能睡五个小时。",
                ((TextView) application.findViewById(R.id.tv_medicine_info)).getText().toString());
        ViewGroup pictures = application.findViewById(R.id.viewGroup);
        assertEquals(2, pictures.getChildCount());
        // Clicking the second picture must open the viewer at it: index 2/2, with both pictures in
        // the pager.
        pictures.getChildAt(1).performClick();

        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(LookbigpicActivity.class.getName(), intent.getComponent().getClassName());
        LookbigpicActivity big = Robolectric.buildActivity(LookbigpicActivity.class, intent).setup().get();
        assertEquals("2/2", ((TextView) big.findViewById(R.id.bigpic_index)).getText().toString());
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) big.findViewById(R.id.bigpic_vp)).getAdapter().getCount());
    }

    @Test
    public void theDoctorAndThePatientWriteInTheRevisitChat() throws Exception {
        RongExtension bar = chat.findViewById(R.id.rongextension);
        EditText input = (EditText) bar.getChildAt(0);
        // Counting earlier sends from 1001 first means only the two new messages are checked,
        // whatever the service already held.
        int before = ImService.messagesFrom("1001").size();
        for (String text : new String[]{"最近睡得怎么样？", "药先按原量吃。"}) {
            input.setText(text);
            bar.getChildAt(1).performClick();
            // The input must be empty after each send. Child 0 of the bar is the text field and
            // child 1 the send button.
            assertEquals("", input.getText().toString());
        }
        waitUntil(() -> messages.getAdapter().getItemCount() == 6);
        assertEquals("最近睡得怎么样？", ((TextView) row(messages, 4).findViewById(R.id.text_right_message)).getText().toString());
        assertEquals("药先按原量吃。", ((TextView) row(messages, 5).findViewById(R.id.text_right_message)).getText().toString());
        List<JsonObject> sent = ImService.messagesFrom("1001");
        assertEquals(before + 2, sent.size());
        // Each message's content is JSON whose extra field is itself a JSON string, so it is
        // parsed twice; it must mark the message online and carry revisit 5001.
        for (JsonObject message : sent.subList(before, before + 2)) {
            assertEquals("p2001", message.get("targetId").getAsString());
            JsonObject extra = JsonParser.parseString(JsonParser.parseString(message.get("content").getAsString())
                    .getAsJsonObject().get("extra").getAsString()).getAsJsonObject();
            assertEquals("online", extra.get("messagetype").getAsString());
            assertEquals("5001", extra.get("revisit").getAsString());
        }

        // as the patient's app sends it in the revisit
        JsonObject content = new JsonObject();
        content.addProperty("content", "好的，谢谢医生");
        // Single quotes are swapped for double quotes to make valid JSON while the literal stays
        // readable.
        content.addProperty("extra", "{'messagetype':'online','revisit':'5001','nickname':'张伟','customData':{'picurl':''}}".replace('\'', '"'));
        // A private text message from p2001 to 1001 must appear as row 6, on the left side.
        ImService.post("p2001", "1001", "PRIVATE", "RC:TxtMsg", content.toString(), null);
        waitUntil(() -> messages.getAdapter().getItemCount() == 7);
        assertEquals("好的，谢谢医生", ((TextView) row(messages, 6).findViewById(R.id.text_left_message)).getText().toString());
    }

    /** The revisit's goods, added on RevisitIssueAddOrEditAcitivity, and its diagnosis show on the prescribing screen. */
    @Test
    public void thePrescribeButtonShowsTheRevisitsMedicinesAndDiagnosis() throws Exception {
        // Setting the diagnosis on revisit 5001 before opening the prescribing screen lets the
        // test check that the field is filled from it.
        StubServer.db().find("revisits", "revisitid", "5001").put("diagnose", "慢性失眠");
        chat.findViewById(R.id.imggoky).performClick();
        // Kept as a controller, not only the activity, so its lifecycle can be driven when the
        // test comes back from the add screen.
        ActivityController<PrescribingNewActivity> prescribing = Robolectric.buildActivity(PrescribingNewActivity.class, next(chat)).setup();
        waitUntil(() -> shows(prescribing.get(), "张伟  45  男") && shows(prescribing.get(), "医生签名: 王明"));
        prescribing.get().findViewById(R.id.layout_add_medicine).performClick();

        RevisitIssueAddOrEditAcitivity add = Robolectric.buildActivity(RevisitIssueAddOrEditAcitivity.class, next(prescribing.get())).setup().get();
        addTheFirstGoodForAWeek(add);

        // pause, stop, restart and resume replay a return to this screen after adding a good; the
        // medicine list is checked only after this.
        prescribing.pause().stop().restart().resume();
        waitUntil(() -> shows(prescribing.get(), "右佐匹克隆片") && shows(prescribing.get(), "×1盒")
                && shows(prescribing.get(), "共1种药品，总价：￥36.50"));
        assertEquals("慢性失眠", ((EditText) prescribing.get().findViewById(R.id.edittext)).getText().toString());
    }

    @Test
    public void aPrescriptionSignedFromTheChatShowsItsCard() throws Exception {
        // Storage permissions are granted before signing, so this test takes no denied path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A prescription row with status 1 for revisit 5001 and brand 42 is added to the db, so
        // the prescribing screen opens with a medicine already listed.
        StubServer.db().table("revisit_prescribes").add(JSONObject.parseObject("{\"prescribeid\":\"6101\",\"revisitid\":\"5001\","
                + "\"brandid\":\"42\",\"status\":\"1\",\"rate\":\"每晚一次\",\"usage\":\"口服\",\"dose\":\"1\",\"days\":\"14\",\"num\":\"1\"}"));
        chat.findViewById(R.id.imggoky).performClick();
        PrescribingNewActivity prescribing = Robolectric.buildActivity(PrescribingNewActivity.class, next(chat)).setup().get();
        waitUntil(() -> shows(prescribing, "曲唑酮片"));
        ((EditText) prescribing.findViewById(R.id.edittext)).setText("失眠伴焦虑");
        prescribing.findViewById(R.id.tv_right).performClick();

        RevisitDoctorSignActivity sign = Robolectric.buildActivity(RevisitDoctorSignActivity.class, next(prescribing)).setup().get();
        signAndConfirm(sign);
        // Signing adds one card to the chat: four rows become five, and the card at position 4 has
        // its right-side layout shown.
        waitUntil(() -> messages.getAdapter().getItemCount() == 5);
        assertEquals("订单单", ((TextView) row(messages, 4).findViewById(R.id.tv_title)).getText().toString());
        assertTrue(row(messages, 4).findViewById(R.id.layoutrightcf).isShown());
    }
}
