/*
 * Hosts an IJK-based video player inside a FrameLayout for the VOD screen. It builds the player,
 * binds it to a surface or texture render view, and drives the seek bar, brightness, volume,
 * subtitle, track and next-episode widgets that the screen hands over. setActivity must run before
 * a stream is opened, because it supplies the widgets, handlers, the coroutine scope and the
 * mVideoView reference that initConfigParams and setProgress dereference with !!. setVideoPath or
 * setVideoURI stores the stream details, stops any player and calls openVideo, which only goes
 * ahead once both mUri and a surface holder exist; the render callback calls openVideo again when
 * the surface appears. Player callbacks move mCurrentState toward mTargetState and feed
 * statusChange, which updates the widgets, schedules retries after errors and starts the timers
 * that save watch progress.
 */
package com.talvivex.infinitytvboxapp.player

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TableLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import com.talvivex.infinitytvboxapp.interfaces.IMediaController
import com.talvivex.infinitytvboxapp.interfaces.IRenderView
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import com.talvivex.infinitytvboxapp.model.ExoTrackTypeModel
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.utils.AudioFocusHelper
import com.talvivex.infinitytvboxapp.utils.CustomDialogStreamErrorSwitchPlayer
import com.talvivex.infinitytvboxapp.utils.CustomDialogTrackSelection
import com.talvivex.infinitytvboxapp.utils.SeriesRecentClass
import com.talvivex.infinitytvboxapp.viewmodel.InfoHudViewHolder
import java.lang.ref.WeakReference
import java.util.Formatter
import java.util.concurrent.ConcurrentHashMap
import tv.danmaku.ijk.media.player.IMediaPlayer
import android.media.AudioManager
import android.os.Looper
import android.os.Message
import androidx.core.content.res.ResourcesCompat
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.utils.Common
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass
import com.talvivex.infinitytvboxapp.services.MediaPlayerService
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import java.util.Locale
import tv.danmaku.ijk.media.player.misc.ITrackInfo
import android.util.AttributeSet
import android.util.Log
import com.talvivex.infinitytvboxapp.utils.AppConst
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import kotlinx.coroutines.launch
import android.content.DialogInterface
import android.view.ViewGroup
import com.talvivex.infinitytvboxapp.utils.CustomDialogFontSize
import kotlin.jvm.internal.Ref
import android.graphics.Color
import android.graphics.Typeface
import java.util.ArrayList
import tv.danmaku.ijk.media.player.AbstractMediaPlayer
import tv.danmaku.ijk.media.player.AndroidMediaPlayer
import tv.danmaku.ijk.media.player.TextureMediaPlayer
import tv.danmaku.ijk.media.player.misc.IjkMediaFormat
import android.view.KeyEvent
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import android.annotation.TargetApi
import android.content.ContentResolver
import android.os.Build
import com.talvivex.infinitytvboxapp.utils.FileMediaDataSource
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import android.graphics.Point
import android.view.Gravity
import com.talvivex.infinitytvboxapp.utils.SurfaceRenderView
import com.talvivex.infinitytvboxapp.utils.TextureRenderView
import android.annotation.SuppressLint
import com.talvivex.infinitytvboxapp.binder.TableLayoutBinder
import com.talvivex.infinitytvboxapp.interfaces.ExoPlayerTrackSelectedListener
import android.view.WindowManager
import android.animation.ObjectAnimator

class SmartersPlayerIJKCore : FrameLayout, MediaController.MediaPlayerControl, View.OnClickListener {
    /**
     * Cancel button on the next-episode card. checkTimeOfEpisode reads its focus with !! on the
     * referenced view and attaches the click that calls hideAutoPlayScreen, so it must point at a
     * live view whenever the countdown runs.
     */
    @JvmField
    var cancel_autoplay: WeakReference<TextView>? = null

    /**
     * Address the player opens. openVideo returns at once while it is null; openVideoPrepare
     * replaces it with the redirect-resolved address on a background thread just before the player
     * is created, except when type is "devicedata".
     */
    var mUri: Uri? = null
    /**
     * Extra request headers passed to setDataSource. The public setVideoURI always reaches the
     * private overload with null here, so only that overload's callers can supply headers.
     */
    private var mHeaders: Map<String, String>? = null
    /**
     * Optional controller. setMediaController hides the previous one before swapping, and every
     * use goes through a null check, so with no controller the play, pause and key paths simply
     * skip the show and hide calls.
     */
    private var mMediaController: IMediaController? = null
    @JvmField
    var mMovieListener: MovieListener? = null

    /**
     * A SmartersPlayerIJKCore set by setActivity, normally this same view. Many methods seek,
     * pause and read positions through it rather than through this; after resetParams it is null,
     * so those calls turn into no-ops except where !! is used, as in setProgress and
     * initConfigParams.
     */
    private var mVideoView: WeakReference<SmartersPlayerIJKCore>? = null
    private var hideBecPictureInPicEnabled: Boolean = false
    private var mAppContext: WeakReference<Context>? = null
    /**
     * App type given to setVideoURI. statusChange skips all watch-time saving and autoplay setup
     * when it equals AppConst.TYPE_M3U.
     */
    private var appType: String? = null

    private var appAspectRatioText: WeakReference<TextView>? = null


    /**
     * Activity, context and widgets are held through weak references so this view does not keep
     * them alive.
     */
    // Holds a weak reference to the activity.
    // Always double check if the activity is valid before calling its methods.
    private var mActivity: WeakReference<Activity>? = null

    /**
     * Repeating save task for series, created in setActivity. Each run saves through
     * seriesRecentClass and reposts itself after movieSaveTimeDelay, so it keeps running until
     * stopMovieSeriesTimeUpdateHandler, statusChange or resetParams clears its handler.
     */
    private var runnableSaveSeriesTime: Runnable? = null
    /**
     * Main-looper handler that carries the series save loop; clearing all of its callbacks is how
     * the loop is stopped.
     */
    private var handlerSaveSeriesTime: Handler? = null

    /**
     * Repeating save task for movies; each run calls setMovieWatched and reposts itself after
     * movieSaveTimeDelay.
     */
    private var runnableSaveMovieTime: Runnable? = null
    private var handlerSaveMovieTime: Handler? = null

    /**
     * Delay in milliseconds.
     */
    //10 sec
    private var handlerSaveTimeDelayDuration: Long = 10000L
    /**
     * Interval of both save loops: 30 * 1000 = 30,000 ms, used for series as well as movies.
     */
    private var movieSaveTimeDelay: Long = 30 * 1000 //30 sec
    @JvmField
    var video_num: Int = 0
    @JvmField
    var typeofStream: String? = null

    /**
     * Content kind handed to setActivity, such as "movies", "series" or "catch_up". "catch_up"
     * makes each seek press jump 60 s instead of 10 s, and the delayed Firebase tasks in
     * statusChange overwrite it with "movie" or "series".
     */
    var type: String? = null
    private var userIdReferred: Int = 0
    @JvmField
     var liveListDetailAvailableChannels_temp: kotlin.collections.ArrayList<LiveStreamsDBModel>? =
        null
    /**
     * Index of the playing episode in Common.episodeList. statusChange reads the episode id and
     * season from it, and checkTimeOfEpisode advances it by one, wrapping to 0 after the last
     * entry, when it shows the next-episode card.
     */
    @JvmField
    var currentWindowIndex: Int = 0

    /**
     * True once the user cancels the countdown or the last episode has started. The completion
     * listener and the final countdown tick auto-play only while it is false; openVideo sets it
     * back to false, so a cancel lasts for one stream.
     */
    var autoPlayCancelByUser: Boolean = false
    // all possible internal states
    /**
     * The state constants are vals with no initializer, so Kotlin requires each to be assigned
     * exactly once during construction. They cannot change afterwards.
     */
    // Playback state codes; assigned when the view is constructed
    private val STATE_ERROR = -1

    /**
     * Playback state codes shared by status and mCurrentState. The values match the companion
     * constants of the same names, so either one yields the same number; STATE_BUFFERING_END
     * exists only here.
     */
    private var STATE_IDLE: Int = 0
    /**
     * Set through updateM3uStreamType. When it is "live", statusChange leaves the seek bar
     * unfocusable after preparation.
     */
    var m3uStreamType: String = ""

    private val STATE_PREPARING = 1
    private val STATE_PREPARED = 2
    private val STATE_PLAYING = 3
    private val STATE_PAUSED = 4
    private val STATE_PLAYBACK_COMPLETED = 5
    /**
     * Reported by the info listener when buffering ends; statusChange then treats the stream as
     * playing again and clears the retry count.
     */
    private val STATE_BUFFERING_END = 6
    @JvmField
    var fileFormatType: String = "video"
    // all possible internal states
    @JvmField
    var status = STATE_IDLE
    // mCurrentState is a VideoView object's current state.
    // mTargetState is the state that a method caller intends to reach.
    // For instance, regardless the VideoView object's current state,
    // calling pause() intends to bring the object to a target state
    // of STATE_PAUSED.
    private var mCurrentState = STATE_IDLE
    private var mTargetState = STATE_IDLE
    /**
     * Jump collected from repeated seek presses in milliseconds, negative for rewind.
     * seekLeftAction or seekRightAction applies it one second after the last press and resets it
     * to 0; for example, three right presses on a non-catch_up stream give 30,000 and the label
     * "+30s".
     */
    private var seekBarMilliseconds: Int = 0

    /**
     * Start position in milliseconds. initConfigParams passes it to IJK as seek-at-start when
     * progress is true, and retryPlaybackAfterError sets it to the position where the failed
     * player stopped.
     */
    @JvmField
    var currentPositionSeekbar = 0
    /**
     * When true, the next setProgress call skips one refresh and clears the flag.
     */
    private var released: Boolean = false
    private var loginPreferencesSharedPref: SharedPreferences? = null
    @JvmField
    var fontSize: String? = null

    // All the stuff we need for playing and showing a video
    private var mSurfaceWidth: Int = 0

    /**
     * Last surface size reported by the render callback. The prepared and surface-changed paths
     * compare it with the video size before starting when the render view waits for a resize.
     */
    private var mSurfaceHeight: Int = 0
    @JvmName("mRenderViewValue") fun getMRenderView(): IRenderView? = mRenderView
    /**
     * Current render view. setRenderView swaps it, and the surface callbacks ignore holders whose
     * render view is not this one, so events from a replaced view have no effect.
     */
    @JvmField
    var mRenderView: IRenderView? = null
    /**
     * Set when the surface is created and cleared when it is destroyed. openVideo returns at once
     * while it is null, and bindSurfaceHolder hands it to each new player.
     */
    private var mSurfaceHolder: IRenderView.ISurfaceHolder? = null

    /**
     * Current player. It is null between release or stopPlayback and the moment the coroutine in
     * openVideo creates the next one, so most methods check it first.
     */
    private var mMediaPlayer: IMediaPlayer? = null
    // All the stuff we need for playing and showing a video
    private var mSeekWhenPrepared: Int = 0  // recording the seek position while preparing
    /**
     * Latest buffering percentage, 0 to 100. setProgress multiplies it by 10 to fill the secondary
     * progress of the 0 to 1000 seek bar.
     */
    private var mCurrentBufferPercentage: Int = 0

    private var mVideoWidth: Int = 0
    private var mVideoHeight: Int = 0
    /**
     * Rotation reported by the info listener; setRenderView applies it to each new render view so
     * a swap keeps the orientation.
     */
    private var mVideoRotationDegree: Int = 0
    /**
     * Sample aspect ratio numerator and denominator from the size-changed listener; they are
     * passed to render views only when both are above zero.
     */
    private var mVideoSarNum: Int = 0
    private var mVideoSarDen: Int = 0
    /**
     * True once statusChange has handled STATE_PREPARED for this stream. showTrackSelectionDialog
     * returns until then; setVideoPath and resetParams set it back to false.
     */
    private var playerPrepared: Boolean = false
    @JvmField
    var episodeCompleteHandler: Handler? = null
    @JvmField
    var episodeCompleteRunnable: Runnable? = null

    @JvmName("instantSeekingValue") fun getInstantSeeking(): Boolean = instantSeeking
    /**
     * When true, dragging the seek bar mutes the music stream and the seek-complete listener
     * unmutes it; on release the seek goes to the newPosition collected during the drag instead of
     * being recomputed from the thumb.
     */
    @JvmField
    var instantSeeking = true

    /**
     * These capability flags are vals, so whether pausing and seeking are allowed is fixed for the
     * life of this view.
     */
    // need to pause
    private val mCanPause: Boolean = true
    private val mCanSeekBack: Boolean = true
    private val mCanSeekForward: Boolean = true

    /**
     * Stream id whose recent-watch row saveCurrentlyPlayingMovieTime looks up and updates.
     */
    @JvmField
    var openedStreamId: String = ""

    /**
     * When true, the PLAYING and PAUSED branches of statusChange move focus to the pause or play
     * icon.
     */
    private var fullscreen: Boolean = false

    private var rl_episodes_box: WeakReference<ConstraintLayout>? = null   // Episodes list
    /** Subtitle stuff  */
    @JvmField
    var subtitleDisplay: WeakReference<TextView?>? = null
    /**
     * Subtitle text view and the card around it. setShowOrHideSubtitles toggles the card, and
     * validateSubtitleText writes into the text view through mSnapShot.
     */
    @JvmField
    var subtitleContainer: WeakReference<CardView?>? = null


    private var rl_settings_box: WeakReference<RelativeLayout>? = null
    /**
     * When non-empty, each seek press adds an extra 10 s, so a normal press moves 20 s and a
     * catch_up press 70 s.
     */
    private var dfo_path: String? = null

    /**
     * Holds the pending seek action. Each press removes the earlier one first, so only the last
     * press of a burst applies the collected jump.
     */
    private var handlerSeekbarForwardRewind: Handler? = null
    private var tv_seconds_left: WeakReference<TextView>? = null
    private var tv_forward_rewind_seek_handler: Handler? = null

    /**
     * Data kind from setVideoPath. "dfo" and "devicedata" skip the completion handling and
     * recent-watch inserts and choose a different error toast.
     */
    private var data_typ: String? = null
    private var fullScreenOnly: Boolean = false
    /**
     * Becomes true once the remaining time drops below the autoplay threshold; createPlayer resets
     * it for each new player.
     */
    private var timeLeftStarted: Boolean = false
    private var trans_zoom_in: Animation? = null
    private var trans_top_out: Animation? = null
    private var trans_top_in: Animation? = null

    private var trans_bottom_in: Animation? = null
    private var fade_in: Animation? = null
    private var fade_out: Animation? = null
    private var settingsBoxFadeOut: Animation? = null


    /**
     * Track dialog that is open, or null. Its dismiss listener clears the reference, so the next
     * showTrackSelectionDialog builds a fresh dialog from the current track lists.
     */
    private var dialogCustomTrackSelection: CustomDialogTrackSelection? = null


    /**
     * Dialog that offers switching player after repeated errors; dismissPlaybackErrorDialog closes
     * it and drops the reference.
     */
    private var customDialogStreamErrorSwitchPlayer: CustomDialogStreamErrorSwitchPlayer? = null
    /**
     * Media information dialog built by showMediaInfo; its dismiss listener sets this back to
     * null.
     */
    private var dirsDialog: AlertDialog? = null

    /**
     * Close button of the media information dialog; the focus listener swaps its background when
     * its tag is "1".
     */
    private var negativeButton: Button? = null
    /**
     * Duration stored with recent-watch rows. setActivity gives the starting value and
     * setMovieWatched overwrites it with the duration in seconds, for example 5,400,000 ms becomes
     * 5400.
     */
    private var openedStreamDuration: Int = 0

    /**
     * Task that hides the controls, posted by autoHideAfterFewSecondsMobile and removed by
     * stopHeaderFooterRunnable.
     */
    @JvmField
    var hideShowHeaderFooterRunnable: Runnable? = null


    /**
     * Main-looper handler that carries the hide task; stopHeaderFooterRunnable clears it so that
     * at most the newly posted hide remains.
     */
    @JvmField
    var hideShowHeaderFooterHandler: Handler? = null

    /**
     * Handler and task that hide the pause or play box after the lock or unlock control is used.
     */
    private var hideShowLockUnlockHandler: Handler? = null
    private var hideShowLockUnlockRunnable: Runnable? = null

    /**
     * Elapsed and total time labels; setProgress fills them, showing "Live" when the duration is
     * 0.
     */
    private var seek_start_time: WeakReference<TextView>? = null
    private var  seek_stop_time: WeakReference<TextView>? = null


    /**
     * Dim layer behind dialogs, shown with the track dialog and hidden again when it closes.
     */
    private var viewDialogShadow: WeakReference<View>? = null

    /**
     * Volume slider whose range openVideo sets to the music stream's maximum index; its listener
     * writes the value straight to the system stream.
     */
    private var sb_volume: WeakReference<SeekBar>? = null
    /**
     * Brightness slider on a 0 to 255 scale; setActivity sets its key step to 1 and its start
     * value from the window.
     */
    private var sb_brightness: WeakReference<SeekBar>? = null


    //Media centrol center box change values
    //
    private var tv_brightness: WeakReference<TextView>? = null
    /**
     * Icons whose background drawable changes with the volume or brightness level.
     */
    private var tv_volume: WeakReference<TextView>? = null
    /**
     * Lock indicator, slid in by showLockUnlock and out by hideLockUnlockMobile.
     */
    private var ll_screen_locked: WeakReference<LinearLayout>? = null
    private var ll_brightness: WeakReference<LinearLayout>? = null
    private var ll_volume: WeakReference<LinearLayout>? = null

    /**
     * Central pause or play box. It is hidden while loading or while the aspect ratio label shows,
     * and shown again with the controls.
     */
    private var ll_pause_play: WeakReference<LinearLayout>? = null
    /**
     * Boxes that show the collected jump. seek_right only acts while the left box is gone and
     * seek_left only while the right box is gone, so one burst never mixes directions.
     */
    private var fl_seek_left: WeakReference<FrameLayout>? = null
    private var fl_seek_right: WeakReference<FrameLayout>? = null
    private var tv_seek_left: WeakReference<TextView>? = null
    private var tv_seek_right: WeakReference<TextView>? = null
    private var tv_seek_count_left: WeakReference<TextView>? = null
    private var tv_seek_count_right: WeakReference<TextView>? = null
    /**
     * View that statusChange hides as soon as the stream reaches STATE_PREPARED.
     */
    private var tempView: WeakReference<LinearLayout>? = null

    /**
     * Position bar running from 0 to 1000; openVideo sets the range and listener, and setProgress
     * maps the position onto it.
     */
    private var vlcSeekbar: WeakReference<SeekBar>? = null
    /**
     * Play and pause icons; exactly one is made visible to match the player state.
     */
    private var ivPlay: WeakReference<ImageView>? = null
    private var ivPause: WeakReference<ImageView>? = null
    /**
     * Status panel, its text and the loading spinner, toggled by videoStatus and videoLoader.
     */
    private var appVideoStatus: WeakReference<LinearLayout>? = null
    private var appVideoStatusText: WeakReference<TextView>? = null
    private var appVideoLoading: WeakReference<ProgressBar>? = null

    /**
     * Coroutine of the latest openVideo call. It is cancelled at the start of the next call, so an
     * older open cannot create a player after a newer one started.
     */
    private var urlRedirectHelperJob: Job? = null

    /**
     * Title shown in the media information table.
     */
    private var mVideoTitle: String? = null
    /**
     * Render choices: 1 selects a SurfaceRenderView, 2 a TextureRenderView and RENDER_NONE no view
     * at all.
     */
    val RENDER_SURFACE_VIEW = 1
    val RENDER_TEXTURE_VIEW = 2

    private var mHudViewHolder: InfoHudViewHolder? = null
    //max volume
    private var mMaxVolume: Int = 0
    /**
     * Screen width in pixels, read from the activity's display metrics in openVideo.
     */
    private var screenWidthPixels: Int = 0
    var isTimeElapsed: Boolean = false
        private set
    @JvmField
    var timeElapsed: Long = 0
    /**
     * Saves series progress; setActivity creates a new one, and saveSeriesTimeAction reports
     * position and duration through it.
     */
    @JvmField
    var seriesRecentClass: SeriesRecentClass? = null

    /**
     * Handler for the delayed "played long enough" task in Firebase storage mode; statusChange and
     * stop10SecHandler remove it.
     */
    private var handlerSaveStream: Handler? = null

    private var tv_autoplay_next_episode_button: WeakReference<TextView>? = null
    /**
     * Countdown before the next episode. createPlayer sets it to 5 and each tick decrements it
     * once the remaining time is under the threshold.
     */
    var timeLeftToAutoplay: Int = 0

    @JvmField
    var iv_next_episode: WeakReference<ImageView>? = null
    private var TAG = SmartersPlayerIJKCore::class.java.name

    /**
     * Table that TableLayoutBinder fills for the media information dialog.
     */
    private var hudView: TableLayout? = null

    /**
     * Main-looper handler for the 3 s retry after an error. stopPlayback and removeHandlerCallback
     * clear it, which also drops a retry that is still waiting.
     */
    private var handler: Handler? = null

    // Handles delayed seeks and periodic progress refresh while the controls are shown
    /**
     * Runs on the main looper, so message handling may touch views directly.
     */
    // Seeks to a pending position and keeps refreshing the progress while the controls are shown
    @JvmName("handler1Value") fun getHandler1(): Handler? = handler1
    @JvmField
    var handler1: Handler? = object : Handler(Looper.getMainLooper()) {
        // MESSAGE_FADE_OUT and MESSAGE_HIDE_CENTER_BOX are received but cause no action here.
        override fun handleMessage(msg: Message) {
            val what = msg.what
            if (what != MESSAGE_FADE_OUT && what != MESSAGE_HIDE_CENTER_BOX) {
                if (what == MESSAGE_SEEK_NEW_POSITION) {
                    // A pending target of -1 means nothing to seek; after seeking, the target goes
                    // back to -1 so the message cannot repeat it.
                    if (newPosition >= 0L) {
                        mVideoView?.get()?.seekTo(newPosition.toInt())
                        newPosition = -1L
                        return
                    }
                } else if (what == MESSAGE_SHOW_PROGRESS) {
                    // Refreshes the bar and labels, then reposts itself every 300 ms while the
                    // controls show and no drag is under way, which keeps the pause or play icon
                    // in sync too.
                    setProgress()
                    if (!isDragging() && isShowing) {
                        val message = obtainMessage(MESSAGE_SHOW_PROGRESS)
                        sendMessageDelayed(message, 300L)
                        updatePausePlay()
                    }
                }
            }
        }
    }

    private var mEnableBackgroundPlay: Boolean = false
    /**
     * Created on first use by audioFocusHelperObj and replaceable through setAudioFocusHelper.
     * resetParams sets it to null, so the next access builds a new helper.
     */
    var audioFocusHelper: AudioFocusHelper? = null
        private set

    /**
     * Scope from setActivity. openVideo launches the player creation in it, so while it is null,
     * before setActivity or after resetParams, openVideo creates no player.
     */
    private var lifeCycleScope: LifecycleCoroutineScope? = null

    /**
     * Listener with empty defaults. updatePausePlay calls onMovieStarted or onMovieStopped on
     * every progress refresh, about every 300 ms, so overrides must cope with repeated calls.
     */
    abstract class MovieListener {

        open fun onMovieStarted() {}

        open fun onMovieStopped() {}

        open fun onMovieMinimized() {}
    }
    /***************************************************************************************************************************************/

    /***************************************  Render MODE section  ************************************************************************/
    var RENDER_NONE = 0
        private set
    /**
     * Position in mAllRenders of the render in use; toggleRender advances it and wraps around.
     */
    private var mCurrentRenderIndex: Int = 0

    /**
     * Render types enabled by settings, built by initRenders; it falls back to a surface view, so
     * it is never empty afterwards.
     */
    private val mAllRenders: MutableList<Int> = ArrayList()
    private var mCurrentRender: Int = RENDER_NONE
    /**
     * Aspect ratio constant in use; the init block sets it to the first entry of s_allAspectRatio.
     */
    private var mCurrentAspectRatio = IRenderView.AR_ASPECT_FIT_PARENT

