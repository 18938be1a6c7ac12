// Stand-in for the IJK video engine (ijkplayer), which no registry here serves: only the members this app calls.
// Plain: it takes a data source and a surface, reports its states through the listeners, and renders nothing.
package tv.danmaku.ijk.media.player;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

/** A player kept apart from its view's surface texture, so the texture can outlive the view. */
public class TextureMediaPlayer extends MediaPlayerProxy {
    private SurfaceTexture surfaceTexture;

    public TextureMediaPlayer(IMediaPlayer backEndMediaPlayer) {
        super(backEndMediaPlayer);
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        if (surfaceTexture == null) {
            super.setDisplay(holder);
        }
    }

    public void setSurfaceTexture(SurfaceTexture texture) {
        surfaceTexture = texture;
        super.setSurface(null);
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    @Override
    public void release() {
        super.release();
        surfaceTexture = null;
    }
}
