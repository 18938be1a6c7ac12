package com.talvivex.infinitytvboxapp.player

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import com.talvivex.infinitytvboxapp.model.ExoTrackTypeModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.SeriesRecentClass
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import java.lang.ref.WeakReference
import java.util.Formatter
import java.util.concurrent.ConcurrentHashMap
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.util.VLCVideoLayout

class SmartersPlayerVLCCore(context: Context) : VLCVideoLayout(context) {

    /**
     * View references are held weakly; any may be cleared, so each use goes through get() and
     * tolerates null.
     */
    private var appVideoLoading: WeakReference<ProgressBar>? = null

    private var autoPlayCancelByUser = false

    var cancel_autoplay: WeakReference<TextView>? = null

    var episodeCompleteHandler: Handler? = null

    var episodeCompleteRunnable: Runnable? = null

    private var fade_out: Animation? = null

    var fontSize: String? = null

    var hideShowHeaderFooterHandler: Handler? = null

    var hideShowHeaderFooterRunnable: Runnable? = null

    var instantSeeking = false

    var isDragging = false

    var isPlaying = false

    var iv_next_episode: WeakReference<ImageView>? = null

    private var llPausePlay: WeakReference<LinearLayout>? = null

    private var llPlayerHeaderFooter: WeakReference<LinearLayout>? = null

    private var ll_brightness: WeakReference<LinearLayout>? = null

    private var ll_screen_locked: WeakReference<LinearLayout>? = null

    private var ll_volume: WeakReference<LinearLayout>? = null

    private var loginPreferencesSharedPref: SharedPreferences? = null

    private var mActivity: WeakReference<Activity>? = null

    private var mCurrentState = 0

    var mFormatBuilder: StringBuilder? = null

    var mFormatter: Formatter? = null

    private var mVideoView: WeakReference<SmartersPlayerVLCCore>? = null

    /**
     * Only this class assigns the player; callers can read it but not replace it.
     */
    var player: MediaPlayer? = null
        private set

    private var playerPrepared = false

    var retryCount = 0

    var retrying = false

    var rl_next_episode: WeakReference<RelativeLayout>? = null

    var seriesRecentClass: SeriesRecentClass? = null

    var stopRetry = false

    private var trans_top_out: Animation? = null

    private var tv_seek_left: WeakReference<TextView>? = null

    private var tv_seek_right: WeakReference<TextView>? = null

    private var viewDialogShadow: View? = null

    private val tracksListForDialog: ArrayList<ExoTrackTypeModel> = ArrayList()

    @JvmField
    internal var newPosition: Long = 0L

    var openedStreamId: String = ""

    private val tracksMap = ConcurrentHashMap<String, ArrayList<ExoTrackModel>>()

    // States 265 and 266 are treated as not being in a playback state
    val isInPlaybackState: Boolean
        get() = player != null && mCurrentState != 265 && mCurrentState != 266;

    val playerIsPrepared: Boolean
        get() = playerPrepared


    fun isSubtitleEnabled(): Boolean {
        // Falls back to false when the preferences were never set.
        return loginPreferencesSharedPref?.getBoolean(AppConst.LOGIN_PREF_ACTIVE_SUBTITLES, AppConst.defaultActiveSubtitles) ?: false
    }

    fun getTracksList(position: Int): ArrayList<ExoTrackModel> {
        // A position outside tracksListForDialog returns a new empty list rather than throwing.
        return tracksListForDialog.getOrNull(position)?.trackList ?: ArrayList()
    }

