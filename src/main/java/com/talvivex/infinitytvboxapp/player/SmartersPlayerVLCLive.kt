/*
 * Plays a live stream through LibVLC inside a VLCVideoLayout and drives the controls around it:
 * the loader, the pause/play pair, the brightness and volume bars, the header and footer, the
 * aspect-ratio label and a track-selection dialog. The host calls setActivity first to hand over
 * views, animations, a coroutine scope and preferences, then setVideoURL and play(true), and calls
 * resetParams at the end. play(true) runs initializePlayer, whose coroutine releases any old
 * player, builds a new LibVLC and MediaPlayer, loads the media and starts it. From there the
 * MediaPlayer event listener steers the UI. The first Playing event does one-time setup,
 * EndReached reloads the same URL on the same player, and EncounteredError starts a delayed retry
 * loop that rebuilds the player up to maxRetry times before showing an error status. The current
 * and backup URLs, retryCount, stopRetry and playerPrepared are shared by all of these paths.
 */
package com.talvivex.infinitytvboxapp.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.google.firebase.database.DatabaseReference
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.BaseActivity
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.activity.LiveTVChannelPlayerActivityEPGReminder
import com.talvivex.infinitytvboxapp.activity.LiveTVChannelPlayerActivityIJK
import com.talvivex.infinitytvboxapp.activity.TVGuideActivity
import com.talvivex.infinitytvboxapp.interfaces.ExoPlayerTrackSelectedListener
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import com.talvivex.infinitytvboxapp.model.ExoTrackTypeModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.CustomDialogFontSize
import com.talvivex.infinitytvboxapp.utils.CustomDialogStreamErrorSwitchPlayer
import com.talvivex.infinitytvboxapp.utils.CustomDialogTrackSelection
import com.talvivex.infinitytvboxapp.utils.SmartersLog

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.util.VLCVideoLayout

class SmartersPlayerVLCLive @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : VLCVideoLayout(context, attrs, defStyleAttr) {
    /**
     * Weak, so the player does not keep the host alive. resetParams sets it to null, after which
     * the error dialog returns early and brightness changes no longer reach a window.
     */
    private var mActivity: WeakReference<Activity>? = null
    /**
     * Scope for the start, restart and local-history coroutines. It is null until setActivity runs
     * and again after resetParams, and then those launches do nothing.
     */
    private var lifeCycleScope: CoroutineScope? = null
    private val TAG = "SmartersPlayerVLCLive"

    
    /**
     * Set by fullScreenValue and read only by the first Playing event, to decide whether the pause
     * button should take focus.
     */
    private var fullscreen: Boolean = false
    /**
     * Cleared by every release, so a URL that should survive a rebuild must also be kept in
     * backupUrl.
     */
    private var currentlySelectedStreamURL: Uri? = null
    /**
     * Last URL handed to prepareMedia. initializePlayer and restartLiveStream fall back to it when
     * release has nulled the current URL, which is what lets retries replay the same stream.
     */
    private var backupUrl: Uri? = null
    /**
     * Holds the pending start or restart coroutine. initializePlayer cancels it first, so a second
     * start cannot interleave with an earlier one still in its 200 ms delay.
     */
    private var urlRedirectHelperJob: Job? = null
    /**
     * Both are null after release. createPlayer builds new ones only when they are null, so
     * instance options apply only at creation.
     */
    private var libVLC: LibVLC? = null
    private var mediaPlayer: MediaPlayer? = null

    /**
     * From Kotlin this reads the same flag as the property. The function's JVM name is changed so
     * that it does not clash with the property's own getter, isPlaying().
     */
    @JvmName("playingValue") fun isPlaying(): Boolean = isPlaying
    /**
     * Set true by the Playing event, and false by Opening, EncounteredError and release. The
     * Paused event and pause() leave it unchanged.
     */
    var isPlaying: Boolean = false
        private set

    var currentWindowIndex: Int = 0
    
    /**
     * False from release until the next Playing event. While it is false, that event does the
     * one-time setup and the track dialog refuses to open.
     */
    private var playerPrepared: Boolean = false

    private var loginSharedPrefs: SharedPreferences? = null

    /**
     * Kept on the 0–255 scale of the brightness SeekBar. The -1 start value matches the window's
     * "no override" brightness that setActivity checks for.
     */
    private var brightness: Float = -1.0f

    private var customSubtitleTextView: WeakReference<TextView>? = null
    private var subtitleContainer: WeakReference<CardView>? = null

    /**
     * Every view below is held through a WeakReference and reached with ?.get()?., so an unset or
     * collected view turns each access into a no-op rather than a crash.
     */
    private var tvBrightness: WeakReference<TextView>? = null
    private var tvVolume: WeakReference<TextView>? = null
    private var ivPlay: WeakReference<ImageView>? = null
    private var ivPause: WeakReference<ImageView>? = null
    /**
     * Runs the delayed retries posted by retrying. removeHandlerCallback and resetParams clear it,
     * which cancels a retry that has not fired yet.
     */
    private var handler: Handler? = null
    /**
     * Only posts the task that hides the aspect-ratio label. toggleAspectRatio clears it before
     * each post, so only the latest toggle's timer runs.
     */
    private var handlerAspectRatio: Handler? = null
    /**
     * Public so hosts can share it. stopHeaderFooterRunnable clears every message on it, not only
     * the runnable stored next to it.
     */
    var hideShowHeaderFooterHandler: Handler? = null
    var hideShowHeaderFooterRunnable: Runnable? = null
    private var vlcVideoLayout: WeakReference<VLCVideoLayout>? = null
    private var llPausePlay: WeakReference<LinearLayout>? = null
    private var rlSettingsBox: WeakReference<RelativeLayout>? = null
    private var rlEpisodesBox: WeakReference<ConstraintLayout>? = null
    private var appVideoLoading: WeakReference<ProgressBar>? = null
    private var llPlayerHeaderFooter: WeakReference<LinearLayout>? = null
    private var appVideoStatus: WeakReference<LinearLayout>? = null
    private var appVideoStatusText: WeakReference<TextView>? = null
    private var llBrightness: WeakReference<LinearLayout>? = null
    private var llVolume: WeakReference<LinearLayout>? = null
    private var llTopRightSetting: WeakReference<LinearLayout>? = null
    private var llTopRightSwitchPlayer: WeakReference<LinearLayout>? = null
    private var llTopLeftBack: WeakReference<LinearLayout>? = null
    private var llBottomFooterIcons: WeakReference<LinearLayout>? = null
    private var tempView: WeakReference<LinearLayout>? = null
    private var tvEpisodeName: WeakReference<TextView>? = null
    private var viewDialogShadow: WeakReference<View>? = null
    private var llAspectRatio: WeakReference<LinearLayout>? = null
    private var appAspectRatioText: WeakReference<TextView>? = null

