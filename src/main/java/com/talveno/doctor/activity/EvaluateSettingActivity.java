/*
 * Screen that lists evaluation items fetched from the server and lets the doctor select or
 * deselect them; status "1" marks a selected item. Loading fills datas, shows either the list or
 * an empty-state view, and records the initially selected evaid values in tempIds. A tap flips an
 * item's status unless its isedit is "1". The right-hand "保存" button posts the selected ids and
 * leaves on success. The left button and the back key compare the current selection with tempIds
 * and show a discard dialog when they differ.
 */
package com.talveno.doctor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.DoctorEvaluateAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.listener.OnItemClickListener;
import com.talveno.doctor.model.DoctorEvaluateModel;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.ui.dialog.AlertDialog;
import com.talveno.doctor.utils.HttpUtils;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评估设置
 */
public class EvaluateSettingActivity extends BaseActivity {
    private LinearLayout llNoData;
    private ScrollView scrollView;
    private SwipeMenuRecyclerView mSwipeMenuRecyclerView;
    /**
     * Items shown by the adapter, whose status is changed in place by taps. The reference passed
     * to the adapter in initView is never replaced; loading uses clear and addAll.
     */
    private List<DoctorEvaluateModel> datas = new ArrayList<>();
    private DoctorEvaluateAdapter mAdapter;
    private AlertDialog alertDialog;

    /**
     * Ids selected at save time, rebuilt on every save.
     */
    private List<String> ids = new ArrayList<>();
    /**
     * Ids that were selected when the list loaded; this is the baseline for isChange.
     */
    private List<String> tempIds = new ArrayList<>();


    @Override
    protected int getContentView() {
        return R.layout.activity_evaluate_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scrollView = findView(R.id.scroll_view);
        llNoData = findView(R.id.ll_nodata);
        setTitle("评估设置");
        setRtTitle("保存");
        setRightBtnVisible(true);
        initMenu();
    }

    private void initMenu() {
        // The negative handler does nothing; the positive handler closes the screen and discards
        // any unsaved selection.
        alertDialog = new AlertDialog(this).builder().setTitle("提示")
                .setMsg("您已修改设置，尚未保存，是否退出?")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        remove(EvaluateSettingActivity.this);
                    }
                });
        alertDialog.setCancelable(false);
    }

    @Override
    protected void onClickRight() {
        super.onClickRight();
        // Cleared first so repeated saves do not accumulate ids. For items A("1"), B(""), C("1")
        // the request carries [A, C].
        ids.clear();
        for (int s = 0; s < datas.size(); s++) {
            if (datas.get(s).status.equals("1")) {
                ids.add(datas.get(s).evaid);
            }
        }
        saveMessage();
    }

    private void saveMessage() {
        Map<String, Object> map = new HashMap<>();
        map.put("utoken", SPUtils.getString(this, "utoken"));
        // The whole list goes under one "ids" key in the JSON body.
        map.put("ids", ids);
        String s = JsonUtils.mapToJson(map);
        RequestObject requestObject = new RequestObject("https://service.doctorapp.example/Doctor_API_2_0//User/Personal/saveDoctorEvaluation", s, RequestMethod.POST.toString());
        HttpUtils.request(requestObject, this, new HttpListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onFailed(int what, String error, Object object, Exception e, int networkMillis, long focusStartTimes) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String result = null;
                try {
                    result = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String operate = JsonUtils.getSinglePara(result, "operate");
                // Only "successed" closes the screen; any other outcome leaves it open without a
                // message.
                if (operate.equals("successed")) {

                    remove(EvaluateSettingActivity.this);
                }

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }


    @Override
    protected void initView() {

        mSwipeMenuRecyclerView = findViewById(R.id.recycler_view);
        mSwipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSwipeMenuRecyclerView.setHasFixedSize(true);
        mSwipeMenuRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new DoctorEvaluateAdapter(datas, this);
        mAdapter.setOnItemClickListener(onItemClickListener);
        mSwipeMenuRecyclerView.setAdapter(mAdapter);
        getHttpData();
    }

    @Override
    protected void onClickLeft() {
        // Builds the current selection in the same way as onClickRight, for comparison with the
        // loaded baseline.
        List<String> stringList = new ArrayList<>();
        for (int s = 0; s < datas.size(); s++) {
            if (datas.get(s).status.equals("1")) {
                stringList.add(datas.get(s).evaid);
            }
        }
        if (isChange(stringList, tempIds)) {
            alertDialog.show();
        } else {
            super.onClickLeft();
        }

    }

    private void getHttpData() {
        Map<String, Object> map = new HashMap<>();
        map.put("utoken", SPUtils.getString(this, "utoken"));
        String s = JsonUtils.mapToJson(map);
        RequestObject requestObject = new RequestObject("https://service.doctorapp.example/Doctor_API_2_0//User/Personal/setDoctorEvaluation", s, RequestMethod.POST.toString());
        HttpUtils.request(requestObject, this, new HttpListener() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onFailed(int what, String error, Object object, Exception e, int networkMillis, long focusStartTimes) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String result = null;
                try {
                    result = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.i("test", result);
                String operate = JsonUtils.getSinglePara(result, "operate");
                if (operate.equals("successed")) {
                    String data = JsonUtils.getSinglePara(result, "data");
                    // A missing value or the literal "[]" shows the empty-state view instead of
                    // the list.
                    if (!TextUtils.isEmpty(data) && !data.equals("[]")) {
                        scrollView.setVisibility(View.VISIBLE);
                        llNoData.setVisibility(View.GONE);
                        datas.clear();
                        datas.addAll(JSON.parseArray(data, DoctorEvaluateModel.class));
                        // tempIds is appended to rather than cleared; getHttpData is only called
                        // from initView.
                        for (DoctorEvaluateModel datasModel : datas) {
                            if (datasModel.status.equals("1")) {
                                tempIds.add(datasModel.evaid);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        scrollView.setVisibility(View.GONE);
                        llNoData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }

    /**
     * Reports a change when the sizes differ or the current selection lacks a baseline id, and
     * ignores order. Baseline [A, C] against [C, A] gives false; against [A, B] it gives true
     * because C is missing.
     */
    private boolean isChange(List<String> stringList, List<String> tempList) {
        if (stringList.size() != tempList.size() || !stringList.containsAll(tempList)) {
            return true;
        }
        return false;
    }


    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Positions outside the list are ignored.
            if (position >= 0 && position < datas.size()) {
                // Items with isedit "1" cannot be toggled; the tap only shows a toast.
                if (datas.get(position).isedit.equals("1")) {
                    showToast("此项不可取消");
                } else {
                    // Toggles between "1" and "", then redraws the whole list.
                    if (datas.get(position).status.equals("1")) {
                        datas.get(position).status = "";
                    } else {
                        datas.get(position).status = "1";
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        List<String> stringList = new ArrayList<>();
        for (int s = 0; s < datas.size(); s++) {
            if (datas.get(s).status.equals("1")) {
                stringList.add(datas.get(s).evaid);
            }
        }
        // The key is consumed only for back with unsaved changes; every other case, including back
        // with no changes, uses the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && isChange(stringList, tempIds)) {
            alertDialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
