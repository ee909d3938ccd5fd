/*
 * Holds one shared instance with the picking options (mode, limit, crop size and shape, camera
 * cell, image loader) and the state of the current pick: the folder list, the chosen folder
 * position and the selected images. Screens read options through the getters and change the
 * selection through addSelectedImageItem, which notifies every registered listener. Calling clear
 * drops the folders, the selection and the listeners before a new pick. takePicture creates the
 * output file and keeps it for getTakeImageFile, and galleryAddPic asks the media scanner to index
 * such a file.
 */
package com.talveno.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.talveno.imagepicker.bean.ImageFolder;
import com.talveno.imagepicker.bean.ImageItem;
import com.talveno.imagepicker.loader.ImageLoader;
import com.talveno.imagepicker.view.CropImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 图片选择的全局设置与当前选择状态，整个应用共用一个实例
 */
public class ImagePicker {

    private static ImagePicker mInstance;

    private boolean multiMode = true;    //图片选择模式
    private int selectLimit = 9;         //最大选择图片数量
    private boolean crop = true;         //裁剪
    private boolean showCamera = true;   //显示相机
    private boolean isSaveRectangle = false;  //裁剪后的图片是否是矩形，否者跟随裁剪框的形状
    private int outPutX = 800;           //裁剪保存宽度
    private int outPutY = 800;           //裁剪保存高度
    private int focusWidth = 280;        //焦点框的宽度
    private int focusHeight = 280;       //焦点框的高度
    private ImageLoader imageLoader;     //图片加载器
    private CropImageView.Style style = CropImageView.Style.RECTANGLE; //裁剪框的形状
    /**
     * Set by takePicture before the camera starts; null until the first successful call.
     */
    private File takeImageFile;

    private ArrayList<ImageItem> mSelectedImages = new ArrayList<>();   //选中的图片集合
    private List<ImageFolder> mImageFolders;      //所有的图片文件夹
    /**
     * Index into mImageFolders; 0 is the all-images entry that ImageDataSource puts first.
     */
    private int mCurrentImageFolderPosition = 0;  //当前选中的文件夹位置 0表示所有图片
    private List<OnImageSelectedListener> mImageSelectedListeners;          // 图片选中的监听回调

