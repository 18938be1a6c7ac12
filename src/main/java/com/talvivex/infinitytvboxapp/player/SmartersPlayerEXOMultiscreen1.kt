/*
 * Embeds a Media3 ExoPlayer in a PlayerView for one video tile, and drives tile views that the
 * host hands over through setActivity. setActivity must run first, because every view, the
 * preferences and the coroutine scope start out null. Then setVideoURL stores a URI, and
 * play(true) starts a coroutine that releases any old player, builds a new one in createPlayer and
 * prepares the item. One listener then drives the loading, status and play/pause views and paints
 * subtitles into a custom TextView. It follows an HTTP Location header on error, or retries up to
 * maxRetry times 3 seconds apart, and rebuilds the per-type track lists used by the track dialog.
 * release nulls the player, the selector and the media source factory, so the next createPlayer
 * builds them again.
 */
package com.talvivex.infinitytvboxapp.player

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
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
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import com.talvivex.infinitytvboxapp.model.ExoTrackTypeModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.CustomDialogFontSize
import com.talvivex.infinitytvboxapp.utils.CustomDialogTrackSelection
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds one player plus the playback, retry, track and aspect-ratio state for a single tile; all
 * visible feedback goes through the views passed to setActivity rather than through the built-in
 * controller.
 */
@SuppressLint("UnsafeOptInUsageError")
class SmartersPlayerEXOMultiscreen1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlayerView(context, attrs, defStyleAttr) {

    var hideShowHeaderFooterHandler: Handler? = null
    /**
     * Written only by fullScreenValue and read only by getFullScreenValue; playback does not
     * consult it.
     */
    private var fullscreen = false
    /**
     * Set to true when playback first reaches STATE_READY; showTrackSelectionDialog does nothing
     * until then.
     */
    private var playerPrepared = false
    private val TAG = "SmartersPlayerEXOMultiscreen1"
    /**
     * Refilled from tracksMap each time the dialog opens; the dialog gets this same list instance,
     * and getTracksList indexes into it.
     */
    private val tracksListForDialog: ArrayList<ExoTrackTypeModel> = ArrayList()


    /**
     * Last state reported to onPlaybackStateChanged; isInPlaybackState treats everything except
     * STATE_ENDED as playable.
     */
    private var mCurrentState = 0
    /**
     * Written by every release call and read twice by retrying: once before it schedules a retry
     * and again when the delayed task runs. A release(true) during the 3-second wait therefore
     * cancels that retry.
     */
    var stopRetry = false
    /**
     * The retryCount property already produces a JVM setter named setRetryCount, so this function
     * is renamed on the JVM to avoid a signature clash.
     */
    @JvmName("retryCountAssign") fun setRetryCount(value: Int) { retryCount = value }
    /**
     * Counts retries scheduled by retrying. It goes back to 0 on STATE_READY, unless a decoding
     * error cleared shouldResetRetryCountOnPlaying, and also when a redirect location is followed.
     */
    var retryCount = 0
    /**
     * Limit checked in retrying: after five delayed retries, the next error releases the player
     * and shows the error status.
     */
    private val maxRetry = 5
    var currentWindowIndex = 0
    /**
     * Cleared by release. backupUrl keeps the last non-null value, so initializePlayer and
     * restartLiveStream can recover the stream after a release.
     */
    private var currentlySelectedStreamURL: Uri?=null
    private var backupUrl: Uri?=null
    private var mActivity: Activity?=null
    private var loginSharedPrefs: SharedPreferences?=null

    /**
     * Constructor context, used for subtitle style lookups and to check whether the tile is inside
     * MultiScreenEXOActivity.
     */
    private var mAppContext = context
    /**
     * -1 is the window's "no override" brightness value; setActivity replaces it with the saved or
     * default brightness.
     */
    private var brightness =-1F
    // Track Selection
    private var trackSelector: DefaultTrackSelector? = null
    /**
     * Supplied by setActivity; while it is null, initializePlayer and restartLiveStream launch
     * nothing and the player is never built.
     */
    private var lifeCycleScope: CoroutineScope? = null
    private var dialogCustomTrackSelection: CustomDialogTrackSelection? = null
    /**
     * Keyed by the localized track-type label, with each value holding that type's tracks plus a
     * trailing Disable entry; fetchTracksInfo replaces the contents and the dialog copies them.
     */
    private val tracksMap = ConcurrentHashMap<String, ArrayList<ExoTrackModel>>()

    /**
     * These three flags mark the Disable entry of each type as selected in the dialog; selectTrack
     * sets a flag on disable and clears it when a real track is picked.
     */
    private var isAudioDisableTrackSelected = false
    private var isVideoDisableTrackSelected = false
    private var isSubtitleDisableTrackSelected = false
    private var defaultMediaSourceFactory: DefaultMediaSourceFactory? = null
    private var dataSourceFactory: DefaultDataSource.Factory? = null
    /**
     * Lets onTracksChanged skip rebuilding the lists when the reported Tracks equal the last ones
     * handled.
     */
    private var lastKnowTracks: Tracks? = null


    // SubtitlesView
    private var customSubtitleTextView: TextView?=null
    private var subtitleContainer: CardView?=null

    // Header Footer
    private var llPlayerHeaderFooter: LinearLayout?=null

    // Aspect Ratio
    private var llAspectRatio: LinearLayout?=null
    private var handlerAspectRatio: Handler?=null
    private var appAspectRatioText: TextView?=null

    /**
     * Cleared after a decoding failure, so a stream that reaches READY after a decoder error keeps
     * its retry count; play(true) sets it again.
     */
    private var shouldResetRetryCountOnPlaying = true

    private var viewDialogShadow: View?=null

