// Stand-in for the IJK video engine (ijkplayer), which no registry here serves: only the members this app calls.
// Plain: it takes a data source and a surface, reports its states through the listeners, and renders nothing.
package tv.danmaku.ijk.media.player;

/** The player that stands for Android's own media player: the shared plain player. */
public class AndroidMediaPlayer extends AbstractMediaPlayer {

    public AndroidMediaPlayer() {
    }

    public void setLogLevel(int level) {
    }
}
