package com.talvivex.infinitytvboxapp.player

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.talvivex.infinitytvboxapp.AppResources
import com.talvivex.infinitytvboxapp.database.LiveStreamDBHandler
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import com.talvivex.infinitytvboxapp.model.ExoTrackTypeModel
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.SmartersLog

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Formatter
import java.util.concurrent.ConcurrentHashMap

import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.util.VLCVideoLayout

class SmartersPlayerVLCCore @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VLCVideoLayout(context, attrs, defStyleAttr) {

    // =========================
    // VLC CORE
    // =========================

    internal var audioManager: AudioManager? = null
    private var player: MediaPlayer? = null
    internal var progressUpdateHandler: Handler? = null

    /**
     * Tracks the playing state separately from the player's own isPlaying flag.
     */
    private var isPlaying = false
    /**
     * Once set, the progress loop stops at its next run.
     */
    private var isReleased = false
    internal var newPosition = -1L

    private var handler: Handler? = null
    private var handlerAspectRatio: Handler? = null

    /**
     * The activity and the UI views below are held weakly so this view does not keep them alive;
     * every use re-checks get() for null.
     */
    private var mActivity: WeakReference<Activity>? = null
    private var brightness: Float = -1f

    private var mMaxVolume: Int = 0

    // UI refs
    private var vlcSeekbar: WeakReference<SeekBar>? = null
    internal var seek_stop_time: WeakReference<TextView>? = null
    internal var seek_start_time: WeakReference<TextView>? = null

    private var llAspectRatio: WeakReference<LinearLayout>? = null
    private var llPausePlay: WeakReference<LinearLayout>? = null

    private var ivPause: WeakReference<ImageView>? = null
    private var ivPlay: WeakReference<ImageView>? = null

    private var tv_brightness: WeakReference<TextView>? = null
    private var tv_volume: WeakReference<TextView>? = null

    // =========================
    // STREAM INFO
    // =========================

    private var m3uStreamType: String = ""
    private var fileFormatType: String = "video"
    private var openedStreamId: String = ""
    private var openedStreamDuration: Int = 0

    private var movieSaveTimeDelay: Long = 30000L
    private var handlerSaveTimeDelayDuration: Long = 10000L

    // =========================
    // CAPTIONS & AUDIO
    // =========================

    private val tracksMap = ConcurrentHashMap<String, ArrayList<ExoTrackModel>>()
    private val tracksListForDialog = ArrayList<ExoTrackTypeModel>()
    private val maxRetry = 5

    // =========================
    // SAVE / HISTORY HANDLERS
    // =========================

    private var handlerSaveMovieTime: Handler? = null
    private var handlerSaveSeriesTime: Handler? = null

    private var runnableSaveMovieTime: Runnable? = null
    private var runnableSaveSeriesTime: Runnable? = null

    // =========================
    // MISC
    // =========================

    private var hardwareAcceleration: String = ""
    private val TAG = SmartersPlayerVLCCore::class.java.simpleName
    private var timeLeftToAutoplay: Int = 5

    // =========================
    // ASPECT RATIO
    // =========================

    private val aspectModes = listOf(
        MediaPlayer.ScaleType.SURFACE_BEST_FIT,
        MediaPlayer.ScaleType.SURFACE_FILL,
        MediaPlayer.ScaleType.SURFACE_FIT_SCREEN,
        MediaPlayer.ScaleType.SURFACE_ORIGINAL
    )

    private var mCurrentAspectRatioIndex: Int = 0
    /**
     * Starts at index 0, which is SURFACE_BEST_FIT.
     */
    private var mCurrentAspectRatio: MediaPlayer.ScaleType? = aspectModes.getOrNull(mCurrentAspectRatioIndex)

    private var appAspectRatioText: WeakReference<TextView>? = null

    // =========================
    // FORMATTER (TIME)
    // =========================

    private var mFormatBuilder: StringBuilder? = null
    private var mFormatter: Formatter? = null

