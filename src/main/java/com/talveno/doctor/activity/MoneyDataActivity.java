/*
 * Shows the doctor's income summary and this month's orders. initView wires the back and detail
 * buttons, attaches a MoneyDataAdapter to the shared datas list and starts a POST request carrying
 * only the stored token. On a "successed" reply the data object fills five summary TextViews, and
 * its thisMonthOrderList array refills datas in place. The list panel or the empty panel is then
 * shown and the adapter is notified.
 */
package com.talveno.doctor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.MoneyDataAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.MoneyDataModel;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.utils.HttpUtils;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.talveno.doctor.utils.StatusBarUtil;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收入和流水
 */
public class MoneyDataActivity extends BaseActivity {
    private TextView thisMonthMoney,allTimeKFBOrderNum,allTimeZXOrderNum,allTimeMoney,myMoney;

    private ListView list;
    /**
     * The adapter holds this same instance, so it is refilled in place and never reassigned.
     */
    private List<MoneyDataModel> datas = new ArrayList<>();
    /**
     * show is the empty-state panel and show1 the list panel; exactly one of them is made visible
     * after a successful load.
     */
    private LinearLayout show,show1;
    private MoneyDataAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_money_data;
    }

    //状态栏字体颜色不变白
    @Override
    protected boolean shouldUseWhiteStatus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a green status bar color after the base class's onCreate has run.
        StatusBarUtil.setWindowStatusBarColor(this, Color.parseColor("#00A904"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {
        goneTitle(true);
        findViewById(R.id.money_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back button: closes this screen.
                remove(MoneyDataActivity.this);
            }
        });
        findViewById(R.id.money_data_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen with no extras.
                Intent intent = new Intent(MoneyDataActivity.this,MoneyDataInfoActivity.class);
                startActivity(intent);
            }
        });
        show = findViewById(R.id.money_data_show);
        show1 = findViewById(R.id.money_data_show1);

        thisMonthMoney = findViewById(R.id.thisMonthMoney);
        allTimeKFBOrderNum = findViewById(R.id.allTimeKFBOrderNum);
        allTimeZXOrderNum = findViewById(R.id.allTimeZXOrderNum);
        allTimeMoney = findViewById(R.id.allTimeMoney);
        myMoney = findViewById(R.id.myMoney);
        list = findViewById(R.id.money_data_list);
        // Created before the request, so the list starts empty until the reply arrives.
        adapter = new MoneyDataAdapter(datas,this);
        list.setAdapter(adapter);
        getHttpData();
    }

    private void getHttpData() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("utoken", SPUtils.getString(this, "utoken"));
        String params = JsonUtils.mapToJson(paramsMap);
        RequestObject object = new RequestObject("https://service.sleep-doctor.example/Doctor_API_2_0//User/Account/index", params, RequestMethod.POST.toString());
        HttpUtils.request(object, this, new HttpListener() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String result = null;
                try {
                    // If decryption throws, the stack trace is printed and result stays null.
                    result = SafeUtils.DESdecrypt(response.get(), "YOUR_KEY");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String operate = JsonUtils.getSinglePara(result, "operate");
                // Only a "successed" reply updates the screen; any other reply leaves the views as
                // they were.
                if (operate.equals("successed")) {
                    String data = JsonUtils.getSinglePara(result, "data");
                    // Kept as JSON text and parsed into models further down.
                    String thisMonthOrderList = JsonUtils.getSinglePara(data, "thisMonthOrderList");
                    thisMonthMoney.setText(JsonUtils.getSinglePara(data,"thisMonthMoney"));
                    allTimeKFBOrderNum.setText(JsonUtils.getSinglePara(data,"allTimeKFBOrderNum"));
                    allTimeZXOrderNum.setText(JsonUtils.getSinglePara(data,"allTimeZXOrderNum"));
                    // View names and JSON keys differ here: allTimeMoney shows "allTimeCfOrderNum"
                    // and myMoney shows "allTimeMoney", so check the key when renaming either
                    // field.
                    allTimeMoney.setText(JsonUtils.getSinglePara(data,"allTimeCfOrderNum"));
                    myMoney.setText(JsonUtils.getSinglePara(data,"allTimeMoney"));
                    // Clear and addAll, not assignment, because the adapter reads this same list
                    // object.
                    datas.clear();
                    datas.addAll(JSON.parseArray(thisMonthOrderList, MoneyDataModel.class));
                    // An empty order list shows the empty panel; otherwise the list panel is
                    // shown.
                    if (datas.size() == 0) {
                        show1.setVisibility(View.GONE);
                        show.setVisibility(View.VISIBLE);
                    } else {
                        show1.setVisibility(View.VISIBLE);
                        show.setVisibility(View.GONE);
                    }
                    // Tells the ListView to redraw from the refilled list.
                    adapter.notifyDataSetChanged();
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
