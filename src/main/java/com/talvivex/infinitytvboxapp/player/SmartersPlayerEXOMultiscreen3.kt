/*
 * Turns a PlayerView into one self-managed stream tile for a multiscreen screen: it builds its own
 * ExoPlayer, loads a stream URI, and on errors either follows an HTTP redirect or reloads after a
 * delay, up to a fixed number of tries. setActivity must run first, because it hands over the host
 * views, shared preferences, coroutine scope and main-thread handlers that every later step uses.
 * play(true) leads to initializePlayer, which releases any old player, calls createPlayer and
 * prepares the media item inside the scope. The listener added in createPlayer drives the host
 * views from playback state, routes failures into retrying() or a redirect reload, and rebuilds
 * tracksMap on track changes. showTrackSelectionDialog copies that map into the dialog, and picks
 * come back through selectTrack.
 */
package com.talvivex.infinitytvboxapp.player

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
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
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.MultiScreenEXOActivity
import com.talvivex.infinitytvboxapp.interfaces.ExoPlayerTrackSelectedListener
import com.talvivex.infinitytvboxapp.interfaces.IRenderView
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import com.talvivex.infinitytvboxapp.model.ExoTrackTypeModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.CustomDialogFontSize
import com.talvivex.infinitytvboxapp.utils.CustomDialogTrackSelection
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("UnsafeOptInUsageError")
class SmartersPlayerEXOMultiscreen3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlayerView(context, attrs, defStyleAttr) {

    /**
     * Log tag used only for the track-picked message in showTrackSelectionDialog; other logs in
     * this class use literal tags.
     */
    private val TAG: String = "SmartersPlayerEXOMulti3"

    // Job that (re)loads the current stream
    private var urlRedirectHelperJob: Job? = null

    @JvmField
    var isPlaying = false

    // Player
    private var trackSelector: DefaultTrackSelector? = null

    /**
     * Built from dataSourceFactory on the first createPlayer and nulled by release, so each new
     * player gets a fresh media source factory.
     */
    private var defaultMediaSourceFactory: DefaultMediaSourceFactory? = null
    /**
     * Built once and not cleared by release, so every player this view creates reuses the same
     * HTTP data source settings.
     */
    private var dataSourceFactory: DefaultDataSource.Factory? = null
    /**
     * Kept so the track-picked listener can dismiss the dialog; set back to null only when the
     * dialog is dismissed while the shadow is meant to be hidden.
     */
    private var dialogCustomTrackSelection: CustomDialogTrackSelection? = null
    /**
     * play(true) sets this to true and a decoding failure sets it to false. While it is false,
     * reaching READY leaves retryCount alone, so repeated decode errors still add up to maxRetry
     * instead of restarting the count on each brief recovery.
     */
    private var shouldResetRetryCountOnPlaying = true

    // Disabled-track flags
    private var isVideoDisableTrackSelected = false
    /**
     * The three disable flags are set or cleared by selectTrack. fetchTracksInfo reads them to
     * mark the matching "disable" row as selected.
     */
    private var isSubtitleDisableTrackSelected = false

    /**
     * Keyed by the localized type label (video, audio, subtitle). fetchTracksInfo rebuilds it from
     * the player's current tracks, and showTrackSelectionDialog reads it. A key is only present
     * when that type has at least one track.
     */
    private val tracksMap = ConcurrentHashMap<String, ArrayList<ExoTrackModel>>()
    /**
     * The list actually handed to CustomDialogTrackSelection. It holds one entry per category and
     * is indexed by getTracksList.
     */
    private val tracksListForDialog = ArrayList<ExoTrackTypeModel>()
    /**
     * Last Tracks seen by onTracksChanged. It lets the listener skip rebuilding tracksMap when an
     * equal Tracks object is reported again.
     */
    private var lastKnowTracks: Tracks? = null

    // Activity / Context
    private var mActivity: Activity? = null
    /**
     * Starts as the constructor context and is not reassigned here. The fullscreen focus check in
     * STATE_READY only passes when this view was created with a MultiScreenEXOActivity as its
     * context. The subtitle style lookups also read preferences through it.
     */
    private var mAppContext: Context = context

    // Views
    private var tempView: LinearLayout? = null
    /**
     * All view fields below are supplied by setActivity and may be null. Every use goes through a
     * safe call, so a missing view just means that part of the UI is not updated.
     */
    private var ivPlay: ImageView? = null
    private var ivPause: ImageView? = null
    private var llPlayerHeaderFooter: LinearLayout? = null
    private var viewDialogShadow: View? = null
    private var llAspectRatio: LinearLayout? = null
    private var appAspectRatioText: TextView? = null
    /**
     * The view the player is attached to and whose visibility and alpha are toggled. It is passed
     * in through setActivity rather than assumed to be this instance.
     */
    private var playerView: SmartersPlayerEXOMultiscreen3? = null
    private var appVideoLoading: ProgressBar? = null
    /**
     * Overlay shown by showStatus with an error text, and hidden again by play and by STATE_READY.
     */
    private var appVideoStatus: LinearLayout? = null
    private var appVideoStatusText: TextView? = null
    /**
     * Its focusability decides whether a tile is muted when it becomes ready: a tile whose box is
     * not focusable plays at volume 0.
     */
    private var appVideoBox1: ConstraintLayout? = null

    private var customSubtitleTextView: TextView? = null
    private var subtitleContainer: CardView? = null
    /**
     * Main-looper handler that holds the delayed retry posted by retrying(); removeHandlerCallback
     * clears it.
     */
    private var handler: Handler? = null
    /**
     * Main-looper handler that hides the aspect-ratio label three seconds after the last toggle.
     */
    private var handlerAspectRatio: Handler? = null
    /**
     * Created on the main looper in setActivity and exposed for the host to post header and footer
     * visibility changes.
     */
    var hideShowHeaderFooterHandler: Handler? = null

    // Lifecycle Scope
    private var lifeCycleScope: CoroutineScope? = null

    // SharedPreferences
    private var loginSharedPrefs: SharedPreferences? = null

