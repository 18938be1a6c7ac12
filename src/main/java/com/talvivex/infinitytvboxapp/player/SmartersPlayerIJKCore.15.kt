package com.talvivex.infinitytvboxapp.player

import B7.A_2
import V5.M_2
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.TableLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.binder.TableLayoutBinder
import com.talvivex.infinitytvboxapp.interfaces.ExoPlayerTrackSelectedListener
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import com.talvivex.infinitytvboxapp.model.ExoTrackTypeModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.CustomDialogTrackSelection
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.misc.ITrackInfo
import tv.danmaku.ijk.media.player.misc.IjkMediaFormat

/**
 * Wraps an IMediaPlayer and implements MediaController.MediaPlayerControl, so standard media
 * controls can drive it. The constructor throws on a null context because of the non-null
 * assertion.
 */
class SmartersPlayerIJKCore @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) : FrameLayout(context!!, attrs), MediaController.MediaPlayerControl, View.OnClickListener {
    private var dialogCustomTrackSelection: CustomDialogTrackSelection? = null
    private var dirsDialog: AlertDialog? = null
    private var episodeCompleteHandler: Handler? = null
    private var episodeCompleteRunnable: Runnable? = null
    private var fade_in: Animation? = null
    private var hudView: TableLayout? = null
    /**
     * Overlay views are held weakly, so every access below checks get() again instead of trusting
     * an earlier read.
     */
    private var ll_brightness: WeakReference<LinearLayout>? = null
    private var ll_pause_play: WeakReference<LinearLayout>? = null
    private var ll_player_header_footer: WeakReference<LinearLayout>? = null
    private var ll_screen_locked: WeakReference<LinearLayout>? = null
    private var ll_volume: WeakReference<LinearLayout>? = null
    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var mMediaPlayer: IMediaPlayer? = null
    private var mVideoHeight = 0
    private var mVideoSarDen = 0
    private var mVideoSarNum = 0
    private var mVideoTitle: String? = null
    private var mVideoWidth = 0
    private var trans_top_in: Animation? = null
    private var tv_seek_left: WeakReference<TextView>? = null
    private var tv_seek_right: WeakReference<TextView>? = null
    private val STATE_PLAYING: Int
    private var mCurrentState = 0
    private var mTargetState = 0

    private val tracksListForDialog = ArrayList<ExoTrackTypeModel>()
    private val tracksMap = ConcurrentHashMap<String, ArrayList<ExoTrackModel>>()

    private var mAppContext: WeakReference<Context>? = null


