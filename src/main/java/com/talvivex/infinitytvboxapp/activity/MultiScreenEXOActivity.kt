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
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.utils.Common
import android.os.Build
import androidx.activity.OnBackPressedCallback
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.pojo.XMLTVProgrammePojo
import com.talvivex.infinitytvboxapp.utils.AppConst
import java.text.Format
import java.util.Locale
import java.util.TimeZone
import org.joda.time.LocalDateTime
import androidx.lifecycle.lifecycleScope
import android.view.animation.AnimationUtils
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.preference.IjkListPreference
import com.talvivex.infinitytvboxapp.utils.FileMediaDataSource
import com.talvivex.infinitytvboxapp.utils.MeasureHelper
import com.talvivex.infinitytvboxapp.utils.SurfaceRenderView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.net.Uri
import com.bumptech.glide.Glide
import com.talvivex.infinitytvboxapp.binder.TableLayoutBinder
import android.view.KeyEvent
import android.widget.PopupMenu
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import android.content.DialogInterface
import android.util.TypedValue
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import java.util.concurrent.TimeUnit
import android.os.Bundle
import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import android.annotation.SuppressLint
import androidx.core.content.res.ResourcesCompat
import com.rubensousa.dpadrecyclerview.ChildAlignment
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.ParentAlignment
import kotlinx.coroutines.cancelChildren
import com.rubensousa.dpadrecyclerview.spacing.DpadLinearSpacingDecoration
import com.rubensousa.dpadrecyclerview.spacing.DpadGridSpacingDecoration

class MultiScreenEXOActivity : BaseActivity() {

    /**
     * Null until assigned, like the other view and string fields here. Every use goes through safe
     * calls or explicit null checks.
     */
    private var allowedFormat   : String?                                   = null

    /**
     * Any of these view fields may be null, so every access below is null-checked and a missing
     * view only skips its own step.
     */
    //BOX Layouts:
    private var appVideoBox1: ConstraintLayout? = null
    private var appVideoBox2    : ConstraintLayout?                         = null
    private var appVideoBox3    : ConstraintLayout?                         = null
    private var appVideoBox4    : ConstraintLayout?                         = null


    /**
     * Box 1 state is shared by all six layouts. setLayout passes these fields unchanged to
     * playFirstTime, whichever binding is current.
     */
    private var appVideoLoading1: ProgressBar? = null
    private var appVideoLoading2 : ProgressBar?                             = null
    private var appVideoLoading3 : ProgressBar?                             = null
    private var appVideoLoading4 : ProgressBar?                             = null
    /**
     * Views for box 1 that are passed to playback unchanged whichever layout is active.
     */
    private var appVideoStatus1: LinearLayout? = null
    /**
     * Views for box 2, shared across layouts in the same way as box 1's.
     */
    private var appVideoStatus2: LinearLayout? = null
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
    /**
     * A flag to block all DPAD events
     */
    /**
     * When set, every D-pad key is consumed before any other check, so focus never moves.
     */
    var blockAllDPADEvents: Boolean = false


    /**
     * Reset here only when the settings box is closed. The header/footer exit does not touch it.
     */
    /**
     * Checked only in full screen, where it consumes Left and Right but still lets Up and Down
     * through.
     */
    var blockLeftRightDPADEvent = false
        private set
    /**
     * The resume check treats only "0" as no channel, so a null value still counts as set and
     * leads to playback.
     */
    /**
     * Channel number last chosen for each box, stored together with that box's URL.
     */
    private var channelNum1: String? = null
    private var channelNum2     : String?                                   = null
    private var channelNum3     : String?                                   = null
    private var channelNum4     : String?                                   = null

    //loading views
    private var containerLoadingCategories: LinearLayout? = null
    private var containerLoadingChannels   : LinearLayout?                  = null


    @JvmField
    /**
     * When this is null the channel logo is not loaded, but EPG lookup and playback still go
     * ahead.
     */
    //variables
    /**
     * This is public, unlike the surrounding fields, so code outside this class can read and
     * replace it.
     */
    /**
     * setLayout reads this for the fade-in animation and for loading the constraint sets.
     */
    var context: Context? = null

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
    /**
     * Goes up by one per box on its first start only, so the shown code keeps it between 0 and 4.
     */
    private var currentlyActiveScreensPlaying: Int = 0

    private var customDialogLiveCategories : CustomDialogLiveCategories?    = null
    private var customDialogLiveChannels   : CustomDialogLiveChannels?      = null

    private var elv             : String?                                   = null


    //related to animation
    var fade_in: Animation? = null
        private set
    var fade_out: Animation? = null
        private set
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
    private var isCategoryPopupShowing: Boolean = false
    /**
     * Each flag is set the first time its box starts, so restarting a box with another channel
     * never counts it twice in currentlyActiveScreensPlaying.
     */
    /**
     * This and the other AlreadyPlaying flags start false, one per box.
     */
    private var isFirstBoxAlreadyPlaying: Boolean = false
    private var isFourthBoxAlreadyPlaying: Boolean = false

    /**
     * The Final fields alias the views of the one expanded box. fullScreenPlayerView assigns all
     * nine in a block of plain assignments that cannot throw, so after a call they either all
     * point at one box or none of them changed.
     */
    /**
     * Starts false, meaning the multiscreen view is shown rather than a single full-screen player.
     */
    /**
     * Cleared only when the small layout is actually restored. An exit that only closes the header
     * or the settings box leaves this flag as it was.
     */
    @JvmField
    var isFullScreenShowing : Boolean = false
    private var isSecondBoxAlreadyPlaying: Boolean = false
    private var isThirdBoxAlreadyPlaying: Boolean = false

    /**
     * When this box is expanded, it is copied into ivSettingsFinal.
     */
    private var ivAudioSubtitleTrack1: ImageView? = null
    private var ivAudioSubtitleTrack2 : ImageView?                          = null
    private var ivAudioSubtitleTrack3 : ImageView?                          = null
    private var ivAudioSubtitleTrack4 : ImageView?                          = null

    private var ivBack1         : ImageView?                                = null
    private var ivBack2         : ImageView?                                = null
    private var ivBack3         : ImageView?                                = null
    private var ivBack4         : ImageView?                                = null
    private var ivBackFinal     : ImageView?                                = null

    /**
     * When this box is expanded, it is copied into ivCloseSettingsBoxFinal.
     */
    private var ivBackSettings1: ImageView? = null
    private var ivBackSettings2 : ImageView?                                = null
    private var ivBackSettings3 : ImageView?                                = null
    private var ivBackSettings4 : ImageView?                                = null
    private var ivCloseSettingsBoxFinal : ImageView?                        = null

    private var ivPause1        : ImageView?                                = null
    private var ivPause2        : ImageView?                                = null
    private var ivPause3        : ImageView?                                = null
    private var ivPause4        : ImageView?                                = null
    //PLAYER - Components
    private var ivPauseFinal    : ImageView?                                = null

    private var ivPlay1         : ImageView?                                = null
    private var ivPlay2         : ImageView?                                = null
    private var ivPlay3         : ImageView?                                = null
    private var ivPlay4         : ImageView?                                = null
    private var ivPlayFinal     : ImageView?                                = null

    //SETTINGS Items
    private var ivSettingsFinal : ImageView?                                = null

    private var llAddChannel1   : LinearLayout?                             = null
    private var llAddChannel2   : LinearLayout?                             = null
    private var llAddChannel3   : LinearLayout?                             = null
    private var llAddChannel4   : LinearLayout?                             = null
    private var llAspectRatioFinal : LinearLayout?                          = null

    /**
     * When this box is expanded, it is copied into llAspectRatioFinal.
     */
    private var llCrop1: LinearLayout? = null
    private var llCrop2         : LinearLayout?                             = null
    private var llCrop3         : LinearLayout?                             = null
    private var llCrop4         : LinearLayout?                             = null

    private var llPlayerHeaderFooter1 : LinearLayout?                       = null
    private var llPlayerHeaderFooter2 : LinearLayout?                       = null
    private var llPlayerHeaderFooter3 : LinearLayout?                       = null
    private var llPlayerHeaderFooter4 : LinearLayout?                       = null

    /**
     * The margins of this box are zeroed when it is expanded. Nothing here restores them.
     */
    private var llScreen1: LinearLayout? = null
    private var llScreen2       : LinearLayout?                             = null
    private var llScreen3       : LinearLayout?                             = null
    private var llScreen4       : LinearLayout?                             = null

    /**
     * Must be assigned before initializeScreen1Params runs. Each player receives the reference
     * held at call time, so a later assignment does not reach them.
     */
    /**
     * Null until assigned, the same as settingsPreferences below.
     */
    /**
     * Read at the moment the players are wired up, so it has to be set before
     * initializeScreen2Params. If it is still null then, each player is handed null and later
     * assignments do not reach it.
     */
    //shared pref
    private var loginSharedPreferences: SharedPreferences? = null

    //adapters
    private var multiPlayerCategoriesAdapter: MultiPlayerCategoriesAdapter? = null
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
    //layout views
    //RecyclerView and Adapters.
    private var rvCategories    : DpadRecyclerView?                         = null
    private var rvChannels      : DpadRecyclerView?                         = null

    private var settingsBoxFadeIn  : Animation?                             = null
    private var settingsBoxFadeOut : Animation?                             = null
    private var settingsBoxFinal   : RelativeLayout?                        = null
    private var settingsPreferences : SharedPreferences?                    = null

    //text views
    private var tvNoLiveCategoryAvailable : TextView?                       = null
    private var tvNoLiveChannelAvailable  : TextView?                       = null

    //Current Playing Channel on each window
    private var videoTitle1: String? = null
    private var videoTitle2     : String?                                   = null
    private var videoTitle3     : String?                                   = null
    private var videoTitle4     : String?                                   = null

    /**
     * Each slot has its own player class, so the four slots are handled in separate branches
     * rather than through one shared array.
     */
    /**
     * These are assigned to videoViewFinal, which is a FrameLayout, so each player type must be a
     * FrameLayout subclass.
     */
    /**
     * Each screen has its own player class, so the four fields cannot share one type or be swapped
     * between screens.
     */
	/**
	 * A box's EPG views are looked up only while its player here is non-null.
	 */
    // Multi-screen 1
    private var videoView1: SmartersPlayerEXOMultiscreen1? = null

    // Multi-screen 2
    private var videoView2: SmartersPlayerEXOMultiscreen2? = null

    // Multi-screen 3
    private var videoView3: SmartersPlayerEXOMultiscreen3? = null

    // Multi-screen 4
    private var videoView4: SmartersPlayerEXOMultiscreen4? = null
    /**
     * It is typed as FrameLayout so one field can hold any of the four player types. Code must
     * check the concrete type before it calls isPlaying.
     */
    private var videoViewFinal : FrameLayout? = null
    /**
     * Holds the shared tempOverlay of the whole layout. Each pane also has its own
     * viewDialogShadowN, which goes to that pane's player instead.
     */
    /**
     * Overlay taken from the outer binding and shared by the whole activity. Each player gets its
     * own per-screen shadow view instead.
     */
    private var viewDialogShadow: View? = null
    /**
     * One set is reused for every layout: setLayout clones each new rootLayout into it, overwriting
     * whatever an earlier layout left there, and each restore in smallScreenPlayerView applies it.
     */
    /**
     * These sets are reused by every layout and refilled on each setLayout call. Screens 3 and 4
     * fill only boxes 1 to 3, and screens 5 and 6 only boxes 1 and 2. Any set a layout does not
     * fill keeps what an earlier call loaded into it.
     */
    /**
     * These sets are val and created once with the activity. The multiscreen layout sets below are
     * var and can be replaced with new instances.
     */
    private val constraintSetSmallScreen1: ConstraintSet = ConstraintSet()
    /**
     * There is one ConstraintSet per box, created once and never replaced. The same instance
     * receives the root of whichever binding screenChoice selects, so it is shared by all six
     * layouts.
     */
    private val constraintSetLargeScreenBox1 = ConstraintSet()
    private val constraintSetLargeScreenBox2                                = ConstraintSet()
    private val constraintSetLargeScreenBox3                                = ConstraintSet()
    private val constraintSetLargeScreenBox4                                = ConstraintSet()

    //constraint sets for each layout
    private var constraintSetMultiscreenLayout1 = ConstraintSet()
    private var constraintSetMultiscreenLayout2                             = ConstraintSet()
    private var constraintSetMultiscreenLayout3                             = ConstraintSet()
    private var constraintSetMultiscreenLayout4                             = ConstraintSet()
    private var constraintSetMultiscreenLayout5                             = ConstraintSet()
    private var constraintSetMultiscreenLayout6                             = ConstraintSet()
    /**
     * The empty string is handled like "screen1". Any value outside "screen1" to "screen6" makes
     * smallScreenPlayerView a no-op.
     */
    /**
     * Picks the binding that fullScreenPlayerView works on. "screen1" and "" use bindingScreen1,
     * and "screen2" to "screen6" use the binding with the same number.
     */
    /**
     * The default selection is the "screen1" layout until another choice is assigned.
     */
	/**
	 * Layout key, "screen1" to "screen6"; it chooses which bindingScreenN is read for the EPG
	 * views.
	 */
    /**
     * Expected values are "screen1" to "screen6". Any other value takes the else branch, which
     * builds the same default layout as "screen1".
     */
    /**
     * Selects which of the six layout bindings supplies the per-box views. Only "screen1" to
     * "screen6" are handled, and boxes 3 and 4 accept fewer of them.
     */
    /**
     * Placeholder only. onCreate overwrites it with the stored choice before any click listener
     * can read it.
     */
    /**
     * Expected to be "screen1" to "screen6". Any other value matches no layout branch, so D-pad
     * keys in the box view return false.
     */
    private var screenChoice: String = "screen1"

    /**
     * Each path belongs to the box with the same number. An empty string means that box has no
     * stream, and the long-press handlers check for this.
     */
    /**
     * Stream paths start empty rather than null, so an unset box holds "" and not null.
     */
    /**
     * Must be set before the matching playFirstTime method is called, or Uri.parse throws
     * UninitializedPropertyAccessException.
     */
    /**
     * lateinit, so it has to be assigned before setLayout reaches the resume check; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    // Variables
    private var mFilePath1: String = ""
    private var mFilePath2: String = ""
    private var mFilePath3: String = ""
    private var mFilePath4: String = ""
    /**
     * Prefix placed before the stream ID when building a URL; allowedFormat is appended after it.
     */
    /**
     * Reading this before prepareChannelPlayingParams has run throws, since it is lateinit.
     */
    private var mFilePathGlobal: String = ""
    /**
     * Empty until a box is selected.
     */
    /**
     * This is lateinit, so reading it before fullScreenPlayerView has matched a box throws
     * UninitializedPropertyAccessException. It is assigned "1" to "4", the same index as
     * boxIDToMuteUnmute but as text.
     */
    /**
     * Holds "1" to "4" as text, not a number. It must be assigned before smallScreenPlayerView
     * runs with a matching screenChoice, or reading it throws
     * UninitializedPropertyAccessException. Any other value matches no branch, and the call does
     * nothing.
     */
    private var selectedBoxID                                               = ""

    /**
     * Bound to the main looper, so the posted runnable runs on the UI thread whichever thread
     * posts it.
     */
    private var hideShowHeaderFooterHandler                                 = Handler(Looper.getMainLooper())
    /**
     * Values 1 to 4 select a box. 0, the start value, or any other value matches no branch in
     * handleChannelClick, so a click stores and plays nothing.
     */
    /**
     * 0 is the value before any box has been made active.
     */
	/**
	 * Box whose EPG is refreshed, from 1 to 4; 0 until a box is chosen, and then no branch below
	 * matches.
	 */
    private var currentlyActiveBox: Int = 0 // which screen box is the user on?

    /**
     * This is the upper bound checked against currentlyActiveScreensPlaying before a new channel
     * can be picked.
     */
    /**
     * Stays 0 until setUserMaxConnectionsValue parses a value successfully.
     */
    private var maxConnectionsInTestline = 1
    /**
     * Holds a box number from 1 to 4. Only a long press on a box with a stream changes it, and it
     * starts at 1.
     */
    /**
     * Holds the box index, 1 to 4, last expanded by fullScreenPlayerView and handed to muteUnmute.
     * It stays 0 until the first box matches.
     */
    /**
     * 0 is the value before any box has been chosen for muting.
     */
    /**
     * Holds the number of the box most recently started, which is then passed to muteUnmute.
     */
    /**
     * Number (1 to 4) of the video box that last gained focus. It stays 0 until one does, and
     * losing focus never resets it.
     */
    private var boxIDToMuteUnmute = 1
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
    /**
     * Media keys toggle playback only while this is true.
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
            showCategoriesPopup(this)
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


/**
 * Hosts up to four player boxes, laid out by one of six layout bindings that screenChoice selects.
 * Every control is kept once per box index, 1 to 4, and the expanded box's set is copied into the
 * Final fields.
 */

    /**
     * fullScreenPlayerView reads only the binding that matches screenChoice. The others may stay
     * null, and a null binding passes a null root on to animationCompleteCallback and c.
     */
    /**
     * Despite its name, this one binding holds all four panes, under screen1 to screen4.
     */
	/**
	 * One binding per layout, selected by screenChoice; each one exposes sub-bindings screen1,
	 * screen2 and so on, whose view IDs carry the same box number.
	 */
    /**
     * One binding per layout variant. Only the one named by screenChoice is read when starting
     * playback.
     */
    private var bindingScreen1: MultiscreenLayoutDefaultExoBinding? = null

    /**
     * Must be assigned before initializeScreen2Params runs. While it is null, every view field
     * below stays null and no player receives its views, with no error raised.
     */
    private var bindingScreen2: MultiscreenLayout2ExoBinding? = null
    private var bindingScreen3: MultiscreenLayout3ExoBinding? = null
    /**
     * When this is null, every field assigned from it in initializeScreen4Params stays null, and
     * each null-guarded step there is skipped.
     */
    private var bindingScreen4: MultiscreenLayout4ExoBinding? = null
    private var bindingScreen5: MultiscreenLayout5ExoBinding? = null

    /**
     * While this is null, every field below is assigned null and each later safe call, including
     * both setActivity calls, is skipped.
     */
    private var bindingScreen6 : MultiscreenLayout6ExoBinding? = null

