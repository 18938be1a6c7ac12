package com.talvivex.infinitytvboxapp.player

import android.content.SharedPreferences
import android.net.Uri
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvivex.infinitytvboxapp.interfaces.ExoPlayerTrackSelectedListener
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import com.talvivex.infinitytvboxapp.model.ExoTrackTypeModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.CustomDialogTrackSelection
import com.talvivex.infinitytvboxapp.utils.SeriesRecentClass
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.util.VLCVideoLayout

class SmartersPlayerVLCCore : VLCVideoLayout {
    private val TAG = ""

    internal var type: String? = null
    private var currentWindowIndex = 0
    private var currentVideoTitle: String? = null
    private var player: MediaPlayer? = null
    private var openedStreamId = ""
    private var openedStreamDuration = 0
    private var viewDialogShadow: View? = null
    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var seriesRecentClass: SeriesRecentClass? = null
    private var retrying = false
    private var retryCount = 0
    private var stopRetry = false
    private var lifeCycleScope: CoroutineScope? = null

    private var dialogCustomTrackSelection: CustomDialogTrackSelection? = null
    private val tracksListForDialog = ArrayList<ExoTrackTypeModel>()

    internal var currentlySelectedStreamURL: Uri? = null

    private val tracksMap = ConcurrentHashMap<String, ArrayList<ExoTrackModel>>()

    private var handlerSaveMovieTime: Handler? = null
    private var runnableSaveMovieTime: Runnable? = null
    private var handlerSaveSeriesTime: Handler? = null
    private var runnableSaveSeriesTime: Runnable? = null

    private var hideShowHeaderFooterHandler: Handler? = null
    private var episodeCompleteHandler: Handler? = null
    private var episodeCompleteRunnable: Runnable? = null
    private var handlerSaveStream: Handler? = null

    private var llPausePlay: WeakReference<LinearLayout>? = null
    private var ll_volume: WeakReference<LinearLayout>? = null
    private var ll_brightness: WeakReference<LinearLayout>? = null
    private var tv_seek_left: WeakReference<TextView>? = null
    private var tv_seek_right: WeakReference<TextView>? = null
    private var llPlayerHeaderFooter: WeakReference<LinearLayout>? = null
    private var tvEpisodeName: WeakReference<TextView>? = null
    private var rl_next_episode: WeakReference<RelativeLayout>? = null

    private var fade_in: Animation? = null

    fun setMovieWatched() {
        val checkRes = streamCheckFunMovies(VideoInfo.myObj.streamid)
        try {
            if (player?.length != null && (player?.length ?: 0) > 0) {
                // Length is in milliseconds and is stored in seconds, e.g. 5,400,000 ms gives
                // 5400.
                openedStreamDuration = ((player?.length ?: 0).toInt() / 1000)
            }
        } catch (e: Exception) {
        }
        // A positive check result updates the saved time. Zero adds a recent-watch entry, but not
        // for the "dfo" or "devicedata" types and only when availableChannels is set. Negative
        // values record nothing.
        if (checkRes > 0)
            saveCurrentlyPlayingMovieTime()
        else if (checkRes == 0 && type != "dfo" && type != "devicedata" && VideoInfo.myObj.availableChannels != null) {
            // Runs on the IO dispatcher. If lifeCycleScope is null, no recent-watch entry is
            // written.
            lifeCycleScope?.launch(Dispatchers.IO) {
                var position = 0
                try {
                    // The position stays in milliseconds. If reading it fails, 0 is recorded.
                    position = (getPlayer()?.time ?: 0).toInt()
                } catch (e: Exception) {
                }
                setRecentWatchDB(
                    VideoInfo.myObj.availableChannels,
                    VideoInfo.myObj.currentWindowIndex,
                    openedStreamDuration,
                    position
                )
            }
        }
    }

    fun setOpenedStreamId(openedStreamId: String) {
        this.openedStreamId = openedStreamId
    }

    fun setPlayer(player: MediaPlayer?) {
        this.player = player
    }

    fun setRetryCount(retryCount: Int) {
        this.retryCount = retryCount
    }

    fun setRetrying(retrying: Boolean) {
        this.retrying = retrying
    }

    fun setRl_next_episode(rl_next_episode: WeakReference<RelativeLayout>?) {
        this.rl_next_episode = rl_next_episode
    }

    fun setSeriesRecentClass(seriesRecentClass: SeriesRecentClass?) {
        this.seriesRecentClass = seriesRecentClass
    }

    fun setStopRetry(stopRetry: Boolean) {
        this.stopRetry = stopRetry
    }

