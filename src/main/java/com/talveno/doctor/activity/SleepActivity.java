/*
 * Shows a patient's sleep records as two swipeable tabs: a sleep diary and a breathing report. The
 * patient id from the "id" extra goes to both fragments, to the first as a "id" bundle argument
 * and to the second through SleepReportBreathFragment.start. The layout supplies its own back
 * control, which hands the activity to remove.
 */
package com.talveno.doctor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.XTabPagerAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.fragments.SleepDiaryFragment;
import com.talveno.doctor.mvp.fragment.SleepReportBreathFragment;

import java.util.ArrayList;
import java.util.List;

public class SleepActivity extends BaseActivity {
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private ViewPager viewPagerSleep;
    private LinearLayout llBack;
    private XTabLayout tabLayout;


    @Override
    protected int getContentView() {
        return R.layout.activity_sleep;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("睡眠日记");
    }

    @Override
    protected void initView() {
        goneTitle(true);
        // The id is read once here and passed to both fragments; a missing extra passes null on.
        String patientid = getIntent().getStringExtra("id");
        viewPagerSleep = findView(R.id.viewpager_sleep);
        llBack = findView(R.id.diary_back_btn);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove(SleepActivity.this);
            }
        });
        tabLayout = findView(R.id.tab);

        SleepDiaryFragment sleepDiaryFragment = new SleepDiaryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", patientid);
        sleepDiaryFragment.setArguments(bundle);
        SleepReportBreathFragment sleepReportBreathFragment = SleepReportBreathFragment.start(patientid);
        // fragmentList and titleList are paired by index, so fragments and titles must be added in
        // the same order.
        fragmentList.add(sleepDiaryFragment);
        fragmentList.add(sleepReportBreathFragment);
        titleList.add("睡眠日记");
        titleList.add("呼吸日记");
        XTabPagerAdapter adapter = new XTabPagerAdapter(getSupportFragmentManager(), this, fragmentList, titleList);
        viewPagerSleep.setAdapter(adapter);
        // The tab strip is linked to the pager only after the adapter is set.
        tabLayout.setupWithViewPager(viewPagerSleep);
    }
}
