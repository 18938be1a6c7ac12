package com.talvivex.infinitytvboxapp.player

import D7.H_2
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.media3.ui.PlayerView
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.CustomDialogFontSize
import com.talvivex.infinitytvboxapp.utils.CustomDialogStreamErrorSwitchPlayer
import com.talvivex.infinitytvboxapp.utils.CustomDialogTrackSelection
import com.talvivex.infinitytvboxapp.utils.SeriesRecentClass
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

@SuppressLint("UnsafeOptInUsageError")
class SmartersPlayerEXOCore : PlayerView {

    @JvmField
    var type: String? = null
    private var seriesRecentClass: SeriesRecentClass? = null
    private var mAppContext: WeakReference<Context?>? = null
    private var mVideoView: WeakReference<SmartersPlayerEXOCore?>? = null
    private var mActivity: WeakReference<Activity?>? = null
    private var customDialogStreamErrorSwitchPlayer: CustomDialogStreamErrorSwitchPlayer? = null
    private var seekBarMilliseconds = 0
    private var fl_seek_right: WeakReference<FrameLayout?>? = null
    private var tv_seek_right: WeakReference<TextView?>? = null
    private var llPlayerHeaderFooter: WeakReference<LinearLayout?>? = null
    private var fade_out: WeakReference<Animation?>? = null
    private var fl_seek_left: WeakReference<FrameLayout?>? = null
    private var tv_seek_left: WeakReference<TextView?>? = null
    private var handlerSaveTimeDelayDuration: Long = 0L
    private var handlerSaveStream: Handler? = null
    private var runnableSaveMovieTime: Runnable? = null
    private var handlerSaveMovieTime: Handler? = null
    private var movieSaveTimeDelay: Long = 0L
    private var runnableSaveSeriesTime: Runnable? = null
    private var handlerSaveSeriesTime: Handler? = null
    private var dialogCustomTrackSelection: CustomDialogTrackSelection? = null
    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var tempView: WeakReference<LinearLayout?>? = null
    private var appVideoStatusText: WeakReference<TextView?>? = null
    private var appVideoStatus: WeakReference<LinearLayout?>? = null

    // Applies the accumulated backward seek offset (never before 0) and hides the seek overlay.
    private fun seekLeftStep(core: SmartersPlayerEXOCore) {
        // The offset is negative for backward seeks, so clamp at 0. For example, position 5000
        // with offset -10000 gives -5000, so playback seeks to 0 instead.
        if (((core.player?.currentPosition?.toInt() ?: 0) + core.seekBarMilliseconds) > 0) {
            core.player?.run {
                seekTo(((core.player?.currentPosition?.toInt() ?: 0) + core.seekBarMilliseconds).toLong())
            }
        } else {
            core.player?.seekTo(0L)
        }

        // Reset so the next run of taps starts a fresh total instead of adding to one already
        // applied.
        core.seekBarMilliseconds = 0
        core.fl_seek_left?.get()?.startAnimation(core.fade_out?.get())
        core.fl_seek_left?.get()?.visibility = View.GONE
        // Put the label back to the single-step text. Catch-up steps 60 s; everything else steps
        // 10 s.
        if (core.type == "catch_up") {
            core.tv_seek_left?.get()?.text = "-60s"
        } else {
            core.tv_seek_left?.get()?.text = "-10s"
        }
        // The label stays visible while the header/footer is shown and is hidden only when that
        // bar is already gone.
        if (core.llPlayerHeaderFooter?.get() != null && core.llPlayerHeaderFooter?.get()?.visibility == View.GONE) {
            core.tv_seek_left?.get()?.startAnimation(core.fade_out?.get())
            core.tv_seek_left?.get()?.visibility = View.GONE
        }
        core.autoHideAfterFewSecondsMobile(1000)
    }

