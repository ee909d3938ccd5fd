/*
 * Drives a remote-call order screen by turning LiveData results from TakeOrderViewModel and
 * PatientDataViewModel into calls on TakeOrderRCallView. initData must run first, because it
 * stores the record id and registers every observer, with the view acting as lifecycle owner.
 * Within this class, the first record fetch follows a non-empty patient id. The loaded record's
 * status code then goes through judgeRCallStatus, which picks one status view. Status "D" sends a
 * grab request, and its reply either reloads the record, ends with a message, or supplies a new
 * status for another pass through judgeRCallStatus.
 */
package com.talveno.doctor.mvp.presenter;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.talveno.doctor.mvp.model.MusicRecordModel;
import com.talveno.doctor.mvp.model.TakeOrderModel;
import com.talveno.doctor.mvp.view.TakeOrderRCallView;
import com.talveno.doctor.mvp.viewmodel.PatientDataViewModel;
import com.talveno.doctor.mvp.viewmodel.TakeOrderViewModel;
import com.talveno.doctor.utils.JsonUtils;

import java.util.ArrayList;

public class TakeOrderRCallPresenterImpl implements TakeOrderRCallPresenter {
    private TakeOrderViewModel viewModel;
    private TakeOrderRCallView takeOrderRCallView;
    private PatientDataViewModel patientDataViewModel;
    private String rcallid;  // 通话详情id
    private String orderStatus;  //记录状态
    /**
     * Null until patientIdLiveData delivers a non-empty value; getCallVoiceListByPoint and
     * goToRevisit pass it as it stands.
     */
    private String patientid;

    public TakeOrderRCallPresenterImpl(TakeOrderViewModel viewModel, TakeOrderRCallView takeOrderRCallView, PatientDataViewModel patientDataViewModel) {
        this.viewModel = viewModel;
        this.takeOrderRCallView = takeOrderRCallView;
        this.patientDataViewModel = patientDataViewModel;
    }

    @Override
    public void initData(String rcallid) {
        this.rcallid = rcallid;

        // Each call to initData adds another observer to every LiveData here, so calling it twice
        // makes each result handled twice.
        viewModel.getData().observe(takeOrderRCallView, new Observer<TakeOrderModel>() {
            @Override
            public void onChanged(@Nullable TakeOrderModel takeOrderModel) {
                if (takeOrderModel != null) {
                    // Stored before judgeRCallStatus reads it; a null status here would make that
                    // switch throw NullPointerException.
                    orderStatus = takeOrderModel.status;
                    takeOrderRCallView.onGetRCallDataSuccess(takeOrderModel);
                    judgeRCallStatus();
                }
            }
        });

        patientDataViewModel.patientIdLiveData.observe(takeOrderRCallView, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (!TextUtils.isEmpty(s)) {
                    patientid = s;
                    getBaseHttpData();
                }
            }
        });

        viewModel.callPatientServerLivaData.observe(takeOrderRCallView, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (!TextUtils.isEmpty(s)) {
                    // The reply is read as JSON: the mobile number goes to the view for dialing,
                    // but the status is only stored, so the status views keep their current state
                    // until the next judgeRCallStatus call.
                    String status = JsonUtils.getSinglePara(s, "status");
                    String mobile = JsonUtils.getSinglePara(s, "mobile");
                    takeOrderRCallView.manualCallPhone(mobile);
                    orderStatus = status;
                }
            }
        });
        //远程确认完成
        viewModel.confirmCallLiveData.observe(takeOrderRCallView, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (!TextUtils.isEmpty(s)) {
                    getBaseHttpData();
                }
            }
        });

        viewModel.qiangdanLiveData.observe(takeOrderRCallView, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (!TextUtils.isEmpty(s)) {
                    // A grab reply has three forms: the marker "value_of_fresh" reloads the
                    // record, a string starting with "value_of_end" shows its message, and
                    // anything else is parsed as JSON for a new status.
                    if (s.equals("value_of_fresh")) {
                        getBaseHttpData();
                    } else {
                        if (s.startsWith("value_of_end")) {
                            // The prefix "value_of_end" is 12 characters, so substring(13) also
                            // drops one following separator character; the prefix plus one
                            // character plus "text" yields "text".
                            String message = s.substring(13);
                            takeOrderRCallView.showOperationEndDialog(message);
                        } else {
                            orderStatus = JsonUtils.getSinglePara(s, "status");
                            judgeRCallStatus();
                        }
                    }
                }
            }
        });

        viewModel.callVoiceListLiveData.observe(takeOrderRCallView, new Observer<ArrayList<MusicRecordModel>>() {
            @Override
            public void onChanged(@Nullable ArrayList<MusicRecordModel> musicRecordModels) {
                if (musicRecordModels != null) {
                    takeOrderRCallView.showVoiceListView(musicRecordModels);
                }
            }
        });
    }

    /**
     * 判断各种状态
     */
    private void judgeRCallStatus() {
        // Hides every status view first, so an unlisted code leaves them all hidden. Code "D"
        // shows nothing itself and instead asks the view model to grab the order; the result
        // arrives through qiangdanLiveData.
        takeOrderRCallView.goneAllStatusView();
        switch (orderStatus) {
            case "T": //进行中
                takeOrderRCallView.showStartCallView();
                break;
            case "U":  // 待通话
                takeOrderRCallView.showNotStartView();
                break;
            case "Y": //完成
                takeOrderRCallView.showFinishView();
                break;
            case "Q": //取消
                takeOrderRCallView.showCancelView();
                break;
            case "B": //其他医生接单
                takeOrderRCallView.showOtherDocReceiveView();
                break;
            case "D": //抢单
                viewModel.qiangdan(rcallid);
                break;
            case "C": //未确认完成
                takeOrderRCallView.showConfirmCallFinishView();
                break;
            case "N":  //未通话
                takeOrderRCallView.showCallFailedAndReCallView();
                break;
        }
    }

    @Override
    public void getBaseHttpData() {
        // Reloads the record by id; the result arrives through getData() and redraws the status
        // views.
        viewModel.getRCallHttpData(rcallid);
    }


    @Override
    public void callPatient() {
        viewModel.rCallPatient(rcallid);
    }

    @Override
    public void confirmCallOk() {
        viewModel.rCallConfirm(rcallid);
    }

    @Override
    public void getCallVoiceListByPoint() {
        // Requests recordings for the stored patient id with the fixed tag "ZX_1"; results arrive
        // through callVoiceListLiveData.
        viewModel.getCallVoiceListByPoint(patientid, "ZX_1");
    }

    @Override
    public void goToRevisit() {
        patientDataViewModel.goToRevisit(rcallid,patientid);
    }
}
