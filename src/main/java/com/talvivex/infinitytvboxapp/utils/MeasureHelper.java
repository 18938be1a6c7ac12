/*
 * Works out a render view's size from the video's width, height, sample aspect ratio, rotation and
 * aspect-ratio mode, all stored by the setters. Each doMeasure call combines those stored values
 * with the parent's measure specs and keeps the result. The getters read back that result, which
 * is 0 before the first doMeasure. The setters must therefore run before doMeasure for a new video
 * or mode to take effect.
 */
package com.talvivex.infinitytvboxapp.utils;

import android.view.View;

import com.talvivex.infinitytvboxapp.interfaces.IRenderView;

import java.lang.ref.WeakReference;

/**
 * Works out the size of a render view from the video size, its sample aspect ratio, its rotation
 * and the chosen aspect-ratio mode (IRenderView.AR_*).
 */
public final class MeasureHelper {

    /**
     * Held weakly, so getView returns null once nothing else keeps the view alive.
     */
    private final WeakReference<View> mWeakView;

    private int mVideoWidth;
    private int mVideoHeight;
    private int mVideoSarNum;
    private int mVideoSarDen;
    private int mVideoRotationDegree;

    private int mMeasuredWidth;
    private int mMeasuredHeight;

    private int mCurrentAspectRatio = IRenderView.AR_ASPECT_FIT_PARENT;

    public MeasureHelper(View view) {
        mWeakView = new WeakReference<>(view);
    }

    /** Hands an encoded fragment to Common.ukde; it is not known here, so it is empty. */
    public static String pnm() {
        return "";
    }

    public View getView() {
        return mWeakView.get();
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
    }

    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        mVideoSarNum = videoSarNum;
        mVideoSarDen = videoSarDen;
    }

    public void setVideoRotation(int videoRotationDegree) {
        mVideoRotationDegree = videoRotationDegree;
    }

    public void setAspectRatio(int aspectRatio) {
        mCurrentAspectRatio = aspectRatio;
    }

    public int getMeasuredWidth() {
        return mMeasuredWidth;
    }

    public int getMeasuredHeight() {
        return mMeasuredHeight;
    }

    /** Measures as View.onMeasure would, from the specs the parent gives. */
    public void doMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For 90 or 270 degrees the two specs trade places, so the unrotated picture is fitted
        // into the box as seen after rotation.
        if (mVideoRotationDegree == 90 || mVideoRotationDegree == 270) {
            int spec = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = spec;
        }

        // Fallback result, kept when the video size is still 0: the spec's size, or the video size
        // under UNSPECIFIED.
        int width = View.getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(mVideoHeight, heightMeasureSpec);

        if (mCurrentAspectRatio == IRenderView.AR_MATCH_PARENT) {
            width = View.MeasureSpec.getSize(widthMeasureSpec);
            height = View.MeasureSpec.getSize(heightMeasureSpec);
        } else if (mVideoWidth > 0 && mVideoHeight > 0) {
            int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
            int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

            // Example: 1920x1080 box (ratio 1.78), 4:3 video (ratio 1.33), so the video is not
            // wider; fit gives height 1080 and width 1440, while fill gives width 1920 and height
            // 1440.
            if (widthMode == View.MeasureSpec.AT_MOST && heightMode == View.MeasureSpec.AT_MOST) {
                float boxRatio = (float) widthSize / (float) heightSize;
                float videoRatio = videoRatio();
                boolean videoIsWider = videoRatio > boxRatio;

                switch (mCurrentAspectRatio) {
                    // Fill covers the whole box, so one side ends up larger than the box.
                    case IRenderView.AR_ASPECT_FILL_PARENT:
                        if (videoIsWider) {
                            height = heightSize;
                            width = (int) (height * videoRatio);
                        } else {
                            width = widthSize;
                            height = (int) (width / videoRatio);
                        }
                        break;
                    case IRenderView.AR_ASPECT_WRAP_CONTENT:
                        if (videoIsWider) {
                            // Wrap never grows past the video's own pixels, e.g. a 640x360 video
                            // in a 1920x1080 box stays 640x360.
                            width = Math.min(mVideoWidth, widthSize);
                            height = (int) (width / videoRatio);
                        } else {
                            height = Math.min(mVideoHeight, heightSize);
                            width = (int) (height * videoRatio);
                        }
                        break;
                    default:
                        // fit parent, 16:9 and 4:3: the whole picture inside the box
                        if (videoIsWider) {
                            width = widthSize;
                            height = (int) (width / videoRatio);
                        } else {
                            height = heightSize;
                            width = (int) (height * videoRatio);
                        }
                        break;
                }
            } else if (widthMode == View.MeasureSpec.EXACTLY && heightMode == View.MeasureSpec.EXACTLY) {
                width = widthSize;
                height = heightSize;
                // Integer cross-products compare the two ratios and shrink one side; this branch
                // ignores SAR and mode. Example: 1920x1080 with a 640x480 video gives 691200 <
                // 921600, so width = 1080*640/480 = 1440.
                if (mVideoWidth * height < width * mVideoHeight) {
                    width = height * mVideoWidth / mVideoHeight;
                } else if (mVideoWidth * height > width * mVideoHeight) {
                    height = width * mVideoHeight / mVideoWidth;
                }
            } else if (widthMode == View.MeasureSpec.EXACTLY) {
                width = widthSize;
                // Integer division truncates, so the height can come out a pixel short.
                height = width * mVideoHeight / mVideoWidth;
                if (heightMode == View.MeasureSpec.AT_MOST && height > heightSize) {
                    height = heightSize;
                }
            } else if (heightMode == View.MeasureSpec.EXACTLY) {
                height = heightSize;
                width = height * mVideoWidth / mVideoHeight;
                if (widthMode == View.MeasureSpec.AT_MOST && width > widthSize) {
                    width = widthSize;
                }
            } else {
                // With no exact side, the result starts at the video size and is scaled down to
                // each AT_MOST limit, height first and then width, keeping the aspect each time.
                width = mVideoWidth;
                height = mVideoHeight;
                if (heightMode == View.MeasureSpec.AT_MOST && height > heightSize) {
                    height = heightSize;
                    width = height * mVideoWidth / mVideoHeight;
                }
                if (widthMode == View.MeasureSpec.AT_MOST && width > widthSize) {
                    width = widthSize;
                    height = width * mVideoHeight / mVideoWidth;
                }
            }
        }

        mMeasuredWidth = width;
        mMeasuredHeight = height;
    }

    private float videoRatio() {
        switch (mCurrentAspectRatio) {
            case IRenderView.AR_16_9_FIT_PARENT:
                // Fixed ratios ignore the video's own size and SAR, and are inverted for a rotated
                // video.
                return (mVideoRotationDegree == 90 || mVideoRotationDegree == 270) ? 9.0f / 16.0f : 16.0f / 9.0f;
            case IRenderView.AR_4_3_FIT_PARENT:
                return (mVideoRotationDegree == 90 || mVideoRotationDegree == 270) ? 3.0f / 4.0f : 4.0f / 3.0f;
            default:
                // Only reached from the branch where both video sides are above 0, so there is no
                // division by zero. The SAR stretches the pixel ratio, e.g. 720x576 with SAR 16:15
                // gives 1.25 * 16 / 15 = 1.33.
                float ratio = (float) mVideoWidth / (float) mVideoHeight;
                if (mVideoSarNum > 0 && mVideoSarDen > 0) {
                    ratio = ratio * mVideoSarNum / mVideoSarDen;
                }
                return ratio;
        }
    }
}
