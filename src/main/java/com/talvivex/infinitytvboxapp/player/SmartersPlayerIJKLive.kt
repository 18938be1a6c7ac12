/*
 * Plays a live stream in a FrameLayout through an IjkMediaPlayer or, by setting, an
 * AndroidMediaPlayer, and drives the overlay views that setActivity hands in: loader, status box,
 * header and footer, brightness and volume bars, subtitles and the track dialog. setVideoURI
 * stores the Uri and calls openVideo, which needs both a Uri and a surface and then builds and
 * prepares the player in a coroutine on the lifecycle scope from setActivity. The prepared and
 * surface callbacks start playback once mTargetState is STATE_PLAYING. Info and error events reach
 * statusChange, which updates the overlay and reopens a failed stream every three seconds, up to
 * maxRetry times.
 */
package com.talvivex.infinitytvboxapp.player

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
import android.text.TextUtils
import android.util.Log
import com.talvivex.infinitytvboxapp.services.MediaPlayerService
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import java.util.Locale
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import com.talvivex.infinitytvboxapp.activity.BaseActivity
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.activity.LiveTVChannelPlayerActivityEPGReminder
import com.talvivex.infinitytvboxapp.activity.LiveTVChannelPlayerActivityIJK
import com.talvivex.infinitytvboxapp.activity.TVGuideActivity
import com.talvivex.infinitytvboxapp.utils.CustomDialogFontSize
import kotlin.jvm.internal.Ref.BooleanRef
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.firebase.database.DatabaseReference
import com.talvivex.infinitytvboxapp.database.AppDatabase
import com.talvivex.infinitytvboxapp.model.PlayStreamData
import java.util.HashMap
import kotlinx.coroutines.launch
import tv.danmaku.ijk.media.player.AndroidMediaPlayer
import tv.danmaku.ijk.media.player.TextureMediaPlayer
import tv.danmaku.ijk.media.player.misc.ITrackInfo
import tv.danmaku.ijk.media.player.misc.IjkMediaFormat
import android.view.KeyEvent
import android.annotation.TargetApi
import android.os.Build
import android.view.MotionEvent
import com.talvivex.infinitytvboxapp.utils.FileMediaDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import java.io.File
import java.io.IOException
import android.annotation.SuppressLint
import android.os.Looper
import android.view.Gravity
import com.talvivex.infinitytvboxapp.utils.SurfaceRenderView
import com.talvivex.infinitytvboxapp.utils.TextureRenderView
import org.videolan.libvlc.MediaPlayer
import com.talvivex.infinitytvboxapp.interfaces.ExoPlayerTrackSelectedListener
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
/**
 * Implements MediaController.MediaPlayerControl, so a controller set through setMediaController
 * calls start, pause, seekTo and the position getters here. All four constructors share
 * initVideoView, and each throws through !! when given a null context.
 */
class SmartersPlayerIJKLive : FrameLayout, MediaController.MediaPlayerControl {

    /**
     * Render mode id 0, which setRender turns into no render view at all; initRenders adds it to
     * mAllRenders when the no-view setting is on, after the surface and texture ids.
     */
    var RENDER_NONE = 0
    /**
     * Idle state id 0. status, mCurrentState and mTargetState start here, release and stopPlayback
     * return to it, and isInPlaybackState treats it as not playable.
     */
    private var STATE_IDLE: Int = 0

    private var appAspectRatioText: WeakReference<TextView>? = null
    private var appVideoLoading: WeakReference<ProgressBar>? = null
    private var appVideoStatus: WeakReference<LinearLayout>? = null
    private var appVideoStatusText: WeakReference<TextView>? = null
    var audioFocusHelper: AudioFocusHelper? = null
        private set
    var currentChannelLogo: String? = null
        private set
    var currentEpgChannelID: String? = null
        private set
    var currentWindowIndex: Int = 0
        private set

    private var customDialogStreamErrorSwitchPlayer: CustomDialogStreamErrorSwitchPlayer? = null
    private var dialogCustomTrackSelection: CustomDialogTrackSelection? = null
    /**
     * Shared flag for the track dialog. showTrackSelectionDialog sets it true,
     * handleTrackSelectionDialog sets it false just before closing the dialog to open the font
     * size dialog, and onTrackSelectionDialogDismissed clears the shadow and drops the dialog only
     * while it is true. Example: opening the font dialog sets false, so the track dialog's dismiss
     * keeps its instance; the next showTrackSelectionDialog sets it true again.
     */
    private val trackSelectionKeepOpen = BooleanRef()

    private var fade_in: Animation? = null

    private var fade_out: Animation? = null
    var fontSize: String? = null
        private set

    private var fullscreen: Boolean = false

    private var gestureDetector: GestureDetector? = null

    /**
     * Main-looper handler created in setActivity. statusChange posts its delayed retries here, so
     * before setActivity or after resetParams the post is skipped and a failed stream is not
     * retried.
     */
    private var handler: Handler? = null
    /**
     * Runs the three-second hide of the aspect ratio label; toggleAspectRatio clears it before
     * each post, so only the latest press decides when the label goes.
     */
    private var handlerAspectRatio: Handler? = null
    /**
     * Carries the auto-hide of the header and footer. stopHeaderFooterRunnable removes everything
     * queued on it, and setActivity replaces it with a fresh main-looper handler.
     */
    var hideShowHeaderFooterHandler: Handler? = null
        private set
    var hideShowHeaderFooterRunnable: Runnable? = null
        private set
    private var ivBackSettings: WeakReference<ImageView>? = null
    private var ivPause: WeakReference<ImageView>? = null
    private var ivPlay: WeakReference<ImageView>? = null

    /**
     * Scope from setActivity. openVideo launches the player setup in it and track select and
     * deselect pass it on; with no scope, openVideo creates no player and the local-mode history
     * write in updateChannelsHistoryData is skipped.
     */
    private var lifeCycleScope: LifecycleCoroutineScope? = null
    private var llAspectRatio: WeakReference<LinearLayout>? = null

    private var llBottomFooterIcons: WeakReference<LinearLayout>? = null
    private var llBrightness:  WeakReference<LinearLayout>? = null

    private var llPausePlay: WeakReference<LinearLayout>? = null

    private var llPlayerHeaderFooter: WeakReference<LinearLayout>? = null
    private var llTopLeftBack: WeakReference<LinearLayout>? = null
    private var llTopRightSetting: WeakReference<LinearLayout>? = null

    private var llTopRightSwitchPlayer: WeakReference<LinearLayout>? = null
    private var llVolume:  WeakReference<LinearLayout>? = null

    private var loginSharedPrefs: SharedPreferences? = null
    private var mActivity: WeakReference<Activity>? = null // reference to context
    /**
     * Context and views are held through weak references so this view does not keep a finished
     * activity or its views in memory; every use checks get() for null.
     */
    // reference to context
    private var mAppContext: WeakReference<Context>? = null
    /**
     * Last percent from the buffering listener, reset to 0 when openVideo wires a new player;
     * getBufferPercentage reports the player's traffic statistic instead.
     */
    private var mCurrentBufferPercentage: Int = 0
    /**
     * Not reassigned, so initRenders takes the first enabled mode in the order surface, texture,
     * none.
     */
    private var mCurrentRenderIndex = 0

    /**
     * Read from settings in initBackground; when true, the view adopts the player held by
     * MediaPlayerService during construction, and isBackgroundPlayEnabled reports it.
     */
    private var mEnableBackgroundPlay = false
    var mFormatBuilder: StringBuilder? = null
        private set
    var mFormatter: Formatter? = null
        private set
    /**
     * Request headers passed to setDataSource for non-file URIs; the public setVideoURI and
     * setVideoPath overloads pass null.
     */
    private var mHeaders: Map<String, String>? = null

    /**
     * Stream maximum read from AudioManager in openVideo; the volume listener divides the current
     * volume by it to get the percent that picks the icon.
     */
    private var mMaxVolume: Int = 0

    /**
     * Optional controller from setMediaController. Every use is null-guarded, and onKeyDown
     * handles media keys only while one is set.
     */
    private var mMediaController: IMediaController? = null

    /**
     * The current player. openVideo replaces it inside its coroutine, release and stopPlayback set
     * it to null, and initBackground may take one from MediaPlayerService; most methods treat null
     * as no playback.
     */
    private var mMediaPlayer: IMediaPlayer? = null
    /**
     * Listeners set from outside. The internal listeners forward to them: info first, prepared and
     * error before their own start or retry work, completion last.
     */
    private var mOnCompletionListener: IMediaPlayer.OnCompletionListener? = null
    private var mOnErrorListener: IMediaPlayer.OnErrorListener? = null
    private var mOnInfoListener: IMediaPlayer.OnInfoListener? = null
    private var mOnPreparedListener: IMediaPlayer.OnPreparedListener? = null

    private var mPrepareEndTime: Long = 0

    private var mPrepareStartTime: Long = 0

    // All the stuff we need for playing and showing a video
    @JvmName("mRenderViewValue") fun getMRenderView(): IRenderView? = mRenderView
    /**
     * Current render view. The surface callbacks compare each holder's renderView with it and
     * ignore callbacks from a view that setRenderView has already replaced.
     */
    var mRenderView: IRenderView? = null
        private set
    private var mSeekEndTime: Long = 0
    private var mSeekStartTime: Long = 0
    private var mSeekWhenPrepared: Int = 0  // recording the seek position while preparing
    private var mSurfaceHeight: Int = 0
    /**
     * Set by onSurfaceCreated and cleared by onSurfaceDestroyed. openVideo returns early while it
     * is null, and bindSurfaceHolder attaches it to each new player before prepareAsync.
     */
    private var mSurfaceHolder: IRenderView.ISurfaceHolder? = null
    private var mSurfaceWidth: Int = 0

    /**
     * Stream to play. setVideoURI sets it; release, when a player exists, and stopPlayback clear
     * it, so after stopPlayback neither resume nor a new surface reopens anything.
     */
    private var mUri: Uri? = null
    private var mVideoHeight: Int = 0

    /**
     * Rotation from the info listener, reapplied by setRenderView to each new render view so a
     * swapped view keeps the orientation.
     */
    private var mVideoRotationDegree: Int = 0
    private var mVideoSarDen: Int = 0
    private var mVideoSarNum: Int = 0
    private var mVideoTitle: String? = null

    private var mVideoWidth: Int = 0

    /**
     * True from the first STATE_PREPARED status until retries run out; showTrackSelectionDialog
     * does nothing while it is false.
     */
    private var playerPrepared = false
    private var released: Boolean = false
    /**
     * Retries used since the last good status. statusChange increments it before each reopen and
     * resets it on STATE_PLAYING, STATE_PREPARED and STATE_BUFFERING_END.
     */
    var retryCount: Int = 0
        private set
    private var rlEpisodesBox: WeakReference<ConstraintLayout>? = null
    private var rlSettingsBox: WeakReference<RelativeLayout>? = null
    private var sbBrightness: WeakReference<SeekBar>? = null
    private var sbVolume: WeakReference<SeekBar>? = null
    private var screenWidthPixels = 0
    private var settingsBoxFadeOut: Animation? = null

    /**
     * Blocks the retry path in statusChange. It is set by release(true) and after maxRetry failed
     * reopens, and cleared by release(false) and by the good statuses, so a stream stopped with
     * release(true) stays stopped after a late error.
     */
    var stopRetry: Boolean = false
        private set
    private var subtitleContainer: WeakReference<CardView>? = null
    // Track state kept by selectTrack: the chosen audio/subtitle tracks (separately for live and
    // VOD), their indices and the changed flags. This view plays through IJK, never VLC, and
    // shows live streams.
    private var audioFormatChanged = false
    private var isIjkSubTitleChanged = false
    private var isIjkAudioChanged = false
    private var audioTracks: String? = null
    private var subTitleTracksLive: String? = null
    private var audioTracksLive: String? = null
    private var subTitleTracksVOD: String? = null
    private var audioTracksVOD: String? = null
    /**
     * Both stay -1 until a successful user audio or subtitle choice in selectTrack stores the
     * player's selected index here.
     */
    private var audioIndex = -1
    private var subtitleIndex = -1
    /**
     * With these three fixed, selectTrack writes each chosen track to preferences, reads the
     * subtitle position preference, fills the Live fields rather than the VOD ones, and skips the
     * vlc preference keys.
     */
    private val isIjkPlayer: Boolean? = true
    private val isVlc = false
    private val mIsLive: Boolean? = true
    // The follow-up subtitle selection after an audio change is made by code, not by the user.
    private val void_listener = false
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
    private var urlRedirectHelperJob: Job? = null
    /**
     * The view passed to setActivity as video_view; showStatus hides it, start and the good
     * statuses show it again, and pause falls back to it when no player exists.
     */
    private var videoView: WeakReference<SmartersPlayerIJKLive>? = null

    private var viewDialogShadow: WeakReference<View>? = null
    private var TAG = SmartersPlayerIJKLive::class.java.simpleName

    // all possible internal states
    /**
     * mCurrentState is what the player has reached and mTargetState is what was asked for. The
     * prepared and surface callbacks below start playback only when mTargetState is STATE_PLAYING.
     */
    // ==========================================================================================
    // Player States
    // ==========================================================================================
    //region player state
    private val STATE_ERROR: Int = -1
    private val STATE_PREPARING: Int = 1
    private val STATE_PREPARED: Int = 2
    private val STATE_PLAYING: Int = 3
    private val STATE_PAUSED = 4
    private val STATE_PLAYBACK_COMPLETED: Int = 5
    /**
     * status and mCurrentState share these ids but are written apart: statusChange sets status for
     * the overlay, and STATE_BUFFERING_END is written to status only, never to mCurrentState.
     */
    private val STATE_BUFFERING_END: Int = 6

    /**
     * Overlay state written by statusChange; setStatus writes it without any of the overlay work.
     */
    @JvmField
    var status = STATE_IDLE

    private var mCurrentState : Int = STATE_IDLE
    private var mTargetState : Int = STATE_IDLE
    //endregion
    private val mCanPause = true

    private val tracksListForDialog: ArrayList<ExoTrackTypeModel> = ArrayList()
    private val mCanSeekBack = true
    private val mCanSeekForward = true

    private val volume = -1
    private val newPosition = -1.toLong()

    @JvmField
    var hideEPGData = true

    /**
     * Worked count: after the first error the retries run as 1/5 through 5/5, three seconds apart;
     * an error after the fifth reopen fails the retryCount < maxRetry check and stops playback
     * instead.
     */
    private val maxRetry = 5

    @JvmField
    var subtitleStatus: Boolean = true
    /**
     * Placeholder until setActivity reads the real window brightness.
     */
    // Screen brightness level on a 0-255 scale
    private var brightness = (1 / 255.0).toFloat()
    /**
     * Track lists under the keys "Video", "Audio" and "Subtitle", filled by fetchTracksInfo and
     * read by showTrackSelectionDialog. A key is written only when its new list is non-empty, so
     * an earlier entry stays in place until resetParams clears the map.
     */
    private val tracksMap: ConcurrentHashMap<String, ArrayList<ExoTrackModel>> = ConcurrentHashMap()

