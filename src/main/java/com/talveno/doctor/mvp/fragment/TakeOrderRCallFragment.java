/*
 * Shows one phone-consultation order (looked up by the rcallid argument) to the doctor and changes
 * which status panel is visible as the order moves along. The fragment acts as the view for
 * TakeOrderRCallPresenterImpl, which it builds in initView with a fragment-scoped and an
 * activity-scoped view model. The presenter calls back into the show methods and
 * onGetRCallDataSuccess, while button taps and EventBus messages call into the presenter. Call
 * time and amount arrive with the data and are held in fields until showFinishView formats them.
 * The fragment registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.talveno.doctor.mvp.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.MessageManager.Analysis;
import com.talveno.doctor.R;
import com.talveno.doctor.fragments.BaseFragment;
import com.talveno.doctor.mvp.model.MusicRecordModel;
import com.talveno.doctor.mvp.model.TakeOrderModel;
import com.talveno.doctor.mvp.presenter.TakeOrderRCallPresenter;
import com.talveno.doctor.mvp.presenter.TakeOrderRCallPresenterImpl;
import com.talveno.doctor.mvp.view.TakeOrderRCallView;
import com.talveno.doctor.mvp.viewmodel.PatientDataViewModel;
import com.talveno.doctor.mvp.viewmodel.TakeOrderViewModel;
import com.talveno.doctor.ui.dialog.AlertDialog;
import com.talveno.doctor.utils.EventBusUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;

public class TakeOrderRCallFragment extends BaseFragment implements TakeOrderRCallView {


    private static final String TAG = "TakeOrderAppointFragment";


    @BindView(R.id.imageview1)
    ImageView imageview1;
    @BindView(R.id.textview1)
    TextView textview1;
    @BindView(R.id.tv_patient_symptom)
    TextView tvPatientSymptom;
    @BindView(R.id.imageview2)
    ImageView imageview2;
    @BindView(R.id.textview2)
    TextView textview2;
    @BindView(R.id.tv_symptom_des)
    TextView tvSymptomDes;
    @BindView(R.id.cons_symptom_des)
    ConstraintLayout consSymptomDes;
    @BindView(R.id.imageview3)
    ImageView imageview3;
    @BindView(R.id.textview3)
    TextView textview3;
    @BindView(R.id.tv_phone_time)
    TextView tvPhoneTime;
    @BindView(R.id.img_music_record)
    ImageView imgMusicRecord;
    @BindView(R.id.cons_call_time)
    ConstraintLayout consCallTime;
    @BindView(R.id.imageview4)
    ImageView imageview4;
    @BindView(R.id.textview4)
    TextView textview4;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.cons_call_money)
    ConstraintLayout consCallMoney;
    @BindView(R.id.img_start_call)
    ImageView imgStartCall;
    @BindView(R.id.ll_start_order_d)
    LinearLayout llStartOrderD;
    @BindView(R.id.img_confirm_order)
    ImageView imgConfirmOrder;
    @BindView(R.id.ll_call_confirm)
    LinearLayout llCallConfirm;
    @BindView(R.id.tv_confirm_prescribe)
    TextView tvConfirmPrescribe;
    @BindView(R.id.tv_confirm_call_again)
    TextView tvConfirmCallAgain;
    @BindView(R.id.ll_confirm_order_c)
    ConstraintLayout llConfirmOrderC;
    @BindView(R.id.ll_finish_y)
    LinearLayout llFinishY;
    @BindView(R.id.img_not_start)
    ImageView imgNotStart;
    @BindView(R.id.ll_not_time_u)
    LinearLayout llNotTimeU;
    @BindView(R.id.ll_other_doctor_b)
    LinearLayout llOtherDoctorB;
    @BindView(R.id.img_call_again)
    ImageView imgCallAgain;
    @BindView(R.id.ll_not_through_n)
    LinearLayout llNotThroughN;
    @BindView(R.id.ll_patient_cancel_q)
    LinearLayout llPatientCancelQ;
    @BindView(R.id.textview_notice)
    TextView textviewNotice;
    @BindView(R.id.tv_notice1)
    TextView tvNotice1;
    @BindView(R.id.tv_notice2)
    TextView tvNotice2;
    @BindView(R.id.notice)
    ConstraintLayout notice;

    /**
     * Set in onAttach; activity scopes the shared PatientDataViewModel and context builds the
     * end-of-operation dialog.
     */
    private FragmentActivity activity;
    private Context context;
    private TakeOrderRCallPresenter presenter;
    /**
     * Raw strings from the last loaded order, read only by showFinishView; they stay null until
     * onGetRCallDataSuccess runs.
     */
    private String times;
    private String money;
    private String rcallid;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host must be a FragmentActivity, otherwise this cast throws when the fragment
        // attaches.
        this.activity = (FragmentActivity) context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate pairs with unregistering in onDestroy, so events arrive over the
        // whole life of the fragment and not just while its view exists.
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        // Callers must supply arguments with the "rcallid" key; the value is handed to
        // presenter.initData to choose the order to load.
        rcallid = arguments.getString("rcallid");
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_take_order_rcall;
    }

    @Override
    protected void initView() {
        initData();

    }

    /**
     * presenter is first assigned here, from initView, so clicks and events depend on this having
     * run.
     */
    private void initData() {

        // Activity scope gives every fragment in the same activity one shared
        // PatientDataViewModel, while the TakeOrderViewModel on the next line lives and dies with
        // this fragment.
        PatientDataViewModel patientDataViewModel = ViewModelProviders.of(activity).get(PatientDataViewModel.class);
        TakeOrderViewModel takeOrderViewModel = ViewModelProviders.of(TakeOrderRCallFragment.this).get(TakeOrderViewModel.class);
        presenter = new TakeOrderRCallPresenterImpl(takeOrderViewModel, this, patientDataViewModel);

        presenter.initData(rcallid);
    }

    /**
     * Symptom text is shown right away, but call time and amount are only stored; they are
     * displayed if showFinishView is called later.
     */
    @Override
    public void onGetRCallDataSuccess(TakeOrderModel model) {
        tvPatientSymptom.setText(model.info.symptom);
        tvSymptomDes.setText(model.info.symdesc);
        times = model.calltime;
        money = model.amount;
    }

    /**
     * The show methods below only make their own panel visible and never hide others, so running
     * this first is what leaves just one status panel and no stale time or money row.
     */
    @Override
    public void goneAllStatusView() {
        llStartOrderD.setVisibility(View.GONE);
        llConfirmOrderC.setVisibility(View.GONE);
        llFinishY.setVisibility(View.GONE);
        llNotTimeU.setVisibility(View.GONE);
        llNotThroughN.setVisibility(View.GONE);
        llOtherDoctorB.setVisibility(View.GONE);
        llPatientCancelQ.setVisibility(View.GONE);
        consCallTime.setVisibility(View.GONE);
        consCallMoney.setVisibility(View.GONE);
    }

    @Override
    public void showVoiceListView(ArrayList<MusicRecordModel> voice_list) {
        // When CommentUtil.isEmpty reports the list empty, only a toast saying there are no call
        // recordings appears and no dialog opens.
        if (CommentUtil.isEmpty(voice_list)) {
            showToast("暂无通话录音");
        } else {
            MusicRecordFragment voiceListFragment = new MusicRecordFragment();
            Bundle voiceListBundle = new Bundle();
            voiceListBundle.putParcelableArrayList("value_of_data", voice_list);
            voiceListFragment.setArguments(voiceListBundle);
            // The list goes to MusicRecordFragment under "value_of_data"; showing it with the
            // child fragment manager ties the dialog to this fragment.
            voiceListFragment.show(getChildFragmentManager(), "TAG_OF_MUSIC_RECORD");

        }
    }

    @Override
    public void showStartCallView() {
        llStartOrderD.setVisibility(View.VISIBLE);
        // Besides showing the start panel, this opens the call confirmation dialog at once,
        // without waiting for a tap.
        showCallDialog();
        setNoticeView(true,false);

    }

    @Override
    public void manualCallPhone(String patientPhone) {
        callPhone(patientPhone);
    }

    private void callPhone(String patientPhone) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves the user to place the
        // call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + patientPhone);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void showCallFailedAndReCallView() {
        llNotThroughN.setVisibility(View.VISIBLE);
        setNoticeView(true, false);
    }

    @Override
    public void showConfirmCallFinishView() {
        llConfirmOrderC.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE hides the prescribe button but keeps its space, so the
        // call-again button keeps its place in the panel.
        tvConfirmPrescribe.setVisibility(View.INVISIBLE);
        setNoticeView(true, false);
    }

    @Override
    public void showFinishView() {
        consCallTime.setVisibility(View.VISIBLE);
        // -1 marks a duration that could not be read: null or non-numeric times makes parseInt
        // throw, the catch leaves -1, and the error text is shown; "-1" itself ends the same way.
        int secondTime = -1;
        try {
            secondTime = Integer.parseInt(times);
        } catch (Exception e) {

        }
        if (secondTime != -1) {
            String time = CommentUtil.secToTime(secondTime);
            tvPhoneTime.setText("总时长:" + time);
        } else {
            tvPhoneTime.setText("时长错误");
        }
        // A null or empty amount hides the money row; for "30" the row shows the yuan sign
        // followed by 30.
        if (!TextUtils.isEmpty(money)) {
            consCallMoney.setVisibility(View.VISIBLE);
            tvMoney.setText("￥" + money);
        } else {
            consCallMoney.setVisibility(View.GONE);
        }
        setNoticeView(false,false);

    }

    @Override
    public void showCancelView() {
        llPatientCancelQ.setVisibility(View.VISIBLE);
        setNoticeView(false,false);

    }

    @Override
    public void showOtherDocReceiveView() {
        llOtherDoctorB.setVisibility(View.VISIBLE);
        setNoticeView(false,false);

    }

    @Override
    public void showNotStartView() {
        llNotTimeU.setVisibility(View.VISIBLE);
        setNoticeView(true, true);
    }

    @Override
    public void showOperationEndDialog(String msg) {
        // The single button has an empty handler, so tapping it just closes the dialog.
        new AlertDialog(context).builder().setMsg(msg).setNegativeButton("知道啦", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    @OnClick({R.id.img_music_record, R.id.img_call_again, R.id.img_start_call, R.id.img_confirm_order, R.id.img_not_start, R.id.tv_confirm_prescribe, R.id.tv_confirm_call_again})
    void onViewClick(View v) {
        // The @OnClick list above omits img_take_order_finish and img_finish_call, so a layout
        // with those ids gets no handling for them here.
        switch (v.getId()) {
            case R.id.img_music_record:
                presenter.getCallVoiceListByPoint();
                break;
            case R.id.img_start_call:
                showCallDialog();
                break;
            case R.id.img_confirm_order:
                presenter.confirmCallOk();
                break;
            case R.id.img_not_start:
                showToast("预约未开始");
                break;
            case R.id.tv_confirm_prescribe:
                presenter.goToRevisit();
                break;
            // Unlike the start and call-again buttons, this one calls the patient directly without
            // the confirmation dialog.
            case R.id.tv_confirm_call_again:
                presenter.callPatient();
                break;
            case R.id.img_call_again:
                showCallDialog();
                break;
        }
    }

    /**
     * Three states: (true, true) shows only the first line with the wait-until-two-hours-before
     * text; (true, false) shows both lines about auto-connecting the call and not sharing the
     * doctor's number; false hides the whole notice.
     */
    private void setNoticeView(boolean visible, boolean isNotStart) {
        if (visible) {
            notice.setVisibility(View.VISIBLE);
            if (isNotStart) {
                tvNotice2.setVisibility(View.GONE);
                tvNotice1.setVisibility(View.VISIBLE);
                tvNotice1.setText("预约开始前两小时，才可以沟通，请耐心等待。");
            } else {
                tvNotice1.setVisibility(View.VISIBLE);
                tvNotice2.setVisibility(View.VISIBLE);
                tvNotice1.setText("点击拨打电话按钮后，APP会为您自动接通患者，接通后您即和患者正常通话。");
                tvNotice2.setText("好睡眠365不会将您的个人联系方式公开给患者");
            }
        } else {
            notice.setVisibility(View.GONE);
        }
    }

    private void showCallDialog() {
        // Only the positive button reaches the presenter; cancel has an empty handler and just
        // closes the dialog.
        new AlertDialog(getFragmentContext()).builder().setMsg("确定要拨打患者电话吗").setMsgGravity(Gravity.CENTER).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.callPatient();
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventRCallTakeOrder(EventBusUtil event) {
        switch (event.getMsg()) {
            case "4":
                // Message "4" carries no data itself, so the last saved message's custom JSON is
                // read; if it parses to null, pushtype stays null and nothing is refreshed.
                JSONObject messageData = JSON.parseObject(Analysis.getInstance().saveMessage().getCustomData());
                String pushtype = messageData == null ? null : messageData.getString("pushtype");
                if ("push004".equals(pushtype)) {
                    //重新调用接口刷新数据
                    presenter.getBaseHttpData();
                    // After the refresh is asked for, "11" is posted so other subscribers can
                    // react to the same push.
                    EventBus.getDefault().post(new EventBusUtil("11"));
                }
                break;
            case "revisitSignSuccess":
                // A successful revisit sign only reloads this fragment's data and posts nothing
                // further.
                presenter.getBaseHttpData();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register in onCreate, so the bus holds no reference to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
