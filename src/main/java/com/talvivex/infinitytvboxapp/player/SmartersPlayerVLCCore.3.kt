package com.talvivex.infinitytvboxapp.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import android.app.Activity
import android.content.SharedPreferences
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

import java.lang.ref.WeakReference

import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.util.VLCVideoLayout

class SmartersPlayerVLCCore : VLCVideoLayout {

    var autoPlayCancelByUser = false
    private var llNextEpisode: WeakReference<LinearLayout>? = null
    private var llPlayerHeaderFooter: WeakReference<LinearLayout>? = null
    private var mActivity: WeakReference<Activity>? = null
    private var player: MediaPlayer? = null
    private var handlerSeekbarForwardRewind: Handler? = null
    var progressUpdateHandler: Handler? = null
    val mUpdateTimeTask: Runnable
    private var openedStreamDuration = 0
    private var tv_seek_right: WeakReference<TextView>? = null
    private var fl_seek_right: WeakReference<FrameLayout>? = null
    private var trans_bottom_in: Animation? = null
    private var fade_out: Animation? = null
    private var tv_seek_count_left: WeakReference<TextView>? = null
    private var fl_seek_left: WeakReference<FrameLayout>? = null
    private var tv_seek_left: WeakReference<TextView>? = null
    private var trans_zoom_in: Animation? = null
    private var seekBarMilliseconds = 0
    private var mVideoView: WeakReference<SmartersPlayerVLCCore>? = null
    private var handlerSaveMovieTime: Handler? = null
    private var runnableSaveMovieTime: Runnable? = null
    private var movieSaveTimeDelay: Long
    private lateinit var openedStreamId: String
    private var lifeCycleScope: CoroutineScope? = null
    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var retryCount = 0
    var type: String? = null
    private var dfo_path: String? = null
    private val maxRetry: Int
    private var stopRetry = false

    /**
     * Completion handling depends on the content type from Common, except for "dfo" and
     * "devicedata" streams, which are excluded by the check below.
     */
    private fun onStreamCompletion() {
        stopEpisodeCompleteRunnable()
        val currentPlayingIndex: Int = VideoInfo.myObj.getCurrentWindowIndex()
        if (type == "dfo" || type == "devicedata") {
            return
        }
        when (Common.getType(context)) {
            "catch_up" -> {
                stopHeaderFooterRunnable()
                showHeaderFooter()
                autoHideAfterFewSecondsMobile(5000)
            }
            "movies" -> {
                VideoInfo.myObj.setRecentlyFinishedStreamID(VideoInfo.myObj.getStreamid())
                if (context is SmartersPlayerVOD) {
                    // The flag is set before finish() so the screen underneath can tell that the
                    // player closed on its own.
                    AppConst.backPressedFromPlayerScreen = true
                    (context as SmartersPlayerVOD).setStreamWatchedCompletely(true)
                    (context as SmartersPlayerVOD).release(true)
                    (context as SmartersPlayerVOD).finish()
                }
                return
            }
            "series" -> {
                if (mActivity != null) {
                    if (Common.getisAutoPlayVideos(context)) {
                        // An empty id is stored when the episode id is null, so the recently
                        // finished id is always reset for series.
                        VideoInfo.myObj.setRecentlyFinishedStreamID(VideoInfo.myObj.getEpisodeId() ?: "")
                        // Autoplay reuses the next-episode button's own click handler, so manual
                        // and automatic advance behave the same.
                        if (!autoPlayCancelByUser) {
                            playNextEpisode()
                            return
                        } else {
                            stopHeaderFooterRunnable()
                            showHeaderFooter()
                            autoHideAfterFewSecondsMobile(5000)
                            // Only the last episode in the list, with index size - 1, marks the
                            // series stream as watched completely and releases the player.
                            if (!Common.getEpisodeList().isNullOrEmpty() &&
                                currentPlayingIndex == Common.getEpisodeList()?.size!! - 1
                            ) {
                                (context as SmartersPlayerVOD).setStreamWatchedCompletely(true)
                                (context as SmartersPlayerVOD).release(true)
                            }
                        }
                        // Returning here keeps the last-episode check below from running a second
                        // time.
                        return
                    }
                }
                if (!Common.getEpisodeList().isNullOrEmpty() &&
                    currentPlayingIndex == Common.getEpisodeList()?.size!! - 1
                ) {
                    (context as SmartersPlayerVOD).setStreamWatchedCompletely(true)
                    (context as SmartersPlayerVOD).release(true)
                }
            }
            "recording" -> {
                stopHeaderFooterRunnable()
                showHeaderFooter()
                autoHideAfterFewSecondsMobile(5000)
            }
        }
    }

