// Stand-in for the IJK video engine (ijkplayer), which no registry here serves: only the members this app calls.
// Plain: it takes a data source and a surface, reports its states through the listeners, and renders nothing.
package tv.danmaku.ijk.media.player;

/** A subtitle line. The stand-in decodes no subtitles, so none is ever made. */
public final class IjkTimedText {
    private final String text;

    public IjkTimedText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
