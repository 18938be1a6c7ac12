/*
 * Shows an IJK player's video on a SurfaceView and relays the surface lifecycle to registered
 * IRenderCallback listeners. The SurfaceHolder.Callback keeps the latest format and size in
 * fields, so a listener registered later is replayed the created event and, once a change has been
 * seen, the changed event. Each event wraps the live SurfaceHolder in an InternalSurfaceHolder,
 * whose bindToMediaPlayer hands that holder to the player through setDisplay. Video size, sample
 * aspect ratio and aspect mode go to MeasureHelper, onMeasure takes its result, and so each setter
 * requests a new layout.
 */
package com.talvivex.infinitytvboxapp.utils;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.talvivex.infinitytvboxapp.interfaces.IRenderView;

import java.util.concurrent.CopyOnWriteArrayList;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * An IJK render view on a SurfaceView: it tells its callbacks when the surface comes and goes
 * and sizes itself with MeasureHelper.
 */
public class SurfaceRenderView extends SurfaceView implements IRenderView {

    private final MeasureHelper mMeasureHelper;
    /**
     * Copy-on-write, so the surface callbacks can loop over the listeners while one is added or
     * removed during dispatch without a ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<IRenderCallback> mRenderCallbacks = new CopyOnWriteArrayList<>();

    /**
     * True only between a surfaceChanged and the next surfaceCreated or surfaceDestroyed; it tells
     * addRenderCallback whether to replay onSurfaceChanged with mFormat, mWidth and mHeight.
     */
    private boolean mIsFormatChanged;
    private int mFormat;
    private int mWidth;
    private int mHeight;

    public SurfaceRenderView(Context context) {
        super(context);
        mMeasureHelper = new MeasureHelper(this);
        // Java runs field initializers before the constructor body, so mSurfaceCallback, though
        // declared further down, is already built when it is registered here.
        getHolder().addCallback(mSurfaceCallback);
        //noinspection deprecation
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
    }

    /** Hands an encoded fragment to Common.ukde; it is not known here, so it is empty. */
    public static String bCBhdXR() {
        return "";
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean shouldWaitForResize() {
        // Answers true here, while TextureRenderView answers false; what the caller does while
        // waiting is up to the caller.
        return true;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // A zero or negative width or height is ignored, so the previous size and layout stay.
        if (videoWidth > 0 && videoHeight > 0) {
            mMeasureHelper.setVideoSize(videoWidth, videoHeight);
            // Fixes the surface buffer at the video's own pixel size, e.g. 1280 x 720, while the
            // view's measured size decides how large it is drawn.
            getHolder().setFixedSize(videoWidth, videoHeight);
            requestLayout();
        }
    }

    @Override
    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        // Both numerator and denominator must be positive; a 0 in either leaves the previous ratio
        // in MeasureHelper.
        if (videoSarNum > 0 && videoSarDen > 0) {
            mMeasureHelper.setVideoSampleAspectRatio(videoSarNum, videoSarDen);
            requestLayout();
        }
    }

    @Override
    public void setVideoRotation(int degree) {
        // A SurfaceView can't be turned; the picture keeps its orientation.
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        mMeasureHelper.setAspectRatio(aspectRatio);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureHelper fits the video into the parent's specs using the size, ratio and mode set
        // above, and the view takes exactly the width and height it returns.
        mMeasureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(mMeasureHelper.getMeasuredWidth(), mMeasureHelper.getMeasuredHeight());
    }

    @Override
    public void addRenderCallback(IRenderCallback callback) {
        mRenderCallbacks.add(callback);
        // A callback added after the surface exists hears about it at once.
        SurfaceHolder holder = getHolder();
        if (holder != null && holder.getSurface() != null && holder.getSurface().isValid()) {
            ISurfaceHolder surfaceHolder = new InternalSurfaceHolder(this, holder);
            // mWidth and mHeight are still 0 here if no surfaceChanged has come since the surface
            // was created.
            callback.onSurfaceCreated(surfaceHolder, mWidth, mHeight);
            if (mIsFormatChanged) {
                callback.onSurfaceChanged(surfaceHolder, mFormat, mWidth, mHeight);
            }
        }
    }

    @Override
    public void removeRenderCallback(IRenderCallback callback) {
        mRenderCallbacks.remove(callback);
    }

    private final SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // A new surface has no known format or size yet, so listeners get 0 x 0 here and the
            // real size only from surfaceChanged.
            mIsFormatChanged = false;
            mFormat = 0;
            mWidth = 0;
            mHeight = 0;
            ISurfaceHolder surfaceHolder = new InternalSurfaceHolder(SurfaceRenderView.this, holder);
            for (IRenderCallback callback : mRenderCallbacks) {
                callback.onSurfaceCreated(surfaceHolder, 0, 0);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Stored so that a listener added later is replayed this same format and size.
            mIsFormatChanged = true;
            mFormat = format;
            mWidth = width;
            mHeight = height;
            ISurfaceHolder surfaceHolder = new InternalSurfaceHolder(SurfaceRenderView.this, holder);
            for (IRenderCallback callback : mRenderCallbacks) {
                callback.onSurfaceChanged(surfaceHolder, format, width, height);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Reset so that no stale format or size is replayed after the surface is gone.
            mIsFormatChanged = false;
            mFormat = 0;
            mWidth = 0;
            mHeight = 0;
            ISurfaceHolder surfaceHolder = new InternalSurfaceHolder(SurfaceRenderView.this, holder);
            for (IRenderCallback callback : mRenderCallbacks) {
                callback.onSurfaceDestroyed(surfaceHolder);
            }
        }
    };

    /**
     * A small wrapper made anew for each event; it keeps the view and the holder the event came
     * with.
     */
    private static final class InternalSurfaceHolder implements ISurfaceHolder {
        private final SurfaceRenderView mSurfaceView;
        private final SurfaceHolder mSurfaceHolder;

        InternalSurfaceHolder(SurfaceRenderView surfaceView, SurfaceHolder surfaceHolder) {
            mSurfaceView = surfaceView;
            mSurfaceHolder = surfaceHolder;
        }

        @Override
        public void bindToMediaPlayer(IMediaPlayer mp) {
            if (mp != null) {
                // A null player is ignored; the player gets the SurfaceHolder itself through
                // setDisplay, not a Surface.
                mp.setDisplay(mSurfaceHolder);
            }
        }

        @Override
        public IRenderView getRenderView() {
            return mSurfaceView;
        }

        @Override
        public SurfaceHolder getSurfaceHolder() {
            return mSurfaceHolder;
        }
    }
}
