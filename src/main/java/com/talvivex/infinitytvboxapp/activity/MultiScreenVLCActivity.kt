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
import androidx.core.view.isVisible
import com.talvivex.infinitytvboxapp.R
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.pojo.XMLTVProgrammePojo
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.MyUtility
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.TreeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.LocalDateTime
import android.view.animation.AnimationUtils
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.preference.IjkListPreference
import com.talvivex.infinitytvboxapp.utils.FileMediaDataSource
import com.talvivex.infinitytvboxapp.utils.MeasureHelper
import com.talvivex.infinitytvboxapp.utils.SurfaceRenderView
import kotlinx.coroutines.withContext
import android.net.Uri
import com.bumptech.glide.Glide
import com.talvivex.infinitytvboxapp.binder.TableLayoutBinder
import android.view.KeyEvent
import android.widget.PopupMenu
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import android.util.TypedValue
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import android.animation.Animator
import android.annotation.SuppressLint
import androidx.core.content.res.ResourcesCompat
import com.rubensousa.dpadrecyclerview.ChildAlignment
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.ParentAlignment
import com.rubensousa.dpadrecyclerview.spacing.DpadLinearSpacingDecoration
import com.rubensousa.dpadrecyclerview.spacing.DpadGridSpacingDecoration

@Suppress("DEPRECATION")
class MultiScreenVLCActivity : BaseActivity() {


    /**
     * These sets are shared by every layout and refilled on each setLayout call. The default and
     * "screen2" layouts fill all four boxes, "screen3" and "screen4" fill three, and "screen5" and
     * "screen6" fill two. The sets a layout does not fill keep what an earlier call left in them.
     */
    /**
     * One constraint set serves all six layouts. Each call passes the root of the binding that
     * matches screenChoice.
     */
    private val constraintSetSmallScreen1 = ConstraintSet()


    /**
     * These sets are indexed by box number, not by layout. The set for box N is applied to the
     * root of whichever layout screenChoice selects, so each set serves all six layouts. The same
     * instances are reused on every call.
     */
    private val constraintSetLargeScreenBox1 = ConstraintSet()
    private val constraintSetLargeScreenBox2 = ConstraintSet()
    private val constraintSetLargeScreenBox3 = ConstraintSet()
    private val constraintSetLargeScreenBox4 = ConstraintSet()

    private var constraintSetMultiscreenLayout1: ConstraintSet = ConstraintSet()
    private var constraintSetMultiscreenLayout2: ConstraintSet = ConstraintSet()
    private var constraintSetMultiscreenLayout3: ConstraintSet = ConstraintSet()
    private var constraintSetMultiscreenLayout4: ConstraintSet = ConstraintSet()
    private var constraintSetMultiscreenLayout5: ConstraintSet = ConstraintSet()
    private var constraintSetMultiscreenLayout6: ConstraintSet = ConstraintSet()

    /**
     * Defaults to "screen1" until another screen layout is chosen.
     */
    /**
     * Selects which binding fullScreenPlayerView works on. "screen1" to "screen6" map to
     * bindingScreen1 to bindingScreen6, and an empty string is treated like "screen1". Any other
     * value makes fullScreenPlayerView change nothing.
     */
    /**
     * Selects which binding the EPG views are read from: "screen1" uses binding, and "screenN"
     * uses bindingN for N from 2 to 6. Any other value leaves every view null.
     */
    // initially screen-1
    /**
     * Expected values are "screen1" to "screen6". Any other value falls to the default layout in
     * setLayout.
     */
    /**
     * smallScreenPlayerView handles "screen1" to "screen6" and the empty string. Any other value
     * makes it do nothing, and it does not even hide an open overlay.
     */
    /**
     * Expected values are "screen1" to "screen6", each matching one of bindingScreen1 to
     * bindingScreen6. Any other value leaves every box without playback after a click.
     */
    /**
     * The key handler recognises only "screen1" to "screen6". With any other value, every box move
     * returns false and falls through to default focus search. The default maps four boxes as a
     * grid.
     */
    private var screenChoice: String = "screen1"  // track selected screen

    var context: Context? = null;

    /**
     * Holds the box whose EPG is shown, from 1 to 4. The starting 0 matches no box, so a reload
     * before a box is chosen falls through to the empty fetch.
     */
    //1, 2, 3 or 4
    // Track the currently active box
    /**
     * Selects which box the next channel click fills (1 to 4). It starts at 0, which targets no
     * box.
     */
    private var currentlyActiveBox: Int = 0

    // Odaklanılan video kutusunun ID'si (sesi açılıp kapatılacak kutu)
    /**
     * Holds the box number last passed to muteUnmute from fullScreenPlayerView. Every branch sets
     * it to exactly the argument it passes.
     */
    //1, 2, 3 or 4
    /**
     * The box most recently started; each playFirstTime sets it to its own number before calling
     * muteUnmute.
     */
    /**
     * Box whose audio is applied again on every resume; 0 until a box is chosen.
     */
    private var boxIDToMuteUnmute = 1
    /**
     * Each player receives this value at setup time, not a later one. It must be set before
     * initializeScreen2Params runs, or all four players get null.
     */
    /**
     * This method reads this field but never assigns it, so it must already be set when the method
     * runs if the players are to get a non-null value.
     */
    /**
     * Read only when initializeScreen3Params runs, and handed to all three players at that moment.
     * It must be assigned before that call, because a later assignment does not reach the players.
     */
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

    /**
     * Minimum gap, in milliseconds, between accepted DPAD up/down presses in the categories popup,
     * since it is compared against a currentTimeMillis difference.
     */
    private val DpadPauseTime = Common.getDpadPauseTime()
    /**
     * Time of the last accepted press. Starting at 0 makes the first difference large, so the
     * first press is always accepted.
     */
    /**
     * Starts at 0, so the first up or down press in the channel popup is never held back by the
     * throttle.
     */
    private var DPADLastPressTime: Long = 0

    private var settingsBoxFadeIn: Animation? = null

    private var settingsBoxFadeOut: Animation? = null

    var fade_in: Animation? = null
        private set
    var fade_out: Animation? = null
        private set

    /**
     * These are assigned only when a click reaches a box that has a player. Reading one for a box
     * that never received a channel throws.
     */
    private var mFilePath1: String = ""
    private var mFilePath2: String = ""
    private var mFilePath3: String = ""
    private var mFilePath4: String = ""

    private var mFilePathGlobal = ""

    /**
     * This is lateinit, so reading it before the first handled fullScreenPlayerView call throws
     * UninitializedPropertyAccessException. Its values are the strings "1" to "4", the text form
     * of boxID.
     */
    /**
     * Every path in smallScreenPlayerView reads this, so it must be assigned first. Reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private var selectedBoxID = ""
    /**
     * Number of boxes started at least once. It only goes up, by at most one per box, so it stays
     * between 0 and 4 and matches how many of the four AlreadyPlaying flags are true.
     */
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

    /**
     * Every lookup below goes through this with ?., so if it is still null every field stays null
     * and the listener, visibility, focus and setActivity calls all quietly do nothing.
     */
    /**
     * Binding for "screen1" and for an empty screenChoice. Only its rootLayout is read here. A
     * null binding passes a null root on through the safe calls.
     */
    /**
     * Only the binding picked by screenChoice is read in smallScreenPlayerView. "screen1" and an
     * empty choice both use bindingScreen1.
     */
    private var bindingScreen1: MultiscreenLayoutDefaultVlcBinding? = null


    /**
     * Every read goes through a safe call. If this is null, all the fields below stay null and the
     * four setActivity calls are skipped without error.
     */
    /**
     * Binding for "screen2", whose branch handles boxes 1 to 4.
     */
    private var bindingScreen2: MultiscreenLayout2VlcBinding? = null
    /**
     * Must be set before initializeScreen3Params. While it is null, every lookup there yields
     * null, every field stays null and no player gets configured.
     */
    /**
     * Binding for "screen3", whose branch handles boxes 1 to 3.
     */
    private var bindingScreen3: MultiscreenLayout3VlcBinding?= null
    /**
     * Every view field below is looked up from this binding, so it must be assigned before
     * initializeScreen4Params runs.
     */
    /**
     * Binding for "screen4", whose branch handles boxes 1 to 3.
     */
    private var bindingScreen4: MultiscreenLayout4VlcBinding? = null
    /**
     * Binding for "screen5", whose branch handles boxes 1 and 2.
     */
    private var bindingScreen5: MultiscreenLayout5VlcBinding? = null
    /**
     * Binding for "screen6", whose branch handles boxes 1 and 2.
     */
    private var bindingScreen6: MultiscreenLayout6VlcBinding? = null


    /**
     * One player per box. A null player means its box shows no EPG views.
     */
    /**
     * Internal rather than private, so the players can be reached from outside this class within
     * the module.
     */
    /**
     * These are internal rather than private, so other code in the same module can reach the
     * players directly.
     */
    /**
     * This is public and nullable. When it is null, videoViewFinal becomes null for box 1 and the
     * final focus step is skipped.
     */
    /**
     * Each slot has its own player class, so the four fields cannot share one type or sit in one
     * list.
     */
    var videoView1: SmartersPlayerVLCMultiscreen1? = null
    var videoView2: SmartersPlayerVLCMultiscreen2? = null
    var videoView3: SmartersPlayerVLCMultiscreen3? = null
    var videoView4: SmartersPlayerVLCMultiscreen4? = null

    /**
     * This is typed FrameLayout so any of the four player classes can be stored, since each is
     * assignable here. Code that reads it must check the concrete class before calling player
     * methods, as fullScreenPlayerView does.
     */
    private var videoViewFinal:FrameLayout? = null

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
    private var appVideoBox1: ConstraintLayout? = null;
    private var appVideoBox2: ConstraintLayout? = null;
    private var appVideoBox3: ConstraintLayout? = null;
    private var appVideoBox4: ConstraintLayout? = null;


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
    private var ivPlayFinal: ImageView? = null;
    private var ivPauseFinal: ImageView? = null;
    private var ivBackFinal: ImageView? = null;

    private var ivBackSettings1: ImageView? = null
    private var ivBackSettings2: ImageView? = null
    private var ivBackSettings3: ImageView? = null
    private var ivBackSettings4: ImageView? = null


    private var llPlayerHeaderFooter1: LinearLayout? = null
    private   var llPlayerHeaderFooter2: LinearLayout? = null
    private   var llPlayerHeaderFooter3: LinearLayout? = null
    private var llPlayerHeaderFooter4: LinearLayout? = null
    /**
     * The ...Final fields alias the controls of the enlarged box. Each handled branch re-points
     * all nine of them to the same box number.
     */
    private var headerFooterFinal: LinearLayout? = null;
    private var settingsBoxFinal: RelativeLayout? = null;

    private var rlSettingsBox1: RelativeLayout? = null
    private var rlSettingsBox2: RelativeLayout? = null
    private var rlSettingsBox3: RelativeLayout? = null
    private var rlSettingsBox4: RelativeLayout? = null


    private var viewDialogShadow: View? = null
    /**
     * Each of these must sit directly in a ConstraintLayout. The margin code casts its
     * layoutParams to ConstraintLayout.LayoutParams, and any other type throws ClassCastException.
     * A null view only skips the margin change.
     */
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

    private var fetchEPGFromDBJOB: Job? = null

    private var licenseKey: String? = null
    private var activationName: String? = null
    private var expectedLicenseKey: String? = null
    private var expectedActivationName: String? = null

    private var elv: String? = null
    private var fmw: String? = null

    /**
     * Starts true, so access is granted until a mismatch is found.
     */
    /**
     * While false, media keys are still consumed but playback is not toggled.
     */
    private var isAllowed: Boolean = true
    /**
     * Every handled branch of fullScreenPlayerView sets this to true, and that method never clears
     * it. It stays false when the layout and box pair is not handled.
     */
    /**
     * Cleared only when the selected box is put back into the small layout. Dismissing the
     * header/footer or the settings box leaves it unchanged.
     */
    @JvmName("fullScreenShowingValue") fun isFullScreenShowing(): Boolean = isFullScreenShowing
    /**
     * When true, the arrow keys drive the player controls (header/footer and aspect ratio) rather
     * than moving between video boxes.
     */
    var isFullScreenShowing: Boolean = false
        private set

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
    /**
     * Bound to ivAudioSubtitleTrackN.
     */
    private var ivSettingsFinal: ImageView? = null;

    /**
     * Bound to ivBackSettingsN, not to ivBackN.
     */
    private var ivCloseSettingsBoxFinal: ImageView? = null


    private var llCrop1: LinearLayout? = null
    private var llCrop2: LinearLayout? = null
    private var llCrop3: LinearLayout? = null
    private var llCrop4: LinearLayout? = null
    /**
     * Bound to llCropN.
     */
    private var llAspectRatioFinal: LinearLayout? = null;

    /**
     * The two flags are separate, so left/right presses can be blocked while other D-pad events
     * still pass.
     */
    /**
     * smallScreenPlayerView resets this to false only when it hides the settings box. Hiding the
     * header/footer leaves it as it was.
     */
    /**
     * Only left and right in full screen honour this flag. Up and down keep moving focus while it
     * is set.
     */
    var blockLeftRightDPADEvent: Boolean = false

    /**
     * Checked first in every arrow branch, so all four arrows are swallowed in both box mode and
     * full screen.
     */
    var blockAllDPADEvents: Boolean = false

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
        showCategoriesPopup(this)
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


/**
 * Silences deprecation warnings for every member of this class.
 */

    // Enlarges the given box of the current layout and routes the player controls to it.
    private fun fullScreenPlayerView(boxID: Int) {

        // Every exception from any step below is caught and dropped, so the caller never sees a
        // failure. Steps already done are not undone, so isFullScreenShowing and selectedBoxID can
        // already be set when a later step throws.
        try {

            // screenChoice only decides whose rootLayout gets the animation callback and the
            // constraint set. The boxes, controls and players are the same fields for every
            // layout.
            when (screenChoice) {

                "screen1", "" -> {

                    // Layouts "screen1" and "screen2" handle boxes 1 to 4. A boxID outside that
                    // range matches no branch and leaves all state unchanged, including
                    // isFullScreenShowing.
                    when (boxID) {

                        1 -> {

                            // This is set before any step that can throw, so it is already true
                            // even if a later step fails.
                            isFullScreenShowing = true

                            selectedBoxID = "1"

                            // This receives the same root as the constraint set on the next line,
                            // and it is called before that set is applied.
                            animationCompleteCallback(bindingScreen1?.rootLayout)

                            constraintSetLargeScreenBox1.applyTo(bindingScreen1?.rootLayout)

                            // Only the enlarged box stays focusable, so D-pad navigation cannot
                            // move focus into the other boxes while this one is shown large.
                            appVideoBox1?.isFocusable = true
                            appVideoBox2?.isFocusable = false
                            appVideoBox3?.isFocusable = false
                            appVideoBox4?.isFocusable = false

                            // Clearing the padding and the margins below keeps the video from
                            // being inset inside the enlarged box.
                            appVideoBox1?.setPadding(0, 0, 0, 0)
                            appVideoBox1?.setBackgroundResource(R.drawable.shape_outline_unfocused)

                            // The safe call plus a cast to a nullable type means a null llScreen1
                            // yields null, and the next two steps then do nothing. Params of any
                            // other type throw ClassCastException, which the outer catch swallows.
                            val layoutParams = llScreen1?.layoutParams as ConstraintLayout.LayoutParams?

                            layoutParams?.setMargins(0, 0, 0, 0)

                            // Assigning the params back makes the view request a new layout.
                            // Changing the margins on the object alone would not be laid out.
                            llScreen1?.layoutParams = layoutParams

                            // From here to llAspectRatioFinal, all nine ...Final fields are
                            // pointed at box 1's controls.
                            headerFooterFinal = llPlayerHeaderFooter1

                            settingsBoxFinal = rlSettingsBox1

                            ivBackFinal = ivBack1

                            ivSettingsFinal = ivAudioSubtitleTrack1

                            ivCloseSettingsBoxFinal = ivBackSettings1

                            // The player class number matches the box number, and the check below
                            // tests for that exact class. If this pairing changes, the focus step
                            // is skipped without any error.
                            videoViewFinal = videoView1

                            ivPlayFinal = ivPlay1

                            ivPauseFinal = ivPause1

                            llAspectRatioFinal = llCrop1

                            // This is called only after all ...Final fields point at box 1.
                            rotatePlayerIconsForRTL()

                            // Every branch assigns the same number it then passes to muteUnmute.
                            boxIDToMuteUnmute = 1

                            muteUnmute(1)

                            // Listener setup runs only after every ...Final field has been
                            // re-pointed. Moving it above those assignments would run it while
                            // they still hold the previous box's views, or null on the first call.
                            setupPlayerComponentsClickListener()

                            setupPlayerComponentsFocusChangeListener()

                            // The pending header/footer runnable is stopped before the
                            // header/footer is shown and the hide is re-armed with 2000.
                            stopHeaderFooterRunnable()

                            showHeaderFooter(headerFooterFinal)

                            autoHideAfterFewSeconds(2000)

                            // videoViewFinal is typed FrameLayout, so this check both rules out
                            // null and lets the player method be called. If videoView1 is null,
                            // the check fails and no focus is requested at all.
                            if (videoViewFinal is SmartersPlayerVLCMultiscreen1) {

                                // Play gets focus only when isPlaying() is not true and the pause
                                // icon is not visible. In every other case pause gets focus, for
                                // example a playing player, or a stopped one whose pause icon is
                                // still shown.
                                val vlc = videoViewFinal as SmartersPlayerVLCMultiscreen1?

                                if ((vlc?.isPlaying() != true) &&
                                    (ivPauseFinal?.isVisible != true)
                                ) {

                                    ivPlayFinal?.requestFocus()

                                } else {

                                    ivPauseFinal?.requestFocus()

                                }


                            }

                        }
                        2 -> {

                            isFullScreenShowing = true

                            // This is the text form of boxID, matching the number passed to
                            // muteUnmute below.
                            selectedBoxID = "2"

                            animationCompleteCallback(bindingScreen1?.rootLayout)

                            constraintSetLargeScreenBox2.applyTo(bindingScreen1?.rootLayout)

                            appVideoBox1?.isFocusable = false
                            appVideoBox2?.isFocusable = true
                            appVideoBox3?.isFocusable = false
                            appVideoBox4?.isFocusable = false

                            appVideoBox2?.setPadding(0, 0, 0, 0)
                            appVideoBox2?.setBackgroundResource(R.drawable.shape_outline_unfocused)

                            // The same nullable cast as box 1. A null llScreen2 makes this and the
                            // next two steps no-ops.
                            val layoutParams = llScreen2?.layoutParams as ConstraintLayout.LayoutParams?

                            layoutParams?.setMargins(0, 0, 0, 0)

                            llScreen2?.layoutParams = layoutParams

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

                            muteUnmute(2)

                            setupPlayerComponentsClickListener()

                            setupPlayerComponentsFocusChangeListener()

                            stopHeaderFooterRunnable()

                            showHeaderFooter(headerFooterFinal)

                            autoHideAfterFewSeconds(2000)

                            // The class checked here must match the class assigned to videoView2,
                            // or focus is never requested.
                            if (videoViewFinal is SmartersPlayerVLCMultiscreen2) {

                                val vlc = videoViewFinal as SmartersPlayerVLCMultiscreen2?

                                if ((vlc?.isPlaying() != true) &&
                                    (ivPauseFinal?.isVisible != true)
                                ) {

                                    ivPlayFinal?.requestFocus()

                                } else {

                                    ivPauseFinal?.requestFocus()

                                }

                            }

                        }
                        3 -> {

                            isFullScreenShowing = true

                            selectedBoxID = "3"

                            animationCompleteCallback(bindingScreen1?.rootLayout)

                            // Box 3's set is applied to the "screen1" root, the same set that box
                            // 3 uses in every other layout.
                            constraintSetLargeScreenBox3.applyTo(bindingScreen1?.rootLayout)

                            appVideoBox1?.isFocusable = false
                            appVideoBox2?.isFocusable = false
                            appVideoBox3?.isFocusable = true
                            appVideoBox4?.isFocusable = false

                            appVideoBox3?.setPadding(0, 0, 0, 0)
                            appVideoBox3?.setBackgroundResource(R.drawable.shape_outline_unfocused)

                            val layoutParams = llScreen3?.layoutParams as ConstraintLayout.LayoutParams?

                            layoutParams?.setMargins(0, 0, 0, 0)

                            llScreen3?.layoutParams = layoutParams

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

                            muteUnmute(3)

                            setupPlayerComponentsClickListener()

                            setupPlayerComponentsFocusChangeListener()

                            stopHeaderFooterRunnable()

                            showHeaderFooter(headerFooterFinal)

                            autoHideAfterFewSeconds(2000)

                            if (videoViewFinal is SmartersPlayerVLCMultiscreen3) {

                                val vlc = videoViewFinal as SmartersPlayerVLCMultiscreen3?

                                if ((vlc?.isPlaying() != true) &&
                                    (ivPauseFinal?.isVisible != true)
                                ) {

                                    ivPlayFinal?.requestFocus()

                                } else {

                                    ivPauseFinal?.requestFocus()

                                }

                            }

                        }
                        4 -> {

                            isFullScreenShowing = true

                            selectedBoxID = "4"

                            animationCompleteCallback(bindingScreen1?.rootLayout)

                            // Box 4's set is applied to the "screen1" root. Only "screen1" and
                            // "screen2" ever apply this set.
                            constraintSetLargeScreenBox4.applyTo(bindingScreen1?.rootLayout)

                            appVideoBox1?.isFocusable = false
                            appVideoBox2?.isFocusable = false
                            appVideoBox3?.isFocusable = false
                            appVideoBox4?.isFocusable = true

                            appVideoBox4?.setPadding(0, 0, 0, 0)
                            appVideoBox4?.setBackgroundResource(R.drawable.shape_outline_unfocused)

                            val layoutParams = llScreen4?.layoutParams as ConstraintLayout.LayoutParams?

                            layoutParams?.setMargins(0, 0, 0, 0)

                            llScreen4?.layoutParams = layoutParams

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

                            muteUnmute(4)

                            setupPlayerComponentsClickListener()

                            setupPlayerComponentsFocusChangeListener()

                            stopHeaderFooterRunnable()

                            showHeaderFooter(headerFooterFinal)

                            autoHideAfterFewSeconds(2000)

                            if (videoViewFinal is SmartersPlayerVLCMultiscreen4) {

                                val vlc = videoViewFinal as SmartersPlayerVLCMultiscreen4?

                                if ((vlc?.isPlaying() != true) &&
                                    (ivPauseFinal?.isVisible != true)
                                ) {

                                    ivPlayFinal?.requestFocus()

                                } else {

                                    ivPauseFinal?.requestFocus()

                                }

                            }

                        }

                    }


                }

                "screen2" -> {

                    // These are the same four boxes as in "screen1". Only the root handed to
                    // animationCompleteCallback and to the constraint set differs.
                    when (boxID) {

                        1 -> {

                            isFullScreenShowing = true

                            selectedBoxID = "1"

                            animationCompleteCallback(bindingScreen2?.rootLayout)

                            // Box 1's shared set is applied to the "screen2" root.
                            constraintSetLargeScreenBox1.applyTo(bindingScreen2?.rootLayout)

                            appVideoBox1?.isFocusable = true
                            appVideoBox2?.isFocusable = false
                            appVideoBox3?.isFocusable = false
                            appVideoBox4?.isFocusable = false

                            appVideoBox1?.setPadding(0, 0, 0, 0)
                            appVideoBox1?.setBackgroundResource(R.drawable.shape_outline_unfocused)

                            val layoutParams = llScreen1?.layoutParams as ConstraintLayout.LayoutParams?

                            layoutParams?.setMargins(0, 0, 0, 0)

                            llScreen1?.layoutParams = layoutParams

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

                            muteUnmute(1)

                            setupPlayerComponentsClickListener()

                            setupPlayerComponentsFocusChangeListener()

                            stopHeaderFooterRunnable()

                            showHeaderFooter(headerFooterFinal)

                            autoHideAfterFewSeconds(2000)

                            if (videoViewFinal is SmartersPlayerVLCMultiscreen1) {

                                val vlc = videoViewFinal as SmartersPlayerVLCMultiscreen1?

                                if ((vlc?.isPlaying() != true) &&
                                    (ivPauseFinal?.isVisible != true)
                                ) {

                                    ivPlayFinal?.requestFocus()

                                } else {

                                    ivPauseFinal?.requestFocus()

                                }


                            }

                        }
                        2 -> {

                            isFullScreenShowing = true

                            selectedBoxID = "2"

                            animationCompleteCallback(bindingScreen2?.rootLayout)

                            constraintSetLargeScreenBox2.applyTo(bindingScreen2?.rootLayout)

                            appVideoBox1?.isFocusable = false
                            appVideoBox2?.isFocusable = true
                            appVideoBox3?.isFocusable = false
                            appVideoBox4?.isFocusable = false

                            appVideoBox2?.setPadding(0, 0, 0, 0)
                            appVideoBox2?.setBackgroundResource(R.drawable.shape_outline_unfocused)

                            val layoutParams = llScreen2?.layoutParams as ConstraintLayout.LayoutParams?

                            layoutParams?.setMargins(0, 0, 0, 0)

                            llScreen2?.layoutParams = layoutParams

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

                            muteUnmute(2)

                            setupPlayerComponentsClickListener()

                            setupPlayerComponentsFocusChangeListener()

                            stopHeaderFooterRunnable()

                            showHeaderFooter(headerFooterFinal)

                            autoHideAfterFewSeconds(2000)

                            if (videoViewFinal is SmartersPlayerVLCMultiscreen2) {

                                val vlc = videoViewFinal as SmartersPlayerVLCMultiscreen2?

                                if ((vlc?.isPlaying() != true) &&
                                    (ivPauseFinal?.isVisible != true)
                                ) {

                                    ivPlayFinal?.requestFocus()

                                } else {

                                    ivPauseFinal?.requestFocus()

                                }

                            }

                        }
                        3 -> {

                            isFullScreenShowing = true

                            selectedBoxID = "3"

                            animationCompleteCallback(bindingScreen2?.rootLayout)

                            constraintSetLargeScreenBox3.applyTo(bindingScreen2?.rootLayout)

                            appVideoBox1?.isFocusable = false
                            appVideoBox2?.isFocusable = false
                            appVideoBox3?.isFocusable = true
                            appVideoBox4?.isFocusable = false

                            appVideoBox3?.setPadding(0, 0, 0, 0)
                            appVideoBox3?.setBackgroundResource(R.drawable.shape_outline_unfocused)

                            val layoutParams = llScreen3?.layoutParams as ConstraintLayout.LayoutParams?

                            layoutParams?.setMargins(0, 0, 0, 0)

                            llScreen3?.layoutParams = layoutParams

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

                            muteUnmute(3)

                            setupPlayerComponentsClickListener()

                            setupPlayerComponentsFocusChangeListener()

                            stopHeaderFooterRunnable()

                            showHeaderFooter(headerFooterFinal)

                            autoHideAfterFewSeconds(2000)

                            if (videoViewFinal is SmartersPlayerVLCMultiscreen3) {

                                val vlc = videoViewFinal as SmartersPlayerVLCMultiscreen3?

                                if ((vlc?.isPlaying() != true) &&
                                    (ivPauseFinal?.isVisible != true)
                                ) {

                                    ivPlayFinal?.requestFocus()

                                } else {

                                    ivPauseFinal?.requestFocus()

                                }

                            }

                        }
                        4 -> {

                            isFullScreenShowing = true

                            selectedBoxID = "4"

                            animationCompleteCallback(bindingScreen2?.rootLayout)

                            constraintSetLargeScreenBox4.applyTo(bindingScreen2?.rootLayout)

                            appVideoBox1?.isFocusable = false
                            appVideoBox2?.isFocusable = false
                            appVideoBox3?.isFocusable = false
                            appVideoBox4?.isFocusable = true

                            appVideoBox4?.setPadding(0, 0, 0, 0)
                            appVideoBox4?.setBackgroundResource(R.drawable.shape_outline_unfocused)

                            val layoutParams = llScreen4?.layoutParams as ConstraintLayout.LayoutParams?

                            layoutParams?.setMargins(0, 0, 0, 0)

                            llScreen4?.layoutParams = layoutParams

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

                            muteUnmute(4)

                            setupPlayerComponentsClickListener()

                            setupPlayerComponentsFocusChangeListener()

                            stopHeaderFooterRunnable()

                            showHeaderFooter(headerFooterFinal)

                            autoHideAfterFewSeconds(2000)

                            if (videoViewFinal is SmartersPlayerVLCMultiscreen4) {

                                val vlc = videoViewFinal as SmartersPlayerVLCMultiscreen4?

                                if ((vlc?.isPlaying() != true) &&
                                    (ivPauseFinal?.isVisible != true)
                                ) {

                                    ivPlayFinal?.requestFocus()

                                } else {

                                    ivPauseFinal?.requestFocus()

                                }

                            }

                        }

                    }

                }
                "screen3" -> {

                    // "screen3" handles boxes 1 to 3, so a boxID of 4 matches nothing here and
                    // changes nothing.
                    when (boxID) {

                        1 -> {

                            isFullScreenShowing = true

                            selectedBoxID = "1"

                            animationCompleteCallback(bindingScreen3?.rootLayout)

                            constraintSetLargeScreenBox1.applyTo(bindingScreen3?.rootLayout)

                            // appVideoBox4's focusability is left as it is in this layout.
                            appVideoBox1?.isFocusable = true
                            appVideoBox2?.isFocusable = false
                            appVideoBox3?.isFocusable = false

                            appVideoBox1?.setPadding(0, 0, 0, 0)
                            appVideoBox1?.setBackgroundResource(R.drawable.shape_outline_unfocused)

                            val layoutParams = llScreen1?.layoutParams as ConstraintLayout.LayoutParams?

                            layoutParams?.setMargins(0, 0, 0, 0)

                            llScreen1?.layoutParams = layoutParams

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

                            muteUnmute(1)

                            setupPlayerComponentsClickListener()

                            setupPlayerComponentsFocusChangeListener()

                            stopHeaderFooterRunnable()

                            showHeaderFooter(headerFooterFinal)

                            autoHideAfterFewSeconds(2000)

                            if (videoViewFinal is SmartersPlayerVLCMultiscreen1) {

                                val vlc = videoViewFinal as SmartersPlayerVLCMultiscreen1?

                                if ((vlc?.isPlaying() != true) &&
                                    (ivPauseFinal?.isVisible != true)
                                ) {

                                    ivPlayFinal?.requestFocus()

                                } else {

                                    ivPauseFinal?.requestFocus()

                                }

                            }

                        }
                        2 -> {

                            isFullScreenShowing = true

                            selectedBoxID = "2"

                            animationCompleteCallback(bindingScreen3?.rootLayout)

                            constraintSetLargeScreenBox2.applyTo(bindingScreen3?.rootLayout)

                            appVideoBox1?.isFocusable = false
                            appVideoBox2?.isFocusable = true
                            appVideoBox3?.isFocusable = false

                            appVideoBox2?.setPadding(0, 0, 0, 0)
                            appVideoBox2?.setBackgroundResource(R.drawable.shape_outline_unfocused)

                            val layoutParams = llScreen2?.layoutParams as ConstraintLayout.LayoutParams?

                            layoutParams?.setMargins(0, 0, 0, 0)

                            llScreen2?.layoutParams = layoutParams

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

                            muteUnmute(2)

                            setupPlayerComponentsClickListener()

                            setupPlayerComponentsFocusChangeListener()

                            stopHeaderFooterRunnable()

                            showHeaderFooter(headerFooterFinal)

                            autoHideAfterFewSeconds(2000)

                            if (videoViewFinal is SmartersPlayerVLCMultiscreen2) {

                                val vlc = videoViewFinal as SmartersPlayerVLCMultiscreen2?

                                if ((vlc?.isPlaying() != true) &&
                                    (ivPauseFinal?.isVisible != true)
                                ) {

                                    ivPlayFinal?.requestFocus()

                                } else {

                                    ivPauseFinal?.requestFocus()

                                }

                            }

                        }
                        3 -> {

                            isFullScreenShowing = true

                            selectedBoxID = "3"

                            animationCompleteCallback(bindingScreen3?.rootLayout)

                            constraintSetLargeScreenBox3.applyTo(bindingScreen3?.rootLayout)

                            appVideoBox1?.isFocusable = false
                            appVideoBox2?.isFocusable = false
                            appVideoBox3?.isFocusable = true

                            appVideoBox3?.setPadding(0, 0, 0, 0)
                            appVideoBox3?.setBackgroundResource(R.drawable.shape_outline_unfocused)

                            val layoutParams = llScreen3?.layoutParams as ConstraintLayout.LayoutParams?

                            layoutParams?.setMargins(0, 0, 0, 0)

                            llScreen3?.layoutParams = layoutParams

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

                            muteUnmute(3)

                            setupPlayerComponentsClickListener()

                            setupPlayerComponentsFocusChangeListener()

                            stopHeaderFooterRunnable()

                            showHeaderFooter(headerFooterFinal)

                            autoHideAfterFewSeconds(2000)

                            if (videoViewFinal is SmartersPlayerVLCMultiscreen3) {

                                val vlc = videoViewFinal as SmartersPlayerVLCMultiscreen3?

                                if ((vlc?.isPlaying() != true) &&
                                    (ivPauseFinal?.isVisible != true)
                                ) {

                                    ivPlayFinal?.requestFocus()

                                } else {

                                    ivPauseFinal?.requestFocus()

                                }

                            }

                        }

                    }

                }
                "screen4" -> {

                    // "screen4" handles boxes 1 to 3, so a boxID of 4 matches nothing here and
                    // changes nothing.
                    when (boxID) {

                        1 -> {

                            isFullScreenShowing = true

                            selectedBoxID = "1"

                            animationCompleteCallback(bindingScreen4?.rootLayout)

                            constraintSetLargeScreenBox1.applyTo(bindingScreen4?.rootLayout)

                            // appVideoBox4's focusability is left as it is in this layout.
                            appVideoBox1?.isFocusable = true
                            appVideoBox2?.isFocusable = false
                            appVideoBox3?.isFocusable = false

                            appVideoBox1?.setPadding(0, 0, 0, 0)
                            appVideoBox1?.setBackgroundResource(R.drawable.shape_outline_unfocused)

                            val layoutParams = llScreen1?.layoutParams as ConstraintLayout.LayoutParams?

                            layoutParams?.setMargins(0, 0, 0, 0)

                            llScreen1?.layoutParams = layoutParams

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

                            muteUnmute(1)

                            setupPlayerComponentsClickListener()

                            setupPlayerComponentsFocusChangeListener()

                            stopHeaderFooterRunnable()

                            showHeaderFooter(headerFooterFinal)

                            autoHideAfterFewSeconds(2000)

                            if (videoViewFinal is SmartersPlayerVLCMultiscreen1) {

                                val vlc = videoViewFinal as SmartersPlayerVLCMultiscreen1?

                                if ((vlc?.isPlaying() != true) &&
                                    (ivPauseFinal?.isVisible != true)
                                ) {

                                    ivPlayFinal?.requestFocus()

                                } else {

                                    ivPauseFinal?.requestFocus()

                                }


                            }

                        }
                        2 -> {

                            isFullScreenShowing = true

                            selectedBoxID = "2"

                            animationCompleteCallback(bindingScreen4?.rootLayout)

                            constraintSetLargeScreenBox2.applyTo(bindingScreen4?.rootLayout)

                            appVideoBox1?.isFocusable = false
                            appVideoBox2?.isFocusable = true
                            appVideoBox3?.isFocusable = false

                            appVideoBox2?.setPadding(0, 0, 0, 0)
                            appVideoBox2?.setBackgroundResource(R.drawable.shape_outline_unfocused)

                            val layoutParams = llScreen2?.layoutParams as ConstraintLayout.LayoutParams?

                            layoutParams?.setMargins(0, 0, 0, 0)

                            llScreen2?.layoutParams = layoutParams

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

                            muteUnmute(2)

                            setupPlayerComponentsClickListener()

                            setupPlayerComponentsFocusChangeListener()

                            stopHeaderFooterRunnable()

                            showHeaderFooter(headerFooterFinal)

                            autoHideAfterFewSeconds(2000)

                            if (videoViewFinal is SmartersPlayerVLCMultiscreen2) {

                                val vlc = videoViewFinal as SmartersPlayerVLCMultiscreen2?

                                if ((vlc?.isPlaying() != true) &&
                                    (ivPauseFinal?.isVisible != true)
                                ) {

                                    ivPlayFinal?.requestFocus()

                                } else {

                                    ivPauseFinal?.requestFocus()

                                }

                            }

                        }
                        3 -> {

                            isFullScreenShowing = true

                            selectedBoxID = "3"

                            animationCompleteCallback(bindingScreen4?.rootLayout)

                            constraintSetLargeScreenBox3.applyTo(bindingScreen4?.rootLayout)

                            appVideoBox1?.isFocusable = false
                            appVideoBox2?.isFocusable = false
                            appVideoBox3?.isFocusable = true

                            appVideoBox3?.setPadding(0, 0, 0, 0)
                            appVideoBox3?.setBackgroundResource(R.drawable.shape_outline_unfocused)

                            val layoutParams = llScreen3?.layoutParams as ConstraintLayout.LayoutParams?

                            layoutParams?.setMargins(0, 0, 0, 0)

                            llScreen3?.layoutParams = layoutParams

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

                            muteUnmute(3)

                            setupPlayerComponentsClickListener()

                            setupPlayerComponentsFocusChangeListener()

                            stopHeaderFooterRunnable()

                            showHeaderFooter(headerFooterFinal)

                            autoHideAfterFewSeconds(2000)

                            if (videoViewFinal is SmartersPlayerVLCMultiscreen3) {

                                val vlc = videoViewFinal as SmartersPlayerVLCMultiscreen3?

                                if ((vlc?.isPlaying() != true) &&
                                    (ivPauseFinal?.isVisible != true)
                                ) {

                                    ivPlayFinal?.requestFocus()

                                } else {

                                    ivPauseFinal?.requestFocus()

                                }

                            }

                        }

                    }

                }
                "screen5" -> {

                    // "screen5" handles boxes 1 and 2 only, so any other boxID leaves all state
                    // unchanged.
                    when (boxID) {

                        1 -> {

                            isFullScreenShowing = true

                            selectedBoxID = "1"

                            animationCompleteCallback(bindingScreen5?.rootLayout)

                            constraintSetLargeScreenBox1.applyTo(bindingScreen5?.rootLayout)

                            // Only appVideoBox1 and appVideoBox2 have their focusability set in
                            // this layout.
                            appVideoBox1?.isFocusable = true
                            appVideoBox2?.isFocusable = false

                            appVideoBox1?.setPadding(0, 0, 0, 0)
                            appVideoBox1?.setBackgroundResource(R.drawable.shape_outline_unfocused)

                            val layoutParams = llScreen1?.layoutParams as ConstraintLayout.LayoutParams?

                            layoutParams?.setMargins(0, 0, 0, 0)

                            llScreen1?.layoutParams = layoutParams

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

                            muteUnmute(1)

                            setupPlayerComponentsClickListener()

                            setupPlayerComponentsFocusChangeListener()

                            stopHeaderFooterRunnable()

                            showHeaderFooter(headerFooterFinal)

                            autoHideAfterFewSeconds(2000)

                            if (videoViewFinal is SmartersPlayerVLCMultiscreen1) {

                                val vlc = videoViewFinal as SmartersPlayerVLCMultiscreen1?

                                if ((vlc?.isPlaying() != true) &&
                                    (ivPauseFinal?.isVisible != true)
                                ) {

                                    ivPlayFinal?.requestFocus()

                                } else {

                                    ivPauseFinal?.requestFocus()

                                }


                            }

                        }
                        2 -> {

                            isFullScreenShowing = true

                            selectedBoxID = "2"

                            animationCompleteCallback(bindingScreen5?.rootLayout)

                            constraintSetLargeScreenBox2.applyTo(bindingScreen5?.rootLayout)

                            appVideoBox1?.isFocusable = false
                            appVideoBox2?.isFocusable = true

                            appVideoBox2?.setPadding(0, 0, 0, 0)
                            appVideoBox2?.setBackgroundResource(R.drawable.shape_outline_unfocused)

                            val layoutParams = llScreen2?.layoutParams as ConstraintLayout.LayoutParams?

                            layoutParams?.setMargins(0, 0, 0, 0)

                            llScreen2?.layoutParams = layoutParams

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

                            muteUnmute(2)

                            setupPlayerComponentsClickListener()

                            setupPlayerComponentsFocusChangeListener()

                            stopHeaderFooterRunnable()

                            showHeaderFooter(headerFooterFinal)

                            autoHideAfterFewSeconds(2000)

                            if (videoViewFinal is SmartersPlayerVLCMultiscreen2) {

                                val vlc = videoViewFinal as SmartersPlayerVLCMultiscreen2?

                                if ((vlc?.isPlaying() != true) &&
                                    (ivPauseFinal?.isVisible != true)
                                ) {

                                    ivPlayFinal?.requestFocus()

                                } else {

                                    ivPauseFinal?.requestFocus()

                                }

                            }

                        }

                    }

                }
                "screen6" -> {

                    // "screen6" handles boxes 1 and 2 only, so any other boxID leaves all state
                    // unchanged.
                    when (boxID) {

                        1 -> {

                            isFullScreenShowing = true

                            selectedBoxID = "1"

                            animationCompleteCallback(bindingScreen6?.rootLayout)

                            constraintSetLargeScreenBox1.applyTo(bindingScreen6?.rootLayout)

                            // Only appVideoBox1 and appVideoBox2 have their focusability set in
                            // this layout.
                            appVideoBox1?.isFocusable = true
                            appVideoBox2?.isFocusable = false


                            appVideoBox1?.setPadding(0, 0, 0, 0)
                            appVideoBox1?.setBackgroundResource(R.drawable.shape_outline_unfocused)

                            val layoutParams = llScreen1?.layoutParams as ConstraintLayout.LayoutParams?

                            layoutParams?.setMargins(0, 0, 0, 0)

                            llScreen1?.layoutParams = layoutParams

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

                            muteUnmute(1)

                            setupPlayerComponentsClickListener()

                            setupPlayerComponentsFocusChangeListener()

                            stopHeaderFooterRunnable()

                            showHeaderFooter(headerFooterFinal)

                            autoHideAfterFewSeconds(2000)

                            if (videoViewFinal is SmartersPlayerVLCMultiscreen1) {

                                val vlc = videoViewFinal as SmartersPlayerVLCMultiscreen1?

                                if ((vlc?.isPlaying() != true) &&
                                    (ivPauseFinal?.isVisible != true)
                                ) {

                                    ivPlayFinal?.requestFocus()

                                } else {

                                    ivPauseFinal?.requestFocus()

                                }


                            }

                        }
                        2 -> {

                            isFullScreenShowing = true

                            selectedBoxID = "2"

                            animationCompleteCallback(bindingScreen6?.rootLayout)

                            constraintSetLargeScreenBox2.applyTo(bindingScreen6?.rootLayout)

                            appVideoBox1?.isFocusable = false
                            appVideoBox2?.isFocusable = true

                            appVideoBox2?.setPadding(0, 0, 0, 0)
                            appVideoBox2?.setBackgroundResource(R.drawable.shape_outline_unfocused)

                            val layoutParams = llScreen2?.layoutParams as ConstraintLayout.LayoutParams?

                            layoutParams?.setMargins(0, 0, 0, 0)

                            llScreen2?.layoutParams = layoutParams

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

                            muteUnmute(2)

                            setupPlayerComponentsClickListener()

                            setupPlayerComponentsFocusChangeListener()

                            stopHeaderFooterRunnable()

                            showHeaderFooter(headerFooterFinal)

                            autoHideAfterFewSeconds(2000)

                            if (videoViewFinal is SmartersPlayerVLCMultiscreen2) {

                                val vlc = videoViewFinal as SmartersPlayerVLCMultiscreen2?

                                if ((vlc?.isPlaying() != true) &&
                                    (ivPauseFinal?.isVisible != true)
                                ) {

                                    ivPlayFinal?.requestFocus()

                                } else {

                                    ivPauseFinal?.requestFocus()

                                }

                            }

                        }

                    }

                }

            }

        } catch (e: Exception) {
        }

    }

