/*
 * Plays one stream in a multiscreen pane with libVLC, drawing into a VLCVideoLayout that the host
 * supplies. The host calls setActivity to hand over its views, coroutine scope and preferences,
 * then setVideoURL, then play(true). play(true) starts a coroutine that releases any old player,
 * builds LibVLC and MediaPlayer with options picked by the stored hardware-acceleration setting,
 * attaches the layout and starts the media. The event listener then drives the UI: the first
 * Playing event reads the track lists and applies the aspect ratio, errors lead to delayed
 * rebuilds up to a retry limit, and end of stream reopens the same URL. tracksMap feeds the track
 * dialog, and selectTrack applies the user's choice.
 */
package com.talvivex.infinitytvboxapp.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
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

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.util.concurrent.ConcurrentHashMap

import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.util.VLCVideoLayout

/**
 * The class extends VLCVideoLayout, but video goes to the separate vlcVideoLayout passed to
 * setActivity. attachView does nothing until that field is set, so setActivity must run before
 * play.
 */
@SuppressLint("UnsafeOptInUsageError")
class SmartersPlayerVLCMultiscreen3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VLCVideoLayout(context, attrs, defStyleAttr) {

    private val TAG = "SmartersPlayerVLCMultiscreen3"
    private var vlcVideoLayout: VLCVideoLayout? = null
    private var mActivity: Activity? = null


    /**
     * Holds the last URL that was played. release() nulls currentlySelectedStreamURL, so retries
     * and restarts fall back to this value to know what to reopen.
     */
    private var backupUrl: Uri? = null
    private var currentlySelectedStreamURL: Uri? = null
    private var appVideoLoading: ProgressBar? = null
    private var appVideoStatus: LinearLayout? = null
    private var tempView: LinearLayout? = null
    private var appVideoStatusText: TextView? = null
    private var ivPause: ImageView? = null
    private var ivPlay: ImageView? = null
    private var appVideoBox1: ConstraintLayout? = null
    /**
     * Becomes true on a Playing event and is reset by release(). While it is false, the next
     * Playing event runs the one-time setup: track fetch, aspect ratio, fade-in and pause/play
     * icons. showTrackSelectionDialog also does nothing while it is false.
     */
    private var playerPrepared = false
    private var loginSharedPrefs: SharedPreferences? = null
    var retrying = false
    /**
     * Rebuilt from tracksMap each time the track dialog opens. getTracksList reads it by position.
     */
    private val tracksListForDialog = ArrayList<ExoTrackTypeModel>()
    private var dialogCustomTrackSelection: CustomDialogTrackSelection? = null

    private var handler: Handler? = null
    private var handlerAspectRatio: Handler? = null
    private var lifeCycleScope: CoroutineScope? = null
    var hideShowHeaderFooterHandler: android.os.Handler? = null
    private var viewDialogShadow: View? = null
    private var llAspectRatio: LinearLayout? = null
    private var appAspectRatioText: TextView? = null
    private var llPlayerHeaderFooter: LinearLayout? = null
    var currentWindowIndex = 0


    @JvmName("playingValue") fun isPlaying(): Boolean = isPlaying
    /**
     * Set true on Playing and false on Opening, EncounteredError and release(). A Paused event
     * does not change it.
     */
    var isPlaying = false
        private set
    var retryCount = 0
    /**
     * Number of rebuilds retrying() allows before it shows the failure message.
     */
    private val maxRetry = 5
    /**
     * The coroutine that builds or reopens the player. initializePlayer cancels it before
     * launching a new one, so an earlier setup cannot run after a later one.
     */
    private var urlRedirectHelperJob: Job? = null


    private var subtitleContainer: CardView? = null
    private var customSubtitleTextView: TextView? = null
    private var isSubtitleDisableTrackSelected: Boolean = false
    private var isAudioDisableTrackSelected: Boolean = false
    private var isVideoDisableTrackSelected: Boolean = false


    private var libVLC: LibVLC? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * The constructor context. On Playing it is checked against MultiScreenVLCActivity to decide
     * where focus goes.
     */
    private var mAppContext: Context = context
    /**
     * -1f is the window value for "no override". setActivity replaces it with the system
     * brightness when the window reports that value.
     */
    private var brightness = -1f
    /**
     * Keys are "Video", "Audio" and "Subtitle". A key is present only when that type has at least
     * one named track. Each list ends with a Disable entry.
     */
    private val tracksMap = ConcurrentHashMap<String, ArrayList<ExoTrackModel>>()

    /** Aspect Ratio */

