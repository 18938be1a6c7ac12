/*
 * Wraps a LibVLC media player inside a video layout and runs the whole playback screen around it:
 * it opens a stream URL, retries after errors, seeks in bursts of taps, counts down to the next
 * episode, saves watch progress and offers audio, video and subtitle track choices. The hosting
 * activity first hands over its views, animations, preferences and coroutine scope through
 * setActivity, then names the stream with setVideoURL and starts it with play, which opens the
 * media in a coroutine. From then on, player events drive most of the work: the first Playing
 * event of each open restores the stored position, reads the tracks and starts the save and
 * autoplay timers; an error goes to the retry logic; and the end of the stream decides what
 * follows. Every timer runs on a main-looper handler that release and resetParams clear, and most
 * views are held through weak references that resetParams drops.
 */
package com.talvivex.infinitytvboxapp.player

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.Tracks
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import com.talvivex.infinitytvboxapp.model.ExoTrackTypeModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.CustomDialogStreamErrorSwitchPlayer
import com.talvivex.infinitytvboxapp.utils.CustomDialogTrackSelection
import com.talvivex.infinitytvboxapp.utils.SeriesRecentClass
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import java.util.concurrent.ConcurrentHashMap
import java.lang.ref.WeakReference
import java.util.Formatter
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.util.VLCVideoLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.bumptech.glide.Glide
import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass
import org.videolan.libvlc.Media
import com.talvivex.infinitytvboxapp.R
import kotlin.jvm.internal.Ref
import android.graphics.Color
import android.graphics.Typeface
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.utils.CustomDialogFontSize
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import android.annotation.SuppressLint
import android.os.Looper
import java.util.ArrayList
import java.util.Locale
import com.talvivex.infinitytvboxapp.interfaces.ExoPlayerTrackSelectedListener
import android.util.AttributeSet
import com.talvivex.infinitytvboxapp.database.LiveStreamDBHandler

/**
 * Video layout that plays streams through a LibVLC media player and drives the player controls.
 */
private const val NEW_VLC_PLAYER_LOGS = "NEW_VLC_PLAYER_LOGS"

/**
 * Three constructors funnel into the three-argument one, so the layout can be built from code or
 * inflated from XML. Nothing playback-related exists until setActivity supplies the views, the
 * handlers and the scope.
 */
class SmartersPlayerVLCCore : VLCVideoLayout {
    private val TAG = SmartersPlayerVLCCore::class.java.simpleName


    /**
     * The layout passed to setActivity as the video view. retryPlayback stores the resume position
     * on it, and seek_right and hideSystemUi do nothing while it is unset.
     */
    private var mVideoView: WeakReference<SmartersPlayerVLCCore>? = null
    private var llPausePlay: WeakReference<LinearLayout>? = null
    private var ivPlay: WeakReference<ImageView>? = null
    private var ivPause: WeakReference<ImageView>? = null
    private var tvEpisodeName: WeakReference<TextView>? = null
    // UI refs
    private var vlcSeekbar: WeakReference<SeekBar>? = null
    private var llAspectRatio: WeakReference<LinearLayout>? = null
    private var appAspectRatioText: WeakReference<TextView>? = null
    internal var appVideoStatus: WeakReference<LinearLayout>? = null
    private var appVideoStatusText: WeakReference<TextView>? = null
    private var appVideoLoading: WeakReference<ProgressBar>? = null


    /**
     * Written only by released(); the update loop and the open logic check isReleased instead.
     */
    private var released: Boolean = false

    /**
     * Content kind handed over by setActivity. Code here compares it with "movies", "movie",
     * "series", "catch_up", "dfo" and "devicedata" to choose the seek step, the save loops and the
     * end-of-stream handling; resetParams sets it back to null.
     */
    var type: String? = null

    /**
     * True once a retry has been scheduled, and false again after the retry budget runs out.
     */
    @JvmField
    var retrying: Boolean = false
    /**
     * While true, retrying schedules nothing and retryPlayback returns at once. It is set after
     * the last allowed attempt and cleared by initializePlayer and resetParams.
     */
    @JvmField
    var stopRetry: Boolean = false

    private var handler: Handler? = null
    /**
     * The retry budget. retrying gives up once retryCount reaches this value, and each retry toast
     * shows the attempt as n/5.
     */
    private val maxRetry = 5
    @JvmField
    var retryCount = 0


    private var isShowing: Boolean = false

    /**
     * Holds the type code of the most recent VLC event, stored before any other handling.
     * isInPlaybackState compares it with two codes.
     */
    private var mCurrentState = 0
    /**
     * Index into aspectModes. toggleAspectRatio advances it and wraps it with a modulo, so it
     * stays between 0 and 3.
     */
    private var mCurrentAspectRatioIndex: Int = 0
    /**
     * Overlay shown while initializePlayer opens a stream. It is hidden again on Playing, or when
     * showStatus replaces the video with a message.
     */
    private var tempView: WeakReference<LinearLayout>? = null
    /**
     * False until the first Playing event after each open. The one-time start work in the event
     * listener runs only while it is false, and release and resetParams clear it again.
     */
    private var playerPrepared: Boolean = false

    /**
     * Cleared on Opening and Paused and set on Playing. The Buffering branch reads it to decide
     * whether the loader may appear.
     */
    var isPlaying = false

    // =========================
    // ASPECT RATIO
    // =========================

    private val aspectModes = listOf(
        MediaPlayer.ScaleType.SURFACE_BEST_FIT,
        MediaPlayer.ScaleType.SURFACE_FILL,
        MediaPlayer.ScaleType.SURFACE_FIT_SCREEN,
        MediaPlayer.ScaleType.SURFACE_ORIGINAL
    )
    /**
     * Starts as best fit, the first mode. It is reapplied on the first Playing event of every
     * open, so a new or retried stream keeps the scale the user chose.
     */
    private var mCurrentAspectRatio: MediaPlayer.ScaleType? = aspectModes.getOrNull(mCurrentAspectRatioIndex)


    private var streamTotalDuration: Long = 0


    @JvmField
    var isDragging: Boolean = false
    // The seek listener names the same flag without the "is" prefix.
    var dragging: Boolean
        @JvmName("draggingProperty") get() = isDragging
        @JvmName("draggingPropertyAssign") set(value) { isDragging = value }
    /**
     * Resume position in milliseconds, -1 until something sets it. initializePlayer seeks to it
     * right after play, the first Playing event seeks to it again when it is positive, and
     * resetStartStopStreamDurationText (called from release) sets it to 0.
     */
    internal var newPosition = -1L
    // Set while a forward jump changes the player time.
    private var seek = false
    /**
     * setActivity creates this handler only when it is given a seek bar; without one, the time
     * update loop is never posted.
     */
    var progressUpdateHandler: Handler? = null
    @JvmName("openedStreamIdValue") fun getOpenedStreamId(): String = openedStreamId
    @JvmField
    var openedStreamId: String = ""

    /**
     * The list object the track dialog is built with. showTrackSelectionDialog refills this same
     * list in place, so a dialog that is reused shows the current tracks.
     */
    private val tracksListForDialog: ArrayList<ExoTrackTypeModel> = ArrayList()
    private var settingsBoxFadeOut: Animation? = null

    private var fade_in: Animation? = null

    private var fade_out: Animation? = null
    private var trans_bottom_in: Animation? = null
    private var trans_top_in: Animation? = null

    private var trans_top_out: Animation? = null
    private var trans_zoom_in: Animation? = null
    /**
     * Holds the single pending apply step of a seek burst. Each tap removes that step and posts it
     * again one second later, so only the last tap of a burst triggers the seek.
     */
    private var handlerSeekbarForwardRewind: Handler? = null

    // =========================
    // FORMATTER (TIME)
    // =========================

    @JvmField
    var mFormatBuilder: StringBuilder? = null
    /**
     * Formatter that writes into mFormatBuilder. stringForTime empties the builder before each
     * call because the Formatter only appends to it.
     */
    @JvmField
    var mFormatter: Formatter? = null
    /**
     * Becomes true once checkTimeOfEpisode sees the remaining time drop below the autoplay
     * setting; from then on the countdown keeps running. initializePlayer resets it for each open.
     */
    private var timeLeftStarted: Boolean = false

    private var mMaxVolume: Int = 0
    /**
     * Brightness on a 0 to 255 scale, matching the range of the brightness seek bar; the window
     * value is derived from it by dividing by 255.
     */
    private var brightness: Float = 0.toFloat()
    private var tv_seek_left: WeakReference<TextView>? = null
    private var tv_seek_right: WeakReference<TextView>? = null
    private var tv_seek_count_left: WeakReference<TextView>? = null
    private var tv_seek_count_right: WeakReference<TextView>? = null
    private var tv_seconds_left: WeakReference<TextView>? = null
    private var tv_autoplay_next_episode_button: WeakReference<TextView>? = null
    private var rl_settings_box: WeakReference<RelativeLayout>? = null
    @JvmField
    var cancel_autoplay: WeakReference<TextView?>? = null
    private var rl_episodes_box: WeakReference<ConstraintLayout>? = null

    private var mActivity: WeakReference<Activity>? = null

    // =========================
    // CAPTIONS & AUDIO
    // =========================

    private val tracksMap = ConcurrentHashMap<String, ArrayList<ExoTrackModel>>()

    /**
     * Built once by showTrackSelectionDialog and reused on later calls until something sets it
     * back to null.
     */
    private var dialogCustomTrackSelection: CustomDialogTrackSelection? = null
    private var handlerSaveStream: Handler? = null
    /**
     * Delay in milliseconds after which, in Firebase storage mode, a movie or episode counts as
     * played long enough to be saved.
     */
    private var handlerSaveTimeDelayDuration: Long = 10000L // 10 sec

    // =========================
    // SAVE / HISTORY HANDLERS
    // =========================

    private var handlerSaveMovieTime: Handler? = null

    private var runnableSaveMovieTime: Runnable? = null
    private var handlerSaveSeriesTime: Handler? = null
    private var runnableSaveSeriesTime: Runnable? = null
    private var fileFormatType: String = "video"

    private var loginPreferencesSharedPref: SharedPreferences? = null
    /**
     * Countdown value shown on the next-episode panel. It starts at 5 for every open and drops by
     * one on each checkTimeOfEpisode run once the end of the episode is near.
     */
    private var timeLeftToAutoplay: Int = 5
    private var llNextEpisode: WeakReference<LinearLayout>? = null
    @JvmField
    var rl_next_episode: WeakReference<RelativeLayout>? = null
    @JvmField
    var episodeCompleteRunnable: Runnable? = null
    @JvmField
    var episodeCompleteHandler: Handler? = null

    private var handlerAspectRatio: Handler? = null
    /**
     * While true, neither the countdown nor the end of the stream starts the next episode.
     * hideAutoPlayScreen and the last-episode check set it; initializePlayer clears it.
     */
    var autoPlayCancelByUser: Boolean = false

    @JvmField
    var hideShowHeaderFooterHandler: Handler? = null
    @JvmField
    var hideShowHeaderFooterRunnable: Runnable? = null
    internal var seek_start_time: WeakReference<TextView>? = null
    internal var seek_stop_time: WeakReference<TextView>? = null
    /**
     * Signed offset in milliseconds gathered over a burst of seek taps. The delayed apply step
     * adds it to the player time and resets it to 0.
     */
    private var seekBarMilliseconds = 0
    private var llPlayerHeaderFooter: WeakReference<LinearLayout>? = null
    //progress
    private var sb_brightness: WeakReference<SeekBar>? = null
    private var tv_brightness: WeakReference<TextView>? = null
    private var tv_volume: WeakReference<TextView>? = null
    private var sb_volume: WeakReference<SeekBar>? = null
    private var ll_volume: WeakReference<LinearLayout>? = null
    private var ll_brightness: WeakReference<LinearLayout>? = null
    private var ll_screen_locked: WeakReference<LinearLayout>? = null

    /**
     * Interval in milliseconds between the periodic progress saves, used by both the movie and the
     * series save loops.
     */
    private var movieSaveTimeDelay: Long = 30000L

    /**
     * Only this class assigns the player; callers can read it but not replace it.
     */
    // Player
    @JvmName("playerValue") fun getPlayer(): MediaPlayer? = player
    var player: MediaPlayer? = null
        private set

    // =========================
    // STREAM INFO
    // =========================

    private var m3uStreamType: String = ""
    /**
     * Built on the first open with the options from createVlcOptions and released together with
     * the player. Changed settings therefore take effect only after release.
     */
    private var libVLC: LibVLC? = null
    /**
     * Starts as the value setActivity receives. setMovieWatched overwrites it with the player
     * length in seconds, and mUpdateTimeTask uses it while the player reports no length.
     */
    private var openedStreamDuration: Int = 0
    /**
     * When non-empty, every seek tap moves an extra 10 seconds in the tap's direction.
     */
    private var dfo_path: String? = null
    private var currentVideoTitle: String? = null
    /**
     * Episode index copied from VideoInfo by setVideoURL. checkTimeOfEpisode moves it to the next
     * episode, wrapping to 0 after the last, to load the preview image.
     */
    private var currentWindowIndex = 0
    private var hideBecPictureInPicEnabled: Boolean = false
    /**
     * True after release or resetParams, false once initializePlayer runs. The time update loop
     * stops at its next run while it is true.
     */
    private var isReleased: Boolean = false

    // =========================
    // MISC
    // =========================

    private var hardwareAcceleration: String = ""
    @JvmField
    var instantSeeking = false

    /**
     * Updates the seek bar and the time labels, then reschedules itself every second
     */