    private val liveFavourites = HashMap<String, LiveStreamsDBModel?>()
    private val MyPREFERENCES = "MyPrefs"

    /**
     * This method is called at the time of activity creation
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        // The saved screen type is read before the layout is inflated, so it holds the previous
        // session's choice.
        screenChoice = Common.getScreenTypeMultiScreen(this)
        rootBinding = ActivityMultiScreenBinding.inflate(layoutInflater)
        setContentView(rootBinding?.root)

        try {
            if (intent != null) {
                if (intent.hasExtra(AppConst.URL)) {
                    // mFilePath1 is lateinit and is set only when the URL extra is present.
                    // Reading it without that extra throws UninitializedPropertyAccessException. A
                    // null extra fails the !! and is swallowed by the catch below.
                    mFilePath1 = intent.getStringExtra(AppConst.URL)!!
                }
                if (intent.hasExtra("CHANNEL_NUM")) {
                    // The extra is read as an Int and kept as text. getIntExtra falls back to 0 if
                    // the stored value is not an Int.
                    channelNum1 = intent.getIntExtra("CHANNEL_NUM", 0).toString()
                }
            }
        } catch (e: Exception) {
        }

        //Set layout parameters
        constraintSetMultiscreenLayout1.load(context, R.layout.activity_multi_screen_layout_1)
        // The constraints are loaded after setContentView and before initializeVariables, so every
        // layout is ready before the players are set up.
        constraintSetMultiscreenLayout2.load(context, R.layout.activity_multi_screen_layout_2)
        constraintSetMultiscreenLayout3.load(context, R.layout.activity_multi_screen_layout_3)
        constraintSetMultiscreenLayout4.load(context, R.layout.activity_multi_screen_layout_4)
        constraintSetMultiscreenLayout5.load(context, R.layout.activity_multi_screen_layout_5)
        constraintSetMultiscreenLayout6.load(context, R.layout.activity_multi_screen_layout_6)

        loginSharedPreferences = getSharedPreferences(
            AppConst.LOGIN_SHARED_PREFERENCE, MODE_PRIVATE
        )

        settingsPreferences = getSharedPreferences(
            AppConst.SETTINGS_SHARED_PREFERENCE, MODE_PRIVATE
        )

        setUserMaxConnectionsValue()

        rootBinding?.deafult?.onFocusChangeListener =
            OnFocusChangeListenerMultiScreenChooserPopup(rootBinding?.deafult)
        rootBinding?.screen1?.onFocusChangeListener =
            OnFocusChangeListenerMultiScreenChooserPopup(rootBinding?.screen1)
        rootBinding?.screen2?.onFocusChangeListener =
            OnFocusChangeListenerMultiScreenChooserPopup(rootBinding?.screen2)
        rootBinding?.screen3?.onFocusChangeListener =
            OnFocusChangeListenerMultiScreenChooserPopup(rootBinding?.screen3)
        rootBinding?.screen4?.onFocusChangeListener =
            OnFocusChangeListenerMultiScreenChooserPopup(rootBinding?.screen4)
        rootBinding?.screen5?.onFocusChangeListener =
            OnFocusChangeListenerMultiScreenChooserPopup(rootBinding?.screen5)

        // Starts focus on the first chooser option so a remote's D-pad has a starting point.
        rootBinding?.deafult?.requestFocus()

        rootBinding?.deafult?.setOnClickListener {
            // The old screen type must be read before it is overwritten, because the dismiss
            // action receives the previous choice, not the new one. The same order holds in every
            // listener below.
            val screenToOpen = Common.getScreenTypeMultiScreen(this@MultiScreenVLCActivity)
            // The key "deafult" is stored exactly as spelled, so anything that reads it back must
            // match this spelling.
            Common.setScreenTypeMultiScreen("deafult", this@MultiScreenVLCActivity)
            channelChooserPopupDismissAction(screenToOpen, false)
            selectScreen1(it)
        }
        rootBinding?.screen1?.setOnClickListener {
            val screenToOpen = Common.getScreenTypeMultiScreen(this@MultiScreenVLCActivity)
            Common.setScreenTypeMultiScreen("screen1", this@MultiScreenVLCActivity)
            channelChooserPopupDismissAction(screenToOpen, false)
            selectScreen2(it)
        }
        rootBinding?.screen2?.setOnClickListener {
            val screenToOpen = Common.getScreenTypeMultiScreen(this@MultiScreenVLCActivity)
            Common.setScreenTypeMultiScreen("screen2", this@MultiScreenVLCActivity)
            channelChooserPopupDismissAction(screenToOpen, false)
            selectScreen3(it)
        }
        rootBinding?.screen3?.setOnClickListener {
            val screenToOpen = Common.getScreenTypeMultiScreen(this@MultiScreenVLCActivity)
            Common.setScreenTypeMultiScreen("screen3", this@MultiScreenVLCActivity)
            channelChooserPopupDismissAction(screenToOpen, false)
            selectScreen4(it)
        }
        rootBinding?.screen4?.setOnClickListener {
            val screenToOpen = Common.getScreenTypeMultiScreen(this@MultiScreenVLCActivity)
            Common.setScreenTypeMultiScreen("screen4", this@MultiScreenVLCActivity)
            channelChooserPopupDismissAction(screenToOpen, false)
            selectScreen5(it)
        }
        rootBinding?.screen5?.setOnClickListener {
            val screenToOpen = Common.getScreenTypeMultiScreen(this@MultiScreenVLCActivity)
            Common.setScreenTypeMultiScreen("screen5", this@MultiScreenVLCActivity)
            channelChooserPopupDismissAction(screenToOpen, false)
            selectScreen6(it)
        }

        // Firebase favourites are fetched only in Firebase storage mode, before the playing
        // parameters are prepared.
        if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE)
            getLiveFavoritesFromFirebaseOneTime()

        prepareChannelPlayingParams()

        // Initialize all UI variables and objects
        initializeVariables()

        AppConst.shouldAnimateFragmentOnResume = false

        handleBackPress()
    }

    fun getFavouriteChannels(): ArrayList<LiveStreamsDBModel> {
        val finalChannelList = ArrayList<LiveStreamsDBModel>()
        val channelList = ArrayList<LiveStreamsDBModel>()
        try {
            //Loading the list of favorite channels
            if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                // The source of favourites depends on the storage mode. Any other mode leaves the
                // list empty, and an empty list is returned.
                val liveFavouritesValues = AppConst.liveFavouritesList.values
                channelList.addAll(liveFavouritesValues.toList())
            } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                channelList.addAll(
                    ArrayList(
                        AppConst.liveFavoriteMapLocalDB.values
                    )
                )
            }

            // A fixed 14-digit, zero-padded stamp in the configured time zone. Among such stamps,
            // string order matches time order.
            val nowDateFormatForDBComparison = SimpleDateFormat(
                "yyyyMMddHHmmss",
                Locale.US
            )
            nowDateFormatForDBComparison.timeZone =
                TimeZone.getTimeZone(Common.getTimeZoneName(context))
            // The user's time shift is added before formatting, so the EPG lookup uses the shifted
            // "now".
            val EPG_CURRENT_TIME_NOW =
                nowDateFormatForDBComparison.format(
                    (LocalDateTime.now()
                        .toDateTime().millis + Common.getTimeShiftMilliSeconds(context)
                            )
                )
            val isEpgInListEnabled = Common.getShowEPGInChannelsList(context)
            var epgList: ArrayList<XMLTVProgrammePojo>? = null
            if (isEpgInListEnabled) {
                epgList = Common.liveStreamDBHandler?.getEPGTesting(
                    null,
                    EPG_CURRENT_TIME_NOW
                )
            }
            if (channelList.isNotEmpty()) {
                for (i in channelList.indices) {
                    val liveStreamsDBModel = LiveStreamsDBModel()
                    liveStreamsDBModel.num = channelList[i].num
                    liveStreamsDBModel.name = channelList[i].name
                    liveStreamsDBModel.streamType = channelList[i].streamType
                    liveStreamsDBModel.streamId = channelList[i].streamId
                    liveStreamsDBModel.streamIcon = channelList[i].streamIcon
                    liveStreamsDBModel.epgChannelId = channelList[i].epgChannelId
                    // A null added value is stored as an empty string, so copies never carry null
                    // here.
                    liveStreamsDBModel.added = (
                            if (channelList[i].added == null) "" else channelList[i].added
                            )
                    liveStreamsDBModel.categoryId = channelList[i].categoryId
                    liveStreamsDBModel.customSid = channelList[i].customSid
                    liveStreamsDBModel.tvArchive = channelList[i].tvArchive
                    liveStreamsDBModel.directSource = channelList[i].directSource
                    liveStreamsDBModel.tvArchiveDuration = channelList[i].tvArchiveDuration
                    liveStreamsDBModel.typeName = channelList[i].typeName
                    liveStreamsDBModel.categoryName = channelList[i].categoryName
                    liveStreamsDBModel.seriesNo = channelList[i].seriesNo
                    liveStreamsDBModel.live = channelList[i].live
                    liveStreamsDBModel.contaiinerExtension =
                        channelList[i].contaiinerExtension
                    liveStreamsDBModel.url = channelList[i].url

                    // EPG fields stay unset when the setting is off or no programmes were found
                    // for "now".
                    if (isEpgInListEnabled) {
                        if (epgList != null && epgList.size > 0) {
                            for (j in epgList.indices) {
                                // Matching is a case-sensitive substring test, so a channel id
                                // that merely contains the programme's channel id also matches.
                                // The break below stops at the first matching programme in epgList
                                // order.
                                if (channelList[i].epgChannelId.contains(
                                        epgList[j].channel,
                                        false
                                    )
                                ) {

                                    val startTimeTimestamp = Common.epgTimeConverter(
                                        epgList[j].start, context
                                    )
                                    val endTimeTimestamp = Common.epgTimeConverter(
                                        epgList[j].stop, context
                                    )

                                    var epgPercentage = Common.getPercentageLeft(
                                        startTimeTimestamp, endTimeTimestamp, context
                                    )

                                    // getPercentageLeft's result is flipped to the share already
                                    // played, so 30 becomes 70, but 0 is kept as 0 rather than
                                    // turned into 100.
                                    epgPercentage = if (epgPercentage == 0) {
                                        epgPercentage
                                    } else {
                                        100 - epgPercentage
                                    }
                                    liveStreamsDBModel.epgPercentage = epgPercentage
                                    liveStreamsDBModel.programName = epgList[j].title
                                    break
                                }
                            }
                        }
                    }

                    finalChannelList.add(liveStreamsDBModel)

                }
            }

            // The enriched copies replace the originals only on success. If anything above throws,
            // the unenriched favourites are returned.
            channelList.clear()
            channelList.addAll(finalChannelList)


        } catch (e: java.lang.Exception) {
        }
        return channelList
    }

    /**
     * A null list throws at the first non-null assertion it reaches, and the exception is caught
     * and only printed.
     */
    private fun onFavouriteListLoaded(channelArrayListNew: java.util.ArrayList<String?>?) {
        try {
            // The local favourites map is emptied on every load, even when the new list matches
            // the cached one.
            liveFavourites.clear()
            var isFavouriteUpdated = false
            var isAddedKeyNull = false
            // An empty cached map always counts as changed. Otherwise the list counts as changed
            // if a key exists on one side but not on the other.
            if (AppConst.liveFavouritesList.size > 0) {
                for ((key, value) in AppConst.liveFavouritesList) {
                    if (!channelArrayListNew!!.contains(
                            key
                        )
                    ) {
                        isFavouriteUpdated = true
                        break
                    }
                }
                if (!isFavouriteUpdated) {
                    for (i in channelArrayListNew!!.indices) {
                        if (!AppConst.liveFavouritesList.containsKey(
                                channelArrayListNew!![i]
                            )
                        ) {
                            isFavouriteUpdated = true
                            break
                        }
                    }
                }

                // Missing added fields are only checked when the key sets match exactly.
                if (!isFavouriteUpdated) {
                    for ((_, value) in AppConst.liveFavouritesList) {
                        if (value?.added == null) {
                            isAddedKeyNull = true
                            break
                        }
                    }
                }


            } else {
                isFavouriteUpdated = true
                isAddedKeyNull = false
            }

            // From here on the map holds exactly the keys of the new list. Each key maps to a
            // model with only streamId set, so no value is null.
            AppConst.liveFavouritesList.clear()
            for (i in channelArrayListNew!!.indices) {

                val liveStreamsDBModel = LiveStreamsDBModel()
                liveStreamsDBModel.streamId = channelArrayListNew[i]

                AppConst.liveFavouritesList[channelArrayListNew[i]!!] =
                    liveStreamsDBModel
            }

            var mTime = System.currentTimeMillis()
            if (isFavouriteUpdated && !isAddedKeyNull) {
                for (i in channelArrayListNew.indices) {
                    if (!AppConst.liveFavouritesList.containsKey(
                            channelArrayListNew[i]
                        )
                    ) {
                        val liveStreamsDBModel = LiveStreamsDBModel()
                        mTime -= 1000
                        val time = java.lang.Long.valueOf(mTime.toLong())
                        liveStreamsDBModel.streamId = channelArrayListNew[i]
                        liveStreamsDBModel.added = time.toString()
                        AppConst.liveFavouritesList[channelArrayListNew[i]!!] =
                            liveStreamsDBModel
                    }
                }
            }
            when {
                // When added keys are present, entries are re-inserted by key order through a
                // TreeMap. Otherwise a blank key clears all favourites, and in any other case
                // missing added times are filled in.
                Common.isAddedKeyPresentInMap(AppConst.liveFavouritesList) -> {
                    val liveFavoritesMapFirebase = HashMap<String, LiveStreamsDBModel>()
                    val firestoreMap: MutableMap<String, LiveStreamsDBModel> =
                        TreeMap(AppConst.liveFavouritesList)
                    for (entry in firestoreMap.entries) {
                        liveFavoritesMapFirebase[entry.key] = entry.value
                    }
                    AppConst.liveFavouritesList.clear()
                    AppConst.liveFavouritesList.putAll(liveFavoritesMapFirebase)
                }
                Common.isFavMapClearedIfKeyBlank(AppConst.liveFavouritesList) -> {
                    AppConst.liveFavouritesList.clear()
                }
                else -> {
                    /*******Adding a field to sort the favorites based on time.
                     */
                    var streamIdWithoutAddedFieldSize = 0
                    val streamIdWithoutAdded: ArrayList<String> = ArrayList()

                    /*******To get the Stream Ids without the added field we need to
                     * loop thru firebase retrieved favorites.*/

                    for ((key, value) in AppConst.liveFavouritesList) {
                        // Every value here was created just above with a streamId, which is why
                        // the non-null assertion holds.
                        if (value!!.added.isNullOrBlank()) {
                            streamIdWithoutAdded.add(value.streamId)
                            streamIdWithoutAddedFieldSize++
                        }
                    }

                    /*******Using a HashMap so as to sort the favorites based on time.*/

                    var firebaseFavMap: HashMap<String?, LiveStreamsDBModel> = HashMap()
                    for (entry in AppConst.liveFavouritesList.entries) {
                        firebaseFavMap[entry.key] = entry.value
                    }
                    val sortedFirebaseFav: Map<String?, LiveStreamsDBModel?> =
                        MyUtility.sortSeriesFavouritesRecentTimeFirst(firebaseFavMap)
                    AppConst.liveFavouritesList.clear()
                    AppConst.liveFavouritesList.putAll((sortedFirebaseFav as Map<String, LiveStreamsDBModel>))


                    /********Adding a uniform time interval between each retrieved Stream ID.
                     * Starting from current time, going back in time and incrementing the
                     * time with which each of the Stream IDs are added.*/

                    if (streamIdWithoutAddedFieldSize > 0) {
                        /*******Adding the added field to the channels having Stream Ids without
                         * the added field.*/
                        var timeStream = System.currentTimeMillis()
                        // Each favourite lacking an added time gets one a whole second older than
                        // the previous one. The first gets now minus 1000 ms and the second now
                        // minus 2000 ms, so all times are distinct and keep list order.
                        for (i in streamIdWithoutAdded.indices) {
                            //Adding the added field to the remaining currently added channels
                            timeStream -= 1000
                            AppConst.liveFavouritesList[streamIdWithoutAdded[i]]?.added =
                                (timeStream).toString()
                        }

                        /*******Finally sort this list based on the Added time.*/

                        firebaseFavMap.clear()
                        for (entry in AppConst.liveFavouritesList.entries) {
                            firebaseFavMap[entry.key] = entry.value
                        }
                        val sortedFirebaseFavAddedLast: Map<String?, LiveStreamsDBModel?> =
                            sortSeriesFavourites(
                                firebaseFavMap
                            )
                        AppConst.liveFavouritesList.clear()
                        AppConst.liveFavouritesList.putAll(sortedFirebaseFavAddedLast as Map<String, LiveStreamsDBModel>)
                    }
                }
            }

            // This counter grows by the size of every loaded list. It is never reset by this
            // class.
            AppConst.longTimeFirebaseFavListSize += channelArrayListNew.size
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun sortSeriesFavourites(inputMap: java.util.HashMap<String?, LiveStreamsDBModel>): Map<String?, LiveStreamsDBModel?> {
        val sortedMap: MutableMap<String?, LiveStreamsDBModel?> = java.util.TreeMap(inputMap)
        val comparator = kotlin.Comparator<String?> { k1, k2 ->
            val v1 = sortedMap[k1]!!.added
            val v2 = sortedMap[k2]!!.added
            val v1Int = v1?.length ?: 0
            val v2Int = v2?.length ?: 0

            // Both values are left-padded with zeros to the same length, so digit strings compare
            // in numeric order. For example, "999" vs "1000" becomes "0999" vs "1000", and the
            // older time sorts first.
            val maxLength = Integer.max(v1Int, v2Int)

            val number1 = v1!!.padStart(maxLength, '0')
            val number2 = v2!!.padStart(maxLength, '0')

            number1.compareTo(number2, ignoreCase = true)
        }
        // This map is keyed by the added-value comparator, so two favourites with equal added
        // strings count as one key and only one of them survives.
        val sortedByValue = java.util.TreeMap<String?, LiveStreamsDBModel?>(comparator)
        sortedByValue.putAll(sortedMap)
        return sortedByValue
    }

    /**
     * Channels are read for one category with stream type "live". A missing database handler
     * yields an empty list.
     */
    fun getAllChannelsFromDB(catID: String?): java.util.ArrayList<LiveStreamsDBModel> {

        val defaultTimeFormat = loginSharedPreferences?.getString(
            AppConst.LOGIN_PREF_TIME_FORMAT, AppConst.defaultTimeFormat
        )

        // The programme time range uses the time format saved at login, falling back to the app
        // default.
        val sdf = SimpleDateFormat(defaultTimeFormat!!, Locale.US)

        val epgChannelList: java.util.ArrayList<LiveStreamsDBModel> = java.util.ArrayList()
        val channelList = java.util.ArrayList<LiveStreamsDBModel>()
        channelList.addAll(Common.liveStreamDBHandler
            ?.getAllLiveStreasWithCategoryId(
                catID,
                "live",
                (false)
            ) ?: arrayListOf())
        val nowDateFormatForDBComparison = SimpleDateFormat(
            "yyyyMMddHHmmss",
            Locale.US
        )
        nowDateFormatForDBComparison.timeZone = (TimeZone.getTimeZone(Common.getTimeZoneName(context)))
        val EPG_CURRENT_TIME_NOW =
            nowDateFormatForDBComparison.format(
                (LocalDateTime.now()
                    .toDateTime().millis + Common.getTimeShiftMilliSeconds(context)
                        )
            )

        val isEpgInListEnabled = Common.getShowEPGInChannelsList(context)
        var epgList: ArrayList<XMLTVProgrammePojo>? = null

        if (isEpgInListEnabled) {
            epgList = Common.liveStreamDBHandler?.getEPGTesting(
                null,
                EPG_CURRENT_TIME_NOW
            )
        }


        if (channelList.isNotEmpty()) {
            for (i in channelList.indices) {

                val liveStreamsDBModel = LiveStreamsDBModel()
                liveStreamsDBModel.num = (channelList[i].num)
                liveStreamsDBModel.name = (channelList[i].name)
                liveStreamsDBModel.streamType = (channelList[i].streamType)
                liveStreamsDBModel.streamId = (channelList[i].streamId)
                liveStreamsDBModel.streamIcon = (channelList[i].streamIcon)
                liveStreamsDBModel.epgChannelId = (channelList[i].epgChannelId)
                liveStreamsDBModel.added =
                    (if (channelList[i].added == null) "" else channelList[i].added)
                liveStreamsDBModel.categoryId = (channelList[i].categoryId)
                liveStreamsDBModel.customSid = (channelList[i].customSid)
                liveStreamsDBModel.tvArchive = (channelList[i].tvArchive)
                liveStreamsDBModel.directSource = (channelList[i].directSource)
                liveStreamsDBModel.tvArchiveDuration = (channelList[i].tvArchiveDuration)
                liveStreamsDBModel.typeName = (channelList[i].typeName)
                liveStreamsDBModel.categoryName = (channelList[i].categoryName)
                liveStreamsDBModel.seriesNo = (channelList[i].seriesNo)
                liveStreamsDBModel.live = (channelList[i].live)
                liveStreamsDBModel.contaiinerExtension = (channelList[i].contaiinerExtension)
                liveStreamsDBModel.url = (channelList[i].url)
                // Unlike the favourites copy, this copy also carries the stream links, the adult
                // flag and the genre.
                liveStreamsDBModel.tsLink = (channelList[i].tsLink)
                liveStreamsDBModel.m3u8Link = (channelList[i].m3u8Link)
                liveStreamsDBModel.isAdult = (channelList[i].isAdult)
                liveStreamsDBModel.genre = (channelList[i].genre)
                liveStreamsDBModel.links = (channelList[i].links)

                if (isEpgInListEnabled) {
                    if (epgList != null && epgList.size > 0) {
                        for (j in epgList.indices) {
                            if ((channelList[i].epgChannelId.contains(
                                    epgList[j].channel,
                                    false
                                ))
                            ) {
                                val startTimeTimestamp = (Common.epgTimeConverter(
                                    epgList[j].start, context
                                ))
                                val endTimeTimestamp = (Common.epgTimeConverter(
                                    epgList[j].stop, context
                                ))

                                // Only the programme currently on air fills in the EPG fields
                                if (Common.isEventVisible(
                                        startTimeTimestamp, endTimeTimestamp, context
                                    )
                                ) {
                                    var epgPercentage = (Common.getPercentageLeft(
                                        startTimeTimestamp, endTimeTimestamp, context
                                    ))

                                    epgPercentage = if (epgPercentage == 0) {
                                        epgPercentage
                                    } else {
                                        100 - epgPercentage
                                    }
                                    liveStreamsDBModel.epgPercentage = epgPercentage
                                    liveStreamsDBModel.programName = (epgList[j].title)

                                    // The time range is built from the same converted timestamps
                                    // used for the visibility check.
                                    liveStreamsDBModel.programTime =
                                        (sdf.format(startTimeTimestamp) + " - " + sdf.format(
                                            endTimeTimestamp
                                        ))
                                }

                                // The search stops at the first programme whose channel matches,
                                // even when that programme is not on air now. A later on-air entry
                                // for the same channel is then never used.
                                break
                            }
                        }
                    }
                }

                epgChannelList.add(liveStreamsDBModel)

            }
        }

        channelList.clear()
        channelList.addAll(epgChannelList)
        return channelList
    }

    private fun getLiveFavoritesFromFirebaseOneTime() {
        try {
            ref = FirebaseDatabase.getInstance().reference
            val firebaseRootAddress = Common.getFirebaseRootNodeAddress(
                context, AppConst.useMD5forFirebaseEncryption
            )
            // Favourites are read once from the root node, then the favourites path, then the live
            // path. Later changes on the server are not observed.
            ref?.child(firebaseRootAddress!!)
                ?.child(AppConst.PARENT_PATH_FAV)?.child(AppConst.CHILD_PATH_LIVE)?.addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(rootSnapshot: DataSnapshot) {
                        try {
                            if (rootSnapshot.exists()) {
                                val channelArrayList = java.util.ArrayList<String?>()
                                val unstructuredList = java.util.HashMap<String?, Long>()
                                for (dataSnapshotChild in rootSnapshot.children) {
                                    // Only children whose value is a Long are ordered by value.
                                    // Any other child contributes just its key, once, in snapshot
                                    // order.
                                    if (dataSnapshotChild.value != null && dataSnapshotChild.value is Long) {
                                        unstructuredList[dataSnapshotChild.key] = dataSnapshotChild.value as Long
                                    } else {
                                        if (!channelArrayList.contains(dataSnapshotChild.key)) {
                                            channelArrayList.add(dataSnapshotChild.key)
                                        }
                                    }
                                }

                                if (unstructuredList.isNotEmpty()) {
                                    // Children stored as Long values are ordered by that value,
                                    // ascending, and appended after the non-Long keys. The reverse
                                    // then puts the largest Long first and the non-Long keys last,
                                    // in reverse arrival order. For example, non-Long A and B with
                                    // C=5 and D=9 give [A,B,C,D], which becomes [D,C,B,A].
                                    val unstructuredListSorted: Map<String?, Long> =
                                        unstructuredList.toList()
                                            .sortedBy { it.second }
                                            .toMap()
                                    for ((key) in unstructuredListSorted) {
                                        channelArrayList.add(key)
                                    }
                                    channelArrayList.reverse()
                                }

                                // The favourites map in AppConst is rebuilt on the IO dispatcher,
                                // not on the main thread. Nothing is loaded when the node does not
                                // exist.
                                lifecycleScope.launch(Dispatchers.IO) {
                                    onFavouriteListLoaded(channelArrayList)
                                }
                            }
                        } catch (ignored: java.lang.Exception) {
                        }
                    }

                    // Read errors are ignored, and the cached favourites stay as they were.
                    override fun onCancelled(error: DatabaseError) {}
                })
        } catch (ignored: java.lang.Exception) {
        }
    }

