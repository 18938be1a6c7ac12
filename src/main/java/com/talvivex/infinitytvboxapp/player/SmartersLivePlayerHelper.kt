/*
 * Forwards live-TV playback commands to one of three player views (IJK, native EXO or VLC), chosen
 * by the player key kept in defaultSelectedPlayer. The key comes from Common's saved default for
 * live or TV-guide playback, or the caller sets it temporarily. The dispatch methods compare it
 * with the AppConst player constants and call only the matching view, leaving the other two alone.
 * setVisibilityOfPlayerView keeps only that view visible, and the channel-change methods build a
 * stream URI, reset the view's retry state, start playback and, for OneStream links, report the
 * chosen link to the listener. release and releaseAllAvailablePlayers shut the views down, and
 * clear() drops every reference, so later forwarded calls reach no view.
 */
package com.talvivex.infinitytvboxapp.player

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.lifecycle.LifecycleCoroutineScope

import com.talvivex.infinitytvboxapp.activity.BaseActivity
import com.talvivex.infinitytvboxapp.activity.MultiScreenEXOActivity
import com.talvivex.infinitytvboxapp.activity.MultiScreenIJKActivity
import com.talvivex.infinitytvboxapp.interfaces.SmartersLivePlayerHelperCallbackListener
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.SmartersLog

import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * Any of the three views may be null. Every forwarded call goes through a safe call on a
 * weak-reference getter, so a missing view turns that call into a no-op instead of an exception. A
 * key matching none of AppConst.PLAYER_IJK, PLAYER_NATIVE or PLAYER_VLC makes the dispatch methods
 * do nothing and return false, an empty list or a fixed index.
 */
