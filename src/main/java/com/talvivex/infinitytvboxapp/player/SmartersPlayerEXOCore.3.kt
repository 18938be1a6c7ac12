package com.talvivex.infinitytvboxapp.player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.PlayerView

import com.bumptech.glide.Glide
import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.CustomDialogStreamErrorSwitchPlayer

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

@SuppressLint("UnsafeOptInUsageError")
class SmartersPlayerEXOCore : PlayerView {

    private var trackSelector: DefaultTrackSelector? = null
    var currentlySelectedStreamURL: Uri? = null
    private var urlRedirectHelperJob: Job? = null
    private var currentWindowIndex: Int = 0

    private var timeLeftToAutoplay:Int = 0
    private var tv_autoplay_next_episode_button : WeakReference<TextView>? = null
    private var tv_seconds_left : WeakReference<TextView>? = null
    private var cancel_autoplay : WeakReference<TextView>? = null
    private var rl_next_episode : WeakReference<RelativeLayout>? = null
    private var ll_auto_play_next_episode : WeakReference<LinearLayout>? = null
    private var iv_next_episode : WeakReference<ImageView>? = null
    private var hideBecPictureInPicEnabled:Boolean = false
    private var episodeCompleteHandler : Handler? = null
    private var episodeCompleteRunnable : Runnable? = null
    private var timeLeftStarted = false
    private var autoPlayCancelByUser = false
    private var customDialogStreamErrorSwitchPlayer: CustomDialogStreamErrorSwitchPlayer? = null
    private val tracksMap = ConcurrentHashMap<String, ArrayList<ExoTrackModel>>()

    private fun applyDefaultSubtitleIfNeeded() {
        if (isSubtitleEnabled) {
            // Only the first subtitle track is chosen. When no subtitle tracks are known, nothing
            // changes.
            tracksMap["Subtitle"]?.firstOrNull()?.let { defaultTrack ->
                selectTrack(
                    defaultTrack.trackIndex,
                    defaultTrack.mediaTrackGroup,
                    defaultTrack.type
                )
            }
        }
    }

    private var mAppContext: WeakReference<Context>? = null
    private var appVideoLoading: WeakReference<ProgressBar>? = null
    private var tempView: WeakReference<LinearLayout>? = null
    private var lifeCycleScope: WeakReference<kotlinx.coroutines.CoroutineScope>? = null

    private var isReleased:Boolean = false
    private var dataSourceFactory: DefaultDataSource.Factory? = null
    private var defaultMediaSourceFactory: DefaultMediaSourceFactory? = null
    private var stopRetry:Boolean = false

    /**
     * PREFER tries extension renderers before platform ones; ON tries them after. Decoder fallback
     * lets a lower-priority decoder be used when the first one fails to initialise.
     */
    private fun buildRenderersFactory(context: Context, preferExtensionRenderer: Boolean): RenderersFactory{
        // The application context keeps the factory from holding this view's context.
        return DefaultRenderersFactory(context.applicationContext).setExtensionRendererMode(
            if (useExtensionRenderers()) {
                if (preferExtensionRenderer) {
                    DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                } else {
                    DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON
                }
            } else {
                DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF
            }
        ).setEnableDecoderFallback(true)
    }

    /**
     * Polled once per second through episodeCompleteHandler. The countdown only starts once fewer
     * than sec seconds remain. For example, with a 1200 s duration, a position of 1195 s and sec =
     * 10, timeLeft is 5, so timeLeftToAutoplay drops by one on each tick.
     */
    private fun checkTimeOfEpisode(sec:Int) {
        try {
            if(episodeCompleteHandler!=null) {
                // Integer division truncates to whole seconds. A null player counts as 0.
                val totalDuration = ((player?.duration?.toInt()
                    ?: 0) / 1000) //to convert into seconds
                val currentPosition = ((player?.currentPosition?.toInt()
                    ?: 0) / 1000) //to convert into seconds

                val timeLeft = totalDuration - currentPosition

                // Once timeLeftStarted is set it stays set, so the counter keeps falling even if
                // timeLeft is later recomputed.
                if (timeLeft < sec) {
                    timeLeftStarted = true
                    timeLeftToAutoplay--
                }

                if (timeLeftToAutoplay < sec && timeLeftToAutoplay != 0 && timeLeftStarted) {
                    tv_seconds_left?.get()?.text = timeLeftToAutoplay.toString()

                    // Focus moves to the next-episode button only when neither autoplay button
                    // already has it, so a user's focus is not pulled away on every tick.
                    if (tv_autoplay_next_episode_button != null && cancel_autoplay != null && !tv_autoplay_next_episode_button?.get()?.isFocused!! && !cancel_autoplay?.get()
                            ?.isFocused!!
                    ) {
                        stopHeaderFooterRunnable()
                        autoHideAfterFewSecondsMobile(0)
                        tv_autoplay_next_episode_button?.get()?.requestFocus()
                    }
                    hideBecPictureInPicEnabled = false

                    if (rl_next_episode?.get()?.visibility == View.GONE && !hideBecPictureInPicEnabled) {
                        rl_next_episode?.get()?.visibility = View.VISIBLE
                        if (iv_next_episode != null && !Common.episodeList.isNullOrEmpty()) {
                            // Wraps to the first episode after the last. With 3 episodes, index 2
                            // becomes 0.
                            if (currentWindowIndex == Common.episodeList?.size!! - 1) {
                                currentWindowIndex = 0
                            } else {
                                currentWindowIndex++
                            }

                            // A thumbnail is loaded only when there is another episode to show.
                            // Load failures are swallowed so the countdown keeps running.
                            if (Common.episodeList?.size!! > 1 && currentWindowIndex <= Common.episodeList?.size!! - 1) {
                                try {
                                    Glide.with(mAppContext?.get() ?: context)
                                        .load(
                                            Common.episodeList?.get(currentWindowIndex)?.movieImage!!
                                        )
                                        .into(iv_next_episode?.get()!!)
                                } catch (e: java.lang.Exception) {
                                }
                            }

                            cancel_autoplay?.get()?.setOnClickListener {
                                hideAutoPlayScreen()
                            }

                            tv_autoplay_next_episode_button?.get()?.setOnClickListener {
                                playNextEpisode()
                            }

                            ll_auto_play_next_episode?.get()?.setOnClickListener {
                                playNextEpisode()
                            }
                        }
                    }

                    // Removes any pending tick before posting, so only one callback is ever queued
                    // and the countdown never speeds up.
                    stopEpisodeCompleteRunnable()
                    episodeCompleteHandler?.postDelayed(episodeCompleteRunnable!!, 1000)
                } else if (timeLeftToAutoplay != 0 && timeLeftToAutoplay != 1) {
                    stopEpisodeCompleteRunnable()
                    episodeCompleteHandler?.postDelayed(episodeCompleteRunnable!!, 1000)
                } else {
                    // Reached when the counter hits zero, and in some cases one. Polling stops,
                    // and the next episode plays unless the user cancelled.
                    stopEpisodeCompleteRunnable()
                    if (!autoPlayCancelByUser) {
                        playNextEpisode()
                    }
                }
            }
        }catch (e: java.lang.Exception){

        }
    }