    private fun handleBackPress() {
        // An always-enabled OnBackPressedCallback calls onBackKeyPressed on every API.
        this.onBackPressedDispatcher.addCallback(
            this
        ,
            object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackKeyPressed()
            }
        })
    }
    /**
     * Box IDs outside 1 to 4 only update currentlyActiveBox. Nothing is muted, shown or opened for
     * them.
     */
    private fun handleMultiScreenBoxClickEvent(boxID: Int) {
        currentlyActiveBox = boxID;
        if(boxID==1){
            // Audio follows the clicked box on every click, before the full-screen or category
            // step runs.
            boxIDToMuteUnmute=1;
            muteUnmute(boxIDToMuteUnmute);
            // When the box already has focus, this click acts on it. A playing box goes full
            // screen and an empty box opens the category list.
            if (appVideoBox1?.isFocusable == true) {
                if(videoView1?.visibility==View.VISIBLE){
                    fullScreenPlayerView(boxIDToMuteUnmute);
                }else{
                    checkMaxConnectionsStatusAndShowCategories();
                }
            } else {
                // The first click on an unfocused box only makes it focusable, so a playing stream
                // stays in its box. An empty box still opens the category list at once.
                appVideoBox1?.isFocusable = true
                if(videoView1?.visibility==View.VISIBLE){

                }else{
                    checkMaxConnectionsStatusAndShowCategories();
                }
            }

        }else if(boxID==2){
            boxIDToMuteUnmute=2;
            muteUnmute(boxIDToMuteUnmute);
            if (appVideoBox2?.isFocusable == true) {
                if(videoView2?.visibility==View.VISIBLE){
                    fullScreenPlayerView(boxIDToMuteUnmute);
                }else{
                    checkMaxConnectionsStatusAndShowCategories();
                }
            } else {
                appVideoBox2?.isFocusable = true
                if(videoView2?.visibility==View.VISIBLE){
                }else{
                    checkMaxConnectionsStatusAndShowCategories();
                }
            }
        }else if(boxID==3){
            boxIDToMuteUnmute=3;
            muteUnmute(boxIDToMuteUnmute);
            if (appVideoBox3?.isFocusable == true) {
                if(videoView3?.visibility==View.VISIBLE){
                    fullScreenPlayerView(boxIDToMuteUnmute);
                }else{
                    checkMaxConnectionsStatusAndShowCategories();
                }
            } else {
                appVideoBox3?.isFocusable = true
                if(videoView3?.visibility==View.VISIBLE){

                }else{
                    checkMaxConnectionsStatusAndShowCategories();
                }
            }

        }else if(boxID==4){
            boxIDToMuteUnmute=4;
            muteUnmute(boxIDToMuteUnmute);
            if (appVideoBox4?.isFocusable == true) {
                if(videoView4?.visibility==View.VISIBLE){
                    fullScreenPlayerView(boxIDToMuteUnmute);
                }else{
                    checkMaxConnectionsStatusAndShowCategories();
                }

            } else {
                appVideoBox4?.isFocusable = true
                if(videoView4?.visibility==View.VISIBLE){

                }else{
                    checkMaxConnectionsStatusAndShowCategories();
                }

            }


        }
    }
    private fun hideHeaderFooter(headerFooterLayout: LinearLayout?) {
        if (headerFooterLayout != null){
            if (headerFooterLayout.visibility==View.VISIBLE){
                // The fade starts before the layout goes GONE so the animation plays as it
                // disappears. A null or already hidden layout is left as it is.
                headerFooterLayout.startAnimation(fade_out)
                headerFooterLayout.visibility=View.GONE
            }
        }

    }

    /**
     * Puts one box back into its empty state: player, status and spinner are hidden and the
     * add-channel prompt is shown. Unknown box IDs change nothing.
     */
    private fun hideVideoView(boxID: Int) {
        try {
            if (boxID == 1) {
                videoView1?.visibility = View.GONE
                appVideoStatus1?.visibility = View.GONE
                appVideoLoading1?.visibility = View.GONE
                llAddChannel1?.visibility = View.VISIBLE
                appVideoBox1?.visibility = View.VISIBLE
                // Focus moves to the emptied box so the next key press or click lands on it.
                appVideoBox1?.requestFocus()
            } else if (boxID == 2) {
                videoView2?.visibility = View.GONE
                appVideoStatus2?.visibility = View.GONE
                appVideoLoading2?.visibility = View.GONE
                llAddChannel2?.visibility = View.VISIBLE
                appVideoBox2?.visibility = View.VISIBLE
                appVideoBox2?.requestFocus()
            } else if (boxID == 3) {
                videoView3?.visibility = View.GONE
                appVideoStatus3?.visibility = View.GONE
                appVideoLoading3?.visibility = View.GONE
                llAddChannel3?.visibility = View.VISIBLE
                appVideoBox3?.visibility = View.VISIBLE
                appVideoBox3?.requestFocus()
            } else if (boxID == 4) {
                videoView4?.visibility = View.GONE
                appVideoStatus4?.visibility = View.GONE
                appVideoLoading4?.visibility = View.GONE
                llAddChannel4?.visibility = View.VISIBLE
                appVideoBox4?.visibility = View.VISIBLE
                appVideoBox4?.requestFocus()
            }
        }catch (e: Exception) {
        }
    }


/**
 * Shows four VLC players at once, one per screenN include. Every per-screen view is kept as its
 * own numbered field, and the number N must always match the include it came from.
 */

    // Fills the per-screen view references from the layout binding, then wires focus,
    // visibility and the video players for the four screens.
    private fun initializeScreen1Params() {
        // The root-level overlay is kept apart from the per-screen viewDialogShadowN views that
        // are handed to each player.
        val viewTempShadow = bindingScreen1 ?.tempOverlay
        viewDialogShadow = viewTempShadow

        // The fields are filled in groups of four, screen 1 to 4. Adding a screen means adding a
        // line to every group and another setActivity call.
        appVideoBox1 = bindingScreen1 ?.screen1 ?.appVideoBox1
        appVideoBox2 = bindingScreen1 ?.screen2 ?.appVideoBox2
        appVideoBox3 = bindingScreen1 ?.screen3 ?.appVideoBox3
        appVideoBox4 = bindingScreen1 ?.screen4 ?.appVideoBox4

        // All four includes use the same id, videoViewVlcPlayer, so only the screenN include tells
        // the players apart. Each one has its own player class, and the included layout must
        // declare that class for these assignments to compile.
        videoView1 = bindingScreen1 ?.screen1 ?.videoViewVlcPlayer
        videoView2 = bindingScreen1 ?.screen2 ?.videoViewVlcPlayer
        videoView3 = bindingScreen1 ?.screen3 ?.videoViewVlcPlayer
        videoView4 = bindingScreen1 ?.screen4 ?.videoViewVlcPlayer

        appVideoStatus1 = bindingScreen1 ?.screen1 ?.appVideoStatus1
        appVideoStatus2 = bindingScreen1 ?.screen2 ?.appVideoStatus2
        appVideoStatus3 = bindingScreen1 ?.screen3 ?.appVideoStatus3
        appVideoStatus4 = bindingScreen1 ?.screen4 ?.appVideoStatus4

        appVideoStatusText1 = bindingScreen1 ?.screen1 ?.appVideoStatusText1
        appVideoStatusText2 = bindingScreen1 ?.screen2 ?.appVideoStatusText2
        appVideoStatusText3 = bindingScreen1 ?.screen3 ?.appVideoStatusText3
        appVideoStatusText4 = bindingScreen1 ?.screen4 ?.appVideoStatusText4

        llAddChannel1 = bindingScreen1 ?.screen1 ?.llAddChannel1
        llAddChannel2 = bindingScreen1 ?.screen2 ?.llAddChannel2
        llAddChannel3 = bindingScreen1 ?.screen3 ?.llAddChannel3
        llAddChannel4 = bindingScreen1 ?.screen4 ?.llAddChannel4

        appVideoLoading1 = bindingScreen1 ?.screen1 ?.appVideoLoading1
        appVideoLoading2 = bindingScreen1 ?.screen2 ?.appVideoLoading2
        appVideoLoading3 = bindingScreen1 ?.screen3 ?.appVideoLoading3
        appVideoLoading4 = bindingScreen1 ?.screen4 ?.appVideoLoading4

        llPlayerHeaderFooter1 = bindingScreen1 ?.screen1 ?.llPlayerHeaderFooter1
        llPlayerHeaderFooter2 = bindingScreen1 ?.screen2 ?.llPlayerHeaderFooter2
        llPlayerHeaderFooter3 = bindingScreen1 ?.screen3 ?.llPlayerHeaderFooter3
        llPlayerHeaderFooter4 = bindingScreen1 ?.screen4 ?.llPlayerHeaderFooter4

        rlSettingsBox1 = bindingScreen1 ?.screen1 ?.rlSettingsBox1
        rlSettingsBox2 = bindingScreen1 ?.screen2 ?.rlSettingsBox2
        rlSettingsBox3 = bindingScreen1 ?.screen3 ?.rlSettingsBox3
        rlSettingsBox4 = bindingScreen1 ?.screen4 ?.rlSettingsBox4

        ivBack1 = bindingScreen1 ?.screen1 ?.ivBack1
        ivBack2 = bindingScreen1 ?.screen2 ?.ivBack2
        ivBack3 = bindingScreen1 ?.screen3 ?.ivBack3
        ivBack4 = bindingScreen1 ?.screen4 ?.ivBack4

        ivAudioSubtitleTrack1 = bindingScreen1 ?.screen1 ?.ivAudioSubtitleTrack1
        ivAudioSubtitleTrack2 = bindingScreen1 ?.screen2 ?.ivAudioSubtitleTrack2
        ivAudioSubtitleTrack3 = bindingScreen1 ?.screen3 ?.ivAudioSubtitleTrack3
        ivAudioSubtitleTrack4 = bindingScreen1 ?.screen4 ?.ivAudioSubtitleTrack4

        ivBackSettings1 = bindingScreen1 ?.screen1 ?.ivBackSettings1
        ivBackSettings2 = bindingScreen1 ?.screen2 ?.ivBackSettings2
        ivBackSettings3 = bindingScreen1 ?.screen3 ?.ivBackSettings3
        ivBackSettings4 = bindingScreen1 ?.screen4 ?.ivBackSettings4

        ivPlay1 = bindingScreen1 ?.screen1 ?.ivPlay1
        ivPlay2 = bindingScreen1 ?.screen2 ?.ivPlay2
        ivPlay3 = bindingScreen1 ?.screen3 ?.ivPlay3
        ivPlay4 = bindingScreen1 ?.screen4 ?.ivPlay4
        ivPause1 = bindingScreen1 ?.screen1 ?.ivPause1
        ivPause2 = bindingScreen1 ?.screen2 ?.ivPause2
        ivPause3 = bindingScreen1 ?.screen3 ?.ivPause3
        ivPause4 = bindingScreen1 ?.screen4 ?.ivPause4
        llCrop1 = bindingScreen1 ?.screen1 ?.llCrop1
        llCrop2 = bindingScreen1 ?.screen2 ?.llCrop2
        llCrop3 = bindingScreen1 ?.screen3 ?.llCrop3
        llCrop4 = bindingScreen1 ?.screen4 ?.llCrop4

        // These come from the root binding, not from a screenN include, so they are the outer
        // containers around each screen rather than parts of the player layout.
        llScreen1 = bindingScreen1 ?.llScreen1
        llScreen2 = bindingScreen1 ?.llScreen2
        llScreen3 = bindingScreen1 ?.llScreen3
        llScreen4 = bindingScreen1 ?.llScreen4

        // Focus listeners for the video boxes
        appVideoBox1?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        appVideoBox2?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        appVideoBox3?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        appVideoBox4?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }

        // Header and footer bars start hidden on all four screens, before any player is wired up.
        llPlayerHeaderFooter1?.visibility = View.GONE
        llPlayerHeaderFooter2?.visibility = View.GONE
        llPlayerHeaderFooter3?.visibility = View.GONE
        llPlayerHeaderFooter4?.visibility = View.GONE

        // Only the first box asks for focus, so remote navigation starts on screen 1. The focus
        // listeners are attached above first so that this first focus change also reaches a
        // listener.
        appVideoBox1?.requestFocus()

        // Each player gets only views from its own screenN include, and the argument order must
        // match across all four calls, or one screen's player would drive another screen's
        // controls. The player is also passed to itself, and lifecycleScope ties its coroutine
        // work to this activity, so that work is cancelled when the activity is destroyed.
        videoView1?.setActivity(
            this, lifecycleScope, ivPlay1, ivPause1, videoView1, appVideoLoading1,
            appVideoStatus1, appVideoStatusText1, llPlayerHeaderFooter1,
            bindingScreen1 ?.screen1 ?.viewDialogShadow1,
            bindingScreen1 ?.screen1 ?.llAspectRatio1, bindingScreen1 ?.screen1 ?.appAspectRatioText1,
            loginSharedPreferences,
            bindingScreen1 ?.screen1 ?.customSubtitleTextView,
            appVideoBox1,
            bindingScreen1 ?.screen1 ?.subtitleContainer,
            bindingScreen1 ?.screen1 ?.tempView1
        )
        videoView2?.setActivity(
            this, lifecycleScope, ivPlay2, ivPause2, videoView2, appVideoLoading2,
            appVideoStatus2, appVideoStatusText2, llPlayerHeaderFooter2,
            bindingScreen1 ?.screen2 ?.viewDialogShadow2,
            bindingScreen1 ?.screen2 ?.llAspectRatio2, bindingScreen1 ?.screen2 ?.appAspectRatioText2,
            loginSharedPreferences,
            bindingScreen1 ?.screen2 ?.customSubtitleTextView,
            appVideoBox2,
            bindingScreen1 ?.screen2 ?.subtitleContainer,
            bindingScreen1 ?.screen2 ?.tempView2
        )
        videoView3?.setActivity(
            this, lifecycleScope, ivPlay3, ivPause3, videoView3, appVideoLoading3,
            appVideoStatus3, appVideoStatusText3, llPlayerHeaderFooter3,
            bindingScreen1 ?.screen3 ?.viewDialogShadow3,
            bindingScreen1 ?.screen3 ?.llAspectRatio3, bindingScreen1 ?.screen3 ?.appAspectRatioText3,
            loginSharedPreferences,
            bindingScreen1 ?.screen3 ?.customSubtitleTextView,
            appVideoBox3,
            bindingScreen1 ?.screen3 ?.subtitleContainer,
            bindingScreen1 ?.screen3 ?.tempView3
        )
        videoView4?.setActivity(
            this, lifecycleScope, ivPlay4, ivPause4, videoView4, appVideoLoading4,
            appVideoStatus4, appVideoStatusText4, llPlayerHeaderFooter4,
            bindingScreen1 ?.screen4 ?.viewDialogShadow4,
            bindingScreen1 ?.screen4 ?.llAspectRatio4, bindingScreen1 ?.screen4 ?.appAspectRatioText4,
            loginSharedPreferences,
            bindingScreen1 ?.screen4 ?.customSubtitleTextView,
            appVideoBox4,
            bindingScreen1 ?.screen4 ?.subtitleContainer,
            bindingScreen1 ?.screen4 ?.tempView4
        )

    }


/**
 * This activity shows four VLC players side by side, one per screen slot. Every view and player
 * field comes in four copies, and the digit suffix is the slot they belong to.
 */

    // Wires the four screen views, their controls and video players from the screen 2
    // binding, and sets up focus and visibility for each screen.
    private fun initializeScreen2Params() {
        viewDialogShadow = bindingScreen2?.tempOverlay

        appVideoBox1 = bindingScreen2?.screen1?.appVideoBox1
        appVideoBox2 = bindingScreen2?.screen2?.appVideoBox2
        appVideoBox3 = bindingScreen2?.screen3?.appVideoBox3
        appVideoBox4 = bindingScreen2?.screen4?.appVideoBox4

        // Each screen include exposes its player under the same id, videoViewVlcPlayer. The player
        // type still differs per slot, matching videoView1 to videoView4.
        videoView1 = bindingScreen2?.screen1?.videoViewVlcPlayer
        videoView2 = bindingScreen2?.screen2?.videoViewVlcPlayer
        videoView3 = bindingScreen2?.screen3?.videoViewVlcPlayer
        videoView4 = bindingScreen2?.screen4?.videoViewVlcPlayer

        appVideoStatus1 = bindingScreen2?.screen1?.appVideoStatus1
        appVideoStatus2 = bindingScreen2?.screen2?.appVideoStatus2
        appVideoStatus3 = bindingScreen2?.screen3?.appVideoStatus3
        appVideoStatus4 = bindingScreen2?.screen4?.appVideoStatus4

        appVideoStatusText1 = bindingScreen2?.screen1?.appVideoStatusText1
        appVideoStatusText2 = bindingScreen2?.screen2?.appVideoStatusText2
        appVideoStatusText3 = bindingScreen2?.screen3?.appVideoStatusText3
        appVideoStatusText4 = bindingScreen2?.screen4?.appVideoStatusText4

        llAddChannel1 = bindingScreen2?.screen1?.llAddChannel1
        llAddChannel2 = bindingScreen2?.screen2?.llAddChannel2
        llAddChannel3 = bindingScreen2?.screen3?.llAddChannel3
        llAddChannel4 = bindingScreen2?.screen4?.llAddChannel4

        appVideoLoading1 = bindingScreen2?.screen1?.appVideoLoading1
        appVideoLoading2 = bindingScreen2?.screen2?.appVideoLoading2
        appVideoLoading3 = bindingScreen2?.screen3?.appVideoLoading3
        appVideoLoading4 = bindingScreen2?.screen4?.appVideoLoading4


        llPlayerHeaderFooter1 = bindingScreen2?.screen1?.llPlayerHeaderFooter1
        llPlayerHeaderFooter2 = bindingScreen2?.screen2?.llPlayerHeaderFooter2
        llPlayerHeaderFooter3 = bindingScreen2?.screen3?.llPlayerHeaderFooter3
        llPlayerHeaderFooter4 = bindingScreen2?.screen4?.llPlayerHeaderFooter4

        rlSettingsBox1 = bindingScreen2?.screen1?.rlSettingsBox1
        rlSettingsBox2 = bindingScreen2?.screen2?.rlSettingsBox2
        rlSettingsBox3 = bindingScreen2?.screen3?.rlSettingsBox3
        rlSettingsBox4 = bindingScreen2?.screen4?.rlSettingsBox4

        ivBack1 = bindingScreen2?.screen1?.ivBack1
        ivBack2 = bindingScreen2?.screen2?.ivBack2
        ivBack3 = bindingScreen2?.screen3?.ivBack3
        ivBack4 = bindingScreen2?.screen4?.ivBack4

        ivAudioSubtitleTrack1 = bindingScreen2?.screen1?.ivAudioSubtitleTrack1
        ivAudioSubtitleTrack2 = bindingScreen2?.screen2?.ivAudioSubtitleTrack2
        ivAudioSubtitleTrack3 = bindingScreen2?.screen3?.ivAudioSubtitleTrack3
        ivAudioSubtitleTrack4 = bindingScreen2?.screen4?.ivAudioSubtitleTrack4

        ivBackSettings1 = bindingScreen2?.screen1?.ivBackSettings1
        ivBackSettings2 = bindingScreen2?.screen2?.ivBackSettings2
        ivBackSettings3 = bindingScreen2?.screen3?.ivBackSettings3
        ivBackSettings4 = bindingScreen2?.screen4?.ivBackSettings4

        ivPlay1 = bindingScreen2?.screen1?.ivPlay1
        ivPlay2 = bindingScreen2?.screen2?.ivPlay2
        ivPlay3 = bindingScreen2?.screen3?.ivPlay3
        ivPlay4 = bindingScreen2?.screen4?.ivPlay4

        ivPause1 = bindingScreen2?.screen1?.ivPause1
        ivPause2 = bindingScreen2?.screen2?.ivPause2
        ivPause3 = bindingScreen2?.screen3?.ivPause3
        ivPause4 = bindingScreen2?.screen4?.ivPause4

        llCrop1 = bindingScreen2?.screen1?.llCrop1
        llCrop2 = bindingScreen2?.screen2?.llCrop2
        llCrop3 = bindingScreen2?.screen3?.llCrop3
        llCrop4 = bindingScreen2?.screen4?.llCrop4

        // These four come from the outer binding, not from the per-screen includes. They are the
        // containers that hold each screen.
        llScreen1 = bindingScreen2?.llScreen1
        llScreen2 = bindingScreen2?.llScreen2
        llScreen3 = bindingScreen2?.llScreen3
        llScreen4 = bindingScreen2?.llScreen4


        // Kotlin skips the right-hand side of a safe-call assignment when the receiver is null, so
        // the !! here only runs for a non-null box and cannot throw. The same holds for the three
        // lines below.
        appVideoBox1?.onFocusChangeListener = OnFocusChangeListenerMain(appVideoBox1!!);
        appVideoBox2?.onFocusChangeListener = OnFocusChangeListenerMain(appVideoBox2!!);
        appVideoBox3?.onFocusChangeListener = OnFocusChangeListenerMain(appVideoBox3!!);
        appVideoBox4?.onFocusChangeListener = OnFocusChangeListenerMain(appVideoBox4!!);

        // The header/footer of every screen starts hidden, and so does the focus listener setup
        // above it. Both happen before the first requestFocus, so that focus change reaches an
        // installed listener.
        llPlayerHeaderFooter1?.visibility = View.GONE
        llPlayerHeaderFooter2?.visibility = View.GONE
        llPlayerHeaderFooter3?.visibility = View.GONE
        llPlayerHeaderFooter4?.visibility = View.GONE

        // By default focus on player1
        appVideoBox1?.requestFocus()

        // This must run after the fields above are assigned, because it receives their current
        // values. Run earlier, the player would get nulls for its controls. The player is also
        // passed to itself as one of the arguments.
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
            bindingScreen2?.screen1?.viewDialogShadow1,
            bindingScreen2?.screen1?.llAspectRatio1,
            bindingScreen2?.screen1?.appAspectRatioText1,
            loginSharedPreferences,
            bindingScreen2?.screen1?.customSubtitleTextView,
            appVideoBox1,
            bindingScreen2?.screen1?.subtitleContainer,
            bindingScreen2?.screen1?.tempView1
        )
        // Every argument here uses screen 2's views and index. Mixing indices would make one
        // screen's play, pause, loading and subtitle views follow a different player.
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
            bindingScreen2?.screen2?.viewDialogShadow2,
            bindingScreen2?.screen2?.llAspectRatio2,
            bindingScreen2?.screen2?.appAspectRatioText2,
            loginSharedPreferences,
            bindingScreen2?.screen2?.customSubtitleTextView,
            appVideoBox2,
            bindingScreen2?.screen2?.subtitleContainer,
            bindingScreen2?.screen2?.tempView2
        )
        // This follows the same wiring as screen 1, using only screen 3's views.
        videoView3?.setActivity(
            this,
            lifecycleScope,
            ivPlay3,
            ivPause3,
            videoView3,
            appVideoLoading3,
            appVideoStatus3,
            appVideoStatusText3,
            llPlayerHeaderFooter3,
            bindingScreen2?.screen3?.viewDialogShadow3,
            bindingScreen2?.screen3?.llAspectRatio3,
            bindingScreen2?.screen3?.appAspectRatioText3,
            loginSharedPreferences,
            bindingScreen2?.screen3?.customSubtitleTextView,
            appVideoBox3,
            bindingScreen2?.screen3?.subtitleContainer,
            bindingScreen2?.screen3?.tempView3
        )
        // This follows the same wiring as screen 1, using only screen 4's views.
        videoView4?.setActivity(
            this,
            lifecycleScope,
            ivPlay4,
            ivPause4,
            videoView4,
            appVideoLoading4,
            appVideoStatus4,
            appVideoStatusText4,
            llPlayerHeaderFooter4,
            bindingScreen2?.screen4?.viewDialogShadow4,
            bindingScreen2?.screen4?.llAspectRatio4,
            bindingScreen2?.screen4?.appAspectRatioText4,
            loginSharedPreferences,
            bindingScreen2?.screen4?.customSubtitleTextView,
            appVideoBox4,
            bindingScreen2?.screen4?.subtitleContainer,
            bindingScreen2?.screen4?.tempView4
        )
    }


