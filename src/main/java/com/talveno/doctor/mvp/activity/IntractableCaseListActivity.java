package com.talveno.doctor.mvp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.recyclerview.IntractableCaseListAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.listener.OnItemClickListener;
import com.talveno.doctor.mvp.model.IntractableListModel;
import com.talveno.doctor.retrofit.HsmCallBack;
import com.talveno.doctor.retrofit.RetrofitSingleton;
import com.talveno.doctor.ui.view.VersionNewNoDataView;
import com.talveno.doctor.utils.StatusBarUtil;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class IntractableCaseListActivity extends BaseActivity {
    private static final String TAG = "IntractableCaseListActi";
    @BindView(R.id.img_left_back)
    ImageView imgLeftBack;
    @BindView(R.id.img_msg)
    ImageView imgMsg;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rcy_patient)
    RecyclerView rcyPatient;
    @BindView(R.id.no_data)
    VersionNewNoDataView noData;
    @BindView(R.id.ll_have_data)
    LinearLayout llHaveData;
    private List<IntractableListModel> dataList = new ArrayList<>();
    private IntractableCaseListAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_intractable_case_list;
    }

    @Override
    protected void initView() {
        // The status bar is set to white only when the base class's light-status-bar flag is on.
        if (isLightStatusBar)
            StatusBarUtil.setWindowStatusBarColor(this, Color.WHITE);
        goneTitle(true);

        // The list is loaded once per creation of this screen.
        getHttpData();
    }

    @OnClick({R.id.img_left_back, R.id.img_msg, R.id.ll_search})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_left_back:
                remove(this);
                break;

            case R.id.ll_search://按患者姓名搜索
                Intent intent = new Intent(IntractableCaseListActivity.this, DiseaseSearchActivity.class);

                // These extras tell DiseaseSearchActivity which kind of search to run and what
                // hint to show.
                intent.putExtra("come_from", "TYPE_OF_INTRACTABLE");
                intent.putExtra("text_hint", "按患者姓名搜索");
                startActivity(intent);
                break;
        }
    }

    private void initRecyclerView() {
        // An empty result shows the no-data view and hides the list container.
        if (CommentUtil.isEmpty(dataList)) {
            noData.setVisibility(View.VISIBLE);
            llHaveData.setVisibility(View.GONE);
        } else {
            noData.setVisibility(View.GONE);
            llHaveData.setVisibility(View.VISIBLE);
            // The adapter is created only on the first non-empty load, and later loads just notify
            // it. This works because onSuccess refills dataList in place, so the list stays the
            // same object that was passed to the adapter.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                rcyPatient.setLayoutManager(layoutManager);
                adapter = new IntractableCaseListAdapter(this, dataList);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // 跳转到融云聊天页面
                        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon().appendPath("intractableCase")
                                .appendPath(Conversation.ConversationType.GROUP.getName().toLowerCase())
                                .appendQueryParameter("targetId", dataList.get(position).groupid)
                                .appendQueryParameter("title", "疑难病例")
                                .appendQueryParameter("shareid", dataList.get(position).shareid)
                                .appendQueryParameter("doctorName", dataList.get(position).doctorname)
                                .appendQueryParameter("hospital", dataList.get(position).hospital)
                                .appendQueryParameter("patientName", dataList.get(position).name)
                                .appendQueryParameter("senderUserId", dataList.get(position).unquid)
                                .build();
                        // The URI path holds "intractableCase" and the lower-cased group
                        // conversation type name. Its query values are read from the tapped row at
                        // tap time.
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                });
                rcyPatient.setAdapter(adapter);
            }
        }

    }

    private void getHttpData() {
        HsmCallBack<List<IntractableListModel>> callBack = new HsmCallBack<List<IntractableListModel>>() {
            @Override
            protected void onSuccess(Call<List<IntractableListModel>> call, List<IntractableListModel> data) {
                // Clearing and adding keeps the same list object instead of replacing it, which
                // the adapter set up in initRecyclerView depends on.
                dataList.clear();
                dataList.addAll(data);
                initRecyclerView();
            }

            @Override
            protected void onFailed(Call<List<IntractableListModel>> call, Throwable t) {
                // The base failure handling runs first, then the network toast.
                super.onFailed(call, t);
                showToast("请检查您的网络");
            }
        };
        RetrofitSingleton.get(true).getCaseLists("").enqueue(callBack);
    }
}
