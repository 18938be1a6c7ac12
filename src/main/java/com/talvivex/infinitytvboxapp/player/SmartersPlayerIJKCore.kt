package com.talvivex.infinitytvboxapp.player

import tasks.EpgFetchTask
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

/**
 * This view is its own MediaController.MediaPlayerControl, so a standard MediaController can call
 * the playback and position methods on it directly. It also acts as its own View.OnClickListener.
 */
class SmartersPlayerIJKCore : FrameLayout, MediaController.MediaPlayerControl, View.OnClickListener {

    /**
     * The views, the context and the activity are held through WeakReference so that this player
     * does not keep them reachable by itself. get() returns null once a referent is collected, so
     * every read must handle null.
     */
    private var cancel_autoplay: WeakReference<TextView>? = null
    internal var mUri: Uri? = null
    private var mHeaders: Map<String, String>? = null
    private var mMediaController: IMediaController? = null
    private var mMovieListener: MovieListener? = null
    private var mVideoView: WeakReference<SmartersPlayerIJKCore>? = null
    private var hideBecPictureInPicEnabled: Boolean = false
    private var mAppContext: WeakReference<Context>? = null
    /**
     * Nullable strings such as this start as "" but can still be assigned null. Any check for "no
     * value" has to cover both null and empty.
     */
    private var appType: String? = ""
    private var appAspectRatioText: WeakReference<TextView>? = null
    private var mActivity: WeakReference<Activity>? = null

    private var runnableSaveSeriesTime: Runnable? = null
    private var handlerSaveSeriesTime: Handler? = null

    private var runnableSaveMovieTime: Runnable? = null
    private var handlerSaveMovieTime: Handler? = null

    private var handlerSaveTimeDelayDuration: Long = 0
    private var movieSaveTimeDelay: Long = 0
    private var video_num: Int = 0
    private var typeofStream: String? = ""
    internal var type: String? = ""
    private var userIdReferred: Int = 0
    private var liveListDetailAvailableChannels_temp: ArrayList<LiveStreamsDBModel>? = null
    private var currentWindowIndex: Int = 0

    private var autoPlayCancelByUser: Boolean = false

    /**
     * The state constants are vals with no initializer, so Kotlin requires each to be assigned
     * exactly once during construction. They cannot change afterwards.
     */
    private val STATE_ERROR: Int
    private var STATE_IDLE: Int
    private var m3uStreamType: String = ""

    private val STATE_PREPARING: Int
    private val STATE_PREPARED: Int
    private val STATE_PLAYING: Int
    private val STATE_PAUSED: Int
    private val STATE_PLAYBACK_COMPLETED: Int
    private val STATE_BUFFERING_END: Int
    private var fileFormatType: String = ""

    private var status: Int
    private var mCurrentState: Int
    private var mTargetState: Int
    private var seekBarMilliseconds: Int = 0
    private var currentPositionSeekbar: Int = 0
    private var released: Boolean = false
    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var fontSize: String? = ""

    // All the stuff we need for playing and showing a video
    private var mSurfaceWidth: Int = 0
    private var mSurfaceHeight: Int = 0
    private var mRenderView: IRenderView? = null
    private var mSurfaceHolder: IRenderView.ISurfaceHolder? = null
    private var mMediaPlayer: IMediaPlayer? = null
    private var mSeekWhenPrepared: Int = 0  // recording the seek position while preparing
    private var mCurrentBufferPercentage: Int = 0
    private var mVideoWidth: Int = 0
    private var mVideoHeight: Int = 0
    private var mVideoRotationDegree: Int = 0
    private var mVideoSarNum: Int = 0
    private var mVideoSarDen: Int = 0
    private var playerPrepared: Boolean = false

    private var episodeCompleteHandler: Handler? = null
    private var episodeCompleteRunnable: Runnable? = null

    private var instantSeeking = true

    /**
     * These capability flags are vals, so whether pausing and seeking are allowed is fixed for the
     * life of this view.
     */
    private val mCanPause: Boolean
    private val mCanSeekBack: Boolean
    private val mCanSeekForward: Boolean

    private var openedStreamId: String = ""

