package com.talvivex.infinitytvboxapp.player

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.activity.LiveTVChannelPlayerActivityEPGReminder
import com.talvivex.infinitytvboxapp.activity.LiveTVChannelPlayerActivityIJK
import com.talvivex.infinitytvboxapp.activity.TVGuideActivity
import com.talvivex.infinitytvboxapp.interfaces.IMediaController
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import java.lang.ref.WeakReference

/**
 * A live-stream video view that reacts to player status codes. It updates the loader, the
 * play/pause icons and focus, and retries playback after errors up to maxRetry times.
 */
class SmartersPlayerIJKLive : FrameLayout, MediaController.MediaPlayerControl {
    /**
     * Views and the activity are held through WeakReference, so any get() may return null. Every
     * use goes through ?. and is skipped in that case.
     */
    private var llAspectRatio: WeakReference<LinearLayout>? = null
    private var mActivity: WeakReference<Activity?>? = null // reference to context
    private var mAppContext: WeakReference<Context>? = null // reference to context
    private var mMediaController: IMediaController? = null
    private var llPlayerHeaderFooter: WeakReference<LinearLayout>? = null
    private var videoView: WeakReference<SmartersPlayerIJKLive>? = null

    private var llPausePlay: WeakReference<LinearLayout>? = null
    private var rlEpisodesBox: WeakReference<ConstraintLayout>? = null
    private var rlSettingsBox: WeakReference<RelativeLayout>? = null
    private var tempView: WeakReference<LinearLayout>? = null
    private var ivPlay: WeakReference<ImageView>? = null
    private var ivPause: WeakReference<ImageView>? = null

    private var handler: Handler? = null

    private var retryCount = 0

    private val maxRetry: Int
    private var playerPrepared = false
    private var stopRetry = false
    // ==========================================================================================
    // Player States
    // ==========================================================================================
    private val STATE_ERROR: Int
    private val STATE_PREPARING: Int
    private val STATE_PREPARED: Int
    private val STATE_PLAYING: Int
    private val STATE_PAUSED: Int
    private val STATE_BUFFERING_END: Int
    /**
     * This holds the last code passed to statusChange. It starts at 0.
     */
    private var status = 0

