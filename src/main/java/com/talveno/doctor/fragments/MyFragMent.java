/*
 * Loads and shows the current user's profile. It posts the stored utoken to the personal-info
 * endpoint, decrypts the reply with SafeUtils, and fills the avatar, name and hospital views. The
 * same load runs when the view is created, on pull-to-refresh, and when an EventBus message of "8"
 * arrives, and the refresh animation is ended after each outcome. ButterKnife binds the views in
 * onCreateView and unbinds them in onDestroyView, while EventBus registration is paired across
 * onCreate and onDestroy. One click handler sends four buttons to other activities, and a
 * permission callback offers the settings dialog when storage or phone-state access is missing.
 */
package com.talveno.doctor.fragments;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionFragment;
import com.talveno.doctor.R;
import com.talveno.doctor.activity.EditMyDataActivity;
import com.talveno.doctor.activity.ForAppActivity;
import com.talveno.doctor.activity.MoneyDataActivity;
import com.talveno.doctor.activity.ViedoListActivity;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.ui.view.header.MyPullToRefreshHeader;
import com.talveno.doctor.utils.EventBusUtil;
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

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends SimpleImmersionFragment, so initImmersionBar and immersionBarEnabled below decide how
 * the status bar looks on this page.
 */
public class MyFragMent extends SimpleImmersionFragment {
    @BindView(R.id.my_pic)
    CircleImageView pic;
    @BindView(R.id.my_name)
    TextView name;
    @BindView(R.id.my_power)
    TextView power;
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout mTwinklingRefreshLayout;
    /**
     * Root of the inflated layout, kept after onCreateView returns it.
     */
    private View view;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout_* attributes of the layout's root element are not
        // applied.
        view = inflater.inflate(R.layout.fragment_my, null);
        // The request is asynchronous, and its success callback checks that the name view is bound
        // before it touches any views.
        getHttpData();
        // The returned Unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only pull-down refresh is enabled; the load-more callback below is left empty.
        mTwinklingRefreshLayout.setEnableRefresh(true);
        mTwinklingRefreshLayout.setEnableLoadmore(false);
        MyPullToRefreshHeader headerView = new MyPullToRefreshHeader(getContext(),null,0);
        mTwinklingRefreshLayout.setHeaderView(headerView);
        // The header floats over the content, rests at a height of 70 and can be pulled to at most
        // 150.
        mTwinklingRefreshLayout.setFloatRefresh(true);
        mTwinklingRefreshLayout.setHeaderHeight(70);
        mTwinklingRefreshLayout.setMaxHeadHeight(150);
        mTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A pull re-runs the profile request, and that request's callbacks end the
                // animation.
                getHttpData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

            }
        });
    }

    /**
     * This list is only ever cleared, on a successful grant with request code 100.
     */
    List<String> mPermissionList = new ArrayList<>();
    /**
     * Passed to the settings dialog, so the result from the settings screen comes back with code
     * 33.
     */
    int REQUEST_CODE_SETTING = 33;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // AndPermission sorts the results into granted and denied lists and calls the listener
        // below.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener);
    }

    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            if (requestCode == 100) {
                mPermissionList.clear();//清空没有通过的权限
            }

        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            //回调授权失败的权限

            boolean hasPermission = AndPermission.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            boolean phoneSet = AndPermission.hasPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);

            // The dialog opens if either permission is still missing, whichever one this denial
            // was about.
            if (!hasPermission || !phoneSet) {
                AndPermission.defaultSettingDialog(getActivity(), REQUEST_CODE_SETTING).show();


            }

        }
    };


    private void getHttpData() {

        // The request body is the JSON object {"utoken": value}, with the value read from
        // SharedPreferences through SPUtils.
        Map<String, String> params = new HashMap<>();
        params.put("utoken", SPUtils.getString(getContext(), "utoken"));
        String json = JsonUtils.mapToJson(params);
        RequestObject requestObject = new RequestObject("https://service.clinicapp.example/Doctor_API_2_0//User/Personal/index", json, RequestMethod.POST.toString());
        HttpUtilsNoWait.request(requestObject, getContext(), new HttpListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String result = null;

                // The response body is DES-encrypted
                try {
                    // If decryption throws, the stack trace is printed and result stays null.
                    result = SafeUtils.DESdecrypt(response.get(), "YOUR_DES_KEY");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Returns early once the views are unbound or the fragment is detached, so that
                // Glide and setText never reach views that are gone; onFinish still ends the
                // refresh.
                if (name == null || getContext() == null) {
                    return;
                }

                String operate = JsonUtils.getSinglePara(result, "operate");
                // Only an operate value of "successed" updates the views; any other value leaves
                // the old profile shown.
                if (operate.equals("successed")) {
                    String data = JsonUtils.getSinglePara(result, "data");
                    String pic2 = JsonUtils.getSinglePara(data, "pic");
                    // An empty pic keeps the current avatar; otherwise the file name is appended
                    // to the upload path, so "a.jpg" loads from ".../upload/a.jpg".
                    if(!TextUtils.isEmpty(pic2)){
                        Glide.with(getContext())
                                .load("https://service.clinicapp.example/upload/"+pic2)
                                .into(pic);
                    }

                    name.setText(JsonUtils.getSinglePara(data, "name"));
                    // The power view shows the hospital field from the data object.
                    power.setText(JsonUtils.getSinglePara(data, "hospital"));
                }

                // This runs after the views are updated, and also when operate is not a success.
                mTwinklingRefreshLayout.finishRefreshing();


            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                // Failure and finish can arrive after unbinding, when this field is null, so both
                // callbacks check it first.
                if (mTwinklingRefreshLayout != null) {
                    mTwinklingRefreshLayout.finishRefreshing();
                }
            }

            @Override
            public void onFinish(int what) {
                if (mTwinklingRefreshLayout != null) {
                    mTwinklingRefreshLayout.finishRefreshing();
                }
            }
        });
    }

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * One handler serves four views; an id that matches no case leaves intent null, so nothing
     * starts.
     */
    @OnClick({R.id.edit, R.id.my_money, R.id.my_move, R.id.my_for_hsm})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.edit:
                intent = new Intent(getActivity(), EditMyDataActivity.class);
                break;

            case R.id.my_for_hsm:
                intent = new Intent(getActivity(), ForAppActivity.class);
                break;
            case R.id.my_move:
                intent = new Intent(getActivity(), ViedoListActivity.class);
                break;
            case R.id.my_money:
                intent = new Intent(getActivity(), MoneyDataActivity.class);
                break;
            default:
                break;
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends any refresh still running when the fragment pauses.
        mTwinklingRefreshLayout.finishRefreshing();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the bus stops holding this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMyFr(EventBusUtil eventBusUtil) {
        // Only the message "8" reloads the profile; every other message is ignored. The handler
        // runs on the main thread.
        if (eventBusUtil.getMsg().equals("8")) {
            getHttpData();
        }

    }

    @Override
    public void initImmersionBar() {
        // Light status-bar icons over the green_tzl colour.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.green_tzl)
                .init();
    }
    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields to null, which the null checks in the request callbacks depend on.
        unbinder.unbind();
    }
}
