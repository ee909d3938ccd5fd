/*
 * Shows a patient's trend charts, one tab per chart category fetched from the server. initView
 * reads the patient id from the "id" extra and requests the category menu. On a successful,
 * non-empty reply, the menu fills menuModelList, and initList builds titleList and fragmentList
 * entries at the same indexes. initViewPager then attaches those lists to the pager and an
 * XTabLayout. The three lists stay index-aligned and are shared with the tab listener, which swaps
 * each tab's icon between the model's selected and unselected URLs.
 */
package com.talveno.doctor.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.TabPagerAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.fragments.SleepChartFragment;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.model.SleepChartMenuModel;
import com.talveno.doctor.utils.HttpUtils;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class FourNewActivity extends BaseActivity {
    /**
     * The BindView fields are assigned by FourNewActivity_ViewBinding; they must not be used
     * before binding.
     */
    @BindView(R.id.four_magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.sliding_tabs)
    XTabLayout tabLayout;

    /**
     * These three lists run in parallel: entry i of menuModelList, titleList and fragmentList all
     * describe the same tab.
     */
    private List<SleepChartMenuModel> menuModelList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * The patient id from the launching intent, forwarded unchanged to every chart fragment.
     */
    private String patientid;
    private TabPagerAdapter adapter;
    @Override
    protected int getContentView() {
        return R.layout.activity_four_new;
    }

    @Override
    protected void initView() {
        setTitle("病情趋势");
        patientid = getIntent().getStringExtra("id");
        initMenuData();
    }


    /**
     * The request body carries only the utoken. The patient id is applied later, through each
     * fragment's arguments.
     */
    private void initMenuData() {
        Map<String, String> map = new HashMap<>();
        map.put("utoken", SPUtils.getString(this, "utoken"));
        final String data = JsonUtils.mapToJson(map);
        RequestObject requestObject = new RequestObject("https://service.example/Doctor_API_2_0//PatientManage/PatientCount/index", data,
                RequestMethod.POST.toString());
        HttpUtils.request(requestObject, FourNewActivity.this, new HttpListener() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                String des = null;
                try {
                    // If decryption throws, the trace is printed and des remains null when it
                    // reaches the JSON lookups below.
                    des = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String operate = JsonUtils.getSinglePara(des, "operate");
                // Tabs are built only when operate is "successed" and data is not the literal
                // empty array "[]"; otherwise the screen is left without tabs.
                if (operate.equals("successed")) {
                    String data = JsonUtils.getSinglePara(des, "data");
                    if (!CommentUtil.isEquals(data, "[]")) {
                        // fastjson maps each element of the data array to a SleepChartMenuModel.
                        // Its title, eva_id, sicon and oicon fields are used below.
                        List<SleepChartMenuModel> list = JSONObject.parseArray(data, SleepChartMenuModel.class);
                        menuModelList.clear();
                        menuModelList.addAll(list);
                        // initList must run before initViewPager, because the adapter is built
                        // over the already-filled titleList and fragmentList.
                        initList();
                        initViewPager();
                    }
                }

            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * For each menu entry, adds its title and a new SleepChartFragment whose arguments carry the
     * entry's eva_id under "evaid" plus the patient id. For example, three entries give three
     * titles and three fragments in the same order.
     */
    private void initList() {
        for (SleepChartMenuModel model : menuModelList) {
            titleList.add(model.title);
            SleepChartFragment sleepChartFragment = new SleepChartFragment();
            Bundle bundle = new Bundle();
            bundle.putString("evaid", model.eva_id);
            bundle.putString("patientid", patientid);
            sleepChartFragment.setArguments(bundle);
            fragmentList.add(sleepChartFragment);
        }
    }


    private void initViewPager() {
        adapter = new TabPagerAdapter(getSupportFragmentManager(),
                this, fragmentList, titleList, menuModelList);
        // Setting the off-screen limit to the page count keeps every chart page retained instead
        // of destroying pages that scroll out of view.
        mViewPager.setOffscreenPageLimit(titleList.size());
        mViewPager.setAdapter(adapter);
        // With six categories the tab strip scrolls; with five or fewer the tabs share the width
        // in fixed mode.
        if (titleList.size() > 5) {
            tabLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(XTabLayout.MODE_FIXED);
        }
        // setupWithViewPager creates one tab per adapter page, so the custom views can only be
        // attached after this call.
        tabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            XTabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // Each custom tab view comes from the adapter's getTabView. The listener below
                // looks up pager_title_icon inside it.
                tab.setCustomView(adapter.getTabView(i));
            }
        }
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Selecting a tab moves the pager explicitly to the same index, which is also the
                // index into menuModelList.
                int position = tab.getPosition();
                mViewPager.setCurrentItem(position);
                SleepChartMenuModel model = menuModelList.get(position);
                // The selected state loads sicon with Glide. An empty URL leaves whatever icon the
                // view already shows.
                if (!TextUtils.isEmpty(model.sicon)) {
                    View view = tab.getCustomView();
                    ImageView imageView = view.findViewById(R.id.pager_title_icon);
                    Glide.with(FourNewActivity.this).load(model.sicon).into(imageView);
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                int position = tab.getPosition();
                SleepChartMenuModel model = menuModelList.get(position);
                // The unselected state loads oicon in the same way, so each tab switches back to
                // its normal icon when another tab is picked.
                if (!TextUtils.isEmpty(model.oicon)) {
                    View view = tab.getCustomView();
                    ImageView imageView = view.findViewById(R.id.pager_title_icon);
                    Glide.with(FourNewActivity.this).load(model.oicon).into(imageView);
                }
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }


    /**
     * Builds a MagicIndicator navigator over the same titleList and menuModelList. Each title view
     * inflates sleep_chart_menu_item, switches its icon between sicon and oicon on select and
     * deselect, and moves the pager to its index when clicked.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setFollowTouch(true);
        // Adjust mode spreads the titles evenly across the width. Above five titles it is turned
        // off, so titles keep their own width and the strip can scroll.
        if (!CommentUtil.isEmpty(titleList)) {
            if (titleList.size() > 5) {
                commonNavigator.setAdjustMode(false);
            } else {
                commonNavigator.setAdjustMode(true);
            }
        }
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(FourNewActivity.this);
                commonPagerTitleView.setContentView(R.layout.sleep_chart_menu_item);
                // img is final so the selection callbacks, which run later, load into this title's
                // own icon.
                final ImageView img = commonPagerTitleView.findViewById(R.id.pager_title_icon);
                TextView textView = commonPagerTitleView.findViewById(R.id.pager_title_tv);
                textView.setText(titleList.get(index));
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        SleepChartMenuModel model = menuModelList.get(index);
                        if (!TextUtils.isEmpty(model.sicon)) {
                            Glide.with(FourNewActivity.this).load(model.sicon).into(img);
                        }
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        SleepChartMenuModel model = menuModelList.get(index);
                        if (!TextUtils.isEmpty(model.oicon)) {
                            Glide.with(FourNewActivity.this).load(model.oicon).into(img);
                        }
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The index captured from getTitleView picks the page, so clicking title i
                        // shows fragment i.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(CommentUtil.dpToPx(context, 30));
                indicator.setLineHeight(CommentUtil.dpToPx(context, 3));
                indicator.setColors(Color.parseColor("#00AB04"));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // ViewPagerHelper.bind forwards the pager's scroll and selection events to the indicator,
        // so it follows swipes as well as clicks.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }
}
