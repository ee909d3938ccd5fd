/*
 * Shows two PrescribeRecordFragment pages in a ViewPager under a tab strip built from CHANNELS.
 * initView sets a white status bar, hides the title and builds the indicator. It then creates one
 * fragment for "doctor" and one for "revisit" and hands them to the pager. ViewPagerHelper links
 * the indicator to the pager so swipes update the tabs, and a tab tap moves the pager. CHANNELS
 * order must match fragment order, because tab i selects page i.
 */
package com.talveno.doctor.mvp.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.talveno.doctor.R;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.mvp.fragment.PrescribeRecordFragment;
import com.talveno.doctor.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * Description:处方笺entry
 */
public class PrescribeRecordActivity extends BaseActivity {

    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Index i labels page i, and the array's length sets the number of tabs.
     */
    private final String[] CHANNELS = new String[]{"诊间订单", "安心取药"};

    @Override
    protected int getContentView() {
        return R.layout.activity_prescribe_record;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setWindowStatusBarColor(this, Color.WHITE);
        goneTitle(true);
        initIndicator();
        //初始化viewpager
        List<Fragment> fragmentList = new ArrayList<>();
        // The mode string passed to each fragment is the only difference between the two pages.
        PrescribeRecordFragment doctor = PrescribeRecordFragment.newInstance("doctor");
        PrescribeRecordFragment revisit = PrescribeRecordFragment.newInstance("revisit");
        fragmentList.add(doctor);
        fragmentList.add(revisit);
        // getItem returns the two fixed instances in list order, so position 0 is "doctor" and
        // position 1 is "revisit".
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragmentList.get(i);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
    }

    @OnClick(R.id.back_click)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_click:
                // The back view is the only id handled here.
                remove(this);
                break;
        }
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return CHANNELS.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Inflated with a null parent; setContentView then places the layout inside the
                // title view.
                View customLayout = LayoutInflater.from(context).inflate(
                        R.layout.indicator_prescribe_record_item, null);
                final TextView tvText = customLayout.findViewById(R.id.tv_text);
                tvText.setText(CHANNELS[index]);
                commonPagerTitleView.setContentView(customLayout);
                commonPagerTitleView
                        .setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                            @Override
                            public void onSelected(int index, int totalCount) {
                                // Selection sets one text color and the selected state, and
                                // deselection sets the other color and clears the state. The
                                // change happens at once on selection.
                                tvText.setTextColor(Color.parseColor("#1F2420"));
                                tvText.setSelected(true);
                            }

                            @Override
                            public void onDeselected(int index, int totalCount) {
                                tvText.setTextColor(Color.parseColor("#C4CCC4"));
                                tvText.setSelected(false);
                            }

                            // Left empty, so the colors do not blend while a swipe is in progress.
                            @Override
                            public void onLeave(int index, int totalCount,
                                                float leavePercent,
                                                boolean leftToRight) {
                            }

                            @Override
                            public void onEnter(int index, int totalCount,
                                                float enterPercent,
                                                boolean leftToRight) {
                            }

                        });
                commonPagerTitleView
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // index is the captured outer tab index, not the listener
                                // parameters above. Calling onPageSelected directly updates the
                                // tab state together with the pager move.
                                viewPager.setCurrentItem(index);
                                indicator.onPageSelected(index);
                            }
                        });
                return commonPagerTitleView;

            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator is drawn beneath the titles.
                return null;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection callbacks to the indicator, keeping the tab
        // state in step with swipes.
        ViewPagerHelper.bind(indicator, viewPager);
    }
}