    fun disableTrack(type: Int) {
        // Type codes match fetchTracksInfo: 0 audio, 1 video, 2 subtitle; any other value is
        // ignored. Track id -1 turns the type off, and player errors are swallowed.
        when (type) {
            0 -> try {
                player?.setAudioTrack(-1)
            } catch (e: Exception) {
            }
            1 -> try {
                player?.setVideoTrack(-1)
            } catch (e: Exception) {
            }
            2 -> try {
                player?.setSpuTrack(-1)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Clears the map first, so tracks from a previous stream never survive; a type with no listed
     * tracks gets no key at all.
     */
    fun fetchTracksInfo() {
        tracksMap.clear()

        // A track named "Disable" is not listed; its index is used for the extra disable entry
        val videoTracksList = ArrayList<ExoTrackModel>()
        var videoDisabledTrack: ExoTrackModel? = null
        player?.getVideoTracks()?.let { vl ->
            for (track in vl) {
                // Tracks with a null or empty name are skipped entirely.
                val name = track.name ?: ""
                if (name.isNotEmpty()) {
                    val isSelected = player?.getVideoTrack() == track.id
                    // The last argument is the type code: 1 video, 0 audio, 2 subtitle, the same
                    // codes disableTrack accepts.
                    val tm = ExoTrackModel(track.name ?: "", isSelected, 0, track.id, 0, 1)
                    if (name.equals("Disable", ignoreCase = true)) videoDisabledTrack = tm else videoTracksList.add(tm)
                }
            }
        }

        val audioTracksList = ArrayList<ExoTrackModel>()
        var audioDisabledTrack: ExoTrackModel? = null
        player?.getAudioTracks()?.let { vl ->
            for (track in vl) {
                val name = track.name ?: ""
                if (name.isNotEmpty()) {
                    val isSelected = player?.getAudioTrack() == track.id
                    val tm = ExoTrackModel(track.name, isSelected, 0, track.id, 0, 0)
                    if (name.equals("Disable", ignoreCase = true)) audioDisabledTrack = tm else audioTracksList.add(tm)
                }
            }
        }

        val subTracksList = ArrayList<ExoTrackModel>()
        var subDisabledTrack: ExoTrackModel? = null
        player?.getSpuTracks()?.let { vl ->
            for (track in vl) {
                val name = track.name ?: ""
                if (name.isNotEmpty()) {
                    val isSelected = player?.getSpuTrack() == track.id
                    val tm = ExoTrackModel(track.name, isSelected, 0, track.id, 0, 2)
                    if (name.equals("Disable", ignoreCase = true)) subDisabledTrack = tm else subTracksList.add(tm)
                }
            }
        }

        if (subTracksList.isNotEmpty()) {
            // The extra disable entry reuses the id of a track named "Disable" when one exists,
            // otherwise -1, and counts as selected when that id is the current track. It is added
            // only when named tracks exist, so a stream whose only track is "Disable" shows
            // nothing for that type.
            subTracksList.add(ExoTrackModel(context.getString(R.string.disable), player?.getSpuTrack() == (subDisabledTrack?.trackIndex ?: -1), 0, subDisabledTrack?.trackIndex ?: -1, 0, 2))
        }
        if (audioTracksList.isNotEmpty()) {
            audioTracksList.add(ExoTrackModel(context.getString(R.string.disable), player?.getAudioTrack() == (audioDisabledTrack?.trackIndex ?: -1), 0, audioDisabledTrack?.trackIndex ?: -1, 0, 0))
        }
        if (videoTracksList.isNotEmpty()) {
            videoTracksList.add(ExoTrackModel(context.getString(R.string.disable), player?.getVideoTrack() == (videoDisabledTrack?.trackIndex ?: -1), 0, videoDisabledTrack?.trackIndex ?: -1, 0, 1))
        }

        if (videoTracksList.isNotEmpty()) {
            tracksMap["Video"] = videoTracksList
        }
        if (audioTracksList.isNotEmpty()) {
            tracksMap["Audio"] = audioTracksList
        }
        if (subTracksList.isNotEmpty()) {
            tracksMap["Subtitle"] = subTracksList
        }
        SmartersLog.d("Tracks", "Updated VLC Tracks Map: $tracksMap")
    }

    fun pause() {
        try {
            player?.pause()
        } catch (e: Exception) {
        }
    }

    fun hideSystemUi() {
        try {
            // Does nothing unless mVideoView is set; returns early if the activity or its window
            // is gone.
            if (mVideoView != null) {
                val mWindow = mActivity?.get()?.window ?: return
                val windowInsetsController = WindowCompat.getInsetsController(mWindow, mActivity?.get()?.window?.decorView ?: return)
                windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
            }
        } catch (e: Exception) {
        }
    }

    fun checkLoaderisVisible(): Boolean {
        // False when the loader reference is unset or collected.
        return appVideoLoading?.get()?.visibility == View.VISIBLE
    }

    val currentPositionSeekbar: Long
        get() = newPosition

    /**
     * toInt keeps only the low 32 bits, so 2_147_483_648 becomes -2_147_483_648.
     */
    val newSeekPosition: Int
        get() = newPosition.toInt()

    fun hideDialogShadow() {
        viewDialogShadow?.visibility = View.GONE
    }

    fun hideLockUnlockMobile() {
        if (ll_screen_locked?.get()?.visibility == View.VISIBLE) {
            // The slide-out starts before the view is hidden, matching hideHeaderFooterMobile.
            ll_screen_locked?.get()?.startAnimation(trans_top_out)
            ll_screen_locked?.get()?.visibility = View.GONE
        }
    }

    fun checkIfAutoPlayIsVisible(): Boolean {
        return rl_next_episode?.get()?.visibility == View.VISIBLE
    }

    fun hideAutoPlayScreen() {
        if (episodeCompleteHandler != null && episodeCompleteRunnable != null) {
            // Removes the pending runnable so the next episode is not started after the screen is
            // dismissed.
            episodeCompleteHandler?.removeCallbacks(episodeCompleteRunnable!!)
        }
        // Recorded so the dismissal is known to come from the user.
        autoPlayCancelByUser = true
        rl_next_episode?.get()?.animation = fade_out
        rl_next_episode?.get()?.visibility = View.GONE
    }

    fun hideHeaderFooterMobile() {
        // While the screen is locked, the controls stay as they are.
        if (!SmartersPlayerVOD.lockEnabled) {
            if (llPlayerHeaderFooter?.get()?.visibility == View.VISIBLE) {
                // Animations start before the views go GONE so the fade-out can run; side panels
                // are touched only when already visible.
                llPlayerHeaderFooter?.get()?.startAnimation(fade_out)
                if (ll_brightness?.get()?.visibility == View.VISIBLE) ll_brightness?.get()?.startAnimation(fade_out)
                if (tv_seek_left?.get()?.visibility == View.VISIBLE) tv_seek_left?.get()?.startAnimation(fade_out)
                if (llPausePlay?.get()?.visibility == View.VISIBLE) llPausePlay?.get()?.startAnimation(fade_out)
                if (tv_seek_right?.get()?.visibility == View.VISIBLE) tv_seek_right?.get()?.startAnimation(fade_out)
                if (ll_volume?.get()?.visibility == View.VISIBLE) ll_volume?.get()?.startAnimation(fade_out)
                llPlayerHeaderFooter?.get()?.visibility = View.GONE
                if (ll_brightness?.get()?.visibility == View.VISIBLE) ll_brightness?.get()?.visibility = View.GONE
                if (tv_seek_left?.get()?.visibility == View.VISIBLE) tv_seek_left?.get()?.visibility = View.GONE
                if (llPausePlay?.get()?.visibility == View.VISIBLE) llPausePlay?.get()?.visibility = View.GONE
                if (tv_seek_right?.get()?.visibility == View.VISIBLE) tv_seek_right?.get()?.visibility = View.GONE
                if (ll_volume?.get()?.visibility == View.VISIBLE) ll_volume?.get()?.visibility = View.GONE
            }
        }
    }
}
