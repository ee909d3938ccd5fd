// Stand-in for ExoPlayer 2.8-2.10 TrackSelectionArray: type of an EventListener argument, never reported by this player.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
