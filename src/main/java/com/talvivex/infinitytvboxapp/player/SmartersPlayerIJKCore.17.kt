package com.talvivex.infinitytvboxapp.player

import H.h_2
import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.MediaController
import android.widget.SeekBar
import android.widget.TextView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.interfaces.IRenderView
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import com.talvivex.infinitytvboxapp.model.ExoTrackTypeModel
import com.talvivex.infinitytvboxapp.utils.Common
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * FrameLayout that hosts an IMediaPlayer and its render view and acts as the MediaController's
 * player control. The activity, context and labels are held through WeakReference so this view
 * never keeps them alive.
 */
class SmartersPlayerIJKCore @JvmOverloads constructor(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet),
        MediaController.MediaPlayerControl,
        View.OnClickListener {
    private val TAG = "SmartersPlayerCore"
    private var STATE_IDLE = 0
    private val STATE_ERROR = -1
    private var m3uStreamType = ""

    private val STATE_PREPARING = 1
    private val STATE_PREPARED = 2

    private var fileFormatType = "video"
    private val STATE_PLAYING = 3
    private val STATE_PAUSED = 4
    private val STATE_PLAYBACK_COMPLETED = 5
    private val STATE_BUFFERING_END = 6
    private var status: Int = STATE_IDLE
    private var mCurrentState = STATE_IDLE
    private var mTargetState = STATE_IDLE
    private var handlerSaveTimeDelayDuration: Long = 10000
    private var movieSaveTimeDelay: Long = 30000
    private var mActivity: WeakReference<Activity>? = null
    private val mCanPause = true
    private val mCanSeekBack = true
    private val mCanSeekForward = true

    private var mVideoWidth = 0
    private var mVideoHeight = 0
    private var mSurfaceWidth = 0
    private var mSurfaceHeight = 0

    private var mRenderView: IRenderView? = null
    private var mSurfaceHolder: IRenderView.ISurfaceHolder? = null
    private var mMediaPlayer: IMediaPlayer? = null
    private var mVideoView: WeakReference<SmartersPlayerIJKCore>? = null

    private var mSeekWhenPrepared: Int = 0
    private var mAppContext: WeakReference<Context>? = null
    /**
     * -1 means no seek is pending. MESSAGE_SEEK_NEW_POSITION only seeks when this is 0 or more.
     */
    private var newPosition = (-1).toLong()
    private var isDragging = false
    private var isShowing = false
    private var progress = false
    private val MESSAGE_SHOW_PROGRESS = 1
    private val MESSAGE_FADE_OUT = 2
    private val MESSAGE_SEEK_NEW_POSITION = 3
    private val MESSAGE_HIDE_CENTER_BOX = 4

    private var hideEPGData = true

    private val tracksListForDialog = ArrayList<ExoTrackTypeModel>()

    private val maxRetry = 5

    private var subtitleStatus = true
    private var mMaxVolume = 0
    private var brightness = -1.0f

    private var seek_start_time: WeakReference<TextView>? = null
    private var seek_stop_time: WeakReference<TextView>? = null
    private var tv_volume: WeakReference<TextView>? = null

    private var tv_brightness: WeakReference<TextView>? = null

    private var openedStreamId: String = ""
    private val tracksMap: ConcurrentHashMap<String, ArrayList<ExoTrackModel>> = ConcurrentHashMap()

    private var timeLeftToAutoplay = 5

    // Seeks to a pending position and keeps refreshing the progress while the controls are shown
    private var handler1: Handler? = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val what = msg.what
            // MESSAGE_FADE_OUT and MESSAGE_HIDE_CENTER_BOX are received but do nothing here.
            if (what != MESSAGE_FADE_OUT && what != MESSAGE_HIDE_CENTER_BOX) {
                if (what == MESSAGE_SEEK_NEW_POSITION) {
                    if (newPosition >= 0) {
                        mVideoView?.get()?.seekTo(newPosition.toInt())
                        // Reset to -1 after seeking so a repeated seek message does not seek to
                        // the same spot again.
                        newPosition = -1L
                    }
                } else if (what == MESSAGE_SHOW_PROGRESS) {
                    setProgress()
                    // The refresh reposts itself every 300 ms only while the controls are shown
                    // and no drag is active. Removing MESSAGE_SHOW_PROGRESS ends the loop.
                    if (!isDragging() && isShowing) {
                        val message = obtainMessage(MESSAGE_SHOW_PROGRESS)
                        sendMessageDelayed(message, 300)
                        updatePausePlay()
                    }
                }
            }
        }
    }

    private var mSizeChangedListener: IMediaPlayer.OnVideoSizeChangedListener =
            IMediaPlayer.OnVideoSizeChangedListener { mp, width, height, sar_num, sar_den ->
                handleSizeChanged(this@SmartersPlayerIJKCore, mp, width, height, sar_num, sar_den)
            }

    private var mPreparedListener: IMediaPlayer.OnPreparedListener = IMediaPlayer.OnPreparedListener { mp ->
        handlePrepared(this@SmartersPlayerIJKCore, mp)
    }

    private val mCompletionListener = IMediaPlayer.OnCompletionListener { mp ->
        handleCompletion(this@SmartersPlayerIJKCore, mp)
    }

    private val onClickListener = View.OnClickListener { v ->
        handleClick(this@SmartersPlayerIJKCore, v)
    }

    private val mInfoListener = IMediaPlayer.OnInfoListener { mp, arg1, arg2 ->
        handleInfo(this@SmartersPlayerIJKCore, mp, arg1, arg2)
    }

    private val brightnessListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            brightness = progress.toFloat()
            // Brightness runs 0..255 and is turned into a percent to pick an icon. For example,
            // 128 gives 50, which falls in the "< 60" band and shows hp_bright_5.
            val percent = (brightness / 255F * 100).toInt()

            if (percent < 20) {
                tv_brightness?.get()?.background = h_2.f(resources, R.drawable.hp_bright_1, null)
            } else if (percent < 30) {
                tv_brightness?.get()?.background = h_2.f(resources, R.drawable.hp_bright_2, null)
            } else if (percent < 40) {
                tv_brightness?.get()?.background = h_2.f(resources, R.drawable.hp_bright_3, null)
            } else if (percent < 50) {
                tv_brightness?.get()?.background = h_2.f(resources, R.drawable.hp_bright_4, null)
            } else if (percent < 60) {
                tv_brightness?.get()?.background = h_2.f(resources, R.drawable.hp_bright_5, null)
            } else if (percent < 70) {
                tv_brightness?.get()?.background = h_2.f(resources, R.drawable.hp_bright_6, null)
            } else {
                tv_brightness?.get()?.background = h_2.f(resources, R.drawable.hp_bright_7, null)
            }

            val params = mActivity?.get()?.window?.attributes

            // screenBrightness takes a 0..1 fraction. For example, 255 gives 1.0 and 51 gives 0.2.
            params?.screenBrightness = brightness / 255.0f

            val context: Context = mAppContext?.get() ?: getContext()
            Common.setBrightness(context, brightness.toInt())
            // The edited attributes only take effect once they are assigned back to the window.
            mActivity?.get()?.window?.attributes = params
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
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            stopHeaderFooterRunnable()
            autoHideAfterFewSecondsMobile(3000)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            stopHeaderFooterRunnable()
        }

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (getAudioFocusHelperObj()?.audioManager != null) {
                try {
                    getAudioFocusHelperObj()?.audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
                    val volume = getAudioFocusHelperObj()?.audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)
                    // Volume is shown as a percent of mMaxVolume. For example, 7 of 15 gives 46,
                    // which shows hp_volume_2. Any exception in this block is swallowed and leaves
                    // the icon unchanged.
                    val percent = ((volume!!.toFloat() / mMaxVolume.toFloat()) * 100).toInt()
                    if (percent == 0 || percent < 0) {
                        tv_volume?.get()?.background = h_2.f(resources, R.drawable.hp_volume_mute, null)
                    } else if (percent < 40) {
                        tv_volume?.get()?.background = h_2.f(resources, R.drawable.hp_volume_1, null)
                    } else if (percent < 80) {
                        tv_volume?.get()?.background = h_2.f(resources, R.drawable.hp_volume_2, null)
                    } else if (percent < 100) {
                        tv_volume?.get()?.background = h_2.f(resources, R.drawable.hp_volume_3, null)
                    } else {
                        tv_volume?.get()?.background = h_2.f(resources, R.drawable.hp_volume_3, null)
                    }
                } catch (e: Exception) {

                }

            }
        }

    }

    private val seekListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            if (mMediaPlayer != null) {
                // With instantSeeking off, the real seek happens only when the drag ends. The
                // seekbar runs 0..1000, so a duration of 120000 ms at progress 250 seeks to 30000
                // ms.
                if (!instantSeeking) {
                    mVideoView?.get()?.seekTo(((mVideoView?.get()?.duration!! * (seekBar.progress * 1.0 / 1000)).toInt()))
                }
                // Playback was paused in onProgressChanged during the drag and is resumed here,
                // whether or not a seek was made.
                mVideoView?.get()?.start()

                stopHeaderFooterRunnable()
                autoHideAfterFewSecondsMobile(0)
                getHandler1()?.removeMessages(MESSAGE_SHOW_PROGRESS)
                // Always unmutes, undoing the mute that onStartTrackingTouch applies when
                // instantSeeking is on.
                getAudioFocusHelperObj()?.audioManager?.setStreamMute(AudioManager.STREAM_MUSIC, false)
                setDragging(false)
                // Dragging must be cleared before the refresh restarts, or the 300 ms loop stops
                // after its first pass.
                getHandler1()?.sendEmptyMessageDelayed(MESSAGE_SHOW_PROGRESS, 1000)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            setDragging(true)
            // Stop the refresh so it does not move the thumb while the user drags.
            getHandler1()?.removeMessages(MESSAGE_SHOW_PROGRESS)
            if (instantSeeking)
                getAudioFocusHelperObj()?.audioManager?.setStreamMute(AudioManager.STREAM_MUSIC, true)
        }

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                try {
                    if (mActivity?.get() != null) {
                        if (mActivity?.get() is SmartersPlayerVOD) {
                            (mActivity?.get() as SmartersPlayerVOD).seekbarValueChanged = true
                        }
                    }
                } catch (e: Exception) {

                }

                val duration = 0
                if (mMediaPlayer != null) {
                    videoStatus(false, "")
                    // Same 0..1000 scale as onStopTrackingTouch. The position is kept in
                    // newPosition and shown as the start time.
                    newPosition = ((mVideoView?.get()?.duration!! * (progress * 1.0 / 1000)).toInt()).toLong()
                    generateTime(newPosition)

                    setDragging(true)

                    getHandler1()?.removeMessages(MESSAGE_SHOW_PROGRESS)
                    if (mVideoView?.get() != null)
                        if (mVideoView?.get()?.isPlaying == true) {
                            // Pause while dragging. onStopTrackingTouch starts playback again.
                            mVideoView?.get()?.pause()
                        }
                    stopHeaderFooterRunnable()

                    seek_start_time?.get()?.text = stringForTime(newPosition.toInt()) //start time
                    seek_stop_time?.get()?.text = stringForTime(mVideoView?.get()?.duration ?: duration) //end time
                }
            }
        }

        // Formats milliseconds as MM:SS, or as HH:MM:SS once an hour is reached. For example,
        // 3725000 gives "01:02:05" and 65000 gives "01:05".
        fun generateTime(position: Long): String {
            val totalSeconds = (position / 1000).toInt()

            val seconds = totalSeconds % 60
            val minutes = totalSeconds / 60 % 60
            val hours = totalSeconds / 3600

            return if (hours > 0)
                String.format("%02d:%02d:%02d", hours, minutes, seconds)
            else
                String.format("%02d:%02d", minutes, seconds)
        }

    }

    private var mCurrentAspectRatio: Int

    private var mSHCallback: IRenderView.IRenderCallback = object : IRenderView.IRenderCallback {
        override fun onSurfaceChanged(holder: IRenderView.ISurfaceHolder, format: Int, width: Int, height: Int) {
            // Ignore callbacks from a render view that has since been replaced.
            if (holder.getRenderView() !== getMRenderView()) {
                return
            }

            mSurfaceWidth = width
            mSurfaceHeight = height
            val isValidState = mTargetState == STATE_PLAYING
            val renderView = getMRenderView()
            // && binds tighter than ||. The size is valid when the render view needs no resize, or
            // when the surface already matches the video size.
            val hasValidSize = renderView != null && !renderView.shouldWaitForResize() || mVideoWidth == width && mVideoHeight == height
            if (mMediaPlayer != null && isValidState && hasValidSize) {
                // Apply the pending position before starting, so playback resumes where it was.
                if (mSeekWhenPrepared != 0) {
                    seekTo(mSeekWhenPrepared)
                }
                start()
            }
        }

        override fun onSurfaceCreated(holder: IRenderView.ISurfaceHolder, width: Int, height: Int) {
            if (holder.getRenderView() !== getMRenderView()) {
                return
            }

            mSurfaceHolder = holder
            // An existing player only needs the new surface bound. Without a player, the surface's
            // arrival is what lets the video be opened.
            if (mMediaPlayer != null) {
                bindSurfaceHolder(mMediaPlayer, holder)
            } else {
                openVideo()
            }
        }

        override fun onSurfaceDestroyed(holder: IRenderView.ISurfaceHolder) {
            if (holder.getRenderView() !== getMRenderView()) {
                return
            }
            // Drop the holder first so nothing binds to a destroyed surface.
            mSurfaceHolder = null
            // after we return from this we can't use the surface any more

            releaseWithoutStop()
        }
    }

    private val mOnTimedTextListener: IMediaPlayer.OnTimedTextListener = IMediaPlayer.OnTimedTextListener { mp, text ->
        handleTimedText(this@SmartersPlayerIJKCore, mp, text)
    }

    private val mErrorListener = IMediaPlayer.OnErrorListener { mp, framework_err, impl_err ->
        handleError(this@SmartersPlayerIJKCore, mp, framework_err, impl_err)
    }

    private val mBufferingUpdateListener =
            IMediaPlayer.OnBufferingUpdateListener { mp, percent ->
                handleBufferingUpdate(this@SmartersPlayerIJKCore, mp, percent)
            }

    private val mSeekCompleteListener = IMediaPlayer.OnSeekCompleteListener { mp ->
        handleSeekComplete(this@SmartersPlayerIJKCore, mp)
    }

    private val s_allAspectRatio = intArrayOf(IRenderView.AR_ASPECT_FIT_PARENT, IRenderView.AR_ASPECT_FILL_PARENT, IRenderView.AR_ASPECT_WRAP_CONTENT,
            IRenderView.AR_MATCH_PARENT, IRenderView.AR_16_9_FIT_PARENT, IRenderView.AR_4_3_FIT_PARENT)
    /**
     * Index 4 in s_allAspectRatio is AR_16_9_FIT_PARENT, while mCurrentAspectRatio starts from
     * index 0.
     */
    private var mCurrentAspectRatioIndex = 4
    private var RENDER_NONE = 0
    private val RENDER_SURFACE_VIEW = 1
    private val RENDER_TEXTURE_VIEW = 2
    private val mAllRenders = mutableListOf<Int>()
    private var mCurrentRender = RENDER_NONE

    init {
        mCurrentAspectRatio = s_allAspectRatio[0]
        mAppContext = WeakReference(context)
        // The context must be a SmartersPlayerVOD, otherwise construction throws
        // ClassCastException.
        mActivity = WeakReference<Activity>(context as SmartersPlayerVOD)
        initVideoView(context)
    }

}
