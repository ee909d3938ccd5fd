/*
 * Lets the user assign a patient to one research group. initView builds the list and calls
 * inithttp, which takes the patient id from the "id" extra and requests the groups from
 * getResearchInit. A successful, decrypted reply is parsed into List2Bean and copied into the list
 * shown by the adapter. Tapping a row marks it "Y" and every other row "N". The Save button sends
 * the first "Y" row's rid to saveResearchData, and on success it posts "up_data_diagnose" and
 * closes the screen.
 */
package com.talveno.doctor.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.List2Adapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.List2Bean;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.utils.EventBusUtil;
import com.talveno.doctor.utils.HttpUtils;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 研究分组
 */

public class DiagnoseList2Activity extends BaseActivity {

    private RecyclerView recyclerView;
    /**
     * The same list object is passed to the adapter and is afterwards changed only in place, each
     * time followed by notifyDataSetChanged.
     */
    private List<List2Bean.DataBean> list = new ArrayList<>();
    private List2Adapter list2Adapter;
    /**
     * Set by inithttp from the "id" extra and read again by saveMessage as the patientid.
     */
    private String id;
    private String rid;

    @Override
    protected void initView() {
        setTitle("研究分组");
        setRtTitle("保存");
        setRightBtnVisible(true);
        recyclerView = findView(R.id.list2_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(DiagnoseList2Activity.this));
        list2Adapter = new List2Adapter(list);
        recyclerView.setAdapter(list2Adapter);
        inithttp();
        list2Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps exactly one row chosen. With three rows, tapping position 1 leaves them as
                // N, Y, N.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setIschoice("N");
                }
                list.get(position).setIschoice("Y");
                list2Adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onClickRight() {
        super.onClickRight();
        // Sends the rid of the first row marked "Y" and stops there. If no row is marked, no
        // request is made and the screen stays open.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIschoice().equals("Y")) {
                rid = list.get(i).getRid();
                saveMessage(rid);
                break;
            }
        }


    }

    private void saveMessage(String rid2) {
        Map<String, String> map = new HashMap<>();
        map.put("utoken", SPUtils.getString(this, "utoken"));
        map.put("patientid", id);
        map.put("rid", rid2);
        String json = JsonUtils.mapToJson(map);
        RequestObject requestObject = new RequestObject(
                "https://service.app.example/Doctor_API_2_0//Util/PatientInfo/saveResearchData", json,
                RequestMethod.POST.toString());
        HttpUtils.request(requestObject, this, new HttpListener() {
            @Override
            public void onSucceed(int responseCode, Response<String> response) {
                String result = null;
                try {
                    result = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String code = JsonUtils.getSinglePara(result, "operate");
                if (code.equals("successed")) {
                    // Other screens are told to refresh before this one finishes. On any reply
                    // other than "successed" the screen stays open.
                    EventBus.getDefault().post(new EventBusUtil("up_data_diagnose"));
                    finish();
                }

            }

            @Override
            public void onFailed(int responseCode, String url, Object tag, Exception e, int resultCode, long l) {

            }

            @Override
            public void onStart(int responseCode) {

            }

            @Override
            public void onFinish(int responseCode) {

            }
        });
    }

    private void inithttp() {
        Intent intent = getIntent();
        // The patient id is stored in the field here, because saveMessage sends it later.
        id = intent.getStringExtra("id");
        Map<String, String> map = new HashMap<>();
        map.put("utoken", SPUtils.getString(this, "utoken"));
        map.put("patientid", id);
        String json = JsonUtils.mapToJson(map);
        RequestObject requestObject = new RequestObject(
                "https://service.app.example/Doctor_API_2_0//Util/PatientInfo/getResearchInit", json,
                RequestMethod.POST.toString());
        HttpUtils.request(requestObject, this, new HttpListener() {
            @Override
            public void onSucceed(int responseCode, Response<String> response) {
                String result = null;
                try {
                    result = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                    Log.i("Xbc", "onSucceed: ");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String code = JsonUtils.getSinglePara(result, "operate");
                if (code.equals("successed")) {
                    // The whole decrypted reply is parsed with fastjson, and the groups come from
                    // its data list.
                    List2Bean list2Bean = JSONObject.parseObject(result, List2Bean.class);
                    List<List2Bean.DataBean> data = list2Bean.getData();
                    // Clears and refills the existing list instead of replacing it, so the adapter
                    // keeps showing the same object.
                    list.clear();
                    list.addAll(data);
                    list2Adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int responseCode, String url, Object tag, Exception e, int resultCode, long l) {

            }

            @Override
            public void onStart(int responseCode) {

            }

            @Override
            public void onFinish(int responseCode) {

            }
        });
    }


    @Override
    protected int getContentView() {
        // Supplies the layout that holds the list2_rv RecyclerView.
        return R.layout.activity_list2;
    }
}
