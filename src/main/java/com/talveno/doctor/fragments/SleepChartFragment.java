/*
 * Shows a patient's sleep-monitoring results for one evaluation as a grid of standard scores and a
 * horizontally scrolling bar chart drawn beside a y-axis view. initView reads the patient and
 * evaluation ids, then initHttpData posts them with the stored token. The success callback
 * decrypts and parses the reply, fills the score grid, and either builds one BarChartModel per
 * hidden-data entry for initChartRecyclerView or switches to the empty-state view. Tapping a bar
 * opens OneWebViewActivity with the same ids plus that bar's x label.
 */
package com.talveno.doctor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.activity.OneWebViewActivity;
import com.talveno.doctor.adapter.SleepChartScoreAdapter;
import com.talveno.doctor.adapter.docAdviceAdapter.BarChartNewAdapter;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.BarChartModel;
import com.talveno.doctor.model.BarChartScoreModel;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.ui.view.chart.BarChartAxisXY;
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

/**
 *   自 画柱状图 ~~
 *   睡眠监测
 * */
public class SleepChartFragment extends BaseFragment {

    /**
     * Two-column grid of standard score cards, filled by initStandardRcy from chartScoreModels.
     */
    @BindView(R.id.score_reciclerview)
    RecyclerView recyclerView;

    /**
     * Receives the y-axis labels, and its getYAxisHeight is the pixel height used to scale the
     * bars.
     */
    @BindView(R.id.lineCharAxisY)
    BarChartAxisXY lineCharAxisY;
    /**
     * Horizontally scrolling list that holds one bar per chart entry.
     */
    @BindView(R.id.chart_rcy)

    RecyclerView chatRcy;

    /**
     * Backing list shared with SleepChartScoreAdapter. Each successful response clears and refills
     * this same list instead of replacing it.
     */
    private List<BarChartScoreModel> chartScoreModels = new ArrayList<>();

    //标准化评分上面title
    @BindView(R.id.title)
    TextView tvTitle;

    //标准化评分上面subtitle
    @BindView(R.id.subtitle)
    TextView tvSubTitle;

    /**
     * Shown instead of the chart when the response's x-axis array is "[]".
     */
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    @BindView(R.id.rl_show_bar)
    RelativeLayout rlShowBar;