    private var ivPlay: ImageView?=null
    private var ivPause: ImageView?=null
    private var appVideoBox1: ConstraintLayout?=null
    /**
     * The view passed to setActivity. The player is attached to this reference rather than to
     * this, and the fade, visibility and keep-content calls also go through it.
     */
    private var playerView: SmartersPlayerEXOMultiscreen1? = null
    private var appVideoLoading: ProgressBar?=null
    private var handler: Handler?=null
    private var appVideoStatus: LinearLayout?=null
    private var appVideoStatusText: TextView?=null
    /**
     * Holds the most recent setup coroutine; initializePlayer cancels it before launching a new
     * one, so only the latest start finishes.
     */
    private var urlRedirectHelperJob: Job?=null
    /**
     * Shown on a fresh play and by showStatus, and hidden once playback reaches READY.
     */
    private var tempView: LinearLayout?=null
    /**
     * Its order is a contract: toggleAspectRatio labels indexes 0 to 4 in this order, and
     * createPlayer uses the saved ASPECT_RATIO_EXO preference as an index into it, so the stored
     * value must stay in 0..4.
     */
    private val s_allAspectRatio = intArrayOf(
        AspectRatioFrameLayout.RESIZE_MODE_FIT,
        AspectRatioFrameLayout.RESIZE_MODE_FILL,
        AspectRatioFrameLayout.RESIZE_MODE_ZOOM,
        AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH,
        AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT)

    private var mCurrentAspectRatioIndex = 0

    /**
     * Starts as RESIZE_MODE_FIT at index 0; createPlayer and toggleAspectRatio keep it in step
     * with the index.
     */
    private var mCurrentAspectRatio = s_allAspectRatio[mCurrentAspectRatioIndex]
    @JvmField
    var isPlaying = false
    /**
     * Turns off the stock controller and starts in FILL mode; createPlayer later applies the saved
     * resize mode.
     */
    init {
        /**
         *  If you want to enable PlayerControllerView then set useController true.
         */
        try {
            useController = false
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL

        } catch (e: Exception) {
        }
    }

    /**
     * Build the {@link RenderersFactory} to be used by the player.
     *
     * @param context                   The context.
     * @param preferExtensionRenderer   Whether the renderer should be preferred over default {@link MediaCodecVideoRenderer}.
     * @return The {@link RenderersFactory} to be used by the player.
     */
    private fun buildRenderersFactory(context: Context, preferExtensionRenderer: Boolean): RenderersFactory {
        // useExtensionRenderers always returns true, so the mode is PREFER or ON. createPlayer
        // passes false, which gives ON: extension renderers are added after the platform ones and
        // are used only when no platform decoder handles a format.
        val extensionRendererMode = if (useExtensionRenderers())
            if (preferExtensionRenderer) DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER else DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON
        else
            DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF

        // The application context lets the renderer factory avoid holding the activity.
        return DefaultRenderersFactory(context.applicationContext)
            .setExtensionRendererMode(extensionRendererMode)
    }

    /**
     * Builds each missing component: track selector, HTTP and default data source factories, media
     * source factory, then the player and its listener. release nulls the player, the selector and
     * the media source factory but never dataSourceFactory, so the HTTP factory is built once for
     * the life of the view.
     */
    private fun createPlayer() {
        // Check if subtitles are enabled
        val isSubtitlesEnabled = loginSharedPrefs?.getBoolean(AppConst.LOGIN_PREF_ACTIVE_SUBTITLES, false) ?: false

        // Initialize track selector if not already initialized
        if (trackSelector == null) {
            // The selector is rebuilt after each release, which nulls it. When subtitles are off,
            // text tracks are not auto-selected.
            trackSelector = DefaultTrackSelector(context).apply {
                // Applied only when a new selector is built. English audio is a preference, not a
                // filter, and the subtitle preference is read once here, so a changed setting
                // takes effect on the next rebuild.
                setParameters(
                    buildUponParameters()
                        .setPreferredAudioLanguage("en") // Set default audio language
                        .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, !isSubtitlesEnabled) // Disable/enable subtitles
                )
            }

        }

        // Initialize data source factory if not already done
        if (dataSourceFactory == null) {
            // Every request through this factory carries the app-name user agent and the default
            // request properties set below.
            val defaultHttpDataSourceFactory = DefaultHttpDataSource.Factory().apply {
                setUserAgent(context?.getString(R.string.app_name) ?: "Media Player") // Use a reasonable default
                setDefaultRequestProperties(
                    mapOf(
                        "Authorization" to
                                "Bearer YOUR_TOKEN"
                    )
                )
            }

            // DefaultDataSource serves file, asset and content URIs itself and passes http and
            // https URIs to the wrapped HTTP factory.
            dataSourceFactory = DefaultDataSource.Factory(context, defaultHttpDataSourceFactory)
        }

        // Initialize media source factory
        dataSourceFactory?.let {
            if (defaultMediaSourceFactory == null) {
                defaultMediaSourceFactory = DefaultMediaSourceFactory(it)
            }
        }

