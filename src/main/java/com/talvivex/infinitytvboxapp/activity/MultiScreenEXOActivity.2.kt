package com.talvivex.infinitytvboxapp.activity

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout2ExoBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout3ExoBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout4ExoBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout5ExoBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout6ExoBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayoutDefaultExoBinding
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen1
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen2
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen3
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen4
import com.talvivex.infinitytvboxapp.utils.Common

/**
 * Hosts up to four player boxes, laid out by one of six layout bindings that screenChoice selects.
 * Every control is kept once per box index, 1 to 4, and the expanded box's set is copied into the
 * Final fields.
 */
class MultiScreenEXOActivity : BaseActivity() {

    /**
     * Holds the box index, 1 to 4, last expanded by fullScreenPlayerView and handed to muteUnmute.
     * It stays 0 until the first box matches.
     */
    private var boxIDToMuteUnmute: Int = 0

    /**
     * fullScreenPlayerView reads only the binding that matches screenChoice. The others may stay
     * null, and a null binding passes a null root on to animationCompleteCallback and c.
     */
    private var bindingScreen1: MultiscreenLayoutDefaultExoBinding? = null
    private var bindingScreen2: MultiscreenLayout2ExoBinding? = null
    private var bindingScreen3: MultiscreenLayout3ExoBinding? = null
    private var bindingScreen4: MultiscreenLayout4ExoBinding? = null
    private var bindingScreen5: MultiscreenLayout5ExoBinding? = null
    private var bindingScreen6: MultiscreenLayout6ExoBinding? = null

    /**
     * These are assigned to videoViewFinal, which is a FrameLayout, so each player type must be a
     * FrameLayout subclass.
     */
    private var videoView1: SmartersPlayerEXOMultiscreen1? = null
    private var videoView2: SmartersPlayerEXOMultiscreen2? = null
    private var videoView3: SmartersPlayerEXOMultiscreen3? = null
    private var videoView4: SmartersPlayerEXOMultiscreen4? = null

    private var ivPause1: ImageView? = null
    private var ivPause2: ImageView? = null
    private var ivPause3: ImageView? = null
    private var ivPause4: ImageView? = null

    private var ivPlay1: ImageView? = null
    private var ivPlay2: ImageView? = null
    private var ivPlay3: ImageView? = null
    private var ivPlay4: ImageView? = null

    private var ivBack1: ImageView? = null
    private var ivBack2: ImageView? = null
    private var ivBack3: ImageView? = null
    private var ivBack4: ImageView? = null

    /**
     * When this box is expanded, it is copied into ivSettingsFinal.
     */
    private var ivAudioSubtitleTrack1: ImageView? = null
    private var ivAudioSubtitleTrack2: ImageView? = null
    private var ivAudioSubtitleTrack3: ImageView? = null
    private var ivAudioSubtitleTrack4: ImageView? = null

    /**
     * When this box is expanded, it is copied into ivCloseSettingsBoxFinal.
     */
    private var ivBackSettings1: ImageView? = null
    private var ivBackSettings2: ImageView? = null
    private var ivBackSettings3: ImageView? = null
    private var ivBackSettings4: ImageView? = null

    /**
     * When this box is expanded, it is copied into llAspectRatioFinal.
     */
    private var llCrop1: LinearLayout? = null
    private var llCrop2: LinearLayout? = null
    private var llCrop3: LinearLayout? = null
    private var llCrop4: LinearLayout? = null

    /**
     * The margins of this box are zeroed when it is expanded. Nothing here restores them.
     */
    private var llScreen1: LinearLayout? = null
    private var llScreen2: LinearLayout? = null
    private var llScreen3: LinearLayout? = null
    private var llScreen4: LinearLayout? = null

    private var rlSettingsBox1: RelativeLayout? = null
    private var rlSettingsBox2: RelativeLayout? = null
    private var rlSettingsBox3: RelativeLayout? = null
    private var rlSettingsBox4: RelativeLayout? = null

