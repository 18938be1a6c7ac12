// Stand-in for the IJK video engine (ijkplayer), which no registry here serves: only the members this app calls.
// Plain: it takes a data source and a surface, reports its states through the listeners, and renders nothing.
package tv.danmaku.ijk.media.player;

import java.util.HashMap;
import java.util.Map;

/** The IJK player: the shared plain player plus IJK's options, speed and track selection. */
public final class IjkMediaPlayer extends AbstractMediaPlayer {
    public static final int IJK_LOG_UNKNOWN = 0;
    public static final int IJK_LOG_DEFAULT = 1;
    public static final int IJK_LOG_VERBOSE = 2;
    public static final int IJK_LOG_DEBUG = 3;
    public static final int IJK_LOG_INFO = 4;
    public static final int IJK_LOG_WARN = 5;
    public static final int IJK_LOG_ERROR = 6;
    public static final int IJK_LOG_FATAL = 7;
    public static final int IJK_LOG_SILENT = 8;

    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    /** The 32-bit RGBX overlay format ("RV32" as four bytes). */
    public static final long SDL_FCC_RV32 = 0x32335652L;

    private static int logLevel = IJK_LOG_DEFAULT;
    private static boolean librariesLoaded;
    private static String profiledLibrary;

    private final Map<String, Object> options = new HashMap<>();
    private float speed = 1.0f;

    public IjkMediaPlayer() {
    }

    /**
     * Loads the engine's libraries the first time it is called; the stand-in engine is plain Java, so there is
     * nothing to hand to the loader (null means the system loader, as in the library).
     */
    public static synchronized void loadLibrariesOnce(IjkLibLoader libLoader) {
        librariesLoaded = true;
    }

    /** Starts profiling the named engine library; it stays on until native_profileEnd. */
    public static synchronized void native_profileBegin(String libName) {
        profiledLibrary = libName;
    }

    public static synchronized void native_profileEnd() {
        profiledLibrary = null;
    }

    public static void native_setLogLevel(int level) {
        logLevel = level;
    }

    public void setLogEnabled(boolean enable) {
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }

    /** The selected track of this type; -1, as there are no tracks. */
    public int getSelectedTrack(int trackType) {
        return -1;
    }

    public void selectTrack(int track) {
    }

    public void deselectTrack(int track) {
    }

    @Override
    protected long startPosition() {
        Object value = options.get(OPT_CATEGORY_PLAYER + ":seek-at-start");
        return value instanceof Long ? (Long) value : 0;
    }

    @Override
    protected boolean startOnPrepared() {
        Object value = options.get(OPT_CATEGORY_PLAYER + ":start-on-prepared");
        if (value instanceof Long) {
            return (Long) value != 0;
        }
        return value instanceof String && !"0".equals(((String) value).trim());
    }
}