    private var sbBrightness: WeakReference<SeekBar>? = null
    private var sbVolume: WeakReference<SeekBar>? = null
    /**
     * Number of rebuilds since the last successful Playing event. It is reset by play(true), by
     * Playing and by restartLiveStream.
     */
    var retryCount = 0
    private val maxRetry = 5
    /**
     * Checked inside the delayed retry. release(true) sets it, so a retry already posted gives up
     * instead of rebuilding the player.
     */
    var stopRetry = false
    private var fade_in: Animation? = null
    private var fade_out: Animation? = null
    private var trans_bottom_in: Animation? = null
    private var trans_zoom_in: Animation? = null
    private var trans_right_in: Animation? = null
    private var trans_top_in: Animation? = null
    private var trans_top_out: Animation? = null
    private var trans_left_out: Animation? = null
    var currentEpgChannelID: String? = null
    var currentChannelLogo: String? = null
    private var dialogCustomTrackSelection: CustomDialogTrackSelection? = null
    /**
     * Type of the most recent MediaPlayer event of any kind. isInPlaybackState reads it.
     */
    private var mCurrentState = 0
    /**
     * Zero when there is no AudioManager. The volume listener then divides by zero, which gives
     * NaN or Infinity rather than an exception.
     */
    private var mMaxVolume = 0
    private var audioManager: AudioManager? = null
    private var mCurrentAspectRatioIndex = 0
    /**
     * Read from Common in play(true). "decoding_acceleration" and "automatic" select MediaCodec
     * paths in createPlayer and prepareMedia, and any other value selects software decoding.
     */
    private var hardwareAcceleration = ""
    private var customDialogStreamErrorSwitchPlayer: CustomDialogStreamErrorSwitchPlayer? = null
    /**
     * Keyed "Video", "Audio" and "Subtitle". fetchTracksInfo rebuilds it, and a key exists only
     * when its list is non-empty.
     */
    private val tracksMap = ConcurrentHashMap<String, ArrayList<ExoTrackModel>>()
    /**
     * Filled in place by showTrackSelectionDialog and passed to the dialog. getTracksList indexes
     * into it by group position.
     */
    private val tracksListForDialog = ArrayList<ExoTrackTypeModel>()



    private var isVideoDisableTrackSelected: Boolean = false
    private var isAudioDisableTrackSelected: Boolean = false
    private var isSubtitleDisableTrackSelected: Boolean = false

    /**
     * The order here is the order toggleAspectRatio cycles through. Its labels are matched to
     * these by index, 0 to 3.
     */
    private val aspectModes = listOf(
        MediaPlayer.ScaleType.SURFACE_BEST_FIT,
        MediaPlayer.ScaleType.SURFACE_FILL,
        MediaPlayer.ScaleType.SURFACE_FIT_SCREEN,
        MediaPlayer.ScaleType.SURFACE_ORIGINAL
    )
    /**
     * Starts at SURFACE_BEST_FIT (index 0). It is not reset by release, so the chosen mode is
     * applied again on each first Playing event.
     */
    private var mCurrentAspectRatio: MediaPlayer.ScaleType? = aspectModes.getOrNull(mCurrentAspectRatioIndex)

    /**
     * Installed by createPlayer on each new MediaPlayer. The handler runs for every event and
     * first records its type in mCurrentState, including time and position ticks.
     */
    private fun addPlayerListeners() {
        mediaPlayer?.setEventListener { event ->
            mCurrentState = event.type
            
            when (event.type) {
                MediaPlayer.Event.Opening -> {
                    SmartersLog.e(TAG, "MediaPlayer.Event.Opening")
                    isPlaying = false
                }
                MediaPlayer.Event.Vout -> {
                    SmartersLog.e(TAG, "MediaPlayer.Event.Vout = ${event.voutCount} ")
                }
                MediaPlayer.Event.ESAdded, MediaPlayer.Event.ESSelected -> {
                    SmartersLog.e(TAG, "MediaPlayer.Event.ESAdded")
                }
                MediaPlayer.Event.Buffering -> {
                    val buffering = event.buffering
                    SmartersLog.e(TAG, "MediaPlayer.Event.Buffering = $buffering isPlaying = ${mediaPlayer?.playerState}")
                    // Below 100 % the loader is shown and the pause/play bar hidden, unless the
                    // loader is already up. Reaching 100 % only hides the loader.
                    if (event.buffering < 100.0f) {
                         if (!checkLoaderisVisible()) {
                             if (llPausePlay?.get()?.visibility == View.VISIBLE) {
                                 llPausePlay?.get()?.visibility = View.GONE
                             }
                             appVideoLoading?.get()?.visibility = View.VISIBLE
                         }
                    } else {
                         appVideoLoading?.get()?.visibility = View.GONE
                    }
                }
                MediaPlayer.Event.Playing -> {
                    SmartersLog.e(TAG, "MediaPlayer.Event.Playing")
                    isPlaying = true
                    if (AppConst.MODE_DEBUG) {
                        Common.showToast(context, "Playing with VLC")
                    }

                    // Only the first Playing event after a release does this setup. A resume, or a
                    // restart on the same player through restartLiveStream, keeps playerPrepared
                    // true and skips it, so tracks are not fetched again.
                    if (!playerPrepared) {
                        fetchTracksInfo()
                        setAspectRatio(mCurrentAspectRatio)
                        try {
                            // Fades in from the alpha of 0 that initializePlayer set before
                            // starting, so the old frame is not seen while the new stream opens.
                            vlcVideoLayout?.get()?.animate()?.alpha(1f)?.setDuration(300)?.start()
                        } catch (e: Exception) {
                        }
                        tempView?.get()?.visibility = View.GONE
                        if (fullscreen) {
                            // The pause button takes focus only in full screen, and only when
                            // neither the episodes box nor the settings box is open, so it does
                            // not pull focus out of them.
                            if (rlEpisodesBox?.get()?.visibility != View.VISIBLE && rlSettingsBox?.get()?.visibility != View.VISIBLE) {
                                ivPause?.get()?.requestFocus()
                            }
                        }
                        updatePausePlay()
                        updateChannelsHistoryData()
                    }
                    // The steps below run on every Playing event, so a stream that recovers after
                    // buffering or a retry ends in the same clean state: loader and status hidden,
                    // retries reset, pause shown.
                    playerPrepared = true
                    appVideoLoading?.get()?.visibility = View.GONE
                    retryCount = 0
                    stopRetry = false
                    appVideoStatus?.get()?.visibility = View.GONE
                    vlcVideoLayout?.get()?.visibility = View.VISIBLE
                    ivPlay?.get()?.visibility = View.GONE
                    ivPause?.get()?.visibility = View.VISIBLE
                }
                MediaPlayer.Event.Paused -> {
                    SmartersLog.e(TAG, "MediaPlayer.Event.Paused")
                }
                MediaPlayer.Event.Stopped -> {
                    SmartersLog.e(TAG, "MediaPlayer.Event.Stopped")
                }
                // A live stream that reports its end is reopened with the same URL on the existing
                // player instead of being left stopped.
                MediaPlayer.Event.EndReached -> {
                    SmartersLog.e(TAG, "MediaPlayer.Event.EndReached")
                    restartLiveStream()
                }
                // Each error schedules one delayed rebuild through retrying, or shows the final
                // status once maxRetry is reached.
                MediaPlayer.Event.EncounteredError -> {
                    SmartersLog.e(TAG, "MediaPlayer.Event.EncounteredError = $event")
                    isPlaying = false
                    handleVlcError()
                }
                MediaPlayer.Event.TimeChanged -> {
                    SmartersLog.e(TAG, "MediaPlayer.Event.TimeChanged = ${event.timeChanged}")
                }
                MediaPlayer.Event.PositionChanged -> {
                    SmartersLog.e(TAG, "MediaPlayer.Event.PositionChanged ${event.positionChanged} ")
                }
            }
        }
    }