    // Expands the chosen player box to fill the screen for the current screen layout.
    private fun fullScreenPlayerView(boxID: Int) {

        // Only "screen1" and the empty string fall through to the else branch, which uses
        // bindingScreen1 with four boxes. Any other value enters this branch. A value that matches
        // none of "screen2" to "screen6" below does nothing: isFullScreenShowing, selectedBoxID
        // and the Final fields keep their previous values.
        if (screenChoice != "screen1" && screenChoice != "") {
            if (screenChoice == "screen2") {
                when(boxID){
                    1 -> {
                        try {
                            // These two fields are set first, so an exception in any later step
                            // still leaves the activity marked as full screen with this box
                            // selected.
                            isFullScreenShowing = true
                            selectedBoxID = "1"
                            // Receives the same screen2 root that c receives on the next line.
                            // Both get null if bindingScreen2 was never inflated.
                            Common.animationCompleteCallback(bindingScreen2?.rootLayout)
                            constraintSetLargeScreenBox1.applyTo(bindingScreen2?.rootLayout)

                            // This layout has four boxes, and only the expanded one is left
                            // focusable.
                            appVideoBox1?.isFocusable = true
                            appVideoBox2?.isFocusable = false
                            appVideoBox3?.isFocusable = false
                            appVideoBox4?.isFocusable = false

                            // Zero padding lets the player content reach the edges of the box.
                            appVideoBox1?.setPadding(0, 0, 0, 0)
                            appVideoBox1?.setBackgroundResource(R.drawable.shape_outline_unfocused)

                            // The cast is to a nullable type, so null layoutParams give null and
                            // setMargins is skipped. Params of any other class throw
                            // ClassCastException, which the catch below swallows.
                            var llScreen1Params = llScreen1?.layoutParams as ConstraintLayout.LayoutParams?
                            llScreen1Params?.setMargins(0, 0, 0, 0)
                            // The params are assigned back instead of only being changed in place.
                            // The assignment goes through setLayoutParams, which requests a layout
                            // pass so the zero margins take effect.
                            llScreen1?.layoutParams = llScreen1Params

                            // These are assigned before the calls below, so any of those calls
                            // that read the Final fields see this box's views.
                            headerFooterFinal = llPlayerHeaderFooter1
                            settingsBoxFinal = rlSettingsBox1
                            ivBackFinal = ivBack1
                            ivSettingsFinal = ivAudioSubtitleTrack1
                            ivCloseSettingsBoxFinal = ivBackSettings1
                            videoViewFinal = videoView1
                            ivPlayFinal = ivPlay1
                            ivPauseFinal = ivPause1
                            llAspectRatioFinal = llCrop1

                            rotatePlayerIconsForRTL()
                            // The index is stored in the field and also passed, so later code can
                            // tell which box muteUnmute last targeted.
                            boxIDToMuteUnmute = 1
                            muteUnmute(boxIDToMuteUnmute)
                            setupPlayerComponentsClickListener()
                            setupPlayerComponentsFocusChangeListener()

                            // The order is: run stopHeaderFooterRunnable, then show the header and
                            // footer, then schedule the auto-hide.
                            stopHeaderFooterRunnable()
                            showHeaderFooter(headerFooterFinal)

                            autoHideAfterFewSeconds(2000)

                            // videoViewFinal is a mutable property, so Kotlin cannot smart-cast it
                            // after the is check and an explicit cast is needed. A null player
                            // fails the check, and then neither button gets focus.
                            if (videoViewFinal is SmartersPlayerEXOMultiscreen1) {
                                // Pause gets focus if the player reports it is playing or if the
                                // pause icon is already visible. A null ivPauseFinal makes the
                                // second test false, which sends focus to play.
                                if ((videoViewFinal as SmartersPlayerEXOMultiscreen1).isPlaying() ||ivPauseFinal?.visibility == View.VISIBLE) {
                                    ivPauseFinal?.requestFocus()
                                 } else {
                                    ivPlayFinal?.requestFocus()
                                }
                            }

                        } catch (e: Exception) {
                        }

                    }

                    // Same steps as box 1, for box 2 on the screen2 root with
                    // constraintSetLargeScreenBox2.
                    2 -> {
                        try {
                            isFullScreenShowing = true
                            selectedBoxID = "2"
                            Common.animationCompleteCallback(bindingScreen2?.rootLayout)
                            // Box 2's constraint set receives the screen2 root, as boxes 1, 3 and
                            // 4 do in this branch.
                            constraintSetLargeScreenBox2.applyTo(bindingScreen2?.rootLayout)

                            appVideoBox1?.isFocusable = false
                            appVideoBox2?.isFocusable = true
                            appVideoBox3?.isFocusable = false
                            appVideoBox4?.isFocusable = false

                            appVideoBox2?.setPadding(0, 0, 0, 0)
                            appVideoBox2?.setBackgroundResource(R.drawable.shape_outline_unfocused)

                            var llScreen2Params = llScreen2?.layoutParams as ConstraintLayout.LayoutParams?
                            llScreen2Params?.setMargins(0, 0, 0, 0)
                            llScreen2?.layoutParams = llScreen2Params

                            headerFooterFinal = llPlayerHeaderFooter2
                            settingsBoxFinal = rlSettingsBox2
                            ivBackFinal = ivBack2
                            ivSettingsFinal = ivAudioSubtitleTrack2
                            ivCloseSettingsBoxFinal = ivBackSettings2
                            videoViewFinal = videoView2
                            ivPlayFinal = ivPlay2
                            ivPauseFinal = ivPause2
                            llAspectRatioFinal = llCrop2

                            rotatePlayerIconsForRTL()
                            boxIDToMuteUnmute = 2
                            muteUnmute(boxIDToMuteUnmute)
                            setupPlayerComponentsClickListener()
                            setupPlayerComponentsFocusChangeListener()

                            stopHeaderFooterRunnable()
                            showHeaderFooter(headerFooterFinal)

                            autoHideAfterFewSeconds(2000)

                            if (videoViewFinal is SmartersPlayerEXOMultiscreen2) {
                                if ((videoViewFinal as SmartersPlayerEXOMultiscreen2).isPlaying() ||ivPauseFinal?.visibility == View.VISIBLE) {
                                    ivPauseFinal?.requestFocus()
                                } else {
                                    ivPlayFinal?.requestFocus()
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }

                    // Box 3 on the screen2 root, using constraintSetLargeScreenBox3.
                    3 -> {
                        try {
                            isFullScreenShowing = true
                            selectedBoxID = "3"
                            Common.animationCompleteCallback(bindingScreen2?.rootLayout)
                            constraintSetLargeScreenBox3.applyTo(bindingScreen2?.rootLayout)

                            appVideoBox1?.isFocusable = false
                            appVideoBox2?.isFocusable = false
                            appVideoBox3?.isFocusable = true
                            appVideoBox4?.isFocusable = false

                            appVideoBox3?.setPadding(0, 0, 0, 0)
                            appVideoBox3?.setBackgroundResource(R.drawable.shape_outline_unfocused)

                            var llScreen3Params = llScreen3?.layoutParams as ConstraintLayout.LayoutParams?
                            llScreen3Params?.setMargins(0, 0, 0, 0)
                            llScreen3?.layoutParams = llScreen3Params

                            headerFooterFinal = llPlayerHeaderFooter3
                            settingsBoxFinal = rlSettingsBox3
                            ivBackFinal = ivBack3
                            ivSettingsFinal = ivAudioSubtitleTrack3
                            ivCloseSettingsBoxFinal = ivBackSettings3
                            videoViewFinal = videoView3
                            ivPlayFinal = ivPlay3
                            ivPauseFinal = ivPause3
                            llAspectRatioFinal = llCrop3

                            rotatePlayerIconsForRTL()
                            boxIDToMuteUnmute = 3
                            muteUnmute(boxIDToMuteUnmute)
                            setupPlayerComponentsClickListener()
                            setupPlayerComponentsFocusChangeListener()

                            stopHeaderFooterRunnable()
                            showHeaderFooter(headerFooterFinal)

                            autoHideAfterFewSeconds(2000)

                            if (videoViewFinal is SmartersPlayerEXOMultiscreen3) {
                                if ((videoViewFinal as SmartersPlayerEXOMultiscreen3).isPlaying() ||ivPauseFinal?.visibility == View.VISIBLE) {
                                    ivPauseFinal?.requestFocus()
                                } else {
                                    ivPlayFinal?.requestFocus()
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }

                    // Box 4 exists only in screen2 and the default layout. Every other layout
                    // ignores boxID 4.
                    4 -> {
                        try {
                            isFullScreenShowing = true
                            selectedBoxID = "4"
                            Common.animationCompleteCallback(bindingScreen2?.rootLayout)
                            // This call uses the screen2 root even though the box index is 4.
                            constraintSetLargeScreenBox4.applyTo(bindingScreen2?.rootLayout)

                            appVideoBox1?.isFocusable = false
                            appVideoBox2?.isFocusable = false
                            appVideoBox3?.isFocusable = false
                            appVideoBox4?.isFocusable = true

                            appVideoBox4?.setPadding(0, 0, 0, 0)
                            appVideoBox4?.setBackgroundResource(R.drawable.shape_outline_unfocused)

                            var llScreen4Params = llScreen4?.layoutParams as ConstraintLayout.LayoutParams?
                            llScreen4Params?.setMargins(0, 0, 0, 0)
                            llScreen4?.layoutParams = llScreen4Params

                            headerFooterFinal = llPlayerHeaderFooter4
                            settingsBoxFinal = rlSettingsBox4
                            ivBackFinal = ivBack4
                            ivSettingsFinal = ivAudioSubtitleTrack4
                            ivCloseSettingsBoxFinal = ivBackSettings4
                            videoViewFinal = videoView4
                            ivPlayFinal = ivPlay4
                            ivPauseFinal = ivPause4
                            llAspectRatioFinal = llCrop4

                            rotatePlayerIconsForRTL()
                            boxIDToMuteUnmute = 4
                            muteUnmute(boxIDToMuteUnmute)
                            setupPlayerComponentsClickListener()
                            setupPlayerComponentsFocusChangeListener()

                            stopHeaderFooterRunnable()
                            showHeaderFooter(headerFooterFinal)

                            autoHideAfterFewSeconds(2000)

                            if (videoViewFinal is SmartersPlayerEXOMultiscreen4) {
                                if ((videoViewFinal as SmartersPlayerEXOMultiscreen4).isPlaying() ||ivPauseFinal?.visibility == View.VISIBLE) {
                                    ivPauseFinal?.requestFocus()
                                } else {
                                    ivPlayFinal?.requestFocus()
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }

                }
            } else if (screenChoice == "screen3") {
                // This layout has three boxes. boxID 4 matches nothing, and appVideoBox4
                // focusability is never changed here.
                when(boxID){
                    1 -> {
                        try {
                            isFullScreenShowing = true
                            selectedBoxID = "1"
                            Common.animationCompleteCallback(bindingScreen3?.rootLayout)
                            constraintSetLargeScreenBox1.applyTo(bindingScreen3?.rootLayout)

                            // Only boxes 1 to 3 are set, so box 4 keeps whatever focusability it
                            // had before.
                            appVideoBox1?.isFocusable = true
                            appVideoBox2?.isFocusable = false
                            appVideoBox3?.isFocusable = false

                            appVideoBox1?.setPadding(0, 0, 0, 0)
                            appVideoBox1?.setBackgroundResource(R.drawable.shape_outline_unfocused)

                            var llScreen1Params = llScreen1?.layoutParams as ConstraintLayout.LayoutParams?
                            llScreen1Params?.setMargins(0, 0, 0, 0)
                            llScreen1?.layoutParams = llScreen1Params

                            headerFooterFinal = llPlayerHeaderFooter1
                            settingsBoxFinal = rlSettingsBox1
                            ivBackFinal = ivBack1
                            ivSettingsFinal = ivAudioSubtitleTrack1
                            ivCloseSettingsBoxFinal = ivBackSettings1
                            videoViewFinal = videoView1
                            ivPlayFinal = ivPlay1
                            ivPauseFinal = ivPause1
                            llAspectRatioFinal = llCrop1

                            rotatePlayerIconsForRTL()
                            boxIDToMuteUnmute = 1
                            muteUnmute(boxIDToMuteUnmute)
                            setupPlayerComponentsClickListener()
                            setupPlayerComponentsFocusChangeListener()

                            stopHeaderFooterRunnable()
                            showHeaderFooter(headerFooterFinal)

                            autoHideAfterFewSeconds(2000)

                            if (videoViewFinal is SmartersPlayerEXOMultiscreen1) {
                                if ((videoViewFinal as SmartersPlayerEXOMultiscreen1).isPlaying() ||ivPauseFinal?.visibility == View.VISIBLE) {
                                    ivPauseFinal?.requestFocus()
                                } else {
                                    ivPlayFinal?.requestFocus()
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }

                    // Same three-box handling as box 1, for box 2 on the screen3 root.
                    2 -> {
                        try {
                            isFullScreenShowing = true
                            selectedBoxID = "2"
                            Common.animationCompleteCallback(bindingScreen3?.rootLayout)
                            constraintSetLargeScreenBox2.applyTo(bindingScreen3?.rootLayout)

                            appVideoBox1?.isFocusable = false
                            appVideoBox2?.isFocusable = true
                            appVideoBox3?.isFocusable = false

                            appVideoBox2?.setPadding(0, 0, 0, 0)
                            appVideoBox2?.setBackgroundResource(R.drawable.shape_outline_unfocused)

                            var llScreen2Params = llScreen2?.layoutParams as ConstraintLayout.LayoutParams?
                            llScreen2Params?.setMargins(0, 0, 0, 0)
                            llScreen2?.layoutParams = llScreen2Params

                            headerFooterFinal = llPlayerHeaderFooter2
                            settingsBoxFinal = rlSettingsBox2
                            ivBackFinal = ivBack2
                            ivSettingsFinal = ivAudioSubtitleTrack2
                            ivCloseSettingsBoxFinal = ivBackSettings2
                            videoViewFinal = videoView2
                            ivPlayFinal = ivPlay2
                            ivPauseFinal = ivPause2
                            llAspectRatioFinal = llCrop2

                            rotatePlayerIconsForRTL()
                            boxIDToMuteUnmute = 2
                            muteUnmute(boxIDToMuteUnmute)
                            setupPlayerComponentsClickListener()
                            setupPlayerComponentsFocusChangeListener()

                            stopHeaderFooterRunnable()
                            showHeaderFooter(headerFooterFinal)

                            autoHideAfterFewSeconds(2000)

                            if (videoViewFinal is SmartersPlayerEXOMultiscreen2) {
                                if ((videoViewFinal as SmartersPlayerEXOMultiscreen2).isPlaying() ||ivPauseFinal?.visibility == View.VISIBLE) {
                                    ivPauseFinal?.requestFocus()
                                } else {
                                    ivPlayFinal?.requestFocus()
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }

                    // Box 3 is the last box this layout handles.
                    3 -> {
                        try {
                            isFullScreenShowing = true
                            selectedBoxID = "3"
                            Common.animationCompleteCallback(bindingScreen3?.rootLayout)
                            constraintSetLargeScreenBox3.applyTo(bindingScreen3?.rootLayout)

                            appVideoBox1?.isFocusable = false
                            appVideoBox2?.isFocusable = false
                            appVideoBox3?.isFocusable = true

                            appVideoBox3?.setPadding(0, 0, 0, 0)
                            appVideoBox3?.setBackgroundResource(R.drawable.shape_outline_unfocused)

                            var llScreen3Params = llScreen3?.layoutParams as ConstraintLayout.LayoutParams?
                            llScreen3Params?.setMargins(0, 0, 0, 0)
                            llScreen3?.layoutParams = llScreen3Params

                            headerFooterFinal = llPlayerHeaderFooter3
                            settingsBoxFinal = rlSettingsBox3
                            ivBackFinal = ivBack3
                            ivSettingsFinal = ivAudioSubtitleTrack3
                            ivCloseSettingsBoxFinal = ivBackSettings3
                            videoViewFinal = videoView3
                            ivPlayFinal = ivPlay3
                            ivPauseFinal = ivPause3
                            llAspectRatioFinal = llCrop3

                            rotatePlayerIconsForRTL()
                            boxIDToMuteUnmute = 3
                            muteUnmute(boxIDToMuteUnmute)
                            setupPlayerComponentsClickListener()
                            setupPlayerComponentsFocusChangeListener()

                            stopHeaderFooterRunnable()
                            showHeaderFooter(headerFooterFinal)

                            autoHideAfterFewSeconds(2000)

                            if (videoViewFinal is SmartersPlayerEXOMultiscreen3) {
                                if ((videoViewFinal as SmartersPlayerEXOMultiscreen3).isPlaying() ||ivPauseFinal?.visibility == View.VISIBLE) {
                                    ivPauseFinal?.requestFocus()
                                } else {
                                    ivPlayFinal?.requestFocus()
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            } else if (screenChoice == "screen4") {
                // Same three-box handling as screen3, on the bindingScreen4 root. boxID 4 does
                // nothing.
                when(boxID){
                    1 -> {
                        try {
                            isFullScreenShowing = true
                            selectedBoxID = "1"
                            Common.animationCompleteCallback(bindingScreen4?.rootLayout)
                            constraintSetLargeScreenBox1.applyTo(bindingScreen4?.rootLayout)

                            // Box 4 is not changed here, matching the three-box layout.
                            appVideoBox1?.isFocusable = true
                            appVideoBox2?.isFocusable = false
                            appVideoBox3?.isFocusable = false

                            appVideoBox1?.setPadding(0, 0, 0, 0)
                            appVideoBox1?.setBackgroundResource(R.drawable.shape_outline_unfocused)

                            var llScreen1Params = llScreen1?.layoutParams as ConstraintLayout.LayoutParams?
                            llScreen1Params?.setMargins(0, 0, 0, 0)
                            llScreen1?.layoutParams = llScreen1Params

                            headerFooterFinal = llPlayerHeaderFooter1
                            settingsBoxFinal = rlSettingsBox1
                            ivBackFinal = ivBack1
                            ivSettingsFinal = ivAudioSubtitleTrack1
                            ivCloseSettingsBoxFinal = ivBackSettings1
                            videoViewFinal = videoView1
                            ivPlayFinal = ivPlay1
                            ivPauseFinal = ivPause1
                            llAspectRatioFinal = llCrop1

                            rotatePlayerIconsForRTL()
                            boxIDToMuteUnmute = 1
                            muteUnmute(boxIDToMuteUnmute)
                            setupPlayerComponentsClickListener()
                            setupPlayerComponentsFocusChangeListener()

                            stopHeaderFooterRunnable()
                            showHeaderFooter(headerFooterFinal)

                            autoHideAfterFewSeconds(2000)

                            if (videoViewFinal is SmartersPlayerEXOMultiscreen1) {
                                if ((videoViewFinal as SmartersPlayerEXOMultiscreen1).isPlaying() ||ivPauseFinal?.visibility == View.VISIBLE) {
                                    ivPauseFinal?.requestFocus()
                                } else {
                                    ivPlayFinal?.requestFocus()
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }

                    2 -> {
                        try {
                            isFullScreenShowing = true
                            selectedBoxID = "2"
                            Common.animationCompleteCallback(bindingScreen4?.rootLayout)
                            constraintSetLargeScreenBox2.applyTo(bindingScreen4?.rootLayout)

                            appVideoBox1?.isFocusable = false
                            appVideoBox2?.isFocusable = true
                            appVideoBox3?.isFocusable = false

                            appVideoBox2?.setPadding(0, 0, 0, 0)
                            appVideoBox2?.setBackgroundResource(R.drawable.shape_outline_unfocused)

                            var llScreen2Params = llScreen2?.layoutParams as ConstraintLayout.LayoutParams?
                            llScreen2Params?.setMargins(0, 0, 0, 0)
                            llScreen2?.layoutParams = llScreen2Params

                            headerFooterFinal = llPlayerHeaderFooter2
                            settingsBoxFinal = rlSettingsBox2
                            ivBackFinal = ivBack2
                            ivSettingsFinal = ivAudioSubtitleTrack2
                            ivCloseSettingsBoxFinal = ivBackSettings2
                            videoViewFinal = videoView2
                            ivPlayFinal = ivPlay2
                            ivPauseFinal = ivPause2
                            llAspectRatioFinal = llCrop2

                            rotatePlayerIconsForRTL()
                            boxIDToMuteUnmute = 2
                            muteUnmute(boxIDToMuteUnmute)
                            setupPlayerComponentsClickListener()
                            setupPlayerComponentsFocusChangeListener()

                            stopHeaderFooterRunnable()
                            showHeaderFooter(headerFooterFinal)

                            autoHideAfterFewSeconds(2000)

                            if (videoViewFinal is SmartersPlayerEXOMultiscreen2) {
                                if ((videoViewFinal as SmartersPlayerEXOMultiscreen2).isPlaying() ||ivPauseFinal?.visibility == View.VISIBLE) {
                                    ivPauseFinal?.requestFocus()
                                } else {
                                    ivPlayFinal?.requestFocus()
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }

                    3 -> {
                        try {
                            isFullScreenShowing = true
                            selectedBoxID = "3"
                            Common.animationCompleteCallback(bindingScreen4?.rootLayout)
                            constraintSetLargeScreenBox3.applyTo(bindingScreen4?.rootLayout)

                            appVideoBox1?.isFocusable = false
                            appVideoBox2?.isFocusable = false
                            appVideoBox3?.isFocusable = true

                            appVideoBox3?.setPadding(0, 0, 0, 0)
                            appVideoBox3?.setBackgroundResource(R.drawable.shape_outline_unfocused)

                            var llScreen3Params = llScreen3?.layoutParams as ConstraintLayout.LayoutParams?
                            llScreen3Params?.setMargins(0, 0, 0, 0)
                            llScreen3?.layoutParams = llScreen3Params

                            headerFooterFinal = llPlayerHeaderFooter3
                            settingsBoxFinal = rlSettingsBox3
                            ivBackFinal = ivBack3
                            ivSettingsFinal = ivAudioSubtitleTrack3
                            ivCloseSettingsBoxFinal = ivBackSettings3
                            videoViewFinal = videoView3
                            ivPlayFinal = ivPlay3
                            ivPauseFinal = ivPause3
                            llAspectRatioFinal = llCrop3

                            rotatePlayerIconsForRTL()
                            boxIDToMuteUnmute = 3
                            muteUnmute(boxIDToMuteUnmute)
                            setupPlayerComponentsClickListener()
                            setupPlayerComponentsFocusChangeListener()

                            stopHeaderFooterRunnable()
                            showHeaderFooter(headerFooterFinal)

                            autoHideAfterFewSeconds(2000)

                            if (videoViewFinal is SmartersPlayerEXOMultiscreen3) {
                                if ((videoViewFinal as SmartersPlayerEXOMultiscreen3).isPlaying() ||ivPauseFinal?.visibility == View.VISIBLE) {
                                    ivPauseFinal?.requestFocus()
                                } else {
                                    ivPlayFinal?.requestFocus()
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            } else if (screenChoice == "screen5") {
                // This layout has two boxes. boxID 3 or 4 matches nothing and changes no state.
                when(boxID){
                    1 -> {
                        try {
                            isFullScreenShowing = true
                            selectedBoxID = "1"
                            Common.animationCompleteCallback(bindingScreen5?.rootLayout)
                            constraintSetLargeScreenBox1.applyTo(bindingScreen5?.rootLayout)

                            // Boxes 3 and 4 keep whatever focusability they had before.
                            appVideoBox1?.isFocusable = true
                            appVideoBox2?.isFocusable = false

                            appVideoBox1?.setPadding(0, 0, 0, 0)
                            appVideoBox1?.setBackgroundResource(R.drawable.shape_outline_unfocused)

                            var llScreen1Params = llScreen1?.layoutParams as ConstraintLayout.LayoutParams?
                            llScreen1Params?.setMargins(0, 0, 0, 0)
                            llScreen1?.layoutParams = llScreen1Params

                            headerFooterFinal = llPlayerHeaderFooter1
                            settingsBoxFinal = rlSettingsBox1
                            ivBackFinal = ivBack1
                            ivSettingsFinal = ivAudioSubtitleTrack1
                            ivCloseSettingsBoxFinal = ivBackSettings1
                            videoViewFinal = videoView1
                            ivPlayFinal = ivPlay1
                            ivPauseFinal = ivPause1
                            llAspectRatioFinal = llCrop1

                            rotatePlayerIconsForRTL()
                            boxIDToMuteUnmute = 1
                            muteUnmute(boxIDToMuteUnmute)
                            setupPlayerComponentsClickListener()
                            setupPlayerComponentsFocusChangeListener()

                            stopHeaderFooterRunnable()
                            showHeaderFooter(headerFooterFinal)

                            autoHideAfterFewSeconds(2000)

                            if (videoViewFinal is SmartersPlayerEXOMultiscreen1) {
                                if ((videoViewFinal as SmartersPlayerEXOMultiscreen1).isPlaying() ||ivPauseFinal?.visibility == View.VISIBLE) {
                                    ivPauseFinal?.requestFocus()
                                } else {
                                    ivPlayFinal?.requestFocus()
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }

                    2 -> {
                        try {
                            isFullScreenShowing = true
                            selectedBoxID = "2"
                            Common.animationCompleteCallback(bindingScreen5?.rootLayout)
                            constraintSetLargeScreenBox2.applyTo(bindingScreen5?.rootLayout)
                            // Only boxes 1 and 2 are set, as in the box 1 case.
                            appVideoBox1?.isFocusable = false
                            appVideoBox2?.isFocusable = true

                            appVideoBox2?.setPadding(0, 0, 0, 0)
                            appVideoBox2?.setBackgroundResource(R.drawable.shape_outline_unfocused)

                            var llScreen2Params = llScreen2?.layoutParams as ConstraintLayout.LayoutParams?
                            llScreen2Params?.setMargins(0, 0, 0, 0)
                            llScreen2?.layoutParams = llScreen2Params

                            headerFooterFinal = llPlayerHeaderFooter2
                            settingsBoxFinal = rlSettingsBox2
                            ivBackFinal = ivBack2
                            ivSettingsFinal = ivAudioSubtitleTrack2
                            ivCloseSettingsBoxFinal = ivBackSettings2
                            videoViewFinal = videoView2
                            ivPlayFinal = ivPlay2
                            ivPauseFinal = ivPause2
                            llAspectRatioFinal = llCrop2

                            rotatePlayerIconsForRTL()
                            boxIDToMuteUnmute = 2
                            muteUnmute(boxIDToMuteUnmute)
                            setupPlayerComponentsClickListener()
                            setupPlayerComponentsFocusChangeListener()

                            stopHeaderFooterRunnable()
                            showHeaderFooter(headerFooterFinal)

                            autoHideAfterFewSeconds(2000)

                            if (videoViewFinal is SmartersPlayerEXOMultiscreen2) {
                                if ((videoViewFinal as SmartersPlayerEXOMultiscreen2).isPlaying() ||ivPauseFinal?.visibility == View.VISIBLE) {
                                    ivPauseFinal?.requestFocus()
                                } else {
                                    ivPlayFinal?.requestFocus()
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }

                }
            } else if (screenChoice == "screen6") {
                // Same two-box handling as screen5, on the bindingScreen6 root.
                when(boxID){
                    1 -> {
                        try {
                            isFullScreenShowing = true
                            selectedBoxID = "1"
                            Common.animationCompleteCallback(bindingScreen6?.rootLayout)
                            constraintSetLargeScreenBox1.applyTo(bindingScreen6?.rootLayout)

                            // Boxes 3 and 4 keep whatever focusability they had before.
                            appVideoBox1?.isFocusable = true
                            appVideoBox2?.isFocusable = false

                            appVideoBox1?.setPadding(0, 0, 0, 0)
                            appVideoBox1?.setBackgroundResource(R.drawable.shape_outline_unfocused)

                            var llScreen1Params = llScreen1?.layoutParams as ConstraintLayout.LayoutParams?
                            llScreen1Params?.setMargins(0, 0, 0, 0)
                            llScreen1?.layoutParams = llScreen1Params

                            headerFooterFinal = llPlayerHeaderFooter1
                            settingsBoxFinal = rlSettingsBox1
                            ivBackFinal = ivBack1
                            ivSettingsFinal = ivAudioSubtitleTrack1
                            ivCloseSettingsBoxFinal = ivBackSettings1
                            videoViewFinal = videoView1
                            ivPlayFinal = ivPlay1
                            ivPauseFinal = ivPause1
                            llAspectRatioFinal = llCrop1

                            rotatePlayerIconsForRTL()
                            boxIDToMuteUnmute = 1
                            muteUnmute(boxIDToMuteUnmute)
                            setupPlayerComponentsClickListener()
                            setupPlayerComponentsFocusChangeListener()

                            stopHeaderFooterRunnable()
                            showHeaderFooter(headerFooterFinal)

                            autoHideAfterFewSeconds(2000)

                            if (videoViewFinal is SmartersPlayerEXOMultiscreen1) {
                                if ((videoViewFinal as SmartersPlayerEXOMultiscreen1).isPlaying() ||ivPauseFinal?.visibility == View.VISIBLE) {
                                    ivPauseFinal?.requestFocus()
                                } else {
                                    ivPlayFinal?.requestFocus()
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }

                    2 -> {
                        try {
                            isFullScreenShowing = true
                            selectedBoxID = "2"
                            Common.animationCompleteCallback(bindingScreen6?.rootLayout)
                            constraintSetLargeScreenBox2.applyTo(bindingScreen6?.rootLayout)
                            appVideoBox1?.isFocusable = false
                            appVideoBox2?.isFocusable = true

                            appVideoBox2?.setPadding(0, 0, 0, 0)
                            appVideoBox2?.setBackgroundResource(R.drawable.shape_outline_unfocused)

                            var llScreen2Params = llScreen2?.layoutParams as ConstraintLayout.LayoutParams?
                            llScreen2Params?.setMargins(0, 0, 0, 0)
                            llScreen2?.layoutParams = llScreen2Params

                            headerFooterFinal = llPlayerHeaderFooter2
                            settingsBoxFinal = rlSettingsBox2
                            ivBackFinal = ivBack2
                            ivSettingsFinal = ivAudioSubtitleTrack2
                            ivCloseSettingsBoxFinal = ivBackSettings2
                            videoViewFinal = videoView2
                            ivPlayFinal = ivPlay2
                            ivPauseFinal = ivPause2
                            llAspectRatioFinal = llCrop2

                            rotatePlayerIconsForRTL()
                            boxIDToMuteUnmute = 2
                            muteUnmute(boxIDToMuteUnmute)
                            setupPlayerComponentsClickListener()
                            setupPlayerComponentsFocusChangeListener()

                            stopHeaderFooterRunnable()
                            showHeaderFooter(headerFooterFinal)

                            autoHideAfterFewSeconds(2000)

                            if (videoViewFinal is SmartersPlayerEXOMultiscreen2) {
                                if ((videoViewFinal as SmartersPlayerEXOMultiscreen2).isPlaying() ||ivPauseFinal?.visibility == View.VISIBLE) {
                                    ivPauseFinal?.requestFocus()
                                } else {
                                    ivPlayFinal?.requestFocus()
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }

                }
            }
        } else {
            // Here one try wraps the whole when, while the other layouts give each box case its
            // own try. In both forms, an exception in any step skips the rest of that case and is
            // dropped without a trace. A boxID outside 1..4 matches no case and leaves all state
            // unchanged.
            try {
                when (boxID) {
                    // isFullScreenShowing and selectedBoxID are still set before anything that can
                    // throw, but the catch is outside the when. A failure here ends the whole call
                    // in the same way.
                    1 -> {
                        isFullScreenShowing = true
                        selectedBoxID = "1"
                        // Called on the bindingScreen1 root. Every box in the default layout uses
                        // this root.
                        Common.animationCompleteCallback(bindingScreen1?.rootLayout)
                        constraintSetLargeScreenBox1.applyTo(bindingScreen1?.rootLayout)
                        // This layout has four boxes, and all four are set so that only the
                        // expanded one stays focusable.
                        appVideoBox1?.isFocusable = true
                        appVideoBox2?.isFocusable = false
                        appVideoBox3?.isFocusable = false
                        appVideoBox4?.isFocusable = false

                        appVideoBox1?.setPadding(0, 0, 0, 0)
                        appVideoBox1?.setBackgroundResource(R.drawable.shape_outline_unfocused)

                        // The same nullable cast rules apply: other params types throw, and the
                        // outer catch swallows the exception.
                        var llScreen1Params = llScreen1?.layoutParams as ConstraintLayout.LayoutParams?
                        llScreen1Params?.setMargins(0, 0, 0, 0)
                        llScreen1?.layoutParams = llScreen1Params

                        headerFooterFinal = llPlayerHeaderFooter1
                        settingsBoxFinal = rlSettingsBox1
                        ivBackFinal = ivBack1
                        ivSettingsFinal = ivAudioSubtitleTrack1
                        ivCloseSettingsBoxFinal = ivBackSettings1
                        videoViewFinal = videoView1
                        ivPlayFinal = ivPlay1
                        ivPauseFinal = ivPause1
                        llAspectRatioFinal = llCrop1

                        rotatePlayerIconsForRTL()
                        boxIDToMuteUnmute = 1
                        muteUnmute(boxIDToMuteUnmute)
                        setupPlayerComponentsClickListener()
                        setupPlayerComponentsFocusChangeListener()

                        stopHeaderFooterRunnable()
                        showHeaderFooter(headerFooterFinal)

                        autoHideAfterFewSeconds(2000)

                        // The explicit cast is needed because videoViewFinal is a var. A null
                        // player or one of another type leaves focus unchanged.
                        if (videoViewFinal is SmartersPlayerEXOMultiscreen1) {
                            if ((videoViewFinal as SmartersPlayerEXOMultiscreen1).isPlaying() ||ivPauseFinal?.visibility == View.VISIBLE) {
                                ivPauseFinal?.requestFocus()
                            } else {
                                ivPlayFinal?.requestFocus()
                            }
                        }
                    }

                    2 -> {
                        isFullScreenShowing = true
                        selectedBoxID = "2"
                        Common.animationCompleteCallback(bindingScreen1?.rootLayout)
                        constraintSetLargeScreenBox2.applyTo(bindingScreen1?.rootLayout)
                        appVideoBox1?.isFocusable = false
                        appVideoBox2?.isFocusable = true
                        appVideoBox3?.isFocusable = false
                        appVideoBox4?.isFocusable = false

                        appVideoBox2?.setPadding(0, 0, 0, 0)
                        appVideoBox2?.setBackgroundResource(R.drawable.shape_outline_unfocused)

                        var llScreen2Params = llScreen2?.layoutParams as ConstraintLayout.LayoutParams?
                        llScreen2Params?.setMargins(0, 0, 0, 0)
                        llScreen2?.layoutParams = llScreen2Params

                        headerFooterFinal = llPlayerHeaderFooter2
                        settingsBoxFinal = rlSettingsBox2
                        ivBackFinal = ivBack2
                        ivSettingsFinal = ivAudioSubtitleTrack2
                        ivCloseSettingsBoxFinal = ivBackSettings2
                        videoViewFinal = videoView2
                        ivPlayFinal = ivPlay2
                        ivPauseFinal = ivPause2
                        llAspectRatioFinal = llCrop2

                        rotatePlayerIconsForRTL()
                        boxIDToMuteUnmute = 2
                        muteUnmute(boxIDToMuteUnmute)
                        setupPlayerComponentsClickListener()
                        setupPlayerComponentsFocusChangeListener()

                        stopHeaderFooterRunnable()
                        showHeaderFooter(headerFooterFinal)

                        autoHideAfterFewSeconds(2000)

                        if (videoViewFinal is SmartersPlayerEXOMultiscreen2) {
                            if ((videoViewFinal as SmartersPlayerEXOMultiscreen2).isPlaying() ||ivPauseFinal?.visibility == View.VISIBLE) {
                                ivPauseFinal?.requestFocus()
                            } else {
                                ivPlayFinal?.requestFocus()
                            }
                        }
                    }

                    3 -> {
                        isFullScreenShowing = true
                        selectedBoxID = "3"
                        Common.animationCompleteCallback(bindingScreen1?.rootLayout)
                        constraintSetLargeScreenBox3.applyTo(bindingScreen1?.rootLayout)

                        appVideoBox1?.isFocusable = false
                        appVideoBox2?.isFocusable = false
                        appVideoBox3?.isFocusable = true
                        appVideoBox4?.isFocusable = false

                        appVideoBox3?.setPadding(0, 0, 0, 0)
                        appVideoBox3?.setBackgroundResource(R.drawable.shape_outline_unfocused)

                        var llScreen3Params = llScreen3?.layoutParams as ConstraintLayout.LayoutParams?
                        llScreen3Params?.setMargins(0, 0, 0, 0)
                        llScreen3?.layoutParams = llScreen3Params

                        headerFooterFinal = llPlayerHeaderFooter3
                        settingsBoxFinal = rlSettingsBox3
                        ivBackFinal = ivBack3
                        ivSettingsFinal = ivAudioSubtitleTrack3
                        ivCloseSettingsBoxFinal = ivBackSettings3
                        videoViewFinal = videoView3
                        ivPlayFinal = ivPlay3
                        ivPauseFinal = ivPause3
                        llAspectRatioFinal = llCrop3

                        rotatePlayerIconsForRTL()
                        boxIDToMuteUnmute = 3
                        muteUnmute(boxIDToMuteUnmute)
                        setupPlayerComponentsClickListener()
                        setupPlayerComponentsFocusChangeListener()

                        stopHeaderFooterRunnable()
                        showHeaderFooter(headerFooterFinal)

                        autoHideAfterFewSeconds(2000)

                        if (videoViewFinal is SmartersPlayerEXOMultiscreen3) {
                            if ((videoViewFinal as SmartersPlayerEXOMultiscreen3).isPlaying() ||ivPauseFinal?.visibility == View.VISIBLE) {
                                ivPauseFinal?.requestFocus()
                            } else {
                                ivPlayFinal?.requestFocus()
                            }
                        }
                    }

                    // Box 4 in the default layout, using constraintSetLargeScreenBox4 on the
                    // bindingScreen1 root.
                    4 -> {
                        isFullScreenShowing = true
                        selectedBoxID = "4"
                        Common.animationCompleteCallback(bindingScreen1?.rootLayout)
                        constraintSetLargeScreenBox4.applyTo(bindingScreen1?.rootLayout)

                        appVideoBox1?.isFocusable = false
                        appVideoBox2?.isFocusable = false
                        appVideoBox3?.isFocusable = false
                        appVideoBox4?.isFocusable = true

                        appVideoBox4?.setPadding(0, 0, 0, 0)
                        appVideoBox4?.setBackgroundResource(R.drawable.shape_outline_unfocused)

                        var llScreen4Params = llScreen4?.layoutParams as ConstraintLayout.LayoutParams?
                        llScreen4Params?.setMargins(0, 0, 0, 0)
                        llScreen4?.layoutParams = llScreen4Params

                        headerFooterFinal = llPlayerHeaderFooter4
                        settingsBoxFinal = rlSettingsBox4
                        ivBackFinal = ivBack4
                        ivSettingsFinal = ivAudioSubtitleTrack4
                        ivCloseSettingsBoxFinal = ivBackSettings4
                        videoViewFinal = videoView4
                        ivPlayFinal = ivPlay4
                        ivPauseFinal = ivPause4
                        llAspectRatioFinal = llCrop4

                        rotatePlayerIconsForRTL()
                        boxIDToMuteUnmute = 4
                        muteUnmute(boxIDToMuteUnmute)
                        setupPlayerComponentsClickListener()
                        setupPlayerComponentsFocusChangeListener()

                        stopHeaderFooterRunnable()
                        showHeaderFooter(headerFooterFinal)

                        autoHideAfterFewSeconds(2000)

                        // Only a SmartersPlayerEXOMultiscreen4 passes this check, since
                        // videoViewFinal was just set from videoView4.
                        if (videoViewFinal is SmartersPlayerEXOMultiscreen4) {
                            if ((videoViewFinal as SmartersPlayerEXOMultiscreen4).isPlaying() ||ivPauseFinal?.visibility == View.VISIBLE) {
                                ivPauseFinal?.requestFocus()
                            } else {
                                ivPlayFinal?.requestFocus()
                            }
                        }
                    }
                }
            }catch(e: Exception){
            }
        }
    }


    fun getAllChannelsFromDB(catID: String?): ArrayList<LiveStreamsDBModel> {
        // Throws if loginSharedPreferences has not been set yet, because of the non-null
        // assertion.
        val dataTime: Format = SimpleDateFormat(loginSharedPreferences?.getString(AppConst.LOGIN_PREF_TIME_FORMAT, AppConst.defaultTimeFormat)!!, Locale.US)
        val liveStreamsDBModelFilteredList = ArrayList<LiveStreamsDBModel>()
        val liveStreamsDBModelList = ArrayList<LiveStreamsDBModel>()
        val liveStreamsDBModelArrayList = Common.liveStreamDBHandler?.getAllLiveStreasWithCategoryId(catID,
            "live", false) ?: ArrayList()
        liveStreamsDBModelFilteredList.addAll(liveStreamsDBModelArrayList)
        // The current time as a yyyyMMddHHmmss string in the user's chosen time zone, shifted by
        // the configured offset. A shift of 3600000 ms moves it one hour ahead. This string is the
        // key for the EPG lookup.
        val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
        val timeZone = TimeZone.getTimeZone(Common.getTimeZoneName(context))
        simpleDateFormat.timeZone = timeZone
        val currentISODate = simpleDateFormat.format(LocalDateTime.now().toDateTime().millis + Common.getTimeShiftMilliSeconds(context))
        val showEPGInChannelsList = Common.getShowEPGInChannelsList(context)
        var xmltvProgrammePojoArrayList: ArrayList<XMLTVProgrammePojo>? = null
        // The EPG query runs only when the setting is on. Otherwise the channel rows carry no
        // programme data.
        if (showEPGInChannelsList) {
            xmltvProgrammePojoArrayList = Common.liveStreamDBHandler?.getEPGTesting(null, currentISODate)
        }
        if (!liveStreamsDBModelFilteredList.isEmpty()) {
            for (i in liveStreamsDBModelFilteredList.indices) {
                var currentProgramPercentage = 0
                val liveStreamsDBModel = LiveStreamsDBModel()
                liveStreamsDBModel.num = liveStreamsDBModelFilteredList[i].num
                liveStreamsDBModel.name = liveStreamsDBModelFilteredList[i].name
                liveStreamsDBModel.streamType = liveStreamsDBModelFilteredList[i].streamType
                liveStreamsDBModel.streamId = liveStreamsDBModelFilteredList[i].streamId
                liveStreamsDBModel.streamIcon = liveStreamsDBModelFilteredList[i].streamIcon
                liveStreamsDBModel.epgChannelId = liveStreamsDBModelFilteredList[i].epgChannelId
                // A null added value is stored as an empty string, so later readers need not
                // null-check it.
                liveStreamsDBModel.added = if (liveStreamsDBModelFilteredList[i].added != null) liveStreamsDBModelFilteredList[i].added else ""
                liveStreamsDBModel.categoryId = liveStreamsDBModelFilteredList[i].categoryId
                liveStreamsDBModel.customSid = liveStreamsDBModelFilteredList[i].customSid
                liveStreamsDBModel.tvArchive = liveStreamsDBModelFilteredList[i].tvArchive
                liveStreamsDBModel.directSource = liveStreamsDBModelFilteredList[i].directSource
                liveStreamsDBModel.tvArchiveDuration = liveStreamsDBModelFilteredList[i].tvArchiveDuration
                liveStreamsDBModel.typeName = liveStreamsDBModelFilteredList[i].typeName
                liveStreamsDBModel.categoryName = liveStreamsDBModelFilteredList[i].categoryName
                liveStreamsDBModel.seriesNo = liveStreamsDBModelFilteredList[i].seriesNo
                liveStreamsDBModel.live = liveStreamsDBModelFilteredList[i].live
                liveStreamsDBModel.contaiinerExtension = liveStreamsDBModelFilteredList[i].contaiinerExtension
                liveStreamsDBModel.url = liveStreamsDBModelFilteredList[i].url
                liveStreamsDBModel.tsLink = liveStreamsDBModelFilteredList[i].tsLink
                liveStreamsDBModel.m3u8Link = liveStreamsDBModelFilteredList[i].m3u8Link
                liveStreamsDBModel.isAdult = liveStreamsDBModelFilteredList[i].isAdult
                liveStreamsDBModel.genre = liveStreamsDBModelFilteredList[i].genre //Genre
                liveStreamsDBModel.links = liveStreamsDBModelFilteredList[i].links
                if (showEPGInChannelsList) {
                    if (xmltvProgrammePojoArrayList != null && xmltvProgrammePojoArrayList.size > 0) {
                        for (j in xmltvProgrammePojoArrayList.indices) {
                            // The match is a substring test on epgChannelId, so a short channel
                            // code can match a longer id. The first matching programme in database
                            // order ends the search for this channel.
                            if (liveStreamsDBModelFilteredList[i].epgChannelId.contains(xmltvProgrammePojoArrayList[j].channel)){
                                val startTime = Common.epgTimeConverter(xmltvProgrammePojoArrayList[j].start, context)
                                val stopTime = Common.epgTimeConverter(xmltvProgrammePojoArrayList[j].stop, context)
                                if (Common.isEventVisible(startTime, stopTime, context)) {
                                    currentProgramPercentage = Common.getPercentageLeft(startTime, stopTime, context)
                                    // A non-zero result is flipped to its complement before it is
                                    // stored, so 30 becomes 70. Zero stays zero and is never
                                    // turned into 100.
                                    if (currentProgramPercentage != 0) {
                                        currentProgramPercentage = 100 - currentProgramPercentage
                                    }
                                    liveStreamsDBModel.epgPercentage = currentProgramPercentage
                                    liveStreamsDBModel.programName = xmltvProgrammePojoArrayList[j].title
                                    liveStreamsDBModel.programTime =
                                        (dataTime.format(startTime) + " - "
                                                + dataTime.format(stopTime))
                                }
                                // The loop stops at the first matching programme even when it is
                                // not on air. Later programmes for the same channel are then never
                                // checked, and the channel is left without EPG fields.
                                break
                            }
                        }
                    }
                }
                // Every channel is added whether or not a programme matched, so the result keeps
                // the size and order of the database rows.
                liveStreamsDBModelList.add(liveStreamsDBModel)
            }
        }
        // The list built from the database is reused as the return value and refilled with the
        // fresh copies.
        liveStreamsDBModelFilteredList.clear()
        liveStreamsDBModelFilteredList.addAll(liveStreamsDBModelList)
        return liveStreamsDBModelFilteredList
    }

    fun getFavouriteChannels(): ArrayList<LiveStreamsDBModel> {
        val liveStreamsDBModelFilteredList = ArrayList<LiveStreamsDBModel>()
        val liveStreamsDBModelList = ArrayList<LiveStreamsDBModel>()
        try {
            // Favourites come from an in-memory map chosen by storage mode. Any other mode leaves
            // the list empty, so an empty list is returned.
            if(Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                liveStreamsDBModelFilteredList.addAll(AppConst.liveFavouritesList.values.toList())
            } else if(Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                liveStreamsDBModelFilteredList.addAll(ArrayList(AppConst.liveFavoriteMapLocalDB.values.toList()))
            }
            val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
            val timeZone = TimeZone.getTimeZone(Common.getTimeZoneName(context))
            simpleDateFormat.timeZone = timeZone
            val currentISODate = simpleDateFormat.format(LocalDateTime.now().toDateTime().millis + Common.getTimeShiftMilliSeconds(context))
            val showEPGInChannelsList = Common.getShowEPGInChannelsList(context)
            var xmltvProgrammePojoArrayList: ArrayList<XMLTVProgrammePojo>? = null
            if (showEPGInChannelsList) {
                xmltvProgrammePojoArrayList = Common.liveStreamDBHandler?.getEPGTesting(null, currentISODate)
            }
            if (!liveStreamsDBModelFilteredList.isEmpty()) {
                for (i in liveStreamsDBModelFilteredList.indices) {
                    var currentProgramPercentage = 0

                    // Fewer fields are copied than in getAllChannelsFromDB: tsLink, m3u8Link,
                    // isAdult, genre and links stay at their defaults.
                    val liveStreamsDBModel = LiveStreamsDBModel()
                    liveStreamsDBModel.num = liveStreamsDBModelFilteredList[i].num
                    liveStreamsDBModel.name = liveStreamsDBModelFilteredList[i].name
                    liveStreamsDBModel.streamType = liveStreamsDBModelFilteredList[i].streamType
                    liveStreamsDBModel.streamId = liveStreamsDBModelFilteredList[i].streamId
                    liveStreamsDBModel.streamIcon = liveStreamsDBModelFilteredList[i].streamIcon
                    liveStreamsDBModel.epgChannelId = liveStreamsDBModelFilteredList[i].epgChannelId
                    liveStreamsDBModel.added = if (liveStreamsDBModelFilteredList[i].added != null) liveStreamsDBModelFilteredList[i].added else ""
                    liveStreamsDBModel.categoryId = liveStreamsDBModelFilteredList[i].categoryId
                    liveStreamsDBModel.customSid = liveStreamsDBModelFilteredList[i].customSid
                    liveStreamsDBModel.tvArchive = liveStreamsDBModelFilteredList[i].tvArchive
                    liveStreamsDBModel.directSource = liveStreamsDBModelFilteredList[i].directSource
                    liveStreamsDBModel.tvArchiveDuration = liveStreamsDBModelFilteredList[i].tvArchiveDuration
                    liveStreamsDBModel.typeName = liveStreamsDBModelFilteredList[i].typeName
                    liveStreamsDBModel.categoryName = liveStreamsDBModelFilteredList[i].categoryName
                    liveStreamsDBModel.seriesNo = liveStreamsDBModelFilteredList[i].seriesNo
                    liveStreamsDBModel.live = liveStreamsDBModelFilteredList[i].live
                    liveStreamsDBModel.contaiinerExtension = liveStreamsDBModelFilteredList[i].contaiinerExtension
                    liveStreamsDBModel.url = liveStreamsDBModelFilteredList[i].url
                    if (showEPGInChannelsList) {
                        if (xmltvProgrammePojoArrayList != null && xmltvProgrammePojoArrayList.size > 0) {
                            for (j in xmltvProgrammePojoArrayList.indices) {
                                if (liveStreamsDBModelFilteredList[i].epgChannelId.contains(xmltvProgrammePojoArrayList[j].channel)) {
                                    // Unlike the category list, this path has no isEventVisible
                                    // check. Any matching programme sets the percentage and title,
                                    // and programTime is never filled here.
                                    currentProgramPercentage = Common.getPercentageLeft(Common.epgTimeConverter(xmltvProgrammePojoArrayList[j].start, context),
                                            Common.epgTimeConverter(xmltvProgrammePojoArrayList[j].stop, context), context)
                                    if (currentProgramPercentage != 0) {
                                        currentProgramPercentage = 100 - currentProgramPercentage
                                    }
                                    liveStreamsDBModel.epgPercentage = currentProgramPercentage
                                    liveStreamsDBModel.programName = xmltvProgrammePojoArrayList[j].title
                                    break
                                }
                            }
                        }
                    }
                    liveStreamsDBModelList.add(liveStreamsDBModel)
                }
            }
            liveStreamsDBModelFilteredList.clear()
            liveStreamsDBModelFilteredList.addAll(liveStreamsDBModelList)
        } catch (e: Exception) {
        }
        return liveStreamsDBModelFilteredList
    }


    private fun handleBackPress() {
        // The AndroidX dispatcher removes the callback with this activity's lifecycle.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackKeyPressed()
                }
            })
    }
    /**
     * The first click on a box makes it focusable and only selects it when a player is already
     * showing. Otherwise it opens the category picker. A second click on a focusable box with a
     * visible player switches to full screen. Audio is switched to the clicked box on every click.
     */
    private fun handleMultiScreenBoxClickEvent(boxID: Int) {
        // Set for any id, while the mute target and the other actions only change for ids 1 to 4.
        currentlyActiveBox = boxID;
        if(boxID == 1) {
            boxIDToMuteUnmute = 1;
            muteUnmute(1);
            if(! (appVideoBox1 != null && appVideoBox1!!.isFocusable)) {
                appVideoBox1?.isFocusable = true;

                if((videoView1 != null && videoView1!!.visibility == View.VISIBLE)) {
                    // The first click on a playing box only selects it and moves the audio, so
                    // playback is not interrupted by the picker.
                    return;
                }
                checkMaxConnectionsStatusAndShowCategories();
            } else {
                // app_video_box is already focused
                if (videoView1 != null && videoView1!!.visibility == View.VISIBLE) {
                    fullScreenPlayerView(boxIDToMuteUnmute)
                } else {
                    checkMaxConnectionsStatusAndShowCategories()
                }
            }
        } else if(boxID == 2) {
            boxIDToMuteUnmute = 2;
            muteUnmute(2);
            if(! (appVideoBox2 != null && appVideoBox2!!.isFocusable)) {
                appVideoBox2?.isFocusable = true

                if((videoView2 != null && videoView2!!.visibility == View.VISIBLE)) {
                    return;
                }
                checkMaxConnectionsStatusAndShowCategories();
            } else {
                // app_video_box is already focused
                if (videoView2 != null && videoView2!!.visibility == View.VISIBLE) {
                    fullScreenPlayerView(boxIDToMuteUnmute)
                } else {
                    checkMaxConnectionsStatusAndShowCategories()
                }
            }
        } else if(boxID == 3) {
            boxIDToMuteUnmute = 3;
            muteUnmute(3);
            if(! (appVideoBox3 != null && appVideoBox3!!.isFocusable)) {
                appVideoBox3?.isFocusable = true

                if((videoView3 != null && videoView3!!.visibility == View.VISIBLE)) {
                    return;
                }
                checkMaxConnectionsStatusAndShowCategories();
            } else {
                // app_video_box is already focused
                if (videoView3 != null && videoView3!!.visibility == View.VISIBLE) {
                    fullScreenPlayerView(boxIDToMuteUnmute)
                } else {
                    checkMaxConnectionsStatusAndShowCategories()
                }
            }
        } else if(boxID == 4) {
            boxIDToMuteUnmute = 4;
            muteUnmute(4);
            if(! (appVideoBox4 != null && appVideoBox4!!.isFocusable)) {
                appVideoBox4?.isFocusable = true

                if((videoView4 != null && videoView4!!.visibility == View.VISIBLE)) {
                    return;
                }
                checkMaxConnectionsStatusAndShowCategories();
            } else {
                // app_video_box is already focused
                if (videoView4 != null && videoView4!!.visibility == View.VISIBLE) {
                    fullScreenPlayerView(boxIDToMuteUnmute)
                } else {
                    checkMaxConnectionsStatusAndShowCategories()
                }
            }
        }
    }


    private fun hideHeaderFooter(linearLayout: LinearLayout?) {
        if (linearLayout != null) {
            // Only a visible layout is animated, so repeated calls do not restart the fade on a
            // hidden header or footer.
            if (linearLayout.visibility == View.VISIBLE) {
                linearLayout.startAnimation(fade_out)
                // Visibility is set right after the animation starts; the fade still plays on the
                // view while it is hidden.
                linearLayout.visibility = View.GONE
            }
        }
    }


/**
 * Screen that holds four player slots. Each slot number from 1 to 4 owns one box, status bar,
 * spinner, player and add-channel prompt from the matching field sets below.
 */

    /**
     * Puts slot boxID back into its empty state: player, status and spinner hidden, add-channel
     * prompt shown, box shown and focused. A boxID outside 1 to 4 changes nothing.
     */
    private fun hideVideoView(boxID: Int) {

        try {
            if (boxID == 1) {
                if (videoView1 != null) {
                    videoView1!!.visibility = View.GONE
                }

                if (appVideoStatus1 != null) {
                    appVideoStatus1!!.visibility = View.GONE
                }

                if (appVideoLoading1 != null) {
                    appVideoLoading1!!.visibility = View.GONE
                }
                if (llAddChannel1 != null) {
                    llAddChannel1!!.visibility = View.VISIBLE
                }
                // The box must be visible before requestFocus, because Android does not give focus
                // to a view that is not visible.
                if (appVideoBox1 != null) {
                    appVideoBox1!!.visibility = View.VISIBLE
                }

                // Focus moves to the emptied box so that D-pad navigation lands on the slot that
                // can now take a channel.
                if (appVideoBox1 != null) {
                    appVideoBox1!!.requestFocus()
                }
            } else if (boxID == 2) {
                if (videoView2 != null) {
                    videoView2!!.visibility = View.GONE
                }

                if (appVideoStatus2 != null) {
                    appVideoStatus2!!.visibility = View.GONE
                }

                if (appVideoLoading2 != null) {
                    appVideoLoading2!!.visibility = View.GONE
                }

                if (llAddChannel2 != null) {
                    llAddChannel2!!.visibility = View.VISIBLE
                }

                if (appVideoBox2 != null) {
                    appVideoBox2!!.visibility = View.VISIBLE
                }

                if (appVideoBox2 != null) {
                    appVideoBox2!!.requestFocus()
                }

            } else if (boxID == 3) {
                if (videoView3 != null) {
                    videoView3!!.visibility = View.GONE
                }

                if (appVideoStatus3 != null) {
                    appVideoStatus3!!.visibility = View.GONE
                }

                if (appVideoLoading3 != null) {
                    appVideoLoading3!!.visibility = View.GONE
                }

                if (llAddChannel3 != null) {
                    llAddChannel3!!.visibility = View.VISIBLE
                }

                if (appVideoBox3 != null) {
                    appVideoBox3!!.visibility = View.VISIBLE
                }

                if (appVideoBox3 != null) {
                    appVideoBox3!!.requestFocus()
                }

            } else if (boxID == 4) {
                if (videoView4 != null) {
                    videoView4!!.visibility = View.GONE
                }

                if (appVideoStatus4 != null) {
                    appVideoStatus4!!.visibility = View.GONE
                }

                if (appVideoLoading4 != null) {
                    appVideoLoading4!!.visibility = View.GONE
                }

                if (llAddChannel4 != null) {
                    llAddChannel4!!.visibility = View.VISIBLE
                }

                if (appVideoBox4 != null) {
                    appVideoBox4!!.visibility = View.VISIBLE
                }

                if (appVideoBox4 != null) {
                    appVideoBox4!!.requestFocus()
                }
            }
        } catch (e: Exception) {

        }
    }


/**
 * Hosts four player panes in one layout, each driven by its own player class,
 * SmartersPlayerEXOMultiscreen1 to 4.
 */

    // Binds the views of the four player screens and hands them to each player.
    private fun initializeScreen1Params() {
        // Every lookup uses safe calls on bindingScreen1. If the binding is still null, all fields
        // stay null and every later step is skipped without an error, so the binding must be set
        // first.
        viewDialogShadow = bindingScreen1?.tempOverlay
        appVideoBox1 = bindingScreen1?.screen1?.appVideoBox1
        appVideoBox2 = bindingScreen1?.screen2?.appVideoBox2
        appVideoBox3 = bindingScreen1?.screen3?.appVideoBox3
        appVideoBox4 = bindingScreen1?.screen4?.appVideoBox4

        // Each field has a distinct player type, so each pane's videoViewExoPlayer must be the
        // matching class for the assignment to compile.
        videoView1 = bindingScreen1?.screen1?.videoViewExoPlayer
        videoView2 = bindingScreen1?.screen2?.videoViewExoPlayer
        videoView3 = bindingScreen1?.screen3?.videoViewExoPlayer
        videoView4 = bindingScreen1?.screen4?.videoViewExoPlayer

        appVideoStatus1 = bindingScreen1?.screen1?.appVideoStatus1
        appVideoStatus2 = bindingScreen1?.screen2?.appVideoStatus2
        appVideoStatus3 = bindingScreen1?.screen3?.appVideoStatus3
        appVideoStatus4 = bindingScreen1?.screen4?.appVideoStatus4

        appVideoStatusText1 = bindingScreen1?.screen1?.appVideoStatusText1
        appVideoStatusText2 = bindingScreen1?.screen2?.appVideoStatusText2
        appVideoStatusText3 = bindingScreen1?.screen3?.appVideoStatusText3
        appVideoStatusText4 = bindingScreen1?.screen4?.appVideoStatusText4


        llAddChannel1 = bindingScreen1?.screen1?.llAddChannel1
        llAddChannel2 = bindingScreen1?.screen2?.llAddChannel2
        llAddChannel3 = bindingScreen1?.screen3?.llAddChannel3
        llAddChannel4 = bindingScreen1?.screen4?.llAddChannel4

        appVideoLoading1 = bindingScreen1?.screen1?.appVideoLoading1
        appVideoLoading2 = bindingScreen1?.screen2?.appVideoLoading2
        appVideoLoading3 = bindingScreen1?.screen3?.appVideoLoading3
        appVideoLoading4 = bindingScreen1?.screen4?.appVideoLoading4

        llPlayerHeaderFooter1 = bindingScreen1?.screen1?.llPlayerHeaderFooter1
        llPlayerHeaderFooter2 = bindingScreen1?.screen2?.llPlayerHeaderFooter2
        llPlayerHeaderFooter3 = bindingScreen1?.screen3?.llPlayerHeaderFooter3
        llPlayerHeaderFooter4 = bindingScreen1?.screen4?.llPlayerHeaderFooter4

        rlSettingsBox1 = bindingScreen1?.screen1?.rlSettingsBox1
        rlSettingsBox2 = bindingScreen1?.screen2?.rlSettingsBox2
        rlSettingsBox3 = bindingScreen1?.screen3?.rlSettingsBox3
        rlSettingsBox4 = bindingScreen1?.screen4?.rlSettingsBox4

        ivBack1 = bindingScreen1?.screen1?.ivBack1
        ivBack2 = bindingScreen1?.screen2?.ivBack2
        ivBack3 = bindingScreen1?.screen3?.ivBack3
        ivBack4 = bindingScreen1?.screen4?.ivBack4

        ivAudioSubtitleTrack1 = bindingScreen1?.screen1?.ivAudioSubtitleTrack1
        ivAudioSubtitleTrack2 = bindingScreen1?.screen2?.ivAudioSubtitleTrack2
        ivAudioSubtitleTrack3 = bindingScreen1?.screen3?.ivAudioSubtitleTrack3
        ivAudioSubtitleTrack4 = bindingScreen1?.screen4?.ivAudioSubtitleTrack4

        ivBackSettings1 = bindingScreen1?.screen1?.ivBackSettings1
        ivBackSettings2 = bindingScreen1?.screen2?.ivBackSettings2
        ivBackSettings3 = bindingScreen1?.screen3?.ivBackSettings3
        ivBackSettings4 = bindingScreen1?.screen4?.ivBackSettings4

        ivPlay1 = bindingScreen1?.screen1?.ivPlay1
        ivPlay2 = bindingScreen1?.screen2?.ivPlay2
        ivPlay3 = bindingScreen1?.screen3?.ivPlay3
        ivPlay4 = bindingScreen1?.screen4?.ivPlay4

        ivPause1 = bindingScreen1?.screen1?.ivPause1
        ivPause2 = bindingScreen1?.screen2?.ivPause2
        ivPause3 = bindingScreen1?.screen3?.ivPause3
        ivPause4 = bindingScreen1?.screen4?.ivPause4

        llCrop1 = bindingScreen1?.screen1?.llCrop1
        llCrop2 = bindingScreen1?.screen2?.llCrop2
        llCrop3 = bindingScreen1?.screen3?.llCrop3
        llCrop4 = bindingScreen1?.screen4?.llCrop4

        // These containers come from the top-level binding, not from a pane binding.
        llScreen1 = bindingScreen1?.llScreen1
        llScreen2 = bindingScreen1?.llScreen2
        llScreen3 = bindingScreen1?.llScreen3
        llScreen4 = bindingScreen1?.llScreen4

        // Each box gets its own listener instance, built with that box, so focus handling stays
        // per pane.
        appVideoBox1?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        appVideoBox2?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        appVideoBox3?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        appVideoBox4?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        // Header and footer start hidden on all four panes. This runs before setActivity, so every
        // player receives them already hidden.
        llPlayerHeaderFooter1?.visibility = View.GONE
        llPlayerHeaderFooter2?.visibility = View.GONE
        llPlayerHeaderFooter3?.visibility = View.GONE
        llPlayerHeaderFooter4?.visibility = View.GONE

        // Focus is requested only after the listeners are attached, so the first focus on pane 1
        // reaches its listener.
        appVideoBox1?.requestFocus()

        // Arguments are positional and the same in all four calls. Swapping two of the same view
        // type would still compile but would wire the wrong views. Coroutines the player starts in
        // lifecycleScope are cancelled when the activity is destroyed.
        videoView1?.setActivity(this,
            lifecycleScope,
            ivPlay1,
            ivPause1,
            videoView1,
            appVideoLoading1,
            appVideoStatus1,
            appVideoStatusText1,
            llPlayerHeaderFooter1,
            bindingScreen1?.screen1?.viewDialogShadow1,
            bindingScreen1?.screen1?.llAspectRatio1,
            bindingScreen1?.screen1?.appAspectRatioText1,
            loginSharedPreferences
            , bindingScreen1?.screen1?.customSubtitleTextView,
            appVideoBox1,bindingScreen1?.screen1?.subtitleContainer ,bindingScreen1?.screen1?.tempView1)

        // Pane 2 gets only views from screen2, plus the same shared scope and preferences, so
        // panes do not drive each other's controls.
        videoView2?.setActivity(
            this, lifecycleScope, ivPlay2, ivPause2, videoView2,
            appVideoLoading2, appVideoStatus2, appVideoStatusText2, llPlayerHeaderFooter2,
                bindingScreen1?.screen2?.viewDialogShadow2,bindingScreen1?.screen2?.llAspectRatio2,
                bindingScreen1?.screen2?.appAspectRatioText2,
            loginSharedPreferences
            , bindingScreen1?.screen2?.customSubtitleTextView,
            appVideoBox2,bindingScreen1?.screen2?.subtitleContainer,bindingScreen1?.screen2?.tempView2
        )

        // Pane 3 follows the same pattern, using only screen3 views and the index-3 fields.
        videoView3?.setActivity(
            this, lifecycleScope, ivPlay3, ivPause3, videoView3,
            appVideoLoading3, appVideoStatus3, appVideoStatusText3, llPlayerHeaderFooter3,
                bindingScreen1?.screen3?.viewDialogShadow3,bindingScreen1?.screen3?.llAspectRatio3,
                bindingScreen1?.screen3?.appAspectRatioText3,
            loginSharedPreferences,
            bindingScreen1?.screen3?.customSubtitleTextView,
            appVideoBox3,bindingScreen1?.screen3?.subtitleContainer,bindingScreen1?.screen3?.tempView3
        )

        // Pane 4 follows the same pattern. If any pane binding is null, only that pane's arguments
        // become null, and the call still runs when videoView4 exists.
        videoView4?.setActivity(
            this, lifecycleScope, ivPlay4, ivPause4, videoView4,
            appVideoLoading4, appVideoStatus4, appVideoStatusText4, llPlayerHeaderFooter4,
                bindingScreen1?.screen4?.viewDialogShadow4,bindingScreen1?.screen4?.llAspectRatio4,
                bindingScreen1?.screen4?.appAspectRatioText4,
            loginSharedPreferences
            , bindingScreen1?.screen4?.customSubtitleTextView,
            appVideoBox4,bindingScreen1?.screen4?.subtitleContainer,bindingScreen1?.screen4?.tempView4
        )

    }


/**
 * Hosts four player screens side by side in one binding. The number suffix on every view field (1
 * to 4) ties that view to the screen and player with the same number, so the four sets must never
 * be mixed.
 */

    // Binds the views of the four players from the screen bindings, hides their header/footer bars,
    // focuses the first screen and hands each player its views.
    private fun initializeScreen2Params() {
        // Copied into a local val because Kotlin cannot smart-cast a mutable property. With the
        // copy, the null checks below let screen1..screen4 be read without `!!`.
        val bindingScreen2 = this.bindingScreen2
        viewDialogShadow = bindingScreen2?.tempOverlay
        // Every per-screen field follows the same rule. It takes the view from that screen's
        // include when both the binding and the include exist, otherwise it is null. All later
        // uses therefore go through `?.`.
        appVideoBox1 = if (bindingScreen2 != null && bindingScreen2.screen1 != null)
            bindingScreen2.screen1.appVideoBox1
        else
            null
        appVideoBox2 = if (bindingScreen2 != null && bindingScreen2.screen2 != null)
            bindingScreen2.screen2.appVideoBox2
        else
            null
        appVideoBox3 = if (bindingScreen2 != null && bindingScreen2.screen3 != null)
            bindingScreen2.screen3.appVideoBox3
        else
            null
        appVideoBox4 = if (bindingScreen2 != null && bindingScreen2.screen4 != null)
            bindingScreen2.screen4.appVideoBox4
        else
            null
        // Every include names its player view videoViewExoPlayer. Only the include it is read from
        // decides which screen a player belongs to.
        videoView1 = if (bindingScreen2 != null && bindingScreen2.screen1 != null)
            bindingScreen2.screen1.videoViewExoPlayer
        else
            null
        videoView2 = if (bindingScreen2 != null && bindingScreen2.screen2 != null)
            bindingScreen2.screen2.videoViewExoPlayer
        else
            null
        videoView3 = if (bindingScreen2 != null && bindingScreen2.screen3 != null)
            bindingScreen2.screen3.videoViewExoPlayer
        else
            null
        videoView4 = if (bindingScreen2 != null && bindingScreen2.screen4 != null)
            bindingScreen2.screen4.videoViewExoPlayer
        else
            null
        appVideoStatus1 = if (bindingScreen2 != null && bindingScreen2.screen1 != null)
            bindingScreen2.screen1.appVideoStatus1
        else
            null
        appVideoStatus2 = if (bindingScreen2 != null && bindingScreen2.screen2 != null)
            bindingScreen2.screen2.appVideoStatus2
        else
            null
        appVideoStatus3 = if (bindingScreen2 != null && bindingScreen2.screen3 != null)
            bindingScreen2.screen3.appVideoStatus3
        else
            null
        appVideoStatus4 = if (bindingScreen2 != null && bindingScreen2.screen4 != null)
            bindingScreen2.screen4.appVideoStatus4
        else
            null
        appVideoStatusText1 = if (bindingScreen2 != null && bindingScreen2.screen1 != null)
            bindingScreen2.screen1.appVideoStatusText1
        else
            null
        appVideoStatusText2 = if (bindingScreen2 != null && bindingScreen2.screen2 != null)
            bindingScreen2.screen2.appVideoStatusText2
        else
            null
        appVideoStatusText3 = if (bindingScreen2 != null && bindingScreen2.screen3 != null)
            bindingScreen2.screen3.appVideoStatusText3
        else
            null
        appVideoStatusText4 = if (bindingScreen2 != null && bindingScreen2.screen4 != null)
            bindingScreen2.screen4.appVideoStatusText4
        else
            null
        llAddChannel1 = if (bindingScreen2 != null && bindingScreen2.screen1 != null)
            bindingScreen2.screen1.llAddChannel1
        else
            null
        llAddChannel2 = if (bindingScreen2 != null && bindingScreen2.screen2 != null)
            bindingScreen2.screen2.llAddChannel2
        else
            null
        llAddChannel3 = if (bindingScreen2 != null && bindingScreen2.screen3 != null)
            bindingScreen2.screen3.llAddChannel3
        else
            null
        llAddChannel4 = if (bindingScreen2 != null && bindingScreen2.screen4 != null)
            bindingScreen2.screen4.llAddChannel4
        else
            null
        appVideoLoading1 = if (bindingScreen2 != null && bindingScreen2.screen1 != null)
            bindingScreen2.screen1.appVideoLoading1
        else
            null
        appVideoLoading2 = if (bindingScreen2 != null && bindingScreen2.screen2 != null)
            bindingScreen2.screen2.appVideoLoading2
        else
            null
        appVideoLoading3 = if (bindingScreen2 != null && bindingScreen2.screen3 != null)
            bindingScreen2.screen3.appVideoLoading3
        else
            null
        appVideoLoading4 = if (bindingScreen2 != null && bindingScreen2.screen4 != null)
            bindingScreen2.screen4.appVideoLoading4
        else
            null
        llPlayerHeaderFooter1 = if (bindingScreen2 != null && bindingScreen2.screen1 != null)
            bindingScreen2.screen1.llPlayerHeaderFooter1
        else
            null
        llPlayerHeaderFooter2 = if (bindingScreen2 != null && bindingScreen2.screen2 != null)
            bindingScreen2.screen2.llPlayerHeaderFooter2
        else
            null
        llPlayerHeaderFooter3 = if (bindingScreen2 != null && bindingScreen2.screen3 != null)
            bindingScreen2.screen3.llPlayerHeaderFooter3
        else
            null
        llPlayerHeaderFooter4 = if (bindingScreen2 != null && bindingScreen2.screen4 != null)
            bindingScreen2.screen4.llPlayerHeaderFooter4
        else
            null
        rlSettingsBox1 = if (bindingScreen2 != null && bindingScreen2.screen1 != null)
            bindingScreen2.screen1.rlSettingsBox1
        else
            null
        rlSettingsBox2 = if (bindingScreen2 != null && bindingScreen2.screen2 != null)
            bindingScreen2.screen2.rlSettingsBox2
        else
            null
        rlSettingsBox3 = if (bindingScreen2 != null && bindingScreen2.screen3 != null)
            bindingScreen2.screen3.rlSettingsBox3
        else
            null
        rlSettingsBox4 = if (bindingScreen2 != null && bindingScreen2.screen4 != null)
            bindingScreen2.screen4.rlSettingsBox4
        else
            null
        ivBack1 = if (bindingScreen2 != null && bindingScreen2.screen1 != null)
            bindingScreen2.screen1.ivBack1
        else
            null
        ivBack2 = if (bindingScreen2 != null && bindingScreen2.screen2 != null)
            bindingScreen2.screen2.ivBack2
        else
            null
        ivBack3 = if (bindingScreen2 != null && bindingScreen2.screen3 != null)
            bindingScreen2.screen3.ivBack3
        else
            null
        ivBack4 = if (bindingScreen2 != null && bindingScreen2.screen4 != null)
            bindingScreen2.screen4.ivBack4
        else
            null
        ivAudioSubtitleTrack1 = if (bindingScreen2 != null && bindingScreen2.screen1 != null)
            bindingScreen2.screen1.ivAudioSubtitleTrack1
        else
            null
        ivAudioSubtitleTrack2 = if (bindingScreen2 != null && bindingScreen2.screen2 != null)
            bindingScreen2.screen2.ivAudioSubtitleTrack2
        else
            null
        ivAudioSubtitleTrack3 = if (bindingScreen2 != null && bindingScreen2.screen3 != null)
            bindingScreen2.screen3.ivAudioSubtitleTrack3
        else
            null
        ivAudioSubtitleTrack4 = if (bindingScreen2 != null && bindingScreen2.screen4 != null)
            bindingScreen2.screen4.ivAudioSubtitleTrack4
        else
            null
        ivBackSettings1 = if (bindingScreen2 != null && bindingScreen2.screen1 != null)
            bindingScreen2.screen1.ivBackSettings1
        else
            null
        ivBackSettings2 = if (bindingScreen2 != null && bindingScreen2.screen2 != null)
            bindingScreen2.screen2.ivBackSettings2
        else
            null
        ivBackSettings3 = if (bindingScreen2 != null && bindingScreen2.screen3 != null)
            bindingScreen2.screen3.ivBackSettings3
        else
            null
        ivBackSettings4 = if (bindingScreen2 != null && bindingScreen2.screen4 != null)
            bindingScreen2.screen4.ivBackSettings4
        else
            null
        ivPlay1 = if (bindingScreen2 != null && bindingScreen2.screen1 != null)
            bindingScreen2.screen1.ivPlay1
        else
            null
        ivPlay2 = if (bindingScreen2 != null && bindingScreen2.screen2 != null)
            bindingScreen2.screen2.ivPlay2
        else
            null
        ivPlay3 = if (bindingScreen2 != null && bindingScreen2.screen3 != null)
            bindingScreen2.screen3.ivPlay3
        else
            null
        ivPlay4 = if (bindingScreen2 != null && bindingScreen2.screen4 != null)
            bindingScreen2.screen4.ivPlay4
        else
            null
        ivPause1 = if (bindingScreen2 != null && bindingScreen2.screen1 != null)
            bindingScreen2.screen1.ivPause1
        else
            null
        ivPause2 = if (bindingScreen2 != null && bindingScreen2.screen2 != null)
            bindingScreen2.screen2.ivPause2
        else
            null
        ivPause3 = if (bindingScreen2 != null && bindingScreen2.screen3 != null)
            bindingScreen2.screen3.ivPause3
        else
            null
        ivPause4 = if (bindingScreen2 != null && bindingScreen2.screen4 != null)
            bindingScreen2.screen4.ivPause4
        else
            null
        llCrop1 = if (bindingScreen2 != null && bindingScreen2.screen1 != null)
            bindingScreen2.screen1.llCrop1
        else
            null
        llCrop2 = if (bindingScreen2 != null && bindingScreen2.screen2 != null)
            bindingScreen2.screen2.llCrop2
        else
            null
        llCrop3 = if (bindingScreen2 != null && bindingScreen2.screen3 != null)
            bindingScreen2.screen3.llCrop3
        else
            null
        llCrop4 = if (bindingScreen2 != null && bindingScreen2.screen4 != null)
            bindingScreen2.screen4.llCrop4
        else
            null
        // These containers sit directly in the outer binding, not inside a screen include, so only
        // the binding itself can be null here.
        llScreen1 = bindingScreen2?.llScreen1
        llScreen2 = bindingScreen2?.llScreen2
        llScreen3 = bindingScreen2?.llScreen3
        llScreen4 = bindingScreen2?.llScreen4
        // Each box gets its own listener instance built with that same box, so all four boxes
        // share one behaviour without sharing state.
        appVideoBox1?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        appVideoBox2?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        appVideoBox3?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        appVideoBox4?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        // Header/footer bars start hidden. The same views are passed to the players below, so the
        // players take over their visibility from this starting state.
        llPlayerHeaderFooter1?.visibility = View.GONE
        llPlayerHeaderFooter2?.visibility= View.GONE
        llPlayerHeaderFooter3?.visibility= View.GONE
        llPlayerHeaderFooter4?.visibility= View.GONE
        // The focus listeners are attached above before this call, so the focus gained here is
        // reported to box 1's listener. Screen 1 is the starting focus. If this line moves above
        // them, that first focus change goes unobserved.
        appVideoBox1?.requestFocus()
        // Runs last because it reads the fields as they are now. If it were called before the
        // assignments above, the player would receive nulls. The player is also passed to itself.
        // Every argument in one call must come from the same screen number. An argument from
        // another screen would let this player drive that screen's play/pause icons, loading
        // spinner or subtitles.
        videoView1?.setActivity(this, lifecycleScope, ivPlay1, ivPause1, videoView1, appVideoLoading1, appVideoStatus1, appVideoStatusText1, llPlayerHeaderFooter1, if(bindingScreen2 != null && bindingScreen2.screen1 != null) bindingScreen2.screen1.viewDialogShadow1 else null, if(bindingScreen2 != null && bindingScreen2.screen1 != null) bindingScreen2.screen1.llAspectRatio1 else null, if(bindingScreen2 != null && bindingScreen2.screen1 != null) bindingScreen2.screen1.appAspectRatioText1 else null, loginSharedPreferences, if(bindingScreen2 != null && bindingScreen2.screen1 != null) bindingScreen2.screen1.customSubtitleTextView else null, appVideoBox1, if(bindingScreen2 != null && bindingScreen2.screen1 != null) bindingScreen2.screen1.subtitleContainer else null, if(bindingScreen2 != null && bindingScreen2.screen1 != null) bindingScreen2.screen1.tempView1 else null)
        // Same wiring as screen 1, with every argument taken from screen 2. Null arguments are
        // passed through as they are when screen 2's include is absent.
        videoView2?.setActivity(this, lifecycleScope, ivPlay2, ivPause2, videoView2, appVideoLoading2, appVideoStatus2, appVideoStatusText2, llPlayerHeaderFooter2, if(bindingScreen2 != null && bindingScreen2.screen2 != null) bindingScreen2.screen2.viewDialogShadow2 else null, if(bindingScreen2 != null && bindingScreen2.screen2 != null) bindingScreen2.screen2.llAspectRatio2 else null, if(bindingScreen2 != null && bindingScreen2.screen2 != null) bindingScreen2.screen2.appAspectRatioText2 else null, loginSharedPreferences, if(bindingScreen2 != null && bindingScreen2.screen2 != null) bindingScreen2.screen2.customSubtitleTextView else null, appVideoBox2, if(bindingScreen2 != null && bindingScreen2.screen2 != null) bindingScreen2.screen2.subtitleContainer else null, if(bindingScreen2 != null && bindingScreen2.screen2 != null) bindingScreen2.screen2.tempView2 else null)
        // Same wiring for screen 3. Only that screen's own shadow, aspect-ratio and subtitle views
        // are used, never those of another screen.
        videoView3?.setActivity(this, lifecycleScope, ivPlay3, ivPause3, videoView3, appVideoLoading3, appVideoStatus3, appVideoStatusText3, llPlayerHeaderFooter3, if(bindingScreen2 != null && bindingScreen2.screen3 != null) bindingScreen2.screen3.viewDialogShadow3 else null, if(bindingScreen2 != null && bindingScreen2.screen3 != null) bindingScreen2.screen3.llAspectRatio3 else null, if(bindingScreen2 != null && bindingScreen2.screen3 != null) bindingScreen2.screen3.appAspectRatioText3 else null, loginSharedPreferences, if(bindingScreen2 != null && bindingScreen2.screen3 != null) bindingScreen2.screen3.customSubtitleTextView else null, appVideoBox3, if(bindingScreen2 != null && bindingScreen2.screen3 != null) bindingScreen2.screen3.subtitleContainer else null, if(bindingScreen2 != null && bindingScreen2.screen3 != null) bindingScreen2.screen3.tempView3 else null)
        // Same wiring for screen 4. The shared preferences object is the one reference common to
        // all four players.
        videoView4?.setActivity(this, lifecycleScope, ivPlay4, ivPause4, videoView4, appVideoLoading4, appVideoStatus4, appVideoStatusText4, llPlayerHeaderFooter4, if(bindingScreen2 != null && bindingScreen2.screen4 != null) bindingScreen2.screen4.viewDialogShadow4 else null, if(bindingScreen2 != null && bindingScreen2.screen4 != null) bindingScreen2.screen4.llAspectRatio4 else null, if(bindingScreen2 != null && bindingScreen2.screen4 != null) bindingScreen2.screen4.appAspectRatioText4 else null, loginSharedPreferences, if(bindingScreen2 != null && bindingScreen2.screen4 != null) bindingScreen2.screen4.customSubtitleTextView else null, appVideoBox4, if(bindingScreen2 != null && bindingScreen2.screen4 != null) bindingScreen2.screen4.subtitleContainer else null, if(bindingScreen2 != null && bindingScreen2.screen4 != null) bindingScreen2.screen4.tempView4 else null)
    }


/**
 * Three-pane player screen. Each pane keeps its own set of view references, numbered 1 to 3, and
 * every field stays null until initializeScreen3Params runs.
 */

    /**
     * Copies pane views from the three-screen binding into fields, attaches focus listeners, hides
     * the headers and focuses pane 1. Then it hands each player the views of its own pane.
     * bindingScreen3 must be set before this is called.
     */
    private fun initializeScreen3Params() {
        // Read the field once so every lookup below uses the same binding. If it is null, every
        // field is set to null and no listener or player is wired.
        val bindingScreen3 = this.bindingScreen3
        viewDialogShadow = bindingScreen3?.tempOverlay

        // Video box
        appVideoBox1 = bindingScreen3?.screen1?.appVideoBox1
        appVideoBox2 = bindingScreen3?.screen2?.appVideoBox2
        appVideoBox3 = bindingScreen3?.screen3?.appVideoBox3

        // Player view
        videoView1 = bindingScreen3?.screen1?.videoViewExoPlayer
        videoView2 = bindingScreen3?.screen2?.videoViewExoPlayer
        videoView3 = bindingScreen3?.screen3?.videoViewExoPlayer

        // Player messages
        appVideoStatus1 = bindingScreen3?.screen1?.appVideoStatus1
        appVideoStatus2 = bindingScreen3?.screen2?.appVideoStatus2
        appVideoStatus3 = bindingScreen3?.screen3?.appVideoStatus3

        appVideoStatusText1 = bindingScreen3?.screen1?.appVideoStatusText1
        appVideoStatusText2 = bindingScreen3?.screen2?.appVideoStatusText2
        appVideoStatusText3 = bindingScreen3?.screen3?.appVideoStatusText3

        llAddChannel1 = bindingScreen3?.screen1?.llAddChannel1
        llAddChannel2 = bindingScreen3?.screen2?.llAddChannel2
        llAddChannel3 = bindingScreen3?.screen3?.llAddChannel3

        appVideoLoading1 = bindingScreen3?.screen1?.appVideoLoading1
        appVideoLoading2 = bindingScreen3?.screen2?.appVideoLoading2
        appVideoLoading3 = bindingScreen3?.screen3?.appVideoLoading3

        // Player Header Footer
        llPlayerHeaderFooter1 = bindingScreen3?.screen1?.llPlayerHeaderFooter1
        llPlayerHeaderFooter2 = bindingScreen3?.screen2?.llPlayerHeaderFooter2
        llPlayerHeaderFooter3 = bindingScreen3?.screen3?.llPlayerHeaderFooter3

        // Settings Panel
        rlSettingsBox1 = bindingScreen3?.screen1?.rlSettingsBox1
        rlSettingsBox2 = bindingScreen3?.screen2?.rlSettingsBox2
        rlSettingsBox3 = bindingScreen3?.screen3?.rlSettingsBox3

        ivBack1 = bindingScreen3?.screen1?.ivBack1
        ivBack2 = bindingScreen3?.screen2?.ivBack2
        ivBack3 = bindingScreen3?.screen3?.ivBack3

        ivAudioSubtitleTrack1 = bindingScreen3?.screen1?.ivAudioSubtitleTrack1
        ivAudioSubtitleTrack2 = bindingScreen3?.screen2?.ivAudioSubtitleTrack2
        ivAudioSubtitleTrack3 = bindingScreen3?.screen3?.ivAudioSubtitleTrack3

        ivBackSettings1 = bindingScreen3?.screen1?.ivBackSettings1
        ivBackSettings2 = bindingScreen3?.screen2?.ivBackSettings2
        ivBackSettings3 = bindingScreen3?.screen3?.ivBackSettings3

        ivPlay1 = bindingScreen3?.screen1?.ivPlay1
        ivPlay2 = bindingScreen3?.screen2?.ivPlay2
        ivPlay3 = bindingScreen3?.screen3?.ivPlay3

        ivPause1 = bindingScreen3?.screen1?.ivPause1
        ivPause2 = bindingScreen3?.screen2?.ivPause2
        ivPause3 = bindingScreen3?.screen3?.ivPause3

        llCrop1 = bindingScreen3?.screen1?.llCrop1
        llCrop2 = bindingScreen3?.screen2?.llCrop2
        llCrop3 = bindingScreen3?.screen3?.llCrop3

        // These containers come from the root binding, not from the screenN sub-bindings.
        llScreen1 = bindingScreen3?.llScreen1
        llScreen2 = bindingScreen3?.llScreen2
        llScreen3 = bindingScreen3?.llScreen3


        // Listeners go on before the requestFocus below, so pane 1 gaining focus at start already
        // goes through its listener.
        appVideoBox1?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        appVideoBox2?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        appVideoBox3?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }

        // Headers and footers start hidden on all panes.
        llPlayerHeaderFooter1?.visibility = View.GONE
        llPlayerHeaderFooter2?.visibility = View.GONE
        llPlayerHeaderFooter3?.visibility = View.GONE
        // Only pane 1 gets initial focus, and it must come after the listeners are attached.
        appVideoBox1?.requestFocus()


        // loginSharedPreferences is passed with whatever value the field holds at this moment, so
        // it must be assigned before this runs for the player to see it. lifecycleScope is the
        // activity's scope, so coroutines launched in it are cancelled when the activity is
        // destroyed. Arguments are positional and must follow setActivity's parameter order.
        videoView1?.setActivity(
            this@MultiScreenEXOActivity, lifecycleScope,
            ivPlay1, ivPause1,
            videoView1, appVideoLoading1,
            appVideoStatus1, appVideoStatusText1,
            llPlayerHeaderFooter1, bindingScreen3?.screen1?.viewDialogShadow1,
            bindingScreen3?.screen1?.llAspectRatio1,
            bindingScreen3?.screen1?.appAspectRatioText1,
            loginSharedPreferences,
            bindingScreen3?.screen1?.customSubtitleTextView,
            appVideoBox1,
            bindingScreen3?.screen1?.subtitleContainer,
            bindingScreen3?.screen1?.tempView1
        )

        // Same wiring as pane 1, using only screen2 views, so the players never share a subtitle
        // container or overlay.
        videoView2?.setActivity(
            this@MultiScreenEXOActivity, lifecycleScope,
            ivPlay2, ivPause2,
            videoView2, appVideoLoading2,
            appVideoStatus2, appVideoStatusText2,
            llPlayerHeaderFooter2, bindingScreen3?.screen2?.viewDialogShadow2,
            bindingScreen3?.screen2?.llAspectRatio2,
            bindingScreen3?.screen2?.appAspectRatioText2,
            loginSharedPreferences,
            bindingScreen3?.screen2?.customSubtitleTextView,
            appVideoBox2,
            bindingScreen3?.screen2?.subtitleContainer,
            bindingScreen3?.screen2?.tempView2
        )

        // Same wiring as pane 1, using only screen3 views.
        videoView3?.setActivity(
            this@MultiScreenEXOActivity, lifecycleScope,
            ivPlay3, ivPause3,
            videoView3, appVideoLoading3,
            appVideoStatus3, appVideoStatusText3,
            llPlayerHeaderFooter3, bindingScreen3?.screen3?.viewDialogShadow3,
            bindingScreen3?.screen3?.llAspectRatio3,
            bindingScreen3?.screen3?.appAspectRatioText3,
            loginSharedPreferences,
            bindingScreen3?.screen3?.customSubtitleTextView,
            appVideoBox3,
            bindingScreen3?.screen3?.subtitleContainer,
            bindingScreen3?.screen3?.tempView3
        )
    }


/**
 * Hosts up to three independent player screens, each with its own player class and its own set of
 * controls and status views.
 */

    // Binds the screen 4 layout views to the three player screens and attaches their playback controls.
    private fun initializeScreen4Params() {
        // The root layout's temporary overlay is kept apart from the per-screen dialog shadows,
        // which go to each player instead.
        viewDialogShadow = bindingScreen4?.tempOverlay
        // Each screen's views come from its own nested binding. A missing screen leaves only that
        // screen's fields null.
        appVideoBox1 = bindingScreen4?.screen1?.appVideoBox1
        appVideoBox2 = bindingScreen4?.screen2?.appVideoBox2
        appVideoBox3 = bindingScreen4?.screen3?.appVideoBox3
        videoView1 = bindingScreen4?.screen1?.videoViewExoPlayer
        videoView2 = bindingScreen4?.screen2?.videoViewExoPlayer
        videoView3 = bindingScreen4?.screen3?.videoViewExoPlayer
        appVideoStatus1 = bindingScreen4?.screen1?.appVideoStatus1
        appVideoStatus2 = bindingScreen4?.screen2?.appVideoStatus2
        appVideoStatus3 = bindingScreen4?.screen3?.appVideoStatus3
        appVideoStatusText1 = bindingScreen4?.screen1?.appVideoStatusText1
        appVideoStatusText2 = bindingScreen4?.screen2?.appVideoStatusText2
        appVideoStatusText3 = bindingScreen4?.screen3?.appVideoStatusText3
        llAddChannel1 = bindingScreen4?.screen1?.llAddChannel1
        llAddChannel2 = bindingScreen4?.screen2?.llAddChannel2
        llAddChannel3 = bindingScreen4?.screen3?.llAddChannel3
        appVideoLoading1 = bindingScreen4?.screen1?.appVideoLoading1
        appVideoLoading2 = bindingScreen4?.screen2?.appVideoLoading2
        appVideoLoading3 = bindingScreen4?.screen3?.appVideoLoading3
        llPlayerHeaderFooter1 = bindingScreen4?.screen1?.llPlayerHeaderFooter1
        llPlayerHeaderFooter2 = bindingScreen4?.screen2?.llPlayerHeaderFooter2
        llPlayerHeaderFooter3 = bindingScreen4?.screen3?.llPlayerHeaderFooter3
        rlSettingsBox1 = bindingScreen4?.screen1?.rlSettingsBox1
        rlSettingsBox2 = bindingScreen4?.screen2?.rlSettingsBox2
        rlSettingsBox3 = bindingScreen4?.screen3?.rlSettingsBox3
        ivBack1 = bindingScreen4?.screen1?.ivBack1
        ivBack2 = bindingScreen4?.screen2?.ivBack2
        ivBack3 = bindingScreen4?.screen3?.ivBack3
        ivAudioSubtitleTrack1 = bindingScreen4?.screen1?.ivAudioSubtitleTrack1
        ivAudioSubtitleTrack2 = bindingScreen4?.screen2?.ivAudioSubtitleTrack2
        ivAudioSubtitleTrack3 = bindingScreen4?.screen3?.ivAudioSubtitleTrack3
        ivBackSettings1 = bindingScreen4?.screen1?.ivBackSettings1
        ivBackSettings2 = bindingScreen4?.screen2?.ivBackSettings2
        ivBackSettings3 = bindingScreen4?.screen3?.ivBackSettings3
        ivPlay1 = bindingScreen4?.screen1?.ivPlay1
        ivPlay2 = bindingScreen4?.screen2?.ivPlay2
        ivPlay3 = bindingScreen4?.screen3?.ivPlay3
        ivPause1 = bindingScreen4?.screen1?.ivPause1
        ivPause2 = bindingScreen4?.screen2?.ivPause2
        ivPause3 = bindingScreen4?.screen3?.ivPause3
        llCrop1 = bindingScreen4?.screen1?.llCrop1
        llCrop2 = bindingScreen4?.screen2?.llCrop2
        llCrop3 = bindingScreen4?.screen3?.llCrop3
        // These containers come from the root binding, not from a screen binding, so they are
        // bound even when a nested screen binding is null.
        llScreen1 = bindingScreen4?.llScreen1
        llScreen2 = bindingScreen4?.llScreen2
        llScreen3 = bindingScreen4?.llScreen3

        // Focus listeners are attached before box 1 asks for focus, so that initial focus change
        // also reaches its listener.
        if (appVideoBox1 != null) {
            appVideoBox1!!.onFocusChangeListener =
                OnFocusChangeListenerMain(appVideoBox1!!)
        }
        if (appVideoBox2 != null) {
            appVideoBox2!!.onFocusChangeListener =
                OnFocusChangeListenerMain(appVideoBox2!!)
        }
        if (appVideoBox3 != null) {
            appVideoBox3!!.onFocusChangeListener =
                OnFocusChangeListenerMain(appVideoBox3!!)
        }

        // Header and footer start hidden. The same views are passed to each player below, which
        // then controls their visibility.
        if (llPlayerHeaderFooter1 != null) {
            llPlayerHeaderFooter1!!.visibility = View.GONE
        }
        if (llPlayerHeaderFooter2 != null) {
            llPlayerHeaderFooter2!!.visibility = View.GONE
        }
        if (llPlayerHeaderFooter3 != null) {
            llPlayerHeaderFooter3!!.visibility = View.GONE
        }

        // Only screen 1 takes focus at start. The other boxes get focus only when it moves to them
        // later.
        if (appVideoBox1 != null) {
            appVideoBox1!!.requestFocus()
        }


        // Each player receives only its own screen's views, including itself as the video view.
        // Mixing indices would make one screen's events update another screen's controls.
        if (videoView1 != null) {
            videoView1!!.setActivity(
                this,
                lifecycleScope,
                ivPlay1,
                ivPause1,
                videoView1,
                appVideoLoading1,
                appVideoStatus1,
                appVideoStatusText1,
                llPlayerHeaderFooter1,
                bindingScreen4?.screen1?.viewDialogShadow1,
                bindingScreen4?.screen1?.llAspectRatio1,
                bindingScreen4?.screen1?.appAspectRatioText1,
                loginSharedPreferences,
                bindingScreen4?.screen1?.customSubtitleTextView,
                appVideoBox1,
                bindingScreen4?.screen1?.subtitleContainer,
                bindingScreen4?.screen1?.tempView1
            )


        }
        // Screen 2 is set up on its own. The subtitle view and container share names across
        // screens but come from this screen's binding, so they are separate views.
        if (videoView2 != null) {
            videoView2!!.setActivity(
                this,
                lifecycleScope,
                ivPlay2,
                ivPause2,
                videoView2,
                appVideoLoading2,
                appVideoStatus2,
                appVideoStatusText2,
                llPlayerHeaderFooter2,
                bindingScreen4?.screen2?.viewDialogShadow2,
                bindingScreen4?.screen2?.llAspectRatio2,
                bindingScreen4?.screen2?.appAspectRatioText2,
                loginSharedPreferences,
                bindingScreen4?.screen2?.customSubtitleTextView,
                appVideoBox2,
                bindingScreen4?.screen2?.subtitleContainer,
                bindingScreen4?.screen2?.tempView2
            )


        }
        // Screen 3 follows the same pattern, with the same preferences object and lifecycle scope
        // shared by all three players.
        if (videoView3 != null) {
            videoView3!!.setActivity(
                this,
                lifecycleScope,
                ivPlay3,
                ivPause3,
                videoView3,
                appVideoLoading3,
                appVideoStatus3,
                appVideoStatusText3,
                llPlayerHeaderFooter3,
                bindingScreen4?.screen3?.viewDialogShadow3,
                bindingScreen4?.screen3?.llAspectRatio3,
                bindingScreen4?.screen3?.appAspectRatioText3,
                loginSharedPreferences,
                bindingScreen4?.screen3?.customSubtitleTextView,
                appVideoBox3,
                bindingScreen4?.screen3?.subtitleContainer,
                bindingScreen4?.screen3?.tempView3
            )

        }

    }


/**
 * Hosts two player panes, screen1 and screen2, each driven by its own player class and its own set
 * of views.
 */

    /**
     * Caches the views of both panes from bindingScreen5 and hands each pane's views to its
     * player. bindingScreen5 and loginSharedPreferences must already be set. If bindingScreen5 is
     * null, every field stays null and every later step is silently skipped. The fields hold the
     * views found at call time, so they go stale if bindingScreen5 is replaced until this runs
     * again.
     */
    private fun initializeScreen5Params() {
        viewDialogShadow = bindingScreen5?.tempOverlay
        appVideoBox1 = bindingScreen5?.screen1?.appVideoBox1
        appVideoBox2 = bindingScreen5?.screen2?.appVideoBox2
        videoView1 = bindingScreen5?.screen1?.videoViewExoPlayer
        videoView2 = bindingScreen5?.screen2?.videoViewExoPlayer
        appVideoStatus1 = bindingScreen5?.screen1?.appVideoStatus1
        appVideoStatus2 = bindingScreen5?.screen2?.appVideoStatus2
        appVideoStatusText1 = bindingScreen5?.screen1?.appVideoStatusText1
        appVideoStatusText2 = bindingScreen5?.screen2?.appVideoStatusText2
        llAddChannel1 = bindingScreen5?.screen1?.llAddChannel1
        llAddChannel2 = bindingScreen5?.screen2?.llAddChannel2
        appVideoLoading1 = bindingScreen5?.screen1?.appVideoLoading1
        appVideoLoading2 = bindingScreen5?.screen2?.appVideoLoading2
        llPlayerHeaderFooter1 = bindingScreen5?.screen1?.llPlayerHeaderFooter1
        llPlayerHeaderFooter2 = bindingScreen5?.screen2?.llPlayerHeaderFooter2
        rlSettingsBox1 = bindingScreen5?.screen1?.rlSettingsBox1
        rlSettingsBox2 = bindingScreen5?.screen2?.rlSettingsBox2
        ivBack1 = bindingScreen5?.screen1?.ivBack1
        ivBack2 = bindingScreen5?.screen2?.ivBack2
        ivAudioSubtitleTrack1 = bindingScreen5?.screen1?.ivAudioSubtitleTrack1
        ivAudioSubtitleTrack2 = bindingScreen5?.screen2?.ivAudioSubtitleTrack2
        ivBackSettings1 = bindingScreen5?.screen1?.ivBackSettings1
        ivBackSettings2 = bindingScreen5?.screen2?.ivBackSettings2
        ivPlay1 = bindingScreen5?.screen1?.ivPlay1
        ivPlay2 = bindingScreen5?.screen2?.ivPlay2
        ivPause1 = bindingScreen5?.screen1?.ivPause1
        ivPause2 = bindingScreen5?.screen2?.ivPause2
        llCrop1 = bindingScreen5?.screen1?.llCrop1
        llCrop2 = bindingScreen5?.screen2?.llCrop2
        // These two rows come from the root binding, not from the screen1 or screen2 sub-bindings.
        llScreen1 = bindingScreen5?.llScreen1
        llScreen2 = bindingScreen5?.llScreen2

        // Listeners are attached before requestFocus below so that the first focus on pane 1
        // already goes through OnFocusChangeListenerMain.
        appVideoBox1?.onFocusChangeListener = OnFocusChangeListenerMain(appVideoBox1)
        appVideoBox2?.onFocusChangeListener = OnFocusChangeListenerMain(appVideoBox2)
        llPlayerHeaderFooter1?.visibility = View.GONE
        llPlayerHeaderFooter2?.visibility = View.GONE
        // Only pane 1 gets focus at start. Pane 2 is reached only by moving focus.
        appVideoBox1?.requestFocus()

        // Pane 1's player receives only screen1 views plus the shared scope and preferences.
        // loginSharedPreferences is read here, so a value assigned later never reaches the player.
        videoView1?.setActivity(
            this,
            lifecycleScope,
            ivPlay1,
            ivPause1,
            videoView1,
            appVideoLoading1,
            appVideoStatus1,
            appVideoStatusText1,
            llPlayerHeaderFooter1,
            bindingScreen5?.screen1?.viewDialogShadow1,
            bindingScreen5?.screen1?.llAspectRatio1,
            bindingScreen5?.screen1?.appAspectRatioText1,
            loginSharedPreferences,
            bindingScreen5?.screen1?.customSubtitleTextView,
            appVideoBox1,
            bindingScreen5?.screen1?.subtitleContainer,
            bindingScreen5?.screen1?.tempView1
        )

        // Mirrors the pane 1 call with screen2 views. Mixing views across panes would make one
        // player update the other's controls.
        videoView2?.setActivity(
            this,
            lifecycleScope,
            ivPlay2,
            ivPause2,
            videoView2,
            appVideoLoading2,
            appVideoStatus2,
            appVideoStatusText2,
            llPlayerHeaderFooter2,
            bindingScreen5?.screen2?.viewDialogShadow2,
            bindingScreen5?.screen2?.llAspectRatio2,
            bindingScreen5?.screen2?.appAspectRatioText2,
            loginSharedPreferences,
            bindingScreen5?.screen2?.customSubtitleTextView,
            appVideoBox2,
            bindingScreen5?.screen2?.subtitleContainer,
            bindingScreen5?.screen2?.tempView2
        )
    }


/**
 * Activity that drives two EXO players side by side, each paired with its own controls from the
 * screen1 or screen2 include of the six-screen binding.
 */

    // Fills the screen fields from the six-screen binding and wires focus, visibility and the two players.
    private fun initializeScreen6Params() {

        // Suffix 1 fields must come from screen1 and suffix 2 fields from screen2; mixing them
        // would let one player drive the other screen's controls.
        viewDialogShadow = bindingScreen6?.tempOverlay
        appVideoBox1 = bindingScreen6?.screen1?.appVideoBox1
        appVideoBox2 = bindingScreen6?.screen2?.appVideoBox2
        videoView1 = bindingScreen6?.screen1?.videoViewExoPlayer
        videoView2 = bindingScreen6?.screen2?.videoViewExoPlayer
        appVideoStatus1 = bindingScreen6?.screen1?.appVideoStatus1
        appVideoStatus2 = bindingScreen6?.screen2?.appVideoStatus2
        appVideoStatusText1 = bindingScreen6?.screen1?.appVideoStatusText1
        appVideoStatusText2 = bindingScreen6?.screen2?.appVideoStatusText2
        llAddChannel1 = bindingScreen6?.screen1?.llAddChannel1
        llAddChannel2 = bindingScreen6?.screen2?.llAddChannel2
        appVideoLoading1 = bindingScreen6?.screen1?.appVideoLoading1
        appVideoLoading2 = bindingScreen6?.screen2?.appVideoLoading2
        llPlayerHeaderFooter1 = bindingScreen6?.screen1?.llPlayerHeaderFooter1
        llPlayerHeaderFooter2 = bindingScreen6?.screen2?.llPlayerHeaderFooter2
        rlSettingsBox1 = bindingScreen6?.screen1?.rlSettingsBox1
        rlSettingsBox2 = bindingScreen6?.screen2?.rlSettingsBox2
        ivBack1 = bindingScreen6?.screen1?.ivBack1
        ivBack2 = bindingScreen6?.screen2?.ivBack2
        ivAudioSubtitleTrack1 = bindingScreen6?.screen1?.ivAudioSubtitleTrack1
        ivAudioSubtitleTrack2 = bindingScreen6?.screen2?.ivAudioSubtitleTrack2
        ivBackSettings1 = bindingScreen6?.screen1?.ivBackSettings1
        ivBackSettings2 = bindingScreen6?.screen2?.ivBackSettings2
        ivPlay1 = bindingScreen6?.screen1?.ivPlay1
        ivPlay2 = bindingScreen6?.screen2?.ivPlay2
        ivPause1 = bindingScreen6?.screen1?.ivPause1
        ivPause2 = bindingScreen6?.screen2?.ivPause2
        llCrop1 = bindingScreen6?.screen1?.llCrop1
        llCrop2 = bindingScreen6?.screen2?.llCrop2

        // These two come from the outer binding, not the per-screen includes.
        llScreen1 = bindingScreen6?.llScreen1
        llScreen2 = bindingScreen6?.llScreen2

        // Each listener gets its own box, so focus changes are handled per screen.
        appVideoBox1?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        appVideoBox2?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }

        // Headers start hidden; the same views are handed to the players below.
        llPlayerHeaderFooter1?.visibility = View.GONE
        llPlayerHeaderFooter2?.visibility = View.GONE

        // Only box 1 takes focus, so screen 1 is the first focused screen; requesting focus on box
        // 2 afterwards would move it there.
        appVideoBox1?.requestFocus()

        // The player receives itself as an argument. The preferences passed are whatever the field
        // holds now, since this method never sets it.
        videoView1?.setActivity(
            this,
            lifecycleScope,
            ivPlay1,
            ivPause1,
            videoView1,
            appVideoLoading1,
            appVideoStatus1,
            appVideoStatusText1,
            llPlayerHeaderFooter1,
            bindingScreen6?.screen1?.viewDialogShadow1,
            bindingScreen6?.screen1?.llAspectRatio1,
            bindingScreen6?.screen1?.appAspectRatioText1,
            loginSharedPreferences,
            bindingScreen6?.screen1?.customSubtitleTextView,bindingScreen6?.screen1?.appVideoBox1,bindingScreen6?.screen1?.subtitleContainer,bindingScreen6?.screen1?.tempView1
        )
        // Keep the argument order identical to the first call; several arguments share a view
        // type, so a swap would still compile.
        videoView2?.setActivity(
            this,
            lifecycleScope,
            ivPlay2,
            ivPause2,
            videoView2,
            appVideoLoading2,
            appVideoStatus2,
            appVideoStatusText2,
            llPlayerHeaderFooter2,
            bindingScreen6?.screen2?.viewDialogShadow2,
            bindingScreen6?.screen2?.llAspectRatio2,
            bindingScreen6?.screen2?.appAspectRatioText2,
            loginSharedPreferences,
            bindingScreen6?.screen2?.customSubtitleTextView,bindingScreen6?.screen2?.appVideoBox2,bindingScreen6?.screen2?.subtitleContainer,bindingScreen6?.screen2?.tempView2
        )

    }
    private var ukd: String? = null
    private var uk: String? = null
    private var una: String? = null
    private var unad: String? = null


    //dateFormat
    var fr: SimpleDateFormat? = null
        private set
    private var df: DateFormat? = null

    /**
     * context and loginSharedPreferences must be set before this runs, because context!! and the
     * !! on the time-format preference throw otherwise.
     */
    private fun initializeVariables() {

        //shared pref
        programTimeFormat = SimpleDateFormat(loginSharedPreferences?.getString(AppConst.LOGIN_PREF_TIME_FORMAT, AppConst.defaultTimeFormat)!!, Locale.US)

        // load animation
        fade_in = AnimationUtils.loadAnimation(context, R.anim.player_fade_in_animation)
        fade_out = AnimationUtils.loadAnimation(context, R.anim.player_fade_out_animation)

        // load animation
        if (Common.isSelectedLocaleRTL(context)) {
            settingsBoxFadeOut = AnimationUtils.loadAnimation(context, R.anim.subtitle_slide_out_left)
            settingsBoxFadeIn = AnimationUtils.loadAnimation(context, R.anim.subtitle_slide_in_left)
        } else {
            settingsBoxFadeOut = AnimationUtils.loadAnimation(context, R.anim.subtitle_slide_out_right)
            settingsBoxFadeIn = AnimationUtils.loadAnimation(context, R.anim.subtitle_slide_in_right)
        }

        // The lambda reads headerFooterFinal when it runs, not when it is created, so it hides
        // whatever view the field holds at that moment.
        hideShowHeaderFooterRunnable = Runnable { hideHeaderFooter(headerFooterFinal) }

        // Any app type other than M3U is treated as the API type.
        if (Common.getCurrentAPPType(context!!) == AppConst.TYPE_M3U) {
            currentAPPType = AppConst.TYPE_M3U
        } else {
            currentAPPType = AppConst.TYPE_API
        }

        deviceKeyA = Common.ukde(IjkListPreference.pZGV() + IjkListPreference.mv())
        deviceKeyD = Common.ukde(MeasureHelper.pnm())

        // Locale.US keeps the pattern's digits and separators the same whatever the device locale
        // is. HH means a 24-hour clock.
        dateFormat2 = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)

        dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)

        deviceKeyC = Common.ukde(FileMediaDataSource.apn())

        applicationName = Common.getApplicationName(context)

        packageName = context?.packageName

        deviceKeyB = Common.ukde(SurfaceRenderView.bCBhdXR() + IjkListPreference.mw())
    }

    // ============= category data related fuctions ==================

    private fun loadCategoriesFromDB() {
        // The coroutine runs on Main so it can touch views directly, and lifecycleScope cancels it
        // when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            val list = ArrayList<LiveStreamCategoryIdDBModel>()
            val list1 = ArrayList<LiveStreamCategoryIdDBModel>()

            containerLoadingCategories?.visibility = View.VISIBLE

            // fetch categories in IO thread
            withContext(Dispatchers.IO) {
                // withContext suspends until the IO work finishes, so both lists are fully filled
                // before the Main-thread code below reads them.
                loadCategories(list1, list)
            }

            // The adapter and list are built only when at least one category was loaded; otherwise
            // the loading view is hidden and the empty message is shown.
            if (list.isNotEmpty()) {

                multiPlayerCategoriesAdapter = MultiPlayerCategoriesAdapter(
                    this@MultiScreenEXOActivity,
                    list,
                    loginSharedPreferences,
                    lifecycleScope
                )
                setupCategoriesRecyclerView()

                containerLoadingCategories?.visibility = View.GONE
                tvNoLiveCategoryAvailable?.visibility = View.GONE

                rvCategories?.requestFocus()

                isCategoryPopupShowing = true
            } else {
                containerLoadingCategories?.visibility = View.GONE
                tvNoLiveCategoryAvailable?.visibility = View.VISIBLE
            }
        }
    }

    //================ channel data related functions ========================
    private fun loadChannelsFromDB(catID: String?) {
        lifecycleScope.launch(Dispatchers.Main) {
            containerLoadingChannels?.visibility = View.VISIBLE

            val liveChannelHashMap = ArrayList<LiveStreamsDBModel>()
            withContext(Dispatchers.IO) {
                // The list is filled on the IO thread and read only after withContext returns, so
                // the UI never sees a half-filled list.
                loadChannels(catID, liveChannelHashMap)
            }

            containerLoadingChannels?.visibility = View.GONE

            if (liveChannelHashMap.isNotEmpty()) {
                // The add button shows only for categories whose ID contains "custom", or for the
                // "-1" category; a null catID always hides it.
                val isAddButtonVisible = (catID != null && catID.contains("custom")) || catID == "-1"

                multiPlayerChannelsAdapter = MultiPlayerChannelsAdapter(
                    this@MultiScreenEXOActivity,
                    liveChannelHashMap,
                    isAddButtonVisible,
                    lifecycleScope
                )
                setupChannelsRecyclerView()
            } else {
                tvNoLiveChannelAvailable?.visibility = View.VISIBLE
            }

            // This flag is set even when no channels came back, so the popup still counts as open
            // while it shows the empty message.
            isCategoryPopupShowing = true
        }
    }

    private fun onBackKeyPressed() {
        try {
            // Full-screen mode takes priority: back returns to the small player view and closes
            // nothing else.
            if (isFullScreenShowing) {
                smallScreenPlayerView()
                return
            }
            // Dialogs close innermost first: channels before categories. The activity is released
            // and finished only when neither is showing.
            if (customDialogLiveChannels?.isShowing == true) {
                customDialogLiveChannels?.dismiss()
            } else if (customDialogLiveCategories?.isShowing == true) {
                customDialogLiveCategories?.dismiss()
            } else {
                // Players are released before finish() so playback stops before the activity is
                // torn down.
                release(0)
                finish()
            }
        } catch (e: Exception) {
        }
    }

    //click listener for layout type 1
    private fun onLayoutClick0(activity: MultiScreenEXOActivity, view: View) {
        // Each layout click passes a binding view, a "screenN" tag and the matching constraint
        // set. Click 0 uses deafult with "screen1", and click k uses screen k with "screen(k+1)"
        // and constraint set k+1.
        activity.selectLayout(
            activity.rootBinding?.deafult,
            "screen1",
            activity.constraintSetMultiscreenLayout1
        )

    }

    //click listener for layout type 2
    private fun onLayoutClick1(activity: MultiScreenEXOActivity, view: View) {
        activity.selectLayout(
            activity.rootBinding?.screen1,
            "screen2",
            activity.constraintSetMultiscreenLayout2
        )
    }

    //click listener for layout type 3
    private fun onLayoutClick2(activity: MultiScreenEXOActivity, view: View) {
        activity.selectLayout(
            activity.rootBinding?.screen2,
            "screen3",
            activity.constraintSetMultiscreenLayout3
        )
    }

    //click listener for layout type 4
    private fun onLayoutClick3(activity: MultiScreenEXOActivity, view: View) {
        activity.selectLayout(
            activity.rootBinding?.screen3,
            "screen4",
            activity.constraintSetMultiscreenLayout4
        )
    }

    //click listener for layout type 5
    private fun onLayoutClick4(activity: MultiScreenEXOActivity, view: View) {
        activity.selectLayout(
            activity.rootBinding?.screen4,
            "screen5",
            activity.constraintSetMultiscreenLayout5
        )
    }

    //click listener for layout type 6
    private fun onLayoutClick5(activity: MultiScreenEXOActivity, view: View) {
        activity.selectLayout(
            activity.rootBinding?.screen5,
            "screen6",
            activity.constraintSetMultiscreenLayout6
        )
    }


/**
 * Hosts four player boxes side by side; each box has its own set of channel fields, path, playing
 * flag and start method, numbered 1 to 4.
 */

    /**
     * Appended to the access message; a null key is shown as the text "null" by Kotlin string
     * concatenation.
     */
    private var deviceKeyA: String? = null
    private var deviceKeyB: String? = null


    /**
     * Starts or restarts box 1 with channelNum1 and mFilePath1. When access is refused, the player
     * is hidden and the status text is shown in its place.
     */
    private fun playFirstTime(
            channelLogo: ImageView?,
            videoView1: SmartersPlayerEXOMultiscreen1?,
            llAddChannel1: LinearLayout?,
            appVideoLoading1: ProgressBar?,
            tvEpisodeName1: TextView?,
            appVideoStatus1: LinearLayout?,
            appVideoStatusText1: TextView?,
            progressBarChannelDuration1: ProgressBar?,
            tvCurrentProgram1: TextView?,
            tvCurrentProgramTime1: TextView?,
            tvNextProgram1: TextView?,
            tvNextProgramTime1: TextView?,
    ) {
        // Runs before the access check, so box 1 takes focus even when only the access message is
        // shown.
        requestfocus(1, true, true)
        if (isAccessAllowed()) {

            // Only the first row is used. With no row, the title, EPG id and logo from the
            // previous channel in this box stay in place.
            val channelDetails = Common.liveStreamDBHandler?.getChannelDetails(channelNum1, "live")
            if (channelDetails != null && channelDetails.isNotEmpty()) {
                // A null name becomes an empty title.
                videoTitle1 = channelDetails[0].name ?: ""
                currentEpgChannelID_1 = channelDetails[0].epgChannelId
                currentChannelLogo_1 = channelDetails[0].streamIcon
            }

            if (videoView1 == null || videoView1.visibility != View.VISIBLE) if (videoView1 != null) {
                videoView1.visibility = View.VISIBLE
            }
            if (llAddChannel1 != null) {
                llAddChannel1.visibility = View.GONE
            }
            if (appVideoLoading1 != null) {
                appVideoLoading1.visibility = View.VISIBLE
            }

            videoView1?.removeHandlerCallback()

            // The box being started becomes the box passed to muteUnmute.
            boxIDToMuteUnmute = 1
            muteUnmute(boxIDToMuteUnmute)


            // Playback is gated on the accessAllowed field, not on isAccessAllowed(). When the
            // field is false, the box is left visible with its spinner showing and no stream
            // starts.
            if (accessAllowed) {
                tvEpisodeName1?.text = videoTitle1
                // A failed logo load is swallowed so that the EPG lookup and playback below still
                // run.
                try {
                    // A null or empty logo URL skips Glide and keeps whatever image the view
                    // already shows.
                    if (currentChannelLogo_1 != null && currentChannelLogo_1 != "") {

                        context?.let {
                            Glide.with(it)
                                    .load(currentChannelLogo_1)
                                    .into(channelLogo!!)
                        }
                    }
                } catch (e: Exception) {
                }
                fetchEPGFromDB(
                        currentEpgChannelID_1,
                        progressBarChannelDuration1,
                        tvCurrentProgram1,
                        tvCurrentProgramTime1,
                        tvNextProgram1,
                        tvNextProgramTime1
                )
                videoView1?.setTitle(videoTitle1)
                videoView1?.setVideoURL(Uri.parse(mFilePath1))


                // The retry count is reset to zero before each new start.
                videoView1?.setRetryCount(0)
                videoView1?.play(true)

                // Counts box 1 as active only once, however often it is restarted.
                if (!isFirstBoxAlreadyPlaying) {
                    isFirstBoxAlreadyPlaying = true
                    currentlyActiveScreensPlaying++
                }

            }
        } else {
            // The message is built at run time from the binder's parts, and the two device keys
            // are appended after it.
            val message = Common.transform(TableLayoutBinder.prefix() + TableLayoutBinder.suffix())
            videoView1?.visibility = View.GONE
            appVideoStatus1?.visibility = View.VISIBLE
            appVideoStatusText1?.text = message + deviceKeyA + deviceKeyB
        }
    }

    /**
     * Same flow as box 1 for box 2, with one difference: the retrying flag is also cleared before
     * play.
     */
    private fun playFirstTime2(
            channelLogo: ImageView?,
            videoView2: SmartersPlayerEXOMultiscreen2?,
            llAddChannel2: LinearLayout?,
            appVideoLoading2: ProgressBar?,
            tvEpisodeName2: TextView?,
            appVideoStatus2: LinearLayout?,
            appVideoStatusText2: TextView?,
            progressBarChannelDuration2: ProgressBar?,
            tvCurrentProgram2: TextView?,
            tvCurrentProgramTime2: TextView?,
            tvNextProgram2: TextView?,
            tvNextProgramTime2: TextView?,
    ) {
        requestfocus(2, true, true)
        if (isAccessAllowed()) {
            val channelDetails = Common.liveStreamDBHandler?.getChannelDetails(channelNum2, "live")
            if (channelDetails != null && channelDetails.isNotEmpty()) {
                // Unlike box 1, a null channel name throws here.
                videoTitle2 = channelDetails[0].name!!
                currentEpgChannelID_2 = channelDetails[0].epgChannelId
                currentChannelLogo_2 = channelDetails[0].streamIcon
            }

            if (videoView2 == null || videoView2.visibility != View.VISIBLE) if (videoView2 != null) {
                videoView2.visibility = View.VISIBLE
            }
            if (llAddChannel2 != null) {
                llAddChannel2.visibility = View.GONE
            }
            if (appVideoLoading2 != null) {
                appVideoLoading2.visibility = View.VISIBLE
            }
            videoView2?.removeHandlerCallback()

            boxIDToMuteUnmute = 2
            muteUnmute(boxIDToMuteUnmute)

            if (accessAllowed) {
                tvEpisodeName2?.text = videoTitle2
                try {
                    if (currentChannelLogo_2 != null && currentChannelLogo_2 != "") {
                        context?.let {
                            Glide
                                    .with(it)
                                    .load(currentChannelLogo_2)
                                    .into(channelLogo!!)
                        }
                    }
                } catch (e: Exception) {

                }
                fetchEPGFromDB(
                        currentEpgChannelID_2,
                        progressBarChannelDuration2,
                        tvCurrentProgram2,
                        tvCurrentProgramTime2,
                        tvNextProgram2,
                        tvNextProgramTime2
                )
                videoView2?.setTitle(videoTitle2)
                videoView2?.setVideoURL(Uri.parse(mFilePath2))
                videoView2?.setRetryCount(0)
                // Clears the retrying state so the new stream starts as a fresh attempt.
                videoView2?.setRetrying(false)
                videoView2?.play(true)

                if (!isSecondBoxAlreadyPlaying) {
                    isSecondBoxAlreadyPlaying = true
                    currentlyActiveScreensPlaying++
                }
            }
        } else {
            val message = Common.transform(TableLayoutBinder.prefix() + TableLayoutBinder.suffix())
            videoView2?.visibility = View.GONE
            appVideoStatus2?.visibility = View.VISIBLE
            appVideoStatusText2?.text = message + deviceKeyA + deviceKeyB

        }
    }

    /**
     * Same flow as box 2, using box 3's fields and mFilePath3.
     */
    private fun playFirstTime3(
            channelLogo: ImageView?,
            videoView3: SmartersPlayerEXOMultiscreen3?,
            llAddChannel3: LinearLayout?,
            appVideoLoading3: ProgressBar?,
            tvEpisodeName3: TextView?,
            appVideoStatus3: LinearLayout?,
            appVideoStatusText3: TextView?,
            progressBarChannelDuration3: ProgressBar?,
            tvCurrentProgram3: TextView?,
            tvCurrentProgramTime3: TextView?,
            tvNextProgram3: TextView?,
            tvNextProgramTime3: TextView?,
    ) {
        requestfocus(3, true, true)
        if (isAccessAllowed()) {
            val channelDetails = Common.liveStreamDBHandler?.getChannelDetails(channelNum3, "live")
            if (channelDetails != null && channelDetails.isNotEmpty()) {
                // A null channel name throws here.
                videoTitle3 = channelDetails[0].name!!
                currentEpgChannelID_3 = channelDetails[0].epgChannelId
                currentChannelLogo_3 = channelDetails[0].streamIcon
            }

            if (videoView3 == null || videoView3.visibility != View.VISIBLE) {
                if (videoView3 != null) {
                    videoView3.visibility = View.VISIBLE
                }
            }
            if (llAddChannel3 != null) {
                llAddChannel3.visibility = View.GONE
            }
            if (appVideoLoading3 != null) {
                appVideoLoading3.visibility = View.VISIBLE
            }
            videoView3?.removeHandlerCallback()

            boxIDToMuteUnmute = 3
            muteUnmute(boxIDToMuteUnmute)

            if (accessAllowed) {
                tvEpisodeName3?.text = videoTitle3
                try {
                    if (currentChannelLogo_3 != null && currentChannelLogo_3 != "") {
                        context?.let {
                            Glide
                                    .with(it)
                                    .load(currentChannelLogo_3)
                                    .into(channelLogo!!)
                        }
                    }
                } catch (e: Exception) {

                }
                fetchEPGFromDB(
                        currentEpgChannelID_3,
                        progressBarChannelDuration3,
                        tvCurrentProgram3,
                        tvCurrentProgramTime3,
                        tvNextProgram3,
                        tvNextProgramTime3
                )
                videoView3?.setTitle(videoTitle3)
                videoView3?.setVideoURL(Uri.parse(mFilePath3))
                videoView3?.setRetryCount(0)
                videoView3?.setRetrying(false)
                videoView3?.play(true)
                if (!isThirdBoxAlreadyPlaying) {
                    isThirdBoxAlreadyPlaying = true
                    currentlyActiveScreensPlaying++
                }
            }
        } else {
            val message = Common.transform(TableLayoutBinder.prefix() + TableLayoutBinder.suffix())
            videoView3?.visibility = View.GONE
            appVideoStatus3?.visibility = View.VISIBLE
            appVideoStatusText3?.text = message + deviceKeyA + deviceKeyB

        }
    }

    /**
     * Same flow as box 2, using box 4's fields and mFilePath4.
     */
    private fun playFirstTime4(
            channelLogo: ImageView?,
            videoView4: SmartersPlayerEXOMultiscreen4?,
            llAddChannel4: LinearLayout?,
            appVideoLoading4: ProgressBar?,
            tvEpisodeName4: TextView?,
            appVideoStatus4: LinearLayout?,
            appVideoStatusText4: TextView?,
            progressBarChannelDuration4: ProgressBar?,
            tvCurrentProgram4: TextView?,
            tvCurrentProgramTime4: TextView?,
            tvNextProgram4: TextView?,
            tvNextProgramTime4: TextView?,
    ) {
        requestfocus(4, true, true)
        if (isAccessAllowed()) {
            val channelDetails = Common.liveStreamDBHandler?.getChannelDetails(channelNum4, "live")
            if (channelDetails != null && channelDetails.isNotEmpty()) {
                // A null channel name throws here.
                videoTitle4 = channelDetails[0].name!!
                currentEpgChannelID_4 = channelDetails[0].epgChannelId
                currentChannelLogo_4 = channelDetails[0].streamIcon
            }

            if (videoView4 == null || videoView4.visibility != View.VISIBLE) if (videoView4 != null) {
                videoView4.visibility = View.VISIBLE
            }
            llAddChannel4?.visibility = View.GONE

            appVideoLoading4?.visibility = View.VISIBLE

            videoView4?.removeHandlerCallback()

            boxIDToMuteUnmute = 4
            muteUnmute(boxIDToMuteUnmute)

            if (accessAllowed) {
                tvEpisodeName4?.text = videoTitle4
                try {
                    if (currentChannelLogo_4 != null && currentChannelLogo_4 != "") {
                        context?.let {
                            Glide
                                    .with(it)
                                    .load(currentChannelLogo_4)
                                    .into(channelLogo!!)
                        }
                    }
                } catch (e: Exception) {

                }
                fetchEPGFromDB(
                        currentEpgChannelID_4,
                        progressBarChannelDuration4,
                        tvCurrentProgram4,
                        tvCurrentProgramTime4,
                        tvNextProgram4,
                        tvNextProgramTime4
                )
                videoView4?.setTitle(videoTitle4)
                videoView4?.setVideoURL(Uri.parse(mFilePath4))
                videoView4?.setRetryCount(0)
                videoView4?.setRetrying(false)
                videoView4?.play(true)
                if (!isFourthBoxAlreadyPlaying) {
                    isFourthBoxAlreadyPlaying = true
                    currentlyActiveScreensPlaying++
                }
            }
        } else {
            val message = Common.transform(TableLayoutBinder.prefix() + TableLayoutBinder.suffix())
            videoView4?.visibility = View.GONE
            appVideoStatus4?.visibility = View.VISIBLE
            appVideoStatusText4?.text = message + deviceKeyA + deviceKeyB

        }
    }

    /**
     * To play and pause the video
     * @param keyEvent
     */
    private fun playPause(keyEvent: KeyEvent?) {
        // The branches differ only in player type; if no player is prepared, or the view is none
        // of the four types, the key does nothing.
        if (videoViewFinal is SmartersPlayerEXOMultiscreen1) {
            if ((videoViewFinal as SmartersPlayerEXOMultiscreen1).playerIsPrepared) {
                // Only a fresh press (repeat count 0) on a playing player clicks the pause icon; a
                // null event, a held key or a paused player clicks the play icon instead.
                if (keyEvent != null && keyEvent.repeatCount == 0 && (videoViewFinal as SmartersPlayerEXOMultiscreen1).isPlaying) {
                    ivPauseFinal?.performClick()
                } else {
                    ivPlayFinal?.performClick()
                }
            }
        } else if (videoViewFinal is SmartersPlayerEXOMultiscreen2) {
            if ((videoViewFinal as SmartersPlayerEXOMultiscreen2).playerIsPrepared) {
                if (keyEvent != null && keyEvent.repeatCount == 0 && (videoViewFinal as SmartersPlayerEXOMultiscreen2).isPlaying) {
                    ivPauseFinal?.performClick()
                } else {
                    ivPlayFinal?.performClick()
                }
            }
        } else if (videoViewFinal is SmartersPlayerEXOMultiscreen3) {
            if ((videoViewFinal as SmartersPlayerEXOMultiscreen3).playerIsPrepared) {
                if (keyEvent != null && keyEvent.repeatCount == 0 && (videoViewFinal as SmartersPlayerEXOMultiscreen3).isPlaying) {
                    ivPauseFinal?.performClick()
                } else {
                    ivPlayFinal?.performClick()
                }
            }
        } else if (videoViewFinal is SmartersPlayerEXOMultiscreen4) {
            if ((videoViewFinal as SmartersPlayerEXOMultiscreen4).playerIsPrepared) {
                if (keyEvent != null && keyEvent.repeatCount == 0 && (videoViewFinal as SmartersPlayerEXOMultiscreen4).isPlaying) {
                    ivPauseFinal?.performClick()
                } else {
                    ivPlayFinal?.performClick()
                }
            }
        }
    }

    /**
     * To show popup menu to edit and remove channel
     * @param boxID
     * @param view
     */
    private fun popmenu(boxID: Int, view: View?) {
        // Without a context no menu is shown and the active box stays unchanged.
        if (context != null) {
            // The box is recorded before the menu opens, so the edit action can tell which box it
            // applies to.
            currentlyActiveBox = boxID
            val multiscreenMenu = PopupMenu(this@MultiScreenEXOActivity, view)
            //inflating menu from xml resource
            multiscreenMenu.menuInflater.inflate(R.menu.menu_multiscreen, multiscreenMenu.menu)
            //adding click listener
            multiscreenMenu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.nav_edit_channel -> showCategoriesPopup(this@MultiScreenEXOActivity)
                    R.id.nav_remove_channel -> {
                        // The count is never taken below zero, even when removing a box that was
                        // counted already.
                        if (currentlyActiveScreensPlaying != 0) {
                            currentlyActiveScreensPlaying--
                        }
                        // The player for this box is released before its view is hidden.
                        release(boxID)
                        hideVideoView(boxID)
                    }
                }
                // Returning false reports the item click as not consumed.
                false
            }
            //displaying the popup
            multiscreenMenu.show()
        }
    }


    private fun prepareChannelPlayingParams() {
        val username = loginSharedPreferences?.getString(AppConst.LOGIN_PREF_USERNAME, "")
        val password = loginSharedPreferences?.getString(AppConst.LOGIN_PREF_PASSWORD, "")
        allowedFormat = Common.getStreamFormat(this)
        // Only "default", "ts" and "m3u8" are recognised; null or any other value becomes an empty
        // extension.
        if (allowedFormat != null && allowedFormat!!.isNotEmpty() && allowedFormat != "" && allowedFormat == "default") {
            allowedFormat = ""
        } else if (allowedFormat != null && allowedFormat!!.isNotEmpty() && allowedFormat != "" && allowedFormat == "ts") {
            allowedFormat = ".ts"
        } else if (allowedFormat != null && allowedFormat!!.isNotEmpty() && allowedFormat != "" && allowedFormat == "m3u8") {
            allowedFormat = ".m3u8"
        } else {
            allowedFormat = ""
        }

        // This app type takes the format without its dot, e.g. ".m3u8" becomes "m3u8".
        if (currentAPPType == AppConst.TYPE_ONESTREAM_API) {
            if (allowedFormat != null) {
                if (allowedFormat!!.contains(".")) {
                    allowedFormat = allowedFormat!!.replace(".", "")
                }
            }
        }

        var url = loginSharedPreferences?.getString(AppConst.LOGIN_PREF_SERVER_URL, "")
        val serverProtocol = loginSharedPreferences?.getString(AppConst.LOGIN_PREF_SERVER_PROTOCOL, "")
        var port: String? = ""
        val httpsPort = loginSharedPreferences?.getString(AppConst.LOGIN_PREF_SERVER_HTTPS_PORT, "")
        val httPort = loginSharedPreferences?.getString(AppConst.LOGIN_PREF_SERVER_PORT, "")
        val rtmpPort = loginSharedPreferences?.getString(AppConst.LOGIN_PREF_SERVER_RTMP_PORT, "")

        if (serverProtocol != null) {
            if (serverProtocol == AppConst.HTTP) {
                if (url != null) {
                    if (!url.startsWith("http://")) {
                        url = "http://" + url
                    }
                }
                port = httPort
            } else if (serverProtocol == AppConst.HTTPS) {
                if (url != null) {
                    if (!url.startsWith("https://")) {
                        url = "https://" + url
                    }
                }
                port = httpsPort
            } else if (serverProtocol == AppConst.RMTP) {
                if (url != null) {
                    if (!url.startsWith("rtmp://")) {
                        url = "rtmp://" + url
                    }
                }
                port = rtmpPort
            } else {

                // An unknown protocol keeps an existing http or https prefix, otherwise gets http,
                // and always uses the HTTP port.
                if (url != null) {
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        url = "http://" + url
                    }
                }
                port = httPort
            }
        } else {
            // With no stored protocol the URL is left unprefixed and the port is empty.
            port = ""
        }
        if (allowedFormat == "") {
            mFilePathGlobal = "$url:$port/$username/$password/"
        } else {
            mFilePathGlobal = "$url:$port/live/$username/$password/"
        }

        // A null result from the formatter is stored as an empty string.
        mFilePathGlobal = Common.getFormattedUrl(mFilePathGlobal).orEmpty()
    }


	/**
	 * Points the EPG views of the active box at the layout in use, then reloads that box's
	 * programme info from the database. The views stay null whenever the box number, layout name
	 * or player does not match, yet the fetch below still runs.
	 */
	private fun reloadEPGForSelectedScreenLiveChannelFromDB() {
		var currentEpgChannelId: String? = null
		var progressBar: ProgressBar? = null
		var currentProgram: TextView? = null
		var currentTime: TextView? = null
		var nextProgram: TextView? = null
		var nextProgramTime: TextView? = null

		// Boxes are numbered from 1; the starting value 0 matches no branch, so the fetch gets a
		// null channel ID and null views.
		when (currentlyActiveBox) {
			1 -> {
				currentEpgChannelId = currentEpgChannelID_1
				// The channel ID is set before this check, so a box with no player still passes
				// its ID on, but with no views to fill.
				if (videoView1 != null) {
					when (screenChoice) {
						"screen1" -> {
							// Every binding is read with ?. because only the binding for the
							// current layout is expected to be set; reading any other one just
							// gives null views.
							val screen = bindingScreen1?.screen1
							progressBar = screen?.progressBar1
							currentProgram = screen?.tvCurrentProgram1
							nextProgram = screen?.tvNextProgram1
							currentTime = screen?.tvCurrentTime1
							nextProgramTime = screen?.tvNextProgramTime1
						}

						"screen2" -> {
							val screen = bindingScreen2?.screen1
							progressBar = screen?.progressBar1
							currentProgram = screen?.tvCurrentProgram1
							nextProgram = screen?.tvNextProgram1
							currentTime = screen?.tvCurrentTime1
							nextProgramTime = screen?.tvNextProgramTime1
						}

						"screen3" -> {
							val screen = bindingScreen3?.screen1
							progressBar = screen?.progressBar1
							currentProgram = screen?.tvCurrentProgram1
							nextProgram = screen?.tvNextProgram1
							currentTime = screen?.tvCurrentTime1
							nextProgramTime = screen?.tvNextProgramTime1
						}

						"screen4" -> {
							val screen = bindingScreen4?.screen1
							progressBar = screen?.progressBar1
							currentProgram = screen?.tvCurrentProgram1
							nextProgram = screen?.tvNextProgram1
							currentTime = screen?.tvCurrentTime1
							nextProgramTime = screen?.tvNextProgramTime1
						}

						"screen5" -> {
							val screen = bindingScreen5?.screen1
							progressBar = screen?.progressBar1
							currentProgram = screen?.tvCurrentProgram1
							nextProgram = screen?.tvNextProgram1
							currentTime = screen?.tvCurrentTime1
							nextProgramTime = screen?.tvNextProgramTime1
						}

						"screen6" -> {
							val screen = bindingScreen6?.screen1
							progressBar = screen?.progressBar1
							currentProgram = screen?.tvCurrentProgram1
							nextProgram = screen?.tvNextProgram1
							currentTime = screen?.tvCurrentTime1
							nextProgramTime = screen?.tvNextProgramTime1
						}

						else -> {}
					}
				}
			}

			2 -> {
				currentEpgChannelId = currentEpgChannelID_2
				if (videoView2 != null) {
					when (screenChoice) {
						"screen1" -> {
							val screen = bindingScreen1?.screen2
							progressBar = screen?.progressBar2
							currentProgram = screen?.tvCurrentProgram2
							nextProgram = screen?.tvNextProgram2
							currentTime = screen?.tvCurrentTime2
							nextProgramTime = screen?.tvNextProgramTime2
						}

						"screen2" -> {
							val screen = bindingScreen2?.screen2
							progressBar = screen?.progressBar2
							currentProgram = screen?.tvCurrentProgram2
							nextProgram = screen?.tvNextProgram2
							currentTime = screen?.tvCurrentTime2
							nextProgramTime = screen?.tvNextProgramTime2
						}

						"screen3" -> {
							val screen = bindingScreen3?.screen2
							progressBar = screen?.progressBar2
							currentProgram = screen?.tvCurrentProgram2
							nextProgram = screen?.tvNextProgram2
							currentTime = screen?.tvCurrentTime2
							nextProgramTime = screen?.tvNextProgramTime2
						}

						"screen4" -> {
							val screen = bindingScreen4?.screen2
							progressBar = screen?.progressBar2
							currentProgram = screen?.tvCurrentProgram2
							nextProgram = screen?.tvNextProgram2
							currentTime = screen?.tvCurrentTime2
							nextProgramTime = screen?.tvNextProgramTime2
						}

						"screen5" -> {
							val screen = bindingScreen5?.screen2
							progressBar = screen?.progressBar2
							currentProgram = screen?.tvCurrentProgram2
							nextProgram = screen?.tvNextProgram2
							currentTime = screen?.tvCurrentTime2
							nextProgramTime = screen?.tvNextProgramTime2
						}

						"screen6" -> {
							val screen = bindingScreen6?.screen2
							progressBar = screen?.progressBar2
							currentProgram = screen?.tvCurrentProgram2
							nextProgram = screen?.tvNextProgram2
							currentTime = screen?.tvCurrentTime2
							nextProgramTime = screen?.tvNextProgramTime2
						}

						else -> {}
					}
				}
			}

			// Box 3 is only mapped for layouts screen1 to screen4; under screen5 or screen6 its
			// views stay null.
			3 -> {
				currentEpgChannelId = currentEpgChannelID_3
				if (videoView3 != null) {
					when (screenChoice) {
						"screen1" -> {
							val screen = bindingScreen1?.screen3
							progressBar = screen?.progressBar3
							currentProgram = screen?.tvCurrentProgram3
							nextProgram = screen?.tvNextProgram3
							currentTime = screen?.tvCurrentTime3
							nextProgramTime = screen?.tvNextProgramTime3
						}

						"screen2" -> {
							val screen = bindingScreen2?.screen3
							progressBar = screen?.progressBar3
							currentProgram = screen?.tvCurrentProgram3
							nextProgram = screen?.tvNextProgram3
							currentTime = screen?.tvCurrentTime3
							nextProgramTime = screen?.tvNextProgramTime3
						}

						"screen3" -> {
							val screen = bindingScreen3?.screen3
							progressBar = screen?.progressBar3
							currentProgram = screen?.tvCurrentProgram3
							nextProgram = screen?.tvNextProgram3
							currentTime = screen?.tvCurrentTime3
							nextProgramTime = screen?.tvNextProgramTime3
						}

						"screen4" -> {
							val screen = bindingScreen4?.screen3
							progressBar = screen?.progressBar3
							currentProgram = screen?.tvCurrentProgram3
							nextProgram = screen?.tvNextProgram3
							currentTime = screen?.tvCurrentTime3
							nextProgramTime = screen?.tvNextProgramTime3
						}

						else -> {}
					}
				}
			}

			// Box 4 is only mapped for layouts screen1 and screen2; under any other layout its
			// views stay null.
			4 -> {
				currentEpgChannelId = currentEpgChannelID_4
				if (videoView4 != null) {
					when (screenChoice) {
						"screen1" -> {
							val screen = bindingScreen1?.screen4
							progressBar = screen?.progressBar4
							currentProgram = screen?.tvCurrentProgram4
							nextProgram = screen?.tvNextProgram4
							currentTime = screen?.tvCurrentTime4
							nextProgramTime = screen?.tvNextProgramTime4
						}

						"screen2" -> {
							val screen = bindingScreen2?.screen4
							progressBar = screen?.progressBar4
							currentProgram = screen?.tvCurrentProgram4
							nextProgram = screen?.tvNextProgram4
							currentTime = screen?.tvCurrentTime4
							nextProgramTime = screen?.tvNextProgramTime4
						}

						else -> {}
					}
				}
			}

			else -> {}
		}

		// Runs for every outcome above, so fetchEPGFromDB must accept a null channel ID and any
		// null view.
		fetchEPGFromDB(
			currentEpgChannelId,
			progressBar,
			currentProgram,
			currentTime,
			nextProgram,
			nextProgramTime
		)
	}

    /**
     * Focus is always requested on the chosen box; isFirstTime only decides whether the player
     * view may be made visible first. Numbers outside 1 to 4 do nothing.
     */
    private fun requestfocus(
        screenNumber: Int,
        isFirstTime: Boolean,
        isVideoView_GONE: Boolean
    ) {
        // The player is shown again unless its status overlay is visible and the video view is not forced
        when (screenNumber) {
            1 -> {
                if (isFirstTime) {
                    if (appVideoStatus1 == null || (appVideoStatus1?.visibility!=View.VISIBLE || isVideoView_GONE)) videoView1?.setVisibility(
                        View.VISIBLE
                    )
                }
                appVideoBox1?.requestFocus()
            }
            2 -> {
                if (isFirstTime) {
                    if (appVideoStatus2 == null || (appVideoStatus2?.visibility!=View.VISIBLE || isVideoView_GONE)) videoView2?.setVisibility(
                        View.VISIBLE
                    )
                }
                appVideoBox2?.requestFocus()
            }
            3 -> {
                if (isFirstTime) {
                    if (appVideoStatus3 == null || (appVideoStatus3?.visibility!=View.VISIBLE || isVideoView_GONE)) videoView3?.setVisibility(
                        View.VISIBLE
                    )
                }
                appVideoBox3?.requestFocus()
            }
            4 -> {
                if (isFirstTime) {
                    if (appVideoStatus4 == null || (appVideoStatus4?.visibility!=View.VISIBLE || isVideoView_GONE)) videoView4?.setVisibility(
                        View.VISIBLE
                    )
                }
                appVideoBox4?.requestFocus()
            }
        }
    }


    /**
     * Rotating by 180 degrees mirrors the back and play arrows for right-to-left locales. It never
     * resets the rotation to 0, so switching back to a left-to-right locale needs a new view.
     */
    private fun rotatePlayerIconsForRTL() {
        if (Common.isSelectedLocaleRTL(context)) {
            ivBackFinal?.setRotation(180f)
            ivPlayFinal?.setRotation(180f)
        }
    }

    /**
     * D-pad input is blocked and the tapped preview is made non-clickable here, so another layout
     * cannot be picked during the two-second transition.
     */
    private fun selectLayout(imgView: ImageView?, choice: String, set: ConstraintSet) {
        blockAllDPADEvents = true
        imgView?.isClickable = false
        screenChoice = choice
        set.clear(imgView!!.id)
        // Constraint sides 6, 7, 3 and 4 are start, end, top and bottom, so the preview is pinned
        // to all four edges of dummyContainer with no margin.
        set.connect(
            imgView.id,
            6,
            rootBinding?.dummyContainer!!.id,
            6,
            0
        )
        set.connect(
            imgView.id,
            7,
            rootBinding?.dummyContainer!!.id,
            7,
            0
        )
        set.connect(
            imgView.id,
            3,
            rootBinding?.dummyContainer!!.id,
            3,
            0
        )
        set.connect(
            imgView.id,
            4,
            rootBinding?.dummyContainer!!.id,
            4,
            0
        )
        Common.animationCompleteCallback(rootBinding?.containerContentLayouts)
        set.applyTo(rootBinding?.containerContentLayouts)
        // This alpha is set before the fade below, so the preview passed in must be the one its
        // choice leaves untouched, or it ends up hidden.
        imgView.setAlpha(1f)

        // Fade out the other layout previews
        when (choice) {
            "screen1" -> {
                rootBinding?.screen1?.setAlpha(0f)
                rootBinding?.screen2?.setAlpha(0f)
                rootBinding?.screen3?.setAlpha(0f)
                rootBinding?.screen4?.setAlpha(0f)
                rootBinding?.screen5?.setAlpha(0f)
            }
            "screen2" -> {
                rootBinding?.deafult?.setAlpha(0f)
                rootBinding?.screen2?.setAlpha(0f)
                rootBinding?.screen3?.setAlpha(0f)
                rootBinding?.screen4?.setAlpha(0f)
                rootBinding?.screen5?.setAlpha(0f)
            }
            "screen3" -> {
                rootBinding?.deafult?.setAlpha(0f)
                rootBinding?.screen1?.setAlpha(0f)
                rootBinding?.screen3?.setAlpha(0f)
                rootBinding?.screen4?.setAlpha(0f)
                rootBinding?.screen5?.setAlpha(0f)
            }
            "screen4" -> {
                rootBinding?.deafult?.setAlpha(0f)
                rootBinding?.screen1?.setAlpha(0f)
                rootBinding?.screen2?.setAlpha(0f)
                rootBinding?.screen4?.setAlpha(0f)
                rootBinding?.screen5?.setAlpha(0f)
            }
            "screen5" -> {
                rootBinding?.deafult?.setAlpha(0f)
                rootBinding?.screen1?.setAlpha(0f)
                rootBinding?.screen2?.setAlpha(0f)
                rootBinding?.screen3?.setAlpha(0f)
                rootBinding?.screen5?.setAlpha(0f)
            }
            "screen6" -> {
                rootBinding?.deafult?.setAlpha(0f)
                rootBinding?.screen1?.setAlpha(0f)
                rootBinding?.screen2?.setAlpha(0f)
                rootBinding?.screen3?.setAlpha(0f)
                rootBinding?.screen4?.setAlpha(0f)
            }

        }
        val animatorfadein_tvInfoMessage =
            ObjectAnimator.ofFloat(rootBinding?.tvInfoMessage, "alpha", 0f, 1f)
        val animatorfadein_progressBarLoading = ObjectAnimator.ofFloat(
            rootBinding?.progressBarLoading,
            "alpha",
            0f, 1f
        )

        // The info text and progress bar fade in together over one second.
        val infoAnimation = AnimatorSet().apply {
            playTogether(animatorfadein_tvInfoMessage, animatorfadein_progressBarLoading)
            duration = 1000
        }
        infoAnimation.start()

        // setLayout runs two seconds after the start, one second after the fade-in ends.
        Handler(Looper.getMainLooper()).postDelayed({
            setLayout()
        }, 2000)
    }


/**
 * Multiscreen player screen that swaps between six layouts and drives box 1 playback with the
 * shared fields below.
 */


    /**
     * Replaces the whole content view with the layout for screenChoice. It then rebinds the
     * listeners and either resumes box 1 or moves focus to it. Each call inflates fresh views.
     */
    private fun setLayout() {

        // Runs before the new binding is inflated, so it acts while the previous layout is still
        // the content view.
        release(0)

        when (screenChoice) {


            "screen1" -> {

                // Only this branch catches exceptions. A failure while inflating or loading is
                // dropped, and initializeScreen1Params still runs. The other branches let
                // exceptions propagate.
                try {
                    bindingScreen1 = MultiscreenLayoutDefaultExoBinding.inflate(layoutInflater)
                    // Set before setContentView so the fade-in plays once the new root is
                    // attached.
                    bindingScreen1?.root?.animation = AnimationUtils.loadAnimation(context,R.anim.fade_in_multiscreens)
                    setContentView(bindingScreen1?.root)


                    // Takes the freshly inflated rootLayout, so it must follow inflate for this
                    // branch.
                    constraintSetSmallScreen1.clone(bindingScreen1?.rootLayout)
                    constraintSetLargeScreenBox1.clone(context, R.layout.multiscreen_layout_default_screen1_exo)
                    constraintSetLargeScreenBox2.clone(context, R.layout.multiscreen_layout_default_screen2_exo)
                    constraintSetLargeScreenBox3.clone(context, R.layout.multiscreen_layout_default_screen3_exo)
                    constraintSetLargeScreenBox4.clone(context, R.layout.multiscreen_layout_default_screen4_exo)

                } catch (e : Exception){

                }

                // Runs after the constraint sets for this layout are loaded, even if loading
                // failed above.
                initializeScreen1Params()


            }


            "screen2" -> {
                bindingScreen2 = MultiscreenLayout2ExoBinding.inflate(layoutInflater)
                bindingScreen2?.root?.animation = AnimationUtils.loadAnimation(context,R.anim.fade_in_multiscreens)
                setContentView(bindingScreen2?.root)

                constraintSetSmallScreen1.clone(bindingScreen2?.rootLayout)
                constraintSetLargeScreenBox1.clone(context, R.layout.multiscreen_layout_2_screen1_exo)
                constraintSetLargeScreenBox2.clone(context, R.layout.multiscreen_layout_2_screen2_exo)
                constraintSetLargeScreenBox3.clone(context, R.layout.multiscreen_layout_2_screen3_exo)
                constraintSetLargeScreenBox4.clone(context, R.layout.multiscreen_layout_2_screen4_exo)


                initializeScreen2Params()
            }


            "screen3" -> {
                bindingScreen3 = MultiscreenLayout3ExoBinding.inflate(layoutInflater)
                bindingScreen3?.root?.animation = AnimationUtils.loadAnimation(context,R.anim.fade_in_multiscreens)
                setContentView(bindingScreen3?.root)


                constraintSetSmallScreen1.clone(bindingScreen3?.rootLayout)
                constraintSetLargeScreenBox1.clone(context, R.layout.multiscreen_layout_3_screen1_exo)
                constraintSetLargeScreenBox2.clone(context, R.layout.multiscreen_layout_3_screen2_exo)
                constraintSetLargeScreenBox3.clone(context, R.layout.multiscreen_layout_3_screen3_exo)

                initializeScreen3Params()

            }


            "screen4" -> {
                bindingScreen4 = MultiscreenLayout4ExoBinding.inflate(layoutInflater)
                bindingScreen4?.root?.animation = AnimationUtils.loadAnimation(context,R.anim.fade_in_multiscreens)
                setContentView(bindingScreen4?.root)

                constraintSetSmallScreen1.clone(bindingScreen4?.rootLayout)
                constraintSetLargeScreenBox1.clone(context, R.layout.multiscreen_layout_4_screen1_exo)
                constraintSetLargeScreenBox2.clone(context, R.layout.multiscreen_layout_4_screen2_exo)
                constraintSetLargeScreenBox3.clone(context, R.layout.multiscreen_layout_4_screen3_exo)

            initializeScreen4Params()

            }

            "screen5" -> {
                bindingScreen5 = MultiscreenLayout5ExoBinding.inflate(layoutInflater)
                bindingScreen5?.root?.animation = AnimationUtils.loadAnimation(context,R.anim.fade_in_multiscreens)
                setContentView(bindingScreen5?.root)

                constraintSetSmallScreen1.clone(bindingScreen5?.rootLayout)
                constraintSetLargeScreenBox1.clone(context, R.layout.multiscreen_layout_5_screen1_exo)
                constraintSetLargeScreenBox2.clone(context, R.layout.multiscreen_layout_5_screen2_exo)


                initializeScreen5Params()

            }


            "screen6" -> {
                bindingScreen6 = MultiscreenLayout6ExoBinding.inflate(layoutInflater)
                bindingScreen6?.root?.animation = AnimationUtils.loadAnimation(context,R.anim.fade_in_multiscreens)
                setContentView(bindingScreen6?.root)

                constraintSetSmallScreen1.clone(bindingScreen6?.rootLayout)
                constraintSetLargeScreenBox1.clone(context, R.layout.multiscreen_layout_6_screen1_exo)
                constraintSetLargeScreenBox2.clone(context, R.layout.multiscreen_layout_6_screen2_exo)


                initializeScreen6Params()


            }


            else -> {


                bindingScreen1 = MultiscreenLayoutDefaultExoBinding.inflate(layoutInflater)
                bindingScreen1?.root?.animation = AnimationUtils.loadAnimation(context,R.anim.fade_in_multiscreens)
                setContentView(bindingScreen1?.root)

                constraintSetSmallScreen1.clone(bindingScreen1?.rootLayout)
                constraintSetLargeScreenBox1.clone(context, R.layout.multiscreen_layout_default_screen1_exo)
                constraintSetLargeScreenBox2.clone(context, R.layout.multiscreen_layout_default_screen2_exo)
                constraintSetLargeScreenBox3.clone(context, R.layout.multiscreen_layout_default_screen3_exo)
                constraintSetLargeScreenBox4.clone(context, R.layout.multiscreen_layout_default_screen4_exo)


                initializeScreen1Params()


            }
        }


        // Cleared on every layout change, so D-pad input works again on the new views.
        blockAllDPADEvents = false
        // The views just inflated carry no listeners yet, so both setups must run after every
        // layout change.
        setupClickListener()
        setupLongClickListener()


        // Resume playback on the first box when a channel is already set
        if( channelNum1 != "0" && !mFilePath1.equals("") ) {


            // This chain mirrors the when above but has no else branch. An unknown screenChoice
            // builds the default layout but starts no playback here.
            if (screenChoice == "screen1")
                playFirstTime(
                    bindingScreen1?.screen1?.ivChannelLogo1,
                    videoView1,
                    llAddChannel1,
                    appVideoLoading1,
                    bindingScreen1?.screen1?.tvEpisodeName1,
                    appVideoStatus1,
                    appVideoStatusText1,
                    bindingScreen1?.screen1?.progressBar1,
                    bindingScreen1?.screen1?.tvCurrentProgram1,
                    bindingScreen1?.screen1?.tvCurrentTime1,
                    bindingScreen1?.screen1?.tvNextProgram1,
                    bindingScreen1?.screen1?.tvNextProgramTime1

                )

            else if (screenChoice == "screen2")
                playFirstTime(
                    bindingScreen2?.screen1?.ivChannelLogo1,
                    videoView1,
                    llAddChannel1, appVideoLoading1,
                    bindingScreen2?.screen1?.tvEpisodeName1,
                    appVideoStatus1,
                    appVideoStatusText1,
                    bindingScreen2?.screen1?.progressBar1,
                    bindingScreen2?.screen1?.tvCurrentProgram1,
                    bindingScreen2?.screen1?.tvCurrentTime1,
                    bindingScreen2?.screen1?.tvNextProgram1,
                    bindingScreen2?.screen1?.tvNextProgramTime1
                )

            else if (screenChoice == "screen3")
                playFirstTime(
                    bindingScreen3?.screen1?.ivChannelLogo1,
                    videoView1,
                    llAddChannel1, appVideoLoading1,
                    bindingScreen3?.screen1?.tvEpisodeName1,
                    appVideoStatus1,
                    appVideoStatusText1,
                    bindingScreen3?.screen1?.progressBar1,
                    bindingScreen3?.screen1?.tvCurrentProgram1,
                    bindingScreen3?.screen1?.tvCurrentTime1,
                    bindingScreen3?.screen1?.tvNextProgram1,
                    bindingScreen3?.screen1?.tvNextProgramTime1)

            else if (screenChoice == "screen4")
                playFirstTime(
                    bindingScreen4?.screen1?.ivChannelLogo1,
                    videoView1,
                    llAddChannel1,
                    appVideoLoading1,
                    bindingScreen4?.screen1?.tvEpisodeName1,
                    appVideoStatus1,
                    appVideoStatusText1,
                    bindingScreen4?.screen1?.progressBar1,
                    bindingScreen4?.screen1?.tvCurrentProgram1,
                    bindingScreen4?.screen1?.tvCurrentTime1,
                    bindingScreen4?.screen1?.tvNextProgram1,
                    bindingScreen4?.screen1?.tvNextProgramTime1)

            else if (screenChoice == "screen5")
                playFirstTime(
                    bindingScreen5?.screen1?.ivChannelLogo1,
                    videoView1,
                    llAddChannel1, appVideoLoading1,
                    bindingScreen5?.screen1?.tvEpisodeName1,
                    appVideoStatus1,
                    appVideoStatusText1,
                    bindingScreen5?.screen1?.progressBar1,
                    bindingScreen5?.screen1?.tvCurrentProgram1,
                    bindingScreen5?.screen1?.tvCurrentTime1,
                    bindingScreen5?.screen1?.tvNextProgram1,
                    bindingScreen5?.screen1?.tvNextProgramTime1)

            else if (screenChoice == "screen6") {
                playFirstTime(bindingScreen6?.screen1?.ivChannelLogo1,
                    videoView1,
                    llAddChannel1, appVideoLoading1,
                    bindingScreen6?.screen1?.tvEpisodeName1,
                    appVideoStatus1,
                    appVideoStatusText1,
                    bindingScreen6?.screen1?.progressBar1,
                    bindingScreen6?.screen1?.tvCurrentProgram1,
                    bindingScreen6?.screen1?.tvCurrentTime1,
                    bindingScreen6?.screen1?.tvNextProgram1,
                    bindingScreen6?.screen1?.tvNextProgramTime1)
            }


        }


        else {
            // Reached when box 1 has no channel or an empty file path, so box 1 gets focus instead
            // of starting playback.
            requestfocus( 1, false, false)
        }


    }


    //START:  --> FUNCTION TO SET MaxConnections from the login preferences.
    private fun setUserMaxConnectionsValue() {
        // Without login preferences one connection is assumed.
        val maxConnections = loginSharedPreferences?.getString(
            AppConst.LOGIN_PREF_MAX_CONNECTIONS,
            "",
        ) ?: "1"
        maxConnectionsInTestline = try {
            Common.parseIntZero(maxConnections)
        } catch (e: Exception) {
            // A parse failure leaves maxConnectionsInTestline at its previous value, which is 0 if
            // it was never set.
            return
        }
    }
    //END:   --> FUNCTION TO SET MaxConnections from the login preferences.


    //START: --> FUNCTION --> Setup RV For PlayerCategory
    private fun setupCategoriesRecyclerView() {
        //Categories List:
        rvCategories.apply {
            this?.addItemDecoration(
                DpadGridSpacingDecoration.create(
                    this.resources.getDimensionPixelOffset(R.dimen.horizontal_item_spacing),
                    this.resources.getDimensionPixelOffset(R.dimen.perpendicular_item_spacing_player_channel_list),
                    this.resources.getDimensionPixelOffset(R.dimen.horizontal_edge_spacing_player_channel_list),
                )
            )
        }

        rvCategories?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                // Lays out items before the start edge, up to half the list width. For example, a
                // 1920 px wide list keeps 960 px of items ready before the start, and none past
                // the end.
                return rvCategories!!.width / 2
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })

        val leadingEdgeConfig = ParentAlignment(ParentAlignment.Edge.MIN, fraction = 0.5f)
        val selectionConfig = ChildAlignment(fraction = 0.5f)


        rvCategories?.setParentAlignment(leadingEdgeConfig, true)
        rvCategories?.setChildAlignment(selectionConfig, true)

        val interpolator = LinearInterpolator()
        rvCategories?.setSmoothScrollBehavior(
            CategoriesSmoothScrollConfig(
                interpolator
            )
        )

        // Tells RecyclerView that adapter changes never resize the list itself, so item updates do
        // not re-layout the parent.
        rvCategories?.setHasFixedSize(true)
        rvCategories?.setFocusOutAllowed(true, true)
        rvCategories?.setFocusOutSideAllowed(true, true)


        rvCategories?.adapter = multiPlayerCategoriesAdapter
        rvCategories?.addOnLayoutCompletedListener(CategoriesLayoutListener())
    }
    //END: --> FUNCTION --> Setup RV For PlayerCategory

    //START: --> FUNCTION --> Setup RV For PlayerChannels
    private fun setupChannelsRecyclerView() {
        //Channels List:
        rvChannels.apply {
            this?.addItemDecoration(
                DpadLinearSpacingDecoration.create(
                    this.resources.getDimensionPixelOffset(R.dimen.horizontal_item_spacing),
                    this.resources.getDimensionPixelOffset(R.dimen.horizontal_edge_spacing_player_channel_list),
                    this.resources.getDimensionPixelOffset(R.dimen.perpendicular_item_spacing_player_channel_list),
                )
            )
        }

        rvChannels?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                // Same rule as the categories list: half the width before the start and nothing
                // after the end. For example, an 800 px list gets 400 px.
                return rvChannels!!.width / 2
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })


        val leadingEdgeConfig = ParentAlignment(ParentAlignment.Edge.MIN, fraction = 0.5f)
        rvChannels?.setParentAlignment(leadingEdgeConfig, true)

        val interpolator = LinearInterpolator()
        rvChannels?.setSmoothScrollBehavior(
            ChannelsSmoothScrollConfig(
                interpolator
            )
        )

        // Same fixed-size rule as the categories list.
        rvChannels?.setHasFixedSize(true)
        rvChannels?.setFocusOutAllowed(false, false)
        rvChannels?.setFocusOutSideAllowed(false, false)


        rvChannels?.adapter = multiPlayerChannelsAdapter
        rvChannels?.addOnLayoutCompletedListener(ChannelsLayoutListener())
    }
    //END: --> FUNCTION --> Setup RV For PlayerChannels


    //START: --> FUNCTION --> Setup Box Click Listener
    private fun setupClickListener() {
        appVideoBox1?.setOnClickListener {
            // Any exception from the box handler is swallowed, so a failed click leaves the screen
            // as it is instead of crashing the activity.
            try {
                handleMultiScreenBoxClickEvent(
                    1
                )
            } catch (e: Exception) {
            }
        }
        appVideoBox2?.setOnClickListener {
            try {
                handleMultiScreenBoxClickEvent(
                    2
                )
            } catch (e: Exception) {
            }
        }
        appVideoBox3?.setOnClickListener {
            try {
                handleMultiScreenBoxClickEvent(
                    3
                )
            } catch (e: Exception) {
            }
        }
        appVideoBox4?.setOnClickListener {
            try {
                handleMultiScreenBoxClickEvent(
                    4
                )
            } catch (e: Exception) {
            }
        }

    }
    //END:  --> FUNCTION --> Setup Box Click Listener


    //START: --> FUNCTION --> Setup Box Long Click Listener
    private fun setupLongClickListener() {
        appVideoBox1?.setOnLongClickListener { v ->
            try {
                // A long press on a box with an empty path does nothing, but the event is still
                // consumed.
                if (mFilePath1 != "") {
                    // Record the long-pressed box before the calls below, which all act on this
                    // id. The steps run in order: mute or unmute, move focus, then show the menu.
                    boxIDToMuteUnmute = 1;

                    muteUnmute(boxIDToMuteUnmute)
                    requestfocus(boxIDToMuteUnmute, true, false)

                    popmenu(
                        boxIDToMuteUnmute,
                        v,
                    )
                }
            } catch (e: Exception) {
            }

            // Returning true consumes the long press, so Android does not also send a click to
            // handleMultiScreenBoxClickEvent when the key is released.
            return@setOnLongClickListener true
        }
        appVideoBox2?.setOnLongClickListener { v ->
            try {
                if (mFilePath2 != "") {
                    boxIDToMuteUnmute = 2;

                    muteUnmute(boxIDToMuteUnmute)
                    requestfocus(boxIDToMuteUnmute, true, false)

                    popmenu(
                        boxIDToMuteUnmute,
                        v,
                    )
                }
            } catch (e: Exception) {
            }

            return@setOnLongClickListener true
        }
        appVideoBox3?.setOnLongClickListener { v ->
            try {
                if (mFilePath3 != "") {
                    boxIDToMuteUnmute = 3;

                    muteUnmute(boxIDToMuteUnmute)
                    requestfocus(boxIDToMuteUnmute, true, false)

                    popmenu(
                        boxIDToMuteUnmute,
                        v,
                    )
                }
            } catch (e: Exception) {
            }

            return@setOnLongClickListener true
        }
        appVideoBox4?.setOnLongClickListener { v ->
            try {
                if (mFilePath4 != "") {
                    boxIDToMuteUnmute = 4;

                    muteUnmute(boxIDToMuteUnmute)
                    requestfocus(boxIDToMuteUnmute, true, false)

                    popmenu(
                        boxIDToMuteUnmute,
                        v,
                    )
                }
            } catch (e: Exception) {
            }

            return@setOnLongClickListener true
        }

    }

    // ---------------------------
// Player controls
// ---------------------------
    private fun setupPlayerComponentsClickListener() {
        ivPlayFinal?.setOnClickListener {
            try {
                // The four player classes are checked one at a time. If videoViewFinal matches
                // none of them, or is null, the tap does nothing.
                if (videoViewFinal is SmartersPlayerEXOMultiscreen1) {
                    // A prepared player gets a short 1000 ms auto-hide, and focus moves to the
                    // pause button so the next select press pauses.
                    if ((videoViewFinal as SmartersPlayerEXOMultiscreen1).playerIsPrepared) {
                        // Any pending hide is stopped before the bars are shown, so the new delay
                        // is measured from this tap.
                        stopHeaderFooterRunnable()
                        showHeaderFooter(headerFooterFinal)
                        autoHideAfterFewSeconds(1000)
                        (videoViewFinal as SmartersPlayerEXOMultiscreen1).play(false)
                        ivPlayFinal?.visibility = View.GONE
                        ivPauseFinal?.visibility = View.VISIBLE
                        ivPauseFinal?.requestFocus()
                    } else {
                        // If the player is not ready, playback is not started and the play button
                        // keeps focus. The bars stay up for 3000 ms instead.
                        stopHeaderFooterRunnable()
                        showHeaderFooter(headerFooterFinal)
                        autoHideAfterFewSeconds(3000)
                        ivPlayFinal?.visibility = View.VISIBLE
                        ivPlayFinal?.requestFocus()
                    }
                } else if (videoViewFinal is SmartersPlayerEXOMultiscreen2) {
                    if ((videoViewFinal as SmartersPlayerEXOMultiscreen2).playerIsPrepared) {
                        stopHeaderFooterRunnable()
                        showHeaderFooter(headerFooterFinal)
                        autoHideAfterFewSeconds(1000)
                        (videoViewFinal as SmartersPlayerEXOMultiscreen2).play(false)
                        ivPlayFinal?.visibility = View.GONE
                        ivPauseFinal?.visibility = View.VISIBLE
                        ivPauseFinal?.requestFocus()
                    } else {
                        stopHeaderFooterRunnable()
                        showHeaderFooter(headerFooterFinal)
                        autoHideAfterFewSeconds(3000)
                        ivPlayFinal?.visibility = View.VISIBLE
                        ivPlayFinal?.requestFocus()
                    }
                } else if (videoViewFinal is SmartersPlayerEXOMultiscreen3) {
                    if ((videoViewFinal as SmartersPlayerEXOMultiscreen3).playerIsPrepared) {
                        stopHeaderFooterRunnable()
                        showHeaderFooter(headerFooterFinal)
                        autoHideAfterFewSeconds(1000)
                        (videoViewFinal as SmartersPlayerEXOMultiscreen3).play(false)
                        ivPlayFinal?.visibility = View.GONE
                        ivPauseFinal?.visibility = View.VISIBLE
                        ivPauseFinal?.requestFocus()
                    } else {
                        stopHeaderFooterRunnable()
                        showHeaderFooter(headerFooterFinal)
                        autoHideAfterFewSeconds(3000)
                        ivPlayFinal?.visibility = View.VISIBLE
                        ivPlayFinal?.requestFocus()
                    }
                } else if (videoViewFinal is SmartersPlayerEXOMultiscreen4) {
                    if ((videoViewFinal as SmartersPlayerEXOMultiscreen4).playerIsPrepared) {
                        stopHeaderFooterRunnable()
                        showHeaderFooter(headerFooterFinal)
                        autoHideAfterFewSeconds(1000)
                        (videoViewFinal as SmartersPlayerEXOMultiscreen4).play(false)
                        ivPlayFinal?.visibility = View.GONE
                        ivPauseFinal?.visibility = View.VISIBLE
                        ivPauseFinal?.requestFocus()
                    } else {
                        stopHeaderFooterRunnable()
                        showHeaderFooter(headerFooterFinal)
                        autoHideAfterFewSeconds(3000)
                        ivPlayFinal?.visibility = View.VISIBLE
                        ivPlayFinal?.requestFocus()
                    }
                }
            } catch (e1: Exception) {}
        }

        ivPauseFinal?.setOnClickListener {
            try {
                stopHeaderFooterRunnable()
                showHeaderFooter(headerFooterFinal)
                if (videoViewFinal is SmartersPlayerEXOMultiscreen1) {
                    (videoViewFinal as SmartersPlayerEXOMultiscreen1).pause()
                } else if (videoViewFinal is SmartersPlayerEXOMultiscreen2) {
                    (videoViewFinal as SmartersPlayerEXOMultiscreen2).pause()
                } else if (videoViewFinal is SmartersPlayerEXOMultiscreen3) {
                    (videoViewFinal as SmartersPlayerEXOMultiscreen3).pause()
                } else if (videoViewFinal is SmartersPlayerEXOMultiscreen4) {
                    (videoViewFinal as SmartersPlayerEXOMultiscreen4).pause()
                }
                // The buttons swap even when no player type matched, so the icons can show play
                // while nothing was paused.
                ivPauseFinal?.visibility = View.GONE
                ivPlayFinal?.visibility = View.VISIBLE
                ivPlayFinal?.requestFocus()
            } catch (e1: Exception) {}
        }

        ivBackFinal?.setOnClickListener {
            // A single tap runs the back-key handling twice.
            onBackKeyPressed()
            onBackKeyPressed()
        }

        ivSettingsFinal?.setOnClickListener {
            stopHeaderFooterRunnable()
            // The bars are hidden and their timer stopped before the track dialog opens, so they
            // are not brought back over it.
            hideHeaderFooter(headerFooterFinal)
            if (videoViewFinal is SmartersPlayerEXOMultiscreen1) {
                (videoViewFinal as SmartersPlayerEXOMultiscreen1).showTrackSelectionDialog()
            } else if (videoViewFinal is SmartersPlayerEXOMultiscreen2) {
                (videoViewFinal as SmartersPlayerEXOMultiscreen2).showTrackSelectionDialog()
            } else if (videoViewFinal is SmartersPlayerEXOMultiscreen3) {
                (videoViewFinal as SmartersPlayerEXOMultiscreen3).showTrackSelectionDialog()
            } else if (videoViewFinal is SmartersPlayerEXOMultiscreen4) {
                (videoViewFinal as SmartersPlayerEXOMultiscreen4).showTrackSelectionDialog()
            }
        }

        llAspectRatioFinal?.setOnClickListener {
            stopHeaderFooterRunnable()
            // This restarts the 3000 ms hide timer without calling showHeaderFooter, so each
            // toggle keeps the controls up for another three seconds.
            autoHideAfterFewSeconds(3000)
            if (videoViewFinal is SmartersPlayerEXOMultiscreen1) {
                (videoViewFinal as SmartersPlayerEXOMultiscreen1).toggleAspectRatio()
            } else if (videoViewFinal is SmartersPlayerEXOMultiscreen2) {
                (videoViewFinal as SmartersPlayerEXOMultiscreen2).toggleAspectRatio()
            } else if (videoViewFinal is SmartersPlayerEXOMultiscreen3) {
                (videoViewFinal as SmartersPlayerEXOMultiscreen3).toggleAspectRatio()
            } else if (videoViewFinal is SmartersPlayerEXOMultiscreen4) {
                (videoViewFinal as SmartersPlayerEXOMultiscreen4).toggleAspectRatio()
            }
        }

        ivCloseSettingsBoxFinal?.setOnClickListener {
            onBackKeyPressed()
        }
    }
    //END: --> FUNCTION --> Player - Set Listeners for the Player Controls


    private fun setupPlayerComponentsFocusChangeListener() {
        // Each control gets its own listener instance bound to that view. Views that are null are
        // skipped.
        ivBackFinal?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        ivPauseFinal?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        ivPlayFinal?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        ivSettingsFinal?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        ivCloseSettingsBoxFinal?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        llAspectRatioFinal?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
    }

    // ---------------------------
// Category popup (CustomDialogLiveCategories)
// ---------------------------
    private fun showCategoriesPopup(context: Context) {
        // Each call builds a new dialog and replaces the stored reference. The listeners below are
        // attached after show().
        customDialogLiveCategories = CustomDialogLiveCategories(this)
        customDialogLiveCategories!!.show()

        // Clears the flag however the dialog closes, whether by back press, an outside touch or
        // dismiss().
        customDialogLiveCategories?.setOnDismissListener { dialog: DialogInterface? ->
            // mark popup as closed
            isCategoryPopupShowing = false
        }

        customDialogLiveCategories?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            // Up and down share DPADLastPressTime, so an up press within 200 ms of a down press is
            // also dropped. Returning true consumes the event, and the dialog never sees it.
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                // debounce D-pad up/down presses
                if ((keyCode == KeyEvent.KEYCODE_DPAD_DOWN) && event != null && event.action == KeyEvent.ACTION_DOWN) {
                    // Each press is compared with the last accepted press, not the last attempt.
                    // With presses at 1000, 1150 and 1250 ms, the 1150 press is swallowed (150 <
                    // 200), while the 1250 press passes (250 >= 200) and becomes the new reference
                    // time.
                    if (System.currentTimeMillis() - DPADLastPressTime < DpadPauseTime) return true
                    DPADLastPressTime = System.currentTimeMillis()
                } else if ((keyCode == KeyEvent.KEYCODE_DPAD_UP) && event != null && event.action == KeyEvent.ACTION_DOWN) {
                    if (System.currentTimeMillis() - DPADLastPressTime < DpadPauseTime) return true
                    DPADLastPressTime = System.currentTimeMillis()
                }
                // Key releases, other keys and accepted presses return false, so the dialog still
                // handles its normal navigation.
                return false
            }
        })
    }

    // Keys of the result: "0" now/next lines, "1" the current and following programmes,
    // "3" the elapsed percentage of the current programme.
    fun showEPGAsync(epgChannelID: String?): HashMap<String, ArrayList<String?>> {
        val epgNowNextList = ArrayList<String?>()
        val epgList = ArrayList<String?>()
        val epgNowNextPercentageLeftList = ArrayList<String?>()
        val epgStringListHashMap = HashMap<String, ArrayList<String?>>()

        val liveStreamDBHandler = Common.liveStreamDBHandler
        // A null or empty channel ID, or no EPG rows, still returns all three keys, each mapped to
        // an empty list.
        if (liveStreamDBHandler != null && epgChannelID != null && epgChannelID != "") {
            val epgList1 = liveStreamDBHandler.getEPG(epgChannelID)
            if (epgList1 != null && epgList1.isNotEmpty()) {
                val epgListCount = epgList1.size
                var i = 0
                // The rows are scanned in order, and only the first row that Common.isEventVisible
                // accepts is used. Up to three rows after it fill the rest of list "1".
                while (i < epgListCount) {
                    val strStartTime = epgList1[i].start
                    val strStopTime = epgList1[i].stop
                    val strTitle = epgList1[i].title
                    val strDescription = epgList1[i].desc
                    val strStartTimeEPG = Common.epgTimeConverter(strStartTime, context)
                    val strStopTimeEPG = Common.epgTimeConverter(strStopTime, context)
                    val isVisibleEvent = Common.isEventVisible(strStartTimeEPG, strStopTimeEPG, context)
                    if (isVisibleEvent) {
                        // The stored value is 100 minus what getPercentageLeft returns. For
                        // example, 30 is stored as "70". A raw result of 0 or 100 adds no
                        // percentage and no now/next lines.
                        var percentageLeft = Common.getPercentageLeft(strStartTimeEPG, strStopTimeEPG, context)
                        if (percentageLeft != 0) {
                            percentageLeft = 100 - percentageLeft
                            if (percentageLeft != 0) {
                                if (strTitle != null && strTitle != "") {
                                    epgNowNextPercentageLeftList.add(0, percentageLeft.toString())
                                    epgNowNextList.add(0, resources?.getString(R.string.now) + " " + strTitle)
                                    epgNowNextList.add(1, programTimeFormat?.format(strStartTimeEPG) + " - " + programTimeFormat?.format(strStopTimeEPG))
                                    epgNowNextList.add(2, strDescription)
                                }
                            }
                        }

                        // List "1" holds three entries per programme: time range, title and
                        // description. Slots 0-2 are the visible programme, and each following
                        // programme takes the next three slots.
                        epgList.add(0, programTimeFormat?.format(strStartTimeEPG) + " - " + programTimeFormat?.format(strStopTimeEPG))
                        epgList.add(1, strTitle)
                        epgList.add(2, strDescription)

                        // These are declared outside the branches so that the i+2 and i+3 blocks
                        // can reuse them.
                        var strStartTimeNext: String?
                        var strStopTimeNext: String?
                        var strTitleNext: String?
                        var strDescriptionNext: String?
                        var strStartTimeEPGNext: Long
                        var strStopTimeEPGNext: Long
                        if (i + 1 < epgList1.size) {
                            strStartTimeNext = epgList1[i + 1].start
                            strStopTimeNext = epgList1[i + 1].stop
                            strTitleNext = epgList1[i + 1].title
                            strDescriptionNext = epgList1[i + 1].desc
                            strStartTimeEPGNext = Common.epgTimeConverter(strStartTimeNext, context)
                            strStopTimeEPGNext = Common.epgTimeConverter(strStopTimeNext, context)

                            // This repeats the checks at 44-47 on the inverted value. Entries 3-5
                            // are only inserted after entries 0-2 exist; otherwise add(3) on a
                            // shorter list would throw.
                            if (percentageLeft != 0 && 100 - percentageLeft != 0) {
                                if (strTitle != null && strTitle != "") {
                                    epgNowNextList.add(3, resources?.getString(R.string.next) + " " + strTitleNext)
                                    epgNowNextList.add(4, programTimeFormat?.format(strStartTimeEPGNext) + " - " + programTimeFormat?.format(strStopTimeEPGNext))
                                    epgNowNextList.add(5, strDescriptionNext)
                                }
                            }

                            epgList.add(3, programTimeFormat?.format(strStartTimeEPGNext) + " - " + programTimeFormat?.format(strStopTimeEPGNext))
                            epgList.add(4, strTitleNext)
                            epgList.add(5, strDescriptionNext)
                        }

                        // Reaching this block means i+1 also existed, so slots 3-5 are already
                        // filled before add(6).
                        if (i + 2 < epgList1.size) {
                            strStartTimeNext =
                                epgList1[i + 2].start
                            strStopTimeNext =
                                epgList1[i + 2].stop
                            strTitleNext =
                                epgList1[i + 2].title
                            strDescriptionNext =
                                epgList1[i + 2].desc
                            strStartTimeEPGNext =
                                Common.epgTimeConverter(strStartTimeNext, context)
                            strStopTimeEPGNext =
                                Common.epgTimeConverter(strStopTimeNext, context)
                            epgList.add(6, programTimeFormat?.format(strStartTimeEPGNext) + " - " + programTimeFormat?.format(strStopTimeEPGNext))
                            epgList.add(7, strTitleNext)
                            epgList.add(8, strDescriptionNext)
                        }

                        if (i + 3 < epgList1.size) {
                            strStartTimeNext =
                                epgList1[i + 3].start
                            strStopTimeNext =
                                epgList1[i + 3].stop
                            strTitleNext =
                                epgList1[i + 3].title
                            strDescriptionNext =
                                epgList1[i + 3].desc
                            strStartTimeEPGNext = Common.epgTimeConverter(strStartTimeNext, context)
                            strStopTimeEPGNext = Common.epgTimeConverter(strStopTimeNext, context)
                            epgList.add(9, programTimeFormat?.format(strStartTimeEPGNext) + " - " + programTimeFormat?.format(strStopTimeEPGNext))
                            epgList.add(10, strTitleNext)
                            epgList.add(11, strDescriptionNext)
                        }

                        // The loop stops after the first visible programme, so later visible rows
                        // never overwrite these slots.
                        break
                    }
                    i++
                }
            }
        }

        epgStringListHashMap["0"] = epgNowNextList
        epgStringListHashMap["1"] = epgList
        epgStringListHashMap["3"] = epgNowNextPercentageLeftList

        return epgStringListHashMap
    }

    private fun showMaxConnectionsReachedDialog() {
        // The shadow view is shown before the dialog opens, and the dismiss listener hides it
        // again.
        viewDialogShadow?.visibility = View.VISIBLE

        val playStreamErrorDialog = CustomDialogMaxConnectionsReached(this)
        playStreamErrorDialog.show()
        playStreamErrorDialog.setOnDismissListener { viewDialogShadow?.visibility = View.GONE }
        playStreamErrorDialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
            // Returning false leaves every key unconsumed, so the dialog keeps its default key
            // handling, such as dismissing on back.
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                return false
            }
        })
    }


/**
 * Hosts six multiscreen layouts, one binding each; screenChoice decides which binding's rootLayout
 * the shared fields below belong to. The llScreen and appVideoBox fields are shared by all
 * layouts, so they must point at the views of the layout that is currently shown.
 */

    // Leaves full screen for the selected box: a visible header or settings overlay is
    // hidden first; otherwise the small layout is restored and the box gets the focus.
    private fun smallScreenPlayerView() {
        // Each layout has its own branch because the margin sides differ per layout. Box 3, for
        // example, gets top and right in screen1 but left, top and right in screen2. The branches
        // cannot share one side pattern.
        if (screenChoice == "screen1" || screenChoice == "") {
            // Set Focus in case its not there already for layout with 4 boxes
            if (selectedBoxID == "1") {
                // Overlays are closed one per call, header/footer before settings, and each close
                // returns early. If both are visible, it takes three calls to get back to the
                // small layout: header, then settings, then the restore.
                if (headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE) {
                    headerFooterFinal?.startAnimation(fade_out)
                    headerFooterFinal?.visibility = View.GONE
                    return
                }
                // Reached only when the header/footer is not visible. Closing settings also lifts
                // the left/right DPAD block, so box navigation works again.
                if (settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE) {
                    settingsBoxFinal?.startAnimation(settingsBoxFadeOut)
                    settingsBoxFinal?.visibility = View.GONE
                    blockLeftRightDPADEvent = false
                    return
                }
                // This runs before the small constraint set below is applied to the root layout.
                Common.animationCompleteCallback(bindingScreen1?.rootLayout)
                constraintSetSmallScreen1.applyTo((bindingScreen1?.rootLayout))
                // Cleared only on this path, after both overlay checks have passed.
                isFullScreenShowing = false
                // The gap is given in dp so it looks the same at any density. For example, 5 dp at
                // density 2.0 gives 10f, and toInt() gives 10 px.
                var px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    resources.displayMetrics
                )
                // This nullable cast gives null when llScreen1 is null, and the margin line is
                // then skipped. If llScreen1 exists but its parent is not a ConstraintLayout, the
                // cast throws ClassCastException.
                var paramsTemp = llScreen1?.layoutParams as ConstraintLayout.LayoutParams?
                paramsTemp?.setMargins(0, 0, px.toInt(), px.toInt())
                // The params are assigned back so the new margins take effect. Changing the params
                // object alone does not trigger a relayout.
                llScreen1?.layoutParams = paramsTemp
                // Here px is reused for the padding. For example, 3 dp at density 1.5 gives 4.5f,
                // and toInt() truncates it to 4, not 5.
                px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    resources.displayMetrics
                )
                // The padding insets the content, leaving a band of about 3 dp on each side where
                // the selector_outline background shows.
                appVideoBox1?.setPadding(px.toInt(), px.toInt(), px.toInt(), px.toInt())
                appVideoBox1?.setBackgroundResource(R.drawable.selector_outline)
                // All four boxes are made focusable again so the DPAD can move between them. Box 1
                // is also made focusable before requestFocus, since a view that is not focusable
                // cannot take focus.
                appVideoBox2?.isFocusable = true
                appVideoBox3?.isFocusable = true
                appVideoBox4?.isFocusable = true
                appVideoBox1?.isFocusable = true
                appVideoBox1?.requestFocus()
            } else if (selectedBoxID == "2") {
                if (headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE) {
                    headerFooterFinal?.startAnimation(fade_out)
                    headerFooterFinal?.visibility = View.GONE
                    return
                }
                if (settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE) {
                    settingsBoxFinal?.startAnimation(settingsBoxFadeOut)
                    settingsBoxFinal?.visibility = View.GONE
                    blockLeftRightDPADEvent = false
                    return
                }

                Common.animationCompleteCallback(bindingScreen1?.rootLayout)
                constraintSetSmallScreen1.applyTo((bindingScreen1?.rootLayout))
                isFullScreenShowing = false
                var px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    resources.displayMetrics
                )
                var paramsTemp = llScreen2?.layoutParams as ConstraintLayout.LayoutParams?
                paramsTemp?.setMargins(px.toInt(), 0, 0, px.toInt())
                llScreen2?.layoutParams = paramsTemp
                px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    resources.displayMetrics
                )
                appVideoBox2?.setPadding(px.toInt(), px.toInt(), px.toInt(), px.toInt())
                appVideoBox2?.setBackgroundResource(R.drawable.selector_outline)
                appVideoBox2?.isFocusable = true
                appVideoBox3?.isFocusable = true
                appVideoBox4?.isFocusable = true
                appVideoBox1?.isFocusable = true
                appVideoBox2?.requestFocus()
            } else if (selectedBoxID == "3") {
                if (headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE) {
                    headerFooterFinal?.startAnimation(fade_out)
                    headerFooterFinal?.visibility = View.GONE
                    return
                }
                if (settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE) {
                    settingsBoxFinal?.startAnimation(settingsBoxFadeOut)
                    settingsBoxFinal?.visibility = View.GONE
                    blockLeftRightDPADEvent = false
                    return
                }
                Common.animationCompleteCallback(bindingScreen1?.rootLayout)
                constraintSetSmallScreen1.applyTo((bindingScreen1?.rootLayout))
                isFullScreenShowing = false
                var px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    resources.displayMetrics
                )
                var paramsTemp = llScreen3?.layoutParams as ConstraintLayout.LayoutParams?
                paramsTemp?.setMargins(0, px.toInt(), px.toInt(), 0)
                llScreen3?.layoutParams = paramsTemp
                px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    resources.displayMetrics
                )
                appVideoBox3?.setPadding(px.toInt(), px.toInt(), px.toInt(), px.toInt())
                appVideoBox3?.setBackgroundResource(R.drawable.selector_outline)
                appVideoBox2?.isFocusable = true
                appVideoBox3?.isFocusable = true
                appVideoBox4?.isFocusable = true
                appVideoBox1?.isFocusable = true
                appVideoBox3?.requestFocus()
            } else if (selectedBoxID == "4") {
                if (headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE) {
                    headerFooterFinal?.startAnimation(fade_out)
                    headerFooterFinal?.visibility = View.GONE
                    return
                }
                if (settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE) {
                    settingsBoxFinal?.startAnimation(settingsBoxFadeOut)
                    settingsBoxFinal?.visibility = View.GONE
                    blockLeftRightDPADEvent = false
                    return
                }
                Common.animationCompleteCallback(bindingScreen1?.rootLayout)
                constraintSetSmallScreen1.applyTo((bindingScreen1?.rootLayout))
                isFullScreenShowing = false
                var px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    resources.displayMetrics
                )
                var paramsTemp = llScreen4?.layoutParams as ConstraintLayout.LayoutParams?
                paramsTemp?.setMargins(px.toInt(), px.toInt(), 0, 0)
                llScreen4?.layoutParams = paramsTemp
                px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    resources.displayMetrics
                )
                appVideoBox4?.setPadding(px.toInt(), px.toInt(), px.toInt(), px.toInt())
                appVideoBox4?.setBackgroundResource(R.drawable.selector_outline)
                appVideoBox2?.isFocusable = true
                appVideoBox3?.isFocusable = true
                appVideoBox4?.isFocusable = true
                appVideoBox1?.isFocusable = true
                appVideoBox4?.requestFocus()
            }
        } else if (screenChoice == "screen2") {
            // Set Focus in case its not there already for layout with 4 boxes
            if (selectedBoxID == "1") {
                if (headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE) {
                    headerFooterFinal?.startAnimation(fade_out)
                    headerFooterFinal?.visibility = View.GONE
                    return
                }
                if (settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE) {
                    settingsBoxFinal?.startAnimation(settingsBoxFadeOut)
                    settingsBoxFinal?.visibility = View.GONE
                    blockLeftRightDPADEvent = false
                    return
                }
                // The screen2 branches work on bindingScreen2's rootLayout. The llScreen and
                // appVideoBox fields must then point at views inside that layout.
                Common.animationCompleteCallback(bindingScreen2?.rootLayout)
                constraintSetSmallScreen1.applyTo((bindingScreen2?.rootLayout))
                isFullScreenShowing = false
                var px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    resources.displayMetrics
                )
                var paramsTemp = llScreen1?.layoutParams as ConstraintLayout.LayoutParams?
                paramsTemp?.setMargins(0, 0, 0, px.toInt())
                llScreen1?.layoutParams = paramsTemp
                px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    resources.displayMetrics
                )
                appVideoBox1?.setPadding(px.toInt(), px.toInt(), px.toInt(), px.toInt())
                appVideoBox1?.setBackgroundResource(R.drawable.selector_outline)
                appVideoBox2?.isFocusable = true
                appVideoBox3?.isFocusable = true
                appVideoBox4?.isFocusable = true
                appVideoBox1?.isFocusable = true
                appVideoBox1?.requestFocus()
            } else if (selectedBoxID == "2") {
                if (headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE) {
                    headerFooterFinal?.startAnimation(fade_out)
                    headerFooterFinal?.visibility = View.GONE
                    return
                }
                if (settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE) {
                    settingsBoxFinal?.startAnimation(settingsBoxFadeOut)
                    settingsBoxFinal?.visibility = View.GONE
                    blockLeftRightDPADEvent = false
                    return
                }
                Common.animationCompleteCallback(bindingScreen2?.rootLayout)
                constraintSetSmallScreen1.applyTo((bindingScreen2?.rootLayout))
                isFullScreenShowing = false
                var px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    resources.displayMetrics
                )
                var paramsTemp = llScreen2?.layoutParams as ConstraintLayout.LayoutParams?
                paramsTemp?.setMargins(0, px.toInt(), px.toInt(), 0)
                llScreen2?.layoutParams = paramsTemp
                px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    resources.displayMetrics
                )
                appVideoBox2?.setPadding(px.toInt(), px.toInt(), px.toInt(), px.toInt())
                appVideoBox2?.setBackgroundResource(R.drawable.selector_outline)
                appVideoBox2?.isFocusable = true
                appVideoBox3?.isFocusable = true
                appVideoBox4?.isFocusable = true
                appVideoBox1?.isFocusable = true
                appVideoBox2?.requestFocus()
            } else if (selectedBoxID == "3") {
                if (headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE) {
                    headerFooterFinal?.startAnimation(fade_out)
                    headerFooterFinal?.visibility = View.GONE
                    return
                }
                if (settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE) {
                    settingsBoxFinal?.startAnimation(settingsBoxFadeOut)
                    settingsBoxFinal?.visibility = View.GONE
                    blockLeftRightDPADEvent = false
                    return
                }
                Common.animationCompleteCallback(bindingScreen2?.rootLayout)
                constraintSetSmallScreen1.applyTo((bindingScreen2?.rootLayout))
                isFullScreenShowing = false
                var px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    resources.displayMetrics
                )
                var paramsTemp = llScreen3?.layoutParams as ConstraintLayout.LayoutParams?
                paramsTemp?.setMargins(px.toInt(), px.toInt(), px.toInt(), 0)
                llScreen3?.layoutParams = paramsTemp
                px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    resources.displayMetrics
                )
                appVideoBox3?.setPadding(px.toInt(), px.toInt(), px.toInt(), px.toInt())
                appVideoBox3?.setBackgroundResource(R.drawable.selector_outline)
                appVideoBox2?.isFocusable = true
                appVideoBox3?.isFocusable = true
                appVideoBox4?.isFocusable = true
                appVideoBox1?.isFocusable = true
                appVideoBox3?.requestFocus()
            } else if (selectedBoxID == "4") {
                if (headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE) {
                    headerFooterFinal?.startAnimation(fade_out)
                    headerFooterFinal?.visibility = View.GONE
                    return
                }
                if (settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE) {
                    settingsBoxFinal?.startAnimation(settingsBoxFadeOut)
                    settingsBoxFinal?.visibility = View.GONE
                    blockLeftRightDPADEvent = false
                    return
                }
                Common.animationCompleteCallback(bindingScreen2?.rootLayout)
                constraintSetSmallScreen1.applyTo((bindingScreen2?.rootLayout))
                isFullScreenShowing = false
                var px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    resources.displayMetrics
                )
                var paramsTemp = llScreen4?.layoutParams as ConstraintLayout.LayoutParams?
                paramsTemp?.setMargins(px.toInt(), px.toInt(), 0, 0)
                llScreen4?.layoutParams = paramsTemp
                px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    resources.displayMetrics
                )
                appVideoBox4?.setPadding(px.toInt(), px.toInt(), px.toInt(), px.toInt())
                appVideoBox4?.setBackgroundResource(R.drawable.selector_outline)
                appVideoBox2?.isFocusable = true
                appVideoBox3?.isFocusable = true
                appVideoBox4?.isFocusable = true
                appVideoBox1?.isFocusable = true
                appVideoBox4?.requestFocus()
            }
        } else if (screenChoice == "screen3") {
            // Set Focus in case its not there already for layout with 3 boxes
            if (selectedBoxID == "1") {
                if (headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE) {
                    headerFooterFinal?.startAnimation(fade_out)
                    headerFooterFinal?.visibility = View.GONE
                    return
                }
                if (settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE) {
                    settingsBoxFinal?.startAnimation(settingsBoxFadeOut)
                    settingsBoxFinal?.visibility = View.GONE
                    blockLeftRightDPADEvent = false
                    return
                }
                // The screen3 branches use bindingScreen3's rootLayout and only boxes 1 to 3.
                Common.animationCompleteCallback(bindingScreen3?.rootLayout)
                constraintSetSmallScreen1.applyTo((bindingScreen3?.rootLayout))
                isFullScreenShowing = false
                var px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    resources.displayMetrics
                )
                var paramsTemp = llScreen1?.layoutParams as ConstraintLayout.LayoutParams?
                paramsTemp?.setMargins(0, 0, 0, px.toInt())
                llScreen1?.layoutParams = paramsTemp
                px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    resources.displayMetrics
                )
                appVideoBox1?.setPadding(px.toInt(), px.toInt(), px.toInt(), px.toInt())
                appVideoBox1?.setBackgroundResource(R.drawable.selector_outline)
                // Only boxes 1 to 3 are made focusable here. appVideoBox4 is not touched in this
                // layout.
                appVideoBox2?.isFocusable = true
                appVideoBox3?.isFocusable = true
                appVideoBox1?.isFocusable = true
                appVideoBox1?.requestFocus()
            } else if (selectedBoxID == "2") {
                if (headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE) {
                    headerFooterFinal?.startAnimation(fade_out)
                    headerFooterFinal?.visibility = View.GONE
                    return
                }
                if (settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE) {
                    settingsBoxFinal?.startAnimation(settingsBoxFadeOut)
                    settingsBoxFinal?.visibility = View.GONE
                    blockLeftRightDPADEvent = false
                    return
                }
                Common.animationCompleteCallback(bindingScreen3?.rootLayout)
                constraintSetSmallScreen1.applyTo((bindingScreen3?.rootLayout))
                isFullScreenShowing = false
                var px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    resources.displayMetrics
                )
                var paramsTemp = llScreen2?.layoutParams as ConstraintLayout.LayoutParams?
                paramsTemp?.setMargins(0, px.toInt(), px.toInt(), 0)
                llScreen2?.layoutParams = paramsTemp
                px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    resources.displayMetrics
                )
                appVideoBox2?.setPadding(px.toInt(), px.toInt(), px.toInt(), px.toInt())
                appVideoBox2?.setBackgroundResource(R.drawable.selector_outline)
                appVideoBox2?.isFocusable = true
                appVideoBox3?.isFocusable = true
                appVideoBox1?.isFocusable = true
                appVideoBox2?.requestFocus()
            } else if (selectedBoxID == "3") {
                if (headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE) {
                    headerFooterFinal?.startAnimation(fade_out)
                    headerFooterFinal?.visibility = View.GONE
                    return
                }
                if (settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE) {
                    settingsBoxFinal?.startAnimation(settingsBoxFadeOut)
                    settingsBoxFinal?.visibility = View.GONE
                    blockLeftRightDPADEvent = false
                    return
                }
                Common.animationCompleteCallback(bindingScreen3?.rootLayout)
                constraintSetSmallScreen1.applyTo((bindingScreen3?.rootLayout))
                isFullScreenShowing = false
                var px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    resources.displayMetrics
                )
                var paramsTemp = llScreen3?.layoutParams as ConstraintLayout.LayoutParams?
                paramsTemp?.setMargins(px.toInt(), px.toInt(), 0, 0)
                llScreen3?.layoutParams = paramsTemp
                px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    resources.displayMetrics
                )
                appVideoBox3?.setPadding(px.toInt(), px.toInt(), px.toInt(), px.toInt())
                appVideoBox3?.setBackgroundResource(R.drawable.selector_outline)
                appVideoBox2?.isFocusable = true
                appVideoBox3?.isFocusable = true
                appVideoBox1?.isFocusable = true
                appVideoBox3?.requestFocus()
            }
        } else if (screenChoice == "screen4") {
            // Set Focus in case its not there already for layout with 3 boxes
            if (selectedBoxID == "1") {
                if (headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE) {
                    headerFooterFinal?.startAnimation(fade_out)
                    headerFooterFinal?.visibility = View.GONE
                    return
                }
                if (settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE) {
                    settingsBoxFinal?.startAnimation(settingsBoxFadeOut)
                    settingsBoxFinal?.visibility = View.GONE
                    blockLeftRightDPADEvent = false
                    return
                }
                // The screen4 branches use bindingScreen4's rootLayout. Margins and focus are the
                // same as in screen3.
                Common.animationCompleteCallback(bindingScreen4?.rootLayout)
                constraintSetSmallScreen1.applyTo((bindingScreen4?.rootLayout))
                isFullScreenShowing = false
                var px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    resources.displayMetrics
                )
                var paramsTemp = llScreen1?.layoutParams as ConstraintLayout.LayoutParams?
                paramsTemp?.setMargins(0, 0, 0, px.toInt())
                llScreen1?.layoutParams = paramsTemp
                px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    resources.displayMetrics
                )
                appVideoBox1?.setPadding(px.toInt(), px.toInt(), px.toInt(), px.toInt())
                appVideoBox1?.setBackgroundResource(R.drawable.selector_outline)
                // Only boxes 1 to 3 are made focusable again in this layout.
                appVideoBox2?.isFocusable = true
                appVideoBox3?.isFocusable = true
                appVideoBox1?.isFocusable = true
                appVideoBox1?.requestFocus()
            } else if (selectedBoxID == "2") {
                if (headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE) {
                    headerFooterFinal?.startAnimation(fade_out)
                    headerFooterFinal?.visibility = View.GONE
                    return
                }
                if (settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE) {
                    settingsBoxFinal?.startAnimation(settingsBoxFadeOut)
                    settingsBoxFinal?.visibility = View.GONE
                    blockLeftRightDPADEvent = false
                    return
                }
                Common.animationCompleteCallback(bindingScreen4?.rootLayout)
                constraintSetSmallScreen1.applyTo((bindingScreen4?.rootLayout))
                isFullScreenShowing = false
                var px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    resources.displayMetrics
                )
                var paramsTemp = llScreen2?.layoutParams as ConstraintLayout.LayoutParams?
                paramsTemp?.setMargins(0, px.toInt(), px.toInt(), 0)
                llScreen2?.layoutParams = paramsTemp
                px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    resources.displayMetrics
                )
                appVideoBox2?.setPadding(px.toInt(), px.toInt(), px.toInt(), px.toInt())
                appVideoBox2?.setBackgroundResource(R.drawable.selector_outline)
                appVideoBox2?.isFocusable = true
                appVideoBox3?.isFocusable = true
                appVideoBox1?.isFocusable = true
                appVideoBox2?.requestFocus()
            } else if (selectedBoxID == "3") {
                if (headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE) {
                    headerFooterFinal?.startAnimation(fade_out)
                    headerFooterFinal?.visibility = View.GONE
                    return
                }
                if (settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE) {
                    settingsBoxFinal?.startAnimation(settingsBoxFadeOut)
                    settingsBoxFinal?.visibility = View.GONE
                    blockLeftRightDPADEvent = false
                    return
                }
                Common.animationCompleteCallback(bindingScreen4?.rootLayout)
                constraintSetSmallScreen1.applyTo((bindingScreen4?.rootLayout))
                isFullScreenShowing = false
                var px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    resources.displayMetrics
                )
                var paramsTemp = llScreen3?.layoutParams as ConstraintLayout.LayoutParams?
                paramsTemp?.setMargins(px.toInt(), px.toInt(), 0, 0)
                llScreen3?.layoutParams = paramsTemp
                px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    resources.displayMetrics
                )
                appVideoBox3?.setPadding(px.toInt(), px.toInt(), px.toInt(), px.toInt())
                appVideoBox3?.setBackgroundResource(R.drawable.selector_outline)
                appVideoBox2?.isFocusable = true
                appVideoBox3?.isFocusable = true
                appVideoBox1?.isFocusable = true
                appVideoBox3?.requestFocus()
            }
        } else if (screenChoice == "screen5") {
            // Set Focus in case its not there already for layout with 2 boxes
            if (selectedBoxID == "1") {
                if (headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE) {
                    headerFooterFinal?.startAnimation(fade_out)
                    headerFooterFinal?.visibility = View.GONE
                    return
                }
                if (settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE) {
                    settingsBoxFinal?.startAnimation(settingsBoxFadeOut)
                    settingsBoxFinal?.visibility = View.GONE
                    blockLeftRightDPADEvent = false
                    return
                }
                // The screen5 branches use bindingScreen5's rootLayout and only boxes 1 and 2.
                Common.animationCompleteCallback(bindingScreen5?.rootLayout)
                constraintSetSmallScreen1.applyTo((bindingScreen5?.rootLayout))
                isFullScreenShowing = false
                var px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    resources.displayMetrics
                )
                var paramsTemp = llScreen1?.layoutParams as ConstraintLayout.LayoutParams?
                paramsTemp?.setMargins(0, 0, 0, px.toInt())
                llScreen1?.layoutParams = paramsTemp
                px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    resources.displayMetrics
                )
                appVideoBox1?.setPadding(px.toInt(), px.toInt(), px.toInt(), px.toInt())
                appVideoBox1?.setBackgroundResource(R.drawable.selector_outline)
                // Only two boxes exist in this layout, so only appVideoBox1 and appVideoBox2 are
                // made focusable.
                appVideoBox2?.isFocusable = true
                appVideoBox1?.isFocusable = true
                appVideoBox1?.requestFocus()
            } else if (selectedBoxID == "2") {
                if (headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE) {
                    headerFooterFinal?.startAnimation(fade_out)
                    headerFooterFinal?.visibility = View.GONE
                    return
                }
                if (settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE) {
                    settingsBoxFinal?.startAnimation(settingsBoxFadeOut)
                    settingsBoxFinal?.visibility = View.GONE
                    blockLeftRightDPADEvent = false
                    return
                }
                Common.animationCompleteCallback(bindingScreen5?.rootLayout)
                constraintSetSmallScreen1.applyTo((bindingScreen5?.rootLayout))
                isFullScreenShowing = false
                var px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    resources.displayMetrics
                )
                var paramsTemp = llScreen2?.layoutParams as ConstraintLayout.LayoutParams?
                paramsTemp?.setMargins(0, px.toInt(), px.toInt(), 0)
                llScreen2?.layoutParams = paramsTemp
                px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    resources.displayMetrics
                )
                appVideoBox2?.setPadding(px.toInt(), px.toInt(), px.toInt(), px.toInt())
                appVideoBox2?.setBackgroundResource(R.drawable.selector_outline)
                appVideoBox2?.isFocusable = true
                appVideoBox1?.isFocusable = true
                appVideoBox2?.requestFocus()
            }
        } else if (screenChoice == "screen6") {
            // Set Focus in case its not there already for layout with 2 boxes
            if (selectedBoxID == "1") {
                if (headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE) {
                    headerFooterFinal?.startAnimation(fade_out)
                    headerFooterFinal?.visibility = View.GONE
                    return
                }
                if (settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE) {
                    settingsBoxFinal?.startAnimation(settingsBoxFadeOut)
                    settingsBoxFinal?.visibility = View.GONE
                    blockLeftRightDPADEvent = false
                    return
                }
                // The screen6 branches use bindingScreen6's rootLayout. Margins and focus are the
                // same as in screen5.
                Common.animationCompleteCallback(bindingScreen6?.rootLayout)
                constraintSetSmallScreen1.applyTo((bindingScreen6?.rootLayout))
                isFullScreenShowing = false
                var px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    resources.displayMetrics
                )
                var paramsTemp = llScreen1?.layoutParams as ConstraintLayout.LayoutParams?
                paramsTemp?.setMargins(0, 0, 0, px.toInt())
                llScreen1?.layoutParams = paramsTemp
                px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    resources.displayMetrics
                )
                appVideoBox1?.setPadding(px.toInt(), px.toInt(), px.toInt(), px.toInt())
                appVideoBox1?.setBackgroundResource(R.drawable.selector_outline)
                // Only appVideoBox1 and appVideoBox2 are made focusable in this layout.
                appVideoBox2?.isFocusable = true
                appVideoBox1?.isFocusable = true
                appVideoBox1?.requestFocus()
            } else if (selectedBoxID == "2") {
                if (headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE) {
                    headerFooterFinal?.startAnimation(fade_out)
                    headerFooterFinal?.visibility = View.GONE
                    return
                }
                if (settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE) {
                    settingsBoxFinal?.startAnimation(settingsBoxFadeOut)
                    settingsBoxFinal?.visibility = View.GONE
                    blockLeftRightDPADEvent = false
                    return
                }
                Common.animationCompleteCallback(bindingScreen6?.rootLayout)
                constraintSetSmallScreen1.applyTo((bindingScreen6?.rootLayout))
                isFullScreenShowing = false
                var px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    resources.displayMetrics
                )
                var paramsTemp = llScreen2?.layoutParams as ConstraintLayout.LayoutParams?
                paramsTemp?.setMargins(0, px.toInt(), px.toInt(), 0)
                llScreen2?.layoutParams = paramsTemp
                px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    resources.displayMetrics
                )
                appVideoBox2?.setPadding(px.toInt(), px.toInt(), px.toInt(), px.toInt())
                appVideoBox2?.setBackgroundResource(R.drawable.selector_outline)
                appVideoBox2?.isFocusable = true
                appVideoBox1?.isFocusable = true
                appVideoBox2?.requestFocus()
            }
        }
    }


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
    // The EPG is read on IO by updateEpgViews; the views are written on the main thread.
    private suspend fun fetchEPGFromDBBlock(
        progressBar: ProgressBar?, tvCurrentProgram: TextView?, activity: MultiScreenEXOActivity,
        tvCurrentProgramTime: TextView?, tvNextProgram: TextView?, tvNextProgramTime: TextView?, epgChannelId: String?
    ) = withContext(Dispatchers.Main) {
        activity.updateEpgViews(progressBar, tvCurrentProgram, tvCurrentProgramTime, tvNextProgram, tvNextProgramTime, epgChannelId)
    }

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
                        fetchEPGFromDBJOB!!.cancelChildren()
                }
            }
        } catch (ex: java.lang.Exception) {
        }
        // The previous job is cancelled above so that only one fetch writes into these views.
        // lifecycleScope also cancels it when the activity is destroyed.
        fetchEPGFromDBJOB = lifecycleScope.launch(Dispatchers.IO) {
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


/**
 * Shows up to four live players side by side in one of six layouts. Each box has its own player
 * class, view set, stored URL and channel number.
 */

    /**
     * Closes open channel and category dialogs, then starts playback of the chosen
     * stream in the currently active box.
     */
    fun handleChannelClick(streamID: String?, channelNum: String?, liveChannelDirectLink: String?) {
        // Close Channel-List and Categories-List Dialog Box
        try {
            // Each dialog is closed in its own try block, so a failure closing the channel list
            // still lets the category list close. Either way, playback still goes on; exceptions
            // here are dropped silently.
            if (customDialogLiveChannels != null
                && customDialogLiveChannels != null
                && customDialogLiveChannels!!.isShowing
            ) {
                customDialogLiveChannels?.dismiss()
            }
        } catch (e: java.lang.Exception) {
        }
        try {
            if (customDialogLiveCategories != null
                && customDialogLiveCategories != null
                && customDialogLiveCategories!!.isShowing
            ) {
                customDialogLiveCategories?.dismiss()
            }
        } catch (e: java.lang.Exception) {
        }

        // Stream URL stays empty for M3U or when no context is set
        var streamUrl = ""

        // Without a context this branch is skipped. The active box still records the empty URL and
        // is still handed to playback with it.
        if (context != null) {
            // This local shadows the field currentAPPType, which this method never updates.
            val currentAPPType = Common.getCurrentAPPType(context!!)

            if (currentAPPType != AppConst.TYPE_M3U) {
                if (Common.getCurrentAPPType(context!!) == AppConst.TYPE_ONESTREAM_API) {
                    // Under the OneStream type the direct link is used as given. A null link
                    // leaves the URL empty rather than falling back to the built path.
                    if (liveChannelDirectLink != null) {
                        streamUrl = liveChannelDirectLink
                    }
                } else {
                    // The URL is the plain concatenation of base path, stream ID and format, e.g.
                    // "base/" + "42" + ".ts" gives "base/42.ts". A null streamID or allowedFormat
                    // is inserted as the text "null", because Kotlin string templates render null
                    // that way.
                    streamUrl = Uri.parse(
                        "$mFilePathGlobal$streamID$allowedFormat"
                    ).toString()
                }
            }
        }

        // Determine which video-player should receive the stream based on UI activity

        // 1
        if (currentlyActiveBox == 1) {
            // The URL and channel number are recorded only when box 1 has a player. With no player
            // the click changes nothing for this box.
            if (videoView1 != null) {
                mFilePath1 = streamUrl
                channelNum1 = channelNum
                if (appVideoBox1 != null) {
                    appVideoBox1!!.isFocusable = true
                }
                // Each layout binding has its own copy of box 1's logo and programme views, so
                // those come from the binding matching screenChoice. The status, loading and
                // add-channel views come from fields shared by every layout. A null binding passes
                // null for each of its views through the safe calls.
                when (screenChoice) {
                    "screen1" -> playFirstTime(
                                bindingScreen1?.screen1?.ivChannelLogo1,
                                videoView1,
                                llAddChannel1,
                                appVideoLoading1,
                                bindingScreen1?.screen1?.tvEpisodeName1,
                                appVideoStatus1,
                                appVideoStatusText1,
                                bindingScreen1?.screen1?.progressBar1,
                                bindingScreen1?.screen1?.tvCurrentProgram1,
                                bindingScreen1?.screen1?.tvCurrentTime1,
                                bindingScreen1?.screen1?.tvNextProgram1,
                                bindingScreen1?.screen1?.tvNextProgramTime1
                            )
                    "screen2" -> playFirstTime(
                                bindingScreen2?.screen1?.ivChannelLogo1,
                                videoView1,
                                llAddChannel1,
                                appVideoLoading1,
                                bindingScreen2?.screen1?.tvEpisodeName1,
                                appVideoStatus1,
                                appVideoStatusText1,
                                bindingScreen2?.screen1?.progressBar1,
                                bindingScreen2?.screen1?.tvCurrentProgram1,
                                bindingScreen2?.screen1?.tvCurrentTime1,
                                bindingScreen2?.screen1?.tvNextProgram1,
                                bindingScreen2?.screen1?.tvNextProgramTime1
                            )
                    "screen3" -> playFirstTime(
                                bindingScreen3?.screen1?.ivChannelLogo1,
                                videoView1,
                                llAddChannel1,
                                appVideoLoading1,
                                bindingScreen3?.screen1?.tvEpisodeName1,
                                appVideoStatus1,
                                appVideoStatusText1,
                                bindingScreen3?.screen1?.progressBar1,
                                bindingScreen3?.screen1?.tvCurrentProgram1,
                                bindingScreen3?.screen1?.tvCurrentTime1,
                                bindingScreen3?.screen1?.tvNextProgram1,
                                bindingScreen3?.screen1?.tvNextProgramTime1
                            )
                    "screen4" -> playFirstTime(
                                bindingScreen4?.screen1?.ivChannelLogo1,
                                videoView1,
                                llAddChannel1,
                                appVideoLoading1,
                                bindingScreen4?.screen1?.tvEpisodeName1,
                                appVideoStatus1,
                                appVideoStatusText1,
                                bindingScreen4?.screen1?.progressBar1,
                                bindingScreen4?.screen1?.tvCurrentProgram1,
                                bindingScreen4?.screen1?.tvCurrentTime1,
                                bindingScreen4?.screen1?.tvNextProgram1,
                                bindingScreen4?.screen1?.tvNextProgramTime1
                            )
                    "screen5" -> playFirstTime(
                                bindingScreen5?.screen1?.ivChannelLogo1,
                                videoView1,
                                llAddChannel1,
                                appVideoLoading1,
                                bindingScreen5?.screen1?.tvEpisodeName1,
                                appVideoStatus1,
                                appVideoStatusText1,
                                bindingScreen5?.screen1?.progressBar1,
                                bindingScreen5?.screen1?.tvCurrentProgram1,
                                bindingScreen5?.screen1?.tvCurrentTime1,
                                bindingScreen5?.screen1?.tvNextProgram1,
                                bindingScreen5?.screen1?.tvNextProgramTime1
                            )
                    "screen6" -> playFirstTime(
                                bindingScreen6?.screen1?.ivChannelLogo1,
                                videoView1,
                                llAddChannel1,
                                appVideoLoading1,
                                bindingScreen6?.screen1?.tvEpisodeName1,
                                appVideoStatus1,
                                appVideoStatusText1,
                                bindingScreen6?.screen1?.progressBar1,
                                bindingScreen6?.screen1?.tvCurrentProgram1,
                                bindingScreen6?.screen1?.tvCurrentTime1,
                                bindingScreen6?.screen1?.tvNextProgram1,
                                bindingScreen6?.screen1?.tvNextProgramTime1
                            )
                }
            }
        }

        // 2
        else if (currentlyActiveBox == 2) {
            // As with box 1, nothing is stored unless box 2 has a player.
            if (videoView2 != null) {
                mFilePath2 = streamUrl
                channelNum2 = channelNum
                if (appVideoBox2 != null) {
                    appVideoBox2!!.isFocusable = true
                }
                // Box 2, like box 1, has a branch in all six layouts.
                when (screenChoice) {
                    "screen1" -> playFirstTime2(
                                bindingScreen1?.screen2?.ivChannelLogo2,
                                videoView2,
                                llAddChannel2,
                                appVideoLoading2,
                                bindingScreen1?.screen2?.tvEpisodeName2,
                                appVideoStatus2,
                                appVideoStatusText2,
                                bindingScreen1?.screen2?.progressBar2,
                                bindingScreen1?.screen2?.tvCurrentProgram2,
                                bindingScreen1?.screen2?.tvCurrentTime2,
                                bindingScreen1?.screen2?.tvNextProgram2,
                                bindingScreen1?.screen2?.tvNextProgramTime2
                            )
                    "screen2" -> playFirstTime2(
                                bindingScreen2?.screen2?.ivChannelLogo2,
                                videoView2,
                                llAddChannel2,
                                appVideoLoading2,
                                bindingScreen2?.screen2?.tvEpisodeName2,
                                appVideoStatus2,
                                appVideoStatusText2,
                                bindingScreen2?.screen2?.progressBar2,
                                bindingScreen2?.screen2?.tvCurrentProgram2,
                                bindingScreen2?.screen2?.tvCurrentTime2,
                                bindingScreen2?.screen2?.tvNextProgram2,
                                bindingScreen2?.screen2?.tvNextProgramTime2
                            )
                    "screen3" -> playFirstTime2(
                                bindingScreen3?.screen2?.ivChannelLogo2,
                                videoView2,
                                llAddChannel2,
                                appVideoLoading2,
                                bindingScreen3?.screen2?.tvEpisodeName2,
                                appVideoStatus2,
                                appVideoStatusText2,
                                bindingScreen3?.screen2?.progressBar2,
                                bindingScreen3?.screen2?.tvCurrentProgram2,
                                bindingScreen3?.screen2?.tvCurrentTime2,
                                bindingScreen3?.screen2?.tvNextProgram2,
                                bindingScreen3?.screen2?.tvNextProgramTime2
                            )
                    "screen4" -> playFirstTime2(
                                bindingScreen4?.screen2?.ivChannelLogo2,
                                videoView2,
                                llAddChannel2,
                                appVideoLoading2,
                                bindingScreen4?.screen2?.tvEpisodeName2,
                                appVideoStatus2,
                                appVideoStatusText2,
                                bindingScreen4?.screen2?.progressBar2,
                                bindingScreen4?.screen2?.tvCurrentProgram2,
                                bindingScreen4?.screen2?.tvCurrentTime2,
                                bindingScreen4?.screen2?.tvNextProgram2,
                                bindingScreen4?.screen2?.tvNextProgramTime2
                            )
                    "screen5" -> playFirstTime2(
                                bindingScreen5?.screen2?.ivChannelLogo2,
                                videoView2,
                                llAddChannel2,
                                appVideoLoading2,
                                bindingScreen5?.screen2?.tvEpisodeName2,
                                appVideoStatus2,
                                appVideoStatusText2,
                                bindingScreen5?.screen2?.progressBar2,
                                bindingScreen5?.screen2?.tvCurrentProgram2,
                                bindingScreen5?.screen2?.tvCurrentTime2,
                                bindingScreen5?.screen2?.tvNextProgram2,
                                bindingScreen5?.screen2?.tvNextProgramTime2
                            )
                    "screen6" -> playFirstTime2(
                                bindingScreen6?.screen2?.ivChannelLogo2,
                                videoView2,
                                llAddChannel2,
                                appVideoLoading2,
                                bindingScreen6?.screen2?.tvEpisodeName2,
                                appVideoStatus2,
                                appVideoStatusText2,
                                bindingScreen6?.screen2?.progressBar2,
                                bindingScreen6?.screen2?.tvCurrentProgram2,
                                bindingScreen6?.screen2?.tvCurrentTime2,
                                bindingScreen6?.screen2?.tvNextProgram2,
                                bindingScreen6?.screen2?.tvNextProgramTime2
                            )
                }
            }
        }

        // 3
        else if (currentlyActiveBox == 3) {
            if (videoView3 != null) {
                mFilePath3 = streamUrl
                channelNum3 = channelNum
                if (appVideoBox3 != null) {
                    appVideoBox3!!.isFocusable = true
                }
                // Only layouts "screen1" to "screen4" have a branch for the third box. For
                // "screen5" or "screen6" the URL and channel number are stored, but nothing plays.
                when (screenChoice) {
                    "screen1" -> playFirstTime3(
                                bindingScreen1?.screen3?.ivChannelLogo3,
                                videoView3,
                                llAddChannel3,
                                appVideoLoading3,
                                bindingScreen1?.screen3?.tvEpisodeName3,
                                appVideoStatus3,
                                appVideoStatusText3,
                                bindingScreen1?.screen3?.progressBar3,
                                bindingScreen1?.screen3?.tvCurrentProgram3,
                                bindingScreen1?.screen3?.tvCurrentTime3,
                                bindingScreen1?.screen3?.tvNextProgram3,
                                bindingScreen1?.screen3?.tvNextProgramTime3
                            )
                    "screen2" -> playFirstTime3(
                                bindingScreen2?.screen3?.ivChannelLogo3,
                                videoView3,
                                llAddChannel3,
                                appVideoLoading3,
                                bindingScreen2?.screen3?.tvEpisodeName3,
                                appVideoStatus3,
                                appVideoStatusText3,
                                bindingScreen2?.screen3?.progressBar3,
                                bindingScreen2?.screen3?.tvCurrentProgram3,
                                bindingScreen2?.screen3?.tvCurrentTime3,
                                bindingScreen2?.screen3?.tvNextProgram3,
                                bindingScreen2?.screen3?.tvNextProgramTime3
                            )
                    "screen3" -> playFirstTime3(
                                bindingScreen3?.screen3?.ivChannelLogo3,
                                videoView3,
                                llAddChannel3,
                                appVideoLoading3,
                                bindingScreen3?.screen3?.tvEpisodeName3,
                                appVideoStatus3,
                                appVideoStatusText3,
                                bindingScreen3?.screen3?.progressBar3,
                                bindingScreen3?.screen3?.tvCurrentProgram3,
                                bindingScreen3?.screen3?.tvCurrentTime3,
                                bindingScreen3?.screen3?.tvNextProgram3,
                                bindingScreen3?.screen3?.tvNextProgramTime3
                            )
                    "screen4" -> playFirstTime3(
                                bindingScreen4?.screen3?.ivChannelLogo3,
                                videoView3,
                                llAddChannel3,
                                appVideoLoading3,
                                bindingScreen4?.screen3?.tvEpisodeName3,
                                appVideoStatus3,
                                appVideoStatusText3,
                                bindingScreen4?.screen3?.progressBar3,
                                bindingScreen4?.screen3?.tvCurrentProgram3,
                                bindingScreen4?.screen3?.tvCurrentTime3,
                                bindingScreen4?.screen3?.tvNextProgram3,
                                bindingScreen4?.screen3?.tvNextProgramTime3
                            )
                }
            }
        }

        // 4
        else if (currentlyActiveBox == 4) {
            if (videoView4 != null) {
                mFilePath4 = streamUrl
                channelNum4 = channelNum
                if (appVideoBox4 != null) {
                    appVideoBox4!!.isFocusable = true
                }
                // Only layouts "screen1" and "screen2" have a branch for the fourth box. Under any
                // other screenChoice the URL and channel number are stored above, but no playback
                // starts.
                when (screenChoice) {
                    "screen1" -> playFirstTime4(
                                bindingScreen1?.screen4?.ivChannelLogo4,
                                videoView4,
                                llAddChannel4,
                                appVideoLoading4,
                                bindingScreen1?.screen4?.tvEpisodeName4,
                                appVideoStatus4,
                                appVideoStatusText4,
                                bindingScreen1?.screen4?.progressBar4,
                                bindingScreen1?.screen4?.tvCurrentProgram4,
                                bindingScreen1?.screen4?.tvCurrentTime4,
                                bindingScreen1?.screen4?.tvNextProgram4,
                                bindingScreen1?.screen4?.tvNextProgramTime4
                            )
                    "screen2" -> playFirstTime4(
                                bindingScreen2?.screen4?.ivChannelLogo4,
                                videoView4,
                                llAddChannel4,
                                appVideoLoading4,
                                bindingScreen2?.screen4?.tvEpisodeName4,
                                appVideoStatus4,
                                appVideoStatusText4,
                                bindingScreen2?.screen4?.progressBar4,
                                bindingScreen2?.screen4?.tvCurrentProgram4,
                                bindingScreen2?.screen4?.tvCurrentTime4,
                                bindingScreen2?.screen4?.tvNextProgram4,
                                bindingScreen2?.screen4?.tvNextProgramTime4
                            )
                }
            }
        }
    }


/**
 * Hosts up to four multiscreen players and a row of chooser buttons (deafult, screen1 to screen5).
 * The chosen layout is stored through Common, and picking a screen button ends the activity.
 */
    fun hideShadowBehindDialog() {
        viewDialogShadow?.visibility = View.GONE
    }

    fun isFullScreenShowing(): Boolean {
        return isFullScreenShowing
    }

    // Unmutes the player of the given screen and mutes the others
    fun muteUnmute(screen: Int) {
        // Only 1 to 4 are handled. Any other value leaves every player as it was. Null players are
        // skipped, so the call is harmless before the players exist.
        when (screen) {
            1 -> {
                videoView1?.unMutePlayer()
                videoView2?.mutePlayer()
                videoView3?.mutePlayer()
                videoView4?.mutePlayer()
            }
            2 -> {
                videoView1?.mutePlayer()
                videoView2?.unMutePlayer()
                videoView3?.mutePlayer()
                videoView4?.mutePlayer()
            }
            3 -> {
                videoView1?.mutePlayer()
                videoView2?.mutePlayer()
                videoView3?.unMutePlayer()
                videoView4?.mutePlayer()
            }
            4 -> {
                videoView1?.mutePlayer()
                videoView2?.mutePlayer()
                videoView3?.mutePlayer()
                videoView4?.unMutePlayer()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be assigned before the constraint sets below, which receive this field rather than
        // the activity.
        context = this@MultiScreenEXOActivity

        // Read before the click listeners are attached, because every listener branches on this
        // value.
        screenChoice = Common.getScreenTypeMultiScreen(this@MultiScreenEXOActivity)
        rootBinding = ActivityMultiScreenBinding.inflate(layoutInflater)
        setContentView(rootBinding?.root)
        // A failure while reading extras is swallowed, so the activity still starts with whatever
        // fields were already set.
        try {
            if (intent != null) {
                if (intent.hasExtra(AppConst.URL)) {
                    // Assigned only when the URL extra is present. Without it, reading mFilePath1
                    // throws UninitializedPropertyAccessException. A present but null value throws
                    // here and is caught below.
                    val filePath: String = intent.getStringExtra(AppConst.URL)!!
                    mFilePath1 = filePath
                }
                if (intent.hasExtra("CHANNEL_NUM")) {
                    // Read as an Int and kept as text. If the extra was stored under another type,
                    // the default 0 is used, giving "0".
                    channelNum1 = intent.getIntExtra("CHANNEL_NUM", 0).toString()
                }
            }
        } catch (ex: Exception) {
        }

        // Load the constraint sets of the multiscreen layouts
        constraintSetMultiscreenLayout1!!.clone(context, R.layout.activity_multi_screen_layout_1)
        constraintSetMultiscreenLayout2!!.clone(context, R.layout.activity_multi_screen_layout_2)
        constraintSetMultiscreenLayout3!!.clone(context, R.layout.activity_multi_screen_layout_3)
        constraintSetMultiscreenLayout4!!.clone(context, R.layout.activity_multi_screen_layout_4)
        constraintSetMultiscreenLayout5!!.clone(context, R.layout.activity_multi_screen_layout_5)
        constraintSetMultiscreenLayout6!!.clone(context, R.layout.activity_multi_screen_layout_6)

        loginSharedPreferences = getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        settingsPreferences = getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)

        setUserMaxConnectionsValue()

        // Focus listeners are attached before the focus request below, so the initial focus on
        // deafult already reaches its listener.
        rootBinding?.deafult?.setOnFocusChangeListener(OnFocusChangeListenerMultiScreenChooserPopup(rootBinding?.deafult))
        rootBinding?.screen1?.setOnFocusChangeListener(OnFocusChangeListenerMultiScreenChooserPopup(rootBinding?.screen1))
        rootBinding?.screen2?.setOnFocusChangeListener(OnFocusChangeListenerMultiScreenChooserPopup(rootBinding?.screen2))
        rootBinding?.screen3?.setOnFocusChangeListener(OnFocusChangeListenerMultiScreenChooserPopup(rootBinding?.screen3))
        rootBinding?.screen4?.setOnFocusChangeListener(OnFocusChangeListenerMultiScreenChooserPopup(rootBinding?.screen4))
        rootBinding?.screen5?.setOnFocusChangeListener(OnFocusChangeListenerMultiScreenChooserPopup(rootBinding?.screen5))
        // The chooser starts with focus on deafult so a remote or D-pad can move between the
        // buttons right away.
        rootBinding?.deafult?.requestFocus()
        // Switches from the default view to the stored layout. The deafult button is hidden, the
        // stored screen's button is shown and focused, then the default layout is opened. If the
        // stored choice matches none of screen1 to screen5, only the collapsed flag is cleared.
        rootBinding?.deafult?.setOnClickListener { v: View? ->
            if (AppConst.collapsed_control_window) {
                // Every chooser button clears the collapsed control window flag before storing a
                // layout.
                Common.setCollapsedControlWindow(this@MultiScreenEXOActivity, false)
            }
            if (screenChoice!!.equals(getString(R.string.screen2), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen2)
                )
                rootBinding?.deafult?.setVisibility(View.GONE)
                rootBinding?.screen2?.setVisibility(View.VISIBLE)
                screenChoice = getString(R.string.screen2)
                rootBinding?.screen2?.requestFocus()
            } else if (screenChoice!!.equals(getString(R.string.screen3), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen3)
                )
                rootBinding?.deafult?.setVisibility(View.GONE)
                rootBinding?.screen3?.setVisibility(View.VISIBLE)
                screenChoice = getString(R.string.screen3)
                rootBinding?.screen3?.requestFocus()
            } else if (screenChoice!!.equals(getString(R.string.screen4), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen4)
                )
                rootBinding?.deafult?.setVisibility(View.GONE)
                rootBinding?.screen4?.setVisibility(View.VISIBLE)
                screenChoice = getString(R.string.screen4)
                rootBinding?.screen4?.requestFocus()
            } else if (screenChoice!!.equals(getString(R.string.screen5), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen5)
                )
                rootBinding?.deafult?.setVisibility(View.GONE)
                rootBinding?.screen5?.setVisibility(View.VISIBLE)
                screenChoice = getString(R.string.screen5)
                rootBinding?.screen5?.requestFocus()
            } else if (screenChoice!!.equals(getString(R.string.screen1), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen1)
                )
                rootBinding?.deafult?.setVisibility(View.GONE)
                rootBinding?.screen1?.setVisibility(View.VISIBLE)
                screenChoice = getString(R.string.screen1)
                rootBinding?.screen1?.requestFocus()
            }
            onLayoutClick0(this@MultiScreenEXOActivity, v!!)
        }
        // Each screenN button toggles. If screenN is already the stored choice, deafult is stored.
        // Otherwise screenN is stored. For example, pressing screen1 while screen3 is stored
        // stores screen1, and pressing it again later stores deafult. Then the button's layout is
        // opened in every case, even when no branch matched and nothing was stored.
        rootBinding?.screen1?.setOnClickListener { v: View? ->
            if (AppConst.collapsed_control_window) {
                Common.setCollapsedControlWindow(this@MultiScreenEXOActivity, false)
            }
            if (screenChoice!!.equals(getString(R.string.screen1), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.deafult)
                )
            } else if (screenChoice!!.equals(getString(R.string.screen2), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen1)
                )
            } else if (screenChoice!!.equals(getString(R.string.screen3), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen1)
                )
            } else if (screenChoice!!.equals(getString(R.string.screen4), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen1)
                )
            } else if (screenChoice!!.equals(getString(R.string.screen5), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen1)
                )
            }
            // Hidden before the chosen layout's preview takes the screen.
            rootBinding?.screen1?.setVisibility(View.GONE)
            onLayoutClick1(this@MultiScreenEXOActivity, v!!)
        }
        rootBinding?.screen2?.setOnClickListener { v: View? ->
            if (AppConst.collapsed_control_window) {
                Common.setCollapsedControlWindow(this@MultiScreenEXOActivity, false)
            }
            if (screenChoice!!.equals(getString(R.string.screen1), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen2)
                )
            } else if (screenChoice!!.equals(getString(R.string.screen2), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.deafult)
                )
            } else if (screenChoice!!.equals(getString(R.string.screen3), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen2)
                )
            } else if (screenChoice!!.equals(getString(R.string.screen4), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen2)
                )
            } else if (screenChoice!!.equals(getString(R.string.screen5), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen2)
                )
            }
            rootBinding?.screen2?.setVisibility(View.GONE)
            onLayoutClick2(this@MultiScreenEXOActivity, v!!)
        }
        rootBinding?.screen3?.setOnClickListener { v: View? ->
            if (AppConst.collapsed_control_window) {
                Common.setCollapsedControlWindow(this@MultiScreenEXOActivity, false)
            }
            if (screenChoice!!.equals(getString(R.string.screen1), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen3)
                )
            } else if (screenChoice!!.equals(getString(R.string.screen2), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen3)
                )
            } else if (screenChoice!!.equals(getString(R.string.screen3), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.deafult)
                )
            } else if (screenChoice!!.equals(getString(R.string.screen4), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen3)
                )
            } else if (screenChoice!!.equals(getString(R.string.screen5), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen3)
                )
            }
            rootBinding?.screen3?.setVisibility(View.GONE)
            onLayoutClick3(this@MultiScreenEXOActivity, v!!)
        }
        rootBinding?.screen4?.setOnClickListener { v: View? ->
            if (AppConst.collapsed_control_window) {
                Common.setCollapsedControlWindow(this@MultiScreenEXOActivity, false)
            }
            if (screenChoice!!.equals(getString(R.string.screen1), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen4)
                )
            } else if (screenChoice!!.equals(getString(R.string.screen2), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen4)
                )
            } else if (screenChoice!!.equals(getString(R.string.screen3), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen4)
                )
            } else if (screenChoice!!.equals(getString(R.string.screen4), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.deafult)
                )
            } else if (screenChoice!!.equals(getString(R.string.screen5), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen4)
                )
            }
            rootBinding?.screen4?.setVisibility(View.GONE)
            onLayoutClick4(this@MultiScreenEXOActivity, v!!)
        }
        rootBinding?.screen5?.setOnClickListener { v: View? ->
            if (AppConst.collapsed_control_window) {
                Common.setCollapsedControlWindow(this@MultiScreenEXOActivity, false)
            }
            if (screenChoice!!.equals(getString(R.string.screen1), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen5)
                )
            } else if (screenChoice!!.equals(getString(R.string.screen2), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen5)
                )
            } else if (screenChoice!!.equals(getString(R.string.screen3), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen5)
                )
            } else if (screenChoice.equals(getString(R.string.screen4), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen5)
                )
            } else if (screenChoice!!.equals(getString(R.string.screen5), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.deafult)
                )
            }
            rootBinding?.screen5?.setVisibility(View.GONE)
            onLayoutClick5(this@MultiScreenEXOActivity, v!!)
        }

        // Runs after the listeners and stored preferences are in place.
        prepareChannelPlayingParams()
        initializeVariables()

        AppConst.shouldAnimateFragmentOnResume = false
        // Called last in onCreate.
        handleBackPress()
    }

    /**
     * The teardown step has its own try, so a failure never skips super.onDestroy().
     */
    override fun onDestroy() {
        try {
            // Any exception from releasing is swallowed so that super.onDestroy() is still
            // reached.
            release(0)
        } catch (ignored: Exception) {
        }
        // Always reached, because the step above catches its exceptions.
        super.onDestroy()
    }


