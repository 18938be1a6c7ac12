/*
 * Forwards playback commands from a VOD player screen to one of three player view cores (IJK, EXO
 * or VLC), chosen by the string held in defaultSelectedPlayer. A setDefaultPlayer... method has to
 * run first: it fills that field from Common's saved preference or from a caller-given value, and
 * makes only the matching view visible. Until then the field is empty, so every method that
 * switches on it does nothing or returns false, 0 or an empty list. After that, setActivity hands
 * the screen's widgets to the chosen core, the play* methods load a URL, reset retry state and
 * start playback, and releasePlayer or updateSeekbarValueAndReleasePlayer end it. The cores are
 * held through weak references, and the listener is called back only when the auto-hide timer
 * fires.
 */
package com.talvivex.infinitytvboxapp.player

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TableLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talvivex.infinitytvboxapp.interfaces.SmartersVodPlayerHelperCallbackListener
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.SmartersLog

import java.lang.ref.WeakReference
import java.util.ArrayList
import androidx.lifecycle.LifecycleCoroutineScope

/**
 * Keeps no playback state of its own apart from the selected player key. Positions, prepared
 * flags, seek targets and stream ids are all read from or written to the selected core, so the
 * query methods give different answers as soon as the core's own state changes.
 */
@SuppressLint("UnsafeOptInUsageError")
class SmartersVodPlayerHelper(
    private var context: Context?,
    videoView: SmartersPlayerIJKCore?,
    videoViewExoPlayer: SmartersPlayerEXOCore?,
    videoViewVlcPlayer: SmartersPlayerVLCCore?,
    listener: SmartersVodPlayerHelperCallbackListener
) {
    /**
     * Weak references keep the helper from holding the player views alive, and with them the
     * Context each View keeps. Once a view is collected, the matching getter yields null and that
     * player's branch does nothing.
     */
    private var videoViewWeakRef: WeakReference<SmartersPlayerIJKCore?>
    private var videoViewExoPlayerWeakRef: WeakReference<SmartersPlayerEXOCore?>
    private var videoViewVlcPlayerWeakRef: WeakReference<SmartersPlayerVLCCore?>
    /**
     * Receives hideHeaderFooter() from the runnables installed by
     * autoHideAfterFewSecondsTriggered; no other method in this class calls it.
     */
    private var listener: SmartersVodPlayerHelperCallbackListener
    /**
     * Key compared against AppConst.PLAYER_IJK, PLAYER_NATIVE and PLAYER_VLC in every dispatching
     * method. It starts empty, and only the two setDefaultPlayer... methods change it. Any value
     * that matches none of the three keys leaves the helper inert, the same as the empty start.
     */
    private var defaultSelectedPlayer = ""

    /**
     * Each read goes back through the weak reference, so repeated reads inside one method fetch
     * the referent again each time instead of reusing a captured value.
     */
    private val videoView: SmartersPlayerIJKCore?
        get() = videoViewWeakRef.get()

    private val exoPlayerView: SmartersPlayerEXOCore?
        get() = videoViewExoPlayerWeakRef.get()

    private val vlcPlayerView: SmartersPlayerVLCCore?
        get() = videoViewVlcPlayerWeakRef.get()

    /**
     * Wraps the constructor arguments. A null argument gives a reference whose get() is null, so
     * that player is never driven.
     */
    init {
        videoViewWeakRef = WeakReference(videoView)
        videoViewExoPlayerWeakRef = WeakReference(videoViewExoPlayer)
        videoViewVlcPlayerWeakRef = WeakReference(videoViewVlcPlayer)
        this.listener = listener
    }

    /**
     * Schedules hiding of the header and footer for the selected core. The core's runnable is
     * replaced with one that calls listener.hideHeaderFooter(), and then it is posted on the
     * core's own handler. sec goes straight to postDelayed, which counts milliseconds, so 5000
     * hides after five seconds. Earlier posts are not removed here;
     * stopHeaderFooterRunnableTriggered clears them. If the core has no handler, the runnable is
     * installed but never posted.
     */
    fun autoHideAfterFewSecondsTriggered(sec: Long) {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            if (videoView != null) {
                videoView!!.setHideShowHeaderFooterRunnable {
                    listener.hideHeaderFooter()
                }
            }
            if (videoView != null
                && videoView!!.hideShowHeaderFooterHandler != null
            ) {
                // Posts the runnable by reading it back through the core's property after the
                // setter call above.
                videoView!!.hideShowHeaderFooterHandler!!.postDelayed(
                    videoView!!.hideShowHeaderFooterRunnable!!,
                    sec
                )
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            if (exoPlayerView != null) {
                exoPlayerView!!.setHideShowHeaderFooterRunnable {
                    listener.hideHeaderFooter()
                }
            }
            if (exoPlayerView != null
                && exoPlayerView!!.hideShowHeaderFooterHandler != null
            ) {
                exoPlayerView!!.hideShowHeaderFooterHandler!!.postDelayed(
                    exoPlayerView!!.hideShowHeaderFooterRunnable!!,
                    sec
                )
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            if (vlcPlayerView != null) {
                vlcPlayerView!!.setHideShowHeaderFooterRunnable {
                    listener.hideHeaderFooter()
                }
            }
            if (vlcPlayerView != null
                && vlcPlayerView!!.hideShowHeaderFooterHandler != null
            ) {
                vlcPlayerView!!.hideShowHeaderFooterHandler!!.postDelayed(
                    vlcPlayerView!!.hideShowHeaderFooterRunnable!!,
                    sec
                )
            }
        }
    }

    /**
     * Cancels a pending autoplay by simulating a tap on the core's cancel_autoplay TextView, which
     * the core holds behind a reference whose get() may return null. The click listener the core
     * attached to that view does the actual work. If the core, the reference or the view is
     * missing, nothing happens.
     */
    fun cancelAutoPlayerTriggered() {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            if (videoView != null
                && videoView!!.cancel_autoplay != null
                && videoView!!.cancel_autoplay!!.get() as TextView? != null
            ) {
                // performClick runs the view's click listener directly on the calling thread.
                videoView!!.cancel_autoplay!!.get()!!.performClick()
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            if (exoPlayerView != null
                && exoPlayerView!!.cancel_autoplay != null
                && exoPlayerView!!.cancel_autoplay!!.get() as TextView? != null
            ) {
                exoPlayerView!!.cancel_autoplay!!.get()!!.performClick()
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            if (vlcPlayerView != null
                && vlcPlayerView!!.cancel_autoplay != null && vlcPlayerView!!.cancel_autoplay!!.get() as TextView? != null
            ) {
                vlcPlayerView!!.cancel_autoplay!!.get()!!.performClick()
            }
        }
    }

    /**
     * True only when the selected core exists, reports playerIsPrepared and its openedStreamId
     * equals the argument. isPlaying is not checked, so a prepared but paused core on the same
     * stream also returns true. Example: a prepared core with openedStreamId "42" gives true for
     * "42" and false for "43". An unprepared core gives false for both.
     */
    fun checkIfPlayerAlreadyPreparedAndPlayingSameStream(opened_stream_id1: String): Boolean {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            return videoView != null
                    && videoView!!.playerIsPrepared
                    && (if (videoView != null) videoView!!.openedStreamId else null) == opened_stream_id1
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            return exoPlayerView != null
                    && exoPlayerView!!.playerIsPrepared
                    && (if (exoPlayerView != null) exoPlayerView!!.openedStreamId else null) == opened_stream_id1
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            return vlcPlayerView != null
                    && vlcPlayerView!!.playerIsPrepared
                    && (if (vlcPlayerView != null) vlcPlayerView!!.openedStreamId else null) == opened_stream_id1
        }

        // Reached when no player key matched, for example before any setDefaultPlayer... call.
        return false
    }

    /**
     * True when the selected core is prepared and not playing. False when it is playing, not
     * prepared or missing, or when no player is selected. Unlike
     * checkIfPlayerAlreadyPreparedAndPlayingSameStream, it ignores which stream is loaded.
     */
    fun checkIfPlayerIsPreparedButPaused(): Boolean {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            return videoView != null
                    && videoView!!.playerIsPrepared
                    && videoView != null
                    && !videoView!!.isPlaying
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            return exoPlayerView != null
                    && exoPlayerView!!.playerIsPrepared
                    && exoPlayerView != null
                    && !exoPlayerView!!.isPlaying
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            return vlcPlayerView != null
                    && vlcPlayerView!!.playerIsPrepared
                    && vlcPlayerView != null
                    && !vlcPlayerView!!.isPlaying
        }

        return false
    }

    /**
     * Prepared-flag check for the selected core only. playFromBeginningTriggered uses it as its
     * guard, so that method dispatches on defaultSelectedPlayer twice and both dispatches see the
     * same key.
     */
    fun checkPlayerIsPrepared(): Boolean {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            return videoView != null
                    && videoView!!.playerIsPrepared
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            return exoPlayerView != null
                    && exoPlayerView!!.playerIsPrepared
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            return vlcPlayerView != null
                    && vlcPlayerView!!.playerIsPrepared
        }

        return false
    }

    /**
     * Loads a file path through the selected core with stream id "0" and no channel list, then
     * starts it. typ is passed only to the IJK core; EXO and VLC receive just the path, title and
     * id.
     */
    fun dfoPathNotEmptyTriggered(
        dfo_FilePath: String,
        title: String,
        currentAPPType: String?,
        typ: String
    ){
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            if (videoView != null) {
                // Positional IJK arguments as used throughout this class: the fifth takes the
                // stream id, the sixth typeofStream, the seventh the channel list, the eighth the
                // window or next index, the ninth video_num, the tenth the app type and the
                // eleventh a type tag.
                videoView!!.setVideoPath(
                    dfo_FilePath,
                    true,
                    title,
                    0,
                    "0",
                    "",
                    null,
                    0,
                    0,
                    currentAPPType,
                    typ
                )
            }
            // Retry count is set to 0 and retrying to false after the source is set and before
            // playback starts. The same order appears in every play* method of this class.
            if (videoView != null) {
                videoView!!.setRetryCount(0)
            }
            if (videoView != null) {
                videoView!!.setRetrying(false)
            }
            if (videoView != null) {
                videoView!!.start()
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            if (exoPlayerView != null) {
                // EXO and VLC take only URL, title and stream id; the retry reset and play()
                // follow in the same order as for IJK.
                exoPlayerView!!.setVideoURL(dfo_FilePath, title, "0")
            }
            if (exoPlayerView != null) {
                exoPlayerView!!.setRetryCount(0)
            }
            if (exoPlayerView != null) {
                exoPlayerView!!.setRetrying(false)
            }
            if (exoPlayerView != null) {
                exoPlayerView!!.play()
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            if (vlcPlayerView != null) {
                vlcPlayerView!!.setVideoURL(dfo_FilePath, title, "0")
            }
            if (vlcPlayerView != null) {
                vlcPlayerView!!.setRetryCount(0)
            }
            if (vlcPlayerView != null) {
                vlcPlayerView!!.setRetrying(false)
            }
            if (vlcPlayerView != null) {
                vlcPlayerView!!.play()
            }
        }
    }

    /**
     * Returns the selected core's playback position. It returns 0 when no player is selected, when
     * the core or its inner player is missing, or when reading the position throws. IJK reads the
     * view's currentPosition, EXO reads the inner player's currentPosition and VLC reads the inner
     * player's time. Units are whatever each source reports.
     */
    fun getCurrentPosition(): Long {
        var currentPosition: Long = 0
        try {
            if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
                if ((videoView?.currentPosition) != null) {
                    currentPosition = videoView?.currentPosition!!.toLong()
                }
            } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
                // EXO reads through the inner player object; a null inner player leaves the result
                // at 0.
                if ((exoPlayerView?.player?.currentPosition) != null) {
                    currentPosition = exoPlayerView?.player!!.currentPosition
                }
            } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
                // VLC exposes the position as time; a null inner player leaves the result at 0.
                if ((vlcPlayerView?.player?.time) != null)
                    currentPosition = vlcPlayerView?.player?.time!!
            }
        } catch (e: Exception) { }

        return currentPosition
    }

    /**
     * Exposes the key so callers can branch the same way. It returns "" until a
     * setDefaultPlayer... method runs, even though the return type allows null.
     */
    fun getCurrentlySelectedPlayerInHelper(): String? {
        return defaultSelectedPlayer
    }

    /**
     * Returns the selected core's duration as an Int, defaulting to 0. EXO's Long value is copied
     * only when it is zero or more, so a negative duration yields 0. VLC's length is converted
     * with toInt without that check. Any exception is swallowed and leaves the default. Example:
     * EXO reporting 5400000 returns 5400000, and EXO reporting -1 returns 0.
     */
    fun getDuration(): Int {
        var duration = 0

        try {
            if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
                if ((videoView?.duration) != null) {
                    duration = videoView?.duration ?: 0
                }
            } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
                if ((exoPlayerView?.player?.duration) != null) {
                    val exoDuration = exoPlayerView?.player!!.duration
                    if (exoDuration >= 0) duration = exoDuration.toInt()
                }
            } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
                if ((vlcPlayerView?.player?.length) != null)
                    duration = vlcPlayerView?.player?.length!!.toInt()
            }
        } catch (e: Exception) { }

        return duration
    }

    /**
     * Returns the selected core's track list for position and replaces a null result with a new
     * empty list. The same fresh empty list comes back when no player is selected or the core is
     * missing, so callers always get a mutable list.
     */
    fun getTracksList(position: Int): ArrayList<ExoTrackModel> {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            if (videoView != null) {
                return videoView!!.getTracksList(position) ?: arrayListOf()
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            if (exoPlayerView != null) {
                return exoPlayerView!!.getTracksList(position) ?: arrayListOf()
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            if (vlcPlayerView != null) {
                return vlcPlayerView!!.getTracksList(position) ?: arrayListOf()
            }
        }

        return arrayListOf()
    }

    /**
     * Hides the autoplay overlay on the selected core only; the other two cores are not touched.
     */
    fun hideAutoPlayScreenTriggered(){
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            if (videoView != null) {
                videoView!!.hideAutoPlayScreen()
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            if (exoPlayerView != null) {
                exoPlayerView!!.hideAutoPlayScreen()
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            if (vlcPlayerView != null) {
                vlcPlayerView!!.hideAutoPlayScreen()
            }
        }
    }

    /**
     * Asks the selected core to hide the system UI. setActivity calls this right after configuring
     * the IJK core, and only in that branch.
     */
    fun hideSystemUITriggered() {
        if (defaultSelectedPlayer  == AppConst.PLAYER_IJK) {
            if (videoView != null) {
                videoView!!.hideSystemUi()
            }
        } else if (defaultSelectedPlayer  == AppConst.PLAYER_NATIVE) {
            if (exoPlayerView != null) {
                exoPlayerView!!.hideSystemUi()
            }
        } else if (defaultSelectedPlayer  == AppConst.PLAYER_VLC) {
            if (vlcPlayerView != null) {
                vlcPlayerView!!.hideSystemUi()
            }
        }
    }

    /**
     * Takes no argument and always clears the drag flag: IJK through setDragging(false), EXO and
     * VLC by assigning isDragging.
     */
    fun isDraggingTriggered() {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            if (videoView != null) {
                videoView!!.setDragging(false)
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            if (exoPlayerView != null) {
                exoPlayerView!!.isDragging = false
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            if (vlcPlayerView != null) {
                vlcPlayerView!!.isDragging = false
            }
        }
    }

    /**
     * Reports the selected core's isPlaying. It returns false when no player is selected or the
     * core is missing, so false does not tell a paused core from an absent one.
     */
    fun isPlaying(): Boolean {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            if (videoView != null) {
                return videoView!!.isPlaying
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            if (exoPlayerView != null) {
                return exoPlayerView!!.isPlaying
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            if (vlcPlayerView != null) {
                return vlcPlayerView!!.isPlaying
            }
        }

        return false
    }

    /**
     * Plain pause with no progress refresh and no result; pauseButtonTriggered adds both.
     */
    fun pause() {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            if (videoView != null) {
                videoView!!.pause()
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            if (exoPlayerView != null) {
                exoPlayerView!!.pause()
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            if (vlcPlayerView != null) {
                vlcPlayerView!!.pause()
            }
        }
    }

    /**
     * Pauses the selected core, refreshes its progress display, and then reports whether the pause
     * took effect. It returns true only if the core is prepared and no longer playing. The pause
     * and refresh still run on an unprepared core, which then yields false. No selected player or
     * a missing core also yields false.
     */
    fun pauseButtonTriggered(): Boolean {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            // !== is an identity comparison; against null it behaves the same as the != used in
            // the other branches.
            if (videoView !== null)
                videoView!!.pause()
            if (videoView != null) {
                videoView!!.UpdateProgressTime()
            }
            // The result is read after the pause, so it reflects the core's state once pause() has
            // returned.
            if (videoView != null
                && videoView!!.playerIsPrepared
            ) {
                if (videoView != null
                    && !videoView!!.isPlaying
                ) {
                    return true
                }
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            if (exoPlayerView != null) {
                exoPlayerView!!.pause()
            }
            if (exoPlayerView != null) {
                exoPlayerView!!.UpdateProgressTime()
            }
            if (exoPlayerView != null
                && exoPlayerView!!.playerIsPrepared
            ) {
                if (exoPlayerView != null
                    && !exoPlayerView!!.isPlaying
                ) {
                    return true
                }
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            if (vlcPlayerView != null) {
                vlcPlayerView!!.pause()
            }
            if (vlcPlayerView != null) {
                vlcPlayerView!!.UpdateProgressTime()
            }
            if (vlcPlayerView != null
                && vlcPlayerView!!.playerIsPrepared
            ) {
                if (vlcPlayerView != null
                    && !vlcPlayerView!!.isPlaying
                ) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Resumes the selected core only if it is prepared, returning true; otherwise it does nothing
     * and returns false. IJK calls start() and refreshes the progress time, ignoring
     * isSeekbarValueChanged. EXO and VLC first seek to the core's newSeekPosition when the flag is
     * true, then call play() on the inner player directly instead of the core's own play().
     * Example: with the flag true and newSeekPosition 60000, EXO seeks to 60000 before resuming.
     * With the flag false, it resumes where it stopped.
     */
    fun playButtonTriggered(isSeekbarValueChanged: Boolean): Boolean {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            if (videoView != null
                && videoView!!.playerIsPrepared
            ) {
                if (videoView != null) {
                    videoView!!.start()
                }
                if (videoView != null) {
                    videoView!!.UpdateProgressTime()
                }
                return true
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            if (exoPlayerView != null
                && exoPlayerView!!.playerIsPrepared
            ) {
                // The seek happens before play(), so playback resumes at the seekbar's chosen
                // point rather than at the paused position.
                if (isSeekbarValueChanged) {
                    if (exoPlayerView != null) {
                        exoPlayerView!!.seekTo(
                            if (exoPlayerView != null) exoPlayerView!!.newSeekPosition else 0
                        )
                    }
                }
                if (exoPlayerView != null
                    && exoPlayerView!!.player != null
                ) {
                    exoPlayerView!!.player!!.play()
                }
                return true
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            if (vlcPlayerView != null
                && vlcPlayerView!!.playerIsPrepared
            ) {
                if (isSeekbarValueChanged) {
                    if (vlcPlayerView != null) {
                        vlcPlayerView!!.seekTo(
                            if (vlcPlayerView != null) vlcPlayerView!!.newSeekPosition else 0
                        )
                    }
                }
                if (vlcPlayerView != null
                    && vlcPlayerView!!.player != null
                ) {
                    vlcPlayerView!!.player!!.play()
                }
                return true
            }
        }

        return false
    }

    /**
     * Restarts the current stream from position 0 if the selected core is prepared, returning
     * true. Otherwise nothing changes and it returns false. EXO and VLC reset their start/stop
     * duration text before seeking. IJK has no such reset and resumes through start() instead of
     * play().
     */
    fun playFromBeginningTriggered(): Boolean {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            if (checkPlayerIsPrepared()) {
                if (videoView != null) {
                    videoView!!.seekTo(0)
                }
                if (videoView != null) {
                    videoView!!.start()
                }

                return true
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            if (checkPlayerIsPrepared()) {
                if (exoPlayerView != null) {
                    exoPlayerView!!.resetStartStopStreamDurationText()
                }
                if (exoPlayerView != null) {
                    exoPlayerView!!.seekTo(0)
                }
                if (exoPlayerView != null) {
                    exoPlayerView!!.play()
                }

                return true
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            if (checkPlayerIsPrepared()) {
                if (vlcPlayerView != null) {
                    vlcPlayerView!!.resetStartStopStreamDurationText()
                }
                if (vlcPlayerView != null) {
                    vlcPlayerView!!.seekTo(0)
                }
                if (vlcPlayerView != null) {
                    vlcPlayerView!!.play()
                }

                return true
            }
        }

        return false
    }

    /**
     * Loads a movie stream into the selected core and starts it, restoring the resume point when
     * the stream was watched before. If isStreamAlreadyPlayed is true, a watched_percentage of 99
     * or more starts from 0, and anything lower resumes at timeElapsed1. Example: 99 restarts,
     * while 98 with timeElapsed1 1200000 resumes at 1200000. A null uri becomes "" for EXO and VLC
     * but is passed unchanged to IJK.
     */
    fun playMovieStreamTriggered(
        isStreamAlreadyPlayed: Boolean, currentAPPType: String?,
        uri: String?,
        videoTitle: String, currentWindowIndex: Int, opened_stream_id: String,
        liveListDetailAvailableChannels_Temp: ArrayList<LiveStreamsDBModel>?,
        timeElapsed1: Long, watched_percentage: Int
    ) {
        SmartersLog.e("player helper", "selected URL: $uri")
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            // Only IJK gets setProgress: false for a first play and true for a resumed one. EXO
            // and VLC receive just the seek position.
            if (!isStreamAlreadyPlayed) {
                if (videoView != null) {
                    videoView!!.setProgress(false)
                }
            } else {
                if (videoView != null) {
                    videoView!!.setProgress(true)
                }
                // Treats 99% or more as finished, so the seekbar starts at 0 instead of near the
                // end. timeElapsed1 is narrowed to Int for IJK, while EXO and VLC take the Long.
                if (watched_percentage >= 99) {
                    if (videoView != null) {
                        videoView!!.setCurrentPositionSeekbar(0)
                    }
                } else {
                    if (videoView != null) {
                        videoView!!.setCurrentPositionSeekbar(timeElapsed1.toInt())
                    }
                }
            }

            // For the M3U app type, sets the shared VideoInfo.myObj.aPPType marker and loads with
            // stream id "0" and no channel list. opened_stream_id and
            // liveListDetailAvailableChannels_Temp are used only in the other branch.
            if (currentAPPType == AppConst.TYPE_M3U) {
                VideoInfo.myObj.aPPType = AppConst.TYPE_M3U
                if (videoView != null) {
                    videoView!!.setVideoPath(
                        uri,
                        true,
                        videoTitle,
                        0,
                        "0",
                        "",
                        null,
                        currentWindowIndex,
                        0,
                        currentAPPType,
                        "nst"
                    )
                }
            } else {
                if (videoView != null) {
                    videoView!!.setVideoPath(
                        uri,
                        true,
                        videoTitle,
                        0,
                        opened_stream_id,
                        "",
                        liveListDetailAvailableChannels_Temp,
                        currentWindowIndex,
                        0,
                        currentAPPType,
                        "nst"
                    )
                }
            }

            if (videoView != null) {
                videoView!!.setRetryCount(0)
            }
            if (videoView != null) {
                videoView!!.setRetrying(false)
            }
            if (videoView != null) {
                videoView!!.start()
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            // EXO and VLC set the seekbar position only for a stream watched before; a first play
            // sets no position here.
            if (isStreamAlreadyPlayed) {
                if (watched_percentage >= 99) {
                    if (exoPlayerView != null) {
                        exoPlayerView!!.setCurrentPositionSeekbar(0)
                    }
                } else {
                    if (exoPlayerView != null) {
                        exoPlayerView!!.setCurrentPositionSeekbar(timeElapsed1)
                    }
                }
            }

            // EXO and VLC get the same M3U split as IJK but pass only URL, title and either "0" or
            // opened_stream_id.
            if (currentAPPType == AppConst.TYPE_M3U) {
                VideoInfo.myObj.aPPType = AppConst.TYPE_M3U
                if (exoPlayerView != null) {
                    exoPlayerView!!.setVideoURL(uri ?: "", videoTitle, "0")
                }
            } else {
                if (exoPlayerView != null) {
                    exoPlayerView!!.setVideoURL(uri ?: "", videoTitle, opened_stream_id)
                }
            }

            // Clears the core's prepared state before play(); the IJK branch makes no such call.
            if (exoPlayerView != null) {
                exoPlayerView!!.setIsPlayerPrepared(false)
            }
            if (exoPlayerView != null) {
                exoPlayerView!!.setRetryCount(0)
            }
            if (exoPlayerView != null) {
                exoPlayerView!!.setRetrying(false)
            }
            if (exoPlayerView != null) {
                exoPlayerView!!.play()
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            if (isStreamAlreadyPlayed) {
                if (watched_percentage >= 99) {
                    if (vlcPlayerView != null) {
                        vlcPlayerView!!.setCurrentPositionSeekbar(0)
                    }
                } else {
                    if (vlcPlayerView != null) {
                        vlcPlayerView!!.setCurrentPositionSeekbar(timeElapsed1)
                    }
                }
            }

            if (currentAPPType == AppConst.TYPE_M3U) {
                VideoInfo.myObj.aPPType = AppConst.TYPE_M3U
                if (vlcPlayerView != null) {
                    vlcPlayerView!!.setVideoURL(uri ?: "", videoTitle, "0")
                }
            } else {
                if (vlcPlayerView != null) {
                    vlcPlayerView!!.setVideoURL(uri ?: "", videoTitle, opened_stream_id)
                }
            }

            if (vlcPlayerView != null) {
                vlcPlayerView!!.setIsPlayerPrepared(false)
            }
            if (vlcPlayerView != null) {
                vlcPlayerView!!.setRetryCount(0)
            }
            if (vlcPlayerView != null) {
                vlcPlayerView!!.setRetrying(false)
            }
            if (vlcPlayerView != null) {
                vlcPlayerView!!.play()
            }
        }
    }

    /**
     * Loads a series episode or a recording into the selected core and starts it. It uses the same
     * resume rule as playMovieStreamTriggered: 99% or more restarts at 0, and anything less
     * resumes at timeElapsed1. The load parameters depend on type and app type in the three cases
     * below. EXO and VLC release their current player before anything else, which the movie path
     * does not do.
     */
    fun playSeriesStreamTriggered(
        isStreamAlreadyPlayed: Boolean,
        currentAPPType: String?,
        type: String,
        m3uVideoURL: String?,
        videoTitle: String,
        indexNext: Int,
        mFilePath: String?,
        openedStreamId: String,
        typeofStream: String,
        liveListDetailAvailableChannels_Temp: ArrayList<LiveStreamsDBModel>?,
        video_num: Int,
        watched_percentage: Int,
        timeElapsed1: Long,
        isCalledFromNextEpisode: Boolean
    ){
        SmartersLog.e("player helper", "selected URL: $m3uVideoURL")
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            // IJK sets setProgress true and the resume position for a stream watched before, or
            // setProgress false for a first play.
            if (isStreamAlreadyPlayed) {
                if (videoView != null) {
                    videoView!!.setProgress(true)
                }

                if (watched_percentage >= 99) {
                    if (videoView != null) {
                        videoView!!.setCurrentPositionSeekbar(0)
                    }
                } else {
                    if (videoView != null) {
                        videoView!!.setCurrentPositionSeekbar(timeElapsed1.toInt())
                    }
                }
            } else {
                if (videoView != null) {
                    videoView!!.setProgress(false)
                }
            }

            // Three cases, checked in order. M3U that is not a recording uses indexNext with
            // stream id "0" and no channel list. Any "recording", whatever the app type, uses
            // index 0, id "0" and no list. Everything else passes openedStreamId, typeofStream,
            // the channel list, indexNext and video_num. Example: M3U with type "recording" fails
            // the first test and lands in the second.
            if (currentAPPType == AppConst.TYPE_M3U && type != "recording") {
                VideoInfo.myObj.aPPType = AppConst.TYPE_M3U

                if (videoView != null) {
                    videoView!!.setVideoPath(
                        m3uVideoURL,
                        true,
                        videoTitle,
                        0,
                        "0",
                        "",
                        null,
                        indexNext,
                        0,
                        currentAPPType,
                        "nst"
                    )
                }
            } else if (type == "recording") {
                if (videoView != null) {
                    videoView!!.setVideoPath(
                        m3uVideoURL,
                        true,
                        videoTitle,
                        0,
                        "0",
                        "",
                        null,
                        0,
                        0,
                        currentAPPType,
                        "nst"
                    )
                }
            } else {
                // Only this case passes typeofStream and video_num to the core; the other two use
                // "" and 0.
                if (videoView != null) {
                    videoView!!.setVideoPath(
                        m3uVideoURL,
                        true,
                        videoTitle,
                        0,
                        openedStreamId,
                        typeofStream,
                        liveListDetailAvailableChannels_Temp,
                        indexNext,
                        video_num,
                        currentAPPType,
                        "nst"
                    )
                }
            }

            if (videoView != null) {
                videoView!!.setRetryCount(0)
            }
            if (videoView != null) {
                videoView!!.setRetrying(false)
            }
            if (videoView != null) {
                videoView!!.start()
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            // Release comes first, before the resume position and URL are set. The IJK branch does
            // not release.
            if (exoPlayerView != null) {
                exoPlayerView!!.release()
            }
            if (isStreamAlreadyPlayed) {
                if (watched_percentage >= 99) {
                    if (exoPlayerView != null) {
                        exoPlayerView!!.setCurrentPositionSeekbar(0)
                    }
                } else {
                    if (exoPlayerView != null) {
                        exoPlayerView!!.setCurrentPositionSeekbar(timeElapsed1)
                    }
                }
            }

            // EXO receives only URL, title and id. The M3U and recording branches pass the same
            // values and differ only in setting the VideoInfo marker for M3U.
            if (currentAPPType == AppConst.TYPE_M3U && type != "recording") {
                VideoInfo.myObj.aPPType = AppConst.TYPE_M3U

                if (exoPlayerView != null) {
                    exoPlayerView!!.setVideoURL(m3uVideoURL ?: "", videoTitle, "0")
                }
            } else if (type == "recording") {
                if (exoPlayerView != null) {
                    exoPlayerView!!.setVideoURL(m3uVideoURL ?: "", videoTitle, "0")
                }
            } else {
                if (exoPlayerView != null) {
                    exoPlayerView!!.setVideoURL(m3uVideoURL ?: "", videoTitle, openedStreamId)
                }
            }

            if (exoPlayerView != null) {
                exoPlayerView!!.setIsPlayerPrepared(false)
            }
            if (exoPlayerView != null) {
                exoPlayerView!!.setRetryCount(0)
            }
            if (exoPlayerView != null) {
                exoPlayerView!!.setRetrying(false)
            }
            if (exoPlayerView != null) {
                exoPlayerView!!.play()
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            if (vlcPlayerView != null) {
                vlcPlayerView!!.release()
            }
            if (isStreamAlreadyPlayed) {
                if (watched_percentage >= 99) {
                    if (vlcPlayerView != null) {
                        vlcPlayerView!!.setCurrentPositionSeekbar(0)
                    }
                } else {
                    if (vlcPlayerView != null) {
                        vlcPlayerView!!.setCurrentPositionSeekbar(timeElapsed1)
                    }
                }
            }

            if (currentAPPType == AppConst.TYPE_M3U && type != "recording") {
                VideoInfo.myObj.aPPType = AppConst.TYPE_M3U

                if (vlcPlayerView != null) {
                    vlcPlayerView!!.setVideoURL(m3uVideoURL ?: "", videoTitle, "0")
                }
            } else if (type == "recording") {
                if (vlcPlayerView != null) {
                    vlcPlayerView!!.setVideoURL(m3uVideoURL ?: "", videoTitle, "0")
                }
            } else {
                if (vlcPlayerView != null) {
                    vlcPlayerView!!.setVideoURL(m3uVideoURL ?: "", videoTitle, openedStreamId)
                }
            }

            if (vlcPlayerView != null) {
                vlcPlayerView!!.setIsPlayerPrepared(false)
            }
            if (vlcPlayerView != null) {
                vlcPlayerView!!.setRetryCount(0)
            }
            if (vlcPlayerView != null) {
                vlcPlayerView!!.setRetrying(false)
            }
            if (vlcPlayerView != null) {
                vlcPlayerView!!.play()
            }
        }
    }

    /**
     * Plays a catch-up URL from seekTime. The position is handed to the core first, then the URL
     * with stream id "0", then retry state is reset and playback starts. IJK narrows seekTime to
     * Int, while EXO and VLC take it as Long. Unlike the movie and series paths, no prepared flag
     * is cleared and nothing is released first.
     */
    fun playStreamFromCatchup(
        uri: String,
        videoTitle: String,
        currentAPPType: String?,
        seekTime: Long
    ) {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            if (videoView != null) {
                videoView!!.setCurrentPositionSeekbar(seekTime.toInt())
            }

            if (videoView != null) {
                videoView!!.setVideoPath(
                    uri,
                    true,
                    videoTitle,
                    0,
                    "0",
                    "",
                    null,
                    0,
                    0,
                    currentAPPType,
                    "nst"
                )
            }
            if (videoView != null) {
                videoView!!.setRetryCount(0)
            }
            if (videoView != null) {
                videoView!!.setRetrying(false)
            }
            if (videoView != null) {
                videoView!!.start()
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            if (exoPlayerView != null) {
                exoPlayerView!!.setCurrentPositionSeekbar(seekTime)
            }

            if (exoPlayerView != null) {
                exoPlayerView!!.setVideoURL(uri, videoTitle, "0")
            }
            if (exoPlayerView != null) {
                exoPlayerView!!.setRetryCount(0)
            }
            if (exoPlayerView != null) {
                exoPlayerView!!.setRetrying(false)
            }
            if (exoPlayerView != null) {
                exoPlayerView!!.play()
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            if (vlcPlayerView != null) {
                vlcPlayerView!!.setCurrentPositionSeekbar(seekTime)
            }

            if (vlcPlayerView != null) {
                vlcPlayerView!!.setVideoURL(uri, videoTitle, "0")
            }
            if (vlcPlayerView != null) {
                vlcPlayerView!!.setRetryCount(0)
            }
            if (vlcPlayerView != null) {
                vlcPlayerView!!.setRetrying(false)
            }
            if (vlcPlayerView != null) {
                vlcPlayerView!!.play()
            }
        }
    }

    /**
     * Plays a file from device data. The file format type is set on the core before the path is
     * loaded, then retry state is reset and playback starts. IJK gets stream id "0" and typ, while
     * EXO and VLC get an empty stream id.
     */
    fun playStreamFromDeviceDataLoadUrl(
        currentAPPType: String?,
        fileFormatType: String,
        devicemFilePath: String,
        title: String,
        typ: String
    ) {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            if (videoView != null) {
                // The format type is set ahead of setVideoPath in every branch, so it is in place
                // when the new source is given to the core.
                videoView!!.setFileFormatType(fileFormatType)
            }
            if (videoView != null) {
                videoView!!.setVideoPath(
                    devicemFilePath,
                    true,
                    title,
                    0,
                    "0",
                    "",
                    null,
                    0,
                    0,
                    currentAPPType,
                    typ
                )
            }
            if (videoView != null) {
                videoView!!.setRetryCount(0)
            }
            if (videoView != null) {
                videoView!!.setRetrying(false)
            }
            if (videoView != null) {
                videoView!!.start()
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            if (exoPlayerView != null) {
                exoPlayerView!!.setFileFormatType(fileFormatType)
            }

            if (exoPlayerView != null) {
                exoPlayerView!!.setVideoURL(
                    devicemFilePath,
                    title,
                    ""
                )
            }
            if (exoPlayerView != null) {
                exoPlayerView!!.setRetryCount(0)
            }
            if (exoPlayerView != null) {
                exoPlayerView!!.setRetrying(false)
            }
            if (exoPlayerView != null) {
                exoPlayerView!!.play()
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            if (vlcPlayerView != null) {
                vlcPlayerView!!.setFileFormatType(fileFormatType)
            }
            if (vlcPlayerView != null) {
                vlcPlayerView!!.setVideoURL(devicemFilePath, title, "")
            }
            if (vlcPlayerView != null) {
                vlcPlayerView!!.setRetryCount(0)
            }
            if (vlcPlayerView != null) {
                vlcPlayerView!!.setRetrying(false)
            }
            if (vlcPlayerView != null) {
                vlcPlayerView!!.play()
            }
        }
    }

    /**
     * Plays an M3U movie URL and sets no resume position. IJK gets stream id "0" and the "nst"
     * tag. EXO and VLC get an empty id, and for those two only a null URL is mapped to "".
     */
    fun playStreamFromMoviesM3U(
        currentAPPType: String?,
        m3uVideoURL: String?,
        videoTitle: String
    ) {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            if (videoView != null) {
                videoView!!.setVideoPath(
                    m3uVideoURL,
                    true,
                    videoTitle,
                    0,
                    "0",
                    "",
                    null,
                    0,
                    0,
                    currentAPPType,
                    "nst"
                )
            }
            if (videoView != null) {
                videoView!!.setRetryCount(0)
            }
            if (videoView != null) {
                videoView!!.setRetrying(false)
            }
            if (videoView != null) {
                videoView!!.start()
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            if (exoPlayerView != null) {
                exoPlayerView!!.setVideoURL(m3uVideoURL ?: "", videoTitle, "")
            }
            if (exoPlayerView != null) {
                exoPlayerView!!.setRetryCount(0)
            }
            if (exoPlayerView != null) {
                exoPlayerView!!.setRetrying(false)
            }
            if (exoPlayerView != null) {
                exoPlayerView!!.play()
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            if (vlcPlayerView != null) {
                vlcPlayerView!!.setVideoURL(m3uVideoURL ?: "", videoTitle, "")
            }
            if (vlcPlayerView != null) {
                vlcPlayerView!!.setRetryCount(0)
            }
            if (vlcPlayerView != null) {
                vlcPlayerView!!.setRetrying(false)
            }
            if (vlcPlayerView != null) {
                vlcPlayerView!!.play()
            }
        }
    }

    /**
     * Ends playback for the selected core and swallows any exception. IJK follows its
     * isBackgroundPlayEnabled flag: when the flag is off, playback is stopped, the core released
     * and background play stopped, in that order. When it is on, the core only enters background
     * mode. EXO and VLC are always released.
     */
    fun releasePlayer() {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            try {
                // With background play disabled, the IJK core is stopped and torn down; with it
                // enabled, it is not.
                if (videoView != null
                    && !videoView!!.isBackgroundPlayEnabled
                ) {
                    if (videoView != null) {
                        videoView!!.stopPlayback()
                    }
                    if (videoView != null) {
                        videoView!!.release(true)
                    }
                    if (videoView != null) {
                        videoView!!.stopBackgroundPlay()
                    }
                } else {
                    // In this branch the IJK core stays alive and is only moved to background
                    // mode.
                    if (videoView != null) {
                        videoView!!.enterBackground()
                    }
                }
            } catch (e: Exception) { }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            // EXO has no background option in this class; release happens whenever the core
            // exists.
            try {
                if (exoPlayerView != null) {
                    exoPlayerView!!.release()
                }
            } catch (e: Exception) { }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            try {
                if (vlcPlayerView != null) {
                    vlcPlayerView!!.release()
                }
            } catch (e: Exception) { }
        }
    }

    /**
     * Logs the call with the current key, then seeks the selected core to 0 before asking it to
     * reset its own parameters. TAG is used both as the log tag and as the argument to
     * resetParams.
     */
    fun resetPlayerParams(TAG: String) {
        SmartersLog.e(TAG, "called resetPlayerParams() with defaultSelectedPlayer = $defaultSelectedPlayer")
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            if (videoView != null) {
                // The seek comes before resetParams, so the position is already 0 when the core
                // resets.
                videoView!!.seekTo(0)
            }

            if (videoView != null) {
                videoView!!.resetParams(TAG)
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            if (exoPlayerView != null) {
                exoPlayerView!!.seekTo(0)
            }

            if (exoPlayerView != null) {
                exoPlayerView!!.resetParams(TAG)
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            if (vlcPlayerView != null) {
                vlcPlayerView!!.seekTo(0)
            }

            if (vlcPlayerView != null) {
                vlcPlayerView!!.resetParams(TAG)
            }
        }
    }

    /**
     * Resets the seekbar of the selected core only.
     */
    fun resetSeekBar() {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            if (videoView != null) {
                videoView!!.resetSeekbar()
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            if (exoPlayerView != null) {
                exoPlayerView!!.resetSeekbar()
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            if (vlcPlayerView != null) {
                vlcPlayerView!!.resetSeekbar()
            }
        }
    }

    /**
     * Applies a seek chosen on the seekbar by jumping to the core's newSeekPosition and resuming.
     * IJK resumes with start(). EXO and VLC call play() on the inner player, which is skipped if
     * that player is null. Unlike playButtonTriggered, it does not check the prepared flag first.
     */
    fun seekbarValueTriggered() {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            if (videoView != null) {
                // newSeekPosition is the value the core itself holds for the seekbar. The 0
                // fallback is used only if the view is missing on the second read.
                videoView!!.seekTo(if (videoView != null) videoView!!.newSeekPosition else 0)
            }
            if (videoView != null) {
                videoView!!.start()
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            if (exoPlayerView != null) {
                exoPlayerView!!.seekTo(if (exoPlayerView != null) exoPlayerView!!.newSeekPosition else 0)
            }
            if (exoPlayerView != null
                && exoPlayerView!!.player != null
            ) {
                exoPlayerView!!.player!!.play()
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            if (vlcPlayerView != null) {
                vlcPlayerView!!.seekTo(if (vlcPlayerView != null) vlcPlayerView!!.newSeekPosition else 0)
            }
            if (vlcPlayerView != null
                && vlcPlayerView!!.player != null
            ) {
                vlcPlayerView!!.player!!.play()
            }
        }
    }

    /**
     * Hands the screen's widgets, animations and coroutine scope to the selected core only; the
     * other cores are not configured. The view argument passed on matches the core: mVideoView for
     * IJK, exoVideoView for EXO and vlcVideoView for VLC. The vlcSeekbar argument goes to
     * whichever core is selected. Only the IJK call receives hudView, and it takes llNextEpisode
     * before the loading views, while EXO and VLC take it after ivPause. If no player is selected
     * yet, nothing is configured.
     */
    fun setActivity(
        context: Activity, mVideoView: SmartersPlayerIJKCore?,
        exoVideoView: SmartersPlayerEXOCore?, vlcVideoView: SmartersPlayerVLCCore?,
        vlcSeekbar: SeekBar?,
        seek_start_time: TextView?, seek_stop_time: TextView?, sb_brightness: SeekBar,
        sb_volume: SeekBar?, ll_player_header_footer: LinearLayout?, fade_in: Animation?,
        fade_out: Animation?, tv_seek_left: TextView?, tv_seek_right: TextView?,
        ll_brightness: LinearLayout?, ll_volume: LinearLayout?, tv_brightness: TextView?,
        ll_pause_play: LinearLayout?, dfo_path: String?,
        type: String?, tv_seek_count_right: TextView?, fl_seek_right: FrameLayout?,
        trans_bottom_in: Animation?,
        trans_zoom_in: Animation?, tv_seek_count_left: TextView?, fl_seek_left: FrameLayout?,
        tv_volume: TextView?, rl_settings_box: RelativeLayout?, settingsBoxFadeOut: Animation?,
        ll_screen_locked: LinearLayout?, trans_top_in: Animation?,
        trans_top_out: Animation?,
        rl_next_episode: RelativeLayout?, iv_next_episode: ImageView?, cancel_autoplay: TextView?,
        rl_episodes_box: ConstraintLayout?, tv_seconds_left: TextView?,
        tv_autoplay_next_episode_button: TextView?, ll_auto_play_next_episode: LinearLayout?,
        lifeCycleScopee: LifecycleCoroutineScope, hudView: TableLayout?,
        openedStreamDurationn: Int,
        viewDialogShadow: View?, appVideoLoading: ProgressBar?, appVideoStatus: LinearLayout?,
        appVideoStatusText: TextView?, llAspectRatio: LinearLayout?,
        appAspectRatioText: TextView?,
        ivPlay: ImageView?,
        ivPause: ImageView?, llNextEpisode: LinearLayout?,
        customSubtitleTextView: TextView?, subtitleContainer: CardView?,
        tempView: LinearLayout?
    ) {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            if (videoView != null) {
                videoView!!.setActivity(
                    context,
                    mVideoView,
                    vlcSeekbar,
                    seek_start_time,
                    seek_stop_time,
                    sb_brightness,
                    sb_volume,
                    ll_player_header_footer,
                    fade_in,
                    fade_out,
                    tv_seek_left,
                    tv_seek_right,
                    ll_brightness,
                    ll_volume,
                    tv_brightness,
                    ll_pause_play,
                    dfo_path,
                    type,
                    tv_seek_count_right,
                    fl_seek_right,
                    trans_bottom_in,
                    trans_zoom_in,
                    tv_seek_count_left,
                    fl_seek_left,
                    tv_volume,
                    rl_settings_box,
                    settingsBoxFadeOut,
                    ll_screen_locked,
                    trans_top_in,
                    trans_top_out,
                    rl_next_episode,
                    iv_next_episode,
                    cancel_autoplay,
                    rl_episodes_box,
                    tv_seconds_left,
                    tv_autoplay_next_episode_button,
                    ll_auto_play_next_episode,
                    lifeCycleScopee,
                    hudView,
                    openedStreamDurationn,
                    viewDialogShadow,
                    llNextEpisode,
                    appVideoLoading,
                    appVideoStatus,
                    appVideoStatusText,
                    llAspectRatio,
                    appAspectRatioText,
                    ivPlay,
                    ivPause,
                    customSubtitleTextView,
                    subtitleContainer,
                    tempView
                )
            }
            // Only the IJK branch hides the system UI right after configuration.
            hideSystemUITriggered()
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            if (exoPlayerView != null) {
                exoPlayerView!!.setActivity(
                    context,
                    exoVideoView,
                    vlcSeekbar,
                    seek_start_time,
                    seek_stop_time,
                    sb_brightness,
                    sb_volume,
                    ll_player_header_footer,
                    fade_in,
                    fade_out,
                    tv_seek_left,
                    tv_seek_right,
                    ll_brightness,
                    ll_volume,
                    tv_brightness,
                    ll_pause_play,
                    dfo_path,
                    type,
                    tv_seek_count_right,
                    fl_seek_right,
                    trans_bottom_in,
                    trans_zoom_in,
                    tv_seek_count_left,
                    fl_seek_left,
                    tv_volume,
                    rl_settings_box,
                    settingsBoxFadeOut,
                    ll_screen_locked,
                    trans_top_in,
                    trans_top_out,
                    rl_next_episode,
                    iv_next_episode,
                    cancel_autoplay,
                    rl_episodes_box,
                    tv_seconds_left,
                    tv_autoplay_next_episode_button,
                    ll_auto_play_next_episode,
                    lifeCycleScopee,
                    openedStreamDurationn,
                    viewDialogShadow,
                    appVideoLoading,
                    appVideoStatus,
                    appVideoStatusText,
                    llAspectRatio,
                    appAspectRatioText,
                    ivPlay,
                    ivPause,
                    llNextEpisode,
                    customSubtitleTextView,
                    subtitleContainer,
                    tempView
                )
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            if (vlcPlayerView != null) {
                vlcPlayerView!!.setActivity(
                    context,
                    vlcVideoView,
                    vlcSeekbar,
                    seek_start_time,
                    seek_stop_time,
                    sb_brightness,
                    sb_volume,
                    ll_player_header_footer,
                    fade_in,
                    fade_out,
                    tv_seek_left,
                    tv_seek_right,
                    ll_brightness,
                    ll_volume,
                    tv_brightness,
                    ll_pause_play,
                    dfo_path,
                    type,
                    tv_seek_count_right,
                    fl_seek_right,
                    trans_bottom_in,
                    trans_zoom_in,
                    tv_seek_count_left,
                    fl_seek_left,
                    tv_volume,
                    rl_settings_box,
                    settingsBoxFadeOut,
                    ll_screen_locked,
                    trans_top_in,
                    trans_top_out,
                    rl_next_episode,
                    iv_next_episode,
                    cancel_autoplay,
                    rl_episodes_box,
                    tv_seconds_left,
                    tv_autoplay_next_episode_button,
                    ll_auto_play_next_episode,
                    lifeCycleScopee,
                    openedStreamDurationn,
                    viewDialogShadow,
                    appVideoLoading,
                    appVideoStatus,
                    appVideoStatusText,
                    llAspectRatio,
                    appAspectRatioText,
                    ivPlay,
                    ivPause,
                    llNextEpisode,
                    customSubtitleTextView,
                    subtitleContainer,
                    tempView
                )
            }
        }
    }

    /**
     * Picks the player from the saved preference for the stream type via Common and shows that
     * core's view. "movies", "series" and "catch_up" each read their own preference. The context
     * field is passed as it is and may be null.
     */
    fun setDefaultPlayerAccordingToStreamType(type: String) {
        when (type) {
            "movies" -> {
                defaultSelectedPlayer = Common.getDefaultPlayerForMovies(context)
                setVisibilityOfPlayerView(true)
            }

            "series" -> {
                defaultSelectedPlayer = Common.getDefaultPlayerForSeries(context)
                setVisibilityOfPlayerView(true)
            }

            "catch_up" -> {
                defaultSelectedPlayer = Common.getDefaultPlayerForCatchup(context)
                setVisibilityOfPlayerView(true)
            }

            else -> {
                // Any other type, including an empty string, uses the movies preference.
                defaultSelectedPlayer = Common.getDefaultPlayerForMovies(context)
                setVisibilityOfPlayerView(true)
            }
        }
    }

    /**
     * Works like setDefaultPlayerAccordingToStreamType but uses playerType for "movies", "series"
     * and "catch_up" instead of a saved preference. Only the field changes, so a later
     * setDefaultPlayerAccordingToStreamType call returns to the stored preference.
     */
    fun setDefaultPlayerAccordingToStreamTypeTemporarily(type: String, playerType: String) {
        when (type) {
            "movies" -> {
                defaultSelectedPlayer = playerType
                setVisibilityOfPlayerView(true)
            }

            "series" -> {
                defaultSelectedPlayer = playerType
                setVisibilityOfPlayerView(true)
            }

            "catch_up" -> {
                defaultSelectedPlayer = playerType
                setVisibilityOfPlayerView(true)
            }

            else -> {
                // For any other type the fallback is the fixed IJK key, and playerType is ignored.
                defaultSelectedPlayer = AppConst.PLAYER_IJK
                setVisibilityOfPlayerView(true)
            }
        }
    }

    /**
     * Forwards the speed factor unchanged to the selected core; no range check happens here.
     */
    fun setPlaybackSpeedTriggered(speed: Float) {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            if (videoView != null) {
                videoView!!.setSpeed(speed)
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            if (exoPlayerView != null) {
                exoPlayerView!!.setSpeed(speed)
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            if (vlcPlayerView != null) {
                vlcPlayerView!!.setSpeed(speed)
            }
        }
    }

    /**
     * With isVisible true, shows only the selected core's view and makes the other two INVISIBLE.
     * INVISIBLE, unlike GONE, keeps their layout space. If the key is invalid, nothing changes.
     */
    fun setVisibilityOfPlayerView(isVisible: Boolean) {
        if (isVisible) {
            if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
                videoView?.visibility = View.VISIBLE
                exoPlayerView?.visibility = View.INVISIBLE
                vlcPlayerView?.visibility = View.INVISIBLE
            } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
                videoView?.visibility = View.INVISIBLE
                exoPlayerView?.visibility = View.VISIBLE
                vlcPlayerView?.visibility = View.INVISIBLE
            } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
                videoView?.visibility = View.INVISIBLE
                exoPlayerView?.visibility = View.INVISIBLE
                vlcPlayerView?.visibility = View.VISIBLE
            }
        } else {
            // Hiding all three does not depend on defaultSelectedPlayer, so it works even before a
            // player is chosen.
            videoView?.visibility = View.INVISIBLE
            exoPlayerView?.visibility = View.INVISIBLE
            vlcPlayerView?.visibility = View.INVISIBLE
        }
    }

    /**
     * Opens the track selection dialog of the selected core only.
     */
    fun showTrackSelectionDialog() {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            if (videoView != null) {
                videoView!!.showTrackSelectionDialog()
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            if (exoPlayerView != null) {
                exoPlayerView!!.showTrackSelectionDialog()
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            if (vlcPlayerView != null) {
                vlcPlayerView!!.showTrackSelectionDialog()
            }
        }
    }

    /**
     * Calls stop10SecHandler on the selected core only.
     */
    fun stop10SecHandlerTriggered() {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            if (videoView != null) {
                videoView!!.stop10SecHandler()
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            if (exoPlayerView != null) {
                exoPlayerView!!.stop10SecHandler()
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            if (vlcPlayerView != null) {
                vlcPlayerView!!.stop10SecHandler()
            }
        }
    }

    /**
     * Cancels a pending auto-hide. removeCallbacksAndMessages(null) drops every callback and
     * message queued on the core's handler, not only the hide runnable posted by
     * autoHideAfterFewSecondsTriggered.
     */
    fun stopHeaderFooterRunnableTriggered() {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            if (videoView != null
                && videoView!!.hideShowHeaderFooterHandler != null
            ) {
                videoView!!.hideShowHeaderFooterHandler!!.removeCallbacksAndMessages(
                    null
                )
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            if (exoPlayerView != null
                && exoPlayerView!!.hideShowHeaderFooterHandler != null
            ) {
                exoPlayerView!!.hideShowHeaderFooterHandler!!.removeCallbacksAndMessages(
                    null
                )
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            if (vlcPlayerView != null
                && vlcPlayerView!!.hideShowHeaderFooterHandler != null
            ) {
                vlcPlayerView!!.hideShowHeaderFooterHandler!!.removeCallbacksAndMessages(
                    null
                )
            }
        }
    }

    /**
     * Calls stopMovieSeriesTimeUpdateHandler on the selected core only.
     */
    fun stopMoviesSeriesUpdateHandlerTriggered() {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            if (videoView != null) {
                videoView!!.stopMovieSeriesTimeUpdateHandler()
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            if (exoPlayerView != null) {
                exoPlayerView!!.stopMovieSeriesTimeUpdateHandler()
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            if (vlcPlayerView != null) {
                vlcPlayerView!!.stopMovieSeriesTimeUpdateHandler()
            }
        }
    }

    /**
     * Toggles the aspect ratio on the selected core only.
     */
    fun toggleAspectRatioTriggered() {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            if (videoView != null) {
                videoView!!.toggleAspectRatio()
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            if (exoPlayerView != null) {
                exoPlayerView!!.toggleAspectRatio()
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            if (vlcPlayerView != null) {
                vlcPlayerView!!.toggleAspectRatio()
            }
        }
    }

    /**
     * Refreshes the progress time on the selected core. pauseButtonTriggered and
     * playButtonTriggered make the same call after changing play state.
     */
    fun updateProgressTimeTriggered() {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            if (videoView != null) {
                videoView!!.UpdateProgressTime()
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            if (exoPlayerView != null) {
                exoPlayerView!!.UpdateProgressTime()
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            if (vlcPlayerView != null) {
                vlcPlayerView!!.UpdateProgressTime()
            }
        }
    }

    /**
     * Stores seekTime as the core's seekbar position, then calls released(true) on it. IJK takes
     * the Int directly, while EXO and VLC widen it to Long. The position is set before the release
     * call in every branch.
     */
    fun updateSeekbarValueAndReleasePlayer(seekTime: Int) {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            if (videoView != null) {
                videoView!!.setCurrentPositionSeekbar(seekTime)
            }
            if (videoView != null) {
                videoView!!.released(true)
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            if (exoPlayerView != null) {
                exoPlayerView!!.setCurrentPositionSeekbar(seekTime.toLong())
            }
            if (exoPlayerView != null) {
                exoPlayerView!!.released(true)
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            if (vlcPlayerView != null) {
                vlcPlayerView!!.setCurrentPositionSeekbar(seekTime.toLong())
            }
            if (vlcPlayerView != null) {
                vlcPlayerView!!.released(true)
            }
        }
    }
}
