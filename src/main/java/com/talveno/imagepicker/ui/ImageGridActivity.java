/*
 * Shows the device's images in a three-column grid, one folder at a time, and returns the chosen
 * items to the calling screen under result code 1004. onCreate resets the shared ImagePicker and
 * registers for its selection callbacks. It then asks for storage permission, and for camera
 * permission when launched to shoot directly, and starts an ImageDataSource scan whose result
 * arrives in onImagesLoaded. That method caches the folders and fills the grid with the first
 * folder. Taps reach onImageItemClick, which opens the preview in multi mode or selects one item
 * and then crops or finishes. Camera, crop and preview results come back through onActivityResult.
 * The cached mImageFolders, the ImagePicker folder list and a DataHolder entry act as fallbacks
 * for one another when the grid is rebuilt after preview.
 */
package com.talveno.imagepicker.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talveno.imagepicker.DataHolder;
import com.talveno.imagepicker.ImageDataSource;
import com.talveno.imagepicker.ImagePicker;
import com.talveno.imagepicker.R;
import com.talveno.imagepicker.adapter.ImageFolderAdapter;
import com.talveno.imagepicker.adapter.ImageRecyclerAdapter;
import com.talveno.imagepicker.bean.ImageFolder;
import com.talveno.imagepicker.bean.ImageItem;
import com.talveno.imagepicker.util.BitmapUtil;
import com.talveno.imagepicker.view.FolderPopUpWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends ImageBaseActivity implements ImageDataSource.OnImagesLoadedListener, ImageRecyclerAdapter.OnImageItemClickListener, ImagePicker.OnImageSelectedListener, View.OnClickListener {
    private static final String TAG = "ImageGridDebug";
    /**
     * Intent extra key; when its boolean value is true, onCreate opens the camera right away
     * instead of waiting for the user.
     */
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";
    /**
     * Request codes for ActivityCompat.requestPermissions; onRequestPermissionsResult tells the
     * two requests apart by these values.
     */
    public static final int REQUEST_PERMISSION_STORAGE = 0x01;
    public static final int REQUEST_PERMISSION_CAMERA = 0x02;

    private ImagePicker imagePicker;

    /**
     * Set from the EXTRAS_TAKE_PICKERS extra; onActivityResult reads it to finish the screen when
     * a result comes back with no data and matches neither the camera nor the preview case.
     */
    private boolean directPhoto = false; // 默认不是直接开启相机

    private RecyclerView mRecyclerView;
    private View mFooterBar;
    private Button mBtnOk;
    private Button mBtnDir;
    private Button mBtnPre;
    private GridView mGridView;

    private FolderPopUpWindow mFolderPopupWindow;
    private ImageFolderAdapter mImageFolderAdapter;
    private ImageRecyclerAdapter mRecyclerAdapter;
    /**
     * Sent to the preview screen and overwritten from its "isOrigin" extra when the preview
     * returns with result code 1005.
     */
    private boolean isOrigin = false;  // 是否选中原图
    /**
     * Private copy of the last non-empty folder list. onImagesLoaded never replaces a non-empty
     * cache with an empty result, so this list survives a rescan that finds nothing.
     */
    private List<ImageFolder> mImageFolders; // 缓存图片文件夹列表，避免被清空

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups would return
        // null.
        setContentView(R.layout.activity_image_grid);

        Log.d(TAG, "onCreate: savedInstanceState=" + (savedInstanceState != null));

        imagePicker = ImagePicker.getInstance();
        Log.d(TAG, "onCreate: before clear, imageFolders=" + (imagePicker.getImageFolders() != null ? imagePicker.getImageFolders().size() : "null"));
        // Clears the picker's state before this screen registers as a listener, so selections from
        // an earlier session do not carry over into the buttons or grid.
        imagePicker.clear();
        Log.d(TAG, "onCreate: after clear");
        imagePicker.addOnImageSelectedListener(this);

        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            directPhoto = intent.getBooleanExtra(EXTRAS_TAKE_PICKERS, false); // 默认不是直接开启相机
            if (directPhoto) {
                // 判断权限
                if (!checkPermission(Manifest.permission.CAMERA)) {
                    // 没有就申请权限
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
                } else {
                    // Request code 1001 is the value onActivityResult checks to recognise a
                    // returning camera shot.
                    imagePicker.takePicture(this, 1001);
                }
            }
        }

        mRecyclerView = findViewById(R.id.recycler);

        findViewById(R.id.btn_back).setOnClickListener(this);
        mBtnOk = findViewById(R.id.btn_ok);
        mBtnOk.setOnClickListener(this);
        mBtnDir = findViewById(R.id.btn_dir);
        mBtnDir.setOnClickListener(this);
        mBtnPre = findViewById(R.id.btn_preview);
        mBtnPre.setOnClickListener(this);
        mGridView = findViewById(R.id.gridview);
        mFooterBar = findViewById(R.id.footer_bar);

        // 单选不需要显示图片勾选序号，因此移除预览与确定按钮
        if (imagePicker.isMultiMode()) {
            mBtnOk.setVisibility(View.VISIBLE);
            mBtnPre.setVisibility(View.VISIBLE);
        } else {
            mBtnOk.setVisibility(View.GONE);
            mBtnPre.setVisibility(View.GONE);
        }

        // 初始化图片文件夹Adapter
        mImageFolderAdapter = new ImageFolderAdapter(this, null);
        // 初始化图片listAdapter
        mRecyclerAdapter = new ImageRecyclerAdapter(this, null);

        // Runs only after mRecyclerAdapter exists, because onImageSelected asks it for its item
        // count. The null item simply triggers the initial button update and an adapter refresh.
        onImageSelected(0, null, false);

        // 读取本地图片
        if (!checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Without the permission, the scan starts later from onRequestPermissionsResult once
            // the user grants it.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_STORAGE);
        } else {
            // The scan reports back asynchronously through onImagesLoaded, since this activity is
            // passed as the listener.
            new ImageDataSource(this, null, this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_STORAGE) {
            // Each request asks for a single permission, so only the first entry of grantResults
            // is checked; an empty array, as after a cancelled dialog, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                new ImageDataSource(this, null, this);
            } else {
                showToast("权限被禁止，无法选择本地图片");
            }
        } else if (requestCode == REQUEST_PERMISSION_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                imagePicker.takePicture(this, 1001);
            } else {
                showToast("权限被禁止，无法打开相机");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // ImagePicker is obtained through getInstance and holds this listener from onCreate.
        // Removing it here stops selection callbacks from reaching a destroyed activity.
        imagePicker.removeOnImageSelectedListener(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_ok) {
            Intent intent = new Intent();
            // The selected list is handed back under "extra_result_items" with result code 1004,
            // the same pair the single-select and camera paths use.
            intent.putExtra("extra_result_items", imagePicker.getSelectedImages());
            setResult(1004, intent);  //多选不允许裁剪，返回数据
            finish();
        } else if (id == R.id.btn_dir) {
            // mImageFolders stays null until a scan delivers a non-empty result, so the folder
            // list cannot open before then.
            if (mImageFolders == null) {
                Log.i("ImageGridActivity", "您的手机没有图片");
                return;
            }
            // A new popup is built on every tap and given the latest cached folders before it is
            // shown.
            createPopupFolderList();
            mImageFolderAdapter.refreshData(mImageFolders);  //刷新数据

            if (mFolderPopupWindow.isShowing()) {
                mFolderPopupWindow.dismiss();
            } else {
                mFolderPopupWindow.showAtLocation(mFooterBar, Gravity.NO_GRAVITY, 0, 0);
                int index = mImageFolderAdapter.getSelectIndex();
                // Shifts the highlighted folder back by one when it is not the first. For example,
                // a select index of 3 gives setSelection(2), while 0 stays 0.
                index = index == 0 ? index : index - 1;
                mFolderPopupWindow.setSelection(index);
            }
        } else if (id == R.id.btn_preview) {
            Intent intent = new Intent(ImageGridActivity.this, ImagePreviewActivity.class);
            intent.putExtra("selected_image_position", 0);
            intent.putExtra("extra_image_items", imagePicker.getSelectedImages());
            intent.putExtra("isOrigin", isOrigin);
            intent.putExtra("extra_from_items", true);
            // Request code 1003 marks a preview launch; onActivityResult refreshes the grid for it
            // whether or not data comes back.
            startActivityForResult(intent, 1003);  //如果是预览，回来直接按返回，代表不取消选中，因此不要传ResultItems回去
        } else if (id == R.id.btn_back) {
            finish();
        }
    }

    /**
     * 创建弹出的ListView
     */
    private void createPopupFolderList() {
        mFolderPopupWindow = new FolderPopUpWindow(this, mImageFolderAdapter);
        mFolderPopupWindow.setOnItemClickListener(new FolderPopUpWindow.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the chosen folder both in the adapter and in ImagePicker;
                // getCurrentFolderImages and refreshGridAfterPreview read the picker's position to
                // find which folder's images to use.
                mImageFolderAdapter.setSelectIndex(position);
                imagePicker.setCurrentImageFolderPosition(position);

                mFolderPopupWindow.dismiss();

                ImageFolder imageFolder = (ImageFolder) parent.getAdapter().getItem(position);
                if (null != imageFolder) {
                    mRecyclerAdapter.refreshData(imageFolder.images);
                    mBtnDir.setText(imageFolder.name);
                }
                mGridView.smoothScrollToPosition(0);//滑动到顶部
            }
        });
        // The popup margin is taken from the footer's height at the time the popup is built.
        mFolderPopupWindow.setMargin(mFooterBar.getHeight());
    }

    /**
     * 图片加载完成(媒体库扫描完毕)
     */
    @Override
    public void onImagesLoaded(List<ImageFolder> imageFolders) {
        Log.d(TAG, "onImagesLoaded: folders=" + (imageFolders != null ? imageFolders.size() : "null") +
                ", images in first folder=" + (imageFolders != null && !imageFolders.isEmpty() && imageFolders.get(0).images != null ? imageFolders.get(0).images.size() : "null"));
        Log.d(TAG, "onImagesLoaded: mImageFolders=" + (mImageFolders != null ? mImageFolders.size() : "null"));

        // 检查是否收到空结果
        boolean isEmptyResult = (imageFolders == null || imageFolders.isEmpty());
        boolean hasExistingData = (mImageFolders != null && !mImageFolders.isEmpty());

        Log.d(TAG, "onImagesLoaded: isEmptyResult=" + isEmptyResult + ", hasExistingData=" + hasExistingData);

        // 如果收到的是空结果但是我们有缓存数据，保留缓存数据（不更新）
        if (isEmptyResult && hasExistingData) {
            Log.d(TAG, "onImagesLoaded: ignoring empty result, keeping existing " + mImageFolders.size() + " folders");
            // For example, with 5 cached folders and an empty list arriving, the grid, the folder
            // adapter and the picker all keep their current data.
            return; // 直接返回，不更新任何数据
        }

        // 缓存图片文件夹列表，避免被清空
        mImageFolders = imageFolders != null ? new ArrayList<>(imageFolders) : null;
        imagePicker.setImageFolders(mImageFolders);

        if (imageFolders == null || imageFolders.size() == 0)
            mRecyclerAdapter.refreshData(null);
        else
            mRecyclerAdapter.refreshData(imageFolders.get(0).images);  //默认显示第一个数据

        mRecyclerAdapter.setOnImageItemClickListener(this);
        // A fresh three-column layout manager and adapter binding is applied on every accepted
        // scan result, not only the first.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mRecyclerAdapter);

        // The folder adapter receives the list as delivered, while the picker and the cache hold
        // the copy.
        mImageFolderAdapter.refreshData(imageFolders);
    }

    /**
     * 图片Item点击
     */
    @Override
    public void onImageItemClick(View view, ImageItem imageItem, int position) {
        //根据是否有相机按钮确定位置
        position = imagePicker.isShowCamera() ? position - 1 : position;

        // 安全检查：确保有图片可显示
        ArrayList<ImageItem> folderItems = getCurrentFolderImages();
        // Guards the folderItems.get(position) call in single mode and the DataHolder save in
        // multi mode against a missing or empty list.
        if (folderItems == null || folderItems.isEmpty()) {
            Log.e(TAG, "onImageItemClick: no images available");
            return;
        }

        if (imagePicker.isMultiMode()) {   //多选模式，点击直接进入预览界面
            Intent intent = new Intent(ImageGridActivity.this, ImagePreviewActivity.class);
            intent.putExtra("selected_image_position", position);
            Log.d(TAG, "onImageItemClick: saving to DataHolder, items=" + folderItems.size());
            // The preview reads this folder list from DataHolder under the same key rather than
            // from the intent; refreshGridAfterPreview reads the key first as well.
            DataHolder.getInstance().save("dh_current_image_folder_items", folderItems);  //这里防止图片数量多时列表传输数据闪退
            intent.putExtra("isOrigin", isOrigin);
            startActivityForResult(intent, 1003);  //如果是预览，回来的时候不要清空Items

        } else { //单选模式
            // Single mode keeps at most one selection, so earlier picks are cleared before this
            // one is added.
            imagePicker.clearSelectedImages();
            imagePicker.addSelectedImageItem(position, folderItems.get(position), true);
            if (imagePicker.isCrop()) {
                // The crop screen is started with request code 1002; when it returns with extras,
                // onActivityResult forwards its data and finishes.
                startActivityForResult(new Intent(ImageGridActivity.this, ImageCropActivity.class), 1002);   //单选需要裁剪，进入裁剪界面
            } else {
                Intent intent = new Intent();
                intent.putExtra("extra_result_items", imagePicker.getSelectedImages());
                setResult(1004, intent);  //单选不需要裁剪，返回数据
                finish();
            }
        }
    }

    @Override
    public void onImageSelected(int position, ImageItem item, boolean isAdd) {
        updateSelectButtons();

        // Refreshes just one cell when the position fits the adapter. Otherwise, for example
        // position 0 on an empty grid, it redraws everything.
        if (position >= 0 && position < mRecyclerAdapter.getItemCount()) {
            mRecyclerAdapter.notifyItemChanged(position);
        } else {
            mRecyclerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d(TAG, "onActivityResult: requestCode=" + requestCode + ", resultCode=" + resultCode + ", data=" + (data != null));
        Log.d(TAG, "onActivityResult: mImageFolders=" + (mImageFolders != null ? mImageFolders.size() : "null"));
        Log.d(TAG, "onActivityResult: imagePicker.getImageFolders()=" + (imagePicker.getImageFolders() != null ? imagePicker.getImageFolders().size() : "null"));

        if (data != null && data.getExtras() != null) {

            // 1005 is the code the log below names RESULT_CODE_BACK. It only updates the
            // original-image flag and redraws; the screen stays open.
            if (resultCode == 1005) {  //预览界面返回，根据isOrigin来记录图片是否选中原图
                isOrigin = data.getBooleanExtra("isOrigin", false);
                Log.d(TAG, "onActivityResult: RESULT_CODE_BACK, calling refreshGridAfterPreview");

                // 刷新RecyclerView显示，确保控件能正确显示
                refreshGridAfterPreview();

            } else {
                // 如果有选中的图片，设置结果并关闭
                if (data.getSerializableExtra("extra_result_items") != null) {
                    // Any other result that carries extras closes this screen. Its data is passed
                    // on as result 1004 only when it contains "extra_result_items".
                    setResult(1004, data);
                }
                finish();
            }
        } else {
            Log.d(TAG, "onActivityResult: data is null or extras is null");
            if (resultCode == Activity.RESULT_OK && requestCode == 1001) {  //发送广播通知图片增加了
                // The picker's galleryAddPic is given the new photo file before that file is
                // rotated and rewritten below.
                ImagePicker.galleryAddPic(this, imagePicker.getTakeImageFile());

                String path = imagePicker.getTakeImageFile().getAbsolutePath();
                int degree = BitmapUtil.getBitmapDegree(path);
                // Reads the rotation recorded for the saved photo. A nonzero value means the
                // pixels are rotated and written back over the same file as a JPEG at quality 100.
                if (degree != 0) {
                    Bitmap resultBitmap = BitmapUtil.rotateBitmapByDegree(path, degree);
                    if (null != resultBitmap) {
                        File fcss = new File(path);
                        // 旋转后的图片覆盖写回原文件
                        try (FileOutputStream bos = new FileOutputStream(fcss)) {
                            resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                            bos.flush();
                            bos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A failed write leaves the method before any selection is made, so
                            // the screen stays open with no result set.
                            return;
                        }
                    }
                }

                ImageItem imageItem = new ImageItem();
                imageItem.path = path;
                imagePicker.clearSelectedImages();
                // The photo becomes the only selection at position 0, then goes to cropping or
                // straight back to the caller, just like a single-mode tap.
                imagePicker.addSelectedImageItem(0, imageItem, true);
                if (imagePicker.isCrop()) {
                    Intent si = new Intent(ImageGridActivity.this, ImageCropActivity.class);
                    startActivityForResult(si, 1002);   //单选需要裁剪，进入裁剪界面
                } else {
                    Intent si = new Intent();
                    si.putExtra("extra_result_items", imagePicker.getSelectedImages());
                    setResult(1004, si);
                    finish();
                }
            } else if (requestCode == 1003) {
                // 从预览返回，虽然 data 为 null，但需要刷新显示
                Log.d(TAG, "onActivityResult: REQUEST_CODE_PREVIEW in else branch, calling refreshGridAfterPreview");
                refreshGridAfterPreview();
            } else if (directPhoto) {
                finish();
            }
        }
    }

    /**
     * 获取当前文件夹的图片列表
     */
    private ArrayList<ImageItem> getCurrentFolderImages() {
        // 首先尝试使用与图片列表更新一致的文件夹选择逻辑，避免出现“可见但不可预览”的情况
        if (mImageFolders != null && !mImageFolders.isEmpty()) {
            // Clamps a stale folder position to the first folder. For example, position 4 with 3
            // cached folders reads folder 0.
            int currentPos = imagePicker.getCurrentImageFolderPosition();
            if (currentPos < 0 || currentPos >= mImageFolders.size()) {
                currentPos = 0;
            }
            ImageFolder folder = mImageFolders.get(currentPos);
            if (folder.images != null && !folder.images.isEmpty()) {
                return folder.images;
            }
        }

        // 如果缓存中没有数据，再尝试从ImagePicker获取
        try {
            // ImagePicker is tried only when the cache has no images for that folder, and
            // DataHolder only when ImagePicker throws; null comes back if both fail.
            return imagePicker.getCurrentImageFolderItems();
        } catch (Exception e) {
            Log.e(TAG, "getCurrentFolderImages: error from ImagePicker", e);

            // 最后尝试从DataHolder获取
            try {
                Object obj = DataHolder.getInstance().retrieve("dh_current_image_folder_items");
                if (obj instanceof ArrayList) {
                    return (ArrayList<ImageItem>) obj;
                }
            } catch (Exception e2) {
                Log.e(TAG, "getCurrentFolderImages: error from DataHolder", e2);
            }

            return null;
        }
    }

    /**
     * 从预览界面返回后刷新控件显示
     * 确保RecyclerView能正确显示图片
     */
    private void refreshGridAfterPreview() {
        Log.d(TAG, "refreshGridAfterPreview: START");

        // 尝试获取图片列表，优先从DataHolder读取
        ArrayList<ImageItem> currentItems = null;

        // 首先尝试从DataHolder读取
        try {
            // Here DataHolder comes first, the reverse of getCurrentFolderImages, because the
            // multi-mode tap saved the previewed folder under this key just before opening the
            // preview.
            Object obj = DataHolder.getInstance().retrieve("dh_current_image_folder_items");
            Log.d(TAG, "refreshGridAfterPreview: DataHolder data=" + (obj != null ? obj.getClass().getSimpleName() : "null"));

            if (obj instanceof ArrayList) {
                currentItems = (ArrayList<ImageItem>) obj;
                Log.d(TAG, "refreshGridAfterPreview: DataHolder items size=" + currentItems.size());
            }
        } catch (Exception e) {
            Log.e(TAG, "refreshGridAfterPreview: DataHolder error", e);
        }

        // 如果DataHolder也没有，再尝试ImagePicker
        if (currentItems == null || currentItems.isEmpty()) {
            Log.d(TAG, "refreshGridAfterPreview: trying ImagePicker");
            try {
                currentItems = imagePicker.getCurrentImageFolderItems();
                Log.d(TAG, "refreshGridAfterPreview: ImagePicker items size=" + (currentItems != null ? currentItems.size() : "null"));
            } catch (Exception e) {
                Log.e(TAG, "refreshGridAfterPreview: ImagePicker error", e);
            }
        }

        // 如果ImagePicker也没有数据
        if ((currentItems == null || currentItems.isEmpty()) && mImageFolders != null && !mImageFolders.isEmpty()) {
            Log.d(TAG, "refreshGridAfterPreview: trying mImageFolders cache, size=" + mImageFolders.size());
            // 尝试从缓存重新获取
            try {
                int currentPos = imagePicker.getCurrentImageFolderPosition();
                if (currentPos < 0 || currentPos >= mImageFolders.size()) {
                    currentPos = 0;
                }
                ArrayList<ImageItem> images = mImageFolders.get(currentPos).images;
                // Copies the cached folder's images so the adapter does not share that folder's
                // list, and writes the cache back into the picker.
                currentItems = images != null ? new ArrayList<>(images) : null;
                Log.d(TAG, "refreshGridAfterPreview: cache items size=" + (currentItems != null ? currentItems.size() : "null"));
                imagePicker.setImageFolders(mImageFolders);
            } catch (Exception e) {
                Log.e(TAG, "refreshGridAfterPreview: cache error", e);
            }
        }

        Log.d(TAG, "refreshGridAfterPreview: final currentItems=" + (currentItems != null ? currentItems.size() : "null"));

        // 只有在有图片数据时才刷新Adapter
        if (currentItems != null && !currentItems.isEmpty()) {
            Log.d(TAG, "refreshGridAfterPreview: refreshing adapter with " + currentItems.size() + " items");
            // 刷新RecyclerAdapter的数据
            mRecyclerAdapter.refreshData(currentItems);

            // 确保ImagePicker和本地缓存保持同步，避免后续选择/预览时掉进空列表
            if (mImageFolders != null && !mImageFolders.isEmpty()) {
                // Keeps ImagePicker's folder list equal to the cache, so later calls to
                // getCurrentImageFolderItems do not return an empty list.
                imagePicker.setImageFolders(mImageFolders);
            }
        } else {
            Log.d(TAG, "refreshGridAfterPreview: no data, reloading from ImageDataSource");
            // 如果连缓存都没有，重新加载图片数据
            if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // With no data left, a new scan is started only if storage permission is held; its
                // result returns through onImagesLoaded and rebuilds the grid.
                new ImageDataSource(this, null, this);
            }
        }

        // 更新按钮状态
        updateSelectButtons();
        Log.d(TAG, "refreshGridAfterPreview: END");
    }

    /**
     * 更新选择按钮状态
     */
    private void updateSelectButtons() {
        int selectCount = imagePicker.getSelectImageCount();
        // With a count of 0 both buttons are disabled. Otherwise the done label is formatted with
        // the count and the limit, for example 2 and 9.
        if (selectCount > 0) {
            mBtnOk.setText(getString(R.string.select_complete, selectCount, imagePicker.getSelectLimit()));
            mBtnOk.setEnabled(true);
            mBtnPre.setEnabled(true);
        } else {
            mBtnOk.setText(getString(R.string.complete));
            mBtnOk.setEnabled(false);
            mBtnPre.setEnabled(false);
        }
        // The preview label shows the count even when it is 0.
        mBtnPre.setText(getResources().getString(R.string.preview_count, selectCount));
    }
}
