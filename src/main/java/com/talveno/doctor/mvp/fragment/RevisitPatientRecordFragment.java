/*
 * Shows a revisit's patient record as three image grids and a medicine list. initView reads the
 * revisit id, passes it to RevisitRecordViewModel, registers an observer and then starts the
 * request. On SUCCESS, setData turns each list of image URLs into two parallel ImageItem lists:
 * one feeds a four-column grid, the other goes to ImagePreviewDelActivity when a cell is tapped.
 * The hospital and inspection grids are hidden with their headers when empty. The clinic grid and
 * the medicine list are always bound. Failure changes nothing on screen.
 */
package com.talveno.doctor.mvp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.R;
import com.talveno.doctor.adapter.RevisitRecordMedicineAdapter;
import com.talveno.doctor.adapter.imagePickerAdapter.ImagePickerAdapter74;
import com.talveno.doctor.fragments.BaseFragment;
import com.talveno.doctor.mvp.model.RevisitMedicalModel;
import com.talveno.doctor.mvp.model.RevisitRecordModel;
import com.talveno.doctor.mvp.viewmodel.RevisitRecordViewModel;
import com.talveno.doctor.ui.imageloader.GlideImageLoader;
import com.talveno.imagepicker.ImagePicker;
import com.talveno.imagepicker.bean.ImageItem;
import com.talveno.imagepicker.ui.ImagePreviewDelActivity;
import com.talveno.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.List;

public class RevisitPatientRecordFragment extends BaseFragment {

    @BindView(R.id.rcy_mzbl)
    RecyclerView rcyMzbl;
    @BindView(R.id.rcy_ywxx)
    RecyclerView rcyYwxx;
    @BindView(R.id.rcy_jcbg)
    RecyclerView rcyJcbg;
    @BindView(R.id.rcy_cyxj)
    RecyclerView rcyCyxj;
    @BindView(R.id.textview_jcbg)
    TextView textviewJcbg;
    @BindView(R.id.textview_cyxj)
    TextView textviewCyxj;
    private RevisitRecordViewModel viewModel;
    /**
     * Request code sent with the preview intent.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;

    public static RevisitPatientRecordFragment start(String revisitid) {
        RevisitPatientRecordFragment fragment = new RevisitPatientRecordFragment();
        Bundle args = new Bundle();
        args.putString("revisitid", revisitid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_revisit_patient_record;
    }

    /**
     * initData registers the observer before initHttpData starts the request.
     */
    @Override
    protected void initView() {
        initData();
        initHttpData();
    }

    private void initData() {
        String revisitid = getArguments().getString("revisitid");
        viewModel = ViewModelProviders.of(this).get(RevisitRecordViewModel.class);
        viewModel.revisitIdLiveData.setValue(revisitid);
        viewModel.getData().observe(this, new Observer<RevisitRecordModel>() {
            @Override
            public void onChanged(RevisitRecordModel data) {
                // FAILED is deliberately a no-op, so the layout keeps its initial state.
                switch (viewModel.getStatus()){
                    case FAILED:
                        break;
                    case SUCCESS:
                        setData(data);
                        break;
                }
            }
        });
    }

    private void initHttpData() {
        viewModel.getRecordDetail();
    }

