/*
 * Drives the order-taking and calling flows. It loads re-call and appointment order details into
 * the inherited data holder. It also sends call, confirm, qiangdan and video-call requests whose
 * outcomes go to separate public LiveData fields. Some requests share a field: both call methods
 * post to callPatientServerLivaData, and all three confirm methods post to confirmCallLiveData, so
 * an observer sees only the latest outcome with no record of which request produced it. Most
 * requests send the utoken read once at construction, while the two detail loaders read it again
 * on each call.
 */
package com.talveno.doctor.mvp.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.talveno.doctor.app.App;
import com.talveno.doctor.mvp.model.MusicRecordModel;
import com.talveno.doctor.mvp.model.TakeOrderModel;
import com.talveno.doctor.retrofit.HsmCallBack;
import com.talveno.doctor.retrofit.RetrofitSingleton;
import com.talveno.doctor.retrofit.exception.OperationEndException;
import com.talveno.doctor.retrofit.exception.OperationFreshException;
import com.talveno.doctor.utils.SPUtils;

import java.util.ArrayList;

import retrofit2.Call;

public class TakeOrderViewModel extends BaseViewModel<TakeOrderModel> {
    /**
     * Token cached at construction; requests that use it do not see a token stored later.
     */
    private String utoken;
    public TakeOrderViewModel(@NonNull Application application) {
        super(application);
        utoken = SPUtils.getString(App.getInstance(), "utoken");
    }

    /**
     * 获取重呼订单的详情
     *
     * @param value
     */
    public void getRCallHttpData(String value) {
        // Read fresh on each call, unlike the cached utoken field.
        String token = SPUtils.getString(App.getInstance(), "utoken");
        HsmCallBack<TakeOrderModel> callBack = new HsmCallBack<TakeOrderModel>() {
            @Override
            protected void onSuccess(Call<TakeOrderModel> call, TakeOrderModel result) {
                // Success stores the order but leaves status unchanged; this loader never calls
                // setStatus.
                setData(result);
            }

            @Override
            protected void onFailed(Call<TakeOrderModel> call, Throwable t) {
                // Base failure handling runs first, then data is cleared to null as the failure
                // signal for observers.
                super.onFailed(call, t);
                setData(null);
            }
        };
        Call<TakeOrderModel> call = RetrofitSingleton.get().queryRcalInfo(token, value);
        call.enqueue(callBack);
    }

    /**
     * Fed by rCallPatient and appointCallPatient: the server's string on success, null on failure.
     */
    public MutableLiveData<String> callPatientServerLivaData = new MutableLiveData<>();

    /**
     * 呼叫病人
     *
     * @param patientId
     */
    public void rCallPatient(String patientId) {
        HsmCallBack<String> callBack = new HsmCallBack<String>() {
            @Override
            protected void onSuccess(Call<String> call, String result) {
                // Stores the raw reply string; an observer cannot tell whether it came from this
                // method or from appointCallPatient.
                callPatientServerLivaData.setValue(result);
            }

            @Override
            protected void onFailed(Call<String> call, Throwable t) {
                super.onFailed(call, t);
                callPatientServerLivaData.setValue(null);
            }
        };
        Call<String> call = RetrofitSingleton.get().aliCall(utoken, patientId);
        call.enqueue(callBack);
    }

    /**
     * Fed by rCallConfirm, appointCallConfirm and videoCallConfirm; holds the constant "success"
     * or null, never the server reply.
     */
    public MutableLiveData<String> confirmCallLiveData = new MutableLiveData<>();

    /**
     * 重呼确认
     *
     * @param orderId
     */
    public void rCallConfirm(String orderId) {
        HsmCallBack<String> callBack = new HsmCallBack<String>() {
            @Override
            protected void onSuccess(Call<String> call, String result) {
                // The server's result is discarded; only the constant marks success.
                confirmCallLiveData.setValue("success");
            }

            @Override
            protected void onFailed(Call<String> call, Throwable t) {
                super.onFailed(call, t);
                confirmCallLiveData.setValue(null);
            }
        };
        Call<String> call = RetrofitSingleton.get().reCallConfirm(utoken, orderId);
        call.enqueue(callBack);
    }

    /**
     * 获取预约订单的详情
     *
     * @param value
     */
    public void getAppointHttpData(String value) {
        // Same fresh-token handling and null-on-failure rule as getRCallHttpData, against the
        // appointment endpoint.
        String token = SPUtils.getString(App.getInstance(), "utoken");
        HsmCallBack<TakeOrderModel> callBack = new HsmCallBack<TakeOrderModel>() {
            @Override
            protected void onSuccess(Call<TakeOrderModel> call, TakeOrderModel result) {
                // As in getRCallHttpData, status is not updated.
                setData(result);
            }

            @Override
            protected void onFailed(Call<TakeOrderModel> call, Throwable t) {
                super.onFailed(call, t);
                setData(null);
            }
        };
        Call<TakeOrderModel> call = RetrofitSingleton.get().queryAppointInfo(token, value);
        call.enqueue(callBack);
    }

