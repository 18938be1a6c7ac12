// Stand-in for LibVLC, whose package is served but whose native engine can't load outside Android: only the members
// this app calls. Plain: it takes a media and a view, reports its events to the listener, and renders nothing.
package org.videolan.libvlc;

import org.videolan.libvlc.interfaces.IVLCVout;
import org.videolan.libvlc.util.VLCVideoLayout;

import standin.playback.PlainPlayback;

/**
 * Plays one Media: play() opens it (Opening), and once the source answers gives Buffering 100, Playing, Vout and
 * LengthChanged (when the source tells its length); while playing it gives TimeChanged and PositionChanged, then
 * EndReached at the end; pause() gives Paused, stop() Stopped, and a source that can't be reached
 * EncounteredError. Events come on the main thread. There are no tracks, since nothing is decoded.
 */
public class MediaPlayer {

    /** Something that happened to the player; [type] says what, the getters carry its value. */
    public static class Event {
        public static final int Opening = 0x102;
        public static final int Buffering = 0x103;
        public static final int Playing = 0x104;
        public static final int Paused = 0x105;
        public static final int Stopped = 0x106;
        public static final int EndReached = 0x109;
        public static final int EncounteredError = 0x10a;
        public static final int TimeChanged = 0x10b;
        public static final int PositionChanged = 0x10c;
        public static final int LengthChanged = 0x111;
        public static final int Vout = 0x112;
        public static final int ESAdded = 0x114;
        public static final int ESDeleted = 0x115;
        public static final int ESSelected = 0x116;

        public final int type;
        private final long longValue;
        private final float floatValue;

        Event(int type, long longValue, float floatValue) {
            this.type = type;
            this.longValue = longValue;
            this.floatValue = floatValue;
        }

        public float getBuffering() {
            return floatValue;
        }

        public int getVoutCount() {
            return (int) longValue;
        }

        public long getTimeChanged() {
            return longValue;
        }

        public float getPositionChanged() {
            return floatValue;
        }

