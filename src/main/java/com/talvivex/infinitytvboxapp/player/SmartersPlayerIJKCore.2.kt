package com.talvivex.infinitytvboxapp.player

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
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

class SmartersPlayerIJKCore @JvmOverloads constructor(
    context: Context
) : FrameLayout(context), MediaController.MediaPlayerControl, View.OnClickListener {

    private val TAG: String = "SmartersPlayerCore"

    private var mVideoWidth: Int = 0
    private var mVideoHeight: Int = 0
    private var mSurfaceWidth: Int = 0
    private var mSurfaceHeight: Int = 0
    // all possible internal states
    private val STATE_ERROR = -1
    private var STATE_IDLE = 0
    private var m3uStreamType: String = ""
    private val STATE_PREPARING = 1
    private val STATE_PREPARED = 2
    private var fileFormatType: String = "video"
    private val STATE_PLAYING = 3
    private val STATE_PAUSED = 4
    private val STATE_PLAYBACK_COMPLETED = 5
    private val STATE_BUFFERING_END = 6
    private var status: Int = STATE_IDLE

    private var mMediaPlayer: IMediaPlayer? = null
    private var mRenderView: IRenderView? = null
    private var mSurfaceHolder: IRenderView.ISurfaceHolder? = null
    // mCurrentState is a VideoView object's current state.
    // mTargetState is the state that a method caller intends to reach.
    // For instance, regardless the VideoView object's current state,
    // calling pause() intends to bring the object to a target state
    // of STATE_PAUSED.
    private var mCurrentState = STATE_IDLE
    private var mTargetState = STATE_IDLE

    // All the stuff we need for playing and showing a video
    private var mSeekWhenPrepared = 0 // recording the seek position while preparing
    /**
     * Delay in milliseconds.
     */
    private var handlerSaveTimeDelayDuration: Long = 10000 //10 sec
    /**
     * Delay in milliseconds.
     */
    private var movieSaveTimeDelay: Long = 30 * 1000 //30 sec

    private val mCanPause: Boolean = true
    private val mCanSeekBack: Boolean = true
    private val mCanSeekForward: Boolean = true
    private var mAppContext: WeakReference<Context>? = null
    private var mActivity: WeakReference<Activity>? = null
    private var mVideoView: WeakReference<SmartersPlayerIJKCore>? = null

    /**
     * -1 means no pending seek; the handler only seeks for values of 0 or more.
     */
    private var newPosition = -1L
    private var seek_stop_time: WeakReference<TextView>? = null
    private var seek_start_time: WeakReference<TextView>? = null
    private var isDragging = false
    private var isShowing = false

    private var hideEPGData = true


    //Media centrol center box change values
    //
    private var tv_brightness: WeakReference<TextView>? = null
    private var tv_volume: WeakReference<TextView>? = null
    private val MESSAGE_SHOW_PROGRESS = 1
    private val MESSAGE_FADE_OUT = 2
    private val MESSAGE_SEEK_NEW_POSITION = 3
    private val MESSAGE_HIDE_CENTER_BOX = 4


    //Audio & Subtitle Link Dialog ------------------
    private val tracksListForDialog: ArrayList<ExoTrackTypeModel> = ArrayList()
    private var openedStreamId = ""

    private val maxRetry = 5

    private var subtitleStatus = true

    private var brightness = -1.0f // 亮度
    private var mMaxVolume = 0 //max volume
    private var progress = false

    private val tracksMap: ConcurrentHashMap<String, ArrayList<ExoTrackModel>> = ConcurrentHashMap()
    private var timeLeftToAutoplay = 5

    private val brightnessListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            brightness = progress.toFloat()
            // Brightness is on a 0..255 scale, e.g. 128 gives 50 percent and hp_bright_5. Each
            // step below 70 covers 10 percent, and everything under 20 shares hp_bright_1.
            val percentage = (brightness / 255.0f * 100).toInt()
            if (percentage < 20) {
                tv_brightness?.get()?.setBackground(ResourcesCompat.getDrawable(resources, AppResources.drawable.hp_bright_1, null))
            } else if (percentage < 30) {
                tv_brightness?.get()?.setBackground(ResourcesCompat.getDrawable(resources, AppResources.drawable.hp_bright_2, null))
            } else if (percentage < 40) {
                tv_brightness?.get()?.setBackground(ResourcesCompat.getDrawable(resources, AppResources.drawable.hp_bright_3, null))
            } else if (percentage < 50) {
                tv_brightness?.get()?.setBackground(ResourcesCompat.getDrawable(resources, AppResources.drawable.hp_bright_4, null))
            } else if (percentage < 60) {
                tv_brightness?.get()?.setBackground(ResourcesCompat.getDrawable(resources, AppResources.drawable.hp_bright_5, null))
            } else if (percentage < 70) {
                tv_brightness?.get()?.setBackground(ResourcesCompat.getDrawable(resources, AppResources.drawable.hp_bright_6, null))
            } else {
                tv_brightness?.get()?.setBackground(ResourcesCompat.getDrawable(resources, AppResources.drawable.hp_bright_7, null))
            }
            // apply the brightness to the activity window and store it
            val params = mActivity?.get()?.window?.attributes
            // screenBrightness takes 0..1, so 255 maps to full brightness.
            params?.screenBrightness = brightness / 255.0f
            Common.setBrightness(mAppContext?.get() ?: this@SmartersPlayerIJKCore.context, brightness.toInt())
            // Window attributes only take effect when assigned back to the window.
            mActivity?.get()?.window?.attributes = params
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            stopHeaderFooterRunnable()
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            stopHeaderFooterRunnable()
            //lets hide after few seconds
            autoHideAfterFewSecondsMobile(3000)
        }
    }

    private val volumeListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            //setStreamVolume() 设置的是系统的音量，每个app都会随之改变
            if (getAudioFocusHelperObj()?.audioManager != null) {
                try {
                    // Flag 0 changes the level without showing the system volume UI.
                    getAudioFocusHelperObj()?.audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                    // 当前的媒体音量
                    val currentVolume = getAudioFocusHelperObj()?.audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC);
                    // Volume as a percentage of mMaxVolume, e.g. 6 of 15 gives 40 and hp_volume_2.
                    // If mMaxVolume is 0 the float division gives NaN or Infinity, which toInt
                    // turns into 0 or Int.MAX_VALUE, so the icon is mute or hp_volume_3. A null
                    // volume throws here and the catch below swallows it.
                    val percentage = ((currentVolume!!.toFloat() / mMaxVolume) * 100).toInt()
                    if (percentage == 0 || percentage < 0) {
                        tv_volume?.get()?.setBackground(ResourcesCompat.getDrawable(resources, AppResources.drawable.hp_volume_mute, null))
                    } else if (percentage<40) {
                        tv_volume?.get()?.setBackground(ResourcesCompat.getDrawable(resources, AppResources.drawable.hp_volume_1, null))
                    } else if (percentage<80) {
                        tv_volume?.get()?.setBackground(ResourcesCompat.getDrawable(resources, AppResources.drawable.hp_volume_2, null))
                    } else if (percentage < 100) {
                        tv_volume?.get()?.setBackground(ResourcesCompat.getDrawable(resources, AppResources.drawable.hp_volume_3, null))
                    } else{
                        tv_volume?.get()?.setBackground(ResourcesCompat.getDrawable(resources, AppResources.drawable.hp_volume_3, null))
                    }
                } catch (ex: Exception) {

                }
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            stopHeaderFooterRunnable()
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            stopHeaderFooterRunnable()
            //lets hide after few seconds
            autoHideAfterFewSecondsMobile(3000)
        }
    }

    private val seekListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {

        fun generateTime(time: Long): String {
            // For example, 3725000 ms gives 01:02:05, and anything under an hour drops the hour
            // field, e.g. 65000 ms gives 01:05.
            val totalSeconds = (time / 1000).toInt()
            val seconds = totalSeconds % 60
            val minutes = totalSeconds / 60 % 60
            val hours = totalSeconds / 3600
            return if (hours > 0) String.format(
                "%02d:%02d:%02d",
                hours,
                minutes,
                seconds
            ) else String.format("%02d:%02d", minutes, seconds)
        }

        override fun onStartTrackingTouch(bar: SeekBar) {
            setDragging(true)
            // Pending progress updates are dropped so the handler does not move the bar under the
            // user's finger.
            getHandler1()?.removeMessages(MESSAGE_SHOW_PROGRESS)

            // mute the audio while seeking instantly
            if (getInstantSeeking()) {
                getAudioFocusHelperObj()?.audioManager?.setStreamMute(AudioManager.STREAM_MUSIC, true)
            }
        }

        override fun onStopTrackingTouch(bar: SeekBar) {
            if (mMediaPlayer == null) {
                return
            }

            if (!getInstantSeeking()) {
                val duration = mVideoView?.get()?.getDuration()
                // Seek bar progress runs on a 0..1000 scale, e.g. a 600000 ms duration at progress
                // 250 seeks to 150000 ms. A missing view gives duration 0 and so a seek to 0.
                val newPosition = ((duration ?: 0) * (bar.progress * 1.0 / 1000)).toInt()
                mVideoView?.get()?.seekTo(newPosition)
            }

            // Playback always resumes after a drag, because onProgressChanged pauses it while the
            // user seeks.
            mVideoView?.get()?.start()

            stopHeaderFooterRunnable()
            autoHideAfterFewSecondsMobile(0)

            getHandler1()?.removeMessages(MESSAGE_SHOW_PROGRESS)
            // Unmuted even when instant seeking is off, which undoes the mute set on touch start.
            getAudioFocusHelperObj()?.audioManager?.setStreamMute(AudioManager.STREAM_MUSIC, false)
            setDragging(false)
            // Progress polling restarts one second after the drag ends.
            getHandler1()?.sendEmptyMessageDelayed(MESSAGE_SHOW_PROGRESS, 1000)

        }

        override fun onProgressChanged(bar: SeekBar, progress: Int, fromuser: Boolean) {
            if (!fromuser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }

            val duration: Int?
            try {
                val activity = mActivity?.get()
                // Tells the VOD activity that the user moved the bar; any failure there is ignored
                // so seeking still proceeds.
                if (activity is SmartersPlayerVOD) activity.setSeekbarValueChanged(true)
            } catch (e: Exception) {
            }
            if (mMediaPlayer == null) {
                return
            } else {
                videoStatus(false,"")
                duration = mVideoView?.get()?.getDuration()
                // Same 0..1000 scale as on release. The position is only shown and stored in
                // newPosition here; the actual seek happens when the drag ends or when
                // MESSAGE_SEEK_NEW_POSITION is handled.
                newPosition = (duration!! * (progress * 1.0 / 1000)).toInt().toLong();
                generateTime(newPosition)
                setDragging(true)
                getHandler1()?.removeMessages(MESSAGE_SHOW_PROGRESS)
                // Paused during the drag; onStopTrackingTouch starts it again.
                if (mVideoView?.get()?.isPlaying() == true) {
                    mVideoView?.get()?.pause()
                }
                stopHeaderFooterRunnable()

                //show onscreen progress change
                seek_start_time?.get()?.setText(stringForTime(newPosition.toInt()))
                var dura = mVideoView?.get()?.getDuration() ?: 0
                seek_stop_time?.get()?.setText(stringForTime(dura))
            }
        }
    }

    /**
     * Main-looper handler. MESSAGE_SHOW_PROGRESS reposts itself every 300 ms only while not
     * dragging and while isShowing, so the loop stops by itself otherwise.
     * MESSAGE_SEEK_NEW_POSITION applies a pending newPosition once and resets it.
     */
    private var handler1: Handler? = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MESSAGE_SHOW_PROGRESS -> {
                    setProgress()
                    if (!isDragging() && isShowing) {
                        val message = obtainMessage(MESSAGE_SHOW_PROGRESS)
                        sendMessageDelayed(message, (300).toLong())
                        updatePausePlay()
                    }
                }
                MESSAGE_SEEK_NEW_POSITION -> {
                    if (newPosition >= 0) {
                        mVideoView?.get()?.seekTo(newPosition.toInt())
                        newPosition = -1
                    }
                }
            }
        }
    }

    private var mSizeChangedListener = tv.danmaku.ijk.media.player.IMediaPlayer.OnVideoSizeChangedListener {player, width, height, sar_num, sar_den ->
        mVideoWidth = player.getVideoWidth()
        mVideoHeight = player.getVideoHeight()

        // A size of zero in either dimension is ignored until the player reports a real one.
        if (mVideoWidth != 0 && mVideoHeight != 0) {
            getMRenderView()?.setVideoSize(mVideoWidth, mVideoHeight)
            getMRenderView()?.setVideoSampleAspectRatio(sar_num, sar_den)
            requestLayout()
        }
    }

    private var mPreparedListener = tv.danmaku.ijk.media.player.IMediaPlayer.OnPreparedListener {player ->
        if (player != null) {
                // The state is set before any start() below, so start sees the player as prepared.
                mCurrentState = STATE_PREPARED

                // Determine the width of the video - there should be a size object (at least dummy)
                // return when the preparation finished.
                mVideoWidth = player.getVideoWidth()
                mVideoHeight = player.getVideoHeight()

                if (mVideoWidth != 0 && mVideoHeight != 0) {
                    getMRenderView()?.setVideoSize(mVideoWidth, mVideoHeight)

                    if (mSurfaceWidth == mVideoWidth && mSurfaceHeight == mVideoHeight) {
                        // We didn't actually change the size (it was already at the size
                        // we need), so we won't get a "surface changed" callback, so
                        // start the video here instead of in the callback.
                        if (mTargetState == STATE_PLAYING) {
                            start()
                        }
                    }
                } else {
                    // We don't know the video size yet, but should start anyway.
                    // The video size might be reported to us later.
                    if (mTargetState == STATE_PLAYING) {
                        start()
                    }
                }
        }
    }

    private val mCompletionListener = tv.danmaku.ijk.media.player.IMediaPlayer.OnCompletionListener {
        // The target is also reset so a later surface change does not restart finished playback.
        mCurrentState = STATE_PLAYBACK_COMPLETED
        mTargetState = STATE_PLAYBACK_COMPLETED
    }

    private val onClickListener = View.OnClickListener {

    }

    private val mInfoListener = tv.danmaku.ijk.media.player.IMediaPlayer.OnInfoListener { player, what, extra ->
        var ret = false
        ret
    }

    private val mErrorListener = tv.danmaku.ijk.media.player.IMediaPlayer.OnErrorListener {player, framework_err, impl_err ->
        mCurrentState = STATE_ERROR
        mTargetState = STATE_ERROR
        // Returning true reports the error as handled by this listener.
        return@OnErrorListener true
    }

    private val mBufferingUpdateListener = tv.danmaku.ijk.media.player.IMediaPlayer.OnBufferingUpdateListener { player, percent ->
    }

    private val mSeekCompleteListener = tv.danmaku.ijk.media.player.IMediaPlayer.OnSeekCompleteListener {
    }

    private val mOnTimedTextListener = tv.danmaku.ijk.media.player.IMediaPlayer.OnTimedTextListener { player, text ->
    }

    private var mSHCallback: IRenderView.IRenderCallback = object : IRenderView.IRenderCallback {
        override fun onSurfaceChanged(holder: IRenderView.ISurfaceHolder, format: Int, w: Int, h: Int) {
            // Callbacks from a render view other than the current one are ignored, so a replaced
            // view cannot change the surface state.
            if (holder.getRenderView() !== getMRenderView()) {
                return
            }

            mSurfaceWidth = w
            mSurfaceHeight = h
            val isValidState = (mTargetState == STATE_PLAYING)
            // Start only once the surface fits the video, unless the render view does not wait for
            // a resize.
            val hasValidSize = (getMRenderView()?.shouldWaitForResize() == false || (mVideoWidth == w && mVideoHeight == h))
            if (mMediaPlayer != null && isValidState && hasValidSize) {
                // A position recorded while preparing is applied before start so playback does not
                // begin at 0 first.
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
            when {
                // A recreated surface is rebound to the existing player; with no player yet, it
                // opens the video instead.
                mMediaPlayer != null -> bindSurfaceHolder(mMediaPlayer!!, holder)
                else -> openVideo()
            }
        }

        override fun onSurfaceDestroyed(holder: IRenderView.ISurfaceHolder) {
            if (holder.getRenderView() !== getMRenderView()) {
                return
            }
            mSurfaceHolder = null
            // With no surface the player is released without a stop call; mSurfaceHolder is
            // cleared first so nothing binds to the dead surface.
            releaseWithoutStop()
        }
    }

    /**************************************  ASPECT RATIO MODE section  **************************************************************/
    private val s_allAspectRatio = intArrayOf(
            IRenderView.AR_ASPECT_FIT_PARENT,
            IRenderView.AR_ASPECT_FILL_PARENT,
            IRenderView.AR_ASPECT_WRAP_CONTENT,
            IRenderView.AR_MATCH_PARENT,
            IRenderView.AR_16_9_FIT_PARENT,
            IRenderView.AR_4_3_FIT_PARENT)

    /**
     * Index into s_allAspectRatio; 4 is AR_16_9_FIT_PARENT, while the starting ratio value is
     * entry 0.
     */
    private var mCurrentAspectRatioIndex = 4
    private var mCurrentAspectRatio: Int = s_allAspectRatio[0]

    /***************************************************************************************************************************************/

    /***************************************  Render MODE section  ************************************************************************/
    private var RENDER_NONE = 0
    private val RENDER_SURFACE_VIEW = 1
    private val RENDER_TEXTURE_VIEW = 2
    private val mAllRenders: MutableList<Int> = ArrayList()
    private var mCurrentRender: Int = RENDER_NONE

    /************************************************************************************************************************************/

    init {
        mAppContext = WeakReference(context)
        // The context is cast to SmartersPlayerVOD, so constructing this view from any other
        // context throws ClassCastException before initVideoView runs.
        mActivity = WeakReference(context as SmartersPlayerVOD)
        initVideoView(context)
    }

}
