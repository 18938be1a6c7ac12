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
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.SeriesRecentClass
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import kotlinx.coroutines.CoroutineScope
import java.lang.ref.WeakReference
import java.util.Formatter
import java.util.concurrent.ConcurrentHashMap
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.util.VLCVideoLayout

/**
 * Views and the activity are held through WeakReference so this player does not keep them
 * reachable; every use goes through get() and may see null.
 */
class SmartersPlayerVLCCore(context: Context) : VLCVideoLayout(context) {

    private var mActivity: WeakReference<Activity>? = null
    private var libVLC: LibVLC? = null
    private var player: MediaPlayer? = null
    private var mVideoView: WeakReference<SmartersPlayerVLCCore>? = null
    private var loginPreferencesSharedPref: SharedPreferences? = null
    private lateinit var hardwareAcceleration: String
    private lateinit var openedStreamId: String
    private var vlcSeekbar: WeakReference<SeekBar>? = null
    private var seek_start_time: WeakReference<TextView>? = null
    private var seek_stop_time: WeakReference<TextView>? = null
    private var lifeCycleScope: CoroutineScope? = null
    private var tempView: WeakReference<LinearLayout>? = null
    private var llPlayerHeaderFooter: WeakReference<LinearLayout>? = null
    private var handlerAspectRatio: Handler? = null
    private var hideShowHeaderFooterHandler: Handler? = null
    private var handler: Handler? = null
    private var handlerSeekbarForwardRewind: Handler? = null
    private var fade_in: Animation? = null
    private var fade_out: Animation? = null
    private var fl_seek_left: WeakReference<FrameLayout>? = null
    private var tv_seek_count_right: WeakReference<TextView>? = null
    private var tv_seek_count_left: WeakReference<TextView>? = null
    private var tv_seek_left: WeakReference<TextView>? = null
    private var tv_seek_right: WeakReference<TextView>? = null
    private var ivPause: WeakReference<ImageView>? = null
    private var ivPlay: WeakReference<ImageView>? = null
    private var llNextEpisode: WeakReference<LinearLayout>? = null
    private var llPausePlay: WeakReference<LinearLayout>? = null
    private var fl_seek_right: WeakReference<FrameLayout>? = null
    private var trans_bottom_in: Animation? = null
    private var trans_zoom_in: Animation? = null
    private var tv_seconds_left: WeakReference<TextView>? = null
    private var episodeCompleteHandler: Handler? = null
    private var episodeCompleteRunnable: Runnable? = null
    private var seriesRecentClass: SeriesRecentClass? = null
    private var handlerSaveMovieTime: Handler? = null
    private var runnableSaveMovieTime: Runnable? = null
    private var handlerSaveSeriesTime: Handler? = null
    private var runnableSaveSeriesTime: Runnable? = null
    private var handlerSaveStream: Handler? = null
    private var dfo_path: String? = null
    private var type: String? = null
    private var ll_brightness: WeakReference<LinearLayout>? = null
    private var ll_volume: WeakReference<LinearLayout>? = null
    private var sb_brightness: WeakReference<SeekBar>? = null
    private var sb_volume: WeakReference<SeekBar>? = null
    private var tv_brightness: WeakReference<TextView>? = null
    private var tv_volume: WeakReference<TextView>? = null
    private var rl_settings_box: WeakReference<RelativeLayout>? = null
    private var settingsBoxFadeOut: Animation? = null
    private var ll_screen_locked: WeakReference<LinearLayout>? = null
    private var trans_top_in: Animation? = null
    private var trans_top_out: Animation? = null
    private var rl_next_episode: WeakReference<RelativeLayout>? = null
    private var iv_next_episode: WeakReference<ImageView>? = null
    private var cancel_autoplay: WeakReference<TextView>? = null
    private var rl_episodes_box: WeakReference<ConstraintLayout>? = null
    private var customSubtitleTextView: WeakReference<TextView>? = null
    private var subtitleContainer: WeakReference<CardView>? = null
    private var tv_autoplay_next_episode_button: WeakReference<TextView>? = null
    private var ll_auto_play_next_episode: WeakReference<LinearLayout>? = null
    private var openedStreamDuration: Int = 0
    private var viewDialogShadow: View? = null
    private var appVideoLoading: WeakReference<ProgressBar>? = null
    private var appVideoStatus: WeakReference<LinearLayout>? = null
    private var appVideoStatusText: WeakReference<TextView>? = null
    private var progressUpdateHandler: Handler? = null
    private var llAspectRatio: WeakReference<LinearLayout>? = null
    private var appAspectRatioText: WeakReference<TextView>? = null
    private var stopRetry: Boolean = false
    private var retryCount: Int = 0
    private var mFormatBuilder: StringBuilder? = null
    private var mFormatter: Formatter? = null
    private val tracksMap = ConcurrentHashMap<String, ArrayList<ExoTrackModel>>()
    private val mUpdateTimeTask: Runnable