    private fun statusChange(newStatus: Int) {
        status=newStatus
        if (status == STATE_ERROR) {
            // This stays false while retries are still possible. It is set only after the retry
            // budget runs out.
            if (!stopRetry) {
                SmartersLog.e("error6: ", "Error in statusChange() ")
                val context: Context? = context
                if (context != null) {
                    // Each error with retries left schedules one attempt 3000 ms later. The count
                    // rises inside the delayed block, not here. If handler is null, nothing is
                    // posted and no retry happens.
                    if (retryCount < maxRetry) {
                        // Retry playback after a short delay until maxRetry attempts are used up
                        handler?.postDelayed({
                            retryCount++
                            if (retryCount ==
                                Common.getSwitchPlayerThresholdCount(
                                    (mActivity?.get()?.takeIf { it != null } ?: context)
                                )
                            ) {
                                showPlaybackErrorDialogToSwitchPlayer()
                            }
                            Common.showToast(
                                context,
                                context.resources?.getString(R.string.play_back_error) + " (" + "" + retryCount + "/" + maxRetry + ")"
                            )
                            openVideo()
                            start()
                        }, 3000)
                    } else {
                        tempView?.get()?.visibility = GONE
                        val statusText: String = resources.getString(R.string.small_problem)
                        showStatus(statusText)
                        videoLoader(false)
                        stopPlayback()
                        // Once set, later STATE_ERROR updates are ignored until a PLAYING,
                        // PREPARED or BUFFERING_END update clears the flag.
                        stopRetry = true
                        playerPrepared = false
                    }
                }
            }
        } else {
            if (status == STATE_PREPARING) {
                tempView?.get()?.visibility = VISIBLE
                // Host behaviour is chosen by the type of the context held here. A context of any
                // other type skips the loader and focus handling.
                val context: Context? = mAppContext?.get()
                if (context != null) {
                    if (context is DashboardTVActivity) {
                        // The player's loader is shown only when the host activity is not already
                        // showing its own loader. This avoids showing two loaders at once.
                        if (!context.checkLoaderisVisible()) {
                            if (llPausePlay?.get()?.visibility == VISIBLE) {
                                llPausePlay?.get()?.visibility = GONE
                            }
                            videoLoader(true)
                        }
                    } else if (context is LiveTVChannelPlayerActivityIJK) {
                        if (!context.checkLoaderisVisible()) {
                            if (llPausePlay?.get()?.visibility == VISIBLE) {
                                llPausePlay?.get()?.visibility = GONE
                            }
                            videoLoader(true)
                        }
                    } else if (context is LiveTVChannelPlayerActivityEPGReminder) {
                        if (!context.checkLoaderisVisible()) {
                            if (llPausePlay?.get()?.visibility == VISIBLE) {
                                llPausePlay?.get()?.visibility = GONE
                            }
                            videoLoader(true)
                        }
                    } else if (context is TVGuideActivity) {
                        if (!context.checkLoaderisVisible()) {
                            if (llPausePlay?.get()?.visibility == VISIBLE) {
                                llPausePlay?.get()?.visibility = GONE
                            }
                            videoLoader(true)
                        }
                    }
                }
            } else if (status == STATE_PLAYING) {
                tempView?.get()?.visibility = GONE
                // A successful start restores the full retry budget, so the next failure begins
                // counting again from zero.
                retryCount = 0

                stopRetry = false

                ivPlay?.get()?.visibility = GONE
                ivPause?.get()?.visibility = VISIBLE


                val context: Context? = mAppContext?.get()
                if (context != null) {
                    if (context is DashboardTVActivity) {
                        if (context.isPlayerInFullScreen) {
                            // Focus moves to the pause button only in full screen and only when
                            // neither the episodes box nor the settings box is showing, so those
                            // open panels keep focus.
                            if (rlEpisodesBox?.get()?.visibility != View.VISIBLE) {
                                if (rlSettingsBox?.get()?.visibility != View.VISIBLE) {
                                    ivPause?.get()?.requestFocus()
                                }
                            }
                        }
                    } else if (context is LiveTVChannelPlayerActivityIJK) {
                        if (context.getFullScreen()) {
                            if (rlEpisodesBox?.get()?.visibility != View.VISIBLE) {
                                if (rlSettingsBox?.get()?.visibility != View.VISIBLE) {
                                    ivPause?.get()?.requestFocus()
                                }
                            }
                        }
                    } else if (context is LiveTVChannelPlayerActivityEPGReminder) {
                        if (context.getFullScreen()) {
                            if (rlEpisodesBox?.get()?.visibility != View.VISIBLE) {
                                if (rlSettingsBox?.get()?.visibility != View.VISIBLE) {
                                    ivPause?.get()?.requestFocus()
                                }
                            }
                        }
                    } else if (context is TVGuideActivity) {
                        if (context.fullScreen()) {
                            if (rlEpisodesBox?.get()?.visibility != View.VISIBLE) {
                                if (rlSettingsBox?.get()?.visibility != View.VISIBLE) {
                                    ivPause?.get()?.requestFocus()
                                }
                            }
                        }
                    }
                }
                videoLoader(false)
            } else if (status == STATE_BUFFERING_END) {
                stopRetry = false
                retryCount = 0
                videoStatus(false, "")
                videoView?.get()?.visibility = VISIBLE
                ivPlay?.get()?.visibility = GONE
                ivPause?.get()?.visibility = VISIBLE
                videoLoader(false)
                // The pause/play overlay returns only while the header/footer bar is visible, so
                // it never appears on its own.
                if (llPlayerHeaderFooter?.get()?.visibility == VISIBLE) {
                    llPausePlay?.get()?.visibility = VISIBLE
                }
            } else if (status == STATE_PREPARED) {
                tempView?.get()?.visibility = GONE
                playerPrepared = true
                ivPlay?.get()?.visibility = GONE
                ivPause?.get()?.visibility = VISIBLE
                // Track info is fetched once the player is prepared. Until then, playerPrepared
                // stays false.
                fetchTracksInfo()

                val context: Context? = mAppContext?.get()
                if (context != null) {
                    if (context is DashboardTVActivity) {
                        if (context.isPlayerInFullScreen) {
                            if (rlEpisodesBox?.get()?.visibility != View.VISIBLE) {
                                if (rlSettingsBox?.get()?.visibility != View.VISIBLE) {
                                    ivPause?.get()?.requestFocus()
                                }
                            }
                        }
                        updateChannelsHistoryData()
                    } else if (context is LiveTVChannelPlayerActivityIJK) {
                        if (context.getFullScreen()) {
                            if (rlEpisodesBox?.get()?.visibility != View.VISIBLE) {
                                if (rlSettingsBox?.get()?.visibility != View.VISIBLE) {
                                    ivPause?.get()?.requestFocus()
                                }
                            }
                        }
                        updateChannelsHistoryData()
                    } else if (context is LiveTVChannelPlayerActivityEPGReminder) {
                        if (context.getFullScreen()) {
                            if (rlEpisodesBox?.get()?.visibility != View.VISIBLE) {
                                if (rlSettingsBox?.get()?.visibility != View.VISIBLE) {
                                    ivPause?.get()?.requestFocus()
                                }
                            }
                        }
                        updateChannelsHistoryData()
                    } else if (context is TVGuideActivity) {
                        if (context.fullScreen()) {
                            if (rlEpisodesBox?.get()?.visibility != View.VISIBLE) {
                                if (rlSettingsBox?.get()?.visibility != View.VISIBLE) {
                                    ivPause?.get()?.requestFocus()
                                }
                            }
                        }
                    }
                }

                // Retry state is reset here too, so a stream that prepares after earlier failures
                // starts with a fresh budget.
                updatePausePlay()
                stopRetry = false
                retryCount = 0
                videoStatus(false, "")
                videoView?.get()?.visibility = VISIBLE
                ivPlay?.get()?.visibility = GONE
                ivPause?.get()?.visibility = VISIBLE
                videoLoader(false)
            } else if (status == STATE_PAUSED) {
                ivPlay?.get()?.visibility = VISIBLE
                ivPause?.get()?.visibility = GONE

                val context: Context? = mAppContext?.get()
                if (context != null) {
                    if (context is DashboardTVActivity) {
                        if (context.isPlayerInFullScreen) {
                            // When paused in full screen, focus moves to the play button, which
                            // has just been made visible.
                            ivPlay?.get()?.requestFocus()
                        }
                    } else if (context is LiveTVChannelPlayerActivityIJK) {
                        if (context.getFullScreen()) {
                            ivPlay?.get()?.requestFocus()
                        }
                    } else if (context is LiveTVChannelPlayerActivityEPGReminder) {
                        if (context.getFullScreen()) {
                            ivPlay?.get()?.requestFocus()
                        }
                    } else if (context is TVGuideActivity) {
                        if (context.fullScreen()) {
                            ivPlay?.get()?.requestFocus()
                        }
                    }
                }
            }
        }
    }

    private fun hideAspectRatio() {
        llAspectRatio?.get()?.visibility = GONE
        // The pause/play overlay is restored only while the header/footer bar is showing.
        if (llPlayerHeaderFooter?.get()?.visibility == VISIBLE) {
            llPausePlay?.get()?.visibility = VISIBLE
        }
    }

    private fun toggleMediaControlsVisiblity() {
        // A null controller counts as not showing, so the call falls to show(), which the safe
        // call then skips.
        if (mMediaController?.isShowing() == true) {
            mMediaController?.hide()
        } else {
            mMediaController?.show()
        }
    }
}
