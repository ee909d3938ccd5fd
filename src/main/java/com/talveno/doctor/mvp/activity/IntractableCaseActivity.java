/*
 * Shows one shared case, identified by shareid in the intent URI, with the doctors' discussion
 * below it and a box for sending a message. The header is filled first from the URI's query, then
 * setDetail replaces the patient line with fuller details once the detail view model answers. The
 * discussion is paged by lastmsgid: it starts empty to fetch the newest page, each response stores
 * the id of the page before it, and pulling down requests that earlier page. A sent message is
 * appended locally right after the send call, without waiting for a reply.
 */
package com.talveno.doctor.mvp.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.recyclerview.CaseHistoryAdapter;
import com.talveno.doctor.adapter.recyclerview.IntractableCaseItemAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.mvp.model.CaseHistoryItemModel;
import com.talveno.doctor.mvp.model.CaseHistoryModel;
import com.talveno.doctor.mvp.model.IntractableCaseDetailInfo;
import com.talveno.doctor.mvp.model.IntractableCaseDetailModel;
import com.talveno.doctor.mvp.model.IntractableCaseInnerModel;
import com.talveno.doctor.mvp.model.IntractableCaseitemModel;
import com.talveno.doctor.mvp.viewmodel.CaseHistoryViewModel;
import com.talveno.doctor.mvp.viewmodel.IntractableDetailViewModel;
import com.talveno.doctor.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 疑难病例: 病例详情(分享医生、医院、患者、诊断、病史)与医生们对它的讨论, 下拉加载更早的消息, 可发送消息.
 * 由 IntractableCaseListActivity / DiseaseSearchActivity 以 rong://包名/intractableCase/group?shareid=... 打开
 */
public class IntractableCaseActivity extends BaseActivity {
    private TextView tvDoctor;
    private TextView tvPatient;
    private TextView tvDiagnose;
    private TwinklingRefreshLayout refreshLayout;
    private RecyclerView rcyHistory;
    private EditText etMessage;

