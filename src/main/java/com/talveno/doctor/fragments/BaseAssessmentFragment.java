/*
 * Shows a patient's assessment report in a WebView. The patient id travels from newInstance
 * through the arguments bundle to getUserStd. getUserStd builds a JSON body from the stored token
 * and that id, DES-encrypts it, and hands it to WebViewUtils to load the report page.
 */
package com.talveno.doctor.fragments;

import android.os.Bundle;

import butterknife.BindView;

import com.talveno.doctor.R;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.talveno.doctor.utils.WebViewUtils;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * 报告 评估 管理
 */
public class BaseAssessmentFragment extends BaseFragment {
    @BindView(R.id.fenxi_web)
    WebView webView;

    /**
     * 实例化
     *
     * @param id 患者id
     */
    public static BaseAssessmentFragment newInstance(String id) {
        // The id is stored under "patientid", the same key getUserStd reads back, so the two
        // strings must stay in step.
        BaseAssessmentFragment baseFragment = new BaseAssessmentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("patientid", id);
        baseFragment.setArguments(bundle);
        return baseFragment;
    }

    @Override
    protected void initView() {
        // BaseFragment.onViewCreated calls initView after ButterKnife binding, so webView is
        // already set when the page load starts.
        getUserStd();
    }

    private void getUserStd() {
        Bundle bundle = getArguments();
        String patientid = bundle.getString("patientid");
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("utoken", SPUtils.getString(getFragmentContext(), "utoken"));
        paramMap.put("patientid", patientid);
        String jsonMap = JsonUtils.mapToJson(paramMap);
        // If encryption throws, the stack trace is printed and desJson is still null when passed
        // to the page loader.
        String desJson = null;
        try {
            desJson = SafeUtils.DESencrypt(jsonMap, "CHANGEME");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> headMap = null;
        WebViewUtils.getWebViewPage(webView, "https://service.example/Doctor_API_2_0//Util/SleepCount/resolve", true, headMap, desJson);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_base_assessment;
    }
}
