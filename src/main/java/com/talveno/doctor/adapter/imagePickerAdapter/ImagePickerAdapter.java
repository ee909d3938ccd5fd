/*
 * Editable image grid backed by a private copy of the caller's list. When the list is below
 * maxImgCount, setImages appends a blank ImageItem as the add cell and sets isAdded. getImages
 * strips that cell off again. Each holder's bind chooses between image mode and add mode and
 * stores the position its click will report.
 */
package com.talveno.doctor.adapter.imagePickerAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talveno.doctor.R;
import com.talveno.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传图片的网格：已有的图片，不满 maxImgCount 时最后多一格“添加”，点它回调的位置是 -1
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {
    private static final int IMAGE_ITEM_ADD = -1;

    private int maxImgCount;
    private Context mContext;
    private List<ImageItem> mData;
    private OnRecyclerViewItemClickListener listener;
    private boolean isAdded;   //是否额外添加了最后一个图片

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public ImagePickerAdapter(Context mContext, List<ImageItem> data, int maxImgCount) {
        this.mContext = mContext;
        this.maxImgCount = maxImgCount;
        // maxImgCount is assigned before this call because setImages reads it to decide on the add
        // cell.
        setImages(data);
    }

    public void setImages(List<ImageItem> data) {
        // Copied, so adding the placeholder never changes the caller's list; a null data makes the
        // ArrayList constructor throw.
        mData = new ArrayList<>(data);
        // With maxImgCount 9, 3 images give 4 cells with the last one as the add cell, while 9
        // images give 9 cells and no add cell.
        if (mData.size() < maxImgCount) {
            mData.add(new ImageItem());
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    /**
     * 不含“添加”那一格
     */
    public List<ImageItem> getImages() {
        // Drops the last element only when it is the add placeholder; in both cases a new list is
        // returned, so callers cannot change mData through it.
        if (isAdded) return new ArrayList<>(mData.subList(0, mData.size() - 1));
        return new ArrayList<>(mData);
    }

    @NonNull
    @Override
    public SelectedPicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_item_image_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // Includes the add cell when there is one.
        return mData.size();
    }

    class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView ivImg;
        private TextView tvAdd;
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvAdd = itemView.findViewById(R.id.tv_add);
        }

        public void bind(int position) {
            // The holder itself is the listener; onClick reports clickPosition as set here, not
            // the live adapter position.
            itemView.setOnClickListener(this);
            // Only the final cell, and only while isAdded is true, becomes the add button.
            if (isAdded && position == getItemCount() - 1) {
                ivImg.setVisibility(View.GONE);
                tvAdd.setVisibility(View.VISIBLE);
                clickPosition = IMAGE_ITEM_ADD;
            } else {
                ivImg.setVisibility(View.VISIBLE);
                tvAdd.setVisibility(View.GONE);
                Glide.with(mContext).load(mData.get(position).path).into(ivImg);
                // An image cell reports its own index, which is also its index in getImages,
                // because the add cell always comes last.
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) listener.onItemClick(v, clickPosition);
        }
    }
}