    fun showHeaderFooter() {
        // The controls stay hidden while the screen is locked or the autoplay prompt is showing.
        if (SmartersPlayerVOD.lockEnabled || checkIfAutoPlayIsVisible()) {
            return
        }

        if (ll_player_header_footer != null) {
            // Acts only when the header/footer is GONE, so repeated calls do not restart the
            // fade-in on controls already shown.
            if (ll_player_header_footer!!.get() != null && ll_player_header_footer!!.get()!!.visibility == View.GONE) {
                // Progress is refreshed before the controls appear, so they do not show stale
                // times.
                UpdateProgressTime()
                ll_player_header_footer?.get()?.startAnimation(fade_in)
                ll_player_header_footer?.get()?.visibility = View.VISIBLE

                if (ll_brightness != null && ll_brightness!!.get() != null && ll_brightness!!.get()!!.visibility == View.GONE) {
                    ll_brightness?.get()?.startAnimation(fade_in)
                    ll_brightness?.get()?.visibility = View.VISIBLE
                }

                if (tv_seek_left != null && tv_seek_left!!.get() != null && tv_seek_left!!.get()!!.visibility == View.GONE) {
                    tv_seek_left?.get()?.startAnimation(fade_in)
                    tv_seek_left?.get()?.visibility = View.VISIBLE
                }

                if (ll_pause_play != null && ll_pause_play!!.get() != null && ll_pause_play!!.get()!!.visibility == View.GONE)
                {
                    // Pause/play appears only when the host context is SmartersPlayerVOD and its
                    // loader is hidden. With any other host, or a cleared reference, it stays
                    // hidden.
                    if (mAppContext?.get() != null && mAppContext?.get() is SmartersPlayerVOD){
                        if (!(mAppContext?.get() as SmartersPlayerVOD).checkLoaderisVisible()) {
                            ll_pause_play?.get()?.startAnimation(fade_in)
                            ll_pause_play?.get()?.visibility = View.VISIBLE
                        }
                    }
                }

                if (tv_seek_right != null && tv_seek_right!!.get() != null && tv_seek_right!!.get()!!.visibility == View.GONE) {
                    tv_seek_right?.get()?.startAnimation(fade_in)
                    tv_seek_right?.get()?.visibility = View.VISIBLE
                }

                if (ll_volume != null && ll_volume!!.get() != null && ll_volume!!.get()!!.visibility == View.GONE) {
                    ll_volume?.get()?.startAnimation(fade_in)
                    ll_volume?.get()?.visibility = View.VISIBLE
                }
            }
        }
    }
    fun showLockUnlock() {
        if (ll_player_header_footer == null) {
            return
        }

        // The lock indicator is shown only while the header/footer is hidden, so the two overlays
        // never animate in together.
        if (ll_player_header_footer!!.get() == null || ll_player_header_footer!!.get()!!.visibility != View.GONE) {
            return
        }

        ll_screen_locked?.get()?.startAnimation(trans_top_in)
        ll_screen_locked?.get()?.visibility = View.VISIBLE

    }
    @SuppressLint("StringFormatInvalid")
    fun showMediaInfo() {
        if (mMediaPlayer == null) return
        val selectedVideoTrack = MediaPlayerCompat.getSelectedTrack(mMediaPlayer, ITrackInfo.MEDIA_TRACK_TYPE_VIDEO)
        val selectedAudioTrack = MediaPlayerCompat.getSelectedTrack(mMediaPlayer, ITrackInfo.MEDIA_TRACK_TYPE_AUDIO)
        val selectedSubtitleTrack = MediaPlayerCompat.getSelectedTrack(mMediaPlayer, 3)

        // Falls back to the view's own context once the weak reference has been cleared.
        val contextt = mAppContext?.get() ?: context
        val builder = TableLayoutBinder(contextt, hudView)

        builder.appendSection(R.string.mi_media)
        builder.appendRow2(R.string.name, mVideoTitle)
        builder.appendRow2(R.string.mi_resolution, buildResolution(mVideoWidth, mVideoHeight, mVideoSarNum, mVideoSarDen))
        builder.appendRow2(R.string.mi_length, buildTimeMilli(mMediaPlayer?.duration!!))

        val trackInfos = mMediaPlayer?.trackInfo
        trackInfos!!.indices.forEach { tiIndex ->
            val trackInfo = trackInfos[tiIndex]
            val trackIndex = tiIndex
            val trackType = trackInfo.trackType
            // This is an if/else chain, so an index matching several selections gets only the
            // first label, with video checked first.
            if (trackIndex == selectedVideoTrack) {
                builder.appendSection(context.getString(R.string.mi_stream_fmt1, trackIndex) + " " + context.getString(R.string.mi__selected_video_track))
            } else if (trackIndex == selectedAudioTrack) {
                builder.appendSection(context.getString(R.string.mi_stream_fmt1, trackIndex) + " " + context.getString(R.string.mi__selected_audio_track))
            } else if (trackIndex == selectedSubtitleTrack) {
                builder.appendSection(context.getString(R.string.mi_stream_fmt1, trackIndex) + " " + context.getString(R.string.mi__selected_subtitle_track))
            } else {
                builder.appendSection(context.getString(R.string.mi_stream_fmt1, trackIndex))
            }
            builder.appendRow2(R.string.mi_type, buildTrackType(trackType))
            builder.appendRow2(R.string.mi_language, buildLanguage(trackInfo.language))
            val format = trackInfo.format
            // Codec rows are added only for IjkMediaFormat. Other tracks list just their type and
            // language.
            if (format != null && format is IjkMediaFormat) {
                when (trackType) {
                    ITrackInfo.MEDIA_TRACK_TYPE_VIDEO -> {
                        builder.appendRow2(R.string.mi_codec, format.getString("ijk-codec-long-name-ui"))
                        builder.appendRow2(R.string.mi_profile_level, format.getString("ijk-profile-level-ui"))
                        builder.appendRow2(R.string.mi_pixel_format, format.getString("ijk-pixel-format-ui"))
                        builder.appendRow2(R.string.mi_resolution, format.getString("ijk-resolution-ui"))
                        builder.appendRow2(R.string.mi_frame_rate, format.getString("ijk-frame-rate-ui"))
                        builder.appendRow2(R.string.mi_bit_rate, format.getString("ijk-bit-rate-ui"))
                    }
                    ITrackInfo.MEDIA_TRACK_TYPE_AUDIO -> {
                        builder.appendRow2(R.string.mi_codec, format.getString("ijk-codec-long-name-ui"))
                        builder.appendRow2(R.string.mi_profile_level, format.getString("ijk-profile-level-ui"))
                        builder.appendRow2(R.string.mi_sample_rate, format.getString("ijk-sample-rate-ui"))
                        builder.appendRow2(R.string.mi_channels, format.getString("ijk-channel-ui"))
                        builder.appendRow2(R.string.mi_bit_rate, format.getString("ijk-bit-rate-ui"))
                    }
                    else -> {
                    }
                }
            }
        }

        val dialogHandler = builder.buildAlertDialogBuilder()
        dialogHandler?.f(R.string.media_information)
        dialogHandler?.setNegativeButton(R.string.close, null)
        dirsDialog = dialogHandler?.create()
        // The reference is dropped on dismiss so a closed dialog is not kept.
        dirsDialog?.setOnDismissListener { dialog: DialogInterface? ->
            dirsDialog = null
        }
        dirsDialog?.setOnShowListener { dialog: DialogInterface? ->

        }
        dirsDialog?.show()
    }