    private fun playNextEpisode(
    ) {
        try {
            hideAutoPlayScreen()
            llNextEpisode?.get()?.performClick()
        } catch (_: Exception) {
        }
    }

    /**
     * Pending callbacks are removed first so that only one progress update loop is ever queued.
     */
    private fun restartSeekTimeUpdateHandler() {
        try {
            progressUpdateHandler?.removeCallbacksAndMessages(null)
        } catch (_: Exception) {
        }
        try {
            progressUpdateHandler?.post(mUpdateTimeTask)
        } catch (_: Exception) {
        }
    }

    // Retry step: counts the attempt, offers a player switch at the threshold and restarts playback.
    private fun retryPlayback(core: SmartersPlayerVLCCore, time: Long) {
        // Once stopRetry is set, further errors are ignored and no restart happens.
        if (!core.stopRetry) {
            core.retryCount++
            if (core.retryCount == Common.getSwitchPlayerThresholdCount(
                    core.mActivity?.get() ?: core.getContext()
                )
            ) {
                // This fires only when the count equals the threshold exactly, so the switch
                // dialog appears once per retry streak.
                core.showPlaybackErrorDialogToSwitchPlayer()
            }
            Common.showToast(
                core.context,
                core.context.resources.getString(R.string.play_back_error) + " (" + core.retryCount + "/" + core.maxRetry + ")"
            )
            core.release()
            // A nonzero time is applied to the seekbar before re-initialising, so playback resumes
            // near where it failed.
            if (time != 0L && core.mVideoView != null) {
                core.mVideoView!!.get()?.setCurrentPositionSeekbar(time)
            }
            core.initializePlayer()
        }
    }

