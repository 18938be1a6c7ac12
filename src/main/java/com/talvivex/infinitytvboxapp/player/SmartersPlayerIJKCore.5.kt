package com.talvivex.infinitytvboxapp.player

import D7.W_2
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.interfaces.IMediaController
import com.talvivex.infinitytvboxapp.interfaces.IRenderView
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.CustomDialogTrackSelection
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import com.talvivex.infinitytvboxapp.viewmodel.InfoHudViewHolder
import kotlinx.coroutines.launch
import tv.danmaku.ijk.media.player.IMediaPlayer
import java.lang.ref.WeakReference

/**
 * FrameLayout hosting an IJK player. mCurrentState is what the player has reached and mTargetState
 * is what was asked for, so a start requested early can run once preparation ends.
 */
class SmartersPlayerIJKCore @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
), MediaController.MediaPlayerControl, View.OnClickListener {

    private val TAG: String

    private val STATE_PLAYING: Int
    private val STATE_PREPARED: Int
    private var mCurrentState = 0
    private var mTargetState = 0
    private var mSeekWhenPrepared = 0
    private var loginPreferencesSharedPref: SharedPreferences? = null

    private var openedStreamId = ""
    private var openedStreamDuration: Int = 0
    private var mMediaController: IMediaController? = null
    private var mOnPreparedListener: IMediaPlayer.OnPreparedListener? = null
    private var mMediaPlayer: IMediaPlayer? = null
    private var mRenderView: IRenderView? = null
    private var mHudViewHolder: InfoHudViewHolder? = null

    private var mSurfaceHeight: Int = 0
    private var mSurfaceWidth: Int = 0
    private var mVideoWidth: Int = 0
    private var mVideoHeight: Int = 0
    private var dfo_path: String? = null
    var type: String? = null
    private var lifeCycleScope: LifecycleCoroutineScope? = null
    private var mVideoSarNum: Int = 0
    private var mVideoSarDen: Int = 0
    private var seekBarMilliseconds: Int = 0
    private var handlerSeekbarForwardRewind: Handler? = null
    private var mSeekEndTime: Long = 0
    private var mSeekStartTime: Long = 0
    private var mPrepareEndTime: Long = 0
    private var mPrepareStartTime: Long = 0

    private var mVideoView: WeakReference<SmartersPlayerIJKCore>? = null
    private var mAppContext: WeakReference<Context>? = null
    private var dialogCustomTrackSelection: CustomDialogTrackSelection? = null
    private var llNextEpisode: WeakReference<LinearLayout>? = null
    private var cancel_autoplay: WeakReference<TextView>? = null
    private var fl_seek_left: WeakReference<FrameLayout>? = null
    private var fl_seek_right: WeakReference<FrameLayout>? = null
    private var tv_seek_left: WeakReference<TextView>? = null
    private var tv_seek_count_left: WeakReference<TextView>? = null
    private var trans_bottom_in: Animation? = null
    private var trans_zoom_in: Animation? = null

    private var mSizeChangedListener =
        IMediaPlayer.OnVideoSizeChangedListener { mp, _, _, _, _ ->
            mVideoWidth = mp.videoWidth
            mVideoHeight = mp.videoHeight
            mVideoSarNum = mp.videoSarNum
            mVideoSarDen = mp.videoSarDen
            // A size report of zero width or height is ignored, so the render view is never sized
            // to nothing.
            if (mVideoWidth != 0 && mVideoHeight != 0) {
                if (mRenderView != null) {
                    mRenderView?.setVideoSize(mVideoWidth, mVideoHeight)
                    mRenderView?.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen)
                }
                requestLayout()
            }
        }

    /**
     * The outside listener is notified before any seek or start, and the pending seek runs before
     * start(), so playback begins at the resume point.
     */
    private var mPreparedListener = IMediaPlayer.OnPreparedListener { mp ->
        mPrepareEndTime = System.currentTimeMillis()
        mHudViewHolder?.updateLoadCost(mPrepareEndTime - mPrepareStartTime)
        mCurrentState = STATE_PREPARED
        mOnPreparedListener?.onPrepared(mMediaPlayer)
        mMediaController?.setEnabled(true)
        mVideoWidth = mp.videoWidth
        mVideoHeight = mp.videoHeight

        val seekToPosition = mSeekWhenPrepared
        // A mSeekWhenPrepared of 0 means no pending seek, so resuming at position 0 cannot be told
        // apart from not seeking.
        if (seekToPosition != 0) {
            seekTo(seekToPosition)
        }
        if (mVideoWidth != 0 && mVideoHeight != 0) {
            if (mRenderView != null) {
                mRenderView?.setVideoSize(mVideoWidth, mVideoHeight)
                mRenderView?.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen)
                // Only go on once the surface already has the video's size
                if (!mRenderView?.shouldWaitForResize()!! || mSurfaceWidth == mVideoWidth && mSurfaceHeight == mVideoHeight) {
                    if (mTargetState == STATE_PLAYING) {
                        start()
                        mMediaController?.show()
                    } else if (!isPlaying() && (seekToPosition != 0 || currentPosition > 0)) {
                        // Paused after a seek: keep the controller on screen
                        mMediaController?.show(0)
                    }
                }
            }
        } else {
            // With no video size there is no surface to wait for, so a requested start runs at
            // once.
            if (mTargetState == STATE_PLAYING) {
                start()
            }
        }
    }

    private var mSeekCompleteListener = IMediaPlayer.OnSeekCompleteListener {
        mSeekEndTime = System.currentTimeMillis()
        mHudViewHolder?.updateSeekCost(mSeekEndTime - mSeekStartTime)
    }

    private var mOnTimedTextListener = IMediaPlayer.OnTimedTextListener { mp, text ->
        SmartersLog.e("subtitle0", "${text?.text}")

        // Null or empty timed text clears the shown subtitle.
        if (text == null || text.text == null || text.text.isEmpty()) {
            validateSubtitleText("", false)
        } else {
            // Strip the bold/italic/colour tags, then drop any remaining {...} tags
            var originalSubtitleText = text.text.toString()
            originalSubtitleText = originalSubtitleText.replace("{\\b1}", "")
                .replace("{\\b0}", "")
                .replace("{\\i1}", "")
                .replace("{\\i0}", "")
                .replace("{\\c}", "")

            val finalSubtitle = StringBuilder()

            try {
                if (originalSubtitleText.contains("{")) {
                    // For example, "{\an8}Hi" splits into "" and "\an8}Hi", and the second piece
                    // keeps only the text after its first "}", giving "Hi". A piece with no "}" is
                    // kept whole, and only trailing empty pieces are dropped.
                    val splitLine = originalSubtitleText.split("\\{".toRegex()).dropLastWhile { it.isEmpty() }
                    for (item in splitLine) {
                        if (item.contains("}")) {
                            finalSubtitle.append(item.substring(item.indexOf("}") + 1))
                        } else {
                            finalSubtitle.append(item)
                        }
                    }

                }
            } catch (ex: java.lang.Exception) {

            }

            try {
                if (isSubtitleEnabled()) {
                    // finalSubtitle stays empty when the text had no "{", so the tag-stripped
                    // original is shown instead.
                    if (finalSubtitle.isEmpty()) {
                        if (originalSubtitleText.isNotEmpty()) {
                            SmartersLog.e("subtitle2", originalSubtitleText)
                            validateSubtitleText(originalSubtitleText, true)
                        } else {
                            validateSubtitleText("", false)
                        }
                    } else {
                        SmartersLog.e("subtitle1", "$finalSubtitle")
                        validateSubtitleText("$finalSubtitle", true)
                    }
                } else {
                    validateSubtitleText("", false)
                }
            } catch (ex: java.lang.Exception) {
                validateSubtitleText("", false)
            }
        }

    }

    private var onClickListener = View.OnClickListener { view ->
        if (view.id == R.id.cancel_autoplay) {
            hideAutoPlayScreen()
        }
    }

    /**
     * applies the video, audio or subtitle track chosen by the user and closes the track dialog
     */
    private fun makeTrackSelectionByUser(trackModel: ExoTrackModel?) {
        try {
            // The active indices are read before any change, so a -99 choice deselects the track
            // that is selected now.
            var videoTrackIndex = getSelectedTrack(1)
            var audioTrackIndex = getSelectedTrack(2)
            var subtitleTrackIndex = getSelectedTrack(3)
            trackModel?.let {
                SmartersLog.i(TAG, "Selected Track: ${trackModel.trackName}")
                when (trackModel.type) {
                    1 -> {
                        // trackIndex -99 deselects the current track of that type instead of
                        // selecting a new one.
                        if (trackModel.trackIndex == -99) {
                            deselectTrack(videoTrackIndex)
                        } else {
                            selectTrack(trackModel.trackIndex, trackModel.type, true)
                        }
                    }

                    2 -> {
                        if (trackModel.trackIndex == -99) {
                            deselectTrack(audioTrackIndex)
                        } else {
                            selectTrack(trackModel.trackIndex, trackModel.type, true)
                        }
                    }

                    3 -> {
                        if (trackModel.trackIndex == -99) {
                            // Turning subtitles off hides them either way, but deselects only
                            // while subtitles are enabled. A new subtitle track is selected only
                            // while they are enabled.
                            if (isSubtitleEnabled()) {

                                deselectTrack(subtitleTrackIndex)
                            }
                            setShowOrHideSubtitles(false)
                        } else if (isSubtitleEnabled()) {
                            selectTrack(trackModel.trackIndex, trackModel.type, true)
                        }
                    }
                }
                // The dialog closes only for a non-null model, and stays open if any step above
                // throws.
                dialogCustomTrackSelection?.dismiss()
            }

        } catch (ex: java.lang.Exception) {

        }
    }

    private fun playNextEpisode() {
        try {
            hideAutoPlayScreen()
            // The next episode is started through the click handler of llNextEpisode.
            llNextEpisode?.get()?.performClick()
        } catch (ex: java.lang.Exception) {

        }
    }

    private fun saveCurrentlyPlayingMovieTime() {
        // The position is stored as a string in preferences even when it is 0, which is also what
        // a missing view yields.
        var seekTime = mVideoView?.get()?.currentPosition?.toLong() ?: 0
        loginPreferencesSharedPref?.edit()
            ?.putString(AppConst.LOGIN_PREF_CURRENT_SEEK_TIME, seekTime.toString())
            ?.apply()
        // Recent-watch data is updated only for a real position (not 0 or -1) on a stream id other
        // than "-1".
        if ((mVideoView?.get() != null) && (VideoInfo.myObj.streamid !="-1") && (seekTime != -1L) && (seekTime != 0L)) {
            lifeCycleScope?.launch(W_2.c()) {
                val list =
                    getStreamStatus(
                        openedStreamId,
                        Common.getUserID(mAppContext?.get() ?: context)
                    )
                // The update runs only when getStreamStatus returns at least one entry for this
                // stream and user.
                if (list != null && list.size > 0) {
                    try {
                        updateMovieIntoRecentWatch(
                            openedStreamId,
                            seekTime,
                            openedStreamDuration
                        )
                    } catch (e: java.lang.Exception) {
                    }
                }

            }
        }
    }


    private fun seek_left() {
        stopHeaderFooterRunnable()
        if (SmartersPlayerVOD.lockEnabled || checkIfAutoPlayIsVisible()) {
            return
        }

        if (mVideoView?.get() == null) {
            return
        }

        // A rewind is taken only while the forward overlay is hidden, so forward and rewind
        // presses never add to the same total.
        if (fl_seek_right?.get()?.visibility == GONE) {
            // Dropping the pending seek restarts the one-second window on each press, so quick
            // presses add up.
            handlerSeekbarForwardRewind?.removeCallbacksAndMessages(null)
            if ((dfo_path != null) && (dfo_path != "")) {
                // Each press subtracts 10 s, or 60 s for "catch_up", plus another 10 s when
                // dfo_path is non-empty. Three catch_up presses with dfo_path give -210 s.
                seekBarMilliseconds -= 10000
            }
            seekBarMilliseconds = if (type != null && type == "catch_up") {
                seekBarMilliseconds - 60000
            } else {
                seekBarMilliseconds - 10000
            }

            // A rewind total prints its own minus sign, e.g. "-30s". The "+" appears only when the
            // total is still positive.
            if (seekBarMilliseconds > 0) {
                tv_seek_count_left?.get()?.text = "+" + (seekBarMilliseconds / 1000) + "s"
            } else {
                tv_seek_count_left?.get()?.text = "" + (seekBarMilliseconds / 1000) + "s"
            }

            tv_seek_left?.get()?.text = ""
            tv_seek_left?.get()?.startAnimation(trans_zoom_in)
            tv_seek_left?.get()?.visibility = VISIBLE

            // The first press slides the overlay in, and later presses only pulse it.
            if (fl_seek_left?.get()?.visibility == GONE) {
                fl_seek_left?.get()?.startAnimation(trans_bottom_in)
                fl_seek_left?.get()?.visibility = VISIBLE
            } else {
                fl_seek_left?.get()?.startAnimation(trans_zoom_in)
            }

            // Apply the collected rewind once no further press came within a second
            handlerSeekbarForwardRewind?.postDelayed({
                val videoView = mVideoView?.get()
                if (videoView != null) {
                    // seekBarMilliseconds is negative here, so this seeks back from the current
                    // position. The total then resets to 0 for the next burst of presses.
                    videoView.seekTo(videoView.currentPosition + seekBarMilliseconds)
                }
                seekBarMilliseconds = 0
            }, 1000)
        }
    }


}