    private var ll_auto_play_next_episode: WeakReference<LinearLayout>? = null

    /**
     * Header and footer controls. Many methods test its visibility to decide whether the controls
     * are currently showing.
     */
    private var ll_player_header_footer: WeakReference<LinearLayout>? = null
    /**
     * Next-episode card. While it is visible, checkIfAutoPlayIsVisible returns true and seek
     * presses and showHeaderFooter do nothing.
     */
    @JvmField
    var rl_next_episode: WeakReference<RelativeLayout?>? = null
    /**
     * Next-episode button of the screen; playNextEpisode clicks it, so the switch itself happens
     * in the screen's click handler.
     */
    private var llNextEpisode: WeakReference<LinearLayout>? = null
    private var llAspectRatio: WeakReference<LinearLayout>? = null

    /**
     * Outer listeners that the internal prepared, error and info listeners forward to after their
     * own handling.
     */
    private var mOnPreparedListener: IMediaPlayer.OnPreparedListener? = null
    private var mOnErrorListener: IMediaPlayer.OnErrorListener? = null
    private var mOnInfoListener: IMediaPlayer.OnInfoListener? = null

    /**
     * Timestamps of prepare; the prepared listener reports their difference as load time.
     */
    private var mPrepareStartTime: Long = 0
    private var mPrepareEndTime: Long = 0
    private var mSeekStartTime: Long = 0
    private var mSeekEndTime: Long = 0
    @JvmName("draggingValue") fun isDragging(): Boolean = isDragging
    /**
     * True from the start of a seek bar touch until its release. While true, setProgress returns
     * early and the progress loop stops reposting.
     */
    var isDragging: Boolean = false
        private set
    /**
     * Message codes for handler1; only MESSAGE_SHOW_PROGRESS and MESSAGE_SEEK_NEW_POSITION lead to
     * action.
     */
    private val MESSAGE_SHOW_PROGRESS = 1
    private val MESSAGE_FADE_OUT = 2
    private val MESSAGE_SEEK_NEW_POSITION = 3
    private val MESSAGE_HIDE_CENTER_BOX = 4
    /**
     * Seek target in milliseconds collected while dragging; -1 means no target is pending.
     */
    private var newPosition = (-1).toLong()
    /**
     * One-shot flag: when true, initConfigParams passes currentPositionSeekbar as seek-at-start
     * and clears it.
     */
    @JvmField
    var progress: Boolean = false
    /**
     * Retries since the last good playback. It is cleared on PLAYING, BUFFERING_END and PREPARED;
     * once it reaches maxRetry the error path stops the player instead of retrying.
     */
    @JvmField
    var retryCount: Int = 0
    @JvmField
    var hideEPGData = true
    /**
     * Set by UpdateProgressTime; the progress loop in handler1 keeps reposting only while it is
     * true.
     */
    private var isShowing: Boolean = false

    /**
     * Builder and formatter created in openVideo; stringForTime clears and reuses them for every
     * label.
     */
    @JvmField
    var mFormatBuilder: StringBuilder? = null
    @JvmField
    var mFormatter: Formatter? = null


    /**
     * Hides the aspect ratio label 3 s after the last toggle; each toggle clears the earlier
     * pending hide.
     */
    private var handlerAspectRatio: Handler? = null
    /**
     * True while a retry after an error is scheduled; set false when retries run out.
     */
    @JvmField
    var retrying: Boolean = false


    //Audio & Subtitle Link Dialog ------------------
    private val tracksListForDialog: ArrayList<ExoTrackTypeModel> = ArrayList()

    // recording the retry times
    private val maxRetry = 5
    /**
     * Track lists under the keys "Video", "Audio" and "Subtitle", filled by fetchTracksInfo and
     * copied into the dialog list by showTrackSelectionDialog.
     */
    private val tracksMap: ConcurrentHashMap<String, kotlin.collections.ArrayList<ExoTrackModel>> =
        ConcurrentHashMap()

    private var mOnCompletionListener: IMediaPlayer.OnCompletionListener? = null
    @JvmField
    var subtitleStatus = true
    // 亮度
    private var brightness: Float = 0f

