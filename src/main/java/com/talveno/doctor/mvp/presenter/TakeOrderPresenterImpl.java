/*
 * Coordinates an appointment call order screen. initData stores the order number and subscribes to
 * five LiveData streams, and each request method below starts a view model call whose answer comes
 * back through one of those streams. A loaded order sets orderStatus and picks which status panel
 * is visible. The arrival of a patient id, or a call confirmation, reloads the order. The patient
 * id is set only from the patient-id stream, so callPatient, getCallVoiceListByPoint and
 * goToRevisit send null until it arrives.
 */
package com.talveno.doctor.mvp.presenter;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.talveno.doctor.mvp.model.MusicRecordModel;
import com.talveno.doctor.mvp.model.TakeOrderModel;
import com.talveno.doctor.mvp.view.TakeOrderAppointView;
import com.talveno.doctor.mvp.viewmodel.PatientDataViewModel;
import com.talveno.doctor.mvp.viewmodel.TakeOrderViewModel;
import com.talveno.doctor.utils.JsonUtils;

import java.util.ArrayList;

public class TakeOrderPresenterImpl implements TakeOrderPresenter {

    private TakeOrderViewModel viewModel;
    private TakeOrderAppointView takeOrderAppointView;
    private PatientDataViewModel patientDataViewModel;

    public TakeOrderPresenterImpl(TakeOrderViewModel viewModel, TakeOrderAppointView takeOrderAppointView, PatientDataViewModel patientDataViewModel) {
        this.viewModel = viewModel;
        this.takeOrderAppointView = takeOrderAppointView;
        this.patientDataViewModel = patientDataViewModel;
    }

    /**
     * rcallid holds the order number from initData and goes with every order request; patientid
     * comes from patientDataViewModel's stream.
     */
    private String rcallid, patientid;

    @Override
    public void initData(String ordernum) {
        rcallid = ordernum;
        viewModel.getData().observe(takeOrderAppointView, new Observer<TakeOrderModel>() {

            @Override
            public void onChanged(TakeOrderModel model) {
                if (model != null) {
                    // The status has to be stored before judgeAppointStatus runs, because that
                    // method switches on it.
                    orderStatus = model.status;
                    takeOrderAppointView.onGetAppointDataSuccess(model);
                    judgeAppointStatus();
                }
            }
        });
        patientDataViewModel.patientIdLiveData.observe(takeOrderAppointView, new Observer<String>() {

            @Override
            public void onChanged(String s) {
                // Null or empty ids are ignored, so the order is loaded only once a real patient
                // id is present.
                if (!TextUtils.isEmpty(s)) {
                    patientid = s;
                    getBaseHttpData();
                }
            }
        });

        //拨打电话
        viewModel.callPatientServerLivaData.observe(takeOrderAppointView, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (!TextUtils.isEmpty(s)) {
                    // The call reply is JSON text: the returned mobile number is dialled and its
                    // status stored, but the panels change only on the next order load.
                    String status = JsonUtils.getSinglePara(s, "status");
                    String mobile = JsonUtils.getSinglePara(s, "mobile");
                    takeOrderAppointView.manualCallPhone(mobile);
                    orderStatus = status;
                }
            }
        });

        //确认通话完成
        viewModel.confirmCallLiveData.observe(takeOrderAppointView, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Any non-empty confirmation reply reloads the order, so the status panel follows
                // the server's new status.
                if (!TextUtils.isEmpty(s)) {
                    getBaseHttpData();
                }
            }
        });

        //获取语音列表
        viewModel.callVoiceListLiveData.observe(takeOrderAppointView, new Observer<ArrayList<MusicRecordModel>>() {
            @Override
            public void onChanged(ArrayList<MusicRecordModel> s) {
                if (s != null) {
                    takeOrderAppointView.showVoiceListView(s);
                }
            }
        });
    }

    /**
     * Written by order loads and call replies; only an order load runs judgeAppointStatus. It is
     * null until one of them arrives.
     */
    private String orderStatus;

    /**
     * Hides every status panel, then shows the one matching orderStatus; for example both "S" and
     * "T" show the start-call view. A code not listed leaves all panels hidden, and a null status
     * throws NullPointerException in the String switch.
     */
    private void judgeAppointStatus() {
        takeOrderAppointView.goneAllStatusView();
        switch (orderStatus) {
            case "C":
                takeOrderAppointView.showOtherDocReceiveView();
                break;
            case "S":
            case "T":
                takeOrderAppointView.showStartCallView();
                break;
            case "N"://未接通，已重新拨打
                takeOrderAppointView.showCallFailedAndReCallView();
                break;
            case "Y":  //确认通话结束
                takeOrderAppointView.showConfirmCallFinishView();
                break;
            case "W":
                takeOrderAppointView.showFinishView();
                break;
            case "Q":
                takeOrderAppointView.showCancelView();
                break;
            case "U":  //未开始
                takeOrderAppointView.showNotStartView();
                break;
        }
    }

    @Override
    public void getBaseHttpData() {
        viewModel.getAppointHttpData(rcallid);
    }

    @Override
    public void callPatient(boolean firstCall) {
        viewModel.appointCallPatient(patientid, rcallid, firstCall);
    }

    @Override
    public void confirmCallOk() {
        viewModel.appointCallConfirm(rcallid);
    }

    @Override
    public void getCallVoiceListByPoint() {
        // Requests voice records for the current patient with a fixed second argument; the list
        // arrives through callVoiceListLiveData.
        viewModel.getCallVoiceListByPoint(patientid, "ZX_2");
    }

    @Override
    public void goToRevisit() {
        // Passes both stored ids, so it depends on initData and on the patient id having arrived.
        patientDataViewModel.goToRevisit(rcallid, patientid);
    }


}
