package com.talvivex.infinitytvboxapp.player

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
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
import androidx.media3.ui.PlayerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.SeriesRecentClass
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import kotlinx.coroutines.CoroutineScope
import java.lang.ref.WeakReference
import java.util.Formatter

@SuppressLint("UnsafeOptInUsageError")
class SmartersPlayerEXOCore : PlayerView {

    /**
     * Views, animations and the scope are held through WeakReference so this player does not keep
     * them from being collected; every use goes through get() and may see null.
     */
    private var mActivity: WeakReference<Activity>? = null
    private var mAppContext: WeakReference<Context>? = null

    private var mVideoView: WeakReference<SmartersPlayerEXOCore>? = null
    private var vlcSeekbar: WeakReference<SeekBar>? = null

    private var tv_seconds_left: WeakReference<TextView>? = null
    private var tv_autoplay_next_episode_button: WeakReference<TextView>? = null

    /**
     * Upper bound that retrying() compares retryCount against before scheduling another attempt.
     */
    private val maxRetry = 0
    private var mFormatBuilder: StringBuilder? = null
    private var mFormatter: Formatter? = null
    private var handlerAspectRatio: Handler? = null
    private var handler: Handler? = null
    private var hideShowHeaderFooterHandler: Handler? = null
    private var hideShowLockUnlockHandler: Handler? = null
    private var handlerSeekbarForwardRewind: Handler? = null
    private var episodeCompleteHandler: Handler? = null
    private var tv_forward_rewind_seek_handler: Handler? = null
    private var handlerSaveMovieTime: Handler? = null
    private var handlerSaveSeriesTime: Handler? = null
    private var handlerSaveStream: Handler? = null
    private var runnableSaveMovieTime: Runnable? = null
    private var runnableSaveSeriesTime: Runnable? = null
    private var episodeCompleteRunnable: Runnable? = null
    private var retryCount = 0
    private var retrying = false
    private var stopRetry = false
    private var openedStreamId = ""
    private var openedStreamDuration = 0
    private var isReleased: Boolean = false

    private var loginPreferencesSharedPref: SharedPreferences? = null

    private var lifeCycleScope: WeakReference<CoroutineScope>? = null

    private var dfo_path: String? = null
    var type: String? = null

    private var seriesRecentClass: SeriesRecentClass? = null

    private var ll_auto_play_next_episode: WeakReference<LinearLayout>? = null

    private var rl_episodes_box: WeakReference<ConstraintLayout>? = null
    private var rl_settings_box: WeakReference<RelativeLayout>? = null
    private var rl_next_episode: WeakReference<RelativeLayout>? = null
    private var cancel_autoplay: WeakReference<TextView>? = null
    private var ll_screen_locked: WeakReference<LinearLayout>? = null
    private var viewDialogShadow: WeakReference<View>? = null

    private var tempView: WeakReference<LinearLayout>? = null
    private var llPlayerHeaderFooter: WeakReference<LinearLayout>? = null
    private var llAspectRatio: WeakReference<LinearLayout>? = null
    private var llPausePlay: WeakReference<LinearLayout>? = null
    private var llNextEpisode: WeakReference<LinearLayout>? = null
    private var fade_in: WeakReference<Animation>? = null
    private var fade_out: WeakReference<Animation>? = null
    private var trans_bottom_in: WeakReference<Animation>? = null
    private var trans_zoom_in: WeakReference<Animation>? = null
    private var trans_top_in: WeakReference<Animation>? = null
    private var trans_top_out: WeakReference<Animation>? = null
    private var settingsBoxFadeOut: WeakReference<Animation>? = null
    private var seek_start_time: WeakReference<TextView>? = null
    private var seek_stop_time: WeakReference<TextView>? = null

    private var ivPause: WeakReference<ImageView>? = null
    private var ivPlay: WeakReference<ImageView>? = null

    private var iv_next_episode: WeakReference<ImageView>? = null
    private var appVideoLoading: WeakReference<ProgressBar>? = null
    private var appVideoStatus: WeakReference<LinearLayout>? = null
    private var appVideoStatusText: WeakReference<TextView>? = null
    private var appAspectRatioText: WeakReference<TextView>? = null

