/*
 * Read-only image grid over the caller's list, which is held by reference. getItemCount caps the
 * rows at maxImgCount, so with 12 images and a cap of 9 only the first 9 are bound. A click
 * reports the row's index into that list.
 */
package com.talveno.doctor.adapter.imagePickerAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talveno.doctor.R;
import com.talveno.imagepicker.bean.ImageItem;

import java.util.List;

/**
 * 只看不改的图片网格，最多显示 maxImgCount 张，点击回调所在位置
 */
public class ImagePickerAdapter2 extends RecyclerView.Adapter<ImagePickerAdapter2.PicViewHolder> {
    private int maxImgCount;
    private Context mContext;
    private List<ImageItem> mData;
    private OnRecyclerViewItemClickListener listener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public ImagePickerAdapter2(Context mContext, List<ImageItem> data, int maxImgCount) {
        this.mContext = mContext;
        // Not copied, so changes the caller makes to the list show up once the adapter is
        // notified.
        this.mData = data;
        this.maxImgCount = maxImgCount;
    }

    @NonNull
    @Override
    public PicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PicViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_item_image_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PicViewHolder holder, final int position) {
        Glide.with(mContext).load(mData.get(position).path).into(holder.ivImg);
        // A new listener is made on each bind and captures the position at that moment, so the
        // reported index is only as current as the row's last bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Takes the smaller of list size and cap: 3 images with a cap of 9 give 3 rows.
        return Math.min(mData.size(), maxImgCount);
    }

    static class PicViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;

        PicViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
        }
    }
}
