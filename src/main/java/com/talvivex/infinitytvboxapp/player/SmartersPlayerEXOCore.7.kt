package com.talvivex.infinitytvboxapp.player

import R.WindowInsetsHelper
import R.WindowInsetsTypes

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.PlayerView
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import com.talvivex.infinitytvboxapp.model.ExoTrackTypeModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.SeriesRecentClass
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import java.lang.ref.WeakReference

/**
 * Views, animations and the activity are held weakly, so any of them can read as null at any call;
 * that is why each use checks get() first.
 */
@SuppressLint("UnsafeOptInUsageError")
class SmartersPlayerEXOCore constructor(context: Context) : PlayerView(context){


    private var mActivity: WeakReference<Activity>? = null
    private var trackSelector: DefaultTrackSelector? = null
    private var defaultMediaSourceFactory: DefaultMediaSourceFactory? = null
    private val tracksListForDialog: ArrayList<ExoTrackTypeModel> = ArrayList()

    private var isPlaying = false
    private var isDragging = false
    private var handler: Handler? = null
    private var progressUpdateHandler: Handler? = null
    private var playerPrepared: Boolean = false
    private var isReleased: Boolean = false

    private var appVideoStatus: WeakReference<LinearLayout>? = null
    private var appVideoStatusText: WeakReference<TextView>? = null

    private var trans_top_out: WeakReference<Animation>? = null

    private var ll_volume: WeakReference<LinearLayout>? = null
    private var ll_brightness: WeakReference<LinearLayout>? = null
    /**
     * -1 means no player state has been recorded yet, since Player states are all positive.
     */
    private var mCurrentState: Int = -1

    private var ll_screen_locked: WeakReference<LinearLayout>? =
        null

    private var tv_seek_left: WeakReference<TextView>? = null
    private var tv_seek_right: WeakReference<TextView>? = null
    private var llPausePlay: WeakReference<LinearLayout>? =
        null
    var rl_next_episode: WeakReference<RelativeLayout>? = null
        private set
    private var viewDialogShadow: WeakReference<View>? =
        null
    private var fade_out: WeakReference<Animation>? = null
    private var llPlayerHeaderFooter: WeakReference<LinearLayout>? =
        null
    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var autoPlayCancelByUser: Boolean = false
    var seriesRecentClass: SeriesRecentClass? = null
        private set
    private var mVideoView: WeakReference<SmartersPlayerEXOCore>? =
        null
    private var episodeCompleteHandler: Handler? = null
    private var episodeCompleteRunnable: Runnable? = null

    private var released = false
    var retryCount = 0
        private set
    private var shouldResetRetryCountOnPlaying = false
    var stopRetry = false
        private set
    var retrying = false
        private set
    private val mUpdateTimeTask: Runnable

    val playerIsPrepared: Boolean
        get() = playerPrepared

    fun isPlaying(): Boolean {
        return isPlaying
    }

    fun isDragging(): Boolean {
        return isDragging
    }

    /**
     * A position outside the list gives an empty list rather than an exception.
     */
    fun getTracksList(position: Int): ArrayList<ExoTrackModel> {
        return tracksListForDialog.getOrNull(position)?.trackList ?: ArrayList()
    }

    fun hideAutoPlayScreen() {
        // The pending auto-play callback is removed before the cancel flag is set, so the next
        // episode cannot start after the user dismissed the screen.
        episodeCompleteHandler?.run {
            if (episodeCompleteRunnable != null) {
                episodeCompleteHandler?.removeCallbacks(episodeCompleteRunnable!!)
            }
        }
        autoPlayCancelByUser = true
        rl_next_episode?.get()?.animation = fade_out?.get()
        rl_next_episode?.get()?.visibility = View.GONE
    }

    fun hideHeaderFooterMobile() {

        // While the screen is locked, the controls are left exactly as they are.
        if (!SmartersPlayerVOD.lockEnabled) {


            if (llPlayerHeaderFooter != null && llPlayerHeaderFooter!!.get() != null && llPlayerHeaderFooter!!.get()?.visibility == View.VISIBLE) {


                if (llPlayerHeaderFooter?.get() != null)
                    llPlayerHeaderFooter!!.get()!!.startAnimation(fade_out?.get())


                // First pass: start the fade-out on every visible control. Visibility is still
                // VISIBLE afterwards, which is why the second pass repeats the same checks.
                if (ll_brightness != null && ll_brightness!!.get() != null && ll_brightness!!.get()?.visibility == View.VISIBLE) {

                    if (ll_brightness!!.get() != null)
                        ll_brightness!!.get()!!.startAnimation(fade_out?.get())
                }

                if (tv_seek_left != null && tv_seek_left!!.get() != null && tv_seek_left!!.get()?.visibility == View.VISIBLE) {

                    if (tv_seek_left!!.get() != null)
                        tv_seek_left!!.get()!!.startAnimation(fade_out?.get())
                }

                if (llPausePlay != null && llPausePlay!!.get() != null && llPausePlay!!.get()?.visibility == View.VISIBLE) {

                    if (llPausePlay!!.get() != null)
                        llPausePlay!!.get()!!.startAnimation(fade_out?.get())
                }

                if (tv_seek_right != null && tv_seek_right!!.get() != null && tv_seek_right!!.get()?.visibility == View.VISIBLE) {

                    if (tv_seek_right!!.get() != null)
                        tv_seek_right!!.get()!!.startAnimation(fade_out?.get())
                }

                if (ll_volume != null && ll_volume!!.get() != null && ll_volume!!.get()?.visibility == View.VISIBLE) {

                    if (ll_volume!!.get() != null)
                        ll_volume!!.get()!!.startAnimation(fade_out?.get())
                }

                // Second pass: hide the header/footer and then each control that is still visible.
                // The side controls are only hidden when the header/footer was visible.
                llPlayerHeaderFooter?.get()?.visibility = View.GONE


                if (ll_brightness != null && ll_brightness!!.get() != null && ll_brightness!!.get()?.visibility == View.VISIBLE) {


                    ll_brightness!!.get()!!.visibility = View.GONE
                }

                if (tv_seek_left != null && tv_seek_left!!.get() != null && tv_seek_left!!.get()?.visibility == View.VISIBLE) {


                    tv_seek_left!!.get()!!.visibility = View.GONE
                }

                if (llPausePlay != null && llPausePlay!!.get() != null && llPausePlay!!.get()?.visibility == View.VISIBLE) {


                    llPausePlay!!.get()!!.visibility = View.GONE
                }

                if (tv_seek_right != null && tv_seek_right!!.get() != null && tv_seek_right!!.get()?.visibility == View.VISIBLE) {


                    tv_seek_right!!.get()!!.visibility = View.GONE
                }

                if (ll_volume != null && ll_volume!!.get() != null && ll_volume!!.get()?.visibility == View.VISIBLE) {


                    ll_volume!!.get()!!.visibility = View.GONE
                }

            }
        }

    }