    private var fullscreen: Boolean = false

    private var rl_episodes_box: WeakReference<ConstraintLayout>? = null   // Episodes list


    /** Subtitle stuff  */
    private var subtitleDisplay: WeakReference<TextView>? = null

    private var subtitleContainer: WeakReference<CardView>? = null



    private var rl_settings_box: WeakReference<RelativeLayout>? = null
    private var dfo_path: String? = ""
    private var handlerSeekbarForwardRewind: Handler? = null
    private var tv_seconds_left: WeakReference<TextView>? = null
    private var tv_forward_rewind_seek_handler: Handler? = null
    private var data_typ: String? = ""
    private var fullScreenOnly: Boolean = false
    private var timeLeftStarted: Boolean = false
    private var trans_zoom_in: Animation? = null
    private var trans_top_out: Animation? = null
    private var trans_top_in: Animation? = null
    private var trans_bottom_in: Animation? = null
    private var fade_in: Animation? = null
    private var fade_out: Animation? = null
    private var settingsBoxFadeOut: Animation? = null
    private var dialogCustomTrackSelection: CustomDialogTrackSelection? = null
    private var customDialogStreamErrorSwitchPlayer: CustomDialogStreamErrorSwitchPlayer? = null
    private var dirsDialog: AlertDialog? = null
    private var negativeButton: Button? = null
    private var openedStreamDuration: Int = 0

    private var hideShowHeaderFooterRunnable: Runnable? = null
    private var hideShowHeaderFooterHandler: Handler? = null

    private var hideShowLockUnlockHandler: Handler? = null
    private var hideShowLockUnlockRunnable: Runnable? = null

    private var seek_start_time: WeakReference<TextView>? = null
    private var seek_stop_time: WeakReference<TextView>? = null


    private var viewDialogShadow: WeakReference<View>? = null
    private var sb_volume: WeakReference<SeekBar>? = null
    private var sb_brightness: WeakReference<SeekBar>? = null
    private var tv_brightness: WeakReference<TextView>? = null
    private var tv_volume: WeakReference<TextView>? = null
    private var ll_screen_locked: WeakReference<LinearLayout>? = null
    private var ll_brightness: WeakReference<LinearLayout>? = null
    private var ll_volume: WeakReference<LinearLayout>? = null
    private var ll_pause_play: WeakReference<LinearLayout>? = null
    private var fl_seek_left: WeakReference<FrameLayout>? = null
    private var fl_seek_right: WeakReference<FrameLayout>? = null
    private var tv_seek_left: WeakReference<TextView>? = null
    private var tv_seek_right: WeakReference<TextView>? = null
    private var tv_seek_count_left: WeakReference<TextView>? = null
    private var tv_seek_count_right: WeakReference<TextView>? = null
    private var tempView: WeakReference<LinearLayout>? = null
    private var vlcSeekbar: WeakReference<SeekBar>? = null
    private var ivPlay: WeakReference<ImageView>? = null
    private var ivPause: WeakReference<ImageView>? = null
    private var appVideoStatus: WeakReference<LinearLayout>? = null
    private var appVideoStatusText: WeakReference<TextView>? = null
    private var appVideoLoading: WeakReference<ProgressBar>? = null

    private var urlRedirectHelperJob: EpgFetchTask? = null

    private var mVideoTitle: String? = null
    private val RENDER_SURFACE_VIEW: Int
    private val RENDER_TEXTURE_VIEW: Int
    private var mHudViewHolder: InfoHudViewHolder? = null
    private var mMaxVolume: Int = 0
    private var screenWidthPixels: Int = 0

    private var isTimeElapsed: Boolean = false
    private var timeElapsed: Long = 0
    private var seriesRecentClass: SeriesRecentClass? = null
    private var handlerSaveStream: Handler? = null

    private var tv_autoplay_next_episode_button: WeakReference<TextView>? = null
    private var timeLeftToAutoplay: Int = 0

    private var iv_next_episode: WeakReference<ImageView>? = null

    private val TAG: String

    private var hudView: TableLayout? = null
    private var handler: Handler? = null
    private var handler1: Handler? = null

