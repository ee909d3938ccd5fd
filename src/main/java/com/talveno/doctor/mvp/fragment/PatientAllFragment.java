/*
 * Shows every patient in collapsible groups inside a floating-group expandable list, with
 * pull-to-refresh. initView registers for EventBus, subscribes to the activity-scoped
 * PatientFrViewModel and then requests data for the current type. Results come back through
 * typePatientDataLiveDatas into setData, which adds load-more placeholder rows, builds the adapter
 * on first use and expands a group. A type selection, a pull to refresh and the EventBus messages
 * "1" and "recent_eva_focus_change" all trigger a new fetch. Taps on a placeholder or an empty
 * group page in more patients through addMore, and taps on other rows open PatientDataActivity.
 * setData, addMore and the focus callback all change the same datas list.
 */
package com.talveno.doctor.mvp.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;
import com.talveno.doctor.MessageManager.Analysis;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.PatientGroupAdapter;
import com.talveno.doctor.chat.imagetext.PatientDataActivity;
import com.talveno.doctor.fragments.BaseFragment;
import com.talveno.doctor.mvp.model.PatientAllTypeModel;
import com.talveno.doctor.mvp.model.PatientNewModel;
import com.talveno.doctor.mvp.viewmodel.PatientFrViewModel;
import com.talveno.doctor.ui.view.header.MyPullToRefreshHeader;
import com.talveno.doctor.utils.EventBusUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部患者
 */
public class PatientAllFragment extends BaseFragment {
    private static final String TAG = "PatientAllFragment";
    private PatientGroupAdapter adapters;
    /**
     * setData refills this list in place with clear and addAll. The click and focus handlers use
     * it by group and child position, so it must stay in step with what the adapter shows.
     */
    private List<PatientAllTypeModel> datas = new ArrayList<>();
    @BindView(R.id.expandable_list_view)
    FloatingGroupExpandableListView group;

