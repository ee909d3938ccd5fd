/*
 * Adapts a list of image folders for a list widget, showing each folder's name, image count and
 * cover thumbnail, with a check mark on one selected row. Thumbnails go through the ImageLoader
 * set on the shared ImagePicker and are sized to a quarter of the screen width. A null folder list
 * becomes an empty one. setSelectIndex moves the mark and redraws only when the index changes.
 */
package com.talveno.imagepicker.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talveno.imagepicker.ImagePicker;
import com.talveno.imagepicker.R;
import com.talveno.imagepicker.bean.ImageFolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片文件夹列表
 */
public class ImageFolderAdapter extends BaseAdapter {

    private ImagePicker imagePicker;
    private Activity mActivity;
    private LayoutInflater mInflater;
    private int mImageSize;
    private List<ImageFolder> imageFolders;
    /**
     * Row that shows the check mark; it starts at 0, which is the all-images entry when the list
     * comes from ImageDataSource.
     */
    private int lastSelected = 0;

    public ImageFolderAdapter(Activity activity, List<ImageFolder> folders) {
        mActivity = activity;
        imageFolders = folders == null ? new ArrayList<ImageFolder>() : folders;
        imagePicker = ImagePicker.getInstance();
        // Side of the square thumbnail; for example, a 1080 px wide screen gives 270 px.
        mImageSize = activity.getResources().getDisplayMetrics().widthPixels / 4;
        mInflater = LayoutInflater.from(activity);
    }

    public void refreshData(List<ImageFolder> folders) {
        imageFolders = folders == null ? new ArrayList<ImageFolder>() : folders;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return imageFolders.size();
    }

    @Override
    public ImageFolder getItem(int position) {
        return imageFolders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows carry their ViewHolder as the view tag, which the ViewHolder constructor
        // sets.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_folder_list_item, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ImageFolder folder = getItem(position);
        holder.folderName.setText(folder.name);
        holder.imageCount.setText(mActivity.getString(R.string.picker_folder_image_count, folder.images.size()));
        // Requires setImageLoader on ImagePicker beforehand, and each folder needs a non-null
        // cover and image list, as ImageDataSource builds them.
        imagePicker.getImageLoader().displayImage(mActivity, folder.cover.path, holder.cover, mImageSize, mImageSize);
        holder.folderCheck.setVisibility(lastSelected == position ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    public void setSelectIndex(int i) {
        if (lastSelected == i) return;
        lastSelected = i;
        notifyDataSetChanged();
    }

    public int getSelectIndex() {
        return lastSelected;
    }

    private static class ViewHolder {
        ImageView cover;
        TextView folderName;
        TextView imageCount;
        TextView folderCheck;

        ViewHolder(View view) {
            cover = view.findViewById(R.id.iv_cover);
            folderName = view.findViewById(R.id.tv_folder_name);
            imageCount = view.findViewById(R.id.tv_image_count);
            folderCheck = view.findViewById(R.id.tv_folder_check);
            view.setTag(this);
        }
    }
}
