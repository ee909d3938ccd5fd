// Stand-in for NoHttp 1.0.x (com.yolanda.nohttp.download.DownloadQueue): the app only holds one; nothing is queued on it.
package com.yolanda.nohttp.download;

public class DownloadQueue {
}
