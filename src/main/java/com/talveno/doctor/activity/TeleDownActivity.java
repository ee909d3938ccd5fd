/*
 * Lists today's appointments in one of two modes chosen by the "key" extra: "0" for phone
 * appointments, any other value for offline visits. The mode sets the title, the request URL and
 * which detail screen a tapped row opens, and it is forwarded to the schedule screen and the
 * my-appointments screen. getHttpData posts the stored utoken, decrypts the reply and replaces the
 * list, then sizes the ListView to fit all its rows, because the list sits inside a
 * pull-to-refresh ScrollView. A pull-down and an EventBus message "11" both reload the data.
 */
package com.talveno.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.PatientDownAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.PatientDownModel;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.utils.EventBusUtil;
import com.talveno.doctor.utils.HttpUtils;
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

/**
 * 线下沟通 和 电话预约 的页面
 */
public class TeleDownActivity extends BaseActivity implements View.OnClickListener {

    private ListView list;
    private PatientDownAdapter adapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private List<PatientDownModel> datas = new ArrayList<>();
    private PullToRefreshScrollView scrollView;
    private String key;//口径，0：电话预约跳进本页面；1：切换至线下沟通
    private TextView title;
    private String url;//请求数据url

    @Override
    protected int getContentView() {
        return R.layout.activity_tele_down;
    }

    /**
     * The right title button opens MyTeleActivity in the same mode.
     */
    @Override
    protected void onClickRight() {
        super.onClickRight();
        //我的预约
        Intent intent = new Intent(this, MyTeleActivity.class);
        intent.putExtra("key", key);
        startActivity(intent);
    }