    private fun dismissPlaybackErrorDialog() {
        customDialogStreamErrorSwitchPlayer?.apply {
            if (isShowing) {
                dismiss()
            }
        }

        // Drops the reference so the next error builds a fresh dialog.
        customDialogStreamErrorSwitchPlayer?.let {
            customDialogStreamErrorSwitchPlayer = null
        }
    }

    private fun getStreamStatus(opened_stream_id: String, userIdReferred: Int) : ArrayList<ContinueWatchingMoviesSeriesClass>?{
        return Common.liveStreamDBHandler?.getStreamStatusInRecentWatch(opened_stream_id,userIdReferred)
    }

    private fun initializePlayer() {
        tempView?.get()?.visibility = View.VISIBLE
        isReleased = false
        stopRetry = false
        // The track selector and source factories are built once and reused when the player is
        // initialised again.
        if (trackSelector == null) {
            trackSelector = DefaultTrackSelector(context).apply {
                setParameters(
                    buildUponParameters()
                        .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, !isSubtitleEnabled) // disable subtitles if not set
                        .setPreferredAudioLanguage("en")
                )
            }
        }

        if (dataSourceFactory == null) {
            dataSourceFactory = DefaultDataSource.Factory(
                context,
                DefaultHttpDataSource.Factory()
            )
        }

        dataSourceFactory?.let { factory ->
            if (defaultMediaSourceFactory == null) {
                defaultMediaSourceFactory = DefaultMediaSourceFactory(factory)
            }
        }

        // A player that already exists is kept. Only the media item is replaced below.
        if (player == null) {
            context?.let { ctx ->
                trackSelector?.let { selector ->
                    defaultMediaSourceFactory?.let { mediaSourceFactory ->
                        player = ExoPlayer.Builder(ctx, buildRenderersFactory(ctx, false))
                            .setTrackSelector(selector)
                            .setMediaSourceFactory(mediaSourceFactory)
                            .build()
                    }
                }
            }

            // listen for playback state changes
            addPlayerPlaybackListener()

            subtitleView?.visibility = View.GONE
            // apply subtitle customization
            updateSubtitleViewProperties()

        }
        try{
            // Cancels any earlier resolve job, so two jobs cannot both set a media item.
            urlRedirectHelperJob?.cancel()
        }catch (e:Exception){}

        currentlySelectedStreamURL?.let { originalUri ->

            urlRedirectHelperJob = lifeCycleScope?.get()?.launch(Dispatchers.Main) {

                var redirectedUri = ""

                appVideoLoading?.get()?.visibility =View.VISIBLE

                // The delay is a suspension point: a rapid repeat call cancels this job here,
                // before any network work starts.
                delay(250)

                // run redirect logic on background thread
                withContext(Dispatchers.IO) {
                    // resolve redirects using helper on background thread
                    redirectedUri= resolveStreamUrl(originalUri)
                }

                // continue with playback on main thread

                currentlySelectedStreamURL?.let {
                    player?.setMediaItem(MediaItem.fromUri(it))
                    // Seeking before prepare() makes playback resume from the saved position
                    // instead of the start.
                    player?.seekTo(currentPositionSeekbar)
                    player?.prepare()
                    player?.playWhenReady = true
                }

            }
        }
    }

}
