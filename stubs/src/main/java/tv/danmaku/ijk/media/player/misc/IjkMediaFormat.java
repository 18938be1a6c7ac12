// Stand-in for the IJK video engine (ijkplayer), which no registry here serves: only the members this app calls.
// Plain: it takes a data source and a surface, reports its states through the listeners, and renders nothing.
package tv.danmaku.ijk.media.player.misc;

import java.util.HashMap;
import java.util.Map;

/** A track format as a table of named values. */
public class IjkMediaFormat implements IMediaFormat {
    // Keys of the display strings of an audio track's sample rate and channel layout.
    public static final String KEY_IJK_SAMPLE_RATE_UI = "ijk-sample-rate-ui";
    public static final String KEY_IJK_CHANNEL_UI = "ijk-channel-ui";

    private final Map<String, String> values = new HashMap<>();

    public IjkMediaFormat(Map<String, String> values) {
        if (values != null) {
            this.values.putAll(values);
        }
    }

    @Override
    public String getString(String name) {
        return values.get(name);
    }

    @Override
    public int getInteger(String name) {
        String value = values.get(name);
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
