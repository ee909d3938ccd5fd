/*
 * Shows prescription records for one `type` string given at creation, with pull-to-refresh and
 * load-more. The fragment forwards gestures to a presenter and acts as its view: finishRefresh
 * replaces the items, finishLoadMore appends them, and noMore turns load-more off until the next
 * refresh. The first load happens once, when onLazyLoadOnce starts a refresh programmatically.
 */
package com.talveno.doctor.mvp.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talveno.doctor.R;
import com.talveno.doctor.adapter.PrescribeRecordAdapter;
import com.talveno.doctor.fragments.BaseFragment;
import com.talveno.doctor.mvp.activity.RevisitPatientMedicineRecordActitivy;
import com.talveno.doctor.mvp.model.PrescribeRecordModel;
import com.talveno.doctor.mvp.presenter.PrescribeRecordPresenter;
import com.talveno.doctor.mvp.presenter.PrescribeRecordPresenterImpl;
import com.talveno.doctor.mvp.view.PrescribeRecordView;
import com.talveno.doctor.ui.view.header.MyPullToRefreshHeader;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.List;

public class PrescribeRecordFragment extends BaseFragment implements PrescribeRecordView {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout mTwinklingRefreshLayout;
    private PrescribeRecordAdapter mAdapter;
    private PrescribeRecordPresenter mPresenter;
    private String type;

    /**
     * Keeping type in the arguments lets it survive fragment recreation, since the framework
     * restores arguments.
     */
    public static PrescribeRecordFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        PrescribeRecordFragment fragment = new PrescribeRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_prescribe_record;
    }

    @Override
    protected void initView() {
        // getArguments is non-null only when the fragment was built through newInstance; otherwise
        // this line throws.
        type = getArguments().getString("type");
        mPresenter = new PrescribeRecordPresenterImpl(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new PrescribeRecordAdapter(getActivity(), type);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new PrescribeRecordAdapter.OnItemClickListener() {
            // A tapped record opens the revisit medication record, using its isrecord and
            // revisitId.
            @Override
            public void onClick(PrescribeRecordModel.PrescribeRecord itemModel) {
                // 打开复诊用药记录
                RevisitPatientMedicineRecordActitivy.start(getActivity(), itemModel.isrecord, itemModel.revisitId, false);

            }
        });
        mTwinklingRefreshLayout.setEnableRefresh(true);
        mTwinklingRefreshLayout.setEnableLoadmore(true);

        MyPullToRefreshHeader header = new MyPullToRefreshHeader(getFragmentContext(), null, 0);
        mTwinklingRefreshLayout.setHeaderView(header);
        mTwinklingRefreshLayout.setFloatRefresh(true);
        mTwinklingRefreshLayout.setHeaderHeight(70);
        mTwinklingRefreshLayout.setMaxHeadHeight(150);
        // Set explicitly so pull gestures are judged against the list's scroll position.
        mTwinklingRefreshLayout.setTargetView(mRecyclerView);
        mTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                mPresenter.refresh(type);
                // Undoes a previous noMore, which disabled load-more.
                mTwinklingRefreshLayout.setEnableLoadmore(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                mPresenter.loadMore(type);
            }
        });
    }

    @Override
    protected void onLazyLoadOnce() {
        super.onLazyLoadOnce();
        // startRefresh shows the header and fires onRefresh, so the first page is requested
        // through the same presenter path as a manual pull.
        mTwinklingRefreshLayout.startRefresh();
    }

    @Override
    public void finishLoadMore(List<PrescribeRecordModel.PrescribeRecord> list) {
        // Appends to the items already shown.
        mAdapter.addItems(list);
        mTwinklingRefreshLayout.finishLoadmore();
    }

    @Override
    public void noMore() {
        // Load-more stays off until the next onRefresh turns it back on.
        mTwinklingRefreshLayout.setEnableLoadmore(false);
        mTwinklingRefreshLayout.finishLoadmore();
        showToast("没有更多了");
    }

    @Override
    public void finishRefresh(List<PrescribeRecordModel.PrescribeRecord> list) {
        // Replaces all items, dropping any that were loaded earlier.
        mAdapter.setItems(list);
        mTwinklingRefreshLayout.finishRefreshing();
    }
}
