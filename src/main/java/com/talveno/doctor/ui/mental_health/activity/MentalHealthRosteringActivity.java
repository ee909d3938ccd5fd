/*
 * Manages mental-health scheduling rules. It lists the rules from the server, deletes one through
 * a swipe menu after a confirm dialog, opens AddHealthTimeActivity to add or edit a rule, and
 * sends an on/off service switch. getHttp loads the rule list and the switch state in one request,
 * while mentalCallDeleteRule and sendStatus each send one request through RetrofitSingleton. The
 * adapter field is created in initView and shared by the load, delete and click paths, so initView
 * must run before any of them. A RESULT_OK coming back to onActivityResult reloads the list.
 */
package com.talveno.doctor.ui.mental_health.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.talveno.doctor.R;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.model.MentalCallRuleBean;
import com.talveno.doctor.model.MyPlanModel;
import com.talveno.doctor.retrofit.HsmCallBack;
import com.talveno.doctor.retrofit.RetrofitSingleton;
import com.talveno.doctor.ui.MySwitchButton.UISwitchButton;
import com.talveno.doctor.ui.mental_health.adapter.MentalHealthRostering;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 精神健康排班
 */
public class MentalHealthRosteringActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MentalHealthRosteringActivity.class));
    }

    @BindView(R.id.recycler_view_down)
    SwipeMenuRecyclerView mSwipeMenuRecyclerView;
    @BindView(R.id.switch_is_stop_downplan)
    UISwitchButton mUiSwitchButton;
    @BindView(R.id.tv_downplan_setting_title)
    TextView mSettingTitle;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;
    @BindView(R.id.empty_layout)
    FrameLayout emptyLayout;
    private List<MyPlanModel> datas = new ArrayList<>();

    /**
     * Adds one delete item to the right menu of each row. Because the menu is vertical and the
     * item has height 0 and weight 1, it stretches over the row's height, while its width comes
     * from the item_height dimension.
     */
    private SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        int width = getResources().getDimensionPixelSize(R.dimen.item_height);
        rightMenu.setOrientation(LinearLayout.VERTICAL);
        // 添加右侧的，如果不添加，则右侧不会出现菜单。
        {

            SwipeMenuItem deleteItem = new SwipeMenuItem(this)
                    .setBackground(R.drawable.selector_red)
                    .setImage(R.mipmap.ic_action_delete)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(0)
                    .setWeight(1);// 权重
            rightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * Deleting needs confirmation. Only the positive button closes the swipe menu and sends the
     * delete for that row's position; the negative button has no listener, so the menu stays open.
     */
    private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, final int position) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(MentalHealthRosteringActivity.this);
            builder.setTitle("提示");
            builder.setMessage("是否要删除此条心理健康排班？");
            builder.setNegativeButton("取消", null);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    menuBridge.closeMenu();
                    mentalCallDeleteRule(position);
                }
            });
            builder.show();
        }
    };

    private MentalHealthRostering adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("心理健康排班");
        mSettingTitle.setText("是否开启心理健康服务");
    }

    @Override
    protected void initView() {
        mSwipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSwipeMenuRecyclerView.setHasFixedSize(true);
        mSwipeMenuRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // 设置监听器。
        mSwipeMenuRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mSwipeMenuRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
        // The adapter is built here rather than at field level, so getHttp, the delete path and
        // the item click all depend on initView having run first.
        adapter = new MentalHealthRostering();
        mSwipeMenuRecyclerView.setAdapter(adapter);
        mUiSwitchButton.setOnCheckedChangeListener(this);
        // The tapped row is cast to MentalCallRuleBean.RulesBean and handed to
        // AddHealthTimeActivity for editing.
        adapter.setOnItemClickListener((adapter, view, position) -> AddHealthTimeActivity.startActivity(MentalHealthRosteringActivity.this, (MentalCallRuleBean.RulesBean) adapter.getData().get(position)));
        getHttp();
    }

    private void getHttp() {
        RetrofitSingleton.get().mentalCallRuleList().enqueue(new HsmCallBack<MentalCallRuleBean>() {
            @Override
            protected void onSuccess(Call<MentalCallRuleBean> call, MentalCallRuleBean mentalCallRuleBean) {
                // On a non-null reply, the old rows are cleared and redrawn before the new ones
                // are added, so a reload after adding or editing does not stack duplicates. The
                // switch is checked only when getUsermental equals "Y". An empty rule list shows
                // the empty layout, as does a null reply.
                if (mentalCallRuleBean != null) {
                    emptyLayout.setVisibility(View.GONE);
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    mUiSwitchButton.setChecked("Y".equals(mentalCallRuleBean.getUsermental()));
                    if (!mentalCallRuleBean.getRules().isEmpty()) {
                        adapter.addData(mentalCallRuleBean.getRules());
                    } else
                        emptyLayout.setVisibility(View.VISIBLE);
                } else emptyLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The position is the row index captured when the menu item was tapped. The row leaves the
     * adapter only after the server reply reaches onSuccess.
     */
    private void mentalCallDeleteRule(int position) {
        RetrofitSingleton.get().mentalCallDeleteRule(adapter.getData().get(position).getId()).enqueue(new HsmCallBack<String>() {
            @Override
            protected void onSuccess(Call<String> call, String s) {
                adapter.remove(position);
            }
        });
    }

    @OnClick({R.id.add_work_times})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_work_times:
                // Opens the add screen with no rule passed, unlike the row click, which passes the
                // tapped rule for editing.
                AddHealthTimeActivity.startActivity(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加编辑返回值
        if (resultCode == Activity.RESULT_OK) {
            getHttp();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.switch_is_stop_downplan:
                // A checked switch sends "Y" and shows mainLayout, and an unchecked one sends "N"
                // and hides it, matching the "Y" test used when loading.
                if (isChecked) {
                    loadAnim(true);
                    sendStatus("Y");
                } else {
                    loadAnim(false);
                    sendStatus("N");
                }
                break;
        }
    }

    // 定义隐藏与显示效果
    private void loadAnim(final boolean isShow) {
        //加载动画  down_show显示动画 up_hide隐藏动画
        Animation animation = AnimationUtils.loadAnimation(this, isShow ? R.anim.down_show : R.anim.up_hide);
        // Visibility is set only in onAnimationEnd, so mainLayout keeps its old state while the
        // show or hide animation plays; the start and repeat callbacks do nothing.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isShow) {
                    mainLayout.setVisibility(View.VISIBLE);
                } else {
                    mainLayout.setVisibility(View.GONE);
                }
            }
        });
        mainLayout.startAnimation(animation);
    }

    private void sendStatus(String status) {
        // onSuccess ignores the reply, so nothing on screen is refreshed after the status is
        // saved.
        RetrofitSingleton.get().mentalCallSaveUserMental(status).enqueue(new HsmCallBack<String>() {
            @Override
            protected void onSuccess(Call<String> call, String s) {

            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_mental_health_rostering;
    }
}
