/*
 * Shows one patient's summary: photo, name, sex, age, comment, group name, a pgstr value and a
 * revisit switch. It also routes taps on its rows to other screens, keyed by the patient id.
 * initView calls initData, which registers with EventBus, reads tokenid, observes two LiveData
 * streams from an activity-scoped PatientDataViewModel, wires the switch and then asks for data.
 * mainDataModel is set only by the data observer, and almost every click handler reads it, so they
 * assume data has arrived. A separate chain starts RecordService: getPermission, then
 * onRequestPermissionsResult or startMyService, then the overlay settings screen, then
 * onActivityResult.
 */
package com.talveno.doctor.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.talveno.doctor.R;
import com.talveno.doctor.activity.ComplianceActivity;
import com.talveno.doctor.activity.DoctorAdviceActivity;
import com.talveno.doctor.activity.EditActivity;
import com.talveno.doctor.activity.FourNewActivity;
import com.talveno.doctor.activity.MedicineActivity;
import com.talveno.doctor.activity.PatientBookActivity;
import com.talveno.doctor.activity.ProjectActvitiy;
import com.talveno.doctor.activity.SleepActivity;
import com.talveno.doctor.activity.SleepFenXiActivity;
import com.talveno.doctor.model.PatientsMainDataModel;
import com.talveno.doctor.mvp.activity.DiagnoseNewActivity;
import com.talveno.doctor.mvp.activity.PatientMedicalHistoryActivity;
import com.talveno.doctor.mvp.activity.PrescribingActivity;
import com.talveno.doctor.mvp.viewmodel.PatientDataViewModel;
import com.talveno.doctor.service.RecordService;
import com.talveno.doctor.ui.MySwitchButton.UISwitchButton2;
import com.talveno.doctor.ui.dialog.AlertDialog;
import com.talveno.doctor.ui.view.imageview.CustomShapeImageView;
import com.talveno.doctor.utils.EventBusUtil;
import com.talveno.doctor.utils.SPUtils;
import com.umeng.socialize.utils.ContextUtil;
import com.yhao.floatwindow.PermissionUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class PatientDataFragMent extends BaseFragment {

    private static final String TAG = "PatientDataFragMent";
    @BindView(R.id.patient_data_doctor_comment)
    LinearLayout patientDataDoctorComment;
    @BindView(R.id.patient_data_doctor_comment_last)
    TextView patientDataDoctorCommentLast;
    @BindView(R.id.patient_data_drug)
    LinearLayout patientDataDrug;
    @BindView(R.id.patient_data_note)
    LinearLayout patientDataNote;
    @BindView(R.id.patient_data_revisit)
    LinearLayout patientDataRevisit;
    @BindView(R.id.patient_data_revisit_switch)
    UISwitchButton2 patientDataRevisitSwitch;
    @BindView(R.id.patient_data_result)
    LinearLayout patientDataResult;
    @BindView(R.id.patient_data_result_last)
    TextView patientDataResultLast;
    @BindView(R.id.patient_data_doctor_note)
    LinearLayout patientDataDoctorNote;
    @BindView(R.id.patient_compliance)
    LinearLayout patientCompliance;

    @BindView(R.id.img_headpic)
    CustomShapeImageView imgHeadpic;
    @BindView(R.id.cons_patient_info)
    LinearLayout consPatientInfo;
    @BindView(R.id.patient_data_flag)
    LinearLayout patientDataFlag;

    @BindView(R.id.patient_data_fx)
    LinearLayout patientDataFx;
    @BindView(R.id.patient_data_game)
    LinearLayout patientDataGame;
    @BindView(R.id.patient_data_advice)
    LinearLayout patientDataAdvice;

    @BindView(R.id.doctor_describe_layout)
    FrameLayout doctorDescribeLayout;

    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;
    @BindView(R.id.tv_patient_sex)
    TextView tvPatientSex;
    @BindView(R.id.tv_patient_age)
    TextView tvPatientAge;
    private FragmentActivity activity;
    private PatientDataViewModel viewModel;
    private PatientsMainDataModel mainDataModel;
    /**
     * Holds the full comment text, while the label shows a shortened copy. It is the value sent to
     * EditActivity and saved through the view model.
     */
    private String commentStr;
    @BindView(R.id.patient_data_doctor_fz)
    LinearLayout patient_data_doctor_fz;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.pgstr)
    TextView pgstrTv;
    @BindView(R.id.iv_doctor_describe)
    ImageView iv_doctor_describe;
    /**
     * Comes from the fragment arguments and is passed to every data request. It stays null when no
     * arguments were supplied.
     */
    private String tokenid;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity, or this cast throws. The reference is kept so the
        // view model can be scoped to the activity.
        activity = (FragmentActivity) context;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_patient_data;
    }

    @Override
    protected void initView() {
        initData();
    }

    private void initData() {
        // Matched by the unregister in onDestroy. Until then, comment edits and focus-change
        // events reach onEventPatientDataFragment.
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        if ( arguments != null) {
            tokenid = arguments.getString("tokenid");
        }

        // Scoping to the activity rather than the fragment means other fragments of the same
        // activity get this same view model instance and its LiveData.
        viewModel = ViewModelProviders.of(activity).get(PatientDataViewModel.class);
        viewModel.getData().observe(this, new Observer<PatientsMainDataModel>() {
            @Override
            public void onChanged(PatientsMainDataModel patientsMainDataModel) {
                // Null emissions are ignored, so the last good model and the views built from it
                // stay in place.
                if ( patientsMainDataModel != null) {
                    mainDataModel = patientsMainDataModel;
                    setData();
                }
            }
        });
        viewModel.saveCommentLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String comments) {
                if ( !TextUtils.isEmpty(comments)) {
                    // Same shortening rule as setData: a 20-character comment shows its first 14
                    // characters plus "...", while a 15-character one is shown whole.
                    if ( commentStr != null && commentStr.length() > 15) {
                        patientDataDoctorCommentLast.setText(commentStr.substring(0, 14) + "...");
                    }
                    else {
                        patientDataDoctorCommentLast.setText(commentStr != null ? commentStr : "");
                    }
                }
                else {
                    showToast("保存备注失败，请重试");
                }
            }
        });
        patientDataRevisitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Toggles made before the first data arrives are not sent, because there is no
                // patient id yet.
                if ( mainDataModel == null) {
                    return;
                }
                // The checked state maps to status "1" and the unchecked state to "0". It is sent
                // with the user token stored under "utoken".
                if ( patientDataRevisitSwitch.isChecked()) {
                    viewModel.setRevisitStatus(SPUtils.getString(getContext(), "utoken"), mainDataModel.basedata.patientid, "1");
                }
                else {
                    viewModel.setRevisitStatus(SPUtils.getString(getContext(), "utoken"), mainDataModel.basedata.patientid, "0");
                }
            }
        });
        getHttpData();
    }

    private void getHttpData() {
        viewModel.getHttpData(tokenid, mActivity);
    }

    private void setData() {
        // Refreshes commentStr from the server copy, so a later edit starts from the latest saved
        // text.
        commentStr = mainDataModel.basedata.comment;
        // Only comments longer than 15 characters are cut. substring(0, 14) keeps 14 of them, so a
        // 16-character comment becomes 14 characters plus "...".
        if ( commentStr != null && commentStr.length() > 15) {
            patientDataDoctorCommentLast.setText(commentStr.substring(0, 14) + "...");
        }
        else {
            patientDataDoctorCommentLast.setText(commentStr == null ? "" : commentStr);
        }
        patientDataResultLast.setText(mainDataModel.groupname);

        // The server returns only a file name, which is appended to the upload base URL. An empty
        // name leaves the current image untouched, and a failed load shows the default drawable.
        if ( !TextUtils.isEmpty(mainDataModel.basedata.pic)) {
            Glide.with(getContext())
                    .load("https://service.example/upload/" + mainDataModel.basedata.pic)
                    .error(R.drawable.doctor_bind_iconnew)
                    .into(imgHeadpic);
        }
        if ( !TextUtils.isEmpty(mainDataModel.basedata.sex)) {
            tvPatientSex.setText(mainDataModel.basedata.sex);
        }
        else {
            tvPatientSex.setText("");
        }
        String name = TextUtils.isEmpty(mainDataModel.basedata.name) ? "" : mainDataModel.basedata.name;
        tvPatientName.setText(name);
        String age = TextUtils.isEmpty(mainDataModel.basedata.age) ? "" : mainDataModel.basedata.age;
        tvPatientAge.setText(age);
        // "0" turns the switch off and any other non-empty value turns it on. An empty value
        // leaves the switch as it was. Because the switch has a listener, a change made here may
        // also trigger a status request.
        if ( !TextUtils.isEmpty(mainDataModel.basedata.isdistance)) {
            if ( mainDataModel.basedata.isdistance.equals("0")) {
                patientDataRevisitSwitch.setChecked(false);
            }
            else {
                patientDataRevisitSwitch.setChecked(true);
            }
        }
        // Concatenating with "" turns pgstr into text whatever its type.
        pgstrTv.setText("" + mainDataModel.pgstr);
        // The icon uses the same test as the describe-row click: when neither tips nor revisittips
        // has text, tapping opens prescribing instead of showing a dialog.
        if ( TextUtils.isEmpty(mainDataModel.revisittips) && TextUtils.isEmpty(mainDataModel.tips)) {
            iv_doctor_describe.setImageResource(R.drawable.ic_doctor_describe);
        }
        else {
            iv_doctor_describe.setImageResource(R.drawable.ic_doctor_un_describe);
        }
    }

    @OnClick({R.id.patient_data_result, R.id.patient_data_drug, R.id.patient_data_note,
            R.id.patient_data_flag, R.id.patient_data_fx,
            R.id.patient_data_game, R.id.patient_data_doctor_note, R.id.patient_data_advice,
            R.id.doctor_describe_layout, R.id.patient_compliance, R.id.patient_data_doctor_fz,
            R.id.cons_patient_info, R.id.patient_data_doctor_comment, R.id.patient_data_revisit})
    void onViewClick(View view) {
        // Each target screen reads the patient id under its own extra key, either "patientid" or
        // "id". The key must match what that activity expects.
        switch (view.getId()) {
            case R.id.cons_patient_info:
                Intent intent1 = new Intent(getFragmentContext(), PatientMedicalHistoryActivity.class);
                intent1.putExtra("isfocus", mainDataModel.basedata.isfocus);
                intent1.putExtra("patientid", mainDataModel.basedata.patientid);
                startActivity(intent1);
                break;
            case R.id.patient_data_result:
                Intent intent4 = new Intent(getContext(), DiagnoseNewActivity.class);
                intent4.putExtra("patientid", mainDataModel.basedata.patientid);
                startActivity(intent4);
                break;
            case R.id.patient_data_drug:
                Intent intent5 = new Intent(getActivity(), MedicineActivity.class);
                intent5.putExtra("id", mainDataModel.basedata.patientid);
                startActivity(intent5);
                break;
            case R.id.patient_data_flag:
                Intent intent6 = new Intent(getActivity(), FourNewActivity.class);
                intent6.putExtra("id", mainDataModel.basedata.patientid);
                startActivity(intent6);
                break;
            case R.id.patient_data_note:
                Intent intent10;
                intent10 = new Intent(getActivity(), SleepActivity.class);
                intent10.putExtra("id", mainDataModel.basedata.patientid);
                startActivity(intent10);
                break;
            case R.id.patient_data_fx:
                Intent intent7 = new Intent(getActivity(), SleepFenXiActivity.class);
                intent7.putExtra("patientid", mainDataModel.basedata.patientid);
                startActivity(intent7);
                break;
            case R.id.patient_data_advice:
                Intent intent12 = new Intent(getActivity(), DoctorAdviceActivity.class);
                intent12.putExtra("patientid", mainDataModel.basedata.patientid);
                startActivity(intent12);
                break;
            case R.id.patient_data_doctor_note://随访日志
                Intent intent2 = new Intent(getActivity(), PatientBookActivity.class);
                intent2.putExtra("patientid", mainDataModel.basedata.patientid);
                startActivity(intent2);
                break;
            case R.id.patient_data_doctor_comment:
                Intent intent3 = new Intent(getActivity(), EditActivity.class);
                // Key "3" and the current comment open the editor. The edited text comes back
                // through the "edit_save_patient_comments" event, not through an activity result.
                intent3.putExtra("key", "3");
                intent3.putExtra("str", commentStr);
                startActivity(intent3);
                break;
            case R.id.patient_data_revisit:
                // The row only flips the switch. Sending the new status is left to the switch's
                // checked-change listener.
                if ( patientDataRevisitSwitch.isChecked()) {
                    patientDataRevisitSwitch.setChecked(false);
                }
                else {
                    patientDataRevisitSwitch.setChecked(true);
                }
                break;

            case R.id.patient_compliance:
                Intent intent13 = new Intent(getActivity(), ComplianceActivity.class);
                intent13.putExtra("patientid", mainDataModel.basedata.patientid);
                startActivity(intent13);
                break;
            case R.id.patient_data_doctor_fz:
                startActivity(new Intent(getFragmentContext(), ProjectActvitiy.class).putExtra("patientid", mainDataModel.basedata.patientid));
                break;
            case R.id.doctor_describe_layout:
                // tips takes precedence over revisittips. Each shows a one-button dialog and
                // returns early, so PrescribingActivity opens only when both are empty.
                if ( !TextUtils.isEmpty(mainDataModel.tips)) {
                    new AlertDialog(getFragmentContext()).builder().setMsg(mainDataModel.tips).setTitle("提示")
                            .setNegativeButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }).show();
                    return;
                }
                if ( !TextUtils.isEmpty(mainDataModel.revisittips)) {
                    new AlertDialog(getFragmentContext()).builder().setMsg(mainDataModel.revisittips).setTitle("提示")
                            .setNegativeButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }).show();
                    return;
                }
                PrescribingActivity.start(getFragmentContext(), mainDataModel.basedata.patientid, false);
                break;
        }
    }

    /**
     * Request code for the runtime permission request, matched in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE = 225;

    private void getPermission() {
        // Only the storage permission is checked. When it is missing, both audio and storage are
        // requested together.
        int hasWRITE_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(getFragmentContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if ( hasWRITE_EXTERNAL_STORAGE != PackageManager.PERMISSION_GRANTED) {
            //权限还没有授予，需要在这里写申请权限的代码
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
        }
        else {
            startMyService();
        }
    }

    private void startMyService() {
        // On Android M and above, the service also needs the permission that PermissionUtil
        // checks. Without it, the overlay settings screen opens and onActivityResult resumes the
        // flow.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ( PermissionUtil.hasPermission(getFragmentContext())) {
                // If RecordService reports that it is already running, no second start is made.
                // Instead, "record_show_this_service" is posted so the running service can react.
                if ( !RecordService.recordServiceIsLive) {
                    Intent intent10 = new Intent(getContext(), RecordService.class);
                    intent10.putExtra("name", mainDataModel.basedata.name);
                    intent10.putExtra("patientid", mainDataModel.basedata.patientid);
                    getFragmentContext().startService(intent10);
                }
                else {
                    EventBus.getDefault().post(new EventBusUtil("record_show_this_service"));
                }
            }
            else {
                requestAlertWindowPermission();
            }
        }
        else {
            // Below Android M there is no overlay check, so the service starts or is signalled
            // directly.
            if ( !RecordService.recordServiceIsLive) {
                Intent intent10 = new Intent(getContext(), RecordService.class);
                intent10.putExtra("name", mainDataModel.basedata.name);
                intent10.putExtra("patientid", mainDataModel.basedata.patientid);
                getFragmentContext().startService(intent10);
            }
            else {
                EventBus.getDefault().post(new EventBusUtil("record_show_this_service"));
            }
        }
    }

    /**
     * 申请悬浮窗权限
     */
    private void requestAlertWindowPermission() {
        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
        // The package: URI opens the overlay setting for this app. 8848 is the request code that
        // onActivityResult matches.
        intent.setData(Uri.parse("package:" + ContextUtil.getPackageName()));
        startActivityForResult(intent, 8848);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE:
                // grantResults follows the order of the request, so index 0 is audio and index 1
                // is storage. Both must be granted.
                if ( grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    startMyService();
                }
                else {
                    showToast("未给予权限，功能无法使用");
                }
                // The matched case returns here, so only other request codes go to the superclass.
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    //这个方法是当我们从悬浮窗请求页面跳转回来的时候执行的方法(跟上面的方法没有任何关系)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 8848:
                // Uses PermissionUtil's check for the return from the settings screen. It then
                // repeats the start-or-signal step of startMyService.
                if ( PermissionUtil.hasPermissionOnActivityResult(getFragmentContext())) {
                    if ( !RecordService.recordServiceIsLive) {
                        Intent intent10 = new Intent(getContext(), RecordService.class);
                        intent10.putExtra("name", mainDataModel.basedata.name);
                        intent10.putExtra("patientid", mainDataModel.basedata.patientid);
                        getFragmentContext().startService(intent10);
                    }
                    else {
                        EventBus.getDefault().post(new EventBusUtil("record_show_this_service"));
                    }
                }
                else {
                    showToast("未给予权限，功能无法使用");
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventPatientDataFragment(EventBusUtil eventBusUtil) {
        // Runs on the main thread, so the view model and views can be touched directly.
        switch (eventBusUtil.getMsg()) {
            case "edit_save_patient_comments":
                String editComments = (String) eventBusUtil.getObj();
                // The payload has the form "prefix@text", split into at most two parts, so '@' can
                // appear inside the comment. For example "com@a@b" gives prefix "com" and comment
                // "a@b".
                String[] split = editComments.split("@", 2);
                // Payloads with any other prefix are ignored. For "com", commentStr is updated
                // first, because the save observer later reads it to refresh the label.
                if ( split[0].equals("com")) {
                    commentStr = split[1];
                    viewModel.savePatientComNote(SPUtils.getString(getContext(), "utoken"), mainDataModel.basedata.patientid,
                            commentStr);
                }
                break;
            case "medical_history_focus_change":
            case "focus_status_change":
                // A change of focus status elsewhere reloads the whole patient model, which
                // refreshes every view through the data observer.
                getHttpData();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initData, so events stop once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
