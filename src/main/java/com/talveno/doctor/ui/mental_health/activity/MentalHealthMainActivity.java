package com.talveno.doctor.ui.mental_health.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.chat.MyConversationFragment;
import com.talveno.doctor.chat.ReportActivity;
import com.talveno.doctor.fragments.PatientDataFragMent;
import com.talveno.doctor.greendao.MainChartMessageDao;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.IntoChatroomModel;
import com.talveno.doctor.model.MainChartMessage;
import com.talveno.doctor.model.PatientsMainDataModel;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.mvp.fragment.MedicationFragment;
import com.talveno.doctor.retrofit.HsmCallBack;
import com.talveno.doctor.retrofit.RetrofitSingleton;
import com.talveno.doctor.ui.mental_health.fragment.MentalHealthFragment;
import com.talveno.doctor.ui.view.PatientThreeTitleView;
import com.talveno.doctor.utils.EventBusUtil;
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

import retrofit2.Call;

public class MentalHealthMainActivity extends BaseActivity implements View.OnClickListener {
    private FrameLayout give;
    private TextView giveOk;
    @BindView(R.id.patient_three_title_view)
    PatientThreeTitleView patientThreeTitleView;
    private ViewPager viewPager;
    private TextView title;
    private String patientid;
    private String tokenid;
    private View patientFooter;
    private boolean isshow;
    private FragmentPagerAdapter adapter;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * 医生名字
     */
    private String doctorName;
    /**
     * 医生头像
     */
    private String doctorPic;
    /**
     * 医生唯一id
     */
    private String doctorUniquid;
    private MainChartMessageDao mainChartMessageDao;

