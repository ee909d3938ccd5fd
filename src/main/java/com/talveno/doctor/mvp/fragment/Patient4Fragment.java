/*
 * Runs a two-page ViewPager holding PatientRecentEvaFragment and PatientAllFragment, with a title
 * strip, a patient count and a filter control. State flows through two activity-scoped ViewModels.
 * PatientFrViewModel fetches the count and the filter types. MainViewModel carries type lists,
 * reset, confirm and changeViewStatus signals between this fragment and other observers in the
 * same activity. initView sets up the pages and observers, then getHttpData requests the
 * unfiltered count and the filter types. The filter control is visible only on the second page.
 */
package com.talveno.doctor.mvp.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.activity.SearchActivity;
import com.talveno.doctor.app.App;
import com.talveno.doctor.fragments.BaseFragment;
import com.talveno.doctor.mvp.model.PatientTypeModel;
import com.talveno.doctor.mvp.viewmodel.MainViewModel;
import com.talveno.doctor.mvp.viewmodel.PatientFrViewModel;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * describe: 患者管理页面
 **/
public class Patient4Fragment extends BaseFragment {

    private static final String TAG = "Patient4Fragment";
    @BindView(R.id.textview_title)
    TextView textviewTitle;
    @BindView(R.id.tv_total_patient)
    TextView tvTotalPatient;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.view_pager_patient)
    ViewPager viewPagerPatient;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.img_patient_select)
    ImageView imgPatientSelect;
    @BindView(R.id.ll_patient_select)
    LinearLayout llPatientSelect;
    @BindView(R.id.ll_indicator)
    LinearLayout llIndicator;

    /**
     * Title strings in page order; index i here must match position i in fragmentList.
     */
    private final String[] CHANNELS = new String[]{"最近评估", "全部"};
    private FragmentActivity activity;
    private List<Fragment> fragmentList = new ArrayList<>();
    private PatientFrViewModel viewModel;
    private List<PatientTypeModel> typeModelList = new ArrayList<>();
    private MainViewModel mainViewModel;
    /**
     * Becomes true once a non-empty type list has arrived; from then on the filter click signals
     * changeViewStatus instead of refetching the types.
     */
    private boolean getType = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity, since it scopes both ViewModels.
        activity = (FragmentActivity) context;
    }

    @Override
    protected void initView() {
        initData();
        getHttpData();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    private void initData() {
        // Scoped to the activity, so every fragment of that activity that asks gets these same
        // instances.
        mainViewModel = ViewModelProviders.of(activity).get(MainViewModel.class);

        viewModel = ViewModelProviders.of(activity).get(PatientFrViewModel.class);

        PatientAllFragment patientAllFragment = new PatientAllFragment();
        PatientRecentEvaFragment patientRecentEvaFragment = new PatientRecentEvaFragment();
        // Cleared so a repeated initView does not add the pages twice.
        fragmentList.clear();
        fragmentList.add(patientRecentEvaFragment);
        fragmentList.add(patientAllFragment);

        // Uses the child fragment manager, so this fragment owns the page fragments.
        viewPagerPatient.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });

        viewPagerPatient.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 hides the filter control; every other page shows it.
                if (i == 0) {
                    llPatientSelect.setVisibility(View.GONE);
                } else {
                    llPatientSelect.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        // Starts hidden to match page 0, the first page shown, and unhighlighted because no filter
        // is applied yet.
        llPatientSelect.setVisibility(View.GONE);
        tvSelect.setSelected(false);
        imgPatientSelect.setSelected(false);


        initIndicator();

        // A null or empty count clears the text instead of formatting patient_num.
        viewModel.patientNumLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (!TextUtils.isEmpty(s)) {
                    tvTotalPatient.setText(getString(R.string.patient_num, s));
                } else {
                    tvTotalPatient.setText("");
                }
            }
        });
        // 获取筛选条件的返回
        viewModel.patientTypeData.observe(this, new Observer<List<PatientTypeModel>>() {
            @Override
            public void onChanged(List<PatientTypeModel> patientTypeModels) {
                // Null means the request failed and empty means there are no types. Both leave
                // typeModelList and getType unchanged, so while getType is false the filter click
                // requests the types again.
                if (patientTypeModels != null) {
                    if (CommentUtil.isEmpty(patientTypeModels)) {
                        showToast("暂无筛选类型");
                    } else {
                        // Cached so that a reset can republish the types without another request.
                        typeModelList.clear();
                        typeModelList.addAll(patientTypeModels);
                        getType = true;
                        //通知筛选框改变数据
                        mainViewModel.typeDataList.setValue(typeModelList);
                    }
                } else {
                    showToast("获取数据失败，请重试");
                }
            }
        });

        // 重置
        mainViewModel.reset.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (!TextUtils.isEmpty(s)) {
                    // Any non-empty reset value clears the selection to "", refreshes the
                    // unfiltered count and drops the highlight. Cached types are republished; if
                    // none are cached, they are fetched again.
                    viewModel.patientTypeSelect.setValue("");
                    viewModel.getPatientNum("");
                    //重置时候ui变为false
                    tvSelect.setSelected(false);
                    imgPatientSelect.setSelected(false);
                    if (!CommentUtil.isEmpty(typeModelList)) {
                        mainViewModel.typeDataList.setValue(typeModelList);
                    } else {
                        viewModel.getScreenCondition();
                    }
                }
            }
        });

        //确认
        mainViewModel.confirm.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The highlight shows whether the confirm value is non-empty. Either way the
                // current App.toServerMap is serialized to JSON and sent as both the count filter
                // and the selection, so an empty map still goes out, as "{}".
                if (!TextUtils.isEmpty(s)) {
                    tvSelect.setSelected(true);
                    imgPatientSelect.setSelected(true);
                } else {
                    tvSelect.setSelected(false);
                    imgPatientSelect.setSelected(false);
                }
                Log.d(TAG, "onChanged: " + (JSONObject.toJSONString(App.toServerMap)));
                viewModel.getPatientNum(JSONObject.toJSONString(App.toServerMap));
                viewModel.patientTypeSelect.setValue(JSONObject.toJSONString(App.toServerMap));
            }
        });

    }

    private void initIndicator() {
        // Builds one title view per CHANNELS entry. Selection is shown only through the title's
        // text color and selected state.
        CommonNavigator commonNavigator = new CommonNavigator(getFragmentContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return CHANNELS.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View contentView = LayoutInflater.from(context).inflate(R.layout.patient_indicator_item, null);
                final TextView tv_text = contentView.findViewById(R.id.tv_text);
                tv_text.setText(CHANNELS[index]);
                commonPagerTitleView.setContentView(contentView);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int i, int i1) {
                        tv_text.setTextColor(Color.WHITE);
                        tv_text.setSelected(true);
                    }

                    @Override
                    public void onDeselected(int i, int i1) {
                        // Deselected titles return to a fixed color.
                        tv_text.setTextColor(Color.parseColor("#FF708075"));
                        tv_text.setSelected(false);
                    }

                    @Override
                    public void onLeave(int i, int i1, float v, boolean b) {

                    }

                    @Override
                    public void onEnter(int i, int i1, float v, boolean b) {

                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap switches the page and also tells the indicator directly, so the
                        // title changes state on the tap.
                        viewPagerPatient.setCurrentItem(index);
                        indicator.onPageSelected(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Supplies no indicator, so no marker is drawn under the titles.
                return null;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Keeps the selected title in step when the user swipes between pages.
        ViewPagerHelper.bind(indicator, viewPagerPatient);
    }

    // 获取特定数据
    private void getHttpData() {
        // An empty filter string asks for the unfiltered total.
        viewModel.getPatientNum("");
        viewModel.getScreenCondition();
    }

    @OnClick({R.id.tv_search, R.id.ll_patient_select})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));//搜索患者
                break;

            case R.id.ll_patient_select:
                // Before the types have loaded, a click only requests them again; once they
                // arrive, another click is needed to signal changeViewStatus.
                if (getType) {
                    mainViewModel.changeViewStatus.setValue(true);
                } else {
                    viewModel.getScreenCondition();
                }
                break;


        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_patient4;
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }
}