    @BindView(R.id.all_refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.target)
    LinearLayout target;
    private PatientFrViewModel viewModel;
    /**
     * The filter passed to every fetch and every page request. It starts empty and is replaced by
     * each non-null patientTypeSelect value.
     */
    private String type = "";
    /**
     * Assigned in onAttach and used as the ViewModel scope, so any fragment of the same activity
     * that asks for PatientFrViewModel gets the same instance.
     */
    private FragmentActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a FragmentActivity.
        activity = (FragmentActivity) context;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.view_patient_full;
    }

    @Override
    protected void initView() {
        // This registration is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        // initData must run before getHttpData because it assigns viewModel, and getHttpData
        // dereferences it.
        initData();
        getHttpData();
    }

    private void initData() {
        viewModel = ViewModelProviders.of(activity).get(PatientFrViewModel.class);
        // The observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and are added again on the next initView.
        viewModel.typePatientDataLiveDatas.observe(getViewLifecycleOwner(), new Observer<List<PatientAllTypeModel>>() {
            @Override
            public void onChanged(List<PatientAllTypeModel> mPatientAllTypeModels) {
                // A null list skips setData, but the refresh spinner is still ended below.
                if (mPatientAllTypeModels != null) {
                    setData(mPatientAllTypeModels);
                }
                if (refreshLayout != null) {
                    // finishRefreshing is delayed by 500 ms and refreshLayout is checked again
                    // inside, because unbinding may have nulled it by the time the Runnable runs.
                    refreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(refreshLayout!=null){
                                refreshLayout.finishRefreshing();
                            }
                        }
                    }, 500);
                }
            }
        });
        viewModel.patientTypeSelect.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // LiveData hands a new observer its current value, so a selection stored earlier
                // refetches as soon as the view is created, in addition to the fetch in initView.
                if (s != null) {
                    type = s;
                    getHttpData();
                }
            }
        });
        refreshLayout.setEnableRefresh(true);
        // Load-more is turned off because paging goes through the placeholder rows, which is why
        // onLoadMore is empty.
        refreshLayout.setEnableLoadmore(false);
        MyPullToRefreshHeader mHeader = new MyPullToRefreshHeader(getFragmentContext(), null, 0);
        refreshLayout.setHeaderView(mHeader);
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setHeaderHeight(70);
        refreshLayout.setMaxHeadHeight(150);
        refreshLayout.setTargetView(group);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                getHttpData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

            }
        });
    }

    /**
     * Returns nothing. The result arrives asynchronously through typePatientDataLiveDatas, and the
     * 500 ms refresh finish is tied to that.
     */
    private void getHttpData() {
        viewModel.getTypePatient(type);
    }

    /**
     * Mutates the given list by appending a havemore placeholder to each group whose more is "Y",
     * unless the group already ends with one.
     * Then it expands the last group that had patients before that placeholder was added. For
     * example, patient counts [0,3,2] expand group 2.
     */
    public void setData(List<PatientAllTypeModel> mPatientAllTypeModels) {
        int open = 0;
        int expand = 0;
        for (int i = 0; i < mPatientAllTypeModels.size(); i++) {
            // The count is read before any placeholder is added, so a group holding only a
            // placeholder never becomes the expand target. open is a separate flag because 0 is
            // also a valid index.
            if (mPatientAllTypeModels.get(i).patients.size() != 0) {
                expand = i;
                open = 1;
            }
            List<PatientNewModel> patients = mPatientAllTypeModels.get(i).patients;
            // The check on the last row stops a second placeholder being added when the same list
            // object is delivered again. more must be non-null here.
            if (mPatientAllTypeModels.get(i).more.equals("Y")
                    && (patients.isEmpty() || !patients.get(patients.size() - 1).havemore)) {
                PatientNewModel object = new PatientNewModel();
                object.havemore = true;
                mPatientAllTypeModels.get(i).patients.add(object);
            }
        }
        datas.clear();
        datas.addAll(mPatientAllTypeModels);
        Log.d(TAG, "setData: " + datas.toString());
        // The adapter and its listeners are created when the list view has none yet. Later calls
        // just redraw and re-expand.
        if (adapters != null && group.getExpandableListAdapter() != null) {
            adapters.notifyDataSetChanged();
            if (open != 0) {
                group.expandGroup(expand);
            }
            return;
        }
        adapters = new PatientGroupAdapter(getFragmentContext(), datas);
        adapters.setOnItemClickListener(new PatientGroupAdapter.onItemClickListener() {

            @Override
            public void onClickFocus(View view, int posGroup, int pos, boolean isFocus) {
                // isFocus true means the patient is already followed, so the request sends "0"
                // (the toast then reports an unfollow) and otherwise "1".
                String focus;
                if (isFocus) {
                    focus = "0";
                } else {
                    focus = "1";
                }
                viewModel.focusPatient(String.valueOf(datas.get(posGroup).patients.get(pos).patientid), focus, new PatientFrViewModel.OnFocusListener() {
                    @Override
                    public void onFocus(String error) {
                        // An empty error means success. Only then is the local isfocus updated, so
                        // a failed request leaves the row as it was.
                        if (TextUtils.isEmpty(error)) {
                            datas.get(posGroup).patients.get(pos).isfocus = focus;
                            if (TextUtils.equals(focus, "0")) {
                                showToast("取消关注成功");
                            } else {
                                showToast("关注成功");
                            }
                            if (adapters != null) {
                                adapters.notifyDataSetChanged();
                                //通知关注变化
                                EventBus.getDefault().post(new EventBusUtil("all_focus_change", datas.get(posGroup).patients.get(pos).patientid, focus));
                            }
                        } else {
                            showToast(error);
                        }
                    }
                });
            }
        });
        WrapperExpandableListAdapter wrapperAdapter = new
                WrapperExpandableListAdapter(adapters);
        group.setAdapter(wrapperAdapter);
        group.setGroupIndicator(null);
        // The group id, cast to int, is used as the index into datas. Returning false lets the
        // list expand or collapse the group as usual.
        group.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (datas.get((int) id).patients.size() == 0) {
                    addMore((int) id);
                }
                return false;
            }

        });
        group.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The child id is compared with the last index. With more "Y" the last row is the
                // placeholder; for example, 3 patients plus the placeholder give size 4, so
                // tapping id 3 loads the next page. Otherwise the last row is a real patient and
                // opens like any other.
                if ((int) id == datas.get(groupPosition).patients.size() - 1) {
                    if (datas.get(groupPosition).more.equals("Y")) {
                        addMore(groupPosition);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 0);
                        Intent intent = new Intent(mActivity, PatientDataActivity.class);
                        // The chat screen gets the lowercased private conversation type, the
                        // patient's tokenid as targetId, and type 0 in the extras bundle.
                        intent.putExtra("ConversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase());
                        intent.putExtra("targetId", datas.get(groupPosition).patients.get(childPosition).tokenid);
                        intent.putExtras(bundle);
                        mActivity.startActivity(intent);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    Intent intent = new Intent(mActivity, PatientDataActivity.class);
                    intent.putExtra("ConversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase());
                    intent.putExtra("targetId", datas.get(groupPosition).patients.get(childPosition).tokenid);
                    intent.putExtras(bundle);
                    mActivity.startActivity(intent);
                }

                // Returning false does not consume the click.
                return false;
            }
        });
        if (open != 0) {
            group.expandGroup(expand);
        }
    }

    /**
     * Requests the page after the group's lastid for the current type. A null response leaves the
     * group unchanged.
     */
    private void addMore(final int groupPos) {
        viewModel.patientByDiagnose(String.valueOf(datas.get(groupPos).groupid),
                datas.get(groupPos).lastid, type, new PatientFrViewModel.AddMoreListener() {
                    @Override
                    public void onResponse(PatientAllTypeModel data) {
                        if (data != null) {
                            for (int i = 0; i < datas.get(groupPos).patients.size(); i++) {
                                // Removes only the first row with an empty name, which is expected
                                // to be the placeholder. The break keeps the loop from skipping an
                                // element after the removal.
                                if (TextUtils.isEmpty(datas.get(groupPos).patients.get(i).name)) {
                                    datas.get(groupPos).patients.remove(i);
                                    break;
                                }
                            }
                            // more and lastid are copied so that the next addMore asks for the
                            // following page. data.more must be non-null for the check below.
                            datas.get(groupPos).more = data.more;
                            datas.get(groupPos).lastid = data.lastid;
                            for (int j = 0; j < data.patients.size(); j++) {
                                datas.get(groupPos).patients.add(data.patients.get(j));
                            }
                            if (data.more.equals("Y")) {
                                PatientNewModel object = new PatientNewModel();
                                object.havemore = true;
                                datas.get(groupPos).patients.add(object);
                            }
                            adapters.notifyDataSetChanged();
                        }
                    }
                });
    }


    /**
     * Handled on the main thread because the cases redraw the adapter or start a fetch. A null
     * message would throw in the string switch.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventAllFragment(EventBusUtil event) {
        String strEventType = event.getMsg();
        switch (strEventType) {
            case "1":
                getHttpData();
                break;
            case "4": //刷新下
                // Case "4" only redraws the current data, without fetching, and only when the last
                // saved message's custom JSON has pushtype "push001". Unparseable or absent JSON
                // yields a null pushtype and does nothing.
                String custom = Analysis.getInstance().saveMessage().getCustomData();
                JSONObject jsonPatientOne = JSON.parseObject(custom);
                String pushtype = jsonPatientOne == null ? null : jsonPatientOne.getString("pushtype");
                if ("push001".equals(pushtype)) {
                    if (adapters != null) {
                        adapters.notifyDataSetChanged();
                    }
                }
                break;
            case "recent_eva_focus_change"://有关注变化刷新页面
                getHttpData();
                break;
            default:
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The isRegistered check keeps unregister from running when registration never happened or
        // was already undone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
