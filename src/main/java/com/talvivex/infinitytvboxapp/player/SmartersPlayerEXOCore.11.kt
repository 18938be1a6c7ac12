package com.talvivex.infinitytvboxapp.player

import B7.A0
import B7.R
import V5.u
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Handler
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.database.LiveStreamDBHandler
import com.talvivex.infinitytvboxapp.interfaces.ExoPlayerTrackSelectedListener
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import com.talvivex.infinitytvboxapp.model.ExoTrackTypeModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.CustomDialogTrackSelection
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import java.lang.ref.WeakReference
import java.util.Formatter
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref.BooleanRef

@SuppressLint("UnsafeOptInUsageError")
class SmartersPlayerEXOCore : PlayerView {

    private var loginPreferencesSharedPref: SharedPreferences? = null


    private var handlerSaveStream: Handler? = null


    private val tracksMap: ConcurrentHashMap<String, ArrayList<ExoTrackModel>> =
        ConcurrentHashMap()
    private val tracksListForDialog: ArrayList<ExoTrackTypeModel> = ArrayList()
    private var dialogCustomTrackSelection: CustomDialogTrackSelection? = null

    private var hideShowHeaderFooterHandler: Handler? = null

    private var hideShowLockUnlockHandler: Handler? = null

    private var handlerSaveMovieTime: Handler? = null
    private var handlerSaveSeriesTime: Handler? = null
    private var runnableSaveMovieTime: Runnable? = null
    private var runnableSaveSeriesTime: Runnable? = null
    /**
     * Reading this before updateM3uStreamType is called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var m3uStreamType: String

    private var mCurrentAspectRatio = 0

    private var handlerAspectRatio: Handler? = null

    private var mCurrentAspectRatioIndex = 0

    /**
     * Order matters: the index into this array is saved to preferences and picks the label text in
     * toggleAspectRatio.
     */
    private val s_allAspectRatio = intArrayOf(
        AspectRatioFrameLayout.RESIZE_MODE_FIT,
        AspectRatioFrameLayout.RESIZE_MODE_FILL,
        AspectRatioFrameLayout.RESIZE_MODE_ZOOM,
        AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH,
        AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
    )

    /**
     * These views are held weakly so the player does not keep them alive. get() may return null,
     * hence the checks before each use.
     */
    private var llPausePlay: WeakReference<LinearLayout>? = null
    private var llAspectRatio: WeakReference<LinearLayout>? = null
    private var appAspectRatioText: WeakReference<TextView>? = null

    private var mFormatBuilder: StringBuilder? = null
    private var mFormatter: Formatter? = null
    private var episodeCompleteHandler: Handler? = null
    private var episodeCompleteRunnable: Runnable? = null


