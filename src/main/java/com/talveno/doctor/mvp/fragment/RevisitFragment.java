/*
 * Shows one revisit request, named by revisitid, patientid and isrecord in the fragment arguments,
 * and lets the doctor call the patient, refuse the request or write a prescription. A presenter
 * built over RevisitFragmentViewModel is started with initView and initHttpData, and it drives the
 * screen through the RevisitFragmentView callbacks below. Prescribing opens RevisitIssueActivity
 * with the same three values.
 */
package com.talveno.doctor.mvp.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talveno.doctor.R;
import com.talveno.doctor.adapter.RevisitRecordMedicineAdapter;
import com.talveno.doctor.adapter.imagePickerAdapter.ImagePickerAdapter74;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.fragments.BaseFragment;
import com.talveno.doctor.mvp.activity.RevisitIssueActivity;
import com.talveno.doctor.mvp.model.RevisitMedicalModel;
import com.talveno.doctor.mvp.model.RevisitRecordModel;
import com.talveno.doctor.mvp.presenter.RevisitFragmentPresenter;
import com.talveno.doctor.mvp.presenter.RevisitFragmentPresenterImpl;
import com.talveno.doctor.mvp.view.RevisitFragmentView;
import com.talveno.doctor.mvp.viewmodel.RevisitFragmentViewModel;
import com.talveno.imagepicker.bean.ImageItem;
import com.talveno.imagepicker.ui.ImagePreviewDelActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 安心取药: 患者提交的病历图片和用药, 呼叫患者, 拒绝或开具处方
 */
public class RevisitFragment extends BaseFragment implements RevisitFragmentView {
    private TextView tvCallStatus;
    private TextView tvCall;
    private RecyclerView rcyPic;
    private RecyclerView rcyMedicine;

    private RevisitFragmentPresenter presenter;
    private String revisitid;
    private String patientid;
    private String isrecord;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_revisit;
    }

    @Override
    protected void initView() {
        // Arguments are a precondition: without a bundle this line throws a NullPointerException.
        Bundle bundle = getArguments();
        revisitid = bundle.getString("revisitid");
        patientid = bundle.getString("patientid");
        isrecord = bundle.getString("isrecord");
        tvCallStatus = view.findViewById(R.id.revisit_call_status);
        tvCall = view.findViewById(R.id.revisit_call);
        rcyPic = view.findViewById(R.id.revisit_pic_rcy);
        rcyMedicine = view.findViewById(R.id.revisit_medicine_rcy);
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call outcome comes back through showCalling, showAfterCall, showNoCall or
                // manualCallPhone.
                presenter.call(revisitid, patientid, true);
            }
        });
        view.findViewById(R.id.revisit_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // refuseSuccess is the callback below that closes the host activity.
                presenter.refuse(revisitid);
            }
        });
        view.findViewById(R.id.revisit_prescribe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), RevisitIssueActivity.class);
                intent.putExtra("revisitid", revisitid);
                intent.putExtra("patientid", patientid);
                intent.putExtra("isrecord", isrecord);
                startActivity(intent);
            }
        });

        // Created before any click can reach it; the listeners above read presenter only when
        // tapped, which is after this line has run.
        presenter = new RevisitFragmentPresenterImpl(this, ViewModelProviders.of(this).get(RevisitFragmentViewModel.class));
        presenter.initView();
        presenter.initHttpData(revisitid);
    }

    /**
     * One of the call states; showAfterCall changes both texts, while showCalling changes only the
     * status and keeps the button label.
     */
    @Override
    public void showNoCall() {
        tvCallStatus.setText("尚未呼叫患者");
        tvCall.setText("拨打电话");
    }

    @Override
    public void showAfterCall() {
        tvCallStatus.setText("已呼叫，患者未接听");
        tvCall.setText("再次拨打");
    }

    @Override
    public void showCalling() {
        tvCallStatus.setText("正在呼叫");
    }

    @Override
    public void manualCallPhone(String phoneNum) {
        // Shows the calling state, then opens the dialer with the number filled in; ACTION_DIAL
        // needs no call permission, and the user still presses call.
        showCalling();
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }

    @Override
    public void showHaveData(RevisitRecordModel patientMessage) {
        // A null record leaves both lists without an adapter.
        if (patientMessage == null) {
            return;
        }
        // 门诊病历、出院小结、检查报告的图片放在一起显示
        ArrayList<ImageItem> images = new ArrayList<>();
        // Added in the order clinic, hospital, inspect, and preview positions index into this
        // combined list; with 2 clinic and 1 hospital picture, the hospital picture is at position
        // 2.
        addImages(images, patientMessage.clinicpic);
        addImages(images, patientMessage.hospitalpic);
        addImages(images, patientMessage.inspectpic);
        // The third argument is the combined count, for example 3 in the case above.
        ImagePickerAdapter74 picAdapter = new ImagePickerAdapter74(getFragmentContext(), images, images.size());
        picAdapter.setOnItemClickListener(new ImagePickerAdapter74.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The preview opens at the tapped position over the same combined list, with
                // extra_from_items set to true.
                Intent intent = new Intent(getFragmentContext(), ImagePreviewDelActivity.class);
                intent.putExtra("key", "0");
                intent.putExtra("extra_image_items", images);
                intent.putExtra("selected_image_position", position);
                intent.putExtra("extra_from_items", true);
                startActivity(intent);
            }
        });
        // Four pictures per row.
        rcyPic.setLayoutManager(new GridLayoutManager(getFragmentContext(), 4));
        rcyPic.setAdapter(picAdapter);

        // A null medicine list is shown as empty rather than skipped.
        ArrayList<RevisitMedicalModel> medical = patientMessage.medical != null ? patientMessage.medical : new ArrayList<>();
        rcyMedicine.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        rcyMedicine.setAdapter(new RevisitRecordMedicineAdapter(getFragmentContext(), medical));
    }

    /**
     * Wraps each path in an ImageItem that has only path set; a null list adds nothing.
     */
    private void addImages(ArrayList<ImageItem> images, List<String> paths) {
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            ImageItem imageItem = new ImageItem();
            imageItem.path = path;
            images.add(imageItem);
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void refuseSuccess() {
        showToast("已拒绝");
        // The host is closed only when mActivity is set; the toast is shown first in either case.
        if (mActivity != null) {
            BaseActivity.remove(mActivity);
        }
    }
}
