package com.talvivex.infinitytvboxapp.player

import android.net.Uri
import android.os.Handler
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
import com.talvivex.infinitytvboxapp.interfaces.IRenderView
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.utils.AudioFocusHelper
import com.talvivex.infinitytvboxapp.utils.SeriesRecentClass
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import java.lang.ref.WeakReference
import java.util.ArrayList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tv.danmaku.ijk.media.player.misc.ITrackInfo

class SmartersPlayerIJKCore : FrameLayout, MediaController.MediaPlayerControl, View.OnClickListener {

    var mUri: Uri? = null
    private var video_num: Int = 0
    private var tv_seek_left: WeakReference<TextView>? = null
    private var tv_seek_right: WeakReference<TextView>? = null

    private var trans_bottom_in: Animation? = null
    private var trans_zoom_in: Animation? = null

    /**
     * Views are held through WeakReference so this player does not keep them from being collected.
     */
    private var mVideoView: WeakReference<SmartersPlayerIJKCore>? = null
    private var mRenderView: IRenderView? = null


    private var handlerAspectRatio: Handler? = null
    private var handlerSeekbarForwardRewind: Handler? = null
    var type: String? = null



    private var openedStreamDuration = 0
    private var typeofStream: String? = null

    private var appAspectRatioText: WeakReference<TextView>? = null
    private var appType: String? = null
    private var appVideoLoading: WeakReference<ProgressBar>? = null
    private var appVideoStatus: WeakReference<LinearLayout>? = null
    private var appVideoStatusText: WeakReference<TextView>? = null
    private var audioFocusHelper: AudioFocusHelper? = null
    private var cancel_autoplay: WeakReference<TextView>? = null
    private var currentWindowIndex: Int = 0
    private var dfo_path: String? = null
    private var episodeCompleteHandler: Handler? = null
    private var episodeCompleteRunnable: Runnable? = null
    private var fade_in: Animation? = null
    private var fade_out: Animation? = null
    private var fl_seek_left: WeakReference<FrameLayout>? = null
    private var fl_seek_right: WeakReference<FrameLayout>? = null
    private var fullscreen: Boolean = false
    private var handler: Handler? = null
    private var handlerSaveMovieTime: Handler? = null
    private var handlerSaveSeriesTime: Handler? = null
    private var handlerSaveStream: Handler? = null
    private var hideShowHeaderFooterHandler: Handler? = null
    private var hideShowLockUnlockHandler: Handler? = null
    private var hudView: TableLayout? = null
    private var ivPause: WeakReference<ImageView>? = null
    private var ivPlay: WeakReference<ImageView>? = null
    private var iv_next_episode: WeakReference<ImageView>? = null
    private var lifeCycleScope: LifecycleCoroutineScope? = null
    private var liveListDetailAvailableChannels_temp: ArrayList<LiveStreamsDBModel>? = null
    private var llAspectRatio: WeakReference<LinearLayout>? = null
    private var llNextEpisode: WeakReference<LinearLayout>? = null
    private var ll_auto_play_next_episode: WeakReference<LinearLayout>? = null
    private var ll_brightness: WeakReference<LinearLayout>? = null
    private var ll_pause_play: WeakReference<LinearLayout>? = null
    private var ll_player_header_footer: WeakReference<LinearLayout>? = null
    private var ll_screen_locked: WeakReference<LinearLayout>? = null
    private var ll_volume: WeakReference<LinearLayout>? = null
    private var mHeaders: Map<String, String>? = null
    /**
     * Seek target in ms, kept while the player is not in a playback state.
     */
    private var mSeekWhenPrepared: Int = 0
    private var mVideoTitle: String? = null
    private var playerPrepared: Boolean = false
    private var rl_episodes_box: WeakReference<ConstraintLayout>? = null
    private var rl_next_episode: WeakReference<RelativeLayout>? = null
    private var rl_settings_box: WeakReference<RelativeLayout>? = null
    private var runnableSaveMovieTime: Runnable? = null
    private var runnableSaveSeriesTime: Runnable? = null
    private var sb_brightness: WeakReference<SeekBar>? = null
    private var sb_volume: WeakReference<SeekBar>? = null
    private var seek_start_time: WeakReference<TextView>? = null
    private var seek_stop_time: WeakReference<TextView>? = null
    private var seriesRecentClass: SeriesRecentClass? = null
    private var settingsBoxFadeOut: Animation? = null
    private var subtitleContainer: WeakReference<CardView>? = null
    private var subtitleDisplay: WeakReference<TextView>? = null
    private var tempView: WeakReference<LinearLayout>? = null
    private var timeElapsed: Long = 0L
    private var trans_top_in: Animation? = null
    private var trans_top_out: Animation? = null
    private var tv_autoplay_next_episode_button: WeakReference<TextView>? = null
    private var tv_brightness: WeakReference<TextView>? = null
    private var tv_forward_rewind_seek_handler: Handler? = null
    private var tv_seconds_left: WeakReference<TextView>? = null
    private var tv_seek_count_left: WeakReference<TextView>? = null
    private var tv_seek_count_right: WeakReference<TextView>? = null
    private var tv_volume: WeakReference<TextView>? = null
    private var userIdReferred: Int = 0
    private var viewDialogShadow: WeakReference<View>? = null



