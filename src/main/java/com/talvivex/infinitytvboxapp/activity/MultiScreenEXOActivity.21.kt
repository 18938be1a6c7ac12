package com.talvivex.infinitytvboxapp.activity

import D7.Job
import D7.W_2
import D7.g
import D7.launch
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen1
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen2
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen3
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen4
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class MultiScreenEXOActivity : BaseActivity() {


    private var fetchEPGFromDBJOB: Job? = null


    var blockLeftRightDPADEvent = false
        private set

    /**
     * A flag to block all DPAD events
     */
    var blockAllDPADEvents = false
        private set

    private var headerFooterFinal: LinearLayout? = null
    private var videoViewFinal: FrameLayout? = null


    private var boxIDToMuteUnmute = 0


    var fade_in: Animation? = null
        private set
    var fade_out: Animation? = null
        private set


    var fr: SimpleDateFormat? = null
        private set
    private var df: DateFormat? = null


    private fun toggleHeaderAndFooter() {
        // A pending auto-hide is cleared first so that it cannot hide the bar right after it is
        // shown again.
        stopHeaderFooterRunnable()
        if (headerFooterFinal == null || headerFooterFinal!!.visibility != View.VISIBLE) {
            showHeaderFooter(headerFooterFinal)
            // Only the show path schedules the 3000 ms auto-hide. Hiding by toggle leaves nothing
            // scheduled.
            autoHideAfterFewSeconds(3000)
        } else {
            hideHeaderFooter(headerFooterFinal!!)
        }
    }

    /**
     * Only the four box tags act. With no focus, no tag or another tag, boxIDToMuteUnmute keeps
     * its old value and nothing is muted.
     */
    fun checkCurrentBoxFocusAndMuteUmute() {
        if (currentFocus != null) {
            if (currentFocus!!.tag != null) {
                if (currentFocus!!.tag == "app_video_box_1") {
                    boxIDToMuteUnmute = 1
                    muteUnmute(1)
                    return
                }
                if (currentFocus!!.tag == "app_video_box_2") {
                    boxIDToMuteUnmute = 2
                    muteUnmute(2)
                    return
                }
                if (currentFocus!!.tag == "app_video_box_3") {
                    boxIDToMuteUnmute = 3
                    muteUnmute(3)
                    return
                }
                if (currentFocus!!.tag == "app_video_box_4") {
                    boxIDToMuteUnmute = 4
                    muteUnmute(4)
                }
            }
        }
    }


    /**
     * Returns the app's first install time, or 0 if it cannot be read.
     */
    fun cit(context: Context?): Long {
        try {
            if (context != null) {
                val pm = context.packageManager
                if (pm != null) {
                    val pkgName = context.packageName
                    val pkgInfo: PackageInfo = pm.getPackageInfoCompat(pkgName, 0)
                    return pkgInfo.firstInstallTime
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Also reached when the context or package manager is null. Only NameNotFoundException is
        // caught; other exceptions propagate.
        return 0L
    }

    /**
     * Cancels a running EPG fetch, if any, and starts a new one for the given channel.
     */
    fun fetchEPGFromDB(
        epgChannelId: String?,
        progressBar: ProgressBar?,
        tvCurrentProgram: TextView?,
        tvCurrentProgramTime: TextView?,
        tvNextProgram: TextView?,
        tvNextProgramTime: TextView?
    ) {
        try {
            // Only an active job is cancelled. Any exception here is swallowed so that a failed
            // cancel never stops the new fetch from starting.
            if (fetchEPGFromDBJOB != null) {
                if (fetchEPGFromDBJOB!!.isActive) {
                    fetchEPGFromDBJOB?.cancel()
                    if (fetchEPGFromDBJOB != null)
                        fetchEPGFromDBJOB!!.g()
                }
            }
        } catch (ex: java.lang.Exception) {
        }
        // The previous job is cancelled above so that only one fetch writes into these views.
        // lifecycleScope also cancels it when the activity is destroyed.
        fetchEPGFromDBJOB = lifecycleScope.launch(W_2.c()) {
            fetchEPGFromDBBlock(
                progressBar,
                tvCurrentProgram,
                this@MultiScreenEXOActivity,
                tvCurrentProgramTime,
                tvNextProgram,
                tvNextProgramTime,
                epgChannelId
            )
        }
    }


    /**
     * Number of whole days from [oldDate] to [newDate], or 0 if they cannot be parsed.
     */
    fun df(format: SimpleDateFormat?, oldDate: String?, newDate: String?): Long {

        try {
            // The conversion truncates toward zero: 129,600,000 ms (36 h) gives 1, and -36 h gives
            // -1. A null or unparsable input returns 0, the same as a same-day pair.
            val dayCount = TimeUnit.DAYS.convert(
                format!!.parse(newDate!!)!!.time - format.parse(oldDate!!)!!.time,
                TimeUnit.MILLISECONDS
            )
            return dayCount
        } catch (e: Exception) {
            return 0;
        }


    }


    fun getTracksList(position: Int): ArrayList<ExoTrackModel> {
        // Dispatch is on the runtime player type. A null or other view yields a new empty list.
        when (videoViewFinal) {
            is SmartersPlayerEXOMultiscreen1 -> {
                return (videoViewFinal as SmartersPlayerEXOMultiscreen1).getTracksList(position)
            }
            is SmartersPlayerEXOMultiscreen2 -> {
                return (videoViewFinal as SmartersPlayerEXOMultiscreen2).getTracksList(position)
            }
            is SmartersPlayerEXOMultiscreen3 -> {
                return (videoViewFinal as SmartersPlayerEXOMultiscreen3).getTracksList(position)
            }
            is SmartersPlayerEXOMultiscreen4 -> {
                return (videoViewFinal as SmartersPlayerEXOMultiscreen4).getTracksList(position)
            }
            else -> return ArrayList()
        }
    }

    fun PackageManager.getPackageInfoCompat(
        packageName: String,
        flags: Int
    ): PackageInfo {
        // From API 33 the flags go through PackageInfoFlags, which takes a long. Older releases
        // use the int overload.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+
            getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            // Android 12 and below
            getPackageInfo(packageName, flags)
        }
    }

}
