package com.talveno.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.talveno.doctor.R;
import com.talveno.doctor.adapter.viewpager.MyFragmentAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.chat.MyConversationFragment;
import com.talveno.doctor.chat.ReportActivity;
import com.talveno.doctor.fragments.PatientDataFragMent;
import com.talveno.doctor.greendao.MainChartMessageDao;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.MainChartMessage;
import com.talveno.doctor.model.PatientDownModel;
import com.talveno.doctor.model.PatientsMainDataModel;
import com.talveno.doctor.model.QiangDanPatientModel;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.mvp.activity.RevisitIssueActivity;
import com.talveno.doctor.mvp.fragment.MedicationFragment;
import com.talveno.doctor.mvp.fragment.TakeOrderAppointFragment;
import com.talveno.doctor.mvp.fragment.TakeOrderRCallFragment;
import com.talveno.doctor.mvp.fragment.TakeOrderVideoFragment;
import com.talveno.doctor.mvp.viewmodel.PatientDataViewModel;
import com.talveno.doctor.ui.view.titleBar.MyTitleBarView;
import com.talveno.doctor.ui.viewpager.NoScrollViewPager;
import com.talveno.doctor.utils.EventBusUtil;
import com.talveno.doctor.utils.HttpUtils;
import com.talveno.doctor.utils.HttpUtilsNoWait;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.talveno.doctor.utils.db.GreenDaoDBUtil;
import com.orhanobut.logger.Logger;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class NowTelDataActivity extends BaseActivity {

    private List<Fragment> fragments = new ArrayList<>();

    @BindView(R.id.title_bar_view)
    MyTitleBarView titleBarView;

    @BindView(R.id.now_tel_indicator)
    MagicIndicator now_tel_indicator;

    @BindView(R.id.now_tel_vp)
    NoScrollViewPager nowTelVp;

    @BindView(R.id.give_three)
    FrameLayout give;

    @BindView(R.id.give_ok)
    TextView giveOk;

    @BindView(R.id.patient_footer)
    View patientFooter;

    private PatientDataViewModel viewModel;

    private String patientid;

    /**
     * 患者id,融云id
     */
    private String tokenId = "";

    /**
     * 滚动条标题
     */
    private List<String> titleList = new ArrayList<>();

    private MainChartMessageDao mainChartMessageDao;
    private String isfocus;
    private String rcallid = "";
    private boolean isshow;
    private QiangDanPatientModel qiangDanPatientModel;
    private String key;


    @Override
    protected int getContentView() {
        return R.layout.activity_now_tel_data;
    }

    @Override
    protected void initView() {

        initData();

    }

    private String doctorName, doctorPic, doctorUniquid;

    private void initData() {

        goneTitle(true);

        viewModel = ViewModelProviders.of(this).get(PatientDataViewModel.class);

        titleBarView.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove(NowTelDataActivity.this);
            }
        });

        titleBarView.setRightImg(R.drawable.focus_selector, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!TextUtils.isEmpty(patientid)) {
                    viewModel.focusPatient(patientid, isfocus);
                }
            }
        });

        titleBarView.setRightText("举报", 0, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportActivity.startActivity(NowTelDataActivity.this);
            }
        });

        viewModel.getData().observe(this, new Observer<PatientsMainDataModel>() {
            @Override
            public void onChanged(PatientsMainDataModel model) {
                if (model != null) {

                    patientid = model.basedata.patientid;
                    if (model.basedata.isfocus.equals("0")) {
                        titleBarView.getRightImg().setSelected(false);
                        isfocus = "1";
                    } else {
                        titleBarView.getRightImg().setSelected(true);
                        isfocus = "0";
                    }

                    String username = model.basedata.name;
                    titleBarView.setTittle(username);
                }
            }
        });

        viewModel.focuaPatientLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {

                if (TextUtils.isEmpty(s)) {
                    if (TextUtils.equals(isfocus, "1")) {
                        titleBarView.getRightImg().setSelected(true);
                        showToast("关注成功");
                        isfocus = "0";
                    } else {
                        titleBarView.getRightImg().setSelected(false);
                        showToast("取消关注成功");
                        isfocus = "1";
                    }
                    EventBus.getDefault().post(new EventBusUtil("focus_status_change"));
                } else {
                    showToast(s);
                }
            }
        });

        viewModel.patientIdLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (!TextUtils.isEmpty(s)) {
                    patientid = s;
                }
            }
        });

        viewModel.goToRevisitLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (!TextUtils.isEmpty(s)) {

                    String revisitid = JsonUtils.getSinglePara(s, "revisitid");
                    Intent intent = new Intent(NowTelDataActivity.this, RevisitIssueActivity.class);
                    intent.putExtra("revisitid", revisitid);
                    intent.putExtra("patientid", patientid);
                    intent.putExtra("isrecord", "0");
                    startActivity(intent);

                }
            }
        });

        Intent intent = getIntent();
        key = intent.getExtras().getString("key");
        if ("0".equals(key)) {
            qiangDanPatientModel = (QiangDanPatientModel) intent.getExtras().getSerializable("model");
            tokenId = qiangDanPatientModel.tokenid;
            rcallid = qiangDanPatientModel.rcallid;
            patientid = qiangDanPatientModel.patientid;
        } else {
            PatientDownModel model = (PatientDownModel) intent.getExtras().getSerializable("model");
            tokenId = model.tokenid;
            rcallid = model.appointid;
            patientid = model.patientid;
        }

        titleList.add("基本资料");

        String aType = "";

        if ("0".equals(key)) {
            if (qiangDanPatientModel.type.equals("tel")) {
                aType = "电话咨询";
            } else {
                aType = "视频沟通";
            }
        } else {
            aType = "电话咨询";
        }

        titleList.add(aType);

        titleList.add("用药记录");

        titleList.add("诊后咨询");

        initIndicator();


        mainChartMessageDao = GreenDaoDBUtil.getDaoSession().getMainChartMessageDao();

        MainChartMessage mainChartMessage = mainChartMessageDao.queryBuilder().where(MainChartMessageDao.Properties.SenderUserId.eq(tokenId)).unique();

        if (mainChartMessage != null) {
            mainChartMessage.setNoReadNumber(0);
            mainChartMessageDao.update(mainChartMessage);
        }

        setData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        getNumber();
    }

    @OnClick({R.id.give_ok, R.id.give_no})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.give_ok:

                giveOk.setEnabled(false);

                giveNumber();

                break;
            case R.id.give_no:

                give.setVisibility(View.GONE);

                break;
        }
    }


    private void giveNumber() {

        Map<String, String> map = new HashMap<>();
        map.put("utoken", SPUtils.getString(this, "utoken"));
        map.put("patientid", patientid);

        String json = JsonUtils.mapToJson(map);

        RequestObject objectRequest = new RequestObject("https://api.example/Doctor_API_2_0//Home/Advice/addMsgNum", json, RequestMethod.POST.toString());

        HttpUtilsNoWait.request(objectRequest, this, new HttpListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onFinish(int what) {
                giveOk.setEnabled(true);
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String result = null;
                try {
                    result = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (JsonUtils.getSinglePara(result, "operate").equals("successed")) {

                    isshow = false;

                    give.setVisibility(View.GONE);

                    patientFooter.setVisibility(View.GONE);

                    giveOk.setEnabled(true);

                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }
        });

    }

    private void getNumber() {
        Map<String, String> map = new HashMap<>();
        map.put("utoken", SPUtils.getString(this, "utoken"));
        map.put("patientid", patientid);
        String json = JsonUtils.mapToJson(map);
        RequestObject request = new RequestObject("https://api.example/Doctor_API_2_0//Home/Advice/intoChatroom", json, RequestMethod.POST.toString());
        HttpUtils.request(request, this, new HttpListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onFinish(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String result = null;
                try {
                    result = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (JsonUtils.getSinglePara(result, "operate").equals("successed")) {
                    String data = JsonUtils.getSinglePara(result, "data");
                    String num = JsonUtils.getSinglePara(data, "num");

                    doctorName = JsonUtils.getSinglePara(data, "doctorname");
                    doctorPic = JsonUtils.getSinglePara(data, "doctorpic");
                    doctorUniquid = JsonUtils.getSinglePara(data, "doctorunquid");

                    int number = Integer.parseInt(num);

                    if (number == 0) {
                        isshow = true;
                        int shown = nowTelVp.getCurrentItem() == 1 ? View.VISIBLE : View.GONE;
                        patientFooter.setVisibility(shown);
                        give.setVisibility(shown);
                    } else {
                        isshow = false;
                        patientFooter.setVisibility(View.GONE);
                        give.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }
        });

    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setFollowTouch(true);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(NowTelDataActivity.this);
                commonPagerTitleView.setContentView(R.layout.doc_advice_pagertitle_new_layout_fixed);
                final ImageView img = commonPagerTitleView.findViewById(R.id.doc_advice_title_bg);
                final TextView text = commonPagerTitleView.findViewById(R.id.doc_advice_title_name);
                FrameLayout ll = commonPagerTitleView.findViewById(R.id.ll_base);
                text.setText(titleList.get(index));
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        img.setImageResource(R.drawable.doctor_advice_title_bg);
                        text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        img.setImageResource(R.drawable.white_background);
                        text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        nowTelVp.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        now_tel_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(now_tel_indicator, nowTelVp);
    }

    private void setData() {

        PatientDataFragMent fragMent = new PatientDataFragMent();
        Bundle bundle = new Bundle();
        bundle.putString("tokenid", tokenId);
        fragMent.setArguments(bundle);
        fragments.add(fragMent);

        Bundle bundle1 = new Bundle();
        bundle1.putString("rcallid", rcallid);
        bundle1.putString("patientid", patientid);

        if (key.equals("0")) {

            bundle1.putString("patientTokenId", qiangDanPatientModel.tokenid);

            if (qiangDanPatientModel.type.equals("tel")) {
                TakeOrderRCallFragment takeOrderRCallFragment = new TakeOrderRCallFragment();
                takeOrderRCallFragment.setArguments(bundle1);
                fragments.add(takeOrderRCallFragment);
            } else {
                TakeOrderVideoFragment takeOrderVideoFragment = new TakeOrderVideoFragment();
                takeOrderVideoFragment.setArguments(bundle1);
                fragments.add(takeOrderVideoFragment);
            }

        } else {

            PatientDownModel model = (PatientDownModel) getIntent().getSerializableExtra("model");
            bundle1.putString("appointid", model.appointid);

            TakeOrderAppointFragment takeOrderAppointFragment = new TakeOrderAppointFragment();
            takeOrderAppointFragment.setArguments(bundle1);
            fragments.add(takeOrderAppointFragment);
        }

        /**
         * 用药
         */
        MedicationFragment medicationFragment = new MedicationFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putBoolean("show_add_btn", false);
        bundle4.putBoolean("is_doctor_advice", false);
        bundle4.putBoolean("show_swipe_menu", false);
        medicationFragment.setArguments(bundle4);
        fragments.add(medicationFragment);


        MyConversationFragment myConversationFragment = MyConversationFragment.newInstance(tokenId);
        fragments.add(myConversationFragment);

        nowTelVp.setNoScroll(false);
        nowTelVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                now_tel_indicator.onPageSelected(i);

                switch (i) {
                    case 0:
                        //基本资料页面

                        give.setVisibility(View.GONE);
                        patientFooter.setVisibility(View.GONE);

                        break;
                    case 1:
                        //电话沟通页面

                        if (isshow) {
                            give.setVisibility(View.VISIBLE);
                            patientFooter.setVisibility(View.VISIBLE);
                        } else {
                            give.setVisibility(View.GONE);
                            patientFooter.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        //用药记录页面

                        give.setVisibility(View.GONE);
                        patientFooter.setVisibility(View.GONE);

                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        MyFragmentAdapter adapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments);
        nowTelVp.setOffscreenPageLimit(fragments.size());
        nowTelVp.setAdapter(adapter);
        nowTelVp.setCurrentItem(1);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventNowTelDataAc(EventBusUtil messageEvent) {
        String msg = messageEvent.getMsg();
        switch (msg) {
            case "0":
                remove(NowTelDataActivity.this);
                break;
            case "medical_history_focus_change":
                String isfocus = (String) messageEvent.getObj();
                if (TextUtils.equals(isfocus, "0")) {
                    rightImageView.setSelected(true);
                } else {
                    rightImageView.setSelected(false);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventChartMessage(EventBusUtil messageEvent) {

        switch (messageEvent.getMsg()) {
            case "receive_chart_message":
                if (mainChartMessageDao != null) {
                    MainChartMessage mainChartMessage = mainChartMessageDao.queryBuilder().where(MainChartMessageDao.Properties.SenderUserId.eq(tokenId)).unique();
                    if (mainChartMessage != null) {
                        mainChartMessage.setNoReadNumber(0);
                        mainChartMessageDao.update(mainChartMessage);
                    }
                }
                break;
            case "0":
                remove(this);
                break;
            case "imgtext_open":

                isshow = false;

                give.setVisibility(View.GONE);

                patientFooter.setVisibility(View.GONE);

                break;
            case "imgtext_close":

                isshow = true;

                hideKeyboard();

                give.setVisibility(View.VISIBLE);

                patientFooter.setVisibility(View.VISIBLE);

                break;
            case "System_tip_msg":

                String content = (String) messageEvent.getObj();

                String issend = (String) messageEvent.getSecObj();

                Logger.i(content);

                String issendresult = JsonUtils.getSinglePara(content, "issend");

                if (issendresult.equals("Y") && issend.equals(tokenId)) {
                    isshow = false;
                    give.setVisibility(View.GONE);
                    patientFooter.setVisibility(View.GONE);
                }

                if (issendresult.equals("N") && issend.equals(tokenId)) {
                    isshow = true;
                    hideKeyboard();
                    give.setVisibility(View.VISIBLE);
                    patientFooter.setVisibility(View.VISIBLE);
                }

                break;
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