    private var isReleased = false

    private var released = false

    fun released(released: Boolean) {
        this.released = released
    }

    /**
     * Cancels every pending callback before dropping the handlers, so no queued runnable runs
     * against the cleared fields afterwards.
     */
    fun resetParams(TAG: String) {
        handlerAspectRatio?.removeCallbacksAndMessages(null)
        handler?.removeCallbacksAndMessages(null)
        hideShowHeaderFooterHandler?.removeCallbacksAndMessages(null)
        handlerSeekbarForwardRewind?.removeCallbacksAndMessages(null)
        episodeCompleteHandler?.removeCallbacksAndMessages(null)
        handlerSaveMovieTime?.removeCallbacksAndMessages(null)
        handlerSaveSeriesTime?.removeCallbacksAndMessages(null)
        handlerSaveStream?.removeCallbacksAndMessages(null)
        progressUpdateHandler?.removeCallbacks(mUpdateTimeTask)
        progressUpdateHandler?.removeCallbacksAndMessages(null)

        mActivity = null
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
        // Listeners are detached while the seekbars are still reachable; once the references are
        // nulled they can no longer be cleared.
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
        handlerSeekbarForwardRewind = null
        episodeCompleteHandler = null
        handlerSaveMovieTime = null
        handlerSaveSeriesTime = null
        handlerSaveStream = null
        progressUpdateHandler = null
        runnableSaveMovieTime = null
        runnableSaveSeriesTime = null
        episodeCompleteRunnable = null
        stopRetry = false
        seriesRecentClass = null
        // The lateinit property must hold a value, so it is emptied rather than nulled.
        openedStreamId = ""
        setIsPlayerPrepared(false)
        isReleased = true
        dismissPlaybackErrorDialog()

        SmartersLog.e(TAG, "all params reset successfully")
    }

    fun play() {
        // Read on every start so a changed hardware acceleration setting applies to the new
        // player.
        hardwareAcceleration = Common.getHardwareAccelerationSupportForVLCPlayer(context)
        initializePlayer()
        try {
            mVideoView?.get()?.visibility = View.VISIBLE
            appVideoStatus?.get()?.visibility = View.GONE
            appVideoStatusText?.get()?.text = ""
        } catch (e: Exception) {

        }
    }

    fun release() {
        // Callbacks are removed first so no progress or retry task touches the player after it is
        // released.
        try {
            resetStartStopStreamDurationText()
            stopEpisodeCompleteRunnable()
            handler?.removeCallbacksAndMessages(null)
            progressUpdateHandler?.removeCallbacks(mUpdateTimeTask)
            progressUpdateHandler?.removeCallbacksAndMessages(null)

            // The media player is released before the LibVLC instance it was created from, and
            // both are nulled so a repeated call does nothing.
            if (player != null) {
                player?.release()
                player = null
            }
            if (libVLC != null) {
                libVLC?.release()
                libVLC = null
            }

        } catch (e: Exception) {
            SmartersLog.e("release exception", "exception while release VLC: " + e.message)
        }

        // Set even when release threw, so the core is still treated as released.
        isReleased = true
    }

    fun selectTrack(track: ExoTrackModel) {

        // The position is captured before switching tracks and applied again afterwards; at 0 or
        // with no player it is left alone.
        val currentTime = player?.time ?: 0L

        // 0 = audio, 1 = video, 2 = subtitles
        when (track.type) {
            // Track types other than 0, 1 and 2 are ignored.
            0 -> {
                player?.setAudioTrack(track.trackIndex)
            }
            2 -> {
                player?.setSpuTrack(track.trackIndex)
            }
            1 -> {
                player?.setVideoTrack(track.trackIndex)
            }
        }

        if (currentTime > 0) {
            setPlayerTime(currentTime)
        }

    }

    fun resetSeekbar() {
        if (vlcSeekbar != null) {
            vlcSeekbar?.get()?.progress = 0
        }
    }

    fun resetStartStopStreamDurationText() {
        if (seek_start_time != null) {
            seek_start_time?.get()?.text = "00:00"
        }
        if (seek_stop_time != null) {
            seek_stop_time?.get()?.text = "00:00"
        }
        // Also moves the seekbar back to the start, not just the labels.
        setCurrentPositionSeekbar(0L)
    }

