/*
 * Lets the user edit a short outpatient announcement, passed in as the "mDesc" extra, and save it
 * to the server. Text changes are debounced by 400 ms. Each debounced change updates a
 * trimmed-length counter and the isSave flag, which records whether the trimmed text differs from
 * the trimmed original. While that flag is set, both the toolbar back button and the hardware back
 * key ask for confirmation before leaving. A debounced save click posts the text through
 * RetrofitSingleton; on an HTTP success the activity returns RESULT_OK and finishes, otherwise it
 * shows a failure toast and stays open.
 */
package com.talveno.doctor.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.talveno.doctor.R;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.retrofit.RetrofitSingleton;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 门诊公告描述
 */
public class EditOutpatientAnnouncementActivity extends BaseActivity {

    @BindView(R.id.et_outpatient)
    EditText etOutpatient;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_save_disease)
    TextView tv_save_disease;
    /**
     * True while the trimmed text differs from mDesc; only the text-change subscription sets it,
     * and both back paths read it to decide whether to show the discard dialog.
     */
    boolean isSave = false;

    /**
     * Baseline for isSave: the incoming extra, trimmed when it is non-empty.
     */
    private String mDesc;

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_outpatient_announcement;
    }

    @Override
    protected void onClickLeft() {
        // With pending edits, "确认" (the negative button) finishes without saving and "取消" only
        // dismisses the dialog; with no pending edits the base class handles the click.
        if (isSave) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("返回上一页面将丢失当前页面内容，是否确定返回");

            builder.setNegativeButton("确认", (dialogInterface, i) -> finish());

            builder.setPositiveButton("取消", (dialog, which) -> dialog.dismiss());
            builder.show();
        } else {
            super.onClickLeft();
        }
    }

    /**
     * Started for a result with request code 0x200, so the caller's result callback can see the
     * RESULT_OK that a successful save sets.
     */
    public static void start(Activity activity, String desc) {
        Intent intent = new Intent(activity, EditOutpatientAnnouncementActivity.class);
        intent.putExtra("mDesc", desc);
        activity.startActivityForResult(intent, 0x200);
    }

    @Override
    protected void initView() {
        setTitle("门诊公告");
        mDesc = getIntent().getStringExtra("mDesc");
        // A non-empty value is trimmed before it becomes the baseline, and the cursor is placed
        // after its last character.
        if (!TextUtils.isEmpty(mDesc)) {
            mDesc = mDesc.trim();
            etOutpatient.setText(mDesc);
            etOutpatient.setSelection(mDesc.length());
        }
        // textChanges also emits the current text on subscription, so the counter is filled once
        // at start. Debounce emits only after 400 ms without typing, on a background scheduler, so
        // observeOn moves the view updates to the main thread.
        addDisposable(RxTextView.textChanges(etOutpatient)
                .map(CharSequence::toString)
                .debounce(400, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    s = s.trim();
                    // Counts the trimmed text, e.g. "  abc " shows "3/200".
                    tvNum.setText(s.length() + "/200");
                    // Comparing trimmed values means adding or removing spaces only at the ends
                    // does not count as an edit.
                    isSave = !s.equals(mDesc);
                }));
        // Rapid taps collapse into one save, fired 400 ms after the last tap.
        addDisposable(RxView.clicks(tv_save_disease)
                .debounce(400, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    saveTimeDesc();
                }));
    }

    private void saveTimeDesc() {
        // Sends the untrimmed field text, or "" when the field is empty; Retrofit on Android
        // delivers enqueue callbacks on the main thread, so the toasts and finish below run there
        // directly.
        RetrofitSingleton.get().saveTimeDesc(TextUtils.isEmpty(etOutpatient.getText()) ? "" : etOutpatient.getText().toString())
                .enqueue(new Callback<String>() {

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Any non-2xx status counts as a failure; the body of a successful
                        // response is not inspected.
                        if (!response.isSuccessful()) {
                            Toast.makeText(EditOutpatientAnnouncementActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The result is set before finish so that it reaches the calling activity.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Network or conversion errors leave the screen open with the text intact.
                        Toast.makeText(EditOutpatientAnnouncementActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the activity stays open behind the dialog; with
        // no pending edits the default back handling runs.
        if (isSave && keyCode == KeyEvent.KEYCODE_BACK) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("返回上一页面将丢失当前页面内容，是否确定返回");

            builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finish();

                }
            });

            builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
