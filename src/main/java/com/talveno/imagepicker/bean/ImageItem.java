/*
 * Describes one image by name and path.
 */
package com.talveno.imagepicker.bean;

import java.io.Serializable;

/**
 * 一张图片，路径可以是本地文件，也可以是网络地址
 */
public class ImageItem implements Serializable {
    public String name;     //图片的名字
    public String path;     //图片的路径

    /**
     * 路径相同即认为是同一张图片
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof ImageItem) {
            ImageItem item = (ImageItem) o;
            // Only the path decides equality, so selection lookups match items by path. An item
            // with a null path equals nothing, not even itself.
            return path != null && path.equals(item.path);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
