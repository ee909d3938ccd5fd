// Stand-in for ExoPlayer 2.8-2.10 DefaultHttpDataSourceFactory: http(s) reads with the app's user agent (MediaPlayer does the reading).
package com.google.android.exoplayer2.upstream;

import java.util.Collections;
import java.util.Map;

public final class DefaultHttpDataSourceFactory implements DataSource.Factory {
    private final String userAgent;

    public DefaultHttpDataSourceFactory(String userAgent, Object listener, int connectTimeoutMillis,
                                        int readTimeoutMillis, boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
    }

    @Override
    public Map<String, String> requestHeaders() {
        return Collections.singletonMap("User-Agent", userAgent);
    }
}