    /**
     * Creates the single instance on the first call; every later call returns the same object, so
     * settings persist across screens.
     */
    public static ImagePicker getInstance() {
        if (mInstance == null) {
            synchronized (ImagePicker.class) {
                if (mInstance == null) {
                    mInstance = new ImagePicker();
                }
            }
        }
        return mInstance;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    /**
     * No range check here. The adapters compare the selected count with >=, so a limit of 0 blocks
     * every checkbox selection (0 >= 0).
     */
    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public boolean isCrop() {
        return crop;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public boolean isSaveRectangle() {
        return isSaveRectangle;
    }

    public void setSaveRectangle(boolean isSaveRectangle) {
        this.isSaveRectangle = isSaveRectangle;
    }

    public int getOutPutX() {
        return outPutX;
    }

    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public int getOutPutY() {
        return outPutY;
    }

    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }

    public int getFocusWidth() {
        return focusWidth;
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public int getFocusHeight() {
        return focusHeight;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public File getTakeImageFile() {
        return takeImageFile;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public CropImageView.Style getStyle() {
        return style;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    public List<ImageFolder> getImageFolders() {
        return mImageFolders;
    }

    public void setImageFolders(List<ImageFolder> imageFolders) {
        mImageFolders = imageFolders;
    }

    public int getCurrentImageFolderPosition() {
        return mCurrentImageFolderPosition;
    }

    public void setCurrentImageFolderPosition(int mCurrentSelectedImageSetPosition) {
        mCurrentImageFolderPosition = mCurrentSelectedImageSetPosition;
    }

    /**
     * Needs setImageFolders first, because mImageFolders is null after clear, and the position
     * must lie within the list.
     */
    public ArrayList<ImageItem> getCurrentImageFolderItems() {
        return mImageFolders.get(mCurrentImageFolderPosition).images;
    }

    /**
     * contains uses ImageItem.equals, so a different object with the same path counts as selected.
     */
    public boolean isSelect(ImageItem item) {
        return mSelectedImages.contains(item);
    }

    public int getSelectImageCount() {
        return mSelectedImages.size();
    }

    /**
     * Returns the live list, so callers that keep it see later adds and removes until
     * clearSelectedImages or clear swaps in a new list.
     */
    public ArrayList<ImageItem> getSelectedImages() {
        return mSelectedImages;
    }

    /**
     * 换成新的集合，已经返回给调用方的结果不受影响
     */
    public void clearSelectedImages() {
        mSelectedImages = new ArrayList<>();
    }

    /**
     * 清空选择状态、文件夹和监听，开始新的一次选择
     */
    public void clear() {
        // Listeners are dropped here, so screens must register again after a clear.
        if (mImageSelectedListeners != null) {
            mImageSelectedListeners.clear();
            mImageSelectedListeners = null;
        }
        mSelectedImages = new ArrayList<>();
        mImageFolders = null;
        mCurrentImageFolderPosition = 0;
    }

    /**
     * 拍照的方法
     */
    public void takePicture(Activity activity, int requestCode) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Shows a toast and returns when no app can handle the capture intent; takeImageFile keeps
        // its previous value.
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) == null) {
            Toast.makeText(activity, R.string.picker_no_camera, Toast.LENGTH_SHORT).show();
            return;
        }
        // App-specific pictures directory; getExternalFilesDir returns null when external storage
        // is unavailable.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            Toast.makeText(activity, "外部存储不可用，无法拍照", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!dir.exists()) dir.mkdirs();
        // File names have second resolution, so two shots taken within the same second get the
        // same name.
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        takeImageFile = new File(dir, "IMG_" + name + ".jpg");
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 7.0 以后不能把 file:// 交给其他应用，要经过 FileProvider
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", takeImageFile);
            // The authority built above must match a FileProvider declared in the manifest, and
            // these flags let the camera app write the photo through the content URI.
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(takeImageFile);
        }
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The result arrives in the calling activity's onActivityResult with requestCode. The
        // photo is written to takeImageFile rather than returned in the result data.
        activity.startActivityForResult(takePictureIntent, requestCode);
    }

    /**
     * 扫描图片，让拍的照片出现在相册里
     */
    public static void galleryAddPic(Context context, File file) {
        // Null MIME types let the scanner infer the type. No completion callback is registered, so
        // the scan runs asynchronously.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    /**
     * 图片选中的监听
     */
    public interface OnImageSelectedListener {
        void onImageSelected(int position, ImageItem item, boolean isAdd);
    }

    public void addOnImageSelectedListener(OnImageSelectedListener l) {
        // The list is created on first use, and adding the same listener twice makes it fire
        // twice.
        if (mImageSelectedListeners == null) mImageSelectedListeners = new ArrayList<>();
        mImageSelectedListeners.add(l);
    }

    public void removeOnImageSelectedListener(OnImageSelectedListener l) {
        if (mImageSelectedListeners == null) return;
        mImageSelectedListeners.remove(l);
    }

    /**
     * isAdd false removes the item, matched by path equality. Adding checks neither duplicates nor
     * the limit; the callers check the limit beforehand.
     */
    public void addSelectedImageItem(int position, ImageItem item, boolean isAdd) {
        if (isAdd) mSelectedImages.add(item);
        else mSelectedImages.remove(item);
        notifyImageSelectedChanged(position, item, isAdd);
    }

    private void notifyImageSelectedChanged(int position, ImageItem item, boolean isAdd) {
        if (mImageSelectedListeners == null) return;
        // Iterates over a copy so a listener can add or remove listeners during its callback
        // without a ConcurrentModificationException.
        for (OnImageSelectedListener l : new ArrayList<>(mImageSelectedListeners)) {
            l.onImageSelected(position, item, isAdd);
        }
    }
}
