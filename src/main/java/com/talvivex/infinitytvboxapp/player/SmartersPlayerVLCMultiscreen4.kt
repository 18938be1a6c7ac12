/*
 * Hosts one libVLC player inside a multi-screen layout and drives the host's loading spinner,
 * status panel, play/pause icons, aspect-ratio label and track dialog from its events. The host
 * must call setActivity first, because it supplies the coroutine scope, main-thread handlers and
 * every view this class touches, and then setVideoURL followed by play(true). Playback start tears
 * down any previous LibVLC and MediaPlayer, builds new ones, attaches the video layout, prepares
 * the Media and plays. The event listener then reacts to player state: the first Playing event
 * loads the track lists, EndReached restarts the same stream, and EncounteredError enters a
 * delayed retry loop that rebuilds the whole player up to maxRetry times. Any disabled, muted or
 * released state is reset through release, which also clears the current URL while backupUrl keeps
 * it for later retries.
 */
package com.talvivex.infinitytvboxapp.player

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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.util.VLCVideoLayout

/**
 * A VLCVideoLayout subclass, yet video is rendered into the separate layout passed to setActivity,
 * which is the one attachView binds to the player and the one shown, hidden and faded.
 */
@SuppressLint("UnsafeOptInUsageError")
class SmartersPlayerVLCMultiscreen4 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VLCVideoLayout(context, attrs, defStyleAttr) {
    private val mAppContext: Context = context
    private val TAG: String = "SmartersPlayerVLCMultiscreen4"

    /**
     * Holds the type of the last MediaPlayer event received, so isInPlaybackState can tell whether
     * the most recent event was an error.
     */
    private var mCurrentState = 0
    private var mActivity: Activity? = null
    private var tempView: LinearLayout? = null
    /**
     * False from release until the first Playing event after a new player is built; that event
     * uses it to run one-time setup such as track loading and the fade-in.
     */
    private var playerPrepared: Boolean = false
    @JvmName("playerIsPreparedValue") fun getPlayerIsPrepared(): Boolean = playerIsPrepared
    val playerIsPrepared: Boolean
        get() = playerPrepared
    /**
     * Keeps the last started URL after release clears currentlySelectedStreamURL, so retries and
     * live restarts can reopen the same stream.
     */
    private var backupUrl: Uri? = null
    private var currentlySelectedStreamURL: Uri? = null
    /**
     * The single pending start or restart coroutine; initializePlayer cancels it first so two
     * player builds cannot overlap.
     */
    private var urlRedirectHelperJob: Job? = null


    private var handler: Handler? = null
    var hideShowHeaderFooterHandler: Handler? = null

    var retrying = false
    /**
     * With retryCount, caps rebuilds after errors: five delayed attempts, then the status panel is
     * shown and retries stop.
     */
    private val maxRetry = 5
    var retryCount = 0
    /**
     * Set by release(true) and checked inside the delayed retry runnable, so a pending retry is
     * dropped once the host releases the player for good.
     */
    var stopRetry = false

    private var ivPlay: ImageView? = null
    private var ivPause: ImageView? = null
    private var appVideoBox1: ConstraintLayout? = null
    private var vlcVideoLayout: VLCVideoLayout? = null
    private var appVideoLoading: ProgressBar? = null

    private var viewDialogShadow: View? = null

    private var llPlayerHeaderFooter: LinearLayout? = null
    private var appVideoStatus: LinearLayout? = null
    private var appVideoStatusText: TextView? = null
    private var llAspectRatio: LinearLayout? = null
    private var appAspectRatioText: TextView? = null
    private var handlerAspectRatio: Handler? = null

    @JvmName("playingValue") fun isPlaying(): Boolean = isPlaying
    var isPlaying = false
        private set
    private var loginSharedPrefs: SharedPreferences? = null
    private var brightness = -1f
    private var fullscreen: Boolean = false
    private var lifeCycleScope: CoroutineScope? = null
    var currentWindowIndex: Int = 0

    private var customSubtitleTextView: TextView? = null
    private var subtitleContainer: CardView? = null

