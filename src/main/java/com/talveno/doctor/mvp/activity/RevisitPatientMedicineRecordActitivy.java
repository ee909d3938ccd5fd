/*
 * Shows one revisit as a pager with two tabs. The medicine detail page is always present, and a
 * patient record page is added only when the is_record extra is "1". start packs is_record,
 * revisit_id and backMain into the intent, and initData turns them into the fragment list, the
 * pager adapter and the tab styling. selectItem restyles the two tab buttons whenever the page
 * changes, by swipe or by tapping a tab. When backMain is true, finishing this screen also opens
 * MainActivity.
 */
package com.talveno.doctor.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.talveno.doctor.R;
import com.talveno.doctor.activity.MainActivity;
import com.talveno.doctor.adapter.CustomPagerAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.mvp.fragment.RevisitMedicineDetailFragment;
import com.talveno.doctor.mvp.fragment.RevisitPatientRecordFragment;

import java.util.ArrayList;
import java.util.List;

public class RevisitPatientMedicineRecordActitivy extends BaseActivity {

    @BindView(R.id.img_prescribe)
    ImageView imgPrescribe;
    @BindView(R.id.tv_prescribe)
    TextView tvPrescribe;
    @BindView(R.id.img_record)
    ImageView imgRecord;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.ll_prescribe)
    LinearLayout llPrescribe;
    @BindView(R.id.ll_record)
    LinearLayout llRecord;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.fl_top)
    FrameLayout flTop;
    private List<Fragment> fragmentList = new ArrayList<>();
    private boolean backMain = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_revisit_patient_medicine_record;
    }

    /**
     * recordId is stored under the revisit_id key, and both fragments are created from it. Pass
     * backMain true only when MainActivity should be reopened on close.
     */
    public static void start(Context context, String is_record, String recordId, boolean backMain) {
        Intent intent = new Intent(context, RevisitPatientMedicineRecordActitivy.class);
        intent.putExtra("is_record", is_record);
        intent.putExtra("revisit_id", recordId);
        intent.putExtra("backMain", backMain);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTitle("示例门诊订单");
        initData();
    }

    private void initData() {
        String is_record = getIntent().getStringExtra("is_record");
        String revisit_id = getIntent().getStringExtra("revisit_id");
        backMain = getIntent().getBooleanExtra("backMain", false);
        RevisitMedicineDetailFragment revisitMedicineDetailFragment = RevisitMedicineDetailFragment.start(revisit_id);
        fragmentList.add(revisitMedicineDetailFragment);
        // Example: is_record "1" gives two fragments and shows fl_top. Null, empty or any other
        // value gives only the detail fragment and hides fl_top.
        if (!TextUtils.isEmpty(is_record) && is_record.equals("1")) {
            //有患者档案
            RevisitPatientRecordFragment revisitPatientRecordFragment = RevisitPatientRecordFragment.start(revisit_id);
            fragmentList.add(revisitPatientRecordFragment);
            flTop.setVisibility(View.VISIBLE);
        } else {
            flTop.setVisibility(View.GONE);
        }
        // The pager keeps as many offscreen pages as there are fragments (1 or 2), so neither page
        // is destroyed and rebuilt when switching tabs.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        CustomPagerAdapter customPagerAdapter = new CustomPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(customPagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // selectItem(0) is called directly so the tabs get their active and inactive styles at
        // once, without waiting for the page listener to fire.
        viewpager.setCurrentItem(0);
        selectItem(0);
    }

    @OnClick({R.id.ll_prescribe, R.id.ll_record})
    void onClick(View v) {
        // Tab taps only move the pager, and the styling follows through onPageSelected. With only
        // one fragment, ViewPager clamps item 1 to page 0.
        switch (v.getId()) {
            case R.id.ll_prescribe:
                viewpager.setCurrentItem(0);
                break;
            case R.id.ll_record:
                viewpager.setCurrentItem(1);
                break;
        }
    }

    private void selectItem(int position) {
        // Any position other than 0 counts as the record tab. The active tab gets the white point,
        // white text and the green_select background. The other tab gets the green point, the
        // fixed text colour and a transparent background.
        if (position == 0) {
            imgPrescribe.setImageResource(R.drawable.white_point);
            tvPrescribe.setTextColor(Color.WHITE);
            llPrescribe.setBackgroundResource(R.drawable.green_select);
            imgRecord.setImageResource(R.drawable.green_point);
            tvRecord.setTextColor(Color.parseColor("#ff00ab04"));
            llRecord.setBackgroundColor(0);
        } else {
            imgRecord.setImageResource(R.drawable.white_point);
            tvRecord.setTextColor(Color.WHITE);
            llRecord.setBackgroundResource(R.drawable.green_select);
            imgPrescribe.setImageResource(R.drawable.green_point);
            tvPrescribe.setTextColor(Color.parseColor("#ff00ab04"));
            llPrescribe.setBackgroundColor(0);
        }
    }

    @Override
    public void finish() {
        // MainActivity is started after super.finish(). When backMain was set, any finish of this
        // screen, including the back press, lands on the main screen.
        super.finish();
        if (backMain) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }
}
