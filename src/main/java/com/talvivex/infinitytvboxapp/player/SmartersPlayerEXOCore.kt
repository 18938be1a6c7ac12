/*
 * Wraps a Media3 ExoPlayer in a PlayerView and drives the player screen's own controls, which the
 * activity hands over as weak references through setActivity. setVideoURL only records the stream;
 * play() builds the player once, resolves redirects on a background dispatcher and prepares the
 * media item at the stored resume position. A single listener then reacts to READY (shows the
 * video, starts the save loops and the autoplay countdown), ENDED (completion rules per content
 * type) and errors (follows redirects, retries once, offers a player switch). Several main-looper
 * Handlers run the repeating work: the position loop, the minute save loops, the seek-tap bursts,
 * the autoplay countdown and the auto-hide of the controls. newPosition is shared state read by
 * every rebuild, and setActivity must run before play(), while resetParams drops everything again.
 */
package com.talvivex.infinitytvboxapp.player

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.Tracks
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.PlayerView
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import com.talvivex.infinitytvboxapp.model.ExoTrackTypeModel
import com.talvivex.infinitytvboxapp.utils.CustomDialogStreamErrorSwitchPlayer
import com.talvivex.infinitytvboxapp.utils.CustomDialogTrackSelection
import com.talvivex.infinitytvboxapp.utils.SeriesRecentClass
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Formatter
import java.util.concurrent.ConcurrentHashMap
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.datasource.HttpDataSource
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.media3.common.C
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.RenderersFactory
import com.bumptech.glide.Glide
import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass
import com.talvivex.infinitytvboxapp.R
import kotlinx.coroutines.CoroutineScope
import android.content.DialogInterface
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.utils.CustomDialogFontSize
import kotlin.jvm.internal.Ref
import android.graphics.Color
import android.graphics.Typeface
import java.util.Locale
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.ui.AspectRatioFrameLayout
import com.talvivex.infinitytvboxapp.database.LiveStreamDBHandler
import com.talvivex.infinitytvboxapp.interfaces.ExoPlayerTrackSelectedListener
import kotlin.jvm.internal.Ref.BooleanRef
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * A PlayerView whose built-in controller is switched off in init, so every visible control (seek
 * bar, time labels, brightness and volume bars, seek arrows, autoplay panel) belongs to the
 * hosting screen and is updated here.
 */
@SuppressLint("UnsafeOptInUsageError")
class SmartersPlayerEXOCore @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlayerView(context, attrs, defStyleAttr) {
    /**
     * Obtained in setActivity; the volume bar writes STREAM_MUSIC through it, and drag seeking
     * with instantSeeking mutes that stream.
     */
    private var audioManager: AudioManager? = null
    /**
     * Index into s_allAspectRatio; toggleAspectRatio advances it modulo the array size and saves
     * it under ASPECT_RATIO_EXO.
     */
    private var mCurrentAspectRatioIndex: Int = 0

    // aspect ratio
    private var s_allAspectRatio: IntArray =
        intArrayOf(
            AspectRatioFrameLayout.RESIZE_MODE_FIT,
            AspectRatioFrameLayout.RESIZE_MODE_FILL,
            AspectRatioFrameLayout.RESIZE_MODE_ZOOM,
            AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH,
            AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
        )
    /**
     * Resize mode currently applied; starts at FIT, which is index 0.
     */
    private var mCurrentAspectRatio =
        s_allAspectRatio[0]
    /**
     * Maximum STREAM_MUSIC volume read in setActivity and used as the 100 percent reference for
     * the volume icon; it stays 0 when no AudioManager was found.
     */
    private var mMaxVolume: Int = 0

    /**
     * Runs once a second on progressUpdateHandler while the core is not released, has a player and
     * has not reached ENDED. It maps the position onto the seek bar and the time labels, and it
     * stops rescheduling itself as soon as that check fails; restartSeekTimeUpdateHandler starts
     * it again.
     */
    private var mUpdateTimeTask: Runnable = object : Runnable {
        override fun run() {
            if (!isReleased && player != null && isInPlaybackState()) {
                try {
                    val duration = player?.duration ?: 0L// milliseconds
                    val currentPosition = player?.currentPosition  ?: 0L
                    Log.i("durationIS", "total:$duration" + "cur:" + currentPosition)
                    if (duration > 0) {
                        // Scales the position to the bar's maximum of 1000 set in setActivity:
                        // 30000 ms into a 120000 ms stream gives 1000 * 30000 / 120000 = 250.
                        val pos: Long = 1000L * currentPosition.toInt() / duration
                        vlcSeekbar?.get()?.progress = pos.toInt()
                        if (player?.isPlaying == true) {
                            ivPlay?.get()?.visibility = GONE
                            ivPause?.get()?.visibility = VISIBLE
                        }
                        seek_start_time?.get()?.text = stringForTime(currentPosition.toInt())
                        seek_stop_time?.get()?.text = stringForTime(duration.toInt())
                    }
                } catch (_: Exception) {
                }
                // Reposted even when the body threw, so one failed read does not end the loop.
                progressUpdateHandler?.postDelayed(this, 1000)
            }
        }
    }

