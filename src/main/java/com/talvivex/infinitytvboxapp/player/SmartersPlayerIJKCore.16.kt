package com.talvivex.infinitytvboxapp.player

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.SeekBar
import android.widget.TextView
import com.talvivex.infinitytvboxapp.AppResources
import com.talvivex.infinitytvboxapp.interfaces.IRenderView
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.services.MediaPlayerService
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.viewmodel.InfoHudViewHolder
import java.lang.ref.WeakReference
import java.util.Formatter
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * A FrameLayout video view that implements MediaController.MediaPlayerControl and handles clicks.
 */
class SmartersPlayerIJKCore : FrameLayout, MediaController.MediaPlayerControl, View.OnClickListener {


    /**
     * Activity, context and widgets are held through weak references so this view does not keep
     * them alive.
     */
    private var mActivity: WeakReference<Activity>? = null
    private var mAppContext: WeakReference<Context>? = null
    private var handlerAspectRatio: Handler? = null

    private var handlerSaveStream: Handler? = null
    private var runnableSaveSeriesTime: Runnable? = null
    private var handlerSaveSeriesTime: Handler? = null
    private var handlerSaveMovieTime: Handler? = null


    private var hideShowHeaderFooterHandler: Handler? = null
    private var runnableSaveMovieTime: Runnable? = null
    private var episodeCompleteHandler: Handler? = null
    private var mHudViewHolder: InfoHudViewHolder? = null
    private var m3uStreamType: String

    private var isTimeElapsed: Boolean = false
    private var timeElapsed: Long = 0
    private var hideShowLockUnlockHandler: Handler? = null

    private var STATE_IDLE: Int = 0
    private var mCurrentState: Int = 0
    private var mTargetState: Int = 0
    private var mMediaPlayer: IMediaPlayer? = null
    private var mRenderView: IRenderView? = null
    private var mVideoView: WeakReference<SmartersPlayerIJKCore>? = null
    private var mHeaders: Map<String, String>? = null
    private var mVideoTitle: String? = null
    private var mSeekWhenPrepared: Int = 0
    private var fullscreen: Boolean = false
    private var typeofStream: String? = null
    private var openedStreamId: String
    private var video_num: Int = 0
    private var userIdReferred: Int = 0
    private var currentWindowIndex: Int = 0
    private var isDragging: Boolean = false
    private var released: Boolean = false
    private var appAspectRatioText: WeakReference<TextView>? = null
    private var llAspectRatio: WeakReference<LinearLayout>? = null
    private var ll_pause_play: WeakReference<LinearLayout>? = null
    private var seek_start_time: WeakReference<TextView>? = null
    private var seek_stop_time: WeakReference<TextView>? = null
    private var loginPreferencesSharedPref: SharedPreferences? = null

    fun setTimeElapsed(isTimeElapsed: Boolean) {
        this.isTimeElapsed = isTimeElapsed
    }

    fun startMovieTimeUpdateHandler() {
        try {
            // If runnableSaveMovieTime is null, the !! throw is swallowed and nothing is posted.
            handlerSaveMovieTime?.post(runnableSaveMovieTime!!)
        } catch (e: Exception) {
        }
    }

    fun startSeriesTimeUpdateHandler() {
        try {
            handlerSaveSeriesTime?.post(runnableSaveSeriesTime!!)
        } catch (e: Exception) {
        }

    }

    fun stop10SecHandler() {
        try {
            handlerSaveStream?.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
        }
    }

    fun stopHeaderFooterRunnable() {
        // While the lock is enabled, pending header and footer callbacks are kept.
        if (!SmartersPlayerVOD.lockEnabled) {
            hideShowHeaderFooterHandler?.removeCallbacksAndMessages(null)
        }

    }

    fun stopLockUnlockRunnable() {
        hideShowLockUnlockHandler?.removeCallbacksAndMessages(null)
    }

    fun stopEpisodeCompleteRunnable() {
        episodeCompleteHandler?.removeCallbacksAndMessages(null)
    }

    fun stopBackgroundPlay() {
        MediaPlayerService.setMediaPlayer(null)
    }

