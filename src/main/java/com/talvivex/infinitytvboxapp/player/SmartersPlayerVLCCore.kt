package com.talvivex.infinitytvboxapp.player

import D7.H_2
import D7.t0_2
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.Tracks
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import com.talvivex.infinitytvboxapp.model.ExoTrackTypeModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.CustomDialogStreamErrorSwitchPlayer
import com.talvivex.infinitytvboxapp.utils.CustomDialogTrackSelection
import com.talvivex.infinitytvboxapp.utils.SeriesRecentClass
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import java.util.concurrent.ConcurrentHashMap
import java.lang.ref.WeakReference
import java.util.Formatter
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.util.VLCVideoLayout

/**
 * Video layout that plays streams through a LibVLC media player and drives the player controls.
 */
class SmartersPlayerVLCCore : VLCVideoLayout {
    private val TAG: String
    /**
     * Views are held weakly, so this layout never keeps them from being collected. Every use must
     * go through get() and allow for null.
     */
    private var mVideoView: WeakReference<SmartersPlayerVLCCore>? = null
    private var llPausePlay: WeakReference<LinearLayout>? = null
    private var ivPlay: WeakReference<ImageView>? = null
    private var ivPause: WeakReference<ImageView>? = null
    private var tvEpisodeName: WeakReference<TextView>? = null


    private var vlcSeekbar: WeakReference<SeekBar>? = null
    private var llAspectRatio: WeakReference<LinearLayout>? = null
    private var appAspectRatioText: WeakReference<TextView>? = null

    internal var appVideoStatus: WeakReference<LinearLayout>? = null
    private var appVideoStatusText: WeakReference<TextView>? = null
    private var appVideoLoading: WeakReference<ProgressBar>? = null


    private var released: Boolean = false


    internal var type: String? = ""

    private var retrying: Boolean = false
    private var stopRetry: Boolean = false

    private var handler: Handler? = null
    private val maxRetry: Int

    private var retryCount = 0


    private var isShowing: Boolean = false

    private var mCurrentState = 0

    private var mCurrentAspectRatio: MediaPlayer.ScaleType? = null

    private var mCurrentAspectRatioIndex = 0

    private var tempView: WeakReference<LinearLayout>? = null
    private var playerPrepared: Boolean = false
    private var isPlaying = false

    private val aspectModes: List<MediaPlayer.ScaleType>


    private var streamTotalDuration: Long = 0
    private var isDragging: Boolean = false
    internal var newPosition: Long = 0
    internal var progressUpdateHandler: Handler? = null

    private var openedStreamId: String = ""
    private val tracksListForDialog: ArrayList<ExoTrackTypeModel>
    private var settingsBoxFadeOut: Animation? = null
    private var fade_in: Animation? = null
    private var fade_out: Animation? = null
    private var trans_bottom_in: Animation? = null
    private var trans_top_in: Animation? = null
    private var trans_top_out: Animation? = null
    private var trans_zoom_in: Animation? = null
    private var handlerSeekbarForwardRewind: Handler? = null

    private var mFormatBuilder: StringBuilder? = null
    private var mFormatter: Formatter? = null
    private var timeLeftStarted: Boolean = false

    private var mMaxVolume: Int = 0
    private var brightness: Float = 0.toFloat()

    private var tv_seek_left: WeakReference<TextView>? = null
    private var tv_seek_right: WeakReference<TextView>? = null

    private var tv_seek_count_left: WeakReference<TextView>? = null
    private var tv_seek_count_right: WeakReference<TextView>? = null

    private var tv_seconds_left: WeakReference<TextView>? = null
    private var tv_autoplay_next_episode_button: WeakReference<TextView>? = null


    private var rl_settings_box: WeakReference<RelativeLayout>? = null


    private var cancel_autoplay: WeakReference<TextView>? = null

    private var rl_episodes_box: WeakReference<ConstraintLayout>? = null

    private var mActivity: WeakReference<Activity>? = null

