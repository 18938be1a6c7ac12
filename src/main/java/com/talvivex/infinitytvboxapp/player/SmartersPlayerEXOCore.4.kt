package com.talvivex.infinitytvboxapp.player

import D7.W_2
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.media3.ui.PlayerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

@SuppressLint("UnsafeOptInUsageError")
class SmartersPlayerEXOCore : PlayerView {

    private var loginPreferencesSharedPref: SharedPreferences? = null
    var type: String? = null
    private var dfo_path: String? = null
    private var seekBarMilliseconds = 0
    private var stopRetry = false
    private var retryCount = 0
    private var mAppContext: WeakReference<Context>? = null
    private var mActivity: WeakReference<Activity>? = null
    private var mVideoView: WeakReference<SmartersPlayerEXOCore>? = null
    private var lifeCycleScope: WeakReference<CoroutineScope>? = null
    private var tv_seek_left: WeakReference<TextView>? = null
    private var tv_seek_count_left: WeakReference<TextView>? = null
    private var fl_seek_left: WeakReference<FrameLayout>? = null
    private var fl_seek_right: WeakReference<FrameLayout>? = null
    private var handlerSeekbarForwardRewind: Handler? = null
    private val maxRetry: Int
    private var trans_bottom_in: WeakReference<Animation>? = null
    private var trans_zoom_in: WeakReference<Animation>? = null
    private var autoPlayCancelByUser = false
    private var llNextEpisode: WeakReference<LinearLayout>? = null
    private var openedStreamDuration: Int = 0
    private var progressUpdateHandler: Handler? = null
    private var openedStreamId: String = ""

    private val mUpdateTimeTask: Runnable

    private fun onStreamCompletion() {
        stopEpisodeCompleteRunnable()
        val currentWindowIndex = VideoInfo.myObj.currentWindowIndex
        // dfo and devicedata playback skip all completion handling.
        if (type != "dfo" && type != "devicedata") {
            val context = mAppContext?.get() ?: context
            when (Common.getType(context)) {
                "movies" -> {
                    VideoInfo.myObj.recentlyFinishedStreamID = VideoInfo.myObj.streamid
                    if (mAppContext?.get() is SmartersPlayerVOD) {
                        AppConst.backPressedFromPlayerScreen = true
                        (this.context as SmartersPlayerVOD).setStreamWatchedCompletely(true)
                        (mAppContext?.get() as SmartersPlayerVOD).release(true)
                        (mAppContext?.get() as SmartersPlayerVOD).finish()
                    }
                }
                "series" -> {
                    if (mActivity?.get() != null && Common.getisAutoPlayVideos((mAppContext?.get() ?: context))) {
                        VideoInfo.myObj.recentlyFinishedStreamID = VideoInfo.myObj.episodeId ?: ""
                        if (!autoPlayCancelByUser) {
                            playNextEpisode()
                        } else {
                            stopHeaderFooterRunnable()
                            showHeaderFooter()
                            autoHideAfterFewSecondsMobile(5000)
                            // The finished episode is marked watched and the player released only
                            // when it is the last in the list.
                            if (Common.episodeList != null && Common.episodeList!!.isNotEmpty()
                                    && currentWindowIndex == Common.episodeList!!.size - 1) {
                                (this.context as SmartersPlayerVOD).setStreamWatchedCompletely(true)
                                (mAppContext?.get() as SmartersPlayerVOD).release(true)
                            }
                        }
                    } else if (Common.episodeList != null && Common.episodeList!!.isNotEmpty()
                            && currentWindowIndex == Common.episodeList!!.size - 1) {
                        (this.context as SmartersPlayerVOD).setStreamWatchedCompletely(true)
                        (mAppContext?.get() as SmartersPlayerVOD).release(true)
                    }
                }
                "catch_up", "recording" -> {
                    stopHeaderFooterRunnable()
                    showHeaderFooter()
                    autoHideAfterFewSecondsMobile(5000)
                }
            }
        }
    }

    private fun playNextEpisode() {
        try {
            hideAutoPlayScreen()
            // The next episode starts through the same click handler as the button; if the view
            // has been collected, nothing happens.
            llNextEpisode?.get()?.performClick()
        } catch (e: Exception) {
        }
    }

