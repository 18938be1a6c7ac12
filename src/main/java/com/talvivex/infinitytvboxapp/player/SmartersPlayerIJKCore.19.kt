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
import com.talvivex.infinitytvboxapp.AppResources
import com.talvivex.infinitytvboxapp.interfaces.IRenderView
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import com.talvivex.infinitytvboxapp.model.ExoTrackTypeModel
import com.talvivex.infinitytvboxapp.utils.Common
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import tv.danmaku.ijk.media.player.IMediaPlayer

class SmartersPlayerIJKCore : FrameLayout, MediaController.MediaPlayerControl, View.OnClickListener {
    private var RENDER_NONE = 0
    private var STATE_IDLE = 0
    private var isDragging = false
    private var isShowing = false
    private var mMaxVolume = 0
    private var mMediaPlayer: IMediaPlayer? = null
    private var mRenderView: IRenderView? = null
    private var mSeekWhenPrepared = 0
    private var mSurfaceHeight = 0
    private var mSurfaceHolder: IRenderView.ISurfaceHolder? = null
    private var mSurfaceWidth = 0
    private var mVideoHeight = 0
    private var mVideoView: WeakReference<SmartersPlayerIJKCore>? = null
    private var mVideoWidth = 0
    private var progress = false
    private var seek_start_time: WeakReference<TextView>? = null
    private var seek_stop_time: WeakReference<TextView>? = null
    private var tv_brightness: WeakReference<TextView>? = null
    private var tv_volume: WeakReference<TextView>? = null
    private val TAG = "SmartersPlayerCore"
    private val STATE_ERROR = -1
    private var m3uStreamType = ""
    private val STATE_PREPARING = 1
    private val STATE_PREPARED = 2
    private var fileFormatType = "video"
    private val STATE_PLAYING = 3
    private val STATE_PAUSED = 4
    private val STATE_PLAYBACK_COMPLETED = 5
    private val STATE_BUFFERING_END = 6
    private var status = STATE_IDLE
    private var mCurrentState = STATE_IDLE
    private var mTargetState = STATE_IDLE
    private var handlerSaveTimeDelayDuration = 10000L
    private var movieSaveTimeDelay = 30000L
    /**
     * Pausing and seeking are always allowed for this player.
     */
    private val mCanPause = true
    private val mCanSeekBack = true
    private val mCanSeekForward = true
    /**
     * -1 marks no pending seek target.
     */
    private var newPosition = -1L
    private var hideEPGData = true
    private val MESSAGE_SHOW_PROGRESS = 1
    private val MESSAGE_FADE_OUT = 2
    private val MESSAGE_SEEK_NEW_POSITION = 3
    private val MESSAGE_HIDE_CENTER_BOX = 4
    private val tracksListForDialog = ArrayList<ExoTrackTypeModel>()
    private val maxRetry = 5
    private var subtitleStatus = true
    private var brightness = -1.0f
    private var openedStreamId = ""
    private val tracksMap = ConcurrentHashMap<String, ArrayList<ExoTrackModel>>()
    private var timeLeftToAutoplay = 5

