/*
 * Shows an IJK player's video on a TextureView and relays the SurfaceTexture lifecycle to
 * registered IRenderCallback listeners. The texture listener stores the current texture and its
 * size, so a listener registered later is replayed the created event and, once a size change has
 * been seen, the changed event; getSurfaceHolder wraps the same stored texture on demand. Binding
 * a player wraps the texture in a new Surface. Video size, sample aspect ratio, rotation and
 * aspect mode go to MeasureHelper; unlike the SurfaceView variant, rotation also turns the view
 * itself.
 */
package com.talvivex.infinitytvboxapp.utils;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;

import com.talvivex.infinitytvboxapp.interfaces.IRenderView;

import java.util.concurrent.CopyOnWriteArrayList;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * An IJK render view on a TextureView: it can be turned, tells its callbacks when the texture
 * comes and goes and sizes itself with MeasureHelper.
 */
public class TextureRenderView extends TextureView implements IRenderView {

    private final MeasureHelper mMeasureHelper;
    /**
     * The texture listener loops over this list; copy-on-write lets a listener unregister itself
     * while it is being notified.
     */
    private final CopyOnWriteArrayList<IRenderCallback> mRenderCallbacks = new CopyOnWriteArrayList<>();

    /**
     * Null until the texture is available and again after it is destroyed; getSurfaceHolder and
     * addRenderCallback both read it.
     */
    private SurfaceTexture mSurfaceTexture;
    private boolean mIsFormatChanged;
    private int mWidth;
    private int mHeight;

    public TextureRenderView(Context context) {
        super(context);
        mMeasureHelper = new MeasureHelper(this);
        // Field initializers run before this body, so mSurfaceTextureListener is already built
        // when it is registered.
        setSurfaceTextureListener(mSurfaceTextureListener);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean shouldWaitForResize() {
        // False here; this view never fixes a buffer size, whereas SurfaceRenderView does in
        // setVideoSize and answers true.
        return false;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // Only the measure is updated: no buffer size is set, because a TextureView has no
        // SurfaceHolder to fix one on.
        if (videoWidth > 0 && videoHeight > 0) {
            mMeasureHelper.setVideoSize(videoWidth, videoHeight);
            requestLayout();
        }
    }

    @Override
    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        if (videoSarNum > 0 && videoSarDen > 0) {
            mMeasureHelper.setVideoSampleAspectRatio(videoSarNum, videoSarDen);
            requestLayout();
        }
    }

    @Override
    public void setVideoRotation(int degree) {
        // MeasureHelper learns the rotation for its measuring, and the view itself is turned by
        // the same degree; View.setRotation turns clockwise, so 90 gives a quarter turn.
        mMeasureHelper.setVideoRotation(degree);
        setRotation(degree);
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        mMeasureHelper.setAspectRatio(aspectRatio);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mMeasureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(mMeasureHelper.getMeasuredWidth(), mMeasureHelper.getMeasuredHeight());
    }

    /** The holder for the current texture, which a player can be bound to. */
    public ISurfaceHolder getSurfaceHolder() {
        // Returns a new wrapper on each call; with no texture it wraps null, and binding that
        // passes a null surface to the player.
        return new InternalSurfaceHolder(this, mSurfaceTexture);
    }

    @Override
    public void addRenderCallback(IRenderCallback callback) {
        mRenderCallbacks.add(callback);
        // A callback added after the texture exists hears about it at once.
        if (mSurfaceTexture != null) {
            ISurfaceHolder surfaceHolder = new InternalSurfaceHolder(this, mSurfaceTexture);
            // Replays 0 x 0 when the texture exists but no size change has come yet.
            callback.onSurfaceCreated(surfaceHolder, mWidth, mHeight);
            if (mIsFormatChanged) {
                // The format is always passed as 0: a texture reports no pixel format.
                callback.onSurfaceChanged(surfaceHolder, 0, mWidth, mHeight);
            }
        }
    }

    @Override
    public void removeRenderCallback(IRenderCallback callback) {
        mRenderCallbacks.remove(callback);
    }

    private final SurfaceTextureListener mSurfaceTextureListener = new SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // The width and height given here are not stored; listeners get 0 x 0 and learn the
            // size only from the first size change, as with SurfaceRenderView.
            mSurfaceTexture = surface;
            mIsFormatChanged = false;
            mWidth = 0;
            mHeight = 0;
            ISurfaceHolder surfaceHolder = new InternalSurfaceHolder(TextureRenderView.this, surface);
            for (IRenderCallback callback : mRenderCallbacks) {
                callback.onSurfaceCreated(surfaceHolder, 0, 0);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            mSurfaceTexture = surface;
            mIsFormatChanged = true;
            mWidth = width;
            mHeight = height;
            ISurfaceHolder surfaceHolder = new InternalSurfaceHolder(TextureRenderView.this, surface);
            for (IRenderCallback callback : mRenderCallbacks) {
                callback.onSurfaceChanged(surfaceHolder, 0, width, height);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Cleared first, so getSurfaceHolder and listeners added later find no texture.
            mSurfaceTexture = null;
            mIsFormatChanged = false;
            mWidth = 0;
            mHeight = 0;
            ISurfaceHolder surfaceHolder = new InternalSurfaceHolder(TextureRenderView.this, surface);
            for (IRenderCallback callback : mRenderCallbacks) {
                callback.onSurfaceDestroyed(surfaceHolder);
            }
            // Returning true tells the TextureView to release the SurfaceTexture itself once the
            // listeners have been told.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    private static final class InternalSurfaceHolder implements ISurfaceHolder {
        private final TextureRenderView mTextureView;
        private final SurfaceTexture mSurfaceTexture;

        InternalSurfaceHolder(TextureRenderView textureView, SurfaceTexture surfaceTexture) {
            mTextureView = textureView;
            mSurfaceTexture = surfaceTexture;
        }

        @Override
        public void bindToMediaPlayer(IMediaPlayer mp) {
            if (mp == null) return;
            // Each bind makes a new Surface over the texture; with no texture the player is given
            // null.
            mp.setSurface(mSurfaceTexture == null ? null : new Surface(mSurfaceTexture));
        }

        @Override
        public IRenderView getRenderView() {
            return mTextureView;
        }

        @Override
        public SurfaceHolder getSurfaceHolder() {
            // A texture has no SurfaceHolder.
            return null;
        }
    }
}
