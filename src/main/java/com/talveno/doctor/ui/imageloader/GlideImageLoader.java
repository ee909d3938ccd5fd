/*
 * Adapts the image picker's ImageLoader interface to Glide: displayImage loads a local file path
 * into the given ImageView and shows the default image while loading and on error, while
 * clearMemoryCache does nothing.
 */
package com.talveno.doctor.ui.imageloader;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talveno.doctor.R;
import com.talveno.imagepicker.loader.ImageLoader;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // The width and height arguments are not passed to Glide, so sizing is left to Glide and
        // the ImageView.
        Glide.with(activity) // 传入Activity
                .load(Uri.fromFile(new File(path))) // 传入图片路径
                .error(R.mipmap.default_image)
                .placeholder(R.mipmap.default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL) // 缓存所有版本的图片
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
