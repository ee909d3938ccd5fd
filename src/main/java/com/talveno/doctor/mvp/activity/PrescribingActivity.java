/*
 * Builds a prescription for one patient: a patient line, an editable diagnosis, and a swipeable
 * list of medicines, all filled by PrescribingPresenter through the PrescribingView callbacks.
 * Each onResume asks the presenter to reload by patient id, and showHaveData or showNoData refill
 * the models list that the adapter reads. Confirm-and-sign first checks for at least one medicine
 * and a non-empty diagnosis. It then requests storage permission on API 23 and above and passes
 * the diagnosis text to the presenter. When started with backMain set, finishing the screen
 * reopens MainActivity.
 */
package com.talveno.doctor.mvp.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.talveno.doctor.R;
import com.talveno.doctor.activity.MainActivity;
import com.talveno.doctor.adapter.PrescriblingMedicineAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.listener.OnDocAdviceItemClickListener;
import com.talveno.doctor.lv.activity.PrescriptionRecordsActivity;
import com.talveno.doctor.mvp.model.PrescribingModel;
import com.talveno.doctor.mvp.model.RevisitIssueMedicineModel;
import com.talveno.doctor.mvp.presenter.PrescribingPresenter;
import com.talveno.doctor.mvp.presenter.PrescribingPresenterImpl;
import com.talveno.doctor.mvp.view.PrescribingView;
import com.talveno.doctor.ui.dialog.AlertDialog;
import com.talveno.doctor.utils.StatusBarUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PrescribingActivity extends BaseActivity implements PrescribingView {
    /**
     * Intent extra keys, written by start and read back in initView.
     */
    private static final String EXTRA_PATIENT_ID = "patientid";
    private static final String EXTRA_BACK_MAIN="backMain";
    @BindView(R.id.tv_patient_info)
    TextView mPatientInfo;
    @BindView(R.id.et_diagnostic_result)
    EditText mDiagnosticResultEt;
    @BindView(R.id.iv_close)
    ImageView mCloseIv;
    @BindView(R.id.prescribing_no_medicine_show)
    LinearLayout mPrescribingNoMedicineShow;
    @BindView(R.id.revisit_issue_rcy)
    SwipeMenuRecyclerView revisitIssueRcy;
    /**
     * Built once in initView and shown only when storage permission is refused; it cannot be
     * cancelled.
     */
    AlertDialog alertDialog;
    private PrescribingPresenter mPresenter;
    /**
     * The last model passed to showPatientInfo. It stays null until the first load, so the records
     * button checks it before using its revisit id.
     */
    PrescribingModel medicineBean;
    private String patientId;
    private boolean backMain;
    private PrescriblingMedicineAdapter adapter;
    /**
     * The adapter holds this same list, so it is only changed in place with clear and addAll, each
     * followed by notifyDataSetChanged.
     */
    private List<RevisitIssueMedicineModel> models = new ArrayList<>();
    /**
     * Null until the watcher first fires. Because setText in showPatientInfo also fires
     * afterTextChanged, it holds the field's text after the first load, and later reloads keep
     * that text instead of the server value.
     */
    private String mAfterEditDiagnostStr;
    private OnDocAdviceItemClickListener onItemClickListener = new OnDocAdviceItemClickListener() {

        @Override
        public void onItemClick(int position) {
            Intent intent = new Intent(PrescribingActivity.this, RevisitIssueAddOrEditAcitivity.class);
            // Opens the editor for the tapped row, passing its prescribeid under the key
            // "prescribed".
            intent.putExtra("prescribed", models.get(position).prescribeid);
            startActivity(intent);
        }

        @Override
        public void onClickMenu(View v, int position) {

        }
    };

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Width and height both come from my75dp, so the delete item is square.
            int width = getResources().getDimensionPixelSize(R.dimen.my75dp);
            int height = getResources().getDimensionPixelSize(R.dimen.my75dp);
            rightMenu.setOrientation(SwipeMenu.HORIZONTAL);
            SwipeMenuItem swipeMenuItem = new SwipeMenuItem(PrescribingActivity.this)
                    .setBackgroundColor(Color.parseColor("#16F5A623"))
                    .setText("删除")
                    .setTextColor(Color.parseColor("#F5A623"))
                    .setTextSize(18)
                    .setWidth(width).
                            setHeight(height);
            // The right menu gets a single item, so its menu index is 0, which the click listener
            // checks.
            rightMenu.addMenuItem(swipeMenuItem);
        }
    };
    private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // The menu is closed first so the row does not stay open whichever branch runs below.
            menuBridge.closeMenu();

            // getPosition is the index of the menu item, while position is the adapter row used to
            // pick the model.
            if (menuBridge.getPosition() == 0) {
                RevisitIssueMedicineModel model = models.get(position);
                // Paid medicines cannot be removed
                if("2".equals(model.status)){
                    showToast("该药品已支付，无法进行删除");
                }else {
                    // models is not touched here. It changes only when showHaveData or showNoData
                    // replaces its contents.
                    mPresenter.deleteMedicine(model.prescribeid, patientId);
                }

            }


        }
    };

    /**
     * backMain true makes finish open MainActivity afterwards; patientId is what every reload is
     * keyed on.
     */
    public static void start(Context context, String patientId,boolean backMain) {
        Intent intent = new Intent(context, PrescribingActivity.class);
        intent.putExtra(EXTRA_PATIENT_ID, patientId);
        intent.putExtra(EXTRA_BACK_MAIN, backMain);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_prescribing;
    }

    @Override
    protected void initView() {

        goneTitle(true);
        StatusBarUtil.setWindowStatusBarColor(this, Color.WHITE);
        initSwipeMenuRecyclerview();
        // onTextChanged shows the clear icon only while the field has text, and afterTextChanged
        // records the text for reloads.
        mDiagnosticResultEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mCloseIv.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                mAfterEditDiagnostStr = s.toString();
            }
        });
        // Read here, before the first onResume uses it; it is null if the extra was not supplied.
        patientId = getIntent().getStringExtra(EXTRA_PATIENT_ID);
        backMain = getIntent().getBooleanExtra(EXTRA_BACK_MAIN,false);
        // Created after backMain is read, because the flag is passed into the presenter.
        mPresenter = new PrescribingPresenterImpl(this,backMain);
        alertDialog = new AlertDialog(this).builder().setCancelable(false)
                .setMsg("您拒绝了权限，应用无法开具用药,是否前往设置->权限->打开《存储》权限")
                .setTitle("警告")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The positive button opens this app's details page in system settings,
                        // where storage permission can be granted.
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        startActivity(intent);
                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on every resume, so returning from the add or edit screen shows the current list
        // and patient data.
        mPresenter.getPrescribeData(patientId);
    }

    /**
     * On API 23 and above, asks for both storage permissions; RxPermissions' request emits true
     * only when all are granted. Below 23 the call goes straight to the presenter. A refusal shows
     * the dialog unless it is already on screen.
     */
    private void Permissions() {
        if (Build.VERSION.SDK_INT >= 23) {
            new RxPermissions(this)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            mPresenter.comfirmAndSignature(mDiagnosticResultEt.getText().toString());
                        } else {
                            if (!alertDialog.isShow()) {
                                alertDialog.show();
                            }
                        }
                    });
        } else {
            mPresenter.comfirmAndSignature(mDiagnosticResultEt.getText().toString());
        }
    }

    @OnClick({R.id.prescribing_back_click, R.id.tv_prescription_records, R.id.confirm_and_sign, R.id.layout_add_medicine, R.id.iv_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.prescribing_back_click:
                    // Hides the keyboard tied to the diagnosis field before leaving the screen.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null)
                        imm.hideSoftInputFromWindow(mDiagnosticResultEt.getWindowToken(), 0);
                    remove(this);
                break;
            case R.id.tv_prescription_records:
              // The records screen needs the revisit id from the loaded model, so it is blocked
              // until showPatientInfo has run.
              if (medicineBean!=null) {
                  PrescriptionRecordsActivity.newInstance(this, patientId, medicineBean.getRevisitid());
              }else {
                  showToast("暂无用药记录");
                  return;
              }
                break;
            case R.id.confirm_and_sign:
                // The medicine check runs first: with an empty list and an empty diagnosis, only
                // the add-medicine toast appears.
                if (models.size() == 0) {
                    showToast("请添加药物");
                    return;
                }
                // Only an empty string is refused; text made of spaces passes on to the permission
                // step.
                if (TextUtils.isEmpty(mDiagnosticResultEt.getText().toString())) {
                    showToast("请输入初步病情描述");
                    return;
                }
                Permissions();

                break;
            case R.id.layout_add_medicine:
                mPresenter.addMedicine();

                break;
            case R.id.iv_close:
                // Clearing the text fires the watcher, which hides the icon and sets the saved
                // text to "", so a later reload keeps the field empty rather than restoring the
                // server value.
                mDiagnosticResultEt.setText("");
                break;
        }
    }

    private void initSwipeMenuRecyclerview() {
        revisitIssueRcy.setLayoutManager(new LinearLayoutManager(this));
        revisitIssueRcy.setHasFixedSize(true);
        revisitIssueRcy.setItemAnimator(new DefaultItemAnimator());
        revisitIssueRcy.setSwipeMenuCreator(swipeMenuCreator);
        revisitIssueRcy.setSwipeMenuItemClickListener(menuItemClickListener);
        // The adapter is bound once to the shared models list; later updates only change that
        // list's contents.
        adapter = new PrescriblingMedicineAdapter(models, this);
        adapter.setOnItemClickListener(onItemClickListener);
        revisitIssueRcy.setAdapter(adapter);

    }

    @Override
    public void showPatientInfo(PrescribingModel medicineBean) {
        PrescribingModel.PatientInfo patientInfo = medicineBean.getPatientInfo();
        // Joins name, sex and age with single spaces.
        mPatientInfo.setText(patientInfo.getName() + " " + patientInfo.getSex() + " " + patientInfo.getAge());
        // Keep the doctor's edited text over the server value when reloading
        mDiagnosticResultEt.setText(mAfterEditDiagnostStr == null ? medicineBean.getGroupname() : mAfterEditDiagnostStr);
        // Moves the cursor to the end of the restored text; this is skipped when the text is
        // empty.
        if (mDiagnosticResultEt.getText().toString().length() > 0) {
            mDiagnosticResultEt.setSelection(mDiagnosticResultEt.getText().toString().length());
        }
        // Stored last, so the records button works only after a full patient load.
        this.medicineBean = medicineBean;
    }

    @Override
    public void showHaveData(List<RevisitIssueMedicineModel> list) {
        mPrescribingNoMedicineShow.setVisibility(View.GONE);
        revisitIssueRcy.setVisibility(View.VISIBLE);
        // Refilled in place so the adapter, which holds the same list, sees the new rows.
        models.clear();
        models.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNoData() {
        mPrescribingNoMedicineShow.setVisibility(View.VISIBLE);
        revisitIssueRcy.setVisibility(View.GONE);
        // Emptying the list also makes confirm-and-sign refuse with the add-medicine toast until
        // rows are loaded again.
        models.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after every call to finish, so each exit from a screen started with backMain opens
        // MainActivity.
        if (backMain) {
            startActivity(new Intent(PrescribingActivity.this, MainActivity.class));
        }

    }
}
