/*
 * Loads the patients booked into one appointment slot and shows them in a list that opens a
 * per-patient screen when tapped. initView reads the "key" mode flag and the chosen MyTelModel
 * from the intent, builds the adapter and empty view, and wires item clicks. onCreate then picks
 * the title and endpoint from the same flag and calls getHttpData. getHttpData POSTs the slot's
 * date and time range, decrypts the reply and refills the shared datas list. setEmptyView and
 * getParentView attach a placeholder that the ListView shows while datas is empty.
 */
package com.talveno.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.PatientDownAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.MyTelModel;
import com.talveno.doctor.model.PatientDownModel;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.utils.HttpUtils;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyTelInfoActivity extends BaseActivity {
    private ListView list;
    /**
     * Mode flag from the intent: "0" selects the call-appointment endpoint, request fields and
     * detail screen; any other value selects the visit ones.
     */
    private String key;
    /**
     * Slot chosen on the previous screen; its date and start/end values become the request
     * filters.
     */
    private MyTelModel model;
    private PatientDownAdapter adapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private List<PatientDownModel> datas = new ArrayList<>();
    private String url;

    @Override
    protected int getContentView() {
        return R.layout.activity_my_tel_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // key must already be non-null here, so initView, which reads it from the intent, has to
        // have run before this check.
        if (key.equals("0")) {
            setTitle("电话预约详情");
            url = "https://service.example/Doctor_API_2_0//Home/AppointCall/queryPatientsByDate";
        } else {
            setTitle("线下预约详情");
            url = "https://service.example/Doctor_API_2_0//Home/Visit/queryPatientsByDate";
        }

        // The request is sent only after url has been chosen above, because getHttpData posts to
        // that field.
        getHttpData();
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        key = intent.getStringExtra("key");
        model = (MyTelModel) intent.getSerializableExtra("model");
        list = findViewById(R.id.my_tele_info);
        // The inflated no-patient layout becomes the list's empty view, so it shows whenever datas
        // has no rows, including before the response arrives.
        View view = View.inflate(this, R.layout.no_patient, null);
        adapter = new PatientDownAdapter(datas, this, key);
        setEmptyView(list, view);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (key.equals("0")) {
                    Bundle bundle = new Bundle();
                    // Rows are looked up by id, which relies on the adapter reporting each row's
                    // position as its item id.
                    bundle.putSerializable("model", datas.get((int) id));
                    // Call mode opens the chat-style detail screen with the patient model, a fixed
                    // key of "1", a lowercase private conversation type and the patient's tokenid
                    // as target.
                    bundle.putString("key", "1");
                    Intent intent = new Intent(MyTelInfoActivity.this, NowTelDataActivity.class);
                    intent.putExtra("ConversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase());
                    intent.putExtra("targetId", datas.get((int) id).tokenid);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // Visit mode passes only the patient's tokenid and visitid, plus the same
                    // conversation extras.
                    Bundle bundle = new Bundle();
                    bundle.putString("tokenid", datas.get((int) id).tokenid);
                    bundle.putString("visitid", datas.get((int) id).visitid);
                    Intent intent = new Intent(MyTelInfoActivity.this, DownLookActivity.class);
                    intent.putExtra("ConversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase());
                    intent.putExtra("targetId", datas.get((int) id).tokenid);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    private void getHttpData() {
        Map<String, Object> map = new HashMap<>();
        map.put("utoken", SPUtils.getString(this, "utoken"));
        if (key.equals("0")) {
            // Call mode filters by calldate, callstart and callend; visit mode sends the visit
            // fields of the same model under visit names.
            map.put("calldate", model.calldate);
            map.put("callstart", model.callstart);
            map.put("callend", model.callend);
        } else {
            map.put("visitdate", model.visitdate);
            map.put("visitstart", model.visitstart);
            map.put("visitend", model.visitend);
        }

        final String json = JsonUtils.mapToJson(map);
        HttpUtils.request(new RequestObject(url, json, RequestMethod.POST.toString()), this, new HttpListener() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                String dataReal = null;
                try {
                    // The body is DES-decrypted before parsing; if decryption throws, the
                    // exception is only printed and dataReal stays null.
                    dataReal = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String operate = JsonUtils.getSinglePara(dataReal, "operate");
                // Only an operate value of "successed" replaces the rows; any other value leaves
                // the list and empty view as they were.
                if (operate.equals("successed")) {
                    String jsonObj = JsonUtils.getSinglePara(dataReal, "data");
                    datas.clear();
                    // The data field is parsed as an array of PatientDownModel;
                    // notifyDataSetChanged then lets the list and its empty view react to the new
                    // row count.
                    datas.addAll(JSONObject.parseArray(jsonObj, PatientDownModel.class));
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
     * On the first call, wraps emptyView in a full-size FrameLayout, adds that frame to an
     * ancestor of the list and registers it as the list's empty view. Later calls reuse the frame
     * and swap its content, so the cast below needs any existing empty view to be a frame made
     * here.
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

            // The frame goes on an ancestor rather than on the list because a ListView does not
            // accept child views through addView.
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
     * Returns parent's own parent when that is a ViewGroup, otherwise parent itself; the recursive
     * call's result is not kept. For a list inside a LinearLayout inside a FrameLayout, the
     * FrameLayout is returned.
     */
    private static ViewGroup getParentView(ViewGroup parent) {
        if (parent.getParent() != null && parent.getParent() instanceof ViewGroup) {
            parent = (ViewGroup) parent.getParent();
            getParentView(parent);
        }
        return parent;
    }
}
