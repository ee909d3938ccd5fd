/*
 * Home screen of the doctor app, wiring a MainPresenter to a pull-to-refresh page of badges,
 * doctor info, a rolling list of pending patient calls and a news list. initView builds the
 * adapters and listeners and then creates the presenter and asks it for data. The presenter
 * answers through the MainView callbacks, each of which checks that its ButterKnife-bound view is
 * still present before touching it. The tiles in onClick each open an activity. setUpdate compares
 * the server version with the installed one and posts a forced-update event when needed.
 */
package com.talveno.doctor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.jkb.rollinglayout.RollingLayout;
import com.jkb.rollinglayout.RollingLayoutAction;
import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.activity.EvaluateSettingActivity;
import com.talveno.doctor.activity.LookTimeActivity;
import com.talveno.doctor.activity.MyCardActivity;
import com.talveno.doctor.activity.NowTelActivity;
import com.talveno.doctor.activity.OneNewWebViewActivity;
import com.talveno.doctor.activity.TeleDownActivity;
import com.talveno.doctor.adapter.MainNewestDynamicAdapter;
import com.talveno.doctor.adapter.MainRollingAdapter;
import com.talveno.doctor.download.DownAPKService;
import com.talveno.doctor.download.DownLoadModel;
import com.talveno.doctor.lv.viewlv.Constantlv;
import com.talveno.doctor.model.QiangDanPatientModel;
import com.talveno.doctor.mvp.activity.IntractableCaseListActivity;
import com.talveno.doctor.mvp.activity.MedicineQueryActivity;
import com.talveno.doctor.mvp.activity.PrescribeRecordActivity;
import com.talveno.doctor.mvp.activity.RevisitActivity;
import com.talveno.doctor.mvp.activity.SearchPatientActivity;
import com.talveno.doctor.mvp.model.MainNewListModel;
import com.talveno.doctor.mvp.presenter.MainPresenter;
import com.talveno.doctor.mvp.presenter.MainPresenterImpl;
import com.talveno.doctor.mvp.view.MainView;
import com.talveno.doctor.ui.mental_health.activity.MentalHealthActivity;
import com.talveno.doctor.ui.view.header.MyPullToRefreshHeader;
import com.talveno.doctor.utils.EventBusUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.utils.RouteUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 主页面
 */

public class MainFragment3V extends BaseFragment implements MainView {

    /**
     * Created in initView, so it is null until then; the refresh listener, setrefresh and
     * onDestroy all call through it.
     */
    private MainPresenter mPresenter;
    Unbinder unbinder;
    /**
     * Rebuilt with a new list every time setRCallAreaView receives a non-empty list of calls.
     */
    private MainRollingAdapter mMainRollingAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Holds the news items; setNewestDynamicView replaces its contents, and a tap on an item opens
     * it in a web view.
     */
    private MainNewestDynamicAdapter mNewDynamicAdapter;

    //难题病例
    @BindView(R.id.difficult_case)
    ConstraintLayout mDifCaseLayout;
    //头部
    @BindView(R.id.mainRollingLayout)
    RollingLayout mRollingLayout;
    @BindView(R.id.biv_mental_health)
    BGABadgeImageView mBivMentalHealth;
    @BindView(R.id.text_nodata)
    TextView textNodata;

    @BindView(R.id.btv_customer)
    BGABadgeTextView mCustomerBtv;
    @BindView(R.id.biv_pic_text_consultation)
    BGABadgeImageView mPicTextConsultationBiv;
    @BindView(R.id.biv_revisit_dispensing)
    BGABadgeImageView mRevisitDispensingBiv;
    @BindView(R.id.biv_phone_consultation)
    BGABadgeImageView mPhoneConsultationBiv;
    @BindView(R.id.biv_offline_consultation)
    BGABadgeImageView mOfflineConsultationBiv;

    @BindView(R.id.divider_two)
    View mTwoDividerView;
    @BindView(R.id.iv_auth_status)
    ImageView mAuthStatusImg;
    @BindView(R.id.civ_doctor_avatar)
    CircleImageView mDoctorAvatarCiv;
    @BindView(R.id.tv_doctor_name)
    TextView mDoctorNameTv;
    @BindView(R.id.tv_doctor_hospital)
    TextView mDoctorHospitalTv;
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout mTwinklingRefreshLayout;

