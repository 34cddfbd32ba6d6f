package unnamed;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

/**
 * Player abstraction covering playback control, surface output, state queries and listener
 * registration, with PlayerListener reporting preparation, buffering, size, progress, completion
 * and state events back to callers.
 */
public interface VideoPlayer {

    void reset();

    void seekTo(long currentDuration);

    void setSurfaceTexture(SurfaceTexture surface);
    /**
     * Two output targets are offered, a SurfaceTexture or a SurfaceHolder, each with a matching
     * getter below.
     */
    void setSurfaceHolder(SurfaceHolder holder);

    void setDataSource(VideoSource videoSource);

    void setLooping(boolean looping);

    void start();

    /**
     * 是否静音
     * @param muted true 静音
     */
    void setMuted(boolean muted);

    void prepare();

    /**
     * Sets whether playback goes ahead once ready, together with a start position and a flag about
     * setting the window index.
     */
    void setPlayWhenReady(boolean b, long startPosition, boolean setWindowIndex);

    void pause();

    /**
     * Registers a receiver for the PlayerListener events declared below.
     */
    void addListener(PlayerListener listener);

    boolean isPlaying();

    SurfaceHolder getSurfaceHolder();

    SurfaceTexture getSurfaceTexture();

    boolean isBuffering();

    boolean isPrepared();

    int getVideoWidth();

    int getVideoHeight();

    //获取是否循环播放
    boolean isLooping();

    //获取是否静音
    boolean isMuted();

    boolean isReleased();

    /**
     * 播放进度
     */
    long getCurrentPosition();

    /**
     * 获取播放状态
     */
    int getPlaybackState();

    /**
     * 视频总时长
     */
    long getDuration();

    /**
     * PlayerListener，播放状态监听回调
     */
    interface PlayerListener {

        void onPrepared(VideoPlayer videoPlayer);

        void onPlaybackError(VideoPlayer player, PlayerError e);

        void onLoadingChanged(VideoPlayer videoPlayer, boolean isBuffering);

        void onBufferingUpdate(VideoPlayer videoPlayer, int percent);

        void onVideoSizeChanged(VideoPlayer videoPlayer, int width, int height);

        /**
         * Variant of the size callback that also passes the rotation in degrees.
         */
        void onVideoSizeChangedRotated(VideoPlayer videoPlayer, int width, int height, int rotationDegrees);

        void onPositionUpdate(VideoPlayer videoPlayer, long position);

        /**
         * Carries both position and duration, whereas onPositionUpdate passes the position alone.
         */
        void onProgress(VideoPlayer videoPlayer, long position, long duration);

        //播放完毕
        void onCompletion(VideoPlayer videoPlayer);

        void onStateChanged(VideoPlayer videoPlayer, int state);

        void onStarted(VideoPlayer videoPlayer);

        void onPaused(VideoPlayer videoPlayer);

        void onReleased(VideoPlayer videoPlayer);
    }

}
