/*
 * Drives one consultation screen for a doctor: it loads the consultation's details, shows the
 * state panel that matches the server's status letter, and sends the follow-up requests that its
 * buttons and bus events call for. The "status" argument picks one of two endpoint sets and id
 * keys: "0" uses the Rcall endpoints with rcallid, and any other value uses the AppointCall
 * endpoints with appointid. getHttpData fills the details and then renders through changeStatus
 * (for "0") or changeStatus2 (otherwise). Most request callbacks decrypt the reply, branch on its
 * "operate" field, then either rewrite the shared status field and render again or reload through
 * getHttpData. Video consultations also share videoid and isFirstVideoCall across videoCallStep,
 * the permission callbacks and onEventQiang. onCreate must read the arguments before onCreateView
 * uses statuss.
 */
package com.talveno.doctor.fragments;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.MessageManager.Analysis;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.imagePickerAdapter.ImagePickerAdapter2;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.mvp.activity.RevisitIssueActivity;
import com.talveno.doctor.ui.dialog.AlertDialog;
import com.talveno.doctor.ui.imageloader.GlideImageLoader;
import com.talveno.doctor.utils.EventBusUtil;
import com.talveno.doctor.utils.HttpUtils;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.talveno.imagepicker.ImagePicker;
import com.talveno.imagepicker.bean.ImageItem;
import com.talveno.imagepicker.ui.ImagePreviewDelActivity;
import com.talveno.imagepicker.view.CropImageView;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * PermissionsDispatcher generates QiangFragMentPermissionsDispatcher from this annotation; the
 * fragment calls its startVideoCallWithPermissionCheck and forwards permission results to it.
 */
