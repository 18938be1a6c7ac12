package com.talvivex.infinitytvboxapp.player

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.media3.ui.PlayerView
import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.SeriesRecentClass
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import java.lang.ref.WeakReference
import java.util.Formatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@SuppressLint("UnsafeOptInUsageError")
class SmartersPlayerEXOCore : PlayerView {

    /**
     * Held weakly so this view does not keep the host context alive. Every use must allow get() to
     * return null.
     */
    private var mAppContext: WeakReference<Context?>? = null
    internal var type: String? = "movie"
    private val TAG = "SmartersPlayerEXOCore"
    internal var currentlySelectedStreamURL: Uri? = null
    private var currentVideoTitle: String? = null
    private var currentWindowIndex = 0
    private var lifeCycleScope: WeakReference<CoroutineScope?>? = null
    var seriesRecentClass: SeriesRecentClass? = SeriesRecentClass()
    private var openedStreamDuration = 0
    var isDragging = false
    private var viewDialogShadow: WeakReference<View?>? = null
    var retryCount = 0
    var retrying = false
    var stopRetry = false
    var openedStreamId = ""
    private var playerPrepared = false
    var fontSize: String? = null
    private var fileFormatType = ""
    var instantSeeking = false
    var mFormatBuilder: StringBuilder? = null
    var mFormatter: Formatter? = null

    fun setDataIntoRecentWatchDB(
        context: Context?,
        liveListDetailAvailableChannels_temp: ArrayList<LiveStreamsDBModel?>,
        currentWindowIndex: Int,
        openedStreamDuration: Int,
        currentProgress: Int?,
    ) {
        // currentWindowIndex must be inside the list, because an out-of-range index throws here
        // uncaught. A null entry gives null fields and an empty added value.
        val mStreamId: String? = liveListDetailAvailableChannels_temp[currentWindowIndex]?.num
        val mName: String? = liveListDetailAvailableChannels_temp[currentWindowIndex]?.name
        val mStreamType: String? = liveListDetailAvailableChannels_temp[currentWindowIndex]?.streamType
        val mStreamID: String? = liveListDetailAvailableChannels_temp[currentWindowIndex]?.streamId
        val mStreamIcon: String? = liveListDetailAvailableChannels_temp[currentWindowIndex]?.streamIcon
        val mAdded: String = liveListDetailAvailableChannels_temp[currentWindowIndex]?.added ?: ""
        val mCategoryID: String? = liveListDetailAvailableChannels_temp[currentWindowIndex]?.categoryId
        val mContainerExtension: String? = liveListDetailAvailableChannels_temp[currentWindowIndex]?.contaiinerExtension
        val mRating: String? = liveListDetailAvailableChannels_temp[currentWindowIndex]?.ratingFromTen
        var mUrl = ""
        // A URL is recorded only for the OneStream API app type. Otherwise it stays empty.
        if (mAppContext?.get() != null && Common.getCurrentAPPType(
                mAppContext?.get()!!
            ).equals(AppConst.TYPE_ONESTREAM_API)
        ) {
            val links: String =
                liveListDetailAvailableChannels_temp[currentWindowIndex]?.links ?: ""
            // links takes priority, and url is used only when links is empty.
            mUrl =
                if (links.isEmpty()) liveListDetailAvailableChannels_temp[currentWindowIndex]?.url ?: "" else links
        }
        var currentTime: Long = openedStreamDuration.toLong()
        var movieDuration: Long = 0
        try {
            // A null currentProgress throws at the !!, and the catch leaves movieDuration at 0, so
            // the entry is still saved with zero progress.
            movieDuration = currentProgress?.toLong()!!
        } catch (e: Exception) {
        }
        val continueWatchingMoviesSeriesClass = ContinueWatchingMoviesSeriesClass()
        continueWatchingMoviesSeriesClass.num = mStreamId
        continueWatchingMoviesSeriesClass.name = mName
        continueWatchingMoviesSeriesClass.streamType = mStreamType
        continueWatchingMoviesSeriesClass.streamID = mStreamID
        continueWatchingMoviesSeriesClass.streamIcon = mStreamIcon
        continueWatchingMoviesSeriesClass.added = mAdded
        continueWatchingMoviesSeriesClass.categoryID = mCategoryID
        continueWatchingMoviesSeriesClass.containerExtension = mContainerExtension
        // context must be non-null here, or this throws.
        continueWatchingMoviesSeriesClass.userID = Common.getUserID(context!!)
        continueWatchingMoviesSeriesClass.movieElapsedTime = movieDuration
        continueWatchingMoviesSeriesClass.movieDuration = currentTime
        continueWatchingMoviesSeriesClass.rating = mRating
        continueWatchingMoviesSeriesClass.url = mUrl
        // With no DB handler set, the entry is built but never stored.
        Common.liveStreamDBHandler
            ?.addStreamIntoRecentWatch(continueWatchingMoviesSeriesClass)
    }

    fun setFileFormatType(fileFormatTypeTemp: String) {
        fileFormatType = fileFormatTypeTemp
    }

    fun setIsPlayerPrepared(isPrepared: Boolean) {
        playerPrepared = isPrepared
    }

