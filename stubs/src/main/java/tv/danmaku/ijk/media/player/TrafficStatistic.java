// Stand-in for the IJK video engine (ijkplayer), which no registry here serves: only the members this app calls.
// Plain: it takes a data source and a surface, reports its states through the listeners, and renders nothing.
package tv.danmaku.ijk.media.player;

/** How much of the stream is held in the player's cache. Nothing is fetched, so nothing is cached. */
public final class TrafficStatistic {
    private final int cachedPercent;

    TrafficStatistic(int cachedPercent) {
        this.cachedPercent = cachedPercent;
    }

    public int getCachedPercent() {
        return cachedPercent;
    }
}