    // Applies the seek bar value (0..255) as the window brightness and updates the brightness icon
    private var brightnessListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {

        // Applies every change, not only user ones, so setting the progress in code also changes
        // the window brightness.
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            brightness = progress.toFloat()
            // Maps the 0 to 255 value to a percentage for the icon; for example, progress 100
            // gives 100 / 255 * 100 = 39, which selects hp_bright_3 because it is below 40.
            val percentage = (brightness / 255.0f * 100).toInt()
            if (percentage < 20) {
                tv_brightness?.get()?.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.hp_bright_1, null))
            } else if (percentage < 30) {
                tv_brightness?.get()?.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.hp_bright_2, null))
            } else if (percentage < 40) {
                tv_brightness?.get()?.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.hp_bright_3, null))
            } else if (percentage < 50) {
                tv_brightness?.get()?.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.hp_bright_4, null))
            } else if (percentage < 60) {
                tv_brightness?.get()?.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.hp_bright_5, null))
            } else if (percentage < 70) {
                tv_brightness?.get()?.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.hp_bright_6, null))
            } else {
                tv_brightness?.get()?.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.hp_bright_7, null))
            }
            // apply the brightness to the activity window and store it
            val params = mActivity?.get()?.window?.attributes
            // Window brightness runs from 0 to 1, so the 0 to 255 value is divided by 255.
            params?.screenBrightness = brightness / 255.0f
            // Also stored through Common, so setActivity can restore it when the window follows
            // the system brightness.
            Common.setBrightness(mAppContext?.get() ?: this@SmartersPlayerIJKCore.context, brightness.toInt())
            mActivity?.get()?.window?.attributes = params
        }

        // Stops the pending hide so the controls stay up while the slider is dragged; release
        // schedules a hide after 3 s.
        override fun onStartTrackingTouch(seekBar: SeekBar) {
            stopHeaderFooterRunnable()
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            stopHeaderFooterRunnable()
            //lets hide after few seconds
            autoHideAfterFewSecondsMobile(3000)
        }
    }

    // Sets the music stream volume and updates the volume icon
    private var volumeListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {

        // The value is a stream volume index written to the system music stream with no UI flags;
        // the icon level then comes from the volume read back.
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            //setStreamVolume() 设置的是系统的音量，每个app都会随之改变
            if (getAudioFocusHelperObj()?.audioManager != null) {
                try {
                    getAudioFocusHelperObj()?.audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                    // 当前的媒体音量
                    val currentVolume = getAudioFocusHelperObj()?.audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC);
                    // With mMaxVolume 15 and a read-back volume of 6, the percentage is 40, which
                    // is not below 40 but is below 80, so hp_volume_2 is shown.
                    val percentage = ((currentVolume!!.toFloat() / mMaxVolume) * 100).toInt()
                    if (percentage == 0 || percentage < 0) {
                        tv_volume?.get()?.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.hp_volume_mute, null))
                    } else if (percentage<40) {
                        tv_volume?.get()?.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.hp_volume_1, null))
                    } else if (percentage<80) {
                        tv_volume?.get()?.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.hp_volume_2, null))
                    } else if (percentage < 100) {
                        tv_volume?.get()?.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.hp_volume_3, null))
                    } else{
                        tv_volume?.get()?.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.hp_volume_3, null))
                    }
                } catch (ex: Exception) {

                }
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            stopHeaderFooterRunnable()
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            stopHeaderFooterRunnable()
            //lets hide after few seconds
            autoHideAfterFewSecondsMobile(3000)
        }
    }

    // Seek bar runs from 0 to 1000, mapped onto the video duration
    private val seekListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {

        // Formats milliseconds; for example, 3,725,000 ms is 3725 s, giving "01:02:05", and
        // anything under an hour drops the hour part.
        fun generateTime(time: Long): String {
            val totalSeconds = (time / 1000).toInt()
            val seconds = totalSeconds % 60
            val minutes = totalSeconds / 60 % 60
            val hours = totalSeconds / 3600
            return if (hours > 0) String.format(
                "%02d:%02d:%02d",
                hours,
                minutes,
                seconds
            ) else String.format("%02d:%02d", minutes, seconds)
        }

        // Stops the progress loop so it does not move the thumb under the finger.
        override fun onStartTrackingTouch(bar: SeekBar) {
            setDragging(true)
            getHandler1()?.removeMessages(MESSAGE_SHOW_PROGRESS)

            // mute the audio while seeking instantly
            if (getInstantSeeking()) {
                getAudioFocusHelperObj()?.audioManager?.setStreamMute(AudioManager.STREAM_MUSIC, true)
            }
        }

        // Nothing is done without a player. Otherwise the seek is applied, playback resumes, the
        // controls are hidden right away, the stream is unmuted and the progress loop restarts
        // after 1 s.
        override fun onStopTrackingTouch(bar: SeekBar) {
            if (mMediaPlayer == null) {
                return
            }

            // Without instant seeking the target comes from the thumb: duration 600,000 ms and
            // progress 250 give 600,000 * 0.25 = 150,000 ms.
            if (!getInstantSeeking()) {
                val duration = mVideoView?.get()?.getDuration()
                val newPosition = ((duration ?: 0) * (bar.progress * 1.0 / 1000)).toInt()
                mVideoView?.get()?.seekTo(newPosition)
            } else if (newPosition >= 0L) {
                mVideoView?.get()?.seekTo(newPosition.toInt())
                newPosition = -1L
            }

            // Resumes playback after the drag, since onProgressChanged paused it.
            mVideoView?.get()?.start()

            stopHeaderFooterRunnable()
            autoHideAfterFewSecondsMobile(0)

            // Clears any refresh queued during the drag before the delayed restart, so only one
            // loop runs.
            getHandler1()?.removeMessages(MESSAGE_SHOW_PROGRESS)
            getAudioFocusHelperObj()?.audioManager?.setStreamMute(AudioManager.STREAM_MUSIC, false)
            setDragging(false)
            getHandler1()?.sendEmptyMessageDelayed(MESSAGE_SHOW_PROGRESS, 1000)

        }

        // Only user moves count. Each one stores a target, pauses playback and shows the target
        // time; the actual seek waits for the release.
        override fun onProgressChanged(bar: SeekBar, progress: Int, fromuser: Boolean) {
            if (!fromuser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }

            val duration: Int?
            try {
                val activity = mActivity?.get()
                // Tells the VOD screen that the user moved the bar; any exception is ignored.
                if (activity is SmartersPlayerVOD) activity.setSeekbarValueChanged(true)
            } catch (e: Exception) {
            }
            // Without a player the move is ignored and no target is stored.
            if (mMediaPlayer == null) {
                return
            } else {
                videoStatus(false,"")
                duration = mVideoView?.get()?.getDuration()
                // Target from the thumb: duration 5,400,000 ms at progress 500 gives 2,700,000 ms.
                newPosition = (duration!! * (progress * 1.0 / 1000)).toInt().toLong();
                generateTime(newPosition)
                setDragging(true)
                getHandler1()?.removeMessages(MESSAGE_SHOW_PROGRESS)
                if (mVideoView?.get()?.isPlaying() == true) {
                    mVideoView?.get()?.pause()
                }
                stopHeaderFooterRunnable()

                //show onscreen progress change
                seek_start_time?.get()?.setText(stringForTime(newPosition.toInt()))
                var dura = mVideoView?.get()?.getDuration() ?: 0
                seek_stop_time?.get()?.setText(stringForTime(dura))
            }
        }
    }

    /**
     * Copies the new size and sample ratio; the render view is updated and the layout requested
     * only when both width and height are non-zero.
     */
    @JvmField
    var mSizeChangedListener =
        IMediaPlayer.OnVideoSizeChangedListener { mp, _, _, _, _ ->
            mVideoWidth = mp.videoWidth
            mVideoHeight = mp.videoHeight
            mVideoSarNum = mp.videoSarNum
            mVideoSarDen = mp.videoSarDen
            // A zero dimension, as for audio-only media, leaves the render view and layout
            // untouched.
            if (mVideoWidth != 0 && mVideoHeight != 0) {
                if (mRenderView != null) {
                    mRenderView?.setVideoSize(mVideoWidth, mVideoHeight)
                    mRenderView?.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen)
                }
                requestLayout()
            }
        }

    /**
     * Records load time, marks the player prepared, forwards the event and applies any pending
     * seek. It then starts playback if start was already requested and the surface can show the
     * video; otherwise the surface-changed callback starts it later.
     */
    @JvmField
    var mPreparedListener = IMediaPlayer.OnPreparedListener { mp ->
        mPrepareEndTime = System.currentTimeMillis()
        mHudViewHolder?.updateLoadCost(mPrepareEndTime - mPrepareStartTime)
        mCurrentState = STATE_PREPARED
        mOnPreparedListener?.onPrepared(mMediaPlayer)
        mMediaController?.setEnabled(true)
        mVideoWidth = mp.videoWidth
        mVideoHeight = mp.videoHeight

        // Pending seek stored by seekTo while the player was preparing; seekTo clears it once it
        // reaches the player.
        val seekToPosition = mSeekWhenPrepared
        if (seekToPosition != 0) {
            seekTo(seekToPosition)
        }
        // With a known video size the start waits for a fitting surface; with no size the
        // requested start happens at once.
        if (mVideoWidth != 0 && mVideoHeight != 0) {
            if (mRenderView != null) {
                mRenderView?.setVideoSize(mVideoWidth, mVideoHeight)
                mRenderView?.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen)
                // Only go on once the surface already has the video's size
                if (!mRenderView?.shouldWaitForResize()!! || mSurfaceWidth == mVideoWidth && mSurfaceHeight == mVideoHeight) {
                    if (mTargetState == STATE_PLAYING) {
                        start()
                        mMediaController?.show()
                    } else if (!isPlaying() && (seekToPosition != 0 || currentPosition > 0)) {
                        // Paused after a seek: keep the controller on screen
                        mMediaController?.show(0)
                    }
                }
            }
        } else {
            // Audio-only or unsized media starts here when start was requested before preparation
            // finished.
            if (mTargetState == STATE_PLAYING) {
                start()
            }
        }
    }

    /**
     * End-of-stream handling by content kind. Series either auto-play the next episode or show the
     * controls, and the last episode marks the stream watched and releases the screen; a movie is
     * marked watched and its screen finishes. catch_up and recording only show the controls for 5
     * s, and "dfo" or "devicedata" data skip all of this.
     */
    private val mCompletionListener = IMediaPlayer.OnCompletionListener {
        stopEpisodeCompleteRunnable()
        mCurrentState = STATE_PLAYBACK_COMPLETED
        mTargetState = mCurrentState
        if (mMediaController != null) {
            mMediaController!!.hide()
        }
        // Episode index kept in VideoInfo, which can differ from this view's currentWindowIndex.
        val pos = VideoInfo.myObj.currentWindowIndex
        var _context: Context? = null
        // Device and dfo data end without any of the content handling; only the outer listener is
        // called.
        if (data_typ != "dfo" && data_typ != "devicedata") {
            _context = if (mAppContext?.get() != null) {
                mAppContext?.get()
            } else {
                context
            }
            when (Common.getType(_context!!)) {
                "series" -> {
                    if (mActivity?.get() != null) {
                        _context = if (mAppContext?.get() != null) {
                            mAppContext?.get()
                        } else {
                            context
                        }

                        // Autoplay setting. When on, the finished episode id is recorded before
                        // deciding whether to continue.
                        val isAutoPlayEnabled = Common.getisAutoPlayVideos(_context!!)
                        if (isAutoPlayEnabled) {
                            VideoInfo.myObj.recentlyFinishedStreamID =
                                VideoInfo.myObj.episodeId ?: ""
                            // Plays the next episode unless the user cancelled the countdown; a
                            // cancel shows the controls for 5 s instead.
                            if (!autoPlayCancelByUser) {
                                playNextEpisode()
                            } else {
                                stopHeaderFooterRunnable()
                                showHeaderFooter()
                                autoHideAfterFewSecondsMobile(5000)
                                val series_lists = Common.getEpisodeList()
                                if (series_lists != null && !series_lists.isEmpty()) {
                                    // Only the last episode ends the session; for a list of 8
                                    // episodes that is index 7.
                                    if (pos == series_lists.size - 1) {
                                        AppConst.shouldNotifyContinueWatchingSeriesAdapter = true
                                        if (mAppContext?.get() is SmartersPlayerVOD) {
                                            (mAppContext?.get() as SmartersPlayerVOD).setStreamWatchedCompletely(
                                                true
                                            )
                                            (mAppContext?.get() as SmartersPlayerVOD).release(true)
                                        }
                                    }
                                }
                            }
                        } else {
                            // With autoplay off, the stream is marked watched and the screen
                            // released only after the last episode; other episodes just stop.
                            val series_lists = Common.getEpisodeList()
                            if (series_lists != null && !series_lists.isEmpty()) {
                                if (pos == series_lists.size - 1) {
                                    (mAppContext?.get() as SmartersPlayerVOD).setStreamWatchedCompletely(
                                        true
                                    )
                                    (mAppContext?.get() as SmartersPlayerVOD).release(true)
                                }
                            }
                        }
                    } else {
                        val series_lists = Common.getEpisodeList()
                        if (series_lists != null && !series_lists.isEmpty()) {
                            if (pos == series_lists.size - 1) {
                                (mAppContext?.get() as SmartersPlayerVOD).setStreamWatchedCompletely(
                                    true
                                )
                                (mAppContext?.get() as SmartersPlayerVOD).release(true)
                            }
                        }
                    }
                }
                "movies" -> {
                    // Records the finished movie, sets the back-pressed flag, marks it watched,
                    // releases the player screen and finishes that activity.
                    VideoInfo.myObj.recentlyFinishedStreamID = VideoInfo.myObj.streamid
                    if (mAppContext?.get() is SmartersPlayerVOD) {
                        AppConst.backPressedFromPlayerScreen = true
                        (mAppContext?.get() as SmartersPlayerVOD).setStreamWatchedCompletely(
                            true
                        )
                        (mAppContext?.get() as SmartersPlayerVOD).release(true)
                        (mAppContext?.get() as SmartersPlayerVOD).finish()
                    }
                }
                "catch_up" -> {
                    // catch_up and recording keep the screen open and show the controls for 5 s.
                    stopHeaderFooterRunnable()
                    showHeaderFooter()
                    autoHideAfterFewSecondsMobile(5000)
                }
                "recording" -> {
                    stopHeaderFooterRunnable()
                    showHeaderFooter()
                    autoHideAfterFewSecondsMobile(5000)
                }
            }
        }
        // The outer listener runs after the internal handling, so it sees the completed state.
        if (mOnCompletionListener != null) {
            mOnCompletionListener!!.onCompletion(mMediaPlayer)
        }
    }

    /**
     * Click handler for the cancel button; it stops the countdown and hides the card.
     */
    @JvmField
    var onClickListener = View.OnClickListener { view ->
        if (view.id == R.id.cancel_autoplay) {
            hideAutoPlayScreen()
        }
    }

    /**
     * Forwards every info event first, then maps the buffering, open-input and rendering events
     * onto statusChange, logs the rest and always returns true.
     */
    private val mInfoListener = IMediaPlayer.OnInfoListener { mp, arg1, arg2 ->
        if (mOnInfoListener != null) {
            mOnInfoListener!!.onInfo(mp, arg1, arg2)
        }
        when (arg1) {
            // Buffering start and open input both show the loader through the PREPARING branch of
            // statusChange.
            IMediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                statusChange(STATE_PREPARING)
                Log.d(TAG, "MEDIA_INFO_BUFFERING_START:")
            }
            IMediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                statusChange(STATE_BUFFERING_END)
                Log.d(TAG, "MEDIA_INFO_BUFFERING_END:")
            }
            IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH -> {

                /* Bit rate information. */
                Log.d(TAG, "MEDIA_INFO_NETWORK_BANDWIDTH: $arg2")
            }
            IMediaPlayer.MEDIA_INFO_BAD_INTERLEAVING -> {
                Log.d(TAG, "MEDIA_INFO_BAD_INTERLEAVING:")
            }
            IMediaPlayer.MEDIA_INFO_NOT_SEEKABLE -> {
                Log.d(TAG, "MEDIA_INFO_NOT_SEEKABLE:")
            }
            IMediaPlayer.MEDIA_INFO_METADATA_UPDATE -> {
                Log.d(TAG, "MEDIA_INFO_METADATA_UPDATE:")
            }
            IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START -> {
                Log.d(
                    TAG,
                    "MEDIA_INFO_AUDIO_RENDERING_START:"
                )
            }
            IMediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING -> {
                Log.d(
                    TAG,
                    "MEDIA_INFO_VIDEO_TRACK_LAGGING:"
                )
            }
            IMediaPlayer.MEDIA_INFO_OPEN_INPUT -> {
                statusChange(STATE_PREPARING)
                Log.d(
                    TAG,
                    "MEDIA_INFO_OPEN_INPUT:"
                )
            }
            // First rendered frame. This, not the prepared listener, runs the PREPARED branch of
            // statusChange, which starts the save timers, reads the tracks and sets up autoplay.
            IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                statusChange(STATE_PREPARED)
                Log.d(
                    TAG,
                    "MEDIA_INFO_VIDEO_RENDERING_START:"
                )
            }
            IMediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE -> {
                Log.d(
                    TAG,
                    "MEDIA_INFO_UNSUPPORTED_SUBTITLE:"
                )
            }
            IMediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT -> {
                Log.d(
                    TAG,
                    "MEDIA_INFO_SUBTITLE_TIMED_OUT:"
                )
            }
            // Keeps the rotation so later render views can use it, and applies it to the current
            // view now.
            IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED -> {
                mVideoRotationDegree = arg2
                Log.d(TAG, "MEDIA_INFO_VIDEO_ROTATION_CHANGED: $arg2")
                if (mRenderView != null) {
                    mRenderView!!.setVideoRotation(arg2)
                }
            }
        }
        true
    }


    /**
     * Marks both states as error, hides the controller, runs the retry logic in statusChange, then
     * forwards the error and returns true.
     */
    private val mErrorListener = IMediaPlayer.OnErrorListener { mp, framework_err, impl_err ->
        Log.d(TAG, "Error: " + framework_err + "," + impl_err)
        mCurrentState = STATE_ERROR
        mTargetState = mCurrentState
        if (mMediaController != null) {
            mMediaController!!.hide()
        }
        statusChange(STATE_ERROR)
        if (mOnErrorListener != null) {
            mOnErrorListener!!.onError(mMediaPlayer, framework_err, impl_err)
        }
        true
    }
    /**
     * Only stores the percentage; setProgress reads it during its next refresh.
     */
    private val mBufferingUpdateListener: IMediaPlayer.OnBufferingUpdateListener =
        IMediaPlayer.OnBufferingUpdateListener { mp, percent -> handleBufferingUpdate(mp, percent) }
    /**
     * Undoes the mute that an instant-seek drag applied once the player finishes seeking.
     */
    private var mSeekCompleteListener =
        IMediaPlayer.OnSeekCompleteListener {
            if (getInstantSeeking()) {
                getAudioFocusHelperObj()?.getAudioManager()
                    ?.setStreamMute(AudioManager.STREAM_MUSIC, false)
            }
        }

    /**
     * Shows timed text with styling tags removed: bold, italic and colour tags are deleted, then
     * any other {...} tag is cut out. Text is shown only when subtitles are enabled in
     * preferences; empty text or an error hides the view.
     */
    private var mOnTimedTextListener = IMediaPlayer.OnTimedTextListener { mp, text ->
        SmartersLog.e("subtitle0", "${text?.text}")

        // Empty or missing text clears the subtitle view.
        if (text == null || text.text == null || text.text.isEmpty()) {
            validateSubtitleText("", false)
        } else {
            // Strip the bold/italic/colour tags, then drop any remaining {...} tags
            var originalSubtitleText = text.text.toString()
            originalSubtitleText = originalSubtitleText.replace("{\\b1}", "")
                .replace("{\\b0}", "")
                .replace("{\\i1}", "")
                .replace("{\\i0}", "")
                .replace("{\\c}", "")

            val finalSubtitle = StringBuilder()

            // Splits on "{" and keeps what follows each "}"; for example, "Hello{pos} world"
            // becomes "Hello" plus " world", giving "Hello world". Text without "{" leaves
            // finalSubtitle empty.
            try {
                if (originalSubtitleText.contains("{")) {
                    // Trailing empty pieces from a final "{" are dropped before joining.
                    val splitLine = originalSubtitleText.split("\\{".toRegex()).dropLastWhile { it.isEmpty() }
                    for (item in splitLine) {
                        if (item.contains("}")) {
                            finalSubtitle.append(item.substring(item.indexOf("}") + 1))
                        } else {
                            finalSubtitle.append(item)
                        }
                    }

                }
            } catch (ex: java.lang.Exception) {

            }

            try {
                // When no tag was cut, the replaced text is shown as it is; text that was nothing
                // but tags ends up hidden.
                if (isSubtitleEnabled()) {
                    if (finalSubtitle.isEmpty()) {
                        if (originalSubtitleText.isNotEmpty()) {
                            SmartersLog.e("subtitle2", originalSubtitleText)
                            validateSubtitleText(originalSubtitleText, true)
                        } else {
                            validateSubtitleText("", false)
                        }
                    } else {
                        SmartersLog.e("subtitle1", "$finalSubtitle")
                        validateSubtitleText("$finalSubtitle", true)
                    }
                } else {
                    validateSubtitleText("", false)
                }
            } catch (ex: java.lang.Exception) {
                validateSubtitleText("", false)
            }
        }

    }

    /**
     * Follows the render view's surface. Each callback first checks that the holder belongs to the
     * current render view, so surfaces of replaced views are ignored.
     */
    @JvmField
    var mSHCallback: IRenderView.IRenderCallback = object : IRenderView.IRenderCallback {
        // Starts playback once start is requested and the size fits, applying a pending seek
        // first.
        override fun onSurfaceChanged(holder: IRenderView.ISurfaceHolder, format: Int, width: Int, height: Int) {
            if (holder.getRenderView() !== getMRenderView()) {
                return
            }

            mSurfaceWidth = width
            mSurfaceHeight = height
            val isValidState = mTargetState == STATE_PLAYING
            val renderView = getMRenderView()
            // && binds tighter than ||, so this holds when the render view does not wait for a
            // resize, or when the video size already equals the new surface size.
            val hasValidSize = renderView != null && !renderView.shouldWaitForResize() || mVideoWidth == width && mVideoHeight == height
            if (mMediaPlayer != null && isValidState && hasValidSize) {
                if (mSeekWhenPrepared != 0) {
                    seekTo(mSeekWhenPrepared)
                }
                start()
            }
        }

        // Keeps the holder, then binds it to the existing player or, if there is none yet, opens
        // the video; this is how an open that arrived before the surface finally runs.
        override fun onSurfaceCreated(holder: IRenderView.ISurfaceHolder, width: Int, height: Int) {
            if (holder.getRenderView() !== getMRenderView()) {
                return
            }

            // openVideo needs this holder, so it must be stored before either branch below.
            mSurfaceHolder = holder
            if (mMediaPlayer != null) {
                bindSurfaceHolder(mMediaPlayer, holder)
            } else {
                openVideo()
            }
        }

        // Drops the holder and detaches the display, but keeps the player so a later surface can
        // be bound to it.
        override fun onSurfaceDestroyed(holder: IRenderView.ISurfaceHolder) {
            if (holder.getRenderView() !== getMRenderView()) {
                return
            }
            mSurfaceHolder = null
            // after we return from this we can't use the surface any more

            releaseWithoutStop()
        }
    }

    /**************************************  ASPECT RATIO MODE section  **************************************************************/
    private val s_allAspectRatio = intArrayOf(
        IRenderView.AR_ASPECT_FIT_PARENT,
        IRenderView.AR_ASPECT_FILL_PARENT,
        IRenderView.AR_ASPECT_WRAP_CONTENT,
        IRenderView.AR_MATCH_PARENT,
        IRenderView.AR_16_9_FIT_PARENT,
        IRenderView.AR_4_3_FIT_PARENT
    )
    /**
     * Index into s_allAspectRatio used by toggleAspectRatio. setRenderView replaces it with the
     * saved preference, default 4, and each toggle then moves one step and saves the new index.
     */
    private var mCurrentAspectRatioIndex = 1

    /************************************************************************************************************************************/



    constructor(context: Context) : super(context) {


    }

    // Layout inflation calls this one.
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    /**
     * Links the controller to this view, anchoring it on the parent when there is one, and enables
     * it only in a playback state.
     */
    private fun attachMediaController() {
        if (mMediaPlayer != null && mMediaController != null) {
            mMediaController!!.setMediaPlayer(this)
            val anchorView = if (this.parent is View) this.parent as View else this
            mMediaController!!.setAnchorView(anchorView)
            mMediaController!!.setEnabled(isInPlaybackState())
        }
    }

    /**
     * A null holder clears the player's display instead of binding; a null player does nothing.
     */
    private fun bindSurfaceHolder(mp: IMediaPlayer?, holder: IRenderView.ISurfaceHolder?) {
        if (mp == null)
            return

        if (holder == null) {
            mp.setDisplay(null)
            return
        }

        holder.bindToMediaPlayer(mp)
    }


    /**
     * Empty language codes are shown as "und".
     */
    private fun buildLanguage(language: String): String {
        return if (TextUtils.isEmpty(language)) "und" else language
    }

    /**
     * Builds "width x height" and adds the sample ratio when either part is above 1; for example,
     * 1920, 1080, 4, 3 gives "1920 x 1080[4:3]", and 1:1 is left out.
     */
    private fun buildResolution(width: Int, height: Int, sarNum: Int, sarDen: Int): String {
        val res = StringBuilder()
        res.append(width).append(" x ").append(height)

        if (sarNum > 1 || sarDen > 1) {
            res.append("[").append(sarNum).append(":").append(sarDen).append("]")
        }

        return res.toString()
    }

    /**
     * Formats a duration in milliseconds; 7,384,000 ms is 7384 s, giving "02:03:04". Zero or
     * negative values give "--:--", and 100 hours or more are printed without padding.
     */
    private fun buildTimeMilli(duration: Long): String {
        val total_seconds = duration / 1000
        val hours = total_seconds / 3600
        val minutes = total_seconds % 3600 / 60
        val seconds = total_seconds % 60

        if (duration <= 0) {
            return "--:--"
        }

        if (hours >= 100) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        } else if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            return String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
    }

    /**
     * Maps an ITrackInfo type to its label; unknown values share the "unknown" label.
     */
    private fun buildTrackType(type: Int): String {
        val context = context
        when (type) {
            ITrackInfo.MEDIA_TRACK_TYPE_VIDEO -> return context.getString(R.string.TrackType_video)
            ITrackInfo.MEDIA_TRACK_TYPE_AUDIO -> return context.getString(R.string.TrackType_audio)
            ITrackInfo.MEDIA_TRACK_TYPE_SUBTITLE -> return context.getString(R.string.TrackType_subtitle)
            ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT -> return context.getString(R.string.TrackType_timedtext)
            ITrackInfo.MEDIA_TRACK_TYPE_METADATA -> return context.getString(R.string.TrackType_metadata)
            ITrackInfo.MEDIA_TRACK_TYPE_UNKNOWN -> return context.getString(R.string.TrackType_unknown)
            else -> return context.getString(R.string.TrackType_unknown)
        }
    }

    // Counts down the last seconds of an episode, shows the next-episode card and auto-plays it.
    private fun checkTimeOfEpisode(sec: Int) {
        // Every tick runs inside a try, so a missing view or list entry ends the tick quietly;
        // without episodeCompleteHandler nothing happens.
        try {
            if (episodeCompleteHandler != null) {
                SmartersLog.e(" Player", "inside checkTimeOfEpisode() duration: " + getDuration())
                // getDuration gives -1 outside a playback state and 0 for live streams; neither
                // has an end to count down to.
                if (getDuration() == 0 || getDuration() == -1) {
                    return
                }
                // Whole seconds left below the threshold start the countdown; with sec 10,
                // duration 1,800,000 ms and position 1,791,500 ms, 1800 - 1791 = 9 is below 10, so
                // timeLeftToAutoplay drops from 5 to 4.
                if (((getDuration() / 1000) - (getCurrentPosition() / 1000)) < sec) {
                    timeLeftStarted = true
                    timeLeftToAutoplay--
                }
                // Each tick shows the count and reposts itself; for a threshold above 5 the ticks
                // show 4, 3, 2 and 1, and the tick that reaches 0 falls through to the final
                // branch.
                if (timeLeftToAutoplay < sec && timeLeftToAutoplay != 0 && timeLeftStarted) {
                    tv_seconds_left?.get()?.setText(timeLeftToAutoplay.toString())

                    if (tv_autoplay_next_episode_button != null && cancel_autoplay != null) {
                        // Moves focus to the play-next button unless the user is already on it or
                        // on cancel; both views are dereferenced with !! once their references
                        // exist.
                        if (!tv_autoplay_next_episode_button!!.get()!!.isFocused && !cancel_autoplay!!.get()!!.isFocused) {
                            stopHeaderFooterRunnable()
                            autoHideAfterFewSecondsMobile(0)
                            tv_autoplay_next_episode_button?.get()?.requestFocus()
                        }
                    }

                    hideBecPictureInPicEnabled = false
                    // The card is set up only once, on the tick that finds it gone: it becomes
                    // visible, the index moves to the next episode and that episode's image loads.
                    if (rl_next_episode != null && rl_next_episode!!.get() != null && rl_next_episode!!.get()!!.visibility == View.GONE && !hideBecPictureInPicEnabled) {

                        rl_next_episode?.get()?.visibility = View.VISIBLE
                        // The index wraps after the last entry; in a list of 6, index 5 becomes 0.
                        if (iv_next_episode != null && Common.episodeList != null && !Common.episodeList!!.isEmpty()) {
                            if (currentWindowIndex == Common.episodeList!!.size - 1) {
                                currentWindowIndex = 0
                            } else {
                                currentWindowIndex++
                            }

                            // An image is loaded only when the list has more than one episode;
                            // load failures are ignored.
                            if (Common.episodeList!!.size > 1 && currentWindowIndex <= Common.episodeList!!.size - 1) {
                                try {
                                    val item = Common.episodeList!![currentWindowIndex]
                                    val img = item.movieImage!!
                                    if (iv_next_episode!!.get() != null) {


                                        Glide.with(mAppContext?.get() ?: context).load(img).into(iv_next_episode?.get()!!)
                                    }
                                } catch (e: Exception) {

                                }

                            }

                            // Cancel hides the card and stops the countdown; the play button and
                            // the card both start the next episode.
                            cancel_autoplay?.get()?.setOnClickListener { hideAutoPlayScreen() }

                            tv_autoplay_next_episode_button?.get()?.setOnClickListener { playNextEpisode() }
                            ll_auto_play_next_episode?.get()?.setOnClickListener { playNextEpisode() }


                        }
                    }
                    // Clears the handler before reposting so exactly one tick stays queued.
                    stopEpisodeCompleteRunnable()
                    if (episodeCompleteHandler != null) episodeCompleteHandler!!.postDelayed(episodeCompleteRunnable!!, 1000)
                } else if (timeLeftToAutoplay != 0 && timeLeftToAutoplay != 1) {
                    stopEpisodeCompleteRunnable()
                    if (episodeCompleteHandler != null) episodeCompleteHandler!!.postDelayed(episodeCompleteRunnable!!, 1000)
                } else {
                    // The count has run out, so ticking stops and the next episode plays unless
                    // the user cancelled.
                    stopEpisodeCompleteRunnable()
                    if (!autoPlayCancelByUser) playNextEpisode()
                }
            }

        } catch (e: Exception) {

        }

    }

    /**
     * Closes the switch-player dialog if it shows and always drops the reference, so the next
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
     * Builds the AudioFocusHelper on first use from the activity, or from the view's context when
     * there is no activity, and keeps it in audioFocusHelper.
     */
    @JvmName("audioFocusHelperObjValue") private fun getAudioFocusHelperObj(): AudioFocusHelper = audioFocusHelperObj
    private val audioFocusHelperObj: AudioFocusHelper
        get() {
            if (audioFocusHelper == null)
                audioFocusHelper = AudioFocusHelper(mActivity?.get() ?: context)

            return audioFocusHelper!!
        }

    /**
     * Turns a code into a display language in the default locale. Null or "und" give "Unknown",
     * and "en-US" is read as language "en", country "US"; any failure, such as "en-" with no
     * second part, returns the code as given.
     */
    private fun getFullLanguageName(code: String?): String {
        if (code == null || code.equals("und", ignoreCase = true)) {
            return "Unknown"
        }
        try {
            val locale: Locale
            if (code.contains("-")) {
                locale = Locale(code.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0], code.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1])
            } else {
                locale = Locale(code)
            }
            return locale.getDisplayLanguage(Locale.getDefault())
        } catch (e: Exception) {
            return code
        }

    }

    /**
     * Recent-watch rows for the stream and user, or null when Common has no repository.
     */
    private fun getStreamStatus(opened_stream_id: String, userIdReferred: Int): ArrayList<ContinueWatchingMoviesSeriesClass>? {
        if (Common.repo != null) {
            val stopMovies = Common.repo!!.getStreamStatusInRecentWatch(opened_stream_id, userIdReferred)
            return stopMovies
        }
        return null
    }

    /**
     * With background play enabled, starts the media service and adopts its player instead of
     * creating one later.
     */
    private fun initBackground() {
        mEnableBackgroundPlay = Common.getEnableBackgroundPlay(mAppContext?.get() ?: context)
        if (mEnableBackgroundPlay) {
            MediaPlayerService.intentToStart(context)
            mMediaPlayer = MediaPlayerService.mediaPlayer
            if (mHudViewHolder != null)
                mHudViewHolder!!.setMediaPlayer(mMediaPlayer)

        }
    }

    /**
     * Applies IJK options before the data source is set; each one affects only the player passed
     * in, so it runs again for every new player.
     */
    private fun initConfigParams(ijkMediaPlayer: IjkMediaPlayer) {

        IjkMediaPlayer.native_setLogLevel(3)
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "sub-font", "fonts/Arial.TTF")
        // Lets the format layer reconnect when a network read fails.
        ijkMediaPlayer.setOption(
            IjkMediaPlayer.OPT_CATEGORY_FORMAT,
            "reconnect",
            1
        )
        // Hardware decoding follows the media codec setting, together with automatic rotation and
        // resolution-change handling.
        if (Common.getUsingMediaCodec(context)) {
            ijkMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                "mediacodec",
                1
            )
            ijkMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                "mediacodec-auto-rotate",
                1
            )
            ijkMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                "mediacodec-handle-resolution-change",
                1
            )
        } else {
            ijkMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                "mediacodec",
                0
            )
        }
        // Turns on subtitle decoding so the timed-text listener receives text.
        ijkMediaPlayer.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            "subtitle",
            1
        )
        ijkMediaPlayer.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            "safe",
            0
        )

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "dns_cache_clear", 1)
        if (Common.getUsingOpenSLES(context)) {
            ijkMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                "opensles",
                1
            )
        } else {
            ijkMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                "opensles",
                0
            )
        }
        // An empty pixel format setting selects RV32 output; any other value selects the GLES2
        // overlay.
        val pixelFormat = Common.getPixelFormat(context)
        if (TextUtils.isEmpty(pixelFormat)) {
            ijkMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                "overlay-format",
                IjkMediaPlayer.SDL_FCC_RV32.toLong()
            )
        } else {
            ijkMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                "overlay-format",
                "fcc-_es2"
            )
        }

        // Allows frame dropping, a cached-duration cap of 3000 and accurate seeking.
        ijkMediaPlayer.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            "framedrop",
            1
        )
        ijkMediaPlayer.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            "max_cached_duration",
            3000
        )
        ijkMediaPlayer.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            "enable-accurate-seek",
            1
        )
        ijkMediaPlayer.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            "sync-av-start",
            0
        )
        // Asks IJK to start as soon as it is prepared.
        ijkMediaPlayer.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            "start-on-prepared",
            1
        )

        // Uses the stored user agent; a stored empty string falls back to AppConst.USER_AGENT.
        var userAgent: String? = null
        if (loginPreferencesSharedPref != null) {
            userAgent =
                loginPreferencesSharedPref!!.getString(AppConst.LOGIN_PREF_USER_AGENT, AppConst.USER_AGENT)
        }
        if (userAgent != "") {
            ijkMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_FORMAT, "user_agent", userAgent
            )
        } else {
            ijkMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                "user_agent",
                AppConst.USER_AGENT
            )
        }
        // Only the listed protocols may be opened: concat, http, tcp, https, tls, file and hls.
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT,"protocol_whitelist","concat,http,tcp,https,tls,file,hls")
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-hevc", 1)
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-avc", 1)
        ijkMediaPlayer.setOption(
            IjkMediaPlayer.OPT_CATEGORY_CODEC,
            "skip_loop_filter",
            48
        )

        // Resume from the saved seekbar position once, then clear the flag
        val vod = mVideoView!!.get()
        // Requires setActivity first, since mVideoView and its target are dereferenced with !!.
        // The flag is cleared before use, so the start position applies to one player only.
        if (vod!!.progress) {
            vod.progress = false
            val position = vod.currentPositionSeekbar
            ijkMediaPlayer.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                "seek-at-start",
                position.toLong()
            )
        }
        // -99 stands for unread preferences and is replaced by the default. The value is in MB and
        // capped at 15: a stored 8 gives 8,388,608 bytes and a stored 40 gives 15,728,640.
        var bufferSize = -99
        if (loginPreferencesSharedPref != null) {
            bufferSize = loginPreferencesSharedPref!!.getInt(
                AppConst.LOGIN_PREF_BUFFER_SIZE,
                AppConst.defaultBufferSize
            )
        }
        if (bufferSize <= 0) {
            bufferSize = AppConst.defaultBufferSize
        }
        // Buffer size is stored in MB and capped at 15 MB
        if (bufferSize > 15) {
            bufferSize = 15
        }
        bufferSize = bufferSize * 1024 * 1024
        ijkMediaPlayer.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            "max-buffer-size",
            bufferSize.toLong()
        )

    }


    /**
     * Collects the enabled renders in the order surface, texture, none, then installs the one at
     * mCurrentRenderIndex; with surface and texture both on the list is [1, 2] and the surface
     * view comes first.
     */
    private fun initRenders() {
        var _context: Context? = null
        mAllRenders.clear()
        _context = if (mAppContext?.get() != null) {
            mAppContext?.get()
        } else {
            context
        }
        if (Common.getEnableSurfaceView(_context!!)) {
            mAllRenders.add(RENDER_SURFACE_VIEW)
        }
        _context = if (mAppContext?.get() != null) {
            mAppContext?.get()
        } else {
            context
        }
        if (Common.getEnableTextureView(_context!!)) {
            mAllRenders.add(RENDER_TEXTURE_VIEW)
        }
        _context = if (mAppContext?.get() != null) {
            mAppContext?.get()
        } else {
            context
        }
        if (Common.getEnableNoView(_context!!)) {
            mAllRenders.add(RENDER_NONE)
        }
        // With every render type disabled, a surface view is still used so the list is never
        // empty.
        if (mAllRenders.isEmpty()) {
            mAllRenders.add(RENDER_SURFACE_VIEW)
        }
        // mCurrentRenderIndex is 0 at construction, so the first enabled render is used.
        mCurrentRender = mAllRenders.get(mCurrentRenderIndex)
        setRender(mCurrentRender)
    }

    /**
     * Preferences are loaded first because setRenderView, reached through initRenders, reads the
     * saved aspect ratio from them.
     */
    private fun initVideoView(context: Context) {
        loginPreferencesSharedPref =
            context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        initBackground()
        initRenders()
        mVideoWidth = 0
        mVideoHeight = 0

        // The view takes focus so onKeyDown receives media keys.
        isFocusable = true
        isFocusableInTouchMode = true
        requestFocus()

        mCurrentState = STATE_IDLE
        mTargetState = STATE_IDLE
        fontSize = loginPreferencesSharedPref?.getString(
            AppConst.LOGIN_PREF_SUB_FONT_SIZE,
            AppConst.defaultSubtitleFontSize
        ) ?: ""
    }

    /**
     * True only with a player in PREPARED, PLAYING, PAUSED, PLAYBACK_COMPLETED or BUFFERING_END;
     * during PREPARING, getDuration returns -1, getCurrentPosition 0 and seekTo only stores the
     * target.
     */
    private fun isInPlaybackState(): Boolean {
        return mMediaPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE && mCurrentState != STATE_PREPARING
    }



    /**
     * applies the video, audio or subtitle track chosen by the user and closes the track dialog
     */
    private fun makeTrackSelectionByUser(trackModel: ExoTrackModel?) {
        try {
            // Current selections are read before any change, so a Disable entry (index -99) can
            // deselect whatever is selected. Types are 1 video, 2 audio and 3 subtitle.
            var videoTrackIndex = getSelectedTrack(1)
            var audioTrackIndex = getSelectedTrack(2)
            var subtitleTrackIndex = getSelectedTrack(3)
            trackModel?.let {
                SmartersLog.i(TAG, "Selected Track: ${trackModel.trackName}")
                when (trackModel.type) {
                    1 -> {
                        if (trackModel.trackIndex == -99) {
                            deselectTrack(videoTrackIndex)
                        } else {
                            selectTrack(trackModel.trackIndex, trackModel.type, true)
                        }
                    }

                    2 -> {
                        if (trackModel.trackIndex == -99) {
                            deselectTrack(audioTrackIndex)
                        } else {
                            selectTrack(trackModel.trackIndex, trackModel.type, true)
                        }
                    }

                    3 -> {
                        if (trackModel.trackIndex == -99) {
                            // Disabling subtitles hides the subtitle card even when subtitles are
                            // already off in preferences.
                            if (isSubtitleEnabled()) {

                                deselectTrack(subtitleTrackIndex)
                            }
                            setShowOrHideSubtitles(false)
                        } else if (isSubtitleEnabled()) {
                            selectTrack(trackModel.trackIndex, trackModel.type, true)
                        }
                    }
                }
                // The dialog closes only when a track model was given; any exception leaves it
                // open.
                dialogCustomTrackSelection?.dismiss()
            }

        } catch (ex: java.lang.Exception) {

        }
    }

    /**
     * Hides the card, which also marks the countdown cancelled, then clicks the screen's
     * next-episode button; openVideo clears the cancel for the next stream.
     */
    private fun playNextEpisode() {
        try {
            hideAutoPlayScreen()
            llNextEpisode?.get()?.performClick()
        } catch (ex: java.lang.Exception) {

        }
    }

    /**
     * Always writes the current position to preferences, even 0. The database row is updated on
     * the IO dispatcher only when a row exists, the stream id is not "-1" and the position is
     * neither 0 nor -1.
     */
    private fun saveCurrentlyPlayingMovieTime() {
        var seekTime = mVideoView?.get()?.currentPosition?.toLong() ?: 0
        loginPreferencesSharedPref?.edit()
            ?.putString(AppConst.LOGIN_PREF_CURRENT_SEEK_TIME, seekTime.toString())
            ?.apply()
        // Without a scope the database update is skipped, while the preference write above has
        // already happened.
        if ((mVideoView?.get() != null) && (VideoInfo.myObj.streamid !="-1") && (seekTime != -1L) && (seekTime != 0L)) {
            lifeCycleScope?.launch(Dispatchers.IO) {
                val list =
                    getStreamStatus(
                        openedStreamId,
                        Common.getUserID(mAppContext?.get() ?: context)
                    )
                if (list != null && list.size > 0) {
                    try {
                        updateMovieIntoRecentWatch(
                            openedStreamId,
                            seekTime,
                            openedStreamDuration
                        )
                    } catch (e: java.lang.Exception) {
                    }
                }

            }
        }
    }


    /**
     * Rewinds in bursts: every press within a second adds to the jump and restarts the timer, and
     * seekLeftAction applies the total. Nothing happens while locked, while the next-episode card
     * shows or while a forward burst is pending.
     */
    private fun seek_left() {
        stopHeaderFooterRunnable()
        if (SmartersPlayerVOD.lockEnabled || checkIfAutoPlayIsVisible()) {
            return
        }

        if (mVideoView?.get() == null) {
            return
        }

        // Acts only while the forward box is gone, so a rewind cannot start in the middle of a
        // forward burst.
        if (fl_seek_right?.get()?.visibility == GONE) {
            handlerSeekbarForwardRewind?.removeCallbacksAndMessages(null)
            // A non-empty dfo_path adds 10 s per press on top of the normal step, so one press is
            // -20 s, or -70 s for catch_up.
            if ((dfo_path != null) && (dfo_path != "")) {
                seekBarMilliseconds -= 10000
            }
            seekBarMilliseconds = if (type != null && type == "catch_up") {
                seekBarMilliseconds - 60000
            } else {
                seekBarMilliseconds - 10000
            }

            // A rewind total is negative, so two normal presses show "-20s"; the "+" case applies
            // only if the total is positive.
            if (seekBarMilliseconds > 0) {
                tv_seek_count_left?.get()?.text = "+" + (seekBarMilliseconds / 1000) + "s"
            } else {
                tv_seek_count_left?.get()?.text = "" + (seekBarMilliseconds / 1000) + "s"
            }

            tv_seek_left?.get()?.text = ""
            tv_seek_left?.get()?.startAnimation(trans_zoom_in)
            tv_seek_left?.get()?.visibility = VISIBLE

            if (fl_seek_left?.get()?.visibility == GONE) {
                fl_seek_left?.get()?.startAnimation(trans_bottom_in)
                fl_seek_left?.get()?.visibility = VISIBLE
            } else {
                fl_seek_left?.get()?.startAnimation(trans_zoom_in)
            }

            // Apply the collected rewind once no further press came within a second
            handlerSeekbarForwardRewind?.postDelayed({ seekLeftAction(this) }, 1000)
        }
    }

    /**
     * Forwards to setDataIntoRecentWatchDB with the same arguments.
     */
    private fun setRecentWatchDB(context: Context, liveListDetailAvailableChannels_temp: ArrayList<LiveStreamsDBModel>, currentWindowIndex: Int, openedStreamDuration: Int, currentProgress: Int?) {
        setDataIntoRecentWatchDB(
                context,
                liveListDetailAvailableChannels_temp,
                currentWindowIndex,
                openedStreamDuration,
                currentProgress
        )
    }

    /**
     * Only a SmartersPlayerVOD activity shows or hides the shadow; other activities are ignored.
     */
    private fun showHideActivityLevelBGShadowView(showOrHide: Boolean, activity: Activity?) {
        if (showOrHide) {
            when (activity) {
                is SmartersPlayerVOD -> activity.showShadowBehindDialog()
                else -> {}
            }
        } else {
            when (activity) {
                is SmartersPlayerVOD -> activity.hideShadowBehindDialog()
                else -> {}
            }
        }
    }

    /**
     * Shows the switch-player dialog only while the activity is neither finishing nor destroyed,
     * replacing any earlier one and dimming the screen behind it.
     */
    private fun showPlaybackErrorDialogToSwitchPlayer() {
        val activity = mActivity?.get()

        if (activity?.isFinishing == false && !activity.isDestroyed) {
            // Closing the earlier dialog first keeps at most one dialog with its callback alive.
            dismissPlaybackErrorDialog()

            customDialogStreamErrorSwitchPlayer = CustomDialogStreamErrorSwitchPlayer(
                    activity as Activity,
                    { eventInvoke: String ->
                        switchPlayerEventAction(this, activity, eventInvoke)
                    }
            )

            customDialogStreamErrorSwitchPlayer?.setCancelable(true)
            customDialogStreamErrorSwitchPlayer?.setCanceledOnTouchOutside(true)
            customDialogStreamErrorSwitchPlayer?.show()

            showHideActivityLevelBGShadowView(
                    showOrHide = true,
                    activity = activity as Activity
            )
        }
    }

    /**
     * Shows the status panel with the given text.
     */
    private fun showStatus(statusText: String) {
        videoStatus(true, statusText)
    }

    /**
     * Helpers that take the view as a parameter so delayed tasks and dialog callbacks can reach
     * its fields.
     */
    companion object {

        /**
         * Applies the collected rewind, clamped at 0: position 5000 ms with -10,000 ms seeks to 0.
         * It then resets the total, hides the box, restores the "-10s" or "-60s" label, hides that
         * label unless the controls show, and schedules hiding after 1 s.
         */
        private fun seekLeftAction(core: SmartersPlayerIJKCore) {
            if (core.mVideoView?.get()?.getCurrentPosition()!! + core.seekBarMilliseconds > 0) {
                core.mVideoView?.get()?.seekTo(core.mVideoView?.get()?.getCurrentPosition()!! + core.seekBarMilliseconds)
            } else {
                core.mVideoView?.get()?.seekTo(0)
            }
            core.seekBarMilliseconds = 0
            core.fl_seek_left?.get()?.startAnimation(core.fade_out)
            core.fl_seek_left?.get()?.visibility = View.GONE
            if (core.type == "catch_up") {
                core.tv_seek_left?.get()?.text = "-60s"
            } else {
                core.tv_seek_left?.get()?.text = "-10s"
            }
            if (core.ll_player_header_footer?.get()?.visibility == View.GONE) {
                core.tv_seek_left?.get()?.startAnimation(core.fade_out)
                core.tv_seek_left?.get()?.visibility = View.GONE
            }
            core.autoHideAfterFewSecondsMobile(1000)
        }

        /**
         * Applies the collected forward jump by adding it to the current position as it is, then
         * resets the total, restores the "+10s" or "+60s" label and schedules hiding after 1 s.
         */
        private fun seekRightAction(core: SmartersPlayerIJKCore) {
            core.mVideoView?.get()?.seekTo(core.mVideoView?.get()?.getCurrentPosition()!! + core.seekBarMilliseconds)
            core.seekBarMilliseconds = 0
            core.fl_seek_right?.get()?.startAnimation(core.fade_out)
            core.fl_seek_right?.get()?.visibility = View.GONE
            if (core.type == "catch_up") {
                core.tv_seek_right?.get()?.text = "+60s"
            } else {
                core.tv_seek_right?.get()?.text = "+10s"
            }
            if (core.ll_player_header_footer?.get()?.visibility == View.GONE) {
                core.tv_seek_right?.get()?.startAnimation(core.fade_out)
                core.tv_seek_right?.get()?.visibility = View.GONE
            }
            core.autoHideAfterFewSecondsMobile(1000)
        }

        private fun selectTrackSeekAction(shouldSeek: Boolean, trackType: Int, core: SmartersPlayerIJKCore, positionMs: Long, success: Boolean) {
            if (success && shouldSeek && trackType == 3) {
                try {
                    core.mMediaPlayer?.seekTo(positionMs)
                } catch (e: Exception) {
                    // a failed seek is ignored
                }
            }
        }

        /**
         * One step of the movie save loop: save through setMovieWatched, then post itself again
         * after movieSaveTimeDelay.
         */
        private fun saveMovieTimeAction(core: SmartersPlayerIJKCore) {
            core.setMovieWatched()
            core.handlerSaveMovieTime?.postDelayed(core.runnableSaveMovieTime!!, core.movieSaveTimeDelay)
        }

        /**
         * One step of the series save loop: pass the position in milliseconds as text and the
         * duration in seconds to seriesRecentClass, then repost after movieSaveTimeDelay. Saving
         * happens only when videoView is non-null.
         */
        private fun saveSeriesTimeAction(videoView: SmartersPlayerIJKCore?, core: SmartersPlayerIJKCore, lifecycleComponent: LifecycleCoroutineScope) {
            if (videoView?.getDuration() != null && videoView?.getCurrentPosition() != null) {
                core.seriesRecentClass?.setSeriesRecentWatched(
                        videoView.getCurrentPosition().toString(),
                        core.loginPreferencesSharedPref,
                        lifecycleComponent,
                        videoView.getDuration() / 1000
                )
            }
            core.handlerSaveSeriesTime?.postDelayed(core.runnableSaveSeriesTime!!, core.movieSaveTimeDelay)
        }

        private fun setSubtitleVisibilityAction(core: SmartersPlayerIJKCore, show: Boolean) {
            core.subtitleContainer?.get()?.visibility = if (show) View.VISIBLE else View.GONE
        }

        private fun showMediaInfoDismissAction(core: SmartersPlayerIJKCore, di: DialogInterface) {
            core.mVideoView?.get()?.hideSystemUi()
        }

        private fun showMediaInfoShowAction(core: SmartersPlayerIJKCore, di: DialogInterface) {
            core.negativeButton = core.dirsDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)
            core.negativeButton?.tag = "1"

            if (core.negativeButton != null) {
                core.negativeButton?.onFocusChangeListener = core.OnFocusChangeAccountListener(core.negativeButton!!)
            }
            core.negativeButton?.setTextColor(ResourcesCompat.getColor(core.resources, com.talvivex.infinitytvboxapp.R.color.white, null))
            core.negativeButton?.textSize = 16F
            val params = core.negativeButton?.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, 10, 50, 10)
            core.negativeButton?.background = ResourcesCompat.getDrawable(core.resources, com.talvivex.infinitytvboxapp.R.drawable.black_button_dark, null)
            params.width = 240
            params.height = 135

        }

        /**
         * Handles the switch-player dialog result: "submit" tells a SmartersPlayerVOD to switch
         * player, "cancel" removes the shadow, and both close the dialog; other values do nothing.
         */
        private fun switchPlayerEventAction(core: SmartersPlayerIJKCore, activity: Activity, eventCallback: String) {
            when {
                eventCallback.equals("submit") -> {
                    val activity = core.mActivity?.get()

                    when (activity) {
                        is SmartersPlayerVOD -> activity.switchPlayerEventTriggered()
                        else -> {}
                    }


                    core.dismissPlaybackErrorDialog()
                }

                eventCallback.equals("cancel") -> {
                    core.showHideActivityLevelBGShadowView(
                            showOrHide = false,
                            activity = activity
                    )
                    core.dismissPlaybackErrorDialog()
                }
            }
        }

        private fun trackSelectionFontAction(core: SmartersPlayerIJKCore, hideShadowOnDismiss: Ref.BooleanRef, isFontSize: Boolean) {
            if (isFontSize) {
                val fontSizeCallback = { eventInvoke: String -> fontSizeEventAction(core, eventInvoke) }
                // Font size button
                val customDialogFontSize = CustomDialogFontSize(core.context, fontSizeCallback)

                customDialogFontSize.setOnDismissListener { di -> trackSelectionDismissAction(core, di) }
                customDialogFontSize.show()

                hideShadowOnDismiss.element = false
                core.dialogCustomTrackSelection?.dismiss()
            }
        }

        private fun fontSizeEventAction(core: SmartersPlayerIJKCore, eventInvoked: String) {
            when {
                eventInvoked.equals("submit") -> {
                    core.updateSubtitleFontSize()
                    core.showTrackSelectionDialog()
                }

                eventInvoked.equals("cancel") -> {
                    core.showTrackSelectionDialog()
                }
            }
        }

        private fun trackSelectionDismissAction(core: SmartersPlayerIJKCore, di: DialogInterface) {
            core.showTrackSelectionDialog()
        }

        private fun trackSelectionDialogDismissAction(hideShadowOnDismiss: Ref.BooleanRef, core: SmartersPlayerIJKCore, di: DialogInterface) {
            if (hideShadowOnDismiss.element) {
                core.hideDialogShadow()
                core.dialogCustomTrackSelection = null
            }
        }

        /**
         * A threshold of 0 does nothing and posts no further tick, which ends the countdown loop.
         */
        private fun episodeCompleteAction(sec: Int, core: SmartersPlayerIJKCore) {
            if (sec != 0) {
                core.checkTimeOfEpisode(sec)
            }
        }
        private const val TAG = "IjkVideoView"
        private const val USE_CACHE = false

        // all possible internal states
        private const val STATE_ERROR = -1
        private const val STATE_IDLE = 0
        private const val STATE_PREPARING = 1
        private const val STATE_PREPARED = 2
        private const val STATE_PLAYING = 3
        private const val STATE_PAUSED = 4
        private const val STATE_PLAYBACK_COMPLETED = 5
    }



    /**
     * Applies a status to the widgets and bookkeeping: errors retry or give up, PREPARING shows
     * the loader, PREPARED starts the save timers, tracks and autoplay, and PLAYING, BUFFERING_END
     * and PAUSED update the icons.
     */
    private fun statusChange(newStatus: Int) {
        status = newStatus

        // An error clears the playing flag for movies and series, then either gives up or
        // schedules a retry.
        if (status == STATE_ERROR) {
            var savedPosition: Long? = null
            if(type == "movies"){
                AppConst.streamPlaying = false

            }else if(type == "series"){
                AppConst.streamPlaying = false

            }
            // Five retries are allowed: the errors leave retryCount at 0 through 4 and schedule
            // retries 1 through 5, and the error that follows retry 5 reaches this branch, stops
            // the player and shows the problem message unless the data is "dfo" or "devicedata".
            if (retryCount >= maxRetry) {

                hideAll()

                if(data_typ == "dfo"){
                    //do nothing
                }else if (data_typ == "devicedata")
                {
                    //do nothing
                }else {
                    showStatus(resources.getString(R.string.small_problem))
                }
                stopPlayback()
                retrying = false
                return
            }

            // Position of the failed player, or 0 without one; a non-zero value is kept in
            // VideoInfo and preferences so the retry can resume there.
            savedPosition = mMediaPlayer?.currentPosition ?: 0L

            if (savedPosition != 0L) {
                // save interrupted position
                VideoInfo.myObj.settimeElapsed(savedPosition!!)

                loginPreferencesSharedPref?.edit()?.putString(AppConst.LOGIN_PREF_CURRENT_SEEK_TIME, savedPosition.toString())?.apply()
            }

            retrying = true
            // The retry runs 3 s later on handler, so stopPlayback or removeHandlerCallback can
            // still cancel it.
            handler?.postDelayed({ retryPlaybackAfterError(savedPosition) }, 3000)
        } else if (status == STATE_PREPARING) {

            // Shows the loader and hides the pause or play box, unless the VOD screen already
            // shows its own loader.
            if (mAppContext?.get() != null){

                if(mAppContext?.get() is SmartersPlayerVOD){

                    if(!((mAppContext?.get() as SmartersPlayerVOD).checkLoaderisVisible())){


                        if((ll_pause_play?.get() != null) && (ll_pause_play?.get()?.visibility == View.VISIBLE)) ll_pause_play?.get()?.visibility = View.GONE
                        videoLoader(true)
                    }

                }
            }

        } else if (status == STATE_PLAYING) {

            // Marks the stream as playing for movies and series, clears the retry count and shows
            // the pause icon.
            if(type == "movies"){
                AppConst.streamPlaying = true

            }else if (type == "series"){
                AppConst.streamPlaying = true

            }
            retryCount = 0
            ivPlay?.get()?.visibility = View.GONE
            ivPause?.get()?.visibility = View.VISIBLE
            if (fullscreen) {
                ivPause?.get()?.requestFocus()
            }
            videoLoader(false)

        } else if (status == STATE_BUFFERING_END) {

            // After buffering the pause or play box comes back only if the controls are visible
            // and neither the lock nor the next-episode card is active.
            if(type == "movies"){
                AppConst.streamPlaying = true

            }else if (type == "series"){
                AppConst.streamPlaying = true

            }
            retryCount = 0
            videoStatus(false,"")
            ivPlay?.get()?.visibility = View.GONE
            ivPause?.get()?.visibility = View.VISIBLE
            videoLoader(false)
            if(!(SmartersPlayerVOD.lockEnabled)  && !(checkIfAutoPlayIsVisible())){
                if((ll_player_header_footer?.get() != null) && (ll_player_header_footer?.get()?.visibility == View.VISIBLE)) ll_pause_play?.get()?.visibility = View.VISIBLE
            }

        } else if (status == STATE_PREPARED) {

            // Runs on each first rendered frame of a player, including after every retry, so the
            // timers it starts are cleared first.
            tempView?.get()?.visibility = View.GONE

            // Live M3U streams keep the seek bar out of focus.
            if (m3uStreamType != "live") {
                vlcSeekbar?.get()?.isFocusable = true
            }

            var appStoragePrefMode: String
            if (mAppContext != null && mAppContext?.get() != null) {
                appStoragePrefMode = Common.getAppStoragePreferenceMode(mAppContext!!.get()!!)
            } else {
                appStoragePrefMode = Common.getAppStoragePreferenceMode(context)
            }

            // In Firebase mode the "played more than 10 seconds" flag and its pending task are
            // cleared, so every preparation counts the 10 s afresh.
            if (appStoragePrefMode.equals(AppConst.APP_STORAGE_PREF_MODE_FIREBASE)) {
                if (type == "movies") {
                    try {
                        AppConst.shouldSaveStreamInFirebaseAsPlayedMoreThan10Seconds = false
                        handlerSaveStream?.removeCallbacksAndMessages(null)
                    } catch (exception: Exception) {
                    }
                    AppConst.streamPlaying = true
                } else if (type == "series") {
                    try {
                        AppConst.shouldSaveStreamInFirebaseAsPlayedMoreThan10Seconds = false
                        handlerSaveStream?.removeCallbacksAndMessages(null)
                    } catch (exception: Exception) {
                    }
                    AppConst.streamPlaying = true

                }
            } else {

                if (mAppContext != null && mAppContext?.get() != null) {
                    appStoragePrefMode = Common.getAppStoragePreferenceMode(mAppContext!!.get()!!)
                } else {
                    appStoragePrefMode = Common.getAppStoragePreferenceMode(context)
                }


                // In local mode the save loops are cleared before being restarted below. The first
                // branch matches "movie", the value the Firebase task writes into type; "movies"
                // reaches the last branch, which clears both loops.
                if (appStoragePrefMode.equals(AppConst.APP_STORAGE_PREF_MODE_LOCAL)) {
                    try {
                        if (type == "movie") {
                            handlerSaveMovieTime?.removeCallbacksAndMessages(null)
                        } else if (type == "series") {
                            handlerSaveSeriesTime?.removeCallbacksAndMessages(null)
                        } else {
                            handlerSaveMovieTime?.removeCallbacksAndMessages(null)
                            handlerSaveSeriesTime?.removeCallbacksAndMessages(null)
                        }
                    } catch (exception: Exception) {
                    }
                }
            }

            // Tracks are read before playerPrepared is set, so the track dialog never opens with
            // empty lists.
            fetchTracksInfo()
            playerPrepared = true

            var currentMediaType: String? = null
            if (mAppContext != null && mAppContext?.get() != null) {
                currentMediaType = Common.getType(mAppContext!!.get()!!)
            } else {
                currentMediaType = Common.getType(context)
            }

            // Non-M3U movies: the screen learns the content kind, and the continue-watching
            // adapter is flagged unless the screen was opened from "home".
            if ((currentMediaType == "movies") && (appType != AppConst.TYPE_M3U)) {

                if(mAppContext != null && (mAppContext?.get() is SmartersPlayerVOD)){

                    (mAppContext?.get() as SmartersPlayerVOD).setCurrentStreamMovieOrSeries(currentMediaType)

                    if(((mAppContext?.get() as SmartersPlayerVOD).calledFrom == "home")){
                        AppConst.shouldNotifyContinueWatchingMoviesAdapter = false

                    }else{
                        AppConst.shouldNotifyContinueWatchingMoviesAdapter = true

                    }
                }
                val appStorageMode: String
                if (mAppContext != null && mAppContext?.get() != null) {
                    appStorageMode = Common.getAppStoragePreferenceMode(mAppContext!!.get()!!)
                } else {
                    appStorageMode = Common.getAppStoragePreferenceMode(context)
                }

                // Firebase mode marks the movie as played after handlerSaveTimeDelayDuration (10
                // s); local mode starts the 30 s save loop instead.
                if (appStorageMode.equals(AppConst.APP_STORAGE_PREF_MODE_FIREBASE)) {

                    // After handlerSaveTimeDelayDuration ms, clears queued movie-time callbacks
                    // sets type to "movie" and marks the stream as played.
                    handlerSaveStream?.postDelayed({
                        try {
                            if (handlerSaveMovieTime != null) {
                                handlerSaveMovieTime!!.removeCallbacksAndMessages(null)
                            }
                            type = "movie"
                            onPlayedLongEnough()
                        } catch (exception: Exception) {
                        }
                    }, handlerSaveTimeDelayDuration)
                } else {
                    val appStorageMode = Common.getAppStoragePreferenceMode(mAppContext?.get())

                    if (appStorageMode.equals(AppConst.APP_STORAGE_PREF_MODE_LOCAL)) {
                        startMovieTimeUpdateHandler()

                    }
                }
            } else if ((currentMediaType == "series") && (appType != AppConst.TYPE_M3U)) {

                // Non-M3U series: the episode id and season come from Common.episodeList at
                // currentWindowIndex; a missing entry leaves them unchanged.
                AppConst.shouldNotifyContinueWatchingSeriesAdapter = true


                if(context is SmartersPlayerVOD){

                    (context as SmartersPlayerVOD).setCurrentStreamMovieOrSeries(currentMediaType)
                }

                try {
                    VideoInfo.myObj.episodeId = Common.episodeList?.get(currentWindowIndex)?.id
                } catch (arrayEx: Exception) {
                }
                try {
                    VideoInfo.myObj.seasonNum = Common.episodeList?.get(currentWindowIndex)?.seasonNumber.toString()
                } catch (arrayEx: Exception) {

                }

                val appStorageMode: String
                if (mAppContext != null && mAppContext?.get() != null) {
                    appStorageMode = Common.getAppStoragePreferenceMode(mAppContext!!.get()!!)
                } else {
                    appStorageMode = Common.getAppStoragePreferenceMode(context)
                }


                // Firebase mode saves episode info after 10 s; local mode saves it now and starts
                // the series save loop.
                if (appStorageMode.equals(AppConst.APP_STORAGE_PREF_MODE_FIREBASE)) {
                    handlerSaveStream?.postDelayed({
                        try {
                            if (handlerSaveSeriesTime != null) {
                                handlerSaveSeriesTime!!.removeCallbacksAndMessages(null)
                            }
                            type = "series"
                            onPlayedLongEnoughWithEpisodeInfo()
                        } catch (exception: Exception) {
                        }
                    }, handlerSaveTimeDelayDuration)
                } else {

                    val appStorageMode: String
                    if (mAppContext != null && mAppContext?.get() != null) {
                        appStorageMode = Common.getAppStoragePreferenceMode(mAppContext!!.get()!!)
                    } else {
                        appStorageMode = Common.getAppStoragePreferenceMode(context)
                    }

                    if (appStorageMode.equals(AppConst.APP_STORAGE_PREF_MODE_LOCAL)) {

                        if(mAppContext?.get() != null && mAppContext?.get() is SmartersPlayerVOD){
                            (mAppContext?.get() as SmartersPlayerVOD).saveSeriesEpisodeIDAndSeasonInSharedPrefs()
                        }

                        startSeriesTimeUpdateHandler()

                    }
                }

                // With autoplay on, the last episode (index 9 in a list of 10) marks the countdown
                // cancelled and hides the card; any other episode starts the countdown ticks.
                if(mAppContext != null && mAppContext?.get() != null && Common.getisAutoPlayVideos(mAppContext!!.get()!!)) {
                    if (VideoInfo.myObj.currentWindowIndex == Common.episodeList!!.size - 1) {

                        autoPlayCancelByUser = true

                        rl_next_episode?.get()?.visibility = View.GONE


                    } else {
                        startEpisodeCompleteRunnable()

                    }

                }
            }
            // Resets the retries, refreshes the bar, hides the status panel and loader, and
            // focuses the pause icon.
            retryCount = 0

            setProgress()
            videoStatus(false,"")
            ivPlay?.get()?.visibility = View.GONE
            ivPause?.get()?.visibility = View.VISIBLE
            ivPause?.get()?.requestFocus()

            videoLoader(false)
        } else if (status == STATE_PAUSED) {

            // Shows the play icon and focuses it when in fullscreen.
            ivPlay?.get()?.visibility = View.VISIBLE
            ivPause?.get()?.visibility = View.GONE


            if (fullscreen) {
                ivPlay?.get()?.requestFocus()
            }
        }
    }



    // Retries playback after an error; offers to switch player once the threshold is reached
    private fun retryPlaybackAfterError(seekPosition: Long?) {
        // Counts the retry. The switch-player dialog appears only when the count equals the
        // threshold, so with a threshold of 3 it shows once, on the third retry.
        retryCount++
        if (retryCount == Common.getSwitchPlayerThresholdCount(mActivity?.get() ?: context)) {
            showPlaybackErrorDialogToSwitchPlayer()
        }
        hideAll()
        if (data_typ != "dfo" && data_typ != "devicedata") {
            val message = mActivity?.get()?.resources?.getString(R.string.play_back_error)
            Common.showToast(mActivity?.get() ?: context, "$message ($retryCount/$maxRetry)")
        } else {
            val message = mActivity?.get()?.resources?.getString(R.string.can_not_play)
            Common.showToast(mActivity?.get() ?: context, "$message ($retryCount/$maxRetry)")
        }
        // Makes the new player resume at the saved position through seek-at-start; a 0 position
        // keeps the earlier currentPositionSeekbar.
        mVideoView?.get()?.setProgress(true)
        if (seekPosition != 0L) {
            mVideoView?.get()?.setCurrentPositionSeekbar(seekPosition!!.toInt())
        }
        // openVideo releases the failed player at once and creates the new one later in a
        // coroutine, so start() here only sets the target state and the prepared listener starts
        // playback.
        openVideo()
        start()
    }

    // Marks the stream as played and stores the current episode id and season for series playback
    private fun onPlayedLongEnoughWithEpisodeInfo() {
        AppConst.shouldSaveStreamInFirebaseAsPlayedMoreThan10Seconds = true
        try {
            if (mAppContext?.get() != null && mAppContext?.get() is SmartersPlayerVOD) {
                val episodeList = Common.getEpisodeList()
                // Episode info is saved only when an episode list exists and the screen is a
                // SmartersPlayerVOD; failures are ignored.
                if (!episodeList.isNullOrEmpty()) {
                    try {
                        VideoInfo.getMyObj().episodeId =
                            Common.getEpisodeList()?.get(currentWindowIndex)?.id
                    } catch (e: Exception) {
                    }
                    try {
                        VideoInfo.getMyObj().seasonNum =
                            Common.getEpisodeList()?.get(currentWindowIndex)?.seasonNumber.toString()
                    } catch (e: Exception) {
                    }
                    (mAppContext?.get() as SmartersPlayerVOD).saveSeriesEpisodeIDAndSeasonInSharedPrefs()
                }
            }
        } catch (e: Exception) {
        }
    }

    // Marks the stream as played and saves the series episode info for series playback
    private fun onPlayedLongEnough() {
        AppConst.shouldSaveStreamInFirebaseAsPlayedMoreThan10Seconds = true
        try {
            if (mAppContext?.get() != null && mAppContext?.get() is SmartersPlayerVOD) {
                val episodeList = Common.getEpisodeList()
                // Same flag as above; the episode info is saved only when the episode list is
                // non-empty.
                if (!episodeList.isNullOrEmpty()) {
                    (mAppContext?.get() as SmartersPlayerVOD).saveSeriesEpisodeIDAndSeasonInSharedPrefs()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Styles the subtitle view from preferences: background and text colours through
     * Color.parseColor, which throws on malformed colour strings, then size and a typeface loaded
     * from "fonts/<style>.ttf" in the assets.
     */
    private fun updateSubtitleViewProperties() {
        // Style background and text
        subtitleDisplay?.get()?.setBackgroundColor(
            Color.parseColor(Common.getSubtitlesBackgroundColor(mAppContext?.get()))
        )

        subtitleDisplay?.get()?.setTextColor(
            Color.parseColor(Common.getSubtitlesTextColor(mAppContext?.get()))
        )

        // Font size
        var fontSize = AppConst.defaultSubtitleFontSize.toFloat()
        // A size that cannot be read keeps AppConst.defaultSubtitleFontSize.
        try {
            fontSize = Common.getSubtitlesFontSize(context).toFloat()
        } catch (e: Exception) {
        }
        subtitleDisplay?.get()?.setTextSize(fontSize)

        // Typeface
        subtitleDisplay?.get()?.typeface = Typeface.createFromAsset(
            context?.assets,
            "fonts/" + Common.getSubtitlesFontStyle(mAppContext?.get() ?: context) + ".ttf"
        )
    }

    /**
     * Reapplies only the text size; validateSubtitleText calls it each time text is shown.
     */
    private fun updateSubtitleFontSize() {
        var fontSize = AppConst.defaultSubtitleFontSize.toFloat()
        try {
            fontSize = Common.getSubtitlesFontSize(context).toFloat()
        } catch (e: Exception) {
        }
        subtitleDisplay?.get()?.setTextSize(fontSize)
    }

    private fun showSubtitleText(isVisible: Boolean, text: String?) {
        subtitleContainer?.get()?.visibility = if (isVisible) View.VISIBLE else View.GONE
        subtitleDisplay?.get()?.text = text
    }

    /**
     * Shows or hides the loading spinner.
     */
    private fun videoLoader(shouldShow: Boolean) {
        appVideoLoading?.get()?.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    /**
     * Text is changed only when the panel is shown, so hiding keeps the last message.
     */
    private fun videoStatus(shouldShow: Boolean, message: String?) {
        appVideoStatus?.get()?.visibility = if (shouldShow) View.VISIBLE else View.GONE
        if (shouldShow) {
            appVideoStatusText?.get()?.text = message
        }
    }

    /**
     * Starts the handler1 progress loop and syncs the pause or play icons.
     */
    fun UpdateProgressTime() {
        if (!isShowing) {
            isShowing = true
        }

        updatePausePlay()
        handler1?.sendEmptyMessage(MESSAGE_SHOW_PROGRESS)
    }

    /**
     * Shows the controller if hidden and hides it if shown.
     */
    private fun toggleMediaControlsVisiblity() {
        if (mMediaController?.isShowing() == true) {
            mMediaController?.hide()
        } else {
            mMediaController?.show()
        }
    }

    private fun hideAspectRatioPanel() {
        llAspectRatio?.get()?.visibility = View.GONE

        if (ll_player_header_footer?.get()?.visibility == View.VISIBLE) {
            ll_pause_play?.get()?.visibility = View.VISIBLE
        }
    }

    /**
     * Posts a task that calls hideAll after sec ms, so 0 hides on the next loop pass. Callers
     * clear the handler first so only one hide stays queued. Nothing is posted while locked, and
     * with the next-episode card visible the previous task is posted again.
     */
    fun autoHideAfterFewSecondsMobile(sec: Int) {
        if (!SmartersPlayerVOD.lockEnabled) {
            if (!checkIfAutoPlayIsVisible()) {
                hideShowHeaderFooterRunnable = Runnable { hideAll() }
            }
            hideShowHeaderFooterHandler?.postDelayed(hideShowHeaderFooterRunnable!!, sec.toLong())
        }
    }

    /**
     * Hides the pause or play box after sec ms.
     */
    fun autoHideLockUnlockAfterFewSecondsMobile(sec: Int) {
        hideShowLockUnlockRunnable = Runnable { ll_pause_play?.get()?.visibility = View.GONE }
        hideShowLockUnlockHandler?.postDelayed(hideShowLockUnlockRunnable!!, sec.toLong())
    }

    /**
     * True only when the next-episode card exists and is visible.
     */
    fun checkIfAutoPlayIsVisible(): Boolean {
        return if (rl_next_episode?.get() != null) {
            if (rl_next_episode?.get()?.visibility == View.VISIBLE) {
                true
            } else false
        } else false
    }

    /**
     * Shows the pause icon while the player plays and the play icon otherwise, notifying
     * mMovieListener either way.
     */
    private fun updatePausePlay() {

        if (mMediaPlayer != null && mMediaPlayer?.isPlaying() == true) {
            ivPlay?.get()?.visibility = View.GONE
            ivPause?.get()?.visibility = View.VISIBLE
            if (mMovieListener != null) {
                mMovieListener?.onMovieStarted()
            }
        } else {
            ivPlay?.get()?.visibility = View.VISIBLE
            ivPause?.get()?.visibility = View.GONE
            if (mMovieListener != null) {
                mMovieListener?.onMovieStopped()
            }
        }
    }

    /**
     * Writes the seek time and duration into the stream's recent-watch row through the repository.
     */
    private fun updateMovieIntoRecentWatch(
        openedStreamID: String,
        seekTime: Long,
        openedStreamDuration: Int
    ) {
        Common.getRepo()?.updateStreamRecentWatchTime(
            seekTime.toString(),
            openedStreamID,
            openedStreamDuration.toString()
        )
    }

    private fun streamCheckSeries(episode_id: String?, userIdReferred: Int): Int {
        val userID = Common.getRepo()?.isRecentSeriesStreamAvailable(episode_id)
        return userID!!
    }

    /**
     * Count of recent-watch rows for the stream and current user; setMovieWatched reads above 0 as
     * an existing row and 0 as none.
     */
    private fun streamCheckFunMovies(opened_stream_id: String?): Int {
        val userID = Common.getRepo()?.isStreamAvailableInRecentWatch(
            opened_stream_id ?: "",
            Common.getUserID(mAppContext?.get() ?: context)
        )
        return userID!!
    }

    /**
     * Capability checks for MediaController; the flags are fixed, so pausing and seeking in both
     * directions are always allowed.
     */
    override fun canPause(): Boolean {
        return mCanPause
    }

    override fun canSeekBackward(): Boolean {
        return mCanSeekBack
    }

    override fun canSeekForward(): Boolean {
        return mCanSeekForward
    }

    private fun subtitleFontPref(size: String) {
        try {
            loginPreferencesSharedPref?.edit()?.putString(AppConst.LOGIN_PREF_SUB_FONT_SIZE, size)?.apply()
        } catch (e: Exception) {
        }
    }


// Player creation, subtitle and audio/video track collection, and the view state and accessors of the player.

    fun createPlayer(playerType: Int): IMediaPlayer? {
        // A new player starts a new countdown: 5 steps and not yet started.
        timeLeftToAutoplay = 5
        timeLeftStarted = false
        // The AndroidMediaPlayer setting picks the platform player. Otherwise an IJK player is
        // built and configured when mUri is set, and there is no player when it is not. Either may
        // be wrapped in TextureMediaPlayer when detached surface textures are enabled.
        val player: AbstractMediaPlayer?
        if (playerType == Common.PV_PLAYER__AndroidMediaPlayer) {
            player = AndroidMediaPlayer()
        } else {
            if (mAppContext?.get() != null && mAppContext?.get() is SmartersPlayerVOD) {
                val vodContext = mAppContext?.get() as SmartersPlayerVOD
                if (!vodContext.checkLoaderisVisible()) {
                    videoLoader(true)
                }
            }
            // Shows the loader while the player is built, unless the VOD screen already shows its
            // own.
            if (mUri != null) {
                val ijkMediaPlayer = IjkMediaPlayer()
                player = ijkMediaPlayer
                IjkMediaPlayer.native_setLogLevel(3)
                initConfigParams(ijkMediaPlayer)
            } else {
                player = null
            }
        }
        val context = mAppContext?.get() ?: this.context
        if (Common.getEnableDetachedSurfaceTextureView(context)) {
            return TextureMediaPlayer(player)
        }
        return player
    }

    // A successful deselect returns playback to the position it was made at.
    private fun onDeselectResult(core: SmartersPlayerIJKCore, positionMs: Long, success: Boolean) {
        // After a successful deselect, playback jumps back to where it was.
        if (success) {
            try {
                core.mMediaPlayer?.seekTo(positionMs)
            } catch (e: Exception) {
                // a failed seek is ignored
            }
        }
    }

    /**
     * The position is taken before deselecting so the result callback can return to it.
     */
    fun deselectTrack(stream: Int) {
        val playbackPosition = mMediaPlayer?.currentPosition ?: 0L
        MediaPlayerCompat.deselectTrack(mMediaPlayer, stream, lifeCycleScope) { result ->
            onDeselectResult(this, playbackPosition, result)
        }
    }

    /**
     * Hands the player to the background service; a player must exist.
     */
    fun enterBackground() {
        MediaPlayerService.setMediaPlayer(mMediaPlayer!!)
    }

    /**
     * Rebuilds the track lists from the player. Each model's index is its position in the
     * trackInfo array, and a Disable entry (index -99) is appended to every non-empty list. With
     * subtitles enabled, the chosen subtitle track is selected again, or the first one when none
     * is chosen.
     */
    fun fetchTracksInfo() {
        // Subtitles are hidden until a track is selected again.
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
            if (trackInfo != null && trackInfo.isNotEmpty()) {
                var index = -1
                // The index counts every track, whatever its type, so it lines up with the
                // player's track numbering used by selectTrack.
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
                    // Only IJK formats are listed; other formats are skipped, although their index
                    // is still counted.
                    if (format is IjkMediaFormat) {
                        when (trackType) {
                            1 -> {
                                // Video names get the size, for example "English - (1920 x 1080)";
                                // a missing size leaves the plain language.
                                val width = format.getInteger("width")
                                val height = format.getInteger("height")
                                if (width > 0 && height > 0) {
                                    model.trackName = "$fullLanguageName - ($width x $height)"
                                }
                                if (selectedVideoTrack == index) {
                                    model.isSelected = true
                                }
                                videoTracks.add(model)
                            }
                            2 -> {
                                // Audio names are the language, then "- @" and the sample-rate
                                // text when present, then the channel text.
                                val sampleRate = format.getString("ijk-sample-rate-ui")
                                val channel = format.getString("ijk-channel-ui")
                                // With no sample rate the name keeps the language.
                                var trackName = if (sampleRate != null) {
                                    "$fullLanguageName - @ $sampleRate"
                                } else {
                                    fullLanguageName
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
                            // Type 3 is ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT; the selected entry
                            // is marked and selected again without the user-change seek.
                            3 -> {
                                model.trackName = fullLanguageName
                                model.isSelected = selectedSubtitleTrack == index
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
                    trackName = context.getString(R.string.disable),
                    groupIndex = -99,
                    trackIndex = -99,
                    rendererIndex = -99,
                    type = 3
                )
                // Disable entries use -99 for every index, which is what makeTrackSelectionByUser
                // and the dialog refresh check for.
                val disableAudio = ExoTrackModel(
                    trackName = context.getString(R.string.disable),
                    groupIndex = -99,
                    trackIndex = -99,
                    rendererIndex = -99,
                    type = 2
                )
                val disableVideo = ExoTrackModel(
                    trackName = context.getString(R.string.disable),
                    groupIndex = -99,
                    trackIndex = -99,
                    rendererIndex = -99,
                    type = 1
                )
                // Disable is appended only to lists that contain real tracks, so a stream without
                // subtitles gets no subtitle entry.
                if (subtitleTracks.isNotEmpty() && !subtitleTracks.contains(disableSubtitle)) {
                    subtitleTracks.add(disableSubtitle)
                }
                if (audioTracks.isNotEmpty() && !audioTracks.contains(disableAudio)) {
                    audioTracks.add(disableAudio)
                }
                if (videoTracks.isNotEmpty() && !videoTracks.contains(disableVideo)) {
                    videoTracks.add(disableVideo)
                }
                // With subtitles enabled and none chosen, the first subtitle track is selected.
                if (selectedSubtitleTrack == -1 && isSubtitleEnabled()) {
                    val firstSubtitle = subtitleTracks.firstOrNull()
                    if (firstSubtitle != null) {
                        selectTrack(firstSubtitle.trackIndex, firstSubtitle.type, false)
                    }
                }
                // Only non-empty lists are written to the map.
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

    /**
     * Stores whether the player is fullscreen; the PLAYING and PAUSED branches read it to move
     * focus.
     */
    fun fullScreenValue(value: Boolean) {
        fullscreen = value
    }

    val fullScreenValue: Boolean
        get() = fullscreen


    val playerIsPrepared : Boolean
        get() = playerPrepared

    /**
     * Pending drag target in milliseconds, or -1 when none.
     */
    val newSeekPosition: Int
        get() = newPosition.toInt()

    /**
     * Buffer percentage while a player exists, otherwise 0.
     */
    override fun getBufferPercentage(): Int {
        return if (mMediaPlayer != null) {
            mCurrentBufferPercentage
        } else 0
    }

    /**
     * 0 outside a playback state.
     */
    override fun getCurrentPosition(): Int {
        return if (isInPlaybackState()) mMediaPlayer!!.currentPosition.toInt() else 0
    }

    /**
     * -1 outside a playback state.
     */
    override fun getDuration(): Int {
        return if (isInPlaybackState()) mMediaPlayer!!.duration.toInt() else -1
    }

    // Position and duration in whole seconds.
    fun _getCurrentPosition(): Int = getCurrentPosition() / 1000
    /**
     * Whole-second forms of position and duration.
     */
    fun _getDuration(): Int = getDuration() / 1000

    /**
     * Label for the player type setting; an unknown type gives "N/A".
     */
    fun getPlayerText(context: Context, player: Int): String {
        return when (player) {
            Common.PV_PLAYER__AndroidMediaPlayer -> context.getString(R.string.VideoView_player_AndroidMediaPlayer)
            Common.PV_PLAYER__IjkMediaPlayer -> context.getString(R.string.VideoView_player_IjkMediaPlayer)
            Common.PV_PLAYER__IjkExoMediaPlayer -> context.getString(R.string.VideoView_player_IjkExoMediaPlayer)
            else -> resources.getString(R.string.N_A)
        }
    }

    fun getRenderText(context: Context, render: Int): String {
        return when (render) {
            RENDER_NONE -> context.getString(R.string.VideoView_render_none)
            RENDER_SURFACE_VIEW -> context.getString(R.string.VideoView_render_surface_view)
            RENDER_TEXTURE_VIEW -> context.getString(R.string.VideoView_render_texture_view)
            else -> context.getString(R.string.N_A)
        }
    }

    /**
     * Selected index for a track type through MediaPlayerCompat; callers read -1 as nothing
     * selected.
     */
    fun getSelectedTrack(trackType: Int): Int {
        return MediaPlayerCompat.getSelectedTrack(mMediaPlayer, trackType)
    }

    fun getTrackInfo(): Array<ITrackInfo>? {
        // Track list of the current player, or null without one.
        val player = mMediaPlayer ?: return null
        return player.trackInfo
    }

    /**
     * Tracks of the dialog list at the given position, which follows the sorted keys "Audio",
     * "Subtitle", "Video"; an out-of-range position gives an empty list.
     */
    fun getTracksList(position: Int): kotlin.collections.ArrayList<ExoTrackModel> {
        return tracksListForDialog.getOrNull(position)?.trackList ?: ArrayList()
    }

    /**
     * Stops the countdown, marks it cancelled so completion does not auto-play, and fades the card
     * out; openVideo lifts the cancel for the next stream.
     */
    fun hideAutoPlayScreen() {
        if (episodeCompleteHandler != null && episodeCompleteRunnable != null) {
            episodeCompleteHandler?.removeCallbacks(episodeCompleteRunnable!!)
        }
        autoPlayCancelByUser = true
        rl_next_episode?.get()?.animation = fade_out
        rl_next_episode?.get()?.visibility = View.GONE
    }

    /**
     * Hides the dim layer behind dialogs.
     */
    fun hideDialogShadow() {
        viewDialogShadow?.get()?.visibility = View.GONE
    }

    fun hideEPGData(value: Boolean) {
        hideEPGData = value
    }

    /**
     * Hides the system bars and stops the progress loop; the controls fade and hide only when not
     * locked and currently visible.
     */
    fun hideHeaderFooterMobile() {
        if (mVideoView?.get() != null) {
            mVideoView?.get()?.hideSystemUi()
        }

        handler1?.removeMessages(MESSAGE_SHOW_PROGRESS)

        // While locked, the controls stay as they are.
        if (!SmartersPlayerVOD.lockEnabled) {
            if (ll_player_header_footer?.get() != null && ll_player_header_footer!!.get()!!.visibility == View.VISIBLE) {
                ll_player_header_footer?.get()
                    ?.startAnimation(fade_out)

                if (ll_brightness?.get() != null && ll_brightness!!.get()!!.visibility == View.VISIBLE) {
                    ll_brightness?.get()
                        ?.startAnimation(fade_out)
                }
                if (tv_seek_left?.get() != null && tv_seek_left!!.get()!!.visibility == View.VISIBLE) {
                    tv_seek_left?.get()
                        ?.startAnimation(fade_out)
                }
                if (ll_pause_play?.get() != null && ll_pause_play!!.get()!!.visibility == View.VISIBLE) {
                    ll_pause_play?.get()
                        ?.startAnimation(fade_out)
                }
                if (tv_seek_right?.get() != null && tv_seek_right!!.get()!!.visibility == View.VISIBLE) {
                    tv_seek_right?.get()
                        ?.startAnimation(fade_out)
                }
                if (ll_volume?.get() != null && ll_volume!!.get()!!.visibility == View.VISIBLE) {
                    ll_volume?.get()
                        ?.startAnimation(fade_out)
                }
                ll_player_header_footer?.get()?.visibility = View.GONE

                if (ll_brightness?.get() != null && ll_brightness!!.get()!!.visibility == View.VISIBLE) {
                    ll_brightness?.get()?.visibility = View.GONE
                }

                if (tv_seek_left?.get() != null && tv_seek_left!!.get()!!.visibility == View.VISIBLE) {
                    tv_seek_left?.get()?.visibility = View.GONE
                }
                if (ll_pause_play?.get() != null && ll_pause_play!!.get()!!.visibility == View.VISIBLE) {
                    ll_pause_play?.get()?.visibility = View.GONE
                }
                if (tv_seek_right?.get() != null && tv_seek_right!!.get()!!.visibility == View.VISIBLE) {
                    tv_seek_right?.get()?.visibility = View.GONE
                }
                if (ll_volume?.get() != null && ll_volume!!.get()!!.visibility == View.VISIBLE) {
                    ll_volume?.get()?.visibility =
                        View.GONE
                }
            }
        }
    }

    /**
     * Hides the system bars and slides the lock indicator out if it shows.
     */
    fun hideLockUnlockMobile() {
        if (mVideoView?.get() != null) {
            mVideoView?.get()?.hideSystemUi()
        }
        if (ll_screen_locked?.get() != null && ll_screen_locked!!.get()!!.visibility == View.VISIBLE) {
            ll_screen_locked?.get()?.startAnimation(trans_top_out)
            ll_screen_locked?.get()?.visibility = View.GONE
        }
    }

    /**
     * Hides the status and navigation bars through WindowCompat; a missing activity or window
     * raises an exception that is ignored.
     */
    fun hideSystemUi() {
        try {
            if (mVideoView?.get() != null) {
                WindowCompat.getInsetsController(
                    mActivity?.get()?.window!!, mActivity?.get()?.window?.decorView!!
                ).hide(WindowInsetsCompat.Type.systemBars())
            }
        } catch (e: Exception) {
        }
    }


    // Property form of isBackgroundPlayEnabled(), as read by the VOD player helper.
    val isBackgroundPlayEnabled: Boolean
        @JvmName("isBackgroundPlayEnabledProperty") get() = isBackgroundPlayEnabled()
    /**
     * True when background play was enabled at construction.
     */
    fun isBackgroundPlayEnabled(): Boolean {
        return mEnableBackgroundPlay
    }


    /**
     * True only in a playback state with a player that reports playing.
     */
    override fun isPlaying(): Boolean {
        if (isInPlaybackState()) {
            return if (mMediaPlayer != null && mMediaPlayer!!.isPlaying) {
                true
            } else false
        }
        return false
    }


    @JvmName("subtitleEnabledValue") fun isSubtitleEnabled(): Boolean = isSubtitleEnabled
    /**
     * Read from preferences on every call; false when preferences are not loaded.
     */
    val isSubtitleEnabled: Boolean
        get() = loginPreferencesSharedPref?.getBoolean(
            AppConst.LOGIN_PREF_ACTIVE_SUBTITLES,
            AppConst.defaultActiveSubtitles
        ) ?: false

    /**
     * Click handler that setActivity attaches to the two seek labels.
     */
    override fun onClick(view: View) {
        val i = view.id
        if (i == R.id.tv_seek_left) {
            seek_left()
        } else if (i == R.id.tv_seek_right) {
            seek_right()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back, volume, menu and call keys are left to the default handling
        val isKeyCodeSupported =
            keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN &&

                    keyCode != KeyEvent.KEYCODE_VOLUME_MUTE && keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_CALL && keyCode != KeyEvent.KEYCODE_ENDCALL
        // Media keys are handled only in a playback state with a controller attached; otherwise
        // every key goes to the default handling.
        if (isInPlaybackState() && isKeyCodeSupported && mMediaController != null) {
            // Headset hook and play/pause toggle playback and show the controller when pausing,
            // hiding it when resuming.
            when (keyCode) {
                KeyEvent.KEYCODE_HEADSETHOOK, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE         -> {
                    if (mMediaPlayer != null && mMediaPlayer!!.isPlaying) {
                        pause()
                        mMediaController?.show()
                    } else {
                        start()
                        mMediaController?.hide()
                    }
                    return true
                }

                // Play starts a stopped player and hides the controller; it is consumed either
                // way.
                KeyEvent.KEYCODE_MEDIA_PLAY                                             -> {
                    if (mMediaPlayer != null && !mMediaPlayer!!.isPlaying) {
                        start()
                        mMediaController?.hide()
                    }
                    return true
                }

                // Stop and pause both pause a playing player and show the controller.
                KeyEvent.KEYCODE_MEDIA_STOP, KeyEvent.KEYCODE_MEDIA_PAUSE               -> {
                    if (mMediaPlayer != null && mMediaPlayer!!.isPlaying) {
                        pause()
                        mMediaController?.show()
                    }
                    return true
                }

                else                                                                    -> toggleMediaControlsVisiblity()
            }
            return super.onKeyDown(keyCode, event)
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Stores the percentage for getBufferPercentage.
     */
    private fun handleBufferingUpdate(mp: IMediaPlayer?, percent: Int) {
        mCurrentBufferPercentage = percent
    }

    // Audio focus callbacks of openVideo, as in the live player: a lost focus releases the
    // player and gives focus up; a refused focus sets both states idle and reports error 1.
    private fun onAudioFocusLost(core: SmartersPlayerIJKCore) {
        // Releases and drops the player and gives up audio focus when focus is lost.
        if (core.mMediaPlayer != null) {
            core.mMediaPlayer?.reset()
            core.mMediaPlayer?.release()
            core.mMediaPlayer = null
            core.getAudioFocusHelperObj().abandonFocus()
        }
    }

    /**
     * Reporting through mErrorListener runs the same retry path as a playback error.
     */
    private fun onAudioFocusRefused(core: SmartersPlayerIJKCore) {
        core.mCurrentState = STATE_IDLE
        core.mTargetState = STATE_IDLE
        core.mErrorListener.onError(null, 1, 0)
    }

    // Follows the stream URL's redirects off the main thread (device data plays as given), as the
    // VLC player does, so mUri is the address the player opens.
    private fun openVideoPrepare(core: SmartersPlayerIJKCore) {
        // Does nothing without a URI. This is a blocking network lookup, which is why openVideo
        // runs it on the IO dispatcher.
        val uri = core.mUri ?: return
        if (core.type != "devicedata") {
            core.mUri = Uri.parse(com.talvivex.infinitytvboxapp.utils.IJKPlayerRedirectHelper.resolve(uri.toString()))
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    fun openVideo() {
        // Both a URI and a surface are required. setVideoURI may call this before the surface
        // exists; onSurfaceCreated then calls it again.
        if (mUri == null || mSurfaceHolder == null) return
        // release(false) keeps the target state, so a start requested earlier still applies to the
        // new player.
        release(false)
        // Focus is requested before the player exists. Without focus, the player is created but
        // gets no data source and is not prepared.
        val gotFocus = getAudioFocusHelperObj()?.requestFocus({ onAudioFocusLost(this) },
            { onAudioFocusRefused(this) })

        try {
            // Cancels the previous open so two coroutines never build players for the same view.
            urlRedirectHelperJob?.cancel()
        } catch (e: Exception) {
        }

        // Runs on the main thread in the screen's lifecycle scope; with no scope nothing below
        // runs.
        urlRedirectHelperJob = lifeCycleScope?.launch(Dispatchers.Main) {
            videoLoader(true)
            // Shows the loader and waits 250 ms before resolving the address.
            delay(250)
            // The redirect lookup runs on IO, and mUri is replaced before the player reads it.
            withContext(Dispatchers.IO) {
                openVideoPrepare(this@SmartersPlayerIJKCore)
            }

            SmartersLog.e(TAG, "Url being used in IJK: $mUri")
            try {
                val appContext = mAppContext?.get() ?: context
                // createPlayer can return null; the ?. calls below are then skipped.
                mMediaPlayer = createPlayer(Common.getPlayer(appContext))

                // Every listener is attached before the data source is set and prepare starts, so
                // no early event is missed.
                mMediaPlayer?.setOnPreparedListener(mPreparedListener)
                mMediaPlayer?.setOnVideoSizeChangedListener(mSizeChangedListener)
                mMediaPlayer?.setOnCompletionListener(mCompletionListener)
                mMediaPlayer?.setOnErrorListener(mErrorListener)
                mMediaPlayer?.setOnInfoListener(mInfoListener)
                mMediaPlayer?.setOnBufferingUpdateListener(mBufferingUpdateListener)
                mMediaPlayer?.setOnSeekCompleteListener(mSeekCompleteListener)
                mMediaPlayer?.setOnTimedTextListener(mOnTimedTextListener)
                mCurrentBufferPercentage = 0
                val scheme = mUri?.scheme
                if (gotFocus == true) {
                    when {
                        // The file data source is used only on API 23 or later, only when that
                        // setting is on, and only for a URI with no scheme or the file scheme. In
                        // that case the URI's path is opened as a file.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Common.getUsingMediaDataSource(mAppContext?.get() ?: context) && (TextUtils.isEmpty(scheme) || scheme.equals(ContentResolver.SCHEME_FILE, ignoreCase = true)) -> {
                            val dataSource = FileMediaDataSource(File(mUri?.path ?: mUri.toString()))
                            mMediaPlayer?.setDataSource(dataSource)
                        }
                        else -> mMediaPlayer?.setDataSource(
                            (mAppContext?.get() ?: context), mUri, mHeaders
                        )
                    }
                    // The surface is bound before preparing so the first frame has a target.
                    bindSurfaceHolder(mMediaPlayer, mSurfaceHolder)

                    mMediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
                    mMediaPlayer?.setScreenOnWhilePlaying(true)

                    // Start time for the load cost the prepared listener reports.
                    mPrepareStartTime = System.currentTimeMillis()
                    mMediaPlayer?.prepareAsync()
                }

                // Any NullPointerException here, such as from a missing activity, is caught below
                // and reported as an unknown error, which starts the retry path.
                screenWidthPixels = mActivity!!.get()?.resources?.displayMetrics?.widthPixels!!
                mMaxVolume =
                    getAudioFocusHelperObj()?.audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)!!
                // The volume slider takes the stream's maximum and current volume.
                val curvocie =
                    getAudioFocusHelperObj()?.audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)
                sb_volume?.get()
                    ?.setMax(getAudioFocusHelperObj()?.audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)!!)
                sb_volume?.get()?.setProgress(curvocie!!)

                // A new stream lifts any earlier countdown cancel.
                autoPlayCancelByUser = false

                touchListner()

                // The seek bar runs from 0 to 1000, and a key press moves 5 steps, 0.5% of the
                // duration: 36 s of a 2-hour film.
                if (vlcSeekbar != null) {
                    vlcSeekbar?.get()?.max = 1000
                    vlcSeekbar?.get()?.keyProgressIncrement = 5
                    vlcSeekbar?.get()?.setOnSeekBarChangeListener(seekListener)
                }
                // The formatter for stringForTime is created here, so time labels are only built
                // once openVideo has run.
                mFormatBuilder = StringBuilder()
                mFormatter = Formatter(mFormatBuilder, Locale.getDefault())

                if (mHudViewHolder != null) mHudViewHolder?.setMediaPlayer(mMediaPlayer)

                // The player is waiting for preparation until the prepared listener moves it on.
                mCurrentState = STATE_PREPARING
            } catch (ex: IOException) {
                Log.w(TAG, "Unable to open content: $mUri", ex)
                mCurrentState = STATE_ERROR
                mTargetState = STATE_ERROR
                mErrorListener.onError(mMediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
            } catch (ex: IllegalArgumentException) {
                Log.w(TAG, "Unable to open content: $mUri", ex)
                mCurrentState = STATE_ERROR
                mTargetState = STATE_ERROR
                mErrorListener.onError(mMediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
            } catch (ex: NullPointerException) {
                Log.w(TAG, "Unable to open content: $mUri", ex)
                mCurrentState = STATE_ERROR
                mTargetState = STATE_ERROR
                mErrorListener.onError(mMediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
            } catch (ex: Exception) {
                Log.w(TAG, "Unable to open content: $mUri", ex)
                mCurrentState = STATE_ERROR
                mTargetState = STATE_ERROR
                mErrorListener.onError(mMediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
            }
        }
    }


    /**
     * Pauses only a playing player in a playback state; the target always becomes PAUSED so a
     * later preparation does not start playing.
     */
    override fun pause() {
        if (isInPlaybackState()) {
            if (mMediaPlayer?.isPlaying() == true) {
                mMediaPlayer?.pause()
                mCurrentState = STATE_PAUSED
            }
        }
        mTargetState = STATE_PAUSED
    }

    /*
     * release the media player in any state
     */
    fun release(cleartargetstate: Boolean) {
        try {
            // Stops the countdown, then resets and releases the player. A false argument keeps the
            // target state so a later open can honour it; any exception is swallowed.
            stopEpisodeCompleteRunnable()
            if (mMediaPlayer != null) {
                mMediaPlayer?.reset()
                mMediaPlayer?.release()
                mMediaPlayer = null
                mCurrentState = STATE_IDLE
                if (cleartargetstate) {
                    mTargetState = STATE_IDLE
                }
                getAudioFocusHelperObj()?.abandonFocus()
            }
        } catch (e: Exception) {

        }

    }

    /**
     * Detaches the display but keeps the player, so a new surface can be bound to it.
     */
    fun releaseWithoutStop() {
        mMediaPlayer?.setDisplay(null)
    }

    /**
     * Sets the flag that makes setProgress skip one refresh.
     */
    fun released(b: Boolean) {
        released = b
    }

    /**
     * Clears the retry handler, dropping a pending retry.
     */
    fun removeHandlerCallback() {
        if (handler != null) {
            handler?.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Height of the render view, or 0 without one.
     */
    fun renderViewHeight(): Int {
        return if (mRenderView != null && mRenderView?.view != null) {
            if (mRenderView?.view != null && mRenderView?.view?.height == 0) return 0
            mRenderView?.view?.height!!
        } else 0
    }


    /**
     * Width of the render view, or 0 without one or while it is 0.
     */
    fun renderViewWidth(): Int {
        return if (mRenderView != null && mRenderView!!.view != null) {
            if (mRenderView != null && mRenderView!!.view != null && mRenderView!!.view.width != 0)mRenderView!!.view.width else 0
        } else 0
    }


    /**
     * Clears every handler's pending work first, so no delayed task runs on the references dropped
     * afterwards. The player itself is not released here. After this call openVideo does nothing
     * until setActivity supplies a new scope.
     */
    fun resetParams(TAG: String) {
        SmartersLog.e(TAG, "called resetParams() inside SmartersPlayerIJKCore")
        // handler1 loses its queued messages but stays set, so UpdateProgressTime can still send
        // to it.
        handler1?.removeCallbacksAndMessages(null)
        handler?.removeCallbacksAndMessages(null)
        handlerAspectRatio?.removeCallbacksAndMessages(null)
        hideShowHeaderFooterHandler?.removeCallbacksAndMessages(null)
        hideShowLockUnlockHandler?.removeCallbacksAndMessages(null)
        handlerSeekbarForwardRewind?.removeCallbacksAndMessages(null)
        episodeCompleteHandler?.removeCallbacksAndMessages(null)
        tv_forward_rewind_seek_handler?.removeCallbacksAndMessages(null)
        handlerSaveMovieTime?.removeCallbacksAndMessages(null)
        handlerSaveSeriesTime?.removeCallbacksAndMessages(null)
        handlerSaveStream?.removeCallbacksAndMessages(null)

        // Activity, self-reference, seek bar, labels and scope are dropped before the widgets.
        mActivity = null
        mVideoView = null
        vlcSeekbar = null
        seek_start_time = null
        seek_stop_time = null
        lifeCycleScope = null

        // Track data is emptied so the next stream starts with no old tracks.
        tracksMap.clear()

        tracksListForDialog.clear()

        tempView = null

        hudView = null
        sb_brightness?.get()?.setOnSeekBarChangeListener(null)
        sb_volume?.get()?.setOnSeekBarChangeListener(null)
        sb_brightness = null

        sb_volume = null

        ll_player_header_footer = null

        hideShowHeaderFooterHandler = null
        hideShowLockUnlockHandler = null

        handlerSeekbarForwardRewind = null
        episodeCompleteHandler  = null
        tv_forward_rewind_seek_handler  = null
        fade_in = null
        fade_out = null
        tv_seek_left?.get()?.setOnClickListener(null)
        tv_seek_left = null
        tv_seek_right?.get()?.setOnClickListener(null)
        tv_seek_right = null
        ll_brightness = null
        ll_volume = null
        tv_brightness = null
        ll_pause_play = null
        dfo_path = null
        type = null

        tv_seek_count_right = null

        tv_seek_count_left = null

        fl_seek_right = null

        fl_seek_left = null

        trans_bottom_in = null
        trans_zoom_in = null

        tv_volume = null

        rl_settings_box = null
        settingsBoxFadeOut = null

        ll_screen_locked = null

        trans_top_in = null
        trans_top_out = null

        rl_next_episode = null

        iv_next_episode = null

        cancel_autoplay = null

        rl_episodes_box = null

        tv_seconds_left = null

        tv_autoplay_next_episode_button = null

        ll_auto_play_next_episode = null

        openedStreamDuration = 0
        viewDialogShadow = null

        llNextEpisode = null

        appVideoLoading = null

        appVideoStatus = null

        appVideoStatusText = null

        ivPlay = null
        ivPause = null

        subtitleDisplay = null

        subtitleContainer = null

        llAspectRatio = null

        appAspectRatioText = null

        tracksMap.clear()

        handler = null
        handlerAspectRatio = null
        hideShowHeaderFooterHandler = null
        hideShowLockUnlockHandler = null
        handlerSeekbarForwardRewind = null
        episodeCompleteHandler = null
        tv_forward_rewind_seek_handler = null
        handlerSaveMovieTime = null
        handlerSaveSeriesTime = null
        handlerSaveStream = null

        runnableSaveMovieTime = null
        runnableSaveSeriesTime = null
        episodeCompleteRunnable  = null
        mUri = null
        mVideoTitle = null
        mHeaders = null
        mSeekWhenPrepared = 0
        fullscreen = false
        typeofStream = null
        timeElapsed = 0
        openedStreamId = ""
        video_num = 0
        liveListDetailAvailableChannels_temp = null
        seriesRecentClass = null
        userIdReferred  = -1
        currentWindowIndex = -1
        appType = null
        // The next audio-focus access builds a new helper.
        audioFocusHelper = null
        // The track dialog cannot open until the next preparation.
        playerPrepared = false
        SmartersLog.e(TAG, "all params reset successfully")
    }

    /**
     * Moves the seek bar back to 0.
     */
    fun resetSeekbar() {
        vlcSeekbar?.get()?.progress = 0
    }

    // resumes playback by reopening the video
    fun resume() {
        openVideo()
    }

    /**
     * In a playback state the seek goes straight to the player; otherwise the target is kept, for
     * example seekTo(90000) during PREPARING stores 90000 for the prepared listener.
     */
    override fun seekTo(msec: Int) {
        if (isInPlaybackState()) {
            mSeekStartTime = System.currentTimeMillis()
            mMediaPlayer?.seekTo(msec.toLong())
            mSeekWhenPrepared = 0
        } else {
            // A later seek replaces an earlier pending one.
            mSeekWhenPrepared = msec
        }
    }

    /**
     * Forward counterpart of seek_left: each press within a second adds to the jump and restarts
     * the timer, and seekRightAction applies the total.
     */
    fun seek_right() {
        stopHeaderFooterRunnable()
        // Ignored while locked, while the next-episode card shows, or while a rewind burst is
        // pending.
        if (!SmartersPlayerVOD.lockEnabled && !checkIfAutoPlayIsVisible()) {
            if (mVideoView?.get() != null && fl_seek_left?.get() != null && fl_seek_left!!.get()!!.visibility == View.GONE) {
                handlerSeekbarForwardRewind?.removeCallbacksAndMessages(null)
                // catch_up adds 60 s per press, so two presses show "+120s"; a non-empty dfo_path
                // adds 10 s more per press.
                if (dfo_path != null && dfo_path != "") {
                    seekBarMilliseconds += 10 * 1000
                }
                seekBarMilliseconds = if (type != null && type == "catch_up") {
                    seekBarMilliseconds + 60 * 1000
                } else {
                    seekBarMilliseconds + 10 * 1000
                }
                if (seekBarMilliseconds > 0) {
                    tv_seek_count_right?.get()?.text = "+" + seekBarMilliseconds / 1000 + "s"
                } else {
                    tv_seek_count_right?.get()?.text = "" + seekBarMilliseconds / 1000 + "s"
                }
                tv_seek_right?.get()?.text = ""
                tv_seek_right?.get()?.startAnimation(trans_zoom_in)
                tv_seek_right?.get()?.visibility = View.VISIBLE
                if (fl_seek_right?.get() != null && fl_seek_right!!.get()!!.visibility == View.GONE) {
                    fl_seek_right?.get()?.startAnimation(trans_bottom_in)
                    fl_seek_right?.get()?.visibility = View.VISIBLE
                } else {
                    fl_seek_right?.get()?.startAnimation(trans_zoom_in)
                }
                // Applied 1 s after the last press.
                handlerSeekbarForwardRewind?.postDelayed({ seekRightAction(this) }, 1000)
            }
        }
    }


    // selects the given track of the given type on the media player
    fun selectTrack(stream: Int, trackType: Int, isTrackUpdatedByUser: Boolean) {
        // The position is taken before switching so a new subtitle track can resume at the same
        // point.
        val currentPosition = mMediaPlayer?.currentPosition ?: 0L
        MediaPlayerCompat.selectTrack(mMediaPlayer, trackType, stream, lifeCycleScope) {
            // Only for timed text chosen by the user, and only when the switch succeeded: pause,
            // wait 500 ms, seek back, wait 200 ms, start.
            if (isTrackUpdatedByUser && trackType == ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT
                && it
            ) {
                mMediaPlayer?.pause()
                lifeCycleScope?.launch {
                    delay(500)
                    mMediaPlayer?.seekTo(currentPosition)
                    delay(200)
                    mMediaPlayer?.start()
                }
            }
        }
    }


    private var remaining = 0
    private val dropFrameCnt = 0
    private var nOpenedSettings: SettingsPlayerIJK? = null
    var mInternalPlayer: IMediaPlayer? = null
    private var mMediaBufferingIndicator: WeakReference<View>? = null
    private var mRenderViewIJK: WeakReference<IRenderView>? = null
    private var mSettings: WeakReference<SettingsPlayerIJK>? = null
    private var mSelectedSubtitleTrack = -1
    private var number360reverse = 0
    private var rewindTime = 0
    private var epnosodeCurrentWindow = 0

    private var isSeekDrag = false

    private var boolMovieStreamClass: ContinueWatchingMoviesSeriesClass? = null

    lateinit var llLiveInfo : FabView
    lateinit var left_arrow : FabView
    lateinit var right_arrow : FabView

    private var llNextEpisodeMediaHeader: WeakReference<LinearLayout>? = null
    private var videoRealSize: Point? = null
    private val selectedSubtitle: SubtitleItem? = null
    private var mediaPlayer: MediaPlayerInterface? = null

    class SubtitleItem(val streamNo: Int, val name: String, val isIdx: Boolean)

    private fun setPlayerOptions() {
        if (mInternalPlayer is IjkMediaPlayer) {
            IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_DEBUG)
            (mInternalPlayer as IjkMediaPlayer).setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                "fast_seek",
                (if (instantSeeking) 1 else 0).toLong()
            )
            val floorEnabled: Boolean? = null
            (mInternalPlayer as IjkMediaPlayer).setOption(
                IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                "reconnect",
                (if (showStreamURLWhenReconnect) 1 else 0).toLong()
            )
        } else {
            (mInternalPlayer as AndroidMediaPlayer).setLogLevel(IjkMediaPlayer.IJK_LOG_DEBUG)
        }
    }

    private var onErrorListener: OnErrorListener? = null
    private var timedownload: Boolean? = null
    private var brightness_temp = 0


    interface OnErrorListener {
        fun onError()
    }

    /**
     * Stores a listener of this file's own OnErrorListener type; the player error path uses the
     * IMediaPlayer.OnErrorListener overload instead.
     */
    fun setOnErrorListener(errorListener: OnErrorListener?) {
        onErrorListener = errorListener
    }

    private var showStreamURLWhenReconnect = false
    private fun setPlayerMediaCodec(): Boolean {
        var isMediacCodec: Boolean? = null

        var isInternalM4UDecode: Boolean? = null
        return isMediacCodec === true || isInternalM4UDecode === true
    }

    /**
     * Must run before a stream is opened: it stores every widget through a weak reference, creates
     * the main-looper handlers, wires the seek bar, volume and brightness listeners, and prepares
     * the save tasks.
     */
    fun setActivity(
        context: Activity,
        mVideoView: SmartersPlayerIJKCore?,
        vlcSeekbar: SeekBar?,
        seek_start_time: TextView?,
        seek_stop_time: TextView?,
        sb_brightness: SeekBar,
        sb_volume: SeekBar?,
        ll_player_header_footer: LinearLayout?,
        fade_in: Animation?,
        fade_out: Animation?,
        tv_seek_left: TextView?,
        tv_seek_right: TextView?,
        ll_brightness: LinearLayout?,
        ll_volume: LinearLayout?,
        tv_brightness: TextView?,
        ll_pause_play: LinearLayout?,
        dfo_path: String?,
        type: String?,
        tv_seek_count_right: TextView?,
        fl_seek_right: FrameLayout?,
        trans_bottom_in: Animation?,
        trans_zoom_in: Animation?,
        tv_seek_count_left: TextView?,
        fl_seek_left: FrameLayout?,
        tv_volume: TextView?,
        rl_settings_box: RelativeLayout?,
        settingsBoxFadeOut: Animation?,
        ll_screen_locked: LinearLayout?,
        trans_top_in: Animation?,
        trans_top_out: Animation?,
        rl_next_episode: RelativeLayout?,
        iv_next_episode: ImageView?,
        cancel_autoplay: TextView?,
        rl_episodes_box: ConstraintLayout?,
        tv_seconds_left: TextView?,
        tv_autoplay_next_episode_button: TextView?,
        ll_auto_play_next_episode: LinearLayout?,
        lifeCycleScopee: LifecycleCoroutineScope,
        hudView: TableLayout?,
        openedStreamDurationn: Int,
        viewDialogShadow: View?,
        llNextEpisode: LinearLayout?,
        appVideoLoading: ProgressBar?,
        appVideoStatus: LinearLayout?,
        appVideoStatusText: TextView?,
        llAspectRatio: LinearLayout?,
        appAspectRatioText: TextView?,
        ivPlay: ImageView?,
        ivPause: ImageView?,
        customSubtitleTextView: TextView?,
        subtitleContainer: CardView?,
        tempView: LinearLayout?
    ) {
        // The view passed in becomes the target of most seek and position calls.
        mActivity = WeakReference(context)
        this.mVideoView = WeakReference(mVideoView)
        seriesRecentClass = SeriesRecentClass()
        // Handler that carries error retries.
        handler = Handler(Looper.getMainLooper())
        this.vlcSeekbar = WeakReference(vlcSeekbar)
        this.seek_start_time = WeakReference(seek_start_time)
        this.seek_stop_time = WeakReference(seek_stop_time)
        // Scope in which openVideo creates players and save work runs.
        this.lifeCycleScope = lifeCycleScopee
        handlerAspectRatio = Handler(Looper.getMainLooper())
        this.tempView = WeakReference(tempView)
        this.hudView = hudView
        this.sb_brightness = WeakReference(sb_brightness)
        this.sb_volume = WeakReference(sb_volume)
        this.ll_player_header_footer = WeakReference(ll_player_header_footer)
        hideShowHeaderFooterHandler = Handler(Looper.getMainLooper())
        hideShowLockUnlockHandler = Handler(Looper.getMainLooper())
        handlerSeekbarForwardRewind = Handler(Looper.getMainLooper())
        episodeCompleteHandler = Handler(Looper.getMainLooper())
        tv_forward_rewind_seek_handler = Handler(Looper.getMainLooper())
        this.fade_in = fade_in
        this.fade_out = fade_out
        this.llAspectRatio = WeakReference(llAspectRatio)
        this.appAspectRatioText = WeakReference(appAspectRatioText)
        this.tv_seek_left = WeakReference(tv_seek_left)
        // Clicks on the seek labels reach onClick.
        this.tv_seek_left?.get()?.setOnClickListener(this)
        this.tv_seek_right = WeakReference(tv_seek_right)
        this.tv_seek_right?.get()?.setOnClickListener(this)
        this.ll_brightness = WeakReference(ll_brightness)
        this.ll_volume = WeakReference(ll_volume)

        // Listeners are attached before the start values are set, so setting the brightness
        // progress below also passes through the brightness listener.
        this.sb_brightness?.get()?.setOnSeekBarChangeListener(brightnessListener)
        this.sb_volume?.get()?.setOnSeekBarChangeListener(volumeListener)
        this.tv_brightness = WeakReference(tv_brightness)

        // One key press changes brightness by 1 on the 0 to 255 scale.
        sb_brightness.setKeyProgressIncrement(1)
        // Requires a live activity with a window.
        brightness = mActivity?.get()?.window?.attributes?.screenBrightness!!
        // -1 means the window follows the system brightness
        if (brightness == -1.0f) {
            brightness = Common.getBrightness(context).toFloat()
        } else {
            // Converts window brightness to the slider scale: 0.5 gives 127.5, shown as 127.
            brightness *= 255.0f
        }
        // The listener ignores fromUser, so a changed value here is also written to the window and
        // Common.
        sb_brightness.setProgress(brightness.toInt())

        this.ll_pause_play = WeakReference(ll_pause_play)
        this.dfo_path = dfo_path
        this.type = type
        this.tv_seek_count_right = WeakReference(tv_seek_count_right)
        this.tv_seek_count_left = WeakReference(tv_seek_count_left)
        this.fl_seek_right = WeakReference(fl_seek_right)
        this.fl_seek_left = WeakReference(fl_seek_left)
        this.trans_bottom_in = trans_bottom_in
        this.trans_zoom_in = trans_zoom_in
        this.tv_volume = WeakReference(tv_volume)
        this.rl_settings_box = WeakReference(rl_settings_box)
        this.settingsBoxFadeOut = settingsBoxFadeOut
        this.ll_screen_locked = WeakReference(ll_screen_locked)
        this.trans_top_in = trans_top_in
        this.trans_top_out = trans_top_out
        this.rl_next_episode = WeakReference(rl_next_episode)
        this.iv_next_episode = WeakReference(iv_next_episode)
        this.cancel_autoplay = WeakReference(cancel_autoplay)
        this.rl_episodes_box = WeakReference(rl_episodes_box)
        this.tv_seconds_left = WeakReference(tv_seconds_left)
        this.tv_autoplay_next_episode_button = WeakReference(tv_autoplay_next_episode_button)
        this.ll_auto_play_next_episode = WeakReference(ll_auto_play_next_episode)
        // Duration used by recent-watch rows until setMovieWatched replaces it.
        openedStreamDuration = openedStreamDurationn
        this.viewDialogShadow = WeakReference(viewDialogShadow)
        this.llNextEpisode = WeakReference(llNextEpisode)
        this.appVideoLoading = WeakReference(appVideoLoading)
        this.appVideoStatus = WeakReference(appVideoStatus)
        this.appVideoStatusText = WeakReference(appVideoStatusText)
        this.ivPlay = WeakReference(ivPlay)
        this.ivPause = WeakReference(ivPause)
        this.subtitleDisplay = WeakReference(customSubtitleTextView)
        this.subtitleContainer = WeakReference(subtitleContainer)
        // Subtitles start hidden until a track is selected.
        this.subtitleContainer?.get()?.visibility = View.GONE

        // Handlers for the two save loops and the 10 s Firebase task.
        handlerSaveMovieTime = Handler(Looper.getMainLooper())
        handlerSaveSeriesTime = Handler(Looper.getMainLooper())
        handlerSaveStream = Handler(Looper.getMainLooper())

        // Each runnable calls its companion step with this view, so the loops keep going until
        // their handler is cleared.
        runnableSaveMovieTime = Runnable { saveMovieTimeAction(this) }
        runnableSaveSeriesTime = Runnable { saveSeriesTimeAction(mVideoView, this, lifeCycleScopee) }

        // Styles the subtitle view now that it is available.
        updateSubtitleViewProperties()
    }

    /**
     * Replaces the focus helper used by openVideo, release and stopPlayback.
     */
    fun setAudioFocusHelper(audioFocusHelper: AudioFocusHelper?) {
        this.audioFocusHelper = audioFocusHelper
    }

    fun setCancel_autoplay(cancel_autoplay: WeakReference<TextView>?) {
        this.cancel_autoplay = cancel_autoplay
    }

    fun setCurrentPositionSeekbar(currentPositionSeekbar: Int) {
        this.currentPositionSeekbar = currentPositionSeekbar
    }

    fun setCurrentWindowIndex(index: Int) {
        currentWindowIndex = index
    }

    /**
     * Inserts a recent-watch row from the channel at currentWindowIndex; an index outside the list
     * throws. Elapsed time is the given progress and duration is openedStreamDuration.
     */
    fun setDataIntoRecentWatchDB(
        context: Context?,
        liveListDetailAvailableChannels_temp: ArrayList<LiveStreamsDBModel>,
        currentWindowIndex: Int,
        openedStreamDuration: Int,
        currentProgress: Int?
    ) {

        // Fields are copied from the channel model into the row one by one.
        val num = liveListDetailAvailableChannels_temp[currentWindowIndex]?.num
        val name = liveListDetailAvailableChannels_temp[currentWindowIndex]?.name
        val streamType = liveListDetailAvailableChannels_temp[currentWindowIndex]?.streamType
        val streamId = liveListDetailAvailableChannels_temp[currentWindowIndex]?.streamId
        val streamIcon = liveListDetailAvailableChannels_temp[currentWindowIndex]?.streamIcon
        val added = liveListDetailAvailableChannels_temp[currentWindowIndex]?.added ?: ""
        val categoryID = liveListDetailAvailableChannels_temp[currentWindowIndex]?.categoryId
        val containerExtension =
            liveListDetailAvailableChannels_temp[currentWindowIndex]?.contaiinerExtension
        val rating = liveListDetailAvailableChannels_temp[currentWindowIndex]?.ratingFromTen

        // A URL is stored only for ONESTREAM API apps, taking links first and falling back to url;
        // other apps store an empty string.
        var url = ""
        if (mAppContext?.get() != null) {
            if (Common.getCurrentAPPType(mAppContext?.get()!!)!!
                    .contains(AppConst.TYPE_ONESTREAM_API)
            ) {
                url = liveListDetailAvailableChannels_temp[currentWindowIndex]?.links ?: ""
                url = if (url.isEmpty()) {
                    liveListDetailAvailableChannels_temp[currentWindowIndex]?.url ?: ""
                } else {
                    url
                }
            }
        }

        // Duration is stored in openedStreamDuration's unit, which setMovieWatched makes seconds.
        val lOpenedStreamDuration = openedStreamDuration.toLong()
        var mMovieElapsedTime: Long = 0
        try {
            mMovieElapsedTime = currentProgress?.toLong() ?: 0
        } catch (ex: java.lang.Exception) {
        }

        val liveRecent: ContinueWatchingMoviesSeriesClass =
            ContinueWatchingMoviesSeriesClass()
        liveRecent.num = num
        liveRecent.name = name
        liveRecent.streamType = streamType
        liveRecent.streamID = streamId
        liveRecent.streamIcon = streamIcon
        liveRecent.added = added
        liveRecent.categoryID = categoryID
        liveRecent.containerExtension = containerExtension
        // Requires a non-null context.
        liveRecent.userID = Common.getUserID(context!!)
        liveRecent.movieElapsedTime = mMovieElapsedTime
        liveRecent.movieDuration = lOpenedStreamDuration
        liveRecent.rating = rating
        liveRecent.url = url

        // Without a repository the row is not saved.
        Common.getRepo()?.addStreamIntoRecentWatch(liveRecent)
    }

    fun setDragging(isDragging: Boolean) {
        this.isDragging = isDragging
    }

    fun setEpisodeCompleteHandler(episodeCompleteHandler: Handler?) {
        this.episodeCompleteHandler = episodeCompleteHandler
    }
    fun setEpisodeCompleteRunnable(episodeCompleteRunnable: Runnable?) {
        this.episodeCompleteRunnable = episodeCompleteRunnable
    }

    fun setFileFormatType(fileFormatTypeTemp: String) {
        fileFormatType = fileFormatTypeTemp
    }

    fun setFontSize(fontSize: String?) {
        this.fontSize = fontSize
    }

    fun setHandler1(handler1: Handler?) {
        this.handler1 = handler1
    }
    fun setHideEPGData(hideEPGData: Boolean) {
        this.hideEPGData = hideEPGData
    }

    fun setHideShowHeaderFooterHandler(hideShowHeaderFooterHandler: Handler?) {
        this.hideShowHeaderFooterHandler = hideShowHeaderFooterHandler
    }
    fun setHideShowHeaderFooterRunnable(hideShowHeaderFooterRunnable: Runnable?) {
        this.hideShowHeaderFooterRunnable = hideShowHeaderFooterRunnable
    }

    fun setInstantSeeking(instantSeeking: Boolean) {
        this.instantSeeking = instantSeeking
    }

    fun setIv_next_episode(iv_next_episode: WeakReference<ImageView>?) {
        this.iv_next_episode = iv_next_episode
    }

    fun setLiveListDetailAvailableChannels_temp(liveListDetailAvailableChannels_temp: ArrayList<LiveStreamsDBModel>?) {
        this.liveListDetailAvailableChannels_temp = liveListDetailAvailableChannels_temp
    }

    fun setMFormatBuilder(mFormatBuilder: StringBuilder?) {
        this.mFormatBuilder = mFormatBuilder
    }

    fun setMFormatter(mFormatter: Formatter?) {
        this.mFormatter = mFormatter
    }

    fun setMMovieListener(mMovieListener: MovieListener?) {
        this.mMovieListener = mMovieListener
    }

    fun setMPreparedListener(mPreparedListener: IMediaPlayer.OnPreparedListener) {
        this.mPreparedListener = mPreparedListener
    }

    fun setMRenderView(mRenderView: IRenderView?) {
        this.mRenderView = mRenderView
    }

    fun setMSHCallback(mSHCallback: IRenderView.IRenderCallback) {
        this.mSHCallback = mSHCallback
    }

    fun setMSizeChangedListener(mSizeChangedListener: IMediaPlayer.OnVideoSizeChangedListener) {
        this.mSizeChangedListener = mSizeChangedListener
    }

    /**
     * Hides the old controller, stores the new one and attaches it when a player exists.
     */
    fun setMediaController(controller: IMediaController?) {
        if (mMediaController != null) {
            mMediaController!!.hide()
        }
        mMediaController = controller
        attachMediaController()
    }

    fun setMovieListener(movieListener: MovieListener?) {
        mMovieListener = movieListener
    }

    /**
     * Called on every tick of the movie save loop. With no recent-watch row it inserts one on the
     * IO dispatcher; once the row exists, later ticks update it through
     * saveCurrentlyPlayingMovieTime.
     */
    fun setMovieWatched() {
        // Looks up by VideoInfo.myObj.streamid, while the update path writes under openedStreamId.
        val stream_status = streamCheckFunMovies(VideoInfo.myObj.streamid)
        try {
            // Duration in seconds, so 5,400,000 ms becomes 5400 and -1 becomes 0.
            openedStreamDuration = mVideoView?.get()?.getDuration()!! / 1000
        } catch (e: Exception) {
        }

        if (stream_status > 0) {
            saveCurrentlyPlayingMovieTime()
        } else if (stream_status == 0) {
            // "dfo" and "devicedata" streams never get an inserted row.
            if(data_typ!="dfo" && data_typ!="devicedata") {
                val x = VideoInfo.myObj.availableChannels
                if (x != null)
                    lifeCycleScope?.launch(Dispatchers.IO) {

                        var timeElapsed = 0
                        try {
                            timeElapsed = mVideoView?.get()?.getCurrentPosition()!!
                        } catch (e: Exception) {

                        }
                        try {
                            timeElapsed = mVideoView?.get()?.getCurrentPosition()!!
                        } catch (e: Exception) {

                        }
                        setRecentWatchDB(
                            context,
                            VideoInfo.myObj.availableChannels!!,
                            VideoInfo.myObj.currentWindowIndex,
                            openedStreamDuration,
                            timeElapsed
                        )
                    }
            }
        }
    }

    fun setOnCompletionListener(listener: IMediaPlayer.OnCompletionListener?) {
        mOnCompletionListener = listener
    }

    fun setOnErrorListener(listener: IMediaPlayer.OnErrorListener?) {
        mOnErrorListener = listener
    }

    fun setOnInfoListener(listener: IMediaPlayer.OnInfoListener?) {
        mOnInfoListener = listener
    }

    fun setOnPreparedListener(listener: IMediaPlayer.OnPreparedListener?) {
        mOnPreparedListener = listener
    }

    fun setOpenedStreamId(openedStreamId: String) {
        this.openedStreamId = openedStreamId
    }

    fun setProgress(progress: Boolean) {
        this.progress = progress
    }

    /**
     * @param render 0:none，1:SurfaceView，2:TextureView
     */
    fun setRender(render: Int) {
        // A texture view is bound to the current player right away and given its size, ratio and
        // aspect; a surface view gets its settings from setRenderView and the player from the
        // surface callbacks. Unknown values are only logged.
        when (render) {
            RENDER_NONE -> setRenderView(null)
            // RENDER_TEXTURE_VIEW builds a TextureRenderView in the app context and hands it the
            // running player, if any.
            RENDER_TEXTURE_VIEW -> {
                val c = mAppContext?.get() ?: context
                val renderView = TextureRenderView(c)
                if (mMediaPlayer != null) {
                    renderView.getSurfaceHolder().bindToMediaPlayer(mMediaPlayer!!)
                    renderView.setVideoSize(mMediaPlayer!!.videoWidth, mMediaPlayer!!.videoHeight)
                    renderView.setVideoSampleAspectRatio(
                        mMediaPlayer!!.videoSarNum,
                        mMediaPlayer!!.videoSarDen
                    )
                    renderView.setAspectRatio(mCurrentAspectRatio)
                }
                setRenderView(renderView)
            }
            // RENDER_SURFACE_VIEW only creates the view; binding waits for its surface.
            RENDER_SURFACE_VIEW -> {
                val cc = mAppContext?.get() ?: context
                val surfaceRenderView = SurfaceRenderView(cc)
                setRenderView(surfaceRenderView)
            }
            else -> Log.e(TAG, String.format(Locale.getDefault(), "invalid render %d\n", render))
        }
    }

    /**
     * Swaps the render view. The old one loses the player's display and its callback, and
     * mRenderView is cleared before the old view is removed.
     */
    fun setRenderView(renderView: IRenderView?) {
        if (mRenderView != null) {
            if (mMediaPlayer != null) mMediaPlayer!!.setDisplay(null)
            val renderUIView = mRenderView!!.getView()
            mRenderView!!.removeRenderCallback(mSHCallback)
            mRenderView = null
            removeView(renderUIView)
        }
        // Null leaves no render view, which is how RENDER_NONE works.
        if (renderView == null) {
            return
        }
        mRenderView = renderView
        // The saved aspect ratio preference, default 4, is read as the index and passed to the
        // render view.
        mCurrentAspectRatioIndex = loginPreferencesSharedPref?.getInt(AppConst.ASPECT_RATIO, 4) ?: 4
        renderView.setAspectRatio(mCurrentAspectRatioIndex)
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            renderView.setVideoSize(mVideoWidth, mVideoHeight)
        }
        if (mVideoSarNum > 0 && mVideoSarDen > 0) {
            renderView.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen)
        }
        // The new view is centred with wrap-content size and added to this layout.
        val renderUIView = mRenderView!!.getView()
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
        renderUIView.setLayoutParams(lp)
        addView(renderUIView)
        // The callback is registered last, so surface creation finds the new view already current
        // and opens or binds the player.
        mRenderView!!.addRenderCallback(mSHCallback)
        mRenderView!!.setVideoRotation(mVideoRotationDegree)
    }

    fun setRetryCount(retryCount: Int) {
        this.retryCount = retryCount
    }

    fun setRetrying(retrying: Boolean) {
        this.retrying = retrying
    }

    fun setRl_next_episode(rl_next_episode: WeakReference<RelativeLayout?>?) {
        this.rl_next_episode = rl_next_episode
    }

    fun setSeriesRecentClass(seriesRecentClass: SeriesRecentClass?) {
        this.seriesRecentClass = seriesRecentClass
    }

    /**
     * status  :
     * True = Show Subtitle
     * False = Hide Subtitle
     */
    fun setShowOrHideSubtitles(status: Boolean) {
        // Stores the flag, then changes visibility on the UI thread; without an activity only the
        // flag changes.
        subtitleStatus = status
        if(mActivity?.get() != null) {
            mActivity?.get()?.runOnUiThread {
                if (status) {
                    subtitleContainer?.get()?.visibility = View.VISIBLE
                } else {
                    subtitleContainer?.get()?.visibility = View.GONE
                }
            }
        }
    }
    /**
     * Speed works only on an IJK player; for any other player the cast fails and the exception is
     * ignored.
     */
    fun setSpeed(value:Float){
        try {
            (mMediaPlayer as IjkMediaPlayer?)?.setSpeed(value)
            mVideoView?.get()?.hideSystemUi()
        }
        catch (e:Exception){

        }
    }

    fun setStatus(status: Int) {
        this.status = status
    }

    fun setSubtitleContainer(subtitleContainer: WeakReference<CardView?>?) {
        this.subtitleContainer = subtitleContainer

    }

    fun setSubtitleDisplay(subtitleDisplay: WeakReference<TextView?>?) {
        this.subtitleDisplay = subtitleDisplay
    }

    fun setSubtitleStatus(subtitleStatus: Boolean) {
        this.subtitleStatus = subtitleStatus
    }

    fun setTimeElapsed(timeElapsed: Long) {
        this.timeElapsed = timeElapsed
    }

    fun setTypeofStream(typeofStream: String?) {
        this.typeofStream = typeofStream
    }

    /**
     * Parses the path into a URI, marks the player unprepared and keeps the data kind before
     * opening.
     */
    fun setVideoPath(
        path: String?,
        fullScreen: Boolean,
        videoTitle: String?,
        timeElapsed: Long,
        opened_stream_id: String,
        typeofStream: String?,
        liveListDetailAvailableChannels_temp: ArrayList<LiveStreamsDBModel>?,
        currentWindowIndex: Int,
        video_num: Int,
        appType: String?,
        typ: String?
    ) {
        playerPrepared =false
        this.data_typ = typ
        setVideoURI(Uri.parse(path), fullScreen, videoTitle, timeElapsed, opened_stream_id, typeofStream, liveListDetailAvailableChannels_temp, currentWindowIndex, video_num, appType)
    }

    /**
     * Public form without headers; it passes null headers to the private overload.
     */
    fun setVideoURI(
        uri: Uri,
        fullScreen: Boolean,
        videoTitle: String?,
        timeElapsed: Long,
        opened_stream_id: String,
        typeofStream: String?,
        liveListDetailAvailableChannels_temp: ArrayList<LiveStreamsDBModel>?,
        currentWindowIndex: Int,
        video_num: Int,
        appType: String?
    ) {
        setVideoURI(
            uri,
            null,
            fullScreen,
            videoTitle,
            timeElapsed,
            opened_stream_id,
            typeofStream,
            liveListDetailAvailableChannels_temp,
            currentWindowIndex,
            video_num,
            appType
        )
    }

    fun setVideo_num(num: Int) {
        this.video_num = num;
    }

    fun showDialogShadow() {
        viewDialogShadow?.get()?.visibility = View.VISIBLE
    }




    /**
     * Shows the controls only when they are hidden and neither the lock nor the next-episode card
     * is active, and starts the progress loop.
     */
    fun showHeaderFooter() {
        if (SmartersPlayerVOD.lockEnabled || checkIfAutoPlayIsVisible()) {
            return
        }

        if (ll_player_header_footer != null) {
            if (ll_player_header_footer!!.get() != null && ll_player_header_footer!!.get()!!.visibility == View.GONE) {
                UpdateProgressTime()
                ll_player_header_footer?.get()?.startAnimation(fade_in)
                ll_player_header_footer?.get()?.visibility = View.VISIBLE

                if (ll_brightness != null && ll_brightness!!.get() != null && ll_brightness!!.get()!!.visibility == View.GONE) {
                    ll_brightness?.get()?.startAnimation(fade_in)
                    ll_brightness?.get()?.visibility = View.VISIBLE
                }

                if (tv_seek_left != null && tv_seek_left!!.get() != null && tv_seek_left!!.get()!!.visibility == View.GONE) {
                    tv_seek_left?.get()?.startAnimation(fade_in)
                    tv_seek_left?.get()?.visibility = View.VISIBLE
                }

                // The pause or play box appears only on a SmartersPlayerVOD screen whose own
                // loader is hidden.
                if (ll_pause_play != null && ll_pause_play!!.get() != null && ll_pause_play!!.get()!!.visibility == View.GONE)
                {
                    if (mAppContext?.get() != null && mAppContext?.get() is SmartersPlayerVOD){
                        if (!(mAppContext?.get() as SmartersPlayerVOD).checkLoaderisVisible()) {
                            ll_pause_play?.get()?.startAnimation(fade_in)
                            ll_pause_play?.get()?.visibility = View.VISIBLE
                        }
                    }
                }

                if (tv_seek_right != null && tv_seek_right!!.get() != null && tv_seek_right!!.get()!!.visibility == View.GONE) {
                    tv_seek_right?.get()?.startAnimation(fade_in)
                    tv_seek_right?.get()?.visibility = View.VISIBLE
                }

                if (ll_volume != null && ll_volume!!.get() != null && ll_volume!!.get()!!.visibility == View.GONE) {
                    ll_volume?.get()?.startAnimation(fade_in)
                    ll_volume?.get()?.visibility = View.VISIBLE
                }
            }
        }
    }
    /**
     * The lock indicator slides in only while the header and footer are hidden.
     */
    fun showLockUnlock() {
        if (ll_player_header_footer == null) {
            return
        }

        if (ll_player_header_footer!!.get() == null || ll_player_header_footer!!.get()!!.visibility != View.GONE) {
            return
        }

        ll_screen_locked?.get()?.startAnimation(trans_top_in)
        ll_screen_locked?.get()?.visibility = View.VISIBLE

    }
    @SuppressLint("StringFormatInvalid")
    fun showMediaInfo() {
        // Needs a player; its duration and track list are read with !!.
        if (mMediaPlayer == null) return
        // Selected video, audio and subtitle indexes mark the matching stream sections.
        val selectedVideoTrack = MediaPlayerCompat.getSelectedTrack(mMediaPlayer, ITrackInfo.MEDIA_TRACK_TYPE_VIDEO)
        val selectedAudioTrack = MediaPlayerCompat.getSelectedTrack(mMediaPlayer, ITrackInfo.MEDIA_TRACK_TYPE_AUDIO)
        val selectedSubtitleTrack = MediaPlayerCompat.getSelectedTrack(mMediaPlayer, 3)

        val contextt = mAppContext?.get() ?: context
        val builder = TableLayoutBinder(contextt, hudView)

        // Media section first with name, resolution and length, then one section per track.
        builder.appendSection(R.string.mi_media)
        builder.appendRow2(R.string.name, mVideoTitle)
        builder.appendRow2(R.string.mi_resolution, buildResolution(mVideoWidth, mVideoHeight, mVideoSarNum, mVideoSarDen))
        builder.appendRow2(R.string.mi_length, buildTimeMilli(mMediaPlayer?.duration!!))

        val trackInfos = mMediaPlayer?.trackInfo
        trackInfos!!.indices.forEach { tiIndex ->
            val trackInfo = trackInfos[tiIndex]
            val trackIndex = tiIndex
            val trackType = trackInfo.trackType
            // A track matching a selection gets that label; video is checked first, then audio,
            // then subtitle.
            if (trackIndex == selectedVideoTrack) {
                builder.appendSection(context.getString(R.string.mi_stream_fmt1, trackIndex) + " " + context.getString(R.string.mi__selected_video_track))
            } else if (trackIndex == selectedAudioTrack) {
                builder.appendSection(context.getString(R.string.mi_stream_fmt1, trackIndex) + " " + context.getString(R.string.mi__selected_audio_track))
            } else if (trackIndex == selectedSubtitleTrack) {
                builder.appendSection(context.getString(R.string.mi_stream_fmt1, trackIndex) + " " + context.getString(R.string.mi__selected_subtitle_track))
            } else {
                builder.appendSection(context.getString(R.string.mi_stream_fmt1, trackIndex))
            }
            builder.appendRow2(R.string.mi_type, buildTrackType(trackType))
            builder.appendRow2(R.string.mi_language, buildLanguage(trackInfo.language))
            val format = trackInfo.format
            // Codec details come only from IJK formats; other track types get no detail rows.
            if (format != null && format is IjkMediaFormat) {
                when (trackType) {
                    ITrackInfo.MEDIA_TRACK_TYPE_VIDEO -> {
                        builder.appendRow2(R.string.mi_codec, format.getString("ijk-codec-long-name-ui"))
                        builder.appendRow2(R.string.mi_profile_level, format.getString("ijk-profile-level-ui"))
                        builder.appendRow2(R.string.mi_pixel_format, format.getString("ijk-pixel-format-ui"))
                        builder.appendRow2(R.string.mi_resolution, format.getString("ijk-resolution-ui"))
                        builder.appendRow2(R.string.mi_frame_rate, format.getString("ijk-frame-rate-ui"))
                        builder.appendRow2(R.string.mi_bit_rate, format.getString("ijk-bit-rate-ui"))
                    }
                    ITrackInfo.MEDIA_TRACK_TYPE_AUDIO -> {
                        builder.appendRow2(R.string.mi_codec, format.getString("ijk-codec-long-name-ui"))
                        builder.appendRow2(R.string.mi_profile_level, format.getString("ijk-profile-level-ui"))
                        builder.appendRow2(R.string.mi_sample_rate, format.getString("ijk-sample-rate-ui"))
                        builder.appendRow2(R.string.mi_channels, format.getString("ijk-channel-ui"))
                        builder.appendRow2(R.string.mi_bit_rate, format.getString("ijk-bit-rate-ui"))
                    }
                    else -> {
                    }
                }
            }
        }

        // The dialog has a close button; dirsDialog is cleared on dismiss.
        val dialogHandler = builder.buildAlertDialogBuilder()
        dialogHandler?.setTitle(R.string.media_information)
        dialogHandler?.setNegativeButton(R.string.close, null)
        dirsDialog = dialogHandler?.create()
        dirsDialog?.setOnDismissListener { dialog: DialogInterface? ->
            dirsDialog = null
        }
        dirsDialog?.setOnShowListener { dialog: DialogInterface? ->

        }
        dirsDialog?.show()
    }

    /**
     * Opens the track dialog once the stream is prepared. The isSelected flags are refreshed from
     * the live player, a type with nothing selected marks its Disable entry, and the lists are
     * copied in key order "Audio", "Subtitle", "Video".
     */
    fun showTrackSelectionDialog() {
        var isReplaceableVideoTrack = true
        // Before preparation the dialog does not open.
        if (!playerIsPrepared) {
            return
        }

        val selectedVideoTrack = getSelectedTrack(ITrackInfo.MEDIA_TRACK_TYPE_VIDEO)
        val selectedAudioTrack = getSelectedTrack(ITrackInfo.MEDIA_TRACK_TYPE_AUDIO)
        val selectedSubtitleTrack = getSelectedTrack(3)

        if (tracksMap.isNotEmpty()) {
            val newTrackList = ConcurrentHashMap<String, ArrayList<ExoTrackModel>>()
            // Selection is recomputed each time, so choices made elsewhere show up correctly.
            tracksMap.toSortedMap().forEach { stringArrayListEntry ->
                val key = stringArrayListEntry.key

                val list = stringArrayListEntry.value
                when (key) {
                    "Video" -> {
                        if (list != null && list.isNotEmpty()) {
                            list.forEach {
                                if (selectedVideoTrack == -1) {
                                    it.isSelected = it.trackIndex == -99
                                } else {
                                    it.isSelected = it.trackIndex == selectedVideoTrack
                                }
                            }
                        }
                    }
                    "Audio" -> {
                        list.forEach {
                            if (selectedAudioTrack == -1) {
                                it.isSelected = it.trackIndex == -99
                            } else {
                                it.isSelected = it.trackIndex == selectedAudioTrack
                            }
                        }
                    }
                    "Subtitle" -> {
                        list.forEach {
                            if (selectedSubtitleTrack == -1) {
                                it.isSelected = it.trackIndex == -99
                            } else {
                                it.isSelected = it.trackIndex == selectedSubtitleTrack
                            }
                        }
                    }
                    else -> {
                    }
                }
                newTrackList[key] = ArrayList<ExoTrackModel>(list)
            }
            // The dialog list is rebuilt only when there are tracks; with none it is emptied.
            if (newTrackList.isNotEmpty()) {
                tracksListForDialog.clear()
                newTrackList.toSortedMap().forEach {
                    tracksListForDialog.add(ExoTrackTypeModel(it.key, it.value))
                }
            }

        } else {
            tracksListForDialog.clear()
        }

        if (context == null) {
            return
        }

        // A dialog is built only when none is open. Its second callback dismisses the dialog the
        // first time and only drops the reference after that.
        if (dialogCustomTrackSelection == null) {
            dialogCustomTrackSelection = CustomDialogTrackSelection(
                context!!,
                tracksListForDialog,
                object : ExoPlayerTrackSelectedListener {
                    override fun onTrackSelected(updatedTrackModel: ExoTrackModel) {
                        makeTrackSelectionByUser(updatedTrackModel)
                    }
                },
                { _ ->
                    if (isReplaceableVideoTrack) {
                        isReplaceableVideoTrack = false
                        dialogCustomTrackSelection?.dismiss()
                    } else {
                        dialogCustomTrackSelection = null
                    }
                })
        }

        // Shows the dialog with the dim layer behind it.
        dialogCustomTrackSelection?.show()
        showDialogShadow()

        // Dismissal drops the reference so the next call builds a fresh dialog.
        dialogCustomTrackSelection?.setOnDismissListener {
            dialogCustomTrackSelection = null
        }

    }

    /**
     * Starts only in a playback state; the target is always PLAYING so preparation or the surface
     * callback starts later otherwise.
     */
    override fun start() {
        if (isInPlaybackState()) {
            mMediaPlayer?.start()
            mCurrentState = STATE_PLAYING
        }
        mTargetState = STATE_PLAYING
    }

    /**
     * Reads the autoplay threshold and posts the first countdown tick after 1 s; each tick then
     * reposts itself through checkTimeOfEpisode.
     */
    fun startEpisodeCompleteRunnable() {
        try {
            // The setting is text such as "15s", which becomes 15; text without an "s" leaves 0,
            // and a 0 threshold ends the ticks at once.
            val seconds = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_AUTOPLAY_EPISODE_SECONDS, AppConst.defaultAutoPlayEpisodeTime)
            var autoPlaySeconds = 0
            if (seconds != null && seconds.contains("s")) {
                val sec = seconds.removeSuffix("s")
                autoPlaySeconds = Common.parseIntZero(sec)
            }

            // No handler means no countdown.
            if (episodeCompleteHandler == null) return

            val intValue = autoPlaySeconds

            // Each tick checks the time left against intValue, as in the EXO and VLC players;
            // checkTimeOfEpisode posts the next tick (a zero intValue checks nothing).
            episodeCompleteRunnable = Runnable {
                episodeCompleteAction(intValue, this)
            }

            // Clears earlier ticks so only one loop runs.
            stopEpisodeCompleteRunnable()
            episodeCompleteHandler?.postDelayed(episodeCompleteRunnable!!, 1000)
        } catch (ex: Exception) {

        }
    }



    fun setTimeElapsed(isTimeElapsed: Boolean) {
        this.isTimeElapsed = isTimeElapsed
    }

    /**
     * The first save runs at once; after that the loop repeats every 30 s.
     */
    fun startMovieTimeUpdateHandler() {
        try {
            handlerSaveMovieTime?.post(runnableSaveMovieTime!!)
        } catch (e: Exception) {
        }
    }

    /**
     * Starts the series save loop at once.
     */
    fun startSeriesTimeUpdateHandler() {
        try {
            handlerSaveSeriesTime?.post(runnableSaveSeriesTime!!)
        } catch (e: Exception) {
        }

    }

    /**
     * Cancels the pending "played long enough" task.
     */
    fun stop10SecHandler() {
        try {
            handlerSaveStream?.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
        }
    }

    /**
     * While locked, a pending hide stays queued.
     */
    fun stopHeaderFooterRunnable() {
        if (!SmartersPlayerVOD.lockEnabled) {
            hideShowHeaderFooterHandler?.removeCallbacksAndMessages(null)
        }

    }

    fun stopLockUnlockRunnable() {
        hideShowLockUnlockHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * Removes every pending countdown tick.
     */
    fun stopEpisodeCompleteRunnable() {
        episodeCompleteHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * Takes the player away from the background service.
     */
    fun stopBackgroundPlay() {
        MediaPlayerService.setMediaPlayer(null)
    }

    /**
     * Stops both save loops; errors are ignored.
     */
    fun stopMovieSeriesTimeUpdateHandler() {

        try {
            handlerSaveMovieTime?.removeCallbacks(runnableSaveMovieTime!!)
            handlerSaveMovieTime?.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
        }

        try {
            handlerSaveSeriesTime?.removeCallbacks(runnableSaveSeriesTime!!)
            handlerSaveSeriesTime?.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
        }


    }
    /**
     * @brief stopPlayback release the media player in any state
     */

    fun stopPlayback() {
        try {
            // A retry still waiting for this player is dropped with it.
            handler?.removeCallbacksAndMessages(null)
            if (mMediaPlayer != null) {
                // Stops and releases the player, clears the info panel link, sets both states to
                // idle and gives up audio focus.
                mMediaPlayer?.stop()
                mMediaPlayer?.release()
                mMediaPlayer = null
                mHudViewHolder?.setMediaPlayer(null)
                mTargetState = STATE_IDLE
                mCurrentState = STATE_IDLE
                getAudioFocusHelperObj()?.abandonFocus()
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Formats milliseconds for the labels: 3,725,000 gives "1:02:05" and 125,000 gives "02:05".
     */
    fun stringForTime(timeMs: Int): String? {
        val totalSeconds = timeMs / 1000

        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        try {
            // The shared buffer is cleared first so each call returns only its own text.
            mFormatBuilder?.setLength(0)

            return if (hours > 0) {
                mFormatter?.format("%d:%02d:%02d", hours, minutes, seconds).toString()
            } else {
                mFormatter?.format("%02d:%02d", minutes, seconds).toString()
            }

        } catch (e: Exception) {

            return mFormatter?.format("%02d:%02d", minutes, seconds).toString()
        }

    }

    /**
     * Moves the seek bar and labels to the player's position and returns the position in
     * milliseconds. It does nothing during a drag and skips one call after released is set.
     */
    private fun setProgress(): Int {
        if (isDragging) {
            return 0
        }
        if (released) {
            released = false
            return 0
        }
        // Requires setActivity, since mVideoView is dereferenced with !!.
        val position = mVideoView!!.get()!!.getCurrentPosition()
        val duration = mVideoView!!.get()!!.getDuration()
        vlcSeekbar?.let { vlcSeekbar ->
            if (duration > 0) {
                // 1000L keeps the product in Long: position 1,800,000 ms of 5,400,000 gives 333,
                // and 1000 times a 90-minute duration would overflow Int.
                val pos = 1000L * position / duration
                vlcSeekbar.get()?.setProgress(pos.toInt())
            }
            val percent = mVideoView!!.get()!!.getBufferPercentage()
            // Buffer percent times 10 fits the 0 to 1000 range, so 45% becomes 450.
            this.vlcSeekbar?.get()?.setSecondaryProgress(percent * 10)
        }

        try {
            // A zero duration marks a live stream: "Live" and an empty end label.
            if (duration == 0) {
                seek_start_time?.get()?.text = "Live"
                seek_stop_time?.get()?.text =
                    ""
            } else {
                seek_start_time?.get()?.text = stringForTime(position)
                seek_stop_time?.get()?.text = stringForTime(duration)
            }
        } catch (e: Exception) {
        }


        return position
    }

    /**
     * Releases the player but keeps the target state.
     */
    fun suspend() {
        release(false)
    }

    private fun setVideoURI(
        uri: Uri?,
        headers: Map<String, String>?,
        fullScreen: Boolean,
        videoTitle: String?,
        timeElapsed: Long,
        opened_stream_id: String,
        typeofStream: String?,
        liveListDetailAvailableChannels_temp: ArrayList<LiveStreamsDBModel>?,
        currentWindowIndex: Int,
        video_num: Int,
        appType: String?
    ) {
        // Stores the new stream, clears any pending seek and takes the user id, then stops the old
        // player, which also drops a pending retry, and opens the new one.
        mUri = uri
        mVideoTitle = videoTitle
        mHeaders = headers
        mSeekWhenPrepared = 0
        fullscreen = fullScreen
        this.typeofStream = typeofStream

        this.timeElapsed = timeElapsed
        openedStreamId = opened_stream_id
        this.video_num = video_num
        this.liveListDetailAvailableChannels_temp = liveListDetailAvailableChannels_temp
        this.userIdReferred = Common.getUserID(mAppContext?.get() ?: context)
        this.currentWindowIndex = currentWindowIndex
        this.appType = appType
        stopPlayback()
        openVideo()
        requestLayout()
        invalidate()
    }

    /**
     * Sets the stream kind that controls seek bar focus.
     */
    fun updateM3uStreamType(m3uStreamType: String) {
        this.m3uStreamType = m3uStreamType
    }

    // The subtitle text view the screen handed over in setActivity.
    private val mSnapShot: TextView?
        get() = subtitleDisplay?.get()

    /**
     * Shows the text with the current font size, or hides the view, on the UI thread; without an
     * activity nothing happens.
     */
    fun validateSubtitleText(subtitleText: String, visibility: Boolean) {
        mActivity?.get()?.runOnUiThread {
            if (mSnapShot?.contentDescription == "0") {
                if (visibility) {
                    mSnapShot?.text = subtitleText
                    mSnapShot?.visibility = View.VISIBLE
                    updateSubtitleFontSize()
                } else {
                    mSnapShot?.visibility = View.GONE
                }
            } else {
                if (visibility) {
                    mSnapShot?.text = subtitleText
                    mSnapShot?.visibility = View.VISIBLE
                    updateSubtitleFontSize()
                } else {
                    mSnapShot?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Moves to the next enabled render and installs it; with [1, 2] and index 0 the index becomes
     * 1 and the texture view is used.
     */
    fun toggleRender(): Int {
        mCurrentRenderIndex = ++mCurrentRenderIndex % mAllRenders.size
        mCurrentRender = mAllRenders[mCurrentRenderIndex]
        setRender(mCurrentRender)
        return mCurrentRender
    }

    /**
     * Steps through s_allAspectRatio; index 5 wraps to 0 and selects fit-parent. With a render
     * view it applies the ratio, labels it, saves the index and shows the label for 3 s.
     */
    fun toggleAspectRatio(): Int {
        mCurrentAspectRatioIndex = ++mCurrentAspectRatioIndex % s_allAspectRatio.size
        mCurrentAspectRatio = s_allAspectRatio[mCurrentAspectRatioIndex]
        if (mRenderView != null) {
            mRenderView?.setAspectRatio(mCurrentAspectRatio)

            if (mCurrentAspectRatioIndex == 0) {
                appAspectRatioText?.get()?.text =
                    mAppContext?.get()?.resources?.getString(R.string.fit_parent)
            } else if (mCurrentAspectRatioIndex == 1) {
                appAspectRatioText?.get()?.text =
                    mAppContext?.get()?.resources?.getString(R.string.fill_parent)
            } else if (mCurrentAspectRatioIndex == 2) {
                appAspectRatioText?.get()?.text =
                    mAppContext?.get()?.resources?.getString(R.string.wrap_parent)
            } else if (mCurrentAspectRatioIndex == 3) {
                appAspectRatioText?.get()?.text =
                    mAppContext?.get()?.resources?.getString(R.string.match_parent)
            } else if (mCurrentAspectRatioIndex == 4) {
                appAspectRatioText?.get()?.text = "16:9"
            } else if (mCurrentAspectRatioIndex == 5) {
                appAspectRatioText?.get()?.text = "4:3"
            }

            // The index is saved only when a render view exists.
            loginPreferencesSharedPref?.edit()
                ?.putInt(AppConst.ASPECT_RATIO, mCurrentAspectRatioIndex)?.apply()
            // The label replaces the pause or play box while it shows.
            llAspectRatio?.get()?.visibility = View.VISIBLE
            if (ll_pause_play?.get()?.visibility == View.VISIBLE) {
                ll_pause_play?.get()?.visibility = View.GONE
            }
            handlerAspectRatio?.removeCallbacksAndMessages(null)
            // hide the aspect ratio label again after three seconds
            handlerAspectRatio?.postDelayed({ llAspectRatio?.get()?.visibility = View.GONE }, 3000)

        }
        return mCurrentAspectRatio
    }

    /**
     * Releases the current player and reopens, so createPlayer reads the player setting again;
     * returns that setting.
     */
    fun togglePlayer(): Int {
        mMediaPlayer?.release()
        mRenderView?.getView()?.invalidate()
        openVideo()
        return Common.getPlayer(mAppContext?.get() ?: context)
    }



    /**
     * Runs in every constructor after the superclass constructor and after all property
     * initializers. The context must be a SmartersPlayerVOD, since the cast throws otherwise.
     */
    init {
        mCurrentAspectRatio = s_allAspectRatio[0]
        mAppContext = WeakReference(context)
        mActivity = WeakReference<Activity>(context as SmartersPlayerVOD)
        initVideoView(context)
    }

    constructor(
        context: Context, attributeSet: AttributeSet,
        deffStyleAttr: Int
    ) : super(context, attributeSet, deffStyleAttr) {
        mAppContext = WeakReference(context)
        mActivity = WeakReference(context as SmartersPlayerVOD)
        initVideoView(context)
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet,
        deffStyleAttr: Int,
        deffStyleRes: Int
    ) : super(context, attributeSet, deffStyleAttr, deffStyleRes) {
        mAppContext = WeakReference(context)
        mActivity = WeakReference<Activity>(context as SmartersPlayerVOD)
        initVideoView(context)
    }

    private fun endGesture() {}

    private fun hideAll() {}

    private fun onVolumeSlide(percent: Float) {}

    private fun touchListner() {}

    @SuppressLint("ResourceType", "InflateParams")
    fun AutoPlayNextPopup() {
    }

    override fun getAudioSessionId(): Int {
        return 0
    }

    // Scales focused views; tagged views get special background handling.
    inner class OnFocusChangeAccountListener(private val view: View?) :
        View.OnFocusChangeListener {

        /**
         * Fades the view to 0.6 alpha over 150 ms on focus gain.
         */
        private fun performAlphaAnimation(hasFocus: Boolean) {
            if (hasFocus) {
                val alphaValue = if (hasFocus) 0.6f else 0.5f

                val alpha: ObjectAnimator =
                    ObjectAnimator.ofFloat(view, "alpha", alphaValue)
                alpha.duration = 150
                alpha.start()
            }
        }

        /**
         * Animates the width scale over 150 ms.
         */
        private fun performScaleXAnimation(scaleValue: Float) {
            val scaleXAnimation: ObjectAnimator =
                ObjectAnimator.ofFloat(view, "scaleX", scaleValue)
            scaleXAnimation.duration = 150
            scaleXAnimation.start()
        }

        private fun performScaleYAnimation(scaleValue: Float) {
            val scaleXAnimation: ObjectAnimator =
                ObjectAnimator.ofFloat(view, "scaleY", scaleValue)
            scaleXAnimation.duration = 150
            scaleXAnimation.start()
        }

        @SuppressLint("ResourceType")
        override fun onFocusChange(currentView: View, hasFocus: Boolean) {
            if (hasFocus) {

                if (view?.tag != null && view.tag == "2") {
                    // Setting button gets the tracks selector background
                    currentView.background =
                        ResourcesCompat.getDrawable( resources, R.drawable.selector_tracks_layout, null)
                } else {
                    performScaleXAnimation(1.12f)
                    performScaleYAnimation(1.12f)
                    // Negative button gets the focus effect
                    if (view?.tag != null && view.tag == "1") {
                        if (negativeButton != null)
                            negativeButton?.setBackgroundResource(R.drawable.back_btn_effect)
                    }
                }

            } else {
                if (view?.tag != null && view.tag == "1") {
                    if (negativeButton != null)
                        negativeButton?.setBackgroundResource(R.drawable.black_button_dark)
                }
                performScaleXAnimation(1f)
                performScaleYAnimation(1f)
            }
        }

    }
}