    @Override
    protected void initView() {
        //接受口径
        key = getIntent().getStringExtra("key");
        title = findViewById(R.id.patient_down_title);
        // A missing "key" extra leaves key null, and this call then throws, so the launching
        // intent must set it.
        if (key.equals("0")) {
            setTitle("电话预约咨询");
            url = "https://api.clinic-service.example/Doctor_API_2_0//Home/AppointCall/queryTodayAppoint";
        } else {
            setTitle("线下沟通咨询");
            url = "https://api.clinic-service.example/Doctor_API_2_0//Home/Visit/queryTodayAppoint";
            title.setText("设置我的线下咨询时间表");
        }
        //显示右边
        setRightBtnVisible(true);
        setRtTitle("我的预约");
        findViewById(R.id.patient_down_title_into).setOnClickListener(this);//进入时间表设置
        list = findViewById(R.id.patient_down_list);
        // Shown in place of the list whenever the adapter has no rows.
        View patient_no_tele = View.inflate(this, R.layout.no_patient, null);//无内容
        adapter = new PatientDownAdapter(datas, this, key);
        setEmptyView(list, patient_no_tele);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (key.equals("0")) {//电话预约
                    Bundle bundle = new Bundle();
                    // datas.get((int) id) relies on the adapter's item id being the row's index
                    // into datas.
                    bundle.putSerializable("model", datas.get((int) id));
                    // The phone detail screen receives the whole model plus key "1", and the chat
                    // target is the row's tokenid.
                    bundle.putString("key", "1");
                    Intent intent = new Intent(TeleDownActivity.this, NowTelDataActivity.class);
                    intent.putExtra("ConversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase());
                    intent.putExtra("targetId", TeleDownActivity.this.datas.get((int) id).tokenid);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {//线下咨询
                    Bundle bundle = new Bundle();
                    // The offline detail screen receives only the tokenid and visitid strings.
                    bundle.putString("tokenid", TeleDownActivity.this.datas.get((int) id).tokenid);
                    bundle.putString("visitid", TeleDownActivity.this.datas.get((int) id).visitid);
                    Intent intent = new Intent(TeleDownActivity.this, DownLookActivity.class);
                    intent.putExtra("ConversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase());
                    intent.putExtra("targetId", TeleDownActivity.this.datas.get((int) id).tokenid);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        //添加下拉刷新
        scrollView = findViewById(R.id.pull_refresh_scrollview_down);
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getHttpData();

            }

            // Loading more rows is not supported; a pull-up does nothing.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });
        // First load when the screen opens; later loads replace the rows rather than append to
        // them.
        getHttpData();

    }


    //    获取网络数据
    private void getHttpData() {
        Map<String, String> map = new HashMap<>();
        map.put("utoken", SPUtils.getString(this, "utoken"));
        String queryTodayAppoint = JsonUtils.mapToJson(map);
        // The url field, set in initView, selects the phone or the offline endpoint.
        HttpUtils.request(new RequestObject(url, queryTodayAppoint, RequestMethod.POST.toString()), this, new HttpListener() {

            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String operate = null;
                String result = null;
                try {
                    // The reply is DES-encrypted; if decryption throws, result stays null and is
                    // still parsed below.
                    result = SafeUtils.DESdecrypt(response.get(), "PLACEHOLDER_DES_KEY");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                operate = JsonUtils.getSinglePara(result, "operate");
                // Only "successed" replaces the rows; on any other reply the old rows stay as they
                // were.
                if (operate.equals("successed")) {
                    String data = JsonUtils.getSinglePara(result, "data");
                    datas.clear();
                    // parseArray turns the data JSON array into models, one per row.
                    datas.addAll(JSONObject.parseArray(data, PatientDownModel.class));
                    adapter.notifyDataSetChanged();
                    // Recomputed after every refill, because the ListView does not scroll by
                    // itself inside the ScrollView.
                    setListViewHeightBasedOnChildren();
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }

            @Override
            public void onFinish(int what) {
                // Stops the pull-to-refresh indicator once the request ends.
                scrollView.onRefreshComplete();
            }
        });
    }

    /**
     * 设置显示空view  没有内容时候显示
     */
    public static void setEmptyView(ListView target, View emptyResource) {
        // The first call builds a full-size FrameLayout holding emptyResource, adds it to an
        // ancestor of the list and registers it as the list's empty view. Later calls reuse that
        // frame and only swap its content.
        if (null == target.getEmptyView()) {
            FrameLayout emptyLayout = new FrameLayout(target.getContext());
            emptyLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            emptyResource.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            emptyLayout.addView(emptyResource);
            emptyResource.setVisibility(View.VISIBLE);
            ((ViewGroup) getParentView((ViewGroup) target.getParent())).addView(emptyLayout);
            target.setEmptyView(emptyLayout);
        } else {
            FrameLayout emptyLayout = (FrameLayout) target.getEmptyView();
            // The previous empty content is removed, so only emptyResource is shown.
            emptyLayout.removeAllViews();
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.addView(emptyResource);
        }
    }

    private static ViewGroup getParentView(ViewGroup parent) {

        // Returns parent's own parent when that is a ViewGroup; otherwise it returns parent
        // itself.
        if (null != parent.getParent() && parent.getParent() instanceof ViewGroup) {
            parent = (ViewGroup) parent.getParent();
            getParentView(parent);
        }
        return parent;

    }


    /**
     * 重新计算ListView的高度，解决ScrollView和ListView两个View都有滚动的效果，在嵌套使用时起冲突的问题
     *
     */
    public void setListViewHeightBasedOnChildren() {
        // 获取ListView对应的Adapter
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        // Each row is built through the adapter, measured with an unspecified size (0, 0), and its
        // height is added to the total.
        for (int i = 0, len = adapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = adapter.getView(i, null, list);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = list.getLayoutParams();
        // Dividers sit only between rows, hence count - 1: three rows of 100 px with a 2 px
        // divider give 300 + 2 * 2 = 304.
        params.height = (totalHeight + (list.getDividerHeight() * (adapter.getCount() - 1)));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        list.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the schedule setup for the current mode; any key other than "0" is sent as
            // "1".
            case R.id.patient_down_title_into:
                //设置电话预约/线下沟通时间组
                Intent intent = new Intent(this, DownPlanActivity.class);
                if (key.equals("0")) {
                    //电话预约
                    intent.putExtra("key", "0");
                } else {
                    //线下沟通
                    intent.putExtra("key", "1");
                }
                startActivity(intent);
                break;

            default:
                break;
        }
    }


    /**
     * 处理订阅消息
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventTelDownAc(EventBusUtil event) {
        // Message "11" from another screen triggers a reload; all other messages are ignored.
        switch (event.getMsg()) {
            case "11":
                getHttpData();
                break;

            default:
                break;
        }
    }


}
