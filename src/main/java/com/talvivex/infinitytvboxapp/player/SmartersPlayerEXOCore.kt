package com.talvivex.infinitytvboxapp.player

import D7.CoroutineScope
import D7.EpgFetchTask
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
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
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.PlayerView
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import com.talvivex.infinitytvboxapp.model.ExoTrackTypeModel
import com.talvivex.infinitytvboxapp.utils.CustomDialogStreamErrorSwitchPlayer
import com.talvivex.infinitytvboxapp.utils.CustomDialogTrackSelection
import com.talvivex.infinitytvboxapp.utils.SeriesRecentClass
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Formatter
import java.util.concurrent.ConcurrentHashMap

@SuppressLint("UnsafeOptInUsageError")
class SmartersPlayerEXOCore @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlayerView(context, attrs, defStyleAttr) {
    private var audioManager: AudioManager? = null
    private var mCurrentAspectRatio: Int = 0
    private var mCurrentAspectRatioIndex: Int = 0
    /**
     * Reading any lateinit field here before it is assigned throws
     * UninitializedPropertyAccessException, so assignment must come before first use.
     */
    private lateinit var s_allAspectRatio: IntArray
    private var mMaxVolume: Int = 0
    private lateinit var mUpdateTimeTask: Runnable
    private lateinit var brightnessListener: SeekBar.OnSeekBarChangeListener
    private lateinit var volumeListener: SeekBar.OnSeekBarChangeListener
    private lateinit var seekListener: SeekBar.OnSeekBarChangeListener
    private var autoPlayCancelByUser = false


    private lateinit var fileFormatType: String
    internal var type: String? = null
    /**
     * Context, views, animations, activity and scope are held through WeakReference so this view
     * does not keep them from being collected. Any get() on them can return null and must be
     * checked.
     */
    private var mAppContext: WeakReference<Context>? = null
    private var mCurrentState: Int = 0
    private var currentVideoTitle: String? = null

    private var appVideoStatus: WeakReference<LinearLayout>? = null
    private var appVideoStatusText: WeakReference<TextView>? = null
    private var tempView: WeakReference<LinearLayout>? = null
    private var appVideoLoading: WeakReference<ProgressBar>? = null
    private var llPausePlay: WeakReference<LinearLayout>? = null
    private var appAspectRatioText: WeakReference<TextView>? = null

    private var mFormatBuilder: StringBuilder? = null
    private var mFormatter: Formatter? = null

    private var mVideoView: WeakReference<SmartersPlayerEXOCore>? = null
    private var llPlayerHeaderFooter: WeakReference<LinearLayout>? = null
    private var ll_brightness: WeakReference<LinearLayout>? = null
    private var ll_volume: WeakReference<LinearLayout>? = null
    private var sb_brightness: WeakReference<SeekBar>? = null
    private var viewDialogShadow: WeakReference<View>? = null
    private var sb_volume: WeakReference<SeekBar>? = null
    private var tv_seconds_left: WeakReference<TextView>? = null
    private var tv_volume: WeakReference<TextView>? = null
    private var tv_brightness: WeakReference<TextView>? = null
    private var brightness: Float = 0f

    private var ivPause: WeakReference<ImageView>? = null
    private var ivPlay: WeakReference<ImageView>? = null

    private var isShowing = false


    private var isDragging = false
    private var tv_seek_left: WeakReference<TextView>? = null
    private var tv_seek_right: WeakReference<TextView>? = null
    private var tv_seek_count_right: WeakReference<TextView>? = null
    private var tv_seek_count_left: WeakReference<TextView>? = null
    private var fl_seek_left: WeakReference<FrameLayout>? = null
    private var fl_seek_right: WeakReference<FrameLayout>? = null
    private var seek_start_time: WeakReference<TextView>? = null
    private var seek_stop_time: WeakReference<TextView>? = null
    /**
     * An Int of milliseconds tops out at 2,147,483,647 ms, about 596 hours, so longer positions
     * would overflow it.
     */
    private var seekBarMilliseconds: Int = 0
    private var vlcSeekbar: WeakReference<SeekBar>? = null
    private val maxRetry = 1
    /**
     * Starts at -1, a value no real playback position takes.
     */
    private var newPosition = (-1).toLong()
    private var instantSeeking = false

    protected var isReleased: Boolean = false

    private var llNextEpisode: WeakReference<LinearLayout>? = null
    private var rl_episodes_box: WeakReference<ConstraintLayout>? = null
    private var rl_next_episode: WeakReference<RelativeLayout>? = null
    private var iv_next_episode: WeakReference<ImageView>? = null
    private var cancel_autoplay: WeakReference<TextView>? = null
    private var ll_auto_play_next_episode: WeakReference<LinearLayout>? = null
    private var tv_autoplay_next_episode_button: WeakReference<TextView>? = null

