package com.talvivex.infinitytvboxapp.activity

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
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout2ExoBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout3ExoBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout4ExoBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout5ExoBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout6ExoBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayoutDefaultExoBinding
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen1
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen2
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen3
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen4
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import kotlinx.coroutines.Job
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

class MultiScreenEXOActivity : BaseActivity() {

    /**
     * Null until assigned, like the other view and string fields here. Every use goes through safe
     * calls or explicit null checks.
     */
    private var allowedFormat   : String?                                   = null

    private var appVideoBox1    : ConstraintLayout?                         = null
    private var appVideoBox2    : ConstraintLayout?                         = null
    private var appVideoBox3    : ConstraintLayout?                         = null
    private var appVideoBox4    : ConstraintLayout?                         = null

    private var appVideoLoading1 : ProgressBar?                             = null
    private var appVideoLoading2 : ProgressBar?                             = null
    private var appVideoLoading3 : ProgressBar?                             = null
    private var appVideoLoading4 : ProgressBar?                             = null

    private var appVideoStatus1 : LinearLayout?                             = null
    private var appVideoStatus2 : LinearLayout?                             = null
    private var appVideoStatus3 : LinearLayout?                             = null
    private var appVideoStatus4 : LinearLayout?                             = null

    private var appVideoStatusText1 : TextView?                             = null
    private var appVideoStatusText2 : TextView?                             = null
    private var appVideoStatusText3 : TextView?                             = null
    private var appVideoStatusText4 : TextView?                             = null

    private var binding1        : MultiscreenLayoutDefaultExoBinding?       = null
    private var binding2        : MultiscreenLayout2ExoBinding?             = null
    private var binding3        : MultiscreenLayout3ExoBinding?             = null
    private var binding4        : MultiscreenLayout4ExoBinding?             = null
    private var binding5        : MultiscreenLayout5ExoBinding?             = null
    private var binding6        : MultiscreenLayout6ExoBinding?             = null

    /**
     * Both D-pad blocking flags start false, so no D-pad events are blocked until one is set.
     */
    private var blockAllDPADEvents                                          = false
    private var blockLeftRightDPADEvent                                     = false

    private var channelNum1     : String?                                   = null
    private var channelNum2     : String?                                   = null
    private var channelNum3     : String?                                   = null
    private var channelNum4     : String?                                   = null

    private var containerLoadingCategories : LinearLayout?                  = null
    private var containerLoadingChannels   : LinearLayout?                  = null

    /**
     * This is public, unlike the surrounding fields, so code outside this class can read and
     * replace it.
     */
    var context                 : Context?                                  = null

    private var currentChannelLogo_1 : String?                              = null
    private var currentChannelLogo_2 : String?                              = null
    private var currentChannelLogo_3 : String?                              = null
    private var currentChannelLogo_4 : String?                              = null

    private var currentEpgChannelID_1 : String?                             = null
    private var currentEpgChannelID_2 : String?                             = null
    private var currentEpgChannelID_3 : String?                             = null
    private var currentEpgChannelID_4 : String?                             = null

    /**
     * Compared against maxConnectionsInTestline to decide whether another screen may be started.
     */
    private var currentlyActiveScreensPlaying                               = 0

    /**
     * This must be assigned before it is read. Otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var customBackPressCallbackTiramisu : OnBackInvokedCallback

    private var customDialogLiveCategories : CustomDialogLiveCategories?    = null
    private var customDialogLiveChannels   : CustomDialogLiveChannels?      = null

    private var elv             : String?                                   = null
    private var fade_in         : Animation?                                = null
    private var fade_out        : Animation?                                = null
    /**
     * Holds the EPG loading job so it can be referenced after launch. It is null until a job is
     * assigned.
     */
    private var fetchEPGFromDBJOB : Job?                                    = null
    private var fmw             : String?                                   = null

    private var headerFooterFinal : LinearLayout?                           = null
    private var hideShowHeaderFooterRunnable : Runnable?                    = null

    /**
     * Starts false, meaning no category popup is on screen.
     */
    private var isCategoryPopupShowing                                      = false
    /**
     * This and the other AlreadyPlaying flags start false, one per box.
     */
    private var isFirstBoxAlreadyPlaying                                    = false
    private var isFourthBoxAlreadyPlaying                                   = false
    /**
     * Starts false, meaning the multiscreen view is shown rather than a single full-screen player.
     */
    private var isFullScreenShowing                                         = false
    private var isSecondBoxAlreadyPlaying                                   = false
    private var isThirdBoxAlreadyPlaying                                    = false