    // Updates the saved time if the movie is already in recent watch, otherwise adds it there
    fun setMovieWatched() {
        val count = streamCheckFunMovies(VideoInfo.myObj.streamid)
        try {
            // Whole seconds from integer division, e.g. a duration of 5,400,999 ms stores 5400. If
            // the call throws, the previous value is kept.
            openedStreamDuration = if (player == null) 0 else (player!!.duration.toInt() / 1000)
        } catch (e: Exception) {
        }
        // A positive count means the stream is already recorded, so only its time is updated. A
        // negative count does nothing.
        if (count > 0) {
            saveCurrentlyPlayingMovieTime()
        } else if (count == 0) {
            // Streams of these types are never added to recent watch.
            if (type == "dfo" ||
                type == "devicedata"
            ) {
                return
            }
            if (VideoInfo.myObj.availableChannels == null) {
                return
            }
            // Player reads run on Main because the player is used from the main thread. If
            // lifeCycleScope was never set or has been collected, nothing is saved.
            lifeCycleScope?.get()?.launch(Dispatchers.Main) {
                var cTime = 0
                try {
                    if (player != null) {
                        // Position in milliseconds, e.g. ten minutes in gives 600000, passed on as
                        // currentProgress.
                        cTime = player!!.currentPosition.toInt()
                    }
                } catch (e: Exception) {
                }
                setRecentWatchDB(
                    context,
                    VideoInfo.myObj.availableChannels!!,
                    VideoInfo.myObj.currentWindowIndex,
                    openedStreamDuration,
                    cTime
                )
            }
        }
    }

    fun setSpeed(speed: Float) {
        try {
            // Without a player this does nothing, and a failure to change speed is ignored.
            player?.let { it ->
                it.setPlaybackSpeed(speed)
            }
        } catch (e: Exception) {
        }
    }

    var episodeCompleteHandler: Handler? = null
    var episodeCompleteRunnable: Runnable? = null

    var hideShowHeaderFooterHandler: Handler? = null
    var hideShowHeaderFooterRunnable: Runnable? = null
    private var llPlayerHeaderFooter: WeakReference<LinearLayout?>? = null
    private var ll_brightness: WeakReference<LinearLayout?>? = null
    private var ll_volume: WeakReference<LinearLayout?>? = null
    private var llPausePlay: WeakReference<LinearLayout?>? = null
    private var tv_seek_right: WeakReference<TextView?>? = null
    private var tv_seek_left: WeakReference<TextView?>? = null
    var iv_next_episode: WeakReference<ImageView?>? = null
    var rl_next_episode: WeakReference<RelativeLayout?>? = null
    private var fade_in: WeakReference<Animation?>? = null
    fun setVideoURL(
        videoUrl: String,
        title: String,
        opened_stream_id: String,
    ) {
        SmartersLog.e(
            TAG,
            "setVideoURL() called with URL: $videoUrl"
        )
        currentlySelectedStreamURL = Uri.parse(videoUrl)
        currentVideoTitle = title
        openedStreamId = opened_stream_id
        // Copied once when the URL is set. Later index changes in VideoInfo are not picked up
        // until the next call.
        currentWindowIndex = VideoInfo.myObj.currentWindowIndex
    }

    fun showDialogShadow() {
        viewDialogShadow?.get()?.visibility = View.VISIBLE
    }

    fun showHeaderFooter() {
        if (SmartersPlayerVOD.lockEnabled) {
            return
        }
        val diableControls = checkIfAutoPlayIsVisible()
        if (diableControls) {
            return
        }
        // Only acts while the header/footer is hidden, so repeated calls do not restart the
        // fade-in.
        if (llPlayerHeaderFooter?.get()?.getVisibility() == GONE) {

            // Refreshes the progress text before the controls become visible.
            UpdateProgressTime()
            if (llPlayerHeaderFooter?.get() != null) {
                llPlayerHeaderFooter?.get()?.startAnimation(fade_in?.get())
            }
            llPlayerHeaderFooter?.get()?.visibility = View.VISIBLE
            if (ll_brightness?.get() != null && ll_brightness?.get()?.visibility == GONE) {
                if (ll_brightness?.get() != null) {
                    ll_brightness?.get()?.startAnimation(fade_in?.get())
                }
                ll_brightness?.get()?.visibility = VISIBLE
            }
            if (tv_seek_left?.get() != null && tv_seek_left?.get()?.visibility == GONE) {
                if (tv_seek_left?.get() != null) {
                    tv_seek_left?.get()?.startAnimation(fade_in?.get())
                }
                tv_seek_left?.get()?.visibility = VISIBLE
            }
            if (llPausePlay?.get() != null && llPausePlay?.get()?.visibility == GONE) {
                // The pause/play control is restored only under SmartersPlayerVOD, and only when
                // its loader is not showing. In any other host it stays hidden.
                if (mAppContext?.get() is SmartersPlayerVOD) {
                    if (!(mAppContext?.get() as SmartersPlayerVOD).checkLoaderisVisible()) {
                        if (llPausePlay?.get() != null) {
                            llPausePlay?.get()?.startAnimation(fade_in?.get())
                        }
                        llPausePlay?.get()?.visibility = VISIBLE

                    }
                }
            }
            if (tv_seek_right?.get() != null && tv_seek_right?.get()?.visibility == GONE) {
                if (tv_seek_right?.get() != null) {
                    tv_seek_right?.get()?.startAnimation(fade_in?.get())
                }
                tv_seek_right?.get()?.visibility = VISIBLE
            }
            if (ll_volume?.get() != null && ll_volume?.get()?.visibility == GONE) {
                if (ll_volume?.get() != null) {
                    ll_volume?.get()?.startAnimation(fade_in?.get())
                }
                ll_volume?.get()?.visibility = VISIBLE
            }
        }
    }
}
