/*
 * Wraps a LibVLC MediaPlayer in a VLCVideoLayout subclass that plays a stream from a Uri, drives
 * the supplied loading, status and play/pause views, and rebuilds the player when playback fails.
 * setActivity must be called first, because it supplies the coroutine scope, the main-thread
 * handlers and every view the player touches. After that, setVideoURL followed by play(true)
 * launches a coroutine that releases any old player, builds LibVLC and a MediaPlayer, prepares the
 * Media and starts it. The event listener feeds state back: Playing finishes setup and resets the
 * retry counters, EncounteredError schedules a rebuild through retrying, and EndReached reloads
 * the same URL. Tracks read on the first Playing event are stored in tracksMap, which the track
 * selection dialog reads and refreshes.
 */
package com.talvivex.infinitytvboxapp.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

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

import java.util.concurrent.ConcurrentHashMap

import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.util.VLCVideoLayout

@SuppressLint("UnsafeOptInUsageError")
class SmartersPlayerVLCMultiscreen2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VLCVideoLayout(context, attrs, defStyleAttr) {


    /**
     * Overlay view that play(true) and showStatus make visible and the Playing event hides again.
     */
    private var tempView: LinearLayout? = null

    // Player instances
    private var libVLC: LibVLC? = null
    /**
     * Set to null by release and recreated by createPlayer, so every member that uses it goes
     * through safe calls and does nothing while no player exists.
     */
    private var mediaPlayer: MediaPlayer? = null
    private val TAG = "SmartersPlayerVLCMultiscreen2"

    // Player state tracking
    private var mCurrentState = 0
    /**
     * False from release until the first Playing event after a rebuild; the Playing handler uses
     * it to run one-time setup, and showTrackSelectionDialog only works while it is true.
     */
    private var playerPrepared = false
    /**
     * Renamed on the JVM because this function and the getter of the isPlaying property below
     * would otherwise both compile to isPlaying().
     */
    @JvmName("playingValue") fun isPlaying(): Boolean = isPlaying
    /**
     * Set to true by the Playing event and to false by Opening, EncounteredError and release; only
     * this class can write it.
     */
    var isPlaying: Boolean = false
        private set
    private var fullscreen: Boolean = false
    /**
     * Checked inside the delayed retry callback. release(true) sets it so that a retry already
     * posted is skipped, while the Playing event and restartLiveStream clear it again.
     */
    var stopRetry: Boolean = false
    var retrying: Boolean = false
    var currentWindowIndex: Int = 0

    // URL and retry management
    private var currentlySelectedStreamURL: Uri? = null
    /**
     * Keeps the last URL that was started, because release clears currentlySelectedStreamURL and
     * initializePlayer and restartLiveStream fall back to this copy.
     */
    private var backupUrl: Uri? = null
    /**
     * Counts delayed rebuilds since the last Playing event. retrying gives up once it reaches
     * maxRetry, so with 5 it shows the error after five failed rebuilds.
     */
    var retryCount: Int = 0
    private val maxRetry = 5

    // UI components
    private var vlcVideoLayout: org.videolan.libvlc.util.VLCVideoLayout? = null
    private var appVideoLoading: ProgressBar? = null
    private var appVideoStatus: LinearLayout? = null
    private var appVideoStatusText: TextView? = null
    private var llPlayerHeaderFooter: LinearLayout? = null
    private var ivPlay: ImageView? = null
    private var ivPause: ImageView? = null
    private var appVideoBox1: ConstraintLayout? = null
    private var subtitleContainer : CardView? = null
    private var customSubtitleTextView: TextView? = null

    private var viewDialogShadow: View? = null
    private var llAspectRatio: LinearLayout? = null
    private var appAspectRatioText: TextView? = null

    // Handlers
    private var handler: Handler? = null
    /**
     * Posts the delayed hide of the aspect ratio label; toggleAspectRatio clears it before each
     * post.
     */
    private var handlerAspectRatio: Handler? = null
    var hideShowHeaderFooterHandler: Handler? = null

    // Coroutines
    private var urlRedirectHelperJob: Job? = null
    /**
     * Scope supplied by setActivity; while it is null, initializePlayer and restartLiveStream
     * launch nothing.
     */
    private var lifeCycleScope: CoroutineScope? = null

    // Context and activity
    private var mActivity: Activity? = null
    private var mAppContext: Context = context
    /**
     * Starts at -1 and is filled in by setActivity from the window, or from a fallback source when
     * the window does not override brightness.
     */
    private var brightness = -1f

    // SharedPreferences
    private var loginSharedPrefs: SharedPreferences? = null

