package com.talvivex.infinitytvboxapp.player

import D7.H_2
import kotlin.jvm.internal.Ref
import android.app.Activity
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.CustomDialogFontSize
import com.talvivex.infinitytvboxapp.utils.CustomDialogStreamErrorSwitchPlayer
import com.talvivex.infinitytvboxapp.utils.CustomDialogTrackSelection
import com.talvivex.infinitytvboxapp.utils.SeriesRecentClass
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.util.VLCVideoLayout
import java.lang.ref.WeakReference

class SmartersPlayerVLCCore : VLCVideoLayout {
    private var mVideoView: WeakReference<SmartersPlayerVLCCore>? = null
    internal var appVideoStatus: WeakReference<LinearLayout>? = null
    private var appVideoLoading: WeakReference<ProgressBar>? = null
    private var appVideoStatusText: WeakReference<TextView>? = null
    private var llPausePlay: WeakReference<LinearLayout>? = null
    private var ivPause: WeakReference<ImageView>? = null
    private var ivPlay: WeakReference<ImageView>? = null
    private var dialogCustomTrackSelection: CustomDialogTrackSelection? = null
    private var isShowing = false
    private var tempView: WeakReference<LinearLayout>? = null
    internal var type: String? = null
    private var mActivity: WeakReference<Activity>? = null
    private var seriesRecentClass: SeriesRecentClass? = null
    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var customDialogStreamErrorSwitchPlayer: CustomDialogStreamErrorSwitchPlayer? = null
    private var tv_seek_left: WeakReference<TextView>? = null
    private var tv_seek_right: WeakReference<TextView>? = null
    private var handlerSaveStream: Handler? = null
    private var handlerSaveSeriesTime: Handler? = null
    private var handlerSaveMovieTime: Handler? = null
    private var handlerSaveTimeDelayDuration: Long = 0
    private var runnableSaveSeriesTime: Runnable? = null
    private var llAspectRatio: WeakReference<LinearLayout>? = null
    private var customSubtitleTextView: WeakReference<TextView>? = null
    private var llPlayerHeaderFooter: WeakReference<LinearLayout>? = null
    private var movieSaveTimeDelay: Long = 0
    private var hideShowHeaderFooterHandler: Handler? = null
    private var hideShowHeaderFooterRunnable: Runnable? = null

    fun UpdateProgressTime() {
        if (!isShowing) {
            isShowing = true
        }
        updatePausePlay()
    }

    private fun updatePausePlay() {
        if (player != null && player!!.isPlaying) {
            ivPlay?.get()?.visibility = View.GONE
            ivPause?.get()?.visibility = View.VISIBLE
        } else {
            ivPlay?.get()?.visibility = View.VISIBLE
            ivPause?.get()?.visibility = View.GONE
        }
    }

    private var player: MediaPlayer? = null

    private fun setAspectRatio(ratio: MediaPlayer.ScaleType?) {
        if (ratio != null) {
            player?.setVideoScale(ratio)
            // Passing null drops any forced aspect ratio so the chosen scale type takes effect.
            player?.setAspectRatio(null)
        }
    }

    internal fun setPlayerTime(time: Long) {
        player?.time = time
    }

    private fun setRecentWatchDB(
        liveListDetailAvailableChannels_temp: ArrayList<LiveStreamsDBModel>,
        currentWindowIndex: Int,
        openedStreamDuration: Int,
        currentProgress: Int?
    ) {
        setDataIntoRecentWatchDB(
            liveListDetailAvailableChannels_temp,
            currentWindowIndex,
            openedStreamDuration,
            currentProgress
        )
    }

    private fun setUpClickListeners() {
        tv_seek_left?.get()?.setOnClickListener { seek_left() }
        tv_seek_right?.get()?.setOnClickListener { seek_right() }
    }

    private fun showHideActivityLevelBGShadowView(showOrHide: Boolean, activity: Activity) {
        if (activity is SmartersPlayerVOD) {
            if (showOrHide) {
                activity.showShadowBehindDialog()
            } else {
                activity.hideShadowBehindDialog()
            }
        }
    }

    internal fun showHideLoader(shouldShow: Boolean) {
        appVideoLoading?.get()?.setVisibility(if (shouldShow) View.VISIBLE else View.GONE)
    }