    @BindView(R.id.ll_quick_order)
    LinearLayout mQuickOrderLayout;
    @BindView(R.id.tv_quick_order)
    TextView mQuickOrderTv;
    @BindView(R.id.ib_quick_order)
    ImageButton ibQuickOrder;
    @BindView(R.id.layot_1)
    LinearLayout layot1;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_main300;
    }

    @OnClick({R.id.tv_prescribe_record,R.id.main_prescribe_layout, R.id.doctor_info_layout, R.id.mental_health
            , R.id.pic_text_consultation, R.id.btv_customer
            , R.id.difficult_case
            , R.id.use_medicine_check
            , R.id.outpatient_time
            , R.id.project_evaluation
            , R.id.phone_consultation
            , R.id.offline_consultation
            , R.id.revisit_dispensing
            , R.id.ib_quick_order
            , R.id.layot_1


    })
    public void onClick(View v) {
        // Each tile id maps to one target screen; ids not listed in the @OnClick annotation never
        // reach this switch.
        switch (v.getId()) {
            case R.id.tv_prescribe_record:
                startActivity(PrescribeRecordActivity.class);
                break;
            case R.id.main_prescribe_layout:
                startActivity(RevisitActivity.class);
                break;
            case R.id.doctor_info_layout:
                startActivity(MyCardActivity.class);
                break;
            case R.id.mental_health:
                MentalHealthActivity.startActivity(mActivity);
                break;
            case R.id.pic_text_consultation:
                RouteUtils.routeToConversationListActivity(mActivity,"图文咨询");
                break;

            // Unlike the other tiles, the customer service page is left to the presenter to open
            // instead of being started here.
            case R.id.btv_customer:
                mPresenter.toCustomerPage();  //跳转客户服务部
                break;
            case R.id.difficult_case:   //难愈病例
                startActivity(IntractableCaseListActivity.class);
                break;
            case R.id.use_medicine_check: //用药查询
                startActivity(MedicineQueryActivity.class);
                break;
            case R.id.outpatient_time: //出诊时间
                startActivity(LookTimeActivity.class);
                break;
            case R.id.project_evaluation://项目评估设置
                startActivity(EvaluateSettingActivity.class);
                break;
            case R.id.phone_consultation://电话咨询
                // Phone and offline consultation open the same TeleDownActivity, told apart only
                // by the "key" extra: "0" for phone, "1" for offline.
                Map<String,String> map = new HashMap<>();
                map.put("key","0");
                startActivity(TeleDownActivity.class,map);
                break;
            case R.id.offline_consultation:
                Map<String,String> map1 = new HashMap<>();
                map1.put("key","1");
                startActivity(TeleDownActivity.class,map1);
                break;
            case R.id.revisit_dispensing://复诊开药
                startActivity(SearchPatientActivity.class);
                break;


            // The rolling-area layout and the quick-order button fall through to the same case, so
            // both open NowTelActivity.
            case R.id.layot_1:     //抢单
            case R.id.ib_quick_order:
                startActivity(new Intent(MainFragment3V.this.getActivity(), NowTelActivity.class));
                break;
            default:break;
        }
    }

    /**
     * Raw Class is accepted so any activity can be opened without extras.
     */
    private void startActivity(Class cl) {
        startActivity(new Intent(getActivity(), cl));
    }

    /**
     * Copies every map entry into the intent as a String extra; for example {"key":"1"} becomes
     * getStringExtra("key") == "1" in the target. An empty map starts the activity with no extras.
     */
    private void startActivity(Class cl, Map<String, String> params) {
        Intent intent = new Intent(getActivity(), cl);
        Set<String> set = params.keySet();
        Iterator it = set.iterator();
        String key = "";
        String value = "";
        while (it.hasNext()) {
            key = (String) it.next();
            value = params.get(key);
            intent.putExtra(key, value);
        }
        this.startActivity(intent);
    }

    @Override
    protected void initView() {
        // The item's miancontent field is passed as the "url" extra and its title as "title".
        mNewDynamicAdapter = new MainNewestDynamicAdapter(getContext(), new MainNewestDynamicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MainNewListModel mainNewListModel) {
                Intent intent = new Intent(MainFragment3V.this.getActivity(), OneNewWebViewActivity.class);
                intent.putExtra("url", mainNewListModel.miancontent);
                intent.putExtra("title", mainNewListModel.title);
                startActivity(intent);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mRecyclerView.setAdapter(mNewDynamicAdapter);
        // Every rolling item opens the same NowTelActivity; the tapped index i is ignored.
        mRollingLayout.setOnRollingItemClickListener(new RollingLayoutAction.OnRollingItemClickListener() {
            @Override
            public void onRollingItemClick(View view, ViewGroup viewGroup, int i) {
                Intent intent = new Intent(MainFragment3V.this.getActivity(), NowTelActivity.class);
                startActivity(intent);
            }
        });
        // Only pull-down refresh is used; load-more is disabled, so the empty onLoadMore body
        // never runs.
        mTwinklingRefreshLayout.setEnableRefresh(true);
        mTwinklingRefreshLayout.setEnableLoadmore(false);
        MyPullToRefreshHeader headerView = new MyPullToRefreshHeader(getFragmentContext(), null, 0);
        mTwinklingRefreshLayout.setHeaderView(headerView);
        mTwinklingRefreshLayout.setFloatRefresh(true);
        mTwinklingRefreshLayout.setHeaderHeight(70F);
        mTwinklingRefreshLayout.setMaxHeadHeight(150F);
        // A pull calls getMainData again; the spinner keeps showing until the presenter calls
        // finishRefresh.
        mTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                mPresenter.getMainData();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {

            }
        });
        // Created after the views and listeners are ready, because the presenter's first callbacks
        // write into those views.
        mPresenter = new MainPresenterImpl(this);
        mPresenter.initView();
        mPresenter.getMainData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class inflates the layout; binding must follow on the returned root so the
        // @BindView fields refer to its children.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound fields, which is why each view callback below checks for null
        // first. A presenter reply that arrives after the view is gone is then dropped.
        unbinder.unbind();
    }
    @Override
    public boolean immersionBarEnabled() {
        return true;
    }
    @Override
    public void setDoctorInfoView(String doctorId, String patientRatio,String avatarUrl,
                                  String hospitalName, String certification) {
        
        // Stored in the shared static before the null check, so the name is kept even when the
        // view is already unbound.
        Constantlv.doctorname = doctorId;
        if (null == mDoctorNameTv) return;
        mDoctorNameTv.setText(doctorId);
        Glide.with(mActivity).load(avatarUrl).placeholder(R.drawable.default_doctor)
                .error(R.drawable.default_doctor).into(mDoctorAvatarCiv);

        mDoctorHospitalTv.setText(hospitalName);
        // Only the exact string "0" shows the pending icon; any other value, null included, shows
        // the authenticated icon.
        mAuthStatusImg.setImageResource("0".equals(certification) ? R.drawable.pending_auth : R.drawable.have_authed);

    }

    @Override
    public void setCustomerBadge(String count) {
        if (null != mCustomerBtv) {
            // Null, empty or "0" hides the badge; any other string, e.g. "12", is shown as-is.
            if (TextUtils.isEmpty(count) || "0".equals(count))
                mCustomerBtv.hiddenBadge();
            else
                mCustomerBtv.showTextBadge(count);
        }
    }
    @Override
    public void setDoctorBadge(String count) {
        // Writes to the same badge view as setPicTextConsultationBadge, so whichever of the two
        // runs last decides what it shows.
        if (null != mPicTextConsultationBiv) {
            if (TextUtils.isEmpty(count) || "0".equals(count)) {
                mPicTextConsultationBiv.hiddenBadge();
            } else {
                mPicTextConsultationBiv.showTextBadge(count);
            }
        }
    }
    @Override
    public void showNYBL(boolean isShow) {
        // INVISIBLE keeps the layout's space, so the tiles around it do not shift when it is
        // hidden.
        if (null != mDifCaseLayout)
            mDifCaseLayout.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setPicTextConsultationBadge(String conversation_count) {
        if (null != mPicTextConsultationBiv) {
            if (TextUtils.isEmpty(conversation_count) || "0".equals(conversation_count)) {
                mPicTextConsultationBiv.hiddenBadge();
            } else {
                mPicTextConsultationBiv.showTextBadge(conversation_count);
            }
        }
    }

    @Override
    public void setRevisitDispensingBadge(String count) {
        if (null != mRevisitDispensingBiv) {
            if (TextUtils.isEmpty(count) || "0".equals(count)) {
                mRevisitDispensingBiv.hiddenBadge();
            } else {
                mRevisitDispensingBiv.showTextBadge(count);
            }
        }
    }

    @Override
    public void setPhoneConsultationBadge(String count) {
        if (null != mPhoneConsultationBiv) {
            if (TextUtils.isEmpty(count) || "0".equals(count)) {
                mPhoneConsultationBiv.hiddenBadge();
            } else {
                mPhoneConsultationBiv.showTextBadge(count);
            }
        }
    }

    @Override
    public void setOfflineConsultationBadge(String count) {
        if (null != mOfflineConsultationBiv) {
            if (TextUtils.isEmpty(count) || "0".equals(count)) {
                mOfflineConsultationBiv.hiddenBadge();
            } else {
                mOfflineConsultationBiv.showTextBadge(count);
            }
        }
    }

    @Override
    public void setMentalHealthBadge(String count) {
        if (null != mBivMentalHealth) {
            if (TextUtils.isEmpty(count) || "0".equals(count)) {
                mBivMentalHealth.hiddenBadge();
            } else {
                mBivMentalHealth.showTextBadge(count);
            }
        }
    }

    @Override
    public void setCustomerInfo(String name, String headimgurl) {

    }

    @Override
    public void setRCallAreaView(List<QiangDanPatientModel> beanList) {
        // The divider is used as the check that the view is still bound; the other views here are
        // assumed bound along with it.
        if (null == mTwoDividerView) return;
        // A non-empty list shows the divider, the quick-order row and its button and hides the "no
        // data" text; null or empty does the reverse.
        if(beanList != null && beanList.size() != 0){
            mTwoDividerView.setVisibility(View.VISIBLE);
            mQuickOrderLayout.setVisibility(View.VISIBLE);
            ibQuickOrder.setVisibility(View.VISIBLE);
            textNodata.setVisibility(View.GONE);
            mMainRollingAdapter = new MainRollingAdapter(getContext(), beanList);
            mRollingLayout.setAdapter(mMainRollingAdapter);
            mMainRollingAdapter.notifyDataSetChanged();
            // Rolling starts only with two or more items; a single item stays still.
            if(beanList.size() != 1 ) mRollingLayout.startRolling();
        }else{
            mTwoDividerView.setVisibility(View.GONE);
            mQuickOrderLayout.setVisibility(View.GONE);
            ibQuickOrder.setVisibility(View.GONE);
            textNodata.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Public entry point for reloading the home data from outside the fragment; it has the same
     * effect as a pull-to-refresh.
     */
    public void setrefresh() {

        mPresenter.getMainData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

    }
    @Override
    public void setNewestDynamicView(List<MainNewListModel> beanList) {
        // Replaces the whole news list with the presenter's result.
        mNewDynamicAdapter.setItems(beanList);
    }

    @Override
    public void setUpdate(DownLoadModel bean, boolean mustDownLoad) {
        // The server version string is split on dots and compared with the installed version. The
        // event is posted only when the server version is newer and the update is marked
        // mandatory; otherwise nothing happens.
        if (shouldDownLoad(bean.v.split("\\."))) {//检测版本是否需要下载
            if (mustDownLoad) {
                EventBus.getDefault().post(new EventBusUtil("force_update",bean));
            }
        }
    }

    @Override
    public void finishRefresh() {
        // Stops the refresh header started by a pull; skipped once the view is unbound.
        if (null != mTwinklingRefreshLayout)
            mTwinklingRefreshLayout.finishRefreshing();
    }


    /**
     * Passes the APK download link to DownAPKService as the "url" extra. The permissions
     * dispatcher calls this once storage permission is held or granted.
     */
    void startAppUpdateService(DownLoadModel bean) {
        Intent intent = new Intent(getActivity(), DownAPKService.class);
        intent.putExtra("url", bean.download);
        getActivity().startService(intent);
    }

    /** Called when the storage permission has been denied. */
    void askPermissionFailed() {
        // Shown when storage permission was denied but the system may still ask again.
        Toast.makeText(getActivity(), "获取权限失败", Toast.LENGTH_SHORT).show();
    }

    /** Called when the storage permission has been denied for good; opens the permission settings. */
    void askPerMissionAgain() {
        // Used when the system will no longer show the permission prompt, so the user is sent to
        // the settings screen.
        CommentUtil.openSettingPermission(getActivity());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 版本检测是否下载APK
     */
    private boolean shouldDownLoad(String[] v) {
        // With no context the installed version cannot be read, and the method answers false.
        if (getContext() != null) {
            String strB = CommentUtil.getAppVersionName(getContext());
            String[] bArr = strB.split("\\.");

            // Compares major, then minor, then patch parts as integers. With installed 2.3.1 and
            // server 2.4.0 the majors match and 3 < 4, so the result is true; with 2.3.1 against
            // 2.3.1 no branch returns and the result is false. A part that is not a number, or
            // fewer than three parts, throws and also gives false.
            try {
                if (Integer.parseInt(bArr[0]) < Integer.parseInt(v[0])) {
                    return true;
                } else if (Integer.parseInt(bArr[0]) == Integer.parseInt(v[0])) {
                    if (Integer.parseInt(bArr[1]) < Integer.parseInt(v[1])) {
                        return true;
                    } else if (Integer.parseInt(bArr[1]) == Integer.parseInt(v[1])) {
                        if (Integer.parseInt(bArr[2]) < Integer.parseInt(v[2])) {
                            return true;
                        }
                    }

                }
            } catch (Exception e) {
                return false;
            }
        }

        return false;
    }
}
