/*
 * Collects a doctor's handwritten signature on a landscape drawing board and uploads it for one
 * revisit. start puts the revisit id, the isRecord flag and backMain into the intent; onCreate
 * binds the views, and initData copies those extras into a RevisitDoctorSignViewModel and observes
 * its result. Confirming a signature goes through the permissions dispatcher, which calls sendApp
 * once the storage permissions are held. sendApp shows the wait dialog, writes the bitmap to a PNG
 * file and hands that file to the view model. The observer then opens the medicine record screen
 * and posts an event on success, or shows a toast on failure, and in both cases dismisses the
 * dialog.
 */
package com.talveno.doctor.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.mvp.viewmodel.RevisitDoctorSignViewModel;
import com.talveno.doctor.ui.dialog.WaitDialog;
import com.talveno.doctor.ui.view.WhiteBroad;
import com.talveno.doctor.utils.BitmapUtils;
import com.talveno.doctor.utils.EventBusUtil;

import de.greenrobot.event.EventBus;

import java.io.File;

public class RevisitDoctorSignActivity extends androidx.appcompat.app.AppCompatActivity implements WhiteBroad.ShowNoticeListener {
    private RevisitDoctorSignViewModel viewModel;
    private WaitDialog mWaitDialog;
    @BindView(R.id.white_broad)
    WhiteBroad whiteBroad;
    @BindView(R.id.img_sign_rewrite)
    ImageView imgSignRewrite;
    @BindView(R.id.img_sign_confirm)
    ImageView imgSignConfirm;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    /**
     * The empty defaults are replaced in initData by the intent extras, which are null if the
     * starter left them out.
     */
    String revisitId = "";
    String isRecord = "";
    private Unbinder unbinder;


    /**
     * The extra keys here must match the ones read in initData, where backMain falls back to false
     * when absent.
     */
    public static void start(Context context, String revisitId, String isRecord, boolean backMain) {
        Intent starter = new Intent(context, RevisitDoctorSignActivity.class);
        starter.putExtra("revisitid", revisitId);
        starter.putExtra("isRecord", isRecord);
        starter.putExtra("backMain", backMain);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_sign);
        // Binding must come after setContentView so the layout's views exist, and before initView,
        // which uses whiteBroad.
        unbinder = ButterKnife.bind(this);
        initView();
    }


    protected void initView() {
        // Requesting landscape can recreate the activity when the current orientation differs,
        // which runs onCreate and this setup again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mWaitDialog = new WaitDialog(this);
        // The board calls isShowNotice to tell this screen whether to show the notice text.
        whiteBroad.setShowNoticeListener(this);
        initData();
    }


    void initData() {
        Intent intent = getIntent();
        revisitId = intent.getStringExtra("revisitid");
        isRecord = intent.getStringExtra("isRecord");
        final boolean backMain = intent.getBooleanExtra("backMain", false);
        Log.d("initData", "getPermission success");

        // ViewModelProviders.of(this) returns the same view model across configuration changes, so
        // the ids are set again on each creation without losing its state.
        viewModel = ViewModelProviders.of(this).get(RevisitDoctorSignViewModel.class);
        viewModel.revisitIdLiveData.setValue(revisitId);
        viewModel.isRecordLiveData.setValue(isRecord);


        // The observer is tied to this activity's lifecycle. The emitted string is ignored, and
        // the outcome is read from getStatus instead.
        viewModel.getData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Any status other than SUCCESS or FAILED takes no action but still reaches the
                // dialog dismissal below.
                switch (viewModel.getStatus()) {
                    case SUCCESS:
                        // The record screen takes isRecord before revisitId, the reverse of this
                        // class's own start parameters.
                        RevisitPatientMedicineRecordActitivy.start(RevisitDoctorSignActivity.this, isRecord, revisitId, backMain);
                        // Posted on the default EventBus so subscribers elsewhere learn which
                        // revisit was signed before this screen finishes.
                        EventBus.getDefault().post(new EventBusUtil("showchdlast", revisitId));
                        finish();
                        break;
                    case FAILED:
                        CommentUtil.showSingleToast(RevisitDoctorSignActivity.this, "\u4e0a\u4f20\u7b7e\u540d\u5931\u8d25");
                        break;
                }
                // Dismisses only when the dialog is showing, so a result arriving with no dialog
                // open does nothing here.
                if (null != mWaitDialog) {
                    if (mWaitDialog.isShowing()) {
                        mWaitDialog.dismiss();
                    }
                }
            }
        });
    }


    @OnClick({R.id.img_sign_rewrite, R.id.img_sign_confirm, R.id.img_back})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_sign_rewrite:
                whiteBroad.clean();
                break;
            case R.id.img_sign_confirm:
                // A null bitmap means the board has nothing to upload, in which case a toast
                // prompts the user instead of starting the upload.
                Bitmap bitmap = whiteBroad.getmBitmap();
                if (bitmap != null) {
                    //权限检查
                    RevisitDoctorSignActivityPermissionsDispatcher.sendAppWithPermissionCheck(RevisitDoctorSignActivity.this, bitmap);
                } else {
                    CommentUtil.showSingleToast(this, "\u8bf7\u7b7e\u540d");
                }
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    void askPerMissionAgain() {

    }

    void askPerMissionFailed() {


    }

    /**
     * Reached through the dispatcher, either directly when the permissions are already held or
     * after a granted request. It shows the dialog before writing the file so progress is visible,
     * and the observer in initData dismisses it.
     */
    void sendApp(Bitmap bitmap) {
        if (null != mWaitDialog) {
            if (!mWaitDialog.isShowing()) {
                mWaitDialog.show();
            }
        }
        // The bitmap is written to a PNG first because saveDoctorAutoGraph takes a File rather
        // than a Bitmap.
        File file = BitmapUtils.saveBitmapAsPng(bitmap);
        viewModel.saveDoctorAutoGraph(file);
    }


    //开启视频通话
    void startVideoCall() {

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the dispatcher run the parked sendApp call when the user
        // grants the permissions.
        RevisitDoctorSignActivityPermissionsDispatcher.onRequestPermissionsResult(RevisitDoctorSignActivity.this, requestCode, grantResults);
    }


    @Override
    public void isShowNotice(boolean isShow) {
        if (isShow) {
            tvNotice.setVisibility(View.VISIBLE);
        } else {
            tvNotice.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder stays null if onCreate failed before binding. After unbind, the bound view
        // fields are null and must not be touched.
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

}
