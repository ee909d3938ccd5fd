/*
 * Screen where a doctor views and edits a revisit configuration: a status switch with start and
 * end dates, a description, a price limited to 20–600, and three Y/N switches with two extra
 * prices. initView hooks the four switches to onCheckedChanged and loads the current config
 * through getHttpData, whose DES-decrypted reply fills the views and the Y/N fields. The status
 * switch posts its value at once through sendStatus and animates llSurroundLayout; the other
 * switches only update fields that saveHttpData later sends with the edited prices. Successful
 * saves and status changes reload the config, and the back button asks before leaving when the
 * price changed.
 */
package com.talveno.doctor.mvp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.talveno.doctor.R;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.model.RevisitSettingSendModel;
import com.talveno.doctor.model.medicineQueryModel.RevisitSettingSendModel1;
import com.talveno.doctor.ui.MySwitchButton.UISwitchButton;
import com.talveno.doctor.ui.dialog.AlertDialog;
import com.talveno.doctor.utils.HttpUtils;
import com.talveno.doctor.utils.HttpUtilsNoWait;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 安心取药设置
 */
public class RevisitSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {


    /**
     * Views filled by RevisitSettingActivity_ViewBinding once ButterKnife.bind runs in onCreate;
     * they are null before that and after its unbind.
     */
    @BindView(R.id.switch_is_stop_downplan)
    UISwitchButton switchIsStopDownplan;
    @BindView(R.id.start_time_text)
    TextView startTimeText;
    @BindView(R.id.end_time_text)
    TextView endTimeText;
    @BindView(R.id.setting_edit)
    EditText settingEdit;
    @BindView(R.id.ll_surround_layout)
    LinearLayout llSurroundLayout;
    @BindView(R.id.chart_setting_edit)
    EditText chartSettingEdit;
    @BindView(R.id.switchbindmy)
    UISwitchButton switchbindmy;
    @BindView(R.id.switctw)
    UISwitchButton switctw;
    @BindView(R.id.edittwprice)
    EditText edittwprice;
    @BindView(R.id.switcphone)
    UISwitchButton switcphone;
    @BindView(R.id.editphoneprice)
    EditText editphoneprice;
    /**
     * One picker is shared by the start and end date rows; each click replaces its select
     * listener, so the chosen date lands in the row that opened it.
     */
    private TimePickerView timePickerView;
    /**
     * Y/N flags taken first from the server and then from the three switches; saveHttpData sends
     * them as they stand, so a flag the server left empty stays empty unless its switch is
     * toggled. imgtext_price and appoint_price are only stored here, while the save reads the edit
     * texts instead.
     */
    String ismypatient, imgtext_open, appoint_open, imgtext_price, appoint_price;
    /**
     * Price as last loaded from the server, the baseline isPriceChanged compares the edit text
     * against when leaving.
     */
    private String mOriginPrice;

    @Override
    protected void initView() {
        setTitle("安心取药设置");
        switchIsStopDownplan.setOnCheckedChangeListener(this);
        switchbindmy.setOnCheckedChangeListener(this);
        switctw.setOnCheckedChangeListener(this);
        switcphone.setOnCheckedChangeListener(this);

        // The request is sent before the picker exists; its reply touches only views and fields,
        // not timePickerView.
        getHttpData();
        // YEAR_MONTH_DAY matches the yyyy-MM-dd text that ConverToString writes and ConverToDate
        // reads.
        timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        timePickerView.setCyclic(false);
        timePickerView.setCancelable(true);
    }


