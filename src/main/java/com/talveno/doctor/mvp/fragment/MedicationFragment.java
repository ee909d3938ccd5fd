/*
 * Shows one patient's medication list in a RecyclerView and reloads it when the patient id changes
 * or a matching EventBus message arrives. initView registers the fragment on the default EventBus
 * and runs initData. initData reads the argument flags, observes MedicationViewModel's list and
 * the activity-scoped PatientDataViewModel's patient id, and asks for data at once if an id is
 * already known. Each successful result goes to initRecyclerView, which refills the shared
 * dataList and switches between the list and the empty view. The host must be a BaseActivity, and
 * the EventBus registration is undone in onDestroyView.
 */
package com.talveno.doctor.mvp.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.recyclerview.MedicationAdapter;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.fragments.BaseFragment;
import com.talveno.doctor.model.MyTag;
import com.talveno.doctor.mvp.activity.DoctorAdvAddMedicineActivity;
import com.talveno.doctor.mvp.model.MedicationModel;
import com.talveno.doctor.mvp.viewmodel.MedicationViewModel;
import com.talveno.doctor.mvp.viewmodel.PatientDataViewModel;
import com.talveno.doctor.ui.recyclerview.SpaceItemDecoration;
import com.talveno.doctor.ui.view.VersionNewNoDataView;
import com.talveno.doctor.utils.EventBusUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class MedicationFragment extends BaseFragment {
    private static final String TAG = "MedicationFragment";

    @BindView(R.id.ll_prescribe)
    FrameLayout llPrescribe;
    @BindView(R.id.img_add_medicine)
    ImageView imgAddMedicine;
    @BindView(R.id.rcy_medicine)
    RecyclerView rcyMedicine;
    @BindView(R.id.rl_rcy)
    RelativeLayout rlRcy;
    @BindView(R.id.no_data)
    VersionNewNoDataView noData;
    private MedicationViewModel viewModel;
    /**
     * The same list instance is given to the adapter when it is created, and initRecyclerView
     * refills it in place rather than replacing it.
     */
    private List<MedicationModel> dataList = new ArrayList<>();
    private MedicationAdapter medicationAdapter;
    /**
     * Read from the show_swipe_menu argument and used only when the adapter is first created.
     */
    private boolean showSwipeMenu = false;//是否显示侧滑删除
    private PatientDataViewModel patientDataViewModel;
    /**
     * Read from the is_doctor_advice argument and passed unchanged to every getHttpData call.
     */
    private boolean isDoctorAdvice = false;
    private BaseActivity activity;
    /**
     * Taken from the arguments only when the add button is shown, and later from the patient id
     * LiveData; it stays null until one of these supplies a value.
     */
    private String patientId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a BaseActivity; the activity is then used
        // as the scope for PatientDataViewModel.
        this.activity = (BaseActivity) context;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        initData();
    }

    private void initData() {
        // getArguments must not return null here; keys that are absent read as false or null.
        Bundle bundle = getArguments();
        boolean isShowBtn = bundle.getBoolean("show_add_btn");
        if (isShowBtn) {
            imgAddMedicine.setVisibility(View.VISIBLE);
            patientId = bundle.getString("patientid");
        } else {
            imgAddMedicine.setVisibility(View.GONE);
        }
        showSwipeMenu = bundle.getBoolean("show_swipe_menu");
        isDoctorAdvice = bundle.getBoolean("is_doctor_advice");
        // Scoped to the activity, so the same instance is returned to anything else that requests
        // this class from that activity.
        patientDataViewModel = ViewModelProviders.of(activity)
                .get(PatientDataViewModel.class);
        viewModel = ViewModelProviders.of(this).get(MedicationViewModel.class);
        // Clearing this owner's observers first means a second run of initData does not add a
        // second observer that would rebuild the list twice for each update.
        viewModel.getData().removeObservers(this);
        viewModel.getData().observe(this, new Observer<List<MedicationModel>>() {
            @Override
            public void onChanged(List<MedicationModel> data) {
                // Only a SUCCESS status rebuilds the list; any other status leaves the views as
                // they are.
                switch (viewModel.getStatus()) {
                    case SUCCESS:
                        initRecyclerView(data);
                        break;
                }
            }
        });
        patientDataViewModel.patientIdLiveData.removeObservers(this);
        patientDataViewModel.patientIdLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String patientId) {
                // Null or empty ids are ignored and keep the previous patientId.
                if (!TextUtils.isEmpty(patientId)) {
                    MedicationFragment.this.patientId = patientId;
                    viewModel.getHttpData(isDoctorAdvice, patientId);
                }
            }
        });
        Log.d(TAG, "initData: " + patientId);
        // Fetch at once when the arguments already gave an id; otherwise wait for the LiveData.
        if (!TextUtils.isEmpty(patientId)) {
            viewModel.getHttpData(isDoctorAdvice, patientId);
        }
    }

    private void initRecyclerView(List<MedicationModel> data) {
        dataList.clear();
        dataList.addAll(data);
        // An empty result hides the list container and returns before the adapter is set up, so
        // the adapter is first created with at least one row.
        if (CommentUtil.isEmpty(dataList)) {
            rlRcy.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            return;
        } else {
            rlRcy.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
        }
        // The layout manager, decoration and adapter are set up once per RecyclerView. A second
        // addItemDecoration call would stack another gap.
        if (medicationAdapter != null && rcyMedicine.getAdapter() == medicationAdapter) {
            medicationAdapter.notifyDataSetChanged();
            return;
        }
        LinearLayoutManager manager = new LinearLayoutManager(getFragmentContext());
        rcyMedicine.setLayoutManager(manager);
        int dividerHeight = (int) CommentUtil.dpToPx(getFragmentContext(), 5);
        rcyMedicine.addItemDecoration(new SpaceItemDecoration(dividerHeight, 0, 0, 0));
        // The adapter gets patientId and showSwipeMenu as they are at creation; later changes to
        // patientId are not passed to an existing adapter.
        medicationAdapter = new MedicationAdapter(getFragmentContext(), dataList, showSwipeMenu
                , patientId);
        rcyMedicine.setAdapter(medicationAdapter);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_medication;
    }

    @OnClick({R.id.img_add_medicine})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.img_add_medicine:
                // Opens the add-medicine screen in "add" mode for the current patientId.
                Intent intent = new Intent(getFragmentContext(), DoctorAdvAddMedicineActivity.class);
                intent.putExtra("status", "add");
                intent.putExtra("patientid",patientId);
                startActivity(intent);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMedicationEvent(EventBusUtil eventBusUtil) {
        // A delete or advice-change message reloads the list for the current patient; any other
        // message is ignored.
        switch (eventBusUtil.getMsg()) {
            case "delete_medicine_success":
            case "change_advice_success":
                viewModel.getHttpData(isDoctorAdvice, patientId);
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void changeData(String type) {
        // Any String posted on the default bus reaches this method; only MyTag.CHANGE_TATA
        // triggers a reload.
        if (type.equals(MyTag.CHANGE_TATA)) {
            viewModel.getHttpData(isDoctorAdvice, patientId);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only when registered, matching the register call in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}
