package com.talvivex.infinitytvboxapp.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import android.net.Uri
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.CustomDialogStreamErrorSwitchPlayer
import com.talvivex.infinitytvboxapp.utils.SmartersLog

import java.lang.ref.WeakReference

import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.util.VLCVideoLayout

class SmartersPlayerVLCCore : VLCVideoLayout {
    private var currentWindowIndex = 0
    private var tempView: WeakReference<LinearLayout>? = null
    /**
     * Must be assigned before initializePlayer runs, because both option building and media setup
     * read it.
     */
    private lateinit var hardwareAcceleration: String
    private var urlRedirectHelperJob: Job? = null
    private var hideBecPictureInPicEnabled: Boolean = false
    /**
     * Seconds left on the autoplay countdown. It is decremented once per checkTimeOfEpisode call
     * that lands inside the final window.
     */
    private var timeLeftToAutoplay: Int = 0
    private var stopRetry: Boolean = false
    private var isReleased: Boolean = false
    /**
     * When set, the countdown still reaches zero but the next episode is not started.
     */
    private var autoPlayCancelByUser: Boolean = false
    var currentlySelectedStreamURL: Uri? = null

    private var ll_auto_play_next_episode: WeakReference<LinearLayout>? = null
    private var tv_autoplay_next_episode_button: WeakReference<TextView>? = null
    private var cancel_autoplay: WeakReference<TextView>? = null
    private var rl_next_episode: WeakReference<RelativeLayout>? = null
    private var iv_next_episode: WeakReference<ImageView>? = null
    private var tv_seconds_left: WeakReference<TextView>? = null

    private var customDialogStreamErrorSwitchPlayer: CustomDialogStreamErrorSwitchPlayer? = null

    // Player
    var player: MediaPlayer? = null
    private var libVLC: LibVLC? = null
    private var lifeCycleScope: CoroutineScope? = null

