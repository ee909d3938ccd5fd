/*
 * Shows a paged, pull-to-refresh list of past conversation records fetched by POST, and opens a
 * detail screen for a tapped row. The page field is shared state. onResume and pull-down reset it
 * to "0" and clear next, so the next response replaces the list. Pull-up sets next, so results are
 * appended. Each successful response overwrites page with the server's "page" value, which the
 * following request sends back. A "none" answer puts the server's message into the empty view, and
 * every request ends the refresh indicator in onFinish.
 */
package com.talveno.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.QiangHistoryAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.QiangDanPatientModel;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.utils.HttpUtilsNoWait;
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

public class QiangHistoryActivity extends BaseActivity {

    private PullToRefreshListView list;
    private QiangHistoryAdapter adapter;
    /**
     * The adapter is built on this same list, so it is changed in place and then followed by
     * notifyDataSetChanged rather than replaced.
     */
    List<QiangDanPatientModel> datas = new ArrayList<>();
    private TextView errormsg;
    /**
     * Sent as the "page" request parameter; "0" is the reset value, and later values come only
     * from the server's response.
     */
    private String page="0";//页码
    /**
     * True for a pull-up load-more, false for a reset; read in onSucceed to decide between
     * appending and replacing.
     */
    private boolean next;//是否是加载下一页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("历史沟通");
    }

    private void getHttpData() {
        // The request body is the stored "utoken" plus the current page, serialized to JSON.
        Map map = new HashMap();
        map.put("utoken", SPUtils.getString(this, "utoken"));
        map.put("page", page);

        String jsonObj = JsonUtils.mapToJson(map);

        RequestObject requestObject = new RequestObject("https://service.doctor-api.example/Doctor_API_2_0//Home_0_1/Rcall/rcallHistory", jsonObj, RequestMethod.POST.toString());

        HttpUtilsNoWait.request(requestObject, this, new HttpListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String json = null;
                try {
                    // The response body is decrypted first, and all fields below are read from the
                    // decrypted text.
                    json = SafeUtils.DESdecrypt(response.get(), "YOUR_DES_KEY");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String operate = JsonUtils.getSinglePara(json, "operate");
                if (operate.equals("successed")) {
                    String data = JsonUtils.getSinglePara(json, "data");
                    String listStr = JsonUtils.getSinglePara(data, "list");
                    // On a reset the old rows are dropped before the new ones are added, so a
                    // refresh shows only the first page.
                    if (!next) {
                        datas.clear();
                    }
                    // An empty list leaves the current rows as they are and only shows the "no
                    // more data" toast.
                    if (JSON.parseArray(listStr, QiangDanPatientModel.class).size() != 0) {
                        datas.addAll(JSON.parseArray(listStr, QiangDanPatientModel.class));
                        adapter.notifyDataSetChanged();
                    } else {
                        CommentUtil.showSingleToast(QiangHistoryActivity.this, "没有更多数据了");
                    }
                    // The page is updated even when the list came back empty.
                    page = JsonUtils.getSinglePara(data, "page");
                } else if (operate.equals("none")) {
                    errormsg.setText(JsonUtils.getSinglePara(json, "errormsg"));
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            }

            @Override
            public void onFinish(int what) {
                // Runs after success or failure alike, so the pull indicator never stays spinning.
                list.onRefreshComplete();
            }
        });
    }


    @Override
    protected void initView() {
        list = findViewById(R.id.tel_history_pull_refresh_listview);
        adapter = new QiangHistoryAdapter(datas, this);
        // The empty view is inflated on its own; errormsg lives inside it, so a "none" answer
        // shows its text only while the list is empty.
        View empty = View.inflate(this, R.layout.no_patient, null);
        errormsg = empty.findViewById(R.id.errormsg);
        list.setEmptyView(empty);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent1 = null;
                Bundle bundle = new Bundle();
                // The row id is used as the index into datas to pick the record; its tokenid also
                // becomes the chat target below.
                bundle.putSerializable("model", datas.get((int) id));
                bundle.putString("key", "0");
                intent1 = new Intent(QiangHistoryActivity.this, NowTelDataActivity.class);

                intent1.putExtra("ConversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase());
                intent1.putExtra("targetId", datas.get((int) id).tokenid);
                intent1.putExtras(bundle);
                startActivity(intent1);
            }
        });

        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down behaves like onResume: restart at page "0" and replace the list.
                page = "0";
                next = false;
                getHttpData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up keeps the page value from the last response and appends.
                next = true;
                getHttpData();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading from the first page on every resume refreshes the list each time the user
        // comes back from the detail screen.
        page = "0";
        next = false;
        getHttpData();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_qiang_history;
    }
}
