/*
 * Shows one visit's order details: the symptom text, the description, a grid of picture thumbnails
 * and a set of status panels, driven by a presenter. onCreate registers the fragment on EventBus
 * and reads the visit id from its arguments. initView builds the presenter over a fragment-scoped
 * ViewModel, gives it the id and asks for data. onGetDataSuccess fills the text, rebuilds the
 * picture lists and then hides every status panel. The show callbacks only make views visible, so
 * any hiding comes from goneAllView. A "4" event whose saved push data has pushtype push004
 * fetches the data again.
 */
package com.talveno.doctor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.MessageManager.Analysis;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.imagePickerAdapter.ImagePickerAdapter2;
import com.talveno.doctor.mvp.model.TakeOrderModel;
import com.talveno.doctor.mvp.presenter.DownLookPresenter;
import com.talveno.doctor.mvp.presenter.DownLookPresenterImpl;
import com.talveno.doctor.mvp.view.DownLookView;
import com.talveno.doctor.mvp.viewmodel.DownLookViewModel;
import com.talveno.doctor.ui.imageloader.GlideImageLoader;
import com.talveno.doctor.utils.EventBusUtil;
import com.talveno.imagepicker.ImagePicker;
import com.talveno.imagepicker.bean.ImageItem;
import com.talveno.imagepicker.ui.ImagePreviewDelActivity;
import com.talveno.imagepicker.view.CropImageView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class DownLookFragMent extends BaseFragment implements DownLookView {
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
    @BindView(R.id.rcy_tel_pic)
    RecyclerView rcyTelPic;
    @BindView(R.id.cons_symptom_des)
    ConstraintLayout consSymptomDes;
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
    @BindView(R.id.img_confirm_order)
    ImageView imgConfirmOrder;
    @BindView(R.id.ll_call_confirm)
    LinearLayout llCallConfirm;
    @BindView(R.id.tv_confirm_prescribe)
    TextView tvConfirmPrescribe;
    @BindView(R.id.tv_confirm_call_again)
    TextView tvConfirmCallAgain;
    @BindView(R.id.ll_confirm_order_c)
    ConstraintLayout llConfirmOrderC;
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
    @BindView(R.id.notice)
    ConstraintLayout notice;

    private static final String TAG = "DownLookFragMent";

    /**
     * Thumbnail items shown in the grid, in the same index order as imageListBig.
     */
    private ArrayList<ImageItem> imageList = new ArrayList<>();
    /**
     * Full-size items handed to the preview screen, so a grid position also indexes this list.
     */
    private ArrayList<ImageItem> imageListBig = new ArrayList<>();
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * This stays null when the fragment has no arguments, and it goes to presenter.init as it is.
     */
    private String visitid;
    /**
     * The amount from the latest load, read later by showFinishView.
     */
    private String moneys;

    public DownLookFragMent() {
    }

    private DownLookPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is balanced by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            visitid = arguments.getString("visitid");
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_down_look;
    }

    @Override
    public void initView() {
        // Scoping to this fragment returns the same ViewModel instance while the fragment lives.
        DownLookViewModel viewModel = ViewModelProviders.of(this).get(DownLookViewModel.class);
        presenter = new DownLookPresenterImpl(this, viewModel);
        // init must come before getHttpData so the request knows which visit to load.
        presenter.init(visitid);
        presenter.getHttpData();
    }

    @Override
    public void onGetDataSuccess(TakeOrderModel takeOrderModel) {
        String otherdesc;
        String symptom;
        // Null and empty symptom text both become "", so the view is always set to a string.
        if (TextUtils.isEmpty(takeOrderModel.symptom)) {
            symptom = "";
        } else {
            symptom = takeOrderModel.symptom;
        }
        tvPatientSymptom.setText(symptom);
        if (TextUtils.isEmpty(takeOrderModel.otherdesc)) {
            otherdesc = "";
        } else {
            otherdesc = takeOrderModel.otherdesc;
        }
        tvSymptomDes.setText(otherdesc);
        moneys = takeOrderModel.amount;
        // Both lists are cleared first so a reload, such as one triggered by a push event, does
        // not append duplicates.
        imageList.clear();
        imageListBig.clear();
        List<String> picList = takeOrderModel.picurl;
        List<String> thumList = takeOrderModel.thumburl;
        // thumburl is read with the same index as picurl, so it must have at least as many
        // entries. For example, picurl [a.jpg, b.jpg] with thumburl [ta.jpg, tb.jpg] gives
        // imageList ending in ta.jpg and tb.jpg and imageListBig ending in a.jpg and b.jpg.
        if (!CommentUtil.isEmpty(picList)) {
            int count = picList.size();
            for (int i = 0; i < picList.size(); i++) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = "https://service.app.example/upload/" + thumList.get(i);
                imageList.add(imageItem);
                ImageItem imageItem1 = new ImageItem();
                imageItem1.path = "https://service.app.example/upload/" + picList.get(i);
                imageListBig.add(imageItem1);
            }
            // Neither the picker nor the grid is set up when picurl is null or empty.
            initImagePicker(count);
            initPowerImg(count);
        }
        // Hiding runs last, after the text and images are filled.
        goneAllView();
    }

    /**
     * Hides the status panels only; the symptom sections and llCallConfirm are left as they are.
     */
    private void goneAllView() {
        consCallMoney.setVisibility(View.GONE);
        llStartOrderD.setVisibility(View.GONE);
        llConfirmOrderC.setVisibility(View.GONE);
        llFinishY.setVisibility(View.GONE);
        llNotTimeU.setVisibility(View.GONE);
        llOtherDoctorB.setVisibility(View.GONE);
        llNotThroughN.setVisibility(View.GONE);
        llPatientCancelQ.setVisibility(View.GONE);
        notice.setVisibility(View.GONE);
    }

    @Override
    public void showNotStartView() {
        llNotTimeU.setVisibility(View.VISIBLE);
        notice.setVisibility(View.VISIBLE);
    }

    @Override
    public void showConfirmView() {
        llConfirmOrderC.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the space these two texts occupy in the layout.
        tvConfirmPrescribe.setVisibility(View.INVISIBLE);
        tvConfirmCallAgain.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showFinishView() {
        consCallMoney.setVisibility(View.VISIBLE);
        // Shows the amount stored by the latest onGetDataSuccess after a yuan sign.
        tvMoney.setText("￥" + moneys);
    }

    @Override
    public void showCancelView() {
        llPatientCancelQ.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化ImagePicker
     */
    private void initImagePicker(int count) {

        // ImagePicker is a shared instance, so these settings stay in effect for later users of
        // getInstance. The selection limit is set to the number of pictures loaded.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());//设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //不裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(count);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素

    }

    private void initPowerImg(int count) {

        ImagePickerAdapter2 adapter2 = new ImagePickerAdapter2(getContext(), imageList, count);
        adapter2.setOnItemClickListener(new ImagePickerAdapter2.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intentPreview = new Intent(getContext(), ImagePreviewDelActivity.class);
                intentPreview.putExtra("key", "0");
                intentPreview.putExtra("extra_image_items", imageListBig);
                intentPreview.putExtra("selected_image_position", position);
                intentPreview.putExtra("extra_from_items", true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
            }

        });
        // Five columns, so seven pictures fill one row of 5 and a second row of 2.
        rcyTelPic.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // This tells RecyclerView that its own size does not change with the adapter's content.
        rcyTelPic.setHasFixedSize(true);
        rcyTelPic.setAdapter(adapter2);

    }

    @OnClick(R.id.img_confirm_order)
    void onViewClicked(View view) {
        // Only img_confirm_order is bound to this handler; any other id does nothing.
        switch (view.getId()) {
            case R.id.img_confirm_order:
                presenter.confirmOk();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check makes unregister run only while the fragment is registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so the refetch and the UI updates that follow happen on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventDownLookFr(EventBusUtil message) {
        final String msg = message.getMsg();
        // A switch on a String throws if message.getMsg() returns null.
        switch (msg) {
            case "4":
                // The push details come from the last message saved in Analysis, not from the
                // event object.
                String type004 = Analysis.getInstance().saveMessage().getCustomData();
                JSONObject jsonObject = JSON.parseObject(type004);
                // Text that parses to null leaves pushType null, and no refetch happens.
                String pushType = jsonObject == null ? null : jsonObject.getString("pushtype");
                if ("push004".equals(pushType)) {
                    presenter.getHttpData();
                }
                break;
            default:
                break;
        }
    }

}