    private var episodeCompleteHandler: Handler? = null
    private var episodeCompleteRunnable: Runnable? = null
    private var timeLeftStarted: Boolean = false

/**
 * Checks time remaining to autoplay next episode. Displays the next episode preview when close to end.
 */
private fun checkTimeOfEpisode(sec: Int) {
    try {
        if (episodeCompleteHandler == null) return

        // VLC reports milliseconds, so both values are whole seconds. For example, 2700000 ms of
        // length and 2685000 ms of time leave 15 seconds remaining.
        val duration = (player?.length?.toInt() ?: 0) / 1000
        val currentTime = (player?.time?.toInt() ?: 0) / 1000
        // Length and time read zero until the media has actually started, so no countdown begins
        // before that.
        if (duration == 0 || currentTime == 0) return
        val timeRemaining = duration - currentTime

        // Once inside the last sec seconds, the flag stays set and the counter keeps dropping on
        // every one-second repost.
        if (timeRemaining < sec) {
            timeLeftStarted = true
            timeLeftToAutoplay--
        }

        if (timeLeftToAutoplay < sec && timeLeftToAutoplay != 0 && timeLeftStarted) {
            tv_seconds_left?.get()?.text = timeLeftToAutoplay.toString()

            // Focus moves to the next-episode button only when neither autoplay button already
            // holds it, so a user on cancel is not pulled away.
            if (tv_autoplay_next_episode_button != null && cancel_autoplay != null) {
                if (!tv_autoplay_next_episode_button?.get()?.isFocused!! &&
                    !cancel_autoplay?.get()?.isFocused!!
                ) {
                    stopHeaderFooterRunnable()
                    autoHideAfterFewSecondsMobile(0)
                    tv_autoplay_next_episode_button?.get()?.requestFocus()
                }
            }

            hideBecPictureInPicEnabled = false
            if (rl_next_episode?.get() != null) {
                if (rl_next_episode?.get()?.visibility == View.GONE &&
                    !hideBecPictureInPicEnabled
                ) {
                    rl_next_episode?.get()?.visibility = View.VISIBLE

                    if (iv_next_episode != null && !Common.episodeList.isNullOrEmpty()) {
                        // The index wraps to 0 after the last episode. It advances each time the
                        // panel goes from hidden to visible.
                        currentWindowIndex =
                            if (currentWindowIndex == Common.episodeList!!.size - 1) 0
                            else currentWindowIndex + 1

                        if (Common.episodeList!!.size > 1 &&
                            currentWindowIndex <= Common.episodeList!!.size - 1
                        ) {
                            try {
                                val url = Common.episodeList?.get(currentWindowIndex)
                                    ?.movieImage!!
                                context?.let {
                                    iv_next_episode?.get()?.let { img ->
                                        Glide.with(it).load(url).into(img)
                                    }
                                }
                            } catch (_: Exception) {
                            }
                        }

                        cancel_autoplay?.get()?.setOnClickListener { hideAutoPlayScreen() }
                        tv_autoplay_next_episode_button?.get()?.setOnClickListener {
                            playNextEpisode()
                        }
                        ll_auto_play_next_episode?.get()?.setOnClickListener {
                            playNextEpisode()
                        }
                    }
                }
            }

            // Any pending callback is removed before reposting, so only one tick is ever queued.
            stopEpisodeCompleteRunnable()
            episodeCompleteHandler?.postDelayed(episodeCompleteRunnable!!, 1000)
        } else if (timeLeftToAutoplay == 0 || timeLeftToAutoplay == 1) {
            stopEpisodeCompleteRunnable()
            if (!autoPlayCancelByUser) playNextEpisode()
        } else {
            stopEpisodeCompleteRunnable()
            episodeCompleteHandler?.postDelayed(episodeCompleteRunnable!!, 1000)
        }
    } catch (_: Exception) {}
}

/**
 * Creates VLC options with hardware acceleration, subtitle support, and network caching.
 */
private suspend fun createVlcOptions(): ArrayList<String> = withContext(Dispatchers.IO) {
    // This runs on the IO dispatcher. These options only take effect when LibVLC is constructed.
    val options = arrayListOf(
        "--network-caching=1200",
        "--http-reconnect",
        "--drop-late-frames",
        "--skip-frames",
        "--subsdec-encoding=UTF-8",
    "--no-stats",
        "--verbose=2"
    )

    // Hardware acceleration
    when (hardwareAcceleration) {
        "decoding_acceleration" -> {
            // The NDK MediaCodec decoder is tried first, with "all" as the software fallback.
            options.add("--codec=mediacodec_ndk,all")
            options.add("--no-omxil")
            options.add("--no-overlay")
        }
        "automatic" -> options.add("--codec=mediacodec_ndk,mediacodec_jni,all")
        else -> { /* No hardware acceleration */ }
    }

    // Disable subtitles if user hasn't enabled them
    if (!isSubtitleEnabled()) {
        options.add(":no-spu")
    }

    // Subtitle text styling
    val subtitleOptions = ArrayList<String>()
    subtitleOptions.add("--freetype-rel-fontsize=24")
    subtitleOptions.add("--subsdec-encoding=UTF-8")
    subtitleOptions.add("--freetype-outline-color=0")
    subtitleOptions.add("--freetype-outline-thickness=0")
    subtitleOptions.add("--freetype-shadow-color=0")
    options.addAll(subtitleOptions)

    options
}

/**
 * Dismisses the playback error dialog if it's currently showing.
 * Safely dismisses and clears the dialog reference.
 */
private fun dismissPlaybackErrorDialog() {
    // The reference is cleared whether or not the dialog was showing.
    if (customDialogStreamErrorSwitchPlayer?.isShowing == true) {
        customDialogStreamErrorSwitchPlayer?.dismiss()
    }
    if (customDialogStreamErrorSwitchPlayer != null) {
        customDialogStreamErrorSwitchPlayer = null
    }
}

/**
 * Gets stream status from recent watch history database.
 * Returns null if database handler is not available.
 */
private fun getStreamStatus(
    opened_stream_id: String,
    userIdReferred: Int
): ArrayList<ContinueWatchingMoviesSeriesClass>? {
    return Common.liveStreamDBHandler?.getStreamStatusInRecentWatch(
        opened_stream_id,
        userIdReferred
    )
}

/**
 * Initializes the VLC player for the currently selected stream URL.
 * Sets up LibVLC and the MediaPlayer if needed, configures hardware acceleration
 * based on user settings, and starts playback.
 */
private fun initializePlayer() {
    tempView?.get()?.visibility = View.VISIBLE
    isReleased = false
    stopRetry=false
    try {
        // Cancelling the previous launch stops two setups from racing to set media on the same
        // player.
        urlRedirectHelperJob?.cancel()
    } catch (_: Exception) {
    }

    // With no URL, the view is left visible and nothing is loaded.
    val url = currentlySelectedStreamURL ?: return
    urlRedirectHelperJob =
        lifeCycleScope?.launch(Dispatchers.Main) {
            // LibVLC is built once and reused, so later changes to hardwareAcceleration affect
            // only the per-media options below.
            if (libVLC == null) {
                libVLC = LibVLC(context, createVlcOptions())
            }

            // Listeners and the view are attached only when the player is first created, so
            // repeated calls do not register them twice.
            if (player == null) {
                player = MediaPlayer(libVLC)
                attachView()
                addPlayerPlaybackListener()
                updateSubtitleViewProperties()
            }

            var urlLib = ""
            showHideLoader(true)
            delay(250)

            withContext(Dispatchers.IO) {
                urlLib = url.toString()
            }

            // The URL is read again after the delay, so a stream selected during the wait is the
            // one played.
            val location = currentlySelectedStreamURL

            if (location != null) {
                SmartersLog.e("Url being used in VLC Player: ", location.toString())
                @Suppress("UsePropertyAccessSyntax")
                val media = Media(libVLC, location)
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
                media.addOption(":http-forward-cookies")
                media.addOption(":http-reconnect")
                media.addOption(":enable-frame-skip")
                if(!isSubtitleEnabled()){
                    // Track -1 turns the subtitle track off.
                    player?.setSpuTrack(-1)
                }
                player?.setMedia(media)
                // The local Media reference is released once it has been handed to the player.
                media.release()
                player?.play()
                // Playback resumes from the seekbar position rather than from the start.
                setPlayerTime(getCurrentPositionSeekbar())
            }
        }
}
}
