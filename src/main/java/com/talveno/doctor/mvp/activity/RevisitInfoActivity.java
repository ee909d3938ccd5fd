/*
 * Shows one patient's follow-up visit as a four-page pager (basic data, revisit, medication
 * record, chat) under a title bar with focus and report actions. initView wires the listeners and
 * view-model observers, reads the intent extras, clears the stored unread count for the chat
 * partner, and then calls getHttpData. The pages exist only after that response arrives; the same
 * response sets patientid and triggers getNumber. The isshow flag records whether the bottom give
 * bar may appear, and it is shared by getNumber, giveNumber, the page listener and the two
 * EventBus handlers. isfocus holds the value to send on the next focus tap and is flipped after
 * each server answer.
 */
package com.talveno.doctor.mvp.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.talveno.doctor.fragments.PatientDataFragMent;
import com.talveno.doctor.greendao.MainChartMessageDao;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.MainChartMessage;
import com.talveno.doctor.model.PatientsMainDataModel;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.mvp.fragment.MedicationFragment;
import com.talveno.doctor.mvp.fragment.RevisitFragment;
import com.talveno.doctor.mvp.viewmodel.PatientDataViewModel;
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

/**
 * 复诊详情界面
 */
public class RevisitInfoActivity extends BaseActivity {

    @BindView(R.id.title_bar_view)
    MyTitleBarView titleBarView;
    @BindView(R.id.revisit_info_indicator)
    MagicIndicator revisit_info_indicator;
    @BindView(R.id.revisit_info_vp)
    ViewPager revisitInfoVp;
    /**
     * Toggled together with patientFooter everywhere except the give_no tap, which hides only this
     * frame.
     */
    @BindView(R.id.give_three)
    FrameLayout give;
    @BindView(R.id.patient_footer)
    View patientFooter;
    @BindView(R.id.give_ok)
    TextView giveOk;

    /**
     * Source of both LiveData streams observed in initView and target of the focusPatient call
     * made by the title-bar image.
     */
    private PatientDataViewModel viewModel;
    /**
     * Filled once, in page order, inside getHttpData's success callback; the adapter is created
     * only after all four entries are added.
     */
    private List<Fragment> fragments=new ArrayList<>();
    private FragmentPagerAdapter adapter;
    /**
     * Stays null until the baseInfo response arrives; the focus tap and onResume check it before
     * using it.
     */
    private String patientid;
    /**
     * Not the current state but the value to send next: "1" means the patient is not focused, so a
     * tap asks to focus; "0" means the reverse.
     */
    private String isfocus;
    private String visitid;
    /**
     * Chat partner id: used as the sender key in the unread-message table, as the Rong user id,
     * for the conversation page, and to match System_tip_msg targets.
     */
    private String tokenid;
    private List<String>titleList=new ArrayList<>();
    private String isrecord;
    /**
     * Assigned partway through initView; both event handlers null-check it before querying.
     */
    private MainChartMessageDao mainChartMessageDao;
    /**
     * True when the give bar is allowed; page changes read it to decide visibility on page 1,
     * while events and the chat-room count write it.
     */
    private boolean isshow;

    /**
     * These three are filled from the intoChatroom response in getNumber.
     */
    private String doctorUniquid;
    private String doctorName;
    private String doctorPic;
    private String realname;
    @Override
    protected int getContentView() {
        return R.layout.activity_revisit_info;
    }

