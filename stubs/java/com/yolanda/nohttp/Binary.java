// Stand-in for NoHttp 1.0.x (com.yolanda.nohttp.Binary): a file part of a multipart request, handed to OkHttp.
package com.yolanda.nohttp;

import okhttp3.RequestBody;

public interface Binary {

    String getFileName();

    RequestBody getBody();
}
