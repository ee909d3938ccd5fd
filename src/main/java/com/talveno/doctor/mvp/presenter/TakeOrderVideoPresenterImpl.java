/*
 * Drives a video-call order screen by turning LiveData results from TakeOrderViewModel and
 * PatientDataViewModel into calls on TakeOrderVideoView, keeping the order status, the video id
 * and a first-call flag between them. initData must run first to store the order id and register
 * the observers, with the view as lifecycle owner. A non-empty patient id triggers the record
 * fetch, and the status from each reply goes through judgeRCallStatus, where "D" starts the first
 * video call. Replies to starting or redialing a call carry the video id that videoCallConnect and
 * videoCallSuccess later send, so those two depend on one of those replies having arrived.
 */
package com.talveno.doctor.mvp.presenter;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.talveno.doctor.mvp.model.TakeOrderModel;
import com.talveno.doctor.mvp.view.TakeOrderVideoView;
import com.talveno.doctor.mvp.viewmodel.PatientDataViewModel;
import com.talveno.doctor.mvp.viewmodel.TakeOrderViewModel;
import com.talveno.doctor.utils.JsonUtils;

public class TakeOrderVideoPresenterImpl implements TakeOrderVideoPresenter {

    private TakeOrderViewModel viewModel;
    private TakeOrderVideoView takeOrderVideoView;
    private PatientDataViewModel patientDataViewModel;
    private String rcallid;
    private String orderStatus;  //记录状态
    /**
     * Set only from start-call and redial replies; null before either arrives.
     */
    private String videoid; //记录视频id
    private String patientid;

    /**
     * Set true when status "D" starts the first call, set false when status "N" shows the redial
     * view, and otherwise changed only through setFirstVideoCall.
     */
    private boolean isFirstVideoCall; //是否是抢到单子第一次发起视频通话

    public TakeOrderVideoPresenterImpl(TakeOrderViewModel viewModel, TakeOrderVideoView takeOrderVideoView, PatientDataViewModel patientDataViewModel) {
        this.viewModel = viewModel;
        this.takeOrderVideoView = takeOrderVideoView;
        this.patientDataViewModel = patientDataViewModel;
    }