    /**
     * Stop the update time
     */
    fun stopMovieSeriesTimeUpdateHandler() {
        // Each handler is cleared in its own try, so a failure on the movie side still lets the
        // series side be cleared.
        try {
            handlerSaveMovieTime?.removeCallbacks(runnableSaveMovieTime!!)
            handlerSaveMovieTime?.removeCallbacksAndMessages(null)
        } catch (_: Exception) {
        }

        try {
            handlerSaveSeriesTime?.removeCallbacks(runnableSaveSeriesTime!!)
            handlerSaveSeriesTime?.removeCallbacksAndMessages(null)
        } catch (_: Exception) {
        }

    }

    /**
     * Splits milliseconds into h/m/s; 3725000 gives "1:02:05" and 65000 gives "01:05", so the hour
     * field appears only from one hour on.
     */
    fun stringForTime(timeMs: Int): String? {
        val totalSeconds = timeMs / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600

        // Returns a zero time until the formatter builder has been created.
        if (mFormatBuilder == null) return "00:00"

        try {
            // When mFormatter writes into mFormatBuilder, each format call appends, so the builder
            // is emptied first to keep earlier times out of the result.
            mFormatBuilder?.setLength(0)
            return if (hours > 0) mFormatter?.format("%d:%02d:%02d", hours, minutes, seconds)
                .toString() else mFormatter?.format("%02d:%02d", minutes, seconds).toString()
        } catch (e: Exception) {
            return mFormatter?.format("%02d:%02d", minutes, seconds).toString()
        }
    }

    /**
     * Updates the seek bar and the time labels, then reschedules itself every second
     */

    internal val mUpdateTimeTask: Runnable = object : Runnable {
        // Returning early from this run skips the repost at the bottom, so the loop ends once the
        // player is released or leaves playback; an exception still reposts it.
        override fun run() {
            try {
                if (isReleased) return
                if (!(getPlayer() != null && isInPlaybackState())) return

                // When the player reports no positive length, the duration passed in for the
                // opened stream is used; if that is also zero, only the start time label is
                // updated.
                var duration: Long = if (getPlayer()?.length != null && (getPlayer()?.length ?: 0L) > 0) {
                    getPlayer()?.length ?: 0
                } else {
                    openedStreamDuration.toLong()
                }

                val currentPosition = getPlayer()?.time ?: 0L

                SmartersLog.e(TAG, "total dur:$duration current time:$currentPosition")

                if (duration > 0) {
                    // update time bar progress
                    val progress =
                        1000L * currentPosition.toInt() / duration
                    if (vlcSeekbar != null && vlcSeekbar?.get() != null) {
                        vlcSeekbar?.get()?.progress = progress.toInt()
                    }
                    // Only switches the icons towards "pause" while playing; the paused state is
                    // left to whoever pauses.
                    if (getPlayer()?.isPlaying == true) {
                        if (ivPlay != null && ivPlay?.get() != null) {
                            ivPlay?.get()?.visibility = View.GONE
                        }
                        if (ivPause != null && ivPause?.get() != null) {
                            ivPause?.get()?.visibility = View.VISIBLE
                        }
                    }
                    if (seek_stop_time != null && seek_stop_time?.get() != null) {
                        seek_stop_time?.get()?.text = stringForTime((1 * duration).toInt())
                    }
                }
                if (currentPosition > 0) {
                    if (seek_start_time != null && seek_start_time?.get() != null) {
                        seek_start_time?.get()?.text = stringForTime(currentPosition.toInt())
                    }

                }

            } catch (_: Exception) {
            }

            // repeat update every 1 seconds
            progressUpdateHandler?.postDelayed(this, 1000)
        }
    }

    private val brightnessListener: SeekBar.OnSeekBarChangeListener =
        object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {


                // The bar value is on a 0–255 scale and is kept for the window brightness below.
                brightness = i.toFloat()

