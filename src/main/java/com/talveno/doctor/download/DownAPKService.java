/*
 * An IntentService that, on its worker thread and one intent at a time, downloads the APK from the
 * "url" extra through DownloadService, then posts the install step to the main thread.
 */
package com.talveno.doctor.download;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.talveno.doctor.service.DownloadService;

import java.io.File;
import java.io.IOException;

/**
 * Started with the APK's "url": downloads it in the background, then opens the installer.
 */
public class DownAPKService extends IntentService {

    public DownAPKService() {
        super("DownAPKService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents without a url are ignored.
        if (intent == null || intent.getStringExtra("url") == null) {
            return;
        }
        try {
            File apk = DownloadService.downloadApk(this, intent.getStringExtra("url"), null);
            final Uri uri = DownloadService.getApkUri(this, apk);
            // Installing is posted to the main looper; on download failure it is skipped and the
            // error is only logged.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    DownloadService.tryInstallApk(getApplicationContext(), uri);
                }
            });
        } catch (IOException e) {
            Log.e("DownAPKService", "download failed", e);
        }
    }
}
