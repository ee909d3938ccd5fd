/*
 * Writes a bitmap to a PNG file named after the current time in milliseconds, at the location
 * FileUtil.getAPKDir gives, and returns that file or null on any failure.
 */
package com.talveno.doctor.utils;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * bitmap相关操作的工具类
 *
 */

public class BitmapUtils {
    private static final String TAG = "BitmapUtils";

    /**
     * 以PNG形式存储bitmap文件
     *
     * @param bitmap 图片
     */
    public static File saveBitmapAsPng(Bitmap bitmap) {
        // File names are unique only to the millisecond.
        String name = System.currentTimeMillis()+".png";
        FileOutputStream fos = null;
        File myCaptureFile=null;
        try {
            myCaptureFile = FileUtil.getAPKDir(name);
            fos = new FileOutputStream(myCaptureFile);
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            // The stream is closed here and again in finally, where a second close on a closed
            // stream has no effect.
            fos.close();
            return myCaptureFile;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.d(TAG, "saveBitmapAsPng: FileNotFoundException="+e.toString());
        } catch (IOException e) {
            e.printStackTrace();
            Log.d(TAG, "saveBitmapAsPng: IOException="+e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "saveBitmapAsPng: Exception="+e.toString());
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Log.d(TAG, "saveBitmapAsPng: close IOException="+e.toString());
                }
            }
        }
        return null;
    }

}