    /**
     * 预约呼叫接口
     *
     * @param patientId
     */
    public void appointCallPatient(String patientId, String orderId, boolean isDoctor) {
        HsmCallBack<String> callBack = new HsmCallBack<String>() {
            @Override
            protected void onSuccess(Call<String> call, String result) {
                callPatientServerLivaData.setValue(result);
            }
            @Override
            protected void onFailed(Call<String> call, Throwable t) {
                super.onFailed(call, t);
                callPatientServerLivaData.setValue(null);
            }
        };
        // The role is sent as "doctor" when isDoctor is true and as "assistant" otherwise.
        Call<String> call = RetrofitSingleton.get().appointCallAL(utoken, patientId, orderId, isDoctor ? "doctor" : "assistant");
        call.enqueue(callBack);
    }

    /**
     * 预约确认
     *
     * @param orderId
     */
    public void appointCallConfirm(String orderId) {
        HsmCallBack<String> callBack = new HsmCallBack<String>() {
            @Override
            protected void onSuccess(Call<String> call, String result) {
                confirmCallLiveData.setValue("success");
            }
            @Override
            protected void onFailed(Call<String> call, Throwable t) {
                super.onFailed(call, t);
                confirmCallLiveData.setValue(null);
            }
        };
        Call<String> call = RetrofitSingleton.get().appointConfirm(utoken, orderId);
        call.enqueue(callBack);
    }

    /**
     * Holds the server reply, "value_of_end" plus the exception message, "value_of_fresh", or null
     * for other failures.
     */
    public MutableLiveData<String> takeVideoCallLiveData = new MutableLiveData<>();

    /**
     * 接听视频通话
     *
     * @param orderId
     */
    public void takeVideoCall(String orderId) {
        // Answers a video call for orderId; the reply or an encoded failure goes to
        // takeVideoCallLiveData.
        HsmCallBack<String> callBack = new HsmCallBack<String>() {
            @Override
            protected void onSuccess(Call<String> call, String result) {
                takeVideoCallLiveData.setValue(result);
            }
            @Override
            protected void onFailed(Call<String> call, Throwable t) {
                super.onFailed(call, t);
                // Failure is encoded in the string. An OperationEndException with message "m"
                // posts "value_of_endm" with no separator, an OperationFreshException posts
                // "value_of_fresh", and anything else posts null. Observers must check for these
                // values before treating the result as a server reply.
                if (t instanceof OperationEndException) {
                    OperationEndException exception = (OperationEndException) t;
                    takeVideoCallLiveData.setValue("value_of_end" + exception.getMessage());
                } else if (t instanceof OperationFreshException) {
                    takeVideoCallLiveData.setValue("value_of_fresh");
                } else {
                    takeVideoCallLiveData.setValue(null);
                }
            }
        };
        Call<String> call = RetrofitSingleton.get().takeVideoCall(utoken, orderId);
        call.enqueue(callBack);
    }

    /**
     * Uses the same value encoding as takeVideoCallLiveData.
     */
    public MutableLiveData<String> videoCallAgainLiveData = new MutableLiveData<>();

    /**
     * 视频通话 重呼
     *
     * @param orderId
     */
    public void videoCallAgain(String orderId) {
        HsmCallBack<String> callBack = new HsmCallBack<String>() {
            @Override
            protected void onSuccess(Call<String> call, String result) {
                videoCallAgainLiveData.setValue(result);
            }
            @Override
            protected void onFailed(Call<String> call, Throwable t) {
                super.onFailed(call, t);
                // Mirrors takeVideoCall's mapping, posting to videoCallAgainLiveData instead.
                if (t instanceof OperationEndException) {
                    OperationEndException exception = (OperationEndException) t;
                    videoCallAgainLiveData.setValue("value_of_end" + exception.getMessage());
                } else if (t instanceof OperationFreshException) {
                    videoCallAgainLiveData.setValue("value_of_fresh");
                } else {
                    videoCallAgainLiveData.setValue(null);
                }
            }
        };
        Call<String> call = RetrofitSingleton.get().videoCallAgain(utoken, orderId);
        call.enqueue(callBack);
    }

    /**
     * Uses the same value encoding as takeVideoCallLiveData and is fed by qiangdan.
     */
    public MutableLiveData<String> qiangdanLiveData = new MutableLiveData<>();

