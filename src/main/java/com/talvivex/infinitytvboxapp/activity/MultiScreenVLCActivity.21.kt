package com.talvivex.infinitytvboxapp.activity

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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen1
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen2
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen3
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen4
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class MultiScreenVLCActivity : BaseActivity(){


    var blockAllDPADEvents: Boolean = false
    var blockLeftRightDPADEvent: Boolean = false
    private var boxIDToMuteUnmute: Int = 0

    private var headerFooterFinal: LinearLayout? = null
    private var videoViewFinal: FrameLayout? = null

    var fade_in: Animation? = null
        private set
    var fade_out: Animation? = null
        private set

    private var df: DateFormat? = null
    var fr: SimpleDateFormat? = null
        private set
    private var fetchEPGFromDBJOB: Job? = null

    private fun toggleHeaderAndFooter() {
        // Clears any pending auto-hide first, so an earlier timer cannot hide a header that has
        // just been shown.
        stopHeaderFooterRunnable()
        val hfFinal = headerFooterFinal
        if (hfFinal != null && hfFinal.visibility == View.VISIBLE) {
            hideHeaderFooter(hfFinal)
        } else {
            showHeaderFooter(headerFooterFinal)
            // Hides again after 3000 ms.
            autoHideAfterFewSeconds(3000)
        }
    }
    /*== Attach Animation there to Aniamte the View ==*/
    fun animationCompleteCallback(layout: ConstraintLayout?) {
        try
        {
            val transition = AutoTransition()
            transition.duration = 180
            transition.addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {
                }

                override fun onTransitionEnd(transition: Transition) {
                    makePlayerParamsResize(layout)
                }

                // Resizes on cancel as well as on end so player params still match the layout when
                // the transition is interrupted.
                override fun onTransitionCancel(transition: Transition) {
                    makePlayerParamsResize(layout)
                }

                override fun onTransitionPause(transition: Transition) {
                }

                override fun onTransitionResume(transition: Transition) {
                }
            })//addlistener closed
            // A null layout throws here and is swallowed by the catch, so there is no transition
            // and no resize.
            TransitionManager.beginDelayedTransition(layout!!, transition)
        }
        catch (ae: Exception){}
    }
    fun checkCurrentBoxFocusAndMuteUmute() {
        if (currentFocus != null)
        {
            if (currentFocus?.getTag() != null)
            {

                // Only tags app_video_box_1 to 4 act. Any other focus leaves boxIDToMuteUnmute
                // unchanged.
                if (currentFocus?.getTag() == "app_video_box_1") {
                    boxIDToMuteUnmute = 1
                    muteUnmute(1)
                } else if (currentFocus?.getTag() == "app_video_box_2") {
                    boxIDToMuteUnmute = 2
                    muteUnmute(2)
                } else if (currentFocus?.getTag() == "app_video_box_3") {
                    boxIDToMuteUnmute = 3
                    muteUnmute(3)
                } else if (currentFocus?.getTag() == "app_video_box_4") {
                    boxIDToMuteUnmute = 4
                    muteUnmute(4)
                }
            }
        }
    }

    /* Returns the first install time of the app, or 0 when unavailable */
    fun cit(context: Context?): Long {
        var firstInstallTime: Long = 0
        var pinfo: PackageInfo? = null
        if (context != null) {
            try {
                // Returns 0 when the context or package manager is null, or when the package name
                // is not found.
                pinfo = context.getPackageManager()?.getPackageInfoCompat(context.getPackageName(), 0)

                if (pinfo != null) {
                    firstInstallTime = pinfo.firstInstallTime
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }

        return firstInstallTime
    }

    /* Number of whole days from oldDate to newDate, or 0 when they cannot be parsed */
    fun df(format: SimpleDateFormat?, oldDate: String?, newDate: String?): Long {
        return try {
            // Any null format or date, or a parse failure, yields 0. DAYS.convert truncates toward
            // zero, so a 36-hour gap gives 1 and a 20-hour gap gives 0. The result is negative
            // when newDate is earlier than oldDate.
            TimeUnit.DAYS.convert(format?.parse(newDate!!)?.time!! - format?.parse(oldDate!!)?.time!!, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            0
        }
    }

    fun fetchEPGFromDB(epgChannelId: String?
                       , progressBar: ProgressBar?
                       , tvCurrentProgram: TextView?
                       , tvCurrentProgramTime: TextView?
                       , tvNextProgram: TextView?
                       , tvNextProgramTime: TextView?) {


        try{
            // Cancels the previous load first so only the latest channel's EPG can update the
            // shared views.
            if(fetchEPGFromDBJOB!=null && fetchEPGFromDBJOB?.isActive == true)
            {
                fetchEPGFromDBJOB?.cancel()
                fetchEPGFromDBJOB?.cancelChildren()
            }
        }
        catch (ea: Exception){}




        // Launched on the IO dispatcher and tied to the lifecycle, so the load is cancelled when
        // the activity is destroyed.
        fetchEPGFromDBJOB = lifecycleScope.launch(Dispatchers.IO) {
            loadEPGFromDB(progressBar
                , tvCurrentProgram, this@MultiScreenVLCActivity,
                tvCurrentProgramTime, tvNextProgram,
                tvNextProgramTime, epgChannelId
            )
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int): PackageInfo =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            @Suppress("DEPRECATION") getPackageInfo(packageName, flags)
        }

    fun getTracksList(position: Int): java.util.ArrayList<ExoTrackModel> {
        // Dispatches on the concrete player class. Returns an empty list when there is no view or
        // it is another type.
        if (videoViewFinal != null) {
            if (videoViewFinal is SmartersPlayerVLCMultiscreen1) {
                return (videoViewFinal as SmartersPlayerVLCMultiscreen1).getTracksList(position)
            } else if (videoViewFinal is SmartersPlayerVLCMultiscreen2) {
                return (videoViewFinal as SmartersPlayerVLCMultiscreen2).getTracksList(position)
            } else if (videoViewFinal is SmartersPlayerVLCMultiscreen3) {
                return (videoViewFinal as SmartersPlayerVLCMultiscreen3).getTracksList(position)
            } else if (videoViewFinal is SmartersPlayerVLCMultiscreen4) {
                return (videoViewFinal as SmartersPlayerVLCMultiscreen4).getTracksList(position)
            }
        }
        return ArrayList()
    }
}