    /**
     * Order matters here: the view-model must exist before its LiveData is observed, and extras
     * must be read before the DAO query uses tokenid. getHttpData runs last so its callback finds
     * the pager and indicator already set up.
     */
    @Override
    protected void initView() {
        goneTitle(true);
        titleBarView.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove(RevisitInfoActivity.this);
            }
        });

        titleBarView.setRightImg(R.drawable.focus_selector, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus taps are ignored until getHttpData has filled patientid.
                if (!TextUtils.isEmpty(patientid)) {
                    viewModel.focusPatient(patientid,isfocus);
                }
            }
        });
        titleBarView.setRightText("举报", 0, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportActivity.startActivity(RevisitInfoActivity.this);
            }
        });

        viewModel = ViewModelProviders.of(this).get(PatientDataViewModel.class);

        viewModel.getData().observe(this, new Observer<PatientsMainDataModel>() {
            @Override
            public void onChanged(PatientsMainDataModel patientsMainDataModel) {
                if (patientsMainDataModel != null) {
                    // A server value of "0" means not focused, so the icon is unselected and
                    // isfocus becomes "1" so that the next tap requests focus. Any other value is
                    // treated as focused.
                    if (patientsMainDataModel.basedata.isfocus.equals("0")) {
                        titleBarView.getRightImg().setSelected(false);
                        isfocus="1";
                    } else {
                        titleBarView.getRightImg().setSelected(true);
                        isfocus="0";
                    }

                    String name = patientsMainDataModel.basedata.name;
                    titleBarView.setTittle(name);
                }
            }
        });
        // An empty result means the toggle succeeded; any other text is shown as the error.
        // Example: with isfocus "1" and an empty result, the icon becomes selected, the success
        // toast shows, and isfocus becomes "0", so the next tap unfocuses.
        viewModel.focuaPatientLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (TextUtils.isEmpty(s)) {
                    if (TextUtils.equals(isfocus, "1")) {
                        titleBarView.getRightImg().setSelected(true);
                        showToast("关注成功");
                        isfocus="0";
                    } else {
                        titleBarView.getRightImg().setSelected(false);
                        showToast("取消关注成功");
                        isfocus="1";
                    }

                    // Broadcasts the change so other subscribers to focus_status_change can
                    // refresh.
                    EventBus.getDefault().post(new EventBusUtil("focus_status_change"));
                } else {
                    showToast(s);
                }
            }
        });
        // An extras bundle is required; if the activity is started without one, getExtras returns
        // null and these calls throw.
        visitid=getIntent().getExtras().getString("visitid");
        tokenid=getIntent().getExtras().getString("tokenid");
        isrecord=getIntent().getExtras().getString("isrecord");
        realname=getIntent().getExtras().getString("realname");

        // 按页面切换底部赠送栏的显示
        revisitInfoVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Forwards the selection to the indicator, then applies the bar rule: pages 0 and 2
            // hide both bars, and page 1 shows them only while isshow is true. Page 3 has no case,
            // so the bars keep their current state there.
            @Override
            public void onPageSelected(int position) {
                revisit_info_indicator.onPageSelected(position);
                switch (position) {
                    case 0:
                        give.setVisibility(View.GONE);
                        patientFooter.setVisibility(View.GONE);
                        break;
                    case 1:
                        if (isshow){
                            give.setVisibility(View.VISIBLE);
                            patientFooter.setVisibility(View.VISIBLE);
                        }else {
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
        // Titles follow the same order as the fragments added in getHttpData; the indicator's
        // count comes from this list, so a new page needs an entry in both.
        titleList.add("基本资料");
        titleList.add("安心取药");
        titleList.add("用药记录");
        titleList.add("诊后咨询");

        initIndicator();
        mainChartMessageDao = GreenDaoDBUtil.getDaoSession().getMainChartMessageDao();

        // greenDAO's unique() returns null when no row matches, and that case is skipped; more
        // than one row for the sender would throw.
        MainChartMessage message = mainChartMessageDao.queryBuilder().where(MainChartMessageDao.Properties.SenderUserId.eq(tokenid)).unique();
        if (message != null) {

            //设置未读数量为0
            message.setNoReadNumber(0);
            mainChartMessageDao.update(message);
        }
        getHttpData();

    }

    /**
     * give_ok is disabled before the request so repeated taps cannot send again, and giveNumber
     * re-enables it. give_no hides only the give frame, leaving patientFooter and isshow
     * unchanged, so a later page change can show it again.
     */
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

    /**
     * 设置指示器
     */
    private void initIndicator(){
        // Titles follow finger drags, and with adjust mode off they keep their own widths instead
        // of being stretched to fill the bar.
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
                // Each title inflates its own layout; the selected title gets the highlight
                // background and bold text, and deselected titles get a white background and
                // normal text.
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(RevisitInfoActivity.this);
                //自定义布局
                commonPagerTitleView.setContentView(R.layout.doc_advice_pagertitle_new_layout_fixed);
                final ImageView img = commonPagerTitleView.findViewById(R.id.doc_advice_title_bg);
                final TextView text = commonPagerTitleView.findViewById(R.id.doc_advice_title_name);

                FrameLayout ll = commonPagerTitleView.findViewById(R.id.ll_base);
                //设置title的名称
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
                // Tapping the title frame switches the pager, and ViewPagerHelper.bind keeps the
                // indicator in step when the user swipes instead.
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        revisitInfoVp.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No separate indicator line is drawn; only the title views mark the selection.
                return null;
            }
        });
        revisit_info_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(revisit_info_indicator, revisitInfoVp);
    }

    /**
     * Posts the stored utoken and tokenid to the base-info endpoint and decrypts the reply. Only
     * when operate is "successed" does it parse the patient model and build the four pages.
     */
    private void getHttpData(){
        Log.i("xbc", "getHttpData:getHttpData ");
        Map<String, String> p = new HashMap<>();
        p.put("utoken", SPUtils.getString(RevisitInfoActivity.this, "utoken"));
        p.put("tokenid",tokenid);
        String strMap = JsonUtils.mapToJson(p);
        RequestObject data = new RequestObject("https://backend.example/Doctor_API_2_0//Util/PatientInfo/baseInfo", strMap, RequestMethod.POST.toString());
        HttpUtils.request(data, this, new HttpListener() {

            @Override
            public void onStart(int what) {
                Log.i("xbc", "onStart: ");
            }

            @Override
            public void onSucceed(int what, Response<String> response) {

                String result = null;
                try {
                    result = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                    Log.i("xbc", "onSucceed: ");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String code = JsonUtils.getSinglePara(result, "operate");
                if (code.equals("successed")) {
                    String data = JsonUtils.getSinglePara(result, "data");
                    PatientsMainDataModel mainDataModel = JSON.parseObject(data, PatientsMainDataModel.class);
                    // Must be set before getNumber, which sends patientid.
                    patientid=mainDataModel.basedata.patientid;
                    getNumber();

                    // Page 0 receives the whole parsed model plus tokenid.
                    PatientDataFragMent fragMent=new PatientDataFragMent();
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("model",mainDataModel);
                    bundle.putString("tokenid",tokenid);
                    fragMent.setArguments(bundle);
                    fragments.add(fragMent);

                    // Page 1 receives the visit id, patient id, record flag, tokenid and real name
                    // from the extras and the response.
                    RevisitFragment revisitFragment=new RevisitFragment();
                    Bundle bundle1=new Bundle();
                    bundle1.putString("revisitid",visitid);
                    bundle1.putString("patientid",patientid);
                    bundle1.putString("isrecord",isrecord);
                    bundle1.putString("tokenid",tokenid);
                    bundle1.putString("realname", realname);
                    revisitFragment.setArguments(bundle1);
                    fragments.add(revisitFragment);

                    // Page 2 is a read-only medication list: no add button, no doctor-advice mode
                    // and no swipe menu.
                    MedicationFragment resultFragment=new MedicationFragment();
                    Bundle b = new Bundle();

                    // 是否设置底部添加按钮
                    b.putBoolean("show_add_btn",false);
                    b.putBoolean("is_doctor_advice",false);
                    b.putBoolean("show_swipe_menu",false);
                    resultFragment.setArguments(b);
                    fragments.add(resultFragment);

                    // Caches the patient's name and avatar under tokenid in Rong IM so the chat
                    // page on index 3 can show them.
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(tokenid, mainDataModel.basedata.name, Uri.parse("https://backend.example/upload/" +mainDataModel.basedata.pic)));
                    fragments.add(MyConversationFragment.newInstance(tokenid));

                    adapter = new fragmentAdapter(getSupportFragmentManager());
                    revisitInfoVp.setAdapter(adapter);
                    // A limit equal to the page count (4) keeps every page alive while swiping.
                    // Opening on index 1 fires onPageSelected(1), which applies the bar rule for
                    // the revisit page.
                    revisitInfoVp.setOffscreenPageLimit(fragments.size());
                    revisitInfoVp.setCurrentItem(1);
                    setTitle(mainDataModel.basedata.name);
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                Log.i("xbc", "onFailed: "+ tag.toString());
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * Serves pages straight from fragments. Returning POSITION_NONE makes the pager drop and
     * re-add every page whenever notifyDataSetChanged is called.
     */
    private class fragmentAdapter extends FragmentPagerAdapter {

        public fragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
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

    /**
     * Refreshes the chat-room count each time the screen returns, but only once patientid is
     * known; the first load is covered by getHttpData calling getNumber.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (patientid != null) {
            getNumber();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * Acts on the message name. imgtext_close allows and shows the bars, and imgtext_open forbids
     * and hides them. System_tip_msg does the same from its issend field, but only for this chat
     * partner. receive_chart_message clears the unread count again because the chat is open, and
     * revisitSignSuccess closes the screen. These branches set visibility directly, whatever page
     * is current.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventRevisitInfoAc(EventBusUtil eventBusUtil) {
        String msg = eventBusUtil.getMsg();
        switch (msg) {
            case "imgtext_close":
                isshow=true;
                hideKeyboard();
                give.setVisibility(View.VISIBLE);
                patientFooter.setVisibility(View.VISIBLE);
                break;
            case "imgtext_open":
                isshow=false;
                give.setVisibility(View.GONE);
                patientFooter.setVisibility(View.GONE);
                break;
            case "System_tip_msg":
                // The event must carry the message JSON as obj and the target id as secObj, both
                // Strings; other types throw ClassCastException.
                String dialogmessage = (String) eventBusUtil.getObj();
                String targetId = (String) eventBusUtil.getSecObj();
                Logger.i(dialogmessage);
                String issend = JsonUtils.getSinglePara(dialogmessage, "issend");
                // Example: issend "Y" for this tokenid hides the bars, "N" shows them, and any
                // other value or another target changes nothing.
                if (issend.equals("Y") && targetId.equals(tokenid)) {
                    isshow=false;
                    give.setVisibility(View.GONE);
                    patientFooter.setVisibility(View.GONE);
                }
                if (issend.equals("N") && targetId.equals(tokenid)) {
                    isshow=true;
                    hideKeyboard();
                    give.setVisibility(View.VISIBLE);
                    patientFooter.setVisibility(View.VISIBLE);
                }
                break;
            case "receive_chart_message":
                if (mainChartMessageDao != null) {
                    MainChartMessage mainChartMessage = mainChartMessageDao.queryBuilder().where(MainChartMessageDao.Properties.SenderUserId.eq(tokenid)).unique();
                    if (mainChartMessage != null) {

                        //设置未读数量为0
                        mainChartMessage.setNoReadNumber(0);
                        mainChartMessageDao.update(mainChartMessage);
                    }
                }
                break;

            case "revisitSignSuccess":
                remove(this);
                break;
        }
    }

    /**
     * Posts patientid to addMsgNum. On success it clears isshow and hides both bars, so later page
     * changes keep them hidden, and onFinish re-enables giveOk as well.
     */
    private void giveNumber(){
        Map<String, String> p = new HashMap<>();
        p.put("utoken", SPUtils.getString(RevisitInfoActivity.this, "utoken"));
        p.put("patientid", patientid);
        String strMap = JsonUtils.mapToJson(p);
        RequestObject data = new RequestObject("https://backend.example/Doctor_API_2_0//Home/Advice/addMsgNum", strMap, RequestMethod.POST.toString());

        HttpUtilsNoWait.request(data, this, new HttpListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String result = null;
                try {
                    result = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String status = JsonUtils.getSinglePara(result, "operate");
                if (status.equals("successed")) {
                    isshow=false;
                    give.setVisibility(View.GONE);
                    patientFooter.setVisibility(View.GONE);
                    giveOk.setEnabled(true);

                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }

            @Override
            public void onFinish(int what) {
                giveOk.setEnabled(true);
            }
        });
    }

    /**
     * Asks the intoChatroom endpoint for num and the doctor fields. A num of 0 sets isshow and
     * shows the bars only when page 1 is current. Example: num "0" on page 0 sets isshow but keeps
     * the bars hidden until the user reaches page 1, while num "2" clears isshow and hides them.
     */
    private void getNumber(){
        Map<String, String> p = new HashMap<>();
        p.put("utoken", SPUtils.getString(RevisitInfoActivity.this, "utoken"));
        p.put("patientid", patientid);
        String strMap = JsonUtils.mapToJson(p);
        RequestObject data = new RequestObject("https://backend.example/Doctor_API_2_0//Home/Advice/intoChatroom", strMap, RequestMethod.POST.toString());

        HttpUtils.request(data, this, new HttpListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String result = null;
                try {
                    result = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String status = JsonUtils.getSinglePara(result, "operate");
                if (status.equals("successed")) {
                    String data = JsonUtils.getSinglePara(result, "data");
                    String num = JsonUtils.getSinglePara(data, "num");

                    doctorName = JsonUtils.getSinglePara(data, "doctorname");
                    doctorPic = JsonUtils.getSinglePara(data, "doctorpic");
                    doctorUniquid = JsonUtils.getSinglePara(data, "doctorunquid");

                    // A non-numeric num makes parseInt throw NumberFormatException.
                    int i = Integer.parseInt(num);
                    if (i == 0) {
                        isshow=true;
                        int shown = revisitInfoVp.getCurrentItem() == 1 ? View.VISIBLE : View.GONE;
                        patientFooter.setVisibility(shown);
                        give.setVisibility(shown);

                    } else {
                        isshow=false;
                        patientFooter.setVisibility(View.GONE);
                        give.setVisibility(View.GONE);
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
     * Handles the same messages as onEventRevisitInfoAc with the same effects, except that "0"
     * instead of revisitSignSuccess closes the screen. When both handlers receive an event, the
     * repeated writes set the same values.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventChartMessage(EventBusUtil eventBusUtil) {
        String msg = eventBusUtil.getMsg();
        switch (msg) {
            case "imgtext_close":
                isshow=true;
                hideKeyboard();
                give.setVisibility(View.VISIBLE);
                patientFooter.setVisibility(View.VISIBLE);
                break;
            case "imgtext_open":
                isshow=false;
                give.setVisibility(View.GONE);
                patientFooter.setVisibility(View.GONE);
                break;
            case "System_tip_msg":
                String dialogmessage = (String) eventBusUtil.getObj();
                String targetId = (String) eventBusUtil.getSecObj();
                Logger.i(dialogmessage);
                String issend = JsonUtils.getSinglePara(dialogmessage, "issend");
                if (issend.equals("Y") && targetId.equals(tokenid)) {
                    isshow=false;
                    give.setVisibility(View.GONE);
                    patientFooter.setVisibility(View.GONE);
                }
                if (issend.equals("N") && targetId.equals(tokenid)) {
                    isshow=true;
                    hideKeyboard();
                    give.setVisibility(View.VISIBLE);
                    patientFooter.setVisibility(View.VISIBLE);
                }
                break;
            case "receive_chart_message":
                if (mainChartMessageDao != null) {
                    MainChartMessage mainChartMessage = mainChartMessageDao.queryBuilder().where(MainChartMessageDao.Properties.SenderUserId.eq(tokenid)).unique();
                    if (mainChartMessage != null) {

                        //设置未读数量为0
                        mainChartMessage.setNoReadNumber(0);
                        mainChartMessageDao.update(mainChartMessage);
                    }
                }
                break;

            case "0":
                remove(this);
                break;
        }
    }
    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isOpen = imm.isActive();
        if (isOpen) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