        public long getLengthChanged() {
            return longValue;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    public enum ScaleType {
        SURFACE_BEST_FIT,
        SURFACE_FIT_SCREEN,
        SURFACE_FILL,
        SURFACE_16_9,
        SURFACE_4_3,
        SURFACE_ORIGINAL
    }

    /** A track: its id and name. */
    public static class TrackDescription {
        public final int id;
        public final String name;

        TrackDescription(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    private static final int STATE_NOTHING = 0;
    private static final int STATE_OPENING = 1;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_STOPPED = 5;
    private static final int STATE_ENDED = 6;
    private static final int STATE_ERROR = 7;

    /**
     * setWindowSize on this output is ignored, whereas LibVLC passes the size on to its video
     * output.
     */
    private final IVLCVout vout = (width, height) -> {
    };
    private final PlainPlayback playback = new PlainPlayback(new PlainPlayback.Callback() {
        @Override
        public void onOpened(long durationMs) {
            if (state != STATE_OPENING) {
                return;
            }
            state = STATE_PLAYING;
            playback.play();
            send(Event.Buffering, 0, 100f);
            send(Event.Playing, 0, 0f);
            if (videoLayout != null) {
                send(Event.Vout, 1, 0f);
            }
            if (durationMs > 0) {
                send(Event.LengthChanged, durationMs, 0f);
            }
        }

        @Override
        public void onOpenFailed() {
            if (state == STATE_OPENING) {
                state = STATE_ERROR;
                send(Event.EncounteredError, 0, 0f);
            }
        }

        @Override
        public void onTick(long positionMs) {
            send(Event.TimeChanged, positionMs, 0f);
            long length = playback.getDuration();
            send(Event.PositionChanged, 0, length > 0 ? (float) positionMs / length : 0f);
        }

        @Override
        public void onEnded() {
            state = STATE_ENDED;
            send(Event.EndReached, 0, 0f);
        }
    });

    private EventListener listener;
    private Media media;
    private VLCVideoLayout videoLayout;
    private int state = STATE_NOTHING;
    private ScaleType videoScale = ScaleType.SURFACE_BEST_FIT;
    private float scale;
    private int volume = 100;

    public MediaPlayer(LibVLC libVLC) {
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    private void send(int type, long longValue, float floatValue) {
        if (listener != null) {
            listener.onEvent(new Event(type, longValue, floatValue));
        }
    }

    public void setMedia(Media media) {
        if (state != STATE_NOTHING) {
            playback.reset();
            state = STATE_NOTHING;
        }
        this.media = media;
    }

    public Media getMedia() {
        return media;
    }

    public void play() {
        if (media == null) {
            return;
        }
        if (state == STATE_PAUSED) {
            state = STATE_PLAYING;
            playback.play();
            send(Event.Playing, 0, 0f);
            return;
        }
        if (state == STATE_PLAYING || state == STATE_OPENING) {
            return;
        }
        state = STATE_OPENING;
        playback.reset();
        playback.setSource(media.getLocation());
        send(Event.Opening, 0, 0f);
        playback.open();
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            state = STATE_PAUSED;
            playback.pause();
            send(Event.Paused, 0, 0f);
        }
    }

    public void stop() {
        if (state != STATE_NOTHING && state != STATE_STOPPED) {
            state = STATE_STOPPED;
            playback.stop();
            send(Event.Stopped, 0, 0f);
        }
    }

    public void release() {
        listener = null;
        playback.reset();
        state = STATE_NOTHING;
        media = null;
        videoLayout = null;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    /**
     * The values follow LibVLC's player states (0 nothing, 1 opening, 3 playing, 4 paused, 5
     * stopped, 6 ended, 7 error), but 2, buffering, never occurs here.
     */
    public int getPlayerState() {
        return state;
    }

    public long getTime() {
        return state == STATE_PLAYING || state == STATE_PAUSED || state == STATE_ENDED ? playback.getPosition() : 0;
    }

    public void setTime(long time) {
        if (state == STATE_PLAYING || state == STATE_PAUSED) {
            playback.seekTo(time);
        }
    }

    /** The length in ms that the source gave, or 0 when it gave none (a live stream). */
    public long getLength() {
        return playback.getDuration();
    }

    // ---- view ----

    public void attachViews(VLCVideoLayout surfaceFrame, Object displayManager, boolean subtitles,
                            boolean textureView) {
        // Only the layout is kept and nothing is drawn into it, unlike LibVLC, which renders the
        // video there.
        videoLayout = surfaceFrame;
        if (state == STATE_PLAYING) {
            send(Event.Vout, 1, 0f);
        }
    }

    public void detachViews() {
        videoLayout = null;
    }

    public IVLCVout getVLCVout() {
        return vout;
    }

    /**
     * Here this and the aspect ratio, scale and volume setters only store a value for their
     * getters; LibVLC applies them to the video or audio output.
     */
    public void setVideoScale(ScaleType type) {
        videoScale = type;
    }

    public ScaleType getVideoScale() {
        return videoScale;
    }

    private String aspectRatio;

    public void setAspectRatio(String aspect) {
        aspectRatio = aspect;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getVolume() {
        return volume;
    }

    // ---- tracks: none, since nothing is decoded ----

    public int getVideoTrack() {
        // Always -1 (no track) here, where LibVLC gives the selected track's id.
        return -1;
    }

    public int getAudioTrack() {
        return -1;
    }

    public int getSpuTrack() {
        return -1;
    }

    /**
     * Only -1 succeeds here, as there are no tracks; LibVLC selects the track with the given id.
     */
    public boolean setVideoTrack(int index) {
        return index == -1;
    }

    public boolean setAudioTrack(int index) {
        return index == -1;
    }

    public boolean setSpuTrack(int index) {
        return index == -1;
    }

    public TrackDescription[] getVideoTracks() {
        return new TrackDescription[0];
    }

    public TrackDescription[] getAudioTracks() {
        return new TrackDescription[0];
    }

    public TrackDescription[] getSpuTracks() {
        return new TrackDescription[0];
    }
}
