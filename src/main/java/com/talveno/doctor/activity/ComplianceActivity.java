/*
 * Shows two web pages for one patient as swipeable tabs. The patient id from the launching intent
 * goes into two page URLs, and each URL is loaded by a WebviewFragMent. The fragments and their
 * tab titles go, in matching order, to an XTabPagerAdapter on the ViewPager, and the XTabLayout is
 * then tied to that pager. The back control closes the screen through remove.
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
import com.talveno.doctor.fragments.WebviewFragMent;

import java.util.ArrayList;
import java.util.List;

/**
 * 依从性
 */
public class ComplianceActivity extends BaseActivity {
    private LinearLayout llBack;
    private ViewPager viewPagerSleep;
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private XTabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("干预依从性");

    }

    @Override
    protected void initView() {
        goneTitle(true);
        String patientid = getIntent().getStringExtra("patientid");
        viewPagerSleep = findView(R.id.viewpager_sleep);
        llBack = findView(R.id.diary_back_btn);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remove(ComplianceActivity.this);
            }
        });
        tabLayout = findView(R.id.tab);
        WebviewFragMent fragmentVideo = WebviewFragMent.start(patientid,"https://service.app.example/v3/patient/HsmXcxHtml/complianceVideo?userid="+patientid);
        WebviewFragMent fragmentMusic= WebviewFragMent.start(patientid,"https://service.app.example/v3/patient/HsmXcxHtml/complianceMusic?userid="+patientid);
        // The music page is added before the video page, and the titles are added in the same
        // order, so the first tab is music and the second is video. The fragment and title lists
        // must stay index-aligned.
        this.fragmentList.add(fragmentMusic);
        this.fragmentList.add(fragmentVideo);
        this.titleList.add("放松音乐");
        this.titleList.add("视频课程");
        XTabPagerAdapter adapterViewPager = new XTabPagerAdapter(getSupportFragmentManager(), this, fragmentList, titleList);
        viewPagerSleep.setAdapter(adapterViewPager);
        // Called after setAdapter so the tab layout is tied to a pager that already has its pages.
        tabLayout.setupWithViewPager(viewPagerSleep);
    }


    @Override
    protected int getContentView() {
        // Reuses the sleep layout, which supplies the viewpager_sleep, diary_back_btn and tab
        // views looked up in initView.
        return R.layout.activity_sleep;
    }
}
