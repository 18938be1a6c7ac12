/*
 * Wraps one libVLC player in a VLCVideoLayout for a single multiscreen pane. The host must call
 * setActivity first to hand over views, scope and prefs, then setVideoURL, then play(true).
 * play(true) launches a main-thread coroutine that releases any old player, builds a new LibVLC
 * and MediaPlayer, configures a Media and starts it. The event listener drives the loader, status
 * and play/pause views, mutes unfocused panes, and on the first Playing event reads tracks into
 * tracksMap for the track dialog. Errors go through retrying, which rebuilds the player a limited
 * number of times; end of stream re-prepares the same URL on the existing player.
 */
package com.talvivex.infinitytvboxapp.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.MultiScreenVLCActivity
import com.talvivex.infinitytvboxapp.interfaces.ExoPlayerTrackSelectedListener
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import com.talvivex.infinitytvboxapp.model.ExoTrackTypeModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.CustomDialogFontSize
import com.talvivex.infinitytvboxapp.utils.CustomDialogTrackSelection
import com.talvivex.infinitytvboxapp.utils.SmartersLog

import java.util.concurrent.ConcurrentHashMap

import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.util.VLCVideoLayout

@SuppressLint("UnsafeOptInUsageError")
class SmartersPlayerVLCMultiscreen1 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : VLCVideoLayout(context, attrs, defStyleAttr) {
    /**
     * Used as the log tag and in the debug-mode toast shown on Playing.
     */
    private val TAG = "SmartersPlayerVLCMultiscreen1"
    fun setTitle(title: CharSequence?) {
    }

    /**
     * Rebuilt by showTrackSelectionDialog from tracksMap, with one ExoTrackTypeModel per track
     * type. The same list instance is passed to the dialog, so clearing and refilling it here
     * changes what a reused dialog shows.
     */
    private val tracksListForDialog: ArrayList<ExoTrackTypeModel> = ArrayList()

    /**
     * Returns an empty list instead of throwing when position is out of range, e.g. position 3
     * when only Video, Audio and Subtitle are present.
     */
    fun getTracksList(position: Int): ArrayList<ExoTrackModel> {
        return tracksListForDialog.getOrNull(position)?.trackList ?: arrayListOf()
    }


    /**
     * A pending retry runnable reads stopRetry when it fires, not when it is posted. release(true)
     * therefore cancels a retry that is already queued. retryCount is reset on Playing, on
     * play(true) and in restartLiveStream.
     */
    var stopRetry = false
    var retryCount = 0
    /**
     * With 5, errors seen while retryCount is 0 to 4 schedule attempts 1 to 5; the next error
     * shows the final status.
     */
    private val maxRetry = 5
    private var dialogCustomTrackSelection: CustomDialogTrackSelection? = null

    /**
     * False from release until the first Playing event. It gates the one-time setup in the Playing
     * branch and the track dialog.
     */
    private var playerPrepared = false
    /**
     * The JvmName keeps this function from clashing on the JVM with the getPlayerIsPrepared getter
     * generated for the property below.
     */
    @JvmName("playerIsPreparedValue") fun getPlayerIsPrepared(): Boolean = playerIsPrepared
    val playerIsPrepared: Boolean
        get() = playerPrepared
    /**
     * Holds the type of the last libVLC event received. isInPlaybackState compares it with
     * EncounteredError.
     */
    private var mCurrentState = 0

    /**
     * Holds the last URL that was started. release nulls currentlySelectedStreamURL, so retries
     * and restarts fall back to this value.
     */
    private var backupUrl: Uri? = null
    private var currentlySelectedStreamURL: Uri? = null

    private var isAudioDisableTrackSelected = false
    private var isVideoDisableTrackSelected = false
    private var isSubtitleDisableTrackSelected = false

    private var mediaPlayer: MediaPlayer? = null
    private var libVLC: LibVLC? = null

    /**
     * Runs on the main looper so retry runnables touch views on the UI thread.
     * removeHandlerCallback clears everything queued on it.
     */
    private var handler: Handler? = null
    /**
     * Holds the coroutine that rebuilds or restarts the player. initializePlayer cancels it before
     * launching a new one, so a quick second call does not also build a player.
     */
    private var urlRedirectHelperJob: Job? = null
    private var lifeCycleScope: CoroutineScope? = null
    private var loginSharedPrefs: SharedPreferences? = null
    var hideShowHeaderFooterHandler: Handler? = null

    private var ivPlay: ImageView? = null
    private var ivPause: ImageView? = null
    private var tempView: LinearLayout? = null
    private var vlcVideoLayout: VLCVideoLayout? = null
    private var appVideoLoading: ProgressBar? = null
    private var llPlayerHeaderFooter: LinearLayout? = null