    fun showTrackSelectionDialog() {
        var isReplaceableVideoTrack = true
        // No track list is built before the player is prepared.
        if (!playerIsPrepared) {
            return
        }

        val selectedVideoTrack = getSelectedTrack(ITrackInfo.MEDIA_TRACK_TYPE_VIDEO)
        val selectedAudioTrack = getSelectedTrack(ITrackInfo.MEDIA_TRACK_TYPE_AUDIO)
        val selectedSubtitleTrack = getSelectedTrack(3)

        if (tracksMap.isNotEmpty()) {
            val newTrackList = ConcurrentHashMap<String, ArrayList<ExoTrackModel>>()
            // Each call recomputes isSelected on the shared ExoTrackModel objects from the
            // player's current selection.
            M_2.u(tracksMap).forEach { stringArrayListEntry ->
                val key = stringArrayListEntry.key

                val list = stringArrayListEntry.value
                when (key) {
                    "Video" -> {
                        if (list != null && list.isNotEmpty()) {
                            list.forEach {
                                // -1 means the player reports nothing selected. In that case only
                                // an entry whose trackIndex is -99 is marked selected.
                                if (selectedVideoTrack == -1) {
                                    it.isSelected = it.trackIndex == -99
                                } else {
                                    it.isSelected = it.trackIndex == selectedVideoTrack
                                }
                            }
                        }
                    }
                    "Audio" -> {
                        list.forEach {
                            if (selectedAudioTrack == -1) {
                                it.isSelected = it.trackIndex == -99
                            } else {
                                it.isSelected = it.trackIndex == selectedAudioTrack
                            }
                        }
                    }
                    "Subtitle" -> {
                        list.forEach {
                            if (selectedSubtitleTrack == -1) {
                                it.isSelected = it.trackIndex == -99
                            } else {
                                it.isSelected = it.trackIndex == selectedSubtitleTrack
                            }
                        }
                    }
                    else -> {
                    }
                }
                // The copy is a new list holding the same ExoTrackModel objects, so the selection
                // flags set above are shared.
                newTrackList[key] = ArrayList<ExoTrackModel>(list)
            }
            if (newTrackList.isNotEmpty()) {
                // tracksListForDialog is cleared and refilled in place. A reused dialog was given
                // this same list instance, so it sees the new contents.
                tracksListForDialog.clear()
                M_2.u(newTrackList).forEach {
                    tracksListForDialog.add(ExoTrackTypeModel(it.key, it.value))
                }
            }

        } else {
            tracksListForDialog.clear()
        }

        if (context == null) {
            return
        }

        // An existing dialog is reused rather than rebuilt.
        if (dialogCustomTrackSelection == null) {
            dialogCustomTrackSelection = CustomDialogTrackSelection(
                context!!,
                tracksListForDialog,
                object : ExoPlayerTrackSelectedListener {
                    override fun onTrackSelected(updatedTrackModel: ExoTrackModel) {
                        makeTrackSelectionByUser(updatedTrackModel)
                    }
                },
                { _ ->
                    if (isReplaceableVideoTrack) {
                        isReplaceableVideoTrack = false
                        dialogCustomTrackSelection?.dismiss()
                    } else {
                        dialogCustomTrackSelection = null
                    }
                })
        }

        dialogCustomTrackSelection?.show()
        showDialogShadow()

        // Clearing the reference on dismiss makes the next call build a fresh dialog.
        dialogCustomTrackSelection?.setOnDismissListener {
            dialogCustomTrackSelection = null
        }

    }

