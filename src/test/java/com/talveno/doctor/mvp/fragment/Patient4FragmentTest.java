/*
 * Exercises the patient tab of the main screen as doctor 1001. It covers the recent-evaluation
 * list, and the grouped list of all patients with per-group counts. It also covers following by
 * the star, the sex and date filters with reset, the search screen, and the hub's analysis tab. A
 * MainActivity set up before each test is shared with the helpers. The expected total is computed
 * from the StubServer patients table, and group sizes are read as the "(n)" labels the grouped
 * list shows.
 */
package com.talveno.doctor.mvp.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.talveno.doctor.AppTest;
import com.talveno.doctor.R;
import com.talveno.doctor.activity.MainActivity;
import com.talveno.doctor.activity.SearchActivity;
import com.talveno.doctor.chat.imagetext.PatientDataActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class Patient4FragmentTest extends AppTest {

    /**
     * Set up fresh before each test and used by every test and by star.
     */
    private MainActivity main;

    @Before
    public void openThePatientTab() throws Exception {
        logIn("1001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening the tab starts the loads that fill the count and both lists.
        main.findViewById(R.id.main_tab_patient).performClick();
        // the tab's count and both its lists are in before a test acts: an answer that comes late shows over a later one's
        waitUntil(() -> shows(main, "共" + count("") + "位患者") && find(main.findViewById(R.id.rcy_recent_eva), "刘洋") != null
                && find(main.findViewById(R.id.expandable_list_view), "(2)") != null);
    }

    /** The server's count of doctor 1001's patients of that sex. */
    private static long count(String sex) {
        // Keeps rows whose doctorid is 1001 and whose sex contains the given text. A row missing
        // either field makes this throw a NullPointerException.
        return StubServer.db().table("patients").stream().map(row -> (JSONObject) row)
                .filter(patient -> patient.getString("doctorid").equals("1001") && patient.getString("sex").contains(sex)).count();
    }

    @Test
    public void theTabListsTheDoctorsPatientsAndTheSearchOpensOne() throws Exception {
        // 最近评估: the evaluated ones, latest first
        waitUntil(() -> shows(main, "刘洋") && shows(main, "2024-06-02 15:00 评估") && shows(main, "PHQ-9："));
        ((RecyclerView) main.findViewById(R.id.rcy_recent_eva)).scrollToPosition(1);
        // Scrolling to position 1 brings the second evaluated patient into view.
        waitUntil(() -> shows(main, "张伟") && shows(main, "2024-05-10 09:30 评估"));
        // The indicator's 全部 switches the tab to the grouped list.
        click(main.findViewById(R.id.indicator), "全部");
        // Two groups are expected, with 1 and 2 patients.
        waitUntil(() -> shows(main, "焦虑抑郁") && shows(main, "(1)") && shows(main, "失眠障碍") && shows(main, "(2)"));

        main.findViewById(R.id.tv_search).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // another doctor's patient is not found
        ((EditText) search.findViewById(R.id.search)).setText("赵静");
        // A name that belongs to another doctor gives the empty-result text.
        waitUntil(() -> shows(search, "未找到相关患者"));
        ((EditText) search.findViewById(R.id.search)).setText("张");
        // A one-character keyword matches both names that contain it.
        waitUntil(() -> shows(search, "张伟") && shows(search, "张国强"));
        click(search.findViewById(R.id.patient_search), "张伟");
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(PatientDataActivity.class.getName(), open.getComponent().getClassName());
        // The hub is opened with the chat target id, which is the patient id prefixed with p.
        assertEquals("p2001", open.getStringExtra("targetId"));
    }

    @Test
    public void theStarOnAPatientRowFollowsAndUnfollowsThePatient() throws Exception {
        // The row is held so the test can wait on its isfocus field as the server changes it.
        JSONObject liu = StubServer.db().find("patients", "patientid", "2003");
        star(R.id.rcy_recent_eva, "刘洋").performClick();
        // Following is checked on both sides: isfocus 1 on the server and the star selected on the
        // row.
        waitUntil(() -> "1".equals(liu.getString("isfocus")) && star(R.id.rcy_recent_eva, "刘洋").isSelected());

        // 全部 reloads with the server's flag, and its star unfollows
        click(main.findViewById(R.id.indicator), "全部");
        waitUntil(() -> find(main.findViewById(R.id.expandable_list_view), "刘洋") != null
                && star(R.id.expandable_list_view, "刘洋").isSelected());
        // Clicking the already selected star in the grouped list unfollows, and isfocus returns to
        // 0.
        star(R.id.expandable_list_view, "刘洋").performClick();
        waitUntil(() -> "0".equals(liu.getString("isfocus")));
    }

    /** The star on the row of the list that shows the patient's name. */
    private View star(int list, String name) {
        // find returns the view showing the name, its parent is the row, and img_star is looked up
        // there. If the name is not shown, find gives null and this throws.
        return ((View) find(main.findViewById(list), name).getParent()).findViewById(R.id.img_star);
    }

    @Test
    public void aPatientsHubShowsTheirAnalysisInItsTab() throws Exception {
        ((RecyclerView) main.findViewById(R.id.rcy_recent_eva)).scrollToPosition(1);
        waitUntil(() -> shows(main, "张伟"));
        click(main.findViewById(R.id.rcy_recent_eva), "张伟");
        // The hub is built from the intent the row click started.
        PatientDataActivity hub = Robolectric.buildActivity(PatientDataActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitUntil(() -> shows(hub, "失眠研究组"));
        // The analysis tab is chosen by its title in the hub's title bar.
        click(hub.findViewById(R.id.patient_three_title_view), "智能分析");
        waitUntil(() -> shows(hub, "慢性失眠障碍") && shows(hub, "建议睡眠限制联合认知行为治疗"));
    }

    @Test
    public void theFilterNarrowsTheCountAndTheGroupsTillReset() throws Exception {
        click(main.findViewById(R.id.indicator), "全部");
        // Opens the filter panel, whose options appear after the wait below.
        main.findViewById(R.id.ll_patient_select).performClick();
        View panel = main.findViewById(R.id.main_select_list);
        waitUntil(() -> find(panel, "女") != null);
        click(panel, "女");
        main.findViewById(R.id.main_select_confirm).performClick();
        // After the 女 filter, the total equals the female count from the server and the groups
        // show 0 and 1.
        waitUntil(() -> shows(main, "共" + count("女") + "位患者") && shows(main, "(0)") && shows(main, "(1)"));

        main.findViewById(R.id.main_select_reset).performClick();
        // Reset restores the full count and the group of 2.
        waitUntil(() -> shows(main, "共" + count("") + "位患者") && shows(main, "(2)"));
    }

    @Test
    public void aDateFilterKeepsThePatientsEvaluatedSinceTillReset() throws Exception {
        main.findViewById(R.id.ll_patient_select).performClick();
        View panel = main.findViewById(R.id.main_select_list);
        // The date field is looked up only after the panel's content is in.
        waitUntil(() -> panel.findViewById(R.id.tv_left) != null);
        panel.findViewById(R.id.tv_left).performClick();
        // the picker opens on 1981年01月01日: of the doctor's patients, 张伟 and 刘洋 were evaluated since
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper delivers the picked date to the panel before the filter is
        // confirmed.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.main_select_confirm).performClick();
        // The total is fixed at 2 here, because the date filter depends on evaluation times that
        // the count helper does not read.
        waitUntil(() -> shows(main, "共2位患者"));

        main.findViewById(R.id.main_select_reset).performClick();
        // Reset brings back the total for all of the doctor's patients.
        waitUntil(() -> shows(main, "共" + count("") + "位患者"));
    }
}
