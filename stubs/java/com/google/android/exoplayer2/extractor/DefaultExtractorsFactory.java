// Stand-in for ExoPlayer 2.8-2.10 DefaultExtractorsFactory: all container formats (MediaPlayer detects them itself).
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {
}
