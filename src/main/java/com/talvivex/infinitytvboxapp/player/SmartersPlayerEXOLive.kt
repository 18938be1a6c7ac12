/*
 * Plays one live stream through an ExoPlayer that this PlayerView builds, tears down and rebuilds
 * itself, and drives the host screen's overlay views: the loading spinner, status text, play/pause
 * icons, header/footer, brightness and volume bars, aspect-ratio label and a custom subtitle box.
 * The host calls setActivity first to hand over weak references to those views, a coroutine scope
 * and main-thread handlers, then calls setVideoURL and play(true). play(true) runs
 * initializePlayer, which releases any old player and calls createPlayer on the main dispatcher.
 * The player listener sends errors to redirect handling, re-initialisation or retrying, which
 * re-posts initializePlayer up to maxRetry times, and it refreshes tracksMap on track changes for
 * the track dialog. resetParams drops every view and handler reference when the host goes away.
 */
package com.talvivex.infinitytvboxapp.player

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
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
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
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
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Views and the activity are held through WeakReference so this view does not keep the host screen
 * alive; every access goes through get() and tolerates a null result.
 */
@SuppressLint("UnsafeOptInUsageError")
class SmartersPlayerEXOLive @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlayerView(context, attrs, defStyleAttr) {

    private val TAG = "SmartersPlayerEXOLive"

    /**
     * Host activity, used for dialogs, window brightness and the switch-player callbacks; read
     * through get() because it may already be collected.
     */
    private var mActivity: WeakReference<Activity>? = null
    /**
     * Subtitles are written into this text view by onCues instead of the built-in subtitleView,
     * which createPlayer hides.
     */
    private var customSubtitleTextView: WeakReference<TextView>? = null
    /**
     * Card around the custom subtitle text; hidden whenever there is no cue text to show, and also
     * hidden when setActivity runs.
     */
    private var subtitleContainer: WeakReference<CardView>? = null

    /**
     * Created lazily by createPlayer and set back to null by release, so each rebuilt player gets
     * a fresh selector with the subtitle preference read again.
     */
    private var trackSelector: DefaultTrackSelector? = null
    private var defaultMediaSourceFactory: DefaultMediaSourceFactory? = null
    /**
     * Unlike trackSelector and defaultMediaSourceFactory, release never clears this, so one HTTP
     * data source factory serves every rebuilt player.
     */
    private var dataSourceFactory: DefaultDataSource.Factory? = null

    /**
     * Set through fullScreenValue; on STATE_READY it decides whether the pause icon takes focus.
     */
    private var fullscreen = false

    // URL currently selected for playback
    private var currentlySelectedStreamURL: Uri? = null

    // Retry
    private val maxRetry = 5
    /**
     * Set by release(shouldStopRetry). retrying checks it before posting and again inside the
     * posted block, so release(true) between the two stops the pending attempt. The release(false)
     * inside that block sets it back to false.
     */
    var stopRetry = false
    /**
     * Number of retries made for the current stream; retrying compares it with maxRetry before
     * posting a new attempt, and it is reset on STATE_READY (when allowed) and in resetParams.
     */
    var retryCount = 0

    /**
     * Last Tracks value handled by onTracksChanged; fetchTracksInfo runs only when a value unequal
     * to this arrives.
     */
    private var lastKnowTracks: Tracks? = null

    /**
     * Cleared on a decoding failure so that reaching STATE_READY afterwards keeps retryCount;
     * repeated decoder errors therefore still add up to maxRetry. play(true) sets it back to true.
     */
    private var shouldResetRetryCountOnPlaying = true

    /**
     * True from the first STATE_READY of the current player until release; it makes the history
     * write happen once per player and gates showTrackSelectionDialog.
     */
    private var playerPrepared: Boolean = false
    /**
     * Main-looper handler created in setActivity and used to post delayed retries; while it is
     * null, retrying posts nothing.
     */
    private var handler: Handler? = null
    /**
     * Coroutine started by initializePlayer or restartLiveStream; initializePlayer cancels the
     * previous one first so only the latest rebuild runs to completion.
     */
    private var urlRedirectHelperJob: Job? = null
    /**
     * Host scope from setActivity; while it is null (before setActivity or after resetParams)
     * initializePlayer and restartLiveStream launch nothing.
     */
    private var lifeCycleScope: CoroutineScope? = null

    /**
     * These three flags mark the "disable" entry of each track type as selected in
     * fetchTracksInfo; selectTrack sets them on index -99 and clears them on any other index, and
     * release clears all three.
     */
    private var isVideoDisableTrackSelected = false
    private var isAudioDisableTrackSelected = false
    private var isSubtitleDisableTrackSelected = false

    private var dialogCustomTrackSelection: CustomDialogTrackSelection? = null

    /**
     * Mirrors the player's isPlaying through onIsPlayingChanged; read by isPlaying().
     */
    private var isPlaying: Boolean = false
    /**
     * Track-type rows handed to the track selection dialog; rebuilt from tracksMap each time the
     * dialog opens and read by position in getTracksList.
     */
    private val tracksListForDialog: ArrayList<ExoTrackTypeModel> = ArrayList()
    /**
     * Brightness on a 0 to 255 scale, matching the brightness seek bar; -1 means the window has no
     * brightness override.
     */
    private var brightness = -1f

    /**
     * The overlay views below are all passed to setActivity and set back to null by resetParams.
     */
    private var ivPause: WeakReference<ImageView>? = null
    private var ivPlay: WeakReference<ImageView>? = null
    private var tvEpisodeName: WeakReference<TextView>? = null
    private var appVideoLoading: WeakReference<ProgressBar>? = null
    private var appVideoStatusText: WeakReference<TextView>? = null
    private var viewDialogShadow: WeakReference<View>? = null
    private var audioManager: AudioManager? = null
    private var tvBrightness: WeakReference<TextView>? = null
    private var tvVolume: WeakReference<TextView>? = null
    /**
     * Weak reference to the view passed as video_view; the code attaches the player to it and
     * changes its alpha and visibility.
     */
    private var playerView: WeakReference<SmartersPlayerEXOLive>? = null
    private var appAspectRatioText: WeakReference<TextView>? = null
    /**
     * Maximum STREAM_MUSIC volume read in setActivity; volumeListener divides the current volume
     * by it to get a percentage.
     */
    private var mMaxVolume = 0
    /**
     * Latest state from onPlaybackStateChanged; isInPlaybackState compares it with STATE_ENDED.
     */
    private var mCurrentState = 0
    /**
     * Posts the hiding of the aspect-ratio label three seconds after toggleAspectRatio.
     */
    private var handlerAspectRatio: Handler? = null
    /**
     * Runs hideShowHeaderFooterRunnable for the auto-hide of the controls;
     * stopHeaderFooterRunnable clears every pending post on it.
     */
    var hideShowHeaderFooterHandler: Handler? = null
    private var sbBrightness: WeakReference<SeekBar>? = null
    private var sbVolume: WeakReference<SeekBar>? = null
    private var tempView: WeakReference<LinearLayout>? = null
    private var appVideoStatus: WeakReference<LinearLayout>? = null
    private var llPlayerHeaderFooter: WeakReference<LinearLayout>? = null
    private var rlSettingsBox: WeakReference<RelativeLayout>? = null
    private var rlEpisodesBox: WeakReference<androidx.constraintlayout.widget.ConstraintLayout>? = null
    private var llBottomFooterIcons: WeakReference<LinearLayout>? = null
    private var llBrightness: WeakReference<LinearLayout>? = null
    private var llVolume: WeakReference<LinearLayout>? = null
    private var llTopRightSetting: WeakReference<LinearLayout>? = null
    private var llTopRightSwitchPlayer: WeakReference<LinearLayout>? = null
    private var llPausePlay: WeakReference<LinearLayout>? = null
    private var llTopLeftBack: WeakReference<LinearLayout>? = null
    private var llAspectRatio: WeakReference<LinearLayout>? = null
    private var trans_bottom_in: Animation? = null
    private var trans_zoom_in: Animation? = null
    private var trans_right_in: Animation? = null
    private var trans_top_in: Animation? = null
    private var trans_top_out: Animation? = null
    private var trans_left_out: Animation? = null
    private var fade_in: Animation? = null
    private var fade_out: Animation? = null
    private var customDialogStreamErrorSwitchPlayer: CustomDialogStreamErrorSwitchPlayer? = null