    fun hideLockUnlockMobile() {

        // The slide-out animation runs only when the lock overlay is shown; otherwise nothing
        // changes.
        if (ll_screen_locked != null && ll_screen_locked!!.get() != null && ll_screen_locked!!.get()?.visibility == View.VISIBLE) {

            if (ll_screen_locked?.get() != null)
                ll_screen_locked!!.get()!!.startAnimation(trans_top_out?.get())

            ll_screen_locked?.get()?.visibility = View.GONE

        }

    }

    fun hideDialogShadow() {
        viewDialogShadow?.run {
            get()?.visibility = View.GONE
        }
    }

    fun hideSystemUi() {
        // Any failure is ignored here, including a missing activity or window.
        try {

            if (mVideoView?.get() != null) {

                val windowInsetsController =
                    WindowInsetsHelper.getInsetsController(
                        mActivity!!.get()!!.window,
                        mActivity!!.get()!!.window!!.decorView
                    )

                // Hide the system bars
                windowInsetsController.hide(WindowInsetsTypes.typeHolder.systemBars())

            }
        } catch (_: Exception) {
        }


    }

    /**
     * True only for a group with at least two tracks that all share the first track's non-null
     * sample MIME type. Two video renditions of one codec give true; a single track, a null first
     * MIME type or mixed codecs give false.
     */
    fun isAdaptive(group: Tracks.Group): Boolean {
        val mediaTrackGroup: TrackGroup = group.mediaTrackGroup ?: return false
        if (mediaTrackGroup.length <= 1) return false
        val firstSampleMimeType = mediaTrackGroup.getFormat(0).sampleMimeType ?: return false
        for (i in 1 until mediaTrackGroup.length) {
            val format = mediaTrackGroup.getFormat(i)
            if (firstSampleMimeType != format.sampleMimeType) {
                return false
            }
        }
        return true
    }

    fun isInPlaybackState(): Boolean {

        // A state of -1, seen before any state change, counts as playable; only STATE_ENDED or a
        // missing player give false.
        return player != null &&
                mCurrentState != Player.STATE_ENDED
    }

    fun isSubtitleEnabled(): Boolean {

        // With no preferences set, subtitles are reported as off.
        var check = false

        loginPreferencesSharedPref?.run {
            check = getBoolean(
                AppConst.LOGIN_PREF_ACTIVE_SUBTITLES,
                AppConst.defaultActiveSubtitles
            )
        }

        return check
    }

    fun pause() {

        try {
            player?.pause()

        } catch (_: Exception) {

        }
    }


    fun play() {
        // The prepared flag is cleared before the player is rebuilt, so callers do not treat the
        // new stream as ready. The retry counter is reset once playback actually starts.
        setIsPlayerPrepared(false)
        shouldResetRetryCountOnPlaying = true
        initializePlayer()
        try {
            mVideoView?.get()?.visibility = View.VISIBLE
            appVideoStatus?.get()?.visibility = View.GONE
            appVideoStatusText?.get()?.text = ""
        } catch (_: Exception) {

        }
    }

    fun release() {
        try {
            resetStartStopStreamDurationText()
            stopEpisodeCompleteRunnable()

            // Queued callbacks are removed before the player is released, so a pending progress
            // update does not run against a released player.
            handler?.removeCallbacksAndMessages(null)
            progressUpdateHandler?.removeCallbacks(mUpdateTimeTask)
            progressUpdateHandler?.removeCallbacksAndMessages(null)


            if (player != null) {
                (player as? ExoPlayer)?.release()
                trackSelector = null
                player = null
                handler?.removeCallbacksAndMessages(null)
                progressUpdateHandler?.removeCallbacksAndMessages(null)
                defaultMediaSourceFactory = null
            }
        } catch (e: Exception) {
            SmartersLog.e(
                "release exception",
                "exception while release EXO: ${e.message}"
            )
        }
        // Set even when release threw, so the view is marked released in every case.
        isReleased = true
    }

    /**
     * Sets only `released`; `isReleased` is changed only by release().
     */
    fun released(released: Boolean) {
        this.released = released
    }
}
