/*
 * Lists the doctor's booked appointment slots, fetched for the logged-in user, and opens the
 * patient list for a slot when it is tapped. initView reads the "key" mode flag, builds a
 * MyTelAdapter in call or visit style, sets a custom empty message and wires clicks. onCreate then
 * picks the endpoint from the same flag and calls getHttpData, which refills datas from the
 * decrypted reply. The tapped MyTelModel and the key are forwarded to MyTelInfoActivity, which
 * reads the same extras.
 */
package com.talveno.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.MyTelAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.MyTelModel;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.utils.HttpUtils;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyTeleActivity extends BaseActivity {
    private ListView list;
    /**
     * Mode flag from the intent: "0" uses the call-appointment endpoint, any other value the visit
     * endpoint.
     */
    private String key;
    private MyTelAdapter adapter;
    /**
     * Rows shown by the adapter; refilled in place on each successful response so the adapter's
     * reference stays valid.
     */
    private List<MyTelModel> datas = new ArrayList<>();
    private String url;

    @Override
    protected int getContentView() {
        return R.layout.activity_my_tele;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // key must be non-null here, so initView has to have read it from the intent before this
        // point; both branches set the same title and differ only in url.
        if (key.equals("0")) {
            setTitle("我的预约");
            url = "https://service.example/Doctor_API_2_0//Home/AppointCall/queryMyAppoint";
        } else {
            setTitle("我的预约");
            url = "https://service.example/Doctor_API_2_0//Home/Visit/queryMyAppoint";
        }

        // Sent only after url is set, since getHttpData posts to that field.
        getHttpData();
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        key = intent.getStringExtra("key");
        list = findViewById(R.id.my_tele);
        if (key.equals("0")) {
            // The boolean tells the adapter which mode to render: false for call appointments,
            // true for visits.
            adapter = new MyTelAdapter(datas, this, false);
        } else {
            adapter = new MyTelAdapter(datas, this, true);
        }
        View view = View.inflate(this, R.layout.no_patient, null);
        ((TextView) view.findViewById(R.id.errormsg)).setText("暂无患者预约");
        list.setAdapter(adapter);
        setEmptyView(list, view);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Forwards the current key and the tapped slot as "key" and "model", the two
                // extras MyTelInfoActivity reads in its initView.
                Intent intent = new Intent(MyTeleActivity.this, MyTelInfoActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtra("key", key);
                // The slot is found by id, which assumes the adapter returns each row's position
                // as its item id.
                bundle.putSerializable("model", datas.get((int) id));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void getHttpData() {
        Map<String, Object> map = new HashMap<>();
        // The query carries only the stored utoken; the server decides which slots belong to this
        // user.
        map.put("utoken", SPUtils.getString(this, "utoken"));
        final String json = JsonUtils.mapToJson(map);
        HttpUtils.request(new RequestObject(url, json, RequestMethod.POST.toString()), this, new HttpListener() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                String dataReal = null;
                try {
                    // A failed decryption is printed and leaves dataReal null.
                    dataReal = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String operate = JsonUtils.getSinglePara(dataReal, "operate");
                // The list changes only when operate is "successed"; otherwise the existing rows
                // stay.
                if (operate.equals("successed")) {
                    String jsonObj = JsonUtils.getSinglePara(dataReal, "data");
                    datas.clear();
                    // Parses the data array into MyTelModel rows and notifies the adapter so the
                    // list and empty view update.
                    datas.addAll(JSONObject.parseArray(jsonObj, MyTelModel.class));
                    adapter.notifyDataSetChanged();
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


    /**
     * First call wraps emptyView in a full-size FrameLayout, attaches it to an ancestor of the
     * list and registers it as the empty view; later calls clear and refill that frame, which is
     * why it is cast back to FrameLayout.
     */
    public static void setEmptyView(ListView lv, View emptyView) {
        if (lv.getEmptyView() == null) {
            FrameLayout root = new FrameLayout(lv.getContext());
            ViewGroup.LayoutParams rootParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            root.setLayoutParams(rootParams);

            ViewGroup.LayoutParams emptyParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            emptyView.setLayoutParams(emptyParams);
            root.addView(emptyView);
            emptyView.setVisibility(View.VISIBLE);

            // An ancestor receives the frame because a ListView does not accept children through
            // addView.
            ViewGroup parent = (ViewGroup) lv.getParent();
            parent = getParentView(parent);
            parent.addView(root);
            lv.setEmptyView(root);
        } else {
            FrameLayout temp = (FrameLayout) lv.getEmptyView();
            temp.removeAllViews();
            temp.setVisibility(View.VISIBLE);
            temp.addView(emptyView);
        }
    }

    /**
     * Yields parent's parent if that is a ViewGroup, else parent; the value from the recursive
     * call is discarded, so the climb stays one level.
     */
    private static ViewGroup getParentView(ViewGroup parent) {
        if (parent.getParent() != null && parent.getParent() instanceof ViewGroup) {
            parent = (ViewGroup) parent.getParent();
            getParentView(parent);
        }
        return parent;
    }
}
