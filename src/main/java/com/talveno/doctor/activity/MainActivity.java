package com.talveno.doctor.activity;

import android.widget.RadioGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.badgeview.BGABadgeRadioButton;

import com.talveno.doctor.R;
import com.talveno.doctor.adapter.recyclerview.PatientTypeAdapter;
import com.talveno.doctor.app.App;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.chat.util.LinkRongYun;
import com.talveno.doctor.download.DownLoadModel;
import com.talveno.doctor.fragments.MainFragment3V;
import com.talveno.doctor.fragments.MyFragMent;
import com.talveno.doctor.fragments.UpdateVersionFragment;
import com.talveno.doctor.mvp.fragment.Patient4Fragment;
import com.talveno.doctor.mvp.viewmodel.MainViewModel;
import com.talveno.doctor.utils.EventBusUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.Arrays;
import java.util.List;

/**
 * 主页面: 首页 / 患者 / 我的, 右侧为患者筛选框
 */
public class MainActivity extends BaseActivity {

    private final List<Fragment> fragments = Arrays.asList(new MainFragment3V(), new Patient4Fragment(), new MyFragMent());
    private DrawerLayout drawerLayout;
    private RecyclerView rvSelect;
    private PatientTypeAdapter selectAdapter;
    private MainViewModel mainViewModel;

    @Override
    protected boolean isCustomLayout() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        drawerLayout = findView(R.id.main_drawer);
        rvSelect = findView(R.id.main_select_list);
        rvSelect.setLayoutManager(new LinearLayoutManager(this));
        RadioGroup tabs = findView(R.id.main_tabs);
        tabs.setOnCheckedChangeListener((group, checkedId) -> showTab(group.indexOfChild(group.findViewById(checkedId))));
        showTab(0);

        mainViewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        // 打开筛选框
        mainViewModel.changeViewStatus.observe(this, open -> drawerLayout.openDrawer(GravityCompat.END));
        // 筛选条件
        mainViewModel.typeDataList.observe(this, list -> {
            selectAdapter = new PatientTypeAdapter(this, list);
            rvSelect.setAdapter(selectAdapter);
        });
        findView(R.id.main_select_reset).setOnClickListener(v -> {
            selectAdapter.notifyDataList();
            mainViewModel.reset.setValue("reset");
        });
        findView(R.id.main_select_confirm).setOnClickListener(v -> {
            boolean selected = false;
            for (String value : App.toServerMap.values()) {
                selected |= value != null && !value.isEmpty();
            }
            mainViewModel.confirm.setValue(selected ? "confirm" : "");
            drawerLayout.closeDrawer(GravityCompat.END);
        });

        new LinkRongYun().linkRY(this);
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                if (!fragment.isAdded()) {
                    transaction.add(R.id.main_container, fragment);
                }
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMain(EventBusUtil event) {
        switch (event.getMsg()) {
            case "force_update":
                // 强制更新
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.main_update, UpdateVersionFragment.newInstance((DownLoadModel) event.getObj()))
                        .commitAllowingStateLoss();
                break;
            case "main_message_num":
                // 未读消息数
                BGABadgeRadioButton home = findView(R.id.main_tab_home);
                int num = (int) event.getObj();
                if (num > 0) {
                    home.showTextBadge(String.valueOf(num));
                } else {
                    home.hiddenBadge();
                }
                break;
        }
    }
}
