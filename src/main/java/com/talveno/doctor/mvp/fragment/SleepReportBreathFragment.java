/*
 * Shows a patient's sleep breathing report inside a fragment. start stores the patient id in the
 * arguments; initView reads it back, gets a SleepReportBreathViewModel, observes its data and then
 * asks it to load that patient's data. When the status is SUCCESS and a model arrives,
 * setChartData fills an optional subtitle row and a vertical list. A null model, an empty list or
 * a FAILED status hide the scroll area and show the no-data view instead.
 */
package com.talveno.doctor.mvp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talveno.doctor.R;
import com.talveno.doctor.adapter.SleepReportBreathAdapter;
import com.talveno.doctor.fragments.BaseFragment;
import com.talveno.doctor.mvp.model.SleepBreathModel;
import com.talveno.doctor.mvp.viewmodel.SleepReportBreathViewModel;
import com.talveno.doctor.ui.view.MyScrollview;
import com.talveno.doctor.ui.view.VersionNewNoDataView;

public class SleepReportBreathFragment extends BaseFragment {
    /**
     * Key under which start stores the patient id and initData reads it back, so both must use
     * this same key.
     */
    private static String VALUE_OF_PATIENTID = "value_of_patientid";
    @BindView(R.id.sleep_report_breath_title)
    TextView sleepReportBreathTitle;
    @BindView(R.id.sleep_report_breath_rcy)
    RecyclerView sleepReportBreathRcy;
    @BindView(R.id.sleep_report_breath_scroll)
    MyScrollview sleepReportBreathScroll;
    @BindView(R.id.sleep_report_breath_no_data)
    VersionNewNoDataView sleepReportBreathNoData;
    @BindView(R.id.sleep_report_breath_show)
    LinearLayout sleepReportBreathShow;

    /**
     * Create the fragment through this method rather than the constructor, because the id lives in
     * the arguments Bundle, which Android restores when it recreates the fragment.
     */
    public static SleepReportBreathFragment start(String patientid) {
        SleepReportBreathFragment sleepReportBreathFragment = new SleepReportBreathFragment();
        Bundle bundle = new Bundle();
        bundle.putString(VALUE_OF_PATIENTID, patientid);
        sleepReportBreathFragment.setArguments(bundle);
        return sleepReportBreathFragment;
    }

    private String patientid;

    @Override
    protected void initView() {
        initData();
    }

    /**
     * 获取病人睡眠呼吸数据
     */
    private void initData() {
        // Requires creation through start: without arguments getArguments() returns null and this
        // line throws.
        patientid = getArguments().getString(VALUE_OF_PATIENTID);
        // The view model is scoped to this fragment, so it outlives configuration changes of the
        // fragment.
        SleepReportBreathViewModel viewModel = ViewModelProviders.of(this).get(SleepReportBreathViewModel.class);
        viewModel.getData().observe(this, new Observer<SleepBreathModel>() {
            @Override
            public void onChanged(SleepBreathModel sleepBreathModel) {
                // Only SUCCESS and FAILED change the views; any other status leaves the screen as
                // it is.
                switch (viewModel.getStatus()) {
                    case SUCCESS:
                        if (sleepBreathModel != null) {
                            setChartData(sleepBreathModel);
                        } else {
                            sleepReportBreathScroll.setVisibility(View.GONE);
                            sleepReportBreathNoData.setVisibility(View.VISIBLE);
                        }
                        break;
                    case FAILED:
                        sleepReportBreathScroll.setVisibility(View.GONE);
                        sleepReportBreathNoData.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // The load starts only after the observer is registered, and its result comes back through
        // onChanged above.
        viewModel.getHttpData(patientid);

    }

    /**
     * The subtitle and the list are handled independently, e.g. an empty subtitle with three list
     * items hides the title row but still shows the three rows.
     */
    private void setChartData(SleepBreathModel sleepBreathModel) {

        if (TextUtils.isEmpty(sleepBreathModel.subtitle)) {
            sleepReportBreathShow.setVisibility(View.GONE);
        } else {
            sleepReportBreathShow.setVisibility(View.VISIBLE);
            sleepReportBreathTitle.setText(sleepBreathModel.subtitle);
        }
        // lists must not be null; an empty list is treated like missing data.
        if (sleepBreathModel.lists.size() == 0) {
            sleepReportBreathNoData.setVisibility(View.VISIBLE);
            sleepReportBreathScroll.setVisibility(View.GONE);
        } else {
            sleepReportBreathNoData.setVisibility(View.GONE);
            sleepReportBreathScroll.setVisibility(View.VISIBLE);
            // Each call builds a new layout manager and adapter, replacing any from an earlier
            // result.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getFragmentContext(), RecyclerView.VERTICAL, false);
            sleepReportBreathRcy.setLayoutManager(linearLayoutManager);
            SleepReportBreathAdapter sleepReportBreathAdapter = new SleepReportBreathAdapter(sleepBreathModel.lists, getFragmentContext());
            sleepReportBreathRcy.setAdapter(sleepReportBreathAdapter);
        }

    }

    /**
     * Layout that must contain the five views bound by id above.
     */
    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_sleep_report_breath;
    }
}