    private fun restartSeekTimeUpdateHandler() {
        try {
            // Pending updates are cleared before posting, so only one progress loop runs at a
            // time.
            progressUpdateHandler?.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
        }
        try {
            progressUpdateHandler?.post(mUpdateTimeTask)
        } catch (e: Exception) {
        }
    }

    // Counts the retry, offers to switch players at the threshold and restarts playback at the given position.
    private fun retryPlayback(core: SmartersPlayerEXOCore, position: Long?) {
        if (!core.stopRetry) {
            core.retryCount++
            if (core.retryCount == Common.getSwitchPlayerThresholdCount(core.mActivity?.get() ?: core.context)) {
                core.showPlaybackErrorDialogToSwitchPlayer()
            }
            Common.showToast(
                core.context,
                "${core.context.resources.getString(R.string.play_back_error)} (${core.retryCount}/${core.maxRetry})"
            )
            // The old player is released before a new one is initialized at the restored position.
            core.release()
            // A zero position skips the seek, so the restarted player begins from the start.
            if (position == null || position != 0L) {
                core.mVideoView?.get()?.setCurrentPositionSeekbar(position!!)
            }
            core.initializePlayer()
        }
    }

    private fun saveCurrentlyPlayingMovieTime() {
        var seekTime: Long = player?.currentPosition ?: 0
        loginPreferencesSharedPref?.edit()?.putString(AppConst.LOGIN_PREF_CURRENT_SEEK_TIME, seekTime.toString())
            ?.apply()
        // The seek time is stored in preferences first. Recent-watch is updated only for a real
        // stream id and a non-zero position; a missing player yields 0 and is skipped.
        if (VideoInfo.myObj.streamid != "-1" && seekTime != -1L && seekTime != 0L) {
            // If the scope has been collected, nothing is launched and recent-watch is left
            // unchanged.
            lifeCycleScope?.get()?.launch(W_2.b()) {
                val streamStatus = getStreamStatus(
                    getOpenedStreamId(),
                    Common.getUserID(mAppContext?.get() ?: context)
                )
                // Recent-watch is updated only when a status row already exists for this stream
                // and user.
                if (streamStatus != null && streamStatus.size > 0) {
                    try {
                        updateMovieIntoRecentWatch(getOpenedStreamId(), seekTime, openedStreamDuration)
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    private fun seek_left() {
        stopHeaderFooterRunnable()
        if (!SmartersPlayerVOD.lockEnabled && !checkIfAutoPlayIsVisible()) {
            // The left seek only runs while the right overlay is gone, so forward and rewind
            // totals never mix.
            if (fl_seek_right?.get() != null && fl_seek_right?.get()!!.visibility == View.GONE) {
                var anim: Animation? = null
                // Dropping the pending callback restarts the 1-second window on every press, so
                // quick presses add up before onSeekLeftDelayElapsed runs once.
                handlerSeekbarForwardRewind?.removeCallbacksAndMessages(null)
                // dfo playback steps back an extra 10 seconds on top of the regular step
                if (dfo_path != null && dfo_path != "") {
                    seekBarMilliseconds -= 10000
                }
                // Each press accumulates: a catch_up stream with a dfo path moves -70000 ms per
                // press, so two presses give -140000 ms and show "-140s".
                seekBarMilliseconds -= if (type == "catch_up") {
                    60000
                } else {
                    10000
                }
                // Only positive totals get a "+" prefix; zero shows "0s" and negatives such as
                // -10000 show "-10s".
                if (seekBarMilliseconds > 0) {
                    tv_seek_count_left?.get()?.text = "+" + seekBarMilliseconds / 1000 + "s"
                } else {
                    tv_seek_count_left?.get()?.text = (seekBarMilliseconds / 1000).toString() + "s"
                }

                tv_seek_left?.get()?.text = ""

                tv_seek_left?.get()?.startAnimation(trans_zoom_in?.get())
                tv_seek_left?.get()?.visibility = View.VISIBLE


                if (fl_seek_left?.get() != null && fl_seek_left?.get()!!.visibility == View.GONE) {
                    fl_seek_left?.get()?.startAnimation(trans_bottom_in?.get() ?: anim)
                    fl_seek_left?.get()?.visibility = View.VISIBLE
                } else {
                    fl_seek_left?.get()?.startAnimation(trans_zoom_in?.get() ?: anim)
                }
                val self = this
                handlerSeekbarForwardRewind?.postDelayed({ -> onSeekLeftDelayElapsed(self) }, 1000)
            }
        }
    }

}