    @Override
    public void initData(String orderid) {
        // Although the parameter is an order id, it is stored as rcallid and used as the id for
        // every view-model request below.
        this.rcallid = orderid;

        viewModel.getData().observe(takeOrderVideoView, new Observer<TakeOrderModel>() {
            @Override
            public void onChanged(@Nullable TakeOrderModel takeOrderModel) {
                if (takeOrderModel != null) {
                    orderStatus = takeOrderModel.status;
                    takeOrderVideoView.onGetRCallDataSuccess(takeOrderModel);
                    judgeRCallStatus();
                }
            }
        });

        patientDataViewModel.patientIdLiveData.observe(takeOrderVideoView, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (!TextUtils.isEmpty(s)) {
                    patientid = s;
                    getBaseHttpData();
                }
            }
        });

        //远程确认完成
        viewModel.confirmCallLiveData.observe(takeOrderVideoView, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (!TextUtils.isEmpty(s)) {
                    getBaseHttpData();
                }
            }
        });
        //第一次发起视频
        viewModel.takeVideoCallLiveData.observe(takeOrderVideoView, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (!TextUtils.isEmpty(s)) {
                    // Start-call replies follow the same three forms as grab replies:
                    // "value_of_fresh" reloads, a "value_of_end" prefix shows the message after
                    // the first 13 characters, and anything else is JSON carrying both the new
                    // video id and status.
                    if (s.equals("value_of_fresh")) {
                        getBaseHttpData();
                    } else {
                        if (s.startsWith("value_of_end")) {
                            String message = s.substring(13);
                            takeOrderVideoView.showOperationEndDialog(message);
                        } else {
                            videoid = JsonUtils.getSinglePara(s, "videoid");
                            orderStatus = JsonUtils.getSinglePara(s, "status");
                            judgeRCallStatus();
                        }
                    }
                }
            }
        });
        //抢单
        viewModel.qiangdanLiveData.observe(takeOrderVideoView, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (!TextUtils.isEmpty(s)) {
                    if (s.equals("value_of_fresh")) {
                        getBaseHttpData();
                    } else {
                        if (s.startsWith("value_of_end")) {
                            String message = s.substring(13);
                            takeOrderVideoView.showOperationEndDialog(message);
                        } else {
                            // Unlike the start-call handling, no video id is read here, so videoid
                            // keeps its earlier value.
                            orderStatus = JsonUtils.getSinglePara(s, "status");
                            judgeRCallStatus();
                        }
                    }
                }
            }
        });
        //重新拨打
        viewModel.videoCallAgainLiveData.observe(takeOrderVideoView, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (!TextUtils.isEmpty(s)) {
                    if (s.equals("value_of_fresh")) {
                        getBaseHttpData();
                    } else {
                        if (s.startsWith("value_of_end")) {
                            String message = s.substring(13);
                            takeOrderVideoView.showOperationEndDialog(message);
                        } else {
                            // Same handling as a start-call reply, so a redial replaces videoid
                            // with the id of the new call.
                            videoid = JsonUtils.getSinglePara(s, "videoid");
                            orderStatus = JsonUtils.getSinglePara(s, "status");
                            judgeRCallStatus();
                        }
                    }
                }
            }
        });
        //视频接通
        viewModel.videoCallConnectLiveData.observe(takeOrderVideoView, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (!TextUtils.isEmpty(s)) {
                    // Connection is recorded locally as "Z" without a fetch; judgeRCallStatus then
                    // hides every status view and shows none.
                    orderStatus = "Z";   //视频接通中
                    judgeRCallStatus();
                }
            }
        });
        //视频通话完成
        viewModel.videoCallSuccessLiveData.observe(takeOrderVideoView, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (!TextUtils.isEmpty(s)) {
                    // A finished call reloads the record so that the server's status picks the
                    // next view.
                    getBaseHttpData();
                }
            }
        });
    }

    /**
     * 判断各种状态
     */
    private void judgeRCallStatus() {
        // Hides all status views first, then shows at most one. "D" shows nothing but marks the
        // first call and asks the view model to start it, with the reply coming back through
        // takeVideoCallLiveData; "Z" and any unlisted code leave all views hidden.
        takeOrderVideoView.goneAllStatusView();
        switch (orderStatus) {
            case "T": //进行中
                takeOrderVideoView.showStartCallView();
                break;
            case "U":  // 待通话
                takeOrderVideoView.showNotStartView();
                break;
            case "Y": //完成
                takeOrderVideoView.showFinishView();
                break;
            case "Q": //取消
                takeOrderVideoView.showCancelView();
                break;
            case "B": //其他医生接单
                takeOrderVideoView.showOtherDocReceiveView();
                break;
            case "D": //抢单
                isFirstVideoCall = true;
                viewModel.takeVideoCall(rcallid);
                break;
            case "Z": //视频接通中，无需处理
                break;
            case "C": //未确认完成
                takeOrderVideoView.showConfirmCallFinishView();
                break;
            case "N":  //未通话
                isFirstVideoCall = false;
                takeOrderVideoView.showCallFailedAndReCallView();
                break;
        }
    }

    @Override
    public void getBaseHttpData() {
        viewModel.getRCallHttpData(rcallid);
    }

    @Override
    public void callPatient() {
        viewModel.rCallPatient(rcallid);
    }

    @Override
    public void confirmVideoOk() {
        viewModel.videoCallConfirm(rcallid);
    }

    @Override
    public boolean isFirstVideoCall() {
        return isFirstVideoCall;
    }

    @Override
    public void setFirstVideoCall(boolean firstVideoCall) {
        isFirstVideoCall = firstVideoCall;
    }

    @Override
    public void videoCallAgain() {
        viewModel.videoCallAgain(rcallid);
    }

    @Override
    public void setVideoConErrorStatus(String status) {
        // Lets the view set a status code directly and redraws at once, without a server fetch.
        orderStatus = status;
        judgeRCallStatus();
    }

    @Override
    public void videoCallConnect() {
        // Uses the video id from the latest start or redial reply; before any such reply it is
        // null.
        viewModel.videoCallConnect(videoid);
    }

    @Override
    public void videoCallSuccess() {
        viewModel.videoCallSuccess(videoid);
    }

}
