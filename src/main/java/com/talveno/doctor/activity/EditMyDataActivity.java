/*
 * Lets a doctor view and edit their own profile. On create it fetches the current profile, fills
 * the text rows, and builds a credential-photo grid and a one-item avatar grid, both configuring
 * the shared ImagePicker singleton. Text rows change through EventBus subscribers. Photo picks
 * come back through onActivityResult, where the flag field sends them to the credential upload or
 * the avatar upload. Credential uploads add their server picid to records, which saveData sends as
 * cardpics with the text fields. Each response is DES-decrypted and acted on only when its
 * "operate" field equals "successed".
 */
package com.talveno.doctor.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.imagePickerAdapter.ImagePickerAdapter;
import com.talveno.doctor.adapter.imagePickerAdapter.ImagePickerAdapter3;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.CardpicsModel;
import com.talveno.doctor.model.CityModel;
import com.talveno.doctor.model.PowerModel;
import com.talveno.doctor.model.ProvinceModel;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.model.UploadPicFileModel;
import com.talveno.doctor.ui.dialog.AlertDialog;
import com.talveno.doctor.ui.imageloader.GlideImageLoader;
import com.talveno.doctor.utils.EventBusCityUtils;
import com.talveno.doctor.utils.EventBusPowerUtils;
import com.talveno.doctor.utils.EventBusProvinceUtils;
import com.talveno.doctor.utils.EventBusUtil;
import com.talveno.doctor.utils.HttpUtils;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.JudgeUtil;
import com.talveno.doctor.utils.PermissionUtil;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.talveno.imagepicker.ImagePicker;
import com.talveno.imagepicker.bean.ImageItem;
import com.talveno.imagepicker.ui.ImageGridActivity;
import com.talveno.imagepicker.ui.ImagePreviewDelActivity;
import com.talveno.imagepicker.view.CropImageView;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditMyDataActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Compared against the click position in initPowerImg: a click reported at this position opens
     * the picker instead of the preview.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    private TextView power, name, hospital, phone,city,jj,editpersioninfo;
    private RecyclerView rcy_register_power,rcy_register_power1;
    private ImagePickerAdapter listAdapter;
    private ImagePickerAdapter3 listAdapter2;
    /**
     * Capacity of the credential grid, handed to the adapter and the picker limit; getHttpData
     * sets it to the server's card count when ischecked is "1", otherwise to 2.
     */
    private int maxImgCount = 2;
    /**
     * Kept index-aligned with records: both are appended together in getHttpData and on upload
     * success, and removed at the same position after a preview deletion.
     */
    private ArrayList<ImageItem> imageList = new ArrayList<>();
    private int maxImgCount2 = 1;
    /**
     * Avatar list with capacity maxImgCount2; an avatar upload clears it and refills it with the
     * new pick.
     */
    private ArrayList<ImageItem> imageList2 = new ArrayList<>();
    /**
     * Lists delivered by the EventBus subscribers below and handed back to the selector screens
     * once the matching "isfirst" preference is non-empty.
     */
    private ArrayList<ProvinceModel> provinces;
    private ArrayList<CityModel> citys;
    private ArrayList<PowerModel> powers;
    /**
     * Full intro text; the jj row may show a shortened form, so saveData and the intro editor use
     * this field.
     */
    private String jjstr;
    /**
     * flag records which grid opened the picker (true for credentials, false for avatar) and
     * routes the picked images. flag1 turns true after an avatar upload succeeds, so saveData then
     * skips its own RongIM refresh.
     */
    private boolean flag,flag1;
    /**
     * Server review state; "1" fixes the credential count to the loaded cards and sends preview
     * key "0".
     */
    private String ischecked;
    /**
     * Server picids of the credential photos, sent as cardpics; saving needs at least one.
     */
    private List<String> records = new ArrayList<>();
    private String picurl;

    /**
     * Shown in place of the credential grid while imageList is empty; setImageItemAdd toggles it.
     */
    @BindView(R.id.ll_info_tip)
    ConstraintLayout llInfoTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("个人信息");
        // 清除缓存
        SPUtils.put(this, "isfirst2", "");
        SPUtils.put(this, "isfirst","");
        // Asynchronous; the photo grids are built only inside its success callback, because they
        // need maxImgCount and the loaded images.
        getHttpData();
        setRightBtnVisible(true);
        setRtTitle("保存");
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_my_data;
    }

    @Override
    protected void onClickLeft() {
        super.onClickLeft();
        // Posts the same "8" event as a successful save before closing the screen.
        EventBus.getDefault().post(new EventBusUtil("8"));
        remove(this);
    }

    @Override
    protected void onClickRight() {
        super.onClickRight();
        // Checks run in order and stop at the first failure with a toast, so saveData runs only
        // when every field is filled and at least one credential picid exists.
        if (!JudgeUtil.Name(name.getText().toString())) {
            CommentUtil.showSingleToast(EditMyDataActivity.this, "您输入的姓名不合法");
            return;
        }
        if (TextUtils.isEmpty(hospital.getText())) {
            CommentUtil.showSingleToast(EditMyDataActivity.this, "请输入您所在医院");
            return;
        }
        if (TextUtils.isEmpty(power.getText())) {
            CommentUtil.showSingleToast(EditMyDataActivity.this, "请选择您的职称");
            return;
        }
        if (TextUtils.isEmpty(city.getText())) {
            CommentUtil.showSingleToast(EditMyDataActivity.this, "请选择您所在的城市");
            return;
        }
        if (TextUtils.isEmpty(jj.getText())) {
            CommentUtil.showSingleToast(EditMyDataActivity.this, "请填写您的个人简介");
            return;
        }
        if (records.size() == 0) {
            CommentUtil.showSingleToast(EditMyDataActivity.this, "至少要上传一张照片");
            return;
        }
        saveData();
    }

    private void saveData() {
        Map<String, Object> params = new HashMap<>();
        params.put("utoken", SPUtils.getString(this, "utoken"));
        params.put("name", name.getText());
        params.put("hospital", hospital.getText());
        params.put("postitle", power.getText());
        // Sends jjstr rather than the jj row text, because the row may hold a shortened intro.
        params.put("per_intro", jjstr);
        params.put("cardpics", records);
        params.put("state", city.getText());
        // The parameter map becomes a JSON string body for the POST request.
        String parsm = JsonUtils.mapToJson(params);
        RequestObject requestObject = new RequestObject("https://service.doctorapp.example/Doctor_API_2_0//User/Personal/saveInfo", parsm, RequestMethod.POST.toString());
        HttpUtils.request(requestObject, this, new HttpListener() {
            String responseData;

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                try {
                    responseData = SafeUtils.DESdecrypt(response.get(), "YOUR_DES_KEY");
                } catch (Exception e) {
                    e.printStackTrace();
                    responseData = null;
                }
                // Only "successed" closes the screen; other values leave it open with no message,
                // and the empty onFailed and onFinish show nothing.
                if (JsonUtils.getSinglePara(responseData, "operate").equals("successed")) {
                    // When the avatar was not replaced this visit, the chat cache is refreshed
                    // with the edited name and the existing avatar URL in imageList2, which
                    // getHttpData fills with one item on success.
                    if (!flag1) {
                        // 更新用户信息
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(SPUtils.getString(EditMyDataActivity.this, "push_token_id"), name.getText().toString(), Uri.parse(imageList2.get(0).path)));
                    }
                    EventBus.getDefault().post(new EventBusUtil("8"));
                    remove(EditMyDataActivity.this);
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

    private void getHttpData() {
        Map<String, Object> params = new HashMap<>();
        params.put("utoken", SPUtils.getString(this, "utoken"));
        String parsm = JsonUtils.mapToJson(params);
        RequestObject requestObject = new RequestObject("https://service.doctorapp.example/Doctor_API_2_0//User/Personal/doctorInfo", parsm, RequestMethod.POST.toString());
        HttpUtils.request(requestObject, this, new HttpListener() {
            String responseData;

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                try {
                    responseData = SafeUtils.DESdecrypt(response.get(), "YOUR_DES_KEY");
                } catch (Exception e) {
                    e.printStackTrace();
                    responseData = null;
                }
                // On success the profile fills the text rows, then the credential and avatar
                // lists, then the grids are built.
                if (JsonUtils.getSinglePara(responseData, "operate").equals("successed")) {
                    String data = JsonUtils.getSinglePara(responseData, "data");
                    name.setText(JsonUtils.getSinglePara(data, "name"));
                    hospital.setText(JsonUtils.getSinglePara(data, "hospital"));
                    phone.setText(JsonUtils.getSinglePara(data, "mobile"));
                    power.setText(JsonUtils.getSinglePara(data, "postitle"));
                    city.setText(JsonUtils.getSinglePara(data, "state"));
                    ischecked = JsonUtils.getSinglePara(data, "ischecked");
                    // fastjson parses the cardpics array; each card becomes an ImageItem with the
                    // upload base prefixed to picurl, and its picid goes into records at the same
                    // index.
                    List<CardpicsModel> cardpics = JSON.parseArray(JsonUtils.getSinglePara(data, "cardpics"), CardpicsModel.class);
                    for (int i=0;i<cardpics.size();i++) {
                        ImageItem item = new ImageItem();
                        item.path = "https://service.doctorapp.example/upload/" + cardpics.get(i).picurl;
                        records.add(cardpics.get(i).picid);
                        imageList.add(item);
                    }
                    // Example: ischecked "1" with 3 loaded cards gives maxImgCount 3, so the grid
                    // is already full; any other state allows 2.
                    if (ischecked.equals("1")) {
                        maxImgCount = cardpics.size();
                    } else {
                        maxImgCount = 2;
                    }
                    jjstr = JsonUtils.getSinglePara(data, "per_intro");
                    // Example: a 15-character intro shows its first 9 characters plus "...", 12 in
                    // all; a 10-character intro shows unchanged.
                    if (jjstr.length() > 10) {
                        jj.setText(jjstr.substring(0, 9) + "...");
                    } else {
                        jj.setText(jjstr);
                    }
                    // The avatar comes from the "pic" field with the same upload prefix.
                    ImageItem item = new ImageItem();
                    item.path = "https://service.doctorapp.example/upload/" + JsonUtils.getSinglePara(data, "pic");
                    imageList2.add(item);
                    // Order matters: initImagePicker2 runs after initImagePicker on the same
                    // singleton, so its settings, including select limit 1, are the ones left in
                    // effect.
                    initImagePicker();
                    initPowerImg();
                    initImagePicker2();
                    initPowerImg2();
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
    protected void initView() {
        // Row containers get this activity as click listener, while the *_last views show the
        // values; jj and editpersioninfo both refer to edit_jj_last.
        findViewById(R.id.edit_power).setOnClickListener(this);
        power = findView(R.id.edit_power_last);
        name = findView(R.id.edit_name);
        hospital = findView(R.id.edit_hospital);
        phone = findView(R.id.edit_phone);
        findViewById(R.id.edit_city).setOnClickListener(this);
        city = findView(R.id.edit_city_last);
        findViewById(R.id.edit_select_name).setOnClickListener(this);
        findViewById(R.id.edit_select_hospital).setOnClickListener(this);
        findViewById(R.id.edit_jj).setOnClickListener(this);
        jj = findView(R.id.edit_jj_last);
        editpersioninfo = findViewById(R.id.edit_jj_last);
    }

    /**
     * 上传页面多图
     */
    private void initImagePicker() {
        // Settings land on the process-wide singleton, so every picker on this screen shares them
        // until another call overwrites them.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                            //是否允许裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    /**
     * Builds the credential grid; the adapter gets maxImgCount at construction, so that value must
     * be computed first.
     */
    private void initPowerImg() {
        rcy_register_power = findViewById(R.id.rcy_edit_power);
        listAdapter = new ImagePickerAdapter(this, imageList, maxImgCount);
        listAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Set before asking for permission so that onActivityResult routes the pick to
                // uploadMedicalBookPhoto.
                flag = true;
                if (position == IMAGE_ITEM_ADD) {
                    PermissionUtil.getInstance().permission(EditMyDataActivity.this, new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, "相机、存储权限", "上传医生资格证书", new PermissionUtil.Callback() {
                        @Override
                        public void onSucceed() {
                            //打开选择,本次允许选择的数量
                            ImagePicker.getInstance().setSelectLimit(1);
                            Intent intent1 = new Intent(EditMyDataActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent1, REQUEST_CODE_SELECT);
                        }

                        @Override
                        public void onCancelPermissions() {

                        }
                    });

                } else {
                    //打开预览
                    Intent intentPreview = new Intent(EditMyDataActivity.this, ImagePreviewDelActivity.class);
                    // Preview key is "0" when ischecked is "1" and "1" otherwise.
                    if (ischecked.equals("1")) {
                        intentPreview.putExtra("key", "0");
                    } else {
                        intentPreview.putExtra("key", "1");
                    }
                    // The preview gets the adapter's images and the tapped position; deletions
                    // come back as result code 1005 with positions.
                    intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) listAdapter.getImages());
                    intentPreview.putExtra("selected_image_position", position);
                    intentPreview.putExtra("extra_from_items", true);
                    startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                }
            }
        });
        // Entry point while the grid is hidden; it sets flag the same way and opens the picker
        // through the same permission request.
        llInfoTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              flag = true;
              PermissionUtil.getInstance().permission(EditMyDataActivity.this, new String[]{
                      Manifest.permission.CAMERA,
                      Manifest.permission.READ_EXTERNAL_STORAGE,
                      Manifest.permission.WRITE_EXTERNAL_STORAGE
              }, "相机、存储权限", "上传医生资格证书", new PermissionUtil.Callback() {
                  @Override
                  public void onSucceed() {
                      //打开选择,本次允许选择的数量
                      ImagePicker.getInstance().setSelectLimit(1);
                      Intent intent1 = new Intent(EditMyDataActivity.this, ImageGridActivity.class);
                      startActivityForResult(intent1, REQUEST_CODE_SELECT);
                  }

                  @Override
                  public void onCancelPermissions() {

                  }
              });
            }
        });
        // Four columns; setImageItemAdd then chooses between the grid and the tip.
        rcy_register_power.setLayoutManager(new GridLayoutManager(this, 4));
        rcy_register_power.setHasFixedSize(true);
        rcy_register_power.setAdapter(listAdapter);
        setImageItemAdd();
    }

    private void setImageItemAdd() {
        // Exactly one of the tip and the grid is visible, decided by whether imageList is empty;
        // called after each change to the list.
        llInfoTip.setVisibility(imageList.isEmpty() ? View.VISIBLE : View.GONE);
        rcy_register_power.setVisibility(imageList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    //头像
    private void initImagePicker2() {
        ImagePicker imagePicker2 = ImagePicker.getInstance();
        imagePicker2.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker2.setShowCamera(true);                      //显示拍照按钮
        imagePicker2.setCrop(false);                            //是否允许裁剪
        imagePicker2.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker2.setSelectLimit(maxImgCount2);              //选中数量限制
        imagePicker2.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker2.setFocusWidth(800);                       //裁剪框的宽度。单位像素
        imagePicker2.setFocusHeight(800);                      //裁剪框的高度。单位像素
        imagePicker2.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker2.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    private void initPowerImg2() {
        rcy_register_power1 = findViewById(R.id.edit_pic_last);
        // Capacity maxImgCount2 (1), so the avatar grid holds one image.
        listAdapter2 = new ImagePickerAdapter3(this, imageList2, maxImgCount2);
        listAdapter2.setOnItemClickListener(new ImagePickerAdapter3.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //打开选择,本次允许选择的数量
                flag = false;
                PermissionUtil.getInstance().permission(EditMyDataActivity.this, new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, "相机、存储权限", "上传医生头像", new PermissionUtil.Callback() {
                    @Override
                    public void onSucceed() {
                        ImagePicker.getInstance().setSelectLimit(1);
                        Intent intent1 = new Intent(EditMyDataActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent1, REQUEST_CODE_SELECT);
                    }

                    @Override
                    public void onCancelPermissions() {

                    }
                });

            }
        });
        // One column for the single avatar item.
        rcy_register_power1.setLayoutManager(new GridLayoutManager(this, 1));
        rcy_register_power1.setHasFixedSize(true);
        rcy_register_power1.setAdapter(listAdapter2);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            // EditActivity is opened with key "0", "1" or "2" for name, hospital or intro, plus
            // the current text; onEventEditMyDataAc applies messages keyed name, hospital and jj
            // to these rows.
            case R.id.edit_select_name:
                intent = new Intent(this, EditActivity.class);
                intent.putExtra("key", "0");
                intent.putExtra("str", name.getText());
                startActivity(intent);
                break;
            case R.id.edit_select_hospital:
                intent = new Intent(this, EditActivity.class);
                intent.putExtra("key", "1");
                intent.putExtra("str", hospital.getText());
                startActivity(intent);
                break;
            case R.id.edit_power:
                intent = new Intent(this, SelectpowerActivity.class);
                // Empty "isfirst2" sends first "0" with the current title text; otherwise first
                // "1" with the cached powers list.
                if (SPUtils.getString(this, "isfirst2").equals("")) {
                    intent.putExtra("first", "0");
                    intent.putExtra("key", "1");
                    intent.putExtra("str", power.getText().toString());
                } else {
                    intent.putExtra("first", "1");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("powers", powers);
                    intent.putExtras(bundle);
                }
                startActivity(intent);
                break;
            case R.id.edit_city:
                intent = new Intent(this, SelectcityActivity.class);
                if (SPUtils.getString(this, "isfirst").equals("")) {
                    intent.putExtra("first", "0");
                    intent.putExtra("key", "1");
                    intent.putExtra("str", city.getText().toString());
                } else {
                    intent.putExtra("first", "1");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("citys", citys);
                    intent.putExtras(bundle);
                    // Both putExtras calls merge into the intent's extras, so citys and provinces
                    // each arrive under their own key.
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("provinces", provinces);
                    intent.putExtras(bundle2);
                }
                startActivity(intent);
                break;
            case R.id.edit_jj:
                intent = new Intent(this, EditActivity.class);
                intent.putExtra("key", "2");
                // Passes the full intro, not the shortened row text.
                intent.putExtra("str", jjstr);
                startActivity(intent);
                break;


        }
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventEditMyDataAc(EventBusUtil util) {
        // Splits at the first "@" only, so "jj@a@b" gives key "jj" and value "a@b"; keys other
        // than name, hospital and jj are ignored.
        String[] s = util.getObj().toString().split("@", 2);
        if (s[0].equals("name")) {
            name.setText(s[1]);
        } else if (s[0].equals("hospital")){
            hospital.setText(s[1]);
        } else if (s[0].equals("jj")) {
            jjstr = s[1];
            // Both views share one id, so the jj setText that follows decides what the row shows.
            editpersioninfo.setText(jjstr);
            if (jjstr.length() > 10) {
                jj.setText(jjstr.substring(0, 9) + "...");
            } else {
                jj.setText(jjstr);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventEditMyDataCity(EventBusCityUtils utils) {
        // Keeps the whole list for the next city selector launch and shows the first entry whose
        // stauts is "current"; with none, the row keeps its text.
        citys = utils.getMsgIn();
        for (int i = 0; i < citys.size(); i++) {
            if (citys.get(i).stauts.equals("current")) {
                city.setText(citys.get(i).state);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventEditMyDataProvince(EventBusProvinceUtils utils) {
        // Stored only, for the next city selector launch.
        provinces = utils.getMsgIn();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventEditMyDataPower(EventBusPowerUtils utils) {
        // Keeps the list for the next title selector launch and shows the first entry whose status
        // is "current".
        powers = utils.getMsgIn();
        for (int i = 0; i < powers.size(); i++) {
            if (powers.get(i).status.equals("current")) {
                power.setText(powers.get(i).name);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Uploads the first picked image as a file with the user token; on success its server picid
     * joins records and the picks join imageList, which keeps both aligned while the limit is one
     * image per pick.
     */
    private void uploadMedicalBookPhoto(final ArrayList<ImageItem> images) {
        ImageItem imageItem = images.get(0);
        String picPath = "";
        File file = null;
        // A null first entry leaves file null and picPath empty.
        if (imageItem != null) {
            picPath = imageItem.path;
            file = new File(picPath);
        }
         Map<String, Object> params = new HashMap<>();
            params.put("utoken", SPUtils.getString(this, "utoken"));
        String parsm = JsonUtils.mapToJson(params);
        RequestObject ro = new RequestObject("https://service.doctorapp.example/Doctor_API_2_0/Util/UploadFile/uploadPicFile", parsm, RequestMethod.POST.toString());
        HttpUtils.executeUploadZip(ro, file, this, new HttpListener() {
            String responseData;
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                try {
                    responseData = SafeUtils.DESdecrypt(response.get(), "YOUR_DES_KEY");
                } catch (Exception e) {
                    e.printStackTrace();
                    responseData = null;
                }
                Gson gson = new Gson();
                // Gson maps the decrypted JSON to UploadPicFileModel for operate, data.picid and
                // errormsg.
                UploadPicFileModel uploadPicFileModel = gson.fromJson(responseData, UploadPicFileModel.class);
                String operate = uploadPicFileModel.getOperate();
                if (operate.equals("successed")) {
                    CommentUtil.showSingleToast(EditMyDataActivity.this, "上传成功");
                    String id = uploadPicFileModel.getData().getPicid();
                    records.add(id);
                    imageList.addAll(images);
                    listAdapter.setImages(imageList);
                    setImageItemAdd();
                }
                // On "failed" the server's errormsg is shown in a dialog whose only button just
                // closes it.
                if (operate.equals("failed")) {
                    new AlertDialog(EditMyDataActivity.this).builder()
                            .setMsg(uploadPicFileModel.getErrormsg())
                            .setNegativeButton("知道啦", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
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
     * Uploads the first picked image as the new avatar; on success the picked images replace
     * imageList2.
     */
    private void uploadMedicalBookPhoto2(final ArrayList<ImageItem> images) {
        ImageItem imageItem = images.get(0);
        String picPath = "";
        File file = null;
        if (imageItem != null) {
            picPath = imageItem.path;
            file = new File(picPath);
        }
            Map<String, Object> params = new HashMap<>();
            params.put("utoken", SPUtils.getString(this, "utoken"));
            String parsm = JsonUtils.mapToJson(params);
            RequestObject ro = new RequestObject("https://service.doctorapp.example/Doctor_API_2_0//User/Personal/uploadHeadFile", parsm, RequestMethod.POST.toString());
            HttpUtils.executeUploadZip(ro, file, this, new HttpListener() {
                String responseData;

                @Override
                public void onStart(int what) {

                }

                @Override
                public void onSucceed(int what, Response<String> response) {
                    try {
                        responseData = SafeUtils.DESdecrypt(response.get(), "YOUR_DES_KEY");
                    } catch (Exception e) {
                        e.printStackTrace();
                        responseData = null;
                    }
                    Gson gson = new Gson();
                    UploadPicFileModel uploadPicFileModel = gson.fromJson(responseData, UploadPicFileModel.class);

                    String operate = uploadPicFileModel.getOperate();
                    if ("successed".equals(operate)) {
                        CommentUtil.showSingleToast(EditMyDataActivity.this, "上传成功");
                        // Marks the avatar as changed, so saveData will not overwrite this
                        // chat-cache refresh with the old avatar path.
                        flag1 = true;
                        String data = JsonUtils.getSinglePara(responseData, "data");
                        // The chat cache uses the server URL built from data.picurl, while the
                        // grid shows the local picked image.
                        picurl = "https://service.doctorapp.example/upload/" + JsonUtils.getSinglePara(data, "picurl");
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(SPUtils.getString(EditMyDataActivity.this, "push_token_id"), name.getText().toString(), Uri.parse(picurl)));
                        // Posts the same "8" event as saving, right after a successful avatar
                        // upload.
                        EventBus.getDefault().post(new EventBusUtil("8"));
                        imageList2.clear();
                        imageList2.addAll(images);
                        listAdapter2.setImages(imageList2);
                    }
                    if ("failed".equals(operate)) {
                        new AlertDialog(EditMyDataActivity.this).builder()
                                .setMsg(uploadPicFileModel.getErrormsg())
                                .setNegativeButton("知道啦", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).show();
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes 1004 and 1005 are paired with the request codes this screen used, so a
        // result is handled only for the matching request.
        super.onActivityResult(requestCode, resultCode, data);
        // 1004: 选择图片返回
        if (resultCode == 1004) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // flag holds whichever grid started the pick: credential grid or tip for true,
                // avatar for false.
                if (flag) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    uploadMedicalBookPhoto(images);
                } else {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    uploadMedicalBookPhoto2(images);
                }
            }
        }
        // 1005: 预览页删除图片返回
        else if (resultCode == 1005) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<Integer> removePositionList = data.getIntegerArrayListExtra("RESULT_REMOVE_ITEM");
                if (!removePositionList.isEmpty()) {
                    // Each returned position is removed from records and imageList together, so a
                    // picid leaves with its image.
                    for (int position : removePositionList) {
                        records.remove(position);
                        imageList.remove(position);
                    }
                    // Refreshes the grid, then shows the tip if no credential image remains.
                    listAdapter.setImages(imageList);
                    setImageItemAdd();
                }
            }
        }

    }

}
