package com.talvivex.infinitytvboxapp.player

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.lifecycle.n_2
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.utils.CustomDialogFontSize
import com.talvivex.infinitytvboxapp.utils.CustomDialogStreamErrorSwitchPlayer
import com.talvivex.infinitytvboxapp.utils.CustomDialogTrackSelection
import com.talvivex.infinitytvboxapp.utils.SeriesRecentClass
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import resources.ResourceLookup
import tv.danmaku.ijk.media.player.IMediaPlayer

class SmartersPlayerIJKCore @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), MediaController.MediaPlayerControl, View.OnClickListener {

    internal var type: String? = null

    private var seekBarMilliseconds = 0
    private var seriesRecentClass: SeriesRecentClass? = null
    private var movieSaveTimeDelay: Long = 0
    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var handlerSaveSeriesTime: Handler? = null
    private var runnableSaveSeriesTime: Runnable? = null


    private var dialogCustomTrackSelection: CustomDialogTrackSelection? = null
    private var mVideoView: WeakReference<SmartersPlayerIJKCore>? = null
    private var mMediaPlayer: IMediaPlayer? = null

    // Holds a weak reference to the activity.
    // Always double check if the activity is valid before calling its methods.
    private var mActivity: WeakReference<Activity>? = null

    private var subtitleContainer: WeakReference<CardView>? = null
    private var handlerSaveMovieTime: Handler? = null
    private var runnableSaveMovieTime: Runnable? = null
    private var ll_player_header_footer: WeakReference<LinearLayout>? = null
    private var tv_seek_right: WeakReference<TextView>? = null
    private var tv_seek_left: WeakReference<TextView>? = null
    private var liveListDetailAvailableChannels_temp: ArrayList<LiveStreamsDBModel>? = null
    private var fl_seek_right: WeakReference<FrameLayout>? = null
    private var fl_seek_left: WeakReference<FrameLayout>? = null
    private var fade_out: Animation? = null
    private var dirsDialog: AlertDialog? = null
    private var negativeButton: Button? = null
    private var customDialogStreamErrorSwitchPlayer: CustomDialogStreamErrorSwitchPlayer? = null

    private fun setRecentWatchDB(context: Context, liveListDetailAvailableChannels_temp: ArrayList<LiveStreamsDBModel>, currentWindowIndex: Int, openedStreamDuration: Int, currentProgress: Int?) {
        setDataIntoRecentWatchDB(
                context,
                liveListDetailAvailableChannels_temp,
                currentWindowIndex,
                openedStreamDuration,
                currentProgress
        )
    }

    /**
     * Only SmartersPlayerVOD has a shadow view; any other activity, or null, is a no-op.
     */
    private fun showHideActivityLevelBGShadowView(showOrHide: Boolean, activity: Activity?) {
        if (showOrHide) {
            when (activity) {
                is SmartersPlayerVOD -> activity.showShadowBehindDialog()
                else -> {}
            }
        } else {
            when (activity) {
                is SmartersPlayerVOD -> activity.hideShadowBehindDialog()
                else -> {}
            }
        }
    }

    private fun showPlaybackErrorDialogToSwitchPlayer() {
        val activity = mActivity?.get()

        // The equality with false also rules out a null activity, so the dialog is only built for
        // a live, unfinished activity.
        if (activity?.isFinishing == false && !activity.isDestroyed) {
            // Any earlier error dialog is dismissed first so only one instance is ever showing.
            dismissPlaybackErrorDialog()

            customDialogStreamErrorSwitchPlayer = CustomDialogStreamErrorSwitchPlayer(
                    activity as Activity,
                    { eventInvoke: String ->
                        onSwitchPlayerDialogEvent(this, activity, eventInvoke)
                    }
            )

            customDialogStreamErrorSwitchPlayer?.setCancelable(true)
            customDialogStreamErrorSwitchPlayer?.setCanceledOnTouchOutside(true)
            customDialogStreamErrorSwitchPlayer?.show()

            // The shadow goes up after show(); the cancel branch of switchPlayerEventAction takes
            // it down again.
            showHideActivityLevelBGShadowView(
                    showOrHide = true,
                    activity = activity as Activity
            )
        }
    }

    private fun showStatus(statusText: String) {
        videoStatus(true, statusText)
    }