    val mUpdateTimeTask: Runnable = object : Runnable {
        override fun run() {
            // Exceptions are caught below and the task is still reposted after the catch. Only the
            // early returns end the loop, because returning skips that repost.
            try {
                // Once it has returned, the loop stays stopped until restartSeekTimeUpdateHandler
                // posts the task again on the next Playing event.
                if (isReleased) return
                if (!(getPlayer() != null && isInPlaybackState())) return

                // The length reported by the player is preferred; openedStreamDuration is used
                // while the player still reports none.
                var duration: Long = if (getPlayer()?.length != null && (getPlayer()?.length ?: 0L) > 0) {
                    getPlayer()?.length ?: 0
                } else {
                    openedStreamDuration.toLong()
                }

                val currentPosition = getPlayer()?.time ?: 0L

                SmartersLog.e(TAG, "total dur:$duration current time:$currentPosition")

                // Everything that needs the duration is skipped while it is unknown. The progress
                // maps the position onto the seek bar's 0..1000 range from setActivity. Example:
                // 30000 ms of a 120000 ms stream gives 1000 * 30000 / 120000 = 250.
                if (duration > 0) {
                    // update time bar progress
                    val progress =
                        1000L * currentPosition.toInt() / duration
                    if (vlcSeekbar != null && vlcSeekbar?.get() != null) {
                        vlcSeekbar?.get()?.progress = progress.toInt()
                    }
                    // This only flips the icons to the playing state; the paused state is drawn by
                    // updatePausePlay.
                    if (getPlayer()?.isPlaying == true) {
                        if (ivPlay != null && ivPlay?.get() != null) {
                            ivPlay?.get()?.visibility = View.GONE
                        }
                        if (ivPause != null && ivPause?.get() != null) {
                            ivPause?.get()?.visibility = View.VISIBLE
                        }
                    }
                    if (seek_stop_time != null && seek_stop_time?.get() != null) {
                        seek_stop_time?.get()?.text = stringForTime((1 * duration).toInt())
                    }
                }
                // At position 0 the elapsed label is left as it is, so after a reset it keeps
                // showing 00:00 until playback moves.
                if (currentPosition > 0) {
                    if (seek_start_time != null && seek_start_time?.get() != null) {
                        seek_start_time?.get()?.text = stringForTime(currentPosition.toInt())
                    }

                }

            } catch (_: Exception) {
            }

            // repeat update every 1 seconds
            progressUpdateHandler?.postDelayed(this, 1000)
        }
    }

    /**
     * Set by setVideoURL. initializePlayer opens nothing while it is null.
     */
    var currentlySelectedStreamURL: Uri? = null

    private var customDialogStreamErrorSwitchPlayer: CustomDialogStreamErrorSwitchPlayer? = null
    private var lastKnowTracks: Tracks? = null

    // =========================
    // VLC CORE
    // =========================

    internal var audioManager: AudioManager? = null
    @JvmField
    var fontSize: String? = null

    private var urlRedirectHelperJob: Job? = null
    private var lifeCycleScope: CoroutineScope? = null
    private var subtitleContainer: WeakReference<CardView>? = null
    private var customSubtitleTextView: WeakReference<TextView>? = null
    @JvmField
    var iv_next_episode: WeakReference<ImageView?>? = null
    private var fl_seek_left: WeakReference<FrameLayout>? = null
    private var fl_seek_right: WeakReference<FrameLayout>? = null
    private var ll_auto_play_next_episode: WeakReference<LinearLayout>? = null

    private var viewDialogShadow: View? = null
    /**
     * This flag is only ever set to true, so the default subtitle is chosen on the first Playing
     * event this view sees.
     */
    private var hasAppliedDefaultSubtitle: Boolean = false
    @JvmField
    var seriesRecentClass: SeriesRecentClass? = SeriesRecentClass()

    /**
     * Moves the window brightness with the seek bar and picks one of seven icons from the
     * percentage of 255. Example: progress 128 gives 128 / 255 * 100 = 50, which is not under 50
     * but is under 60, so the fifth icon is shown.
     */
    private val brightnessListener: SeekBar.OnSeekBarChangeListener =
        object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {


                brightness = i.toFloat()

                val value = 255
                val progress = (brightness / value * 100).toInt()

                if (progress < 20) {
                    if (tv_brightness != null && tv_brightness?.get() != null) {
                        tv_brightness?.get()?.background =
                            resources.getDrawable(R.drawable.hp_bright_1, null)
                    }
                } else if (progress < 30) {
                    if (tv_brightness != null && tv_brightness?.get() != null) {
                        tv_brightness?.get()?.background =
                            resources.getDrawable(R.drawable.hp_bright_2, null)
                    }
                } else if (progress < 40) {
                    if (tv_brightness != null && tv_brightness?.get() != null) {
                        tv_brightness?.get()?.background =
                            resources.getDrawable(R.drawable.hp_bright_3, null)
                    }
                } else if (progress < 50) {
                    if (tv_brightness != null && tv_brightness?.get() != null) {
                        tv_brightness?.get()?.background =
                            resources.getDrawable(R.drawable.hp_bright_4, null)
                    }
                } else if (progress < 60) {
                    if (tv_brightness != null && tv_brightness?.get() != null) {
                        tv_brightness?.get()?.background =
                            resources.getDrawable(R.drawable.hp_bright_5, null)
                    }
                } else if (progress < 70) {
                    if (tv_brightness != null && tv_brightness?.get() != null) {
                        tv_brightness?.get()?.background =
                            resources.getDrawable(R.drawable.hp_bright_6, null)
                    }
                } else {
                    if (tv_brightness != null && tv_brightness?.get() != null) {
                        tv_brightness?.get()?.background =
                            resources.getDrawable(R.drawable.hp_bright_7, null)
                    }
                }

                // The window takes brightness in 0..1, so the 0..255 value is divided by 255. The
                // attributes are read, changed and assigned back so that the window applies them,
                // and the value is also stored through Common.setBrightness.
                val lp = if ((mActivity != null) && (mActivity?.get() != null)) mActivity?.get()?.window?.attributes else null
                if (lp != null) {
                    lp.screenBrightness = brightness / 255.0f
                }
                Common.setBrightness(context, brightness.toInt())
                if ((mActivity != null) && (mActivity?.get() != null)) {
                    mActivity?.get()?.window?.attributes = lp
                }
            }