    private var appVideoStatus: LinearLayout? = null
    private var appVideoStatusText: TextView? = null

    private var viewDialogShadow: View? = null

    private var llAspectRatio: LinearLayout? = null
    private var appAspectRatioText: TextView? = null
    private var handlerAspectRatio: Handler? = null
    private var appVideoBox1: ConstraintLayout? = null
    private var customSubtitleTextView: TextView? = null
    private var subtitleContainer: CardView? = null
    private var mActivity: Activity? = null
    /**
     * -1f is the window value for "no brightness override". setActivity replaces it with a real
     * value.
     */
    private var brightness = -1f
    private var mAppContext: Context = context
    /**
     * The JvmName avoids a JVM signature clash with the isPlaying property getter below.
     */
    @JvmName("playingValue") fun isPlaying(): Boolean = isPlaying
    /**
     * Set true on the Playing event and false on Opening, on EncounteredError and in release.
     */
    var isPlaying = false
        private set
    var retrying = false
    var currentWindowIndex = 0
    private var fullscreen = false

    /**
     * Keyed "Video", "Audio" and "Subtitle". fetchTracksInfo rebuilds it, and a key is absent when
     * that type has no named tracks.
     */
    private val tracksMap = ConcurrentHashMap<String, ArrayList<ExoTrackModel>>()

    /**
     * The order matches the labels in toggleAspectRatio: index 0 is best fit, 1 fill, 2 fit screen
     * and 3 original.
     */
    private val aspectModes = listOf(
        MediaPlayer.ScaleType.SURFACE_BEST_FIT,
        MediaPlayer.ScaleType.SURFACE_FILL,
        MediaPlayer.ScaleType.SURFACE_FIT_SCREEN,
        MediaPlayer.ScaleType.SURFACE_ORIGINAL
    )
    /**
     * Starts at 0, so the first Playing event applies SURFACE_BEST_FIT until the user toggles.
     */
    private var mCurrentAspectRatioIndex = 0
    private var mCurrentAspectRatio: MediaPlayer.ScaleType? = aspectModes.getOrNull(mCurrentAspectRatioIndex)

    fun fullScreenValue(value: Boolean) {
        fullscreen = value
    }

    fun getFullScreenValue(): Boolean {
        return fullscreen
    }

    /**
     * Only stores the URL; playback begins with play(true). Because release clears this value, it
     * must be set again after a release, or playback falls back to backupUrl.
     */
    fun setVideoURL(videoUrl: Uri) {
        currentlySelectedStreamURL = videoUrl
    }

    /**
     * Must run before play. With lifeCycleScope still null, lifeCycleScope?.launch returns null
     * and nothing is started. Every view argument is nullable, and each use below is null-guarded.
     */
    fun setActivity(
        activity: Activity,
        lifeCycleScopee: CoroutineScope,
        iv_play: ImageView?,
        iv_pause: ImageView?,
        video_view: VLCVideoLayout?,
        app_video_loading: ProgressBar?,
        app_video_status: LinearLayout?,
        app_video_status_text: TextView?,
        ll_player_header_footer: LinearLayout?,
        viewDialogShadow: View?,
        llAspectRatio: LinearLayout?,
        appAspectRatioText: TextView?,
        loginPreferencesSharedPref: SharedPreferences?,
        customSubtitleTextView: TextView?,
        appVideoBox1: ConstraintLayout?,
        subtitleContainer: CardView?,
        tempView: LinearLayout?
    ) {
        mActivity = activity
        this.tempView = tempView
        // All three handlers post to the main looper because their runnables change view
        // visibility.
        handler = Handler(Looper.getMainLooper())
        lifeCycleScope = lifeCycleScopee

        handlerAspectRatio = Handler(Looper.getMainLooper())
        hideShowHeaderFooterHandler = Handler(Looper.getMainLooper())

        this.customSubtitleTextView = customSubtitleTextView
        this.subtitleContainer = subtitleContainer
        // Subtitle container starts hidden
        this.subtitleContainer?.visibility = View.GONE

        loginSharedPrefs = loginPreferencesSharedPref

        ivPlay = iv_play
        ivPause = iv_pause

        this.appVideoBox1 = appVideoBox1

        vlcVideoLayout = video_view

        appVideoLoading = app_video_loading
        llPlayerHeaderFooter = ll_player_header_footer

        this.appVideoStatus = app_video_status
        appVideoStatusText = app_video_status_text

        this.viewDialogShadow = viewDialogShadow
        this.llAspectRatio = llAspectRatio
        this.appAspectRatioText = appAspectRatioText


        // A window value of -1f means no override. In that case the code tries the value from
        // Common.getBrightness, and if that throws it uses the app default.
        brightness = mActivity?.window?.attributes?.screenBrightness!!
        if (brightness == -1f) {
            try {
                brightness = Common.getBrightness(context).toFloat()
            } catch (e: Exception) {
                brightness = AppConst.defaultBrigthness
            }

        }

        // Keeps the display awake while this layout is attached and visible.
        vlcVideoLayout?.keepScreenOn = true
    }

