/*
 * Lists the medicines planned for one revisit, lets the doctor add them, edit them or swipe-delete
 * them, and takes a diagnosis before moving on to the signing screen. revisitid, patientid and
 * isrecord come from the intent. A presenter backed by RevisitIssueViewModel does the loading,
 * deleting and submitting, and reports back through showHaveData, showNoData, showErrorToast and
 * nextStep. The models list is shared with the adapter, so every refresh clears and refills that
 * same list before notifying. Data reloads on each onResume, after a returned prescription record,
 * and on a "revisitAddMedicineSuccess" event. A "revisitSignSuccess" event closes the screen.
 */
package com.talveno.doctor.mvp.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.talveno.doctor.R;
import com.talveno.doctor.adapter.RevisitIssueMedicineAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.listener.OnDocAdviceItemClickListener;
import com.talveno.doctor.lv.activity.PrescriptionRecordsActivity;
import com.talveno.doctor.mvp.model.RevisitIssueMedicineMainModel;
import com.talveno.doctor.mvp.model.RevisitIssueMedicineModel;
import com.talveno.doctor.mvp.presenter.RevisitIssuePresenter;
import com.talveno.doctor.mvp.presenter.RevisitIssuePresenterImpl;
import com.talveno.doctor.mvp.view.RevisitIssueView;
import com.talveno.doctor.mvp.viewmodel.RevisitIssueViewModel;
import com.talveno.doctor.ui.dialog.AlertDialog;
import com.talveno.doctor.utils.EventBusUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class RevisitIssueActivity extends BaseActivity implements RevisitIssueView {

    @BindView(R.id.et_result)
    EditText etResult;
    @BindView(R.id.revisit_issue_back_click)
    LinearLayout revisitIssueBackClick;
    @BindView(R.id.revisit_issue_next_click)
    LinearLayout revisitIssueNextClick;
    @BindView(R.id.revisit_issue_rcy)
    SwipeMenuRecyclerView revisitIssueRcy;
    @BindView(R.id.revisit_issue_no_medicine_show)
    LinearLayout revisitIssueNoMedicineShow;

    AlertDialog alertDialog;
    private RevisitIssuePresenter presenter;
    /**
     * The adapter holds this exact list instance, so it must be changed in place with clear and
     * addAll and never reassigned, or the rows would stop updating.
     */
    private List<RevisitIssueMedicineModel> models = new ArrayList<>();
    private RevisitIssueMedicineAdapter adapter;
    private String revisitid;
    private String patientid;
    private String isrecord;

    @Override
    protected int getContentView() {
        return R.layout.activity_revisit_issue;
    }

    @Override
    protected void initView() {
        goneTitle(true);
        // The recycler view and adapter must exist before the presenter starts, because the
        // presenter's callbacks write into models and notify the adapter.
        initSwipeMenuRecyclerview();
        presenter = new RevisitIssuePresenterImpl(this, ViewModelProviders.of(this).get(RevisitIssueViewModel.class));
        presenter.initView();
        Intent intent = getIntent();
        revisitid = intent.getStringExtra("revisitid");
        patientid = intent.getStringExtra("patientid");
        isrecord = intent.getStringExtra("isrecord");
        // Built once and reused, and it cannot be cancelled. It is shown only when storage
        // permission is refused, and its positive button opens this app's system details page,
        // where the permission can be granted.
        alertDialog = new AlertDialog(RevisitIssueActivity.this).builder()
                .setCancelable(false).setMsg("您拒绝了权限，应用无法开具用药建议,是否前往设置->权限->打开《存储》权限")
                .setTitle("警告")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        startActivity(intent);
                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first load happens here rather than in initView, and it repeats on every return, so
        // changes made in the add or edit screen show up.
        presenter.initHttpData(revisitid);
    }

    @Override
    public void showHaveData(RevisitIssueMedicineMainModel model) {
        revisitIssueNoMedicineShow.setVisibility(View.GONE);
        revisitIssueRcy.setVisibility(View.VISIBLE);
        models.clear();
        models.addAll(model.list);
        adapter.notifyDataSetChanged();
        // A server diagnosis fills the field only while it is empty, so text the doctor already
        // typed survives each reload.
        if (TextUtils.isEmpty(etResult.getText().toString()))
            etResult.setText(model.diagnose);
    }

    @Override
    public void showNoData(RevisitIssueMedicineMainModel model) {
        // A null model is tolerated here. The diagnosis is then left alone, but the list is still
        // emptied and the empty-state view is shown.
        if (model != null && !TextUtils.isEmpty(model.diagnose) && TextUtils.isEmpty(etResult.getText().toString()))
            etResult.setText(model.diagnose);
        models.clear();
        adapter.notifyDataSetChanged();
        revisitIssueNoMedicineShow.setVisibility(View.VISIBLE);
        revisitIssueRcy.setVisibility(View.GONE);
    }

    @Override
    public void showErrorToast(String msg) {
        showToast(msg);
    }

    @Override
    public void nextStep() {
        RevisitDoctorSignActivity.start(this, revisitid, isrecord, false);
    }

    /**
     * Every row gets the same single right-side "delete" item, with its width and height both
     * taken from one dimension resource.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            int width = getResources().getDimensionPixelSize(R.dimen.my75dp);
            int height = getResources().getDimensionPixelSize(R.dimen.my75dp);
            rightMenu.setOrientation(SwipeMenuRecyclerView.HORIZONTAL); // 设置菜单的方向，水平或者垂直。
            rightMenu.addMenuItem(new SwipeMenuItem(RevisitIssueActivity.this)
                    .setBackgroundColor(Color.parseColor("#16F5A623")).setText("删除")
                    .setTextColor(Color.parseColor("#F5A623"))
                    .setTextSize(18)
                    .setWidth(width)
                    .setHeight(height));
        }
    };
    private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            menuBridge.closeMenu();//关闭item
            // Index 0 is the only menu item, so this branch is the delete. It looks up the row's
            // prescribeid by adapter position in models.
            if (menuBridge.getPosition() == 0) {
                presenter.deleteMedicine(models.get(adapterPosition).prescribeid);
            }
        }
    };

    private OnDocAdviceItemClickListener onItemClickListener = new OnDocAdviceItemClickListener() {
        @Override
        public void onItemClick(int pos) {
            Intent intent = new Intent(RevisitIssueActivity.this, RevisitIssueAddOrEditAcitivity.class);
            // Editing passes the existing entry's prescribeid under the key "prescribed". The add
            // path in onViewClicked passes revisitid instead.
            intent.putExtra("prescribed",models.get(pos).prescribeid);
            startActivity(intent);
        }

        @Override
        public void onClickMenu(View v, int pos) {
        }
    };

    private void initSwipeMenuRecyclerview() {
        revisitIssueRcy.setLayoutManager(new LinearLayoutManager(RevisitIssueActivity.this));
        revisitIssueRcy.setHasFixedSize(true);
        revisitIssueRcy.setItemAnimator(new DefaultItemAnimator());
        // 设置菜单创建器。
        revisitIssueRcy.setSwipeMenuCreator(swipeMenuCreator);
        // 设置menu的Item 点击。
        revisitIssueRcy.setSwipeMenuItemClickListener(menuItemClickListener);
        adapter = new RevisitIssueMedicineAdapter(models, RevisitIssueActivity.this);
        adapter.setOnItemClickListener(onItemClickListener);
        revisitIssueRcy.setAdapter(adapter);

    }

    @OnClick({R.id.revisit_issue_add_medicine_click, R.id.revisit_issue_back_click, R.id.revisit_issue_next_click,R.id.tv_prescription_records})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.revisit_issue_add_medicine_click:
                Intent intent = new Intent(RevisitIssueActivity.this, RevisitIssueAddOrEditAcitivity.class);
                intent.putExtra("revisitid", revisitid);
                startActivity(intent);
                break;
            case R.id.revisit_issue_back_click:
                remove(this);
                break;
            case R.id.revisit_issue_next_click:
                // Next needs at least one medicine and then a non-empty diagnosis. Each failed
                // check shows a toast and returns without submitting.
                if (models.size() == 0) {
                    showToast("请添加药物");
                    return;
                }

                if (TextUtils.isEmpty(etResult.getText().toString())) {
                    showToast("请输入初步病情描述");
                    return;
                }
                if (Build.VERSION.SDK_INT >= 23) {
                    RxPermissions mRxPermission = new RxPermissions(this);
                    // RxPermissions emits true only when both storage permissions are granted. On
                    // refusal, the isShow check stops repeated taps from showing the dialog twice.
                    mRxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
                        if (granted) {
                            presenter.nextStep(revisitid, etResult.getText().toString());
                        } else {
                            if (alertDialog.isShow())
                                return;
                            alertDialog.show();
                        }
                    });
                } else {
                    // Below API 23, permissions are granted at install time, so the screen submits
                    // directly.
                    presenter.nextStep(revisitid, etResult.getText().toString());
                }
                break;
            case R.id.tv_prescription_records:
                PrescriptionRecordsActivity.newInstance(this,patientid,revisitid);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When the prescription records screen returns OK, calling onResume reruns
        // presenter.initHttpData, which picks up any records that were applied.
        if (requestCode == PrescriptionRecordsActivity.PRESCRIPTION_RECORDS_ACTIVITY_TYPE && resultCode == RESULT_OK){
            onResume();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on the main thread because both branches finish the activity or trigger a reload that
     * updates views.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventRevisitIssueAc(EventBusUtil util) {
        String msg = util.getMsg();
        // Messages other than these two are ignored. A null msg would throw, because a String
        // switch calls hashCode on it.
        switch (msg) {
            case "revisitSignSuccess":
                remove(this);
                break;

            case "revisitAddMedicineSuccess":
                presenter.initHttpData(revisitid);
                break;
        }
    }

}
