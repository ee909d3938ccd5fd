/*
 * Shows a list of live sessions and lets the user start one. getzhibolist posts the stored utoken,
 * DES-decrypts the reply, parses it with Gson into BeanZhibo and, on an operate of "successed",
 * refills the list the adapter shares. It runs on pull-down refresh, on onStart and whenever the
 * fragment becomes visible. Starting a live session, from the button or any list item, first
 * checks camera and audio permissions. It goes straight to getpushurl when both are held;
 * otherwise it requests the missing ones with code 100 and gets the answer back through
 * onRequestPermissionsResult and the AndPermission listener.
 */
package com.talveno.doctor.lv.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.talveno.doctor.R;
import com.talveno.doctor.fragments.BaseFragment;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.lv.adapter.Adapterlive1;
import com.talveno.doctor.lv.bean.BeanZhibo;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.ui.view.header.MyPullToRefreshHeader;
import com.talveno.doctor.utils.HttpUtilsNoWait;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * des:讲堂
 **/

public class LectureFragment extends BaseFragment {

    /**
     * Holds the binding made in onCreateView; onDestroyView releases it.
     */
    Unbinder unbinder;
    /**
     * Built in initView around the same list instance, so refilling list in place and calling
     * notifyDataSetChanged updates what is shown.
     */
    Adapterlive1 adapterlive1;
    @BindView(R.id.recycler_zhibo)
    RecyclerView recyclerZhibo;
    @BindView(R.id.imgstartlive)
    ImageView imgstartlive;
    /**
     * Both permissions must be granted before getpushurl runs.
     */
    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
    };

    /**
     * Rebuilt on each startlive call with only the permissions not yet granted.
     */
    List<String> mPermissionList = new ArrayList<>();

    /**
     * Code for the system settings dialog, kept apart from the code 100 used for the runtime
     * request.
     */
    int REQUEST_CODE_SETTING = 33;
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout mTwinklingRefreshLayout;

    /**
     * Shared with the adapter and never reassigned; only cleared and refilled.
     */
    private List<BeanZhibo.DataBean> list = new ArrayList<>();


    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        recyclerZhibo.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapterlive1 = new Adapterlive1(getActivity(), list);
        recyclerZhibo.setAdapter(adapterlive1);
        // Only pull-down refresh is on; onLoadMore below is left empty because load-more is
        // disabled.
        mTwinklingRefreshLayout.setEnableRefresh(true);
        mTwinklingRefreshLayout.setEnableLoadmore(false);
        MyPullToRefreshHeader headerView = new MyPullToRefreshHeader(getFragmentContext(), null, 0);
        mTwinklingRefreshLayout.setHeaderView(headerView);
        mTwinklingRefreshLayout.setFloatRefresh(true);
        mTwinklingRefreshLayout.setHeaderHeight(70);
        mTwinklingRefreshLayout.setMaxHeadHeight(150);
        mTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A pull-down re-fetches the whole list; the spinner is stopped in that request's
                // onFinish.
                getzhibolist();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            }
        });
        // The item callback carries no position, so every item starts the same flow as the start
        // button.
        adapterlive1.setOnItemClickListener(new Adapterlive1.OnItemClickListener() {
            @Override
            public void onClick() {
                startlive();
            }
        });
    }

    /**
     * Example: camera granted and audio not, so mPermissionList ends up as [RECORD_AUDIO] and only
     * that permission is requested, with code 100.
     */
    private void startlive() {
        // The list is a field reused across calls, so it is cleared first to keep earlier misses
        // from piling up as duplicates.
        mPermissionList.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(getActivity(), permissions[i]) !=
                    PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        if (mPermissionList.isEmpty()) {//未授予的权限为空，表示都授予了
            getpushurl();
        } else {//请求权限方法
            String[] permissions = mPermissionList.toArray(new String[mPermissionList.size()]);//将List转为数组
            // Fragment.requestPermissions sends the answer to this fragment's
            // onRequestPermissionsResult, where code 100 is the value the listener matches.
            requestPermissions(permissions, 100);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible in a pager reloads the list; together with onStart this can send two
        // requests in a row.
        if (isVisibleToUser) {
            getzhibolist();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        getzhibolist();
    }

    @OnClick({R.id.imgstartlive})
    public void onViewClicked(View view) {
        // Only imgstartlive is bound to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.imgstartlive:

                startlive();
                break;
        }
    }

    //获取推流地址
    private void getpushurl() {
        // Request body: the saved utoken plus an empty cover field, turned into JSON.
        Map stringStringMap = new HashMap<>();
        stringStringMap.put("utoken", SPUtils.getString(getActivity(), "utoken"));
        stringStringMap.put("cover", "");
        String s = JsonUtils.mapToJson(stringStringMap);
        HttpUtilsNoWait.request(new RequestObject("https://service.example/Doctor_API_2_0//Zhibo/Obs/getPushUrl", s, RequestMethod.POST.toString()), getActivity(), new HttpListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                try {
                    // A decryption error and an empty result both end in the same no-permission
                    // toast.
                    String pushurl = SafeUtils.DESdecrypt(response.get(), "YOUR_KEY");
                    if (TextUtils.isEmpty(pushurl)) {
                        showToast("您没有权限开启直播");
                    }
                } catch (Exception e) {
                    showToast("您没有权限开启直播");
                    e.printStackTrace();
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

    private void getzhibolist() {
        Map stringStringMap = new HashMap<>();
        stringStringMap.put("utoken", SPUtils.getString(getActivity(), "utoken"));
        String s = JsonUtils.mapToJson(stringStringMap);
        HttpUtilsNoWait.request(new RequestObject("https://service.example/Doctor_API_2_0/Zhibo/Obs/getZhiboLists", s, RequestMethod.POST.toString()), getActivity(), new HttpListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // Stays null if decryption throws; Gson.fromJson with a null string returns null,
                // so beanZhibo is null and the list is left as it was.
                String live = null;
                try {
                    live = SafeUtils.DESdecrypt(response.get(), "YOUR_KEY");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                BeanZhibo beanZhibo = new Gson().fromJson(live, BeanZhibo.class);
                // The list is replaced only when operate is "successed"; any other reply keeps the
                // previous items on screen.
                if (beanZhibo != null && beanZhibo.getOperate().equals("successed")) {
                    list.clear();
                    list.addAll(beanZhibo.getData());
                    // setUserVisibleHint can fire before initView, so the adapter may not exist
                    // yet when a reply arrives.
                    if (adapterlive1 != null) {
                        adapterlive1.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            }

            @Override
            public void onFinish(int what) {
                // onFinish runs after both success and failure; the null check covers a reply that
                // arrives after unbind has cleared the view fields.
                if (mTwinklingRefreshLayout != null) {
                    mTwinklingRefreshLayout.finishRefreshing();
                }
            }
        });
    }


    /**
     * Gets AndPermission's sorted result for the runtime permission request.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // Only the code-100 request from startlive leads on to getpushurl.
            if (requestCode == 100) {
                mPermissionList.clear();
                getpushurl();
            }

        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // Both permissions are checked again directly: if both are held anyway, it carries on;
            // otherwise it opens the settings dialog with REQUEST_CODE_SETTING.
            if (AndPermission.hasPermission(getActivity(), Manifest.permission.CAMERA)
                    && AndPermission.hasPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                getpushurl();
            } else {
                AndPermission.defaultSettingDialog(getActivity(), REQUEST_CODE_SETTING)
                        .show();
            }

        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //设置监听
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_lecture;
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after super has inflated the layout, so the @BindView fields and the click
        // handler are set before initView can use them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views and removes the click listener; a second unbind on the same binder
        // would throw.
        unbinder.unbind();
    }
}
