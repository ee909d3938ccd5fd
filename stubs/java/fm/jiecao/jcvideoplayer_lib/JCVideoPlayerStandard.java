// Stand-in for JCVideoPlayer (fm.jiecao.jcvideoplayer_lib) JCVideoPlayerStandard: a titled VideoView that plays one url and reports to MyVideoInterface.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import java.lang.ref.WeakReference;

public class JCVideoPlayerStandard extends FrameLayout {
    public static final int SCREEN_LAYOUT_NORMAL = 0;
    private static WeakReference<JCVideoPlayerStandard> current;

    private final VideoView videoView;
    private final TextView titleView;
    private MyVideoInterface videoInterface;

    public JCVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        videoView.setOnPreparedListener(mp -> {
            if (videoInterface != null) {
                videoInterface.onPlayPrepared();
            }
        });
        videoView.setOnCompletionListener(mp -> {
            if (videoInterface != null) {
                videoInterface.onPlayCompleted();
            }
        });
        // A tap only pauses or starts playback here. The library's player has its own control bar,
        // progress bar and fullscreen button.
        setOnClickListener(v -> {
            if (videoView.isPlaying()) {
                videoView.pause();
            } else {
                startVideo();
            }
        });
    }

    /** objects[0], if given, is the title */
    public boolean setUp(String url, int screen, Object... objects) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        titleView.setText(objects.length > 0 && objects[0] != null ? objects[0].toString() : "");
        videoView.setVideoURI(Uri.parse(url));
        return true;
    }

    public void setVideoInterface(MyVideoInterface videoInterface) {
        this.videoInterface = videoInterface;
    }

    public void startVideo() {
        JCVideoPlayerStandard playing = current == null ? null : current.get();
        if (playing != null && playing != this) {
            playing.videoView.stopPlayback();
        }
        current = new WeakReference<>(this);
        videoView.start();
    }

    public static void releaseAllVideos() {
        JCVideoPlayerStandard playing = current == null ? null : current.get();
        if (playing != null) {
            playing.videoView.stopPlayback();
        }
        current = null;
    }
}
