package com.talvivex.infinitytvboxapp.player

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.datasource.HttpDataSource
import androidx.media3.ui.PlayerView
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import java.lang.ref.WeakReference

/**
 * Media3 APIs marked as unstable are used throughout, so the opt-in lint check is suppressed for
 * the whole class.
 */
@SuppressLint("UnsafeOptInUsageError")
class SmartersPlayerEXOCore : PlayerView {

    /**
     * These are weak references so this view does not keep the context or other views alive. get()
     * may return null, so every use is null-safe.
     */
    private var mAppContext: WeakReference<Context>? = null

    private var mVideoView: WeakReference<SmartersPlayerEXOCore>? = null
    /**
     * -1 until the first playback state callback.
     */
    private var mCurrentState = -1


    private var tempView: WeakReference<LinearLayout>? = null

    private var appVideoLoading: WeakReference<ProgressBar>? = null
    private var appVideoStatus: WeakReference<LinearLayout>? = null

    private var ivPlay: WeakReference<ImageView>? = null

    private var ivPause: WeakReference<ImageView>? = null

    private var llPausePlay: WeakReference<LinearLayout>? = null

    private var vlcSeekbar: WeakReference<SeekBar>? = null
    private var subtitleContainer: WeakReference<CardView>? = null


    private var customSubtitleTextView: WeakReference<TextView>? = null

    private var rl_next_episode: WeakReference<RelativeLayout>? = null





    internal var type: String? = null

    private var playerPrepared = false
    private var m3uStreamType = ""

    private var retrying: Boolean = false







    /**
     * Last Tracks passed to fetchTracksInfo(). Null until the first track change.
     */
    private var lastKnowTracks: Tracks? = null



    private var currentWindowIndex = 0

    private var isPlaying = false







    private var autoPlayCancelByUser = false















    private var currentVideoTitle: String? = null
    /**
     * Set after the first READY and not cleared in this listener.
     */
    private var hasAppliedDefaultSubtitle = false



    /**
     * When false, reaching READY leaves the retry count as it is.
     */
    private var shouldResetRetryCountOnPlaying = false



    /**
     * The listener is added only if a player exists. Each call adds another listener, so calling
     * this twice on the same player doubles every callback.
     */
    private fun addPlayerPlaybackListener() {

        player?.addListener(object : Player.Listener {
            override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
                super.onAudioAttributesChanged(audioAttributes)
            }

            override fun onAudioSessionIdChanged(audioSessionId: Int) {
                super.onAudioSessionIdChanged(audioSessionId)
            }


            override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
                super.onAvailableCommandsChanged(availableCommands)
            }


            override fun onCues(cues: MutableList<Cue>) {
                super.onCues(cues)
            }

            override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
                super.onDeviceInfoChanged(deviceInfo)
            }