        // Create the player if not already initialized
        if (player == null) {
            // The player is built only when the context, the selector and the media source factory
            // are all present; otherwise player stays null and the later player?. calls do
            // nothing.
            context?.let { ctx ->
                trackSelector?.let { selector ->
                    defaultMediaSourceFactory?.let{ factory->
                        player = ExoPlayer.Builder(ctx,
                            buildRenderersFactory(ctx, false))
                            .setTrackSelector(selector)
                            .setMediaSourceFactory(factory)
                            .build()
                        playerView?.setPlayer(player)
                    }
                }
            }

            // Update subtitle view properties
            subtitleView?.visibility = GONE
            // The built-in subtitle view stays hidden; cues are drawn into customSubtitleTextView
            // by onCues, with styling reapplied here on each rebuild.
            updateSubtitleViewProperties()

            // Set resize mode
            mCurrentAspectRatioIndex = loginSharedPrefs?.getInt(AppConst.ASPECT_RATIO_EXO, mCurrentAspectRatioIndex) ?: mCurrentAspectRatioIndex
            mCurrentAspectRatio = s_allAspectRatio[mCurrentAspectRatioIndex]
            resizeMode= mCurrentAspectRatio


            player?.addListener(object : androidx.media3.common.Player.Listener {
                // Only the first cue of the group is shown. For example, with two cues only the
                // first text appears; the container hides when the list is empty, when the
                // subtitle preference is off or when the first cue has no text.
                override fun onCues(cueGroup: CueGroup) {
                    super.onCues(cueGroup)
                    val subtitlesList = cueGroup.cues
                    if (subtitlesList.isNotEmpty() && isSubtitleEnabled()) {
                        val cueText = subtitlesList.first()
                        if (cueText.text == null || cueText.text?.isEmpty() == true)
                            subtitleContainer?.visibility = GONE
                        else {
                            customSubtitleTextView?.text = cueText.text
                            subtitleContainer?.visibility = VISIBLE
                        }
                    } else {
                        subtitleContainer?.visibility = GONE
                    }
                }

                override fun onPositionDiscontinuity(
                    oldPosition: androidx.media3.common.Player.PositionInfo,
                    newPosition: androidx.media3.common.Player.PositionInfo,
                    reason: Int
                ) {
                    super.onPositionDiscontinuity(oldPosition, newPosition, reason)
                }

                override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
                    super.onAudioAttributesChanged(audioAttributes)
                }

                override fun onAudioSessionIdChanged(audioSessionId: Int) {
                    super.onAudioSessionIdChanged(audioSessionId)
                }

                override fun onAvailableCommandsChanged(availableCommands: androidx.media3.common.Player.Commands) {
                    super.onAvailableCommandsChanged(availableCommands)
                }

                // The older list-based cue callback does nothing here; rendering is handled by the
                // CueGroup overload above.
                override fun onCues(cues: MutableList<Cue>) {
                    super.onCues(cues)
                }

                override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
                    super.onDeviceInfoChanged(deviceInfo)
                }

                override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
                    super.onDeviceVolumeChanged(volume, muted)
                }

                override fun onEvents(player: androidx.media3.common.Player, events: androidx.media3.common.Player.Events) {
                    super.onEvents(player, events)
                }

                override fun onIsLoadingChanged(isLoading: Boolean) {
                    super.onIsLoadingChanged(isLoading)
                }