@RuntimePermissions
public class QiangFragMent extends Fragment {
    /**
     * Request code that getPhonePermission passes when it asks for CALL_PHONE directly;
     * onRequestPermissionsResult hands every code to the generated dispatcher.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    private static final String TAG = "QiangFragMent==";
    /**
     * Server status letter of the consultation. Each success handler and onEventQiang rewrite it,
     * and changeStatus and changeStatus2 switch on it.
     */
    private String status;
    /**
     * Detail query endpoint, chosen in onCreateView from statuss and posted by getHttpData.
     */
    private String url;
    private TextView errorMsg;
    private LinearLayout unpaidLayout;
    private LinearLayout queueLayout;
    private LinearLayout ll_on_video;
    private LinearLayout waitLayout;
    private LinearLayout callingLayout;
    private LinearLayout pendingLayout;
    private LinearLayout finishedLayout;
    private LinearLayout confirmLayout;
    private LinearLayout noAnswerLayout;
    /**
     * Mobile number from the last successful qiangDan reply.
     */
    private String number;
    /**
     * Endpoint that qiangDan posts to, chosen by statuss.
     */
    private String qiangUrl;
    private LinearLayout videoCallLayout;
    private LinearLayout videoDownCallLayout;
    private TextView tvVideoCallAgain;
    private TextView tvJdSuccess;//抢单成功
    private TextView tvStartCall;//视频通话、视频通话完成、重新视频通话
    private ImageView imgStartCall;//视频通话图标
    private View view;
    /**
     * Call duration in seconds, read from "calltime" in "0" mode or "clength" otherwise, and
     * parsed for the finished panel.
     */
    private String times;
    /**
     * Amount from the detail reply, shown after a yuan sign on the finished panel.
     */
    private String moneys;
    /**
     * Confirm endpoint for voice consultations, passed to ok() by the big_button3 handlers.
     */
    private String okUrl;
    /**
     * Raw "status" argument. "0" selects the Rcall endpoints, the rcallid key and changeStatus;
     * any other value selects the AppointCall endpoints, the appointid key and changeStatus2.
     */
    private String statuss;
    /**
     * Consultation id from the arguments. It is sent as rcallid or appointid depending on statuss,
     * and as busid by gotoRevisit.
     */
    private String rcallid;
    private String patientid;
    /**
     * Endpoint URL that callPatient() posts to; it shares the method's name but is a separate
     * field.
     */
    private String callPatient;
    private TextView symptom;
    private ImagePickerAdapter2 listAdapter2;
    /**
     * Request code for the image preview started from the picture grid.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Number of thumbnails in the last appointment reply, used as both the picker's select limit
     * and the adapter's maximum.
     */
    private int maxImgCount;
    /**
     * Thumbnails shown in the grid. imageListBig holds the matching full-size images in the same
     * order, so a grid position indexes both lists.
     */
    private ArrayList<ImageItem> imageList = new ArrayList<>();
    private ArrayList<ImageItem> imageListBig = new ArrayList<>();
    private RecyclerView rcy_register_power;
    private LinearLayout hzxqLayout;
    private LinearLayout qtxqLayout;
    private TextView symdesc;
    private TextView otherdesc;
    private TextView tvDoPprescribtion;
    /**
     * Compared with "video" through CommentUtil.isEquals; a match sends changeStatus and
     * setConfirmPageShow down their video branches.
     */
    private String type;
    /**
     * Video session id. A successful start step in videoCallStep sets it, and the connect and
     * success steps send it under the "videoid" key.
     */
    private String videoid;//视频会诊唯一ID
    /**
     * Set true only by the "D" video branch before takeRcall. It is cleared on no answer, on
     * permission failure and on "call again". It decides whether "T" shows the first-call panel
     * and whether tapping the call image asks for permissions or posts rcallAgain.
     */
    private boolean isFirstVideoCall = false;//是否是第一次视频通话
    private String patientTokenId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root gets no layout params from the container.
        view = View.inflate(getContext(), R.layout.fragment_qiang, null);
        // statuss was read from the arguments in onCreate, which the fragment lifecycle runs
        // before onCreateView.
        if (statuss.equals("0")) {
            url = "https://api.example/Doctor_API_2_0//Home_0_1/Rcall/queryRcalInfo";
            okUrl = "https://api.example/Doctor_API_2_0/Home_0_1/Rcall/reCallConfirm";
            qiangUrl = "https://api.example/Doctor_API_2_0//Home_0_1/Rcall/aliTakeRcall";
            callPatient = "https://api.example/Doctor_API_2_0/Home_0_1/Rcall/aliCall";
        } else {
            url = "https://api.example/Doctor_API_2_0//Home/AppointCall/queryAppointInfo";
            okUrl = "https://api.example/Doctor_API_2_0//Home/AppointCall/appointConfirm";
            qiangUrl = "https://api.example/Doctor_API_2_0//Home/AppointCall/appointCall";
            callPatient = "https://api.example/Doctor_API_2_0//Home/AppointCall/aliAppointCall";
        }
        // Views must be bound before getHttpData starts, because its success callback writes into
        // them.
        initView();
        getHttpData();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps onEventQiang subscribed from
        // creation until destruction, including while no view exists.
        EventBus.getDefault().register(this);
        // The fragment must be created with an arguments bundle; getString leaves a field null
        // when its key is missing.
        Bundle arguments = getArguments();
        rcallid = arguments.getString("rcallid");
        statuss = arguments.getString("status");
        patientid = arguments.getString("patientid");
        type = arguments.getString("type");//视频会诊标志
        patientTokenId = arguments.getString("patientTokenId");
    }

    /**
     * Binds the views that several methods share. Buttons such as big_button1, big_button3 and
     * call_patient_agin are looked up again each time a handler is attached.
     */
    private void initView() {
        qtxqLayout = view.findViewById(R.id.qtxq_show);
        otherdesc = view.findViewById(R.id.otherdesc);
        hzxqLayout = view.findViewById(R.id.hzxq_show);
        errorMsg = view.findViewById(R.id.error_msg);
        unpaidLayout = view.findViewById(R.id.u);
        noAnswerLayout = view.findViewById(R.id.n);
        queueLayout = view.findViewById(R.id.q);
        waitLayout = view.findViewById(R.id.b);
        finishedLayout = view.findViewById(R.id.y);
        callingLayout = view.findViewById(R.id.d);
        pendingLayout = view.findViewById(R.id.t);
        confirmLayout = view.findViewById(R.id.c);
        videoCallLayout = view.findViewById(R.id.video_jiedan_success);
        videoDownCallLayout = view.findViewById(R.id.ll_video_callagain_layout);
        tvVideoCallAgain = view.findViewById(R.id.tv_video_call_patient_again);
        tvJdSuccess = view.findViewById(R.id.tv_video_jd_ok);
        tvStartCall = view.findViewById(R.id.tv_video_start_call);
        imgStartCall = view.findViewById(R.id.img_video_start_call);
        ll_on_video = view.findViewById(R.id.ll_on_video);
        symptom = view.findViewById(R.id.symptom);
        symdesc = view.findViewById(R.id.symdesc);
    }


    /**
     * Posts utoken plus the consultation id to url and renders the reply. It runs on creation and
     * again whenever a handler gets "fresh", a confirm succeeds, a push004 arrives or a video call
     * disconnects.
     */
    private void getHttpData() {
        Map<String, String> map = new HashMap<>();
        // utoken comes from shared preferences through SPUtils and is sent with every request in
        // this class.
        map.put("utoken", SPUtils.getString(getContext(), "utoken"));
        if (statuss.equals("0")) {
            map.put("rcallid", rcallid);
        } else {
            map.put("appointid", rcallid);
        }
        String str = JsonUtils.mapToJson(map);
        HttpUtils.request(new RequestObject(url, str, RequestMethod.POST.toString()), getContext(), new HttpListener() {
            @Override
            public void onStart(int what) {

            }
            @Override
            public void onSucceed(int what, Response<String> response) {
                // data stays null if decryption throws, and the stack trace is only printed.
                String data=null;
                try {
                    data = SafeUtils.DESdecrypt(response.get(),"CHANGEME");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only "successed" is handled here; any other operate value leaves the screen as
                // it is.
                String operate = JsonUtils.getSinglePara(data, "operate");
                if(operate.equals("successed")) {
                    String datas = JsonUtils.getSinglePara(data, "data");
                    // In "0" mode the symptom texts sit in a nested info object, while calltime,
                    // amount and status sit on data. In appointment mode every field is read from
                    // data directly.
                    String info = JsonUtils.getSinglePara(datas, "info");
                    if(statuss.equals("0")) {
                        hzxqLayout.setVisibility(View.VISIBLE);
                        qtxqLayout.setVisibility(View.GONE);
                        symptom.setText(JsonUtils.getSinglePara(info, "symptom"));
                        symdesc.setText(JsonUtils.getSinglePara(info, "symdesc"));
                        times = JsonUtils.getSinglePara(datas, "calltime");
                        moneys = JsonUtils.getSinglePara(datas, "amount");
                        status = JsonUtils.getSinglePara(datas, "status");
                        changeStatus();
                    }else {
                        hzxqLayout.setVisibility(View.GONE);
                        qtxqLayout.setVisibility(View.VISIBLE);
                        symptom.setText(JsonUtils.getSinglePara(datas, "symptom"));
                        otherdesc.setText(JsonUtils.getSinglePara(datas, "otherdesc"));
                        times = JsonUtils.getSinglePara(datas, "clength");
                        System.out.println("--times:"+times);
                        moneys = JsonUtils.getSinglePara(datas, "amount");
                        System.out.println("--json:"+JsonUtils.getSinglePara(data,"data"));
                        // Both lists are cleared first so that a reload replaces the pictures
                        // instead of appending to them.
                        imageListBig.clear();
                        imageList.clear();
                        // thumburl and picurl are JSON arrays of relative paths, each prefixed
                        // with the upload base. Index j pairs a thumbnail with its full image, so
                        // picurl needs at least as many entries as thumburl. For example,
                        // ["a.jpg","b.jpg"] gives maxImgCount 2 and two items in each list.
                        List<String> listsmall = JSONObject.parseArray(JsonUtils.getSinglePara(datas, "thumburl"), String.class);
                        List<String> listBig = JSONObject.parseArray(JsonUtils.getSinglePara(datas, "picurl"), String.class);
                        maxImgCount = listsmall.size();
                        for (int j = 0; j < listsmall.size(); j++) {
                            ImageItem imageItem = new ImageItem();
                            imageItem.path = "https://api.example/upload/" +  listsmall.get(j);
                            imageList.add(imageItem);
                            ImageItem imageItemBig = new ImageItem();
                            imageItemBig.path = "https://api.example/upload/" +  listBig.get(j);
                            System.out.println("--url:https://api.example/upload/" +   listBig.get(j));
                            imageListBig.add(imageItemBig);
                        }
                        // Runs before initPowerImg so that the picker limit and the adapter both
                        // use the maxImgCount just computed.
                        initImagePicker();
                        initPowerImg();
                        // status is read after the pictures are rebuilt, so changeStatus2 renders
                        // with the fresh lists in place.
                        status = JsonUtils.getSinglePara(datas, "status");
                        changeStatus2();
                    }
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * Configures the ImagePicker singleton; these settings stay on the shared instance for any
     * later user of getInstance.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        // The limit equals the current thumbnail count, for example 3 when the reply held three
        // thumbnails.
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    /**
     * Builds a new adapter over imageList on each reload. A tap opens the preview on imageListBig
     * at the same position, so grid cell i shows full image i.
     */
    private void initPowerImg() {
        rcy_register_power = view.findViewById(R.id.rcy_tel_pic);
        listAdapter2 = new ImagePickerAdapter2(getContext(), imageList, maxImgCount);
        listAdapter2.setOnItemClickListener(new ImagePickerAdapter2.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intentPreview = new Intent(getContext(), ImagePreviewDelActivity.class);
                // These extras are read by ImagePreviewDelActivity; the whole full-size list is
                // passed along with the tapped index.
                intentPreview.putExtra("key", "0");
                intentPreview.putExtra("extra_image_items", imageListBig);
                intentPreview.putExtra("selected_image_position", position);
                intentPreview.putExtra("extra_from_items", true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
            }
        });
        // Six columns, so for example eight thumbnails fill one row of six and a second row of
        // two.
        rcy_register_power.setLayoutManager(new GridLayoutManager(getContext(), 6));
        rcy_register_power.setHasFixedSize(true);
        rcy_register_power.setAdapter(listAdapter2);
    }

    /**
     * Renders the "0"-mode and video flows. It first hides the ten state panels so that only what
     * the matching case turns on stays visible; an unmatched letter leaves them all hidden.
     */
    private void changeStatus() {
        queueLayout.setVisibility(View.GONE);
        waitLayout.setVisibility(View.GONE);
        finishedLayout.setVisibility(View.GONE);
        callingLayout.setVisibility(View.GONE);
        pendingLayout.setVisibility(View.GONE);
        confirmLayout.setVisibility(View.GONE);
        noAnswerLayout.setVisibility(View.GONE);
        unpaidLayout.setVisibility(View.GONE);
        videoCallLayout.setVisibility(View.GONE);
        ll_on_video.setVisibility(View.GONE);
        switch (status) {
            case "Q"://排队
                queueLayout.setVisibility(View.VISIBLE);
                break;
            case "B"://忙线
                waitLayout.setVisibility(View.VISIBLE);
                break;
            case "N"://未接听
                // Video no-answer clears the first-call flag, so the retry tap set by
                // videoCallClick posts rcallAgain instead of asking for permissions again.
                if (CommentUtil.isEquals(type, "video")) {
                    isFirstVideoCall = false;
                    videoCallLayout.setVisibility(View.VISIBLE);
                    tvJdSuccess.setVisibility(View.GONE);
                    tvStartCall.setText("未接通?\n再次视频通话");
                    videoDownCallLayout.setVisibility(View.GONE);
                    videoCallClick();
                } else {
                    noAnswerLayout.setVisibility(View.VISIBLE);
                    view.findViewById(R.id.big_button4).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callPatient();
                        }
                    });
                }
                break;
            // "Z" is set locally by videoCallStep once the connect step succeeds; it shows the
            // in-call panel with a floating label.
            case "Z"://视频通话中
                ll_on_video.setVisibility(View.VISIBLE);
                TextView on_video_move = view.findViewById(R.id.on_video_move);
                // The 200 here is the start delay in milliseconds, not the cycle length.
                floatAnim(on_video_move,200);
                break;
            case "T"://呼叫患者
                // On a first video call this shows the "order taken" panel and asks for camera and
                // microphone. On a later "T" it only asks for permissions again, with every state
                // panel still hidden.
                if (CommentUtil.isEquals(type, "video")) {
                    //视频会诊
                    if (isFirstVideoCall) {
                        //首次进行视频通话
                        videoCallLayout.setVisibility(View.VISIBLE);
                        tvJdSuccess.setVisibility(View.VISIBLE);
                        tvJdSuccess.setText("您已接单成功");
                        tvStartCall.setText("视频通话");
                        videoDownCallLayout.setVisibility(View.GONE);
                        QiangFragMentPermissionsDispatcher.startVideoCallWithPermissionCheck(QiangFragMent.this);
                        videoCallClick();
                    } else {
                        //再次进行视频通话
                        QiangFragMentPermissionsDispatcher.startVideoCallWithPermissionCheck(QiangFragMent.this);
                    }
                } else {
                    // Voice "T" opens the dial confirmation at once and also shows callingLayout,
                    // whose big_button1 opens the same dialog. In both, the positive button calls
                    // callPatient and the negative handler's body is empty.
                    new AlertDialog(getContext()).builder().setMsg("确定要拨打患者电话吗").setMsgGravity(Gravity.CENTER).setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callPatient();
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }).show();
                    //语音会诊
                    callingLayout.setVisibility(View.VISIBLE);
                    TextView jd_ok = view.findViewById(R.id.jd_ok);
                    jd_ok.setText("电话正在拨打");
                    view.findViewById(R.id.big_button1).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AlertDialog alertDialog = new AlertDialog(getContext()).builder()
                                    .setMsg("确定要拨打患者电话吗").setMsgGravity(Gravity.CENTER)
                                    .setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            callPatient();
                                        }
                                    }).setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                        }
                                    });
                            alertDialog.show();
                        }
                    });
                }
                break;
            // "D" means the order is waiting to be taken. The video branch marks a first call and
            // posts takeRcall with isStartCall true, so on success the reply's videoid and status
            // are stored and changeStatus runs again. The voice branch calls qiangDan at once.
            case "D"://等待抢单
                if (CommentUtil.isEquals(type, "video")) {
                    //视频会诊
                    isFirstVideoCall = true;//首次进入视频通话
                    // The "rcallid" key sends the consultation id; the two false flags do not
                    // matter here because the start branch never checks the disconnect flag.
                    videoCallStep("https://api.example/Doctor_API_2_0//Home_0_1/RcallVideo/takeRcall", "rcallid", true, false);
                } else {
                    qiangDan();
                    view.findViewById(R.id.big_button1).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callPatient();
                        }
                    });
                }
                break;
            // The confirm screen differs between video and voice, so it is built in
            // setConfirmPageShow.
            case "C"://等待确认
                setConfirmPageShow();
                break;
            // For example, times "125" is passed to secToTime(125). A null or non-numeric value
            // makes parseInt throw, so convert stays -1 and the duration-error text is shown; a
            // literal "-1" shows the same text.
            case "Y"://通话完成，显示时长和金额
                finishedLayout.setVisibility(View.VISIBLE);
                TextView textViewTimes = view.findViewById(R.id.call_long);
                int convert = -1;
                try {
                    convert = Integer.parseInt(times);
                } catch (Exception e) {
                }
                if (convert != -1) {
                    textViewTimes.setText(CommentUtil.secToTime(convert));
                } else {
                    textViewTimes.setText("时长错误");
                }
                ((TextView) view.findViewById(R.id.call_money)).setText("￥" + moneys);
                break;
            case "U"://已接诊
                unpaidLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Posts the dial request. On "successed" it stores the reply's status and opens the dialer
     * with its mobile number. It does not render, so the stored status shows only after the next
     * changeStatus or reload.
     */
    private void callPatient() {
        Map<String, String> map = new HashMap<>();
        map.put("utoken", SPUtils.getString(getContext(), "utoken"));
        // "0" mode sends only rcallid; appointment mode sends patientid and the id under
        // appointid.
        if (statuss.equals("0")) {
            map.put("rcallid", rcallid);
        } else {
            map.put("patientid", patientid);
            map.put("appointid", rcallid);
        }
        String str = JsonUtils.mapToJson(map);
        HttpUtils.request(new RequestObject(callPatient, str, RequestMethod.POST.toString()), getContext(), new HttpListener() {
            @Override
            public void onStart(int what) {

            }
            @Override
            public void onSucceed(int what, Response<String> response) {
                String data=null;
                try {
                    data = SafeUtils.DESdecrypt(response.get(),"CHANGEME");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String operate = JsonUtils.getSinglePara(data, "operate");
                if(operate.equals("successed")) {
                    String datas = JsonUtils.getSinglePara(data, "data");
                    status = JsonUtils.getSinglePara(datas, "status");
                    String number = JsonUtils.getSinglePara(datas, "mobile");
                    // The local number shadows the field of the same name, so the field keeps the
                    // value from qiangDan.
                    manualCallPhone(number);
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * Renders appointment mode. It hides the eight non-video panels and reads the letters
     * differently from changeStatus: "C" is cancelled, "S" and "T" are calling, "Y" awaits
     * confirmation and "W" is finished. Unmatched letters leave those panels hidden.
     */
    private void changeStatus2() {
        queueLayout.setVisibility(View.GONE);
        waitLayout.setVisibility(View.GONE);
        finishedLayout.setVisibility(View.GONE);
        callingLayout.setVisibility(View.GONE);
        pendingLayout.setVisibility(View.GONE);
        confirmLayout.setVisibility(View.GONE);
        noAnswerLayout.setVisibility(View.GONE);
        unpaidLayout.setVisibility(View.GONE);
        switch (status) {
            case "Q"://排队
                queueLayout.setVisibility(View.VISIBLE);
                break;
            // A cancelled consultation reuses waitLayout and puts the cancellation text into
            // errorMsg.
            case "C"://咨询已取消
                waitLayout.setVisibility(View.VISIBLE);
                errorMsg.setText("咨询已经取消");
                break;
            case "N"://未接听
                noAnswerLayout.setVisibility(View.VISIBLE);
                view.findViewById(R.id.big_button4).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callPatient();
                    }
                });
                break;
            // "S" has no body of its own and falls through to the "T" case.
            case "S":
            case "T"://呼叫中,呼叫成功
                callingLayout.setVisibility(View.VISIBLE);
                TextView jd_ok = view.findViewById(R.id.jd_ok);
                jd_ok.setText("电话正在拨打");
                view.findViewById(R.id.big_button1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog alertDialog = new AlertDialog(getContext()).builder()
                                .setMsg("确定要拨打患者电话吗").setMsgGravity(Gravity.CENTER)
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        callPatient();
                                    }
                                }).setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                        alertDialog.show();
                    }
                });
                break;
            // Shows three actions: confirm through ok(okUrl), dial again through callPatient, and
            // open a revisit through gotoRevisit.
            case "Y"://咨询成功
                confirmLayout.setVisibility(View.VISIBLE);
                view.findViewById(R.id.big_button3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ok(okUrl);
                    }
                });
                view.findViewById(R.id.call_patient_agin).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callPatient();
                    }
                });
                view.findViewById(R.id.tv_do_prescribtion).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoRevisit();
                    }
                });
                break;
            case "U"://已接诊
                unpaidLayout.setVisibility(View.VISIBLE);
                break;
            // Shows the same duration and amount formatting as "Y" in changeStatus, with its own
            // prescription button bound to gotoRevisit.
            case "W":

                finishedLayout.setVisibility(View.VISIBLE);
                TextView textViewTimes = view.findViewById(R.id.call_long);
                int convert = -1;
                try {
                    convert = Integer.parseInt(times);
                } catch (Exception e) {
                }
                if (convert != -1) {
                    textViewTimes.setText(CommentUtil.secToTime(convert));
                } else {
                    textViewTimes.setText("时长错误");
                }
                ((TextView) view.findViewById(R.id.call_money)).setText("￥" + moneys);
                view.findViewById(R.id.tv_do_prescribtion1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoRevisit();
                    }
                });
                break;
        }
    }

    /**
     * Posts busid and patientid to revisitForAppoint. On success it opens RevisitIssueActivity
     * with the returned revisitid and isrecord "0"; "end" shows the server's errormsg; "fresh"
     * reloads the details.
     */
    private void gotoRevisit() {
        Map<String, String> map = new HashMap<>();
        map.put("utoken", SPUtils.getString(getContext(), "utoken"));
        map.put("busid", rcallid);
        map.put("patientid", patientid);
        String str = JsonUtils.mapToJson(map);
        HttpUtils.request(new RequestObject("https://api.example/Doctor_API_2_0/PatientManage/Revisit/revisitForAppoint", str, RequestMethod.POST.toString()), getContext(), new HttpListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String data = null;
                try {
                    data = SafeUtils.DESdecrypt(response.get(), "CHANGEME");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String operate = JsonUtils.getSinglePara(data, "operate");
                if (operate.equals("successed")) {
                    String datas = JsonUtils.getSinglePara(data, "data");
                    String revisitid = JsonUtils.getSinglePara(datas, "revisitid");
                    Intent intent = new Intent(getContext(), RevisitIssueActivity.class);
                    intent.putExtra("revisitid", revisitid);
                    intent.putExtra("isrecord", "0");
                    startActivity(intent);
                } else if (operate.equals("end")) {
                    AlertDialog alertDialog = new AlertDialog(getContext()).builder();
                    alertDialog.setMsg(JsonUtils.getSinglePara(data, "errormsg"));
                    alertDialog.setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Posts "0" on the bus; onEventQiang in this class has no case for it.
                            EventBus.getDefault().post(new EventBusUtil("0"));
                        }
                    });
                    alertDialog.show();
                } else if (operate.equals("fresh")) {
                    getHttpData();
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * Takes the waiting order. On success it stores status and mobile and renders through
     * changeStatus; on "end" it shows errormsg with a button that posts "0"; on "fresh" it
     * reloads.
     */
    private void qiangDan() {
        Map<String, String> map = new HashMap<>();
        map.put("utoken", SPUtils.getString(getContext(), "utoken"));
        if (statuss.equals("0")) {
            map.put("rcallid", rcallid);
        } else {
            // Appointment mode adds patientid and sends the id under appointid, the same body
            // callPatient builds.
            map.put("patientid", patientid);
            map.put("appointid", rcallid);
        }
        String str = JsonUtils.mapToJson(map);
        HttpUtils.request(new RequestObject(qiangUrl, str, RequestMethod.POST.toString()), getContext(), new HttpListener() {
            @Override
            public void onStart(int what) {

            }
            @Override
            public void onSucceed(int what, Response<String> response) {
                String data=null;
                try {
                    data = SafeUtils.DESdecrypt(response.get(),"CHANGEME");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String operate = JsonUtils.getSinglePara(data, "operate");
                if(operate.equals("successed")) {
                    String datas = JsonUtils.getSinglePara(data, "data");
                    status = JsonUtils.getSinglePara(datas, "status");
                    number = JsonUtils.getSinglePara(datas,"mobile");
                    changeStatus();
                }else if(operate.equals("end")){
                    String msg=JsonUtils.getSinglePara(data,"errormsg");
                    new AlertDialog(getContext()).builder().setMsg(msg).setNegativeButton("知道啦", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EventBus.getDefault().post(new EventBusUtil("0"));
                        }
                    }).show();
                }else if(operate.equals("fresh")){
                    getHttpData();
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }


    /**
     * 浮动动画
     *
     * @param target   执行动画的目标view
     * @param duration 动画开始前的延迟时间
     */
    private void floatAnim(View target, int duration) {
        // Builds one animator that moves the target's translationY from -60 to 60 and back to -60
        // pixels. Each cycle lasts 1000 ms and repeats without end; no call in this class cancels
        // it.
        List<Animator> animatorList = new ArrayList<>();
        //第一段
        ObjectAnimator moveIn1 = ObjectAnimator.ofFloat(target, "translationY", -60f, 60f, -60f);
        moveIn1.setDuration(1000);
        moveIn1.setRepeatCount(ValueAnimator.INFINITE);
        moveIn1.start();
        animatorList.add(moveIn1);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorList);
        set.setStartDelay(duration);
        set.start();
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so the user still presses call
     * and no CALL_PHONE permission is needed.
     */
    private void manualCallPhone(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        startActivity(intent);
    }

    /**
     * 获得应用程序的名称。
     */
    public String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * If CALL_PHONE is granted it goes straight to callPatient. When a rationale is due it shows a
     * toast and opens this app's settings page. Otherwise it requests the permission with code 1,
     * and the result reaches onRequestPermissionsResult.
     */
    private void getPhonePermission() {

        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CALL_PHONE)) {
                Toast.makeText(getContext(), "请授权！", Toast.LENGTH_LONG).show();
                // 如果用户没有授权，那么跳转到应用设置界面。
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);

            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
            }
        } else {
            callPatient();
        }
    }

    /**
     * ACTION_CALL places the call directly, which needs CALL_PHONE to be granted at run time or
     * startActivity throws SecurityException.
     */
    private void CallPhone(String number) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + number));
        startActivity(intent);
    }

    /**
     * Posts rcallid to the recall endpoint and handles the reply like qiangDan without storing a
     * mobile number: success renders, "end" shows errormsg with a button that posts "0", "fresh"
     * reloads.
     */
    private void qiangDanAgin() {
        Map<String, String> map = new HashMap<>();
        map.put("utoken", SPUtils.getString(getContext(), "utoken"));
        map.put("rcallid", rcallid);
        String str = JsonUtils.mapToJson(map);
        HttpUtils.request(new RequestObject("https://api.example/Doctor_API_2_0/Home_0_1/Rcall/recall", str, RequestMethod.POST.toString()), getContext(), new HttpListener() {
            @Override
            public void onStart(int what) {

            }
            @Override
            public void onSucceed(int what, Response<String> response) {

                String data=null;
                try {
                    data = SafeUtils.DESdecrypt(response.get(),"CHANGEME");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String operate = JsonUtils.getSinglePara(data, "operate");
                if(operate.equals("successed")) {
                    String datas = JsonUtils.getSinglePara(data, "data");
                    status = JsonUtils.getSinglePara(datas, "status");
                    changeStatus();
                }else if(operate.equals("end")){
                    AlertDialog alertDialog = new AlertDialog(getContext()).builder();
                    alertDialog.setMsg(JsonUtils.getSinglePara(data, "errormsg"));
                    alertDialog.setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new EventBusUtil("0"));
                        }
                    });
                    alertDialog.show();
                }else if(operate.equals("fresh")){
                    getHttpData();
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus no longer holds this fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread so it can change views directly. "videoConnected" posts rcallConnect
     * with videoid; "videodisconnected" hides the in-call panel and posts rcallSuccess;
     * "videoConnectedError" renders "N" locally without a request; "4" checks the latest push
     * message.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventQiang(EventBusUtil bus) {
        String msg = bus.getMsg();
        switch (msg) {
            case "videoConnected":
                //视频已连接
                videoCallStep("https://api.example/Doctor_API_2_0//Home_0_1/RcallVideo/rcallConnect", "videoid", false, false);
                break;
            case "videodisconnected":
                ll_on_video.setVisibility(View.GONE);
                videoCallStep("https://api.example/Doctor_API_2_0//Home_0_1/RcallVideo/rcallSuccess", "videoid", false, true);
                break;
            case "videoConnectedError":
                status = "N";
                changeStatus();
                break;
            case "4"://有新的推送，处理
                // The object is null-checked before pushtype is read, and the constant-first
                // equals also handles a null pushtype.
                JSONObject object = JSON.parseObject(Analysis.getInstance().saveMessage().getCustomData());
                String push004 = object == null ? null : object.getString("pushtype");
                if ("push004".equals(push004)) {
                    // A push004 reloads this screen and posts "11" for other subscribers.
                    getHttpData();
                    EventBus.getDefault().post(new EventBusUtil("11"));
                }
                break;
        }
    }

    /**
     * Posts the confirm request to the URL it is given: voice uses okUrl and video uses
     * rcallConfirm. Only "successed" is handled, and it reloads the details.
     */
    private void ok(String url) {
        Map<String, String> map = new HashMap<>();
        map.put("utoken", SPUtils.getString(getContext(), "utoken"));
        if (statuss.equals("0")) {
            map.put("rcallid", rcallid);
        } else {
            map.put("appointid", rcallid);
        }
        String str = JsonUtils.mapToJson(map);
        HttpUtils.request(new RequestObject(url, str, RequestMethod.POST.toString()), getContext(), new HttpListener() {
            @Override
            public void onStart(int what) {

            }
            @Override
            public void onSucceed(int what, Response<String> response) {
                String data=null;
                try {
                    data = SafeUtils.DESdecrypt(response.get(),"CHANGEME");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String operate = JsonUtils.getSinglePara(data, "operate");
                if(operate.equals("successed")) {
                    getHttpData();
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * 视频通话确认按钮显示
     */
    private void setConfirmPageShow() {

        // In the video branch the call image becomes the "done" button, and the call-again text
        // clears the first-call flag and posts rcallAgain as a start step. In the voice branch the
        // prescription button's handler is empty here, while changeStatus2 binds it to
        // gotoRevisit.
        if (CommentUtil.isEquals(type, "video")) {
            videoCallLayout.setVisibility(View.VISIBLE);
            tvJdSuccess.setVisibility(View.VISIBLE);
            tvJdSuccess.setText("通知患者咨询已完成，收取费用");
            tvStartCall.setText("视频通话完成");
            videoDownCallLayout.setVisibility(View.VISIBLE);
            // setOnClickListener replaces any earlier listener on the image, such as the retry
            // handler from videoCallClick.
            imgStartCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //视频通话完成
                    ok("https://api.example/Doctor_API_2_0//Home_0_1/RcallVideo/rcallConfirm");
                }
            });
            tvVideoCallAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //通知患者再次对话
                    isFirstVideoCall = false;
                    videoCallStep("https://api.example/Doctor_API_2_0//Home_0_1/RcallVideo/rcallAgain", "rcallid", true, false);

                }
            });
        } else {
            //语音会诊
            confirmLayout.setVisibility(View.VISIBLE);
            view.findViewById(R.id.big_button3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ok(okUrl);
                }
            });
            view.findViewById(R.id.call_patient_agin).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callPatient();
                }
            });
            view.findViewById(R.id.tv_do_prescribtion).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * 获得视频通话所需权限后调用
     */
    @NeedsPermission({Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA})
    void startVideoCall() {

    }

    /**
     * 拒绝获取权限
     */
    @OnPermissionDenied({Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA})
    void askPerMissionFailed() {
        // Denial shows a toast and then switches a first call to the retry panel.
        Toast.makeText(getContext(), "获取权限失败", Toast.LENGTH_SHORT).show();
        changeVideoShowStatus();
    }

    /**
     * 权限弹窗再也不询问，引导进入设置，开启权限
     */
    @OnNeverAskAgain({Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA})
    void askPerMissionAgain() {
        // Goes through CommentUtil.openSettingPermission, then falls back to the same retry panel
        // as a denial.
        CommentUtil.openSettingPermission(getContext());
        changeVideoShowStatus();
    }

    /**
     * Acts only on a first call. Clearing the flag makes the next image tap post rcallAgain rather
     * than ask for permissions, and the success text is set while its view stays hidden.
     */
    private void changeVideoShowStatus() {
        if (isFirstVideoCall) {
            isFirstVideoCall = false;
            videoCallLayout.setVisibility(View.VISIBLE);
            tvJdSuccess.setVisibility(View.GONE);
            tvJdSuccess.setText("您已接单成功");
            tvStartCall.setText("未接通?\n再次视频通话");
            videoCallClick();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The generated dispatcher reads the grant results and invokes startVideoCall,
        // askPerMissionFailed or askPerMissionAgain.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        QiangFragMentPermissionsDispatcher.onRequestPermissionsResult(QiangFragMent.this, requestCode, grantResults);
    }

    /**
     * Binds the call image. During a first call a tap asks for camera and microphone again;
     * otherwise it posts rcallAgain as a start step.
     */
    private void videoCallClick() {

        imgStartCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //视频通话重试
                if (isFirstVideoCall) {
                    QiangFragMentPermissionsDispatcher.startVideoCallWithPermissionCheck(QiangFragMent.this);
                } else {
                    videoCallStep("https://api.example/Doctor_API_2_0//Home_0_1/RcallVideo/rcallAgain", "rcallid", true, false);
                }

            }
        });
    }


    /**
     * Sends one video request. key chooses whether rcallid or videoid is sent, isStartCall chooses
     * how the reply is handled, and isVideoDisconnedted chooses between reloading and showing the
     * in-call panel. For example, "videoConnected" leads to (rcallConnect, "videoid", false,
     * false), and success sets status to "Z".
     */
    private void videoCallStep(String url, final String key, final boolean isStartCall, final boolean isVideoDisconnedted) {

        Map<String, String> map = new HashMap<>();
        map.put("utoken", SPUtils.getString(getContext(), "utoken"));
        // Any other key sends only utoken.
        if (key.equals("rcallid")) {
            map.put("rcallid", rcallid);
        } else if (key.equals("videoid")) {
            map.put("videoid", videoid);
        }
        String str = JsonUtils.mapToJson(map);
        HttpUtils.request(new RequestObject(url, str, RequestMethod.POST.toString()), getContext(), new HttpListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String data = null;
                try {
                    data = SafeUtils.DESdecrypt(response.get(), "CHANGEME");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String operate = JsonUtils.getSinglePara(data, "operate");
                if (isStartCall) {
                    if (operate.equals("successed")) {
                        String datas = JsonUtils.getSinglePara(data, "data");
                        // The videoid saved here is what later rcallConnect and rcallSuccess
                        // requests send; until a start step succeeds the field is still null.
                        videoid = JsonUtils.getSinglePara(datas, "videoid");
                        status = JsonUtils.getSinglePara(datas, "status");
                        changeStatus();
                    } else if (operate.equals("end")) {
                        String errorMsg = JsonUtils.getSinglePara(data, "errormsg");
                        // This dialog's button has an empty handler, unlike qiangDan's "end"
                        // dialog, which posts "0".
                        new AlertDialog(getContext()).builder()
                                .setMsg(errorMsg)
                                .setNegativeButton("知道啦", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                })
                                .show();

                    } else if (operate.equals("fresh")) {
                        getHttpData();
                    }
                } else {
                    // Non-start steps handle only "successed"; "end" and "fresh" replies are
                    // ignored on this path.
                    if (operate.equals("successed")) {
                        if (isVideoDisconnedted) {
                            //断开重新刷新数据
                            getHttpData();

                        } else {
                            //视频通话中 改变状态刷新界面
                            status = "Z";
                            changeStatus();
                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception,
                                  int responseCode, long networkMillis) {

            }

            @Override
            public void onFinish(int what) {
            }
        });
    }
}