    // Track selection
    private val tracksListForDialog = ArrayList<ExoTrackTypeModel>()
    /**
     * These three flags are reset by release each time the player is torn down.
     */
    private var isVideoDisableTrackSelected = false
    private var isAudioDisableTrackSelected = false
    private var isSubtitleDisableTrackSelected = false
    private var dialogCustomTrackSelection: CustomDialogTrackSelection? = null
    /**
     * Maps the keys "Video", "Audio" and "Subtitle" to track lists. fetchTracksInfo rebuilds it
     * and showTrackSelectionDialog updates the selected flags in it; a key is present only when
     * its list has tracks.
     */
    private val tracksMap = ConcurrentHashMap<String, ArrayList<ExoTrackModel>>()

    // Aspect ratio management
    private val aspectModes = listOf(
        MediaPlayer.ScaleType.SURFACE_BEST_FIT,
        MediaPlayer.ScaleType.SURFACE_FILL,
        MediaPlayer.ScaleType.SURFACE_FIT_SCREEN,
        MediaPlayer.ScaleType.SURFACE_ORIGINAL
    )
    /**
     * Index into aspectModes, moved forward by toggleAspectRatio and applied again on every first
     * Playing event, so the chosen mode survives a rebuild.
     */
    private var mCurrentAspectRatioIndex = 0
    private var mCurrentAspectRatio = aspectModes.getOrNull(mCurrentAspectRatioIndex)

    /**
     * JVM name given for the same reason as playingValue: the function and the property getter
     * would otherwise clash.
     */
    @JvmName("playerIsPreparedValue") fun getPlayerIsPrepared(): Boolean = playerIsPrepared
    val playerIsPrepared: Boolean
        get() = playerPrepared

    /**
     * Set fullscreen flag
     */
    fun fullScreenValue(value: Boolean) {
        fullscreen = value
    }

    /**
     * Get fullscreen flag
     */
    fun getFullScreenValue(): Boolean {
        return fullscreen
    }

    /**
     * Initialize LibVLC player with options
     */
    private fun createPlayer() {
        // Instance-wide LibVLC options, which are read only when LibVLC is created. Since release
        // clears libVLC, every rebuild picks up the current hardware acceleration setting.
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
            "-vvv"
        )

        // Handle hardware acceleration
        val hwAccelOption = Common.getHardwareAccelerationSupportForVLCPlayer(context)
        // Any value other than the two matched strings adds no codec option and leaves LibVLC's
        // default decoder choice in place.
        when (hwAccelOption) {
            "decoding_acceleration" -> {
                options.add("--codec=mediacodec_ndk,all")
                options.add("--no-omxil")
                options.add("--no-overlay")
            }
            "automatic" -> {
                options.add("--codec=mediacodec_ndk,mediacodec_jni,all")
            }
        }

        // Initialize LibVLC
        if (libVLC == null) {
            // The null checks mean that calling this without a prior release reuses the existing
            // instances and ignores the new options.
            libVLC = LibVLC(context, options)
        }