/**
 * Key handling for the multi-screen player. screenChoice selects one of six box layouts, and the
 * arrow keys move focus between boxes to match that layout. In full screen, the keys move focus
 * between the player controls instead.
 */

    // Media keys toggle playback; D-pad keys move focus between the video boxes
    // or, in full screen, between the player controls.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // Every media key is consumed even when accessAllowed is false or playPause throws, so
            // none of them reach the default handling.
            KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_HEADSETHOOK, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_STOP, KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                try {
                    if (accessAllowed) playPause(event)
                } catch (e: Exception) {
                }
                return true
            }
            KeyEvent.KEYCODE_DPAD_UP -> {
                if (blockAllDPADEvents) return true
                if (isFullScreenShowing) {
                    // While the controls are hidden, the first D-pad press only reveals the header
                    // and footer and focuses Play or Pause, whichever is shown; it does not also
                    // move. If the settings box is open, this reveal is skipped and the focus
                    // checks below apply instead.
                    if (headerFooterFinal?.visibility != View.VISIBLE && settingsBoxFinal?.visibility != View.VISIBLE) {
                        showHeaderFooter(headerFooterFinal)
                        if (ivPlayFinal != null && ivPlayFinal!!.visibility == View.VISIBLE) {
                            ivPlayFinal?.requestFocus()
                            return true
                        }
                        if (ivPauseFinal != null && ivPauseFinal!!.visibility == View.VISIBLE) {
                            ivPauseFinal?.requestFocus()
                            return true
                        }
                        return false
                    }
                    // Pause matches whatever the header's state, but Play matches only while the
                    // header is visible, because && binds tighter than ||. Up from either goes to
                    // Back.
                    if (currentFocus == ivPauseFinal || currentFocus == ivPlayFinal && headerFooterFinal?.visibility == View.VISIBLE) {
                        ivBackFinal?.requestFocus()
                        return true
                    }
                    // Up on Settings is consumed whether or not the header is visible.
                    if (currentFocus == ivSettingsFinal) return true
                    if (currentFocus == ivBackFinal && headerFooterFinal?.visibility == View.VISIBLE) return true
                    // Up from the aspect-ratio control returns to Play or Pause, but only while
                    // the header is visible.
                    if (currentFocus != llAspectRatioFinal || headerFooterFinal?.visibility != View.VISIBLE) return false
                    if (ivPlayFinal?.visibility == View.VISIBLE) {
                        ivPlayFinal?.requestFocus()
                        return true
                    }
                    if (ivPauseFinal?.visibility == View.VISIBLE) {
                        ivPauseFinal?.requestFocus()
                        return true
                    }
                    return false
                }
                when {
                    screenChoice.equals("screen1") -> {
                        // In screen1, Up from the bottom row goes to the box directly above: 3 to
                        // 1, 4 to 2. On the top row, Up is consumed.
                        if (currentFocus == appVideoBox3) {
                            appVideoBox1?.requestFocus()
                            return true
                        } else if (currentFocus == appVideoBox4) {
                            appVideoBox2?.requestFocus()
                            return true
                        } else if (currentFocus === appVideoBox1 || currentFocus === appVideoBox2) {
                            return true
                        }
                    }
                    screenChoice.equals("screen2") -> {
                        // In screen2, every box in the lower row leads up to box 1.
                        if (currentFocus === appVideoBox2 || currentFocus === appVideoBox3 || currentFocus === appVideoBox4) {
                            appVideoBox1?.requestFocus()
                            return true
                        }
                    }
                    screenChoice.equals("screen3") -> {
                        // In screen3, box 1 sits above the row of 2 and 3.
                        if (currentFocus === appVideoBox2 || currentFocus === appVideoBox3) {
                            appVideoBox1?.requestFocus()
                            return true
                        } else if (currentFocus === appVideoBox1) {
                            return true
                        }
                    }
                    screenChoice.equals("screen4") -> {
                        // In screen4, boxes 1 and 2 share the top row and 3 sits below. Up from 3
                        // always goes to 1, never to 2.
                        if (currentFocus === appVideoBox3) {
                            appVideoBox1?.requestFocus()
                            return true
                        } else if (currentFocus === appVideoBox1 || currentFocus === appVideoBox2) {
                            return true
                        }
                    }
                    screenChoice.equals("screen5") -> {
                        // In screen5, 1 and 2 sit side by side, so Up and Down are consumed.
                        if (currentFocus === appVideoBox1 || currentFocus === appVideoBox2) {
                            return true
                        }
                    }
                    screenChoice.equals("screen6") -> {
                        // In screen6, box 1 sits above box 2, so Left and Right are consumed.
                        if (currentFocus === appVideoBox2) {
                            appVideoBox1?.requestFocus()
                            return true
                        } else if (currentFocus === appVideoBox1) {
                            return true
                        }
                    }
                }
                // Returning false leaves the key unhandled here, so focus can still move by
                // default, for example off the boxes.
                return false
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (blockAllDPADEvents) return true
                if (isFullScreenShowing) {
                    if (blockLeftRightDPADEvent) return true
                    if (headerFooterFinal?.visibility != View.VISIBLE && settingsBoxFinal?.visibility != View.VISIBLE) {
                        showHeaderFooter(headerFooterFinal)
                        if (ivPlayFinal != null && ivPlayFinal!!.visibility == View.VISIBLE) {
                            ivPlayFinal?.requestFocus()
                            return true
                        }
                        if (ivPauseFinal != null && ivPauseFinal!!.visibility == View.VISIBLE) {
                            ivPauseFinal?.requestFocus()
                            return true
                        }
                        return false
                    }
                    // Left on Pause is consumed and focus stays put. Left on Play is consumed the
                    // same way while the header is visible.
                    if (currentFocus != ivPauseFinal) {
                        if (currentFocus == ivPlayFinal && headerFooterFinal?.visibility == View.VISIBLE) return true
                        if (currentFocus == ivBackFinal && headerFooterFinal?.visibility == View.VISIBLE) {
                            // Back and Settings sit in a row whose order flips with the locale. In
                            // RTL, Left from Back goes to Settings; otherwise it is consumed and
                            // focus stays put.
                            if (Common.isSelectedLocaleRTL(context)) ivSettingsFinal?.requestFocus()
                            return true
                        }
                        if (currentFocus != ivSettingsFinal || headerFooterFinal?.visibility != View.VISIBLE) return false
                        if (!Common.isSelectedLocaleRTL(context)) ivBackFinal?.requestFocus()
                    }
                    return true
                }
                when {
                    screenChoice.equals("screen1") -> {
                        if (currentFocus === appVideoBox2) {
                            // In screen1, boxes 1 and 2 form the top row and 3 and 4 the bottom
                            // row. In LTR, Left from 2 reaches 1; in RTL the row is mirrored, so
                            // Left from 1 reaches 2 instead. A press toward the outer edge is
                            // consumed without moving.
                            if (!Common.isSelectedLocaleRTL(context)) appVideoBox1?.requestFocus()
                            return true
                        } else if (currentFocus === appVideoBox4) {
                            if (!Common.isSelectedLocaleRTL(context)) appVideoBox3?.requestFocus()
                            return true
                        } else if (currentFocus === appVideoBox1) {
                            if (Common.isSelectedLocaleRTL(context)) appVideoBox2?.requestFocus()
                            return true
                        } else if (currentFocus === appVideoBox3) {
                            if (Common.isSelectedLocaleRTL(context)) appVideoBox4?.requestFocus()
                            return true
                        }
                    }
                    screenChoice.equals("screen2") -> {
                        // In screen2, box 1 sits above a row of 2, 3 and 4, with 3 in the middle.
                        // Left and Right from 1 are consumed. In LTR, Left from 3 goes to 2; in
                        // RTL it goes to 4.
                        if (currentFocus === appVideoBox1) return true else if (currentFocus === appVideoBox2) {
                            if (Common.isSelectedLocaleRTL(context)) appVideoBox3?.requestFocus()
                            return true
                        } else if (currentFocus === appVideoBox4) {
                            if (!Common.isSelectedLocaleRTL(context)) appVideoBox3?.requestFocus()
                            return true
                        } else if (currentFocus === appVideoBox3) {
                            if (Common.isSelectedLocaleRTL(context)) appVideoBox4?.requestFocus()
                            else appVideoBox2?.requestFocus()
                            return true
                        }
                    }
                    screenChoice.equals("screen3") -> {
                        if (currentFocus === appVideoBox1) return true else if (currentFocus === appVideoBox2) {
                            if (Common.isSelectedLocaleRTL(context)) appVideoBox3?.requestFocus()
                            return true
                        } else if (currentFocus === appVideoBox3) {
                            if (!Common.isSelectedLocaleRTL(context)) appVideoBox2?.requestFocus()
                            return true
                        }
                    }
                    screenChoice.equals("screen4") -> {
                        if (currentFocus === appVideoBox1) {
                            if (Common.isSelectedLocaleRTL(context)) appVideoBox2?.requestFocus()
                            return true
                        } else if (currentFocus === appVideoBox2) {
                            if (!Common.isSelectedLocaleRTL(context)) appVideoBox1?.requestFocus()
                            return true
                        } else if (currentFocus === appVideoBox3) return true
                    }
                    screenChoice.equals("screen5") -> {
                        if (currentFocus === appVideoBox1) {
                            if (Common.isSelectedLocaleRTL(context)) appVideoBox2?.requestFocus()
                            return true
                        } else if (currentFocus === appVideoBox2) {
                            if (!Common.isSelectedLocaleRTL(context)) appVideoBox1?.requestFocus()
                            return true
                        }
                    }
                    screenChoice.equals("screen6") -> if (currentFocus === appVideoBox1 || currentFocus === appVideoBox2) return true
                }
                return false
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (blockAllDPADEvents) return true
                if (isFullScreenShowing) {
                    if (blockLeftRightDPADEvent) return true
                    if (headerFooterFinal?.visibility != View.VISIBLE && settingsBoxFinal?.visibility != View.VISIBLE) {
                        showHeaderFooter(headerFooterFinal)
                        if (ivPlayFinal != null && ivPlayFinal!!.visibility == View.VISIBLE) {
                            ivPlayFinal?.requestFocus()
                            return true
                        }
                        if (ivPauseFinal != null && ivPauseFinal!!.visibility == View.VISIBLE) {
                            ivPauseFinal?.requestFocus()
                            return true
                        }
                        return false
                    }
                    // Same precedence as Up: Pause always, Play only with the header visible.
                    // Right from either goes to the aspect-ratio control.
                    if (currentFocus == ivPauseFinal || currentFocus == ivPlayFinal && headerFooterFinal?.visibility == View.VISIBLE) {
                        llAspectRatioFinal?.requestFocus()
                        return true
                    }
                    // In RTL, Right from Settings reaches Back; in LTR it is consumed and focus
                    // stays put.
                    if (currentFocus == ivSettingsFinal && headerFooterFinal?.visibility == View.VISIBLE) {
                        if (Common.isSelectedLocaleRTL(context)) ivBackFinal?.requestFocus()
                        return true
                    }
                    if (currentFocus == ivBackFinal && headerFooterFinal?.visibility == View.VISIBLE) {
                        if (!Common.isSelectedLocaleRTL(context)) ivSettingsFinal?.requestFocus()
                        return true
                    }
                    return false
                }
                if (screenChoice.equals("screen1")) {
                    if (currentFocus === appVideoBox1) {
                        if (!Common.isSelectedLocaleRTL(context)) appVideoBox2?.requestFocus()
                        return true
                    } else if (currentFocus === appVideoBox3) {
                        if (!Common.isSelectedLocaleRTL(context)) appVideoBox4?.requestFocus()
                        return true
                    } else if (currentFocus === appVideoBox2) {
                        if (Common.isSelectedLocaleRTL(context)) appVideoBox1?.requestFocus()
                        return true
                    } else if (currentFocus === appVideoBox4) {
                        if (Common.isSelectedLocaleRTL(context)) appVideoBox3?.requestFocus()
                        return true
                    }
                } else if (screenChoice.equals("screen2")) {
                    if (currentFocus === appVideoBox1) {
                        return true
                    } else if (currentFocus === appVideoBox2) {
                        if (!Common.isSelectedLocaleRTL(context)) appVideoBox3?.requestFocus()
                        return true
                    } else if (currentFocus === appVideoBox3) {
                        // In screen2, box 3 has a neighbour on both sides: Right goes to 4 in LTR
                        // and to 2 in RTL.
                        if (Common.isSelectedLocaleRTL(context)) appVideoBox2?.requestFocus()
                        else appVideoBox4?.requestFocus()
                        return true
                    } else if (currentFocus === appVideoBox4) {
                        if (Common.isSelectedLocaleRTL(context)) appVideoBox3?.requestFocus()
                        return true
                    }
                } else if (screenChoice.equals("screen3")) {
                    if (currentFocus === appVideoBox1) return true else if (currentFocus === appVideoBox2) {
                        if (!Common.isSelectedLocaleRTL(context)) appVideoBox3?.requestFocus()
                        return true
                    } else if (currentFocus === appVideoBox3) {
                        if (Common.isSelectedLocaleRTL(context)) appVideoBox2?.requestFocus()
                        return true
                    }
                } else if (screenChoice.equals("screen4")) {
                    if (currentFocus === appVideoBox2) {
                        if (Common.isSelectedLocaleRTL(context)) appVideoBox1?.requestFocus()
                        return true
                    } else if (currentFocus === appVideoBox1) {
                        if (!Common.isSelectedLocaleRTL(context)) appVideoBox2?.requestFocus()
                        return true
                    } else if (currentFocus === appVideoBox3) return true
                } else if (screenChoice.equals("screen5")) {
                    if (currentFocus === appVideoBox1) {
                        if (!Common.isSelectedLocaleRTL(context)) appVideoBox2?.requestFocus()
                        return true
                    } else if (currentFocus === appVideoBox2) {
                        if (Common.isSelectedLocaleRTL(context)) appVideoBox1?.requestFocus()
                        return true
                    }
                } else if (screenChoice.equals("screen6")) {
                    if (currentFocus === appVideoBox1 || currentFocus === appVideoBox2) return true
                }
                return false
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (blockAllDPADEvents) return true
                if (isFullScreenShowing) {
                    if (headerFooterFinal?.visibility != View.VISIBLE && settingsBoxFinal?.visibility != View.VISIBLE) {
                        showHeaderFooter(headerFooterFinal)
                        if (ivPlayFinal != null && ivPlayFinal!!.visibility == View.VISIBLE) {
                            ivPlayFinal?.requestFocus()
                            return true
                        }
                        if (ivPauseFinal != null && ivPauseFinal!!.visibility == View.VISIBLE) {
                            ivPauseFinal?.requestFocus()
                            return true
                        }
                        return false
                    }
                    // Down from Back returns to Play or Pause, whichever is shown. It returns
                    // false if neither is visible.
                    if (currentFocus == ivBackFinal && headerFooterFinal?.visibility == View.VISIBLE) {
                        if (ivPlayFinal?.visibility == View.VISIBLE) {
                            ivPlayFinal?.requestFocus()
                            return true
                        }
                        if (ivPauseFinal?.visibility == View.VISIBLE) {
                            ivPauseFinal?.requestFocus()
                            return true
                        }
                        return false
                    }
                    if (currentFocus == ivSettingsFinal && headerFooterFinal?.visibility == View.VISIBLE) {
                        llAspectRatioFinal?.requestFocus()
                        return true
                    }
                    // Pause always falls through to the aspect-ratio control. Play does so only
                    // while the header is visible; any other focus returns false.
                    if (currentFocus != ivPauseFinal) {
                        if (currentFocus != ivPlayFinal) return false
                        if (headerFooterFinal?.visibility != View.VISIBLE) return false
                    }
                    llAspectRatioFinal?.requestFocus()
                    return true
                }
                when {
                    screenChoice.equals("screen1") -> {
                        if (currentFocus === appVideoBox1) {
                            appVideoBox3?.requestFocus()
                            return true
                        } else if (currentFocus === appVideoBox2) {
                            appVideoBox4?.requestFocus()
                            return true
                        } else if (currentFocus === appVideoBox3 || currentFocus === appVideoBox4) {
                            return true
                        }
                    }
                    screenChoice.equals("screen2") -> {
                        if (currentFocus === appVideoBox2 || currentFocus === appVideoBox3 || currentFocus === appVideoBox4) {
                            return true
                        } else if (currentFocus === appVideoBox1) {
                            // In screen2, Down from box 1 lands on 3, the middle of the lower row.
                            appVideoBox3?.requestFocus()
                            return true
                        }
                        return false
                    }
                    screenChoice.equals("screen3") -> {
                        if (currentFocus === appVideoBox2 || currentFocus === appVideoBox3) {
                            return true
                        } else if (currentFocus === appVideoBox1) {
                            appVideoBox2?.requestFocus()
                            return true
                        }
                        return false
                    }
                    screenChoice.equals("screen4") -> {
                        // In screen4, both top boxes lead down to box 3.
                        if (currentFocus === appVideoBox1 || currentFocus === appVideoBox2) {
                            appVideoBox3?.requestFocus()
                            return true
                        }
                    }
                    screenChoice.equals("screen5") -> {
                        if (currentFocus === appVideoBox1 || currentFocus === appVideoBox2) {
                            return true
                        }
                    }
                    screenChoice.equals("screen6") -> if (currentFocus === appVideoBox1) {
                        appVideoBox2?.requestFocus()
                        return true
                    } else if (currentFocus === appVideoBox2) {
                        return true
                    }
                }
                return false
            }
        }
        // Every D-pad and media branch above returns on its own, so only other keys reach here.
        return super.onKeyDown(keyCode, event)
    }