    private val TAG: String = SmartersPlayerEXOCore::class.java.simpleName

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Shows the available tracks in a dialog.
     */
    fun showTrackSelectionDialog() {
        // Shared by the dialog's callback and the dismiss listener, so both see the same flag. It
        // starts as true on every call.
        val x = BooleanRef()
        x.element = true

        // Nothing is shown while playerIsPrepared is false, so the dialog never opens with tracks
        // from an unprepared player.
        if (!playerIsPrepared) {
            return
        }

        // Each list is copied so the dialog's entries are not changed by later updates to
        // tracksMap. Keys are the track type passed to ExoTrackTypeModel.
        if (tracksMap.isNotEmpty()) {
            // Work on a copy of the tracks map
            val tempTracksMap = ConcurrentHashMap<String, ArrayList<ExoTrackModel>>()
            for ((key1, value1) in tracksMap.u()) {
                tempTracksMap[key1] = ArrayList(value1)
            }
            if (tempTracksMap.isNotEmpty()) {
                tracksListForDialog.clear()

                for ((type, value1) in tempTracksMap.u()) {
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
            // The dialog is built once and reused. Later calls only refill tracksListForDialog and
            // show it again.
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
                                // A null track still dismisses the dialog. Exceptions thrown by
                                // the selection are swallowed.
                                dialogCustomTrackSelection?.dismiss()
                            } catch (_: Exception) {
                            }
                        }
                    },
                    { value: Boolean -> madeLambda6(this, x, value) }
                )
            }
            dialogCustomTrackSelection?.show()
            showDialogShadow()
            // Set on every show. A dialog keeps one dismiss listener, so this replaces the earlier
            // one and it sees this call's x.
            dialogCustomTrackSelection?.setOnDismissListener{ di: DialogInterface ->
                showTrackSelectionDialogLambda32(x, this, di)

            }
        }
    }

    fun startEpisodeCompleteRunnable() {
        try {
            var seconds = 0
            if (loginPreferencesSharedPref != null) {
                val autoPlaySeconds = loginPreferencesSharedPref?.getString(
                    AppConst.LOGIN_PREF_AUTOPLAY_EPISODE_SECONDS,
                    AppConst.defaultAutoPlayEpisodeTime
                )

                if (autoPlaySeconds?.R(
                        "s",
                        false
                    ) == true
                ) {
                    seconds = Common.parseIntZero(autoPlaySeconds.A0("s"))
                }
            }

            if (episodeCompleteHandler != null) {
                // Captured when the runnable is built, so later preference changes do not affect a
                // run already posted. It stays 0 when no preference is stored or the check fails.
                val delaySeconds = seconds
                episodeCompleteRunnable = Runnable {
                    startEpisodeCompleteRunnableLambda14(delaySeconds, this)
                }

                // Clears everything already queued on episodeCompleteHandler, so only this
                // runnable is pending. It first runs after 1 s.
                stopEpisodeCompleteRunnable()
                episodeCompleteHandler?.postDelayed(episodeCompleteRunnable!!, 1000)
            }
        } catch (_: Exception) {
        }
    }

    fun startMovieTimeUpdateHandler() {
        try {
            if (handlerSaveMovieTime != null) {
                // If runnableSaveMovieTime is null, the !! throws and the catch turns the call
                // into a no-op.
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
        try {
            if (handlerSaveStream != null) {
                // The null token removes every pending callback and message on this handler, not
                // just one runnable.
                handlerSaveStream?.removeCallbacksAndMessages(null)
            }
        } catch (_: Exception) {
        }
    }

    fun stopEpisodeCompleteRunnable() {
        if (episodeCompleteHandler != null && episodeCompleteHandler != null) {
            episodeCompleteHandler?.removeCallbacksAndMessages(null)
        }
    }

    fun stopHeaderFooterRunnable() {
        // While the lock is enabled, the header/footer timer is left running.
        if (!SmartersPlayerVOD.lockEnabled) {
            if (hideShowHeaderFooterHandler != null && hideShowHeaderFooterHandler != null) {
                hideShowHeaderFooterHandler?.removeCallbacksAndMessages(null)
            }
        }
    }

    fun stopLockUnlockRunnable() {
        if ( hideShowLockUnlockHandler != null) {
            hideShowLockUnlockHandler?.removeCallbacksAndMessages(null)
        }
    }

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

        // A separate try, so a failure while stopping the movie timer still lets the series timer
        // be stopped.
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
     * Example: 3725000 ms gives 3725 s, so "1:02:05". 65000 ms has no hours, so "01:05". Only
     * whole seconds count.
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

        // Only the latest toggle's 3 s timer stays pending, so rapid toggles do not hide the
        // controls early.
        handlerAspectRatio?.removeCallbacksAndMessages(null)
        handlerAspectRatio?.postDelayed({
            toggleAspectRatioLambda22(this)
        }, 3000)
        return mCurrentAspectRatio
    }

    /** Updates {@link SmartersPlayerEXOCore#m3uStreamType} */
    fun updateM3uStreamType(m3uStreamType: String) {
        this.m3uStreamType = m3uStreamType
    }

    /** Updates the watch time of the given stream in the recent watch table */
    fun updateMovieIntoRecentWatch(
        openedStreamID: String, seekTime: Long, openedStreamDuration: Int
    ) {
        // When no handler is set, nothing is saved. All values are passed to the table as strings.
        val liveStreamsDB: LiveStreamDBHandler? = Common.liveStreamDBHandler
        liveStreamsDB?.updateStreamRecentWatchTime(
            seekTime.toString(),
            openedStreamID.toString(),
            openedStreamDuration.toString()
        )
    }

}