    private var ivAudioSubtitleTrack1 : ImageView?                          = null
    private var ivAudioSubtitleTrack2 : ImageView?                          = null
    private var ivAudioSubtitleTrack3 : ImageView?                          = null
    private var ivAudioSubtitleTrack4 : ImageView?                          = null

    private var ivBack1         : ImageView?                                = null
    private var ivBack2         : ImageView?                                = null
    private var ivBack3         : ImageView?                                = null
    private var ivBack4         : ImageView?                                = null
    private var ivBackFinal     : ImageView?                                = null

    private var ivBackSettings1 : ImageView?                                = null
    private var ivBackSettings2 : ImageView?                                = null
    private var ivBackSettings3 : ImageView?                                = null
    private var ivBackSettings4 : ImageView?                                = null
    private var ivCloseSettingsBoxFinal : ImageView?                        = null

    private var ivPause1        : ImageView?                                = null
    private var ivPause2        : ImageView?                                = null
    private var ivPause3        : ImageView?                                = null
    private var ivPause4        : ImageView?                                = null
    private var ivPauseFinal    : ImageView?                                = null

    private var ivPlay1         : ImageView?                                = null
    private var ivPlay2         : ImageView?                                = null
    private var ivPlay3         : ImageView?                                = null
    private var ivPlay4         : ImageView?                                = null
    private var ivPlayFinal     : ImageView?                                = null

    private var ivSettingsFinal : ImageView?                                = null

    private var llAddChannel1   : LinearLayout?                             = null
    private var llAddChannel2   : LinearLayout?                             = null
    private var llAddChannel3   : LinearLayout?                             = null
    private var llAddChannel4   : LinearLayout?                             = null
    private var llAspectRatioFinal : LinearLayout?                          = null

    private var llCrop1         : LinearLayout?                             = null
    private var llCrop2         : LinearLayout?                             = null
    private var llCrop3         : LinearLayout?                             = null
    private var llCrop4         : LinearLayout?                             = null

    private var llPlayerHeaderFooter1 : LinearLayout?                       = null
    private var llPlayerHeaderFooter2 : LinearLayout?                       = null
    private var llPlayerHeaderFooter3 : LinearLayout?                       = null
    private var llPlayerHeaderFooter4 : LinearLayout?                       = null

    private var llScreen1       : LinearLayout?                             = null
    private var llScreen2       : LinearLayout?                             = null
    private var llScreen3       : LinearLayout?                             = null
    private var llScreen4       : LinearLayout?                             = null

    /**
     * Null until assigned, the same as settingsPreferences below.
     */
    private var loginSharedPreferences : SharedPreferences?                 = null

    private var multiPlayerCategoriesAdapter : MultiPlayerCategoriesAdapter? = null
    private var multiPlayerChannelsAdapter   : MultiPlayerChannelsAdapter?   = null

    /**
     * Both this formatter and the two date formatters below start null. The access check passes
     * them on as they are, null or not.
     */
    private var programTimeFormat : SimpleDateFormat?                       = null
    /**
     * Null until a database reference is assigned.
     */
    private var ref             : DatabaseReference?                        = null

    private var rlSettingsBox1  : RelativeLayout?                           = null
    private var rlSettingsBox2  : RelativeLayout?                           = null
    private var rlSettingsBox3  : RelativeLayout?                           = null
    private var rlSettingsBox4  : RelativeLayout?                           = null

    private var rootBinding     : ActivityMultiScreenBinding?               = null
    private var rvCategories    : DpadRecyclerView?                         = null
    private var rvChannels      : DpadRecyclerView?                         = null

    private var settingsBoxFadeIn  : Animation?                             = null
    private var settingsBoxFadeOut : Animation?                             = null
    private var settingsBoxFinal   : RelativeLayout?                        = null
    private var settingsPreferences : SharedPreferences?                    = null

    private var tvNoLiveCategoryAvailable : TextView?                       = null
    private var tvNoLiveChannelAvailable  : TextView?                       = null

    private var videoTitle1     : String?                                   = null
    private var videoTitle2     : String?                                   = null
    private var videoTitle3     : String?                                   = null
    private var videoTitle4     : String?                                   = null