/**
 * Hosts four player boxes, each with its own player, loading spinner, file path and playing flag,
 * numbered 1 to 4.
 */

    inner class CustomDialogLiveChannels(
        context: Activity,
        private val catID: String
    ) : Dialog(context) {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.live_channels_popup_multiscreen)
            val window = this.window
            // Full-size window with no background drawable, so the popup layout fills the screen
            // without the default dialog frame.
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            window?.setBackgroundDrawable(null)
            // Binds the activity's channel views to this dialog's layout. This must happen before
            // loadChannelsFromDB, which uses those fields.
            containerLoadingChannels = findViewById(R.id.container_loading_channels)
            rvChannels = findViewById(R.id.rv_channels)
            tvNoLiveChannelAvailable = findViewById(R.id.tv_no_record_found)
            loadChannelsFromDB(catID)

        }
    }

    /**
     * Arrow keys restart the three-second auto-hide timer and are always consumed. Center and
     * Enter are consumed only in full screen; otherwise they fall through to the default handling.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                stopHeaderFooterRunnable()
                // 3 * 1000 = 3000 ms before the header and footer hide again.
                autoHideAfterFewSeconds(3 * 1000)
                return true
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                stopHeaderFooterRunnable()
                autoHideAfterFewSeconds(3 * 1000)
                return true
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                stopHeaderFooterRunnable()
                autoHideAfterFewSeconds(3 * 1000)
                return true
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                stopHeaderFooterRunnable()
                autoHideAfterFewSeconds(3 * 1000)
                return true
            }
            KeyEvent.KEYCODE_DPAD_CENTER -> {
                if (isFullScreenShowing){
                    dPADCenterPressedInFullScreen()
                    return true
                }
            }
            KeyEvent.KEYCODE_ENTER -> {
                if (isFullScreenShowing){
                    dPADCenterPressedInFullScreen()
                    return true
                }
            }

            else -> return super.onKeyUp(keyCode, event)
        }
        // Reached by Center or Enter when not in full screen.
        return super.onKeyUp(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        Common.logFirebaseAnalytics("Multi Screen", "MultiScreenEXOActivity")
        // Re-applies the stored box choice after returning to the screen, since boxIDToMuteUnmute
        // survives the pause.
        muteUnmute(boxIDToMuteUnmute)

    }

    override fun onStop() {
        super.onStop()
        try {
            // 0 matches no box number, so the else branch releases all four players.
            release(0)
        } catch (e: Exception) {
        }
    }

    /**
     * Box ids 1 to 4 release a single player; any other value releases all four. Each box is
     * paused before it is released. Its path is reset to "" only when its player exists, which
     * also initialises the lateinit path. Exceptions are swallowed, so a failure in one box stops
     * the rest in the same call without reaching the caller.
     */
    fun release(boxIDRelease: Int) {
        try {
            when (boxIDRelease) {
                1 -> {
                    isFirstBoxAlreadyPlaying = false
                    videoView1?.pause()
                    if (videoView1 != null) {
                        videoView1?.release(true)
                        mFilePath1 = ""
                        appVideoLoading1?.visibility = View.GONE
                    }
                }
                2 -> {
                    isSecondBoxAlreadyPlaying = false
                    videoView2?.pause()
                    if (videoView2 != null) {
                        videoView2?.release(true)
                        mFilePath2 = ""
                        appVideoLoading2?.visibility = View.GONE
                    }
                }
                3 -> {
                    isThirdBoxAlreadyPlaying = false
                    videoView3?.pause()
                    if (videoView3 != null) {
                        videoView3?.release(true)
                        mFilePath3 = ""
                        appVideoLoading3?.visibility = View.GONE
                    }
                }
                4 -> {
                    isFourthBoxAlreadyPlaying = false
                    videoView4?.pause()
                    if (videoView4 != null) {
                        videoView4?.release(true)
                        mFilePath4 = ""
                        appVideoLoading4?.visibility = View.GONE
                    }
                }
                else -> {
                    currentlyActiveScreensPlaying = 0
                    isFirstBoxAlreadyPlaying = false
                    videoView1?.pause()
                    if (videoView1 != null) {
                        videoView1?.release(true)
                        mFilePath1 = ""
                        appVideoLoading1?.visibility = View.GONE
                    }
                    isSecondBoxAlreadyPlaying = false
                    videoView2?.pause()
                    if (videoView2 != null) {
                        videoView2?.release(true)
                        mFilePath2 = ""
                        appVideoLoading2?.visibility = View.GONE
                    }
                    isThirdBoxAlreadyPlaying = false
                    videoView3?.pause()
                    if (videoView3 != null) {
                        videoView3?.release(true)
                        mFilePath3 = ""
                        appVideoLoading3?.visibility = View.GONE
                    }
                    isFourthBoxAlreadyPlaying = false
                    videoView4?.pause()
                    if (videoView4 != null) {
                        videoView4?.release(true)
                        mFilePath4 = ""
                        appVideoLoading4?.visibility = View.GONE
                    }
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }

    fun showChannelsPopup(catID: String) {
        customDialogLiveChannels = CustomDialogLiveChannels(this, catID)
        customDialogLiveChannels?.show()
        // The listeners are attached after show(), so they apply to this dialog instance only.
        customDialogLiveChannels?.setOnDismissListener { di: DialogInterface? ->

        }

        customDialogLiveChannels?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(arg0: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {

                // Only the down half of an Up or Down press is throttled. Key-up events and other
                // keys pass straight through.
                if (((keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event != null && event.action == KeyEvent.ACTION_DOWN)
                            || (keyCode == KeyEvent.KEYCODE_DPAD_UP && event != null && event.action == KeyEvent.ACTION_DOWN))
                ) {
                    val currentTime = System.currentTimeMillis() - DPADLastPressTime
                    // A press within DpadPauseTime ms of the last accepted one is swallowed. With
                    // the value 0, this holds only if the clock steps backwards.
                    if (currentTime < DpadPauseTime) {
                        return true
                    }
                    // Updated only for accepted presses, so swallowed presses do not extend the
                    // pause.
                    DPADLastPressTime = System.currentTimeMillis()
                }
                // Returning false lets the dialog handle the key as usual.
                return false
            }
        })
    }

    fun showHeaderFooter(headerFooterLayout: LinearLayout?) {
        // Acts only when the layout is GONE, so repeated calls do not restart the fade or reload
        // the EPG.
        if (headerFooterLayout != null && headerFooterLayout!!.visibility == View.GONE) {
            headerFooterLayout!!.startAnimation(fade_in)
            headerFooterLayout!!.visibility = View.VISIBLE
            reloadEPGForSelectedScreenLiveChannelFromDB()
        }
    }

    fun showShadowBehindDialog() {
        viewDialogShadow?.visibility = View.VISIBLE
    }

    fun stopHeaderFooterRunnable() {
        try {
            // A null token clears every pending callback and message on this handler. The catch
            // covers calls made before the lateinit handler is assigned.
            hideShowHeaderFooterHandler.removeCallbacksAndMessages(null)
        } catch (ex: java.lang.Exception) {
        }


    }

    fun ux(): Int {
        return 0
    }


    inner class CustomDialogLiveCategories(context: Activity) : Dialog(context) {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.categories_popup)
            val window = this.window
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            window?.setBackgroundDrawable(null)
            // Binds the activity's category views to the popup's layout before
            // loadCategoriesFromDB uses them.
            containerLoadingCategories = findViewById(R.id.container_loading_categories)
            rvCategories = findViewById(R.id.rv_categories)
            tvNoLiveCategoryAvailable = findViewById(R.id.tv_no_record_found)
            loadCategoriesFromDB()
        }
    }

    inner class CustomDialogMaxConnectionsReached(private val c: Activity) :
        Dialog(c) {
        var btnOk: LinearLayout? = null
        var tvMaxConnectionLimit: TextView? = null
        var tvBtn: TextView? = null
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_max_connections_reached)
            btnOk = findViewById(R.id.btn_ok)
            tvMaxConnectionLimit = findViewById(R.id.tv_max_connection_limit)
            tvBtn = findViewById(R.id.tv_ok)
            // Fills the message with the max_connections label and the current
            // maxConnectionsInTestline, which is 0 until assigned.
            tvMaxConnectionLimit?.text = this@MultiScreenEXOActivity.getString(
                R.string.max_connections_available,
                this@MultiScreenEXOActivity.getString(R.string.max_connections),
                maxConnectionsInTestline.toString()
            )
            btnOk?.onFocusChangeListener = OnFocusChangeAccountListener()
            btnOk?.requestFocus()

            btnOk?.setOnClickListener {
                // Hides the shadow shown by showShadowBehindDialog before dismissing.
                viewDialogShadow?.visibility = View.GONE
                dismiss()
            }
        }

        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            /**
             * For the view tagged "btn_ok", the label turns white on focus and takes the theme
             * colour when focus is lost. A null view throws inside the try and is ignored.
             */
            override fun onFocusChange(viewChanged: View?, hasFocus: Boolean) {
                try {
                    if (hasFocus) {
                        if (viewChanged!!.tag == "btn_ok") {
                            if (tvBtn != null) tvBtn?.setTextColor(
                                ResourcesCompat.getColor(context.resources, R.color.white, null)
                            )
                        }
                    } else {
                        val color = Common.getColorAccordingToTheme(
                            context,
                            R.attr.md_theme_primary_fixed_dim
                        )
                        if (viewChanged!!.tag == "btn_ok") {
                            if (tvBtn != null) tvBtn?.setTextColor(color)
                        }
                    }
                } catch (e: java.lang.Exception) {
                }
            }
        }
    }

    // Highlights focused buttons; focusing one of the four video boxes switches the audio to that box.
    inner class OnFocusChangeListenerMain(private val view: View?) : View.OnFocusChangeListener {

        private fun performAlphaAnimation(hasFocus: Boolean) {
            if (hasFocus) {
                val alpha = if (hasFocus) 0.6f else 0.5f
                val animator = ObjectAnimator.ofFloat(view, "alpha", alpha)
                animator.duration = 150L
                animator.start()
            }
        }

        /**
         * With one value, ObjectAnimator starts from the property's current value. A blur that
         * interrupts the focus grow therefore shrinks from wherever the scale stands.
         */
        private fun performScaleXAnimation(to: Float) {
            val animator = ObjectAnimator.ofFloat(view, "scaleX", to)
            animator.duration = 300L
            animator.start()
        }

        private fun performScaleYAnimation(to: Float) {
            val animator = ObjectAnimator.ofFloat(view, "scaleY", to)
            animator.duration = 300L
            animator.start()
        }

        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                try {
                    if (view != null && view.tag != null) {
                        // Video box tags act only when focus arrives. Leaving a box changes
                        // nothing, so its audio stays active until another box takes focus.
                        when (view.tag) {
                            "app_video_box_1" -> {
                                boxIDToMuteUnmute = 1
                                muteUnmute(boxIDToMuteUnmute)
                            }
                            "app_video_box_2" -> {
                                boxIDToMuteUnmute = 2
                                muteUnmute(boxIDToMuteUnmute)
                            }
                            "app_video_box_3" -> {
                                boxIDToMuteUnmute = 3
                                muteUnmute(boxIDToMuteUnmute)
                            }
                            "app_video_box_4" -> {
                                boxIDToMuteUnmute = 4
                                muteUnmute(boxIDToMuteUnmute)
                            }
                            "1", "2", "3", "9" -> {
                                view.setBackgroundResource(R.drawable.icon_shadow_focused)
                                performScaleXAnimation(1.08f)
                                performScaleYAnimation(1.08f)
                            }
                            "4", "5", "6", "7", "13", "14", "44" -> {
                                view.background = ResourcesCompat.getDrawable(
                                    resources,
                                    R.drawable.icon_shadow_light,
                                    null
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            } else {
                // A null view has a null tag and matches no branch, so the non-null assertions
                // below only run when view is set.
                when (view?.tag) {
                    "1", "2", "3", "9" -> {
                        view!!.background = ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.icon_shadow,
                            null
                        )
                        performScaleXAnimation(1.0f)
                        performScaleYAnimation(1.0f)
                        performAlphaAnimation(hasFocus)
                    }
                    "4", "5", "6", "7", "13", "14", "44" -> {
                        view!!.background = null
                    }
                }
            }
        }
    }

    // Enlarges the focused option of the multi screen chooser popup.
    inner class OnFocusChangeListenerMultiScreenChooserPopup(private val view: View?) : View.OnFocusChangeListener {

        private fun performScaleXAnimation(to: Float, view: View?) {
            val animator = ObjectAnimator.ofFloat(view, "scaleX", to)
            animator.duration = 300L
            animator.start()
        }

        private fun performScaleYAnimation(to: Float, view: View?) {
            val animator = ObjectAnimator.ofFloat(view, "scaleY", to)
            animator.duration = 300L
            animator.start()
        }

        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                try {
                    // Focused popup options grow 20% over 300 ms.
                    performScaleXAnimation(1.2f, view)
                    performScaleYAnimation(1.2f, view)
                } catch (e: Exception) {
                }
                // Returning keeps the reset to 1.0 below from overriding the grow just started.
                return
            }
            performScaleXAnimation(1.0f, view)
            performScaleYAnimation(1.0f, view)
        }
    }
}
