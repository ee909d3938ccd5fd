/*
 * Feeds a RecyclerView grid of image thumbnails, with a camera cell at position 0 when ImagePicker
 * shows the camera. In that case adapter positions are shifted by one, and getItem maps a position
 * back to a list index. Thumbnail taps go to an outside click listener, while checkbox taps change
 * the shared selection on ImagePicker within its limit. The camera cell requests camera permission
 * if it is missing and otherwise starts the capture. The hosting activity must be an
 * ImageBaseActivity, because the permission check and the toast are called on it through a cast.
 */
package com.talveno.imagepicker.adapter;

import android.Manifest;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talveno.imagepicker.ImagePicker;
import com.talveno.imagepicker.R;
import com.talveno.imagepicker.bean.ImageItem;
import com.talveno.imagepicker.ui.ImageBaseActivity;
import com.talveno.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;

/**
 * 图片网格，显示相机时第一格是拍照
 */
public class ImageRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_TYPE_CAMERA = 0;  //第一个条目是相机
    private static final int ITEM_TYPE_NORMAL = 1;  //第一个条目不是相机

    private ImagePicker imagePicker;
    private Activity mActivity;
    private ArrayList<ImageItem> images;       //当前需要显示的所有的图片数据
    private int mImageSize;                    //每个条目的大小
    private OnImageItemClickListener listener; //图片被点击的监听

    public ImageRecyclerAdapter(Activity activity, ArrayList<ImageItem> images) {
        this.mActivity = activity;
        this.images = images == null ? new ArrayList<ImageItem>() : images;
        // Cells are a third of the screen width; for example, 1080 px gives 360 px thumbnails.
        mImageSize = activity.getResources().getDisplayMetrics().widthPixels / 3;
        imagePicker = ImagePicker.getInstance();
    }

    public void setOnImageItemClickListener(OnImageItemClickListener listener) {
        this.listener = listener;
    }

    public void refreshData(ArrayList<ImageItem> images) {
        this.images = images == null ? new ArrayList<ImageItem>() : images;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        if (viewType == ITEM_TYPE_CAMERA) {
            return new CameraViewHolder(inflater.inflate(R.layout.adapter_camera_item, parent, false));
        }
        return new ImageViewHolder(inflater.inflate(R.layout.adapter_image_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CameraViewHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When permission is missing, this tap only requests it, and no capture starts
                    // from this click.
                    if (!((ImageBaseActivity) mActivity).checkPermission(Manifest.permission.CAMERA)) {
                        ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, ImageGridActivity.REQUEST_PERMISSION_CAMERA);
                    } else {
                        // 1001 is passed through as the request code for onActivityResult.
                        imagePicker.takePicture(mActivity, 1001);
                    }
                }
            });
        } else {
            ((ImageViewHolder) holder).bind(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With the camera shown, position 0 is the camera cell and every later position is an
        // image.
        return imagePicker.isShowCamera() && position == 0 ? ITEM_TYPE_CAMERA : ITEM_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // One extra cell for the camera; for example, 10 images give 11 items.
        return imagePicker.isShowCamera() ? images.size() + 1 : images.size();
    }

    private ImageItem getItem(int position) {
        // Shifts by one when the camera occupies position 0, so adapter position 3 maps to images
        // index 2.
        return images.get(imagePicker.isShowCamera() ? position - 1 : position);
    }

    private class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView ivThumb;
        CheckBox cbCheck;

        ImageViewHolder(View itemView) {
            super(itemView);
            ivThumb = itemView.findViewById(R.id.iv_thumb);
            cbCheck = itemView.findViewById(R.id.cb_check);
        }

        void bind(final int position) {
            final ImageItem imageItem = getItem(position);
            ivThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position passed out is the adapter position, which includes the camera
                    // offset when the camera is shown.
                    if (listener != null) listener.onImageItemClick(itemView, imageItem, position);
                }
            });
            cbCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int selectLimit = imagePicker.getSelectLimit();
                    // The checkbox has already toggled when onClick runs, so isChecked means the
                    // user is trying to add. At the limit the tick is undone and the selection is
                    // left unchanged; for example, with a limit of 9 and 9 selected, a tenth is
                    // rejected.
                    if (cbCheck.isChecked() && imagePicker.getSelectImageCount() >= selectLimit) {
                        ((ImageBaseActivity) mActivity).showToast(mActivity.getString(R.string.picker_select_limit, selectLimit));
                        cbCheck.setChecked(false);
                    } else {
                        // Unchecking always goes through, so removing still works at the limit.
                        imagePicker.addSelectedImageItem(position, imageItem, cbCheck.isChecked());
                    }
                }
            });
            //根据是否多选，显示或隐藏checkbox
            if (imagePicker.isMultiMode()) {
                cbCheck.setVisibility(View.VISIBLE);
                // Recycled holders are reset from the shared selection, so a reused cell does not
                // keep the previous image's tick.
                cbCheck.setChecked(imagePicker.isSelect(imageItem));
            } else {
                cbCheck.setVisibility(View.GONE);
            }
            imagePicker.getImageLoader().displayImage(mActivity, imageItem.path, ivThumb, mImageSize, mImageSize); //显示图片
        }
    }

    private static class CameraViewHolder extends RecyclerView.ViewHolder {
        CameraViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnImageItemClickListener {
        void onImageItemClick(View view, ImageItem imageItem, int position);
    }
}
