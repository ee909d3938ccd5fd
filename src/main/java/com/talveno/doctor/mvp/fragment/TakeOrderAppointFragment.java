/*
 * Screen for one phone-consultation appointment as seen by the doctor. onCreate reads the ids from
 * the arguments, and initView builds the presenter, which must exist before onResume, clicks or
 * events use it. The presenter loads the order into onGetAppointDataSuccess, which fills the
 * symptom text, the picture grid and the medicine list. It also picks the status through
 * goneAllStatusView followed by one show method. Call buttons first fetch the assistant and
 * patient numbers and then hand the call to the presenter. EventBus messages and every onResume
 * trigger a reload through getBaseHttpData.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.MessageManager.Analysis;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.RevisitMedicineDetailAdapter;
import com.talveno.doctor.adapter.imagePickerAdapter.ImagePickerAdapter2;
import com.talveno.doctor.app.App;
import com.talveno.doctor.fragments.BaseFragment;
import com.talveno.doctor.model.DoctorAssistantMobile;
import com.talveno.doctor.model.PhoneErrorMsgModel;
import com.talveno.doctor.mvp.model.MusicRecordModel;
import com.talveno.doctor.mvp.model.RevisitMedicineDetailMedicineModel;
import com.talveno.doctor.mvp.model.TakeOrderModel;
import com.talveno.doctor.mvp.presenter.TakeOrderPresenter;
import com.talveno.doctor.mvp.presenter.TakeOrderPresenterImpl;
import com.talveno.doctor.mvp.view.TakeOrderAppointView;
import com.talveno.doctor.mvp.viewmodel.PatientDataViewModel;
import com.talveno.doctor.mvp.viewmodel.TakeOrderViewModel;
import com.talveno.doctor.retrofit.HsmCallBack;
import com.talveno.doctor.retrofit.RetrofitSingleton;
import com.talveno.doctor.ui.dialog.AlertDialog;
import com.talveno.doctor.ui.imageloader.GlideImageLoader;
import com.talveno.doctor.utils.EventBusUtil;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.view.popup.PhonePopupView;
import com.talveno.imagepicker.ImagePicker;
import com.talveno.imagepicker.bean.ImageItem;
import com.talveno.imagepicker.ui.ImagePreviewDelActivity;
import com.talveno.imagepicker.view.CropImageView;
import com.lxj.xpopup.XPopup;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class TakeOrderAppointFragment extends BaseFragment implements TakeOrderAppointView {
    /**
     * Read from the fragment arguments in onCreate; rcallid is the key for the presenter's first
     * load in initData.
     */
    private String rcallid;
    private String patientid;
    /**
     * Sent with the notice request made in phoneErrorMsg.
     */
    private String appointid;
    /**
     * Also used as the SharedPreferences key under which the last acknowledged notice text is
     * stored.
     */
    public static final String TAG = "TakeOrderAppointFragment";
    private TakeOrderPresenter presenter;
    /**
     * Both fields are set in onAttach, so they are non-null from attach onward.
     */
    private Context context;
    private FragmentActivity activity;
    @BindView(R.id.ll_start_order_d)
    LinearLayout llStartOrderD;//开始接单
    @BindView(R.id.ll_confirm_order_c)
    ConstraintLayout llConfirmOrderC;//确认接单
    @BindView(R.id.ll_finish_y)
    LinearLayout llFinishY;//已完成订单
    @BindView(R.id.ll_not_time_u)
    LinearLayout llNotTimeU;//未到预约时间
    @BindView(R.id.ll_other_doctor_b)
    LinearLayout llOtherDoctorB;//被别的医生抢单取消
    @BindView(R.id.ll_not_through_n)
    LinearLayout llNotThroughN;//接听未通取消
    @BindView(R.id.ll_patient_cancel_q)
    LinearLayout llPatientCancelQ;//患者取消
    @BindView(R.id.cons_call_time)
    ConstraintLayout consCallTime;
    @BindView(R.id.cons_symptom_des)
    ConstraintLayout consSymptomDes;
    @BindView(R.id.cons_call_money)
    ConstraintLayout consCallMoney;
    @BindView(R.id.textview1)
    TextView textview1;
    @BindView(R.id.textview2)
    TextView textview2;
    @BindView(R.id.imageview3)
    ImageView imageview3;
    @BindView(R.id.imageview4)
    ImageView imageview4;
    @BindView(R.id.imageview1)
    ImageView imageview1;
    @BindView(R.id.imageview2)
    ImageView imageview2;
    @BindView(R.id.textview3)
    TextView textview3;
    @BindView(R.id.textview4)
    TextView textview4;
    @BindView(R.id.img_start_call)
    ImageView imgStartCall;//立即电话
    @BindView(R.id.img_call_again)
    ImageView imgCallAgain;//再次电话
    @BindView(R.id.img_not_start)
    ImageView imgNotStart;//未开始
    @BindView(R.id.textview_notice)
    TextView textviewNotice;
    @BindView(R.id.notice)
    ConstraintLayout notice;
    @BindView(R.id.img_confirm_order)
    ImageView imgConfirmOrder;
    @BindView(R.id.tv_confirm_prescribe)
    TextView tvConfirmPrescribe;
    @BindView(R.id.img_music_record)
    ImageView imgMusicRecord;
    @BindView(R.id.tv_patient_symptom)
    TextView tvPatientSymptom;
    @BindView(R.id.tv_symptom_des)
    TextView tvSymptomDes;
    @BindView(R.id.rcy_tel_pic)
    RecyclerView rcyTelPic;
    @BindView(R.id.rcy_medicine)
    RecyclerView rcyMedicine;
    @BindView(R.id.ll_medicine)
    LinearLayout llMedicine;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_phone_time)
    TextView tvPhoneTime;
    @BindView(R.id.tv_notice1)
    TextView tvNotice1;
    @BindView(R.id.tv_notice2)
    TextView tvNotice2;
    @BindView(R.id.tv_confirm_call_again)
    TextView tvConfirmCallAgain;
    @BindView(R.id.ll_call_confirm)
    LinearLayout llCallConfirm;
    private RevisitMedicineDetailAdapter medicineDetailAdapter;
    /**
     * Raw call length and fee strings copied from the last loaded order; showFinishView reads
     * them, so it depends on a load having succeeded first.
     */
    private String times;
    private String money;
    /**
     * Full picture paths built from picurl; this list feeds both the grid adapter and the preview
     * activity.
     */
    private ArrayList<ImageItem> imageList = new ArrayList<>();
    /**
     * Built from thumburl at the same indexes as imageList, so entry i of both lists belongs to
     * the same picture.
     */
    private ArrayList<ImageItem> imageListBig = new ArrayList<>();
    /**
     * Request code passed when the picture preview activity is started.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Last order received; it is null until the first successful load, which is why the click
     * handler checks it.
     */
    TakeOrderModel mTakeOrderModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast requires the host to be a FragmentActivity, otherwise attaching throws
        // ClassCastException.
        activity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach the fragment for its
        // whole lifetime, even while its view is gone.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        // The fragment must be created with arguments; with none, bundle is null and these reads
        // throw NullPointerException.
        rcallid = bundle.getString("rcallid");
        patientid = bundle.getString("patientid");
        appointid = bundle.getString("appointid");
    }

    @Override
    protected void initView() {
        initData();
    }

    private void initData() {
        // The patient-data ViewModel is scoped to the activity, so it is shared with other
        // fragments of the same activity; the order ViewModel below is scoped to this fragment
        // only.
        PatientDataViewModel patientDataViewModel = ViewModelProviders.of(activity).get(PatientDataViewModel.class);
        TakeOrderViewModel takeOrderViewModel = ViewModelProviders.of(this).get(TakeOrderViewModel.class);
        presenter = new TakeOrderPresenterImpl(takeOrderViewModel, this, patientDataViewModel);
        // Starts the load keyed by rcallid; the results come back through the view callbacks of
        // this class.
        presenter.initData(rcallid);
    }

    @Override
    public void onGetAppointDataSuccess(TakeOrderModel takeOrderModel) {
        mTakeOrderModel = takeOrderModel;
        // Clearing both lists first keeps a reload (onResume, events) from adding the same
        // pictures twice.
        imageList.clear();
        imageListBig.clear();
        times = takeOrderModel.clength;
        money = takeOrderModel.amount;
        tvPatientSymptom.setText(takeOrderModel.symptom);
        tvSymptomDes.setText(takeOrderModel.otherdesc);
        List<String> picurl = takeOrderModel.picurl;
        List<String> thumburl = takeOrderModel.thumburl;
        // thumburl is read with the same index as picurl, so it needs at least as many entries; a
        // shorter list makes get(i) throw IndexOutOfBoundsException.
        if (!CommentUtil.isEmpty(picurl)) {
            for (int i = 0; i < picurl.size(); i++) {

                ImageItem imageItem = new ImageItem();
                // Each stored file name is appended to the fixed upload base address to form a
                // full path.
                imageItem.path = "https://files.example/upload/" + picurl.get(i);
                imageList.add(imageItem);

                ImageItem imageItemBig = new ImageItem();
                imageItemBig.path = "https://files.example/upload/" + thumburl.get(i);
                imageListBig.add(imageItemBig);

            }
            // Both the picker selection limit and the adapter are sized by the picture count; with
            // no pictures neither is set up and the grid stays empty.
            initImagePicker(picurl.size());
            initPowerImg(picurl.size());
        }


        List<RevisitMedicineDetailMedicineModel> medicineData = takeOrderModel.prescribedata;
        // A null or empty prescription list hides the whole medicine section.
        if (CommentUtil.isEmpty(medicineData)) {
            llMedicine.setVisibility(View.GONE);
        } else {
            llMedicine.setVisibility(View.VISIBLE);
            // The cast requires the model to hold an ArrayList at runtime.
            initMedicineRcy((ArrayList<RevisitMedicineDetailMedicineModel>) medicineData);
        }

    }

    @Override
    public void goneAllStatusView() {
        llStartOrderD.setVisibility(View.GONE);
        llConfirmOrderC.setVisibility(View.GONE);
        llFinishY.setVisibility(View.GONE);
        llNotTimeU.setVisibility(View.GONE);
        llOtherDoctorB.setVisibility(View.GONE);
        llNotThroughN.setVisibility(View.GONE);
        llPatientCancelQ.setVisibility(View.GONE);
        consCallTime.setVisibility(View.GONE);
        consCallMoney.setVisibility(View.GONE);
    }

    @Override
    public void showVoiceListView(ArrayList<MusicRecordModel> models) {
        // A null or empty recording list shows a toast and opens no dialog.
        if (CommentUtil.isEmpty(models)) {
            showToast("暂无通话录音");
            return;
        }
        MusicRecordFragment musicRecordFragment = new MusicRecordFragment();
        Bundle bundle = new Bundle();
        // The recordings are handed to the dialog fragment through its arguments under this key.
        bundle.putParcelableArrayList("value_of_data", models);
        musicRecordFragment.setArguments(bundle);
        musicRecordFragment.show(getChildFragmentManager(), "TAG_OF_MUSIC_RECORD");
    }


    private void initImagePicker(int imgSize) {
        // The picker is configured with no cropping, and its selection limit equals the number of
        // loaded pictures.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //是否允许裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(imgSize);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度
        imagePicker.setFocusHeight(800);  //裁剪框的高度
        imagePicker.setOutPutX(1000);//保存文件的宽度
        imagePicker.setOutPutY(1000);//保存文件的高度
    }

    private void initPowerImg(int imgSize) {
        // The adapter gets imageList directly, so clearing and refilling the list in a later load
        // changes what this adapter holds.
        ImagePickerAdapter2 adapter = new ImagePickerAdapter2(context, imageList, imgSize);
        adapter.setOnItemClickListener(new ImagePickerAdapter2.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                //打开预览
                Intent intentPreview = new Intent(context, ImagePreviewDelActivity.class);
                // The preview receives the full list plus the tapped index, so it opens on the
                // picture that was tapped.
                intentPreview.putExtra("key", "0");
                intentPreview.putExtra("extra_image_items", imageList);
                intentPreview.putExtra("selected_image_position", position);
                intentPreview.putExtra("extra_from_items", true);
                intentPreview.putExtra("hide_btn", true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);

            }
        });
        // Five columns; for example, 7 pictures lay out as one row of 5 and one row of 2.
        rcyTelPic.setLayoutManager(new GridLayoutManager(context, 5));
        rcyTelPic.setHasFixedSize(true);
        rcyTelPic.setAdapter(adapter);
    }

    @Override
    public void showStartCallView() {
        // Each status view turns on its own panel and chooses the notice mode through
        // setNoticeView.
        llStartOrderD.setVisibility(View.VISIBLE);
        setNoticeView(true, false);
    }

    @Override
    public void manualCallPhone(String mobile) {
        callPhone(mobile);
    }

    private void callPhone(String mobile) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + mobile);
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
        tvConfirmPrescribe.setVisibility(View.VISIBLE);
        setNoticeView(true, false);
    }

    @Override
    public void showFinishView() {
        llFinishY.setVisibility(View.VISIBLE);
        consCallTime.setVisibility(View.VISIBLE);
        // -1 serves as a marker value: a null or non-numeric times string leaves it at -1 and
        // shows the duration-error text instead.
        int time = -1;
        try {
            time = Integer.parseInt(times);
        } catch (Exception e) {
        }
        if (time != -1) {
            // The parsed integer is formatted by CommentUtil.secToTime and prefixed with the
            // total-duration label.
            tvPhoneTime.setText("总时长:" + CommentUtil.secToTime(time));
        } else {
            tvPhoneTime.setText("时长错误");
        }
        // The fee row appears only when amount is non-empty, prefixed with the currency sign.
        if (!TextUtils.isEmpty(money)) {
            consCallMoney.setVisibility(View.VISIBLE);
            tvMoney.setText("￥" + money);
        } else {
            consCallMoney.setVisibility(View.GONE);
        }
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
        // Before the appointment opens, the notice shows only the waiting message and the second
        // line is hidden.
        setNoticeView(true, true);
    }

    private void phoneErrorMsg() {
        HsmCallBack callBack = new HsmCallBack<PhoneErrorMsgModel>() {
            @Override
            protected void onSuccess(Call<PhoneErrorMsgModel> call, PhoneErrorMsgModel body) {
                // The tip last acknowledged on this device is compared with the new one. A dialog
                // appears only for non-empty tip text that differs from it, and the text is saved
                // only when the button is tapped, so the same tip keeps reappearing until it is
                // acknowledged.
                String phone_state = SPUtils.getString(mActivity, TAG);
                if (body != null && !TextUtils.isEmpty(body.getTips()) && !body.getTips().equals(phone_state)) {
                    new AlertDialog(mActivity).builder().setMsg(body.getTips()).setNegativeButton("知道啦", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SPUtils.put(mActivity, TAG, body.getTips());
                        }
                    }).show();
                }


            }

            @Override
            protected void onFailed(Call<PhoneErrorMsgModel> call, Throwable ex) {
                super.onFailed(call, ex);
                // Failures are shown as a toast with the exception message.
                TakeOrderAppointFragment.this.showToast(ex.getMessage());
            }
        };
        // The request is asynchronous, and its answer arrives in the callback above.
        RetrofitSingleton.get().phoneErrorMsg("ZX_2", appointid).enqueue(callBack);
    }

    @Override
    public void showOperationEndDialog(String opreationEnd) {
        // The button has no action of its own; it only acknowledges the message.
        new AlertDialog(context).builder().setMsg(opreationEnd).setNegativeButton("知道啦", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    private void initMedicineRcy(ArrayList<RevisitMedicineDetailMedicineModel> medicineModels) {
        // The medicine list is vertical and replaces any earlier adapter on each load.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getFragmentContext());
        rcyMedicine.setLayoutManager(layoutManager);
        medicineDetailAdapter = new RevisitMedicineDetailAdapter(getFragmentContext(), medicineModels);
        rcyMedicine.setAdapter(medicineDetailAdapter);
    }

    /**
     * There are three outcomes: visible with showInAdvance shows one waiting line; visible without
     * it shows two lines about placing the call; not visible hides the whole notice block.
     */
    private void setNoticeView(boolean visible, boolean showInAdvance) {
        if (visible) {
            notice.setVisibility(View.VISIBLE);
            if (showInAdvance) {
                tvNotice2.setVisibility(View.GONE);
                tvNotice1.setVisibility(View.VISIBLE);
                tvNotice1.setText("预约开始前两小时，才可以沟通，请耐心等待。");
            } else {
                tvNotice1.setVisibility(View.VISIBLE);
                tvNotice2.setVisibility(View.VISIBLE);
                tvNotice1.setText("点击拨打电话按钮后，APP会为您自动接通患者，接通后您即和患者正常通话。");
                tvNotice2.setText("示例平台不会将您的个人联系方式公开给患者");
            }
        } else {
            notice.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.img_confirm_order, R.id.img_start_call, R.id.img_take_order_finish, R.id.img_music_record,
            R.id.tv_confirm_prescribe, R.id.img_finish_call, R.id.tv_confirm_call_again, R.id.img_call_again, R.id.img_not_start})
    void onViewClick(View v) {
        // The four call buttons share one path, and confirm-prescribe shares another with
        // take-order-finish.
        switch (v.getId()) {
            case R.id.img_confirm_order:
                presenter.confirmCallOk();
                break;
            case R.id.img_start_call:
            case R.id.img_call_again:
            case R.id.tv_confirm_call_again:
            case R.id.img_finish_call:
                getDoctorAssistantMobile();
                break;
            case R.id.img_take_order_finish:
            case R.id.tv_confirm_prescribe:
                // When the loaded order carries tips, they are shown and the move to the revisit
                // screen is blocked; it goes ahead only when there are no tips or no order has
                // loaded yet.
                if (mTakeOrderModel != null && !TextUtils.isEmpty(mTakeOrderModel.tips)) {
                    new AlertDialog(mActivity).builder().setMsg(mTakeOrderModel.tips).setNegativeButton("知道啦", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                } else{
                    presenter.goToRevisit();
                }

                break;
            case R.id.img_music_record:
                // The presenter fetches the recordings and answers through showVoiceListView.
                presenter.getCallVoiceListByPoint();
                break;
            case R.id.img_not_start:
                // The not-started button only shows a toast.
                showToast("预约未开始");
                break;
        }
    }

    public void getDoctorAssistantMobile() {

        HsmCallBack<DoctorAssistantMobile> callBack = new HsmCallBack<DoctorAssistantMobile>() {

            @Override
            protected void onSuccess(Call<DoctorAssistantMobile> call, DoctorAssistantMobile body) {
                // When both numbers are present, the doctor picks in a popup; when either is
                // empty, the presenter is asked to call with flag true and no popup is shown.
                if (!TextUtils.isEmpty(body.getMobile()) && (!TextUtils.isEmpty(body.getAdvisory_mobile()))) {
                    showCallDialog(body.getMobile(), body.getAdvisory_mobile());
                } else {
                    presenter.callPatient(true);
                }
            }

            @Override
            protected void onFailed(Call<DoctorAssistantMobile> call, Throwable ex) {
                // Failures are only passed to the base callback, so no call is started.
                super.onFailed(call, ex);
            }

        };
        // The numbers are looked up for the logged-in user's id.
        RetrofitSingleton.get().getDoctorAssistantMobile(App.getUserData().userid).enqueue(callBack);
    }

    private void showCallDialog(String doctorAssistantMobile, String patientMobile) {

        // The flag chosen in the popup is used only after a second confirmation dialog; tapping
        // cancel does nothing.
        PhonePopupView phonePopupView = new PhonePopupView(mActivity, doctorAssistantMobile, patientMobile, new PhonePopupView.PhoneOnClickListener() {

            @Override
            public void clickListener(boolean flag) {
                new AlertDialog(getFragmentContext()).builder()
                        .setMsg("确定要拨打患者电话吗").setMsgGravity(Gravity.CENTER).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.callPatient(flag);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();

            }
        });
        // Shown with a shadowed background behind the popup.
        new XPopup.Builder(mActivity).hasShadowBg(true).asCustom(phonePopupView).show();

    }

    /**
     * Delivered on the main thread because the handler touches the presenter and the views.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventTakeOrder(EventBusUtil eventBusUtil) {
        String msg = eventBusUtil.getMsg();
        // Switching on a String throws NullPointerException if msg is null; any other message
        // falls through and is ignored.
        switch (msg) {
            case "revisitSignSuccess":
                // A successful revisit signing reloads the order and its status.
                presenter.getBaseHttpData();
                break;
            case "4":
                // For message "4" the payload is read from the last saved push message, not from
                // the event. Only push004 refreshes the data and posts "11"; a missing pushtype
                // or custom data is ignored.
                JSONObject jsonObject = JSON.parseObject(Analysis.getInstance().saveMessage().getCustomData());
                String pushtype = jsonObject == null ? null : jsonObject.getString("pushtype");
                if ("push004".equals(pushtype)) {
                    presenter.getBaseHttpData();
                    // After the reload, message "11" is posted for other subscribers.
                    EventBus.getDefault().post(new EventBusUtil("11"));

                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The order reloads on every resume; this relies on initView having already created the
        // presenter.
        presenter.getBaseHttpData();
    }

    @Override
    protected void onVisibleToUser() {
        super.onVisibleToUser();
        // The notice request is repeated each time the fragment becomes visible, and the saved-tip
        // check keeps an acknowledged tip from showing again.
        phoneErrorMsg();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the destroyed fragment no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentLayoutRes() {
        // The layout holding every view bound above.
        return R.layout.fragment_take_order_appoint;
    }
}
