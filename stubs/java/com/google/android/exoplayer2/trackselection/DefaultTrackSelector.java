// Stand-in for ExoPlayer 2.8-2.10 DefaultTrackSelector: picks the default track (MediaPlayer plays the default one).
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
}
