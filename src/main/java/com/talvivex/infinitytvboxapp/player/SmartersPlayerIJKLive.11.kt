package com.talvivex.infinitytvboxapp.player

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.util.AttributeSet
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.MediaController
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.talvivex.infinitytvboxapp.R as AppResources
import com.talvivex.infinitytvboxapp.interfaces.IRenderView
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import com.talvivex.infinitytvboxapp.model.ExoTrackTypeModel
import com.talvivex.infinitytvboxapp.utils.Common
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import tv.danmaku.ijk.media.player.IMediaPlayer

class SmartersPlayerIJKLive : FrameLayout, MediaController.MediaPlayerControl {

    private val TAG = "SmartersPlayerIJKLive"

    //region player state
    private val STATE_ERROR = -1
    private var STATE_IDLE = 0
    private val STATE_PREPARING = 1
    private val STATE_PREPARED = 2
    private val STATE_PLAYING = 3
    private val STATE_PAUSED = 4
    private val STATE_PLAYBACK_COMPLETED = 5
    private val STATE_BUFFERING_END = 6
    private var status = STATE_IDLE
    private var mCurrentState = STATE_IDLE
    private var mTargetState = STATE_IDLE
    //endregion
    private val mCanPause = true
    private val tracksListForDialog = ArrayList<ExoTrackTypeModel>()
    private val mCanSeekBack = true
    private val mCanSeekForward = true
    private val volume = -1
    private val newPosition = -1L
    private var hideEPGData = true
    private val maxRetry = 5
    private var subtitleStatus = true
    private var brightness = -1f
    /**
     * A concurrent map allows track lists to be updated from threads other than the UI thread
     * without extra locking.
     */
    private val tracksMap: ConcurrentHashMap<String, ArrayList<ExoTrackModel>> = ConcurrentHashMap()
    private var mSurfaceWidth = 0
    private var mSurfaceHeight = 0
    private var mVideoWidth = 0
    private var mVideoHeight = 0
    private var mSurfaceHolder: IRenderView.ISurfaceHolder? = null
    private var mMediaPlayer: IMediaPlayer? = null
    /**
     * The views are held weakly, and every use checks get() for null.
     */
    private var tvBrightness: WeakReference<TextView>? = null
    private var tvVolume: WeakReference<TextView>? = null
    private var mSeekWhenPrepared = 0
    private var mRenderView: IRenderView? = null
    private var mUri: Uri? = null
    /**
     * The activity is held weakly so this view does not keep it alive; brightness is applied only
     * while get() returns it.
     */
    private var mActivity: WeakReference<Activity>? = null
    private var mMaxVolume = 0