/**
 * Hosts three VLC players side by side. Every per-screen field comes in a triple numbered 1 to 3,
 * and index n always holds a view from screen n of the layout binding.
 */

    // Binds the views of the three-screen layout and hands them to the three players.
    private fun initializeScreen3Params() {
        // Root-level overlay, separate from the per-screen viewDialogShadow1 to viewDialogShadow3
        // that go to the players.
        viewDialogShadow = bindingScreen3?.tempOverlay
        appVideoBox1 = bindingScreen3?.screen1?.appVideoBox1
        appVideoBox2 = bindingScreen3?.screen2?.appVideoBox2
        appVideoBox3 = bindingScreen3?.screen3?.appVideoBox3
        videoView1 = bindingScreen3?.screen1?.videoViewVlcPlayer
        videoView2 = bindingScreen3?.screen2?.videoViewVlcPlayer
        videoView3 = bindingScreen3?.screen3?.videoViewVlcPlayer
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
        llPlayerHeaderFooter1 = bindingScreen3?.screen1?.llPlayerHeaderFooter1
        llPlayerHeaderFooter2 = bindingScreen3?.screen2?.llPlayerHeaderFooter2
        llPlayerHeaderFooter3 = bindingScreen3?.screen3?.llPlayerHeaderFooter3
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

        // Outer containers of the three screens, taken from the root binding rather than from the
        // included per-screen bindings.
        llScreen1 = bindingScreen3?.llScreen1
        llScreen2 = bindingScreen3?.llScreen2
        llScreen3 = bindingScreen3?.llScreen3
        // Listeners are attached before the focus request below, so the first focus change on box
        // 1 already passes through its listener. Each listener is built with the same box it is
        // attached to.
        appVideoBox1?.let {
            it.onFocusChangeListener = OnFocusChangeListenerMain(it)
        }
        appVideoBox2?.let {
            it.onFocusChangeListener = OnFocusChangeListenerMain(it)
        }
        appVideoBox3?.let {
            it.onFocusChangeListener = OnFocusChangeListenerMain(it)
        }
        // The players receive these same header/footer views already hidden.
        llPlayerHeaderFooter1?.visibility = View.GONE
        llPlayerHeaderFooter2?.visibility = View.GONE
        llPlayerHeaderFooter3?.visibility = View.GONE

        appVideoBox1?.requestFocus()
        // Each player gets its own instance as the video view argument, plus only the views of its
        // own screen. Mixing indices would let one player update another screen's controls.
        // lifecycleScope ties coroutines launched in it to this activity, so they are cancelled
        // when the activity is destroyed.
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
            bindingScreen3?.screen1?.viewDialogShadow1,
            bindingScreen3?.screen1?.llAspectRatio1,
            bindingScreen3?.screen1?.appAspectRatioText1,
            loginSharedPreferences,
            bindingScreen3?.screen1?.customSubtitleTextView,
            appVideoBox1,
            bindingScreen3?.screen1?.subtitleContainer,
            bindingScreen3?.screen1?.tempView1
        )
        // Same argument order as screen 1, using screen 2's views. The per-screen binding names
        // some views with a suffix (viewDialogShadow2) and some without (customSubtitleTextView),
        // and both forms point inside screen2.
        videoView2?.setActivity(
            this, lifecycleScope, ivPlay2,
            ivPause2,
            videoView2,
            appVideoLoading2,
            appVideoStatus2,
            appVideoStatusText2,
            llPlayerHeaderFooter2,
            bindingScreen3?.screen2?.viewDialogShadow2,
            bindingScreen3?.screen2?.llAspectRatio2,
            bindingScreen3?.screen2?.appAspectRatioText2,
            loginSharedPreferences,
            bindingScreen3?.screen2?.customSubtitleTextView,
            appVideoBox2,
            bindingScreen3?.screen2?.subtitleContainer,
            bindingScreen3?.screen2?.tempView2
        )
        // Same wiring for screen 3. If videoView3 is null this call is skipped, and the other two
        // screens are still set up.
        videoView3?.setActivity(
            this, lifecycleScope, ivPlay3,
            ivPause3,
            videoView3,
            appVideoLoading3,
            appVideoStatus3,
            appVideoStatusText3,
            llPlayerHeaderFooter3,
            bindingScreen3?.screen3?.viewDialogShadow3,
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
 * Activity that runs three VLC players side by side, each with its own play, pause, loading,
 * status, settings and crop controls taken from the bindingScreen4 layout.
 */

    /**
     * Copies the views of screens 1 to 3 into fields and hands each player its own controls. Every
     * lookup uses a safe call, so if bindingScreen4 is null all fields end up null and no player
     * is set up, with no error raised.
     */
    private fun initializeScreen4Params() {

        // The shared overlay sits on the root binding. The per-screen shadows (viewDialogShadow1
        // to 3) are passed to the players separately below.
        viewDialogShadow =
            bindingScreen4?.tempOverlay
        appVideoBox1 =
            bindingScreen4?.screen1?.appVideoBox1
        appVideoBox2 =
            bindingScreen4?.screen2?.appVideoBox2
        appVideoBox3 =
            bindingScreen4?.screen3?.appVideoBox3
        videoView1 =
            bindingScreen4?.screen1?.videoViewVlcPlayer
        videoView2 =
            bindingScreen4?.screen2?.videoViewVlcPlayer
        videoView3 =
            bindingScreen4?.screen3?.videoViewVlcPlayer
        appVideoStatus1 =
            bindingScreen4?.screen1?.appVideoStatus1
        appVideoStatus2 =
            bindingScreen4?.screen2?.appVideoStatus2
        appVideoStatus3 =
            bindingScreen4?.screen3?.appVideoStatus3
        appVideoStatusText1 =
            bindingScreen4?.screen1?.appVideoStatusText1
        appVideoStatusText2 =
            bindingScreen4?.screen2?.appVideoStatusText2
        appVideoStatusText3 =
            bindingScreen4?.screen3?.appVideoStatusText3
        llAddChannel1 =
            bindingScreen4?.screen1?.llAddChannel1
        llAddChannel2 =
            bindingScreen4?.screen2?.llAddChannel2
        llAddChannel3 =
            bindingScreen4?.screen3?.llAddChannel3
        appVideoLoading1 =
            bindingScreen4?.screen1?.appVideoLoading1
        appVideoLoading2 =
            bindingScreen4?.screen2?.appVideoLoading2
        appVideoLoading3 =
            bindingScreen4?.screen3?.appVideoLoading3
        llPlayerHeaderFooter1 =
            bindingScreen4?.screen1?.llPlayerHeaderFooter1
        llPlayerHeaderFooter2 =
            bindingScreen4?.screen2?.llPlayerHeaderFooter2
        llPlayerHeaderFooter3 =
            bindingScreen4?.screen3?.llPlayerHeaderFooter3
        rlSettingsBox1 =
            bindingScreen4?.screen1?.rlSettingsBox1
        rlSettingsBox2 =
            bindingScreen4?.screen2?.rlSettingsBox2
        rlSettingsBox3 =
            bindingScreen4?.screen3?.rlSettingsBox3
        ivBack1 =
            bindingScreen4?.screen1?.ivBack1
        ivBack2 =
            bindingScreen4?.screen2?.ivBack2
        ivBack3 =
            bindingScreen4?.screen3?.ivBack3
        ivAudioSubtitleTrack1 =
            bindingScreen4?.screen1?.ivAudioSubtitleTrack1
        ivAudioSubtitleTrack2 =
            bindingScreen4?.screen2?.ivAudioSubtitleTrack2
        ivAudioSubtitleTrack3 =
            bindingScreen4?.screen3?.ivAudioSubtitleTrack3
        ivBackSettings1 =
            bindingScreen4?.screen1?.ivBackSettings1
        ivBackSettings2 =
            bindingScreen4?.screen2?.ivBackSettings2
        ivBackSettings3 =
            bindingScreen4?.screen3?.ivBackSettings3
        ivPlay1 =
            bindingScreen4?.screen1?.ivPlay1
        ivPlay2 =
            bindingScreen4?.screen2?.ivPlay2
        ivPlay3 =
            bindingScreen4?.screen3?.ivPlay3
        ivPause1 =
            bindingScreen4?.screen1?.ivPause1
        ivPause2 =
            bindingScreen4?.screen2?.ivPause2
        ivPause3 =
            bindingScreen4?.screen3?.ivPause3
        llCrop1 =
            bindingScreen4?.screen1?.llCrop1
        llCrop2 =
            bindingScreen4?.screen2?.llCrop2
        llCrop3 =
            bindingScreen4?.screen3?.llCrop3
        // The llScreen containers come from the root binding, not from the per-screen includes
        // like the views above.
        llScreen1 =
            bindingScreen4?.llScreen1
        llScreen2 =
            bindingScreen4?.llScreen2
        llScreen3 =
            bindingScreen4?.llScreen3
        // Each box gets its own listener built around that same box.
        appVideoBox1?.let {
            it.onFocusChangeListener = OnFocusChangeListenerMain(it)
        }
        // Attached before requestFocus below, so the focus gain on box 1 reaches its listener.
        appVideoBox2?.let {
            it.onFocusChangeListener = OnFocusChangeListenerMain(it)
        }
        appVideoBox3?.let {
            it.onFocusChangeListener = OnFocusChangeListenerMain(it)
        }
        // All three header/footer bars start hidden.
        llPlayerHeaderFooter1?.visibility = View.GONE
        llPlayerHeaderFooter2?.visibility = View.GONE
        llPlayerHeaderFooter3?.visibility = View.GONE
        // Initial focus goes to the first screen. This runs after the listeners are in place, so
        // the first focus change is handled.
        appVideoBox1?.requestFocus()
        // Hand each player the controls of its own screen
        if (videoView1 != null) {
            // Every argument here must come from screen 1. Passing a view from another screen
            // would let this player drive or change the other screen's controls.
            videoView1!!.setActivity(
                this@MultiScreenVLCActivity, this@MultiScreenVLCActivity.lifecycleScope,
                ivPlay1, ivPause1, videoView1, appVideoLoading1, appVideoStatus1, appVideoStatusText1, llPlayerHeaderFooter1,
                bindingScreen4?.screen1?.viewDialogShadow1,
                bindingScreen4?.screen1?.llAspectRatio1, bindingScreen4?.screen1?.appAspectRatioText1, loginSharedPreferences,
                bindingScreen4?.screen1?.customSubtitleTextView,
                appVideoBox1,
                bindingScreen4?.screen1?.subtitleContainer,
                bindingScreen4?.screen1?.tempView1
            )
        }
        // this and this@MultiScreenVLCActivity point to the same activity here, so screens 2 and 3
        // get the same context and lifecycleScope as screen 1.
        if (videoView2 != null) {
            videoView2!!.setActivity(
                this, this.lifecycleScope,
                ivPlay2, ivPause2, videoView2, appVideoLoading2, appVideoStatus2, appVideoStatusText2, llPlayerHeaderFooter2,
                bindingScreen4?.screen2?.viewDialogShadow2,
                bindingScreen4?.screen2?.llAspectRatio2, bindingScreen4?.screen2?.appAspectRatioText2, loginSharedPreferences,
                bindingScreen4?.screen2?.customSubtitleTextView,
                appVideoBox2,
                bindingScreen4?.screen2?.subtitleContainer,
                bindingScreen4?.screen2?.tempView2
            )
        }
        // Same call as for screens 1 and 2. A player whose view is missing from the binding is
        // skipped and keeps no controls.
        if (videoView3 != null) {
            videoView3!!.setActivity(
                this, this.lifecycleScope,
                ivPlay3, ivPause3, videoView3, appVideoLoading3, appVideoStatus3, appVideoStatusText3, llPlayerHeaderFooter3,
                bindingScreen4?.screen3?.viewDialogShadow3,
                bindingScreen4?.screen3?.llAspectRatio3, bindingScreen4?.screen3?.appAspectRatioText3, loginSharedPreferences,
                bindingScreen4?.screen3?.customSubtitleTextView,
                appVideoBox3,
                bindingScreen4?.screen3?.subtitleContainer,
                bindingScreen4?.screen3?.tempView3
            )
        }
    }


/**
 * Hosts two VLC players side by side, one per screen panel, and caches each panel's views from the
 * screen-5 binding.
 */


    // ==================== SCREEN 5 ====================
    private fun initializeScreen5Params() {
        // If bindingScreen5 is null, every field below stays null, and the safe calls that follow
        // skip all listener, focus and player setup.
        viewDialogShadow = bindingScreen5?.tempOverlay
        appVideoBox1 = bindingScreen5?.screen1?.appVideoBox1
        appVideoBox2 = bindingScreen5?.screen2?.appVideoBox2
        // Both panels name their player videoViewVlcPlayer, so the screen1 and screen2
        // sub-bindings are what tell them apart.
        videoView1 = bindingScreen5?.screen1?.videoViewVlcPlayer
        videoView2 = bindingScreen5?.screen2?.videoViewVlcPlayer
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
        llScreen1 = bindingScreen5?.llScreen1
        llScreen2 = bindingScreen5?.llScreen2
        // The argument to the safe call is only evaluated when appVideoBox1 is non-null, so the
        // non-null assertion inside it cannot fail here.
        appVideoBox1?.setOnFocusChangeListener(
            OnFocusChangeListenerMain(
                appVideoBox1!!
            )
        )
        appVideoBox2?.setOnFocusChangeListener(
            OnFocusChangeListenerMain(
                appVideoBox2!!
            )
        )
        // Header and footer start hidden on both panels.
        llPlayerHeaderFooter1?.visibility = View.GONE
        llPlayerHeaderFooter2?.visibility = View.GONE
        // Focus is requested after the listeners are attached, so the initial focus on panel 1
        // also reaches its listener.
        appVideoBox1?.requestFocus()
        // Both players receive the activity's lifecycleScope, so their coroutines are cancelled
        // when the activity is destroyed. loginSharedPreferences is not assigned here; both
        // players get whatever it holds at call time.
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

        // Same wiring as panel 1, using only panel-2 views so the players never share controls or
        // status views.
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
     * Every lookup goes through safe calls, so a null bindingScreen6 leaves all fields null. The
     * setActivity calls are then skipped, because videoView1 and videoView2 are null too.
     */
    private fun initializeScreen6Params() {

        viewDialogShadow = bindingScreen6?.tempOverlay
        appVideoBox1 = bindingScreen6?.screen1?.appVideoBox1
        appVideoBox2 = bindingScreen6?.screen2?.appVideoBox2
        // Both includes use the same id, videoViewVlcPlayer, so only the screen1/screen2 prefix
        // tells the two players apart.
        videoView1 = bindingScreen6?.screen1?.videoViewVlcPlayer
        videoView2 = bindingScreen6?.screen2?.videoViewVlcPlayer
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
        
        // These two come from the root binding, not from the per-screen includes.
        llScreen1 = bindingScreen6?.llScreen1
        llScreen2 = bindingScreen6?.llScreen2

        // With a safe-call assignment, the right side is never evaluated when appVideoBox1 is
        // null, so the !! here cannot throw.
        appVideoBox1?.onFocusChangeListener =
            OnFocusChangeListenerMain(appVideoBox1!!)
        appVideoBox2?.onFocusChangeListener =
            OnFocusChangeListenerMain(appVideoBox2!!)
        // Both header/footer bars start hidden.
        llPlayerHeaderFooter1?.visibility = View.GONE
        llPlayerHeaderFooter2?.visibility = View.GONE
        // Only the first box takes focus, so screen 1 is selected at start.
        appVideoBox1?.requestFocus()

        // The arguments are passed positionally and read at call time. Every field above must be
        // assigned before this call, and assigning one later does not reach the player.
        // loginSharedPreferences goes in with whatever value it holds now, null included.
        videoView1?.setActivity(
            this@MultiScreenVLCActivity,
            this@MultiScreenVLCActivity.lifecycleScope,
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
            bindingScreen6?.screen1?.customSubtitleTextView,appVideoBox1, bindingScreen6?.screen1?.subtitleContainer,bindingScreen6?.screen1?.tempView1
        )

        // The arguments match the screen 1 call in the same order, using only screen 2 views, so
        // the two players never share a view.
        videoView2?.setActivity(
            this@MultiScreenVLCActivity,
            this@MultiScreenVLCActivity.lifecycleScope,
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
            bindingScreen6?.screen2?.customSubtitleTextView,appVideoBox2, bindingScreen6?.screen2?.subtitleContainer,bindingScreen6?.screen2?.tempView2
        )

    }
    private var unad: String? = null
    private var uk: String? = null
    private var ukd: String? = null
    private var una: String? = null

    private var df: DateFormat? = null
    var fr: SimpleDateFormat? = null
        private set

    private fun initializeVariables() {

        var timeFormat = loginSharedPreferences?.getString(
            AppConst.LOGIN_PREF_TIME_FORMAT,
            AppConst.defaultTimeFormat
        )
        // getString returns null when loginSharedPreferences is null, and the !! then throws. The
        // preferences must be assigned before this method runs.
        programTimeFormat = SimpleDateFormat(
            timeFormat!!, Locale.US
        )
        fade_in = AnimationUtils.loadAnimation(context, R.anim.player_fade_in_animation)
        fade_out = AnimationUtils.loadAnimation(context, R.anim.player_fade_out_animation)
        // Right-to-left locales get the left-sliding animations so the settings box enters from
        // the leading edge.
        if (Common.isSelectedLocaleRTL(context)) {
            settingsBoxFadeOut = AnimationUtils.loadAnimation(context, R.anim.subtitle_slide_out_left)
            settingsBoxFadeIn = AnimationUtils.loadAnimation(context, R.anim.subtitle_slide_in_left)
        } else {
            settingsBoxFadeOut =
                AnimationUtils.loadAnimation(context, R.anim.subtitle_slide_out_right)
            settingsBoxFadeIn = AnimationUtils.loadAnimation(context, R.anim.subtitle_slide_in_right)
        }
        // Created once here so the same Runnable instance can be posted and removed later.
        hideShowHeaderFooterRunnable = Runnable { hideHeaderFooter(headerFooterFinal) }
        // Any app type other than M3U is treated as API. context must already be set, or the !!
        // throws.
        currentAPPType = if (Common.getCurrentAPPType(context!!) == AppConst.TYPE_M3U) {
            AppConst.TYPE_M3U
        } else {
            AppConst.TYPE_API
        }

        elv = Common.ukde(IjkListPreference.pZGV() + IjkListPreference.mv())

        expectedActivationName = Common.ukde(MeasureHelper.pnm())

        // Locale.US keeps the date digits and separators fixed whatever the device locale is. For
        // example, a value renders as 2024/01/05 13:07:09.
        outputDateFormat = SimpleDateFormat(
            "yyyy/MM/dd HH:mm:ss", Locale.US
        )
        dateFormat = SimpleDateFormat(
            "yyyy/MM/dd HH:mm:ss", Locale.US
        )

        expectedLicenseKey = Common.ukde(FileMediaDataSource.apn())
        licenseKey = Common.getApplicationName(context)
        activationName = context?.packageName

        fmw = Common.ukde(SurfaceRenderView.bCBhdXR() + IjkListPreference.mw())

    }

    private fun loadCategoriesFromDB() {
        lifecycleScope.launch(Dispatchers.Main) {

            val dbLiveStreamCategories = ArrayList<LiveStreamCategoryIdDBModel>()
            val modelArrayList = ArrayList<LiveStreamCategoryIdDBModel>()

            containerLoadingCategories?.visibility = View.VISIBLE

            // The loader fills both lists in place on the IO dispatcher. They are read only after
            // withContext returns, back on Main, so the views are never touched off the main
            // thread.
            withContext(Dispatchers.IO) {
                loadCategoriesFromDBInBackgroundMultiscreen(
                    context,
                    modelArrayList,
                    dbLiveStreamCategories
                )
            }

            // The adapter, list and focus are set up only when at least one category was loaded.
            if (modelArrayList.isNotEmpty()) {

                multiPlayerCategoriesAdapter = MultiPlayerCategoriesAdapter(
                    this@MultiScreenVLCActivity,
                    modelArrayList,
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


    private fun loadChannelsFromDB(categoryId: String?) {
        lifecycleScope.launch(Dispatchers.Main) {
            containerLoadingChannels?.visibility = View.VISIBLE

            val modelArrayList = ArrayList<LiveStreamsDBModel>()


            withContext(Dispatchers.IO) {
                loadChannelsFromDBInBackgroundMultiscreen(
                    categoryId,
                    modelArrayList,
                    context
                )
            }

            // Hidden whatever the result, so the spinner never stays up after the query finishes.
            containerLoadingChannels?.visibility = View.GONE

            if (modelArrayList.isNotEmpty()) {
                // A category id containing "custom", or equal to "-1", marks the favourites-style
                // lists. A null id counts as not favourite.
                val isFavSelected =
                    (categoryId != null && categoryId.contains("custom")) || categoryId == "-1"

                multiPlayerChannelsAdapter = MultiPlayerChannelsAdapter(
                    this@MultiScreenVLCActivity,
                    modelArrayList,
                    isFavSelected,
                    lifecycleScope
                )
                setupChannelsRecyclerView()

            } else {
                tvNoLiveChannelAvailable?.visibility = View.VISIBLE
            }


            // Set after both outcomes, so an empty channel list still counts as an open popup.
            isCategoryPopupShowing = true
        }
    }

    // Resizes the selected player box once the screens layout has been laid out.
    private fun makePlayerParamsResize(clScreens: ConstraintLayout?) {
        // selectedBoxID is lateinit, so reading it before assignment throws. Only "1" to "4" are
        // handled; any other value, or a null clScreens, leaves the players unchanged.
        if (selectedBoxID == "1") {
            if (clScreens != null) {
                // Resize only after a completed layout pass, because the player box sizes come
                // from the measured screens layout. If a pass is still pending, the resize waits
                // for the next layout change instead. The 20 ms post lets the frame settle before
                // resizing.
                if (clScreens.isLaidOut &&!clScreens.isLayoutRequested)
                {
                    clScreens.postDelayed({
                        playerParmsResize1()
                    }, 20)
                }
                else
                {
                    clScreens.addOnLayoutChangeListener(object : View.OnLayoutChangeListener
                    {
                        override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                            // The listener removes itself first so it fires once. Later layout
                            // changes, including those caused by the resize, do not schedule
                            // another resize.
                            view.removeOnLayoutChangeListener(this);
                            view.postDelayed({
                                playerParmsResize1()
                            },20);
                        }
                    });
                }
            }
        } else if (selectedBoxID == "2") {
            if (clScreens != null) {
                if (clScreens.isLaidOut &&!clScreens.isLayoutRequested)
                {
                    clScreens.postDelayed({
                        playerParmsResize2()
                    }, 20)
                }
                else
                {
                    clScreens.addOnLayoutChangeListener(object : View.OnLayoutChangeListener
                    {
                        override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                            view.removeOnLayoutChangeListener(this);
                            view.postDelayed({
                                playerParmsResize2()
                            },20);
                        }
                    });
                }

            }
        } else if (selectedBoxID == "3") {
            if (clScreens != null) {
                if (clScreens.isLaidOut &&!clScreens.isLayoutRequested)
                {
                    clScreens.postDelayed({
                        playerParmsResize3()
                    }, 20)
                }
                else
                {
                    clScreens.addOnLayoutChangeListener(object : View.OnLayoutChangeListener
                    {
                        override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                            view.removeOnLayoutChangeListener(this);
                            view.postDelayed({
                                playerParmsResize3()
                            },20);
                        }
                    });
                }

            }
        } else if (selectedBoxID == "4") {
            if (clScreens != null) {
                if (clScreens.isLaidOut &&!clScreens.isLayoutRequested)
                {
                    clScreens.postDelayed({
                        playerParmsResize4()
                    }, 20)
                }
                else
                {
                    clScreens.addOnLayoutChangeListener(object : View.OnLayoutChangeListener
                    {
                        override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                            view.removeOnLayoutChangeListener(this);
                            view.postDelayed({
                                playerParmsResize4()
                            },20);
                        }
                    });
                }

            }
        }
    }


    /**
     * Each screen mode passes the layout it replaces together with the ConstraintSet that holds
     * its constraints: deafult with set 1, screen1 with set 2, screen2 with set 3.
     */
    private fun selectScreen1(view: View) {
        selectLayout(
            rootBinding?.deafult,
            "screen1",
            constraintSetMultiscreenLayout1
        )
    }

    private fun selectScreen2(
        view: View
    ) {
        selectLayout(
            rootBinding?.screen1,
            "screen2",
            constraintSetMultiscreenLayout2
        )
    }

    private fun selectScreen3(
        view: View
    ) {
        selectLayout(
            rootBinding?.screen2,
            "screen3",
            constraintSetMultiscreenLayout3
        )
    }


    /**
     * Back closes the innermost layer first. Full screen returns to the small view, then the
     * channels dialog and then the categories dialog are dismissed. Only when none is open are the
     * players released and the activity finished. Any exception thrown here is caught and dropped.
     */
    private fun onBackKeyPressed() {
        try {
            if (isFullScreenShowing) {
                smallScreenPlayerView()
            } else if (customDialogLiveChannels != null && customDialogLiveChannels != null && customDialogLiveChannels!!.isShowing) {
                customDialogLiveChannels?.dismiss()
            } else if (customDialogLiveCategories != null && customDialogLiveCategories != null && customDialogLiveCategories!!.isShowing) {
                customDialogLiveCategories?.dismiss()
            } else {
                // release(0) runs before finish() so the players are let go while the activity
                // still exists.
                release(0)
                finish()
            }
        } catch (ignored: Exception) {
        }
    }


/**
 * Hosts up to four VLC players side by side; every per-box setting is kept in parallel fields
 * suffixed 1 to 4, and box N only reads and writes its own set.
 */


    private var errorDetailPrefix: String? = ""
    private var errorDetailSuffix: String? = ""


    /**
     * Starts or restarts box 1 with the channel in channelNum1 and the stream in mFilePath1, then
     * fills its title, logo and EPG views.
     */
    private fun playFirstTime(channelLogo: ImageView?,
                              videoView1: SmartersPlayerVLCMultiscreen1?,
                              llAddChannel1: LinearLayout?,
                              appVideoLoading1: ProgressBar?,
                              tvEpisodeName1: TextView?,
                              appVideoStatus1: LinearLayout?,
                              appVideoStatusText1: TextView?,
                              progressBarChannelDuration1: ProgressBar?,
                              tvCurrentProgram1: TextView?,
                              tvCurrentProgramTime1: TextView?,
                              tvNextProgram1: TextView?,
                              tvNextProgramTime1: TextView?) {

        // Runs before the access check, so box 1 takes focus and is made visible even when
        // playback is then refused.
        requestfocus(1, visibility = true, showVideoView = true)

        if (isAccessAllowed()) {

            var channelDetails = Common.liveStreamDBHandler?.getChannelDetails(channelNum1, "live")

            // With no matching channel row, the title, EPG id and logo keep whatever box 1 held
            // before, so a restart can show the previous channel's details.
            if (channelDetails != null && !channelDetails.isEmpty()) {
                // A null name becomes an empty title here.
                videoTitle1 = channelDetails[0].name ?: ""
                currentEpgChannelID_1 = channelDetails[0].epgChannelId
                currentChannelLogo_1 = channelDetails[0].streamIcon
            }

            if (videoView1 == null || videoView1.visibility != View.VISIBLE) {
                if (videoView1 != null) {
                    videoView1.visibility = View.VISIBLE
                }
            }

            // Spinner is shown now, before the isAllowed check, so it stays visible when that
            // check fails.
            llAddChannel1?.visibility = View.GONE
            appVideoLoading1?.visibility = View.VISIBLE
            videoView1?.removeHandlerCallback()

            // Box 1 becomes the current mute/unmute target before muteUnmute(1) acts on it.
            boxIDToMuteUnmute = 1

            muteUnmute(1)


            // Separate from isAccessAllowed(): title, logo, EPG and playback are only set up while
            // isAllowed is true as well.
            if (isAllowed) {


                tvEpisodeName1?.text = videoTitle1
                // Any failure here, including a null context or logo view hitting !!, is
                // swallowed, so a missing logo never stops the stream from starting.
                try {
                    // A null or empty logo URL skips loading, leaving the previous image in place.
                    if (currentChannelLogo_1 != null && currentChannelLogo_1 != "") {
                        Glide.with(context!!).load(currentChannelLogo_1)
                                .into(channelLogo!!)
                    }

                } catch (ignored1: Exception) {
                }
                fetchEPGFromDB(currentEpgChannelID_1, progressBarChannelDuration1, tvCurrentProgram1, tvCurrentProgramTime1, tvNextProgram1, tvNextProgramTime1)

                videoView1?.setTitle(videoTitle1)


                if (videoView1 != null) {
                    val uri = Uri.parse(mFilePath1)
                    videoView1.setVideoURL(uri)
                }
                // Retry state is reset so a new stream does not inherit retries left from the
                // previous one.
                videoView1?.retryCount = 0
                videoView1?.retrying = false
                videoView1?.play(true)


                // The flag makes the counter count each box once; replaying a box that already
                // counts leaves currentlyActiveScreensPlaying unchanged.
                if (!isFirstBoxAlreadyPlaying) {
                    isFirstBoxAlreadyPlaying = true
                    currentlyActiveScreensPlaying++
                }
            }

        } else {
            // Playback is not allowed: hide the player and show the status message instead
            val final = Common.resolveMessage(TableLayoutBinder.firstMessagePart() + TableLayoutBinder.secondMessagePart()) + errorDetailPrefix + errorDetailSuffix
            videoView1?.visibility = View.GONE
            appVideoStatus1?.visibility = View.VISIBLE
            appVideoStatusText1?.text = final
        }
    }


    /**
     * Same steps as playFirstTime, for box 2 and its own fields.
     */
    private fun playFirstTime2(channelLogo: ImageView?,
                               videoView2: SmartersPlayerVLCMultiscreen2?,
                               llAddChannel2: LinearLayout?,
                               appVideoLoading2: ProgressBar?,
                               tvEpisodeName2: TextView?,
                               appVideoStatus2: LinearLayout?,
                               appVideoStatusText2: TextView?,
                               progressBarChannelDuration2: ProgressBar?,
                               tvCurrentProgram2: TextView?,
                               tvCurrentProgramTime2: TextView?,
                               tvNextProgram2: TextView?,
                               tvNextProgramTime2: TextView?) {
        requestfocus(2, visibility = true, showVideoView = true)

        if (isAccessAllowed()) {
            var channelDetails = Common.liveStreamDBHandler?.getChannelDetails(channelNum2, "live")

            if (channelDetails != null && !channelDetails.isEmpty()) {
                // Unlike box 1, the name is taken with !!, so it has no empty-title fallback.
                videoTitle2 = channelDetails[0].name!!
                currentEpgChannelID_2 = channelDetails[0].epgChannelId
                currentChannelLogo_2 = channelDetails[0].streamIcon
            }

            if (videoView2 == null || videoView2.visibility != View.VISIBLE) {
                if (videoView2 != null) {
                    videoView2.visibility = View.VISIBLE
                }
            }

            llAddChannel2?.visibility = View.GONE
            appVideoLoading2?.visibility = View.VISIBLE
            videoView2?.removeHandlerCallback()

            boxIDToMuteUnmute = 2

            muteUnmute(2)

            if (isAllowed) {


                tvEpisodeName2?.text = videoTitle2
                try {
                    if (currentChannelLogo_2 != null && currentChannelLogo_2 != "") {
                        Glide.with(context!!).load(currentChannelLogo_2)
                                .into(channelLogo!!)
                    }

                } catch (ignored1: Exception) {
                }
                fetchEPGFromDB(currentEpgChannelID_2, progressBarChannelDuration2, tvCurrentProgram2, tvCurrentProgramTime2, tvNextProgram2, tvNextProgramTime2)

                videoView2?.setTitle(videoTitle2)


                if (videoView2 != null) {
                    val uri = Uri.parse(mFilePath2)
                    videoView2.setVideoURL(uri)
                }
                videoView2?.retryCount = 0
                videoView2?.retrying = false

                videoView2?.play(true)


                if (!isSecondBoxAlreadyPlaying) {
                    isSecondBoxAlreadyPlaying = true
                    currentlyActiveScreensPlaying++
                }


            }

        } else {
            val final = Common.resolveMessage(TableLayoutBinder.firstMessagePart() + TableLayoutBinder.secondMessagePart()) + errorDetailPrefix + errorDetailSuffix
            videoView2?.visibility = View.GONE
            appVideoStatus2?.visibility = View.VISIBLE
            appVideoStatusText2?.text  = final
        }
    }


    /**
     * Same steps as playFirstTime, for box 3 and its own fields.
     */
    private fun playFirstTime3(channelLogo: ImageView?,
                               videoView3: SmartersPlayerVLCMultiscreen3?,
                               llAddChannel3: LinearLayout?,
                               appVideoLoading3: ProgressBar?,
                               tvEpisodeName3: TextView?,
                               appVideoStatus3: LinearLayout?,
                               appVideoStatusText3: TextView?,
                               progressBarChannelDuration3: ProgressBar?,
                               tvCurrentProgram3: TextView?,
                               tvCurrentProgramTime3: TextView?,
                               tvNextProgram3: TextView?,
                               tvNextProgramTime3: TextView?) {
        requestfocus(3, visibility = true, showVideoView = true)

        if (isAccessAllowed()) {
            var channelDetails = Common.liveStreamDBHandler?.getChannelDetails(channelNum3, "live")

            if (channelDetails != null && !channelDetails.isEmpty()) {
                videoTitle3 = channelDetails[0].name!!
                currentEpgChannelID_3 = channelDetails[0].epgChannelId
                currentChannelLogo_3 = channelDetails[0].streamIcon
            }

            if (videoView3 == null || videoView3.visibility != View.VISIBLE) {
                if (videoView3 != null) {
                    videoView3.visibility = View.VISIBLE
                }
            }
            llAddChannel3?.visibility = View.GONE
            appVideoLoading3?.visibility = View.VISIBLE
            videoView3?.removeHandlerCallback()

            boxIDToMuteUnmute = 3

            muteUnmute(3)

            if (isAllowed) {


                tvEpisodeName3?.text = videoTitle3
                try {
                    if (currentChannelLogo_3 != null && currentChannelLogo_3 != "") {
                        Glide.with(context!!).load(currentChannelLogo_3)
                                .into(channelLogo!!)
                    }

                } catch (ignored1: Exception) {
                }
                fetchEPGFromDB(currentEpgChannelID_3, progressBarChannelDuration3, tvCurrentProgram3, tvCurrentProgramTime3, tvNextProgram3, tvNextProgramTime3)


                videoView3?.setTitle(videoTitle3)

                if (videoView3 != null) {
                    val uri = Uri.parse(mFilePath3)
                    videoView3.setVideoURL(uri)
                }
                videoView3?.retryCount = 0
                videoView3?.retrying = false

                videoView3?.play(true)


                if (!isThirdBoxAlreadyPlaying) {
                    isThirdBoxAlreadyPlaying = true
                    currentlyActiveScreensPlaying++
                }

            }

        } else {
            val final = Common.resolveMessage(TableLayoutBinder.firstMessagePart() + TableLayoutBinder.secondMessagePart()) + errorDetailPrefix + errorDetailSuffix
            videoView3?.visibility = View.GONE
            appVideoStatus3?.visibility = View.VISIBLE
            appVideoStatusText3?.text  = final
        }
    }


    /**
     * Same steps as playFirstTime, for box 4 and its own fields.
     */
    private fun playFirstTime4(channelLogo: ImageView?,
                               videoView4: SmartersPlayerVLCMultiscreen4?,
                               llAddChannel4: LinearLayout?,
                               appVideoLoading4: ProgressBar?,
                               tvEpisodeName4: TextView?,
                               appVideoStatus4: LinearLayout?,
                               appVideoStatusText4: TextView?,
                               progressBarChannelDuration4: ProgressBar?,
                               tvCurrentProgram4: TextView?,
                               tvCurrentProgramTime4: TextView?,
                               tvNextProgram4: TextView?,
                               tvNextProgramTime4: TextView?) {

        requestfocus(4, visibility = true, showVideoView = true)

        if (isAccessAllowed()) {


            var channelDetails = Common.liveStreamDBHandler?.getChannelDetails(channelNum4, "live")

            if (channelDetails != null && !channelDetails.isEmpty()) {
                videoTitle4 = channelDetails[0].name!!
                currentEpgChannelID_4 = channelDetails[0].epgChannelId
                currentChannelLogo_4 = channelDetails[0].streamIcon
            }

            if (videoView4 == null || videoView4.visibility != View.VISIBLE) {
                if (videoView4 != null) {
                    videoView4.visibility = View.VISIBLE
                }
            }
            llAddChannel4?.visibility = View.GONE
            appVideoLoading4?.visibility = View.VISIBLE
            videoView4?.removeHandlerCallback()

            boxIDToMuteUnmute = 4


            muteUnmute(4)


            if (isAllowed) {


                tvEpisodeName4?.text = videoTitle4
                try {
                    if (currentChannelLogo_4 != null && currentChannelLogo_4 != "") {
                        Glide.with(context!!).load(currentChannelLogo_4)
                                .into(channelLogo!!)
                    }

                } catch (ignored1: Exception) {
                }
                fetchEPGFromDB(currentEpgChannelID_4, progressBarChannelDuration4, tvCurrentProgram4, tvCurrentProgramTime4,  tvNextProgram4, tvNextProgramTime4)


                videoView4?.setTitle(videoTitle4)


                if (videoView4 != null) {
                    val uri = Uri.parse(mFilePath4)
                    videoView4.setVideoURL(uri)
                }

                videoView4?.retryCount = 0
                videoView4?.retrying = false

                videoView4?.play(true)


                if (!isFourthBoxAlreadyPlaying) {
                    isFourthBoxAlreadyPlaying = true
                    currentlyActiveScreensPlaying++
                }

            }

        } else {
            val final = Common.resolveMessage(TableLayoutBinder.firstMessagePart() + TableLayoutBinder.secondMessagePart()) + errorDetailPrefix + errorDetailSuffix
            videoView4?.visibility = View.GONE
            appVideoStatus4?.visibility = View.VISIBLE
            appVideoStatusText4?.text  = final
        }

    }


    /**
     * Each handler maps a button to the next layout: screen3 picks "screen4" with constraint set
     * 4, screen4 picks "screen5" with set 5, and screen5 picks "screen6" with set 6.
     */
    private fun selectScreen4(view: View) {
        selectLayout(rootBinding?.screen3, screen_choice ="screen4", constraintSetMultiscreenLayout4)
    }

    private fun selectScreen5(view: View) {
        selectLayout(rootBinding?.screen4, screen_choice ="screen5", constraintSetMultiscreenLayout5)
    }

    private fun selectScreen6(view: View) {
        selectLayout(rootBinding?.screen5, screen_choice ="screen6", constraintSetMultiscreenLayout6)
    }


    /**
     * A fresh key press toggles based on isPlaying, while a repeat or a null event always takes
     * the pause-button path, so a held key never flips the state back and forth. Nothing happens
     * until the box's player is prepared.
     */
    private fun playPause(event: KeyEvent?) {

        if(videoViewFinal is SmartersPlayerVLCMultiscreen1) {
            if (((videoViewFinal as SmartersPlayerVLCMultiscreen1?)!!.playerIsPrepared)) {
                if (event != null && event.repeatCount == 0) {
                    if ((videoViewFinal as SmartersPlayerVLCMultiscreen1?)!!.isPlaying) {
                        ivPauseFinal?.performClick()
                    } else {
                        ivPlayFinal?.performClick()
                    }
                } else {
                    ivPauseFinal?.performClick()
                }
            }
        } else if (videoViewFinal is SmartersPlayerVLCMultiscreen2) {
            if ((videoViewFinal as SmartersPlayerVLCMultiscreen2?)!!.playerIsPrepared) {
                if (event != null && event.repeatCount == 0) {
                    if ((videoViewFinal as SmartersPlayerVLCMultiscreen2?)!!.isPlaying) {
                        ivPauseFinal?.performClick()
                    } else {
                        ivPlayFinal?.performClick()
                    }
                } else {
                    ivPauseFinal?.performClick()
                }
            }
        } else if (videoViewFinal is SmartersPlayerVLCMultiscreen3) {
            if ((videoViewFinal as SmartersPlayerVLCMultiscreen3?)!!.playerIsPrepared) {
                if (event != null && event.repeatCount == 0) {
                    if ((videoViewFinal as SmartersPlayerVLCMultiscreen3?)!!.isPlaying) {
                        ivPauseFinal?.performClick()
                    } else {
                        ivPlayFinal?.performClick()
                    }
                } else {
                    ivPauseFinal?.performClick()
                }
            }
        } else if (videoViewFinal is SmartersPlayerVLCMultiscreen4) {
            if ((videoViewFinal as SmartersPlayerVLCMultiscreen4?)!!.playerIsPrepared) {
                if (event != null && event.repeatCount == 0) {
                    if ((videoViewFinal as SmartersPlayerVLCMultiscreen4?)!!.isPlaying) {
                        ivPauseFinal?.performClick()
                    } else {
                        ivPlayFinal?.performClick()
                    }
                } else {
                    ivPauseFinal?.performClick()
                }
            }
        }
    }

    private fun popmenu(boxId: Int, v: View) {
        // The menu is only shown once context has been set.
        if(context != null) {
            // Records the box before the menu opens so that the edit and remove actions act on the
            // box whose view was pressed.
            currentlyActiveBox = boxId
            val popup = PopupMenu(this, v)
            val activity: MultiScreenVLCActivity = this
            popup.menuInflater.inflate(R.menu.menu_multiscreen, popup.menu)
            popup.setOnMenuItemClickListener { item ->
                val id = item.itemId
                if (id == R.id.nav_edit_channel) {
                    showCategoriesPopup(activity)
                } else if (id == R.id.nav_remove_channel) {
                    // Keeps the playing-screen count from going below zero when a box that was not
                    // playing is removed.
                    if (currentlyActiveScreensPlaying != 0) {
                        currentlyActiveScreensPlaying--
                    }
                    release(boxId)
                    hideVideoView(boxId)
                }
                false
            }
            popup.show()
        }
    }

    private fun prepareChannelPlayingParams() {

        val userName = loginSharedPreferences?.getString(AppConst.LOGIN_PREF_USERNAME, "")
        val password = loginSharedPreferences?.getString(AppConst.LOGIN_PREF_PASSWORD, "")
        allowedFormat = settingsPreferences?.getString(AppConst.LOGIN_PREF_ALLOWED_FORMAT, "")
        // Maps the stored format to a stream suffix: "ts" becomes ".ts", "m3u8" becomes ".m3u8",
        // and "default", empty or any other value becomes "".
        if (allowedFormat?.isEmpty() == true || allowedFormat === "" || allowedFormat == "default") {
            allowedFormat = ""

        } else if (allowedFormat?.isEmpty() == true || allowedFormat === "" || allowedFormat == "ts") {
            allowedFormat = ".ts"

        } else if (allowedFormat?.isEmpty() == true || allowedFormat === "" || allowedFormat == "m3u8") {
            allowedFormat = ".m3u8"

        } else
            allowedFormat = ""
        //to handle onestream api format
        if (currentAPPType == AppConst.TYPE_ONESTREAM_API) {
            if ((allowedFormat?.startsWith(".")) == true) {
                allowedFormat = allowedFormat?.replace(".", "")
            }
        }
        val baseUrl = loginSharedPreferences?.getString(AppConst.LOGIN_PREF_SERVER_URL, "")
        val protocol = loginSharedPreferences?.getString(AppConst.LOGIN_PREF_SERVER_PROTOCOL, "")
        val port: String?
        if (protocol != null) {
            port = if (protocol == AppConst.HTTP) {
                loginSharedPreferences?.getString(AppConst.LOGIN_PREF_SERVER_PORT, "")
            } else if (protocol == AppConst.HTTPS) {
                loginSharedPreferences?.getString(AppConst.LOGIN_PREF_SERVER_HTTPS_PORT, "")
            } else if (protocol == AppConst.RMTP) {
                loginSharedPreferences?.getString(AppConst.LOGIN_PREF_SERVER_RTMP_PORT, "")
            } else {
                loginSharedPreferences?.getString(AppConst.LOGIN_PREF_SERVER_PORT, "")
            }
        } else {
            port = ""
        }

        var assembledUrl = baseUrl
        var requiredUrl: String? = ""


        if (assembledUrl != null && protocol != null) {
            assembledUrl = when {
                protocol == AppConst.HTTP -> {
                    if (!assembledUrl.startsWith("http://")) {
                        "http://$assembledUrl"
                    } else {
                        assembledUrl
                    }
                }
                protocol == AppConst.HTTPS -> {
                    if (!assembledUrl.startsWith("https://")) {
                        "https://$assembledUrl"
                    } else {
                        assembledUrl
                    }
                }
                protocol == AppConst.RMTP -> {
                    if (!assembledUrl.startsWith("rtmp://")) {
                        "rtmp://$assembledUrl"
                    } else {
                        assembledUrl
                    }
                }
                else -> {
                    //default
                    if (!assembledUrl.startsWith("http://") && !assembledUrl.startsWith("https://")) {
                        "http://$assembledUrl"
                    } else {
                        assembledUrl
                    }
                }
            }
        }


        //Prepare The URL
        requiredUrl = if (allowedFormat == "") {
            "$assembledUrl:$port/$userName/$password/";
        } else {
            "$assembledUrl:$port/live/$userName/$password/";
        }

        requiredUrl = Common.getFormattedUrl(requiredUrl)

        // Falls back to an empty path when formatting returns null, so the lateinit field is
        // always set once this runs.
        mFilePathGlobal = if (requiredUrl != null) {
            requiredUrl
        } else "";
    }


/**
 * Plays up to four live streams through the VLC players in one of six multiscreen layouts, and
 * shows the EPG of the active box.
 */

    /**
     * One binding per layout. At most the one matching screenChoice is read here; the others may
     * stay null, and the safe calls then yield null views.
     */
    private val binding: MultiscreenLayoutDefaultVlcBinding? get() = bindingScreen1
    private val binding2: MultiscreenLayout2VlcBinding? get() = bindingScreen2
    private val binding3: MultiscreenLayout3VlcBinding? get() = bindingScreen3
    private val binding4: MultiscreenLayout4VlcBinding? get() = bindingScreen4
    private val binding5: MultiscreenLayout5VlcBinding? get() = bindingScreen5
    private val binding6: MultiscreenLayout6VlcBinding? get() = bindingScreen6

    // Loads the EPG of the active box's channel into the views of the current layout;
    // views stay null when the box has no player or the layout has no such box.
    private fun reloadEPGForSelectedScreenLiveChannelFromDB() {
        if (currentlyActiveBox == 1) {
            // Reads the field once into a local, so the call below gets the value seen at this
            // point.
            val currentEpgChannelID_1 = this.currentEpgChannelID_1
            var progressBar1: ProgressBar? = null
            var tvCurrentProgram1: TextView? = null
            var tvNextProgram1: TextView? = null
            var tvCurrentTime1: TextView? = null
            var tvNextProgramTime1: TextView? = null

            // Without a player in this box, the views stay null, yet the fetch below still runs
            // with the box's channel ID.
            if (videoView1 != null) {
                if (screenChoice == "screen1") {
                    progressBar1 = binding?.screen1?.progressBar1
                    tvCurrentProgram1 = binding?.screen1?.tvCurrentProgram1
                    tvNextProgram1 = binding?.screen1?.tvNextProgram1
                    tvCurrentTime1 = binding?.screen1?.tvCurrentTime1
                    tvNextProgramTime1 = binding?.screen1?.tvNextProgramTime1
                } else if (screenChoice == "screen2") {
                    progressBar1 = binding2?.screen1?.progressBar1
                    tvCurrentProgram1 = binding2?.screen1?.tvCurrentProgram1
                    tvNextProgram1 = binding2?.screen1?.tvNextProgram1
                    tvCurrentTime1 = binding2?.screen1?.tvCurrentTime1
                    tvNextProgramTime1 = binding2?.screen1?.tvNextProgramTime1
                } else if (screenChoice == "screen3") {
                    progressBar1 = binding3?.screen1?.progressBar1
                    tvCurrentProgram1 = binding3?.screen1?.tvCurrentProgram1
                    tvNextProgram1 = binding3?.screen1?.tvNextProgram1
                    tvCurrentTime1 = binding3?.screen1?.tvCurrentTime1
                    tvNextProgramTime1 = binding3?.screen1?.tvNextProgramTime1
                } else if (screenChoice == "screen4") {
                    progressBar1 = binding4?.screen1?.progressBar1
                    tvCurrentProgram1 = binding4?.screen1?.tvCurrentProgram1
                    tvNextProgram1 = binding4?.screen1?.tvNextProgram1
                    tvCurrentTime1 = binding4?.screen1?.tvCurrentTime1
                    tvNextProgramTime1 = binding4?.screen1?.tvNextProgramTime1
                } else if (screenChoice == "screen5") {
                    progressBar1 = binding5?.screen1?.progressBar1
                    tvCurrentProgram1 = binding5?.screen1?.tvCurrentProgram1
                    tvNextProgram1 = binding5?.screen1?.tvNextProgram1
                    tvCurrentTime1 = binding5?.screen1?.tvCurrentTime1
                    tvNextProgramTime1 = binding5?.screen1?.tvNextProgramTime1
                } else if (screenChoice == "screen6") {
                    progressBar1 = binding6?.screen1?.progressBar1
                    tvCurrentProgram1 = binding6?.screen1?.tvCurrentProgram1
                    tvNextProgram1 = binding6?.screen1?.tvNextProgram1
                    tvCurrentTime1 = binding6?.screen1?.tvCurrentTime1
                    tvNextProgramTime1 = binding6?.screen1?.tvNextProgramTime1
                }
            }

            // The current time is passed before the next program's title, not in the order the
            // locals are declared. Every branch uses this same argument order.
            fetchEPGFromDB(
                currentEpgChannelID_1,
                progressBar1,
                tvCurrentProgram1,
                tvCurrentTime1,
                tvNextProgram1,
                tvNextProgramTime1
            )
        } else if (currentlyActiveBox == 2) {
            // The local keeps the name used in the box 1 branch, so the fetch call stays textually
            // the same in every branch.
            val currentEpgChannelID_1 = currentEpgChannelID_2
            var progressBar1: ProgressBar? = null
            var tvCurrentProgram1: TextView? = null
            var tvNextProgram1: TextView? = null
            var tvCurrentTime1: TextView? = null
            var tvNextProgramTime1: TextView? = null

            if (videoView2 != null) {
                if (screenChoice == "screen1") {
                    progressBar1 = binding?.screen2?.progressBar2
                    tvCurrentProgram1 = binding?.screen2?.tvCurrentProgram2
                    tvNextProgram1 = binding?.screen2?.tvNextProgram2
                    tvCurrentTime1 = binding?.screen2?.tvCurrentTime2
                    tvNextProgramTime1 = binding?.screen2?.tvNextProgramTime2
                } else if (screenChoice == "screen2") {
                    progressBar1 = binding2?.screen2?.progressBar2
                    tvCurrentProgram1 = binding2?.screen2?.tvCurrentProgram2
                    tvNextProgram1 = binding2?.screen2?.tvNextProgram2
                    tvCurrentTime1 = binding2?.screen2?.tvCurrentTime2
                    tvNextProgramTime1 = binding2?.screen2?.tvNextProgramTime2
                } else if (screenChoice == "screen3") {
                    progressBar1 = binding3?.screen2?.progressBar2
                    tvCurrentProgram1 = binding3?.screen2?.tvCurrentProgram2
                    tvNextProgram1 = binding3?.screen2?.tvNextProgram2
                    tvCurrentTime1 = binding3?.screen2?.tvCurrentTime2
                    tvNextProgramTime1 = binding3?.screen2?.tvNextProgramTime2
                } else if (screenChoice == "screen4") {
                    progressBar1 = binding4?.screen2?.progressBar2
                    tvCurrentProgram1 = binding4?.screen2?.tvCurrentProgram2
                    tvNextProgram1 = binding4?.screen2?.tvNextProgram2
                    tvCurrentTime1 = binding4?.screen2?.tvCurrentTime2
                    tvNextProgramTime1 = binding4?.screen2?.tvNextProgramTime2
                } else if (screenChoice == "screen5") {
                    progressBar1 = binding5?.screen2?.progressBar2
                    tvCurrentProgram1 = binding5?.screen2?.tvCurrentProgram2
                    tvNextProgram1 = binding5?.screen2?.tvNextProgram2
                    tvCurrentTime1 = binding5?.screen2?.tvCurrentTime2
                    tvNextProgramTime1 = binding5?.screen2?.tvNextProgramTime2
                } else if (screenChoice == "screen6") {
                    progressBar1 = binding6?.screen2?.progressBar2
                    tvCurrentProgram1 = binding6?.screen2?.tvCurrentProgram2
                    tvNextProgram1 = binding6?.screen2?.tvNextProgram2
                    tvCurrentTime1 = binding6?.screen2?.tvCurrentTime2
                    tvNextProgramTime1 = binding6?.screen2?.tvNextProgramTime2
                }
            }

            fetchEPGFromDB(
                currentEpgChannelID_1,
                progressBar1,
                tvCurrentProgram1,
                tvCurrentTime1,
                tvNextProgram1,
                tvNextProgramTime1
            )
        } else if (currentlyActiveBox == 3) {
            val currentEpgChannelID_1 = currentEpgChannelID_3
            var progressBar1: ProgressBar? = null
            var tvCurrentProgram1: TextView? = null
            var tvNextProgram1: TextView? = null
            var tvCurrentTime1: TextView? = null
            var tvNextProgramTime1: TextView? = null

            // Box 3 is wired only in layouts screen1 to screen4; with screen5 or screen6 chosen,
            // its views stay null even while videoView3 is set.
            if (videoView3 != null) {
                if (screenChoice == "screen1") {
                    progressBar1 = binding?.screen3?.progressBar3
                    tvCurrentProgram1 = binding?.screen3?.tvCurrentProgram3
                    tvNextProgram1 = binding?.screen3?.tvNextProgram3
                    tvCurrentTime1 = binding?.screen3?.tvCurrentTime3
                    tvNextProgramTime1 = binding?.screen3?.tvNextProgramTime3
                } else if (screenChoice == "screen2") {
                    progressBar1 = binding2?.screen3?.progressBar3
                    tvCurrentProgram1 = binding2?.screen3?.tvCurrentProgram3
                    tvNextProgram1 = binding2?.screen3?.tvNextProgram3
                    tvCurrentTime1 = binding2?.screen3?.tvCurrentTime3
                    tvNextProgramTime1 = binding2?.screen3?.tvNextProgramTime3
                } else if (screenChoice == "screen3") {
                    progressBar1 = binding3?.screen3?.progressBar3
                    tvCurrentProgram1 = binding3?.screen3?.tvCurrentProgram3
                    tvNextProgram1 = binding3?.screen3?.tvNextProgram3
                    tvCurrentTime1 = binding3?.screen3?.tvCurrentTime3
                    tvNextProgramTime1 = binding3?.screen3?.tvNextProgramTime3
                } else if (screenChoice == "screen4") {
                    progressBar1 = binding4?.screen3?.progressBar3
                    tvCurrentProgram1 = binding4?.screen3?.tvCurrentProgram3
                    tvNextProgram1 = binding4?.screen3?.tvNextProgram3
                    tvCurrentTime1 = binding4?.screen3?.tvCurrentTime3
                    tvNextProgramTime1 = binding4?.screen3?.tvNextProgramTime3
                }
            }

            fetchEPGFromDB(
                currentEpgChannelID_1,
                progressBar1,
                tvCurrentProgram1,
                tvCurrentTime1,
                tvNextProgram1,
                tvNextProgramTime1
            )
        } else if (currentlyActiveBox == 4) {
            val currentEpgChannelID_1 = currentEpgChannelID_4
            var progressBar1: ProgressBar? = null
            var tvCurrentProgram1: TextView? = null
            var tvNextProgram1: TextView? = null
            var tvCurrentTime1: TextView? = null
            var tvNextProgramTime1: TextView? = null

            // Box 4 is wired only in layouts screen1 and screen2; any other layout leaves its
            // views null.
            if (videoView4 != null) {
                if (screenChoice == "screen1") {
                    progressBar1 = binding?.screen4?.progressBar4
                    tvCurrentProgram1 = binding?.screen4?.tvCurrentProgram4
                    tvNextProgram1 = binding?.screen4?.tvNextProgram4
                    tvCurrentTime1 = binding?.screen4?.tvCurrentTime4
                    tvNextProgramTime1 = binding?.screen4?.tvNextProgramTime4
                } else if (screenChoice == "screen2") {
                    progressBar1 = binding2?.screen4?.progressBar4
                    tvCurrentProgram1 = binding2?.screen4?.tvCurrentProgram4
                    tvNextProgram1 = binding2?.screen4?.tvNextProgram4
                    tvCurrentTime1 = binding2?.screen4?.tvCurrentTime4
                    tvNextProgramTime1 = binding2?.screen4?.tvNextProgramTime4
                }
            }

            fetchEPGFromDB(
                currentEpgChannelID_1,
                progressBar1,
                tvCurrentProgram1,
                tvCurrentTime1,
                tvNextProgram1,
                tvNextProgramTime1
            )
        } else {
            // Any other box value, including the initial 0, still calls fetchEPGFromDB, but with a
            // null channel ID and no views.
            val currentEpgChannelID_1: String? = null

            val progressBar1: ProgressBar? = null
            val tvCurrentProgram1: TextView? = null
            val tvNextProgram1: TextView? = null
            val tvCurrentTime1: TextView? = null
            val tvNextProgramTime1: TextView? = null

            fetchEPGFromDB(
                currentEpgChannelID_1,
                progressBar1,
                tvCurrentProgram1,
                tvCurrentTime1,
                tvNextProgram1,
                tvNextProgramTime1
            )
        }
    }

    /**
     * The video view is shown only when visibility is true and either its status overlay is not
     * VISIBLE or showVideoView is set. A null status view counts as not visible. When visibility
     * is false, only focus moves. An index outside 1..4 does nothing.
     */
    private fun requestfocus(i: Int, visibility: Boolean, showVideoView: Boolean) {
        // Shows the video view when its status overlay is not visible, or when explicitly asked to
        when (i) {
            1 -> {
                if ((visibility && appVideoStatus1?.visibility != View.VISIBLE) || (visibility && showVideoView)) {
                    videoView1?.visibility = View.VISIBLE
                }
                appVideoBox1?.requestFocus()
            }
            2 -> {
                if ((visibility && appVideoStatus2?.visibility != View.VISIBLE) || (visibility && showVideoView)) {
                    videoView2?.visibility = View.VISIBLE
                }
                appVideoBox2?.requestFocus()
            }
            3 -> {
                if ((visibility && appVideoStatus3?.visibility != View.VISIBLE) || (visibility && showVideoView)) {
                    videoView3?.visibility = View.VISIBLE
                }
                appVideoBox3?.requestFocus()
            }
            4 -> {
                if ((visibility && appVideoStatus4?.visibility != View.VISIBLE) || (visibility && showVideoView)) {
                    videoView4?.visibility = View.VISIBLE
                }
                appVideoBox4?.requestFocus()
            }
        }
    }

    private fun rotatePlayerIconsForRTL() {
        // Back and play icons are flipped only for right-to-left locales. Nothing here resets the
        // rotation to 0 otherwise.
        if (Common.isSelectedLocaleRTL(context)) {
            ivBackFinal?.rotation = 180f
            ivPlayFinal?.rotation = 180f
        }
    }

    /**
     * Precondition: imgView and dummyContainer must be non-null, or the !! casts below throw.
     */
    private fun selectLayout(imgView: ImageView?, screen_choice: String, constraintSet: ConstraintSet) {


        // Set before the 2-second transition and kept on here, so D-pad input and repeat clicks
        // cannot start a second selection midway.
        blockAllDPADEvents = true
        imgView?.isClickable = false


        screenChoice = screen_choice;
        // Stretch the selected preview over the whole dummy container
        constraintSet.clear(imgView?.id!!)
        // 6, 7, 3 and 4 are ConstraintSet START, END, TOP and BOTTOM. All four edges are pinned
        // with 0 margin to dummyContainer.
        constraintSet.connect(imgView.id, 6, rootBinding?.dummyContainer?.id!!, 6, 0)
        constraintSet.connect(imgView.id, 7, rootBinding?.dummyContainer?.id!!, 7, 0)
        constraintSet.connect(imgView.id, 3, rootBinding?.dummyContainer?.id!!, 3, 0)
        constraintSet.connect(imgView.id, 4, rootBinding?.dummyContainer?.id!!, 4, 0)

        // Registered before applyTo, so it is already attached when the new constraints are
        // applied.
        Common.animationCompleteCallback(rootBinding?.containerContentLayouts)

        constraintSet.applyTo(rootBinding?.containerContentLayouts)

        // Forces the chosen preview fully opaque, even if an earlier selection faded it out.
        imgView.alpha = 1f

        // Hide the other layout previews
        when (screen_choice) {

            "screen1" ->

            {
                rootBinding?.screen1?.alpha = 0f
                rootBinding?.screen2?.alpha = 0f
                rootBinding?.screen3?.alpha = 0f
                rootBinding?.screen4?.alpha = 0f
                rootBinding?.screen5?.alpha = 0f
            }


            "screen2" ->

            {

                rootBinding?.deafult?.alpha = 0f
                rootBinding?.screen2?.alpha = 0f
                rootBinding?.screen3?.alpha = 0f
                rootBinding?.screen4?.alpha = 0f
                rootBinding?.screen5?.alpha = 0f


            }

            "screen3" ->

            {

                rootBinding?.deafult?.alpha = 0f
                rootBinding?.screen1?.alpha = 0f
                rootBinding?.screen3?.alpha = 0f
                rootBinding?.screen4?.alpha = 0f
                rootBinding?.screen5?.alpha = 0f


            }

            "screen4" ->

            {

                rootBinding?.deafult?.alpha = 0f
                rootBinding?.screen1?.alpha = 0f
                rootBinding?.screen2?.alpha = 0f
                rootBinding?.screen4?.alpha = 0f
                rootBinding?.screen5?.alpha = 0f


            }

            "screen5" ->

            {

                rootBinding?.deafult?.alpha = 0f
                rootBinding?.screen1?.alpha = 0f
                rootBinding?.screen2?.alpha = 0f
                rootBinding?.screen3?.alpha = 0f
                rootBinding?.screen5?.alpha = 0f


            }


            "screen6" ->

            {

                rootBinding?.deafult?.alpha = 0f
                rootBinding?.screen1?.alpha = 0f
                rootBinding?.screen2?.alpha = 0f
                rootBinding?.screen3?.alpha = 0f
                rootBinding?.screen4?.alpha = 0f

            }


        }

        val fadeIn = ObjectAnimator.ofFloat(rootBinding?.tvInfoMessage, "alpha", 0f, 1f)
        val fadeInProgress = ObjectAnimator.ofFloat(rootBinding?.progressBarLoading, "alpha", 0f, 1f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(fadeIn, fadeInProgress)
        // The 1000 ms fade ends well before the 2000 ms delay below. The message and progress bar
        // are therefore fully shown for about one second before setLayout runs.
        animatorSet.duration = 1000 // 1 second for the fade effect
        animatorSet.start()

        // Delay for 2 seconds, then apply the layout
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({

            setLayout()

        }, 2000)

    }

    private fun setLayout() {
        //destroy the previous multiscreen and create a new one
        release(0)
        when (screenChoice) {
            "screen1" -> {

                // Only this branch catches failures. If inflating or loading the constraint sets
                // throws, the error is swallowed and initializeScreen1Params still runs;
                // bindingScreen1 then keeps its value from before this call.
                try {
                    bindingScreen1 = MultiscreenLayoutDefaultVlcBinding.inflate(layoutInflater)
                    // The animation is attached before setContentView, so the fade starts with the
                    // first frame in which the new root is drawn.
                    bindingScreen1?.root?.animation = AnimationUtils.loadAnimation(context,
                        R.anim.fade_in_multiscreens)
                    setContentView(bindingScreen1?.root)

                    //ConstraintSet global
                    constraintSetSmallScreen1.clone(bindingScreen1?.rootLayout)
                    constraintSetLargeScreenBox1.clone(context, R.layout.multiscreen_layout_default_screen1_vlc)
                    constraintSetLargeScreenBox2.clone(context, R.layout.multiscreen_layout_default_screen2_vlc)
                    constraintSetLargeScreenBox3.clone(context, R.layout.multiscreen_layout_default_screen3_vlc)
                    constraintSetLargeScreenBox4.clone(context, R.layout.multiscreen_layout_default_screen4_vlc)
                } catch (ex: Exception) {
                }

                //initialize param
                initializeScreen1Params()

            }

            "screen2" -> {

                bindingScreen2 = MultiscreenLayout2VlcBinding.inflate(layoutInflater)
                bindingScreen2?.root?.animation = AnimationUtils.loadAnimation(context,
                    R.anim.fade_in_multiscreens)
                setContentView(bindingScreen2?.root)
                //ConstraintSet global
                constraintSetSmallScreen1.clone(bindingScreen2?.rootLayout)
                constraintSetLargeScreenBox1.clone(context, R.layout.multiscreen_layout_2_screen1_vlc)
                constraintSetLargeScreenBox2.clone(context, R.layout.multiscreen_layout_2_screen2_vlc)
                constraintSetLargeScreenBox3.clone(context, R.layout.multiscreen_layout_2_screen3_vlc)
                constraintSetLargeScreenBox4.clone(context, R.layout.multiscreen_layout_2_screen4_vlc)

                //initialize param
                initializeScreen2Params()

            }

            "screen3" -> {

                bindingScreen3 = MultiscreenLayout3VlcBinding.inflate(layoutInflater)
                bindingScreen3?.root?.animation = AnimationUtils.loadAnimation(context,
                    R.anim.fade_in_multiscreens)
                setContentView(bindingScreen3?.root)
                //ConstraintSet global
                constraintSetSmallScreen1.clone(bindingScreen3?.rootLayout)
                constraintSetLargeScreenBox1.clone(context, R.layout.multiscreen_layout_3_screen1_vlc)
                constraintSetLargeScreenBox2.clone(context, R.layout.multiscreen_layout_3_screen2_vlc)
                constraintSetLargeScreenBox3.clone(context, R.layout.multiscreen_layout_3_screen3_vlc)

                //initialize param
                initializeScreen3Params()

            }

            "screen4" -> {
                bindingScreen4 = MultiscreenLayout4VlcBinding.inflate(layoutInflater)
                bindingScreen4?.root?.animation = AnimationUtils.loadAnimation(context,
                    R.anim.fade_in_multiscreens)
                setContentView(bindingScreen4?.root)
                //ConstraintSet global
                constraintSetSmallScreen1.clone(bindingScreen4?.rootLayout)
                constraintSetLargeScreenBox1.clone(context, R.layout.multiscreen_layout_4_screen1_vlc)
                constraintSetLargeScreenBox2.clone(context, R.layout.multiscreen_layout_4_screen2_vlc)
                constraintSetLargeScreenBox3.clone(context, R.layout.multiscreen_layout_4_screen3_vlc)

                //initialize param
                initializeScreen4Params()

            }

            "screen5" -> {

                bindingScreen5 = MultiscreenLayout5VlcBinding.inflate(layoutInflater)
                bindingScreen5?.root?.animation = AnimationUtils.loadAnimation(context,
                    R.anim.fade_in_multiscreens)
                setContentView(bindingScreen5?.root)
                //ConstraintSet global
                constraintSetSmallScreen1.clone(bindingScreen5?.rootLayout)
                constraintSetLargeScreenBox1.clone(context, R.layout.multiscreen_layout_5_screen1_vlc)
                constraintSetLargeScreenBox2.clone(context, R.layout.multiscreen_layout_5_screen2_vlc)

                //initialize param
                initializeScreen5Params()

            }

            "screen6" -> {
                bindingScreen6 = MultiscreenLayout6VlcBinding.inflate(layoutInflater)
                bindingScreen6?.root?.animation = AnimationUtils.loadAnimation(context,
                    R.anim.fade_in_multiscreens)
                setContentView(bindingScreen6?.root)
                //ConstraintSet global
                constraintSetSmallScreen1.clone(bindingScreen6?.rootLayout)
                constraintSetLargeScreenBox1.clone(context, R.layout.multiscreen_layout_6_screen1_vlc)
                constraintSetLargeScreenBox2.clone(context, R.layout.multiscreen_layout_6_screen2_vlc)

                //initialize param
                initializeScreen6Params()
            }

            else -> {
                bindingScreen1 = MultiscreenLayoutDefaultVlcBinding.inflate(layoutInflater)
                bindingScreen1?.root?.animation = AnimationUtils.loadAnimation(context,
                    R.anim.fade_in_multiscreens)
                setContentView(bindingScreen1?.root)
                //ConstraintSet global
                constraintSetSmallScreen1.clone(bindingScreen1?.rootLayout)
                constraintSetLargeScreenBox1.clone(context, R.layout.multiscreen_layout_default_screen1_vlc)
                constraintSetLargeScreenBox2.clone(context, R.layout.multiscreen_layout_default_screen2_vlc)
                constraintSetLargeScreenBox3.clone(context, R.layout.multiscreen_layout_default_screen3_vlc)
                constraintSetLargeScreenBox4.clone(context, R.layout.multiscreen_layout_default_screen4_vlc)
                //initialize param
                initializeScreen1Params()
            }
        }

        // DPAD input is re-enabled only after the new layout and its params are in place.
        blockAllDPADEvents = false

        // Listeners are attached after initializeScreenNParams has run for the chosen layout.
        setupClickListener()
        setupLongClickListener()

        // A box is played only when channelNum1 is not "0" and mFilePath1 is not empty. A null
        // channelNum1 passes the first test, so then only the path decides. mFilePath1 is
        // lateinit, so it must be assigned before setLayout runs or this read throws.
        if (channelNum1 != "0" && mFilePath1 != "") {
            // Each branch passes the first box's views from the binding of the current layout.
            // videoView1, llAddChannel1 and the status fields are passed as they stand after the
            // init call.
            if (screenChoice == "screen1") {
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
            } else if (screenChoice == "screen2") {
                playFirstTime(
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
            } else if (screenChoice == "screen3") {
                playFirstTime(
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
            } else if (screenChoice == "screen4") {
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
                    bindingScreen4?.screen1?.tvNextProgramTime1
                )
            } else if (screenChoice == "screen5") {
                playFirstTime(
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
            } else if (screenChoice == "screen6") {
                // An unknown screenChoice got the default layout above but matches none of these
                // branches. So nothing is started for it, and requestfocus is not called either.
                playFirstTime(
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
        } else {
            // With no channel or no path, box 1 gets focus without showing its status or video
            // view.
            requestfocus(1, visibility = false, showVideoView = false)
        }
    }

    private fun setUserMaxConnectionsValue() {
        // Check user's MaxConnections value and set it to maxConnectionsInTestline variable which can be used elsewhere
        var maxConnections = loginSharedPreferences?.getString(AppConst.LOGIN_PREF_MAX_CONNECTIONS, "") ?: "1"
        try {
            // If parsing throws, the exception is swallowed and maxConnectionsInTestline keeps its
            // previous value, 0 until first set.
            maxConnectionsInTestline = Common.parseIntZero(maxConnections)
        } catch (ex: Exception) {
        }
    }

    private fun setupCategoriesRecyclerView() {

        rvCategories?.apply {

            addItemDecoration(
                DpadGridSpacingDecoration.create(
                    resources.getDimensionPixelOffset(R.dimen.horizontal_item_spacing),
                    resources.getDimensionPixelOffset(R.dimen.perpendicular_item_spacing_player_channel_list),
                    resources.getDimensionPixelOffset(R.dimen.horizontal_edge_spacing_player_channel_list)
                )
            )

        }

        rvCategories?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                // Extra layout space goes only to the start edge: half the list width, so a 1920
                // px wide list lays out 960 px beyond its start and none beyond its end.
                return rvCategories!!.width / 2
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })

        val focusSearch = ParentAlignment(
            ParentAlignment.Edge.MIN,
            0,
            0.5F
        )
        val alignment = ChildAlignment(
            0,
            0.5F
        )

        rvCategories?.setParentAlignment(focusSearch, true)
        rvCategories?.setChildAlignment(alignment, true)

        val interpolator = LinearInterpolator()
        rvCategories?.setSmoothScrollBehavior(MultiScreenVLCActivityCategoriesScrollConfig(interpolator))

        rvCategories?.apply {
            setHasFixedSize(true)
            setFocusOutAllowed(true,true)
            setFocusOutSideAllowed(true,true)
            adapter = multiPlayerCategoriesAdapter
        }

        rvCategories?.addOnLayoutCompletedListener(MultiScreenVLCActivityCategoriesLayoutListener())
    }

    private fun setupChannelsRecyclerView() {

        rvChannels?.apply {

            addItemDecoration(
                DpadLinearSpacingDecoration.create(
                    resources.getDimensionPixelOffset(R.dimen.horizontal_item_spacing),
                    resources.getDimensionPixelOffset(R.dimen.horizontal_edge_spacing_player_channel_list),
                    resources.getDimensionPixelOffset(R.dimen.perpendicular_item_spacing_player_channel_list)
                )
            )

        }

        rvChannels?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                return rvChannels!!.width / 2
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })

        val focusSearch = ParentAlignment(
            ParentAlignment.Edge.MIN,
            0,
            0.5F
        )

        // Unlike the categories list, the channels list gets no a0 alignment call, and b0/c0 below
        // take false instead of true.
        rvChannels?.setParentAlignment(focusSearch, true)

        val interpolator = LinearInterpolator()
        rvChannels?.setSmoothScrollBehavior(MultiScreenVLCActivityChannelsScrollConfig(interpolator))

        rvChannels?.apply {
            setHasFixedSize(true)
            setFocusOutAllowed(false,false)
            setFocusOutSideAllowed(false,false)
            adapter = multiPlayerChannelsAdapter
        }

        rvChannels?.addOnLayoutCompletedListener(MultiScreenVLCActivityChannelsLayoutListener())
    }

    private fun setupClickListener() {
        // Boxes are numbered 1 to 4, matching mFilePath1..4 and the ids used by the long-press
        // handlers. A failure inside the handler is swallowed, so the click is simply dropped.
        appVideoBox1?.setOnClickListener {
            try {
                handleMultiScreenBoxClickEvent(1)
            } catch (ex: Exception) {
            }
        }
        appVideoBox2?.setOnClickListener {
            try {
                handleMultiScreenBoxClickEvent(2)
            } catch (ex: Exception) {
            }
        }
        appVideoBox3?.setOnClickListener {
            try {
                handleMultiScreenBoxClickEvent(3)
            } catch (ex: Exception) {
            }
        }
        appVideoBox4?.setOnClickListener {
            try {
                handleMultiScreenBoxClickEvent(4)
            } catch (ex: Exception) {
            }
        }
    }

    private fun setupLongClickListener() {
        appVideoBox1?.setOnLongClickListener { view ->
            try {
                // An empty path means the box has nothing loaded, so a long press on it does
                // nothing.
                if (mFilePath1 != "") {
                    // The box id is stored before muteUnmute, requestfocus and popmenu all use it.
                    // The menu is anchored to the long-pressed view.
                    boxIDToMuteUnmute = 1
                    //Muting Unmuting based on id
                    muteUnmute(boxIDToMuteUnmute)
                    requestfocus(boxIDToMuteUnmute, true, false)
                    popmenu(boxIDToMuteUnmute, view)
                }
            } catch (ex: Exception) {
            }
            // Returning true even when nothing happened consumes the long press, so Android does
            // not also deliver a click to the box.
            true
        }
        appVideoBox2?.setOnLongClickListener { view ->
            try {
                if (mFilePath2 != "") {
                    boxIDToMuteUnmute = 2
                    //Muting Unmuting based on id
                    muteUnmute(boxIDToMuteUnmute)
                    requestfocus(boxIDToMuteUnmute, true, false)
                    popmenu(boxIDToMuteUnmute, view)
                }
            } catch (ex: Exception) {
            }
            true
        }
        appVideoBox3?.setOnLongClickListener { view ->
            try {
                if (mFilePath3 != "") {
                    boxIDToMuteUnmute = 3
                    //Muting Unmuting based on id
                    muteUnmute(boxIDToMuteUnmute)
                    requestfocus(boxIDToMuteUnmute, true, false)
                    popmenu(boxIDToMuteUnmute, view)
                }
            } catch (ex: Exception) {
            }
            true
        }
        appVideoBox4?.setOnLongClickListener { view ->
            try {
                if (mFilePath4 != "") {
                    boxIDToMuteUnmute = 4
                    //Muting Unmuting based on id
                    muteUnmute(boxIDToMuteUnmute)
                    requestfocus(boxIDToMuteUnmute, true, false)
                    popmenu(boxIDToMuteUnmute, view)
                }
            } catch (ex: Exception) {
            }
            true
        }
    }

    private fun setupPlayerComponentsClickListener() {
        ivBackFinal?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onBackKeyPressed()
                onBackKeyPressed()
            }
        })

        ivPauseFinal?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Pause Action - Support for all players
                try {
                    // The pending hide runnable is stopped before the header is shown, so an older
                    // timer cannot hide it straight away. Pause schedules no new auto-hide, so the
                    // header stays up while paused.
                    stopHeaderFooterRunnable()
                    showHeaderFooter(headerFooterFinal)

                    // Only the four multiscreen player types are handled. For a null or other view
                    // nothing is paused, but the icons below still swap to play.
                    when (val player = videoViewFinal) {
                        is SmartersPlayerVLCMultiscreen1 -> player.pause()
                        is SmartersPlayerVLCMultiscreen2 -> player.pause()
                        is SmartersPlayerVLCMultiscreen3 -> player.pause()
                        is SmartersPlayerVLCMultiscreen4 -> player.pause()
                    }

                    ivPauseFinal?.visibility = View.GONE
                    ivPlayFinal?.visibility = View.VISIBLE
                    ivPlayFinal?.requestFocus()
                } catch (e: Exception) {
                    // Safe fallback
                }
            }
        })

        ivPlayFinal?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Play Action - Support for all players
                try {
                    val player = videoViewFinal

                    // Play starts only when the player reports it is prepared. Otherwise the play
                    // icon stays visible and focused, and the header gets the longer 3000
                    // auto-hide instead of 1000.
                    when (player) {
                        is SmartersPlayerVLCMultiscreen1 -> {
                            if (player.getPlayerIsPrepared()) {
                                stopHeaderFooterRunnable()
                                showHeaderFooter(headerFooterFinal)
                                autoHideAfterFewSeconds(1000)
                                (videoViewFinal as SmartersPlayerVLCMultiscreen1).play(false)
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
                        is SmartersPlayerVLCMultiscreen2 -> {
                            if (player.getPlayerIsPrepared()) {
                                stopHeaderFooterRunnable()
                                showHeaderFooter(headerFooterFinal)
                                autoHideAfterFewSeconds(1000)
                                (videoViewFinal as SmartersPlayerVLCMultiscreen2).play(false)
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
                        is SmartersPlayerVLCMultiscreen3 -> {
                            if (player.getPlayerIsPrepared()) {
                                stopHeaderFooterRunnable()
                                showHeaderFooter(headerFooterFinal)
                                autoHideAfterFewSeconds(1000)
                                (videoViewFinal as SmartersPlayerVLCMultiscreen3).play(false)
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
                        is SmartersPlayerVLCMultiscreen4 -> {
                            if (player.getPlayerIsPrepared()) {
                                stopHeaderFooterRunnable()
                                showHeaderFooter(headerFooterFinal)
                                autoHideAfterFewSeconds(1000)
                                (videoViewFinal as SmartersPlayerVLCMultiscreen4).play(false)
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
                    }
                } catch (e: Exception) {
                    // Safe fallback
                }
            }
        })

        // The header is hidden and no auto-hide is scheduled, so it stays hidden while the track
        // dialog is open.
        ivSettingsFinal?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Settings Action - Support for all players
                stopHeaderFooterRunnable()
                hideHeaderFooter(headerFooterFinal)

                when (val player = videoViewFinal) {
                    is SmartersPlayerVLCMultiscreen1 -> player.showTrackSelectionDialog()
                    is SmartersPlayerVLCMultiscreen2 -> player.showTrackSelectionDialog()
                    is SmartersPlayerVLCMultiscreen3 -> player.showTrackSelectionDialog()
                    is SmartersPlayerVLCMultiscreen4 -> player.showTrackSelectionDialog()
                }
            }
        })

        // The auto-hide timer is restarted without showing the header, so repeated taps keep it
        // from hiding early.
        llAspectRatioFinal?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Aspect Ratio Action - Support for all players
                stopHeaderFooterRunnable()
                autoHideAfterFewSeconds(3000)

                when (val player = videoViewFinal) {
                    is SmartersPlayerVLCMultiscreen1 -> player.toggleAspectRatio()
                    is SmartersPlayerVLCMultiscreen2 -> player.toggleAspectRatio()
                    is SmartersPlayerVLCMultiscreen3 -> player.toggleAspectRatio()
                    is SmartersPlayerVLCMultiscreen4 -> player.toggleAspectRatio()
                }
            }
        })

        // Tapping the video area is treated as a back press.
        videoViewFinal?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Video View Action
                onBackKeyPressed()
            }
        })
    }


