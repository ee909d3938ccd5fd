// Stand-in for NoHttp 1.0.x (com.yolanda.nohttp.FileBinary): a local file sent as a multipart part through OkHttp.
package com.yolanda.nohttp;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FileBinary implements Binary {

    private final File file;

    public FileBinary(File file) {
        this.file = file;
    }

    @Override
    public String getFileName() {
        return file.getName();
    }

    @Override
    public RequestBody getBody() {
        return RequestBody.create(MediaType.parse("application/octet-stream"), file);
    }
}
