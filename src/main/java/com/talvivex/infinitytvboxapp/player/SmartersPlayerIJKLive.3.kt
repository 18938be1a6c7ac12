package com.talvivex.infinitytvboxapp.player

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.MediaController
import androidx.cardview.widget.CardView
import com.talvivex.infinitytvboxapp.activity.BaseActivity
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.activity.LiveTVChannelPlayerActivityEPGReminder
import com.talvivex.infinitytvboxapp.activity.LiveTVChannelPlayerActivityIJK
import com.talvivex.infinitytvboxapp.activity.TVGuideActivity
import com.talvivex.infinitytvboxapp.interfaces.IRenderView
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import com.talvivex.infinitytvboxapp.utils.CustomDialogFontSize
import com.talvivex.infinitytvboxapp.utils.CustomDialogStreamErrorSwitchPlayer
import com.talvivex.infinitytvboxapp.utils.CustomDialogTrackSelection
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref.BooleanRef
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * Live-channel player view that also serves as a MediaController control. The activity, the view
 * and the subtitle container are held weakly, so every use has to cope with get() returning null.
 */
class SmartersPlayerIJKLive(context: Context) : FrameLayout(context), MediaController.MediaPlayerControl {
    private val TAG = SmartersPlayerIJKLive::class.java.simpleName
    private var videoView: WeakReference<SmartersPlayerIJKLive?>? = null
    private var mActivity: WeakReference<Activity?>? = null
    private var mVideoHeight = 0
    private var mVideoSarNum = 0
    private var mVideoSarDen = 0
    private var mVideoWidth = 0
    private var mMediaPlayer: IMediaPlayer? = null
    private var mRenderView: IRenderView? = null
    private var customDialogStreamErrorSwitchPlayer: CustomDialogStreamErrorSwitchPlayer? = null
    private var dialogCustomTrackSelection: CustomDialogTrackSelection? = null
    private var subtitleContainer: WeakReference<CardView?>? = null

