package com.talvivex.infinitytvboxapp.player

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.interfaces.IMediaController
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import java.lang.ref.WeakReference
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * Player view that exposes the IJK player through MediaController.MediaPlayerControl. Host views
 * and the activity are held as WeakReferences so this view does not keep them alive, and every
 * access tolerates a cleared reference.
 */
class SmartersPlayerIJKCore : FrameLayout, MediaController.MediaPlayerControl,
    View.OnClickListener {
    private var mMediaPlayer: IMediaPlayer? = null
    private var mMediaController: IMediaController? = null
    private var mMovieListener: MovieListener? = null
    private val mCanPause: Boolean
    private val mCanSeekBack: Boolean
    private val mCanSeekForward: Boolean
    private val MESSAGE_SHOW_PROGRESS: Int
    private var loginPreferencesSharedPref: SharedPreferences? = null

    private var retryCount = 0
    private val maxRetry: Int

    private var data_typ: String? = null
    private var handler1: Handler? = null
    private var hideShowHeaderFooterHandler: Handler? = null
    private var hideShowHeaderFooterRunnable: Runnable? = null
    private var hideShowLockUnlockHandler: Handler? = null
    private var hideShowLockUnlockRunnable: Runnable? = null
    private var mAppContext: WeakReference<Context>? = null
    private var mActivity: WeakReference<Activity>? = null

    private var mVideoView: WeakReference<SmartersPlayerIJKCore>? = null
    private var ivPlay: WeakReference<ImageView>? = null
    private var ivPause: WeakReference<ImageView>? = null
    private var rl_next_episode: WeakReference<RelativeLayout>? = null
    private var appVideoLoading: WeakReference<ProgressBar>? = null
    private var appVideoStatus: WeakReference<LinearLayout>? = null
    private var appVideoStatusText: WeakReference<TextView>? = null
    private var llAspectRatio: WeakReference<LinearLayout>? = null
    private var ll_player_header_footer: WeakReference<LinearLayout>? = null
    private var subtitleContainer: WeakReference<CardView>? = null

    private var subtitleDisplay: WeakReference<TextView>? = null
    private var isShowing = false
    private var ll_pause_play: WeakReference<LinearLayout>? = null

    /**
     * All callbacks default to no-ops, so subclasses override only the events they need.
     */
    abstract class MovieListener {
        open fun onMovieStarted() {}
        open fun onMovieStopped() {}
        open fun onMovieMinimized() {}
    }

    // Retries playback after an error; offers to switch player once the threshold is reached
    private fun retryPlaybackAfterError(seekPosition: Long?) {
        // The count goes up before the threshold check, so the first error counts as 1. The toast
        // then reads, for example, "(1/3)" against maxRetry.
        retryCount++
        if (retryCount == Common.getSwitchPlayerThresholdCount(mActivity?.get() ?: context)) {
            showPlaybackErrorDialogToSwitchPlayer()
        }
        hideAll()
        // The "dfo" and "devicedata" types get the can_not_play text. All other types get
        // play_back_error.
        if (data_typ != "dfo" && data_typ != "devicedata") {
            val message = mActivity?.get()?.resources?.getString(R.string.play_back_error)
            Common.showToast(mActivity?.get() ?: context, "$message ($retryCount/$maxRetry)")
        } else {
            val message = mActivity?.get()?.resources?.getString(R.string.can_not_play)
            Common.showToast(mActivity?.get() ?: context, "$message ($retryCount/$maxRetry)")
        }
        mVideoView?.get()?.setProgress(true)
        // The seekbar is moved only for a nonzero position. A retry from the start leaves it
        // unchanged.
        if (seekPosition != 0L) {
            mVideoView?.get()?.setCurrentPositionSeekbar(seekPosition!!.toInt())
        }
        // The video is reopened before start(), so playback resumes on a fresh open.
        openVideo()
        start()
    }

    // Marks the stream as played and stores the current episode id and season for series playback
    private fun onPlayedLongEnoughWithEpisodeInfo() {
        AppConst.shouldSaveStreamInFirebaseAsPlayedMoreThan10Seconds = true
        try {
            // Episode info is saved only when the host is SmartersPlayerVOD and has a non-empty
            // episode list, meaning series playback.
            if (mAppContext?.get() != null && mAppContext?.get() is SmartersPlayerVOD) {
                val episodeList = Common.getEpisodeList()
                if (!episodeList.isNullOrEmpty()) {
                    // Each lookup has its own try, so a failed episodeId lookup does not block
                    // seasonNum or the save below.
                    try {
                        VideoInfo.getMyObj().episodeId =
                            Common.getEpisodeList()?.get(currentWindowIndex)?.id
                    } catch (e: Exception) {
                    }
                    try {
                        // If the lookup yields null, toString() stores the text "null".
                        VideoInfo.getMyObj().seasonNum =
                            Common.getEpisodeList()?.get(currentWindowIndex)?.seasonNumber.toString()
                    } catch (e: Exception) {
                    }
                    (mAppContext?.get() as SmartersPlayerVOD).saveSeriesEpisodeIDAndSeasonInSharedPrefs()
                }
            }
        } catch (e: Exception) {
        }
    }

    // Marks the stream as played and saves the series episode info for series playback
    private fun onPlayedLongEnough() {
        AppConst.shouldSaveStreamInFirebaseAsPlayedMoreThan10Seconds = true
        try {
            if (mAppContext?.get() != null && mAppContext?.get() is SmartersPlayerVOD) {
                val episodeList = Common.getEpisodeList()
                if (!episodeList.isNullOrEmpty()) {
                    (mAppContext?.get() as SmartersPlayerVOD).saveSeriesEpisodeIDAndSeasonInSharedPrefs()
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun updateSubtitleViewProperties() {
        // Style background and text
        subtitleDisplay?.get()?.setBackgroundColor(
            Color.parseColor(Common.getSubtitlesBackgroundColor(mAppContext?.get()))
        )

        subtitleDisplay?.get()?.setTextColor(
            Color.parseColor(Common.getSubtitlesTextColor(mAppContext?.get()))
        )

        // Font size
        var fontSize = AppConst.defaultSubtitleFontSize.toFloat()
        // If reading or converting the stored size throws, the default font size is kept.
        try {
            fontSize = Common.getSubtitlesFontSize(context).toFloat()
        } catch (e: Exception) {
        }
        subtitleDisplay?.get()?.setTextSize(fontSize)

        // Typeface
        subtitleDisplay?.get()?.typeface = Typeface.createFromAsset(
            context?.assets,
            "fonts/" + Common.getSubtitlesFontStyle(mAppContext?.get() ?: context) + ".ttf"
        )
    }

    private fun updateSubtitleFontSize() {
        var fontSize = AppConst.defaultSubtitleFontSize.toFloat()
        try {
            fontSize = Common.getSubtitlesFontSize(context).toFloat()
        } catch (e: Exception) {
        }
        subtitleDisplay?.get()?.setTextSize(fontSize)
    }

    private fun showSubtitleText(isVisible: Boolean, text: String?) {
        // GONE hides the container, but the text is still replaced.
        subtitleContainer?.get()?.visibility = if (isVisible) View.VISIBLE else View.GONE
        subtitleDisplay?.get()?.text = text
    }

    private fun videoLoader(shouldShow: Boolean) {
        appVideoLoading?.get()?.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    private fun videoStatus(shouldShow: Boolean, message: String?) {
        appVideoStatus?.get()?.visibility = if (shouldShow) View.VISIBLE else View.GONE
        // The text changes only when showing, so hiding keeps the last message.
        if (shouldShow) {
            appVideoStatusText?.get()?.text = message
        }
    }

    private var currentWindowIndex = 0

    fun UpdateProgressTime() {
        if (!isShowing) {
            isShowing = true
        }

        updatePausePlay()
        handler1?.sendEmptyMessage(MESSAGE_SHOW_PROGRESS)
    }

    private fun toggleMediaControlsVisiblity() {
        if (mMediaController?.isShowing() == true) {
            mMediaController?.hide()
        } else {
            mMediaController?.show()
        }
    }

    private fun hideAspectRatioPanel() {
        llAspectRatio?.get()?.visibility = View.GONE

        // The play/pause row comes back only while the header and footer are visible.
        if (ll_player_header_footer?.get()?.visibility == View.VISIBLE) {
            ll_pause_play?.get()?.visibility = View.VISIBLE
        }
    }

    fun autoHideAfterFewSecondsMobile(sec: Int) {
        // Auto-hide is skipped while the lock is on. While the next-episode panel is visible, the
        // runnable is not replaced, so the previously set one is posted.
        if (!SmartersPlayerVOD.lockEnabled) {
            if (!checkIfAutoPlayIsVisible()) {
                hideShowHeaderFooterRunnable = Runnable { hideAll() }
            }
            // postDelayed takes milliseconds, so sec is used as milliseconds. A value of 5000
            // hides after 5 seconds.
            hideShowHeaderFooterHandler?.postDelayed(hideShowHeaderFooterRunnable!!, sec.toLong())
        }
    }

    fun autoHideLockUnlockAfterFewSecondsMobile(sec: Int) {
        // This hides only the play/pause row and leaves the header and footer as they are.
        hideShowLockUnlockRunnable = Runnable { ll_pause_play?.get()?.visibility = View.GONE }
        hideShowLockUnlockHandler?.postDelayed(hideShowLockUnlockRunnable!!, sec.toLong())
    }

    fun checkIfAutoPlayIsVisible(): Boolean {
        // Returns true only when the view is still referenced and visible.
        return if (rl_next_episode?.get() != null) {
            if (rl_next_episode?.get()?.visibility == View.VISIBLE) {
                true
            } else false
        } else false
    }

    private fun updatePausePlay() {

        // The listener is notified on every refresh, not only when the state changes.
        if (mMediaPlayer != null && mMediaPlayer?.isPlaying() == true) {
            ivPlay?.get()?.visibility = View.GONE
            ivPause?.get()?.visibility = View.VISIBLE
            if (mMovieListener != null) {
                mMovieListener?.onMovieStarted()
            }
        } else {
            ivPlay?.get()?.visibility = View.VISIBLE
            ivPause?.get()?.visibility = View.GONE
            if (mMovieListener != null) {
                mMovieListener?.onMovieStopped()
            }
        }
    }

    private fun updateMovieIntoRecentWatch(
        openedStreamID: String,
        seekTime: Long,
        openedStreamDuration: Int
    ) {
        // Seek time and duration are stored as strings.
        Common.getRepo()?.updateStreamRecentWatchTime(
            seekTime.toString(),
            openedStreamID,
            openedStreamDuration.toString()
        )
    }

    private fun streamCheckSeries(episode_id: String?, userIdReferred: Int): Int {
        val userID = Common.getRepo()?.isRecentSeriesStreamAvailable(episode_id)
        return userID!!
    }

    private fun streamCheckFunMovies(opened_stream_id: String?): Int {
        val userID = Common.getRepo()?.isStreamAvailableInRecentWatch(
            opened_stream_id,
            Common.getUserID(mAppContext?.get() ?: context)
        )
        return userID!!
    }

    override fun canPause(): Boolean {
        return mCanPause
    }

    override fun canSeekBackward(): Boolean {
        return mCanSeekBack
    }

    override fun canSeekForward(): Boolean {
        return mCanSeekForward
    }

    private fun subtitleFontPref(size: String) {
        try {
            // apply() writes asynchronously. Any exception is swallowed and the preference is left
            // unchanged.
            loginPreferencesSharedPref?.edit()?.putString(AppConst.LOGIN_PREF_SUB_FONT_SIZE, size)?.apply()
        } catch (e: Exception) {
        }
    }

}