    // Applies the accumulated forward seek offset and hides the seek overlay.
    private fun seekRightStep(core: SmartersPlayerEXOCore) {
        core.player?.run {
            // There is no upper clamp here; the offset is added to the current position as is.
            seekTo(((core.player?.currentPosition?.toInt() ?: 0) + core.seekBarMilliseconds).toLong())
        }
        core.seekBarMilliseconds = 0
        core.fl_seek_right?.get()?.startAnimation(core.fade_out?.get())
        core.fl_seek_right?.get()?.visibility = View.GONE
        if (core.type == "catch_up") {
            core.tv_seek_right?.get()?.text = "+60s"
        } else {
            core.tv_seek_right?.get()?.text = "+10s"
        }
        if (core.llPlayerHeaderFooter?.get() != null && core.llPlayerHeaderFooter?.get()?.visibility == View.GONE) {
            core.tv_seek_right?.get()?.startAnimation(core.fade_out?.get())
            core.tv_seek_right?.get()?.visibility = View.GONE
        }
        core.autoHideAfterFewSecondsMobile(1000)
    }

    // Periodic task: stores the movie progress and reschedules itself.
    private fun movieSaveStep(core: SmartersPlayerEXOCore) {
        core.setMovieWatched()
        core.handlerSaveMovieTime?.apply {
            // This reposts itself, so the loop runs until the callbacks are removed from
            // handlerSaveMovieTime. It throws if the handler is set but runnableSaveMovieTime is
            // null.
            postDelayed(core.runnableSaveMovieTime!!, core.movieSaveTimeDelay)
        }
    }

    // Periodic task: stores the episode progress and reschedules itself.
    private fun seriesSaveStep(core: SmartersPlayerEXOCore, recentWatchArg: H_2) {
        // If player is null, nothing is saved, but the task is still rescheduled below.
        if (core.player?.duration != null) {
            if (core.player?.currentPosition != null) {
                core.seriesRecentClass?.apply {
                    // The position goes in as milliseconds text and the duration in whole seconds.
                    // For example, 2,700,000 ms becomes 2700.
                    setSeriesRecentWatched(
                        "${core.player?.currentPosition}",
                        core.loginPreferencesSharedPref,
                        recentWatchArg,
                        (core.player?.duration?.toInt() ?: 0) / 1000
                    )
                }
            }
        }
        core.handlerSaveSeriesTime?.apply {
            // Series saves reuse the movie save interval.
            postDelayed(core.runnableSaveSeriesTime!!, core.movieSaveTimeDelay)
        }
    }

