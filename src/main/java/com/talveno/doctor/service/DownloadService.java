/*
 * Downloads an app update in the background and hands the file on for installing. Binding with a
 * "download_url" extra starts one worker thread unless a download is already running. Progress
 * from that thread is posted to the main looper and given to the listener the bound client has
 * set. When the download succeeds, an event carrying the FileProvider uri is posted and progress 2
 * marks the end; on an IOException a toast is shown instead. The static helpers work without the
 * service: downloadApk blocks, getApkUri wraps the file, and tryInstallApk opens the system
 * installer.
 */
package com.talveno.doctor.service;

import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.talveno.doctor.model.AppDownLoadSuccessEvent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the APK named by the "download_url" extra once bound. Progress runs 0..1 and ends
 * with 2, after which an AppDownLoadSuccessEvent carries the file's content uri.
 */
public class DownloadService extends Service {

    private static final String TAG = "DownloadService";
    /**
     * The same binder is returned from every onBind, and it gives clients this service instance.
     */
    private DownloadBinder binder = new DownloadBinder();
    /**
     * Set by the bound client; while it is null, progress updates are dropped.
     */
    private OnProgressListener onProgressListener;
    /**
     * Tied to the main looper, so listener calls and toasts run on the UI thread even though the
     * download runs on a worker thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stops a second bind during a download from starting another thread that would write the same
     * file.
     */
    private boolean isDownloading;

    public class DownloadBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    public interface OnProgressListener {
        void onProgress(float progress);
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    @Override
    public IBinder onBind(Intent intent) {
        final String url = intent.getStringExtra("download_url");
        // Without the extra, no download starts but the binder is still returned.
        if (!isDownloading && url != null) {
            isDownloading = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    download(url);
                }
            }).start();
        }
        return binder;
    }

    private void download(String url) {
        try {
            // Progress is relayed through postProgress, so the client's listener never runs on the
            // download thread.
            File apk = downloadApk(this, url, new OnProgressListener() {
                @Override
                public void onProgress(float progress) {
                    postProgress(progress);
                }
            });
            EventBus.getDefault().post(new AppDownLoadSuccessEvent(getApkUri(this, apk)));
            // 2 is outside the 0..1 range, so a listener can tell completion apart from a download
            // that has reached 100%.
            postProgress(2f);
        } catch (IOException e) {
            Log.e(TAG, "download failed", e);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(DownloadService.this, "下载失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
        // Cleared after both success and IOException, so a later bind can start a new download.
        isDownloading = false;
    }

    private void postProgress(final float progress) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the runnable runs, not when it was posted, so one
                // cleared in between gets nothing.
                if (onProgressListener != null) {
                    onProgressListener.onProgress(progress);
                }
            }
        });
    }

    /**
     * Blocking download to the app's external Download folder; the listener gets 0..1 on the
     * calling thread.
     */
    public static File downloadApk(Context context, String url, OnProgressListener listener) throws IOException {
        // A fixed file name, so each download overwrites the previous one.
        File apk = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        apk.getParentFile().mkdirs();
        // execute() blocks; on the main thread Android throws NetworkOnMainThreadException, so
        // callers must use a worker thread.
        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        try {
            ResponseBody body = response.body();
            // Non-2xx replies and a missing body both fail; a 404 throws IOException "HTTP 404".
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            // contentLength() is -1 when the server sends no length; then total is not above 0 and
            // no progress is reported at all.
            long total = body.contentLength();
            long done = 0;
            byte[] buffer = new byte[8192];
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(apk);
            try {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (listener != null && total > 0) {
                        // With total 10,000,000 and done 2,500,000 bytes this reports 0.25.
                        listener.onProgress((float) done / total);
                    }
                }
            } finally {
                // The file stream is closed even when a read or write throws partway through.
                out.close();
            }
        } finally {
            // Closing the response also releases its body and byte stream, on success and on
            // failure.
            response.close();
        }
        return apk;
    }

    public static Uri getApkUri(Context context, File apk) {
        // The authority must match a FileProvider declared as the package name plus ".provider",
        // or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", apk);
    }

    /**
     * 交给系统安装器
     */
    public static void tryInstallApk(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content uri; NEW_TASK is needed when the
        // context is not an Activity, such as this service.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Devices with no app for package archives get a toast instead of a crash.
            Toast.makeText(context, "无法打开安装程序", Toast.LENGTH_SHORT).show();
        }
    }
}