    private var mEnableBackgroundPlay: Boolean = false
    private var audioFocusHelper: AudioFocusHelper? = null

    private var lifeCycleScope: LifecycleCoroutineScope? = null

    /**
     * Every callback has an empty default body. A subclass overrides only the events it needs, and
     * the others are silently ignored.
     */
    abstract class MovieListener {

        open fun onMovieStarted() {}

        open fun onMovieStopped() {}

        open fun onMovieMinimized() {}
    }

    private var RENDER_NONE: Int
    private var mCurrentRenderIndex = 0

    private val mAllRenders: MutableList<Int> = ArrayList()
    private var mCurrentRender: Int
    private var mCurrentAspectRatio = IRenderView.AR_ASPECT_FIT_PARENT

    private var ll_auto_play_next_episode: WeakReference<LinearLayout>? = null

    private var ll_player_header_footer: WeakReference<LinearLayout>? = null
    private var rl_next_episode: WeakReference<RelativeLayout>? = null
    private var llNextEpisode: WeakReference<LinearLayout>? = null
    private var llAspectRatio: WeakReference<LinearLayout>? = null

    private var mOnPreparedListener: IMediaPlayer.OnPreparedListener? = null
    private var mOnErrorListener: IMediaPlayer.OnErrorListener? = null
    private var mOnInfoListener: IMediaPlayer.OnInfoListener? = null

    private var mPrepareStartTime: Long = 0
    private var mPrepareEndTime: Long = 0
    private var mSeekStartTime: Long = 0
    private var mSeekEndTime: Long = 0
    private var isDragging: Boolean = false
    private val MESSAGE_SHOW_PROGRESS: Int
    private val MESSAGE_FADE_OUT: Int
    private val MESSAGE_SEEK_NEW_POSITION: Int
    private val MESSAGE_HIDE_CENTER_BOX: Int
    private var newPosition: Long = 0
    private var progress: Boolean = false
    private var retryCount: Int = 0

    private var hideEPGData = false
    private var isShowing: Boolean = false

    private var mFormatBuilder: StringBuilder? = null
    private var mFormatter: Formatter? = null

    private var handlerAspectRatio: Handler? = null

    private var retrying: Boolean = false

    /**
     * Being a val, this list is never replaced; it can only be cleared and refilled in place. Any
     * code holding the reference sees those changes.
     */
    private val tracksListForDialog = ArrayList<ExoTrackTypeModel>()
    private val maxRetry: Int
    /**
     * ConcurrentHashMap makes individual map reads and writes safe across threads, but it rejects
     * null keys and null values. The ArrayList values inside are not synchronized, so changing one
     * list from several threads needs its own guard.
     */
    private val tracksMap: ConcurrentHashMap<String, ArrayList<ExoTrackModel>>

    private var mOnCompletionListener: IMediaPlayer.OnCompletionListener? = null

    private var subtitleStatus: Boolean = false
    private var brightness: Float = 0f

    private val brightnessListener: SeekBar.OnSeekBarChangeListener
    private val volumeListener: SeekBar.OnSeekBarChangeListener
    private val seekListener: SeekBar.OnSeekBarChangeListener

    private var mSizeChangedListener: IMediaPlayer.OnVideoSizeChangedListener
    private var mPreparedListener: IMediaPlayer.OnPreparedListener
    private val mCompletionListener: IMediaPlayer.OnCompletionListener
    private val onClickListener: View.OnClickListener
    private val mInfoListener: IMediaPlayer.OnInfoListener
    private val mErrorListener: IMediaPlayer.OnErrorListener
    private val mBufferingUpdateListener: IMediaPlayer.OnBufferingUpdateListener
    private val mSeekCompleteListener: IMediaPlayer.OnSeekCompleteListener
    private val mOnTimedTextListener: IMediaPlayer.OnTimedTextListener
    private var mSHCallback: IRenderView.IRenderCallback

    /**
     * mCurrentAspectRatioIndex indexes this array and starts at 1, so the first selection is the
     * second entry. The array therefore needs at least two entries, and the index must always stay
     * below its size.
     */
    private val s_allAspectRatio: IntArray
    private var mCurrentAspectRatioIndex = 1

}
