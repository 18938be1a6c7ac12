// Stand-in for the IJK video engine (ijkplayer), which no registry here serves: only the members this app calls.
// Plain: it takes a data source and a surface, reports its states through the listeners, and renders nothing.
package tv.danmaku.ijk.media.player.misc;

/** Named properties of a track's format. */
public interface IMediaFormat {
    String getString(String name);

    int getInteger(String name);
}
