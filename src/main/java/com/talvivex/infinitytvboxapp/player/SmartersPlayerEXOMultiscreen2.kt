/*
 * Turns a PlayerView into a self-contained ExoPlayer tile for a multiscreen layout, where the host
 * hands over its views, preferences and coroutine scope through setActivity, stores a stream with
 * setVideoURL and starts it with play(true). initializePlayer releases any old player, waits
 * briefly on the main dispatcher, builds a fresh one in createPlayer and prepares the stored URI.
 * The listener attached in createPlayer drives the loader, play/pause icons, subtitles and
 * reload-on-end, and sends failures to retrying, which reposts a release-and-reinitialize cycle
 * until maxRetry is reached. Track lists are rebuilt into tracksMap whenever tracks change, copied
 * for the selection dialog, and choices come back through selectTrack as track selection
 * overrides. setActivity has to come first: the handlers, scope and views stay null until then,
 * and their null-safe uses make earlier calls do nothing.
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
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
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
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The lint suppression covers the Media3 calls in this class that require opting in to unstable
 * API.
 */
@SuppressLint("UnsafeOptInUsageError")
class SmartersPlayerEXOMultiscreen2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlayerView(context, attrs, defStyleAttr) {

    private val TAG = "SmartersPlayerEXOMulti2"

    /**
     * Kept as the construction context so the ready state can check whether the hosting activity
     * is MultiScreenEXOActivity; with any other context the full-screen focus step is skipped.
     */
    private val mAppContext: Context = context
    private var lifeCycleScope: CoroutineScope? = null
    private var handler: Handler? = null
    private var handlerAspectRatio: Handler? = null
    var hideShowHeaderFooterHandler: Handler? = null
    /**
     * release clears currentlySelectedStreamURL, so this copy of the last loaded URI is what
     * initializePlayer and restartLiveStream fall back to when reloading the same stream after a
     * retry.
     */
    private var backupUrl: Uri? = null
    /**
     * When true, reaching STATE_READY zeroes retryCount; decoding failures turn it off so a stream
     * that gets ready but keeps failing to decode still exhausts the retry budget, and play(true)
     * turns it back on.
     */
    private var shouldResetRetryCountOnPlaying = true

    private var dataSourceFactory: DefaultDataSource.Factory? = null
    private var defaultMediaSourceFactory: DefaultMediaSourceFactory? = null

    private var tempView: LinearLayout? = null
    private var fullscreen = false
    /**
     * The retryCount property already compiles to a JVM setter named setRetryCount, so this
     * function gets another JVM name to avoid a signature clash; both assign the same field.
     */
    @JvmName("retryCountAssign") fun setRetryCount(value: Int) { retryCount = value }
    var retryCount = 0
    /**
     * Upper bound for retrying: the delayed callback raises retryCount from 1 up to 5, and the
     * failure that arrives with the count already at 5 shows the status message instead.
     */
    private val maxRetry = 5
    /**
     * Same JVM name clash as setRetryCount, here with the setter generated for the retrying
     * property.
     */
    @JvmName("retryingAssign") fun setRetrying(value: Boolean) { retrying = value }
    var retrying = false
    /**
     * Set by every release call; while true, retrying posts nothing and any callback already
     * posted skips its reload, until a later release(false) clears it.
     */
    var stopRetry = false
    private var brightness: Float = -1.0f

    /**
     * Keyed by the localized track type name (video, audio, subtitle) and fully rebuilt by
     * fetchTracksInfo on each tracks change.
     */
    private val tracksMap = ConcurrentHashMap<String, ArrayList<ExoTrackModel>>()
    private val tracksListForDialog = ArrayList<ExoTrackTypeModel>()
    /**
     * Lets onTracksChanged skip rebuilding tracksMap when the player reports a Tracks value equal
     * to the previous one.
     */
    private var lastKnowTracks: Tracks? = null

    var currentWindowIndex = 0

    private var trackSelector: DefaultTrackSelector? = null
    /**
     * JvmField stops a getter named isPlaying() from being generated, which would clash with the
     * isPlaying() function below; the value mirrors onIsPlayingChanged.
     */
    @JvmField
    var isPlaying = false

    /**
     * Set by setVideoURL and set to null by release when a player exists, so a release followed by
     * play(true) depends on backupUrl or a new setVideoURL.
     */
    private var currentlySelectedStreamURL: Uri? = null

    private var ivPlay: ImageView? = null
    private var ivPause: ImageView? = null
    private var appVideoBox1: ConstraintLayout? = null
    /**
     * Player binding, visibility and the fade animation go through this reference rather than
     * through this, so they act on whatever view setActivity received.
     */
    private var playerView: SmartersPlayerEXOMultiscreen2? = null
    private var appVideoLoading: ProgressBar? = null
    private var llPlayerHeaderFooter: LinearLayout? = null
    private var appVideoStatus: LinearLayout? = null
    private var appVideoStatusText: TextView? = null
    private var viewDialogShadow: View? = null
    private var llAspectRatio: LinearLayout? = null
    private var appAspectRatioText: TextView? = null
    private var customSubtitleTextView: TextView? = null
    private var subtitleContainer: CardView? = null
    private var mActivity: Activity? = null