    private fun showPlaybackErrorDialogToSwitchPlayer() {
        val activity = mActivity?.get()
        // A dialog is shown only on a live activity, since showing one on a finishing or destroyed
        // activity fails on Android.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            // Any earlier error dialog is dismissed first so that only one is on screen.
            dismissPlaybackErrorDialog()
            customDialogStreamErrorSwitchPlayer =
                CustomDialogStreamErrorSwitchPlayer(activity) { eventCallback ->
                    showPlaybackErrorDialogLambda35(activity, eventCallback)
                }
            customDialogStreamErrorSwitchPlayer!!.setCancelable(true)
            customDialogStreamErrorSwitchPlayer?.setCanceledOnTouchOutside(true)
            customDialogStreamErrorSwitchPlayer?.show()
            showHideActivityLevelBGShadowView(true, activity)
        }
    }

    private fun showStatus(statusText: String) {
        // The placeholder view and the video are hidden so the status message is the only thing
        // shown.
        tempView?.get()?.visibility = View.GONE
        mVideoView?.get()?.visibility = View.GONE
        appVideoStatus?.get()?.visibility = View.VISIBLE
        appVideoStatusText?.get()?.text = statusText
    }

    private fun startMovieSeriesSaveStreamHandlers() {
        if (type.equals("movies")) {
            val storagePreferenceMode = Common.getAppStoragePreferenceMode(context)
            if (storagePreferenceMode == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                if (handlerSaveStream != null) {
                    // The stream is flagged for saving only after it has played for
                    // handlerSaveTimeDelayDuration; stopping earlier removes this callback and
                    // resets the flag.
                    handlerSaveStream!!.postDelayed({
                        AppConst.shouldSaveStreamInFirebaseAsPlayedMoreThan10Seconds =
                            true
                    }, handlerSaveTimeDelayDuration)
                }
            } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                startMovieTimeUpdateHandler()
            }
        } else if (type.equals("series")) {
            val currentPreferenceMode = Common.getAppStoragePreferenceMode(context)
            if (currentPreferenceMode == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                if (handlerSaveStream != null) {
                    handlerSaveStream!!.postDelayed({
                        AppConst.shouldSaveStreamInFirebaseAsPlayedMoreThan10Seconds =
                            true
                        try {
                            val activity = context;
                            if (activity is SmartersPlayerVOD) {
                                val episodeList = Common.getEpisodeList()
                                // The episode is saved only when an episode list exists and is not
                                // empty; any failure in this delayed step is ignored.
                                if (episodeList != null && !episodeList.isEmpty()
                                ) (context as SmartersPlayerVOD).saveSeriesEpisodeIDAndSeasonInSharedPrefs()
                            }
                        } catch (e: Exception) {
                        }
                    }, handlerSaveTimeDelayDuration)
                }
            } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                // In local mode the episode is saved at once, and the periodic position saver is
                // started after it.
                if (context is SmartersPlayerVOD) {
                    (context as SmartersPlayerVOD).saveSeriesEpisodeIDAndSeasonInSharedPrefs()
                }
                startSeriesTimeUpdateHandler()
            }
        }
    }

    private fun stopMovieSeriesSaveStreamHandlers() {
        val storagePreferenceMode = Common.getAppStoragePreferenceMode(context)
        if (storagePreferenceMode == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            if (type.equals("movies") || type.equals("series")) {
                try {
                    // The flag is reset so a stream stopped before the delay is not treated as
                    // played long enough.
                    AppConst.shouldSaveStreamInFirebaseAsPlayedMoreThan10Seconds = false
                    handlerSaveStream?.removeCallbacksAndMessages(null)
                } catch (e: java.lang.Exception) {
                }
            }
        } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
            try {
                if (type.equals("movie")) {
                    handlerSaveMovieTime?.removeCallbacksAndMessages(null)

                } else if (type.equals("series")) {
                    handlerSaveSeriesTime?.removeCallbacksAndMessages(null)

                } else {
                    handlerSaveMovieTime?.removeCallbacksAndMessages(null)
                    handlerSaveSeriesTime?.removeCallbacksAndMessages(null)
                }
            } catch (e: java.lang.Exception) {
            }
        }
    }

    private fun streamCheckFunMovies(opened_stream_id: String): Int {
        // The non-null assertion throws if no stream database handler is available.
        return Common.getLiveStreamDBHandler()
            ?.isStreamAvailableInRecentWatch(opened_stream_id, Common.getUserID(context))!!
    }

    private fun updateSubtitleViewProperties() {
        customSubtitleTextView?.get()?.setBackgroundColor(
            Color.parseColor(
                Common.getSubtitlesBackgroundColor(
                    context
                )
            )
        )
        customSubtitleTextView?.get()?.setTextColor(
            Color.parseColor(
                Common.getSubtitlesTextColor(
                    context
                )
            )
        )
        var fontSize = AppConst.defaultSubtitleFontSize.toFloat()
        try {
            // An unreadable stored size falls back to the default font size.
            fontSize = Common.getSubtitlesFontSize(context).toFloat()
        } catch (e: Exception) {
            fontSize = AppConst.defaultSubtitleFontSize.toFloat()
        }
        customSubtitleTextView?.get()?.textSize = fontSize
        // The style name selects an asset file, e.g. a style named Bold loads fonts/Bold.ttf.
        customSubtitleTextView?.get()?.typeface = Typeface.createFromAsset(
            context?.assets,
            "fonts/${Common.getSubtitlesFontStyle(context)}.ttf"
        )
    }

    fun autoHideAfterFewSecondsMobile(sec: Int) {
        // While the screen is locked, the header and footer are never scheduled to hide.
        if (!SmartersPlayerVOD.lockEnabled) {
            if (!checkIfAutoPlayIsVisible()) {
                // While the autoplay view is visible, the runnable is not replaced and whichever
                // one was set before is posted again.
                hideShowHeaderFooterRunnable = Runnable { autoHideAfterFewSecondsMobile19(this) }
            }
            // The value is passed to postDelayed, so it is read as milliseconds.
            hideShowHeaderFooterHandler?.postDelayed(
                hideShowHeaderFooterRunnable!!,
                sec.toLong()
            )
        }
    }

    // Saves the current series position and schedules the next save.
    private fun setActivityLambda1(scope: H_2) {
        if (player != null) {
            if (player != null && seriesRecentClass != null) {
                seriesRecentClass!!.setSeriesRecentWatched(
                    player!!.time.toString(),
                    loginPreferencesSharedPref,
                    scope,
                    player?.length!!.toInt() / 1000
                )
            }
        }

        // The runnable reposts itself every movieSaveTimeDelay, so saving repeats until
        // stopMovieSeriesSaveStreamHandlers removes its callbacks.
        if (handlerSaveSeriesTime != null) handlerSaveSeriesTime!!.postDelayed(
            runnableSaveSeriesTime!!,
            movieSaveTimeDelay
        )
    }

    private fun showPlaybackErrorDialogLambda35(activity: Activity, eventCallback: String) {
        // Submit asks the activity to switch players; only cancel removes the background shadow.
        if (eventCallback == "submit") {
            val activitySmartersPlayerVOD = mActivity?.get()
            if (activitySmartersPlayerVOD is SmartersPlayerVOD) (activitySmartersPlayerVOD as SmartersPlayerVOD).switchPlayerEventTriggered()
            dismissPlaybackErrorDialog()
        } else if (eventCallback == "cancel") {
            showHideActivityLevelBGShadowView(false, activity)
            dismissPlaybackErrorDialog()
        }
    }

    private fun toggleAspectRatioLambda22() {
        llAspectRatio?.get()?.visibility = View.GONE
        // The pause and play controls come back only when the header and footer are visible.
        if (llPlayerHeaderFooter?.get()?.visibility == View.VISIBLE) llPausePlay?.get()?.visibility =
            View.VISIBLE
    }

    companion object {
        private fun startEpisodeCompleteRunnable13(i: Int, core: SmartersPlayerVLCCore) {
            // A value of zero is skipped and never checked against the episode time.
            if (i != 0) {
                core.checkTimeOfEpisode(i)
            }
        }

        private fun showTrackSelectionDialogLambda32(
            core: SmartersPlayerVLCCore,
            hideShadowOnDismiss: Ref.BooleanRef
        ) {
            // The shadow is hidden and the reference cleared only on a plain dismiss; when another
            // dialog takes over, the flag is false and both are left as they are.
            if (hideShadowOnDismiss.element) {
                core.hideDialogShadow()
                core.dialogCustomTrackSelection = null
            }
        }

        private fun showTrackSelectionDialogLambda28(
            core: SmartersPlayerVLCCore,
            it: String
        ) {
            // Submit and cancel both return to the track selection dialog.
            if (it == "submit") {
                core.showTrackSelectionDialog()
            } else if (it == "cancel") {
                core.showTrackSelectionDialog()
            }
        }

        // Opens the font size dialog in place of the track selection dialog.
        private fun showTrackSelectionDialogLambda31(
            core: SmartersPlayerVLCCore,
            hideShadowOnDismiss: Ref.BooleanRef,
            it: Boolean
        ) {
            if (it) {
                val customDialogFontSize = CustomDialogFontSize(
                    core.context
                ) { s -> showTrackSelectionDialogLambda28(core, s) }
                // Closing the font size dialog by any route reopens the track selection dialog.
                customDialogFontSize.setOnDismissListener {
                    core.showTrackSelectionDialog()
                }
                customDialogFontSize.show()
                // Clear the flag before dismissing the track dialog so its dismiss listener keeps
                // the shadow and the dialog reference while the font size dialog is open in its
                // place.
                hideShadowOnDismiss.element = false
                core.dialogCustomTrackSelection?.dismiss()
            }
        }
    }

}