    companion object {

        private fun seekLeftAction(core: SmartersPlayerIJKCore) {
            // seekBarMilliseconds is an accumulated offset added to the current position. A target
            // at or below zero is clamped to 0, e.g. position 5000 with offset -10000 seeks to 0,
            // not -5000.
            if (core.mVideoView?.get()?.getCurrentPosition()!! + core.seekBarMilliseconds > 0) {
                core.mVideoView?.get()?.seekTo(core.mVideoView?.get()?.getCurrentPosition()!! + core.seekBarMilliseconds)
            } else {
                core.mVideoView?.get()?.seekTo(0)
            }
            // Resetting the offset makes the next run of taps start from zero again.
            core.seekBarMilliseconds = 0
            core.fl_seek_left?.get()?.startAnimation(core.fade_out)
            core.fl_seek_left?.get()?.visibility = View.GONE
            if (core.type == "catch_up") {
                core.tv_seek_left?.get()?.text = "-60s"
            } else {
                core.tv_seek_left?.get()?.text = "-10s"
            }
            // The label stays visible while the header and footer are shown and fades only when
            // they are hidden.
            if (core.ll_player_header_footer?.get()?.visibility == View.GONE) {
                core.tv_seek_left?.get()?.startAnimation(core.fade_out)
                core.tv_seek_left?.get()?.visibility = View.GONE
            }
            core.autoHideAfterFewSecondsMobile(1000)
        }

        private fun seekRightAction(core: SmartersPlayerIJKCore) {
            core.mVideoView?.get()?.seekTo(core.mVideoView?.get()?.getCurrentPosition()!! + core.seekBarMilliseconds)
            core.seekBarMilliseconds = 0
            core.fl_seek_right?.get()?.startAnimation(core.fade_out)
            core.fl_seek_right?.get()?.visibility = View.GONE
            if (core.type == "catch_up") {
                core.tv_seek_right?.get()?.text = "+60s"
            } else {
                core.tv_seek_right?.get()?.text = "+10s"
            }
            if (core.ll_player_header_footer?.get()?.visibility == View.GONE) {
                core.tv_seek_right?.get()?.startAnimation(core.fade_out)
                core.tv_seek_right?.get()?.visibility = View.GONE
            }
            core.autoHideAfterFewSecondsMobile(1000)
        }

        private fun selectTrackSeekAction(shouldSeek: Boolean, trackType: Int, core: SmartersPlayerIJKCore, positionMs: Long, success: Boolean) {
            // The seek is restricted to a successful selection of track type 3 with shouldSeek
            // set; a thrown seek is swallowed so the track change still stands.
            if (success && shouldSeek && trackType == 3) {
                try {
                    core.mMediaPlayer?.seekTo(positionMs)
                } catch (e: Exception) {
                    // a failed seek is ignored
                }
            }
        }

        private fun saveMovieTimeAction(core: SmartersPlayerIJKCore) {
            core.setMovieWatched()
            // Reposting makes this repeat every movieSaveTimeDelay ms until its callbacks are
            // removed; runnableSaveMovieTime must be set before the first post.
            core.handlerSaveMovieTime?.postDelayed(core.runnableSaveMovieTime!!, core.movieSaveTimeDelay)
        }

        private fun saveSeriesTimeAction(videoView: SmartersPlayerIJKCore?, core: SmartersPlayerIJKCore, lifecycleComponent: n_2) {
            // getDuration() is only null here when videoView is null, so this is effectively a
            // null check on the view.
            if (videoView?.getDuration() != null && videoView?.getCurrentPosition() != null) {
                // Position is passed in milliseconds as text, duration in seconds, e.g. 2700000 ms
                // becomes 2700.
                core.seriesRecentClass?.setSeriesRecentWatched(
                        videoView.getCurrentPosition().toString(),
                        core.loginPreferencesSharedPref,
                        lifecycleComponent,
                        videoView.getDuration() / 1000
                )
            }
            // The repost happens even when nothing was saved, and reuses the movie delay.
            core.handlerSaveSeriesTime?.postDelayed(core.runnableSaveSeriesTime!!, core.movieSaveTimeDelay)
        }

        private fun setSubtitleVisibilityAction(core: SmartersPlayerIJKCore, show: Boolean) {
            core.subtitleContainer?.get()?.visibility = if (show) View.VISIBLE else View.GONE
        }

        private fun showMediaInfoDismissAction(core: SmartersPlayerIJKCore, di: DialogInterface) {
            core.mVideoView?.get()?.hideSystemUi()
        }

        /**
         * This runs from the show listener because AlertDialog buttons only exist after the dialog
         * is shown.
         */
        private fun showMediaInfoShowAction(core: SmartersPlayerIJKCore, di: DialogInterface) {
            core.negativeButton = core.dirsDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)
            core.negativeButton?.tag = "1"

            if (core.negativeButton != null) {
                core.negativeButton?.onFocusChangeListener = core.OnFocusChangeAccountListener(core.negativeButton!!)
            }
            core.negativeButton?.setTextColor(ResourceLookup.getColor(core.resources, com.talvivex.infinitytvboxapp.R.color.white, null))
            core.negativeButton?.textSize = 16F
            val params = core.negativeButton?.layoutParams as ViewGroup.MarginLayoutParams
            // Margins, width and height are set in raw pixels, not dp.
            params.setMargins(0, 10, 50, 10)
            core.negativeButton?.background = ResourceLookup.getDrawable(core.resources, com.talvivex.infinitytvboxapp.R.drawable.black_button_dark, null)
            params.width = 240
            params.height = 135

        }