    private String isfocus;
    private ImageView rightImageView;
    private final int REQUEST_CODE = 205;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPermission();
    }

    private void getPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            //判断RECORD_AUDIO权限是否授权
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,new String[]{ Manifest.permission.RECORD_AUDIO},REQUEST_CODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case REQUEST_CODE:
                //申请RECORD_AUDIO权限结果回调
                //如果返回结果集长度为0，则取消授权
                if(grantResults.length == 0){
                    return;
                }
                if(grantResults[0] != PackageManager.PERMISSION_GRANTED){
                    CommentUtil.showSingleToast(this,"没有授权,发送语音功能无法使用");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void getNumber() {
        HsmCallBack<IntoChatroomModel> callBack = new HsmCallBack<IntoChatroomModel>() {
            @Override
            protected void onSuccess(Call<IntoChatroomModel> call, IntoChatroomModel data) {
                String num = data.getNum();
                if (Integer.parseInt(num) == 0) {
                    isshow = true;
                } else {
                    isshow = false;
                }
                doctorName = data.getDoctorname();
                doctorPic = data.getDoctorpic();
                doctorUniquid = data.getDoctorunquid();

                if (Integer.parseInt(num) == 0) {
                    isshow = true;
                    int shown = viewPager.getCurrentItem() == 3 ? View.VISIBLE : View.GONE;
                    patientFooter.setVisibility(shown);
                    give.setVisibility(shown);
                } else {
                    isshow = false;
                    patientFooter.setVisibility(View.GONE);
                    give.setVisibility(View.GONE);
                }
            }
        };
        String utoken = SPUtils.getString(this, "utoken");
        RetrofitSingleton.get().intoChatroom(utoken, patientid).enqueue(callBack);
    }

    @Override
    protected void initView() {
        goneTitle(true);
        setBottomLineVisible(false);
        title = findViewById(R.id.patient_title_tv);
        patientThreeTitleView.setOnViewClickListener(new PatientThreeTitleView.OnViewClickListener() {
            @Override
            public void onClickLeft() {
                viewPager.setCurrentItem(0);
            }

            @Override
            public void onClickMMid() {
                viewPager.setCurrentItem(1);
            }

            @Override
            public void onClickRight() {
                viewPager.setCurrentItem(2);
            }

            @Override
            public void onClickRightznzd() {
                viewPager.setCurrentItem(3);
            }
        });
        patientFooter = findView(R.id.patient_footer);
        rightImageView = findView(R.id.patient_back_right_img);
        findViewById(R.id.patient_back_btn).setOnClickListener(this);
        findViewById(R.id.patient_back_right).setOnClickListener(this);
        give = findView(R.id.give_three);
        giveOk = findViewById(R.id.give_ok);
        giveOk.setOnClickListener(this);
        findViewById(R.id.give_no).setOnClickListener(this);
        viewPager = findViewById(R.id.patient_data_vp);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                patientThreeTitleView.selectItem(position);
                switch (position) {
                    case 0:
                        give.setVisibility(View.GONE);
                        patientFooter.setVisibility(View.GONE);
                        break;
                    case 1:
                        give.setVisibility(View.GONE);
                        patientFooter.setVisibility(View.GONE);
                        break;
                    case 2:
                        give.setVisibility(View.GONE);
                        patientFooter.setVisibility(View.GONE);
                        break;
                    case 3:
                        if (isshow) {
                            give.setVisibility(View.VISIBLE);
                            patientFooter.setVisibility(View.VISIBLE);
                        } else {
                            give.setVisibility(View.GONE);
                            patientFooter.setVisibility(View.GONE);
                        }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        patientThreeTitleView.post(new Runnable() {
            @Override
            public void run() {
                if (patientThreeTitleView != null) {
                    patientThreeTitleView.setLeftText("基本资料");
                    patientThreeTitleView.setMidText("心理健康");
                    patientThreeTitleView.setRightText("用药记录");
                    patientThreeTitleView.setRightTextznzd("诊后咨询");
                }
            }
        });

        tokenid = getIntent().getStringExtra("targetId");

        //进入聊天界面后，把未读消息数量更新为0
        mainChartMessageDao = GreenDaoDBUtil.getDaoSession().getMainChartMessageDao();
        MainChartMessage unique = mainChartMessageDao.queryBuilder().where(MainChartMessageDao.Properties.SenderUserId.eq(tokenid)).unique();
        if (unique != null) {
            unique.setNoReadNumber(0);
            mainChartMessageDao.update(unique);
        }

        getHttpData();

        initFragment();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.patient_back_btn:
                finish();
                break;
            case R.id.give_no:
                give.setVisibility(View.GONE);
                break;
            case R.id.give_ok:
                giveOk.setEnabled(false);
                giveNumber();
                break;
            case R.id.patient_back_right:
                if (!TextUtils.isEmpty(isfocus)) {
                    focusPatient();
                }
                break;
        }
    }

    private void giveNumber() {
        Map<String, String> map = new HashMap<>();
        map.put("utoken", SPUtils.getString(this, "utoken"));
        map.put("patientid", patientid);
        String s = JsonUtils.mapToJson(map);
        RequestObject quest = new RequestObject("https://service.example/Doctor_API_2_0//Home/Advice/addMsgNum", s, RequestMethod.POST.toString());
        HttpUtilsNoWait.request(quest, this, new HttpListener() {
            @Override
            public void onSucceed(int what, Response<String> response) {

                String decrypt = null;
                try {
                    decrypt = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String operate = JsonUtils.getSinglePara(decrypt, "operate");
                if (operate.equals("successed")) {
                    isshow = false;
                    giveOk.setEnabled(true);
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long NetworkMillis) {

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
     * 跳转到 ReportActivity
     */
    @OnClick({R.id.tv_more})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_more:
                ReportActivity.startActivity(this);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventChartMessage(EventBusUtil eventBusUtil) {
        switch (eventBusUtil.getMsg()) {
            case "System_tip_msg":
                String extra = (String) eventBusUtil.getObj();
                String openchatid = (String) eventBusUtil.getSecObj();
                Logger.i(extra);
                String issend = JsonUtils.getSinglePara(extra, "issend");
                if (issend.equals("Y") && openchatid.equals(tokenid)) {
                    isshow = false;
                    give.setVisibility(View.GONE);
                    patientFooter.setVisibility(View.GONE);
                }
                if (issend.equals("N") && openchatid.equals(tokenid)) {
                    isshow = true;
                    hideKeyboard();
                    give.setVisibility(View.VISIBLE);
                    patientFooter.setVisibility(View.VISIBLE);
                }
                break;
            case "imgtext_close":
                isshow = true;
                hideKeyboard();
                give.setVisibility(View.VISIBLE);
                patientFooter.setVisibility(View.VISIBLE);
                break;
            case "imgtext_open":
                isshow = false;
                give.setVisibility(View.GONE);
                patientFooter.setVisibility(View.GONE);
                break;
            //关注状态的实时更新
            case "medical_history_focus_change":
                String isfocus = (String) eventBusUtil.getObj();
                if (TextUtils.equals(isfocus, "0")) {
                    rightImageView.setSelected(true);
                } else {
                    rightImageView.setSelected(false);
                }
                break;
            case "receive_chart_message":
                if (mainChartMessageDao != null) {
                    MainChartMessage unique1 = mainChartMessageDao.queryBuilder().where(MainChartMessageDao.Properties.SenderUserId.eq(tokenid)).unique();
                    if (unique1 != null) {
                        unique1.setNoReadNumber(0);
                        mainChartMessageDao.update(unique1);
                    }
                }
                break;

        }
    }

    private void initFragment() {

        PatientDataFragMent patientDataFragMent = new PatientDataFragMent();
        Bundle bundle = new Bundle();
        bundle.putString("tokenid", tokenid);
        patientDataFragMent.setArguments(bundle);

        fragments.add(patientDataFragMent);
        fragments.add(MentalHealthFragment.newInstance(getIntent().getStringExtra("mentalid"), tokenid));

        MedicationFragment medicationFragment = new MedicationFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putBoolean("show_add_btn", false);
        bundle1.putBoolean("is_doctor_advice", false);
        bundle1.putBoolean("show_swipe_menu", false);
        medicationFragment.setArguments(bundle1);
        fragments.add(medicationFragment);

        fragments.add(MyConversationFragment.newInstance(tokenid));
        adapter = new fragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(1);
        patientThreeTitleView.selectItem(1);
    }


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

    //网络请求患者信息
    private void getHttpData() {
        HsmCallBack<PatientsMainDataModel> callBack = new HsmCallBack<PatientsMainDataModel>() {
            @Override
            protected void onSuccess(Call<PatientsMainDataModel> call, PatientsMainDataModel data) {
                patientid = data.basedata.patientid;
                getNumber();
                String name = data.basedata.name;
                title.setText(name);
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(tokenid, data.basedata.name, Uri.parse("https://service.example/upload/" + data.basedata.pic)));
                if (TextUtils.equals(data.basedata.isfocus, "0")) {
                    isfocus = "1";
                    rightImageView.setSelected(false);
                } else {
                    isfocus = "0";
                    rightImageView.setSelected(true);
                }
            }
        };
        String utoken = SPUtils.getString(this, "utoken");
        RetrofitSingleton.get().patientInfoData(utoken, tokenid).enqueue(callBack);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (patientid != null) {
            getNumber();
        }
    }

    private void focusPatient() {
        HsmCallBack<String> callBacks = new HsmCallBack<String>(false, true) {
            @Override
            protected void onSuccess(Call<String> call, String data) {
                if (TextUtils.isEmpty(data)) {
                    if (TextUtils.equals(isfocus, "0")) {
                        rightImageView.setSelected(false);
                        showToast("取消关注成功");
                        isfocus = "1";
                    } else {
                        showToast("关注成功");
                        rightImageView.setSelected(true);
                        isfocus = "0";
                    }
                    //送关注状态的变化,更新相关列表关注状态
                    EventBus.getDefault().post(new EventBusUtil("focus_status_change"));
                } else {
                    showToast(data);
                }
            }

            @Override
            protected void onFailed(Call<String> call, Throwable t) {

            }
        };
        RetrofitSingleton.get(true).focusPatient(patientid, isfocus).enqueue(callBacks);
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_patient_data;
    }
}
