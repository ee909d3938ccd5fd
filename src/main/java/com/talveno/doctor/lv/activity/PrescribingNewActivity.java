/*
 * Screen where a doctor reviews and finalises the drug list for one revisit. It reads the revisit
 * and patient ids from the launching Intent, loads the current prescription on every onStart, and
 * shows the patient, the doctor, the price total, the diagnosis text and the drug rows. Row
 * buttons either delete a drug, which triggers a reload, or open UsageanddosageActivity to edit
 * it; adding drugs and reusing past records happen in other activities, and the reload on return
 * keeps the list current. The right-hand button either checks the form, saves the diagnosis after
 * storage permission and moves on to RevisitDoctorSignActivity, or, when issign was passed, just
 * posts an EventBus event and closes. Every server call posts a JSON body with the stored utoken,
 * decrypts the reply with SafeUtils.DESdecrypt before Gson parses it, and treats only an operate
 * value of "successed" as success.
 */
package com.talveno.doctor.lv.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.talveno.doctor.R;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.lv.adapter.AdapterCfd;
import com.talveno.doctor.lv.bean.PrescrBean;
import com.talveno.doctor.lv.bean.SubmitPrescriBean;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.mvp.activity.RevisitDoctorSignActivity;
import com.talveno.doctor.mvp.activity.RevisitIssueAddOrEditAcitivity;
import com.talveno.doctor.ui.dialog.AlertDialog;
import com.talveno.doctor.utils.EventBusUtil;
import com.talveno.doctor.utils.HttpUtilsNoWait;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.talveno.doctor.utils.StatusBarUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrescribingNewActivity extends BaseActivity {


    @BindView(com.talveno.doctor.R.id.imgbacknew)
    ImageView imgbacknew;
    @BindView(com.talveno.doctor.R.id.tv_titlenew)
    TextView tvTitlenew;
    @BindView(com.talveno.doctor.R.id.tv_right)
    TextView tvRight;


    @Override
    protected int getContentView() {
        return com.talveno.doctor.R.layout.activity_prescribing_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**
     * Built once in initView and shown only when storage permission is refused; kept as a field so
     * onViewClicked can check isShow() and not open it twice.
     */
    AlertDialog alertDialog;

    @Override
    protected void initView() {
        goneTitle(true);
        StatusBarUtil.setWindowStatusBarColor(this, Color.WHITE);
        tvTitlenew.setText("开订单");

        // Interim label only; the issign check further down always replaces it with one of two
        // labels.
        tvRight.setText("下一步");

        tvRight.setTextColor(ContextCompat.getColor(this,R.color.textc));

        // getStringExtra returns null for a missing extra, replacing the "" defaults of the
        // fields; later checks use TextUtils.isEmpty, which treats null and "" alike.
        isrecord = getIntent().getStringExtra("isrecord");
        issign = getIntent().getStringExtra("issign");
        revisitid = getIntent().getStringExtra("revisitid");
        realname = getIntent().getStringExtra("realname");
        tokenid = getIntent().getStringExtra("tokenid");
        patientid = getIntent().getStringExtra("patientid");


        //recyclerview
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        // A vertical staggered grid with one span lays rows out as a single column; the cast that
        // follows turns off the cross-fade RecyclerView plays on changed items, so rows don't
        // flash when a reload calls notifyDataSetChanged.
        recyclerCf.setLayoutManager(staggeredGridLayoutManager);
        ((SimpleItemAnimator) recyclerCf.getItemAnimator()).setSupportsChangeAnimations(false);
        // list is handed over here and getdata only ever refills it in place, never reassigns it,
        // so this reference and the one the click handler indexes stay the same object.
        adapterCfd = new AdapterCfd(R.layout.itemcfd, list,this);
        recyclerCf.setAdapter(adapterCfd);
        adapterCfd.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // position indexes the activity's list, which matches the rows shown because
                // getdata refills it before notifying the adapter.
                String prescribeid = list.get(position).getPrescribeid();

                switch (view.getId()){
                    case R.id.layoudel:
                        // Deletion happens on the server; the row only disappears when
                        // delmedicine's success path reloads the whole list.
                        delmedicine(prescribeid);
                        break;
                    case R.id.layoutupdata:
                        // The edit screen receives only prescribeid; its changes show up through
                        // the getdata call in onStart when this screen comes back.
                        Intent intent=new Intent();
                        intent.putExtra("prescribeid",prescribeid);
                        intent.setClass(PrescribingNewActivity.this, UsageanddosageActivity.class);
                        startActivity(intent);
                        break;
                }

            }
        });


        // With issign present the button only hands off through EventBus; otherwise it saves the
        // diagnosis, matching the two branches in onViewClicked.
        if (!TextUtils.isEmpty(issign)) {
            tvRight.setText("发送");
        } else {
            tvRight.setText("提交");
        }



        // Not cancelable, so the user has to answer; the positive button opens this app's system
        // details page, where storage permission can be granted by hand.
        alertDialog = new AlertDialog(this).builder().setCancelable(false).setMsg("您拒绝了权限，应用无法开订单,是否前往设置->权限->打开《存储》权限")
                .setTitle("警告").setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Uri packageURI = Uri.parse("package:"+getPackageName());
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        startActivity(intent);
                    }
                });

    }

    /**
     * Defaults only; initView overwrites each one from the launching Intent.
     */
    String revisitid = "";
    String isrecord = "";
    String realname = "";
    String tokenid = "";
    String patientid = "";
    String issign = "";

    @Override
    protected void onStart() {
        super.onStart();
        // Reloading on every onStart, not just once, refreshes the prescription after returning
        // from any screen this activity opens.
        getdata();
    }

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.recycler_cf)
    RecyclerView recyclerCf;


    @BindView(R.id.tv_doctorautograph)
    TextView tvDoctorautograph;
    @BindView(R.id.tv_totalprice)
    TextView tvTotalprice;
    @BindView(R.id.edittext)
    EditText edittext;

    AdapterCfd adapterCfd;

    /**
     * Rows of the current prescription; written only by getdata and read by the row click handler
     * and the submit check.
     */
    List<PrescrBean.DataBean.ListBean> list = new ArrayList<>();


    /**
     * Asks the server to delete one prescribed drug by prescribeid; on "successed" it calls
     * getdata so the rows, count and total price reload, and any other reply, parse error or
     * network failure leaves the screen unchanged.
     */
    private void delmedicine(String prescribeid){
        Map<String, Object> map = new HashMap<>();
        map.put("prescribeid",prescribeid);
        map.put("utoken", SPUtils.getString(this,"utoken"));
        String json = JsonUtils.mapToJson(map);
        RequestObject requestObject = new RequestObject("https://service.clinic-api.example/Doctor_API_2_0/PatientManage/Revisit/deleteRevisitPrescribe", json, RequestMethod.POST.toString());
        HttpUtilsNoWait.request(requestObject, this, new HttpListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                try {
                    String json = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                    SubmitPrescriBean submitPrescriBean = new Gson().fromJson(json, SubmitPrescriBean.class);

                    if (submitPrescriBean.getOperate().equals("successed")) {

                        getdata();


                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }

            @Override
            public void onFinish(int what) {

            }
        });

    }

    /**
     * Fetches the whole prescription for revisitid and redraws the header, diagnosis and rows; it
     * runs from onStart, after a deletion and after a reused record, and changes nothing when the
     * reply is not "successed" or fails to decrypt or parse, since the catch only logs.
     */
    private void getdata() {
        Map<String, Object> map = new HashMap<>();
        map.put("revisitid", revisitid);
        map.put("utoken", SPUtils.getString(this,"utoken"));
        String json = JsonUtils.mapToJson(map);
        RequestObject requestObject = new RequestObject("https://service.clinic-api.example/Doctor_API_2_0/PatientManage/Revisit/getRevisitPrescribeInfo", json, RequestMethod.POST.toString());
        HttpUtilsNoWait.request(requestObject, this, new HttpListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                try {
                    String json = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                    PrescrBean prescrBean = new Gson().fromJson(json, PrescrBean.class);

                    if (prescrBean.getOperate().equals("successed")) {
                        // Shows name, age and sex separated by two spaces each.
                        tvName.setText(prescrBean.getData().getPatient().getRealname() + "  " + prescrBean.getData().getPatient().getAge() + "  " + prescrBean.getData().getPatient().getSex());
                        tvDoctorautograph.setText("医生签名: "+prescrBean.getData().getDoctorname());
                        // Built by concatenation: for example total 3 and amount 45.5 give
                        // "共3种药品，总价：￥45.5", with both values inserted exactly as the server sends
                        // them.
                        tvTotalprice.setText("共"+prescrBean.getData().getTotal()+"种药品，总价：￥"+prescrBean.getData().getAmount());

                        // An empty server diagnosis leaves the field alone, so text the doctor
                        // typed survives the reload that each onStart triggers; when text is set,
                        // setSelection puts the cursor at its end.
                        if (!TextUtils.isEmpty(prescrBean.getData().getDiagnose())){
                            edittext.setText(prescrBean.getData().getDiagnose());
                            edittext.setSelection(prescrBean.getData().getDiagnose().length());
                        }
                        // A null list keeps the old rows; otherwise the list is cleared and
                        // refilled in place so the object shared with the adapter and the click
                        // handler stays the same.
                        if (prescrBean.getData().getList()!=null){
                            list.clear();
                            list.addAll(prescrBean.getData().getList());
                            adapterCfd.notifyDataSetChanged();

                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }

            @Override
            public void onFinish(int what) {

            }
        });

    }


    /**
     * Handles the four views the binding class wires up; taps arrive through Butter Knife's
     * debouncing listener.
     */
    @OnClick({R.id.imgbacknew, R.id.layout_add_medicine, R.id.tv_right, R.id.tv_prescription_records})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgbacknew:
                finish();
                break;
            case R.id.layout_add_medicine:
                Intent intent = new Intent(this, RevisitIssueAddOrEditAcitivity.class);
                intent.putExtra("revisitid",revisitid);
                startActivity(intent);
                break;
            case R.id.tv_prescription_records:
                // Started for result, so a reused record comes back as RESULT_OK and
                // onActivityResult reloads.
                PrescriptionRecordsActivity.newInstance(this,patientid,revisitid);
                break;
            case R.id.tv_right:
                // Without issign the doctor needs at least one drug and a non-empty diagnosis
                // before saving; text made only of spaces passes because it is not trimmed.
                if (TextUtils.isEmpty(issign)) {

                    if (list.size() == 0) {
                        showToast("请添加药物");
                        return;
                    } else {
                        if (TextUtils.isEmpty(edittext.getText().toString())) {
                            showToast("请输入初步病情描述");
                            return;
                        }
                    }

                    // Runtime permissions exist from API 23; below that they are granted at
                    // install, so submit runs directly.
                    if (Build.VERSION.SDK_INT >= 23) {
                        RxPermissions rxPermissions = new RxPermissions(PrescribingNewActivity.this);
                        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                                .subscribe(granted -> {
                                    if (granted) { //成功
                                        submit();
                                    } else { //失败
                                        if (!alertDialog.isShow()) {
                                            alertDialog.show();
                                        }
                                    }

                                });
                    }else {
                        submit();
                    }

                } else {
                    // With issign set nothing is saved here; the revisit id is posted under the
                    // "showchdlast" key for any EventBus subscriber, and the screen closes.
                    EventBus.getDefault().post(new EventBusUtil("showchdlast", revisitid));
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the records screen, which it sets after reusing a record, triggers
        // a reload here.
        if (requestCode==PrescriptionRecordsActivity.PRESCRIPTION_RECORDS_ACTIVITY_TYPE&&resultCode==RESULT_OK){//用药记录返回，刷新页面
            getdata();
        }
    }

    /**
     * Saves the diagnosis text for revisitid; on "successed" it opens RevisitDoctorSignActivity
     * with revisitid, isrecord and false, then finishes so Back does not return to this form; on
     * failure the user stays here with no message.
     */
    private void submit() {
        Map<String, Object> map = new HashMap<>();
        map.put("revisitid", revisitid);
        map.put("diagnose", edittext.getText().toString());
        map.put("utoken", SPUtils.getString(this,"utoken"));
        String json = JsonUtils.mapToJson(map);
        RequestObject requestObject = new RequestObject("https://service.clinic-api.example/Doctor_API_2_0/PatientManage/Revisit/saveDiagnoseNext", json, RequestMethod.POST.toString());
        HttpUtilsNoWait.request(requestObject, this, new HttpListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                try {
                    String json = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                    SubmitPrescriBean submitPrescriBean = new Gson().fromJson(json, SubmitPrescriBean.class);

                    if (submitPrescriBean.getOperate().equals("successed")) {
                        RevisitDoctorSignActivity.start(PrescribingNewActivity.this, revisitid, isrecord, false);
                        finish();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }

            @Override
            public void onFinish(int what) {

            }
        });


    }




}
