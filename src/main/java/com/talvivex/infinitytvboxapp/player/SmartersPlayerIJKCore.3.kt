package com.talvivex.infinitytvboxapp.player

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.interfaces.IMediaController
import com.talvivex.infinitytvboxapp.interfaces.IRenderView
import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass
import com.talvivex.infinitytvboxapp.services.MediaPlayerService
import com.talvivex.infinitytvboxapp.utils.AudioFocusHelper
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.CustomDialogStreamErrorSwitchPlayer
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import com.talvivex.infinitytvboxapp.viewmodel.InfoHudViewHolder
import java.lang.ref.WeakReference
import java.util.Locale
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.misc.ITrackInfo

class SmartersPlayerIJKCore : FrameLayout, View.OnClickListener,
    MediaController.MediaPlayerControl {

    private var mMediaPlayer: IMediaPlayer? = null
    private var mMediaController: IMediaController? = null
    private var mAppContext: WeakReference<Context>? = null
    private var mActivity: WeakReference<Activity>? = null
    private var mHudViewHolder: InfoHudViewHolder? = null

    private var mEnableBackgroundPlay = false

    private var audioFocusHelper: AudioFocusHelper? = null

    /**
     * The views are held weakly, so this class does not keep them from being collected.
     */
    private var rl_next_episode: WeakReference<RelativeLayout>? = null
    private var currentWindowIndex = 0
    private var iv_next_episode: WeakReference<ImageView>? = null
    private var ll_auto_play_next_episode: WeakReference<LinearLayout>? = null
    private var tv_autoplay_next_episode_button: WeakReference<TextView>? = null
    private var cancel_autoplay: WeakReference<TextView>? = null
    private var tv_seconds_left: WeakReference<TextView>? = null
    /**
     * This counts down by one per tick once the end of the episode is near.
     */
    private var timeLeftToAutoplay = 0

    private var autoPlayCancelByUser = false

    private var timeLeftStarted = false

    private var episodeCompleteHandler: Handler? = null
    private var episodeCompleteRunnable: Runnable? = null


    private var customDialogStreamErrorSwitchPlayer: CustomDialogStreamErrorSwitchPlayer? = null
    private var hideBecPictureInPicEnabled = false

    constructor(context: Context) : super(context) {}

    private fun attachMediaController() {
        if (mMediaPlayer != null && mMediaController != null) {
            mMediaController!!.setMediaPlayer(this)
            // The controller anchors to the parent view when there is one, and to this view
            // otherwise.
            val anchorView = if (this.parent is View) this.parent as View else this
            mMediaController!!.setAnchorView(anchorView)
            // Controls are enabled only while the player is in a playback state.
            mMediaController!!.setEnabled(isInPlaybackState())
        }
    }

    private fun bindSurfaceHolder(mp: IMediaPlayer?, holder: IRenderView.ISurfaceHolder?) {
        if (mp == null)
            return

        // A null holder detaches the player from any surface.
        if (holder == null) {
            mp.setDisplay(null)
            return
        }

        holder.bindToMediaPlayer(mp)
    }



    private fun buildLanguage(language: String): String {
        // An empty code becomes "und", which getFullLanguageName maps to "Unknown".
        return if (TextUtils.isEmpty(language)) "und" else language
    }

    private fun buildResolution(width: Int, height: Int, sarNum: Int, sarDen: Int): String {
        val res = StringBuilder()
        res.append(width).append(" x ").append(height)

        // The aspect suffix is left out for square pixels, for example "720 x 576[16:15]" but
        // "1920 x 1080".
        if (sarNum > 1 || sarDen > 1) {
            res.append("[").append(sarNum).append(":").append(sarDen).append("]")
        }

        return res.toString()
    }

    private fun buildTimeMilli(duration: Long): String {
        val total_seconds = duration / 1000
        val hours = total_seconds / 3600
        val minutes = total_seconds % 3600 / 60
        val seconds = total_seconds % 60

        // A zero or negative duration shows a placeholder. Otherwise 3,725,000 ms gives 3725 s,
        // shown as "01:02:05".
        if (duration <= 0) {
            return "--:--"
        }

        // At 100 hours or more, the hours field is not zero-padded.
        if (hours >= 100) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        } else if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            return String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
    }

    private fun buildTrackType(type: Int): String {
        val context = context
        when (type) {
            ITrackInfo.MEDIA_TRACK_TYPE_VIDEO -> return context.getString(R.string.TrackType_video)
            ITrackInfo.MEDIA_TRACK_TYPE_AUDIO -> return context.getString(R.string.TrackType_audio)
            ITrackInfo.MEDIA_TRACK_TYPE_SUBTITLE -> return context.getString(R.string.TrackType_subtitle)
            ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT -> return context.getString(R.string.TrackType_timedtext)
            ITrackInfo.MEDIA_TRACK_TYPE_METADATA -> return context.getString(R.string.TrackType_metadata)
            ITrackInfo.MEDIA_TRACK_TYPE_UNKNOWN -> return context.getString(R.string.TrackType_unknown)
            else -> return context.getString(R.string.TrackType_unknown)
        }
    }

    // Counts down the last seconds of an episode, shows the next-episode card and auto-plays it.
    private fun checkTimeOfEpisode(sec: Int) {
        // Any exception ends this tick, and no new tick is posted.
        try {
            if (episodeCompleteHandler != null) {
                SmartersLog.e(" Player", "inside checkTimeOfEpisode() duration: " + getDuration())
                // A duration of 0 or -1 means it is not known yet. This call returns without
                // reposting.
                if (getDuration() == 0 || getDuration() == -1) {
                    return
                }
                // Whole seconds left are compared with sec. For example, duration 3,600,000 ms and
                // position 3,591,500 ms give 3600 - 3591 = 9, so with sec 10 the countdown starts.
                // From then on each call lowers timeLeftToAutoplay by one.
                if (((getDuration() / 1000) - (getCurrentPosition() / 1000)) < sec) {
                    timeLeftStarted = true
                    timeLeftToAutoplay--
                }
                if (timeLeftToAutoplay < sec && timeLeftToAutoplay != 0 && timeLeftStarted) {
                    tv_seconds_left?.get()?.setText(timeLeftToAutoplay.toString())

                    if (tv_autoplay_next_episode_button != null && cancel_autoplay != null) {
                        // Focus moves to the autoplay button only when neither button already
                        // holds it, so it is not taken from the user every second.
                        if (!tv_autoplay_next_episode_button!!.get()!!.isFocused && !cancel_autoplay!!.get()!!.isFocused) {
                            stopHeaderFooterRunnable()
                            autoHideAfterFewSecondsMobile(0)
                            tv_autoplay_next_episode_button?.get()?.requestFocus()
                        }
                    }

                    hideBecPictureInPicEnabled = false
                    // The card is shown only while it is GONE, so the episode index advances once
                    // per showing and not on every tick.
                    if (rl_next_episode != null && rl_next_episode!!.get() != null && rl_next_episode!!.get()!!.visibility == View.GONE && !hideBecPictureInPicEnabled) {

                        rl_next_episode?.get()?.visibility = View.VISIBLE
                        if (iv_next_episode != null && Common.episodeList != null && !Common.episodeList!!.isEmpty()) {
                            // After the last episode the index wraps to 0.
                            if (currentWindowIndex == Common.episodeList!!.size - 1) {
                                currentWindowIndex = 0
                            } else {
                                currentWindowIndex++
                            }

                            // The thumbnail is loaded only when there is more than one episode.
                            if (Common.episodeList!!.size > 1 && currentWindowIndex <= Common.episodeList!!.size - 1) {
                                try {
                                    val item = Common.episodeList!![currentWindowIndex]
                                    val img = item.movieImage!!
                                    if (iv_next_episode!!.get() != null) {


                                        Glide.with(mAppContext?.get() ?: context).load(img).into(iv_next_episode?.get()!!)
                                    }
                                } catch (e: Exception) {

                                }

                            }

                            cancel_autoplay?.get()?.setOnClickListener { hideAutoPlayScreen() }

                            tv_autoplay_next_episode_button?.get()?.setOnClickListener { playNextEpisode() }
                            ll_auto_play_next_episode?.get()?.setOnClickListener { playNextEpisode() }


                        }
                    }
                    // The pending callback is removed before reposting so that only one tick is
                    // ever queued.
                    stopEpisodeCompleteRunnable()
                    if (episodeCompleteHandler != null) episodeCompleteHandler!!.postDelayed(episodeCompleteRunnable!!, 1000)
                } else if (timeLeftToAutoplay != 0 && timeLeftToAutoplay != 1) {
                    stopEpisodeCompleteRunnable()
                    if (episodeCompleteHandler != null) episodeCompleteHandler!!.postDelayed(episodeCompleteRunnable!!, 1000)
                } else {
                    // Reached only when the counter is 0 or 1. Polling stops, and the next episode
                    // plays unless the user cancelled.
                    stopEpisodeCompleteRunnable()
                    if (!autoPlayCancelByUser) playNextEpisode()
                }
            }

        } catch (e: Exception) {

        }

    }

    private fun dismissPlaybackErrorDialog() {
        if (customDialogStreamErrorSwitchPlayer != null) {
            if (customDialogStreamErrorSwitchPlayer!!.isShowing) {
                customDialogStreamErrorSwitchPlayer!!.dismiss()
            }
        }
        // The reference is dropped even when the dialog was not showing.
        if (customDialogStreamErrorSwitchPlayer != null) {
            customDialogStreamErrorSwitchPlayer = null
        }
    }

    private val audioFocusHelperObj: AudioFocusHelper
        get() {
            // This is created once on first use, and the Activity is preferred over the view
            // context.
            if (audioFocusHelper == null)
                audioFocusHelper = AudioFocusHelper(mActivity?.get() ?: context)

            return audioFocusHelper!!
        }

    private fun getFullLanguageName(code: String?): String {
        if (code == null || code.equals("und", ignoreCase = true)) {
            return "Unknown"
        }
        try {
            val locale: Locale
            // For example, "pt-BR" becomes Locale("pt", "BR"). A code like "-" splits to nothing,
            // throws, and falls through to return the raw code.
            if (code.contains("-")) {
                locale = Locale(code.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0], code.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1])
            } else {
                locale = Locale(code)
            }
            // The name is given in the device's current language.
            return locale.getDisplayLanguage(Locale.getDefault())
        } catch (e: Exception) {
            return code
        }

    }

    private fun getStreamStatus(opened_stream_id: String, userIdReferred: Int): ArrayList<ContinueWatchingMoviesSeriesClass?>? {
        // This returns null when no repository is set, as distinct from an empty list.
        if (Common.repo != null) {
            val stopMovies = Common.repo!!.getStreamStatusInRecentWatch(opened_stream_id, userIdReferred)
            return stopMovies
        }
        return null
    }

    private fun initBackground() {
        mEnableBackgroundPlay = Common.getEnableBackgroundPlay(mAppContext?.get() ?: context)
        if (mEnableBackgroundPlay) {
            // The service is started before its player is read. The same player instance is then
            // given to the HUD.
            MediaPlayerService.intentToStart(context)
            mMediaPlayer = MediaPlayerService.mediaPlayer
            if (mHudViewHolder != null)
                mHudViewHolder!!.setMediaPlayer(mMediaPlayer)

        }
    }


}