    fun stopMovieSeriesTimeUpdateHandler() {

        try {
            handlerSaveMovieTime?.removeCallbacks(runnableSaveMovieTime!!)
            handlerSaveMovieTime?.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
        }

        // This block is kept apart from the movie one so a !! failure on a null movie runnable
        // still lets the series callbacks be removed.
        try {
            handlerSaveSeriesTime?.removeCallbacks(runnableSaveSeriesTime!!)
            handlerSaveSeriesTime?.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
        }


    }

    private var vlcSeekbar: WeakReference<SeekBar>? = null

    internal var mUri: Uri? = null
    private var liveListDetailAvailableChannels_temp: ArrayList<LiveStreamsDBModel>? = null
    /**
     * @brief stopPlayback release the media player in any state
     */

    fun stopPlayback() {
        try {
            // Teardown runs only when a player exists. It stops before release, then drops every
            // reference, including the HUD's, so nothing keeps using the released player.
            if (mMediaPlayer != null) {
                mMediaPlayer?.stop()
                mMediaPlayer?.release()
                mMediaPlayer = null
                mHudViewHolder?.setMediaPlayer(null)
                // Both states go back to idle so later state checks treat the view as having no
                // player.
                mTargetState = STATE_IDLE
                mCurrentState = STATE_IDLE
                getAudioFocusHelperObj()?.abandonFocus()
            }
        } catch (e: Exception) {
        }

    }

    private var mFormatBuilder: StringBuilder? = null
    private var mFormatter: Formatter? = null

