/*
 * Keeps one lazily created NoHttp request queue behind a synchronized singleton, plus a separate
 * static download queue that is also created lazily. Add, cancel and stop calls all go to that
 * single request queue.
 */
package com.talveno.doctor.utils;

import android.content.Context;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.download.DownloadQueue;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;

public class CallServer {
    private RequestQueue requestQueue;

    private static DownloadQueue downloadQueue;

    private static CallServer callServer;


    private CallServer() {
        requestQueue = NoHttp.newRequestQueue();
    }

    /**
     * The lock keeps concurrent first calls from building two instances.
     */
    public synchronized static CallServer getRequestInstance() {
        if (callServer == null) {
            callServer = new CallServer();
        }
        return callServer;
    }

    public static DownloadQueue getDownloadInstance() {
        if (downloadQueue == null)
            downloadQueue = NoHttp.newDownloadQueue(2);
        return downloadQueue;
    }

    /**
     * The context argument is not used; what and the callback are handed to the queue along with
     * the request.
     */
    public <T> void add(Context context, int what, Request<T> request, OnResponseListener callback) {
        requestQueue.add(what, request, callback);
    }


    public void cancelBySign(Object sign) {
        requestQueue.cancelBySign(sign);
    }

    public void cancelAll() {
        requestQueue.cancelAll();
    }

    /**
     * The singleton keeps this stopped queue, and getRequestInstance does not create a new one.
     */
    public void stopAll() {
        requestQueue.stop();
    }
}
