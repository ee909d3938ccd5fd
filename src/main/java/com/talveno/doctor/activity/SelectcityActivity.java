/*
 * Lets the user pick a province and then one of its cities, and broadcasts the marked lists over
 * EventBus. The intent's first extra chooses where the data comes from. With "1", both lists
 * arrive as serializable extras with the choice already marked. With "0", provinces are fetched
 * from the server, and when key is "1" a "province,city" string picks the entries to preselect
 * once the replies arrive. Picking a province starts a city request, and picking a city posts the
 * city list and hands the activity to remove. Both lists mark the chosen entry by setting its
 * stauts to "current" and clearing it on all the others.
 */
package com.talveno.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.CityAdapter;
import com.talveno.doctor.adapter.ProvinceAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.CityModel;
import com.talveno.doctor.model.ProvinceModel;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.utils.EventBusCityUtils;
import com.talveno.doctor.utils.EventBusProvinceUtils;
import com.talveno.doctor.utils.HttpUtils;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 选择城市
 */
public class SelectcityActivity extends BaseActivity {
    private ListView province;
    private ListView city;
    private ArrayList<ProvinceModel> provinceModels = new ArrayList<>();
    private ArrayList<CityModel> cityModels = new ArrayList<>();
    private ProvinceAdapter adapter;
    private CityAdapter adapter1;
    /**
     * Mode from the "first" extra: "0" loads from the server, "1" takes the lists from the intent.
     */
    private String first;
    /**
     * Set to true only after a city list has loaded from the server; a later city pick then stores
     * "isfirst" as "1".
     */
    private boolean flag;
    private String key;
    /**
     * Province and city names to preselect; they are filled only when first is "0" and key is "1".
     */
    private String str1 = "";
    private String str2 = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_selectcity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择城市");
        // first and key are assigned only in initView, so this block relies on initView having run
        // during super.onCreate; a null first would throw here.
        if (first.equals("0")){
            getHttpProvince("0");
            if (key.equals("1")){
                String str = getIntent().getStringExtra("str");
                // "A,B" gives str1 "A" and str2 "B". A string without a comma makes spit[1] throw,
                // and any parts after the second are ignored.
                String[] spit = str.split(",");
                str1 = spit[0];
                str2 = spit[1];
            }
        }
        setBottomLineVisible(true);

    }


    /**
     * Posts the token and id, DES-decrypts the reply, and on an "operate" of "successed" replaces
     * provinceModels. If a province matches str1, it marks it, scrolls to it and chains
     * getHttpCity for it.
     */
    private void getHttpProvince(String id) {
            Map<String, String> params = new HashMap<>();
        params.put("utoken", SPUtils.getString(this, "utoken"));
        params.put("provinceid ",id);
        String jsonStr = JsonUtils.mapToJson(params);
        RequestObject requestObject = new RequestObject("https://service.sleepclinic.example/Doctor_API_2_0/Util/City/queryProvince", jsonStr, RequestMethod.POST.toString());
        HttpUtils.request(requestObject,this, new HttpListener() {
            @Override
            public void onStart(int reqCode) {

            }

            @Override
            public void onSucceed(int reqCode, Response<String> response) {
                String datas = null;
                try {
                    // If decryption throws, datas stays null and the stack trace is only printed.
                    datas = SafeUtils.DESdecrypt(response.get(),"YOUR_DES_KEY");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String resp = JsonUtils.getSinglePara(datas, "operate");
                if (resp.equals("successed")) {
                    String s = JsonUtils.getSinglePara(datas, "data");
                    // Cleared and refilled rather than reassigned, because this list object is the
                    // one ProvinceAdapter was built with in initView.
                    provinceModels.clear();
                    provinceModels.addAll(JSON.parseArray(s, ProvinceModel.class));
                    // Only the first province whose name equals str1 is marked; the loop stops
                    // there.
                    for (int i = 0; i < provinceModels.size(); i++) {
                        if (str1.equals(provinceModels.get(i).name)){
                            provinceModels.get(i).stauts = "current";
                            getHttpCity(provinceModels.get(i).id);
                            province.setSelection(i);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onFailed(int reqCode, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }

            @Override
            public void onFinish(int reqCode) {

            }
        });
    }


    @Override
    protected void initView() {

        // The extras are read here, before onCreate's body uses first and key.
        Intent intent = getIntent();
        first = intent.getStringExtra("first");
        key = intent.getStringExtra("key");
        province = findView(R.id.province);
        city = findView(R.id.city);
        adapter = new ProvinceAdapter(provinceModels , this);
        province.setAdapter(adapter);
        adapter1 = new CityAdapter(cityModels,this);
        city.setAdapter(adapter1);

        province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // All marks are cleared first so that exactly one province stays "current".
                for (int i = 0; i < provinceModels.size(); i++){
                    provinceModels.get(i).stauts = "";
                }
                // The row id is used as the list index, so the adapter's item ids must equal list
                // positions.
                provinceModels.get((int) id).stauts = "current";

                getHttpCity(provinceModels.get((int) id).id);

                // The whole list is posted, so receivers find the choice by its "current" mark.
                EventBus.getDefault().post(new EventBusProvinceUtils(provinceModels));
                adapter.notifyDataSetChanged();
            }
        });

        city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < cityModels.size(); i++){
                    cityModels.get(i).stauts = "";
                }
                cityModels.get((int) id).stauts = "current";
                EventBus.getDefault().post(new EventBusCityUtils(cityModels));
                adapter.notifyDataSetChanged();
                // The "isfirst" flag is stored only if a city list was fetched in this screen, not
                // when the lists came from the intent.
                if (flag){
                    SPUtils.put(SelectcityActivity.this,"isfirst","1");
                }
                remove(SelectcityActivity.this);
            }
        });



        // Mode "1": the lists are copied from the "provinces" and "citys" extras, which must hold
        // lists already marked, and each list is scrolled to its marked entry.
        if (!TextUtils.isEmpty(first)){
            if (first.equals("1")){
                provinceModels.addAll((ArrayList<ProvinceModel>)intent.getSerializableExtra("provinces"));
                cityModels.addAll((ArrayList<CityModel>)intent.getSerializableExtra("citys"));
                adapter.notifyDataSetChanged();
                adapter1.notifyDataSetChanged();

                selectcity();
                selectprovince();
            }
        }



    }

    /**
     * Fetches the cities of one province (cityid is always "0"). It replaces cityModels, marks the
     * city named str2 and scrolls to the marked one.
     */
    private void getHttpCity(String id) {
            Map<String, String> params = new HashMap<>();
        params.put("utoken", SPUtils.getString(this, "utoken"));
        params.put("provinceid",id);
        params.put("cityid","0");
        String jsonStr = JsonUtils.mapToJson(params);
        RequestObject requestObject = new RequestObject("https://service.sleepclinic.example/Doctor_API_2_0/Util/City/queryCity", jsonStr, RequestMethod.POST.toString());
        HttpUtils.request(requestObject,this, new HttpListener() {
            @Override
            public void onStart(int reqCode) {

            }

            @Override
            public void onSucceed(int reqCode, Response<String> response) {
                String datas = null;
                try {
                    datas = SafeUtils.DESdecrypt(response.get(),"YOUR_DES_KEY");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String resp = JsonUtils.getSinglePara(datas, "operate");
                if (resp.equals("successed")) {
                    String s = JsonUtils.getSinglePara(datas, "data");
                    cityModels.clear();
                    cityModels.addAll(JSON.parseArray(s,CityModel.class));
                    // Records that the city list now comes from the server; the city click handler
                    // checks this.
                    flag = true;
                    for (int i=0;i<cityModels.size();i++){
                        if (str2.equals(cityModels.get(i).city)){
                            cityModels.get(i).stauts = "current";
                            break;
                        }
                    }
                    adapter1.notifyDataSetChanged();
                    // Runs after the adapter refresh so setSelection acts on the new rows.
                    selectcity();

                }
            }

            @Override
            public void onFailed(int reqCode, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }

            @Override
            public void onFinish(int reqCode) {

            }
        });
    }

    /**
     * 设置被选中的城市
     */
    private void selectcity(){
        // Scrolls to the first entry marked "current". Every entry's stauts must be non-null here,
        // or equals throws.
        for (int i =0 ; i< cityModels.size() ; i++){
            if (cityModels.get(i).stauts.equals("current")){
                city.setSelection(i);
                break;
            }
        }
    }

    /**
     * 设置被选中的省份
     */
    private void selectprovince(){
        // Same as selectcity, for the province list.
        for (int i =0 ; i< provinceModels.size() ; i++){
            if (provinceModels.get(i).stauts.equals("current")){
                province.setSelection(i);
                break;
            }
        }
    }
}
