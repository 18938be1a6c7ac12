package com.talvivex.infinitytvboxapp.activity

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.talvivex.infinitytvboxapp.R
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

/**
 * Silences deprecation warnings for every member of this class.
 */
@Suppress("DEPRECATION")
class MultiScreenVLCActivity : BaseActivity() {

    /**
     * Selects which binding fullScreenPlayerView works on. "screen1" to "screen6" map to
     * bindingScreen1 to bindingScreen6, and an empty string is treated like "screen1". Any other
     * value makes fullScreenPlayerView change nothing.
     */
    private var screenChoice = "screen1"
    /**
     * Binding for "screen1" and for an empty screenChoice. Only its rootLayout is read here. A
     * null binding passes a null root on through the safe calls.
     */
    private var bindingScreen1: MultiscreenLayoutDefaultVlcBinding? = null
    /**
     * Binding for "screen2", whose branch handles boxes 1 to 4.
     */
    private var bindingScreen2: MultiscreenLayout2VlcBinding? = null
    /**
     * Binding for "screen3", whose branch handles boxes 1 to 3.
     */
    private var bindingScreen3: MultiscreenLayout3VlcBinding? = null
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
     * These sets are indexed by box number, not by layout. The set for box N is applied to the
     * root of whichever layout screenChoice selects, so each set serves all six layouts. The same
     * instances are reused on every call.
     */
    private val constraintSetLargeScreenBox1 = ConstraintSet()
    private val constraintSetLargeScreenBox2 = ConstraintSet()
    private val constraintSetLargeScreenBox3 = ConstraintSet()
    private val constraintSetLargeScreenBox4 = ConstraintSet()


    /**
     * Every handled branch of fullScreenPlayerView sets this to true, and that method never clears
     * it. It stays false when the layout and box pair is not handled.
     */
    private var isFullScreenShowing:Boolean = false

    /**
     * Holds the box number last passed to muteUnmute from fullScreenPlayerView. Every branch sets
     * it to exactly the argument it passes.
     */
    private var boxIDToMuteUnmute: Int = 0


    /**
     * This is public and nullable. When it is null, videoViewFinal becomes null for box 1 and the
     * final focus step is skipped.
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

    private var appVideoBox1: ConstraintLayout? = null
    private var appVideoBox2: ConstraintLayout? = null
    private var appVideoBox3: ConstraintLayout? = null
    private var appVideoBox4: ConstraintLayout? = null

    private var llScreen1: LinearLayout? = null
    private var llScreen2: LinearLayout? = null
    private var llScreen3: LinearLayout? = null
    private var llScreen4: LinearLayout? = null


    private var llPlayerHeaderFooter1: LinearLayout? = null
    private var llPlayerHeaderFooter2: LinearLayout? = null
    private var llPlayerHeaderFooter3: LinearLayout? = null
    private var llPlayerHeaderFooter4: LinearLayout? = null

    /**
     * The ...Final fields alias the controls of the enlarged box. Each handled branch re-points
     * all nine of them to the same box number.
     */
    private var headerFooterFinal: LinearLayout? = null

    private var rlSettingsBox1: RelativeLayout? = null
    private var rlSettingsBox2: RelativeLayout? = null
    private var rlSettingsBox3: RelativeLayout? = null
    private var rlSettingsBox4: RelativeLayout? = null

    private var settingsBoxFinal: RelativeLayout? = null

    private var ivBack1: ImageView? = null
    private var ivBack2: ImageView? = null
    private var ivBack3: ImageView? = null
    private var ivBack4: ImageView? = null

    private var ivBackFinal: ImageView? = null

    private var ivAudioSubtitleTrack1: ImageView? = null
    private var ivAudioSubtitleTrack2: ImageView? = null
    private var ivAudioSubtitleTrack3: ImageView? = null
    private var ivAudioSubtitleTrack4: ImageView? = null

    /**
     * Bound to ivBackSettingsN, not to ivBackN.
     */
    private var ivCloseSettingsBoxFinal: ImageView? = null

    private var ivBackSettings1: ImageView? = null
    private var ivBackSettings2: ImageView? = null
    private var ivBackSettings3: ImageView? = null
    private var ivBackSettings4: ImageView? = null

    /**
     * Bound to ivAudioSubtitleTrackN.
     */
    private var ivSettingsFinal: ImageView? = null


    private var llCrop1: LinearLayout? = null
    private var llCrop2: LinearLayout? = null
    private var llCrop3: LinearLayout? = null
    private var llCrop4: LinearLayout? = null

    /**
     * Bound to llCropN.
     */
    private var llAspectRatioFinal: LinearLayout? = null


    private var ivPlay1: ImageView? = null
    private var ivPlay2: ImageView? = null
    private var ivPlay3: ImageView? = null
    private var ivPlay4: ImageView? = null

    private var ivPlayFinal: ImageView? = null


    private var ivPause1: ImageView? = null
    private var ivPause2: ImageView? = null
    private var ivPause3: ImageView? = null
    private var ivPause4: ImageView? = null

    private var ivPauseFinal: ImageView? = null


    /**
     * This is lateinit, so reading it before the first handled fullScreenPlayerView call throws
     * UninitializedPropertyAccessException. Its values are the strings "1" to "4", the text form
     * of boxID.
     */
    private lateinit var selectedBoxID: String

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

                            constraintSetLargeScreenBox1.c(bindingScreen1?.rootLayout)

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

                            constraintSetLargeScreenBox2.c(bindingScreen1?.rootLayout)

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
                            constraintSetLargeScreenBox3.c(bindingScreen1?.rootLayout)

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
                            constraintSetLargeScreenBox4.c(bindingScreen1?.rootLayout)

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
                            constraintSetLargeScreenBox1.c(bindingScreen2?.rootLayout)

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

                            constraintSetLargeScreenBox2.c(bindingScreen2?.rootLayout)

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

                            constraintSetLargeScreenBox3.c(bindingScreen2?.rootLayout)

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

                            constraintSetLargeScreenBox4.c(bindingScreen2?.rootLayout)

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

                            constraintSetLargeScreenBox1.c(bindingScreen3?.rootLayout)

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

                            constraintSetLargeScreenBox2.c(bindingScreen3?.rootLayout)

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

                            constraintSetLargeScreenBox3.c(bindingScreen3?.rootLayout)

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

                            constraintSetLargeScreenBox1.c(bindingScreen4?.rootLayout)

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

                            boxIDToMuteUnmute = 4

                            muteUnmute(4)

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

                            constraintSetLargeScreenBox2.c(bindingScreen4?.rootLayout)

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

                            constraintSetLargeScreenBox3.c(bindingScreen4?.rootLayout)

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

                            constraintSetLargeScreenBox1.c(bindingScreen5?.rootLayout)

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

                            constraintSetLargeScreenBox2.c(bindingScreen5?.rootLayout)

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

                            constraintSetLargeScreenBox1.c(bindingScreen6?.rootLayout)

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

                            constraintSetLargeScreenBox2.c(bindingScreen6?.rootLayout)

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
}