        private fun switchPlayerEventAction(core: SmartersPlayerIJKCore, activity: Activity, eventCallback: String) {
            when {
                eventCallback.equals("submit") -> {
                    // The activity is read again from the weak reference; only SmartersPlayerVOD
                    // handles the switch.
                    val activity = core.mActivity?.get()

                    when (activity) {
                        is SmartersPlayerVOD -> activity.switchPlayerEventTriggered()
                        else -> {}
                    }


                    core.dismissPlaybackErrorDialog()
                }

                // Event strings other than "submit" and "cancel" are ignored.
                eventCallback.equals("cancel") -> {
                    core.showHideActivityLevelBGShadowView(
                            showOrHide = false,
                            activity = activity
                    )
                    core.dismissPlaybackErrorDialog()
                }
            }
        }

        private fun trackSelectionFontAction(core: SmartersPlayerIJKCore, hideShadowOnDismiss: Ref.BooleanRef, isFontSize: Boolean) {
            if (isFontSize) {
                val fontSizeCallback = { eventInvoke: String -> onFontSizeDialogEvent(core, eventInvoke) }
                // Font size button
                val customDialogFontSize = CustomDialogFontSize(core.context, fontSizeCallback)

                customDialogFontSize.setOnDismissListener { di -> trackSelectionDismissAction(core, di) }
                customDialogFontSize.show()

                // The flag is cleared before dismiss() so the track dialog's dismiss listener
                // keeps the shadow and its reference while the font dialog takes over.
                hideShadowOnDismiss.element = false
                core.dialogCustomTrackSelection?.dismiss()
            }
        }

        private fun fontSizeEventAction(core: SmartersPlayerIJKCore, eventInvoked: String) {
            when {
                // Both outcomes reopen the track selection dialog; only submit applies the new
                // font size first.
                eventInvoked.equals("submit") -> {
                    core.updateSubtitleFontSize()
                    core.showTrackSelectionDialog()
                }

                eventInvoked.equals("cancel") -> {
                    core.showTrackSelectionDialog()
                }
            }
        }

        private fun trackSelectionDismissAction(core: SmartersPlayerIJKCore, di: DialogInterface) {
            core.showTrackSelectionDialog()
        }

        private fun trackSelectionDialogDismissAction(hideShadowOnDismiss: Ref.BooleanRef, core: SmartersPlayerIJKCore, di: DialogInterface) {
            // The reference is cleared only when the shadow is hidden, i.e. when the dialog is
            // really closing rather than handing off to the font dialog.
            if (hideShadowOnDismiss.element) {
                core.hideDialogShadow()
                core.dialogCustomTrackSelection = null
            }
        }

        private fun episodeCompleteAction(sec: Int, core: SmartersPlayerIJKCore) {
            // A zero value is skipped and never reaches checkTimeOfEpisode.
            if (sec != 0) {
                core.checkTimeOfEpisode(sec)
            }
        }

    }
}
