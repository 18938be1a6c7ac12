package com.talvivex.infinitytvboxapp.player

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.MediaController
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.LifecycleCoroutineScope
import com.talvivex.infinitytvboxapp.AppResources
import com.talvivex.infinitytvboxapp.interfaces.IRenderView
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import com.talvivex.infinitytvboxapp.model.ExoTrackTypeModel
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.services.MediaPlayerService
import com.talvivex.infinitytvboxapp.utils.AudioFocusHelper
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.SeriesRecentClass
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Formatter
import java.util.concurrent.ConcurrentHashMap
import tv.danmaku.ijk.media.player.AbstractMediaPlayer
import tv.danmaku.ijk.media.player.AndroidMediaPlayer
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import tv.danmaku.ijk.media.player.TextureMediaPlayer
import tv.danmaku.ijk.media.player.misc.ITrackInfo
import tv.danmaku.ijk.media.player.misc.IjkMediaFormat

// This excerpt is one part of the SmartersPlayerIJKCore class. It covers player creation,
// subtitle and audio/video track collection, and the view state and accessors of the player.
// Members used here and declared in other parts:
//   fun onDeselectResult(core: SmartersPlayerIJKCore, playbackPosition: Long, result: Boolean)
//   private fun getFullLanguageName(code: String): String
//   private fun initConfigParams(ijkMediaPlayer: IjkMediaPlayer)
//   private fun isInPlaybackState(): Boolean
//   private fun videoLoader(shouldShow: Boolean)
//   fun isSubtitleEnabled(): Boolean
//   fun selectTrack(stream: Int, trackType: Int, isTrackUpdatedByUser: Boolean)
//   fun setShowOrHideSubtitles(status: Boolean)
class SmartersPlayerIJKCore : FrameLayout, MediaController.MediaPlayerControl, View.OnClickListener {
    var mRenderView: IRenderView? = null
        private set
    private var mMediaPlayer: IMediaPlayer? = null
    var audioFocusHelper: AudioFocusHelper? = null
        private set
    private var mCurrentBufferPercentage = 0
    private var lifeCycleScope: LifecycleCoroutineScope? = null
    internal var mUri: Uri? = null
    private var mAppContext: WeakReference<Context>? = null
    private var playerPrepared = false
    val RENDER_SURFACE_VIEW: Int
    val RENDER_TEXTURE_VIEW: Int
    var RENDER_NONE = 0
        private set
    private var timeLeftStarted = false
    private var timeLeftToAutoplay = 0
    var episodeCompleteHandler: Handler? = null
    var episodeCompleteRunnable: Runnable? = null
     var fontSize : String? = null
     var instantSeeking :Boolean = false
     var hideEPGData = false
        private set
    var hideShowHeaderFooterHandler: Handler? = null
    var hideShowHeaderFooterRunnable: Runnable? = null
     var subtitleContainer: WeakReference<CardView>? = null
     var subtitleDisplay: WeakReference<TextView>? = null
     var progress: Boolean = false
     var retrying: Boolean = false
     var retryCount = 0
     var status = 0
     var timeElapsed : Long = 0
     var mFormatBuilder: StringBuilder? = null
     var mFormatter: Formatter? = null
     var video_num = 0
     var seriesRecentClass: SeriesRecentClass? = null
     var openedStreamId = ""
     var mMovieListener: MovieListener? = null
     var typeofStream: String? = null
     var liveListDetailAvailableChannels_temp: kotlin.collections.ArrayList<LiveStreamsDBModel>? =
        null
    private var fade_out: Animation? = null
     var rl_next_episode : WeakReference<RelativeLayout>? = null
     var iv_next_episode : WeakReference<ImageView>? = null
     var cancel_autoplay : WeakReference<TextView>? = null
     var currentPositionSeekbar: Int = 0
     var currentWindowIndex = 0
    private var autoPlayCancelByUser = false
    private var viewDialogShadow: WeakReference<View>? = null
    private val tracksListForDialog = ArrayList<ExoTrackTypeModel>()
     var subtitleStatus = false
    /**
     * Keyed by "Video", "Audio" and "Subtitle". Each value includes a trailing disable entry.
     */
    private val tracksMap: ConcurrentHashMap<String, kotlin.collections.ArrayList<ExoTrackModel>> =
        ConcurrentHashMap()
    var handler1: Handler? = null
    private var newPosition: Long = 0

