/*
 * Doctor's-advice screen for one patient. It reads the patient id from the launching intent,
 * builds six tab pages and binds them to a ViewPager and an XTabLayout. Each page gets a Bundle
 * from arguments() carrying the id. For the two fragment classes that are used twice, the Bundle
 * also carries a boolean that picks one of their two modes. fragmentList and titleList are filled
 * in the same order, so index i of one matches index i of the other inside XTabPagerAdapter.
 */
package com.talveno.doctor.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.XTabPagerAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.fragments.DocAdviceCheckFragment;
import com.talveno.doctor.fragments.DocAdviceEvaFragment;
import com.talveno.doctor.fragments.DocAdviceMedicineFragment;
import com.talveno.doctor.fragments.DocAdviceTrainFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 医嘱: 用药 / 检查 / 复诊 / 评估 / 治疗方案 / 训练
 */
public class DoctorAdviceActivity extends BaseActivity {
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private ViewPager viewPager;
    private XTabLayout tabLayout;

    @Override
    protected int getContentView() {
        return R.layout.activity_doctor_advice;
    }

    @Override
    protected void initView() {
        setTitle("医嘱");
        // Can be null if the launcher set no extra; it is passed on unchanged to every page.
        String patientid = getIntent().getStringExtra("patientid");
        tabLayout = findView(R.id.doctor_advice_tab);
        viewPager = findView(R.id.doctor_advice_vp);

        // 碎片都从 arguments 的 "patientid" 取患者id; 检查/复诊 共用 DocAdviceCheckFragment ("ischeck"), 评估/治疗方案 共用 DocAdviceEvaFragment ("iseva")
        DocAdviceMedicineFragment medicineFragment = new DocAdviceMedicineFragment();
        medicineFragment.setArguments(arguments(patientid, null, false));
        DocAdviceCheckFragment checkFragment = new DocAdviceCheckFragment();
        checkFragment.setArguments(arguments(patientid, "ischeck", true));
        DocAdviceCheckFragment visitFragment = new DocAdviceCheckFragment();
        visitFragment.setArguments(arguments(patientid, "ischeck", false));
        DocAdviceEvaFragment evaFragment = new DocAdviceEvaFragment();
        evaFragment.setArguments(arguments(patientid, "iseva", true));
        DocAdviceEvaFragment resolveFragment = new DocAdviceEvaFragment();
        resolveFragment.setArguments(arguments(patientid, "iseva", false));
        DocAdviceTrainFragment trainFragment = new DocAdviceTrainFragment();
        trainFragment.setArguments(arguments(patientid, null, false));
        // The order of these adds fixes the tab order and must line up with the titles added
        // below.
        fragmentList.add(medicineFragment);
        fragmentList.add(checkFragment);
        fragmentList.add(visitFragment);
        fragmentList.add(evaFragment);
        fragmentList.add(resolveFragment);
        fragmentList.add(trainFragment);
        titleList.add("用药");
        titleList.add("检查");
        titleList.add("复诊");
        titleList.add("评估");
        titleList.add("治疗方案");
        titleList.add("训练");
        XTabPagerAdapter adapter = new XTabPagerAdapter(getSupportFragmentManager(), this, fragmentList, titleList);
        // A limit of size - 1 (5 here) keeps every page alive off screen, so switching tabs does
        // not recreate fragments.
        viewPager.setOffscreenPageLimit(fragmentList.size() - 1);
        viewPager.setAdapter(adapter);
        // The tab texts come from the adapter's getPageTitle, i.e. from titleList.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * With a null modeKey only the id is stored; otherwise modeKey maps to mode, e.g. (id,
     * "ischeck", false) gives the 复诊 page.
     */
    private Bundle arguments(String patientid, String modeKey, boolean mode) {
        Bundle bundle = new Bundle();
        bundle.putString("patientid", patientid);
        if (modeKey != null) {
            bundle.putBoolean(modeKey, mode);
        }
        return bundle;
    }
}
