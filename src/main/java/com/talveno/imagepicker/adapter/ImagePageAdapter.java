/*
 * Supplies the preview pager with one ImageView per ImageItem, each loaded by Glide from the
 * item's path, whether local or remote. Page views are created on demand and removed when the
 * pager destroys them. Because getItemPosition returns POSITION_NONE, every page is rebuilt after
 * setData, so a new list never shows stale images.
 */
package com.talveno.imagepicker.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.talveno.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * 预览界面每页一张大图，本地路径和网络地址都可以
 */
public class ImagePageAdapter extends PagerAdapter {

    private Activity mActivity;
    private ArrayList<ImageItem> images;

    public ImagePageAdapter(Activity activity, ArrayList<ImageItem> images) {
        this.mActivity = activity;
        this.images = images;
    }

    public void setData(ArrayList<ImageItem> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(mActivity);
        // FIT_CENTER keeps the whole picture visible at its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(mActivity).load(images.get(position).path).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the page object, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