    private fun setRecentWatchDB(
        context: Context, liveListDetailAvailableChannels_temp: ArrayList<LiveStreamsDBModel?>?,
        currentWindowIndex: Int, openedStreamDuration: Int, currentProgress: Int?
    ) {
        setDataIntoRecentWatchDB(
            context,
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

    private fun showHideActivityLevelBGShadowView(
        showOrHide: Boolean,
        activity: Activity
    ) {
        if (showOrHide) {
            // Only SmartersPlayerVOD has the shadow view; other activities ignore the call.
            if (activity is SmartersPlayerVOD) {
                (activity as SmartersPlayerVOD).showShadowBehindDialog()
            }
        } else {
            if (activity is SmartersPlayerVOD) {
                (activity as SmartersPlayerVOD).hideShadowBehindDialog()
            }
        }
    }

    private fun showPlaybackErrorDialogToSwitchPlayer() {
        val activity = mActivity?.get()
        // Showing a dialog on a finishing or destroyed activity's window would throw, so nothing
        // is shown then.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            // Drop any open error dialog so at most one is on screen.
            dismissPlaybackErrorDialog()
            customDialogStreamErrorSwitchPlayer = CustomDialogStreamErrorSwitchPlayer(
                activity
            ) { eventCallback ->
                if (eventCallback == "submit") {
                    val currentActivity = mActivity?.get()
                    if (currentActivity is SmartersPlayerVOD) {
                        currentActivity.switchPlayerEventTriggered()
                    }
                    dismissPlaybackErrorDialog()
                } else if (eventCallback == "cancel") {
                    showHideActivityLevelBGShadowView(false, activity)
                    dismissPlaybackErrorDialog()
                }
            }
            customDialogStreamErrorSwitchPlayer?.setCancelable(true)
            customDialogStreamErrorSwitchPlayer?.setCanceledOnTouchOutside(true)
            customDialogStreamErrorSwitchPlayer?.show()
            // The shadow is shown after show() and hidden again on "cancel".
            showHideActivityLevelBGShadowView(true, activity)
        }
    }

    private fun showStatus(statusText: String) {
        // Hide the video surfaces so only the status text is visible.
        tempView?.get()?.visibility = View.GONE
        mVideoView?.get()?.visibility = View.GONE
        appVideoStatus?.get()?.visibility = View.VISIBLE
        appVideoStatusText?.get()?.text = statusText
    }

    // Opens the subtitle font size dialog in place of the track selection dialog.
    private fun trackSelectionFontSizeStep(
        core: SmartersPlayerEXOCore,
        hideShadowOnDismiss: Ref.BooleanRef,
        openFontSize: Boolean
    ) {
        if (openFontSize) {
            val fontSizeCallback: (String) -> Unit = { eventInvoked ->
                trackSelectionEventStep(core, eventInvoked)
            }
            CustomDialogFontSize(core.context, fontSizeCallback)
                .run {
                    // Closing the font dialog in any way reopens track selection.
                    setOnDismissListener { core.showTrackSelectionDialog() }
                    show()
                }
            // This must be cleared before the dismiss() below. Otherwise the track dialog's
            // dismiss listener would hide the shadow and drop its reference while the font dialog
            // is still open.
            hideShadowOnDismiss.element = false
            core.dialogCustomTrackSelection?.dismiss()
        }
    }

    private fun trackSelectionEventStep(core: SmartersPlayerEXOCore, eventInvoked: String) {
        if (eventInvoked == "submit") {
            core.updateSubtitleFontSize()
            core.showTrackSelectionDialog()
        } else if (eventInvoked == "cancel") {
            core.showTrackSelectionDialog()
        }
    }

    private fun trackSelectionDismissStep(
        hideShadowOnDismiss: Ref.BooleanRef,
        core: SmartersPlayerEXOCore,
        di: DialogInterface
    ) {
        // When false, the dialog is being replaced by the font size dialog, so the shadow and
        // reference are kept.
        if (hideShadowOnDismiss.element) {
            core.hideDialogShadow()
            core.dialogCustomTrackSelection = null
        }
    }

    private fun episodeCompleteStep(i: Int, core: SmartersPlayerEXOCore) {
        // A value of 0 is ignored.
        if (i != 0) {
            core.checkTimeOfEpisode(i)
        }
    }

    private fun startMovieSeriesSaveStreamHandlers() {
        if (type == "movies") {
            val preferenceMode = Common.getAppStoragePreferenceMode(mAppContext?.get())
            if (preferenceMode == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                // Firebase mode only raises a flag once the stream has played for
                // handlerSaveTimeDelayDuration. Nothing is scheduled if handlerSaveStream is null.
                handlerSaveStream?.apply {
                    postDelayed({
                        AppConst.shouldSaveStreamInFirebaseAsPlayedMoreThan10Seconds = true
                    }, handlerSaveTimeDelayDuration)
                }
            } else if (Common.getAppStoragePreferenceMode(mAppContext?.get()) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                // Local mode saves progress periodically instead of once.
                startMovieTimeUpdateHandler()
            }
        } else if (type == "series") {
            val preferenceMode = Common.getAppStoragePreferenceMode(mAppContext?.get())
            if (preferenceMode == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                handlerSaveStream?.apply {
                    postDelayed({
                        AppConst.shouldSaveStreamInFirebaseAsPlayedMoreThan10Seconds = true
                        // Failures while saving the episode are swallowed so the delayed callback
                        // cannot crash the main thread.
                        try {
                            if (mAppContext?.get() is SmartersPlayerVOD) {
                                val episodeList = Common.getEpisodeList()
                                if (!episodeList.isNullOrEmpty()) {
                                    (mAppContext?.get() as SmartersPlayerVOD).saveSeriesEpisodeIDAndSeasonInSharedPrefs()
                                }
                            }
                        } catch (_: Exception) {
                        }
                    }, handlerSaveTimeDelayDuration)
                }
            } else if (Common.getAppStoragePreferenceMode(mAppContext?.get()) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                // Local mode records the episode at once, then starts the periodic progress saves.
                if (mAppContext?.get() is SmartersPlayerVOD) {
                    (mAppContext?.get() as SmartersPlayerVOD).saveSeriesEpisodeIDAndSeasonInSharedPrefs()
                }
                startSeriesTimeUpdateHandler()
            }
        }
    }
}
