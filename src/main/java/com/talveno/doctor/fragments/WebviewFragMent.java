/*
 * Loads a web page in the com.tencent.smtt WebView and posts an encrypted JSON body holding the
 * stored user token and an optional patient id. The patient id and URL come from the arguments set
 * by start. All loading happens in initView during onCreateView, and a touch listener keeps parent
 * containers from taking gestures away from the page.
 */
package com.talveno.doctor.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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

public class WebviewFragMent extends Fragment {

    private View view;
    private TextView show;
    private WebView webView;
    private String urls;
    private String patientid;
    private String postData;

    /**
     * Both values are read back in onCreate; a missing bundle leaves them null.
     */
    public static WebviewFragMent start(String patientid, String url) {
        WebviewFragMent sleepFragment = new WebviewFragMent();
        Bundle bundle = new Bundle();
        bundle.putString("patientid", patientid);
        bundle.putString("url", url);
        sleepFragment.setArguments(bundle);
        return sleepFragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            patientid = getArguments().getString("patientid");
            urls = getArguments().getString("url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, layout parameters on the layout's root element are not applied.
        view = inflater.inflate(R.layout.fragment_sleep, null);
        initView();
        return view;
    }

    private void initView() {
        show = view.findViewById(R.id.sleep_show);
        webView = view.findViewById(R.id.sleep_web);
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // DOWN and MOVE stop ancestors from intercepting the gesture, and UP and CANCEL
                // release that, so scrolling inside the page is not taken by an outer scrolling
                // container.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_DOWN:
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Returning false lets the WebView still handle the event itself.
                return false;
            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("utoken", SPUtils.getString(getActivity(), "utoken"));
        // The patient id is added only when it is non-empty, so the JSON can contain just the
        // token.
        if (patientid != null && !TextUtils.isEmpty(patientid)) {
            map.put("patientid", patientid);
        }

        String s = JsonUtils.mapToJson(map);
        try {
            // If encryption throws, postData stays null and the page is still requested below with
            // no body.
            postData = SafeUtils.DESencrypt(s, "CHANGEME");
        } catch (Exception e) {
            e.printStackTrace();
        }
        WebViewUtils.getWebViewPage(webView, urls, true, null, postData);
    }
}