    private IntractableDetailViewModel detailViewModel;
    private CaseHistoryViewModel historyViewModel;
    /**
     * Read once from the URI and used for the detail request, every page request and every sent
     * message.
     */
    private String shareid;
    // 空: 取最新一页; 否则取这条消息之前的一页
    private String lastmsgid = "";
    /**
     * diagnoseList and medicalList back their adapters and are cleared and refilled in place on
     * each detail result.
     */
    private List<IntractableCaseitemModel> diagnoseList = new ArrayList<>();
    private IntractableCaseItemAdapter diagnoseAdapter;
    private List<IntractableCaseInnerModel> medicalList = new ArrayList<>();
    private IntractableCaseItemAdapter medicalAdapter;
    private List<CaseHistoryItemModel> historyList = new ArrayList<>();
    private CaseHistoryAdapter historyAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_intractable_case;
    }

    @Override
    protected void initView() {
        Uri uri = getIntent().getData();
        // Every query value below comes from this one URI; a parameter that is absent is returned
        // as null.
        shareid = uri.getQueryParameter("shareid");
        setTitle(uri.getQueryParameter("title"));
        tvDoctor = findView(R.id.tv_case_doctor);
        tvPatient = findView(R.id.tv_case_patient);
        tvDiagnose = findView(R.id.tv_case_diagnose);
        refreshLayout = findView(R.id.case_refresh);
        rcyHistory = findView(R.id.rcy_case_history);
        etMessage = findView(R.id.et_case_message);
        // Filled right away from the URI, so the header shows before the detail request returns.
        tvDoctor.setText("分享医生：" + uri.getQueryParameter("doctorName") + "  " + uri.getQueryParameter("hospital"));
        tvPatient.setText("患者：" + uri.getQueryParameter("patientName"));

        RecyclerView rcyDiagnose = findView(R.id.rcy_case_diagnose);
        rcyDiagnose.setLayoutManager(new LinearLayoutManager(this));
        // Each item adapter gets one list and null for the other, with 1 for the diagnose items
        // and 0 for the medical items as the first argument.
        diagnoseAdapter = new IntractableCaseItemAdapter(1, this, null, diagnoseList);
        rcyDiagnose.setAdapter(diagnoseAdapter);
        RecyclerView rcyMedical = findView(R.id.rcy_case_medical);
        rcyMedical.setLayoutManager(new LinearLayoutManager(this));
        medicalAdapter = new IntractableCaseItemAdapter(0, this, medicalList, null);
        rcyMedical.setAdapter(medicalAdapter);
        rcyHistory.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new CaseHistoryAdapter(this, historyList);
        rcyHistory.setAdapter(historyAdapter);

        // Only pull-down is enabled, because paging on this screen moves toward older messages,
        // not newer ones.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // 下拉加载更早的消息
                historyViewModel.getHttpData(shareid, lastmsgid);
            }
        });
        findView(R.id.btn_case_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
        initData();
    }

    private void initData() {
        detailViewModel = ViewModelProviders.of(this).get(IntractableDetailViewModel.class);
        historyViewModel = ViewModelProviders.of(this).get(CaseHistoryViewModel.class);
        detailViewModel.getData().observe(this, new Observer<IntractableCaseDetailModel>() {
            @Override
            public void onChanged(IntractableCaseDetailModel model) {
                // A null detail is reported as a network problem and leaves the header as it was
                // filled from the URI.
                if (model == null) {
                    showToast("请检查您的网络");
                    return;
                }
                setDetail(model);
            }
        });
        historyViewModel.getData().observe(this, new Observer<CaseHistoryModel>() {
            @Override
            public void onChanged(CaseHistoryModel model) {
                // Stops the refresh indicator before any check, so a null or empty load does not
                // leave the pull-down spinning.
                refreshLayout.finishRefreshing();
                if (model == null) {
                    return;
                }
                // A null or empty page becomes an empty list, so the steps below need no null
                // checks.
                List<CaseHistoryItemModel> lists = CommentUtil.isEmpty(model.lists) ? new ArrayList<>() : model.lists;
                // lastmsgid is still empty only for the first page, which replaces the whole list;
                // later pages are handed to insertData instead.
                if (TextUtils.isEmpty(lastmsgid)) {
                    // 最新一页: 显示到最后一条
                    historyList.clear();
                    historyList.addAll(lists);
                    historyAdapter.notifyDataSetChanged();
                    rcyHistory.scrollToPosition(historyList.size() - 1);
                } else {
                    historyAdapter.insertData(lists);
                }
                // Stored after the page is applied, so the test above sees the cursor of the
                // request just answered. If the server sends an empty lastmsgid, the next pull
                // reloads the newest page and replaces the list.
                lastmsgid = model.lastmsgid;
            }
        });
        // Both requests start together, so the detail and history results can arrive in either
        // order.
        detailViewModel.getBaseInfoData(shareid);
        historyViewModel.getHttpData(shareid, lastmsgid);
    }

    /**
     * The lists are cleared even when the model has no diagnose or medical part, so a partial
     * answer empties them.
     */
    private void setDetail(IntractableCaseDetailModel model) {
        IntractableCaseDetailInfo info = model.info;
        if (info != null) {
            // Replaces the URI-based patient line with name, gender, birthday and profession, then
            // phone and address on a second line.
            tvPatient.setText("患者：" + info.name + "  " + info.gender + "  " + info.birthday + "  " + info.profession
                    + "\n电话：" + info.mobile + "  地址：" + info.address);
        }
        diagnoseList.clear();
        if (model.diagnose != null) {
            // The diagnose title is set only when diagnose is present; otherwise the earlier text
            // stays.
            tvDiagnose.setText(model.diagnose.title);
            if (!CommentUtil.isEmpty(model.diagnose.items)) {
                diagnoseList.addAll(model.diagnose.items);
            }
        }
        diagnoseAdapter.notifyDataSetChanged();
        medicalList.clear();
        if (!CommentUtil.isEmpty(model.medical)) {
            medicalList.addAll(model.medical);
        }
        medicalAdapter.notifyDataSetChanged();
    }

    private void sendMessage() {
        // Trimmed first, so a message of only spaces counts as empty.
        String content = etMessage.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入消息内容");
            return;
        }
        // No result of this send is observed here, and the local echo below is added in every
        // case.
        detailViewModel.setTxtMessage(shareid, content);
        // The echo is built from "right", the doctor_name stored in SPUtils, the content and two
        // nulls.
        historyList.add(new CaseHistoryItemModel("right", SPUtils.getString(this, "doctor_name"), null, content, null));
        historyAdapter.notifyDataSetChanged();
        rcyHistory.scrollToPosition(historyList.size() - 1);
        // Cleared only after the content has been captured and echoed.
        etMessage.setText("");
    }
}