// The click and focus listeners for the player controls and the categories popup.

    // Box N's player recalculates its layout once its screen has been laid out.
    private fun playerParmsResize1() = MultiScreenVLCActivityResizeRunnable1(this).run()
    private fun playerParmsResize2() = MultiScreenVLCActivityResizeRunnable2(this).run()
    private fun playerParmsResize3() = MultiScreenVLCActivityResizeRunnable3(this).run()
    private fun playerParmsResize4() = MultiScreenVLCActivityResizeRunnable4(this).run()

    // Closes the layout chooser as the IJK and EXO screens do: the control window is expanded
    // again, and the activity finishes if asked; previousScreenType is the choice stored before the click.
    private fun channelChooserPopupDismissAction(previousScreenType: String?, shouldFinish: Boolean) {
        if (AppConst.collapsed_control_window) {
            Common.setCollapsedControlWindow(this, false)
        }
        if (shouldFinish) {
            finish()
        }
    }

    private fun showCategoriesPopup(context: Context) {
        customDialogLiveCategories = CustomDialogLiveCategories(this)
        customDialogLiveCategories?.show()
        // Clears the showing flag however the popup closes, whether by back, an outside touch or
        // dismiss().
        customDialogLiveCategories?.setOnDismissListener {
            // Popup closed
            isCategoryPopupShowing = false
        }
        customDialogLiveCategories?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(di: DialogInterface, i: Int, ke: KeyEvent?): Boolean {
                // Only the ACTION_DOWN of DPAD up or down is throttled. Key-up events and all
                // other keys fall through to return false, so the dialog handles them normally.
                if ((i == KeyEvent.KEYCODE_DPAD_DOWN && ke != null && ke.getAction() == KeyEvent.ACTION_DOWN) ||
                    (i == KeyEvent.KEYCODE_DPAD_UP && ke != null && ke.getAction() == KeyEvent.ACTION_DOWN)
                ) {
                    val now = System.currentTimeMillis()
                    val diff = now - DPADLastPressTime
                    // A press inside the pause window is consumed by returning true, so the list
                    // does not move. With DpadPauseTime at 0, only a clock step backwards makes
                    // diff negative.
                    if (diff < DpadPauseTime) {
                        return true
                    }
                    // The timestamp is updated only for accepted presses, so consumed presses
                    // never extend the pause window.
                    DPADLastPressTime = System.currentTimeMillis()
                }
                return false
            }
        })
    }

    private fun setupPlayerComponentsFocusChangeListener() {
        // Each control gets its own listener built with that control, so focus handling applies to
        // the view it belongs to.
        ivBackFinal?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        ivPauseFinal?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        ivPlayFinal?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        ivSettingsFinal?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        ivCloseSettingsBoxFinal?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        llAspectRatioFinal?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
    }

    /**
     * Returns key "0" with now/next lines (title, time range, description for each), "1" with up
     * to four programmes as three entries each, and "3" with the elapsed percent. There is no key
     * "2". A null or empty channel ID, or no visible programme, gives all three lists empty.
     */
    fun showEPGAsync(epgChannelID: String?): HashMap<String, ArrayList<String>> {
        val mapNowAndNext = HashMap<String, ArrayList<String>>()
        val epgProgramNow = ArrayList<String>()
        val epgProgramNowStringPercent = ArrayList<String>()
        val epgListFull = ArrayList<String>()
        if (Common.liveStreamDBHandler != null && epgChannelID != null && epgChannelID != "") {
            val listEPG = if (Common.liveStreamDBHandler != null) Common.liveStreamDBHandler!!.getEPG(epgChannelID) else null
            if (listEPG != null && !listEPG.isEmpty()) {
                var percent = 0
                // find the programme that is currently airing
                for (i in listEPG.indices) {
                    val epgDescription = listEPG[i].desc
                    val epgStartTimeMillis = listEPG[i].start
                    val epgEndTimeMillis = listEPG[i].stop
                    val epgTitle = listEPG[i].title
                    val epgStartTime = Common.epgTimeConverter(epgStartTimeMillis, context)
                    val epgEndTime = Common.epgTimeConverter(epgEndTimeMillis, context)
                    if (Common.isEventVisible(epgStartTime, epgEndTime, context)) {
                        percent = Common.getPercentageLeft(epgStartTime, epgEndTime, context)
                        //now
                        if (percent != 0) {
                            // Turns the value from getPercentageLeft into elapsed percent. For
                            // example, 30 becomes 70. The now entries are skipped when this is 0
                            // or 100.
                            percent = 100 - percent
                            if (percent != 0) {
                                if (epgTitle != null && epgTitle != "") {
                                    // The percent goes at index 0 of key "3". The title, time
                                    // range and description go at indices 0–2 of key "0".
                                    epgProgramNowStringPercent.add(0, percent.toString())
                                    epgProgramNow.add(0, resources?.getString(R.string.now) + " " + epgTitle)
                                    epgProgramNow.add(1, programTimeFormat?.format(epgStartTime) + " - " + programTimeFormat?.format(epgEndTime))
                                    epgProgramNow.add(2, epgDescription)
                                }
                            }
                        }
                        // The current programme always fills indices 0–2 of the full list, before
                        // any following programme is added.
                        epgListFull.add(0, programTimeFormat?.format(epgStartTime) + " - " + programTimeFormat?.format(epgEndTime))
                        epgListFull.add(1, epgTitle)
                        epgListFull.add(2, epgDescription)
                        //next program
                        if (i + 1 < listEPG.size) {
                            val nextEPGDescription = listEPG[i + 1].desc
                            val nextEPGStartTimeMillis = listEPG[i + 1].start
                            val nextEPGEndTimeMillis = listEPG[i + 1].stop
                            val nextEPGTitle = listEPG[i + 1].title
                            val nextEPGStartTime = Common.epgTimeConverter(nextEPGStartTimeMillis, context)
                            val nextEPGEndTime = Common.epgTimeConverter(nextEPGEndTimeMillis, context)
                            // only when the "now" entries were added above
                            if (percent != 0) {
                                val percent1 = 100 - percent
                                // This holds exactly when the now entries were added. add(3) needs
                                // indices 0–2 to exist, or it throws IndexOutOfBoundsException.
                                if (percent1 != 0) {
                                    if (epgTitle != null && epgTitle != "") {
                                        epgProgramNow.add(3, resources?.getString(R.string.next) + " " + nextEPGTitle)
                                        epgProgramNow.add(4, programTimeFormat?.format(nextEPGStartTime) + " - " + programTimeFormat?.format(nextEPGEndTime))
                                        epgProgramNow.add(5, nextEPGDescription)
                                    }
                                }
                            }
                            epgListFull.add(3, programTimeFormat?.format(nextEPGStartTime) + " - " + programTimeFormat?.format(nextEPGEndTime))
                            epgListFull.add(4, nextEPGTitle)
                            epgListFull.add(5, nextEPGDescription)
                        }
                        // i + 2 < size implies the i + 1 block ran, so indices 3–5 exist before
                        // add(6).
                        if (i + 2 < listEPG.size) {
                            val nextNextEPGDescription = listEPG[i + 2].desc
                            val nextNextEPGStartTimeMillis = listEPG[i + 2].start
                            val nextNextEPGEndTimeMillis = listEPG[i + 2].stop
                            val nextNextEPGTitle = listEPG[i + 2].title
                            val nextNextEPGStartTime = Common.epgTimeConverter(nextNextEPGStartTimeMillis, context)
                            val nextNextEPGEndTime = Common.epgTimeConverter(nextNextEPGEndTimeMillis, context)
                            epgListFull.add(6, programTimeFormat?.format(nextNextEPGStartTime) + " - " + programTimeFormat?.format(nextNextEPGEndTime))
                            epgListFull.add(7, nextNextEPGTitle)
                            epgListFull.add(8, nextNextEPGDescription)
                        }
                        // Likewise, indices 6–8 exist here, so add(9) lands at the end.
                        if (i + 3 < listEPG.size) {
                            val nextNextNextEPGDescription = listEPG[i + 3].desc
                            val nextNextNextEPGStartTimeMillis = listEPG[i + 3].start
                            val nextNextNextEPGEndTimeMillis = listEPG[i + 3].stop
                            val nextNextNextEPGTitle = listEPG[i + 3].title
                            val nextNextNextEPGStartTime = Common.epgTimeConverter(nextNextNextEPGStartTimeMillis, context)
                            val nextNextNextEPGEndTime = Common.epgTimeConverter(nextNextNextEPGEndTimeMillis, context)
                            epgListFull.add(9, programTimeFormat?.format(nextNextNextEPGStartTime) + " - " + programTimeFormat?.format(nextNextNextEPGEndTime))
                            epgListFull.add(10, nextNextNextEPGTitle)
                            epgListFull.add(11, nextNextNextEPGDescription)
                        }
                        // Only the first visible programme and the ones after it are used.
                        break
                    }
                }
            }
        }
        mapNowAndNext["0"] = epgProgramNow
        mapNowAndNext["1"] = epgListFull
        mapNowAndNext["3"] = epgProgramNowStringPercent
        return mapNowAndNext
    }

    ////show dialogs here/////////////////////
    private fun showMaxConnectionsReachedDialog(){
        // The shadow is shown before the dialog and hidden only from the dismiss listener.
        viewDialogShadow?.visibility = View.VISIBLE
        val cdd = CustomDialogMaxConnectionsReached(this@MultiScreenVLCActivity)
        cdd.show()
        cdd.setOnDismissListener { dialog -> viewDialogShadow?.visibility = View.GONE }
        // Every key returns false, including left and right, so no key is consumed and the
        // dialog's default key handling still runs.
        cdd.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_LEFT ->
                        return@OnKeyListener false
                    KeyEvent.KEYCODE_DPAD_RIGHT ->
                        return@OnKeyListener false
                }
            }
            false
        })
    }

    // Hides an open header/footer or settings box first; otherwise returns the
    // selected box to the small-screen layout and gives it the focus outline.
    private fun smallScreenPlayerView() {

        // Dispatch is by layout first, then by selected box. Each call does at most one thing: it
        // hides the header/footer first, else the settings box, else it restores the layout. With
        // both overlays open, it takes three calls to get back to the small layout.
        when (screenChoice) {
            "screen1", "" -> {
                // Boxes "1" to "4" are handled for this layout. Any other ID falls through with no
                // effect, even when an overlay is open.
                when (selectedBoxID) {
                    "1" -> {
                        when {
                            // This is checked before the settings box. When it matches, the layout
                            // is left untouched on this call.
                            headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE -> {
                                headerFooterFinal!!.startAnimation(fade_out)
                                headerFooterFinal!!.visibility = View.GONE
                            }
                            // Reached only when the header/footer is null or not visible.
                            settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE -> {
                                settingsBoxFinal!!.startAnimation(settingsBoxFadeOut)
                                settingsBoxFinal!!.visibility = View.GONE
                                // Left/right D-pad blocking is lifted only together with the
                                // settings box.
                                blockLeftRightDPADEvent = false
                            }
                            else -> {
                                // This is called with the same root that the constraint set is
                                // applied to on the next line, and it runs first.
                                animationCompleteCallback(bindingScreen1?.rootLayout)
                                constraintSetSmallScreen1.applyTo(bindingScreen1?.rootLayout)
                                // Only this branch clears the flag; the two overlay branches keep
                                // its current value.
                                isFullScreenShowing = false

                                // LL-1
                                val margin = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    5f,
                                    resources.displayMetrics
                                ).toInt()
                                // The 5 dp margin above becomes pixels and toInt() truncates it.
                                // Density 2.0 gives 10 px; density 1.5 gives 7.5, which becomes 7
                                // px. The cast is to a nullable type, so a null llScreen1 gives
                                // null params and the steps that follow on them are skipped.
                                val params = llScreen1?.layoutParams as ConstraintLayout.LayoutParams?
                                params?.setMargins(0, 0, margin, margin)
                                // Here only the right and bottom edges get the margin. Reassigning
                                // the params triggers a new layout pass, while setMargins alone
                                // only changes the object.
                                llScreen1?.layoutParams = params

                                // The 3 dp padding is also truncated to whole pixels. Density 2.0
                                // gives 6 px; density 1.5 gives 4.5, which becomes 4 px.
                                val padding = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    3f,
                                    resources.displayMetrics
                                ).toInt()
                                // Equal padding on all four sides insets the box's children, so a
                                // 3 dp frame of the background set next stays visible around them.
                                appVideoBox1?.setPadding(padding, padding, padding, padding)
                                // Only the selected box gets the outline here. The other boxes'
                                // backgrounds and padding are not changed by this method.
                                appVideoBox1?.setBackgroundResource(R.drawable.selector_outline)

                                //focus change
                                appVideoBox2?.isFocusable = true
                                appVideoBox3?.isFocusable = true
                                appVideoBox4?.isFocusable = true

                                // requestFocus() returns false on a view that is not focusable, so
                                // the target box is made focusable before focus is requested.
                                appVideoBox1?.isFocusable = true
                                // Focus returns to the box that was just taken out of full screen.
                                appVideoBox1?.requestFocus()
                            }
                        }
                    }
                    "2" -> {
                        when {
                            headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE -> {
                                headerFooterFinal!!.startAnimation(fade_out)
                                headerFooterFinal!!.visibility = View.GONE
                            }
                            settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE -> {
                                settingsBoxFinal!!.startAnimation(settingsBoxFadeOut)
                                settingsBoxFinal!!.visibility = View.GONE
                                blockLeftRightDPADEvent = false
                            }
                            else -> {
                                // Box 2 follows the same steps as box 1 in this layout; only the
                                // margin edges, the outlined box and the focus target differ.
                                animationCompleteCallback(bindingScreen1?.rootLayout)
                                constraintSetSmallScreen1.applyTo(bindingScreen1?.rootLayout)
                                isFullScreenShowing = false

                                //LL-2
                                val margin = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    5f,
                                    resources.displayMetrics
                                ).toInt()
                                val params = llScreen2?.layoutParams as ConstraintLayout.LayoutParams?
                                params?.setMargins(margin, 0, 0, margin)
                                // Box 2 gets the margin on its left and bottom edges.
                                llScreen2?.layoutParams = params

                                val padding = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    3f,
                                    resources.displayMetrics
                                ).toInt()
                                appVideoBox2?.setPadding(padding, padding, padding, padding)
                                appVideoBox2?.setBackgroundResource(R.drawable.selector_outline)

                                //focus change
                                appVideoBox2?.isFocusable = true
                                appVideoBox3?.isFocusable = true
                                appVideoBox4?.isFocusable = true

                                appVideoBox1?.isFocusable = true
                                // Every box was made focusable above, so this request can land on
                                // box 2.
                                appVideoBox2?.requestFocus()
                            }
                        }
                    }
                    "3" -> {
                        when {
                            headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE -> {
                                headerFooterFinal!!.startAnimation(fade_out)
                                headerFooterFinal!!.visibility = View.GONE
                            }
                            settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE -> {
                                settingsBoxFinal!!.startAnimation(settingsBoxFadeOut)
                                settingsBoxFinal!!.visibility = View.GONE
                                blockLeftRightDPADEvent = false
                            }
                            else -> {
                                animationCompleteCallback(bindingScreen1?.rootLayout)
                                constraintSetSmallScreen1.applyTo(bindingScreen1?.rootLayout)
                                isFullScreenShowing = false

                                // LL-3
                                val margin = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    5f,
                                    resources.displayMetrics
                                ).toInt()
                                val params = llScreen3?.layoutParams as ConstraintLayout.LayoutParams?
                                params?.setMargins(0, margin, margin, 0)
                                // Box 3 gets the margin on its top and right edges.
                                llScreen3?.layoutParams = params

                                val padding = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    3f,
                                    resources.displayMetrics
                                ).toInt()
                                appVideoBox3?.setPadding(padding, padding, padding, padding)
                                appVideoBox3?.setBackgroundResource(R.drawable.selector_outline)

                                //focus change
                                appVideoBox2?.isFocusable = true
                                appVideoBox3?.isFocusable = true
                                appVideoBox4?.isFocusable = true

                                appVideoBox1?.isFocusable = true
                                appVideoBox3?.requestFocus()
                            }
                        }
                    }
                    "4" -> {
                        when {
                            headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE -> {
                                headerFooterFinal!!.startAnimation(fade_out)
                                headerFooterFinal!!.visibility = View.GONE
                            }
                            settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE -> {
                                settingsBoxFinal!!.startAnimation(settingsBoxFadeOut)
                                settingsBoxFinal!!.visibility = View.GONE
                                blockLeftRightDPADEvent = false
                            }
                            else -> {
                                animationCompleteCallback(bindingScreen1?.rootLayout)
                                constraintSetSmallScreen1.applyTo(bindingScreen1?.rootLayout)
                                isFullScreenShowing = false

                                //LL-4
                                val margin = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    5f,
                                    resources.displayMetrics
                                ).toInt()
                                val params = llScreen4?.layoutParams as ConstraintLayout.LayoutParams?
                                params?.setMargins(margin, margin, 0, 0)
                                // Box 4 gets the margin on its left and top edges.
                                llScreen4?.layoutParams = params

                                val padding = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    3f,
                                    resources.displayMetrics
                                ).toInt()
                                appVideoBox4?.setPadding(padding, padding, padding, padding)
                                appVideoBox4?.setBackgroundResource(R.drawable.selector_outline)

                                //focus change
                                appVideoBox2?.isFocusable = true
                                appVideoBox3?.isFocusable = true
                                appVideoBox4?.isFocusable = true

                                appVideoBox1?.isFocusable = true
                                // Focus goes to box 4, the last of the four handled in this
                                // layout.
                                appVideoBox4?.requestFocus()
                            }
                        }
                    }
                }
            }
            "screen2" -> {
                // Boxes "1" to "4" are handled here too, but the margin edges differ from
                // "screen1".
                when (selectedBoxID) {
                    "1" -> {
                        when {
                            headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE -> {
                                headerFooterFinal!!.startAnimation(fade_out)
                                headerFooterFinal!!.visibility = View.GONE
                            }
                            settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE -> {
                                settingsBoxFinal!!.startAnimation(settingsBoxFadeOut)
                                settingsBoxFinal!!.visibility = View.GONE
                                blockLeftRightDPADEvent = false
                            }
                            else -> {
                                animationCompleteCallback(bindingScreen2?.rootLayout)
                                // This is the same constraint set as in the other layouts; only
                                // the root comes from bindingScreen2.
                                constraintSetSmallScreen1.applyTo(
                                    bindingScreen2?.rootLayout
                                )
                                isFullScreenShowing = false

                                // LL-1
                                val margin = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    5f,
                                    resources.displayMetrics
                                ).toInt()
                                val params = llScreen1?.layoutParams as ConstraintLayout.LayoutParams?
                                params?.setMargins(0, 0, 0, margin)
                                // In this layout box 1 gets only a bottom margin.
                                llScreen1?.layoutParams = params

                                val padding = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    3f,
                                    resources.displayMetrics
                                ).toInt()
                                appVideoBox1?.setPadding(padding, padding, padding, padding)
                                appVideoBox1?.setBackgroundResource(R.drawable.selector_outline)

                                //focus change
                                appVideoBox2?.isFocusable = true
                                appVideoBox3?.isFocusable = true
                                appVideoBox4?.isFocusable = true

                                appVideoBox1?.isFocusable = true
                                appVideoBox1?.requestFocus()
                            }
                        }
                    }
                    "2" -> {
                        when {
                            headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE -> {
                                headerFooterFinal!!.startAnimation(fade_out)
                                headerFooterFinal!!.visibility = View.GONE
                            }
                            settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE -> {
                                settingsBoxFinal!!.startAnimation(settingsBoxFadeOut)
                                settingsBoxFinal!!.visibility = View.GONE
                                blockLeftRightDPADEvent = false
                            }
                            else -> {
                                animationCompleteCallback(bindingScreen2?.rootLayout)
                                constraintSetSmallScreen1.applyTo(
                                    bindingScreen2?.rootLayout
                                )
                                isFullScreenShowing = false

                                //LL-2
                                val margin = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    5f,
                                    resources.displayMetrics
                                ).toInt()
                                val params = llScreen2?.layoutParams as ConstraintLayout.LayoutParams?
                                params?.setMargins(0, margin, margin, 0)
                                // Box 2 gets the margin on its top and right edges.
                                llScreen2?.layoutParams = params

                                val padding = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    3f,
                                    resources.displayMetrics
                                ).toInt()
                                appVideoBox2?.setPadding(padding, padding, padding, padding)
                                appVideoBox2?.setBackgroundResource(R.drawable.selector_outline)

                                //focus CHANGES
                                appVideoBox2?.isFocusable = true
                                appVideoBox3?.isFocusable = true
                                appVideoBox4?.isFocusable = true

                                appVideoBox1?.isFocusable = true
                                appVideoBox2?.requestFocus()
                            }
                        }
                    }
                    "3" -> {
                        when {
                            headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE -> {
                                headerFooterFinal!!.startAnimation(fade_out)
                                headerFooterFinal!!.visibility = View.GONE
                            }
                            settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE -> {
                                settingsBoxFinal!!.startAnimation(settingsBoxFadeOut)
                                settingsBoxFinal!!.visibility = View.GONE
                                blockLeftRightDPADEvent = false
                            }
                            else -> {
                                animationCompleteCallback(bindingScreen2?.rootLayout)
                                constraintSetSmallScreen1.applyTo(
                                    bindingScreen2?.rootLayout
                                )
                                isFullScreenShowing = false

                                //LL-3
                                val margin = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    5f,
                                    resources.displayMetrics
                                ).toInt()
                                val params = llScreen3?.layoutParams as ConstraintLayout.LayoutParams?
                                params?.setMargins(margin, margin, margin, 0)
                                // Box 3 is the only box here with margins on three edges: left,
                                // top and right.
                                llScreen3?.layoutParams = params

                                val padding = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    3f,
                                    resources.displayMetrics
                                ).toInt()
                                appVideoBox3?.setPadding(padding, padding, padding, padding)
                                appVideoBox3?.setBackgroundResource(R.drawable.selector_outline)

                                //focus change
                                appVideoBox2?.isFocusable = true
                                appVideoBox3?.isFocusable = true
                                appVideoBox4?.isFocusable = true

                                appVideoBox1?.isFocusable = true
                                appVideoBox3?.requestFocus()
                            }
                        }
                    }
                    "4" -> {
                        when {
                            headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE -> {
                                headerFooterFinal!!.startAnimation(fade_out)
                                headerFooterFinal!!.visibility = View.GONE
                            }
                            settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE -> {
                                settingsBoxFinal!!.startAnimation(settingsBoxFadeOut)
                                settingsBoxFinal!!.visibility = View.GONE
                                blockLeftRightDPADEvent = false
                            }
                            else -> {
                                animationCompleteCallback(bindingScreen2?.rootLayout)
                                constraintSetSmallScreen1.applyTo(
                                    bindingScreen2?.rootLayout
                                )
                                isFullScreenShowing = false

                                //LL-4
                                val margin = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    5f,
                                    resources.displayMetrics
                                ).toInt()
                                val params = llScreen4?.layoutParams as ConstraintLayout.LayoutParams?
                                params?.setMargins(margin, margin, 0, 0)
                                // Box 4 gets left and top margins, the same as in "screen1".
                                llScreen4?.layoutParams = params

                                val padding = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    3f,
                                    resources.displayMetrics
                                ).toInt()
                                appVideoBox4?.setPadding(padding, padding, padding, padding)
                                appVideoBox4?.setBackgroundResource(R.drawable.selector_outline)

                                //focus change
                                appVideoBox2?.isFocusable = true
                                appVideoBox3?.isFocusable = true
                                appVideoBox4?.isFocusable = true

                                appVideoBox1?.isFocusable = true
                                appVideoBox4?.requestFocus()
                            }
                        }
                    }
                }
            }
            "screen3" -> {
                // Only boxes "1" to "3" are handled in this layout. A selectedBoxID of "4" does
                // nothing here, not even hide an overlay.
                when (selectedBoxID) {
                    "1" -> {
                        when {
                            headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE -> {
                                headerFooterFinal!!.startAnimation(fade_out)
                                headerFooterFinal!!.visibility = View.GONE
                            }
                            settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE -> {
                                settingsBoxFinal!!.startAnimation(settingsBoxFadeOut)
                                settingsBoxFinal!!.visibility = View.GONE
                                blockLeftRightDPADEvent = false
                            }
                            else -> {
                                // The root comes from bindingScreen3; the constraint set is the
                                // same one used everywhere.
                                animationCompleteCallback(bindingScreen3?.rootLayout)
                                constraintSetSmallScreen1.applyTo(
                                    bindingScreen3?.rootLayout
                                )
                                isFullScreenShowing = false

                                // LL-1
                                val margin = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    5f,
                                    resources.displayMetrics
                                ).toInt()
                                val params = llScreen1?.layoutParams as ConstraintLayout.LayoutParams?
                                params?.setMargins(0, 0, 0, margin)
                                // Box 1 gets only a bottom margin, as in "screen2".
                                llScreen1?.layoutParams = params

                                val padding = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    3f,
                                    resources.displayMetrics
                                ).toInt()
                                appVideoBox1?.setPadding(padding, padding, padding, padding)
                                appVideoBox1?.setBackgroundResource(R.drawable.selector_outline)

                                //focus change
                                appVideoBox2?.isFocusable = true
                                // Only boxes 1 to 3 are made focusable in this layout.
                                // appVideoBox4 keeps whatever focusability it already had.
                                appVideoBox3?.isFocusable = true

                                appVideoBox1?.isFocusable = true
                                appVideoBox1?.requestFocus()
                            }
                        }
                    }
                    "2" -> {
                        when {
                            headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE -> {
                                headerFooterFinal!!.startAnimation(fade_out)
                                headerFooterFinal!!.visibility = View.GONE
                            }
                            settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE -> {
                                settingsBoxFinal!!.startAnimation(settingsBoxFadeOut)
                                settingsBoxFinal!!.visibility = View.GONE
                                blockLeftRightDPADEvent = false
                            }
                            else -> {
                                animationCompleteCallback(bindingScreen3?.rootLayout)
                                constraintSetSmallScreen1.applyTo(
                                    bindingScreen3?.rootLayout
                                )
                                isFullScreenShowing = false

                                // LL-2
                                val margin = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    5f,
                                    resources.displayMetrics
                                ).toInt()
                                val params = llScreen2?.layoutParams as ConstraintLayout.LayoutParams?
                                params?.setMargins(0, margin, margin, 0)
                                // Box 2 gets the margin on its top and right edges.
                                llScreen2?.layoutParams = params

                                val padding = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    3f,
                                    resources.displayMetrics
                                ).toInt()
                                appVideoBox2?.setPadding(padding, padding, padding, padding)
                                appVideoBox2?.setBackgroundResource(R.drawable.selector_outline)

                                //focus change
                                appVideoBox2?.isFocusable = true
                                appVideoBox3?.isFocusable = true

                                appVideoBox1?.isFocusable = true
                                appVideoBox2?.requestFocus()
                            }
                        }
                    }
                    "3" -> {
                        when {
                            headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE -> {
                                headerFooterFinal!!.startAnimation(fade_out)
                                headerFooterFinal!!.visibility = View.GONE
                            }
                            settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE -> {
                                settingsBoxFinal!!.startAnimation(settingsBoxFadeOut)
                                settingsBoxFinal!!.visibility = View.GONE
                                blockLeftRightDPADEvent = false
                            }
                            else -> {
                                animationCompleteCallback(bindingScreen3?.rootLayout)
                                constraintSetSmallScreen1.applyTo(
                                    bindingScreen3?.rootLayout
                                )
                                isFullScreenShowing = false

                                // LL-3
                                val margin = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    5f,
                                    resources.displayMetrics
                                ).toInt()
                                val params = llScreen3?.layoutParams as ConstraintLayout.LayoutParams?
                                params?.setMargins(margin, margin, 0, 0)
                                // Here box 3 gets left and top margins, unlike "screen1", where
                                // box 3 gets top and right.
                                llScreen3?.layoutParams = params

                                val padding = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    3f,
                                    resources.displayMetrics
                                ).toInt()
                                appVideoBox3?.setPadding(padding, padding, padding, padding)
                                appVideoBox3?.setBackgroundResource(R.drawable.selector_outline)

                                //focus change
                                appVideoBox2?.isFocusable = true
                                appVideoBox3?.isFocusable = true

                                appVideoBox1?.isFocusable = true
                                // Focus returns to box 3, the last box handled in this layout.
                                appVideoBox3?.requestFocus()
                            }
                        }
                    }
                }
            }
            "screen4" -> {
                // This layout handles the same boxes "1" to "3" with the same margins as
                // "screen3"; only the binding is bindingScreen4.
                when (selectedBoxID) {
                    "1" -> {
                        when {
                            headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE -> {
                                headerFooterFinal!!.startAnimation(fade_out)
                                headerFooterFinal!!.visibility = View.GONE
                            }
                            settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE -> {
                                settingsBoxFinal!!.startAnimation(settingsBoxFadeOut)
                                settingsBoxFinal!!.visibility = View.GONE
                                blockLeftRightDPADEvent = false
                            }
                            else -> {
                                animationCompleteCallback(bindingScreen4?.rootLayout)
                                constraintSetSmallScreen1.applyTo(
                                    bindingScreen4?.rootLayout
                                )
                                isFullScreenShowing = false

                                // LL-1
                                val margin = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    5f,
                                    resources.displayMetrics
                                ).toInt()
                                val params = llScreen1?.layoutParams as ConstraintLayout.LayoutParams?
                                params?.setMargins(0, 0, 0, margin)
                                // Box 1 gets only a bottom margin.
                                llScreen1?.layoutParams = params

                                val padding = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    3f,
                                    resources.displayMetrics
                                ).toInt()
                                appVideoBox1?.setPadding(padding, padding, padding, padding)
                                appVideoBox1?.setBackgroundResource(R.drawable.selector_outline)

                                //focus change
                                appVideoBox2?.isFocusable = true
                                // As in "screen3", box 4's focusability is not touched.
                                appVideoBox3?.isFocusable = true

                                appVideoBox1?.isFocusable = true
                                appVideoBox1?.requestFocus()
                            }
                        }
                    }
                    "2" -> {
                        when {
                            headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE -> {
                                headerFooterFinal!!.startAnimation(fade_out)
                                headerFooterFinal!!.visibility = View.GONE
                            }
                            settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE -> {
                                settingsBoxFinal!!.startAnimation(settingsBoxFadeOut)
                                settingsBoxFinal!!.visibility = View.GONE
                                blockLeftRightDPADEvent = false
                            }
                            else -> {
                                animationCompleteCallback(bindingScreen4?.rootLayout)
                                constraintSetSmallScreen1.applyTo(
                                    bindingScreen4?.rootLayout
                                )
                                isFullScreenShowing = false

                                // LL-2
                                val margin = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    5f,
                                    resources.displayMetrics
                                ).toInt()
                                val params = llScreen2?.layoutParams as ConstraintLayout.LayoutParams?
                                params?.setMargins(0, margin, margin, 0)
                                // Box 2 gets the margin on its top and right edges.
                                llScreen2?.layoutParams = params

                                val padding = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    3f,
                                    resources.displayMetrics
                                ).toInt()
                                appVideoBox2?.setPadding(padding, padding, padding, padding)
                                appVideoBox2?.setBackgroundResource(R.drawable.selector_outline)

                                //focus change
                                appVideoBox2?.isFocusable = true
                                appVideoBox3?.isFocusable = true

                                appVideoBox1?.isFocusable = true
                                appVideoBox2?.requestFocus()
                            }
                        }
                    }
                    "3" -> {
                        when {
                            headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE -> {
                                headerFooterFinal!!.startAnimation(fade_out)
                                headerFooterFinal!!.visibility = View.GONE
                            }
                            settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE -> {
                                settingsBoxFinal!!.startAnimation(settingsBoxFadeOut)
                                settingsBoxFinal!!.visibility = View.GONE
                                blockLeftRightDPADEvent = false
                            }
                            else -> {
                                animationCompleteCallback(bindingScreen4?.rootLayout)
                                constraintSetSmallScreen1.applyTo(
                                    bindingScreen4?.rootLayout
                                )
                                isFullScreenShowing = false

                                //LL-3
                                val margin = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    5f,
                                    resources.displayMetrics
                                ).toInt()
                                val params = llScreen3?.layoutParams as ConstraintLayout.LayoutParams?
                                params?.setMargins(margin, margin, 0, 0)
                                // Box 3 gets left and top margins.
                                llScreen3?.layoutParams = params

                                val padding = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    3f,
                                    resources.displayMetrics
                                ).toInt()
                                appVideoBox3?.setPadding(padding, padding, padding, padding)
                                appVideoBox3?.setBackgroundResource(R.drawable.selector_outline)

                                //focus change
                                appVideoBox2?.isFocusable = true
                                appVideoBox3?.isFocusable = true

                                appVideoBox1?.isFocusable = true
                                appVideoBox3?.requestFocus()
                            }
                        }
                    }
                }
            }
            "screen5" -> {
                // Only boxes "1" and "2" are handled in this layout. Any other selectedBoxID
                // leaves overlays open and the layout unchanged.
                when (selectedBoxID) {
                    "1" -> {
                        when {
                            headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE -> {
                                headerFooterFinal!!.startAnimation(fade_out)
                                headerFooterFinal!!.visibility = View.GONE
                            }
                            settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE -> {
                                settingsBoxFinal!!.startAnimation(settingsBoxFadeOut)
                                settingsBoxFinal!!.visibility = View.GONE
                                blockLeftRightDPADEvent = false
                            }
                            else -> {
                                // The root comes from bindingScreen5; the constraint set is shared
                                // with every other layout.
                                animationCompleteCallback(bindingScreen5?.rootLayout)
                                constraintSetSmallScreen1.applyTo(
                                    bindingScreen5?.rootLayout
                                )
                                isFullScreenShowing = false

                                // LL-1
                                val margin = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    5f,
                                    resources.displayMetrics
                                ).toInt()
                                val params = llScreen1?.layoutParams as ConstraintLayout.LayoutParams?
                                params?.setMargins(0, 0, 0, margin)
                                // Box 1 gets only a bottom margin.
                                llScreen1?.layoutParams = params

                                val padding = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    3f,
                                    resources.displayMetrics
                                ).toInt()
                                appVideoBox1?.setPadding(padding, padding, padding, padding)
                                appVideoBox1?.setBackgroundResource(R.drawable.selector_outline)

                                //focus change
                                appVideoBox2?.isFocusable = true

                                // Only boxes 1 and 2 are made focusable here. Boxes 3 and 4 keep
                                // whatever focusability they had.
                                appVideoBox1?.isFocusable = true
                                appVideoBox1?.requestFocus()
                            }
                        }
                    }
                    "2" -> {
                        when {
                            headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE -> {
                                headerFooterFinal!!.startAnimation(fade_out)
                                headerFooterFinal!!.visibility = View.GONE
                            }
                            settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE -> {
                                settingsBoxFinal!!.startAnimation(settingsBoxFadeOut)
                                settingsBoxFinal!!.visibility = View.GONE
                                blockLeftRightDPADEvent = false
                            }
                            else -> {
                                animationCompleteCallback(bindingScreen5?.rootLayout)
                                constraintSetSmallScreen1.applyTo(
                                    bindingScreen5?.rootLayout
                                )
                                isFullScreenShowing = false

                                // LL-2
                                val margin = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    5f,
                                    resources.displayMetrics
                                ).toInt()
                                val params = llScreen2?.layoutParams as ConstraintLayout.LayoutParams?
                                params?.setMargins(0, margin, margin, 0)
                                // Box 2 gets the margin on its top and right edges.
                                llScreen2?.layoutParams = params

                                val padding = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    3f,
                                    resources.displayMetrics
                                ).toInt()
                                appVideoBox2?.setPadding(padding, padding, padding, padding)
                                appVideoBox2?.setBackgroundResource(R.drawable.selector_outline)
                                //focus change
                                appVideoBox2?.isFocusable = true

                                appVideoBox1?.isFocusable = true
                                // Focus goes to box 2, the second of the two boxes handled here.
                                appVideoBox2?.requestFocus()
                            }
                        }
                    }
                }
            }
            "screen6" -> {
                // This layout behaves the same as "screen5", boxes "1" and "2" only, but uses
                // bindingScreen6.
                when (selectedBoxID) {
                    "1" -> {
                        when {
                            headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE -> {
                                headerFooterFinal!!.startAnimation(fade_out)
                                headerFooterFinal!!.visibility = View.GONE
                            }
                            settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE -> {
                                settingsBoxFinal!!.startAnimation(settingsBoxFadeOut)
                                settingsBoxFinal!!.visibility = View.GONE
                                blockLeftRightDPADEvent = false
                            }
                            else -> {
                                animationCompleteCallback(bindingScreen6?.rootLayout)
                                constraintSetSmallScreen1.applyTo(
                                    bindingScreen6?.rootLayout
                                )
                                isFullScreenShowing = false

                                // LL-1
                                val margin = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    5f,
                                    resources.displayMetrics
                                ).toInt()
                                val params = llScreen1?.layoutParams as ConstraintLayout.LayoutParams?
                                params?.setMargins(0, 0, 0, margin)
                                // Box 1 gets only a bottom margin.
                                llScreen1?.layoutParams = params

                                val padding = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    3f,
                                    resources.displayMetrics
                                ).toInt()
                                appVideoBox1?.setPadding(padding, padding, padding, padding)
                                appVideoBox1?.setBackgroundResource(R.drawable.selector_outline)

                                //focus change
                                appVideoBox2?.isFocusable = true

                                // Only boxes 1 and 2 are made focusable in this layout.
                                appVideoBox1?.isFocusable = true
                                appVideoBox1?.requestFocus()
                            }
                        }
                    }
                    "2" -> {
                        when {
                            headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE -> {
                                headerFooterFinal!!.startAnimation(fade_out)
                                headerFooterFinal!!.visibility = View.GONE
                            }
                            settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE -> {
                                settingsBoxFinal!!.startAnimation(settingsBoxFadeOut)
                                settingsBoxFinal!!.visibility = View.GONE
                                blockLeftRightDPADEvent = false
                            }
                            else -> {
                                animationCompleteCallback(bindingScreen6?.rootLayout)
                                constraintSetSmallScreen1.applyTo(
                                    bindingScreen6?.rootLayout
                                )
                                isFullScreenShowing = false

                                //LL-2
                                val margin = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    5f,
                                    resources.displayMetrics
                                ).toInt()
                                val params = llScreen2?.layoutParams as ConstraintLayout.LayoutParams?
                                params?.setMargins(0, margin, margin, 0)
                                // Box 2 gets the margin on its top and right edges.
                                llScreen2?.layoutParams = params

                                val padding = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    3f,
                                    resources.displayMetrics
                                ).toInt()
                                appVideoBox2?.setPadding(padding, padding, padding, padding)
                                appVideoBox2?.setBackgroundResource(R.drawable.selector_outline)
                                //focus change
                                appVideoBox2?.isFocusable = true

                                appVideoBox1?.isFocusable = true
                                // Focus returns to box 2 once the layout has been restored.
                                appVideoBox2?.requestFocus()
                            }
                        }
                    }
                }
            }
        }
    }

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