    private var libVLC: LibVLC? = null
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Keyed by "Video", "Audio" and "Subtitle"; filled by fetchTracksInfo and read by
     * showTrackSelectionDialog. A key exists only when that kind has at least one real track.
     */
    private val tracksMap: ConcurrentHashMap<String, ArrayList<ExoTrackModel>> =
        ConcurrentHashMap()
    /**
     * The list handed to the track dialog, rebuilt from tracksMap each time the dialog opens;
     * getTracksList reads from it by position.
     */
    private val tracksListForDialog: ArrayList<ExoTrackTypeModel> = arrayListOf()
    private var dialogCustomTrackSelection: CustomDialogTrackSelection? = null
    private var isVideoDisableTrackSelected = false
    private var isAudioDisableTrackSelected = false
    private var isSubtitleDisableTrackSelected = false

    private var mCurrentAspectRatioIndex = 0
    /**
     * Order matters: toggleAspectRatio maps indexes 0 to 3 onto the best-fit, fill, fit-screen and
     * original labels.
     */
    private val aspectModes = listOf(
            MediaPlayer.ScaleType.SURFACE_BEST_FIT,
            MediaPlayer.ScaleType.SURFACE_FILL,
            MediaPlayer.ScaleType.SURFACE_FIT_SCREEN,
            MediaPlayer.ScaleType.SURFACE_ORIGINAL
    )
    private var mCurrentAspectRatio: MediaPlayer.ScaleType? = aspectModes[mCurrentAspectRatioIndex]

    /**
     * Every event first records its type in mCurrentState, then updates views; all view updates
     * assume the host's views were supplied through setActivity.
     */
    private fun addPlayerListeners() {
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
                    if (AppConst.MODE_DEBUG)
                        Common.showToast(context, "Playing with $TAG")
                    // A tile that is not focusable is treated as a background screen, so its audio
                    // is silenced each time it starts playing.
                    if (appVideoBox1?.isFocusable == false)
                        mutePlayer()
                    // Runs once per newly built player: the track lists and the chosen scale type
                    // can only be read or set after playback has begun.
                    if (!playerPrepared) {
                        fetchTracksInfo()
                        setAspectRatio(mCurrentAspectRatio)

                        // fade the player in
                        try {
                            // Completes the fade started in initializePlayer, which sets this
                            // layout's alpha to 0 before the new player is built.
                            vlcVideoLayout?.animate()?.alpha(1f)?.setDuration(300)?.start()
                        } catch (_: Exception) {
                        }
                        if (mAppContext is MultiScreenVLCActivity) {
                            if (mAppContext.isFullScreenShowing())
                                ivPause?.requestFocus()
                        }
                        updatePausePlay()
                    }
                    playerPrepared = true
                    appVideoLoading?.visibility = View.GONE
                    // A successful start clears the retry counter, so a later error gets the full
                    // five attempts again.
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
                    // A live stream that ends is reopened on the existing player instead of being
                    // left stopped.
                    restartLiveStream()
                }

