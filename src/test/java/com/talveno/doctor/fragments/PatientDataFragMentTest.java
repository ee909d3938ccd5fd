/*
 * Drives the patient hub (PatientDataActivity) as doctor 1001 under Robolectric. Each hub entry is
 * clicked, the Intent it starts is checked against the expected screen class, and that screen is
 * built from the same Intent. The test then checks the screen's text or the pages its WebViews
 * would receive. openHub must run before follow and before the comment test, because both read the
 * hub field it sets. The voice note test skips the hub: it starts RecordService itself and checks
 * what StubServer's db stored.
 */
package com.talveno.doctor.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talveno.doctor.AppTest;
import com.talveno.doctor.R;
import com.talveno.doctor.activity.ComplianceActivity;
import com.talveno.doctor.activity.EditActivity;
import com.talveno.doctor.activity.FourNewActivity;
import com.talveno.doctor.activity.MedicineActivity;
import com.talveno.doctor.activity.OneWebViewActivity;
import com.talveno.doctor.activity.SleepActivity;
import com.talveno.doctor.activity.SleepFenXiActivity;
import com.alibaba.fastjson.JSONObject;
import com.talveno.doctor.chat.imagetext.PatientDataActivity;
import com.talveno.doctor.service.RecordService;
import com.talveno.doctor.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PatientDataFragMentTest extends AppTest {

    /**
     * Set only by openHub and null until it runs; follow clicks on it, and the comment test checks
     * it after saving.
     */
    private PatientDataActivity hub;

    @Test
    public void theDoctorReadsThePatientsDiariesAndAnalyses() throws Exception {
        openHub();
        // 服药日记: a tab per medicine, its chart page from the patient's diary
        Activity medicine = follow(R.id.patient_data_drug, MedicineActivity.class);
        // The test waits for both tab titles, which come from the diary data, before asking the
        // WebViews for the chart page.
        waitUntil(() -> shows(medicine, "右佐匹克隆片") && shows(medicine, "曲唑酮片"));
        // page joins what every client-bearing WebView on the screen returns for this URL, so
        // contains finds the row whichever WebView serves it.
        assertTrue(page(medicine, "https://service.sleep-doctor.example/Doctor_API_2_0//Util/MedicineCount/medCharts").contains("<td>2024-05-12</td><td>睡前</td><td>3mg</td><td>未服</td>"));

        // 病情趋势: the scales, the patient's PSQI bars, one bar's report
        Activity trend = follow(R.id.patient_data_flag, FourNewActivity.class);
        waitUntil(() -> shows(trend, "睡眠质量") && shows(trend, "匹兹堡睡眠质量指数(PSQI)") && shows(trend, "共2次评估"));
        RecyclerView bars = trend.findViewById(R.id.chart_rcy);
        // it shows the latest assessment
        waitUntil(() -> bars.findViewHolderForAdapterPosition(1) != null);
        bars.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Robolectric records the Intent of the started activity instead of launching it, so the
        // report screen is built here from that Intent.
        Intent report = shadowOf(trend).getNextStartedActivity();
        assertEquals("2024-05-10 09:30", report.getStringExtra("webview_evatime"));
        // Building it from the recorded Intent carries the extras over, including the evaluation
        // time checked above.
        OneWebViewActivity detail = Robolectric.buildActivity(OneWebViewActivity.class, report).setup().get();
        assertTrue(page(detail, "https://service.clinic-backend.example/Doctor_API_2_0//PatientManage/PatientCount/evaDetail").contains("<td>2024-05-10 09:30</td><td>14</td><td>睡眠质量较差</td>"));

        // 睡眠日记 and its 呼吸日记 tab
        Activity sleep = follow(R.id.patient_data_note, SleepActivity.class);
        assertTrue(page(sleep, "https://service.sleepclinic.example/Doctor_API_2_0//Util/DiaryCount/count01").contains("<td>2024-05-12</td><td>80</td><td>1</td>"));
        ((ViewPager) sleep.findViewById(R.id.viewpager_sleep)).setCurrentItem(1);
        // Item 1 of the pager is the second tab; its rows are checked only after its own data is
        // shown.
        waitUntil(() -> shows(sleep, "2024-05-12 夜间呼吸事件") && shows(sleep, "AHI 12次/小时，轻度"));

        // 睡眠分析: the baseline page and the AI analysis tab
        Activity analysis = follow(R.id.patient_data_fx, SleepFenXiActivity.class);
        assertTrue(page(analysis, "https://service.example/Doctor_API_2_0//Util/SleepCount/resolve").contains("<td>匹兹堡睡眠质量指数(PSQI)</td><td>2024-03-01 10:00</td><td>17</td>"));
        ((ViewPager) analysis.findViewById(R.id.eva_viewpager)).setCurrentItem(1);
        // The second pager tab loads its analysis separately, so the test waits for its text
        // rather than asserting at once.
        waitUntil(() -> shows(analysis, "慢性失眠障碍") && shows(analysis, "建议睡眠限制联合认知行为治疗"));

        // 干预依从性
        Activity compliance = follow(R.id.patient_compliance, ComplianceActivity.class);
        // The whole URL, query included, is the one handed to each client's
        // shouldInterceptRequest.
        assertTrue(page(compliance, "https://service.app.example/v3/patient/HsmXcxHtml/complianceMusic?userid=2001").contains("<td>海浪放松训练</td><td>12/14</td><td>86%</td>"));
    }

    @Test
    public void theDoctorRecordsAVoiceNoteOnThePatient() throws Exception {
        // Only a login is needed here; the recorder is reached through RecordService without the
        // hub.
        logIn("1001");
        // as the fragment starts the floating recorder
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RecordService.class)
                .putExtra("name", "张伟").putExtra("patientid", "2001");
        // create then startCommand(0, 1) runs onCreate and onStartCommand with flags 0 and start
        // id 1, as a start with this Intent would.
        Robolectric.buildService(RecordService.class, start).create().startCommand(0, 1);
        // The recorder lives in a dialog, so its views are reached from the latest dialog's decor
        // view rather than from an activity.
        View recorder = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitUntil(() -> find(recorder, "首诊问诊记录") != null);

        // a recording of over ten seconds; the server keeps it and the list shows it first. Robolectric leaves the
        // overlay window hidden, which stops its timer: shown as on a device
        recorder.dispatchWindowVisibilityChanged(View.VISIBLE);
        // The first click starts recording. idleFor moves the main looper clock on by 12 seconds
        // so posted timer steps run. The second click stops it. The 12 seconds keep the length
        // above the 10 asserted below.
        recorder.findViewById(R.id.record_dialog_start_click).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        recorder.findViewById(R.id.record_dialog_start_click).performClick();
        RecyclerView list = recorder.findViewById(R.id.record_dialog_rcy);
        // Two rows are expected once the upload is stored, and the new recording is the one read
        // at index 1.
        waitUntil(() -> StubServer.db().table("doctor_voices").size() == 2);
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && find(recorder, "本地录音0") != null);
        JSONObject voice = StubServer.db().table("doctor_voices").getJSONObject(1);
        assertEquals("2001", voice.getString("patientid"));
        // length and size are stored as strings, so they are parsed before being compared.
        assertTrue(Integer.parseInt(voice.getString("length")) > 10);
        assertTrue(Integer.parseInt(voice.getString("size")) > 44);
        // The have_local_record_path preference must be empty once the recording has reached the
        // server.
        assertEquals("", SPUtils.getString(RuntimeEnvironment.getApplication(), "have_local_record_path"));
    }

    @Test
    public void aNoteWithAnAtSignIsSavedWhole() throws Exception {
        openHub();
        Activity edit = follow(R.id.patient_data_doctor_comment, EditActivity.class);
        ((EditText) edit.findViewById(R.id.edit_text)).setText("邮箱 zw@mail.cn");
        edit.findViewById(R.id.tv_right_text_white).performClick();
        // The patient row in StubServer's db is checked first; the hub's own display is checked
        // next.
        waitUntil(() -> "邮箱 zw@mail.cn".equals(StubServer.db().find("patients", "patientid", "2001").getString("comment")));
        // The same hub instance is checked, so the new comment must reach it without the activity
        // being rebuilt.
        waitUntil(() -> shows(hub, "邮箱 zw@mail.cn"));
    }

    /**
     * Logs in and opens the hub for IM target p2001 as a private conversation with type 0, then
     * waits for the hub's data to show.
     */
    private void openHub() throws Exception {
        logIn("1001");
        // as SearchActivity opens a patient
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PatientDataActivity.class)
                .putExtra("ConversationType", "private").putExtra("targetId", "p2001").putExtra("type", 0);
        // setup runs the activity through create, start and resume, so its loads begin here.
        hub = Robolectric.buildActivity(PatientDataActivity.class, open).setup().get();
        // the hub's own data, not only its title: its entries read it
        waitUntil(() -> shows(hub, "张伟") && shows(hub, "失眠研究组"));
    }

    /**
     * Clicks a hub entry, asserts that the started Intent names the expected class, and builds
     * that screen from the same Intent so its extras carry over. getNextStartedActivity removes
     * the Intent it returns, so each click is followed once.
     */
    private Activity follow(int button, Class<? extends Activity> screen) throws Exception {
        hub.findViewById(button).performClick();
        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The pages the screen's WebViews post for at url, as their client fetches them. */
    private static String page(Activity activity, String url) throws Exception {
        List<WebView> webViews = new ArrayList<>();
        // Each retry starts with the list empty: webViews returns false only when it found
        // nothing. The list is therefore filled only on the call that ends the wait, and holds no
        // duplicates.
        waitUntil(() -> webViews(activity.getWindow().getDecorView(), webViews));
        StringBuilder pages = new StringBuilder();
        for (WebView webView : webViews) {
            // The client's shouldInterceptRequest is called directly with a request built for url,
            // so the page is whatever that client returns, with no real load.
            WebResourceResponse response = shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView, new WebResourceRequest() {
                public Uri getUrl() { return Uri.parse(url); }
                public boolean isForMainFrame() { return true; }
                public boolean isRedirect() { return false; }
                public boolean hasGesture() { return false; }
                public String getMethod() { return "POST"; }
                public Map<String, String> getRequestHeaders() { return null; }
            });
            // A null response means this WebView's client does not serve the URL. If no client
            // serves it, the result is empty and the caller's contains fails.
            if (response != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (InputStream in = response.getData()) {
                    in.transferTo(out);
                }
                // The bytes are decoded as UTF-8 so the Chinese cells match the string literals in
                // the asserts.
                pages.append(out.toString(StandardCharsets.UTF_8.name()));
            }
        }
        return pages.toString();
    }

    /** Whether the view holds WebViews given their page, collected into webViews. */
    private static boolean webViews(View view, List<WebView> webViews) {
        // A WebView is kept only if it has a client, since page calls that client; a kept WebView
        // is not searched further.
        if (view instanceof WebView && shadowOf((WebView) view).getWebViewClient() != null) {
            webViews.add((WebView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                webViews(((ViewGroup) view).getChildAt(i), webViews);
            }
        }
        // The list is shared across the recursion, so this reports anything collected so far,
        // including items found under earlier siblings.
        return !webViews.isEmpty();
    }
}
