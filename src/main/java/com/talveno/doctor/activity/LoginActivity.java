/*
 * Drives the phone-and-password sign-in screen. A text watcher keeps a phone-validity flag
 * current, and the login button checks that flag, a non-empty password and privacy consent before
 * it posts the credentials and device details. The reply is DES-decrypted. When its operate value
 * is successed, the doctor id, tokens, name and picture are stored in the App user data and shared
 * preferences, and then MainActivity is started. The register and forget buttons only open their
 * own screens.
 */
package com.talveno.doctor.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.app.App;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.mvp.model.UserData;
import com.talveno.doctor.popup.PopupPrivacyPolicy;
import com.talveno.doctor.utils.HttpUtils;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.JudgeUtil;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.talveno.doctor.utils.StatusBarUtil;
import com.talveno.doctor.utils.Utils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.cb_login)
    CheckBox cbLogin;
    @BindView(R.id.tv_privacy_policy_content)
    TextView tvPrivacyPolicyContent;
    /**
     * et_checkcode holds the password, and its text is sent under the password key.
     */
    private EditText et_phone, et_checkcode;
    /**
     * True only when the latest edit of et_phone passed JudgeUtil.TeleNumber. It starts false, so
     * pressing login before typing anything shows the phone error.
     */
    private boolean key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil statusBarUtil = new StatusBarUtil();
        // 0xffffffff is opaque white in ARGB.
        statusBarUtil.setWindowStatusBarColor(LoginActivity.this, 0xffffffff);
        goneTitle(true);
    }

    @Override
    protected void initView() {
        // Reads tvPrivacyPolicyContent, so the bound views must already be set when this runs.
        Utils.getInstance().initPrivacyPolicy(this,tvPrivacyPolicyContent);
        et_phone = findViewById(R.id.et_phone);
        et_checkcode = findViewById(R.id.et_checkcode);

        findViewById(R.id.bt_login).setOnClickListener(this);
        findViewById(R.id.register).setOnClickListener(this);
        findViewById(R.id.forget).setOnClickListener(this);
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                JudgeUtil judgeUtil = new JudgeUtil();
                // Re-checks the whole field on every edit, so key follows the current text rather
                // than an earlier value.
                key = judgeUtil.TeleNumber(et_phone.getText().toString());
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login:
                judge();
                break;
            case R.id.register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.forget:
                startActivity(new Intent(this, EmptyWordActivity.class));
                break;
        }
    }

    /**
     * Runs the checks in a fixed order: phone flag, then empty password, then consent. Each
     * failure stops with a toast or a popup, and only a full pass reaches login.
     */
    private void judge() {
        String meg;
        if (key) {
            if (TextUtils.isEmpty(et_checkcode.getText())) {
                meg = "密码不能为空";
                Toast.makeText(LoginActivity.this, meg, Toast.LENGTH_SHORT).show();
            } else {
                // Without consent a popup is shown instead. Its confirm callback ticks the box and
                // then logs in, so later taps skip the popup.
                if (!cbLogin.isChecked()){
                    new PopupPrivacyPolicy(this,view -> {
                        cbLogin.setChecked(true);
                        login();
                    },false).showPopupWindow();

                }else {
                    login();
                }
            }
        } else {
            meg = "电话错误";
            Toast.makeText(LoginActivity.this, meg, Toast.LENGTH_SHORT).show();
        }
    }

    private void login() {
        Map map = new HashMap<>();
        // Sends the utoken saved by an earlier successful login along with the new credentials.
        map.put("utoken", SPUtils.getString(this, "utoken"));
        map.put("mobile", et_phone.getText());
        map.put("password", et_checkcode.getText());
        // The device id is MD5-hashed before it is sent.
        map.put("deviceid", SafeUtils.MD5(CommentUtil.getDeviceId(this)));
        map.put("appversion", CommentUtil.getAppVersionName(this));
        map.put("systemversion", CommentUtil.getSystemVersion());
        map.put("devicemodel", CommentUtil.getSystemModel());
        map.put("systemtype", "andorid");
        // The map is serialised to JSON and posted, and the listener callbacks get this activity
        // as their context.
        String jsonString = JsonUtils.mapToJson(map);
        HttpUtils.request(new RequestObject("https://api.example/Doctor_API_2_0/User/Index/login", jsonString, RequestMethod.POST.toString()), this, new HttpListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String data = null;
                try {
                    // The body arrives DES-encrypted. If decryption throws, the trace is printed
                    // and data stays null.
                    data = SafeUtils.DESdecrypt(response.get(), "CHANGEME");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String operate = JsonUtils.getSinglePara(data, "operate");
                if (operate.equals("successed")) {
                    // utoken, doctorid and the other fields sit inside a nested data object, so
                    // that object is extracted first and then read with a second lookup.
                    String datais = JsonUtils.getSinglePara(data, "data");
                    String utoken = JsonUtils.getSinglePara(datais, "utoken");
                    String islogin = JsonUtils.getSinglePara(datais, "islogin");

                    String pushtoken = JsonUtils.getSinglePara(datais, "pushtoken");
                    String doctorid = JsonUtils.getSinglePara(datais, "doctorid");
                    String name = JsonUtils.getSinglePara(datais, "name");
                    String mypic = JsonUtils.getSinglePara(datais, "pic");
                    // Only doctorid, utoken and islogin go into the in-memory UserData. The name,
                    // picture and push token are kept only in preferences.
                    App.setUserData(new UserData(doctorid, utoken, islogin));

                    SPUtils.put(LoginActivity.this,"doctor_id",doctorid);
                    SPUtils.put(LoginActivity.this,"doctor_name",name);
                    SPUtils.put(LoginActivity.this,"mypic",mypic);
                    SPUtils.put(LoginActivity.this, "utoken", utoken);
                    SPUtils.put(LoginActivity.this, "islogin", islogin);
                    SPUtils.put(LoginActivity.this,"push_token",pushtoken);
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    // Passes this activity to remove after MainActivity has been started.
                    remove(LoginActivity.this);
                }
            }

            // Network failures, and replies whose operate is not successed, show no message and
            // leave the screen unchanged.
            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }
}
