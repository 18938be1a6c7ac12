package com.talvivex.infinitytvboxapp.player

import D7.W_2

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.lifecycle.LifecycleCoroutineScope

import com.google.firebase.database.DatabaseReference
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.activity.LiveTVChannelPlayerActivityEPGReminder
import com.talvivex.infinitytvboxapp.activity.LiveTVChannelPlayerActivityIJK
import com.talvivex.infinitytvboxapp.activity.TVGuideActivity
import com.talvivex.infinitytvboxapp.database.AppDatabase
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import com.talvivex.infinitytvboxapp.model.PlayStreamData
import com.talvivex.infinitytvboxapp.services.MediaPlayerService
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.AudioFocusHelper
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.SmartersLog

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Formatter
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.launch

import tv.danmaku.ijk.media.player.AndroidMediaPlayer
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import tv.danmaku.ijk.media.player.TextureMediaPlayer
import tv.danmaku.ijk.media.player.misc.ITrackInfo
import tv.danmaku.ijk.media.player.misc.IjkMediaFormat

class SmartersPlayerIJKLive @JvmOverloads constructor(
        context: Context,attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs,
        defStyleAttr),
    MediaController.MediaPlayerControl  {
    private val mCanPause: Boolean = false
    private val mCanSeekBack: Boolean = false
    private val mCanSeekForward: Boolean = false
    /**
     * Context and views are held through weak references so this view does not keep a finished
     * activity or its views in memory; every use checks get() for null.
     */
    private var mAppContext: WeakReference<Context?>? = null
    private var mUri: Uri? = null
    private var fullscreen = false
    var currentWindowIndex: Int = 0
        private set
    private var subtitleDisplay: WeakReference<TextView?>? = null
    private var subtitleContainer: WeakReference<CardView?>? = null
    var currentEpgChannelID: String? = null
        private set
    var currentChannelLogo: String? = null
        private set
    var hideEPGData: Boolean = false
        private set
    /**
     * Filled by fetchTracksInfo under the keys "Video", "Audio" and "Subtitle".
     */
    private val tracksMap = ConcurrentHashMap<String, ArrayList<ExoTrackModel>>()
    private var appVideoLoading: WeakReference<ProgressBar?>? = null
    private var appVideoStatus: WeakReference<LinearLayout?>? = null
    private var appVideoStatusText: WeakReference<TextView?>? = null
    private var ivPause: WeakReference<ImageView?>? = null
    private var ivPlay: WeakReference<ImageView?>? = null
    var hideShowHeaderFooterHandler: Handler? = null
        private set
    var hideShowHeaderFooterRunnable: Runnable? = null
        private set
    lateinit var mPreparedListener: IMediaPlayer.OnPreparedListener
        private set
    private var lifeCycleScope: LifecycleCoroutineScope? = null
    var audioFocusHelper: AudioFocusHelper? = null
        private set
    var fontSize: String? = null
        private set

    private var mCurrentBufferPercentage = 0
    private var mMediaPlayer: IMediaPlayer? = null
    var mFormatBuilder: StringBuilder? = null
        private set
    var mFormatter: Formatter? = null
        private set
    /**
     * Records the current live stream as recently watched, in Firebase or in the local database
     * depending on the storage preference.
     */
    private fun updateChannelsHistoryData() {
        if (mAppContext != null) {
            val context1 = mAppContext!!.get()
            if (context1 != null) {
                val appStoragePreferenceMode = Common.getAppStoragePreferenceMode(context1)
                if (appStoragePreferenceMode == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                    var databasePathAddress = ""
                    // A failure here is swallowed and the empty default path is used.
                    try {
                        databasePathAddress = Common.getFirebaseRootNodeAddress(
                            context1, AppConst.useMD5forFirebaseEncryption
                        )
                    } catch (ex: java.lang.Exception) {
                    }
                    var ref_: DatabaseReference? = null
                    try {
                        // Only these three activity types supply a reference; for any other
                        // context ref_ stays null and updateChildren is skipped.
                        if (context1 is DashboardTVActivity) {
                            ref_ = context1.ref!!.child(
                                databasePathAddress
                            ).child(AppConst.PARENT_PATH_RECENT).child(
                                AppConst.CHILD_PATH_LIVE
                            )
                        } else if (context1 is LiveTVChannelPlayerActivityIJK) {
                            ref_ = context1.firebaseDBReference!!.child(databasePathAddress).child(
                                AppConst.PARENT_PATH_RECENT
                            ).child(AppConst.CHILD_PATH_LIVE)
                        } else if (context1 is LiveTVChannelPlayerActivityEPGReminder) {
                            ref_ = context1.firebaseDBReference!!.child(databasePathAddress).child(
                                AppConst.PARENT_PATH_RECENT
                            ).child(AppConst.CHILD_PATH_LIVE)
                        }
                        val childUpdates: MutableMap<String, Any> = HashMap()
                        // The key falls back to "" when no stream is recorded, and the value is
                        // epoch seconds, e.g. 1234567890 ms / 1000 = 1234567 s.
                        childUpdates[VideoInfo.myObj.liveRecentlyWatchedStreamID_URL ?: ""] =
                            System.currentTimeMillis() / 1000
                        ref_?.updateChildren(childUpdates)
                    } catch (ex: java.lang.Exception) {
                    }
                } else if (Common.getAppStoragePreferenceMode(context1) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                    if (lifeCycleScope != null) {
                        // The local insert runs inside the lifecycle scope, so it ends with that
                        // scope, and nothing is stored when no scope was set.
                        lifeCycleScope!!.launch(W_2.b()) {
                            var playStreamData: PlayStreamData
                            playStreamData = PlayStreamData()
                            playStreamData.mediaType = AppConst.MEDIA_TYPE_LIVE
                            if (VideoInfo.myObj.liveRecentlyWatchedStreamID_URL == null) {
                                // With nothing recorded, the ID is "0", the URL is empty and the
                                // current time in milliseconds becomes the key, so each such
                                // insert gets its own key.
                                playStreamData.streamID = "0"
                                playStreamData.streamURL = ""
                                playStreamData.streamID_URl = "" + System.currentTimeMillis()
                            } else {
                                // The stored value has the form "<id>_!_<url>", so "12_!_stream"
                                // gives stream ID "12" and URL "stream"; a value without "_!_" has
                                // no second part.
                                playStreamData.streamID =
                                    VideoInfo.myObj.liveRecentlyWatchedStreamID_URL!!.split(
                                        "_!_"
                                    ).toTypedArray()[0]
                                playStreamData.streamURL =
                                    VideoInfo.myObj.liveRecentlyWatchedStreamID_URL!!.split("_!_")
                                        .toTypedArray()[1]
                                playStreamData.streamID_URl =
                                    VideoInfo.myObj.liveRecentlyWatchedStreamID_URL
                            }
                            // The row ID is the MD5 of streamID_URl, so replaying the same stream
                            // gives the same ID each time.
                            playStreamData.playStreamDataID =
                                Common.md5(playStreamData.streamID_URl)
                            AppDatabase.getDatabase(context1)!!.playStreamDataDAO()!!
                                .insertPlayDataStream(playStreamData)
                        }
                    }
                }
            }
        }
    }

    /**
     * With no player the play icon is shown; any exception leaves the icons as they were.
     */
    private fun updatePausePlay() {
        try {
            if (mMediaPlayer!=null) {
                if (mMediaPlayer!!.isPlaying) {
                    if (ivPlay != null) {
                        if (ivPlay!!.get() != null) {
                            ivPlay!!.get()!!.visibility = GONE
                        }
                    }
                    if (ivPause != null) {
                        if (ivPause!!.get() != null) {
                            ivPause!!.get()!!.visibility = VISIBLE
                        }
                    }
                } else {
                    if (ivPause != null) {
                        if (ivPause!!.get() != null) {
                            ivPause!!.get()!!.visibility = GONE
                        }
                    }
                    if (ivPlay != null) {
                        if (ivPlay!!.get() != null) {
                            ivPlay!!.get()!!.visibility = VISIBLE
                        }
                    }
                }
            } else {
                if (ivPause != null) {
                    if (ivPause!!.get() != null) {
                        ivPause!!.get()!!.visibility = GONE
                    }
                }
                if (ivPlay != null) {
                    if (ivPlay!!.get() != null) {
                        ivPlay!!.get()!!.visibility = VISIBLE
                    }
                }
            }
        } catch (ex: Exception) {
        }
    }


    private fun updateSubtitleFontSize() {
        // The default is kept when the preference cannot be read or parsed;
        // TextView.setTextSize(float) takes scaled pixels.
        var fontSize = AppConst.defaultSubtitleFontSize.toFloat() //dynamically update subtitles sizes

        try {
            fontSize = Common.getSubtitlesFontSize(context).toFloat()
        } catch (ignored: Exception) {
        }
        if (subtitleDisplay != null) {
            if (subtitleDisplay!!.get() != null) {
                subtitleDisplay!!.get()!!.textSize = fontSize
            }
        }
    }

    private fun updateSubtitleViewProperties() {
        if (mAppContext != null) {
            val context = mAppContext!!.get()
            if (context != null) {
                if (subtitleDisplay != null) {
                    if (subtitleDisplay!!.get() != null) {
                        // Color.parseColor throws IllegalArgumentException for a string it cannot
                        // parse, and nothing here catches it.
                        subtitleDisplay!!.get()!!.setBackgroundColor(
                            Color.parseColor(
                                Common.getSubtitlesBackgroundColor(
                                    context
                                )
                            )
                        )
                    }
                }
                if (subtitleDisplay != null) {
                    if (subtitleDisplay!!.get() != null) {
                        subtitleDisplay!!.get()!!
                            .setTextColor(Color.parseColor(Common.getSubtitlesTextColor(context)))
                    }
                }


                var fontSize = AppConst.defaultSubtitleFontSize.toFloat() //dynamically update subtitles sizes

                try {
                    fontSize = Common.getSubtitlesFontSize(context).toFloat()
                } catch (ignored: Exception) {
                }
                if (subtitleDisplay != null) {
                    if (subtitleDisplay!!.get() != null) {
                        subtitleDisplay!!.get()!!.textSize = fontSize
                    }
                }
                if (subtitleDisplay != null) {
                    if (subtitleDisplay!!.get() != null) {
                        // The font is read from assets/fonts/<style>.ttf; createFromAsset throws
                        // when that file is absent.
                        subtitleDisplay!!.get()!!.typeface =
                            Typeface.createFromAsset(
                                context.assets,
                                "fonts/" + Common.getSubtitlesFontStyle(context) + ".ttf"
                            )
                    }
                }
            }
        }
    }


    private fun videoLoader(show: Boolean) {
        if (appVideoLoading != null) {
            if (appVideoLoading!!.get() != null) {
                appVideoLoading!!.get()!!.visibility = if (show) VISIBLE else GONE
            }
        }
    }

    /**
     * The message is written only when the status is shown, so hiding it keeps the previous text.
     */
    private fun videoStatus(shouldShow: Boolean, message: String?) {
        if (appVideoStatus != null) {
            if (appVideoStatus!!.get() != null) {
                appVideoStatus!!.get()!!.visibility = if (shouldShow) VISIBLE else GONE
            }
        }
        if (shouldShow) {
            if (appVideoStatusText != null) {
                if (appVideoStatusText!!.get() != null) {
                    appVideoStatusText!!.get()!!.text = message
                }
            }
        }
    }

    /**
     * sec goes straight to postDelayed, which takes milliseconds, so 3000 hides or shows the bars
     * after three seconds; the runnable toggles the header and footer once and does not repost
     * itself.
     */
    fun autoHideAfterFewSecondsMobile(sec: Int) {
        hideShowHeaderFooterRunnable = Runnable {
            if (LiveTVChannelPlayerActivityIJK.layoutHeaderFooter!!.isVisible()) {
                LiveTVChannelPlayerActivityIJK.layoutHeaderFooter!!.setVisible(false)
                LiveTVChannelPlayerActivityIJK.rvEPGItems!!.setVisibility(
                    GONE
                )
            } else {
                LiveTVChannelPlayerActivityIJK.layoutHeaderFooter!!.setVisible(true)
                // The EPG list is refilled only when it was hidden and autoplay is on; the flag
                // tells populateEPGData whether the user came from the EPG reminders screen.
                if (LiveTVChannelPlayerActivityIJK.rvEPGItems!!.getVisibility() == GONE) {
                    if (LiveTVChannelPlayerActivityIJK.isAutoPlay) {
                        if (LiveTVChannelPlayerActivityIJK.isMovedFromEPGRemindersScreen) {
                            LiveTVChannelPlayerActivityIJK.populateEPGData(
                                LiveTVChannelPlayerActivityIJK.selectedChannelPosition,
                                true
                            )
                        } else {
                            LiveTVChannelPlayerActivityIJK.populateEPGData(
                                LiveTVChannelPlayerActivityIJK.selectedChannelPosition,
                                false
                            )
                        }
                    }
                    LiveTVChannelPlayerActivityIJK.rvEPGItems!!.setVisibility(
                        VISIBLE
                    )
                }
            }
        }
        // Without a handler the runnable is still replaced but never runs.
        if (hideShowHeaderFooterHandler != null) {
            hideShowHeaderFooterHandler!!.postDelayed(hideShowHeaderFooterRunnable!!, sec.toLong())
        }
    }


    /**
     * All three capabilities are fixed to false, so a MediaController built on this view offers no
     * pause or seeking.
     */
    override fun canPause(): Boolean {
        return mCanPause
    }

    override fun canSeekBackward(): Boolean {
        return mCanSeekBack
    }

    override fun canSeekForward(): Boolean {
        return mCanSeekForward
    }


    /**
     * Returns AndroidMediaPlayer for that player type; otherwise IjkMediaPlayer only while the
     * context is alive and a URI is set, else null.
     */
    fun createPlayer(playerType: Int): IMediaPlayer? {
        var mediaPlayer: IMediaPlayer?
        if (playerType == Common.PV_PLAYER__AndroidMediaPlayer) {
            mediaPlayer = AndroidMediaPlayer()
        } else {
            if (mAppContext != null) {
                if (mAppContext!!.get() != null) {
                    // The loader is shown only when the host activity reports it is not already
                    // visible.
                    if (mAppContext!!.get() is DashboardTVActivity) {
                        if (!(mAppContext!!.get() as DashboardTVActivity).checkLoaderisVisible()) videoLoader(
                            true
                        )
                    } else if (mAppContext!!.get() is LiveTVChannelPlayerActivityIJK) {
                        if (!(mAppContext!!.get() as LiveTVChannelPlayerActivityIJK).checkLoaderisVisible()) videoLoader(
                            true
                        )
                    } else if (mAppContext!!.get() is LiveTVChannelPlayerActivityEPGReminder) {
                        if (!(mAppContext!!.get() as LiveTVChannelPlayerActivityEPGReminder).checkLoaderisVisible()) videoLoader(
                            true
                        )
                    } else if (mAppContext!!.get() is TVGuideActivity) {
                        if (!(mAppContext!!.get() as TVGuideActivity).checkLoaderisVisible()) videoLoader(
                            true
                        )
                    }
                    mediaPlayer = if (mUri != null) {
                        val ijkMediaPlayer = IjkMediaPlayer()
                        // The log level is set through a static call, so it applies to every
                        // IjkMediaPlayer in the process.
                        IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_DEBUG)
                        initPlayerConfigParams(
                            ijkMediaPlayer
                        )
                        ijkMediaPlayer
                    } else {
                        null
                    }
                } else {
                    mediaPlayer = null
                }
            } else {
                mediaPlayer = null
            }
        }
        // With the detached surface preference on, the result is wrapped in TextureMediaPlayer
        // even when mediaPlayer is null.
        return if (mAppContext != null) {
            if (mAppContext!!.get() != null) {
                if (Common.getEnableDetachedSurfaceTextureView(
                        mAppContext!!.get()!!
                    )
                ) {
                    TextureMediaPlayer(mediaPlayer)
                } else {
                    mediaPlayer
                }
            } else {
                mediaPlayer
            }
        } else {
            mediaPlayer
        }
    }

    fun deselectTrack(stream: Int) {
        // After deselecting, the host activity reloads its track lists; only these three activity
        // types are refreshed.
        MediaPlayerCompat.deselectTrack(mMediaPlayer,stream,lifeCycleScope) {
            if (this@SmartersPlayerIJKLive.mAppContext != null) {
                if (this@SmartersPlayerIJKLive.mAppContext!!.get() != null) {
                    if (this@SmartersPlayerIJKLive.mAppContext!!.get() is DashboardTVActivity) {
                        (mAppContext!!.get() as DashboardTVActivity?)!!
                            .fetchTracksInfo()
                    } else if (this@SmartersPlayerIJKLive.mAppContext!!.get() is LiveTVChannelPlayerActivityIJK) {
                        (mAppContext!!.get() as LiveTVChannelPlayerActivityIJK?)!!
                            .fetchTracksInfo()
                    } else if (this@SmartersPlayerIJKLive.mAppContext!!.get() is LiveTVChannelPlayerActivityEPGReminder) {
                        (mAppContext!!.get() as LiveTVChannelPlayerActivityEPGReminder?)!!
                            .fetchTracksInfo()
                    }
                }
            }
        }
    }

    fun enterBackground() {
        // Passes the current player, which may be null, to MediaPlayerService so playback can go
        // on in the background.
        MediaPlayerService.setMediaPlayer(mMediaPlayer)
    }


    fun fetchTracksInfo() {
        // Subtitles are hidden first and shown again only if a subtitle track ends up selected.
        setShowOrHideSubtitles(false)
        if (mMediaPlayer != null) {
            val currentTrackVideoIndex = getSelectedTrack(ITrackInfo.MEDIA_TRACK_TYPE_VIDEO)
            val currentAudioTrackIndex = getSelectedTrack(ITrackInfo.MEDIA_TRACK_TYPE_AUDIO)
            val currentTrackSubsIndex = getSelectedTrack(ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT)
            val trackInfo = if (mMediaPlayer != null) (mMediaPlayer as IMediaPlayer?)!!.getTrackInfo() else null
            val audioList = ArrayList<ExoTrackModel>()
            val textList = ArrayList<ExoTrackModel>()
            val videoList = ArrayList<ExoTrackModel>()

            if (trackInfo != null && trackInfo.size > 0) {
                var index = -1
                for (mediaTrackInfo in trackInfo) {
                    index++

                    val trackType = mediaTrackInfo.trackType
                    val mediaFormat = mediaTrackInfo.getFormat()
                    val fullLanguageName = getFullLanguageName(mediaTrackInfo.language)
                    val model = ExoTrackModel(
                        fullLanguageName,
                        null,
                        index,
                        index,
                        index,
                        mediaTrackInfo.trackType,
                        null
                    )
                    // Tracks without an IjkMediaFormat are skipped but still advance index, so
                    // each model's index stays equal to its position in the player's track array.
                    if (mediaFormat != null && mediaFormat is IjkMediaFormat) {
                        when (trackType) {
                            ITrackInfo.MEDIA_TRACK_TYPE_VIDEO -> {
                                val trackWidth =
                                    mediaFormat.getInteger("width")
                                val trackHeight =
                                    mediaFormat.getInteger("height")
                                // The resolution is appended only when both sides are positive,
                                // e.g. "English - (1920 x 1080)".
                                if (trackWidth > 0 && trackHeight > 0) {
                                    model.trackName = "$fullLanguageName - ($trackWidth x $trackHeight)"
                                }
                                if (currentTrackVideoIndex == index) {
                                    model.isSelected = true
                                }
                                videoList.add(model)
                            }
                            ITrackInfo.MEDIA_TRACK_TYPE_AUDIO -> {
                                val samplerate =
                                    mediaFormat.getString(IjkMediaFormat.KEY_IJK_SAMPLE_RATE_UI)
                                val channel = mediaFormat.getString(IjkMediaFormat.KEY_IJK_CHANNEL_UI)
                                val trackName = StringBuilder()
                                // When the sample rate is missing, the language name is left out
                                // too, so the name may be just " <channel>" or empty.
                                if (samplerate != null) {
                                    trackName.append(fullLanguageName).append(" - ").append("@ ")
                                        .append(samplerate)
                                }
                                if (channel != null) {
                                    trackName.append(" ").append(channel)
                                }
                                model.trackName = trackName.toString()
                                if (currentAudioTrackIndex == index) {
                                    model.isSelected = true
                                }
                                audioList.add(model)
                            }
                            ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT -> {
                                model.trackName = fullLanguageName
                                model.isSelected = currentTrackSubsIndex == index
                                // With subtitles enabled, the track that is already selected is
                                // selected again so its text shows after the refresh.
                                if (isSubtitleEnabled()) {
                                    if (currentTrackSubsIndex == index) {
                                        selectTrack(
                                            currentTrackSubsIndex,
                                            ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT,
                                            false
                                        )
                                    }
                                }
                                textList.add(model)
                            }
                            else -> {}
                        }
                    }
                }

                // "Disable" entries appended to every non-empty track list
                val textDisableModel = ExoTrackModel(
                    context.getString(R.string.disable),
                    null,
                    -99,
                    -99,
                    -99,
                    ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT,
                    null
                )
                val audioDisableModel = ExoTrackModel(
                    context.getString(R.string.disable),
                    null,
                    -99,
                    -99,
                    -99,
                    ITrackInfo.MEDIA_TRACK_TYPE_AUDIO,
                    null
                )
                val videoDisableModel = ExoTrackModel(
                    context.getString(R.string.disable),
                    null,
                    -99,
                    -99,
                    -99,
                    ITrackInfo.MEDIA_TRACK_TYPE_VIDEO,
                    null
                )
                // Disable entries (index -99) are added last and only to non-empty lists, so a
                // stream without subtitles gets no Subtitle list at all.
                if (textList.isNotEmpty() && !textList.contains(textDisableModel)) {
                    textList.add(textDisableModel)
                }
                if (audioList.isNotEmpty() && !audioList.contains(audioDisableModel)) {
                    audioList.add(audioDisableModel)
                }
                if (videoList.isNotEmpty() && !videoList.contains(videoDisableModel)) {
                    videoList.add(videoDisableModel)
                }
                // -1 means no subtitle is selected; because the disable entry is always last,
                // firstOrNull returns a real subtitle track whenever one exists.
                if (currentTrackSubsIndex == -1) {
                    if (isSubtitleEnabled()) {
                        val exoTrackModel = textList.firstOrNull()
                        if (exoTrackModel != null) {
                            selectTrack(
                                exoTrackModel.trackIndex,
                                exoTrackModel.type,
                                false
                            )
                        }
                    }
                }
                // An empty list does not overwrite the map, so an earlier entry for that key stays
                // in place.
                if (videoList.isNotEmpty()) {
                    tracksMap["Video"] = videoList
                }
                if (audioList.isNotEmpty()) {
                    tracksMap["Audio"] = audioList
                }
                if (textList.isNotEmpty()) {
                    tracksMap["Subtitle"] = textList
                }
                SmartersLog.d("Tracks", "Updated Tracks Map: $tracksMap")
            }
        }
    }

    /**
     * value must not be null; the !! throws on null.
     */
    fun fullScreenValue(value: Boolean?) {
        fullscreen = value!!
    }

    /**
     * Reports 0 while there is no player.
     */
    override fun getBufferPercentage(): Int {
        return if (mMediaPlayer != null) {
            mCurrentBufferPercentage
        } else 0
    }

    /**
     * Reports 0 outside the playback state.
     */
    override fun getCurrentPosition(): Int {
        return if (isInPlaybackState()) {
            if (mMediaPlayer != null) (mMediaPlayer!!.currentPosition.toInt()) else null!!
        } else 0
    }

    /**
     * Reports -1 outside the playback state.
     */
    override fun getDuration(): Int {
        return if (isInPlaybackState()) {
            if (mMediaPlayer != null) (mMediaPlayer!!.duration.toInt()) else null!!
        } else -1
    }

}
