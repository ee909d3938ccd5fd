/*
 * Two static helpers for photos: one reads a file's EXIF orientation tag and turns it into a
 * clockwise angle, the other decodes the file and rotates it by a given angle. The first's result
 * fits the second's degree argument.
 */
package com.talveno.imagepicker.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * 处理拍照后图片的旋转角度
 */
public class BitmapUtil {

    private BitmapUtil() {
    }

    /**
     * 读取图片 Exif 中记录的旋转角度
     */
    public static int getBitmapDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations map to an angle; a normal, flipped, transposed or
            // missing tag leaves 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 将图片按照指定的角度进行旋转，读取失败时返回 null
     */
    public static Bitmap rotateBitmapByDegree(String path, int degree) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) return null;
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // With degree 0 the matrix is identity and createBitmap may hand back the same object, so
        // the source is recycled only when a new bitmap was made.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (newBitmap != bitmap) bitmap.recycle();
        return newBitmap;
    }
}