    /**
     * Both come from the fragment arguments. They are reused for the request body and for the
     * extras sent when a bar is tapped.
     */
    private String patientid,evaid;
    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_sleep_chart;
    }

    @Override
    protected void initView() {

        // The fragment must be created with an arguments bundle that holds "patientid" and
        // "evaid". A missing key gives a null id, which is then sent as is.
        Bundle arguments = getArguments();
        patientid = arguments.getString("patientid");
        evaid = arguments.getString("evaid");

        initHttpData();
    }

    /**
     * The request body maps the token stored under "utoken", patientid and evaid to JSON, and it
     * is sent as a POST.
     */
    protected void initHttpData(){
        Map<String,String> posParamsParentMap = new HashMap<>();
        String utoken = SPUtils.getString(getFragmentContext(), "utoken");
        posParamsParentMap.put("utoken",utoken);
        posParamsParentMap.put("patientid",patientid);
        posParamsParentMap.put("evaid",evaid);

        String jsonStr = JsonUtils.mapToJson(posParamsParentMap);
        RequestObject requestObject = new RequestObject("https://service.sleepclinic.example/Doctor_API_2_0//PatientManage/PatientCount/evaData", jsonStr, RequestMethod.POST.toString());

        // Only onSucceed acts. The start, failure and finish callbacks are empty, so a failed
        // request leaves the views as the layout shows them.
        HttpUtils.request(requestObject, getFragmentContext(), new HttpListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String json = null;
                try {
                    // The body is decrypted before any parsing. If decryption throws, the stack
                    // trace is printed and json stays null.
                    json = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.i("AAAAA","返回数据 evaId "+evaid);

                // The reply is used only when its "operate" field equals "successed". Any other
                // status leaves the screen untouched.
                String status = JsonUtils.getSinglePara(json, "operate");
                if (status.equals("successed")){

                    String data = JsonUtils.getSinglePara(json, "data");
                    String title = JsonUtils.getSinglePara(data,"title");
                    String subtitle = JsonUtils.getSinglePara(data,"subtitle");

                    // An empty or missing title or subtitle keeps whatever text the view already
                    // shows.
                    if (!TextUtils.isEmpty(title)){
                        tvTitle.setText(title);
                    }
                    if (!TextUtils.isEmpty(subtitle)){
                        tvSubTitle.setText(subtitle);
                    }
                    //标准评分表
                    String standardsStrArray = JsonUtils.getSinglePara(data,"standards");
                    // A standards array of "[]" skips the grid, so earlier scores remain.
                    // Otherwise the array is parsed into BarChartScoreModel items and copied into
                    // the shared list.
                    if (!CommentUtil.isEquals(standardsStrArray, "[]")) {
                        List<BarChartScoreModel> standardsList = JSONObject.parseArray(standardsStrArray,BarChartScoreModel.class);

                        chartScoreModels.clear();
                        chartScoreModels.addAll(standardsList);
                        initStandardRcy();
                    }


                    String xaxisStrArray = JsonUtils.getSinglePara(data,"xaxis");
                    // The x-axis array chooses between chart and empty state. A non-empty array
                    // shows rlShowBar and hides llNoData, and "[]" does the reverse.
                    if (!CommentUtil.isEquals(xaxisStrArray, "[]")) {
                        rlShowBar.setVisibility(View.VISIBLE);
                        llNoData.setVisibility(View.GONE);
                        List<String> xaxis = JSONObject.parseArray(xaxisStrArray, String.class);
                        String hiddendataStr = JsonUtils.getSinglePara(data,"hiddendata");
                        List<String> hiddendataList = JSONObject.parseArray(hiddendataStr, String.class);


                        String yaxisStr = JsonUtils.getSinglePara(data,"yaxis");

                        List<String> yaxisStrList = JSONObject.parseArray(yaxisStr, String.class);

                        String pointsdataStr = JsonUtils.getSinglePara(data,"pointsdata");
                        List<String> pointsdataList = JSONObject.parseArray(pointsdataStr, String.class);



                        // The labels are copied into a new list before they go to the axis view,
                        // so the axis holds a list separate from yaxisStrList.
                        List<String> yaxisInts = new ArrayList<>();

                        yaxisInts.addAll(yaxisStrList);

                        lineCharAxisY.setLable(yaxisInts);


                        List<BarChartModel> lines = new ArrayList<>();
                        // The loop length comes from hiddendataList, and the same index reads
                        // pointsdata and xaxis. Those two arrays therefore need at least as many
                        // entries. For example, three entries each give three bars built from
                        // (hidden[i], points[i], x[i]).
                        for (int i = 0;i < hiddendataList.size();i++){
                            String statusData = hiddendataList.get(i);
                            String pointData = pointsdataList.get(i);
                            String xStr = xaxis.get(i);

                            BarChartModel chartModel = new BarChartModel(statusData,pointData,xStr);
                            lines.add(chartModel);
                        }


                        // The last y-axis label must parse as a float and becomes the chart
                        // maximum. For example, labels "0", "60", "120" give 120. The same value
                        // is passed as both maxY and maxVal.
                        float maxMinute = Float.parseFloat(yaxisStrList.get(yaxisStrList.size() - 1));
                        initChartRecyclerView(lines,maxMinute,maxMinute);
                    }else {
                        rlShowBar.setVisibility(View.GONE);
                        llNoData.setVisibility(View.VISIBLE);
                    }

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

    /**
     * Lays the shared chartScoreModels list out in two columns, with a new adapter created on each
     * call.
     */
    private void initStandardRcy(){
        System.out.println("initStandardRcy size==="+chartScoreModels.size());
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getFragmentContext(),2);
        recyclerView.setLayoutManager(gridLayoutManager);
        SleepChartScoreAdapter sleepChartScoreAdapter = new SleepChartScoreAdapter(chartScoreModels,getFragmentContext());
        recyclerView.setAdapter(sleepChartScoreAdapter);
    }

    /**
     * The bar height given to the adapter is axis height × maxY / maxVal. Since the caller passes
     * equal values, this equals the axis height, for example 600 px × 120 / 120 = 600.
     */
    private void  initChartRecyclerView(List<BarChartModel> lines, float maxY, float maxVal) {
        //横向滑动的ChartRecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getFragmentContext(), RecyclerView.HORIZONTAL, false);
        chatRcy.setLayoutManager(linearLayoutManager);

        // The height is computed once now and again on demand through BigBarHeightSource. This
        // lets the adapter re-read it later, when getYAxisHeight may return a different value.
        BarChartNewAdapter barChartAdapter = new BarChartNewAdapter(lines, chatRcy,  getFragmentContext(), maxY, (int) (lineCharAxisY.getYAxisHeight() * maxY / maxVal), new BarChartNewAdapter.BigBarHeightSource() {
            @Override
            public int getBigBarHeight() {
                return (int) (lineCharAxisY.getYAxisHeight() * maxY / maxVal);
            }
        });
        chatRcy.setAdapter(barChartAdapter);
        //直接将列表中最后一个数据显示出来的方式
        chatRcy.scrollToPosition(lines.size() - 1);

        barChartAdapter.setOnItemClickListener(new BarChartNewAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped bar's x label goes out as "webview_evatime", together with both ids
                // and a flag that marks the chart as the source.
                Intent intent = new Intent(getFragmentContext(),OneWebViewActivity.class);
                intent.putExtra("webview_patientid",patientid);

                intent.putExtra("webview_evaid",evaid);

                intent.putExtra("webview_evatime",lines.get(position).x);
                intent.putExtra("webview_isFromChart",true);
                startActivity(intent);
            }
        });

    }

}
