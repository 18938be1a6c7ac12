package com.talvivex.infinitytvboxapp.player

import D7.t0_2
import H.h_2
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import android.view.GestureDetector
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.n_2
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.interfaces.IMediaController
import com.talvivex.infinitytvboxapp.interfaces.IRenderView
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import com.talvivex.infinitytvboxapp.model.ExoTrackTypeModel
import com.talvivex.infinitytvboxapp.utils.AudioFocusHelper
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.CustomDialogStreamErrorSwitchPlayer
import com.talvivex.infinitytvboxapp.utils.CustomDialogTrackSelection
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Formatter
import java.util.concurrent.ConcurrentHashMap
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * Video view for live streams that drives an IJK IMediaPlayer and serves as MediaController's
 * player control. Overlay views are held through WeakReference, so each use calls get() and
 * silently skips the update when the view is gone.
 */
class SmartersPlayerIJKLive : FrameLayout, MediaController.MediaPlayerControl {
    private var RENDER_NONE = 0
    private var STATE_IDLE = 0
    private var appAspectRatioText: WeakReference<TextView>? = null
    private var appVideoLoading: WeakReference<ProgressBar>? = null
    private var appVideoStatus: WeakReference<LinearLayout>? = null
    private var appVideoStatusText: WeakReference<TextView>? = null
    private var audioFocusHelper: AudioFocusHelper? = null
    private var currentChannelLogo: String? = null
    private var currentEpgChannelID: String? = null
    private var currentWindowIndex = 0
    private var customDialogStreamErrorSwitchPlayer: CustomDialogStreamErrorSwitchPlayer? = null
    private var dialogCustomTrackSelection: CustomDialogTrackSelection? = null
    private var fade_in: Animation? = null
    private var fade_out: Animation? = null
    private var fontSize: String? = null
    private var fullscreen = false
    private var gestureDetector: GestureDetector? = null
    private var handler: Handler? = null
    private var handlerAspectRatio: Handler? = null
    private var hideShowHeaderFooterHandler: Handler? = null
    private var hideShowHeaderFooterRunnable: Runnable? = null
    private var ivBackSettings: WeakReference<ImageView>? = null
    private var ivPause: WeakReference<ImageView>? = null
    private var ivPlay: WeakReference<ImageView>? = null
    private var lifeCycleScope: n_2? = null
    private var llAspectRatio: WeakReference<LinearLayout>? = null
    private var llBottomFooterIcons: WeakReference<LinearLayout>? = null
    private var llBrightness: WeakReference<LinearLayout>? = null
    private var llPausePlay: WeakReference<LinearLayout>? = null
    private var llPlayerHeaderFooter: WeakReference<LinearLayout>? = null
    private var llTopLeftBack: WeakReference<LinearLayout>? = null
    private var llTopRightSetting: WeakReference<LinearLayout>? = null
    private var llTopRightSwitchPlayer: WeakReference<LinearLayout>? = null
    private var llVolume: WeakReference<LinearLayout>? = null
    private var loginSharedPrefs: SharedPreferences? = null
    private var mActivity: WeakReference<Activity>? = null
    private var mAppContext: WeakReference<Context>? = null
    private var mCurrentBufferPercentage = 0
    private var mCurrentRenderIndex = 0
    private var mEnableBackgroundPlay = false
    private var mFormatBuilder: StringBuilder? = null
    private var mFormatter: Formatter? = null
    private var mHeaders: Map<String, String>? = null
    private var mMaxVolume = 0
    private var mMediaController: IMediaController? = null
    private var mMediaPlayer: IMediaPlayer? = null
    private var mOnCompletionListener: IMediaPlayer.OnCompletionListener? = null
    private var mOnErrorListener: IMediaPlayer.OnErrorListener? = null
    private var mOnInfoListener: IMediaPlayer.OnInfoListener? = null
    private var mOnPreparedListener: IMediaPlayer.OnPreparedListener? = null
    private var mPrepareEndTime: Long = 0
    private var mPrepareStartTime: Long = 0
    var mRenderView: IRenderView? = null
        private set
    private var mSeekEndTime: Long = 0
    private var mSeekStartTime: Long = 0
    private var mSeekWhenPrepared = 0 // recording the seek position while preparing
    private var mSurfaceHeight = 0
    private var mSurfaceHolder: IRenderView.ISurfaceHolder? = null
    private var mSurfaceWidth = 0
    private var mUri: Uri? = null
    private var mVideoHeight = 0
    private var mVideoRotationDegree = 0
    private var mVideoSarDen = 0
    private var mVideoSarNum = 0
    private var mVideoTitle: String? = null
    private var mVideoWidth = 0
    private var playerPrepared = false
    private var released = false
    private var retryCount = 0
    private var rlEpisodesBox: WeakReference<ConstraintLayout>? = null
    private var rlSettingsBox: WeakReference<RelativeLayout>? = null
    private var sbBrightness: WeakReference<SeekBar>? = null
    private var sbVolume: WeakReference<SeekBar>? = null
    private var screenWidthPixels = 0
    private var settingsBoxFadeOut: Animation? = null
    private var stopRetry = false
    private var subtitleContainer: WeakReference<CardView>? = null
    private var subtitleDisplay: WeakReference<TextView>? = null
    private var tempView: WeakReference<LinearLayout>? = null
    private var trans_bottom_in: Animation? = null
    private var trans_left_out: Animation? = null
    private var trans_top_in: Animation? = null
    private var trans_top_out: Animation? = null
    private var trans_zoom_in: Animation? = null
    private var tvBrightness: WeakReference<TextView>? = null
    private var tvEpisodeName: WeakReference<TextView>? = null
    private var tvVolume: WeakReference<TextView>? = null
    private var urlRedirectHelperJob: t0_2? = null
    private var videoView: WeakReference<SmartersPlayerIJKLive>? = null
    private var viewDialogShadow: WeakReference<View>? = null

