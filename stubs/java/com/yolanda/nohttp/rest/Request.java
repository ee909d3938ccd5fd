// Stand-in for NoHttp 1.0.x (com.yolanda.nohttp.rest.Request): url, method, form fields, file parts and headers,
// turned into an OkHttp request.
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.Binary;
import com.yolanda.nohttp.RequestMethod;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;

public class Request<T> {

    private final String url;
    private final RequestMethod method;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, Binary> binaries = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public void add(String key, String value) {
        // A repeated key replaces the earlier value here, while NoHttp's add keeps both and sends
        // the key twice.
        params.put(key, value);
    }

    public void add(String key, Binary binary) {
        binaries.put(key, binary);
    }

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    String url() {
        return url;
    }

    okhttp3.Request toOkHttp() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        for (Map.Entry<String, String> e : headers.entrySet()) {
            builder.addHeader(e.getKey(), e.getValue());
        }
        if (method == RequestMethod.GET) {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                urlBuilder.addQueryParameter(e.getKey(), e.getValue());
            }
            return builder.url(urlBuilder.build()).get().build();
        }
        builder.url(url);
        if (binaries.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            return builder.post(form.build()).build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            multipart.addFormDataPart(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, Binary> e : binaries.entrySet()) {
            multipart.addFormDataPart(e.getKey(), e.getValue().getFileName(), e.getValue().getBody());
        }
        return builder.post(multipart.build()).build();
    }
}
