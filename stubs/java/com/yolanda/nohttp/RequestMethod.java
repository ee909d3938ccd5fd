// Stand-in for NoHttp 1.0.x (com.yolanda.nohttp.RequestMethod): the HTTP method of a request.
package com.yolanda.nohttp;

public enum RequestMethod {
    GET, POST
}
