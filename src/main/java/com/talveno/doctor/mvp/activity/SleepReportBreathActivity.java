/*
 * Shows a patient's breath diary as a subtitle header and a list of entries, or a no-data view
 * instead. start passes the patient id as an Intent extra. initData reads the id, observes
 * SleepReportBreathViewModel's data and then asks the view model to fetch that data for the id.
 * Each delivered value is handled according to the view model's status, and successful data goes
 * to setChartData, which picks between the list and the no-data view.
 */
package com.talveno.doctor.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talveno.doctor.R;
import com.talveno.doctor.adapter.SleepReportBreathAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.mvp.model.SleepBreathModel;
import com.talveno.doctor.mvp.viewmodel.SleepReportBreathViewModel;
import com.talveno.doctor.ui.view.MyScrollview;
import com.talveno.doctor.ui.view.VersionNewNoDataView;

public class SleepReportBreathActivity extends BaseActivity {

    /**
     * Extra key shared by start, which writes the patient id, and initData, which reads it back.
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

    private String patientid;


    @Override
    protected int getContentView() {
        return R.layout.fragment_sleep_report_breath;
    }

    /**
     * 跳转到呼吸日记
     */
    public static void start(Context activity, String patientid) {
        // Only startActivity is called on the given Context.
        Intent intent = new Intent(activity, SleepReportBreathActivity.class);
        intent.putExtra(VALUE_OF_PATIENTID, patientid);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        initData();
    }

    private void initData() {
        setTitle("呼吸日记");

        // This is null when the Intent lacks the extra, and it is passed to getHttpData as read.
        patientid = getIntent().getStringExtra(VALUE_OF_PATIENTID);
        SleepReportBreathViewModel viewModel = ViewModelProviders.of(SleepReportBreathActivity.this).get(SleepReportBreathViewModel.class);

        // The observer is attached before getHttpData is called and is tied to this activity's
        // lifecycle.
        viewModel.getData().observe(SleepReportBreathActivity.this, new Observer<SleepBreathModel>() {
            @Override
            public void onChanged(@Nullable SleepBreathModel sleepBreathModel) {
                // The status comes from the view model, not from the delivered value, and it
                // decides how that value is shown. Statuses other than FAILED and SUCCESS leave
                // the views unchanged.
                switch (viewModel.getStatus()) {
                    case FAILED:
                        sleepReportBreathScroll.setVisibility(View.GONE);
                        sleepReportBreathNoData.setVisibility(View.VISIBLE);
                        break;

                    case SUCCESS:
                        // A SUCCESS that delivers null data is shown the same way as a failure.
                        if (sleepBreathModel != null) {
                            setChartData(sleepBreathModel);
                        } else {
                            sleepReportBreathScroll.setVisibility(View.GONE);
                            sleepReportBreathNoData.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        });

        viewModel.getHttpData(patientid);

    }

    private void setChartData(SleepBreathModel data) {

       // An empty or null subtitle hides the whole header row instead of showing a blank title.
       if (TextUtils.isEmpty(data.subtitle)) {
            sleepReportBreathShow.setVisibility(View.GONE);
        } else {
            sleepReportBreathShow.setVisibility(View.VISIBLE);
            sleepReportBreathTitle.setText(data.subtitle);
        }

        // An empty list shows the no-data view. Otherwise a new layout manager and adapter are set
        // on each call, replacing any earlier ones.
        if (data.lists.size() == 0) {
            sleepReportBreathNoData.setVisibility(View.VISIBLE);
            sleepReportBreathScroll.setVisibility(View.GONE);

        } else {
            sleepReportBreathNoData.setVisibility(View.GONE);
            sleepReportBreathScroll.setVisibility(View.VISIBLE);

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(SleepReportBreathActivity.this, LinearLayoutManager.VERTICAL, false);
            sleepReportBreathRcy.setLayoutManager(mLayoutManager);

            SleepReportBreathAdapter sleepReportAdapter = new SleepReportBreathAdapter(data.lists, SleepReportBreathActivity.this);
            sleepReportBreathRcy.setAdapter(sleepReportAdapter);
        }

    }
}
