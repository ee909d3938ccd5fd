// Stand-in for Luban (top.zibin.luban.Luban): compresses one image to JPEG off the main thread when it is larger
// than ignoreBy KB, and reports the result on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

public class Luban {

    private final Context context;
    private File file;
    private int ignoreBy = 100;
    private String targetDir;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        // Each load replaces the file in this stub, unlike Luban's builder, which queues every
        // loaded file and compresses them all.
        this.file = file;
        return this;
    }

    public Luban load(String path) {
        return load(new File(path));
    }

    public Luban ignoreBy(int size) {
        this.ignoreBy = size;
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> listener.onStart());
        new Thread(() -> {
            try {
                File result = compress();
                handler.post(() -> listener.onSuccess(result));
            } catch (Exception e) {
                handler.post(() -> listener.onError(e));
            }
        }).start();
    }

    private File compress() throws Exception {
        if (file.length() <= ignoreBy * 1024L) {
            return file;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This stub always samples at half size, while Luban works out the sample size from the
        // image's width and height.
        options.inSampleSize = 2;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IllegalArgumentException("not an image: " + file);
        }
        File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
        File out = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        }
        return out;
    }
}
