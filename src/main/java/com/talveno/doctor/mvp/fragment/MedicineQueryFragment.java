/*
 * One page of a three-level medicine lookup. The position argument (0, 1 or 2) chooses which level
 * this instance lists, as LevelModelOne, LevelModelTwo or LevelModelThree items, and twoid holds
 * the parent id passed to the presenter. MedicineQueryFpresenterImpl fetches pages and reports
 * back through the MedicineQueryFView methods setRcyData, refreshSuccessed and noData. Tapping an
 * item marks it as the only selected one and posts an EventBusMedicineUtils event with its name
 * and id; level 2 also opens MedicineDetailsActivity. Level 0 requests data in initView. A page
 * reloads when an EventBusMedicineUtils1 event names its position, and pulling up loads the next
 * page.
 */
package com.talveno.doctor.mvp.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.medicineQueryAdapter.MedicineTypeAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.fragments.BaseFragment;
import com.talveno.doctor.listener.OnItemClickListener;
import com.talveno.doctor.model.MedicineEventModel;
import com.talveno.doctor.model.medicineQueryModel.LevelModelOne;
import com.talveno.doctor.model.medicineQueryModel.LevelModelThree;
import com.talveno.doctor.model.medicineQueryModel.LevelModelTwo;
import com.talveno.doctor.mvp.activity.MedicineDetailsActivity;
import com.talveno.doctor.mvp.presenter.MedicineQueryFpresenter;
import com.talveno.doctor.mvp.presenter.MedicineQueryFpresenterImpl;
import com.talveno.doctor.mvp.view.MedicineQueryFView;
import com.talveno.doctor.utils.EventBusMedicineUtils;
import com.talveno.doctor.utils.EventBusMedicineUtils1;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 药品查询
 */
public class MedicineQueryFragment extends BaseFragment implements MedicineQueryFView {

    private static final String TAG = "MedicineQueryFragment";


    @BindView(R.id.medicine_query_rcy)
    RecyclerView medicineQueryRcy;
    @BindView(R.id.trefresh)
    TwinklingRefreshLayout trefresh;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;

    private MedicineTypeAdapter medicineTypeAdapter;
    /**
     * Built with this fragment as its view, so results arrive through the MedicineQueryFView
     * methods below.
     */
    private MedicineQueryFpresenter medicineQueryFpresenter = new MedicineQueryFpresenterImpl(this);
    /**
     * The level shown, 0 to 2. It decides which model type the click handler casts items to and
     * which EventBusMedicineUtils1 events apply.
     */
    private int position;
    /**
     * Holds items of a single level model type, the one matching position; the casts in the click
     * handler depend on this.
     */
    private List<Object> dataList = new ArrayList<>();
    /**
     * Parent id for requests. It starts from the arguments and is replaced by a matching
     * EventBusMedicineUtils1 event, so later next-page loads use the new parent.
     */
    private String twoid;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        // getInt returns 0 when the key is absent, so missing arguments make this a level-0 page.
        position = bundle.getInt("position");
        twoid = bundle.getString("twoid");
        System.out.println(TAG + ": position=" + position + " twoid=" + twoid);

        // initRcy runs before initRefresh because setTargetView needs the RecyclerView that
        // initRcy has configured.
        initRcy();
        initRefresh(trefresh);
        EventBus.getDefault().register(this);

        medicineQueryFpresenter.initView();