    fun setVideoURL(videoUrl: String, title: String, opened_stream_id: String) {
        SmartersLog.e(TAG, "setVideoURL() called with URL: $videoUrl")
        currentlySelectedStreamURL = Uri.parse(videoUrl)
        currentVideoTitle = title
        // The title is only pushed to the view if the weak reference still holds it.
        tvEpisodeName?.get()?.text = currentVideoTitle
        openedStreamId = opened_stream_id
        // Takes the window index from VideoInfo at the moment the URL is set, not from any later
        // change.
        currentWindowIndex = VideoInfo.myObj.currentWindowIndex
    }

    fun showDialogShadow() {
        viewDialogShadow?.visibility = View.VISIBLE
    }

    fun showTrackSelectionDialog() {
        var rememberChoice = true

        // Nothing is shown until the player is prepared, since track indices cannot be read before
        // then.
        if (getPlayerIsPrepared()) {

            val currentVideoTrack = player?.getVideoTrack()
            val currentAudioTrack = player?.getAudioTrack()
            val currentSubtitleTrack = player?.getSpuTrack()

            // The player's current track index is compared with each entry's trackIndex. A current
            // value of -1 (libvlc's disabled track) marks the entry whose index is -1. A null
            // current track leaves no entry selected.
            if (!tracksMap.isEmpty()) {
                val freshTrackMap = ConcurrentHashMap<String, ArrayList<ExoTrackModel>>()

                // Iterates over a snapshot of the concurrent map, so entries added or removed
                // meanwhile do not affect this pass.
                tracksMap.toMap().forEach { (label, trackList) ->
                    when (label) {
                        "Video" -> if (!trackList.isNullOrEmpty()) {
                            trackList.forEach { trackModel ->
                                if (currentVideoTrack != null && currentVideoTrack == -1) {
                                    trackModel.isSelected = (trackModel.trackIndex == -1)
                                } else {
                                    trackModel.isSelected =
                                        (currentVideoTrack != null && trackModel.trackIndex == currentVideoTrack)
                                }
                            }
                        }

                        "Audio" -> if (!trackList.isNullOrEmpty()) {
                            trackList.forEach { trackModel ->
                                if (currentAudioTrack != null && currentAudioTrack == -1) {
                                    trackModel.isSelected = (trackModel.trackIndex == -1)
                                } else {
                                    trackModel.isSelected =
                                        (currentAudioTrack != null && trackModel.trackIndex == currentAudioTrack)
                                }
                            }
                        }

                        "Subtitle" -> if (!trackList.isNullOrEmpty()) {
                            trackList.forEach { trackModel ->
                                if (currentSubtitleTrack != null && currentSubtitleTrack == -1) {
                                    trackModel.isSelected = (trackModel.trackIndex == -1)
                                } else {
                                    trackModel.isSelected =
                                        (currentSubtitleTrack != null && trackModel.trackIndex == currentSubtitleTrack)
                                }
                            }
                        }
                    }


                    // The list is copied but its ExoTrackModel objects are shared, so the
                    // isSelected flags set above also show up in tracksMap.
                    freshTrackMap[label] = ArrayList(trackList)
                }

                if (freshTrackMap.isNotEmpty()) {
                    // The dialog is given this same list object only when it is first created.
                    // Later contents reach it only because the list is cleared and refilled in
                    // place, never replaced.
                    tracksListForDialog.clear()
                    freshTrackMap.toMap().forEach { (label, trackList) ->
                        tracksListForDialog.add(ExoTrackTypeModel(label, trackList))
                    }
                }
            } else {
                tracksListForDialog.clear()
            }

            context?.let {

                // The dialog and the callbacks passed to it are built on the first call only.
                // Later calls reuse them with whatever the list now holds.
                if (dialogCustomTrackSelection == null) {
                    dialogCustomTrackSelection = CustomDialogTrackSelection(
                        it,
                        tracksListForDialog,
                        object : ExoPlayerTrackSelectedListener {
                            override fun onTrackSelected(selectedTrack: ExoTrackModel?) {
                                try {
                                    selectedTrack?.let { track ->
                                        SmartersLog.i(TAG, "Selected Track: ${track.trackName}")
                                        selectTrack(track)
                                    }
                                    dialogCustomTrackSelection?.dismiss()
                                } catch (e: Exception) {
                                }
                            }
                        },
                        { reopen: Boolean ->
                            rememberChoice = reopen
                        },
                        "vlc"
                    )
                }

                dialogCustomTrackSelection?.show()
                showDialogShadow()

                // The dismiss listener is replaced on every call. It hides the shadow that
                // showDialogShadow made visible just above.
                dialogCustomTrackSelection?.setOnDismissListener {
                    viewDialogShadow?.visibility = View.GONE

                    if (rememberChoice) {
                        rememberChoice = false
                    }
                }
            }
        }
    }