    private var videoView1      : SmartersPlayerEXOMultiscreen1?            = null
    private var videoView2      : SmartersPlayerEXOMultiscreen2?            = null
    private var videoView3      : SmartersPlayerEXOMultiscreen3?            = null
    private var videoView4      : SmartersPlayerEXOMultiscreen4?            = null
    private var videoViewFinal  : FrameLayout?                              = null

    private var viewDialogShadow : View?                                    = null

    /**
     * These sets are val and created once with the activity. The multiscreen layout sets below are
     * var and can be replaced with new instances.
     */
    private val constraintSetSmallScreen1                                   = ConstraintSet()
    private val constraintSetLargeScreenBox1                                = ConstraintSet()
    private val constraintSetLargeScreenBox2                                = ConstraintSet()
    private val constraintSetLargeScreenBox3                                = ConstraintSet()
    private val constraintSetLargeScreenBox4                                = ConstraintSet()
    private var constraintSetMultiscreenLayout1                             = ConstraintSet()
    private var constraintSetMultiscreenLayout2                             = ConstraintSet()
    private var constraintSetMultiscreenLayout3                             = ConstraintSet()
    private var constraintSetMultiscreenLayout4                             = ConstraintSet()
    private var constraintSetMultiscreenLayout5                             = ConstraintSet()
    private var constraintSetMultiscreenLayout6                             = ConstraintSet()

    /**
     * The default selection is the "screen1" layout until another choice is assigned.
     */
    private var screenChoice                                                = "screen1"

    /**
     * Stream paths start empty rather than null, so an unset box holds "" and not null.
     */
    private var mFilePath1                                                  = ""
    private var mFilePath2                                                  = ""
    private var mFilePath3                                                  = ""
    private var mFilePath4                                                  = ""
    private var mFilePathGlobal                                             = ""
    /**
     * Empty until a box is selected.
     */
    private var selectedBoxID                                               = ""

    /**
     * Bound to the main looper, so the posted runnable runs on the UI thread whichever thread
     * posts it.
     */
    private var hideShowHeaderFooterHandler                                 = Handler(Looper.getMainLooper())

    /**
     * 0 is the value before any box has been made active.
     */
    private var currentlyActiveBox                                          = 0

    /**
     * This is the upper bound checked against currentlyActiveScreensPlaying before a new channel
     * can be picked.
     */
    private var maxConnectionsInTestline = 1
    /**
     * 0 is the value before any box has been chosen for muting.
     */
    private var boxIDToMuteUnmute = 0
    /**
     * Track lists are keyed by String. ConcurrentHashMap rejects null keys and null values, so a
     * put with either throws.
     */
    private val tracksMap =                 ConcurrentHashMap<String, ArrayList<ExoTrackModel>>()
    private var currentAPPType: String?     = null

    private fun autoHideAfterFewSeconds(sec: Int) {
        // postDelayed takes milliseconds, so sec is used as a millisecond count: 5000 hides after
        // five seconds, not 5000 seconds. This throws if hideShowHeaderFooterRunnable has not been
        // assigned yet.
        hideShowHeaderFooterHandler.postDelayed(hideShowHeaderFooterRunnable!!, sec.toLong())
    }

    /**
     * Used to format the install time in the access check. It is also passed to df along with both
     * formatted strings.
     */
    private var dateFormat2                     : SimpleDateFormat? = null
    /**
     * Formats currentDate for the access check. A null formatter gives a null string through the
     * safe call.
     */
    private var dateFormat                      : DateFormat?       = null

    /**
     * Captured once at construction, not refreshed on each access check.
     */
    private var currentDate                     = Date()
    /**
     * Starts as true, so the activity is allowed until isAccessAllowed finds a mismatch.
     */
    private var accessAllowed                   = true

    private var applicationName                 : String?           = null
    private var deviceKeyC                      : String?           = null
    private var packageName                     : String?           = null
    private var deviceKeyD                      : String?           = null