    private val TAG = "SmartersPlayerIJKLive"
    /**
     * mCurrentState is what the player has reached and mTargetState is what was asked for. The
     * prepared and surface callbacks below start playback only when mTargetState is STATE_PLAYING.
     */
    private val STATE_ERROR = -1
    private val STATE_PREPARING = 1
    private val STATE_PREPARED = 2
    private val STATE_PLAYING = 3
    private val STATE_PAUSED = 4
    private val STATE_PLAYBACK_COMPLETED = 5
    private val STATE_BUFFERING_END = 6
    private var status = STATE_IDLE
    private var mCurrentState = STATE_IDLE
    private var mTargetState = STATE_IDLE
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
    private val tracksMap: ConcurrentHashMap<String, ArrayList<ExoTrackModel>> = ConcurrentHashMap()

    private val brightnessListener = object : SeekBar.OnSeekBarChangeListener {

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            brightness = progress.toFloat()
            // Progress runs 0..255 and the icon steps every 10 percent. For example, progress 128
            // gives 50.19, truncated to 50, which picks hp_bright_5.
            val percent: Float = (brightness / 255) * 100
            tvBrightness?.get()?.apply {
                percent.toInt().apply {
                    when {
                        this < 20 ->
                            background = h_2.f(
                                this@SmartersPlayerIJKLive.resources,
                                R.drawable.hp_bright_1,
                                null
                            )

                        this < 30 ->
                            background = h_2.f(
                                this@SmartersPlayerIJKLive.resources,
                                R.drawable.hp_bright_2,
                                null
                            )

                        this < 40 ->
                            background = h_2.f(
                                this@SmartersPlayerIJKLive.resources,
                                R.drawable.hp_bright_3,
                                null
                            )

                        this < 50 ->
                            background = h_2.f(
                                this@SmartersPlayerIJKLive.resources,
                                R.drawable.hp_bright_4,
                                null
                            )

                        this < 60 ->
                            background = h_2.f(
                                this@SmartersPlayerIJKLive.resources,
                                R.drawable.hp_bright_5,
                                null
                            )

                        this < 70 ->
                            background = h_2.f(
                                this@SmartersPlayerIJKLive.resources,
                                R.drawable.hp_bright_6,
                                null
                            )

                        else ->
                            background = h_2.f(
                                this@SmartersPlayerIJKLive.resources,
                                R.drawable.hp_bright_7,
                                null
                            )
                    }
                }
            }

            mActivity?.get()?.apply {
                val lp = window?.attributes
                lp?.screenBrightness = brightness / 255 // a float between 0-1
                Common.setBrightness(this, brightness.toInt())
                // Window attributes are a copy, so the brightness change only applies once they
                // are assigned back.
                window?.attributes = lp
            }
        }

