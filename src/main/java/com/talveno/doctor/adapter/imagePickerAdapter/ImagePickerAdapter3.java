/*
 * Subclass of ImagePickerAdapter that only forwards its constructor arguments, so the grid, add
 * cell and click reporting are all inherited unchanged.
 */
package com.talveno.doctor.adapter.imagePickerAdapter;

import android.content.Context;

import com.talveno.imagepicker.bean.ImageItem;

import java.util.List;

/**
 * 头像：只有一张，点哪一格都是重新选择
 */
public class ImagePickerAdapter3 extends ImagePickerAdapter {

    public ImagePickerAdapter3(Context mContext, List<ImageItem> data, int maxImgCount) {
        super(mContext, data, maxImgCount);
    }
}