                val value = 255
                // Converts to a percentage to pick the icon: 128 gives 50, which falls in the
                // hp_bright_5 band.
                val progress = (brightness / value * 100).toInt()

                if (progress < 20) {
                    if (tv_brightness != null && tv_brightness?.get() != null) {
                        tv_brightness?.get()?.background =
                            resources.getDrawable(AppResources.drawable.hp_bright_1, null)
                    }
                } else if (progress < 30) {
                    if (tv_brightness != null && tv_brightness?.get() != null) {
                        tv_brightness?.get()?.background =
                            resources.getDrawable(AppResources.drawable.hp_bright_2, null)
                    }
                } else if (progress < 40) {
                    if (tv_brightness != null && tv_brightness?.get() != null) {
                        tv_brightness?.get()?.background =
                            resources.getDrawable(AppResources.drawable.hp_bright_3, null)
                    }
                } else if (progress < 50) {
                    if (tv_brightness != null && tv_brightness?.get() != null) {
                        tv_brightness?.get()?.background =
                            resources.getDrawable(AppResources.drawable.hp_bright_4, null)
                    }
                } else if (progress < 60) {
                    if (tv_brightness != null && tv_brightness?.get() != null) {
                        tv_brightness?.get()?.background =
                            resources.getDrawable(AppResources.drawable.hp_bright_5, null)
                    }
                } else if (progress < 70) {
                    if (tv_brightness != null && tv_brightness?.get() != null) {
                        tv_brightness?.get()?.background =
                            resources.getDrawable(AppResources.drawable.hp_bright_6, null)
                    }
                } else {
                    if (tv_brightness != null && tv_brightness?.get() != null) {
                        tv_brightness?.get()?.background =
                            resources.getDrawable(AppResources.drawable.hp_bright_7, null)
                    }
                }

                val lp = if ((mActivity != null) && (mActivity?.get() != null)) mActivity?.get()?.window?.attributes else null
                if (lp != null) {
                    // Window screenBrightness takes 0.0–1.0, so 255 maps to full brightness.
                    lp.screenBrightness = brightness / 255.0f
                }
                Common.setBrightness(context, brightness.toInt())
                if ((mActivity != null) && (mActivity?.get() != null)) {
                    // The attributes are assigned back because changing the copied LayoutParams
                    // alone does not reach the window.
                    mActivity?.get()?.window?.attributes = lp
                }
            }