    private void setData(RevisitRecordModel data) {
        // clinicpic is used without an empty check: a null list throws at size(), while an empty
        // list binds an empty grid with a limit of 0.
        List<String> mzbl = data.clinicpic;
        // Each URL gets two separate ImageItem objects. images goes to the grid adapter and
        // imageListBig to the preview intent, so the two lists never share instances. For example,
        // 3 URLs give 3 items in each list and a count of 3.
        ArrayList<ImageItem> images = new ArrayList<>();
        ArrayList<ImageItem> imageListBig = new ArrayList<>();
        for (int p = 0; p < mzbl.size(); p++) {
            ImageItem imageItem = new ImageItem();
            imageItem.path = mzbl.get(p);
            images.add(imageItem);
            ImageItem imageItemBig = new ImageItem();
            imageItemBig.path = mzbl.get(p);
            imageListBig.add(imageItemBig);
        }
        initImagePicker(rcyMzbl, mzbl.size(), images, imageListBig);

        // The header and the grid are shown or hidden together, so an empty hospital list leaves
        // no empty titled section.
        List<String> cyxj = data.hospitalpic;
        if (CommentUtil.isEmpty(cyxj)) {
            textviewCyxj.setVisibility(View.GONE);
            rcyCyxj.setVisibility(View.GONE);
        } else {
            textviewCyxj.setVisibility(View.VISIBLE);
            rcyCyxj.setVisibility(View.VISIBLE);
            ArrayList<ImageItem> images2 = new ArrayList<>();
            ArrayList<ImageItem> imageListBig2 = new ArrayList<>();
            for (int p = 0; p < cyxj.size(); p++) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = cyxj.get(p);
                images2.add(imageItem);
                ImageItem imageItemBig = new ImageItem();
                imageItemBig.path = cyxj.get(p);
                imageListBig2.add(imageItemBig);
            }
            initImagePicker(rcyCyxj, cyxj.size(), images2, imageListBig2);
        }

        List<String> jcbg = data.inspectpic;
        if (CommentUtil.isEmpty(jcbg)) {
            rcyJcbg.setVisibility(View.GONE);
            textviewJcbg.setVisibility(View.GONE);
        } else {
            rcyJcbg.setVisibility(View.VISIBLE);
            textviewJcbg.setVisibility(View.VISIBLE);
            ArrayList<ImageItem> images3 = new ArrayList<>();
            ArrayList<ImageItem> imageListBig3 = new ArrayList<>();
            for (int p = 0; p < jcbg.size(); p++) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = jcbg.get(p);
                images3.add(imageItem);
                ImageItem imageItemBig = new ImageItem();
                imageItemBig.path = jcbg.get(p);
                imageListBig3.add(imageItemBig);
            }
            initImagePicker(rcyJcbg, jcbg.size(), images3, imageListBig3);

        }

        // medical goes straight to the adapter without an empty check, unlike the two image lists
        // above.
        ArrayList<RevisitMedicalModel> mMedical = data.medical;
        LinearLayoutManager manager2 = new LinearLayoutManager(getFragmentContext());
        rcyYwxx.setLayoutManager(manager2);
        RevisitRecordMedicineAdapter adapter2 = new RevisitRecordMedicineAdapter(getFragmentContext(), mMedical);
        rcyYwxx.setAdapter(adapter2);

    }

    /**
     * Sets the picker's options, with the selection limit equal to this gallery's image count, and
     * then builds the grid.
     */
    private void initImagePicker(RecyclerView rcyImg, int count, ArrayList<ImageItem> images, ArrayList<ImageItem> imageListBig) {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //是否允许裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(count);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
        initPowerImg(rcyImg, count, images, imageListBig);
    }

    private void initPowerImg(RecyclerView rcyImg, int count, ArrayList<ImageItem> images, ArrayList<ImageItem> imageListBig) {
        // count is given to the adapter along with the images, the same value as the picker's
        // selection limit.
        ImagePickerAdapter74 adapter = new ImagePickerAdapter74(getFragmentContext(), images, count);
        adapter.setOnItemClickListener(new ImagePickerAdapter74.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // images and imageListBig are built in the same order, so the tapped position also
                // indexes imageListBig. For example, tapping the third cell sends position 2,
                // which is the third URL.
                Intent intent = new Intent(getFragmentContext(), ImagePreviewDelActivity.class);
                intent.putExtra("key", "0");
                intent.putExtra("extra_image_items", imageListBig);
                intent.putExtra("selected_image_position", position);
                intent.putExtra("extra_from_items", true);
                startActivityForResult(intent, REQUEST_CODE_PREVIEW);
            }
        });
        // Four columns per row, so 6 images take two rows.
        rcyImg.setLayoutManager(new GridLayoutManager(getFragmentContext(), 4));
        rcyImg.setHasFixedSize(true);
        rcyImg.setAdapter(adapter);

    }
}