    /**
     * Last value from onPlaybackStateChanged; the initial 0 matches none of the Player STATE
     * constants, which start at 1.
     */
    private var mCurrentState = 0
    /**
     * The order matters: toggleAspectRatio labels modes by position, and the ASPECT_RATIO_EXO
     * preference stores an index into this array, not the mode constant.
     */
    private val s_allAspectRatio = intArrayOf(
        AspectRatioFrameLayout.RESIZE_MODE_FIT,
        AspectRatioFrameLayout.RESIZE_MODE_FILL,
        AspectRatioFrameLayout.RESIZE_MODE_ZOOM,
        AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH,
        AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
    )
    private var mCurrentAspectRatioIndex = 0
    private var mCurrentAspectRatio = s_allAspectRatio[0]

    /**
     * These three flags decide whether the synthetic Disable entry of each type shows as selected
     * in the dialog; selectTrack sets or clears them.
     */
    private var isSubtitleDisableTrackSelected = false
    private var isAudioDisableTrackSelected = false
    private var isVideoDisableTrackSelected = false

    private var loginSharedPrefs: SharedPreferences? = null

    private var dialogCustomTrackSelection: CustomDialogTrackSelection? = null
    /**
     * Becomes true at the first STATE_READY and gates showTrackSelectionDialog; release does not
     * clear it.
     */
    private var playerPrepared: Boolean = false

    /**
     * Holds the coroutine started by the latest initializePlayer or restartLiveStream;
     * initializePlayer cancels it so an older delayed load cannot build a second player after a
     * newer request.
     */
    private var urlRedirectHelperJob: Job? = null

    /**
     * The stock controller is turned off because the host's own play/pause icons and loader are
     * driven from the listener; FILL is only the starting mode until createPlayer applies the
     * saved one.
     */
    init {
        try {
            useController = false
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        } catch (e: Exception) {
        }
    }

    // -----------------------
    // RENDERER FACTORY
    // -----------------------
    private fun buildRenderersFactory(context: Context, preferExtensionRenderer: Boolean): RenderersFactory {
        // Called here only with preferExtensionRenderer false, which gives
        // EXTENSION_RENDERER_MODE_ON: extension decoders are added but the built-in decoders are
        // tried first.
        val extensionRendererMode = if (useExtensionRenderers()) {
            if (preferExtensionRenderer) {
                DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
            } else {
                DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON
            }
        } else {
            DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF
        }

        return DefaultRenderersFactory(context.applicationContext)
            .setExtensionRendererMode(extensionRendererMode)
    }

    private fun useExtensionRenderers(): Boolean {
        return true
    }

    // -----------------------
    // CREATE PLAYER
    // -----------------------
    private fun createPlayer() {
        // A null result when no preferences were handed over counts as inactive, because the text
        // track type is disabled for anything other than true.
        val isSubtitleActive = loginSharedPrefs?.getBoolean(AppConst.LOGIN_PREF_ACTIVE_SUBTITLES, false)

        // Each component is built only when null; release nulls the track selector and media
        // source factory but not dataSourceFactory, so the HTTP factory with its user agent and
        // fixed Authorization header is reused by every later player.
        if (trackSelector == null) {
            trackSelector = DefaultTrackSelector(context).apply {
                parameters = buildUponParameters()
                    .setPreferredAudioLanguage("en")
                    .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, isSubtitleActive != true)
                    .build()
            }
        }

        if (dataSourceFactory == null) {
            dataSourceFactory = DefaultDataSource.Factory(
                context,
                DefaultHttpDataSource.Factory()
                    .setUserAgent(context?.getString(R.string.app_name) ?: "StreamPlayer")
                    .setDefaultRequestProperties(mapOf("Authorization" to "Bearer API_TOKEN_PLACEHOLDER"))
            )
        }

