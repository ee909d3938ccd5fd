/*
 * Lets the host app supply its own image loading; the adapters call displayImage with a target
 * width and height in pixels.
 */
package com.talveno.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/**
 * 图片加载器，由使用方实现后交给 ImagePicker
 */
public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
