// Stand-in for the kuaige player (com.kuaige.player.player) VideoPlayer: plays a stream url on a SurfaceView through android.media.MediaPlayer and reports to its VideoListener.
package com.kuaige.player.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.kuaige.player.listener.VideoListener;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoPlayer extends FrameLayout {
    private String path;
    private VideoListener videoListener;
    private Player player;
    private SurfaceHolder surfaceHolder;

    /** a MediaPlayer that the listener callbacks can name */
    private static class Player extends MediaPlayer implements IMediaPlayer {
    }

    public VideoPlayer(Context context) {
        this(context, null);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
                if (player != null) {
                    player.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceHolder = null;
                if (player != null) {
                    player.setDisplay(null);
                }
            }
        });
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void load() throws IOException {
        release();
        final Player mediaPlayer = new Player();
        player = mediaPlayer;
        mediaPlayer.setOnPreparedListener(mp -> {
            if (videoListener != null) videoListener.onPrepared(mediaPlayer);
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (videoListener != null) videoListener.onCompletion(mediaPlayer);
        });
        mediaPlayer.setOnSeekCompleteListener(mp -> {
            if (videoListener != null) videoListener.onSeekComplete(mediaPlayer);
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            if (videoListener != null) videoListener.onBufferingUpdate(mediaPlayer, percent);
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            // The sample aspect ratio is always passed as 1/1 here, because
            // android.media.MediaPlayer's size callback gives only width and height, while
            // ijkplayer's callback carries the stream's own sample aspect ratio.
            if (videoListener != null) videoListener.onVideoSizeChanged(mediaPlayer, width, height, 1, 1);
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> videoListener != null && videoListener.onInfo(mediaPlayer, what, extra));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> videoListener != null && videoListener.onError(mediaPlayer, what, extra));
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(path));
        } catch (RuntimeException e) {
            throw new IOException("cannot open " + path, e);
        }
        if (surfaceHolder != null) {
            mediaPlayer.setDisplay(surfaceHolder);
        }
        mediaPlayer.prepareAsync();
    }

    public void start() {
        if (player != null) {
            player.start();
        }
    }

    public void stop() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