    /**
     * Reading any of these lateinit listeners before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mSizeChangedListener: IMediaPlayer.OnVideoSizeChangedListener

    lateinit var mPreparedListener: IMediaPlayer.OnPreparedListener

    lateinit var mSHCallback: IRenderView.IRenderCallback

    val onClickListener: View.OnClickListener

    /**
     * Each new player restarts the autoplay countdown at 5 with the timer stopped. The result is
     * null for a non-AndroidMediaPlayer type when mUri is null.
     */
    fun createPlayer(playerType: Int): IMediaPlayer? {
        timeLeftToAutoplay = 5
        timeLeftStarted = false
        val player: AbstractMediaPlayer?
        if (playerType == Common.PV_PLAYER__AndroidMediaPlayer) {
            player = AndroidMediaPlayer()
        } else {
            // The loader is shown only inside SmartersPlayerVOD, and only if it is not already
            // visible.
            if (mAppContext?.get() != null && mAppContext?.get() is SmartersPlayerVOD) {
                val vodContext = mAppContext?.get() as SmartersPlayerVOD
                if (!vodContext.checkLoaderisVisible()) {
                    videoLoader(true)
                }
            }
            if (mUri != null) {
                val ijkMediaPlayer = IjkMediaPlayer()
                player = ijkMediaPlayer
                IjkMediaPlayer.native_setLogLevel(3)
                initConfigParams(ijkMediaPlayer)
            } else {
                player = null
            }
        }
        // Falls back to this view's context once the weak reference has been cleared.
        val context = mAppContext?.get() ?: this.context
        // When the setting is on, the player is wrapped in a TextureMediaPlayer.
        if (Common.getEnableDetachedSurfaceTextureView(context)) {
            return TextureMediaPlayer(player)
        }
        return player
    }

    fun deselectTrack(stream: Int) {
        // The position is captured before deselecting, so the result callback gets the pre-change
        // position. It is 0 when there is no player.
        val playbackPosition = mMediaPlayer?.currentPosition ?: 0L
        MediaPlayerCompat.deselectTrack(mMediaPlayer, stream, lifeCycleScope) { result ->
            onDeselectResult(this, playbackPosition, result)
        }
    }

    fun enterBackground() {
        // Requires mMediaPlayer to be set; the !! throws when it is null.
        MediaPlayerService.setMediaPlayer(mMediaPlayer!!)
    }