    private var customSubtitleTextView: WeakReference<TextView>? = null
    private var subtitleContainer: WeakReference<CardView>? = null
    private var tv_seek_left: WeakReference<TextView>? = null
    private var tv_seek_right: WeakReference<TextView>? = null
    private var tv_seek_count_right: WeakReference<TextView>? = null
    private var tv_seek_count_left: WeakReference<TextView>? = null

    private var fl_seek_left: WeakReference<FrameLayout>? = null
    private var fl_seek_right: WeakReference<FrameLayout>? = null

    private var ll_brightness: WeakReference<LinearLayout>? = null
    private var ll_volume: WeakReference<LinearLayout>? = null
    private var sb_brightness: WeakReference<SeekBar>? = null
    private var sb_volume: WeakReference<SeekBar>? = null
    private var tv_brightness: WeakReference<TextView>? = null
    private var tv_volume: WeakReference<TextView>? = null

    /**
     * Tears the player back to an unbound state. Pending callbacks are removed before the handlers
     * are nulled, because once a handler reference is dropped its queued runnables can no longer
     * be cancelled from here.
     */
    fun resetParams(TAG: String) {
        SmartersLog.e(TAG, "called resetParams() inside SmartersPlayerEXOCore")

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

        mActivity = null
        mAppContext = null
        mVideoView = null
        vlcSeekbar = null
        seek_start_time = null
        seek_stop_time = null
        lifeCycleScope = null
        tempView = null
        llPlayerHeaderFooter = null
        fade_in = null
        fade_out = null
        tv_seek_left = null
        customSubtitleTextView = null
        subtitleContainer = null
        tv_seek_right = null
        ivPause = null
        ivPlay = null
        llNextEpisode = null
        ll_brightness = null
        ll_volume = null

        // Listeners are detached before the seekbar references are nulled; afterwards the seekbars
        // cannot be reached to detach them.
        sb_brightness?.get()?.setOnSeekBarChangeListener(null)
        sb_volume?.get()?.setOnSeekBarChangeListener(null)

        sb_brightness = null
        sb_volume = null
        tv_brightness = null
        llPausePlay = null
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
        appVideoLoading = null
        appVideoStatus = null
        appVideoStatusText = null
        llAspectRatio = null
        appAspectRatioText = null

        tracksMap.clear()

        mFormatBuilder = null
        mFormatter = null

        loginPreferencesSharedPref = null

        handlerAspectRatio = null
        handler = null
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
        episodeCompleteRunnable = null
        // stopRetry goes back to false so a stream opened after this reset can retry again.
        stopRetry = false
        openedStreamId = ""
        setIsPlayerPrepared(false)
        // Set last, after every reference and flag has been cleared.
        isReleased = true
        seriesRecentClass = null

        SmartersLog.e(TAG, "all params reset successfully")
    }

    fun resetSeekbar() {
        vlcSeekbar?.get()?.progress = 0
    }

    fun resetStartStopStreamDurationText() {
        // Both labels and the seekbar return to zero together so the text and the thumb agree.
        seek_start_time?.get()?.text = "00:00"
        seek_stop_time?.get()?.text = "00:00"
        setCurrentPositionSeekbar(0)
    }

    // region RETRYING