                MediaPlayer.Event.EncounteredError -> {
                    SmartersLog.e(
                        TAG,
                        "MediaPlayer.Event.EncounteredError = $event"
                    )
                    isPlaying = false
                    // Errors lead into retrying, which schedules a full rebuild after 3 seconds or
                    // gives up after maxRetry attempts.
                    handleVlcError()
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

                MediaPlayer.Event.PositionChanged -> {
                    SmartersLog.e(
                        TAG,
                        "MediaPlayer.Event.PositionChanged ${event.positionChanged} ")
                }

                MediaPlayer.Event.TimeChanged -> {
                    SmartersLog.e(TAG, "MediaPlayer.Event.TimeChanged = ${event.timeChanged}")
                }

                MediaPlayer.Event.Buffering -> {
                    val bufferingProgress = event.buffering
                    SmartersLog.e(
                        TAG,
                        "MediaPlayer.Event.Buffering = $bufferingProgress isPlaying = ${mediaPlayer?.playerState}"
                    );
                    // Buffering is reported as a percentage: below 100 the spinner is shown if it
                    // is not already visible, and at 100 it is hidden.
                    if (event.buffering < 100f) {
                        if (!checkLoaderisVisible()) {
                            appVideoLoading?.visibility = View.VISIBLE
                        }
                    } else {
                        appVideoLoading?.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Builds the LibVLC instance with fixed caching and frame-dropping options plus decoder
     * options chosen by the hardware-acceleration setting, then creates the MediaPlayer. Existing
     * instances are kept, so this only builds fresh objects after release has set both to null.
     */
    private fun createPlayer() {
        val options = arrayListOf<String>().apply {
            add("--network-caching=3000")
            add("--live-caching=3000")
            add("--avcodec-fast")
            add("--adaptive-use-access")
            add("--no-overlay")
            add("--audio-time-stretch")
            add("--drop-late-frames")
            add("--skip-frames")
            add("--clock-jitter=0")
            add("--clock-synchro=0")
            add("--http-reconnect")
            add("--no-stats")
            add("-vvv")
        }
        var acceleration = Common.getHardwareAccelerationSupportForVLCPlayer(context)
        // "decoding_acceleration" forces the NDK MediaCodec decoder, "automatic" allows either
        // MediaCodec path, and any other value adds no codec option.
        if (acceleration.equals("decoding_acceleration")) {
            options.add("--codec=mediacodec_ndk,all")
            options.add("--no-omxil")
            options.add("--no-overlay")
        } else if (acceleration.equals("automatic")) {
            options.add("--codec=mediacodec_ndk,mediacodec_jni,all")
        }

        if (libVLC == null)
            libVLC = LibVLC(context, options)
        if (mediaPlayer == null)
            mediaPlayer = MediaPlayer(libVLC)
        // The view must be attached and the listener installed before play is called, or early
        // frames and events would have nowhere to go.
        attachView()
        addPlayerListeners()
    }

    private fun handleVlcError() {
        retrying()
    }

    /**
     * Binds the player's video output to the host-supplied layout, with no subtitle surface;
     * nothing is attached if setActivity passed a null layout.
     */
    private fun attachView() {
        vlcVideoLayout?.let {
            mediaPlayer?.attachViews(
                vlcVideoLayout!!,
                null, // No SubtitlesSurface
                false,
                false
            )
        }

    }

    /**
     * Starts the current URL, or backupUrl if none is set, on a fully rebuilt player. The work
     * runs in the host's scope on the main thread, so nothing starts if setActivity was never
     * called.
     */
    private fun initializePlayer() {
        try {
            urlRedirectHelperJob?.cancel()
        } catch (_: Exception) {
        }
        if (currentlySelectedStreamURL == null) currentlySelectedStreamURL = backupUrl
        currentlySelectedStreamURL?.let { uri ->
            backupUrl = uri
            try {
                urlRedirectHelperJob = lifeCycleScope?.launch(Dispatchers.Main) {
                    appVideoLoading?.visibility = View.VISIBLE
                    try {
                        vlcVideoLayout?.alpha = 0f
                    } catch (_: Exception) {
                    }
                    // Tears down the old player first; release(false) also clears
                    // currentlySelectedStreamURL, which is why the URL was captured in uri above.
                    release(false)
                    // A short pause between releasing the old native player and creating the new
                    // one.
                    delay(200)
                    createPlayer()
                    prepareMedia(uri)
                    mediaPlayer?.play()
                }
            } catch (e: Exception) {
                SmartersLog.e("exception here", "error -> " + e.message)
            }
        }

    }

    /**
     * Wraps the URI in a Media carrying HTTP headers, caching options and decoder settings
     * matching the acceleration mode, then assigns it to the player.
     */
    private fun prepareMedia(mediaUri: Uri) {
        val activeSubtitles = loginSharedPrefs?.getBoolean(
            AppConst.LOGIN_PREF_ACTIVE_SUBTITLES,
            false
        ) ?: false
        val media = Media(libVLC, mediaUri).apply {
            // Add user-agent & headers
            addOption(":http-header=Authorization: Bearer token123")

            // The user-agent is the app name when an activity is set, else a fixed fallback
            // string.
            val userAgent = mActivity?.getString(R.string.app_name) ?: "Demo Player"
            addOption(":http-user-agent= "+userAgent)
            val acceleration = Common.getHardwareAccelerationSupportForVLCPlayer(context)

            if (acceleration.equals("decoding_acceleration")) {
                setHWDecoderEnabled(true, false)
                addOption(":no-mediacodec-dr")
                addOption(":no-omxil-dr")
                addOption(":chroma=RV32")
            } else if (acceleration.equals("automatic")) {
                setHWDecoderEnabled(true, false)
            } else { // Disable hardware acceleration
                setHWDecoderEnabled(false, false)
                addOption(":avcodec-threads=2")
                addOption(":avcodec-skiploopfilter=3")
            }
            addOption(":network-caching=3000")
            addOption(":live-caching=3000")
            addOption(":clock-jitter=300")
            addOption(":clock-synchro=0")

            addOption(":http-reconnect=true")
            // The subtitle preference defaults to false here when no preferences object is set, so
            // subtitles are then turned off.
            if (!activeSubtitles) {
                // Disable subtitles if user prefers
                addOption(":no-spu")
            }
        }
        mediaPlayer?.media = media
        // Drops this method's own reference to the Media after handing it to the player.
        media.release()
    }


    /**
     * Reopens the stream on the existing player without rebuilding LibVLC, after resetting the
     * retry state so a later error gets all five attempts.
     */
    private fun restartLiveStream() {
        stopRetry = false
        retryCount = 0
        if (currentlySelectedStreamURL == null) currentlySelectedStreamURL = backupUrl
        currentlySelectedStreamURL?.let { uri ->
            backupUrl = uri
            try {
                urlRedirectHelperJob = lifeCycleScope?.launch(Dispatchers.Main) {
                    appVideoLoading?.visibility = View.VISIBLE
                    // Short delay before restarting
                    delay(200)
                    prepareMedia(uri)
                    mediaPlayer?.play()
                }
            } catch (e: Exception) {
                SmartersLog.e("exception here", "error in restartLiveStream() -> " + e.message)
            }
        }
    }

    /**
     * Setting aspectRatio to null after the scale type lets the chosen scale type decide the shape
     * instead of a forced ratio.
     */
    private fun setAspectRatio(aspectType: MediaPlayer.ScaleType?) {
        aspectType?.run {
            mediaPlayer?.videoScale = aspectType
            mediaPlayer?.aspectRatio = null

        }
    }


    /**
     * Seeks to an absolute time in milliseconds; used by selectTrack to return to the pre-switch
     * position.
     */
    private fun setPlayerTime(time: Long) {
        mediaPlayer?.setTime(time)
    }
    /**
     * Replaces the video with the status panel and text; used when retries are exhausted.
     */
    private fun showStatus(statusText: String) {
        try {
            tempView?.visibility = View.VISIBLE
            vlcVideoLayout?.visibility = View.GONE
            appVideoStatus?.visibility = View.VISIBLE
            appVideoStatusText?.text = statusText
        } catch (_: Exception) {
        }
    }

    /**
     * Lets the buffering handler avoid setting the spinner visible again when it already is.
     */
    fun checkLoaderisVisible() = appVideoLoading?.visibility == View.VISIBLE


    /**
     * Reads the player's real state rather than the isPlaying field, so the icons match the player
     * even before the listener has updated that field.
     */
    private fun updatePausePlay() {
        try {
            if (mediaPlayer?.isPlaying == true) {
                ivPlay?.visibility = View.GONE
                ivPause?.visibility = View.VISIBLE
            } else {
                ivPause?.visibility = View.GONE
                ivPlay?.visibility = View.VISIBLE
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Returns false when no preferences object was supplied, otherwise the stored subtitle choice
     * with the app default.
     */
    fun isSubtitleEnabled(): Boolean {
        return if (loginSharedPrefs != null) {
            loginSharedPrefs!!.getBoolean(
                AppConst.LOGIN_PREF_ACTIVE_SUBTITLES,
                AppConst.defaultActiveSubtitles
            )
        } else false
    }

    /**
     * True once a player exists and the last event was not an error.
     */
    fun isInPlaybackState(): Boolean {
        return (mediaPlayer != null && mCurrentState != MediaPlayer.Event.EncounteredError)
    }

    /**
     * Stores the flag only; nothing in this class changes behaviour because of it.
     */
    fun fullScreenValue(value: Boolean) {
        fullscreen = value
    }

    fun getFullScreenValue(): Boolean {
        return fullscreen
    }

    fun setVideoURL(videoUrl: Uri) {
        currentlySelectedStreamURL = videoUrl
    }

    /**
     * Positions follow the order tracksListForDialog was built in; an out-of-range position gives
     * an empty list instead of throwing.
     */
    fun getTracksList(position: Int): ArrayList<ExoTrackModel> {
        return tracksListForDialog.getOrNull(position)?.trackList ?: arrayListOf()
    }
    /**
     * Must run before play: it supplies the coroutine scope used to start playback, the
     * main-thread handlers used for retries and the aspect label, and every view the listener
     * updates.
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
        tempView : LinearLayout?
    ) {
        mActivity = activity
        this.tempView = tempView
        handler = Handler(Looper.getMainLooper())

        lifeCycleScope = lifeCycleScopee
        handlerAspectRatio = Handler(Looper.getMainLooper())
        hideShowHeaderFooterHandler = Handler(Looper.getMainLooper())
        this.customSubtitleTextView = customSubtitleTextView
        this.subtitleContainer = subtitleContainer
        subtitleContainer?.visibility = View.GONE
        loginSharedPrefs = loginPreferencesSharedPref
        ivPlay = iv_play;ivPause = iv_pause
        this.appVideoBox1 = appVideoBox1
        vlcVideoLayout = video_view
        appVideoLoading = app_video_loading
        llPlayerHeaderFooter = ll_player_header_footer
        appVideoStatus = app_video_status;appVideoStatusText = app_video_status_text
        this.viewDialogShadow = viewDialogShadow
        this.llAspectRatio = llAspectRatio; this.appAspectRatioText = appAspectRatioText
        // A window brightness of -1 means the window sets no override, so the brightness is read
        // through Common instead, with the app default if that read throws.
        brightness = mActivity?.window?.attributes?.screenBrightness!!
        if (brightness == -1f) {
            brightness = try {
                Common.getBrightness(context).toFloat()
            } catch (_: Exception) {
                AppConst.defaultBrigthness
            }
        }
        // Keeps the display on while this video layout is shown.
        vlcVideoLayout?.keepScreenOn = true
    }

    /**
     * Fetch available tracks from the VLC media player
     */
    fun fetchTracksInfo() {

        // Rebuilds the map from the player's current track lists; kinds with no named tracks get
        // no entry.
        tracksMap.clear()
        val videoTracks = ArrayList<ExoTrackModel>()
        val audioTracks = ArrayList<ExoTrackModel>()
        val subtitleTracks = ArrayList<ExoTrackModel>()
        var selectedVideoIndex: Int? = null
        var selectedAudioIndex: Int? = null
        var selectedSubtitleIndex: Int? = null

        mediaPlayer?.videoTracks?.forEach { track ->
            val trackName = track.name ?: ""
            if (trackName.isNotEmpty()) {
                val videoTrack = ExoTrackModel(
                    trackName = track.name ?: "",
                    isSelected = (mediaPlayer?.videoTrack == track.id ),
                    trackIndex = track.id,
                    type = 1
                )
                // A track whose name starts with "Disable", in any case, is not listed; its id is
                // remembered so the appended localized disable entry can use it.
                if (trackName.startsWith("Disable", true)) {
                    selectedVideoIndex = videoTrack.trackIndex
                }else {
                    videoTracks.add(videoTrack)
                }
            }
        }
        mediaPlayer?.audioTracks?.forEach{ track ->
            val trackName = track.name ?: ""
            if (trackName.isNotEmpty()) {
                val audioTrack = ExoTrackModel(
                    trackName = track.name ?: "",
                    isSelected = ( mediaPlayer?.audioTrack == track.id),
                    trackIndex = track.id,
                    type = 0
                )
                if (trackName.startsWith("Disable", true)) {
                    selectedAudioIndex = audioTrack.trackIndex
                }else {
                    audioTracks.add(audioTrack)
                }
            }
        }
        mediaPlayer?.spuTracks?.forEach { track ->
            val trackName = track.name ?: ""
            if (trackName.isNotEmpty()) {
                val subtitleTrack = ExoTrackModel(
                    trackName = track.name ?: "",
                    isSelected = (mediaPlayer?.spuTrack == track.id),
                    trackIndex = track.id,
                    type = 2
                )
                if (trackName.startsWith("Disable", true)) {
                    selectedSubtitleIndex = subtitleTrack.trackIndex
                }else {
                    subtitleTracks.add(subtitleTrack)
                }
            }
        }
        // The disable entry is added only when real tracks exist. Example: subtitles with ids 3
        // and 4 plus a "Disable" track with id -1 become [3, 4, disable(-1)], and the entry is
        // marked selected when spuTrack is -1.
        if (subtitleTracks.isNotEmpty()) {
            subtitleTracks.add(ExoTrackModel(trackName = context.getString(R.string.disable),
                isSelected = (mediaPlayer?.spuTrack == (selectedSubtitleIndex ?: -1)),
                trackIndex = selectedSubtitleIndex ?:-1,
                type = 2) )
        }

        if (audioTracks.isNotEmpty()) {
            audioTracks.add(ExoTrackModel(trackName = context.getString(R.string.disable),
                isSelected = ((mediaPlayer?.audioTrack == selectedAudioIndex ?: -1)),
                trackIndex = selectedAudioIndex ?:-1,
                type = 0) )
        }

        if (videoTracks.isNotEmpty()) {
            videoTracks.add(ExoTrackModel(trackName = context.getString(R.string.disable),
                isSelected = ((mediaPlayer?.videoTrack == selectedVideoIndex ?: -1)),
                trackIndex = selectedVideoIndex ?:-1,
                type = 1) )
        }

        if (videoTracks.isNotEmpty()) {
            tracksMap["Video"] = videoTracks
        }
        if (audioTracks.isNotEmpty()) {
            tracksMap["Audio"] = audioTracks
        }
        if (subtitleTracks.isNotEmpty()) {
            tracksMap["Subtitle"] = subtitleTracks
        }
        SmartersLog.d("Tracks", "Updated VLC Tracks Map: $tracksMap")
    }

    /**
     * Selects a specific track on the VLC media player
     */
    fun selectTrack(track: ExoTrackModel) {
        // The play time is captured before the switch and restored afterwards when it was above 0.
        val position = mediaPlayer?.time ?: 0
        // Type codes match fetchTracksInfo: 0 is audio, 1 is video and 2 is subtitles.
        when (track.type) {
            0 -> {// Audio
                mediaPlayer?.setAudioTrack(track.trackIndex)

            }
            1 -> {
                mediaPlayer?.setVideoTrack(track.trackIndex)
            }
            2 -> {
                mediaPlayer?.setSpuTrack(track.trackIndex)
            }
        }
        if (position > 0) setPlayerTime(position)

    }

    /**
     * Displays a dialog with available audio and subtitle tracks
     */
    fun showTrackSelectionDialog() {
        var anotherDialogCallable = true
        // Does nothing until the first Playing event has loaded the tracks.
        if (playerIsPrepared.not()) return
        val selectedVideoIndex = mediaPlayer?.videoTrack
        val selectedAudioIndex = mediaPlayer?.audioTrack
        val selectedSubtitleIndex = mediaPlayer?.spuTrack
        // Selection flags are refreshed from the player's current track ids, because a selection
        // could have changed since fetchTracksInfo ran. An id of -1 means that kind is turned off,
        // so only an entry with trackIndex -1 is marked selected.
        if (tracksMap.isNotEmpty()) {
            val tracksMapFinal = ConcurrentHashMap<String, ArrayList<ExoTrackModel>>()
            //assign is selected to true where selected index is equal to the actual track index
            tracksMap.toMap().entries.asSequence().forEach { trackTypeEntry ->
                val trackType = trackTypeEntry.key
                val tracks = trackTypeEntry.value
                when (trackType) {
                    "Video" -> {
                        if (tracks.isNotEmpty()) {
                            tracks.forEach { track ->
                                if (selectedVideoIndex == -1)
                                    track.isSelected = track.trackIndex == -1
                                else track.isSelected = track.trackIndex == (selectedVideoIndex)
                            }

                        }
                    }

                    "Audio" -> {
                        tracks.forEach { track ->
                            if (selectedAudioIndex == -1)
                                track.isSelected = track.trackIndex == -1
                            else track.isSelected = track.trackIndex == (selectedAudioIndex)
                        }

                    }

                    "Subtitle" -> {
                        tracks.forEach { track ->
                            if (selectedSubtitleIndex == -1)
                                track.isSelected = track.trackIndex == -1
                            else track.isSelected = track.trackIndex == (selectedSubtitleIndex)
                        }
                    }
                }
                // Copies the list so the dialog gets a new list while the track objects, and their
                // updated flags, are shared with tracksMap.
                tracksMapFinal[trackType] = ArrayList(tracks) // Re-assign updated list
            }
            if (tracksMapFinal.isNotEmpty()) {
                tracksListForDialog.clear()
                tracksMapFinal.toMap().entries.asSequence().forEach {
                    tracksListForDialog.add(ExoTrackTypeModel(it.key, it.value))
                }
            }
        } else {
            tracksListForDialog.clear()
        }

        // The dialog object is reused until a normal dismiss clears it, and it holds a reference
        // to tracksListForDialog, which was refilled above.
        if (dialogCustomTrackSelection == null) {
            val tracksListForDialog2 = tracksListForDialog
            dialogCustomTrackSelection =
                CustomDialogTrackSelection(context, tracksListForDialog2, object : ExoPlayerTrackSelectedListener {
                    override fun onTrackSelected(track: ExoTrackModel?) {
                        try {
                            track?.run {
                                SmartersLog.i(TAG, "Selected Track: $trackName")
                                selectTrack(this)
                            }
                            dialogCustomTrackSelection?.dismiss()
                        } catch (_: Exception) {

                        }
                    }
                }, { isFontSize: Boolean ->
                    if (isFontSize) {
                        CustomDialogFontSize(context) {
                            if (it == "submit") {
                                showTrackSelectionDialog()
                            } else if (it == "cancel")
                                showTrackSelectionDialog()
                        }.apply {
                            this.setOnDismissListener {
                                showTrackSelectionDialog()
                            }
                        }.show()
                        anotherDialogCallable = false
                        dialogCustomTrackSelection?.dismiss()
                    }

                }, "vlc")

        }
        dialogCustomTrackSelection?.show()
        showDialogShadow()
        // Set on every call; a normal dismiss hides the shadow and drops the dialog so the next
        // call builds a fresh one.
        dialogCustomTrackSelection?.setOnDismissListener {
            if (anotherDialogCallable) {
                hideDialogShadow()
                dialogCustomTrackSelection = null
            }

        }
    }

    fun showDialogShadow() {
        viewDialogShadow?.visibility = View.VISIBLE
    }

    fun hideDialogShadow() {
        viewDialogShadow?.visibility = View.GONE
    }


    /**
     * Starts a fresh stream or resumes the current one
     */
    fun play(isFreshStream: Boolean) {
        // A fresh stream shows the cover view and resets the retry count before rebuilding the
        // player; otherwise the existing player resumes only if it exists and its last event was
        // not an error.
        when {
            isFreshStream -> {

                tempView?.visibility = View.VISIBLE
                retryCount = 0
                initializePlayer()
            }

            (isInPlaybackState()) -> {
                mediaPlayer?.play()
            }
        }
        // Runs in both cases: the video layout is shown and any old status text is cleared.
        try {
            vlcVideoLayout?.visibility = View.VISIBLE
            appVideoStatus?.visibility = View.GONE
            appVideoStatusText?.text = ""
        } catch (_: Exception) {
        }

    }

    fun pause() {
        try {
            mediaPlayer?.pause()
        } catch (_: Exception) {
        }
    }

    /**
     * Resets the prepared, playing and track-disable flags, then stops, detaches and frees the
     * player before LibVLC. Passing true also stops any retry already posted to the handler. The
     * current URL is cleared, but backupUrl is kept.
     */
    fun release(shouldStopRetry: Boolean) {
        playerPrepared = false
        isPlaying = false
        stopRetry = shouldStopRetry
        isVideoDisableTrackSelected = false
        isAudioDisableTrackSelected = false
        isSubtitleDisableTrackSelected = false
        mediaPlayer?.stop()
        currentlySelectedStreamURL = null
        mediaPlayer?.detachViews()
        mediaPlayer?.release()
        libVLC?.release()
        mediaPlayer = null; libVLC = null
    }

    fun setTitle(title: CharSequence?) {

    }

    /**
     * Removes every pending runnable on the retry handler, including a queued player rebuild.
     */
    fun removeHandlerCallback() {
        handler?.removeCallbacksAndMessages(null)
    }
    /**
     * Called on each player error. Example: with retryCount 2 an error posts a rebuild after 3000
     * ms that shows "(3/5)"; once retryCount reaches 5, the next error shows the status text and
     * releases with retries stopped.
     */
    fun retrying() {
        if (retryCount >= maxRetry) {
            val text = context.resources.getString(R.string.small_problem);showStatus(text)
            release(true);appVideoLoading?.visibility = View.GONE
        } else {
            handler?.postDelayed({
                // The flag is read when the runnable runs, not when it is posted, so a
                // release(true) in the meantime cancels this attempt.
                if (!stopRetry) {
                    retryCount++
                    Common.showToast(
                        context,
                        "${context.resources.getString(R.string.play_back_error)} " + "($retryCount/$maxRetry)"
                    )
                    release(false)
                    initializePlayer()
                }
            }, 3000)
        }
    }

    /**
     * Tells the video output the layout's current pixel size and resets ratio and scale, so a tile
     * resized between grid and full screen fits its new bounds. The size is read right after
     * requestLayout, before a new layout pass.
     */
    fun reCalculateLayoutParams() {
        vlcVideoLayout?.run {
            requestLayout()
            val viewWidth = width
            val viewHeight = height
            mediaPlayer?.vlcVout?.setWindowSize(viewWidth, viewHeight)
            mediaPlayer?.aspectRatio = null
            // A scale of 0 asks libVLC to fit the video to the window instead of using a fixed
            // zoom.
            mediaPlayer?.setScale(0.0f)
        }
    }

    fun toggleAspectRatio() {
        // Wraps around the four modes: from index 3, (3 + 1) % 4 gives 0, back to best fit.
        mCurrentAspectRatioIndex = (mCurrentAspectRatioIndex + 1) % aspectModes.size
        mCurrentAspectRatio = aspectModes.getOrNull(mCurrentAspectRatioIndex)
        setAspectRatio(mCurrentAspectRatio)
        if (mCurrentAspectRatioIndex == 0) {
            appAspectRatioText?.text = resources.getString(R.string.best_fit)
        } else if (mCurrentAspectRatioIndex == 1) {
            appAspectRatioText?.text = resources.getString(R.string.fill_parent)
        } else if (mCurrentAspectRatioIndex == 2) {
            appAspectRatioText?.text = resources.getString(R.string.fit_screen)
        } else if (mCurrentAspectRatioIndex == 3) {
            appAspectRatioText?.text = context.getString(R.string.original)
        }
        llAspectRatio?.visibility = View.VISIBLE
        // Clearing earlier callbacks first means each press keeps the label visible for a full 3
        // seconds from that press.
        handlerAspectRatio?.removeCallbacksAndMessages(null);handlerAspectRatio?.postDelayed({
            llAspectRatio?.visibility = View.GONE
        }, 3000)
    }

    /**
     * Volume 0 silences this tile; unMutePlayer sets it back to 100. Both do nothing when no
     * player exists.
     */
    fun mutePlayer() {
        mediaPlayer?.run {
            setVolume(0)
        }
    }

    fun unMutePlayer() {
        mediaPlayer?.run {
            setVolume(100)
        }
    }
}
