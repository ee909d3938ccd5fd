// Stand-in for ExoPlayer 2.8-2.10 C: the audio attribute constants MusicService sets, and the unknown-time mark it reads.
package com.google.android.exoplayer2;

import android.media.AudioAttributes;

public final class C {
    public static final int CONTENT_TYPE_MUSIC = AudioAttributes.CONTENT_TYPE_MUSIC;
    public static final int USAGE_MEDIA = AudioAttributes.USAGE_MEDIA;
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private C() {
    }
}
