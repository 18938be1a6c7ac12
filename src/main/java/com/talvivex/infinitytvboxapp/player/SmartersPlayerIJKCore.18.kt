package com.talvivex.infinitytvboxapp.player

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.view.WindowManager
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

class SmartersPlayerIJKCore : FrameLayout, MediaController.MediaPlayerControl, View.OnClickListener {
    /**
     * Weak references keep this view from holding the context or activity alive after it is
     * destroyed.
     */
    private var mAppContext: WeakReference<Context>? = null
    private var mActivity: WeakReference<Activity>? = null

    private var mRenderView: IRenderView? = null
    private var mSurfaceHolder: IRenderView.ISurfaceHolder? = null

    private var mSurfaceWidth = 0
    private var mSurfaceHeight = 0
    private var mVideoWidth = 0
    private var mVideoHeight = 0
    private var mVideoView: WeakReference<SmartersPlayerIJKCore>? = null
    private var isShowing = false
    private var isDragging = false

    private var mMaxVolume = 0
    private var brightness = -1f
    private var progress = false

    private val TAG = "SmartersPlayerCore"
    private val STATE_ERROR = -1
    private var STATE_IDLE = 0
    private val STATE_PREPARING = 1
    private val STATE_PREPARED = 2
    private val STATE_PLAYING = 3
    private val STATE_PAUSED = 4
    private val STATE_PLAYBACK_COMPLETED = 5
    private val STATE_BUFFERING_END = 6
    var m3uStreamType = ""
    var fileFormatType = "video"
    /**
     * Both delays are in milliseconds: 30 s and 10 s.
     */
    private var movieSaveTimeDelay = 30000L
    private var handlerSaveTimeDelayDuration: Long = 10000L
    private var tv_brightness: WeakReference<TextView>? = null
    private var tv_volume: WeakReference<TextView>? = null
    private var  seek_start_time: WeakReference<TextView>? = null
    private var  seek_stop_time: WeakReference<TextView>? = null

    // all possible internal states
    private var status = STATE_IDLE
    private var mCurrentState = status
    private var mTargetState = status

    // need to pause
    private val mCanPause = true

    private val mCanSeekBack = true
    private val mCanSeekForward = true
    /**
     * A value of -1 means no seek is pending. Any value of 0 or more is a target in milliseconds.
     */
    private var newPosition: Long = -1
    private var hideEPGData = true
    private val MESSAGE_SHOW_PROGRESS = 1
    private val MESSAGE_FADE_OUT = 2
    private val MESSAGE_SEEK_NEW_POSITION = 3
    private val MESSAGE_HIDE_CENTER_BOX = 4
    private val tracksListForDialog: ArrayList<ExoTrackTypeModel> = ArrayList()

    // recording the seek position while preparing
    private var mSeekWhenPrepared: Int = 0

    // recording the retry times
    private val maxRetry = 5

    private var subtitleStatus = true

    private var openedStreamId = ""
    private val tracksMap: ConcurrentHashMap<String, ArrayList<ExoTrackModel>> = ConcurrentHashMap()
    var timeLeftToAutoplay = 5

    constructor(
        context: Context, attributeSet: AttributeSet,
        deffStyleAttr: Int
    ) : super(context, attributeSet, deffStyleAttr) {
        mAppContext = WeakReference(context)
        // The constructor casts the context to SmartersPlayerVOD, so inflating this view under any
        // other activity throws ClassCastException.
        mActivity = WeakReference(context as SmartersPlayerVOD)
        initVideoView(context)
    }

