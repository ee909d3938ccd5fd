/*
 * Shows an income breakdown as a swipeable pager of eight MoneyDataInfoFragMent pages, each built
 * with a different integer type, under a scrollable tab strip of titles. initView fills the
 * fragment list first, then sizes and attaches the pager adapter from that list, and only then
 * builds the tab strip and binds it to the pager. Titles and fragments live in two separate lists
 * that line up only by index, so a tab at position n selects the fragment at position n.
 */
package com.talveno.doctor.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talveno.doctor.R;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.fragments.MoneyDataInfoFragMent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MoneyDataInfoActivity extends BaseActivity {
    private ViewPager mViewPager;
    /**
     * Filled once by initData; the offscreen limit and the pager adapter both read it, so it must
     * be populated before either is set.
     */
    private List<Fragment> fragments = new ArrayList();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("收入明细");
    }

    protected void initView() {
        // initData must come first: an empty list here would give an offscreen limit of 0 and an
        // adapter with no pages.
        initData();
        this.mViewPager = findViewById(R.id.money_data_info_vp);
        // The limit equals the page count (8 here), so all pages stay alive while the user swipes
        // and none is rebuilt when its tab is revisited.
        this.mViewPager.setOffscreenPageLimit(this.fragments.size());
        this.mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            public int getCount() {
                return MoneyDataInfoActivity.this.fragments.size();
            }

            // Returns the instance already built in initData instead of creating a new fragment
            // per call.
            public Fragment getItem(int i) {
                return (Fragment) MoneyDataInfoActivity.this.fragments.get(i);
            }
        });
        // Built after the adapter is set so that ViewPagerHelper.bind links the tabs to a pager
        // that already has its pages.
        initMagicIndicator3();
    }

    /**
     * Appends without clearing, so a second call would double the list to 16 pages.
     */
    private void initData() {
        // one fragment per income type, in the same order as the tab titles
        this.fragments.add(new MoneyDataInfoFragMent(0));
        this.fragments.add(new MoneyDataInfoFragMent(7));
        this.fragments.add(new MoneyDataInfoFragMent(1));
        this.fragments.add(new MoneyDataInfoFragMent(2));
        this.fragments.add(new MoneyDataInfoFragMent(3));
        this.fragments.add(new MoneyDataInfoFragMent(4));
        this.fragments.add(new MoneyDataInfoFragMent(5));
        this.fragments.add(new MoneyDataInfoFragMent(6));
    }

    private void initMagicIndicator3() {
        // Eight titles for eight fragments; the navigator's tab count comes from this list's size,
        // not from the fragment list.
        final List<String> mDataList = new ArrayList();
        mDataList.add("购买会员");
        mDataList.add("心理健康");
        mDataList.add("实时电话");
        mDataList.add("电话预约");
        mDataList.add("线下名医");
        mDataList.add("图文咨询");
        mDataList.add("安心取药");
        mDataList.add("药物咨询费");
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator3);
        magicIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.isAdjustMode();
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            public int getCount() {
                return mDataList.size();
            }

            // Each title fades between the normal and selected colour as pages scroll; tapping it
            // jumps the pager to the same index, e.g. the third title selects page 2.
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(MoneyDataInfoActivity.this.getResources().getColor(R.color.black_low));
                colorTransitionPagerTitleView.setSelectedColor(MoneyDataInfoActivity.this.getResources().getColor(R.color.green));
                colorTransitionPagerTitleView.setText((CharSequence) mDataList.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        MoneyDataInfoActivity.this.mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In wrap-content mode the underline is as wide as the title text rather than the
                // whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(MoneyDataInfoActivity.this.getResources().getColor(R.color.green));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the underline and
        // title colours follow swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, this.mViewPager);
    }

    protected int getContentView() {
        return R.layout.activity_money_data_info;
    }
}