        if (defaultMediaSourceFactory == null && dataSourceFactory != null) {
            defaultMediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory!!)
        }

        // Building only when no player exists means the listener below is attached once per player
        // instance; release sets player back to null, so each reload adds one listener to the new
        // instance.
        if (player == null) {
            if (context != null && trackSelector != null && defaultMediaSourceFactory != null) {
                player = ExoPlayer.Builder(context, buildRenderersFactory(context, false))
                    .setTrackSelector(trackSelector!!)
                    .setMediaSourceFactory(defaultMediaSourceFactory!!)
                    .build()
                    .apply {
                        playerView?.setPlayer(this)
                    }
            }

            // The built-in subtitle view stays hidden because onCues writes cue text into
            // customSubtitleTextView inside subtitleContainer.
            subtitleView?.visibility = View.GONE
            updateSubtitleViewProperties()

            // The stored value must lie in 0..4, the indices of s_allAspectRatio; for example a
            // stored 2 selects RESIZE_MODE_ZOOM.
            mCurrentAspectRatioIndex = loginSharedPrefs?.getInt(AppConst.ASPECT_RATIO_EXO, mCurrentAspectRatioIndex) ?: mCurrentAspectRatioIndex
            mCurrentAspectRatio = s_allAspectRatio[mCurrentAspectRatioIndex]
            resizeMode = mCurrentAspectRatio

            player?.addListener(object : Player.Listener {
                override fun onIsPlayingChanged(isPlayingg: Boolean) {
                    isPlaying = isPlayingg
                }

                override fun onPlaybackStateChanged(state: Int) {
                    mCurrentState = state
                    when (mCurrentState) {
                        Player.STATE_BUFFERING -> {
                            // Avoids touching the loader when it is already visible, such as when
                            // initializePlayer has just shown it.
                            if (!checkLoaderisVisible()) {
                                appVideoLoading?.visibility = View.VISIBLE
                            }
                        }

                        // Ready state: hide the placeholder, fade the view back in from the alpha
                        // 0 set in initializePlayer, and switch the overlay to its playing look.
                        Player.STATE_READY -> {
                            tempView?.visibility = View.GONE

                            // Fade the player view back in; it was hidden while the stream was loading
                            try {
                                playerView?.animate()?.alpha(1f)?.setDuration(300)?.start()
                            } catch (_: Exception) {}

                            playerPrepared = true

                            // The lines below set the play and pause icons again, so after a ready
                            // state the pause icon is visible whatever this call decided.
                            updatePausePlay()

                            if (shouldResetRetryCountOnPlaying) {
                                retryCount = 0
                            }

                            appVideoStatus?.visibility = View.GONE
                            playerView?.visibility = View.VISIBLE
                            ivPlay?.visibility = View.GONE
                            ivPause?.visibility = View.VISIBLE
                            appVideoLoading?.visibility = View.GONE

                            // A tile whose box cannot take focus is muted on every ready state;
                            // unMutePlayer is what restores the volume.
                            if (appVideoBox1?.isFocusable == false) {
                                mutePlayer()
                            }

                            // Moving focus to the pause icon only happens while the hosting
                            // activity reports its full-screen view.
                            if (mAppContext is MultiScreenEXOActivity) {
                                if (mAppContext.isFullScreenShowing()) {
                                    ivPause?.requestFocus()
                                }
                            }
                        }

                        // When the media ends, the same URI is loaded again on the existing player
                        // instead of leaving the tile stopped.
                        Player.STATE_ENDED -> {
                            restartLiveStream()
                        }
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    // HTTP status errors may carry a redirect; the header map is searched for
                    // "Location" and then "location", yielding an empty string when neither is
                    // there or the value list is empty.
                    if (error.cause is HttpDataSource.InvalidResponseCodeException ||
                        (error.cause != null && error.cause is HttpDataSource.InvalidResponseCodeException)
                    ) {
                        val invalidResponseCodeException = error.cause as? HttpDataSource.InvalidResponseCodeException

                        invalidResponseCodeException?.let { exception ->
                            val headers = exception.headerFields
                            if (!headers.isNullOrEmpty()) {
                                val redirectLocation = if (headers.containsKey("Location")) {
                                    headers["Location"]?.firstOrNull() ?: ""
                                } else if (headers.containsKey("location")) {
                                    headers["location"]?.firstOrNull() ?: ""
                                } else {
                                    ""
                                }

                                SmartersLog.e("ExoPlayer", "Redirect location: $redirectLocation")

                                // With a target, the old player is released and both counters
                                // reset so the new address starts with a full retry budget;
                                // setVideoURL must come before play(true) because release has just
                                // cleared the stored URI. Without a target the normal retry path
                                // runs.
                                if (redirectLocation.isNotEmpty()) {
                                    release(false)
                                    retryCount = 0
                                    retrying = false
                                    setVideoURL(Uri.parse(redirectLocation))
                                    play(true)
                                } else {
                                    retrying()
                                }
                            } else {
                                retrying()
                            }
                        } ?: retrying()
                    } else if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                        // Falling behind the live window reloads at once through initializePlayer
                        // and does not count against retryCount.
                        initializePlayer()
                    } else if (error.errorCode == PlaybackException.ERROR_CODE_DECODING_FAILED) {
                        // Decoding failures keep the retry count from being reset on the next
                        // ready state, so repeated decoder failures stop after maxRetry attempts.
                        shouldResetRetryCountOnPlaying = false
                        retrying()
                    } else {
                        // The decoder exception is recognized only by its class name appearing in
                        // the cause's string form; the toast is shown in addition to the ordinary
                        // retry.
                        if (error.cause.toString().contains("FfmpegDecoderException")) {
                            Common.showToast(context, "Audio track issue found. Please change the audio track to none.")
                        }
                        retrying()
                    }
                }

                override fun onTracksChanged(tracks: Tracks) {
                    if (tracks != lastKnowTracks) {
                        fetchTracksInfo()
                        lastKnowTracks = tracks
                    }
                }

                override fun onCues(cueGroup: CueGroup) {
                    val cues = cueGroup.cues
                    // Only the first cue's text is shown; an empty cue list, subtitles turned off
                    // in preferences, or a cue with no text (such as a bitmap cue) hides the
                    // container.
                    if (cues.isEmpty() || !isSubtitleEnabled()) {
                        subtitleContainer?.visibility = View.GONE
                    } else {
                        val enabledCue = cues.first()
                        if (!enabledCue.text.isNullOrEmpty()) {
                            customSubtitleTextView?.text = enabledCue.text
                            subtitleContainer?.visibility = View.VISIBLE
                        } else {
                            subtitleContainer?.visibility = View.GONE
                        }
                    }
                }
            })

            playerView?.setPlayer(player)
        }
    }

    // -----------------------
    // INITIALIZE PLAYER
    // -----------------------
    private fun initializePlayer() {
        // Order: cancel any pending load, recover the URI from backupUrl if release cleared it,
        // then in a main-thread coroutine show the loader, hide the view, release the old player,
        // wait 200 ms, build a new player and prepare the URI with playWhenReady so it starts by
        // itself.
        try {
            urlRedirectHelperJob?.cancel()
        } catch (_: Exception) {}

        if (currentlySelectedStreamURL == null) {
            currentlySelectedStreamURL = backupUrl
        }

        // With neither a selected nor a backup URI, nothing is launched and the tile stays as it
        // is.
        currentlySelectedStreamURL?.let {
            backupUrl = it

            try {
                urlRedirectHelperJob = lifeCycleScope?.launch(Dispatchers.Main) {

                    appVideoLoading?.visibility = View.VISIBLE

                    // Hidden until the player reports it is ready
                    try { playerView?.alpha = 0f } catch (_: Exception) {}

                    release(false)

                    delay(200)

                    createPlayer()

                    withContext(Dispatchers.IO) { }

                    // The player can still be null here if createPlayer could not assemble its
                    // parts, in which case nothing is prepared.
                    player?.apply {
                        setMediaItem(MediaItem.fromUri(it))
                        prepare()
                        playWhenReady = true
                    }
                }
            } catch (e: Exception) {
                SmartersLog.e("exception here", "error -> ${e.message}")
            }
        }
    }

    /**
     * Unlike initializePlayer, the current player is kept and just given the same item again with
     * resetPosition true; keeping content on reset leaves the last frame visible during the 200 ms
     * wait and rebuffering.
     */
    private fun restartLiveStream() {
        playerView?.setKeepContentOnPlayerReset(true)
        if (currentlySelectedStreamURL == null) {
            currentlySelectedStreamURL = backupUrl
        }

        currentlySelectedStreamURL?.let {
            backupUrl = it

            try {
                urlRedirectHelperJob = lifeCycleScope?.launch(Dispatchers.Main) {
                    appVideoLoading?.visibility = View.VISIBLE

                    delay(200)

                    player?.apply {
                        setMediaItem(MediaItem.fromUri(it), true)
                        prepare()
                        playWhenReady = true
                    }
                }
            } catch (e: Exception) {
                SmartersLog.e("exception here", "error in restartLiveStream() -> ${e.message}")
            }
        }
    }

    // -----------------------
    // UI status, track, retry etc
    // -----------------------
    private fun showStatus(statusText: String) {
        try {
            tempView?.visibility = View.VISIBLE
            playerView?.visibility = View.GONE
            appVideoStatus?.visibility = View.VISIBLE
            appVideoStatusText?.text = statusText
        } catch (e: Exception) {
        }
    }

    fun setTitle(title: CharSequence?) {
    }

    /**
     * Only stores the flag for the host to read back through getFullScreenValue; nothing else in
     * this class reads it.
     */
    fun fullScreenValue(value: Boolean) {
        fullscreen = value
    }

    fun getFullScreenValue(): Boolean {
        return fullscreen
    }

    // Property form of getPlayerIsPrepared(), as read by the multiscreen activity.
    val playerIsPrepared: Boolean
        @JvmName("playerIsPreparedValue") get() = playerPrepared
    fun getPlayerIsPrepared(): Boolean {
        return playerPrepared
    }

    /**
     * Chooses icons from the player's own isPlaying, so a paused or absent player shows the play
     * icon.
     */
    private fun updatePausePlay() {
        try {
            if (player != null && player?.isPlaying == true) {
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
     * Falls back to AppConst.defaultSubtitleFontSize when reading the saved size throws.
     */
    private fun updateSubtitleFontSize() {
        var sizePX = AppConst.defaultSubtitleFontSize.toFloat()
        try {
            sizePX = Common.getSubtitlesFontSize(context).toFloat()
        } catch (e: Exception) {
        }
        customSubtitleTextView?.textSize = sizePX
    }

    /**
     * Colors are parsed from the saved color strings, the size uses the same fallback as
     * updateSubtitleFontSize, and the typeface is loaded from assets as fonts/<saved style>.ttf.
     */
    private fun updateSubtitleViewProperties() {
        customSubtitleTextView?.setBackgroundColor(Color.parseColor(Common.getSubtitlesBackgroundColor(mAppContext)))
        customSubtitleTextView?.setTextColor(Color.parseColor(Common.getSubtitlesTextColor(mAppContext)))

        var sizePX = AppConst.defaultSubtitleFontSize.toFloat()
        try {
            sizePX = Common.getSubtitlesFontSize(context).toFloat()
        } catch (e: Exception) {
        }

        customSubtitleTextView?.textSize = sizePX
        customSubtitleTextView?.typeface = Typeface.createFromAsset(
            context?.assets,
            "fonts/" + Common.getSubtitlesFontStyle(mAppContext) + ".ttf"
        )
    }

    fun checkLoaderisVisible(): Boolean {
        return appVideoLoading?.visibility == View.VISIBLE
    }

    /**
     * Builds on the player's current parameters, so existing overrides stay and only the given
     * type is switched off; with no player the forced unwrap throws and the exception is
     * swallowed.
     */
    fun disableTrack(type: Int) {
        try {
            val trackSelectionParameters = player?.trackSelectionParameters?.buildUpon()
                ?.setTrackTypeDisabled(type, true)
                ?.build()
            player?.trackSelectionParameters = trackSelectionParameters!!
        } catch (e: Exception) {
        }
    }

    /**
     * Walks the player's current track groups and builds one list per type, each entry remembering
     * its group index, its index in the group, its position among groups of that type and the
     * TrackGroup that selectTrack later needs for an override.
     */
    fun fetchTracksInfo() {
        val currentTracks = player?.currentTracks ?: return
        tracksMap.clear()

        val videoTracks = ArrayList<ExoTrackModel>()
        val audioTracks = ArrayList<ExoTrackModel>()
        val textTracks = ArrayList<ExoTrackModel>()

        var audioIndex = 0
        var videoIndex = 0
        var textIndex = 0

        // Example: groups video, audio, audio, text give sequential indices 0 for the video, 0 and
        // 1 for the two audio groups and 0 for the text group; groups of other types get -1 and
        // are skipped.
        currentTracks.groups.forEachIndexed { groupIndex, group ->
            val trackType = group.type
            val mediaTrackGroup: TrackGroup? = group.mediaTrackGroup
            mediaTrackGroup?.let { trackGroup ->
                // Position of this group among the groups of the same type, -1 for other types
                val currentSequentialIndex: Int
                when (trackType) {
                    C.TRACK_TYPE_AUDIO -> currentSequentialIndex = audioIndex++
                    C.TRACK_TYPE_VIDEO -> currentSequentialIndex = videoIndex++
                    C.TRACK_TYPE_TEXT -> currentSequentialIndex = textIndex++
                    else -> currentSequentialIndex = -1
                }

                if (currentSequentialIndex != -1) {
                    for (trackIndexInGroup in 0 until trackGroup.length) {
                        val format = trackGroup.getFormat(trackIndexInGroup)
                        val trackName = when (trackType) {
                            C.TRACK_TYPE_VIDEO -> {
                                // Example: 1920x1080 at 5,000,000 bit/s in an adaptive group with
                                // no quality name for 1920 becomes "1920x1080 5000 kbps Auto";
                                // empty parts still join with spaces, so a missing bitrate leaves
                                // a double space.
                                val videoResolution = if (format.width > 0 && format.height > 0) {
                                    if (Common.getVideoQualityName(format.width) == "") {
                                        "${format.width}x${format.height}"
                                    } else {
                                        Common.getVideoQualityName(format.width)
                                    }
                                } else ""
                                val videoBitrate = if (format.bitrate > 0) "${format.bitrate / 1000} kbps" else ""
                                val isAdaptive = if (isAdaptive(group)) "Auto" else ""
                                listOf(videoResolution, videoBitrate, isAdaptive).joinToString(" ")
                            }
                            C.TRACK_TYPE_AUDIO -> {
                                // Language codes become display names in the device's default
                                // locale, for instance "fr" with 2 channels reads as "French 2ch"
                                // on an English device; without a language the localized audio
                                // label is used.
                                val language = format.language?.let {
                                    Locale(it).displayName
                                } ?: context.getString(R.string.TrackType_audio)
                                val channels = if (format.channelCount > 0) "${format.channelCount}ch" else ""
                                listOf(language, channels).joinToString(" ")
                            }
                            C.TRACK_TYPE_TEXT -> {
                                format.language?.let {
                                    Locale(it).displayName
                                } ?: context.getString(R.string.TrackType_subtitle)
                            }
                            else -> format.label ?: "Unknown"
                        }

                        val isSelected = group.isTrackSelected(trackIndexInGroup)
                        val exoTrack = ExoTrackModel(
                            trackName,
                            isSelected,
                            groupIndex,
                            trackIndexInGroup,
                            currentSequentialIndex,
                            trackType,
                            trackGroup
                        )

                        when (trackType) {
                            C.TRACK_TYPE_VIDEO -> videoTracks.add(exoTrack)
                            C.TRACK_TYPE_AUDIO -> audioTracks.add(exoTrack)
                            C.TRACK_TYPE_TEXT -> textTracks.add(exoTrack)
                        }
                    }
                }
            }
        }

        // Synthetic Disable entries use -99 for every index and no TrackGroup; selectTrack treats
        // trackIndex -99 as a request to turn that whole track type off.
        val disableTextTrack = ExoTrackModel(
            context.getString(R.string.disable),
            isSubtitleDisableTrackSelected,
            -99,
            -99,
            -99,
            C.TRACK_TYPE_TEXT,
            null
        )
        val disableAudioTrack = ExoTrackModel(
            context.getString(R.string.disable),
            isAudioDisableTrackSelected,
            -99,
            -99,
            -99,
            C.TRACK_TYPE_AUDIO,
            null
        )
        val disableVideoTrack = ExoTrackModel(
            context.getString(R.string.disable),
            isVideoDisableTrackSelected,
            -99,
            -99,
            -99,
            C.TRACK_TYPE_VIDEO,
            null
        )

        // A Disable entry is appended only to types that have real tracks, so a type with no
        // tracks never shows up in the dialog.
        if (textTracks.isNotEmpty()) {
            if (!textTracks.contains(disableTextTrack)) {
                textTracks.add(disableTextTrack)
            }
        }

        if (audioTracks.isNotEmpty()) {
            if (!audioTracks.contains(disableAudioTrack)) {
                audioTracks.add(disableAudioTrack)
            }
        }

        if (videoTracks.isNotEmpty()) {
            if (!videoTracks.contains(disableVideoTrack)) {
                videoTracks.add(disableVideoTrack)
            }
        }

        // ConcurrentHashMap does not keep insertion order, so the order of types in the dialog
        // follows the map's iteration order rather than these lines.
        if (videoTracks.isNotEmpty()) tracksMap[context.getString(R.string.TrackType_video)] = videoTracks
        if (audioTracks.isNotEmpty()) tracksMap[context.getString(R.string.TrackType_audio)] = audioTracks
        if (textTracks.isNotEmpty()) tracksMap[context.getString(R.string.TrackType_subtitle)] = textTracks

        SmartersLog.d("Tracks", "Updated Tracks Map: $tracksMap")
    }

    /**
     * The position indexes the list built by the last showTrackSelectionDialog call; a position
     * outside it gives an empty list instead of throwing.
     */
    fun getTracksList(position: Int): ArrayList<ExoTrackModel> {
        return tracksListForDialog.getOrNull(position)?.trackList ?: ArrayList()
    }

    fun hideDialogShadow() {
        viewDialogShadow?.visibility = View.GONE
    }

    /**
     * A group counts as adaptive when it holds at least two formats and all share the first
     * format's sample MIME type; for example three H.264 renditions give true, while a single
     * format or a missing MIME type gives false.
     */
    fun isAdaptive(group: Tracks.Group): Boolean {
        val mediaTrackGroup = group.mediaTrackGroup ?: return false

        if (mediaTrackGroup.length <= 1) return false

        val firstFormat = mediaTrackGroup.getFormat(0)
        val firstCodecAndDimension = firstFormat.sampleMimeType ?: return false

        for (index in 1 until mediaTrackGroup.length) {
            val currentFormat = mediaTrackGroup.getFormat(index)
            if (currentFormat.sampleMimeType != firstCodecAndDimension) {
                return false
            }
        }
        return true
    }

    /**
     * True while a player exists and the last reported state is not ENDED, which makes play(false)
     * resume only a live player.
     */
    fun isInPlaybackState(): Boolean {
        return (player != null && mCurrentState != Player.STATE_ENDED)
    }

    fun isPlaying(): Boolean {
        return isPlaying
    }

    /**
     * Falls back to false when no preferences were handed over; gates both cue display and text
     * track selection.
     */
    fun isSubtitleEnabled(): Boolean {
        return loginSharedPrefs?.getBoolean(AppConst.LOGIN_PREF_ACTIVE_SUBTITLES, AppConst.defaultActiveSubtitles) ?: false
    }

    fun mutePlayer() {
        player?.volume = 0f
    }

    /**
     * The cast keeps the call inside the try when the player is not an ExoPlayer or is null;
     * either way nothing happens.
     */
    fun pause() {
        try {
            (player as? ExoPlayer)?.pause()
        } catch (e: Exception) {
        }
    }

    /**
     * A fresh stream resets the retry policy, shows the placeholder, lets the view clear its last
     * frame and runs the full reload; otherwise an existing player simply resumes. In both cases
     * any status message is cleared.
     */
    fun play(isFreshStream: Boolean) {
        if (isFreshStream) {
            shouldResetRetryCountOnPlaying = true
            tempView?.visibility = View.VISIBLE
            playerView?.setKeepContentOnPlayerReset(false)
            initializePlayer()
        } else if (isInPlaybackState()) {
            (player as? ExoPlayer)?.play()
        }

        try {
            playerView?.visibility = View.VISIBLE
            appVideoStatus?.visibility = View.GONE
            appVideoStatusText?.text = ""
        } catch (e: Exception) {
        }
    }

    /**
     * stopRetry is updated even with no player; stopping and releasing also clears the selected
     * URI and drops the track selector and media source factory so createPlayer rebuilds them for
     * the next instance.
     */
    fun release(shouldStopRetry: Boolean) {
        try {
            stopRetry = shouldStopRetry
            player?.let {
                it.stop()
                (player as? ExoPlayer)?.release()
                playerView?.player = null
                currentlySelectedStreamURL = null
                player = null
                trackSelector = null
                defaultMediaSourceFactory = null
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Clears every pending callback on the retry handler, including a reload that retrying has
     * already scheduled.
     */
    fun removeHandlerCallback() {
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Example: the first error with retryCount 0 schedules a callback 3 seconds later that raises
     * the count to 1, shows "(1/5)" and reloads; once an error arrives with the count at 5, the
     * status text is shown and release(true) blocks further retries.
     */
    fun retrying() {
        if (retryCount >= maxRetry) {
            val smallProblemMessage = context.resources.getString(R.string.small_problem)
            showStatus(smallProblemMessage)
            release(true)
            retrying = false
            appVideoLoading?.visibility = GONE
        } else {
            if (!stopRetry) {
                retrying = true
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
            }
        }
    }

    /**
     * Text selections are ignored while subtitles are off in preferences; trackIndex -99 marks the
     * Disable entry and turns the type off, while any other index clears that type's disable flag
     * before applying an override.
     */
    fun selectTrack(trackIndex: Int, mediaTrackGroup: TrackGroup?, type: Int) {
        if (type == C.TRACK_TYPE_TEXT && !isSubtitleEnabled()) return

        if (trackIndex == -99) {
            when (type) {
                C.TRACK_TYPE_AUDIO -> {
                    isAudioDisableTrackSelected = true
                    disableTrack(type)
                    return
                }
                C.TRACK_TYPE_VIDEO -> {
                    isVideoDisableTrackSelected = true
                    disableTrack(type)
                    return
                }
                C.TRACK_TYPE_TEXT -> {
                    isSubtitleDisableTrackSelected = true
                    disableTrack(type)
                    customSubtitleTextView?.text = ""
                    subtitleContainer?.visibility = View.GONE
                    return
                }
            }
        } else {
            when (type) {
                C.TRACK_TYPE_AUDIO -> isAudioDisableTrackSelected = false
                C.TRACK_TYPE_VIDEO -> isVideoDisableTrackSelected = false
                C.TRACK_TYPE_TEXT -> isSubtitleDisableTrackSelected = false
            }
        }

        // setOverrideForType replaces any existing override of the same track type, and the type
        // is enabled again in the same update so a previously disabled type can play the chosen
        // track.
        mediaTrackGroup?.let {
            val selectionOverride = TrackSelectionOverride(it, trackIndex)
            val parameters = player?.trackSelectionParameters
                ?.buildUpon()
                ?.setTrackTypeDisabled(type, false)
                ?.setOverrideForType(selectionOverride)
                ?.build() ?: return@let

            player?.trackSelectionParameters = parameters
        }
    }

    /**
     * Must run before play: it binds the host's views and preferences, creates the main-thread
     * handlers for retries, the aspect ratio label and the header/footer, and stores the scope
     * that initializePlayer launches into.
     */
    fun setActivity(
        activity: Activity,
        lifeCycleScopee: CoroutineScope,
        iv_play: ImageView?,
        iv_pause: ImageView?,
        video_view: SmartersPlayerEXOMultiscreen2?,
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
        hideShowHeaderFooterHandler = Handler(Looper.getMainLooper())
        this.customSubtitleTextView = customSubtitleTextView
        this.subtitleContainer = subtitleContainer
        subtitleContainer?.visibility = View.GONE
        this.loginSharedPrefs = loginPreferencesSharedPref
        ivPlay = iv_play
        ivPause = iv_pause
        this.appVideoBox1 = appVideoBox1
        playerView = video_view
        appVideoLoading = app_video_loading
        llPlayerHeaderFooter = ll_player_header_footer
        appVideoStatus = app_video_status
        appVideoStatusText = app_video_status_text
        this.viewDialogShadow = viewDialogShadow
        this.llAspectRatio = llAspectRatio
        this.appAspectRatioText = appAspectRatioText

        // A window brightness of -1 means no override is set, so the saved brightness from Common
        // is used instead, or AppConst.defaultBrigthness if reading it throws.
        brightness = mActivity?.window?.attributes?.screenBrightness!!
        if (brightness == -1.0f) {
            try {
                brightness = Common.getBrightness(context).toFloat()
            } catch (e: Exception) {
                brightness = AppConst.defaultBrigthness.toFloat()
            }
        }

        playerView?.keepScreenOn = true
    }

    /**
     * Only stores the URI; play(true) is what loads it.
     */
    fun setVideoURL(videoUrl: Uri) {
        currentlySelectedStreamURL = videoUrl
    }

    fun showDialogShadow() {
        viewDialogShadow?.visibility = View.VISIBLE
    }

    /**
     * Does nothing until the first ready state. Each entry list is copied into the dialog model,
     * so a tracks change while the dialog is open does not alter the lists it shows.
     */
    fun showTrackSelectionDialog() {
        if (!getPlayerIsPrepared()) return

        var isToBeVisible = true
        if (tracksMap.isNotEmpty()) {
            val tracksMapCopy = ConcurrentHashMap<String, ArrayList<ExoTrackModel>>()
            tracksMap.forEach { (key, value) ->
                tracksMapCopy[key] = ArrayList(value)
            }
            if (tracksMapCopy.isNotEmpty()) {
                tracksListForDialog.clear()
                tracksMapCopy.forEach { (typeName, tracks) ->
                    tracksListForDialog.add(ExoTrackTypeModel(typeName, tracks))
                }
            }
        } else {
            tracksListForDialog.clear()
        }

        if (context != null) {
            dialogCustomTrackSelection = CustomDialogTrackSelection(
                context!!,
                tracksListForDialog,
                object : ExoPlayerTrackSelectedListener {
                    // The chosen entry's indices and TrackGroup go straight to selectTrack, and
                    // the dialog is dismissed whether or not a track came back.
                    override fun onTrackSelected(track: ExoTrackModel?) {
                        track?.let {
                            SmartersLog.i(TAG, "Selected Track: ${track.trackName} ")
                            selectTrack(
                                it.trackIndex,
                                it.mediaTrackGroup,
                                it.type!!
                            )
                        }
                        dialogCustomTrackSelection?.dismiss()
                    }
                },
                { invoked ->
                    if (invoked) {
                        val dialog = CustomDialogFontSize(context,
                            { eventInvoked ->
                                if (eventInvoked == "submit") {
                                    updateSubtitleFontSize()
                                    showTrackSelectionDialog()
                                } else if (eventInvoked == "cancel") {
                                    showTrackSelectionDialog()
                                }
                            })
                        dialog.setOnDismissListener {
                            showTrackSelectionDialog()
                        }
                        dialog.show()
                        isToBeVisible = false
                        dialogCustomTrackSelection?.dismiss()
                    }
                }
            )
            dialogCustomTrackSelection?.show()
            showDialogShadow()

            // A normal dismissal hides the shadow and drops the dialog reference; switching to the
            // font dialog skips this.
            dialogCustomTrackSelection?.setOnDismissListener {
                if (isToBeVisible) {
                    hideDialogShadow()
                    dialogCustomTrackSelection = null
                }
            }
        }
    }

    /**
     * Steps through the five modes and wraps, for example index 4 becomes (4 + 1) % 5 = 0, which
     * is FIT; the label is shown for 3 seconds, and removing earlier callbacks restarts that timer
     * on each press.
     */
    fun toggleAspectRatio(): Int {
        mCurrentAspectRatioIndex = (mCurrentAspectRatioIndex + 1) % s_allAspectRatio.size
        mCurrentAspectRatio = s_allAspectRatio[mCurrentAspectRatioIndex]
        resizeMode = mCurrentAspectRatio

        when (mCurrentAspectRatioIndex) {
            0 -> appAspectRatioText?.text = resources.getString(R.string.fit_parent)
            1 -> appAspectRatioText?.text = resources.getString(R.string.fill_parent)
            2 -> appAspectRatioText?.text = context.getString(R.string.zoom)
            3 -> appAspectRatioText?.text = context.getString(R.string.fixed_width)
            4 -> appAspectRatioText?.text = context.getString(R.string.fixed_height)
        }

        llAspectRatio?.visibility = View.VISIBLE
        handlerAspectRatio?.removeCallbacksAndMessages(null)
        handlerAspectRatio?.postDelayed({
            llAspectRatio?.visibility = View.GONE
        }, 3000)

        return mCurrentAspectRatio
    }

    /**
     * Restores full volume after mutePlayer; the next ready state mutes again if the tile's box is
     * still not focusable.
     */
    fun unMutePlayer() {
        player?.volume = 1f
    }
}
