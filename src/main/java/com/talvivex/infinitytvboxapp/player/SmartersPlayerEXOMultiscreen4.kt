/*
 * Wraps a Media3 ExoPlayer in a PlayerView that serves as one tile of a multiscreen layout, and
 * handles the player's build, playback, retries, track choice, subtitles and resize mode. The host
 * first calls setActivity to hand in its coroutine scope, preferences and overlay views.
 * play(true) then goes through initializePlayer, which releases any old player, builds a new one
 * in createPlayer and prepares the current URL. The listener attached in createPlayer updates the
 * overlays from playback state, follows redirects or falls back to retrying on errors, reloads
 * ended streams and rebuilds the track map when tracks change. showTrackSelectionDialog copies
 * that map into the dialog list, and the dialog's choice comes back through selectTrack as track
 * selection parameters.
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
import androidx.media3.common.Player
import androidx.media3.common.PlaybackException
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
import com.talvivex.infinitytvboxapp.interfaces.IRenderView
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
 * The view is its own video surface with its built-in controller turned off, so play, pause,
 * aspect and track controls reach it from the host through the public methods below.
 */
@SuppressLint("UnsafeOptInUsageError")
class SmartersPlayerEXOMultiscreen4 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlayerView(context, attrs, defStyleAttr) {

    /**
     * Starts in fill mode with no controller; any exception here is swallowed so construction
     * continues.
     */
    init {
        try {
            setUseController(false)
            setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL)
        } catch (_: Exception) {
        }
    }

    private val TAG = "SmartersPlayerEXOMulti4"
    /**
     * Cleared only on decoding failures and set again by play(true). While it is false, reaching
     * STATE_READY keeps retryCount, so a decoder that keeps failing still counts toward maxRetry.
     */
    private var shouldResetRetryCountOnPlaying: Boolean = true
    private var loginSharedPrefs: SharedPreferences? = null
    /**
     * Checked in STATE_READY against MultiScreenEXOActivity to decide whether focus moves to the
     * pause button in full screen.
     */
    private var mAppContext: Context = context
    private var appVideoLoading: ProgressBar? = null
    private var appVideoStatus: LinearLayout? = null
    private var appVideoStatusText: TextView? = null
    private var tempView: LinearLayout? = null
    private var appVideoBox1: ConstraintLayout? = null
    private var llPlayerHeaderFooter: LinearLayout? = null
    private var viewDialogShadow: View? = null
    private var llAspectRatio: LinearLayout? = null
    private var ivPause: ImageView? = null
    private var ivPlay: ImageView? = null
    private var appAspectRatioText: TextView? = null
    private var mActivity: Activity? = null
    private var lifeCycleScope: CoroutineScope? = null
    private var currentlySelectedStreamURL: Uri? = null
    /**
     * Holds the last non-null stream URL. release clears currentlySelectedStreamURL, so
     * initializePlayer and restartLiveStream fall back to this value to reload the same stream
     * after a release.
     */
    private var backupUrl: Uri? = null
    /**
     * Last playback state from the listener; isInPlaybackState compares it with STATE_ENDED.
     */
    private var mCurrentState: Int = 0
    private var mCurrentAspectRatioIndex: Int = 0
    @JvmField
    var isPlaying = false
    /**
     * The property's own setter already has the JVM name setRetryCount, so this explicit setter is
     * exported to Java as retryCountAssign to avoid the clash.
     */
    @JvmName("retryCountAssign") fun setRetryCount(value: Int) { retryCount = value }
    /**
     * Reload attempts since the last reset. retrying increments it when each delayed reload runs,
     * while STATE_READY (unless a decoding failure is pending) and a followed redirect set it back
     * to 0.
     */
    var retryCount = 0
    /**
     * With 5, the error after the fifth reload finds retryCount at 5, so retrying shows the status
     * message and stops instead of scheduling a sixth reload.
     */
    private val maxRetry = 5 // Maximum retry attempts

    // retrying is true only when player is busy in retrying...
    @JvmName("retryingAssign") fun setRetrying(value: Boolean) { retrying = value }
    var retrying = false

    /**
     * Holds the coroutine that reloads the stream. initializePlayer cancels it first, so a newer
     * request replaces a pending older one.
     */
    private var urlRedirectHelperJob: Job? = null
    /**
     * Created on the main looper in setActivity. retrying posts its delayed reload here, so before
     * setActivity runs no reload is scheduled.
     */
    private var handler: Handler? = null
    var hideShowHeaderFooterHandler: Handler? = null
    /**
     * Hides the aspect ratio label 3 seconds after the last toggle.
     */
    private var handlerAspectRatio: Handler? = null
    private var mCurrentAspectRatio = s_allAspectRatio[0]
    private var fullscreen = false
    /**
     * The view passed as video_view to setActivity. createPlayer attaches the player to it, and
     * state changes set its visibility and alpha.
     */
    private var playerView: SmartersPlayerEXOMultiscreen4? = null
    // retrying completely stop when it is true. This is the final status...
    var stopRetry = false
    /**
     * -1 matches the window value that means no override; setActivity replaces it with the stored
     * or default brightness in that case.
     */
    private var brightness: Float = -1F
    /**
     * Built lazily in createPlayer. release clears the selector and the media source factory, so
     * the next build reads the current subtitle preference, while the data source factory is kept
     * and reused.
     */
    private var trackSelector: DefaultTrackSelector? = null
    private var dataSourceFactory: DefaultDataSource.Factory? = null
    private var defaultMediaSourceFactory: DefaultMediaSourceFactory? = null

    //track selector fields
    private var dialogCustomTrackSelection: CustomDialogTrackSelection? = null
    /**
     * Keyed by the localized type name for video, audio and subtitle. fetchTracksInfo rebuilds it,
     * and each list ends with a Disable entry.
     */
    private val tracksMap = ConcurrentHashMap<String, ArrayList<ExoTrackModel>>()
    /**
     * Filled only by showTrackSelectionDialog from a copy of tracksMap; getTracksList reads it by
     * tab index.
     */
    private val tracksListForDialog = ArrayList<ExoTrackTypeModel>() // For Dialog Tracks
    /**
     * These flags remember that the user picked the Disable entry, so a rebuilt list still shows
     * Disable as selected. Picking a real track of that type clears the flag.
     */
    private var isVideoDisableTrackSelected: Boolean = false
    private var isAudioDisableTrackSelected: Boolean = false
    private var isSubtitleDisableTrackSelected: Boolean = false
    /**
     * Last Tracks seen by onTracksChanged, so an equal update does not rebuild the map.
     */
    private var lastKnowTracks: Tracks? = null
    /**
     * Set on the first STATE_READY. showTrackSelectionDialog does nothing until it is true.
     */
    private var playerPrepared = false

    //subtitles:
    private var customSubtitleTextView: TextView? = null
    private var subtitleContainer: CardView? = null

    var currentWindowIndex : Int= 0

    /**
     * useExtensionRenderers returns true, so the mode is PREFER when preferExtensionRenderer is
     * true and ON otherwise. createPlayer passes false, so extension renderers are available but
     * rank after the built-in ones.
     */
    private fun buildRenderersFactory(context: Context, preferExtensionRenderer: Boolean): RenderersFactory {
        val extensionRendererMode =
            if (useExtensionRenderers()) {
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

    /**
     * Builds the missing pieces in dependency order: selector, data source factory, media source
     * factory, then the player. Each step sits behind a null check, so a call while a player
     * exists changes nothing. The listener is attached only when a new player is built, which
     * keeps one listener per player instance.
     */
    private fun createPlayer() {
        // Read once per build. It decides whether text tracks start disabled in the new selector.
        val isSubtitleActive = loginSharedPrefs?.getBoolean(
            AppConst.LOGIN_PREF_ACTIVE_SUBTITLES,
            false
        ) ?: false

        if (trackSelector == null) {
            trackSelector = DefaultTrackSelector(context).apply {
                // The selector is built once per player. When subtitles are inactive, text
                // tracks are not selected automatically. A change to the preference applies only
                // after the player is rebuilt.
                setParameters(
                    buildUponParameters()
                        .setPreferredAudioLanguage("en") // Default audio language
                        // Text tracks are disabled unless subtitles are active
                        .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, !isSubtitleActive)
                )
            }
        }

        // The HTTP factory sends the app name as user agent, with a fallback if the string is
        // missing. release does not clear it, so every rebuilt player reuses it.
        if (dataSourceFactory == null) {
            val httpDataSourceFactory = DefaultHttpDataSource.Factory()
                .setUserAgent(context?.getString(R.string.app_name) ?: "Example Player")
                .setDefaultRequestProperties(
                    mapOf("Authorization" to "Bearer YOUR_API_TOKEN")
                )
            dataSourceFactory = DefaultDataSource.Factory(context, httpDataSourceFactory)
        }

        // Initialize the DefaultMediaSourceFactory with the single dataSourceFactory
        dataSourceFactory?.let {
            if (defaultMediaSourceFactory == null) {
                defaultMediaSourceFactory = DefaultMediaSourceFactory(it)
            }
        }
        // Initialize the Player
        if (player == null) {
            // The steps above have filled both fields by this point, so a player is built whenever
            // none exists.
            if (trackSelector != null && defaultMediaSourceFactory != null) {
                player = ExoPlayer
                    .Builder(context, buildRenderersFactory(context, false))
                    .setTrackSelector(trackSelector!!)
                    .setMediaSourceFactory(defaultMediaSourceFactory!!)
                    .build()


                // Attaches the new player to the view given as video_view; the same assignment is
                // repeated after the listener is added.
                playerView?.setPlayer(player)



            }
            // The built-in subtitle view stays hidden. onCues writes text into
            // customSubtitleTextView instead, which is styled here from preferences.
            subtitleView?.visibility = View.GONE
            updateSubtitleViewProperties()
            // Applies the stored ASPECT_RATIO_EXO value, or the current index when the key is
            // absent or preferences were never passed in.
            setResizeMode(loginSharedPrefs?.getInt(AppConst.ASPECT_RATIO_EXO , mCurrentAspectRatioIndex) ?: mCurrentAspectRatioIndex)

            player?.addListener(object : Player.Listener {
                // Copies the player's playing flag into the public field that isPlaying() returns.
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    this@SmartersPlayerEXOMultiscreen4.isPlaying = isPlaying
                    val status: String = if (this@SmartersPlayerEXOMultiscreen4.isPlaying)
                        "playing"
                    else
                        "pause"

                }

                // Stores the state for isInPlaybackState, then updates the overlays to match.
                override fun onPlaybackStateChanged(state: Int) {
                    mCurrentState = state

                    when (state) {
                        Player.STATE_IDLE -> {

                        }
                        Player.STATE_BUFFERING -> {
                            // Shows the spinner only if it is not already visible.
                            if(!checkLoaderisVisible()){
                                appVideoLoading?.visibility = View.VISIBLE
                            }

                        }
                        // Reveals the hidden video, resets the retry count unless a decoding
                        // failure is being retried, shows pause instead of play and hides the
                        // status panel and spinner.
                        Player.STATE_READY -> {

                            tempView?.visibility = View.GONE
                            try {
                                // initializePlayer set alpha to 0 before preparing, so the picture
                                // fades in over 300 ms once frames are ready.
                                playerView?.animate()?.alpha(1f)?.setDuration(300)?.start()
                            }catch (_:Exception){}


                            playerPrepared = true
                            // updatePausePlay reads the player's live state, which may still be
                            // paused here; the lines below then set pause visible and play hidden.
                            updatePausePlay()
                            if (shouldResetRetryCountOnPlaying) {
                                retryCount = 0
                            }
                            appVideoStatus?.visibility = View.GONE
                            playerView?.visibility = View.VISIBLE
                            ivPlay?.visibility = View.GONE
                            ivPause?.visibility = View.VISIBLE
                            appVideoLoading?.visibility = View.GONE

                            // A box that is not focusable is muted each time playback becomes
                            // ready; unMutePlayer sets the volume back to 1.0.
                            if (appVideoBox1 != null && !appVideoBox1!!.isFocusable) {
                                mutePlayer()
                            }
                            // In the host's full-screen mode, focus moves to the pause button so
                            // key presses land on it.
                            if (this@SmartersPlayerEXOMultiscreen4.mAppContext is MultiScreenEXOActivity &&
                                (this@SmartersPlayerEXOMultiscreen4.mAppContext as MultiScreenEXOActivity).isFullScreenShowing
                            ) {
                                ivPause?.requestFocus()
                            }
                        }
                        // An ended stream is reloaded from the same URL rather than left stopped.
                        Player.STATE_ENDED -> {
                            restartLiveStream()
                        }
                    }
                }

                // Errors are sorted three ways. An HTTP response error with a Location header is
                // followed as a redirect. Falling behind the live window rebuilds the player at
                // once. Every other error goes through retrying after a delay.
                override fun onPlayerError(error: PlaybackException) {
                    if (error.cause != null && error.cause is HttpDataSource.InvalidResponseCodeException) {
                        val exception = error.cause as HttpDataSource.InvalidResponseCodeException?
                        if (exception != null) {
                            val headers = exception.headerFields
                            if (headers != null && headers.isNotEmpty()) {
                                var redirectUrl = ""
                                // The header is looked up under both capitalizations and its first
                                // value is used. For example, a 302 whose Location names another
                                // stream URL makes that URL the new stream.
                                if (headers.containsKey("Location")) {
                                    redirectUrl = headers["Location"]?.firstOrNull() ?: ""
                                } else if (headers.containsKey("location")) {
                                    redirectUrl = headers["location"]?.firstOrNull() ?: ""
                                }
                                SmartersLog.e("ExoPlayer", "Redirect location: $redirectUrl")

                                // Order matters here: release clears currentlySelectedStreamURL,
                                // so the new URL must be set after it, and play(true) then starts
                                // the new stream with a fresh retry count.
                                if (redirectUrl.isNotEmpty()) {
                                    // Release current player instance
                                    release(false)

                                    // Reset retry count for a new stream
                                    retryCount = 0

                                    retrying = false

                                    // Update currentlySelectedStreamURL with the new redirect URL
                                    setVideoURL(Uri.parse(redirectUrl))

                                    // Start the redirected URL as a fresh stream
                                    play(true)
                                } else {

                                    // No redirect URL found; proceed with retrying logic
                                    retrying()
                                }
                            } else {

                                // No headers available; proceed with retrying logic
                                retrying()
                            }
                        } else {

                            // Exception is null; proceed with retrying logic
                            retrying()
                        }
                    } else {

                        // No cause or not an HttpDataSource.InvalidResponseCodeException; proceed with retrying logic
                        // fell behind the live window: reinitialize the player
                        if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                            // Recovers without counting a retry or waiting; initializePlayer
                            // releases the player, rebuilds it and prepares the same URL.
                            initializePlayer()
                            // decoding failed: retry without resetting the retry count once playing
                        } else if (error.errorCode == PlaybackException.ERROR_CODE_DECODING_FAILED) {
                            // Stops STATE_READY from resetting the counter, so a decoder that
                            // fails each time it plays still reaches maxRetry.
                            shouldResetRetryCountOnPlaying = false
                            retrying()
                            // any other error that is not an FFmpeg decoder failure
                        } else if (!error.cause.toString()
                                .contains("FfmpegDecoderException")
                        ) {
                            retrying()
                        } else {
                            // A cause that names FfmpegDecoderException also shows a toast asking
                            // for audio track none; the retry follows as for other errors.
                            Common.showToast(
                                context,
                                "Audio track issue found. Please change the audio track to none."
                            )
                            retrying()
                        }
                    }
                }

                override fun onTracksChanged(tracks: Tracks) {
                    // Skips the rebuild when the new Tracks equal the last ones handled.
                    if(tracks != lastKnowTracks){
                        fetchTracksInfo()
                        lastKnowTracks = tracks
                    }
                }

                // Shows only the first cue of each group in the custom container. An empty group,
                // a cue without text or subtitles turned off in settings hide the container.
                override fun onCues(cueGroup: CueGroup) {
                    val cues = cueGroup.cues
                    // Check if the cues list is not empty and subtitles are enabled.
                    if (cues.isNotEmpty() && isSubtitleEnabled()) {
                        // Only the first cue of the group is shown.
                        val firstCue = cueGroup.cues.first()
                        // Check if the cue contains valid text. This handles blank or empty subtitle signals.
                        if (!firstCue.text.isNullOrEmpty()) {
                            // Set the text of our custom view to the subtitle text.
                            customSubtitleTextView?.text = firstCue.text
                            // Make our custom view visible.
                            subtitleContainer?.visibility = View.VISIBLE

                        } else {
                            // The cue contained no text, so hide the view.
                            subtitleContainer?.visibility = View.GONE
                        }
                    } else {
                        // There are no cues in the group or subtitles are disabled, so hide our custom view.
                        subtitleContainer?.visibility = View.GONE
                    }
                }
            })

            playerView?.player = player




        }
    }

    /**
     * Restarts playback from scratch. It cancels a pending reload and restores the URL from
     * backupUrl if release cleared it. A main-thread coroutine then shows the spinner, hides the
     * picture, releases the old player, waits 200 ms, builds a new player and prepares the stream.
     * Without the scope from setActivity nothing is launched, and with both URL fields null
     * nothing happens.
     */
    private fun initializePlayer() {
        try {
            urlRedirectHelperJob?.cancel()
        } catch (_: Exception) {
        }
        if (currentlySelectedStreamURL == null) {
            currentlySelectedStreamURL = backupUrl
        }

        val streamUrl = currentlySelectedStreamURL
        // The coroutine uses the captured streamUrl because the release call inside it clears
        // currentlySelectedStreamURL again.
        if (streamUrl != null) { this@SmartersPlayerEXOMultiscreen4.backupUrl = streamUrl
            try {

                urlRedirectHelperJob = lifeCycleScope?.launch(Dispatchers.Main) {
                    appVideoLoading?.visibility = View.VISIBLE
                    try {
                        playerView?.alpha = 0f
                    }catch (_:Exception){}


                    // false keeps stopRetry cleared, so later errors can still retry.
                    this@SmartersPlayerEXOMultiscreen4.release(false)
                    // Add a small delay
                    delay(200)

                    createPlayer()
                    // Empty hop to a background dispatcher; execution resumes on the main thread afterwards
                    withContext(Dispatchers.IO) {
                    }

                    // It is necessary to first set the MediaItem and then prepare the player
                    player?.setMediaItem(MediaItem.fromUri(streamUrl))
                    // playWhenReady makes playback start as soon as the player reaches
                    // STATE_READY.
                    player?.prepare()
                    player?.setPlayWhenReady(true)
                }
            } catch (e: Exception) {
                SmartersLog.e("exception here", "error -> ${e.message}")
            }
        }

    }


    // Reloads the current stream when playback has ended
    private fun restartLiveStream() {
        // Reuses the existing player instead of rebuilding it. Keeping content on reset leaves the
        // last frame on screen during the 200 ms pause and the reload.
        playerView?.setKeepContentOnPlayerReset(true)
        if (currentlySelectedStreamURL == null) {
            currentlySelectedStreamURL = backupUrl
        }

        val streamUrl = currentlySelectedStreamURL
        if (streamUrl != null) {
            this@SmartersPlayerEXOMultiscreen4.backupUrl = streamUrl
            try {

                // The job is stored so that a later initializePlayer can cancel it. setMediaItem
                // is called with resetPosition true, so the item starts from its default position.
                urlRedirectHelperJob = lifeCycleScope?.launch(Dispatchers.Main) {

                    // Add a small delay
                    appVideoLoading?.visibility = View.VISIBLE
                    delay(200)

                    // It is necessary to first set the MediaItem and then prepare the player

                    this@SmartersPlayerEXOMultiscreen4.player?.setMediaItem(
                        MediaItem.fromUri(streamUrl), true
                    )

                    this@SmartersPlayerEXOMultiscreen4.player?.prepare()
                    this@SmartersPlayerEXOMultiscreen4.player?.setPlayWhenReady(true)
                }
            } catch (e: Exception) {
                SmartersLog.e("exception here", "error in restartLiveStream() -> ${e.message}")
            }
        }
    }

    /**
     * Replaces the video with the message panel: the placeholder and status panel become visible
     * and the player view is hidden. play hides the panel again.
     */
    private fun showStatus(text: String) {
        try {
            tempView?.visibility = View.VISIBLE
            playerView?.visibility = View.GONE
            appVideoStatus?.visibility = View.VISIBLE
            appVideoStatusText?.text = text
        } catch (_: Exception) {
        }
    }

    /**
     * Shows either the play or the pause icon from the player's live isPlaying value; with no
     * player, play is shown.
     */
    private fun updatePausePlay() {
        try {
            if (player?.isPlaying == true) {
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
     * Runs after the font size dialog submits. The default size is used if the stored value cannot
     * be read.
     */
    private fun updateSubtitleFontSize() {
        var textSize: Float = AppConst.defaultSubtitleFontSize.toFloat()
        try{
            val fontSizeSP = Common.getSubtitlesFontSize(context);
            textSize = fontSizeSP.toFloat()
        }catch (_:Exception){}
        
        customSubtitleTextView?.textSize = textSize
    }

    /**
     * Styles the custom subtitle text from preferences: background and text color strings, size
     * with a default fallback, and a typeface loaded from assets as fonts/<style>.ttf. Each style
     * name therefore needs a matching asset file.
     */
    @SuppressLint("ResourceType")
    private fun updateSubtitleViewProperties() {
        customSubtitleTextView?.setBackgroundColor(Color.parseColor(Common.getSubtitlesBackgroundColor(mAppContext)))
        customSubtitleTextView?.setTextColor(Color.parseColor(Common.getSubtitlesTextColor(mAppContext)))
        var textSize: Float = AppConst.defaultSubtitleFontSize.toFloat()
        try{
            val fontSizeSP = Common.getSubtitlesFontSize(context);
            textSize = fontSizeSP.toFloat()
        }catch (_:Exception){}
        customSubtitleTextView?.textSize = textSize

        customSubtitleTextView?.setTypeface(
            Typeface.createFromAsset(context?.assets, "fonts/" + Common.getSubtitlesFontStyle(mAppContext) + ".ttf")
        )

    }

    /**
     * Lets the buffering branch avoid setting the spinner visible twice.
     */
    fun checkLoaderisVisible(): Boolean {
        return appVideoLoading?.visibility == View.VISIBLE
    }

    /**
     * Turns off a whole track type in the player's current parameters; selectTrack turns it back
     * on with setTrackTypeDisabled false. Without a player the parameters are null and the method
     * returns.
     */
    fun disableTrack(type: Int) {
        try {
            val parameters = player?.trackSelectionParameters?.buildUpon()?.setTrackTypeDisabled(type, true)?.build()
            player?.trackSelectionParameters = parameters ?: return
        } catch (_: Exception) {
        }
    }

    /**
     * Rebuilds tracksMap from the player's current tracks, with one list each for video, audio and
     * text. Each entry holds a readable name, whether the player selected it, and the indexes
     * selectTrack needs. Other track types are skipped, and a type with no tracks gets no key.
     */
    fun fetchTracksInfo() {
        val currentTracks = player?.currentTracks ?: return
        tracksMap.clear()

        val videoTracks = ArrayList<ExoTrackModel>()
        val audioTracks = ArrayList<ExoTrackModel>()
        val subtitleTracks = ArrayList<ExoTrackModel>()

        var videoGroupCount = 0
        var audioGroupCount = 0
        var subtitleGroupCount = 0
        // Counts every group, including skipped types, so groupIndex is the position among all
        // groups.
        var groupCount = 0

        for (group in currentTracks.groups) {
            groupCount++
            val type = group.type
            val mediaTrackGroup = group.mediaTrackGroup ?: continue

            // Tab number is the zero-based index of the group within its track type
            val tabNumber = when (type) {
                C.TRACK_TYPE_VIDEO -> videoGroupCount++
                C.TRACK_TYPE_AUDIO -> audioGroupCount++
                C.TRACK_TYPE_TEXT -> subtitleGroupCount++
                else -> -1
            }
            if (tabNumber == -1) continue

            for (trackIndex in 0 until mediaTrackGroup.length) {
                val format = mediaTrackGroup.getFormat(trackIndex)
                var displayName = format.label

                // Video names join quality, bitrate and an Auto tag with spaces, and empty parts
                // still add a space. For example, 1920x1080 at 4500000 bps in an adaptive group,
                // with an empty quality name from Common, reads 1920x1080 4500 kbps Auto.
                displayName  = when(type){
                    C.TRACK_TYPE_VIDEO -> {
                        val qualityLabel = if (format.width > 0 && format.height > 0) {

                            val videoQuality = Common.getVideoQualityName(format.width)
                            if(videoQuality == "") {
                                "${format.width}x${format.height}"
                            }else{
                                Common.getVideoQualityName(format.width)
                            }

                        } else ""
                        val bitrateLabel =
                            if (format.bitrate > 0) "${format.bitrate / 1000} kbps" else ""
                        val adaptiveTag = if (isAdaptive(group)) "Auto" else ""
                        listOf(qualityLabel, bitrateLabel, adaptiveTag).joinToString(" ")
                    }

                    C.TRACK_TYPE_AUDIO -> {
                        // Language codes become display names in the device locale; en with 2
                        // channels reads English 2ch on an English device. With no language, the
                        // generic audio label is used.
                        val language = format.language?.let { Locale(it).displayName }
                            ?: context.getString(R.string.TrackType_audio)
                        val channelCount = if (format.channelCount > 0) {
                            "${format.channelCount}ch"
                        } else ""
                        listOf(language, channelCount).joinToString(" ")
                    }

                    C.TRACK_TYPE_TEXT -> {
                        format.language?.let { Locale(it).displayName }
                            ?: context.getString(R.string.TrackType_subtitle)
                    }

                    else -> displayName ?: "Unknown"
                } ?: "Unknown"



                // Only the tracks that the player actually selected are marked as selected.
                val isSelected = group.isTrackSelected(trackIndex)
                // rendererIndex receives the per-type tab number, and mediaTrackGroup plus
                // trackIndex are what selectTrack builds its override from.
                val trackModel = ExoTrackModel(
                    trackName = displayName,
                    isSelected = isSelected,
                    groupIndex = groupCount -1,
                    trackIndex = trackIndex,
                    rendererIndex = tabNumber,
                    type = type,
                    mediaTrackGroup = mediaTrackGroup
                )

                when (type) {
                    C.TRACK_TYPE_VIDEO -> videoTracks.add(trackModel)
                    C.TRACK_TYPE_AUDIO -> audioTracks.add(trackModel)
                    C.TRACK_TYPE_TEXT -> subtitleTracks.add(trackModel)
                }

            }

        }

        // The Disable entries use -99 for every index and have no group; selectTrack treats
        // trackIndex -99 as disabling that type. Their isSelected comes from the remembered
        // disable flags.
        val disabledSubtitle = ExoTrackModel(
            trackName = context.getString(R.string.disable),
            isSelected = isSubtitleDisableTrackSelected,
            groupIndex = -99,
            trackIndex = -99,
            rendererIndex = -99,
            type = C.TRACK_TYPE_TEXT,
            mediaTrackGroup = null
        )

        val disabledAudio = ExoTrackModel(
            trackName = context.getString(R.string.disable),
            isSelected = isAudioDisableTrackSelected,
            groupIndex = -99,
            trackIndex = -99,
            rendererIndex = -99,
            type = C.TRACK_TYPE_AUDIO,
            mediaTrackGroup = null
        )

        val disabledVideo = ExoTrackModel(
            trackName = context.getString(R.string.disable),
            isSelected = isVideoDisableTrackSelected,
            groupIndex = -99,
            trackIndex = -99,
            rendererIndex = -99,
            type = C.TRACK_TYPE_VIDEO,
            mediaTrackGroup = null
        )

        // Added only when the type has real tracks, so it is always the last entry of its list.
        if (subtitleTracks.isNotEmpty() && !subtitleTracks.contains(disabledSubtitle)) {
            subtitleTracks.add(disabledSubtitle)
        }

        if (audioTracks.isNotEmpty() && !audioTracks.contains(disabledAudio)) {
            audioTracks.add(disabledAudio)
        }

        if (videoTracks.isNotEmpty() && !videoTracks.contains(disabledVideo)) {
            videoTracks.add(disabledVideo)
        }



        // Types with no tracks get no key, so the dialog shows no tab for them.
        if (videoTracks.isNotEmpty()) {
            tracksMap[context.getString(R.string.TrackType_video)] = videoTracks
        }
        if (audioTracks.isNotEmpty()) {
            tracksMap[context.getString(R.string.TrackType_audio)] = audioTracks
        }
        if (subtitleTracks.isNotEmpty()) {
            tracksMap[context.getString(R.string.TrackType_subtitle)] = subtitleTracks
        }


        SmartersLog.d("Tracks", "Updated Tracks Map: $tracksMap")
    }


    /**
     * Only stores the flag for the host; nothing in this class reads it.
     */
    fun fullScreenValue(fullscreenn: Boolean) {
        fullscreen = fullscreenn
    }

    fun getFullScreenValue(): Boolean {
        return fullscreen
    }

    // Property form of getPlayerIsPrepared(), as read by the multiscreen activity.
    val playerIsPrepared: Boolean
        /**
         * The JVM getter is renamed so that it does not collide with the explicit
         * getPlayerIsPrepared method.
         */
        @JvmName("playerIsPreparedValue") get() = playerPrepared
    fun getPlayerIsPrepared() : Boolean{
        return playerPrepared
    }


    /**
     * The index follows tracksListForDialog as last built by showTrackSelectionDialog; an index
     * out of range returns an empty list.
     */
    fun getTracksList(trackTypeIndex: Int): ArrayList<ExoTrackModel> {
        return tracksListForDialog.getOrNull(trackTypeIndex)?.trackList ?: arrayListOf()
    }


    fun hideDialogShadow() {
        viewDialogShadow?.visibility = View.GONE
    }

    /**
     * True when the group has at least two formats and all share a non-null sample MIME type. For
     * example, three H.264 renditions give true, while one format, a missing type on the first
     * format or mixed types give false.
     */
    fun isAdaptive(group: Tracks.Group): Boolean {
        val mediaTrackGroup = group.mediaTrackGroup ?: return false
        if (mediaTrackGroup.length <= 1) return false // Adaptive requires at least 2 formats

        // Get the mime type of the first format
        val baseMimeType = mediaTrackGroup.getFormat(0).sampleMimeType ?: return false

        // Check if all formats in the group have the same mime type
        for (i in 1 until mediaTrackGroup.length) {
            val format = mediaTrackGroup.getFormat(i)
            if (format.sampleMimeType != baseMimeType) {
                return false // Mime types differ, so it's not adaptive
            }
        }

        return true // All formats have the same mime type
    }

    /**
     * True once a player exists and has not ended; play(false) resumes only in that case.
     */
    fun isInPlaybackState(): Boolean {
        return player != null && mCurrentState != Player.STATE_ENDED
    }

    /**
     * Returns the field set by onIsPlayingChanged rather than asking the player.
     */
    fun isPlaying(): Boolean {
        return isPlaying
    }

    /**
     * Read fresh from preferences each call. The AppConst default applies when the key is absent,
     * and false applies when no preferences were passed in.
     */
    fun isSubtitleEnabled(): Boolean {
        return loginSharedPrefs?.getBoolean(
            AppConst.LOGIN_PREF_ACTIVE_SUBTITLES,
            AppConst.defaultActiveSubtitles
        ) ?: false
    }

    fun mutePlayer() {
        player?.volume = 0.0f
    }

    /**
     * Pauses only when the attached player is an ExoPlayer; any exception is swallowed.
     */
    fun pause() {
        try {
            val exoPlayer: ExoPlayer? = player as? ExoPlayer
            exoPlayer?.pause()
        } catch (_: Exception) {
        }
    }

    /**
     * A fresh request restarts everything through initializePlayer and turns the retry reset back
     * on. Otherwise a player that exists and has not ended resumes. Either way the status panel is
     * hidden and the view is shown.
     */
    fun play(isFreshStreamRequest: Boolean) {

        if (isFreshStreamRequest) {
            shouldResetRetryCountOnPlaying = true
            tempView?.visibility = View.VISIBLE
            // Stops a fresh stream from keeping the previous stream's last frame on screen.
            playerView?.setKeepContentOnPlayerReset(false)
            initializePlayer()
        } else {
            if (isInPlaybackState()) {
                val mediaPlayer = this.player as? ExoPlayer
                mediaPlayer?.play()
            }
        }
        try {
            playerView?.visibility = View.VISIBLE
            appVideoStatus?.visibility = View.GONE
            appVideoStatusText?.text = ""
        } catch (_: Exception) {
        }
    }

    /**
     * Stops and frees the player, detaches it from the view and clears the URL, selector and media
     * source factory so that createPlayer builds them anew. stopRetry is written even when no
     * player exists, so release(true) stops a retry still waiting on the handler unless a later
     * release(false) clears the flag.
     */
    fun release(shouldStopRetry: Boolean) {
        try {
            stopRetry = shouldStopRetry
            if (player != null) {
                player?.stop()
                (player as? ExoPlayer)?.release()
                playerView?.player = null
                currentlySelectedStreamURL = null
                player = null
                trackSelector = null
                defaultMediaSourceFactory = null
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Drops every pending delayed reload posted by retrying; the stopRetry and retrying flags are
     * left unchanged.
     */
    fun removeHandlerCallback() {
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Schedules a reload 3 seconds later unless retries are stopped or used up. At the limit it
     * shows the problem message, releases with stopRetry true and hides the spinner. The delayed
     * block checks stopRetry again, so a release(true) during the wait cancels the reload.
     */
    fun retrying() {
        if (retryCount >= maxRetry) {
            // After max retries, show the status and stop retrying
            val statusText = context.resources.getString(R.string.small_problem)
            showStatus(statusText)
            release(true)
            retrying = false
            appVideoLoading?.visibility = View.GONE
            return
        }
        if (!stopRetry) {
            this.retrying = true // Player is busy retrying
            handler?.postDelayed({
                if (!stopRetry) {
                    // Counted when the reload runs, so the toast shows the attempt number, for
                    // example 1/5 for the first reload.
                    retryCount++
                    Common.showToast(
                        context,
                        context.resources.getString(R.string.play_back_error) + " (" + retryCount + "/" + maxRetry + ")"
                    )
                    // Releases with false before rebuilding, so stopRetry stays clear for the next
                    // error.
                    this.release(false)
                    initializePlayer()
                }
            }, 3000)
        }
    }

    /**
     * Applies a choice from the dialog. trackIndex -99 disables the whole type and remembers that.
     * Any other index clears the flag, turns the type back on and sets an override for that track,
     * which replaces an earlier override of the same type. Subtitle choices are ignored while
     * subtitles are off in settings.
     */
    fun selectTrack(trackIndex: Int, mediaTrackGroup: TrackGroup?, type: Int) {
        // SKIP if subtitle is disabled from settings:
        if(type == C.TRACK_TYPE_TEXT && !isSubtitleEnabled()){
            return
        }

        if (trackIndex == -99) {
            // Disable the selected track type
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
            // Enable the selected track
            when (type) {
                C.TRACK_TYPE_AUDIO -> isAudioDisableTrackSelected = false
                C.TRACK_TYPE_VIDEO -> isVideoDisableTrackSelected = false
                C.TRACK_TYPE_TEXT -> isSubtitleDisableTrackSelected = false
            }
        }

        // With no group, only the disable flag changes and the player keeps its current selection.
        mediaTrackGroup?.let {
            val override = TrackSelectionOverride(mediaTrackGroup, trackIndex)

            player?.trackSelectionParameters?.let {
                val parameters = it.buildUpon()
                    .setTrackTypeDisabled(type, false)
                    .setOverrideForType(override).build()
                player?.trackSelectionParameters = parameters
            }

        }
    }

    /**
     * Must run before play, because it supplies the coroutine scope used by initializePlayer, the
     * handlers used by retrying and toggleAspectRatio, the preferences and all overlay views. Any
     * view may be null; every use goes through a null check.
     */
    fun setActivity(
        activity: Activity,
        lifeCycleScopee: CoroutineScope,
        iv_play: ImageView?,
        iv_pause: ImageView?,
        video_view: SmartersPlayerEXOMultiscreen4?,
        app_video_loading: ProgressBar?,
        app_video_status: LinearLayout?,
        app_video_status_text: TextView?,
        ll_player_header_footer: LinearLayout?,
        viewDialogShadow: View?,
        llAspectRatio: LinearLayout?,
        appAspectRatioText: TextView?,
        loginPreferencesSharedPref:SharedPreferences?,
        customSubtitleTextView: TextView?,
        appVideoBox1: ConstraintLayout?,
        subtitleContainer: CardView?,
        tempView: LinearLayout?,
    ) {
        mActivity = activity
        this.tempView = tempView
        handler = Handler(Looper.getMainLooper())
        this.lifeCycleScope = lifeCycleScopee
        handlerAspectRatio = Handler(Looper.getMainLooper())
        hideShowHeaderFooterHandler = Handler(Looper.getMainLooper())

        this.customSubtitleTextView = customSubtitleTextView
        this.subtitleContainer = subtitleContainer
        // Starts hidden; onCues shows it when a cue with text arrives.
        this.subtitleContainer?.visibility = View.GONE //init setting - as subtitle is disabled by default
        loginSharedPrefs = loginPreferencesSharedPref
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
        // read the window brightness, falling back to the stored value when it is unset


        brightness = (mActivity?.window?.attributes?.screenBrightness)!!

        // -1 is the window's value for no override. In that case the stored brightness is used, or
        // the AppConst default if reading it throws.
        if (brightness == -1f) {
            try {
                brightness = Common.getBrightness(context).toFloat()
            } catch (e: Exception) {
                brightness = AppConst.defaultBrigthness
            }
        }
        // Keeps the screen on while this view is shown.
        playerView?.setKeepScreenOn(true)

    }

    /**
     * Only stores the URL; nothing plays until play(true). It must be called after any release,
     * since release clears this field.
     */
    fun setVideoURL(videoUrl: Uri) {
        this.currentlySelectedStreamURL = videoUrl
    }

    fun showDialogShadow() {
        viewDialogShadow?.visibility = View.VISIBLE
    }

    /**
     * Does nothing before the first STATE_READY. Otherwise it copies tracksMap into fresh lists so
     * that a later fetchTracksInfo cannot change the open dialog, fills tracksListForDialog and
     * shows the dialog over the shadow view.
     */
    fun showTrackSelectionDialog() {
        if(!getPlayerIsPrepared()) return
        // Stays true unless the font size dialog opens, so the shadow stays visible while one
        // dialog replaces the other.
        var showDialogShadow = true
        // the shadow is hidden on dismiss unless the font size dialog has taken over
        val currentSnapshot = if (tracksMap.isNotEmpty()) {
            tracksMap.toMap()
        } else {
            null
        }

        if ((currentSnapshot != null) && currentSnapshot.isNotEmpty()) {
            val currentTracks = ConcurrentHashMap<String, ArrayList<ExoTrackModel>>()
            currentSnapshot.forEach { (key, value) ->
                currentTracks[key] = ArrayList<ExoTrackModel>(value)

            }
            if(currentTracks.isNotEmpty()){
                tracksListForDialog.clear()
                // Tab order follows the map's iteration order, which ConcurrentHashMap does not
                // tie to insertion, so video need not come first.
                currentTracks.toMap().forEach { (key, value) ->
                    tracksListForDialog.add(ExoTrackTypeModel(key, value))
                }
            }


        } else {
            // With no tracks, the dialog receives an empty list.
            tracksListForDialog.clear()
        }
        if (context != null) {
            val trackSelectedCallback = object : ExoPlayerTrackSelectedListener {
                // A choice applies the track and closes the dialog; a null choice only closes it.
                override fun onTrackSelected(selectedTrack: ExoTrackModel?) {
                    if (selectedTrack != null) {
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
            // Called by the dialog to switch to the font size dialog. Submit restyles the subtitle
            // size, and submit, cancel and dismiss each call this method again to rebuild the
            // track dialog.
            val dialogCallback: (Boolean) -> Unit = { isDialog ->
                if (isDialog) {
                    val textSizeCallback: (String) -> Unit = { event ->
                        if(event == "submit") {
                            updateSubtitleFontSize()
                            showTrackSelectionDialog()
                        }else if(event == "cancel")
                            showTrackSelectionDialog()
                    }
                    val fontSizeDialog = CustomDialogFontSize(context,  textSizeCallback)
                    fontSizeDialog.setOnDismissListener {
                        showTrackSelectionDialog()
                    }
                    showDialogShadow = false
                    fontSizeDialog.show()
                    dialogCustomTrackSelection?.dismiss()
                }

            }


            // A new dialog is built on each call, and the field points to the latest one.
            dialogCustomTrackSelection =
                CustomDialogTrackSelection(
                    context,
                    tracksListForDialog,
                    trackSelectedCallback,
                    dialogCallback
                )
            dialogCustomTrackSelection?.show()
            this.showDialogShadow()

            // Set after show. It hides the shadow and forgets the dialog only when the font size
            // dialog did not take over.
            dialogCustomTrackSelection?.setOnDismissListener {
                if (showDialogShadow) {
                    hideDialogShadow()
                    dialogCustomTrackSelection = null
                }

            }

        }
    }


    /**
     * Steps to the next of the six modes and wraps at the end; from index 5, (5 + 1) % 6 gives 0.
     * It applies the mode, shows its name for 3 seconds and returns the mode. Indexes 0 to 4 set a
     * label, and index 5 leaves the previous text.
     */
    fun toggleAspectRatio(): Int {
        mCurrentAspectRatioIndex = (++mCurrentAspectRatioIndex) % s_allAspectRatio.size
        mCurrentAspectRatio = s_allAspectRatio[mCurrentAspectRatioIndex]
        setResizeMode(mCurrentAspectRatio)

        //show aspect ratio name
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
        llAspectRatio?.visibility = View.VISIBLE
        // Clearing earlier callbacks restarts the 3 second timer on each press, so quick presses
        // keep the label visible.
        handlerAspectRatio?.removeCallbacksAndMessages(null)
        handlerAspectRatio?.postDelayed({
            llAspectRatio?.visibility = View.GONE
        }, 3000)
        return mCurrentAspectRatio
    }

    companion object {
        /**
         * The order sets the toggle sequence, and index 0 is also the starting value of
         * mCurrentAspectRatio.
         */
        private val s_allAspectRatio = intArrayOf(
            IRenderView.AR_ASPECT_FIT_PARENT,
            IRenderView.AR_ASPECT_FILL_PARENT,
            IRenderView.AR_ASPECT_WRAP_CONTENT,
            IRenderView.AR_MATCH_PARENT,
            IRenderView.AR_16_9_FIT_PARENT,
            IRenderView.AR_4_3_FIT_PARENT
        )
    }

    /**
     * Accepts a title from callers but ignores it.
     */
    fun setTitle(title: CharSequence?) {
        // Do nothing as this will be a normal View
    }

    /**
     * Restores full volume after mutePlayer.
     */
    fun unMutePlayer() {
        player?.volume = 1.0f
    }

    /**
     * Always returns true, so buildRenderersFactory never chooses the OFF mode.
     */
    private fun useExtensionRenderers(): Boolean {

        return true
    }


}
