package com.talvivex.infinitytvboxapp.player

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TableLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.AudioFocusHelper
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.SeriesRecentClass
import tv.danmaku.ijk.media.player.AndroidMediaPlayer
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Formatter

/**
 * A FrameLayout that hosts the IJK player and its overlay controls. A null context throws at
 * construction because of the !!.
 */
class SmartersPlayerIJKCore(context: Context?) : FrameLayout(context!!), View.OnClickListener,
    MediaController.MediaPlayerControl {
    var type: String? = null
    private lateinit var fileFormatType: String
    private var remaining = 0
    private val dropFrameCnt = 0
    private var nOpenedSettings: SettingsPlayerIJK? = null

    private var mHudViewHolder: HudViewHolder? = null
    /**
     * Views and the activity are held weakly so this player does not keep them alive. Every get()
     * may return null once they are gone.
     */
    private var mVideoView: WeakReference<SmartersPlayerIJKCore>? = null
    var mInternalPlayer: IMediaPlayer? = null
    private var mMediaBufferingIndicator: WeakReference<View>? = null
    private var mRenderView: WeakReference<IRenderView>? = null
    private var mRenderViewIJK: WeakReference<IRenderView>? = null
    private var mSettings: WeakReference<SettingsPlayerIJK>? = null
    /**
     * Starts at -1, before any subtitle track is chosen.
     */
    private var mSelectedSubtitleTrack = -1

    private val mFormatter: Formatter? = null
    private var mFormatBuilder: StringBuilder? = null
    private var mActivity: WeakReference<Activity>? = null
    private var mAppContext: WeakReference<Context>? = null

    private var handler: Handler? = null
    private var handlerAspectRatio: Handler? = null
    private var fade_in: Animation? = null
    private var fade_out: Animation? = null
    private var sb_brightness: WeakReference<SeekBar>? = null
    private var sb_volume: WeakReference<SeekBar>? = null
    private var vlcSeekbar: WeakReference<SeekBar>? = null
    private var seek_start_time: WeakReference<TextView>? = null
    private var seek_stop_time: WeakReference<TextView>? = null
    private var llAspectRatio: WeakReference<LinearLayout>? = null
    private var tv_seek_left: WeakReference<TextView>? = null
    private var tv_seek_right: WeakReference<TextView>? = null
    private var rl_settings_box: WeakReference<RelativeLayout>? = null
    private var ll_screen_locked: WeakReference<LinearLayout>? = null
    private var ll_volume: WeakReference<LinearLayout>? = null
    private var ll_brightness: WeakReference<LinearLayout>? = null
    private var tv_brightness: WeakReference<TextView>? = null
    private var ll_pause_play: WeakReference<LinearLayout>? = null
    private var tv_volume: WeakReference<TextView>? = null
    private var dfo_path: String? = null
    private var tv_seek_count_left: WeakReference<TextView>? = null
    private var tv_seek_count_right: WeakReference<TextView>? = null
    private var fl_seek_right: WeakReference<FrameLayout>? = null
    private var fl_seek_left: WeakReference<FrameLayout>? = null
    private var settingsBoxFadeOut: Animation? = null
    private var trans_bottom_in: Animation? = null
    private var trans_zoom_in: Animation? = null
    private var trans_top_in: Animation? = null
    private var trans_top_out: Animation? = null

    private var iv_next_episode: WeakReference<ImageView>? = null
    private var cancel_autoplay: WeakReference<TextView>? = null
    private var rl_episodes_box: WeakReference<ConstraintLayout>? = null
    private var rl_next_episode: WeakReference<RelativeLayout>? = null
    private var ll_auto_play_next_episode: WeakReference<LinearLayout>? = null
    private var tv_autoplay_next_episode_button: WeakReference<TextView>? = null
    private var tv_seconds_left: WeakReference<TextView>? = null

    private var hudView: TableLayout? = null
    private var viewDialogShadow: WeakReference<View>? = null
    private var llNextEpisode: WeakReference<LinearLayout>? = null
    private var appVideoLoading: WeakReference<ProgressBar>? = null
    private var appVideoStatus: WeakReference<LinearLayout>? = null
    private var appVideoStatusText: WeakReference<TextView>? = null
    private var appAspectRatioText: WeakReference<TextView>? = null
    private var ivPlay: WeakReference<ImageView>? = null
    private var ivPause: WeakReference<ImageView>? = null
    private var tempView: WeakReference<LinearLayout>? = null

    private var currentPositionSeekbar = 0
    private var number360reverse = 0
    private var rewindTime = 0
    private var openedStreamDuration = 0

    private var currentWindowIndex = 0
    private var epnosodeCurrentWindow = 0

    private var isSeekDrag = false

    private var ll_player_header_footer: WeakReference<LinearLayout>? = null

    private var hideShowHeaderFooterHandler: Handler? = null
    private var hideShowLockUnlockHandler: Handler? = null

    private var handlerSeekbarForwardRewind: Handler? = null
    private var episodeCompleteHandler: Handler? = null
    private var tv_forward_rewind_seek_handler: Handler? = null
    private var hideEPGData = true

    private var instantSeeking = false
    private var isDragging = false
    private var fontSize: String? = null

    private var boolMovieStreamClass: ContinueWatchingMoviesSeriesClass? = null
    private var seriesRecentClass: SeriesRecentClass? = null

    lateinit var llLiveInfo : FabView
    lateinit var left_arrow : FabView
    lateinit var right_arrow : FabView

    private var liveListDetailAvailableChannels_temp: ArrayList<LiveStreamsDBModel>? = null

    private var lifeCycleScope: LifecycleCoroutineScope? = null

    private var handler1: Handler? = null

    private var llNextEpisodeMediaHeader: WeakReference<LinearLayout>? = null
    private var videoRealSize: Point? = null

    private var subtitleDisplay: WeakReference<TextView>? = null
    private var subtitleContainer: WeakReference<CardView>? = null
    private val selectedSubtitle: SubtitleItem? = null
    private var mediaPlayer: MediaPlayerInterface? = null
    private var audioFocusHelper: AudioFocusHelper? = null

    private var handlerSaveStream: Handler? = null
    private var handlerSaveMovieTime: Handler? = null
    private var handlerSaveSeriesTime: Handler? = null

    private var runnableSaveMovieTime: Runnable? = null
    private var runnableSaveSeriesTime: Runnable? = null

    class SubtitleItem(val streamNo: Int, val name: String, val isIdx: Boolean)

    /**
     * Player options take effect only when set before the player is prepared. Any mInternalPlayer
     * that is not an IjkMediaPlayer is cast to AndroidMediaPlayer, so another IMediaPlayer type,
     * or null, throws here.
     */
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
    private lateinit var brightnessListener: SeekBar.OnSeekBarChangeListener
    private lateinit var volumeListener: SeekBar.OnSeekBarChangeListener
    private var brightness = 0f
    private var brightness_temp = 0


    /**
     * Only one listener is kept; setting a new one replaces the old, and null clears it.
     */
    interface OnErrorListener {
        fun onError()
    }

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
     * setHeight on a TextView fixes its height in pixels, so the subtitle view is forced to 3 px
     * with a light grey background.
     */
    private fun updateSubtitleViewProperties() {

        val color = Color.parseColor("#E5E5E5")
        subtitleDisplay?.get()?.height = 3
        subtitleDisplay?.get()?.setBackgroundColor(color)
    }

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
        mActivity = WeakReference(context)
        this.mVideoView = WeakReference(mVideoView)
        // Each setActivity call replaces seriesRecentClass, discarding any stream details held
        // from a previous call.
        seriesRecentClass = SeriesRecentClass()
        // All handlers are bound to the main looper, so their runnables touch views on the UI
        // thread.
        handler = Handler(Looper.getMainLooper())
        this.vlcSeekbar = WeakReference(vlcSeekbar)
        this.seek_start_time = WeakReference(seek_start_time)
        this.seek_stop_time = WeakReference(seek_stop_time)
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
        this.tv_seek_left?.get()?.setOnClickListener(this)
        this.tv_seek_right = WeakReference(tv_seek_right)
        this.tv_seek_right?.get()?.setOnClickListener(this)
        this.ll_brightness = WeakReference(ll_brightness)
        this.ll_volume = WeakReference(ll_volume)

        // brightnessListener and volumeListener are lateinit. Reading them here throws if they
        // have not been assigned before setActivity runs.
        this.sb_brightness?.get()?.setOnSeekBarChangeListener(brightnessListener)
        this.sb_volume?.get()?.setOnSeekBarChangeListener(volumeListener)
        this.tv_brightness = WeakReference(tv_brightness)

        // A key increment of 1 makes each D-pad press move the brightness bar by a single unit.
        sb_brightness.setKeyProgressIncrement(1)
        // The !! throws if the activity has been collected or has no window.
        brightness = mActivity?.get()?.window?.attributes?.screenBrightness!!
        // -1 means the window follows the system brightness
        if (brightness == -1.0f) {
            brightness = Common.getBrightness(context).toFloat()
        }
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
        // The subtitle container starts hidden.
        this.subtitleContainer?.get()?.visibility = View.GONE

        handlerSaveMovieTime = Handler(Looper.getMainLooper())
        handlerSaveSeriesTime = Handler(Looper.getMainLooper())
        handlerSaveStream = Handler(Looper.getMainLooper())

        // Saves the movie's resume point on a fixed period. It re-posts itself before building the
        // record, so a failure while saving still leaves the next save scheduled. Once the
        // duration check fails, it removes the entry from recent-watch instead and stops
        // re-posting.
        runnableSaveMovieTime = Runnable {
            try {

                // If the view has been collected, get() yields null and the cast to Int throws.
                // The outer catch swallows that before any re-post, so the periodic save stops for
                // good.
                if (remaining < this.mVideoView!!.get()?._getDuration() as Int) {
                    // The interval is in seconds and postDelayed takes milliseconds: a 10 second
                    // setting posts after 10000 ms.
                    handlerSaveMovieTime?.postDelayed(
                        runnableSaveMovieTime!!,
                        (AppConst.MOVIE_RECENT_SAVE_TIME_INTERVAL_IN_SEC * 1000).toLong()
                    )

                    // A fresh record is built on every tick, so an instance already handed to the
                    // repository is never mutated afterwards.
                    boolMovieStreamClass = ContinueWatchingMoviesSeriesClass()
                    boolMovieStreamClass!!.userID = Common.getUserID(mActivity!!.get()!!)
                    boolMovieStreamClass!!.streamID = seriesRecentClass?.getmStreamId()
                    boolMovieStreamClass!!.name = seriesRecentClass?.getmName()
                    boolMovieStreamClass!!.streamIcon = seriesRecentClass?.getmStreamIcon()
                    boolMovieStreamClass!!.containerExtension =
                        seriesRecentClass?.getmStreamContainerExtension()
                    boolMovieStreamClass!!.videoType = seriesRecentClass?.getmStreamVideoType()

                    // Position and duration are multiplied by 1000 before storing: a reported
                    // position of 90 is saved as 90000.
                    boolMovieStreamClass!!.movieElapsedTime = (this.mVideoView?.get()?._getCurrentPosition()?.times(1000)!!).toLong()
                    boolMovieStreamClass!!.movieDuration = (this.mVideoView?.get()?._getDuration()?.times(1000)!!).toLong()
                    if (remaining < this.mVideoView!!.get()?._getDuration() as Int) {
                        Common.getRepo()!!.addStreamIntoRecentWatch(boolMovieStreamClass!!)
                    }
                } else {
                    // The stream id is parsed with toInt(), so a null or non-numeric id throws
                    // here. Only this inner catch handles it.
                    try {
                        // getRepo() is null-safe here, so a missing repository makes the removal a
                        // no-op. The add path uses !! and throws into the outer catch instead.
                        Common.getRepo()
                            ?.removeStreamIntoRecentWatchByUserIDAndStreamID(seriesRecentClass?.getmStreamId()!!.toInt())
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }
                }
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        }

        // This is the series counterpart of the movie runnable: same re-post-first order and the
        // same stop-on-exception behaviour, with the series fields of seriesRecentClass.
        runnableSaveSeriesTime = Runnable {

            try {
                // This closure reads the mVideoView parameter captured from setActivity, not the
                // weak reference. It keeps a strong reference to that view for as long as the
                // runnable exists.
                if (remaining < mVideoView!!._getDuration() as Int) {
                    handlerSaveSeriesTime?.postDelayed(
                        runnableSaveSeriesTime!!,
                        (AppConst.SERIES_RECENT_SAVE_TIME_INTERVAL_IN_SEC * 1000).toLong()
                    )

                    boolMovieStreamClass = ContinueWatchingMoviesSeriesClass()
                    // The !! throws when no series user id is set; the outer catch absorbs it
                    // after the next run has already been posted.
                    boolMovieStreamClass!!.userID = seriesRecentClass?.getmSeriesUserId()!!
                    boolMovieStreamClass!!.streamID = seriesRecentClass?.getmSeriesStreamId()
                    boolMovieStreamClass!!.name = seriesRecentClass?.getmSeriesName()
                    boolMovieStreamClass!!.streamIcon = seriesRecentClass?.getmSeriesCover()
                    boolMovieStreamClass!!.seriesID = seriesRecentClass?.getmSeriesSeriesID()
                    boolMovieStreamClass!!.containerExtension =
                        seriesRecentClass?.getmSeriesContainerExtension()
                    boolMovieStreamClass!!.url = seriesRecentClass?.getmSeriesStreamUrl()

                    boolMovieStreamClass!!.movieElapsedTime = (mVideoView?._getCurrentPosition()?.times(1000)!!).toLong()
                    boolMovieStreamClass!!.movieDuration = (mVideoView?._getDuration()?.times(1000)!!).toLong()
                    if (remaining < mVideoView!!._getDuration() as Int) {
                        Common.getRepo()!!.addStreamIntoRecentWatch(boolMovieStreamClass!!)
                    }
                } else {
                    try {
                        Common.getRepo()
                            ?.removeStreamIntoRecentWatchByUserIDAndStreamID(seriesRecentClass?.getmSeriesStreamId()!!.toInt())
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }
                }
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        }

        // This must run after subtitleDisplay is assigned above. Called earlier, the weak
        // reference would still be null and the styling would silently do nothing.
        updateSubtitleViewProperties()
    }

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
     * Stores the channel at currentWindowIndex as a recent-watch entry. The index must be within
     * the list bounds, and context must be non-null, or this throws.
     */
    fun setDataIntoRecentWatchDB(
        context: Context?,
        liveListDetailAvailableChannels_temp: ArrayList<LiveStreamsDBModel>,
        currentWindowIndex: Int,
        openedStreamDuration: Int,
        currentProgress: Int?
    ) {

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

        // The URL is filled only for the ONESTREAM app type, preferring links and falling back to
        // url. In every other case, including a cleared mAppContext, it stays an empty string.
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

        // Unlike the movie and series runnables, duration and progress are stored without scaling
        // by 1000.
        val lOpenedStreamDuration = openedStreamDuration.toLong()
        var mMovieElapsedTime: Long = 0
        try {
            // A null progress is stored as 0.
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
        liveRecent.userID = Common.getUserID(context!!)
        liveRecent.movieElapsedTime = mMovieElapsedTime
        liveRecent.movieDuration = lOpenedStreamDuration
        liveRecent.rating = rating
        liveRecent.url = url

        Common.getRepo()?.addStreamIntoRecentWatch(liveRecent)
    }

    fun setDragging(isDragging: Boolean) {
        this.isDragging = isDragging
    }

    fun setEpisodeCompleteHandler(episodeCompleteHandler: Handler?) {
        this.episodeCompleteHandler = episodeCompleteHandler
    }

    private var episodeCompleteRunnable: Runnable? = null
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

    private var hideShowHeaderFooterRunnable: Runnable? = null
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

    companion object {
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
}