        // Initialize MediaPlayer
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer(libVLC)
        }

        // Attach view and listeners
        attachView()
        // The view is attached and the listener installed after every creation, because release
        // detaches the views and discards the old MediaPlayer along with its listener.
        addPlayerListeners()
    }

    /**
     * Attach video layout to media player
     */
    private fun attachView() {
        // Does nothing if setActivity has not supplied a video layout, in which case the player
        // has no surface to draw on.
        vlcVideoLayout?.let { layout ->
            mediaPlayer?.attachViews(layout, null, false, false)
        }
    }

    /**
     * Add event listeners for MediaPlayer
     */
    private fun addPlayerListeners() {
        // Every event type is stored in mCurrentState, so isInPlaybackState reflects the most
        // recent event of any kind.
        mediaPlayer?.setEventListener { event ->
            mCurrentState = event.type

            when (event.type) {
                MediaPlayer.Event.Buffering -> {
                    SmartersLog.e(TAG, "MediaPlayer.Event.Buffering = ${event.buffering} isPlaying = ${mediaPlayer?.playerState}")

                    // Under 100 percent the loader is shown, and it is only set to visible when it
                    // is not already visible; a full buffer hides it.
                    if (event.buffering < 100f) {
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
                        Common.showToast(context, "Playing with $TAG")
                    }
                    // A player whose container cannot take focus plays muted, and this is applied
                    // again on each Playing event because a rebuilt player starts with its default
                    // volume.
                    if(appVideoBox1?.isFocusable == false){
                        mutePlayer()
                    }

                    // Runs once per prepared stream: tracks become readable only after playback
                    // starts, and the saved aspect mode has to be reapplied to the new
                    // MediaPlayer.
                    if (!playerPrepared) {
                        fetchTracksInfo()
                        setAspectRatio(mCurrentAspectRatio)
                        try{
                            // Fades the video back in from the alpha 0 that initializePlayer set
                            // before the rebuild.
                            vlcVideoLayout?.animate()?.alpha(1f)?.setDuration(300)?.start()
                        }catch (e:Exception){
                        }
                        // The pause button only takes focus when the host is a
                        // MultiScreenVLCActivity showing fullscreen.
                        if (mAppContext is MultiScreenVLCActivity) {
                            if ((mAppContext as MultiScreenVLCActivity).isFullScreenShowing) {
                                ivPause?.requestFocus()
                            }
                        }
                        updatePausePlay()
                    }

                    // Reaching Playing counts as success: the retry counter and stopRetry are
                    // cleared, so a later error gets the full number of retries again.
                    playerPrepared = true
                    appVideoLoading?.visibility = View.GONE
                    retryCount = 0
                    stopRetry = false
                    appVideoStatus?.visibility = View.GONE
                    vlcVideoLayout?.visibility = View.VISIBLE
                    ivPlay?.visibility = View.GONE
                    ivPause?.visibility = View.VISIBLE
                }

                MediaPlayer.Event.Paused -> {
                    SmartersLog.e(TAG, "MediaPlayer.Event.Paused")
                }

                MediaPlayer.Event.Stopped -> {
                    SmartersLog.e(TAG, "MediaPlayer.Event.Stopped")
                }

                MediaPlayer.Event.EndReached -> {
                    SmartersLog.e(TAG, "MediaPlayer.Event.EndReached")
                    // End of stream is handled as a reload of the same URL on the existing player,
                    // with the retry counters reset.
                    restartLiveStream()
                }

                MediaPlayer.Event.EncounteredError -> {
                    SmartersLog.e(TAG, "MediaPlayer.Event.EncounteredError = $event")
                    isPlaying = false
                    // isPlaying is cleared before retrying is called, so callers see the stream as
                    // stopped while the rebuild is pending.
                    handleVlcError()
                }

                MediaPlayer.Event.TimeChanged -> {
                    SmartersLog.e(TAG, "MediaPlayer.Event.TimeChanged = ${event.timeChanged}")
                }

                MediaPlayer.Event.PositionChanged -> {
                    SmartersLog.e(TAG, "MediaPlayer.Event.PositionChanged ${event.positionChanged} ")
                }

                MediaPlayer.Event.Opening -> {
                    SmartersLog.e(TAG, "MediaPlayer.Event.Opening")
                    isPlaying = false
                }

                MediaPlayer.Event.Vout -> {
                    SmartersLog.e(TAG, "MediaPlayer.Event.Vout = ${event.voutCount} ")
                }

                // Raw event type numbers matched directly, and only logged.
                276, 278 -> {
                    SmartersLog.e(TAG, "MediaPlayer.Event.ESAdded")
                }


            }
        }
    }

    /**
     * Handle VLC errors and retry logic
     */
    private fun handleVlcError() {
        retrying()
    }

    /**
     * Initialize player and prepare stream
     */
    private fun initializePlayer() {
        // Cancels any launch that is still pending, so two quick calls cannot rebuild the player
        // in parallel.
        try {
            urlRedirectHelperJob?.cancel()
        } catch (e: Exception) {}

        // release clears currentlySelectedStreamURL, so a retry after an error falls back to
        // backupUrl here.
        if (currentlySelectedStreamURL == null) {
            currentlySelectedStreamURL = backupUrl
        }

        currentlySelectedStreamURL?.let { mediaUrl ->
            backupUrl = mediaUrl
            try {
                // Launched on Main because the coroutine changes views. The order matters: the old
                // player is released, then 200 ms pass, then new instances are created, the media
                // is attached, and playback starts.
                urlRedirectHelperJob = lifeCycleScope?.launch(Dispatchers.Main) {
                    appVideoLoading?.visibility = View.VISIBLE
                    try {
                        vlcVideoLayout?.alpha = 0f
                    }catch (exception:Exception){}

                    // mediaUrl was captured before this point, so the release clearing
                    // currentlySelectedStreamURL does not affect what is played next.
                    release(false)
                    delay(200)
                    createPlayer()
                    prepareMedia(mediaUrl)
                    mediaPlayer?.play()
                }
            } catch (e: Exception) {
                SmartersLog.e("exception here", "error -> ${e.message}")
            }
        }
    }

    /**
     * Prepare media with custom options
     */
    private fun prepareMedia(mediaUrl: Uri) {
        // When the preference is missing, or the preferences object is null, subtitles are off and
        // the media gets :no-spu.
        val isSubtitleActive = loginSharedPrefs?.getBoolean(
            AppConst.LOGIN_PREF_ACTIVE_SUBTITLES,
            false
        ) ?: false

        // Per-media options added below apply only to this stream, on top of the LibVLC instance
        // options set in createPlayer.
        val media = Media(libVLC, mediaUrl)
        media.addOption(":http-header=Authorization: Bearer token123")

        // Falls back to a fixed user agent when setActivity has not supplied an activity.
        val userAgent = mActivity?.getString(R.string.app_name) ?: "Sample Player"
        media.addOption(":http-user-agent= $userAgent")

        // This reads the same setting as createPlayer, so the decoder flags set on the media match
        // the codec options of the LibVLC instance.
        val hardwareAccelOption = Common.getHardwareAccelerationSupportForVLCPlayer(context)

        // Configure hardware acceleration
        when (hardwareAccelOption) {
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
                // Without acceleration, decoding is done in software on two threads with loop
                // filtering skipped.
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

        if (!isSubtitleActive) {
            media.addOption(":no-spu")
        }

        // Once the media is handed to the player, the local reference is released.
        mediaPlayer?.media = media
        media.release()
    }

    /**
     * Restart live stream after end reached
     */
    private fun restartLiveStream() {
        // Unlike initializePlayer, this keeps the current LibVLC and MediaPlayer and only swaps in
        // a fresh Media for the same URL.
        stopRetry = false
        retryCount = 0

        // Falls back to backupUrl in the same way as initializePlayer does.
        if (currentlySelectedStreamURL == null) {
            currentlySelectedStreamURL = backupUrl
        }

        currentlySelectedStreamURL?.let { mediaUrl ->
            backupUrl = mediaUrl
            try {
                urlRedirectHelperJob = lifeCycleScope?.launch(Dispatchers.Main) {
                    appVideoLoading?.visibility = View.VISIBLE

                    delay(200)
                    prepareMedia(mediaUrl)
                    mediaPlayer?.play()
                }
            } catch (e: Exception) {
                SmartersLog.e("exception here", "error in restartLiveStream() -> ${e.message}")
            }
        }
    }

    /**
     * Set aspect ratio for video
     */
    private fun setAspectRatio(scaleType: MediaPlayer.ScaleType?) {
        // A null scale type is ignored. Clearing aspectRatio lets the scale type alone decide how
        // the video fits.
        scaleType?.let {
            mediaPlayer?.videoScale  = it
            mediaPlayer?.aspectRatio = null
        }
    }


    /**
     * Play media from URL
     */
    fun play(isFreshStream: Boolean) {
        // A fresh stream resets the retry counter and rebuilds the player. Otherwise playback only
        // resumes when a player exists and the last event was not an error.
        if (isFreshStream) {
            tempView?.visibility = View.VISIBLE
            retryCount = 0
            initializePlayer()
        } else {
            if (isInPlaybackState()) {
                mediaPlayer?.play()
            }
        }

        // The video is shown and any earlier error status is cleared in both cases.
        try {
            vlcVideoLayout?.visibility = View.VISIBLE
            appVideoStatus?.visibility = View.GONE
            appVideoStatusText?.text = ""
        } catch (exception: Exception) {
        }
    }

    /**
     * Pause playback
     */
    fun pause() {
        try {
            mediaPlayer?.pause()
        } catch (exception: Exception) {
        }
    }

    /**
     * Mute the player
     */
    fun mutePlayer() {
        // Volume is set on the current MediaPlayer only; a rebuilt player starts unmuted unless
        // the Playing handler mutes it again.
        mediaPlayer?.volume = 0
    }

    /**
     * Unmute the player
     */
    fun unMutePlayer() {
        mediaPlayer?.volume = 100
    }

    /**
     * Check if player is in valid playback state
     */
    fun isInPlaybackState(): Boolean {
        // Returns false once the latest event was EncounteredError, even though the player object
        // still exists.
        return (mediaPlayer != null && mCurrentState != MediaPlayer.Event.EncounteredError)
    }

    /**
     * Check if loader is visible
     */
    fun checkLoaderisVisible(): Boolean {
        return appVideoLoading?.visibility == View.VISIBLE
    }

    /**
     * Retry playback on error
     */
    fun retrying() {
        // Once maxRetry rebuilds have failed, the error text is shown and the player is released
        // with stopRetry set, which stops any retry already posted.
        if (retryCount >= maxRetry) {
            val errorMessage = context.resources.getString(R.string.small_problem)
            showStatus(errorMessage)
            release(true)
            appVideoLoading?.visibility = View.GONE
        } else {
            // Waits 3 s before rebuilding. The callback checks stopRetry, so a release(true) in
            // the meantime cancels it. If setActivity has not created the handler, nothing is
            // scheduled.
            handler?.postDelayed({
                if (!stopRetry) {
                    // Incremented only when the rebuild actually runs. The toast then shows the
                    // attempt, for example (1/5) on the first try.
                    retryCount++
                    Common.showToast(context, "${context.resources.getString(R.string.play_back_error)} ($retryCount/$maxRetry)")
                    release(false)
                    initializePlayer()
                }
            }, 3000)
        }
    }

    /**
     * Release player resources
     */
    fun release(shouldStopRetry: Boolean) {
        // Clears the state that the Playing handler and the track dialog rely on, so the next
        // stream does its one-time setup again.
        playerPrepared = false
        isPlaying = false
        stopRetry = shouldStopRetry
        isVideoDisableTrackSelected = false
        isAudioDisableTrackSelected = false
        isSubtitleDisableTrackSelected = false

        // Teardown order: stop playback, detach the views, release the MediaPlayer, then release
        // the LibVLC it was created from. Both references are then set to null so createPlayer
        // builds new instances.
        mediaPlayer?.stop()
        // Clearing the URL means a later play needs setVideoURL or falls back to backupUrl.
        currentlySelectedStreamURL = null
        mediaPlayer?.detachViews()
        mediaPlayer?.release()
        libVLC?.release()
        mediaPlayer = null
        libVLC = null
    }

    /**
     * Remove handler callbacks
     */
    fun removeHandlerCallback() {
        // Removes pending retry callbacks, which release alone does not do.
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Update play/pause button state
     */
    private fun updatePausePlay() {
        try {
            // Reads the player's own playing state at the time of the call.
            if (mediaPlayer?.isPlaying == true) {
                ivPlay?.visibility = View.GONE
                ivPause?.visibility = View.VISIBLE
            } else {
                ivPause?.visibility = View.GONE
                ivPlay?.visibility = View.VISIBLE
            }
        } catch (exception: Exception) {
        }
    }

    /**
     * Set player time for seek
     */
    private fun setPlayerTime(time: Long) {
        // Seeks to an absolute time in milliseconds on the current player.
        mediaPlayer?.setTime(time)
    }


    /**
     * Show status message
     */
    private fun showStatus(statusText: String) {
        try {
            // Hides the video and shows the status row with the given text; retrying uses this to
            // show the final error.
            tempView?.visibility = View.VISIBLE
            vlcVideoLayout?.visibility = View.GONE
            appVideoStatus?.visibility = View.VISIBLE
            appVideoStatusText?.text = statusText
        } catch (exception: Exception) {
        }
    }

    /**
     * Set video URL
     */
    fun setVideoURL(videoUrl: Uri) {
        // Only stores the URL; nothing plays until play(true) is called.
        currentlySelectedStreamURL = videoUrl
    }

    /**
     * Set title (does nothing)
     */
    fun setTitle(title: CharSequence?) {
    }

    /**
     * Show track selection dialog
     */
    fun showTrackSelectionDialog() {
        // Local flag read by this call's dismiss listener. It is set to false when the font size
        // dialog opens, so the shadow and the dialog reference survive that dismiss.
        var applyGlobalLogic = true

        // Does nothing until the first Playing event after a rebuild, because tracksMap is only
        // filled at that point.
        if (playerIsPrepared) {
            val currentVideoTrackId = mediaPlayer?.videoTrack
            val currentAudioTrackId = mediaPlayer?.audioTrack
            val currentSubtitleTrackId = mediaPlayer?.spuTrack

            // The selected flags are refreshed from the player's current track ids, because tracks
            // may have changed since fetchTracksInfo ran. An id of -1 selects the Disable entry.
            // For example, if audioTrack is 2, only the audio entry with trackIndex 2 is marked
            // selected.
            if (tracksMap.isNotEmpty()) {
                val updatedTracksMap = ConcurrentHashMap<String, ArrayList<ExoTrackModel>>()

                tracksMap.entries.forEach { entry ->
                    val type = entry.key
                    val tracks = entry.value

                    when (type) {
                        "Video" -> {
                            tracks.forEach { track ->
                                if (currentVideoTrackId == -1) {
                                    track.setSelected(track.trackIndex == -1)
                                } else {
                                    track.setSelected(currentVideoTrackId != null && track.trackIndex == currentVideoTrackId)
                                }
                            }
                        }

                        "Audio" -> {
                            tracks.forEach { track ->
                                if (currentAudioTrackId == -1) {
                                    track.setSelected(track.trackIndex == -1)
                                } else {
                                    track.setSelected(currentAudioTrackId != null && track.trackIndex == currentAudioTrackId)
                                }
                            }
                        }

                        "Subtitle" -> {
                            tracks.forEach { track ->
                                if (currentSubtitleTrackId == -1) {
                                    track.setSelected(track.trackIndex == -1)
                                } else {
                                    track.setSelected(currentSubtitleTrackId != null && track.trackIndex == currentSubtitleTrackId)
                                }
                            }
                        }
                    }

                    // The map is copied category by category into a new list; dialog categories
                    // follow the map's iteration order, which ConcurrentHashMap does not tie to
                    // insertion order.
                    updatedTracksMap[type] = ArrayList(tracks)
                }

                if (updatedTracksMap.isNotEmpty()) {
                    tracksListForDialog.clear()
                    updatedTracksMap.entries.forEach { entry ->
                        tracksListForDialog.add(ExoTrackTypeModel(entry.key, entry.value))
                    }
                }
            } else {
                // With no tracks at all, the dialog gets an empty list.
                tracksListForDialog.clear()
            }

            // The dialog is built once and reused until a dismiss clears
            // dialogCustomTrackSelection.
            context?.let { nonNullContext ->
                if (dialogCustomTrackSelection == null) {
                    dialogCustomTrackSelection = CustomDialogTrackSelection(
                        nonNullContext,
                        tracksListForDialog,
                        object : ExoPlayerTrackSelectedListener {
                            // A chosen track is applied and the dialog closes. Exceptions are
                            // swallowed so the dialog callback cannot crash the player.
                            override fun onTrackSelected(selectedTrackModel: ExoTrackModel?) {
                                try {
                                    selectedTrackModel?.let {
                                        SmartersLog.i(TAG, "Selected Track: ${it.trackName}")
                                        selectTrack(it)
                                    }
                                    dialogCustomTrackSelection?.dismiss()
                                } catch (ignored: Exception) {
                                }
                            }
                        },
                        { event ->
                            if (event as Boolean) {
                                // When the dialog reports true, a font size dialog opens, and
                                // submit, cancel and dismiss all reopen the track dialog. The
                                // track dialog itself is dismissed with applyGlobalLogic set to
                                // false, so its reference and the shadow stay in place for that
                                // reopen.
                                val dio = CustomDialogFontSize(context) { event ->
                                    if (event as String == "submit") {
                                        showTrackSelectionDialog()
                                    } else if (event == "cancel") {
                                        showTrackSelectionDialog()
                                    }
                                }
                                dio.setOnDismissListener {
                                    this.showTrackSelectionDialog()
                                }
                                dio.show()
                                applyGlobalLogic = false
                                dialogCustomTrackSelection?.dismiss()
                            }
                        },
                        "vlc" // Pass player type
                    )
                }

                // The dismiss listener is set after show on each call, replacing the one from an
                // earlier call, so only this call's applyGlobalLogic decides the cleanup.
                dialogCustomTrackSelection?.show()
                showDialogShadow()

                dialogCustomTrackSelection?.setOnDismissListener {
                    if (applyGlobalLogic) {
                        hideDialogShadow()
                        dialogCustomTrackSelection = null
                    }
                }
            }
        }
    }

    /**
     * Collect VLC video, audio and subtitle tracks into the tracks map
     */
    fun fetchTracksInfo() {
        // Rebuilt from scratch, so tracks from a previous stream do not remain.
        tracksMap.clear()
        val videoTracksList = ArrayList<ExoTrackModel>()
        val audioTracksList = ArrayList<ExoTrackModel>()
        val subtitleTracksList = ArrayList<ExoTrackModel>()
        var videoDisableTrack: ExoTrackModel? = null
        var audioDisableTrack: ExoTrackModel? = null
        var subtitleDisableTrack: ExoTrackModel? = null

        // Process videoTracksList
        mediaPlayer?.getVideoTracks()?.forEach { track ->
            val trackName = track?.name ?: ""
            // Tracks without a name are skipped, and a track named "Disable" in any letter case is
            // held aside instead of being listed.
            if (trackName.isNotEmpty()) {
                val isSelected = mediaPlayer?.getVideoTrack() == track.id
                // Type codes are 1 for video, 0 for audio and 2 for subtitles, the same codes
                // selectTrack switches on.
                val exoTrackModel = ExoTrackModel(trackName, isSelected, trackIndex = track.id, type = 1)
                when {
                    trackName.equals("Disable", true) -> videoDisableTrack = exoTrackModel
                    else -> videoTracksList.add(exoTrackModel)
                }
            }
        }

        // Process audioTracksList
        mediaPlayer?.getAudioTracks()?.forEach { track ->
            val trackName = track?.name ?: ""
            if (trackName.isNotEmpty()) {
                val isSelected = mediaPlayer?.getAudioTrack() == track.id
                val exoTrackModel = ExoTrackModel(track.name, isSelected, trackIndex = track.id, type = 0)
                when {
                    trackName.equals("Disable", true) -> audioDisableTrack = exoTrackModel
                    else -> audioTracksList.add(exoTrackModel)
                }
            }
        }

        // Process subtitleTracksList
        mediaPlayer?.getSpuTracks()?.forEach { track ->
            val trackName = track?.name ?: ""
            if (trackName.isNotEmpty()) {
                val isSelected = mediaPlayer?.getSpuTrack() == track.id
                val exoTrackModel = ExoTrackModel(track.name, isSelected, trackIndex = track.id, type = 2)
                when {
                    trackName.equals("Disable", true) -> subtitleDisableTrack = exoTrackModel
                    else -> subtitleTracksList.add(exoTrackModel)
                }
            }
        }

        // Add "Disable" tracks if lists are not empty
        if (subtitleTracksList.isNotEmpty()) {
            // A localized Disable entry is added to each non-empty list. It uses the player's own
            // disable track id when one was found, otherwise -1; it is marked selected when the
            // current track equals that id.
            subtitleTracksList.add(
                ExoTrackModel(
                    context.getString(R.string.disable),
                    mediaPlayer?.getSpuTrack() == subtitleDisableTrack?.trackIndex ?: -1,
                    trackIndex = subtitleDisableTrack?.trackIndex ?: -1,
                    type = 2
                )
            )
        }

        // Elvis binds tighter than ==, so the current audio track is compared with the disable id
        // or with -1.
        if (audioTracksList.isNotEmpty()) {
            audioTracksList.add(
                ExoTrackModel(
                    context.getString(R.string.disable),
                    mediaPlayer?.getAudioTrack() == audioDisableTrack?.trackIndex ?: -1,
                    trackIndex = audioDisableTrack?.trackIndex ?: -1,
                    type = 0
                )
            )
        }

        // A category with no named tracks gets no Disable entry and, below, no map key.
        if (videoTracksList.isNotEmpty()) {
            videoTracksList.add(
                ExoTrackModel(
                    context.getString(R.string.disable),
                    mediaPlayer?.getVideoTrack() == videoDisableTrack?.trackIndex ?: -1,
                    trackIndex = videoDisableTrack?.trackIndex ?: -1,
                    type = 1
                )
            )
        }

        // Add tracks to map
        if (videoTracksList.isNotEmpty()) tracksMap["Video"] = videoTracksList
        // Only categories with tracks become keys, which limits the categories the dialog shows.
        if (audioTracksList.isNotEmpty()) tracksMap["Audio"] = audioTracksList
        if (subtitleTracksList.isNotEmpty()) tracksMap["Subtitle"] = subtitleTracksList

        SmartersLog.d("Tracks", "Updated VLC Tracks Map: $tracksMap")
    }

    /**
     * Select track from dialog (adapted for VLC)
     */
    fun selectTrack(track: ExoTrackModel) {
        // Store current time before changing track
        val currentTime = mediaPlayer?.time ?: 0L

        // trackIndex holds VLC's track id, not a position in the list. Other type codes change
        // nothing.
        when (track.type) {
            0 -> mediaPlayer?.setAudioTrack(track.trackIndex)
            1 -> mediaPlayer?.setVideoTrack(track.trackIndex)
            2 -> mediaPlayer?.setSpuTrack(track.trackIndex)
        }

        // Only set time if it was valid before track change
        if (currentTime > 0) {
            // Restores the saved position only when the time was above 0, so a stream that reports
            // 0 or -1 is not seeked.
            setPlayerTime(currentTime)
        }
    }
    /**
     * Get tracks list for position (adapted for VLC)
     */
    fun getTracksList(position: Int): ArrayList<ExoTrackModel> {
        // An out-of-range position returns a new empty list instead of throwing.
        return tracksListForDialog.getOrNull(position)?.trackList ?: ArrayList()
    }

    /**
     * Bind activity, coroutine scope and player views
     */
    fun setActivity(
        activity: Activity,
        lifeCycleScopee: CoroutineScope,
        iv_play: ImageView?,
        iv_pause: ImageView?,
        video_view: org.videolan.libvlc.util.VLCVideoLayout?,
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
        tempView:LinearLayout?
    ) {
        // Must run before play: it creates the main-looper handlers and stores the scope, and
        // without them retrying and initializePlayer do nothing.
        this.mActivity = activity
        this.tempView = tempView
        handler = Handler(Looper.getMainLooper())
        this.lifeCycleScope = lifeCycleScopee

// Initialize handlers
        handlerAspectRatio = Handler(Looper.getMainLooper())
        hideShowHeaderFooterHandler = Handler(Looper.getMainLooper())

// Set UI component references
        this.customSubtitleTextView = customSubtitleTextView
        this.subtitleContainer = subtitleContainer
        // The subtitle card starts hidden.
        subtitleContainer?.visibility = View.GONE
        this.loginSharedPrefs = loginPreferencesSharedPref
        this.ivPlay = iv_play
        this.ivPause = iv_pause
        this.appVideoBox1 = appVideoBox1
        this.vlcVideoLayout = video_view
        this.appVideoLoading = app_video_loading
        this.llPlayerHeaderFooter = ll_player_header_footer
        this.appVideoStatus = app_video_status
        this.appVideoStatusText = app_video_status_text
        this.viewDialogShadow = viewDialogShadow
        this.llAspectRatio = llAspectRatio
        this.appAspectRatioText = appAspectRatioText

// Handle brightness
        brightness = mActivity?.window?.attributes?.screenBrightness!!
        // A window brightness of -1 means the window does not override brightness, so the value
        // comes from Common.getBrightness, or from AppConst.defaultBrigthness if that throws.
        if (brightness == -1f) {
            brightness = try {
                Common.getBrightness(this.context).toFloat()
            } catch (e: Exception) {
                AppConst.defaultBrigthness.toFloat()
            }
        }

// Keep screen on
        vlcVideoLayout?.setKeepScreenOn(true)
    }

    /**
     * Show dialog shadow
     */
    fun showDialogShadow() {
        viewDialogShadow?.visibility = View.VISIBLE
    }

    /**
     * Hide dialog shadow
     */
    fun hideDialogShadow() {
        viewDialogShadow?.visibility = View.GONE
    }

    /**
     * Toggle aspect ratio
     */
    fun toggleAspectRatio() {
        // Cycles through the four modes with wraparound. For example, index 3 becomes (3 + 1) % 4
        // = 0, which is best fit again.
        mCurrentAspectRatioIndex = (mCurrentAspectRatioIndex + 1) % aspectModes.size
        mCurrentAspectRatio = aspectModes.getOrNull(mCurrentAspectRatioIndex)
        setAspectRatio(mCurrentAspectRatio)

        // Update UI
        when (mCurrentAspectRatioIndex) {
            // The label cases follow the order of aspectModes, so the two must change together.
            0 -> appAspectRatioText?.text = resources.getString(R.string.best_fit)
            1 -> appAspectRatioText?.text = resources.getString(R.string.fill_parent)
            2 -> appAspectRatioText?.text = resources.getString(R.string.fit_screen)
            3 -> appAspectRatioText?.text = context.getString(R.string.original)
        }

        // Show aspect ratio view and hide after delay
        llAspectRatio?.visibility = View.VISIBLE
        // Clearing the pending hide first means repeated presses keep the label visible until 3 s
        // after the last one.
        handlerAspectRatio?.removeCallbacksAndMessages(null)
        handlerAspectRatio?.postDelayed({ llAspectRatio?.visibility = View.GONE }, 3000)
    }

    /**
     * Re-apply the video window size and reset aspect ratio and scale
     */
    fun reCalculateLayoutParams() {
        // Passes the layout's current size to the video output, then clears the forced aspect
        // ratio; a scale of 0 makes VLC fit the video to that window.
        vlcVideoLayout?.let { layout ->
            layout.requestLayout()
            val width = layout.width
            val height = layout.height
            mediaPlayer?.getVLCVout()?.setWindowSize(width, height)
            mediaPlayer?.aspectRatio = null
            mediaPlayer?.setScale(0f)
        }
    }

    /**
     * Check if subtitle is enabled
     */
    fun isSubtitleEnabled(): Boolean {
        // Falls back to AppConst.defaultActiveSubtitles when the key is missing, and to false when
        // no preferences object was supplied.
        return loginSharedPrefs?.getBoolean(
            AppConst.LOGIN_PREF_ACTIVE_SUBTITLES,
            AppConst.defaultActiveSubtitles
        ) ?: false
    }



}

// Accessors in the get/set form used above, for properties of the Kotlin model classes.
private fun ExoTrackModel.setSelected(value: Boolean?) { isSelected = value }
