/*
 * Shows a patient's medication diary as one chart page per medicine, with a tab strip above the
 * pages. initView looks up the views and starts a POST request carrying the stored token and the
 * patient id from the intent. The decrypted reply's data list fills datas, and each entry becomes
 * a SleepFragMent whose arguments name the chart endpoint, the patient and that entry's brandid.
 * Those pages go into a ViewPager, and initMagicIndicator3 then builds tab titles from the same
 * datas list. An empty list hides the summary panels and the tabs and shows the no-data text
 * instead.
 */
package com.talveno.doctor.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.talveno.doctor.R;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.fragments.SleepFragMent;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.MedicineModel;
import com.talveno.doctor.model.RequestObject;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MedicineActivity extends BaseActivity {
    private ViewPager mViewPager;
    /**
     * One page per entry of datas, in the same order, so page i and tab i describe the same
     * medicine.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Replaced by the parsed reply in onSucceed; initMagicIndicator3 reads the tab titles from it,
     * so it must be filled first.
     */
    private List<MedicineModel> datas = new ArrayList<>();
    private MagicIndicator magicIndicator;
    /**
     * Hidden together with the tab strip when the reply lists no medicines.
     */
    private LinearLayout show1,show2,show3; //整体数据
    /**
     * Made visible only when the medicine list is empty.
     */
    private TextView show; //没有数据

    @Override
    protected int getContentView() {
        return R.layout.activity_medicine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("服药日记");
    }

    @Override
    protected void initView() {
        show1 = findViewById(R.id.medicine_show1);
        show2 = findViewById(R.id.medicine_show2);
        show3 = findViewById(R.id.medicine_show3);
        show = findViewById(R.id.medicine_show);
        magicIndicator = findViewById(R.id.magic_indicator3);
        // The view lookups above must come first, because the request callback shows or hides
        // these views.
        initData();
    }

    private void initData() {
        // The same id is sent in the request and copied into every page's arguments, so all pages
        // chart the same patient.
        String id = getIntent().getStringExtra("id");
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("utoken", SPUtils.getString(MedicineActivity.this, "utoken"));
        paramsMap.put("patientid", id);
        String params = JsonUtils.mapToJson(paramsMap);
        RequestObject object = new RequestObject("https://service.sleep-doctor.example/Doctor_API_2_0//Util/MedicineCount/queryMedList", params, RequestMethod.POST.toString());
        HttpUtils.request(object, this, new HttpListener() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String result = null;
                try {
                    // If decryption throws, the stack trace is printed and result stays null.
                    result = SafeUtils.DESdecrypt(response.get(), "YOUR_KEY");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String operate = JsonUtils.getSinglePara(result, "operate");
                // Only the "successed" value builds the pages; any other reply leaves the screen
                // as laid out, with nothing shown to the user.
                if (operate.equals("successed")) {
                    String data = JsonUtils.getSinglePara(result, "data");
                    // Assigns a new list rather than filling the old one; initMagicIndicator3
                    // reads this field, so it sees the parsed entries.
                    datas = JSONObject.parseArray(data, MedicineModel.class);
                    for (int i = 0; i < datas.size(); i++) {
                        SleepFragMent sleepFragMent = new SleepFragMent();
                        Bundle bundle = new Bundle();
                        // Passed as the string "330", not a number; the page reads it from its
                        // arguments bundle.
                        bundle.putString("height", "330");
                        bundle.putString("patientid",id);
                        bundle.putString("url","https://service.sleep-doctor.example/Doctor_API_2_0//Util/MedicineCount/medCharts");
                        // The only argument that differs between pages; it picks which medicine
                        // that page charts.
                        bundle.putString("brandid", datas.get(i).brandid);
                        sleepFragMent.setArguments(bundle);
                        fragments.add(sleepFragMent);
                    }
                    // Looked up here, not in initView; it is first needed by the adapter and by
                    // initMagicIndicator3, both of which run only after this line.
                    mViewPager = findViewById(R.id.medicine_vp);
                    if (fragments.size() != 0) {
                        // A limit equal to the page count keeps every page alive once created, so
                        // switching tabs does not rebuild a chart. With 3 medicines the limit is
                        // 3, which covers all other pages on either side.
                        mViewPager.setOffscreenPageLimit(fragments.size());
                        // The adapter hands back the same prebuilt fragment instances from the
                        // list, by position, rather than creating new ones.
                        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                            @Override
                            public Fragment getItem(int i) {
                                return fragments.get(i);
                            }

                            @Override
                            public int getCount() {
                                return fragments.size();
                            }
                        });
                        // Called only after the adapter is set, because the indicator is bound to
                        // mViewPager at its end.
                        initMagicIndicator3();
                    } else{
                        // Empty-list branch: no adapter or tabs are set up, and only the no-data
                        // text remains visible.
                        show1.setVisibility(View.GONE);
                        show2.setVisibility(View.GONE);
                        show3.setVisibility(View.GONE);
                        magicIndicator.setVisibility(View.GONE);
                        show.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }

    /**
     * Builds the tab titles from each entry's name, in datas order, so tab index matches page
     * index. It reads mViewPager, so it must run after the pager has its adapter.
     */
    private void initMagicIndicator3() {
        final List<String> mDataList = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            mDataList.add(datas.get(i).name);
        }
        // White background behind the tab strip.
        magicIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // A ColorTransitionPagerTitleView blends its text from the normal color to the
                // selected color as the pager scrolls between pages.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.black_low));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.green));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on tab index moves the pager to the page at the same index.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT makes the underline as wide as the title text rather than the
                // whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.green));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the highlighted
        // tab follows swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
}
