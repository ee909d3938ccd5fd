// Stand-in for ijkplayer (tv.danmaku.ijk.media.player) IMediaPlayer: the player a VideoListener callback is about.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
}
