/*
 * Describes one folder of images by name, path, cover image and image list, and is serializable
 * along with its contents.
 */
package com.talveno.imagepicker.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 图片所在的文件夹
 */
public class ImageFolder implements Serializable {
    public String name;                 //当前文件夹的名字
    public String path;                 //当前文件夹的路径
    public ImageItem cover;             //当前文件夹需要要显示的缩略图，默认为最近的一次图片
    public ArrayList<ImageItem> images; //当前文件夹下所有图片的集合

    /**
     * 路径相同即认为是同一个文件夹
     */
    @Override
    public boolean equals(Object o) {
        // Equality and hash use only the path, which lets ImageDataSource's indexOf find a folder
        // by path. A folder with a null path equals nothing, not even itself.
        if (o instanceof ImageFolder) {
            ImageFolder folder = (ImageFolder) o;
            return path != null && path.equals(folder.path);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
