/*
 * Shows a patient's sleep analysis pages in a ViewPager with fixed tabs, using the "patientid"
 * extra. The view fields and the back click are wired through SleepFenXiActivity_ViewBinding.
 * initView reads the patient id before initViewPager builds the adapter, since the adapter
 * receives it in its constructor.
 */
package com.talveno.doctor.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.SleepFenXiPagerAdapter;
import com.talveno.doctor.app.BaseActivity;

public class SleepFenXiActivity extends BaseActivity {
    @BindView(R.id.xTabLayout)
    XTabLayout xTabLayout;
    @BindView(R.id.eva_viewpager)
    ViewPager viewPager;


    @Override
    protected int getContentView() {
        return R.layout.activity_sleep_fen_xi;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private String patientid;

    @Override
    protected void initView() {
        goneTitle(true);
        patientid = getIntent().getStringExtra("patientid");
        // patientid must be set before this call because the pager adapter is created with it.
        initViewPager();
    }

    private void initViewPager() {
        SleepFenXiPagerAdapter adapter = new SleepFenXiPagerAdapter(getSupportFragmentManager(),patientid);
        // A limit of count minus one keeps every page alive; with 3 pages the limit is 2, so no
        // page is destroyed while swiping.
        viewPager.setOffscreenPageLimit(adapter.getCount() - 1);
        viewPager.setAdapter(adapter);
        xTabLayout.setTabMode(XTabLayout.MODE_FIXED);
        xTabLayout.setupWithViewPager(viewPager);
        // Selecting a tab moves the pager to the same index, so tab and page positions must match.
        xTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                int postion = tab.getPosition();
                viewPager.setCurrentItem(postion);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }
    /**
     * Bound to the eva_back view; it logs and hands the activity to remove.
     */
    @OnClick(R.id.eva_back)
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.eva_back:
                System.out.println("click");
                remove(this);
                break;

        }
    }
    @Override
    protected boolean shouldUseWhiteStatus() {
        return true;
    }
}