    /**
     * Subtitles are hidden first; the calls below turn them back on only through selectTrack when
     * subtitles are enabled.
     */
    fun fetchTracksInfo() {
        setShowOrHideSubtitles(false)
        if (mMediaPlayer != null) {
            // Track types: 1 video, 2 audio, 3 subtitle
            val selectedVideoTrack = getSelectedTrack(1)
            val selectedAudioTrack = getSelectedTrack(2)
            val selectedSubtitleTrack = getSelectedTrack(3)
            val trackInfo = mMediaPlayer?.trackInfo
            val videoTracks = ArrayList<ExoTrackModel>()
            val audioTracks = ArrayList<ExoTrackModel>()
            val subtitleTracks = ArrayList<ExoTrackModel>()
            // A null or empty trackInfo leaves tracksMap exactly as the previous call left it.
            if (trackInfo != null && trackInfo.isNotEmpty()) {
                var index = -1
                // index is the position in trackInfo and is bumped for every entry, including
                // non-IjkMediaFormat ones. This keeps it equal to the player's own track number,
                // which selectTrack and getSelectedTrack use.
                for (info in trackInfo) {
                    index++
                    val trackType = info.trackType
                    val format = info.format
                    val fullLanguageName = getFullLanguageName(info.language)
                    val model = ExoTrackModel(
                        trackName = fullLanguageName,
                        groupIndex = index,
                        trackIndex = index,
                        rendererIndex = index,
                        type = info.trackType
                    )
                    if (format is IjkMediaFormat) {
                        when (trackType) {
                            1 -> {
                                val width = format.getInteger("width")
                                val height = format.getInteger("height")
                                // Resolution is appended only when both sides are positive, e.g.
                                // width 1920 and height 1080 give "English - (1920 x 1080)".
                                if (width > 0 && height > 0) {
                                    model.trackName = "$fullLanguageName - ($width x $height)"
                                }
                                if (selectedVideoTrack == index) {
                                    model.isSelected = true
                                }
                                videoTracks.add(model)
                            }
                            2 -> {
                                val sampleRate = format.getString("ijk-sample-rate-ui")
                                val channel = format.getString("ijk-channel-ui")
                                // With no sample rate the name starts empty and the language is
                                // dropped. A channel value alone then gives a name with a leading
                                // space.
                                var trackName = if (sampleRate != null) {
                                    "$fullLanguageName - @ $sampleRate"
                                } else {
                                    ""
                                }
                                if (channel != null) {
                                    trackName = "$trackName $channel"
                                }
                                model.trackName = trackName
                                if (selectedAudioTrack == index) {
                                    model.isSelected = true
                                }
                                audioTracks.add(model)
                            }
                            3 -> {
                                model.trackName = fullLanguageName
                                model.isSelected = selectedSubtitleTrack == index
                                // Re-applies the current subtitle selection, since
                                // setShowOrHideSubtitles(false) ran at the start.
                                if (isSubtitleEnabled() && selectedSubtitleTrack == index) {
                                    selectTrack(selectedSubtitleTrack, 3, false)
                                }
                                subtitleTracks.add(model)
                            }
                        }
                    }
                }
                // Entries that switch a track type off
                val disableSubtitle = ExoTrackModel(
                    trackName = context.getString(AppResources.string.disable),
                    groupIndex = -99,
                    trackIndex = -99,
                    rendererIndex = -99,
                    type = 3
                )
                val disableAudio = ExoTrackModel(
                    trackName = context.getString(AppResources.string.disable),
                    groupIndex = -99,
                    trackIndex = -99,
                    rendererIndex = -99,
                    type = 2
                )
                val disableVideo = ExoTrackModel(
                    trackName = context.getString(AppResources.string.disable),
                    groupIndex = -99,
                    trackIndex = -99,
                    rendererIndex = -99,
                    type = 1
                )
                // The disable entry is added only when the type has at least one real track, and
                // always last.
                if (subtitleTracks.isNotEmpty() && !subtitleTracks.contains(disableSubtitle)) {
                    subtitleTracks.add(disableSubtitle)
                }
                if (audioTracks.isNotEmpty() && !audioTracks.contains(disableAudio)) {
                    audioTracks.add(disableAudio)
                }
                if (videoTracks.isNotEmpty() && !videoTracks.contains(disableVideo)) {
                    videoTracks.add(disableVideo)
                }
                // -1 means no subtitle is selected. Because the disable entry is last, firstOrNull
                // yields a real track whenever one exists.
                if (selectedSubtitleTrack == -1 && isSubtitleEnabled()) {
                    val firstSubtitle = subtitleTracks.firstOrNull()
                    if (firstSubtitle != null) {
                        selectTrack(firstSubtitle.trackIndex, firstSubtitle.type, false)
                    }
                }
                // Only non-empty types are written, so a type that has no tracks now keeps its
                // entry from an earlier call.
                if (videoTracks.isNotEmpty()) {
                    tracksMap["Video"] = videoTracks
                }
                if (audioTracks.isNotEmpty()) {
                    tracksMap["Audio"] = audioTracks
                }
                if (subtitleTracks.isNotEmpty()) {
                    tracksMap["Subtitle"] = subtitleTracks
                }
                SmartersLog.d("Tracks", "Updated Tracks Map: $tracksMap")
            }
        }
    }

