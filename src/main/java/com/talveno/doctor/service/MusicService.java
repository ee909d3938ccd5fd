/*
 * Plays one audio URL at a time through an ExoPlayer inside a bindable Android service, and
 * reports when a track ends or fails by posting tagged events on the default EventBus. onCreate
 * checks the Wi-Fi sleep policy and, unless Wi-Fi never sleeps, takes a partial wake lock that
 * onDestroy releases. It then builds the player and the data and extractor factories. Clients bind
 * and drive playback through MyBinder, which starts, toggles, stops, seeks and polls the player.
 * mExoPlayer is the shared state: releaseResources sets it to null and playMusic rebuilds it on
 * demand, while mEventListener turns player callbacks into EventBus posts.
 */
package com.talveno.doctor.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.talveno.doctor.app.App;
import com.talveno.doctor.mvp.model.UserData;
import com.talveno.doctor.utils.EventBusUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MusicService extends Service {
    private static final String TAG = "MusicService";
    private MediaPlayer mp;
    private List<String> urls = new ArrayList<String>();
    private PowerManager.WakeLock wakeLock;

    /**
     * The URL last passed to playMusic, from which the media source is built.
     */
    private String musicUrl;

    /**
     * Null after releaseResources until playMusic calls initPlayer again, so every binder method
     * checks it for null first.
     */
    private SimpleExoPlayer mExoPlayer;

    /**
     * Set by initPlayer and reused by playMusic for each new source; releasing the player leaves
     * these factories in place.
     */
    private DataSource.Factory dataSourceFactory;
    private ExtractorsFactory extractorsFactory;

    private UserData userData;

    @Override
    public void onCreate() {
        super.onCreate();
        userData = App.getUserData();
        //is wifi sleep
        int wifiSleepPolicy = Settings.System.getInt(App.getInstance()
                .getContentResolver(), Settings.Global.WIFI_SLEEP_POLICY,
                Settings.Global.WIFI_SLEEP_POLICY_DEFAULT);

        // 判断Wifi是否进入睡眠状态
        if (Settings.Global.WIFI_SLEEP_POLICY_NEVER == wifiSleepPolicy) {
            System.out.println("wifiSleepPolicy==2");
        } else {
            // Wifi可能休眠时，挂上wakeLock
            PowerManager mPowerManager = (PowerManager) App.getInstance()
                    .getSystemService(Context.POWER_SERVICE);
            // If no PowerManager is returned, wakeLock stays null and onDestroy skips the release.
            if (mPowerManager != null) {
                // 挂上wakeLock
                wakeLock = mPowerManager
                        .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                                "MyWakeLock");
                // Acquired with no timeout, so the CPU stays awake until onDestroy releases the
                // lock.
                wakeLock.acquire();
            }
            System.out.println("wifiSleepPolicy!=2 wifiSleepPolicy="
                    + wifiSleepPolicy);
        }
        // Building the player here means binder calls have a player to check before the first
        // playMusic.
        initPlayer();
    }

    @Override
    public void onDestroy() {
        if (mExoPlayer != null) {
            // Playback is stopped before the player is released, so no further audio is requested
            // from the player being torn down.
            mExoPlayer.setPlayWhenReady(false);
            releaseResources();
        }
        // Only a lock taken in onCreate is released, and the field is cleared so it is never
        // released twice.
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
        super.onDestroy();
    }

    public class MyBinder extends Binder {

        /**
         * 获取当前Service的实例
         */
        public MusicService getService() {
            return MusicService.this;
        }

        public boolean playOrPauseMusic(String url) {
            // Trace: on a fresh player the state is IDLE, so playMusic runs and true is returned;
            // on a second call the player is buffering or ready with playWhenReady true, so it
            // pauses and false is returned. After a playback error the player goes back to IDLE,
            // so the next call prepares the URL again.
            if (null != mExoPlayer && mExoPlayer.getPlaybackState() != Player.STATE_IDLE) {
                if (mExoPlayer.getPlayWhenReady()) {
                    mExoPlayer.setPlayWhenReady(false);
                    return false;
                } else {
                    mExoPlayer.setPlayWhenReady(true);
                    return true;
                }
            } else {
                // With no player or no loaded source, the url is played from the start. With a
                // loaded player, the url is ignored and only play/pause is toggled. Returns true
                // when playback was requested.
                playMusic(url);
                return true;
            }
        }

        public void playMusic(String url) {//开始播放
            musicUrl = url;
            if (mExoPlayer == null)
                initPlayer();
            // A new source is built on each call, and prepare replaces whatever was loaded, so
            // calling this during playback switches tracks from the start. No event handler or
            // listener is attached to the source, so load failures reach the player listener
            // instead.
            ExtractorMediaSource mediaSource = new ExtractorMediaSource(Uri.parse(musicUrl),
                    dataSourceFactory, extractorsFactory, null, null);
            mExoPlayer.prepare(mediaSource);
            mExoPlayer.setPlayWhenReady(true);
        }

        public void stopMusic() {//停止播放，释放音频资源
            // After this, getDuration and getCurrenPostion return 0 until playMusic creates a new
            // player.
            releaseResources();
        }

        public int getDuration() {// 获取音频的总长度
            if (null != mExoPlayer) {
                // Length in milliseconds. Returns 0 when no player exists or the length is unknown.
                long duration = mExoPlayer.getDuration();
                // Example: before the length is known the player reports C.TIME_UNSET, which gives
                // 0; a three-minute track gives 180000.
                return duration == C.TIME_UNSET ? 0 : (int) duration;
            }
            return 0;
        }

        public int getCurrenPostion() {//获取音频播放的当前的进度
            if (null != mExoPlayer) {
                // Position in milliseconds within the current item, narrowed to int like the
                // duration.
                return (int) mExoPlayer.getContentPosition();
            }
            return 0;
        }

        public void seekTo(int p) {
            if (null != mExoPlayer) {
                // p is a position in milliseconds; with no player the call does nothing.
                mExoPlayer.seekTo(p);
            }
        }
    }


    /**
     * One binder instance is handed to every client that binds, so all clients control the same
     * player.
     */
    public final IBinder binder = new MyBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private  void initPlayer(){
        mExoPlayer = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector());
        // Without this listener, track completion and errors would not be posted to EventBus
        // subscribers.
        mExoPlayer.addListener(mEventListener);
        AudioAttributes audioAttr = new AudioAttributes.Builder()
                .setContentType(C.CONTENT_TYPE_MUSIC)
                .setUsage(C.USAGE_MEDIA)
                .build();
        mExoPlayer.setAudioAttributes(audioAttr);
        // Connect and read timeouts are 5000 ms each, and true lets redirects cross between http
        // and https.
        DataSource.Factory httpDataSourceFactory = new DefaultHttpDataSourceFactory(
                Util.getUserAgent(this, "App"), null, 5000, 5000, true
        );
        // Local URIs such as file, asset or content are read directly, and http and https are
        // handed to the HTTP factory above.
        dataSourceFactory = new DefaultDataSourceFactory(
                this, null, httpDataSourceFactory
        );
        extractorsFactory = new DefaultExtractorsFactory();
    }

    private void releaseResources() {
        if (mExoPlayer != null) {
            // The field is set to null afterwards so the null checks in the binder treat the
            // player as gone.
            mExoPlayer.release();
            mExoPlayer.removeListener(mEventListener);
            mExoPlayer = null;
        }
    }

    /**
     * Posts "music_play_end" in both branches; when a player exists, its playback state is logged
     * first.
     */
    private void configuraState() {
        if (mExoPlayer == null) {
            EventBus.getDefault().post(new EventBusUtil("music_play_end"));
            return;
        }
        Log.d(TAG, "configuraState: " + mExoPlayer.getPlaybackState());
        mExoPlayer.getPlaybackState();
        EventBus.getDefault().post(new EventBusUtil("music_play_end"));

    }


    /**
     * Only onPlayerStateChanged and onPlayerError act; the other callbacks are empty.
     */
    private final Player.EventListener mEventListener = new Player.EventListener() {
        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // "music_play_end" goes out once the track finishes on its own, not when playback is
            // paused.
            if(playbackState ==Player.STATE_ENDED){
                EventBus.getDefault().post(new EventBusUtil("music_play_end"));
            }

        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {

           String errorString = null;
            // The message comes from the underlying cause for the source, renderer or unexpected
            // types; any other type falls back to the text of the error itself.
            switch (error.type) {
                case ExoPlaybackException.TYPE_SOURCE:
                    errorString = error.getSourceException().getMessage();
                    break;
                case ExoPlaybackException.TYPE_RENDERER:
                    errorString = error.getRendererException().getMessage();
                    break;
                case ExoPlaybackException.TYPE_UNEXPECTED:
                    errorString = error.getUnexpectedException().getMessage();
                    break;
                default:
                    errorString = "Unknown: " + error;
            }
            Log.d(TAG, "onPlayerError: "+errorString);
            // Subscribers receive only the tag; the error detail goes to the log alone.
            EventBus.getDefault().post(new EventBusUtil("music_play_error"));
        }

        @Override
        public void onPositionDiscontinuity(int reason) {

        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        @Override
        public void onSeekProcessed() {
        }
    };



}
