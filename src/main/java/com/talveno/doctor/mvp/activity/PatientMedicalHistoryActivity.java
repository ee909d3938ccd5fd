/*
 * Shows one patient's card, basic details and medication answers loaded from the server, and lets
 * the doctor edit a family-history multi-select and follow or unfollow the patient. The
 * family-history options sit in a three-column grid, where "无" cannot be selected together with
 * any other option. Each tap updates msgList and saves it joined with "|". When the save succeeds,
 * the whole record is reloaded, and setData rebuilds msgList from the server's t4extra field and
 * re-syncs the grid with it. The follow button flips isfocus and posts an EventBus event so other
 * screens can react.
 */
package com.talveno.doctor.mvp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.MyHistoryAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.model.QuestionBean;
import com.talveno.doctor.mvp.model.MedicalHistoryModel;
import com.talveno.doctor.retrofit.HsmCallBack;
import com.talveno.doctor.retrofit.RetrofitSingleton;
import com.talveno.doctor.ui.view.MyImageView;
import com.talveno.doctor.utils.EventBusUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

public class PatientMedicalHistoryActivity extends BaseActivity {
    private static final String TAG = "PatientMedicalHistoryAc";

    @BindView(R.id.history_rv)
    RecyclerView historyRv;
    @BindView(R.id.img_vip)
    ImageView imaVip;
    @BindView(R.id.img_headpic)
    MyImageView imgHeadpic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_vip_date)
    TextView tvVipDate;
    @BindView(R.id.patient_back_right_img)
    ImageView rightImageView;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;


    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.tv_profession)
    TextView tvProfession;
    @BindView(R.id.tv_lost_sleep_time)
    TextView tvLostSleepTime;
    @BindView(R.id.tv_med1)
    TextView tvMed1;
    @BindView(R.id.tv_med2)
    TextView tvMed2;
    @BindView(R.id.tv_med3)
    TextView tvMed3;
    @BindView(R.id.tv_med4)
    TextView tvMed4;
    @BindView(R.id.tv_med5)
    TextView tvMed5;
    /**
     * Read from the intent and sent with every request, so each request needs this extra to be
     * present.
     */
    private String patientid;
    /**
     * Holds the value to send on the next follow toggle, which is the opposite of the current
     * state. Sending "1" follows the patient and sending "0" unfollows.
     */
    private String isfocus;
    private MyHistoryAdapter mMyHistoryAdapter;
    /**
     * The grid's option beans, in fixed order. The click handler relies on index 0 being "无".
     */
    private List<QuestionBean> mBeanList;

    @Override
    protected int getContentView() {
        return R.layout.activity_patient_medical_history;
    }

    @Override
    protected void initView() {
        goneTitle(true);
        Intent intent = getIntent();
        patientid = intent.getStringExtra("patientid");
        isfocus = intent.getStringExtra("isfocus");
        // TextUtils.equals accepts null. Any value other than "0", including a missing extra, is
        // shown as followed, so the next toggle sends "0".
        if (TextUtils.equals(isfocus, "0")) {
            rightImageView.setSelected(false);
            isfocus = "1";
        } else {
            rightImageView.setSelected(true);
            isfocus = "0";
        }

        mBeanList = new ArrayList<>();

        mMyHistoryAdapter = new MyHistoryAdapter(mBeanList);

        // Eleven options in three columns give rows of 3, 3, 3 and 2.
        historyRv.setLayoutManager(new GridLayoutManager(this, 3));
        historyRv.setAdapter(mMyHistoryAdapter);


        mBeanList.add(new QuestionBean("无", false));
        mBeanList.add(new QuestionBean("祖父", false));
        mBeanList.add(new QuestionBean("祖母", false));
        mBeanList.add(new QuestionBean("外祖父", false));
        mBeanList.add(new QuestionBean("外祖母", false));
        mBeanList.add(new QuestionBean("父亲", false));
        mBeanList.add(new QuestionBean("母亲", false));
        mBeanList.add(new QuestionBean("哥哥", false));
        mBeanList.add(new QuestionBean("弟弟", false));
        mBeanList.add(new QuestionBean("姐姐", false));
        mBeanList.add(new QuestionBean("妹妹", false));
        mMyHistoryAdapter.notifyDataSetChanged();
        mMyHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping "无" clears msgList first. Selecting it therefore leaves exactly ["无"]
                // and deselects every other option in the loop below.
                if (position == 0) { //"无 选项
                    msgList.clear();
                    mBeanList.get(position).setSelect(!mBeanList.get(position).isSelect());
                    if (mBeanList.get(position).isSelect()) {
                        msgList.add(mBeanList.get(position).getName());

                        for (int i = 0; i < mBeanList.size(); i++) {
                            if (i == 0) {
                                mBeanList.get(i).setSelect(true);
                            } else {
                                mBeanList.get(i).setSelect(false);
                            }
                        }

                    } else {
                        // msgList was cleared above, so deselecting "无" leaves no option selected.
                        mBeanList.get(position).setSelect(false);
                        //删除 无
                        for (int i = 0; i < msgList.size(); i++) {
                            if (msgList.get(i).equals("无")) {
                                msgList.remove(i);
                            }
                        }

                    }


                } else {     //【无】选项外
                    //【无】选项为false
                    mBeanList.get(0).setSelect(false);
                    //删除List中的  无 选项
                    msgList.remove("无");


                    // A toggle: selecting adds the name to msgList, and deselecting removes it by
                    // value. List.remove(Object) removes only the first match.
                    mBeanList.get(position).setSelect(!mBeanList.get(position).isSelect());
                    if (mBeanList.get(position).isSelect()) {
                        msgList.add(mBeanList.get(position).getName());

                    } else {
                        msgList.remove(mBeanList.get(position).getName());
                    }
                }


                // Every tap saves at once. The save's success reloads the record, so the grid ends
                // up showing what the server stored.
                mMyHistoryAdapter.notifyDataSetChanged();
                saveT4Data();

                Log.i("xbc", "onItemClick: " + msgList.toString());
            }
        });

        initHttpData();
    }

    /**
     * Joins the selections with "|", for example ["父亲", "祖父"] becomes "父亲|祖父". The second argument
     * is "否" when the list contains "无" and "有" in every other case.
     */
    private void saveT4Data() {
        String s = listToString(msgList);
        Log.i(TAG, "saveT4Data: "+s);
        HsmCallBack<String> hsmCallBack = new HsmCallBack<String>() {
            @Override
            protected void onSuccess(Call<String> call, String model) {
                Log.i(TAG, "onSuccess: "+model);
                // Reloads after saving, so setData rebuilds msgList and the grid from the server's
                // copy.
                initHttpData();
            }
        };
        if(msgList.size()==0){
            RetrofitSingleton.get(true).savePatientBasic(patientid,"有", s).enqueue(hsmCallBack);
        }else if(msgList.contains("无")){
            RetrofitSingleton.get(true).savePatientBasic(patientid,"否",s).enqueue(hsmCallBack);
        }else{
            RetrofitSingleton.get(true).savePatientBasic(patientid,"有",s).enqueue(hsmCallBack);
        }

    }


    /**
     * 获取病历列表数据
     */
    private void initHttpData() {
        // Success fills the whole screen. A failure only goes to the base class's handling, which
        // leaves the screen as it was.
        HsmCallBack<MedicalHistoryModel> callBack = new HsmCallBack<MedicalHistoryModel>() {
            @Override
            protected void onSuccess(Call<MedicalHistoryModel> call, MedicalHistoryModel model) {
                setData(model);
            }

            @Override
            protected void onFailed(Call<MedicalHistoryModel> call, Throwable t) {
                super.onFailed(call, t);

            }
        };
        RetrofitSingleton.get(true).getPatientBasicMedicine(patientid).enqueue(callBack);
    }

    /**
     * Holds the selected option names. It starts empty and is replaced on every setData, so any
     * tap before a load builds on an empty list.
     */
    private List<String> msgList = new ArrayList<>();

    /**
     * Reads model.card, model.basic and model.med without null checks, so all three must be
     * present. Empty or null text fields are shown as blank.
     */
    private void setData(MedicalHistoryModel model) {
        if (!TextUtils.isEmpty(model.card.pic)) {
            Glide.with(this).load(model.card.pic).into(imgHeadpic);
        }
        String name = TextUtils.isEmpty(model.card.name) ? "" : model.card.name;
        tvName.setText(name);

        String sex = TextUtils.isEmpty(model.card.sex) ? "" : model.card.sex;
        tvSex.setText(sex);

        String age = TextUtils.isEmpty(model.card.age) ? "" : model.card.age;
        // Adds the 岁 suffix only when it is absent: "35" becomes "35岁", "35岁" stays the same, and
        // an empty age shows just "岁".
        if (!age.contains("岁")) {
            age += "岁";
        }
        tvAge.setText(age);

        // The selected state follows whether a start date exists, and an empty date clears the
        // text.
        if (TextUtils.isEmpty(model.card.input)) {
            tvStartDate.setSelected(false);
            tvStartDate.setText("");

        } else {
            tvStartDate.setSelected(true);
            tvStartDate.setText(model.card.input);
        }


        // With no VIP date the field shows "未购买" unselected. Otherwise it shows the date as given
        // and is selected.
        if (TextUtils.isEmpty(model.card.vipdate)) {
            tvVipDate.setText("未购买");
            tvVipDate.setSelected(false);
        } else {
            String vipdate = "";
            vipdate += model.card.vipdate;
            tvVipDate.setText(vipdate);
            tvVipDate.setSelected(true);
        }

        // An empty isvip leaves the badge's state untouched. "0" clears it, and any other value
        // selects it.
        if (!TextUtils.isEmpty(model.card.isvip)) {
            if (TextUtils.equals("0", model.card.isvip)) {
                imaVip.setSelected(false);
            } else {
                imaVip.setSelected(true);
            }
        }

        //基础信息
        String id = TextUtils.isEmpty(model.basic.id) ? "" : model.basic.id;
        // The ID is wrapped in parentheses, so an empty ID shows as "()".
        tvId.setText("(" + id + ")");

        // The unit is appended only when a value exists: "170" shows "身高：170cm", while an empty
        // value shows "身高：" alone.
        String height = TextUtils.isEmpty(model.basic.height) ? "" : model.basic.height + "cm";
        tvHeight.setText("身高：" + height);

        String weight = TextUtils.isEmpty(model.basic.weight) ? "" : model.basic.weight + "kg";
        tvWeight.setText("体重：" + weight);

        String idcard = "";
        if (!TextUtils.isEmpty(model.basic.idcard)) {
            idcard = model.basic.idcard;
        }

        String education = TextUtils.isEmpty(model.basic.education) ? "" : model.basic.education;
        tvEducation.setText("文化程度：" + education);

        String profession = TextUtils.isEmpty(model.basic.profession) ? "" : model.basic.profession;
        tvProfession.setText("职业：" + profession);

        // The mapping is shifted by one: t1 fills the lost-sleep-time field, and t2 to t6 fill
        // tvMed1 to tvMed5.
        String t1 = TextUtils.isEmpty(model.med.t1) ? "" : model.med.t1;
        tvLostSleepTime.setText(t1);

        String t2 = TextUtils.isEmpty(model.med.t2) ? "" : model.med.t2;
        tvMed1.setText(t2);

        String t3 = TextUtils.isEmpty(model.med.t3) ? "" : model.med.t3;
        tvMed2.setText(t3);

        String t4 = TextUtils.isEmpty(model.med.t4) ? "" : model.med.t4;
        tvMed3.setText(t4);

        String t5 = TextUtils.isEmpty(model.med.t5) ? "" : model.med.t5;
        tvMed4.setText(t5);

        String t6 = TextUtils.isEmpty(model.med.t6) ? "" : model.med.t6;
        tvMed5.setText(t6);


        String t4extra = model.med.t4extra;
        //无|父亲|祖父
        // 取正则表达式
        Log.i(TAG, "setData: "+t4extra);
        String regex = "\\|";
        // "|" is escaped because split takes a regex, so "无|父亲|祖父" gives three entries. t4extra
        // must be non-null. An empty string gives one empty entry, which is dropped below.
        String[] results = t4extra.split(regex);

        msgList = Arrays.asList(results);
        Log.i(TAG, "setData: "+results.toString());
        // The array is copied into an ArrayList because the list from Arrays.asList has a fixed
        // size, and the remove below and the click handler's add and remove would throw
        // UnsupportedOperationException on it.
        msgList = new ArrayList<>(Arrays.asList(results));
        // Removes only the first empty entry. That is enough for an empty t4extra, which splits to
        // [""] and becomes an empty list.
        msgList.remove("");

        // Options in the server list are selected, and options missing from it are deselected.
        for (int i = 0; i < mBeanList.size(); i++) {
          mBeanList.get(i).setSelect(msgList.contains(mBeanList.get(i).getName()));
        }

        mMyHistoryAdapter.notifyDataSetChanged();

    }


    /**
     * The back button closes the screen, and the right button sends the follow toggle.
     */
    @OnClick({R.id.patient_back_btn, R.id.patient_back_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.patient_back_btn:
                finish();
                break;
            case R.id.patient_back_right:
                focusPatient();
                break;
        }
    }

    /**
     * 关注/取消关注
     */
    private void focusPatient() {
        HsmCallBack<String> callBack = new HsmCallBack<String>(false, true) {
            @Override
            protected void onSuccess(Call<String> call, String model) {
                // An empty reply means success. Any other reply text is shown as a toast and
                // leaves the icon and isfocus unchanged.
                if (TextUtils.isEmpty(model)) {
                    if (TextUtils.equals(isfocus, "0")) {
                        rightImageView.setSelected(false);
                        showToast("取消关注成功");
                        isfocus = "1";
                    } else {
                        rightImageView.setSelected(true);
                        showToast("关注成功");
                        isfocus = "0";
                    }
                    // Posts the new next-to-send value, so after a successful follow the event
                    // carries "0".
                    EventBus.getDefault().post(new EventBusUtil("medical_history_focus_change", isfocus));
                } else {
                    showToast(model);
                }

            }

            @Override
            protected void onFailed(Call<String> call, Throwable t) {

            }
        };
        RetrofitSingleton.get(true).focusPatient(patientid, isfocus).enqueue(callBack);
    }

    /**
     * Returns null for null and "" for an empty list. The flag adds a separator before every
     * element except the first, so ["无"] gives "无" and ["a", "b"] gives "a|b".
     */
    public String listToString(List<String> stringList) {
        if (stringList == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        boolean flag = false;
        for (String string : stringList) {
            if (flag) {
                result.append("|");
            } else {
                flag = true;
            }
            result.append(string);
        }
        return result.toString();
    }


}
