/*
 * Shows account settings: a push switch backed by the "PUSH" preference, and an entry that opens
 * the account cancellation screen.
 */
package com.talveno.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.talveno.doctor.R;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.ui.MySwitchButton.UISwitchButton;
import com.talveno.doctor.utils.SPUtils;

/**
 * 账号设置
 */
public class AccountSettingsActivity extends BaseActivity {
    @BindView(R.id.sw_push)
    UISwitchButton swPush;

    public static void start(Context context) {
        Intent starter = new Intent(context, AccountSettingsActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        setTitle("账号设置");
        // Push defaults to on when nothing is stored. The switch is set before its listener is
        // attached, so this initial value is not written back.
        boolean push = SPUtils.getBoolean(this, "PUSH", true);
        swPush.setChecked(push);
        swPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is saved at once, with no confirm step.
                SPUtils.put(AccountSettingsActivity.this, "PUSH", isChecked);
            }
        });
    }

    @OnClick({R.id.account_cancellation})
    public void onViewClicked(View view) {
        // Only the cancellation entry is routed; other ids pass through untouched.
        switch (view.getId()) {
            case R.id.account_cancellation:
                AccountCancellationActivity.start(this);

                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_account_settings;
    }


}
