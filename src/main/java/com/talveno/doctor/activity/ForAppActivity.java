/*
 * Shows an about screen with the app version and rows for two web pages, a support call, account
 * settings and sign-out. All five rows go through one onClick switch. Sign-out posts the stored
 * token to a logout endpoint. When the decrypted reply reports success, it clears the local
 * session and restarts at the login screen with the back stack emptied.
 */
package com.talveno.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.app.App;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.utils.HttpUtilsNoWait;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

public class ForAppActivity extends BaseActivity implements View.OnClickListener {

    private TextView versionText;


    @Override
    protected void onCreate(Bundle outState) {
        super.onCreate(outState);
        setTitle("关于好睡眠365");

    }

    @Override
    protected void initView() {
        findViewById(R.id.for_app_xy).setOnClickListener(this);
        findViewById(R.id.for_app_ys).setOnClickListener(this);
        findViewById(R.id.for_app_phone).setOnClickListener(this);
        findViewById(R.id.rl_account_settings).setOnClickListener(this);
        findViewById(R.id.exit).setOnClickListener(this);
        versionText = findViewById(R.id.app_v);
        // The version label is a fixed prefix followed by the installed package's version name,
        // read through CommentUtil.
        versionText.setText("好睡眠365医生版本V" + CommentUtil.getAppVersionName(this));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_for_app;
    }

    /**
     * Each case matches one row id registered in initView. The two web rows open the same
     * OneWebViewActivity and differ only in WEBVIEW_GO_WEB_TYPE, which is 0 for the first row and
     * 1 for the second.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.for_app_xy:
                startActivity(new Intent(this, OneWebViewActivity.class)
                        .putExtra("WEBVIEW_GO_WEB_TYPE", 0));
                break;
            case R.id.for_app_ys:
                startActivity(new Intent(this, OneWebViewActivity.class)
                        .putExtra("WEBVIEW_GO_WEB_TYPE", 1));
                break;
            case R.id.for_app_phone:
                CommentUtil.callCustomTel(ForAppActivity.this);
                break;
            case R.id.rl_account_settings:
                AccountSettingsActivity.start(this);
                break;
            case R.id.exit:
                exitApp();
                break;
        }
    }

    /**
     * The request body is the stored utoken as JSON, for example {"utoken":"..."}, sent through
     * HttpUtilsNoWait.
     */
    private void exitApp() {
        //退出
        Map<String, String> map = new HashMap<>();
        map.put("utoken", SPUtils.getString(this, "utoken"));
        String data = JsonUtils.mapToJson(map);
        RequestObject requestObject = new RequestObject("https://service.example/Doctor_API_2_0/User/Index/logout", data, RequestMethod.POST.toString());
        HttpUtilsNoWait.request(requestObject, ForAppActivity.this, new HttpListener() {
            @Override
            public void onSucceed(int i, Response<String> response) {
                String des = null;
                try {
                    // The reply body is DES-encrypted. If decryption throws, the stack trace is
                    // printed and des stays null before it is parsed.
                    des = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String operate = JsonUtils.getSinglePara(des, "operate");
                // Only an operate value of "successed" signs the user out. Any other value leaves
                // the stored session and this screen as they are.
                if (operate.equals("successed")) {
                    String data = JsonUtils.getSinglePara(des, "data");
                    String token = JsonUtils.getSinglePara(data, "utoken");
                    String isLogin = JsonUtils.getSinglePara(data, "islogin");
                    // The stored utoken and islogin are overwritten with the values returned by
                    // the server, not removed.
                    SPUtils.put(ForAppActivity.this, "utoken", token);
                    SPUtils.put(ForAppActivity.this, "islogin", isLogin);
                    // Teardown runs in this order: clear the cached user data, drop the RongIM
                    // connection, reset the launcher badge, then navigate.
                    App.setUserData(null);
                    RongIM.getInstance().logout(); //退出融云连接
                    ShortcutBadger.removeCount(ForAppActivity.this);//应用退出后注销角标数
                    Intent intent = new Intent(ForAppActivity.this, LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK finishes every activity in the task, so
                    // Back from the login screen cannot return to a signed-in screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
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

            }
        });

    }
}
