/*
 * Bundles a request's URL, JSON parameters and method as strings that are fixed once built.
 * toString joins them as method, URL and parameters with single spaces between them.
 */
package com.talveno.doctor.model;

/**
 * 请求对象: 地址, 参数(json), 请求方式
 */
public class RequestObject {

    private String url;
    private String requestPara;
    private String requestMethod;

    public RequestObject(String url, String requestPara, String requestMethod) {
        this.url = url;
        this.requestPara = requestPara;
        this.requestMethod = requestMethod;
    }

    public String getUrl() {
        return url;
    }

    public String getRequestPara() {
        return requestPara;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    @Override
    public String toString() {
        return requestMethod + " " + url + " " + requestPara;
    }
}
