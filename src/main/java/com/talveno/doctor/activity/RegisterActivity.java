/*
 * Drives doctor sign-up: it collects phone, SMS code, name, password, hospital, city and title,
 * plus images for two certificate galleries, and posts them as one JSON request. City and title
 * lists arrive as EventBus events from the selection screens and are cached here so they can be
 * handed back when those screens reopen. Each picked image is uploaded at once, and the picid
 * returned by the server is kept in records or pictwo; those id lists, not the images, go into the
 * registration body. Removing images in preview calls a Retrofit delete endpoint before the local
 * lists shrink. A background thread and the Handler run the 60-second SMS countdown.
 */
package com.talveno.doctor.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.imagePickerAdapter.ImagePickerAdapter;
import com.talveno.doctor.app.App;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.CityModel;
import com.talveno.doctor.model.PowerModel;
import com.talveno.doctor.model.ProvinceModel;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.model.UploadPicFileModel;
import com.talveno.doctor.mvp.model.UserData;
import com.talveno.doctor.popup.PopupPrivacyPolicy;
import com.talveno.doctor.retrofit.GsonSingleton;
import com.talveno.doctor.retrofit.HsmCallBack;
import com.talveno.doctor.retrofit.RetrofitSingleton;
import com.talveno.doctor.ui.dialog.AlertDialog;
import com.talveno.doctor.ui.imageloader.GlideImageLoader;
import com.talveno.doctor.utils.EventBusCityUtils;
import com.talveno.doctor.utils.EventBusPowerUtils;
import com.talveno.doctor.utils.EventBusProvinceUtils;
import com.talveno.doctor.utils.HttpUtils;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.JudgeUtil;
import com.talveno.doctor.utils.PermissionUtil;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.talveno.doctor.utils.Utils;
import com.talveno.imagepicker.ImagePicker;
import com.talveno.imagepicker.bean.ImageItem;
import com.talveno.imagepicker.ui.ImageGridActivity;
import com.talveno.imagepicker.ui.ImagePreviewDelActivity;
import com.talveno.imagepicker.view.CropImageView;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class RegisterActivity extends BaseActivity implements View.OnClickListener{
    private EditText phone, checkcode, name, pwd, hospital;
    private TextView getcheckcode, city, power;
    /**
     * Receives data.code from a successful SMS response; the registration request sends the typed
     * checkcode text, not this field.
     */
    private String code;
    /**
     * Seconds left on the SMS countdown; the Handler treats 60 as the idle value and resets to it
     * after reaching 0.
     */
    private int time = 60;
    /**
     * Volatile because the main thread clears it (in the Handler and in onDestroy) while the
     * countdown thread reads it as its loop condition.
     */
    private volatile boolean oktime = true;
    private boolean key;
    /**
     * City, province and title lists arrive through the EventBus handlers and are passed back to
     * the selection screens as Serializable extras.
     */
    private ArrayList<CityModel> citys;
    private ArrayList<ProvinceModel> provinces;
    private ArrayList<PowerModel> powers;
    /**
     * Placeholder for the first gallery, shown only while imageList is empty.
     */
    private LinearLayout show;

    @BindView(R.id.rv_physician_occupational_certificate)
    RecyclerView rvPhysicianOccupationalCertificate;
    @BindView(R.id.physician_occupational_certificate)
    LinearLayout physicianOccupationalCertificate;
    /**
     * Second gallery, the one uploaded with type "2"; its list stays index-aligned with pictwo in
     * the same way imageList stays aligned with records.
     */
    private ImagePickerAdapter physicianOccupationalCertificateAdapter;
    private ArrayList<ImageItem> physicianOccupationalCertificateList = new ArrayList<ImageItem>();
    /**
     * Separate request codes let onActivityResult tell this gallery's pick and preview results
     * apart from those of the first gallery (100/101).
     */
    public static final int PHYSICIAN_REQUEST_CODE_SELECT = 102;
    public static final int PHYSICIAN_REQUEST_CODE_PREVIEW = 103;

    /**
     * Privacy-policy checkbox; judgeEmpty shows a consent popup instead of registering while it is
     * unchecked.
     */
    @BindView(R.id.cb_login)
    CheckBox cbLogin;
    @BindView(R.id.tv_privacy_policy_content)
    TextView tvPrivacyPolicyContent;

    @Override
    protected int getContentView() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets both flags to empty on every creation, so the city and title screens open with
        // "first"="0" and no cached lists until something else writes these keys.
        SPUtils.put(RegisterActivity.this, "isfirst", "");
        SPUtils.put(RegisterActivity.this, "isfirst2", "");
        setTitle("注册用户");
        initImagePicker();
        initPowerImg();
        initPowerImg1();

        Utils.getInstance().initPrivacyPolicy(this, tvPrivacyPolicyContent);
    }

    @Override
    protected void onDestroy() {
        oktime = false;
        // Drops pending countdown messages so the Handler does not update views after destruction;
        // clearing oktime stops the thread after its current sleep.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventRegisterCity(EventBusCityUtils msg_in) {
        // Shows the state of the first city whose stauts is "current" and leaves the label
        // unchanged if none matches; the list is still cached for the next opening of the city
        // screen.
        citys = msg_in.getMsgIn();
        for (int i = 0; i < citys.size(); i++) {
            if (citys.get(i).stauts.equals("current")) {
                city.setText(citys.get(i).state);
                break;
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventRegisterProvince(EventBusProvinceUtils msg_in) {
        // Only stored, so it can be forwarded together with the cities when the city screen is
        // opened again.
        provinces = msg_in.getMsgIn();
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventRegisterPower(EventBusPowerUtils msg_in) {
        // Same rule as for cities: the first title with status "current" gives the label text, and
        // the whole list is kept for SelectpowerActivity.
        powers = msg_in.getMsgIn();
        for (int i = 0; i < powers.size(); i++) {
            if (powers.get(i).status.equals("current")) {
                power.setText(powers.get(i).name);
                break;
            }
        }
    }


    private RecyclerView rcy_register_power;
    private ImagePickerAdapter listAdapter;
    /**
     * Pick and preview request codes for the first gallery.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    /**
     * Position value the adapter reports for its add tile, as opposed to the index of an existing
     * image.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    private ArrayList<ImageItem> imageList;
    /**
     * Capacity passed to both adapters and the picker's initial selection limit.
     */
    private int maxImgCount = 2;
    /**
     * Server picids for the first gallery, appended on each successful upload and sent as "pic";
     * index i matches imageList index i.
     */
    private List<String> records = new ArrayList<String>();
    /**
     * Server picids for the second gallery, sent as "pictwo".
     */
    private List<String> pictwo = new ArrayList<String>();

    /**
     * Configures the shared ImagePicker singleton once; each add-tile pick later overrides the
     * selection limit to 1.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    private void initPowerImg() {
        rcy_register_power = findViewById(R.id.rcy_register_power);
        imageList = new ArrayList<>();
        // The adapter is given imageList itself, and later setImages calls pass that same list
        // back after it changes.
        listAdapter = new ImagePickerAdapter(this, imageList, maxImgCount);
        listAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // -1 (the add tile) asks for camera and storage permissions and then opens the
                // picker; any other position opens preview/delete for the images already shown.
                switch (position) {
                    case IMAGE_ITEM_ADD:
                        PermissionUtil.getInstance().permission(RegisterActivity.this, new String[]{
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                "相机、存储权限", "上传职业证书", new PermissionUtil.Callback() {
                                    @Override
                                    public void onSucceed() {
                                        ImagePicker imagePicker = ImagePicker.getInstance();
                                        // One image per pick, matching uploadMedicalBookPhoto,
                                        // which reads only item 0.
                                        imagePicker.setSelectLimit(1);
                                        Intent intent = new Intent(RegisterActivity.this, ImageGridActivity.class);
                                        // The result returns to onActivityResult and, via
                                        // REQUEST_CODE_SELECT, is uploaded as type "1".
                                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                                    }

                                    @Override
                                    public void onCancelPermissions() {

                                    }
                                });
                        break;
                    default:
                        //打开预览
                        Intent intentPreview = new Intent(RegisterActivity.this, ImagePreviewDelActivity.class);
                        // The preview screen reads these extras; when images are removed it
                        // returns 1005 with RESULT_REMOVE_ITEM, which deletePhoto handles.
                        intentPreview.putExtra("key", "1");
                        intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) listAdapter.getImages());
                        intentPreview.putExtra("selected_image_position", position);
                        intentPreview.putExtra("extra_from_items", true);
                        startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                        break;
                }
            }
        });
        // Two-column grid, one cell per image plus the add tile.
        rcy_register_power.setLayoutManager(new GridLayoutManager(this, 2));
        rcy_register_power.setHasFixedSize(true);
        rcy_register_power.setAdapter(listAdapter);
    }


    private void initPowerImg1() {
        // Mirrors initPowerImg for the second gallery, differing only in its list, adapter and
        // request codes 102/103.
        physicianOccupationalCertificateAdapter = new ImagePickerAdapter(this, physicianOccupationalCertificateList, maxImgCount);
        physicianOccupationalCertificateAdapter.setOnItemClickListener((view, position) -> {
            switch (position) {
                case IMAGE_ITEM_ADD:
                    PermissionUtil.getInstance().permission(this, new String[]{
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            "相机、存储权限", "上传职业证书", new PermissionUtil.Callback() {
                                @Override
                                public void onSucceed() {
                                    ImagePicker imagePicker = ImagePicker.getInstance();
                                    imagePicker.setSelectLimit(1);
                                    Intent intent = new Intent(RegisterActivity.this, ImageGridActivity.class);
                                    startActivityForResult(intent, PHYSICIAN_REQUEST_CODE_SELECT);
                                }

                                @Override
                                public void onCancelPermissions() {

                                }
                            });
                    break;
                default:
                    //打开预览
                    Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                    intentPreview.putExtra("key", "1");
                    intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) physicianOccupationalCertificateAdapter.getImages());
                    intentPreview.putExtra("selected_image_position", position);
                    intentPreview.putExtra("extra_from_items", true);
                    startActivityForResult(intentPreview, PHYSICIAN_REQUEST_CODE_PREVIEW);
                    break;
            }
        });
        // The view comes from @BindView, so this relies on the binding having run before onCreate
        // calls this method.
        rvPhysicianOccupationalCertificate.setLayoutManager(new GridLayoutManager(this, 2));
        rvPhysicianOccupationalCertificate.setHasFixedSize(true);
        rvPhysicianOccupationalCertificate.setAdapter(physicianOccupationalCertificateAdapter);
    }


    @Override
    protected void initView() {
        // Looks up the form views; city and power must be set before the EventBus handlers write
        // to them.
        phone = findView(R.id.r_phone);
        checkcode = findView(R.id.r_checkcode);
        name = findView(R.id.r_name);
        pwd = findView(R.id.r_pwd);
        hospital = findView(R.id.r_hospital);

        getcheckcode = findView(R.id.r_get_check_code);
        getcheckcode.setOnClickListener(this);
        findViewById(R.id.register_city).setOnClickListener(this);
        city = findView(R.id.register_city_last);
        findViewById(R.id.register_power).setOnClickListener(this);
        power = findView(R.id.register_power_last);
        show = findView(R.id.register_show);

        findViewById(R.id.register_save).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        Bundle bundle;
        switch (v.getId()) {
            // Checks the phone format with JudgeUtil; the countdown starts before the SMS request
            // and does not depend on whether that request succeeds.
            case R.id.r_get_check_code:
                JudgeUtil utils = new JudgeUtil();
                key = utils.TeleNumber(phone.getText().toString());
                if (key) {
                    timeStart();
                    HttpCheckCode();
                } else {
                    CommentUtil.showSingleToast(RegisterActivity.this, "电话错误");
                }
                break;
            case R.id.register_city:

                Intent intent_city = new Intent(RegisterActivity.this, SelectcityActivity.class);
                // An empty "isfirst" opens the city screen in first mode ("first"="0", "key"="0");
                // otherwise the cached cities and provinces go along with it.
                if (SPUtils.getString(RegisterActivity.this, "isfirst").equals("")) {
                    intent_city.putExtra("first", "0");
                    intent_city.putExtra("key", "0");
                } else {
                    intent_city.putExtra("first", "1");
                    // putExtras merges each Bundle into the intent, so both the citys and
                    // provinces extras arrive together.
                    bundle = new Bundle();
                    bundle.putSerializable("citys", citys);
                    intent_city.putExtras(bundle);

                    bundle = new Bundle();
                    bundle.putSerializable("provinces", provinces);
                    intent_city.putExtras(bundle);
                }
                startActivity(intent_city);
                break;
            case R.id.register_power:
                Intent intent_power = new Intent(RegisterActivity.this, SelectpowerActivity.class);
                // Same first-mode rule for the title screen, keyed on "isfirst2" and passing only
                // the cached titles.
                if (SPUtils.getString(RegisterActivity.this, "isfirst2").equals("")) {
                    intent_power.putExtra("first", "0");
                    intent_power.putExtra("key", "0");
                } else {
                    intent_power.putExtra("first", "1");
                    bundle = new Bundle();
                    bundle.putSerializable("powers", powers);
                    intent_power.putExtras(bundle);
                }
                startActivity(intent_power);
                break;
            case R.id.register_save:
                judgeEmpty();
                break;
            default:
                break;
        }
    }

    /**
     * Validates the fields in order and stops at the first failure with a toast; the SMS code is
     * not checked here, and the phone is only checked for being non-empty.
     */
    private void judgeEmpty() {
        if (TextUtils.isEmpty(phone.getText())) {
            CommentUtil.showSingleToast(RegisterActivity.this, "电话不能为空");
            return;
        }

        if (!JudgeUtil.Name(name.getText().toString())) {
            CommentUtil.showSingleToast(RegisterActivity.this, "您输入的姓名不合法");
            return;
        }

        if (TextUtils.isEmpty(pwd.getText())) {
            CommentUtil.showSingleToast(RegisterActivity.this, "密码不能为空");
            return;
        }

        if (TextUtils.isEmpty(hospital.getText())) {
            CommentUtil.showSingleToast(RegisterActivity.this, "医院不能为空");
            return;
        }

        if (TextUtils.isEmpty(power.getText())) {
            CommentUtil.showSingleToast(RegisterActivity.this, "请选择职称");
            return;
        }

        if (TextUtils.isEmpty(city.getText())) {
            CommentUtil.showSingleToast(RegisterActivity.this, "请选择城市");
            return;
        }

        // Counts uploaded picids, not just selected images, so an image whose upload failed does
        // not satisfy this check.
        if (records.isEmpty()) {
            CommentUtil.showSingleToast(RegisterActivity.this, "上传医师执业证书或手持工牌照至少要上传一张图片");
            return;
        }

        if (pictwo.isEmpty()) {
            CommentUtil.showSingleToast(RegisterActivity.this, "上传医师执业证书第二页图片至少要上传一张图片");
            return;
        }

        // Without consent a popup is shown; accepting it ticks the box and registers in one step.
        if (!cbLogin.isChecked()) {
            new PopupPrivacyPolicy(this, view -> {
                cbLogin.setChecked(true);
                registerUser();
            }, false).showPopupWindow();
        } else {
            registerUser();
        }
    }


    /**
     * Builds the registration body from the form, the stored utoken, both picid lists and device
     * details, then posts it as JSON.
     */
    private void registerUser() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("utoken", SPUtils.getString(RegisterActivity.this, "utoken"));
        map.put("smscode", checkcode.getText());
        map.put("password", pwd.getText());
        map.put("name", name.getText());
        map.put("state", city.getText());
        map.put("hospital", hospital.getText());
        map.put("protitle", power.getText());
        map.put("pic", records);
        map.put("pictwo", pictwo);
        // Device id is MD5-hashed before being sent.
        map.put("deviceid", SafeUtils.MD5(CommentUtil.getDeviceId(this)));
        map.put("appversion", CommentUtil.getAppVersionName(this));
        map.put("systemversion", CommentUtil.getSystemVersion());
        map.put("devicemodel", CommentUtil.getSystemModel());
        map.put("systemtype", "andorid");
        String s = JsonUtils.mapToJson(map);
        HttpUtils.request(new RequestObject("https://service.example/Doctor_API_2_0/User/Index/regist", s, RequestMethod.POST.toString()), RegisterActivity.this, new HttpListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onFinish(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // Fields read from the decrypted response's "data" object on success.
                String value_utoken = null, islogin = null, pushtoken = null, id = null, name = null;
                String result = null;
                // A decryption exception is only printed, so result stays null and is still handed
                // to JsonUtils.
                try {
                    result = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only operate "successed" is acted on; any other reply, and onFailed, leaves the
                // user on this screen with no message.
                if (JsonUtils.getSinglePara(result, "operate").equals("successed")) {
                    String data = JsonUtils.getSinglePara(result, "data");
                    value_utoken = JsonUtils.getSinglePara(data, "utoken");
                    islogin = JsonUtils.getSinglePara(data, "islogin");
                    pushtoken = JsonUtils.getSinglePara(data, "pushtoken");
                    id = JsonUtils.getSinglePara(data, "doctorid");
                    name = JsonUtils.getSinglePara(data, "name");
                    // Stores the new session both in App memory and in SharedPreferences, where
                    // later requests read utoken.
                    App.setUserData(new UserData(id, value_utoken, islogin));
                    SPUtils.put(RegisterActivity.this, "doctor_id", id);
                    SPUtils.put(RegisterActivity.this, "doctor_name", name);
                    SPUtils.put(RegisterActivity.this, "utoken", value_utoken);
                    SPUtils.put(RegisterActivity.this, "islogin", islogin);
                    SPUtils.put(RegisterActivity.this, "push_token", pushtoken);

                    Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                    // NEW_TASK with CLEAR_TASK removes this screen from the back stack, so Back
                    // from MainActivity does not return to registration.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }
        });
    }

    /**
     * 获取验证码
     */
    private void HttpCheckCode() {

        // Requests an SMS code for the typed phone, sending the stored utoken with it.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("utoken", SPUtils.getString(RegisterActivity.this, "utoken"));
        map.put("mobile", phone.getText());
        String s = JsonUtils.mapToJson(map);

        HttpUtils.request(new RequestObject("https://service.example/Doctor_API_2_0/User/Index/sms", s, RequestMethod.POST.toString()), RegisterActivity.this, new HttpListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onFinish(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String result = null;
                try {
                    result = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (JsonUtils.getSinglePara(result, "operate").equals("successed")) {
                    String data = JsonUtils.getSinglePara(result, "data");
                    // Kept only when operate is "successed"; failures are silent.
                    code = JsonUtils.getSinglePara(data, "code");
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }
        });
    }


    /**
     * Created without a Looper argument, so it handles messages on the thread that builds the
     * activity. Each tick shows "(Ns)" until time drops below 1: the first tick shows 59s, and on
     * the 60th tick time is 0, so the button resets, the loop flag clears and time returns to 60.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The time == 60 branch treats a message that arrives after a reset as "idle" instead
            // of showing 60s.
            if (time < 1 || time == 60) {
                getcheckcode.setText("获取验证码");
                getcheckcode.setTextColor(getResources().getColor(R.color.green));
                getcheckcode.setEnabled(true);
                oktime = false;
                time = 60;
            } else {
                getcheckcode.setText("重新获取(" + time + "s)");
            }
        }
    };

    /**
     * 验证码倒计时
     */
    private void timeStart() {
        // Greys out and disables the button so no second countdown thread can start while one is
        // running.
        getcheckcode.setTextColor(getResources().getColor(R.color.gray_old));
        getcheckcode.setEnabled(false);
        oktime = true;
        // Decrements time, posts a tick, then sleeps one second; it stops once oktime is false.
        new Thread() {
            @Override
            public void run() {
                super.run();
                while (oktime) {
                    time--;
                    handler.sendEmptyMessage(0);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * Uploads only the first item of the picked list; isOne selects which gallery and picid list
     * receive the result.
     */
    private void uploadMedicalBookPhoto(ArrayList<ImageItem> imageItems, boolean isOne) {
        ImageItem imageItem = imageItems.get(0);
        File file = null;
        // If the item is null, a null file is passed on to executeUploadZip.
        if (imageItem != null) {
            file = new File(imageItem.path);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("utoken", SPUtils.getString(RegisterActivity.this, "utoken"));
        // "1" for the first gallery and "2" for the second, the same type values deletePhoto
        // sends.
        map.put("type", isOne ? "1" : "2");
        String s = JsonUtils.mapToJson(map);

        HttpUtils.executeUploadZip(new RequestObject("https://service.example/Doctor_API_2_0/Util/UploadFile/uploadPicFile", s,
                        RequestMethod.POST.toString()), file, this,
                new HttpListener() {
                    @Override
                    public void onStart(int what) {

                    }

                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        String result = null;
                        try {
                            result = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Parses the decrypted JSON into UploadPicFileModel; the operate field
                        // decides between the success and failure branches.
                        UploadPicFileModel uploadPicFileModel = new Gson().fromJson(result, UploadPicFileModel.class);
                        String operate = uploadPicFileModel.getOperate();
                        // The picid and the image are appended together, so records/imageList (or
                        // pictwo/the second list) keep matching indexes.
                        if (operate.equals("successed")) {
                            CommentUtil.showSingleToast(RegisterActivity.this, "上传成功");
                            String picid = uploadPicFileModel.getData().getPicid();
                            if (isOne) {
                                records.add(picid);
                                imageList.addAll(imageItems);
                                listAdapter.setImages(imageList);

                                // The placeholder is hidden whenever the gallery holds at least
                                // one image.
                                if (imageList.size() == 0) {
                                    show.setVisibility(View.VISIBLE);
                                } else {
                                    show.setVisibility(View.GONE);
                                }
                            } else {
                                pictwo.add(picid);
                                physicianOccupationalCertificateList.addAll(imageItems);
                                physicianOccupationalCertificateAdapter.setImages(physicianOccupationalCertificateList);

                                if (physicianOccupationalCertificateList.size() == 0) {
                                    physicianOccupationalCertificate.setVisibility(View.VISIBLE);
                                } else {
                                    physicianOccupationalCertificate.setVisibility(View.GONE);
                                }
                            }

                        }
                        // A "failed" reply shows the server's errormsg in a dialog whose button
                        // only dismisses it.
                        if (operate.equals("failed")) {
                            new AlertDialog(RegisterActivity.this).builder()
                                    .setMsg(uploadPicFileModel.getErrormsg())
                                    .setNegativeButton("知道啦", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    }).show();
                        }
                    }

                    @Override
                    public void onFinish(int what) {

                    }

                    @Override
                    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004 is the result code checked for images returned by the picker, and 1005 for preview
        // results; other codes are ignored.
        if (resultCode == 1004) {
            if (data != null && (requestCode == REQUEST_CODE_SELECT || requestCode == PHYSICIAN_REQUEST_CODE_SELECT)) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // The request code picks the gallery: REQUEST_CODE_SELECT gives isOne true (type
                // "1") and PHYSICIAN_REQUEST_CODE_SELECT gives false.
                uploadMedicalBookPhoto(images, requestCode == REQUEST_CODE_SELECT);
            }
        } else if (resultCode == 1005) {
            if (data != null) {
                if (requestCode == REQUEST_CODE_PREVIEW || requestCode == PHYSICIAN_REQUEST_CODE_PREVIEW) {
                    if (data.hasExtra("RESULT_REMOVE_ITEM")) {
                        ArrayList<Integer> removeImg = data.getIntegerArrayListExtra("RESULT_REMOVE_ITEM");
                        // Removed positions go to deletePhoto together with the gallery flag
                        // derived from the preview request code.
                        deletePhoto(removeImg, requestCode == REQUEST_CODE_PREVIEW);
                    }
                }
            }
        }
    }

    /**
     * Sends the removed positions as a JSON string array, for example [0] becomes ["0"], together
     * with the token and gallery type. The local lists change only in onSuccess.
     */
    private void deletePhoto(ArrayList<Integer> removeImg, boolean isOne) {
        ArrayList<String> mIds = new ArrayList<String>();
        for (Integer id : removeImg) {
            mIds.add(id + "");
        }
        HsmCallBack jsonCallback = new HsmCallBack<String>() {
            @Override
            protected void onSuccess(Call<String> call, String s) {
                CommentUtil.showSingleToast(RegisterActivity.this, "删除成功");

                // Unboxing into int makes remove(id) remove by index from both the picid list and
                // the image list of the chosen gallery.
                for (int id : removeImg) {
                    if (isOne) {
                        records.remove(id);
                        imageList.remove(id);
                    } else {
                        pictwo.remove(id);
                        physicianOccupationalCertificateList.remove(id);
                    }

                }
                // Pushes the trimmed list to its adapter and shows the placeholder again when the
                // gallery is empty.
                if (isOne) {
                    listAdapter.setImages(imageList);

                    if (imageList.size() == 0) {
                        show.setVisibility(View.VISIBLE);
                    } else {
                        show.setVisibility(View.GONE);
                    }
                } else {
                    physicianOccupationalCertificateAdapter.setImages(physicianOccupationalCertificateList);

                    if (physicianOccupationalCertificateList.size() == 0) {
                        physicianOccupationalCertificate.setVisibility(View.VISIBLE);
                    } else {
                        physicianOccupationalCertificate.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            protected void onFailed(Call<String> call, Throwable t) {
                super.onFailed(call, t);
            }
        };

        String token = SPUtils.getString(this, "utoken");
        // The type "1"/"2" matches the upload type, so the server deletes from the same gallery
        // the user edited.
        RetrofitSingleton.get().delDoctorMedical(token, isOne ? "1" : "2", GsonSingleton.get().toJson(mIds)).enqueue(jsonCallback);
    }
}
