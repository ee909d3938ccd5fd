// Stand-in for NoHttp 1.0.x (com.yolanda.nohttp.rest.Response): the body of a finished request.
package com.yolanda.nohttp.rest;

public interface Response<T> {

    T get();
}