    /**
     * Track lists are keyed by track type name, such as "Subtitle".
     */
    private val tracksMap: ConcurrentHashMap<String, ArrayList<ExoTrackModel>>
    private var dialogCustomTrackSelection: CustomDialogTrackSelection? = null
    private var handlerSaveStream: Handler? = null
    private var handlerSaveTimeDelayDuration: Long = 0
    private var handlerSaveMovieTime: Handler? = null
    private var runnableSaveMovieTime: Runnable? = null
    private var handlerSaveSeriesTime: Handler? = null
    private var runnableSaveSeriesTime: Runnable? = null
    private lateinit var fileFormatType: String

    private var loginPreferencesSharedPref: SharedPreferences? = null

    private var timeLeftToAutoplay = 0

    private var llNextEpisode: WeakReference<LinearLayout>? = null
    private var rl_next_episode: WeakReference<RelativeLayout>? = null
    private var episodeCompleteRunnable: Runnable? = null
    private var episodeCompleteHandler: Handler? = null

    private var handlerAspectRatio: Handler? = null

    private var autoPlayCancelByUser: Boolean = false
    private var hideShowHeaderFooterHandler: Handler? = null
    private var hideShowHeaderFooterRunnable: Runnable? = null

    internal var seek_start_time: WeakReference<TextView>? = null
    internal var seek_stop_time: WeakReference<TextView>? = null
    private var seekBarMilliseconds = 0

    private var llPlayerHeaderFooter: WeakReference<LinearLayout>? = null

    //progress
    private var sb_brightness: WeakReference<SeekBar>? = null
    private var tv_brightness: WeakReference<TextView>? = null
    private var tv_volume: WeakReference<TextView>? = null
    private var sb_volume: WeakReference<SeekBar>? = null
    private var ll_volume: WeakReference<LinearLayout>? = null
    private var ll_brightness: WeakReference<LinearLayout>? = null
    private var ll_screen_locked: WeakReference<LinearLayout>? = null

    private var movieSaveTimeDelay: Long = 0
    private var player: MediaPlayer? = null
    private lateinit var m3uStreamType: String
    private var libVLC: LibVLC? = null
    private var openedStreamDuration = 0
    private var dfo_path: String? = ""

    private var currentVideoTitle: String? = ""
    private var currentWindowIndex = 0
    private var hideBecPictureInPicEnabled: Boolean = false
    private var isReleased = false
    private lateinit var hardwareAcceleration: String
    private var instantSeeking = false
    internal val mUpdateTimeTask: Runnable
    internal var currentlySelectedStreamURL: Uri? = null

    private var customDialogStreamErrorSwitchPlayer: CustomDialogStreamErrorSwitchPlayer? = null
    private var lastKnowTracks: Tracks? = null
    internal var audioManager: AudioManager? = null

    private var fontSize: String? = ""

    private var urlRedirectHelperJob: t0_2? = null
    private var lifeCycleScope: H_2? = null

    private var subtitleContainer: WeakReference<CardView>? = null
    private var customSubtitleTextView: WeakReference<TextView>? = null
    private var iv_next_episode: WeakReference<ImageView>? = null
    private var fl_seek_left: WeakReference<FrameLayout>? = null
    private var fl_seek_right: WeakReference<FrameLayout>? = null

    private var ll_auto_play_next_episode: WeakReference<LinearLayout>? = null

    private var viewDialogShadow: View? = null
    private var hasAppliedDefaultSubtitle: Boolean = false
    private var seriesRecentClass: SeriesRecentClass? = SeriesRecentClass()

    private val brightnessListener: SeekBar.OnSeekBarChangeListener
    private val volumeListener: SeekBar.OnSeekBarChangeListener
    private val seekListener: SeekBar.OnSeekBarChangeListener



    /**
     * The single-argument constructor passes no attributes and a zero default style.
     */
    constructor(context: Context) : this(context, null, 0)

