/*
 * Shows the doctor's recently evaluated patients as a paged list, with pull-to-refresh, load-more,
 * opening a patient, and following or unfollowing one. initView registers with EventBus,
 * subscribes to an activity-scoped view model's LiveData and requests the first page; each
 * response reaches setData through that observer. The `page` field is the shared cursor: an empty
 * value makes the next response replace the list, and any other value makes it append. Bus events
 * keep follow flags in step with other screens, reload from the start, or insert a pushed patient
 * at the top.
 */
package com.talveno.doctor.mvp.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.MessageManager.Analysis;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.recyclerview.PatientRecentEvaAdapter;
import com.talveno.doctor.chat.imagetext.PatientDataActivity;
import com.talveno.doctor.fragments.BaseFragment;
import com.talveno.doctor.mvp.model.PatientNewModel;
import com.talveno.doctor.mvp.model.PatientRecentEvaModel;
import com.talveno.doctor.mvp.viewmodel.PatientFrViewModel;
import com.talveno.doctor.ui.view.header.MyPullToRefreshHeader;
import com.talveno.doctor.utils.EventBusUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近评估的患者列表
 */
public class PatientRecentEvaFragment extends BaseFragment {

    private static final String TAG = "PatientRecentEvaFragmen";

    @BindView(R.id.rcy_recent_eva)
    RecyclerView rcyRecentEva;
    @BindView(R.id.recent_refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_patient)
    View tvNoPatient;
    /**
     * Passed by reference into the adapter, so any change here becomes visible only after the
     * matching notify call.
     */
    private List<PatientNewModel> dataList = new ArrayList<>();
    private PatientRecentEvaAdapter adapter;
    private PatientFrViewModel viewModel;
    /**
     * Paging cursor sent with each request: "" asks for the first page and makes setData clear the
     * list; otherwise it holds the cursor returned by the last response.
     */
    private String page = "";
    /**
     * Captured in onAttach and used as the view model's scope, so the view model and its LiveData
     * outlive this fragment's view.
     */
    private FragmentActivity activity;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.view_patient_recent;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a FragmentActivity.
        activity = (FragmentActivity) context;
    }

    @Override
    protected void initView() {
        // Registration is undone in onDestroyView; without that, registering again on a recreated
        // view would make EventBus throw. initData must run before getHttpData, because it assigns
        // viewModel.
        EventBus.getDefault().register(this);
        initData();
        getHttpData();
    }

    private void initData() {
        viewModel = ViewModelProviders.of(activity).get(PatientFrViewModel.class);
        // The LiveData belongs to the activity-scoped view model, so this check stops a second
        // observer being added on a recreated view; if any observer is already present, this call
        // adds none.
        if (!viewModel.recentEvaModelMutableLiveData.hasObservers()) {
        viewModel.recentEvaModelMutableLiveData.observe(this, new Observer<PatientRecentEvaModel>() {
            @Override
            public void onChanged(PatientRecentEvaModel data) {
                // A null result skips setData but still ends the refresh and load animations
                // below.
                if (data != null) {
                    setData(data);
                }
                if (refreshLayout != null) {
                    // Both indicators are ended because the observer cannot tell whether a refresh
                    // or a load-more produced the data. The inner null check matters because the
                    // views may be unbound within the 500 ms delay.
                    refreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefreshing();
                                refreshLayout.finishLoadmore();
                            }
                        }
                    }, 500);
                }
            }
        });
        }
        MyPullToRefreshHeader header = new MyPullToRefreshHeader(getFragmentContext(), null, 0);
        refreshLayout.setHeaderView(header);
        LoadingView loadingView = new LoadingView(getFragmentContext());
        refreshLayout.setBottomView(loadingView);

        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setHeaderHeight(70);
        refreshLayout.setMaxHeadHeight(150);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Clearing the cursor makes setData replace the list instead of appending to it.
                page = "";
                getHttpData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                Log.d(TAG, "loadMore: ");
                // Keeps the current cursor, so the response is appended to the list.
                getHttpData();
            }
        });
    }

    /**
     * Example: page is "", and the response has 10 users with page "2". The list is cleared, 10
     * rows are added and page becomes "2". The next load-more sends "2" and appends.
     */
    private void setData(PatientRecentEvaModel data) {
        if (TextUtils.equals(page, "")) {
            dataList.clear();
        }

        dataList.addAll(data.userlist);
        page = data.page;
        // The refresh layout's target is pointed at whichever view is visible, the list or the
        // empty placeholder.
        refreshLayout.setTargetView(rcyRecentEva);
        rcyRecentEva.setVisibility(View.VISIBLE);
        tvNoPatient.setVisibility(View.GONE);
        // Tested after merging, so the placeholder appears only when the whole accumulated list is
        // empty, not when one page returns nothing.
        if (CommentUtil.isEmpty(dataList)) {
            refreshLayout.setTargetView(tvNoPatient);
            rcyRecentEva.setVisibility(View.GONE);
            tvNoPatient.setVisibility(View.VISIBLE);
            return;
        }
        // The adapter is created only on the first non-empty result. Later results attach it to a
        // recreated list when needed and notify it.
        if (adapter != null) {
            if (rcyRecentEva.getAdapter() != adapter) {
                // A recreated RecyclerView has no layout manager either, so one is set before the
                // adapter is reattached.
                rcyRecentEva.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
                rcyRecentEva.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
            return;
        }

        adapter = new PatientRecentEvaAdapter(getFragmentContext(), dataList, false);
        LinearLayoutManager manager = new LinearLayoutManager(getFragmentContext());
        rcyRecentEva.setLayoutManager(manager);
        // Must come before setAdapter, because RecyclerView throws if stable ids change while the
        // adapter has observers.
        adapter.setHasStableIds(true);
        rcyRecentEva.setAdapter(adapter);
        adapter.setOnItemClickListener(new PatientRecentEvaAdapter.onItemClickListener() {
            @Override
            public void onClickItem(View v, int position) {
                Bundle bd = new Bundle();
                // Opens the patient screen for a private conversation, with targetId taken from
                // the clicked row's tokenid.
                bd.putInt("type", 0);

                Intent intent = new Intent(mActivity, PatientDataActivity.class);
                intent.putExtra("ConversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase());
                intent.putExtra("targetId", dataList.get(position).tokenid);
                intent.putExtras(bd);
                mActivity.startActivity(intent);
            }

            @Override
            public void onClickFocus(View v, int pos, boolean isfoucs) {
                // Example: isfoucs true gives type "0". On success, the row's isfocus becomes "0"
                // and the cancel-follow toast is shown.
                String type = isfoucs ? "0" : "1";
                viewModel.focusPatient(String.valueOf(dataList.get(pos).patientid), type, new PatientFrViewModel.OnFocusListener() {
                    @Override
                    public void onFocus(String msg) {
                        // An empty msg means success; any other text is shown as the error and the
                        // row is left unchanged.
                        if (TextUtils.isEmpty(msg)) {
                            dataList.get(pos).isfocus = type;
                            if (TextUtils.equals(type, "0")) {
                                showToast("取消关注成功");
                            } else {
                                showToast("关注成功");
                            }
                            if (adapter != null) {
                                adapter.notifyItemChanged(pos);
                                // Lets other subscribers update the same patient's follow state;
                                // it is sent only when the adapter exists.
                                EventBus.getDefault().post(new EventBusUtil("recent_eva_focus_change"));
                            }
                        } else {
                            showToast(msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * The result arrives asynchronously through the LiveData observer set in initData, not as a
     * return value.
     */
    private void getHttpData() {
        viewModel.getRecentEvaData(page);
    }

    /**
     * Delivered on the main thread because every branch touches dataList and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventRecentEvaFragment(EventBusUtil eventBusUtil) {
        String msg = eventBusUtil.getMsg();
        switch (msg) {
            case "all_focus_change":
                // Unboxing cast: it throws if obj is null or not an Integer. Only the first row
                // with a matching patientid is updated.
                int userPhysicalId = (int) eventBusUtil.getObj();
                String isfocus = (String) eventBusUtil.getSecObj();
                for (int i = 0; i < dataList.size(); i++) {

                    if (dataList.get(i).patientid == userPhysicalId) {
                        dataList.get(i).isfocus = isfocus;
                        if (adapter != null) {
                            adapter.notifyItemChanged(i);
                        }
                        break;
                    }
                }
                break;
            // Reloads from the first page, replacing the current list.
            case "1":
                page = "";
                getHttpData();
                break;
            case "4": {
                // Reads the custom data of the last saved message. Only a "push001" pushtype
                // inserts the parsed patient at the top. There is no check for an entry with the
                // same patient already in the list.
                String content = Analysis.getInstance().saveMessage().getCustomData();
                String pushtype = TextUtils.isEmpty(content) ? null : JSON.parseObject(content).getString("pushtype");
                if ("push001".equals(pushtype)) {
                    PatientNewModel patientModel = JSON.parseObject(content, PatientNewModel.class);
                    dataList.add(0, patientModel);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded so the call is skipped when this instance is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
