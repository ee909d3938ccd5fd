/*
 * Shows one patient's record as four swipeable tabs under a title bar that has a focus toggle and
 * a report action. initView wires the listeners and LiveData observers and reads visitid and
 * tokenid from the Intent. It then clears the unread count for that sender in the local database
 * and calls getHttpData. Only when that request succeeds is patientid set, getNumber started, and
 * the fragment list built and given to the pager. The shared isshow flag decides whether the give
 * panel and patient footer appear; getNumber, giveNumber and the EventBus handler write it, and
 * selecting tab 1 reads it.
 */
package com.talveno.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.talveno.doctor.R;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.chat.MyConversationFragment;
import com.talveno.doctor.chat.ReportActivity;
import com.talveno.doctor.fragments.DownLookFragMent;
import com.talveno.doctor.fragments.PatientDataFragMent;
import com.talveno.doctor.greendao.MainChartMessageDao;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.MainChartMessage;
import com.talveno.doctor.model.PatientsMainDataModel;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.mvp.fragment.MedicationFragment;
import com.talveno.doctor.mvp.viewmodel.PatientDataViewModel;
import com.talveno.doctor.rongyun.Extra;
import com.talveno.doctor.ui.view.titleBar.MyTitleBarView;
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

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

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

public class DownLookActivity extends BaseActivity {

    @BindView(R.id.down_look_indicator)
    MagicIndicator downLookIndicator;
    private ViewPager viewPager;
    @BindView(R.id.give_three)
    FrameLayout give;
    @BindView(R.id.give_ok)
    TextView giveOk;
    private String tokenid;
    @BindView(R.id.patient_footer)
    View patientFooter;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    /**
     * True when the give panel and footer belong on screen while tab 1 is selected; onPageSelected
     * reads it, so the panel follows the flag each time the user comes back to tab 1.
     */
    private boolean isshow;
    private MainChartMessageDao mainChartMessageDao;
    private String visitid;
    /**
     * Stays null until the baseInfo request succeeds; onResume relies on that null to skip
     * getNumber, and the focus button ignores taps until then.
     */
    private String patientid;
    @BindView(R.id.title_bar_view)
    MyTitleBarView titleBarView;
    private PatientDataViewModel viewModel;
    /**
     * Holds the value to send on the next toggle, which is the opposite of the current state: the
     * server's "0" (not focused) makes this "1".
     */
    private String isfocus;
    private FragmentPagerAdapter adapter;
    /**
     * Filled from the intoChatroom response in getNumber.
     */
    private String doctorName, doctorPic, doctorUniquid;

