/*
 * Shows one video-call order to the doctor and switches which status panel is visible as a
 * presenter reports the order's state. The order id and patient token come from the fragment
 * arguments in onCreate; initView then builds a TakeOrderVideoPresenterImpl from an
 * activity-scoped PatientDataViewModel and a fragment-scoped TakeOrderViewModel and asks it to
 * load that order. The presenter answers through the TakeOrderVideoView callbacks, while button
 * clicks and EventBus messages drive the presenter. A first video call passes through
 * TakeOrderVideoFragmentPermissionsDispatcher, which checks camera and microphone permissions
 * before calling startVideoCall.
 */
package com.talveno.doctor.mvp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.talveno.doctor.mvp.model.TakeOrderModel;
import com.talveno.doctor.mvp.presenter.TakeOrderVideoPresenter;
import com.talveno.doctor.mvp.presenter.TakeOrderVideoPresenterImpl;
import com.talveno.doctor.mvp.view.TakeOrderVideoView;
import com.talveno.doctor.mvp.viewmodel.PatientDataViewModel;
import com.talveno.doctor.mvp.viewmodel.TakeOrderViewModel;
import com.talveno.doctor.ui.dialog.AlertDialog;
import com.talveno.doctor.utils.EventBusUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class TakeOrderVideoFragment extends BaseFragment implements TakeOrderVideoView {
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
  @BindView(R.id.img_video_confirm)
  ImageView imgVideoConfirm;
  @BindView(R.id.ll_video_confirm)
  LinearLayout llVideoConfirm;
  @BindView(R.id.tv_confirm_video_again)
  TextView tvConfirmVideoAgain;
  @BindView(R.id.ll_confirm_video_c)
  ConstraintLayout llConfirmVideoC;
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
  @BindView(R.id.img_finish_call)
  ImageView imgFinishCall;
  @BindView(R.id.textview_notice)
  TextView textviewNotice;
  @BindView(R.id.tv_notice1)
  TextView tvNotice1;
  @BindView(R.id.notice)
  ConstraintLayout notice;
  /**
   * Order id from the arguments; passed to presenter.initData when the view is set up.
   */
  private String rcallid;
  private String patientTokenId;
  private Context context;
  private TakeOrderVideoPresenter presenter;
  /**
   * Call duration text cached by onGetRCallDataSuccess and parsed to an int in showFinishView.
   */
  private String times;
  /**
   * Amount cached along with times; an empty or null value hides the money row in showFinishView.
   */
  private String money;
  private FragmentActivity activity;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
    // The host must be a FragmentActivity or this cast throws; the activity is kept as the scope
    // for the shared PatientDataViewModel.
    activity = (FragmentActivity) context;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registration here is matched by unregister in onDestroy, so events are delivered for the
    // whole span from onCreate to onDestroy.
    EventBus.getDefault().register(this);
    // getArguments must not be null; a fragment created without a Bundle fails on the next line.
    Bundle arguments = getArguments();
    rcallid = arguments.getString("rcallid");
    patientTokenId = arguments.getString("patientTokenId");
  }

  @Override
  protected int getContentLayoutRes() {
    return R.layout.fragment_take_order_video;
  }

  @Override
  protected void initView() {
    initData();
  }

  private void initData() {
    // Scoped to the activity, so the same PatientDataViewModel instance is shared with anything
    // else in that activity; the TakeOrderViewModel below is scoped to this fragment only.
    PatientDataViewModel patientDataModel =
        ViewModelProviders.of(activity).get(PatientDataViewModel.class);
    TakeOrderViewModel takeOrderModel =
        ViewModelProviders.of(this).get(TakeOrderViewModel.class);
    presenter = new TakeOrderVideoPresenterImpl(takeOrderModel, this, patientDataModel);
    // The presenter gets both view models and this view before initData; results arrive later
    // through onGetRCallDataSuccess and the show methods.
    presenter.initData(rcallid);
  }

  @Override
  public void onGetRCallDataSuccess(TakeOrderModel rCallModel) {
    // rCallModel.info must be non-null; the duration and amount below are only cached, and
    // showFinishView later displays whatever the latest successful load stored.
    tvPatientSymptom.setText(rCallModel.info.symptom);
    tvSymptomDes.setText(rCallModel.info.symdesc);

    //视频通话
    times = rCallModel.calltime;
    money = rCallModel.amount;
  }

  @Override
  public void goneAllStatusView() {
    llStartOrderD.setVisibility(View.GONE);
    llFinishY.setVisibility(View.GONE);
    llNotTimeU.setVisibility(View.GONE);
    llNotThroughN.setVisibility(View.GONE);
    llOtherDoctorB.setVisibility(View.GONE);
    llPatientCancelQ.setVisibility(View.GONE);
    llConfirmVideoC.setVisibility(View.GONE);
    consCallTime.setVisibility(View.GONE);
    consCallMoney.setVisibility(View.GONE);
  }

  @Override
  public void showStartCallView() {
    llStartOrderD.setVisibility(View.VISIBLE);
    // Both branches make the same permission-checked call, so each time this view is shown a video
    // call is started once the permissions are held.
    if (presenter.isFirstVideoCall()) {
      //第一次接通电话
      TakeOrderVideoFragmentPermissionsDispatcher.startVideoCallWithPermissionCheck(this);
    } else {
      //拨打第二次视频电话
      TakeOrderVideoFragmentPermissionsDispatcher.startVideoCallWithPermissionCheck(this);
    }
    // true,false selects the instruction text saying the app starts the video call automatically
    // after the call button is tapped.
    setNoticeView(true, false);
  }

  @Override
  public void showCallFailedAndReCallView() {
    llNotThroughN.setVisibility(View.VISIBLE);
    setNoticeView(true, false);
  }

  @Override
  public void showConfirmCallFinishView() {
    llConfirmVideoC.setVisibility(View.VISIBLE);
    setNoticeView(true, false);
  }

  @Override
  public void showFinishView() {
    llFinishY.setVisibility(View.VISIBLE);
    imgFinishCall.setVisibility(View.GONE);
    consCallTime.setVisibility(View.VISIBLE);
    // -1 marks a failed parse: times "125" gives 125 for CommentUtil.secToTime, while null or
    // "abc" throws, the exception is swallowed, i stays -1 and the error text is shown; a stored
    // value of "-1" also shows the error text.
    int i = -1;
    try {
      i = Integer.parseInt(times);
    } catch (Exception e) {
    }
    if (i != -1) {
      tvPhoneTime.setText("总时长:" + CommentUtil.secToTime(i));
    } else {
      tvPhoneTime.setText("时长错误");
    }
    // TextUtils.isEmpty covers both null and "", so the money row is shown only for a non-empty
    // amount, prefixed with ￥.
    if (!TextUtils.isEmpty(money)) {
      consCallMoney.setVisibility(View.VISIBLE);
      tvMoney.setText("￥" + money);
    } else {
      consCallMoney.setVisibility(View.GONE);
    }
    // Ended states pass false, so the notice panel is hidden.
    setNoticeView(false, false);
  }

  @Override
  public void showCancelView() {

    llPatientCancelQ.setVisibility(View.VISIBLE);
    setNoticeView(false, false);
  }

  @Override
  public void showOtherDocReceiveView() {
    llOtherDoctorB.setVisibility(View.VISIBLE);
    setNoticeView(false, false);
  }

  @Override
  public void showNotStartView() {
    llNotTimeU.setVisibility(View.VISIBLE);
    // onlyView1 true swaps in the waiting message that talking is possible only from two hours
    // before the appointment.
    setNoticeView(true, true);
  }

  @Override
  public void showOperationEndDialog(String message) {
    // The single button's listener is empty, so the dialog adds no action of its own beyond
    // showing the message.
    new AlertDialog(context).builder().setMsg(message)
        .setNegativeButton("知道啦", new View.OnClickListener() {
          @Override
          public void onClick(View v) {
          }
        }).show();
  }

  /**
   * showNotice false hides the notice whatever onlyView1 is; true shows it with one of two texts
   * in tvNotice1.
   */
  private void setNoticeView(boolean showNotice, boolean onlyView1) {
    if (showNotice) {
      notice.setVisibility(View.VISIBLE);
      if (onlyView1) {
        tvNotice1.setText("预约开始前两小时，才可以沟通，请耐心等待。");
      } else {
        tvNotice1.setText("点击拨打电话按钮后，APP会为您自动发起视频通话，接通后您即和患者正常通话。");
      }
    } else {
      notice.setVisibility(View.GONE);
    }
  }

  @OnClick({
      R.id.img_start_call, R.id.tv_confirm_video_again, R.id.img_video_confirm,
      R.id.img_not_start, R.id.img_call_again
  })
  void onViewClick(View view) {
    // The two call buttons share one path: while the first call is not yet marked done it goes
    // through the permission check, and after that straight to presenter.videoCallAgain.
    switch (view.getId()) {
      case R.id.img_start_call:
      case R.id.img_call_again:
        //视频通话
        if (presenter.isFirstVideoCall()) {
          //第一次接通电话
          TakeOrderVideoFragmentPermissionsDispatcher.startVideoCallWithPermissionCheck(this);
        } else {
          //拨打第二次视频电话
          presenter.videoCallAgain();
        }
        break;
      case R.id.img_not_start:
        showToast("预约未开始");
        break;
      case R.id.img_video_confirm:
        presenter.confirmVideoOk();
        break;
      case R.id.tv_confirm_video_again:
        //重新视频通话
        presenter.setFirstVideoCall(false);
        presenter.videoCallAgain();
        break;
    }
  }

  void startVideoCall() {
  }

  /**
   * Delivered on the main thread, so the handler may update views directly; messages other than
   * the four listed do nothing, and a null message throws NullPointerException in the string
   * switch.
   */
  @Subscribe(threadMode = ThreadMode.MainThread)
  public void onEventVideoTakeOrder(EventBusUtil event) {
    String msg = event.getMsg();
    switch (msg) {
      // A saved push message without custom data or pushtype is ignored. Only push004 refetches
      // the order and posts "11" for other subscribers.
      case "4":
        String jsonString = Analysis.getInstance().saveMessage().getCustomData();
        JSONObject jsonObject = JSON.parseObject(jsonString);
        String pushType = jsonObject == null ? null : jsonObject.getString("pushtype");
        if ("push004".equals(pushType)) {
          //重新获取详细数据
          presenter.getBaseHttpData();
          EventBus.getDefault().post(new EventBusUtil("11"));
        }
        break;
      case "videoConnected":
        //视频连接成功
        presenter.videoCallConnect();
        break;
      case "videoConnectedError":
        //视频连接失败
        presenter.setVideoConErrorStatus("N");
        break;
      case "videodisconnected":
        //视频挂断
        presenter.videoCallSuccess();
        break;
    }
  }

  /**
   * Called by the dispatcher when permission is denied but a rationale may still be shown; marking
   * the first call done sends the next call tap to videoCallAgain.
   */
  void askPerMissionFailed() {
    Toast.makeText(getContext(), "获取权限失败", Toast.LENGTH_SHORT).show();
    changeVideoShowStatus();
  }

  /**
   * Called when the system gives no rationale after a denial, so the work is handed to
   * CommentUtil.openSettingPermission before the first-call flag is cleared.
   */
  void askPerMissionAgain() {
    CommentUtil.openSettingPermission(getContext());
    changeVideoShowStatus();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwarding lets the dispatcher match its request code and then call startVideoCall or one of
    // the denial handlers.
    TakeOrderVideoFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode,
        grantResults);
  }

  /**
   * Only flips the flag from true to false; later calls leave it false.
   */
  private void changeVideoShowStatus() {
    if (presenter.isFirstVideoCall()) {
      //第一次接通电话
      presenter.setFirstVideoCall(false);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregistering pairs with the register call in onCreate, so EventBus no longer holds this
    // fragment.
    EventBus.getDefault().unregister(this);
  }
}