    // Applies the seek bar value (0..255) as the window brightness and updates the brightness icon
    private val brightnessListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            brightness = progress.toFloat()
            // Seek bar progress 0..255 becomes a percentage. For example, 128 gives 50, which
            // selects hp_bright_5.
            val percent = (brightness / 255.0f * 100).toInt()
            if (percent < 20) {
                tv_brightness?.get()?.background =
                    ResourcesCompat.getDrawable(resources, AppResources.drawable.hp_bright_1, null)
            } else if (percent < 30) {
                tv_brightness?.get()?.background =
                    ResourcesCompat.getDrawable(resources, AppResources.drawable.hp_bright_2, null)
            } else if (percent < 40) {
                tv_brightness?.get()?.background =
                    ResourcesCompat.getDrawable(resources, AppResources.drawable.hp_bright_3, null)
            } else if (percent < 50) {
                tv_brightness?.get()?.background =
                    ResourcesCompat.getDrawable(resources, AppResources.drawable.hp_bright_4, null)
            } else if (percent < 60) {
                tv_brightness?.get()?.background =
                    ResourcesCompat.getDrawable(resources, AppResources.drawable.hp_bright_5, null)
            } else if (percent < 70) {
                tv_brightness?.get()?.background =
                    ResourcesCompat.getDrawable(resources, AppResources.drawable.hp_bright_6, null)
            } else {
                tv_brightness?.get()?.background =
                    ResourcesCompat.getDrawable(resources, AppResources.drawable.hp_bright_7, null)
            }
            val params: WindowManager.LayoutParams? = mActivity?.get()?.window?.attributes
            if (params != null) {
                // Window brightness takes 0.0..1.0, so 255 maps to 1.0 and 0 to 0.0.
                params.screenBrightness = brightness / 255.0f
            }
            // Falls back to the view's own context when the weak context has been cleared.
            Common.setBrightness((mAppContext?.get() ?: context)!!, brightness.toInt())
            // The attributes are assigned back so the window applies the changed brightness.
            mActivity?.get()?.window?.attributes = params
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            stopHeaderFooterRunnable()
        }

        // The pending hide is cancelled before rescheduling, so only one hide is queued at a time.
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            stopHeaderFooterRunnable()
            autoHideAfterFewSecondsMobile(3000)
        }
    }

    // Sets the music stream volume and updates the volume icon
    private val volumeListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (getAudioFocusHelperObj()?.audioManager != null) {
                try {
                    getAudioFocusHelperObj()?.audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
                    // The volume is read back rather than taken from progress, so the icon shows
                    // the level the stream actually holds.
                    val volume = getAudioFocusHelperObj()?.audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)
                    val percent = (volume!!.toFloat() / mMaxVolume * 100).toInt()
                    // A percentage of zero or below shows the mute icon.
                    if (percent != 0 && percent >= 0) {
                        if (percent < 40) {
                            tv_volume?.get()?.background =
                                ResourcesCompat.getDrawable(resources, AppResources.drawable.hp_volume_1, null)
                        } else if (percent < 80) {
                            tv_volume?.get()?.background =
                                ResourcesCompat.getDrawable(resources, AppResources.drawable.hp_volume_2, null)
                        } else if (percent < 100) {
                            tv_volume?.get()?.background =
                                ResourcesCompat.getDrawable(resources, AppResources.drawable.hp_volume_3, null)
                        } else {
                            tv_volume?.get()?.background =
                                ResourcesCompat.getDrawable(resources, AppResources.drawable.hp_volume_3, null)
                        }
                    } else {
                        tv_volume?.get()?.background =
                            ResourcesCompat.getDrawable(resources, AppResources.drawable.hp_volume_mute, null)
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

    // Seek bar runs from 0 to 1000, mapped onto the video duration
    private val seekListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        // Formats ms as MM:SS, or HH:MM:SS from one hour up. For example, 3725000 gives "01:02:05"
        // and 65000 gives "01:05".
        fun generateTime(time: Long): String {
            val totalSeconds = (time / 1000).toInt()
            val seconds = totalSeconds % 60
            val minutes = totalSeconds / 60 % 60
            val hours = totalSeconds / 3600
            if (hours > 0) {
                return String.format("%02d:%02d:%02d", hours, minutes, seconds)
            }
            return String.format("%02d:%02d", minutes, seconds)
        }

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                try {
                    if (mActivity?.get() != null) {
                        if (mActivity?.get() is SmartersPlayerVOD) {
                            (mActivity?.get() as SmartersPlayerVOD).setSeekbarValueChanged(true)
                        }
                    }
                } catch (e: Exception) {
                }
                if (mMediaPlayer != null) {
                    videoStatus(false, "")
                    val duration = mVideoView?.get()?.getDuration()
                    // Maps the 0..1000 seek bar onto the duration in ms. For example, a duration
                    // of 600000 and progress 250 give 150000 (02:30). The Int cast keeps this
                    // within Int range for the later seekTo.
                    newPosition = (duration!! * (progress * 1.0 / 1000)).toInt().toLong()
                    generateTime(newPosition)
                    setDragging(true)
                    getHandler1()?.removeMessages(MESSAGE_SHOW_PROGRESS)
                    // Playback is paused while the thumb is dragged. onStopTrackingTouch resumes
                    // it.
                    if (mVideoView?.get()?.isPlaying() == true) {
                        mVideoView?.get()?.pause()
                    }
                    stopHeaderFooterRunnable()
                    seek_start_time?.get()?.text = stringForTime(newPosition.toInt())
                    seek_stop_time?.get()?.text = stringForTime(mVideoView?.get()?.getDuration() ?: 0)
                }
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            setDragging(true)
            getHandler1()?.removeMessages(MESSAGE_SHOW_PROGRESS)
            // With instant seeking, music audio is muted for the length of the drag. It is unmuted
            // on release.
            if (getInstantSeeking()) {
                getAudioFocusHelperObj()?.audioManager?.setStreamMute(AudioManager.STREAM_MUSIC, true)
            }
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            if (mMediaPlayer != null) {
                // Without instant seeking, the seek is applied only once the thumb is released,
                // using the final progress.
                if (!getInstantSeeking()) {
                    mVideoView?.get()?.seekTo(
                        (mVideoView?.get()?.getDuration()!! * (seekBar.progress * 1.0 / 1000)).toInt()
                    )
                }
                mVideoView?.get()?.start()
                stopHeaderFooterRunnable()
                // A delay of 0 starts hiding the controls at once after a seek, while the
                // brightness and volume bars wait 3000 ms.
                autoHideAfterFewSecondsMobile(0)
                getHandler1()?.removeMessages(MESSAGE_SHOW_PROGRESS)
                getAudioFocusHelperObj()?.audioManager?.setStreamMute(AudioManager.STREAM_MUSIC, false)
                setDragging(false)
                // Progress refresh restarts one second after release, once dragging has been
                // cleared.
                getHandler1()?.sendEmptyMessageDelayed(MESSAGE_SHOW_PROGRESS, 1000L)
            }
        }
    }

    // Handles delayed seeks and periodic progress refresh while the controls are shown
    private var handler1: Handler? = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val what = msg.what
            // MESSAGE_FADE_OUT and MESSAGE_HIDE_CENTER_BOX are received here but do nothing.
            if (what != MESSAGE_FADE_OUT && what != MESSAGE_HIDE_CENTER_BOX) {
                if (what == MESSAGE_SEEK_NEW_POSITION) {
                    // A newPosition of -1 means no seek is pending. It is reset after seeking so
                    // that a repeated message does not seek again.
                    if (newPosition >= 0L) {
                        mVideoView?.get()?.seekTo(newPosition.toInt())
                        newPosition = -1L
                        return
                    }
                } else if (what == MESSAGE_SHOW_PROGRESS) {
                    setProgress()
                    // The 300 ms refresh reschedules itself only while the controls show and no
                    // drag is active. Otherwise the loop stops until a new MESSAGE_SHOW_PROGRESS
                    // is sent.
                    if (!isDragging() && isShowing) {
                        val message = obtainMessage(MESSAGE_SHOW_PROGRESS)
                        sendMessageDelayed(message, 300L)
                        updatePausePlay()
                    }
                }
            }
        }
    }

    private var mSizeChangedListener: IMediaPlayer.OnVideoSizeChangedListener =
        IMediaPlayer.OnVideoSizeChangedListener { mp, width, height, sarNum, sarDen ->
            handleVideoSizeChanged(mp, width, height, sarNum, sarDen)
        }
    private var mPreparedListener: IMediaPlayer.OnPreparedListener =
        IMediaPlayer.OnPreparedListener { mp -> handlePrepared(mp) }
    private val mCompletionListener: IMediaPlayer.OnCompletionListener =
        IMediaPlayer.OnCompletionListener { mp -> handleCompletion(mp) }
    private val onClickListener: View.OnClickListener =
        View.OnClickListener { view -> handleClick(view) }
    private val mInfoListener: IMediaPlayer.OnInfoListener =
        IMediaPlayer.OnInfoListener { mp, what, extra -> handleInfo(mp, what, extra) }
    private val mErrorListener: IMediaPlayer.OnErrorListener =
        IMediaPlayer.OnErrorListener { mp, what, extra -> handleError(mp, what, extra) }
    private val mBufferingUpdateListener: IMediaPlayer.OnBufferingUpdateListener =
        IMediaPlayer.OnBufferingUpdateListener { mp, percent -> handleBufferingUpdate(mp, percent) }
    private val mSeekCompleteListener: IMediaPlayer.OnSeekCompleteListener =
        IMediaPlayer.OnSeekCompleteListener { mp -> handleSeekComplete(mp) }
    private val mOnTimedTextListener: IMediaPlayer.OnTimedTextListener =
        IMediaPlayer.OnTimedTextListener { mp, text -> handleTimedText(mp, text) }

    private var mSHCallback: IRenderView.IRenderCallback = object : IRenderView.IRenderCallback {
        override fun onSurfaceChanged(holder: IRenderView.ISurfaceHolder, format: Int, w: Int, h: Int) {
            // Callbacks from any render view other than the current one are ignored.
            if (holder.renderView == getMRenderView()) {
                mSurfaceWidth = w
                mSurfaceHeight = h
                val isValidState = mTargetState == STATE_PLAYING
                val renderView = getMRenderView()
                // && binds tighter than ||, so this holds when the render view exists and is not
                // waiting for a resize, or when the video size already equals the surface size.
                val hasValidSize = renderView != null && !renderView.shouldWaitForResize() ||
                        mVideoWidth == w && mVideoHeight == h
                if (mMediaPlayer != null && isValidState && hasValidSize) {
                    // A seek stored before the surface was ready is applied before playback
                    // starts.
                    if (mSeekWhenPrepared != 0) {
                        seekTo(mSeekWhenPrepared)
                    }
                    start()
                }
            }
        }

        override fun onSurfaceCreated(holder: IRenderView.ISurfaceHolder, width: Int, height: Int) {
            if (holder.renderView != getMRenderView()) {
                return
            }
            mSurfaceHolder = holder
            // If a player already exists, only the new surface is bound and the stream is not
            // reopened. The stream is opened only when no player exists yet.
            if (mMediaPlayer != null) {
                bindSurfaceHolder(mMediaPlayer, holder)
                return
            }
            openVideo()
        }

        override fun onSurfaceDestroyed(holder: IRenderView.ISurfaceHolder) {
            if (holder.renderView != getMRenderView()) {
                return
            }
            mSurfaceHolder = null
            // The player cannot keep rendering once its surface is gone, so it is released here.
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
    private var mCurrentAspectRatioIndex = 4
    private var mCurrentAspectRatio = s_allAspectRatio[0]
    private val RENDER_SURFACE_VIEW = 1
    private val RENDER_TEXTURE_VIEW = 2
    private val mAllRenders: MutableList<Int> = ArrayList()
    private var mCurrentRender = RENDER_NONE
    private var mAppContext: WeakReference<Context>? = null
    private var mActivity: WeakReference<Activity>? = null

    constructor(
        context: Context,
        attributeSet: AttributeSet,
        deffStyleAttr: Int,
        deffStyleRes: Int
    ) : super(context, attributeSet, deffStyleAttr, deffStyleRes) {
        // Weak references do not keep the context or activity from being collected, so every use
        // goes through get() and may return null.
        mAppContext = WeakReference(context)
        // The context must be a SmartersPlayerVOD. Any other context throws ClassCastException
        // while the view is being built.
        mActivity = WeakReference<Activity>(context as SmartersPlayerVOD)
        initVideoView(context)
    }
}