@SuppressLint("UnsafeOptInUsageError")
class SmartersLivePlayerHelper(
    private var context: Context?,
    private var videoView: SmartersPlayerIJKLive?,
    private var videoViewExoPlayer: SmartersPlayerEXOLive?,
    private var videoViewVLCPlayer: SmartersPlayerVLCLive?,
    private var listener: SmartersLivePlayerHelperCallbackListener?,
    private var calledFrom: String?
) {

    /**
     * The three views are read only through these weak references, via getVideoView,
     * getExoPlayerView and getVLCPlayerView. The constructor properties also hold strong
     * references to the same views until clear() sets them to null, so before clear() these
     * references do not empty on their own.
     */
    private val videoViewWeakRef: WeakReference<SmartersPlayerIJKLive?> =
        WeakReference(videoView)

    private val videoViewExoPlayerWeakRef: WeakReference<SmartersPlayerEXOLive?> =
        WeakReference(videoViewExoPlayer)

    private var videoViewVLCPlayerWeakRef: WeakReference<SmartersPlayerVLCLive?> =
        WeakReference(videoViewVLCPlayer)

    /**
     * The dispatch key compared by every branching method below. It is assigned in init, again
     * inside setVisibilityOfPlayerView unless a temporary switch is in progress, and by the
     * updateDefaultPlayer methods. getCurrentlySelectedPlayerInHelper returns it unchanged.
     */
    private var defaultSelectedPlayer: String = ""

    /**
     * Picks the TV-guide default when calledFrom is "tv_guide" and the live default otherwise.
     * setVisibilityOfPlayerView(true) then assigns defaultSelectedPlayer again from calledFrom
     * before it decides which view to show, so the key that stays after construction is the one it
     * picks.
     */
    init {
        defaultSelectedPlayer = if (calledFrom == "tv_guide") {
            Common.getDefaultPlayerForTvGuide(context)
        } else {
            Common.getDefaultPlayerForLive(context)
        }
        setVisibilityOfPlayerView(true)
    }


    private fun getExoPlayerView(): SmartersPlayerEXOLive? {
        return videoViewExoPlayerWeakRef.get()
    }

    private fun getVLCPlayerView(): SmartersPlayerVLCLive? {
        return videoViewVLCPlayerWeakRef.get()
    }

    private fun getVideoView(): SmartersPlayerIJKLive? {
        return videoViewWeakRef.get()
    }

    /**
     * Stores a runnable that calls listener.hideHeaderFooter on the active view, then posts it to
     * that view's own handler after sec milliseconds; with 5000 the header and footer hide five
     * seconds later. Earlier posts are not removed here, so two calls leave two pending hides.
     * stopHeaderFooterRunnableTriggered empties the handler.
     */
    fun autoHideAfterFewSecondsTriggered(sec: Long) {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            getVideoView()?.setHideShowHeaderFooterRunnable(Runnable {
                listener?.hideHeaderFooter()
            })
            // The !! in the argument runs only when the view and its handler are non-null, because
            // a Kotlin safe call skips evaluating its arguments on a null receiver. It reads the
            // runnable stored on the line above.
            getVideoView()?.hideShowHeaderFooterHandler?.postDelayed(
                getVideoView()?.hideShowHeaderFooterRunnable!!,
                sec
            )
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            // The EXO and VLC views expose the runnable as a property, while the IJK view above
            // takes it through setHideShowHeaderFooterRunnable.
            getExoPlayerView()?.hideShowHeaderFooterRunnable = Runnable {
                listener?.hideHeaderFooter()
            }
            getExoPlayerView()?.hideShowHeaderFooterHandler?.postDelayed(
                getExoPlayerView()?.hideShowHeaderFooterRunnable!!,
                sec
            )
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            // VLC
            getVLCPlayerView()?.hideShowHeaderFooterRunnable = Runnable {
                listener?.hideHeaderFooter()
            }
            getVLCPlayerView()?.hideShowHeaderFooterHandler?.postDelayed(
                getVLCPlayerView()?.hideShowHeaderFooterRunnable!!,
                sec
            )
        }
    }


    /**
     * Reports the active view's playerIsPrepared flag. A missing view or an unknown key gives
     * false, and playButtonTriggered and the focus helpers below gate on the same flag.
     */
    fun checkPlayerIsPrepared(): Boolean {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            return getVideoView()?.playerIsPrepared ?: false
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            return getExoPlayerView()?.playerIsPrepared ?: false
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            return getVLCPlayerView()?.playerIsPrepared ?: false
        }
        return false
    }

    /**
     * Returns the active view's isPlaying() result. A missing view or an unknown key gives false.
     */
    fun checkTempViewVisibility(): Boolean {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            return getVideoView()?.isPlaying() ?: false
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            return getExoPlayerView()?.isPlaying() ?: false
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            return getVLCPlayerView()?.isPlaying() ?: false
        }
        return false
    }

    /**
     * Sets every strong field and the listener to null and empties the three weak references, so
     * the getters return null from then on. Every forwarded call becomes a no-op and no listener
     * callback fires. defaultSelectedPlayer keeps its value, and any exception thrown while
     * clearing is discarded.
     */
    fun clear() {
        try {
            videoView = null
            videoViewExoPlayer = null
            videoViewVLCPlayer = null
            context = null
            listener = null
            calledFrom = null
            videoViewWeakRef.clear()
            videoViewExoPlayerWeakRef.clear()
            videoViewVLCPlayerWeakRef.clear()
        } catch (_: Exception) {

        }
    }

    /**
     * Each press calls toggleAspectRatio on the active view. Which ratio comes next is up to the
     * view.
     */
    fun cropButtonTriggered() {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            getVideoView()?.toggleAspectRatio()
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            getExoPlayerView()?.toggleAspectRatio()
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            getVLCPlayerView()?.toggleAspectRatio()
        }
    }

    /**
     * A missing view gives -1, while a player value matching no branch gives 0.
     */
    // Property form of getCurrentWindowIndex(), as read by the live player activity.
    val currentWindowIndex: Int
        @JvmName("currentWindowIndexProperty") get() = getCurrentWindowIndex()
    /**
     * Reads the index that the channel-change methods set and that next and previous move.
     */
    fun getCurrentWindowIndex(): Int {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            return getVideoView()?.currentWindowIndex ?: -1
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            return getExoPlayerView()?.currentWindowIndex ?: -1
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            return getVLCPlayerView()?.currentWindowIndex ?: -1
        }
        return 0
    }

    /**
     * Returns true only when the active view says it is in playback state. A missing view, an
     * exception thrown by the view, or an unknown key all give false. The IJK view offers this as
     * a method, while the EXO and VLC views offer it as a property.
     */
    fun getCurrentlyPlayingChannelStreamIDTriggered(): Boolean {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            try {
                getVideoView()?.let {
                    if (it.isInPlaybackState()) {
                        return true
                    }
                }
            } catch (_: Exception) {
            }
            return false
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            try {
                getExoPlayerView()?.let {
                    if (it.isInPlaybackState) {
                        return true
                    }
                }
            } catch (_: Exception) {
            }
            return false
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            try {
                getVLCPlayerView()?.let {
                    if (it.isInPlaybackState) {
                        return true
                    }
                }
            } catch (_: Exception) {
            }
            return false
        }
        return false
    }

    // Property form of getCurrentlySelectedPlayerInHelper(), as read by the live player activities.
    val currentlySelectedPlayerInHelper: String
        @JvmName("currentlySelectedPlayerInHelperProperty") get() = getCurrentlySelectedPlayerInHelper()

    // The IJK view reads its track lists again (after a track was deselected).
    fun fetchTracksInfoTriggered() {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            getVideoView()?.fetchTracksInfo()
        }
    }

    // After a dialog over the player closes: the header and footer hide after 5 seconds again.
    fun startHeaderFooterHideRunnable() {
        autoHideAfterFewSecondsTriggered(5000)
    }

    // Playback goes on after a dialog over the player closes.
    fun resumePlayback() {
        // The Boolean from playButtonTriggered is dropped, so when the view is not yet prepared
        // this call does nothing and the caller is not told.
        playButtonTriggered()
    }

    // The player options were closed: the header and footer hide again after the usual 5 seconds.
    fun playerOptionClosedTriggered() {
        autoHideAfterFewSecondsTriggered(5000)
    }

    /**
     * May return a key set temporarily by updateDefaultPlayer or
     * updateDefaultPlayerForTVGuideTemporarily rather than the saved default.
     */
    fun getCurrentlySelectedPlayerInHelper(): String {
        return defaultSelectedPlayer
    }

    /**
     * position is passed to the view unchanged. A missing view or an unknown key yields a fresh
     * empty list, so callers always get a list and never null.
     */
    fun getTracksList(position: Int): ArrayList<ExoTrackModel> {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            return getVideoView()?.getTracksList(position) ?: ArrayList<ExoTrackModel>()
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            return getExoPlayerView()?.getTracksList(position) ?: ArrayList<ExoTrackModel>()
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            return getVLCPlayerView()?.getTracksList(position) ?: ArrayList<ExoTrackModel>()
        }
        return ArrayList<ExoTrackModel>()
    }

    /**
     * Moves focus to the pause button while the view is playing and to the play button otherwise,
     * so a D-pad centre press lands on the control that flips the current state. Nothing gets
     * focus until the active view is prepared.
     */
    fun inFullScreenDpadCenterPressed(
        rlSettingsBox: RelativeLayout?,
        rlEpisodesBox: ConstraintLayout?,
        ivPause: ImageView?,
        ivPlay: ImageView?
    ) {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            if (getVideoView()?.playerIsPrepared == true) {
                if (getVideoView()?.isPlaying() == true) {
                    ivPause?.requestFocus()
                } else {
                    ivPlay?.requestFocus()
                }
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            if (getExoPlayerView()?.playerIsPrepared == true) {
                if (getExoPlayerView()?.isPlaying() == true) {
                    ivPause?.requestFocus()
                } else {
                    ivPlay?.requestFocus()
                }
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            // VLC
            if (getVLCPlayerView()?.playerIsPrepared == true) {
                if (getVLCPlayerView()?.isPlaying() == true) {
                    ivPause?.requestFocus()
                } else {
                    ivPlay?.requestFocus()
                }
            }
        }
    }

    /**
     * Makes the same focus choice as inFullScreenDpadCenterPressed but without the prepared check,
     * so it also runs before preparation. A missing view makes isPlaying() compare as not true,
     * and focus goes to ivPlay.
     */
    fun largeScreenEventTriggered(
        ivPause: ImageView?,
        ivPlay: ImageView?
    ) {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            if (getVideoView()?.isPlaying() == true) {
                ivPause?.requestFocus()
            } else ivPlay?.requestFocus()
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            if (getExoPlayerView()?.isPlaying() == true) {
                ivPause?.requestFocus()
            } else ivPlay?.requestFocus()
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            // VLC
            if (getVLCPlayerView()?.isPlaying() == true) {
                ivPause?.requestFocus()
            } else ivPlay?.requestFocus()
        }
    }

    /**
     * Opens a multi-screen activity, passing firstplayedChannelNumber under "CHANNEL_NUM" and
     * urlToPlay under AppConst.URL. The activity is chosen from Common's saved live default rather
     * than defaultSelectedPlayer: the IJK key opens MultiScreenIJKActivity and the native key
     * opens MultiScreenEXOActivity. Nothing starts unless context is a BaseActivity.
     */
    fun launchMultiScreen(urlToPlay: String?, firstplayedChannelNumber: Int) {
        val defaultPlayerForLive = Common.getDefaultPlayerForLive(context)
        if (defaultPlayerForLive == AppConst.PLAYER_IJK) {
            if (context != null && context is BaseActivity)
                (context as BaseActivity).startActivity(
                    Intent(
                        context,
                        MultiScreenIJKActivity::class.java
                    ).putExtra(
                        "CHANNEL_NUM",
                        firstplayedChannelNumber
                    ).putExtra(AppConst.URL, urlToPlay)
                )
        } else if (Common.getDefaultPlayerForLive(context) == AppConst.PLAYER_NATIVE) {
            if (context != null && context is BaseActivity)
                (context as BaseActivity).startActivity(
                    Intent(
                        context,
                        MultiScreenEXOActivity::class.java
                    ).putExtra(
                        "CHANNEL_NUM",
                        firstplayedChannelNumber
                    ).putExtra(AppConst.URL, urlToPlay)
                )
        } else if (Common.getDefaultPlayerForLive(context) == AppConst.PLAYER_VLC) {
            if (context != null && context is BaseActivity)
                (context as BaseActivity).startActivity(
                    Intent(
                        context,
                        MultiScreenEXOActivity::class.java
                    ).putExtra(
                        "CHANNEL_NUM",
                        firstplayedChannelNumber
                    ).putExtra(AppConst.URL, urlToPlay)
                )
        }
    }

    /**
     * Points the active view at a OneStream channel. The index, title, EPG id and logo are always
     * written, and the view's pending handler callbacks are removed. Only when rq is true is a
     * link chosen, loaded and started. The title is num, " - ", then name, so a null channel gives
     * "null - null".
     */
    fun liveChannelSelectedOneStream(
        position: Int,
        rq: Boolean,
        liveChannel: LiveStreamsDBModel?,
        currentEpgChannelID: String?,
        currentChannelLogo: String?,
        allowedFormat: String?,
        fullScreen: Boolean
    ) {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            getVideoView()?.setCurrentWindowIndex(position)
            getVideoView()?.setTitle("${liveChannel?.num}${" - "}${liveChannel?.name}")
            getVideoView()?.setCurrentEpgChannelID(currentEpgChannelID)
            getVideoView()?.setCurrentChannelLogo(currentChannelLogo)

            getVideoView()?.removeHandlerCallback()
            if (rq) {
                // A format string containing "ts" picks tsLink; any other value, or null, picks
                // m3u8Link. For example, ".ts" picks tsLink and "m3u8" picks m3u8Link, because the
                // test is a substring match.
                val mSelectedUrl =
                    if (allowedFormat?.contains("ts") == true) liveChannel?.tsLink ?: ""
                    else
                        liveChannel?.m3u8Link ?: ""
                getVideoView()?.setVideoURI(
                    mSelectedUrl.toUri(),
                    fullScreen,
                    liveChannel?.name ?: "",
                )
                // Only the OneStream paths report the chosen link.
                // liveChannelSelectedXtreamCodesTriggered never calls currentLinkToPlayUpdated, so
                // the listener keeps the previous link after such a change.
                listener?.currentLinkToPlayUpdated(mSelectedUrl)
                // The retry counter goes back to 0 and stopRetry to false before start, so the new
                // channel does not carry over the previous stream's retry state.
                getVideoView()?.setRetryCount(0)
                getVideoView()?.setStopRetry(false)
                getVideoView()?.start()
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            getExoPlayerView()?.currentWindowIndex = position
            getExoPlayerView()?.setTitle("${liveChannel?.num}${" - "}${liveChannel?.name}")
            getExoPlayerView()?.currentEpgChannelID = currentEpgChannelID
            getExoPlayerView()?.currentChannelLogo = currentChannelLogo
            getExoPlayerView()?.removeHandlerCallback()
            if (rq) {
                val mSelectedUrl =
                    if (allowedFormat?.contains("ts") == true) liveChannel?.tsLink ?: ""
                    else
                        liveChannel?.m3u8Link ?: ""
                getExoPlayerView()?.setVideoURL(mSelectedUrl.toUri())
                listener?.currentLinkToPlayUpdated(mSelectedUrl)
                getExoPlayerView()?.retryCount = 0
                getExoPlayerView()?.stopRetry = false
                // The EXO and VLC views start with play(true), while playButtonTriggered resumes
                // them with play(false).
                getExoPlayerView()?.play(true)
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            getVLCPlayerView()?.currentWindowIndex = position
            getVLCPlayerView()?.setTitle("${liveChannel?.num}${" - "}${liveChannel?.name}")
            getVLCPlayerView()?.currentEpgChannelID = currentEpgChannelID
            getVLCPlayerView()?.currentChannelLogo = currentChannelLogo

            getVLCPlayerView()?.removeHandlerCallback()
            if (rq) {
                val mSelectedUrl =
                    if (allowedFormat?.contains("ts") == true) liveChannel?.tsLink ?: ""
                    else
                        liveChannel?.m3u8Link ?: ""
                getVLCPlayerView()?.setVideoURL(mSelectedUrl.toUri())
                listener?.currentLinkToPlayUpdated(mSelectedUrl)
                getVLCPlayerView()?.retryCount = 0
                getVLCPlayerView()?.stopRetry = false
                getVLCPlayerView()?.play(true)
            }
        }
    }

    /**
     * Follows the same steps as liveChannelSelectedOneStream, but builds the URI by joining
     * mFilePath, the stream id after Common.parseIntZero, and allowedFormat with no separator. If
     * parseIntZero returns 123 and allowedFormat is ".ts", the URI ends in "123.ts", so any
     * separator must already be at the end of mFilePath. A null mFilePath or allowedFormat is
     * inserted as the text "null".
     */
    fun liveChannelSelectedXtreamCodesTriggered(
        position: Int,
        rq: Boolean,
        liveChannel: LiveStreamsDBModel?,
        currentEpgChannelID: String?,
        currentChannelLogo: String?,
        mFilePath: String?,
        allowedFormat: String?,
        fullScreen: Boolean
    ) {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            getVideoView()?.setCurrentWindowIndex(position)
            getVideoView()?.setTitle("${liveChannel?.num}${" - "}${liveChannel?.name}")
            getVideoView()?.setCurrentEpgChannelID(currentEpgChannelID)
            getVideoView()?.setCurrentChannelLogo(currentChannelLogo)
            getVideoView()?.removeHandlerCallback()
            if (rq) {
                // Unlike the OneStream path, the listener is not told which URI was loaded here.
                getVideoView()?.setVideoURI(
                    "${mFilePath}${Common.parseIntZero(liveChannel?.streamId ?: "")}${allowedFormat}".toUri(),
                    fullScreen,
                    liveChannel?.name ?: "",
                )
                getVideoView()?.setRetryCount(0)
                getVideoView()?.setStopRetry(false)
                getVideoView()?.start()
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            getExoPlayerView()?.currentWindowIndex = position
            getExoPlayerView()?.setTitle("${liveChannel?.num}${" - "}${liveChannel?.name}")
            getExoPlayerView()?.currentEpgChannelID = currentEpgChannelID
            getExoPlayerView()?.currentChannelLogo = currentChannelLogo
            getExoPlayerView()?.removeHandlerCallback()
            if (rq) {
                getExoPlayerView()?.setVideoURL(
                    "${mFilePath}${Common.parseIntZero(liveChannel?.streamId ?: "")}${allowedFormat}".toUri()
                )
                getExoPlayerView()?.retryCount = 0
                getExoPlayerView()?.stopRetry = false
                getExoPlayerView()?.play(true)
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            getVLCPlayerView()?.currentWindowIndex = position
            getVLCPlayerView()?.setTitle("${liveChannel?.num}${" - "}${liveChannel?.name}")
            getVLCPlayerView()?.currentEpgChannelID = currentEpgChannelID
            getVLCPlayerView()?.currentChannelLogo = currentChannelLogo
            getVLCPlayerView()?.removeHandlerCallback()
            if (rq) {
                getVLCPlayerView()?.setVideoURL(
                    "${mFilePath}${Common.parseIntZero(liveChannel?.streamId ?: "")}${allowedFormat}".toUri()
                )
                getVLCPlayerView()?.retryCount = 0
                getVLCPlayerView()?.stopRetry = false
                getVLCPlayerView()?.play(true)
            }
        }
    }

    /**
     * Nothing happens until the player is prepared. A first press (repeatCount 0) while the view
     * is playing clicks ivPause. Repeats from a held key, a null event, or a view that is not
     * playing click ivPlay.
     */
    fun mediaPlayPauseButtonTriggeredFromRemote(
        event: KeyEvent?,
        ivPlay: ImageView?,
        ivPause: ImageView?
    ) {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            if (getVideoView()?.playerIsPrepared == true) {
                if (event?.repeatCount == 0 && getVideoView()?.isPlaying() == true) {
                    ivPause?.performClick()
                } else ivPlay?.performClick()
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            if (getExoPlayerView()?.playerIsPrepared == true) {
                if (event?.repeatCount == 0 && getExoPlayerView()?.isPlaying() == true) {
                    ivPause?.performClick()
                } else ivPlay?.performClick()
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            if (getVLCPlayerView()?.playerIsPrepared == true) {
                if (event?.repeatCount == 0 && getVLCPlayerView()?.isPlaying() == true) {
                    ivPause?.performClick()
                } else ivPlay?.performClick()
            }
        }
    }

    /**
     * Hides only the active view and neither pauses nor releases it.
     * replayChannelAfterMultiscreenCloseTriggered makes it visible again.
     */
    fun multiscreenButtonTriggered() {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            getVideoView()?.visibility = View.GONE
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            getExoPlayerView()?.visibility = View.GONE
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            getVLCPlayerView()?.visibility = View.GONE
        }
    }

    /**
     * Moves the active view's index one step forward and wraps from the last list position to 0.
     * With 5 channels, index 4 becomes 0 and index 2 becomes 3. Only the index changes; the stream
     * is loaded by playNextChannelTriggered. A missing view counts as index 0 in the test, but the
     * safe-call setter then writes nothing.
     */
    fun next(liveListDetailAvailableChannelsPlayer: ArrayList<LiveStreamsDBModel>) {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            if ((getVideoView()?.currentWindowIndex ?: 0) == liveListDetailAvailableChannelsPlayer.size - 1) {
                getVideoView()?.setCurrentWindowIndex(0)
            } else {
                getVideoView()?.setCurrentWindowIndex(
                    (getVideoView()?.currentWindowIndex ?: 0) + 1)
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            if ((getExoPlayerView()?.currentWindowIndex ?: 0) == liveListDetailAvailableChannelsPlayer.size - 1) {
                getExoPlayerView()?.currentWindowIndex = 0
            } else {
                getExoPlayerView()?.currentWindowIndex =
                    (getExoPlayerView()?.currentWindowIndex ?: 0) + 1
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            if ((getVLCPlayerView()?.currentWindowIndex ?: 0) == liveListDetailAvailableChannelsPlayer.size - 1) {
                getVLCPlayerView()?.currentWindowIndex = 0
            } else {
                getVLCPlayerView()?.currentWindowIndex =
                    (getVLCPlayerView()?.currentWindowIndex ?: 0) + 1
            }
        }
    }

    /**
     * Pauses the active view without checking whether it is prepared or playing.
     */
    fun pauseButtonTriggered() {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            getVideoView()?.pause()
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            getExoPlayerView()?.pause()
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            getVLCPlayerView()?.pause()
        }
    }


    /**
     * Forwards the same pause call as pauseButtonTriggered.
     */
    fun pausePlayBackTriggered() {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            getVideoView()?.pause()
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            getExoPlayerView()?.pause()
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            getVLCPlayerView()?.pause()
        }
    }

    /**
     * Resumes the active view only after it is prepared, and returns true when it did. A view that
     * is not prepared, a missing view or an unknown key returns false without touching playback.
     * The IJK view uses start(), and the EXO and VLC views use play(false).
     */
    fun playButtonTriggered(): Boolean {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            if (getVideoView()?.playerIsPrepared == true) {
                getVideoView()?.start()
                return true
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            if (getExoPlayerView()?.playerIsPrepared == true) {
                getExoPlayerView()?.play(false)
                return true
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            if (getVLCPlayerView()?.playerIsPrepared == true) {
                getVLCPlayerView()?.play(false)
                return true
            }
        }
        return false
    }

    /**
     * Does nothing unless rq is true. It sets the index and title at once, then loads and starts
     * the channel at position 200 ms later on the given handler. A null handler skips the load,
     * even though the index and title have already changed. OneStream apps take tsLink or m3u8Link
     * by allowedFormat; other app types use mFilePath, parseIntZero of the stream id, then
     * allowedFormat.
     */
    fun playNextChannelTriggered(
        rq: Boolean,
        num: String?,
        videoTitle: String?,
        handler: Handler?,
        currentAPPType: String?,
        allowedFormat: String?,
        liveListDetailAvailableChannelsPlayer: ArrayList<LiveStreamsDBModel>,
        position: Int,
        fullScreen: Boolean,
        mFilePath: String?,
        currentEpgChannelID: String?,
        currentChannelLogo: String?
    ) {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            if (rq) {
                getVideoView()?.setCurrentWindowIndex(position)
                getVideoView()?.setTitle("$num${" - "}$videoTitle")
                // Everything inside this runnable runs 200 ms later. An out-of-range position or a
                // null link throws, and the empty catch ends the runnable before start, so no
                // error reaches the caller.
                handler?.postDelayed(
                    {
                        try {
                            var mSelectedUrl: String? = null
                            if (currentAPPType == AppConst.TYPE_ONESTREAM_API) {
                                mSelectedUrl =
                                    if (allowedFormat?.contains("ts") == true)
                                        liveListDetailAvailableChannelsPlayer[position]?.tsLink
                                    else
                                        liveListDetailAvailableChannelsPlayer[position]?.m3u8Link

                            }
                            if (currentAPPType == AppConst.TYPE_ONESTREAM_API) {
                                // mSelectedUrl is null when the chosen element has no link for
                                // that format. The !! then throws, and the catch below skips the
                                // retry reset and start.
                                getVideoView()?.setVideoURI(
                                    mSelectedUrl?.toUri()!!,
                                    fullScreen,
                                    videoTitle ?: ""
                                )
                                listener?.currentLinkToPlayUpdated(mSelectedUrl ?: "")
                            } else {
                                getVideoView()?.setVideoURI(
                                    "${mFilePath}${
                                        Common.parseIntZero(
                                            liveListDetailAvailableChannelsPlayer[position]?.streamId
                                                ?: ""
                                        )
                                    }${allowedFormat}".toUri(),
                                    fullScreen,
                                    videoTitle ?: ""

                                )
                            }

                            // Here the EPG id and logo are written after start, while the
                            // channel-select methods write them before loading.
                            getVideoView()?.setRetryCount(0)
                            getVideoView()?.setStopRetry(false)
                            getVideoView()?.start()
                            getVideoView()?.setCurrentEpgChannelID(currentEpgChannelID)
                            getVideoView()?.setCurrentChannelLogo(currentChannelLogo)
                        } catch (_: Exception) {
                        }
                    },
                    200
                )
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            // The native branch mirrors the IJK branch: the same delay and URL rules, but
            // setVideoURL and play(true) in place of setVideoURI and start.
            if (rq) {
                getExoPlayerView()?.currentWindowIndex = position
                getExoPlayerView()?.setTitle("$num${" - "}$videoTitle")
                handler?.postDelayed(
                    {
                        try {
                            var mSelectedUrl: String? = null
                            if (currentAPPType == AppConst.TYPE_ONESTREAM_API) {
                                mSelectedUrl =
                                    if (allowedFormat?.contains("ts") == true)
                                        liveListDetailAvailableChannelsPlayer[position]?.tsLink
                                    else
                                        liveListDetailAvailableChannelsPlayer[position]?.m3u8Link
                            }
                            if (currentAPPType == AppConst.TYPE_ONESTREAM_API) {
                                getExoPlayerView()?.setVideoURL(mSelectedUrl?.toUri()!!)
                                listener?.currentLinkToPlayUpdated(mSelectedUrl ?: "")
                            } else {
                                getExoPlayerView()?.setVideoURL(
                                    "${mFilePath}${
                                        Common.parseIntZero(
                                            liveListDetailAvailableChannelsPlayer[position]?.streamId
                                                ?: ""
                                        )
                                    }${allowedFormat}".toUri()
                                )
                            }
                            getExoPlayerView()?.retryCount = 0
                            getExoPlayerView()?.stopRetry = false
                            getExoPlayerView()?.play(true)
                            getExoPlayerView()?.currentEpgChannelID = currentEpgChannelID
                            getExoPlayerView()?.currentChannelLogo = currentChannelLogo
                        } catch (_: Exception) {
                        }
                    },
                    200
                )
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            // The VLC branch repeats the native branch on the VLC view.
            if (rq) {
                getVLCPlayerView()?.currentWindowIndex = position
                getVLCPlayerView()?.setTitle("$num${" - "}$videoTitle")
                handler?.postDelayed(
                    {
                        try {
                            var mSelectedUrl: String? = null
                            if (currentAPPType == AppConst.TYPE_ONESTREAM_API) {
                                mSelectedUrl =
                                    if (allowedFormat?.contains("ts") == true)
                                        liveListDetailAvailableChannelsPlayer[position]?.tsLink
                                    else
                                        liveListDetailAvailableChannelsPlayer[position]?.m3u8Link
                            }
                            if (currentAPPType == AppConst.TYPE_ONESTREAM_API) {
                                getVLCPlayerView()?.setVideoURL(mSelectedUrl?.toUri()!!)
                                listener?.currentLinkToPlayUpdated(mSelectedUrl ?: "")
                            } else {
                                getVLCPlayerView()?.setVideoURL(
                                    "${mFilePath}${
                                        Common.parseIntZero(
                                            liveListDetailAvailableChannelsPlayer[position]?.streamId
                                                ?: ""
                                        )
                                    }${allowedFormat}".toUri()
                                )
                            }
                            getVLCPlayerView()?.retryCount = 0
                            getVLCPlayerView()?.stopRetry = false
                            getVLCPlayerView()?.play(true)
                            getVLCPlayerView()?.currentEpgChannelID = currentEpgChannelID
                            getVLCPlayerView()?.currentChannelLogo = currentChannelLogo
                        } catch (_: Exception) {
                        }
                    },
                    200
                )
            }
        }
    }

    /**
     * Mirrors playNextChannelTriggered step for step, with the same 200 ms delay, the same URL
     * rules and the same exception handling. position names the target channel and is used as
     * given. Uri.parse here and toUri there give the same Uri, because toUri calls Uri.parse.
     */
    fun playPreviousChannelTriggered(
        rq: Boolean,
        num: String?,
        videoTitle: String?,
        handler: Handler?,
        currentAPPType: String?,
        allowedFormat: String?,
        liveListDetailAvailableChannelsPlayer: ArrayList<LiveStreamsDBModel>,
        position: Int,
        fullScreen: Boolean,
        mFilePath: String?,
        currentEpgChannelID: String?,
        currentChannelLogo: String?
    ) {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            if (rq) {
                getVideoView()?.setCurrentWindowIndex(position)
                getVideoView()?.setTitle("$num${" - "}$videoTitle")
                // A null handler skips the whole load, while the index and title set above stay
                // changed.
                handler?.postDelayed(
                    {
                        try {
                            if (currentAPPType == AppConst.TYPE_ONESTREAM_API) {
                                val mSelectedUrl =
                                    if (allowedFormat?.contains("ts") == true)
                                        liveListDetailAvailableChannelsPlayer[position]?.tsLink
                                    else
                                        liveListDetailAvailableChannelsPlayer[position]?.m3u8Link

                                getVideoView()?.setVideoURI(
                                    Uri.parse(mSelectedUrl),
                                    fullScreen,
                                    videoTitle ?: ""
                                )
                                listener?.currentLinkToPlayUpdated(mSelectedUrl ?: "")
                            } else
                                getVideoView()?.setVideoURI(
                                    "$mFilePath${
                                        Common.parseIntZero(
                                            liveListDetailAvailableChannelsPlayer[position]?.streamId
                                                ?: ""
                                        )
                                    }$allowedFormat".toUri(),
                                    fullScreen,
                                    videoTitle ?: ""
                                )

                            // Retry state is reset only after the URI is set, so a throw while
                            // building the URI leaves the old retry state in place.
                            getVideoView()?.setRetryCount(0)
                            getVideoView()?.setStopRetry(false)
                            getVideoView()?.start()

                            getVideoView()?.setCurrentEpgChannelID(currentEpgChannelID)
                            getVideoView()?.setCurrentChannelLogo(currentChannelLogo)
                        } catch (_: Exception) {
                        }
                    },
                    200
                )
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            if (rq) {
                getExoPlayerView()?.currentWindowIndex = position
                getExoPlayerView()?.setTitle("$num${" - "}$videoTitle")
                handler?.postDelayed(
                    {
                        try {
                            if (currentAPPType == AppConst.TYPE_ONESTREAM_API) {
                                val mSelectedUrl =
                                    if (allowedFormat?.contains("ts") == true)
                                        liveListDetailAvailableChannelsPlayer[position]?.tsLink
                                    else
                                        liveListDetailAvailableChannelsPlayer[position]?.m3u8Link

                                getExoPlayerView()?.setVideoURL(Uri.parse(mSelectedUrl))
                                listener?.currentLinkToPlayUpdated(mSelectedUrl ?: "")
                            } else
                                getExoPlayerView()?.setVideoURL(
                                    "$mFilePath${
                                        Common.parseIntZero(
                                            liveListDetailAvailableChannelsPlayer[position]?.streamId
                                                ?: ""
                                        )
                                    }$allowedFormat".toUri()
                                )

                            getExoPlayerView()?.retryCount = 0
                            getExoPlayerView()?.stopRetry = false
                            getExoPlayerView()?.play(true)

                            getExoPlayerView()?.currentEpgChannelID = currentEpgChannelID
                            getExoPlayerView()?.currentChannelLogo = currentChannelLogo
                        } catch (_: Exception) {
                        }
                    },
                    200
                )
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            if (rq) {
                getVLCPlayerView()?.currentWindowIndex = position
                getVLCPlayerView()?.setTitle("$num${" - "}$videoTitle")
                handler?.postDelayed(
                    {
                        try {
                            if (currentAPPType == AppConst.TYPE_ONESTREAM_API) {
                                val mSelectedUrl =
                                    if (allowedFormat?.contains("ts") == true)
                                        liveListDetailAvailableChannelsPlayer[position]?.tsLink
                                    else
                                        liveListDetailAvailableChannelsPlayer[position]?.m3u8Link

                                getVLCPlayerView()?.setVideoURL(Uri.parse(mSelectedUrl))
                                listener?.currentLinkToPlayUpdated(mSelectedUrl ?: "")
                            } else
                                getVLCPlayerView()?.setVideoURL(
                                    "$mFilePath${
                                        Common.parseIntZero(
                                            liveListDetailAvailableChannelsPlayer[position]?.streamId
                                                ?: ""
                                        )
                                    }$allowedFormat".toUri()
                                )

                            getVLCPlayerView()?.retryCount = 0
                            getVLCPlayerView()?.stopRetry = false
                            getVLCPlayerView()?.play(true)

                            getVLCPlayerView()?.currentEpgChannelID = currentEpgChannelID
                            getVLCPlayerView()?.currentChannelLogo = currentChannelLogo
                        } catch (_: Exception) {
                        }
                    },
                    200
                )
            }
        }
    }

    /**
     * Does nothing unless rq is true, and loads liveStreamsDBModel at once rather than on a
     * handler. An index of -1 leaves the view's current index as it is. OneStream picks tsLink or
     * m3u8Link from the model; other types join mFilePath, currentProgramStreamID and
     * allowedFormat, with the id used as given and not passed through parseIntZero. streamID is
     * also stored in VideoInfo.myObj before playback starts.
     */
    fun playUserSearchedChannelTriggered(
        rq: Boolean,
        index: Int,
        currentEpgChannelID: String?,
        currentChannelLogo: String?,
        channelNumJumping: String?,
        channelTitle: String?,
        liveStreamsDBModel: LiveStreamsDBModel,
        currentAPPType: String?,
        allowedFormat: String?,
        fullScreen: Boolean,
        mFilePath: String?,
        currentProgramStreamID: Int,
        streamID: String?
    ) {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            if (rq) {
                getVideoView()?.removeHandlerCallback()
                // Only the if statement is guarded by the index check; the EPG, logo and title
                // lines below always run.
                if (index != -1)
                    getVideoView()?.setCurrentWindowIndex(index)
                getVideoView()?.setCurrentEpgChannelID(currentEpgChannelID)
                getVideoView()?.setCurrentChannelLogo(currentChannelLogo)
                getVideoView()?.setTitle("$channelNumJumping${" - "}$channelTitle")
                if (currentAPPType == AppConst.TYPE_ONESTREAM_API) {
                    val mSelectedUrl =
                        if (allowedFormat?.contains("ts") == true) {
                            liveStreamsDBModel.tsLink
                        } else {
                            liveStreamsDBModel.m3u8Link
                        }
                    getVideoView()?.setVideoURI(
                        Uri.parse(mSelectedUrl),
                        fullScreen,
                        channelTitle ?: ""
                    )
                    listener?.currentLinkToPlayUpdated(mSelectedUrl ?: "")
                } else {
                    getVideoView()?.setVideoURI(
                        "$mFilePath${currentProgramStreamID}${allowedFormat}".toUri(),
                        fullScreen,
                        channelTitle ?: ""
                    )
                }
                // VideoInfo.myObj is shared state outside this helper. Each player branch writes
                // the same field, so it holds the stream id of the last channel started through
                // this method.
                VideoInfo.myObj.liveRecentlyWatchedStreamID_URL = streamID
                getVideoView()?.setRetryCount(0)
                getVideoView()?.setStopRetry(false)
                getVideoView()?.start()
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            // The native and VLC branches set the title before the URI but write the EPG id and
            // logo only after play(true).
            if (rq) {
                getExoPlayerView()?.removeHandlerCallback()
                if (index != -1)
                    getExoPlayerView()?.currentWindowIndex = index
                getExoPlayerView()?.setTitle("$channelNumJumping${" - "}$channelTitle")
                if (currentAPPType == AppConst.TYPE_ONESTREAM_API) {
                    val mSelectedUrl =
                        if (allowedFormat?.contains("ts") == true) {
                            liveStreamsDBModel.tsLink
                        } else {
                            liveStreamsDBModel.m3u8Link
                        }
                    getExoPlayerView()?.setVideoURL(Uri.parse(mSelectedUrl))
                    listener?.currentLinkToPlayUpdated(mSelectedUrl ?: "")
                } else {
                    getExoPlayerView()?.setVideoURL(
                        "${mFilePath}${currentProgramStreamID}${allowedFormat}".toUri()
                    )
                }
                VideoInfo.myObj.liveRecentlyWatchedStreamID_URL = streamID
                getExoPlayerView()?.retryCount = 0
                getExoPlayerView()?.stopRetry = false
                getExoPlayerView()?.play(true)
                getExoPlayerView()?.currentEpgChannelID = currentEpgChannelID
                getExoPlayerView()?.currentChannelLogo = currentChannelLogo
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            if (rq) {
                getVLCPlayerView()?.removeHandlerCallback()
                if (index != -1)
                    getVLCPlayerView()?.currentWindowIndex = index
                getVLCPlayerView()?.setTitle("$channelNumJumping${" - "}$channelTitle")
                if (currentAPPType == AppConst.TYPE_ONESTREAM_API) {
                    val mSelectedUrl =
                        if (allowedFormat?.contains("ts") == true) {
                            liveStreamsDBModel.tsLink
                        } else {
                            liveStreamsDBModel.m3u8Link
                        }
                    getVLCPlayerView()?.setVideoURL(Uri.parse(mSelectedUrl))
                    listener?.currentLinkToPlayUpdated(mSelectedUrl ?: "")
                } else {
                    getVLCPlayerView()?.setVideoURL(
                        "${mFilePath}${currentProgramStreamID}${allowedFormat}".toUri()
                    )
                }
                VideoInfo.myObj.liveRecentlyWatchedStreamID_URL = streamID
                getVLCPlayerView()?.retryCount = 0
                getVLCPlayerView()?.stopRetry = false
                getVLCPlayerView()?.play(true)
                getVLCPlayerView()?.currentEpgChannelID = currentEpgChannelID
                getVLCPlayerView()?.currentChannelLogo = currentChannelLogo
            }
        }
    }

    /**
     * Moves the index one step back and wraps from 0 to the last position. With 5 channels, 0
     * becomes 4 and 3 becomes 2; an empty list turns 0 into -1. As with next, only the index
     * changes, and a missing view is read as 0 but written nowhere.
     */
    fun previous(liveListDetailAvailableChannelsPlayer: ArrayList<LiveStreamsDBModel>) {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            if ((getVideoView()?.currentWindowIndex ?: 0) == 0) {
                getVideoView()?.setCurrentWindowIndex(liveListDetailAvailableChannelsPlayer.size - 1)
            } else {
                getVideoView()?.setCurrentWindowIndex(
                    (getVideoView()?.currentWindowIndex ?: 0) - 1)
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            if ((getExoPlayerView()?.currentWindowIndex ?: 0) == 0) {
                getExoPlayerView()?.currentWindowIndex = liveListDetailAvailableChannelsPlayer.size - 1
            } else {
                getExoPlayerView()?.currentWindowIndex =
                    (getExoPlayerView()?.currentWindowIndex ?: 0) - 1
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            if ((getVLCPlayerView()?.currentWindowIndex ?: 0) == 0) {
                getVLCPlayerView()?.currentWindowIndex = liveListDetailAvailableChannelsPlayer.size - 1
            } else {
                getVLCPlayerView()?.currentWindowIndex =
                    (getVLCPlayerView()?.currentWindowIndex ?: 0) - 1
            }
        }
    }

    /**
     * Only the VLC view has this layout step. For the IJK and native keys the call does nothing.
     */
    fun recalculateParams() {
        if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            getVLCPlayerView()?.reCalculateLayoutParams()
        }
    }

    /**
     * Releases only the active view. For IJK with background play off, it stops playback, releases
     * the view and ends background play, in that order. With background play on, it calls
     * enterBackground instead and releases nothing. Exceptions are logged and not rethrown.
     */
    fun release() {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            try {
                if (getVideoView() != null) {
                    if (getVideoView()?.isBackgroundPlayEnabled == false) {
                        getVideoView()?.stopPlayback()
                        getVideoView()?.release(true)
                        getVideoView()?.stopBackgroundPlay()
                    } else {
                        getVideoView()?.enterBackground()
                    }
                }
            } catch (e: Exception) {
                SmartersLog.e("loggg", e.message.toString())
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            try {
                // release(true) is passed straight to the native view; its meaning lies in that
                // view.
                getExoPlayerView()?.release(true)
            } catch (e: Exception) {
                SmartersLog.e("loggg", e.message.toString())
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            try {
                getVLCPlayerView()?.release(true)
            } catch (e: Exception) {
                SmartersLog.e("loggg", e.message.toString())
            }
        }
    }

    /**
     * Releases all three views whatever defaultSelectedPlayer holds. Each view has its own try, so
     * a failure in one still lets the others be released. The IJK view follows the same
     * background-play rule as release().
     */
    fun releaseAllAvailablePlayers() {
        try {
            if (getVideoView() != null) {
                if (getVideoView()?.isBackgroundPlayEnabled == false) {
                    getVideoView()?.stopPlayback()
                    getVideoView()?.release(true)
                    getVideoView()?.stopBackgroundPlay()
                } else {
                    getVideoView()?.enterBackground()
                }
            }
        } catch (e: Exception) {
            SmartersLog.e("loggg", e.message.toString())
        }
        try {
            getExoPlayerView()?.release(true)
        } catch (e: Exception) {
            SmartersLog.e("loggg", e.message.toString())
        }
        try {
            getVLCPlayerView()?.release(true)
        } catch (e: Exception) {
            SmartersLog.e("loggg", e.message.toString())
        }
    }

    /**
     * Undoes multiscreenButtonTriggered by showing the active view again, and returns that view's
     * index for the caller to replay. A missing view or an unknown key gives 0 here, whereas
     * getCurrentWindowIndex gives -1 for a missing view.
     */
    fun replayChannelAfterMultiscreenCloseTriggered(): Int {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            getVideoView()?.visibility = View.VISIBLE
            return getVideoView()?.currentWindowIndex ?: 0
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            getExoPlayerView()?.visibility = View.VISIBLE
            return getExoPlayerView()?.currentWindowIndex ?: 0
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            getVLCPlayerView()?.visibility = View.VISIBLE
            return getVLCPlayerView()?.currentWindowIndex ?: 0
        }
        return 0
    }


    /**
     * Calls resetParams on whichever view defaultSelectedPlayer names at call time. Calling it
     * before or after updateDefaultPlayer therefore decides whether the old or the new view is
     * reset.
     */
    fun resetPlayerParamsOnPlayerSwitched() {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            getVideoView()?.resetParams()
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            getExoPlayerView()?.resetParams()
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            getVLCPlayerView()?.resetParams()
        }
    }

    /**
     * Hands the activity, animations, lifecycle scope and UI controls to the active view only; the
     * other two views get nothing until a later call made while they are active. Each view is also
     * passed itself, taken from the arguments and not from the stored reference. The IJK view
     * takes ivBackSettings but not loginPreferencesSharedPref, the native and VLC views take the
     * reverse, and the argument order differs, so a new control must be added to each call
     * separately.
     */
    fun setActivity(
        activity: Activity,
        fade_in: Animation?,
        fade_out: Animation?,
        trans_bottom_in: Animation?,
        trans_zoom_in: Animation?,
        trans_right_in: Animation?,
        trans_top_in: Animation?,
        trans_top_out: Animation?,
        trans_left_out: Animation?,
        lifeCycleScope: LifecycleCoroutineScope,
        sbBrightness: SeekBar?,
        sbVolume: SeekBar?,
        tvBrightness: TextView?,
        tvVolume: TextView?,
        ivPlay: ImageView?,
        ivPause: ImageView?,
        videoView: SmartersPlayerIJKLive?,
        videoViewExoPlayer: SmartersPlayerEXOLive?,
        llPausePlay: LinearLayout?,
        appVideoLoading: ProgressBar?,
        appVideoStatus: LinearLayout?,
        appVideoStatusText: TextView?,
        llPlayerHeaderFooter: LinearLayout?,
        rlSettingsBox: RelativeLayout?,
        rlEpisodesBox: ConstraintLayout?,
        llBrightness: LinearLayout?,
        llVolume: LinearLayout?,
        llBottomFooterIcons: LinearLayout?,
        llTopRightSetting: LinearLayout?,
        llTopRightSwitchPlayer: LinearLayout?,
        llTopLeftBack: LinearLayout?,
        tempView: LinearLayout?,
        tvEpisodeName: TextView?,
        viewDialogShadow: View?,
        llAspectRatio: LinearLayout?,
        appAspectRatioText: TextView?,
        loginPreferencesSharedPref: SharedPreferences?,
        ivBackSettings: ImageView?,
        customSubtitleTextView: TextView?,
        subtitleContainer: CardView?,
        videoViewVlcPlayer: SmartersPlayerVLCLive?,
    ) {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            try {
                // Only the IJK call sits in a try that discards exceptions. A failure inside the
                // native or VLC setActivity reaches the caller.
                getVideoView()?.setActivity(
                    activity,
                    fade_in,
                    fade_out,
                    trans_bottom_in,
                    trans_zoom_in,
                    trans_right_in,
                    trans_top_in,
                    trans_top_out,
                    trans_left_out,
                    lifeCycleScope,
                    sbBrightness,
                    sbVolume,
                    tvBrightness,
                    tvVolume,
                    ivPlay,
                    ivPause,
                    videoView,
                    llPausePlay,
                    appVideoLoading,
                    appVideoStatus,
                    appVideoStatusText,
                    llPlayerHeaderFooter,
                    rlSettingsBox,
                    rlEpisodesBox,
                    llBrightness,
                    llVolume,
                    llBottomFooterIcons,
                    llTopRightSetting,
                    llTopLeftBack,
                    tempView,
                    tvEpisodeName,
                    viewDialogShadow,
                    ivBackSettings,
                    customSubtitleTextView,
                    subtitleContainer,
                    llTopRightSwitchPlayer,
                    llAspectRatio,
                    appAspectRatioText
                )
            } catch (_: Exception) {
            }
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            // The native and VLC calls share one argument order, with llAspectRatio and
            // appAspectRatioText ahead of the preferences and subtitle views.
            getExoPlayerView()?.setActivity(
                activity,
                fade_in,
                fade_out,
                trans_bottom_in,
                trans_zoom_in,
                trans_right_in,
                trans_top_in,
                trans_top_out,
                trans_left_out,
                lifeCycleScope,
                sbBrightness,
                sbVolume,
                tvBrightness,
                tvVolume,
                ivPlay,
                ivPause,
                videoViewExoPlayer,
                llPausePlay,
                appVideoLoading,
                appVideoStatus,
                appVideoStatusText,
                llPlayerHeaderFooter,
                rlSettingsBox,
                rlEpisodesBox,
                llBrightness,
                llVolume,
                llBottomFooterIcons,
                llTopRightSetting,
                llTopLeftBack,
                tempView,
                tvEpisodeName,
                viewDialogShadow,
                llAspectRatio,
                appAspectRatioText,
                loginPreferencesSharedPref,
                customSubtitleTextView,
                subtitleContainer,
                llTopRightSwitchPlayer
            )
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            getVLCPlayerView()?.setActivity(
                activity,
                fade_in,
                fade_out,
                trans_bottom_in,
                trans_zoom_in,
                trans_right_in,
                trans_top_in,
                trans_top_out,
                trans_left_out,
                lifeCycleScope,
                sbBrightness,
                sbVolume,
                tvBrightness,
                tvVolume,
                ivPlay,
                ivPause,
                videoViewVlcPlayer,
                llPausePlay,
                appVideoLoading,
                appVideoStatus,
                appVideoStatusText,
                llPlayerHeaderFooter,
                rlSettingsBox,
                rlEpisodesBox,
                llBrightness,
                llVolume,
                llBottomFooterIcons,
                llTopRightSetting,
                llTopLeftBack,
                tempView,
                tvEpisodeName,
                viewDialogShadow,
                llAspectRatio,
                appAspectRatioText,
                loginPreferencesSharedPref,
                customSubtitleTextView,
                subtitleContainer,
                llTopRightSwitchPlayer
            )
        }
    }

    /**
     * Passes the full-screen flag to the active view through fullScreenValue. The channel-change
     * methods pass their own fullScreen argument to the IJK view separately when loading a URI.
     */
    fun setPlayerMode(isFullScreen: Boolean) {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            getVideoView()?.fullScreenValue(isFullScreen)
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            getExoPlayerView()?.fullScreenValue(isFullScreen)
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            getVLCPlayerView()?.fullScreenValue(isFullScreen)
        }
    }

    /**
     * Shows only the view that matches defaultSelectedPlayer and hides the other two; with
     * isVisible false, all three are hidden. Unless isCalledFromTemporary is true, the key is
     * first read again from Common: the live default when calledFrom is "live", and the TV-guide
     * default for any other value, including null after clear(). An unknown key leaves every
     * view's visibility unchanged.
     */
    fun setVisibilityOfPlayerView(
        isVisible: Boolean,
        isCalledFromTemporary: Boolean = false
    ) {
        if (isVisible) {
            // Temporary switches pass true here, so a key chosen by the caller is not replaced by
            // the saved default.
            if (!isCalledFromTemporary)
                defaultSelectedPlayer = if (calledFrom == "live") {
                    Common.getDefaultPlayerForLive(context)
                } else {
                    Common.getDefaultPlayerForTvGuide(context)
                }

            if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
                getVideoView()?.visibility = View.VISIBLE
                getExoPlayerView()?.visibility = View.GONE
                getVLCPlayerView()?.visibility = View.GONE
            } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
                getVideoView()?.visibility = View.GONE
                getExoPlayerView()?.visibility = View.VISIBLE
                getVLCPlayerView()?.visibility = View.GONE
            } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
                getVideoView()?.visibility = View.GONE
                getExoPlayerView()?.visibility = View.GONE
                getVLCPlayerView()?.visibility = View.VISIBLE
            }
        } else {
            // No key is read or changed on this path; only visibility changes.
            getVideoView()?.visibility = View.GONE
            getExoPlayerView()?.visibility = View.GONE
            getVLCPlayerView()?.visibility = View.GONE
        }
    }

    /**
     * Opens the track selection dialog of the view chosen by Common's saved live default, read up
     * to three times, rather than by defaultSelectedPlayer.
     */
    fun showSettingsBox() {
        val defaultPlayerForLive = Common.getDefaultPlayerForLive(context)
        if (defaultPlayerForLive == AppConst.PLAYER_IJK) {
            getVideoView()?.showTrackSelectionDialog()
        } else if (Common.getDefaultPlayerForLive(context) == AppConst.PLAYER_NATIVE) {
            getExoPlayerView()?.showTrackSelectionDialog()
        } else if (Common.getDefaultPlayerForLive(context) == AppConst.PLAYER_VLC) {
            getVLCPlayerView()?.showTrackSelectionDialog()
        }
    }

    /**
     * Removes every pending callback and message on the active view's header and footer handler,
     * including hides posted by autoHideAfterFewSecondsTriggered, so none of them runs. A new hide
     * must be posted to hide the header and footer again.
     */
    fun stopHeaderFooterRunnableTriggered() {
        if (defaultSelectedPlayer == AppConst.PLAYER_IJK) {
            if (getVideoView()?.hideShowHeaderFooterHandler != null)
                getVideoView()?.hideShowHeaderFooterHandler?.removeCallbacksAndMessages(null)
        } else if (defaultSelectedPlayer == AppConst.PLAYER_NATIVE) {
            if (getExoPlayerView()?.hideShowHeaderFooterHandler != null)
                getExoPlayerView()?.hideShowHeaderFooterHandler?.removeCallbacksAndMessages(null)
        } else if (defaultSelectedPlayer == AppConst.PLAYER_VLC) {
            // VLC
            if (getVLCPlayerView()?.hideShowHeaderFooterHandler != null)
                getVLCPlayerView()?.hideShowHeaderFooterHandler?.removeCallbacksAndMessages(null)
        }
    }

    /**
     * With updatePlayerTemporarily true, playerType becomes the dispatch key and the visibility
     * call keeps it. Otherwise the key is read from the saved live default, but
     * setVisibilityOfPlayerView(true) then assigns it again by calledFrom, so the value that stays
     * is the one picked there.
     */
    fun updateDefaultPlayer(playerType: String = "", updatePlayerTemporarily: Boolean = false) {
        if (updatePlayerTemporarily) {
            defaultSelectedPlayer = playerType
            setVisibilityOfPlayerView(true, true)
        } else {
            defaultSelectedPlayer = Common.getDefaultPlayerForLive(context)
            setVisibilityOfPlayerView(true)
        }
    }

    /**
     * setVisibilityOfPlayerView(true) assigns the key again by calledFrom, so the TV-guide default
     * stays only when calledFrom is not "live".
     */
    fun updateDefaultPlayerForTVGuide() {
        defaultSelectedPlayer = Common.getDefaultPlayerForTvGuide(context)
        setVisibilityOfPlayerView(true)
    }

    /**
     * Acts like updateDefaultPlayer(playerType, true). The key stays until a later non-temporary
     * call reads the saved default again.
     */
    fun updateDefaultPlayerForTVGuideTemporarily(playerType: String) {
        defaultSelectedPlayer = playerType
        setVisibilityOfPlayerView(true, true)
    }
}
