/*
 * Shows the first selected image in a crop view, decoded at a reduced size, with the focus frame's
 * shape and size taken from ImagePicker. Confirming crops to the configured output size and writes
 * a PNG into the app cache. It then replaces the whole selection with that file and returns it
 * under result code 1004 with the extra_result_items key. Going back returns RESULT_CANCELED and
 * leaves the selection untouched.
 */
package com.talveno.imagepicker.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.talveno.imagepicker.ImagePicker;
import com.talveno.imagepicker.R;
import com.talveno.imagepicker.bean.ImageItem;
import com.talveno.imagepicker.view.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪选中的第一张图片，裁剪结果替换选择，以 1004 返回
 */
public class ImageCropActivity extends ImageBaseActivity implements View.OnClickListener {

    private CropImageView mCropImageView;
    private ImagePicker imagePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_crop);

        imagePicker = ImagePicker.getInstance();

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        mCropImageView = findViewById(R.id.cv_crop_image);

        mCropImageView.setFocusStyle(imagePicker.getStyle());
        mCropImageView.setFocusWidth(imagePicker.getFocusWidth());
        mCropImageView.setFocusHeight(imagePicker.getFocusHeight());

        // Requires at least one selected image; only the first one is cropped.
        String imagePath = imagePicker.getSelectedImages().get(0).path;
        //缩放图片，不超过屏幕大小
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the dimensions are read and no pixels are allocated.
        BitmapFactory.decodeFile(imagePath, options);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int inSampleSize = 1;
        // Doubles the sample size while halving again would still reach the screen size. For a
        // 4000x3000 image on a 1080x1920 screen: 4000/2=2000 ≥ 1080 gives 2; then 4000/4=1000 <
        // 1080 and 3000/4=750 < 1920, so it stops at 2 and decodes 2000x1500.
        while (options.outWidth / (inSampleSize * 2) >= displayMetrics.widthPixels
                || options.outHeight / (inSampleSize * 2) >= displayMetrics.heightPixels) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        // decodeFile returns null when the file is missing or cannot be decoded, so the screen
        // closes instead of showing an empty cropper.
        if (bitmap == null) {
            showToast(getString(R.string.picker_crop_failed));
            finish();
            return;
        }
        mCropImageView.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (id == R.id.btn_ok) {
            Bitmap cropped = mCropImageView.getCropBitmap(imagePicker.getOutPutX(), imagePicker.getOutPutY(), imagePicker.isSaveRectangle());
            File file = saveBitmap(cropped);
            if (file == null) {
                showToast(getString(R.string.picker_crop_failed));
                return;
            }
            ImageItem imageItem = new ImageItem();
            imageItem.name = file.getName();
            imageItem.path = file.getAbsolutePath();
            // A new list is swapped in, so lists handed out earlier keep the old selection, and
            // the cropped file becomes the only selected item.
            imagePicker.clearSelectedImages();
            imagePicker.addSelectedImageItem(0, imageItem, true);

            Intent intent = new Intent();
            intent.putExtra("extra_result_items", imagePicker.getSelectedImages());
            setResult(1004, intent);
            finish();
        }
    }

    private File saveBitmap(Bitmap bitmap) {
        if (bitmap == null) return null;
        File folder = new File(getCacheDir(), "cropTemp");
        if (!folder.exists()) folder.mkdirs();
        // A millisecond timestamp gives each crop its own name unless two are saved within the
        // same millisecond.
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }
}