    /**
     * Posts the saved utoken and, when the reply's "operate" is "successed", copies each field of
     * "data" into the views and fields. It is also called after each successful save or status
     * change, so the screen then shows what the server kept.
     */
    private void getHttpData() {
        Map<String, Object> params = new HashMap<>();
        params.put("utoken", SPUtils.getString(this, "utoken"));
        String urlParams = JsonUtils.mapToJson(params);
        HttpUtils.request(new RequestObject("https://service.doctor-app.example/Doctor_API_2_0/PatientManage/Revisit/doctorRevisitConfig",
                urlParams, RequestMethod.POST.toString()), this, new HttpListener() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                String json = null;
                try {
                    // Replies are DES-encrypted; a decrypt failure is only printed and leaves json
                    // null.
                    json = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (JsonUtils.getSinglePara(json, "operate").equals("successed")) {
                    String data = JsonUtils.getSinglePara(json, "data");
                    // Status "N" turns the switch on, so on means N and off means Y, the reverse
                    // of the other three flags; onCheckedChanged maps it back the same way.
                    if (JsonUtils.getSinglePara(data, "status").equals("N")) {
                        switchIsStopDownplan.setChecked(true);
                    } else {
                        switchIsStopDownplan.setChecked(false);
                    }
                    String startdate = JsonUtils.getSinglePara(data, "startdate");
                    String enddate = JsonUtils.getSinglePara(data, "enddate");
                    String content = JsonUtils.getSinglePara(data, "content");
                    String money = JsonUtils.getSinglePara(data, "money");

                    startTimeText.setText(startdate);
                    endTimeText.setText(enddate);
                    settingEdit.setText(content);
                    chartSettingEdit.setText(money);
                    // Puts the cursor after the loaded price, e.g. "50" places it at index 2.
                    if (money.length() > 0) {
                        chartSettingEdit.setSelection(money.length());
                    }
                    // Reset on every load, including the reload after a save, so leaving after a
                    // saved change no longer prompts.
                    mOriginPrice = money;
                    ismypatient = JsonUtils.getSinglePara(data, "ismypatient");
                    // An empty flag leaves the switch in its current state and the field empty.
                    if (!TextUtils.isEmpty(ismypatient)) {
                        if (ismypatient.equals("Y")) {
                            switchbindmy.setChecked(true);
                        } else {
                            switchbindmy.setChecked(false);
                        }
                    }
                    imgtext_open = JsonUtils.getSinglePara(data, "imgtext_open");
                    if (!TextUtils.isEmpty(imgtext_open)) {
                        if (imgtext_open.equals("Y")) {
                            switctw.setChecked(true);
                        } else {
                            switctw.setChecked(false);
                        }
                    }
                    imgtext_price = JsonUtils.getSinglePara(data, "imgtext_price");
                    // The loaded price goes only into the view; saveHttpData reads it back from
                    // edittwprice.
                    edittwprice.setText(imgtext_price);
                    appoint_open = JsonUtils.getSinglePara(data, "appoint_open");
                    if (!TextUtils.isEmpty(appoint_open)) {
                        if (appoint_open.equals("Y")) {
                            switcphone.setChecked(true);
                        } else {
                            switcphone.setChecked(false);
                        }
                    }
                    appoint_price = JsonUtils.getSinglePara(data, "appoint_price");
                    editphoneprice.setText(appoint_price);
                }
            }


            @Override
            public void onStart(int what) {

            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception
                    exception, int responseCode, long networkMillis) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_revisit_setting;
    }


    /**
     * Each date row seeds the shared picker from its own text, or from today when empty, and sets
     * a listener that writes the choice back to that row. The save row runs saveHttpData.
     */
    @OnClick({R.id.start_time_click, R.id.end_time_click, R.id.setting_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_time_click:
                if (TextUtils.isEmpty(startTimeText.getText().toString())) {
                    timePickerView.setTime(new Date());
                } else {
                    String time = startTimeText.getText().toString();
                    // Text that is not yyyy-MM-dd makes ConverToDate throw; the error is printed
                    // and the picker keeps its previous time.
                    try {
                        timePickerView.setTime(ConverToDate(time));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        startTimeText.setText(ConverToString(date));
                    }
                });
                timePickerView.show();
                break;
            case R.id.end_time_click:
                if (TextUtils.isEmpty(endTimeText.getText().toString())) {
                    timePickerView.setTime(new Date());
                } else {
                    String time = endTimeText.getText().toString();
                    try {
                        timePickerView.setTime(ConverToDate(time));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        endTimeText.setText(ConverToString(date));
                    }
                });
                timePickerView.show();
                break;
            case R.id.setting_click:
                saveHttpData();
                break;
        }
    }

    /**
     * Builds two JSON payloads and posts them with the utoken. configdata holds the dates, price
     * and content; when the status switch is on both dates are required, otherwise blank dates go
     * as empty strings. The price must be present and within 20–600, or a toast is shown and
     * nothing is sent. setdata carries the three Y/N flags and the two extra prices read from
     * their edit texts.
     */
    private void saveHttpData() {
        Map<String, Object> params = new HashMap<>();
        params.put("utoken", SPUtils.getString(this, "utoken"));
        RevisitSettingSendModel model = new RevisitSettingSendModel();
        if (switchIsStopDownplan.isChecked()) {
            if (TextUtils.isEmpty(startTimeText.getText().toString())) {
                showToast("请输入服务开始时间");
                return;
            }
            model.startdate = startTimeText.getText().toString();
            if (TextUtils.isEmpty(endTimeText.getText().toString())) {
                showToast("请输入服务结束时间");
                return;
            }
            model.enddate = endTimeText.getText().toString();
        } else {
            if (TextUtils.isEmpty(startTimeText.getText().toString())) {
                model.startdate = "";
            } else {
                model.startdate = startTimeText.getText().toString();
            }
            if (TextUtils.isEmpty(endTimeText.getText().toString())) {
                model.enddate = "";
            } else {
                model.enddate = endTimeText.getText().toString();
            }
        }
        if (TextUtils.isEmpty(chartSettingEdit.getText().toString().trim())) {
            showToast("请输入安心取药价格");
            return;
        } else {
            if (!isMoneyValid()) {
                showToast("咨询区间需设置在20-600元之间");
                return;
            }
            // The trimmed text is sent as typed, e.g. "20.50" stays "20.50" though it passed the
            // check as 20.5.
            model.money = String.valueOf(chartSettingEdit.getText().toString().trim());
        }
        if (TextUtils.isEmpty(settingEdit.getText().toString())) {
            model.content = "";
        } else {
            model.content = settingEdit.getText().toString();
        }
        params.put("configdata", JSONObject.toJSONString(model));

        RevisitSettingSendModel1 model1 = new RevisitSettingSendModel1();
        model1.ismypatient = ismypatient;
        model1.imgtext_open = imgtext_open;
        model1.imgtext_price = edittwprice.getText().toString().trim();
        model1.appoint_open = appoint_open;
        model1.appoint_price = editphoneprice.getText().toString().trim();
        params.put("setdata", JSONObject.toJSONString(model1));
        // the token stays out of the log
        Log.e("saveadta", "提交的参数:configdata=" + params.get("configdata") + ", setdata=" + params.get("setdata"));
        String urlParams = JsonUtils.mapToJson(params);
        HttpUtils.request(new RequestObject("https://service.doctor-app.example/Doctor_API_2_0/PatientManage/Revisit/savedoctorRevisitConfig",
                urlParams, RequestMethod.POST.toString()), this, new HttpListener() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                String json = null;
                try {
                    json = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The reload that follows refreshes every view and mOriginPrice from the server's
                // copy.
                if (JsonUtils.getSinglePara(json, "operate").equals("successed")) {
                    showToast("保存成功");
                    getHttpData();
                }
            }


            @Override
            public void onStart(int what) {

            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception
                    exception, int responseCode, long networkMillis) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * Uses the same pattern ConverToDate parses, so a formatted date reads back to the same day.
     */
    public String ConverToString(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String showtime = simpleDateFormat.format(date);
        return showtime;
    }

    /**
     * Throws a ParseException, declared as Exception, when the text does not begin with a
     * yyyy-MM-dd date; both callers catch it.
     */
    public Date ConverToDate(String strTime) throws Exception {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = formatter.parse(strTime);
        return date;
    }

    /**
     * The status switch shows llSurroundLayout and sends N when on, hides it and sends Y when off.
     * The other three only record Y or N for the next saveHttpData.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.switch_is_stop_downplan:
                if (b) {
                    loadAnim(true);
                    sendStatus("N");
                } else {
                    loadAnim(false);
                    sendStatus("Y");
                }
                break;
            case R.id.switchbindmy:
                if (b) {
                    ismypatient = "Y";
                } else {
                    ismypatient = "N";
                }
                break;
            case R.id.switctw:
                if (b) {
                    imgtext_open = "Y";
                } else {
                    imgtext_open = "N";
                }
                break;
            case R.id.switcphone:
                if (b) {
                    appoint_open = "Y";
                } else {
                    appoint_open = "N";
                }
                break;
        }

    }

    /**
     * The visibility change waits for onAnimationEnd, so with down_show the layout turns VISIBLE
     * only after the animation plays, and with up_hide it turns GONE only after it has played.
     */
    private void loadAnim(final boolean isShow) {
        Animation anim = AnimationUtils.loadAnimation(this, isShow ? R.anim.down_show : R.anim.up_hide);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isShow) {
                    llSurroundLayout.setVisibility(View.VISIBLE);
                } else {
                    llSurroundLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        llSurroundLayout.startAnimation(anim);
    }

    /**
     * Sends only the status, through HttpUtilsNoWait rather than HttpUtils; on success it reloads
     * the config so the views match the server.
     */
    private void sendStatus(String status) {
        Map<String, Object> params = new HashMap<>();
        params.put("utoken", SPUtils.getString(this, "utoken"));
        params.put("status", status);
        String urlParams = JsonUtils.mapToJson(params);
        HttpUtilsNoWait.request(new RequestObject("https://service.doctor-app.example/Doctor_API_2_0/PatientManage/Revisit/savedoctorRevisitStatus",
                urlParams, RequestMethod.POST.toString()), this, new HttpListener() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                String json = null;
                try {
                    json = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (JsonUtils.getSinglePara(json, "operate").equals("successed")) {
                    getHttpData();
                }
            }


            @Override
            public void onStart(int what) {

            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception
                    exception, int responseCode, long networkMillis) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * Prompts only when the price is within 20–600 and differs numerically from the loaded one.
     * Confirming runs saveHttpData and stays on the screen; the other button closes it through
     * remove. In every other case it closes at once.
     */
    @Override
    protected void onClickLeft() {
        if (isMoneyValid() && isPriceChanged()) {
            new AlertDialog(this).builder().setMsg("你修改了咨询价格，是否确定调整后再离开").setMsgGravity(Gravity.CENTER)
                    .setPositiveButton("确认调整", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            saveHttpData();
                        }
                    }).setNegativeButton("继续离开", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    remove(RevisitSettingActivity.this);
                }
            })
                    .show();
        } else
            remove(RevisitSettingActivity.this);
    }

    /**
     * Compares as floats, so "50" and "50.0" count as unchanged; an empty current or loaded price
     * also counts as unchanged. onClickLeft calls it only after isMoneyValid, so newPrice parses.
     */
    private boolean isPriceChanged() {
        String newPrice = chartSettingEdit.getText().toString().trim();
        return !TextUtils.isEmpty(newPrice) && !TextUtils.isEmpty(mOriginPrice)
                && Float.valueOf(newPrice).floatValue() != Float.valueOf(mOriginPrice).floatValue();
    }

    /**
     * Text that does not parse, empty text included, yields false; both bounds are inclusive, e.g.
     * 20 and 600 pass while 19.99 and 600.01 fail.
     */
    private boolean isMoneyValid() {
        float money;
        try {
            money = Float.valueOf(chartSettingEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            return false;
        }
        return money >= 20 && money <= 600;
    }
}
