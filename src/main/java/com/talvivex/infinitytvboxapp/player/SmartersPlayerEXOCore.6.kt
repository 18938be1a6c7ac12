package com.talvivex.infinitytvboxapp.player

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.media3.common.C
import androidx.media3.ui.PlayerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import java.lang.ref.WeakReference
import java.util.Formatter
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

@SuppressLint("UnsafeOptInUsageError")
class SmartersPlayerEXOCore : PlayerView {
    /**
     * The views are held weakly so this player does not keep them alive. Every access goes through
     * get() and tolerates null.
     */
    private var mAppContext: WeakReference<Context?>? = null
    private var appVideoLoading: WeakReference<ProgressBar?>? = null
    private var ivPlay: WeakReference<ImageView?>? = null
    private var ivPause: WeakReference<ImageView?>? = null
    private var rl_next_episode: WeakReference<RelativeLayout?>? = null
    var iv_next_episode: WeakReference<ImageView?>? = null
        private set
    private var customSubtitleTextView: WeakReference<TextView?>? = null
    var cancel_autoplay: WeakReference<TextView?>? = null
        private set
    private var llPlayerHeaderFooter: WeakReference<LinearLayout?>? = null
    private var llAspectRatio: WeakReference<LinearLayout?>? = null
    private var llPausePlay: WeakReference<LinearLayout?>? = null
    var fontSize: String? = null
        private set

    var instantSeeking: Boolean = false
        private set
    private var handlerSaveStream: Handler? = null
    private var handlerSaveSeriesTime: Handler? = null
    private var handlerSaveMovieTime: Handler? = null

    private var type: String? = null

    private var newPosition: Long = 0

    var mFormatBuilder: StringBuilder? = null
        private set
    var mFormatter: Formatter? = null
        private set
    var openedStreamId: String = ""
        private set

    var hideShowHeaderFooterHandler: Handler? = null
        private set
    var hideShowHeaderFooterRunnable: Runnable? = null
        private set
    private var hideShowLockUnlockHandler: Handler? = null
    private var hideShowLockUnlockRunnable: Runnable? = null
    var episodeCompleteHandler: Handler? = null
        private set
    var episodeCompleteRunnable: Runnable? = null
        private set

    private val tracksMap = ConcurrentHashMap<String, ArrayList<ExoTrackModel>>()

    private var isShowing = false

    private var isVideoDisableTrackSelected = false
    private var isSubtitleDisableTrackSelected = false
    private var isAudioDisableTrackSelected = false

    constructor(context: Context) : super(context) {
    }