        // The header and footer auto-hide is cancelled while the bar is being dragged, so the
        // controls stay visible.
        override fun onStartTrackingTouch(seekBar: SeekBar) {
            stopHeaderFooterRunnable()
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            stopHeaderFooterRunnable()
            // The 3000 ms hide countdown restarts only after the drag ends.
            autoHideAfterFewSecondsMobile(3000)
        }

    }

    private val volumeListener = object : SeekBar.OnSeekBarChangeListener {

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (getAudioFocusHelperObj() != null) {
                try {
                    getAudioFocusHelperObj()?.getAudioManager()?.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
                    val volumeLevel = getAudioFocusHelperObj()?.getAudioManager()?.getStreamVolume(AudioManager.STREAM_MUSIC)
                    // The level is read back from AudioManager rather than taken from progress, so
                    // the icon shows the volume the system really set. For example, level 6 of
                    // mMaxVolume 15 gives 40, which picks hp_volume_2. If mMaxVolume is 0, a level
                    // of 0 yields NaN, converted to 0, which shows mute.
                    val percent: Float = volumeLevel!!.toFloat() / mMaxVolume * 100
                    tvVolume?.get()?.apply {
                        percent.toInt().apply {
                            when {
                                // Any exception from the audio calls is caught, so the icon then
                                // stays as it was.
                                this == 0 || this < 0 ->
                                    background = h_2.f(
                                        this@SmartersPlayerIJKLive.resources,
                                        R.drawable.hp_volume_mute,
                                        null
                                    )

                                this < 40 ->
                                    background = h_2.f(
                                        this@SmartersPlayerIJKLive.resources,
                                        R.drawable.hp_volume_1,
                                        null
                                    )

                                this < 80 ->
                                    background = h_2.f(
                                        this@SmartersPlayerIJKLive.resources,
                                        R.drawable.hp_volume_2,
                                        null
                                    )

                                this < 100 ->
                                    background = h_2.f(
                                        this@SmartersPlayerIJKLive.resources,
                                        R.drawable.hp_volume_3,
                                        null
                                    )

                                else ->
                                    background = h_2.f(
                                        this@SmartersPlayerIJKLive.resources,
                                        R.drawable.hp_volume_3,
                                        null
                                    )
                            }
                        }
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

    private var mSizeChangedListener = IMediaPlayer.OnVideoSizeChangedListener { _, width, height, sarNum, sarDen ->
        mVideoWidth = width
        mVideoHeight = height
        mVideoSarNum = sarNum
        mVideoSarDen = sarDen
        // A zero width or height means the size is not yet known, so the render view keeps its
        // previous size.
        if (mVideoWidth != 0 && mVideoHeight != 0) {
            // This should properly update SurfaceView and/or TextureView dimensions
            mRenderView?.setVideoSize(mVideoWidth, mVideoHeight)
            mRenderView?.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen)
            // A rotation of 0 is not pushed. MEDIA_INFO_VIDEO_ROTATION_CHANGED updates rotation
            // separately.
            if (mVideoRotationDegree != 0) {
                mRenderView?.setVideoRotation(mVideoRotationDegree)
            }
            requestLayout()
        }
    }

    private var mPreparedListener = IMediaPlayer.OnPreparedListener { mp ->
        val videoWidth = mp.getVideoWidth()
        val videoHeight = mp.getVideoHeight()
        if (videoWidth != 0 && videoHeight != 0) {
            mRenderView?.setVideoSize(videoWidth, videoHeight)
            mRenderView?.setVideoSampleAspectRatio(mp.getVideoSarNum(), mp.getVideoSarDen())
            // Start here only if the render view needs no resize or the surface already matches
            // the video. Otherwise onSurfaceChanged starts playback once the sizes agree, so
            // start() is not called twice.
            if (!mRenderView!!.shouldWaitForResize() || mSurfaceWidth == videoWidth && mSurfaceHeight == videoHeight) {
                if (mTargetState == STATE_PLAYING) {
                    start()
                }
            }
        } else {
            // With zero video dimensions there is no size to wait for, so a requested start goes
            // ahead at once.
            if (mTargetState == STATE_PLAYING) {
                start()
            }
        }

        mPrepareEndTime = System.currentTimeMillis()
        mCurrentState = STATE_PREPARED
    }

    /**
     * Both states are set to completed, so no surface or prepare callback restarts the stream
     * afterwards.
     */
    private val mCompletionListener = IMediaPlayer.OnCompletionListener {
        mCurrentState = STATE_PLAYBACK_COMPLETED
        mTargetState = STATE_PLAYBACK_COMPLETED
        appVideoStatus?.get()?.visibility = View.GONE
        appVideoLoading?.get()?.visibility = View.GONE
    }

    private val mInfoListener = IMediaPlayer.OnInfoListener { mp, arg1, arg2 ->
        if (mOnInfoListener != null) {
            mOnInfoListener!!.onInfo(mp, arg1, arg2)
        }
        when (arg1) {
            IMediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                appVideoStatus?.get()?.visibility = View.VISIBLE
            }

            IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED -> mRenderView?.setVideoRotation(arg2)

            IMediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                appVideoStatus?.get()?.visibility = View.GONE
            }

            // The first rendered frame hides both the buffering status and the loading spinner.
            IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                appVideoStatus?.get()?.visibility = View.GONE
                appVideoLoading?.get()?.visibility = View.GONE
            }
        }
        false
    }

    private val mErrorListener = IMediaPlayer.OnErrorListener { mp, what, extra ->
        var infoStatus1 = ""
        var infoStatus2 = ""
        // Both states become STATE_ERROR, so later surface callbacks will not try to start
        // playback.
        mCurrentState = STATE_ERROR
        mTargetState = STATE_ERROR
        when (what) {
            IMediaPlayer.MEDIA_ERROR_SERVER_DIED, IMediaPlayer.MEDIA_ERROR_IJK_PLAYER -> {
                infoStatus1 = "Serve Died /player Error:"
                infoStatus2 = extra.toString()
            }

            else -> {
                infoStatus1 = "Unknown Error:"
                infoStatus2 = extra.toString()
            }
        }

        appVideoStatusText?.get()?.text = "$infoStatus1 $infoStatus2"
        appVideoStatusText?.get()?.visibility = View.VISIBLE
        appVideoStatus?.get()?.visibility = View.VISIBLE
        appVideoLoading?.get()?.visibility = View.GONE

        // The external listener receives mMediaPlayer, not the mp passed to this callback.
        mOnErrorListener?.onError(mMediaPlayer, what, extra)

        // Returning true reports the error as handled here.
        return@OnErrorListener true
    }

    private val mBufferingUpdateListener = IMediaPlayer.OnBufferingUpdateListener { _, percent ->
        mCurrentBufferPercentage = percent
    }

    private val mSeekCompleteListener = IMediaPlayer.OnSeekCompleteListener {
    }

    /**
     * Text is shown only while subtitleStatus is true. A null timed text clears the text but
     * leaves the container visible.
     */
    private val mOnTimedTextListener = IMediaPlayer.OnTimedTextListener { _, ijkTimedText ->
        if (ijkTimedText != null) {
            if (subtitleStatus) {
                subtitleContainer?.get()?.visibility = View.VISIBLE
                subtitleDisplay?.get()?.text = ijkTimedText.text
            }
        } else {
            if (null != subtitleDisplay?.get()) {
                subtitleDisplay?.get()?.text = ""
            }
        }
    }

    private var mSHCallback: IRenderView.IRenderCallback = object : IRenderView.IRenderCallback {
        override fun onSurfaceChanged(
            holder: IRenderView.ISurfaceHolder, format: Int, w: Int,
            h: Int
        ) {
            // Callbacks from any render view other than the current one are ignored, so a replaced
            // view cannot overwrite the surface holder or release the player.
            if (holder.getRenderView() !== mRenderView) {
                return
            }
            mSurfaceWidth = w
            mSurfaceHeight = h
            // Playback begins only when a player exists, play was requested, and the surface size
            // is acceptable. A pending seek position is applied before start().
            val isValidState = mTargetState == STATE_PLAYING
            val hasValidSize: Boolean = mRenderView?.shouldWaitForResize() == false || mVideoWidth == w && mVideoHeight == h
            if (mMediaPlayer != null && isValidState && hasValidSize) {
                if (mSeekWhenPrepared != 0) {
                    seekTo(mSeekWhenPrepared)
                }
                start()
            }
        }

        override fun onSurfaceCreated(holder: IRenderView.ISurfaceHolder, width: Int, height: Int) {
            if (holder.getRenderView() !== mRenderView) {
                return
            }
            // If a player already exists it is rebound to the new surface. Otherwise a fresh open
            // is started.
            mSurfaceHolder = holder
            if (mMediaPlayer != null) {
                bindSurfaceHolder(mMediaPlayer, holder)
            } else {
                mUri = null
                openVideo()
            }
        }

        override fun onSurfaceDestroyed(holder: IRenderView.ISurfaceHolder) {
            if (holder.getRenderView() !== mRenderView) {
                return
            }

            // after we return from this we can't use the surface any more
            mSurfaceHolder = null
            // The player is released without a stop call because its surface is already going
            // away.
            releaseWithoutStop()
        }
    }

    /**
     * The order of this array fixes the index used by mCurrentAspectRatioIndex.
     */
    private val s_allAspectRatio = intArrayOf(
        IRenderView.AR_ASPECT_FIT_PARENT,
        IRenderView.AR_ASPECT_FILL_PARENT,
        IRenderView.AR_ASPECT_WRAP_CONTENT,
        IRenderView.AR_MATCH_PARENT,
        IRenderView.AR_16_9_FIT_PARENT,
        IRenderView.AR_4_3_FIT_PARENT
    )
    /**
     * Index 3 is AR_MATCH_PARENT. The index and mCurrentAspectRatio must change together.
     */
    private var mCurrentAspectRatioIndex = 3
    private var mCurrentAspectRatio = s_allAspectRatio[3]
    private val RENDER_SURFACE_VIEW = 1
    private val RENDER_TEXTURE_VIEW = 2
    private val mAllRenders: List<Int> = ArrayList()
    private var mCurrentRender = RENDER_NONE

    /**
     * A null context throws a NullPointerException here, before initVideoView runs.
     */
    constructor(context: Context?) : super(context!!) {
        initVideoView(context)
    }

    private fun attachMediaController() {
        // Nothing is attached until both the player and the controller exist.
        if (mMediaPlayer != null && mMediaController != null) {
            mMediaController?.setMediaPlayer(this)
            // The controller anchors to the parent when the parent is a View, and to this view
            // otherwise.
            val anchorView: View = if (parent is View) parent as View else this
            mMediaController?.setAnchorView(anchorView)
            // The controller is enabled only while the player is in a playback state.
            mMediaController?.setEnabled(isInPlaybackState())
        }
    }

    private fun bindSurfaceHolder(mp: IMediaPlayer?, holder: IRenderView.ISurfaceHolder?) {
        if (mp == null) {
            return
        }
        // A null holder detaches the player from any display instead of binding.
        if (holder == null) {
            mp.setDisplay(null)
            return
        }
        holder.bindToMediaPlayer(mp)
    }
}