    @Override
    protected void initView() {
        goneTitle(true);
        titleBarView.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove(DownLookActivity.this);
            }
        });

        titleBarView.setRightImg(R.drawable.focus_selector, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before patientid is known do nothing, because focusPatient needs the
                // patient id.
                if (!TextUtils.isEmpty(patientid)) {
                    viewModel.focusPatient(patientid, isfocus);
                }
            }
        });

        titleBarView.setRightText("举报", 0, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportActivity.startActivity(DownLookActivity.this);
            }
        });

        viewModel = ViewModelProviders.of(this).get(PatientDataViewModel.class);
        viewModel.getData().observe(this, new Observer<PatientsMainDataModel>() {
            @Override
            public void onChanged(PatientsMainDataModel patientsMainDataModel) {
                if (patientsMainDataModel != null) {
                    // A server value of "0" means not focused, so the icon is shown unselected and
                    // the next tap will send "1"; any other value is treated as focused and flips
                    // the other way.
                    if (patientsMainDataModel.basedata.isfocus.equals("0")) {
                        titleBarView.getRightImg().setSelected(false);
                        isfocus = "1";
                    } else {
                        titleBarView.getRightImg().setSelected(true);
                        isfocus = "0";
                    }
                    String name = patientsMainDataModel.basedata.name;
                    titleBarView.setTittle(name);
                }
            }
        });
        viewModel.focuaPatientLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // An empty result means the focus call succeeded. The icon and isfocus are flipped
                // from the value just sent: sending "1" selects the icon and stores "0". A
                // non-empty result is shown as the error text.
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
                    // Lets other EventBus subscribers reload their focus state.
                    EventBus.getDefault().post(new EventBusUtil("focus_status_change"));
                } else {
                    showToast(s);
                }
            }
        });
        Intent starter = getIntent();
        visitid = starter.getStringExtra("visitid");
        // tokenid is the chat user id; it is matched against SenderUserId and used as the
        // conversation target and user-info key.
        tokenid = starter.getStringExtra("tokenid");
        setBottomLineVisible(false);
        viewPager = findViewById(R.id.now_tel_vp);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator's highlighted title in step with the pager.
                downLookIndicator.onPageSelected(position);
                // Only tab 1 can show the give panel and footer, and only when isshow is true.
                // Tabs 0 and 2 hide them. Position 3 has no case, so the visibility stays as it
                // was on the previous tab.
                switch (position) {
                    case 0:
                        give.setVisibility(View.GONE);
                        patientFooter.setVisibility(View.GONE);
                        break;
                    case 1:
                        if (isshow) {
                            give.setVisibility(View.VISIBLE);
                            patientFooter.setVisibility(View.VISIBLE);
                        } else {
                            give.setVisibility(View.GONE);
                            patientFooter.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        give.setVisibility(View.GONE);
                        patientFooter.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The order must match the order in which getHttpData adds fragments: basic data, offline
        // consultation, medication, conversation.
        titleList.add("基本资料");
        titleList.add("线下咨询");
        titleList.add("用药记录");
        titleList.add("诊后咨询");
        // initIndicator binds to viewPager, so it has to run after the pager is looked up.
        initIndicator();

        mainChartMessageDao = GreenDaoDBUtil.getDaoSession().getMainChartMessageDao();
        // Opening this screen counts as reading this sender's messages. The single row whose
        // SenderUserId equals tokenid has its unread count set to 0; unique() expects at most one
        // such row.
        MainChartMessage unique = mainChartMessageDao.queryBuilder().where(MainChartMessageDao.Properties.SenderUserId.eq(tokenid))
                .unique();
        if (unique != null) {
            unique.setNoReadNumber(0);
            mainChartMessageDao.update(unique);
        }
        getHttpData();
    }

    /**
     * Builds a scrollable navigator (adjust mode off) whose titles follow touch. Each title is a
     * custom layout that switches its background image and bold typeface on select and deselect.
     * getIndicator returns null, so the title backgrounds are the only selection marker.
     */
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
            public IPagerTitleView getTitleView(Context context, final int index) {
                final CommonPagerTitleView titleView = new CommonPagerTitleView(DownLookActivity.this);
                titleView.setContentView(R.layout.doc_advice_pagertitle_new_layout_fixed);
                final ImageView img = titleView.findViewById(R.id.doc_advice_title_bg);
                final TextView text = titleView.findViewById(R.id.doc_advice_title_name);
                FrameLayout frameLayout = titleView.findViewById(R.id.ll_base);
                text.setText(titleList.get(index));
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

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

                frameLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the captured final parameter, so each title moves the pager to
                        // its own page.
                        viewPager.setCurrentItem(index);
                    }
                });

                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        downLookIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator.
        ViewPagerHelper.bind(downLookIndicator,viewPager);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_down_look;
    }

    /**
     * give_ok disables itself before giveNumber so a second tap can't send a duplicate request;
     * onFinish enables it again. give_no only hides the panel and leaves isshow unchanged, so the
     * panel reappears on the next selection of tab 1.
     */
    @OnClick({R.id.give_ok, R.id.give_no})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.give_ok:
                giveOk.setEnabled(false);
                giveNumber();
                break;
            case R.id.give_no:
                give.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Posts utoken and patientid, DES-decrypts the response body and reads "operate". On
     * "successed" it clears isshow and hides the panel and footer, so later tab changes keep them
     * hidden.
     */
    private void giveNumber() {
        Map<String, String> body = new HashMap<>();
        body.put("utoken", SPUtils.getString(this, "utoken"));
        body.put("patientid", patientid);
        String s = JsonUtils.mapToJson(body);
        RequestObject requestobj = new RequestObject("https://api.example/Doctor_API_2_0//Home/Advice/addMsgNum", s, RequestMethod.POST.toString());
        HttpUtilsNoWait.request(requestobj, this, new HttpListener() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                String dectypt = null;
                try {
                    dectypt = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String code = JsonUtils.getSinglePara(dectypt, "operate");
                if (code.equals("successed")) {
                    isshow = false;
                    give.setVisibility(View.GONE);
                    patientFooter.setVisibility(View.GONE);
                    giveOk.setEnabled(true);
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
                giveOk.setEnabled(true);
            }
        });
    }

    /**
     * Posts utoken and tokenid, decrypts the reply and, on "successed", parses "data" into a
     * PatientsMainDataModel that drives the rest of the screen.
     */
    private void getHttpData() {
        Map<String, String> body = new HashMap<>();
        body.put("utoken", SPUtils.getString(this, "utoken"));
        body.put("tokenid", tokenid);
        String s = JsonUtils.mapToJson(body);
        RequestObject serve = new RequestObject("https://api.example/Doctor_API_2_0//Util/PatientInfo/baseInfo", s, RequestMethod.POST.toString());
        HttpUtils.request(serve, DownLookActivity.this, new HttpListener() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                String dectyt = null;
                try {
                    dectyt = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String code = JsonUtils.getSinglePara(dectyt, "operate");
                if (code.equals("successed")) {
                    String data = JsonUtils.getSinglePara(dectyt, "data");
                    PatientsMainDataModel model = JSON.parseObject(data, PatientsMainDataModel.class);
                    patientid = model.basedata.patientid;
                    // getNumber starts as soon as patientid is known; its reply sets the panel's
                    // visibility from whatever tab is current when it arrives.
                    getNumber();
                    // Fragments are added in the same order as titleList, and the adapter indexes
                    // this list directly.
                    PatientDataFragMent patientDataFragMent = new PatientDataFragMent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    bundle.putString("tokenid", tokenid);
                    patientDataFragMent.setArguments(bundle);
                    fragments.add(patientDataFragMent);
                    DownLookFragMent downLookFragMent = new DownLookFragMent();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("visitid", visitid);
                    bundle1.putString("status", "1");
                    bundle1.putString("patientid", patientid);
                    downLookFragMent.setArguments(bundle1);
                    fragments.add(downLookFragMent);

                    MedicationFragment medicationFragment = new MedicationFragment();
                    Bundle bundle2 = new Bundle();
                    // The medication page is shown with its add button, doctor-advice mode and
                    // swipe menu all switched off.
                    bundle2.putBoolean("show_add_btn", false);
                    bundle2.putBoolean("is_doctor_advice", false);
                    bundle2.putBoolean("show_swipe_menu", false);
                    medicationFragment.setArguments(bundle2);
                    fragments.add(medicationFragment);

                    // Refreshes RongIM's cached user info for tokenid so the conversation shows
                    // the patient's name and an avatar URL built from the upload path plus
                    // basedata.pic.
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(tokenid, model.basedata.name, Uri.parse
                            ("https://api.example/upload/" + model.basedata.pic)));
                    Extra.CustomData customData = new Extra.CustomData();
                    customData.title = doctorName;
                    customData.messagekey = doctorUniquid;
                    customData.picurl = doctorPic;
                    fragments.add(MyConversationFragment.newInstance(tokenid));
                    adapter = new fragmentAdapter(getSupportFragmentManager());
                    // The limit equals the fragment count (4), so every page stays alive and none
                    // is rebuilt while swiping.
                    viewPager.setOffscreenPageLimit(fragments.size());
                    viewPager.setAdapter(adapter);
                    // Moving from the default page 0 to page 1 fires onPageSelected(1), which
                    // applies the current isshow.
                    viewPager.setCurrentItem(1);
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long
                    networkMillis) {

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
     * The first onResume runs before baseInfo returns, while patientid is still null; on every
     * later return the count is fetched again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (patientid != null) {
            getNumber();
        }
    }

    /**
     * Posts to intoChatroom and reads data.num along with the doctor fields. A num of 0 sets
     * isshow and shows the panel only when tab 1 is current. For example, on tab 2 the panel stays
     * GONE and appears when the user swipes to tab 1. Any other num clears isshow and hides the
     * panel.
     */
    private void getNumber() {
        Map<String, String> body = new HashMap<>();
        body.put("utoken", SPUtils.getString(this, "utoken"));
        body.put("patientid", patientid);
        String s = JsonUtils.mapToJson(body);
        RequestObject requestobj = new RequestObject("https://api.example/Doctor_API_2_0//Home/Advice/intoChatroom", s, RequestMethod.POST.toString());
        HttpUtils.request(requestobj, this, new HttpListener() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                String dectypt = null;
                try {
                    dectypt = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String code = JsonUtils.getSinglePara(dectypt, "operate");
                if (code.equals("successed")) {
                    String data = JsonUtils.getSinglePara(dectypt, "data");
                    String s = JsonUtils.getSinglePara(data, "num");
                    doctorName = JsonUtils.getSinglePara(data, "doctorname");
                    doctorPic = JsonUtils.getSinglePara(data, "doctorpic");
                    doctorUniquid = JsonUtils.getSinglePara(data, "doctorunquid");
                    if (Integer.parseInt(s) == 0) {
                        isshow = true;
                        int shown = viewPager.getCurrentItem() == 1 ? View.VISIBLE : View.GONE;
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
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long
                    networkMillis) {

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
     * Runs on the main thread, so it may change view visibility. imgtext_open hides the panel and
     * imgtext_close shows it whatever the current tab.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventChartMessage(EventBusUtil event) {
        String msg = event.getMsg();
        switch (msg) {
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
                // obj holds a JSON tip and secObj the sender id. Only tips from this screen's
                // tokenid count: issend "Y" hides the panel and "N" shows it.
                String tip = (String) event.getObj();
                String singlePara1 = (String) event.getSecObj();
                Logger.i(tip);
                String singlePara = JsonUtils.getSinglePara(tip, "issend");
                if (singlePara.equals("Y") && singlePara1.equals(tokenid)) {
                    isshow = false;
                    give.setVisibility(View.GONE);
                    patientFooter.setVisibility(View.GONE);
                }
                if (singlePara.equals("N") && singlePara1.equals(tokenid)) {
                    isshow = true;
                    hideKeyboard();
                    give.setVisibility(View.VISIBLE);
                    patientFooter.setVisibility(View.VISIBLE);
                }
                break;
            case "receive_chart_message":
                // The DAO is only assigned in initView. Messages that arrive while this screen is
                // open are marked read straight away by zeroing the sender's unread count again.
                if (mainChartMessageDao != null) {
                    MainChartMessage unique = mainChartMessageDao.queryBuilder().where(MainChartMessageDao.Properties.SenderUserId.eq(tokenid))
                            .unique();
                    if (unique != null) {
                        unique.setNoReadNumber(0);
                        mainChartMessageDao.update(unique);
                    }
                }
                break;
            case "0":
                remove(this);
                break;
        }
    }

    private void hideKeyboard() {
        // 关闭键盘事件
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context
                .INPUT_METHOD_SERVICE);
        // Acts only when the input method is active and a focused view has a window token.
        // HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED.
        if (inputMethodManager.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Reads the activity's fragments list live. Returning POSITION_NONE makes the pager treat
     * every page as changed whenever the adapter is notified.
     */
    private class fragmentAdapter extends FragmentPagerAdapter {

        public fragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

}
