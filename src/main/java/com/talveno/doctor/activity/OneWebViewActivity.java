/*
 * Shows one of three server pages in a WebView, chosen by intent extras, and sends an encrypted
 * body with the request. initView picks the title and url from the extras. getUserStd then builds
 * the JSON body and passes the url and body to WebViewUtils.getWebViewPage.
 */
package com.talveno.doctor.activity;

import android.content.Intent;
import android.os.Bundle;

import com.talveno.doctor.R;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.talveno.doctor.utils.WebViewUtils;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

public class OneWebViewActivity extends BaseActivity {

    /**
     * Keys for the intent extras read in initView. Callers either set WEBVIEW_IS_FROM_CHART
     * together with the patient, evaluation id and evaluation time keys, or set
     * WEBVIEW_GO_WEB_TYPE alone.
     */
    public static final String WEBVIEW_GO_WEB_TYPE="WEBVIEW_GO_WEB_TYPE";
    public static final String WEBVIEW_EVA_ID ="webview_evaid";
    public static final String WEBVIEW_EVA_TIME ="webview_evatime";
    public static final String WEBVIEW_IS_FROM_CHART ="webview_isFromChart";
    public static final String WEBVIEW_PATIENT_ID ="webview_patientid";

    private boolean isFromChart = false;
    private String evaid;
    private String evatime;
    private String patientid;
    /**
     * Stays null when neither the chart flag nor a known page type is given. It is still passed on
     * as the page address in that case.
     */
    String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        WebView webView = findView(R.id.ac_web);

        Intent intent = getIntent();
        isFromChart = intent.getBooleanExtra(WEBVIEW_IS_FROM_CHART, false);
        // The chart flag is checked first, so an intent carrying both extras still opens the
        // analysis report. For the page type, 0 selects the user agreement and 1 the privacy
        // policy. Any other type leaves both the title and url unset.
        if (isFromChart) {
            setTitle("分析报告");
            patientid = intent.getStringExtra(WEBVIEW_PATIENT_ID);
            evaid = intent.getStringExtra(WEBVIEW_EVA_ID);
            evatime = intent.getStringExtra(WEBVIEW_EVA_TIME);
            url = "https://service.clinic-backend.example/Doctor_API_2_0//PatientManage/PatientCount/evaDetail";
        } else if (intent.hasExtra(WEBVIEW_GO_WEB_TYPE)) {
            int type = intent.getIntExtra(WEBVIEW_GO_WEB_TYPE, 0);
            switch (type) {
                case 0:
                    setTitle("用户协议");
                    url = "https://service.clinic-backend.example/Doctor_API_2_0//User/Personal/agreeDoc";
                    break;
                case 1:
                    setTitle("隐私政策");
                    url = "https://service.clinic-backend.example/Doctor_API_2_0//User/Doc/privacyDoc";
                    break;
            }

        }

        getUserStd(webView);
    }

    /**
     * The body is utoken, plus patientid, evaid and evatime in the chart case, serialized as JSON
     * and DES-encrypted. If encryption throws, postData stays null and the page is still requested
     * with it.
     */
    private void getUserStd(WebView webView) {
        Map<String, String> map = new HashMap();
        map.put("utoken", SPUtils.getString(this, "utoken"));
        if (isFromChart) {
            map.put("patientid", patientid);
            map.put("evaid", evaid);
            map.put("evatime", evatime);
        }
        String result = JsonUtils.mapToJson(map);
        String postData = null;
        try {
            postData = SafeUtils.DESencrypt(result, "CHANGEME");
        } catch (Exception e) {
            e.printStackTrace();
        }
        WebViewUtils.getWebViewPage(webView,url,true,null,postData);

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_one_web_view;
    }
}