    /**
     * The target state is recorded even when not yet in a playback state, so the start request is
     * still known once playback becomes possible.
     */
    override fun start() {
        if (isInPlaybackState()) {
            mMediaPlayer?.start()
            mCurrentState = STATE_PLAYING
        }
        mTargetState = STATE_PLAYING
    }

    fun startEpisodeCompleteRunnable() {
        try {
            val seconds = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_AUTOPLAY_EPISODE_SECONDS, AppConst.defaultAutoPlayEpisodeTime)
            var autoPlaySeconds = 0
            // Only values containing "s" are parsed. Anything else leaves autoPlaySeconds at 0, so
            // the first tick after one second takes the <= 0 branch.
            if (seconds != null && seconds.contains("s")) {
                val sec = A_2.A0(seconds, "s")
                autoPlaySeconds = Common.parseIntZero(sec)
            }

            // Without a handler nothing is scheduled, even though the preference was already read.
            if (episodeCompleteHandler == null) return

            val intValue = autoPlaySeconds

            // The runnable captures a fixed intValue. For example, 10 configured gives newValue 9,
            // which is reported and followed by another start. With 1 or 0 configured, newValue is
            // <= 0, so the counter resets and -110 is reported instead.
            episodeCompleteRunnable = Runnable {
                val newValue = intValue - 1
                if (newValue <= 0) {
                    stopEpisodeCompleteRunnable()
                    autoPlaySecondsCounted = 0
                    accessFragmentInteraction(-110)
                } else {
                    autoPlaySecondsCounted++
                    startEpisodeCompleteRunnable()
                    accessFragmentInteraction(newValue)
                }
            }

            stopEpisodeCompleteRunnable()
            // Ticks are posted one second apart on episodeCompleteHandler.
            episodeCompleteHandler?.postDelayed(episodeCompleteRunnable!!, 1000)
        } catch (ex: Exception) {

        }
    }
}