            // Stopped while dragging so the controls are not hidden mid-gesture.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                stopHeaderFooterRunnable()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                stopHeaderFooterRunnable()
                // Re-arms the 3000 ms auto-hide once the finger lifts.
                autoHideAfterFewSecondsMobile(3000)
            }
        }
    private val volumeListener: SeekBar.OnSeekBarChangeListener =
        object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                try {
                    if (audioManager != null) {
                        audioManager?.setStreamVolume(
                            AudioManager.STREAM_MUSIC,
                            progress, 0
                        )
                        // The stored volume is read back instead of trusting the requested value,
                        // since the system may clamp it.
                        var currentVolume =
                            audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)

                        // With a maximum of 15 and a current volume of 6 this gives 40, which
                        // selects hp_volume_2.
                        var volPer = (currentVolume!!.toFloat() / mMaxVolume * 100).toInt()

                        // Any percentage that is not strictly positive shows the mute icon; 100
                        // and above share the top icon with 80–99.
                        if (volPer != 0 && volPer >= 0) {
                            if (volPer < 40) {
                                if (tv_volume != null && tv_volume?.get() != null) {
                                    tv_volume?.get()?.background =
                                        resources.getDrawable(AppResources.drawable.hp_volume_1, null)
                                }
                            } else if (volPer < 80) {
                                if (tv_volume != null && tv_volume?.get() != null) {
                                    tv_volume?.get()?.background =
                                        resources.getDrawable(AppResources.drawable.hp_volume_2, null)
                                }
                            } else if (volPer < 100) {
                                if (tv_volume != null && tv_volume?.get() != null) {
                                    tv_volume?.get()?.background =
                                        resources.getDrawable(AppResources.drawable.hp_volume_3, null)
                                }
                            } else {
                                if (tv_volume != null && tv_volume?.get() != null) {
                                    tv_volume?.get()?.background =
                                        resources.getDrawable(AppResources.drawable.hp_volume_3, null)
                                }
                            }
                        } else {
                            if (tv_volume != null && tv_volume?.get() != null) {
                                tv_volume?.get()?.background =
                                    resources.getDrawable(AppResources.drawable.hp_volume_mute, null)
                            }
                        }
                    }
                } catch (_: Exception) {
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
    private val seekListener: SeekBar.OnSeekBarChangeListener = SeekListener(context, this)

    /**
     * Switch to the next aspect ratio
     */
    fun toggleAspectRatio() {
        // Cycles 0..3 and wraps to 0; the label branches below depend on this index matching the
        // order of aspectModes.
        mCurrentAspectRatioIndex = (++mCurrentAspectRatioIndex) % aspectModes.size

        mCurrentAspectRatio = aspectModes.getOrNull(mCurrentAspectRatioIndex)

        setAspectRatio(mCurrentAspectRatio)
        if (mCurrentAspectRatioIndex == 0) {
            if (appAspectRatioText != null && appAspectRatioText?.get() != null) {
                appAspectRatioText?.get()
                    ?.setText(resources.getString(AppResources.string.best_fit))
            }
        } else if (mCurrentAspectRatioIndex == 1) {
            if (appAspectRatioText != null && appAspectRatioText?.get() != null) {
                appAspectRatioText?.get()
                    ?.setText(resources.getString(AppResources.string.fill_parent))
            }
        } else if (mCurrentAspectRatioIndex == 2) {
            if (appAspectRatioText != null && appAspectRatioText?.get() != null) {
                appAspectRatioText?.get()
                    ?.setText(resources.getString(AppResources.string.fit_screen))
            }
        } else if (mCurrentAspectRatioIndex == 3) {
            if (appAspectRatioText != null && appAspectRatioText?.get() != null) {
                appAspectRatioText?.get()?.text = context.getString(AppResources.string.original)
            }
        }
        if (llAspectRatio != null) {
            llAspectRatio?.get()?.visibility = View.VISIBLE
        }
        // The play/pause overlay is hidden while the aspect ratio label is shown so the two do not
        // overlap.
        if (llPausePlay != null && llPausePlay?.get()?.visibility == View.VISIBLE) {
            if (llPausePlay != null) {
                llPausePlay?.get()?.visibility = View.GONE
            }
        }

        if (handlerAspectRatio != null) {
            // Pending hides are dropped first so every toggle restarts the full 3000 ms before the
            // label disappears.
            handlerAspectRatio?.removeCallbacksAndMessages(null)
        }
        // With no handler set, nothing is scheduled and the label stays visible.
        handlerAspectRatio?.postDelayed({
            if (llAspectRatio != null) {
                llAspectRatio?.get()?.visibility = View.GONE
            }
        }, 3000)
    }

    fun updateM3uStreamType(m3uStreamType: String) {
        this.m3uStreamType = m3uStreamType
    }

    /**
     * Update received seek time on recent system
     */
    fun updateMovieIntoRecentWatch(openedStreamID: String, seekTime: Long, openedStreamDuration: Int) {
        // Without a database handler the watch time is silently not saved.
        val liveStreamDBHandler: LiveStreamDBHandler = Common.liveStreamDBHandler ?: return
        // All three values are stored as strings.
        liveStreamDBHandler.updateStreamRecentWatchTime(
            seekTime.toString(),
            openedStreamID.toString(),
            openedStreamDuration.toString()
        )
    }

    /**
     * Playback speed changes are ignored by this player
     */
    fun setSpeed(speed: Float) {
    }

    private fun useExtensionRenderers(): Boolean = true
}
