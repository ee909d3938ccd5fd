/*
 * Shows the pending real-time phone call requests for the logged-in doctor and lets the user open
 * one of them. getHttpData posts the stored utoken to the server, DES-decrypts the reply and
 * parses its list into the shared datas list. It then builds a new adapter, wraps it in a slide-in
 * animator and switches between the list container and the empty-state view. A reload runs on
 * every resume, on pull-down, and when an event-bus message "4" carries push type "push002". The
 * right title button opens the history screen, and the settings row, bound through
 * NowTelActivity_ViewBinding, opens the settings screen.
 */
package com.talveno.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talveno.doctor.MessageManager.Analysis;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.QiangDanAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.QiangDanPatientModel;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.ui.recyclerview.anim.SlideInRightAnimatorAdapter;
import com.talveno.doctor.utils.EventBusUtil;
import com.talveno.doctor.utils.HttpUtilsNoWait;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NowTelActivity extends BaseActivity {


    /**
     * Shared by the response handler and the item click listener: it is cleared and refilled on
     * each successful reply, and clicks read from it by adapter position.
     */
    private List<QiangDanPatientModel> datas = new ArrayList<>();
    /**
     * The refresh spinner started by a pull-down is stopped in onFinish of every request.
     */
    private PullToRefreshScrollView ptf;
    private TextView amount;

    private RecyclerView qiangList;
    private LinearLayout noData;
    private RelativeLayout show;

    @BindView(R.id.ll_instant_consult_setting)
    LinearLayout ll_instant_consult_setting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("实时电话");
        // Shows the right title button, whose clicks reach onClickRight and open the history list.
        setRightBtnVisible(true);
        setRtTitle("历史沟通");
    }

    @Override
    protected void onClickRight() {
        super.onClickRight();
        startActivity(new Intent(NowTelActivity.this, QiangHistoryActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_now_tel;
    }

    @Override
    protected void initView() {
        show = findView(R.id.rcy_qiang_list_show);
        noData = findView(R.id.qiang_nodata);

        amount = findView(R.id.amount);
        qiangList = findView(R.id.rcy_qiang_list);
        // Vertical and not reversed, so items appear in server order from the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        qiangList.setLayoutManager(layoutManager);
        /**   抢单处*/
        ptf = findView(R.id.now_tel_pull_refresh_scrollview);
        // Only a pull-down reloads; the pull-up callback is left empty.
        ptf.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getHttpData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }

        });


    }

    /**
     * Each call sends a new request; the UI changes only inside the response callbacks.
     */
    private void getHttpData() {

        Map<String, String> map = new HashMap<>();
        // The request body is a JSON object whose only key is utoken, read from shared
        // preferences.
        map.put("utoken", SPUtils.getString(this, "utoken"));
        String params = JsonUtils.mapToJson(map);

        RequestObject objPost = new RequestObject("https://service.sleepclinic.example/Doctor_API_2_0//Home_0_1/Rcall/queryRcall", params, RequestMethod.POST.toString());

        HttpUtilsNoWait.request(objPost, this, new HttpListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String des = null;
                // If decryption throws, the stack trace is printed and des stays null before being
                // passed to the JSON helpers.
                try {
                    des = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String operate = JsonUtils.getSinglePara(des, "operate");
                // Only an operate value of "successed" touches the UI; any other reply leaves the
                // previous list and count on screen.
                if (operate.equals("successed")) {
                    String data = JsonUtils.getSinglePara(des, "data");
                    // The list sits inside the data object, so it takes two lookups.
                    String list = JsonUtils.getSinglePara(data, "list");
                    // Clearing before addAll replaces the rows rather than appending to them, so
                    // repeated refreshes never duplicate entries.
                    datas.clear();
                    datas.addAll(JSONObject.parseArray(list, QiangDanPatientModel.class));
                    QiangDanAdapter qiangDanAdapter = new QiangDanAdapter(datas, NowTelActivity.this);
                    qiangDanAdapter.setOnItemClickListener(new QiangDanAdapter.OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Bundle data = new Bundle();
                            // Passes the clicked model under "model", with key set to "0", plus a
                            // private conversation type in lower case and the model's tokenid as
                            // targetId.
                            data.putSerializable("model", datas.get(position));
                            data.putString("key", "0");
                            Intent intent = new Intent(NowTelActivity.this, NowTelDataActivity.class);
                            intent.putExtra("ConversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase());
                            intent.putExtra("targetId", datas.get(position).tokenid);
                            intent.putExtras(data);
                            startActivity(intent);
                        }
                    });
                    qiangList.setAdapter(qiangDanAdapter);

                    SlideInRightAnimatorAdapter slideInRightAnimatorAdapter = new SlideInRightAnimatorAdapter<>(qiangDanAdapter, qiangList);
                    // This replaces the adapter set just above, so rows are shown through the
                    // animating wrapper around qiangDanAdapter.
                    qiangList.setAdapter(slideInRightAnimatorAdapter);
                    // The count shown comes from the amount field of the data object, not from
                    // datas.size().
                    amount.setText(JsonUtils.getSinglePara(data, "amount"));
                    // An empty list hides the list container and shows the no-data view; a
                    // non-empty one does the reverse.
                    if (datas.size() == 0) {
                        show.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                    } else {
                        show.setVisibility(View.VISIBLE);
                        noData.setVisibility(View.GONE);
                    }
                }


            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }

            @Override
            public void onFinish(int what) {
                ptf.onRefreshComplete();
            }
        });
    }

    /**
     * The binding class calls this for clicks on the settings row, through a debouncing listener.
     */
    @OnClick({R.id.ll_instant_consult_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_instant_consult_setting://实时电话设置
                startActivity(new Intent(this, NowTelSettingActivity.class));

                break;
        }
    }

    // Returns the direct parent ViewGroup if there is one, otherwise the view itself
    private static ViewGroup getParentView(ViewGroup view) {
        if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
            view = (ViewGroup) view.getParent();
            getParentView(view);
        }
        return view;
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventNowTelAc(EventBusUtil messageEvent) {
        String event = messageEvent.getMsg();
        switch (event) {
            case "4"://有请求到来
                // Reads the custom data of the message last stored by the Analysis singleton.
                String customData = Analysis.getInstance().saveMessage().getCustomData();
                JSONObject json = JSON.parseObject(customData);
                // A null parse result gives a null push type, which the check below rejects, so no
                // reload happens.
                String pushProtocol = json == null ? null : json.getString("pushtype");

                // Putting the constant first makes a null push type simply fail the match.
                if ("push002".equals(pushProtocol)) {
                    getHttpData();
                }


                break;

            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        /**更新抢单列表，防止没有刷新出来*/
        super.onResume();
        // Reloading on every resume also covers the first display, since nothing else fetches the
        // list when the screen opens.
        getHttpData();
    }
}