    /**
     * 抢单
     *
     * @param orderId
     */
    public void qiangdan(String orderId) {
        // Works like takeVideoCall but through the takeRcallAL endpoint, reporting to
        // qiangdanLiveData.
        HsmCallBack<String> callBack = new HsmCallBack<String>() {
            @Override
            protected void onSuccess(Call<String> call, String result) {
                qiangdanLiveData.setValue(result);
            }
            @Override
            protected void onFailed(Call<String> call, Throwable t) {
                super.onFailed(call, t);
                // Uses the same end, fresh and null mapping as takeVideoCall.
                if (t instanceof OperationEndException) {
                    OperationEndException exception = (OperationEndException) t;
                    qiangdanLiveData.setValue("value_of_end" + exception.getMessage());
                } else if (t instanceof OperationFreshException) {
                    qiangdanLiveData.setValue("value_of_fresh");
                } else {
                    qiangdanLiveData.setValue(null);
                }
            }
        };
        Call<String> call = RetrofitSingleton.get().takeRcallAL(utoken, orderId);
        call.enqueue(callBack);
    }

    /**
     * 视频通话确认
     *
     * @param orderId
     */
    public void videoCallConfirm(String orderId) {
        HsmCallBack<String> callBack = new HsmCallBack<String>() {
            @Override
            protected void onSuccess(Call<String> call, String result) {
                // Shares confirmCallLiveData with the re-call and appointment confirmations.
                confirmCallLiveData.setValue("success");
            }
            @Override
            protected void onFailed(Call<String> call, Throwable t) {
                super.onFailed(call, t);
                confirmCallLiveData.setValue(null);
            }
        };
        Call<String> call = RetrofitSingleton.get().videoCallConfirm(utoken, orderId);
        call.enqueue(callBack);
    }

    /**
     * Set only to "success"; failure posts nothing, so this class never resets the value.
     */
    public MutableLiveData<String> videoCallConnectLiveData = new MutableLiveData<>();

    /**
     * 视频通话连接
     *
     * @param orderId
     */
    public void videoCallConnect(String orderId) {
        HsmCallBack<String> callBack = new HsmCallBack<String>() {
            @Override
            protected void onSuccess(Call<String> call, String result) {
                // The reply is dropped; only the constant is posted.
                videoCallConnectLiveData.setValue("success");
            }

            @Override
            protected void onFailed(Call<String> call, Throwable t) {
                // There is no LiveData update on failure, so observers of videoCallConnectLiveData
                // receive nothing when the request fails.
                super.onFailed(call, t);
            }
        };
        Call<String> call = RetrofitSingleton.get().videoCallConnect(utoken, orderId);
        call.enqueue(callBack);
    }

    /**
     * Set only to "success"; as with videoCallConnect, failure posts nothing.
     */
    public MutableLiveData<String> videoCallSuccessLiveData = new MutableLiveData<>();

    /**
     * 视频通话成功
     *
     * @param orderId
     */
    public void videoCallSuccess(String orderId) {
        HsmCallBack<String> callBack = new HsmCallBack<String>() {
            @Override
            protected void onSuccess(Call<String> call, String result) {
                // The reply is dropped here as well, as in videoCallConnect.
                videoCallSuccessLiveData.setValue("success");
            }

            @Override
            protected void onFailed(Call<String> call, Throwable t) {
                super.onFailed(call, t);
            }
        };
        Call<String> call = RetrofitSingleton.get().videoCallSuccess(utoken, orderId);
        call.enqueue(callBack);
    }

    /**
     * Holds the server list on success and null on failure.
     */
    public MutableLiveData<ArrayList<MusicRecordModel>> callVoiceListLiveData = new MutableLiveData<>();

    /**
     * 获取呼叫语音列表
     *
     * @param callType 呼叫类型
     * @param callId 呼叫ID
     */
    public void getCallVoiceListByPoint(String callType,String callId) {
        HsmCallBack<ArrayList<MusicRecordModel>> callBack = new HsmCallBack<ArrayList<MusicRecordModel>>() {
            @Override
            protected void onSuccess(Call<ArrayList<MusicRecordModel>> call, ArrayList<MusicRecordModel> result) {
                // Null marks failure, so an empty list here still denotes a successful request.
                callVoiceListLiveData.setValue(result);
            }
            @Override
            protected void onFailed(Call<ArrayList<MusicRecordModel>> call, Throwable t) {
                super.onFailed(call, t);
                callVoiceListLiveData.setValue(null);
            }
        };
        // Unlike the other requests here, it passes true to RetrofitSingleton.get and sends no
        // token; callType and callId go straight to the endpoint.
        Call<ArrayList<MusicRecordModel>> call = RetrofitSingleton.get(true).getCallVoiceListByPoint(callType,callId);
        call.enqueue(callBack);
    }
}