    /**
     * The libVLC volume runs from 0 to 100 for normal levels. mutePlayer is called on Playing for
     * a pane whose box is not focusable.
     */
    fun unMutePlayer() {
        mediaPlayer?.setVolume(100)
    }

    fun mutePlayer() {
        mediaPlayer?.setVolume(0)
    }

    fun hideDialogShadow() {
        viewDialogShadow?.visibility = GONE
    }

    /**
     * Returns false when no prefs were supplied. prepareMedia reads the same key with a default of
     * false rather than AppConst.defaultActiveSubtitles.
     */
    fun isSubtitleEnabled(): Boolean {
        return loginSharedPrefs?.getBoolean(
            AppConst.LOGIN_PREF_ACTIVE_SUBTITLES, AppConst.defaultActiveSubtitles
        ) ?: false
    }

    fun showDialogShadow() {
        viewDialogShadow?.visibility = VISIBLE
    }

    /**
     * Returns false when no loader view was supplied.
     */
    fun checkLoaderisVisible(): Boolean {
        appVideoLoading?.let {
            return it.visibility == View.VISIBLE
        }
        return false
    }

    /**
     * Returns true after a Paused or Stopped event as long as the player exists. It returns false
     * after release, because mediaPlayer is then null, and after an error event.
     */
    fun isInPlaybackState(): Boolean {
        return mediaPlayer != null && mCurrentState != MediaPlayer.Event.EncounteredError
    }

    /**
     * Passing null removes every runnable on this handler, including queued retries.
     */
    fun removeHandlerCallback() {
        handler?.removeCallbacksAndMessages(null)
    }

    private fun initializePlayer() {
        try {
            urlRedirectHelperJob?.cancel()
        } catch (ignored: java.lang.Exception) {
        }

        // release sets currentlySelectedStreamURL to null. A retry, which calls release(false)
        // first, therefore replays backupUrl.
        if (currentlySelectedStreamURL == null) {
            currentlySelectedStreamURL = backupUrl
        }

        currentlySelectedStreamURL?.let { streamURL ->
            backupUrl = streamURL

            try {

                // The order matters. The surface is hidden first, the old player is fully
                // released, then a new LibVLC and MediaPlayer are created before the media is set
                // and started. streamURL is captured before release nulls the field.
                urlRedirectHelperJob = lifeCycleScope?.launch(Dispatchers.Main) {
                    appVideoLoading?.visibility = VISIBLE
                    // hide video surface until vlc starts playing
                    try {
                        // The alpha stays at 0 until the first Playing event fades the surface
                        // back to 1 over 300 ms.
                        vlcVideoLayout?.alpha = 0f
                    } catch (e: Exception) {
                        // ignore
                    }
                    // false keeps retries allowed. Releasing both objects makes createPlayer build
                    // a fresh LibVLC with the current acceleration options.
                    release(false)
                    delay(200)
                    createPlayer()
                    prepareMedia(streamURL)
                    mediaPlayer?.play()
                }
            } catch (e: java.lang.Exception) {
                SmartersLog.e("exception here", "error -> " + e.message)
            }

        }
    }

    /**
     * Used on EndReached to replay the same URL without rebuilding LibVLC or MediaPlayer. The
     * listener and attached views stay in place, and the retry counters are reset.
     */
    private fun restartLiveStream() {
        stopRetry = false
        retryCount = 0
        if (currentlySelectedStreamURL == null) {
            currentlySelectedStreamURL = backupUrl
        }

        currentlySelectedStreamURL?.let { streamURL ->
            backupUrl = streamURL

            try {

                urlRedirectHelperJob = lifeCycleScope?.launch(Dispatchers.Main) {
                    appVideoLoading?.visibility = VISIBLE
                    delay(200)
                    prepareMedia(streamURL)
                    mediaPlayer?.play()
                }
            } catch (e: java.lang.Exception) {
                SmartersLog.e(
                    "exception here", "error in restartLiveStream() -> " + e.message
                )
            }

        }
    }

