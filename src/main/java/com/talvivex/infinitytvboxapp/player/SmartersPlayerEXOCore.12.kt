package com.talvivex.infinitytvboxapp.player

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import com.talvivex.infinitytvboxapp.model.ExoTrackTypeModel
import com.talvivex.infinitytvboxapp.utils.Common
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

@SuppressLint("UnsafeOptInUsageError")
class SmartersPlayerEXOCore : PlayerView {
    private val TAG = "SmartersPlayerEXOCore"

    /**
     * Weak references keep this view from holding the activity and its controls alive after they
     * are destroyed; every use must handle a cleared reference.
     */
    private var mAppContext: WeakReference<Context>? = null
    private var ivPlay: WeakReference<ImageView>? = null
    private var mActivity: WeakReference<Activity>? = null
    private var appVideoStatus: WeakReference<LinearLayout>? = null
    private var ivPause: WeakReference<ImageView>? = null
    private var tv_brightness: WeakReference<TextView>? = null
    private var tv_volume: WeakReference<TextView>? = null
    private var seek_start_time: WeakReference<TextView>? = null

    private var vlcSeekbar: WeakReference<SeekBar>? = null
    /**
     * Stays 0 until set, and the volume icon percentage divides by it.
     */
    private var mMaxVolume = 0
    private var brightness = -1f
    private var newPosition = -1L
    private var m3uStreamType = ""
    private val maxRetry = 5


    private var handlerSaveTimeDelayDuration = 10000L
    private var audioManager: AudioManager? = null
    private var handler: Handler? = null
    private var isReleased = false
    private var seek_stop_time: WeakReference<TextView>? = null
    private var progressUpdateHandler: Handler? = null
    private var openedStreamId = ""
    private var isPlaying = false

    private var timeLeftToAutoplay = 5
    private var movieSaveTimeDelay: Long = 1000 * 30

    init {
        try {
            // The built-in controller is disabled so it does not appear alongside the custom seek,
            // brightness and volume controls.
            useController = false
        } catch (_: Exception) {}
    }

    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    private val mUpdateTimeTask: Runnable = object : Runnable {
        override fun run() {
            if (!isReleased && player != null && isInPlaybackState()) {
                try {
                    // Media3 reports a negative duration while it is still unknown, so the
                    // duration > 0 check below leaves the bar and labels untouched until it is
                    // known.
                    val duration = player?.duration ?: 0L// milliseconds
                    val currentPosition = player?.currentPosition  ?: 0L
                    Log.i("durationIS", "total:$duration" + "cur:" + currentPosition)
                    if (duration > 0) {
                        // The seek bar runs 0..1000, so progress is per-mille of duration: 30000
                        // ms into 120000 ms gives 1000 * 30000 / 120000 = 250.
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
                // Reschedules itself once a second only while the player exists, is not released
                // and is in a playback state; once any of these fails, the loop stops until it is
                // posted again.
                progressUpdateHandler?.postDelayed(this, 1000)
            }
        }
    }

    private fun useExtensionRenderers(): Boolean {
        return true
    }

    // Handles the user dragging the playback seek bar
    private val seekListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onStartTrackingTouch(seekBar: SeekBar) {
            setDragging(true)
            if (instantSeeking) {
                audioManager?.setStreamMute(
                    AudioManager.STREAM_MUSIC,
                    true
                )
            }
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            if (player == null) return
            if (!instantSeeking) {
                val length = player?.duration?.toInt() ?: 0
                // Maps per-mille progress back to milliseconds: progress 250 on a 120000 ms stream
                // seeks to 30000 ms.
                player?.seekTo((length * (seekBar.progress * 1.0 / 1000)).toInt().toLong())
            }
            // Playback resumes after every drag, because onProgressChanged paused it while
            // dragging.
            player?.play()
            stopHeaderFooterRunnable()
            autoHideAfterFewSecondsMobile(0)
            // Always unmutes here, which undoes the mute applied at drag start when instantSeeking
            // is set.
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
                    // The activity is only told about the seek change when it is a
                    // SmartersPlayerVOD; other hosts are skipped.
                    if (mActivity?.get() is SmartersPlayerVOD) (mActivity!!.get() as SmartersPlayerVOD).setSeekbarValueChanged(
                        true
                    )
                } catch (_: Exception) {
                }
                // Remove scheduled updates to avoid conflicts
                progressUpdateHandler?.removeCallbacks(mUpdateTimeTask)
                appVideoStatus?.get()?.visibility = GONE
                // Same per-mille mapping as the seek on release; the value is only shown in the
                // labels here, not sought.
                newPosition = player?.let { it.duration * progress / 1000L } ?: 0L
                setDragging(true)
                // Pausing while the thumb moves stops the periodic updater's positions from
                // fighting the user's drag.
                val musicState: Boolean = player?.isPlaying?:false
                if (musicState) {
                    player?.pause()
                }

                stopHeaderFooterRunnable()

                seek_start_time?.get()?.text =
                    stringForTime(newPosition.toInt())
                seek_stop_time?.get()?.text =
                    stringForTime(player?.duration?.toInt() ?: 0)
            }
        }
    }

    // Responsible for brighness of the screen
    private val brightnessListener: SeekBar.OnSeekBarChangeListener =
        object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                stopHeaderFooterRunnable()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                stopHeaderFooterRunnable()
                autoHideAfterFewSecondsMobile(3000)
            }

            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // handle brightness here
                brightness = progress.toFloat()
                // Brightness progress runs 0..255: 128 gives 128 / 255 * 100 = 50, which selects
                // hp_bright_5.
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
                val layoutParams = mActivity?.get()?.window?.attributes
                // Window brightness takes 0.0..1.0, so 128 becomes about 0.5.
                layoutParams?.screenBrightness = brightness / 255.0f
                Common.setBrightness(mAppContext?.get() ?: context, brightness.toInt())
                // The attributes are assigned back because changing the returned object alone does
                // not update the window.
                mActivity?.get()?.window?.attributes = layoutParams
            }
        }

    // Responsible for volume of the screen
    private val volumeListener: SeekBar.OnSeekBarChangeListener =
        object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                if (audioManager != null) {
                    try {
                        // Flags 0 sets the volume without showing the system volume panel.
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
                            // Percent of the stream maximum: with mMaxVolume 15 and volume 6 this
                            // is 40, which falls in the under-80 band (hp_volume_2).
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

    private val tracksMap: ConcurrentHashMap<String, ArrayList<ExoTrackModel>> =
        ConcurrentHashMap()
    private var fileFormatType = "video"
    private val tracksListForDialog = ArrayList<ExoTrackTypeModel>()

    // aspect ratio
    private val s_allAspectRatio: IntArray =
        intArrayOf(
            AspectRatioFrameLayout.RESIZE_MODE_FIT,
            AspectRatioFrameLayout.RESIZE_MODE_FILL,
            AspectRatioFrameLayout.RESIZE_MODE_ZOOM,
            AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH,
            AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
        )
    /**
     * Starts at RESIZE_MODE_FIT, the first entry of s_allAspectRatio.
     */
    private var mCurrentAspectRatio =
        s_allAspectRatio[0]

    private var shouldResetRetryCountOnPlaying = true

}
