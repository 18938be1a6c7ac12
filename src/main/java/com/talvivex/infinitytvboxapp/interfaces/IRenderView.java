/*
 * Contract between the IJK player and a render view. The player pushes video size, sample aspect
 * ratio and rotation into the view. It learns of surface creation, change and destruction through
 * registered IRenderCallback instances, each of which is handed an ISurfaceHolder that can bind
 * the surface to an IMediaPlayer.
 */
package com.talvivex.infinitytvboxapp.interfaces;

import android.view.SurfaceHolder;
import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * A view the IJK player renders into. Java so that Kotlin callers can use both the getters and
 * their property form (view, renderView, surfaceHolder).
 */
public interface IRenderView {
    /**
     * These are the aspect-ratio modes passed to setAspectRatio, numbered 0 to 5.
     */
    int AR_ASPECT_FIT_PARENT = 0;
    int AR_ASPECT_FILL_PARENT = 1;
    int AR_ASPECT_WRAP_CONTENT = 2;
    int AR_MATCH_PARENT = 3;
    int AR_16_9_FIT_PARENT = 4;
    int AR_4_3_FIT_PARENT = 5;

    View getView();

    boolean shouldWaitForResize();

    void setVideoSize(int videoWidth, int videoHeight);

    void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen);

    void setVideoRotation(int degree);

    void setAspectRatio(int aspectRatio);

    void addRenderCallback(IRenderCallback callback);

    void removeRenderCallback(IRenderCallback callback);

    interface ISurfaceHolder {
        void bindToMediaPlayer(IMediaPlayer mp);

        IRenderView getRenderView();

        SurfaceHolder getSurfaceHolder();
    }

    interface IRenderCallback {
        void onSurfaceCreated(ISurfaceHolder holder, int width, int height);

        void onSurfaceChanged(ISurfaceHolder holder, int format, int width, int height);

        void onSurfaceDestroyed(ISurfaceHolder holder);
    }
}