    /**
     * These LibVLC options apply to every media on this instance. Caching values are in
     * milliseconds, so each stream buffers about 3 seconds.
     */
    private fun createPlayer() {
        val options: ArrayList<String> = arrayListOf(
            "--network-caching=3000",
            "--live-caching=3000",
            "--avcodec-fast",
            "--adaptive-use-access",
            "--no-overlay",
            "--audio-time-stretch",
            "--drop-late-frames",
            "--skip-frames",
            "--clock-jitter=0",
            "--clock-synchro=0",
            "--http-reconnect",
            "--no-stats",
            "-vvv"
        )


        // "decoding_acceleration" forces the NDK MediaCodec decoder and drops OMX. "automatic"
        // lists both MediaCodec variants before all others. Any other value leaves libVLC's
        // default decoder order.
        when (Common.getHardwareAccelerationSupportForVLCPlayer(context)) {

            "decoding_acceleration" -> {
                options.add("--codec=mediacodec_ndk,all")
                options.add("--no-omxil")
                options.add("--no-overlay")
            }

            "automatic" -> options.add("--codec=mediacodec_ndk,mediacodec_jni,all")
        }

        // The null checks mean a call on a live player reuses it. The views are still re-attached
        // and the event listener is replaced.
        if (libVLC == null) {
            libVLC = LibVLC(context, options)
        }

        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer(libVLC)
        }