    // Once enough days have passed since install, access is revoked when the stored keys don't match.
    private fun isAccessAllowed(): Boolean {
        val applicationInstalledDate = dateFormat2?.format(Date(cit(context)))
        val currentDateTime = dateFormat?.format(currentDate)
        // The elapsed value is measured against currentDate, which is fixed when the activity
        // object is created. Calling this later in the same session does not advance the current
        // time.
        if (df(dateFormat2, applicationInstalledDate, currentDateTime) >= ux() ) {
            // The key comparison only runs when both deviceKeyC and deviceKeyD are non-null. If
            // either is missing, access is left as it was.
            if (deviceKeyC != null && deviceKeyD != null) {
                // applicationName is compared first. packageName is only checked against
                // deviceKeyD when the application name already matches.
                if (applicationName != deviceKeyC) {
                    accessAllowed = false
                } else if (deviceKeyC != null && deviceKeyD != null && packageName != deviceKeyD) {
                    accessAllowed = false
                }
            }
        }
        // accessAllowed is a field that this method only ever sets to false. Once revoked, it
        // stays false for the life of this activity instance, even if a later call finds matching
        // keys.
        return accessAllowed
    }

    private fun checkMaxConnectionsStatusAndShowCategories() {
        // With maxConnectionsInTestline at its default of 1, a count of 0 opens the categories
        // popup. A count of 1 or more shows the max-connections dialog instead.
        if (currentlyActiveScreensPlaying < maxConnectionsInTestline) {
            showCategoriesPopup(context)
            return
        }
        showMaxConnectionsReachedDialog()
    }

    /**
     * Starts at 0, so the first recorded press time is always far from this value.
     */
    private var DPADLastPressTime = 0L
    /**
     * 150L.toInt() yields the plain Int 150. When compared with the Long DPADLastPressTime, the
     * Int is widened.
     */
    private val DpadPauseTime     = 150L.toInt()

    private fun dPADCenterPressedInFullScreen() : Boolean{
        // videoViewFinal is typed as FrameLayout?, so each branch matches on the concrete player
        // type. A null or any other view falls through to false. Any matching player returns true
        // whether or not it is prepared.
        when (videoViewFinal) {
            is SmartersPlayerEXOMultiscreen1 -> {
                // When the player is prepared, header and footer are toggled and focus moves to a
                // control. A paused player focuses pause if that button is visible, otherwise
                // play. A playing player always focuses pause.
                if ((videoViewFinal as SmartersPlayerEXOMultiscreen1).playerIsPrepared) {
                    toggleHeaderAndFooter()
                    if (!(videoViewFinal as SmartersPlayerEXOMultiscreen1).isPlaying()){
                        if (ivPauseFinal?.visibility==View.VISIBLE) ivPauseFinal?.requestFocus()
                        else ivPlayFinal?.requestFocus()
                    }else ivPauseFinal?.requestFocus()
                }else toggleHeaderAndFooter()
                return true
            }

            is SmartersPlayerEXOMultiscreen2 -> {
                // Same flow as the first player type; only the cast differs.
                if ((videoViewFinal as SmartersPlayerEXOMultiscreen2).playerIsPrepared) {
                    toggleHeaderAndFooter()
                    if (!(videoViewFinal as SmartersPlayerEXOMultiscreen2).isPlaying()){
                        if (ivPauseFinal?.visibility==View.VISIBLE) ivPauseFinal?.requestFocus()
                        else ivPlayFinal?.requestFocus()
                    }else ivPauseFinal?.requestFocus()
                }else toggleHeaderAndFooter()
                return true
            }

            is SmartersPlayerEXOMultiscreen3 -> {
                // Same flow as the first player type; only the cast differs.
                if ((videoViewFinal as SmartersPlayerEXOMultiscreen3).playerIsPrepared) {
                    toggleHeaderAndFooter()
                    if (!(videoViewFinal as SmartersPlayerEXOMultiscreen3).isPlaying()){
                        if (ivPauseFinal?.visibility==View.VISIBLE) ivPauseFinal?.requestFocus()
                        else ivPlayFinal?.requestFocus()
                    }else ivPauseFinal?.requestFocus()
                }else toggleHeaderAndFooter()
                return true
            }

            is SmartersPlayerEXOMultiscreen4 -> {
                // Same flow as the first player type; only the cast differs.
                if ((videoViewFinal as SmartersPlayerEXOMultiscreen4).playerIsPrepared) {
                    toggleHeaderAndFooter()
                    if (!(videoViewFinal as SmartersPlayerEXOMultiscreen4).isPlaying()){
                        if (ivPauseFinal?.visibility==View.VISIBLE) ivPauseFinal?.requestFocus()
                        else ivPlayFinal?.requestFocus()
                    }else ivPauseFinal?.requestFocus()
                }else toggleHeaderAndFooter()
                return true
            }

        }
        return false
    }

}
