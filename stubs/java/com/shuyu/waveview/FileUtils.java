// Stand-in for AudioWaveView (com.shuyu.waveview) FileUtils: the recordings folder and file removal.
package com.shuyu.waveview;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class FileUtils {

    /** folder for recordings, ending with a separator */
    public static String getAppPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "AudioWave" + File.separator;
    }

    public static void deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        if (file.isFile()) {
            file.delete();
        }
    }
}
