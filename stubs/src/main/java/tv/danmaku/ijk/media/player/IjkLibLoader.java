// Stand-in for the IJK video engine (ijkplayer), which no registry here serves: only the members this app calls.
package tv.danmaku.ijk.media.player;

/** Loads one of the engine's native libraries by name. */
public interface IjkLibLoader {
    void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException;
}
