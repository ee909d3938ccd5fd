/*
 * Screen with two switches that turn receiving phone and video consultations on or off and keeps
 * them in line with the server. initView wires both switches to onCheckedChanged and loads the
 * current state through getHttpData. Each toggle posts the new status through sendStatus, and a
 * reply whose operate field equals successed triggers getHttpData again, so the switches end up
 * showing what the server stored. Both requests send the stored utoken. Both read the reply by
 * DES-decrypting the body and pulling single fields out of the JSON. A checked switch corresponds
 * to status "0" and an unchecked one to "1".
 */
package com.talveno.doctor.activity;

import android.os.Bundle;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.talveno.doctor.R;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.ui.MySwitchButton.UISwitchButton;
import com.talveno.doctor.utils.HttpUtilsNoWait;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 接收咨询设置
 */
public class NowTelSettingActivity extends BaseActivity  implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.switch_is_stop_video)
    UISwitchButton videoSwitchButton;
    @BindView(R.id.switch_is_stop_tel)
    UISwitchButton telSwitchButton;
    /**
     * Endpoint for status changes, read in this class only by sendStatus. The current state is
     * fetched from a separate address written inline in getHttpData.
     */
    private String url = "https://service.clinic-backend.example/Doctor_API_2_0//Home_0_1/Rcall/isRcallNotice";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("接收咨询设置");
        setRightBtnVisible(false);

    }

    @Override
    protected void initView() {
        videoSwitchButton.setOnCheckedChangeListener(this);
        telSwitchButton.setOnCheckedChangeListener(this);
        getHttpData();
    }

    /**
     * Maps a switch to its type key: switch_is_stop_tel sends type tel and switch_is_stop_video
     * sends type video. Checking sends "0" and unchecking sends "1"; for example, unchecking the
     * video switch posts status 1 with type video. A view with any other id matches no case and
     * sends nothing.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.switch_is_stop_tel:
                if (isChecked) {
                    sendStatus("tel", "0");
                } else {
                    sendStatus("tel", "1");
                }
                break;
            case R.id.switch_is_stop_video:
                if (isChecked) {
                    sendStatus("video", "0");
                } else {
                    sendStatus("video", "1");
                }
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_instant_con_setting;
    }

    /**
     * Posts utoken, status and type as one JSON body to url. Nothing is shown to the user on
     * failure. Only a decrypted reply whose operate equals successed leads to a refresh of both
     * switches.
     */
    private void sendStatus(String type, String s) {
        Map<String, String> map = new HashMap<>();
        map.put("utoken", SPUtils.getString(this, "utoken"));
        map.put("status", s);
        map.put("type", type);
        String json = JsonUtils.mapToJson(map);
        RequestObject requestObject = new RequestObject(url, json, RequestMethod.POST.toString());
        HttpUtilsNoWait.request(requestObject, this, new HttpListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String res = response.get();
                try {
                    // The body is DES-decrypted with a fixed key before any field is read. If
                    // decryption throws, res is set to null before getSinglePara is called on it.
                    res = SafeUtils.DESdecrypt(res, "CHANGEME");
                } catch (Exception e) {
                    e.printStackTrace();
                    res = null;
                }
                String op = JsonUtils.getSinglePara(res, "operate");
                if (op.equals("successed")) {
                    getHttpData();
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
     * Fetches the current settings with only utoken in the body. The data object of the reply
     * holds isrcall for the phone switch and isrcallvideo for the video switch. Each switch is
     * checked when its value is "0" and unchecked for "1" or any other value.
     */
    private void getHttpData() {
        Map<String, String> map = new HashMap<>();
        map.put("utoken", SPUtils.getString(this, "utoken"));
        String json = JsonUtils.mapToJson(map);
        RequestObject requestObject = new RequestObject("https://service.clinic-backend.example/Doctor_API_2_0//Home_0_1/Rcall/setRcall", json, RequestMethod.POST.toString());
        HttpUtilsNoWait.request(requestObject, this, new HttpListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String res = response.get();
                try {
                    res = SafeUtils.DESdecrypt(res, "CHANGEME");
                } catch (Exception e) {
                    e.printStackTrace();
                    res = null;
                }
                String op = JsonUtils.getSinglePara(res, "operate");
                if (op.equals("successed")) {
                    String data = JsonUtils.getSinglePara(res, "data");
                    String isRcall = JsonUtils.getSinglePara(data, "isrcall");
                    String isRcallvideo = JsonUtils.getSinglePara(data, "isrcallvideo");
                    if (isRcall.equals("0")) {
                        telSwitchButton.setChecked(true);
                    } else {
                        telSwitchButton.setChecked(false);
                    }
                    if (isRcallvideo.equals("0")) {
                        videoSwitchButton.setChecked(true);
                    } else {
                        videoSwitchButton.setChecked(false);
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

}
