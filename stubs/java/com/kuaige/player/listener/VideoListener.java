// Stand-in for the kuaige player (com.kuaige.player.listener) VideoListener: the player's callbacks.
package com.kuaige.player.listener;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface VideoListener {
    void onPrepared(IMediaPlayer iMediaPlayer);

    void onSeekComplete(IMediaPlayer iMediaPlayer);

    void onCompletion(IMediaPlayer iMediaPlayer);

    boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra);

    boolean onError(IMediaPlayer iMediaPlayer, int what, int extra);

    void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen);

    void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent);
}