    /**
     * Runs on the main looper, so message handling may touch views directly.
     */
    private var handler1: Handler? = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val what = msg.what
            // MESSAGE_FADE_OUT and MESSAGE_HIDE_CENTER_BOX are received but do nothing here.
            if (what != MESSAGE_FADE_OUT && what != MESSAGE_HIDE_CENTER_BOX) {
                if (what == MESSAGE_SEEK_NEW_POSITION) {
                    if (newPosition >= 0L) {
                        mVideoView?.get()?.seekTo(newPosition.toInt())
                        // Resetting to -1 stops a repeated MESSAGE_SEEK_NEW_POSITION from seeking
                        // twice.
                        newPosition = -1L
                    }
                } else if (what == MESSAGE_SHOW_PROGRESS) {
                    setProgress()
                    // The 300 ms refresh loop reschedules itself only while the controls show and
                    // no drag is in progress. Otherwise it stops until something posts
                    // MESSAGE_SHOW_PROGRESS again.
                    if (!isDragging() && isShowing) {
                        val message = obtainMessage(MESSAGE_SHOW_PROGRESS)
                        sendMessageDelayed(message, 300L)
                        updatePausePlay()
                    }
                }
            }
        }
    }

    private val brightnessListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(
            seekBar: SeekBar, progress: Int,
            fromUser: Boolean
        ) {
            //setting pr brightness on seek bar move
            brightness = progress.toFloat()
            // Converts the 0..255 progress to a percent for the icon choice. For example, 128
            // gives 50, which selects hp_bright_5.
            val b = (brightness / 255.0f * 100).toInt()
            if (b < 20) {
                tv_brightness?.get()?.background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.hp_bright_1,
                    null
                );
            } else if (b < 30) {
                tv_brightness?.get()?.background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.hp_bright_2,
                    null)
            } else if (b < 40) {
                tv_brightness?.get()?.background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.hp_bright_3,
                    null)
            } else if (b < 50) {
                tv_brightness?.get()?.background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.hp_bright_4,
                    null)
            } else if (b < 60) {
                tv_brightness?.get()?.background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.hp_bright_5,
                    null)
            } else if (b < 70) {
                tv_brightness?.get()?.background =ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.hp_bright_6,
                    null)
            } else {
                tv_brightness?.get()?.background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.hp_bright_7,
                    null)
            }
            val lp: WindowManager.LayoutParams? = mActivity?.get()?.getWindow()?.getAttributes()
            // Window brightness is a 0..1 fraction, so 255 maps to 1.0.
            lp?.screenBrightness = brightness / 255.0f

            Common.setBrightness(mAppContext?.get() ?: context, brightness.toInt())
            // The changed attributes take effect on the window only once they are set back.
            mActivity?.get()?.getWindow()?.setAttributes(lp)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            stopHeaderFooterRunnable()
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            stopHeaderFooterRunnable()
            autoHideAfterFewSecondsMobile(3000)
        }
    }

    private val volumeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(
            seekBar: SeekBar,
            progress: Int,
            fromUser: Boolean
        ) {

            if (getAudioFocusHelperObj()?.getAudioManager() != null) {

                // Any exception here is swallowed, which leaves the volume icon as it was.
                try {
                    getAudioFocusHelperObj()?.getAudioManager()
                        ?.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
                    val v = getAudioFocusHelperObj()?.getAudioManager()
                        ?.getStreamVolume(AudioManager.STREAM_MUSIC)
                    // Uses the volume the system actually applied, as a percent of mMaxVolume. For
                    // example, 7 of 15 gives 46, which selects hp_volume_2.
                    val value = (v!!.toFloat() / mMaxVolume * 100).toInt()
                    if (value == 0 || value < 0) {
                        tv_volume?.get()?.background = ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.hp_volume_mute,
                            null
                        )
                    } else if (value < 40) {
                        tv_volume?.get()?.background = ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.hp_volume_1,
                            null
                        )
                    } else if (value < 80) {
                        tv_volume?.get()?.background = ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.hp_volume_2,
                            null
                        )
                    } else if (value < 100) {
                        tv_volume?.get()?.background = ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.hp_volume_3,
                            null
                        )
                    } else {
                        tv_volume?.get()?.background = ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.hp_volume_3,
                            null
                        )
                    }

                } catch (e: Exception) {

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
    private val seekListener = object : SeekBar.OnSeekBarChangeListener {
        // formats a time in milliseconds as mm:ss, or hh:mm:ss when it has hours
        fun generateTime(time: Long): String {
            // For example, 3725000 ms gives "01:02:05" and 65000 ms gives "01:05". Hours are not
            // wrapped.
            val totalSeconds = (time / 1000).toInt()
            val seconds = totalSeconds % 60
            val minutes = totalSeconds / 60 % 60
            val hours = totalSeconds / 3600
            if (hours > 0) {
                return String.format("%02d:%02d:%02d", hours, minutes, seconds)
            }
            return String.format("%02d:%02d", minutes, seconds)
        }

        override fun onProgressChanged(
            seekBar: SeekBar, progress: Int,
            fromUser: Boolean
        ) {
            // Progress set by code, such as the periodic refresh, must not trigger a seek. Only
            // drags by the user do.
            if (!fromUser) {
                return
            }
            try {
                (mActivity?.get() as? SmartersPlayerVOD)?.setSeekbarValueChanged(true)
            } catch (e: java.lang.Exception) {
            }

            if (mMediaPlayer == null) {
                return
            }
            videoStatus( false, "")
            // Assumes a seek bar range of 0..1000. For example, progress 250 of a 600000 ms
            // duration gives 150000.
            newPosition = (mVideoView?.get()?.getDuration()!! * (progress * 1.0 /
                    1000)).toInt().toLong()
            generateTime(newPosition)
            setDragging(true)
            // Stops the refresh loop so it does not overwrite the position being dragged.
            getHandler1()?.removeMessages(MESSAGE_SHOW_PROGRESS)
            // Playback pauses during the drag and onStopTrackingTouch resumes it with start().
            if (mVideoView?.get() != null && mVideoView?.get()?.isPlaying()!!) {
                mVideoView?.get()?.pause()
            }
            stopHeaderFooterRunnable()
            seek_start_time?.get()?.text =
                stringForTime(newPosition.toInt())
            seek_stop_time?.get()?.text = stringForTime(mVideoView?.get()?.getDuration() ?: 0)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            setDragging(true)
            getHandler1()?.removeMessages(MESSAGE_SHOW_PROGRESS)
            // With instant seeking the audio is muted during the drag. It is unmuted on prepare,
            // on seek complete and on release.
            if (getInstantSeeking()) {
                getAudioFocusHelperObj()?.getAudioManager()?.setStreamMute(
                    AudioManager.STREAM_MUSIC,
                    true
                )
            }
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            if (mMediaPlayer == null) {
                return
            }
            // Without instant seeking, the only seek is this one on release, using the final bar
            // position.
            if (!getInstantSeeking())
                mVideoView?.get()?.seekTo(
                    (mVideoView?.get()
                        ?.getDuration()!! * (seekBar.progress * 1.0 / 1000)).toInt()
                )
            mVideoView?.get()?.start()
            stopHeaderFooterRunnable()
            autoHideAfterFewSecondsMobile(0)
            getHandler1()?.removeMessages(MESSAGE_SHOW_PROGRESS)
            getAudioFocusHelperObj()?.getAudioManager()?.setStreamMute(
                AudioManager.STREAM_MUSIC,
                false
            )
            setDragging(false)
            // Restarts the progress refresh loop once the drag has ended.
            getHandler1()?.sendEmptyMessageDelayed(MESSAGE_SHOW_PROGRESS, 1000L)
        }
    }

    private var mMediaPlayer: IMediaPlayer? = null
    private var mSizeChangedListener =
        IMediaPlayer.OnVideoSizeChangedListener { mp, width, height, sar_num, sar_den ->
            mVideoWidth = mp.videoWidth
            mVideoHeight = mp.videoHeight
            // Zero dimensions are ignored so the render view never receives an empty video size.
            if (mVideoWidth != 0 && mVideoHeight != 0) {
                mRenderView?.setVideoSize(mVideoWidth, mVideoHeight)
                mRenderView?.setVideoSampleAspectRatio(mp.videoSarNum, mp.videoSarDen)
            }
        }
    private var mPreparedListener = IMediaPlayer.OnPreparedListener { mp ->
        status = STATE_PREPARED
        if (getInstantSeeking()) {
            getAudioFocusHelperObj()?.getAudioManager()?.setStreamMute(
                AudioManager.STREAM_MUSIC,
                false
            )
        }
    }

    /**
     * Setting the target state too keeps onSurfaceChanged from restarting finished playback,
     * because it starts only when the target is STATE_PLAYING.
     */
    private val mCompletionListener = IMediaPlayer.OnCompletionListener { status = STATE_PLAYBACK_COMPLETED
        mTargetState = STATE_PLAYBACK_COMPLETED
    }
    private val onClickListener =
        View.OnClickListener { v ->
            toggleAspectRatio()
        }
    private val mInfoListener =
        IMediaPlayer.OnInfoListener { mp, arg1, arg2 ->
            when (arg1) {
                // The auto-hide timer is paused while buffering and rearmed 3 seconds after
                // buffering ends.
                IMediaPlayer.MEDIA_INFO_BUFFERING_START -> stopHeaderFooterRunnable()
                IMediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                    autoHideAfterFewSecondsMobile(3000)
                }
            }
            true
        }
    private val mErrorListener =
        IMediaPlayer.OnErrorListener { mp, framework_err, impl_err ->
            status = STATE_ERROR
            mTargetState = STATE_ERROR
            true
        }
    private val mBufferingUpdateListener =
        IMediaPlayer.OnBufferingUpdateListener { _, percent ->
        }
    private val mSeekCompleteListener =
        IMediaPlayer.OnSeekCompleteListener {
            if (getInstantSeeking()) {
                getAudioFocusHelperObj()?.getAudioManager()
                    ?.setStreamMute(AudioManager.STREAM_MUSIC, false)
            }
        }
    private val mOnTimedTextListener =
        IMediaPlayer.OnTimedTextListener { mp, text ->
        }

    private var mSHCallback: IRenderView.IRenderCallback = object : IRenderView.IRenderCallback {
        override fun onSurfaceChanged(
            holder: IRenderView.ISurfaceHolder,
            format: Int,
            w: Int,
            h: Int
        ) {
            // Ignores callbacks from a render view that has since been replaced.
            if (holder.renderView !== getMRenderView()) {
                return
            }
            mSurfaceWidth = w
            mSurfaceHeight = h
            val isValidState = mTargetState == STATE_PLAYING
            // Playback starts only once the surface matches the video size, unless the render view
            // does not wait for a resize.
            val hasValidSize = getMRenderView()?.shouldWaitForResize() == false || mVideoWidth == w && mVideoHeight == h
            if (mMediaPlayer != null && isValidState && hasValidSize) {
                // A seek recorded while preparing is applied before playback starts.
                if (mSeekWhenPrepared != 0) {
                    seekTo(mSeekWhenPrepared)
                }
                start()
            }
        }

        override fun onSurfaceCreated(
            holder: IRenderView.ISurfaceHolder,
            width: Int,
            height: Int
        ) {
            if (holder.renderView !== getMRenderView()) {
                return
            }
            mSurfaceHolder = holder
            // An existing player only needs the new surface. Otherwise the video is opened now
            // that a surface exists.
            if (mMediaPlayer != null) {
                bindSurfaceHolder(mMediaPlayer!!, holder)
            } else {
                openVideo()
            }
        }

        override fun onSurfaceDestroyed(holder: IRenderView.ISurfaceHolder) {
            if (holder.renderView !== getMRenderView()) {
                return
            }
            mSurfaceHolder = null
            // Without a surface the player cannot render, so it is released here. It is reopened
            // when a surface is created again.
            releaseWithoutStop()
        }
    }

    /**
     * The order matters, because aspect ratio modes are selected by index into this array.
     */
    private val s_allAspectRatio = intArrayOf(
        IRenderView.Companion.AR_ASPECT_FIT_PARENT,
        IRenderView.Companion.AR_ASPECT_FILL_PARENT,
        IRenderView.Companion.AR_ASPECT_WRAP_CONTENT,
        IRenderView.Companion.AR_MATCH_PARENT,
        IRenderView.Companion.AR_16_9_FIT_PARENT,
        IRenderView.Companion.AR_4_3_FIT_PARENT
    )
    private var mCurrentAspectRatioIndex = 4
    private var mCurrentAspectRatio = s_allAspectRatio[0]
    private var RENDER_NONE = 0
    private val RENDER_SURFACE_VIEW = 1
    private val RENDER_TEXTURE_VIEW = 2
    private val mAllRenders: MutableList<Int> = ArrayList()
    private var mCurrentRender = RENDER_NONE
}