    private var rl_settings_box: WeakReference<RelativeLayout>? = null
    private var ll_screen_locked: WeakReference<LinearLayout>? = null
    private var llAspectRatio: WeakReference<LinearLayout>? = null


    private var seriesRecentClass: SeriesRecentClass? = null

    private lateinit var TAG: String
    /**
     * ConcurrentHashMap allows reads and writes from more than one thread without outside locking,
     * but it rejects null keys and null values.
     */
    private val tracksMap = ConcurrentHashMap<String, ArrayList<ExoTrackModel>>()


    internal var currentlySelectedStreamURL: Uri? = null

    private var mActivity: WeakReference<Activity>? = null


    private var loginPreferencesSharedPref: SharedPreferences? = null

    private var defaultMediaSourceFactory: DefaultMediaSourceFactory? = null

    /**
     * Bound to the main looper, so posted runnables run on the UI thread and may touch views.
     * Handlers declared without an initial value stay null until assigned, and posts through them
     * need a null check.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())

    private var handlerSeekbarForwardRewind: Handler? = null

    private var handlerAspectRatio: Handler? = Handler(Looper.getMainLooper())

    private var progressUpdateHandler: Handler? = null

    private var customSubtitleTextView: WeakReference<TextView>? = null

    private var subtitleContainer: WeakReference<CardView>? = null
    private var dataSourceFactory: DefaultDataSource.Factory? = null
    private var trackSelector: DefaultTrackSelector? = null

    /**
     * Built with val, so this list is always the same instance and is refilled in place, never
     * replaced.
     */
    private val tracksListForDialog = ArrayList<ExoTrackTypeModel>()

    private var dialogCustomTrackSelection: CustomDialogTrackSelection? = null
    private var customDialogStreamErrorSwitchPlayer: CustomDialogStreamErrorSwitchPlayer? = null
    private lateinit var m3uStreamType: String
    private var retrying = false
    private var retryCount = 0

    private var isAudioDisableTrackSelected = false
    private var isSubtitleDisableTrackSelected = false
    private var isVideoDisableTrackSelected = false


    private var hideShowHeaderFooterHandler: Handler? = null
    private var hideShowHeaderFooterRunnable: Runnable? = null
    private var hideShowLockUnlockHandler: Handler? = null
    private var hideShowLockUnlockRunnable: Runnable? = null
    private var episodeCompleteHandler: Handler? = null
    private var episodeCompleteRunnable: Runnable? = null
    private var isPlaying = false
    private var trans_top_in: WeakReference<Animation>? = null
    private var trans_top_out: WeakReference<Animation>? = null
    private var trans_zoom_in: WeakReference<Animation>? = null
    private var trans_bottom_in: WeakReference<Animation>? = null
    private var fade_in: WeakReference<Animation>? = null
    private var fade_out: WeakReference<Animation>? = null
    private var settingsBoxFadeOut: WeakReference<Animation>? = null

    private lateinit var openedStreamId: String
    internal var openedStreamDuration: Int = 0
    internal var hideBecPictureInPicEnabled: Boolean = false


    private var fontSize: String? = null

    private var stopRetry = false
    private var shouldResetRetryCountOnPlaying = false

    private var dfo_path: String? = null
    /**
     * 30000 ms is 30 seconds.
     */
    private var handlerSaveTimeDelayDuration = 30000L
    private var timeLeftToAutoplay = 6

    private var runnableSaveMovieTime: Runnable? = null
    private var handlerSaveMovieTime: Handler? = null

    private var playerPrepared: Boolean = false
    private var timeLeftStarted: Boolean = false


    /**
     * 30 * 1000 ms is also 30 seconds. The L suffix makes the product a Long, matching the other
     * millisecond delays.
     */
    private var movieSaveTimeDelay = 30 * 1000L

    private var runnableSaveSeriesTime: Runnable? = null
    private var handlerSaveSeriesTime: Handler? = null

    private var handlerSaveStream: Handler? = null


    private var tv_forward_rewind_seek_handler: Handler? = null
    private var hasAppliedDefaultSubtitle = false
    private var currentWindowIndex = 0

    private var released = false

    private var urlRedirectHelperJob: EpgFetchTask? = null
    private var lifeCycleScope: WeakReference<CoroutineScope>? = null

    private var lastKnowTracks: Tracks? = null

}