    fun showHeaderFooter() {
        // The controls are never shown while the player is locked or while the autoplay overlay is
        // visible.
        if (!SmartersPlayerVOD.lockEnabled) {
            if (!checkIfAutoPlayIsVisible()) {
                if (llPlayerHeaderFooter != null) {
                    // The children are only faded in when the header was hidden, so controls that
                    // are already visible do not restart their animation.
                    if (llPlayerHeaderFooter?.get()?.visibility == View.GONE) {
                        UpdateProgressTime()
                        llPlayerHeaderFooter?.get()?.startAnimation(fade_in)
                        llPlayerHeaderFooter?.get()?.visibility = View.VISIBLE

                        if (ll_brightness?.get()?.visibility == View.GONE) {
                            ll_brightness?.get()?.startAnimation(fade_in)
                            ll_brightness?.get()?.visibility = View.VISIBLE
                        }
                        if (tv_seek_left?.get()?.visibility == View.GONE) {
                            tv_seek_left?.get()?.startAnimation(fade_in)
                            tv_seek_left?.get()?.visibility = View.VISIBLE
                        }
                        if (llPausePlay?.get()?.visibility == View.GONE) {
                            val activity = context
                            // Pause/play appears only inside SmartersPlayerVOD, and only while its
                            // loader is hidden, so the two never overlap.
                            if (activity is SmartersPlayerVOD) {
                                if (!activity.checkLoaderisVisible()) {
                                    llPausePlay?.get()?.startAnimation(fade_in)
                                    llPausePlay?.get()?.visibility = View.VISIBLE
                                }
                            }
                        }
                        if (tv_seek_right?.get()?.visibility == View.GONE) {
                            tv_seek_right?.get()?.startAnimation(fade_in)
                            tv_seek_right?.get()?.visibility = View.VISIBLE
                        }
                        if (ll_volume?.get()?.visibility == View.GONE) {
                            ll_volume?.get()?.startAnimation(fade_in)
                            ll_volume?.get()?.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }


    fun startEpisodeCompleteRunnable() {
        try {
            var settingautoplayEpisodeTime = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_AUTOPLAY_EPISODE_SECONDS, AppConst.defaultAutoPlayEpisodeTime)
            var settingautoplayEpisodeTimeInt = 0
            // The setting is stored with an "s" suffix, e.g. "15s" parses to 15. A value without
            // the suffix leaves 0.
            if (settingautoplayEpisodeTime != null && settingautoplayEpisodeTime.endsWith("s")) {
                settingautoplayEpisodeTime = settingautoplayEpisodeTime.removeSuffix("s")
                settingautoplayEpisodeTimeInt = Common.parseIntZero(settingautoplayEpisodeTime)
            }
            if (episodeCompleteHandler != null) {
                episodeCompleteRunnable = Runnable {
                    if (rl_next_episode != null) {
                        // The panel is only switched to visible when it is GONE. A panel that is
                        // already showing is left untouched.
                        if (rl_next_episode?.get()?.visibility == View.GONE) {
                            rl_next_episode?.get()?.visibility = View.VISIBLE
                        }
                    }
                }
                // Clears every pending callback and message on this handler, so at most one
                // next-episode runnable is queued.
                stopEpisodeCompleteRunnable()
                episodeCompleteHandler?.postDelayed(episodeCompleteRunnable!!, 1000)
            }
        } catch (e: Exception) {
        }
    }

    fun startMovieTimeUpdateHandler() {
        try {
            handlerSaveMovieTime.run {
                // If the runnable is null, the !! exception is caught and nothing is posted. A
                // null handler posts nothing either.
                this?.post(runnableSaveMovieTime!!)
            }
        } catch (e: Exception) {
        }
    }

    fun startSeriesTimeUpdateHandler() {
        try {
            handlerSaveSeriesTime.run {
                this?.post(runnableSaveSeriesTime!!)
            }
        } catch (e: Exception) {
        }
    }

    fun stop10SecHandler() {
        try {
            handlerSaveStream.run {
                // The null token removes every pending callback and message on handlerSaveStream,
                // not just one runnable.
                this?.removeCallbacksAndMessages(null)
            }
        } catch (e: Exception) {
        }
    }

    fun stopEpisodeCompleteRunnable() {
        if (episodeCompleteHandler != null) episodeCompleteHandler?.removeCallbacksAndMessages(null)
    }

    fun stopHeaderFooterRunnable() {
        // While the player is locked, pending hide/show callbacks are kept.
        if (!SmartersPlayerVOD.lockEnabled) if (hideShowHeaderFooterHandler != null) hideShowHeaderFooterHandler?.removeCallbacksAndMessages(
            null
        )
    }

}