    var hideShowHeaderFooterRunnable: Runnable? = null
    var currentChannelLogo: String? = null
    var currentEpgChannelID: String? = null

    /**
     * Track lists keyed by the localized video, audio and subtitle type strings, each ending with
     * a "disable" entry; fetchTracksInfo clears and rebuilds it, and showTrackSelectionDialog
     * copies it.
     */
    private val tracksMap = ConcurrentHashMap<String, ArrayList<ExoTrackModel>>()
    private var loginSharedPrefs: SharedPreferences? = null

    var currentWindowIndex: Int = 0

    /**
     * Position in s_allAspectRatio; toggleAspectRatio advances it and stores it under
     * ASPECT_RATIO_EXO in the login preferences.
     */
    private var mCurrentAspectRatioIndex = 0
    /**
     * The order here is tied to toggleAspectRatio, which maps indexes 0 to 4 to the fit, fill,
     * zoom, fixed width and fixed height labels.
     */
    private val s_allAspectRatio = intArrayOf(
        AspectRatioFrameLayout.RESIZE_MODE_FIT,
        AspectRatioFrameLayout.RESIZE_MODE_FILL,
        AspectRatioFrameLayout.RESIZE_MODE_ZOOM,
        AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH,
        AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
    )
    private var mCurrentAspectRatio =
        s_allAspectRatio[0]

    /**
     * The built-in controller is switched off because all controls are the host's overlay views;
     * any exception here is ignored.
     */
    init {
        try {
            setUseController(false)
            playerView?.get()?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        } catch (ignore: Exception) {
        }
    }

    /**
     * Fixed to true, so buildRenderersFactory only picks between the PREFER and ON extension
     * modes.
     */
    private val useExtensionRenderers: Boolean
        get() = true

    /**
     * With EXTENSION_RENDERER_MODE_PREFER, extension renderers come before the platform ones of
     * the same type; with ON they come after. createPlayer passes false, so ON is used. Decoder
     * fallback lets Media3 move on to a lower-priority decoder when one fails to initialise.
     */
    private fun buildRenderersFactory(
        context: Context,
        preferExtensionRenderer: Boolean
    ): RenderersFactory {
        val extensionRendererMode =
            if (useExtensionRenderers) {
                if (preferExtensionRenderer) DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER else DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON
            } else {
                DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF
            }
        // The application context is passed so the factory does not hold on to the activity.
        return DefaultRenderersFactory(context.applicationContext)
            .setExtensionRendererMode(extensionRendererMode)
            .setEnableDecoderFallback(true)
    }

    /**
     * Builds only the pieces that are still null. release clears the selector, media source
     * factory and player, so after each release this yields a new player built on the same HTTP
     * factory. The listener is added only in the branch that creates a player, so each player
     * instance gets exactly one listener.
     */
    private fun createPlayer() {
        // The subtitle preference defaults to false here when the preferences or the key are
        // missing.
        val showSubtitles =
            loginSharedPrefs?.getBoolean(
                AppConst.LOGIN_PREF_ACTIVE_SUBTITLES,
                false
            ) ?: false
        if (trackSelector == null) {
            var trackSelector: DefaultTrackSelector? = null
            // Audio in "en" is preferred; with subtitles off, the text track type is disabled so
            // no text track is selected automatically.
            trackSelector = DefaultTrackSelector(context)
            // English audio is preferred. With subtitles off, text tracks are not auto-selected.
            trackSelector.setParameters(
                trackSelector.buildUponParameters().setPreferredAudioLanguage("en")
                    .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, !showSubtitles)
            )
            this.trackSelector = trackSelector
        }

        if (dataSourceFactory == null) {
            // Cross-protocol redirects between http and https are followed, connect and read time
            // out after 15000 ms each, and the user agent is the app name.
            dataSourceFactory = DefaultDataSource.Factory(context
                , DefaultHttpDataSource.Factory()
                    .setAllowCrossProtocolRedirects(true)
                    .setConnectTimeoutMs(15000)
                    .setReadTimeoutMs(15000)
                    .setUserAgent(context?.getString(R.string.app_name) ?: context.getString(R.string.app_name))
                    .setDefaultRequestProperties(
                        mapOf(
                            "Authorization" to "Bearer token123"
                        )
                    )
            )
        }

