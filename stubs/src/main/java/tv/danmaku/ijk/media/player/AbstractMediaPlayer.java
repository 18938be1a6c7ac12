// Stand-in for the IJK video engine (ijkplayer), which no registry here serves: only the members this app calls.
// Plain: it takes a data source and a surface, reports its states through the listeners, and renders nothing.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.Map;

import standin.playback.PlainPlayback;
import tv.danmaku.ijk.media.player.misc.IMediaDataSource;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

/**
 * The player all stand-in players share. States: idle, initialized (source set), preparing, prepared, started,
 * paused, completed, stopped, error, released; the listeners hear each change on the main thread. The video is
 * 0 x 0 and there are no tracks, since nothing is decoded.
 */
public abstract class AbstractMediaPlayer implements IMediaPlayer {
    private static final int IDLE = 0;
    private static final int INITIALIZED = 1;
    private static final int PREPARING = 2;
    private static final int PREPARED = 3;
    private static final int STARTED = 4;
    private static final int PAUSED = 5;
    private static final int COMPLETED = 6;
    private static final int STOPPED = 7;
    private static final int ERROR = 8;
    private static final int RELEASED = 9;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PlainPlayback playback = new PlainPlayback(new PlainPlayback.Callback() {
        @Override
        public void onOpened(long durationMs) {
            if (state != PREPARING) {
                return;
            }
            state = PREPARED;
            if (startPosition() > 0) {
                playback.seekTo(startPosition());
            }
            notifyOnBufferingUpdate(100);
            notifyOnPrepared();
            if (startOnPrepared() && state == PREPARED) {
                start();
            }
        }

        @Override
        public void onOpenFailed() {
            if (state == PREPARING) {
                fail(MEDIA_ERROR_IO);
            }
        }

        @Override
        public void onTick(long positionMs) {
        }

        @Override
        public void onEnded() {
            if (state == STARTED) {
                state = COMPLETED;
                keepScreenOn(false);
                notifyOnCompletion();
            }
        }
    });

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnTimedTextListener onTimedTextListener;

    private int state = IDLE;
    private boolean renderingStarted;
    private boolean screenOnWhilePlaying;
    private SurfaceHolder surfaceHolder;

    /** Whether playing begins by itself once prepared. */
    protected boolean startOnPrepared() {
        return false;
    }

    /** Where playing begins once prepared, in ms. */
    protected long startPosition() {
        return 0;
    }

    // ---- source and surface ----

    @Override
    public void setDisplay(SurfaceHolder holder) {
        surfaceHolder = holder;
        keepScreenOn(state == STARTED);
    }

    @Override
    public void setSurface(Surface surface) {
        // The surface is ignored and the holder is cleared, so nothing is drawn and the
        // keep-screen-on setting loses its target; in the real players video is rendered onto this
        // surface.
        surfaceHolder = null;
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        setDataSource(uri == null ? null : uri.toString());
    }

    @Override
    public void setDataSource(String path) {
        playback.setSource(path);
        state = INITIALIZED;
    }

    @Override
    public void setDataSource(IMediaDataSource mediaDataSource) {
        if (mediaDataSource == null) {
            playback.setSource(null);
        } else {
            playback.setStreamSource();
        }
        state = INITIALIZED;
    }

    // ---- states ----

    @Override
    public void prepareAsync() {
        // A call in any other state reports MEDIA_ERROR_UNKNOWN to the error listener on the main
        // thread, unlike Android's MediaPlayer, which throws IllegalStateException.
        if (state != INITIALIZED && state != STOPPED) {
            mainHandler.post(() -> fail(MEDIA_ERROR_UNKNOWN));
            return;
        }
        if (!playback.hasSource()) {
            state = PREPARING;
            mainHandler.post(() -> fail(MEDIA_ERROR_IO));
            return;
        }
        state = PREPARING;
        renderingStarted = false;
        mainHandler.post(() -> {
            if (state == PREPARING) {
                notifyOnInfo(MEDIA_INFO_OPEN_INPUT, 0);
            }
        });
        playback.open();
    }