    fun renderViewWidth(): Int {
        // Returns 0 when there is no render view, or when its view has no width yet, for example
        // before layout.
        return if (mRenderView != null && mRenderView!!.view != null) {
            if (mRenderView != null && mRenderView!!.view != null && mRenderView!!.view.width != 0)mRenderView!!.view.width else 0
        } else 0
    }





    fun resetParams(TAG: String) {
        SmartersLog.e(TAG, "called resetParams() inside SmartersPlayerIJKCore")
        // Pending callbacks are removed while the handlers are still reachable, because once they
        // are nulled below nothing could cancel them.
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

        mActivity = null
        mVideoView = null
        vlcSeekbar = null
        seek_start_time = null
        seek_stop_time = null
        lifeCycleScope = null

        tracksMap.clear()

        tracksListForDialog.clear()

        tempView = null

        hudView = null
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
        sb_brightness?.get()?.setOnSeekBarChangeListener(null)
        sb_volume?.get()?.setOnSeekBarChangeListener(null)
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
        // These two reset to -1 rather than 0.
        userIdReferred  = -1
        currentWindowIndex = -1
        appType = null
        audioFocusHelper = null
        playerPrepared = false
        SmartersLog.e(TAG, "all params reset successfully")
    }

    fun resetSeekbar() {
        vlcSeekbar?.get()?.progress = 0
    }

    // resumes playback by reopening the video
    fun resume() {
        openVideo()
    }

    override fun seekTo(msec: Int) {
        // Before the player is in a playback state the target is only stored in mSeekWhenPrepared.
        // A seek made in playback state clears that stored target.
        if (isInPlaybackState()) {
            // Wall-clock start time of this seek, in milliseconds.
            mSeekStartTime = System.currentTimeMillis()
            mMediaPlayer?.seekTo(msec.toLong())
            mSeekWhenPrepared = 0
        } else {
            mSeekWhenPrepared = msec
        }
    }

    fun seek_right() {
        stopHeaderFooterRunnable()
        // Taps do nothing while the screen is locked or the autoplay prompt is showing.
        if (!SmartersPlayerVOD.lockEnabled && !checkIfAutoPlayIsVisible()) {
            // Runs only while the rewind overlay is hidden, so the forward and rewind counts never
            // show together.
            if (mVideoView?.get() != null && fl_seek_left?.get() != null && fl_seek_left!!.get()!!.visibility == View.GONE) {
                // Each tap cancels the pending seek and reposts it below, so taps less than one
                // second apart merge into a single seek.
                handlerSeekbarForwardRewind?.removeCallbacksAndMessages(null)
                if (dfo_path != null && dfo_path != "") {
                    // A non-empty dfo_path adds 10 s on top of the step below, so each tap moves
                    // 20 s (or 70 s for catch_up) instead of 10 s.
                    seekBarMilliseconds += 10 * 1000
                }
                // Catch-up streams step 60 s per tap, others 10 s. Taps accumulate, so three
                // catch-up taps give 180000 ms and the label "+180s".
                seekBarMilliseconds = if (type != null && type == "catch_up") {
                    seekBarMilliseconds + 60 * 1000
                } else {
                    seekBarMilliseconds + 10 * 1000
                }
                // Only positive totals get a "+", since a negative total already prints its own
                // minus sign. Dividing by 1000 truncates, so 10500 ms shows "10s".
                if (seekBarMilliseconds > 0) {
                    tv_seek_count_right?.get()?.text = "+" + seekBarMilliseconds / 1000 + "s"
                } else {
                    tv_seek_count_right?.get()?.text = "" + seekBarMilliseconds / 1000 + "s"
                }
                tv_seek_right?.get()?.text = ""
                tv_seek_right?.get()?.startAnimation(trans_zoom_in)
                tv_seek_right?.get()?.visibility = View.VISIBLE
                // The first tap slides the overlay in; later taps while it is visible only zoom
                // it.
                if (fl_seek_right?.get() != null && fl_seek_right!!.get()!!.visibility == View.GONE) {
                    fl_seek_right?.get()?.startAnimation(trans_bottom_in)
                    fl_seek_right?.get()?.visibility = View.VISIBLE
                } else {
                    fl_seek_right?.get()?.startAnimation(trans_zoom_in)
                }
                // Runs one second after the last tap, because every earlier post was removed
                // above.
                handlerSeekbarForwardRewind?.postDelayed({ seekRightLambda14(this) }, 1000)
            }
        }
    }


    // selects the given track of the given type on the media player
    fun selectTrack(stream: Int, trackType: Int, isTrackUpdatedByUser: Boolean) {
        // Saved before the switch so playback can return to this point; it is 0 when there is no
        // player.
        val currentPosition = mMediaPlayer?.currentPosition ?: 0L
        MediaPlayerCompat.selectTrack(mMediaPlayer, trackType, stream, lifeCycleScope) {
            // Only a subtitle track chosen by the user, and reported as selected, triggers the
            // pause, seek and restart cycle.
            if (isTrackUpdatedByUser && trackType == ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT
                && it
            ) {
                mMediaPlayer?.pause()
                lifeCycleScope?.launch {
                    // Waits 500 ms, seeks back to the saved position, then waits 200 ms before
                    // restarting. The coroutine belongs to lifeCycleScope and is cancelled with
                    // it.
                    delay(500)
                    mMediaPlayer?.seekTo(currentPosition)
                    delay(200)
                    mMediaPlayer?.start()
                }
            }
        }
    }

}