                // Copies the playing state into the public isPlaying field without calling super.
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    this@SmartersPlayerEXOMultiscreen1.isPlaying=isPlaying
                }

                override fun onLoadingChanged(isLoading: Boolean) {
                    super.onLoadingChanged(isLoading)
                }

                override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
                    super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs)
                }

                override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                    super.onMediaItemTransition(mediaItem, reason)
                }

                override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
                    super.onMediaMetadataChanged(mediaMetadata)
                }

                override fun onMetadata(metadata: Metadata) {
                    super.onMetadata(metadata)
                }

                override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                    super.onPlayWhenReadyChanged(playWhenReady, reason)
                }

                override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
                    super.onPlaybackParametersChanged(playbackParameters)
                }

                override fun onPlaybackStateChanged(playbackState: Int) {

                    mCurrentState = playbackState
                    when (playbackState) {
                        androidx.media3.common.Player.STATE_BUFFERING -> {
                            // Shows the spinner on buffering only if it is not already visible;
                            // READY hides it again.
                            if (!checkLoaderisVisible())
                                appVideoLoading?.setVisibility(VISIBLE)
                        }

                        androidx.media3.common.Player.STATE_READY -> {
                            tempView?.visibility=GONE
                            try {
                                // Fades the tile back in from the alpha 0 that initializePlayer
                                // set before the rebuild.
                                playerView?.animate()?.alpha(1F)?.setDuration(300)?.start()
                            }catch (e:Exception){

                            }

                            playerPrepared = true
                            updatePausePlay()
                            // A retry that reaches READY resets the count here, unless the last
                            // error was a decoding failure.
                            if (shouldResetRetryCountOnPlaying)
                                retryCount = 0
                            appVideoStatus?.visibility = GONE
                            playerView?.visibility = VISIBLE
                            ivPlay?.visibility = GONE
                            ivPause?.visibility = VISIBLE
                            appVideoLoading?.visibility= GONE
                            // A tile whose box is not focusable is muted each time it becomes
                            // READY, so only a focusable box keeps its sound.
                            val viewBox=appVideoBox1
                            if (viewBox != null)
                                if(!viewBox.isFocusable)
                                    mutePlayer()
                            // When the activity reports full-screen mode, focus moves to the pause
                            // button once playback is ready.
                            if (mAppContext is MultiScreenEXOActivity) {
                                if ((mAppContext as MultiScreenEXOActivity).isFullScreenShowing()) {
                                    ivPause?.requestFocus()
                                }
                            }
                        }

                        // An ended stream is loaded again from the same URL, keeping the last
                        // frame, instead of stopping.
                        androidx.media3.common.Player.STATE_ENDED -> {
                            restartLiveStream()
                        }

                    }
                }

                override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
                    super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason)
                }

                // HTTP status errors first look for a redirect target; other errors are split by
                // error code.
                override fun onPlayerError(error: PlaybackException) {
                    super.onPlayerError(error)
                    if (error.cause != null && error.cause is HttpDataSource.InvalidResponseCodeException) {
                        val exception = error.cause as? HttpDataSource.InvalidResponseCodeException
                        if (exception != null) {
                            // If the response has no headers, or an empty header map, a normal
                            // delayed retry is used instead of a redirect.
                            val headerFields = exception.headerFields ?:
                            return retrying() // or handle missing header fields
                            if (headerFields.isEmpty()) {
                                return retrying()
                            }

                            // Check for Location header (case-sensitive and lowercase)
                            val location = when {
                                // Only the exact spellings "Location" and "location" are looked
                                // up; any other casing leaves location empty and falls through to
                                // a retry.
                                exception.headerFields.containsKey("Location") -> {
                                    exception.headerFields["Location"]?.firstOrNull() ?: ""
                                }
                                exception.headerFields.containsKey("location") -> {
                                    exception.headerFields["location"]?.firstOrNull() ?: ""
                                }
                                else -> ""
                            }

                            SmartersLog.e("ExoPlayer", "Redirect location: $location")

                            // Following a redirect restarts from scratch: release without stopping
                            // retries, a zero count, the new URI stored and a fresh play, which
                            // also sets backupUrl to the new address.
                            if (location.isNotEmpty()) {
                                release(false)
                                retryCount = 0
                                setVideoURL(Uri.parse(location))
                                play(true)
                                return
                            }
                        }

                        // Default retry if no location or exception type mismatch
                        return retrying()
                    }

                    when (error.errorCode) {
                        // Falling behind the live window rebuilds the player right away and does
                        // not use up a retry.
                        PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW -> initializePlayer()
                        // Decoder failures keep their retry count even if a later attempt reaches
                        // READY, so a stream that keeps failing to decode ends after maxRetry
                        // attempts.
                        PlaybackException.ERROR_CODE_DECODING_FAILED -> {
                            shouldResetRetryCountOnPlaying=false
                            retrying()
                        }

                        else -> {
                            // The decoder error is recognised only by its class name in the error's
                            // cause. The toast is extra, and a retry follows anyway.
                            if (error.cause.toString().contains("FfmpegDecoderException")){
                                val message = "Audio track issue found. Please change the audio track to none."
                                Common.showToast(context, message)
                            }
                            // All other errors use the delayed retry, including the decoder case
                            // flagged by the toast above.
                            retrying()
                        }
                    }
                }

                override fun onPlayerErrorChanged(error: PlaybackException?) {
                    super.onPlayerErrorChanged(error)
                }

                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    super.onPlayerStateChanged(playWhenReady, playbackState)
                }

                override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
                    super.onPlaylistMetadataChanged(mediaMetadata)
                }

                override fun onPositionDiscontinuity(reason: Int) {
                    super.onPositionDiscontinuity(reason)
                }

                override fun onRenderedFirstFrame() {
                    super.onRenderedFirstFrame()
                }

                override fun onRepeatModeChanged(repeatMode: Int) {
                    super.onRepeatModeChanged(repeatMode)
                }

                override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
                    super.onSeekBackIncrementChanged(seekBackIncrementMs)
                }

                override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
                    super.onSeekForwardIncrementChanged(seekForwardIncrementMs)
                }

                override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
                    super.onShuffleModeEnabledChanged(shuffleModeEnabled)
                }

                override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
                    super.onSkipSilenceEnabledChanged(skipSilenceEnabled)
                }

                override fun onSurfaceSizeChanged(width: Int, height: Int) {
                    super.onSurfaceSizeChanged(width, height)
                }

                override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                    super.onTimelineChanged(timeline, reason)
                }

                override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
                    super.onTrackSelectionParametersChanged(parameters)
                }

                // fetchTracksInfo reads player.currentTracks itself, so the argument is used only
                // for the change check.
                override fun onTracksChanged(tracks: Tracks) {
                    super.onTracksChanged(tracks)
                    if ( tracks != lastKnowTracks){
                        fetchTracksInfo()
                        lastKnowTracks = tracks
                    }
                }

                override fun onVideoSizeChanged(videoSize: VideoSize) {
                    super.onVideoSizeChanged(videoSize)
                }

                override fun onVolumeChanged(volume: Float) {
                    super.onVolumeChanged(volume)
                }
            })

            playerView?.player=player


        }
    }

    fun fullScreenValue(value: Boolean) {
        fullscreen=value
    }

    /**
     * Cancels any pending setup, falls back to backupUrl when no URL is set and launches on the
     * main thread: spinner on, alpha 0, release, a 200 ms pause, createPlayer, then set the item,
     * prepare and auto-play. With both URLs null it does nothing.
     */
    private fun initializePlayer() {
        try {
            urlRedirectHelperJob?.cancel()
        }catch (e:Exception){

        }
        if (currentlySelectedStreamURL == null)
            currentlySelectedStreamURL = backupUrl
        currentlySelectedStreamURL?.let { url ->

            backupUrl = url
            try {
                urlRedirectHelperJob = lifeCycleScope?.launch(Dispatchers.Main) {

                    appVideoLoading?.visibility = VISIBLE

                    try {
                        playerView?.alpha = 0F
                    }catch (e:Exception){
                    }

                    // This release clears currentlySelectedStreamURL and resets stopRetry to
                    // false; the URL captured by let is still used below, and backupUrl keeps it
                    // for later restarts.
                    release(false)

                    delay(200)
                    // Step 1: Create the player components
                    createPlayer()

                    withContext(Dispatchers.IO) {
                    }

                    // Step 2: Prepare media
                    player?.setMediaItem(MediaItem.fromUri(url))
                    player?.prepare()
                    player?.playWhenReady = true
                }
            }catch (e:Exception){
                SmartersLog.e("exception here", "error -> " + e.message)
            }

        }
    }

    /**
     * Reloads the stream on the existing player without releasing it. setMediaItem(item, true)
     * resets the position to the default start, and keep-content leaves the last frame on screen
     * during the reload. If the player has been released, the calls below do nothing.
     */
    private fun restartLiveStream(){
        playerView?.setKeepContentOnPlayerReset(true)
        if (currentlySelectedStreamURL == null)
            currentlySelectedStreamURL = backupUrl
        currentlySelectedStreamURL?.let { url ->
            backupUrl = url

            try {
                urlRedirectHelperJob = lifeCycleScope?.launch(Dispatchers.Main) {

                    appVideoLoading?.visibility = VISIBLE
                    delay(200)
                    player?.setMediaItem(
                        MediaItem.fromUri(url),
                        true
                    )
                    player?.prepare()
                    player?.playWhenReady = true
                }
            } catch (e: Exception) {
                SmartersLog.e("exception here", "error in restartLiveStream() -> " + e.message)
            }
        }
    }

    /**
     * Swaps the video for the status text; play clears it again.
     */
    private fun showStatus(statusText: String){
        try {
            tempView?.visibility = VISIBLE
            playerView?.visibility = View.GONE;
            appVideoStatus?.visibility = View.VISIBLE;
            appVideoStatusText?.setText(statusText);
        }catch (e:Exception){
        }

    }

    /**
     * The branch follows the player's live isPlaying state at the time of the call; on READY it
     * runs just before the explicit play/pause visibility lines that follow it.
     */
    private fun updatePausePlay() {
        try {
            if (player != null && player?.isPlaying == true) {
                ivPlay?.visibility = GONE
                ivPause?.visibility = VISIBLE
            } else {
                ivPause?.visibility = GONE
                ivPlay?.visibility = VISIBLE
            }
        }catch (e: Exception){
        }
    }

    // Player subtitles customization
    private fun updateSubtitleViewProperties() {
        // The colors are strings parsed by Color.parseColor, and an unparsable value throws out of
        // createPlayer; only the font size read is guarded and falls back to the AppConst default.
        // The typeface is loaded from assets/fonts/<style>.ttf.
        customSubtitleTextView?.setBackgroundColor(Color.parseColor(Common.getSubtitlesBackgroundColor(mAppContext)))
        customSubtitleTextView?.setTextColor(Color.parseColor(Common.getSubtitlesTextColor(mAppContext)))
        var fontSize: Float = AppConst.defaultSubtitleFontSize.toFloat()
        try{
            fontSize= Common.getSubtitlesFontSize(context).toFloat()
        }catch (e:Exception){

        }
        customSubtitleTextView?.setTextSize(fontSize)
        customSubtitleTextView?.setTypeface(
            Typeface.createFromAsset(
                context?.assets,
                "fonts/" + Common.getSubtitlesFontStyle(mAppContext) + ".ttf"
            )
        )
    }

    /**
     * Reapplies only the text size; it is called after the font-size dialog is submitted.
     */
    private fun updateSubtitleFontSize() {
        var fontSize: Float = AppConst.defaultSubtitleFontSize.toFloat()
        try{
            fontSize= Common.getSubtitlesFontSize(context).toFloat()
        }catch (e:Exception){

        }
        customSubtitleTextView?.setTextSize(fontSize)
    }


    // Audio Track Selection
    fun showTrackSelectionDialog() {
        // Opens only after the first READY. The dialog gets a snapshot of tracksMap, so a
        // concurrent fetchTracksInfo cannot change the lists while the dialog builds its rows.
        if (getPlayerIsPrepared()) {
            var shouldNotDismissShadow = false
            // The dialog order follows ConcurrentHashMap iteration, which does not keep the Video,
            // Audio and Subtitle insertion order.
            if (tracksMap.isNotEmpty()) {
                // Create a copy of tracksMap to avoid concurrent modification
                val tracksMapCloned = ConcurrentHashMap<String, ArrayList<ExoTrackModel>>().apply {
                    tracksMap.forEach { (key, value) ->
                        put(key, ArrayList(value)) // Copy of ArrayList
                    }
                }

                if (tracksMapCloned.isNotEmpty()) {
                    // Clear previous dialog tracks
                    tracksListForDialog.clear()

                    // Add cloned tracksMap data to tracksListForDialog
                    tracksMapCloned.forEach { (key, value) ->
                        tracksListForDialog.add(ExoTrackTypeModel(key, value))
                    }
                }
            }else{
                // Clear previous dialog tracks
                tracksListForDialog.clear()
            }
            context?.let { ctx ->
                // Initialize the dialog
                val onTrackSelectedListener = object : ExoPlayerTrackSelectedListener {
                    override fun onTrackSelected(track: ExoTrackModel?) {
                        track?.let {
                            SmartersLog.i(
                                TAG,
                                "Selected Track: ${it.trackName} "
                            )
                            // The -99 sentinel on Disable entries is passed through here, and
                            // selectTrack turns it into disabling the whole track type.
                            selectTrack(it.trackIndex, it.mediaTrackGroup, it.type)
                        }
                        // Dismiss the dialog if valid
                        dialogCustomTrackSelection?.dismiss()
                    }
                }
                // When the trailing callback gets true, the track dialog closes and the font-size
                // dialog opens. The font dialog's submit and cancel events and its dismissal each
                // call showTrackSelectionDialog again.
                dialogCustomTrackSelection = CustomDialogTrackSelection(
                    ctx, tracksListForDialog, onTrackSelectedListener
                ){ networkConnection ->
                    if(networkConnection){
                        val font: Dialog = CustomDialogFontSize(context) { strEvent ->
                            if (strEvent == "submit") {
                                updateSubtitleFontSize()
                                showTrackSelectionDialog()
                            } else if (strEvent == "cancel") {
                                showTrackSelectionDialog()
                            }
                        }
                        font.setOnDismissListener { showTrackSelectionDialog() }
                        font.show()
                        // Keeps the shadow up while the track dialog is dismissed only to make
                        // room for the font dialog.
                        shouldNotDismissShadow = true
                        // Dismiss the dialog if valid
                        dialogCustomTrackSelection?.dismiss()
                    }
                }

                // Show the dialog
                dialogCustomTrackSelection?.show()

                // Show the dialog shadow
                showDialogShadow()

                // The shadow is hidden and the reference dropped only on a normal dismissal, not
                // on the hand-off to the font dialog.
                dialogCustomTrackSelection?.setOnDismissListener {
                    if (!shouldNotDismissShadow) {
                        hideDialogShadow()
                        dialogCustomTrackSelection = null // Nullify the reference
                    }
                }
            }
        }
    }

    /**
     * A group counts as adaptive when it has two or more formats and all share the first one's
     * sampleMimeType. For example, three video/avc formats give true, while a single format, a
     * null first MIME type or an avc/hevc mix give false.
     */
    fun isAdaptive(group: Tracks.Group): Boolean {
        val mediaTrackGroup = group.mediaTrackGroup ?: return false  // Return false if trackGroup is null

        if (mediaTrackGroup.length <= 1) {
            return false
        }

        val firstFormat = mediaTrackGroup.getFormat(0).sampleMimeType ?: return false  // Return false if the MIME type is null

        for (i in 1 until mediaTrackGroup.length) {
            if (mediaTrackGroup.getFormat(i).sampleMimeType != firstFormat) {
                return false  // Not adaptive if any format differs
            }
        }
        return true  // Adaptive if all formats are the same
    }


    /**
     * Rebuilds tracksMap from player.currentTracks, turning each video, audio and text format into
     * a named ExoTrackModel. Other group types are skipped but still advance groupIndex. With no
     * player the map is left as it is.
     */
    fun fetchTracksInfo() {
        val tracks = player?.currentTracks
        val tracksForVideo = ArrayList<ExoTrackModel>()
        val tracksForAudio = ArrayList<ExoTrackModel>()
        val tracksForSubtitles = ArrayList<ExoTrackModel>()
        if (tracks != null) {
            tracksMap.clear()

            var groupIndex = 0
            var videoTrackIndex = 0
            var audioTrackIndex = 0
            var textTrackIndex = 0
            for (trackGroup in tracks.groups) {

                val trackGroupType = trackGroup.type
                val mediaTrackGroup = trackGroup.mediaTrackGroup
                if (mediaTrackGroup != null){

                    val currentTrackTypeIndex: Int = when (trackGroupType) {
                        // Post-increment gives each group its ordinal within its type; for
                        // example, two audio groups get rendererIndex 0 and 1.
                        C.TRACK_TYPE_VIDEO -> videoTrackIndex++

                        C.TRACK_TYPE_AUDIO -> audioTrackIndex++

                        C.TRACK_TYPE_TEXT -> textTrackIndex++

                        else -> -1
                    }
                    if(currentTrackTypeIndex!=-1){

                        for (trackSelectionForGroup in 0 until mediaTrackGroup.length){
                            val trackFormat = mediaTrackGroup.getFormat(trackSelectionForGroup)
                            val trackName = when (trackGroupType) {
                                C.TRACK_TYPE_VIDEO -> {
                                    var resolutionString =  ""
                                    // The name comes from Common.getVideoQualityName by width, or
                                    // from WxH when that lookup is empty, for example "1280x720".
                                    // The bitrate is shown in kbps, for example 2500000 becomes
                                    // "2500 kbps". Empty parts still join with spaces, so a
                                    // fixed-resolution track with no bitrate becomes "1280x720  ".
                                    if (trackFormat.width > 0 && trackFormat.height > 0) {

                                        if(Common.getVideoQualityName(trackFormat.width) == ""){
                                            resolutionString = "${trackFormat.width}x${trackFormat.height}"
                                        } else{
                                            resolutionString = Common.getVideoQualityName(trackFormat.width)
                                        }
                                    }

                                    val bitrateString = if (trackFormat.bitrate > 0) "${trackFormat.bitrate / 1000} kbps" else ""
                                    val trackTypeString = if (this.isAdaptive(trackGroup)) "Auto" else ""

                                    val properties = listOf(resolutionString, bitrateString, trackTypeString)
                                    properties.joinToString(" ")
                                }

                                C.TRACK_TYPE_AUDIO -> {
                                    // The language code becomes a display name in the device
                                    // locale, for example "en" becomes "English"; a missing
                                    // language falls back to the localized Audio label. A positive
                                    // channel count adds a suffix such as "2ch".
                                    val language = trackFormat.language?.let { Locale(it).displayName } ?: context.getString(R.string.TrackType_audio)
                                    val channel =  if (trackFormat.channelCount > 0) "${trackFormat.channelCount}ch" else ""
                                    val properties = listOf(language, channel)
                                    properties.joinToString(" ")
                                }

                                C.TRACK_TYPE_TEXT -> {
                                    // Subtitle rows show only the language name, or the localized
                                    // Subtitle label when the format has none.
                                    val language = trackFormat.language?.let { Locale(it).displayName } ?: context.getString(R.string.TrackType_subtitle)
                                    language
                                }

                                else -> {
                                    trackFormat.label ?: "Unknown"
                                }
                            }

                            val trackModel = ExoTrackModel(
                                trackName = trackName,
                                isSelected = trackGroup.isTrackSelected(trackSelectionForGroup),
                                groupIndex = groupIndex,
                                trackIndex = trackSelectionForGroup,
                                rendererIndex = currentTrackTypeIndex,
                                type = trackGroupType,
                                mediaTrackGroup = mediaTrackGroup)

                            when (trackGroupType) {
                                C.TRACK_TYPE_VIDEO -> tracksForVideo.add(trackModel)
                                C.TRACK_TYPE_AUDIO -> tracksForAudio.add(trackModel)
                                C.TRACK_TYPE_TEXT -> tracksForSubtitles.add(trackModel)
                            }
                        }

                    }
                }
                groupIndex += 1
            }

            // -99 in the indexes marks the Disable pseudo-track; selectTrack checks trackIndex for
            // it, and a null group keeps it from becoming an override.
            val defaultDisableTrackModelSub = ExoTrackModel(
                trackName = context.getString(R.string.disable),
                isSelected = isSubtitleDisableTrackSelected,
                groupIndex = -99,
                trackIndex =  -99,
                rendererIndex = -99,
                type = C.TRACK_TYPE_TEXT,
                mediaTrackGroup = null)


            val defaultDisableTrackModelAudio = ExoTrackModel(
                trackName = context.getString(R.string.disable),
                isSelected = isAudioDisableTrackSelected,
                groupIndex = -99,
                trackIndex =  -99,
                rendererIndex = -99,
                type = C.TRACK_TYPE_AUDIO,
                mediaTrackGroup = null)


            val defaultDisableTrackModelVideo = ExoTrackModel(
                trackName = context.getString(R.string.disable),
                isSelected = isVideoDisableTrackSelected,
                groupIndex = -99,
                trackIndex =  -99,
                rendererIndex = -99,
                type = C.TRACK_TYPE_VIDEO,
                mediaTrackGroup = null)


            // region Add Disable As Track
            if (tracksForSubtitles.isNotEmpty() && !tracksForSubtitles.contains(defaultDisableTrackModelSub))
                // A Disable entry is added only to types that have at least one real track, so a
                // stream without subtitles shows no Subtitle section.
                tracksForSubtitles.add(defaultDisableTrackModelSub)

            if (tracksForAudio.isNotEmpty() && !tracksForAudio.contains(defaultDisableTrackModelAudio))
                tracksForAudio.add(defaultDisableTrackModelAudio)

            if (tracksForVideo.isNotEmpty() && !tracksForVideo.contains(defaultDisableTrackModelVideo))
                tracksForVideo.add(defaultDisableTrackModelVideo)
            // endregion Add Disable As Track


            // region Update Tracks Map
            if (tracksForVideo.isNotEmpty())
                // Types with no tracks get no key; since the map was cleared above, a section from
                // an earlier stream disappears.
                tracksMap.put(
                    context.getString(R.string.TrackType_video),
                    tracksForVideo
                )
            if (tracksForAudio.isNotEmpty())
                tracksMap.put(
                    context.getString(R.string.TrackType_audio),
                    tracksForAudio
                )
            if (tracksForSubtitles.isNotEmpty())
                tracksMap.put(
                    context.getString(R.string.TrackType_subtitle),
                    tracksForSubtitles
                )

            SmartersLog.d("Tracks", "Updated Tracks Map: $tracksMap")

            // endregion Update Tracks Map
        }
    }

    // Subtitle Settings State
    fun isSubtitleEnabled(): Boolean {
        // Falls back to AppConst.defaultActiveSubtitles when no value is stored, and to false when
        // no preferences were supplied.
        return loginSharedPrefs?.getBoolean(AppConst.LOGIN_PREF_ACTIVE_SUBTITLES, AppConst.defaultActiveSubtitles) ?: false
    }


    fun getFullScreenValue(): Boolean {
        return fullscreen
    }

    // Property form of getPlayerIsPrepared(), as read by the multiscreen activity.
    val playerIsPrepared: Boolean
        /**
         * The property's default getter would compile to getPlayerIsPrepared() and clash with the
         * function below, so it gets another JVM name.
         */
        @JvmName("playerIsPreparedValue") get() = playerPrepared
    fun getPlayerIsPrepared(): Boolean = playerPrepared

    fun getTracksList(position: Int): ArrayList<ExoTrackModel> {
        // An out-of-range position returns an empty list instead of throwing.
        return tracksListForDialog.getOrNull(position)?.trackList ?: ArrayList()
    }

    fun isInPlaybackState(): Boolean {
        // STATE_IDLE and STATE_BUFFERING also count as in playback; only a missing player or
        // STATE_ENDED return false.
        return player != null && mCurrentState != androidx.media3.common.Player.STATE_ENDED
    }
    fun isPlaying():Boolean{
        return isPlaying
    }

    /**
     * Returns whether extension renderers should be used.
     */
    private fun useExtensionRenderers(): Boolean {
        return true
    }

    // Player release
    fun release(shouldStopRetry: Boolean) {
        try {
            this.stopRetry = shouldStopRetry
            if (player != null) {

                player?.stop()
                (player as? ExoPlayer)?.release()
                playerView?.player = null
                currentlySelectedStreamURL = null
                player = null
                trackSelector = null
                defaultMediaSourceFactory = null
            }
        }catch (e: Exception){
        }
    }


    /**
     * Only stores the URI; nothing loads until play(true) or a retry calls initializePlayer.
     */
    fun setVideoURL(videoUrl: Uri) {
        currentlySelectedStreamURL=videoUrl
    }

    // Player Mute
    fun mutePlayer() {
        // Changes only the player's own volume; with no player it does nothing, and a rebuilt
        // player starts at full volume until READY mutes it again.
        if (player != null) {
            player?.volume = 0f
        }
    }

    fun unMutePlayer() {
        if (player != null) {
            player?.volume = 1f
        }
    }

    // Pause Player
    @Suppress("DEPRECATION")
    fun pause() {
        // Pauses in place without releasing, so play(false) can resume.
        try {
            (player as? ExoPlayer)?.pause()
        }catch (e:Exception){
        }
    }

    // Player Play
    fun play(isFreshStream: Boolean) {
        // A fresh stream resets retry handling, shows the placeholder and clears the last frame
        // before rebuilding. Otherwise the current player resumes only while it is in a playback
        // state. Either way, the status text is cleared.
        if (isFreshStream) {
            shouldResetRetryCountOnPlaying=true
            tempView?.visibility=VISIBLE
            playerView?.setKeepContentOnPlayerReset(false)
            initializePlayer()
        }
        else if (isInPlaybackState())
            (player as? ExoPlayer)?.play()
        try {
            playerView?.visibility = VISIBLE
            appVideoStatus?.visibility = View.GONE
            appVideoStatusText?.text = ""
        }catch (e:Exception){
        }
    }


    /**
     * Must run before any playback: it wires every view the player drives, the preferences and the
     * scope used for setup coroutines, and creates the main-looper handlers.
     */
    fun setActivity(
        activity: Activity,
        lifeCycleScopee: CoroutineScope,
        iv_play: ImageView?,
        iv_pause: ImageView?,
        video_view: SmartersPlayerEXOMultiscreen1?,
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

        this.mActivity=activity
        this.tempView=tempView
        handler =Handler(Looper.getMainLooper())
        this.lifeCycleScope=lifeCycleScopee
        handlerAspectRatio = Handler(Looper.getMainLooper())
        hideShowHeaderFooterHandler = Handler(Looper.getMainLooper())
        this.customSubtitleTextView=customSubtitleTextView
        this.subtitleContainer=subtitleContainer
        subtitleContainer?.visibility = GONE
        loginSharedPrefs = loginPreferencesSharedPref
        ivPlay=iv_play
        ivPause=iv_pause
        this.appVideoBox1=appVideoBox1
        playerView=video_view
        appVideoLoading=app_video_loading
        llPlayerHeaderFooter=ll_player_header_footer
        appVideoStatus=app_video_status
        appVideoStatusText=app_video_status_text
        this.viewDialogShadow=viewDialogShadow
        this.llAspectRatio=llAspectRatio
        this.appAspectRatioText=appAspectRatioText
        // The !! throws if the activity's window or its attributes are null. A value of -1 means
        // the window has no override, so the saved brightness is used, or AppConst's default if
        // that read fails.
        brightness=mActivity?.window?.attributes!!.screenBrightness
        if(brightness==-1F) {
            try {
                brightness = Common.getBrightness(context).toFloat()
            } catch (e: Exception) {
                brightness = AppConst.defaultBrigthness.toFloat()
            }
        }
        // Keeps the display awake for as long as this tile view is on screen.
        playerView?.keepScreenOn = true


    }

    fun removeHandlerCallback() {
        // Drops any retry still waiting on this handler, since retrying posts its delayed task
        // here.
        handler?.removeCallbacksAndMessages(null)

    }

    fun showDialogShadow() {
        viewDialogShadow?.visibility = VISIBLE

    }

    fun hideDialogShadow() {
        viewDialogShadow?.visibility = GONE

    }

    /**
     * Moves to the next of the five resize modes and wraps around, so index 4 becomes (4 + 1) % 5
     * = 0. It shows the mode label for 3 seconds, and clearing earlier callbacks means repeated
     * presses restart that timer. It returns the new mode constant and does not write the index to
     * preferences.
     */
    fun toggleAspectRatio():Int{
        mCurrentAspectRatioIndex = (mCurrentAspectRatioIndex + 1) % s_allAspectRatio.size
        mCurrentAspectRatio = s_allAspectRatio[mCurrentAspectRatioIndex]
        resizeMode=mCurrentAspectRatio
        when (mCurrentAspectRatioIndex) {
            0 -> appAspectRatioText?.text =
                resources.getString(R.string.fit_parent)
            1 -> appAspectRatioText?.text = resources.getString(R.string.fill_parent)
            2 -> appAspectRatioText?.text =
                context.getString(R.string.zoom)
            3 -> appAspectRatioText?.text =
                context.getString(R.string.fixed_width)
            4 -> appAspectRatioText?.text =
                context.getString(R.string.fixed_height)
        }

        llAspectRatio?.visibility = VISIBLE
        handlerAspectRatio?.removeCallbacksAndMessages(null);
        handlerAspectRatio?.postDelayed({
            llAspectRatio?.visibility = View.GONE
        }, 3000)

        return mCurrentAspectRatio
    }

    /**
     * Subtitle choices are ignored while the subtitle preference is off. The -99 sentinel disables
     * the type and updates its Disable flag; any other index clears that flag, re-enables the type
     * and sets a one-track override that replaces any earlier override for that type. A null group
     * only updates the flag.
     */
    fun selectTrack(trackIndex: Int, mediaTrackGroup: TrackGroup?, type: Int) {
        if(type == C.TRACK_TYPE_TEXT && !isSubtitleEnabled())
            return
        if(trackIndex == -99){
            when (type) {
                C.TRACK_TYPE_AUDIO -> {
                    isAudioDisableTrackSelected=true
                    disableTrack(type)
                    return
                }
                C.TRACK_TYPE_VIDEO -> {
                    isVideoDisableTrackSelected=true
                    disableTrack(type)
                    return
                }
                C.TRACK_TYPE_TEXT -> {
                    isSubtitleDisableTrackSelected=true
                    disableTrack(type)
                    // Clearing the text and hiding the box removes any cue already on screen,
                    // since onCues stops firing once the type is disabled.
                    customSubtitleTextView?.text=""
                    subtitleContainer?.visibility= GONE
                    return
                }
            }
        } else {
            when (type) {
                C.TRACK_TYPE_AUDIO -> { isAudioDisableTrackSelected=false }
                C.TRACK_TYPE_VIDEO -> {isVideoDisableTrackSelected=false }
                C.TRACK_TYPE_TEXT -> { isSubtitleDisableTrackSelected=false }
            }
        }
        if(mediaTrackGroup == null)
            return
        val selectionOverride = TrackSelectionOverride(mediaTrackGroup, trackIndex)
        val trackSelectionOverride = player?.trackSelectionParameters?.buildUpon()
            ?.setTrackTypeDisabled(type, false) // Enable the track type
            ?.setOverrideForType(selectionOverride) // Set the specific track override
            ?.build()
        trackSelectionOverride?.let { player?.trackSelectionParameters = it }
    }


    /**
     * Turns the whole track type off on the live player. With no player, the !! throws, and the
     * catch turns the call into a no-op.
     */
    fun disableTrack(type: Int) {
        try {
            val trackSelectionOverride = player?.trackSelectionParameters
                ?.buildUpon()
                ?.setTrackTypeDisabled(type, true) // Disable the track type
                ?.build()
            player?.trackSelectionParameters = trackSelectionOverride!!
        } catch (e: Exception) {
        }
    }


    /**
     * False when no spinner view was supplied.
     */
    fun checkLoaderisVisible():Boolean{
        return appVideoLoading!=null && appVideoLoading?.visibility == VISIBLE
    }

    fun setTitle(title: CharSequence?) {

    }

    /**
     * Gives up once retryCount reaches 5: release(true) blocks further retries and the error
     * status replaces the video. Below the limit, it waits 3 seconds, counts the retry, shows a
     * toast such as "(1/5)" and rebuilds the player. For example, the first error takes the count
     * from 0 to 1.
     */
    fun retrying() {
        if (retryCount >= maxRetry) {
            release(true)
            val err_msg: String = context.resources.getString(R.string.small_problem)
            showStatus(err_msg)
            appVideoLoading?.visibility = GONE
        } else if (!stopRetry) {
            handler?.postDelayed({
                // Checked again because release(true) or another stop may happen during the
                // 3-second wait.
                if(!stopRetry) {
                    retryCount++
                    Common.showToast(
                        context,
                        context.resources.getString(R.string.play_back_error) + " ("+retryCount+"/"+maxRetry+")"
                    )
                    release(false)
                    initializePlayer()
                }
            }, 3000)
        }
    }


}
