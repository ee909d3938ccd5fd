// Stand-in for NoHttp 1.0.x (com.yolanda.nohttp.rest.RequestQueue): runs requests on OkHttp and calls the
// listener on the main thread: onStart, then onSucceed or onFailed, then onFinish.
package com.yolanda.nohttp.rest;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

public class RequestQueue {

    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Call, Request<?>> calls = new ConcurrentHashMap<>();
    private boolean stopped;

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        if (stopped) {
            return;
        }
        final long start = SystemClock.elapsedRealtime();
        final Call call = client.newCall(request.toOkHttp());
        calls.put(call, request);
        handler.post(() -> listener.onStart(what));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(call, () -> listener.onFailed(what, request.url(), null, e, -1, SystemClock.elapsedRealtime() - start));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                final int code = response.code();
                final String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                if (response.isSuccessful()) {
                    finish(call, () -> listener.onSucceed(what, () -> (T) body));
                } else {
                    finish(call, () -> listener.onFailed(what, request.url(), null,
                            new IOException("HTTP " + code), code, SystemClock.elapsedRealtime() - start));
                }
            }

            private void finish(Call call, Runnable result) {
                calls.remove(call);
                if (call.isCanceled()) {
                    return;
                }
                handler.post(() -> {
                    result.run();
                    listener.onFinish(what);
                });
            }
        });
    }

    public void cancelBySign(Object sign) {
        for (Map.Entry<Call, Request<?>> e : calls.entrySet()) {
            // Here a sign matches only the request object itself. NoHttp matches the sign that was
            // set on the request with setCancelSign.
            if (e.getValue() == sign) {
                e.getKey().cancel();
            }
        }
    }

    public void cancelAll() {
        for (Call call : calls.keySet()) {
            call.cancel();
        }
    }

    public void stop() {
        stopped = true;
        cancelAll();
    }
}
