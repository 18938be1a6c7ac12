package com.talvivex.infinitytvboxapp.player

import D7.H_2
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.view.animation.Animation
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.C
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.ui.PlayerView
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.SeriesRecentClass
import java.lang.ref.WeakReference
import java.util.Formatter
import java.util.Locale

@SuppressLint("UnsafeOptInUsageError")
class SmartersPlayerEXOCore : PlayerView {
    /**
     * Views, animations and the activity are held through WeakReference so this view does not keep
     * them alive; get() can return null once they are collected, which is why every use goes
     * through ?.get()?.
     */
    private var mAppContext: WeakReference<Context>? = null
    private var mActivity: WeakReference<Activity>? = null
    private var mVideoView: WeakReference<SmartersPlayerEXOCore>? = null
    private var vlcSeekbar: WeakReference<SeekBar>? = null
    private var seek_start_time: WeakReference<TextView>? = null
    private var seek_stop_time: WeakReference<TextView>? = null
    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var seriesRecentClass: SeriesRecentClass? = null
    private var lifeCycleScope: WeakReference<H_2>? = null
    private var sb_brightness: WeakReference<SeekBar>? = null
    private var sb_volume: WeakReference<SeekBar>? = null
    private var fade_in: WeakReference<Animation>? = null
    private var fade_out: WeakReference<Animation>? = null
    private var ll_brightness: WeakReference<LinearLayout>? = null
    private var ll_volume: WeakReference<LinearLayout>? = null
    private var llPlayerHeaderFooter: WeakReference<LinearLayout>? = null
    private var llNextEpisode: WeakReference<LinearLayout>? = null
    private var tv_seek_left: WeakReference<TextView>? = null
    private var tv_seek_right: WeakReference<TextView>? = null
    private var tv_brightness: WeakReference<TextView>? = null
    private var customSubtitleTextView: WeakReference<TextView>? = null
    private var subtitleContainer: WeakReference<CardView>? = null
    private var ivPlay: WeakReference<ImageView>? = null
    private var ivPause: WeakReference<ImageView>? = null
    private var tempView: WeakReference<LinearLayout>? = null
    private var llPausePlay: WeakReference<LinearLayout>? = null
    private var dfo_path: String? = null
    private var type: String? = null
    private var handler: Handler? = null
    private var handlerSeekbarForwardRewind: Handler? = null
    private var episodeCompleteHandler: Handler? = null
    private var tv_forward_rewind_seek_handler: Handler? = null
    private var tv_seek_count_right: WeakReference<TextView>? = null
    private var tv_seek_count_left: WeakReference<TextView>? = null
    private var fl_seek_right: WeakReference<FrameLayout>? = null
    private var fl_seek_left: WeakReference<FrameLayout>? = null
    private var trans_bottom_in: WeakReference<Animation>? = null
    private var trans_zoom_in: WeakReference<Animation>? = null
    private var tv_volume: WeakReference<TextView>? = null
    private var rl_settings_box: WeakReference<RelativeLayout>? = null
    private var settingsBoxFadeOut: WeakReference<Animation>? = null
    private var hideShowHeaderFooterHandler: Handler? = null
    private var hideShowLockUnlockHandler: Handler? = null
    private var ll_screen_locked: WeakReference<LinearLayout>? = null
    private var trans_top_in: WeakReference<Animation>? = null
    private var trans_top_out: WeakReference<Animation>? = null
    private var rl_next_episode: WeakReference<RelativeLayout>? = null
    private var iv_next_episode: WeakReference<ImageView>? = null
    private var cancel_autoplay: WeakReference<TextView>? = null
    private var rl_episodes_box: WeakReference<ConstraintLayout>? = null
    private var tv_seconds_left: WeakReference<TextView>? = null
    private var tv_autoplay_next_episode_button: WeakReference<TextView>? = null
    private var ll_auto_play_next_episode: WeakReference<LinearLayout>? = null
    private var openedStreamDuration = 0
    private var isVideoDisableTrackSelected = false
    private var isAudioDisableTrackSelected = false
    private var isSubtitleDisableTrackSelected = false
    private var viewDialogShadow: WeakReference<View>? = null
    private var runnableSaveMovieTime: Runnable? = null
    private var runnableSaveSeriesTime: Runnable? = null
    private var handlerSaveMovieTime: Handler? = null
    private var handlerSaveSeriesTime: Handler? = null
    private var handlerSaveStream: Handler? = null
    private var brightness = 0f
    private var appVideoLoading: WeakReference<ProgressBar>? = null
    private var appVideoStatus: WeakReference<LinearLayout>? = null
    private var appVideoStatusText: WeakReference<TextView>? = null
    private var llAspectRatio: WeakReference<LinearLayout>? = null
    private var appAspectRatioText: WeakReference<TextView>? = null
    private var handlerAspectRatio: Handler? = null
    private var mFormatBuilder: StringBuilder? = null
    private var mFormatter: Formatter? = null

    private var progressUpdateHandler: Handler? = null

