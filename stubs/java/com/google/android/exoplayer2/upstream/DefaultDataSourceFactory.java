// Stand-in for ExoPlayer 2.8-2.10 DefaultDataSourceFactory: local uris directly, http(s) through the given factory (MediaPlayer does the reading).
package com.google.android.exoplayer2.upstream;

import android.content.Context;

import java.util.Map;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    private final DataSource.Factory baseDataSourceFactory;

    public DefaultDataSourceFactory(Context context, Object listener, DataSource.Factory baseDataSourceFactory) {
        this.baseDataSourceFactory = baseDataSourceFactory;
    }

    @Override
    public Map<String, String> requestHeaders() {
        return baseDataSourceFactory.requestHeaders();
    }
}