    // Flags
    private var fullscreen = false
    /**
     * The retryCount property already produces a JVM method named setRetryCount, so this explicit
     * setter is renamed to retryCountAssign on the JVM to avoid a signature clash; Kotlin callers
     * can still write setRetryCount(n).
     */
    @JvmName("retryCountAssign") fun setRetryCount(value: Int) { retryCount = value }
    /**
     * Incremented by each posted retry. It is reset to 0 on READY (unless a decoding failure
     * turned that off) and on a redirect. retrying() compares it with maxRetry.
     */
    var retryCount = 0
    /**
     * Same renaming as setRetryCount: the JVM name retryingAssign keeps it apart from the
     * property's generated setter.
     */
    @JvmName("retryingAssign") fun setRetrying(value: Boolean) { retrying = value }
    /**
     * True while a delayed retry is pending or running. It is cleared when retries are exhausted
     * or a redirect restarts the stream.
     */
    var retrying = false
    /**
     * Set by every release call from its argument. retrying() checks it both before posting and
     * again when the post runs, so release(true) between those moments turns a pending retry into
     * a no-op.
     */
    var stopRetry = false
    /**
     * With the 3000 ms delay in retrying(), up to five reloads are tried about three seconds apart
     * before the status overlay is shown.
     */
    private val maxRetry = 5

    var currentWindowIndex = 0

    // Brightness
    private var brightness = -1.0f

    // Playback State
    private var mCurrentState = 0
    /**
     * Set by setVideoURL and cleared by release. Because initializePlayer calls release itself,
     * the URI survives a reload only through backupUrl.
     */
    private var currentlySelectedStreamURL: Uri? = null
    /**
     * Last URI actually loaded. initializePlayer and restartLiveStream fall back to it when the
     * current URI has been nulled by a release.
     */
    private var backupUrl: Uri? = null
    private var isAudioDisableTrackSelected = false
    /**
     * Set to true in STATE_READY. showTrackSelectionDialog refuses to open until it is true.
     */
    private var playerPrepared = false

    // Aspect Ratio (IRenderView constants)
    private val s_allAspectRatio = intArrayOf(
        IRenderView.AR_ASPECT_FIT_PARENT,
        IRenderView.AR_ASPECT_FILL_PARENT,
        IRenderView.AR_ASPECT_WRAP_CONTENT,
        IRenderView.AR_MATCH_PARENT,
        IRenderView.AR_16_9_FIT_PARENT,
        IRenderView.AR_4_3_FIT_PARENT
    )
    /**
     * Current resize value and its position in s_allAspectRatio; toggleAspectRatio advances both
     * together and wraps around.
     */
    private var mCurrentAspectRatio = s_allAspectRatio[0]
    private var mCurrentAspectRatioIndex = 0

    /**
     * The built-in PlayerView controller is turned off, so the only controls are the host views
     * passed to setActivity. Video fills the frame until createPlayer applies the saved aspect
     * preference. Any exception from these setters is ignored.
     */
    init {
        try {
            useController = false
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        } catch (ignored: Exception) {
        }
    }

    // ════════════════════════════════════════════════════════════════════════
    // RENDERERS
    // ════════════════════════════════════════════════════════════════════════

    private fun useExtensionRenderers(): Boolean = true

    /**
     * useExtensionRenderers() returns true, so the mode is PREFER when preferExtensionRenderer is
     * true and ON otherwise. createPlayer passes false, so extension decoders that are on the
     * classpath are used only after the platform decoders.
     */
    private fun buildRenderersFactory(context: Context, preferExtensionRenderer: Boolean): RenderersFactory {
        val extensionRendererMode = if (useExtensionRenderers()) {
            if (preferExtensionRenderer) DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
            else DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON
        } else {
            DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF
        }
        // The factory is given the application context rather than the activity context.
        return DefaultRenderersFactory(context.applicationContext)
            .setExtensionRendererMode(extensionRendererMode)
    }

    // ════════════════════════════════════════════════════════════════════════
    // PLAYER INIT
    // ════════════════════════════════════════════════════════════════════════

    private fun createPlayer() {

        // Check if subtitle is enabled from pref
        val subtitleEnabled = loginSharedPrefs?.getBoolean(
            AppConst.LOGIN_PREF_ACTIVE_SUBTITLES, false
        ) ?: false

        // DefaultTrackSelector
        if (trackSelector == null) {
            // The selector is built only when missing, so a change to the subtitle preference
            // takes effect after release() has nulled it. With subtitles off, text tracks are not
            // picked automatically.
            trackSelector = DefaultTrackSelector(context)
            // English is ranked first when a stream offers several audio languages; other
            // languages still play when none match.
            trackSelector!!.setParameters(
                trackSelector!!.buildUponParameters()
                    .setPreferredAudioLanguage("en")
                    .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, !subtitleEnabled)
            )
        }

        // HttpDataSource
        if (dataSourceFactory == null) {
            // Every HTTP request made through this factory carries the app name as its user agent,
            // plus the fixed Authorization request header set below.
            val httpFactory = DefaultHttpDataSource.Factory()
                .setUserAgent(
                    context?.getString(R.string.app_name)
                        ?: "StreamBox Player"
                )
                .setDefaultRequestProperties(
                    mapOf(
                        "Authorization" to "Bearer token123"
                    )
                )

            // DefaultDataSource.Factory sends http and https URIs through the HTTP factory above
            // and serves file, asset and content URIs locally.
            dataSourceFactory = DefaultDataSource.Factory(context, httpFactory)
        }