    fun fullScreenValue(value: Boolean) {
        fullscreen = value
    }

    val fullScreenValue: Boolean
        get() = fullscreen

    private var fullscreen = false


    val playerIsPrepared : Boolean
        get() = playerPrepared

    /**
     * Long-to-Int truncation: positions above Int.MAX_VALUE ms (about 24.8 days) wrap.
     */
    val newSeekPosition: Int
        get() = newPosition.toInt()

    /**
     * No-op defaults, so a listener overrides only the events it needs.
     */
    abstract class MovieListener {
        open fun onMovieStarted() {}
        open fun onMovieStopped() {}
        open fun onMovieMinimized() {}
    }

    /**
     * Returns 0 while there is no player, whatever value was last stored.
     */
    override fun getBufferPercentage(): Int {
        return if (mMediaPlayer != null) {
            mCurrentBufferPercentage
        } else 0
    }

    /**
     * Returns 0 outside a playback state. The Long is truncated to Int.
     */
    override fun getCurrentPosition(): Int {
        return if (isInPlaybackState()) mMediaPlayer!!.currentPosition.toInt() else 0
    }

    /**
     * Returns -1 outside a playback state, so callers can tell it apart from a zero-length
     * duration.
     */
    override fun getDuration(): Int {
        return if (isInPlaybackState()) mMediaPlayer!!.duration.toInt() else -1
    }

    fun getPlayerText(context: Context, player: Int): String {
        return when (player) {
            Common.PV_PLAYER__AndroidMediaPlayer -> context.getString(AppResources.string.VideoView_player_AndroidMediaPlayer)
            Common.PV_PLAYER__IjkMediaPlayer -> context.getString(AppResources.string.VideoView_player_IjkMediaPlayer)
            Common.PV_PLAYER__IjkExoMediaPlayer -> context.getString(AppResources.string.VideoView_player_IjkExoMediaPlayer)
            else -> resources.getString(AppResources.string.N_A)
        }
    }

    /**
     * The branches compare against non-constant values, so a render value that matches more than
     * one gets the first label.
     */
    fun getRenderText(context: Context, render: Int): String {
        return when (render) {
            RENDER_NONE -> context.getString(AppResources.string.VideoView_render_none)
            RENDER_SURFACE_VIEW -> context.getString(AppResources.string.VideoView_render_surface_view)
            RENDER_TEXTURE_VIEW -> context.getString(AppResources.string.VideoView_render_texture_view)
            else -> context.getString(AppResources.string.N_A)
        }
    }

    fun getSelectedTrack(trackType: Int): Int {
        return MediaPlayerCompat.getSelectedTrack(mMediaPlayer, trackType)
    }

    fun getTrackInfo(): Array<ITrackInfo>? {
        // Null when no player exists. Otherwise it returns whatever trackInfo the player reports.
        val player = mMediaPlayer ?: return null
        return player.trackInfo
    }

    /**
     * An out-of-range position returns a new empty list instead of throwing.
     */
    fun getTracksList(position: Int): kotlin.collections.ArrayList<ExoTrackModel> {
        return tracksListForDialog.getOrNull(position)?.trackList ?: ArrayList()
    }

    /**
     * Marks autoplay as cancelled by the user and drops any pending episode-complete callback
     * before hiding the panel.
     */
    fun hideAutoPlayScreen() {
        if (episodeCompleteHandler != null && episodeCompleteRunnable != null) {
            episodeCompleteHandler?.removeCallbacks(episodeCompleteRunnable!!)
        }
        autoPlayCancelByUser = true
        rl_next_episode?.get()?.animation = fade_out
        rl_next_episode?.get()?.visibility = View.GONE
    }

    fun hideDialogShadow() {
        viewDialogShadow?.get()?.visibility = View.GONE
    }

    fun hideEPGData(value: Boolean) {
        hideEPGData = value
    }
}
