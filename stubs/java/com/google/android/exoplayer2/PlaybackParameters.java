// Stand-in for ExoPlayer 2.8-2.10 PlaybackParameters: type of an EventListener argument, never reported by this player.
package com.google.android.exoplayer2;

public final class PlaybackParameters {
}