        // The views are attached before the listener is set, and both happen before prepareMedia
        // and play in the initializePlayer coroutine.
        attachView()
        addPlayerListeners()
    }

    /**
     * Builds a fresh Media for each start. Options with a leading colon apply only to this media
     * and override the instance-wide ones for it.
     */
    private fun prepareMedia(streamURL: Uri) {

        val activeSubtitles = loginSharedPrefs?.getBoolean(AppConst.LOGIN_PREF_ACTIVE_SUBTITLES, false) ?: false

        val media = Media(libVLC, streamURL)


        media.addOption(":http-header=Authorization: Bearer token123")
        // The user agent uses the app name, or a fixed fallback when no activity has been set.
        media.addOption(":http-user-agent= ${mActivity?.getString(R.string.app_name) ?: "Example Player"}")

        // setHWDecoderEnabled takes (enabled, force). The first two branches enable hardware
        // decoding without forcing it. The software branch limits avcodec to 2 threads and sets
        // the loop-filter skip level to 3.
        when (Common.getHardwareAccelerationSupportForVLCPlayer(context)) {

            "decoding_acceleration" -> {
                media.setHWDecoderEnabled(true, false)
                media.addOption(":no-mediacodec-dr")
                media.addOption(":no-omxil-dr")
                media.addOption(":chroma=RV32")
            }
            "automatic" -> {
                media.setHWDecoderEnabled(true, false)
            }

            else -> {
                media.setHWDecoderEnabled(false, false)
                media.addOption(":avcodec-threads=2")
                media.addOption(":avcodec-skiploopfilter=3")
            }

        }

        media.addOption(":network-caching=3000")
        media.addOption(":live-caching=3000")

        // These per-media values override the instance options; clock-jitter becomes 300 here,
        // against 0 globally.
        media.addOption(":clock-jitter=300")
        media.addOption(":clock-synchro=0")

        media.addOption(":http-reconnect=true")

        // When the active-subtitles pref is off, subtitle rendering is disabled for this media.
        if (!activeSubtitles)
            media.addOption(":no-spu")


        // The player keeps its own reference to the media, so the local handle is released right
        // after assignment.
        mediaPlayer?.media = media
        media.release()

    }


    /**
     * Every libVLC error goes through the same bounded retry path.
     */
    private fun handleVlcError() {
        retrying()
    }

    /**
     * The listener runs for the current mediaPlayer only. createPlayer installs it again each time
     * a player is built.
     */
    private fun addPlayerListeners() {
        mediaPlayer?.setEventListener { event ->
            mCurrentState = event.type
            // The event type is stored before branching, so isInPlaybackState sees every event,
            // including those that are only logged.
            when (event.type) {
                MediaPlayer.Event.Opening -> {
                    SmartersLog.e(TAG, "MediaPlayer.Event.Opening")
                    isPlaying = false
                }

                MediaPlayer.Event.Buffering -> {
                    val buffering = event.buffering
                    SmartersLog.e(
                        TAG, "MediaPlayer.Event.Buffering = " + buffering + " isPlaying = " + mediaPlayer?.getPlayerState()
                    )

                    // buffering is a percentage. The loader shows below 100 and hides at 100, e.g.
                    // visible at 42.5 and gone at 100.
                    if (buffering < 100) {
                        if (!checkLoaderisVisible()) {
                            appVideoLoading?.visibility = View.VISIBLE
                        }
                    } else {
                        appVideoLoading?.visibility = View.GONE
                    }
                }

                MediaPlayer.Event.Playing -> {
                    SmartersLog.e(TAG, "MediaPlayer.Event.Playing")
                    isPlaying = true
                    tempView?.visibility = View.GONE

                    if (AppConst.MODE_DEBUG) {
                        Common.showToast(context, "Playing with " + TAG)
                    }
                    // A pane whose box is not focusable is muted as soon as it plays, so only the
                    // focusable pane is heard.
                    if (appVideoBox1?.isFocusable == false) {
                        mutePlayer()
                    }


                    // This runs only for the first Playing event after a release. It reads tracks,
                    // applies the current scale, fades in the surface and syncs the icons.
                    // Resuming from pause skips it.
                    if (!playerPrepared) {
                        fetchTracksInfo()

                        setAspectRatio(mCurrentAspectRatio)

                        try {
                            // make surface visible now
                            vlcVideoLayout?.animate()?.alpha(1f)?.setDuration(300)?.start()
                        } catch (e: Exception) {
                            // ignore
                        }

                        // mAppContext is the constructor context, so this only matches when the
                        // view was built with that activity as its context.
                        if (mAppContext is MultiScreenVLCActivity) {
                            val multiScreenVLCActivity = mAppContext as MultiScreenVLCActivity

                            if (multiScreenVLCActivity.isFullScreenShowing) {
                                ivPause?.requestFocus()
                            }
                        }

                        updatePausePlay()
                    }
                    playerPrepared = true


                    // Every Playing event, including a resume, clears the retry state and restores
                    // the surface with the pause icon shown.
                    appVideoLoading?.visibility = View.GONE
                    retryCount = 0
                    stopRetry = false
                    appVideoStatus?.visibility = View.GONE
                    vlcVideoLayout?.visibility = VISIBLE
                    ivPlay?.visibility = View.GONE
                    ivPause?.visibility = View.VISIBLE

                }

                MediaPlayer.Event.Paused -> {
                    SmartersLog.e(TAG, "MediaPlayer.Event.Paused")
                }

                MediaPlayer.Event.Stopped -> {
                    SmartersLog.e(TAG, "MediaPlayer.Event.Stopped")
                }

                // End of stream restarts the same URL on the existing player, with retryCount
                // reset.
                MediaPlayer.Event.EndReached -> {
                    SmartersLog.e(TAG, "MediaPlayer.Event.EndReached")
                    restartLiveStream()
                }

                // isPlaying is cleared before the retry logic decides whether to try again or give
                // up.
                MediaPlayer.Event.EncounteredError -> {
                    SmartersLog.e(TAG, "MediaPlayer.Event.EncounteredError = " + event as Any)
                    isPlaying = false
                    handleVlcError()
                }

                // Time, position and video-output events are only logged.
                MediaPlayer.Event.TimeChanged -> SmartersLog.e(
                    TAG, "MediaPlayer.Event.TimeChanged = " + event.timeChanged
                )

                MediaPlayer.Event.PositionChanged -> SmartersLog.e(
                    TAG,
                    "MediaPlayer.Event.PositionChanged " + event.positionChanged + " ")

                MediaPlayer.Event.Vout -> SmartersLog.e(TAG, "MediaPlayer.Event.Vout = " + event.voutCount + " ")

                // New or selected elementary streams are only logged; tracksMap is not refreshed
                // here.
                MediaPlayer.Event.ESAdded,

                MediaPlayer.Event.ESSelected -> SmartersLog.e(TAG, "MediaPlayer.Event.ESAdded")
            }
        }
    }


    /**
     * Below maxRetry, an attempt is posted 3 s later. The attempt increments retryCount, shows
     * "(n/5)", releases and re-runs initializePlayer. Example: the first error posts attempt 1
     * with the count going 0 to 1. The error after attempt 5, with retryCount at 5, takes the else
     * branch.
     */
    fun retrying() {
        if (retryCount < maxRetry)
            handler?.postDelayed({

                if (!stopRetry) {
                    retryCount++

                    Common.showToast(
                        context,
                        context.resources.getString(R.string.play_back_error) + " (" + retryCount + "/" + maxRetry + ")"
                    )
                    release(false)

                    initializePlayer()
                }

            }, 3000)
        else {
            // Giving up shows the error text, calls release(true) so queued attempts do nothing,
            // and hides the loader.
            val errorMessage = context.resources.getString(R.string.small_problem)
            showStatus(errorMessage)
            release(true)
            appVideoLoading?.visibility = GONE

        }

    }

    /**
     * Swaps the video surface for the status panel; any exception from the views is ignored.
     */
    private fun showStatus(errorMessage: String) {
        try {
            tempView?.visibility = View.VISIBLE
            vlcVideoLayout?.visibility = GONE
            appVideoStatus?.visibility = VISIBLE
            appVideoStatusText?.text = errorMessage
        } catch (ignored: java.lang.Exception) {
        }


    }

    /**
     * play(true) resets retries and rebuilds from scratch. play(false) only resumes when a player
     * exists and the last event was not an error, so after release it does nothing. Both paths
     * show the surface and clear the status text.
     */
    fun play(isFreshStream: Boolean) {
        if (isFreshStream) {
            tempView?.visibility = View.VISIBLE
            retryCount = 0
            initializePlayer()
        } else if (isInPlaybackState()) {
            mediaPlayer?.play()
        }
        try {
            vlcVideoLayout?.visibility = View.VISIBLE
            appVideoStatus?.visibility = GONE
            appVideoStatusText?.text = ""

        } catch (ignored: java.lang.Exception) {
        }

    }

    /**
     * Only pauses the player; the play/pause icons are not changed here.
     */
    fun pause() {
        try {
            mediaPlayer?.pause()
        } catch (ignored: java.lang.Exception) {
        }

    }


    /**
     * Stops, detaches and releases the player before releasing LibVLC, then nulls both so
     * createPlayer rebuilds them. shouldStopRetry true also suppresses any queued retry runnable.
     */
    fun release(shouldStopRetry: Boolean) {
        playerPrepared = false
        isPlaying = false
        stopRetry = shouldStopRetry

        isVideoDisableTrackSelected = false
        isAudioDisableTrackSelected = false
        isSubtitleDisableTrackSelected = false

        mediaPlayer?.stop()
        // backupUrl is kept, so initializePlayer can still find the stream after this is cleared.
        currentlySelectedStreamURL = null

        mediaPlayer?.detachViews()
        mediaPlayer?.release()
        libVLC?.release()

        mediaPlayer = null
        libVLC = null
    }

    /**
     * Takes a time in milliseconds.
     */
    private fun setPlayerTime(newTime: Long) {
        mediaPlayer?.setTime(newTime)
    }

    /**
     * Sets the scale mode and clears any forced aspect ratio so the scale mode takes effect. A
     * null argument changes nothing.
     */
    private fun setAspectRatio(aspectRatio: MediaPlayer.ScaleType?) {
        aspectRatio?.let {
            mediaPlayer?.setVideoScale(it)
            mediaPlayer?.setAspectRatio(null)
        }
    }

    /**
     * The arguments are: no display manager, no subtitle surface and no TextureView, so subtitles
     * are not drawn through attached views.
     */
    private fun attachView() {
        vlcVideoLayout?.let { view ->
            mediaPlayer?.attachViews(view, null, false, false)
        }
    }

    /**
     * Reads libVLC's track lists for subtitle (type 2), audio (type 0) and video (type 1),
     * matching the codes in selectTrack. Unnamed tracks are skipped. An entry whose name contains
     * "Disable" is set aside, then re-added last with the localized label. Example: audio
     * [Disable(-1), A(1), B(2)] with track 1 playing gives [A selected, B, disable(-1)].
     */
    fun fetchTracksInfo() {
        // Clearing first means a type that has lost its tracks also loses its key.
        tracksMap.clear()

        val videoTracks = ArrayList<ExoTrackModel>()
        val audioTracks = ArrayList<ExoTrackModel>()
        val subtitleTracks = ArrayList<ExoTrackModel>()


        var disableSubtitleTrackInfo: ExoTrackModel? = null
        mediaPlayer?.spuTracks?.forEach { spu ->
            val isName = spu.name ?: ""
            if (isName.length > 0) {
                val isSelected: Boolean = mediaPlayer?.spuTrack == spu.id
                val trackInfo = ExoTrackModel(spu.name,
                    isSelected,
                    trackIndex = spu.id,
                    type = 2)

                if (isName.contains("Disable", ignoreCase = true)) {
                    disableSubtitleTrackInfo = trackInfo
                } else subtitleTracks.add(trackInfo)


            }
        }

        var disableAudioTrackInfo: ExoTrackModel? = null
        mediaPlayer?.audioTracks?.forEach { audio ->
            val isName = audio.name ?: ""
            if (isName.length > 0) {
                val isSelected: Boolean = mediaPlayer?.audioTrack == audio.id
                val trackInfo =
                    ExoTrackModel(audio.name, isSelected, trackIndex = audio.id, type = 0)

                if (isName.contains("Disable", ignoreCase = true)) {
                    disableAudioTrackInfo = trackInfo
                } else audioTracks.add(trackInfo)

            }

        }

        var disableVideoTrackInfo: ExoTrackModel? = null
        mediaPlayer?.videoTracks?.forEach { video ->
            val isName = video.name ?: ""
            if (isName.length > 0) {
                val isSelected: Boolean = mediaPlayer?.videoTrack == video.id
                val trackInfo =
                    ExoTrackModel(video.name ?: "", isSelected, trackIndex = video.id, type = 1)
                if (isName.contains("Disable", ignoreCase = true)) {
                    disableVideoTrackInfo = trackInfo
                } else videoTracks.add(trackInfo)
            }
        }

        // A disable entry is added only when a type has real tracks, using libVLC's own id or -1
        // when it listed none. A type with only a disable entry gets no key.
        if (subtitleTracks.isNotEmpty()) {
            val isSelected = mediaPlayer?.spuTrack == (disableSubtitleTrackInfo?.trackIndex ?: -1)
            val trackInfo = ExoTrackModel(
                context.getString(R.string.disable),
                isSelected,
                trackIndex = disableSubtitleTrackInfo?.trackIndex ?: -1,
                type = 2
            )
            subtitleTracks.add(trackInfo)
        }

        if (audioTracks.isNotEmpty()) {
            val isSelected = mediaPlayer?.audioTrack == (disableAudioTrackInfo?.trackIndex ?: -1)
            val trackInfo = ExoTrackModel(
                context.getString(R.string.disable),
                isSelected,
                trackIndex = disableAudioTrackInfo?.trackIndex ?: -1,
                type = 0
            )
            audioTracks.add(trackInfo)
        }

        if (videoTracks.isNotEmpty()) {
            val isSelected = mediaPlayer?.videoTrack == (disableVideoTrackInfo?.trackIndex ?: -1)
            val trackInfo = ExoTrackModel(
                context.getString(R.string.disable),
                isSelected,
                trackIndex = disableVideoTrackInfo?.trackIndex ?: -1,
                type = 1
            )
            videoTracks.add(trackInfo)
        }

        if (videoTracks.isNotEmpty()) tracksMap["Video"] = videoTracks
        if (audioTracks.isNotEmpty()) tracksMap["Audio"] = audioTracks
        if (subtitleTracks.isNotEmpty()) tracksMap["Subtitle"] = subtitleTracks

        SmartersLog.d("Tracks", "Updated VLC Tracks Map: $tracksMap")
    }

    /**
     * Does nothing until the first Playing event. Before showing, it refreshes isSelected from the
     * live player, because the selection may have changed since fetchTracksInfo ran.
     */
    fun showTrackSelectionDialog() {
        // The dialog callback sets this to false when the font-size dialog takes over. The dismiss
        // listener from the same call then keeps the shadow and the dialog instance.
        var dismiss = true
        if (playerIsPrepared) {
            val selectedVideoTrack = mediaPlayer?.videoTrack
            val selectedAudioTrack = mediaPlayer?.audioTrack
            val selectedSubtitleTrack = mediaPlayer?.spuTrack

            if (tracksMap.isNotEmpty()) {
                val currentTrackSelectionMap = ConcurrentHashMap<String, ArrayList<ExoTrackModel>>()
                for ((key, list) in tracksMap.toMap()) {
                    when (key) {
                        "Video" -> if (!list.isNullOrEmpty()) {
                            for (item in list) {
                                // A selected id of -1 marks the disable entry, whose trackIndex is
                                // -1 when libVLC listed no disable track.
                                if (selectedVideoTrack == -1) {
                                    item.isSelected = item.trackIndex == -1
                                } else {
                                    item.isSelected = item.trackIndex == selectedVideoTrack
                                }
                            }
                        }
                        "Audio" -> for (item in list) {
                            if (selectedAudioTrack == -1) {
                                item.isSelected = item.trackIndex == -1
                            } else {
                                item.isSelected = item.trackIndex == selectedAudioTrack
                            }
                        }
                        "Subtitle" -> for (item in list) {
                            if (selectedSubtitleTrack == -1) {
                                item.isSelected = item.trackIndex == -1
                            } else {
                                item.isSelected = item.trackIndex == selectedSubtitleTrack
                            }
                        }
                    }

                    // The list is copied, but the item objects are shared with tracksMap, so the
                    // isSelected updates above also apply there.
                    currentTrackSelectionMap[key] = ArrayList(list)
                }

                if (currentTrackSelectionMap.isNotEmpty()) {
                    tracksListForDialog.clear()
                    for ((key, list) in currentTrackSelectionMap.toMap()) {
                        val currentTrackModelObject = ExoTrackTypeModel(key, list)
                        tracksListForDialog.add(currentTrackModelObject)
                    }
                }

            } else tracksListForDialog.clear()



            if (context != null) {
                // The dialog is built only once and reused while non-null. Being reused, it keeps
                // working on the tracksListForDialog instance refreshed above.
                if (dialogCustomTrackSelection == null) {
                    val trackSelectListener: ExoPlayerTrackSelectedListener =
                        object : ExoPlayerTrackSelectedListener {
                            // The track is applied first, then the dialog is dismissed; a failure
                            // in either step is ignored.
                            override fun onTrackSelected(track: ExoTrackModel?) {
                                try {
                                    track?.let {
                                        SmartersLog.i(TAG, "Selected Track: " + it.trackName)
                                        selectTrack(it)
                                    }
                                    dialogCustomTrackSelection?.dismiss()
                                } catch (e: Exception) {
                                    // ignore
                                }
                            }
                        }

                    dialogCustomTrackSelection = CustomDialogTrackSelection(
                        context,
                        tracksListForDialog,
                        trackSelectListener,
                        { newState ->
                            if (newState) { // show font size dialog
                                // Submit, cancel and a plain dismiss of the font-size dialog all
                                // reopen the track dialog.
                                val dialog: Dialog = CustomDialogFontSize(context) { value ->
                                    if (value == "submit") {
                                        showTrackSelectionDialog()
                                    } else if (value == "cancel") {
                                        showTrackSelectionDialog()
                                    }
                                }
                                dialog.setOnDismissListener { _ -> showTrackSelectionDialog() }
                                dialog.show()
                                dismiss = false
                                dialogCustomTrackSelection?.dismiss()
                            }
                        },
                        "vlc"
                    )
                }

            }

            // The shadow is shown with the dialog. On a normal dismiss the listener hides it and
            // drops the dialog, so the next call rebuilds it.
            dialogCustomTrackSelection?.show()
            showDialogShadow()
            dialogCustomTrackSelection?.setOnDismissListener(DialogInterface.OnDismissListener { dialog: DialogInterface? ->
                if (dismiss == true) {
                    hideDialogShadow()
                    dialogCustomTrackSelection = null
                }
            })
        }
    }

    /**
     * Switches the track named by type code, then seeks back to the time saved before the switch.
     * Example: at 12000 ms, switching audio seeks to 12000; at 0 no seek is made.
     */
    fun selectTrack(track: ExoTrackModel) {
        val currentTimepos = mediaPlayer?.time ?: 0L
        when (track.type) {
            0 -> mediaPlayer?.setAudioTrack(track.trackIndex)
            1 -> mediaPlayer?.setVideoTrack(track.trackIndex)
            2 -> mediaPlayer?.setSpuTrack(track.trackIndex)
            else -> {}
        }
        if (currentTimepos > 0) {
            setPlayerTime(currentTimepos)
        }
    }

    /**
     * Cycles 0 to 3 with wrap-around, e.g. 3 + 1 = 4, and 4 % 4 = 0 returns to best fit. The label
     * is shown and hidden after 3 s. Pending hides are removed first, so repeated presses keep it
     * visible.
     */
    fun toggleAspectRatio() {
        mCurrentAspectRatioIndex += 1
        mCurrentAspectRatioIndex %= aspectModes.size
        mCurrentAspectRatio = aspectModes.getOrNull(mCurrentAspectRatioIndex)
        setAspectRatio(mCurrentAspectRatio)
        when (mCurrentAspectRatioIndex) {
            0 -> appAspectRatioText?.text = resources.getString(R.string.best_fit)
            1 -> appAspectRatioText?.text = resources.getString(R.string.fill_parent)
            2 -> appAspectRatioText?.text = resources.getString(R.string.fit_screen)
            3 -> appAspectRatioText?.text = context.getString(R.string.original)
        }

        llAspectRatio?.visibility = VISIBLE
        handlerAspectRatio?.removeCallbacksAndMessages(null)
        handlerAspectRatio?.postDelayed({ llAspectRatio?.visibility = GONE }, 3000)


    }

    /**
     * Reads libVLC's own playing flag, not the isPlaying property, to choose which icon to show.
     */
    private fun updatePausePlay() {
        try {
            if (mediaPlayer?.isPlaying == true) {
                ivPlay?.visibility = GONE
                ivPause?.let {
                    it.visibility = VISIBLE
                }
            } else {
                ivPause?.let { it.visibility = GONE }
                ivPlay?.visibility = VISIBLE
            }
        } catch (ignored: java.lang.Exception) {
        }
    }

    /**
     * requestLayout only schedules a new pass, so the width and height read here are the view's
     * current size. A scale of 0 asks libVLC to fit the video to that window.
     */
    fun reCalculateLayoutParams() {
        val view = vlcVideoLayout ?: return
        view.requestLayout()
        val videoSurfaceWidth = view.width
        val videoSurfaceHeight = view.height

        mediaPlayer?.vlcVout?.setWindowSize(videoSurfaceWidth, videoSurfaceHeight)

        mediaPlayer?.setAspectRatio(null)
        mediaPlayer?.setScale(0f)

    }
}
