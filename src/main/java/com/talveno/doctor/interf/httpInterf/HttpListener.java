/*
 * Callbacks for one network request, told apart by the what code: start, success with a string
 * response, failure with request details, then finish.
 */
package com.talveno.doctor.interf.httpInterf;

import com.yolanda.nohttp.rest.Response;

/**
 * 网络请求回调
 */
public interface HttpListener {

    void onStart(int what);

    void onSucceed(int what, Response<String> response);

    void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis);

    void onFinish(int what);
}