    /* Updates the stored video size and passes it on to the render view.*/
    private val mSizeChangedListener = IMediaPlayer.OnVideoSizeChangedListener { mp, _, _, _, _ ->
        mVideoWidth = mp.videoWidth
        mVideoHeight = mp.videoHeight
        mVideoSarNum = mp.videoSarNum
        mVideoSarDen = mp.videoSarDen
        // A width or height of 0 means the size is not known yet, so the render view is not
        // updated and no layout pass is requested.
        if (mVideoWidth != 0 && mVideoHeight != 0) {
            if (mRenderView != null) {
                mRenderView?.setVideoSize(mVideoWidth, mVideoHeight)
                mRenderView?.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen)
            }
            // Remeasures so the new video size and aspect ratio are applied to the layout.
            requestLayout()
        }
    }

    private fun makeTrackSelectionByUser(selectedTarget: ExoTrackModel?) {
        try {
            // The current selections are read before any change, so the -99 case deselects the
            // track that was active. Types are 1 video, 2 audio and 3 text.
            val selectedTrackVideo = getSelectedTrack(1)
            val selectedTrackAudio = getSelectedTrack(2)
            val selectedTrackTextChange = getSelectedTrack(3)
            if (selectedTarget != null) {
                SmartersLog.i(TAG, "Selected Track: ${selectedTarget.trackName}")
                when (selectedTarget.type) {
                    1 -> {//video track
                        // A trackIndex of -99 is the "off" entry: the current track of that type
                        // is deselected instead of selecting an index.
                        if (selectedTarget.trackIndex == -99) {
                            deselectTrack(selectedTrackVideo)
                        } else {
                            selectTrack(selectedTarget.trackIndex, selectedTarget.type, true)

                        }

                    }
                    2 -> {//audio track
                        if (selectedTarget.trackIndex == -99) {
                            deselectTrack(selectedTrackAudio)
                        } else {
                            selectTrack(selectedTarget.trackIndex, selectedTarget.type, true)
                        }
                    }
                    3 -> {//text track
                        if (selectedTarget.trackIndex == -99) {
                            // The text track is deselected only while subtitles are enabled, but
                            // the container is hidden either way.
                            if (isSubtitleEnabled()) {
                                deselectTrack(selectedTrackTextChange)
                            }
                            setShowOrHideSubtitles(false)
                        } else {
                            // When subtitles are disabled, choosing a text track changes nothing.
                            if (isSubtitleEnabled()) {
                                selectTrack(selectedTarget.trackIndex, selectedTarget.type, true)
                            }
                        }
                    }
                }


                // Dismissed only when a target was passed. With a null target, or an exception
                // thrown before this line, the dialog stays open.
                dialogCustomTrackSelection?.dismiss()
            }
        } catch (e: Exception) {
        }
    }

    /* Setting the subtitle container visibility.*/
    private fun setSubtitleContainerVisibility(live: SmartersPlayerIJKLive, visible: Boolean) {
        // If the container has been collected, nothing happens.
        live.subtitleContainer?.get()?.let { container ->
            container.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /* Hiding or showing the activity level background shadow view.*/
    private fun showHideActivityLevelBGShadowView(showStatus: Boolean, mActivityInstance: Activity?) {
        // Full-screen players and player activities use this view's own shadow. Otherwise the
        // shadow behind the activity's notification dialog is used. Activities of any other type
        // get no shadow.
        if (showStatus) {
            when (mActivityInstance) {
                is LiveTVChannelPlayerActivityIJK -> {
                    showDialogShadow()
                }

                is DashboardTVActivity -> if (mActivityInstance.isPlayerInFullScreen()) {
                    showDialogShadow()
                } else {
                    when (mActivityInstance) {
                        is BaseActivity -> mActivityInstance.showShadowBehindNotificationDialog()
                        else -> {
                            //Not a type of BaseActivity
                        }
                    }
                }

                is LiveTVChannelPlayerActivityEPGReminder -> {
                    showDialogShadow()
                }

                is TVGuideActivity -> if (mActivityInstance.fullScreen()) {
                    showDialogShadow()
                } else {
                    when (mActivityInstance) {
                        is BaseActivity -> mActivityInstance.showShadowBehindNotificationDialog()
                        else -> {
                            //Not a type of BaseActivity
                        }
                    }
                }
            }
        } else {
            // Mirrors the show branch, so hiding uses the same shadow that was shown.
            when (mActivityInstance) {
                is LiveTVChannelPlayerActivityIJK -> {
                    hideDialogShadow()
                }

                is DashboardTVActivity -> if (mActivityInstance.isPlayerInFullScreen()) {
                    hideDialogShadow()
                } else {
                    when (mActivityInstance) {
                        is BaseActivity -> mActivityInstance.hideShadowBehindNotificationDialog()
                        else -> {
                            //Not a type of BaseActivity
                        }
                    }
                }

                is LiveTVChannelPlayerActivityEPGReminder -> {
                    hideDialogShadow()
                }

                is TVGuideActivity -> if (mActivityInstance.fullScreen()) {
                    hideDialogShadow()
                } else {
                    when (mActivityInstance) {
                        is BaseActivity -> mActivityInstance.hideShadowBehindNotificationDialog()
                        else -> {
                            //Not a type of BaseActivity
                        }
                    }
                }
            }
        }

    }

    /* Showing the dialog to let user switch player.*/
    private fun showPlaybackErrorDialogToSwitchPlayer() {
        val activity = mActivity?.get() ?: return
        // Showing a dialog on a finishing or destroyed activity fails with a window token error,
        // so nothing is shown.
        if (activity.isFinishing || activity.isDestroyed) return
        // Only one error dialog is held at a time.
        dismissPlaybackErrorDialog()
        customDialogStreamErrorSwitchPlayer = CustomDialogStreamErrorSwitchPlayer(
            activity,
            fun(eventInvoked: String) {
                when (eventInvoked) {
                    "submit" -> {
                        // The activity is read again at click time because it may have gone since
                        // the dialog opened.
                        mActivity?.get()?.let { mActivityInstance ->
                            if (mActivityInstance is LiveTVChannelPlayerActivityIJK) {
                                mActivityInstance.switchPlayerEventTriggered()
                            } else if (mActivityInstance is DashboardTVActivity) {
                                mActivityInstance.showPlaybackErrorSwitchPlayerDialog()
                            } else if (mActivityInstance is LiveTVChannelPlayerActivityEPGReminder) {
                                mActivityInstance.switchPlayerEventTriggered()
                            } else if (mActivityInstance is TVGuideActivity) {
                                mActivityInstance.switchPlayerEventTriggered()
                            }
                        }
                        dismissPlaybackErrorDialog()
                    }

                    "cancel" -> {
                        // Only the cancel path hides the shadow here.
                        showHideActivityLevelBGShadowView(false, activity)
                        dismissPlaybackErrorDialog()
                    }
                }
            }
        )

        customDialogStreamErrorSwitchPlayer?.setCancelable(true)
        customDialogStreamErrorSwitchPlayer?.setCanceledOnTouchOutside(true)
        customDialogStreamErrorSwitchPlayer?.show()
        // The shadow is shown after the dialog so it sits behind it.
        showHideActivityLevelBGShadowView(true, activity)
    }

    private fun showStatus(title: String) {
        try {
            // This hides the view held in videoView, which may differ from this instance.
            videoView?.get()?.visibility = View.GONE
            videoStatus(true, title)
        } catch (e: Exception) {
        }
    }

    companion object {

        /**
         * Does nothing while no media player exists.
         */
        fun openVideoPause(live: SmartersPlayerIJKLive) {
            live.mMediaPlayer?.pause()
        }

        fun openVideoStart(live: SmartersPlayerIJKLive) {
            live.mMediaPlayer?.start()
        }

        /* Re-seeks to the current position after the user picked a subtitle track.*/
        fun seekAfterSubtitleSelection(
            isTrackUpdatedByUser: Boolean,
            trackType: Int,
            live: SmartersPlayerIJKLive,
            isSelected: Boolean
        ) {
            // Only a selected text track picked by the user causes a seek to the current position.
            // Other changes are left alone, and seek errors are ignored.
            if (isSelected && isTrackUpdatedByUser && trackType == 3) {
                try {
                    live.mMediaPlayer?.let { player ->
                        player.seekTo(player.currentPosition)
                    }
                } catch (e: Exception) {
                }
            }
        }

        fun trackSelectionCallback(
            smartersPlayerLive: SmartersPlayerIJKLive,
            loadDefaultAudioAfterSelection: BooleanRef,
            enableSubtitles: Boolean
        ) {
            handleTrackSelectionDialog(
                smartersPlayerLive,
                loadDefaultAudioAfterSelection,
                enableSubtitles
            )
        }

        /* Opening the subtitle font size dialog from the track selection dialog.*/
        @JvmStatic
        private fun handleTrackSelectionDialog(
            smartersPlayerLive: SmartersPlayerIJKLive,
            loadDefaultAudioAfterSelection: BooleanRef,
            enableSubtitles: Boolean
        ) {
            if (enableSubtitles) {
                // Cleared before the track dialog is dismissed below, so
                // onTrackSelectionDialogDismissed keeps the dialog reference and shadow while the
                // font dialog is open.
                loadDefaultAudioAfterSelection.element = false
                CustomDialogFontSize(smartersPlayerLive.context) { eventCallback ->
                    onFontSizeSelected(smartersPlayerLive, eventCallback)
                }.also { dialog ->
                    dialog.setOnDismissListener {
                        // The track dialog is reopened whenever the font dialog closes, including
                        // after the submit and cancel callbacks have already reopened it.
                        smartersPlayerLive.showTrackSelectionDialog()
                    }
                    dialog.show()
                }
                // Dismissed after the flag is cleared, so its dismiss handling sees false.
                smartersPlayerLive.dialogCustomTrackSelection?.let { dialog ->
                    dialog.dismiss()
                }
            }
        }

        /* A callback that is called when the user closes the subtitle font size
        dialog.*/
        private fun onFontSizeSelected(
            smartersPlayerLive: SmartersPlayerIJKLive, eventCallback: String
        ) {
            when (eventCallback) {
                "submit" -> {
                    // The new font size is applied before the track dialog reopens.
                    smartersPlayerLive.updateSubtitleFontSize()
                    smartersPlayerLive.showTrackSelectionDialog()
                }

                "cancel" -> smartersPlayerLive.showTrackSelectionDialog()
            }
        }

        /* Clears the track selection dialog once it is dismissed for good.*/
        fun onTrackSelectionDialogDismissed(
            loadDefaultAudioAfterSelection: BooleanRef,
            smartersPlayerLive: SmartersPlayerIJKLive
        ) {
            // A false flag means the dialog is being swapped for the font dialog and will be shown
            // again, so the reference and shadow are kept.
            if (loadDefaultAudioAfterSelection.element) {
                smartersPlayerLive.hideDialogShadow()
                smartersPlayerLive.dialogCustomTrackSelection = null
            }
        }

    }
}