    fun retrying() {
        if (retryCount < maxRetry) {
            val time = player?.time ?: 0L
            // A zero time is not saved, so an earlier saved seek time is kept.
            if (time != 0L) {
                VideoInfo.myObj.settimeElapsed(time)                    //Saving the seek time
                // Stored both in memory and in preferences so the restarted stream can resume from
                // here.
                loginPreferencesSharedPref?.edit()
                    ?.putString(AppConst.LOGIN_PREF_CURRENT_SEEK_TIME, time.toString())
                    ?.apply()
            }

            // Once retries are exhausted, stopRetry blocks further scheduling until resetParams
            // clears it.
            if (!stopRetry) {
                retrying = true
                // retryCount is only incremented when this delayed task runs, 3000 ms later.
                handler?.postDelayed({
                    SmartersLog.e(NEW_VLC_PLAYER_LOGS, "-->> Retrying %time ${time} retryCount: $retryCount")
                    retryCount++
                    when (type) {
                        "catch_up" -> {
                            release()
                            play()
                        }
                    }
                }, 3000L)
            }
        } else {
            // Reached when retryCount hits maxRetry: playback stops, the error text shows and the
            // loader hides.
            if (type == "movies" || type == "series") {
                AppConst.streamPlaying = false
            }
            stopRetry = true
            showStatus(context.resources.getString(R.string.small_problem))
            player?.stop()
            release()
            retrying = false
            showHideLoader(false)
        }
    }

    fun seekTo(msec: Int) {
        // Ignored outside the playback state; the seekbar is moved before the player so both show
        // the same position.
        if (isInPlaybackState()) {
            setCurrentPositionSeekbar(msec.toLong())
            setPlayerTime(msec.toLong())
        }
    }

    @SuppressLint("SetTextI18n")
    fun seek_right() {

        stopHeaderFooterRunnable()

        // Skipped while the screen is locked, the autoplay overlay shows, there is no video view,
        // or a rewind is still pending. A missing rewind view also returns, since null is not
        // GONE.
        if (SmartersPlayerVOD.lockEnabled || checkIfAutoPlayIsVisible()) {
            return
        } else if (mVideoView == null) {
            return
        } else if (fl_seek_left?.get()?.visibility != View.GONE) {
            return
        }

        // Cancelling the pending jump lets repeated presses add up and apply once, 1000 ms after
        // the last press.
        handlerSeekbarForwardRewind?.removeCallbacksAndMessages(null)

        // With dfo_path set each press adds an extra 10 s. Example: three presses on "catch_up"
        // with dfo_path set add 3 × (10000 + 60000) = 210000 ms, shown as "+210s".
        if (dfo_path != null && dfo_path != "") {
            seekBarMilliseconds += 10000
        }
        if (type != null && type == "catch_up") {
            seekBarMilliseconds += 60000
        } else {
            seekBarMilliseconds += 10000
        }

        // Zero or negative totals get no "+" sign, e.g. -20000 shows as "-20s".
        if (seekBarMilliseconds > 0) {
            tv_seek_count_right?.get()?.text = "+" + seekBarMilliseconds / 1000 + "s"
        } else {
            tv_seek_count_right?.get()?.text = "${seekBarMilliseconds / 1000}s"
        }

        tv_seek_right?.get()?.text = ""
        tv_seek_right?.get()?.startAnimation(trans_zoom_in)
        tv_seek_right?.get()?.visibility = View.VISIBLE

        // The first press slides the overlay in; later presses within the same burst only zoom it.
        if (fl_seek_right?.get()?.visibility == View.GONE) {
            fl_seek_right?.get()?.startAnimation(trans_bottom_in)
            fl_seek_right?.get()?.visibility = View.VISIBLE
        } else {
            fl_seek_right?.get()?.startAnimation(trans_zoom_in)
        }

        handlerSeekbarForwardRewind?.postDelayed({
            var currentPosition = player?.time ?: 0L
            // seek marks this jump as user-initiated while the player time is changed.
            seek = true
            // The seekbar shows the position before the jump; later progress updates move it on.
            setCurrentPositionSeekbar(currentPosition)

            player?.setTime(currentPosition + seekBarMilliseconds)
            seek = false

            if (fl_seek_right?.get()?.visibility == View.VISIBLE) {
                fl_seek_right?.get()?.startAnimation(fade_out)
                fl_seek_right?.get()?.visibility = View.GONE
                tv_seek_right?.get()?.startAnimation(fade_out)
                tv_seek_right?.get()?.visibility = View.GONE
            } else {
                tv_seek_right?.get()?.startAnimation(fade_out)
                tv_seek_right?.get()?.visibility = View.GONE
            }
            // Cleared so the next burst of presses starts from zero.
            seekBarMilliseconds = 0
            showHideHeaderFooter()
        }, 1000)


    }

}