    private var brightnessListener: SeekBar.OnSeekBarChangeListener =
        object : SeekBar.OnSeekBarChangeListener {
            // Takes progress as a 0-255 level, picks an icon by percent and writes the window
            // brightness. Example: progress 64 gives 25.1 percent, so hp_bright_2, and
            // screenBrightness 64/255, about 0.25; progress 200 gives 78.4 percent and
            // hp_bright_7. The icon changes only while tvBrightness is alive, the window only
            // while the activity is.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                brightness = progress.toFloat()
                val lp: WindowManager.LayoutParams?
                val wattage = (brightness / 255.0f) * 100 // range between 0 and 100
                val brightnessView = tvBrightness?.get()
                if (brightnessView != null) {
                    if (wattage.toInt() < 20) {
                        brightnessView.background = ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.hp_bright_1,
                            null
                        )
                    } else if (wattage.toInt() < 30) {
                        brightnessView.background = ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.hp_bright_2,
                            null
                        )
                    } else if (wattage.toInt() < 40) {
                        brightnessView.background = ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.hp_bright_3,
                            null
                        )
                    } else if (wattage.toInt() < 50) {
                        brightnessView.background = ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.hp_bright_4,
                            null
                        )
                    } else if (wattage.toInt() < 60) {
                        brightnessView.background = ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.hp_bright_5,
                            null
                        )
                    } else if (wattage.toInt() < 70) {
                        brightnessView.background = ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.hp_bright_6,
                            null
                        )
                    } else {
                        brightnessView.background = ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.hp_bright_7,
                            null
                        )
                    }
                }
                val activity: Activity? = mActivity?.get()
                if (activity != null) {
                    // The attributes are edited and then set back, since the window applies them
                    // through setAttributes; Common.setBrightness receives the same level.
                    lp = activity.window?.attributes
                    lp?.screenBrightness = brightness / 255.0f;
                    Common.setBrightness(activity, brightness.toInt())
                    activity.window?.setAttributes(lp)
                }
            }

            // Dragging cancels the pending auto-hide so the bars stay up; releasing the bar
            // schedules it again three seconds out.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                stopHeaderFooterRunnable()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                stopHeaderFooterRunnable()
                autoHideAfterFewSecondsMobile(3000)
            }
        }

    private var volumeListener: SeekBar.OnSeekBarChangeListener =
        object : SeekBar.OnSeekBarChangeListener {
            // Sets the music stream to the bar's progress, whose max openVideo set to the stream
            // maximum, then reads the real volume back for the icon. Example: max 15 and volume 6
            // give 40 percent, which is not below 40, so hp_volume_2; volume 0 shows
            // hp_volume_mute; 80 percent and up show hp_volume_3. Any exception in these steps
            // leaves the icon as it was.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (audioFocusHelperObj != null) {
                    try {
                        audioFocusHelperObj?.audioManager?.setStreamVolume(
                            AudioManager.STREAM_MUSIC,
                            progress,
                            0
                        )
                        val wattage =
                            (audioFocusHelperObj?.audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)!!
                                .toFloat() / mMaxVolume) * 100
                        val volumeView = tvVolume?.get()
                        if (volumeView != null) {
                            if (wattage.toInt() == 0 || wattage.toInt() < 0) {
                                volumeView.background =
                                    ResourcesCompat.getDrawable(
                                        resources,
                                        R.drawable.hp_volume_mute,
                                        null
                                    )
                            } else if (wattage.toInt() < 40) {
                                volumeView.background =
                                    ResourcesCompat.getDrawable(
                                        resources,
                                        R.drawable.hp_volume_1,
                                        null
                                    )
                            } else if (wattage.toInt() < 80) {
                                volumeView.background =
                                    ResourcesCompat.getDrawable(
                                        resources,
                                        R.drawable.hp_volume_2,
                                        null
                                    )
                            } else if (wattage.toInt() < 100) {
                                volumeView.background =
                                    ResourcesCompat.getDrawable(
                                        resources,
                                        R.drawable.hp_volume_3,
                                        null
                                    )
                            } else {
                                volumeView.background =
                                    ResourcesCompat.getDrawable(
                                        resources,
                                        R.drawable.hp_volume_3,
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

    /* Updates the stored video size and passes it on to the render view.*/
    @JvmField
    var mSizeChangedListener =
        IMediaPlayer.OnVideoSizeChangedListener { player, width, height, sar_num, sar_den ->
            mVideoWidth = player.videoWidth
            mVideoHeight = player.videoHeight
            mVideoSarNum = player.videoSarNum
            mVideoSarDen = player.videoSarDen
            val videoWidth = player.videoWidth
            val videoHeight = player.videoHeight
            val sarNum = player.videoSarNum
            val sarDen = player.videoSarDen
            // Sizes are read from the player rather than the callback arguments, stored for the
            // prepared listener and setRenderView, and sent to the render view only when both are
            // non-zero, so an unknown size leaves the current layout as it is.
            if (videoWidth != 0 && videoHeight != 0) {
                mRenderView?.setVideoSize(videoWidth, videoHeight)
                mRenderView?.setVideoSampleAspectRatio(sarNum, sarDen)
            }
        }
    @JvmField
    var mPreparedListener = IMediaPlayer.OnPreparedListener { player ->
        mPrepareEndTime = System.currentTimeMillis()

        mCurrentState = STATE_PREPARED

        // The outside listener runs first and is given mMediaPlayer; the pending seek below is
        // applied before any start, so playback begins at the stored position.
        if (mOnPreparedListener != null) mOnPreparedListener!!.onPrepared(mMediaPlayer)
        if (mMediaController != null) mMediaController!!.setEnabled(true)
        mVideoWidth = player.getVideoWidth()
        mVideoHeight = player.getVideoHeight()

        val seekToPosition = mSeekWhenPrepared // mSeekWhenPrepared may be changed after seekTo() call
        if (seekToPosition != 0) seekTo(seekToPosition)

        if (mVideoWidth != 0 && mVideoHeight != 0) {
            if (mRenderView != null) {
                mRenderView?.setVideoSize(mVideoWidth, mVideoHeight)
                mRenderView?.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen)
                // When the render view waits for a resize and the surface still differs from the
                // video size, nothing starts here; onSurfaceChanged starts playback once the
                // resized surface matches.
                if (mRenderView?.shouldWaitForResize() == false || mSurfaceWidth == mVideoWidth && mSurfaceHeight == mVideoHeight) {
                    // We didn't actually change the size (it was already at the size
                    // we need), so we won't get a "surface changed" callback, so
                    // start the video here instead of in the callback.
                    if (mTargetState == STATE_PLAYING) {
                        start()
                        if (mMediaController != null) mMediaController!!.show()
                    } else if (!isPlaying() && (seekToPosition != 0 || getCurrentPosition() > 0)) {
                        if (mMediaController != null) mMediaController!!.show(0) // Show the media controls when we're paused into a video and make 'em stick.
                    }
                }
            }
        } else {
            // We don't know the video size yet, but should start anyway.
            // The video size might be reported to us later.
            if (mTargetState == STATE_PLAYING) start()
        }
    }

    /**
     * Marks both states completed, shows the header and footer with a five-second auto-hide, and
     * tells the outside listener last.
     */
    private val mCompletionListener = IMediaPlayer.OnCompletionListener {
        mCurrentState = STATE_PLAYBACK_COMPLETED
        mTargetState = mCurrentState

        if (mMediaController != null) if (mMediaController != null) mMediaController!!.hide()
        stopHeaderFooterRunnable()
        showHeaderFooter()
        autoHideAfterFewSecondsMobile(5000)

        if (mOnCompletionListener != null) mOnCompletionListener?.onCompletion(mMediaPlayer)
    }

    /**
     * Forwards every info event to the outside listener first, then turns some into overlay
     * statuses: open input and buffering start show the loader as STATE_PREPARING, buffering end
     * hides it, and the lambda returns true for every code.
     */
    private val mInfoListener =
        IMediaPlayer.OnInfoListener { mp, arg1, arg2 ->
            mOnInfoListener?.onInfo(mp, arg1, arg2)
            when (arg1) {
                IMediaPlayer.MEDIA_INFO_OPEN_INPUT -> {
                    statusChange(STATE_PREPARING)
                    Log.d(TAG, "MEDIA_INFO_OPEN_INPUT:")
                }

                IMediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING -> Log.d(
                    TAG,
                    "MEDIA_INFO_VIDEO_TRACK_LAGGING:"
                )

                IMediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                    statusChange(STATE_PREPARING)
                    Log.d(TAG, "MEDIA_INFO_BUFFERING_START:")
                }

                IMediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                    statusChange(STATE_BUFFERING_END)
                    Log.d(TAG, "MEDIA_INFO_BUFFERING_END:")
                }

                IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH -> Log.d(
                    TAG,
                    "MEDIA_INFO_NETWORK_BANDWIDTH: $arg2"
                )

                IMediaPlayer.MEDIA_INFO_BAD_INTERLEAVING -> Log.d(
                    TAG,
                    "MEDIA_INFO_BAD_INTERLEAVING:"
                )

                IMediaPlayer.MEDIA_INFO_NOT_SEEKABLE -> Log.d(
                    TAG,
                    "MEDIA_INFO_NOT_SEEKABLE:"
                )

                IMediaPlayer.MEDIA_INFO_METADATA_UPDATE -> Log.d(
                    TAG,
                    "MEDIA_INFO_METADATA_UPDATE:"
                )

                IMediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE -> Log.d(
                    TAG,
                    "MEDIA_INFO_UNSUPPORTED_SUBTITLE:"
                )

                IMediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT -> Log.d(
                    TAG,
                    "MEDIA_INFO_SUBTITLE_TIMED_OUT:"
                )

                IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED -> {
                    // Stored so setRenderView can reapply it when the render view is replaced.
                    mVideoRotationDegree = arg2
                    Log.d(
                        TAG,
                        "MEDIA_INFO_VIDEO_ROTATION_CHANGED: $arg2"
                    )
                    if (mRenderView != null) mRenderView!!.setVideoRotation(arg2)
                }

                IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START -> Log.d(
                    TAG,
                    "MEDIA_INFO_AUDIO_RENDERING_START:"
                )

                IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                    // The first rendered frame, not onPrepared, sets the STATE_PREPARED status, so
                    // track lists and channel history wait until video is on screen.
                    statusChange(STATE_PREPARED)
                    Log.d(TAG, "MEDIA_INFO_VIDEO_RENDERING_START:")
                }
            }
            true
        }
    /**
     * Each listed error code sets both states to STATE_ERROR; a code not listed leaves them as
     * they were. The outside listener is told next, and statusChange starts the retry path only
     * when mCurrentState is STATE_ERROR, which also holds when openVideo set it before calling
     * here.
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
        mOnErrorListener?.onError(player, what, extra)
        if (mCurrentState == STATE_ERROR) statusChange(STATE_ERROR)
        true
    }

    private val mBufferingUpdateListener: IMediaPlayer.OnBufferingUpdateListener =
        IMediaPlayer.OnBufferingUpdateListener { _, percent ->
            mCurrentBufferPercentage = percent
        }

    private val mSeekCompleteListener = IMediaPlayer.OnSeekCompleteListener {
        mSeekEndTime = System.currentTimeMillis()
    }

    /**
     * Strips the bold, italic and colour tags, then drops any other brace tag by keeping only the
     * text after each closing brace. Example: "{\b1}Hello{\an8}World" becomes "Hello{\an8}World",
     * splits on "{" into "Hello" and "\an8}World", and ends as "HelloWorld".
     */
    private val mOnTimedTextListener = IMediaPlayer.OnTimedTextListener { player, text ->
        SmartersLog.e("subtitle0", text.toString())
        val inputText = text.getText()
        // Strip bold, italic and colour override tags
        val bottomText = inputText.replace("{\\b1}", "", false)
            .replace("{\\b0}", "", false).replace("{\\i1}", "", false)
            .replace("{\\i0}", "", false)
            .replace("{\\c}", "", false)
        val finalstring = StringBuilder()
        try {
            if (bottomText.contains("{")) {
                val stringList = bottomText.split("\\{".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (i in stringList) {
                    if (i.contains("}")) {
                        val temp = i.substring(i.indexOf("}") + 1)
                        finalstring.append(temp)
                    } else
                        finalstring.append(i)
                }
            }
        } catch (e: Exception) {
        }

        try {
            if (isSubtitleEnabled()) {
                // Text without braces leaves finalstring empty, so the stripped text is shown as
                // is; empty text, a disabled subtitle setting and any exception while showing all
                // pass an empty string instead.
                if (finalstring.length == 0) {
                    if (bottomText == null || bottomText.length == 0) validateSubtitleText("", false)
                    else {
                        SmartersLog.e("subtitle2", bottomText)
                        validateSubtitleText(bottomText, true)
                    }
                } else {
                    SmartersLog.e("subtitle1", finalstring.toString())
                    validateSubtitleText(finalstring.toString(), true)
                }
            } else validateSubtitleText("", false)

        } catch (e: Exception) {
            validateSubtitleText("", false)
        }
    }

    @JvmField
    var mSHCallback: IRenderView.IRenderCallback =
        object : IRenderView.IRenderCallback {
            override fun onSurfaceChanged(
                holder: IRenderView.ISurfaceHolder,
                format: Int,
                w: Int,
                h: Int
            ) {
                // Callbacks from a render view that setRenderView has already swapped out are
                // ignored, so they cannot overwrite the surface state of the new one.
                if (holder.renderView != getMRenderView()) {
                    return
                }
                mSurfaceWidth = w
                mSurfaceHeight = h
                // Start needs a player, a target of STATE_PLAYING, and either a surface at video
                // size or a view that does not wait for a resize; a seek stored during preparation
                // is applied first.
                val isValidState = mTargetState == STATE_PLAYING
                val hasValidSize = getMRenderView()?.shouldWaitForResize() == false || mVideoWidth == w && mVideoHeight == h
                if (mMediaPlayer != null && isValidState && hasValidSize) {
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
                    // openVideo() opens the stored mUri.
                    bindSurfaceHolder(mMediaPlayer, holder)
                } else {
                    openVideo()
                }
            }

            override fun onSurfaceDestroyed(holder: IRenderView.ISurfaceHolder) {
                if (holder.renderView != getMRenderView()) {
                    return
                }
                // The player is not released: setDisplay(null) detaches it, and the next
                // onSurfaceCreated binds the same player to the new surface.
                mSurfaceHolder = null
                releaseWithoutStop()
            }
        }

    /**
     * Order that toggleAspectRatio cycles through and labels: index 0 fit parent, 1 fill parent, 2
     * wrap content, 3 match parent, 4 16:9, 5 4:3.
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
     * Starts at 3, AR_MATCH_PARENT; setRenderView reloads the index from the ASPECT_RATIO
     * preference, which toggleAspectRatio writes.
     */
    private var mCurrentAspectRatioIndex = 3
    private var mCurrentAspectRatio = s_allAspectRatio[mCurrentAspectRatioIndex]
    val RENDER_SURFACE_VIEW = 1
    val RENDER_TEXTURE_VIEW = 2

    /**
     * Enabled render modes, rebuilt by initRenders from settings in the order surface, texture,
     * none; after initRenders it holds at least one entry.
     */
    private val mAllRenders: MutableList<Int> = ArrayList()
    private var mCurrentRender = RENDER_NONE

    constructor(context: Context?) : super(context!!) {
        initVideoView(context)
    }

    /**
     * Does nothing until both a player and a controller exist; anchors the controller to the
     * parent when it is a View, else to this view, and enables it only in a playback state.
     */
    private fun attachMediaController() {
        if (mMediaPlayer != null && mMediaController != null) {
            mMediaController?.setMediaPlayer(this)
            val anchorView: View = if (parent is View) parent as View else this
            mMediaController?.setAnchorView(anchorView)
            mMediaController?.setEnabled(isInPlaybackState())
        }
    }

    /**
     * A null holder clears the player's display instead of binding; a null player is ignored.
     */
    private fun bindSurfaceHolder(mp: IMediaPlayer?, holder: IRenderView.ISurfaceHolder?) {
        if (mp == null) {
            return
        }
        if (holder == null) {
            mp.setDisplay(null)
            return
        }
        holder.bindToMediaPlayer(mp)
    }



    /**
     * Created lazily on first use, from the activity if it is still alive, otherwise from the
     * view's own context.
     */
    // Property form of getAudioFocusHelperObj(), as read elsewhere in this class.
    private val audioFocusHelperObj: AudioFocusHelper?
        @JvmName("audioFocusHelperObjValue") get() = getAudioFocusHelperObj()
    private fun getAudioFocusHelperObj(): AudioFocusHelper? {
        if(audioFocusHelper == null) {
           audioFocusHelper =  AudioFocusHelper(mActivity?.get() ?: context)
        }
        return audioFocusHelper
    }

    /**
     * Turns a language tag into its name in the default locale. Example: "en-US" becomes
     * Locale("en", "US") and, in an English locale, "English"; null or "und" gives "Unknown";
     * "en-" drops its empty last part, so parts[1] throws and the raw code is returned.
     */
    private fun getFullLanguageName(code: String?): String {
        if (code != null && !code.equals("und", ignoreCase = true)) {
            try {
                var loc: Locale
                if (code.contains("-")) {
                    val parts = code.split("-".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    loc = Locale(parts[0], parts[1])
                } else loc = Locale(code)
                return loc.getDisplayLanguage(Locale.getDefault())
            } catch (e: Exception) {
                return code
            }
        }
        return "Unknown"
    }

    /**
     * Runs during construction: with background play on, it starts MediaPlayerService and adopts
     * the player the service holds before any render view exists.
     */
    private fun initBackground() {
        val appContext = mAppContext?.get()
        if (appContext != null) {
            mEnableBackgroundPlay = Common.getEnableBackgroundPlay(appContext)

            if (mEnableBackgroundPlay) {
                val service = MediaPlayerService
                service.intentToStart(appContext)
                mMediaPlayer = service.getMediaPlayer()
            }
        }
    }

    /**
     * Sets IJK options on a new instance before openVideo gives it a data source: hardware
     * decoding from settings, subtitles on, OpenSL ES from settings, overlay format, frame
     * dropping, start on prepare, user agent, allowed protocols, timeout, reconnect and buffer
     * limits.
     */
    private fun initPlayerConfigParams(ijkMediaPlayer: IjkMediaPlayer) {
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "sub-font", "fonts/Arial.TTF")
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "reconnect", 1L)
        // The hardware sub-options are set only when hardware decoding is on; otherwise mediacodec
        // is 0 and they keep the library defaults.
        if (Common.getUsingMediaCodec(context)) {
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1L)
            if (Common.getUsingMediaCodecAutoRotate(context)) {
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1L)
            } else {
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 0L)
            }
            if (Common.getMediaCodecHandleResolutionChange(context)) {
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1L)
            } else {
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 0L)
            }
        } else {
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0L)
        }

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "subtitle", 1L)
        if (Common.getUsingOpenSLES(context)) {
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 1L)
        } else {
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0L)
        }
        // An empty pixel format setting selects RV32; any non-empty setting selects the es2
        // overlay format, whatever the stored value is.
        if (TextUtils.isEmpty(Common.getPixelFormat(context))) {
            ijkMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                "overlay-format",
                IjkMediaPlayer.SDL_FCC_RV32
            )
        } else {
            ijkMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                "overlay-format",
                "fcc-_es2"
            )
        }
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 5L)
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1L)
        // getString falls back to AppConst.USER_AGENT when the key is missing, and the branch
        // below does the same for a stored empty string; the !! throws when the preferences were
        // never loaded.
        val user_agent: String = loginSharedPrefs?.getString(AppConst.LOGIN_PREF_USER_AGENT,
            AppConst.USER_AGENT)!!

        if (user_agent != "") {
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "user_agent", user_agent)
        } else {
            ijkMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                "user_agent",
                AppConst.USER_AGENT
            )
        }
        // Inputs may be opened only over the listed protocols.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "protocol_whitelist", "concat,http,tcp,https,tls,file,hls")
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "timeout", 10000000L)
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1L)
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http_detect_range_support", 0L)

        ijkMediaPlayer.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            "mediacodec-hevc",
            1L
        )

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48L)

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max_cached_duration", 1500L)

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", 2 * 1024 * 1024L)
    }

    /**
     * Order matters: the first enabled mode wins because mCurrentRenderIndex is 0. Example:
     * texture and none enabled with surface off gives [texture, none] and a texture view; with
     * nothing enabled or no context the surface view is used.
     */
    @Suppress("NAME_SHADOWING")
    private fun initRenders() {
        mAllRenders.clear()
        val appContext = mAppContext?.get()
        if (appContext != null) {
            if (Common.getEnableSurfaceView(appContext)) mAllRenders.add(RENDER_SURFACE_VIEW)
            if (Common.getEnableTextureView(appContext)) mAllRenders.add(RENDER_TEXTURE_VIEW)
            if (Common.getEnableNoView(appContext)) mAllRenders.add(RENDER_NONE)
        }

        if (mAllRenders.isEmpty()) mAllRenders.add(RENDER_SURFACE_VIEW)
        mCurrentRender = mAllRenders[mCurrentRenderIndex]
        setRender(mCurrentRender)
    }

    /**
     * Preferences load before initRenders because setRenderView reads the stored aspect ratio from
     * them; the view takes focus so onKeyDown receives remote keys, and both states start idle.
     */
    private fun initVideoView(context: Context) {
        mAppContext = WeakReference(context)
        loginSharedPrefs = mAppContext?.get()?.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE,
            Context.MODE_PRIVATE)
        initBackground()
        initRenders()
        mVideoWidth = 0
        mVideoHeight = 0

        isFocusable = true
        isFocusableInTouchMode = true
        requestFocus()

        mCurrentState = STATE_IDLE
        mTargetState = mCurrentState

        fontSize = loginSharedPrefs?.getString(AppConst.LOGIN_PREF_SUB_FONT_SIZE, AppConst.defaultSubtitleFontSize)
    }

    /**
     * Dismisses a showing dialog and drops the reference either way, so
     * showPlaybackErrorDialogToSwitchPlayer always builds a fresh one.
     */
    private fun dismissPlaybackErrorDialog() {
        if (customDialogStreamErrorSwitchPlayer != null && customDialogStreamErrorSwitchPlayer!!.isShowing) {
            customDialogStreamErrorSwitchPlayer!!.dismiss()
        }
        if (customDialogStreamErrorSwitchPlayer != null)
            customDialogStreamErrorSwitchPlayer = null
    }



    /**
     * Applies a choice from the track dialog, types 1 video, 2 audio and 3 text as fetchTracksInfo
     * builds them. A trackIndex of -99 is the Disable entry and deselects whatever track is
     * selected now; for text it also hides the subtitle container, and text tracks change only
     * while subtitles are enabled. The dialog closes after a handled choice; an exception leaves
     * it open.
     */
    private fun makeTrackSelectionByUser(selectedTarget: ExoTrackModel?) {
        try {
            val selectedTrackVideo = getSelectedTrack(1)
            val selectedTrackAudio = getSelectedTrack(2)
            val selectedTrackTextChange = getSelectedTrack(3)
            if (selectedTarget != null) {
                SmartersLog.i(TAG, "Selected Track: ${selectedTarget.trackName}")
                when (selectedTarget.type) {
                    1 -> {//video track
                        if (selectedTarget.trackIndex == -99) {
                            deselectTrack(selectedTrackVideo)
                        } else {
                            selectTrack(selectedTarget.trackIndex, selectedTarget.type, true)

                        }

                    }
                    2 -> {//audio track
                        if (selectedTarget.trackIndex == -99) {
                            deselectTrack(selectedTrackAudio)
                        } else {
                            selectTrack(selectedTarget.trackIndex, selectedTarget.type, true)
                        }
                    }
                    3 -> {//text track
                        if (selectedTarget.trackIndex == -99) {
                            if (isSubtitleEnabled()) {
                                deselectTrack(selectedTrackTextChange)
                            }
                            setShowOrHideSubtitles(false)
                        } else {
                            if (isSubtitleEnabled()) {
                                selectTrack(selectedTarget.trackIndex, selectedTarget.type, true)
                            }
                        }
                    }
                }


                dialogCustomTrackSelection?.dismiss()
            }
        } catch (e: Exception) {
        }
    }

    /* Setting the subtitle container visibility.*/
    private fun setSubtitleContainerVisibility(live: SmartersPlayerIJKLive, visible: Boolean) {
        live.subtitleContainer?.get()?.let { container ->
            container.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /* Hiding or showing the activity level background shadow view.*/
    private fun showHideActivityLevelBGShadowView(showStatus: Boolean, mActivityInstance: Activity?) {
        // Picks the shadow behind a dialog: this view's own shadow on the player and EPG reminder
        // screens and on the dashboard or guide in full screen, otherwise the activity's
        // BaseActivity shadow; other activity types get no shadow.
        if (showStatus) {
            when (mActivityInstance) {
                is LiveTVChannelPlayerActivityIJK -> {
                    showDialogShadow()
                }

                is DashboardTVActivity -> if (mActivityInstance.isPlayerInFullScreen()) {
                    showDialogShadow()
                } else {
                    when (mActivityInstance) {
                        is BaseActivity -> mActivityInstance.showShadowBehindNotificationDialog()
                        else -> {
                            //Not a type of BaseActivity
                        }
                    }
                }

                is LiveTVChannelPlayerActivityEPGReminder -> {
                    showDialogShadow()
                }

                is TVGuideActivity -> if (mActivityInstance.fullScreen()) {
                    showDialogShadow()
                } else {
                    when (mActivityInstance) {
                        is BaseActivity -> mActivityInstance.showShadowBehindNotificationDialog()
                        else -> {
                            //Not a type of BaseActivity
                        }
                    }
                }
            }
        } else {
            when (mActivityInstance) {
                is LiveTVChannelPlayerActivityIJK -> {
                    hideDialogShadow()
                }

                is DashboardTVActivity -> if (mActivityInstance.isPlayerInFullScreen()) {
                    hideDialogShadow()
                } else {
                    when (mActivityInstance) {
                        is BaseActivity -> mActivityInstance.hideShadowBehindNotificationDialog()
                        else -> {
                            //Not a type of BaseActivity
                        }
                    }
                }

                is LiveTVChannelPlayerActivityEPGReminder -> {
                    hideDialogShadow()
                }

                is TVGuideActivity -> if (mActivityInstance.fullScreen()) {
                    hideDialogShadow()
                } else {
                    when (mActivityInstance) {
                        is BaseActivity -> mActivityInstance.hideShadowBehindNotificationDialog()
                        else -> {
                            //Not a type of BaseActivity
                        }
                    }
                }
            }
        }

    }

    /* Showing the dialog to let user switch player.*/
    private fun showPlaybackErrorDialogToSwitchPlayer() {
        // Needs a held activity that is not finishing or destroyed; any earlier dialog is closed
        // first so only one is open. Submit hands the switch to the host activity and closes the
        // dialog; cancel also hides the shadow shown at the end of this method.
        val activity = mActivity?.get() ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        dismissPlaybackErrorDialog()
        customDialogStreamErrorSwitchPlayer = CustomDialogStreamErrorSwitchPlayer(
            activity,
            fun(eventInvoked: String) {
                when (eventInvoked) {
                    "submit" -> {
                        // The dashboard gets showPlaybackErrorSwitchPlayerDialog, the other three
                        // host types switchPlayerEventTriggered; any other activity type does
                        // nothing here.
                        mActivity?.get()?.let { mActivityInstance ->
                            if (mActivityInstance is LiveTVChannelPlayerActivityIJK) {
                                mActivityInstance.switchPlayerEventTriggered()
                            } else if (mActivityInstance is DashboardTVActivity) {
                                mActivityInstance.showPlaybackErrorSwitchPlayerDialog()
                            } else if (mActivityInstance is LiveTVChannelPlayerActivityEPGReminder) {
                                mActivityInstance.switchPlayerEventTriggered()
                            } else if (mActivityInstance is TVGuideActivity) {
                                mActivityInstance.switchPlayerEventTriggered()
                            }
                        }
                        dismissPlaybackErrorDialog()
                    }

                    "cancel" -> {
                        showHideActivityLevelBGShadowView(false, activity)
                        dismissPlaybackErrorDialog()
                    }
                }
            }
        )

        customDialogStreamErrorSwitchPlayer?.setCancelable(true)
        customDialogStreamErrorSwitchPlayer?.setCanceledOnTouchOutside(true)
        customDialogStreamErrorSwitchPlayer?.show()
        showHideActivityLevelBGShadowView(true, activity)
    }

    /**
     * Hides the video view and shows the status box with the given title; any exception is
     * dropped.
     */
    private fun showStatus(title: String) {
        try {
            videoView?.get()?.visibility = View.GONE
            videoStatus(true, title)
        } catch (e: Exception) {
        }
    }

    companion object {

        /**
         * Pauses or starts the player directly, without audio focus, state fields or overlay
         * updates, unlike pause() and start().
         */
        fun openVideoPause(live: SmartersPlayerIJKLive) {
            live.mMediaPlayer?.pause()
        }

        fun openVideoStart(live: SmartersPlayerIJKLive) {
            live.mMediaPlayer?.start()
        }

        /* Re-seeks to the current position after the user picked a subtitle track.*/
        fun seekAfterSubtitleSelection(
            isTrackUpdatedByUser: Boolean,
            trackType: Int,
            live: SmartersPlayerIJKLive,
            isSelected: Boolean
        ) {
            // Only a successful user choice of a text track triggers the seek to the current
            // position; every other call returns without touching the player.
            if (isSelected && isTrackUpdatedByUser && trackType == 3) {
                try {
                    live.mMediaPlayer?.let { player ->
                        player.seekTo(player.currentPosition)
                    }
                } catch (e: Exception) {
                }
            }
        }

        /**
         * Public entry for the track dialog's subtitle callback; it forwards to
         * handleTrackSelectionDialog.
         */
        fun trackSelectionCallback(
            smartersPlayerLive: SmartersPlayerIJKLive,
            loadDefaultAudioAfterSelection: BooleanRef,
            enableSubtitles: Boolean
        ) {
            handleTrackSelectionDialog(
                smartersPlayerLive,
                loadDefaultAudioAfterSelection,
                enableSubtitles
            )
        }

        /* Opening the subtitle font size dialog from the track selection dialog.*/
        @JvmStatic
        private fun handleTrackSelectionDialog(
            smartersPlayerLive: SmartersPlayerIJKLive,
            loadDefaultAudioAfterSelection: BooleanRef,
            enableSubtitles: Boolean
        ) {
            // On a true flag, keepOpen goes false before the track dialog is dismissed, so its
            // dismiss listener keeps the dialog instance and the shadow; the font size dialog
            // opens first and reopens the track dialog when it closes. A false flag does nothing.
            if (enableSubtitles) {
                loadDefaultAudioAfterSelection.element = false
                CustomDialogFontSize(smartersPlayerLive.context) { eventCallback ->
                    onFontSizeSelected(smartersPlayerLive, eventCallback)
                }.also { dialog ->
                    dialog.setOnDismissListener {
                        smartersPlayerLive.showTrackSelectionDialog()
                    }
                    dialog.show()
                }
                smartersPlayerLive.dialogCustomTrackSelection?.let { dialog ->
                    dialog.dismiss()
                }
            }
        }

        /* A callback that is called when the user closes the subtitle font size
        dialog.*/
        private fun onFontSizeSelected(
            smartersPlayerLive: SmartersPlayerIJKLive, eventCallback: String
        ) {
            // Submit applies the stored font size to the subtitle view before reopening the track
            // dialog; cancel only reopens it.
            when (eventCallback) {
                "submit" -> {
                    smartersPlayerLive.updateSubtitleFontSize()
                    smartersPlayerLive.showTrackSelectionDialog()
                }

                "cancel" -> smartersPlayerLive.showTrackSelectionDialog()
            }
        }

        /* Clears the track selection dialog once it is dismissed for good.*/
        fun onTrackSelectionDialogDismissed(
            loadDefaultAudioAfterSelection: BooleanRef,
            smartersPlayerLive: SmartersPlayerIJKLive
        ) {
            // While keepOpen is true the dismiss is final: the shadow hides and the dialog is
            // dropped, so showTrackSelectionDialog builds a new one next time.
            if (loadDefaultAudioAfterSelection.element) {
                smartersPlayerLive.hideDialogShadow()
                smartersPlayerLive.dialogCustomTrackSelection = null
            }
        }

    }



    /**
     * Stores the new status and updates the overlay for it; STATE_ERROR also starts the retry path
     * unless stopRetry is set.
     */
    private fun statusChange(newStatus: Int) {
        status=newStatus
        if (status == STATE_ERROR) {
            if (!stopRetry) {
                SmartersLog.e("error6: ", "Error in statusChange() ")
                val context: Context? = context
                if (context != null) {
                    // Each retry is posted three seconds ahead and counts before reopening.
                    // Example with a switch threshold of 2: the first error shows 1/5 and reopens,
                    // a second shows 2/5 and also opens the switch-player dialog; after 5/5 a
                    // further error shows the status text and stops playback.
                    if (retryCount < maxRetry) {
                        // Retry playback after a short delay until maxRetry attempts are used up
                        handler?.postDelayed({
                            retryCount++
                            if (retryCount ==
                                Common.getSwitchPlayerThresholdCount(
                                    (mActivity?.get()?.takeIf { it != null } ?: context)
                                )
                            ) {
                                showPlaybackErrorDialogToSwitchPlayer()
                            }
                            Common.showToast(
                                context,
                                context.resources?.getString(R.string.play_back_error) + " (" + "" + retryCount + "/" + maxRetry + ")"
                            )
                            // start() after openVideo sets mTargetState to STATE_PLAYING, so the
                            // prepared or surface callback starts the new player when it is ready.
                            openVideo()
                            start()
                        }, 3000)
                    } else {
                        // Out of retries: playback stops, stopRetry blocks later errors, and
                        // playerPrepared turns false so the track dialog stays closed.
                        tempView?.get()?.visibility = GONE
                        val statusText: String = resources.getString(R.string.small_problem)
                        showStatus(statusText)
                        videoLoader(false)
                        stopPlayback()
                        stopRetry = true
                        playerPrepared = false
                    }
                }
            }
        } else {
            // The loader appears only when the host activity's own loader is hidden, and the
            // pause/play box is hidden while loading; a context of any other type changes only
            // tempView.
            if (status == STATE_PREPARING) {
                tempView?.get()?.visibility = VISIBLE
                val context: Context? = mAppContext?.get()
                if (context != null) {
                    if (context is DashboardTVActivity) {
                        if (!context.checkLoaderisVisible()) {
                            if (llPausePlay?.get()?.visibility == VISIBLE) {
                                llPausePlay?.get()?.visibility = GONE
                            }
                            videoLoader(true)
                        }
                    } else if (context is LiveTVChannelPlayerActivityIJK) {
                        if (!context.checkLoaderisVisible()) {
                            if (llPausePlay?.get()?.visibility == VISIBLE) {
                                llPausePlay?.get()?.visibility = GONE
                            }
                            videoLoader(true)
                        }
                    } else if (context is LiveTVChannelPlayerActivityEPGReminder) {
                        if (!context.checkLoaderisVisible()) {
                            if (llPausePlay?.get()?.visibility == VISIBLE) {
                                llPausePlay?.get()?.visibility = GONE
                            }
                            videoLoader(true)
                        }
                    } else if (context is TVGuideActivity) {
                        if (!context.checkLoaderisVisible()) {
                            if (llPausePlay?.get()?.visibility == VISIBLE) {
                                llPausePlay?.get()?.visibility = GONE
                            }
                            videoLoader(true)
                        }
                    }
                }
            } else if (status == STATE_PLAYING) {
                tempView?.get()?.visibility = GONE
                // A playing status resets the retry budget; in full screen the pause button takes
                // focus unless the settings or episodes box is open, so remote keys land on it.
                retryCount = 0

                stopRetry = false

                ivPlay?.get()?.visibility = GONE
                ivPause?.get()?.visibility = VISIBLE


                val context: Context? = mAppContext?.get()
                if (context != null) {
                    if (context is DashboardTVActivity) {
                        if (context.isPlayerInFullScreen) {
                            if (rlEpisodesBox?.get()?.visibility != View.VISIBLE) {
                                if (rlSettingsBox?.get()?.visibility != View.VISIBLE) {
                                    ivPause?.get()?.requestFocus()
                                }
                            }
                        }
                    } else if (context is LiveTVChannelPlayerActivityIJK) {
                        if (context.getFullScreen()) {
                            if (rlEpisodesBox?.get()?.visibility != View.VISIBLE) {
                                if (rlSettingsBox?.get()?.visibility != View.VISIBLE) {
                                    ivPause?.get()?.requestFocus()
                                }
                            }
                        }
                    } else if (context is LiveTVChannelPlayerActivityEPGReminder) {
                        if (context.getFullScreen()) {
                            if (rlEpisodesBox?.get()?.visibility != View.VISIBLE) {
                                if (rlSettingsBox?.get()?.visibility != View.VISIBLE) {
                                    ivPause?.get()?.requestFocus()
                                }
                            }
                        }
                    } else if (context is TVGuideActivity) {
                        if (context.fullScreen()) {
                            if (rlEpisodesBox?.get()?.visibility != View.VISIBLE) {
                                if (rlSettingsBox?.get()?.visibility != View.VISIBLE) {
                                    ivPause?.get()?.requestFocus()
                                }
                            }
                        }
                    }
                }
                videoLoader(false)
            } else if (status == STATE_BUFFERING_END) {
                stopRetry = false
                retryCount = 0
                videoStatus(false, "")
                videoView?.get()?.visibility = VISIBLE
                ivPlay?.get()?.visibility = GONE
                ivPause?.get()?.visibility = VISIBLE
                videoLoader(false)
                if (llPlayerHeaderFooter?.get()?.visibility == VISIBLE) {
                    llPausePlay?.get()?.visibility = VISIBLE
                }
            } else if (status == STATE_PREPARED) {
                // Tracks are read and channel history is written here, the latter on every host
                // screen except the TV guide. updatePausePlay sets the icons from the player, then
                // the lines after it hide play and show pause regardless.
                tempView?.get()?.visibility = GONE
                playerPrepared = true
                ivPlay?.get()?.visibility = GONE
                ivPause?.get()?.visibility = VISIBLE
                fetchTracksInfo()

                val context: Context? = mAppContext?.get()
                if (context != null) {
                    if (context is DashboardTVActivity) {
                        if (context.isPlayerInFullScreen) {
                            if (rlEpisodesBox?.get()?.visibility != View.VISIBLE) {
                                if (rlSettingsBox?.get()?.visibility != View.VISIBLE) {
                                    ivPause?.get()?.requestFocus()
                                }
                            }
                        }
                        updateChannelsHistoryData()
                    } else if (context is LiveTVChannelPlayerActivityIJK) {
                        if (context.getFullScreen()) {
                            if (rlEpisodesBox?.get()?.visibility != View.VISIBLE) {
                                if (rlSettingsBox?.get()?.visibility != View.VISIBLE) {
                                    ivPause?.get()?.requestFocus()
                                }
                            }
                        }
                        updateChannelsHistoryData()
                    } else if (context is LiveTVChannelPlayerActivityEPGReminder) {
                        if (context.getFullScreen()) {
                            if (rlEpisodesBox?.get()?.visibility != View.VISIBLE) {
                                if (rlSettingsBox?.get()?.visibility != View.VISIBLE) {
                                    ivPause?.get()?.requestFocus()
                                }
                            }
                        }
                        updateChannelsHistoryData()
                    } else if (context is TVGuideActivity) {
                        if (context.fullScreen()) {
                            if (rlEpisodesBox?.get()?.visibility != View.VISIBLE) {
                                if (rlSettingsBox?.get()?.visibility != View.VISIBLE) {
                                    ivPause?.get()?.requestFocus()
                                }
                            }
                        }
                    }
                }

                updatePausePlay()
                stopRetry = false
                retryCount = 0
                videoStatus(false, "")
                videoView?.get()?.visibility = VISIBLE
                ivPlay?.get()?.visibility = GONE
                ivPause?.get()?.visibility = VISIBLE
                videoLoader(false)
            } else if (status == STATE_PAUSED) {
                // Paused shows the play button and, in full screen, gives it focus.
                ivPlay?.get()?.visibility = VISIBLE
                ivPause?.get()?.visibility = GONE

                val context: Context? = mAppContext?.get()
                if (context != null) {
                    if (context is DashboardTVActivity) {
                        if (context.isPlayerInFullScreen) {
                            ivPlay?.get()?.requestFocus()
                        }
                    } else if (context is LiveTVChannelPlayerActivityIJK) {
                        if (context.getFullScreen()) {
                            ivPlay?.get()?.requestFocus()
                        }
                    } else if (context is LiveTVChannelPlayerActivityEPGReminder) {
                        if (context.getFullScreen()) {
                            ivPlay?.get()?.requestFocus()
                        }
                    } else if (context is TVGuideActivity) {
                        if (context.fullScreen()) {
                            ivPlay?.get()?.requestFocus()
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides the label and brings back pause/play if the header is up, undoing what
     * toggleAspectRatio hid.
     */
    private fun hideAspectRatio() {
        llAspectRatio?.get()?.visibility = GONE
        if (llPlayerHeaderFooter?.get()?.visibility == VISIBLE) {
            llPausePlay?.get()?.visibility = VISIBLE
        }
    }

    private fun toggleMediaControlsVisiblity() {
        if (mMediaController?.isShowing() == true) {
            mMediaController?.hide()
        } else {
            mMediaController?.show()
        }
    }
    /**
     * Records the channel as recently watched, keyed by
     * VideoInfo.myObj.liveRecentlyWatchedStreamID_URL. Firebase mode writes the key with the
     * current epoch second under the recent/live path; local mode inserts a PlayStreamData row off
     * the main thread. Other storage modes write nothing.
     */
    private fun updateChannelsHistoryData() {
        if (mAppContext != null) {
            val context1 = mAppContext!!.get()
            if (context1 != null) {
                val appStoragePreferenceMode = Common.getAppStoragePreferenceMode(context1)
                if (appStoragePreferenceMode == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                    var databasePathAddress = ""
                    try {
                        databasePathAddress = Common.getFirebaseRootNodeAddress(
                            context1, AppConst.useMD5forFirebaseEncryption
                        )
                    } catch (ex: java.lang.Exception) {
                    }
                    // The TV guide has no branch, so for it ref_ stays null and updateChildren is
                    // skipped; failures in the path lookup or the write are dropped.
                    var ref_: DatabaseReference? = null
                    try {
                        if (context1 is DashboardTVActivity) {
                            ref_ = context1.ref!!.child(
                                databasePathAddress
                            ).child(AppConst.PARENT_PATH_RECENT).child(
                                AppConst.CHILD_PATH_LIVE
                            )
                        } else if (context1 is LiveTVChannelPlayerActivityIJK) {
                            ref_ = context1.firebaseDBReference!!.child(databasePathAddress).child(
                                AppConst.PARENT_PATH_RECENT
                            ).child(AppConst.CHILD_PATH_LIVE)
                        } else if (context1 is LiveTVChannelPlayerActivityEPGReminder) {
                            ref_ = context1.firebaseDBReference!!.child(databasePathAddress).child(
                                AppConst.PARENT_PATH_RECENT
                            ).child(AppConst.CHILD_PATH_LIVE)
                        }
                        // Example: a clock of 5,000,000 ms stores 5000 under the stream key; a
                        // null key is written as an empty string.
                        val childUpdates: MutableMap<String, Any> = HashMap()
                        childUpdates[VideoInfo.myObj.liveRecentlyWatchedStreamID_URL ?: ""] =
                            System.currentTimeMillis() / 1000
                        ref_?.updateChildren(childUpdates)
                    } catch (ex: java.lang.Exception) {
                    }
                } else if (Common.getAppStoragePreferenceMode(context1) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                    if (lifeCycleScope != null) {
                        lifeCycleScope!!.launch(Dispatchers.Default) {
                            var playStreamData: PlayStreamData
                            playStreamData = PlayStreamData()
                            playStreamData.mediaType = AppConst.MEDIA_TYPE_LIVE
                            // With no stream key the row gets ID "0", an empty URL and the current
                            // millisecond count as its key, so each such play has a distinct key.
                            if (VideoInfo.myObj.liveRecentlyWatchedStreamID_URL == null) {
                                playStreamData.streamID = "0"
                                playStreamData.streamURL = ""
                                playStreamData.streamID_URl = "" + System.currentTimeMillis()
                            } else {
                                // A value of the form "<id>_!_<url>", so "12_!_stream", gives
                                // stream ID "12" and URL "stream"; a bare stream ID, as the players
                                // store it, has no second part and leaves the URL empty.
                                playStreamData.streamID =
                                    VideoInfo.myObj.liveRecentlyWatchedStreamID_URL!!.split(
                                        "_!_"
                                    ).toTypedArray()[0]
                                playStreamData.streamURL =
                                    VideoInfo.myObj.liveRecentlyWatchedStreamID_URL!!.split("_!_")
                                        .toTypedArray().getOrElse(1) { "" }
                                playStreamData.streamID_URl =
                                    VideoInfo.myObj.liveRecentlyWatchedStreamID_URL
                            }
                            // The row id is the MD5 of streamID_URl, so replaying the same stream
                            // produces the same id.
                            playStreamData.playStreamDataID =
                                Common.md5(playStreamData.streamID_URl)
                            AppDatabase.getDatabase(context1)!!.playStreamDataDAO()!!
                                .insertPlayDataStream(playStreamData)
                            // The channel history the Live tab reads, told on the main thread
                            launch(Dispatchers.Main) { notifyChannelsHistoryUpdated(context1) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows pause while the player is playing and play otherwise, including when no player exists.
     */
    private fun updatePausePlay() {
        try {
            if (mMediaPlayer!=null) {
                if (mMediaPlayer!!.isPlaying) {
                    if (ivPlay != null) {
                        if (ivPlay!!.get() != null) {
                            ivPlay!!.get()!!.visibility = GONE
                        }
                    }
                    if (ivPause != null) {
                        if (ivPause!!.get() != null) {
                            ivPause!!.get()!!.visibility = VISIBLE
                        }
                    }
                } else {
                    if (ivPause != null) {
                        if (ivPause!!.get() != null) {
                            ivPause!!.get()!!.visibility = GONE
                        }
                    }
                    if (ivPlay != null) {
                        if (ivPlay!!.get() != null) {
                            ivPlay!!.get()!!.visibility = VISIBLE
                        }
                    }
                }
            } else {
                if (ivPause != null) {
                    if (ivPause!!.get() != null) {
                        ivPause!!.get()!!.visibility = GONE
                    }
                }
                if (ivPlay != null) {
                    if (ivPlay!!.get() != null) {
                        ivPlay!!.get()!!.visibility = VISIBLE
                    }
                }
            }
        } catch (ex: Exception) {
        }
    }


    /**
     * Reads the subtitle size setting, keeping the default when it cannot be read or parsed, and
     * applies it through textSize, which TextView takes in sp.
     */
    private fun updateSubtitleFontSize() {
        var fontSize = AppConst.defaultSubtitleFontSize.toFloat() //dynamically update subtitles sizes

        try {
            fontSize = Common.getSubtitlesFontSize(context).toFloat()
        } catch (ignored: Exception) {
        }
        if (subtitleDisplay != null) {
            if (subtitleDisplay!!.get() != null) {
                subtitleDisplay!!.get()!!.textSize = fontSize
            }
        }
    }

    /**
     * Applies background colour, text colour, size and typeface from settings to the subtitle
     * view. The typeface comes from assets as fonts/<style>.ttf, so a style setting of "Arial"
     * loads fonts/Arial.ttf.
     */
    private fun updateSubtitleViewProperties() {
        if (mAppContext != null) {
            val context = mAppContext!!.get()
            if (context != null) {
                if (subtitleDisplay != null) {
                    if (subtitleDisplay!!.get() != null) {
                        subtitleDisplay!!.get()!!.setBackgroundColor(
                            Color.parseColor(
                                Common.getSubtitlesBackgroundColor(
                                    context
                                )
                            )
                        )
                    }
                }
                if (subtitleDisplay != null) {
                    if (subtitleDisplay!!.get() != null) {
                        subtitleDisplay!!.get()!!
                            .setTextColor(Color.parseColor(Common.getSubtitlesTextColor(context)))
                    }
                }


                var fontSize = AppConst.defaultSubtitleFontSize.toFloat() //dynamically update subtitles sizes

                try {
                    fontSize = Common.getSubtitlesFontSize(context).toFloat()
                } catch (ignored: Exception) {
                }
                if (subtitleDisplay != null) {
                    if (subtitleDisplay!!.get() != null) {
                        subtitleDisplay!!.get()!!.textSize = fontSize
                    }
                }
                if (subtitleDisplay != null) {
                    if (subtitleDisplay!!.get() != null) {
                        subtitleDisplay!!.get()!!.typeface =
                            Typeface.createFromAsset(
                                context.assets,
                                "fonts/" + Common.getSubtitlesFontStyle(context) + ".ttf"
                            )
                    }
                }
            }
        }
    }


    private fun videoLoader(show: Boolean) {
        if (appVideoLoading != null) {
            if (appVideoLoading!!.get() != null) {
                appVideoLoading!!.get()!!.visibility = if (show) VISIBLE else GONE
            }
        }
    }

    /**
     * The message is written only when showing; hiding keeps the old text in the view.
     */
    private fun videoStatus(shouldShow: Boolean, message: String?) {
        if (appVideoStatus != null) {
            if (appVideoStatus!!.get() != null) {
                appVideoStatus!!.get()!!.visibility = if (shouldShow) VISIBLE else GONE
            }
        }
        if (shouldShow) {
            if (appVideoStatusText != null) {
                if (appVideoStatusText!!.get() != null) {
                    appVideoStatusText!!.get()!!.text = message
                }
            }
        }
    }

    /**
     * sec goes straight to postDelayed, which takes milliseconds, so 3000 hides the bars
     * after three seconds; the runnable hides the header and footer once and does not repost
     * itself.
     */
    fun autoHideAfterFewSecondsMobile(sec: Int) {
        // Each call replaces the stored runnable, so a runnable queued earlier still runs unless
        // stopHeaderFooterRunnable cleared it first, which is why callers clear before posting.
        // Before setActivity the handler is null and nothing is posted.
        hideShowHeaderFooterRunnable = Runnable {
            // The live screen owns the header and footer: the runnable hides them there once.
            (mActivity?.get() as? LiveTVChannelPlayerActivityIJK)?.let { activity ->
                if (llPlayerHeaderFooter?.get()?.visibility == VISIBLE) activity.hideHeaderFooter()
            }
        }
        if (hideShowHeaderFooterHandler != null) {
            hideShowHeaderFooterHandler!!.postDelayed(hideShowHeaderFooterRunnable!!, sec.toLong())
        }
    }


    override fun canPause(): Boolean {
        return mCanPause
    }

    override fun canSeekBackward(): Boolean {
        return mCanSeekBack
    }

    override fun canSeekForward(): Boolean {
        return mCanSeekForward
    }


    /**
     * Builds a player: AndroidMediaPlayer for that setting, otherwise a configured IjkMediaPlayer,
     * which needs a live context and a Uri; with either missing the result is null. The loader
     * shows while an IJK player is built unless the host's own loader is up. The detached texture
     * setting wraps the result in TextureMediaPlayer.
     */
    fun createPlayer(playerType: Int): IMediaPlayer? {
        var mediaPlayer: IMediaPlayer?
        if (playerType == Common.PV_PLAYER__AndroidMediaPlayer) {
            mediaPlayer = AndroidMediaPlayer()
        } else {
            if (mAppContext != null) {
                if (mAppContext!!.get() != null) {
                    if (mAppContext!!.get() is DashboardTVActivity) {
                        if (!(mAppContext!!.get() as DashboardTVActivity).checkLoaderisVisible()) videoLoader(
                            true
                        )
                    } else if (mAppContext!!.get() is LiveTVChannelPlayerActivityIJK) {
                        if (!(mAppContext!!.get() as LiveTVChannelPlayerActivityIJK).checkLoaderisVisible()) videoLoader(
                            true
                        )
                    } else if (mAppContext!!.get() is LiveTVChannelPlayerActivityEPGReminder) {
                        if (!(mAppContext!!.get() as LiveTVChannelPlayerActivityEPGReminder).checkLoaderisVisible()) videoLoader(
                            true
                        )
                    } else if (mAppContext!!.get() is TVGuideActivity) {
                        if (!(mAppContext!!.get() as TVGuideActivity).checkLoaderisVisible()) videoLoader(
                            true
                        )
                    }
                    mediaPlayer = if (mUri != null) {
                        val ijkMediaPlayer = IjkMediaPlayer()
                        IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_DEBUG)
                        initPlayerConfigParams(
                            ijkMediaPlayer
                        )
                        ijkMediaPlayer
                    } else {
                        null
                    }
                } else {
                    mediaPlayer = null
                }
            } else {
                mediaPlayer = null
            }
        }
        return if (mAppContext != null) {
            if (mAppContext!!.get() != null) {
                if (Common.getEnableDetachedSurfaceTextureView(
                        mAppContext!!.get()!!
                    )
                ) {
                    TextureMediaPlayer(mediaPlayer)
                } else {
                    mediaPlayer
                }
            } else {
                mediaPlayer
            }
        } else {
            mediaPlayer
        }
    }

    /**
     * Deselects through MediaPlayerCompat; the callback then asks the host activity to reload its
     * track info, on the dashboard and both player screens but not the TV guide.
     */
    fun deselectTrack(stream: Int) {
        MediaPlayerCompat.deselectTrack(mMediaPlayer,stream,lifeCycleScope) {
            if (this@SmartersPlayerIJKLive.mAppContext != null) {
                if (this@SmartersPlayerIJKLive.mAppContext!!.get() != null) {
                    if (this@SmartersPlayerIJKLive.mAppContext!!.get() is DashboardTVActivity) {
                        (mAppContext!!.get() as DashboardTVActivity?)!!
                            .fetchTracksInfo()
                    } else if (this@SmartersPlayerIJKLive.mAppContext!!.get() is LiveTVChannelPlayerActivityIJK) {
                        (mAppContext!!.get() as LiveTVChannelPlayerActivityIJK?)!!
                            .fetchTracksInfo()
                    } else if (this@SmartersPlayerIJKLive.mAppContext!!.get() is LiveTVChannelPlayerActivityEPGReminder) {
                        (mAppContext!!.get() as LiveTVChannelPlayerActivityEPGReminder?)!!
                            .fetchTracksInfo()
                    }
                }
            }
        }
    }

    /**
     * Stores the current player in MediaPlayerService; stopBackgroundPlay clears that reference.
     */
    fun enterBackground() {
        MediaPlayerService.setMediaPlayer(mMediaPlayer)
    }


    /**
     * Rebuilds tracksMap from the player's track info after hiding the subtitle container. Each
     * model's trackIndex is the track's position in that array, which is what select and deselect
     * use; tracks whose format is not an IjkMediaFormat are left out but still use up a position.
     */
    fun fetchTracksInfo() {
        setShowOrHideSubtitles(false)
        if (mMediaPlayer != null) {
            val currentTrackVideoIndex = getSelectedTrack(ITrackInfo.MEDIA_TRACK_TYPE_VIDEO)
            val currentAudioTrackIndex = getSelectedTrack(ITrackInfo.MEDIA_TRACK_TYPE_AUDIO)
            val currentTrackSubsIndex = getSelectedTrack(ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT)
            val trackInfo = if (mMediaPlayer != null) (mMediaPlayer as IMediaPlayer?)!!.getTrackInfo() else null
            val audioList = ArrayList<ExoTrackModel>()
            val textList = ArrayList<ExoTrackModel>()
            val videoList = ArrayList<ExoTrackModel>()

            if (trackInfo != null && trackInfo.size > 0) {
                var index = -1
                for (mediaTrackInfo in trackInfo) {
                    index++

                    val trackType = mediaTrackInfo.trackType
                    val mediaFormat = mediaTrackInfo.getFormat()
                    val fullLanguageName = getFullLanguageName(mediaTrackInfo.language)
                    val model = ExoTrackModel(
                        fullLanguageName,
                        null,
                        index,
                        index,
                        index,
                        mediaTrackInfo.trackType,
                        null
                    )
                    if (mediaFormat != null && mediaFormat is IjkMediaFormat) {
                        when (trackType) {
                            ITrackInfo.MEDIA_TRACK_TYPE_VIDEO -> {
                                val trackWidth =
                                    mediaFormat.getInteger("width")
                                val trackHeight =
                                    mediaFormat.getInteger("height")
                                // Example: a 1920 by 1080 track tagged "en" is named "English -
                                // (1920 x 1080)" in an English locale; a size of 0 keeps the plain
                                // language name.
                                if (trackWidth > 0 && trackHeight > 0) {
                                    model.trackName = "$fullLanguageName - ($trackWidth x $trackHeight)"
                                }
                                if (currentTrackVideoIndex == index) {
                                    model.isSelected = true
                                }
                                videoList.add(model)
                            }
                            ITrackInfo.MEDIA_TRACK_TYPE_AUDIO -> {
                                val samplerate =
                                    mediaFormat.getString(IjkMediaFormat.KEY_IJK_SAMPLE_RATE_UI)
                                val channel = mediaFormat.getString(IjkMediaFormat.KEY_IJK_CHANNEL_UI)
                                val trackName = StringBuilder()
                                // Example: sample rate text S and channel text C give "English - @
                                // S C"; without a sample rate the language is left out too and
                                // only " C" remains.
                                if (samplerate != null) {
                                    trackName.append(fullLanguageName).append(" - ").append("@ ")
                                        .append(samplerate)
                                }
                                if (channel != null) {
                                    trackName.append(" ").append(channel)
                                }
                                model.trackName = trackName.toString()
                                if (currentAudioTrackIndex == index) {
                                    model.isSelected = true
                                }
                                audioList.add(model)
                            }
                            ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT -> {
                                model.trackName = fullLanguageName
                                model.isSelected = currentTrackSubsIndex == index
                                // A text track already selected on the player is selected again as
                                // a non-user change while subtitles are enabled.
                                if (isSubtitleEnabled()) {
                                    if (currentTrackSubsIndex == index) {
                                        selectTrack(
                                            currentTrackSubsIndex,
                                            ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT,
                                            false
                                        )
                                    }
                                }
                                textList.add(model)
                            }
                            else -> {}
                        }
                    }
                }

                // "Disable" entries appended to every non-empty track list
                val textDisableModel = ExoTrackModel(
                    context.getString(R.string.disable),
                    null,
                    -99,
                    -99,
                    -99,
                    ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT,
                    null
                )
                val audioDisableModel = ExoTrackModel(
                    context.getString(R.string.disable),
                    null,
                    -99,
                    -99,
                    -99,
                    ITrackInfo.MEDIA_TRACK_TYPE_AUDIO,
                    null
                )
                val videoDisableModel = ExoTrackModel(
                    context.getString(R.string.disable),
                    null,
                    -99,
                    -99,
                    -99,
                    ITrackInfo.MEDIA_TRACK_TYPE_VIDEO,
                    null
                )
                // Each Disable entry, trackIndex -99, is appended after the real tracks, so
                // firstOrNull below picks a real subtitle track.
                if (textList.isNotEmpty() && !textList.contains(textDisableModel)) {
                    textList.add(textDisableModel)
                }
                if (audioList.isNotEmpty() && !audioList.contains(audioDisableModel)) {
                    audioList.add(audioDisableModel)
                }
                if (videoList.isNotEmpty() && !videoList.contains(videoDisableModel)) {
                    videoList.add(videoDisableModel)
                }
                // When the player has no subtitle selected (-1) and subtitles are on, the first
                // text track is selected as a non-user change.
                if (currentTrackSubsIndex == -1) {
                    if (isSubtitleEnabled()) {
                        val exoTrackModel = textList.firstOrNull()
                        if (exoTrackModel != null) {
                            selectTrack(
                                exoTrackModel.trackIndex,
                                exoTrackModel.type,
                                false
                            )
                        }
                    }
                }
                if (videoList.isNotEmpty()) {
                    tracksMap["Video"] = videoList
                }
                if (audioList.isNotEmpty()) {
                    tracksMap["Audio"] = audioList
                }
                if (textList.isNotEmpty()) {
                    tracksMap["Subtitle"] = textList
                }
                SmartersLog.d("Tracks", "Updated Tracks Map: $tracksMap")
            }
        }
    }

    /**
     * Throws through !! when given null.
     */
    fun fullScreenValue(value: Boolean?) {
        fullscreen = value!!
    }


    /**
     * Reports the player's traffic cache percent, not mCurrentBufferPercentage; 0 for a VLC player
     * or with no player.
     */
    override fun getBufferPercentage(): Int {
        return if (mMediaPlayer != null) {
            if (MediaPlayerCompat.getPlayer(mMediaPlayer) != PlayerById.VLC) mMediaPlayer!!.trafficStatistic.cachedPercent else 0
        } else 0
    }

    /**
     * 0 outside a playback state; the player's Long position is truncated to Int.
     */
    override fun getCurrentPosition(): Int {
        return if (isInPlaybackState()) {
            if (mMediaPlayer != null) (mMediaPlayer!!.currentPosition.toInt()) else null!!
        } else 0
    }

    /**
     * -1 outside a playback state; the Long duration is truncated to Int.
     */
    override fun getDuration(): Int {
        return if (isInPlaybackState()) {
            if (mMediaPlayer != null) (mMediaPlayer!!.duration.toInt()) else null!!
        } else -1
    }

    val playerIsPrepared: Boolean
        get() = playerPrepared

    fun getPlayerText(context: Context, player: Int): String {
        return when {
            player == Common.PV_PLAYER__AndroidMediaPlayer -> context.getString(R.string.VideoView_player_AndroidMediaPlayer)
            player == Common.PV_PLAYER__IjkMediaPlayer -> context.getString(R.string.VideoView_player_IjkMediaPlayer)
            player == Common.PV_PLAYER__IjkExoMediaPlayer -> context.getString(R.string.VideoView_player_IjkExoMediaPlayer)
            else -> context.getString(R.string.N_A)
        }
    }

    /**
     * Labels for the render ids; an unknown id gives the N_A string.
     */
    fun getRenderText(context: Context, render: Int): String {
        return when {
            render == RENDER_NONE -> context.getString(R.string.VideoView_render_none)
            render == RENDER_SURFACE_VIEW -> context.getString(R.string.VideoView_render_surface_view)
            render == RENDER_TEXTURE_VIEW -> context.getString(R.string.VideoView_render_texture_view)
            else -> context.getString(R.string.N_A)
        }
    }

    /**
     * Callers treat -1 as nothing selected: fetchTracksInfo then picks the first subtitle and
     * showTrackSelectionDialog marks the Disable entry.
     */
    fun getSelectedTrack(trackType: Int): Int {
        return MediaPlayerCompat.getSelectedTrack(mMediaPlayer, trackType)
    }


    /**
     * position follows the order in which showTrackSelectionDialog filled tracksListForDialog; out
     * of range gives a new empty list.
     */
    fun getTracksList(position: Int): ArrayList<ExoTrackModel> {
        return if (tracksListForDialog.getOrNull(position)?.trackList != null) {
            tracksListForDialog.getOrNull(position)?.trackList!!
        } else {
            ArrayList()
        }


    }

    fun hideDialogShadow() {
        if (viewDialogShadow != null) {
            if (viewDialogShadow!!.get() != null) {
                viewDialogShadow!!.get()!!.visibility = View.GONE
            }
        }
    }

    /**
     * Acts only when the header is visible: fade_out starts on each part while it is still
     * visible, then all are set GONE. Brightness, pause/play and volume are animated and hidden
     * only if they were visible.
     */
    fun hideHeaderFooterMobile() {

        if (llPlayerHeaderFooter != null) {
            if (llPlayerHeaderFooter!!.get() != null) {
                if (llPlayerHeaderFooter!!.get()!!.visibility == View.VISIBLE) {

                    if (llPlayerHeaderFooter!!.get() != null) {
                        llPlayerHeaderFooter!!.get()!!.startAnimation(fade_out)
                    }
                    if (llBottomFooterIcons != null) {
                        if (llBottomFooterIcons!!.get() != null) {
                            llBottomFooterIcons!!.get()!!.startAnimation(fade_out)
                        }
                    }
                    if (llTopRightSetting != null) {
                        if (llTopRightSetting!!.get() != null) {
                            llTopRightSetting!!.get()!!.startAnimation(fade_out)
                        }
                    }

                    if (llTopRightSwitchPlayer != null) {
                        if (llTopRightSwitchPlayer!!.get() != null) {
                            llTopRightSwitchPlayer!!.get()!!.startAnimation(fade_out)
                        }
                    }
                    if (llTopLeftBack != null) {
                        if (llTopLeftBack!!.get() != null) {
                            llTopLeftBack!!.get()!!.startAnimation(fade_out)
                        }
                    }

                    if (llBrightness != null) {
                        if (llBrightness!!.get() != null) {
                            if (llBrightness!!.get()!!.visibility == View.VISIBLE) {
                                if (llBrightness!!.get() != null) {
                                    llBrightness!!.get()!!.startAnimation(fade_out)
                                }
                            }
                        }
                    }
                    if (llPausePlay != null) {
                        if (llPausePlay!!.get() != null) {
                            if (llPausePlay!!.get()!!.visibility == View.VISIBLE) {
                                if (llPausePlay!!.get() != null) {
                                    llPausePlay!!.get()!!.startAnimation(fade_out)
                                }
                            }
                        }
                    }
                    if (llVolume != null) {
                        if (llVolume!!.get() != null) {
                            if (llVolume!!.get()!!.visibility == View.VISIBLE) {
                                if (llVolume!!.get() != null) {
                                    llVolume!!.get()!!.startAnimation(fade_out)
                                }
                            }
                        }
                    }

                    if (llPlayerHeaderFooter!!.get() != null) {
                        llPlayerHeaderFooter!!.get()!!.visibility = View.GONE
                    }
                    if (llBrightness != null) {
                        if (llBrightness!!.get() != null) {
                            if (llBrightness!!.get()!!.visibility == View.VISIBLE) {
                                if (llBrightness!!.get() != null) {
                                    llBrightness!!.get()!!.visibility = View.GONE
                                }
                            }
                        }
                    }
                    if (llPausePlay != null) {
                        if (llPausePlay!!.get() != null) {
                            if (llPausePlay!!.get()!!.visibility == View.VISIBLE) {
                                if (llPausePlay!!.get() != null) {
                                    llPausePlay!!.get()!!.visibility = View.GONE
                                }
                            }
                        }
                    }
                    if (llVolume != null) {
                        if (llVolume!!.get() != null) {
                            if (llVolume!!.get()!!.visibility == View.VISIBLE) {
                                if (llVolume!!.get() != null) {
                                    llVolume!!.get()!!.visibility = View.GONE
                                }
                            }
                        }
                    }

                    if (llBottomFooterIcons != null) {
                        if (llBottomFooterIcons!!.get() != null) {
                            llBottomFooterIcons!!.get()!!.visibility = View.GONE
                        }
                    }
                    if (llTopRightSetting != null) {
                        if (llTopRightSetting!!.get() != null) {
                            llTopRightSetting!!.get()!!.visibility = View.GONE
                        }
                    }

                    if (llTopRightSwitchPlayer != null) {
                        if (llTopRightSwitchPlayer!!.get() != null) {
                            llTopRightSwitchPlayer!!.get()!!.visibility = View.GONE
                        }
                    }
                    if (llTopLeftBack != null) {
                        if (llTopLeftBack!!.get() != null) {
                            llTopLeftBack!!.get()!!.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    val isBackgroundPlayEnabled: Boolean
        get() = mEnableBackgroundPlay

    /**
     * Playback state means a player exists and the state is not error, idle or preparing, so
     * prepared, playing and completed all count.
     */
    @JvmName("inPlaybackStateValue") fun isInPlaybackState(): Boolean = isInPlaybackState
    val isInPlaybackState: Boolean
        get() = mMediaPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE && mCurrentState != STATE_PREPARING

    override fun isPlaying(): Boolean {
        return isInPlaybackState && mMediaPlayer != null && mMediaPlayer!!.isPlaying
    }


    fun hideEPGData(value: Boolean) {
        hideEPGData = value
    }

    /**
     * Read from preferences on each call, so a settings change applies at once; false when
     * preferences are not loaded.
     */
    @JvmName("subtitleEnabledValue") fun isSubtitleEnabled(): Boolean = isSubtitleEnabled
    val isSubtitleEnabled: Boolean
        get() = if (loginSharedPrefs != null) {
            loginSharedPrefs!!.getBoolean(AppConst.LOGIN_PREF_ACTIVE_SUBTITLES, AppConst.defaultActiveSubtitles)
        } else false


    /**
     * Back, volume, menu and call keys always go straight to super. Other keys are handled only in
     * a playback state with a controller set: play/pause toggles and returns true, play starts,
     * stop and pause pause, and any other key toggles the controller and still reaches super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val isKeyCodeSupported = (keyCode != KeyEvent.KEYCODE_BACK
                && keyCode != KeyEvent.KEYCODE_VOLUME_UP
                && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN
                && keyCode != KeyEvent.KEYCODE_VOLUME_MUTE
                && keyCode != KeyEvent.KEYCODE_MENU
                && keyCode != KeyEvent.KEYCODE_CALL
                && keyCode != KeyEvent.KEYCODE_ENDCALL)

        if (isInPlaybackState && isKeyCodeSupported && mMediaController != null) {
            if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                if (mMediaPlayer != null && mMediaPlayer!!.isPlaying) {
                    pause()
                    mMediaController?.show()
                } else {
                    start()
                    mMediaController?.hide()
                }
                return true
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                if (mMediaPlayer != null && !mMediaPlayer!!.isPlaying) {
                    start()
                    mMediaController?.hide()
                }
                return true
            } else if ((keyCode == KeyEvent.KEYCODE_MEDIA_STOP || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE)) {
                if (mMediaPlayer != null && mMediaPlayer!!.isPlaying) {
                    pause()
                    mMediaController?.show()
                }
                return true
            } else {
                toggleMediaControlsVisiblity()
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * Listener for the detector openVideo creates; a single tap toggles the header and footer and
     * is consumed.
     */
    inner class PlayerGestureListener : GestureDetector.SimpleOnGestureListener() {

        private var firstTouch = false
        private var volumeControl = false
        private var toSeek = false

        override fun onDown(e: MotionEvent): Boolean {
            return super.onDown(e).also {
                firstTouch = true
            }
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            toggleHeaderAndFooterMobile()
            return true
        }
    }

    /**
     * Opens mUri on mSurfaceHolder, replacing any current player; onSurfaceCreated, resume and the
     * retry path call it again when the earlier call found either one missing.
     */
    @TargetApi(23)
    fun openVideo() {
        if (mUri == null || mSurfaceHolder == null) {
            // not ready for playback just yet, will try again later
            return
        }
        Uri.parse("")
        // release() clears mUri, so it is kept and restored around the call;
        // the target state is not cleared here
        val uri = mUri
        release(false)
        mUri = uri

        // The focus helper gets two callbacks: one resets, releases and drops the current player
        // and gives up focus, the other sets both states idle and sends error code 1 through
        // mErrorListener. Without focus the new player is created and wired but gets no data
        // source and is not prepared.
        val gotFocus: Boolean? = audioFocusHelperObj?.requestFocus({
            if (mMediaPlayer != null) {
                mMediaPlayer?.reset()
                mMediaPlayer?.release()
                mMediaPlayer = null
                audioFocusHelperObj?.abandonFocus()
            }
        }, {
            mCurrentState = STATE_IDLE
            mTargetState = STATE_IDLE
            mErrorListener.onError(null, 1, 0)
        })

        try {
            // Cancelling the previous job means rapid calls, such as quick channel changes, build
            // only the last player: a cancelled job ends inside delay(250) before creating
            // anything.
            urlRedirectHelperJob?.cancel()
        } catch (_ : Exception) {
            //ignored exception
        }

        urlRedirectHelperJob = lifeCycleScope?.launch(Dispatchers.Main) {
            videoLoader(true)

            delay(250)
            try {
                mAppContext?.get()?.let { context ->
                    mMediaPlayer =
                        createPlayer(Common.getPlayer(context))
                    // Listeners are set before prepareAsync so no prepare, info or error event is
                    // missed.
                    mMediaPlayer?.setOnPreparedListener(mPreparedListener)
                    mMediaPlayer?.setOnVideoSizeChangedListener(mSizeChangedListener)
                    mMediaPlayer?.setOnCompletionListener(mCompletionListener)
                    mMediaPlayer?.setOnErrorListener(mErrorListener)
                    mMediaPlayer?.setOnInfoListener(mInfoListener)
                    mMediaPlayer?.setOnBufferingUpdateListener(mBufferingUpdateListener)
                    mMediaPlayer?.setOnSeekCompleteListener(mSeekCompleteListener)
                    mMediaPlayer?.setOnTimedTextListener(mOnTimedTextListener)
                    mCurrentBufferPercentage = 0
                    if (gotFocus == true) {
                        val scheme1 = mUri?.scheme
                        // A local file, with an empty or file scheme, is read through
                        // FileMediaDataSource on API 23 and up when that setting is on; everything
                        // else goes to setDataSource with the headers. Example: "/sdcard/a.ts" has
                        // no scheme and takes the file path.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            && Common.getUsingMediaDataSource(context)
                            && (TextUtils.isEmpty(scheme1) || scheme1?.equals(
                                "file",
                                ignoreCase = true
                            ) == true)
                        ) {
                            val dataSource = FileMediaDataSource(File(mUri?.path ?: mUri.toString()))
                            mMediaPlayer?.setDataSource(dataSource)
                        } else {
                            mMediaPlayer?.setDataSource(
                                context,
                                mUri,
                                mHeaders
                            )
                        }
                        // The surface is bound before prepareAsync so the first decoded frame has
                        // somewhere to draw.
                        bindSurfaceHolder(mMediaPlayer, mSurfaceHolder)
                        mMediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
                        mMediaPlayer?.setScreenOnWhilePlaying(true)
                        mPrepareStartTime = System.currentTimeMillis()
                        mMediaPlayer?.prepareAsync()
                    }
                    // These run whether or not focus was granted; the volume bar's max becomes the
                    // stream maximum so its progress maps one to one onto setStreamVolume.
                    screenWidthPixels = context.resources?.displayMetrics?.widthPixels!!
                    mMaxVolume = audioFocusHelperObj?.audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)!!
                    val volume: Int = audioFocusHelperObj?.audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)!!
                    sbVolume?.get()?.max = audioFocusHelperObj?.audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)!!
                    sbVolume?.get()?.progress = volume
                    gestureDetector = GestureDetector(
                        context,
                        PlayerGestureListener()
                    )

                    // we don't set the target state here either, but preserve the
                    // target state that was there before.
                    mFormatBuilder = StringBuilder()
                    mFormatter = Formatter(mFormatBuilder, Locale.getDefault())
                    mCurrentState = STATE_PREPARING
                }
            } catch (ex: IOException) {
                // Every failure sets both states to error before calling mErrorListener, so the
                // retry path in statusChange runs for it.
                Log.w(TAG, "Unable to open content: $mUri", ex)
                mCurrentState = STATE_ERROR
                mTargetState = STATE_ERROR
                mErrorListener.onError(mMediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
            } catch (ex: IllegalArgumentException) {
                Log.w(TAG, "Unable to open content: $mUri", ex)
                mCurrentState = STATE_ERROR
                mTargetState = STATE_ERROR
                mErrorListener.onError(mMediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
            } catch (ex: NullPointerException) {
                Log.w(TAG, "Unable to open content: $mUri", ex)
                mCurrentState = STATE_ERROR
                mTargetState = STATE_ERROR
                mErrorListener.onError(mMediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
            }catch (ex: Exception) {
                Log.w(TAG, "Unable to open content: $mUri", ex)
                mCurrentState = STATE_ERROR
                mTargetState = STATE_ERROR
                mErrorListener.onError(mMediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
            }
        }
    }

    /**
     * Pauses only a playing player, giving up audio focus and showing the footer with the play
     * button; mCurrentState and mTargetState stay as they are, so a later onSurfaceChanged with a
     * playing target starts playback again.
     */
    override fun pause() {
        Log.e(TAG, "pause()")
        if (mMediaPlayer != null) {
            if (mMediaPlayer!!.isPlaying) {
                if (audioFocusHelper != null) {
                    audioFocusHelper!!.abandonAudioFocus()
                }
                mMediaPlayer!!.pause()
                llBottomFooterIcons!!.get()!!.visibility = View.VISIBLE
                ivPause!!.get()!!.visibility = View.GONE
                ivPlay!!.get()!!.visibility = View.VISIBLE
            }
        }else{
            videoView?.get()?.isPlaying()

        }

    }

    /*
    * release the media player
    */
    fun release(cleartargetstate: Boolean) {
        // stopRetry takes the flag, so release(true) also blocks the retry path. mUri is cleared
        // only when a player existed, and mTargetState only when asked; openVideo and suspend pass
        // false to keep the target.
        stopRetry = cleartargetstate
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer?.reset()
                mMediaPlayer?.release()
                mUri = null
                mMediaPlayer = null
                mCurrentState = STATE_IDLE
                val i = mCurrentState
                if (cleartargetstate) {
                    mTargetState = i
                }
                audioFocusHelperObj?.abandonFocus()
            }
        } catch (e: Exception) {
            SmartersLog.e("loggg", "exception " + e.message)
        }
    }

    /**
     * Detaches the display and nothing else; the player keeps its state and position.
     */
    fun releaseWithoutStop() {
        mMediaPlayer?.setDisplay(null)
    }

    fun released(b: Boolean) {
        released = b
    }

    /**
     * Drops queued retries and anything else posted on the main handler.
     */
    fun removeHandlerCallback() {
        if (handler != null)
            handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Drops activity, context, views, animations, handlers, focus helper and track data; queued
     * callbacks are removed and seek bar listeners unset before their references go. The player
     * and its states are left as they are, and setActivity must run again before the overlay or
     * openVideo's coroutine can work.
     */
    fun resetParams() {
        mActivity = null
        mAppContext = null
        handler?.removeCallbacksAndMessages(null)
        handlerAspectRatio?.removeCallbacksAndMessages(null)
        hideShowHeaderFooterHandler?.removeCallbacksAndMessages(null)
        tracksMap.clear()
        tracksListForDialog.clear()
        lifeCycleScope = null
        llAspectRatio = null
        appAspectRatioText = null
        ivBackSettings = null
        subtitleDisplay = null
        subtitleContainer = null
        tvBrightness = null
        tvVolume = null
        ivPlay = null
        ivPause = null
        videoView = null
        llPausePlay = null
        appVideoLoading = null
        llPlayerHeaderFooter = null
        appVideoStatus = null
        appVideoStatusText = null
        rlSettingsBox = null
        rlEpisodesBox = null
        llBrightness = null
        llVolume = null
        llTopRightSetting = null
        llTopRightSwitchPlayer = null
        llTopLeftBack = null
        llBottomFooterIcons = null
        tempView = null
        tvEpisodeName = null
        viewDialogShadow = null
        sbBrightness?.get()?.setOnSeekBarChangeListener(null)
        sbBrightness = null
        sbVolume?.get()?.setOnSeekBarChangeListener(null)
        sbVolume = null
        trans_bottom_in = null
        trans_zoom_in = null
        settingsBoxFadeOut = null
        trans_top_in = null
        trans_top_out = null
        trans_left_out = null
        fade_in = null
        fade_out = null
        handler = null
        handlerAspectRatio = null
        hideShowHeaderFooterHandler = null
        hideShowHeaderFooterRunnable = null
        audioFocusHelper = null
    }





    val videoWidth: Int
        get() = mVideoWidth

    val videoHeight: Int
        get() = mVideoHeight

    val videoSarNum: Int
        get() = mVideoSarNum

    val videoSarDen: Int
        get() = mVideoSarDen

    /**
     * Throws through !! when there is no player.
     */
    override fun getAudioSessionId(): Int {
        return mMediaPlayer!!.audioSessionId

    }

    /**
     * Like pause(), but a lifecycle pause leaves the overlay untouched.
     */
    fun pausePlayerIJK(isFromLifeCycle: Boolean){
        Log.e(TAG, "pause()")
        if (mMediaPlayer != null) {
            if (mMediaPlayer!!.isPlaying) {
                if (audioFocusHelper != null) {
                    audioFocusHelper!!.abandonAudioFocus()
                }
                mMediaPlayer!!.pause()
                if (isFromLifeCycle==false) {
                    llBottomFooterIcons!!.get()!!.visibility = View.VISIBLE
                    ivPause!!.get()!!.visibility = View.GONE
                    ivPlay!!.get()!!.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Reopens the stored mUri; after stopPlayback cleared it, openVideo returns without doing
     * anything.
     */
    fun resume(){
        openVideo()
    }

    /**
     * In a playback state the seek goes to the player and the pending value is cleared; otherwise
     * it is kept for the prepared and surface callbacks. Example: seekTo(30000) while preparing
     * stores 30000, and onPrepared seeks there before starting.
     */
    override fun seekTo(msec: Int) {
        if (isInPlaybackState) {
            mSeekStartTime = System.currentTimeMillis()
            mMediaPlayer?.seekTo(msec.toLong())
            mSeekWhenPrepared = 0
        } else {
            mSeekWhenPrepared = msec
        }
    }


    fun getTrackInfo(): Array<MediaPlayer.TrackDescription?>? {
        return MediaPlayerCompat.getTrackDescription(mMediaPlayer)
    }

    fun getCurrentSelectedTrack(trackType: Int): Int {
        return MediaPlayerCompat.getSelectedTrack(mMediaPlayer, trackType)
    }

    /**
     * Selection runs through MediaPlayerCompat; the callback does its extra work only on success
     * and for user choices, so calls made with false only change the track.
     */
    fun selectTrack(
        stream: Int,
        trackType: Int,
        isTrackUpdatedByUser: Boolean
    ) {
        MediaPlayerCompat.selectTrack(
            mMediaPlayer,
            trackType,
            stream,
            lifeCycleScope
        ) { success ->
            if (success) {
                if (isTrackUpdatedByUser) {
                    // For audio: the selected index is saved under AppConst.AudioTracks and kept
                    // in audioTracks, audioTracksLive and audioIndex, then the current subtitle is
                    // selected again as a non-user change and the subtitle padding is refreshed.
                    if (trackType == MediaPlayerCompat.TRACK_AUDIO) {
                        audioFormatChanged = true
                        var trackAudio: String? = null
                        var keyAudio: String? = null
                        if (trackType == MediaPlayerCompat.TRACK_AUDIO) {
                            keyAudio = AppConst.AudioTracks
                            trackAudio = getCurrentSelectedTrack(MediaPlayerCompat.TRACK_AUDIO).toString()
                        } else if (trackType == MediaPlayerCompat.TRACK_SUBTITLE) {
                            keyAudio = AppConst.SubTitleTracks
                            trackAudio = getCurrentSelectedTrack(MediaPlayerCompat.TRACK_SUBTITLE).toString()
                        }
                        if (isIjkPlayer == true) {
                            loginSharedPrefs!!.edit().putString(keyAudio, trackAudio).apply()
                        }
                        if (trackType == MediaPlayerCompat.TRACK_AUDIO) {
                            audioTracks = trackAudio
                        }
                        if (trackAudio != null){
                            if(mIsLive == true ) {
                                if(trackType == MediaPlayerCompat.TRACK_SUBTITLE) {
                                    subTitleTracksLive = trackAudio
                                }
                                if(trackType == MediaPlayerCompat.TRACK_AUDIO) {
                                    audioTracksLive = trackAudio
                                }
                            }else{
                                if(trackType == MediaPlayerCompat.TRACK_SUBTITLE) {
                                    subTitleTracksVOD = trackAudio
                                }
                                if(trackType == MediaPlayerCompat.TRACK_AUDIO) {
                                    audioTracksVOD = trackAudio
                                }
                            }
                        }
                        audioIndex = getCurrentSelectedTrack(MediaPlayerCompat.TRACK_AUDIO)
                        (llPausePlay!!.get()!!.context as Activity).updateJSAPI("audioChannel")
                        isIjkSubTitleChanged = true
                        isIjkAudioChanged = true
                        selectTrack(
                            getCurrentSelectedTrack(MediaPlayerCompat.TRACK_SUBTITLE),
                            MediaPlayerCompat.TRACK_SUBTITLE, void_listener
                        )
                        val activity: Activity = (llPausePlay!!.get()!!.context) as Activity
                        // runOnUiThread puts the view change on the UI thread whatever thread the
                        // callback runs on.
                        activity.runOnUiThread(Runnable {
                            // Padding is 64 px per 10 points away from 50. Example: 50 gives 0, 70
                            // gives (70 - 50) / 10 * 64 = 128, and 40 gives -64.
                            val customSubtitleBottomMargin = (if (isIjkPlayer == true) loginSharedPrefs!!.getInt(
                                AppConst.playerSubtitleVerticalPosition,
                                50
                            ) else 50).toFloat()
                            subtitleDisplay!!.get()!!.setPadding(0, 0, 0, (((customSubtitleBottomMargin - 50) / 10 * 64F).toInt()))
                        })
                        if (trackType == MediaPlayerCompat.TRACK_AUDIO) {
                            if (isVlc && loginSharedPrefs != null) loginSharedPrefs!!.edit()
                                .putInt("vlcAudio", stream).apply()
                        }
                    } else if (trackType == MediaPlayerCompat.TRACK_SUBTITLE) {
                        // For subtitles: the selected index is saved under AppConst.SubTitleTracks
                        // and in subtitleIndex, and the padding is refreshed the same way.
                        isIjkSubTitleChanged = true
                        var trackAudio: String? = null
                        var keyAudio: String? = null
                        if (trackType == MediaPlayerCompat.TRACK_AUDIO) {
                            keyAudio = AppConst.AudioTracks
                            trackAudio = getCurrentSelectedTrack(MediaPlayerCompat.TRACK_AUDIO).toString()
                        } else if (trackType == MediaPlayerCompat.TRACK_SUBTITLE) {
                            keyAudio = AppConst.SubTitleTracks
                            trackAudio = getCurrentSelectedTrack(MediaPlayerCompat.TRACK_SUBTITLE).toString()
                        }
                        if (isIjkPlayer == true) {
                            loginSharedPrefs!!.edit().putString(keyAudio, trackAudio).apply()
                        }
                        subtitleIndex = getCurrentSelectedTrack(MediaPlayerCompat.TRACK_SUBTITLE)
                        (llPausePlay!!.get()!!.context as Activity).updateJSAPI("subtitle")
                        audioFormatChanged = true
                        if (trackType == MediaPlayerCompat.TRACK_SUBTITLE) {
                            if (isVlc) {
                                if (loginSharedPrefs != null) {
                                    loginSharedPrefs!!.edit().putInt("vlcSubTITLE", stream).apply()
                                }
                            }
                        }
                        val activity: Activity = (llPausePlay!!.get()!!.context) as Activity
                        activity.runOnUiThread(Runnable {
                            val customSubtitleBottomMargin = (if (isIjkPlayer == true) loginSharedPrefs!!.getInt(
                                AppConst.playerSubtitleVerticalPosition,
                                50
                            ) else 50).toFloat()
                            subtitleDisplay!!.get()!!.setPadding(0, 0, 0, (((customSubtitleBottomMargin - 50) / 10 * 64F).toInt()))
                        })
                    }
                }
            }
        };
    }


    /**
     * Binds the view to its host: every overlay view and animation, the lifecycle scope, new
     * main-looper handlers and the seek bar listeners. It must run before openVideo can create a
     * player or the overlay can change; mAppContext is replaced only when empty.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    fun setActivity(
        activity: Activity, fade_in: Animation?,
        fade_out: Animation?,
        trans_bottom_in: Animation?,
        trans_zoom_in: Animation?,
        settingsBoxFadeOut: Animation?,
        trans_top_in: Animation?,
        trans_top_out: Animation?,
        trans_left_out: Animation?,
        lifeCycleScopee: LifecycleCoroutineScope,
        sb_brightness: SeekBar?,
        sb_volume: SeekBar?,
        tv_brightness: TextView?,
        tv_volume: TextView?,
        iv_play: ImageView?,
        iv_pause: ImageView?,
        video_view: SmartersPlayerIJKLive?,
        ll_pause_play: LinearLayout?,
        app_video_loading: ProgressBar?,
        app_video_status: LinearLayout?,
        app_video_status_text: TextView?,
        ll_player_header_footer: LinearLayout?,
        rl_settings_box: RelativeLayout?,
        rl_episodes_box: ConstraintLayout?,
        ll_brightness: LinearLayout?,
        ll_volume: LinearLayout?,
        ll_bottom_footer_icons: LinearLayout?,
        ll_top_right_setting: LinearLayout?,
        ll_top_left_back:LinearLayout?,
        temp_view:LinearLayout?,
        tv_episode_name:TextView?,
        viewDialogShadow:View?,iv_back_settings:ImageView?,
        customSubtitleTextView:TextView?, subtitleContainer:CardView?,
        llTopRightSwitchPlayer:LinearLayout?, llAspectRatio:LinearLayout?,appAspectRatioText:TextView?
    ) {
        mActivity = WeakReference(activity)
        if (mAppContext?.get() == null) {
            mAppContext = WeakReference<Context>(activity)
        }
        handler = Handler(Looper.getMainLooper())
        lifeCycleScope = lifeCycleScopee
        this.llAspectRatio=WeakReference<LinearLayout>(llAspectRatio)
        this.appAspectRatioText=WeakReference<TextView>(appAspectRatioText)
        ivBackSettings=WeakReference<ImageView>(iv_back_settings)
        subtitleDisplay=WeakReference<TextView>(customSubtitleTextView)
        this.subtitleContainer=WeakReference<CardView>(subtitleContainer)
        // The subtitle container starts hidden and validateSubtitleText shows it when a cue
        // arrives.
        this.subtitleContainer?.get()?.visibility=View.GONE
        handlerAspectRatio = Handler(Looper.getMainLooper())
        hideShowHeaderFooterHandler = Handler(Looper.getMainLooper())
        this.fade_in =
            fade_in
        this.fade_out =
            fade_out
        sbBrightness=WeakReference<SeekBar>(sb_brightness)
        sbVolume=WeakReference<SeekBar>(sb_volume)
        tvBrightness=WeakReference<TextView>(tv_brightness)
        tvVolume=WeakReference<TextView>(tv_volume)
        ivPlay=WeakReference<ImageView>(iv_play)
        ivPause=WeakReference<ImageView>(iv_pause)
        videoView=WeakReference<SmartersPlayerIJKLive>(video_view)
        llPausePlay=WeakReference<LinearLayout>(ll_pause_play)
        appVideoLoading=WeakReference<ProgressBar>(app_video_loading)
        llPlayerHeaderFooter =
            WeakReference<LinearLayout>(ll_player_header_footer)
        appVideoStatus=WeakReference<LinearLayout>(app_video_status)
        appVideoStatusText =
            WeakReference<TextView>(app_video_status_text)
        rlSettingsBox=WeakReference<RelativeLayout>(rl_settings_box)
        rlEpisodesBox=WeakReference<ConstraintLayout>(rl_episodes_box)
        llBrightness=WeakReference<LinearLayout>(ll_brightness)
        llVolume=WeakReference<LinearLayout>(ll_volume)
        llTopRightSetting=WeakReference<LinearLayout>(ll_top_right_setting)
        this.llTopRightSwitchPlayer=WeakReference<LinearLayout>(llTopRightSwitchPlayer)
        llTopLeftBack=WeakReference<LinearLayout>(ll_top_left_back)
        llBottomFooterIcons=WeakReference<LinearLayout>(ll_bottom_footer_icons)
        tempView=WeakReference<LinearLayout>(temp_view)
        tvEpisodeName=WeakReference<TextView>(tv_episode_name)
        this.viewDialogShadow=WeakReference<View>(viewDialogShadow)

        // Listeners are attached before the progress is set below, so setting the brightness there
        // fires onProgressChanged and applies that level to the window at once.
        sbBrightness?.get()?.setOnSeekBarChangeListener(brightnessListener)

        sbVolume?.get()?.setOnSeekBarChangeListener(volumeListener)


        // One remote key step moves brightness by one of 255 levels.
        sbBrightness?.get()?.keyProgressIncrement = 1
        val window = mActivity?.get()?.window
        // With no window or attributes the brightness falls to 0.
        // An explicit window value is a fraction, so it is scaled to the 0-255 range.
        brightness = (window?.attributes?.screenBrightness ?: 0F).let { if (it == -1f) it else it * 255f }

        // -1 means the window follows the system brightness
        if (brightness == -1f) {
            // -1 means follow the system, so the level from Common.getBrightness is used, or
            // AppConst.defaultBrigthness if reading it fails.
            brightness = try {
                Common.getBrightness(
                    mAppContext?.get() ?: this@SmartersPlayerIJKLive.context
                ).toFloat()
            } catch (e: Exception) {
                AppConst.defaultBrigthness
            }
        }
        // Example: a window value of 0.5 becomes 127.5 and the bar shows 127.
        sbBrightness?.get()?.progress = brightness.toInt()

        this.trans_bottom_in =
            trans_bottom_in
        this.trans_zoom_in =
            trans_zoom_in
        this.settingsBoxFadeOut =
            settingsBoxFadeOut
        this.trans_top_in =
            trans_top_in
        this.trans_top_out = trans_top_out
        this.trans_left_out = trans_left_out

        // Subtitle styling runs last, once subtitleDisplay is set.
        updateSubtitleViewProperties()

    }

    fun setAudioFocusHelper(audioFocusHelper : AudioFocusHelper?) {
        this.audioFocusHelper = audioFocusHelper
    }

    fun setCurrentChannelLogo(currentChannelLogo: String?) {
        this.currentChannelLogo = currentChannelLogo
    }

    fun setCurrentEpgChannelID(currentEpgChannelID: String?) {
        this.currentEpgChannelID = currentEpgChannelID
    }

    fun setCurrentWindowIndex(currentWindowIndex: Int) {
        this.currentWindowIndex = currentWindowIndex
    }

    fun setFontSize(fontSize: String?) {
        this.fontSize = fontSize
    }

    fun setHideEPGData(hideEPGData: Boolean) {
        this.hideEPGData = hideEPGData
    }

    /**
     * Callbacks queued on the old handler stay there; stopHeaderFooterRunnable only clears the
     * current one.
     */
    fun setHideShowHeaderFooterHandler(hideShowHeaderFooterHandler: Handler?) {
        this.hideShowHeaderFooterHandler = hideShowHeaderFooterHandler
    }

    fun setHideShowHeaderFooterRunnable(hideShowHeaderFooterRunnable: Runnable?) {
        this.hideShowHeaderFooterRunnable = hideShowHeaderFooterRunnable
    }

    fun setMFormatBuilder(mFormatBuilder: StringBuilder?) {
        this.mFormatBuilder = mFormatBuilder
    }

    fun setMFormatter(mFormatter: Formatter?) {
        this.mFormatter = mFormatter
    }

    /**
     * openVideo registers this field on each new player, so a replacement takes effect from the
     * next openVideo.
     */
    fun setMPreparedListener(mPreparedListener: IMediaPlayer.OnPreparedListener) {
        this.mPreparedListener = mPreparedListener
    }

    fun setMRenderView(mRenderView: IRenderView?) {
        this.mRenderView = mRenderView
    }

    /**
     * setRenderView adds and removes whatever object this field holds at that moment, so a
     * replacement reaches only render views attached later.
     */
    fun setMSHCallback(mSHCallback: IRenderView.IRenderCallback) {
        this.mSHCallback = mSHCallback
    }

    /**
     * openVideo registers this field on each new player, so a replacement takes effect from the
     * next openVideo.
     */
    fun setMSizeChangedListener(mSizeChangedListener: IMediaPlayer.OnVideoSizeChangedListener) {
        this.mSizeChangedListener = mSizeChangedListener
    }

    /**
     * Hides the previous controller before taking the new one and attaching it.
     */
    fun setMediaController(controller: IMediaController) {
        if (mMediaController != null) {
            mMediaController!!.hide()
        }
        mMediaController = controller
        attachMediaController()
    }

    fun setOnCompletionListener(l: IMediaPlayer.OnCompletionListener) {
        mOnCompletionListener = l
    }

    fun setOnErrorListener(l: IMediaPlayer.OnErrorListener) {
        mOnErrorListener = l
    }

    fun setOnInfoListener(l: IMediaPlayer.OnInfoListener) {
        mOnInfoListener = l
    }

    fun setOnPreparedListener(l: IMediaPlayer.OnPreparedListener) {
        mOnPreparedListener = l
    }

    /**
     * A texture view binds to an existing player and copies its size and aspect ratio at once; a
     * surface view waits for onSurfaceCreated to bind. Unknown ids are logged and change nothing.
     */
    fun setRender(render: Int) {
        when (render) {
            RENDER_NONE -> {
                setRenderView(null)
            }
            RENDER_TEXTURE_VIEW -> {
                var context = mAppContext?.get()
                if (context == null) {
                    context = this.context
                }
                val renderView = TextureRenderView(context)
                if (mMediaPlayer != null) {
                    renderView.surfaceHolder.bindToMediaPlayer(mMediaPlayer)
                    renderView.setVideoSize(
                        mMediaPlayer!!.videoWidth,
                        mMediaPlayer!!.videoHeight
                    )
                    renderView.setVideoSampleAspectRatio(
                        mMediaPlayer!!.videoSarNum,
                        mMediaPlayer!!.videoSarDen
                    )
                    renderView.setAspectRatio(mCurrentAspectRatio)
                }
                setRenderView(renderView)
            }
            RENDER_SURFACE_VIEW -> {
                var context = mAppContext?.get()
                if (context == null) {
                    context = this.context
                }
                val renderView = SurfaceRenderView(context)
                setRenderView(renderView)
            }
            else -> Log.e(
                TAG,
                String.format(Locale.getDefault(), "invalid render %d\n", render)
            )
        }
    }

    /**
     * Detaches the player from the old view, removes its callback and child view, then adds the
     * new one centered at wrap_content size. The stored ASPECT_RATIO preference, 3 when missing,
     * is applied; video size and aspect ratio only when known. A null view leaves no render view.
     */
    fun setRenderView(renderView: IRenderView?) {
        if (mRenderView != null) {
            if (mMediaPlayer != null) {
                mMediaPlayer!!.setDisplay(null)
            }
            val renderUIView = mRenderView!!.view
            mRenderView!!.removeRenderCallback(mSHCallback)
            mRenderView = null
            removeView(renderUIView)
        }
        if (renderView == null) return
        mRenderView = renderView
        mCurrentAspectRatioIndex = 3
        if(loginSharedPrefs != null)mCurrentAspectRatioIndex = loginSharedPrefs!!.getInt(AppConst.ASPECT_RATIO,3)
        renderView.setAspectRatio(mCurrentAspectRatioIndex)
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            renderView.setVideoSize(mVideoWidth, mVideoHeight)
        }
        if (mVideoSarNum > 0 && mVideoSarDen > 0) {
            renderView.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen)
        }
        val renderUIView = mRenderView!!.view
        val lp = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
        renderUIView?.layoutParams = lp
        addView(renderUIView)
        mRenderView!!.addRenderCallback(mSHCallback)
        mRenderView!!.setVideoRotation(mVideoRotationDegree)
    }

    fun setRetryCount(retryCount: Int) {
        this.retryCount = retryCount
    }



    /**
     * The flag changes at once; the container visibility changes on the UI thread, and only while
     * an activity is held.
     */
    fun setShowOrHideSubtitles(status: Boolean) {
        subtitleStatus = status
        mActivity?.get()?.runOnUiThread { setSubtitleContainerVisibility(this, status) }
    }

    /**
     * Sets status without the overlay work statusChange does.
     */
    fun setStatus(status: Int) {
        this.status = status
    }

    fun setStopRetry(stopRetry: Boolean) {
        this.stopRetry = stopRetry
    }

    fun setSubtitleStatus(subtitleStatus: Boolean) {
        this.subtitleStatus = subtitleStatus
    }

    fun setTitle(title: CharSequence?) {
        tvEpisodeName?.get()?.text = title
    }

    /**
     * Parses the path and plays it with no headers.
     */
    fun setVideoPath(path: String?, fullScreen: Boolean, videoTitle: String) {
        val uri = Uri.parse(path)
        setVideoURI(uri, fullScreen, videoTitle)
    }

    fun setVideoURI(uri: Uri, fullScreen: Boolean, videoTitle: String) {
        setVideoURI(uri, null, fullScreen, videoTitle)
    }

    fun showDialogShadow() {
        viewDialogShadow?.get()?.visibility = View.VISIBLE
    }

    /**
     * Shows the overlay only when the host screen is in full screen and the header is GONE; each
     * part fades in, pause/play only when the host's loader is hidden. Without a context nothing
     * happens.
     */
    fun showHeaderFooter() {

        val mContenxt = mAppContext?.get() ?: return

        var isFullscreenOnRun = false

        if (mContenxt is DashboardTVActivity) {
            val dashboardTVActivity = mContenxt
            isFullscreenOnRun = dashboardTVActivity.isPlayerInFullScreen()
        } else if (mContenxt is LiveTVChannelPlayerActivityIJK) {
            val liveTVChannelPlayerActivityIJK = mContenxt
            isFullscreenOnRun = liveTVChannelPlayerActivityIJK.fullScreen
        } else if (mContenxt is LiveTVChannelPlayerActivityEPGReminder) {
            val liveTVChannelPlayerActivityEPGReminder = mContenxt
            isFullscreenOnRun = liveTVChannelPlayerActivityEPGReminder.fullScreen
        } else if (mContenxt is TVGuideActivity) {
            val tvGuideActivity = mContenxt
            isFullscreenOnRun = tvGuideActivity.fullScreen()
        }
        if (isFullscreenOnRun) {
            if (llPlayerHeaderFooter?.get()?.visibility == View.GONE) {
                llPlayerHeaderFooter?.get()?.startAnimation(fade_in)
                llPlayerHeaderFooter?.get()?.visibility = View.VISIBLE
                if (llBrightness?.get()?.visibility == View.GONE) {
                    llBrightness?.get()?.startAnimation(fade_in)
                    llBrightness?.get()?.visibility = View.VISIBLE
                }
                if (llPausePlay?.get()?.visibility == View.GONE) {
                    // the pause/play button is only shown while no loader is visible
                    var ckecklLoaderVisible = false

                    if (mContenxt is DashboardTVActivity) {
                        val dashboardTVActivity = mContenxt
                        ckecklLoaderVisible = !dashboardTVActivity.checkLoaderisVisible()
                    } else if (mContenxt is LiveTVChannelPlayerActivityIJK) {
                        val liveTVChannelPlayerActivityIJK = mContenxt
                        ckecklLoaderVisible = !liveTVChannelPlayerActivityIJK.checkLoaderisVisible()
                    } else if (mContenxt is LiveTVChannelPlayerActivityEPGReminder) {
                        val liveTVChannelPlayerActivityEPGReminder = mContenxt
                        ckecklLoaderVisible = !liveTVChannelPlayerActivityEPGReminder.checkLoaderisVisible()
                    } else if (mContenxt is TVGuideActivity) {
                        val tvGuideActivity = mContenxt
                        ckecklLoaderVisible = !tvGuideActivity.checkLoaderisVisible()
                    }

                    if (ckecklLoaderVisible) {
                        llPausePlay?.get()?.startAnimation(fade_in)
                        llPausePlay?.get()?.visibility = View.VISIBLE
                    }
                }
                if (llVolume?.get()?.visibility == View.GONE) {
                    llVolume?.get()?.startAnimation(fade_in)
                    llVolume?.get()?.visibility = View.VISIBLE
                }
                llBottomFooterIcons?.get()?.startAnimation(fade_in)
                llBottomFooterIcons?.get()?.visibility = View.VISIBLE
                llTopRightSetting?.get()?.startAnimation(fade_in)
                llTopRightSetting?.get()?.visibility = View.VISIBLE
                llTopRightSwitchPlayer?.get()?.startAnimation(fade_in)
                llTopRightSwitchPlayer?.get()?.visibility = View.VISIBLE
                llTopLeftBack?.get()?.startAnimation(fade_in)
                llTopLeftBack?.get()?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Opens the track dialog once the player is prepared. Each list's isSelected follows the
     * player's current selection, with -1 marking the Disable entry, and tracksListForDialog is
     * refilled from a copy of tracksMap. The dialog is built once and reused; the dismiss listener
     * is set again on each call.
     */
    fun showTrackSelectionDialog() {
        val keepOpen = trackSelectionKeepOpen
        keepOpen.element = true
        if (this.playerIsPrepared) {
            val selectedVideoTrack = getSelectedTrack(1)
            val selectedAudioTrack = getSelectedTrack(2)
            val selectedSubtitleTrack = getSelectedTrack(3)
            if (!tracksMap.isEmpty()) {

                val tempUpdatedMap = ConcurrentHashMap<String, ArrayList<ExoTrackModel>>()

                for ((key, value) in tracksMap.toMap()) {
                    when (key) {
                        "Video" -> {
                            if (value.isNotEmpty()) {
                                value.forEach {
                                    if (selectedVideoTrack == -1){
                                        it.isSelected = it.trackIndex == -99
                                    }else {
                                        it.isSelected = it.trackIndex == selectedVideoTrack
                                    }
                                }
                            }

                        }
                        "Audio" -> {
                            value.forEach {
                                if (selectedAudioTrack == -1){
                                    it.isSelected = it.trackIndex == -99
                                }else{
                                    it.isSelected = it.trackIndex == selectedAudioTrack }
                            }
                        }
                        "Subtitle" -> {
                            value.forEach {
                                if (selectedSubtitleTrack == -1){
                                    it.isSelected = it.trackIndex == -99
                                }else {
                                    it.isSelected = it.trackIndex == selectedSubtitleTrack
                                }
                            }
                        }
                    }

                    // ArrayList(value) copies the list but shares the models, so the isSelected
                    // flags just set are the ones the dialog reads.
                    tempUpdatedMap[key] = ArrayList(value)
                }

                if (tempUpdatedMap.isNotEmpty()) {
                    // tracksListForDialog keeps its identity and is cleared and refilled, since
                    // the dialog was built with this object. Its order follows ConcurrentHashMap
                    // iteration, which is unspecified, so positions in getTracksList need not be
                    // Video, Audio, Subtitle.
                    this.tracksListForDialog.clear()
                    for ((typeKey, typeList) in tempUpdatedMap.toMap()) {
                        this.tracksListForDialog.add(ExoTrackTypeModel(typeKey, typeList))
                    }
                }


            } else {
                tracksListForDialog.clear()
            }


            var context: Context? = null
            context = this.context
            if (context != null) {
                if (this.dialogCustomTrackSelection == null) {
                    this.dialogCustomTrackSelection = CustomDialogTrackSelection(context, this.tracksListForDialog, object : ExoPlayerTrackSelectedListener {
                        override fun onTrackSelected(track: ExoTrackModel) {
                            makeTrackSelectionByUser(track)
                        }
                    }, { p0: Boolean -> handleTrackSelectionDialog(this, keepOpen, p0) })
                }
                if (this.dialogCustomTrackSelection != null) {
                    this.dialogCustomTrackSelection!!.show()
                }
                this.showDialogShadow()
                if (this.dialogCustomTrackSelection != null) {
                    this.dialogCustomTrackSelection!!.setOnDismissListener { di -> onTrackSelectionDialogDismissed(keepOpen, this) }
                }
            }
        }
    }

    /**
     * Shows the video and hides the status box, starts the player only in a playback state, and
     * always sets mTargetState to STATE_PLAYING so a later prepare or surface change starts it.
     */
    override fun start() {
        try {
            videoView?.get()?.visibility = View.VISIBLE
            videoStatus(false, "")
        } catch (e: Exception) {
            // failures while updating the view must not stop playback from starting
        }
        if (isInPlaybackState()) {
            mMediaPlayer?.start()
            mCurrentState = STATE_PLAYING
        }
        mTargetState = STATE_PLAYING
    }

    fun stopBackgroundPlay() {
        MediaPlayerService.mediaPlayer = null
    }

    fun stopHeaderFooterRunnable() {
        hideShowHeaderFooterHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * Stops and releases the player and clears mUri and both states, so a new surface or resume
     * does not reopen it; audio focus is given up. With no player nothing changes.
     */
    fun stopPlayback() {
        SmartersLog.e("live_frag", "inside stopPlayback()")
        if (mMediaPlayer != null) {
            mMediaPlayer?.stop()
            mMediaPlayer?.release()
            mMediaPlayer = null
            mUri = null
            mCurrentState = STATE_IDLE
            mTargetState = STATE_IDLE
            val audioFocusHelperObj = getAudioFocusHelperObj()
            audioFocusHelperObj?.abandonFocus()
            SmartersLog.e("live_frag", "am.abandonAudioFocus")
        }
    }

    /**
     * Releases the player but keeps mTargetState, and stopRetry becomes false.
     */
    fun suspend() {
        release(false)
    }

    /**
     * Moves to the next mode and wraps. Example: index 5 (4:3) becomes 0 (fit parent). With a
     * render view, the new index is saved, the label shows for three seconds and pause/play hides
     * meanwhile; without one only the index changes. Returns the IRenderView mode, not the index.
     */
    fun toggleAspectRatio(): Int {
        mCurrentAspectRatioIndex++
        mCurrentAspectRatioIndex %= s_allAspectRatio.size
        mCurrentAspectRatio = s_allAspectRatio[mCurrentAspectRatioIndex]
        if (mRenderView != null) {
            mRenderView?.setAspectRatio(mCurrentAspectRatio)
            val aspectRatioText = appAspectRatioText?.get()
            if (aspectRatioText != null) when (mCurrentAspectRatioIndex) {
                0 -> aspectRatioText.setText(resources.getString(R.string.fit_parent))

                1 -> aspectRatioText.setText(resources.getString(R.string.fill_parent))

                2 -> aspectRatioText.setText(resources.getString(R.string.wrap_parent))

                3 -> aspectRatioText.setText(resources.getString(R.string.match_parent))

                4 -> aspectRatioText.setText("16:9")

                5 -> aspectRatioText.setText("4:3")
            }

            loginSharedPrefs?.edit()?.putInt(AppConst.ASPECT_RATIO, mCurrentAspectRatioIndex)?.apply()

            llAspectRatio?.get()?.visibility = View.VISIBLE

            if (llPausePlay?.get()?.visibility == View.VISIBLE) {
                llPausePlay?.get()?.visibility = View.GONE
            }

            handlerAspectRatio?.removeCallbacksAndMessages(null)
            handlerAspectRatio?.postDelayed({
                hideAspectRatio()
            }, 3000L)
        }

        return mCurrentAspectRatio
    }



    /**
     * Syncs the volume bar with the system volume and clears the auto-hide, then closes the first
     * open of settings box, episodes box or header; with all closed it shows the header and footer
     * for five seconds.
     */
    fun toggleHeaderAndFooterMobile() {
        sbVolume?.get()?.let { sb ->
            sb.progress =
                getAudioFocusHelperObj()?.getAudioManager()?.getStreamVolume(AudioManager.STREAM_MUSIC)!!
        }
        stopHeaderFooterRunnable()

        if (rlSettingsBox?.get()?.visibility == VISIBLE) {
            rlSettingsBox?.get()?.startAnimation(settingsBoxFadeOut)
            rlSettingsBox?.get()?.visibility = GONE

        } else if (rlEpisodesBox?.get()?.visibility == VISIBLE) {
            rlEpisodesBox?.get()?.startAnimation(trans_left_out)
            rlEpisodesBox?.get()?.visibility = GONE
        } else if (llPlayerHeaderFooter?.get()?.visibility == VISIBLE) {
            hideHeaderFooterMobile()
        } else {
            showHeaderFooter()
            autoHideAfterFewSecondsMobile(5000)
        }
    }


    // Specific Subtitle Text


    fun validateSubtitleText(subtitleText: String, visibility: Boolean) {
        // Runs on the UI thread. While subtitleStatus is true the text is shown and the auto-hide
        // restarts at three seconds, so each cue pushes it back; otherwise both subtitle views are
        // hidden.
        mActivity?.get()?.let {
            it.runOnUiThread(Runnable {
                run {
                    if (subtitleStatus) {
                        subtitleContainer?.get()?.visibility = View.VISIBLE
                        subtitleDisplay?.get()?.visibility = View.VISIBLE
                        subtitleDisplay?.get()?.text = subtitleText

                        stopHeaderFooterRunnable()
                        autoHideAfterFewSecondsMobile(3000)

                    } else {
                        subtitleContainer?.get()?.visibility = View.GONE
                        subtitleDisplay?.get()?.visibility = View.GONE
                    }
                }
            })
        }
    }


    /**
     * Stores the title, headers and full-screen flag, clears any pending seek and stops the
     * current player before setting the new Uri. If no surface exists yet, openVideo returns and
     * onSurfaceCreated opens the stream later.
     */
    private fun setVideoURI(uri: Uri, headers: Map<String, String>?, isfullscreen: Boolean, videoTitle: String) {
        this.mVideoTitle = videoTitle
        this.mHeaders = headers
        this.mSeekWhenPrepared = 0
        this.fullscreen = isfullscreen
        stopPlayback()
        mUri = uri


        openVideo()
        requestLayout()
        invalidate()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initVideoView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    ) {
        initVideoView(context)
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context!!, attrs, defStyleAttr, defStyleRes) {
        initVideoView(context!!)
    }
}

// Called after an audio or subtitle track is chosen; nothing in the tree says what it updates, so it does nothing.
private fun Activity.updateJSAPI(type: String) {}