            override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
                super.onDeviceVolumeChanged(volume, muted)
            }

            override fun onEvents(player: Player, events: Player.Events) {
                super.onEvents(player, events)
            }

            override fun onIsLoadingChanged(isLoading: Boolean) {
                super.onIsLoadingChanged(isLoading)
            }

            // This mirrors the player's playing flag for use elsewhere in the class.
            override fun onIsPlayingChanged(isPlayingg: Boolean) {
                isPlaying = isPlayingg
                if (isPlaying) {
                } else {
                }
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

                // This holds the raw Player.STATE_* value. -1 means no state has been reported
                // yet.
                mCurrentState = playbackState

                when (playbackState) {
                    Player.STATE_BUFFERING -> {

                        // The loader is shown only if it is not already visible. Pause/play is
                        // hidden first so the two do not overlap.
                        val isLoaderVisible = checkLoaderisVisible()
                        if (!isLoaderVisible) {
                            if (llPausePlay?.get()?.visibility == VISIBLE) {

                                llPausePlay?.get()?.visibility = GONE

                            }

                            appVideoLoading?.get()?.visibility = VISIBLE

                        }
                    }

                    Player.STATE_ENDED -> {
                        onStreamCompletion()
                    }

                    Player.STATE_READY -> {
                        tempView?.get()?.visibility = GONE

                        // Runs once per prepare, because setIsPlayerPrepared(true) below closes
                        // this branch until the flag is cleared. The save handlers are stopped
                        // before starting so only one set runs.
                        if (!playerPrepared) {
                            stopMovieSeriesSaveStreamHandlers()
                            startMovieSeriesSaveStreamHandlers()
                            if (type == "series") {
                                if (mAppContext?.get() != null && Common.getisAutoPlayVideos(mAppContext?.get() ?: getContext())) {
                                    // When the episode index equals size - 1, the last episode is
                                    // playing. Next-episode autoplay is then marked cancelled and
                                    // its overlay hidden. The !! throws if episodeList is null.
                                    if ((VideoInfo.getMyObj().currentWindowIndex) == (Common.episodeList?.size!! - 1)) {
                                        autoPlayCancelByUser = true
                                        rl_next_episode?.get()?.visibility = GONE
                                    } else {
                                        startEpisodeCompleteRunnable()

                                    }

                                }

                            }
                        }

                        // The default subtitle is applied on the first READY only. Later READY
                        // states after seeking or buffering keep the user's choice.
                        if (!hasAppliedDefaultSubtitle) {
                            applyDefaultSubtitleIfNeeded()
                            hasAppliedDefaultSubtitle = true
                        }
                        // Live streams are not given seekbar focus, so seeking is not offered for
                        // them.
                        if (m3uStreamType != "live") {
                            vlcSeekbar?.get()?.isFocusable = true
                        }
                        setIsPlayerPrepared(true)
                        // This is a global flag, visible outside this view, that a stream has
                        // reached READY.
                        AppConst.streamPlaying = true



                        // Reset retry count only after actual playing
                        if (shouldResetRetryCountOnPlaying) {
                            setRetryCount(0)
                        }

                        appVideoStatus?.get()?.visibility = GONE


                        mVideoView?.get()?.visibility = VISIBLE
                        ivPlay?.get()?.visibility = GONE
                        ivPause?.get()?.visibility = VISIBLE
                        appVideoLoading?.get()?.visibility = GONE

                        // Pause takes focus only while the episodes box is hidden, so focus is not
                        // pulled away from that box.
                        if (context is SmartersPlayerVOD) {
                            if (!(context as SmartersPlayerVOD).seriesEpisodesBoxVisibility) {
                                ivPause?.get()?.requestFocus()
                            }
                        }





                        // M3U movies and series skip the continue-watching bookkeeping below.
                        if (type == "movies" && (Common.getCurrentAPPType(mAppContext?.get() ?: getContext()) == AppConst.TYPE_M3U)) {

                        } else if (type == "series" && (Common.getCurrentAPPType(
                                mAppContext?.get() ?: getContext()
                            ) == AppConst.TYPE_M3U)
                        ) {

                        } else {
                            if (type == "movies") {
                                if (getContext() is SmartersPlayerVOD) {
                                    (context as SmartersPlayerVOD).currentStreamMovieOrSeries = type ?: ""
                                    if (mAppContext?.get() is SmartersPlayerVOD) {


                                        // The movies adapter is flagged for refresh unless the
                                        // player was opened from "home".
                                        AppConst.shouldNotifyContinueWatchingMoviesAdapter =

                                            (mAppContext?.get() as SmartersPlayerVOD).calledFrom != "home"

                                    }
                                }
                            } else if (type == "series") {

                                if ((Common.getCurrentAPPType(
                                        mAppContext?.get() ?: getContext()
                                    ) == AppConst.TYPE_M3U)
                                ) {

                                } else {
                                    AppConst.shouldNotifyContinueWatchingSeriesAdapter = true

                                    if (getContext() is SmartersPlayerVOD) {
                                        (context as SmartersPlayerVOD).currentStreamMovieOrSeries = type ?: ""
                                    }
                                    // get(currentWindowIndex) can throw for an out-of-range index.
                                    // The exception is swallowed, and episodeId keeps its previous
                                    // value.
                                    try {
                                        VideoInfo.getMyObj().episodeId =
                                            Common.episodeList?.get(currentWindowIndex)?.id
                                    } catch (e: Exception) {

                                    }

                                    try {
                                        VideoInfo.getMyObj().seasonNum =
                                            Common.episodeList?.get(currentWindowIndex)?.seasonNumber.toString()
                                    } catch (e: Exception) {

                                    }
                                }
                            }
                        }
                        // Runs on every READY, including after buffering or seeking, so position
                        // updates resume.
                        restartSeekTimeUpdateHandler()
                    }
                }

            }

            override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
                super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason)
            }

            // On error, nothing is done while stop-retry is set. An HTTP response-code error that
            // carries a Location header restarts playback at that URL. Other response-code errors
            // go to retrying(). Behind-live-window and the FFmpeg text match reinitialize the
            // player without going through retrying().
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                SmartersLog.e("url being used in EXO Player error: ", error.message.toString())
                if (!getStopRetry()) {
                    val cause = error.cause
                    if (cause is HttpDataSource.InvalidResponseCodeException) {
                        val redirectException = cause as HttpDataSource.InvalidResponseCodeException
                        // The exact key "Location" is checked before "location", because map
                        // lookups are case-sensitive. With neither present, retrying() runs and
                        // locationUri stays empty, so the restart below is skipped.
                        if (redirectException.headerFields != null && !redirectException.headerFields.isEmpty()) {
                            // Default to empty string if location is not found
                            var locationUri: String = ""

                            if (redirectException.headerFields.containsKey("Location"))
                                locationUri = redirectException.headerFields["Location"]?.firstOrNull() ?: ""
                            else
                                if (redirectException.headerFields.containsKey("location"))
                                    locationUri = redirectException.headerFields["location"]?.firstOrNull() ?: ""

                                else
                                    retrying()

                            // Log the redirect location
                            SmartersLog.e("ExoPlayer", "Redirect location: $locationUri")

                            // Proceed if location URI is not empty
                            if (locationUri.isNotEmpty()) {
                                val newUri = locationUri
                                // The redirect is treated as a fresh stream. The player is
                                // released and the prepared, retry-count, retrying and stop-retry
                                // flags are cleared before the new URL is set and played, so an
                                // earlier failure does not count against it.
                                release()
                                setIsPlayerPrepared(false)
                                setRetryCount(0)
                                setRetrying(false)
                                setStopRetry(false)
                                setVideoURL(newUri, currentVideoTitle ?: "", getOpenedStreamId())
                                play()
                            }
                        } else {
                            retrying()
                        }
                    } else {
                        // When playback falls behind the live window, the player is rebuilt
                        // instead of retried, so the retry count is left unchanged.
                        if ((error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW)) {
                            initializePlayer()
                        } else if ((error.errorCode == PlaybackException.ERROR_CODE_DECODING_FAILED)) {
                            // A decoding failure clears the reset flag, so a later READY keeps the
                            // count. Repeated decode failures therefore add up toward the retry
                            // limit instead of restarting from zero.
                            shouldResetRetryCountOnPlaying = false
                            retrying()
                        } else if (error.toString().contains("com.google.android.exoplayer2.ext.ffmpeg.FfmpegDecoderException")) {
                            Common.showToast(context, "Audio track issue found. Please change the audio track to none.")
                            initializePlayer()
                        } else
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

            override fun onTracksChanged(tracks: Tracks) {
                super.onTracksChanged(tracks)
                // Track info is refetched only when the Tracks value differs from the last one
                // seen, which skips repeated identical callbacks.
                if (tracks != lastKnowTracks) {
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


            override fun onCues(cueGroup: CueGroup) {
                super.onCues(cueGroup)
                // Only the first cue is shown, in the custom text view. With subtitles disabled,
                // or an empty or null cue text, the container is hidden.
                if ((cueGroup.cues.isNotEmpty()) && isSubtitleEnabled()) {
                    val cue = cueGroup.cues.first()
                    // Check if the Cue text is null or empty
                    if (cue.text.isNullOrEmpty()) {
                        // Hide subtitle if text is empty or null
                        subtitleContainer?.get()?.visibility = GONE
                    } else {
                        customSubtitleTextView?.get()?.text = cue.text
                        subtitleContainer?.get()?.visibility = VISIBLE

                    }
                } else {
                    // No cues (subtitle), hide the container
                    subtitleContainer?.get()?.visibility = GONE
                }

            }

            override fun onPositionDiscontinuity(
                oldPosition: Player.PositionInfo,
                newPosition: Player.PositionInfo,
                reason: Int,
            ) {
                super.onPositionDiscontinuity(oldPosition, newPosition, reason)
            }
        })
    }


}
