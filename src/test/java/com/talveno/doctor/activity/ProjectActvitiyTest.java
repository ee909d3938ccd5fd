/*
 * Moves patient 2001 between groups of a research project in ProjectFzInfoListAct, opened from
 * ProjectActvitiy. Selecting the other group moves the mark, selecting the marked group again
 * removes the patient from research_members, and selecting the first group puts the patient back
 * with gid 11.
 */
package com.talveno.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talveno.doctor.AppTest;
import com.talveno.doctor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ProjectActvitiyTest extends AppTest {

    @Test
    public void aPatientIsMovedToAnotherGroupOfAProjectTakenOutAndPutBack() throws Exception {
        logIn("1001");
        // as PatientDataFragMent opens it
        ProjectActvitiy projects = Robolectric.buildActivity(ProjectActvitiy.class,
                new Intent(RuntimeEnvironment.getApplication(), ProjectActvitiy.class).putExtra("patientid", "2001")).setup().get();
        waitUntil(() -> shows(projects, "睡眠呼吸暂停随访研究"));
        click(projects.findViewById(R.id.fz_rv), "失眠认知行为治疗研究");
        ProjectFzInfoListAct groups = Robolectric.buildActivity(ProjectFzInfoListAct.class, shadowOf(projects).getNextStartedActivity()).setup().get();
        // The seeded membership places the patient in the CBT-I group at the start.
        waitUntil(() -> selected(groups, "CBT-I组") && !selected(groups, "药物对照组"));

        click(groups.findViewById(R.id.fz_rv), "药物对照组");
        waitUntil(() -> selected(groups, "药物对照组") && !selected(groups, "CBT-I组"));
        click(groups.findViewById(R.id.fz_rv), "药物对照组");
        // The row must still be listed after the removal; the wait needs both the row and its mark
        // cleared.
        waitUntil(() -> find(groups.findViewById(R.id.fz_rv), "药物对照组") != null && !selected(groups, "药物对照组"));
        // An empty research_members table shows the removal deleted the patient's row rather than
        // changing its group.
        assertEquals(0, StubServer.db().table("research_members").size());
        click(groups.findViewById(R.id.fz_rv), "CBT-I组");
        waitUntil(() -> selected(groups, "CBT-I组"));
        assertEquals("11", StubServer.db().find("research_members", "patientid", "2001").getString("gid"));
    }

    /** Whether the group's row shows its mark selected. */
    private static boolean selected(Activity activity, String group) {
        View title = find(activity.findViewById(R.id.fz_rv), group);
        return title != null && ((View) title.getParent()).findViewById(R.id.iv).isSelected();
    }
}
