/*
 * Pages through a list of images and shows the page position, a checkbox bound to the shared
 * selection on ImagePicker, and a complete button with the selected count. Every page change or
 * checkbox tap reruns updateViews, so the title, tick and button follow the selection. Completing
 * returns the live selection with 1004. Back returns 1005 with the isOrigin flag exactly as it was
 * received, because nothing on this screen changes it.
 */
package com.talveno.imagepicker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talveno.imagepicker.DataHolder;
import com.talveno.imagepicker.ImagePicker;
import com.talveno.imagepicker.R;
import com.talveno.imagepicker.adapter.ImagePageAdapter;
import com.talveno.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * 选择时的大图预览，可以勾选或取消当前图片
 * 完成以 1004 带回选中的图片，返回以 1005 带回是否原图
 */
public class ImagePreviewActivity extends ImageBaseActivity implements View.OnClickListener {

    private ImagePicker imagePicker;
    private ArrayList<ImageItem> mImageItems;
    private int mCurrentPosition;
    private boolean isOrigin;

    private TextView mTitleCount;
    private CheckBox mCbCheck;
    private Button mBtnOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);

        imagePicker = ImagePicker.getInstance();
        mCurrentPosition = getIntent().getIntExtra("selected_image_position", 0);
        isOrigin = getIntent().getBooleanExtra("isOrigin", false);
        // Without this flag, the list is taken by reference from DataHolder, so it must have been
        // saved under that key before this screen starts.
        if (getIntent().getBooleanExtra("extra_from_items", false)) {
            //预览已选的图片，复制一份，取消勾选时不影响翻页
            mImageItems = new ArrayList<>((ArrayList<ImageItem>) getIntent().getSerializableExtra("extra_image_items"));
        } else {
            //预览当前文件夹，列表太大不走 Intent
            mImageItems = (ArrayList<ImageItem>) DataHolder.getInstance().retrieve("dh_current_image_folder_items");
        }
        // Missing data falls back to an empty list, so the pager and updateViews still work.
        if (mImageItems == null) mImageItems = new ArrayList<>();
        // Out-of-range start positions reset to 0; for example, 5 with 3 images opens the first
        // page.
        if (mCurrentPosition < 0 || mCurrentPosition >= mImageItems.size()) mCurrentPosition = 0;

        findViewById(R.id.btn_back).setOnClickListener(this);
        mTitleCount = findViewById(R.id.tv_des);
        mBtnOk = findViewById(R.id.btn_ok);
        mBtnOk.setOnClickListener(this);
        mCbCheck = findViewById(R.id.cb_check);
        mCbCheck.setOnClickListener(this);
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new ImagePageAdapter(this, mImageItems));
        viewPager.setCurrentItem(mCurrentPosition, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                updateViews();
            }
        });
        updateViews();
    }

    private void updateViews() {
        if (mImageItems.isEmpty()) {
            mTitleCount.setText("");
            // With no images there is nothing to tick, so the checkbox is disabled.
            mCbCheck.setEnabled(false);
        } else {
            // Shown one-based; for example, index 0 of 12 images reads as 1 of 12.
            mTitleCount.setText(getString(R.string.picker_preview_image_count, mCurrentPosition + 1, mImageItems.size()));
            mCbCheck.setChecked(imagePicker.isSelect(mImageItems.get(mCurrentPosition)));
        }
        int selectCount = imagePicker.getSelectImageCount();
        if (selectCount > 0) {
            mBtnOk.setText(getString(R.string.select_complete, selectCount, imagePicker.getSelectLimit()));
        } else {
            mBtnOk.setText(getString(R.string.complete));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cb_check) {
            ImageItem imageItem = mImageItems.get(mCurrentPosition);
            int selectLimit = imagePicker.getSelectLimit();
            // Same limit rule as the grid: the checkbox has already toggled, so a tick at the
            // limit is reverted.
            if (mCbCheck.isChecked() && imagePicker.getSelectImageCount() >= selectLimit) {
                showToast(getString(R.string.picker_select_limit, selectLimit));
                mCbCheck.setChecked(false);
            } else {
                imagePicker.addSelectedImageItem(mCurrentPosition, imageItem, mCbCheck.isChecked());
            }
            updateViews();
        } else if (id == R.id.btn_ok) {
            //一张都没勾选时，完成即选中当前这张
            if (imagePicker.getSelectImageCount() == 0 && !mImageItems.isEmpty()) {
                // Adding through ImagePicker notifies its listeners, passing the preview position.
                imagePicker.addSelectedImageItem(mCurrentPosition, mImageItems.get(mCurrentPosition), true);
            }
            Intent intent = new Intent();
            // The extra holds the live selection list, which the Intent serializes into the
            // result.
            intent.putExtra("extra_result_items", imagePicker.getSelectedImages());
            setResult(1004, intent);
            finish();
        } else if (id == R.id.btn_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("isOrigin", isOrigin);
        setResult(1005, intent);
        finish();
    }
}