    private fun saveCurrentlyPlayingMovieTime() {
        var seekTime: Long = if (player != null)
            player!!.getTime()
        else
            0
        // The raw time is stored even when it is 0.
        loginPreferencesSharedPref?.edit()?.putString(
            AppConst.LOGIN_PREF_CURRENT_SEEK_TIME,
            seekTime.toString()
        )?.apply()
        // Recent-watch data is updated only for a real stream id and a time other than -1 or 0.
        if (VideoInfo.myObj.getStreamid() != "-1" && seekTime != -1.toLong() && seekTime != 0.toLong()) {
            lifeCycleScope?.launch(Dispatchers.Default) {
                val list = getStreamStatus(getOpenedStreamId(), Common.getUserID(context))
                // Only an existing status row is updated; no new entry is created here.
                if (list != null && list.size > 0) {
                    try {
                        updateMovieIntoRecentWatch(
                            getOpenedStreamId(),
                            seekTime,
                            openedStreamDuration
                        )
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    private fun seek_left() {
        stopHeaderFooterRunnable()
        if (SmartersPlayerVOD.lockEnabled || checkIfAutoPlayIsVisible()) {
            return
        }

        // A backward seek is ignored while the forward overlay is showing, so the two directions
        // never share the accumulated offset.
        if (fl_seek_right?.get()?.visibility == GONE) {
            // Cancelling the pending apply makes quick repeated presses add up. For example, three
            // presses within one second on a normal stream give -30000 and the label "-30s".
            handlerSeekbarForwardRewind?.removeCallbacksAndMessages(null)
            // With a non-empty dfo path, each press moves back a further 10000 ms, for a total of
            // 20000 ms on a normal stream.
            if (dfo_path != null && dfo_path != "") {
                seekBarMilliseconds -= 10000
            }
            seekBarMilliseconds -= if (type == "catch_up") {
                60000
            } else {
                10000
            }
            if (seekBarMilliseconds > 0) {
                tv_seek_count_left?.get()?.text = "+" + seekBarMilliseconds / 1000 + "s"
            } else {
                tv_seek_count_left?.get()?.text = "" + seekBarMilliseconds / 1000 + "s"
            }
            tv_seek_left?.get()?.text = ""
            tv_seek_left?.get()?.startAnimation(trans_zoom_in)
            tv_seek_left?.get()?.visibility = View.VISIBLE
            if (fl_seek_left?.get()?.visibility == GONE) {
                fl_seek_left?.get()?.startAnimation(trans_bottom_in)
                fl_seek_left?.get()?.visibility = View.VISIBLE
            } else {
                fl_seek_left?.get()?.startAnimation(trans_zoom_in)
            }
            handlerSeekbarForwardRewind?.postDelayed(
                {
                    // The target position is clamped at 0. For example, 5000 ms plus -10000 ms
                    // seeks to 0.
                    if ((if (player != null) player!!.getTime()
                            .toInt() else 0) + seekBarMilliseconds > 0
                    ) {
                        setPlayerTime(
                            ((if (player != null) player!!.getTime()
                                .toInt() else 0) + seekBarMilliseconds).toLong()
                        )
                    } else {
                        setPlayerTime(0)
                    }
                    // Resetting the offset makes the next burst of presses start from zero.
                    seekBarMilliseconds = 0
                    fl_seek_left?.get()?.startAnimation(fade_out)
                    fl_seek_left?.get()?.visibility = GONE
                    if (type == "catch_up") {
                        tv_seek_left?.get()?.text = "-60s"
                    } else {
                        tv_seek_left?.get()?.text = "-10s"
                    }
                    if (llPlayerHeaderFooter?.get()?.visibility == GONE) {
                        tv_seek_left?.get()?.startAnimation(fade_out)
                        tv_seek_left?.get()?.visibility = GONE
                    }
                    autoHideAfterFewSecondsMobile(1000)
                }, 1000
            )
        }
    }

    // Delayed step of a forward seek: applies the accumulated offset and hides the seek overlay.
    private fun seekRight(core: SmartersPlayerVLCCore) {
        core.setPlayerTime(((if (core.player != null) core.player!!.getTime()
            .toInt() else 0) + core.seekBarMilliseconds).toLong())
        // The offset is cleared after it has been applied so that the next forward burst starts
        // fresh.
        core.seekBarMilliseconds = 0
        core.fl_seek_right?.get()?.startAnimation(core.fade_out)
        core.fl_seek_right?.get()?.visibility = GONE
        if (core.type == "catch_up") {
            core.tv_seek_right?.get()?.text = "+60s"
        } else {
            core.tv_seek_right?.get()?.text = "+10s"
        }
        if (core.llPlayerHeaderFooter?.get()?.visibility == GONE) {
            core.tv_seek_right?.get()?.startAnimation(core.fade_out)
            core.tv_seek_right?.get()?.visibility = GONE
        }
        core.autoHideAfterFewSecondsMobile(1000)
    }

    // Periodic task: marks the movie watched and schedules the next run.
    private fun saveMovieTimePeriodically(core: SmartersPlayerVLCCore) {
        core.setMovieWatched()
        // The task reschedules itself every movieSaveTimeDelay ms and stops rescheduling once the
        // handler is null.
        if (core.handlerSaveMovieTime != null) {
            core.handlerSaveMovieTime!!.postDelayed(
                core.runnableSaveMovieTime!!,
                core.movieSaveTimeDelay
            )
        }
    }
}