    @Override
    public void start() {
        if (state != PREPARED && state != PAUSED && state != COMPLETED && state != STARTED) {
            return;
        }
        state = STARTED;
        playback.play();
        keepScreenOn(true);
        if (!renderingStarted) {
            renderingStarted = true;
            mainHandler.post(() -> {
                if (state == STARTED || state == PAUSED) {
                    notifyOnInfo(MEDIA_INFO_AUDIO_RENDERING_START, 0);
                    notifyOnInfo(MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            });
        }
    }

    @Override
    public void pause() {
        if (state == STARTED) {
            state = PAUSED;
            playback.pause();
            keepScreenOn(false);
        }
    }

    @Override
    public void stop() {
        if (state == STARTED || state == PAUSED || state == PREPARED || state == COMPLETED
                || state == PREPARING) {
            state = STOPPED;
            playback.stop();
            keepScreenOn(false);
        }
    }

    @Override
    public void seekTo(long msec) {
        if (state == PREPARED || state == STARTED || state == PAUSED || state == COMPLETED) {
            playback.seekTo(msec);
            if (state == COMPLETED) {
                state = PAUSED;
            }
            mainHandler.post(this::notifyOnSeekComplete);
        }
    }

    @Override
    public void reset() {
        playback.reset();
        keepScreenOn(false);
        state = IDLE;
    }

    @Override
    public void release() {
        playback.reset();
        keepScreenOn(false);
        state = RELEASED;
        resetListeners();
    }

    @Override
    public boolean isPlaying() {
        return state == STARTED;
    }

    @Override
    public long getCurrentPosition() {
        return state == IDLE || state == INITIALIZED || state == ERROR || state == RELEASED
                ? 0 : playback.getPosition();
    }

    @Override
    public long getDuration() {
        return state == PREPARED || state == STARTED || state == PAUSED || state == COMPLETED
                ? playback.getDuration() : 0;
    }

    private void fail(int what) {
        if (state == RELEASED) {
            return;
        }
        state = ERROR;
        playback.stop();
        keepScreenOn(false);
        if (!notifyOnError(what, 0)) {
            notifyOnCompletion();
        }
    }

    // ---- settings and facts ----

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        screenOnWhilePlaying = screenOn;
        keepScreenOn(state == STARTED);
    }

    private void keepScreenOn(boolean on) {
        if (surfaceHolder != null) {
            surfaceHolder.setKeepScreenOn(screenOnWhilePlaying && on);
        }
    }

    /**
     * Always 0 x 0 in this stub, and the size-changed listener is never called, whereas the real
     * players report the decoded video's size.
     */
    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public int getVideoSarNum() {
        // A fixed 1:1 sample aspect ratio, where the real players read it from the stream.
        return 1;
    }

    @Override
    public int getVideoSarDen() {
        return 1;
    }

    /**
     * Volume is ignored here, since no audio is played.
     */
    @Override
    public void setVolume(float leftVolume, float rightVolume) {
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public void setAudioStreamType(int streamType) {
    }

    @Override
    public ITrackInfo[] getTrackInfo() {
        // Always empty in this stub, whereas the real players list the stream's audio, video and
        // subtitle tracks.
        return new ITrackInfo[0];
    }

    @Override
    public TrafficStatistic getTrafficStatistic() {
        return new TrafficStatistic(0);
    }

    // ---- listeners ----

    @Override
    public final void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public final void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public final void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    @Override
    public final void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    @Override
    public final void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    @Override
    public final void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public final void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    @Override
    public final void setOnTimedTextListener(OnTimedTextListener listener) {
        onTimedTextListener = listener;
    }

    private void resetListeners() {
        onPreparedListener = null;
        onCompletionListener = null;
        onBufferingUpdateListener = null;
        onSeekCompleteListener = null;
        onVideoSizeChangedListener = null;
        onErrorListener = null;
        onInfoListener = null;
        onTimedTextListener = null;
    }

    protected final void notifyOnPrepared() {
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(this);
        }
    }

    protected final void notifyOnCompletion() {
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(this);
        }
    }

    protected final void notifyOnBufferingUpdate(int percent) {
        if (onBufferingUpdateListener != null) {
            onBufferingUpdateListener.onBufferingUpdate(this, percent);
        }
    }

    protected final void notifyOnSeekComplete() {
        if (onSeekCompleteListener != null) {
            onSeekCompleteListener.onSeekComplete(this);
        }
    }

    protected final boolean notifyOnError(int what, int extra) {
        return onErrorListener != null && onErrorListener.onError(this, what, extra);
    }

    protected final boolean notifyOnInfo(int what, int extra) {
        return onInfoListener != null && onInfoListener.onInfo(this, what, extra);
    }
}
