/*
 * One pager page that shows a server page in a WebView. onCreate reads the height, patient id, url
 * and optional brand id from the arguments. onCreateView inflates the layout and calls initView,
 * which posts those values with the stored token as encrypted JSON to the url through
 * WebViewUtils.getWebViewPage.
 */
package com.talveno.doctor.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talveno.doctor.R;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.talveno.doctor.utils.WebViewUtils;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

public class SleepFragMent extends Fragment {
    private View view;
    private WebView webView;
    private String height, patientid, brandid, urls;
    private TextView show;
    private String postData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An arguments bundle with "height", "patientid" and "url" is required before onCreate
        // runs.
        Bundle arguments = getArguments();
        this.height = arguments.getString("height");
        this.patientid = arguments.getString("patientid");
        this.urls = arguments.getString("url");
        // brandid is optional. When it is absent or empty, it is left out of the posted map.
        if (arguments.containsKey("brandid")){
            this.brandid=arguments.getString("brandid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_ attributes are not applied from a
        // container.
        view = inflater.inflate(R.layout.fragment_sleep, null);
        initView();
        return view;
    }

    private void initView() {
        show = view.findViewById(R.id.sleep_show);
        webView = view.findViewById(R.id.sleep_web);
        Map<String, String> pm = new HashMap<String, String>();
        String token = SPUtils.getString(getActivity(), "utoken");
        pm.put("utoken", token);
        pm.put("patientid", patientid);
        pm.put("height",height);
        if (!TextUtils.isEmpty(brandid)){
            pm.put("brandid",brandid);
        }
        String json = JsonUtils.mapToJson(pm);
        try {
            // If encryption throws, the trace is printed and postData keeps its previous value
            // when it is passed to the WebView.
            postData = SafeUtils.DESencrypt(json, "DES_KEY_PLACEHOLDER");
        } catch (Exception e) {
            e.printStackTrace();
        }
        WebViewUtils.getWebViewPage(webView, urls, true, null, postData);
    }

}
