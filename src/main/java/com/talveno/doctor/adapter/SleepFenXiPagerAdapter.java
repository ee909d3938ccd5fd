/*
 * Supplies a two-page fragment pager for one patient. Position 0 builds a BaseAssessmentFragment
 * and position 1 an IntelligentEvaFragment, each through newInstance with the patient id kept
 * since construction, and getPageTitle returns the matching tab label.
 */
package com.talveno.doctor.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talveno.doctor.fragments.BaseAssessmentFragment;
import com.talveno.doctor.mvp.fragment.IntelligentEvaFragment;

public class SleepFenXiPagerAdapter extends FragmentPagerAdapter {
    private String patientId;

    public SleepFenXiPagerAdapter(FragmentManager fm, String patientId) {
        super(fm);
        this.patientId = patientId;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions other than 0 and 1 match no case and return null; getCount reporting 2 keeps
        // the pager from asking for them.
        Fragment fragment=null;
        switch (position) {
            case 0:
                fragment=BaseAssessmentFragment.newInstance(patientId);
                break;
            case 1:
                fragment= IntelligentEvaFragment.newInstance(patientId);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Stays empty for any position without a case, in step with getItem.
        String title="";
        switch (position) {
            case 0:
                title="基线评估";
                break;
            case 1:
                title="智能分析";
                break;
        }
        return title;
    }
}
