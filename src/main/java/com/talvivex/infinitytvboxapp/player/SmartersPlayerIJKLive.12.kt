package com.talvivex.infinitytvboxapp.player

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.MediaController
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.interfaces.IRenderView
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import com.talvivex.infinitytvboxapp.model.ExoTrackTypeModel
import com.talvivex.infinitytvboxapp.utils.Common
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import tv.danmaku.ijk.media.player.IMediaPlayer

class SmartersPlayerIJKLive : FrameLayout, MediaController.MediaPlayerControl {

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context!!, attrs, defStyleAttr, defStyleRes) {
        // A null context throws at "!!"; the view cannot be built without one.
        initVideoView(context!!)
    }

    private val TAG = "SmartersPlayerIJKLive"

    private val STATE_ERROR = -1
    private var STATE_IDLE = 0
    private val STATE_PREPARING = 1
    private val STATE_PREPARED = 2
    private val STATE_PLAYING = 3
    private val STATE_PAUSED = 4
    private val STATE_PLAYBACK_COMPLETED = 5
    private val STATE_BUFFERING_END = 6

    private var status = STATE_IDLE

    private var mUri: Uri? = null

    private var mCurrentState = STATE_IDLE
    private var mTargetState = STATE_IDLE

    // All the stuff we need for playing and showing a video
    private var mRenderView: IRenderView? = null
    private var mSurfaceHolder: IRenderView.ISurfaceHolder? = null
    private var mMediaPlayer: IMediaPlayer? = null
    private val mCanPause = true
    private val tracksListForDialog = ArrayList<ExoTrackTypeModel>()

    private var mSeekWhenPrepared = 0  // recording the seek position while preparing
    private val mCanSeekBack = true
    private val mCanSeekForward = true
    private var mActivity: WeakReference<Activity>? = null

    private var mVideoWidth = 0
    private var mVideoHeight = 0
    private var mSurfaceWidth = 0
    private var mSurfaceHeight = 0
    private var mMaxVolume = 0
    private var tvBrightness: WeakReference<TextView>? = null
    private var tvVolume: WeakReference<TextView>? = null

    private val volume = -1
    private val newPosition = -1L

    private var hideEPGData = true

    private val maxRetry = 5

    private var subtitleStatus: Boolean = true

    // Screen brightness level on a 0-255 scale
    private var brightness = -1.0f

    private val tracksMap: ConcurrentHashMap<String, ArrayList<ExoTrackModel>> = ConcurrentHashMap()

    private val brightnessListener: SeekBar.OnSeekBarChangeListener =
        object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                brightness = progress.toFloat()
                // Brightness 0–255 as a percentage, e.g. progress 128 gives 50.19, truncated to
                // 50, which selects hp_bright_5. Values of 70 and above all use hp_bright_7.
                val d: Double = ((brightness / 255f) * 100).toDouble()
                if (tvBrightness?.get() != null) {
                    if (d.toInt() < 20) {
                        tvBrightness?.get()?.background = ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.hp_bright_1,
                            null
                        )
                    } else if (d.toInt() in 20..29) {
                        tvBrightness?.get()?.background = ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.hp_bright_2,
                            null
                        )
                    } else if (d.toInt() in 30..39) {
                        tvBrightness?.get()?.background = ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.hp_bright_3,
                            null
                        )
                    } else if (d.toInt() in 40..49) {
                        tvBrightness?.get()?.background = ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.hp_bright_4,
                            null
                        )
                    } else if (d.toInt() in 50..59) {
                        tvBrightness?.get()?.background = ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.hp_bright_5,
                            null
                        )
                    } else if (d.toInt() in 60..69) {
                        tvBrightness?.get()?.background = ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.hp_bright_6,
                            null
                        )
                    } else {
                        tvBrightness?.get()?.background = ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.hp_bright_7,
                            null
                        )
                    }
                }
                mActivity?.get()?.let { activity ->
                    val layoutParams = activity.window?.attributes
                    // The window expects a 0.0–1.0 fraction, so 255 maps to 1.0.
                    layoutParams?.screenBrightness = brightness / 255f
                    Common.setBrightness(activity, brightness.toInt())
                    // The attributes are assigned back so the window applies the new brightness.
                    activity.window?.attributes = layoutParams
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                stopHeaderFooterRunnable();
            }

            // The header/footer runnable is stopped on release, then the mobile auto-hide is
            // scheduled with 3000.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                stopHeaderFooterRunnable();
                autoHideAfterFewSecondsMobile(3000);
            }
        }
    private val volumeListener: SeekBar.OnSeekBarChangeListener =
        object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (getAudioFocusHelperObj() != null) {
                    // Any exception here is swallowed, including a null stream volume hitting
                    // "!!", so dragging the bar never throws out of the listener.
                    try {
                        getAudioFocusHelperObj()?.audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
                        val volume: Int? = getAudioFocusHelperObj()?.audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)
                        // Stream volume as a percentage of mMaxVolume, e.g. 6 of 15 gives 40.0,
                        // which fails "< 40" and picks hp_volume_2. If mMaxVolume is 0 the float
                        // division gives NaN (shown as mute) or Infinity (shown as hp_volume_3).
                        val d: Double = ((volume!!.toFloat() / mMaxVolume) * 100).toDouble()
                        if (tvVolume?.get() != null) {
                            if (d.toInt() <= 0) {
                                tvVolume?.get()?.background = ResourcesCompat.getDrawable(
                                    resources,
                                    R.drawable.hp_volume_mute,
                                    null
                                )
                            } else if (d < 40) {
                                tvVolume?.get()?.background = ResourcesCompat.getDrawable(
                                    resources,
                                    R.drawable.hp_volume_1,
                                    null
                                )
                            } else if (d < 80) {
                                tvVolume?.get()?.background = ResourcesCompat.getDrawable(
                                    resources,
                                    R.drawable.hp_volume_2,
                                    null
                                )
                            } else if (d < 100) {
                                tvVolume?.get()?.background = ResourcesCompat.getDrawable(
                                    resources,
                                    R.drawable.hp_volume_3,
                                    null
                                )
                            } else {
                                // 100% or more uses the same drawable as the 80–99 band.
                                tvVolume?.get()?.background = ResourcesCompat.getDrawable(
                                    resources,
                                    R.drawable.hp_volume_3,
                                    null
                                )
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                stopHeaderFooterRunnable();
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                stopHeaderFooterRunnable();
                autoHideAfterFewSecondsMobile(3000);
            }
        }

    private var mSizeChangedListener =
        IMediaPlayer.OnVideoSizeChangedListener { player, width, height, sar_num, sar_den ->
            mVideoWidth = player.videoWidth
            mVideoHeight = player.videoHeight
            val videoWidth = player.videoWidth
            val videoHeight = player.videoHeight
            val sarNum = player.videoSarNum
            val sarDen = player.videoSarDen
            // Zero dimensions are skipped so the render view never receives a 0-sized video.
            if (videoWidth != 0 && videoHeight != 0) {
                mRenderView?.setVideoSize(videoWidth, videoHeight)
                mRenderView?.setVideoSampleAspectRatio(sarNum, sarDen)
            }
        }
    private var mPreparedListener =
        IMediaPlayer.OnPreparedListener {
            mCurrentState = STATE_PREPARED
            // The external listener runs before the pending seek and before start() or pause().
            if (mOnPreparedListener != null) {
                mOnPreparedListener!!.onPrepared(mMediaPlayer)
            }

            // Copied to a local first because seekTo() may change mSeekWhenPrepared.
            var seekToPosition = mSeekWhenPrepared // mSeekWhenPrepared may be changed after seekTo() call
            if (seekToPosition != 0) {
                seekTo(seekToPosition)
            }

            //Get the dimensions of the video
            val videoWidth = it.videoWidth
            val videoHeight = it.videoHeight

            if (videoWidth != 0 && videoHeight != 0) {
                mRenderView?.setVideoSize(videoWidth, videoHeight)
            }
            val width: Int? = mSurfaceWidth

            // start() runs only when the video width equals the current surface width. Otherwise
            // only a paused target is applied, and a playing target waits for onSurfaceChanged.
            if (videoWidth == width) {
                if (mTargetState == STATE_PLAYING) {
                    start()
                }
            } else {
                if (mTargetState == STATE_PAUSED) {
                    pause()
                }
            }
    }

    private val mCompletionListener = IMediaPlayer.OnCompletionListener {
        mCurrentState = STATE_PLAYBACK_COMPLETED
        mTargetState = STATE_PLAYBACK_COMPLETED
        if (mOnCompletionListener != null) {
            mOnCompletionListener!!.onCompletion(mMediaPlayer)
        }
    }

    private val mInfoListener = IMediaPlayer.OnInfoListener { _, arg1, arg2 ->

        if (mOnInfoListener != null) {
            mOnInfoListener!!.onInfo(mMediaPlayer, arg1, arg2)
        }
        if (mMediaPlayer != null) {
            if (arg1 == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                // Buffering start moves the state to STATE_BUFFERING_END. Returning false leaves
                // the event unconsumed.
                mCurrentState = STATE_BUFFERING_END
            }
        }
        false
    }
    private val mErrorListener = IMediaPlayer.OnErrorListener { _, framework_err, impl_err ->

        mCurrentState = STATE_ERROR
        mTargetState = STATE_ERROR

        if (mOnErrorListener != null) {
            // With no external listener the error counts as handled. Otherwise the listener's
            // result is used, and a false result still counts as handled when a seek position is
            // pending.
            if (mOnErrorListener!!.onError(mMediaPlayer, framework_err, impl_err)
            ) {
                true
            } else 0 != mSeekWhenPrepared

        } else true
    }

    private val mBufferingUpdateListener =
        IMediaPlayer.OnBufferingUpdateListener { _, percent -> mCurrentBufferPercentage = percent }
    private val mSeekCompleteListener = IMediaPlayer.OnSeekCompleteListener { }
    private val mOnTimedTextListener =
        IMediaPlayer.OnTimedTextListener { _, text ->
        if (text == null) {
            return@OnTimedTextListener
        }

            val textContent = text.text
             binding.svSubTitleIJK.text = textContent
    }

    private var mSHCallback: IRenderView.IRenderCallback =
        object : IRenderView.IRenderCallback {
            override fun onSurfaceChanged(
                holder: IRenderView.ISurfaceHolder,
                format: Int,
                w: Int,
                h: Int
            ) {
                // Callbacks from any render view other than the current one are ignored. The same
                // check guards create and destroy.
                if (holder.renderView != getMRenderView()) {
                    return
                }
                mSurfaceWidth = w
                mSurfaceHeight = h
                val isValidState = mTargetState == STATE_PLAYING
                // Playback may resume when the view does not wait for resize, or when the surface
                // already matches the video size.
                val hasValidSize = getMRenderView()?.shouldWaitForResize() == false || mVideoWidth == w && mVideoHeight == h
                if (mMediaPlayer != null && isValidState && hasValidSize) {
                    // A pending seek is applied before start() so playback resumes at that
                    // position.
                    if (mSeekWhenPrepared != 0) {
                        seekTo(mSeekWhenPrepared)
                    }
                    start()
                }
            }

            override fun onSurfaceCreated(holder: IRenderView.ISurfaceHolder, width: Int, height: Int) {
                if (holder.renderView != getMRenderView()) {
                    return
                }
                mSurfaceHolder = holder
                if (mMediaPlayer != null) {
                    // An existing player is only rebound to the new surface. Without a player,
                    // mUri is cleared before openVideo() is called.
                    bindSurfaceHolder(mMediaPlayer, holder)
                } else {
                    mUri = null
                    openVideo()
                }
            }

            override fun onSurfaceDestroyed(holder: IRenderView.ISurfaceHolder) {
                if (holder.renderView != getMRenderView()) {
                    return
                }
                mSurfaceHolder = null
                // The holder is cleared first, then the player is released without a stop call.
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
     * Index 3 selects AR_MATCH_PARENT and must stay within the six entries of s_allAspectRatio.
     */
    private var mCurrentAspectRatioIndex = 3
    /**
     * Read once at construction; changing the index later does not update this value.
     */
    private var mCurrentAspectRatio = s_allAspectRatio[mCurrentAspectRatioIndex]

    private var RENDER_NONE = 0
    private val RENDER_SURFACE_VIEW = 1
    private val RENDER_TEXTURE_VIEW = 2

    private val mAllRenders: MutableList<Int> = ArrayList()
    private var mCurrentRender = RENDER_NONE

    override fun getAudioSessionId(): Int {
        // Always reports session 0.
        return 0
    }

    inner class PlayerGestureListener : GestureDetector.SimpleOnGestureListener() {
        private var firstTouch = false
        private var volumeControl = false
        private var toSeek = false

        override fun onDown(e: MotionEvent): Boolean {
            // Marks the start of a new gesture for the listener.
            firstTouch = true
            return super.onDown(e)
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // A single tap toggles the mobile header and footer and is consumed.
            toggleHeaderAndFooterMobile()
            return true
        }
    }
}
