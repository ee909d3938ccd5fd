// Stand-in for NoHttp 1.0.x (com.yolanda.nohttp.NoHttp): creates string requests and queues; OkHttp does the HTTP work.
package com.yolanda.nohttp;

import com.yolanda.nohttp.download.DownloadQueue;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;

public class NoHttp {

    public static Request<String> createStringRequest(String url, RequestMethod requestMethod) {
        return new Request<>(url, requestMethod);
    }

    public static RequestQueue newRequestQueue() {
        return new RequestQueue();
    }

    public static DownloadQueue newDownloadQueue(int threadPoolSize) {
        return new DownloadQueue();
    }
}