    /**
     * 3725000 ms gives "1:02:05"; 65000 ms gives "01:05", with no hours field below one hour.
     */
    fun stringForTime(timeMs: Int): String? {
        val totalSeconds = timeMs / 1000

        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        try {
            // The shared builder is cleared first so each call starts from an empty buffer.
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

    private fun setProgress(): Int {
        // While the user drags, the bar is left alone so the thumb is not pulled back under the
        // finger.
        if (isDragging) {
            return 0
        }
        // The released flag skips exactly one update and is then cleared.
        if (released) {
            released = false
            return 0
        }
        // Progress is read from the view in mVideoView, and both !! throw if that reference was
        // never set or its view has been collected.
        val position = mVideoView!!.get()!!.getCurrentPosition()
        val duration = mVideoView!!.get()!!.getDuration()
        vlcSeekbar?.let { vlcSeekbar ->
            if (duration > 0) {
                // The seek bar runs 0 to 1000, so 30000 ms of 120000 ms gives 250. The 1000L keeps
                // the product in Long: an Int would overflow once position passes about 2147
                // seconds.
                val pos = 1000L * position / duration
                vlcSeekbar.get()?.setProgress(pos.toInt())
            }
            val percent = mVideoView!!.get()!!.getBufferPercentage()
            // Buffer percent 0 to 100 is scaled by 10 to match the 0 to 1000 seek bar range.
            this.vlcSeekbar?.get()?.setSecondaryProgress(percent * 10)
        }

        try {
            // A duration of 0 is shown as a live stream with no end time.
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

    fun suspend() {
        release(false)
    }

    private var appType: String? = null

    private fun setVideoURI(
        uri: Uri?,
        headers: Map<String, String>?,
        fullScreen: Boolean,
        videoTitle: String,
        timeElapsed: Long,
        opened_stream_id: String,
        typeofStream: String,
        liveListDetailAvailableChannels_temp: ArrayList<LiveStreamsDBModel>,
        currentWindowIndex: Int,
        video_num: Int,
        appType: String
    ) {
        mUri = uri
        mVideoTitle = videoTitle
        mHeaders = headers
        // A new URI always starts from the beginning; no earlier pending seek carries over.
        mSeekWhenPrepared = 0
        fullscreen = fullScreen
        this.typeofStream = typeofStream

        this.timeElapsed = timeElapsed
        openedStreamId = opened_stream_id
        this.video_num = video_num
        this.liveListDetailAvailableChannels_temp = liveListDetailAvailableChannels_temp
        // This falls back to the view's own context when the weak context reference is empty or
        // cleared.
        this.userIdReferred = Common.getUserID(mAppContext?.get() ?: context)
        this.currentWindowIndex = currentWindowIndex
        this.appType = appType
        // The previous player is released before openVideo so two players never exist at once.
        stopPlayback()
        openVideo()
        requestLayout()
        invalidate()
    }

    fun updateM3uStreamType(m3uStreamType: String) {
        this.m3uStreamType = m3uStreamType
    }

    fun validateSubtitleText(subtitleText: String, visibility: Boolean) {
        // The work is posted to the UI thread so callers on any thread can update the subtitle
        // view. It does nothing if the activity has been collected.
        mActivity?.get()?.runOnUiThread {
            if (mSnapShot?.contentDescription == "0") {
                if (visibility) {
                    mSnapShot?.text = subtitleText
                    mSnapShot?.visibility = View.VISIBLE
                    mSnapShot?.textSize = Common.dpToPx(mAppContext!!.get()!!, 20).toFloat()
                } else {
                    mSnapShot?.visibility = View.GONE
                }
            } else {
                if (visibility) {
                    mSnapShot?.text = subtitleText
                    mSnapShot?.visibility = View.VISIBLE
                    mSnapShot?.textSize = Common.dpToPx(mAppContext!!.get()!!, 20).toFloat()
                } else {
                    mSnapShot?.visibility = View.GONE
                }
            }
        }
    }

    fun toggleRender(): Int {
        // This wraps round mAllRenders the same way toggleAspectRatio wraps its list.
        mCurrentRenderIndex = ++mCurrentRenderIndex % mAllRenders.size
        mCurrentRender = mAllRenders[mCurrentRenderIndex]
        setRender(mCurrentRender)
        return mCurrentRender
    }

    private var mCurrentRender: Int = 0
    private var mCurrentRenderIndex: Int = 0

    private var mCurrentAspectRatioIndex: Int = 0
    private var mCurrentAspectRatio: Int = 0
    private val mAllRenders: List<Int>
    private val s_allAspectRatio: IntArray

    fun toggleAspectRatio(): Int {
        // The index is incremented, then wrapped with modulo, so after the last entry it returns
        // to 0.
        mCurrentAspectRatioIndex = ++mCurrentAspectRatioIndex % s_allAspectRatio.size
        mCurrentAspectRatio = s_allAspectRatio[mCurrentAspectRatioIndex]
        if (mRenderView != null) {
            mRenderView?.setAspectRatio(mCurrentAspectRatio)

            if (mCurrentAspectRatioIndex == 0) {
                appAspectRatioText?.get()?.text =
                    mAppContext?.get()?.resources?.getString(AppResources.string.fit_parent)
            } else if (mCurrentAspectRatioIndex == 1) {
                appAspectRatioText?.get()?.text =
                    mAppContext?.get()?.resources?.getString(AppResources.string.fill_parent)
            } else if (mCurrentAspectRatioIndex == 2) {
                appAspectRatioText?.get()?.text =
                    mAppContext?.get()?.resources?.getString(AppResources.string.wrap_parent)
            } else if (mCurrentAspectRatioIndex == 3) {
                appAspectRatioText?.get()?.text =
                    mAppContext?.get()?.resources?.getString(AppResources.string.match_parent)
            } else if (mCurrentAspectRatioIndex == 4) {
                appAspectRatioText?.get()?.text = "16:9"
            } else if (mCurrentAspectRatioIndex == 5) {
                appAspectRatioText?.get()?.text = "4:3"
            }

            // The index is saved, not the ratio value, so it must stay in step with the order of
            // s_allAspectRatio.
            loginPreferencesSharedPref?.edit()
                ?.putInt(AppConst.ASPECT_RATIO, mCurrentAspectRatioIndex)?.apply()
            llAspectRatio?.get()?.visibility = View.VISIBLE
            if (ll_pause_play?.get()?.visibility == View.VISIBLE) {
                ll_pause_play?.get()?.visibility = View.GONE
            }
            // Pending hides are dropped first, so each toggle restarts the full three seconds
            // instead of an earlier timer hiding the label early.
            handlerAspectRatio?.removeCallbacksAndMessages(null)
            // hide the aspect ratio label again after three seconds
            handlerAspectRatio?.postDelayed({ llAspectRatio?.get()?.visibility = View.GONE }, 3000)

        }
        return mCurrentAspectRatio
    }

    fun togglePlayer(): Int {
        mMediaPlayer?.release()
        mRenderView?.getView()?.invalidate()
        openVideo()
        return Common.getPlayer(mAppContext?.get() ?: context)
    }
}
