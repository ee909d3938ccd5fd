/*
 * Shows one of two history lists in a closeable panel. When the isCheck extra is true, it shows
 * the options of the inspection named by inspectId; otherwise it shows one patient's medicine
 * records for brandId. initView picks the mode and ids from the intent, and initHttpData posts to
 * the matching endpoint. The decrypted reply sets the header text and fills either stringList or
 * dataList. initRecyclerView then passes both lists and the mode flag to MedicineHistoryAdapter.
 */
package com.talveno.doctor.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.docAdviceAdapter.MedicineHistoryAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.model.docAdviceModel.MedicineHsitoryModel;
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

public class HistoryListActivity extends BaseActivity {
    @BindView(R.id.img_close)
    ImageView imgCLose;
    @BindView(R.id.tv_medicine_name)
    TextView tvName;
    @BindView(R.id.reciclerview)
    RecyclerView recyclerView;
    private MedicineHistoryAdapter adapter;
    private List<MedicineHsitoryModel> dataList = new ArrayList<>();
    private List<String> stringList = new ArrayList<>();
    private String patientid;
    private String brandId;
    private String inspectId;
    /**
     * The mode flag is read once in initView. It selects the request parameters, the endpoint and
     * how the reply is parsed, and it is passed to the adapter.
     */
    private boolean isCheck = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_medicine_history;
    }

    @Override
    protected void initView() {
        goneTitle(true);
        Intent intent = getIntent();
        isCheck = intent.getBooleanExtra("isCheck", false);
        // Only the ids for the chosen mode are read; the other id fields stay null.
        if (isCheck) {
            inspectId = intent.getStringExtra("inspectId");
        } else {
            patientid = intent.getStringExtra("patientid");
            brandId = intent.getStringExtra("brandId");
        }
        initHttpData();
    }

    /**
     * Check mode sends utoken and inspectId to getInspectOtion. Record mode sends utoken,
     * patientid and brandId to recordMedicine.
     */
    private void initHttpData() {
        Map<String, String> map = new HashMap<>();
        map.put("utoken", SPUtils.getString(this, "utoken"));
        String url = "";
        if (isCheck) {
            //获取检查数据
            map.put("inspectId", inspectId);
            url = "https://service.example/Doctor_API_2_0//PatientManage/DoctorAdvice/getInspectOtion";
        } else {
            map.put("patientid", patientid);
            map.put("brandId", brandId);
            url = "https://service.example/Doctor_API_2_0//PatientManage/DoctorAdvice/recordMedicine";
        }
        String data = JsonUtils.mapToJson(map);
        RequestObject requestObject = new RequestObject(url, data, RequestMethod.POST.toString());
        HttpUtils.request(requestObject, this, new HttpListener() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                String des = null;
                try {
                    // If decryption throws, the trace is printed and des remains null when it
                    // reaches the lookups below.
                    des = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String operate = JsonUtils.getSinglePara(des, "operate");
                if (operate.equals("successed")) {
                    String data = JsonUtils.getSinglePara(des, "data");
                    // This is the same isCheck value that chose the endpoint, so the parsing
                    // always matches the request that was sent.
                    if (isCheck) {
                        String date = JsonUtils.getSinglePara(data, "date");
                        // The header shows the returned date followed by a fixed suffix. Without a
                        // date, the layout's existing text stays.
                        if (!TextUtils.isEmpty(date)) {
                            tvName.setText(  date + " 检查项");
                        }
                        String option = JsonUtils.getSinglePara(data, "option");
                        if (!TextUtils.isEmpty(option)) {
                            // option is a JSON array of plain strings. An empty value or "[]"
                            // leaves stringList unchanged.
                            if (!CommentUtil.isEquals(option, "[]")) {
                                List<String> list = JSONObject.parseArray(option, String.class);
                                stringList.clear();
                                stringList.addAll(list);
                            }
                        }
                    } else {
                        String brand = JsonUtils.getSinglePara(data, "brand");
                        if (!TextUtils.isEmpty(brand)) {
                            tvName.setText(brand + " 记录");
                        }

                        // list holds medicine records parsed into MedicineHsitoryModel. An empty
                        // value or "[]" leaves dataList unchanged.
                        String list = JsonUtils.getSinglePara(data, "list");
                        if (!TextUtils.isEmpty(list)) {
                            if (!CommentUtil.isEquals(list, "[]")) {
                                List<MedicineHsitoryModel> models = JSONObject.parseArray(list, MedicineHsitoryModel.class);
                                dataList.clear();
                                dataList.addAll(models);
                            }
                        }
                    }

                    // A new adapter is attached after every successful reply, even when both lists
                    // are empty.
                    initRecyclerView();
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

    @OnClick(R.id.img_close)
    void onOnViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                HistoryListActivity.this.remove(HistoryListActivity.this);
                break;
        }
    }


    private void initRecyclerView() {
        adapter = new MedicineHistoryAdapter(this, isCheck, dataList, stringList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Calling overridePendingTransition right after super.finish applies the ac_no and ac_down
     * animations to every close that goes through finish().
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.ac_no, R.anim.ac_down);
    }
}
