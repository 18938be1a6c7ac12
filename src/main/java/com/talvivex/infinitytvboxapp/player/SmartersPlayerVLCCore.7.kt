package com.talvivex.infinitytvboxapp.player

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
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
import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.SeriesRecentClass
import kotlinx.coroutines.CoroutineScope
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Formatter
import java.util.Locale
import org.videolan.libvlc.util.VLCVideoLayout

/**
 * Video layout that drives playback controls through views handed in by the hosting activity. It
 * keeps only weak references to them, so every use goes through get() and must handle null once
 * the activity is gone.
 */
class SmartersPlayerVLCCore : VLCVideoLayout {

    /**
     * The activity is weakly held so the player never keeps a finished activity's window and views
     * reachable.
     */
    private var mActivity: WeakReference<Activity?>? = null
    private var mFormatBuilder: StringBuilder? = null
    private var mFormatter: Formatter? = null


    private var mVideoView: WeakReference<SmartersPlayerVLCCore?>? = null
    private var vlcSeekbar: WeakReference<SeekBar?>? = null
    private var loginPreferencesSharedPref: SharedPreferences? = null
    internal var seek_start_time: WeakReference<TextView?>? = null
    internal var seek_stop_time: WeakReference<TextView?>? = null
    private var lifeCycleScope: CoroutineScope? = null
    private var handlerAspectRatio: Handler? = null
    internal var progressUpdateHandler: Handler? = null
    private var handler: Handler? = null
    private val seekListener: SeekBar.OnSeekBarChangeListener
    private var sb_brightness: WeakReference<SeekBar?>? = null
    private var sb_volume: WeakReference<SeekBar?>? = null
    private var handlerSaveMovieTime: Handler? = null
    private var handlerSaveSeriesTime: Handler? = null
    private var handlerSaveStream: Handler? = null
    private var llPlayerHeaderFooter: WeakReference<LinearLayout?>? = null
    private var hideShowHeaderFooterHandler: Handler? = null
    private var hideShowHeaderFooterRunnable: Runnable? = null
    private var fade_in: Animation? = null
    private var fade_out: Animation? = null
    private var tv_seek_left: WeakReference<TextView?>? = null
    private var tv_seek_right: WeakReference<TextView?>? = null
    private var handlerSeekbarForwardRewind: Handler? = null
    private var brightness = 0f
    private var ivPause: WeakReference<ImageView?>? = null
    private var ivPlay: WeakReference<ImageView?>? = null
    private var llPausePlay: WeakReference<LinearLayout?>? = null
    private var ll_brightness: WeakReference<LinearLayout?>? = null
    private var ll_volume: WeakReference<LinearLayout?>? = null
    private var runnableSaveMovieTime: Runnable? = null
    private var runnableSaveSeriesTime: Runnable? = null
    private var tv_brightness: WeakReference<TextView?>? = null
    private var trans_bottom_in: Animation? = null
    private var trans_zoom_in: Animation? = null
    private var tv_seek_count_left: WeakReference<TextView?>? = null
    private var tv_seek_count_right: WeakReference<TextView?>? = null
    private var fl_seek_left: WeakReference<FrameLayout?>? = null
    private var fl_seek_right: WeakReference<FrameLayout?>? = null
    private var tv_volume: WeakReference<TextView?>? = null
    private var rl_settings_box: WeakReference<RelativeLayout?>? = null
    private var settingsBoxFadeOut: Animation? = null
    private var ll_screen_locked: WeakReference<LinearLayout?>? = null
    private var trans_top_in: Animation? = null
    private var trans_top_out: Animation? = null
    private var rl_next_episode: WeakReference<RelativeLayout?>? = null
    private var ll_auto_play_next_episode: WeakReference<LinearLayout?>? = null
    private var iv_next_episode: WeakReference<ImageView?>? = null
    private var cancel_autoplay: WeakReference<TextView?>? = null
    private var rl_episodes_box: WeakReference<ConstraintLayout?>? = null
    private var tv_seconds_left: WeakReference<TextView?>? = null
    private var tv_autoplay_next_episode_button: WeakReference<TextView?>? = null
    private var seriesRecentClass: SeriesRecentClass? = null
    private var dfo_path: String? = null
    private var openedStreamDuration = 0
    private var viewDialogShadow: View? = null
    private var episodeCompleteHandler: Handler? = null
    private var episodeCompleteRunnable: Runnable? = null
    private var appVideoLoading: WeakReference<ProgressBar?>? = null
    internal var appVideoStatus: WeakReference<LinearLayout?>? = null
    private var appVideoStatusText: WeakReference<TextView?>? = null
    private var llAspectRatio: WeakReference<LinearLayout?>? = null
    private var appAspectRatioText: WeakReference<TextView?>? = null
    private var customSubtitleTextView: WeakReference<TextView?>? = null
    private var subtitleContainer: WeakReference<CardView?>? = null
    private var fontSize: String? = null
    private var tempView: WeakReference<LinearLayout?>? = null
    internal var type: String? = null

