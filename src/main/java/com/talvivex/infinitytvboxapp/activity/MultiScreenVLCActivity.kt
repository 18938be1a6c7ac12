package com.talvivex.infinitytvboxapp.activity

import D7.t0_2
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.window.OnBackInvokedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.firebase.database.DatabaseReference
import com.talvivex.infinitytvboxapp.adapter.MultiPlayerCategoriesAdapter
import com.talvivex.infinitytvboxapp.adapter.MultiPlayerChannelsAdapter
import com.talvivex.infinitytvboxapp.databinding.ActivityMultiScreenBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout2VlcBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout3VlcBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout4VlcBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout5VlcBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout6VlcBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayoutDefaultVlcBinding
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen1
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen2
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen3
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen4
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class MultiScreenVLCActivity : BaseActivity() {
    private val constraintSetSmallScreen1 = ConstraintSet()
    private val constraintSetLargeScreenBox1 = ConstraintSet()
    private val constraintSetLargeScreenBox2 = ConstraintSet()
    private val constraintSetLargeScreenBox3 = ConstraintSet()
    private val constraintSetLargeScreenBox4 = ConstraintSet()

    private var constraintSetMultiscreenLayout1 = ConstraintSet()
    private var constraintSetMultiscreenLayout2 = ConstraintSet()
    private var constraintSetMultiscreenLayout3 = ConstraintSet()
    private var constraintSetMultiscreenLayout4 = ConstraintSet()
    private var constraintSetMultiscreenLayout5 = ConstraintSet()
    private var constraintSetMultiscreenLayout6 = ConstraintSet()

    /**
     * Defaults to "screen1" until another screen layout is chosen.
     */
    private var screenChoice: String = "screen1"  // track selected screen

    internal var context: Context? = null
    private var currentlyActiveBox = 0 // Track the currently active box
    private var boxIDToMuteUnmute = 0
    private var loginSharedPreferences: SharedPreferences? = null
    private var settingsPreferences: SharedPreferences? = null

    private var channelNum1: String? = null
    private var channelNum2: String? = null
    private var channelNum3: String? = null
    private var channelNum4: String? = null

    private var currentAPPType: String? = null

    private var currentEpgChannelID_1: String? = null
    private var currentEpgChannelID_2: String? = null
    private var currentEpgChannelID_3: String? = null
    private var currentEpgChannelID_4: String? = null

    private var currentChannelLogo_1: String? = null
    private var currentChannelLogo_2: String? = null
    private var currentChannelLogo_3: String? = null
    private var currentChannelLogo_4: String? = null

    private var ref: DatabaseReference? = null

    private val DpadPauseTime: Int = 100
    private var DPADLastPressTime: Long = 0

    private var settingsBoxFadeIn: Animation? = null
    private var settingsBoxFadeOut: Animation? = null

    private var fade_in: Animation? = null
    private var fade_out: Animation? = null

    private var mFilePath1 = ""
    private var mFilePath2 = ""
    private var mFilePath3 = ""
    private var mFilePath4 = ""

    private var mFilePathGlobal = ""

    private var selectedBoxID = ""

    /**
     * This count is compared against maxConnectionsInTestline to decide whether another channel
     * may be started.
     */
    private var currentlyActiveScreensPlaying = 0

    private var videoTitle1: String? = null
    private var videoTitle2: String? = null
    private var videoTitle3: String? = null
    private var videoTitle4: String? = null

    private var multiPlayerCategoriesAdapter: MultiPlayerCategoriesAdapter? = null
    private var multiPlayerChannelsAdapter: MultiPlayerChannelsAdapter? = null
    private var customDialogLiveCategories: CustomDialogLiveCategories? = null
    private var customDialogLiveChannels: CustomDialogLiveChannels? = null

    private var rootBinding: ActivityMultiScreenBinding? = null
    private var bindingScreen1: MultiscreenLayoutDefaultVlcBinding? = null
    private var bindingScreen2: MultiscreenLayout2VlcBinding? = null
    private var bindingScreen3: MultiscreenLayout3VlcBinding? = null
    private var bindingScreen4: MultiscreenLayout4VlcBinding? = null
    private var bindingScreen5: MultiscreenLayout5VlcBinding? = null
    private var bindingScreen6: MultiscreenLayout6VlcBinding? = null

    internal var videoView1: SmartersPlayerVLCMultiscreen1? = null
    internal var videoView2: SmartersPlayerVLCMultiscreen2? = null
    internal var videoView3: SmartersPlayerVLCMultiscreen3? = null
    internal var videoView4: SmartersPlayerVLCMultiscreen4? = null
    private var videoViewFinal: FrameLayout? = null

    private var containerLoadingCategories: LinearLayout? = null
    private var containerLoadingChannels: LinearLayout? = null
    private var rvCategories: DpadRecyclerView? = null
    private var rvChannels: DpadRecyclerView? = null
    private var tvNoLiveCategoryAvailable: TextView? = null
    private var tvNoLiveChannelAvailable: TextView? = null

    private var appVideoStatus1: LinearLayout? = null
    private var appVideoStatus2: LinearLayout? = null
    private var appVideoStatus3: LinearLayout? = null
    private var appVideoStatus4: LinearLayout? = null

    private var appVideoBox1: ConstraintLayout? = null
    private var appVideoBox2: ConstraintLayout? = null
    private var appVideoBox3: ConstraintLayout? = null
    private var appVideoBox4: ConstraintLayout? = null

    private var appVideoLoading1: ProgressBar? = null
    private var appVideoLoading2: ProgressBar? = null
    private var appVideoLoading3: ProgressBar? = null
    private var appVideoLoading4: ProgressBar? = null

    private var appVideoStatusText1: TextView? = null
    private var appVideoStatusText2: TextView? = null
    private var appVideoStatusText3: TextView? = null
    private var appVideoStatusText4: TextView? = null

    private var ivBack1: ImageView? = null
    private var ivPause1: ImageView? = null
    private var ivPlay1: ImageView? = null
    private var ivBack2: ImageView? = null
    private var ivPause2: ImageView? = null
    private var ivPlay2: ImageView? = null
    private var ivBack3: ImageView? = null
    private var ivPause3: ImageView? = null
    private var ivPlay3: ImageView? = null
    private var ivBack4: ImageView? = null
    private var ivPause4: ImageView? = null
    private var ivPlay4: ImageView? = null
    private var ivPlayFinal: ImageView? = null
    private var ivPauseFinal: ImageView? = null
    private var ivBackFinal: ImageView? = null

    private var ivBackSettings1: ImageView? = null
    private var ivBackSettings2: ImageView? = null
    private var ivBackSettings3: ImageView? = null
    private var ivBackSettings4: ImageView? = null

    private var llPlayerHeaderFooter1: LinearLayout? = null
    private var llPlayerHeaderFooter2: LinearLayout? = null
    private var llPlayerHeaderFooter3: LinearLayout? = null
    private var llPlayerHeaderFooter4: LinearLayout? = null
    private var headerFooterFinal: LinearLayout? = null
    private var settingsBoxFinal: RelativeLayout? = null

    private var rlSettingsBox1: RelativeLayout? = null
    private var rlSettingsBox2: RelativeLayout? = null
    private var rlSettingsBox3: RelativeLayout? = null
    private var rlSettingsBox4: RelativeLayout? = null

    private var viewDialogShadow: View? = null

    private var llScreen1: LinearLayout? = null
    private var llScreen2: LinearLayout? = null
    private var llScreen3: LinearLayout? = null
    private var llScreen4: LinearLayout? = null

    private var llAddChannel1: LinearLayout? = null
    private var llAddChannel2: LinearLayout? = null
    private var llAddChannel3: LinearLayout? = null
    private var llAddChannel4: LinearLayout? = null

    /**
     * Bound to the main looper so the hide/show runnable runs on the UI thread and can change view
     * visibility.
     */
    private var hideShowHeaderFooterHandler = Handler(Looper.getMainLooper()) // Handler for the Runnable
    private var hideShowHeaderFooterRunnable: Runnable? = null

    private var dateFormat: DateFormat? = null
    private var outputDateFormat: SimpleDateFormat? = null
    private var programTimeFormat: SimpleDateFormat? = null //For getting time from string
    /**
     * This is captured once when the activity is constructed, so isAccessAllowed compares against
     * that instant rather than the time of each call.
     */
    private var currentDate = Date()

    private var fetchEPGFromDBJOB: t0_2? = null

    private var licenseKey: String? = null
    private var activationName: String? = null
    private var expectedLicenseKey: String? = null
    private var expectedActivationName: String? = null
    private var elv: String? = null
    private var fmw: String? = null

    /**
     * Starts true, so access is granted until a mismatch is found.
     */
    private var isAllowed: Boolean = true
    private var isFullScreenShowing = false
    private var isCategoryPopupShowing = false

    private var isFirstBoxAlreadyPlaying = false
    private var isSecondBoxAlreadyPlaying = false
    private var isThirdBoxAlreadyPlaying = false
    private var isFourthBoxAlreadyPlaying = false

    private var allowedFormat: String? = null

    /**
     * This is the upper bound that currentlyActiveScreensPlaying is compared against before
     * another channel may be picked.
     */
    private var maxConnectionsInTestline = 1

    private var ivAudioSubtitleTrack1: ImageView? = null
    private var ivAudioSubtitleTrack2: ImageView? = null
    private var ivAudioSubtitleTrack3: ImageView? = null
    private var ivAudioSubtitleTrack4: ImageView? = null

    private var ivSettingsFinal: ImageView? = null
    private var ivCloseSettingsBoxFinal: ImageView? = null

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var customBackPressCallbackTiramisu: OnBackInvokedCallback

    private var llCrop1: LinearLayout? = null
    private var llCrop2: LinearLayout? = null
    private var llCrop3: LinearLayout? = null
    private var llCrop4: LinearLayout? = null

    private var llAspectRatioFinal: LinearLayout? = null

    /**
     * The two flags are separate, so left/right presses can be blocked while other D-pad events
     * still pass.
     */
    private var blockLeftRightDPADEvent: Boolean = false
    private var blockAllDPADEvents: Boolean = false

    /**
     * postDelayed reads the value as milliseconds. The !! throws if hideShowHeaderFooterRunnable
     * has not been assigned yet, so it must be set before the first call.
     */
    private fun autoHideAfterFewSeconds(sec: Int) {
        hideShowHeaderFooterHandler.postDelayed(hideShowHeaderFooterRunnable!!, sec.toLong())
    }


    /**
     * The key and name comparison only runs when the df result reaches ux() and both expected
     * values are non-null. Otherwise the current isAllowed is returned unchanged.
     */
    private fun isAccessAllowed(): Boolean {
        // The install date goes through outputDateFormat while the current date goes through
        // dateFormat. If outputDateFormat is null, firstInstallDate is null.
        val firstInstallDate = outputDateFormat?.format(Date(cit(context)))
        if (df(
                outputDateFormat,
                firstInstallDate,
                dateFormat?.format(currentDate)
            ) >= ux() && expectedLicenseKey != null && expectedActivationName != null
        ) {

            // If license key installed is not as per expected val
            if (licenseKey != expectedLicenseKey) {
                // Nothing in this method sets isAllowed back to true, so once it is false every
                // later call returns false.
                isAllowed = false
            } else if (expectedLicenseKey != null && expectedActivationName != null && activationName != expectedActivationName) {
                // If activation name installed is not as per expected val
                isAllowed = false
            }
        }
        return isAllowed
    }


/**
 * With maxConnectionsInTestline at its default of 1, the picker opens only while no screen counts
 * as playing. For example, 0 < 1 opens the categories popup, and 1 < 1 shows the max-connections
 * dialog.
 */
private fun checkMaxConnectionsStatusAndShowCategories() {
    if (currentlyActiveScreensPlaying < maxConnectionsInTestline) {
        showCategoriesPopup(context)
    } else {
        showMaxConnectionsReachedDialog()
    }
}

/**
 * Returns true when videoViewFinal is one of the four multiscreen player types and the key was
 * handled here. Returns false when it is null or any other view.
 */
private fun dPADCenterPressedInFullScreen(): Boolean {
        if (videoViewFinal is SmartersPlayerVLCMultiscreen1) {
            if ((videoViewFinal as SmartersPlayerVLCMultiscreen1).playerIsPrepared) {
                toggleHeaderAndFooter()

                // Play gets focus only when the player is not playing and the pause icon is
                // hidden. In every other case, including paused with the pause icon still visible,
                // pause gets focus.
                if (!(videoViewFinal as SmartersPlayerVLCMultiscreen1).isPlaying() && ivPauseFinal?.visibility != View.VISIBLE) {
                    ivPlayFinal?.requestFocus()
                } else {
                    ivPauseFinal?.requestFocus() // Otherwise focus the pause button
                }
            } else {
                // While the player is not prepared, no focus request is made, so focus stays where
                // it was.
                toggleHeaderAndFooter() // Only toggle visibility
            }
            return true
            
        } else if (videoViewFinal is SmartersPlayerVLCMultiscreen2) {
            if ((videoViewFinal as SmartersPlayerVLCMultiscreen2).playerIsPrepared) {
                toggleHeaderAndFooter()

                if (!(videoViewFinal as SmartersPlayerVLCMultiscreen2).isPlaying() && ivPauseFinal?.visibility != View.VISIBLE) {
                    ivPlayFinal?.requestFocus()
                } else {
                    ivPauseFinal?.requestFocus() // Otherwise focus the pause button
                }
            } else {
                toggleHeaderAndFooter() // Only toggle visibility
            }
            return true
        } else  if (videoViewFinal is SmartersPlayerVLCMultiscreen3) {
            if ((videoViewFinal as SmartersPlayerVLCMultiscreen3).playerIsPrepared) {
                toggleHeaderAndFooter()

                if (!(videoViewFinal as SmartersPlayerVLCMultiscreen3).isPlaying() && ivPauseFinal?.visibility != View.VISIBLE) {
                    ivPlayFinal?.requestFocus()
                } else {
                    ivPauseFinal?.requestFocus() // Otherwise focus the pause button
                }
            } else {
                toggleHeaderAndFooter() // Only toggle visibility
            }
            return true
        } else if  (videoViewFinal is SmartersPlayerVLCMultiscreen4) {
            if ((videoViewFinal as SmartersPlayerVLCMultiscreen4).playerIsPrepared) {
                toggleHeaderAndFooter()

                if (!(videoViewFinal as SmartersPlayerVLCMultiscreen4).isPlaying() && ivPauseFinal?.visibility != View.VISIBLE) {
                    ivPlayFinal?.requestFocus()
                } else {
                    ivPauseFinal?.requestFocus() // Otherwise focus the pause button
                }
            } else {
                toggleHeaderAndFooter() // Only toggle visibility
            }
            return true
        }
        return false

}



}