        // MediaSourceFactory
        if (dataSourceFactory != null && defaultMediaSourceFactory == null) {
            // DefaultMediaSourceFactory picks DASH, HLS, SmoothStreaming or progressive loading
            // from the URI of each MediaItem.
            defaultMediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory!!)
        }

        // ExoPlayer
        if (player == null) {
            // A player is only built when the selector and the media source factory both exist.
            // Otherwise player stays null and the later player calls become no-ops.
            if (context != null && trackSelector != null
                && defaultMediaSourceFactory != null
            ) {
                // The renderers are in extension mode ON (see buildRenderersFactory). The selector
                // and the source factory are the instances just built, so release can drop all
                // three together.
                player = ExoPlayer.Builder(
                    context,
                    buildRenderersFactory(context, false)
                )
                    .setTrackSelector(trackSelector!!)
                    .setMediaSourceFactory(defaultMediaSourceFactory!!)
                    .build()
                // Attaches the new player to the host-supplied view. The same assignment is
                // repeated after the listener is added below.
                playerView?.player = player
            }

            // The built-in subtitle view is hidden. Text cues are drawn into
            // customSubtitleTextView by onCues instead.
            subtitleView?.visibility = GONE
            // Applies the background colour, text colour, size and font from preferences to the
            // custom subtitle view before any cue arrives.
            updateSubtitleViewProperties()

            // Last aspect ratio
            resizeMode = loginSharedPrefs?.getInt(
                AppConst.ASPECT_RATIO_EXO, mCurrentAspectRatioIndex
            ) ?: mCurrentAspectRatioIndex

            // Each created player gets exactly one listener. Because every load in
            // initializePlayer builds a new player, listeners never pile up on the same instance.
            player?.addListener(object : Player.Listener {

                override fun onPlaybackStateChanged(playbackState: Int) {
                    // Stored so isInPlaybackState can tell whether the stream has ended.
                    mCurrentState = playbackState

                    when (playbackState) {

                        Player.STATE_IDLE        -> {
                            // State idle = do nothing
                        }

                        // Shows the spinner only if it is not already visible. On a buffering-only
                        // stall the spinner is hidden again by the next READY.
                        Player.STATE_BUFFERING   -> {
                            // Buffering
                            if (!checkLoaderisVisible()) {
                                appVideoLoading?.visibility = VISIBLE
                            }
                        }

                        Player.STATE_READY       -> {
                            // Hides the placeholder shown by play(true) and fades the player view
                            // in from the alpha 0 set in initializePlayer, over 300 ms.
                            tempView?.visibility = GONE
                            try {
                                playerView
                                    ?.animate()
                                    ?.alpha(1f)
                                    ?.setDuration(300)
                                    ?.start()
                            } catch (_: Exception) {
                            }

                            // From here the track dialog may open. updatePausePlay runs first, and
                            // the explicit icon lines below then show the pause icon regardless of
                            // its result.
                            playerPrepared = true
                            updatePausePlay()

                            if (shouldResetRetryCountOnPlaying) {
                                retryCount = 0
                            }

                            // Show Player _ Hide Status
                            appVideoStatus?.visibility = GONE
                            playerView?.visibility = VISIBLE

                            // Show Controls
                            ivPlay?.visibility = GONE
                            ivPause?.visibility = VISIBLE
                            appVideoLoading?.visibility = GONE

                            // Muted
                            if (appVideoBox1?.isFocusable == false) {
                                mutePlayer()
                            }

                            // Fullscreen Focus
                            if (mAppContext is MultiScreenEXOActivity) {
                                if ((mAppContext as MultiScreenEXOActivity).isFullScreenShowing) {
                                    ivPause?.requestFocus()
                                }
                            }
                        }

                        // The player object is kept and only the media item is reloaded, so an
                        // ended live stream reconnects without counting as a retry.
                        Player.STATE_ENDED       -> {
                            // Live stream end = reconnect
                            restartLiveStream()
                        }
                    }
                }

                // There are three paths. An HTTP response-code error goes to the redirect
                // handling, behind-live-window does an immediate reload, and every other error
                // goes to the delayed, counted retry.
                override fun onPlayerError(error: PlaybackException) {

                    // Follow the redirect location from the HTTP error, if any
                    val responseCodeException = if (  error.cause is  HttpDataSource.InvalidResponseCodeException
                    ) error.cause as? HttpDataSource.InvalidResponseCodeException
                    else null

                    if (responseCodeException != null) {
                        val redirectLocation = responseCodeException
                            .headerFields
                            ?.takeIf { it.isNotEmpty() }
                            ?.let { headers ->
                                when {
                                    headers.containsKey("Location") ->
                                        headers["Location"]?.firstOrNull() ?: ""
                                    headers.containsKey("location") ->
                                        headers["location"]?.firstOrNull() ?: ""
                                    else -> ""
                                }
                            }

                        // The result is null when the response carried no header map or an empty
                        // one; that case is treated as an ordinary failure and retried.
                        if (redirectLocation == null) {
                            retrying()
                            return
                        }

                        SmartersLog.e("ExoPlayer", "Redirect location: $redirectLocation")

                        // Example: a response with Location set to another stream URI releases the
                        // player, resets all three retry fields, stores the new URI and runs
                        // play(true), which calls initializePlayer. A Location header with no
                        // value, or no Location header at all, gives "" and falls through to
                        // retrying().
                        if (redirectLocation.isNotEmpty()) {
                            release(false)
                            retryCount    = 0
                            retrying      = false
                            stopRetry     = false
                            setVideoURL(Uri.parse(redirectLocation))
                            play(true)   // initializePlayer Call
                        } else {
                            retrying()
                        }
                        return
                    }
                    when (error.errorCode) {
                        // Playback fell too far behind a live window. The whole player is rebuilt
                        // and reloaded at once, without a delay and without touching retryCount.
                        PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW -> {
                            // Restart
                            initializePlayer()
                        }
                        // A decoder failure is retried like any other error, but the flag below
                        // stops READY from zeroing the count, so a stream that keeps failing to
                        // decode still stops after maxRetry attempts.
                        PlaybackException.ERROR_CODE_DECODING_FAILED -> {
                            // Keep the retry count when playback resumes
                            shouldResetRetryCountOnPlaying = false
                            retrying()
                        }
                        else -> {
                            // The check matches on the cause's string form, so it recognises an
                            // FFmpeg decoder failure without a compile-time reference to that
                            // class. A toast suggests switching the audio track off, and the retry
                            // proceeds anyway.
                            if (error.cause.toString().contains("FfmpegDecoderException")) {
                                Common.showToast(context, "Audio track issue found. Please change the audio track to none.")
                            }
                            retrying()
                        }
                    }
                }

                override fun onIsPlayingChanged(isPlayingg: Boolean) {
                    // Keeps the @JvmField flag in step with the player, so isPlaying() answers
                    // without touching the player.
                    isPlaying = isPlayingg
                }

                override fun onTracksChanged(tracks: Tracks) {
                    // An equal Tracks object means nothing changed, so the map and any open dialog
                    // list stay as they are.
                    if (tracks != lastKnowTracks) {
                        fetchTracksInfo()
                        lastKnowTracks = tracks
                    }
                }

                // Only the first cue of the group is shown. The container is hidden when there are
                // no cues, when the first cue has no or empty text, or when subtitles are off in
                // preferences.
                override fun onCues(cueGroup: CueGroup) {
                    val listCue = cueGroup.cues
                    if (listCue.isNotEmpty() && isSubtitleEnabled()) {
                        val cue = cueGroup.cues.first()
                        if (cue.text != null && cue.text!!.isNotEmpty()) {
                            customSubtitleTextView?.text = cue.text
                            subtitleContainer?.visibility = VISIBLE
                        } else {
                            subtitleContainer?.visibility = GONE
                        }
                    } else {
                        subtitleContainer?.visibility = GONE
                    }
                }

                // The remaining overrides are empty, so these events have no effect on this view.
                override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}
                override fun onCues(cues: MutableList<Cue>) {}
                override fun onMetadata(metadata: Metadata) {}
                override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}
                override fun onTimelineChanged(timeline: Timeline, reason: Int) {}
                override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState1: Int) {}
                override fun onIsLoadingChanged(isLoading: Boolean) {}
                override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
                override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}
                override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}
                override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}
                override fun onRenderedFirstFrame() {}
                override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}
                override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}
                override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}
                override fun onAudioSessionIdChanged(audioSessionId1: Int) {}
                override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}
                override fun onVolumeChanged(volume: Float) {}
                override fun onSurfaceSizeChanged(width: Int, height: Int) {}
                override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}
                override fun onPositionDiscontinuity(
                    oldPosition: Player.PositionInfo,
                    newPosition: Player.PositionInfo,
                    reason: Int
                ) {}
                override fun onRepeatModeChanged(repeatMode: Int) {}
                override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
                override fun onPlayerErrorChanged(playbackPError: PlaybackException?) {}
                override fun onPositionDiscontinuity(reason: Int) {}
                override fun onVideoSizeChanged(videoSize: VideoSize) {}
                override fun onEvents(player: Player, events: Player.Events) {}
                override fun onLoadingChanged(isLoading: Boolean) {}
                override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}
                override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}
            })

            // Attaches the player again after the listener has been added; this is harmless when
            // the player is already attached.
            playerView?.player = player
        }
    }

    // ════════════════════════════════════════════════════════════════════════
    // URL INITIALIZE
    // ════════════════════════════════════════════════════════════════════════

    private fun initializePlayer() {

        // cancel old task before create new one
        try {
            // Cancels any load still inside its 200 ms delay, so two loads do not race to create
            // players.
            urlRedirectHelperJob?.cancel()
        } catch (_: Exception) {}

        // fallback to backup URL if missing
        if (currentlySelectedStreamURL == null) {
            // After a release has nulled the current URI, the last loaded URI is reloaded. If both
            // are null, nothing is launched.
            currentlySelectedStreamURL = backupUrl
        }

        currentlySelectedStreamURL?.let { url ->
            backupUrl = url
            try {

                // The coroutine runs on Main because ExoPlayer here is built on the main looper
                // and must be used from that thread. If lifeCycleScope is null, launch is never
                // called and nothing loads.
                urlRedirectHelperJob = lifeCycleScope?.launch(Dispatchers.Main) {

                    appVideoLoading?.visibility = VISIBLE
                    try {
                        // The view is made invisible until STATE_READY fades it back in, so the
                        // previous stream's last frame is not shown during the reload.
                        playerView?.alpha = 0f
                    } catch (_: Exception) {}

                    // This release(false) also sets stopRetry to false, so a reload re-enables
                    // retries that an earlier release(true) had stopped.
                    release(false)
                    // The 200 ms pause is a suspension point, so a newer initializePlayer call can
                    // cancel this job here before a player is created.
                    delay(200)
                    createPlayer()
                    // Hop to a background dispatcher once before loading the media item
                    withContext(Dispatchers.IO) {
                    }
                    // The new player starts from the URI captured before release nulled the field,
                    // with playWhenReady set so it plays as soon as it is ready.
                    player?.setMediaItem(MediaItem.fromUri(url))
                    player?.prepare()
                    player?.playWhenReady = true
                }
            } catch (e: Exception) {
                // Only errors thrown while launching are caught here; errors inside the coroutine
                // are not caught by this block.
                SmartersLog.e("exception here", "error -> ${e.message}")
            }
        }
    }

    // ════════════════════════════════════════════════════════════════════════
    // RESTART 
    // ════════════════════════════════════════════════════════════════════════

    private fun restartLiveStream() {

        // The last frame stays on screen while the live stream reconnects, unlike play(true),
        // which turns this off.
        playerView?.setKeepContentOnPlayerReset(true)

        // fallback
        if (currentlySelectedStreamURL == null) {
            currentlySelectedStreamURL = backupUrl
        }

        currentlySelectedStreamURL?.let { url ->
            backupUrl = url

            try {
                // Reuses the existing player and listener instead of rebuilding them. The job is
                // stored so a later initializePlayer can cancel it.
                urlRedirectHelperJob =  lifeCycleScope?.launch(Dispatchers.Main) {
                    appVideoLoading?.visibility = VISIBLE
                    delay(200)
                    // Passing true resets the position, so playback restarts at the item's default
                    // position, which for a live stream is the live edge.
                    player?.setMediaItem(MediaItem.fromUri(url), true)
                    player?.prepare()
                    player?.playWhenReady = true
                }

            } catch (e: Exception) {
                SmartersLog.e("exception here", "error in restartLiveStream() -> ${e.message}")
            }
        }
    }

    // ════════════════════════════════════════════════════════════════════════
    // HELPERS
    // ════════════════════════════════════════════════════════════════════════

    private fun showStatus(statusText: String) {
        // Hides the player, shows the placeholder and the status box with the given text. play()
        // clears the box again.
        try {
            tempView?.visibility = VISIBLE
            playerView?.visibility = GONE

            appVideoStatus?.visibility = VISIBLE
            appVideoStatusText?.text = statusText
        } catch (ignored: Exception) {
        }
    }

    /**
     * True only when the spinner exists and is visible. The buffering branch uses it so it does
     * not set the spinner visible again.
     */
    fun checkLoaderisVisible(): Boolean =
        appVideoLoading != null && appVideoLoading!!.visibility == VISIBLE

    /**
     * True once a player exists and the last reported state is anything but ENDED, including the
     * initial 0 before any state callback.
     */
    fun isInPlaybackState(): Boolean =
        player != null && mCurrentState != Player.STATE_ENDED

    /**
     * Returns the flag kept by onIsPlayingChanged rather than asking the player.
     */
    fun isPlaying(): Boolean = isPlaying

    // Property form of getPlayerIsPrepared(), as read by the multiscreen activity.
    val playerIsPrepared: Boolean
        /**
         * The JVM getter is renamed to playerIsPreparedValue because the property's default getter
         * name would clash with getPlayerIsPrepared() below.
         */
        @JvmName("playerIsPreparedValue") get() = playerPrepared
    fun getPlayerIsPrepared(): Boolean = playerPrepared

    /**
     * Only stores the flag for getFullScreenValue; nothing in this class reads it otherwise.
     */
    fun fullScreenValue(value: Boolean) {
        fullscreen = value
    }

    fun getFullScreenValue(): Boolean = fullscreen

    /**
     * Shows pause when the player reports it is playing, and play otherwise, including when there
     * is no player.
     */
    private fun updatePausePlay() {
        try {
            if (player != null && player!!.isPlaying) {
                ivPlay?.visibility = GONE
                ivPause?.visibility = VISIBLE
            } else {
                ivPause?.visibility = GONE
                ivPlay?.visibility = VISIBLE
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Falls back to the app default size when the preference read throws. It is run after the
     * font-size dialog is submitted, before the track dialog reopens.
     */
    private fun updateSubtitleFontSize() {
        var size = AppConst.defaultSubtitleFontSize.toFloat()
        try {
            size = Common.getSubtitlesFontSize(context).toFloat()
        } catch (ignored: Exception) {
        }
        customSubtitleTextView?.textSize = size
    }

    /**
     * Applies background colour, text colour, size and font from preferences. The colours go
     * through Color.parseColor, so preferences are expected to hold colour strings it accepts,
     * such as #RRGGBB.
     */
    private fun updateSubtitleViewProperties() {
        customSubtitleTextView?.let {
            it.setBackgroundColor(Color.parseColor(
                Common.getSubtitlesBackgroundColor(mAppContext)
            ))
        }
        customSubtitleTextView?.let {
            it.setTextColor(Color.parseColor(
                Common.getSubtitlesTextColor(mAppContext)
            ))
        }

        var size = AppConst.defaultSubtitleFontSize.toFloat()
        try {
            size = Common.getSubtitlesFontSize(context).toFloat()
        } catch (ignored: Exception) {
        }
        customSubtitleTextView?.textSize = size

        // Loads the font from the app's assets at fonts/<style>.ttf, where <style> is the saved
        // subtitle font preference.
        customSubtitleTextView?.typeface = Typeface.createFromAsset(
            context?.assets,
            "fonts/${Common.getSubtitlesFontStyle(mAppContext)}.ttf"
        )
    }

    // ════════════════════════════════════════════════════════════════════════
    // SUBTITLE
    // ════════════════════════════════════════════════════════════════════════

    fun isSubtitleEnabled(): Boolean =
        loginSharedPrefs?.getBoolean(
            AppConst.LOGIN_PREF_ACTIVE_SUBTITLES, AppConst.defaultActiveSubtitles
        ) ?: false


    // ════════════════════════════════════════════════════════════════════════
    // AUDIO / VOLUME
    // ════════════════════════════════════════════════════════════════════════

    fun mutePlayer() {
        // Sets only this player's volume to 0, not the device volume, so the other tiles are
        // unaffected.
        if (player != null) player?.volume = 0f
    }

    fun unMutePlayer() {
        // Restores full player volume. Nothing happens when no player exists.
        if (player != null) player?.volume = 1f
    }

    // ════════════════════════════════════════════════════════════════════════
    // TRACK MANAGEMENT
    // ════════════════════════════════════════════════════════════════════════

    fun fetchTracksInfo() {
        // Without a player the method returns before clearing, so the previous map stays in place.
        val currentTracks = player?.currentTracks ?: return
        tracksMap.clear()

        val tempAudio = ArrayList<ExoTrackModel>()
        val tempVideo = ArrayList<ExoTrackModel>()
        val tempSubtitle = ArrayList<ExoTrackModel>()

        // These counters give each group its ordinal among groups of the same type. For groups
        // [video, audio, audio, text] the values are 0, 0, 1 and 0, stored as the model's per-type
        // index.
        var videoIndexCounter = 0
        var audioIndexCounter = 0
        var subtitleIndexCounter = 0

        currentTracks.groups.forEachIndexed { groupIndex, group ->
            val trackType = group.type
            val mediaTrackGroup = group.mediaTrackGroup ?: return@forEachIndexed

            var counterForThisType = -1
            when (trackType) {
                C.TRACK_TYPE_VIDEO    -> counterForThisType = videoIndexCounter++
                C.TRACK_TYPE_AUDIO    -> counterForThisType = audioIndexCounter++
                C.TRACK_TYPE_TEXT     -> counterForThisType = subtitleIndexCounter++
                else                  -> {}
            }
            // Groups that are not video, audio or text (metadata, images and so on) add no rows.
            if (counterForThisType == -1) return@forEachIndexed

            // Each format inside a group becomes one selectable row, keeping its position i for
            // the later selection override.
            for (i in 0 until mediaTrackGroup.length) {
                val format = mediaTrackGroup.getFormat(i)
                var trackDisplayName = format.label

                when (trackType) {
                    C.TRACK_TYPE_VIDEO -> {
                        // Example: a 1920x1080 format at 4500000 bps in an adaptive group gives
                        // the quality name for width 1920, then "4500 kbps", then "Auto". When the
                        // quality helper returns "", the label becomes "1920x1080". joinToString
                        // keeps the separators, so empty parts leave extra spaces.
                        val qualityDisplayName =
                            if (format.width > 0 && format.height > 0) {
                                val name = Common.getVideoQualityName(format.width)
                                if (name == "") "${format.width}x${format.height}"
                                else Common.getVideoQualityName(format.width)
                            } else ""
                        val bitrateDisplay = if (format.bitrate > 0)
                            "${format.bitrate / 1000} kbps" else ""
                        val isAuto = isAdaptive(group)
                        trackDisplayName = listOf(
                            qualityDisplayName,
                            bitrateDisplay,
                            if (isAuto) "Auto" else ""
                        ).joinToString(" ")
                    }

                    C.TRACK_TYPE_AUDIO -> {
                        // Example: language "en" with 2 channels gives "English 2ch" when the
                        // default locale is English, because Locale.displayName is rendered in the
                        // device's own language. A null language falls back to the localized audio
                        // label.
                        val langDisplayName =
                            if (format.language == null)
                                context.getString(R.string.TrackType_audio)
                            else
                                Locale(format.language!!).displayName
                                    ?: context.getString(R.string.TrackType_audio)
                        val channelDisplay = if (format.channelCount > 0)
                            "${format.channelCount}ch" else ""
                        trackDisplayName = "$langDisplayName $channelDisplay"
                    }

                    // Subtitle rows show only the language name, or the generic subtitle label
                    // when the format has no language.
                    C.TRACK_TYPE_TEXT -> {
                        trackDisplayName = if (format.language != null)
                            Locale(format.language!!).displayName
                                ?: context.getString(R.string.TrackType_subtitle)
                        else
                            context.getString(R.string.TrackType_subtitle)
                    }

                    else -> trackDisplayName = trackDisplayName ?: "Unknown"
                }

                // Reflects whether this exact format is currently being played, so the dialog can
                // mark it as chosen.
                val isTrackCurrentlySelected =
                    group.isTrackSelected(i)

                // Keeps the group's TrackGroup and the index inside it, which selectTrack later
                // needs to build a TrackSelectionOverride.
                val model = ExoTrackModel(
                    trackDisplayName,
                    isTrackCurrentlySelected,
                    groupIndex,
                    i,
                    counterForThisType,
                    trackType,
                    mediaTrackGroup
                )

                when (trackType) {
                    C.TRACK_TYPE_VIDEO -> tempVideo.add(model)
                    C.TRACK_TYPE_AUDIO -> tempAudio.add(model)
                    C.TRACK_TYPE_TEXT  -> tempSubtitle.add(model)
                }
            }
        }

        // Disable options
        val subtitleDisableOption = ExoTrackModel(
            context.getString(R.string.disable),
            isSubtitleDisableTrackSelected,
            -99, -99, -99,
            C.TRACK_TYPE_TEXT, null
        )
        // The disable rows use -99 for all three indices, and selectTrack treats a trackIndex of
        // -99 as "turn this type off". Their selected state comes from the flags set by an earlier
        // disable choice.
        val audioDisableOption = ExoTrackModel(
            context.getString(R.string.disable),
            isAudioDisableTrackSelected,
            -99, -99, -99,
            C.TRACK_TYPE_AUDIO, null
        )
        val videoDisableOption = ExoTrackModel(
            context.getString(R.string.disable),
            isVideoDisableTrackSelected,
            -99, -99, -99,
            C.TRACK_TYPE_VIDEO, null
        )

        // A disable row is added only to a type that has real tracks, so a stream without
        // subtitles shows neither a subtitle category nor a disable option.
        if (tempSubtitle.isNotEmpty() && !tempSubtitle.contains(subtitleDisableOption))
            tempSubtitle.add(subtitleDisableOption)
        if (tempAudio.isNotEmpty() && !tempAudio.contains(audioDisableOption))
            tempAudio.add(audioDisableOption)
        if (tempVideo.isNotEmpty() && !tempVideo.contains(videoDisableOption))
            tempVideo.add(videoDisableOption)

        // A ConcurrentHashMap does not keep insertion order, so the order of categories in the
        // dialog follows the map's iteration order, not the order these lines run in.
        if (tempVideo.isNotEmpty())
            tracksMap[context.getString(R.string.TrackType_video)] = tempVideo
        if (tempAudio.isNotEmpty())
            tracksMap[context.getString(R.string.TrackType_audio)] = tempAudio
        if (tempSubtitle.isNotEmpty())
            tracksMap[context.getString(R.string.TrackType_subtitle)] = tempSubtitle

        // Logs the rebuilt map; the log line lists every row's model.
        SmartersLog.d("Tracks", "Updated Tracks Map: $tracksMap")
    }

    /**
     * A position outside the dialog list returns a new empty list instead of throwing.
     */
    fun getTracksList(position: Int): ArrayList<ExoTrackModel> {
        return tracksListForDialog.getOrNull(position)?.trackList ?: ArrayList()
    }

    /**
     * True when the group has at least two formats and all of them share the first format's sample
     * MIME type. For example, three H.264 renditions give true; a single rendition, or a first
     * format with no MIME type, gives false.
     */
    fun isAdaptive(group: Tracks.Group): Boolean {
        val mediaTrackGroup = group.mediaTrackGroup ?: return false
        if (mediaTrackGroup.length <= 1) return false

        val firstFormat = mediaTrackGroup.getFormat(0)
        val firstMimeType = firstFormat.sampleMimeType ?: return false

        for (i in 1 until mediaTrackGroup.length) {
            val currentFormat = mediaTrackGroup.getFormat(i)
            if (currentFormat.sampleMimeType != firstMimeType) return false
        }
        return true
    }

    /**
     * The track type decides which flag and which override are touched. Subtitle choices are
     * ignored entirely while subtitles are off in preferences.
     */
    fun selectTrack(trackIndex: Int, mediaTrackGroup: TrackGroup?, type: Int) {

        // Check Subtitle from pref
        if (type == C.TRACK_TYPE_TEXT && !isSubtitleEnabled()) return

        // -99 is the index given to the disable rows built in fetchTracksInfo.
        if (trackIndex == -99) {
            // Disable Selected
            when (type) {
                C.TRACK_TYPE_AUDIO -> {
                    isAudioDisableTrackSelected = true
                    disableTrack(type)
                }
                C.TRACK_TYPE_VIDEO -> {
                    isVideoDisableTrackSelected = true
                    disableTrack(type)
                }
                C.TRACK_TYPE_TEXT -> {
                    isSubtitleDisableTrackSelected = true
                    disableTrack(type)

                    // Clears the text still on screen, because onCues may not fire again once text
                    // is disabled.
                    customSubtitleTextView?.text = ""
                    subtitleContainer?.visibility = GONE
                }
            }
        } else {
            // Picking a real track clears that type's disable flag, so its disable row is no
            // longer marked the next time the map is rebuilt.
            when (type) {
                C.TRACK_TYPE_AUDIO    -> isAudioDisableTrackSelected = false
                C.TRACK_TYPE_VIDEO    -> isVideoDisableTrackSelected = false
                C.TRACK_TYPE_TEXT     -> isSubtitleDisableTrackSelected = false
            }

            // Without a TrackGroup the flag is still cleared, but no override is applied and the
            // type stays as it was.
            mediaTrackGroup ?: return
            // Override Selection
            val override = TrackSelectionOverride(mediaTrackGroup, trackIndex)
            player?.run {
                trackSelectionParameters = trackSelectionParameters
                    .buildUpon()
                    .setTrackTypeDisabled(type, false)
                    .setOverrideForType(override)
                    .build()
            }
        }
    }

    /**
     * Builds on the player's current parameters, so overrides for other types survive. Without a
     * player it returns, and any exception is swallowed.
     */
    fun disableTrack(type: Int) {
        try {
            val parametersNew = player
                ?.trackSelectionParameters
                ?.buildUpon()
                ?.setTrackTypeDisabled(type, true)
                ?.build()
                ?: return
            player?.trackSelectionParameters = parametersNew
        } catch (_: Exception) {}
    }

    // ════════════════════════════════════════════════════════════════════════
    // PLAY 
    // ════════════════════════════════════════════════════════════════════════

    fun play(isFreshStream: Boolean) {

        // A fresh load marks READY as allowed to reset retries again, shows the placeholder, drops
        // the kept frame and rebuilds the player through initializePlayer. Otherwise an existing,
        // not-ended player simply resumes; with no player nothing plays.
        if (isFreshStream) {   // Fresh stream load

            shouldResetRetryCountOnPlaying = true
            tempView?.visibility = VISIBLE

            playerView?.setKeepContentOnPlayerReset(false)
            initializePlayer()

        } else if (isInPlaybackState()) { // Resume state

            (player as? ExoPlayer)?.play()
        }

        // Remove Status
        try {
            // The status overlay is cleared on both paths, even when nothing resumed.
            playerView?.visibility = VISIBLE
            appVideoStatus?.visibility = GONE
            appVideoStatusText?.text = ""
        } catch (_: Exception) {}
    }


    /**
     * Example: with retryCount 4, the posted runnable raises it to 5, shows "(5/5)" and reloads.
     * If that attempt fails, 5 >= 5 shows the status text and calls release(true).
     */
    fun retrying() {
        if (retryCount >= maxRetry) {
            val statusText = context.resources.getString(R.string.small_problem)
            showStatus(statusText)
            // release(true) sets stopRetry, so any runnable already posted does nothing when it
            // runs.
            release(true)
            retrying = false
            appVideoLoading?.visibility = GONE
        } else {
            if (!stopRetry) {
                retrying = true
                // The 3000 ms post goes through the handler created in setActivity. Without it, no
                // retry is scheduled, although retrying is still set to true.
                handler?.postDelayed({
                    if (!stopRetry) {
                        retryCount++
                        Common.showToast(
                            context,
                            context.resources.getString(R.string.play_back_error) +
                                    " (" + retryCount + "/" + maxRetry + ")"
                        )
                        // Drops the failed player first. initializePlayer then reloads the URI
                        // from backupUrl, because this release nulls the current one.
                        release(false)
                        initializePlayer()
                    }
                }, 3000)
            }
        }
    }

    /**
     * Only stores the URI; play(true) must follow for it to load.
     */
    fun setVideoURL(videoUrl: Uri) {
        this.currentlySelectedStreamURL = videoUrl
    }

    /**
     * Removes every pending post on the retry handler, including a scheduled retry.
     */
    fun removeHandlerCallback() {
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Pauses without releasing, so play(false) can resume while isInPlaybackState holds.
     */
    fun pause() {
        try {
            (player as? ExoPlayer)?.pause()
        } catch (ignored: Exception) {
        }
    }

    /**
     * stopRetry is assigned even when there is no player, so release(true) on an idle view still
     * blocks pending retries.
     */
    fun release(shouldStopRetry: Boolean) {
        try {

            this.stopRetry = shouldStopRetry
            if (player != null) {
                player?.stop()
                (player as? ExoPlayer)?.release()
                playerView?.setPlayer(null)
                // The current URI is cleared here, which is why backupUrl exists.
                currentlySelectedStreamURL = null
                player = null

                // Nulling the selector and the source factory makes the next createPlayer rebuild
                // both, picking up the current subtitle preference.
                trackSelector = null
                defaultMediaSourceFactory = null
            }

        } catch (ignored: Exception) {
        }
    }

    // ════════════════════════════════════════════════════════════════════════
    // DIALOGS & ASPECT RATIO
    // ════════════════════════════════════════════════════════════════════════

    fun showDialogShadow() {
        // Shows the dimming view behind the track dialog.
        viewDialogShadow?.visibility = VISIBLE
    }

    fun hideDialogShadow() {
        // Removes the dimming view; the track dialog's dismiss listener calls this.
        viewDialogShadow?.visibility = GONE
    }

    /**
     * The dialog opens only after the first READY, since tracks are not known before then. This
     * method also runs again each time the font-size dialog closes.
     */
    fun showTrackSelectionDialog() {
        if (!getPlayerIsPrepared()) return

        // Cleared when the font-size dialog takes over, so dismissing the track dialog leaves the
        // shadow in place for the font dialog.
        var shouldHideShadowOnDismiss = true

        if (tracksMap.isNotEmpty()) {
            // Each category list is copied, so a track change that rebuilds tracksMap while the
            // dialog is open does not alter the lists it shows.
            val safeTracks = ConcurrentHashMap<String, ArrayList<ExoTrackModel>>()
            tracksMap.toMap().forEach { (category, tracks) ->
                safeTracks[category] = ArrayList(tracks)
            }

            if (safeTracks.isNotEmpty()) {

                // The dialog list is rebuilt from the copies, one entry per category.
                tracksListForDialog.clear()
                safeTracks.toMap().forEach { (category, tracks) ->
                    tracksListForDialog.add(ExoTrackTypeModel(category, tracks))
                }
            }
        } else {
            // An empty map leaves the dialog with no categories.
            tracksListForDialog.clear()
        }

        context?.let { ctx ->
            val listener = object : ExoPlayerTrackSelectedListener {
                // A picked row goes to selectTrack with its stored index, group and type; a null
                // pick only closes the dialog.
                override fun onTrackSelected(track: ExoTrackModel?) {
                    track?.let { selectedTrack ->
                        SmartersLog.i(TAG, "Selected Track: ${selectedTrack.trackName} ")
                        selectTrack(
                            selectedTrack.trackIndex,
                            selectedTrack.mediaTrackGroup,
                            selectedTrack.type
                        )
                    }
                    dialogCustomTrackSelection?.dismiss()
                }
            }

            // The third argument is called with true when the user asks for subtitle styling. The
            // track dialog then makes way for the font-size dialog.
            dialogCustomTrackSelection = CustomDialogTrackSelection(
                ctx,
                tracksListForDialog,
                listener,
                { subtitlesStyle ->
                    if (subtitlesStyle) {
                        // Submit applies the new size and reopens the track dialog. Cancel and any
                        // dismissal reopen it as well.
                        val customDialogFontSize = CustomDialogFontSize(ctx) { eventInvoked ->
                            when (eventInvoked) {
                                "submit" -> {
                                    updateSubtitleFontSize()
                                    showTrackSelectionDialog()
                                }
                                "cancel" -> {
                                    showTrackSelectionDialog()
                                }
                            }
                        }

                        customDialogFontSize.setOnDismissListener {
                            showTrackSelectionDialog()
                        }
                        customDialogFontSize.show()
                        // Set before the dismiss below, so the track dialog's dismiss listener
                        // sees false and leaves the shadow and the dialog reference in place.
                        shouldHideShadowOnDismiss = false
                        dialogCustomTrackSelection?.dismiss()
                    }
                }
            )

            dialogCustomTrackSelection?.show()

            showDialogShadow()

            // The listener is attached after show(). Dismissing hides the shadow and drops the
            // reference, unless the font-size dialog took over.
            dialogCustomTrackSelection?.setOnDismissListener {
                if (shouldHideShadowOnDismiss) {
                    hideDialogShadow()
                    dialogCustomTrackSelection = null
                }
            }
        }
    }


    /**
     * Advances cyclically through the six entries of s_allAspectRatio. For example, from index 5
     * the index becomes 6 % 6 = 0, the fit-parent value.
     */
    fun toggleAspectRatio(): Int {
        mCurrentAspectRatioIndex++
        mCurrentAspectRatioIndex %= s_allAspectRatio.size
        mCurrentAspectRatio = s_allAspectRatio[mCurrentAspectRatioIndex]
        // The IRenderView constant is passed straight to PlayerView.resizeMode.
        resizeMode = mCurrentAspectRatio

        if (mCurrentAspectRatioIndex == 0) {
            appAspectRatioText?.text = resources.getString(R.string.fit_parent)
        } else if (mCurrentAspectRatioIndex == 1) {
            appAspectRatioText?.text = resources.getString(R.string.fill_parent)
        } else if (mCurrentAspectRatioIndex == 2) {
            appAspectRatioText?.text = context.getString(R.string.zoom)
        } else if (mCurrentAspectRatioIndex == 3) {
            appAspectRatioText?.text = context.getString(R.string.fixed_width)
        } else if (mCurrentAspectRatioIndex == 4) {
            appAspectRatioText?.text = context.getString(R.string.fixed_height)
        }

        // The label box is shown on each toggle.
        llAspectRatio?.let {
            llAspectRatio!!.visibility = VISIBLE
        }

        // Pending hides are dropped, so after repeated toggles the label stays visible until three
        // seconds after the last one.
        handlerAspectRatio?.removeCallbacksAndMessages(null)

        handlerAspectRatio?.postDelayed({
            llAspectRatio?.let {
                llAspectRatio!!.visibility = GONE
            }
        }, 3000)

        // Returns the new mode so the caller can store it, for example in preferences.
        return mCurrentAspectRatio
    }

    // ════════════════════════════════════════════════════════════════════════
    // SETUP
    // ════════════════════════════════════════════════════════════════════════

    fun setActivity(
        activity: Activity,
        lifeCycleScopee: CoroutineScope,
        iv_play: ImageView?,
        iv_pause: ImageView?,
        video_view: SmartersPlayerEXOMultiscreen3?,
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
        // Every handler, the coroutine scope, the preferences and the host views are set here, so
        // this must run before play(true); without it, loading and retries do nothing.
        mActivity = activity
        this.tempView = tempView
        // All three handlers post to the main looper, so their delayed work touches views on the
        // UI thread.
        handler = Handler(Looper.getMainLooper())
        lifeCycleScope = lifeCycleScopee
        handlerAspectRatio = Handler(Looper.getMainLooper())
        hideShowHeaderFooterHandler = Handler(Looper.getMainLooper())


        this.customSubtitleTextView = customSubtitleTextView
        this.subtitleContainer = subtitleContainer
        // The subtitle box starts hidden until onCues shows it.
        subtitleContainer?.visibility = GONE

        loginSharedPrefs = loginPreferencesSharedPref

        this.ivPlay = iv_play
        this.ivPause = iv_pause
        this.appVideoBox1 = appVideoBox1
        playerView = video_view
        appVideoLoading = app_video_loading
        llPlayerHeaderFooter = ll_player_header_footer
        appVideoStatus = app_video_status
        appVideoStatusText = app_video_status_text
        this.viewDialogShadow = viewDialogShadow
        this.llAspectRatio = llAspectRatio
        this.appAspectRatioText = appAspectRatioText

        // A window brightness of -1 means no override, in which case the saved app brightness is
        // used, or the app default if reading it throws.
        brightness = mActivity?.window?.attributes?.screenBrightness!!
        if (brightness == -1f) {
            try {
                brightness = Common.getBrightness(context).toFloat()
            } catch (e: Exception) {
                brightness = AppConst.defaultBrigthness
            }
        }

        // Keeps the display awake while this tile's player view is shown.
        playerView?.keepScreenOn = true
    }

    fun setTitle(title: CharSequence?) {
    }


}