    private var llPlayerHeaderFooter1: LinearLayout? = null
    private var llPlayerHeaderFooter2: LinearLayout? = null
    private var llPlayerHeaderFooter3: LinearLayout? = null
    private var llPlayerHeaderFooter4: LinearLayout? = null

    private var appVideoBox1: ConstraintLayout? = null
    private var appVideoBox2: ConstraintLayout? = null
    private var appVideoBox3: ConstraintLayout? = null
    private var appVideoBox4: ConstraintLayout? = null

    /**
     * The Final fields alias the views of the one expanded box. fullScreenPlayerView assigns all
     * nine in a block of plain assignments that cannot throw, so after a call they either all
     * point at one box or none of them changed.
     */
    private var isFullScreenShowing : Boolean = false
    /**
     * It is typed as FrameLayout so one field can hold any of the four player types. Code must
     * check the concrete type before it calls isPlaying.
     */
    private var videoViewFinal : FrameLayout? = null
    private var ivPlayFinal : ImageView? = null
    private var ivPauseFinal : ImageView? = null
    private var ivBackFinal : ImageView? = null
    private var ivSettingsFinal : ImageView? = null
    private var llAspectRatioFinal : LinearLayout? = null
    private var settingsBoxFinal : RelativeLayout? = null
    private var headerFooterFinal : LinearLayout? = null
    private var ivCloseSettingsBoxFinal : ImageView? = null
    /**
     * There is one ConstraintSet per box, created once and never replaced. The same instance
     * receives the root of whichever binding screenChoice selects, so it is shared by all six
     * layouts.
     */
    private val constraintSetLargeScreenBox1 = ConstraintSet()
    private val constraintSetLargeScreenBox2 = ConstraintSet()
    private val constraintSetLargeScreenBox3 = ConstraintSet()
    private val constraintSetLargeScreenBox4 = ConstraintSet()

    /**
     * Picks the binding that fullScreenPlayerView works on. "screen1" and "" use bindingScreen1,
     * and "screen2" to "screen6" use the binding with the same number.
     */
    private var screenChoice = "screen1"

    /**
     * This is lateinit, so reading it before fullScreenPlayerView has matched a box throws
     * UninitializedPropertyAccessException. It is assigned "1" to "4", the same index as
     * boxIDToMuteUnmute but as text.
     */
    private lateinit var selectedBoxID: String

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
                            constraintSetLargeScreenBox1.c(bindingScreen2?.rootLayout)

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
                            constraintSetLargeScreenBox2.c(bindingScreen2?.rootLayout)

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
                            constraintSetLargeScreenBox3.c(bindingScreen2?.rootLayout)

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
                            constraintSetLargeScreenBox4.c(bindingScreen2?.rootLayout)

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
                            constraintSetLargeScreenBox1.c(bindingScreen3?.rootLayout)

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
                            constraintSetLargeScreenBox2.c(bindingScreen3?.rootLayout)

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
                            constraintSetLargeScreenBox3.c(bindingScreen3?.rootLayout)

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
                            constraintSetLargeScreenBox1.c(bindingScreen4?.rootLayout)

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
                            constraintSetLargeScreenBox2.c(bindingScreen4?.rootLayout)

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
                            constraintSetLargeScreenBox3.c(bindingScreen4?.rootLayout)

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
                            constraintSetLargeScreenBox1.c(bindingScreen5?.rootLayout)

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
                            constraintSetLargeScreenBox2.c(bindingScreen5?.rootLayout)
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
                            constraintSetLargeScreenBox1.c(bindingScreen6?.rootLayout)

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
                            constraintSetLargeScreenBox2.c(bindingScreen6?.rootLayout)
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
                        constraintSetLargeScreenBox1.c(bindingScreen1?.rootLayout)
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
                        constraintSetLargeScreenBox2.c(bindingScreen1?.rootLayout)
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
                        constraintSetLargeScreenBox3.c(bindingScreen1?.rootLayout)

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
                        constraintSetLargeScreenBox4.c(bindingScreen1?.rootLayout)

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
}