/**
 * Hosts up to four VLC players side by side. Each box keeps its own stream address, channel number
 * and loading/status views. screenChoice decides which layout binding supplies the on-screen views
 * for each box.
 */

    // Closes any open channel or category dialog, works out the stream address and
    // starts playback in the screen box that is currently active.
    fun handleChannelClick(
        streamID: String?,
        channelNum: String?,
        liveChannelDirectLink: String?,
    ) {
        // Any failure while dismissing is swallowed, so a dialog problem never stops the stream
        // from starting.
        try {
            if (customDialogLiveChannels != null && customDialogLiveChannels != null && customDialogLiveChannels!!.isShowing) {
                if (customDialogLiveChannels != null) {
                    customDialogLiveChannels!!.dismiss()
                }
            }
        } catch (e: Exception) {
        }
        // Same as above for the category dialog. Both dialogs are closed before playback starts so
        // the chosen box is not hidden behind them.
        try {
            if (customDialogLiveCategories != null && customDialogLiveCategories != null && customDialogLiveCategories!!.isShowing) {
                if (customDialogLiveCategories != null) {
                    customDialogLiveCategories!!.dismiss()
                }
            }
        } catch (e: Exception) {
        }

        // This local shadows the field. It stays empty when context is null or the type is M3U,
        // and that empty address is still stored for the box and handed to the player.
        var mFilePathGlobal = ""


        // M3U keeps an empty address; OneStream uses the direct link, others build it from the stream id
        val currentApiType = context?.let {
            Common.getCurrentAPPType(it)
        }

        if (context != null && currentApiType != AppConst.TYPE_M3U){
            // The app type is read again here rather than reusing currentApiType. Both come from
            // the same context, so the branch agrees with the check above.
            if (Common.getCurrentAPPType(context!!) == AppConst.TYPE_ONESTREAM_API) {
                mFilePathGlobal= liveChannelDirectLink?:""

            } else {
                // This reads the lateinit field, not the local of the same name. The field must be
                // set before a non-M3U, non-OneStream click, or the access throws. The address is
                // field + streamID + allowedFormat, so base "B/" with id "42" and format ".ts"
                // gives "B/42.ts".
                mFilePathGlobal = Uri.parse(
                    "" +
                            this.mFilePathGlobal +
                            streamID +
                            this.allowedFormat
                ).toString()
            }
        }

        // Only boxes 1 to 4 are handled. With currentlyActiveBox still at its initial 0, the click
        // closes the dialogs and nothing else happens.
        if (currentlyActiveBox == 1){
            // Without a player for the active box, the address and channel number are dropped
            // rather than kept for later.
            if (videoView1 != null){
                mFilePath1 = mFilePathGlobal
                channelNum1 = channelNum
                // The box becomes focusable once it holds a channel, so it can be reached by focus
                // navigation.
                appVideoBox1?.isFocusable = true
                if (screenChoice == "screen1"){

                    // Each layout has its own binding, so box 1's views are taken from the binding
                    // that matches screenChoice. If that binding is unset, every view passed here
                    // is null.
                    playFirstTime(bindingScreen1?.screen1?.ivChannelLogo1, videoView1,llAddChannel1,appVideoLoading1, bindingScreen1?.screen1?.tvEpisodeName1 ,appVideoStatus1, appVideoStatusText1, bindingScreen1?.screen1?.progressBar1,
                        bindingScreen1?.screen1?.tvCurrentProgram1, bindingScreen1?.screen1?.tvCurrentTime1,bindingScreen1?.screen1?.tvNextProgram1,bindingScreen1?.screen1?.tvNextProgramTime1)

                }else if (screenChoice == "screen2"){

                    playFirstTime(bindingScreen2?.screen1?.ivChannelLogo1, videoView1,llAddChannel1,appVideoLoading1, bindingScreen2?.screen1?.tvEpisodeName1 ,appVideoStatus1, appVideoStatusText1, bindingScreen2?.screen1?.progressBar1,
                        bindingScreen2?.screen1?.tvCurrentProgram1, bindingScreen2?.screen1?.tvCurrentTime1,bindingScreen2?.screen1?.tvNextProgram1,bindingScreen2?.screen1?.tvNextProgramTime1)

                }else if (screenChoice == "screen3"){

                    playFirstTime(bindingScreen3?.screen1?.ivChannelLogo1, videoView1,llAddChannel1,appVideoLoading1, bindingScreen3?.screen1?.tvEpisodeName1 ,appVideoStatus1, appVideoStatusText1, bindingScreen3?.screen1?.progressBar1,
                        bindingScreen3?.screen1?.tvCurrentProgram1, bindingScreen3?.screen1?.tvCurrentTime1,bindingScreen3?.screen1?.tvNextProgram1,bindingScreen3?.screen1?.tvNextProgramTime1)

                }else if (screenChoice == "screen4"){
                    playFirstTime(bindingScreen4?.screen1?.ivChannelLogo1, videoView1,llAddChannel1,appVideoLoading1, bindingScreen4?.screen1?.tvEpisodeName1 ,appVideoStatus1, appVideoStatusText1, bindingScreen4?.screen1?.progressBar1,
                        bindingScreen4?.screen1?.tvCurrentProgram1, bindingScreen4?.screen1?.tvCurrentTime1,bindingScreen4?.screen1?.tvNextProgram1,bindingScreen4?.screen1?.tvNextProgramTime1)

                }else if (screenChoice == "screen5"){
                    playFirstTime(bindingScreen5?.screen1?.ivChannelLogo1, videoView1,llAddChannel1,appVideoLoading1, bindingScreen5?.screen1?.tvEpisodeName1 ,appVideoStatus1, appVideoStatusText1, bindingScreen5?.screen1?.progressBar1,
                        bindingScreen5?.screen1?.tvCurrentProgram1, bindingScreen5?.screen1?.tvCurrentTime1,bindingScreen5?.screen1?.tvNextProgram1,bindingScreen5?.screen1?.tvNextProgramTime1)

                }else if (screenChoice == "screen6"){
                    playFirstTime(bindingScreen6?.screen1?.ivChannelLogo1, videoView1,llAddChannel1,appVideoLoading1, bindingScreen6?.screen1?.tvEpisodeName1 ,appVideoStatus1, appVideoStatusText1, bindingScreen6?.screen1?.progressBar1,
                        bindingScreen6?.screen1?.tvCurrentProgram1, bindingScreen6?.screen1?.tvCurrentTime1,bindingScreen6?.screen1?.tvNextProgram1,bindingScreen6?.screen1?.tvNextProgramTime1)

                }
            }
        }else if (currentlyActiveBox == 2){
            if (videoView2 != null){
                mFilePath2 = mFilePathGlobal
                channelNum2 = channelNum
                appVideoBox2?.isFocusable = true

                if (screenChoice == "screen1"){

                    // Box 2 follows the same pattern as box 1, using the screen2 views of the
                    // selected binding and playFirstTime2.
                    playFirstTime2(bindingScreen1?.screen2?.ivChannelLogo2, videoView2,llAddChannel2,appVideoLoading2, bindingScreen1?.screen2?.tvEpisodeName2 ,appVideoStatus2, appVideoStatusText2, bindingScreen1?.screen2?.progressBar2,
                        bindingScreen1?.screen2?.tvCurrentProgram2, bindingScreen1?.screen2?.tvCurrentTime2,bindingScreen1?.screen2?.tvNextProgram2,bindingScreen1?.screen2?.tvNextProgramTime2)

                }else if (screenChoice == "screen2"){

                    playFirstTime2(bindingScreen2?.screen2?.ivChannelLogo2, videoView2,llAddChannel2,appVideoLoading2, bindingScreen2?.screen2?.tvEpisodeName2 ,appVideoStatus2, appVideoStatusText2, bindingScreen2?.screen2?.progressBar2,
                        bindingScreen2?.screen2?.tvCurrentProgram2, bindingScreen2?.screen2?.tvCurrentTime2,bindingScreen2?.screen2?.tvNextProgram2,bindingScreen2?.screen2?.tvNextProgramTime2)

                }else if (screenChoice == "screen3"){

                    playFirstTime2(bindingScreen3?.screen2?.ivChannelLogo2, videoView2,llAddChannel2,appVideoLoading2,bindingScreen3?.screen2?.tvEpisodeName2,appVideoStatus2, appVideoStatusText2, bindingScreen3?.screen2?.progressBar2,
                        bindingScreen3?.screen2?.tvCurrentProgram2, bindingScreen3?.screen2?.tvCurrentTime2,bindingScreen3?.screen2?.tvNextProgram2,bindingScreen3?.screen2?.tvNextProgramTime2)

                }else if (screenChoice == "screen4"){
                    playFirstTime2(bindingScreen4?.screen2?.ivChannelLogo2, videoView2,llAddChannel2,appVideoLoading2,bindingScreen4?.screen2?.tvEpisodeName2,appVideoStatus2, appVideoStatusText2, bindingScreen4?.screen2?.progressBar2,
                        bindingScreen4?.screen2?.tvCurrentProgram2, bindingScreen4?.screen2?.tvCurrentTime2,bindingScreen4?.screen2?.tvNextProgram2,bindingScreen4?.screen2?.tvNextProgramTime2)

                }else if (screenChoice == "screen5"){
                    playFirstTime2(bindingScreen5?.screen2?.ivChannelLogo2, videoView2,llAddChannel2,appVideoLoading2,bindingScreen5?.screen2?.tvEpisodeName2,appVideoStatus2, appVideoStatusText2, bindingScreen5?.screen2?.progressBar2,
                        bindingScreen5?.screen2?.tvCurrentProgram2, bindingScreen5?.screen2?.tvCurrentTime2,bindingScreen5?.screen2?.tvNextProgram2,bindingScreen5?.screen2?.tvNextProgramTime2)

                }else if (screenChoice == "screen6"){
                    playFirstTime2(bindingScreen6?.screen2?.ivChannelLogo2, videoView2,llAddChannel2,appVideoLoading2,bindingScreen6?.screen2?.tvEpisodeName2,appVideoStatus2, appVideoStatusText2, bindingScreen6?.screen2?.progressBar2,
                        bindingScreen6?.screen2?.tvCurrentProgram2, bindingScreen6?.screen2?.tvCurrentTime2,bindingScreen6?.screen2?.tvNextProgram2,bindingScreen6?.screen2?.tvNextProgramTime2)

                }
            }
        }else if (currentlyActiveBox == 3){
            if (videoView3 != null){
                mFilePath3 = mFilePathGlobal
                channelNum3 = channelNum
                appVideoBox3?.isFocusable = true
                // Box 3 is wired only for layouts screen1 to screen4. Under screen5 or screen6 its
                // path and channel number are stored, but playback is not started.
                if (screenChoice == "screen1"){

                    playFirstTime3(bindingScreen1?.screen3?.ivChannelLogo3, videoView3,llAddChannel3,appVideoLoading3, bindingScreen1?.screen3?.tvEpisodeName3 ,appVideoStatus3, appVideoStatusText3, bindingScreen1?.screen3?.progressBar3,
                        bindingScreen1?.screen3?.tvCurrentProgram3, bindingScreen1?.screen3?.tvCurrentTime3,bindingScreen1?.screen3?.tvNextProgram3,bindingScreen1?.screen3?.tvNextProgramTime3)

                }else if (screenChoice == "screen2"){

                    playFirstTime3(bindingScreen2?.screen3?.ivChannelLogo3, videoView3,llAddChannel3,appVideoLoading3, bindingScreen2?.screen3?.tvEpisodeName3 ,appVideoStatus3, appVideoStatusText3, bindingScreen2?.screen3?.progressBar3,
                        bindingScreen2?.screen3?.tvCurrentProgram3, bindingScreen2?.screen3?.tvCurrentTime3,bindingScreen2?.screen3?.tvNextProgram3,bindingScreen2?.screen3?.tvNextProgramTime3)

                }else if (screenChoice == "screen3"){

                    playFirstTime3(bindingScreen3?.screen3?.ivChannelLogo3, videoView3,llAddChannel3,appVideoLoading3,bindingScreen3?.screen3?.tvEpisodeName3,appVideoStatus3, appVideoStatusText3, bindingScreen3?.screen3?.progressBar3,
                        bindingScreen3?.screen3?.tvCurrentProgram3, bindingScreen3?.screen3?.tvCurrentTime3,bindingScreen3?.screen3?.tvNextProgram3,bindingScreen3?.screen3?.tvNextProgramTime3)

                }else if (screenChoice == "screen4"){
                    playFirstTime3(bindingScreen4?.screen3?.ivChannelLogo3, videoView3,llAddChannel3,appVideoLoading3,bindingScreen4?.screen3?.tvEpisodeName3,appVideoStatus3, appVideoStatusText3, bindingScreen4?.screen3?.progressBar3,
                        bindingScreen4?.screen3?.tvCurrentProgram3, bindingScreen4?.screen3?.tvCurrentTime3,bindingScreen4?.screen3?.tvNextProgram3,bindingScreen4?.screen3?.tvNextProgramTime3)

                }
            }
        }else if (currentlyActiveBox == 4){
            if (videoView4 != null){
                mFilePath4 = mFilePathGlobal
                channelNum4 = channelNum
                appVideoBox4?.isFocusable = true
                // Box 4 is wired only for layouts screen1 and screen2. Under any other layout its
                // path and channel number are stored without starting playback.
                if (screenChoice == "screen1"){

                    playFirstTime4(bindingScreen1?.screen4?.ivChannelLogo4, videoView4,llAddChannel4,appVideoLoading4, bindingScreen1?.screen4?.tvEpisodeName4 ,appVideoStatus4, appVideoStatusText4, bindingScreen1?.screen4?.progressBar4,
                        bindingScreen1?.screen4?.tvCurrentProgram4, bindingScreen1?.screen4?.tvCurrentTime4,bindingScreen1?.screen4?.tvNextProgram4,bindingScreen1?.screen4?.tvNextProgramTime4)

                }else if (screenChoice == "screen2"){

                    playFirstTime4(bindingScreen2?.screen4?.ivChannelLogo4, videoView4,llAddChannel4,appVideoLoading4, bindingScreen2?.screen4?.tvEpisodeName4 ,appVideoStatus4, appVideoStatusText4, bindingScreen2?.screen4?.progressBar4,
                        bindingScreen2?.screen4?.tvCurrentProgram4, bindingScreen2?.screen4?.tvCurrentTime4,bindingScreen2?.screen4?.tvNextProgram4,bindingScreen2?.screen4?.tvNextProgramTime4)

                }
            }
        }

    }