            // Touching the bar cancels any pending auto-hide, and letting go schedules a new one
            // three seconds later, so the controls stay visible while the user drags.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                stopHeaderFooterRunnable()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                stopHeaderFooterRunnable()
                autoHideAfterFewSecondsMobile(3000)
            }
        }
    /**
     * Sets the music stream volume to the bar value, then picks the icon from the resulting
     * percentage of the maximum. Example: volume 7 of 15 gives 46 percent and the second icon; 0
     * percent shows the mute icon.
     */
    private val volumeListener: SeekBar.OnSeekBarChangeListener =
        object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                try {
                    if (audioManager != null) {
                        audioManager?.setStreamVolume(
                            AudioManager.STREAM_MUSIC,
                            progress, 0
                        )
                        var currentVolume =
                            audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)

                        mMaxVolume = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 0
                        var volPer = (currentVolume!!.toFloat() / mMaxVolume * 100).toInt()

                        // Under 40 percent shows the first icon, under 80 the second, and 80 or
                        // more the third.
                        if (volPer != 0 && volPer >= 0) {
                            if (volPer < 40) {
                                if (tv_volume != null && tv_volume?.get() != null) {
                                    tv_volume?.get()?.background =
                                        resources.getDrawable(R.drawable.hp_volume_1, null)
                                }
                            } else if (volPer < 80) {
                                if (tv_volume != null && tv_volume?.get() != null) {
                                    tv_volume?.get()?.background =
                                        resources.getDrawable(R.drawable.hp_volume_2, null)
                                }
                            } else if (volPer < 100) {
                                if (tv_volume != null && tv_volume?.get() != null) {
                                    tv_volume?.get()?.background =
                                        resources.getDrawable(R.drawable.hp_volume_3, null)
                                }
                            } else {
                                if (tv_volume != null && tv_volume?.get() != null) {
                                    tv_volume?.get()?.background =
                                        resources.getDrawable(R.drawable.hp_volume_3, null)
                                }
                            }
                        } else {
                            if (tv_volume != null && tv_volume?.get() != null) {
                                tv_volume?.get()?.background =
                                    resources.getDrawable(R.drawable.hp_volume_mute, null)
                            }
                        }
                    }
                } catch (_: Exception) {
                }
            }

            // As with brightness, the controls stay up while dragging and hide three seconds after
            // release.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                stopHeaderFooterRunnable()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                stopHeaderFooterRunnable()
                autoHideAfterFewSecondsMobile(3000)
            }
        }
    /**
     * Seek bar callbacks are handled by a separate listener that is handed this view; setActivity
     * attaches it to the seek bar.
     */
    private val seekListener: SeekBar.OnSeekBarChangeListener = SmartersPlayerVLCCoreSeekListener(context, this)


    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    /**
     * Registers a single event listener on the current player that turns VLC events into UI
     * changes and bookkeeping. It runs once for each new player built in initializePlayer, so a
     * released and rebuilt player gets a fresh listener.
     */
    private fun addPlayerPlaybackListener() {
        player?.setEventListener { event: MediaPlayer.Event ->
            mCurrentState = event.type

            when (event.type) {
                MediaPlayer.Event.Opening -> {
                    SmartersLog.e(TAG, "vlc event -> MediaPlayer.Event.Opening")
                    isPlaying = false
                }
                MediaPlayer.Event.Playing -> {
                    isPlaying = true
                    SmartersLog.e(TAG, "vlc event -> MediaPlayer.Event.Playing")
                    if (AppConst.MODE_DEBUG)
                        Common.showToast(context, "Playing with VLC")
                    tempView?.get()?.visibility = View.GONE
                    // This block runs once per opened stream. playerPrepared is set to true just
                    // below and only release or resetParams clear it, so Playing events after a
                    // pause skip it.
                    if (!playerPrepared) {
                        // The first Playing event resumes the stream at the stored position.
                        if (newPosition > 0) setPlayerTime(newPosition)
                        setAspectRatio(mCurrentAspectRatio)
                        fetchTracksInfo()
                        // Stopping before starting leaves only one save loop, or one pending
                        // Firebase post, per stream, even if posts from an earlier stream are
                        // still queued.
                        stopMovieSeriesSaveStreamHandlers()
                        startMovieSeriesSaveStreamHandlers()


                        // Only series with autoplay switched on get the next-episode countdown.
                        // The check below compares the VideoInfo index with the last index of the
                        // episode list.
                        if (context != null && type == "series" && getContext() != null) {
                            if (Common.getisAutoPlayVideos(getContext()!!)) {
                                // The last episode has nothing to auto-play next
                                if (VideoInfo.myObj.getCurrentWindowIndex() == Common.getEpisodeList()!!.size - 1) {
                                    autoPlayCancelByUser = true
                                    rl_next_episode?.get()?.visibility = View.GONE
                                } else {
                                    startEpisodeCompleteRunnable()
                                }
                            }
                        }
                    }
                    // Set after the one-time block, so that block does not run again on later
                    // Playing events such as resuming from pause.
                    setIsPlayerPrepared(true)
                    if (!hasAppliedDefaultSubtitle) {
                        applyDefaultSubtitleIfNeeded()
                        hasAppliedDefaultSubtitle = true
                    }

                    // Any stream type except "live" makes the seek bar focusable.
                    if (m3uStreamType != "live") {
                        vlcSeekbar?.get()?.isFocusable = true
                    }
                    AppConst.streamPlaying = true
                    // A stream that reaches Playing resets the retry budget, so only failures in a
                    // row count toward maxRetry.
                    retryCount = 0
                    appVideoStatus?.get()?.visibility = View.GONE
                    mVideoView?.get()?.visibility = View.VISIBLE
                    ivPlay?.get()?.visibility = View.GONE
                    ivPause?.get()?.visibility = View.VISIBLE
                    showHideLoader(false)
                    // The rest applies only when the hosting context is the VOD player activity.
                    if (context != null && context is SmartersPlayerVOD) {
                        // The pause button takes focus unless the episodes box is open, so focus
                        // does not leave that list.
                        if (!(context as SmartersPlayerVOD).seriesEpisodesBoxVisibility) {
                            ivPause?.get()?.requestFocus()
                        }

                        // Movies outside M3U mode record the stream kind on the activity. They
                        // also ask for the continue-watching movies list to refresh, unless the
                        // player was opened from home.
                        if (type == "movies" && Common.getCurrentAPPType(context!!) != AppConst.TYPE_M3U) {
                            (context as SmartersPlayerVOD?)?.let { vodPlayer ->
                                vodPlayer.currentStreamMovieOrSeries = type ?: ""
                                AppConst.shouldNotifyContinueWatchingMoviesAdapter = !(vodPlayer.calledFrom == "home")
                            }

                        } else if (type == "series") {
                            // Series outside M3U mode store the current episode id and season in
                            // VideoInfo from the episode list. Each lookup has its own try, so a
                            // failed one leaves the other value in place.
                            if (Common.getCurrentAPPType(context!!) != AppConst.TYPE_M3U) {
                                AppConst.shouldNotifyContinueWatchingSeriesAdapter = true
                                (context as SmartersPlayerVOD?)?.let { vodPlayer -> vodPlayer.currentStreamMovieOrSeries = type ?: "" }
                                try {
                                    VideoInfo.myObj.setEpisodeId(Common.getEpisodeList()?.get(currentWindowIndex)?.id)
                                } catch (e: Exception) {
                                }
                                try {
                                    VideoInfo.myObj.setSeasonNum(Common.getEpisodeList()?.get(currentWindowIndex)?.seasonNumber.toString())

                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                    // Every Playing event restarts the time update loop after clearing earlier
                    // posts, so only one copy of the task is queued.
                    restartSeekTimeUpdateHandler()
                }
                MediaPlayer.Event.Paused -> {
                    isPlaying = false
                    SmartersLog.e(TAG, "vlc event -> MediaPlayer.Event.Paused")
                }
                MediaPlayer.Event.Stopped -> {
                    SmartersLog.e(TAG, "vlc event -> MediaPlayer.Event.Stopped")
                }
                MediaPlayer.Event.EncounteredError -> {
                    SmartersLog.e(TAG, "vlc event -> MediaPlayer.Event.EncounteredError")
                    SmartersLog.e("VLC Player error: "," $event")
                    // Every error goes through retrying, which either schedules another attempt
                    // or, once the budget is spent, shows the error status.
                    retrying()
                }
                MediaPlayer.Event.ESAdded -> {
                    SmartersLog.e(TAG, "vlc event -> MediaPlayer.Event.ESAdded")
                }
                MediaPlayer.Event.ESDeleted -> {
                    SmartersLog.e(TAG, "vlc event -> MediaPlayer.Event.ESDeleted")
                }
                MediaPlayer.Event.ESSelected -> {
                    SmartersLog.e(TAG, "vlc event -> MediaPlayer.Event.ESSelected")
                }
                MediaPlayer.Event.Buffering -> {
                    // isPlaying is cleared on Opening and Paused and set on Playing, so the loader
                    // appears only while a stream is opening or paused. Buffering while it plays does
                    // not show it. A buffering value is a percentage, so 100 means the buffer is
                    // full and the loader is not shown.
                    if (!isPlaying) {
                        if (event.buffering < 100f) {
                            SmartersLog.e(TAG, "vlc event -> MediaPlayer.Event.Buffering")
                            if (!checkLoaderisVisible()) {
                                if (llPausePlay?.get()?.visibility == View.VISIBLE)
                                    llPausePlay?.get()?.visibility = View.GONE
                                showHideLoader(true)
                            }
                        }

                    }
                }
                MediaPlayer.Event.EndReached -> {
                    SmartersLog.e(TAG, "vlc event -> MediaPlayer.Event.EndReached")
                    // The end of the stream is handed to onStreamCompletion, which chooses between
                    // autoplay, closing the screen and showing the controls.
                    onStreamCompletion()
                }
                MediaPlayer.Event.Vout -> {
                    SmartersLog.e(TAG, "vlc event -> MediaPlayer.Event.Vout")
                    SmartersLog.e(TAG, "vlc event -> Vout count: ${event.voutCount}")
                }
                MediaPlayer.Event.LengthChanged -> {
                    SmartersLog.e(TAG, "vlc event -> MediaPlayer.Event.LengthChanged")
                    SmartersLog.e(TAG, "vlc event -> time changed: ${event.timeChanged}")
                    SmartersLog.e(TAG, "vlc event -> position changed: ${event.positionChanged}")
                    SmartersLog.e(TAG, "vlc event -> length changed: ${event.lengthChanged}")
                }
            }
        }
    }

    /**
     * When subtitles are on in preferences, selects the first subtitle entry built by
     * fetchTracksInfo. The disable entry is always appended last, so this picks the first named
     * track; a stream without subtitle tracks is left unchanged.
     */
    private fun applyDefaultSubtitleIfNeeded() {
        if (!isSubtitleEnabled()) return
        tracksMap["Subtitle"]?.firstOrNull()?.let {
            selectTrack(it)
        }
    }

    /**
     * Binds the player output to the stored video layout. Without a stored layout, nothing is
     * attached.
     */
    private fun attachView() {
        mVideoView?.get()?.let { videoLayout ->
            player?.attachViews(videoLayout, null, true, false)
        }
    }

/**
 * Checks time remaining to autoplay next episode. Displays the next episode preview when close to end.
 */
private fun checkTimeOfEpisode(sec: Int) {
    // Runs once a second while a series episode plays and drives the autoplay countdown; sec is
    // the autoplay setting in seconds. Once fewer than sec seconds remain, each run lowers
    // timeLeftToAutoplay by one. While the value is between 1 and sec, it is shown and the check
    // is reposted; when it reaches 0, the next episode starts unless autoplay was cancelled.
    // Example: sec 10, a 1200 s episode at 1191 s leaves 9 s, so 5 becomes 4 and shows 4, then 3,
    // 2 and 1, and the run after 1 starts the next episode.
    try {
        if (episodeCompleteHandler == null) return

        val duration = (player?.length?.toInt() ?: 0) / 1000
        val currentTime = (player?.time?.toInt() ?: 0) / 1000
        // Returning here also skips the repost. If the player reports no length or no position,
        // the countdown loop stops until startEpisodeCompleteRunnable posts it again.
        if (duration == 0 || currentTime == 0) return
        val timeRemaining = duration - currentTime

        if (timeRemaining < sec) {
            timeLeftStarted = true
            timeLeftToAutoplay--
        }

        if (timeLeftToAutoplay < sec && timeLeftToAutoplay != 0 && timeLeftStarted) {
            tv_seconds_left?.get()?.text = timeLeftToAutoplay.toString()

            // When neither autoplay button has focus, the controls hide at once and the autoplay
            // button takes focus, so a single confirm plays the next episode.
            if (tv_autoplay_next_episode_button != null && cancel_autoplay != null) {
                if (!tv_autoplay_next_episode_button?.get()?.isFocused!! &&
                    !cancel_autoplay?.get()?.isFocused!!
                ) {
                    stopHeaderFooterRunnable()
                    autoHideAfterFewSecondsMobile(0)
                    tv_autoplay_next_episode_button?.get()?.requestFocus()
                }
            }

            hideBecPictureInPicEnabled = false
            // The panel is filled only when it goes from hidden to visible, so the preview image
            // and click listeners are set once per countdown.
            if (rl_next_episode?.get() != null) {
                if (rl_next_episode?.get()?.visibility == View.GONE &&
                    !hideBecPictureInPicEnabled
                ) {
                    rl_next_episode?.get()?.visibility = View.VISIBLE

                    if (iv_next_episode != null && !Common.episodeList.isNullOrEmpty()) {
                        // Moves to the next episode for the preview, wrapping after the last one.
                        // Example: with 8 episodes, index 7 becomes 0 and index 3 becomes 4.
                        currentWindowIndex =
                            if (currentWindowIndex == Common.episodeList!!.size - 1) 0
                            else currentWindowIndex + 1

                        if (Common.episodeList!!.size > 1 &&
                            currentWindowIndex <= Common.episodeList!!.size - 1
                        ) {
                            try {
                                val url = Common.episodeList?.get(currentWindowIndex)
                                    ?.movieImage!!
                                context?.let {
                                    iv_next_episode?.get()?.let { img ->
                                        Glide.with(it).load(url).into(img)
                                    }
                                }
                            } catch (_: Exception) {
                            }
                        }

                        cancel_autoplay?.get()?.setOnClickListener { hideAutoPlayScreen() }
                        tv_autoplay_next_episode_button?.get()?.setOnClickListener {
                            playNextEpisode()
                        }
                        ll_auto_play_next_episode?.get()?.setOnClickListener {
                            playNextEpisode()
                        }
                    }
                }
            }

            stopEpisodeCompleteRunnable()
            episodeCompleteHandler?.postDelayed(episodeCompleteRunnable!!, 1000)
        } else if (timeLeftToAutoplay == 0 || timeLeftToAutoplay == 1) {
            stopEpisodeCompleteRunnable()
            if (!autoPlayCancelByUser) playNextEpisode()
        } else {
            // Still far from the end, so polling continues every second.
            stopEpisodeCompleteRunnable()
            episodeCompleteHandler?.postDelayed(episodeCompleteRunnable!!, 1000)
        }
    } catch (_: Exception) {}
}

/**
 * Creates VLC options with hardware acceleration, subtitle support, and network caching.
 */
private suspend fun createVlcOptions(): ArrayList<String> = withContext(Dispatchers.IO) {
    // Builds the LibVLC command-line options on the IO dispatcher. The base set gives 1200 ms of
    // network caching, HTTP reconnect, dropping and skipping of late frames, UTF-8 subtitle
    // decoding, and verbose logs without statistics. The hardware setting then adds decoder
    // choices, subtitles are switched off when the preference is off, and freetype options set the
    // subtitle size with zeroed outline and shadow.
    val options = arrayListOf(
        "--network-caching=1200",
        "--http-reconnect",
        "--drop-late-frames",
        "--skip-frames",
        "--subsdec-encoding=UTF-8",
    "--no-stats",
        "--verbose=2"
    )

    // Hardware acceleration
    when (hardwareAcceleration) {
        "decoding_acceleration" -> {
            // Decoding acceleration puts the NDK MediaCodec decoder first and turns off OMX IL and
            // overlay output. "automatic" lets both MediaCodec bindings try before the remaining
            // decoders.
            options.add("--codec=mediacodec_ndk,all")
            options.add("--no-omxil")
            options.add("--no-overlay")
        }
        "automatic" -> options.add("--codec=mediacodec_ndk,mediacodec_jni,all")
        else -> { /* No hardware acceleration */ }
    }

    // Disable subtitles if user hasn't enabled them
    if (!isSubtitleEnabled()) {
        options.add("--no-spu")
    }

    // Subtitle text styling
    val subtitleOptions = ArrayList<String>()
    subtitleOptions.add("--freetype-rel-fontsize=24")
    subtitleOptions.add("--subsdec-encoding=UTF-8")
    subtitleOptions.add("--freetype-outline-color=0")
    subtitleOptions.add("--freetype-outline-thickness=0")
    subtitleOptions.add("--freetype-shadow-color=0")
    options.addAll(subtitleOptions)

    options
}

/**
 * Dismisses the playback error dialog if it's currently showing.
 * Safely dismisses and clears the dialog reference.
 */
private fun dismissPlaybackErrorDialog() {
    if (customDialogStreamErrorSwitchPlayer?.isShowing == true) {
        customDialogStreamErrorSwitchPlayer?.dismiss()
    }
    // Dropping the reference lets showPlaybackErrorDialogToSwitchPlayer build a fresh dialog the
    // next time the threshold is hit.
    if (customDialogStreamErrorSwitchPlayer != null) {
        customDialogStreamErrorSwitchPlayer = null
    }
}

/**
 * Gets stream status from recent watch history database.
 * Returns null if database handler is not available.
 */
private fun getStreamStatus(
    opened_stream_id: String,
    userIdReferred: Int
): ArrayList<ContinueWatchingMoviesSeriesClass>? {
    return Common.liveStreamDBHandler?.getStreamStatusInRecentWatch(
        opened_stream_id,
        userIdReferred
    )
}

/**
 * Initializes the VLC player for the currently selected stream URL.
 * Sets up LibVLC and the MediaPlayer if needed, configures hardware acceleration
 * based on user settings, and starts playback.
 */
private fun initializePlayer() {
    // Per-open state is reset first: the loading overlay shows, retries are allowed again, and the
    // autoplay countdown and cancel flag start over.
    tempView?.get()?.visibility = View.VISIBLE
    isReleased = false
    stopRetry=false
    timeLeftToAutoplay = 5
    timeLeftStarted = false
    autoPlayCancelByUser = false
    try {
        // An earlier open still waiting in its coroutine is cancelled, so two opens cannot race to
        // set media on the same player.
        urlRedirectHelperJob?.cancel()
    } catch (_: Exception) {
    }

    // Without a URL nothing is opened, but the flags above are already reset.
    val url = currentlySelectedStreamURL ?: return
    // Runs on the main dispatcher of the scope from setActivity. Once resetParams has cleared that
    // scope, launch is skipped and nothing plays.
    urlRedirectHelperJob =
        lifeCycleScope?.launch(Dispatchers.Main) {
            // LibVLC and the player survive between opens and are rebuilt only after release has
            // set them to null. That is why attaching the view, adding the listener and styling
            // subtitles happen once per new player.
            if (libVLC == null) {
                libVLC = LibVLC(context, createVlcOptions())
            }

            if (player == null) {
                player = MediaPlayer(libVLC)
                attachView()
                addPlayerPlaybackListener()
                updateSubtitleViewProperties()
            }

            var urlLib = ""
            showHideLoader(true)
            // A short pause with the loader showing before the media is built.
            delay(250)

            withContext(Dispatchers.IO) {
                urlLib = url.toString()
            }

            val location = currentlySelectedStreamURL

            // Per-media decoder options follow the same setting. Decoding acceleration uses
            // hardware decoding with direct rendering off and RV32 chroma; automatic uses plain
            // hardware decoding; anything else decodes in software on two threads with the loop
            // filter skipped.
            if (location != null) {
                SmartersLog.e("Url being used in VLC Player: ", location.toString())
                @Suppress("UsePropertyAccessSyntax")
                val media = Media(libVLC, location)
                if (hardwareAcceleration == "decoding_acceleration") {
                    media.setHWDecoderEnabled(true, false)
                    media.addOption(":no-mediacodec-dr")
                    media.addOption(":no-omxil-dr")
                    media.addOption(":chroma=RV32")
                } else if (hardwareAcceleration == "automatic") {
                    media.setHWDecoderEnabled(true, false)
                } else {
                    media.setHWDecoderEnabled(false, false)
                    media.addOption(":avcodec-threads=2")
                    media.addOption(":avcodec-skiploopfilter=3")
                }
                // Cookies are forwarded between HTTP requests, dropped connections reconnect, and
                // frame skipping is allowed.
                media.addOption(":http-forward-cookies")
                media.addOption(":http-reconnect")
                media.addOption(":enable-frame-skip")
                // With subtitles off, the subtitle track is set to -1, the value this code uses
                // for no track.
                if(!isSubtitleEnabled()){
                    player?.setSpuTrack(-1)
                }
                player?.setMedia(media)
                media.release()
                player?.play()
                // Seeks to the stored resume position straight away. The first Playing event
                // repeats the seek when the value is positive.
                setPlayerTime(getCurrentPositionSeekbar())
            }
        }
}

    /**
     * Decides what follows the end of a stream from the kind Common.getType reports; the type
     * field is checked only to skip dfo and devicedata. Catch-up and recordings show the controls
     * for five seconds. Movies record the finished id, mark the stream watched and close the VOD
     * activity. Series either autoplay the next episode or show the controls, and mark the stream
     * watched on the last episode.
     */
    private fun onStreamCompletion() {
        stopEpisodeCompleteRunnable()
        val currentPlayingIndex: Int = VideoInfo.myObj.getCurrentWindowIndex()
        if (type == "dfo" || type == "devicedata") {
            return
        }
        when (Common.getType(context)) {
            "catch_up" -> {
                stopHeaderFooterRunnable()
                showHeaderFooter()
                autoHideAfterFewSecondsMobile(5000)
            }
            "movies" -> {
                VideoInfo.myObj.setRecentlyFinishedStreamID(VideoInfo.myObj.getStreamid())
                if (context is SmartersPlayerVOD) {
                    AppConst.backPressedFromPlayerScreen = true
                    (context as SmartersPlayerVOD).setStreamWatchedCompletely(true)
                    (context as SmartersPlayerVOD).release(true)
                    (context as SmartersPlayerVOD).finish()
                }
                return
            }
            "series" -> {
                // With autoplay on, the finished episode id is recorded first. If the user did not
                // cancel, the next episode starts; otherwise the controls appear, and on the last
                // episode the stream is marked watched and the player released.
                if (mActivity != null) {
                    if (Common.getisAutoPlayVideos(context)) {
                        VideoInfo.myObj.setRecentlyFinishedStreamID(VideoInfo.myObj.getEpisodeId() ?: "")
                        if (!autoPlayCancelByUser) {
                            playNextEpisode()
                            return
                        } else {
                            stopHeaderFooterRunnable()
                            showHeaderFooter()
                            autoHideAfterFewSecondsMobile(5000)
                            if (!Common.getEpisodeList().isNullOrEmpty() &&
                                currentPlayingIndex == Common.getEpisodeList()?.size!! - 1
                            ) {
                                (context as SmartersPlayerVOD).setStreamWatchedCompletely(true)
                                (context as SmartersPlayerVOD).release(true)
                            }
                        }
                        return
                    }
                }
                // With autoplay off, or no activity set, only the last episode of the list is
                // marked watched and released; earlier episodes leave the screen as it is.
                if (!Common.getEpisodeList().isNullOrEmpty() &&
                    currentPlayingIndex == Common.getEpisodeList()?.size!! - 1
                ) {
                    (context as SmartersPlayerVOD).setStreamWatchedCompletely(true)
                    (context as SmartersPlayerVOD).release(true)
                }
            }
            "recording" -> {
                stopHeaderFooterRunnable()
                showHeaderFooter()
                autoHideAfterFewSecondsMobile(5000)
            }
        }
    }

    /**
     * Hides the autoplay panel, which also sets the cancel flag, and then fires the click handler
     * of the next-episode view, leaving the episode switch to that handler. initializePlayer
     * clears the cancel flag again when the next stream opens.
     */
    private fun playNextEpisode(
    ) {
        try {
            hideAutoPlayScreen()
            llNextEpisode?.get()?.performClick()
        } catch (_: Exception) {
        }
    }

    /**
     * Clears every queued message on the update handler before posting the task, so repeated
     * Playing events never stack several loops.
     */
    private fun restartSeekTimeUpdateHandler() {
        try {
            progressUpdateHandler?.removeCallbacksAndMessages(null)
        } catch (_: Exception) {
        }
        try {
            progressUpdateHandler?.post(mUpdateTimeTask)
        } catch (_: Exception) {
        }
    }

    // Retry step: counts the attempt, offers a player switch at the threshold and restarts playback.
    private fun retryPlayback(core: SmartersPlayerVLCCore, time: Long) {
        if (!core.stopRetry) {
            // Counting first means the toast shows this attempt's number; for example, the third
            // failure shows (3/5). The switch-player dialog opens only when the count equals the
            // threshold from Common, so it appears once per run of failures.
            core.retryCount++
            if (core.retryCount == Common.getSwitchPlayerThresholdCount(
                    core.mActivity?.get() ?: core.getContext()
                )
            ) {
                core.showPlaybackErrorDialogToSwitchPlayer()
            }
            Common.showToast(
                core.context,
                core.context.resources.getString(R.string.play_back_error) + " (" + core.retryCount + "/" + core.maxRetry + ")"
            )
            // release clears newPosition through resetStartStopStreamDurationText. The saved time
            // is therefore stored on the video view only after it; storing it before would lose
            // the resume point.
            core.release()
            if (time != 0L && core.mVideoView != null) {
                core.mVideoView!!.get()?.setCurrentPositionSeekbar(time)
            }
            // initializePlayer is called directly rather than play, so the hardware setting read
            // by the last play stays in use for the retry.
            core.initializePlayer()
        }
    }

    /**
     * Always writes the current time in milliseconds to preferences. Then, when the stream id is
     * not "-1" and the time is neither 0 nor -1, it updates the recent-watch row on the Default
     * dispatcher, but only if a row already exists for the opened stream and user.
     */
    private fun saveCurrentlyPlayingMovieTime() {
        var seekTime: Long = if (player != null)
            player!!.getTime()
        else
            0
        loginPreferencesSharedPref?.edit()?.putString(
            AppConst.LOGIN_PREF_CURRENT_SEEK_TIME,
            seekTime.toString()
        )?.apply()
        if (VideoInfo.myObj.getStreamid() != "-1" && seekTime != -1.toLong() && seekTime != 0.toLong()) {
            lifeCycleScope?.launch(Dispatchers.Default) {
                val list = getStreamStatus(getOpenedStreamId(), Common.getUserID(context))
                if (list != null && list.size > 0) {
                    try {
                        updateMovieIntoRecentWatch(
                            getOpenedStreamId(),
                            seekTime,
                            openedStreamDuration
                        )
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Rewind tap. Taps within one second add up: each subtracts 10 seconds, or 60 for catch_up,
     * plus another 10 when dfo_path is set, and each cancels and reposts the apply step. Taps are
     * ignored while the screen is locked, while the autoplay panel shows, or while a forward burst
     * is on screen.
     */
    private fun seek_left() {
        stopHeaderFooterRunnable()
        if (SmartersPlayerVOD.lockEnabled || checkIfAutoPlayIsVisible()) {
            return
        }

        if (fl_seek_right?.get()?.visibility == GONE) {
            handlerSeekbarForwardRewind?.removeCallbacksAndMessages(null)
            if (dfo_path != null && dfo_path != "") {
                seekBarMilliseconds -= 10000
            }
            seekBarMilliseconds -= if (type == "catch_up") {
                60000
            } else {
                10000
            }
            // The count label shows the running total. Example: three taps on a movie give -30000,
            // shown as -30s; a positive total would get a plus sign.
            if (seekBarMilliseconds > 0) {
                tv_seek_count_left?.get()?.text = "+" + seekBarMilliseconds / 1000 + "s"
            } else {
                tv_seek_count_left?.get()?.text = "" + seekBarMilliseconds / 1000 + "s"
            }
            tv_seek_left?.get()?.text = ""
            tv_seek_left?.get()?.startAnimation(trans_zoom_in)
            tv_seek_left?.get()?.visibility = View.VISIBLE
            if (fl_seek_left?.get()?.visibility == GONE) {
                fl_seek_left?.get()?.startAnimation(trans_bottom_in)
                fl_seek_left?.get()?.visibility = View.VISIBLE
            } else {
                fl_seek_left?.get()?.startAnimation(trans_zoom_in)
            }
            handlerSeekbarForwardRewind?.postDelayed(
                {
                    // The apply step adds the total to the time at that moment and clamps at zero.
                    // Example: at 20000 ms a -30000 burst seeks to 0; at 45000 ms it seeks to
                    // 15000.
                    if ((if (player != null) player!!.getTime()
                            .toInt() else 0) + seekBarMilliseconds > 0
                    ) {
                        setPlayerTime(
                            ((if (player != null) player!!.getTime()
                                .toInt() else 0) + seekBarMilliseconds).toLong()
                        )
                    } else {
                        setPlayerTime(0)
                    }
                    // After the seek, the total resets and the rewind label returns to its resting
                    // text. The label stays on screen only while the header and footer are
                    // visible.
                    seekBarMilliseconds = 0
                    fl_seek_left?.get()?.startAnimation(fade_out)
                    fl_seek_left?.get()?.visibility = GONE
                    if (type == "catch_up") {
                        tv_seek_left?.get()?.text = "-60s"
                    } else {
                        tv_seek_left?.get()?.text = "-10s"
                    }
                    if (llPlayerHeaderFooter?.get()?.visibility == GONE) {
                        tv_seek_left?.get()?.startAnimation(fade_out)
                        tv_seek_left?.get()?.visibility = GONE
                    }
                    autoHideAfterFewSecondsMobile(1000)
                }, 1000
            )
        }
    }

    // Delayed step of a forward seek: applies the accumulated offset and hides the seek overlay.
    private fun seekRight(core: SmartersPlayerVLCCore) {
        // Adds the burst total to the time read at that moment, with no clamping, then resets the
        // total and puts the forward label back to +60s or +10s.
        core.setPlayerTime(((if (core.player != null) core.player!!.getTime()
            .toInt() else 0) + core.seekBarMilliseconds).toLong())
        core.seekBarMilliseconds = 0
        core.fl_seek_right?.get()?.startAnimation(core.fade_out)
        core.fl_seek_right?.get()?.visibility = GONE
        if (core.type == "catch_up") {
            core.tv_seek_right?.get()?.text = "+60s"
        } else {
            core.tv_seek_right?.get()?.text = "+10s"
        }
        if (core.llPlayerHeaderFooter?.get()?.visibility == GONE) {
            core.tv_seek_right?.get()?.startAnimation(core.fade_out)
            core.tv_seek_right?.get()?.visibility = GONE
        }
        core.autoHideAfterFewSecondsMobile(1000)
    }

    // Periodic task: marks the movie watched and schedules the next run.
    private fun saveMovieTimePeriodically(core: SmartersPlayerVLCCore) {
        // Reposting from inside the task keeps the save running every movieSaveTimeDelay
        // milliseconds until the handler's queue is cleared.
        core.setMovieWatched()
        if (core.handlerSaveMovieTime != null) {
            core.handlerSaveMovieTime!!.postDelayed(
                core.runnableSaveMovieTime!!,
                core.movieSaveTimeDelay
            )
        }
    }

    /**
     * Marks the controls as showing and syncs the play and pause icons with the player state.
     * showHeaderFooter calls it before fading the controls in.
     */
    fun UpdateProgressTime() {
        if (!isShowing) {
            isShowing = true
        }
        updatePausePlay()
    }

    private fun updatePausePlay() {
        if (player != null && player!!.isPlaying) {
            ivPlay?.get()?.visibility = View.GONE
            ivPause?.get()?.visibility = View.VISIBLE
        } else {
            ivPlay?.get()?.visibility = View.VISIBLE
            ivPause?.get()?.visibility = View.GONE
        }
    }

    /**
     * Applies the scale mode and clears any forced aspect ratio with null, so the scale mode alone
     * decides the picture size. A null mode leaves the player untouched.
     */
    private fun setAspectRatio(ratio: MediaPlayer.ScaleType?) {
        if (ratio != null) {
            player?.setVideoScale(ratio)
            player?.setAspectRatio(null)
        }
    }

    // The seek listener passes the time as an Int.
    internal fun setPlayerTime(time: Int) = setPlayerTime(time.toLong())
    /**
     * Sets the player time in milliseconds; nothing happens while no player exists.
     */
    internal fun setPlayerTime(time: Long) {
        player?.time = time
    }

    private fun setRecentWatchDB(
        liveListDetailAvailableChannels_temp: ArrayList<LiveStreamsDBModel>,
        currentWindowIndex: Int,
        openedStreamDuration: Int,
        currentProgress: Int?
    ) {
        // setMovieWatched reaches this from an IO coroutine, so the insert runs off the main
        // thread.
        setDataIntoRecentWatchDB(
            liveListDetailAvailableChannels_temp,
            currentWindowIndex,
            openedStreamDuration,
            currentProgress
        )
    }

    /**
     * The seek labels double as tap targets for rewind and forward. setActivity calls this last,
     * after storing those labels.
     */
    private fun setUpClickListeners() {
        tv_seek_left?.get()?.setOnClickListener { seek_left() }
        tv_seek_right?.get()?.setOnClickListener { seek_right() }
    }

    private fun showHideActivityLevelBGShadowView(showOrHide: Boolean, activity: Activity) {
        // Only the VOD player activity has the shadow view; any other activity is left unchanged.
        if (activity is SmartersPlayerVOD) {
            if (showOrHide) {
                activity.showShadowBehindDialog()
            } else {
                activity.hideShadowBehindDialog()
            }
        }
    }

    internal fun showHideLoader(shouldShow: Boolean) {
        appVideoLoading?.get()?.setVisibility(if (shouldShow) View.VISIBLE else View.GONE)
    }

    private fun showPlaybackErrorDialogToSwitchPlayer() {
        val activity = mActivity?.get()
        // The dialog is shown only while the activity is alive. Any earlier dialog is dismissed
        // first so a single one is referenced, and the activity's shadow goes up behind it.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            dismissPlaybackErrorDialog()
            customDialogStreamErrorSwitchPlayer =
                CustomDialogStreamErrorSwitchPlayer(activity) { eventCallback ->
                    onPlaybackErrorDialogAction(activity, eventCallback)
                }
            customDialogStreamErrorSwitchPlayer!!.setCancelable(true)
            customDialogStreamErrorSwitchPlayer?.setCanceledOnTouchOutside(true)
            customDialogStreamErrorSwitchPlayer?.show()
            showHideActivityLevelBGShadowView(true, activity)
        }
    }

    private fun showStatus(statusText: String) {
        // Replaces the video with a message: the overlay and video view hide and the status row
        // shows the text. play hides the row again on the next start.
        tempView?.get()?.visibility = View.GONE
        mVideoView?.get()?.visibility = View.GONE
        appVideoStatus?.get()?.visibility = View.VISIBLE
        appVideoStatusText?.get()?.text = statusText
    }

    private fun startMovieSeriesSaveStreamHandlers() {
        // Starts progress saving by storage mode. In Firebase mode, a post after
        // handlerSaveTimeDelayDuration sets the played-long-enough flag, and for series also saves
        // the episode and season. In local mode, the periodic save loop starts at once, with
        // series saving the episode and season immediately. Types other than "movies" and "series"
        // start nothing.
        if (type.equals("movies")) {
            val storagePreferenceMode = Common.getAppStoragePreferenceMode(context)
            if (storagePreferenceMode == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                if (handlerSaveStream != null) {
                    handlerSaveStream!!.postDelayed({
                        AppConst.shouldSaveStreamInFirebaseAsPlayedMoreThan10Seconds =
                            true
                    }, handlerSaveTimeDelayDuration)
                }
            } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                startMovieTimeUpdateHandler()
            }
        } else if (type.equals("series")) {
            val currentPreferenceMode = Common.getAppStoragePreferenceMode(context)
            if (currentPreferenceMode == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                if (handlerSaveStream != null) {
                    handlerSaveStream!!.postDelayed({
                        AppConst.shouldSaveStreamInFirebaseAsPlayedMoreThan10Seconds =
                            true
                        try {
                            val activity = context;
                            if (activity is SmartersPlayerVOD) {
                                val episodeList = Common.getEpisodeList()
                                if (episodeList != null && !episodeList.isEmpty()
                                ) (context as SmartersPlayerVOD).saveSeriesEpisodeIDAndSeasonInSharedPrefs()
                            }
                        } catch (e: Exception) {
                        }
                    }, handlerSaveTimeDelayDuration)
                }
            } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                if (context is SmartersPlayerVOD) {
                    (context as SmartersPlayerVOD).saveSeriesEpisodeIDAndSeasonInSharedPrefs()
                }
                startSeriesTimeUpdateHandler()
            }
        }
    }

    private fun stopMovieSeriesSaveStreamHandlers() {
        // Undoes the start step. In Firebase mode it clears the played-long-enough flag and the
        // pending post for movies and series. In local mode the type "movie" clears only the movie
        // loop, "series" only the series loop, and any other type, "movies" included, clears both.
        val storagePreferenceMode = Common.getAppStoragePreferenceMode(context)
        if (storagePreferenceMode == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            if (type.equals("movies") || type.equals("series")) {
                try {
                    AppConst.shouldSaveStreamInFirebaseAsPlayedMoreThan10Seconds = false
                    handlerSaveStream?.removeCallbacksAndMessages(null)
                } catch (e: java.lang.Exception) {
                }
            }
        } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
            try {
                if (type.equals("movie")) {
                    handlerSaveMovieTime?.removeCallbacksAndMessages(null)

                } else if (type.equals("series")) {
                    handlerSaveSeriesTime?.removeCallbacksAndMessages(null)

                } else {
                    handlerSaveMovieTime?.removeCallbacksAndMessages(null)
                    handlerSaveSeriesTime?.removeCallbacksAndMessages(null)
                }
            } catch (e: java.lang.Exception) {
            }
        }
    }

    private fun streamCheckFunMovies(opened_stream_id: String): Int {
        // Asks the database whether the stream already has a recent-watch row for the current
        // user. setMovieWatched updates when the result is above 0 and inserts when it is 0.
        return Common.getLiveStreamDBHandler()
            ?.isStreamAvailableInRecentWatch(opened_stream_id, Common.getUserID(context))!!
    }

    private fun updateSubtitleViewProperties() {
        // Styles the custom subtitle view from preferences. Both colors go through
        // Color.parseColor, the size falls back to the app default when reading it fails, and the
        // typeface is loaded from fonts/<style>.ttf in the assets. It runs once for each new
        // player.
        customSubtitleTextView?.get()?.setBackgroundColor(
            Color.parseColor(
                Common.getSubtitlesBackgroundColor(
                    context
                )
            )
        )
        customSubtitleTextView?.get()?.setTextColor(
            Color.parseColor(
                Common.getSubtitlesTextColor(
                    context
                )
            )
        )
        var fontSize = AppConst.defaultSubtitleFontSize.toFloat()
        try {
            fontSize = Common.getSubtitlesFontSize(context).toFloat()
        } catch (e: Exception) {
            fontSize = AppConst.defaultSubtitleFontSize.toFloat()
        }
        customSubtitleTextView?.get()?.textSize = fontSize
        customSubtitleTextView?.get()?.typeface = Typeface.createFromAsset(
            context?.assets,
            "fonts/${Common.getSubtitlesFontStyle(context)}.ttf"
        )
    }

    // The movie list, its index and the play position (ms) the periodic movie save records, as
    // setMovieWatched reads them from VideoInfo.
    private val moviesVodList: ArrayList<LiveStreamsDBModel>?
        get() = VideoInfo.myObj.availableChannels
    private val selectedMoviePos: Int
        get() = VideoInfo.myObj.currentWindowIndex
    private val currentPosition: Int
        get() = (getPlayer()?.time ?: 0).toInt()

    // After a seek burst the header and footer hide again a second later, as in seekRight.
    private fun showHideHeaderFooter() = autoHideAfterFewSecondsMobile(1000)

    // The delayed step of autoHideAfterFewSecondsMobile: the header and footer fade out.
    private fun autoHideHeaderFooterMobile(core: SmartersPlayerVLCCore) = core.hideHeaderFooterMobile()

    fun autoHideAfterFewSecondsMobile(sec: Int) {
        // Schedules the header and footer to hide after sec milliseconds unless the screen is
        // locked. Earlier posts are not cancelled here, so callers run stopHeaderFooterRunnable
        // first. While the autoplay panel is visible, no new runnable is built and the one stored
        // earlier is posted again.
        if (!SmartersPlayerVOD.lockEnabled) {
            if (!checkIfAutoPlayIsVisible()) {
                hideShowHeaderFooterRunnable = Runnable { autoHideHeaderFooterMobile(this) }
            }
            hideShowHeaderFooterHandler?.postDelayed(
                hideShowHeaderFooterRunnable!!,
                sec.toLong()
            )
        }
    }

    // Saves the current series position and schedules the next save.
    private fun saveSeriesTimePeriodically(scope: CoroutineScope) {
        // Hands the time in milliseconds and the length in seconds to SeriesRecentClass together
        // with the activity scope, then reposts itself every movieSaveTimeDelay milliseconds while
        // the handler exists.
        if (player != null) {
            if (player != null && seriesRecentClass != null) {
                seriesRecentClass!!.setSeriesRecentWatched(
                    player!!.time.toString(),
                    loginPreferencesSharedPref,
                    scope,
                    player?.length!!.toInt() / 1000
                )
            }
        }

        if (handlerSaveSeriesTime != null) handlerSaveSeriesTime!!.postDelayed(
            runnableSaveSeriesTime!!,
            movieSaveTimeDelay
        )
    }

    private fun onPlaybackErrorDialogAction(activity: Activity, eventCallback: String) {
        // "submit" asks the VOD activity to switch player and then closes the dialog; "cancel"
        // removes the shadow and closes it. Any other event string does nothing.
        if (eventCallback == "submit") {
            val activitySmartersPlayerVOD = mActivity?.get()
            if (activitySmartersPlayerVOD is SmartersPlayerVOD) activitySmartersPlayerVOD.switchPlayerEventTriggered()
            dismissPlaybackErrorDialog()
        } else if (eventCallback == "cancel") {
            showHideActivityLevelBGShadowView(false, activity)
            dismissPlaybackErrorDialog()
        }
    }

    private fun hideAspectRatioPanel() {
        llAspectRatio?.get()?.visibility = View.GONE
        // The pause and play row comes back only while the header and footer are visible, since
        // showing the aspect panel hid it.
        if (llPlayerHeaderFooter?.get()?.visibility == View.VISIBLE) llPausePlay?.get()?.visibility =
            View.VISIBLE
    }

    /**
     * Helpers that take the view as an argument. Because they sit in the companion, they can reach
     * the private members of the given instance.
     */
    companion object {
        private fun checkEpisodeTimeIfSet(i: Int, core: SmartersPlayerVLCCore) {
            // A setting of 0 seconds means the runnable neither checks nor reposts, so the
            // countdown loop ends on its first run.
            if (i != 0) {
                core.checkTimeOfEpisode(i)
            }
        }

        private fun onTrackSelectionDialogDismissed(
            core: SmartersPlayerVLCCore,
            hideShadowOnDismiss: Ref.BooleanRef
        ) {
            // The shadow and the dialog reference are cleared only while the flag is still true.
            // handleTrackSelectionDialog sets it to false, so the shadow stays when the font size
            // dialog takes the track dialog's place.
            if (hideShadowOnDismiss.element) {
                core.hideDialogShadow()
                core.dialogCustomTrackSelection = null
            }
        }

        private fun onFontSizeSelected(
            core: SmartersPlayerVLCCore,
            it: String
        ) {
            // Both "submit" and "cancel" reopen the track selection dialog.
            if (it == "submit") {
                core.showTrackSelectionDialog()
            } else if (it == "cancel") {
                core.showTrackSelectionDialog()
            }
        }

        // Opens the font size dialog in place of the track selection dialog.
        private fun handleTrackSelectionDialog(
            core: SmartersPlayerVLCCore,
            hideShadowOnDismiss: Ref.BooleanRef,
            it: Boolean
        ) {
            // The flag is cleared before the track dialog is dismissed, so that dismissal keeps
            // the shadow. Closing the font dialog in any way reopens the track dialog through its
            // dismiss listener.
            if (it) {
                val customDialogFontSize = CustomDialogFontSize(
                    core.context
                ) { s -> onFontSizeSelected(core, s) }
                customDialogFontSize.setOnDismissListener {
                    core.showTrackSelectionDialog()
                }
                customDialogFontSize.show()
                hideShadowOnDismiss.element = false
                core.dialogCustomTrackSelection?.dismiss()
            }
        }
    }

    // States 265 and 266 are treated as not being in a playback state
    @JvmName("inPlaybackStateValue") fun isInPlaybackState(): Boolean = isInPlaybackState
    /**
     * Also false whenever no player exists, for example after release.
     */
    val isInPlaybackState: Boolean
        get() = player != null && mCurrentState != 265 && mCurrentState != 266;

    @JvmName("playerIsPreparedValue") fun getPlayerIsPrepared(): Boolean = playerIsPrepared
    val playerIsPrepared: Boolean
        get() = playerPrepared


    fun isSubtitleEnabled(): Boolean {
        // Reads the subtitle preference with the app default. Before setActivity, or after
        // resetParams, there are no preferences and it reports false.
        return loginPreferencesSharedPref?.getBoolean(AppConst.LOGIN_PREF_ACTIVE_SUBTITLES, AppConst.defaultActiveSubtitles) ?: false
    }

    fun getTracksList(position: Int): ArrayList<ExoTrackModel> {
        // Returns the tracks of the dialog tab at position, or a new empty list when the position
        // is out of range.
        return tracksListForDialog.getOrNull(position)?.trackList ?: ArrayList()
    }

    fun disableTrack(type: Int) {
        // Turns off one kind of track by setting it to -1, using the same codes as selectTrack: 0
        // audio, 1 video, 2 subtitles. Other codes do nothing.
        when (type) {
            0 -> try {
                player?.setAudioTrack(-1)
            } catch (e: Exception) {
            }
            1 -> try {
                player?.setVideoTrack(-1)
            } catch (e: Exception) {
            }
            2 -> try {
                player?.setSpuTrack(-1)
            } catch (e: Exception) {
            }
        }
    }

    fun fetchTracksInfo() {
        // Rebuilds tracksMap from the player's video, audio and subtitle tracks. Unnamed tracks
        // are skipped and a track named Disable is held aside. Each non-empty list then gets a
        // localized disable entry at the end, whose index is that track's id or -1 without one,
        // marked selected when it is the current track. Example: audio tracks Disable -1, English
        // 1 and French 2 with 2 current give English, French (selected), then Disable with index
        // -1.
        tracksMap.clear()

        // A track named "Disable" is not listed; its index is used for the extra disable entry
        val videoTracksList = ArrayList<ExoTrackModel>()
        var videoDisabledTrack: ExoTrackModel? = null
        player?.getVideoTracks()?.let { vl ->
            for (track in vl) {
                val name = track.name ?: ""
                if (name.isNotEmpty()) {
                    val isSelected = player?.getVideoTrack() == track.id
                    // The last constructor argument is the kind code that selectTrack switches on:
                    // 1 here for video, 0 for audio and 2 for subtitles.
                    val tm = ExoTrackModel(track.name ?: "", isSelected, 0, track.id, 0, 1)
                    if (name.equals("Disable", ignoreCase = true)) videoDisabledTrack = tm else videoTracksList.add(tm)
                }
            }
        }

        val audioTracksList = ArrayList<ExoTrackModel>()
        var audioDisabledTrack: ExoTrackModel? = null
        player?.getAudioTracks()?.let { vl ->
            for (track in vl) {
                val name = track.name ?: ""
                if (name.isNotEmpty()) {
                    val isSelected = player?.getAudioTrack() == track.id
                    val tm = ExoTrackModel(track.name, isSelected, 0, track.id, 0, 0)
                    if (name.equals("Disable", ignoreCase = true)) audioDisabledTrack = tm else audioTracksList.add(tm)
                }
            }
        }

        val subTracksList = ArrayList<ExoTrackModel>()
        var subDisabledTrack: ExoTrackModel? = null
        player?.getSpuTracks()?.let { vl ->
            for (track in vl) {
                val name = track.name ?: ""
                if (name.isNotEmpty()) {
                    val isSelected = player?.getSpuTrack() == track.id
                    val tm = ExoTrackModel(track.name, isSelected, 0, track.id, 0, 2)
                    if (name.equals("Disable", ignoreCase = true)) subDisabledTrack = tm else subTracksList.add(tm)
                }
            }
        }

        if (subTracksList.isNotEmpty()) {
            subTracksList.add(ExoTrackModel(context.getString(R.string.disable), player?.getSpuTrack() == (subDisabledTrack?.trackIndex ?: -1), 0, subDisabledTrack?.trackIndex ?: -1, 0, 2))
        }
        if (audioTracksList.isNotEmpty()) {
            audioTracksList.add(ExoTrackModel(context.getString(R.string.disable), player?.getAudioTrack() == (audioDisabledTrack?.trackIndex ?: -1), 0, audioDisabledTrack?.trackIndex ?: -1, 0, 0))
        }
        if (videoTracksList.isNotEmpty()) {
            videoTracksList.add(ExoTrackModel(context.getString(R.string.disable), player?.getVideoTrack() == (videoDisabledTrack?.trackIndex ?: -1), 0, videoDisabledTrack?.trackIndex ?: -1, 0, 1))
        }

        // A kind without named tracks gets no key, so the dialog shows no tab for it.
        if (videoTracksList.isNotEmpty()) {
            tracksMap["Video"] = videoTracksList
        }
        if (audioTracksList.isNotEmpty()) {
            tracksMap["Audio"] = audioTracksList
        }
        if (subTracksList.isNotEmpty()) {
            tracksMap["Subtitle"] = subTracksList
        }
        SmartersLog.d("Tracks", "Updated VLC Tracks Map: $tracksMap")
    }

    fun pause() {
        try {
            player?.pause()
        } catch (e: Exception) {
        }
    }

    fun hideSystemUi() {
        // Hides the status and navigation bars through the insets controller. It returns quietly
        // when no video view, activity or window is available.
        try {
            if (mVideoView != null) {
                val mWindow = mActivity?.get()?.window ?: return
                val windowInsetsController = WindowCompat.getInsetsController(mWindow, mActivity?.get()?.window?.decorView ?: return)
                windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
            }
        } catch (e: Exception) {
        }
    }

    fun checkLoaderisVisible(): Boolean {
        return appVideoLoading?.get()?.visibility == View.VISIBLE
    }

    @JvmName("currentPositionSeekbarValue") fun getCurrentPositionSeekbar(): Long = currentPositionSeekbar
    /**
     * Both this and newSeekPosition read newPosition; newSeekPosition truncates it to Int.
     */
    val currentPositionSeekbar: Long
        get() = newPosition

    val newSeekPosition: Int
        get() = newPosition.toInt()

    fun hideDialogShadow() {
        viewDialogShadow?.visibility = View.GONE
    }

    fun hideLockUnlockMobile() {
        // Slides the lock overlay out only while it is showing, so the animation does not replay
        // on a hidden view.
        if (ll_screen_locked?.get()?.visibility == View.VISIBLE) {
            ll_screen_locked?.get()?.startAnimation(trans_top_out)
            ll_screen_locked?.get()?.visibility = View.GONE
        }
    }

    fun checkIfAutoPlayIsVisible(): Boolean {
        return rl_next_episode?.get()?.visibility == View.VISIBLE
    }

    fun hideAutoPlayScreen() {
        // Stops the countdown runnable and marks autoplay as cancelled, so neither the countdown
        // nor the end of the episode starts the next one until initializePlayer clears the flag.
        if (episodeCompleteHandler != null && episodeCompleteRunnable != null) {
            episodeCompleteHandler?.removeCallbacks(episodeCompleteRunnable!!)
        }
        autoPlayCancelByUser = true
        rl_next_episode?.get()?.animation = fade_out
        rl_next_episode?.get()?.visibility = View.GONE
    }

    fun hideHeaderFooterMobile() {
        // Fades out and hides the header, footer and side controls unless the screen is locked.
        // The animations start before visibility changes to GONE so they still play, and each side
        // control is touched only when visible.
        if (!SmartersPlayerVOD.lockEnabled) {
            if (llPlayerHeaderFooter?.get()?.visibility == View.VISIBLE) {
                llPlayerHeaderFooter?.get()?.startAnimation(fade_out)
                if (ll_brightness?.get()?.visibility == View.VISIBLE) ll_brightness?.get()?.startAnimation(fade_out)
                if (tv_seek_left?.get()?.visibility == View.VISIBLE) tv_seek_left?.get()?.startAnimation(fade_out)
                if (llPausePlay?.get()?.visibility == View.VISIBLE) llPausePlay?.get()?.startAnimation(fade_out)
                if (tv_seek_right?.get()?.visibility == View.VISIBLE) tv_seek_right?.get()?.startAnimation(fade_out)
                if (ll_volume?.get()?.visibility == View.VISIBLE) ll_volume?.get()?.startAnimation(fade_out)
                llPlayerHeaderFooter?.get()?.visibility = View.GONE
                if (ll_brightness?.get()?.visibility == View.VISIBLE) ll_brightness?.get()?.visibility = View.GONE
                if (tv_seek_left?.get()?.visibility == View.VISIBLE) tv_seek_left?.get()?.visibility = View.GONE
                if (llPausePlay?.get()?.visibility == View.VISIBLE) llPausePlay?.get()?.visibility = View.GONE
                if (tv_seek_right?.get()?.visibility == View.VISIBLE) tv_seek_right?.get()?.visibility = View.GONE
                if (ll_volume?.get()?.visibility == View.VISIBLE) ll_volume?.get()?.visibility = View.GONE
            }
        }
    }



    fun released(released: Boolean) {
        this.released = released
    }

    fun resetParams(TAG: String) {
        // Cuts the view's ties to the activity. Every handler queue is emptied first, while the
        // handlers are still referenced; then views, animations, scope, preferences and handlers
        // are dropped and the error dialog is dismissed. The player and LibVLC are not released
        // here. Without the scope initializePlayer cannot launch, so setActivity must run again
        // before the next play.
        handlerAspectRatio?.removeCallbacksAndMessages(null)
        handler?.removeCallbacksAndMessages(null)
        hideShowHeaderFooterHandler?.removeCallbacksAndMessages(null)
        handlerSeekbarForwardRewind?.removeCallbacksAndMessages(null)
        episodeCompleteHandler?.removeCallbacksAndMessages(null)
        handlerSaveMovieTime?.removeCallbacksAndMessages(null)
        handlerSaveSeriesTime?.removeCallbacksAndMessages(null)
        handlerSaveStream?.removeCallbacksAndMessages(null)
        progressUpdateHandler?.removeCallbacks(mUpdateTimeTask)
        progressUpdateHandler?.removeCallbacksAndMessages(null)

        mActivity = null
        mVideoView = null
        vlcSeekbar = null
        seek_start_time = null
        seek_stop_time = null
        lifeCycleScope = null
        tempView = null
        llPlayerHeaderFooter = null
        fade_in = null
        fade_out = null
        tv_seek_left = null
        customSubtitleTextView = null
        subtitleContainer = null
        tv_seek_right = null
        ivPause = null
        ivPlay = null
        llNextEpisode = null
        ll_brightness = null
        ll_volume = null
        // Listeners are detached before the seek bar references are dropped, so the bars stop
        // calling into this view.
        sb_brightness?.get()?.setOnSeekBarChangeListener(null)
        sb_volume?.get()?.setOnSeekBarChangeListener(null)
        sb_brightness = null
        sb_volume = null
        tv_brightness = null
        llPausePlay = null
        dfo_path = null
        type = null
        tv_seek_count_right = null
        tv_seek_count_left = null
        fl_seek_right = null
        fl_seek_left = null
        trans_bottom_in = null
        trans_zoom_in = null
        tv_volume = null
        rl_settings_box = null
        settingsBoxFadeOut = null
        ll_screen_locked = null
        trans_top_in = null
        trans_top_out = null
        rl_next_episode = null
        iv_next_episode = null
        cancel_autoplay = null
        rl_episodes_box = null
        tv_seconds_left = null
        tv_autoplay_next_episode_button = null
        ll_auto_play_next_episode = null
        openedStreamDuration = 0
        viewDialogShadow = null
        appVideoLoading = null
        appVideoStatus = null
        appVideoStatusText = null
        llAspectRatio = null
        appAspectRatioText = null
        tracksMap.clear()
        mFormatBuilder = null
        mFormatter = null
        loginPreferencesSharedPref = null
        handlerAspectRatio = null
        handler = null
        hideShowHeaderFooterHandler = null
        handlerSeekbarForwardRewind = null
        episodeCompleteHandler = null
        handlerSaveMovieTime = null
        handlerSaveSeriesTime = null
        handlerSaveStream = null
        progressUpdateHandler = null
        runnableSaveMovieTime = null
        runnableSaveSeriesTime = null
        episodeCompleteRunnable = null
        stopRetry = false
        seriesRecentClass = null
        openedStreamId = ""
        setIsPlayerPrepared(false)
        // isReleased also stops the time update loop on its next run, if a post slipped through.
        isReleased = true
        dismissPlaybackErrorDialog()

        SmartersLog.e(TAG, "all params reset successfully")
    }

    fun play() {
        // Reads the hardware setting, starts the asynchronous open and shows the video view at
        // once, clearing any earlier status message. The stream itself starts later, inside the
        // coroutine.
        hardwareAcceleration = Common.getHardwareAccelerationSupportForVLCPlayer(context)
        initializePlayer()
        try {
            mVideoView?.get()?.visibility = View.VISIBLE
            appVideoStatus?.get()?.visibility = View.GONE
            appVideoStatusText?.get()?.text = ""
        } catch (e: Exception) {

        }
    }

    fun release() {
        // Frees the player and LibVLC. Timers and the time update loop are cleared before the
        // player is released, so no queued task reaches a freed player; the player goes before
        // LibVLC because it was built from it. The duration labels and the resume position reset
        // to 0 as part of this, and failures are only logged.
        try {
            resetStartStopStreamDurationText()
            stopEpisodeCompleteRunnable()
            handler?.removeCallbacksAndMessages(null)
            progressUpdateHandler?.removeCallbacks(mUpdateTimeTask)
            progressUpdateHandler?.removeCallbacksAndMessages(null)

            if (player != null) {
                player?.release()
                player = null
            }
            if (libVLC != null) {
                libVLC?.release()
                libVLC = null
            }

        } catch (e: Exception) {
            SmartersLog.e("release exception", "exception while release VLC: " + e.message)
        }

        isReleased = true
        setIsPlayerPrepared(false)
    }

    fun selectTrack(track: ExoTrackModel) {

        // The time is read before switching; after the switch, it is sought back to when positive,
        // so playback continues from the same point.
        val currentTime = player?.time ?: 0L

        // 0 = audio, 1 = video, 2 = subtitles
        when (track.type) {
            0 -> {
                player?.setAudioTrack(track.trackIndex)
            }
            2 -> {
                player?.setSpuTrack(track.trackIndex)
            }
            1 -> {
                player?.setVideoTrack(track.trackIndex)
            }
        }

        if (currentTime > 0) {
            setPlayerTime(currentTime)
        }

    }

    fun resetSeekbar() {
        if (vlcSeekbar != null) {
            vlcSeekbar?.get()?.progress = 0
        }
    }

    fun resetStartStopStreamDurationText() {
        // Besides the labels, this clears newPosition. Anything that wants to resume after release
        // must therefore store the position afterwards.
        if (seek_start_time != null) {
            seek_start_time?.get()?.text = "00:00"
        }
        if (seek_stop_time != null) {
            seek_stop_time?.get()?.text = "00:00"
        }
        setCurrentPositionSeekbar(0L)
    }

    fun retrying() {
        // Handles a playback error. While retryCount is below maxRetry, a non-zero current time is
        // saved to VideoInfo and preferences and, unless retries are stopped, a new attempt is
        // scheduled three seconds later. At the limit, movies and series are marked as not
        // playing, the error status shows, and the player is stopped and released with the loader
        // hidden.
        if (retryCount < maxRetry) {
            val time = player?.time ?: 0L
            if (time != 0L) {
                VideoInfo.myObj.settimeElapsed(time)                    //Saving the seek time
                loginPreferencesSharedPref?.edit()
                    ?.putString(AppConst.LOGIN_PREF_CURRENT_SEEK_TIME, time.toString())
                    ?.apply()
            }

            if (!stopRetry) {
                retrying = true
                handler?.postDelayed({
                    SmartersLog.e(NEW_VLC_PLAYER_LOGS, "-->> Retrying %time ${time} retryCount: $retryCount")
                    when (type) {
                        "catch_up" -> {
                            // Catch-up counts the attempt here and restarts through release and
                            // play. The resume position cleared by release is not stored again on
                            // this path.
                            retryCount++
                            release()
                            play()
                        }
                        else -> retryPlayback(this, time)
                    }
                }, 3000L)
            }
        } else {
            if (type == "movies" || type == "series") {
                AppConst.streamPlaying = false
            }
            stopRetry = true
            showStatus(context.resources.getString(R.string.small_problem))
            player?.stop()
            release()
            retrying = false
            showHideLoader(false)
        }
    }

    fun seekTo(msec: Int) {
        // Seeks only in a playback state, and also stores the target as newPosition, so a reopened
        // stream resumes there.
        if (isInPlaybackState()) {
            setCurrentPositionSeekbar(msec.toLong())
            setPlayerTime(msec.toLong())
        }
    }

    @SuppressLint("SetTextI18n")
    fun seek_right() {

        // Forward tap, mirroring seek_left: taps within a second add 10 seconds each, 60 for
        // catch_up, plus 10 more when dfo_path is set. Taps are ignored while locked, with the
        // autoplay panel up, without a video view, or while a rewind burst is on screen.
        stopHeaderFooterRunnable()

        if (SmartersPlayerVOD.lockEnabled || checkIfAutoPlayIsVisible()) {
            return
        } else if (mVideoView == null) {
            return
        } else if (fl_seek_left?.get()?.visibility != View.GONE) {
            return
        }

        handlerSeekbarForwardRewind?.removeCallbacksAndMessages(null)

        if (dfo_path != null && dfo_path != "") {
            seekBarMilliseconds += 10000
        }
        if (type != null && type == "catch_up") {
            seekBarMilliseconds += 60000
        } else {
            seekBarMilliseconds += 10000
        }

        if (seekBarMilliseconds > 0) {
            tv_seek_count_right?.get()?.text = "+" + seekBarMilliseconds / 1000 + "s"
        } else {
            tv_seek_count_right?.get()?.text = "${seekBarMilliseconds / 1000}s"
        }

        tv_seek_right?.get()?.text = ""
        tv_seek_right?.get()?.startAnimation(trans_zoom_in)
        tv_seek_right?.get()?.visibility = View.VISIBLE

        if (fl_seek_right?.get()?.visibility == View.GONE) {
            fl_seek_right?.get()?.startAnimation(trans_bottom_in)
            fl_seek_right?.get()?.visibility = View.VISIBLE
        } else {
            fl_seek_right?.get()?.startAnimation(trans_zoom_in)
        }

        // The apply step stores the pre-seek time as newPosition, then jumps forward by the total
        // with no clamping. Example: two movie taps at 50000 ms seek to 70000.
        handlerSeekbarForwardRewind?.postDelayed({
            var currentPosition = player?.time ?: 0L
            seek = true
            setCurrentPositionSeekbar(currentPosition)

            player?.setTime(currentPosition + seekBarMilliseconds)
            seek = false

            if (fl_seek_right?.get()?.visibility == View.VISIBLE) {
                fl_seek_right?.get()?.startAnimation(fade_out)
                fl_seek_right?.get()?.visibility = View.GONE
                tv_seek_right?.get()?.startAnimation(fade_out)
                tv_seek_right?.get()?.visibility = View.GONE
            } else {
                tv_seek_right?.get()?.startAnimation(fade_out)
                tv_seek_right?.get()?.visibility = View.GONE
            }
            seekBarMilliseconds = 0
            showHideHeaderFooter()
        }, 1000)


    }



    /**
     * Must run before play. It takes over the views, animations, coroutine scope and stream
     * duration, creates every main-looper handler, attaches the brightness, volume and seek
     * listeners, and builds the periodic save runnables. Calling it again replaces each of those
     * references.
     */
    fun setActivity(
        context: Activity,
        mVideoView: SmartersPlayerVLCCore?,
        vlcSeekbar: SeekBar?,
        seek_start_time: TextView?,
        seek_stop_time: TextView?,
        sb_brightness: SeekBar,
        sb_volume: SeekBar?,
        ll_player_header_footer: LinearLayout?,
        fade_in: Animation?,
        fade_out: Animation?,
        tv_seek_left: TextView?,
        tv_seek_right: TextView?,
        ll_brightness: LinearLayout?,
        ll_volume: LinearLayout?,
        tv_brightness: TextView?,
        ll_pause_play: LinearLayout?,
        dfo_path: String?,
        type: String?,
        tv_seek_count_right: TextView?,
        fl_seek_right: FrameLayout?,
        trans_bottom_in: Animation?,
        trans_zoom_in: Animation?,
        tv_seek_count_left: TextView?,
        fl_seek_left: FrameLayout?,
        tv_volume: TextView?,
        rl_settings_box: RelativeLayout?,
        settingsBoxFadeOut: Animation?,
        ll_screen_locked: LinearLayout?,
        trans_top_in: Animation?,
        trans_top_out: Animation?,
        rl_next_episode: RelativeLayout?,
        iv_next_episode: ImageView?,
        cancel_autoplay: TextView?,
        rl_episodes_box: ConstraintLayout?,
        tv_seconds_left: TextView?,
        tv_autoplay_next_episode_button: TextView?,
        ll_auto_play_next_episode: LinearLayout?,
        lifeCycleScopee: CoroutineScope,
        openedStreamDurationn: Int,
        viewDialogShadow: View?,
        appVideoLoading: ProgressBar?,
        appVideoStatus: LinearLayout?,
        appVideoStatusText: TextView?,
        llAspectRatio: LinearLayout?,
        appAspectRatioText: TextView?,
        ivPlay: ImageView?,
        ivPause: ImageView?,
        llNextEpisode: LinearLayout?,
        customSubtitleTextView: TextView?,
        subtitleContainer: CardView?,
        tempView: LinearLayout?
    ) {
        mActivity = WeakReference(context)
        this.mVideoView = WeakReference(mVideoView)

        seriesRecentClass = SeriesRecentClass()


        this.tempView = WeakReference(tempView)

        this.vlcSeekbar = WeakReference((vlcSeekbar))
        this.seek_start_time = WeakReference(seek_start_time)
        this.seek_stop_time = WeakReference(seek_stop_time)

        this.lifeCycleScope = lifeCycleScopee
        handlerAspectRatio = Handler(Looper.getMainLooper())


        this.sb_brightness = WeakReference(sb_brightness)
        this.sb_volume = WeakReference(sb_volume)

        llPlayerHeaderFooter = WeakReference(ll_player_header_footer)

        this.fade_in = fade_in
        this.fade_out = fade_out

        this.tv_seek_left = WeakReference(tv_seek_left)
        this.customSubtitleTextView = WeakReference(customSubtitleTextView)
        this.subtitleContainer = WeakReference(subtitleContainer)
        this.subtitleContainer?.get()?.visibility = View.GONE

        this.tv_seek_right = WeakReference(tv_seek_right)

        this.ivPause = WeakReference(ivPause)
        this.ivPlay = WeakReference(ivPlay)

        this.llNextEpisode = WeakReference(llNextEpisode)

        this.ll_brightness = WeakReference(ll_brightness)
        this.ll_volume = WeakReference(ll_volume)

        sb_brightness.setOnSeekBarChangeListener(brightnessListener)
        sb_volume?.setOnSeekBarChangeListener(volumeListener)
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?

        this.tv_brightness = WeakReference(tv_brightness)

        sb_brightness.keyProgressIncrement = 1

        brightness = mActivity?.get()?.window?.attributes?.screenBrightness!!

        // -1 means the window follows the system brightness
        if (brightness == -1f) {
            brightness = Common.getBrightness(context).toFloat()
        } else {
            // A window value in 0..1 is scaled to the 0..255 bar. Example: 0.5 becomes 127.5, and
            // the bar shows 127.
            brightness *= 255f
        }

        sb_brightness.progress = brightness.toInt()

        this.llPausePlay = WeakReference(ll_pause_play)


        this.dfo_path = dfo_path
        this.type = type

        this.tv_seek_count_right = WeakReference(tv_seek_count_right)
        this.tv_seek_count_left = WeakReference(tv_seek_count_left)
        this.fl_seek_right = WeakReference(fl_seek_right)
        this.fl_seek_left = WeakReference(fl_seek_left)

        this.trans_bottom_in = trans_bottom_in
        this.trans_zoom_in = trans_zoom_in

        this.tv_volume = WeakReference(tv_volume)

        this.rl_settings_box = WeakReference(rl_settings_box)
        this.settingsBoxFadeOut = settingsBoxFadeOut

        this.ll_screen_locked = WeakReference(ll_screen_locked)

        this.trans_top_in = trans_top_in
        this.trans_top_out = trans_top_out

        this.rl_next_episode = WeakReference(rl_next_episode)

        this.iv_next_episode = WeakReference(iv_next_episode)
        this.cancel_autoplay = WeakReference(cancel_autoplay)
        this.rl_episodes_box = WeakReference(rl_episodes_box)
        this.tv_seconds_left = WeakReference(tv_seconds_left)
        this.tv_autoplay_next_episode_button = WeakReference(tv_autoplay_next_episode_button)
        this.ll_auto_play_next_episode = WeakReference(ll_auto_play_next_episode)

        this.openedStreamDuration = openedStreamDurationn

        this.viewDialogShadow = viewDialogShadow

        this.appVideoLoading = WeakReference(appVideoLoading)
        this.appVideoStatus = WeakReference(appVideoStatus)
        this.appVideoStatusText = WeakReference(appVideoStatusText)
        this.llAspectRatio = WeakReference(llAspectRatio)
        this.appAspectRatioText = WeakReference(appAspectRatioText)

        handler = Handler(Looper.getMainLooper())

        handlerSaveMovieTime = Handler(Looper.getMainLooper())
        handlerSaveSeriesTime = Handler(Looper.getMainLooper())
        handlerSaveStream = Handler(Looper.getMainLooper())

        hideShowHeaderFooterHandler = Handler(Looper.getMainLooper())
        handlerSeekbarForwardRewind = Handler(Looper.getMainLooper())
        episodeCompleteHandler = Handler(Looper.getMainLooper())

        loginPreferencesSharedPref = context.getSharedPreferences(
            AppConst.LOGIN_SHARED_PREFERENCE,
            Context.MODE_PRIVATE
        )

        mFormatBuilder = StringBuilder()
        mFormatter = Formatter(mFormatBuilder!!, Locale.US)

        // The position is read when the runnable runs, not when it is built, so each post saves
        // the latest playback position and schedules the next save.
        runnableSaveMovieTime =
            Runnable { saveMovieTimePeriodically(this) }

        // The series save captures the scope passed in here rather than the field, so clearing the
        // field in resetParams does not change it.
        runnableSaveSeriesTime = Runnable { saveSeriesTimePeriodically(lifeCycleScopee) }

        if (vlcSeekbar != null) {
            // A max of 1000 matches the progress computed in mUpdateTimeTask. Key presses move the
            // bar by 5 steps, which is half a percent of the stream.
            vlcSeekbar.max = 1000
            vlcSeekbar.keyProgressIncrement = 5
            vlcSeekbar.setOnSeekBarChangeListener(seekListener)
            progressUpdateHandler = Handler(Looper.getMainLooper())
        }


        setUpClickListeners()
    }

    fun setCancel_autoplay(cancel_autoplay: WeakReference<TextView?>?) {
        this.cancel_autoplay = cancel_autoplay
    }

    fun setCurrentPositionSeekbar(currentPositionSeekbar: Long) {
        newPosition = currentPositionSeekbar
    }

    fun setDataIntoRecentWatchDB(liveListDetailAvailableChannels_temp: ArrayList<LiveStreamsDBModel>?, currentWindowIndex: Int, openedStreamDuration: Int, currentProgress: Int?){
        // Inserts a recent-watch row built from the list entry at currentWindowIndex. For
        // OneStream API app types the link comes from links, with url as the fallback; for other
        // types it stays empty. A null progress is stored as 0. setMovieWatched passes the elapsed
        // time in milliseconds and the duration in seconds.
        val streamNum: String? = liveListDetailAvailableChannels_temp?.get(currentWindowIndex)?.num
        val streamDisplayName: String? = liveListDetailAvailableChannels_temp?.get(currentWindowIndex)?.name
        val streamType: String? = liveListDetailAvailableChannels_temp?.get(currentWindowIndex)?.streamType
        val streamID: String? = liveListDetailAvailableChannels_temp?.get(currentWindowIndex)?.streamId
        val streamIcon: String? = liveListDetailAvailableChannels_temp?.get(currentWindowIndex)?.streamIcon
        val epgChannelID = liveListDetailAvailableChannels_temp?.get(currentWindowIndex)?.added ?:""
        val categoryID: String? = liveListDetailAvailableChannels_temp?.get(currentWindowIndex)?.categoryId
        val containerExtention: String? = liveListDetailAvailableChannels_temp?.get(currentWindowIndex)?.contaiinerExtension
        var channelLink = ""
        val rating = liveListDetailAvailableChannels_temp?.get(currentWindowIndex)?.ratingFromTen
        if (Common.getCurrentAPPType(context).contains(AppConst.TYPE_ONESTREAM_API)) {
            channelLink = liveListDetailAvailableChannels_temp?.get(currentWindowIndex)?.links ?: ""
            if (channelLink.isEmpty()) {
                channelLink = liveListDetailAvailableChannels_temp?.get(currentWindowIndex)?.url ?: ""
            }
        }

        val openedStreamDurationLong: Long = openedStreamDuration.toLong()
        var currentProgressLong = 0L
        try {
            currentProgressLong = currentProgress!!.toLong()
        } catch (e: java.lang.Exception) {

        }


        val continueWatchingMoviesSeriesClass = ContinueWatchingMoviesSeriesClass()
        continueWatchingMoviesSeriesClass.num = streamNum
        continueWatchingMoviesSeriesClass.name = streamDisplayName
        continueWatchingMoviesSeriesClass.streamType = streamType
        continueWatchingMoviesSeriesClass.streamID = streamID
        continueWatchingMoviesSeriesClass.streamIcon = streamIcon
        continueWatchingMoviesSeriesClass.added = epgChannelID
        continueWatchingMoviesSeriesClass.categoryID = categoryID
        continueWatchingMoviesSeriesClass.containerExtension = containerExtention
        continueWatchingMoviesSeriesClass.userID = Common.getUserID(context)
        continueWatchingMoviesSeriesClass.movieElapsedTime = currentProgressLong
        continueWatchingMoviesSeriesClass.movieDuration = openedStreamDurationLong
        continueWatchingMoviesSeriesClass.rating = rating
        continueWatchingMoviesSeriesClass.url = channelLink

        Common.getLiveStreamDBHandler()?.addStreamIntoRecentWatch(continueWatchingMoviesSeriesClass)
    }

    fun setDragging(isDragging: Boolean) {
        this.isDragging = isDragging
    }

    fun setEpisodeCompleteHandler(episodeCompleteHandler: Handler?) {
        this.episodeCompleteHandler = episodeCompleteHandler
    }

    fun setEpisodeCompleteRunnable(episodeCompleteRunnable: Runnable?) {
        this.episodeCompleteRunnable = episodeCompleteRunnable
    }

    fun setFileFormatType(fileFormatTypeTemp: String) {
        fileFormatType = fileFormatTypeTemp
    }

    fun setFontSize(fontSize: String?) {
        this.fontSize = fontSize
    }

    fun setHideShowHeaderFooterHandler(hideShowHeaderFooterHandler: Handler?) {
        this.hideShowHeaderFooterHandler = hideShowHeaderFooterHandler
    }

    fun setHideShowHeaderFooterRunnable(hideShowHeaderFooterRunnable: Runnable?) {
        this.hideShowHeaderFooterRunnable = hideShowHeaderFooterRunnable
    }

    fun setInstantSeeking(instantSeeking: Boolean) {
        this.instantSeeking = instantSeeking
    }

    fun setIsPlayerPrepared(isPrepared: Boolean) {
        playerPrepared = isPrepared
    }

    fun setIv_next_episode(iv_next_episode: WeakReference<ImageView?>?) {
        this.iv_next_episode = iv_next_episode
    }


    fun setMFormatBuilder(mFormatBuilder: StringBuilder?) {
        this.mFormatBuilder = mFormatBuilder
    }

    fun setMFormatter(mFormatter: Formatter?) {
        this.mFormatter = mFormatter
    }

    fun setMovieWatched() {
        // Periodic movie save. It refreshes openedStreamDuration to the player length in seconds,
        // then updates the existing recent-watch row when one is found. When none exists, it
        // inserts one on the IO dispatcher, skipping dfo and devicedata streams and requiring
        // VideoInfo's channel list.
        val checkRes = streamCheckFunMovies(VideoInfo.myObj.streamid)
        try {
            if (player?.length != null && (player?.length ?: 0) > 0) {
                openedStreamDuration = ((player?.length ?: 0).toInt() / 1000)
            }
        } catch (e: Exception) {
        }
        if (checkRes > 0)
            saveCurrentlyPlayingMovieTime()
        else if (checkRes == 0 && type != "dfo" && type != "devicedata" && VideoInfo.myObj.availableChannels != null) {
            lifeCycleScope?.launch(Dispatchers.IO) {
                var position = 0
                try {
                    position = (getPlayer()?.time ?: 0).toInt()
                } catch (e: Exception) {
                }
                setRecentWatchDB(
                    VideoInfo.myObj.availableChannels,
                    VideoInfo.myObj.currentWindowIndex,
                    openedStreamDuration,
                    position
                )
            }
        }
    }

    fun setOpenedStreamId(openedStreamId: String) {
        this.openedStreamId = openedStreamId
    }

    fun setPlayer(player: MediaPlayer?) {
        this.player = player
    }

    fun setRetryCount(retryCount: Int) {
        this.retryCount = retryCount
    }

    fun setRetrying(retrying: Boolean) {
        this.retrying = retrying
    }

    fun setRl_next_episode(rl_next_episode: WeakReference<RelativeLayout>?) {
        this.rl_next_episode = rl_next_episode
    }

    fun setSeriesRecentClass(seriesRecentClass: SeriesRecentClass?) {
        this.seriesRecentClass = seriesRecentClass
    }

    fun setStopRetry(stopRetry: Boolean) {
        this.stopRetry = stopRetry
    }

    fun setVideoURL(videoUrl: String, title: String, opened_stream_id: String) {
        // Stores the stream to open next; play reads the parsed URI. The window index is copied
        // from VideoInfo so the autoplay preview can step from it.
        SmartersLog.e(TAG, "setVideoURL() called with URL: $videoUrl")
        currentlySelectedStreamURL = Uri.parse(videoUrl)
        currentVideoTitle = title
        tvEpisodeName?.get()?.text = currentVideoTitle
        openedStreamId = opened_stream_id
        currentWindowIndex = VideoInfo.myObj.currentWindowIndex
    }

    fun showDialogShadow() {
        viewDialogShadow?.visibility = View.VISIBLE
    }

    fun showTrackSelectionDialog() {
        // Opens the track dialog once the player is prepared. Each entry's selected flag is first
        // rewritten from the player's current tracks, with -1 selecting only the disable entry;
        // then tracksListForDialog, shared with the reused dialog, is refilled. Tab order follows
        // ConcurrentHashMap iteration, which does not follow insertion order. Choosing a track
        // applies it through selectTrack and closes the dialog; closing hides the shadow.
        var rememberChoice = true

        if (getPlayerIsPrepared()) {

            val currentVideoTrack = player?.getVideoTrack()
            val currentAudioTrack = player?.getAudioTrack()
            val currentSubtitleTrack = player?.getSpuTrack()

            if (!tracksMap.isEmpty()) {
                val freshTrackMap = ConcurrentHashMap<String, ArrayList<ExoTrackModel>>()

                tracksMap.toMap().forEach { (label, trackList) ->
                    when (label) {
                        "Video" -> if (!trackList.isNullOrEmpty()) {
                            trackList.forEach { trackModel ->
                                if (currentVideoTrack != null && currentVideoTrack == -1) {
                                    trackModel.isSelected = (trackModel.trackIndex == -1)
                                } else {
                                    trackModel.isSelected =
                                        (currentVideoTrack != null && trackModel.trackIndex == currentVideoTrack)
                                }
                            }
                        }

                        "Audio" -> if (!trackList.isNullOrEmpty()) {
                            trackList.forEach { trackModel ->
                                if (currentAudioTrack != null && currentAudioTrack == -1) {
                                    trackModel.isSelected = (trackModel.trackIndex == -1)
                                } else {
                                    trackModel.isSelected =
                                        (currentAudioTrack != null && trackModel.trackIndex == currentAudioTrack)
                                }
                            }
                        }

                        "Subtitle" -> if (!trackList.isNullOrEmpty()) {
                            trackList.forEach { trackModel ->
                                if (currentSubtitleTrack != null && currentSubtitleTrack == -1) {
                                    trackModel.isSelected = (trackModel.trackIndex == -1)
                                } else {
                                    trackModel.isSelected =
                                        (currentSubtitleTrack != null && trackModel.trackIndex == currentSubtitleTrack)
                                }
                            }
                        }
                    }


                    // The entries themselves are shared with tracksMap, so the updated flags are
                    // visible in both.
                    freshTrackMap[label] = ArrayList(trackList)
                }

                if (freshTrackMap.isNotEmpty()) {
                    tracksListForDialog.clear()
                    freshTrackMap.toMap().forEach { (label, trackList) ->
                        tracksListForDialog.add(ExoTrackTypeModel(label, trackList))
                    }
                }
            } else {
                tracksListForDialog.clear()
            }

            context?.let {

                // The dialog is built once; later calls reuse it, and only the shared list
                // changes.
                if (dialogCustomTrackSelection == null) {
                    dialogCustomTrackSelection = CustomDialogTrackSelection(
                        it,
                        tracksListForDialog,
                        object : ExoPlayerTrackSelectedListener {
                            override fun onTrackSelected(selectedTrack: ExoTrackModel?) {
                                try {
                                    selectedTrack?.let { track ->
                                        SmartersLog.i(TAG, "Selected Track: ${track.trackName}")
                                        selectTrack(track)
                                    }
                                    dialogCustomTrackSelection?.dismiss()
                                } catch (e: Exception) {
                                }
                            }
                        },
                        { reopen: Boolean ->
                            rememberChoice = reopen
                        },
                        "vlc"
                    )
                }

                dialogCustomTrackSelection?.show()
                showDialogShadow()

                dialogCustomTrackSelection?.setOnDismissListener {
                    viewDialogShadow?.visibility = View.GONE

                    if (rememberChoice) {
                        rememberChoice = false
                    }
                }
            }
        }
    }


    fun showHeaderFooter() {
        // Fades the controls in only when unlocked, with the autoplay panel hidden and the header
        // currently gone. The pause and play row stays hidden while the activity's loader shows.
        if (!SmartersPlayerVOD.lockEnabled) {
            if (!checkIfAutoPlayIsVisible()) {
                if (llPlayerHeaderFooter != null) {
                    if (llPlayerHeaderFooter?.get()?.visibility == View.GONE) {
                        UpdateProgressTime()
                        llPlayerHeaderFooter?.get()?.startAnimation(fade_in)
                        llPlayerHeaderFooter?.get()?.visibility = View.VISIBLE

                        if (ll_brightness?.get()?.visibility == View.GONE) {
                            ll_brightness?.get()?.startAnimation(fade_in)
                            ll_brightness?.get()?.visibility = View.VISIBLE
                        }
                        if (tv_seek_left?.get()?.visibility == View.GONE) {
                            tv_seek_left?.get()?.startAnimation(fade_in)
                            tv_seek_left?.get()?.visibility = View.VISIBLE
                        }
                        if (llPausePlay?.get()?.visibility == View.GONE) {
                            val activity = context
                            if (activity is SmartersPlayerVOD) {
                                if (!activity.checkLoaderisVisible()) {
                                    llPausePlay?.get()?.startAnimation(fade_in)
                                    llPausePlay?.get()?.visibility = View.VISIBLE
                                }
                            }
                        }
                        if (tv_seek_right?.get()?.visibility == View.GONE) {
                            tv_seek_right?.get()?.startAnimation(fade_in)
                            tv_seek_right?.get()?.visibility = View.VISIBLE
                        }
                        if (ll_volume?.get()?.visibility == View.GONE) {
                            ll_volume?.get()?.startAnimation(fade_in)
                            ll_volume?.get()?.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }


    fun startEpisodeCompleteRunnable() {
        try {
            // Reads the autoplay setting, a number with an s suffix such as 10s. Without the
            // suffix the value stays 0, which ends the countdown on its first check. It then
            // builds the countdown runnable, clears anything pending and posts the first check one
            // second later.
            var settingautoplayEpisodeTime = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_AUTOPLAY_EPISODE_SECONDS, AppConst.defaultAutoPlayEpisodeTime)
            var settingautoplayEpisodeTimeInt = 0
            if (settingautoplayEpisodeTime != null && settingautoplayEpisodeTime.endsWith("s")) {
                settingautoplayEpisodeTime = settingautoplayEpisodeTime.removeSuffix("s")
                settingautoplayEpisodeTimeInt = Common.parseIntZero(settingautoplayEpisodeTime)
            }
            if (episodeCompleteHandler != null) {
                episodeCompleteRunnable = Runnable {
                    checkEpisodeTimeIfSet(settingautoplayEpisodeTimeInt, this)
                }
                stopEpisodeCompleteRunnable()
                episodeCompleteHandler?.postDelayed(episodeCompleteRunnable!!, 1000)
            }
        } catch (e: Exception) {
        }
    }

    fun startMovieTimeUpdateHandler() {
        // Posts the movie save at once; the runnable then reposts itself every movieSaveTimeDelay
        // milliseconds.
        try {
            handlerSaveMovieTime.run {
                this?.post(runnableSaveMovieTime!!)
            }
        } catch (e: Exception) {
        }
    }

    fun startSeriesTimeUpdateHandler() {
        try {
            handlerSaveSeriesTime.run {
                this?.post(runnableSaveSeriesTime!!)
            }
        } catch (e: Exception) {
        }
    }

    fun stop10SecHandler() {
        // Cancels the pending Firebase played-long-enough post, along with anything else queued on
        // that handler.
        try {
            handlerSaveStream.run {
                this?.removeCallbacksAndMessages(null)
            }
        } catch (e: Exception) {
        }
    }

    fun stopEpisodeCompleteRunnable() {
        if (episodeCompleteHandler != null) episodeCompleteHandler?.removeCallbacksAndMessages(null)
    }

    fun stopHeaderFooterRunnable() {
        // Cancels a pending auto-hide. While the screen is locked, the queue is left alone.
        if (!SmartersPlayerVOD.lockEnabled) if (hideShowHeaderFooterHandler != null) hideShowHeaderFooterHandler?.removeCallbacksAndMessages(
            null
        )
    }

    /**
     * Stop the update time
     */
    fun stopMovieSeriesTimeUpdateHandler() {
        // Each save handler is cleared in its own try, so a failure on the movie side still lets
        // the series side be cleared.
        try {
            handlerSaveMovieTime?.removeCallbacks(runnableSaveMovieTime!!)
            handlerSaveMovieTime?.removeCallbacksAndMessages(null)
        } catch (_: Exception) {
        }

        try {
            handlerSaveSeriesTime?.removeCallbacks(runnableSaveSeriesTime!!)
            handlerSaveSeriesTime?.removeCallbacksAndMessages(null)
        } catch (_: Exception) {
        }

    }

    fun stringForTime(timeMs: Int): String? {
        // Formats milliseconds with the shared Formatter, clearing its buffer first. Example:
        // 3725000 ms is 3725 s, so 1 hour, 2 minutes and 5 seconds, giving 1:02:05; 65000 ms gives
        // 01:05. It returns 00:00 before setActivity has built the formatter.
        val totalSeconds = timeMs / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600

        if (mFormatBuilder == null) return "00:00"

        try {
            mFormatBuilder?.setLength(0)
            return if (hours > 0) mFormatter?.format("%d:%02d:%02d", hours, minutes, seconds)
                .toString() else mFormatter?.format("%02d:%02d", minutes, seconds).toString()
        } catch (e: Exception) {
            return mFormatter?.format("%02d:%02d", minutes, seconds).toString()
        }
    }

    /**
     * Switch to the next aspect ratio
     */
    fun toggleAspectRatio() {
        // Example: from index 3 the next tap gives 4 % 4 = 0, which is best fit again.
        mCurrentAspectRatioIndex = (++mCurrentAspectRatioIndex) % aspectModes.size

        mCurrentAspectRatio = aspectModes.getOrNull(mCurrentAspectRatioIndex)

        setAspectRatio(mCurrentAspectRatio)
        if (mCurrentAspectRatioIndex == 0) {
            if (appAspectRatioText != null && appAspectRatioText?.get() != null) {
                appAspectRatioText?.get()
                    ?.setText(resources.getString(R.string.best_fit))
            }
        } else if (mCurrentAspectRatioIndex == 1) {
            if (appAspectRatioText != null && appAspectRatioText?.get() != null) {
                appAspectRatioText?.get()
                    ?.setText(resources.getString(R.string.fill_parent))
            }
        } else if (mCurrentAspectRatioIndex == 2) {
            if (appAspectRatioText != null && appAspectRatioText?.get() != null) {
                appAspectRatioText?.get()
                    ?.setText(resources.getString(R.string.fit_screen))
            }
        } else if (mCurrentAspectRatioIndex == 3) {
            if (appAspectRatioText != null && appAspectRatioText?.get() != null) {
                appAspectRatioText?.get()?.text = context.getString(R.string.original)
            }
        }
        // The aspect panel takes the place of the pause and play row and hides itself three
        // seconds after the last tap, since each tap clears the previous hide.
        if (llAspectRatio != null) {
            llAspectRatio?.get()?.visibility = View.VISIBLE
        }
        if (llPausePlay != null && llPausePlay?.get()?.visibility == View.VISIBLE) {
            if (llPausePlay != null) {
                llPausePlay?.get()?.visibility = View.GONE
            }
        }

        if (handlerAspectRatio != null) {
            handlerAspectRatio?.removeCallbacksAndMessages(null)
        }
        handlerAspectRatio?.postDelayed({
            if (llAspectRatio != null) {
                llAspectRatio?.get()?.visibility = View.GONE
            }
        }, 3000)
    }

    fun updateM3uStreamType(m3uStreamType: String) {
        this.m3uStreamType = m3uStreamType
    }

    /**
     * Update received seek time on recent system
     */
    fun updateMovieIntoRecentWatch(openedStreamID: String, seekTime: Long, openedStreamDuration: Int) {
        // Updates the saved time and duration of the stream's row, passing every value as a
        // string. Without a database handler, nothing is written.
        val liveStreamDBHandler: LiveStreamDBHandler = Common.liveStreamDBHandler ?: return
        liveStreamDBHandler.updateStreamRecentWatchTime(
            seekTime.toString(),
            openedStreamID.toString(),
            openedStreamDuration.toString()
        )
    }

    /**
     * Playback speed changes are ignored by this player
     */
    fun setSpeed(speed: Float) {
    }

    private fun useExtensionRenderers(): Boolean = true
}
