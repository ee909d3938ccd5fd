// Stand-in for the JCVideoPlayer fork's MyVideoInterface (fm.jiecao.jcvideoplayer_lib): told when a video is ready and when it ends.
package fm.jiecao.jcvideoplayer_lib;

public interface MyVideoInterface {
    void onPlayPrepared();

    void onPlayCompleted();
}