/**
 * Hosts up to four VLC players on one screen. Their arrangement is switched between six
 * ConstraintSets, each loaded from its own layout file.
 */

    fun hideShadowBehindDialog() {
        viewDialogShadow?.visibility = View.GONE
    }

    /**
     * Leaves exactly one player audible. Options 1 to 4 pick videoView1 to videoView4, any other
     * value changes nothing, and a null player is skipped.
     */
    fun muteUnmute(muteOption: Int) {
        when (muteOption) {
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

    /**
     * This method is called at the time of activity Destroy
     */
    override fun onDestroy() {
        // Release errors are swallowed so super.onDestroy is always reached.
        try {
            release(0)
        } catch (e: Exception) { //Do nothing
        }

        //Call the onDestroy method of base class
        super.onDestroy()
    }


/**
 * Key handling for a screen of up to four video boxes. Focus moves between boxes are mapped by
 * hand for each arrangement instead of being left to default focus search. Returning true consumes
 * the key, and returning false passes it on for the system to handle.
 */

    // Media keys toggle playback; D-pad keys move focus between the video boxes
    // or, in full screen, between the header/footer controls.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The numbers are Android KeyEvent codes: 19 to 22 are DPAD_UP, DPAD_DOWN, DPAD_LEFT and
        // DPAD_RIGHT.
        when (keyCode) {
            // MEDIA_PLAY_PAUSE, MEDIA_PLAY, MEDIA_PAUSE, HEADSETHOOK, MEDIA_STOP and SPACE all go
            // to the same toggle.
            85, 126, 127, 79, 86, 62 -> {
                // An exception from playPause is dropped and the key is still reported as handled,
                // so a failed toggle never reaches super.onKeyDown.
                try {
                    if (isAllowed) {
                        playPause(event)
                    }
                } catch (e: Exception) {
                }
                return true
            }

            // DPAD_LEFT.
            21 -> {
                if (blockAllDPADEvents) return true;
                if(isFullScreenShowing) {

                    // This is tested after the full-screen check, so in box mode left still moves
                    // between boxes.
                    if(blockLeftRightDPADEvent) return true;

                    // && binds tighter than ||, so this reads as "header/footer visible, or
                    // settings box visible". Either panel counts as already showing.
                    var alreadyShowing = headerFooterFinal != null &&
                            headerFooterFinal!!.visibility == View.VISIBLE ||
                            (settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE);
                    // The first arrow press while the controls are hidden only reveals them and
                    // puts focus on whichever of play or pause is visible, without moving
                    // anywhere. If neither is visible, false hands the key to the system.
                    if(!alreadyShowing){
                        showHeaderFooter(headerFooterFinal);
                        if (ivPlayFinal != null && ivPlayFinal!!.visibility == View.VISIBLE) {
                            ivPlayFinal!!.requestFocus()
                            return true;
                        } else if (ivPauseFinal != null && ivPauseFinal!!.visibility == View.VISIBLE) {
                            ivPauseFinal!!.requestFocus()
                            return true;
                        }
                        return false;
                    }

                    // Left is consumed on pause always, and on play only while the header/footer
                    // is up. Focus stays on the button.
                    if(currentFocus == ivPauseFinal){
                        return true;
                    }else if(currentFocus == ivPlayFinal &&
                            headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE){
                        return true;
                    } else if(currentFocus == ivBackFinal &&
                            headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE){

                        // Back and settings share the top row. In LTR, back sits left of settings,
                        // so left moves settings→back in LTR only and back→settings in RTL only.
                        // The other direction is an edge and is consumed.
                        if(Common.isSelectedLocaleRTL(context)) {
                            if(ivSettingsFinal != null) ivSettingsFinal!!.requestFocus();
                        }
                        return true;
                    } else if(currentFocus == ivSettingsFinal &&
                        headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE){
                        if(!Common.isSelectedLocaleRTL(context)) {
                            if(ivBackFinal != null) ivBackFinal!!.requestFocus();
                        }
                        return true;
                    }
                    // Any other focused view, such as the aspect-ratio control, gets default focus
                    // search.
                    return false;
                }
                // For the boxes, returning true without requestFocus pins focus at an edge so it
                // cannot leave the layout. In RTL every horizontal pair is mirrored. For screen1
                // the moves treat the boxes as 1|2 over 3|4 in LTR.
                if(screenChoice == "screen1"){
                    if (currentFocus === appVideoBox2) {
                        if(!Common.isSelectedLocaleRTL(context)) {
                            if(appVideoBox1 != null) appVideoBox1!!.requestFocus();
                        }
                        return true
                    } else if(currentFocus === appVideoBox4) {
                        if(!Common.isSelectedLocaleRTL(context)) {
                            if(appVideoBox3 != null) appVideoBox3!!.requestFocus();
                        }
                        return true;
                    }else if(currentFocus === appVideoBox1) {
                        if(Common.isSelectedLocaleRTL(context)) {
                            if (appVideoBox2 != null) appVideoBox2!!.requestFocus();
                        }
                        return true
                    } else if(currentFocus === appVideoBox3) {
                        if(Common.isSelectedLocaleRTL(context)) {
                            if(appVideoBox4 != null) appVideoBox4!!.requestFocus();
                        }
                        return true;
                    }
                } else if(screenChoice == "screen2"){
                    // For screen2, box 1 sits alone above a row of 2, 3 and 4 with 3 in the
                    // middle, so box 1 has no horizontal neighbour.
                    if(currentFocus === appVideoBox1) {
                        return true;
                    }
                    if(currentFocus === appVideoBox2){
                        if(Common.isSelectedLocaleRTL(context)){
                            if(appVideoBox3 != null) appVideoBox3!!.requestFocus();
                        }
                        return true;
                    }else if(currentFocus === appVideoBox4){
                        if(!Common.isSelectedLocaleRTL(context)){
                            if(appVideoBox3 != null) appVideoBox3!!.requestFocus();
                        }
                        return true;
                    }else if(currentFocus === appVideoBox3){
                        if(Common.isSelectedLocaleRTL(context)){
                            if(appVideoBox4 != null) appVideoBox4!!.requestFocus();
                        } else {
                            if(appVideoBox2 != null) appVideoBox2!!.requestFocus();
                        }
                        return true;
                    }
                } else if(screenChoice == "screen3"){
                    // For screen3, box 1 sits above boxes 2 and 3.
                    if(currentFocus === appVideoBox1) {
                        return true;
                    }
                    if(currentFocus === appVideoBox2){
                        if(Common.isSelectedLocaleRTL(context)){
                            if(appVideoBox3 != null) appVideoBox3!!.requestFocus();
                        }
                        return true;
                    }else if(currentFocus === appVideoBox3){
                        if(!Common.isSelectedLocaleRTL(context)){
                            if(appVideoBox2 != null) appVideoBox2!!.requestFocus();
                        }
                        return true;
                    }
                } else if(screenChoice == "screen4"){
                    // For screen4, boxes 1 and 2 sit side by side above box 3, which has no
                    // horizontal neighbour.
                    if(currentFocus === appVideoBox1){
                        if(Common.isSelectedLocaleRTL(context)){
                            if(appVideoBox2 != null) appVideoBox2!!.requestFocus();
                        }
                        return true;
                    }else if(currentFocus === appVideoBox2){
                        if(!Common.isSelectedLocaleRTL(context)){
                            if(appVideoBox1 != null) appVideoBox1!!.requestFocus();
                        }
                        return true;
                    }else if(currentFocus === appVideoBox3){
                        return true;
                    }
                } else if(screenChoice == "screen5"){
                    // For screen5, there are only boxes 1 and 2, side by side.
                    if(currentFocus === appVideoBox1){
                        if(Common.isSelectedLocaleRTL(context)){
                            if(appVideoBox2 != null) appVideoBox2!!.requestFocus();
                        }
                        return true;
                    }else if(currentFocus === appVideoBox2){
                        if(!Common.isSelectedLocaleRTL(context)){
                            if(appVideoBox1 != null) appVideoBox1!!.requestFocus();
                        }
                        return true;
                    }
                } else if(screenChoice == "screen6"){
                    // For screen6, box 1 sits above box 2, so left and right never leave the
                    // focused box.
                    if(currentFocus === appVideoBox1){
                        return true;
                    }else if(currentFocus === appVideoBox2){
                        return true;
                    }
                }
                // This is reached when focus is outside the boxes or screenChoice is unrecognised.
                return false;
            }

            // DPAD_RIGHT is the mirror image of the left branch.
            22 -> {
                if (blockAllDPADEvents) return true;
                if(isFullScreenShowing) {

                    if (blockLeftRightDPADEvent) return true;

                    var alreadyShowing = headerFooterFinal != null &&
                            headerFooterFinal!!.visibility == View.VISIBLE ||
                            (settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE);
                    if (!alreadyShowing) {
                        showHeaderFooter(headerFooterFinal);
                        if (ivPlayFinal != null && ivPlayFinal!!.visibility == View.VISIBLE) {
                            ivPlayFinal!!.requestFocus()
                            return true;
                        } else if (ivPauseFinal != null && ivPauseFinal!!.visibility == View.VISIBLE) {
                            ivPauseFinal!!.requestFocus()
                            return true;
                        }
                        return false;
                    }

                    // Right from the play/pause button goes to the aspect-ratio control. Pause
                    // does not require the header to be visible.
                    if (currentFocus == ivPauseFinal) {
                        if (llAspectRatioFinal != null)
                            llAspectRatioFinal!!.requestFocus();
                        return true;
                    } else if (currentFocus == ivPlayFinal &&
                        headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE){

                        if (llAspectRatioFinal != null)
                            llAspectRatioFinal!!.requestFocus();
                        return true;
                    } else if(currentFocus == ivSettingsFinal &&
                        headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE){

                        // Right moves settings→back only in RTL, and back→settings only in LTR.
                        if(Common.isSelectedLocaleRTL(context)) {
                            if(ivBackFinal != null) ivBackFinal!!.requestFocus();
                        }
                        return true;
                    } else if(currentFocus == ivBackFinal &&
                        headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE){

                        if(!Common.isSelectedLocaleRTL(context)) {
                            if(ivSettingsFinal != null) ivSettingsFinal!!.requestFocus();
                        }
                        return true;
                    }
                    return false;
                } else {
                    // The box maps here are the left-key maps reversed. For example, in screen2
                    // LTR, right goes 2→3→4 and left goes 4→3→2.
                    if (screenChoice == "screen1") {
                        if (currentFocus === appVideoBox1) {
                            if (!Common.isSelectedLocaleRTL(context)) {
                                if (appVideoBox2 != null) appVideoBox2!!.requestFocus();
                            }
                            return true
                        } else if (currentFocus === appVideoBox3) {
                            if (!Common.isSelectedLocaleRTL(context)) {
                                if (appVideoBox4 != null) appVideoBox4!!.requestFocus();
                            }
                            return true
                        } else  if (currentFocus === appVideoBox2) {
                            if (Common.isSelectedLocaleRTL(context)) {
                                if (appVideoBox1 != null) appVideoBox1!!.requestFocus();
                            }
                            return true
                        } else if (currentFocus === appVideoBox4) {
                            if (Common.isSelectedLocaleRTL(context)) {
                                if (appVideoBox3 != null) appVideoBox3!!.requestFocus();
                            }
                            return true
                        }
                    } else if (screenChoice == "screen2") {
                        if (currentFocus === appVideoBox1) {
                            return true
                        } else if (currentFocus === appVideoBox2) {
                            if (!Common.isSelectedLocaleRTL(context)) {
                                if (appVideoBox3 != null) appVideoBox3!!.requestFocus();
                            }
                            return true
                        } else if (currentFocus === appVideoBox3) {
                            if (Common.isSelectedLocaleRTL(context)) {
                                if (appVideoBox2 != null) appVideoBox2!!.requestFocus();
                            } else {
                                if (appVideoBox4 != null) appVideoBox4!!.requestFocus();
                            }
                            return true
                        } else if (currentFocus === appVideoBox4) {
                            if (Common.isSelectedLocaleRTL(context)) {
                                if (appVideoBox3 != null) appVideoBox3!!.requestFocus();
                            }
                            return true
                        }
                    } else if (screenChoice == "screen3") {
                        if (currentFocus === appVideoBox1) {
                            return true
                        } else if (currentFocus === appVideoBox2) {
                            if (!Common.isSelectedLocaleRTL(context)) {
                                if (appVideoBox3 != null) appVideoBox3!!.requestFocus();
                            }
                            return true
                        } else if (currentFocus === appVideoBox3) {
                            if (Common.isSelectedLocaleRTL(context)) {
                                if (appVideoBox2 != null) appVideoBox2!!.requestFocus();
                            }
                            return true
                        }
                    } else if (screenChoice == "screen4") {
                        if (currentFocus === appVideoBox2) {
                            if (Common.isSelectedLocaleRTL(context)) {
                                if (appVideoBox1 != null) appVideoBox1!!.requestFocus();
                            }
                            return true
                        } else if (currentFocus === appVideoBox1) {
                            if (!Common.isSelectedLocaleRTL(context)) {
                                if (appVideoBox2 != null) appVideoBox2!!.requestFocus();
                            }
                            return true
                        } else if (currentFocus === appVideoBox3) {
                            return true
                        }
                    } else if (screenChoice == "screen5") {
                        if (currentFocus === appVideoBox1) {
                            if (!Common.isSelectedLocaleRTL(context)) {
                                if (appVideoBox2 != null) appVideoBox2!!.requestFocus();
                            }
                            return true
                        } else if (currentFocus === appVideoBox2) {
                            if (Common.isSelectedLocaleRTL(context)) {
                                if (appVideoBox1 != null) appVideoBox1!!.requestFocus();
                            }
                            return true
                        }
                    } else if (screenChoice == "screen6") {
                        if (currentFocus === appVideoBox1) {
                            return true
                        } else if (currentFocus === appVideoBox2) {
                            return true
                        }
                    }
                }
                return false

            }
            // DPAD_UP does not check blockLeftRightDPADEvent.
            19 -> {
                if (blockAllDPADEvents) return true;
                if(isFullScreenShowing) {

                    var alreadyShowing = headerFooterFinal != null &&
                            headerFooterFinal!!.visibility == View.VISIBLE ||
                            (settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE);
                    if(!alreadyShowing){
                        showHeaderFooter(headerFooterFinal);
                        if (ivPlayFinal != null && ivPlayFinal!!.visibility == View.VISIBLE) {
                            ivPlayFinal!!.requestFocus()
                            return true;
                        } else if (ivPauseFinal != null && ivPauseFinal!!.visibility == View.VISIBLE) {
                            ivPauseFinal!!.requestFocus()
                            return true;
                        }
                        return false;
                    }

                    // Up from the play row goes to back in the top row.
                    if (currentFocus == ivPauseFinal || (currentFocus == ivPlayFinal &&
                        headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE)) {
                        if (ivBackFinal != null) ivBackFinal!!.requestFocus();
                        return true;
                    } else if(currentFocus == ivSettingsFinal){
                        return true;
                    } else if(currentFocus == ivBackFinal &&
                        headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE){
                        return true;
                    } else if(currentFocus == llAspectRatioFinal){
                        if(headerFooterFinal!= null && headerFooterFinal!!.visibility == View.VISIBLE) {
                            if (ivPlayFinal != null && ivPlayFinal!!.visibility == View.VISIBLE) {
                                ivPlayFinal!!.requestFocus()
                                return true;
                            } else if (ivPauseFinal != null && ivPauseFinal!!.visibility == View.VISIBLE) {
                                ivPauseFinal!!.requestFocus()
                                return true;
                            }
                            return false;
                        }
                    }
                    return false;

                } else {
                    // Vertical moves are the same in LTR and RTL, so the up and down maps have no
                    // locale checks.
                    if (screenChoice == "screen1") {
                        if (currentFocus === appVideoBox3) {
                            if(appVideoBox1 != null) appVideoBox1!!.requestFocus();
                            return true
                        } else if(currentFocus === appVideoBox4) {
                            if(appVideoBox2 != null) appVideoBox2!!.requestFocus();
                            return true
                        } else if(currentFocus === appVideoBox1){
                            return true;
                        } else if(currentFocus === appVideoBox2){
                            return true;
                        }
                    } else if (screenChoice == "screen2") {
                        if (currentFocus === appVideoBox2 ||
                            currentFocus === appVideoBox3 ||
                            currentFocus === appVideoBox4) {
                            if(appVideoBox1 != null) appVideoBox1!!.requestFocus();
                            return true;
                        }
                    } else if (screenChoice == "screen3") {
                        if (currentFocus === appVideoBox2 ||
                            currentFocus === appVideoBox3) {
                            if(appVideoBox1 != null) appVideoBox1!!.requestFocus();
                            return true;
                        } else if(currentFocus === appVideoBox1) {
                            return true
                        }
                    } else if (screenChoice == "screen4") {
                        if (currentFocus === appVideoBox3) {
                            if(appVideoBox1 != null) appVideoBox1!!.requestFocus();
                            return true;
                        } else if (currentFocus === appVideoBox1 ||
                            currentFocus === appVideoBox2) {
                            return true;
                        }
                    } else if (screenChoice == "screen5") {
                        if (currentFocus === appVideoBox1 ||
                            currentFocus === appVideoBox2) {
                            return true;
                        }
                    } else if (screenChoice == "screen6") {
                        if (currentFocus === appVideoBox2) {
                            if(appVideoBox1 != null) appVideoBox1!!.requestFocus();
                            return true;
                        } else if (currentFocus === appVideoBox1) {
                            return true;
                        }
                    }
                }
                return false

            }
            // DPAD_DOWN.
            20 -> {
                if (blockAllDPADEvents) return true;
                if(isFullScreenShowing) {

                    var alreadyShowing = headerFooterFinal != null &&
                            headerFooterFinal!!.visibility == View.VISIBLE ||
                            (settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE);
                    if(!alreadyShowing){
                        showHeaderFooter(headerFooterFinal);
                        if (ivPlayFinal != null && ivPlayFinal!!.visibility == View.VISIBLE) {
                            ivPlayFinal!!.requestFocus()
                            return true;
                        } else if (ivPauseFinal != null && ivPauseFinal!!.visibility == View.VISIBLE) {
                            ivPauseFinal!!.requestFocus()
                            return true;
                        }
                        return false;
                    }

                    // Down from back lands on the play/pause button below it. Down from settings
                    // skips the play row and goes to aspect ratio.
                    if (currentFocus == ivBackFinal &&
                        headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE) {
                        if(ivPlayFinal != null && ivPlayFinal!!.visibility==View.VISIBLE) {
                            ivPlayFinal!!.requestFocus();
                            return true;
                        } else if(ivPauseFinal != null && ivPauseFinal!!.visibility==View.VISIBLE){
                            ivPauseFinal!!.requestFocus();
                            return true;
                        }
                        return false;
                    } else if(currentFocus == ivSettingsFinal &&
                        headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE){
                        if(llAspectRatioFinal != null) llAspectRatioFinal!!.requestFocus();
                        return true;
                    } else if(currentFocus == ivPauseFinal || (currentFocus == ivPlayFinal &&
                        headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE)){
                        if(llAspectRatioFinal != null) llAspectRatioFinal!!.requestFocus();
                        return true;
                    }
                    return false;
                } else {
                    // In screen1, the bottom boxes 3 and 4 are an edge, so down is consumed there.
                    if (screenChoice == "screen1") {
                        if (currentFocus === appVideoBox1) {
                            if (appVideoBox3 != null) appVideoBox3!!.requestFocus();
                            return true
                        } else if (currentFocus === appVideoBox2) {
                            if (appVideoBox4 != null) appVideoBox4!!.requestFocus();
                            return true
                        } else if (currentFocus === appVideoBox3) {
                            return true;
                        } else if (currentFocus === appVideoBox4) {
                            return true;
                        }
                    } else if (screenChoice == "screen2") {
                        // In screen2, every bottom-row box is an edge for down, and box 1 always
                        // drops to the middle box, 3.
                        if (currentFocus === appVideoBox2 ||
                            currentFocus === appVideoBox3 ||
                            currentFocus === appVideoBox4) {
                            return true;
                        } else if (currentFocus === appVideoBox1) {
                            if (appVideoBox3 != null) appVideoBox3!!.requestFocus();
                            return true
                        }
                    } else if (screenChoice == "screen3") {
                        if (currentFocus === appVideoBox2 ||
                            currentFocus === appVideoBox3) {
                            return true;
                        } else if (currentFocus === appVideoBox1) {
                            if (appVideoBox2 != null) appVideoBox2!!.requestFocus();
                            return true
                        }
                    } else if (screenChoice == "screen4") {
                        // In screen4, both top boxes drop to box 3, and down from 3 falls through
                        // to false.
                        if (currentFocus === appVideoBox1 ||
                            currentFocus === appVideoBox2) {
                            if (appVideoBox3 != null) appVideoBox3!!.requestFocus();
                            return true;
                        }
                    } else if (screenChoice == "screen5") {
                        if (currentFocus === appVideoBox1 ||
                            currentFocus === appVideoBox2) {
                            return true;
                        }
                    } else if (screenChoice == "screen6") {
                        if (currentFocus === appVideoBox1) {
                            if (appVideoBox2 != null) appVideoBox2!!.requestFocus()
                            return true;
                        } else if (currentFocus === appVideoBox2) {
                            return true;
                        }
                    }
                }

                // This is reached for an unrecognised screenChoice, or for focus outside the boxes
                // that are mapped.
                return false

            }
            else -> return super.onKeyDown(keyCode, event)
        }
    }


/**
 * Screen that plays up to four live streams side by side, one player, loading spinner, path and
 * playing flag for each of boxes 1 to 4.
 */

    /**
     * Key-up events drive this screen. Each arrow key keeps the header and footer visible for
     * another 3000 ms after the last press.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                // Outside full screen, centre and enter fall through to super so the focused view
                // still gets the click.
                if (isFullScreenShowing){
                    dPADCenterPressedInFullScreen()
                    return true
                }
            }
            KeyEvent.KEYCODE_DPAD_UP -> {
                // Pending hide callbacks are cleared first so only one timer is ever queued;
                // without this, an earlier timer could hide the bars early.
                stopHeaderFooterRunnable()
                autoHideAfterFewSeconds(3000)
                return true
            }
            KeyEvent.KEYCODE_DPAD_DOWN ->{
                stopHeaderFooterRunnable()
                autoHideAfterFewSeconds(3000)
                return true
            }
            KeyEvent.KEYCODE_DPAD_LEFT ->{
                stopHeaderFooterRunnable()
                autoHideAfterFewSeconds(3000)
                return true
            }
            KeyEvent.KEYCODE_DPAD_RIGHT ->{
                stopHeaderFooterRunnable()
                autoHideAfterFewSeconds(3000)
                return true
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        Common.logFirebaseAnalytics("Multi Screen","MultiScreenVLCActivity")
        // Called on every resume so the chosen box's mute state is applied again when the screen
        // returns.
        muteUnmute(boxIDToMuteUnmute)
    }


    override fun onStop() {
        super.onStop()
        try {
            // Code 0 is not a box number, so release() takes its else branch and frees all four
            // players when the screen stops.
            release(0)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Codes 1 to 4 free only that box; any other value frees all four in order. The playing flag
     * is cleared even when the player is null, but the path is reset only when a player exists.
     * Errors are swallowed so one failing player cannot abort the rest.
     */
    fun release(releaseCode: Int){
        try{
            when(releaseCode){
                1 -> {
                    isFirstBoxAlreadyPlaying = false
                    if (videoView1 != null) {
                        videoView1!!.pause()

                        if (videoView1 != null) {
                            videoView1!!.release(true)
                        }
                        mFilePath1 = ""
                        if (appVideoLoading1 != null) {
                            appVideoLoading1!!.visibility = View.GONE
                        }
                    }
                }
                2 -> {
                    isSecondBoxAlreadyPlaying = false
                    if (videoView2 != null) {
                        videoView2!!.pause()

                        if (videoView2 != null) {
                            videoView2!!.release(true)
                        }
                        mFilePath2 = ""
                        if (appVideoLoading2 != null) {
                            appVideoLoading2!!.visibility = View.GONE
                        }
                    }
                }
                3 -> {
                    isThirdBoxAlreadyPlaying = false
                    if (videoView3 != null) {
                        videoView3!!.pause()

                        if (videoView3 != null) {
                            videoView3!!.release(true)
                        }
                        mFilePath3 = ""
                        if (appVideoLoading3 != null) {
                            appVideoLoading3!!.visibility = View.GONE
                        }
                    }
                }
                4 -> {
                    isFourthBoxAlreadyPlaying = false
                    if (videoView4 != null) {
                        videoView4!!.pause()

                        if (videoView4 != null) {
                            videoView4!!.release(true)
                        }
                        mFilePath4 = ""
                        if (appVideoLoading4 != null) {
                            appVideoLoading4!!.visibility = View.GONE
                        }
                    }
                }
                else ->{
                    currentlyActiveScreensPlaying = 0
                    isFirstBoxAlreadyPlaying = false
                    if (videoView1 != null) {
                        videoView1!!.pause()

                        if (videoView1 != null) {
                            videoView1!!.release(true)
                        }
                        mFilePath1 = ""
                        if (appVideoLoading1 != null) {
                            appVideoLoading1!!.visibility = View.GONE
                        }
                    }

                    isSecondBoxAlreadyPlaying = false
                    if (videoView2 != null) {
                        videoView2!!.pause()

                        if (videoView2 != null) {
                            videoView2!!.release(true)
                        }
                        mFilePath2 = ""
                        if (appVideoLoading2 != null) {
                            appVideoLoading2!!.visibility = View.GONE
                        }
                    }

                    isThirdBoxAlreadyPlaying = false
                    if (videoView3 != null) {
                        videoView3!!.pause()

                        if (videoView3 != null) {
                            videoView3!!.release(true)
                        }
                        mFilePath3 = ""
                        if (appVideoLoading3 != null) {
                            appVideoLoading3!!.visibility = View.GONE
                        }
                    }

                    isFourthBoxAlreadyPlaying = false
                    if (videoView4 != null) {
                        videoView4!!.pause()

                        if (videoView4 != null) {
                            videoView4!!.release(true)
                        }
                        mFilePath4 = ""
                        if (appVideoLoading4 != null) {
                            appVideoLoading4!!.visibility = View.GONE
                        }
                    }
                }


            }
        } catch (ignored: Exception) {
        }
    }

    fun showChannelsPopup(catID: String) {
        customDialogLiveChannels =
            CustomDialogLiveChannels(this@MultiScreenVLCActivity, catID)
        customDialogLiveChannels!!.show()
        // Listeners are attached after show(), and dismissing the popup always hides the shadow
        // drawn behind it.
        customDialogLiveChannels?.setOnDismissListener { di: DialogInterface? ->
            viewDialogShadow?.visibility = View.GONE
        }
        customDialogLiveChannels?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                run {
                    // Throttles up and down key-down events so a held key cannot race through the
                    // list. With a pause of 300 ms, a press 120 ms after the last accepted one is
                    // swallowed, and a press 350 ms after it goes through and resets the clock.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event != null && event.action == KeyEvent.ACTION_DOWN
                    ) {
                        val timePassed = System.currentTimeMillis() - DPADLastPressTime
                        if (timePassed < DpadPauseTime) {
                            return true
                        }
                        DPADLastPressTime = System.currentTimeMillis()
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event != null && event.action == KeyEvent.ACTION_DOWN) {
                        val timePassed = System.currentTimeMillis() - DPADLastPressTime
                        if (timePassed < DpadPauseTime) {
                            return true
                        }
                        DPADLastPressTime = System.currentTimeMillis()
                    }
                }
                // Every key that gets past the throttle is left to the dialog's normal handling.
                return false
            }
        })


    }

    fun showHeaderFooter(headerFooterLayout: LinearLayout?) {
        // Only acts while the bar is gone, so repeated calls neither restart the fade nor reload
        // the EPG.
        if (headerFooterLayout != null && headerFooterLayout.visibility == View.GONE) {
            headerFooterLayout.startAnimation(fade_in)
            headerFooterLayout.visibility = View.VISIBLE
            reloadEPGForSelectedScreenLiveChannelFromDB()
        }
    }

    fun showShadowBehindDialog() {
        if (viewDialogShadow != null) {
            viewDialogShadow!!.visibility = View.VISIBLE
        }
    }

    fun stopHeaderFooterRunnable() {
        try {
            // Passing null removes every queued callback and message on this handler. The try also
            // covers calls made before the lateinit handler is assigned.
            hideShowHeaderFooterHandler.removeCallbacksAndMessages(null)
        } catch (ignored: Exception) {
        }
    }

    fun ux(): Int {
        return 0
    }

    /**
     * Full-screen category picker. Its views are bound into the activity's fields before the load
     * call runs.
     */
    inner class CustomDialogLiveCategories internal constructor(c: Activity) :
        Dialog(c) {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.categories_popup)
            if (window != null) {
                window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            if (window != null) {
                // A null background drops the dialog's default frame, so the activity's shadow
                // view shows through instead.
                window!!.setBackgroundDrawable(null)
            }

            containerLoadingCategories = findViewById(R.id.container_loading_categories)
            rvCategories = findViewById(R.id.rv_categories)
            tvNoLiveCategoryAvailable = findViewById(R.id.tv_no_record_found)

            loadCategoriesFromDB()


        }


    }

    /**
     * Full-screen channel list for one category. It uses the same no-record id as the category
     * popup, but each popup looks it up in its own layout.
     */
    inner class CustomDialogLiveChannels(c: Activity, private val catID: String) :
        Dialog(c) {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.live_channels_popup_multiscreen)
            if (window != null) {
                window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            if (window != null) {
                window!!.setBackgroundDrawable(null)
            }

            containerLoadingChannels = findViewById(R.id.container_loading_channels)
            rvChannels = findViewById(R.id.rv_channels)
            // The fields are assigned before loadChannelsFromDB() is called.
            tvNoLiveChannelAvailable = findViewById(R.id.tv_no_record_found)


            loadChannelsFromDB(catID)


        }


    }

    inner class CustomDialogMaxConnectionsReached internal constructor(c: Activity) :
        Dialog(
            c
        ) {
        private val activity: Activity = c
        var btnOk: LinearLayout? = null
        var tvMaxConnectionLimit: TextView? = null
        var tvBtn: TextView? = null
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_max_connections_reached)


            btnOk = findViewById<View>(R.id.btn_ok) as LinearLayout?
            tvMaxConnectionLimit =
                findViewById<View>(R.id.tv_max_connection_limit) as TextView?
            tvBtn =
                findViewById<View>(R.id.tv_ok) as TextView?

            if (tvMaxConnectionLimit != null) {
                // Fills in the connection limit held in maxConnectionsInTestline.
                tvMaxConnectionLimit!!.text = getString(R.string.max_connections_available,
                   getString(R.string.max_connections), maxConnectionsInTestline.toString()
                )
            }
            if (btnOk != null) btnOk!!.onFocusChangeListener =
                OnFocusChangeAccountListener()
            // Focus goes straight to OK so a remote can dismiss the dialog with one press.
            btnOk?.requestFocus()
            if (btnOk != null) {
                btnOk!!.setOnClickListener {
                    // The shadow is hidden before dismissing, because this dialog sets no dismiss
                    // listener of its own.
                    if (viewDialogShadow != null) {
                        viewDialogShadow!!.visibility = View.GONE
                    }
                    dismiss()
                }
            }

        }

        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            /**
             * Recolours the OK label only for views tagged "btn_ok": white when focused, the
             * theme's focused-text colour otherwise. Any exception is swallowed so a focus change
             * can never crash the dialog.
             */
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                try {
                    if (hasFocus) {
                        if (v != null && v.tag == "btn_ok") {
                            if (tvBtn != null) {
                                tvBtn!!.setTextColor(
                                    ResourcesCompat.getColor(
                                        context!!.resources,
                                        R.color.white, null
                                    )
                                )
                            }
                        }
                    } else {
                        //taking default color
                        val color = Common.getColorAccordingToTheme(
                            context!!, R.attr.md_theme_primary_fixed_dim
                        )
                        if (v != null && v.tag == "btn_ok") {
                            if (tvBtn != null) {
                                tvBtn!!.setTextColor(color)
                            }
                        }
                    }
                } catch (ignored: Exception) {
                }
            }
        }

    }


