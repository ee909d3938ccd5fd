/*
 * Runs a three-level medicine category picker. The three pages all use the same fragment type, and
 * each page learns its level from a "position" argument. A tab strip above the pages shows the
 * choice made at each level. When a category is chosen, an EventBusMedicineUtils event is handled
 * on the main thread: its title labels the current tab, the next tab becomes the prompt and is
 * opened, and an EventBusMedicineUtils1 event passes the chosen id and the next level on. Two
 * flags stop tabs 1 and 2 from being opened by tap until the level before them has been chosen.
 * The right toolbar image opens the medicine search screen.
 */
package com.talveno.doctor.mvp.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.viewpager.MyFragmentAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.model.MedicineEventModel1;
import com.talveno.doctor.mvp.fragment.MedicineQueryFragment;
import com.talveno.doctor.ui.viewpager.NoScrollAnimationViewPager;
import com.talveno.doctor.utils.EventBusMedicineUtils;
import com.talveno.doctor.utils.EventBusMedicineUtils1;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 用药查询
 */
public class MedicineQueryActivity extends BaseActivity {
    /**
     * Used only as a prefix for the console print in the event handler.
     */
    private static final String TAG = "com.talveno.doctor.mvp.activity.MedicineQueryActivity";

    private MyFragmentAdapter fragmentAdapter;

    @BindView(R.id.magic_indicator3)
    MagicIndicator magicIndicator;
    @BindView(R.id.medicine_query_vp)
    NoScrollAnimationViewPager medicineQueryVp;


    /**
     * titleList and fragments run in parallel, one entry per level, and both have 3 entries after
     * initViewPager. The navigator adapter reads titleList every time it is asked for a count or a
     * title.
     */
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Both flags start false, so at first only tab 0 responds to taps.
     */
    private boolean isLevelTwoGetData = false;
    private boolean isLevelThreeGetData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setTitle("用药查询");
        initViewPager();
        setRightImageVisibleWrapContent(R.drawable.ic_search_medicine);
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {

        // Level 0 starts with the prompt title. Levels 1 and 2 stay blank until the user reaches
        // them.
        for (int i = 0; i < 3; i++) {
            MedicineQueryFragment fragment = new MedicineQueryFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
            if (i == 0) {
                titleList.add("请选择");
            } else {
                titleList.add("");
            }
        }
        fragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments);
        // A limit of 3 covers every page, so no level's fragment is destroyed while the user moves
        // between levels.
        medicineQueryVp.setOffscreenPageLimit(3);
        medicineQueryVp.setAdapter(fragmentAdapter);
        //一级分类默认显示第一页，二级、三级在onclick设置
        medicineQueryVp.setCurrentItem(0);
        // The navigator is built after titleList is filled, because getCount reads its size.
        initMagicIndicator3();
    }

    @Override
    protected void onClickRightImg() {
        super.onClickRightImg();
        CommentUtil.startActivity(this, SearchMedicineActivity.class);
    }

    private void initMagicIndicator3() {
        magicIndicator.setBackgroundColor(Color.TRANSPARENT);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With the three titles built here, the size is 3, so adjust mode is on and the tabs share
        // the strip's width.
        if (titleList.size() <= 4) {
            commonNavigator.setAdjustMode(true);
        } else {
            commonNavigator.setAdjustMode(false);
        }
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, medicineQueryVp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Title views show whatever titleList holds when they are created, so the event handler calls
     * notifyDataSetChanged after changing it.
     */
    CommonNavigatorAdapter navigatorAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            return titleList.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            // The colour blends from the normal grey to the selected green as the pager moves onto
            // this tab.
            SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
            simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
            simplePagerTitleView.setTextSize(15);
            simplePagerTitleView.setSelectedColor(Color.parseColor("#01A305"));
            simplePagerTitleView.setText(titleList.get(index));
            simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tab 0 always opens. Tab 1 opens only after a level-0 choice, and tab 2 only
                    // after a level-1 choice. A tap on a locked tab does nothing.
                    switch (index) {
                        case 0:
                                medicineQueryVp.setCurrentItem(index);
                            break;
                        case 1:
                            if (isLevelTwoGetData) {
                                medicineQueryVp.setCurrentItem(index);
                            }
                            break;
                        case 2:
                            if (isLevelThreeGetData) {
                                medicineQueryVp.setCurrentItem(index);
                            }
                            break;
                    }
                }
            });
            return simplePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
            // The line under the selected title is 2 dp tall, converted to pixels for this
            // context.
            indicator.setLineHeight(UIUtil.dip2px(context, 2));
            indicator.setColors(Color.parseColor("#0FB413"));
            return indicator;
        }
    };

    /**
     * 更新选项卡名字
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMedicineQueryUtils(EventBusMedicineUtils event) {
        System.out.println(TAG + ": " + event.getMsgIn().toString());
        //获取当前页面
        int item = medicineQueryVp.getCurrentItem();
        // The chosen title replaces the current tab's title, whichever level it is.
        titleList.set(item, event.getMsgIn().title);
        // A choice on page 2, the last level, only relabels its tab and does not advance. Example:
        // picking A on page 0 gives titles [A, prompt, ""] and moves to page 1; then picking B
        // gives [A, B, prompt] and moves to page 2.
        if (item < 2) {
            //只判断 0 和 1
            if (item == 0) {
                //第三个选项卡重置
                titleList.set(item + 2, "");
                // Choosing again at level 0 blanks the third tab and locks it, so an old level-2
                // title cannot be tapped under the new branch.
                isLevelTwoGetData = true;
                isLevelThreeGetData = false;
            } else {
                isLevelTwoGetData = true;
                isLevelThreeGetData = true;
            }
            titleList.set(item + 1, "请选择");
            medicineQueryVp.setCurrentItem(item + 1);

            // Passes the chosen id together with the level just opened, item + 1, so the event for
            // that page carries its parent category.
            EventBus.getDefault().post(new EventBusMedicineUtils1(new MedicineEventModel1(event.getMsgIn().id,item+1)));
        }
        // Rebuilds the tab titles from the changed titleList.
        navigatorAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_medicine_query;
    }
}