    private fun addPlayerPlaybackListener() {
        // mCurrentState records the type of every event, including types with no branch below.
        player?.setEventListener { event: MediaPlayer.Event ->
            mCurrentState = event.type

            when (event.type) {
                MediaPlayer.Event.Opening -> {
                    SmartersLog.e(TAG, "vlc event -> MediaPlayer.Event.Opening")
                    isPlaying = false
                }
                MediaPlayer.Event.Playing -> {
                    isPlaying = true
                    SmartersLog.e(TAG, "vlc event -> MediaPlayer.Event.Playing")
                    if (AppConst.MODE_DEBUG)
                        Common.showToast(context, "Playing with VLC")
                    tempView?.get()?.visibility = View.GONE
                    // Aspect ratio, track listing, progress saving and the autoplay countdown are
                    // set up only while playerPrepared is false. A later Playing event, such as
                    // one after resuming, skips this block.
                    if (!playerPrepared) {
                        setAspectRatio(mCurrentAspectRatio)
                        fetchTracksInfo()
                        // Stopping runs before starting, so each pass through here replaces the
                        // earlier save schedule.
                        stopMovieSeriesSaveStreamHandlers()
                        startMovieSeriesSaveStreamHandlers()


                        if (context != null && type == "series" && getContext() != null) {
                            if (Common.getisAutoPlayVideos(getContext()!!)) {
                                // The last episode has nothing to auto-play next
                                if (VideoInfo.myObj.getCurrentWindowIndex() == Common.getEpisodeList()!!.size - 1) {
                                    // Marking autoplay as cancelled stops the next-episode prompt
                                    // for the final episode.
                                    autoPlayCancelByUser = true
                                    rl_next_episode?.get()?.visibility = View.GONE
                                } else {
                                    startEpisodeCompleteRunnable()
                                }
                            }
                        }
                    }
                    setIsPlayerPrepared(true)
                    // The default subtitle is applied on the first Playing event only. Later
                    // Playing events then leave the user's track choice alone.
                    if (!hasAppliedDefaultSubtitle) {
                        applyDefaultSubtitleIfNeeded()
                        hasAppliedDefaultSubtitle = true
                    }

                    // m3uStreamType is lateinit, so reading it before it has been assigned throws.
                    // Live streams keep the seekbar unfocusable, which keeps D-pad focus off it.
                    if (m3uStreamType != "live") {
                        vlcSeekbar?.get()?.isFocusable = true
                    }
                    // This is a shared flag in AppConst, so other screens see that a stream is
                    // playing.
                    AppConst.streamPlaying = true
                    // A successful start resets the counter, so a later error gets the full retry
                    // allowance again.
                    retryCount = 0
                    appVideoStatus?.get()?.visibility = View.GONE
                    mVideoView?.get()?.visibility = View.VISIBLE
                    ivPlay?.get()?.visibility = View.GONE
                    ivPause?.get()?.visibility = View.VISIBLE
                    showHideLoader(false)
                    if (context != null && context is SmartersPlayerVOD) {
                        if (!(context as SmartersPlayerVOD).seriesEpisodesBoxVisibility) {
                            // The pause button takes focus only when the episodes box is hidden,
                            // so focus is not pulled out of the open box.
                            ivPause?.get()?.requestFocus()
                        }

                        if (type == "movies" && Common.getCurrentAPPType(context!!) != AppConst.TYPE_M3U) {
                            (context as SmartersPlayerVOD?)?.let { vodPlayer ->
                                vodPlayer.currentStreamMovieOrSeries = type ?: ""
                                // The movies adapter is flagged for refresh unless the player was
                                // opened from "home".
                                AppConst.shouldNotifyContinueWatchingMoviesAdapter = !(vodPlayer.calledFrom == "home")
                            }

                        } else if (type == "series") {
                            if (Common.getCurrentAPPType(context!!) != AppConst.TYPE_M3U) {
                                AppConst.shouldNotifyContinueWatchingSeriesAdapter = true
                                (context as SmartersPlayerVOD?)?.let { vodPlayer -> vodPlayer.currentStreamMovieOrSeries = type ?: "" }
                                // These lookups use currentWindowIndex, not the index in
                                // VideoInfo. An index outside the list, or a null list, is
                                // swallowed and the episode id and season stay unchanged.
                                try {
                                    VideoInfo.myObj.setEpisodeId(Common.getEpisodeList()?.get(currentWindowIndex)?.id)
                                } catch (e: Exception) {
                                }
                                try {
                                    VideoInfo.myObj.setSeasonNum(Common.getEpisodeList()?.get(currentWindowIndex)?.seasonNumber.toString())

                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                    // The seek time updater is restarted on every Playing event, including resumes
                    // after a pause.
                    restartSeekTimeUpdateHandler()
                }
                MediaPlayer.Event.Paused -> {
                    SmartersLog.e(TAG, "vlc event -> MediaPlayer.Event.Paused")
                }
                MediaPlayer.Event.Stopped -> {
                    SmartersLog.e(TAG, "vlc event -> MediaPlayer.Event.Stopped")
                }
                MediaPlayer.Event.EncounteredError -> {
                    SmartersLog.e(TAG, "vlc event -> MediaPlayer.Event.EncounteredError")
                    SmartersLog.e("VLC Player error: "," $event")
                    // A playback error hands over to the retry path, and no error is shown here.
                    retrying()
                }
                MediaPlayer.Event.ESAdded -> {
                    SmartersLog.e(TAG, "vlc event -> MediaPlayer.Event.ESAdded")
                }
                MediaPlayer.Event.ESDeleted -> {
                    SmartersLog.e(TAG, "vlc event -> MediaPlayer.Event.ESDeleted")
                }
                MediaPlayer.Event.ESSelected -> {
                    SmartersLog.e(TAG, "vlc event -> MediaPlayer.Event.ESSelected")
                }
                MediaPlayer.Event.Buffering -> {
                    // isPlaying is cleared on Opening and set on Playing, so the loader appears
                    // only while a stream is opening. Buffering after playback has started does
                    // not show it. A buffering value is a percentage, so 100 means the buffer is
                    // full and the loader is not shown.
                    if (!isPlaying) {
                        if (event.buffering < 100f) {
                            SmartersLog.e(TAG, "vlc event -> MediaPlayer.Event.Buffering")
                            // The loader is shown only if it is not already visible. The
                            // play/pause controls are hidden so they don't sit on top of the
                            // spinner.
                            if (!checkLoaderisVisible()) {
                                if (llPausePlay?.get()?.visibility == View.VISIBLE)
                                    llPausePlay?.get()?.visibility = View.GONE
                                showHideLoader(true)
                            }
                        }

                    }
                }
                MediaPlayer.Event.EndReached -> {
                    SmartersLog.e(TAG, "vlc event -> MediaPlayer.Event.EndReached")
                    // The end of the stream is the only event that triggers completion handling.
                    // Stopped only logs.
                    onStreamCompletion()
                }
                MediaPlayer.Event.Vout -> {
                    SmartersLog.e(TAG, "vlc event -> MediaPlayer.Event.Vout")
                    SmartersLog.e(TAG, "vlc event -> Vout count: ${event.voutCount}")
                }
                MediaPlayer.Event.LengthChanged -> {
                    SmartersLog.e(TAG, "vlc event -> MediaPlayer.Event.LengthChanged")
                    SmartersLog.e(TAG, "vlc event -> time changed: ${event.timeChanged}")
                    SmartersLog.e(TAG, "vlc event -> position changed: ${event.positionChanged}")
                    SmartersLog.e(TAG, "vlc event -> length changed: ${event.lengthChanged}")
                }
            }
        }
    }

    /**
     * This does nothing when subtitles are disabled, when there is no "Subtitle" entry in
     * tracksMap, or when that list is empty. Otherwise the first listed subtitle track is
     * selected.
     */
    private fun applyDefaultSubtitleIfNeeded() {
        if (!isSubtitleEnabled()) return
        tracksMap["Subtitle"]?.firstOrNull()?.let {
            selectTrack(it)
        }
    }

    /**
     * With LibVLC's attachViews(layout, displayManager, enableSubtitles, useTextureView), this
     * call turns subtitle rendering on and uses a SurfaceView rather than a TextureView. If the
     * layout has already been collected, nothing is attached.
     */
    private fun attachView() {
        mVideoView?.get()?.let { videoLayout ->
            player?.attachViews(videoLayout, null, true, false)
        }
    }
}
