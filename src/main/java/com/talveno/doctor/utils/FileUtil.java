package com.talveno.doctor.utils;

import android.os.Environment;

import java.io.File;

public class FileUtil {

    /**
     * A file of that name in the app's download folder, which is created when missing.
     */
    public static File getAPKDir(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), "Club/download");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }
}
