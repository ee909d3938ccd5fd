/*
 * Lets the doctor switch picture-and-text consultations on or off and set their price. On start,
 * getHttpData posts the stored utoken, DES-decrypts the reply and, on "successed", sets the
 * switch, the status line and, if the box is empty, the price. Toggling the switch or tapping the
 * OK icon calls saveImgtext, and a successful save reloads the settings through getHttpData. The
 * isFirst flag stops the switch changes made by the first load from being sent back as saves.
 */
package com.talveno.doctor.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talveno.doctor.R;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.ui.MySwitchButton.UISwitchButton;
import com.talveno.doctor.utils.EventBusUtil;
import com.talveno.doctor.utils.HttpUtilsNoWait;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.Map;

public class ConListSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.switch_is_stop_consult)
    UISwitchButton mUISwitchButton;
    @BindView(R.id.ll_is_receive_consult)
    LinearLayout llIsReceiveConsult;
    @BindView(R.id.chart_setting_text)
    TextView chartSettingText;
    @BindView(R.id.chart_setting_edit)
    EditText chartSettingEdit;
    @BindView(R.id.chart_setting_ok_click)
    ImageView chartSettingOkClick;
    @BindView(R.id.add_consult_money)
    LinearLayout addMoneyLayout;
    @BindView(R.id.down_view_peice_line)
    View downViewPeiceLine;
    @BindView(R.id.add_work_money_last)
    TextView workMoney;
    /**
     * Holds "Y" or "N" and is set only in onCheckedChanged, so it reflects the last toggle made
     * after the first load.
     */
    private String status;
    /**
     * Stays true until the first successful load, so switch changes made while the screen is being
     * filled are not sent to the server.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("咨询设置");
        setRightBtnVisible(false);
    }

    @Override
    protected void initView() {
        // The OK icon starts disabled and is enabled only by the text watcher once the entered
        // price is in range.
        chartSettingOkClick.setEnabled(false);
        mUISwitchButton.setOnCheckedChangeListener(this);
        chartSettingEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String s1 = chartSettingEdit.getText().toString();
                if (TextUtils.isEmpty(s1)) {
                    chartSettingOkClick.setEnabled(false);
                    chartSettingOkClick.setImageResource(R.drawable.tw_setting_b_gray);
                    return;
                }
                int f;
                try {
                    // The text is parsed as a float and truncated. For example, "25.9" gives 25
                    // and enables OK, "19.99" gives 19 and keeps it disabled, and "600.5" gives
                    // 600 and enables it. Text that does not parse, such as ".", counts as 0.
                    f = (int) Float.parseFloat(s1);
                } catch (NumberFormatException e) {
                    f = 0;
                }
                // Both bounds are inclusive: 20 and 600 are accepted, 19 and 601 are not.
                if (f >= 20 && f <= 600) {
                    chartSettingOkClick.setEnabled(true);
                    chartSettingOkClick.setImageResource(R.drawable.tw_setting_b_green);
                } else {
                    chartSettingOkClick.setEnabled(false);
                    chartSettingOkClick.setImageResource(R.drawable.tw_setting_b_gray);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Loading runs after the watcher is attached, so the price written into the box by the
        // load passes through the same range check and can enable OK.
        getHttpData();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.switch_is_stop_consult) {
            // Ignores changes until the first load has succeeded, including the setChecked calls
            // made by that load.
            if (!isFirst) {
                if (isChecked) {
                    status = "Y";
                    // A toggle sends an empty price and passes isEdit false, so no toast is shown.
                    // Only the on/off status is meant to change here.
                    saveImgtext(status, "", false);
                    chartSettingText.setText("已开启，患者可以向你发起图文咨询");

                } else {
                    status = "N";
                    saveImgtext(status, "", false);
                    chartSettingText.setText("已关闭，不接收图文咨询");
                }
            }
        }
    }

    private void getHttpData() {
        Map<String, String> map = new HashMap<>();
        map.put("utoken", SPUtils.getString(this, "utoken"));
        String json = JsonUtils.mapToJson(map);
        // Posts only the utoken. The reply carries the current isimgtext flag and price under
        // "data".
        RequestObject requestObject = new RequestObject(
                "https://service.app.example/Doctor_API_2_0//Home/Advice/setImgtext", json, RequestMethod.POST.toString());
        HttpUtilsNoWait.request(requestObject, this, new HttpListener() {
            @Override
            public void onSucceed(int responseCode, Response<String> response) {
                String result = null;
                try {
                    // If decrypting throws, the stack trace is printed and result stays null.
                    result = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String code = JsonUtils.getSinglePara(result, "operate");
                if (code.equals("successed")) {
                    String data = JsonUtils.getSinglePara(result, "data");
                    String isimgtext = JsonUtils.getSinglePara(data, "isimgtext");//是否开启图文
                    if (isimgtext.equals("Y")) {
                        mUISwitchButton.setChecked(true);
                        chartSettingText.setText("已开启，患者可以向你发起图文咨询");
                    } else {
                        mUISwitchButton.setChecked(false);
                        chartSettingText.setText("已关闭，不接收图文咨询");
                    }
                    // The price is truncated to an int, so "30.50" shows as 30.
                    int price = (int) Float.parseFloat(JsonUtils.getSinglePara(data, "price"));
                    // The price is filled in only when the box is empty, so a reload after saving
                    // does not overwrite what the doctor has typed.
                    if (TextUtils.isEmpty(chartSettingEdit.getText().toString())) {
                        chartSettingEdit.setText(price + "");
                    }
                    // Cleared after setChecked has run, so the load's own switch change is skipped
                    // while later user toggles are saved.
                    isFirst = false;
                }
            }

            @Override
            public void onFailed(int responseCode, String url, Object tag, Exception e, int resultCode, long l) {

            }

            @Override
            public void onStart(int responseCode) {

            }

            @Override
            public void onFinish(int responseCode) {

            }
        });
    }

    /**
     * status is "Y" or "N"; price is the typed text, or empty for a toggle. isEdit decides whether
     * a success toast is shown.
     */
    private void saveImgtext(String status, String price, boolean isEdit) {
        Map<String, String> map = new HashMap<>();
        map.put("utoken", SPUtils.getString(this, "utoken"));
        map.put("status", status);
        map.put("price", price);
        String json = JsonUtils.mapToJson(map);
        RequestObject requestObject = new RequestObject(
                "https://service.app.example/Doctor_API_2_0//Home/Advice/saveImgtext", json, RequestMethod.POST.toString());
        HttpUtilsNoWait.request(requestObject, this, new HttpListener() {
            @Override
            public void onSucceed(int responseCode, Response<String> response) {
                String result = null;
                try {
                    result = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String operate = JsonUtils.getSinglePara(result, "operate");
                if (operate.equals("successed")) {
                    // After a successful save the settings are fetched again, so the switch, the
                    // text and the price follow the server.
                    getHttpData();
                    if (isEdit) {
                        showToast("修改成功！");
                    }
                }

            }

            @Override
            public void onFailed(int responseCode, String url, Object tag, Exception e, int resultCode, long l) {

            }

            @Override
            public void onStart(int responseCode) {

            }

            @Override
            public void onFinish(int responseCode) {

            }
        });
    }

    //注册事件
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventConListSettingAc(EventBusUtil messageEvent) {
        String msg2 = messageEvent.getMsg();
        switch (msg2) {
            case "6":
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Plays down_show or up_hide on the price row. When the animation ends, the row is VISIBLE if
     * isShow is true and GONE otherwise, and it is made clickable again.
     */
    private void loadAnim(final boolean isShow) {
        Animation animation = AnimationUtils.loadAnimation(this, isShow ? R.anim.down_show : R.anim.up_hide);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                addMoneyLayout.setVisibility(View.GONE);
                if (isShow) {
                    addMoneyLayout.setVisibility(View.VISIBLE);
                } else {
                    addMoneyLayout.setVisibility(View.GONE);
                }
                addMoneyLayout.setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        addMoneyLayout.startAnimation(animation);
    }

    @OnClick(R.id.chart_setting_ok_click)
    public void onViewClicked() {
        // Sends the status from the last toggle together with the typed price. The icon is enabled
        // only when the truncated value is between 20 and 600.
        saveImgtext(status, chartSettingEdit.getText().toString(), true);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_con_list_price_open;
    }
}
