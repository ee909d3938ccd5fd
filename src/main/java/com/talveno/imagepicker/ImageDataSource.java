/*
 * Queries the media store for images through a LoaderManager loader, groups the rows by parent
 * directory into ImageFolder objects, and hands the result to a listener. The constructor picks
 * the loader: all images when no path is given, or only rows whose data path contains the given
 * path. onCreateLoader builds the query, newest first. onLoadFinished walks the cursor, skips
 * missing or empty files, and puts an all-images folder first when any image remains. The listener
 * gets a copy of the folder list, so a later reload, which clears the internal list, does not
 * empty the list it already holds.
 */
package com.talveno.imagepicker;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.talveno.imagepicker.bean.ImageFolder;
import com.talveno.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 从媒体库读取图片，按所在文件夹分组后回调
 */
public class ImageDataSource implements LoaderManager.LoaderCallbacks<Cursor> {

    public static final int LOADER_ALL = 0;         //加载所有图片
    public static final int LOADER_CATEGORY = 1;    //分类加载图片

    /**
     * Column order matters: index 1, the data path, is used for filtering and file checks; index
     * 2, the date added, sorts newest first; index 0 gives the display name.
     */
    private final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media.DISPLAY_NAME,  //图片的显示名称
            MediaStore.Images.Media.DATA,          //图片的真实路径
            MediaStore.Images.Media.DATE_ADDED};   //图片被添加的时间

    private FragmentActivity activity;
    private OnImagesLoadedListener loadedListener;
    private ArrayList<ImageFolder> imageFolders = new ArrayList<>();

    /**
     * @param path 指定扫描的文件夹目录，可以为 null，表示扫描所有图片
     */
    public ImageDataSource(FragmentActivity activity, String path, OnImagesLoadedListener loadedListener) {
        this.activity = activity;
        this.loadedListener = loadedListener;

        LoaderManager loaderManager = LoaderManager.getInstance(activity);
        // With no path, no bundle is passed, which is safe only because the all-images query in
        // onCreateLoader never reads args.
        if (path == null) {
            loaderManager.initLoader(LOADER_ALL, null, this);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("path", path);
            loaderManager.initLoader(LOADER_CATEGORY, bundle, this);
        }
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id == LOADER_CATEGORY) {
            // The path is wrapped in % wildcards, so LIKE matches any row whose full path contains
            // it anywhere; for example, path "DCIM" matches "/sdcard/DCIM/Camera/a.jpg".
            return new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION,
                    IMAGE_PROJECTION[1] + " like ?", new String[]{"%" + args.getString("path") + "%"}, IMAGE_PROJECTION[2] + " DESC");
        }
        return new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, null, null, IMAGE_PROJECTION[2] + " DESC");
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        // Cleared first so that a second delivery of results rebuilds the folders instead of
        // appending duplicates.
        imageFolders.clear();
        if (data != null) {
            ArrayList<ImageItem> allImages = new ArrayList<>();
            if (data.moveToFirst()) {
                do {
                    String imagePath = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                    if (imagePath == null) continue;
                    File file = new File(imagePath);
                    // Rows whose file is gone or has zero bytes are dropped from both the
                    // all-images list and the folders.
                    if (!file.exists() || file.length() <= 0) continue;

                    ImageItem imageItem = new ImageItem();
                    imageItem.name = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                    imageItem.path = imagePath;
                    allImages.add(imageItem);

                    //根据父路径分类存放图片
                    File imageParentFile = file.getParentFile();
                    ImageFolder imageFolder = new ImageFolder();
                    imageFolder.name = imageParentFile.getName();
                    imageFolder.path = imageParentFile.getAbsolutePath();
                    // indexOf relies on ImageFolder.equals comparing paths, so this fresh object
                    // finds an existing folder with the same parent path. The first image seen,
                    // which is the newest under the sort, becomes the cover.
                    int index = imageFolders.indexOf(imageFolder);
                    if (index < 0) {
                        imageFolder.cover = imageItem;
                        imageFolder.images = new ArrayList<>();
                        imageFolder.images.add(imageItem);
                        imageFolders.add(imageFolder);
                    } else {
                        imageFolders.get(index).images.add(imageItem);
                    }
                } while (data.moveToNext());
            }
            //构造所有图片的集合
            if (data.getCount() > 0 && allImages.size() > 0) {
                ImageFolder allImagesFolder = new ImageFolder();
                allImagesFolder.name = activity.getResources().getString(R.string.picker_all_images);
                allImagesFolder.path = "/";
                allImagesFolder.cover = allImages.get(0);
                allImagesFolder.images = allImages;
                imageFolders.add(0, allImagesFolder);  //确保第一条是所有图片
            }
        }
        loadedListener.onImagesLoaded(new ArrayList<>(imageFolders));
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
    }

    /**
     * 所有图片加载完成的回调接口
     */
    public interface OnImagesLoadedListener {
        void onImagesLoaded(List<ImageFolder> imageFolders);
    }
}
