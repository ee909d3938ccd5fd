/*
 * Lets a doctor add or edit a staged medication plan for one patient. Intent extras pick the mode.
 * Add mode starts with one empty stage, while edit mode asks the presenter to load the plan, which
 * arrives in showHaveDataView. The list `steps` drives the horizontal stage tabs and `fragments`
 * holds one AddMedicineAddFragment per stage page; `steps` always carries one extra trailing add
 * tab, so tab i maps to page i. The chosen medicine arrives by EventBus from the search screen,
 * and the OK tap turns every page into JSON for the presenter's add or save request.
 */
package com.talveno.doctor.mvp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.recyclerview.AddMedicineStepAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.mvp.fragment.AddMedicineAddFragment;
import com.talveno.doctor.mvp.model.AddMedicineStepModel;
import com.talveno.doctor.mvp.model.CommonMedicineModel;
import com.talveno.doctor.mvp.model.DoctorAdvTimeModel;
import com.talveno.doctor.mvp.model.EditPatientMedicineModel;
import com.talveno.doctor.mvp.presenter.DoctorAdvAddMedicinePresenter;
import com.talveno.doctor.mvp.presenter.DoctorAdvAddMedicinePresenterImpl;
import com.talveno.doctor.mvp.view.DoctorAdvAddMedicineView;
import com.talveno.doctor.mvp.viewmodel.DoctorAdvAddMedicineViewModel;
import com.talveno.doctor.ui.viewpager.MyWrapViewPager;
import com.talveno.doctor.utils.EventBusUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DoctorAdvAddMedicineActivity extends BaseActivity implements DoctorAdvAddMedicineView {


    @BindView(R.id.doctor_adv_medicine_name)
    TextView doctorAdvMedicineName;
    @BindView(R.id.doctor_adv_medicine_name_click)
    LinearLayout doctor_adv_medicine_name_click;
    @BindView(R.id.doctor_adv_medicine_step)
    RecyclerView doctorAdvMedicineStep;
    @BindView(R.id.doctor_adv_medicine_vp)
    MyWrapViewPager doctorAdvMedicineVp;
    private AddMedicineStepAdapter adapter;
    //阶段
    private List<String> steps = new ArrayList<>();
    private DoctorAdvAddMedicinePresenter presenter;
    /**
     * "edit" selects edit mode and any other value selects add mode; it is compared with equals,
     * so the "status" extra must be present.
     */
    private String status;
    private String mid;
    private String brandUnit;
    /**
     * Default day counts per stage for the chosen medicine. It stays null until a medicine is
     * picked or a plan is loaded, and while null, adding a stage is refused.
     */
    private List<String> stagedays;
    private String patientid;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Created in initViewPager; addPager, deletePager and showHaveDataView notify it after
     * changing `fragments`.
     */
    private FragmentPagerAdapter pagerAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_doctor_adv_add_medicine;
    }

    @Override
    protected void initView() {
        // The presenter is built first because edit mode calls initHttpData on it a few lines
        // later.
        presenter = new DoctorAdvAddMedicinePresenterImpl(this, ViewModelProviders.of(this).get(DoctorAdvAddMedicineViewModel.class));
        presenter.initView();
        Intent intent = getIntent();
        patientid = intent.getStringExtra("patientid");
        status = intent.getStringExtra("status");
        if (status.equals("edit")) {
            setTitle("编辑用药");
            // This local value only feeds the load request; the field `mid` is filled when
            // showHaveDataView receives the result.
            String mid = intent.getStringExtra("mid");
            presenter.initHttpData(mid);
            // In edit mode the medicine stays fixed, so the picker row is disabled.
            doctor_adv_medicine_name_click.setEnabled(false);
        } else {
            setTitle("添加用药");
            doctorAdvMedicineName.setTextColor(Color.parseColor("#B3B3B3"));
            doctorAdvMedicineName.setText("请选择药物");
            doctor_adv_medicine_name_click.setEnabled(true);
            // Each entry is "label,flag", where flag 1 marks the selected tab; the last entry is
            // always the add tab.
            steps.add("阶段一,1");
            steps.add("+ 添加,0");
            //初始化fragment
            AddMedicineAddFragment addMedicineAddFragment = new AddMedicineAddFragment();
            //设置参数传值
            Bundle bundle = new Bundle();
            // The first page starts with an empty time map and no unit or days; those reach it
            // later through setDaysAndUnit once a medicine is chosen.
            bundle.putSerializable("timeMap", new HashMap<String, DoctorAdvTimeModel>());
            addMedicineAddFragment.setArguments(bundle);
            fragments.add(addMedicineAddFragment);
        }
        // Both also run in edit mode with empty lists; showHaveDataView fills the lists later and
        // notifies both adapters.
        initList();
        //初始化ViewPager
        initViewPager();
    }

    // 初始化ViewPager
    private void initViewPager() {
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);

            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            // Ids come from the fragment instance, not the position, so after a middle stage is
            // deleted FragmentPagerAdapter does not return the old fragment cached under a shifted
            // position.
            @Override
            public long getItemId(int position) {
                return System.identityHashCode(fragments.get(position));
            }

            // Returning POSITION_NONE for fragments no longer in the list makes ViewPager drop
            // them on notifyDataSetChanged; fragments that remain report their current index.
            @Override
            public int getItemPosition(Object object) {
                int index = fragments.indexOf(object);
                return index >= 0 ? index : POSITION_NONE;
            }
        };
        doctorAdvMedicineVp.setAdapter(pagerAdapter);
        // Keeping every page alive keeps each page's entered values available to
        // getAllFragmentData.
        doctorAdvMedicineVp.setOffscreenPageLimit(fragments.size());
    }

    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        doctorAdvMedicineStep.setLayoutManager(layoutManager);
        adapter = new AddMedicineStepAdapter(steps);
        doctorAdvMedicineStep.setAdapter(adapter);
        adapter.setOnItemClickListener(new AddMedicineStepAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Every position except the last is a stage tab.
                if (position != steps.size() - 1) {
                    //点击的是阶段
                    String[] splitOld = steps.get(position).split(",");
                    // Tapping the tab that is already selected does nothing.
                    if (splitOld[1].equals("1")) {

                    } else {
                        // Clears the first selected flag and then marks the tapped tab, so only
                        // one tab stays flagged.
                        for (int i = 0; i < steps.size(); i++) {
                            String[] oldS = steps.get(i).split(",");
                            if (oldS[1].equals("1")) {
                                steps.set(i, steps.get(i).split(",")[0] + ",0");
                                break;
                            }
                        }
                        steps.set(position, steps.get(position).split(",")[0] + ",1");
                        adapter.notifyDataSetChanged();
                        //切换到respectivePosition
                        doctorAdvMedicineVp.setCurrentItem(position);
                    }
                } else {
                    //点击的是添加
                    if (stagedays == null) {
                        showToast("请先选择药物");
                    } else {
                        int size = steps.size();
                        // size includes the add tab. Size 5 means four stages, so a fifth is still
                        // allowed; size 6 means five stages, so the request is refused.
                        if (size > 5) {
                            showToast("最多添加5个阶段");
                        } else {
                            //添加阶段
                            steps.remove(steps.size() - 1);
                            // With the add tab removed, steps.size()+1 is the new stage's number.
                            // For example, with two stages steps drops from 3 entries to 2, and
                            // the new tab gets label number 3.
                            steps.add(getBigNumber(steps.size() + 1) + ",0");
                            steps.add("+ 添加,0");
                            // position is the add tab's index, which equals the number of stages
                            // before this add and so is the new page's index.
                            addPager(position);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onItemCloseClick(int position) {
                deletePager(position);
            }
        });

    }

    //删除阶段
    private void deletePager(int position) {
        //删除对应下标的fragment
        fragments.remove(position);
        // position is used as a page index, which matches the stage tab index. The pager then
        // jumps to page 0 because the tabs below are rebuilt with the first one selected.
        pagerAdapter.notifyDataSetChanged();
        doctorAdvMedicineVp.setOffscreenPageLimit(fragments.size());
        //显示第一个页面
        doctorAdvMedicineVp.setCurrentItem(0);
        // Labels are renumbered from 1. For example, deleting stage 2 of 3 leaves labels 1 and 2
        // plus the add tab, with no gap.
        steps.clear();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == 0) {
                steps.add(getBigNumber(i + 1) + ",1");
            } else {
                steps.add(getBigNumber(i + 1) + ",0");
            }
        }
        steps.add("+ 添加,0");
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    //添加阶段
    private void addPager(int position) {
        // The new page gets an empty time map, the medicine's unit and the default days for its
        // stage.
        AddMedicineAddFragment addMedicineAddFragment = new AddMedicineAddFragment();
        //设置参数传值
        Bundle bundle = new Bundle();
        bundle.putSerializable("timeMap", new HashMap<String, DoctorAdvTimeModel>());
        bundle.putString("unit", brandUnit);
        // Reads stagedays at position; stages past its end take its last entry.
        bundle.putString("days", stagedays.get(Math.min(position, stagedays.size() - 1)));
        addMedicineAddFragment.setArguments(bundle);
        fragments.add(addMedicineAddFragment);
        pagerAdapter.notifyDataSetChanged();
        doctorAdvMedicineVp.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public void showHaveDataView(EditPatientMedicineModel model) {
        // Stores the loaded medicine's id, unit and stage days so later stage additions and the
        // save request use them.
        stagedays = model.stagedays;
        mid = model.mid;
        brandUnit = model.unit;
        // Only `steps` is cleared. `fragments` gets one page appended per stage, so this expects
        // the empty page list that edit-mode initView leaves.
        steps.clear();
        // Each stage in the loaded plan gets a tab, with the first tab selected, and a page built
        // from its own taking entries and days.
        for (int i = 0; i < model.stagedata.size(); i++) {
            if (i == 0) {
                steps.add(getBigNumber(i + 1) + ",1");
            } else {
                steps.add(getBigNumber(i + 1) + ",0");
            }
            //添加fragment
            setFragmentData(model.stagedata.get(i), model.unit, model.stagedata.get(i).days);
        }
        steps.add("+ 添加,0");
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        pagerAdapter.notifyDataSetChanged();
        doctorAdvMedicineVp.setOffscreenPageLimit(fragments.size());
        doctorAdvMedicineName.setTextColor(Color.parseColor("#333333"));
        doctorAdvMedicineName.setText(model.name);
    }

    private void setFragmentData(AddMedicineStepModel data, String unit, String days) {
        // Keys are each taking entry's name; if two entries share a name, only the later one is
        // kept.
        HashMap<String, DoctorAdvTimeModel> timeMap = new HashMap<>();
        for (int i = 0; i < data.taking.size(); i++) {
            timeMap.put(data.taking.get(i).name, data.taking.get(i));
        }
        AddMedicineAddFragment addMedicineAddFragment = new AddMedicineAddFragment();
        //设置参数传值
        Bundle bundle = new Bundle();
        bundle.putSerializable("timeMap", timeMap);
        bundle.putString("unit", unit);
        bundle.putString("days", days);
        addMedicineAddFragment.setArguments(bundle);
        fragments.add(addMedicineAddFragment);
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void finishActivity() {
        // Posted so subscribers elsewhere can react to the changed advice before this screen
        // closes.
        EventBus.getDefault().post(new EventBusUtil("change_advice_success"));
        finish();
    }

    @OnClick({R.id.doctor_adv_medicine_name_click, R.id.doctor_adv_medicine_ok_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.doctor_adv_medicine_name_click://搜索药物
                // The chosen medicine comes back through onEventAddMedicine, not as an activity
                // result.
                Intent intent = new Intent(this, AdviceSearchMedicineActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case R.id.doctor_adv_medicine_ok_click:
                if (status.equals("edit")) {
                    //编辑用药
                    if (!TextUtils.isEmpty(getAllFragmentData())) {
                        presenter.saveHttpData(mid, getAllFragmentData());
                    }
                } else {
                    if (!TextUtils.isEmpty(getAllFragmentData())) {
                        presenter.addHttpData(patientid, mid, brandUnit, getAllFragmentData());
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventAddMedicine(EventBusUtil event) {
        // Only the common-medicine choice is handled here. It sets mid, unit and stage days, then
        // pushes the first stage's days and unit into page 0, which needs a non-empty stagedays
        // and an existing first page.
        if (event.getMsg().equals("search_medicine_choose_common")) {
            CommonMedicineModel commonMedicine = (CommonMedicineModel) event.getObj();
            doctorAdvMedicineName.setTextColor(Color.parseColor("#333333"));
            doctorAdvMedicineName.setText(commonMedicine.brandName);
            mid = commonMedicine.brandId;
            brandUnit = commonMedicine.brandUnit;
            stagedays = commonMedicine.stagedays;
            ((AddMedicineAddFragment) fragments.get(0)).setDaysAndUnit(stagedays.get(0), brandUnit);
        }
    }

    /**
     * Maps 1 to 9 to stage labels and any other value to an empty label; the add path stops at 5
     * stages.
     */
    private String getBigNumber(int index) {
        String docRoleCn = "";
        switch (index) {
            case 1:
                docRoleCn = "阶段一";
                break;
            case 2:
                docRoleCn = "阶段二";
                break;
            case 3:
                docRoleCn = "阶段三";
                break;
            case 4:
                docRoleCn = "阶段四";
                break;
            case 5:
                docRoleCn = "阶段五";
                break;
            case 6:
                docRoleCn = "阶段六";
                break;
            case 7:
                docRoleCn = "阶段七";
                break;
            case 8:
                docRoleCn = "阶段八";
                break;
            case 9:
                docRoleCn = "阶段九";
                break;
            default:
                docRoleCn = "";
                break;
        }
        return docRoleCn;
    }


    // 获取所有页面的数据
    private String getAllFragmentData() {
        // Builds one AddMedicineStepModel per page in pager order, with stage numbers as strings
        // counting from "1" (two pages give "1" and "2"). It returns "" as soon as a page has no
        // taking entries, and callers then skip the request; otherwise fastjson writes the list as
        // a JSON array.
        List<AddMedicineStepModel> datas = new ArrayList<>();
        for (int i = 0; i < fragments.size(); i++) {
            AddMedicineAddFragment addMedicineAddFragment = (AddMedicineAddFragment) fragments.get(i);
            if (addMedicineAddFragment.getTaking().size()==0){
                showToast("至少需填写一项服用方法");
                return "";
            }
            // 阶段
            AddMedicineStepModel addMedicineStepModel = new AddMedicineStepModel();
            addMedicineStepModel.days = addMedicineAddFragment.getDays();
            addMedicineStepModel.stages = i + 1 + "";
            addMedicineStepModel.taking = addMedicineAddFragment.getTaking();
            datas.add(addMedicineStepModel);
        }

        return JSONObject.toJSONString(datas);
    }
}
