// Stand-in for ExoPlayer 2.8-2.10 ExtractorsFactory: the container formats a source may use (MediaPlayer detects them itself).
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