        if (position == 0) {
            medicineQueryFpresenter.httpData(position, twoid, (BaseActivity) getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so events keep arriving until the fragment itself
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRcy() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        medicineQueryRcy.setLayoutManager(layoutManager);
        medicineTypeAdapter = new MedicineTypeAdapter(dataList, getActivity());
        medicineQueryRcy.setAdapter(medicineTypeAdapter);
        medicineTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int myposition) {
                //点击RecyclerView Item的监听事件
                if (position == 0) {
                    // Keeps a single selection: the first selected item found is cleared, then the
                    // tapped one is set. For example, with item 2 selected, tapping item 4 clears
                    // item 2 at i=2, stops the loop, and marks item 4.
                    for (int i = 0; i < dataList.size(); i++) {
                        LevelModelOne levelModelOne = (LevelModelOne) dataList.get(i);
                        if (levelModelOne.isSelected) {
                            ((LevelModelOne) dataList.get(i)).isSelected = false;
                            break;
                        }
                    }
                    ((LevelModelOne) dataList.get(myposition)).isSelected = true;
                    medicineTypeAdapter.notifyDataSetChanged();
                    LevelModelOne levelModelOne = (LevelModelOne) dataList.get(myposition);
                    sendEvent(levelModelOne.name, levelModelOne.oneid);
                } else if (position == 1) {
                    // Same single-selection update for level-two items.
                    for (int i = 0; i < dataList.size(); i++) {
                        LevelModelTwo levelModelOne = (LevelModelTwo) dataList.get(i);
                        if (levelModelOne.isSelected) {
                            ((LevelModelTwo) dataList.get(i)).isSelected = false;
                            break;
                        }
                    }
                    ((LevelModelTwo) dataList.get(myposition)).isSelected = true;
                    medicineTypeAdapter.notifyDataSetChanged();
                    LevelModelTwo levelModelOne = (LevelModelTwo) dataList.get(myposition);
                    sendEvent(levelModelOne.name, levelModelOne.twoid);
                } else if (position == 2) {
                    // Same single-selection update for level-three items.
                    for (int i = 0; i < dataList.size(); i++) {
                        LevelModelThree levelModelOne = (LevelModelThree) dataList.get(i);
                        if (levelModelOne.isSelected) {
                            ((LevelModelThree) dataList.get(i)).isSelected = false;
                            break;
                        }
                    }
                    ((LevelModelThree) dataList.get(myposition)).isSelected = true;
                    medicineTypeAdapter.notifyDataSetChanged();
                    LevelModelThree levelModelOne = (LevelModelThree) dataList.get(myposition);
                    // Level-three items send mid as the id and also open the details screen for
                    // that medicine.
                    sendEvent(levelModelOne.name, levelModelOne.mid);
                    MedicineDetailsActivity.start(getFragmentContext(), levelModelOne.mid,levelModelOne.name,true);
                }

            }
        });


    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_medicine_query;
    }

    @Override
    public void initData() {

    }

    /**
     * 初始化刷新
     */
    private void initRefresh(TwinklingRefreshLayout refreshLayout) {

        // LoadingView is the footer shown while the next page loads.
        refreshLayout.setBottomView(new LoadingView(getActivity()));
        //不开启上拉回弹刷新
        refreshLayout.setEnableOverScroll(false);
        //不开启下拉刷新
        refreshLayout.setEnableRefresh(false);
        // The refresh layout watches this RecyclerView's scrolling to decide when a pull-up can
        // begin.
        refreshLayout.setTargetView(medicineQueryRcy);

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Requests the next page for the current position and twoid. The presenter answers
                // through setRcyData with isFirst false, then refreshSuccessed, or noData.
                medicineQueryFpresenter.nextPager(position, twoid,(BaseActivity) getActivity());

            }

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {

            }
        });
    }


    @Override
    public void sendEvent(String msg, String id) {

        // MedicineEventModel takes the id first and the name second, the reverse of this method's
        // parameters.
        EventBusMedicineUtils eventBusMedicineUtils = new EventBusMedicineUtils(new MedicineEventModel(id, msg));
        EventBus.getDefault().post(eventBusMedicineUtils);
    }

    /**
     * 为RecyclerView设置数据
     *
     * @param data
     */
    @Override
    public void setRcyData(List<Object> data, boolean isFirst) {
        // Visibility follows the incoming data only: an empty list shows the no-data view and
        // hides the refresh layout.
        if(CommentUtil.isEmpty(data)){
            llNodata.setVisibility(View.VISIBLE);
            trefresh.setVisibility(View.GONE);
        }else {
            llNodata.setVisibility(View.GONE);
            trefresh.setVisibility(View.VISIBLE);
        }
        System.out.println("--json:"+ JSONObject.toJSONString(data)+"    isFirst=="+isFirst);
        // A first page replaces the rows and a later page is appended, so dataList grows with each
        // load-more.
        if (isFirst) {
            dataList.clear();
            dataList.addAll(data);
        } else {
            dataList.addAll(data);
        }
        // Passes the same dataList instance to the adapter after every update.
        medicineTypeAdapter.setDataList(dataList);

    }

    @Override
    public void refreshSuccessed() {
        // Ends the load-more animation 800 ms later. The null check covers trefresh being cleared
        // by unbind in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (trefresh != null) {
                    trefresh.finishLoadmore();
                }
            }
        }, 800);
    }

    @Override
    public void noData() {
        showToast("没有更多数据了");
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMedicineQueueFr(EventBusMedicineUtils1 eventBusMedicineUtils) {
        System.out.println(TAG + ": " + eventBusMedicineUtils.getMsgIn().toString());
        // Events for other positions are ignored. On a match the old rows are cleared and redrawn
        // at once, the new twoid is stored, and the first page for it is requested.
        if (position == eventBusMedicineUtils.getMsgIn().position) {
            dataList.clear();
            medicineTypeAdapter.notifyDataSetChanged();
            twoid = eventBusMedicineUtils.getMsgIn().twoid;
            medicineQueryFpresenter.httpData(eventBusMedicineUtils.getMsgIn().position, eventBusMedicineUtils.getMsgIn().twoid, (BaseActivity) getActivity());
        }

    }


}
