/*
 * Lets a doctor ask for account cancellation behind two guards: a checkbox that must be ticked and
 * a confirmation dialog. Ticking the box enables the button. The dialog's confirm choice sends the
 * logOff request with the stored doctor id. On success the app shows a notice and restarts at the
 * login screen with the old task cleared.
 */
package com.talveno.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.talveno.doctor.R;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.retrofit.HsmCallBack;
import com.talveno.doctor.retrofit.RetrofitSingleton;
import com.talveno.doctor.ui.dialog.AlertDialog;
import com.talveno.doctor.utils.SPUtils;

import retrofit2.Call;

/**
 * 账号注销
 */
public class AccountCancellationActivity extends BaseActivity {

    @BindView(R.id.cb_account_cancellation)
    CheckBox cbAccountCancellation;
    @BindView(R.id.btn_account_cancellation)
    TextView btnAccountCancellation;

    public AccountCancellationActivity() {
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, AccountCancellationActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        setTitle("账号注销");
        // Each change keeps the button enabled only while the box is ticked, and switches the box
        // text between red and grey.
        cbAccountCancellation.setOnCheckedChangeListener((buttonView, isChecked) -> {
            btnAccountCancellation.setEnabled(isChecked);
            cbAccountCancellation.setTextColor(Color.parseColor(isChecked ? "#F54949" : "#BABBCF"));
        });
        // The "确定" (confirm) label is set on the negative button, and that button starts the
        // request. The "取消" (cancel) handler does nothing.
        btnAccountCancellation.setOnClickListener(v -> new AlertDialog(AccountCancellationActivity.this).builder().setTitle("提示")
                .setMsg("您确定注销此账户吗？")
                .setCancelable(false)
                .setNegativeButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        accountCancellation();
                    }
                }).setPositiveButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show());
    }

    private void accountCancellation() {

        HsmCallBack callBack = new HsmCallBack<String>() {
            @Override
            protected void onSuccess(Call<String> call, String t) {
                showToast("您提交账号注销申请后，我们将进行审核，审核期间您的账号将处于冻结状态。");
                Intent intent = new Intent(AccountCancellationActivity.this, LoginActivity.class);
                // CLEAR_TASK together with NEW_TASK drops every activity in the task, so Back
                // cannot return to screens of the account now under review.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        };
        // Sends the doctor id saved under "doctor_id" in preferences. Only the success path is
        // handled here.
        RetrofitSingleton.get()
                .logOff(SPUtils.getString(this, "doctor_id"))
                .enqueue(callBack);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_account_cancellation;
    }


}
