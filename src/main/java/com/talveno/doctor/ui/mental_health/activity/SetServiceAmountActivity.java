/*
 * Lets the user enter a whole-number service amount and returns it to the calling activity.
 * startActivity opens it for a result under request code 8192 and passes the current amount, which
 * initView pre-fills. The confirm button checks the entry and hands it back with RESULT_OK as a
 * string under SERVICE_AMOUNT.
 */
package com.talveno.doctor.ui.mental_health.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.app.BaseActivity;

public class SetServiceAmountActivity extends BaseActivity {
    public static String SERVICE_AMOUNT = "SERVICE_AMOUNT";
    public static int SERVICE_AMOUNT_RESULT = 8192;

    public static void startActivity(Activity activity, String mWorkMoney) {
        activity.startActivityForResult(new Intent(activity, SetServiceAmountActivity.class)
                .putExtra("mWorkMoney", mWorkMoney), SERVICE_AMOUNT_RESULT);
    }

    @BindView(R.id.et_num)
    EditText etNum;

    private String mWorkMoney;

    @Override
    protected int getContentView() {
        return R.layout.activity_set_service_amount;
    }

    @Override
    protected void initView() {
        setTitle("服务金额");
        mWorkMoney = getIntent().getStringExtra("mWorkMoney");
        // Pre-filling happens only for a non-empty amount. The cursor goes to the end so typing
        // continues after it; for example, with "50" the cursor lands after the 0.
        if (getIntent().hasExtra("mWorkMoney") && !TextUtils.isEmpty(mWorkMoney)) {
            etNum.setText(mWorkMoney);
            etNum.setSelection(mWorkMoney.length());
        }
    }

    @OnClick({R.id.stop_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stop_ok:
                // Empty input, or a value that parses to 0 such as "00", shows a toast and keeps
                // the screen open.
                if (TextUtils.isEmpty(etNum.getText()) || Integer.parseInt(etNum.getText().toString()) == 0) {
                    CommentUtil.showSingleToast(this, "请输入视频咨询服务金额");
                    return;
                }
                // The text is parsed and turned back into a string, so leading zeros are dropped:
                // "050" comes back as "50".
                setResult(Activity.RESULT_OK, new Intent().putExtra(SERVICE_AMOUNT, "" + Integer.parseInt(etNum.getText().toString())));
                finish();
                break;
        }
    }
}