    /**
     * Gives up with a status message once the retry limit is reached; otherwise stores
     * the current position and schedules another attempt.
     */
    fun retrying() {
        // Gives up on the first call that finds retryCount at or above maxRetry: it stops and
        // releases the player and shows the status message.
        if (retryCount >= maxRetry) {
            // Only movies and series clear the stream-playing flag here; other types leave it
            // unchanged.
            if (type == "movies" || type == "series") {
                AppConst.setStreamPlaying(false)
            }
            stopRetry = true
            showStatus(context.resources.getString(R.string.small_problem))
            player?.stop()
            release()
            retrying = false
            appVideoLoading?.get()?.visibility = GONE
        } else {

            val currentTimeElapsed: Long? = player?.currentPosition
            // A position of 0 is neither cached nor written to preferences, so the stored seek
            // time is left as it was.
            if (currentTimeElapsed != null && currentTimeElapsed != 0L) {
                val myObj: VideoInfo = VideoInfo.getMyObj()
                myObj.settimeElapsed(currentTimeElapsed)
                loginPreferencesSharedPref?.edit()?.putString(
                    AppConst.LOGIN_PREF_CURRENT_SEEK_TIME,
                    currentTimeElapsed.toString()
                )?.apply()
            }

            if (!stopRetry) {
                retrying = true
                // The position is captured now, not when the delayed block runs. After 3000 ms the
                // player is prepared again and sent back to that position. retrying stays true for
                // the whole wait.
                handler?.postDelayed({
                    retryCount++
                    player?.prepare()
                    if (currentTimeElapsed != null && currentTimeElapsed != 0L) {
                        player?.seekTo(currentTimeElapsed)
                    }
                    retrying = false
                }, 3000L)
            }
        }
    }

    // endregion RETRYING

    // region SEEK

    /**
     * seekTo
     * @param msec position in milliseconds
     */
    fun seekTo(msec: Int) {
        // Ignored outside a playback state. The seekbar is moved before the player so the UI shows
        // the target at once.
        if (isInPlaybackState()) {
            setCurrentPositionSeekbar(msec.toLong())
            player?.seekTo(msec.toLong())
        }
    }

    fun seek_right() {
        stopHeaderFooterRunnable()

        // Does nothing while the screen is locked or the autoplay prompt is visible.
        if (SmartersPlayerVOD.lockEnabled || checkIfAutoPlayIsVisible()) return

        if (mVideoView?.get() != null) {
            // Right seek is refused while the left overlay is showing, or when it is not bound at
            // all, so only one direction is shown at a time.
            if (fl_seek_left?.get() == null || fl_seek_left?.get()?.visibility != GONE) {
                return
            }

            // Cancelling the pending hide restarts the 1 s window, so quick repeated taps keep
            // adding to seekBarMilliseconds instead of starting from zero.
            handlerSeekbarForwardRewind?.removeCallbacksAndMessages(null)

            with(tv_seek_count_right) {
                // A non-empty dfo_path adds an extra 10 s on every tap. For example, two taps on a
                // normal stream with dfo_path set give 20 s, then 40 s, and the label shows
                // "+40s".
                if (dfo_path != null && dfo_path != "") {
                    seekBarMilliseconds += 10 * 1000
                }
                seekBarMilliseconds += when {
                    // catch_up steps 60 s per tap instead of 10 s. Together with dfo_path that
                    // makes 70 s per tap.
                    type != null && type == "catch_up" -> {
                        1000 * 60
                    }
                    else -> {
                        10 * 1000
                    }
                }

                when {
                    seekBarMilliseconds > 0 -> {
                        // The plus sign is added only for positive totals. A zero or negative
                        // total is shown as it is, so a negative value keeps its own minus.
                        this?.get()?.text = "+" + seekBarMilliseconds / 1000 + "s"
                    }
                    else -> {
                        this?.get()?.text = (seekBarMilliseconds / 1000).toString() + "s"
                    }
                }
            }

            tv_seek_right?.get()?.text = ""

            tv_seek_right?.get()?.startAnimation(this.trans_zoom_in?.get())
            tv_seek_right?.get()?.visibility = VISIBLE

            if (fl_seek_right?.get()?.visibility == GONE) {
                fl_seek_right?.get()
                    ?.startAnimation(this.trans_bottom_in?.get())
                fl_seek_right?.get()?.visibility = VISIBLE
            } else {
                fl_seek_right?.get()
                    ?.startAnimation(this.trans_zoom_in?.get())
            }

            // After 1 s without another tap, the overlay is hidden and the total returns to 0 for
            // the next burst of taps.
            handlerSeekbarForwardRewind?.postDelayed({
                tv_seek_right?.get()?.visibility = GONE
                fl_seek_right?.get()?.visibility = GONE
                seekBarMilliseconds = 0
            }, 1000)
        }
    }

    // endregion SEEK

}
