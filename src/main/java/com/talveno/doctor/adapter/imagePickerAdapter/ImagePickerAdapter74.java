/*
 * Subclass of ImagePickerAdapter2 that only forwards its constructor, so it keeps that capped
 * read-only grid and its click reporting unchanged.
 */
package com.talveno.doctor.adapter.imagePickerAdapter;

import android.content.Context;

import com.talveno.imagepicker.bean.ImageItem;

import java.util.List;

/**
 * 复诊病历里的图片网格，只看不改
 */
public class ImagePickerAdapter74 extends ImagePickerAdapter2 {

    public ImagePickerAdapter74(Context mContext, List<ImageItem> data, int maxImgCount) {
        super(mContext, data, maxImgCount);
    }
}