    /**
     * Wires the player to its host screen and must run before playback controls are used: every
     * handler and runnable field stays null until this call creates it.
     */
    fun setActivity(
        context: Activity,
        mVideoView: SmartersPlayerEXOCore?,
        vlcSeek: SeekBar?,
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
        lifeCycleScopee: H_2,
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
        /**set up weak references**/
        mActivity = WeakReference(context)
        mAppContext = WeakReference(context)
        seriesRecentClass = SeriesRecentClass()
        this.mVideoView = WeakReference(mVideoView)
        this.vlcSeekbar = WeakReference(vlcSeek)
        this.seek_start_time = WeakReference(seek_start_time)
        this.seek_stop_time = WeakReference(seek_stop_time)
        lifeCycleScope = WeakReference(lifeCycleScopee)
        this.tempView = WeakReference(tempView)
        this.sb_brightness = WeakReference(sb_brightness)
        this.sb_volume = WeakReference(sb_volume)
        llPlayerHeaderFooter = WeakReference(ll_player_header_footer)
        this.fade_in = WeakReference(fade_in)
        this.fade_out = WeakReference(fade_out)
        this.tv_seek_left = WeakReference(tv_seek_left)
        this.customSubtitleTextView = WeakReference(customSubtitleTextView)
        this.subtitleContainer = WeakReference(subtitleContainer)
        this.tv_seek_right = WeakReference(tv_seek_right)
        this.ivPause = WeakReference(ivPause)
        this.ivPlay = WeakReference(ivPlay)
        this.llNextEpisode = WeakReference(llNextEpisode)
        this.ll_brightness = WeakReference(ll_brightness)
        this.ll_volume = WeakReference(ll_volume)
        this.sb_brightness?.get()?.setOnSeekBarChangeListener(brightnessListener)
        this.sb_volume?.get()?.setOnSeekBarChangeListener(volumeListener)
        this.tv_brightness = WeakReference(tv_brightness)
        // One step per key press, so a remote's D-pad changes brightness by the smallest unit.
        this.sb_brightness?.get()?.keyProgressIncrement = 1
        // -1f is the window's "no override" value, meaning the screen follows the system
        // brightness, so the real level is fetched through Common instead.
        brightness = mActivity?.get()?.window?.attributes?.screenBrightness!!
        if (brightness == -1f)
            brightness = Common.getBrightness(context)
        // toInt() drops any fractional part of the brightness value.
        this.sb_brightness?.get()?.progress = brightness.toInt()
        llPausePlay = WeakReference(ll_pause_play)
        this.dfo_path = dfo_path
        this.type = type
        this.tv_seek_count_right = WeakReference(tv_seek_count_right)
        this.tv_seek_count_left = WeakReference(tv_seek_count_left)
        this.fl_seek_right = WeakReference(fl_seek_right)
        this.fl_seek_left = WeakReference(fl_seek_left)
        this.trans_bottom_in = WeakReference(trans_bottom_in)
        this.trans_zoom_in = WeakReference(trans_zoom_in)
        this.tv_volume = WeakReference(tv_volume)
        this.rl_settings_box = WeakReference(rl_settings_box)
        this.settingsBoxFadeOut = WeakReference(settingsBoxFadeOut)
        this.ll_screen_locked = WeakReference(ll_screen_locked)
        this.trans_top_in = WeakReference(trans_top_in)
        this.trans_top_out = WeakReference(trans_top_out)
        this.rl_next_episode = WeakReference(rl_next_episode)
        this.iv_next_episode = WeakReference(iv_next_episode)
        this.cancel_autoplay = WeakReference(cancel_autoplay)
        this.rl_episodes_box = WeakReference(rl_episodes_box)
        this.tv_seconds_left = WeakReference(tv_seconds_left)
        this.tv_autoplay_next_episode_button = WeakReference(tv_autoplay_next_episode_button)
        this.ll_auto_play_next_episode = WeakReference(ll_auto_play_next_episode)
        openedStreamDuration = openedStreamDurationn
        this.viewDialogShadow = WeakReference(viewDialogShadow)
        this.appVideoLoading = WeakReference(appVideoLoading)
        this.appVideoStatus = WeakReference(appVideoStatus)
        this.appVideoStatusText = WeakReference(appVideoStatusText)
        this.llAspectRatio = WeakReference(llAspectRatio)
        this.appAspectRatioText = WeakReference(appAspectRatioText)
        // All handlers use the main looper, so the runnables they post can touch views directly.
        handler = Handler(Looper.getMainLooper())
        handlerAspectRatio = Handler(Looper.getMainLooper())
        hideShowHeaderFooterHandler = Handler(Looper.getMainLooper())
        hideShowLockUnlockHandler = Handler(Looper.getMainLooper())
        handlerSeekbarForwardRewind = Handler(Looper.getMainLooper())
        episodeCompleteHandler = Handler(Looper.getMainLooper())
        tv_forward_rewind_seek_handler = Handler(Looper.getMainLooper())
        //for movie
        handlerSaveMovieTime = Handler(Looper.getMainLooper())
        //for series
        handlerSaveSeriesTime = Handler(Looper.getMainLooper())
        handlerSaveStream = Handler(Looper.getMainLooper())
        // Mode 0 is Context.MODE_PRIVATE.
        loginPreferencesSharedPref = context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, 0)
        mFormatBuilder = StringBuilder()
        // mFormatter writes into mFormatBuilder using the device locale; the builder is reused,
        // not recreated per call.
        mFormatter = Formatter(mFormatBuilder, Locale.getDefault())
        // Reposts itself before saving, so the 60000 ms loop (one save a minute) keeps running for
        // every type; for "live" it keeps ticking but writes nothing.
        runnableSaveMovieTime = Runnable {
            /**
             * now save movie time to database
             * **/
            handlerSaveMovieTime!!.postDelayed(runnableSaveMovieTime!!, 60000)
            // A null type is not equal to "live", so it is treated as a movie and saved.
            if (!this.type.equals("live", ignoreCase = true)) {
                setMovieCurrentTimeToDatabase()
            }
        }
        // Same self-rescheduling minute loop as the movie runnable, but for series progress.
        runnableSaveSeriesTime = Runnable {
            /**
             * now save series time to database
             * **/
            handlerSaveSeriesTime!!.postDelayed(runnableSaveSeriesTime!!, 60000) //every minute save the time
            if (!this.type.equals("live", ignoreCase = true)) {
                // Captures the lifeCycleScopee parameter directly, so the loop holds it strongly
                // instead of going through the weak lifeCycleScope field.
                setSeriesCurrentTimeToDatabase(lifeCycleScopee)
            }
        }
        if (vlcSeekbar?.get() != null) {
            // The seekbar uses a fixed 0..1000 range whatever the stream length; with
            // keyProgressIncrement 5, one key press moves 5/1000, i.e. 0.5% of the bar.
            vlcSeekbar?.get()?.max = 1000
            vlcSeekbar?.get()?.keyProgressIncrement = 5
            vlcSeekbar?.get()?.setOnSeekBarChangeListener(seekListener)
            // Created only when a seekbar was passed in; otherwise progressUpdateHandler stays
            // null.
            progressUpdateHandler = Handler(Looper.getMainLooper())
        }
        // The custom subtitle box starts hidden and is shown only once a subtitle track is in use.
        this.subtitleContainer?.get()?.visibility = GONE
        setUpClickListeners()
    }

    /**
     * Applies a user's track choice: trackIndex -99 disables the given type, any other index
     * selects that track inside mediaTrackGroup.
     */
    fun selectTrack(
        trackIndex: Int,
        mediaTrackGroup: TrackGroup?,
        type: Int
    ) {
        // While subtitles are off, every text choice is ignored, including the -99 disable entry,
        // so the subtitle flag is left unchanged.
        if (type == C.TRACK_TYPE_TEXT && !isSubtitleEnabled) {
            return
        }
        // -99 stands for the "disable" entry of a track type
        if (trackIndex == -99) {
            if (type == C.TRACK_TYPE_AUDIO) {
                isAudioDisableTrackSelected = true
                disableTrack(C.TRACK_TYPE_AUDIO)
                return
            } else if (type == C.TRACK_TYPE_VIDEO) {
                isVideoDisableTrackSelected = true
                disableTrack(C.TRACK_TYPE_VIDEO)
                return
            } else if (type == C.TRACK_TYPE_TEXT) {
                isSubtitleDisableTrackSelected = true
                disableTrack(C.TRACK_TYPE_TEXT)
                // Clears the last cue and hides the box so old subtitle text does not stay on
                // screen after the track is disabled.
                customSubtitleTextView?.get()?.text = ""
                subtitleContainer?.get()?.visibility = GONE
                return
            }
        } else {
            // Choosing a real track clears the matching "disabled" flag before the override is
            // applied.
            when (type) {
                C.TRACK_TYPE_AUDIO -> {
                    isAudioDisableTrackSelected = false
                }
                C.TRACK_TYPE_VIDEO -> {
                    isVideoDisableTrackSelected = false
                }
                C.TRACK_TYPE_TEXT -> {
                    isSubtitleDisableTrackSelected = false
                }
            }
        }
        // With a null group only the flags change; no selection is sent to the player.
        if (mediaTrackGroup != null) {
            val override = TrackSelectionOverride(mediaTrackGroup, trackIndex)
            // setTrackTypeDisabled(type, false) turns the type back on in case disableTrack had
            // switched it off, and setOverrideForType replaces any earlier override for that type.
            val parameters = player?.trackSelectionParameters?.buildUpon()
                ?.setTrackTypeDisabled(type, false)
                ?.setOverrideForType(override)
                ?.build()
            if (parameters != null) {
                // The position is read before the new parameters are applied and sought back to
                // afterwards, so the track switch resumes at the same point.
                val currentPosition = player?.currentPosition ?: 0L
                player?.trackSelectionParameters = parameters
                player?.seekTo(currentPosition)
            }
        }
    }

    fun setCancel_autoplay(cancel_autoplay: WeakReference<TextView>?) {
        this.cancel_autoplay = cancel_autoplay
    }

    fun setCurrentPositionSeekbar(currentPositionSeekbar: Long) {
        newPosition = currentPositionSeekbar
    }
}
