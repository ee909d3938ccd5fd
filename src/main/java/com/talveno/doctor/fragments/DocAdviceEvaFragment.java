/*
 * Lists a patient's doctor advice in one of two modes chosen by the "iseva" argument: evaluations
 * or treatment plans. initView reads the patient id and mode, registers with EventBus, and calls
 * initHttpData. initHttpData posts the token and id to the mode's endpoint, DES-decrypts the
 * reply, and fills the "next" header and the "history" list. Tapping the next entry opens
 * MultipleOptionsActivity in the same mode, and a matching save event from there triggers a
 * reload.
 */
package com.talveno.doctor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.activity.MultipleOptionsActivity;
import com.talveno.doctor.adapter.docAdviceAdapter.DocAdvEvaHistoryAdapter;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.model.docAdviceModel.EvaHistoryModel;
import com.talveno.doctor.ui.view.MyScrollview;
import com.talveno.doctor.utils.EventBusUtil;
import com.talveno.doctor.utils.HttpUtils;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 医者的意见评价碎片
 */
public class DocAdviceEvaFragment extends BaseFragment {

    @BindView(R.id.reciclerview)
    RecyclerView recyclerView;
    @BindView(R.id.tv_next_time)
    TextView tvNextName;
    @BindView(R.id.tv_next_content)
    TextView tvNextContent;
    @BindView(R.id.tv_history_name)
    TextView tvHistoryName;
    @BindView(R.id.myscrollview)
    MyScrollview myScrollview;
    /**
     * The adapter receives this same list object, so each load clears and refills it in place
     * rather than replacing it.
     */
    private List<EvaHistoryModel> dataList = new ArrayList<>();
    private String patientid;
    /**
     * True selects the evaluation endpoint, texts and event; false selects the treatment-plan
     * ones. getBoolean yields false when the bundle has no "iseva".
     */
    private boolean isEva = false;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_advice_eva;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        patientid = bundle.getString("patientid");
        isEva = bundle.getBoolean("iseva");
        initHttpData();
    }


    /**
     * Only delegates, so BaseFragment's visibility callbacks still fire on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 初始化http数据
     */
    protected void initHttpData() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("utoken", SPUtils.getString(getFragmentContext(), "utoken"));
        paramsMap.put("patientid", patientid);
        String jsonObject = JsonUtils.mapToJson(paramsMap);
        String url;
        // Both endpoints take the same body; for example, with isEva true the request goes to the
        // evaluation path, otherwise to the resolve path.
        if (isEva) {
            url = "https://service.example/Doctor_API_2_0//PatientManage/DoctorAdvice/evaluation";
        } else {
            url = "https://service.example/Doctor_API_2_0//PatientManage/DoctorAdvice/resolve";
        }
        HttpUtils.request(new RequestObject(url, jsonObject, RequestMethod.POST.toString()), getFragmentContext(), new HttpListener() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // If decryption throws, the trace is printed and deStr stays null when handed to
                // getSinglePara.
                String deStr = null;
                try {
                    deStr = SafeUtils.DESdecrypt(response.get(), "CHANGEME");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String result = JsonUtils.getSinglePara(deStr, "operate");
                // Only an "operate" value of "successed" updates the views; any other reply leaves
                // them as they were.
                if (result.equals("successed")) {
                    String data = JsonUtils.getSinglePara(deStr, "data");
                    String next = JsonUtils.getSinglePara(data, "next");
                    String history = JsonUtils.getSinglePara(data, "history");
                    // An absent or "[]" next shows a mode-specific prompt and hides the content
                    // line; onViewClick later reads that GONE state to decide whether a tap
                    // counts.
                    if (TextUtils.isEmpty(next) || CommentUtil.isEquals(next, "[]")) { //处理空数据
                        if (isEva) {
                            tvNextName.setText("此患者尚未评估");
                        } else {
                            tvNextName.setText("添加治疗方案");
                        }
                        tvNextContent.setVisibility(View.GONE);
                    } else {
                        tvNextContent.setVisibility(View.VISIBLE);
                        // next is read as a single object: its createdate becomes the title line
                        // and its option the body text.
                        String nextTime = JsonUtils.getSinglePara(next, "createdate");
                        String nextContent = JsonUtils.getSinglePara(next, "option");
                        tvNextName.setText(nextTime);
                        tvNextContent.setText(nextContent);
                    }

                    // INVISIBLE keeps the history title's space in the layout while the GONE list
                    // collapses entirely.
                    if (TextUtils.isEmpty(history) || CommentUtil.isEquals(history, "[]")) {
                        tvHistoryName.setVisibility(View.INVISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        tvHistoryName.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // history is parsed as a JSON array of EvaHistoryModel items.
                        List<EvaHistoryModel> list = JSONObject.parseArray(history, EvaHistoryModel.class);
                        dataList.clear();
                        dataList.addAll(list);
                        initRecyclerviewData();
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
     * recycleview默认样式
     */
    private void initRecyclerviewData() {
        // Every load that has history installs a fresh layout manager and adapter over dataList,
        // replacing those from earlier loads.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getFragmentContext());
        recyclerView.setLayoutManager(layoutManager);
        DocAdvEvaHistoryAdapter adapter = new DocAdvEvaHistoryAdapter(dataList, getFragmentContext());
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.ll_next_eva})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_next_eva:
                // In evaluation mode a hidden content line means nothing exists to evaluate, so
                // the tap is dropped. In plan mode the same state shows "add a plan" and the tap
                // opens the editor.
                if (isEva && tvNextContent.getVisibility() == View.GONE) { //评估模式下尚无评估内容时不响应点击
                    return;
                }
                Intent intent = new Intent(getFragmentContext(), MultipleOptionsActivity.class);
                // The options screen is always opened in non-music mode from here, with the
                // current mode and patient passed along.
                intent.putExtra("ismusic", false);
                if (isEva) {
                    intent.putExtra("isEva", true);
                } else {
                    intent.putExtra("isEva", false);
                }
                intent.putExtra("patientid", patientid);
                startActivity(intent);
                // overridePendingTransition must follow startActivity to replace that launch's
                // default animation.
                getActivity().overridePendingTransition(R.anim.ac_up, R.anim.ac_no);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventDocAdviceEvaFr(EventBusUtil eventBusUtil) {
        String msg = eventBusUtil.getMsg();
        // Each mode reloads only on its own save event, so "EvaSaveSuccess" refreshes only when
        // isEva is true and "ResolveSaveSuccess" only when it is false; other messages are
        // ignored.
        switch (msg) {
            //评估保存成功
            case "EvaSaveSuccess":
                if (isEva) {
                    initHttpData();
                }
                break;
            //保存治疗方案
            case "ResolveSaveSuccess":
                if (!isEva) {
                    initHttpData();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the destroyed fragment stops receiving save
        // events.
        EventBus.getDefault().unregister(this);
    }
}