    private val aspectModes: List<MediaPlayer.ScaleType> = listOf(
        MediaPlayer.ScaleType.SURFACE_BEST_FIT,
        MediaPlayer.ScaleType.SURFACE_FILL,
        MediaPlayer.ScaleType.SURFACE_FIT_SCREEN,
        MediaPlayer.ScaleType.SURFACE_ORIGINAL
    )

    /**
     * Index into aspectModes. Index 0 (SURFACE_BEST_FIT) is applied on the first Playing event and
     * changed only by toggleAspectRatio.
     */
    private var mCurrentAspectRatioIndex: Int = 0
    private var mCurrentAspectRatio: MediaPlayer.ScaleType? = aspectModes.getOrNull(mCurrentAspectRatioIndex)

    /** PLAYER FUNCTIONS */
    /** PLAYER FUNCTIONS */
    /** PLAYER FUNCTIONS */

    private fun createPlayer() {
        // Global options, given once when LibVLC is constructed. prepareMedia adds per-media
        // options on top of these.
        val options = arrayListOf(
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
            "-vvv",
        )


        // The stored setting decides the codec list. "decoding_acceleration" allows only
        // mediacodec_ndk, with "all" as a fallback. "automatic" tries ndk, then jni, then all. Any
        // other value adds no codec option.
        val hardwareAccelerationOptionSelectedByUser = Common.getHardwareAccelerationSupportForVLCPlayer(context)
        when (hardwareAccelerationOptionSelectedByUser) {
            "decoding_acceleration" -> {
                options.add("--codec=mediacodec_ndk,all")
                options.add("--no-omxil")
                options.add("--no-overlay")
            }

            "automatic" -> {
                options.add("--codec=mediacodec_ndk,mediacodec_jni,all")
            }

            else -> {

            }
        }

        // Create LibVLC
        if (libVLC == null) {
            // After release() both references are null, so every initializePlayer call gets a
            // fresh LibVLC built with the current setting.
            libVLC = LibVLC(context, options)
        }

        // Create media player
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer(libVLC)
        }
        // Views are attached before the listener is set, and playback starts only later in the
        // caller, so no early events are missed.
        attachView()
        addPlayerListeners()

    }

    private fun addPlayerListeners() {
        // Every event type is stored in mCurrentState before the switch, so isInPlaybackState
        // always reflects the last event received.
        mediaPlayer?.setEventListener { event ->
            mCurrentState = event.type
            when (event.type) {
                MediaPlayer.Event.Opening -> {
                    SmartersLog.e(TAG, "MediaPlayer.Event.Opening")
                    isPlaying = false
                }

                MediaPlayer.Event.Playing -> {

                    SmartersLog.e(TAG, "MediaPlayer.Event.Playing")
                    isPlaying = true

                    tempView?.visibility = View.GONE
                    if(AppConst.MODE_DEBUG){
                        Common.showToast(context, "Playing with $TAG")
                    }

                    // A pane whose box is not focusable is muted on every Playing event, so it
                    // only plays sound once unMutePlayer is called.
                    if (appVideoBox1?.isFocusable == false) {
                        mutePlayer()
                    }



                    // release() clears playerPrepared, so this block runs again after every retry
                    // or rebuild, not only once per pane.
                    if (!playerPrepared) {
                        fetchTracksInfo()
                        setAspectRatio(mCurrentAspectRatio)

                        try {
                            // Fades in from the alpha of 0 that initializePlayer set before
                            // building the player.
                            vlcVideoLayout?.animate()?.alpha(1f)?.setDuration(300)?.start()
                        } catch (e: Exception) {

                        }




                        // In full-screen mode the pause button takes focus, so remote-control keys
                        // reach the player controls.
                        if (mAppContext is MultiScreenVLCActivity) {
                            if ((mAppContext as MultiScreenVLCActivity).isFullScreenShowing()) {
                                ivPause?.requestFocus()
                            }
                        }
                        updatePausePlay()

                    }

                    playerPrepared = true
                    appVideoLoading?.visibility = View.GONE
                    // A successful start resets the retry budget, so a later failure again gets
                    // the full count of rebuilds.
                    retryCount = 0
                    stopRetry = false
                    appVideoStatus?.visibility = View.GONE
                    vlcVideoLayout?.visibility = View.VISIBLE


                    ivPlay?.visibility = View.GONE
                    ivPause?.visibility = View.VISIBLE

                }

                MediaPlayer.Event.EndReached -> {

                    SmartersLog.e(TAG, "MediaPlayer.Event.EndReached")

                    // Reopens the same URL on the existing player instead of rebuilding it, so a
                    // live stream that ends is picked up again.
                    restartLiveStream()

                }

                MediaPlayer.Event.EncounteredError -> {
                    // The media can't be read or the stream has no media, or the connection url is invalid
                    SmartersLog.e(TAG, "MediaPlayer.Event.EncounteredError = $event")
                    isPlaying = false
                    // Each error schedules one delayed rebuild through retrying(), which also
                    // enforces the limit.
                    handleVlcError()
                }

                MediaPlayer.Event.Paused -> {
                    SmartersLog.e(TAG, "MediaPlayer.Event.Paused")
                }

                MediaPlayer.Event.TimeChanged -> {
                    SmartersLog.e(TAG, "MediaPlayer.Event.TimeChanged = ${event.timeChanged}")
                }

                MediaPlayer.Event.Stopped -> {
                    SmartersLog.e(TAG, "MediaPlayer.Event.Stopped")

                }

                MediaPlayer.Event.PositionChanged -> {
                    SmartersLog.e(
                        TAG,
                        "MediaPlayer.Event.PositionChanged ${event.positionChanged} "
                    )
                }

                MediaPlayer.Event.Vout -> {
                    SmartersLog.e(
                        TAG,
                        "MediaPlayer.Event.Vout = ${event.voutCount} "
                    )
                }

                MediaPlayer.Event.ESAdded, MediaPlayer.Event.ESSelected -> {
                    SmartersLog.e(
                        TAG,
                        "MediaPlayer.Event.ESAdded"
                    )
                }

                MediaPlayer.Event.Buffering -> {
                    SmartersLog.e(
                        TAG,
                        "MediaPlayer.Event.Buffering = ${event.buffering} isPlaying = ${mediaPlayer?.playerState}"
                    )

                    // event.buffering is a percentage. For example, 45.0 shows the spinner if it
                    // is hidden, and 100.0 hides it.
                    val isBufferingFinished = event.buffering >= 100f
                    if (isBufferingFinished) {

                        appVideoLoading?.visibility = View.GONE

                    }
                    else {

                        if (!checkLoaderisVisible()) {
                            appVideoLoading?.visibility = View.VISIBLE
                        }
                    }

                }

                else -> {

                }
            }
        }
    }

    private fun attachView() {
        vlcVideoLayout?.apply {
            // The arguments pass no display manager, turn the subtitle surface off and use a
            // SurfaceView rather than a TextureView.
            mediaPlayer?.attachViews(this, null, false, false)
        }
    }

    fun checkLoaderisVisible(): Boolean {
        return appVideoLoading?.visibility == View.VISIBLE
    }

    /**
     * Unlike initializePlayer, this does not release or recreate libVLC. It only sets new media on
     * the current player and plays it, after resetting the retry state.
     */
    private fun restartLiveStream() {

        stopRetry = false
        retryCount = 0

        if (currentlySelectedStreamURL == null) {
            currentlySelectedStreamURL = backupUrl
        }

        currentlySelectedStreamURL?.let { uri ->
            backupUrl = uri

            try {
                // If setActivity has not supplied a scope, lifeCycleScope is null and nothing is
                // launched. The job is stored so a later initializePlayer can cancel it.
                urlRedirectHelperJob = lifeCycleScope?.launch(Dispatchers.Main) {
                    appVideoLoading?.visibility = View.VISIBLE
                    delay(200)
                    prepareMedia(uri)
                    mediaPlayer?.play()
                }
            } catch (e: Exception) {
                SmartersLog.e("exception here", "error in restartLiveStream() -> ${e.message}")
            }
        }
    }

    private var fullscreen = false

    /**
     * Only stores the flag for the host to read back. Nothing else in this class reads it.
     */
    fun fullScreenValue(value: Boolean) {
        fullscreen = value
    }

    fun getFullScreenValue(): Boolean {
        return fullscreen
    }

    fun mutePlayer() {
        // libVLC volume runs from 0 to 100. These two calls switch between silent and full volume.
        mediaPlayer?.setVolume(0)
    }

    fun unMutePlayer() {
        mediaPlayer?.setVolume(100)
    }

    /**
     * The player is stopped and detached before it is released, and it is released before the
     * LibVLC it was created from. shouldStopRetry = true makes any pending retry callback return
     * without rebuilding.
     */
    fun release(shouldStopRetry: Boolean) {
        playerPrepared = false
        isPlaying = false
        stopRetry = shouldStopRetry
        isVideoDisableTrackSelected = false
        isAudioDisableTrackSelected = false
        isSubtitleDisableTrackSelected = false
        mediaPlayer?.stop()
        // The URL is cleared here, but backupUrl keeps it. That is how a rebuild after release
        // still knows what to open.
        currentlySelectedStreamURL = null
        mediaPlayer?.detachViews()
        mediaPlayer?.release()
        libVLC?.release()
        mediaPlayer = null
        libVLC = null
    }

    /**
     * A fresh stream always rebuilds the player. In both branches the video layout is shown and
     * the status text is cleared.
     */
    fun play(isFreshStream: Boolean) {
        if (isFreshStream) {
            // tempView stays visible until the next Playing event hides it.
            tempView?.visibility = View.VISIBLE
            retryCount = 0
            initializePlayer()
        } else {
            // Resuming only happens when a player exists and the last event was not an excluded
            // type. Otherwise the call is ignored.
            if (isInPlaybackState()) mediaPlayer?.play()
        }
        try {
            vlcVideoLayout?.visibility = View.VISIBLE
            appVideoStatus?.visibility = View.GONE
            appVideoStatusText?.text = ""
        } catch (e: Exception) {

        }

    }

    /**
     * Pausing does not change isPlaying or the play/pause icons. Exceptions from libVLC are
     * swallowed.
     */
    fun pause() {
        try {
            mediaPlayer?.pause()
        } catch (e: Exception) {

        }

    }

    /**
     * Worked example: the first error, at count 0, schedules rebuild 1/5 after 3 s. An error at
     * count 4 schedules rebuild 5/5. The next error, at count 5, shows the failure text and calls
     * release(true). So at most five rebuilds follow the first failure.
     */
    fun retrying() {

        val maxRetries = this.maxRetry  // Maximum retry limit


        // If max retries are reached, show final failure message and stop retrying
        if (retryCount >= maxRetries) {
            var message = context.resources.getString(R.string.small_problem)
            showStatus(message)
            release(true)
            appVideoLoading?.visibility = View.GONE
            return
        }

        // Delay before retrying
        handler?.postDelayed({
            // stopRetry is set by release(true) or by the host during the 3 s wait. In that case
            // the pending rebuild is dropped.
            if (stopRetry) {
                return@postDelayed
            }

            retryCount++

            var message =
                context.resources.getString(R.string.play_back_error) + " ($retryCount/${maxRetry})"
            Common.showToast(context, message)
            // This release clears currentlySelectedStreamURL, so initializePlayer then takes
            // backupUrl. Its coroutine calls release again, which only resets flags because both
            // references are already null.
            release(false)
            initializePlayer()

        }, 3000)
    }

    /**
     * If neither URL is set, nothing happens apart from cancelling the previous job.
     */
    private fun initializePlayer() {

        try {
            urlRedirectHelperJob?.cancel()
        } catch (e: Exception) {

        }


        if (currentlySelectedStreamURL == null) {
            currentlySelectedStreamURL = backupUrl
        }


        currentlySelectedStreamURL?.let { uri ->
            backupUrl = uri

            try {
                urlRedirectHelperJob = lifeCycleScope?.launch(Dispatchers.Main) {

                    appVideoLoading?.visibility = View.VISIBLE

                    try {
                        // The layout is hidden by alpha rather than visibility so it keeps its
                        // size. The first Playing event animates it back to 1.
                        vlcVideoLayout?.alpha = 0f
                    } catch (e: Exception) {

                    }
                    release(false)
                    // The 200 ms pause runs between releasing the old native player and creating
                    // the new one. delay suspends, so the main thread is not blocked.
                    delay(200)

                    createPlayer()
                    prepareMedia(uri)
                    mediaPlayer?.play()

                }
            } catch (e: Exception) {
                SmartersLog.e("exception here", "error -> ${e.message}")
            }
        }


    }

    /**
     * Builds a Media with per-request HTTP options and decoder settings, and assigns it to the
     * current player. The player keeps its own reference once assigned, so the local one is
     * released right away.
     */
    private fun prepareMedia(url: Uri) {

        val isSubActive = loginSharedPrefs?.getBoolean(AppConst.LOGIN_PREF_ACTIVE_SUBTITLES, false) ?: false

        val media = Media(libVLC, url)

        val token = "token123"
        val headerValues = "Bearer $token"
        media.addOption(":http-header=Authorization: $headerValues")

        // If mActivity is not set yet, "Demo Player" is used as the user-agent name.
        val appName = mActivity?.getString(R.string.app_name) ?: "Demo Player"
        val userAgent = ":http-user-agent= $appName"
        media.addOption(userAgent)// Configure hardware acceleration
        val hardwareAcceleration = Common.getHardwareAccelerationSupportForVLCPlayer(context)
        // The same stored setting as in createPlayer now controls decoding for this media.
        // setHWDecoderEnabled(enabled, force) is never forced here, so libVLC can still fall back
        // to software decoding.
        when (hardwareAcceleration) {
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
                // Software decoding path, with the decoder thread count and loop-filter skipping
                // set explicitly.
                media.setHWDecoderEnabled(false, false)
                media.addOption(":avcodec-threads=2")
                media.addOption(":avcodec-skiploopfilter=3")
            }
        }

        media.addOption(":network-caching=3000")
        media.addOption(":live-caching=3000")
        media.addOption(":clock-jitter=300")
        media.addOption(":clock-synchro=0")
        media.addOption(":http-reconnect=true")


        // Subtitle tracks are turned off at the media level unless the preference is on. The
        // default here is false.
        if (!isSubActive) {
            media.addOption(":no-spu")
        }

        mediaPlayer?.media = media
        media.release()
    }

    private fun handleVlcError() {
        retrying()
    }

    /**
     * True only when a player exists and the last event was neither an error nor a stop.
     * play(false) relies on this check.
     */
    fun isInPlaybackState(): Boolean {
        return (mediaPlayer != null &&
                mCurrentState != MediaPlayer.Event.EncounteredError &&
                mCurrentState != MediaPlayer.Event.Stopped)
    }

    /**
     * Not reset by release(). After a rebuild it keeps the old value until the new player sends
     * its first event.
     */
    private var mCurrentState = 0

    fun toggleAspectRatio() {
        // The index wraps around. For example, from 3 (SURFACE_ORIGINAL), (3+1) % 4 = 0 returns to
        // SURFACE_BEST_FIT.
        mCurrentAspectRatioIndex = (mCurrentAspectRatioIndex + 1) % aspectModes.size
        mCurrentAspectRatio = aspectModes.getOrNull(mCurrentAspectRatioIndex)
        setAspectRatio(mCurrentAspectRatio)
        when (mCurrentAspectRatioIndex) {
            0 -> {
                appAspectRatioText?.text=resources.getString(R.string.best_fit)
            }
            1 -> {
                appAspectRatioText?.text=resources.getString(R.string.fill_parent)
            }
            2 -> {
                appAspectRatioText?.text=resources.getString(R.string.fit_screen)
            }

            3 -> {
                appAspectRatioText?.text= context.getString(R.string.original)
            }
        }
        llAspectRatio?.visibility = View.VISIBLE

        // Clearing pending callbacks restarts the 3 s timer, so repeated presses keep the label
        // visible until 3 s after the last one.
        handlerAspectRatio?.removeCallbacksAndMessages(null)
        handlerAspectRatio?.postDelayed({
            llAspectRatio?.visibility = View.GONE
        }, 3000)


    }

    /**
     * A null mode is ignored. Clearing aspectRatio leaves the chosen scale type to decide the
     * picture size.
     */
    private fun setAspectRatio(ratio: MediaPlayer.ScaleType?) {
        ratio?.apply {
            mediaPlayer?.videoScale = this
            mediaPlayer?.aspectRatio=null

        }
    }

    /**
     * requestLayout is asynchronous, so width and height here are the sizes from the last
     * completed layout, not the new ones. Those sizes are passed to the video output, and the
     * aspect ratio and scale are reset.
     */
    fun reCalculateLayoutParams() {

        vlcVideoLayout?.apply {
            requestLayout()
            val w = width
            val h = height
            mediaPlayer?.getVLCVout()?.setWindowSize(w, h)
            mediaPlayer?.setAspectRatio(null) // Reset aspect ratio
            mediaPlayer?.scale = 0f
        }
    }

    /**
     * Time is in milliseconds. It is used only to restore the position after a track switch.
     */
    private fun setPlayerTime(time: Long) {
        mediaPlayer?.setTime(time)
    }

    /** PLAYER COMMON Function Calls */
    /** PLAYER COMMON Function Calls */
    /** PLAYER COMMON Function Calls */


    fun setVideoURL(videoUrl: Uri) {

        // Only stores the URL. Playback starts when play(true) is called.
        this.currentlySelectedStreamURL = videoUrl
    }

    fun getPlayerIsPrepared(): Boolean {
        return playerPrepared
    }
    // Property form of getPlayerIsPrepared(), as read by the multiscreen activity.
    val playerIsPrepared: Boolean
        @JvmName("playerIsPreparedValue") get() = playerPrepared


    /**
     * Must run before any playback call. It wires in the host's views and scope and creates the
     * main-looper handlers used for retries, the aspect-ratio label and header/footer hiding.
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
        handler = Handler(Looper.getMainLooper())
        lifeCycleScope = lifeCycleScopee
        handlerAspectRatio = Handler(Looper.getMainLooper())
        hideShowHeaderFooterHandler = android.os.Handler(Looper.getMainLooper())

        this.customSubtitleTextView = customSubtitleTextView

        this.subtitleContainer = subtitleContainer
        // The subtitle card starts hidden. Nothing in this class shows it again.
        this.subtitleContainer?.visibility = View.GONE

        loginSharedPrefs = loginPreferencesSharedPref
        ivPlay = iv_play
        ivPause = iv_pause

        this.appVideoBox1 = appVideoBox1

        vlcVideoLayout = video_view
        appVideoLoading = app_video_loading
        llPlayerHeaderFooter = ll_player_header_footer
        appVideoStatus = app_video_status
        appVideoStatusText = app_video_status_text
        this.viewDialogShadow = viewDialogShadow
        this.llAspectRatio = llAspectRatio
        this.appAspectRatioText = appAspectRatioText


        // The activity must already have a window here. -1 means the window follows the system
        // brightness, so the system value is read instead, with AppConst.defaultBrigthness as the
        // fallback if that read fails.
        brightness = mActivity?.window?.attributes?.screenBrightness!!
        if (brightness == -1f) {
            try {
                brightness = Common.getBrightness(context).toFloat()
            } catch (e: Exception) {
                brightness = AppConst.defaultBrigthness
            }
        }
        // Keeps the screen awake while this pane's video layout is attached.
        vlcVideoLayout?.keepScreenOn = true
    }

    /**
     * A position outside the list returns an empty list rather than throwing.
     */
    fun getTracksList(position: Int): ArrayList<ExoTrackModel> {
        return tracksListForDialog.getOrNull(position)?.trackList ?: ArrayList()
    }

    /** Show track Selection Dialog*/
    fun showTrackSelectionDialog() {
        // Marks each cached track's isSelected from the player's current ids. For example, audio
        // id 2 selects only the entry with trackIndex 2. Audio id -1 selects only the Disable
        // entry, whose index is -1 when VLC listed none.
        if (getPlayerIsPrepared()) {

            // Stays true unless the font-size dialog is opened. While true, dismissing the track
            // dialog hides the shadow and drops the dialog, so the next open builds a fresh one.
            var isHidedjustNow = true

            val videoTrackIndex = mediaPlayer?.getVideoTrack()
            val audioTrackIndex = mediaPlayer?.getAudioTrack()
            val subtitleTrackIndex = mediaPlayer?.getSpuTrack()

            if (tracksMap.isNotEmpty()) {
                val trackTypeMap = ConcurrentHashMap<String, ArrayList<ExoTrackModel>>()

                // Process audio, video, and subtitle tracks
                tracksMap.toMap().entries.forEach { (type, trackList) ->
                    when (type) {
                        "Video" -> trackList.forEach { track ->
                            if (videoTrackIndex != null && videoTrackIndex == -1) {
                                track.isSelected = track.trackIndex == -1 // Disable option selected
                            } else {
                                track.isSelected = videoTrackIndex != null && track.trackIndex == videoTrackIndex
                            }
                        }

                        "Audio" -> trackList.forEach { track ->
                            if (audioTrackIndex != null && audioTrackIndex == -1) {
                                track.isSelected = track.trackIndex == -1 // Disable option selected
                            } else {
                                track.isSelected = audioTrackIndex != null && track.trackIndex == audioTrackIndex
                            }
                        }

                        "Subtitle" -> trackList.forEach { track ->
                            if (subtitleTrackIndex != null && subtitleTrackIndex == -1) {
                                track.isSelected = track.trackIndex == -1 // Disable option selected
                            } else {
                                track.isSelected = subtitleTrackIndex != null && track.trackIndex == subtitleTrackIndex
                            }
                        }
                    }
                    // The list is copied, but the ExoTrackModel objects are shared with tracksMap,
                    // so the isSelected changes persist there.
                    trackTypeMap[type] = ArrayList(trackList)
                }

                // Update tracksListForDialog with selected statuses
                if (trackTypeMap.isNotEmpty()) {
                    // The list is refilled in the map's iteration order. ConcurrentHashMap does
                    // not keep insertion order, so the order of sections in the dialog is not
                    // fixed.
                    tracksListForDialog.clear()
                    trackTypeMap.toMap().entries.forEach {
                        tracksListForDialog.add(ExoTrackTypeModel(it.key, it.value))
                    }
                }
            } else {
                tracksListForDialog.clear()
            }
            if (context != null) {
                if (dialogCustomTrackSelection == null) {
                    dialogCustomTrackSelection = CustomDialogTrackSelection(
                        context, tracksListForDialog,
                        object : ExoPlayerTrackSelectedListener {
                            override fun onTrackSelected(track: ExoTrackModel?) {

                                try {

                                    track?.let {
                                        SmartersLog.i(
                                            TAG,
                                            "Selected Track: ${track.trackName}"
                                        )

                                        selectTrack(track)
                                    }
                                    // Dismissing after a choice takes the isHidedjustNow = true
                                    // path, which removes the shadow and the dialog reference.
                                    dialogCustomTrackSelection?.dismiss()
                                } catch (e: Exception) {

                                }


                            }
                        },
                        { isFontSizeClicked: Boolean ->

                            if (isFontSizeClicked) {
                                // Submit, cancel and dismiss of the font-size dialog all call
                                // showTrackSelectionDialog. That reopens the kept track dialog
                                // with a fresh isHidedjustNow.
                                var dialog =
                                    CustomDialogFontSize(context) { eventInvoked: String ->
                                        if (eventInvoked == "submit") {
                                            showTrackSelectionDialog()
                                        } else if (eventInvoked == "cancel") {
                                            showTrackSelectionDialog()
                                        }
                                    }
                                dialog.setOnDismissListener {
                                    showTrackSelectionDialog()
                                }
                                dialog.show()
                                isHidedjustNow = false
                                // The flag is cleared before dismiss, so the dismiss listener
                                // keeps the shadow and the dialog reference while the font dialog
                                // is open.
                                dialogCustomTrackSelection?.dismiss()


                            }

                        }, "vlc"
                    )

                }

                dialogCustomTrackSelection?.show()
                showDialogShadow()

                // The listener is replaced on every call, so it always captures this call's
                // isHidedjustNow.
                dialogCustomTrackSelection?.setOnDismissListener { dialog ->
                    if (isHidedjustNow) {
                        hideDialogShadow()
                        dialogCustomTrackSelection = null
                    }

                }
            }
        }
    }

    /** Fetch track info*/
    fun fetchTracksInfo() {


        // Runs on the first Playing event of each player. Tracks with empty names are skipped.
        // VLC's own "Disable" entry (matched without regard to case) is set aside, and a localized
        // Disable entry with the same id, or -1, is appended instead. Example: audio [Disable -1,
        // Track 1 id 1, Track 2 id 2] with id 1 current gives [Track 1 (selected), Track 2,
        // Disable -1].
        tracksMap.clear()

        // Initialize track lists
        val videoTracks = ArrayList<ExoTrackModel>()
        val audioTracks = ArrayList<ExoTrackModel>()
        val subtitleTracks = ArrayList<ExoTrackModel>()


        mediaPlayer?.apply {

            var videoDisableTag:ExoTrackModel?=null
            var audioDisableTag:ExoTrackModel?=null
            var subtitleDisableTag:ExoTrackModel?=null

            getVideoTracks()?.forEach {
                val trackName = it.name ?: ""
                if (trackName.isNotEmpty()) {
                    val tag = ExoTrackModel(
                        it.name ?: "",
                        getVideoTrack() == it.id,
                        trackIndex = it.id,
                        type = 1
                    )
                    // Keeping VLC's Disable entry out of the list stops it appearing twice next to
                    // the localized one added below.
                    if (trackName.equals("Disable", true)) {
                        videoDisableTag = tag
                    } else {
                        videoTracks.add(tag)
                    }
                }
            }
            getAudioTracks()?.forEach {
                val trackName = it.name ?: ""
                if (trackName.isNotEmpty()) {
                    val tag = ExoTrackModel(
                        it.name,
                        getAudioTrack()==it.id,
                        trackIndex = it.id,
                        type = 0
                    )
                    if (trackName.equals("Disable", true)) {
                        audioDisableTag = tag
                    } else {
                        audioTracks.add(tag)
                    }
                }
            }

            getSpuTracks()?.forEach {
                val trackName = it.name ?: ""
                if (trackName.isNotEmpty()) {
                    val tag = ExoTrackModel(
                        it.name,
                        getSpuTrack()==it.id,
                        trackIndex = it.id,
                        type = 2
                    )
                    if (trackName.equals("Disable", true)) {
                        subtitleDisableTag = tag
                    } else {
                        subtitleTracks.add(tag)
                    }
                }
            }

            // A Disable entry is added only when the type has at least one real track. That is why
            // a type with no named tracks is left out of tracksMap.
            if(subtitleTracks.isNotEmpty()){
                val isDisableSelected = (getSpuTrack() == (subtitleDisableTag?.trackIndex ?: -1))
                subtitleTracks.add(ExoTrackModel(
                    this@SmartersPlayerVLCMultiscreen3.context.getString(R.string.disable),
                    isDisableSelected,
                    trackIndex = subtitleDisableTag?.trackIndex ?: -1,
                    type = 2
                ))
            }

            if(audioTracks.isNotEmpty()){
                val isDisableSelected = (getAudioTrack() == (audioDisableTag?.trackIndex ?: -1))
                audioTracks.add(ExoTrackModel(
                    this@SmartersPlayerVLCMultiscreen3.context.getString(R.string.disable),
                    isDisableSelected,
                    trackIndex = audioDisableTag?.trackIndex ?: -1,
                    type = 0
                ))
            }

            if(videoTracks.isNotEmpty()){
                val isDisableSelected = (getVideoTrack() == (videoDisableTag?.trackIndex ?: -1))
                videoTracks.add(ExoTrackModel(
                    this@SmartersPlayerVLCMultiscreen3.context.getString(R.string.disable),
                    isDisableSelected,
                    trackIndex = videoDisableTag?.trackIndex ?: -1,
                    type = 1
                ))
            }

            // Add tracks to the global tracksMap
            if (videoTracks.isNotEmpty()) tracksMap["Video"] = videoTracks
            if (audioTracks.isNotEmpty()) tracksMap["Audio"] = audioTracks
            if (subtitleTracks.isNotEmpty()) tracksMap["Subtitle"] = subtitleTracks

        }



        // Logs the whole map, including each track's selected state, on every fetch.
        SmartersLog.d("Tracks", "Updated VLC Tracks Map: $tracksMap")

    }

    /** Select Track */
    fun selectTrack(track: ExoTrackModel) {
        // The position is read before the switch and restored after it. At time 0, for example
        // before playback has advanced, no seek is made.
        val playerTime:Long = mediaPlayer?.time ?: 0L
        // Track types: 0 audio, 1 video, 2 subtitle
        when (track.type) {
            0 -> {
                mediaPlayer?.setAudioTrack(track.trackIndex)
            }
            1 -> {
                mediaPlayer?.setVideoTrack(track.trackIndex)
            }
            2 -> {
                mediaPlayer?.setSpuTrack(track.trackIndex)
            }
            else -> {

            }
        }

        // Unknown track types change nothing, but the time is still restored when it is greater
        // than 0.
        if(playerTime>0L){
            setPlayerTime(playerTime)
        }
    }

    /** Dialog Shadow View - Useful in multiscreen*/
    fun showDialogShadow() {
        // The shadow is shown when the track dialog opens and hidden when it is dismissed
        // normally.
        viewDialogShadow?.visibility = View.VISIBLE
    }

    /** Dialog Shadow View - Useful in multiscreen*/
    fun hideDialogShadow() {
        viewDialogShadow?.visibility = View.GONE
    }

    /**
     * Unlike prepareMedia, which defaults to false, this falls back to
     * AppConst.defaultActiveSubtitles when the key is missing.
     */
    fun isSubtitleEnabled(): Boolean {
        return loginSharedPrefs?.getBoolean(
            AppConst.LOGIN_PREF_ACTIVE_SUBTITLES,
            AppConst.defaultActiveSubtitles
        ) ?: false
    }

    /**
     * retrying() posts to this handler, so calling this cancels any pending rebuild.
     */
    fun removeHandlerCallback() {
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Set by release(shouldStopRetry). Cleared by a Playing event and by restartLiveStream.
     */
    var stopRetry = false

    /**
     * Replaces the video with the status text. tempView is shown until a later Playing event hides
     * it.
     */
    private fun showStatus(statusToDisplay: String) {
        try {
            tempView?.visibility = View.VISIBLE
            vlcVideoLayout?.visibility = View.GONE
            appVideoStatus?.visibility = View.VISIBLE
            appVideoStatusText?.text = statusToDisplay
        } catch (e: Exception) {

        }
    }

    /**
     * Reads libVLC's own playing state rather than this class's flag. It is called only during
     * first-Playing setup, and the Playing branch then shows the pause icon regardless.
     */
    private fun updatePausePlay() {

        try {

            if (mediaPlayer?.isPlaying==true) {
                ivPlay?.visibility = View.GONE
                ivPause?.visibility = View.VISIBLE
            } else {
                ivPause?.visibility = View.GONE
                ivPlay?.visibility = View.VISIBLE
            }

        } catch (e: Exception) {

        }

    }

    /**
     * Accepts a title and does nothing with it.
     */
    fun setTitle(title: CharSequence?) {

    }

}