    private val brightnessListener: SeekBar.OnSeekBarChangeListener =
        object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                brightness = progress.toFloat()
                val lp: WindowManager.LayoutParams?
                val wattage = (brightness / 255.0f) * 100 // range between 0 and 100
                val brightnessView = tvBrightness?.get()
                if (brightnessView != null) {
                    if (wattage.toInt() < 20) {
                        brightnessView.background = ResourcesCompat.getDrawable(
                            resources,
                            AppResources.drawable.hp_bright_1,
                            null
                        )
                    } else if (wattage.toInt() < 30) {
                        brightnessView.background = ResourcesCompat.getDrawable(
                            resources,
                            AppResources.drawable.hp_bright_2,
                            null
                        )
                    } else if (wattage.toInt() < 40) {
                        brightnessView.background = ResourcesCompat.getDrawable(
                            resources,
                            AppResources.drawable.hp_bright_3,
                            null
                        )
                    } else if (wattage.toInt() < 50) {
                        brightnessView.background = ResourcesCompat.getDrawable(
                            resources,
                            AppResources.drawable.hp_bright_4,
                            null
                        )
                    } else if (wattage.toInt() < 60) {
                        brightnessView.background = ResourcesCompat.getDrawable(
                            resources,
                            AppResources.drawable.hp_bright_5,
                            null
                        )
                    } else if (wattage.toInt() < 70) {
                        brightnessView.background = ResourcesCompat.getDrawable(
                            resources,
                            AppResources.drawable.hp_bright_6,
                            null
                        )
                    } else {
                        brightnessView.background = ResourcesCompat.getDrawable(
                            resources,
                            AppResources.drawable.hp_bright_7,
                            null
                        )
                    }
                }
                val activity: Activity? = mActivity?.get()
                if (activity != null) {
                    lp = activity.window?.attributes
                    // Window brightness expects a fraction, so 255 becomes 1.0 and 128 becomes
                    // about 0.5.
                    lp?.screenBrightness = brightness / 255.0f;
                    Common.setBrightness(activity, brightness.toInt())
                    activity.window?.setAttributes(lp)
                }
            }

            // Touching a slider cancels any pending auto-hide of the header and footer.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                stopHeaderFooterRunnable()
            }

            // Releasing the slider cancels any pending hide and schedules a new one after 3000 ms.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                stopHeaderFooterRunnable()
                autoHideAfterFewSecondsMobile(3000)
            }
        }

    private val volumeListener: SeekBar.OnSeekBarChangeListener =
        object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Any exception here is swallowed, including one from the !! on a null audio
                // manager, so moving the slider never crashes.
                if (audioFocusHelperObj != null) {
                    try {
                        // A flags value of 0 sets the stream volume without showing the system
                        // volume panel.
                        audioFocusHelperObj?.audioManager?.setStreamVolume(
                            AudioManager.STREAM_MUSIC,
                            progress,
                            0
                        )
                        // Shows the volume as a percent of mMaxVolume. For example, 6 of 15 gives
                        // 40, which shows hp_volume_2. If mMaxVolume is 0, the ratio is NaN or
                        // infinite; NaN converts to 0, which shows the mute icon.
                        val wattage =
                            (audioFocusHelperObj?.audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)!!
                                .toFloat() / mMaxVolume) * 100
                        val volumeView = tvVolume?.get()
                        if (volumeView != null) {
                            // A percent of zero or below shows the mute icon.
                            if (wattage.toInt() == 0 || wattage.toInt() < 0) {
                                volumeView.background =
                                    ResourcesCompat.getDrawable(
                                        resources,
                                        AppResources.drawable.hp_volume_mute,
                                        null
                                    )
                            } else if (wattage.toInt() < 40) {
                                volumeView.background =
                                    ResourcesCompat.getDrawable(
                                        resources,
                                        AppResources.drawable.hp_volume_1,
                                        null
                                    )
                            } else if (wattage.toInt() < 80) {
                                volumeView.background =
                                    ResourcesCompat.getDrawable(
                                        resources,
                                        AppResources.drawable.hp_volume_2,
                                        null
                                    )
                            } else if (wattage.toInt() < 100) {
                                // From 80 up, both remaining branches show hp_volume_3.
                                volumeView.background =
                                    ResourcesCompat.getDrawable(
                                        resources,
                                        AppResources.drawable.hp_volume_3,
                                        null
                                    )
                            } else {
                                volumeView.background =
                                    ResourcesCompat.getDrawable(
                                        resources,
                                        AppResources.drawable.hp_volume_3,
                                        null
                                    )
                            }
                        }
                    } catch (_: Exception) {
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                stopHeaderFooterRunnable()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                stopHeaderFooterRunnable()
                autoHideAfterFewSecondsMobile(3000)
            }
        }

    /**
     * Reads the size from the player rather than the callback arguments. It only forwards the size
     * when both dimensions are non-zero, and it expects mRenderView to be set by then.
     */
    private var mSizeChangedListener =
        IMediaPlayer.OnVideoSizeChangedListener { mp, width, height, sar_num, sar_den ->
            mVideoWidth = mp.videoWidth
            mVideoHeight = mp.videoHeight
            if (mVideoWidth != 0 && mVideoHeight != 0) {
                mRenderView!!.setVideoSize(mVideoWidth, mVideoHeight)
            }
        }
    /**
     * After mMediaPlayer has been cleared, a late prepared callback is ignored. Playback starts
     * here only when the surface already matches the video size; otherwise onSurfaceChanged starts
     * it once the surface has been resized.
     */
    private var mPreparedListener =
        IMediaPlayer.OnPreparedListener { mp ->
            if (mMediaPlayer == null) {
                return@OnPreparedListener
            }

            val videoWidth = mp.videoWidth
            val videoHeight = mp.videoHeight

            if (videoWidth != 0 && videoHeight != 0 && mRenderView != null) {
                mRenderView!!.setVideoSize(videoWidth, videoHeight)
                if (mSurfaceWidth == videoWidth && mSurfaceHeight == videoHeight) {
                    if (mTargetState == STATE_PLAYING) {
                        start()
                    }
                }
            } else if (mTargetState == STATE_PLAYING) {
                start()
            }
        }
    /**
     * After completion, a status of STATE_PREPARED is changed to STATE_ERROR; any other status is
     * left as it is.
     */
    private val mCompletionListener = IMediaPlayer.OnCompletionListener {
        mCurrentState = STATE_PLAYBACK_COMPLETED
        mTargetState = STATE_PLAYBACK_COMPLETED

        when (status) {
            STATE_PREPARED -> {
                status = STATE_ERROR
            }

            else -> {
            }
        }
    }
    /**
     * The start of buffering sets mCurrentState to STATE_BUFFERING_END and status to
     * STATE_PLAYING. Returning true reports the info as handled.
     */
    private val mInfoListener =
        IMediaPlayer.OnInfoListener { mp, arg1, arg2 ->
            when (arg1) {
                IMediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                    mCurrentState = STATE_BUFFERING_END
                    status = STATE_PLAYING
                }
            }
            true
        }
    /**
     * Each listed error code moves both states to STATE_ERROR, and any other code leaves them
     * unchanged. Returning true reports the error as handled.
     */
    private val mErrorListener = IMediaPlayer.OnErrorListener { player, what, extra ->
        when (what) {
            IMediaPlayer.MEDIA_ERROR_UNKNOWN -> {
                mCurrentState = STATE_ERROR;
                mTargetState = STATE_ERROR;

            }

            IMediaPlayer.MEDIA_ERROR_SERVER_DIED -> {
                mCurrentState = STATE_ERROR;
                mTargetState = STATE_ERROR;
            }

            IMediaPlayer.MEDIA_ERROR_IO -> {
                mCurrentState = STATE_ERROR;
                mTargetState = STATE_ERROR;

            }

            IMediaPlayer.MEDIA_ERROR_MALFORMED -> {
                mCurrentState = STATE_ERROR;
                mTargetState = STATE_ERROR;

            }

            IMediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK -> {
                mCurrentState = STATE_ERROR;
                mTargetState = STATE_ERROR;

            }

            IMediaPlayer.MEDIA_ERROR_TIMED_OUT -> {
                mCurrentState = STATE_ERROR;
                mTargetState = STATE_ERROR;
            }

            -890880 -> {
                mCurrentState = STATE_ERROR;
                mTargetState = STATE_ERROR;
            }
        }
        true
    }

    private val mBufferingUpdateListener: IMediaPlayer.OnBufferingUpdateListener =
        IMediaPlayer.OnBufferingUpdateListener { _, _ -> }

    private val mSeekCompleteListener =
        IMediaPlayer.OnSeekCompleteListener { }

    private val mOnTimedTextListener = IMediaPlayer.OnTimedTextListener { mp, text -> }

    /**
     * Each callback ignores events from a render view that is no longer mRenderView, so a replaced
     * view cannot change the player.
     */
    private var mSHCallback: IRenderView.IRenderCallback = object : IRenderView.IRenderCallback {
        override fun onSurfaceChanged(
            holder: IRenderView.ISurfaceHolder,
            format: Int,
            w: Int,
            h: Int
        ) {
            if (holder!!.renderView !== mRenderView) {
                return
            }
            mSurfaceWidth = w
            mSurfaceHeight = h
            // Starts only when play was requested and the surface size has settled, either because
            // the view needs no resize or because it already matches the video.
            val isValidState = mTargetState == STATE_PLAYING
            val hasValidSize = (mRenderView != null && !mRenderView!!.shouldWaitForResize()) || mVideoWidth == w && mVideoHeight == h
            if (mMediaPlayer != null && isValidState && hasValidSize) {
                // The pending position is applied before start so playback begins there.
                if (mSeekWhenPrepared != 0) {
                    seekTo(mSeekWhenPrepared)
                }
                start()
            }
        }

        override fun onSurfaceCreated(holder: IRenderView.ISurfaceHolder, width: Int, height: Int) {
            if (holder!!.renderView !== mRenderView) {
                return
            }
            mSurfaceHolder = holder
            if (mMediaPlayer != null) {
                bindSurfaceHolder(mMediaPlayer, holder)
            } else {
                mUri = null
                openVideo()
            }
        }

        override fun onSurfaceDestroyed(holder: IRenderView.ISurfaceHolder) {
            if (holder!!.renderView !== mRenderView) {
                return
            }
            // The holder is cleared before release so that nothing later binds the player to a
            // dead surface.
            mSurfaceHolder = null
            releaseWithoutStop()
        }
    }

    private val s_allAspectRatio = intArrayOf(
        IRenderView.AR_ASPECT_FIT_PARENT,
        IRenderView.AR_ASPECT_FILL_PARENT,
        IRenderView.AR_ASPECT_WRAP_CONTENT,
        IRenderView.AR_MATCH_PARENT,
        IRenderView.AR_16_9_FIT_PARENT,
        IRenderView.AR_4_3_FIT_PARENT
    )
    /**
     * Index 3 selects AR_MATCH_PARENT. The index must stay within the six entries of
     * s_allAspectRatio.
     */
    private var mCurrentAspectRatioIndex = 3
    /**
     * This is computed once at construction, and it depends on s_allAspectRatio being declared
     * above it.
     */
    private var mCurrentAspectRatio = s_allAspectRatio[mCurrentAspectRatioIndex]
    private var RENDER_NONE = 0
    private val RENDER_SURFACE_VIEW = 1
    private val RENDER_TEXTURE_VIEW = 2
    private val mAllRenders: MutableList<Int> = ArrayList()
    private var mCurrentRender = RENDER_NONE

    /**
     * Every constructor calls initVideoView in its body, which runs after all property
     * initializers, so the listeners above already exist.
     */
    constructor(context: Context) : super(context) {
        initVideoView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initVideoView(context)
    }

    /**
     * A null context throws here before initVideoView runs.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    ) {
        initVideoView(context)
    }

}
