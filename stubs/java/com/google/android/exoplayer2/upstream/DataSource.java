// Stand-in for ExoPlayer 2.8-2.10 DataSource: where a source's bytes are read from.
package com.google.android.exoplayer2.upstream;

import java.util.Map;

public interface DataSource {

    interface Factory {
        /** headers for http(s) requests */
        Map<String, String> requestHeaders();
    }
}
