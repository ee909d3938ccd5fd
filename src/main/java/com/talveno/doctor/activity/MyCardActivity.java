/*
 * Shows a card with a name, hospital and QR image, and lets it be shared. On start and on each tab
 * click, it posts the stored utoken to one of two endpoints. It decrypts the reply, parses it into
 * a MyCardInfo, keeps its data and fills the views. A share button records the chosen platform in
 * status and asks MyCardActivityPermissionsDispatcher for storage permissions. Once they are
 * granted, the dispatcher calls needs(), which shares the stored data. Permission results go to
 * the dispatcher, and activity results go to UMShareAPI, so both flows can complete.
 */
package com.talveno.doctor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talveno.doctor.R;
import com.talveno.doctor.app.BaseActivity;
import com.talveno.doctor.interf.httpInterf.HttpListener;
import com.talveno.doctor.model.MyCardData;
import com.talveno.doctor.model.MyCardInfo;
import com.talveno.doctor.model.RequestObject;
import com.talveno.doctor.ui.view.MyImageView;
import com.talveno.doctor.utils.HttpUtils;
import com.talveno.doctor.utils.JsonUtils;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;
import com.talveno.doctor.utils.ShareUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

import permissions.dispatcher.PermissionRequest;

public class MyCardActivity extends BaseActivity {

    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_doctor_hospital)
    TextView tvDoctorHospital;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_doctor_hospital_visit)
    TextView tvDoctorHospitalVisit;
    @BindView(R.id.tv_doctor_img)
    MyImageView tvDoctorImg;
    @BindView(R.id.ll_wechat_friend_click)
    LinearLayout llWechatFriendClick;
    @BindView(R.id.ll_wechat_zone_click)
    LinearLayout llWechatZoneClick;
    @BindView(R.id.ll_qq_friend_click)
    LinearLayout llQqFriendClick;
    @BindView(R.id.ll_qq_zone_click)
    LinearLayout llQqZoneClick;

    /**
     * Replaced on every successful response from either endpoint, so a later share uses whichever
     * tab loaded last; needs() does nothing while this is still null.
     */
    private MyCardData data;
    @BindView(R.id.card_left)
    RelativeLayout card_left;
    @BindView(R.id.card_right)
    RelativeLayout card_right;
    @BindView(R.id.card_leftText)
    TextView card_leftText;
    @BindView(R.id.card_rightText)
    TextView card_rightText;

    @Override
    protected boolean shouldUseWhiteStatus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_card;
    }

    /**
     * Loads the myCard endpoint at start, the same URL that a card_left click reloads.
     */
    @Override
    protected void initView() {
        goneTitle(true);
        initMyCardData("https://api.example/Doctor_API_2_0//Home/Interact/myCard");
    }

    /**
     * Sends {"utoken": ...} as a JSON POST body. The reply goes through DES decryption and
     * fastjson parsing, and the views are filled only when operate equals "successed". Failures
     * reach the empty onFailed and leave the screen unchanged.
     */
    private void initMyCardData(String url) {
        Map<String, String> map = new HashMap<>();
        map.put("utoken", SPUtils.getString(this, "utoken"));
        String jsonStr = JsonUtils.mapToJson(map);
        RequestObject requestObject = new RequestObject(url, jsonStr, RequestMethod.POST.toString());
        HttpUtils.request(requestObject, this, new HttpListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onFinish(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String strResult = null;
                // If decryption throws, the exception is only printed and strResult stays null
                // when it is passed to the parser.
                try {
                    // the response body is DES-encrypted
                    strResult = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MyCardInfo myCardInfo = JSON.parseObject(strResult, MyCardInfo.class);
                // Exactly "successed" counts as success; any other operate value leaves data and
                // the views as they were.
                if (myCardInfo != null && myCardInfo.operate.equals("successed")) {
                    data = myCardInfo.data;
                    // Copied into final locals so the anonymous Glide callbacks below can capture
                    // them.
                    final String pic = data.pic;
                    final String qrurl = data.qrurl;
                    // With no picture, the bundled logo drawable becomes the QR code's center
                    // image. Otherwise the uploaded picture is shown in tvDoctorImg and is also
                    // loaded a second time as a bitmap for the QR center.
                    if (TextUtils.isEmpty(data.pic)) {
                        Glide.with(MyCardActivity.this).asBitmap().load(R.drawable.logo).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // Encodes qrurl as a 460 by 460 pixel QR image, with the loaded
                                // bitmap passed as its logo. This runs only after Glide delivers
                                // the bitmap.
                                Bitmap bitmap = CodeUtils.createImage(qrurl, 460, 460, resource);
                                iv.setImageBitmap(bitmap);
                            }
                        });
                    } else {
                        Glide.with(MyCardActivity.this).load("https://api.example/upload/" + pic).into(tvDoctorImg);

                        Glide.with(MyCardActivity.this).asBitmap().load("https://api.example/upload/" + pic).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                Bitmap bitmap = CodeUtils.createImage(qrurl, 460, 460, resource);
                                iv.setImageBitmap(bitmap);
                            }
                        });
                    }
                    // Set immediately, while the image loads above finish later and
                    // asynchronously.
                    tvDoctorName.setText(data.name);
                    tvDoctorHospital.setText(data.hospital);
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }
        });
    }

    /**
     * Uses the same request and decryption as initMyCardData, but here qrurl is treated as an
     * image address and loaded straight into iv. It is not encoded into a QR code, and tvDoctorImg
     * is left alone.
     */
    private void initXCCMyCardData(String url) {
        Map<String, String> map = new HashMap<>();
        map.put("utoken", SPUtils.getString(this, "utoken"));
        String jsonStr = JsonUtils.mapToJson(map);
        RequestObject requestObject = new RequestObject(url, jsonStr, RequestMethod.POST.toString());
        HttpUtils.request(requestObject, this, new HttpListener() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onFinish(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String strResult = null;
                try {
                    strResult = SafeUtils.DESdecrypt(response.get(), "DES_KEY_PLACEHOLDER");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MyCardInfo myCardInfo = JSON.parseObject(strResult, MyCardInfo.class);
                if (myCardInfo != null && myCardInfo.operate.equals("successed")) {
                    data = myCardInfo.data;
                    final String pic = data.pic;
                    final String qrurl = data.qrurl;
                    // An empty qrurl leaves iv showing whatever image the previous tab put there.
                    if (!TextUtils.isEmpty(qrurl)) {
                        Glide.with(MyCardActivity.this).load(qrurl).into(iv);
                    }
                    tvDoctorName.setText(data.name);
                    tvDoctorHospital.setText(data.hospital);
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs the activity result forwarded so that the share flow started in needs()
        // can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    // share target: 0 WeChat friend, 1 WeChat moments, 2 QQ friend, 3 QZone
    private int status = 0;

    /**
     * The four share buttons set status before the permission check, because needs() may run
     * later, after the system dialog, and reads status then. The two tabs restyle themselves and
     * reload from their own endpoint, and the back image calls remove(this).
     */
    @OnClick({R.id.card_left, R.id.card_right, R.id.ll_wechat_friend_click, R.id.ll_wechat_zone_click, R.id.ll_qq_friend_click, R.id.ll_qq_zone_click, R.id.img_card_title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_wechat_friend_click:
                status = 0;
                MyCardActivityPermissionsDispatcher.needsWithPermissionCheck(this);
                break;
            case R.id.ll_wechat_zone_click:
                status = 1;
                MyCardActivityPermissionsDispatcher.needsWithPermissionCheck(this);
                break;
            case R.id.ll_qq_friend_click:
                status = 2;
                MyCardActivityPermissionsDispatcher.needsWithPermissionCheck(this);
                break;
            case R.id.ll_qq_zone_click:
                status = 3;
                MyCardActivityPermissionsDispatcher.needsWithPermissionCheck(this);
                break;
            case R.id.img_card_title_back:
                remove(this);
                break;
            case R.id.card_left:
                // The selected tab gets #ff39bf21 text and its bg2 drawable, and the other tab
                // gets #ffffffff text and its plain drawable.
                card_leftText.setTextColor(Color.parseColor("#ff39bf21"));
                card_rightText.setTextColor(Color.parseColor("#ffffffff"));
                card_left.setBackground(getResources().getDrawable(R.drawable.mycardleft_bg2));
                card_right.setBackground(getResources().getDrawable(R.drawable.mycardright_bg));
                initMyCardData("https://api.example/Doctor_API_2_0//Home/Interact/myCard");
                break;
            case R.id.card_right:
                card_leftText.setTextColor(Color.parseColor("#ffffffff"));
                card_rightText.setTextColor(Color.parseColor("#ff39bf21"));
                card_left.setBackground(getResources().getDrawable(R.drawable.mycardleft_bg));
                card_right.setBackground(getResources().getDrawable(R.drawable.mycardright_bg2));
                initXCCMyCardData("https://api.example/Doctor_API_2_0//Home/Interact/xcxQrcode");
                break;
        }
    }

    /**
     * Reached only through the dispatcher once storage permissions are held. It returns early if
     * no card has loaded yet. Otherwise it shares title, qrurl, subtitle and the upload address of
     * pic on the platform chosen by status.
     */
    void needs() {
        if (data == null) {
            return;
        }
        // QQ is the starting value, so a status outside 0 to 3 also shares to QQ.
        SHARE_MEDIA platform = SHARE_MEDIA.QQ;
        switch (status) {
            case 0:
                platform = SHARE_MEDIA.WEIXIN;
                break;
            case 1:
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case 2:
                platform = SHARE_MEDIA.QQ;
                break;
            case 3:
                platform = SHARE_MEDIA.QZONE;
                break;
        }
        ShareUtils.shrare(platform, this, data.title, data.qrurl, data.subtitle, "https://api.example/upload/" + data.pic, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        });
    }

    /**
     * Called when a rationale should be shown. Its body calls neither proceed() nor cancel() on
     * the request, so no permission request follows on this path.
     */
    void rationale(PermissionRequest permissionRequest) {
    }

    /**
     * Called after a refusal while a rationale is still allowed; with an empty body, the share
     * just does not happen.
     */
    void denied() {
    }

    /**
     * Called after a refusal when no rationale may be shown anymore; like denied(), it leaves the
     * share undone.
     */
    void askAgain() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Lets the dispatcher match REQUEST_NEEDS and call needs(), denied() or askAgain()
        // depending on the grant results.
        MyCardActivityPermissionsDispatcher.onRequestPermissionsResult(MyCardActivity.this, requestCode, grantResults);
    }
}