        // The media source factory wraps the shared data source factory, so every media item loads
        // through the same HTTP settings.
        if (dataSourceFactory != null && defaultMediaSourceFactory == null) {
            defaultMediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory!!)
        }

        if (player == null) {
            val context = context ?: null
            // No player is built unless the selector and media source factory exist; the later
            // calls use player?. and do nothing in that case.
            if (context != null && trackSelector != null && defaultMediaSourceFactory != null) {
                this.player =
                    ExoPlayer.Builder(
                        context,
                        buildRenderersFactory(context, false)
                    )
                        .setTrackSelector(trackSelector!!)
                        .setMediaSourceFactory(defaultMediaSourceFactory!!)
                        .build()
                // The player is attached to the view passed as video_view only when that view has
                // none yet.
                if (playerView?.get()?.player == null) {
                    playerView?.get()?.player = player
                }
            }
            // The built-in subtitle view stays hidden; onCues writes the text into
            // customSubtitleTextView instead.
            subtitleView?.visibility = View.GONE

            // Applies the stored subtitle colours, size and font to the custom subtitle view every
            // time a player is created.
            updateSubtitleViewProperties()

            player?.addListener(object : Player.Listener {

                override fun onTracksChanged(tracks: Tracks) {
                    super.onTracksChanged(tracks)
                    // Tracks are compared by value, so an identical track set delivered again does
                    // not rebuild tracksMap.
                    if (tracks != lastKnowTracks) {
                        fetchTracksInfo() // This will update the tracksMap
                        lastKnowTracks = tracks
                    }
                }

                @SuppressLint("SetTextI18n")
                override fun onCues(cueGroup: CueGroup) {
                    super.onCues(cueGroup)
                    // Only the first cue of the group is shown. When subtitles are off in the
                    // preferences, the container is hidden even though cues arrive.
                    if (cueGroup.cues.isNotEmpty() && isSubtitleEnabled()) {
                        val cue = cueGroup.cues.first()
                        if (cue.text != null && cue.text?.isNotEmpty() == true) {
                            customSubtitleTextView?.get()?.setText(cue.text)
                            subtitleContainer?.get()?.visibility = View.VISIBLE
                        } else {
                            subtitleContainer?.get()?.visibility = View.GONE
                        }
                    } else {
                        subtitleContainer?.get()?.visibility = View.GONE
                    }
                }

                // Routes each playback error one of four ways: follow a redirect, rebuild the
                // player, retry without resetting the count, or plain retry.
                override fun onPlayerError(error: PlaybackException) {
                    super.onPlayerError(error)

                    SmartersLog.e(TAG, "Exo Player onPlayerError()")
                    SmartersLog.e(TAG, "error - ${error.toString()}")
                    SmartersLog.e(TAG, "error code - ${error.errorCode} ")

                    // An HTTP status error whose headers carry a Location value is followed as a
                    // redirect; without headers or a location it is counted as a normal retry.
                    when (val it = error.cause) {
                        is HttpDataSource.InvalidResponseCodeException -> {
                            val headers = it.headerFields
                            if (headers.isNullOrEmpty()) {
                                retrying()
                            } else {
                                // Both "Location" and "location" are looked up, since the header
                                // map is keyed by the exact header name received.
                                val location = if (headers.containsKey("Location")) {
                                    headers["Location"]?.firstOrNull() ?: ""
                                } else if (headers.containsKey("location")) {
                                    headers["location"]?.firstOrNull() ?: ""
                                } else {
                                    ""
                                }

                                SmartersLog.e("ExoPlayer", "Redirect location: $location")
                                if (location.isNotEmpty()) {
                                    // release must run before setVideoURL because release sets
                                    // currentlySelectedStreamURL to null; in the other order the
                                    // new location would be lost and the old backupUrl replayed.
                                    release(false)
                                    setVideoURL(Uri.parse(location))
                                    play(true)
                                } else {
                                    retrying()
                                }
                            }
                        }
                        else -> {
                            when (error.errorCode) {
                                // The position fell behind the live window; the player is rebuilt
                                // at the live edge without touching retryCount.
                                PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW -> {
                                    initializePlayer()
                                }
                                PlaybackException.ERROR_CODE_DECODING_FAILED -> {
                                    // Keeps retryCount on the next READY, so a stream that keeps
                                    // failing to decode is still stopped after maxRetry attempts.
                                    shouldResetRetryCountOnPlaying = false
                                    retrying()
                                }
                                else -> {
                                    when {
                                        // The cause is matched by the text of its toString, so no
                                        // class from the decoder extension is needed here.
                                        error.cause.toString().contains("FfmpegDecoderException") -> {
                                            // Handle specific exception
                                            Common.showToast(
                                                context,
                                                "Audio track issue found. Please change the audio track to none."
                                            )
                                            retrying()
                                        }
                                        else -> {
                                            retrying()
                                        }
                                    }
                                }
                            }
                        }
                    }

                }

                // Applies the UI for each playback state; STATE_IDLE changes nothing here beyond
                // recording the state.
                override fun onPlaybackStateChanged(state: Int) {
                    mCurrentState = state

                    // STATE_IDLE (1), STATE_BUFFERING (2), STATE_READY (3), and STATE_ENDED (4)
                    when (state) {
                        ExoPlayer.STATE_READY -> {
                            // Fades the video back in from the alpha of 0 that initializePlayer
                            // sets, so a new stream appears only once it is ready.
                            try {
                                // Fade in the player view smoothly
                                playerView?.get()?.let { view ->
                                    view.animate()
                                        .alpha(1f)
                                        .setDuration(300)
                                        .start()
                                }
                            } catch (ignore: Exception) {
                            }
                            // Checked before playerPrepared is set, so the recently watched entry
                            // is written only on the first READY of each player.
                            if (!playerPrepared) {
                                updateChannelsHistoryData()
                            }
                            playerPrepared = true
                            tempView?.get()?.visibility = View.GONE
                            // In fullscreen the pause icon takes focus for remote navigation,
                            // unless the episodes or settings panel is open and holds focus.
                            if (fullscreen) {
                                if (rlEpisodesBox?.get()?.getVisibility() != View.VISIBLE && rlSettingsBox?.get()?.getVisibility() != View.VISIBLE) {
                                    ivPause?.get()?.requestFocus()
                                }
                            }
                            updatePausePlay()
                            // After a decoding failure the count is kept; in every other case a
                            // READY stream starts the next error series from zero.
                            if (shouldResetRetryCountOnPlaying) {
                                retryCount = 0
                            }
                            appVideoStatus?.get()?.visibility = View.GONE
                            playerView?.get()?.visibility = View.VISIBLE
                            ivPlay?.get()?.visibility = View.GONE
                            ivPause?.get()?.visibility = View.VISIBLE
                            appVideoLoading?.get()?.visibility = View.GONE
                        }

                        ExoPlayer.STATE_BUFFERING -> {
                            // The spinner is shown, and the pause/play control hidden, only when
                            // the spinner is not already visible.
                            if (checkLoaderisVisible() == false) {
                                if (llPausePlay?.get()?.visibility == View.VISIBLE) {
                                    llPausePlay?.get()?.visibility = View.GONE
                                }
                                appVideoLoading?.get()?.visibility = View.VISIBLE
                            }
                        }

                        ExoPlayer.STATE_ENDED -> {
                            SmartersLog.e(TAG, "Exo Player - STATE_ENDED")
                            SmartersLog.e(TAG, "Exo Player restarting live stream")
                            // A live stream reaching its end is treated as an interruption and
                            // reloaded from the same URL on the existing player.
                            restartLiveStream()
                        }
                    }
                }

                // The listener parameter shadows the field, so the field is reached through the
                // qualified this.
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    this@SmartersPlayerEXOLive.isPlaying = isPlaying
                }

                override fun onVideoSizeChanged(videoSize: VideoSize) {
                }
            })

            if (playerView?.get()?.player == null) {
                playerView?.get()?.player = player
            }
        }
    }

    /**
     * Dismisses the switch-player dialog if it is showing and drops the reference so the next
     * error builds a new one.
     */
    private fun dismissPlaybackErrorDialog() {
        if (customDialogStreamErrorSwitchPlayer != null) {
            if (customDialogStreamErrorSwitchPlayer!!.isShowing) {
                customDialogStreamErrorSwitchPlayer!!.dismiss()
            }
        }
        if (customDialogStreamErrorSwitchPlayer != null) {
            customDialogStreamErrorSwitchPlayer = null
        }
    }

    /**
     * Rebuilds the player for the current URL. release sets currentlySelectedStreamURL to null, so
     * a retry (release(false), then initializePlayer) finds null and takes backupUrl instead.
     * Example: URL A plays, an error leads to release, and then A is read back from backupUrl and
     * replayed.
     */
    private fun initializePlayer() {
        try {
            // Cancels a rebuild still waiting in its delay so two coroutines cannot both create a
            // player.
            urlRedirectHelperJob?.cancel()
        } catch (e: Exception) {
        }

        if (currentlySelectedStreamURL == null){
            currentlySelectedStreamURL = backupUrl
        }

        val url = currentlySelectedStreamURL
        if (url != null){
            // Keeps the URL that is about to play so the next release and rebuild can recover it.
            backupUrl = url
            try {
                // Runs on the main dispatcher because it touches views and the player; the scope
                // belongs to the host, so its cancellation also stops a pending rebuild.
                urlRedirectHelperJob = lifeCycleScope?.launch(Dispatchers.Main) {
                    appVideoLoading?.get()?.visibility = View.VISIBLE
                    try {
                        // The view is made transparent so no stale frame shows; the STATE_READY
                        // handler fades it back to full alpha.
                        playerView?.get()?.alpha = 0f
                    } catch (ignore: Exception) {
                    }

                    // Releasing here as well covers callers that did not release first, such as
                    // the behind-live-window path.
                    release(false)

                    // Waits 200 ms between tearing the old player down and building the new one.
                    delay(200)

                    createPlayer()

                    player?.setMediaItem(MediaItem.fromUri(url))
                    player?.prepare()
                    player?.playWhenReady = true
                }
            } catch (ex: Exception) {
                SmartersLog.e("exception here", "error -> ${ex.message}")
            }
        }


    }

    /**
     * Reloads the URL on the existing player instead of rebuilding it. setMediaItem with
     * resetPosition true starts at the default position, which for a live stream is the live edge.
     * Keeping content on reset leaves the last frame visible during the reload; play(true) turns
     * that back off.
     */
    private fun restartLiveStream() {
        playerView?.get()?.setKeepContentOnPlayerReset(true)

        if (currentlySelectedStreamURL == null){
            currentlySelectedStreamURL = backupUrl
        }

        val url = currentlySelectedStreamURL
        if (url != null){
            backupUrl = url
            try {

                urlRedirectHelperJob = lifeCycleScope?.launch(Dispatchers.Main) {
                    appVideoLoading?.get()?.visibility = View.VISIBLE

                    delay(200)

                    player?.setMediaItem(
                        MediaItem.fromUri(url), true)
                    player?.prepare()
                    player?.playWhenReady = true
                }
            }catch (ex:Exception){
                SmartersLog.e("exception here", "error in restartLiveStream() -> ${ex.message}")
            }

        }

    }

    /**
     * Last URL handed to the player; initializePlayer and restartLiveStream fall back to it when
     * release has cleared currentlySelectedStreamURL.
     */
    private var backupUrl: Uri? = null

    /**
     * Chooses which shadow to toggle behind a dialog: this view's own viewDialogShadow when the
     * host shows the player full screen (the IJK and EPG reminder hosts always use it), otherwise
     * the BaseActivity shadow. For any other host type nothing changes.
     */
    private fun showHideActivityLevelBGShadowView(showOrHide: Boolean, activity: Activity) {
        if (showOrHide) {
            if (activity is LiveTVChannelPlayerActivityIJK) {
                showDialogShadow()
            } else if (activity is DashboardTVActivity) {
                if ((activity as DashboardTVActivity)!!.isPlayerInFullScreen) {
                    showDialogShadow()
                } else {
                    (activity as BaseActivity).showShadowBehindNotificationDialog()
                }
            } else if (activity is LiveTVChannelPlayerActivityEPGReminder) {
                showDialogShadow()
            } else if (activity is TVGuideActivity) {
                if ((activity as TVGuideActivity)!!.fullScreen()) {
                    showDialogShadow()
                } else {
                    (activity as BaseActivity).showShadowBehindNotificationDialog()
                }
            }
        } else {
            if (activity is LiveTVChannelPlayerActivityIJK) {
                hideDialogShadow()
            } else if (activity is DashboardTVActivity) {
                if ((activity as DashboardTVActivity)!!.isPlayerInFullScreen) {
                    hideDialogShadow()
                } else {
                    (activity as BaseActivity).hideShadowBehindNotificationDialog()
                }
            } else if (activity is LiveTVChannelPlayerActivityEPGReminder) {
                hideDialogShadow()
            } else if (activity is TVGuideActivity) {
                if ((activity as TVGuideActivity)!!.fullScreen()) {
                    hideDialogShadow()
                } else {
                    (activity as BaseActivity).hideShadowBehindNotificationDialog()
                }
            }
        }
    }

    /**
     * Shown only while the host activity is alive. "submit" passes the request to the host's
     * switch-player handler (the dashboard opens its own dialog) and closes this one; "cancel"
     * removes the shadow and closes it.
     */
    private fun showPlaybackErrorDialogToSwitchPlayer() {
        if (mActivity?.get() != null && !mActivity!!.get()!!.isFinishing && !mActivity!!.get()!!.isDestroyed) {
            val activity = mActivity?.get()
            dismissPlaybackErrorDialog()
            customDialogStreamErrorSwitchPlayer = CustomDialogStreamErrorSwitchPlayer(
                activity!!
            ) { eventCallback: String ->
                if (eventCallback == "submit") {
                    val mActivity1 = mActivity?.get()
                    if (mActivity1 != null) {
                        if (mActivity1 is LiveTVChannelPlayerActivityIJK) {
                            mActivity1.switchPlayerEventTriggered()
                        } else if (mActivity1 is DashboardTVActivity) {
                            (mActivity1 as DashboardTVActivity)!!.showPlaybackErrorSwitchPlayerDialog()
                        } else if (mActivity1 is LiveTVChannelPlayerActivityEPGReminder) {
                            (mActivity1 as LiveTVChannelPlayerActivityEPGReminder)!!.switchPlayerEventTriggered()
                        } else if (mActivity1 is TVGuideActivity) {
                            (mActivity1 as TVGuideActivity)!!.switchPlayerEventTriggered()
                        }
                    }
                    dismissPlaybackErrorDialog()
                } else if (eventCallback == "cancel") {
                    showHideActivityLevelBGShadowView(false, activity)
                    dismissPlaybackErrorDialog()
                }
            }
            customDialogStreamErrorSwitchPlayer!!.setCancelable(true)
            customDialogStreamErrorSwitchPlayer!!.setCanceledOnTouchOutside(true)
            customDialogStreamErrorSwitchPlayer!!.show()
            showHideActivityLevelBGShadowView(true, activity!!)
        }
    }

    /**
     * Replaces the video with the status text; play hides it again and clears the text.
     */
    private fun showStatus(statusText: String) {
        try {
            tempView?.get()?.visibility = View.GONE
            playerView?.get()?.visibility = View.GONE
            appVideoStatus?.get()?.visibility = View.VISIBLE
            appVideoStatusText?.get()?.setText(statusText)
        } catch (_: Exception) {
        }
    }

    /**
     * Records the channel as recently watched, either in Firebase under root node, recent and live
     * paths, or through local storage. The Firebase value is whole epoch seconds from integer
     * division; for example 12,345,678 ms gives 12,345. Any exception in the Firebase path is
     * swallowed, so a failed write does not affect playback.
     */
    private fun updateChannelsHistoryData() {
        var reference: DatabaseReference? = null
        if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            var dbNode: String? = ""
            try {
                dbNode = Common.getFirebaseRootNodeAddress(context, AppConst.useMD5forFirebaseEncryption)
            } catch (_: Exception) {
            }
            try {
                val activity = context ?: return
                if (activity is DashboardTVActivity) {
                    reference = (activity as DashboardTVActivity)!!.getRef()?.child(dbNode!!)?.child(
                        AppConst.PARENT_PATH_RECENT
                    )?.child(AppConst.CHILD_PATH_LIVE)
                } else if (activity is LiveTVChannelPlayerActivityIJK) {
                    reference = (activity as LiveTVChannelPlayerActivityIJK)!!.firebaseDBReference?.child(
                        dbNode!!
                    )?.child(
                        AppConst.PARENT_PATH_RECENT
                    )?.child(AppConst.CHILD_PATH_LIVE)
                } else if (activity is LiveTVChannelPlayerActivityEPGReminder) {
                    reference = (activity as LiveTVChannelPlayerActivityEPGReminder)!!.firebaseDBReference?.child(
                        dbNode!!
                    )?.child(
                        AppConst.PARENT_PATH_RECENT
                    )?.child(AppConst.CHILD_PATH_LIVE)
                }
                // The key is the stream id/URL held in VideoInfo.myObj, and updateChildren merges
                // it without touching other entries.
                val updateData: MutableMap<String, Any?> = HashMap()
                updateData[VideoInfo.myObj.liveRecentlyWatchedStreamID_URL
                    ?: ""] = System.currentTimeMillis() / 1000
                reference?.updateChildren(updateData)
            } catch (_: Exception) {
            }
        } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
            // The local write runs on IO and the adapter notification returns to the main thread;
            // the IJK and EPG reminder hosts only raise a flag for later, while the dashboard
            // refreshes its list at once.
            lifeCycleScope?.launch(Dispatchers.Main) {
                val shouldNotifyAdapter =
                    withContext(Dispatchers.IO) {
                        updateChannelsHistory()
                    }
                if (shouldNotifyAdapter) {
                    val activity = context ?: return@launch
                    if (activity is LiveTVChannelPlayerActivityIJK) {
                        AppConst.isShouldNotifyLiveCategoriesAdapterForChannelHistory = true
                    } else if (activity is LiveTVChannelPlayerActivityEPGReminder) {
                        AppConst.isShouldNotifyLiveCategoriesAdapterForChannelHistory = true
                    } else if (activity is DashboardTVActivity) {
                        activity.notifyLeftSideCategoriesAdapter(2)
                    }
                }
            }
        }
    }

    /**
     * With no player, or a player that is not playing, the play icon is shown; only an active
     * player shows pause.
     */
    private fun updatePausePlay() {
        try {
            if (player != null) {
                if (player!!.isPlaying) {
                    ivPlay?.get()?.visibility = View.GONE
                    ivPause?.get()?.visibility = View.VISIBLE
                } else {
                    ivPause?.get()?.visibility = View.GONE
                    ivPlay?.get()?.visibility = View.VISIBLE
                }
            } else {
                ivPause?.get()?.visibility = View.GONE
                ivPlay?.get()?.visibility = View.VISIBLE
            }
        } catch (ignore: Exception) {
        }
    }

    /**
     * Falls back to the default size when the stored value cannot be read.
     */
    private fun updateSubtitleFontSize() {
        var subtitlesFontSize = AppConst.defaultSubtitleFontSize.toFloat()
        try {
            subtitlesFontSize = Common.getSubtitlesFontSize(context).toFloat()
        } catch (ignore: Exception) {
        }
        customSubtitleTextView?.get()?.textSize = subtitlesFontSize
    }

    /**
     * Colours go through Color.parseColor, which throws on a string it cannot parse; the font is
     * loaded from assets at fonts/<stored style>.ttf.
     */
    private fun updateSubtitleViewProperties() {
        customSubtitleTextView?.get()
            ?.setBackgroundColor(Color.parseColor(Common.getSubtitlesBackgroundColor(context)))
        customSubtitleTextView?.get()
            ?.setTextColor(Color.parseColor(Common.getSubtitlesTextColor(context)))
        var subtitlesFontSize = AppConst.defaultSubtitleFontSize.toFloat()
        try {
            subtitlesFontSize = Common.getSubtitlesFontSize(context).toFloat()
        } catch (ignore: Exception) {
        }
        customSubtitleTextView?.get()?.textSize = subtitlesFontSize
        customSubtitleTextView?.get()?.typeface =
            Typeface.createFromAsset(
                context?.assets,
                "fonts/${Common.getSubtitlesFontStyle(context)}.ttf"
            )
    }

    /**
     * The value goes straight into postDelayed, so it is in milliseconds; the seek bars pass 3000
     * for a three-second hide. Each call replaces the runnable field, so clearing the handler is
     * the way to cancel.
     */
    fun autoHideAfterFewSecondsMobile(sec: Int) {
        hideShowHeaderFooterRunnable = Runnable { hideHeaderFooterMobile() }
        hideShowHeaderFooterHandler?.postDelayed(hideShowHeaderFooterRunnable!!, sec.toLong())
    }

    fun checkLoaderisVisible(): Boolean {
        return appVideoLoading?.get() != null && appVideoLoading?.get()!!
            .visibility == View.VISIBLE
    }

    /**
     * Disables the whole track type on the current parameters; with no player the non-null
     * assertion throws and the catch turns the call into a no-op.
     */
    fun disableTrack(type: Int) {
        try {
            player?.trackSelectionParameters = player?.trackSelectionParameters?.buildUpon()
                ?.setTrackTypeDisabled(type, true)
                ?.build()!!
        } catch (ex: Exception) {
        }
    }

    /**
     * Rebuilds tracksMap from the player's current tracks. The post-increment hands each group its
     * index among groups of the same type: for groups video, audio, audio, text the values are 0,
     * 0, 1, 0. Groups of other types get -1 and are skipped. Each non-empty type list ends with a
     * "disable" entry.
     */
    fun fetchTracksInfo() {
        player?.currentTracks?.let { tracks ->
            tracksMap.clear()
            val videoTracks = ArrayList<ExoTrackModel>()
            val audioTracks = ArrayList<ExoTrackModel>()
            val subtitleTracks = ArrayList<ExoTrackModel>()

            var trackTypeIndex = -1
            var videoIndex = 0
            var audioIndex = 0
            var subtitleIndex = 0
            // groupIndex is the group's position in tracks.groups over all types, unlike
            // trackTypeIndex, which counts within one type.
            for ((groupIndex, group) in tracks.groups.withIndex()) {
                val trackType = group.type
                val mediaTrackGroup = group.mediaTrackGroup

                mediaTrackGroup?.let { trackGroup ->
                    // Index of this group among the groups of the same track type
                    trackTypeIndex = when (trackType) {
                        C.TRACK_TYPE_VIDEO -> {
                            videoIndex++
                        }

                        C.TRACK_TYPE_AUDIO -> {
                            audioIndex++
                        }

                        C.TRACK_TYPE_TEXT -> {
                            subtitleIndex++
                        }

                        else -> {
                            -1
                        }
                    }

                    if (trackTypeIndex != -1) {
                        for (i in 0 until trackGroup.length) {
                            val format = trackGroup.getFormat(i)
                            var label = format.label
                            var subtitleTrackLabel: String? = null
                            when (trackType) {
                                C.TRACK_TYPE_VIDEO -> {
                                    // Construct video track label from format details
                                    val resolution = if (format.width > 0 && format.height > 0) "${format.width}x${format.height}" else ""
                                    // A video label joins resolution, bitrate and "Auto" with
                                    // spaces; for example 1920x1080 at 4,500,000 bps in an
                                    // adaptive group gives "1920x1080 4500 kbps Auto".
                                    val bitrate = if (format.bitrate > 0) "${format.bitrate / 1000} kbps" else ""
                                    val isAdaptive = if (isAdaptive(group)) "Auto" else ""
                                    label = listOf(resolution, bitrate, isAdaptive).joinToString(" ")
                                }
                                C.TRACK_TYPE_AUDIO -> {
                                    // Construct audio track label from format details
                                    val language = format.language?.let { Locale(it).displayName } ?: context.getString(
                                        R.string.TrackType_audio)
                                    // An audio label is the language's display name in the default
                                    // locale plus the channel count, for example "en" with 2
                                    // channels gives "English 2ch" under an English locale; with
                                    // no language the generic audio string is used.
                                    val channelCount = if (format.channelCount > 0) "${format.channelCount}ch" else ""
                                    label = listOf(language, channelCount).joinToString(" ")
                                }

                                C.TRACK_TYPE_TEXT -> {
                                    // A subtitle label is the language's display name, or the
                                    // generic subtitle string when the format has no language.
                                    subtitleTrackLabel = format.language
                                    if (subtitleTrackLabel != null) {
                                        val locale = Locale(subtitleTrackLabel)
                                        subtitleTrackLabel = locale.displayName
                                        if (subtitleTrackLabel == null) {
                                            subtitleTrackLabel =
                                                context.getString(R.string.TrackType_subtitle)
                                        }
                                    } else {
                                        subtitleTrackLabel = context.getString(R.string.TrackType_subtitle)
                                    }
                                    // Create the model with the correct label
                                    label = subtitleTrackLabel

                                }

                                else -> {
                                    label = label ?: "Unknown"
                                }
                            }

                            // Selection state comes from the player, so the dialog marks the track
                            // actually playing.
                            val isSelected = group.isTrackSelected(i)
                            // selectTrack later uses the track index within the group and the
                            // TrackGroup itself to build an override.
                            val trackModel = ExoTrackModel(label, isSelected, groupIndex, i, trackTypeIndex, trackType, trackGroup)

                            when (trackType) {
                                C.TRACK_TYPE_VIDEO -> videoTracks.add(trackModel)
                                C.TRACK_TYPE_AUDIO -> audioTracks.add(trackModel)
                                C.TRACK_TYPE_TEXT -> subtitleTracks.add(trackModel)
                            }
                        }
                    }
                }
            }

            // The -99 indexes mark these as disable entries; selectTrack recognises -99 and
            // disables the type instead of overriding.
            val disableVideoTrack =
                ExoTrackModel(context.getString(R.string.disable), isVideoDisableTrackSelected, -99, -99, -99, C.TRACK_TYPE_VIDEO, null)
            val disableAudioTrack =
                ExoTrackModel(context.getString(R.string.disable), isAudioDisableTrackSelected, -99, -99, -99, C.TRACK_TYPE_AUDIO, null)
            val disableSubtitleTrack =
                ExoTrackModel(context.getString(R.string.disable), isSubtitleDisableTrackSelected, -99, -99, -99, C.TRACK_TYPE_TEXT, null)

            // A type with no tracks gets no disable entry, and the empty check below leaves it out
            // of the map.
            if (subtitleTracks.isNotEmpty() && !subtitleTracks.contains(disableSubtitleTrack)) subtitleTracks.add(disableSubtitleTrack)

            if (audioTracks.isNotEmpty() && !audioTracks.contains(disableAudioTrack)) audioTracks.add(disableAudioTrack)

            if (videoTracks.isNotEmpty() && !videoTracks.contains(disableVideoTrack)) videoTracks.add(disableVideoTrack)


            // Keys are the localized type names, so the dialog rows show these strings.
            if (videoTracks.isNotEmpty()) tracksMap[context.getString(R.string.TrackType_video)] =
                videoTracks
            if (audioTracks.isNotEmpty()) tracksMap[context.getString(R.string.TrackType_audio)] =
                audioTracks
            if (subtitleTracks.isNotEmpty()) tracksMap[context.getString(R.string.TrackType_subtitle)] =
                subtitleTracks

            SmartersLog.d("Tracks", "Updated Tracks Map: $tracksMap")
        }
    }

    fun fullScreenValue(value: Boolean) {
        fullscreen = value
    }

    fun getFullScreenValue(): Boolean {
        return fullscreen
    }

    // Property form of getPlayerIsPrepared(), as read by the live player helper.
    val playerIsPrepared: Boolean
        @JvmName("playerIsPreparedProperty") get() = getPlayerIsPrepared()
    fun getPlayerIsPrepared(): Boolean {
        return playerPrepared
    }

    /**
     * An out-of-range position returns an empty list instead of throwing.
     */
    fun getTracksList(position: Int): ArrayList<ExoTrackModel> {
        return tracksListForDialog.getOrNull(position)?.trackList ?: ArrayList<ExoTrackModel>()
    }

    fun hideDialogShadow() {
        viewDialogShadow?.get()?.visibility = View.GONE
    }

    /**
     * Runs only when the header/footer is showing. Each control starts the fade-out and is then
     * set to GONE; brightness, pause/play and volume are touched only when they are visible.
     */
    fun hideHeaderFooterMobile() {
        if (llPlayerHeaderFooter?.get() != null) {
            if (llPlayerHeaderFooter!!.get()!!.visibility == View.VISIBLE) {
                llPlayerHeaderFooter?.get()?.startAnimation(fade_out)
                llBottomFooterIcons?.get()?.startAnimation(fade_out)
                llTopRightSetting?.get()?.startAnimation(fade_out)
                llTopRightSwitchPlayer?.get()?.startAnimation(fade_out)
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
                llTopRightSwitchPlayer?.get()?.visibility= View.GONE
                llTopLeftBack?.get()?.visibility = View.GONE
            }
        }
    }

    /**
     * True only for a group of two or more formats that all share the first format's sample MIME
     * type; for example two H.264 renditions count as adaptive, while one rendition or mixed
     * codecs do not.
     */
    fun isAdaptive(group: Tracks.Group): Boolean {
        val trackGroup = group.mediaTrackGroup ?: return false
        if (trackGroup.length <= 1) return false
        val firstMimeType = trackGroup.getFormat(0).sampleMimeType ?: return false
        for (i in 1 until trackGroup.length) {
            if (trackGroup.getFormat(i).sampleMimeType != firstMimeType) {
                return false
            }
        }
        return true
    }

    /**
     * True while a player exists and has not reached STATE_ENDED; the non-fresh play path checks
     * it before resuming.
     */
    val isInPlaybackState: Boolean
        get() = player != null && mCurrentState != Player.STATE_ENDED

    fun isPlaying(): Boolean {
        return this.isPlaying
    }

    /**
     * Read on each cue and each track selection, so a preference change takes effect without
     * rebuilding the player; the default comes from AppConst.
     */
    fun isSubtitleEnabled(): Boolean {
        return loginSharedPrefs?.getBoolean(
            AppConst.LOGIN_PREF_ACTIVE_SUBTITLES,
            AppConst.defaultActiveSubtitles
        )
            ?: false
    }

    fun pause() {
        try {
            when (player) {
                is ExoPlayer -> {
                    player?.pause()
                }
            }
        } catch (ignored: java.lang.Exception) {
        }
    }

    /**
     * A fresh stream re-enables the retry reset, clears keep-content and rebuilds the player;
     * otherwise the existing player is resumed unless it has ended. In both cases the status
     * message is cleared and the video shown.
     */
    fun play(isFreshStream: Boolean) {
        if(isFreshStream) {
            shouldResetRetryCountOnPlaying = true
            playerView?.get()?.setKeepContentOnPlayerReset(false)
            initializePlayer()
        } else {
            if (isInPlaybackState) {
                when (player) {
                    is ExoPlayer -> {
                        player?.play()
                    }
                }
            }
        }

        try {
            playerView?.get()?.visibility = View.VISIBLE
            appVideoStatus?.get()?.visibility = View.GONE
            appVideoStatusText?.get()?.setText("")
        } catch (ignore: Exception) {
        }
    }

    /**
     * Stops and releases the player, detaches it from the view and clears the URL, selector and
     * media source factory so the next createPlayer builds fresh ones. With no player only
     * stopRetry changes.
     */
    fun release(shouldStopRetry: Boolean) {
        try {
            stopRetry = shouldStopRetry
            if (player != null) {
                playerPrepared = false
                player?.stop()
                isVideoDisableTrackSelected = false
                isAudioDisableTrackSelected = false
                isSubtitleDisableTrackSelected = false
                player?.release()
                playerView?.get()?.setPlayer(null)

                currentlySelectedStreamURL = null

                this.player = null
                trackSelector = null
                defaultMediaSourceFactory = null

            }
        } catch (ex: java.lang.Exception) {
        }
    }

    /**
     * Drops pending retries posted through this handler.
     */
    fun removeHandlerCallback() {
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Called when the host goes away: clears the track lists, cancels pending retries, auto-hides
     * and aspect-label posts, detaches the seek bar listeners and drops every view, handler and
     * scope reference. The player itself is left as it is.
     */
    fun resetParams() {
        mActivity = null
        customSubtitleTextView = null
        subtitleContainer = null
        tracksMap.clear()
        tracksListForDialog.clear()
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
        playerView = null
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
        llTopRightSwitchPlayer= null
        llTopLeftBack = null
        llBottomFooterIcons = null
        tempView = null
        tvEpisodeName = null
        viewDialogShadow = null
        llAspectRatio = null
        appAspectRatioText = null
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
        retryCount = 0
    }

    /**
     * Gives up once retryCount has reached maxRetry; otherwise it posts one attempt after 3000 ms
     * that bumps the count, shows it and rebuilds the player.
     */
    fun retrying() {
        // With maxRetry 5, errors one to five each post an attempt numbered 1/5 to 5/5; the sixth
        // error sees 5 >= 5, shows the status message and releases with stopRetry set so later
        // attempts are ignored.
        if (retryCount >= maxRetry) {
            val errorMsg = context.resources.getString(R.string.small_problem)
            showStatus(errorMsg)
            release(true)
            appVideoLoading?.get()?.visibility = View.GONE
        } else if (!stopRetry) {
            // Retry after a short delay
            handler?.postDelayed({
                // release(true) may have run during the three-second wait; the attempt is then
                // dropped.
                if (stopRetry) return@postDelayed
                retryCount++
                Common.showToast(
                    context,
                    "${context.resources.getString(R.string.play_back_error)} ($retryCount/$maxRetry)"
                )
                // When the count equals the switch-player threshold from Common, the dialog
                // offering another player appears while this attempt still goes ahead.
                if (retryCount == Common.getSwitchPlayerThresholdCount(mActivity?.get() ?: context)) {
                    showPlaybackErrorDialogToSwitchPlayer()
                }
                // release clears the URL and initializePlayer reads it back from backupUrl, so the
                // same stream is retried.
                release(false)
                initializePlayer()
            }, 3000L)
        }
    }

    /**
     * Applies a choice from the track dialog. Text choices are ignored while subtitles are off in
     * the preferences. Index -99 disables the type and sets its disable flag; any other index
     * clears the flag, re-enables the type (undoing an earlier disable) and sets an override that
     * replaces any earlier override of that type.
     */
    fun selectTrack(trackIndex: Int, mediaTrackGroup: TrackGroup?, type: Int) {
        if (type == C.TRACK_TYPE_TEXT && !isSubtitleEnabled()) {
            return
        }

        if (trackIndex == -99){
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
                    // Clears the text already on screen, since onCues may not run again once the
                    // text type is disabled.
                    customSubtitleTextView?.get()?.text = ""
                    subtitleContainer?.get()?.visibility = View.GONE
                    return
                }
            }
        } else {
            when (type) {
                C.TRACK_TYPE_AUDIO -> {
                    isAudioDisableTrackSelected = false
                }
                C.TRACK_TYPE_VIDEO -> {
                    isVideoDisableTrackSelected = false
                }
                C.TRACK_TYPE_TEXT -> {
                    isSubtitleDisableTrackSelected = false
                }
            }
        }

        // A null group, which only the disable entries carry, leaves the parameters unchanged.
        if (mediaTrackGroup != null) {
            val override = TrackSelectionOverride(
                mediaTrackGroup,
                trackIndex
            )

            val override1 =
                player?.trackSelectionParameters?.buildUpon()
                    ?.setTrackTypeDisabled(type, false)
                    ?.setOverrideForType(override)
                    ?.build()

            if (override1 != null) {
                player?.trackSelectionParameters = override1
            }
        }
    }

    /**
     * Must run before play: it stores the activity and views weakly, creates the three main-looper
     * handlers, reads the maximum music volume, hooks up the seek bar listeners and sets the
     * brightness bar from the window.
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
        lifeCycleScopee: CoroutineScope,
        sb_brightness: SeekBar?,
        sb_volume: SeekBar?,
        tv_brightness: TextView?,
        tv_volume: TextView?,
        iv_play: ImageView?,
        iv_pause: ImageView?,
        video_view: SmartersPlayerEXOLive?,
        ll_pause_play: LinearLayout?,
        app_video_loading: ProgressBar?,
        app_video_status: LinearLayout?,
        app_video_status_text: TextView?,
        ll_player_header_footer: LinearLayout?,
        rl_settings_box: RelativeLayout?,
        rl_episodes_box: androidx.constraintlayout.widget.ConstraintLayout?,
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
        this.subtitleContainer?.get()?.visibility = View.GONE
        handler = Handler(Looper.getMainLooper())
        lifeCycleScope = lifeCycleScopee
        handlerAspectRatio = Handler(Looper.getMainLooper())
        hideShowHeaderFooterHandler = Handler(Looper.getMainLooper())
        audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        mMaxVolume = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 0
        this.fade_in = fade_in
        this.fade_out = fade_out
        this.loginSharedPrefs = loginPreferencesSharedPref
        this.sbBrightness = WeakReference(sb_brightness)
        this.sbVolume = WeakReference(sb_volume)
        this.tvBrightness = WeakReference(tv_brightness)
        this.tvVolume = WeakReference(tv_volume)
        this.ivPlay = WeakReference(iv_play)
        this.ivPause = WeakReference(iv_pause)
        this.playerView = WeakReference(video_view)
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
        sbBrightness?.get()?.setOnSeekBarChangeListener(brightnessListener)
        sbVolume?.get()?.setOnSeekBarChangeListener(volumeListener)
        sbBrightness?.get()?.keyProgressIncrement = 1
        // The window value is a 0 to 1 fraction or -1 when not overridden. For -1 the stored
        // brightness is used, or the default if reading it fails; otherwise the fraction is scaled
        // to 0 to 255, so 0.5 becomes 127.5 and the bar shows 127.
        brightness = mActivity?.get()?.window?.attributes?.screenBrightness!!
        if (brightness == -1f) {
            brightness = try {
                Common.getBrightness(context).toFloat()
            } catch (ex: Exception) {
                AppConst.defaultBrigthness
            }
        } else {
            brightness *= 255.0f
        }
        sbBrightness?.get()?.progress = brightness.toInt()
        this.trans_bottom_in = trans_bottom_in
        this.trans_zoom_in = trans_zoom_in
        this.trans_right_in = trans_right_in
        this.trans_top_in = trans_top_in
        this.trans_top_out = trans_top_out
        this.trans_left_out = trans_left_out
        // Keeps the screen awake while this player is attached to a window.
        playerView?.get()?.setKeepScreenOn(true)
    }

    /**
     * Maps the 0 to 255 progress to a percentage to choose one of seven icons, then applies it as
     * window brightness and stores it. For example progress 100 gives 100 / 255 * 100 = 39.2,
     * truncated to 39, which falls under 40 and selects hp_bright_3.
     */
    private val brightnessListener: SeekBar.OnSeekBarChangeListener =
        object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                brightness = progress.toFloat()
                val brightnessInPercentage = ((brightness) / 255f * 100).toInt()
                if (brightnessInPercentage < 20) {
                    tvBrightness?.get()?.background =
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.hp_bright_1,
                            null
                        )
                } else if (brightnessInPercentage < 30) {
                    tvBrightness?.get()?.background =
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.hp_bright_2,
                            null
                        )
                } else if (brightnessInPercentage < 40) {
                    tvBrightness?.get()?.background =
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.hp_bright_3,
                            null
                        )
                } else if (brightnessInPercentage < 50) {
                    tvBrightness?.get()?.background =
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.hp_bright_4,
                            null
                        )
                } else if (brightnessInPercentage < 60) {
                    tvBrightness?.get()?.background =
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.hp_bright_5,
                            null
                        )
                } else if (brightnessInPercentage < 70) {
                    tvBrightness?.get()?.background =
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.hp_bright_6,
                            null
                        )
                } else {
                    tvBrightness?.get()?.background =
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.hp_bright_7,
                            null
                        )
                }

                val lp = mActivity?.get()?.window?.attributes
                // Window brightness takes a 0 to 1 fraction, so progress 255 gives full
                // brightness.
                lp?.screenBrightness = (brightness) / 255.0f
                Common.setBrightness(context, brightness.toInt())
                // The attributes must be assigned back to the window for the change to take
                // effect.
                mActivity?.get()?.window?.attributes = lp
            }

            // Auto-hide is paused while the bar is dragged and restarted three seconds after it is
            // released.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                stopHeaderFooterRunnable()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                stopHeaderFooterRunnable()
                autoHideAfterFewSecondsMobile(3000)
            }
        }

    fun stopHeaderFooterRunnable() {
        hideShowHeaderFooterHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * Uses the progress directly as the STREAM_MUSIC index, then reads the real volume back to
     * pick an icon. For example with a maximum of 15 and volume 6, 6 / 15 * 100 = 40, which is not
     * below 40 but below 80, so hp_volume_2 is shown. Flag 0 sets the volume without showing the
     * system volume UI.
     */
    private val volumeListener: SeekBar.OnSeekBarChangeListener =
        object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (audioManager != null) {
                    try {
                        audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
                        val vol = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)
                        val volumeInPercentage = ((vol!!.toFloat() / mMaxVolume) * 100).toInt()
                        if (volumeInPercentage == 0 || volumeInPercentage < 0) {
                            tvVolume?.get()?.background =
                                ResourcesCompat.getDrawable(
                                    resources,
                                    R.drawable.hp_volume_mute,
                                    null
                                )
                        } else if (volumeInPercentage < 40) {
                            tvVolume?.get()?.background =
                                ResourcesCompat.getDrawable(
                                    resources,
                                    R.drawable.hp_volume_1,
                                    null
                                )
                        } else if (volumeInPercentage < 80) {
                            tvVolume?.get()?.background =
                                ResourcesCompat.getDrawable(
                                    resources,
                                    R.drawable.hp_volume_2,
                                    null
                                )
                        } else if (volumeInPercentage < 100) {
                            tvVolume?.get()?.background =
                                ResourcesCompat.getDrawable(
                                    resources,
                                    R.drawable.hp_volume_3,
                                    null
                                )
                        } else {
                            tvVolume?.get()?.background =
                                ResourcesCompat.getDrawable(
                                    resources,
                                    R.drawable.hp_volume_3,
                                    null
                                )
                        }
                    } catch (_: Exception) {
                    }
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

    fun setTitle(title: CharSequence?) {
        tvEpisodeName?.get()?.text = title
    }

    /**
     * Only stores the URL; play(true) is needed to load it, and a later release clears it again.
     */
    fun setVideoURL(videoUrl: Uri) {
        currentlySelectedStreamURL = videoUrl
    }

    fun showDialogShadow() {
        viewDialogShadow?.get()?.visibility = View.VISIBLE
    }

    /**
     * Shows the controls only when the host reports the player as full screen and the
     * header/footer is hidden. Pause/play appears only when the host says its loader is not
     * visible; an unknown host type counts as not full screen.
     */
    fun showHeaderFooter() {

        val activity = context ?: return

        val isFullScreen =
            if (activity is DashboardTVActivity) {
                (activity as DashboardTVActivity)!!.isPlayerInFullScreen
            } else if (activity is LiveTVChannelPlayerActivityIJK) {
                (activity as LiveTVChannelPlayerActivityIJK)!!.getFullScreen()
            } else if (activity is LiveTVChannelPlayerActivityEPGReminder) {
                (activity as LiveTVChannelPlayerActivityEPGReminder)!!.getFullScreen()
            } else if (activity is TVGuideActivity) {
                (activity as TVGuideActivity)!!.fullScreen()
            } else {
                false
            }
        if (isFullScreen) {
            if (llPlayerHeaderFooter?.get() != null && llPlayerHeaderFooter!!.get()!!.visibility == View.GONE) {
                llPlayerHeaderFooter?.get()?.startAnimation(fade_in)
                llPlayerHeaderFooter?.get()?.visibility = View.VISIBLE

                if (llBrightness?.get() != null && llBrightness!!.get()!!.visibility == View.GONE) {
                    llBrightness?.get()?.startAnimation(fade_in)
                    llBrightness?.get()?.visibility = View.VISIBLE
                }
                if (llPausePlay?.get() != null && llPausePlay!!.get()!!.visibility == View.GONE && !(if (activity is DashboardTVActivity) {
                        (activity as DashboardTVActivity)!!.checkLoaderisVisible()
                    } else if (activity is LiveTVChannelPlayerActivityIJK) {
                        (activity as LiveTVChannelPlayerActivityIJK)!!.checkLoaderisVisible()
                    } else if (activity is LiveTVChannelPlayerActivityEPGReminder) {
                        (activity as LiveTVChannelPlayerActivityEPGReminder)!!.checkLoaderisVisible()
                    } else if (activity is TVGuideActivity) {
                        (activity as TVGuideActivity)!!.checkLoaderisVisible()
                    } else {
                        true
                    })
                ) {
                    llPausePlay?.get()?.startAnimation(fade_in)
                    llPausePlay?.get()?.visibility = View.VISIBLE
                }
                if (llVolume?.get() != null && llVolume!!.get()!!.visibility == View.GONE) {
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
    }

    /**
     * Opens the track dialog once the player is prepared. Opening the font-size dialog sets
     * dialogCheck to false so the dismiss listener keeps the shadow; closing the font dialog
     * reopens this one.
     */
    fun showTrackSelectionDialog() {
        if (getPlayerIsPrepared()) {
            // Cleared when the dialog is dismissed to open the font size dialog
            var dialogCheck = true
            // With an empty tracksMap the dialog opens with no rows.
            if (tracksMap.isNotEmpty()) {
                // Copy tracksMap so the dialog works on its own lists
                val deepCopiesOfArrays = ConcurrentHashMap<String, ArrayList<ExoTrackModel>>()
                // The map is copied into fresh lists so that a later tracksMap rebuild does not
                // change the rows the dialog is showing.
                for ((key, originalList) in tracksMap) {
                    val copiedList = ArrayList(originalList) // Creates a shallow copy of each list
                    deepCopiesOfArrays[key] = copiedList
                }

                if (deepCopiesOfArrays.isNotEmpty()) {
                    tracksListForDialog.clear()
                    for (item in deepCopiesOfArrays) {
                        tracksListForDialog.add(
                            ExoTrackTypeModel(
                                item.key,
                                item.value
                            )
                        )
                    }
                }
            } else {
                tracksListForDialog.clear()
            }

            if (context != null) {
                dialogCustomTrackSelection =
                    CustomDialogTrackSelection(
                        context!!,
                        tracksListForDialog,
                        object : ExoPlayerTrackSelectedListener {
                            override fun onTrackSelected(selectedTrack: ExoTrackModel?) {
                                selectedTrack?.let { track ->
                                    SmartersLog.i(TAG, "Selected Track: ${track.trackName} ")
                                    selectTrack(track.trackIndex, track.mediaTrackGroup, track.type)
                                }
                                dialogCustomTrackSelection?.dismiss()
                            }
                        }) { selectedSubtitleTrack ->
                        if (selectedSubtitleTrack) {
                            // The boolean is true when the subtitle option is chosen; it opens the
                            // font-size dialog, and "submit" applies the new size before the track
                            // dialog comes back.
                            CustomDialogFontSize(
                                context!!
                            ) { eventInvoked: String ->
                                if (eventInvoked == "submit") {
                                    updateSubtitleFontSize()
                                    showTrackSelectionDialog()
                                } else if (eventInvoked == "cancel") {
                                    showTrackSelectionDialog()
                                }
                            }.apply {
                                setOnDismissListener { showTrackSelectionDialog() }
                                show()
                            }
                            dialogCheck = false
                            dialogCustomTrackSelection?.dismiss()
                        }
                    }

                // The dismiss listener is set after show, and on a normal close it hides the
                // shadow and drops the dialog reference.
                dialogCustomTrackSelection?.show()
                showDialogShadow()
                dialogCustomTrackSelection?.setOnDismissListener {
                    if (dialogCheck) {
                        hideDialogShadow()
                        dialogCustomTrackSelection = null
                    }
                }
            }
        }
    }

    /**
     * Steps to the next resize mode and wraps around; from index 4, (4 + 1) % 5 = 0 returns to
     * FIT. The label shows for three seconds and pause/play is hidden meanwhile; clearing the
     * handler first makes each tap restart the three seconds.
     */
    fun toggleAspectRatio() {
        mCurrentAspectRatioIndex++
        mCurrentAspectRatioIndex %= s_allAspectRatio.size

        mCurrentAspectRatio = s_allAspectRatio[mCurrentAspectRatioIndex]
        setResizeMode(mCurrentAspectRatio)
        if (mCurrentAspectRatioIndex == 0) {
            appAspectRatioText?.get()?.text = resources.getString(R.string.fit_parent)
        } else if (mCurrentAspectRatioIndex == 1) {
            appAspectRatioText?.get()?.text = resources.getString(R.string.fill_parent)
        } else if (mCurrentAspectRatioIndex == 2) {
            appAspectRatioText?.get()?.text = context.getString(R.string.zoom)
        } else if (mCurrentAspectRatioIndex == 3) {
            appAspectRatioText?.get()?.text = context.getString(R.string.fixed_width)
        } else if (mCurrentAspectRatioIndex == 4) {
            appAspectRatioText?.get()?.text = context.getString(R.string.fixed_height)
        }
        // The index, not the resize-mode constant, is stored under ASPECT_RATIO_EXO.
        loginSharedPrefs?.edit()?.putInt(AppConst.ASPECT_RATIO_EXO, mCurrentAspectRatioIndex)
            ?.apply()
        llAspectRatio?.get()?.visibility = View.VISIBLE

        if (llPausePlay?.get() != null && llPausePlay?.get()?.visibility == View.VISIBLE) {
            llPausePlay?.get()?.visibility = View.GONE
        }
        handlerAspectRatio?.removeCallbacksAndMessages(null)

        handlerAspectRatio?.postDelayed({
            llAspectRatio?.get()?.visibility = View.GONE
            // Pause/play comes back only if the header/footer is still showing when the label
            // hides.
            if (llPlayerHeaderFooter?.get() != null && llPlayerHeaderFooter?.get()?.visibility == View.VISIBLE) {
                llPausePlay?.get()?.visibility =
                    View.VISIBLE
            }
        }, 3000)
    }
}