/**
 * The focus listeners here drive the highlight and scale of tagged views and record which of the
 * four video boxes holds focus.
 */

    // Set OnFocusChange listener.
    inner class OnFocusChangeListenerMain(view: View?) : View.OnFocusChangeListener {

        /**
         * This stored view is the one every branch styles and animates. The view passed to
         * onFocusChange is ignored, so a listener set on one view but built with another changes
         * the other view.
         */
        private val view: View? = view

        @SuppressLint("ResourceType")
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            // The mute target changes only when a video box gains focus. Losing focus leaves
            // boxIDToMuteUnmute unchanged, so it keeps the last focused box.
            if (hasFocus) {
                // Any exception on the focus-gain path is caught and dropped. If muteUnmute or a
                // drawable lookup throws, the view can stay partly styled and no error surfaces.
                try {
                    // A view with no tag matches no branch and is left untouched.
                    if (this@OnFocusChangeListenerMain.view != null &&
                        this@OnFocusChangeListenerMain.view!!.tag != null
                    ) {
                        // The == on the tag uses equals, so only a String tag with exactly this
                        // text matches. An Integer tag of 1 would not match "1" and would get no
                        // styling.
                        if (this@OnFocusChangeListenerMain.view!!.tag == "app_video_box_1") {
                            boxIDToMuteUnmute = 1
                            // The field is set before muteUnmute is called, so it already holds
                            // the box number from 1 to 4 during that call.
                            muteUnmute(boxIDToMuteUnmute)
                        } else if (this@OnFocusChangeListenerMain.view!!.tag == "app_video_box_2") {
                            boxIDToMuteUnmute = 2
                            muteUnmute(boxIDToMuteUnmute)
                        } else if (this@OnFocusChangeListenerMain.view!!.tag == "app_video_box_3") {
                            boxIDToMuteUnmute = 3
                            muteUnmute(boxIDToMuteUnmute)
                        } else if (this@OnFocusChangeListenerMain.view!!.tag == "app_video_box_4") {
                            boxIDToMuteUnmute = 4
                            muteUnmute(boxIDToMuteUnmute)
                        } else if (this@OnFocusChangeListenerMain.view!!.tag == "1") {
                            // Tags "1", "2", "3" and "9" get the focused shadow and grow to 108%.
                            // With the default centre pivot, a 200 px wide view becomes 216 px,
                            // growing 8 px on each side. On blur they return to 1.0 and
                            // icon_shadow.
                            this@OnFocusChangeListenerMain.view!!.setBackgroundResource(R.drawable.icon_shadow_focused)
                            performScaleXAnimation(1.08f)
                            performScaleYAnimation(1.08f)
                        } else if (this@OnFocusChangeListenerMain.view!!.tag == "2") {
                            this@OnFocusChangeListenerMain.view!!.setBackgroundResource(R.drawable.icon_shadow_focused)
                            performScaleXAnimation(1.08f)
                            performScaleYAnimation(1.08f)
                        } else if (this@OnFocusChangeListenerMain.view != null &&
                            this@OnFocusChangeListenerMain.view!!.tag != null &&
                            this@OnFocusChangeListenerMain.view!!.tag == "3"
                        ) {
                            this@OnFocusChangeListenerMain.view!!.setBackgroundResource(R.drawable.icon_shadow_focused)
                            performScaleXAnimation(1.08f)
                            performScaleYAnimation(1.08f)
                        } else if (this@OnFocusChangeListenerMain.view != null &&
                            this@OnFocusChangeListenerMain.view!!.tag != null &&
                            this@OnFocusChangeListenerMain.view!!.tag == "4"
                        ) {
                            // Tags "4" to "7", "13", "14" and "44" only switch to
                            // icon_shadow_light and are not scaled. On blur their background is
                            // set to null.
                            this@OnFocusChangeListenerMain.view!!.background = ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.icon_shadow_light,
                                null
                            )
                        } else if (this@OnFocusChangeListenerMain.view != null &&
                            this@OnFocusChangeListenerMain.view!!.tag != null &&
                            this@OnFocusChangeListenerMain.view!!.tag == "5"
                        ) {
                            this@OnFocusChangeListenerMain.view!!.background = ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.icon_shadow_light,
                                null
                            )
                        } else if (this@OnFocusChangeListenerMain.view != null &&
                            this@OnFocusChangeListenerMain.view!!.tag != null &&
                            this@OnFocusChangeListenerMain.view!!.tag == "6"
                        ) {
                            this@OnFocusChangeListenerMain.view!!.background = ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.icon_shadow_light,
                                null
                            )
                        } else if (this@OnFocusChangeListenerMain.view != null &&
                            this@OnFocusChangeListenerMain.view!!.tag != null &&
                            this@OnFocusChangeListenerMain.view!!.tag == "7"
                        ) {
                            this@OnFocusChangeListenerMain.view!!.background = ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.icon_shadow_light,
                                null
                            )
                        } else if (this@OnFocusChangeListenerMain.view != null &&
                            this@OnFocusChangeListenerMain.view!!.tag != null &&
                            this@OnFocusChangeListenerMain.view!!.tag == "8"
                        ) {

                        } else if (this@OnFocusChangeListenerMain.view != null &&
                            this@OnFocusChangeListenerMain.view!!.tag != null &&
                            this@OnFocusChangeListenerMain.view!!.tag == "9"
                        ) {
                            this@OnFocusChangeListenerMain.view!!.setBackgroundResource(R.drawable.icon_shadow_focused)
                            performScaleXAnimation(1.08f)
                            performScaleYAnimation(1.08f)
                        } else if (this@OnFocusChangeListenerMain.view != null &&
                            this@OnFocusChangeListenerMain.view!!.tag != null &&
                            this@OnFocusChangeListenerMain.view!!.tag == "10"
                        ) {

                        } else if (this@OnFocusChangeListenerMain.view != null &&
                            this@OnFocusChangeListenerMain.view!!.tag != null &&
                            this@OnFocusChangeListenerMain.view!!.tag == "11"
                        ) {

                        } else if (this@OnFocusChangeListenerMain.view != null &&
                            this@OnFocusChangeListenerMain.view!!.tag != null &&
                            this@OnFocusChangeListenerMain.view!!.tag == "12"
                        ) {

                        } else if (this@OnFocusChangeListenerMain.view != null &&
                            this@OnFocusChangeListenerMain.view!!.tag != null &&
                            this@OnFocusChangeListenerMain.view!!.tag == "13"
                        ) {
                            this@OnFocusChangeListenerMain.view!!.background = ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.icon_shadow_light,
                                null
                            )
                        } else if (this@OnFocusChangeListenerMain.view != null &&
                            this@OnFocusChangeListenerMain.view!!.tag != null &&
                            this@OnFocusChangeListenerMain.view!!.tag == "14"
                        ) {
                            this@OnFocusChangeListenerMain.view!!.background = ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.icon_shadow_light,
                                null
                            )
                        } else if (this@OnFocusChangeListenerMain.view != null &&
                            this@OnFocusChangeListenerMain.view!!.tag != null &&
                            this@OnFocusChangeListenerMain.view!!.tag == "44"
                        ) {
                            this@OnFocusChangeListenerMain.view!!.background = ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.icon_shadow_light,
                                null
                            )
                        }
                    }
                } catch (e: Exception) {
                }
            } else {
                // The safe call makes a null view or tag compare as null, so no branch runs and
                // nothing throws here.
                if (this@OnFocusChangeListenerMain.view?.tag == "1") {
                    // Scaled tags get icon_shadow back on blur, which differs from the focused
                    // drawable set on gain.
                    this@OnFocusChangeListenerMain.view!!.background = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.icon_shadow,
                        null
                    )
                    // Returning to 1f restores the layout size, because the focus-gain scale of
                    // 1.08 is an absolute property value and not a step on top of the current one.
                    performScaleXAnimation(1f)
                    performScaleYAnimation(1f)

                    performAlphaAnimation(hasFocus)
                } else if (this@OnFocusChangeListenerMain.view != null &&
                    this@OnFocusChangeListenerMain.view!!.tag != null &&
                    this@OnFocusChangeListenerMain.view!!.tag == "2"
                ) {
                    this@OnFocusChangeListenerMain.view!!.background = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.icon_shadow,
                        null
                    )
                    performScaleXAnimation(1f)
                    performScaleYAnimation(1f)

                    performAlphaAnimation(hasFocus)
                } else if (this@OnFocusChangeListenerMain.view != null &&
                    this@OnFocusChangeListenerMain.view!!.tag != null &&
                    this@OnFocusChangeListenerMain.view!!.tag == "3"
                ) {
                    this@OnFocusChangeListenerMain.view!!.background = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.icon_shadow,
                        null
                    )
                    performScaleXAnimation(1f)
                    performScaleYAnimation(1f)

                    performAlphaAnimation(hasFocus)
                } else if (this@OnFocusChangeListenerMain.view != null &&
                    this@OnFocusChangeListenerMain.view!!.tag != null &&
                    this@OnFocusChangeListenerMain.view!!.tag == "4"
                ) {
                    // Clearing the background removes whatever background the view had, including
                    // one from the layout, and not only the focus highlight.
                    this@OnFocusChangeListenerMain.view!!.background = null
                } else if (this@OnFocusChangeListenerMain.view != null &&
                    this@OnFocusChangeListenerMain.view!!.tag != null &&
                    this@OnFocusChangeListenerMain.view!!.tag == "5"
                ) {
                    this@OnFocusChangeListenerMain.view!!.background = null
                } else if (this@OnFocusChangeListenerMain.view != null &&
                    this@OnFocusChangeListenerMain.view!!.tag != null &&
                    this@OnFocusChangeListenerMain.view!!.tag == "6"
                ) {
                    this@OnFocusChangeListenerMain.view!!.background = null
                } else if (this@OnFocusChangeListenerMain.view != null &&
                    this@OnFocusChangeListenerMain.view!!.tag != null &&
                    this@OnFocusChangeListenerMain.view!!.tag == "7"
                ) {
                    this@OnFocusChangeListenerMain.view!!.background = null
                } else if (this@OnFocusChangeListenerMain.view != null &&
                    this@OnFocusChangeListenerMain.view!!.tag != null &&
                    this@OnFocusChangeListenerMain.view!!.tag == "8"
                ) {

                } else if (this@OnFocusChangeListenerMain.view != null &&
                    this@OnFocusChangeListenerMain.view!!.tag != null &&
                    this@OnFocusChangeListenerMain.view!!.tag == "9"
                ) {
                    this@OnFocusChangeListenerMain.view!!.background = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.icon_shadow,
                        null
                    )
                    performScaleXAnimation(1f)
                    performScaleYAnimation(1f)

                    performAlphaAnimation(hasFocus)
                } else if (this@OnFocusChangeListenerMain.view != null &&
                    this@OnFocusChangeListenerMain.view!!.tag != null &&
                    this@OnFocusChangeListenerMain.view!!.tag == "10"
                ) {

                } else if (this@OnFocusChangeListenerMain.view != null &&
                    this@OnFocusChangeListenerMain.view!!.tag != null &&
                    this@OnFocusChangeListenerMain.view!!.tag == "11"
                ) {

                } else if (this@OnFocusChangeListenerMain.view != null &&
                    this@OnFocusChangeListenerMain.view!!.tag != null &&
                    this@OnFocusChangeListenerMain.view!!.tag == "12"
                ) {

                } else if (this@OnFocusChangeListenerMain.view != null &&
                    this@OnFocusChangeListenerMain.view!!.tag != null &&
                    this@OnFocusChangeListenerMain.view!!.tag == "13"
                ) {
                    this@OnFocusChangeListenerMain.view!!.background = null
                } else if (this@OnFocusChangeListenerMain.view != null &&
                    this@OnFocusChangeListenerMain.view!!.tag != null &&
                    this@OnFocusChangeListenerMain.view!!.tag == "14"
                ) {
                    this@OnFocusChangeListenerMain.view!!.background = null
                } else if (this@OnFocusChangeListenerMain.view != null &&
                    this@OnFocusChangeListenerMain.view!!.tag != null &&
                    this@OnFocusChangeListenerMain.view!!.tag == "44"
                ) {
                    this@OnFocusChangeListenerMain.view!!.background = null
                }
            }
        }

        private fun performAlphaAnimation(hasFocus: Boolean) {
            if (hasFocus) {
                val alpha = if (hasFocus) 0.6f else 0.5f
                val alphaAnimator: Animator = ObjectAnimator.ofFloat(view, "alpha", alpha)
                // The alpha animation takes 150 ms, half the 300 ms used for scaling.
                alphaAnimator.duration = 150
                alphaAnimator.start()
            }
        }

        /**
         * With a single value, ObjectAnimator takes the current scaleX as the start. A focus
         * change that reverses mid-animation continues from the size already reached instead of
         * jumping.
         */
        private fun performScaleXAnimation(scale: Float) {
            val scaleXAnimator: Animator = ObjectAnimator.ofFloat(view, "scaleX", scale)
            scaleXAnimator.duration = 300
            scaleXAnimator.start()
        }

        /**
         * This uses the same 300 ms as the X animation so both axes grow together. Changing one
         * duration without the other would distort the view while it animates.
         */
        private fun performScaleYAnimation(scale: Float) {
            val scaleYAnimator: Animator = ObjectAnimator.ofFloat(view, "scaleY", scale)
            scaleYAnimator.duration = 300
            scaleYAnimator.start()
        }
    }

    /**
     * This listener scales its stored view to 120% on focus and back to 1.0 on blur, each over 300
     * ms. A 100 px item becomes 120 px. As in the main listener, the view given to the constructor
     * is the one animated, not the one that fired the event.
     */
    inner class OnFocusChangeListenerMultiScreenChooserPopup(view: View?) : View.OnFocusChangeListener {

        private val view: View? = view

        @SuppressLint("ResourceType")
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            if (hasFocus) {
                // Only the focus-gain animations are wrapped in try. The blur path runs unguarded.
                try {
                    performScaleXAnimation(1.2f, this@OnFocusChangeListenerMultiScreenChooserPopup.view)
                    performScaleYAnimation(1.2f, this@OnFocusChangeListenerMultiScreenChooserPopup.view)
                } catch (e: Exception) {
                }
            } else {
                performScaleXAnimation(1f, this@OnFocusChangeListenerMultiScreenChooserPopup.view)
                performScaleYAnimation(1f, this@OnFocusChangeListenerMultiScreenChooserPopup.view)
            }
        }

        /**
         * The target view is passed in instead of read from the field, so the same helper could
         * animate any view handed to it.
         */
        private fun performScaleXAnimation(scale: Float, view: View?) {
            val scaleXAnimator: Animator =
                ObjectAnimator.ofFloat(view, "scaleX", scale)
            scaleXAnimator.duration = 300
            scaleXAnimator.start()
        }

        private fun performScaleYAnimation(scale: Float, view: View?) {
            val scaleYAnimator: Animator =
                ObjectAnimator.ofFloat(view, "scaleY", scale)
            scaleYAnimator.duration = 300
            scaleYAnimator.start()
        }
    }
}
