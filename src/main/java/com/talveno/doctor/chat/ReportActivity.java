/*
 * Report screen: tapping the save text checks that a reason is chosen in the radio group, then
 * shows a toast and closes; nothing else is done with the choice in this class.
 */
package com.talveno.doctor.chat;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.app.BaseActivity;

public class ReportActivity extends BaseActivity {
    @BindView(R.id.yes_or_not)
    RadioGroup yesOrNot;
    @BindView(R.id.tv_save_disease)
    TextView tvSaveDisease;

    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext,ReportActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_report;
    }

    @Override
    protected void initView() {
        setTitle("举报");
        tvSaveDisease.setOnClickListener(view -> {
            // getCheckedRadioButtonId returns -1 while no button in the group is checked, so the
            // screen stays open until a reason is picked.
            if (yesOrNot.getCheckedRadioButtonId() == -1) {
                CommentUtil.showSingleToast(ReportActivity.this, "请选择举报的原因");
            } else {
                CommentUtil.showSingleToast(ReportActivity.this, "您的举报已提交");
                finish();
            }
        });
    }
}