    /**
     * Reading this before setFileFormatType has been called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fileFormatType: String

    internal var newPosition: Long = 0


    private var isDragging: Boolean = false
    private val brightnessListener: SeekBar.OnSeekBarChangeListener
    private val volumeListener: SeekBar.OnSeekBarChangeListener
    private var llNextEpisode: WeakReference<LinearLayout?>? = null

    fun setActivity(
        context: Activity,
        mVideoView: SmartersPlayerVLCCore?,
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
        lifeCycleScopee: CoroutineScope,
        openedStreamDurationn: Int,
        viewDialogShadow: View?,
        appVideoLoading: ProgressBar?,
        appVideoStatus: LinearLayout?,
        appVideoStatusText: TextView?,
        llAspectRatio: LinearLayout?,
        appAspectRatioText: TextView?,
        ivPlay: ImageView?,
        ivPause: ImageView?,
        llNextEpisode: LinearLayout?,
        customSubtitleTextView: TextView?,
        subtitleContainer: CardView?,
        tempView: LinearLayout?
    ) {
        // Must run before any other method. The handlers, preferences, formatter and save
        // runnables are all created here, and each call replaces the previous ones.
        mActivity = WeakReference(context)
        this.mVideoView = WeakReference(mVideoView)

        seriesRecentClass = SeriesRecentClass()


        this.tempView = WeakReference(tempView)

        this.vlcSeekbar = WeakReference((vlcSeekbar))
        this.seek_start_time = WeakReference(seek_start_time)
        this.seek_stop_time = WeakReference(seek_stop_time)

        this.lifeCycleScope = lifeCycleScopee
        // Every handler uses the main looper, so posted runnables touch views on the UI thread.
        handlerAspectRatio = Handler(Looper.getMainLooper())


        this.sb_brightness = WeakReference(sb_brightness)
        this.sb_volume = WeakReference(sb_volume)

        llPlayerHeaderFooter = WeakReference(ll_player_header_footer)

        this.fade_in = fade_in
        this.fade_out = fade_out

        this.tv_seek_left = WeakReference(tv_seek_left)
        this.customSubtitleTextView = WeakReference(customSubtitleTextView)
        this.subtitleContainer = WeakReference(subtitleContainer)
        // Subtitles start hidden until a track is shown.
        this.subtitleContainer?.get()?.visibility = View.GONE

        this.tv_seek_right = WeakReference(tv_seek_right)

        this.ivPause = WeakReference(ivPause)
        this.ivPlay = WeakReference(ivPlay)

        this.llNextEpisode = WeakReference(llNextEpisode)

        this.ll_brightness = WeakReference(ll_brightness)
        this.ll_volume = WeakReference(ll_volume)

        // The listeners are attached before the progress is assigned below, so that assignment
        // already triggers onProgressChanged with fromUser set to false.
        sb_brightness.setOnSeekBarChangeListener(brightnessListener)
        sb_volume?.setOnSeekBarChangeListener(volumeListener)

        this.tv_brightness = WeakReference(tv_brightness)

        // A step of one per key press gives the finest D-pad control.
        sb_brightness.keyProgressIncrement = 1

        // The double-bang throws if the activity has been collected or has no window.
        brightness = mActivity?.get()?.window?.attributes?.screenBrightness!!

        // -1 means the window follows the system brightness
        if (brightness == -1f) {
            brightness = Common.getBrightness(context)
        }

        // The fraction is truncated to an Int.
        sb_brightness.progress = brightness.toInt()

        this.llPausePlay = WeakReference(ll_pause_play)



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

        this.openedStreamDuration = openedStreamDurationn

        this.viewDialogShadow = viewDialogShadow

        this.appVideoLoading = WeakReference(appVideoLoading)
        this.appVideoStatus = WeakReference(appVideoStatus)
        this.appVideoStatusText = WeakReference(appVideoStatusText)
        this.llAspectRatio = WeakReference(llAspectRatio)
        this.appAspectRatioText = WeakReference(appAspectRatioText)

        handler = Handler(Looper.getMainLooper())

        handlerSaveMovieTime = Handler(Looper.getMainLooper())
        handlerSaveSeriesTime = Handler(Looper.getMainLooper())
        handlerSaveStream = Handler(Looper.getMainLooper())

        hideShowHeaderFooterHandler = Handler(Looper.getMainLooper())
        handlerSeekbarForwardRewind = Handler(Looper.getMainLooper())
        episodeCompleteHandler = Handler(Looper.getMainLooper())

        loginPreferencesSharedPref = context.getSharedPreferences(
            AppConst.LOGIN_SHARED_PREFERENCE,
            Context.MODE_PRIVATE
        )

        mFormatBuilder = StringBuilder()
        // Locale.US keeps digits ASCII whatever the device locale is. The formatter appends into
        // mFormatBuilder, so the builder must be cleared with setLength(0) before each reuse.
        mFormatter = Formatter(mFormatBuilder!!, Locale.US)

        // The list, index and position are read when the runnable runs, not when it is built, so a
        // delayed post saves the latest playback position.
        runnableSaveMovieTime =
            Runnable { setDataIntoRecentWatchDB(moviesVodList, selectedMoviePos, openedStreamDuration, this.mVideoView?.get()?.currentPosition) }

        runnableSaveSeriesTime =
            Runnable {
            }

        if (vlcSeekbar != null) {
            // Progress runs from 0 to 1000 whatever the stream length, so positions must be scaled
            // by duration. For example, 30 s into a 120 s stream is 250, and one key step of 5
            // moves 0.5%, which is 0.6 s of that stream.
            vlcSeekbar.max = 1000
            vlcSeekbar.keyProgressIncrement = 5
            vlcSeekbar.setOnSeekBarChangeListener(seekListener)
            // This stays null when no seekbar is supplied, so every user must null-check it.
            progressUpdateHandler = Handler(Looper.getMainLooper())
        }


        setUpClickListeners()
    }

    fun setCancel_autoplay(cancel_autoplay: WeakReference<TextView?>?) {
        this.cancel_autoplay = cancel_autoplay
    }

    fun setCurrentPositionSeekbar(currentPositionSeekbar: Long) {
        newPosition = currentPositionSeekbar
    }

    /**
     * Builds a continue-watching entry from the item at currentWindowIndex and stores it. A
     * non-null list with an out-of-range index throws IndexOutOfBoundsException. A null list
     * stores an entry whose stream fields are all null.
     */
    fun setDataIntoRecentWatchDB(liveListDetailAvailableChannels_temp: ArrayList<LiveStreamsDBModel>?, currentWindowIndex: Int, openedStreamDuration: Int, currentProgress: Int?){
        val streamNum: String? = liveListDetailAvailableChannels_temp?.get(currentWindowIndex)?.num
        val streamDisplayName: String? = liveListDetailAvailableChannels_temp?.get(currentWindowIndex)?.name
        val streamType: String? = liveListDetailAvailableChannels_temp?.get(currentWindowIndex)?.streamType
        val streamID: String? = liveListDetailAvailableChannels_temp?.get(currentWindowIndex)?.streamId
        val streamIcon: String? = liveListDetailAvailableChannels_temp?.get(currentWindowIndex)?.streamIcon
        // A missing value is stored as an empty string rather than null.
        val epgChannelID = liveListDetailAvailableChannels_temp?.get(currentWindowIndex)?.added ?:""
        val categoryID: String? = liveListDetailAvailableChannels_temp?.get(currentWindowIndex)?.categoryId
        val containerExtention: String? = liveListDetailAvailableChannels_temp?.get(currentWindowIndex)?.contaiinerExtension
        var channelLink = ""
        val rating = liveListDetailAvailableChannels_temp?.get(currentWindowIndex)?.ratingFromTen
        // A link is only resolved for the ONESTREAM app type, with links tried first and url as
        // the fallback. Every other type stores an empty url.
        if (Common.getCurrentAPPType(context).contains(AppConst.TYPE_ONESTREAM_API)) {
            channelLink = liveListDetailAvailableChannels_temp?.get(currentWindowIndex)?.links ?: ""
            if (channelLink.isEmpty()) {
                channelLink = liveListDetailAvailableChannels_temp?.get(currentWindowIndex)?.url ?: ""
            }
        }

        val openedStreamDurationLong: Long = openedStreamDuration.toLong()
        var currentProgressLong = 0L
        // A null currentProgress makes the double-bang throw, which is swallowed here, so the
        // elapsed time is saved as 0.
        try {
            currentProgressLong = currentProgress!!.toLong()
        } catch (e: java.lang.Exception) {

        }


        val continueWatchingMoviesSeriesClass = ContinueWatchingMoviesSeriesClass()
        continueWatchingMoviesSeriesClass.num = streamNum
        continueWatchingMoviesSeriesClass.name = streamDisplayName
        continueWatchingMoviesSeriesClass.streamType = streamType
        continueWatchingMoviesSeriesClass.streamID = streamID
        continueWatchingMoviesSeriesClass.streamIcon = streamIcon
        continueWatchingMoviesSeriesClass.added = epgChannelID
        continueWatchingMoviesSeriesClass.categoryID = categoryID
        continueWatchingMoviesSeriesClass.containerExtension = containerExtention
        continueWatchingMoviesSeriesClass.userID = Common.getUserID(context)
        continueWatchingMoviesSeriesClass.movieElapsedTime = currentProgressLong
        continueWatchingMoviesSeriesClass.movieDuration = openedStreamDurationLong
        continueWatchingMoviesSeriesClass.rating = rating
        continueWatchingMoviesSeriesClass.url = channelLink

        // Nothing is saved when no stream DB handler is available.
        Common.getLiveStreamDBHandler()?.addStreamIntoRecentWatch(continueWatchingMoviesSeriesClass)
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

    fun setHideShowHeaderFooterHandler(hideShowHeaderFooterHandler: Handler?) {
        this.hideShowHeaderFooterHandler = hideShowHeaderFooterHandler
    }

    fun setHideShowHeaderFooterRunnable(hideShowHeaderFooterRunnable: Runnable?) {
        this.hideShowHeaderFooterRunnable = hideShowHeaderFooterRunnable
    }

    fun setInstantSeeking(instantSeeking: Boolean) {
        this.instantSeeking = instantSeeking
    }

    fun setIsPlayerPrepared(isPrepared: Boolean) {
        playerPrepared = isPrepared
    }

    fun setIv_next_episode(iv_next_episode: WeakReference<ImageView?>?) {
        this.iv_next_episode = iv_next_episode
    }


    fun setMFormatBuilder(mFormatBuilder: StringBuilder?) {
        this.mFormatBuilder = mFormatBuilder
    }

    fun setMFormatter(mFormatter: Formatter?) {
        this.mFormatter = mFormatter
    }



}
