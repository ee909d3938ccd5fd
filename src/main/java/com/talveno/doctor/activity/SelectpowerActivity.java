/*
 * Lets the user choose a professional title from a single list and posts the marked list over
 * EventBus. With first "0", the list is fetched from the server, and when key is "1" the "str"
 * extra names the title to mark. With first "1", the list comes from the "powers" extra with its
 * mark already set. Choosing an entry marks it "current", clears the rest, posts the list and
 * hands the activity to remove.
 */
package com.talveno.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.PowerAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.PowerModel;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.utils.EventBusPowerUtils;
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
 * 选择职称
 */
public class SelectpowerActivity extends BaseActivity {
    private ListView powers;
    private PowerAdapter adapter;
    private ArrayList<PowerModel> datas = new ArrayList<>();

    private String first;
    /**
     * Becomes true only after the list has loaded from the server; a later pick then stores
     * "isfirst2" as "1".
     */
    private boolean flag;
    private String key;
    /**
     * Name of the title to preselect; it is filled only when first is "0" and key is "1".
     */
    private String str = "";


    @Override
    protected int getContentView() {
        return R.layout.activity_selectpower;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择职称");
        // first and key are set only in initView, so this depends on initView having run during
        // super.onCreate.
        if (CommentUtil.isEquals(first,"0")){
            getHttpCity("0");
            if (CommentUtil.isEquals(key,"1")){
                str = getIntent().getStringExtra("str");
            }
        }
    }

    @Override
    protected void initView() {

        Intent intent = getIntent();
        first = intent.getStringExtra("first");
        key = intent.getStringExtra("key");
        powers = findView(R.id.power_list);
        adapter = new PowerAdapter(datas , this);
        powers.setAdapter(adapter);

        powers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing every status first leaves only one entry marked "current".
                for (int i = 0; i < datas.size(); i++){
                    datas.get(i).status = "";
                }
                // The row id is used as the list index, so the adapter's item ids must match
                // positions.
                datas.get((int) id).status = "current";
                EventBus.getDefault().post(new EventBusPowerUtils(datas));
                adapter.notifyDataSetChanged();

                if (flag){
                    SPUtils.put(SelectpowerActivity.this,"isfirst2","1");
                }
                remove(SelectpowerActivity.this);
            }
        });


        // Mode "1": the list is copied from the intent and the view scrolls to its marked entry.
        if (CommentUtil.isEquals(first,"1")){
            datas.addAll((ArrayList<PowerModel>)intent.getSerializableExtra("powers"));
            adapter.notifyDataSetChanged();
            select();
        }
    }

    /**
     * There is no break, so if several entries are marked, the last one decides the scroll
     * position. Each status must be non-null.
     */
    private void select(){
        for (int i=0 ; i<datas.size();i++){
            if (datas.get(i).status.equals("current")){
                powers.setSelection(i);
            }
        }
    }

    /**
     * Requests the professional title list with proid set to id. On "successed", it replaces the
     * list and marks the entry whose name equals str.
     */
    private void getHttpCity(String id) {
            Map<String, String> params = new HashMap<>();
            params.put("utoken", SPUtils.getString(this, "utoken"));
            params.put("proid",id);
        String jsonStr = JsonUtils.mapToJson(params);
        RequestObject requestObject = new RequestObject("https://service.sleepclinic.example/Doctor_API_2_0/Util/ProTitle/queryProTitleList", jsonStr, RequestMethod.POST.toString());
        HttpUtils.request(requestObject,this, new HttpListener() {
            @Override
            public void onStart(int reqCode) {

            }

            @Override
            public void onSucceed(int reqCode, Response<String> response) {
                // This local datas shadows the field, which is why the list is reached through
                // SelectpowerActivity.this.datas below.
                String datas = null;
                try {
                    datas = SafeUtils.DESdecrypt(response.get(),"YOUR_DES_KEY");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String resp = JsonUtils.getSinglePara(datas, "operate");
                if (resp.equals("successed")) {
                    String s = JsonUtils.getSinglePara(datas, "data");
                    // Cleared and refilled in place because PowerAdapter holds this same list
                    // object.
                    SelectpowerActivity.this.datas.clear();
                    SelectpowerActivity.this.datas.addAll(JSON.parseArray(s,PowerModel.class));
                    for (int i=0;i<SelectpowerActivity.this.datas.size();i++){
                        if (str.equals(SelectpowerActivity.this.datas.get(i).name)){
                            SelectpowerActivity.this.datas.get(i).status = "current";
                            break;
                        }
                    }
                    flag = true;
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


}