    // Responsible for brighness of the screen
    private var brightnessListener: SeekBar.OnSeekBarChangeListener =
        object : SeekBar.OnSeekBarChangeListener {
            // Cancels any pending auto-hide while the finger is on the bar, so the controls do not
            // vanish mid-drag.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                stopHeaderFooterRunnable()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                stopHeaderFooterRunnable()
                // The controls hide 3000 ms after the user lets go.
                autoHideAfterFewSecondsMobile(3000)
            }

            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // handle brightness here
                brightness = progress.toFloat()
                // Progress is treated as 0..255: progress 100 gives 100 / 255 * 100 = 39 percent,
                // which falls under 40 and picks hp_bright_3.
                val perc = (brightness / 255.0f * 100).toInt()
                val drawable: Drawable?
                if (perc < 20) {
                    drawable = ResourcesCompat.getDrawable(resources, R.drawable.hp_bright_1, null)
                } else if (perc < 30) {
                    drawable = ResourcesCompat.getDrawable(resources, R.drawable.hp_bright_2, null)
                } else if (perc < 40) {
                    drawable = ResourcesCompat.getDrawable(resources, R.drawable.hp_bright_3, null)
                } else if (perc < 50) {
                    drawable = ResourcesCompat.getDrawable(resources, R.drawable.hp_bright_4, null)
                } else if (perc < 60) {
                    drawable = ResourcesCompat.getDrawable(resources, R.drawable.hp_bright_5, null)
                } else if (perc < 70) {
                    drawable = ResourcesCompat.getDrawable(resources, R.drawable.hp_bright_6, null)
                } else {
                    drawable = ResourcesCompat.getDrawable(resources, R.drawable.hp_bright_7, null)
                }
                tv_brightness?.get()?.background = drawable
                // The window takes brightness as 0..1, so the 0..255 value is divided by 255, and
                // the edited attributes are assigned back to the window for it to apply them.
                val layoutParams = mActivity?.get()?.window?.attributes
                layoutParams?.screenBrightness = brightness / 255.0f
                // The value is also stored through Common; setActivity reads it back when the
                // window has no explicit brightness of its own.
                Common.setBrightness(mAppContext?.get() ?: context, brightness.toInt())
                mActivity?.get()?.window?.attributes = layoutParams
            }
        }

    // Responsible for volume of the screen
    private var volumeListener: SeekBar.OnSeekBarChangeListener =
        object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                if (audioManager != null) {
                    try {
                        // Writes the bar's value straight into STREAM_MUSIC with no flags, so no
                        // system volume panel appears, then reads the volume back so the icon
                        // reflects the level actually set.
                        audioManager?.setStreamVolume(
                            AudioManager.STREAM_MUSIC,
                            progress,
                            0
                        )
                        // Calculate the volume in percentage
                        val current: Int? = audioManager?.getStreamVolume(
                            AudioManager.STREAM_MUSIC
                        )
                        current?.let {
                            // With a maximum of 15 and a volume of 7, 7 / 15 * 100 = 46 percent
                            // picks hp_volume_2; a volume of 0 picks the mute icon.
                            val perc = ((it.toFloat() / mMaxVolume) * 100).toInt()
                            val drawable: Drawable?
                            if (perc <= 0) {
                                drawable = ResourcesCompat.getDrawable(resources, R.drawable.hp_volume_mute, null)
                            } else if (perc < 40) {
                                drawable = ResourcesCompat.getDrawable(resources, R.drawable.hp_volume_1, null)
                            } else if (perc < 80) {
                                drawable = ResourcesCompat.getDrawable(resources, R.drawable.hp_volume_2, null)
                            } else {
                                drawable = ResourcesCompat.getDrawable(resources, R.drawable.hp_volume_3, null)
                            }
                            tv_volume?.get()?.background = drawable
                        }

                    } catch (_: Exception) {
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                stopHeaderFooterRunnable()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                stopHeaderFooterRunnable()
                autoHideAfterFewSecondsMobile(3000)
            }
        }

    // Handles the user dragging the playback seek bar
    private var seekListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onStartTrackingTouch(seekBar: SeekBar) {
            setDragging(true)
            // With instantSeeking the stream is muted for the length of the drag;
            // onStopTrackingTouch unmutes it in every case.
            if (instantSeeking) {
                audioManager?.setStreamMute(
                    AudioManager.STREAM_MUSIC,
                    true
                )
            }
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            if (player == null) return
            // Only without instantSeeking is the seek applied on release; the target is the
            // duration times progress / 1000, so progress 500 on a 600000 ms stream seeks to
            // 300000.
            if (!instantSeeking) {
                val length = player?.duration?.toInt() ?: 0
                player?.seekTo((length * (seekBar.progress * 1.0 / 1000)).toInt().toLong())
            }
            // Playback resumes here because onProgressChanged paused it during the drag.
            player?.play()
            stopHeaderFooterRunnable()
            // A delay of 0 hides the controls right after a seek.
            autoHideAfterFewSecondsMobile(0)
            audioManager?.setStreamMute(
                AudioManager.STREAM_MUSIC,
                false
            )
            setDragging(false)
        }

        override fun onProgressChanged(
            seekBar: SeekBar,
            progress: Int,
            fromUser: Boolean
        ) {
            if (fromUser) {
                try {
                    // Tells the VOD activity that the user moved the bar; a failure here is
                    // ignored so the drag itself still works.
                    if (mActivity?.get() is SmartersPlayerVOD) (mActivity!!.get() as SmartersPlayerVOD).setSeekbarValueChanged(
                        true
                    )
                } catch (_: Exception) {
                }
                // Remove scheduled updates to avoid conflicts
                progressUpdateHandler?.removeCallbacks(mUpdateTimeTask)
                // Removing the pending position update keeps the loop from overwriting the bar
                // while the user drags; the status panel is hidden at the same time.
                appVideoStatus?.get()?.visibility = GONE
                // Stored in newPosition so getCurrentPositionSeekbar and any later
                // initializePlayer see the dragged target; a 600000 ms duration with progress 250
                // gives 150000.
                newPosition = player?.let { it.duration * progress / 1000L } ?: 0L
                setDragging(true)
                val musicState: Boolean = player?.isPlaying?:false
                // Playback pauses during the drag; onStopTrackingTouch calls play() again.
                if (musicState) {
                    player?.pause()
                }

                stopHeaderFooterRunnable()

                // The labels show the dragged target, not the real position, until the position
                // loop runs again.
                seek_start_time?.get()?.text =
                    stringForTime(newPosition.toInt())
                seek_stop_time?.get()?.text =
                    stringForTime(player?.duration?.toInt() ?: 0)
            }
        }
    }
    /**
     * Set when the user dismisses the autoplay panel, when the last episode becomes READY, or
     * through hideAutoPlayScreen inside playNextEpisode; initializePlayer clears it. While true,
     * neither the countdown nor the end of the stream starts the next episode.
     */
    private var autoPlayCancelByUser: Boolean = false
    private var fileFormatType = "video"

    /**
     * Content kind given to setActivity; this class compares it with "movies", "series",
     * "catch_up", "dfo", "devicedata" and "live", and resetParams sets it to null.
     */
    @JvmField
    var type: String? = null
    private var mAppContext: WeakReference<Context>? = null
    /**
     * Last state from onPlaybackStateChanged. Its start value 0 is none of Player's state
     * constants, so isInPlaybackState treats a fresh player as playable.
     */
    private var mCurrentState: Int = 0


    /**
     * Kept so a redirect in onPlayerError can call setVideoURL again with the same title.
     */
    private var currentVideoTitle: String? = null
    /**
     * Views, animations and the activity are held through WeakReference so this view does not keep
     * the screen alive; every use goes through get() and quietly does nothing once a referent is
     * gone or resetParams has cleared the field.
     */
    private var appVideoStatus: WeakReference<LinearLayout>? = null
    private var appVideoStatusText: WeakReference<TextView>? = null
    /**
     * Shown by initializePlayer while loading and hidden on READY or by showStatus.
     */
    private var tempView: WeakReference<LinearLayout>? = null
    private var appVideoLoading: WeakReference<ProgressBar>? = null
    private var llPausePlay: WeakReference<LinearLayout>? = null
    private var appAspectRatioText: WeakReference<TextView>? = null

    /**
     * Backing buffer of mFormatter; stringForTime empties it before each format so results do not
     * pile up.
     */
    var mFormatBuilder: StringBuilder? = null
        private set
    var mFormatter: Formatter? = null
        private set
    /**
     * The core passed to setActivity as the video view; READY and play() make it visible,
     * showStatus hides it, and retryPlayback stores the resume position on it.
     */
    private var mVideoView: WeakReference<SmartersPlayerEXOCore>? = null
    private var llPlayerHeaderFooter: WeakReference<LinearLayout>? = null
    private var ll_brightness: WeakReference<LinearLayout>? = null
    private var ll_volume: WeakReference<LinearLayout>? = null
    private var sb_brightness: WeakReference<SeekBar>? = null
    private var viewDialogShadow: WeakReference<View>? = null
    private var sb_volume: WeakReference<SeekBar>? = null
    private var tv_seconds_left : WeakReference<TextView>? = null
    private var tv_volume: WeakReference<TextView>? = null
    private var tv_brightness: WeakReference<TextView>? = null
    /**
     * Current brightness on a 0..255 scale, shared by setActivity and the brightness bar.
     */
    private var brightness: Float = 0f
    private var ivPause: WeakReference<ImageView>? = null
    private var ivPlay: WeakReference<ImageView>? = null

    /**
     * Raised by UpdateProgressTime; nothing in this class sets it back.
     */
    private var isShowing = false


    /**
     * Sets isDragging; the seek listener raises it during a drag and clears it on release.
     */
    @JvmName("draggingAssign") fun setDragging(value: Boolean) { isDragging = value }
    @JvmField
    var isDragging = false
    private var tv_seek_left: WeakReference<TextView>? = null
    private var tv_seek_right: WeakReference<TextView>? = null
    private var tv_seek_count_right: WeakReference<TextView>? = null
    private var tv_seek_count_left: WeakReference<TextView>? = null
    private var fl_seek_left: WeakReference<FrameLayout>? = null
    private var fl_seek_right: WeakReference<FrameLayout>? = null
    private var seek_start_time: WeakReference<TextView>? = null
    private var seek_stop_time: WeakReference<TextView>? = null
    /**
     * Signed seek offset summed over a burst of taps on the seek arrows; the delayed step applies
     * it and puts it back to 0.
     */
    private var seekBarMilliseconds: Int = 0

    /**
     * Playback seek bar; setActivity sets its maximum to 1000, so progress counts thousandths of
     * the duration.
     */
    private var vlcSeekbar: WeakReference<SeekBar>? = null
    /**
     * Restarts allowed before retrying() gives up. With 1, one error gets a delayed restart, and
     * another error while the count is still 1 ends playback with a status message.
     */
    private val maxRetry = 1
    /**
     * Resume target in milliseconds, read by initializePlayer through currentPositionSeekbar; -1
     * until first set, and release() puts it to 0.
     */
    private var newPosition = (-1).toLong()

    var instantSeeking: Boolean = false
        private set

    /**
     * Raised by release() and resetParams, cleared by initializePlayer; the position loop checks
     * it on every tick.
     */
    protected var isReleased: Boolean = false

    private var llNextEpisode: WeakReference<LinearLayout>? = null

    private var rl_episodes_box: WeakReference<ConstraintLayout>? = null
    var rl_next_episode: WeakReference<RelativeLayout>? = null
        private set
    var iv_next_episode: WeakReference<ImageView>? = null
        private set
    var cancel_autoplay: WeakReference<TextView>? = null
        private set
    private var ll_auto_play_next_episode : WeakReference<LinearLayout>? = null
    private var tv_autoplay_next_episode_button : WeakReference<TextView>? = null

    private var rl_settings_box: WeakReference<RelativeLayout>? = null

    private var ll_screen_locked: WeakReference<LinearLayout>? =
        null
    private var llAspectRatio: WeakReference<LinearLayout>? = null
    /**
     * Recreated by setActivity and dropped by resetParams; the series save loop stores episode
     * progress through it.
     */
    var seriesRecentClass: SeriesRecentClass? = SeriesRecentClass()


    private var TAG: String = SmartersPlayerEXOCore::class.java.simpleName


    /**
     * Tracks of the current media under the keys "Video", "Audio" and "Subtitle", rebuilt by
     * fetchTracksInfo; a key is absent when its type has no track.
     */
    private val tracksMap: ConcurrentHashMap<String, ArrayList<ExoTrackModel>> =
        ConcurrentHashMap()
    /**
     * Set by setVideoURL, then replaced with the redirect-resolved URL by resolveStreamUrl;
     * initializePlayer plays whatever it holds after resolving.
     */
    var currentlySelectedStreamURL: Uri? = null
    private var mActivity: WeakReference<Activity>? = null


    private var loginPreferencesSharedPref: SharedPreferences? = null

    /**
     * Built on demand from dataSourceFactory; release() drops it so the next player gets a new
     * one, while dataSourceFactory survives.
     */
    private var defaultMediaSourceFactory: DefaultMediaSourceFactory? = null

    /**
     * Carries the delayed restart posted by retrying(); resetParams empties and drops it.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())

    /**
     * Holds the one pending seek step; every tap removes it and posts a new one, so the burst is
     * applied once, one second after the last tap.
     */
    private var handlerSeekbarForwardRewind: Handler? = null

    private var handlerAspectRatio: Handler? = Handler(Looper.getMainLooper())

    /**
     * Created only when setActivity receives a seek bar; without it the position loop never runs.
     */
    private var progressUpdateHandler: Handler? = null
    private var customSubtitleTextView: WeakReference<TextView>? = null

    private var subtitleContainer: WeakReference<CardView>? = null
    private var dataSourceFactory: DefaultDataSource.Factory? = null

    /**
     * Built in initializePlayer with text tracks disabled when subtitles are off in the
     * preferences and English as the preferred audio language; release() drops it, so a changed
     * subtitle preference only applies to the next player.
     */
    private var trackSelector: DefaultTrackSelector? = null
    /**
     * One entry per track type in sorted key order, rebuilt by showTrackSelectionDialog; the
     * dialog and getTracksList read this same list instance.
     */
    private val tracksListForDialog: ArrayList<ExoTrackTypeModel> = ArrayList()

    /**
     * Reused while not null; trackSelectionDismissStep clears it so the next
     * showTrackSelectionDialog builds a new dialog.
     */
    private var dialogCustomTrackSelection: CustomDialogTrackSelection? = null
    /**
     * A shared flag object, so the dismiss callback sees changes made after the dialog was built:
     * true hides the shadow on dismissal, false keeps it while the font size dialog replaces the
     * track dialog.
     */
    private val trackSelectionHideShadowOnDismiss = BooleanRef()
    private var customDialogStreamErrorSwitchPlayer: CustomDialogStreamErrorSwitchPlayer? = null
    /**
     * Set by updateM3uStreamType; READY compares it with "live".
     */
    private var m3uStreamType = ""

    @JvmName("retryingAssign") fun setRetrying(value: Boolean) { retrying = value }
    /**
     * True from the moment a restart is scheduled until the delayed restart has run.
     */
    var retrying: Boolean = false
    @JvmName("retryCountAssign") fun setRetryCount(value: Int) { retryCount = value }
    /**
     * Number of restarts done by retryPlayback; READY puts it back to 0 unless a decoding failure
     * turned that reset off.
     */
    var retryCount = 0
        private set

    /**
     * Remembers that the user picked the disable entry of a type, so fetchTracksInfo can show that
     * entry as selected; any real choice of the same type clears it.
     */
    private var isAudioDisableTrackSelected = false
    private var isSubtitleDisableTrackSelected = false

    private var isVideoDisableTrackSelected = false

    /**
     * Runs the delayed hide of the controls; autoHideAfterFewSecondsMobile posts to it and
     * stopHeaderFooterRunnable empties it.
     */
    var hideShowHeaderFooterHandler: Handler? = null
        private set
    var hideShowHeaderFooterRunnable: Runnable? = null
        private set

    @JvmName("hideShowHeaderFooterRunnableAssign")
    fun setHideShowHeaderFooterRunnable(hideShowHeaderFooterRunnable: Runnable?) {
        this.hideShowHeaderFooterRunnable = hideShowHeaderFooterRunnable
    }

    private var hideShowLockUnlockHandler: Handler? = null
    private var hideShowLockUnlockRunnable: Runnable? = null
    /**
     * Runs the one-second autoplay countdown; stopEpisodeCompleteRunnable empties it.
     */
    var episodeCompleteHandler: Handler? = null
        private set
    var episodeCompleteRunnable: Runnable? = null
        private set

    @JvmField
    var isPlaying = false
    private var trans_top_in: WeakReference<Animation>? = null

    private var trans_top_out: WeakReference<Animation>? = null
    private var trans_zoom_in: WeakReference<Animation>? = null
    private var trans_bottom_in: WeakReference<Animation>? = null
    private var fade_in: WeakReference<Animation>? = null
    private var fade_out: WeakReference<Animation>? = null
    private var settingsBoxFadeOut: WeakReference<Animation>? = null
    @JvmName("openedStreamIdValue") fun getOpenedStreamId(): String = openedStreamId
    /**
     * Stream id given to setVideoURL; recent-watch saves and the redirect path reuse it.
     */
    var openedStreamId: String = ""
        private set
    /**
     * Stream length in seconds: setActivity seeds it, setMovieWatched refreshes it from the player
     * and resetParams sets it to 0.
     */
    internal var openedStreamDuration: Int = 0
    /**
     * While true the autoplay panel is not shown, although the countdown keeps running.
     */
    internal var hideBecPictureInPicEnabled: Boolean = false
    var fontSize: String? = null
        private set
    @JvmName("stopRetryValue") fun getStopRetry(): Boolean = stopRetry
    @JvmName("stopRetryAssign") fun setStopRetry(value: Boolean) { stopRetry = value }
    /**
     * Once true, errors are not retried; retrying() raises it when it gives up, and
     * initializePlayer and the redirect path clear it.
     */
    var stopRetry:Boolean = false

    /**
     * play() raises it and a decoding failure clears it, so a short READY after a decode error
     * does not reset retryCount and the limit can still be reached.
     */
    private var shouldResetRetryCountOnPlaying = true

    /**
     * When not empty, each seek tap moves 10 s further in its direction.
     */
    private var dfo_path: String? = null
    /**
     * Delay of 30000 ms before the Firebase-mode flag is raised after the first READY.
     */
    private var handlerSaveTimeDelayDuration = 30000L
    /**
     * Countdown shown on the autoplay panel; initializePlayer resets it to 6, and the first tick
     * under the lead time lowers it to 5, so the panel counts 5 down to 1.
     */
    private var timeLeftToAutoplay = 6

    private var runnableSaveMovieTime: Runnable? = null

    private var handlerSaveMovieTime: Handler? = null

    /**
     * False from play() until the first READY; that READY runs the first-time block, and
     * showTrackSelectionDialog does nothing while it is false.
     */
    private var playerPrepared: Boolean = false
    private var timeLeftStarted: Boolean = false
    /**
     * Interval of 30000 ms used by movieSaveStep and seriesSaveStep.
     */
    private var movieSaveTimeDelay: Long = 1000 * 30

    private var runnableSaveSeriesTime: Runnable? = null
    private var handlerSaveSeriesTime: Handler? = null


    private var handlerSaveStream: Handler? = null


    private var tv_forward_rewind_seek_handler: Handler? = null
    /**
     * Marks that READY already tried to pick a default subtitle.
     */
    private var hasAppliedDefaultSubtitle = false
    /**
     * Episode index copied from VideoInfo by setVideoURL; checkTimeOfEpisode moves it to the next
     * episode, wrapping to 0, to load that thumbnail.
     */
    private var currentWindowIndex: Int = 0

    private var released = false

    /**
     * Latest redirect-and-prepare job; initializePlayer cancels the previous one first, so only
     * the newest request sets the media item.
     */
    private var urlRedirectHelperJob: Job? = null
    /**
     * Scope from the activity; with it cleared no redirect job starts and nothing is prepared.
     */
    private var lifeCycleScope: WeakReference<kotlinx.coroutines.CoroutineScope>? = null


    /**
     * Last Tracks seen by onTracksChanged, compared to skip rebuilding tracksMap for the same
     * tracks.
     */
    private var lastKnowTracks: Tracks? = null




    /**
     * Registers one listener on the new player; initializePlayer calls this only right after
     * building a player, so no player gets it twice. Most callbacks only pass on to the default.
     */
    private fun addPlayerPlaybackListener() {

        player?.addListener(object : Player.Listener {
            override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
                super.onAudioAttributesChanged(audioAttributes)
            }

            override fun onAudioSessionIdChanged(audioSessionId: Int) {
                super.onAudioSessionIdChanged(audioSessionId)
            }


            override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
                super.onAvailableCommandsChanged(availableCommands)
            }


            override fun onCues(cues: MutableList<Cue>) {
                super.onCues(cues)
            }

            override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
                super.onDeviceInfoChanged(deviceInfo)
            }

            override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
                super.onDeviceVolumeChanged(volume, muted)
            }

            override fun onEvents(player: Player, events: Player.Events) {
                super.onEvents(player, events)
            }

            override fun onIsLoadingChanged(isLoading: Boolean) {
                super.onIsLoadingChanged(isLoading)
            }

            override fun onIsPlayingChanged(isPlayingg: Boolean) {
                isPlaying = isPlayingg
                if (isPlaying) {
                } else {
                }
            }

            override fun onLoadingChanged(isLoading: Boolean) {
                super.onLoadingChanged(isLoading)
            }


            override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
                super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs)
            }

            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                super.onMediaItemTransition(mediaItem, reason)
            }

            override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
                super.onMediaMetadataChanged(mediaMetadata)
            }

            override fun onMetadata(metadata: Metadata) {
                super.onMetadata(metadata)
            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                super.onPlayWhenReadyChanged(playWhenReady, reason)
            }

            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
                super.onPlaybackParametersChanged(playbackParameters)
            }

            override fun onPlaybackStateChanged(playbackState: Int) {

                // Stored for isInPlaybackState, which the position loop and seekTo check.
                mCurrentState = playbackState

                when (playbackState) {
                    Player.STATE_BUFFERING -> {

                        // During buffering the spinner replaces the pause/play cluster, unless the
                        // spinner is already showing.
                        val isLoaderVisible = checkLoaderisVisible()
                        if (!isLoaderVisible) {
                            if (llPausePlay?.get()?.visibility == VISIBLE) {

                                llPausePlay?.get()?.visibility = GONE

                            }

                            appVideoLoading?.get()?.visibility = VISIBLE

                        }
                    }

                    Player.STATE_ENDED -> {
                        // End of media hands over to the completion rules for the content type.
                        onStreamCompletion()
                    }

                    Player.STATE_READY -> {
                        tempView?.get()?.visibility = GONE

                        // Only the first READY after play() runs this block; later READY events
                        // after seeks or rebuffering skip it.
                        if (!playerPrepared) {
                            // Stopping before starting keeps one save loop per playback.
                            stopMovieSeriesSaveStreamHandlers()
                            startMovieSeriesSaveStreamHandlers()
                            if (type == "series") {
                                if (mAppContext?.get() != null && Common.getisAutoPlayVideos(mAppContext?.get() ?: getContext())) {
                                    // On the last episode autoplay has nothing to start, so it is
                                    // marked cancelled and the panel hidden; otherwise the
                                    // countdown loop starts.
                                    if ((VideoInfo.getMyObj().currentWindowIndex) == (Common.episodeList?.size!! - 1)) {
                                        autoPlayCancelByUser = true
                                        rl_next_episode?.get()?.visibility = GONE
                                    } else {
                                        startEpisodeCompleteRunnable()

                                    }

                                }

                            }
                        }

                        // Nothing in this class sets the flag back to false, so only the first
                        // READY this instance sees picks a default subtitle, and the flag is
                        // raised even when no subtitle track exists yet.
                        if (!hasAppliedDefaultSubtitle) {
                            applyDefaultSubtitleIfNeeded()
                            hasAppliedDefaultSubtitle = true
                        }
                        // Live streams leave the seek bar's focus as it was.
                        if (m3uStreamType != "live") {
                            vlcSeekbar?.get()?.isFocusable = true
                        }
                        setIsPlayerPrepared(true)
                        AppConst.streamPlaying = true


                        // Reset retry count only after actual playing
                        if (shouldResetRetryCountOnPlaying) {
                            setRetryCount(0)
                        }

                        appVideoStatus?.get()?.visibility = GONE


                        mVideoView?.get()?.visibility = VISIBLE
                        ivPlay?.get()?.visibility = GONE
                        ivPause?.get()?.visibility = VISIBLE
                        appVideoLoading?.get()?.visibility = GONE

                        // The pause button takes focus unless the VOD screen is showing its
                        // episodes box.
                        if (context is SmartersPlayerVOD) {
                            if (!(context as SmartersPlayerVOD).seriesEpisodesBoxVisibility) {
                                ivPause?.get()?.requestFocus()
                            }
                        }


                        // M3U movies and series set nothing here; other sources mark the
                        // continue-watching lists for a refresh and, for series, copy the episode
                        // id and season at currentWindowIndex into VideoInfo.
                        if (type == "movies" && (Common.getCurrentAPPType(mAppContext?.get() ?: getContext()) == AppConst.TYPE_M3U)) {

                        } else if (type == "series" && (Common.getCurrentAPPType(
                                mAppContext?.get() ?: getContext()
                            ) == AppConst.TYPE_M3U)
                        ) {

                        } else {
                            if (type == "movies") {
                                if (getContext() is SmartersPlayerVOD) {
                                    (context as SmartersPlayerVOD).currentStreamMovieOrSeries = type ?: ""
                                    if (mAppContext?.get() is SmartersPlayerVOD) {


                                        // A movie opened from anywhere but "home" asks for the
                                        // continue-watching movies adapter to refresh.
                                        AppConst.shouldNotifyContinueWatchingMoviesAdapter =

                                            (mAppContext?.get() as SmartersPlayerVOD).calledFrom != "home"

                                    }
                                }
                            } else if (type == "series") {

                                if ((Common.getCurrentAPPType(
                                        mAppContext?.get() ?: getContext()
                                    ) == AppConst.TYPE_M3U)
                                ) {

                                } else {
                                    AppConst.shouldNotifyContinueWatchingSeriesAdapter = true

                                    if (getContext() is SmartersPlayerVOD) {
                                        (context as SmartersPlayerVOD).currentStreamMovieOrSeries = type ?: ""
                                    }
                                    // Id and season each have their own try, so a failed id lookup
                                    // does not skip the season.
                                    try {
                                        VideoInfo.getMyObj().episodeId =
                                            Common.episodeList?.get(currentWindowIndex)?.id
                                    } catch (e: Exception) {

                                    }

                                    try {
                                        VideoInfo.getMyObj().seasonNum =
                                            Common.episodeList?.get(currentWindowIndex)?.seasonNumber.toString()
                                    } catch (e: Exception) {

                                    }
                                }
                            }
                        }
                        // Starts the position loop again; this is also how it resumes after a drag
                        // removed it.
                        restartSeekTimeUpdateHandler()
                    }
                }

            }

            override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
                super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason)
            }

            // Handles failures in this order: an HTTP response-code error with headers follows its
            // Location header or retries; falling behind the live window reloads at the stored
            // position without counting a retry; a decoding failure retries without the READY
            // reset; an FFmpeg decoder failure asks the user to turn audio off and reloads;
            // anything else retries. Nothing happens once stopRetry is set.
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                SmartersLog.e("url being used in EXO Player error: ", error.message.toString())
                if (!getStopRetry()) {
                    val cause = error.cause
                    if (cause is HttpDataSource.InvalidResponseCodeException) {
                        val redirectException = cause as HttpDataSource.InvalidResponseCodeException
                        if (redirectException.headerFields != null && !redirectException.headerFields.isEmpty()) {
                            // Default to empty string if location is not found
                            var locationUri: String = ""

                            // Both the capitalised and the lower-case header key are checked; with
                            // neither present a plain retry is scheduled.
                            if (redirectException.headerFields.containsKey("Location"))
                                locationUri = redirectException.headerFields["Location"]?.firstOrNull() ?: ""
                            else
                                if (redirectException.headerFields.containsKey("location"))
                                    locationUri = redirectException.headerFields["location"]?.firstOrNull() ?: ""

                                else
                                    retrying()

                            // Log the redirect location
                            SmartersLog.e("ExoPlayer", "Redirect location: $locationUri")

                            // Proceed if location URI is not empty
                            if (locationUri.isNotEmpty()) {
                                // A redirect starts over with clean state: the old player is
                                // released, the retry state cleared and the new URL played, from 0
                                // since release() reset the stored position.
                                val newUri = locationUri
                                release()
                                setIsPlayerPrepared(false)
                                setRetryCount(0)
                                setRetrying(false)
                                setStopRetry(false)
                                setVideoURL(newUri, currentVideoTitle ?: "", getOpenedStreamId())
                                play()
                            }
                        } else {
                            retrying()
                        }
                    } else {
                        if ((error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW)) {
                            // initializePlayer keeps the existing player and sets the media item
                            // again at the stored position.
                            initializePlayer()
                        } else if ((error.errorCode == PlaybackException.ERROR_CODE_DECODING_FAILED)) {
                            shouldResetRetryCountOnPlaying = false
                            retrying()
                        } else if (error.cause.toString().contains("FfmpegDecoderException")) {
                            Common.showToast(context, "Audio track issue found. Please change the audio track to none.")
                            initializePlayer()
                        } else
                            retrying()

                    }
                }
            }

            override fun onPlayerErrorChanged(error: PlaybackException?) {
                super.onPlayerErrorChanged(error)
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                super.onPlayerStateChanged(playWhenReady, playbackState)
            }

            override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
                super.onPlaylistMetadataChanged(mediaMetadata)
            }

            override fun onPositionDiscontinuity(reason: Int) {
                super.onPositionDiscontinuity(reason)
            }

            override fun onRenderedFirstFrame() {
                super.onRenderedFirstFrame()
            }

            override fun onRepeatModeChanged(repeatMode: Int) {
                super.onRepeatModeChanged(repeatMode)
            }

            override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
                super.onSeekBackIncrementChanged(seekBackIncrementMs)
            }

            override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
                super.onSeekForwardIncrementChanged(seekForwardIncrementMs)
            }

            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
                super.onShuffleModeEnabledChanged(shuffleModeEnabled)
            }

            override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
                super.onSkipSilenceEnabledChanged(skipSilenceEnabled)
            }

            override fun onSurfaceSizeChanged(width: Int, height: Int) {
                super.onSurfaceSizeChanged(width, height)
            }

            override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                super.onTimelineChanged(timeline, reason)

            }

            override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
                super.onTrackSelectionParametersChanged(parameters)
            }

            override fun onTracksChanged(tracks: Tracks) {
                super.onTracksChanged(tracks)
                // Only a different Tracks object rebuilds tracksMap.
                if (tracks != lastKnowTracks) {
                    fetchTracksInfo()
                    lastKnowTracks = tracks
                }
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {
                super.onVideoSizeChanged(videoSize)
            }

            override fun onVolumeChanged(volume: Float) {
                super.onVolumeChanged(volume)
            }


            override fun onCues(cueGroup: CueGroup) {
                super.onCues(cueGroup)
                // Only the first cue is shown, in the custom text view rather than the
                // PlayerView's subtitle view, which initializePlayer hides.
                if ((cueGroup.cues.isNotEmpty()) && isSubtitleEnabled()) {
                    val cue = cueGroup.cues.first()
                    // Check if the Cue text is null or empty
                    if (cue.text.isNullOrEmpty()) {
                        // Hide subtitle if text is empty or null
                        subtitleContainer?.get()?.visibility = GONE
                    } else {
                        customSubtitleTextView?.get()?.text = cue.text
                        subtitleContainer?.get()?.visibility = VISIBLE

                    }
                } else {
                    // No cues (subtitle), hide the container
                    subtitleContainer?.get()?.visibility = GONE
                }

            }

            override fun onPositionDiscontinuity(
                oldPosition: Player.PositionInfo,
                newPosition: Player.PositionInfo,
                reason: Int,
            ) {
                super.onPositionDiscontinuity(oldPosition, newPosition, reason)
            }
        })
    }

    /**
     * Selects the first subtitle entry, which is a real track because the disable entry is
     * appended last; with subtitles off or no subtitle tracks it does nothing.
     */
    private fun applyDefaultSubtitleIfNeeded() {
        if (isSubtitleEnabled) {
            tracksMap["Subtitle"]?.firstOrNull()?.let { defaultTrack ->
                selectTrack(
                    defaultTrack.trackIndex,
                    defaultTrack.mediaTrackGroup,
                    defaultTrack.type
                )
            }
        }
    }

    /**
     * With useExtensionRenderers returning true, initializePlayer's false gives
     * EXTENSION_RENDERER_MODE_ON, where extension decoders are used after the platform ones;
     * decoder fallback lets the player try another decoder when one fails to initialise.
     */
    private fun buildRenderersFactory(context: Context, preferExtensionRenderer: Boolean): RenderersFactory{
        return DefaultRenderersFactory(context.applicationContext).setExtensionRendererMode(
            if (useExtensionRenderers()) {
                if (preferExtensionRenderer) {
                    DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                } else {
                    DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON
                }
            } else {
                DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF
            }
        ).setEnableDecoderFallback(true)
    }

    /**
     * Called once a second with sec, the autoplay lead time. Once fewer than sec seconds remain,
     * each tick lowers timeLeftToAutoplay. With sec 10 the first such tick gives 5, so the panel
     * shows 5, 4, 3, 2, 1 and reposts each time; the tick that reaches 0 falls to the last branch,
     * stops the loop and plays the next episode unless the user cancelled. Before the threshold
     * the middle branch only reposts.
     */
    private fun checkTimeOfEpisode(sec:Int) {
        try {
            if(episodeCompleteHandler!=null) {
                val totalDuration = ((player?.duration?.toInt()
                    ?: 0) / 1000) //to convert into seconds
                val currentPosition = ((player?.currentPosition?.toInt()
                    ?: 0) / 1000) //to convert into seconds

                val timeLeft = totalDuration - currentPosition

                if (timeLeft < sec) {
                    timeLeftStarted = true
                    timeLeftToAutoplay--
                }

                if (timeLeftToAutoplay < sec && timeLeftToAutoplay != 0 && timeLeftStarted) {
                    tv_seconds_left?.get()?.text = timeLeftToAutoplay.toString()

                    // Focus moves to the autoplay button, and the controls hide, only when neither
                    // panel button already has focus.
                    if (tv_autoplay_next_episode_button != null && cancel_autoplay != null && !tv_autoplay_next_episode_button?.get()?.isFocused!! && !cancel_autoplay?.get()
                            ?.isFocused!!
                    ) {
                        stopHeaderFooterRunnable()
                        autoHideAfterFewSecondsMobile(0)
                        tv_autoplay_next_episode_button?.get()?.requestFocus()
                    }
                    // The GONE check lets this run once per showing of the panel, so the episode
                    // index advances once.
                    if (rl_next_episode?.get()?.visibility == View.GONE && !hideBecPictureInPicEnabled) {
                        rl_next_episode?.get()?.visibility = View.VISIBLE
                        if (iv_next_episode != null && !Common.episodeList.isNullOrEmpty()) {
                            // After the last episode the index wraps to the first.
                            if (currentWindowIndex == Common.episodeList?.size!! - 1) {
                                currentWindowIndex = 0
                            } else {
                                currentWindowIndex++
                            }

                            // The thumbnail loads only when there is more than one episode.
                            if (Common.episodeList?.size!! > 1 && currentWindowIndex <= Common.episodeList?.size!! - 1) {
                                try {
                                    Glide.with(mAppContext?.get() ?: context)
                                        .load(
                                            Common.episodeList?.get(currentWindowIndex)?.movieImage!!
                                        )
                                        .into(iv_next_episode?.get()!!)
                                } catch (e: java.lang.Exception) {
                                }
                            }

                            cancel_autoplay?.get()?.setOnClickListener {
                                hideAutoPlayScreen()
                            }

                            tv_autoplay_next_episode_button?.get()?.setOnClickListener {
                                playNextEpisode()
                            }

                            ll_auto_play_next_episode?.get()?.setOnClickListener {
                                playNextEpisode()
                            }
                        }
                    }

                    stopEpisodeCompleteRunnable()
                    episodeCompleteHandler?.postDelayed(episodeCompleteRunnable!!, 1000)
                } else if (timeLeftToAutoplay != 0 && timeLeftToAutoplay != 1) {
                    stopEpisodeCompleteRunnable()
                    episodeCompleteHandler?.postDelayed(episodeCompleteRunnable!!, 1000)
                } else {
                    stopEpisodeCompleteRunnable()
                    if (!autoPlayCancelByUser) {
                        playNextEpisode()
                    }
                }
            }
        }catch (e: java.lang.Exception){

        }
    }

    /**
     * Closes the switch-player dialog if it is open and forgets it, so the next error builds a new
     * one.
     */
    private fun dismissPlaybackErrorDialog() {
        customDialogStreamErrorSwitchPlayer?.apply {
            if (isShowing) {
                dismiss()
            }
        }

        customDialogStreamErrorSwitchPlayer?.let {
            customDialogStreamErrorSwitchPlayer = null
        }
    }

    /**
     * Recent-watch rows for the stream and user, as the database handler returns them.
     */
    private fun getStreamStatus(opened_stream_id: String, userIdReferred: Int) : ArrayList<ContinueWatchingMoviesSeriesClass>?{
        return Common.liveStreamDBHandler?.getStreamStatusInRecentWatch(opened_stream_id,userIdReferred)
    }

    /**
     * Resets the per-playback state and builds the track selector, data source, media source
     * factory and player if any is missing. It then launches a job on the lifecycle scope that
     * shows the loader, waits 250 ms, resolves redirects on the IO dispatcher and, back on the
     * main thread, sets the media item, seeks to the stored position and starts playback. An
     * existing player is reused with its listener.
     */
    private fun initializePlayer() {
        tempView?.get()?.visibility = View.VISIBLE
        isReleased = false
        stopRetry = false
        timeLeftToAutoplay = 6
        timeLeftStarted = false
        autoPlayCancelByUser = false
        if (trackSelector == null) {
            trackSelector = DefaultTrackSelector(context).apply {
                setParameters(
                    buildUponParameters()
                        .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, !isSubtitleEnabled) // disable subtitles if not set
                        .setPreferredAudioLanguage("en")
                )
            }
        }

        if (dataSourceFactory == null) {
            dataSourceFactory = DefaultDataSource.Factory(
                context,
                DefaultHttpDataSource.Factory()
            )
        }

        dataSourceFactory?.let { factory ->
            if (defaultMediaSourceFactory == null) {
                defaultMediaSourceFactory = DefaultMediaSourceFactory(factory)
            }
        }

        if (player == null) {
            // The player is built only when the context, selector and factory all exist; otherwise
            // player stays null.
            context?.let { ctx ->
                trackSelector?.let { selector ->
                    defaultMediaSourceFactory?.let { mediaSourceFactory ->
                        player = ExoPlayer.Builder(ctx, buildRenderersFactory(ctx, false))
                            .setTrackSelector(selector)
                            .setMediaSourceFactory(mediaSourceFactory)
                            .build()
                    }
                }
            }

            // listen for playback state changes
            addPlayerPlaybackListener()

            // The PlayerView's own subtitle view stays hidden; cues are shown by onCues in the
            // custom text view.
            subtitleView?.visibility = View.GONE
            // apply subtitle customization
            updateSubtitleViewProperties()

        }
        try{
            // Cancels a job still waiting on its delay or redirect, so two loads cannot race.
            urlRedirectHelperJob?.cancel()
        }catch (e:Exception){}

        currentlySelectedStreamURL?.let { originalUri ->

            urlRedirectHelperJob = lifeCycleScope?.get()?.launch(Dispatchers.Main) {

                var redirectedUri = ""

                appVideoLoading?.get()?.visibility =View.VISIBLE

                delay(250)

                // run redirect logic on background thread
                withContext(Dispatchers.IO) {
                    // resolve redirects using helper on background thread
                    redirectedUri= resolveStreamUrl(originalUri)
                }

                // continue with playback on main thread

                currentlySelectedStreamURL?.let {
                    // The media item comes from the field, which resolveStreamUrl has just
                    // replaced with the resolved URL except for device data; the seek target is
                    // newPosition.
                    player?.setMediaItem(MediaItem.fromUri(it))
                    player?.seekTo(currentPositionSeekbar)
                    player?.prepare()
                    player?.playWhenReady = true
                }

            }
        }
    }

    /**
     * Applies the end-of-stream rules by content type from Common: a finished movie is marked
     * watched and closes the player screen; a series plays on or marks the last episode watched;
     * catch-up and recordings bring back the controls for 5 s.
     */
    private fun onStreamCompletion() {
        stopEpisodeCompleteRunnable()
        val currentWindowIndex = VideoInfo.myObj.currentWindowIndex
        // dfo and devicedata streams end with no action.
        if (type != "dfo" && type != "devicedata") {
            val context = mAppContext?.get() ?: context
            when (Common.getType(context)) {
                "movies" -> {
                    VideoInfo.myObj.recentlyFinishedStreamID = VideoInfo.myObj.streamid
                    if (mAppContext?.get() is SmartersPlayerVOD) {
                        AppConst.backPressedFromPlayerScreen = true
                        (this.context as SmartersPlayerVOD).setStreamWatchedCompletely(true)
                        (mAppContext?.get() as SmartersPlayerVOD).release(true)
                        (mAppContext?.get() as SmartersPlayerVOD).finish()
                    }
                }
                "series" -> {
                    // With autoplay on, the next episode starts unless cancelled. On the last
                    // episode READY already marked autoplay cancelled, so that case, and the last
                    // episode without autoplay, marks the series watched and releases the screen's
                    // player.
                    if (mActivity?.get() != null && Common.getisAutoPlayVideos((mAppContext?.get() ?: context))) {
                        VideoInfo.myObj.recentlyFinishedStreamID = VideoInfo.myObj.episodeId ?: ""
                        if (!autoPlayCancelByUser) {
                            playNextEpisode()
                        } else {
                            stopHeaderFooterRunnable()
                            showHeaderFooter()
                            autoHideAfterFewSecondsMobile(5000)
                            if (Common.episodeList != null && Common.episodeList!!.isNotEmpty()
                                    && currentWindowIndex == Common.episodeList!!.size - 1) {
                                (this.context as SmartersPlayerVOD).setStreamWatchedCompletely(true)
                                (mAppContext?.get() as SmartersPlayerVOD).release(true)
                            }
                        }
                    } else if (Common.episodeList != null && Common.episodeList!!.isNotEmpty()
                            && currentWindowIndex == Common.episodeList!!.size - 1) {
                        (this.context as SmartersPlayerVOD).setStreamWatchedCompletely(true)
                        (mAppContext?.get() as SmartersPlayerVOD).release(true)
                    }
                }
                "catch_up", "recording" -> {
                    stopHeaderFooterRunnable()
                    showHeaderFooter()
                    autoHideAfterFewSecondsMobile(5000)
                }
            }
        }
    }

    /**
     * Hides the autoplay panel, which also sets autoPlayCancelByUser, then clicks the next-episode
     * control so its own listener loads the episode; the next initializePlayer clears the flag
     * again.
     */
    private fun playNextEpisode() {
        try {
            hideAutoPlayScreen()
            llNextEpisode?.get()?.performClick()
        } catch (e: Exception) {
        }
    }

    /**
     * Clears every message on progressUpdateHandler before posting, so one position loop runs at a
     * time.
     */
    private fun restartSeekTimeUpdateHandler() {
        try {
            progressUpdateHandler?.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
        }
        try {
            progressUpdateHandler?.post(mUpdateTimeTask)
        } catch (e: Exception) {
        }
    }

    // Counts the retry, offers to switch players at the threshold and restarts playback at the given position.
    private fun retryPlayback(core: SmartersPlayerEXOCore, position: Long?) {
        if (!core.stopRetry) {
            // Example with maxRetry 1: the first error finds retryCount 0, so retrying() schedules
            // this step, which raises the count to 1 and shows "(1/1)"; an error before the next
            // READY then reaches the limit.
            core.retryCount++
            if (core.retryCount == Common.getSwitchPlayerThresholdCount(core.mActivity?.get() ?: core.context)) {
                core.showPlaybackErrorDialogToSwitchPlayer()
            }
            Common.showToast(
                core.context,
                "${core.context.resources.getString(R.string.play_back_error)} (${core.retryCount}/${core.maxRetry})"
            )
            // release() sets the stored position to 0, so the saved position is put back only
            // after it; a zero position leaves the restart at 0.
            core.release()
            if (position == null || position != 0L) {
                core.mVideoView?.get()?.setCurrentPositionSeekbar(position!!)
            }
            core.initializePlayer()
        }
    }

    /**
     * Always writes the position to the preferences, then on the Default dispatcher updates the
     * recent-watch row only when the stream id is not "-1", the position is not 0 and the stream
     * already has a row.
     */
    private fun saveCurrentlyPlayingMovieTime() {
        var seekTime: Long = player?.currentPosition ?: 0
        loginPreferencesSharedPref?.edit()?.putString(AppConst.LOGIN_PREF_CURRENT_SEEK_TIME, seekTime.toString())
            ?.apply()
        if (VideoInfo.myObj.streamid != "-1" && seekTime != -1L && seekTime != 0L) {
            lifeCycleScope?.get()?.launch(Dispatchers.Default) {
                val streamStatus = getStreamStatus(
                    getOpenedStreamId(),
                    Common.getUserID(mAppContext?.get() ?: context)
                )
                if (streamStatus != null && streamStatus.size > 0) {
                    try {
                        updateMovieIntoRecentWatch(getOpenedStreamId(), seekTime, openedStreamDuration)
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Each tap adds -10 s, or -60 s for catch_up, to seekBarMilliseconds and restarts a one-second
     * timer; three quick taps show "-30s" and one second after the last tap seekLeftStep moves
     * back 30 s. Nothing happens while the screen lock is on, the autoplay panel shows or the
     * forward overlay is up.
     */
    private fun seek_left() {
        stopHeaderFooterRunnable()
        if (!SmartersPlayerVOD.lockEnabled && !checkIfAutoPlayIsVisible()) {
            if (fl_seek_right?.get() != null && fl_seek_right?.get()!!.visibility == View.GONE) {
                var anim: Animation? = null
                handlerSeekbarForwardRewind?.removeCallbacksAndMessages(null)
                // dfo playback steps back an extra 10 seconds on top of the regular step
                if (dfo_path != null && dfo_path != "") {
                    seekBarMilliseconds -= 10000
                }
                seekBarMilliseconds -= if (type == "catch_up") {
                    60000
                } else {
                    10000
                }
                if (seekBarMilliseconds > 0) {
                    // The label is signed; a negative total already carries its minus sign from
                    // the division.
                    tv_seek_count_left?.get()?.text = "+" + seekBarMilliseconds / 1000 + "s"
                } else {
                    tv_seek_count_left?.get()?.text = (seekBarMilliseconds / 1000).toString() + "s"
                }

                // The arrow's own text is cleared while the counter shows; the step writes "-10s"
                // or "-60s" back.
                tv_seek_left?.get()?.text = ""

                tv_seek_left?.get()?.startAnimation(trans_zoom_in?.get())
                tv_seek_left?.get()?.visibility = View.VISIBLE


                if (fl_seek_left?.get() != null && fl_seek_left?.get()!!.visibility == View.GONE) {
                    fl_seek_left?.get()?.startAnimation(trans_bottom_in?.get() ?: anim)
                    fl_seek_left?.get()?.visibility = View.VISIBLE
                } else {
                    fl_seek_left?.get()?.startAnimation(trans_zoom_in?.get() ?: anim)
                }
                // self is this core, captured for the posted step.
                val self = this
                handlerSeekbarForwardRewind?.postDelayed({ -> seekLeftStep(self) }, 1000)
            }
        }
    }

    // Applies the accumulated backward seek offset (never before 0) and hides the seek overlay.
    private fun seekLeftStep(core: SmartersPlayerEXOCore) {
        // At 20000 ms with an offset of -30000 the sum is negative, so the seek goes to 0.
        if (((core.player?.currentPosition?.toInt() ?: 0) + core.seekBarMilliseconds) > 0) {
            core.player?.run {
                seekTo(((core.player?.currentPosition?.toInt() ?: 0) + core.seekBarMilliseconds).toLong())
            }
        } else {
            core.player?.seekTo(0L)
        }

        core.seekBarMilliseconds = 0
        core.fl_seek_left?.get()?.startAnimation(core.fade_out?.get())
        core.fl_seek_left?.get()?.visibility = View.GONE
        if (core.type == "catch_up") {
            core.tv_seek_left?.get()?.text = "-60s"
        } else {
            core.tv_seek_left?.get()?.text = "-10s"
        }
        // The arrow fades out only when the controls are hidden; with them shown it stays as part
        // of the controls.
        if (core.llPlayerHeaderFooter?.get() != null && core.llPlayerHeaderFooter?.get()?.visibility == View.GONE) {
            core.tv_seek_left?.get()?.startAnimation(core.fade_out?.get())
            core.tv_seek_left?.get()?.visibility = View.GONE
        }
        core.autoHideAfterFewSecondsMobile(1000)
    }

    // Applies the accumulated forward seek offset and hides the seek overlay.
    private fun seekRightStep(core: SmartersPlayerEXOCore) {
        // Adds the offset to the current position: 50000 ms plus a 20000 ms burst seeks to 70000.
        core.player?.run {
            seekTo(((core.player?.currentPosition?.toInt() ?: 0) + core.seekBarMilliseconds).toLong())
        }
        core.seekBarMilliseconds = 0
        core.fl_seek_right?.get()?.startAnimation(core.fade_out?.get())
        core.fl_seek_right?.get()?.visibility = View.GONE
        if (core.type == "catch_up") {
            core.tv_seek_right?.get()?.text = "+60s"
        } else {
            core.tv_seek_right?.get()?.text = "+10s"
        }
        if (core.llPlayerHeaderFooter?.get() != null && core.llPlayerHeaderFooter?.get()?.visibility == View.GONE) {
            core.tv_seek_right?.get()?.startAnimation(core.fade_out?.get())
            core.tv_seek_right?.get()?.visibility = View.GONE
        }
        core.autoHideAfterFewSecondsMobile(1000)
    }

    // Periodic task: stores the movie progress and reschedules itself.
    private fun movieSaveStep(core: SmartersPlayerEXOCore) {
        // Reposts every movieSaveTimeDelay, 30000 ms, unlike the 60000 ms loop built in
        // setActivity.
        core.setMovieWatched()
        core.handlerSaveMovieTime?.apply {
            postDelayed(core.runnableSaveMovieTime!!, core.movieSaveTimeDelay)
        }
    }

    // Periodic task: stores the episode progress and reschedules itself.
    private fun seriesSaveStep(core: SmartersPlayerEXOCore, recentWatchArg: CoroutineScope) {
        // The position goes as a string with the duration in whole seconds: 125500 ms of a 2700000
        // ms episode sends "125500" and 2700.
        if (core.player?.duration != null) {
            if (core.player?.currentPosition != null) {
                core.seriesRecentClass?.apply {
                    setSeriesRecentWatched(
                        "${core.player?.currentPosition}",
                        core.loginPreferencesSharedPref,
                        recentWatchArg,
                        (core.player?.duration?.toInt() ?: 0) / 1000
                    )
                }
            }
        }
        core.handlerSaveSeriesTime?.apply {
            postDelayed(core.runnableSaveSeriesTime!!, core.movieSaveTimeDelay)
        }
    }

    // The save steps of the minute loops in setVideoURL (each loop reposts its own runnable).
    private fun setMovieCurrentTimeToDatabase() = setMovieWatched()

    /**
     * Same save as seriesSaveStep without rescheduling; the minute loop from setActivity calls it.
     */
    private fun setSeriesCurrentTimeToDatabase(recentWatchArg: CoroutineScope) {
        if (player?.duration != null && player?.currentPosition != null) {
            seriesRecentClass?.setSeriesRecentWatched(
                "${player?.currentPosition}",
                loginPreferencesSharedPref,
                recentWatchArg,
                (player?.duration?.toInt() ?: 0) / 1000
            )
        }
    }

    /**
     * Passes a null list on as an empty one.
     */
    private fun setRecentWatchDB(
        context: Context, liveListDetailAvailableChannels_temp: ArrayList<LiveStreamsDBModel?>?,
        currentWindowIndex: Int, openedStreamDuration: Int, currentProgress: Int?
    ) {
        setDataIntoRecentWatchDB(
            context,
            liveListDetailAvailableChannels_temp ?: ArrayList(),
            currentWindowIndex,
            openedStreamDuration,
            currentProgress
        )
    }

    /**
     * The seek arrows also react to clicks, reaching seek_left and seek_right.
     */
    private fun setUpClickListeners() {
        tv_seek_left?.get()?.setOnClickListener { seek_left() }
        tv_seek_right?.get()?.setOnClickListener { seek_right() }
    }

    /**
     * Only a SmartersPlayerVOD activity has the shadow; for other activities nothing happens.
     */
    private fun showHideActivityLevelBGShadowView(
        showOrHide: Boolean,
        activity: Activity
    ) {
        if (showOrHide) {
            if (activity is SmartersPlayerVOD) {
                activity.showShadowBehindDialog()
            }
        } else {
            if (activity is SmartersPlayerVOD) {
                activity.hideShadowBehindDialog()
            }
        }
    }

    /**
     * Shown once retryCount equals the threshold from Common. It skips a finishing or destroyed
     * activity, closes an older dialog first and shows the shadow behind it; submit asks the
     * activity to switch players, cancel hides the shadow.
     */
    private fun showPlaybackErrorDialogToSwitchPlayer() {
        val activity = mActivity?.get()
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            dismissPlaybackErrorDialog()
            customDialogStreamErrorSwitchPlayer = CustomDialogStreamErrorSwitchPlayer(
                activity
            ) { eventCallback ->
                if (eventCallback == "submit") {
                    val currentActivity = mActivity?.get()
                    if (currentActivity is SmartersPlayerVOD) {
                        currentActivity.switchPlayerEventTriggered()
                    }
                    dismissPlaybackErrorDialog()
                } else if (eventCallback == "cancel") {
                    showHideActivityLevelBGShadowView(false, activity)
                    dismissPlaybackErrorDialog()
                }
            }
            customDialogStreamErrorSwitchPlayer?.setCancelable(true)
            customDialogStreamErrorSwitchPlayer?.setCanceledOnTouchOutside(true)
            customDialogStreamErrorSwitchPlayer?.show()
            showHideActivityLevelBGShadowView(true, activity)
        }
    }

    /**
     * Replaces the video with a status message; retrying() uses it once retries are exhausted.
     */
    private fun showStatus(statusText: String) {
        tempView?.get()?.visibility = View.GONE
        mVideoView?.get()?.visibility = View.GONE
        appVideoStatus?.get()?.visibility = View.VISIBLE
        appVideoStatusText?.get()?.text = statusText
    }

    // Opens the subtitle font size dialog in place of the track selection dialog.
    private fun trackSelectionFontSizeStep(
        core: SmartersPlayerEXOCore,
        hideShadowOnDismiss: Ref.BooleanRef,
        openFontSize: Boolean
    ) {
        if (openFontSize) {
            val fontSizeCallback: (String) -> Unit = { eventInvoked ->
                trackSelectionEventStep(core, eventInvoked)
            }
            CustomDialogFontSize(core.context, fontSizeCallback)
                .run {
                    setOnDismissListener { core.showTrackSelectionDialog() }
                    show()
                }
            // Set to false before dismissing, so trackSelectionDismissStep keeps both the shadow
            // and the dialog instance while the font dialog is open; dismissing the font dialog
            // reopens the track dialog.
            hideShadowOnDismiss.element = false
            core.dialogCustomTrackSelection?.dismiss()
        }
    }

    /**
     * Submit applies the newly saved font size before reopening the track dialog; cancel only
     * reopens it.
     */
    private fun trackSelectionEventStep(core: SmartersPlayerEXOCore, eventInvoked: String) {
        if (eventInvoked == "submit") {
            core.updateSubtitleFontSize()
            core.showTrackSelectionDialog()
        } else if (eventInvoked == "cancel") {
            core.showTrackSelectionDialog()
        }
    }

    private fun trackSelectionDismissStep(
        hideShadowOnDismiss: Ref.BooleanRef,
        core: SmartersPlayerEXOCore,
        di: DialogInterface
    ) {
        // On a plain dismissal the shadow is hidden and the dialog dropped, so the next
        // showTrackSelectionDialog builds a new one.
        if (hideShadowOnDismiss.element) {
            core.hideDialogShadow()
            core.dialogCustomTrackSelection = null
        }
    }

    private fun episodeCompleteStep(i: Int, core: SmartersPlayerEXOCore) {
        // A lead time of 0 skips the check, and since the runnable is then not posted again, the
        // countdown stops.
        if (i != 0) {
            core.checkTimeOfEpisode(i)
        }
    }

    /**
     * Called on the first READY. In Firebase mode a flag is raised after 30000 ms of play, and for
     * series the episode and season are saved then too; in local mode the minute save loop starts
     * at once, with series saving episode and season first. Other types start nothing.
     */
    private fun startMovieSeriesSaveStreamHandlers() {
        if (type == "movies") {
            val preferenceMode = Common.getAppStoragePreferenceMode(mAppContext?.get())
            if (preferenceMode == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                handlerSaveStream?.apply {
                    postDelayed({
                        AppConst.shouldSaveStreamInFirebaseAsPlayedMoreThan10Seconds = true
                    }, handlerSaveTimeDelayDuration)
                }
            } else if (Common.getAppStoragePreferenceMode(mAppContext?.get()) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                startMovieTimeUpdateHandler()
            }
        } else if (type == "series") {
            val preferenceMode = Common.getAppStoragePreferenceMode(mAppContext?.get())
            if (preferenceMode == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                handlerSaveStream?.apply {
                    postDelayed({
                        AppConst.shouldSaveStreamInFirebaseAsPlayedMoreThan10Seconds = true
                        try {
                            if (mAppContext?.get() is SmartersPlayerVOD) {
                                val episodeList = Common.getEpisodeList()
                                if (!episodeList.isNullOrEmpty()) {
                                    (mAppContext?.get() as SmartersPlayerVOD).saveSeriesEpisodeIDAndSeasonInSharedPrefs()
                                }
                            }
                        } catch (_: Exception) {
                        }
                    }, handlerSaveTimeDelayDuration)
                }
            } else if (Common.getAppStoragePreferenceMode(mAppContext?.get()) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                if (mAppContext?.get() is SmartersPlayerVOD) {
                    (mAppContext?.get() as SmartersPlayerVOD).saveSeriesEpisodeIDAndSeasonInSharedPrefs()
                }
                startSeriesTimeUpdateHandler()
            }
        }
    }

    /**
     * Turns off a whole track type through the player's parameters; with no player the failed call
     * is swallowed.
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
     * In local mode only type "movie" or "series" clears a single handler; any other type,
     * "movies" among them, clears both.
     */
    private fun stopMovieSeriesSaveStreamHandlers() {
        if (Common.getAppStoragePreferenceMode(mAppContext?.get()) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            if (type == "movies" || type == "series") {
                try {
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

    /**
     * Number of recent-watch rows for the stream and the current user, as the database handler
     * returns it.
     */
    private fun streamCheckFunMovies(opened_stream_id: String): Int {
        return Common.liveStreamDBHandler?.isStreamAvailableInRecentWatch(opened_stream_id, Common.getUserID(mAppContext?.get() ?: context))!!
    }

    /**
     * Shows pause while the player is playing and play otherwise, including when there is no
     * player.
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

    /**
     * Falls back to the default size if reading the preference throws.
     */
    private fun updateSubtitleFontSize() {
        var fontSize = AppConst.defaultSubtitleFontSize.toFloat()
        try {
            fontSize = Common.getSubtitlesFontSize(context).toFloat()
        } catch (e: Exception) {
        }
        customSubtitleTextView?.get()?.textSize = fontSize
    }

    /**
     * Applies background and text colour, size and an assets font "fonts/<style>.ttf" from the
     * subtitle preferences; initializePlayer calls it when it builds a player.
     */
    private fun updateSubtitleViewProperties() {
        customSubtitleTextView?.get()?.setBackgroundColor(Color.parseColor(Common.getSubtitlesBackgroundColor(mAppContext?.get())))
        customSubtitleTextView?.get()?.setTextColor(Color.parseColor(Common.getSubtitlesTextColor(mAppContext?.get())))

        var fontSize = AppConst.defaultSubtitleFontSize.toFloat()
        try {
            fontSize = Common.getSubtitlesFontSize(context).toFloat()
        } catch (e: Exception) {
        }
        customSubtitleTextView?.get()?.textSize = fontSize
        customSubtitleTextView?.get()?.typeface = Typeface.createFromAsset(context.assets, "fonts/" + Common.getSubtitlesFontStyle(mAppContext?.get()) + ".ttf")
    }


    /**
     * Marks the controls as shown and refreshes the pause/play icons; showHeaderFooter calls it
     * before fading the controls in.
     */
    fun UpdateProgressTime() {
        if (!isShowing) {
            isShowing = true

        }

        updatePausePlay()
    }

    /**
     * Posts the hide runnable after sec ms without removing earlier posts, so callers call
     * stopHeaderFooterRunnable first. While the autoplay panel shows, the runnable is not rebuilt
     * and the one from an earlier call or setHideShowHeaderFooterRunnable is posted. Does nothing
     * while the screen is locked.
     */
    fun autoHideAfterFewSecondsMobile(sec: Int) {


        if (!SmartersPlayerVOD.lockEnabled) {
            if (!checkIfAutoPlayIsVisible()) {
                hideShowHeaderFooterRunnable = Runnable {
                    hideHeaderFooterMobile()
                }
            }
            hideShowHeaderFooterHandler?.postDelayed(hideShowHeaderFooterRunnable!!, sec.toLong())
        }
    }

    /**
     * Posts a new hide of the lock overlay after sec ms, building a fresh runnable each call;
     * stopLockUnlockRunnable cancels it.
     */
    fun autoHideLockUnlockAfterFewSecondsMobile(sec: Int) {

        hideShowLockUnlockRunnable = Runnable {
            hideLockUnlockMobile()
        }
        hideShowLockUnlockHandler?.postDelayed(hideShowLockUnlockRunnable!!, sec.toLong())
    }

    /**
     * While the autoplay panel is visible, seek taps, showing the controls and building a new hide
     * runnable are suppressed.
     */
    fun checkIfAutoPlayIsVisible(): Boolean = rl_next_episode?.get()?.visibility == VISIBLE

    /**
     * True while the loading spinner is shown; buffering uses it to avoid re-showing the spinner.
     */
    fun checkLoaderisVisible(): Boolean = appVideoLoading?.get()?.visibility == VISIBLE


    /**
     * Rebuilds tracksMap from the player's current tracks: one model per format, named from
     * resolution, bitrate, language or channels, carrying its group, index and per-type group
     * number, then a disable entry per non-empty type. Without a player nothing changes; otherwise
     * the map is cleared first.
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
                // Post-increment yields the count before this group, so the first audio group gets
                // 0 and the second 1; the number is stored as rendererIndex.
                C.TRACK_TYPE_AUDIO -> audioGroupCount++
                C.TRACK_TYPE_VIDEO -> videoGroupCount++
                C.TRACK_TYPE_TEXT -> subtitleGroupCount++
                else -> {
                    -1 // Unknown
                }
            }

            // Groups of other types, such as metadata, are skipped.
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
                        // A 1280x720 adaptive track at 2500000 bit/s becomes "1280x720 2500 kbps
                        // Auto"; empty parts still get a joining space, so a non-adaptive one
                        // gives "1280x720 2500 kbps " with a trailing space.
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
                        // A code such as "en" becomes its language name in the default locale;
                        // with no language the generic audio label is used, and 2 channels add
                        // "2ch".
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
                            // A subtitle with no language gets the generic subtitle label.
                            trackName = context.getString(R.string.TrackType_subtitle)
                        }
                    }

                    else -> {
                        if (trackName == null) {
                            trackName = "Unknown"
                        }
                    }
                }

                // The selected state comes from the player, so the dialog marks the track now in
                // use.
                val isSelected = group.isTrackSelected(i)

                // Create Model
                val trackModel = ExoTrackModel(
                    trackName = trackName,
                    isSelected = isSelected,
                    groupIndex = groupIndex,
                    trackIndex = i,
                    rendererIndex = typeIndex,
                    type = trackType,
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

        // Each non-empty list gets a trailing disable entry whose indexes are -99, the sentinel
        // selectTrack checks, and whose selected state comes from the user's last choice.
        val disableSubtitle = ExoTrackModel(trackName = context.getString(R.string.disable), isSelected = isSubtitleDisableTrackSelected, groupIndex = -99, trackIndex = -99, rendererIndex = -99, type = C.TRACK_TYPE_TEXT, mediaTrackGroup = null)
        val disableAudio = ExoTrackModel(trackName = context.getString(R.string.disable), isSelected = isAudioDisableTrackSelected, groupIndex = -99, trackIndex = -99, rendererIndex = -99, type = C.TRACK_TYPE_AUDIO, mediaTrackGroup = null)
        val disableInfo = ExoTrackModel(trackName = context.getString(R.string.disable), isSelected = isVideoDisableTrackSelected, groupIndex = -99, trackIndex = -99, rendererIndex = -99, type = C.TRACK_TYPE_VIDEO, mediaTrackGroup = null)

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
            // Types with no tracks leave no key, so the dialog shows no section for them.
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


    /**
     * Returns newPosition, the stored resume or drag target.
     */
    fun getCurrentPositionSeekbar(): Long = newPosition
    private val currentPositionSeekbar: Long
        /**
         * Private view of newPosition under its own JVM name, read by initializePlayer.
         */
        @JvmName("currentPositionSeekbarValue") get() = newPosition

    // Follows the stream URL's redirects (device data plays as given) and keeps the result as the
    // selected URL, as the VLC player does.
    private fun resolveStreamUrl(url: Uri): String {
        if (type == "devicedata") return url.toString()
        val result = com.talvivex.infinitytvboxapp.utils.IJKPlayerRedirectHelper.resolve(url.toString())
        currentlySelectedStreamURL = Uri.parse(result)
        return result
    }

    /**
     * toInt keeps only the low 32 bits. Positions above Int.MAX_VALUE ms, about 24.8 days, wrap
     * around.
     */
    // Property form of getNewSeekPosition(), as read by the VOD player helper.
    val newSeekPosition: Int
        @JvmName("newSeekPositionProperty") get() = getNewSeekPosition()
    fun getNewSeekPosition(): Int = newPosition.toInt()


    companion object {

        // Runs 3000 ms after the last aspect change: hides the label, and brings back pause/play
        // only if the controls are still shown.
        private fun toggleAspectRatioCallback(smartersPlayerEXOCore: SmartersPlayerEXOCore) {
            smartersPlayerEXOCore.llAspectRatio?.get()?.visibility = GONE


            if(smartersPlayerEXOCore.llPlayerHeaderFooter?.get()?.visibility == VISIBLE) {
                smartersPlayerEXOCore.llPausePlay?.get()?.visibility = VISIBLE
            }
        }


    }



    /**
     * Read by showTrackSelectionDialog to refuse opening before the first READY.
     */
    val playerIsPrepared: Boolean
        get() = playerPrepared

    fun isPlaying(): Boolean {
        return isPlaying
    }

    fun isDragging(): Boolean {
        return isDragging
    }

    /**
     * The index follows the sorted keys, so with all three types present 0 is "Audio", 1
     * "Subtitle" and 2 "Video"; an index out of range gives an empty list.
     */
    fun getTracksList(position: Int): ArrayList<ExoTrackModel> {
        return tracksListForDialog.getOrNull(position)?.trackList ?: ArrayList()
    }

    /**
     * Stops the countdown and marks autoplay cancelled, so the end of the episode will not start
     * the next one.
     */
    fun hideAutoPlayScreen() {
        episodeCompleteHandler?.run {
            if (episodeCompleteRunnable != null) {
                episodeCompleteHandler?.removeCallbacks(episodeCompleteRunnable!!)
            }
        }
        autoPlayCancelByUser = true
        rl_next_episode?.get()?.animation = fade_out?.get()
        rl_next_episode?.get()?.visibility = View.GONE
    }

    /**
     * Fades out each visible control block and then sets it GONE; nothing happens while locked or
     * when the header/footer is already hidden.
     */
    fun hideHeaderFooterMobile() {

        if (!SmartersPlayerVOD.lockEnabled) {


            if (llPlayerHeaderFooter != null && llPlayerHeaderFooter!!.get() != null && llPlayerHeaderFooter!!.get()?.visibility == View.VISIBLE) {


                if (llPlayerHeaderFooter?.get() != null)
                    llPlayerHeaderFooter!!.get()!!.startAnimation(fade_out?.get())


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

    /**
     * Slides the lock overlay out and hides it when it is visible.
     */
    fun hideLockUnlockMobile() {

        if (ll_screen_locked != null && ll_screen_locked!!.get() != null && ll_screen_locked!!.get()?.visibility == View.VISIBLE) {

            if (ll_screen_locked?.get() != null)
                ll_screen_locked!!.get()!!.startAnimation(trans_top_out?.get())

            ll_screen_locked?.get()?.visibility = View.GONE

        }

    }

    /**
     * Hides the shadow view shown behind dialogs.
     */
    fun hideDialogShadow() {
        viewDialogShadow?.run {
            get()?.visibility = View.GONE
        }
    }

    /**
     * Hides the status and navigation bars through the window insets controller; any failure, such
     * as a missing activity, is ignored.
     */
    fun hideSystemUi() {
        try {

            if (mVideoView?.get() != null) {

                val windowInsetsController =
                    WindowCompat.getInsetsController(
                        mActivity!!.get()!!.window,
                        mActivity!!.get()!!.window!!.decorView
                    )

                // Hide the system bars
                windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())

            }
        } catch (_: Exception) {
        }


    }

    /**
     * True only for a group of two or more formats sharing one sample MIME type; a single format,
     * or a first format with no MIME type, gives false. Two H.264 renditions count as adaptive,
     * H.264 plus HEVC do not.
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

    /**
     * True with a player that has not reached ENDED; the position loop and seekTo stop acting once
     * playback ends.
     */
    fun isInPlaybackState(): Boolean {

        return player != null &&
                mCurrentState != Player.STATE_ENDED
    }

    // Property form of isSubtitleEnabled(), as read elsewhere in this class.
    val isSubtitleEnabled: Boolean
        @JvmName("isSubtitleEnabledProperty") get() = isSubtitleEnabled()
    /**
     * False whenever the preferences are not set, which is before setActivity or after
     * resetParams.
     */
    fun isSubtitleEnabled(): Boolean {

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
            // Pauses without changing any saved position or loop.
            player?.pause()

        } catch (_: Exception) {

        }
    }


    fun play() {
        // Must follow setVideoURL: marks the player unprepared so the next READY runs its
        // first-time block, re-enables the READY reset of retryCount and starts loading.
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

    /**
     * Stops the loops, resets the time labels and stored position, releases and detaches the
     * ExoPlayer and drops the selector and media source factory. Views, handlers and
     * dataSourceFactory stay, so play() can build a new player; isReleased stops the position loop
     * on its next check.
     */
    fun release() {
        try {
            resetStartStopStreamDurationText()
            stopEpisodeCompleteRunnable()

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
        isReleased = true
    }

    fun released(released: Boolean) {
        this.released = released
    }

    /**
     * Cancels every handler and drops all views, animations, handlers, preferences and runnables
     * so nothing of the screen stays reachable; the player itself is not released here.
     * setActivity must run again before playback, because handler posts and preference reads
     * become no-ops.
     */
    fun resetParams(TAG: String) {
        SmartersLog.e(TAG, "called resetParams() inside SmartersPlayerEXOCore")

        handler?.removeCallbacksAndMessages(null)
        handlerAspectRatio?.removeCallbacksAndMessages(null)
        hideShowHeaderFooterHandler?.removeCallbacksAndMessages(null)
        hideShowLockUnlockHandler?.removeCallbacksAndMessages(null)
        handlerSeekbarForwardRewind?.removeCallbacksAndMessages(null)
        episodeCompleteHandler?.removeCallbacksAndMessages(null)
        tv_forward_rewind_seek_handler?.removeCallbacksAndMessages(null)
        handlerSaveMovieTime?.removeCallbacksAndMessages(null)
        handlerSaveSeriesTime?.removeCallbacksAndMessages(null)
        handlerSaveStream?.removeCallbacksAndMessages(null)

        mActivity = null
        mAppContext = null
        mVideoView = null
        vlcSeekbar = null
        seek_start_time = null
        seek_stop_time = null
        lifeCycleScope = null
        tempView = null
        llPlayerHeaderFooter = null
        fade_in = null
        fade_out = null
        tv_seek_left = null
        customSubtitleTextView = null
        subtitleContainer = null
        tv_seek_right = null
        ivPause = null
        ivPlay = null
        llNextEpisode = null
        ll_brightness = null
        ll_volume = null

        sb_brightness?.get()?.setOnSeekBarChangeListener(null)
        sb_volume?.get()?.setOnSeekBarChangeListener(null)

        sb_brightness = null
        sb_volume = null
        tv_brightness = null
        llPausePlay = null
        dfo_path = null
        type = null

        tv_seek_count_right = null
        tv_seek_count_left = null
        fl_seek_right = null
        fl_seek_left = null
        trans_bottom_in = null
        trans_zoom_in = null
        tv_volume = null
        rl_settings_box = null
        settingsBoxFadeOut = null
        ll_screen_locked = null
        trans_top_in = null
        trans_top_out = null
        rl_next_episode = null
        iv_next_episode = null
        cancel_autoplay = null
        rl_episodes_box = null
        tv_seconds_left = null
        tv_autoplay_next_episode_button = null
        ll_auto_play_next_episode = null
        openedStreamDuration = 0

        viewDialogShadow = null
        appVideoLoading = null
        appVideoStatus = null
        appVideoStatusText = null
        llAspectRatio = null
        appAspectRatioText = null

        tracksMap.clear()

        mFormatBuilder = null
        mFormatter = null

        loginPreferencesSharedPref = null

        handlerAspectRatio = null
        handler = null
        hideShowHeaderFooterHandler = null
        hideShowLockUnlockHandler = null
        handlerSeekbarForwardRewind = null
        episodeCompleteHandler = null
        tv_forward_rewind_seek_handler = null
        handlerSaveMovieTime = null
        handlerSaveSeriesTime = null
        handlerSaveStream = null

        runnableSaveMovieTime = null
        runnableSaveSeriesTime = null
        episodeCompleteRunnable = null
        stopRetry = false
        openedStreamId = ""
        setIsPlayerPrepared(false)
        isReleased = true
        seriesRecentClass = null

        SmartersLog.e(TAG, "all params reset successfully")
    }

    /**
     * Puts the seek bar back to its start.
     */
    fun resetSeekbar() {
        vlcSeekbar?.get()?.progress = 0
    }

    /**
     * Also sets the stored resume position to 0.
     */
    fun resetStartStopStreamDurationText() {
        seek_start_time?.get()?.text = "00:00"
        seek_stop_time?.get()?.text = "00:00"
        setCurrentPositionSeekbar(0)
    }

    // region RETRYING

    /**
     * Gives up with a status message once the retry limit is reached; otherwise stores
     * the current position and schedules another attempt.
     */
    fun retrying() {
        // Gives up: stops the minute save loops, shows the status message, then stops and releases
        // the player.
        if (retryCount >= maxRetry) {
            if (type == "movies" || type == "series") {
                AppConst.setStreamPlaying(false)
            }
            stopRetry = true
            stopMovieSeriesTimeUpdateHandler()
            showStatus(context.resources.getString(R.string.small_problem))
            player?.stop()
            release()
            retrying = false
            appVideoLoading?.get()?.visibility = GONE
        } else {

            // The position is saved to VideoInfo and the preferences before the wait; a position
            // of 0, or no player, saves nothing.
            val currentTimeElapsed: Long? = player?.currentPosition
            if (currentTimeElapsed != null && currentTimeElapsed != 0L) {
                val myObj: VideoInfo = VideoInfo.getMyObj()
                myObj.settimeElapsed(currentTimeElapsed)
                loginPreferencesSharedPref?.edit()?.putString(
                    AppConst.LOGIN_PREF_CURRENT_SEEK_TIME,
                    currentTimeElapsed.toString()
                )?.apply()
            }

            if (!stopRetry) {
                retrying = true
                // The position is captured now, not when the delayed block runs. After 3000 ms
                // retryPlayback restarts the player at that position. retrying stays true for
                // the whole wait.
                handler?.postDelayed({
                    retryPlayback(this, currentTimeElapsed)
                    retrying = false
                }, 3000L)
            }
        }
    }

    // endregion RETRYING

    // region SEEK

    /**
     * seekTo
     * @param msec position in milliseconds
     */
    fun seekTo(msec: Int) {
        // Also stores msec as newPosition, so a rebuild resumes there; nothing happens after ENDED
        // or without a player.
        if (isInPlaybackState()) {
            setCurrentPositionSeekbar(msec.toLong())
            player?.seekTo(msec.toLong())
        }
    }

    /**
     * Mirror of seek_left: each tap adds 10 s, or 60 s for catch_up, plus 10 s with a dfo path. It
     * needs the video view, and the backward overlay must exist and be hidden.
     */
    fun seek_right() {
        stopHeaderFooterRunnable()

        if (SmartersPlayerVOD.lockEnabled || checkIfAutoPlayIsVisible()) return

        if (mVideoView?.get() != null) {
            if (fl_seek_left?.get() == null || fl_seek_left?.get()?.visibility != GONE) {
                return
            }

            handlerSeekbarForwardRewind?.removeCallbacksAndMessages(null)

            // Inside with, this is the WeakReference to the counter label, not the core.
            with(tv_seek_count_right) {
                if (dfo_path != null && dfo_path != "") {
                    seekBarMilliseconds += 10 * 1000
                }
                seekBarMilliseconds += when {
                    type != null && type == "catch_up" -> {
                        1000 * 60
                    }
                    else -> {
                        10 * 1000
                    }
                }

                when {
                    seekBarMilliseconds > 0 -> {
                        this?.get()?.text = "+" + seekBarMilliseconds / 1000 + "s"
                    }
                    else -> {
                        this?.get()?.text = (seekBarMilliseconds / 1000).toString() + "s"
                    }
                }
            }

            tv_seek_right?.get()?.text = ""

            tv_seek_right?.get()?.startAnimation(this.trans_zoom_in?.get())
            tv_seek_right?.get()?.visibility = VISIBLE

            if (fl_seek_right?.get()?.visibility == GONE) {
                fl_seek_right?.get()
                    ?.startAnimation(this.trans_bottom_in?.get())
                fl_seek_right?.get()?.visibility = VISIBLE
            } else {
                fl_seek_right?.get()
                    ?.startAnimation(this.trans_zoom_in?.get())
            }

            // After 1 s without another tap, the total is applied, the overlay is hidden and the
            // total returns to 0 for the next burst of taps.
            handlerSeekbarForwardRewind?.postDelayed({ seekRightStep(this) }, 1000)
        }
    }

    // endregion SEEK


    fun setActivity(
        context: Activity,
        mVideoView: SmartersPlayerEXOCore?,
        vlcSeek: SeekBar?,
        seek_start_time: TextView?,
        seek_stop_time: TextView?,
        sb_brightness: SeekBar,
        sb_volume: SeekBar?,
        ll_player_header_footer: LinearLayout?,
        fade_in: Animation?,
        fade_out: Animation?,
        tv_seek_left: TextView?,
        tv_seek_right: TextView?,
        ll_brightness: LinearLayout?,
        ll_volume: LinearLayout?,
        tv_brightness: TextView?,
        ll_pause_play: LinearLayout?,
        dfo_path: String?,
        type: String?,
        tv_seek_count_right: TextView?,
        fl_seek_right: FrameLayout?,
        trans_bottom_in: Animation?,
        trans_zoom_in: Animation?,
        tv_seek_count_left: TextView?,
        fl_seek_left: FrameLayout?,
        tv_volume: TextView?,
        rl_settings_box: RelativeLayout?,
        settingsBoxFadeOut: Animation?,
        ll_screen_locked: LinearLayout?,
        trans_top_in: Animation?,
        trans_top_out: Animation?,
        rl_next_episode: RelativeLayout?,
        iv_next_episode: ImageView?,
        cancel_autoplay: TextView?,
        rl_episodes_box: ConstraintLayout?,
        tv_seconds_left: TextView?,
        tv_autoplay_next_episode_button: TextView?,
        ll_auto_play_next_episode: LinearLayout?,
        lifeCycleScopee: CoroutineScope,
        openedStreamDurationn: Int,
        viewDialogShadow: View?,
        appVideoLoading: ProgressBar?,
        appVideoStatus: LinearLayout?,
        appVideoStatusText: TextView?,
        llAspectRatio: LinearLayout?,
        appAspectRatioText: TextView?,
        ivPlay: ImageView?,
        ivPause: ImageView?,
        llNextEpisode: LinearLayout?,
        customSubtitleTextView: TextView?,
        subtitleContainer: CardView?,
        tempView: LinearLayout?
    ) {
        /**set up weak references**/
        mActivity = WeakReference(context)
        // The activity also serves as the context for preferences, brightness and recent-watch
        // saves. setActivity must run before play(): it creates every handler, the preferences,
        // the formatter and the save runnables the rest of the class relies on.
        mAppContext = WeakReference(context)
        seriesRecentClass = SeriesRecentClass()
        this.mVideoView = WeakReference(mVideoView)
        this.vlcSeekbar = WeakReference(vlcSeek)
        this.seek_start_time = WeakReference(seek_start_time)
        this.seek_stop_time = WeakReference(seek_stop_time)
        lifeCycleScope = WeakReference(lifeCycleScopee)
        this.tempView = WeakReference(tempView)
        this.sb_brightness = WeakReference(sb_brightness)
        this.sb_volume = WeakReference(sb_volume)
        llPlayerHeaderFooter = WeakReference(ll_player_header_footer)
        this.fade_in = WeakReference(fade_in)
        this.fade_out = WeakReference(fade_out)
        this.tv_seek_left = WeakReference(tv_seek_left)
        this.customSubtitleTextView = WeakReference(customSubtitleTextView)
        this.subtitleContainer = WeakReference(subtitleContainer)
        this.tv_seek_right = WeakReference(tv_seek_right)
        this.ivPause = WeakReference(ivPause)
        this.ivPlay = WeakReference(ivPlay)
        this.llNextEpisode = WeakReference(llNextEpisode)
        this.ll_brightness = WeakReference(ll_brightness)
        this.ll_volume = WeakReference(ll_volume)
        this.sb_brightness?.get()?.setOnSeekBarChangeListener(brightnessListener)
        // The volume reference comes from STREAM_MUSIC; with no AudioManager the maximum stays 0.
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        mMaxVolume = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 0
        this.sb_volume?.get()?.setOnSeekBarChangeListener(volumeListener)
        this.tv_brightness = WeakReference(tv_brightness)
        this.sb_brightness?.get()?.keyProgressIncrement = 1
        // screenBrightness is 0..1, or -1 when the window follows the system: -1 loads the stored
        // 0..255 value, otherwise 0.5 becomes 127.5.
        brightness = mActivity?.get()?.window?.attributes?.screenBrightness!!
        if (brightness == -1f)
            brightness = Common.getBrightness(context).toFloat()
        else
            brightness *= 255.0f
        this.sb_brightness?.get()?.progress = brightness.toInt()
        llPausePlay = WeakReference(ll_pause_play)
        this.dfo_path = dfo_path
        this.type = type
        this.tv_seek_count_right = WeakReference(tv_seek_count_right)
        this.tv_seek_count_left = WeakReference(tv_seek_count_left)
        this.fl_seek_right = WeakReference(fl_seek_right)
        this.fl_seek_left = WeakReference(fl_seek_left)
        this.trans_bottom_in = WeakReference(trans_bottom_in)
        this.trans_zoom_in = WeakReference(trans_zoom_in)
        this.tv_volume = WeakReference(tv_volume)
        this.rl_settings_box = WeakReference(rl_settings_box)
        this.settingsBoxFadeOut = WeakReference(settingsBoxFadeOut)
        this.ll_screen_locked = WeakReference(ll_screen_locked)
        this.trans_top_in = WeakReference(trans_top_in)
        this.trans_top_out = WeakReference(trans_top_out)
        this.rl_next_episode = WeakReference(rl_next_episode)
        this.iv_next_episode = WeakReference(iv_next_episode)
        this.cancel_autoplay = WeakReference(cancel_autoplay)
        this.rl_episodes_box = WeakReference(rl_episodes_box)
        this.tv_seconds_left = WeakReference(tv_seconds_left)
        this.tv_autoplay_next_episode_button = WeakReference(tv_autoplay_next_episode_button)
        this.ll_auto_play_next_episode = WeakReference(ll_auto_play_next_episode)
        openedStreamDuration = openedStreamDurationn
        this.viewDialogShadow = WeakReference(viewDialogShadow)
        this.appVideoLoading = WeakReference(appVideoLoading)
        this.appVideoStatus = WeakReference(appVideoStatus)
        this.appVideoStatusText = WeakReference(appVideoStatusText)
        this.llAspectRatio = WeakReference(llAspectRatio)
        this.appAspectRatioText = WeakReference(appAspectRatioText)
        // New main-looper handlers replace any from a previous setActivity; resetParams empties
        // and drops them all.
        handler = Handler(Looper.getMainLooper())
        handlerAspectRatio = Handler(Looper.getMainLooper())
        hideShowHeaderFooterHandler = Handler(Looper.getMainLooper())
        hideShowLockUnlockHandler = Handler(Looper.getMainLooper())
        handlerSeekbarForwardRewind = Handler(Looper.getMainLooper())
        episodeCompleteHandler = Handler(Looper.getMainLooper())
        tv_forward_rewind_seek_handler = Handler(Looper.getMainLooper())
        //for movie
        handlerSaveMovieTime = Handler(Looper.getMainLooper())
        //for series
        handlerSaveSeriesTime = Handler(Looper.getMainLooper())
        handlerSaveStream = Handler(Looper.getMainLooper())
        loginPreferencesSharedPref = context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        mFormatBuilder = StringBuilder()
        mFormatter = Formatter(mFormatBuilder, Locale.getDefault())
        // Reposts itself first, every 60000 ms, then saves; a "live" type skips the save but the
        // loop keeps running.
        runnableSaveMovieTime = Runnable {
            /**
             * now save movie time to database
             * **/
            handlerSaveMovieTime!!.postDelayed(runnableSaveMovieTime!!, 60000)
            if (!this.type.equals("live", ignoreCase = true)) {
                setMovieCurrentTimeToDatabase()
            }
        }
        // Same minute loop for series, saving through setSeriesCurrentTimeToDatabase with the
        // scope given here.
        runnableSaveSeriesTime = Runnable {
            /**
             * now save series time to database
             * **/
            handlerSaveSeriesTime!!.postDelayed(runnableSaveSeriesTime!!, 60000) //every minute save the time
            if (!this.type.equals("live", ignoreCase = true)) {
                setSeriesCurrentTimeToDatabase(lifeCycleScopee)
            }
        }
        // Without a seek bar no progressUpdateHandler exists, so neither the position loop nor
        // drag seeking works.
        if (vlcSeekbar?.get() != null) {
            vlcSeekbar?.get()?.max = 1000
            vlcSeekbar?.get()?.keyProgressIncrement = 5
            vlcSeekbar?.get()?.setOnSeekBarChangeListener(seekListener)
            progressUpdateHandler = Handler(Looper.getMainLooper())
        }
        // The custom subtitle box starts hidden until onCues has text.
        this.subtitleContainer?.get()?.visibility = GONE
        setUpClickListeners()
    }

    /**
     * With subtitles off in the preferences, any text choice, the disable entry included, is
     * ignored. The -99 entry disables its type; any other entry clears that type's disable flag,
     * re-enables the type, overrides it with the chosen track and seeks to the position read just
     * before, keeping playback in place.
     */
    fun selectTrack(
        trackIndex: Int,
        mediaTrackGroup: TrackGroup?,
        type: Int
    ) {
        if (type == C.TRACK_TYPE_TEXT && !isSubtitleEnabled) {
            return
        }
        // -99 stands for the "disable" entry of a track type
        if (trackIndex == -99) {
            if (type == C.TRACK_TYPE_AUDIO) {
                isAudioDisableTrackSelected = true
                disableTrack(C.TRACK_TYPE_AUDIO)
                return
            } else if (type == C.TRACK_TYPE_VIDEO) {
                isVideoDisableTrackSelected = true
                disableTrack(C.TRACK_TYPE_VIDEO)
                return
            } else if (type == C.TRACK_TYPE_TEXT) {
                isSubtitleDisableTrackSelected = true
                disableTrack(C.TRACK_TYPE_TEXT)
                customSubtitleTextView?.get()?.text = ""
                subtitleContainer?.get()?.visibility = GONE
                return
            }
        } else {
            when (type) {
                C.TRACK_TYPE_AUDIO -> {
                    isAudioDisableTrackSelected = false
                }
                C.TRACK_TYPE_VIDEO -> {
                    isVideoDisableTrackSelected = false
                }
                C.TRACK_TYPE_TEXT -> {
                    isSubtitleDisableTrackSelected = false
                }
            }
        }
        // A null group, carried only by the disable entries, leaves the parameters unchanged.
        if (mediaTrackGroup != null) {
            val override = TrackSelectionOverride(mediaTrackGroup, trackIndex)
            val parameters = player?.trackSelectionParameters?.buildUpon()
                ?.setTrackTypeDisabled(type, false)
                ?.setOverrideForType(override)
                ?.build()
            if (parameters != null) {
                val currentPosition = player?.currentPosition ?: 0L
                player?.trackSelectionParameters = parameters
                player?.seekTo(currentPosition)
            }
        }
    }

    fun setCancel_autoplay(cancel_autoplay: WeakReference<TextView>?) {
        this.cancel_autoplay = cancel_autoplay
    }

    fun setCurrentPositionSeekbar(currentPositionSeekbar: Long) {
        // Used for resume targets by release, retries and seekTo.
        newPosition = currentPositionSeekbar
    }

    /**
     * Copies the entry at currentWindowIndex into a continue-watching row. The URL is filled only
     * for the one-stream API type, preferring links over url. The local currentTime holds
     * openedStreamDuration, in seconds, and goes to movieDuration, while currentProgress,
     * milliseconds from setMovieWatched, goes to movieElapsedTime.
     */
    fun setDataIntoRecentWatchDB(
        context: Context?,
        liveListDetailAvailableChannels_temp: ArrayList<LiveStreamsDBModel?>,
        currentWindowIndex: Int,
        openedStreamDuration: Int,
        currentProgress: Int?,
    ) {
        val mStreamId: String? = liveListDetailAvailableChannels_temp[currentWindowIndex]?.num
        val mName: String? = liveListDetailAvailableChannels_temp[currentWindowIndex]?.name
        val mStreamType: String? = liveListDetailAvailableChannels_temp[currentWindowIndex]?.streamType
        val mStreamID: String? = liveListDetailAvailableChannels_temp[currentWindowIndex]?.streamId
        val mStreamIcon: String? = liveListDetailAvailableChannels_temp[currentWindowIndex]?.streamIcon
        val mAdded: String = liveListDetailAvailableChannels_temp[currentWindowIndex]?.added ?: ""
        val mCategoryID: String? = liveListDetailAvailableChannels_temp[currentWindowIndex]?.categoryId
        val mContainerExtension: String? = liveListDetailAvailableChannels_temp[currentWindowIndex]?.contaiinerExtension
        val mRating: String? = liveListDetailAvailableChannels_temp[currentWindowIndex]?.ratingFromTen
        var mUrl = ""
        if (mAppContext?.get() != null && Common.getCurrentAPPType(
                mAppContext?.get()!!
            ).equals(AppConst.TYPE_ONESTREAM_API)
        ) {
            val links: String =
                liveListDetailAvailableChannels_temp[currentWindowIndex]?.links ?: ""
            mUrl =
                if (links.isEmpty()) liveListDetailAvailableChannels_temp[currentWindowIndex]?.url ?: "" else links
        }
        var currentTime: Long = openedStreamDuration.toLong()
        var movieDuration: Long = 0
        try {
            // A null progress leaves 0.
            movieDuration = currentProgress?.toLong()!!
        } catch (e: Exception) {
        }
        val continueWatchingMoviesSeriesClass = ContinueWatchingMoviesSeriesClass()
        continueWatchingMoviesSeriesClass.num = mStreamId
        continueWatchingMoviesSeriesClass.name = mName
        continueWatchingMoviesSeriesClass.streamType = mStreamType
        continueWatchingMoviesSeriesClass.streamID = mStreamID
        continueWatchingMoviesSeriesClass.streamIcon = mStreamIcon
        continueWatchingMoviesSeriesClass.added = mAdded
        continueWatchingMoviesSeriesClass.categoryID = mCategoryID
        continueWatchingMoviesSeriesClass.containerExtension = mContainerExtension
        continueWatchingMoviesSeriesClass.userID = Common.getUserID(context!!)
        continueWatchingMoviesSeriesClass.movieElapsedTime = movieDuration
        continueWatchingMoviesSeriesClass.movieDuration = currentTime
        continueWatchingMoviesSeriesClass.rating = mRating
        continueWatchingMoviesSeriesClass.url = mUrl
        Common.liveStreamDBHandler
            ?.addStreamIntoRecentWatch(continueWatchingMoviesSeriesClass)
    }

    fun setFileFormatType(fileFormatTypeTemp: String) {
        fileFormatType = fileFormatTypeTemp
    }

    fun setIsPlayerPrepared(isPrepared: Boolean) {
        playerPrepared = isPrepared
    }

    // Updates the saved time if the movie is already in recent watch, otherwise adds it there
    fun setMovieWatched() {
        // count decides between update and insert; openedStreamDuration is refreshed first,
        // 5400000 ms giving 5400 s.
        val count = streamCheckFunMovies(VideoInfo.myObj.streamid)
        try {
            openedStreamDuration = if (player == null) 0 else (player!!.duration.toInt() / 1000)
        } catch (e: Exception) {
        }
        if (count > 0) {
            saveCurrentlyPlayingMovieTime()
        } else if (count == 0) {
            // dfo and device-data streams, or a missing channel list, are never inserted.
            if (type == "dfo" ||
                type == "devicedata"
            ) {
                return
            }
            if (VideoInfo.myObj.availableChannels == null) {
                return
            }
            // The position is read on the main dispatcher, where the player is used.
            lifeCycleScope?.get()?.launch(Dispatchers.Main) {
                var cTime = 0
                try {
                    if (player != null) {
                        cTime = player!!.currentPosition.toInt()
                    }
                } catch (e: Exception) {
                }
                setRecentWatchDB(
                    context,
                    VideoInfo.myObj.availableChannels!!,
                    VideoInfo.myObj.currentWindowIndex,
                    openedStreamDuration,
                    cTime
                )
            }
        }
    }

    fun setSpeed(speed: Float) {
        try {
            // Changes playback speed on the current player; any failure is ignored.
            player?.let { it ->
                it.setPlaybackSpeed(speed)
            }
        } catch (e: Exception) {
        }
    }
    /**
     * Only records the URL, title, stream id and episode index; nothing loads until play().
     */
    fun setVideoURL(
        videoUrl: String,
        title: String,
        opened_stream_id: String,
    ) {
        SmartersLog.e(
            TAG,
            "setVideoURL() called with URL: $videoUrl"
        )
        currentlySelectedStreamURL = Uri.parse(videoUrl)
        currentVideoTitle = title
        openedStreamId = opened_stream_id
        currentWindowIndex = VideoInfo.myObj.currentWindowIndex
    }

    fun showDialogShadow() {
        // Shown behind the track dialog; hideDialogShadow removes it.
        viewDialogShadow?.get()?.visibility = View.VISIBLE
    }

    /**
     * Shows each hidden control block with a fade; nothing happens while locked, while the
     * autoplay panel is up, or when the controls are already visible. Pause/play returns only for
     * a VOD activity whose loader is hidden.
     */
    fun showHeaderFooter() {
        if (SmartersPlayerVOD.lockEnabled) {
            return
        }
        val diableControls = checkIfAutoPlayIsVisible()
        if (diableControls) {
            return
        }
        if (llPlayerHeaderFooter?.get()?.getVisibility() == GONE) {

            UpdateProgressTime()
            if (llPlayerHeaderFooter?.get() != null) {
                llPlayerHeaderFooter?.get()?.startAnimation(fade_in?.get())
            }
            llPlayerHeaderFooter?.get()?.visibility = View.VISIBLE
            if (ll_brightness?.get() != null && ll_brightness?.get()?.visibility == GONE) {
                if (ll_brightness?.get() != null) {
                    ll_brightness?.get()?.startAnimation(fade_in?.get())
                }
                ll_brightness?.get()?.visibility = VISIBLE
            }
            if (tv_seek_left?.get() != null && tv_seek_left?.get()?.visibility == GONE) {
                if (tv_seek_left?.get() != null) {
                    tv_seek_left?.get()?.startAnimation(fade_in?.get())
                }
                tv_seek_left?.get()?.visibility = VISIBLE
            }
            if (llPausePlay?.get() != null && llPausePlay?.get()?.visibility == GONE) {
                if (mAppContext?.get() is SmartersPlayerVOD) {
                    if (!(mAppContext?.get() as SmartersPlayerVOD).checkLoaderisVisible()) {
                        if (llPausePlay?.get() != null) {
                            llPausePlay?.get()?.startAnimation(fade_in?.get())
                        }
                        llPausePlay?.get()?.visibility = VISIBLE

                    }
                }
            }
            if (tv_seek_right?.get() != null && tv_seek_right?.get()?.visibility == GONE) {
                if (tv_seek_right?.get() != null) {
                    tv_seek_right?.get()?.startAnimation(fade_in?.get())
                }
                tv_seek_right?.get()?.visibility = VISIBLE
            }
            if (ll_volume?.get() != null && ll_volume?.get()?.visibility == GONE) {
                if (ll_volume?.get() != null) {
                    ll_volume?.get()?.startAnimation(fade_in?.get())
                }
                ll_volume?.get()?.visibility = VISIBLE
            }
        }
    }

    /**
     * Shows the available tracks in a dialog.
     */
    fun showTrackSelectionDialog() {
        // x is the shared shadow flag; every call sets it to true so the next plain dismissal
        // hides the shadow.
        val x = trackSelectionHideShadowOnDismiss
        x.element = true

        // Nothing opens before the first READY.
        if (!playerIsPrepared) {
            return
        }

        if (tracksMap.isNotEmpty()) {
            // Work on a copy of the tracks map
            val tempTracksMap = ConcurrentHashMap<String, ArrayList<ExoTrackModel>>()
            // Sorted keys give the dialog the order Audio, Subtitle, Video; the lists are copied
            // so a rebuild by fetchTracksInfo during display does not change them.
            for ((key1, value1) in tracksMap.toSortedMap()) {
                tempTracksMap[key1] = ArrayList(value1)
            }
            if (tempTracksMap.isNotEmpty()) {
                tracksListForDialog.clear()

                for ((type, value1) in tempTracksMap.toSortedMap()) {
                    tracksListForDialog.add(
                        ExoTrackTypeModel(
                            type,
                            value1
                        )
                    )
                }
            }
        } else {
            tracksListForDialog.clear()
        }

        if (context != null) {
            // An existing dialog is reused; it reads the same tracksListForDialog, refilled just
            // above.
            if (dialogCustomTrackSelection == null) {
                dialogCustomTrackSelection = CustomDialogTrackSelection(
                    context,
                    tracksListForDialog,
                    object : ExoPlayerTrackSelectedListener {
                        override fun onTrackSelected(track: ExoTrackModel?) {
                            try {
                                track?.let {
                                    SmartersLog.i(
                                        TAG,
                                        "Selected Track: " + track.trackName
                                    )
                                    selectTrack(
                                        track.trackIndex,
                                        track.mediaTrackGroup,
                                        track.type
                                    )
                                }
                                dialogCustomTrackSelection?.dismiss()
                            } catch (_: Exception) {
                            }
                        }
                    },
                    { value: Boolean -> trackSelectionFontSizeStep(this, x, value) }
                )
            }
            dialogCustomTrackSelection?.show()
            showDialogShadow()
            dialogCustomTrackSelection?.setOnDismissListener{ di: DialogInterface ->
                trackSelectionDismissStep(x, this, di)

            }
        }
    }

    /**
     * Reads the lead time from a preference such as "10s". A value with no "s" leaves 0, in which
     * case the first tick does nothing and the loop ends; the first tick runs 1000 ms after the
     * call.
     */
    fun startEpisodeCompleteRunnable() {
        try {
            var seconds = 0
            if (loginPreferencesSharedPref != null) {
                val autoPlaySeconds = loginPreferencesSharedPref?.getString(
                    AppConst.LOGIN_PREF_AUTOPLAY_EPISODE_SECONDS,
                    AppConst.defaultAutoPlayEpisodeTime
                )

                if (autoPlaySeconds?.contains(
                        "s",
                        false
                    ) == true
                ) {
                    seconds = Common.parseIntZero(autoPlaySeconds.removeSuffix("s"))
                }
            }

            if (episodeCompleteHandler != null) {
                val delaySeconds = seconds
                episodeCompleteRunnable = Runnable {
                    episodeCompleteStep(delaySeconds, this)
                }

                stopEpisodeCompleteRunnable()
                episodeCompleteHandler?.postDelayed(episodeCompleteRunnable!!, 1000)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Posts with no delay, so the first save happens at once and then every 60000 ms.
     */
    fun startMovieTimeUpdateHandler() {
        try {
            if (handlerSaveMovieTime != null) {
                handlerSaveMovieTime?.post(runnableSaveMovieTime!!)
            }
        } catch (_: Exception) {
        }
    }

    fun startSeriesTimeUpdateHandler() {
        try {
            if (handlerSaveSeriesTime != null) {
                handlerSaveSeriesTime?.post(runnableSaveSeriesTime!!)
            }
        } catch (_: Exception) {
        }
    }

    /** Stops the 10 seconds interval handler */
    fun stop10SecHandler() {
        // Cancels whatever waits on handlerSaveStream, such as the flag that
        // startMovieSeriesSaveStreamHandlers posts after 30000 ms.
        try {
            if (handlerSaveStream != null) {
                handlerSaveStream?.removeCallbacksAndMessages(null)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Clears every message on that handler, not only the countdown runnable.
     */
    fun stopEpisodeCompleteRunnable() {
        if (episodeCompleteHandler != null && episodeCompleteHandler != null) {
            episodeCompleteHandler?.removeCallbacksAndMessages(null)
        }
    }

    /**
     * While locked, pending hides are left in place.
     */
    fun stopHeaderFooterRunnable() {
        if (!SmartersPlayerVOD.lockEnabled) {
            if (hideShowHeaderFooterHandler != null && hideShowHeaderFooterHandler != null) {
                hideShowHeaderFooterHandler?.removeCallbacksAndMessages(null)
            }
        }
    }

    /**
     * Cancels the pending hide of the lock overlay.
     */
    fun stopLockUnlockRunnable() {
        if ( hideShowLockUnlockHandler != null) {
            hideShowLockUnlockHandler?.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Stops both minute save loops, whichever type is playing.
     */
    fun stopMovieSeriesTimeUpdateHandler() {
        try {
            if (handlerSaveMovieTime != null) {
                handlerSaveMovieTime?.removeCallbacks(runnableSaveMovieTime!!)
            }
            if (handlerSaveMovieTime != null) {
                handlerSaveMovieTime?.removeCallbacksAndMessages(null)
            }
        } catch (_: Exception) {
        }

        try {
            if (handlerSaveSeriesTime != null) {
                handlerSaveSeriesTime?.removeCallbacks(runnableSaveSeriesTime!!)
            }
            if (handlerSaveSeriesTime != null) {
                handlerSaveSeriesTime?.removeCallbacksAndMessages(null)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Reuses the shared formatter after emptying its buffer: 3725000 ms gives "1:02:05" and 65000
     * ms gives "01:05". Without a formatter, before setActivity or after resetParams, the result
     * is the text "null".
     */
    fun stringForTime(timeMs: Int): String? {
        val totalSeconds = timeMs / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        try {
            mFormatBuilder?.setLength(0)
            return if (hours > 0) {
                mFormatter?.format("%d:%02d:%02d", hours, minutes, seconds).toString()
            } else {
                mFormatter?.format("%02d:%02d", minutes, seconds).toString()
            }
        } catch (_: Exception) {
            return mFormatter?.format("%02d:%02d", minutes, seconds).toString()
        }
    }

    /**
     * Cycles FIT, FILL, ZOOM, FIXED_WIDTH, FIXED_HEIGHT and back to FIT, saves the index and shows
     * its label in place of pause/play until 3000 ms after the last press; from index 4 the next
     * call returns RESIZE_MODE_FIT.
     */
    fun toggleAspectRatio(): Int {
        run {
            mCurrentAspectRatioIndex++
            mCurrentAspectRatioIndex = mCurrentAspectRatioIndex % s_allAspectRatio.size
            mCurrentAspectRatio = s_allAspectRatio[mCurrentAspectRatioIndex]
            this.setResizeMode(mCurrentAspectRatio)

            //resize aspect ratio text
            if (mCurrentAspectRatioIndex == 0) {
                if (appAspectRatioText != null && appAspectRatioText?.get() != null) {
                    appAspectRatioText?.get()?.text =
                        this.resources.getString(R.string.fit_parent)
                }
            } else if (mCurrentAspectRatioIndex == 1) {
                if (appAspectRatioText != null && appAspectRatioText?.get() != null) {
                    appAspectRatioText?.get()?.text =
                        this.resources.getString(R.string.fill_parent)
                }
            } else if (mCurrentAspectRatioIndex == 2) {
                if (appAspectRatioText != null && appAspectRatioText?.get() != null) {
                    appAspectRatioText?.get()?.text =
                        context.getString(R.string.zoom)
                }
            } else if (mCurrentAspectRatioIndex == 3) {
                if (appAspectRatioText != null && appAspectRatioText?.get() != null) {
                    appAspectRatioText?.get()?.text =
                        context.getString(R.string.fixed_width)
                }
            } else if (mCurrentAspectRatioIndex == 4) {
                if (appAspectRatioText != null && appAspectRatioText?.get() != null) {
                    appAspectRatioText?.get()?.text =
                        context.getString(R.string.fixed_height)
                }
            }

            //saving in preferences
            loginPreferencesSharedPref?.edit()?.putInt(
                AppConst.ASPECT_RATIO_EXO,
                mCurrentAspectRatioIndex
            )?.apply()
        }

        if (llAspectRatio != null && llAspectRatio?.get() != null) {
            llAspectRatio!!.get()?.visibility = VISIBLE
        }
        if (llPausePlay != null && llPausePlay?.get() != null && llPausePlay!!.get()?.visibility == VISIBLE) {
            if (llPausePlay != null && llPausePlay?.get() != null) {
                llPausePlay!!.get()?.visibility = GONE
            }
        }

        handlerAspectRatio?.removeCallbacksAndMessages(null)
        handlerAspectRatio?.postDelayed({
            toggleAspectRatioCallback(this)
        }, 3000)
        return mCurrentAspectRatio
    }

    /** Updates {@link SmartersPlayerEXOCore#m3uStreamType} */
    fun updateM3uStreamType(m3uStreamType: String) {
        // On READY, any value except "live" makes the seek bar focusable.
        this.m3uStreamType = m3uStreamType
    }

    /** Updates the watch time of the given stream in the recent watch table */
    fun updateMovieIntoRecentWatch(
        openedStreamID: String, seekTime: Long, openedStreamDuration: Int
    ) {
        // All three values reach the database handler as strings.
        val liveStreamsDB: LiveStreamDBHandler? = Common.liveStreamDBHandler
        liveStreamsDB?.updateStreamRecentWatchTime(
            seekTime.toString(),
            openedStreamID.toString(),
            openedStreamDuration.toString()
        )
    }

    init {
        try {
            // Turns off the PlayerView's built-in controller; this class drives the screen's own
            // controls instead.
            useController = false
        } catch (_: Exception) {}
    }

    /**
     * Feeds buildRenderersFactory; returning true keeps extension renderers on.
     */
    private fun useExtensionRenderers(): Boolean {
        return true
    }
}
