// Stand-in for NineGridView (com.lzy.ninegrid) NineGridViewClickAdapter: opens the images large in a full-screen preview.
package com.lzy.ninegrid.preview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.lzy.ninegrid.ImageInfo;

import java.util.List;

public class NineGridViewClickAdapter {

    public static void intoBigImg(Context context, ImageView imageView, List<ImageInfo> imageInfo) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        HorizontalScrollView scroller = new HorizontalScrollView(context);
        scroller.setBackgroundColor(Color.BLACK);
        scroller.setFillViewport(true);
        LinearLayout pages = new LinearLayout(context);
        scroller.addView(pages);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        for (int i = 0; i < imageInfo.size(); i++) {
            ImageInfo info = imageInfo.get(i);
            ImageView page = new ImageView(context);
            page.setScaleType(ImageView.ScaleType.FIT_CENTER);
            page.setOnClickListener(v -> dialog.dismiss());
            pages.addView(page, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(context)
                    .load(info.getBigImageUrl())
                    .thumbnail(Glide.with(context).load(info.getThumbnailUrl()))
                    .placeholder(i == 0 ? imageView.getDrawable() : null)
                    .into(page);
        }
        dialog.setContentView(scroller);
        dialog.show();
    }
}