    /**
     * Turns off every track of the given C.TRACK_TYPE_* type. With no player the non-null
     * assertion throws and the catch swallows it, so nothing changes.
     */
    fun disableTrack(type: Int) {
        try {
            val trackSelectionParameters = player?.trackSelectionParameters
                ?.buildUpon()
                ?.setTrackTypeDisabled(type, true)
                ?.build()
            player?.trackSelectionParameters = trackSelectionParameters!!
        } catch (_: Exception) {
        }
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending post on the handler. Which handlers get
     * cleared depends on the storage mode and the type string.
     */
    private fun stopMovieSeriesSaveStreamHandlers() {
        if (Common.getAppStoragePreferenceMode(mAppContext?.get()) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            if (type == "movies" || type == "series") {
                try {
                    // The flag is cleared before the pending posts are removed.
                    AppConst.shouldSaveStreamInFirebaseAsPlayedMoreThan10Seconds = false
                    handlerSaveStream?.removeCallbacksAndMessages(null)
                } catch (e: Exception) {
                }
            }
        } else {
            if (Common.getAppStoragePreferenceMode(mAppContext?.get()) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                try {
                    if (type == "movie") {
                        handlerSaveMovieTime?.removeCallbacksAndMessages(null)
                    } else if (type == "series") {
                        handlerSaveSeriesTime?.removeCallbacksAndMessages(null)
                    } else {
                        handlerSaveMovieTime?.removeCallbacksAndMessages(null)
                        handlerSaveSeriesTime?.removeCallbacksAndMessages(null)
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    private fun streamCheckFunMovies(opened_stream_id: String): Int {
        // Uses the view's own context once the weak reference is cleared. Throws if
        // liveStreamDBHandler is null.
        return Common.liveStreamDBHandler?.isStreamAvailableInRecentWatch(opened_stream_id, Common.getUserID(mAppContext?.get() ?: context))!!
    }

    /**
     * Exactly one of the two icons is visible. The play icon shows whenever there is no player or
     * it is not playing.
     */
    private fun updatePausePlay() {
        if (player != null && player?.isPlaying == true) {
            ivPlay?.get()?.visibility = GONE
            ivPause?.get()?.visibility = VISIBLE
        } else {
            ivPlay?.get()?.visibility = VISIBLE
            ivPause?.get()?.visibility = GONE
        }
    }

    private fun updateSubtitleFontSize() {
        // Falls back to the default size when the stored preference can't be read or converted.
        var fontSize = AppConst.defaultSubtitleFontSize.toFloat()
        try {
            fontSize = Common.getSubtitlesFontSize(context).toFloat()
        } catch (e: Exception) {
        }
        customSubtitleTextView?.get()?.textSize = fontSize
    }

    private fun updateSubtitleViewProperties() {
        // Color.parseColor throws on an unparseable colour string, and nothing here catches it.
        customSubtitleTextView?.get()?.setBackgroundColor(Color.parseColor(Common.getSubtitlesBackgroundColor(mAppContext?.get())))
        customSubtitleTextView?.get()?.setTextColor(Color.parseColor(Common.getSubtitlesTextColor(mAppContext?.get())))

        var fontSize = AppConst.defaultSubtitleFontSize.toFloat()
        try {
            fontSize = Common.getSubtitlesFontSize(context).toFloat()
        } catch (e: Exception) {
        }
        customSubtitleTextView?.get()?.textSize = fontSize
        // Loads "fonts/<style>.ttf" from assets. createFromAsset throws if that file is missing.
        customSubtitleTextView?.get()?.typeface = Typeface.createFromAsset(context.assets, "fonts/" + Common.getSubtitlesFontStyle(mAppContext?.get()) + ".ttf")
    }


    fun UpdateProgressTime() {
        if (!isShowing) {
            isShowing = true

        }

        updatePausePlay()
    }

    /**
     * sec goes straight to postDelayed, so it is taken as milliseconds. Nothing is scheduled while
     * the lock is enabled.
     */
    fun autoHideAfterFewSecondsMobile(sec: Int) {


        if (!SmartersPlayerVOD.lockEnabled) {
            // While the next-episode panel is visible the runnable is not rebuilt. Whatever was
            // assigned before is posted again.
            if (!checkIfAutoPlayIsVisible()) {
                hideShowHeaderFooterRunnable = Runnable {
                    hideHeaderFooterAfterDelay(this)
                }
            }
            hideShowHeaderFooterHandler?.postDelayed(hideShowHeaderFooterRunnable!!, sec.toLong())
        }
    }

    fun autoHideLockUnlockAfterFewSecondsMobile(sec: Int) {

        hideShowLockUnlockRunnable = Runnable {
            hideLockUnlockAfterDelay(this)
        }
        hideShowLockUnlockHandler?.postDelayed(hideShowLockUnlockRunnable!!, sec.toLong())
    }

    /**
     * False when the reference is unset or the view has been collected.
     */
    fun checkIfAutoPlayIsVisible(): Boolean = rl_next_episode?.get()?.visibility == VISIBLE

    fun checkLoaderisVisible(): Boolean = appVideoLoading?.get()?.visibility == VISIBLE


    /**
     * Rebuilds tracksMap from the player's current tracks. It clears the map first, so a track
     * type that has disappeared loses its key. Returns early without touching the map when there
     * is no player.
     */
    fun fetchTracksInfo() {
        // 1. Check Player
        val exoPlayer = player ?: return
        val tracksInfo = exoPlayer.currentTracks ?: return
        tracksMap.clear()

        val videoTracks = ArrayList<ExoTrackModel>()
        val audioTracks = ArrayList<ExoTrackModel>()
        val subtitleTracks = ArrayList<ExoTrackModel>()

        var audioGroupCount = 0
        var videoGroupCount = 0
        var subtitleGroupCount = 0


        tracksInfo.groups.forEachIndexed { groupIndex, group ->

            val trackType = group.type

            val mediaTrackGroup = group.mediaTrackGroup

            if (mediaTrackGroup == null) {
                return@forEachIndexed
            }

            // Position of this group among the groups of the same track type
            val typeIndex = when (trackType) {
                // Post-increment, so the first audio, video or text group gets index 0, the next
                // 1, and so on. Counting is separate per type.
                C.TRACK_TYPE_AUDIO -> audioGroupCount++
                C.TRACK_TYPE_VIDEO -> videoGroupCount++
                C.TRACK_TYPE_TEXT -> subtitleGroupCount++
                else -> {
                    -1 // Unknown
                }
            }

            // Groups of any other type are skipped and never reach a list.
            if (typeIndex == -1) {
                return@forEachIndexed
            }

            // Iterate through tracks in this group
            for (i in 0 until mediaTrackGroup.length) {
                val format = mediaTrackGroup.getFormat(i)

                var trackName = format.label
                when (trackType) {
                    C.TRACK_TYPE_VIDEO -> {
                        val width = format.width
                        val height = format.height
                        val resolution = if (width > 0 && height > 0) {
                            "${width}x${height}"
                        } else {
                            ""
                        }

                        // Add Bitrate for more technical detail
                        val bitrate = format.bitrate
                        val bitrateStr = if (bitrate > 0) {
                            "${bitrate / 1000} kbps"
                        } else {
                            ""
                        }

                        val autoStr = if (isAdaptive(group)) "Auto" else ""

                        // Combine them
                        trackName = listOf(resolution, bitrateStr, autoStr).joinToString(" ")

                    }

                    C.TRACK_TYPE_AUDIO -> {
                        val language = format.language
                        // The name follows the device's default locale. With an English default,
                        // "en" and 2 channels gives "English 2ch".
                        val displayLanguage = language?.let { Locale(it).displayName }
                            ?: context.getString(R.string.TrackType_audio)

                        val channels = format.channelCount
                        val channelInfo = if (channels > 0) {
                            "${channels}ch"
                        } else {
                            ""
                        }
                        trackName = listOf(displayLanguage, channelInfo).joinToString(" ")
                    }

                    C.TRACK_TYPE_TEXT -> {
                        val language = format.language
                        if (language != null) {
                            trackName = Locale(language).displayName
                                ?: context.getString(R.string.TrackType_subtitle)
                        } else {
                            trackName = context.getString(R.string.TrackType_subtitle)
                        }
                    }

                    else -> {
                        if (trackName == null) {
                            trackName = "Unknown"
                        }
                    }
                }

                // Once any track of a group is selected, every track of that group is marked
                // selected.
                val isSelected = group.isTrackSelected(i) || group.isSelected

                // Create Model
                val trackModel = ExoTrackModel(
                    name = trackName,
                    isSelected = isSelected,
                    groupIndex = groupIndex,
                    trackIndex = i,
                    trackType = typeIndex,
                    textTrackType = trackType,
                    mediaTrackGroup = mediaTrackGroup
                )

                // Add to correct list
                when (trackType) {
                    C.TRACK_TYPE_AUDIO -> audioTracks.add(trackModel)
                    C.TRACK_TYPE_VIDEO -> videoTracks.add(trackModel)
                    C.TRACK_TYPE_TEXT -> subtitleTracks.add(trackModel)
                }
            }

        }

        // The -99 indexes and the null group mark the "disable" entries, so consumers can tell
        // them from real tracks.
        val disableSubtitle = ExoTrackModel(name = context.getString(R.string.disable), isSelected = isSubtitleDisableTrackSelected, groupIndex = -99, trackIndex = -99, trackType = -99, textTrackType = C.TRACK_TYPE_TEXT, mediaTrackGroup = null)
        val disableAudio = ExoTrackModel(name = context.getString(R.string.disable), isSelected = isAudioDisableTrackSelected, groupIndex = -99, trackIndex = -99, trackType = -99, textTrackType = C.TRACK_TYPE_AUDIO, mediaTrackGroup = null)
        val disableInfo = ExoTrackModel(name = context.getString(R.string.disable), isSelected = isVideoDisableTrackSelected, groupIndex = -99, trackIndex = -99, trackType = -99, textTrackType = C.TRACK_TYPE_VIDEO, mediaTrackGroup = null)

        // A "disable" entry is appended last, and only to a list that already has real tracks.
        if (subtitleTracks.isNotEmpty() && !subtitleTracks.contains(disableSubtitle)) {
            subtitleTracks.add(disableSubtitle)
        }
        if (audioTracks.isNotEmpty() && !audioTracks.contains(disableAudio)) {
            audioTracks.add(disableAudio)
        }
        if (videoTracks.isNotEmpty() && !videoTracks.contains(disableInfo)) {
            videoTracks.add(disableInfo)
        }

        //  Add to Map
        if (videoTracks.isNotEmpty()) {
            tracksMap["Video"] = videoTracks
        }

        if (audioTracks.isNotEmpty()) {
            tracksMap["Audio"] = audioTracks
        }

        if (subtitleTracks.isNotEmpty()) {
            tracksMap["Subtitle"] = subtitleTracks
        }

        SmartersLog.d("Tracks", "Updated Tracks Map: $tracksMap")

    }


    fun getCurrentPositionSeekbar(): Long = newPosition

    /**
     * toInt keeps only the low 32 bits. Positions above Int.MAX_VALUE ms, about 24.8 days, wrap
     * around.
     */
    fun getNewSeekPosition(): Int = newPosition.toInt()




    companion object {

        // Hides the aspect ratio panel. The pause/play bar is shown again only while the
        // header/footer is visible.
        private fun toggleAspectRatioCallback(smartersPlayerEXOCore: SmartersPlayerEXOCore) {
            smartersPlayerEXOCore.llAspectRatio?.get()?.visibility = GONE


            if(smartersPlayerEXOCore.llPlayerHeaderFooter?.get()?.visibility == VISIBLE) {
                smartersPlayerEXOCore.llPausePlay?.get()?.visibility = VISIBLE
            }
        }



    }

}
