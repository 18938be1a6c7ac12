// Part of the stand-ins for the IJK and LibVLC video engines, which can't be had here (IJK: no registry serves
// it; LibVLC: its native engine can't load outside Android): the shared clock behind both. It renders nothing.
package standin.playback;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The playback of one source without decoding it: opening checks that the source can be reached (an http(s)
 * answer below 400, or an existing file), the duration is the one the source gives (an http answer's
 * "X-Content-Duration" header, in seconds; otherwise 0, unknown, as for a live stream), and the position runs
 * with the clock while playing. Every callback comes on the main thread.
 */
public final class PlainPlayback {

    /** What the player is told. */
    public interface Callback {
        void onOpened(long durationMs);

        void onOpenFailed();

        void onTick(long positionMs);

        void onEnded();
    }

    private static final long TICK_MS = 500;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Callback callback;
    private String source;
    private boolean sourceIsStream;
    private long durationMs;
    private long positionMs;
    private long playingSince = -1;
    private int generation;
    private int ticks;

    public PlainPlayback(Callback callback) {
        this.callback = callback;
    }

    /** A location: an http(s) URL, a file path or file: URI, or any other URI (taken as reachable). */
    public void setSource(String location) {
        source = location;
        sourceIsStream = false;
    }

    /** A source read through a data-source object (reachable as long as it exists). */
    public void setStreamSource() {
        source = null;
        sourceIsStream = true;
    }

    public boolean hasSource() {
        return source != null || sourceIsStream;
    }

    /** Opens the source off the main thread; tells onOpened or onOpenFailed on the main thread. */
    public void open() {
        final int token = ++generation;
        final String location = source;
        final boolean stream = sourceIsStream;
        Thread thread = new Thread(() -> {
            long duration = -1;
            try {
                duration = stream ? 0 : probe(location);
            } catch (Exception ignored) {
                duration = -1;
            }
            final long result = duration;
            mainHandler.post(() -> {
                if (token != generation) {
                    return;
                }
                if (result < 0) {
                    callback.onOpenFailed();
                } else {
                    durationMs = result;
                    positionMs = 0;
                    callback.onOpened(result);
                }
            });
        }, "plain-playback-open");
        thread.setDaemon(true);
        thread.start();
    }

    /** The duration in ms the source gives, 0 if it gives none, or -1 if it can't be reached. */
    private static long probe(String location) throws Exception {
        if (location == null || location.isEmpty()) {
            return -1;
        }
        Uri uri = Uri.parse(location);
        String scheme = uri.getScheme();
        if (scheme == null || scheme.equalsIgnoreCase("file")) {
            String path = scheme == null ? location : uri.getPath();
            return path != null && new File(path).exists() ? 0 : -1;
        }
        if (!scheme.equalsIgnoreCase("http") && !scheme.equalsIgnoreCase("https")) {
            return 0;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(location).openConnection();
        connection.setConnectTimeout(10_000);
        connection.setReadTimeout(10_000);
        connection.setInstanceFollowRedirects(true);
        try {
            int code = connection.getResponseCode();
            if (code >= 400) {
                return -1;
            }
            String header = connection.getHeaderField("X-Content-Duration");
            if (header == null) {
                return 0;
            }
            try {
                return Math.max(0, Math.round(Double.parseDouble(header.trim()) * 1000));
            } catch (NumberFormatException e) {
                return 0;
            }
        } finally {
            connection.disconnect();
        }
    }

    public void play() {
        if (playingSince >= 0) {
            return;
        }
        if (durationMs > 0 && positionMs >= durationMs) {
            positionMs = 0;
        }
        playingSince = System.currentTimeMillis();
        scheduleTick(generation, ++ticks);
    }

    public void pause() {
        positionMs = getPosition();
        playingSince = -1;
    }

    public boolean isPlaying() {
        return playingSince >= 0;
    }

    public void seekTo(long ms) {
        long target = Math.max(0, ms);
        if (durationMs > 0) {
            target = Math.min(target, durationMs);
        }
        positionMs = target;
        if (playingSince >= 0) {
            playingSince = System.currentTimeMillis();
        }
    }

    public long getPosition() {
        long position = positionMs;
        if (playingSince >= 0) {
            position += System.currentTimeMillis() - playingSince;
        }
        return durationMs > 0 ? Math.min(position, durationMs) : position;
    }

    public long getDuration() {
        return durationMs;
    }

    /** Stops the clock and drops every pending callback; the source is kept. */
    public void stop() {
        generation++;
        positionMs = 0;
        playingSince = -1;
    }

    /** Forgets the source too. */
    public void reset() {
        stop();
        source = null;
        sourceIsStream = false;
        durationMs = 0;
    }

    private void scheduleTick(final int token, final int tick) {
        mainHandler.postDelayed(() -> {
            if (token != generation || tick != ticks || playingSince < 0) {
                return;
            }
            long position = getPosition();
            callback.onTick(position);
            if (durationMs > 0 && position >= durationMs) {
                positionMs = durationMs;
                playingSince = -1;
                callback.onEnded();
                return;
            }
            scheduleTick(token, tick);
        }, TICK_MS);
    }
}
