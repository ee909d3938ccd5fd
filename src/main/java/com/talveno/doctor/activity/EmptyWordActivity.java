/*
 * Password-reset screen that takes a phone number, an SMS code and a new password. "Get code"
 * checks the number with JudgeUtil, starts a 60-second countdown and requests an SMS. "Save"
 * checks that all three fields are filled and then posts the password and code. Each response is
 * DES-decrypted and succeeds only when its "operate" field equals "successed". The countdown runs
 * on a worker thread that decrements time once a second and messages the main-thread handler; the
 * handler redraws the button and ends the countdown. onDestroy stops the loop and drops queued
 * messages.
 */
package com.talveno.doctor.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.utils.HttpUtils;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.JudgeUtil;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

public class EmptyWordActivity extends BaseActivity implements View.OnClickListener {

    private TextView checkcode;
    private EditText number;
    private EditText code;
    private EditText pwd;
    /**
     * Seconds left on the countdown. The worker thread decrements it, and the handler reads it and
     * resets it to 60.
     */
    private int time = 60;
    /**
     * Loop flag for the countdown thread. It is volatile so the worker sees false when the handler
     * or onDestroy writes it on the main thread.
     */
    private volatile boolean oktime = true;
    /**
     * Result of the most recent phone-number check.
     */
    private boolean key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("设置新密码");
    }

    @Override
    protected void onDestroy() {
        // Stopping the loop and clearing queued messages keeps the handler from updating views
        // after the activity is destroyed.
        oktime = false;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_empty_word;
    }

    @Override
    protected void initView() {
        number = findView(R.id.empty_phone);
        checkcode = findView(R.id.empty_get_check_code);
        code = findView(R.id.empty_checkcode);
        pwd = findView(R.id.empty_pwd);
        checkcode.setOnClickListener(this);
        findViewById(R.id.empty_save).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.empty_get_check_code:
                // An invalid number only shows a toast; no countdown starts and no request is
                // sent.
                key = new JudgeUtil().TeleNumber(number.getText().toString());
                if (key) {
                    // The countdown starts before the SMS request and does not depend on its
                    // outcome, since onFailed is empty.
                    timeStart();
                    HttpCheckCode();
                } else {
                    CommentUtil.showSingleToast(this, "电话错误");
                }
                break;
            case R.id.empty_save:
                judgeEmpty();
                break;
        }

    }

    // 判断填写内容
    private void judgeEmpty() {
        // Checks run in the order phone, code, password, and only the first empty field is
        // reported.
        if (TextUtils.isEmpty(number.getText())) {
            CommentUtil.showSingleToast(this, "电话不能为空");
        } else if (TextUtils.isEmpty(code.getText())) {
            CommentUtil.showSingleToast(this, "验证码不能为空");
        } else if (TextUtils.isEmpty(pwd.getText())) {
            CommentUtil.showSingleToast(this, "密码不能为空");
        } else {
            // 发送信息
            sendNewPwd();
        }
    }

    // 发送新密码
    private void sendNewPwd() {
        Map<String, Object> map = new HashMap<>();
        map.put("utoken", SPUtils.getString(this, "utoken"));
        // The device id is sent as its MD5 hash computed by SafeUtils.
        map.put("deviceid", SafeUtils.MD5(CommentUtil.getDeviceId(this)));
        map.put("password", pwd.getText());
        map.put("smscode", code.getText());
        String s = JsonUtils.mapToJson(map);
        RequestObject requestObject = new RequestObject("https://service.doctorapp.example/Doctor_API_2_0//User/Index/retPasswd", s, RequestMethod.POST.toString());
        HttpUtils.request(requestObject, this, new HttpListener() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onFailed(int what, String error, Object object, Exception e, int networkMillis, long focusStartTimes) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String result = null;
                try {
                    // If decryption throws, the stack trace is printed and result stays null.
                    result = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String operate = JsonUtils.getSinglePara(result, "operate");
                // Only "successed" produces feedback and closes the screen; other values and
                // network failures leave it unchanged without a message.
                if (operate.equals("successed")) {
                    CommentUtil.showSingleToast(EmptyWordActivity.this, "修改成功！");
                    remove(EmptyWordActivity.this);
                }
            }


            @Override
            public void onFinish(int what) {
            }
        });
    }

    //获取验证码
    private void HttpCheckCode() {
        Map<String, Object> map = new HashMap<>();
        map.put("utoken", SPUtils.getString(this, "utoken"));
        map.put("mobile", number.getText());
        String s = JsonUtils.mapToJson(map);
        RequestObject requestObject = new RequestObject("https://service.doctorapp.example/Doctor_API_2_0/User/Index/sms", s, RequestMethod.POST.toString());
        HttpUtils.request(requestObject, this, new HttpListener() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onFailed(int what, String error, Object object, Exception e, int networkMillis, long focusStartTimes) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String result = null;
                try {
                    result = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String operate = JsonUtils.getSinglePara(result, "operate");
                if (operate.equals("successed")) {
                    String data = JsonUtils.getSinglePara(result, "data");
                }
            }


            @Override
            public void onFinish(int what) {
            }
        });
    }

    // 开启计时
    private void timeStart() {
        // The button is greyed and disabled so a second countdown cannot start while one is
        // running.
        checkcode.setTextColor(getResources().getColor(R.color.gray_old));
        checkcode.setEnabled(false);
        oktime = true;
        // Each pass decrements time, posts message 0 and sleeps about a second, so the first label
        // shows 59. The loop ends at the first check after oktime becomes false.
        new Thread() {
            @Override
            public void run() {
                super.run();
                while (oktime) {
                    time--;
                    handler.sendEmptyMessage(0);
                    try {
                        sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * Created during activity construction on the main thread, so the no-argument Handler is bound
     * to the main looper and may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A value from 59 down to 1 shows the countdown, e.g. "重新获取(42s)". When time reaches 0
            // (or is 60 again), the button is restored and re-enabled, the loop is stopped and
            // time is reset to 60 for the next request.
            if (time >= 1 && time != 60) {
                checkcode.setText("重新获取(" + time + "s)");
            } else {
                checkcode.setText("获取验证码");
                checkcode.setTextColor(getResources().getColor(R.color.green));
                checkcode.setEnabled(true);
                oktime = false;
                time = 60;
            }
        }
    };

}