    /**
     * Attaches with subtitles off and a SurfaceView rather than a TextureView. Does nothing if
     * setActivity has not supplied the layout.
     */
    // Shows pause while the player plays and play otherwise, as the EXO live player does.
    private fun updatePausePlay() {
        try {
            if (mediaPlayer?.isPlaying == true) {
                ivPlay?.get()?.visibility = View.GONE
                ivPause?.get()?.visibility = View.VISIBLE
            } else {
                ivPause?.get()?.visibility = View.GONE
                ivPlay?.get()?.visibility = View.VISIBLE
            }
        } catch (ignore: Exception) {
        }
    }

    /**
     * Called from createPlayer on every new MediaPlayer. release detaches the views before freeing
     * the player, so attach and detach stay paired.
     */
    private fun attachView() {
        vlcVideoLayout?.get()?.let {
            mediaPlayer?.attachViews(it, null, false, false)
        }
    }

    /**
     * Caching values are in milliseconds. These options are fixed when LibVLC is constructed, so a
     * change to hardwareAcceleration takes effect only after a release has nulled libVLC.
     */
    private fun createPlayer() {
        val options = arrayListOf(
            "--network-caching=2500",
            "--live-caching=2500",
            "--avcodec-fast",
            "--adaptive-use-access",
            "--no-overlay",
            "--audio-time-stretch",
            "--drop-late-frames",
            "--skip-frames",
            "--http-reconnect",
            "--no-stats"
        )

        // The acceleration choice is applied in two places: decoder preference here at instance
        // level, and per-media switches in prepareMedia.
        if (hardwareAcceleration == "decoding_acceleration") {
            options.add("--codec=mediacodec_ndk,all")
            options.add("--no-omxil")
            options.add("--no-overlay")
        } else if (hardwareAcceleration == "automatic") {
            options.add("--codec=mediacodec_ndk,mediacodec_jni,all")
        }

        // Reuses any existing instances. On the usual path both were just nulled by release(false)
        // in initializePlayer, so fresh ones are built.
        if (libVLC == null) {
            libVLC = LibVLC(context, options)
        }
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer(libVLC)
        }
        attachView()
        addPlayerListeners()
    }

    /**
     * Maps SeekBar progress, on a 0–255 scale, to both an icon step and the window brightness.
     */
    private val brightnessListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            brightness = progress.toFloat()
            // Converts progress to a percentage. For example, progress 100 gives 100/255×100 =
            // 39.2, truncated to 39, which is below 40 and picks hp_bright_3.
            var kk = (brightness / 255.0f * 100).toInt()
            
            var lp: WindowManager.LayoutParams? = null
            
            if (kk < 20) {
                tvBrightness?.get()?.background = ResourcesCompat.getDrawable(resources, R.drawable.hp_bright_1, null)
            } else if (kk < 30) {
                tvBrightness?.get()?.background = ResourcesCompat.getDrawable(resources, R.drawable.hp_bright_2, null)
            } else if (kk < 40) {
                tvBrightness?.get()?.background = ResourcesCompat.getDrawable(resources, R.drawable.hp_bright_3, null)
            } else if (kk < 50) {
                tvBrightness?.get()?.background = ResourcesCompat.getDrawable(resources, R.drawable.hp_bright_4, null)
            } else if (kk < 60) {
                tvBrightness?.get()?.background = ResourcesCompat.getDrawable(resources, R.drawable.hp_bright_5, null)
            } else if (kk < 70) {
                tvBrightness?.get()?.background = ResourcesCompat.getDrawable(resources, R.drawable.hp_bright_6, null)
            } else {
                tvBrightness?.get()?.background = ResourcesCompat.getDrawable(resources, R.drawable.hp_bright_7, null)
            }

            // The attributes are changed and then assigned back, since changing the copy alone
            // does not reach the window. 100/255 ≈ 0.39 becomes screenBrightness, and the raw 100
            // is also stored through Common.
            lp = mActivity?.get()?.window?.attributes
            lp?.screenBrightness = brightness / 255.0f
            Common.setBrightness(context, brightness.toInt())
            mActivity?.get()?.window?.attributes = lp
        }

        // Pauses auto-hide while the user drags. Releasing the bar starts a fresh 3-second hide
        // timer.
        override fun onStartTrackingTouch(seekBar: SeekBar) {
            stopHeaderFooterRunnable()
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            stopHeaderFooterRunnable()
            autoHideAfterFewSecondsMobile(3000)
        }
    }

    /**
     * Sets the music stream to the raw progress, then reads the volume back to pick the icon, so
     * any value the system clamped is what is shown.
     */
    private val volumeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (audioManager != null) {
                 try {
                    audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
                    val currentVolume = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
                    // Converts to a percentage of the maximum. For example, 7 of 15 gives 46,
                    // which is below 80 and picks hp_volume_2. With mMaxVolume 0, a volume of 0
                    // gives NaN, which becomes 0 and the mute icon.
                    val ll = ((currentVolume.toFloat() / mMaxVolume) * 100).toInt()
                    if (ll == 0 || ll < 0) {
                        tvVolume?.get()?.background = ResourcesCompat.getDrawable(resources, R.drawable.hp_volume_mute, null)
                    } else if (ll < 40) {
                        tvVolume?.get()?.background = ResourcesCompat.getDrawable(resources, R.drawable.hp_volume_1, null)
                    } else if (ll < 80) {
                        tvVolume?.get()?.background = ResourcesCompat.getDrawable(resources, R.drawable.hp_volume_2, null)
                    } else if (ll < 100) {
                        tvVolume?.get()?.background = ResourcesCompat.getDrawable(resources, R.drawable.hp_volume_3, null)
                    } else {
                        tvVolume?.get()?.background = ResourcesCompat.getDrawable(resources, R.drawable.hp_volume_3, null)
                    }
                 } catch (e: Exception) {}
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
     * Must run before play, because it supplies the scope, handlers and views that the start path
     * and the event listener use. Only the activity and the scope are required. Every view may be
     * null.
     */
    fun setActivity(
        activity: Activity,
        fade_in: Animation?,
        fade_out: Animation?,
        trans_bottom_in: Animation?,
        trans_zoom_in: Animation?,
        trans_right_in: Animation?,
        trans_top_in: Animation?,
        trans_top_out: Animation?,
        trans_left_out: Animation?,
        lifeCycleScope: CoroutineScope,
        sb_brightness: SeekBar?,
        sb_volume: SeekBar?,
        tv_brightness: TextView?,
        tv_volume: TextView?,
        iv_play: ImageView?,
        iv_pause: ImageView?,
        vlcVidLayout: VLCVideoLayout?,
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
        ll_top_left_back: LinearLayout?,
        temp_view: LinearLayout?,
        tv_episode_name: TextView?,
        viewDialogShadow: View?,
        llAspectRatio: LinearLayout?,
        appAspectRatioText: TextView?,
        loginPreferencesSharedPref: SharedPreferences?,
        customSubtitleTextView: TextView?,
        subtitleContainer: CardView?,
        llTopRightSwitchPlayer: LinearLayout?
    ) {
        this.mActivity = WeakReference(activity)
        this.customSubtitleTextView = WeakReference(customSubtitleTextView)
        this.subtitleContainer = WeakReference(subtitleContainer)
        // The subtitle container starts hidden on every setup.
        this.subtitleContainer?.get()?.visibility = View.GONE
        this.lifeCycleScope = lifeCycleScope
        // All three handlers post to the main looper, so delayed retries and hide tasks touch
        // views on the UI thread.
        this.handler = Handler(Looper.getMainLooper())
        this.handlerAspectRatio = Handler(Looper.getMainLooper())
        this.hideShowHeaderFooterHandler = Handler(Looper.getMainLooper())
        this.fade_in = fade_in
        this.fade_out = fade_out
        this.loginSharedPrefs = loginPreferencesSharedPref
        this.sbBrightness = WeakReference(sb_brightness)
        this.sbVolume = WeakReference(sb_volume)
        this.tvBrightness = WeakReference(tv_brightness)
        this.tvVolume = WeakReference(tv_volume)
        this.ivPlay = WeakReference(iv_play)
        this.ivPause = WeakReference(iv_pause)
        this.vlcVideoLayout = WeakReference(vlcVidLayout)
        this.llPausePlay = WeakReference(ll_pause_play)
        this.appVideoLoading = WeakReference(app_video_loading)
        this.llPlayerHeaderFooter = WeakReference(ll_player_header_footer)
        this.appVideoStatus = WeakReference(app_video_status)
        this.appVideoStatusText = WeakReference(app_video_status_text)
        this.rlSettingsBox = WeakReference(rl_settings_box)
        this.rlEpisodesBox = WeakReference(rl_episodes_box)
        this.llBrightness = WeakReference(ll_brightness)
        this.llVolume = WeakReference(ll_volume)
        this.llTopRightSetting = WeakReference(ll_top_right_setting)
        this.llTopRightSwitchPlayer = WeakReference(llTopRightSwitchPlayer)
        this.llTopLeftBack = WeakReference(ll_top_left_back)
        this.llBottomFooterIcons = WeakReference(ll_bottom_footer_icons)
        this.tempView = WeakReference(temp_view)
        this.tvEpisodeName = WeakReference(tv_episode_name)
        this.viewDialogShadow = WeakReference(viewDialogShadow)
        this.llAspectRatio = WeakReference(llAspectRatio)
        this.appAspectRatioText = WeakReference(appAspectRatioText)

        // The listeners are attached before the brightness progress is set below, so that setting
        // it also runs brightnessListener and applies the value to the window.
        this.sbBrightness?.get()?.setOnSeekBarChangeListener(brightnessListener)
        this.sbVolume?.get()?.setOnSeekBarChangeListener(volumeListener)
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        mMaxVolume = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 0
        this.sbBrightness?.get()?.keyProgressIncrement = 1
        
        // Needs an activity window with attributes, since !! throws otherwise. A value of -1 means
        // the window has no override, so the stored value from Common is used, or AppConst's
        // default if that read fails.
        brightness = mActivity?.get()?.window?.attributes?.screenBrightness!!
        if (brightness == -1.0f) {
            try {
                brightness = Common.getBrightness(context).toFloat()
            } catch (e: Exception) {
                brightness = AppConst.defaultBrigthness
            }
        } else {
            // Converts the window's 0–1 fraction to the SeekBar scale. For example, 0.5 becomes
            // 127.5, which sets progress 127.
            brightness *= 255.0f
        }
        this.sbBrightness?.get()?.progress = brightness.toInt()

        this.trans_bottom_in = trans_bottom_in
        this.trans_zoom_in = trans_zoom_in
        this.trans_right_in = trans_right_in
        this.trans_top_in = trans_top_in
        this.trans_top_out = trans_top_out
        this.trans_left_out = trans_left_out

        // Keeps the screen awake while the video layout is attached.
        vlcVideoLayout?.get()?.keepScreenOn = true
    }

    /**
     * Dismisses the error dialog only if it is showing, and always drops the reference, so the
     * next error builds a fresh dialog.
     */
    private fun dismissPlaybackErrorDialog() {
        customDialogStreamErrorSwitchPlayer?.apply {
            if (isShowing) dismiss()
        }
        customDialogStreamErrorSwitchPlayer = null
    }

    private fun handleVlcError() {
        retrying()
    }

    /**
     * Only stores the URL. Nothing is loaded until play(true) runs.
     */
    fun setVideoURL(videoUrl: Uri) {
        currentlySelectedStreamURL = videoUrl
    }

    /**
     * False before any player exists, after release, and after EndReached or EncounteredError
     * until the next event replaces mCurrentState.
     */
    // Property form of isInPlaybackState(), as read by the live player helper.
    val isInPlaybackState: Boolean
        @JvmName("isInPlaybackStateProperty") get() = isInPlaybackState()
    fun isInPlaybackState(): Boolean {
        return mediaPlayer != null && mCurrentState != MediaPlayer.Event.EndReached && mCurrentState != MediaPlayer.Event.EncounteredError
    }

    /**
     * With true, it re-reads the acceleration setting, clears the retry count and rebuilds the
     * player. With false, it only resumes, and only while isInPlaybackState holds. Both cases
     * clear the status text.
     */
    fun play(isFreshStream: Boolean) {
        if (isFreshStream) {
            hardwareAcceleration = Common.getHardwareAccelerationSupportForVLCPlayer(context)
            retryCount = 0
            initializePlayer()
        } else {
            if (isInPlaybackState()) {
               mediaPlayer?.play()
            }
        }
        try {
            vlcVideoLayout?.get()?.visibility = View.VISIBLE
            appVideoStatus?.get()?.visibility = View.GONE
            appVideoStatusText?.get()?.text = ""
        } catch (e: Exception) {}
    }

    private fun initializePlayer() {
        tempView?.get()?.visibility = View.VISIBLE
        try {
            // Cancels any start or restart that has not finished yet, so only the newest one
            // creates the player.
            urlRedirectHelperJob?.cancel()
        } catch (e: Exception) {}

        // release nulls the current URL, so a retry reaches here with it empty and uses the URL
        // that was kept before.
        if (currentlySelectedStreamURL == null) {
            currentlySelectedStreamURL = backupUrl
        }
        
        // Returns without a coroutine when both URLs are null, leaving tempView visible and no
        // player built.
        val urlToPlay = currentlySelectedStreamURL ?: return
        backupUrl = urlToPlay

        try {
            urlRedirectHelperJob = lifeCycleScope?.launch(Dispatchers.Main) {
                appVideoLoading?.get()?.visibility = View.VISIBLE
                try {
                    vlcVideoLayout?.get()?.alpha = 0f
                } catch (e: Exception) {}

                // The old player is released inside the coroutine rather than before it. The 200
                // ms wait then leaves a gap between freeing the old LibVLC and building the new
                // one.
                release(false)
                delay(200)
                createPlayer()
                prepareMedia(urlToPlay)
                mediaPlayer?.play()
            }
        } catch (e: Exception) {
            SmartersLog.e("exception here", "error -> ${e.message}")
        }
    }

    /**
     * Builds a fresh Media for the URL on the current libVLC. createPlayer must have run first,
     * since libVLC is null after a release.
     */
    private fun prepareMedia(uri: Uri) {
        // Subtitles stay off unless the preference is set. Missing preferences count as off and
        // add :no-spu below.
        val subtitlesEnabled = loginSharedPrefs?.getBoolean(AppConst.LOGIN_PREF_ACTIVE_SUBTITLES, false) ?: false
        val media = Media(libVLC, uri)
        media.addOption(":http-header=Authorization: Bearer token123")
        media.addOption(":http-user-agent= ${mActivity?.get()?.getString(R.string.app_name) ?: "StreamBox Player"}")
        
        // The three branches match createPlayer's acceleration values. Software decoding gets two
        // decoder threads and skips the loop filter to reduce CPU load.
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
        // Options with a leading colon apply to this Media only, alongside the instance-wide
        // options given in createPlayer.
        media.addOption(":network-caching=3000")
        media.addOption(":live-caching=3000")
        media.addOption(":clock-jitter=300")
        media.addOption(":clock-synchro=0")
        media.addOption(":http-reconnect=true")
        if (!subtitlesEnabled) {
            media.addOption(":no-spu")
        }
        // Once the player has the Media it holds its own reference, so the local one is released
        // right away.
        mediaPlayer?.media = media
        media.release()
    }

    /**
     * Used on EndReached. It keeps the current player and LibVLC, loads a new Media for the same
     * URL and plays it. Because nothing is released, playerPrepared stays true.
     */
    private fun restartLiveStream() {
        stopRetry = false
        retryCount = 0
        if (currentlySelectedStreamURL == null) {
            currentlySelectedStreamURL = backupUrl
        }
        val urlToRestart = currentlySelectedStreamURL ?: return
        backupUrl = urlToRestart
        
        try {
            urlRedirectHelperJob = lifeCycleScope?.launch(Dispatchers.Main) {
                appVideoLoading?.get()?.visibility = View.VISIBLE
                delay(200)
                prepareMedia(urlToRestart)
                mediaPlayer?.play()
            }
        } catch (e: Exception) {
            SmartersLog.e("exception here", "error in restartLiveStream() -> ${e.message}")
        }
    }

    /**
     * The argument is used as milliseconds, so 3000 hides after three seconds. Each call stores
     * the newest runnable but does not remove earlier ones. stopHeaderFooterRunnable does that.
     */
    fun autoHideAfterFewSecondsMobile(sec: Int) {
         val runnable = Runnable { hideHeaderFooterMobile() }
         hideShowHeaderFooterRunnable = runnable
         hideShowHeaderFooterHandler?.postDelayed(runnable, sec.toLong())
    }

    /**
     * Does anything only while the header/footer is visible. Each optional panel fades out only if
     * it is currently shown.
     */
    fun hideHeaderFooterMobile() {
        if (llPlayerHeaderFooter?.get()?.visibility == View.VISIBLE) {
            llPlayerHeaderFooter?.get()?.startAnimation(fade_out)
            llBottomFooterIcons?.get()?.startAnimation(fade_out)
            llTopRightSetting?.get()?.startAnimation(fade_out)
            llTopLeftBack?.get()?.startAnimation(fade_out)

            if (llBrightness?.get()?.visibility == View.VISIBLE) {
                llBrightness?.get()?.startAnimation(fade_out)
            }
            if (llPausePlay?.get()?.visibility == View.VISIBLE) {
                llPausePlay?.get()?.startAnimation(fade_out)
            }
            if (llVolume?.get()?.visibility == View.VISIBLE) {
                llVolume?.get()?.startAnimation(fade_out)
            }

            // Visibility is set to GONE right after the fade-outs start. The animation still plays
            // on the view, and the final state is hidden.
            llPlayerHeaderFooter?.get()?.visibility = View.GONE

            if (llBrightness?.get()?.visibility == View.VISIBLE) {
                llBrightness?.get()?.visibility = View.GONE
            }
            if (llPausePlay?.get()?.visibility == View.VISIBLE) {
                llPausePlay?.get()?.visibility = View.GONE
            }
            if (llVolume?.get()?.visibility == View.VISIBLE) {
                llVolume?.get()?.visibility = View.GONE
            }
            llBottomFooterIcons?.get()?.visibility = View.GONE
            llTopRightSetting?.get()?.visibility = View.GONE
            llTopLeftBack?.get()?.visibility = View.GONE
        }
    }
    
    /**
     * Reads the full-screen state and loader check from the hosting context. With any other host,
     * or when not in full screen, nothing is shown.
     */
    fun showHeaderFooter() {
        val activity = context
        var isFullScreen = false
        // Only asked when the pause/play bar is about to be shown
        val isLoaderVisible: () -> Boolean
        
        if (activity is DashboardTVActivity) {
            isFullScreen = activity.isPlayerInFullScreen
            isLoaderVisible = { activity.checkLoaderisVisible() }
        } else if (activity is LiveTVChannelPlayerActivityIJK) {
             isFullScreen = activity.getFullScreen()
             isLoaderVisible = { activity.checkLoaderisVisible() }
        } else if (activity is TVGuideActivity) {
            isFullScreen = activity.fullScreen()
            isLoaderVisible = { activity.checkLoaderisVisible() }
        } else {
             return
        }

        // Controls appear only over a full-screen player. In the embedded view this returns before
        // any view changes.
        if (!isFullScreen) return

        // Runs only when the header/footer is hidden, so repeated calls do not restart the fade-in
        // animations.
        if (llPlayerHeaderFooter?.get()?.visibility == View.GONE) {
            llPlayerHeaderFooter?.get()?.startAnimation(fade_in)
            llPlayerHeaderFooter?.get()?.visibility = View.VISIBLE

            if (llBrightness?.get()?.visibility == View.GONE) {
                llBrightness?.get()?.startAnimation(fade_in)
                llBrightness?.get()?.visibility = View.VISIBLE
            }
            if (llPausePlay?.get()?.visibility == View.GONE && !isLoaderVisible()) {
                llPausePlay?.get()?.startAnimation(fade_in)
                llPausePlay?.get()?.visibility = View.VISIBLE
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

    /**
     * Clears every pending message on the header/footer handler, including all runnables posted by
     * autoHideAfterFewSecondsMobile.
     */
    fun stopHeaderFooterRunnable() {
        hideShowHeaderFooterHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * Cancels a retry that is waiting out its 3-second delay.
     */
    fun removeHandlerCallback() {
        handler?.removeCallbacksAndMessages(null)
    }

    fun setTitle(title: CharSequence?) {
        tvEpisodeName?.get()?.text = title
    }

    /**
     * Steps run in the order stop, detach views, release the player, release LibVLC, so nothing is
     * left drawing to the layout when it is freed. Any exception ends the sequence silently.
     */
    fun release(shouldStopRetry: Boolean) {
        try {
            playerPrepared = false
            isPlaying = false
            // true makes a pending retry give up. false, used by the retry and start paths, lets
            // retries continue.
            stopRetry = shouldStopRetry
            isVideoDisableTrackSelected = false
            isAudioDisableTrackSelected = false
            isSubtitleDisableTrackSelected = false
            mediaPlayer?.stop()
            // The current URL is dropped on every release. The start and restart paths recover it
            // from backupUrl.
            currentlySelectedStreamURL = null
            mediaPlayer?.detachViews()
            mediaPlayer?.release()
            libVLC?.release()
            // Nulling both fields makes the next createPlayer build new instances instead of
            // reusing freed ones.
            mediaPlayer = null
            libVLC = null
        } catch (e: Exception) {}
    }

    /**
     * Does not change isPlaying. updatePausePlay reads the player's own playing state instead.
     */
    fun pause() {
        try {
            mediaPlayer?.pause()
        } catch (e: Exception) {}
    }

    fun fullScreenValue(b: Boolean) {
        fullscreen = b
    }

    /**
     * Read-only view of playerPrepared, used as the gate in showTrackSelectionDialog.
     */
    val playerIsPrepared: Boolean
        get() = playerPrepared

    fun showDialogShadow() {
        viewDialogShadow?.get()?.visibility = View.VISIBLE
    }
    
    fun hideDialogShadow() {
        viewDialogShadow?.get()?.visibility = View.GONE
    }

    /**
     * Does nothing until the first Playing event after a start. It marks each cached track as
     * selected when its index equals the player's current video, audio or subtitle id, then shows
     * the dialog.
     */
    fun showTrackSelectionDialog() {
         var showDisplayAd = true
         if (playerIsPrepared) {
            val videoTrackIndex = mediaPlayer?.videoTrack
            val audioTrackIndex = mediaPlayer?.audioTrack
            val subtitleTrackIndex = mediaPlayer?.spuTrack

            // The map is copied with toMap() before the loop, so changes to tracksMap during the
            // loop do not affect it. With no tracks the dialog list is emptied.
            if (tracksMap.isNotEmpty()) {
                val updatedTracksMap = ConcurrentHashMap<String, ArrayList<ExoTrackModel>>()
                for ((trackType, trackList) in tracksMap.toMap()) {
                    when (trackType) {
                        "Video" -> if (trackList.isNotEmpty()) {
                            trackList.forEach { track ->
                                track.selected = if (videoTrackIndex == -1) {
                                    track.trackIndex == -1
                                } else {
                                    track.trackIndex == videoTrackIndex
                                }
                            }
                        }
                        "Audio" -> trackList.forEach { track ->
                            track.selected = if (audioTrackIndex == -1) {
                                track.trackIndex == -1
                            } else {
                                track.trackIndex == audioTrackIndex
                            }
                        }
                        "Subtitle" -> trackList.forEach { track ->
                            track.selected = if (subtitleTrackIndex == -1) {
                                track.trackIndex == -1
                            } else {
                                track.trackIndex == subtitleTrackIndex
                            }
                        }
                    }
                    updatedTracksMap[trackType] = ArrayList(trackList)
                }

                if (updatedTracksMap.isNotEmpty()) {
                    tracksListForDialog.clear()
                    updatedTracksMap.toMap().forEach { (trackType, trackList) ->
                        tracksListForDialog.add(ExoTrackTypeModel(trackType, trackList))
                    }
                }
            } else {
                tracksListForDialog.clear()
            }

            if (context != null) {
                // One dialog instance is reused until its dismiss listener clears it, so a second
                // call while it exists shows the same dialog.
                if (dialogCustomTrackSelection == null) {
                    dialogCustomTrackSelection = CustomDialogTrackSelection(context, tracksListForDialog, object : ExoPlayerTrackSelectedListener {
                        override fun onTrackSelected(track: ExoTrackModel?) {
                            try {
                                track?.let {
                                    SmartersLog.i(TAG, "Selected Track: ${it.trackName}")
                                    selectTrack(it)
                                }
                                dialogCustomTrackSelection?.dismiss()
                            } catch (e: Exception) {}
                        }
                    }, { isSelectSubtitleTrackFontSize ->
                        if (isSelectSubtitleTrackFontSize) {
                            // Opening the font-size dialog closes the track dialog. Either button
                            // or dismissal of the font dialog reopens the track dialog through
                            // this method.
                            val dialogCustomFontSize = CustomDialogFontSize(context) { event ->
                                if (event == "submit") {
                                    showTrackSelectionDialog()
                                } else if (event == "cancel") {
                                    showTrackSelectionDialog()
                                }
                            }
                            dialogCustomFontSize.setOnDismissListener { showTrackSelectionDialog() }
                            dialogCustomFontSize.show()
                            // With this false, the dismiss listener leaves the shadow and the
                            // dialog reference alone while the font dialog is up.
                            showDisplayAd = false
                            dialogCustomTrackSelection?.dismiss()
                        }
                    }, "vlc")
                }
                
                dialogCustomTrackSelection?.show()
                showDialogShadow()

                // On a normal close, the shadow is hidden and the instance dropped, so the next
                // call builds a fresh dialog.
                dialogCustomTrackSelection?.setOnDismissListener {
                     if (showDisplayAd) {
                         hideDialogShadow()
                         dialogCustomTrackSelection = null
                     }
                }
            }
         }
    }

    /**
     * Returns an empty list when the group position is out of range.
     */
    fun getTracksList(selectedGroup: Int): ArrayList<ExoTrackModel> {
        return tracksListForDialog.getOrNull(selectedGroup)?.trackList ?: ArrayList()
    }

    /**
     * Time is in milliseconds, as read from mediaPlayer.time in selectTrack.
     */
    private fun setPlayerTime(value: Long) {
        mediaPlayer?.setTime(value)
    }

    /**
     * Firebase mode writes this stream's key under the recent/live path with the time in epoch
     * seconds, e.g. 1700000000123 ms becomes 1700000000. Local mode updates the channel history off
     * the main thread and, once it completed, notifies the host on the main thread.
     */
    private fun updateChannelsHistoryData() {
        val appStoragePreferenceMode = Common.getAppStoragePreferenceMode(context)
        if (appStoragePreferenceMode == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            var myFirebaseRootAddress = ""
            try {
                myFirebaseRootAddress = Common.getFirebaseRootNodeAddress(context, AppConst.useMD5forFirebaseEncryption)
            } catch (e: Exception) {}

            try {
                var tStampUpdatePathRef: DatabaseReference? = null
                // Only these two hosts supply a database reference. Under any other host the
                // reference stays null and nothing is written. A null reference from either host
                // throws at !!, and the catch below swallows it.
                if (context is DashboardTVActivity) {
                    tStampUpdatePathRef = (context as DashboardTVActivity).getRef()?.child(myFirebaseRootAddress)
                        ?.child(AppConst.PARENT_PATH_RECENT)?.child(AppConst.CHILD_PATH_LIVE)!!
                } else if (context is LiveTVChannelPlayerActivityIJK) {
                     tStampUpdatePathRef = (context as LiveTVChannelPlayerActivityIJK).firebaseDBReference
                        ?.child(myFirebaseRootAddress)?.child(AppConst.PARENT_PATH_RECENT)?.child(AppConst.CHILD_PATH_LIVE)!!
                }
               
                val hashMap = HashMap<String, Any>()
                hashMap[VideoInfo.myObj.liveRecentlyWatchedStreamID_URL ?: ""] = System.currentTimeMillis() / 1000
                tStampUpdatePathRef?.updateChildren(hashMap)
            } catch (e: Exception) {}
        } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
            // For the IJK host this only sets a flag for its adapter to read later. The dashboard
            // is told directly.
            lifeCycleScope?.launch(Dispatchers.Main) {
                 var isHistoryUpdated = false
                 withContext(Dispatchers.IO) {
                     isHistoryUpdated = updateChannelsHistory()
                 }
                 if (isHistoryUpdated) {
                     if (context is LiveTVChannelPlayerActivityIJK) {
                         AppConst.shouldNotifyLiveCategoriesAdapterForChannelHistory = true
                     } else if (context is DashboardTVActivity) {
                          (context as DashboardTVActivity).notifyLeftSideCategoriesAdapter(2)
                     }
                 }
            }
        }
    }

    private fun loadChannelHistoryFlag(): Boolean {
        return false
    }

    /**
     * In full screen, and always in the IJK and EPG-reminder players, the dim shadow is this
     * view's own viewDialogShadow. Otherwise the BaseActivity shadow behind notification dialogs
     * is used. Any other host gets nothing.
     */
    private fun showHideActivityLevelBGShadowView(showOrHide: Boolean, activity: Activity) {
        if (showOrHide) {
            when (activity) {
                is LiveTVChannelPlayerActivityIJK -> {
                    showDialogShadow()
                }
                is DashboardTVActivity -> {
                    if (activity.isPlayerInFullScreen) {
                        showDialogShadow()
                    } else {
                        (activity as BaseActivity).showShadowBehindNotificationDialog()
                    }
                }
                is LiveTVChannelPlayerActivityEPGReminder -> {
                    showDialogShadow()
                }
                is TVGuideActivity -> {
                    if (activity.fullScreen()) {
                        showDialogShadow() 
                    } else {
                        (activity as BaseActivity).showShadowBehindNotificationDialog()
                    }
                }
                else -> {}
            }
        } else {
            when (activity) {
                is LiveTVChannelPlayerActivityIJK -> {
                    hideDialogShadow()
                }
                is DashboardTVActivity -> {
                    if (activity.isPlayerInFullScreen) {
                        hideDialogShadow()
                    } else {
                        (activity as BaseActivity).hideShadowBehindNotificationDialog()
                    }
                }
                is LiveTVChannelPlayerActivityEPGReminder -> {
                    hideDialogShadow()
                }
                is TVGuideActivity -> {
                    if (activity.fullScreen()) {
                        hideDialogShadow()
                    } else {
                        (activity as BaseActivity).hideShadowBehindNotificationDialog()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Needs a live activity. It returns early once the activity is collected, finishing or
     * destroyed.
     */
    private fun showPlaybackErrorDialogToSwitchPlayer() {
        val act = mActivity?.get() ?: return
        if (act.isFinishing || act.isDestroyed) return
        
        // Any earlier error dialog is closed first, so at most one is open at a time.
        dismissPlaybackErrorDialog()
        
        customDialogStreamErrorSwitchPlayer = CustomDialogStreamErrorSwitchPlayer(act) { event ->
            if (event == "submit") {
                 val ctx = mActivity?.get()
                 ctx?.let {
                     if (it is LiveTVChannelPlayerActivityIJK) {
                         it.switchPlayerEventTriggered()
                     } else if (it is DashboardTVActivity) {
                         it.showPlaybackErrorSwitchPlayerDialog()
                     } else if (it is LiveTVChannelPlayerActivityEPGReminder) {
                         it.switchPlayerEventTriggered()
                     } else if (it is TVGuideActivity) {
                         it.switchPlayerEventTriggered()
                     }
                 }
                 dismissPlaybackErrorDialog()
            } else if (event == "cancel") {
                 // Cancelling removes the shadow that was added when the dialog opened.
                 showHideActivityLevelBGShadowView(false, act)
                 dismissPlaybackErrorDialog()
            }
        }.apply {
            setCancelable(true)
        }
        customDialogStreamErrorSwitchPlayer?.setCanceledOnTouchOutside(true)
        customDialogStreamErrorSwitchPlayer?.show()
        
        showHideActivityLevelBGShadowView(true, act)
    }

    /**
     * Each call either gives up or schedules one rebuild 3 seconds later. The count only rises
     * when that delayed task runs, so errors arriving during the wait can post extra tasks.
     */
    fun retrying() {
        // With maxRetry 5, the errors seen at counts 0 to 4 each lead to a rebuild, making counts
        // 1 to 5. The next error, at count 5, shows the status, releases with stopRetry set and
        // hides the loader.
        if (retryCount >= maxRetry) {
            showStatus(context.resources.getString(R.string.small_problem))
            release(true)
            appVideoLoading?.get()?.visibility = View.GONE
        } else {
            handler?.postDelayed({
                // release(true) or a later setting of stopRetry during the 3-second wait cancels
                // this attempt.
                if (!stopRetry) {
                    retryCount++
                    val activeContext = mActivity?.get() ?: context
                    // Shown only on the attempt whose count equals the threshold exactly. For
                    // example, a threshold of 3 shows it on the third retry. The count stops at
                    // maxRetry, so a larger threshold never shows it.
                    if (retryCount == Common.getSwitchPlayerThresholdCount(activeContext)) {
                        showPlaybackErrorDialogToSwitchPlayer()
                    }
                    Common.showToast(context, "${context.resources.getString(R.string.play_back_error)} ($retryCount/$maxRetry)")
                    // The player is released here and again inside initializePlayer's coroutine.
                    // Both calls pass false, so retries stay enabled and the URL is recovered from
                    // backupUrl.
                    release(false)
                    initializePlayer()
                }
            }, 3000L)
        }
    }

    /**
     * Replaces the video with the status box. tempView is hidden too, so only the message remains.
     */
    private fun showStatus(text: String) {
        try {
            tempView?.get()?.visibility = View.GONE
            vlcVideoLayout?.get()?.visibility = View.GONE
            appVideoStatus?.get()?.visibility = View.VISIBLE
            appVideoStatusText?.get()?.text = text
        } catch (e: Exception) {}
    }

    /**
     * requestLayout only schedules a pass, so the width and height read next are the sizes from
     * the last completed layout.
     */
    fun reCalculateLayoutParams() {
        vlcVideoLayout?.get()?.let { v ->
            v.requestLayout()
            val width = v.width
            val height = v.height
            mediaPlayer?.vlcVout?.setWindowSize(width, height)
            mediaPlayer?.aspectRatio = null
            // Clears any forced aspect ratio, and a scale of 0 lets LibVLC fit the video to the
            // window size just given.
            mediaPlayer?.scale = 0f
        }
    }

    /**
     * Drops every view, animation and preference reference and clears all three handlers, so
     * pending retries and hide tasks cannot fire afterwards. The MediaPlayer is not released here.
     * Call release for that.
     */
    fun resetParams() {
        mActivity = null
        customSubtitleTextView = null
        subtitleContainer = null
        hideShowHeaderFooterHandler?.removeCallbacksAndMessages(null)
        handlerAspectRatio?.removeCallbacksAndMessages(null)
        handler?.removeCallbacksAndMessages(null)
        lifeCycleScope = null
        fade_in = null
        fade_out = null
        loginSharedPrefs = null
        tvBrightness = null
        tvVolume = null
        ivPlay = null
        ivPause = null
        vlcVideoLayout = null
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
        llAspectRatio = null
        appAspectRatioText = null

        // The SeekBar listeners are removed before their references are nulled, since nothing
        // could reach the bars afterwards.
        sbBrightness?.get()?.setOnSeekBarChangeListener(null)
        sbVolume?.get()?.setOnSeekBarChangeListener(null)
        sbBrightness = null
        sbVolume = null

        trans_bottom_in = null
        trans_zoom_in = null
        trans_right_in = null
        trans_top_in = null
        trans_top_out = null
        trans_left_out = null
        handler = null
        handlerAspectRatio = null
        hideShowHeaderFooterHandler = null
        hideShowHeaderFooterRunnable = null

        // Any open error dialog is closed last.
        dismissPlaybackErrorDialog()
    }

    /**
     * Rebuilds tracksMap from the player's current track lists. It runs on the first Playing event
     * after a start.
     */
    fun fetchTracksInfo() {
        tracksMap.clear()
        val videoTracks = ArrayList<ExoTrackModel>()
        val audioTracks = ArrayList<ExoTrackModel>()
        val subtitleTracks = ArrayList<ExoTrackModel>()

        var disableVideo: ExoTrackModel? = null
        var disableAudio: ExoTrackModel? = null
        var disableSubtitle: ExoTrackModel? = null

        // Track types: 0 = audio, 1 = video, 2 = subtitle
        mediaPlayer?.videoTracks?.forEach { track ->
            val name = track.name ?: ""
            // Tracks with a null or empty name are left out of the dialog entirely.
            if (name.isNotEmpty()) {
                val isSelected = track.id == mediaPlayer?.videoTrack
                val model = ExoTrackModel(track.name ?: "", isSelected, trackIndex = track.id, type = 1)
                // A track whose name starts with "disable", in any case, is kept aside rather than
                // listed, and its id is reused for the Disable entry added below.
                if (name.lowercase().startsWith("disable")) disableVideo = model else videoTracks.add(model)
            }
        }
        mediaPlayer?.audioTracks?.forEach { track ->
             val name = track.name ?: ""
             if (name.isNotEmpty()) {
                val isSelected = track.id == mediaPlayer?.audioTrack
                val model = ExoTrackModel(track.name, isSelected, trackIndex = track.id, type = 0)
                if (name.lowercase().startsWith("disable")) disableAudio = model else audioTracks.add(model)
            }
        }
        mediaPlayer?.spuTracks?.forEach { track ->
             val name = track.name ?: ""
             if (name.isNotEmpty()) {
                val isSelected = track.id == mediaPlayer?.spuTrack
                val model = ExoTrackModel(track.name, isSelected, trackIndex = track.id, type = 2)
                if (name.lowercase().startsWith("disable")) disableSubtitle = model else subtitleTracks.add(model)
            }
        }

        // Append "Disable" items if exists
        if (subtitleTracks.isNotEmpty()) {
             // For example, audio tracks reported as "Disable" (id -1), "English" (1) and "French"
             // (2) give [English, French, Disable(-1)]. The Disable entry is selected when the
             // current audio id is -1.
             subtitleTracks.add(ExoTrackModel(context.getString(R.string.disable), mediaPlayer?.spuTrack == (disableSubtitle?.trackIndex ?: -1), trackIndex = disableSubtitle?.trackIndex ?: -1, type = 2))
        }
        if (audioTracks.isNotEmpty()) {
             audioTracks.add(ExoTrackModel(context.getString(R.string.disable), mediaPlayer?.audioTrack == (disableAudio?.trackIndex ?: -1), trackIndex = disableAudio?.trackIndex ?: -1, type = 0))
        }
        if (videoTracks.isNotEmpty()) {
             videoTracks.add(ExoTrackModel(context.getString(R.string.disable), mediaPlayer?.videoTrack == (disableVideo?.trackIndex ?: -1), trackIndex = disableVideo?.trackIndex ?: -1, type = 1))
        }
        
        // A type whose list is still empty gets no key, so a type that only reported a disable
        // track does not appear in the dialog.
        if (videoTracks.isNotEmpty()) tracksMap["Video"] = videoTracks
        if (audioTracks.isNotEmpty()) tracksMap["Audio"] = audioTracks
        if (subtitleTracks.isNotEmpty()) tracksMap["Subtitle"] = subtitleTracks
        
        SmartersLog.d("Tracks", "Updated VLC Tracks Map: $tracksMap")
    }

    /**
     * The type values follow fetchTracksInfo: 0 is audio, 1 is video and 2 is subtitle. Any other
     * type changes nothing but still runs the seek below.
     */
    fun selectTrack(track: ExoTrackModel) {
        // The time is saved before the switch and restored afterwards when it was above 0, since
        // changing tracks can move the playback position.
        val currentPos = mediaPlayer?.time ?: 0
        when (track.type) {
            0 -> mediaPlayer?.setAudioTrack(track.trackIndex)
            1 -> {
                mediaPlayer?.setVideoTrack(track.trackIndex)
            }
            2 -> mediaPlayer?.setSpuTrack(track.trackIndex)
        }
        // Resume position
        if (currentPos > 0) {
             setPlayerTime(currentPos)
        }
    }

    /**
     * True only while the progress bar is visible. A missing bar counts as not visible.
     */
    fun checkLoaderisVisible(): Boolean {
        if (appVideoLoading?.get()?.visibility == View.VISIBLE) return true
        return false
    }

    /**
     * A null mode is ignored. Otherwise the scale type is set and any forced aspect ratio cleared,
     * so the scale type alone decides the fit.
     */
    private fun setAspectRatio(ratio: MediaPlayer.ScaleType?) {
        if (ratio != null) {
            mediaPlayer?.videoScale = ratio
            mediaPlayer?.aspectRatio = null
        }
    }

    fun toggleAspectRatio() {
        val ratios = aspectModes
        // Advances cyclically through the four modes. For example, from index 3 (original), (3+1)
        // % 4 = 0 returns to best fit.
        mCurrentAspectRatioIndex = (mCurrentAspectRatioIndex + 1) % ratios.size
        mCurrentAspectRatio = ratios.getOrNull(mCurrentAspectRatioIndex)
        setAspectRatio(mCurrentAspectRatio)
        
        // update text string for view
        if (mCurrentAspectRatioIndex == 0) {
            appAspectRatioText?.get()?.text = resources.getString(R.string.best_fit)
        }
        else if (mCurrentAspectRatioIndex == 1) {
             appAspectRatioText?.get()?.text = resources.getString(R.string.fill_parent)
        }
        else if (mCurrentAspectRatioIndex == 2) {
             appAspectRatioText?.get()?.text = resources.getString(R.string.fit_screen)
        }
        else if (mCurrentAspectRatioIndex == 3) {
             appAspectRatioText?.get()?.text = context.getString(R.string.original)
        }
        
        // The label briefly takes the place of the pause/play bar. After 3 seconds the bar comes
        // back only if the header/footer is still visible.
        llAspectRatio?.get()?.visibility = View.VISIBLE
        if (llPausePlay?.get()?.visibility == View.VISIBLE) {
            llPausePlay?.get()?.visibility = View.GONE
        }
        // Earlier pending hides are cleared first, so rapid toggles keep the label up for 3
        // seconds after the last one.
        handlerAspectRatio?.removeCallbacksAndMessages(null)
        handlerAspectRatio?.postDelayed({
            llAspectRatio?.get()?.visibility = View.GONE
             if (llPlayerHeaderFooter?.get()?.visibility == View.VISIBLE) {
                 llPausePlay?.get()?.visibility = View.VISIBLE
             }
        }, 3000)
    }
}
