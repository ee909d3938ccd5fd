/*
 * Shows the prescription details of one revisit. The revisit id comes from the fragment arguments
 * and is passed to a RevisitMedicineDetailViewModel, whose data is observed. On success the
 * fragment fills the patient fields, a status image, the doctor's signature and a list of
 * prescribed medicines. Each outcome sets the scroll view and the no-data view opposite to each
 * other: failure, a null model, status "4" and an empty prescription list all end on the no-data
 * view. A button opens RevisitIssueActivity with the same revisit id.
 */
package com.talveno.doctor.mvp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.RevisitMedicineDetailAdapter;
import com.talveno.doctor.fragments.BaseFragment;
import com.talveno.doctor.mvp.activity.RevisitIssueActivity;
import com.talveno.doctor.mvp.model.RevisitMedicineDetailMedicineModel;
import com.talveno.doctor.mvp.model.RevisitMedicineDetailModel;
import com.talveno.doctor.mvp.viewmodel.RevisitMedicineDetailViewModel;
import com.talveno.doctor.ui.view.MyScrollview;

import java.util.ArrayList;

public class RevisitMedicineDetailFragment extends BaseFragment {

    @BindView(R.id.tv_medical_num)
    TextView tvMedicalNum;
    @BindView(R.id.tv_medical_name)
    TextView tvMedicalName;
    @BindView(R.id.tv_medical_sex)
    TextView tvMedicalSex;
    @BindView(R.id.textview_phone)
    TextView textviewPhone;
    @BindView(R.id.tv_medical_date)
    TextView tvMedicalDate;
    @BindView(R.id.tv_doctor)
    TextView tvDoctor;
    @BindView(R.id.rcy_medicine)
    RecyclerView rcyMedicine;
    @BindView(R.id.img_doctor_sign)
    ImageView imgDoctorSign;
    @BindView(R.id.tv_medical_birthday)
    TextView tvMedicalBirthday;
    @BindView(R.id.tv_medical_phone)
    TextView tvMedicalPhone;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.myscrollview)
    MyScrollview myScrollview;
    @BindView(R.id.no_data_view)
    View noDataView;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_do_prescribtion)
    TextView tvDoPrescribtion;
    Unbinder unbinder;
    /**
     * Read once in initData and captured by the button's click listener, so the issue screen
     * receives the same id the details were loaded for.
     */
    private String revisitid;
    private RevisitMedicineDetailViewModel viewModel;
    RevisitMedicineDetailModel mRevisitMedicineDetailModel;

    /**
     * Stores the id under the key "revisitid", which initData reads back. A fragment built with
     * the plain constructor has no arguments, so getArguments() returns null and initData throws.
     */
    public static RevisitMedicineDetailFragment start(String revisitid) {
        RevisitMedicineDetailFragment fragment = new RevisitMedicineDetailFragment();
        Bundle args = new Bundle();
        args.putString("revisitid", revisitid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_revisit_medicine_detail;
    }

    /**
     * All setup, including the network request, is done in initData.
     */
    @Override
    protected void initView() {
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData() {
        revisitid = getArguments().getString("revisitid");
        viewModel = ViewModelProviders.of(this).get(RevisitMedicineDetailViewModel.class);
        // The id is put into revisitidLiveData before getMedicineDetail is called below, so the
        // view model already holds it when the request is started.
        viewModel.revisitidLiveData.setValue(revisitid);
        // The observer is tied to the fragment's lifecycle. It branches on viewModel.getStatus()
        // rather than on the data, so the status has to be current when a value arrives. Any
        // status other than FAILED or SUCCESS is ignored and leaves the screen as it is.
        viewModel.getData().observe(this, new Observer<RevisitMedicineDetailModel>() {
            @Override
            public void onChanged(RevisitMedicineDetailModel data) {
                switch (viewModel.getStatus()) {
                    case FAILED:
                        onGetDataFailed();
                        break;
                    case SUCCESS:
                        onGetDataSuccess(data);
                        break;
                }
            }
        });
        // The request is started only after the observer is registered.
        viewModel.getMedicineDetail();
        // The "isrecord" extra is sent as the string "0", not as a number.
        tvDoPrescribtion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), RevisitIssueActivity.class);
                intent.putExtra("revisitid", revisitid);
                intent.putExtra("isrecord", "0");
                startActivity(intent);
            }
        });
    }

    /**
     * A null model is handled here, with its own placeholder text. A non-null model can still
     * switch to the no-data view inside setData or initRecyclerView.
     */
    private void onGetDataSuccess(RevisitMedicineDetailModel data) {
        if (data != null) {
            myScrollview.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
            setData(data);
        } else {
            myScrollview.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            tvNoData.setText("暂无数据");
        }
    }

    private void setData(RevisitMedicineDetailModel data) {
        mRevisitMedicineDetailModel = data;
        // data.info is dereferenced without a check, so a model with null info throws here. Status
        // "1", "2" and "3" each pick a drawable. Status "4" shows the no-data view and returns
        // before any field is filled or the list is built. An empty or unknown status leaves
        // imgStatus unchanged and continues.
        String isorder = data.info.status;
        if (!TextUtils.isEmpty(isorder)) {
            if (isorder.equals("1")) {//待缴费
                imgStatus.setImageResource(R.drawable.order_need_pay);
            } else if (isorder.equals("2")) {//已完成
                imgStatus.setImageResource(R.drawable.order_finish);
            } else if (isorder.equals("3")) {//已过期
                imgStatus.setImageResource(R.drawable.order_out_date);
            } else if (isorder.equals("4")) {
                noDataView.setVisibility(View.VISIBLE);
                myScrollview.setVisibility(View.GONE);
                tvNoData.setText("暂无订单");
                return;
            }
        }
        // Only the exact values "N" and "Y" change the button; any other value keeps its current
        // visibility.
        String isbtn = data.info.isbtn;
        if (!TextUtils.isEmpty(isbtn)) {
            if (isbtn.equals("N")) {//不显示开具处方按钮
                tvDoPrescribtion.setVisibility(View.GONE);
            } else if (isbtn.equals("Y")) {//显示开具处方按钮
                tvDoPrescribtion.setVisibility(View.VISIBLE);
            }
        }
        // Null and empty values both become "", so every text view is overwritten on each call and
        // no stale text from an earlier model remains.
        tvMedicalNum.setText(TextUtils.isEmpty(data.info.number) ? "" : data.info.number);
        tvMedicalName.setText(TextUtils.isEmpty(data.info.realname) ? "" : data.info.realname);
        tvMedicalBirthday.setText(TextUtils.isEmpty(data.info.birthday) ? "" : data.info.birthday);
        tvMedicalSex.setText(TextUtils.isEmpty(data.info.sex) ? "" : data.info.sex);
        tvMedicalPhone.setText(TextUtils.isEmpty(data.info.mobile) ? "" : data.info.mobile);
        tvMedicalDate.setText(TextUtils.isEmpty(data.info.time) ? "" : data.info.time);
        tvDoctor.setText(TextUtils.isEmpty(data.info.doctorname) ? "" : data.info.doctorname);
        tvResult.setText(TextUtils.isEmpty(data.info.diagnose) ? "" : data.info.diagnose);
        tvNotice.setText(TextUtils.isEmpty(data.info.notice) ? "" : data.info.notice);
        // With no signature URL, imgDoctorSign keeps whatever image it already has. Otherwise
        // Glide loads the URL into it.
        if (!TextUtils.isEmpty(data.info.autograph)) {
            Glide.with(getFragmentContext()).load(data.info.autograph).into(imgDoctorSign);
        }
        ArrayList<RevisitMedicineDetailMedicineModel> mPrescribe = data.prescribe;
        initRecyclerView(mPrescribe);
    }

    /**
     * If CommentUtil.isEmpty reports no medicines, the no-data view replaces the details even
     * though setData has already filled the fields. Otherwise a new layout manager and adapter are
     * made on every call.
     */
    private void initRecyclerView(ArrayList<RevisitMedicineDetailMedicineModel> mPrescribe) {
        if (CommentUtil.isEmpty(mPrescribe)) {
            //设置成暂无数据
            noDataView.setVisibility(View.VISIBLE);
            myScrollview.setVisibility(View.GONE);
            tvNoData.setText("暂无订单");
            return;
        }
        LinearLayoutManager manager = new LinearLayoutManager(getFragmentContext());
        rcyMedicine.setLayoutManager(manager);
        RevisitMedicineDetailAdapter adapter = new RevisitMedicineDetailAdapter(getFragmentContext(), mPrescribe);
        rcyMedicine.setAdapter(adapter);
    }

    /**
     * Unlike the null-model case, tvNoData is not set here, so it keeps its current text.
     */
    private void onGetDataFailed() {
        myScrollview.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
    }
}
